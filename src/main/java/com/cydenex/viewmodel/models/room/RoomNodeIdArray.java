/*
 * Wraps one node id as a Realm object so ids can be kept in a RealmList. RoomInfo creates one for
 * each trailing packet byte, masked to 0 to 255. The getter and setter go through the
 * realmGet$/realmSet$ pair on the plain field.
 */
package com.cydenex.viewmodel.models.room;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxyInterface;

public class RoomNodeIdArray extends RealmObject
        implements com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxyInterface {

    public int node_id;

    public int getNode_id() {
        return realmGet$node_id();
    }

    public void setNode_id(int node_id) {
        realmSet$node_id(node_id);
    }

    @Override
    public int realmGet$node_id() {
        return this.node_id;
    }

    @Override
    public void realmSet$node_id(int nodeId) {
        this.node_id = nodeId;
    }
}
