/*
 * Declares the accessor contract for a stored scene record. Each field has a realmGet$ and a
 * realmSet$ method, and an implementing class answers every read and write of that field through
 * this pair instead of a plain Java field. The scalar fields are int, long, boolean or String. The
 * actions, events and two command-status collections are RealmList values of other model types.
 */
package io.realm;

import com.cydenex.viewmodel.models.scene.SceneActionInfo;
import com.cydenex.viewmodel.models.scene.SceneCmdClass;
import com.cydenex.viewmodel.models.scene.SceneEventInfo;

/**
 * Each pair matches: realmSet$x takes the same type that realmGet$x returns. A field added here
 * therefore needs both methods, declared with the same type.
 */
public interface com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface {
    public int realmGet$sceneID();
    public void realmSet$sceneID(int value);
    public String realmGet$sceneName();
    public void realmSet$sceneName(String value);
    /**
     * start_time and end_time are the only long fields in this interface, and every other number
     * is an int. Copying a time into an int field would truncate any value above 2147483647.
     */
    public long realmGet$start_time();
    public void realmSet$start_time(long value);
    public long realmGet$end_time();
    public void realmSet$end_time(long value);
    public int realmGet$scene_status();
    public void realmSet$scene_status(int value);
    /**
     * The actions and events lists hold SceneActionInfo and SceneEventInfo elements. The two
     * command-status lists further down hold SceneCmdClass elements instead.
     */
    public RealmList<SceneActionInfo> realmGet$actions_list();
    public void realmSet$actions_list(RealmList<SceneActionInfo> value);
    public RealmList<SceneEventInfo> realmGet$events_list();
    public void realmSet$events_list(RealmList<SceneEventInfo> value);
    public int realmGet$isMulti();
    public void realmSet$isMulti(int value);
    public int realmGet$isMultiLevel();
    public void realmSet$isMultiLevel(int value);
    public int realmGet$is_Blue();
    public void realmSet$is_Blue(int value);
    public int realmGet$is_Green();
    public void realmSet$is_Green(int value);
    public int realmGet$is_Red();
    public void realmSet$is_Red(int value);
    /**
     * Each sensor reading is stored as a String value and a String scale: temperature, humidity,
     * luminance, thermostat temperature and ch4. Callers receive text, not a number, and unlike
     * the int fields these can be null.
     */
    public String realmGet$temperature_scale();
    public void realmSet$temperature_scale(String value);
    public String realmGet$temperature_str();
    public void realmSet$temperature_str(String value);
    public String realmGet$humidity_scale();
    public void realmSet$humidity_scale(String value);
    public String realmGet$humidity_str();
    public void realmSet$humidity_str(String value);
    public String realmGet$luminance_scale();
    public void realmSet$luminance_scale(String value);
    public String realmGet$luminance_str();
    public void realmSet$luminance_str(String value);
    public String realmGet$temperature_scale_Thermostat();
    public void realmSet$temperature_scale_Thermostat(String value);
    public String realmGet$temperature_str_Thermostat();
    public void realmSet$temperature_str_Thermostat(String value);
    /**
     * action_cmd_Status_list and event_cmd_Status_list both hold SceneCmdClass elements, so one
     * class carries command status for both the action side and the event side.
     */
    public RealmList<SceneCmdClass> realmGet$action_cmd_Status_list();
    public void realmSet$action_cmd_Status_list(RealmList<SceneCmdClass> value);
    public RealmList<SceneCmdClass> realmGet$event_cmd_Status_list();
    public void realmSet$event_cmd_Status_list(RealmList<SceneCmdClass> value);
    public String realmGet$support_sensor();
    public void realmSet$support_sensor(String value);
    public int realmGet$support_sensor_type();
    public void realmSet$support_sensor_type(int value);
    public int realmGet$support_other_type();
    public void realmSet$support_other_type(int value);
    public int realmGet$support_notification_type();
    public void realmSet$support_notification_type(int value);
    public int realmGet$support_switch_type();
    public void realmSet$support_switch_type(int value);
    public int realmGet$disable();
    public void realmSet$disable(int value);
    public int realmGet$num_cmds();
    public void realmSet$num_cmds(int value);
    public int realmGet$num_action();
    public void realmSet$num_action(int value);
    public int realmGet$num_event();
    public void realmSet$num_event(int value);
    public int realmGet$time_weekday_flag();
    public void realmSet$time_weekday_flag(int value);
    public int realmGet$fanPower();
    public void realmSet$fanPower(int value);
    public int realmGet$airStatus();
    public void realmSet$airStatus(int value);
    public String realmGet$ch4_str();
    public void realmSet$ch4_str(String value);
    public String realmGet$ch4_scale();
    public void realmSet$ch4_scale(String value);
    public int realmGet$schedule_method();
    public void realmSet$schedule_method(int value);
    /**
     * Only curtain_support, alarm_switch, switch_support and color_increase are boolean. Flag-like
     * fields such as disable, isMulti, is_Red and colorful_power_on_off_status are int, so they
     * are not limited to two values.
     */
    public boolean realmGet$curtain_support();
    public void realmSet$curtain_support(boolean value);
    public boolean realmGet$alarm_switch();
    public void realmSet$alarm_switch(boolean value);
    public boolean realmGet$switch_support();
    public void realmSet$switch_support(boolean value);
    public int realmGet$colorful_power_on_off_status();
    public void realmSet$colorful_power_on_off_status(int value);
    public boolean realmGet$color_increase();
    public void realmSet$color_increase(boolean value);
    public int realmGet$houseMode();
    public void realmSet$houseMode(int value);
}
