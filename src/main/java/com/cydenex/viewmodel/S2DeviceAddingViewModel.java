/*
 * Holds the events a device-adding screen observes: statusMessage carries the text passed to
 * setStatusMessage, and completeEvent signals the end. A Realm is opened on construction, held for
 * the view model's lifetime and closed in onCleared.
 */
package com.cydenex.viewmodel;

import io.realm.Realm;

import unnamed.BaseViewModel;
import unnamed.SingleLiveEvent;

public class S2DeviceAddingViewModel extends BaseViewModel {

    public SingleLiveEvent<String> statusMessage = new SingleLiveEvent<>();

    public SingleLiveEvent<Void> completeEvent = new SingleLiveEvent<>();

    public Realm realm;

    public SingleLiveEvent<Void> getCompleteEvent() {
        return completeEvent;
    }

    public void setStatusMessage(String message) {
        statusMessage.setValue(message);
    }

    public SingleLiveEvent<String> getStatusMessage() {
        return statusMessage;
    }

    public S2DeviceAddingViewModel(){
        super();

        realm = Realm.getDefaultInstance();

    }

    @Override
    public void onCleared() {
        realm.close();
        super.onCleared();
    }
}
