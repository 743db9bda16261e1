/*
 * Reads the latest readings of chosen Z-Wave nodes of the selected camera from Realm and formats
 * them as strings for a chart view. Callers set the temperature, humidity and luminance node ids
 * and the sensorIds array first. Each has and read method looks its node up again in the selected
 * camera's device list and converts it with DeviceUtils.toZWaveNode. The power figures count only
 * devices whose node id is in sensorIds.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.Realm;
import io.realm.RealmList;

import unnamed.BaseViewModel;
import unnamed.DeviceUtils;
import unnamed.ZWaveNode;

public class RoomSensorChartViewModel extends BaseViewModel {

    public Realm realm;

    /**
     * These ids default to 0 until set, and each lookup matches on node_id with whatever value is
     * current.
     */
    public int temperatureNodeId;
    public int humidityNodeId;
    public int luminanceNodeId;

    /**
     * Must be set before filterByNodes, hasPowerMeter or sumPowerWatts, which loop over it.
     */
    public int[] sensorIds;

    public int[] getSensorIds() {
        return sensorIds;
    }



    /**
     * Returns eight strings in value and status pairs: temperature and its scale, humidity and
     * "OK", luminance and its scale, watts and "OK". A missing sensor yields "0.0" or "0" with
     * "null" as its status. Example: a temperature_str of 21.6 gives "22".
     */
    public String[] readSensorValues(String saveHomeId){

        final String temperature, temperatureScale, humidity, luminance, luminanceScale, watts;

        String[] data = new String[8];

        if(hasTemperature(saveHomeId)) {
            DeviceInfo dInfo = getSelectedCamera().realmGet$deviceInfoList().where().equalTo("node_id", getTemperatureNodeId()).findFirst();
            temperature = dInfo != null ?  String.valueOf(String.valueOf((int) Math.round(DeviceUtils.toZWaveNode(dInfo).temperature_str))) : "";
            DeviceInfo dInfo2 = getSelectedCamera().realmGet$deviceInfoList().where().equalTo("node_id", getTemperatureNodeId()).findFirst();
            temperatureScale = dInfo2 != null ? DeviceUtils.toZWaveNode(dInfo2).temperature_scale : "";
            data[0] = temperature;
            data[1] = temperatureScale;
        } else {
            data[0] = "0.0";
            data[1] = "null";
        }


        if(hasHumidity(saveHomeId)) {
            humidity = readHumidity(saveHomeId);
            data[2] = humidity;
            data[3] = "OK";
        } else {
            data[2] = "0";
            data[3] = "null";
        }


        if(hasLuminance(saveHomeId)) {
            luminance = readLuminance(saveHomeId);
            data[4] = luminance;
            luminanceScale = readLuminanceScale(saveHomeId);
            data[5] = luminanceScale;
        } else {
            data[4] = "0";
            data[5] = "null";
        }


        if(hasPowerMeter(saveHomeId)) {
            watts = sumPowerWatts(saveHomeId);
            data[6] = watts;
            data[7] = "OK";
        } else {
            data[6] = "0";
            data[7] = "null";
        }

        return data;
    }

    public int getTemperatureNodeId() {
        return temperatureNodeId;
    }

    public int getHumidityNodeId() {
        return humidityNodeId;
    }

    public int getLuminanceNodeId() {
        return luminanceNodeId;
    }

    public RoomSensorChartViewModel(){
        super();

        realm = Realm.getDefaultInstance();
    }

    /**
     * Queried again on each call; findFirst returns null when no selection exists, so a missing
     * selection throws here.
     */
    public CameraInfo getSelectedCamera() {
        return realm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
    }

    /**
     * Keeps the devices whose node id occurs in sensorIds, in list order; a device is added once
     * even if its id appears twice in sensorIds.
     */
    public RealmList<DeviceInfo> filterByNodes(RealmList<DeviceInfo> deviceInfos){
        RealmList<DeviceInfo> temp = new RealmList<>();
        int[] ids = getSensorIds();
        for(DeviceInfo info : deviceInfos){
            boolean found = false;
            for(int id: ids){
                if(info.getNode_id() == id) {
                    found = true;
                    break;
                }
            }
            if(found)
                temp.add(info);
        }
        return temp;
    }


    /**
     * Adds live_str of each status with command class 0x32 and scale "W" across the filtered
     * devices, then rounds the total. Example: 12.4 and 30.3 give 42.7, returned as "43"; with no
     * match the result is "0".
     */
    public String sumPowerWatts(String saveHomeId) {

        double sum = 0.0;
        RealmList<DeviceInfo> deviceInfos = filterByNodes(getSelectedCamera().realmGet$deviceInfoList());
        for(DeviceInfo info: deviceInfos){
            double tempSum = 0.0;
            if(info != null) {
                ZWaveNode node = DeviceUtils.toZWaveNode(info);
                for (ZWaveNode.CmdStatus cmd: node.cmd_Status_list){
                    if(cmd.cmd_class == 0x32 && cmd.scale_str.equals("W"))
                        tempSum += cmd.live_str;
                }
            }

            sum += tempSum;

        }

        return String.valueOf(Math.round(sum));
    }

    /**
     * True when any filtered device lists command class 0x32, even if none of its readings has
     * scale "W"; sumPowerWatts then returns "0".
     */
    public boolean hasPowerMeter(String camId) {

        RealmList<DeviceInfo> deviceInfos = filterByNodes(getSelectedCamera().realmGet$deviceInfoList());
        if(deviceInfos.isEmpty())
            return false;
        else{
            for(DeviceInfo info: deviceInfos){
                RealmList<CmdClassInfo> cmdClassInfos = info.realmGet$cmdClassList();
                for(CmdClassInfo cmdClassInfo: cmdClassInfos){
                    if(cmdClassInfo.getCmd_class() == 0x32){
                        return true;
                    }
                }
            }

        }

        return false;
    }

    public void setLuminanceNodeId(int luminanceNodeId) {
        this.luminanceNodeId = luminanceNodeId;
    }

    public void setSensorIds(int[] sensorIds) {
        this.sensorIds = sensorIds;
    }

    public void setTemperatureNodeId(int temperatureNodeId) {
        this.temperatureNodeId = temperatureNodeId;
    }

    public void setHumidityNodeId(int humidityNodeId) {
        this.humidityNodeId = humidityNodeId;
    }

    public String readLuminance(String saveHomeId) {
        final String luminanceStr;
        DeviceInfo tempInfo = getSelectedCamera().realmGet$deviceInfoList().where().equalTo("node_id", getLuminanceNodeId()).findFirst();
        // The cast truncates, so 45.9 gives "45", while temperature and humidity are rounded.
        luminanceStr = tempInfo != null ? String.valueOf((int)DeviceUtils.toZWaveNode(tempInfo).luminance_str) : "";
        return luminanceStr;
    }

    public boolean hasLuminance(String saveHomeId) {
        DeviceInfo tempInfo = getSelectedCamera().realmGet$deviceInfoList().where().equalTo("node_id", getLuminanceNodeId()).findFirst();
        return tempInfo != null;
    }

    public String readLuminanceScale(String saveHomeId) {
        DeviceInfo tempInfo = getSelectedCamera().realmGet$deviceInfoList().where().equalTo("node_id", getLuminanceNodeId()).findFirst();
        if (tempInfo != null) {
            String luminanceScale = DeviceUtils.toZWaveNode(tempInfo).luminance_scale;
            // A null scale from the node becomes an empty string.
            if (luminanceScale != null)
                return luminanceScale;
        }
        return "";
    }

    public boolean hasTemperature(String saveHomeId){
        DeviceInfo dInfo = getSelectedCamera().realmGet$deviceInfoList().where().equalTo("node_id", getTemperatureNodeId()).findFirst();
        return dInfo != null;
    }

    public String readHumidity(String saveHomeId) {
        final String humidityStr;
        DeviceInfo dInfo3 = getSelectedCamera().realmGet$deviceInfoList().where().equalTo("node_id", getHumidityNodeId()).findFirst();
        // Math.round rounds halves up, so 54.5 gives "55".
        humidityStr = dInfo3 !=null ? String.valueOf((int)Math.round(DeviceUtils.toZWaveNode(dInfo3).humidity_str)) : "";
        return humidityStr;
    }

    public boolean hasHumidity(String saveHomeId) {
        DeviceInfo dInfo3 = getSelectedCamera().realmGet$deviceInfoList().where().equalTo("node_id", getHumidityNodeId()).findFirst();
        return dInfo3 != null;
    }


    /**
     * Closes the realm opened in the constructor, so no lookup may run afterwards.
     */
    @Override
    public void onCleared() {
        realm.close();
        super.onCleared();
    }
}
