package com.cydenex.mCamView2;

import android.content.Intent;
import android.os.Bundle;

import unnamed.ScheduleData;

/**
 * Run once the named schedule is accepted on NewCameraMainPage: adds the schedule under the typed
 * name and opens its event editor as the first edit (request 100).
 */
public class AddScheduleRunnable implements Runnable {
    public final NewCameraMainPage page;

    public AddScheduleRunnable(NewCameraMainPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        ScheduleData.add_schedule(NewCameraMainPage.currentCamera.support_schedule_v2, page.scheduleName);
        int index = ScheduleData.schedule_list.size() - 1;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("position", index);
        bundle.putSerializable("CameraData", NewCameraMainPage.currentCamera);
        bundle.putBoolean("isFrist", true);
        bundle.putSerializable("SupportModelData", ScheduleingListPage.deviceCapabilities);
        intent.putExtras(bundle);
        intent.setClass(page, ScheduleingEventSeleteZ.class);
        page.startActivityForResult(intent, 100);
    }
}
