/*
 * Routes the main thread's activity lifecycle messages through a try/catch so that an exception in
 * one of them is caught instead of reaching the looper. install() reads the current
 * ActivityThread's private mH handler by reflection and sets it as that Handler's mCallback. The
 * callback works only after a successful install. It runs the real handler itself for six message
 * codes. On a throw it either asks a version-specific HookStrategy to finish the failed step or
 * calls onChoreographerCrash, and in both cases it passes the throwable to dispatchCrash. The
 * constructor builds the callback and picks the strategy from the SDK level.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * ActivityThread Hook
 */
public class ActivityThreadHook implements Toggleable {
    /**
     * Handler consults this before its own handleMessage, and a true return stops the Handler from
     * handling the message a second time.
     */
    public Handler.Callback callback;

    /**
     * Set only by install(). Until it is true, the callback returns false for every message, so
     * all messages pass through untouched.
     */
    public boolean installed;
    public Handler mainHandler;
    public CrashHandlerWrapper crashHandler;
    /**
     * Chooses the recovery path. When false, compatHook finishes the failed lifecycle step; when
     * true, the throwable goes to onChoreographerCrash instead. dispatchCrash follows either way.
     */
    public boolean rethrow;

    public HookStrategy compatHook;


    public ActivityThreadHook(CrashHandlerWrapper wrapper) {
        callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (mainHandler == null) {
                    return false;
                }
                if (!installed) {
                    return false;
                }
                switch (msg.what) {
                    case 100:
                        try {
                            // The real handler runs inside the try, so an exception from the
                            // lifecycle step is caught here.
                            mainHandler.handleMessage(msg);
                        } catch (Throwable e) {
                            if (!rethrow) {
                                compatHook.finishLaunchActivity(msg);
                            } else {
                                Base64Util.onChoreographerCrash(e, crashHandler);
                            }
                            Base64Util.dispatchCrash(e, crashHandler);
                        }
                        // Returning true tells the Handler the message is already handled; false
                        // would make it run handleMessage a second time.
                        return true;

                    case 101:
                        try {
                            mainHandler.handleMessage(msg);
                        } catch (Throwable e) {
                            if (!rethrow) {
                                compatHook.finishPauseActivity(msg);
                            } else {
                                Base64Util.onChoreographerCrash(e, crashHandler);
                            }
                            Base64Util.dispatchCrash(e, crashHandler);
                        }
                        return true;


                    // Handled like code 101, including the finishPauseActivity recovery.
                    case 102:
                        try {
                            mainHandler.handleMessage(msg);
                        } catch (Throwable e) {
                            if (!rethrow) {
                                compatHook.finishPauseActivity(msg);
                            } else {
                                Base64Util.onChoreographerCrash(e, crashHandler);
                            }
                            Base64Util.dispatchCrash(e, crashHandler);
                        }
                        return true;
                    case 104:
                        try {
                            mainHandler.handleMessage(msg);
                        } catch (Throwable e) {
                            if (!rethrow) {
                                compatHook.finishStopActivity(msg);
                            } else {
                                Base64Util.onChoreographerCrash(e, crashHandler);
                            }
                            Base64Util.dispatchCrash(e, crashHandler);
                        }
                        return true;
                    case 107:
                        try {
                            mainHandler.handleMessage(msg);
                        } catch (Throwable e) {
                            if (!rethrow) {
                                compatHook.finishResumeActivity(msg);
                            } else {
                                Base64Util.onChoreographerCrash(e, crashHandler);
                            }
                            Base64Util.dispatchCrash(e, crashHandler);
                        }
                        return true;
                    // No strategy recovery exists for this code, so with rethrow false the
                    // throwable only reaches dispatchCrash.
                    case 109:
                        try {
                            mainHandler.handleMessage(msg);
                        } catch (Throwable e) {
                            if (rethrow) {
                                Base64Util.onChoreographerCrash(e, crashHandler);
                            }
                            Base64Util.dispatchCrash(e, crashHandler);
                        }
                        return true;
                }


                // Other codes return false so the Handler processes them itself, outside this
                // try/catch.
                return false;
            }
        };

        this.crashHandler = wrapper;


        // Every SDK level falls into exactly one branch, so compatHook is always set. For example,
        // SDK 25 picks Api24HookStrategy and SDK 19 (at most KITKAT_WATCH) picks
        // LegacyHookStrategy.
        int sdk_int = Build.VERSION.SDK_INT;
        if (sdk_int >= 26) {
            compatHook = new Api26HookStrategy();
        } else if (sdk_int == 25 || sdk_int == 24) {
            compatHook = new Api24HookStrategy();
        } else if (sdk_int >= 21 && sdk_int <= 23) {
            compatHook = new Api21HookStrategy();
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            compatHook = new LegacyHookStrategy();
        }

    }


    @Override
    public boolean isActive() {
        return installed;
    }

    @Override
    public void install() {

        // Once hooking has succeeded, repeated calls do nothing.
        if (isActive()) {
            return;
        }

        try {
            Class<?> ActivityThreadClazz = Class.forName("android.app.ActivityThread");
            Method defaultMethod = ActivityThreadClazz.getDeclaredMethod("currentActivityThread");

            Object activityThread = defaultMethod.invoke(null);

            Field mH = ActivityThreadClazz.getDeclaredField("mH");
            mH.setAccessible(true);
            mainHandler = (Handler) mH.get(activityThread);

            // Replaces whatever callback the Handler already had, without chaining to it.
            Field mC = Handler.class.getDeclaredField("mCallback");
            mC.setAccessible(true);
            mC.set(mainHandler, callback);

            installed = true;
        } catch (Exception e) {
            e.printStackTrace();
            installed = false;
        }
    }


}
