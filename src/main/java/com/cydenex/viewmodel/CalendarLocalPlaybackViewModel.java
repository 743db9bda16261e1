/*
 * Holds the edit mode and multi-selection state for a list of one camera's local recordings. Items
 * are keyed by timestamp. selectedIds maps a timestamp to a Boolean. A deselected id keeps a false
 * entry instead of being removed, so every reader checks the value, not just the key. Selection
 * changes reach the view through selectionChangedLiveData and edit mode through editModeLiveData.
 * The camera is looked up in a Realm instance that onCleared closes.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import unnamed.BaseViewModel;
import unnamed.RecordManager;
import unnamed.SingleLiveEvent;
import unnamed.ViewHelper;

public class CalendarLocalPlaybackViewModel extends BaseViewModel {
    public SingleLiveEvent<RecordManager.RecordFile> selectedItem = new SingleLiveEvent<>();
    public SingleLiveEvent<RecordManager.RecordFile> playItemLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> clearSignal = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> editModeLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> selectionChangedLiveData = new SingleLiveEvent<>();
    public HashMap<Long, Boolean> selectedIds = new HashMap<>();
    public CameraInfo camera;

    public Realm realm;

    public void triggerClear() {
        clearSignal.setValue(null);
    }

    /**
     * Set once by markInitialized and never reset here, so callers can tell whether setup has
     * already run.
     */
    public boolean initialized = false;

    public void loadCamera(String value) {
        // Looks up the first CameraInfo whose camId equals value; the result may be null.
        this.camera = ViewHelper.findFirst(realm, CameraInfo.class, "camId", value);
        if (camera == null || !camera.isValid()) {
            new RuntimeException(ViewHelper.concat("Cannot found camera data, camId:", value));
        }
    }

    public CalendarLocalPlaybackViewModel() {
        super();
        realm = Realm.getDefaultInstance();
        editModeLiveData.setValue(false);
    }

    public CameraInfo getCamera() {
        return camera;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void markInitialized() {
        initialized = true;
    }

    /**
     * For each true entry, adds the first candidate with the same timestamp. The order follows
     * HashMap iteration, not candidate order, and ids with no match are skipped.
     */
    public ArrayList<RecordManager.RecordFile> getSelectedItems(ArrayList<RecordManager.RecordFile> candidates) {
        ArrayList<RecordManager.RecordFile> result = new ArrayList<>();
        for (Map.Entry<Long, Boolean> entry : selectedIds.entrySet()) {
            if (entry.getValue()) {
                for (RecordManager.RecordFile item : candidates) {
                    if (item.timestamp == entry.getKey()) {
                        result.add(item);
                        break;
                    }
                }
            }
        }

        return result;
    }

    public void setSelectedItem(RecordManager.RecordFile f) {
        selectedItem.setValue(f);
    }

    public void setPlayItem(RecordManager.RecordFile value) {
        playItemLiveData.setValue(value);
    }

    public void toggleSelection(long id) {
        // A missing or false entry becomes true and a true entry becomes false. For example,
        // toggling id 5 twice leaves 5 mapped to false.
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
        // Posts no selection event, so callers that need the view updated call
        // notifySelectionChanged after this.
        selectedIds.clear();
    }

    /**
     * Collects the timeText of each selected candidate and sorts the texts as strings, ending each
     * with a newline. With nothing selected it returns an empty string.
     */
    public String getSelectedNames(ArrayList<RecordManager.RecordFile> candidates) {
        StringBuilder result = new StringBuilder();
        ArrayList<String> output = new ArrayList<>();
        for (Map.Entry<Long, Boolean> entry : selectedIds.entrySet()) {
            if (entry.getValue()) {
                for (RecordManager.RecordFile item : candidates) {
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
        // Unboxing is safe because the constructor sets false. Leaving edit mode clears the
        // selection and posts false.
        boolean value = editModeLiveData.getValue();
        if (value) {
            selectedIds.clear();
            selectionChangedLiveData.setValue(hasSelection());
        }
        editModeLiveData.setValue(!value);
    }

    /**
     * Returns true only if some entry is true; a map holding only false entries counts as no
     * selection.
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

    @Override
    public void onCleared() {
        realm.close();
        super.onCleared();
    }
}
