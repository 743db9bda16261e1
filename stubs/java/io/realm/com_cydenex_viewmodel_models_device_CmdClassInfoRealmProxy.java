/*
 * Every accessor goes through RealmProxySupport.get and set by field name, and the getter casts
 * the result to that field's boxed type: Integer for the int command and support_ fields, Double
 * for live_str, String for the text fields and byte[] for parameters. The static copy, insert and
 * detach members hand their arguments to RealmProxySupport, and insertOrUpdate differs from insert
 * only by passing true.
 */
package io.realm;

import android.util.JsonReader;

import com.cydenex.viewmodel.models.device.CmdClassInfo;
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
 * CmdClassInfo was not among the recovered files; this one has the members the module mediator and the
 * other proxies call, and RealmProxySupport does their work through the row.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy extends CmdClassInfo
        implements RealmObjectProxy, com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxyInterface {

    public static final class CmdClassInfoColumnInfo extends RealmProxySupport.ModelColumnInfo {

        CmdClassInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super("CmdClassInfo", schemaInfo);
        }

        CmdClassInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new CmdClassInfoColumnInfo(this, mutable);
        }
    }

    public ProxyState<CmdClassInfo> proxyState;

    public com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState == null) proxyState = RealmProxySupport.newProxyState((CmdClassInfo) this);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int realmGet$cmd() {
        return (Integer) RealmProxySupport.get(this, "cmd");
    }

    @Override
    public void realmSet$cmd(int value) {
        RealmProxySupport.set(this, "cmd", value);
    }

    @Override
    public int realmGet$cmdLen() {
        return (Integer) RealmProxySupport.get(this, "cmdLen");
    }

    @Override
    public void realmSet$cmdLen(int value) {
        RealmProxySupport.set(this, "cmdLen", value);
    }

    @Override
    public int realmGet$cmdLen_sensor() {
        return (Integer) RealmProxySupport.get(this, "cmdLen_sensor");
    }

    @Override
    public void realmSet$cmdLen_sensor(int value) {
        RealmProxySupport.set(this, "cmdLen_sensor", value);
    }

    @Override
    public int realmGet$cmd_class() {
        return (Integer) RealmProxySupport.get(this, "cmd_class");
    }

    @Override
    public void realmSet$cmd_class(int value) {
        RealmProxySupport.set(this, "cmd_class", value);
    }

    @Override
    public int realmGet$cmd_multi_status() {
        return (Integer) RealmProxySupport.get(this, "cmd_multi_status");
    }

    @Override
    public void realmSet$cmd_multi_status(int value) {
        RealmProxySupport.set(this, "cmd_multi_status", value);
    }

    @Override
    public int realmGet$cmd_on_off_status() {
        return (Integer) RealmProxySupport.get(this, "cmd_on_off_status");
    }

    @Override
    public void realmSet$cmd_on_off_status(int value) {
        RealmProxySupport.set(this, "cmd_on_off_status", value);
    }

    @Override
    public int realmGet$device_support_type() {
        return (Integer) RealmProxySupport.get(this, "device_support_type");
    }

    @Override
    public void realmSet$device_support_type(int value) {
        RealmProxySupport.set(this, "device_support_type", value);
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
    public int realmGet$isControllble() {
        return (Integer) RealmProxySupport.get(this, "isControllble");
    }

    @Override
    public void realmSet$isControllble(int value) {
        RealmProxySupport.set(this, "isControllble", value);
    }

    @Override
    public int realmGet$is_support_input() {
        return (Integer) RealmProxySupport.get(this, "is_support_input");
    }

    @Override
    public void realmSet$is_support_input(int value) {
        RealmProxySupport.set(this, "is_support_input", value);
    }

    @Override
    public double realmGet$live_str() {
        return (Double) RealmProxySupport.get(this, "live_str");
    }

    @Override
    public void realmSet$live_str(double value) {
        RealmProxySupport.set(this, "live_str", value);
    }

    @Override
    public byte[] realmGet$parameters() {
        return (byte[]) RealmProxySupport.get(this, "parameters");
    }

    @Override
    public void realmSet$parameters(byte[] value) {
        RealmProxySupport.set(this, "parameters", value);
    }

    @Override
    public String realmGet$parse_str() {
        return (String) RealmProxySupport.get(this, "parse_str");
    }

    @Override
    public void realmSet$parse_str(String value) {
        RealmProxySupport.set(this, "parse_str", value);
    }

    @Override
    public int realmGet$power_meter_value_size() {
        return (Integer) RealmProxySupport.get(this, "power_meter_value_size");
    }

    @Override
    public void realmSet$power_meter_value_size(int value) {
        RealmProxySupport.set(this, "power_meter_value_size", value);
    }

    @Override
    public int realmGet$routing_sensor_binary() {
        return (Integer) RealmProxySupport.get(this, "routing_sensor_binary");
    }

    @Override
    public void realmSet$routing_sensor_binary(int value) {
        RealmProxySupport.set(this, "routing_sensor_binary", value);
    }

    @Override
    public String realmGet$scale_str() {
        return (String) RealmProxySupport.get(this, "scale_str");
    }

    @Override
    public void realmSet$scale_str(String value) {
        RealmProxySupport.set(this, "scale_str", value);
    }

    @Override
    public String realmGet$sensor_compare_string() {
        return (String) RealmProxySupport.get(this, "sensor_compare_string");
    }

    @Override
    public void realmSet$sensor_compare_string(String value) {
        RealmProxySupport.set(this, "sensor_compare_string", value);
    }

    @Override
    public int realmGet$sensor_type_value() {
        return (Integer) RealmProxySupport.get(this, "sensor_type_value");
    }

    @Override
    public void realmSet$sensor_type_value(int value) {
        RealmProxySupport.set(this, "sensor_type_value", value);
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
    public int realmGet$suppor_wired_door_window_detector() {
        return (Integer) RealmProxySupport.get(this, "suppor_wired_door_window_detector");
    }

    @Override
    public void realmSet$suppor_wired_door_window_detector(int value) {
        RealmProxySupport.set(this, "suppor_wired_door_window_detector", value);
    }

    @Override
    public int realmGet$support_access_control() {
        return (Integer) RealmProxySupport.get(this, "support_access_control");
    }

    @Override
    public void realmSet$support_access_control(int value) {
        RealmProxySupport.set(this, "support_access_control", value);
    }

    @Override
    public int realmGet$support_alarm() {
        return (Integer) RealmProxySupport.get(this, "support_alarm");
    }

    @Override
    public void realmSet$support_alarm(int value) {
        RealmProxySupport.set(this, "support_alarm", value);
    }

    @Override
    public int realmGet$support_appiance() {
        return (Integer) RealmProxySupport.get(this, "support_appiance");
    }

    @Override
    public void realmSet$support_appiance(int value) {
        RealmProxySupport.set(this, "support_appiance", value);
    }

    @Override
    public int realmGet$support_aux() {
        return (Integer) RealmProxySupport.get(this, "support_aux");
    }

    @Override
    public void realmSet$support_aux(int value) {
        RealmProxySupport.set(this, "support_aux", value);
    }

    @Override
    public int realmGet$support_battery() {
        return (Integer) RealmProxySupport.get(this, "support_battery");
    }

    @Override
    public void realmSet$support_battery(int value) {
        RealmProxySupport.set(this, "support_battery", value);
    }

    @Override
    public int realmGet$support_buzzer() {
        return (Integer) RealmProxySupport.get(this, "support_buzzer");
    }

    @Override
    public void realmSet$support_buzzer(int value) {
        RealmProxySupport.set(this, "support_buzzer", value);
    }

    @Override
    public int realmGet$support_ch4() {
        return (Integer) RealmProxySupport.get(this, "support_ch4");
    }

    @Override
    public void realmSet$support_ch4(int value) {
        RealmProxySupport.set(this, "support_ch4", value);
    }

    @Override
    public int realmGet$support_clock() {
        return (Integer) RealmProxySupport.get(this, "support_clock");
    }

    @Override
    public void realmSet$support_clock(int value) {
        RealmProxySupport.set(this, "support_clock", value);
    }

    @Override
    public int realmGet$support_co() {
        return (Integer) RealmProxySupport.get(this, "support_co");
    }

    @Override
    public void realmSet$support_co(int value) {
        RealmProxySupport.set(this, "support_co", value);
    }

    @Override
    public int realmGet$support_co2() {
        return (Integer) RealmProxySupport.get(this, "support_co2");
    }

    @Override
    public void realmSet$support_co2(int value) {
        RealmProxySupport.set(this, "support_co2", value);
    }

    @Override
    public int realmGet$support_color_switch() {
        return (Integer) RealmProxySupport.get(this, "support_color_switch");
    }

    @Override
    public void realmSet$support_color_switch(int value) {
        RealmProxySupport.set(this, "support_color_switch", value);
    }

    @Override
    public int realmGet$support_colorful() {
        return (Integer) RealmProxySupport.get(this, "support_colorful");
    }

    @Override
    public void realmSet$support_colorful(int value) {
        RealmProxySupport.set(this, "support_colorful", value);
    }

    @Override
    public int realmGet$support_colorful_switch() {
        return (Integer) RealmProxySupport.get(this, "support_colorful_switch");
    }

    @Override
    public void realmSet$support_colorful_switch(int value) {
        RealmProxySupport.set(this, "support_colorful_switch", value);
    }

    @Override
    public int realmGet$support_curtain() {
        return (Integer) RealmProxySupport.get(this, "support_curtain");
    }

    @Override
    public void realmSet$support_curtain(int value) {
        RealmProxySupport.set(this, "support_curtain", value);
    }

    @Override
    public int realmGet$support_door_lock() {
        return (Integer) RealmProxySupport.get(this, "support_door_lock");
    }

    @Override
    public void realmSet$support_door_lock(int value) {
        RealmProxySupport.set(this, "support_door_lock", value);
    }

    @Override
    public int realmGet$support_emergency() {
        return (Integer) RealmProxySupport.get(this, "support_emergency");
    }

    @Override
    public void realmSet$support_emergency(int value) {
        RealmProxySupport.set(this, "support_emergency", value);
    }

    @Override
    public int realmGet$support_freeze() {
        return (Integer) RealmProxySupport.get(this, "support_freeze");
    }

    @Override
    public void realmSet$support_freeze(int value) {
        RealmProxySupport.set(this, "support_freeze", value);
    }

    @Override
    public int realmGet$support_garage() {
        return (Integer) RealmProxySupport.get(this, "support_garage");
    }

    @Override
    public void realmSet$support_garage(int value) {
        RealmProxySupport.set(this, "support_garage", value);
    }

    @Override
    public int realmGet$support_glass_break() {
        return (Integer) RealmProxySupport.get(this, "support_glass_break");
    }

    @Override
    public void realmSet$support_glass_break(int value) {
        RealmProxySupport.set(this, "support_glass_break", value);
    }

    @Override
    public int realmGet$support_heat() {
        return (Integer) RealmProxySupport.get(this, "support_heat");
    }

    @Override
    public void realmSet$support_heat(int value) {
        RealmProxySupport.set(this, "support_heat", value);
    }

    @Override
    public int realmGet$support_home_health() {
        return (Integer) RealmProxySupport.get(this, "support_home_health");
    }

    @Override
    public void realmSet$support_home_health(int value) {
        RealmProxySupport.set(this, "support_home_health", value);
    }

    @Override
    public int realmGet$support_home_security() {
        return (Integer) RealmProxySupport.get(this, "support_home_security");
    }

    @Override
    public void realmSet$support_home_security(int value) {
        RealmProxySupport.set(this, "support_home_security", value);
    }

    @Override
    public int realmGet$support_humidity() {
        return (Integer) RealmProxySupport.get(this, "support_humidity");
    }

    @Override
    public void realmSet$support_humidity(int value) {
        RealmProxySupport.set(this, "support_humidity", value);
    }

    @Override
    public int realmGet$support_intrusion() {
        return (Integer) RealmProxySupport.get(this, "support_intrusion");
    }

    @Override
    public void realmSet$support_intrusion(int value) {
        RealmProxySupport.set(this, "support_intrusion", value);
    }

    @Override
    public int realmGet$support_luminance() {
        return (Integer) RealmProxySupport.get(this, "support_luminance");
    }

    @Override
    public void realmSet$support_luminance(int value) {
        RealmProxySupport.set(this, "support_luminance", value);
    }

    @Override
    public int realmGet$support_meter() {
        return (Integer) RealmProxySupport.get(this, "support_meter");
    }

    @Override
    public void realmSet$support_meter(int value) {
        RealmProxySupport.set(this, "support_meter", value);
    }

    @Override
    public int realmGet$support_motion() {
        return (Integer) RealmProxySupport.get(this, "support_motion");
    }

    @Override
    public void realmSet$support_motion(int value) {
        RealmProxySupport.set(this, "support_motion", value);
    }

    @Override
    public int realmGet$support_multichannal_switch() {
        return (Integer) RealmProxySupport.get(this, "support_multichannal_switch");
    }

    @Override
    public void realmSet$support_multichannal_switch(int value) {
        RealmProxySupport.set(this, "support_multichannal_switch", value);
    }

    @Override
    public int realmGet$support_multilevel_sensor() {
        return (Integer) RealmProxySupport.get(this, "support_multilevel_sensor");
    }

    @Override
    public void realmSet$support_multilevel_sensor(int value) {
        RealmProxySupport.set(this, "support_multilevel_sensor", value);
    }

    @Override
    public int realmGet$support_multilevel_switch() {
        return (Integer) RealmProxySupport.get(this, "support_multilevel_switch");
    }

    @Override
    public void realmSet$support_multilevel_switch(int value) {
        RealmProxySupport.set(this, "support_multilevel_switch", value);
    }

    @Override
    public int realmGet$support_panic() {
        return (Integer) RealmProxySupport.get(this, "support_panic");
    }

    @Override
    public void realmSet$support_panic(int value) {
        RealmProxySupport.set(this, "support_panic", value);
    }

    @Override
    public int realmGet$support_power_management() {
        return (Integer) RealmProxySupport.get(this, "support_power_management");
    }

    @Override
    public void realmSet$support_power_management(int value) {
        RealmProxySupport.set(this, "support_power_management", value);
    }

    @Override
    public int realmGet$support_power_meter() {
        return (Integer) RealmProxySupport.get(this, "support_power_meter");
    }

    @Override
    public void realmSet$support_power_meter(int value) {
        RealmProxySupport.set(this, "support_power_meter", value);
    }

    @Override
    public int realmGet$support_remote_control() {
        return (Integer) RealmProxySupport.get(this, "support_remote_control");
    }

    @Override
    public void realmSet$support_remote_control(int value) {
        RealmProxySupport.set(this, "support_remote_control", value);
    }

    @Override
    public int realmGet$support_scene_control() {
        return (Integer) RealmProxySupport.get(this, "support_scene_control");
    }

    @Override
    public void realmSet$support_scene_control(int value) {
        RealmProxySupport.set(this, "support_scene_control", value);
    }

    @Override
    public int realmGet$support_setpoint_thermostat() {
        return (Integer) RealmProxySupport.get(this, "support_setpoint_thermostat");
    }

    @Override
    public void realmSet$support_setpoint_thermostat(int value) {
        RealmProxySupport.set(this, "support_setpoint_thermostat", value);
    }

    @Override
    public int realmGet$support_smoke() {
        return (Integer) RealmProxySupport.get(this, "support_smoke");
    }

    @Override
    public void realmSet$support_smoke(int value) {
        RealmProxySupport.set(this, "support_smoke", value);
    }

    @Override
    public int realmGet$support_switch() {
        return (Integer) RealmProxySupport.get(this, "support_switch");
    }

    @Override
    public void realmSet$support_switch(int value) {
        RealmProxySupport.set(this, "support_switch", value);
    }

    @Override
    public int realmGet$support_system() {
        return (Integer) RealmProxySupport.get(this, "support_system");
    }

    @Override
    public void realmSet$support_system(int value) {
        RealmProxySupport.set(this, "support_system", value);
    }

    @Override
    public int realmGet$support_tamper() {
        return (Integer) RealmProxySupport.get(this, "support_tamper");
    }

    @Override
    public void realmSet$support_tamper(int value) {
        RealmProxySupport.set(this, "support_tamper", value);
    }

    @Override
    public int realmGet$support_temperature() {
        return (Integer) RealmProxySupport.get(this, "support_temperature");
    }

    @Override
    public void realmSet$support_temperature(int value) {
        RealmProxySupport.set(this, "support_temperature", value);
    }

    @Override
    public int realmGet$support_thermostat() {
        return (Integer) RealmProxySupport.get(this, "support_thermostat");
    }

    @Override
    public void realmSet$support_thermostat(int value) {
        RealmProxySupport.set(this, "support_thermostat", value);
    }

    @Override
    public int realmGet$support_tilt() {
        return (Integer) RealmProxySupport.get(this, "support_tilt");
    }

    @Override
    public void realmSet$support_tilt(int value) {
        RealmProxySupport.set(this, "support_tilt", value);
    }

    @Override
    public int realmGet$support_wall_controller() {
        return (Integer) RealmProxySupport.get(this, "support_wall_controller");
    }

    @Override
    public void realmSet$support_wall_controller(int value) {
        RealmProxySupport.set(this, "support_wall_controller", value);
    }

    @Override
    public int realmGet$support_wall_switch() {
        return (Integer) RealmProxySupport.get(this, "support_wall_switch");
    }

    @Override
    public void realmSet$support_wall_switch(int value) {
        RealmProxySupport.set(this, "support_wall_switch", value);
    }

    @Override
    public int realmGet$support_water() {
        return (Integer) RealmProxySupport.get(this, "support_water");
    }

    @Override
    public void realmSet$support_water(int value) {
        RealmProxySupport.set(this, "support_water", value);
    }

    @Override
    public int realmGet$support_window_door() {
        return (Integer) RealmProxySupport.get(this, "support_window_door");
    }

    @Override
    public void realmSet$support_window_door(int value) {
        RealmProxySupport.set(this, "support_window_door", value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return RealmProxySupport.expectedObjectSchemaInfo(CmdClassInfo.class);
    }

    public static CmdClassInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CmdClassInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CmdClassInfo";
    }

    /**
     * columnInfo and flags are not used here, whereas Realm's generated proxy takes its column
     * keys from columnInfo and passes the flags on when it builds the object.
     */
    public static CmdClassInfo copyOrUpdate(Realm realm, CmdClassInfoColumnInfo columnInfo, CmdClassInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxySupport.copyOrUpdate(realm, object, update, cache);
    }

    public static long insert(Realm realm, CmdClassInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, false);
    }

    public static long insertOrUpdate(Realm realm, CmdClassInfo object, Map<RealmModel, Long> cache) {
        return RealmProxySupport.insert(realm, object, cache, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmProxySupport.insert(realm, objects, cache, true);
    }

    public static CmdClassInfo createDetachedCopy(CmdClassInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxySupport.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }

    /**
     * Throws instead of importing, unlike Realm's generated proxy, which builds or updates the
     * object from the JSON fields; the stream variant below does the same.
     */
    public static CmdClassInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw RealmProxySupport.noJsonImport();
    }

    public static CmdClassInfo createUsingJsonStream(Realm realm, JsonReader reader) {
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
