package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.android.JsonUtils;

import unnamed.ViewHelper;

/**
 * Proxy for CameraInfo that adds JSON stream parsing and schema lookup. JSON keys are matched to
 * fields by exact, case-sensitive name.
 */
public class com_cydenex_viewmodel_models_CameraInfoRealmProxy extends com.cydenex.viewmodel.models.CameraInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface {

    /**
     * Built once when the class loads. The getter below returns this same instance on every call.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * JsonReader only exists from API level 11, so this annotation marks the API floor for the
     * streaming parser below.
     */
    @TargetApi(11)
    public static com.cydenex.viewmodel.models.CameraInfo createUsingJsonStream(Realm realm, JsonReader reader) throws java.io.IOException {
        // Plain instance used only as a holding area; callers get the copy returned by
        // copyToRealm, not this object.
        final com.cydenex.viewmodel.models.CameraInfo obj = new com.cydenex.viewmodel.models.CameraInfo();
        // The reader must be positioned at the start of an object. Any other token makes
        // beginObject throw.
        reader.beginObject();
        // Tracks whether the key name appeared at all, not whether its value was non-null.
        boolean foundPrimaryKey = false;
        while (reader.hasNext()) {
            // Keys may come in any order. If a key repeats, the later value overwrites the earlier
            // one. For a list field, a repeat replaces the whole list rather than appending to it.
            String name = reader.nextName();
            if (name.equals("camId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$camId((String) reader.nextString());
                } else {
                    // A JSON null must still be consumed so the reader moves past it; setting the
                    // field alone would leave the null token in place.
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$camId(null);
                }
                // Set for both a string and an explicit null, so {"camId": null} passes the check
                // after the loop.
                foundPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$name(null);
                }
            } else if (name.equals("homeId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$homeId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$homeId(null);
                }
            } else if (name.equals("password")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$password((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$password(null);
                }
            } else if (name.equals("save_account")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$save_account((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$save_account(null);
                }
            } else if (name.equals("save_password")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$save_password((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$save_password(null);
                }
            } else if (name.equals("registerId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$registerId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$registerId(null);
                }
            } else if (name.equals("registerFCMId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$registerFCMId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$registerFCMId(null);
                }
            } else if (name.equals("save_admin")) {
                // Primitive fields cannot hold null. A null value throws here before its token is
                // consumed, which aborts the whole object and nothing is stored.
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'save_admin' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$save_admin((int) reader.nextInt());
                }
            } else if (name.equals("push_event")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'push_event' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$push_event((int) reader.nextInt());
                }
            } else if (name.equals("support_sdCard")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'support_sdCard' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_sdCard((int) reader.nextInt());
                }
            } else if (name.equals("support_speaker")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'support_speaker' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_speaker((int) reader.nextInt());
                }
            } else if (name.equals("speaker_volume")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'speaker_volume' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$speaker_volume((int) reader.nextInt());
                }
            } else if (name.equals("support_night_mode")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'support_night_mode' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_night_mode((int) reader.nextInt());
                }
            } else if (name.equals("mute_status")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'mute_status' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$mute_status((int) reader.nextInt());
                }
            } else if (name.equals("live_on_off_status")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'live_on_off_status' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$live_on_off_status((int) reader.nextInt());
                }
            } else if (name.equals("support_temperature")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'support_temperature' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_temperature((int) reader.nextInt());
                }
            } else if (name.equals("support_zwave")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'support_zwave' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_zwave((int) reader.nextInt());
                }
            } else if (name.equals("updateIcon")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'updateIcon' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$updateIcon((int) reader.nextInt());
                }
            } else if (name.equals("path")) {
                // Nullable string fields follow the same rule as camId: an explicit null is
                // skipped and stored as null.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$path((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$path(null);
                }
            } else if (name.equals("streamingType")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'streamingType' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$streamingType((int) reader.nextInt());
                }
            } else if (name.equals("model_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'model_id' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$model_id((int) reader.nextInt());
                }
            } else if (name.equals("function_version")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'function_version' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$function_version((int) reader.nextInt());
                }
            } else if (name.equals("function_usage")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'function_usage' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$function_usage((int) reader.nextInt());
                }
            } else if (name.equals("function_bits")) {
                // The binary field travels as a string and is turned into bytes by
                // JsonUtils.stringToBytes. A null skips the conversion and stores null.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$function_bits(JsonUtils.stringToBytes((String) reader.nextString()));
                } else {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$function_bits(null);
                }
            } else if (name.equals("camColor")) {
                // Unlike the other primitive fields, this one is a byte.
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'camColor' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$camColor((byte) reader.nextInt());
                }
            } else if (name.equals("firmware_version")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'firmware_version' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$firmware_version((int) reader.nextInt());
                }
            } else if (name.equals("config_version")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'config_version' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$config_version((int) reader.nextInt());
                }
            } else if (name.equals("clientModelID")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$clientModelID((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$clientModelID(null);
                }
            } else if (name.equals("push_resend_status")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'push_resend_status' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$push_resend_status((int) reader.nextInt());
                }
            } else if (name.equals("support_sd_card_delete")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'support_sd_card_delete' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_sd_card_delete((int) reader.nextInt());
                }
            } else if (name.equals("support_DropBox")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'support_DropBox' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_DropBox((int) reader.nextInt());
                }
            } else if (name.equals("support_1280_800")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'support_1280_800' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_1280_800((int) reader.nextInt());
                }
            } else if (name.equals("temperature_scale_is_Celsius")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'temperature_scale_is_Celsius' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$temperature_scale_is_Celsius((int) reader.nextInt());
                }
            } else if (name.equals("is_use_gallery")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'is_use_gallery' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$is_use_gallery((int) reader.nextInt());
                }
            } else if (name.equals("home_alarm_status")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'home_alarm_status' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$home_alarm_status((int) reader.nextInt());
                }
            } else if (name.equals("action_auto_upgrade")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'action_auto_upgrade' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$action_auto_upgrade((int) reader.nextInt());
                }
            } else if (name.equals("isPrivacy")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'isPrivacy' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$isPrivacy((int) reader.nextInt());
                }
            } else if (name.equals("support_schedule_v2")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'support_schedule_v2' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$support_schedule_v2((int) reader.nextInt());
                }
            } else if (name.equals("houseModeType")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'houseModeType' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$houseModeType((int) reader.nextInt());
                }
            } else if (name.equals("totalNodeCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'totalNodeCount' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$totalNodeCount((int) reader.nextInt());
                }
            } else if (name.equals("totalRoomCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'totalRoomCount' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$totalRoomCount((int) reader.nextInt());
                }
            } else if (name.equals("totalSceneCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'totalSceneCount' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$totalSceneCount((int) reader.nextInt());
                }
            } else if (name.equals("hotkeyList")) {
                // For list fields an explicit null stores a null list. Any other value must be a
                // JSON array, or beginArray throws.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$hotkeyList(null);
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$hotkeyList(new RealmList<com.cydenex.viewmodel.models.hotkey.HotkeyInfo>());
                    // Each element must be an object in the form the element type's own parser
                    // expects.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each element is parsed by its own type's stream parser with the same
                        // Realm and reader, which leaves the reader after that element's closing
                        // brace.
                        com.cydenex.viewmodel.models.hotkey.HotkeyInfo item = com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$hotkeyList().add(item);
                    }
                    // Closes the array so the outer loop resumes at the next key of this object.
                    reader.endArray();
                }
            } else if (name.equals("userAccountList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$userAccountList(null);
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$userAccountList(new RealmList<com.cydenex.viewmodel.models.useraccount.UserAccountInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.cydenex.viewmodel.models.useraccount.UserAccountInfo item = com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$userAccountList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("deviceInfoList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$deviceInfoList(null);
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$deviceInfoList(new RealmList<com.cydenex.viewmodel.models.device.DeviceInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.cydenex.viewmodel.models.device.DeviceInfo item = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$deviceInfoList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("roomInfoList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$roomInfoList(null);
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$roomInfoList(new RealmList<com.cydenex.viewmodel.models.room.RoomInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.cydenex.viewmodel.models.room.RoomInfo item = com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$roomInfoList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("sceneInfoList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$sceneInfoList(null);
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$sceneInfoList(new RealmList<com.cydenex.viewmodel.models.scene.SceneInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.cydenex.viewmodel.models.scene.SceneInfo item = com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$sceneInfoList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("zwavePushInfoList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$zwavePushInfoList(null);
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$zwavePushInfoList(new RealmList<com.cydenex.viewmodel.models.ZwavePushInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.cydenex.viewmodel.models.ZwavePushInfo item = com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$zwavePushInfoList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("groupInfoList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$groupInfoList(null);
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$groupInfoList(new RealmList<com.cydenex.viewmodel.models.group.GroupInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.cydenex.viewmodel.models.group.GroupInfo item = com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$groupInfoList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("deviccePushInfoList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$deviccePushInfoList(null);
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$deviccePushInfoList(new RealmList<com.cydenex.viewmodel.models.device.DevicePushInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.cydenex.viewmodel.models.device.DevicePushInfo item = com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmGet$deviccePushInfoList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("defaultCameraInfo")) {
                // A null nested object is consumed and stored as a null link.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$defaultCameraInfo(null);
                } else {
                    // The nested object is parsed by this same method, so it must carry its own
                    // camId key or the whole parse fails. It is also copied into the Realm by the
                    // recursive call before the outer object is stored. Nesting depth is bounded
                    // only by the input.
                    com.cydenex.viewmodel.models.CameraInfo defaultCameraInfoObj = com_cydenex_viewmodel_models_CameraInfoRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$defaultCameraInfo(defaultCameraInfoObj);
                }
            } else if (name.equals("currentAuthority")) {
                // The remaining primitive fields follow the same rule: null throws, and any other
                // value must fit in an int.
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'currentAuthority' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$currentAuthority((int) reader.nextInt());
                }
            } else if (name.equals("indexPosition")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'indexPosition' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$indexPosition((int) reader.nextInt());
                }
            } else if (name.equals("sdCardStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'sdCardStatus' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$sdCardStatus((int) reader.nextInt());
                }
            } else if (name.equals("nasStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'nasStatus' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$nasStatus((int) reader.nextInt());
                }
            } else if (name.equals("isRingEnable")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'isRingEnable' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$isRingEnable((int) reader.nextInt());
                }
            } else if (name.equals("isNeedToFWUpgrade")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw ViewHelper.unexpectedJsonValue(reader, "Trying to set non-nullable field 'isNeedToFWUpgrade' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) obj).realmSet$isNeedToFWUpgrade((int) reader.nextInt());
                }
            } else {
                // Keys that match no field are skipped whole, including nested objects or arrays,
                // so extra keys in the input are ignored rather than rejected.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so that a caller reading an enclosing array or object stays
        // in step.
        reader.endObject();
        // The key check runs only after the whole object has been read. A missing camId is
        // reported even when every other field parsed, and nothing is stored.
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'camId'.");
        }
        // Stores the filled instance in the Realm and returns the managed result. The caller must
        // already have a write transaction open for this copy to succeed.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the schema description created when the class was loaded.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Name under which this model is known in the schema, without the package prefix.
     */
    public static String getSimpleClassName() {
        return "CameraInfo";
    }
}
