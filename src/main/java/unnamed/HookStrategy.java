package unnamed;

import android.app.Activity;
import android.os.IBinder;
import android.os.Message;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Finishes the activity that a failed ActivityThread message was about, through the activity
 * manager of this Android version (see the subclasses).
 */
public abstract class HookStrategy {
    /** The activity manager service of this Android version. */
    public abstract Object activityManager() throws Exception;

    public void finishLaunchActivity(Message message) {
        try {
            Field token = message.obj.getClass().getDeclaredField("token");
            token.setAccessible(true);
            finish((IBinder) token.get(message.obj));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishResumeActivity(Message message) {
        finishToken(message);
    }

    public void finishPauseActivity(Message message) {
        finishToken(message);
    }

    public void finishStopActivity(Message message) {
        finishToken(message);
    }

    public final void finishToken(Message message) {
        Object obj = message.obj;
        try {
            if (!(obj instanceof IBinder)) {
                // From Android 7 the token travels in the arguments holder's arg1.
                Field arg1 = obj.getClass().getDeclaredField("arg1");
                arg1.setAccessible(true);
                obj = arg1.get(obj);
            }
            finish((IBinder) obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finish(IBinder token) throws Exception {
        Object manager = activityManager();
        Method finishActivity = manager.getClass().getMethod("finishActivity", IBinder.class, int.class, android.content.Intent.class, int.class);
        finishActivity.setAccessible(true);
        finishActivity.invoke(manager, token, Activity.RESULT_CANCELED, null, 0);
    }
}
