/*
 * Dispatches per-model Realm work to the proxy class of one of 41 fixed model classes. That work
 * covers copying, inserting, JSON import, detached copies, column and schema info, names and proxy
 * construction. Each method first settles on a model class, either from its argument or from the
 * object; for a RealmObjectProxy it steps up through getSuperclass. It then walks an if/else chain
 * of Class.equals tests and calls the matching proxy's static method, or throws the exception from
 * getMissingProxyClassException. The class set, the schema map and all thirteen chains list the
 * same classes in the same order. Batch inserts share one cache, and newInstance fills and clears
 * the object context around each construction.
 */
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Realm module annotation on the mediator itself. The models it covers are exactly the classes
 * written out in MODEL_CLASSES and in every chain below. Nothing in this class discovers models at
 * run time, so a model missing from these lists is simply unknown here.
 */
@io.realm.annotations.RealmModule
public class DefaultRealmModuleMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * The fixed set of model classes this mediator serves. It is filled once in the static block
     * and then exposed only as a read-only view, so getModelClasses hands out this same object on
     * every call. Any add or remove through it throws UnsupportedOperationException rather than
     * changing what the mediator knows.
     */
    public static final java.util.Set<Class<? extends io.realm.RealmModel>> MODEL_CLASSES;
    static {
        // Capacity 41 matches the number of add calls below. HashSet passes it to a HashMap, which
        // rounds up to a table of 64 with a resize threshold of 48 at the default 0.75 load
        // factor. All 41 entries therefore fit without a rehash; growing the list past 48 classes
        // would cost one resize during class initialisation.
        java.util.Set<Class<? extends io.realm.RealmModel>> modelClasses = new java.util.HashSet<Class<? extends io.realm.RealmModel>>(41);
        // Entries follow the case-insensitive order of the fully qualified names, and each of the
        // thirteen dispatch chains repeats this order, as does the schema map. Order does not
        // change how a HashSet behaves. Keeping the fifteen lists in the same order makes it easy
        // to confirm that a model added or removed in one list was changed in all of them.
        modelClasses.add(com.cydenex.viewmodel.models.CameraGroupInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.CameraInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.CameraIntegrationInfo.class);
        // Seven classes from the device package follow, ending with SelectedDeviceInfo. They sort
        // after the camera classes because, ignoring case, "device" compares after "camera", and
        // before the next base-package class because "de" precedes "dr".
        modelClasses.add(com.cydenex.viewmodel.models.device.CmdClassInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.device.DeviceInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.device.DevicePushInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.device.MultiChannelBinary.class);
        modelClasses.add(com.cydenex.viewmodel.models.device.MultiChannelLevel.class);
        modelClasses.add(com.cydenex.viewmodel.models.device.PageSetting.class);
        modelClasses.add(com.cydenex.viewmodel.models.device.SelectedDeviceInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.DropBoxInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.group.GroupInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.group.SelectedGroupInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.hotkey.HotkeyInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo.class);
        // MultiChannelDataMap is in the base package, yet it sorts after the hotkey package and
        // before room: ignoring case, "m" falls between "h" and "r". A new class is slotted by the
        // same rule here and at the matching place in every chain.
        modelClasses.add(com.cydenex.viewmodel.models.MultiChannelDataMap.class);
        modelClasses.add(com.cydenex.viewmodel.models.room.RoomInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.room.RoomNodeIdArray.class);
        modelClasses.add(com.cydenex.viewmodel.models.room.SelectedRoomInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.RoomGroupImagePath.class);
        modelClasses.add(com.cydenex.viewmodel.models.scene.SceneActionInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.scene.SceneCmdClass.class);
        modelClasses.add(com.cydenex.viewmodel.models.scene.SceneEventInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.scene.SceneInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.scene.SceneNodeMap.class);
        modelClasses.add(com.cydenex.viewmodel.models.scene.SceneRoomMap.class);
        modelClasses.add(com.cydenex.viewmodel.models.scene.SelectedSceneInfo.class);
        // Four base-package classes beginning with Select come after the scene package, because
        // ignoring case "se" sorts after "sc". These use the spelling Select while the package
        // classes use Selected; both forms appear as written in every list, and the string names
        // returned later keep them distinct.
        modelClasses.add(com.cydenex.viewmodel.models.SelectCameraGroupInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.SelectCameraInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.SelectDropBoxInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.SelectSubCameraInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.useraccount.UserAccountInfo.class);
        // Last of the 41 entries. None of the 41 class literals repeats, so each declared model
        // sits in the set exactly once and the set's size equals the number of add calls.
        modelClasses.add(com.cydenex.viewmodel.models.ZwavePushInfo.class);
        // The unmodifiable view is enough to freeze the set, because the only other reference is
        // the local modelClasses, which goes out of scope when the static block ends. The field is
        // assigned only after all adds, so readers of MODEL_CLASSES see the complete set.
        MODEL_CLASSES = java.util.Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Copies obj into realm through the proxy of obj's model class and returns the result typed as
     * E. The update flag, the cache and the ImportFlag set are all forwarded as given; this method
     * neither reads nor writes the cache. There is no checkClass call here because the class comes
     * from obj itself rather than from a caller-supplied argument.
     */
    @Override
    public <E extends io.realm.RealmModel> E copyOrUpdate(io.realm.Realm realm, E obj, boolean update, java.util.Map<io.realm.RealmModel,io.realm.internal.RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof io.realm.internal.RealmObjectProxy)
            ? (Class<E>) obj.getClass().getSuperclass()
            : (Class<E>) obj.getClass();

        // Example: an unmanaged CameraGroupInfo gives clazz CameraGroupInfo.class directly, and a
        // managed proxy of it gives the same class through getSuperclass, so both land in this
        // first branch. The schema's column info for the class is cast to the proxy's own
        // CameraGroupInfoColumnInfo type before it is passed in.
        if (clazz.equals(com.cydenex.viewmodel.models.CameraGroupInfo.class)) {
            // clazz.cast converts the model-typed value the proxy returns into E with a run-time
            // check. That check holds because clazz is the very class the branch matched.
            return clazz.cast(com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy.CameraGroupInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.CameraGroupInfo.class), (com.cydenex.viewmodel.models.CameraGroupInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.CameraInfo.class)) {
            // The proxy class named in each branch is the model's fully qualified name with every
            // dot replaced by an underscore and RealmProxy appended. Its column-info type is the
            // nested class named after the model plus ColumnInfo. A new branch follows both naming
            // patterns exactly as the existing ones do.
            return clazz.cast(com_cydenex_viewmodel_models_CameraInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_CameraInfoRealmProxy.CameraInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.CameraInfo.class), (com.cydenex.viewmodel.models.CameraInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.CameraIntegrationInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy.CameraIntegrationInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.CameraIntegrationInfo.class), (com.cydenex.viewmodel.models.CameraIntegrationInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.CmdClassInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy.CmdClassInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.device.CmdClassInfo.class), (com.cydenex.viewmodel.models.device.CmdClassInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.DeviceInfo.class)) {
            // Column info is looked up through realm.getSchema() on every call rather than kept in
            // a field. The mediator therefore holds no per-realm state, and the same instance
            // serves whichever Realm the caller passes in.
            return clazz.cast(com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.DeviceInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.device.DeviceInfo.class), (com.cydenex.viewmodel.models.device.DeviceInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.DevicePushInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.DevicePushInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.device.DevicePushInfo.class), (com.cydenex.viewmodel.models.device.DevicePushInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelBinary.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy.MultiChannelBinaryColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.device.MultiChannelBinary.class), (com.cydenex.viewmodel.models.device.MultiChannelBinary) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelLevel.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy.MultiChannelLevelColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.device.MultiChannelLevel.class), (com.cydenex.viewmodel.models.device.MultiChannelLevel) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.PageSetting.class)) {
            // The cast of obj to PageSetting cannot fail in this branch. clazz equals
            // PageSetting.class, so obj is either a PageSetting itself or a proxy whose superclass
            // is PageSetting.
            return clazz.cast(com_cydenex_viewmodel_models_device_PageSettingRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_device_PageSettingRealmProxy.PageSettingColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.device.PageSetting.class), (com.cydenex.viewmodel.models.device.PageSetting) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.SelectedDeviceInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy.SelectedDeviceInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.device.SelectedDeviceInfo.class), (com.cydenex.viewmodel.models.device.SelectedDeviceInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.DropBoxInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_DropBoxInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_DropBoxInfoRealmProxy.DropBoxInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.DropBoxInfo.class), (com.cydenex.viewmodel.models.DropBoxInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.group.GroupInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.GroupInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.group.GroupInfo.class), (com.cydenex.viewmodel.models.group.GroupInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.group.SelectedGroupInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy.SelectedGroupInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.group.SelectedGroupInfo.class), (com.cydenex.viewmodel.models.group.SelectedGroupInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.HotkeyActionInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo.class), (com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.HotkeyInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.hotkey.HotkeyInfo.class), (com.cydenex.viewmodel.models.hotkey.HotkeyInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy.SelectedHotkeyInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo.class), (com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.MultiChannelDataMap.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy.MultiChannelDataMapColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.MultiChannelDataMap.class), (com.cydenex.viewmodel.models.MultiChannelDataMap) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomInfo.class)) {
            // Trace: a managed RoomInfo object has a proxy as its runtime class. The instanceof
            // test is true, so getSuperclass yields RoomInfo.class. Seventeen earlier equals tests
            // fail, because RoomInfo is the eighteenth entry, and this branch then hands the
            // RoomInfo-typed object to the RoomInfo proxy.
            return clazz.cast(com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.RoomInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.room.RoomInfo.class), (com.cydenex.viewmodel.models.room.RoomInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomNodeIdArray.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.RoomNodeIdArrayColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.room.RoomNodeIdArray.class), (com.cydenex.viewmodel.models.room.RoomNodeIdArray) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.room.SelectedRoomInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy.SelectedRoomInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.room.SelectedRoomInfo.class), (com.cydenex.viewmodel.models.room.SelectedRoomInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.RoomGroupImagePath.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy.RoomGroupImagePathColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.RoomGroupImagePath.class), (com.cydenex.viewmodel.models.RoomGroupImagePath) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneActionInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.SceneActionInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.scene.SceneActionInfo.class), (com.cydenex.viewmodel.models.scene.SceneActionInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneCmdClass.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.SceneCmdClassColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.scene.SceneCmdClass.class), (com.cydenex.viewmodel.models.scene.SceneCmdClass) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneEventInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.SceneEventInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.scene.SceneEventInfo.class), (com.cydenex.viewmodel.models.scene.SceneEventInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneInfo.class)) {
            // The cache maps the caller's source objects to proxies and reaches the proxy as the
            // same map instance. Whatever the proxy records in it is visible to the caller after
            // this method returns.
            return clazz.cast(com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.SceneInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.scene.SceneInfo.class), (com.cydenex.viewmodel.models.scene.SceneInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneNodeMap.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.SceneNodeMapColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.scene.SceneNodeMap.class), (com.cydenex.viewmodel.models.scene.SceneNodeMap) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneRoomMap.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy.SceneRoomMapColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.scene.SceneRoomMap.class), (com.cydenex.viewmodel.models.scene.SceneRoomMap) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SelectedSceneInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy.SelectedSceneInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.scene.SelectedSceneInfo.class), (com.cydenex.viewmodel.models.scene.SelectedSceneInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraGroupInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy.SelectCameraGroupInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.SelectCameraGroupInfo.class), (com.cydenex.viewmodel.models.SelectCameraGroupInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy.SelectCameraInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.SelectCameraInfo.class), (com.cydenex.viewmodel.models.SelectCameraInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.SelectDropBoxInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy.SelectDropBoxInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.SelectDropBoxInfo.class), (com.cydenex.viewmodel.models.SelectDropBoxInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.SelectSubCameraInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy.SelectSubCameraInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.SelectSubCameraInfo.class), (com.cydenex.viewmodel.models.SelectSubCameraInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.DayScheduleInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo.class), (com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy.SelectDayScheduleInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo.class), (com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy.SelectSetPointInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo.class), (com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy.SelectThermostatScheduleInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo.class), (com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.SetPointInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo.class), (com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy.ThermostatScheduleInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo.class), (com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy.SelectedUserAccountInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo.class), (com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.UserAccountInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.UserAccountInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.useraccount.UserAccountInfo.class), (com.cydenex.viewmodel.models.useraccount.UserAccountInfo) obj, update, cache, flags));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.ZwavePushInfo.class)) {
            // ZwavePushInfo is the last entry, so it is reached only after 40 failed comparisons.
            // Class.equals is an identity test, so reordering the branches would change only how
            // many tests run, never which proxy is chosen.
            return clazz.cast(com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.ZwavePushInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.ZwavePushInfo.class), (com.cydenex.viewmodel.models.ZwavePushInfo) obj, update, cache, flags));
        }
        else {
            // Reached for any class outside the 41. This includes a subclass of a model that is
            // not a proxy, since clazz is then that subclass itself. The helper's exception must
            // be unchecked, because this method declares no throws clause, and the method never
            // returns null.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the column information for one model class by asking that class's proxy to build it
     * from schemaInfo. Nothing is cached here: schemaInfo goes to the proxy unchanged, and the
     * result comes straight back.
     */
    @Override
    public io.realm.internal.ColumnInfo createColumnInfo(Class<? extends io.realm.RealmModel> clazz, io.realm.internal.OsSchemaInfo schemaInfo) {
        // The inherited checkClass validates clazz before any equals test runs. The first branch
        // therefore never sees an argument that the base class would reject.
        checkClass(clazz);

        // Here clazz comes straight from the caller and is never adjusted with getSuperclass.
        // Passing a proxy class instead of its model class therefore matches no branch and ends at
        // the exception below. The same rule holds for the JSON methods, getSimpleClassNameImpl
        // and newInstance.
        if (clazz.equals(com.cydenex.viewmodel.models.CameraGroupInfo.class)) {
            // schemaInfo is forwarded unchanged and the returned ColumnInfo is not stored. Each
            // call yields whatever the proxy builds for that schema, and no column info is shared
            // between calls through this mediator.
            return com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.CameraInfo.class)) {
            return com_cydenex_viewmodel_models_CameraInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.CameraIntegrationInfo.class)) {
            return com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.CmdClassInfo.class)) {
            return com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.DeviceInfo.class)) {
            return com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.DevicePushInfo.class)) {
            return com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelBinary.class)) {
            return com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelLevel.class)) {
            return com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.PageSetting.class)) {
            return com_cydenex_viewmodel_models_device_PageSettingRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.SelectedDeviceInfo.class)) {
            return com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.DropBoxInfo.class)) {
            return com_cydenex_viewmodel_models_DropBoxInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.group.GroupInfo.class)) {
            return com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.group.SelectedGroupInfo.class)) {
            return com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo.class)) {
            return com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyInfo.class)) {
            return com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo.class)) {
            return com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.MultiChannelDataMap.class)) {
            return com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomInfo.class)) {
            // Example: RoomInfo.class is the eighteenth entry, so it reaches this branch after
            // seventeen unequal tests. The same position holds in every chain because they all
            // share one order.
            return com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomNodeIdArray.class)) {
            return com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.room.SelectedRoomInfo.class)) {
            return com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.RoomGroupImagePath.class)) {
            return com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneActionInfo.class)) {
            return com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneCmdClass.class)) {
            return com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneEventInfo.class)) {
            return com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneInfo.class)) {
            return com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneNodeMap.class)) {
            return com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneRoomMap.class)) {
            return com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SelectedSceneInfo.class)) {
            return com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraGroupInfo.class)) {
            return com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraInfo.class)) {
            return com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.SelectDropBoxInfo.class)) {
            return com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.SelectSubCameraInfo.class)) {
            return com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo.class)) {
            return com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo.class)) {
            return com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo.class)) {
            return com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo.class)) {
            return com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo.class)) {
            return com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo.class)) {
            return com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo.class)) {
            return com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.UserAccountInfo.class)) {
            return com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.ZwavePushInfo.class)) {
            // Example: ZwavePushInfo.class matches here after 40 mismatches. The ZwavePushInfo
            // proxy class, passed by mistake, would fail all 41 tests and reach the throw below.
            return com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        else {
            // Thrown for a class outside the 41 or for a proxy class passed in place of its model.
            // No column info is returned in either case.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds an unmanaged copy of a managed object through its model's proxy. It passes a current
     * depth of 0 together with the caller's maxDepth, and forwards the CacheData map unchanged.
     * The map is keyed by model objects and is neither read nor cleared here, so one map can be
     * reused by the caller across several calls.
     */
    @Override
    public <E extends io.realm.RealmModel> E createDetachedCopy(E realmObject, int maxDepth, java.util.Map<io.realm.RealmModel,io.realm.internal.RealmObjectProxy.CacheData<io.realm.RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> superClass = (Class<E>) realmObject.getClass().getSuperclass();

        // The class is always taken from getSuperclass, without the instanceof test used in
        // copyOrUpdate and the insert methods, so realmObject is expected to be a managed proxy.
        // For a CameraGroupInfo proxy the superclass is CameraGroupInfo.class and this branch
        // runs. An unmanaged CameraGroupInfo instead yields its own parent class, which matches
        // only if that parent is itself one of these models.
        if (superClass.equals(com.cydenex.viewmodel.models.CameraGroupInfo.class)) {
            // The literal 0 marks the top object as depth zero, the starting point against which
            // maxDepth is counted. The caller's maxDepth is passed through unchanged.
            return (E) superClass.cast(com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.CameraGroupInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.CameraInfo.class)) {
            // Two casts apply to the result. superClass.cast checks it at run time against the
            // class found above, and (E) gives the compiler the generic type; since superClass is
            // typed Class<E>, both describe the same type.
            return (E) superClass.cast(com_cydenex_viewmodel_models_CameraInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.CameraInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.CameraIntegrationInfo.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.CameraIntegrationInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.device.CmdClassInfo.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.device.CmdClassInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.device.DeviceInfo.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.device.DeviceInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.device.DevicePushInfo.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.device.DevicePushInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.device.MultiChannelBinary.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.device.MultiChannelBinary) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.device.MultiChannelLevel.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.device.MultiChannelLevel) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.device.PageSetting.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_device_PageSettingRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.device.PageSetting) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.device.SelectedDeviceInfo.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.device.SelectedDeviceInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.DropBoxInfo.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_DropBoxInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.DropBoxInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.group.GroupInfo.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.group.GroupInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.group.SelectedGroupInfo.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.group.SelectedGroupInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.hotkey.HotkeyInfo.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.hotkey.HotkeyInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.MultiChannelDataMap.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.MultiChannelDataMap) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.room.RoomInfo.class)) {
            // For a managed RoomInfo, getClass() is the RoomInfo proxy and getSuperclass() is
            // RoomInfo.class. This branch runs and the proxy receives the same object, viewed as a
            // RoomInfo.
            return (E) superClass.cast(com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.room.RoomInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.room.RoomNodeIdArray.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.room.RoomNodeIdArray) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.room.SelectedRoomInfo.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.room.SelectedRoomInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.RoomGroupImagePath.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.RoomGroupImagePath) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.scene.SceneActionInfo.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.scene.SceneActionInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.scene.SceneCmdClass.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.scene.SceneCmdClass) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.scene.SceneEventInfo.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.scene.SceneEventInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.scene.SceneInfo.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.scene.SceneInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.scene.SceneNodeMap.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.scene.SceneNodeMap) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.scene.SceneRoomMap.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.scene.SceneRoomMap) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.scene.SelectedSceneInfo.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.scene.SelectedSceneInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.SelectCameraGroupInfo.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.SelectCameraGroupInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.SelectCameraInfo.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.SelectCameraInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.SelectDropBoxInfo.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.SelectDropBoxInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.SelectSubCameraInfo.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.SelectSubCameraInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.useraccount.UserAccountInfo.class)) {
            return (E) superClass.cast(com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.useraccount.UserAccountInfo) realmObject, 0, maxDepth, cache));
        }
        else if (superClass.equals(com.cydenex.viewmodel.models.ZwavePushInfo.class)) {
            // Final branch of this chain; ZwavePushInfo proxies reach it after 40 unequal
            // superclass tests.
            return (E) superClass.cast(com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.createDetachedCopy((com.cydenex.viewmodel.models.ZwavePushInfo) realmObject, 0, maxDepth, cache));
        }
        else {
            // Thrown when the superclass is not one of the 41 models. This covers any unmanaged
            // instance whose parent class is not itself a listed model.
            throw getMissingProxyClassException(superClass);
        }
    }

    /**
     * Builds an object of clazz from the fields of json and returns the managed result, or with
     * update set asks the proxy to update as well. A JSONException raised while the proxy reads
     * json passes straight through, as the throws clause declares; nothing is caught or wrapped
     * here.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends io.realm.RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, io.realm.Realm realm, org.json.JSONObject json, boolean update)
        throws org.json.JSONException {
        // clazz is validated by the inherited check before the JSON is touched. An argument the
        // base class rejects therefore fails without any proxy reading json.
        checkClass(clazz);

        // Dispatch depends only on the requested class, never on the contents of json. The same
        // object passed with SceneInfo.class or with SceneNodeMap.class goes to two different
        // proxies, and each reads the fields it expects.
        if (clazz.equals(com.cydenex.viewmodel.models.CameraGroupInfo.class)) {
            // realm, json and update are forwarded as given. This method adds no default and does
            // not inspect json, so all key and field handling is the proxy's.
            return (E) clazz.cast(com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.CameraInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_CameraInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.CameraIntegrationInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.CmdClassInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.DeviceInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.DevicePushInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelBinary.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelLevel.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.PageSetting.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_PageSettingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.SelectedDeviceInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.DropBoxInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_DropBoxInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.group.GroupInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.group.SelectedGroupInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.MultiChannelDataMap.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomNodeIdArray.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.room.SelectedRoomInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.RoomGroupImagePath.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneActionInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneCmdClass.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneEventInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneNodeMap.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneRoomMap.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SelectedSceneInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraGroupInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.SelectDropBoxInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.SelectSubCameraInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.UserAccountInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.ZwavePushInfo.class)) {
            // Last branch; a request for ZwavePushInfo.class arrives here after 40 unequal tests.
            return (E) clazz.cast(com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else {
            // Thrown before json is read, because no proxy was selected for clazz.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object of clazz from the Android JsonReader and stores it through the model's
     * proxy. Unlike the JSONObject path there is no update flag. An IOException from the reader
     * passes through, and the reader is not reset here, so its position after a failure is
     * wherever the proxy left it.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends io.realm.RealmModel> E createUsingJsonStream(Class<E> clazz, io.realm.Realm realm, android.util.JsonReader reader)
        throws java.io.IOException {
        // The inherited check runs before the reader is touched. A rejected class therefore
        // consumes nothing from the stream.
        checkClass(clazz);

        // The reader is handed over with no token consumed. The proxy starts from whatever
        // position the caller left it at and is responsible for reading the whole object.
        if (clazz.equals(com.cydenex.viewmodel.models.CameraGroupInfo.class)) {
            // The result is the object the proxy created from the stream, cast to E after a
            // run-time check against clazz.
            return (E) clazz.cast(com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.CameraInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_CameraInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.CameraIntegrationInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.CmdClassInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.DeviceInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.DevicePushInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelBinary.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelLevel.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.PageSetting.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_PageSettingRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.SelectedDeviceInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.DropBoxInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_DropBoxInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.group.GroupInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.group.SelectedGroupInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.MultiChannelDataMap.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomInfo.class)) {
            // Example: a stream describing a room, requested as RoomInfo.class, is parsed by the
            // RoomInfo proxy. Requested as SelectedRoomInfo.class, the same stream would go to
            // that class's proxy instead, since the stream's contents play no part in dispatch.
            return (E) clazz.cast(com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomNodeIdArray.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.room.SelectedRoomInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.RoomGroupImagePath.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneActionInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneCmdClass.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneEventInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneNodeMap.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneRoomMap.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SelectedSceneInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraGroupInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.SelectDropBoxInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.SelectSubCameraInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.UserAccountInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.ZwavePushInfo.class)) {
            // Last branch of the stream chain, reached after 40 unequal tests.
            return (E) clazz.cast(com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        else {
            // Thrown with the reader still unread, because no proxy was chosen for clazz.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds a new map on every call from each of the 41 model classes to the object schema its
     * proxy declares. Each caller gets its own mutable map, so changes to it affect no later call.
     * The keys must match MODEL_CLASSES; a class missing here has no schema entry even though the
     * dispatch chains know it.
     */
    @Override
    public java.util.Map<Class<? extends io.realm.RealmModel>, io.realm.internal.OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Capacity 41 rounds to a table of 64 with a threshold of 48 at load factor 0.75. The 41
        // puts below therefore fill the map without any rehash.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(41);
        // Each put asks the proxy for its schema anew. Nothing is cached in this class, so the
        // cost of building all 41 schema objects recurs on every call.
        map.put(com.cydenex.viewmodel.models.CameraGroupInfo.class, com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.CameraInfo.class, com_cydenex_viewmodel_models_CameraInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.CameraIntegrationInfo.class, com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.device.CmdClassInfo.class, com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.device.DeviceInfo.class, com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.device.DevicePushInfo.class, com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.device.MultiChannelBinary.class, com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.device.MultiChannelLevel.class, com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.device.PageSetting.class, com_cydenex_viewmodel_models_device_PageSettingRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.device.SelectedDeviceInfo.class, com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.DropBoxInfo.class, com_cydenex_viewmodel_models_DropBoxInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.group.GroupInfo.class, com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.group.SelectedGroupInfo.class, com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo.class, com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.hotkey.HotkeyInfo.class, com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo.class, com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.MultiChannelDataMap.class, com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.room.RoomInfo.class, com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.room.RoomNodeIdArray.class, com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.room.SelectedRoomInfo.class, com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy.getExpectedObjectSchemaInfo());
        // RoomGroupImagePath belongs to the base package, yet it is placed after the room package.
        // Ignoring case, "room." sorts before "roomg" because the dot precedes "g", and the same
        // position is kept in every list.
        map.put(com.cydenex.viewmodel.models.RoomGroupImagePath.class, com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.scene.SceneActionInfo.class, com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.scene.SceneCmdClass.class, com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.scene.SceneEventInfo.class, com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.scene.SceneInfo.class, com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.scene.SceneNodeMap.class, com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.scene.SceneRoomMap.class, com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.scene.SelectedSceneInfo.class, com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.SelectCameraGroupInfo.class, com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.SelectCameraInfo.class, com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.SelectDropBoxInfo.class, com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.SelectSubCameraInfo.class, com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo.class, com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo.class, com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo.class, com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo.class, com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo.class, com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo.class, com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo.class, com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cydenex.viewmodel.models.useraccount.UserAccountInfo.class, com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.getExpectedObjectSchemaInfo());
        // The final put; with 41 distinct Class keys the map ends with exactly 41 entries, one per
        // element of MODEL_CLASSES.
        map.put(com.cydenex.viewmodel.models.ZwavePushInfo.class, com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.getExpectedObjectSchemaInfo());
        // The local map is returned without a read-only wrapper, unlike MODEL_CLASSES, so the
        // caller may change it freely.
        return map;
    }

    /**
     * Returns the shared read-only set rather than a copy. Repeated calls return the identical
     * object, and callers cannot change the mediator's class list through it.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // No work is done per call; the set was completed during class initialisation, before any
        // instance method could run.
        return MODEL_CLASSES;
    }

    /**
     * Returns the plain name for a model class from string literals, with no reflection. The 41
     * strings are pairwise distinct and each equals the class's simple name. A future model in
     * another package that shares a simple name with an existing one would produce a string
     * already returned by another branch.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // The inherited check runs first, so the sequence of ifs only sees an argument the base
        // class accepts.
        checkClass(clazz);

        // These are separate if statements rather than else-if, but every branch returns, so the
        // first match ends the method. The effect is the same as the else-if chains elsewhere.
        if (clazz.equals(com.cydenex.viewmodel.models.CameraGroupInfo.class)) {
            return "CameraGroupInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.CameraInfo.class)) {
            return "CameraInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.CameraIntegrationInfo.class)) {
            return "CameraIntegrationInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.device.CmdClassInfo.class)) {
            return "CmdClassInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.device.DeviceInfo.class)) {
            return "DeviceInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.device.DevicePushInfo.class)) {
            return "DevicePushInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelBinary.class)) {
            return "MultiChannelBinary";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelLevel.class)) {
            return "MultiChannelLevel";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.device.PageSetting.class)) {
            return "PageSetting";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.device.SelectedDeviceInfo.class)) {
            return "SelectedDeviceInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.DropBoxInfo.class)) {
            return "DropBoxInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.group.GroupInfo.class)) {
            return "GroupInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.group.SelectedGroupInfo.class)) {
            return "SelectedGroupInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo.class)) {
            return "HotkeyActionInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyInfo.class)) {
            return "HotkeyInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo.class)) {
            return "SelectedHotkeyInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.MultiChannelDataMap.class)) {
            return "MultiChannelDataMap";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.room.RoomInfo.class)) {
            return "RoomInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.room.RoomNodeIdArray.class)) {
            // Example: RoomNodeIdArray.class is the nineteenth entry and returns "RoomNodeIdArray"
            // after eighteen failed tests. Its package name, room, is not part of the string.
            return "RoomNodeIdArray";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.room.SelectedRoomInfo.class)) {
            return "SelectedRoomInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.RoomGroupImagePath.class)) {
            return "RoomGroupImagePath";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneActionInfo.class)) {
            return "SceneActionInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneCmdClass.class)) {
            return "SceneCmdClass";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneEventInfo.class)) {
            return "SceneEventInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneInfo.class)) {
            return "SceneInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneNodeMap.class)) {
            return "SceneNodeMap";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneRoomMap.class)) {
            return "SceneRoomMap";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.scene.SelectedSceneInfo.class)) {
            return "SelectedSceneInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraGroupInfo.class)) {
            // "SelectCameraGroupInfo" and the package classes named Selected... differ in
            // spelling. That difference is what keeps, for example, "SelectCameraInfo" apart from
            // any Selected name.
            return "SelectCameraGroupInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraInfo.class)) {
            return "SelectCameraInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.SelectDropBoxInfo.class)) {
            return "SelectDropBoxInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.SelectSubCameraInfo.class)) {
            return "SelectSubCameraInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo.class)) {
            return "DayScheduleInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo.class)) {
            return "SelectDayScheduleInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo.class)) {
            return "SelectSetPointInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo.class)) {
            return "SelectThermostatScheduleInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo.class)) {
            return "SetPointInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo.class)) {
            return "ThermostatScheduleInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo.class)) {
            return "SelectedUserAccountInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.useraccount.UserAccountInfo.class)) {
            return "UserAccountInfo";
        }
        if (clazz.equals(com.cydenex.viewmodel.models.ZwavePushInfo.class)) {
            // Last match; after this any class falls to the throw.
            return "ZwavePushInfo";
        }
        // Reached only when none of the 41 ifs matched. No name is returned for unknown classes,
        // and the caller receives the helper's exception instead of null.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Writes object into realm through its model's proxy without returning a managed object. The
     * cache, a map from objects to Long values, is forwarded as the same instance. This lets the
     * caller pass one map through several insert calls, and this method never resets it.
     */
    @Override
    public void insert(io.realm.Realm realm, io.realm.RealmModel object, java.util.Map<io.realm.RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy)
            ? (Class<RealmModel>) object.getClass().getSuperclass()
            : (Class<RealmModel>) object.getClass();

        // Example: an unmanaged CameraGroupInfo and a managed proxy of one both resolve to
        // CameraGroupInfo.class. Either one is inserted here by the CameraGroupInfo proxy.
        if (clazz.equals(com.cydenex.viewmodel.models.CameraGroupInfo.class)) {
            // object is cast to the model type, which the class test above guarantees. The proxy
            // receives the same object, not a copy.
            com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.CameraGroupInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.CameraInfo.class)) {
            com_cydenex_viewmodel_models_CameraInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.CameraInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.CameraIntegrationInfo.class)) {
            com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.CameraIntegrationInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.CmdClassInfo.class)) {
            com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.device.CmdClassInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.DeviceInfo.class)) {
            com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.device.DeviceInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.DevicePushInfo.class)) {
            com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.device.DevicePushInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelBinary.class)) {
            com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy.insert(realm, (com.cydenex.viewmodel.models.device.MultiChannelBinary) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelLevel.class)) {
            com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy.insert(realm, (com.cydenex.viewmodel.models.device.MultiChannelLevel) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.PageSetting.class)) {
            com_cydenex_viewmodel_models_device_PageSettingRealmProxy.insert(realm, (com.cydenex.viewmodel.models.device.PageSetting) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.SelectedDeviceInfo.class)) {
            com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.device.SelectedDeviceInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.DropBoxInfo.class)) {
            com_cydenex_viewmodel_models_DropBoxInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.DropBoxInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.group.GroupInfo.class)) {
            com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.group.GroupInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.group.SelectedGroupInfo.class)) {
            com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.group.SelectedGroupInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo.class)) {
            com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyInfo.class)) {
            com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.hotkey.HotkeyInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo.class)) {
            com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.MultiChannelDataMap.class)) {
            // MultiChannelDataMap objects take this branch whether managed or not, since both
            // forms resolve to the base model class before the test.
            com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy.insert(realm, (com.cydenex.viewmodel.models.MultiChannelDataMap) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomInfo.class)) {
            com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.room.RoomInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomNodeIdArray.class)) {
            com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.insert(realm, (com.cydenex.viewmodel.models.room.RoomNodeIdArray) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.room.SelectedRoomInfo.class)) {
            com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.room.SelectedRoomInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.RoomGroupImagePath.class)) {
            com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy.insert(realm, (com.cydenex.viewmodel.models.RoomGroupImagePath) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneActionInfo.class)) {
            com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.scene.SceneActionInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneCmdClass.class)) {
            com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insert(realm, (com.cydenex.viewmodel.models.scene.SceneCmdClass) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneEventInfo.class)) {
            com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.scene.SceneEventInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneInfo.class)) {
            com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.scene.SceneInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneNodeMap.class)) {
            com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.insert(realm, (com.cydenex.viewmodel.models.scene.SceneNodeMap) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneRoomMap.class)) {
            com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy.insert(realm, (com.cydenex.viewmodel.models.scene.SceneRoomMap) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SelectedSceneInfo.class)) {
            com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.scene.SelectedSceneInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraGroupInfo.class)) {
            com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.SelectCameraGroupInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraInfo.class)) {
            com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.SelectCameraInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.SelectDropBoxInfo.class)) {
            com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.SelectDropBoxInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.SelectSubCameraInfo.class)) {
            com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.SelectSubCameraInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo.class)) {
            com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo.class)) {
            com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo.class)) {
            com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo.class)) {
            com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo.class)) {
            com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo.class)) {
            com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo.class)) {
            com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.UserAccountInfo.class)) {
            com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.useraccount.UserAccountInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.ZwavePushInfo.class)) {
            // Last branch; ZwavePushInfo objects reach it after 40 unequal tests.
            com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.ZwavePushInfo) object, cache);
        } else {
            // Thrown before anything is written, because no proxy matched the object's class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts every element of objects. The first element's class decides the proxy for the whole
     * collection: that element goes through the single-object insert, and the rest are handed to
     * the same proxy as the live iterator. Later elements are not re-classified here, so the
     * collection is expected to hold one model class. An empty collection writes nothing and
     * throws nothing.
     */
    @Override
    public void insert(io.realm.Realm realm, java.util.Collection<? extends io.realm.RealmModel> objects) {
        // The iterator is created once and shared by both stages. Elements consumed here are not
        // revisited by the proxy's batch insert.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // The cache is sized to the collection but serves as a hint only. For 100 objects HashMap
        // rounds the capacity to 128 with a threshold of 96, so recording all 100 would still
        // cause one resize. The same map instance goes to both proxy calls.
        java.util.Map<RealmModel, Long> cache = new java.util.HashMap<RealmModel, Long>(objects.size());
        // For an empty collection this test is false and the method returns with nothing written,
        // including no exception for an unknown class.
        if (iterator.hasNext()) {
            //First iteration is required in order to determine Class of the RealmModel.
            RealmModel firstObj = iterator.next();

            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (firstObj instanceof RealmObjectProxy)
                ? (Class<RealmModel>) firstObj.getClass().getSuperclass()
                : (Class<RealmModel>) firstObj.getClass();

            // The first element alone selects the branch. Example: a list of three RoomInfo
            // objects inserts the first here through the RoomInfo proxy, then passes the iterator,
            // now at the second, to that proxy.
            if (clazz.equals(com.cydenex.viewmodel.models.CameraGroupInfo.class)) {
                // firstObj uses the one-object overload, sharing the cache that the iterator
                // overload will receive next.
                com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.CameraGroupInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.CameraInfo.class)) {
                com_cydenex_viewmodel_models_CameraInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.CameraInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.CameraIntegrationInfo.class)) {
                com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.CameraIntegrationInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.device.CmdClassInfo.class)) {
                com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.device.CmdClassInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.device.DeviceInfo.class)) {
                com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.device.DeviceInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.device.DevicePushInfo.class)) {
                com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.device.DevicePushInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelBinary.class)) {
                com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy.insert(realm, (com.cydenex.viewmodel.models.device.MultiChannelBinary) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelLevel.class)) {
                com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy.insert(realm, (com.cydenex.viewmodel.models.device.MultiChannelLevel) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.device.PageSetting.class)) {
                com_cydenex_viewmodel_models_device_PageSettingRealmProxy.insert(realm, (com.cydenex.viewmodel.models.device.PageSetting) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.device.SelectedDeviceInfo.class)) {
                com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.device.SelectedDeviceInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.DropBoxInfo.class)) {
                com_cydenex_viewmodel_models_DropBoxInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.DropBoxInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.group.GroupInfo.class)) {
                com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.group.GroupInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.group.SelectedGroupInfo.class)) {
                com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.group.SelectedGroupInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo.class)) {
                com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyInfo.class)) {
                com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.hotkey.HotkeyInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo.class)) {
                com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.MultiChannelDataMap.class)) {
                com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy.insert(realm, (com.cydenex.viewmodel.models.MultiChannelDataMap) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomInfo.class)) {
                com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.room.RoomInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomNodeIdArray.class)) {
                com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.insert(realm, (com.cydenex.viewmodel.models.room.RoomNodeIdArray) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.room.SelectedRoomInfo.class)) {
                com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.room.SelectedRoomInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.RoomGroupImagePath.class)) {
                com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy.insert(realm, (com.cydenex.viewmodel.models.RoomGroupImagePath) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneActionInfo.class)) {
                com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.scene.SceneActionInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneCmdClass.class)) {
                com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insert(realm, (com.cydenex.viewmodel.models.scene.SceneCmdClass) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneEventInfo.class)) {
                com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.scene.SceneEventInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneInfo.class)) {
                com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.scene.SceneInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneNodeMap.class)) {
                com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.insert(realm, (com.cydenex.viewmodel.models.scene.SceneNodeMap) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneRoomMap.class)) {
                com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy.insert(realm, (com.cydenex.viewmodel.models.scene.SceneRoomMap) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SelectedSceneInfo.class)) {
                com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.scene.SelectedSceneInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraGroupInfo.class)) {
                com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.SelectCameraGroupInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraInfo.class)) {
                com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.SelectCameraInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.SelectDropBoxInfo.class)) {
                com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.SelectDropBoxInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.SelectSubCameraInfo.class)) {
                com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.SelectSubCameraInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo.class)) {
                com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo.class)) {
                com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo.class)) {
                com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo.class)) {
                com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo.class)) {
                com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo.class)) {
                com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo.class)) {
                com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.UserAccountInfo.class)) {
                com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.useraccount.UserAccountInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.ZwavePushInfo.class)) {
                com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.ZwavePushInfo) firstObj, cache);
            } else {
                // Thrown before anything is written, because the first element's class is checked
                // ahead of its insert; the remaining elements are never read.
                throw getMissingProxyClassException(clazz);
            }
            // A one-element collection stops here. Otherwise the iterator already points at the
            // second element, so the proxy's iterator overload sees elements two through n and
            // never the first again.
            if (iterator.hasNext()) {
                // The class tests are repeated instead of reusing the earlier choice. clazz is
                // unchanged, so this chain selects the same proxy as the chain above.
                if (clazz.equals(com.cydenex.viewmodel.models.CameraGroupInfo.class)) {
                    // The proxy receives the iterator, not the collection, and advances it itself.
                    // After the call, how far the iterator has moved is whatever the proxy
                    // consumed.
                    com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.CameraInfo.class)) {
                    com_cydenex_viewmodel_models_CameraInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.CameraIntegrationInfo.class)) {
                    com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.device.CmdClassInfo.class)) {
                    com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.device.DeviceInfo.class)) {
                    com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.device.DevicePushInfo.class)) {
                    com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelBinary.class)) {
                    com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelLevel.class)) {
                    com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.device.PageSetting.class)) {
                    com_cydenex_viewmodel_models_device_PageSettingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.device.SelectedDeviceInfo.class)) {
                    com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.DropBoxInfo.class)) {
                    com_cydenex_viewmodel_models_DropBoxInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.group.GroupInfo.class)) {
                    com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.group.SelectedGroupInfo.class)) {
                    com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo.class)) {
                    com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyInfo.class)) {
                    com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo.class)) {
                    com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.MultiChannelDataMap.class)) {
                    com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomInfo.class)) {
                    com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomNodeIdArray.class)) {
                    com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.room.SelectedRoomInfo.class)) {
                    com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.RoomGroupImagePath.class)) {
                    com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneActionInfo.class)) {
                    com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneCmdClass.class)) {
                    com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneEventInfo.class)) {
                    com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneInfo.class)) {
                    com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneNodeMap.class)) {
                    com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneRoomMap.class)) {
                    com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SelectedSceneInfo.class)) {
                    com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraGroupInfo.class)) {
                    com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraInfo.class)) {
                    com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.SelectDropBoxInfo.class)) {
                    com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.SelectSubCameraInfo.class)) {
                    com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo.class)) {
                    com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo.class)) {
                    com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo.class)) {
                    com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo.class)) {
                    com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo.class)) {
                    com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo.class)) {
                    com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo.class)) {
                    com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.UserAccountInfo.class)) {
                    com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.ZwavePushInfo.class)) {
                    // The last branch of the second chain pairs with the ZwavePushInfo branch of
                    // the first; both select the same proxy.
                    com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Writes obj through its model's proxy insertOrUpdate. It resolves the class exactly as insert
     * does, forwards the Long-valued cache unchanged and returns nothing. Only the proxy method
     * called differs from the single-object insert.
     */
    @Override
    public void insertOrUpdate(io.realm.Realm realm, io.realm.RealmModel obj, java.util.Map<io.realm.RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (obj instanceof RealmObjectProxy)
            ? (Class<RealmModel>) obj.getClass().getSuperclass()
            : (Class<RealmModel>) obj.getClass();

        // Managed and unmanaged CameraGroupInfo objects both take this branch, because the class
        // is resolved to the model before the test.
        if (clazz.equals(com.cydenex.viewmodel.models.CameraGroupInfo.class)) {
            com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.CameraGroupInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.CameraInfo.class)) {
            com_cydenex_viewmodel_models_CameraInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.CameraInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.CameraIntegrationInfo.class)) {
            com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.CameraIntegrationInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.CmdClassInfo.class)) {
            com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.device.CmdClassInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.DeviceInfo.class)) {
            com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.device.DeviceInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.DevicePushInfo.class)) {
            com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.device.DevicePushInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelBinary.class)) {
            com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.device.MultiChannelBinary) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelLevel.class)) {
            com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.device.MultiChannelLevel) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.PageSetting.class)) {
            com_cydenex_viewmodel_models_device_PageSettingRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.device.PageSetting) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.device.SelectedDeviceInfo.class)) {
            com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.device.SelectedDeviceInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.DropBoxInfo.class)) {
            com_cydenex_viewmodel_models_DropBoxInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.DropBoxInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.group.GroupInfo.class)) {
            com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.group.GroupInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.group.SelectedGroupInfo.class)) {
            com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.group.SelectedGroupInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo.class)) {
            com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyInfo.class)) {
            com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.hotkey.HotkeyInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo.class)) {
            com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.MultiChannelDataMap.class)) {
            com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.MultiChannelDataMap) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomInfo.class)) {
            com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.room.RoomInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomNodeIdArray.class)) {
            com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.room.RoomNodeIdArray) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.room.SelectedRoomInfo.class)) {
            com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.room.SelectedRoomInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.RoomGroupImagePath.class)) {
            com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.RoomGroupImagePath) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneActionInfo.class)) {
            com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.scene.SceneActionInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneCmdClass.class)) {
            com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.scene.SceneCmdClass) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneEventInfo.class)) {
            com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.scene.SceneEventInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneInfo.class)) {
            com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.scene.SceneInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneNodeMap.class)) {
            com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.scene.SceneNodeMap) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneRoomMap.class)) {
            com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.scene.SceneRoomMap) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.scene.SelectedSceneInfo.class)) {
            com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.scene.SelectedSceneInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraGroupInfo.class)) {
            com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.SelectCameraGroupInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraInfo.class)) {
            com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.SelectCameraInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.SelectDropBoxInfo.class)) {
            com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.SelectDropBoxInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.SelectSubCameraInfo.class)) {
            com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.SelectSubCameraInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo.class)) {
            com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo.class)) {
            com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo.class)) {
            com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo.class)) {
            com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo.class)) {
            com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo.class)) {
            com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo.class)) {
            com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.UserAccountInfo.class)) {
            com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.useraccount.UserAccountInfo) obj, cache);
        }
        else if (clazz.equals(com.cydenex.viewmodel.models.ZwavePushInfo.class)) {
            // Last branch; reached after 40 unequal tests.
            com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.ZwavePushInfo) obj, cache);
        }
        else {
            // Thrown without writing, because the object's class matched none of the 41 models.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Same two-stage structure as the batch insert: the first element picks the proxy and is
     * written alone, and the rest go to that proxy's insertOrUpdate as the live iterator. An empty
     * collection does nothing, and both stages share one cache.
     */
    @Override
    public void insertOrUpdate(io.realm.Realm realm, java.util.Collection<? extends io.realm.RealmModel> objects) {
        // One iterator is shared by both stages, so no element reaches the proxy twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Sized from objects.size() as a hint only, since rounding and load factor set the real
        // threshold. For 10 objects the table is 16 with threshold 12, enough for the ten
        // top-level entries.
        java.util.Map<RealmModel, Long> cache = new java.util.HashMap<RealmModel, Long>(objects.size());
        // With no elements the method returns before any class is resolved, so even an unsupported
        // element type could not raise here.
        if (iterator.hasNext()) {
            //First iteration is required in order to determine Class of the RealmModel.
            RealmModel firstObj = iterator.next();

            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (firstObj instanceof RealmObjectProxy)
                ? (Class<RealmModel>) firstObj.getClass().getSuperclass()
                : (Class<RealmModel>) firstObj.getClass();


            // The branch is chosen from the first element only, exactly as in the batch insert.
            if (clazz.equals(com.cydenex.viewmodel.models.CameraGroupInfo.class)) {
                com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.CameraGroupInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.CameraInfo.class)) {
                com_cydenex_viewmodel_models_CameraInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.CameraInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.CameraIntegrationInfo.class)) {
                com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.CameraIntegrationInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.device.CmdClassInfo.class)) {
                com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.device.CmdClassInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.device.DeviceInfo.class)) {
                com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.device.DeviceInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.device.DevicePushInfo.class)) {
                com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.device.DevicePushInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelBinary.class)) {
                com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.device.MultiChannelBinary) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelLevel.class)) {
                com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.device.MultiChannelLevel) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.device.PageSetting.class)) {
                com_cydenex_viewmodel_models_device_PageSettingRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.device.PageSetting) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.device.SelectedDeviceInfo.class)) {
                com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.device.SelectedDeviceInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.DropBoxInfo.class)) {
                com_cydenex_viewmodel_models_DropBoxInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.DropBoxInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.group.GroupInfo.class)) {
                com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.group.GroupInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.group.SelectedGroupInfo.class)) {
                com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.group.SelectedGroupInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo.class)) {
                com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyInfo.class)) {
                com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.hotkey.HotkeyInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo.class)) {
                com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.MultiChannelDataMap.class)) {
                com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.MultiChannelDataMap) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomInfo.class)) {
                com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.room.RoomInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomNodeIdArray.class)) {
                com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.room.RoomNodeIdArray) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.room.SelectedRoomInfo.class)) {
                com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.room.SelectedRoomInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.RoomGroupImagePath.class)) {
                com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.RoomGroupImagePath) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneActionInfo.class)) {
                com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.scene.SceneActionInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneCmdClass.class)) {
                com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.scene.SceneCmdClass) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneEventInfo.class)) {
                com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.scene.SceneEventInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneInfo.class)) {
                com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.scene.SceneInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneNodeMap.class)) {
                com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.scene.SceneNodeMap) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneRoomMap.class)) {
                com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.scene.SceneRoomMap) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SelectedSceneInfo.class)) {
                com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.scene.SelectedSceneInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraGroupInfo.class)) {
                com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.SelectCameraGroupInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraInfo.class)) {
                com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.SelectCameraInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.SelectDropBoxInfo.class)) {
                com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.SelectDropBoxInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.SelectSubCameraInfo.class)) {
                com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.SelectSubCameraInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo.class)) {
                com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo.class)) {
                com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo.class)) {
                com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo.class)) {
                com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo.class)) {
                com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo.class)) {
                com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo.class)) {
                com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.UserAccountInfo.class)) {
                com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.useraccount.UserAccountInfo) firstObj, cache);
            } else if (clazz.equals(com.cydenex.viewmodel.models.ZwavePushInfo.class)) {
                com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.ZwavePushInfo) firstObj, cache);
            } else {
                // Thrown before any write, since the first element is tested before it is stored.
                throw getMissingProxyClassException(clazz);
            }
            // Skipped for a single element. Otherwise the iterator already points past the first
            // element when the proxy receives it.
            if (iterator.hasNext()) {
                // The tests repeat with the same clazz, so this chain selects the same proxy as
                // the chain above.
                if (clazz.equals(com.cydenex.viewmodel.models.CameraGroupInfo.class)) {
                    com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.CameraInfo.class)) {
                    com_cydenex_viewmodel_models_CameraInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.CameraIntegrationInfo.class)) {
                    com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.device.CmdClassInfo.class)) {
                    com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.device.DeviceInfo.class)) {
                    com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.device.DevicePushInfo.class)) {
                    com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelBinary.class)) {
                    com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelLevel.class)) {
                    com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.device.PageSetting.class)) {
                    com_cydenex_viewmodel_models_device_PageSettingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.device.SelectedDeviceInfo.class)) {
                    com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.DropBoxInfo.class)) {
                    com_cydenex_viewmodel_models_DropBoxInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.group.GroupInfo.class)) {
                    com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.group.SelectedGroupInfo.class)) {
                    com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo.class)) {
                    com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyInfo.class)) {
                    com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo.class)) {
                    com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.MultiChannelDataMap.class)) {
                    com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomInfo.class)) {
                    com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomNodeIdArray.class)) {
                    com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.room.SelectedRoomInfo.class)) {
                    com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.RoomGroupImagePath.class)) {
                    com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneActionInfo.class)) {
                    com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneCmdClass.class)) {
                    com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneEventInfo.class)) {
                    com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneInfo.class)) {
                    com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneNodeMap.class)) {
                    com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneRoomMap.class)) {
                    com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SelectedSceneInfo.class)) {
                    com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraGroupInfo.class)) {
                    com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraInfo.class)) {
                    com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.SelectDropBoxInfo.class)) {
                    com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.SelectSubCameraInfo.class)) {
                    com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo.class)) {
                    com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo.class)) {
                    com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo.class)) {
                    com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo.class)) {
                    com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo.class)) {
                    com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo.class)) {
                    com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo.class)) {
                    com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.UserAccountInfo.class)) {
                    com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cydenex.viewmodel.models.ZwavePushInfo.class)) {
                    // Pairs with the ZwavePushInfo branch of the first chain, selecting the same
                    // proxy.
                    com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // This second-stage fallback covers the same 41 classes as the first-stage
                    // chain above.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds the proxy object for an existing row. The realm, row, column info, default-value flag
     * and excluded field names are put into the shared object context, and then the no-argument
     * proxy constructor is called. Because the constructor takes no arguments, the context is the
     * only route by which these values reach the new proxy.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, io.realm.internal.ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched once, so that set and clear act on the same object.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Everything after this point, including checkClass and every branch, runs inside the try,
        // so the finally clause runs on every exit path.
        try {
            // baseRealm arrives as Object and is cast here. An argument of another type fails with
            // ClassCastException before checkClass runs, and clear() still runs in the finally.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass follows set(), so a rejected class still leads to clear() and leaves no
            // stale context for the next construction.
            checkClass(clazz);

            // clazz is the caller's class, not derived from an object, so it must be the model
            // class; passing a proxy class would match nothing.
            if (clazz.equals(com.cydenex.viewmodel.models.CameraGroupInfo.class)) {
                // The proxy extends its model, as the getSuperclass steps elsewhere rely on, so
                // clazz.cast accepts the new CameraGroupInfo proxy as a CameraGroupInfo.
                return clazz.cast(new com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.CameraInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_CameraInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.CameraIntegrationInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.device.CmdClassInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.device.DeviceInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.device.DevicePushInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelBinary.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelLevel.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.device.PageSetting.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_device_PageSettingRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.device.SelectedDeviceInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.DropBoxInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_DropBoxInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.group.GroupInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_group_GroupInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.group.SelectedGroupInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.MultiChannelDataMap.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_room_RoomInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomNodeIdArray.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.room.SelectedRoomInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.RoomGroupImagePath.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneActionInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneCmdClass.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneEventInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneNodeMap.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneRoomMap.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.scene.SelectedSceneInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraGroupInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.SelectDropBoxInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.SelectSubCameraInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.UserAccountInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy());
            }
            else if (clazz.equals(com.cydenex.viewmodel.models.ZwavePushInfo.class)) {
                // Last branch; a ZwavePushInfo proxy is constructed after 40 unequal tests.
                return clazz.cast(new com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy());
            }
            else {
                // Thrown with the context already set; the finally clause clears it before the
                // exception leaves.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs after the return value has been computed and on every exception. Values set for
            // one row therefore never remain for a later construction that relies on the same
            // context.
            objectContext.clear();
        }
    }

    /**
     * Answers a fixed true, independent of any argument or state of this mediator.
     */
    @Override
    public boolean transformerApplied() {
        // A constant; nothing in this class can make it false.
        return true;
    }
}
