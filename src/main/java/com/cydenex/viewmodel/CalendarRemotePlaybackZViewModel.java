/*
 * Keeps edit mode and multi-selection state for one camera's remote playback items, keyed by item
 * timestamp in seconds. Deselected ids stay in selectedIds mapped to false, so readers test the
 * value. Selection changes are posted through selectionChangedLiveData. getSelectedFileNames turns
 * the selected timestamps into sorted remote file paths. The camera comes from a Realm instance
 * that onCleared closes.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import unnamed.BaseViewModel;
import unnamed.RemotePlaybackFetcher;
import unnamed.SingleLiveEvent;
import unnamed.ViewHelper;

public class CalendarRemotePlaybackZViewModel extends BaseViewModel {
    public SingleLiveEvent<RemotePlaybackFetcher.PlaybackItem> selectedItem = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> clearSignal = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> editModeLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> selectionChangedLiveData = new SingleLiveEvent<>();
    public HashMap<Long, Boolean> selectedIds = new HashMap<>();
    public CameraInfo camera;

    public Realm realm;

    public void triggerClear() {
        clearSignal.setValue(null);
    }

    public void loadCamera(String value) {
        // Looks up the first CameraInfo with a matching camId; the field may end up null.
        this.camera = ViewHelper.findFirst(realm, CameraInfo.class, "camId", value);
        if (camera == null || !camera.isValid()) {
            new RuntimeException(ViewHelper.concat("Cannot found camera data, camId:", value));
        }
    }

    public CalendarRemotePlaybackZViewModel() {
        super();
        realm = Realm.getDefaultInstance();
        editModeLiveData.setValue(false);
    }

    public CameraInfo getCamera() {
        return camera;
    }

    /**
     * Returns matching candidates in HashMap iteration order; selected ids with no candidate are
     * left out.
     */
    public ArrayList<RemotePlaybackFetcher.PlaybackItem> getSelectedItems(ArrayList<RemotePlaybackFetcher.PlaybackItem> candidates) {
        ArrayList<RemotePlaybackFetcher.PlaybackItem> result = new ArrayList<>();
        for (Map.Entry<Long, Boolean> entry : selectedIds.entrySet()) {
            if (entry.getValue()) {
                for (RemotePlaybackFetcher.PlaybackItem item : candidates) {
                    if (item.timestamp == entry.getKey()) {
                        result.add(item);
                        break;
                    }
                }
            }
        }

        return result;
    }
    public void setSelectedItem(RemotePlaybackFetcher.PlaybackItem f) {
        selectedItem.setValue(f);
    }

    public void toggleSelection(long id) {
        // Flips the entry: a missing or false entry becomes true and a true entry becomes false.
        // Then it posts whether anything is still selected.
        if (selectedIds.get(id) == null || !selectedIds.get(id))
            selectedIds.put(id, true);
        else
            selectedIds.put(id, false);

        notifySelectionChanged();
    }

    public boolean isSelected(long id) {
        if (selectedIds.get(id) == null)
            return false;

        return selectedIds.get(id);
    }

    public void clearSelection() {
        selectedIds.clear();
    }

    public void removeSelection(long timestamp) {
        // Unlike a toggle, this drops the key entirely and posts no selection event.
        selectedIds.remove(timestamp);
    }

    /**
     * Joins the sorted timeText values of the selected candidates, each followed by a newline.
     */
    public String getSelectedNames(ArrayList<RemotePlaybackFetcher.PlaybackItem> candidates) {
        StringBuilder result = new StringBuilder();
        ArrayList<String> output = new ArrayList<>();
        for (Map.Entry<Long, Boolean> entry : selectedIds.entrySet()) {
            if (entry.getValue()) {
                for (RemotePlaybackFetcher.PlaybackItem item : candidates) {
                    if (item.timestamp == entry.getKey()) {
                        output.add(item.timeText);
                        break;
                    }
                }
            }
        }

        Collections.sort(output);
        for (String str : output) {
            result.append(str).append("\n");
        }
        return result.toString();
    }

    public void toggleEditMode() {
        // Relies on the constructor's initial false. Turning edit mode off clears the selection
        // and posts false first.
        boolean value = editModeLiveData.getValue();
        if (value) {
            selectedIds.clear();
            selectionChangedLiveData.setValue(hasSelection());
        }
        editModeLiveData.setValue(!value);
    }

    /**
     * True only when at least one entry maps to true.
     */
    public final boolean hasSelection() {
        if (selectedIds.size() > 0) {
            for (Map.Entry<Long, Boolean> entry : selectedIds.entrySet()) {
                if (entry.getValue())
                    return true;
            }
        }
        return false;
    }

    public void notifySelectionChanged() {
        selectionChangedLiveData.setValue(hasSelection());
    }

    public ArrayList<String> getSelectedFileNames(ArrayList<RemotePlaybackFetcher.PlaybackItem> candidates) {
        ArrayList<String> results = new ArrayList<>();
        for (Map.Entry<Long, Boolean> entry : selectedIds.entrySet()) {
            if (entry.getValue()) {
                for (RemotePlaybackFetcher.PlaybackItem item : candidates) {
                    if (item.timestamp == entry.getKey()) {
                        // A formatter is built per match and set to GMT, so the path does not
                        // depend on the device time zone.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd/HHmmss");
                        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                        // The timestamp is in seconds and is scaled by 1000 for Date. The result
                        // has the form yyyyMMdd/HHmmss.crf.
                        results.add(formatter.format(new Date(item.timestamp * 1000L)) + ".crf");
                        break;
                    }
                }
            }
        }
        // Every name has the same fixed-width fields, so sorting them as strings also puts them in
        // time order.
        Collections.sort(results);
        return results;
    }

    @Override
    public void onCleared() {
        realm.close();
        super.onCleared();
    }
}
