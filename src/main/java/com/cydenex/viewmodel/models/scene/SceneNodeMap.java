/*
 * Describes one node for scene editing as a Realm object keyed by node_id, holding its generic and
 * specific values, its name and three support fields. It only stores values; every getter and
 * setter goes through the matching realm method, which on a plain instance reads or writes the
 * public field. Because node_id carries @PrimaryKey, Realm keeps at most one stored object per
 * node id.
 */
package com.cydenex.viewmodel.models.scene;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class SceneNodeMap extends RealmObject implements com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface {

    /**
     * Realm allows only one stored object for each value of this key.
     */
    @PrimaryKey
    public int node_id;
    public int generic;
    public int specific;
    public String node_name;
    /**
     * The three support fields are plain ints with no range check; nothing here limits them to
     * particular values.
     */
    public int support_other_type;
    public int support_routing_sensor_binary;
    public int support_notification_type;

    /**
     * Realm needs a public no-argument constructor; every int starts at 0 and node_name at null.
     */
    public SceneNodeMap() {

    }

    public int getGeneric() {
        return realmGet$generic();
    }

    public void setGeneric(int generic) {
        realmSet$generic(generic);
    }

    public int getNode_id() {
        return realmGet$node_id();
    }

    /**
     * This changes the primary key, which Realm does not allow on an object already stored, so set
     * it before the object is saved.
     */
    public void setNode_id(int node_id) {
        realmSet$node_id(node_id);
    }

    public String getNode_name() {
        return realmGet$node_name();
    }

    public void setNode_name(String node_name) {
        realmSet$node_name(node_name);
    }

    public int getSpecific() {
        return realmGet$specific();
    }

    public void setSpecific(int specific) {
        realmSet$specific(specific);
    }

    public int getSupport_other_type() {
        return realmGet$support_other_type();
    }

    public void setSupport_other_type(int support_other_type) {
        realmSet$support_other_type(support_other_type);
    }

    public int getSupport_routing_sensor_binary() {
        return realmGet$support_routing_sensor_binary();
    }

    public void setSupport_routing_sensor_binary(int support_routing_sensor_binary) {
        realmSet$support_routing_sensor_binary(support_routing_sensor_binary);
    }

    public int getSupport_notification_type() {
        return realmGet$support_notification_type();
    }

    public void setSupport_notification_type(int support_notification_type) {
        realmSet$support_notification_type(support_notification_type);
    }

    /**
     * The realm methods below read and write the fields directly on a plain instance.
     */
    @Override
    public int realmGet$node_id() {
        return this.node_id;
    }

    @Override
    public void realmSet$node_id(int value) {
        this.node_id = value;
    }

    @Override
    public int realmGet$generic() {
        return this.generic;
    }

    @Override
    public void realmSet$generic(int value) {
        this.generic = value;
    }

    @Override
    public int realmGet$specific() {
        return this.specific;
    }

    @Override
    public void realmSet$specific(int value) {
        this.specific = value;
    }

    @Override
    public String realmGet$node_name() {
        return this.node_name;
    }

    @Override
    public void realmSet$node_name(String value) {
        this.node_name = value;
    }

    @Override
    public int realmGet$support_other_type() {
        return this.support_other_type;
    }

    @Override
    public void realmSet$support_other_type(int value) {
        this.support_other_type = value;
    }

    @Override
    public int realmGet$support_routing_sensor_binary() {
        return this.support_routing_sensor_binary;
    }

    @Override
    public void realmSet$support_routing_sensor_binary(int value) {
        this.support_routing_sensor_binary = value;
    }

    @Override
    public int realmGet$support_notification_type() {
        return this.support_notification_type;
    }

    /**
     * Stores the value as given, with no check.
     */
    @Override
    public void realmSet$support_notification_type(int value) {
        this.support_notification_type = value;
    }
}
