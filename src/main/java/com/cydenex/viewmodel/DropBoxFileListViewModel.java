/*
 * Tracks which Dropbox file items the user has picked in a list and reports those choices through
 * single-fire events. Selection state lives in the selections map. toggleSelection flips an entry
 * and then publishes hasSelection, and toggleEditMode empties the map when leaving edit mode. The
 * default Realm instance opened in the constructor supplies the one selected Dropbox account and
 * the one selected camera, and onCleared closes it.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.DropBoxInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.SelectDropBoxInfo;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.BaseViewModel;
import unnamed.CameraData;
import unnamed.DeviceUtils;
import unnamed.DropBoxAccount;
import unnamed.DropboxConfig;
import unnamed.SingleLiveEvent;

public class DropBoxFileListViewModel extends BaseViewModel {

    public Realm realm;

    public SingleLiveEvent<DropboxConfig.FileItem> selectedFile; // Pass on which file was selected.
    public SingleLiveEvent<Void> clearTrigger; // Fired with no value by triggerClear()
    public SingleLiveEvent<Boolean> editMode;

    public SingleLiveEvent<Boolean> hasSelection;

    /**
     * Maps each file item to whether it is ticked. A missing key and a false value both mean not
     * selected, so toggling a file twice leaves a false entry rather than removing it.
     */
    public HashMap<DropboxConfig.FileItem, Boolean> selections;

    /**
     * Throws a RuntimeException unless exactly one SelectDropBoxInfo row exists. It then copies
     * the fields of the linked DropBoxInfo into a DropBoxAccount built with new.
     */
    public DropBoxAccount getDropBoxAccount() {
        RealmQuery<SelectDropBoxInfo> query = realm.where(SelectDropBoxInfo.class);
        RealmResults<SelectDropBoxInfo> result  = query.findAll();
        if (result.isEmpty()) {
            throw new RuntimeException("DropBoxFolderListViewModel getSelectDropBoxInfoFromRealm size = 0");
        }
        if (result.size() > 1) {
            throw new RuntimeException("DropBoxFolderListViewModel getSelectDropBoxInfoFromRealm size > 1");
        }

        DropBoxInfo dropBoxInfo_realm = result.first().getDropBoxInfo();

        DropBoxAccount dropBoxInfo = new DropBoxAccount();
        dropBoxInfo.user_name =dropBoxInfo_realm.getUser_name();
        dropBoxInfo.key = dropBoxInfo_realm.getKey();
        dropBoxInfo.secret = dropBoxInfo_realm.getSecret();
        dropBoxInfo.quota = dropBoxInfo_realm.getQuota();
        dropBoxInfo.quota_normal = dropBoxInfo_realm.getQuota_normal();
        dropBoxInfo.access_token = dropBoxInfo_realm.getAccess_token();
        dropBoxInfo.account_id = dropBoxInfo_realm.getAccount_id();

        return dropBoxInfo;
    }

    public void triggerClear() {
        clearTrigger.setValue(null);
    }

    public DropBoxFileListViewModel() {
        realm = Realm.getDefaultInstance();
        selectedFile = new SingleLiveEvent<>();
        clearTrigger = new SingleLiveEvent<>();
        hasSelection = new SingleLiveEvent<>();
        editMode = new SingleLiveEvent<>();
        // This must be set here because toggleEditMode unboxes editMode's value, which would throw
        // on null.
        editMode.setValue(false);
        selections = new HashMap<>();
    }

    public boolean isSelected(DropboxConfig.FileItem file) {
        // A file that was never toggled has no entry, so this check avoids unboxing null.
        if (selections.get(file) == null) {
            return false;
        }
        return selections.get(file);
    }

    public void updateHasSelection() {
        hasSelection.setValue(hasAnySelected());
    }

    public void selectFile(DropboxConfig.FileItem file) {
        selectedFile.setValue(file);
    }

    public void clearSelections() {
        selections.clear();
    }

    public void toggleSelection(DropboxConfig.FileItem file) {
        // Only a stored true flips to false, and an absent or false entry becomes true. Example: a
        // new file becomes true, and toggling it again gives false.
        if (selections.get(file) != null && selections.get(file)) {
            selections.put(file, false);
        } else {
            selections.put(file, true);
        }
        updateHasSelection();
    }

    public ArrayList<DropboxConfig.FileItem> getSelectedFiles() {
        ArrayList<DropboxConfig.FileItem> results = new ArrayList<>();
        // Entries set to false are skipped, and the result follows HashMap iteration order, which
        // is unspecified.
        for (Map.Entry<DropboxConfig.FileItem, Boolean> entry : selections.entrySet()) {
            if (entry.getValue()) {
                results.add(entry.getKey());
            }
        }
        return results;
    }

    /**
     * Throws unless exactly one SelectCameraInfo row exists, then converts its camera with
     * DeviceUtils.toCameraData.
     */
    public CameraData getSelectedCamera() {
        RealmQuery<SelectCameraInfo> memory = realm.where(SelectCameraInfo.class);
        RealmResults<SelectCameraInfo> results = memory.findAll();
        if (results.size() > 1) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }

        if (results.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size = 0");
        }

        return DeviceUtils.toCameraData(results.first().getCameraInfo());
    }

    public final boolean hasAnySelected() {
        if (selections.size() <= 0) {
            return false;
        }

        // Returns on the first true entry. For example, {a:false, b:true} gives true and {a:false}
        // gives false.
        for (Map.Entry<DropboxConfig.FileItem, Boolean> entry : selections.entrySet()) {
            if (entry.getValue()) {
                return true;
            }
        }

        return false;
    }

    public void toggleEditMode() {
        boolean currentEditMode = editMode.getValue();
        // Leaving edit mode drops every selection and publishes hasSelection as false before
        // editMode flips.
        if (currentEditMode) {
            selections.clear();
            hasSelection.setValue(hasAnySelected());
        }
        editMode.setValue(!currentEditMode);
    }

    @Override
    public void onCleared() {
        // Closes the Realm opened in the constructor before the base cleanup runs.
        realm.close();
        super.onCleared();
    }
}
