/*
 * View model with no state; clearing only defers to BaseViewModel.
 */
package com.cydenex.viewmodel;

import unnamed.BaseViewModel;

public class RoomSensorDetailActivityViewModel extends BaseViewModel {

    @Override
    public void onCleared() {
        super.onCleared();
    }
}
