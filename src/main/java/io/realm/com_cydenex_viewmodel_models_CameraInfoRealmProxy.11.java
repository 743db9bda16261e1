package io.realm;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.ZwavePushInfo;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;
import io.realm.internal.OsList;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

/**
 * This proxy backs a managed CameraInfo. Every getter and setter goes through the row held in
 * proxyState, using column indexes from columnInfo.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_CameraInfoRealmProxy extends com.cydenex.viewmodel.models.CameraInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface {

    /**
     * The column indexes for each field. These must match the table schema that the row belongs
     * to.
     */
    public CameraInfoColumnInfo columnInfo;
    /**
     * Holds the Realm, the row and the construction flags that each accessor checks.
     */
    public ProxyState<CameraInfo> proxyState;

    @Override
    public void realmSet$speaker_volume(int value) {
        // Once the object is built, the write goes straight to the row and fails if the Realm is
        // closed or invalid. During construction, the value is written only as a default, through
        // the table.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            // The int value is widened to long, so every int fits without loss.
            proxyState.getRow$realm().setLong(columnInfo.speaker_volumeIndex, value);
            return;
        }

        // While the object is under construction, the value is stored only if default values are
        // accepted. Otherwise the call does nothing.
        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            // The final true flag marks this write as a default value.
            row.getTable().setLong(columnInfo.speaker_volumeIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$streamingType(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.streamingTypeIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.streamingTypeIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$support_1280_800(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.support_1280_800Index, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_1280_800Index, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$support_DropBox(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.support_DropBoxIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_DropBoxIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$support_night_mode(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.support_night_modeIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_night_modeIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$support_schedule_v2(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.support_schedule_v2Index, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_schedule_v2Index, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$support_sdCard(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.support_sdCardIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_sdCardIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$support_sd_card_delete(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.support_sd_card_deleteIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_sd_card_deleteIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$support_speaker(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.support_speakerIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_speakerIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$support_temperature(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.support_temperatureIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_temperatureIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$support_zwave(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.support_zwaveIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_zwaveIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$temperature_scale_is_Celsius(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.temperature_scale_is_CelsiusIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.temperature_scale_is_CelsiusIndex, row.getIndex(), value, true);
        }
    }

    /**
     * The count is stored exactly as it is given. Nothing here checks it against the length of any
     * list.
     */
    @Override
    public void realmSet$totalNodeCount(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.totalNodeCountIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.totalNodeCountIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$totalRoomCount(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.totalRoomCountIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.totalRoomCountIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$totalSceneCount(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.totalSceneCountIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.totalSceneCountIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$updateIcon(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.updateIconIndex, value);
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.updateIconIndex, row.getIndex(), value, true);
        }
    }

    /**
     * A null value clears the stored list. Any other value replaces the stored links so that they
     * match the given order.
     */
    @Override
    public void realmSet$userAccountList(RealmList<UserAccountInfo> value) {
        if (proxyState.isUnderConstruction()) {
            // While the object is being built, a list field is written only when default values
            // are accepted. Otherwise the setter does nothing.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field named in the exclude set is skipped during construction, so the stored list
            // keeps whatever it already holds.
            if (proxyState.getExcludeFields$realm().contains("userAccountList")) {
                return;
            }
            // An unmanaged list is rebuilt element by element before it is written. Items that are
            // already managed, and null items, are kept as they are; every other item is copied
            // into this Realm first, so the loop below only ever sees objects that have a row.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                // The caller's list is kept only as the source of the copy. The parameter is then
                // pointed at the new list, so the caller's list and its unmanaged items are left
                // unchanged.
                final RealmList<UserAccountInfo> original = value;
                value = new RealmList<UserAccountInfo>();
                for (UserAccountInfo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // From here the write goes to the stored row, both after construction and for a list
        // accepted during construction, so the Realm must still be valid.
        proxyState.getRealm$realm().checkIfValid();
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.userAccountListIndex);
        // A null value counts as zero objects. The null check in the next condition still sends it
        // to the clear branch, so null empties the stored list, even when the stored list is
        // already empty.
        int objects = (value == null) ? 0 : value.size();
        // When the lengths differ, the stored list is rebuilt from scratch. When they match, each
        // position is overwritten instead. For example, a stored list of 3 links set to a new list
        // of 3 takes three setRow calls and no removals.
        if (value == null || objects != modelList.size()) {
            modelList.removeAll();
            if (value == null) {
                return;
            }
            // The count is read again here because the first read treated null as 0, and null has
            // already returned above.
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each element must be a valid object of this same Realm before its row index is
                // linked. A failure partway through leaves the earlier links already written and
                // the list already cleared.
                proxyState.checkValidObject(linkedObject);
                // Only the target's row index is stored, so the list holds links to rows and never
                // copies of the objects.
                modelList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Same length: overwrite each row in place.
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * A null value clears the stored list. Any other value replaces the stored links so that they
     * match the given order.
     */
    @Override
    public void realmSet$zwavePushInfoList(RealmList<ZwavePushInfo> value) {
        if (proxyState.isUnderConstruction()) {
            // During construction this field is written only when default values are accepted and
            // the field is not in the exclude set.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("zwavePushInfoList")) {
                return;
            }
            // This mirrors the userAccountList setter: unmanaged items are copied into the Realm,
            // while managed and null items are kept as they are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ZwavePushInfo> original = value;
                value = new RealmList<ZwavePushInfo>();
                for (ZwavePushInfo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.zwavePushInfoListIndex);
        // Null counts as zero objects and clears the stored link list below.
        int objects = (value == null) ? 0 : value.size();
        // When the lengths differ, the links are cleared and appended again. When they are equal,
        // they are replaced in place by position.
        if (value == null || objects != modelList.size()) {
            modelList.removeAll();
            if (value == null) {
                return;
            }
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Every linked object must be a valid object of this Realm. Clearing has already
                // happened by the time a bad element throws.
                proxyState.checkValidObject(linkedObject);
                modelList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Same length: overwrite each row in place.
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String toString() {
        // A deleted object, or one whose Realm has been closed, prints a fixed marker instead of
        // having its fields read, since reading them would fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CameraInfo = proxy[");
        stringBuilder.append("{camId:");
        // Nullable fields print the word null instead of failing.
        stringBuilder.append(realmGet$camId() != null ? realmGet$camId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{homeId:");
        stringBuilder.append(realmGet$homeId() != null ? realmGet$homeId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{password:");
        stringBuilder.append(realmGet$password() != null ? realmGet$password() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{save_account:");
        stringBuilder.append(realmGet$save_account() != null ? realmGet$save_account() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{save_password:");
        stringBuilder.append(realmGet$save_password() != null ? realmGet$save_password() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{registerId:");
        stringBuilder.append(realmGet$registerId() != null ? realmGet$registerId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{registerFCMId:");
        stringBuilder.append(realmGet$registerFCMId() != null ? realmGet$registerFCMId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{save_admin:");
        stringBuilder.append(realmGet$save_admin());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{push_event:");
        stringBuilder.append(realmGet$push_event());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_sdCard:");
        stringBuilder.append(realmGet$support_sdCard());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_speaker:");
        stringBuilder.append(realmGet$support_speaker());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{speaker_volume:");
        stringBuilder.append(realmGet$speaker_volume());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_night_mode:");
        stringBuilder.append(realmGet$support_night_mode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mute_status:");
        stringBuilder.append(realmGet$mute_status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{live_on_off_status:");
        stringBuilder.append(realmGet$live_on_off_status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_temperature:");
        stringBuilder.append(realmGet$support_temperature());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_zwave:");
        stringBuilder.append(realmGet$support_zwave());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateIcon:");
        stringBuilder.append(realmGet$updateIcon());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{path:");
        stringBuilder.append(realmGet$path() != null ? realmGet$path() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{streamingType:");
        stringBuilder.append(realmGet$streamingType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{model_id:");
        stringBuilder.append(realmGet$model_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{function_version:");
        stringBuilder.append(realmGet$function_version());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{function_usage:");
        stringBuilder.append(realmGet$function_usage());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{function_bits:");
        // The cast to Object lets the two branches share a type, so append takes the object
        // overload.
        stringBuilder.append(realmGet$function_bits() != null ? (Object) realmGet$function_bits() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{camColor:");
        stringBuilder.append(realmGet$camColor());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firmware_version:");
        stringBuilder.append(realmGet$firmware_version());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{config_version:");
        stringBuilder.append(realmGet$config_version());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clientModelID:");
        stringBuilder.append(realmGet$clientModelID() != null ? realmGet$clientModelID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{push_resend_status:");
        stringBuilder.append(realmGet$push_resend_status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_sd_card_delete:");
        stringBuilder.append(realmGet$support_sd_card_delete());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_DropBox:");
        stringBuilder.append(realmGet$support_DropBox());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_1280_800:");
        stringBuilder.append(realmGet$support_1280_800());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temperature_scale_is_Celsius:");
        stringBuilder.append(realmGet$temperature_scale_is_Celsius());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_use_gallery:");
        stringBuilder.append(realmGet$is_use_gallery());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{home_alarm_status:");
        stringBuilder.append(realmGet$home_alarm_status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{action_auto_upgrade:");
        stringBuilder.append(realmGet$action_auto_upgrade());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPrivacy:");
        stringBuilder.append(realmGet$isPrivacy());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_schedule_v2:");
        stringBuilder.append(realmGet$support_schedule_v2());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{houseModeType:");
        stringBuilder.append(realmGet$houseModeType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalNodeCount:");
        stringBuilder.append(realmGet$totalNodeCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalRoomCount:");
        stringBuilder.append(realmGet$totalRoomCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalSceneCount:");
        stringBuilder.append(realmGet$totalSceneCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hotkeyList:");
        // List fields print only their element count, never their contents. These calls assume
        // that list getters do not return null.
        stringBuilder.append("RealmList<HotkeyInfo>[").append(realmGet$hotkeyList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userAccountList:");
        stringBuilder.append("RealmList<UserAccountInfo>[").append(realmGet$userAccountList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deviceInfoList:");
        stringBuilder.append("RealmList<DeviceInfo>[").append(realmGet$deviceInfoList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{roomInfoList:");
        stringBuilder.append("RealmList<RoomInfo>[").append(realmGet$roomInfoList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sceneInfoList:");
        stringBuilder.append("RealmList<SceneInfo>[").append(realmGet$sceneInfoList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zwavePushInfoList:");
        stringBuilder.append("RealmList<ZwavePushInfo>[").append(realmGet$zwavePushInfoList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupInfoList:");
        stringBuilder.append("RealmList<GroupInfo>[").append(realmGet$groupInfoList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deviccePushInfoList:");
        stringBuilder.append("RealmList<DevicePushInfo>[").append(realmGet$deviccePushInfoList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultCameraInfo:");
        // A linked object prints only its class name or null, which avoids recursing into the
        // linked object.
        stringBuilder.append(realmGet$defaultCameraInfo() != null ? "CameraInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentAuthority:");
        stringBuilder.append(realmGet$currentAuthority());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{indexPosition:");
        stringBuilder.append(realmGet$indexPosition());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sdCardStatus:");
        stringBuilder.append(realmGet$sdCardStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nasStatus:");
        stringBuilder.append(realmGet$nasStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRingEnable:");
        stringBuilder.append(realmGet$isRingEnable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isNeedToFWUpgrade:");
        stringBuilder.append(realmGet$isNeedToFWUpgrade());
        stringBuilder.append("}");
        // The output takes the form "CameraInfo = proxy[{camId:…},{name:…},…]". Each field is
        // wrapped in braces, and the fields are separated by commas.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * This is the name of the backing class in the schema, which is shorter than the Java class
     * name.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CameraInfo";
    }

}
