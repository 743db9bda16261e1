package io.realm;
import com.cydenex.viewmodel.models.scene.SceneEventInfo;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import io.realm.internal.OsList;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

/**
 * Realm proxy for SceneInfo: every setter writes straight into the backing row rather than a Java
 * field, so a value set here is visible to any other object reading the same row.
 */
public class com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy extends SceneInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface {

    public SceneInfoColumnInfo columnInfo;
    public ProxyState<SceneInfo> proxyState;


    @Override
    public void realmSet$events_list(RealmList<SceneEventInfo> value) {
        // While the object is still being built, setters are called by the field initialisers and
        // constructor of SceneInfo; those calls are treated as default values and may be dropped.
        if (proxyState.isUnderConstruction()) {
            // Defaults are only stored when the realm asked for them; otherwise the constructor's
            // assignments are ignored and the row keeps what the realm wrote.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field listed in the exclude set keeps its row value even if the constructor
            // assigns a default to it.
            if (proxyState.getExcludeFields$realm().contains("events_list")) {
                return;
            }
            // An unmanaged list cannot be linked directly, so it is rebuilt with managed elements
            // before the rows are written below.
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<SceneEventInfo> original = value;
                value = new RealmList<SceneEventInfo>();
                for (SceneEventInfo item : original) {
                    // Nulls and already managed items are kept as they are; only unmanaged items
                    // are copied into the realm, so each copy is a new row, not the caller's
                    // object.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Throws if the realm was closed or is on another thread, before any list row is touched.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.events_listIndex);
        // Equal sizes let each slot be overwritten in place, so a list of 3 replaced by another
        // list of 3 issues 3 setRow calls and no removals.
        if (value != null && value.size() == osList.size()) {
            // Same size: overwrite each row in place.
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                // Every element must be a valid managed object of this realm; the cast to
                // RealmObjectProxy below depends on this check passing first.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Sizes differ or the value is null: the old links are cleared first, so a null value
            // leaves the list empty rather than unchanged.
            osList.removeAll();
            // A null list is stored as an empty list; the column itself is never set to null.
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            // Links are appended in list order, so the stored order matches the order of the value
            // passed in.
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Every scalar setter below follows the same pattern: outside construction it checks the realm
     * and writes the row; during construction it writes only when defaults are accepted, passing
     * true to mark the value as a default.
     */
    @Override
    public void realmSet$fanPower(int value) {
        // Outside construction the write needs an open write transaction on the owning thread;
        // checkIfValid covers the thread and closed-realm part.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.fanPowerIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            // The int is widened to long, since Realm stores all integer columns as 64-bit values.
            row.getTable().setLong(columnInfo.fanPowerIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$houseMode(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.houseModeIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.houseModeIndex, row.getIndex(), value, true);
        }
    }

    /**
     * String setters store null with setNull instead of setString, so the column must be nullable
     * for a null value to be accepted.
     */
    @Override
    public void realmSet$humidity_scale(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            // Null is kept distinct from an empty string; the two are written by different calls.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.humidity_scaleIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.humidity_scaleIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            // Null defaults during construction are also flagged as defaults, same as non-null
            // ones.
            if (value == null) {
                row.getTable().setNull(columnInfo.humidity_scaleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.humidity_scaleIndex, row.getIndex(), value, true);
            }
        }
    }

    @Override
    public void realmSet$humidity_str(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.humidity_strIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.humidity_strIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.humidity_strIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.humidity_strIndex, row.getIndex(), value, true);
            }
        }
    }

    @Override
    public void realmSet$isMulti(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.isMultiIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isMultiIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$isMultiLevel(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.isMultiLevelIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isMultiLevelIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$is_Blue(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.is_BlueIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.is_BlueIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$is_Green(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.is_GreenIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.is_GreenIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$is_Red(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.is_RedIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.is_RedIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$luminance_scale(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.luminance_scaleIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.luminance_scaleIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.luminance_scaleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.luminance_scaleIndex, row.getIndex(), value, true);
            }
        }
    }

    @Override
    public void realmSet$luminance_str(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.luminance_strIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.luminance_strIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.luminance_strIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.luminance_strIndex, row.getIndex(), value, true);
            }
        }
    }

    @Override
    public void realmSet$num_action(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.num_actionIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.num_actionIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$num_cmds(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.num_cmdsIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.num_cmdsIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$num_event(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.num_eventIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.num_eventIndex, row.getIndex(), value, true);
        }
    }

    /**
     * sceneID is written like any other integer column here; nothing in this setter checks it for
     * uniqueness.
     */
    @Override
    public void realmSet$sceneID(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.sceneIDIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sceneIDIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$sceneName(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.sceneNameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.sceneNameIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sceneNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sceneNameIndex, row.getIndex(), value, true);
            }
        }
    }

    @Override
    public void realmSet$scene_status(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.scene_statusIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.scene_statusIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$schedule_method(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.schedule_methodIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.schedule_methodIndex, row.getIndex(), value, true);
        }
    }

    /**
     * start_time is the one integer field already declared as long, so no widening happens here.
     */
    @Override
    public void realmSet$start_time(long value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.start_timeIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.start_timeIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$support_notification_type(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.support_notification_typeIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_notification_typeIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$support_other_type(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.support_other_typeIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_other_typeIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$support_sensor(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.support_sensorIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.support_sensorIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.support_sensorIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.support_sensorIndex, row.getIndex(), value, true);
            }
        }
    }

    @Override
    public void realmSet$support_sensor_type(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.support_sensor_typeIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_sensor_typeIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$support_switch_type(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.support_switch_typeIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_switch_typeIndex, row.getIndex(), value, true);
        }
    }

    /**
     * The boolean field uses setBoolean rather than an integer column, unlike the is_Red, is_Green
     * and is_Blue flags, which are stored as ints.
     */
    @Override
    public void realmSet$switch_support(boolean value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.switch_supportIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.switch_supportIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$temperature_scale(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.temperature_scaleIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.temperature_scaleIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.temperature_scaleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.temperature_scaleIndex, row.getIndex(), value, true);
            }
        }
    }

    @Override
    public void realmSet$temperature_scale_Thermostat(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.temperature_scale_ThermostatIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.temperature_scale_ThermostatIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.temperature_scale_ThermostatIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.temperature_scale_ThermostatIndex, row.getIndex(), value, true);
            }
        }
    }

    @Override
    public void realmSet$temperature_str(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.temperature_strIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.temperature_strIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.temperature_strIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.temperature_strIndex, row.getIndex(), value, true);
            }
        }
    }

    @Override
    public void realmSet$temperature_str_Thermostat(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.temperature_str_ThermostatIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.temperature_str_ThermostatIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.temperature_str_ThermostatIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.temperature_str_ThermostatIndex, row.getIndex(), value, true);
            }
        }
    }

}
