package com.cydenex.mCamView2.UserManagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.cydenex.mCamView2.ZwaveSceneEveryDay;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;

import com.prolink2u.mLiveView.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import gssc.Engine;
import gssc.TestEngine;
import gssc.ZwaveGateway;
import io.realm.Realm;
import unnamed.CommandBuilder;
import unnamed.UserItemViewBinding;

/** Settings -> user management: the gateway's accounts listed through the data-binding rows, a row opening its detail page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserManagementScreenTest {
    static final String GW = "GW0000021";

    @BeforeClass
    public static void startEngine() throws Exception {
        ZwaveGateway.registered();
        TestEngine.start();
    }

    @AfterClass
    public static void stopEngine() {
        Engine.native_end();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // lets the list lay out its rows
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void listsTheGatewaysAccountsAndOpensOne() throws Exception {
        UserAccountInfo anna = new UserAccountInfo();
        anna.setUserName("Anna");
        anna.setUserPassword("1234");
        anna.setUserCode("");
        anna.setAuthority(1);
        byte[] add = CommandBuilder.buildAddUserAccount(GW, "admin", "pw", anna);
        try (DatagramSocket socket = new DatagramSocket()) { // an account already on the gateway
            socket.setSoTimeout(5000);
            socket.send(new DatagramPacket(add, add.length, InetAddress.getLocalHost(), 6037));
            socket.receive(new DatagramPacket(new byte[65536], 65536));
        }
        Realm.init(RuntimeEnvironment.getApplication());
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            CameraInfo gateway = r.createObject(CameraInfo.class, GW);
            gateway.setSave_account("admin");
            gateway.setSave_password("pw");
            r.createObject(SelectCameraInfo.class).setCameraInfo(gateway);
        });
        realm.close();

        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserManagementActivity.class).putExtras(new Bundle()); // as OtherSettings sends it
        UserManagementActivity screen = Robolectric.buildActivity(UserManagementActivity.class, open).setup().get();
        RecyclerView list = screen.binding.recyclerView;
        waitFor(() -> list.getChildCount() == 1 && !screen.viewModel.getLoading().get());
        UserItemViewBinding row = ((UserItemViewwHolder) list.getChildViewHolder(list.getChildAt(0))).binding;
        assertEquals("Anna", row.nameText.getText().toString());

        row.itemLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    /** User detail -> schedule: DateRangeSelectActivity opens the every-day page and hands its times back with the method. */
    @Test
    public void dateRangeReturnsEveryDayTimes() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.getDefaultInstance().executeTransaction(r -> r.createObject(SelectCameraInfo.class)
                .setCameraInfo(r.createObject(CameraInfo.class, "GW0000022"))); // the gateway whose user is edited
        DateRangeSelectActivity range = Robolectric.buildActivity(DateRangeSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DateRangeSelectActivity.class)
                        .putExtra("selectFunction", 1).putExtra("weekday_flag_state_value", 0)
                        .putExtra("schedule_info", "08:30-17:05")).setup().get(); // as UserDetailActivity's schedule button opens it
        range.binding.dayButton.performClick();
        Intent open = shadowOf(range).getNextStartedActivity();
        assertEquals(ZwaveSceneEveryDay.class.getName(), open.getComponent().getClassName());

        ZwaveSceneEveryDay everyDay = Robolectric.buildActivity(ZwaveSceneEveryDay.class, open).setup().get();
        everyDay.findViewById(R.id.every_day_cencel).performClick(); // the page's done button
        range.onActivityResult(11, shadowOf(everyDay).getResultCode(), shadowOf(everyDay).getResultIntent());
        Intent result = shadowOf(range).getResultIntent();
        assertEquals(1, result.getIntExtra("schedule_method_value", 0));
        assertEquals("08:30-17:05", result.getStringExtra("every_day_time_show"));
    }
}
