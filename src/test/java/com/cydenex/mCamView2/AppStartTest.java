package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.viewmodel.models.CameraInfo;
import com.prolink2u.mLiveView.R;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import gssc.Engine;
import gssc.TestEngine;
import gssc.ZwaveGateway;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The program's start, in the manifest's MyApplication: the launcher shows its splash and, on the
 * first run, hands on to the help pages (which go on to the camera list). The engine starts only
 * behind the integrity check, which no build from these sources passes, so the start leaves it off.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @After
    public void stopEngine() {
        NativeGSSc.native_end();
    }

    @Test
    public void launcherShowsSplashThenFirstRunHelp() throws InterruptedException {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        TextView title = splash.findViewById(R.id.splash_title);
        assertEquals(splash.getString(R.string.app_name), title.getText().toString());
        System.out.println("First screen: " + splash.getClass().getSimpleName() + " showing \"" + title.getText() + "\"");

        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HelpforGen.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFirst", false));
        System.out.println("Then: " + next.getComponent().getShortClassName() + " (first run)");
        HelpforGen help = Robolectric.buildActivity(HelpforGen.class, next).setup().get();
        Intent list = pageHelpToItsEnd(help);
        assertEquals(HelpforGen.imageIds.length - 1, help.currentIndex); // the next button paged through every page
        assertEquals("Continue", ((TextView) help.findViewById(R.id.end_btn)).getText().toString());
        assertEquals(NewCameraListIntegrationPage.class.getName(), list.getComponent().getClassName());

        for (int i = 0; i < 50 && !Engine.isRunning(); i++) Thread.sleep(20); // a started engine listens within this
        assertFalse(Engine.isRunning());
        assertFalse(SplashScreen.NativeGSSc_is_running);
        System.out.println("Engine started by the start: no (integrity check)");
    }

    /**
     * The camera list closed, then the app started again in the same process: the list it opens takes each camera's status
     * again in its one query (a gateway's model, online; a camera the live view serves online, with no model it does not tell).
     */
    @Test
    public void listAfterRelaunchTakesStatus() throws InterruptedException {
        TestEngine.start();
        ZwaveGateway.registered().gateway("203118047").model = 62;
        Engine.register(new gssc.LiveViewCamera("pw"));
        ActivityController<NewCameraListIntegrationPage> first = startToCameraList();
        addByHand(first.get(), "203118047", "Barn", "pw");
        addByHand(first.get(), "203118045", "Porch", "pw"); // listed after the gateway
        first.pause().stop().destroy(); // left with back
        startToCameraList();
        Realm realm = Realm.getDefaultInstance();
        ZwaveScreens.until(() -> realm.where(CameraInfo.class).equalTo("camId", "203118047").findFirst().getCamColor() == 1
                && realm.where(CameraInfo.class).equalTo("camId", "203118045").findFirst().getCamColor() == 1);
        assertEquals(62, realm.where(CameraInfo.class).equalTo("camId", "203118047").findFirst().getModel_id());
        assertEquals(0, realm.where(CameraInfo.class).equalTo("camId", "203118045").findFirst().getModel_id());
        realm.close();
    }

    /** The first run's help paged with its next button until its last page shows Continue, which is tapped: what it opens. */
    static Intent pageHelpToItsEnd(HelpforGen help) {
        for (int page = 0; page < HelpforGen.imageIds.length && help.findViewById(R.id.next_layout).getVisibility() != android.view.View.VISIBLE; page++) {
            help.nextButton.performClick();
        }
        help.findViewById(R.id.end_btn).performClick();
        return shadowOf(help).getNextStartedActivity();
    }

    /** The program's start as a user goes through it: the splash, on a first run the help paged to its end, then the camera list. */
    static ActivityController<NewCameraListIntegrationPage> startToCameraList() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next.getComponent().getClassName().equals(HelpforGen.class.getName())) {
            next = pageHelpToItsEnd(Robolectric.buildActivity(HelpforGen.class, next).setup().get());
        }
        return Robolectric.buildActivity(NewCameraListIntegrationPage.class, next).setup();
    }

    /** The camera list's add button and the camera choice of its dialog: the add chooser it opens. */
    static Intent openAddChooser(NewCameraListIntegrationPage list) {
        list.cameraListBinding.positiveButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(); // the dialog hands its button on through the main looper
        return shadowOf(list).getNextStartedActivity();
    }

    /** IdPasswordSettings opened with the intent given: the camera's name, id and password typed and saved. */
    static IdPasswordSettings typeIn(Intent toForm, String id, String name, String password) {
        IdPasswordSettings form = Robolectric.buildActivity(IdPasswordSettings.class, toForm).setup().get();
        form.cameraNameEditText.setText(name);
        if (id != null) form.camIdEditText.setText(id); // a camera a search found comes with its id
        form.passwordEditText.setText(password);
        form.findViewById(R.id.ok_idPasswd).performClick();
        return form;
    }

    /** Camera list -> add -> camera -> manual input: the camera typed in comes back to the list. */
    static void addByHand(NewCameraListIntegrationPage list, String id, String name, String password) {
        Intent toAdd = openAddChooser(list);
        NewUseForItemlAddCamera add = Robolectric.buildActivity(NewUseForItemlAddCamera.class, toAdd).setup().get();
        add.findViewById(R.id.manual_button).performClick();
        Intent toForm = shadowOf(add).getNextStartedActivity();
        IdPasswordSettings form = typeIn(toForm, id, name, password);
        shadowOf(add).receiveResult(toForm, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        shadowOf(list).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    /** A camera stored before the update: MyApplication.onCreate Base64-encodes its account and passwords on the first start after it, and not again. */
    @Test
    @Config(application = Application.class) // the camera is stored before the starts below
    public void startEncodesStoredAccountsOnce() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(32).modules(Realm.getDefaultModule()).build());
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            CameraInfo camera = r.createObject(CameraInfo.class, "000123457");
            camera.setSave_account("admin");
            camera.setSave_password("secret");
            camera.setPassword("video");
        });
        realm.close();
        for (int start = 0; start < 2; start++) { // two starts of the process
            MyApplication app = new MyApplication();
            app.attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
            app.onCreate();
        }
        realm = Realm.getDefaultInstance();
        CameraInfo stored = realm.where(CameraInfo.class).equalTo("camId", "000123457").findFirst();
        assertEquals("admin", decode(stored.getSave_account()));
        assertEquals("secret", decode(stored.getSave_password()));
        assertEquals("video", decode(stored.getPassword()));
        realm.close();
    }

    private static String decode(String base64) {
        return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
    }
}
