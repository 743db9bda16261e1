/*
 * Stores a single RoomInfo reference as a Realm object of its own. The public getter and setter
 * route through the realmGet$/realmSet$ pair of the proxy interface, which read and write the
 * field directly.
 */
package com.cydenex.viewmodel.models.room;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxyInterface;

public class SelectedRoomInfo extends RealmObject
        implements com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxyInterface {

    /**
     * Null until setSelectedRoomInfo is called; the setter stores any reference, null included.
     */
    public RoomInfo selectedRoomInfo;

    public RoomInfo getSelectedRoomInfo() {
        return realmGet$selectedRoomInfo();
    }

    public void setSelectedRoomInfo(RoomInfo selectedRoomInfo) {
        realmSet$selectedRoomInfo(selectedRoomInfo);
    }

    @Override
    public RoomInfo realmGet$selectedRoomInfo() {
        return this.selectedRoomInfo;
    }

    @Override
    public void realmSet$selectedRoomInfo(RoomInfo selectedRoomInfo) {
        this.selectedRoomInfo = selectedRoomInfo;
    }
}
