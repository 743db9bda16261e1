/*
 * Sets up the whole process for the camera app. attachBaseContext installs crash interception once
 * per process and routes caught errors to reportError and handleUncaught, which log the stack
 * trace and then show an error dialog on the top activity or shut the app down. onCreate registers
 * a connectivity receiver and crash reporting, converts an unencrypted default Realm file to an
 * encrypted one on first run, sets the encrypted default Realm configuration and, once,
 * Base64-encodes stored camera credentials. An activity lifecycle callback tracks open activities
 * in ActivityStack, which the error dialog uses, and starts the native engine on a background
 * thread when an ordinary screen appears and the engine is not running.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.firebase.iid.FirebaseInstanceId;
import com.prolink2u.mLiveView.R;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityKillerHook;
import unnamed.ActivityStack;
import unnamed.AppConfig;
import unnamed.Base64Util;
import unnamed.ActivityThreadHook;
import unnamed.CrashCatcher;
import unnamed.CrashHandler;
import unnamed.CrashHandlerWrapper;
import unnamed.DialogBuilder;
import unnamed.Fabric;
import unnamed.FeatureToggle;
import unnamed.FontLoader;
import unnamed.GlobalState;
import unnamed.IntegrityChecker;
import unnamed.Lifecycle;
import unnamed.LifecycleObserver;
import unnamed.MessageMonitor;
import unnamed.OnLifecycleEvent;
import unnamed.ProcessLifecycleOwner;
import unnamed.RealmSchemaMigration;
import unnamed.ZWaveMessageHub;

public class MyApplication extends MultiDexApplication implements CrashHandler, LifecycleObserver
{
    /**
     * Created anew on each startNativeEntry call.
     */
    public static IntegrityChecker integrityChecker;

    public MyApplication()
    {
        new ArrayList<String>();
    }

    /**
     * Runs before onCreate. The GlobalState flags make it run once: the first block builds a
     * shared dispatcher and three hooks, the second installs them with this application as the
     * handler, and later calls change nothing.
     */
    @Override
    public void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        if(!GlobalState.initialized)
        {
            GlobalState.initialized = true;
            GlobalState.dispatcher = new CrashHandlerWrapper();
            GlobalState.crashCatcher = new CrashCatcher(GlobalState.dispatcher);
            GlobalState.activityCrashHook = new ActivityThreadHook(GlobalState.dispatcher);
            GlobalState.activityKillerHook = new ActivityKillerHook(GlobalState.dispatcher);
        }

        if(!GlobalState.initialized)
        {
            throw new IllegalStateException("need call DefenseCrash.initialize() first");
        }else if(!GlobalState.installed)
        {
            GlobalState.installed = true;
            GlobalState.dispatcher.handler = this;
            // Order is killer hook, crash catcher, activity crash hook; the activity crash hook's
            // compatHook is then taken from the killer hook's createKiller.
            GlobalState.activityKillerHook.install();
            GlobalState.crashCatcher.install();
            GlobalState.activityCrashHook.install();
            GlobalState.activityCrashHook.compatHook = GlobalState.activityKillerHook.createKiller();
        }
    }

    @Override
    public void onCreate()
    {

        super.onCreate();
        // Receives connectivity change broadcasts for the life of the process; it is not
        // unregistered here.
        CheckInternet ci = CheckInternet.getInstance();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        registerReceiver(ci, intentFilter);

        final Crashlytics crashlyticsKit = new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder()
                        .disabled(false)
                        .build())
                .build();
        Fabric.with(this, crashlyticsKit);
        // Must run before any RealmConfiguration is built or any Realm is opened below.
        Realm.init(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Base64Util.init(this);
        }

        SharedPreferences settings = getSharedPreferences("encryptRealmStatus",Context.MODE_PRIVATE);
        boolean getEncryptRealmStatus = settings.getBoolean("status",false);
        String check = "getEncryptRealmStatus = "+getEncryptRealmStatus;
        // One-time conversion guarded by the encryptRealmStatus preference. The flag is set even
        // when there was no file to convert, so fresh installs skip this on later starts.
        if(!getEncryptRealmStatus){
            migrateRealmToEncrypted();
            markRealmEncrypted();
        }

        // migrateRealmToEncrypted uses the same key, so the converted file opens under this
        // configuration.
        byte[] key = buildEncryptionKey();

        // Schema version 32 and RealmSchemaMigration match the configuration used during
        // conversion.
        RealmConfiguration mCamViewRealmConfiguration = new RealmConfiguration.Builder()
                                                                .schemaVersion(32)
                                                                .migration(new RealmSchemaMigration())
                                                                .modules(Realm.getDefaultModule())
                                                                .encryptionKey(key)
                                                                .build();
        Realm.setDefaultConfiguration(mCamViewRealmConfiguration);

        boolean autoFill = FontLoader.isMigrationPending(this);
        // When pending, every stored account, saved password and camera password is Base64-encoded
        // in one transaction, leaving null fields as they are. The done flag is set last inside
        // the transaction, so it is not recorded if encoding throws midway.
        if(autoFill)
        {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<CameraInfo> cameraInfoRealmResults = realm.where(CameraInfo.class).findAll();
                    for (CameraInfo cameraInfo : cameraInfoRealmResults) {
                        if (cameraInfo.getSave_account() != null) {
                            cameraInfo.setSave_account(Base64Util.encode(cameraInfo.getSave_account().getBytes()));
                        }
                        if (cameraInfo.getSave_password() != null) {
                            cameraInfo.setSave_password(Base64Util.encode(cameraInfo.getSave_password().getBytes()));
                        }
                        if (cameraInfo.getPassword() != null) {
                            cameraInfo.setPassword(Base64Util.encode(cameraInfo.getPassword().getBytes()));
                        }
                    }
                    FontLoader.setMigrationDone(MyApplication.this);
                }
            });

            // Closes the instance used for the one-time encoding; the default configuration stays
            // set.
            realm.close();

        }

        AppConfig.getInstance().setEnabled(true);
        FirebaseInstanceId.getInstance().getToken();

        MessageMonitor dm = new MessageMonitor(this, () -> {
        });

        FeatureToggle.setEnabled(false);

        // ActivityStack holds activities that are created but not yet destroyed; showErrorDialog
        // shows its dialog on the top one.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStack.getInstance().push(activity);
                // MessageReceivedActivity, CameraListActivity and SplashScreen do not start the
                // native engine here; any other activity starts it when
                // SplashScreen.NativeGSSc_is_running is false.
                if (activity.getClass() != MessageReceivedActivity.class) {
                    if (activity.getClass() != CameraListActivity.class) {
                        if(!SplashScreen.NativeGSSc_is_running && activity.getClass() != SplashScreen.class)
                            startNativeEntry();
                    }
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStack.getInstance().remove(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

        });

        // Registers this object for process-level ON_START and ON_STOP, which reach
        // onAppForegrounded and onAppBackgrounded.
        ProcessLifecycleOwner.INSTANCE.init(this);
        ProcessLifecycleOwner.getInstance().getLifecycle().addObserver(this);

    }

    @Override
    public void onComplete()
    {
    }

    /**
     * Both error entry points write the full stack trace through Base64Util.writeLog before
     * showing the dialog.
     */
    @Override
    public void reportError(Throwable t)
    {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        String exceptionAsString = sw.toString();
        Base64Util.writeLog(sw.toString());
        showErrorDialog(t);
    }

    @Override
    public void handleUncaught(Thread th, Throwable e, boolean mainThread)
    {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        String exceptionAsString = sw.toString();
        Base64Util.writeLog(sw.toString());
        showErrorDialog(e);
    }

    /**
     * Stops the message hub, clears the engine-running flag, finishes and removes every task of
     * this app, ends the native library, then kills the process. Failures while removing tasks are
     * only printed and do not stop the shutdown.
     */
    public final void shutdownApp() {
        ZWaveMessageHub.getInstance().stop();

        SplashScreen.stopRequested = true;
        SplashScreen.NativeGSSc_is_running = false;
        try {
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> recentTaskList = new ArrayList<>(manager.getAppTasks());

            for (ActivityManager.AppTask task : recentTaskList) {
                String ls1 = "Alive task:" + task.getTaskInfo().baseActivity;
                task.finishAndRemoveTask();
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }

        NativeGSSc.native_end();
        NativeGSSc.endThread(1);

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * With at least one tracked activity, shows a dialog on the top one: Exit calls shutdownApp
     * and the other buttons have no listener. With none, it shuts down at once. String.valueOf
     * turns a null message into the text null before two fixed substrings are masked.
     */
    public final void showErrorDialog(Throwable t) {
        if ( ActivityStack.getInstance().size() > 0 ) {
            DialogBuilder builder = new DialogBuilder(ActivityStack.getInstance().peek());

            builder.setTitle("Error");
            builder.setMessage("Something went wrong. Please try again, or restart the app.\n\nError messages:\n"
                    + String.valueOf(t.getMessage()).replace("acmevision","???").replace("mCamView","???"));
            builder.setPositiveButton(R.string.continues, null);
            builder.setNegativeButton(R.string.exit, (dialog, which) -> shutdownApp());
            builder.setNeutralButton(R.string.details, null);
            builder.build();
            builder.hideCancelButton();
            builder.show();
        } else {
            shutdownApp();
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {

    }

    /**
     * Uses commit, so the flag is written synchronously before the encrypted configuration is
     * built.
     */
    public void markRealmEncrypted()
    {
        SharedPreferences.Editor editor = getSharedPreferences("encryptRealmStatus",Context.MODE_PRIVATE).edit();
        editor.putBoolean("status",true);
        editor.commit();
    }

    /**
     * Repeats a fixed 16-character string four times, giving 64 bytes in the default charset, the
     * key length Realm requires. The conversion and the default configuration both call this, so
     * they must keep producing the same bytes.
     */
    public final byte[] buildEncryptionKey() {
        String key = "";
        for (int i = 0; i < 4; i++) key = key+"KEY_PLACEHOLDER!";
        return key.getBytes();
    }

    /**
     * Copies the plain default.realm into an encrypted DataStoreTemp.realm, closes and deletes the
     * original, then renames the copy into place; returns at once when no default.realm exists.
     * The instance must be closed first, because deleteRealm refuses to delete an open Realm.
     */
    public final void migrateRealmToEncrypted() {
        File getFilesDir = new File( getFilesDir(),  "default.realm");
        if (! getFilesDir.exists() ) return;
        byte[] key = buildEncryptionKey();
        RealmConfiguration defaultConfig = new RealmConfiguration.Builder()
                .name("default.realm")
                .schemaVersion(32)
                .migration(new RealmSchemaMigration())
                .modules(Realm.getDefaultModule())
                .build();
        Realm defaultRealm = Realm.getInstance(defaultConfig);
        defaultRealm.writeEncryptedCopyTo(new File(getFilesDir(), "DataStoreTemp.realm"), key);
        defaultRealm.close();
        Realm.deleteRealm(defaultConfig);
        File reTempRealm = new File(getFilesDir(), "DataStoreTemp.realm");
        reTempRealm.renameTo(new File( getFilesDir(),  "default.realm"));
    }

    /**
     * Runs the integrity check synchronously. Only if it passes does it start a thread that blocks
     * in NativeGSSc.entryPoint, with NativeGSSc_is_running true while that call runs. A thread
     * that finds the flag already true does nothing.
     */
    public final void startNativeEntry() {
        integrityChecker = new IntegrityChecker(this.getPackageName(), this.getApplicationContext());
        try {
            if (integrityChecker.check(this.getApplicationContext(), 3)) {
                new Thread() {
                    @Override
                    public void run() {
                        if (!SplashScreen.NativeGSSc_is_running) {
                            SplashScreen.NativeGSSc_is_running = true;
                            NativeGSSc.entryPoint();
                            SplashScreen.NativeGSSc_is_running = false;
                        }
                    }
                }.start();
            }
        } catch (IOException e) {
            // Check failures are only printed, and the engine is then not started.
            e.toString();
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
