/*
 * Backs a CameraInfo object with a row in a Realm database. Each getter checks the Realm through
 * proxyState, then reads one column of the row using the column indexes held in columnInfo; each
 * setter writes one column back. The five RealmList fields cache list views of link-list columns,
 * so repeated getter calls return the same list. Setters take one of two paths: a direct row write
 * once the object exists, or a table-level write while proxyState reports the object under
 * construction. That second path is skipped unless default values are accepted, and it copies
 * unmanaged linked objects into the Realm before linking them.
 */
package io.realm;

import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import unnamed.ViewHelper;

public class com_cydenex_viewmodel_models_CameraInfoRealmProxy extends CameraInfo
        implements RealmObjectProxy, com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface {
    /**
     * Column indexes for every field. Getters and setters both look up their column here, so it
     * must be set before any accessor runs.
     */
    public CameraInfoColumnInfo columnInfo;
    /**
     * Filled on first use by realmGet$hotkeyList and reused afterwards; null means the list view
     * has not been built yet. The other RealmList fields below follow the same rule for their own
     * getters, and nothing in this class clears them once set.
     */
    public RealmList<com.cydenex.viewmodel.models.hotkey.HotkeyInfo> hotkeyListRealmList;
    /**
     * Holds the Realm and the row this object is bound to, plus the construction flags; nearly
     * every accessor reads it first.
     */
    public ProxyState<CameraInfo> proxyState;
    public RealmList<com.cydenex.viewmodel.models.room.RoomInfo> roomInfoListRealmList;
    public RealmList<com.cydenex.viewmodel.models.scene.SceneInfo> sceneInfoListRealmList;
    public RealmList<com.cydenex.viewmodel.models.useraccount.UserAccountInfo> userAccountListRealmList;
    public RealmList<com.cydenex.viewmodel.models.ZwavePushInfo> zwavePushInfoListRealmList;

    @Override
    public String realmGet$homeId() {
        // Throws through the Realm if it is closed or used from the wrong thread, before the row
        // is touched; every field getter starts with this check.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.homeIdIndex);
    }

    @Override
    public int realmGet$home_alarm_status() {
        proxyState.getRealm$realm().checkIfValid();
        // Integer columns are stored as long and narrowed with a cast, so a stored value outside
        // int range wraps instead of failing; for example, 4294967297 reads back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.home_alarm_statusIndex);
    }

    @Override
    public RealmList<com.cydenex.viewmodel.models.hotkey.HotkeyInfo> realmGet$hotkeyList() {
        // The validity check runs before the cache test, so even a cached list cannot be fetched
        // from an invalid Realm.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (hotkeyListRealmList != null) {
            return hotkeyListRealmList;
        }
        // Reached only on the first call. The OsList wraps this row's link-list column, and the
        // RealmList built on it is stored so later calls return the same instance.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.hotkeyListIndex);
        // The element class, the OsList and the Realm are passed together so elements come back as
        // HotkeyInfo objects of this Realm.
        hotkeyListRealmList = new RealmList<com.cydenex.viewmodel.models.hotkey.HotkeyInfo>(com.cydenex.viewmodel.models.hotkey.HotkeyInfo.class, osList, proxyState.getRealm$realm());
        return hotkeyListRealmList;
    }

    @Override
    public int realmGet$houseModeType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.houseModeTypeIndex);
    }

    @Override
    public int realmGet$indexPosition() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.indexPositionIndex);
    }

    @Override
    public int realmGet$isNeedToFWUpgrade() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isNeedToFWUpgradeIndex);
    }

    @Override
    public int realmGet$isPrivacy() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isPrivacyIndex);
    }

    @Override
    public int realmGet$isRingEnable() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isRingEnableIndex);
    }

    @Override
    public int realmGet$is_use_gallery() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_use_galleryIndex);
    }

    @Override
    public int realmGet$live_on_off_status() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.live_on_off_statusIndex);
    }

    @Override
    public int realmGet$model_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.model_idIndex);
    }

    @Override
    public int realmGet$mute_status() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.mute_statusIndex);
    }

    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    @Override
    public int realmGet$nasStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.nasStatusIndex);
    }

    @Override
    public String realmGet$password() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.passwordIndex);
    }

    @Override
    public String realmGet$path() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pathIndex);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Unlike the field getters, this does no validity check, so the binding can be inspected
        // without touching the Realm.
        return proxyState;
    }

    @Override
    public int realmGet$push_event() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.push_eventIndex);
    }

    @Override
    public int realmGet$push_resend_status() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.push_resend_statusIndex);
    }

    @Override
    public String realmGet$registerFCMId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.registerFCMIdIndex);
    }

    @Override
    public String realmGet$registerId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.registerIdIndex);
    }

    @Override
    public RealmList<com.cydenex.viewmodel.models.room.RoomInfo> realmGet$roomInfoList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (roomInfoListRealmList != null) {
            return roomInfoListRealmList;
        }
        // Same build-once caching as the hotkey list, for the roomInfoList column.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.roomInfoListIndex);
        roomInfoListRealmList = new RealmList<com.cydenex.viewmodel.models.room.RoomInfo>(com.cydenex.viewmodel.models.room.RoomInfo.class, osList, proxyState.getRealm$realm());
        return roomInfoListRealmList;
    }

    @Override
    public String realmGet$save_account() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.save_accountIndex);
    }

    @Override
    public int realmGet$save_admin() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.save_adminIndex);
    }

    @Override
    public String realmGet$save_password() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.save_passwordIndex);
    }

    @Override
    public RealmList<com.cydenex.viewmodel.models.scene.SceneInfo> realmGet$sceneInfoList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (sceneInfoListRealmList != null) {
            return sceneInfoListRealmList;
        }
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.sceneInfoListIndex);
        sceneInfoListRealmList = new RealmList<com.cydenex.viewmodel.models.scene.SceneInfo>(com.cydenex.viewmodel.models.scene.SceneInfo.class, osList, proxyState.getRealm$realm());
        return sceneInfoListRealmList;
    }

    @Override
    public int realmGet$sdCardStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sdCardStatusIndex);
    }

    @Override
    public int realmGet$speaker_volume() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.speaker_volumeIndex);
    }

    @Override
    public int realmGet$streamingType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.streamingTypeIndex);
    }

    @Override
    public int realmGet$support_1280_800() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_1280_800Index);
    }

    @Override
    public int realmGet$support_DropBox() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_DropBoxIndex);
    }

    @Override
    public int realmGet$support_night_mode() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_night_modeIndex);
    }

    @Override
    public int realmGet$support_schedule_v2() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_schedule_v2Index);
    }

    @Override
    public int realmGet$support_sdCard() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_sdCardIndex);
    }

    @Override
    public int realmGet$support_sd_card_delete() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_sd_card_deleteIndex);
    }

    @Override
    public int realmGet$support_speaker() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_speakerIndex);
    }

    @Override
    public int realmGet$support_temperature() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_temperatureIndex);
    }

    @Override
    public int realmGet$support_zwave() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_zwaveIndex);
    }

    @Override
    public int realmGet$temperature_scale_is_Celsius() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.temperature_scale_is_CelsiusIndex);
    }

    @Override
    public int realmGet$totalNodeCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.totalNodeCountIndex);
    }

    @Override
    public int realmGet$totalRoomCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.totalRoomCountIndex);
    }

    @Override
    public int realmGet$totalSceneCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.totalSceneCountIndex);
    }

    @Override
    public int realmGet$updateIcon() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.updateIconIndex);
    }

    @Override
    public RealmList<com.cydenex.viewmodel.models.useraccount.UserAccountInfo> realmGet$userAccountList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (userAccountListRealmList != null) {
            return userAccountListRealmList;
        }
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.userAccountListIndex);
        userAccountListRealmList = new RealmList<com.cydenex.viewmodel.models.useraccount.UserAccountInfo>(com.cydenex.viewmodel.models.useraccount.UserAccountInfo.class, osList, proxyState.getRealm$realm());
        return userAccountListRealmList;
    }

    @Override
    public RealmList<com.cydenex.viewmodel.models.ZwavePushInfo> realmGet$zwavePushInfoList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (zwavePushInfoListRealmList != null) {
            return zwavePushInfoListRealmList;
        }
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.zwavePushInfoListIndex);
        zwavePushInfoListRealmList = new RealmList<com.cydenex.viewmodel.models.ZwavePushInfo>(com.cydenex.viewmodel.models.ZwavePushInfo.class, osList, proxyState.getRealm$realm());
        return zwavePushInfoListRealmList;
    }

    @Override
    public void realmSet$action_auto_upgrade(int value) {
        // Normal path for an object already in the Realm: check, write the column, return. The
        // code below runs only while the object is under construction.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.action_auto_upgradeIndex, value);
            return;
        }

        // During construction a value is written only when proxyState accepts default values;
        // otherwise the call silently does nothing.
        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        // The table-level write passes the row index explicitly, plus a trailing true flag, unlike
        // the direct Row write used after construction.
        row.getTable().setLong(columnInfo.action_auto_upgradeIndex, row.getIndex(), value,
                true);


    }

    @Override
    public void realmSet$camColor(byte value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            // The byte widens to long with its sign kept, so a byte of -1 is stored as -1, not
            // 255.
            proxyState.getRow$realm().setLong(columnInfo.camColorIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        final Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.camColorIndex, row.getIndex(), value, true);


    }

    @Override
    public void realmSet$camId(java.lang.String value) {
        // During construction the primary key is not written here, and the call just returns.
        if (proxyState.isUnderConstruction()) {
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction every call fails, even one passing the current value, because this
        // setter never rewrites the key column.
        throw new RealmException("Primary key field 'camId' cannot be changed after object was created.");
    }

    @Override
    public void realmSet$clientModelID(java.lang.String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            // A null String becomes a null cell through setNull instead of being handed to
            // setString.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.clientModelIDIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.clientModelIDIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        final Row row = proxyState.getRow$realm();
        // The construction path treats null the same way, through the table with the row index.
        if (value == null) {
            row.getTable().setNull(columnInfo.clientModelIDIndex, row.getIndex(), true);
            return;
        }
        row.getTable().setString(columnInfo.clientModelIDIndex, row.getIndex(), value, true);


    }

    @Override
    public void realmSet$config_version(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.config_versionIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.config_versionIndex, row.getIndex(), value,
                true);


    }

    @Override
    public void realmSet$currentAuthority(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.currentAuthorityIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.currentAuthorityIndex, row.getIndex(), value,
                true);


    }

    @Override
    public void realmSet$defaultCameraInfo(com.cydenex.viewmodel.models.CameraInfo value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                // A null value clears the link instead of storing a row index.
                proxyState.getRow$realm().nullifyLink(columnInfo.defaultCameraInfoIndex);
                return;
            }
            // checkValidObject vets the target before its row index is taken from its own proxy
            // state and stored as the link.
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.defaultCameraInfoIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        // A field named in the exclude set is skipped during construction, leaving the link unset.
        if (proxyState.getExcludeFields$realm().contains("defaultCameraInfo")) {
            return;
        }

        // An unmanaged target is first copied into the Realm, so the link points at the new
        // managed copy; the cast expects the Realm to be a Realm instance.
        if (value != null && !RealmObject.isManaged(value)) {
            value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
        }

        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.nullifyLink(columnInfo.defaultCameraInfoIndex);
            return;
        }

        proxyState.checkValidObject(value);
        // ViewHelper.getProxyRowIndex supplies the linked object's row index for the table-level
        // link write.
        row.getTable().setLink(columnInfo.defaultCameraInfoIndex, row.getIndex(), ViewHelper.getProxyRowIndex((RealmObjectProxy) value), true);


    }

    @Override
    public void realmSet$deviccePushInfoList(RealmList<com.cydenex.viewmodel.models.device.DevicePushInfo> value) {
        // Only during construction: apply the default-value and exclude checks, and make an
        // incoming unmanaged list managed before any linking.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("deviccePushInfoList")) {
                return;
            }

            // An unmanaged list is rebuilt item by item. Null items and already managed items are
            // kept as they are, and every other item is copied into the Realm, so the loops below
            // see only managed objects or nulls.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.cydenex.viewmodel.models.device.DevicePushInfo> managedCopy = new RealmList<com.cydenex.viewmodel.models.device.DevicePushInfo>();
                for (com.cydenex.viewmodel.models.device.DevicePushInfo item : value) {
                    if (item == null || RealmObject.isManaged(item)) {
                        managedCopy.add(item);
                    } else {
                        managedCopy.add(realm.copyToRealm(item));
                    }
                }
                value = managedCopy;
            }
        }
        // Both paths meet here, so a list set after construction skips the copying above and its
        // items must already be managed.
        proxyState.getRealm$realm().checkIfValid();
        // The OsList is fetched fresh on every call; setters do not use the cached RealmList
        // fields.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.deviccePushInfoListIndex);
        // Example: with 3 existing links, a 3-item value overwrites positions 0 to 2 in place,
        // while a 2-item value clears the list and appends 2. An empty value on an empty list
        // changes nothing.
        if (value != null && value.size() == osList.size()) {
            // same size: overwrite the existing rows in place
            int objects = value.size();
            com.cydenex.viewmodel.models.device.DevicePushInfo linkedObject;
            // The counter is replaced by whatever ViewHelper.setRowFromProxy returns, so the loop
            // advances only as that call reports. Each item passes checkValidObject before the
            // call runs on it.
            for (int i = 0; i < objects; i = ViewHelper.setRowFromProxy((RealmObjectProxy) linkedObject, osList, i, i, 1)) {
                linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
            }
        } else {
            // otherwise clear the list and add every row again
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            com.cydenex.viewmodel.models.device.DevicePushInfo linkedObject;
            // Same counter scheme, using ViewHelper.addRowFromProxy to append each checked item to
            // the cleared list.
            for (int i = 0; i < objects; i = ViewHelper.addRowFromProxy((RealmObjectProxy) linkedObject, osList, i, 1)) {
                linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
            }
        }


    }

    /**
     * Same steps as realmSet$deviccePushInfoList, applied to the deviceInfoList column with
     * DeviceInfo items and its own exclude-set name.
     */
    @Override
    public void realmSet$deviceInfoList(RealmList<com.cydenex.viewmodel.models.device.DeviceInfo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("deviceInfoList")) {
                return;
            }

            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.cydenex.viewmodel.models.device.DeviceInfo> managedCopy = new RealmList<com.cydenex.viewmodel.models.device.DeviceInfo>();
                for (com.cydenex.viewmodel.models.device.DeviceInfo item : value) {
                    if (item == null || RealmObject.isManaged(item)) {
                        managedCopy.add(item);
                    } else {
                        managedCopy.add(realm.copyToRealm(item));
                    }
                }
                value = managedCopy;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.deviceInfoListIndex);
        if (value != null && value.size() == osList.size()) {
            // same size: overwrite the existing rows in place
            int objects = value.size();
            com.cydenex.viewmodel.models.device.DeviceInfo linkedObject;
            for (int i = 0; i < objects; i = ViewHelper.setRowFromProxy((RealmObjectProxy) linkedObject, osList, i, i, 1)) {
                linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
            }
        } else {
            // otherwise clear the list and add every row again
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            com.cydenex.viewmodel.models.device.DeviceInfo linkedObject;
            for (int i = 0; i < objects; i = ViewHelper.addRowFromProxy((RealmObjectProxy) linkedObject, osList, i, 1)) {
                linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
            }
        }


    }

    @Override
    public void realmSet$firmware_version(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.firmware_versionIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.firmware_versionIndex, row.getIndex(), value,
                true);


    }

    @Override
    public void realmSet$function_bits(byte[] value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.function_bitsIndex);
                return;
            }
            // Binary columns take the array through setBinaryByteArray; null becomes a null cell,
            // as in the String setter.
            proxyState.getRow$realm().setBinaryByteArray(columnInfo.function_bitsIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.getTable().setNull(columnInfo.function_bitsIndex, row.getIndex(), true);
            return;
        }
        // The construction path mirrors the direct one, using table-level setNull and
        // setBinaryByteArray with the row index.
        row.getTable().setBinaryByteArray(columnInfo.function_bitsIndex, row.getIndex(), value, true);


    }

}
