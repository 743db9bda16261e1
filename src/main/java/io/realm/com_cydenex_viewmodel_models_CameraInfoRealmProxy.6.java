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
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import java.util.Iterator;
import java.util.Map;

import unnamed.ViewHelper;

/**
 * Realm proxy for CameraInfo; this part holds the bulk insert that writes model objects straight
 * into the native table, bypassing proxy setters, and keys each row by camId.
 */
public class com_cydenex_viewmodel_models_CameraInfoRealmProxy extends CameraInfo implements RealmObjectProxy, com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface {

    /**
     * Inserts every object from the iterator, recursing into linked objects. The cache maps each
     * object already handled to its row index, so an object reached twice, whether directly or
     * through a list or link, is written only once and later references reuse its row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(CameraInfo.class);
        long tableNativePtr = table.getNativePtr();
        CameraInfoColumnInfo columnInfo = (CameraInfoColumnInfo) realm.getSchema().getColumnInfo(CameraInfo.class);
        // camId is the primary key column; its key is read once here because every iteration looks
        // it up.
        long camIdColKey = columnInfo.camIdIndex;
        CameraInfo object = null;
        while (objects.hasNext()) {
            object = (CameraInfo) objects.next();
            // Objects already handled earlier in this call, or by a nested insert, are skipped.
            // Their row is already in the cache.
            if(cache.containsKey(object)) {
                continue;
            }
            // Objects already managed by this realm only need their existing row index cached
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // A null camId is allowed as a key value and is looked up with a null search, so at
            // most one row can hold a null key.
            String primaryKeyValue = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$camId();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, camIdColKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, camIdColKey, primaryKeyValue);
            }
            // Only a key not yet in the table gets a new row. An existing key throws instead of
            // updating, so this path never overwrites an existing CameraInfo, and whatever was
            // written earlier in the same transaction stays unless the caller cancels it.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, camIdColKey, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // The row is cached before any field or list is written. If a child list or the
            // defaultCameraInfo link leads back to this same object, the recursive insert finds it
            // in the cache and links to this row instead of trying to create a second row with the
            // same key.
            cache.put(object, rowIndex);
            // String and binary fields are only written when non-null. A null leaves the new row's
            // default for that column in place instead of writing an explicit null.
            String realmGet$name = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            }
            String realmGet$homeId = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$homeId();
            if (realmGet$homeId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.homeIdIndex, rowIndex, realmGet$homeId, false);
            }
            String realmGet$password = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$password();
            if (realmGet$password != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.passwordIndex, rowIndex, realmGet$password, false);
            }
            String realmGet$save_account = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$save_account();
            if (realmGet$save_account != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.save_accountIndex, rowIndex, realmGet$save_account, false);
            }
            String realmGet$save_password = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$save_password();
            if (realmGet$save_password != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.save_passwordIndex, rowIndex, realmGet$save_password, false);
            }
            String realmGet$registerId = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$registerId();
            if (realmGet$registerId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.registerIdIndex, rowIndex, realmGet$registerId, false);
            }
            String realmGet$registerFCMId = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$registerFCMId();
            if (realmGet$registerFCMId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.registerFCMIdIndex, rowIndex, realmGet$registerFCMId, false);
            }
            // Numeric fields are written unconditionally. The trailing false on each native setter
            // marks the write as not a default value.
            Table.nativeSetLong(tableNativePtr, columnInfo.save_adminIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$save_admin(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.push_eventIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$push_event(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_sdCardIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$support_sdCard(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_speakerIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$support_speaker(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.speaker_volumeIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$speaker_volume(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_night_modeIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$support_night_mode(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.mute_statusIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$mute_status(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.live_on_off_statusIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$live_on_off_status(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_temperatureIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$support_temperature(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_zwaveIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$support_zwave(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.updateIconIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$updateIcon(), false);
            String realmGet$path = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$path();
            if (realmGet$path != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pathIndex, rowIndex, realmGet$path, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.streamingTypeIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$streamingType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.model_idIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$model_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.function_versionIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$function_version(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.function_usageIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$function_usage(), false);
            byte[] realmGet$function_bits = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$function_bits();
            if (realmGet$function_bits != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.function_bitsIndex, rowIndex, realmGet$function_bits, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.camColorIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$camColor(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.firmware_versionIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$firmware_version(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.config_versionIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$config_version(), false);
            String realmGet$clientModelID = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$clientModelID();
            if (realmGet$clientModelID != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.clientModelIDIndex, rowIndex, realmGet$clientModelID, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.push_resend_statusIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$push_resend_status(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_sd_card_deleteIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$support_sd_card_delete(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_DropBoxIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$support_DropBox(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_1280_800Index, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$support_1280_800(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.temperature_scale_is_CelsiusIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$temperature_scale_is_Celsius(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.is_use_galleryIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$is_use_gallery(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.home_alarm_statusIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$home_alarm_status(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.action_auto_upgradeIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$action_auto_upgrade(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.isPrivacyIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$isPrivacy(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_schedule_v2Index, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$support_schedule_v2(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.houseModeTypeIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$houseModeType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.totalNodeCountIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$totalNodeCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.totalRoomCountIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$totalRoomCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.totalSceneCountIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$totalSceneCount(), false);

            // Each list column is filled only when the Java list is non-null. Items are appended
            // in the list's own order, so the stored order matches the source list. An item seen
            // before reuses its cached row; otherwise its own proxy inserts it and records it in
            // the same cache. A list item that shows up twice is therefore added twice as a link
            // to one row.
            RealmList<HotkeyInfo> realmGet$hotkeyList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$hotkeyList();
            if (realmGet$hotkeyList != null) {
                // The OsList is bound to the row just created, so rowIndex must already refer to a
                // valid row here.
                OsList hotkeyListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.hotkeyListIndex);
                for (HotkeyInfo hotkeyListItem : realmGet$hotkeyList) {
                    Long cacheItemIndexhotkeyList = cache.get(hotkeyListItem);
                    if (cacheItemIndexhotkeyList == null) {
                        cacheItemIndexhotkeyList = com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.insert(realm, hotkeyListItem, cache);
                    }
                    hotkeyListOsList.addRow(cacheItemIndexhotkeyList);
                }
            }

            // Same pattern as hotkeyList: cached rows are reused, and missing items are inserted
            // through the UserAccountInfo proxy.
            RealmList<UserAccountInfo> realmGet$userAccountList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$userAccountList();
            if (realmGet$userAccountList != null) {
                OsList userAccountListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.userAccountListIndex);
                for (UserAccountInfo userAccountListItem : realmGet$userAccountList) {
                    Long cacheItemIndexuserAccountList = cache.get(userAccountListItem);
                    if (cacheItemIndexuserAccountList == null) {
                        cacheItemIndexuserAccountList = com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.insert(realm, userAccountListItem, cache);
                    }
                    userAccountListOsList.addRow(cacheItemIndexuserAccountList);
                }
            }

            // Same pattern through the DeviceInfo proxy.
            RealmList<DeviceInfo> realmGet$deviceInfoList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$deviceInfoList();
            if (realmGet$deviceInfoList != null) {
                OsList deviceInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.deviceInfoListIndex);
                for (DeviceInfo deviceInfoListItem : realmGet$deviceInfoList) {
                    Long cacheItemIndexdeviceInfoList = cache.get(deviceInfoListItem);
                    if (cacheItemIndexdeviceInfoList == null) {
                        cacheItemIndexdeviceInfoList = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insert(realm, deviceInfoListItem, cache);
                    }
                    deviceInfoListOsList.addRow(cacheItemIndexdeviceInfoList);
                }
            }

            // Same pattern through the RoomInfo proxy.
            RealmList<RoomInfo> realmGet$roomInfoList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$roomInfoList();
            if (realmGet$roomInfoList != null) {
                OsList roomInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.roomInfoListIndex);
                for (RoomInfo roomInfoListItem : realmGet$roomInfoList) {
                    Long cacheItemIndexroomInfoList = cache.get(roomInfoListItem);
                    if (cacheItemIndexroomInfoList == null) {
                        cacheItemIndexroomInfoList = com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.insert(realm, roomInfoListItem, cache);
                    }
                    roomInfoListOsList.addRow(cacheItemIndexroomInfoList);
                }
            }

            // Same pattern through the SceneInfo proxy.
            RealmList<SceneInfo> realmGet$sceneInfoList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$sceneInfoList();
            if (realmGet$sceneInfoList != null) {
                OsList sceneInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sceneInfoListIndex);
                for (SceneInfo sceneInfoListItem : realmGet$sceneInfoList) {
                    Long cacheItemIndexsceneInfoList = cache.get(sceneInfoListItem);
                    if (cacheItemIndexsceneInfoList == null) {
                        cacheItemIndexsceneInfoList = com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.insert(realm, sceneInfoListItem, cache);
                    }
                    sceneInfoListOsList.addRow(cacheItemIndexsceneInfoList);
                }
            }

            // Same pattern through the ZwavePushInfo proxy.
            RealmList<ZwavePushInfo> realmGet$zwavePushInfoList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$zwavePushInfoList();
            if (realmGet$zwavePushInfoList != null) {
                OsList zwavePushInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.zwavePushInfoListIndex);
                for (ZwavePushInfo zwavePushInfoListItem : realmGet$zwavePushInfoList) {
                    Long cacheItemIndexzwavePushInfoList = cache.get(zwavePushInfoListItem);
                    if (cacheItemIndexzwavePushInfoList == null) {
                        cacheItemIndexzwavePushInfoList = com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.insert(realm, zwavePushInfoListItem, cache);
                    }
                    zwavePushInfoListOsList.addRow(cacheItemIndexzwavePushInfoList);
                }
            }

            // Same pattern through the GroupInfo proxy.
            RealmList<GroupInfo> realmGet$groupInfoList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$groupInfoList();
            if (realmGet$groupInfoList != null) {
                OsList groupInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.groupInfoListIndex);
                for (GroupInfo groupInfoListItem : realmGet$groupInfoList) {
                    Long cacheItemIndexgroupInfoList = cache.get(groupInfoListItem);
                    if (cacheItemIndexgroupInfoList == null) {
                        cacheItemIndexgroupInfoList = com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.insert(realm, groupInfoListItem, cache);
                    }
                    groupInfoListOsList.addRow(cacheItemIndexgroupInfoList);
                }
            }

            // Same pattern through the DevicePushInfo proxy, using the column and getter names as
            // spelled in the schema.
            RealmList<DevicePushInfo> realmGet$deviccePushInfoList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$deviccePushInfoList();
            if (realmGet$deviccePushInfoList != null) {
                OsList deviccePushInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.deviccePushInfoListIndex);
                for (DevicePushInfo deviccePushInfoListItem : realmGet$deviccePushInfoList) {
                    Long cacheItemIndexdeviccePushInfoList = cache.get(deviccePushInfoListItem);
                    if (cacheItemIndexdeviccePushInfoList == null) {
                        cacheItemIndexdeviccePushInfoList = com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.insert(realm, deviccePushInfoListItem, cache);
                    }
                    deviccePushInfoListOsList.addRow(cacheItemIndexdeviccePushInfoList);
                }
            }

            // Self-referencing link. The target is inserted through the single-object insert of
            // this class when it has not been cached yet. A link that points back to this object
            // resolves to the row cached above. An unseen target whose camId already exists in the
            // table makes that insert throw, just like in the main loop.
            CameraInfo realmGet$defaultCameraInfo = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$defaultCameraInfo();
            if (realmGet$defaultCameraInfo != null) {
                Long cacheItemIndexdefaultCameraInfo = cache.get(realmGet$defaultCameraInfo);
                if (cacheItemIndexdefaultCameraInfo == null) {
                    // This calls the single-object overload of insert, not this iterator method,
                    // and adds to the same cache.
                    cacheItemIndexdefaultCameraInfo = insert(realm, realmGet$defaultCameraInfo, cache);
                }
                // A null defaultCameraInfo leaves the link column at its default instead of
                // clearing it.
                table.setLink(columnInfo.defaultCameraInfoIndex, rowIndex, cacheItemIndexdefaultCameraInfo, false);
            }
            // These numeric fields are written after all lists and links. Their order does not
            // matter for correctness, since each one writes its own column of the same row.
            Table.nativeSetLong(tableNativePtr, columnInfo.currentAuthorityIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$currentAuthority(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.indexPositionIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$indexPosition(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.sdCardStatusIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$sdCardStatus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.nasStatusIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$nasStatus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.isRingEnableIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$isRingEnable(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.isNeedToFWUpgradeIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$isNeedToFWUpgrade(), false);
        }
    }

}
