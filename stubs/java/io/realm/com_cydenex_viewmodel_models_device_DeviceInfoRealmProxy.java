/*
 * Every realmGet$ and realmSet$ accessor passes its field name to RealmProxySupport, and the
 * static copy, insert, detach and schema members hand their work to the same helper. In the
 * generated Realm proxy, the accessors first check that the Realm is valid and then read or write
 * the row by column key.
 */
package io.realm;

import android.util.JsonReader;

import com.cydenex.viewmodel.models.MultiChannelDataMap;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.device.MultiChannelBinary;
import com.cydenex.viewmodel.models.device.MultiChannelLevel;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Part of the in-memory Realm stand-in (see Realm): the proxy Realm's annotation processor made for
 * DeviceInfo was not among the recovered files; this one has the members the module mediator and the
 * other proxies call, and RealmProxySupport does their work through the row.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy extends DeviceInfo
        implements RealmObjectProxy, com_cydenex_viewmodel_models_device_DeviceInfoRealmProxyInterface {

    public static final class DeviceInfoColumnInfo extends RealmProxySupport.ModelColumnInfo {

        DeviceInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super("DeviceInfo", schemaInfo);
        }

        DeviceInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new DeviceInfoColumnInfo(this, mutable);
        }
    }

    public ProxyState<DeviceInfo> proxyState;

    public com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState == null) proxyState = RealmProxySupport.newProxyState((DeviceInfo) this);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int realmGet$node_id() {
        return (Integer) RealmProxySupport.get(this, "node_id");
    }

    @Override
    public void realmSet$node_id(int value) {
        RealmProxySupport.set(this, "node_id", value);
    }

    @Override
    public byte[] realmGet$manufacturerId() {
        return (byte[]) RealmProxySupport.get(this, "manufacturerId");
    }

    @Override
    public void realmSet$manufacturerId(byte[] value) {
        RealmProxySupport.set(this, "manufacturerId", value);
    }

    @Override
    public String realmGet$node_name() {
        return (String) RealmProxySupport.get(this, "node_name");
    }

    @Override
    public void realmSet$node_name(String value) {
        RealmProxySupport.set(this, "node_name", value);
    }

    @Override
    public int realmGet$capability() {
        return (Integer) RealmProxySupport.get(this, "capability");
    }

    @Override
    public void realmSet$capability(int value) {
        RealmProxySupport.set(this, "capability", value);
    }

    @Override
    public int realmGet$number_of_end_point() {
        return (Integer) RealmProxySupport.get(this, "number_of_end_point");
    }

    @Override
    public void realmSet$number_of_end_point(int value) {
        RealmProxySupport.set(this, "number_of_end_point", value);
    }

    @Override
    public int realmGet$inactive_hours() {
        return (Integer) RealmProxySupport.get(this, "inactive_hours");
    }

    @Override
    public void realmSet$inactive_hours(int value) {
        RealmProxySupport.set(this, "inactive_hours", value);
    }

    @Override
    public int realmGet$basic() {
        return (Integer) RealmProxySupport.get(this, "basic");
    }

    @Override
    public void realmSet$basic(int value) {
        RealmProxySupport.set(this, "basic", value);
    }

    @Override
    public int realmGet$generic() {
        return (Integer) RealmProxySupport.get(this, "generic");
    }

    @Override
    public void realmSet$generic(int value) {
        RealmProxySupport.set(this, "generic", value);
    }

    @Override
    public int realmGet$specific() {
        return (Integer) RealmProxySupport.get(this, "specific");
    }

    @Override
    public void realmSet$specific(int value) {
        RealmProxySupport.set(this, "specific", value);
    }

    @Override
    public int realmGet$num_cmds() {
        return (Integer) RealmProxySupport.get(this, "num_cmds");
    }

    @Override
    public void realmSet$num_cmds(int value) {
        RealmProxySupport.set(this, "num_cmds", value);
    }

    @Override
    public int realmGet$support_irController() {
        return (Integer) RealmProxySupport.get(this, "support_irController");
    }

    @Override
    public void realmSet$support_irController(int value) {
        RealmProxySupport.set(this, "support_irController", value);
    }

    @Override
    public int realmGet$support_notification_type() {
        return (Integer) RealmProxySupport.get(this, "support_notification_type");
    }

    @Override
    public void realmSet$support_notification_type(int value) {
        RealmProxySupport.set(this, "support_notification_type", value);
    }

    @Override
    public int realmGet$support_routing_sensor_binary() {
        return (Integer) RealmProxySupport.get(this, "support_routing_sensor_binary");
    }

    @Override
    public void realmSet$support_routing_sensor_binary(int value) {
        RealmProxySupport.set(this, "support_routing_sensor_binary", value);
    }

    @Override
    public int realmGet$support_switch_type() {
        return (Integer) RealmProxySupport.get(this, "support_switch_type");
    }

    @Override
    public void realmSet$support_switch_type(int value) {
        RealmProxySupport.set(this, "support_switch_type", value);
    }

    @Override
    public int realmGet$support_sensor_type() {
        return (Integer) RealmProxySupport.get(this, "support_sensor_type");
    }

    @Override
    public void realmSet$support_sensor_type(int value) {
        RealmProxySupport.set(this, "support_sensor_type", value);
    }

    @Override
    public int realmGet$support_other_type() {
        return (Integer) RealmProxySupport.get(this, "support_other_type");
    }

    @Override
    public void realmSet$support_other_type(int value) {
        RealmProxySupport.set(this, "support_other_type", value);
    }

    @Override
    public boolean realmGet$alarm_switch() {
        return (Boolean) RealmProxySupport.get(this, "alarm_switch");
    }

    @Override
    public void realmSet$alarm_switch(boolean value) {
        RealmProxySupport.set(this, "alarm_switch", value);
    }

    @Override
    public boolean realmGet$curtain_support() {
        return (Boolean) RealmProxySupport.get(this, "curtain_support");
    }

    @Override
    public void realmSet$curtain_support(boolean value) {
        RealmProxySupport.set(this, "curtain_support", value);
    }

    @Override
    public boolean realmGet$switch_support() {
        return (Boolean) RealmProxySupport.get(this, "switch_support");
    }

    @Override
    public void realmSet$switch_support(boolean value) {
        RealmProxySupport.set(this, "switch_support", value);
    }

    @Override
    public boolean realmGet$remove() {
        return (Boolean) RealmProxySupport.get(this, "remove");
    }

    @Override
    public void realmSet$remove(boolean value) {
        RealmProxySupport.set(this, "remove", value);
    }

    @Override
    public String realmGet$temperature_scale() {
        return (String) RealmProxySupport.get(this, "temperature_scale");
    }

    @Override
    public void realmSet$temperature_scale(String value) {
        RealmProxySupport.set(this, "temperature_scale", value);
    }

    @Override
    public String realmGet$humidity_scale() {
        return (String) RealmProxySupport.get(this, "humidity_scale");
    }

    @Override
    public void realmSet$humidity_scale(String value) {
        RealmProxySupport.set(this, "humidity_scale", value);
    }

    @Override
    public String realmGet$support_sensor() {
        return (String) RealmProxySupport.get(this, "support_sensor");
    }

    @Override
    public void realmSet$support_sensor(String value) {
        RealmProxySupport.set(this, "support_sensor", value);
    }

    @Override
    public RealmList<CmdClassInfo> realmGet$cmdClassList() {
        return (RealmList<CmdClassInfo>) RealmProxySupport.get(this, "cmdClassList");
    }

    @Override
    public void realmSet$cmdClassList(RealmList<CmdClassInfo> value) {
        RealmProxySupport.set(this, "cmdClassList", value);
    }

    @Override
    public boolean realmGet$color_increase() {
        return (Boolean) RealmProxySupport.get(this, "color_increase");
    }

    @Override
    public void realmSet$color_increase(boolean value) {
        RealmProxySupport.set(this, "color_increase", value);
    }

    @Override
    public int realmGet$is_WarmWhite() {
        return (Integer) RealmProxySupport.get(this, "is_WarmWhite");
    }

    @Override
    public void realmSet$is_WarmWhite(int value) {
        RealmProxySupport.set(this, "is_WarmWhite", value);
    }

    @Override
    public int realmGet$is_CoolWhite() {
        return (Integer) RealmProxySupport.get(this, "is_CoolWhite");
    }

    @Override
    public void realmSet$is_CoolWhite(int value) {
        RealmProxySupport.set(this, "is_CoolWhite", value);
    }

    @Override
    public int realmGet$is_Red() {
        return (Integer) RealmProxySupport.get(this, "is_Red");
    }

    @Override
    public void realmSet$is_Red(int value) {
        RealmProxySupport.set(this, "is_Red", value);
    }

    @Override
    public int realmGet$is_Green() {
        return (Integer) RealmProxySupport.get(this, "is_Green");
    }

    @Override
    public void realmSet$is_Green(int value) {
        RealmProxySupport.set(this, "is_Green", value);
    }

    @Override
    public int realmGet$is_Blue() {
        return (Integer) RealmProxySupport.get(this, "is_Blue");
    }

    @Override
    public void realmSet$is_Blue(int value) {
        RealmProxySupport.set(this, "is_Blue", value);
    }

    @Override
    public int realmGet$colorful_power_on_off_status() {
        return (Integer) RealmProxySupport.get(this, "colorful_power_on_off_status");
    }

    @Override
    public void realmSet$colorful_power_on_off_status(int value) {
        RealmProxySupport.set(this, "colorful_power_on_off_status", value);
    }

    @Override
    public String realmGet$ch4_scale() {
        return (String) RealmProxySupport.get(this, "ch4_scale");
    }

    @Override
    public void realmSet$ch4_scale(String value) {
        RealmProxySupport.set(this, "ch4_scale", value);
    }

    @Override
    public String realmGet$luminance_scale() {
        return (String) RealmProxySupport.get(this, "luminance_scale");
    }

    @Override
    public void realmSet$luminance_scale(String value) {
        RealmProxySupport.set(this, "luminance_scale", value);
    }

    @Override
    public String realmGet$wallcontroller_str() {
        return (String) RealmProxySupport.get(this, "wallcontroller_str");
    }

    @Override
    public void realmSet$wallcontroller_str(String value) {
        RealmProxySupport.set(this, "wallcontroller_str", value);
    }

    @Override
    public String realmGet$wallcontroller_scale() {
        return (String) RealmProxySupport.get(this, "wallcontroller_scale");
    }

    @Override
    public void realmSet$wallcontroller_scale(String value) {
        RealmProxySupport.set(this, "wallcontroller_scale", value);
    }

    @Override
    public RealmList<MultiChannelDataMap> realmGet$multiChannelDataMaps() {
        return (RealmList<MultiChannelDataMap>) RealmProxySupport.get(this, "multiChannelDataMaps");
    }

    @Override
    public void realmSet$multiChannelDataMaps(RealmList<MultiChannelDataMap> value) {
        RealmProxySupport.set(this, "multiChannelDataMaps", value);
    }

    @Override
    public RealmList<MultiChannelBinary> realmGet$multi_status() {
        return (RealmList<MultiChannelBinary>) RealmProxySupport.get(this, "multi_status");
    }

    @Override
    public void realmSet$multi_status(RealmList<MultiChannelBinary> value) {
        RealmProxySupport.set(this, "multi_status", value);
    }

    @Override
    public RealmList<MultiChannelLevel> realmGet$multiLevel_status() {
        return (RealmList<MultiChannelLevel>) RealmProxySupport.get(this, "multiLevel_status");
    }

    @Override
    public void realmSet$multiLevel_status(RealmList<MultiChannelLevel> value) {
        RealmProxySupport.set(this, "multiLevel_status", value);
    }

    @Override
    public int realmGet$isMulti() {
        return (Integer) RealmProxySupport.get(this, "isMulti");
    }

    @Override
    public void realmSet$isMulti(int value) {
        RealmProxySupport.set(this, "isMulti", value);
    }

    @Override
    public int realmGet$isMultiLevel() {
        return (Integer) RealmProxySupport.get(this, "isMultiLevel");
    }

    @Override
    public void realmSet$isMultiLevel(int value) {
        RealmProxySupport.set(this, "isMultiLevel", value);
    }

    @Override
    public String realmGet$temperature_scale_Thermostat() {
        return (String) RealmProxySupport.get(this, "temperature_scale_Thermostat");
    }

    @Override
    public void realmSet$temperature_scale_Thermostat(String value) {
        RealmProxySupport.set(this, "temperature_scale_Thermostat", value);
    }

    @Override
    public double realmGet$temperature_str_Thermostat() {
        return (Double) RealmProxySupport.get(this, "temperature_str_Thermostat");
    }

    @Override
    public void realmSet$temperature_str_Thermostat(double value) {
        RealmProxySupport.set(this, "temperature_str_Thermostat", value);
    }

    @Override
    public int realmGet$isSceneControllerSupportCH8() {
        return (Integer) RealmProxySupport.get(this, "isSceneControllerSupportCH8");
    }

    @Override
    public void realmSet$isSceneControllerSupportCH8(int value) {
        RealmProxySupport.set(this, "isSceneControllerSupportCH8", value);
    }

    @Override
    public boolean realmGet$hasWakeupFunc() {
        return (Boolean) RealmProxySupport.get(this, "hasWakeupFunc");
    }

    @Override
    public void realmSet$hasWakeupFunc(boolean value) {
        RealmProxySupport.set(this, "hasWakeupFunc", value);
    }

    @Override
    public int realmGet$wakeupTime() {
        return (Integer) RealmProxySupport.get(this, "wakeupTime");
    }

    @Override
    public void realmSet$wakeupTime(int value) {
        RealmProxySupport.set(this, "wakeupTime", value);
    }

    @Override
    public int realmGet$minWakeupTime() {
        return (Integer) RealmProxySupport.get(this, "minWakeupTime");
    }

    @Override
    public void realmSet$minWakeupTime(int value) {
        RealmProxySupport.set(this, "minWakeupTime", value);
    }

    @Override
    public int realmGet$maxWakeupTime() {
        return (Integer) RealmProxySupport.get(this, "maxWakeupTime");
    }

    @Override
    public void realmSet$maxWakeupTime(int value) {
        RealmProxySupport.set(this, "maxWakeupTime", value);
    }

    @Override
    public int realmGet$defWakeupTime() {
        return (Integer) RealmProxySupport.get(this, "defWakeupTime");
    }

    @Override
    public void realmSet$defWakeupTime(int value) {
        RealmProxySupport.set(this, "defWakeupTime", value);
    }

    @Override
    public int realmGet$stepWakeupTime() {
        return (Integer) RealmProxySupport.get(this, "stepWakeupTime");
    }

    @Override
    public void realmSet$stepWakeupTime(int value) {
        RealmProxySupport.set(this, "stepWakeupTime", value);
    }

    @Override
    public int realmGet$reserved() {
        return (Integer) RealmProxySupport.get(this, "reserved");
    }

    @Override
    public void realmSet$reserved(int value) {
        RealmProxySupport.set(this, "reserved", value);
    }

    @Override
    public int realmGet$themostatSetpointTempValue() {
        return (Integer) RealmProxySupport.get(this, "themostatSetpointTempValue");
    }

    @Override
    public void realmSet$themostatSetpointTempValue(int value) {
        RealmProxySupport.set(this, "themostatSetpointTempValue", value);
    }

    @Override
    public double realmGet$temperature_str() {
        return (Double) RealmProxySupport.get(this, "temperature_str");
    }

    @Override
    public void realmSet$temperature_str(double value) {
        RealmProxySupport.set(this, "temperature_str", value);
    }

    @Override
    public double realmGet$humidity_str() {
        return (Double) RealmProxySupport.get(this, "humidity_str");
    }

    @Override
    public void realmSet$humidity_str(double value) {
        RealmProxySupport.set(this, "humidity_str", value);
    }

    @Override
    public double realmGet$luminance_str() {
        return (Double) RealmProxySupport.get(this, "luminance_str");
    }

    @Override
    public void realmSet$luminance_str(double value) {
        RealmProxySupport.set(this, "luminance_str", value);
    }

    @Override
    public double realmGet$ch4_str() {
        return (Double) RealmProxySupport.get(this, "ch4_str");
    }

    @Override
    public void realmSet$ch4_str(double value) {
        RealmProxySupport.set(this, "ch4_str", value);
    }

    @Override
    public int realmGet$fanPower() {
        return (Integer) RealmProxySupport.get(this, "fanPower");
    }

    @Override
    public void realmSet$fanPower(int value) {
        RealmProxySupport.set(this, "fanPower", value);
    }

    @Override
    public int realmGet$airStatus() {
        return (Integer) RealmProxySupport.get(this, "airStatus");
    }

    @Override
    public void realmSet$airStatus(int value) {
        RealmProxySupport.set(this, "airStatus", value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxySupport.expectedObjectSchemaInfo(DeviceInfo.class);
    }

    public static DeviceInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DeviceInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "DeviceInfo";
    }

    /**
     * Both columnInfo and flags are ignored here. The generated Realm proxy uses the column info
     * for column keys and honours import flags such as checking for identical values before
     * setting them.
     */
    public static DeviceInfo copyOrUpdate(Realm realm, DeviceInfoColumnInfo columnInfo, DeviceInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxySupport.copyOrUpdate(realm, object, update, cache);
    }

    public static long insert(Realm realm, DeviceInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, DeviceInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, true);
    }

    public static DeviceInfo createDetachedCopy(DeviceInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxySupport.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    /**
     * Always throws whatever RealmProxySupport.noJsonImport returns. The generated Realm proxy
     * parses the JSON object's fields and creates or updates a managed DeviceInfo from them.
     */
    public static DeviceInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw RealmProxySupport.noJsonImport();
    }

    /**
     * Always throws as well. The generated Realm proxy reads the JsonReader stream field by field
     * to build a DeviceInfo.
     */
    public static DeviceInfo createUsingJsonStream(Realm realm, JsonReader reader) {
        throw RealmProxySupport.noJsonImport();
    }

    @Override
    public String toString() {
        return RealmProxySupport.toString(this);
    }

    @Override
    public int hashCode() {
        return RealmProxySupport.hashCode(proxyState);
    }

    @Override
    public boolean equals(Object o) {
        return RealmProxySupport.equals(this, o);
    }
}
