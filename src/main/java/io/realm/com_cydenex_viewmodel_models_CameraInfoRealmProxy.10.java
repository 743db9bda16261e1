package io.realm;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.group.GroupInfo;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import io.realm.internal.OsList;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import unnamed.ViewHelper;

/**
 * Proxy for CameraInfo that sends every realmSet$ call to a row of the backing table. Each setter
 * follows the same rule. Once the object is built, the write goes straight to the row after a
 * validity check. While it is under construction, the write happens only if default values are
 * accepted, and it is then stored as a default through the table.
 */
public class com_cydenex_viewmodel_models_CameraInfoRealmProxy extends CameraInfo
        implements
        RealmObjectProxy,
        com_cydenex_viewmodel_models_CameraInfoRealmProxyInterface {
    /**
     * Maps each field to its column index in the table. Every setter reads its index from here, so
     * it must match the table's schema.
     */
    public CameraInfoColumnInfo columnInfo;

    /**
     * Holds the Realm, the row and the construction flags that every setter checks first.
     */
    public ProxyState<CameraInfo> proxyState;

    @Override
    public void realmSet$function_usage(int value) {
        // Past construction, the Realm must be valid before writing. checkIfValid throws when it
        // is not, and the row stays untouched.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.function_usageIndex, value);
            return;
        }

        // During construction, a value that is not accepted as a default is dropped silently. The
        // column keeps whatever value the table gave the new row.
        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        // The final true marks this write as a default value. The int is widened to the long
        // column with no change, so for example 7 is stored as 7L.
        row.getTable().setLong(columnInfo.function_usageIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$function_version(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.function_versionIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.function_versionIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$groupInfoList(RealmList<GroupInfo> value) {
        // For list fields the construction branch does not return after it runs. It falls through
        // to the common write path below, which does the actual linking.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            // Fields named in the exclude set are skipped while the object is being built, so this
            // list keeps whatever it held before.
            if (proxyState.getExcludeFields$realm().contains("groupInfoList")) {
                return;
            }
            // Only during construction are unmanaged lists turned into managed ones. Each
            // unmanaged item is copied into the Realm, while null and already-managed items are
            // kept as they are. A setter called later gets no such copy, so its items must already
            // be managed or checkValidObject rejects them.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<GroupInfo> original = value;
                // A new list is built so the caller's unmanaged list is never changed. For
                // example, an input of [managedA, unmanagedB] becomes [managedA, copy of B].
                value = new RealmList<GroupInfo>();
                for (GroupInfo item: original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The Realm is checked again before the row's list is fetched, because writing to a closed
        // or wrong-thread Realm must fail here and not deep inside OsList.
        proxyState.getRealm$realm().checkIfValid();
        OsList groupInfoListOsList = proxyState.getRow$realm().getModelList(columnInfo.groupInfoListIndex);
        // When the sizes match, the stored list is overwritten slot by slot, with no clear and
        // rebuild. Any other size, including a null value, takes the else branch, which empties
        // the stored list first.
        if (value != null && value.size() == groupInfoListOsList.size()) {
            // For lists of equal lengths, each element is set directly
            int objectCount = value.size();
            for (int i = 0; i < objectCount; ) {
                RealmModel linkedObject = value.get(i);
                // Every element must belong to this proxy's Realm and be valid before it is
                // linked. A null element or one from another Realm is rejected here, before the
                // cast to RealmObjectProxy.
                proxyState.checkValidObject(linkedObject);
                // ViewHelper.setRowFromProxy returns the next index to process, so the loop
                // counter advances only through its return value. If it ever returned i unchanged,
                // this loop would never end. It overwrites slot i in place, so links that are
                // already equal stay where they are.
                i = ViewHelper.setRowFromProxy((RealmObjectProxy) linkedObject, groupInfoListOsList, i, i, 1);
            }
        } else {
            // The list is cleared before the null check, so passing null leaves an empty list
            // rather than the old links. The column is never set to null.
            groupInfoListOsList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; ) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // addRowFromProxy appends after removeAll has emptied the list, so the stored
                // order matches the order of value. Its return value drives the loop counter, the
                // same way as in the set branch.
                i = ViewHelper.addRowFromProxy((RealmObjectProxy) linkedObject, groupInfoListOsList, i, 1);
            }
        }
    }

    @Override
    public void realmSet$homeId(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            // A null String becomes a real null in the column, not an empty string, so the column
            // has to be nullable or setNull fails.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.homeIdIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.homeIdIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        // This null handling mirrors the non-construction branch, but goes through the table with
        // the default flag set.
        if (value == null) {
            row.getTable().setNull(columnInfo.homeIdIndex, row.getIndex(), true);
            return;
        }
        row.getTable().setString(columnInfo.homeIdIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$home_alarm_status(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.home_alarm_statusIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.home_alarm_statusIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$hotkeyList(RealmList<HotkeyInfo> value) {
        // The list setters check construction first, the reverse of the scalar setters, because
        // both paths still need the shared list-writing code below.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("hotkeyList")) {
                return;
            }
            // An already-managed list is used as it is. Only unmanaged lists are rebuilt with
            // copied items.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<HotkeyInfo> original = value;
                value = new RealmList<HotkeyInfo>();
                for (HotkeyInfo item: original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList hotkeyListOsList = proxyState.getRow$realm().getModelList(columnInfo.hotkeyListIndex);
        // With equal lengths, a reordered list is rewritten in place slot by slot. An empty value
        // against an empty stored list does nothing.
        if (value != null && value.size() == hotkeyListOsList.size()) {
            // For lists of equal lengths, each element is set directly
            int objectCount = value.size();
            for (int i = 0; i < objectCount; ) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = ViewHelper.setRowFromProxy((RealmObjectProxy) linkedObject, hotkeyListOsList, i, i, 1);
            }
        } else {
            // This branch handles a change in length, or null. The old links are removed first,
            // and the linked objects themselves are not deleted.
            hotkeyListOsList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; ) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = ViewHelper.addRowFromProxy((RealmObjectProxy) linkedObject, hotkeyListOsList, i, 1);
            }
        }
    }

    @Override
    public void realmSet$houseModeType(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.houseModeTypeIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.houseModeTypeIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$indexPosition(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.indexPositionIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.indexPositionIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$isNeedToFWUpgrade(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.isNeedToFWUpgradeIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.isNeedToFWUpgradeIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$isPrivacy(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.isPrivacyIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.isPrivacyIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$isRingEnable(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.isRingEnableIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.isRingEnableIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$is_use_gallery(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.is_use_galleryIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.is_use_galleryIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$live_on_off_status(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.live_on_off_statusIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.live_on_off_statusIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$model_id(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.model_idIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.model_idIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$mute_status(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.mute_statusIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.mute_statusIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$name(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.nameIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        if (value == null) {
            row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            return;
        }
        row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$nasStatus(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.nasStatusIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.nasStatusIndex, row.getIndex(), value, true);
    }

    /**
     * This stored String follows the same null rule as the other String columns, with null written
     * as null.
     */
    @Override
    public void realmSet$password(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.passwordIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.passwordIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        if (value == null) {
            row.getTable().setNull(columnInfo.passwordIndex, row.getIndex(), true);
            return;
        }
        row.getTable().setString(columnInfo.passwordIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$path(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.pathIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.pathIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        if (value == null) {
            row.getTable().setNull(columnInfo.pathIndex, row.getIndex(), true);
            return;
        }
        row.getTable().setString(columnInfo.pathIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$push_event(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.push_eventIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.push_eventIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$push_resend_status(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.push_resend_statusIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.push_resend_statusIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$registerFCMId(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.registerFCMIdIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.registerFCMIdIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        if (value == null) {
            row.getTable().setNull(columnInfo.registerFCMIdIndex, row.getIndex(), true);
            return;
        }
        row.getTable().setString(columnInfo.registerFCMIdIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$registerId(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.registerIdIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.registerIdIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        if (value == null) {
            row.getTable().setNull(columnInfo.registerIdIndex, row.getIndex(), true);
            return;
        }
        row.getTable().setString(columnInfo.registerIdIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$roomInfoList(RealmList<RoomInfo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("roomInfoList")) {
                return;
            }
            // The same copy step as the other list fields. copyToRealm needs an open write
            // transaction on this Realm, which is in use during construction.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RoomInfo> original = value;
                value = new RealmList<RoomInfo>();
                for (RoomInfo item: original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList roomInfoListOsList = proxyState.getRow$realm().getModelList(columnInfo.roomInfoListIndex);
        // The size comparison reads the stored list after the Realm validity check, so the sizes
        // compared belong to the current row.
        if (value != null && value.size() == roomInfoListOsList.size()) {
            // For lists of equal lengths, each element is set directly
            int objectCount = value.size();
            for (int i = 0; i < objectCount; ) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = ViewHelper.setRowFromProxy((RealmObjectProxy) linkedObject, roomInfoListOsList, i, i, 1);
            }
        } else {
            roomInfoListOsList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; ) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = ViewHelper.addRowFromProxy((RealmObjectProxy) linkedObject, roomInfoListOsList, i, 1);
            }
        }
    }

    @Override
    public void realmSet$save_account(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.save_accountIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.save_accountIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        if (value == null) {
            row.getTable().setNull(columnInfo.save_accountIndex, row.getIndex(), true);
            return;
        }
        row.getTable().setString(columnInfo.save_accountIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$save_admin(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.save_adminIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.save_adminIndex, row.getIndex(), value, true);
    }

    /**
     * This String column uses the same two-path pattern. During construction, a value is stored
     * only as an accepted default.
     */
    @Override
    public void realmSet$save_password(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.save_passwordIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.save_passwordIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        if (value == null) {
            row.getTable().setNull(columnInfo.save_passwordIndex, row.getIndex(), true);
            return;
        }
        row.getTable().setString(columnInfo.save_passwordIndex, row.getIndex(), value, true);
    }

    @Override
    public void realmSet$sceneInfoList(RealmList<SceneInfo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("sceneInfoList")) {
                return;
            }
            // Scene items get the same treatment. Nulls pass through to the common path, where
            // checkValidObject rejects them.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<SceneInfo> original = value;
                value = new RealmList<SceneInfo>();
                for (SceneInfo item: original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList sceneInfoListOsList = proxyState.getRow$realm().getModelList(columnInfo.sceneInfoListIndex);
        // The in-place path keeps the same OsList object, so anything that observes this list sees
        // replacements, not a clear followed by inserts.
        if (value != null && value.size() == sceneInfoListOsList.size()) {
            // For lists of equal lengths, each element is set directly
            int objectCount = value.size();
            for (int i = 0; i < objectCount; ) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = ViewHelper.setRowFromProxy((RealmObjectProxy) linkedObject, sceneInfoListOsList, i, i, 1);
            }
        } else {
            // Clearing before the null check means that setting null always empties the scene
            // list.
            sceneInfoListOsList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; ) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = ViewHelper.addRowFromProxy((RealmObjectProxy) linkedObject, sceneInfoListOsList, i, 1);
            }
        }
    }

    /**
     * This is the last int setter and follows the same pattern. The value is widened to long with
     * no range change.
     */
    @Override
    public void realmSet$sdCardStatus(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.sdCardStatusIndex, value);
            return;
        }

        if (!proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.sdCardStatusIndex, row.getIndex(), value, true);
    }

}
