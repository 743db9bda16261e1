/*
 * Backs a scene screen by reading two records from Realm: the one stored scene selection and the
 * one stored camera selection. A single default Realm instance is opened when the ViewModel is
 * built, and both getters query through it. Each getter requires its selection table to hold
 * exactly one row, throws RuntimeException otherwise, and converts the linked record into a
 * non-Realm type. The getters must be called before onCleared closes the instance.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.scene.SceneCmdClass;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import com.cydenex.viewmodel.models.scene.SelectedSceneInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import unnamed.BaseViewModel;
import unnamed.CameraData;
import unnamed.DeviceUtils;
import unnamed.ActionCommandSet;

/**
 * Z-Wave情境控制 IfThenWhen-選取指定時間控制頁面 ViewModel
 */

public class ZwaveSceneWhenSeletetimeViewModel extends BaseViewModel {
    /**
     * Opened once per ViewModel on the constructing thread. Realm instances are confined to the
     * thread that opened them, so both getters must run on that thread. The instance stays open
     * until onCleared.
     */
    public Realm realm = Realm.getDefaultInstance();

    public ZwaveSceneWhenSeletetimeViewModel() {
    }

    /**
     * Copies the single stored SelectedSceneInfo into a detached ActionCommandSet, so callers can read
     * it after the Realm is closed.
     */
    public ActionCommandSet getSelectedScene() {
        RealmResults<SelectedSceneInfo> selectedSceneInfos = realm
                .where(SelectedSceneInfo.class)
                .findAll();

        // Exactly one selection row is required. Zero rows means nothing was chosen, and more than
        // one leaves no way to pick. Both cases throw, so callers must store the selection before
        // opening this screen.
        if (selectedSceneInfos.isEmpty()) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedSceneInfo size = 0");
        } else if (selectedSceneInfos.size() > 1) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedSceneInfo size > 1");
        }

        SelectedSceneInfo selectedSceneInfo = selectedSceneInfos.first();
        // If the selection row has no linked SceneInfo, this is null and the first getter call
        // below throws NullPointerException.
        SceneInfo realmSceneInfo = selectedSceneInfo.getSceneInfo();
        ActionCommandSet sceneConfig = new ActionCommandSet();

        // Each scalar field is copied one by one; a field added to SceneInfo and ActionCommandSet stays
        // unset here until a line is added.
        sceneConfig.sceneID = realmSceneInfo.getSceneID();
        sceneConfig.sceneName = realmSceneInfo.getSceneName();
        sceneConfig.num_event = realmSceneInfo.getNum_event();
        sceneConfig.num_action = realmSceneInfo.getNum_action();
        sceneConfig.disable = realmSceneInfo.getDisable();
        sceneConfig.scene_status = realmSceneInfo.getScene_status();
        sceneConfig.time_weekday_flag = realmSceneInfo.getTime_weekday_flag();
        sceneConfig.schedule_method = realmSceneInfo.getSchedule_method();
        sceneConfig.start_time = realmSceneInfo.getStart_time();
        sceneConfig.end_time = realmSceneInfo.getEnd_time();
        sceneConfig.num_cmds = realmSceneInfo.getNum_cmds();
        sceneConfig.support_notification_type = realmSceneInfo.getSupport_notification_type();
        sceneConfig.support_switch_type = realmSceneInfo.getSupport_switch_type();
        sceneConfig.support_sensor_type = realmSceneInfo.getSupport_sensor_type();
        sceneConfig.support_other_type = realmSceneInfo.getSupport_other_type();
        sceneConfig.alarm_switch = realmSceneInfo.getAlarm_switch();
        sceneConfig.curtain_support = realmSceneInfo.isCurtain_support();
        sceneConfig.switch_support = realmSceneInfo.isSwitch_support();
        sceneConfig.isMulti = realmSceneInfo.getIsMulti();
        sceneConfig.isMultiLevel = realmSceneInfo.getIsMultiLevel();
        sceneConfig.is_Red = realmSceneInfo.getIs_Red();
        sceneConfig.is_Green = realmSceneInfo.getIs_Green();
        sceneConfig.is_Blue = realmSceneInfo.getIs_Blue();
        sceneConfig.support_sensor = realmSceneInfo.getSupport_sensor();
        sceneConfig.colorful_power_on_off_status = realmSceneInfo.getColorful_power_on_off_status();
        sceneConfig.temperature_str = realmSceneInfo.getTemperature_str();
        sceneConfig.temperature_scale = realmSceneInfo.getTemperature_scale();
        sceneConfig.humidity_str = realmSceneInfo.getHumidity_str();
        sceneConfig.humidity_scale = realmSceneInfo.getHumidity_scale();
        sceneConfig.luminance_str = realmSceneInfo.getLuminance_str();
        sceneConfig.luminance_scale = realmSceneInfo.getLuminance_scale();
        sceneConfig.ch4_str = realmSceneInfo.getCh4_str();
        sceneConfig.ch4_scale = realmSceneInfo.getCh4_scale();
        sceneConfig.temperature_str_Thermostat = realmSceneInfo.getTemperature_str_Thermostat();
        sceneConfig.temperature_scale_Thermostat = realmSceneInfo.getTemperature_scale_Thermostat();
        sceneConfig.fanPower = realmSceneInfo.getFanPower();
        sceneConfig.airStatus = realmSceneInfo.getAirStatus();
        sceneConfig.houseMode = realmSceneInfo.getHouseMode();

        // get event cmd list and create event cmd obj
        for (int i = 0; i < realmSceneInfo.realmGet$event_cmd_Status_list().size(); i++) {
            SceneCmdClass sceneCmdClass = realmSceneInfo.realmGet$event_cmd_Status_list().get(i);
            sceneConfig.create_event_action_obj(
                    sceneCmdClass.getRoom_id(),
                    sceneCmdClass.getNode_id(),
                    sceneCmdClass.getAnd_or(),
                    sceneCmdClass.getCamera_value(),
                    sceneCmdClass.getRemain_sec(),
                    sceneCmdClass.getCompare(),
                    sceneCmdClass.getTrigger_sec(),
                    sceneCmdClass.getCmdLen(),
                    sceneCmdClass.getCmd_class(),
                    sceneCmdClass.getCmd(),
                    sceneCmdClass.getParameters(), 0);
        }

        // get action cmd list and create action cmd obj
        for (int i = 0; i < (realmSceneInfo.realmGet$action_cmd_Status_list().size()); i++) {
            SceneCmdClass sceneCmdClass = realmSceneInfo.realmGet$action_cmd_Status_list().get(i);
            sceneConfig.create_event_action_obj(
                    sceneCmdClass.getRoom_id(),
                    sceneCmdClass.getNode_id(),
                    sceneCmdClass.getAnd_or(),
                    sceneCmdClass.getCamera_value(),
                    sceneCmdClass.getRemain_sec(),
                    sceneCmdClass.getCompare(),
                    sceneCmdClass.getTrigger_sec(),
                    sceneCmdClass.getCmdLen(),
                    sceneCmdClass.getCmd_class(),
                    sceneCmdClass.getCmd(),
                    sceneCmdClass.getParameters(), 1);
        }

        return sceneConfig;
    }

    /**
     * Same exactly-one rule as getSelectedScene, applied to SelectCameraInfo. The linked
     * CameraInfo is handed to DeviceUtils.toCameraData, and its result is returned as is.
     */
    public CameraData getSelectedCamera() {
        RealmResults<SelectCameraInfo> selectedCameraInfos = realm
                .where(SelectCameraInfo.class)
                .findAll();

        if (selectedCameraInfos.isEmpty()) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedCameraInfo size = 0");
        } else if (selectedCameraInfos.size() > 1) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedCameraInfo size > 1");
        }

        SelectCameraInfo selectedCameraInfo = selectedCameraInfos.first();
        CameraInfo cameraInfo = selectedCameraInfo.getCameraInfo();

        // If the selection row has no linked CameraInfo, null is what gets passed to the
        // conversion.
        return DeviceUtils.toCameraData(cameraInfo);
    }

    @Override
    public void onCleared() {
        // Closed before the base cleanup. After this, Realm-backed objects read through this
        // instance can no longer be accessed. The ActionCommandSet built earlier is unaffected,
        // because it was filled field by field.
        realm.close();
        super.onCleared();
    }
}
