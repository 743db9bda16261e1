/*
 * Keeps a default Realm instance and an unbound UDP socket open for the life of a view model,
 * creating both in the constructor and closing both, before the base clean-up, in onCleared.
 */
package com.cydenex.viewmodel;

import io.realm.Realm;

import java.net.DatagramSocket;
import java.net.SocketException;

import unnamed.BaseViewModel;

public class AbusZwaveSceneIfThenWhenViewModel extends BaseViewModel {
    public DatagramSocket socket;
    public Realm realm;

    public AbusZwaveSceneIfThenWhenViewModel() {
        realm = Realm.getDefaultInstance();
        try {
            socket = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCleared() {
        realm.close();
        socket.close();
        super.onCleared();
    }
}
