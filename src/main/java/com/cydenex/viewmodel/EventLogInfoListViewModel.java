/*
 * Reads cameras from the default Realm for an event log list: the single selected camera and all
 * cameras belonging to a home id, each converted to CameraData. The Realm is opened in the
 * constructor and closed in onCleared after the base cleanup.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;

import unnamed.BaseViewModel;
import unnamed.CameraData;
import unnamed.DeviceUtils;

public class EventLogInfoListViewModel extends BaseViewModel {

    public Realm realm;

    public EventLogInfoListViewModel() {
        realm = Realm.getDefaultInstance();
    }

    /**
     * Throws a RuntimeException unless exactly one SelectCameraInfo row exists, then converts that
     * row's camera.
     */
    public CameraData getSelectedCamera() {
        RealmQuery<SelectCameraInfo> memory = realm.where(SelectCameraInfo.class);
        RealmResults<SelectCameraInfo> results = memory.findAll();
        if (results.size() > 1 || results.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }

        if (results.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size = 0");
        }

        return DeviceUtils.toCameraData(results.first().getCameraInfo());
    }

    /**
     * Filters CameraInfo by homeId in the query and converts each match in result order. An
     * unknown homeId yields an empty list.
     */
    public ArrayList<CameraData> getCamerasByHomeId(final String homeId) {
        ArrayList<CameraData> cameras = new ArrayList<>();
        // The anonymous transaction adds to the cameras list, which is captured from this method.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute( Realm realm ){
                RealmResults<CameraInfo> results =  realm.where(CameraInfo.class).equalTo("homeId", homeId).findAll();
                for (CameraInfo camera : results) {
                    if (camera.getHomeId().equals(homeId)) {
                        cameras.add(DeviceUtils.toCameraData(camera));
                    }
                }
            }
        });

        return cameras;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        realm.close();
    }
}
