/*
 * Declares accessor pairs for a hotkey's stored fields: a RealmList of HotkeyActionInfo, a String
 * name, a byte added_function and thirteen int fields, with one getter and one setter for each of
 * the sixteen. The action list and the action_count integer are separate members, and nothing
 * declared here keeps the count in step with the list's size.
 */
package io.realm;

import com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo;

public interface com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface {
    RealmList<HotkeyActionInfo> realmGet$actionList();

    int realmGet$action_count();

    /**
     * Declared as a byte, unlike the other numeric members here, which are int.
     */
    byte realmGet$added_function();

    int realmGet$backgroundColor();

    int realmGet$disabled();

    int realmGet$end_time();

    int realmGet$event_count();

    int realmGet$hotkeyID();

    String realmGet$hotkeyName();

    int realmGet$houseMode();

    int realmGet$order();

    int realmGet$reserved();

    int realmGet$schedule_method();

    int realmGet$start_time();

    int realmGet$time_weekday_flag();

    int realmGet$triggerStatus();

    /**
     * Takes a whole RealmList, so callers replace the list rather than adding to it through this
     * setter.
     */
    void realmSet$actionList(RealmList<HotkeyActionInfo> actionList);

    void realmSet$action_count(int value);

    void realmSet$added_function(byte value);

    void realmSet$backgroundColor(int value);

    void realmSet$disabled(int value);

    void realmSet$end_time(int value);

    void realmSet$event_count(int value);

    void realmSet$hotkeyID(int value);

    void realmSet$hotkeyName(String hotkeyName);

    void realmSet$houseMode(int value);

    void realmSet$order(int value);

    void realmSet$reserved(int value);

    void realmSet$schedule_method(int value);

    void realmSet$start_time(int value);

    void realmSet$time_weekday_flag(int value);

    void realmSet$triggerStatus(int value);
}
