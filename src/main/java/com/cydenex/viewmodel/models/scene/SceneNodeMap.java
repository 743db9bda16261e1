package com.cydenex.viewmodel.models.scene;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted per-node details used when building scenes.
 */
public class SceneNodeMap extends RealmObject {

    /**
     * node_id is the primary key, so saving another entry with the same node_id updates or
     * conflicts with the existing one rather than adding a second.
     */
    @PrimaryKey
    public int node_id;
    public int generic;
    public int specific;
    public String node_name;
    /**
     * The support fields are plain ints with no range enforced here; callers decide their meaning.
     */
    public int support_other_type;
    public int support_routing_sensor_binary;
    public int support_notification_type;

    public SceneNodeMap() {

    }

    public int getGeneric() {
        return generic;
    }

    public void setGeneric(int generic) {
        this.generic = generic;
    }

    public int getNode_id() {
        return node_id;
    }

    public void setNode_id(int node_id) {
        this.node_id = node_id;
    }

    public String getNode_name() {
        return node_name;
    }

    public void setNode_name(String node_name) {
        this.node_name = node_name;
    }

    public int getSpecific() {
        return specific;
    }

    public void setSpecific(int specific) {
        this.specific = specific;
    }

    public int getSupport_other_type() {
        return support_other_type;
    }

    public void setSupport_other_type(int support_other_type) {
        this.support_other_type = support_other_type;
    }

    public int getSupport_routing_sensor_binary() {
        return support_routing_sensor_binary;
    }

    public void setSupport_routing_sensor_binary(int support_routing_sensor_binary) {
        this.support_routing_sensor_binary = support_routing_sensor_binary;
    }

    public int getSupport_notification_type() {
        return support_notification_type;
    }

    public void setSupport_notification_type(int support_notification_type) {
        this.support_notification_type = support_notification_type;
    }

}
