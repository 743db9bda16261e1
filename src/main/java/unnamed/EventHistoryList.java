/*
 * Turns event records from a gateway's event-history view model into display rows
 * (TimestampedLogEntry) and filters those rows by text. reload fetches the filtered events, sends
 * each record down one branch by its category flags (camera, device, room, scene, door lock) and
 * fills each row's label, state text (extra), detail and icon (index). describeEvent and
 * getEventStateText map numeric type and subType codes to string and drawable resource IDs. Node
 * lookups for device icons go through deviceInfoCache, which reload and describeEvent share. items
 * holds every built row and filteredItems the matching subset; applyFilter rebuilds that subset,
 * and reload reapplies it once the rows are rebuilt.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.GatewayEventHistoryViewModel;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class EventHistoryList {

    /**
     * Used for resources and, in the room branch of reload, for the "unassigned" label; it must be
     * non-null before the constructor reads its resources.
     */
    public Context context;
    /**
     * Taken from context once in the constructor; every label and state string in this class is
     * resolved through it.
     */
    public Resources resources;
    /**
     * Replaced as a whole by reload with whatever the view model returns, which may be null; the
     * rows are built from this list.
     */
    public ArrayList<EventHistoryData.EventRecord> events = new ArrayList<>();
    /**
     * Every row built by the last reload, in the order of the events that produced them; records
     * that produce no row leave no gap.
     */
    public ArrayList<TimestampedLogEntry> items = new ArrayList<>();
    /**
     * Subset of items matching filterText; both applyFilter and reload clear it before refilling,
     * and it stays empty while no filter text is set.
     */
    public ArrayList<TimestampedLogEntry> filteredItems = new ArrayList<>();
    /**
     * Lower-cased copy of the last applyFilter argument; an empty value means no filter, so reload
     * skips refiltering.
     */
    public String filterText = "";
    public GatewayEventHistoryViewModel viewModel;
    /**
     * Passed to every view model lookup (device, room, scene and camera), so all names and nodes
     * come from this one gateway.
     */
    public String gatewayId;
    /**
     * Maps an event's device index to the node found by viewModel.findDevice, so repeated events
     * for one device reuse it. Lookups test get() == null, so a device that is not found is stored
     * as null and fetched again on the next event. Nothing here clears the map, so entries survive
     * later reload calls.
     */
    public HashMap<Integer, ZWaveNode> deviceInfoCache = new HashMap<>();

    /**
     * Returns the localized label for an event type and may also set item.index as a side
     * effect. Unknown types return an empty string and leave the icon as the item was built. Type
     * 39 sets only the icon and returns "".
     */
    public String describeEvent(int type, TimestampedLogEntry item, EventHistoryData.EventRecord event) {
        // Stays empty for any type without a case below, for example 0 or 48, and the empty string
        // is what the caller gets.
        String text  = "";

        // item arrives with a default icon set by reload; cases that assign item.index overwrite
        // it, and cases that don't keep the default. Several cases read event.subType or
        // event.index as well, so one type can give different icons.
        switch (type) {
            case 1:
                text = resources.getString(R.string.system_start);
                break;
            case 12:
                text = resources.getString(R.string.pir_sensor);
                break;
            case 11:
                text = resources.getString(R.string.temperature_sensor);
                break;
            case 13:
                text = resources.getString(R.string.motion_detector);
                break;
            case 14:
                text = resources.getString(R.string.sound_detector);
                break;
            case 15:
                item.index = R.drawable.zwave_scene_list_email;
                text = resources.getString(R.string.schedule_sendemail);
                break;
            case 16:
                text = resources.getString(R.string.firmware_upgrade);
                break;
            case 4:
                item.index = R.drawable.playback_event_online_user;
                // For this type event.index carries a viewer count: 1 or less picks the singular
                // label and 2 or more the plural. reload then puts the count in front, so index 3
                // gives "3 " plus the plural label.
                if(1 < event.index){
                    text = resources.getString(R.string.viewers_online);
                }else{
                    text = resources.getString(R.string.viewer_online);
                }
                break;
            case 7:
                item.index = R.drawable.new_home_playback_icon_dropbox;
                text = resources.getString(R.string.dropbox_record);
                break;
            case 5:
                item.index = R.drawable.new_home_sd_icon_dropbox;
                text = resources.getString(R.string.info_sdCard_record);
                break;
            case 6:
                item.index = R.drawable.new_home_nas_icon_dropbox;
                text = resources.getString(R.string.info_nas_record);
                break;
            case 8:
                item.index = R.drawable.new_home_sd_icon_dropbox;
                text = resources.getString(R.string.conmenu_get_sd_card_playback);
                break;
            case 9:
                item.index = R.drawable.new_home_nas_icon_dropbox;
                text = resources.getString(R.string.nas_playback);
                break;
            case 10:
                item.index = R.drawable.zwave_scene_list_camera_alarm;
                text = resources.getString(R.string.schedule_schedule_speaker_alarm);
                break;
            case 50:
                item.index = R.drawable.playback_event_formatsd;
                text = resources.getString(R.string.sd_card_format);
                break;
            case 2:
                text = resources.getString(R.string.normal_reboot);
                break;
            case 3:
                text = resources.getString(R.string.abnormal_reboot);
                break;
            case 51:
                item.index = R.drawable.camera_partol_eventlog;
                text = resources.getString(R.string.has_been_changed);
                break;
            case 49:
                text = resources.getString(R.string.show_house_mode_history);
                // Only house modes 1, 2 and 4 change the icon; any other subType keeps the icon
                // the row was built with.
                if (event.subType == 1) {
                    item.index = R.drawable.modehome;
                } else if (event.subType == 2) {
                    item.index = R.drawable.modesleep;
                } else if (event.subType == 4) {
                    item.index = R.drawable.modeaway;
                }
                break;
            case 17:
                text = resources.getString(R.string.zwave_device_color_bulb);
                item.index = R.drawable.zwave_scene_list_colorful;
                break;
            case 18:
                text = resources.getString(R.string.zwave_device_door_lock);
                // SubTypes 6 and 11 give the closed-door icon and every other subType the
                // open-door icon.
                if (6 != event.subType && 11 != event.subType) {
                    item.index = R.drawable.zwave_scene_list_door_open;
                } else {
                    item.index = R.drawable.zwave_scene_list_door_close;
                }
                break;
            case 19:
                text = resources.getString(R.string.zwave_device_switch);
                // Fills the cache on first use for this device index; the same lookup appears in
                // case 20 and in reload.
                if (deviceInfoCache.get(event.index) == null) {
                    deviceInfoCache.put(event.index, viewModel.findDevice(event.index, gatewayId));
                }
                ZWaveNode deviceInfo = deviceInfoCache.get(event.index);
                if (deviceInfo != null) {
                    boolean isOn = (6 == event.subType);
                    int deviceCommandSize = deviceInfo.cmd_Status_list.size();
                    // stays 0 when no command status matches
                    int switchIcon = 0;
                    // Every status entry that carries one of the flags below overwrites
                    // switchIcon, so the last such entry in the list decides. Within one entry the
                    // flags are tested in order: multichannel, wall, switch, colorful, curtain,
                    // door lock, buzzer. Example: entries [switch, colorful] with subType 6 end on
                    // the colorful-on icon.
                    for(int index = 0; index < deviceCommandSize; index++){
                        ZWaveNode.CmdStatus deviceCommandInfo = deviceInfo.cmd_Status_list.get(index);
                        if (deviceCommandInfo.support_multichannal_switch > 0) {
                            if (isOn) {
                                switchIcon = R.drawable.zwave_scene_list_wall_on;
                            } else {
                                switchIcon = R.drawable.zwave_scene_list_wall_off;
                            }
                        } else if (deviceCommandInfo.support_wall_switch > 0) {
                            if (isOn) {
                                switchIcon = R.drawable.water_valve_on_scene;
                            } else {
                                switchIcon = R.drawable.water_valve_off_scene;
                            }
                        } else if (deviceCommandInfo.support_switch > 0) {
                            // Scans the whole status list, not just the current entry, so a garage
                            // flag on any entry switches a plain switch to the basic-set icons.
                            boolean hasGarage = false;
                            for(ZWaveNode.CmdStatus cmdStatus: deviceInfo.cmd_Status_list) {
                                if (1 == cmdStatus.support_garage) {
                                    hasGarage = true;
                                    break;
                                }
                            }
                            if (hasGarage) {
                                if (isOn) {
                                    switchIcon = R.drawable.basicset_on_scene;
                                } else {
                                    switchIcon = R.drawable.basicset_off_scene;
                                }
                            } else {
                                if (isOn) {
                                    switchIcon = R.drawable.zwave_scene_list_power_plug_on;
                                } else {
                                    switchIcon = R.drawable.zwave_scene_list_power_plug_off;
                                }
                            }
                        } else if (deviceCommandInfo.support_colorful > 0) {
                            if (isOn) {
                                switchIcon = R.drawable.zwave_scene_list_colorful;
                            } else {
                                switchIcon = R.drawable.zwave_scene_list_colorful_off;
                            }
                        } else if (deviceCommandInfo.support_curtain > 0) {
                            if (isOn) {
                                switchIcon = R.drawable.zwave_scene_list_curtain_open;
                            } else {
                                switchIcon = R.drawable.zwave_scene_list_curtain_close;
                            }
                        } else if (deviceCommandInfo.support_door_lock > 0) {
                            if (isOn) {
                                switchIcon = R.drawable.zwave_scene_list_door_open;
                            } else {
                                switchIcon = R.drawable.zwave_scene_list_door_close;
                            }
                        } else if (deviceCommandInfo.support_buzzer > 0) {
                            if (isOn) {
                                switchIcon = R.drawable.zwave_scene_list_sensor_alarm_on;
                            } else {
                                switchIcon = R.drawable.scene_buzzer_d;
                            }
                        }
                    }
                    // Runs only when a node was found; when the lookup gave null, the icon set
                    // before this call stays in place.
                    item.index = switchIcon;
                }
                break;
            case 20:
                // Flags for the dimmer case; they all stay false when no node is found, which
                // leads to the plain dimmer icons below.
                boolean isColorful = false, isBuzzer = false, isCurtain = false, isGatewayIcon=false;

                text = resources.getString(R.string.dimmer_control);
                if (deviceInfoCache.get(event.index) == null) {
                    deviceInfoCache.put(event.index, viewModel.findDevice(event.index, gatewayId));
                }
                ZWaveNode deviceInfoDimmer = deviceInfoCache.get(event.index);
                if (deviceInfoDimmer != null) {
                    // Stops at the first entry whose colorful, curtain or buzzer flag is exactly
                    // 1, and colorful wins within one entry. Unlike case 19, values other than 1
                    // are ignored here.
                    for (ZWaveNode.CmdStatus status : deviceInfoDimmer.cmd_Status_list) {
                        if (1 == status.support_colorful) {
                            isColorful = true;
                            isCurtain = false;
                            isBuzzer = false;
                            break;
                        }
                        if (1 == status.support_curtain) {
                            isColorful = false;
                            isCurtain = true;
                            isBuzzer = false;
                            break;
                        } else if (1 == status.support_buzzer) {
                            isColorful = false;
                            isCurtain = false;
                            isBuzzer = true;
                            break;
                        }
                    }
                    // Compares enum ordinals, so the result matches an equality test on the device
                    // type itself.
                    if(deviceInfoDimmer.device_type.ordinal() == DeviceType.ABUS_GATEWAY.ordinal()) {
                        isGatewayIcon = true;
                    }
                }

                // SubType 6 picks the "on" icon and any other subType the "off" icon; in both the
                // priority is colorful, curtain, buzzer, gateway, then plain dimmer.
                if (6 == event.subType) {
                    if (isColorful)
                        item.index = R.drawable.zwave_scene_list_colorful;
                    else if (isCurtain)
                        item.index = R.drawable.zwave_scene_list_curtain_open;
                    else if (isBuzzer)
                        item.index = R.drawable.zwave_scene_list_sensor_alarm_on;
                    else if(isGatewayIcon)
                        item.index = R.drawable.abus_gateway_icon_arm;
                    else
                        item.index = R.drawable.zwave_scene_list_dimmer_on;
                } else {
                    if (isColorful)
                        item.index = R.drawable.zwave_scene_list_colorful_off;
                    else if (isCurtain)
                        item.index = R.drawable.zwave_scene_list_curtain_close;
                    else if (isBuzzer)
                        item.index = R.drawable.scene_buzzer_d;
                    else if(isGatewayIcon)
                        item.index = R.drawable.abus_gateway_icon_disarm;
                    else
                        item.index = R.drawable.zwave_scene_list_dimmer_off;
                }
                break;
            case 21:
                text = resources.getString(R.string.zwave_device_general_purpose);
                item.index = R.drawable.sensorc_on;
                break;
            case 22:
                text = resources.getString(R.string.zwave_device_smoke);
                item.index = R.drawable.zwave_scene_list_smoke_on;
                break;
            case 23:
                text = resources.getString(R.string.zwave_device_co);
                item.index = R.drawable.scene_co_on;
                break;
            case 24:
                text = resources.getString(R.string.zwave_device_co2);
                item.index = R.drawable.playback_event_camera;
                break;
            case 25:
                text = resources.getString(R.string.zwave_device_heat);
                item.index = R.drawable.playback_event_camera;
                break;
            case 26:
                text = resources.getString(R.string.zwave_device_water);
                if (6 == event.subType) {
                    item.index = R.drawable.zwave_scene_list_flooded;
                } else {
                    item.index = R.drawable.housenoflooding_scene;
                }
                break;
            case 27:
                text = resources.getString(R.string.zwave_device_freeze);
                item.index = R.drawable.playback_event_camera;
                break;
            case 28:
                text = resources.getString(R.string.zwave_device_tamper);
                item.index = R.drawable.tamper_on_scene;
                new StringBuilder().append(text).append(" ").append(getEventStateText(event)).toString();
                break;
            case 29:
                text = resources.getString(R.string.zwave_device_aux);
                item.index = R.drawable.playback_event_camera;
                break;
            case 30:
                text = resources.getString(R.string.zwave_device_door_window);
                if (6 == event.subType) {
                    item.index = R.drawable.zwave_scene_list_window_open;
                } else {
                    item.index = R.drawable.zwave_scene_list_window_close;
                }
                new StringBuilder().append(text).append(" ").append(getEventStateText(event)).toString();
                break;
            case 31:
                text = resources.getString(R.string.zwave_device_tilt);
                item.index = R.drawable.playback_event_camera;
                break;
            case 32:
                text = resources.getString(R.string.zwave_device_motion);
                item.index = R.drawable.zwave_scene_list_trigger;
                new StringBuilder().append(text).append(" ").append(getEventStateText(event)).toString();
                break;
            case 34:
                text = resources.getString(R.string.zwave_device_intrusion);
                item.index = R.drawable.zwave_scene_list_trigger;
                new StringBuilder().append(text).append(" ").append(getEventStateText(event)).toString();
                break;
            case 33:
                text = resources.getString(R.string.zwave_device_glass_break);
                item.index = R.drawable.zwave_scene_list_glass_trigger;
                break;
            case 35:
                text = resources.getString(R.string.zwave_device_temperature);
                item.index = R.drawable.zwave_scene_list_trigger;
                new StringBuilder().append(text).append(" ").append(getEventStateText(event)).toString();
                break;
            case 36:
                text = resources.getString(R.string.zwave_device_luminance);
                item.index = R.drawable.zwave_scene_list_trigger;
                new StringBuilder().append(text).append(" ").append(getEventStateText(event)).toString();
                break;

            case 37:
                text = resources.getString(R.string.zwave_device_power);
                item.index = R.drawable.zwave_scene_list_trigger;
                new StringBuilder().append(text).append(" ").append(getEventStateText(event)).toString();
                break;
            
            case 38:
                text = resources.getString(R.string.zwave_device_humidity);
                item.index = R.drawable.zwave_scene_list_trigger;
                new StringBuilder().append(text).append(" ").append(getEventStateText(event)).toString();
                break;

            case 39:
                item.index = R.drawable.playback_event_camera;
                break;

            case 47:
                text = resources.getString(R.string.zwave_device_panic);
                item.index = R.drawable.panic_on_scene;
                break;

            case 40:
                text = resources.getString(R.string.zwave_device_gas_meter);
                item.index = R.drawable.playback_event_camera;
                break;
            case 41:
                text = resources.getString(R.string.zwave_device_water_meter);
                // Same rule as the water sensor: subType 6 shows the flooded icon and anything
                // else the not-flooded one.
                if (event.subType == 6)
                    item.index = R.drawable.zwave_scene_list_flooded;
                else
                    item.index = R.drawable.housenoflooding_scene;
                break;
            // Types 42 and 43 share one label and icon; 44 uses the same label with a different
            // icon.
            case 42:
            case 43:
                text = resources.getString(R.string.zwave_device_thermostat);
                item.index = R.drawable.airconditioner_scene;
                break;
            case 44:
                text = resources.getString(R.string.zwave_device_thermostat);
                item.index = R.drawable.thermostat_c_scene;
                break;
            case 45:
                text = resources.getString(R.string.zwave_device_barrier);
                if (6 == event.subType) {
                    item.index = R.drawable.garage_door_open_scene;
                } else {
                    item.index = R.drawable.garage_door_close_scene;
                }
                break;
            case 46:
                text = resources.getString(R.string.zwave_specific_remote_control);
                item.index = R.drawable.remote_scene;
                break;
        }

        return text;
    }

    /**
     * Returns the localized state word for a record, taken from event.subType. House-mode records
     * (type 49) have their own three-entry table; all other types share one table, where some
     * states ask the view model about the device. Unlisted subTypes return an empty string with no
     * resource lookup.
     */
    public final String getEventStateText(EventHistoryData.EventRecord event) {

        int state = event.subType;
        int id;

        // For type 49 only subTypes 1, 2 and 4 are known; anything else, for example 3, returns
        // "".
        if (event.type == 49) {
            switch (state) {
                case 1:
                    id = R.string.show_house_mode_history_home;
                    break;
                case 2:
                    id = R.string.show_house_mode_history_sleep;
                    break;
                case 4:
                    id = R.string.show_house_mode_history_away;
                    break;
                default:
                    return "";
            }
        } else {
            switch (state) {
            case 10:
                id = R.string.push_alarmed;
                break;
            case 6:
                // Order matters: a device that hasCmdClass accepts reads as locked even when
                // isNodeOfType would also hold. Type 30 forces the open wording when the
                // command-class test fails, even if isNodeOfType is false. Example: type 30,
                // subType 6, hasCmdClass false gives the "open" string.
                if (this.viewModel.hasCmdClass(this.gatewayId, event)) {
                    id = R.string.locked;
                } else if (this.viewModel.isNodeOfType(this.gatewayId, event) || event.type == 30) {
                    id = R.string.open;
                } else {
                    id = R.string.on;
                }
                break;
            case 7:
                // Mirror of subType 6 with the unlocked, close and off strings, checked in the
                // same order.
                if (this.viewModel.hasCmdClass(this.gatewayId, event)) {
                    id = R.string.unlocked;
                } else if (this.viewModel.isNodeOfType(this.gatewayId, event) || event.type == 30) {
                    id = R.string.close;
                } else {
                    id = R.string.off;
                }
                break;
            // SubTypes 11 and 12 use only the command-class test; there is no open/close wording
            // for them.
            case 11:
                if (this.viewModel.hasCmdClass(this.gatewayId, event)) {
                    id = R.string.user_lock;
                } else {
                    id = R.string.user_on;
                }
                break;
            case 12:
                if (this.viewModel.hasCmdClass(this.gatewayId, event)) {
                    id = R.string.user_unlock;
                } else {
                    id = R.string.user_off;
                }
                break;
            case 13:
                id = R.string.user_remove;
                break;
            case 14:
                id = R.string.system_remove;
                break;
            case 3:
                id = R.string.scene_triggered;
                break;
            case 8:
                id = R.string.failed;
                break;
            case 5:
                id = R.string.stopped;
                break;
            case 4:
                id = R.string.started;
                break;
            case 9:
                id = R.string.excuted;
                break;
            case 1:
                id = R.string.armed;
                break;
            case 2:
                id = R.string.disarmed;
                break;
                default:
                    return "";
            }
        }

        // Each branch that did not return early has set id, so this is the single resource lookup
        // for every non-empty result.
        return this.resources.getString(id);
    }

    /**
     * Rebuilds filteredItems from items for the given text, matching case-insensitively on label
     * and extra. text must be non-null because it is lower-cased at once, and each item's label,
     * extra, timestamp and detail must be non-null to be tested.
     */
    public void applyFilter(String text) {

        String matcher, stateMatcher;
        // Cleared first so repeated calls replace the subset instead of adding to it.
        this.filteredItems.clear();
        this.filterText = text.toLowerCase();

        if (this.filterText != null) {
            for (TimestampedLogEntry item: this.items) {
                matcher = item.label.toLowerCase();
                stateMatcher = item.extra.toLowerCase();
                // label and extra are lower-cased before matching, but timestamp and detail are
                // compared as stored, so only their lower-case characters can match. Example:
                // filter "Open" becomes "open" and matches an extra of "Open". An empty filter is
                // contained in every string, so every item is copied.
                if (matcher.contains(this.filterText) || stateMatcher.contains(this.filterText) || item.timestamp.contains(filterText) || item.detail.contains(filterText)) {
                    this.filteredItems.add(item);
                }
            }
        }
    }

    /**
     * Rebuilds items, and filteredItems when a filter is set, from the view model's current
     * filtered events. Call it after the constructor and whenever the event set changes; it reuses
     * deviceInfoCache across calls.
     */
    public void reload() {

        this.items.clear();
        this.filteredItems.clear();
        // When this returns null both lists stay empty and the filter is not reapplied.
        this.events = this.viewModel.getFilteredEvents();

        if (this.events != null) {

            for (EventHistoryData.EventRecord event: this.events) {

                // The flags are tested in this order, so a record with more than one flag is
                // handled by the first matching branch only; a record with none of them produces
                // no row.
                if (event.isCamera) {

                    // Camera rows start with the generic camera icon, which describeEvent may
                    // replace. Every camera record is added, even when its description is empty.
                    TimestampedLogEntry item = new TimestampedLogEntry(EventItemType.CAMERA, event.time, R.drawable.playback_event_camera);
                    String description = this.describeEvent(event.type, item, event);
                    // Puts the viewer count from event.index in front, e.g. index 2 gives "2 "
                    // plus the plural label.
                    if(4 == event.type){
                        description = event.index + " " + description;
                    }
                    // Replaces the description entirely; event.index is zero-based here, so index
                    // 0 shows as "NO.1".
                    if(51 == event.type){
                        description = (this.resources.getString(R.string.pan_tilt_preset_point)+" NO."+(event.index + 1)+ " " + this.resources.getString(R.string.pan_tilt_preset_point_is_changed));
                    }
                    // For record types 5, 6 and 7 with subType 4, event.index names the trigger
                    // source; indexes 11 to 14 pick its name and any other index leaves dtl empty,
                    // so the description is unchanged.
                    if ((5 == event.type || 6 == event.type || 7 == event.type)
                            && event.subType == 4) {

                        String dtl = "";
                        switch (event.index) {
                            case 11:
                                dtl = ViewHelper.newBuilderFrom("").append(this.resources.getString(R.string.temperature_device)).toString();
                                break;
                            case 12:
                                dtl = ViewHelper.newBuilderFrom("").append(this.resources.getString(R.string.event_trigger_pir)).toString();
                                break;
                            case 13:
                                dtl = ViewHelper.newBuilderFrom("").append(this.resources.getString(R.string.motion)).toString();
                                break;
                            case 14:
                                dtl = ViewHelper.newBuilderFrom("").append(this.resources.getString(R.string.sound_sensor)).toString();
                                break;
                        }
                        // Adds the separator pieces and the "triggered" word only when a source
                        // was found, so an unknown source adds nothing. Example: type 5, subType
                        // 4, index 13 appends the motion name and the triggered string.
                        if (!dtl.equals("")) {
                            dtl = ViewHelper.newBuilderThreeStrings(" / ", dtl, " ").append(this.resources.getString(R.string.push_triggered)).toString();
                        }
                        description = ViewHelper.newBuilderFrom(description).append(dtl).toString();
                    }
                    // The state word goes into extra and the composed description into label;
                    // applyFilter matches on both.
                    String imageText = getEventStateText(event);
                    item.label = description;
                    item.extra = imageText;
                    this.items.add(item);

                } else if (event.isDevice) {

                    // Device rows use the device name as the label; an empty name means no row is
                    // added for this record.
                    TimestampedLogEntry item = new TimestampedLogEntry(EventItemType.DEVICE, event.time, R.drawable.zwave_info_scene_list);
                    item.label = this.viewModel.getDeviceName(event.index, this.gatewayId);

                    if (!item.label.isEmpty()) {

                        // Only the icon side effect is used here; the returned label is dropped,
                        // so the row keeps the device name.
                        this.describeEvent(event.type, item, event);
                        String imageText = getEventStateText(event);
                        item.extra = imageText;

                        // SubType 10 maps to the alarmed state in getEventStateText; for these
                        // rows the icon is rebuilt from the node's current command statuses,
                        // replacing the icon describeEvent chose.
                        if (10 == event.subType) {
                            if (deviceInfoCache.get(event.index) == null) {
                                deviceInfoCache.put(event.index, viewModel.findDevice(event.index, gatewayId));
                            }
                            ZWaveNode device = deviceInfoCache.get(event.index);
                            if (device != null) {

                                // -1 while no on/off status has been seen
                                int onStatus = -1;
                                boolean isDimmer = false, isColorful = false, isSingleSwitch = false;
                                boolean isBuzzer = false, isCurtain = false, isDoorLock = false;

                                int size = device.cmd_Status_list.size();
                                // Nodes with a switch type take the actuator path; all others take
                                // the sensor path at the else branch below.
                                if (device.support_switch_type > 0) {
                                    // The kind flags build up over all entries and are never
                                    // reset, so one node can be both a single switch and colorful.
                                    // onStatus becomes 1 once any entry reports a status above 0.
                                    for (int i = 0; i < size; i++) {
                                        ZWaveNode.CmdStatus cmdStatus = device.cmd_Status_list.get(i);
                                        int matchedIndex = -1;
                                        if (cmdStatus.support_switch > 0) {
                                            matchedIndex = i;
                                            isSingleSwitch = true;
                                            if (cmdStatus.support_multilevel_switch > 0) {
                                                isDimmer = true;
                                            }
                                        } else if (cmdStatus.support_colorful > 0) {
                                            isColorful = true;
                                            matchedIndex = i;
                                        } else if (cmdStatus.support_curtain > 0) {
                                            isCurtain = true;
                                            matchedIndex = i;
                                        } else if (cmdStatus.support_door_lock > 0) {
                                            isDoorLock = true;
                                            matchedIndex = i;
                                        } else if (cmdStatus.support_buzzer > 0) {
                                            isBuzzer = true;
                                            matchedIndex = i;
                                        }
                                        if (cmdStatus.cmd_on_off_status > 0) {
                                            onStatus = 1;
                                        }
                                        // Once the colorful flag is set, each later matched entry
                                        // reads the first command-class-38 entry and takes its
                                        // status, or 0, as onStatus.
                                        if (-1 != matchedIndex && isColorful) {
                                            int deviceCommandSizeSwitch = device.cmd_Status_list.size();
                                            for (int i2 = 0; i2 < deviceCommandSizeSwitch; i2++) {
                                                ZWaveNode.CmdStatus infSwitch = device.cmd_Status_list.get(i2);
                                                if (38 == infSwitch.cmd_class) {
                                                    onStatus = infSwitch.cmd_on_off_status > 0 ? infSwitch.cmd_on_off_status : 0;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // Icon priority: switch with color, switch with dimmer, plain
                                    // switch, curtain, door lock, buzzer, then a generic switch
                                    // icon when nothing matched.
                                    int index = -1;
                                    if (isSingleSwitch && isColorful) {
                                        if (onStatus > 0)
                                            index = R.drawable.zwave_colorful_info;
                                        else
                                            index = R.drawable.zwave_colorful_info_off;
                                    } else if (isSingleSwitch && isDimmer) {
                                        if (onStatus > 0)
                                            index = R.drawable.zwave_dimmer_info_on;
                                        else
                                            index = R.drawable.zwave_dimmer_info_off;
                                    } else if (isSingleSwitch) {
                                        // A plain switch with support_other_type equal to 1 uses
                                        // the wall icons; any other value uses the power-plug
                                        // icons.
                                        if (1 == device.support_other_type) {
                                            if (onStatus > 0)
                                                index =  R.drawable.zwave_wall_on_scene_list;
                                            else
                                                index =  R.drawable.zwave_wall_off_scene_list;
                                        } else {
                                            if (onStatus > 0)
                                                index =  R.drawable.zwave_info_icon_switch_power_plug_on;
                                            else
                                                index =  R.drawable.zwave_info_icon_switch_power_plug_off;
                                        }
                                    } else if (isCurtain) {
                                        if (onStatus > 0)
                                            index =  R.drawable.zwave_curtain_on_info;
                                        else
                                            index =  R.drawable.zwave_curtain_off_info;
                                    } else if (isDoorLock) {
                                        // For door locks a positive status selects the closed icon
                                        // and anything else the open icon.
                                        if (onStatus > 0)
                                            index =  R.drawable.zwave_door_close_scene_list;
                                        else
                                            index =  R.drawable.zwave_door_open_scene_list;
                                    } else if (isBuzzer) {
                                        if (onStatus < 0)
                                            index =  R.drawable.zwave_info_icon_buzzer_open;
                                        else
                                            index =  R.drawable.zwave_info_icon_buzzer_idle;
                                    } else {
                                        index =  R.drawable.zwave_info_icon_switch;
                                    }
                                    item.index = index;
                                } else {
                                    // Sensor path: -1 marks "not reported"; each matching entry
                                    // overwrites its value, so the last smoke or humidity entry
                                    // wins.
                                    int smokeStatus = -1;
                                    int humidityStatus = -1;
                                    for (int j = 0; j < size; j++) {
                                        ZWaveNode.CmdStatus cmdStatus = device.cmd_Status_list.get(j);
                                        if (cmdStatus.support_smoke > 0) {
                                            smokeStatus = cmdStatus.cmd_on_off_status;
                                        } else if (cmdStatus.support_humidity > 0) {
                                            humidityStatus = cmdStatus.cmd_on_off_status;
                                        }
                                    }
                                    int index;
                                    // Smoke is checked before humidity, so smoke status 0 gives
                                    // the smoke-off icon even when a humidity value exists; with
                                    // neither, the generic sensor icon is used.
                                    if (-1 < smokeStatus) {
                                        if (smokeStatus > 0)
                                            index =  R.drawable.zwave_smoke_on_info;
                                        else
                                            index =  R.drawable.zwave_smoke_off_info;
                                    } else if (-1 < humidityStatus) {
                                        if (humidityStatus > 0)
                                            index =  R.drawable.zwave_flooded_info;
                                        else
                                            index =  R.drawable.zwave_unflooded_info;
                                    } else
                                        index =  R.drawable.zwave_info_icon_sensor;
                                    item.index = index;
                                }
                            }
                        }

                        // Runs after the subType-10 block, so for remote-control events (type 46)
                        // this icon wins over anything set earlier.
                        if (event.type == 46) {
                            if (deviceInfoCache.get(event.index) == null) {
                                deviceInfoCache.put(event.index, viewModel.findDevice(event.index, gatewayId));
                            }
                            ZWaveNode device = deviceInfoCache.get(event.index);
                            if (device != null) {
                                // Only the first entry with command class 91 is used; the inner
                                // break leaves the loop. Scene-control values 2, 3 and 4 get
                                // specific icons and any other value the generic remote icon.
                                for (ZWaveNode.CmdStatus cmdStatus: device.cmd_Status_list) {
                                    if (cmdStatus.cmd_class == 91) {
                                        switch (cmdStatus.support_scene_control) {
                                            case 2:
                                                item.index = R.drawable.sceneremote_scene_button;
                                                break;
                                            case 3:
                                                item.index = R.drawable.sceneremote_scene_swipe_d4;
                                                break;
                                            case 4:
                                                item.index = R.drawable.sceneremote_scene_keypad;
                                                break;
                                            default:
                                                item.index = R.drawable.sceneremote_scene;
                                                break;
                                        }
                                        break;
                                    }
                                }
                            }
                        }

                        // Added only after all icon work is done, and only for devices with a
                        // non-empty name.
                        this.items.add(item);
                    }

                } else if (event.isRoom) {

                    TimestampedLogEntry item = new TimestampedLogEntry(EventItemType.ROOM, event.time, R.drawable.playback_event_room);
                    int roomIndex = event.index;
                    // Room index 0 always shows the unassigned label; other rooms take their name
                    // from the view model and are added even when that name is empty.
                    item.label = (roomIndex == 0) ? context.getResources().getString(R.string.unassigned) : this.viewModel.getRoomName(roomIndex, this.gatewayId);
                    item.extra = getEventStateText(event);
                    this.items.add(item);

                } else if (event.isScene) {

                    TimestampedLogEntry item = new TimestampedLogEntry(EventItemType.SCENE, event.time, R.drawable.playback_event_if);
                    // Unlike rooms, scenes with an empty name are skipped, so deleted or unknown
                    // scenes produce no row.
                    item.label = this.viewModel.getSceneName(event.index, this.gatewayId);

                    if (!item.label.isEmpty()) {
                        String imageText = getEventStateText(event);
                        item.extra = imageText;
                        this.items.add(item);
                    }

                } else if (event.isDoorLock) {

                    TimestampedLogEntry item = new TimestampedLogEntry(EventItemType.DOOR_LOCK, event.time, R.drawable.zwave_info_scene_list);
                    // Door-lock rows show the device name as label and the action text as detail,
                    // not in extra.
                    item.label = this.viewModel.getDeviceName(event.index, this.gatewayId);

                    if (!item.label.isEmpty()) {

                        // Stays empty when the type or subType matches no case, and the check at
                        // the end then drops the row.
                        StringBuilder text = new StringBuilder();
                        switch (event.type)
                        {
                            case 22:
                                if (event.subType == 1) {
                                    text.append(this.resources.getString(R.string.unlocked_manually));
                                    item.index = R.drawable.zwave_scene_list_locked_manually;
                                } else if (event.subType == 2) {
                                    text.append(this.resources.getString(R.string.unlocked_by_button));
                                    item.index = R.drawable.zwave_scene_list_unlocked_by_button;
                                }
                                break;
                            case 21:
                                if (event.subType == 1) {
                                    text.append(this.resources.getString(R.string.locked_manually));
                                    item.index = R.drawable.zwave_scene_list_locked_manually;
                                } else if (event.subType == 3) {
                                    text.append(this.resources.getString(R.string.locked_by_button));
                                    item.index = R.drawable.zwave_scene_list_unlocked_by_button;
                                }
                                break;
                            case 19:
                                // SubType 251 is the master code; 1 to 30 name a user PIN slot
                                // whose number is appended, e.g. subType 7 gives the PIN string
                                // followed by "7".
                                if (event.subType == 251) {
                                    text.append(this.resources.getString(R.string.unlocked_by_master_code));
                                    item.index = R.drawable.zwave_scene_list_unlocked_by_user_pin;
                                } else if (event.subType >= 1 && event.subType <= 30) {
                                    text.append(this.resources.getString(R.string.unlocked_by_user_pin));
                                    text.append(event.subType);

                                    // When the camera's function bits report user-account support,
                                    // the first account whose code index matches the slot adds its
                                    // name in parentheses.
                                    if (FunctionBitsUtil.supportsUserAccounts(viewModel.findCamera(gatewayId).getFunction_bits())) {
                                        for (Object account : viewModel.findCamera(gatewayId).realmGet$userAccountList()) {
                                            UserAccountInfo infoAccount = (UserAccountInfo) account;
                                            // Masks the stored code index to its low 8 bits before
                                            // comparing, so an index of 263 compares as 7.
                                            if ((infoAccount.getUser_code_index() & 0xff) == event.subType) {
                                                text.append(ViewHelper.newBuilderFrom("(").append(infoAccount.getUserName()).append(")").toString());
                                                break;
                                            }
                                        }
                                    }
                                    item.index = R.drawable.zwave_scene_list_unlocked_by_user_pin;
                                }
                                break;
                            case 24:
                                if (event.subType == 1) {
                                    text.append(this.resources.getString(R.string.locked_by_app));
                                    item.index = R.drawable.zwave_scene_list_unlocked_by_app;
                                }
                                break;
                            case 25:
                                if (event.subType == 1) {
                                    text.append(this.resources.getString(R.string.unlocked_by_app));
                                    item.index = R.drawable.zwave_scene_list_unlocked_by_app;
                                }
                                break;
                            case 144:
                                if (event.subType >= 1 && event.subType <= 30) {
                                    text.append(this.resources.getString(R.string.unlocked_by_card));
                                    text.append(event.subType);
                                    item.index = R.drawable.zwave_scene_list_unlocked_by_card;
                                }
                                break;
                            case 145:
                                if (event.subType >= 1 && event.subType <= 30) {
                                    text.append(this.resources.getString(R.string.unlocked_by_fingerprint));
                                    text.append(event.subType);
                                    item.index = R.drawable.zwave_scene_list_unlocked_by_fingerprint;
                                }
                                break;
                            case 161:
                                if (event.subType == 3) {
                                    text.append(this.resources.getString(R.string.break_in_alarm));
                                }
                                // For these two types the icon is set whatever the subType, but
                                // the row is kept only when the subType adds text.
                                item.index = R.drawable.zwave_scene_list_break_in_alarm;
                                break;
                            case 167:
                                if (event.subType == 1) {
                                    text.append(this.resources.getString(R.string.lowbattery));
                                }
                                item.index = R.drawable.zwave_scene_list_low_battery;
                                break;
                            case 27:
                                if (event.subType == 1) {
                                    text.append(this.resources.getString(R.string.relocked_automatically));
                                    item.index = R.drawable.zwave_scene_list_relocked_automatically;
                                }
                                break;
                        }

                        item.detail = text.toString();
                        // A door-lock row is added only when some case wrote text into detail.
                        if (item.detail.length() > 0) this.items.add(item);
                    }
                }
            }

            // Reapplies the stored filter so filteredItems matches the new items; with an empty
            // filter it is left empty, as cleared above.
            if (this.filterText != null && !this.filterText.equals("")) {
                this.applyFilter(this.filterText);
            }
        }
    }

    /**
     * Stores the collaborators and reads resources from context, which must be non-null. No rows
     * are built here; items and filteredItems stay empty until reload runs.
     */
    public EventHistoryList(Context context, GatewayEventHistoryViewModel viewModel, String gatewayId) {
        this.context = context;
        this.viewModel = viewModel;
        this.gatewayId = gatewayId;
        this.resources = this.context.getResources();
    }
}
