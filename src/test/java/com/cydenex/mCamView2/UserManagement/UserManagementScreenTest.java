package com.cydenex.mCamView2.UserManagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import gssc.Engine;
import gssc.TestEngine;
import gssc.ZwaveGateway;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.realm.Realm;
import unnamed.CommandBuilder;
import unnamed.UserItemViewBinding;

/** Settings -> user management: the gateway's accounts (or none) listed through the data-binding rows, a row opening its detail page, a row's account deleted. */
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

    /** Anna's account on the gateway (added as another phone would), the gateway selected, the users page opened as OtherSettings opens it, its row listed. */
    static UserManagementActivity usersWithAnna(String gw) throws Exception {
        UserAccountInfo anna = new UserAccountInfo();
        anna.setUserName("Anna");
        anna.setUserPassword("1234");
        anna.setUserCode("");
        anna.setAuthority(1);
        anna.setScheduleMethod((byte) 8); // always
        byte[] add = CommandBuilder.buildAddUserAccount(gw, "admin", "pw", anna);
        try (DatagramSocket socket = new DatagramSocket()) { // an account already on the gateway
            socket.setSoTimeout(5000);
            socket.send(new DatagramPacket(add, add.length, InetAddress.getLocalHost(), 6037));
            socket.receive(new DatagramPacket(new byte[65536], 65536));
        }
        return openUsers(gw, 1);
    }

    /**
     * The gateway selected, the users page opened as OtherSettings opens it: its load ends with the rows listed and loading
     * cleared, and, once the node fetch that follows has ended too, no failure shown.
     */
    static UserManagementActivity openUsers(String gw, int rows) throws Exception {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.delete(SelectCameraInfo.class);
            CameraInfo gateway = r.createObject(CameraInfo.class, gw);
            gateway.setSave_account("admin");
            gateway.setSave_password("pw");
            r.createObject(SelectCameraInfo.class).setCameraInfo(gateway);
        });
        realm.close();

        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserManagementActivity.class).putExtras(new Bundle()); // as OtherSettings sends it
        UserManagementActivity screen = Robolectric.buildActivity(UserManagementActivity.class, open).setup().get();
        RecyclerView list = screen.binding.recyclerView;
        waitFor(() -> list.getChildCount() == rows && !screen.viewModel.getLoading().get());
        for (int i = 0; i < 50; i++) { // the gateway's node list, fetched after the accounts
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        return screen;
    }

    static UserItemViewBinding firstRow(UserManagementActivity screen) {
        RecyclerView list = screen.binding.recyclerView;
        return ((UserItemViewwHolder) list.getChildViewHolder(list.getChildAt(0))).binding;
    }

    @Test
    public void listsTheGatewaysAccountsAndOpensOne() throws Exception {
        UserManagementActivity screen = usersWithAnna(GW);
        UserItemViewBinding row = firstRow(screen);
        assertEquals("Anna", row.nameText.getText().toString());
        assertEquals(View.VISIBLE, row.scheduleText.getVisibility()); // her schedule under her name
        assertEquals(screen.getString(R.string.scene_when_always), row.scheduleText.getText().toString());

        row.itemLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    /** A gateway with no account the app added: the page lists none, shows its empty add prompt and no failure. */
    @Test
    public void emptyGatewayListsNoneWithoutFailure() throws Exception {
        UserManagementActivity screen = openUsers("GW0000024", 0);
        assertEquals(View.VISIBLE, screen.binding.emptyAddLayout.getVisibility());
    }

    /** Users -> a row's picture (its delete), confirmed: the account is gone at the gateway and from the list. */
    @Test
    public void accountIsDeletedAfterAsking() throws Exception {
        String gw = "GW0000023";
        UserManagementActivity screen = usersWithAnna(gw);
        firstRow(screen).avatarImage.performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Anna", String.valueOf(shadowOf(ask).getMessage()));
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> screen.binding.emptyAddLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, screen.adapter.getItemCount());
        assertTrue(ZwaveGateway.registered().gateway(gw).accounts.isEmpty());
    }

    /** Users -> a row's delete confirmed, the gateway not answering: once the request times out the rows take taps again, Anna still listed. */
    @Test
    public void unansweredDeleteEndsLoading() throws Exception {
        String gw = "GW0000026";
        UserManagementActivity screen = usersWithAnna(gw);
        ZwaveGateway.registered().gateway(gw).lost.add(264);
        TestScheduler clock = new TestScheduler(); // the requests' 20 s timeouts
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            firstRow(screen).avatarImage.performClick();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.viewModel.getLoading().get());
            clock.advanceTimeBy(20, TimeUnit.SECONDS);
            waitFor(() -> firstRow(screen).itemLayout.isClickable());
        } finally {
            RxJavaPlugins.reset();
        }
        assertFalse(screen.viewModel.getLoading().get());
        assertEquals(1, screen.adapter.getItemCount());
    }

    /** Users pulled down, the gateway answering the accounts but not the node list asked next: once that times out the rows take taps again. */
    @Test
    public void unansweredNodeListEndsLoading() throws Exception {
        String gw = "GW0000027";
        UserManagementActivity screen = usersWithAnna(gw);
        ZwaveGateway.registered().gateway(gw).lost.add(207);
        TestScheduler clock = new TestScheduler(); // the requests' 20 s timeouts
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            SwipeRefreshLayout pull = screen.binding.swipeRefreshLayout;
            pull.setRefreshing(true); // the pull, as the layout hands it to its listener
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
            waitFor(() -> !pull.isRefreshing()); // the accounts are in, the node list asked
            assertTrue(screen.viewModel.getLoading().get());
            clock.advanceTimeBy(20, TimeUnit.SECONDS);
            waitFor(() -> firstRow(screen).itemLayout.isClickable());
        } finally {
            RxJavaPlugins.reset();
        }
        assertFalse(screen.viewModel.getLoading().get());
    }

    /** Users -> Anna's row -> her password changed and saved: she stays, with the new password, at the gateway and in the list. */
    @Test
    public void editedAccountIsUpdated() throws Exception {
        String gw = "GW0000025";
        UserManagementActivity screen = usersWithAnna(gw);
        firstRow(screen).itemLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(screen).getNextStartedActivity();
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, open).setup().get();
        detail.binding.userPasswordEdit.setText("4812");
        detail.binding.saveButton.performClick();
        waitFor(detail::isFinishing);
        shadowOf(screen).receiveResult(open, shadowOf(detail).getResultCode(), null);
        waitFor(() -> "4812".equals(screen.viewModel.getUserAccounts().first().getUserPassword()));
        assertEquals(1, screen.adapter.getItemCount());
        assertEquals("Anna", firstRow(screen).nameText.getText().toString());
        java.util.Collection<byte[]> kept = ZwaveGateway.registered().gateway(gw).accounts.values();
        assertEquals(1, kept.size());
        assertEquals("4812", new UserAccountInfo(kept.iterator().next()).getUserPassword());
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
