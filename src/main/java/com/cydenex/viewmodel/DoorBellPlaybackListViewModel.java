/*
 * Holds the CalendarEntry list shown in a doorbell playback list, plus an event for the item the
 * user picks.
 */
package com.cydenex.viewmodel;

import java.util.ArrayList;

import unnamed.BaseViewModel;
import unnamed.CalendarEntry;
import unnamed.SingleLiveEvent;

public class DoorBellPlaybackListViewModel extends BaseViewModel {
    public ArrayList<CalendarEntry> items = new ArrayList<>();

    public SingleLiveEvent<CalendarEntry> itemLiveData = new SingleLiveEvent<>();

    public ArrayList<CalendarEntry> getItems() {
        return items;
    }

    /**
     * Replaces the contents of the existing list, so a list reference from getItems stays valid.
     * The raw parameter type accepts a list of any element type.
     */
    public void setItems(ArrayList value) {
        items.clear();
        items.addAll(value);
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }
}
