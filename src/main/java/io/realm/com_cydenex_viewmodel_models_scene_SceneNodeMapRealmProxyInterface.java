/*
 * Declares realmGet$/realmSet$ pairs for a scene node record: an int node_id, int generic and
 * specific values, a String node_name and three int support_* values. node_name is the only
 * reference-typed field, so it is the only one that can hold null.
 */
package io.realm;

public interface com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface {
    public int realmGet$node_id();
    public void realmSet$node_id(int value);
    public int realmGet$generic();
    public void realmSet$generic(int value);
    public int realmGet$specific();
    public void realmSet$specific(int value);
    public String realmGet$node_name();
    public void realmSet$node_name(String value);
    public int realmGet$support_notification_type();
    public void realmSet$support_notification_type(int value);
    public int realmGet$support_other_type();
    public void realmSet$support_other_type(int value);
    public int realmGet$support_routing_sensor_binary();
    public void realmSet$support_routing_sensor_binary(int value);
}
