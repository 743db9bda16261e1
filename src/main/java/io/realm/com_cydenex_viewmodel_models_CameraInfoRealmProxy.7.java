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
import java.util.Map;

import unnamed.ViewHelper;

public class com_cydenex_viewmodel_models_CameraInfoRealmProxy extends CameraInfo
        implements RealmObjectProxy, com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface {

    /**
     * Writes every field of object into the CameraInfo table, keyed by camId. If a row already has
     * that key, it is overwritten; otherwise a new row is created. Returns the row index. The
     * cache maps objects already written in this pass to their rows. It is shared with the nested
     * insertOrUpdate calls, so an object that appears several times in the graph is written only
     * once.
     */
    public static long insertOrUpdate(Realm realm, CameraInfo object, Map<RealmModel, Long> cache) {
        // An object that is already a proxy with a realm, and whose realm path matches
        // realm.getPath(), is not copied again. Its existing row index is returned and none of its
        // fields are rewritten. Objects from another path, and plain unmanaged objects, fall
        // through to the upsert below.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ViewHelper.realmPathOf((RealmObjectProxy)object).equals(realm.getPath())) {
            return ViewHelper.rowIndexOf((RealmObjectProxy)object);
        }
        Table table = realm.getTable(CameraInfo.class);
        long tableNativePtr = table.getNativePtr();
        CameraInfoColumnInfo columnInfo = (CameraInfoColumnInfo) realm.getSchema().getColumnInfo(CameraInfo.class);
        long pkColumnIndex = columnInfo.camIdIndex;
        String primaryKeyValue = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$camId();
        long rowIndex = Table.NO_MATCH;
        // A null camId is a valid key. The lookup finds the row whose key is null, so at most one
        // null-key row is reused rather than a new one being added each time.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A key seen for the first time gets a fresh row. An existing key reuses its row, so every
        // setter below overwrites the old values instead of merging them.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The row index is cached before any list or link is followed. If defaultCameraInfo or a
        // nested item leads back to this same object, the recursive call finds it here and stops,
        // so a cycle cannot recurse forever. Moving this below the list blocks would allow
        // unbounded recursion on such graphs.
        cache.put(object, rowIndex);
        // String and byte[] fields write an explicit null when the getter returns null. A stored
        // value is therefore cleared, not kept, when the incoming field is null.
        String realmGet$name = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$homeId = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$homeId();
        if (realmGet$homeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.homeIdIndex, rowIndex, realmGet$homeId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.homeIdIndex, rowIndex, false);
        }
        String realmGet$password = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$password();
        if (realmGet$password != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.passwordIndex, rowIndex, realmGet$password, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.passwordIndex, rowIndex, false);
        }
        String realmGet$save_account = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$save_account();
        if (realmGet$save_account != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.save_accountIndex, rowIndex, realmGet$save_account, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.save_accountIndex, rowIndex, false);
        }
        String realmGet$save_password = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$save_password();
        if (realmGet$save_password != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.save_passwordIndex, rowIndex, realmGet$save_password, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.save_passwordIndex, rowIndex, false);
        }
        String realmGet$registerId = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$registerId();
        if (realmGet$registerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.registerIdIndex, rowIndex, realmGet$registerId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.registerIdIndex, rowIndex, false);
        }
        String realmGet$registerFCMId = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$registerFCMId();
        if (realmGet$registerFCMId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.registerFCMIdIndex, rowIndex, realmGet$registerFCMId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.registerFCMIdIndex, rowIndex, false);
        }
        // Numeric fields have no null branch. Whatever the getter returns, including 0, always
        // replaces the stored value.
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
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pathIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.streamingTypeIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$streamingType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.model_idIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$model_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.function_versionIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$function_version(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.function_usageIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$function_usage(), false);
        byte[] realmGet$function_bits = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$function_bits();
        if (realmGet$function_bits != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.function_bitsIndex, rowIndex, realmGet$function_bits, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.function_bitsIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.camColorIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$camColor(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.firmware_versionIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$firmware_version(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.config_versionIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$config_version(), false);
        String realmGet$clientModelID = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$clientModelID();
        if (realmGet$clientModelID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clientModelIDIndex, rowIndex, realmGet$clientModelID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.clientModelIDIndex, rowIndex, false);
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

        // In the same-size branches below, the helper writes the row at position i and returns the next position.
        OsList hotkeyListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.hotkeyListIndex);
        RealmList<HotkeyInfo> hotkeyListList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$hotkeyList();
        // The two branches keep the stored list equal to the incoming one. If the incoming list is
        // null or its length differs, the stored list is emptied and refilled in order. If the
        // lengths match, each position is overwritten in place. A null incoming list leaves an
        // empty stored list, never a null one. Example: 3 stored and 2 incoming gives removeAll,
        // then 2 addRow calls. 3 stored and 3 incoming gives 3 in-place writes at positions 0, 1
        // and 2.
        if (hotkeyListList == null || hotkeyListList.size() != hotkeyListOsList.size()) {
            hotkeyListOsList.removeAll();
            if (hotkeyListList != null) {
                for (HotkeyInfo hotkeyListItem : hotkeyListList) {
                    // Items already written in this pass are linked by their cached row. Others
                    // are upserted first, and that call also adds them to the cache. The same item
                    // listed twice is written once and linked twice.
                    Long cacheItemIndexhotkeyList = cache.get(hotkeyListItem);
                    if (cacheItemIndexhotkeyList == null) {
                        cacheItemIndexhotkeyList = com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.insertOrUpdate(realm, hotkeyListItem, cache);
                    }
                    hotkeyListOsList.addRow(cacheItemIndexhotkeyList);
                }
            }
        } else {
            int objectCount = hotkeyListList.size();
            // The index advances only through the helper's return value. The loop has no increment
            // of its own, so the helper must return a value greater than i, or the loop never
            // ends.
            for (int i = 0; i < objectCount; ) {
                HotkeyInfo hotkeyListItem = hotkeyListList.get(i);
                Long cacheItemIndexhotkeyList = cache.get(hotkeyListItem);
                if (cacheItemIndexhotkeyList == null) {
                    cacheItemIndexhotkeyList = com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.insertOrUpdate(realm, hotkeyListItem, cache);
                }
                i = ViewHelper.setRowAndAdvance(cacheItemIndexhotkeyList, hotkeyListOsList, i, i, 1);
            }
        }

        // Same rule as hotkeyList: replace the whole list when the length differs or the incoming
        // list is null, otherwise overwrite item by item. Each list gets its own OsList on the
        // same row, so the lists are independent of each other.
        OsList userAccountListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.userAccountListIndex);
        RealmList<UserAccountInfo> userAccountListList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$userAccountList();
        if (userAccountListList == null || userAccountListList.size() != userAccountListOsList.size()) {
            userAccountListOsList.removeAll();
            if (userAccountListList != null) {
                for (UserAccountInfo userAccountListItem : userAccountListList) {
                    Long cacheItemIndexuserAccountList = cache.get(userAccountListItem);
                    if (cacheItemIndexuserAccountList == null) {
                        cacheItemIndexuserAccountList = com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.insertOrUpdate(realm, userAccountListItem, cache);
                    }
                    userAccountListOsList.addRow(cacheItemIndexuserAccountList);
                }
            }
        } else {
            int objectCount = userAccountListList.size();
            for (int i = 0; i < objectCount; ) {
                UserAccountInfo userAccountListItem = userAccountListList.get(i);
                Long cacheItemIndexuserAccountList = cache.get(userAccountListItem);
                if (cacheItemIndexuserAccountList == null) {
                    cacheItemIndexuserAccountList = com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.insertOrUpdate(realm, userAccountListItem, cache);
                }
                i = ViewHelper.setRowAndAdvance(cacheItemIndexuserAccountList, userAccountListOsList, i, i, 1);
            }
        }

        // Same replace-or-overwrite rule as the lists above, applied to deviceInfoList.
        OsList deviceInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.deviceInfoListIndex);
        RealmList<DeviceInfo> deviceInfoListList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$deviceInfoList();
        if (deviceInfoListList == null || deviceInfoListList.size() != deviceInfoListOsList.size()) {
            deviceInfoListOsList.removeAll();
            if (deviceInfoListList != null) {
                for (DeviceInfo deviceInfoListItem : deviceInfoListList) {
                    Long cacheItemIndexdeviceInfoList = cache.get(deviceInfoListItem);
                    if (cacheItemIndexdeviceInfoList == null) {
                        cacheItemIndexdeviceInfoList = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insertOrUpdate(realm, deviceInfoListItem, cache);
                    }
                    deviceInfoListOsList.addRow(cacheItemIndexdeviceInfoList);
                }
            }
        } else {
            int objectCount = deviceInfoListList.size();
            for (int i = 0; i < objectCount; ) {
                DeviceInfo deviceInfoListItem = deviceInfoListList.get(i);
                Long cacheItemIndexdeviceInfoList = cache.get(deviceInfoListItem);
                if (cacheItemIndexdeviceInfoList == null) {
                    cacheItemIndexdeviceInfoList = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insertOrUpdate(realm, deviceInfoListItem, cache);
                }
                i = ViewHelper.setRowAndAdvance(cacheItemIndexdeviceInfoList, deviceInfoListOsList, i, i, 1);
            }
        }

        // Same replace-or-overwrite rule, applied to roomInfoList.
        OsList roomInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.roomInfoListIndex);
        RealmList<RoomInfo> roomInfoListList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$roomInfoList();
        if (roomInfoListList == null || roomInfoListList.size() != roomInfoListOsList.size()) {
            roomInfoListOsList.removeAll();
            if (roomInfoListList != null) {
                for (RoomInfo roomInfoListItem : roomInfoListList) {
                    Long cacheItemIndexroomInfoList = cache.get(roomInfoListItem);
                    if (cacheItemIndexroomInfoList == null) {
                        cacheItemIndexroomInfoList = com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.insertOrUpdate(realm, roomInfoListItem, cache);
                    }
                    roomInfoListOsList.addRow(cacheItemIndexroomInfoList);
                }
            }
        } else {
            int objectCount = roomInfoListList.size();
            for (int i = 0; i < objectCount; ) {
                RoomInfo roomInfoListItem = roomInfoListList.get(i);
                Long cacheItemIndexroomInfoList = cache.get(roomInfoListItem);
                if (cacheItemIndexroomInfoList == null) {
                    cacheItemIndexroomInfoList = com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.insertOrUpdate(realm, roomInfoListItem, cache);
                }
                i = ViewHelper.setRowAndAdvance(cacheItemIndexroomInfoList, roomInfoListOsList, i, i, 1);
            }
        }

        // Same replace-or-overwrite rule, applied to sceneInfoList.
        OsList sceneInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sceneInfoListIndex);
        RealmList<SceneInfo> sceneInfoListList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$sceneInfoList();
        if (sceneInfoListList == null || sceneInfoListList.size() != sceneInfoListOsList.size()) {
            sceneInfoListOsList.removeAll();
            if (sceneInfoListList != null) {
                for (SceneInfo sceneInfoListItem : sceneInfoListList) {
                    Long cacheItemIndexsceneInfoList = cache.get(sceneInfoListItem);
                    if (cacheItemIndexsceneInfoList == null) {
                        cacheItemIndexsceneInfoList = com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.insertOrUpdate(realm, sceneInfoListItem, cache);
                    }
                    sceneInfoListOsList.addRow(cacheItemIndexsceneInfoList);
                }
            }
        } else {
            int objectCount = sceneInfoListList.size();
            for (int i = 0; i < objectCount; ) {
                SceneInfo sceneInfoListItem = sceneInfoListList.get(i);
                Long cacheItemIndexsceneInfoList = cache.get(sceneInfoListItem);
                if (cacheItemIndexsceneInfoList == null) {
                    cacheItemIndexsceneInfoList = com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.insertOrUpdate(realm, sceneInfoListItem, cache);
                }
                i = ViewHelper.setRowAndAdvance(cacheItemIndexsceneInfoList, sceneInfoListOsList, i, i, 1);
            }
        }

        // Same replace-or-overwrite rule, applied to zwavePushInfoList.
        OsList zwavePushInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.zwavePushInfoListIndex);
        RealmList<ZwavePushInfo> zwavePushInfoListList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$zwavePushInfoList();
        if (zwavePushInfoListList == null || zwavePushInfoListList.size() != zwavePushInfoListOsList.size()) {
            zwavePushInfoListOsList.removeAll();
            if (zwavePushInfoListList != null) {
                for (ZwavePushInfo zwavePushInfoListItem : zwavePushInfoListList) {
                    Long cacheItemIndexzwavePushInfoList = cache.get(zwavePushInfoListItem);
                    if (cacheItemIndexzwavePushInfoList == null) {
                        cacheItemIndexzwavePushInfoList = com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.insertOrUpdate(realm, zwavePushInfoListItem, cache);
                    }
                    zwavePushInfoListOsList.addRow(cacheItemIndexzwavePushInfoList);
                }
            }
        } else {
            int objectCount = zwavePushInfoListList.size();
            for (int i = 0; i < objectCount; ) {
                ZwavePushInfo zwavePushInfoListItem = zwavePushInfoListList.get(i);
                Long cacheItemIndexzwavePushInfoList = cache.get(zwavePushInfoListItem);
                if (cacheItemIndexzwavePushInfoList == null) {
                    cacheItemIndexzwavePushInfoList = com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.insertOrUpdate(realm, zwavePushInfoListItem, cache);
                }
                i = ViewHelper.setRowAndAdvance(cacheItemIndexzwavePushInfoList, zwavePushInfoListOsList, i, i, 1);
            }
        }

        // Same replace-or-overwrite rule, applied to groupInfoList.
        OsList groupInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.groupInfoListIndex);
        RealmList<GroupInfo> groupInfoListList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$groupInfoList();
        if (groupInfoListList == null || groupInfoListList.size() != groupInfoListOsList.size()) {
            groupInfoListOsList.removeAll();
            if (groupInfoListList != null) {
                for (GroupInfo groupInfoListItem : groupInfoListList) {
                    Long cacheItemIndexgroupInfoList = cache.get(groupInfoListItem);
                    if (cacheItemIndexgroupInfoList == null) {
                        cacheItemIndexgroupInfoList = com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.insertOrUpdate(realm, groupInfoListItem, cache);
                    }
                    groupInfoListOsList.addRow(cacheItemIndexgroupInfoList);
                }
            }
        } else {
            int objectCount = groupInfoListList.size();
            for (int i = 0; i < objectCount; ) {
                GroupInfo groupInfoListItem = groupInfoListList.get(i);
                Long cacheItemIndexgroupInfoList = cache.get(groupInfoListItem);
                if (cacheItemIndexgroupInfoList == null) {
                    cacheItemIndexgroupInfoList = com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.insertOrUpdate(realm, groupInfoListItem, cache);
                }
                i = ViewHelper.setRowAndAdvance(cacheItemIndexgroupInfoList, groupInfoListOsList, i, i, 1);
            }
        }

        // The spelling deviccePushInfoList matches the model's getter and the column field. It
        // must stay identical in all three places.
        OsList deviccePushInfoListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.deviccePushInfoListIndex);
        RealmList<DevicePushInfo> deviccePushInfoListList = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$deviccePushInfoList();
        if (deviccePushInfoListList == null || deviccePushInfoListList.size() != deviccePushInfoListOsList.size()) {
            deviccePushInfoListOsList.removeAll();
            if (deviccePushInfoListList != null) {
                for (DevicePushInfo deviccePushInfoListItem : deviccePushInfoListList) {
                    Long cacheItemIndexdeviccePushInfoList = cache.get(deviccePushInfoListItem);
                    if (cacheItemIndexdeviccePushInfoList == null) {
                        cacheItemIndexdeviccePushInfoList = com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.insertOrUpdate(realm, deviccePushInfoListItem, cache);
                    }
                    deviccePushInfoListOsList.addRow(cacheItemIndexdeviccePushInfoList);
                }
            }
        } else {
            int objectCount = deviccePushInfoListList.size();
            for (int i = 0; i < objectCount; ) {
                DevicePushInfo deviccePushInfoListItem = deviccePushInfoListList.get(i);
                Long cacheItemIndexdeviccePushInfoList = cache.get(deviccePushInfoListItem);
                if (cacheItemIndexdeviccePushInfoList == null) {
                    cacheItemIndexdeviccePushInfoList = com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.insertOrUpdate(realm, deviccePushInfoListItem, cache);
                }
                i = ViewHelper.setRowAndAdvance(cacheItemIndexdeviccePushInfoList, deviccePushInfoListOsList, i, i, 1);
            }
        }

        // defaultCameraInfo links this table to itself. It can point to another CameraInfo or to
        // this same object. In the self case, the cache entry made earlier returns this row at
        // once, so nothing recurses.
        CameraInfo defaultCameraInfoObj = ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$defaultCameraInfo();
        if (defaultCameraInfoObj != null) {
            Long cachedefaultCameraInfo = cache.get(defaultCameraInfoObj);
            if (cachedefaultCameraInfo == null) {
                // A linked camera not yet written in this pass is upserted by its own camId before
                // the link is stored. The call can overwrite an existing row with that key.
                cachedefaultCameraInfo = com_cydenex_viewmodel_models_CameraInfoRealmProxy.insertOrUpdate(realm, defaultCameraInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.defaultCameraInfoIndex, rowIndex, cachedefaultCameraInfo, false);
        } else {
            // A null defaultCameraInfo clears any stored link. It does not leave the old one in
            // place.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.defaultCameraInfoIndex, rowIndex);
        }
        // These numeric fields are written after the lists and the link. Because they depend on
        // neither, their position in the sequence does not matter.
        Table.nativeSetLong(tableNativePtr, columnInfo.currentAuthorityIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$currentAuthority(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.indexPositionIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$indexPosition(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sdCardStatusIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$sdCardStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.nasStatusIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$nasStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isRingEnableIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$isRingEnable(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isNeedToFWUpgradeIndex, rowIndex, ((com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface) object).realmGet$isNeedToFWUpgrade(), false);
        // In the first branch of the method, the returned index is the one stored for the
        // already-managed object. In every other case, it is the row found or created by camId.
        return rowIndex;
    }

}
