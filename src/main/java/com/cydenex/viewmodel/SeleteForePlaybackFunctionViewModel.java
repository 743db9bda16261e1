/*
 * Answers which playback features the UI should offer for the currently selected camera, reading
 * everything from the default Realm instance the ViewModel opens at construction and closes in
 * onCleared. Each query method first requires exactly one SelectCameraInfo row. It then tests the
 * selected camera and, for most features, the other CameraInfo rows whose homeId equals the
 * selected camId, returning true as soon as one qualifies. The tests use model ids,
 * FunctionBitsUtil helpers or raw function-bit bytes. Nothing is cached between calls, so each
 * answer reflects the Realm contents at the moment of the call.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import unnamed.ByteUtils;
import unnamed.FunctionBitsUtil;
import unnamed.ViewHelper;
import android.arch.lifecycle.ViewModel;

public class SeleteForePlaybackFunctionViewModel extends ViewModel {
    /**
     * Opened on the constructing thread and shared by every query; it must not be used after
     * onCleared closes it.
     */
    public Realm realm = Realm.getDefaultInstance();

    /**
     * Fixed membership test over the listed model ids; any other id, including 0, returns false.
     * isTimeLapseSupported applies it to the selected camera and then to each of its sub cameras.
     */
    public final boolean isPlaybackModel(int modelId) {
        switch (modelId) {
            case 5:
            case 6:
            case 23:
            case 24:
            case 25:
            case 26:
            case 101:
            case 102:
            case 110:
            case 111:
            case 112:
            case 121:
            case 122:
            case 131:
            case 132:
            case 133:
            case 135:
            case 136:
            case 141:
            case 142:
            case 151:
            case 152:
            case 201:
            case 202:
            case 62:
            case 12:
                return true;
            default:
                return false;
        }
    }

    /**
     * True when the selected camera or any camera registered under it has a model id that
     * FunctionBitsUtil.isSpecialCode accepts. The selected camera is checked first, so the
     * sub-camera query only runs when the selected camera does not already qualify.
     */
    public boolean isDoorbellPlaybackSupported() {
        RealmResults<SelectCameraInfo> selectCameraInfos = realm.where(SelectCameraInfo.class).findAll();
        // Exactly one selected row is required; both zero and several rows throw here rather than
        // falling back to an arbitrary first row.
        if (selectCameraInfos.size() > 1 || selectCameraInfos.isEmpty()) {
            throw new RuntimeException("checkDoorbellPlaybackModelId SelectedCameraInfo size > 1");
        }
        SelectCameraInfo selectCameraInfo = selectCameraInfos.first();
        // A model id of 0 answers false before any sub camera is consulted.
        if (selectCameraInfo.getCameraInfo().getModel_id() == 0) return false;

        if (FunctionBitsUtil.isSpecialCode(selectCameraInfo.getCameraInfo().getModel_id())) return true;

        // cameras that belong to the selected home, excluding the home itself
        RealmResults<CameraInfo> subCameraInfos = realm.where(CameraInfo.class).equalTo("homeId", selectCameraInfo.getCameraInfo().getCamId()).notEqualTo("camId", selectCameraInfo.getCameraInfo().getCamId()).findAll();
        for (CameraInfo sub : subCameraInfos) {
            if (FunctionBitsUtil.isSpecialCode(sub.getModel_id())) return true;
        }

        return false;
    }

    /**
     * Starts true for any non-hub selection. A hub qualifies only through a sub camera that is
     * neither a special-code model nor a hub. For example, a hub whose sub cameras are one
     * special-code model and one hub yields false, while adding one ordinary camera yields true.
     */
    public boolean isLocalPlaybackSupported() {
        RealmResults<SelectCameraInfo> selectCameraInfos = realm.where(SelectCameraInfo.class).findAll();
        if (selectCameraInfos.size() > 1 || selectCameraInfos.isEmpty()) {
            throw new RuntimeException("checkLocalPlaybackModelId SelectedCameraInfo size > 1");
        }
        SelectCameraInfo selectCameraInfo = selectCameraInfos.first();
        boolean focus = !FunctionBitsUtil.isHubModel(selectCameraInfo.getCameraInfo().getModel_id());

        if (!focus) {
            RealmResults<CameraInfo> subCameraInfos = realm.where(CameraInfo.class).equalTo("homeId", selectCameraInfo.getCameraInfo().getCamId()).notEqualTo("camId", selectCameraInfo.getCameraInfo().getCamId()).findAll();
            for (CameraInfo sub : subCameraInfos) {
                if (!FunctionBitsUtil.isSpecialCode(sub.getModel_id()) && !FunctionBitsUtil.isHubModel(sub.getModel_id())) {
                    focus = true;
                    break;
                }
            }
        }
        return focus;
    }

    /**
     * A null function-bit array on the selected camera ends the check with false, even if sub
     * cameras carry the NAS bit. Otherwise any sub camera with the bit wins; failing that, the
     * selected camera counts only when it is not a hub and has the bit itself.
     */
    public boolean isNasPlaybackSupported() {
        RealmResults<SelectCameraInfo> selectCameraInfos = realm.where(SelectCameraInfo.class).findAll();
        if (selectCameraInfos.size() > 1 || selectCameraInfos.isEmpty()) {
            throw new RuntimeException("checkNASPlaybackFunctionBit SelectedCameraInfo size > 1");
        }
        SelectCameraInfo selectCameraInfo = selectCameraInfos.first();
        byte[] functionBit = selectCameraInfo.getCameraInfo().getFunction_bits();
        if (functionBit == null) {
            return false;
        }

        RealmResults<CameraInfo> subCameraInfos = realm.where(CameraInfo.class).equalTo("homeId", selectCameraInfo.getCameraInfo().getCamId()).notEqualTo("camId", selectCameraInfo.getCameraInfo().getCamId()).findAll();
        for (CameraInfo sub : subCameraInfos) {
            if (FunctionBitsUtil.hasNasPlaybackBit(sub.getFunction_bits())) return true;
        }

        return !FunctionBitsUtil.isHubModel(selectCameraInfo.getCameraInfo().getModel_id()) && FunctionBitsUtil.hasNasPlaybackBit(selectCameraInfo.getCameraInfo().getFunction_bits());
    }

    /**
     * The function bits only need to be present: a null array returns false. After that the
     * decision rests on isPlaybackModel, applied to the selected camera first and then to each sub
     * camera.
     */
    public boolean isTimeLapseSupported() {
        RealmResults<SelectCameraInfo> selectCameraInfos = realm.where(SelectCameraInfo.class).findAll();
        if (selectCameraInfos.size() > 1 || selectCameraInfos.isEmpty()) {
            throw new RuntimeException("checkTimeLapseFunctionBit SelectedCameraInfo size > 1");
        }
        SelectCameraInfo selectCameraInfo = selectCameraInfos.first();
        byte[] byteFunctionBits = selectCameraInfo.getCameraInfo().getFunction_bits();
        if (byteFunctionBits == null) return false;

        if (isPlaybackModel(selectCameraInfo.getCameraInfo().getModel_id())) return true;

        RealmResults<CameraInfo> subCameraInfos = realm.where(CameraInfo.class).equalTo("homeId", selectCameraInfo.getCameraInfo().getCamId()).notEqualTo("camId", selectCameraInfo.getCameraInfo().getCamId()).findAll();
        for (CameraInfo sub : subCameraInfos) {
            if (isPlaybackModel(sub.getModel_id())) return true;
        }

        return false;
    }

    /**
     * Reads one raw bit directly instead of going through FunctionBitsUtil, testing the selected
     * camera first. Sub cameras need a non-null array of at least three bytes before their byte at
     * index 2 is read; others are skipped.
     */
    public boolean isPlaybackBitSupported() {
        RealmResults<SelectCameraInfo> selectCameraInfos = realm.where(SelectCameraInfo.class).findAll();
        if (selectCameraInfos.size() > 1 || selectCameraInfos.isEmpty()) {
            throw new RuntimeException("checkTimeLapseFunctionBit SelectedCameraInfo size > 1");
        }
        SelectCameraInfo selectCameraInfo = selectCameraInfos.first();
        byte[] byteFunctionBits = selectCameraInfo.getCameraInfo().getFunction_bits();
        if (byteFunctionBits == null) return false;

        // bit 5 of the third function byte
        if (ByteUtils.toBitSet(selectCameraInfo.getCameraInfo().getFunction_bits()[2]).get(5)) return true;

        RealmResults<CameraInfo> subCameraInfos = realm.where(CameraInfo.class).equalTo("homeId", selectCameraInfo.getCameraInfo().getCamId()).notEqualTo("camId", selectCameraInfo.getCameraInfo().getCamId()).findAll();
        for (CameraInfo sub : subCameraInfos) {
            byte[] subBits = sub.getFunction_bits();
            if (subBits != null && subBits.length > 2 && ByteUtils.toBitSet(subBits[2]).get(5)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the CameraInfo of the single selected row as obtained from this ViewModel's Realm,
     * so it is only usable until onCleared closes that Realm.
     */
    public CameraInfo getSelectedCameraInfo() {
        RealmResults<SelectCameraInfo> selectCameraInfos = realm.where(SelectCameraInfo.class).findAll();
        if (selectCameraInfos.size() > 1 || selectCameraInfos.isEmpty()) {
            throw new RuntimeException("checkFastPassQualified SelectedCameraInfo size > 1");
        }

        SelectCameraInfo selectCameraInfo = selectCameraInfos.first();
        return selectCameraInfo.getCameraInfo();
    }

    /**
     * Counts cameras under the selected home through ViewHelper.countEqualInt and qualifies only
     * when more than one matches, so a single match gives false.
     */
    public boolean isFastPassQualified() {
        RealmResults<SelectCameraInfo> selectCameraInfos = realm.where(SelectCameraInfo.class).findAll();
        if (selectCameraInfos.size() > 1 || selectCameraInfos.isEmpty()) {
            throw new RuntimeException("checkDoorbellPlaybackModelId SelectedCameraInfo size > 1");
        }
        SelectCameraInfo selectCameraInfo = selectCameraInfos.first();

        // cameras of this home with model 210
        RealmQuery<CameraInfo> query1 = realm.where(CameraInfo.class).equalTo("homeId", selectCameraInfo.getCameraInfo().getCamId()).and().equalTo("model_id", 210).or();
        // or cameras of this home with model 209
        query1 = query1.equalTo("homeId", selectCameraInfo.getCameraInfo().getCamId()).and();
        long count = ViewHelper.countEqualInt(209, query1, "model_id");
        return count > 1;
    }

    /**
     * Closes the Realm opened at construction; RealmResults and objects obtained through it become
     * unusable afterward.
     */
    @Override
    public void onCleared() {
        realm.close();
        super.onCleared();
    }
}
