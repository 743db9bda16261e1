package io.realm;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.ZwavePushInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.device.DevicePushInfo;
import com.cydenex.viewmodel.models.group.GroupInfo;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class com_cydenex_viewmodel_models_CameraInfoRealmProxy extends CameraInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface {

    /**
     * Builds or updates a CameraInfo from a JSON object. Only keys present in the JSON are
     * written, so absent keys leave a matched row's fields unchanged. A key with an explicit null
     * clears a nullable field, and throws for a primitive one. When update is true, an existing
     * row with the same camId is reused. Otherwise a new row is always created, and a duplicate
     * key is left for the Realm layer to reject.
     */
    public static CameraInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The capacity of 9 matches the nine relationship keys that can be added below. Adding a
        // relationship field means adding another check and raising this number.
        final List<String> excludeFields = new ArrayList<String>(9);
        com_cydenex_viewmodel_models_CameraInfoRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(CameraInfo.class);
            // camId is the primary key column. The lookup below depends on this column, so
            // renaming or retyping the key breaks matching.
            long pkColumnIndex = ((CameraInfoColumnInfo)realm.getSchema().getColumnInfo(CameraInfo.class)).camIdIndex;
            long rowIndex = -1L;
            // A JSON null camId matches the row whose key is null. This keeps the lookup
            // consistent with createObjectInternal below, which accepts a null key.
            if (json.isNull("camId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("camId"));
            }
            // A result of -1 means no row has this key, so obj stays null and the creation branch
            // runs.
            if (rowIndex != -1L) {
                // The proxy constructor picks up its row and schema from this thread-local
                // context, so the context must be set before the constructor call.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CameraInfo.class), false, Collections.<String> emptyList());
                    obj = new com_cydenex_viewmodel_models_CameraInfoRealmProxy();
                } finally {
                    // Clearing in finally stops a failed construction from leaving a stale row on
                    // this thread. A stale row would otherwise attach itself to the next proxy
                    // built here.
                    objectContext.clear();
                }
            }
        }
        // This branch is reached when update is false, or when no row matched the key.
        if (obj == null) {
            // Relationship fields present in the JSON are excluded from default initialisation
            // because they are filled from the JSON further down. Fields that are absent keep
            // their defaults.
            if (json.has("hotkeyList")) {
                excludeFields.add("hotkeyList");
            }
            if (json.has("userAccountList")) {
                excludeFields.add("userAccountList");
            }
            if (json.has("deviceInfoList")) {
                excludeFields.add("deviceInfoList");
            }
            if (json.has("roomInfoList")) {
                excludeFields.add("roomInfoList");
            }
            if (json.has("sceneInfoList")) {
                excludeFields.add("sceneInfoList");
            }
            if (json.has("zwavePushInfoList")) {
                excludeFields.add("zwavePushInfoList");
            }
            if (json.has("groupInfoList")) {
                excludeFields.add("groupInfoList");
            }
            // The key spelling must match the model field name exactly, or this relationship is
            // silently skipped.
            if (json.has("deviccePushInfoList")) {
                excludeFields.add("deviccePushInfoList");
            }
            if (json.has("defaultCameraInfo")) {
                excludeFields.add("defaultCameraInfo");
            }
            // A new row needs its key at creation time. When an existing row was matched, camId is
            // never rewritten, because the key of a stored row stays fixed.
            if (json.has("camId")) {
                if (json.isNull("camId")) {
                    obj = (com_cydenex_viewmodel_models_CameraInfoRealmProxy) realm.createObjectInternal(CameraInfo.class, null, true, excludeFields);
                } else {
                    obj = (com_cydenex_viewmodel_models_CameraInfoRealmProxy) realm.createObjectInternal(CameraInfo.class, json.getString("camId"), true, excludeFields);
                }
            } else {
                // Without camId there is no way to create the object, so the whole call fails
                // before any field is written.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'camId'.");
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("homeId")) {
            if (json.isNull("homeId")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$homeId(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$homeId((String) json.getString("homeId"));
            }
        }
        if (json.has("password")) {
            if (json.isNull("password")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$password(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$password((String) json.getString("password"));
            }
        }
        if (json.has("save_account")) {
            if (json.isNull("save_account")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$save_account(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$save_account((String) json.getString("save_account"));
            }
        }
        if (json.has("save_password")) {
            if (json.isNull("save_password")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$save_password(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$save_password((String) json.getString("save_password"));
            }
        }
        if (json.has("registerId")) {
            if (json.isNull("registerId")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$registerId(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$registerId((String) json.getString("registerId"));
            }
        }
        if (json.has("registerFCMId")) {
            if (json.isNull("registerFCMId")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$registerFCMId(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$registerFCMId((String) json.getString("registerFCMId"));
            }
        }
        // Primitive int fields reject JSON null. Fields assigned before the throw stay applied to
        // the managed object, so callers rely on the enclosing transaction to discard a partial
        // write.
        if (json.has("save_admin")) {
            if (json.isNull("save_admin")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'save_admin' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$save_admin((int) json.getInt("save_admin"));
            }
        }
        if (json.has("push_event")) {
            if (json.isNull("push_event")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'push_event' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$push_event((int) json.getInt("push_event"));
            }
        }
        if (json.has("support_sdCard")) {
            if (json.isNull("support_sdCard")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'support_sdCard' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_sdCard((int) json.getInt("support_sdCard"));
            }
        }
        if (json.has("support_speaker")) {
            if (json.isNull("support_speaker")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'support_speaker' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_speaker((int) json.getInt("support_speaker"));
            }
        }
        if (json.has("speaker_volume")) {
            if (json.isNull("speaker_volume")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'speaker_volume' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$speaker_volume((int) json.getInt("speaker_volume"));
            }
        }
        if (json.has("support_night_mode")) {
            if (json.isNull("support_night_mode")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'support_night_mode' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_night_mode((int) json.getInt("support_night_mode"));
            }
        }
        if (json.has("mute_status")) {
            if (json.isNull("mute_status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mute_status' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$mute_status((int) json.getInt("mute_status"));
            }
        }
        if (json.has("live_on_off_status")) {
            if (json.isNull("live_on_off_status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'live_on_off_status' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$live_on_off_status((int) json.getInt("live_on_off_status"));
            }
        }
        if (json.has("support_temperature")) {
            if (json.isNull("support_temperature")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'support_temperature' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_temperature((int) json.getInt("support_temperature"));
            }
        }
        if (json.has("support_zwave")) {
            if (json.isNull("support_zwave")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'support_zwave' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_zwave((int) json.getInt("support_zwave"));
            }
        }
        if (json.has("updateIcon")) {
            if (json.isNull("updateIcon")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updateIcon' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$updateIcon((int) json.getInt("updateIcon"));
            }
        }
        if (json.has("path")) {
            if (json.isNull("path")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$path(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$path((String) json.getString("path"));
            }
        }
        if (json.has("streamingType")) {
            if (json.isNull("streamingType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'streamingType' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$streamingType((int) json.getInt("streamingType"));
            }
        }
        if (json.has("model_id")) {
            if (json.isNull("model_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'model_id' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$model_id((int) json.getInt("model_id"));
            }
        }
        if (json.has("function_version")) {
            if (json.isNull("function_version")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'function_version' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$function_version((int) json.getInt("function_version"));
            }
        }
        if (json.has("function_usage")) {
            if (json.isNull("function_usage")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'function_usage' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$function_usage((int) json.getInt("function_usage"));
            }
        }
        // A null value clears the stored bytes. A string value is converted to bytes by
        // JsonUtils.stringToBytes, so the JSON must carry the text form that helper expects.
        if (json.has("function_bits")) {
            if (json.isNull("function_bits")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$function_bits(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$function_bits((byte[]) JsonUtils.stringToBytes((String) json.getString("function_bits")));
            }
        }
        // The int is narrowed to a byte, so only the low 8 bits are kept. For example, 300 is
        // stored as 44 and 255 is stored as -1.
        if (json.has("camColor")) {
            if (json.isNull("camColor")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'camColor' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$camColor((byte) json.getInt("camColor"));
            }
        }
        if (json.has("firmware_version")) {
            if (json.isNull("firmware_version")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'firmware_version' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$firmware_version((int) json.getInt("firmware_version"));
            }
        }
        if (json.has("config_version")) {
            if (json.isNull("config_version")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'config_version' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$config_version((int) json.getInt("config_version"));
            }
        }
        if (json.has("clientModelID")) {
            if (json.isNull("clientModelID")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$clientModelID(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$clientModelID((String) json.getString("clientModelID"));
            }
        }
        if (json.has("push_resend_status")) {
            if (json.isNull("push_resend_status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'push_resend_status' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$push_resend_status((int) json.getInt("push_resend_status"));
            }
        }
        if (json.has("support_sd_card_delete")) {
            if (json.isNull("support_sd_card_delete")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'support_sd_card_delete' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_sd_card_delete((int) json.getInt("support_sd_card_delete"));
            }
        }
        if (json.has("support_DropBox")) {
            if (json.isNull("support_DropBox")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'support_DropBox' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_DropBox((int) json.getInt("support_DropBox"));
            }
        }
        if (json.has("support_1280_800")) {
            if (json.isNull("support_1280_800")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'support_1280_800' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_1280_800((int) json.getInt("support_1280_800"));
            }
        }
        if (json.has("temperature_scale_is_Celsius")) {
            if (json.isNull("temperature_scale_is_Celsius")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'temperature_scale_is_Celsius' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$temperature_scale_is_Celsius((int) json.getInt("temperature_scale_is_Celsius"));
            }
        }
        if (json.has("is_use_gallery")) {
            if (json.isNull("is_use_gallery")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_use_gallery' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$is_use_gallery((int) json.getInt("is_use_gallery"));
            }
        }
        if (json.has("home_alarm_status")) {
            if (json.isNull("home_alarm_status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'home_alarm_status' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$home_alarm_status((int) json.getInt("home_alarm_status"));
            }
        }
        if (json.has("action_auto_upgrade")) {
            if (json.isNull("action_auto_upgrade")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'action_auto_upgrade' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$action_auto_upgrade((int) json.getInt("action_auto_upgrade"));
            }
        }
        if (json.has("isPrivacy")) {
            if (json.isNull("isPrivacy")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isPrivacy' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$isPrivacy((int) json.getInt("isPrivacy"));
            }
        }
        if (json.has("support_schedule_v2")) {
            if (json.isNull("support_schedule_v2")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'support_schedule_v2' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_schedule_v2((int) json.getInt("support_schedule_v2"));
            }
        }
        if (json.has("houseModeType")) {
            if (json.isNull("houseModeType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'houseModeType' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$houseModeType((int) json.getInt("houseModeType"));
            }
        }
        if (json.has("totalNodeCount")) {
            if (json.isNull("totalNodeCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'totalNodeCount' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$totalNodeCount((int) json.getInt("totalNodeCount"));
            }
        }
        if (json.has("totalRoomCount")) {
            if (json.isNull("totalRoomCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'totalRoomCount' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$totalRoomCount((int) json.getInt("totalRoomCount"));
            }
        }
        if (json.has("totalSceneCount")) {
            if (json.isNull("totalSceneCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'totalSceneCount' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$totalSceneCount((int) json.getInt("totalSceneCount"));
            }
        }
        // A JSON null clears the whole link list. An array replaces the contents: the list is
        // emptied first, then refilled in array order. An empty array therefore leaves the list
        // empty.
        if (json.has("hotkeyList")) {
            if (json.isNull("hotkeyList")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$hotkeyList(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$hotkeyList().clear();
                // Each element is created or updated through its own proxy with the same update
                // flag. If an element fails, elements already added stay in the list. With update
                // true, repeated keys in the array resolve to the same row and are added once per
                // occurrence.
                JSONArray array = json.getJSONArray("hotkeyList");
                for (int i = 0; i < array.length(); i++) {
                    HotkeyInfo item = com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$hotkeyList().add(item);
                }
            }
        }
        if (json.has("userAccountList")) {
            if (json.isNull("userAccountList")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$userAccountList(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$userAccountList().clear();
                // Follows the same replace-in-order rule as hotkeyList, and the same update flag
                // is passed to each element.
                JSONArray array = json.getJSONArray("userAccountList");
                for (int i = 0; i < array.length(); i++) {
                    UserAccountInfo item = com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$userAccountList().add(item);
                }
            }
        }
        if (json.has("deviceInfoList")) {
            if (json.isNull("deviceInfoList")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$deviceInfoList(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$deviceInfoList().clear();
                // Follows the same replace-in-order rule as hotkeyList, and the same update flag
                // is passed to each element.
                JSONArray array = json.getJSONArray("deviceInfoList");
                for (int i = 0; i < array.length(); i++) {
                    DeviceInfo item = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$deviceInfoList().add(item);
                }
            }
        }
        if (json.has("roomInfoList")) {
            if (json.isNull("roomInfoList")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$roomInfoList(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$roomInfoList().clear();
                // Follows the same replace-in-order rule as hotkeyList, and the same update flag
                // is passed to each element.
                JSONArray array = json.getJSONArray("roomInfoList");
                for (int i = 0; i < array.length(); i++) {
                    RoomInfo item = com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$roomInfoList().add(item);
                }
            }
        }
        if (json.has("sceneInfoList")) {
            if (json.isNull("sceneInfoList")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$sceneInfoList(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$sceneInfoList().clear();
                // Follows the same replace-in-order rule as hotkeyList, and the same update flag
                // is passed to each element.
                JSONArray array = json.getJSONArray("sceneInfoList");
                for (int i = 0; i < array.length(); i++) {
                    SceneInfo item = com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$sceneInfoList().add(item);
                }
            }
        }
        if (json.has("zwavePushInfoList")) {
            if (json.isNull("zwavePushInfoList")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$zwavePushInfoList(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$zwavePushInfoList().clear();
                // Follows the same replace-in-order rule as hotkeyList, and the same update flag
                // is passed to each element.
                JSONArray array = json.getJSONArray("zwavePushInfoList");
                for (int i = 0; i < array.length(); i++) {
                    ZwavePushInfo item = com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$zwavePushInfoList().add(item);
                }
            }
        }
        if (json.has("groupInfoList")) {
            if (json.isNull("groupInfoList")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$groupInfoList(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$groupInfoList().clear();
                // Follows the same replace-in-order rule as hotkeyList, and the same update flag
                // is passed to each element.
                JSONArray array = json.getJSONArray("groupInfoList");
                for (int i = 0; i < array.length(); i++) {
                    GroupInfo item = com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$groupInfoList().add(item);
                }
            }
        }
        if (json.has("deviccePushInfoList")) {
            if (json.isNull("deviccePushInfoList")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$deviccePushInfoList(null);
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$deviccePushInfoList().clear();
                // Follows the same replace-in-order rule as hotkeyList, and the same update flag
                // is passed to each element.
                JSONArray array = json.getJSONArray("deviccePushInfoList");
                for (int i = 0; i < array.length(); i++) {
                    DevicePushInfo item = com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$deviccePushInfoList().add(item);
                }
            }
        }
        if (json.has("defaultCameraInfo")) {
            if (json.isNull("defaultCameraInfo")) {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$defaultCameraInfo(null);
            } else {
                // This recurses into the same method, so the nested object must carry its own
                // camId or the call throws. With update true, a nested camId equal to an existing
                // row's key reuses that row, which may be the row being filled here. Each nesting
                // level adds one stack frame.
                CameraInfo defaultCameraInfoObj = com_cydenex_viewmodel_models_CameraInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("defaultCameraInfo"), update);
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$defaultCameraInfo(defaultCameraInfoObj);
            }
        }
        if (json.has("currentAuthority")) {
            if (json.isNull("currentAuthority")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'currentAuthority' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$currentAuthority((int) json.getInt("currentAuthority"));
            }
        }
        if (json.has("indexPosition")) {
            if (json.isNull("indexPosition")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'indexPosition' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$indexPosition((int) json.getInt("indexPosition"));
            }
        }
        if (json.has("sdCardStatus")) {
            if (json.isNull("sdCardStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sdCardStatus' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$sdCardStatus((int) json.getInt("sdCardStatus"));
            }
        }
        if (json.has("nasStatus")) {
            if (json.isNull("nasStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'nasStatus' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$nasStatus((int) json.getInt("nasStatus"));
            }
        }
        if (json.has("isRingEnable")) {
            if (json.isNull("isRingEnable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isRingEnable' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$isRingEnable((int) json.getInt("isRingEnable"));
            }
        }
        if (json.has("isNeedToFWUpgrade")) {
            if (json.isNull("isNeedToFWUpgrade")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isNeedToFWUpgrade' to null.");
            } else {
                ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$isNeedToFWUpgrade((int) json.getInt("isNeedToFWUpgrade"));
            }
        }
        // The returned object is always managed: it is either the reused row or the newly created
        // one, never null.
        return obj;
    }
}
