/*
 * Keeps a process-wide, lazily created list of weak references to activities so that other code
 * can read the newest one, count them, or finish every open video screen at once. push appends to
 * the list and remove trims it. The weak references keep the list from holding activities in
 * memory. An entry whose activity was collected stays in the list and still counts in size.
 */
package unnamed;

import android.app.Activity;

import com.cydenex.mCamView2.LiveVideoActivity;
import com.cydenex.mCamView2.LiveVideoActivityForRoomCamera;
import com.cydenex.mCamView2.LiveVideoActivityZ;
import com.cydenex.mCamView2.LocalPlayVideoActivity;
import com.cydenex.mCamView2.SdCardPlayVideoActivitydb;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ActivityStack {
    public static ActivityStack instance;
    /**
     * Oldest first: push appends at the end and peek reads the end.
     */
    public ArrayList<WeakReference<Activity>> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void finishLiveVideoActivities() {
        // Loops over a copy, so the list can change while activities finish without breaking the
        // iteration.
        ArrayList<WeakReference<Activity>> copy = new ArrayList<>(this.activities);
        for (WeakReference<Activity> weakActivity : copy) {
            // Matching is by exact class, so a subclass of any of these five screens is left open;
            // cleared references are skipped.
            if ((weakActivity.get() != null && weakActivity.get().getClass() == LiveVideoActivity.class) || ((weakActivity.get() != null && weakActivity.get().getClass() == LiveVideoActivityZ.class) || ((weakActivity.get() != null && weakActivity.get().getClass() == SdCardPlayVideoActivitydb.class) || ((weakActivity.get() != null && weakActivity.get().getClass() == LiveVideoActivityForRoomCamera.class) || (weakActivity.get() != null && weakActivity.get().getClass() == LocalPlayVideoActivity.class))))) {
                weakActivity.get().finish();
            }
        }
    }

    public void push(Activity activity) {
        if (activity == null) {
            return;
        }
        this.activities.add(new WeakReference<>(activity));
        StringBuilder append = new StringBuilder().append("add Activity:").append(activity.getClass()).append(", size:");
        LogUtils.appendSize(this.activities, append);
    }

    /**
     * The list must hold at least one entry, or get(-1) throws; returns null when the newest
     * activity was already collected.
     */
    public Activity peek() {
        if (this.activities == null) {
            return null;
        }
        StringBuilder append = LogUtils.newBuilderFrom("getActivityLast size: ");
        LogUtils.appendSize(this.activities, append);
        ArrayList<WeakReference<Activity>> arrayList = this.activities;
        return arrayList.get(arrayList.size() - 1).get();
    }

    public void remove(Activity activity) {
        if (activity == null) {
            return;
        }
        ArrayList<WeakReference<Activity>> copy = new ArrayList<>(this.activities);
        for (WeakReference<Activity> weakActivity : copy) {
            // Removes the first live entry of the same class, which is not necessarily the same
            // instance, and at most one; if none matches, the list is unchanged.
            if (weakActivity.get() != null && weakActivity.get().getClass() == activity.getClass()) {
                this.activities.remove(weakActivity);
                break;
            }
        }
        StringBuilder append = LogUtils.newBuilderFrom("remove Activity:").append(activity.getClass()).append(", size:");
        LogUtils.appendSize(this.activities, append);
    }

    public int size() {
        if (this.activities == null) {
            return 0;
        }
        StringBuilder append = LogUtils.newBuilderFrom("getActivityArray  size: ");
        LogUtils.appendSize(this.activities, append);
        return this.activities.size();
    }
}
