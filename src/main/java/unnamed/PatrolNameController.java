/*
 * Controller for a camera's patrol points: it starts async tasks that read or set point names and
 * PTZ positions, stores the results in items, and reports outcomes to the one listener through
 * dispatchEvent. The tasks get callbacks that refer back to this controller. liveChannel should be
 * set before the PTZ methods run, since each of them copies it into its task.
 */
package unnamed;

import android.os.AsyncTask;

import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import java.util.ArrayList;

public class PatrolNameController implements PatrolPresenter {
    public CameraData camera;
    public PatrolEventListener listener;


    /**
     * The constructor fills this with five points; fetchPtzPosition indexes 0 to 4 without a size
     * check.
     */
    public ArrayList<PatrolPoint> items = new ArrayList<>();

    public PatrolNameController(CameraData Camerainfo) {
        ZwaveShareData.instance();
        this.camera = Camerainfo;
        for (int i = 0; i < 5; i++)
            items.add(new PatrolPoint());
        Realm.getDefaultInstance();

    }

    public void fetchCameraInfo() {
        // Results arrive in GetFailCallback, which copies the names into items and dispatches an
        // event.
        ChannelQueryTask task = new ChannelQueryTask(this.camera, new GetFailCallback(this));
        // Runs on the thread pool executor, so it can overlap with other tasks.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    public void setPtzPosition(int position) {
        StringBuilders.of("SetPTZXY - liveingCh = ").append(this.liveChannel).toString();
        SocketRequestTask asyncTask = new SocketRequestTask(new ListenerAdapter(this));
        // The task gets the channel from this field; the execute argument carries the position.
        asyncTask.position=this.liveChannel;
        asyncTask.execute(new Integer[]{position});
    }

    public final void fetchPtzPosition() {
        StringBuilders.of("GetPTZXY - liveingCh = ").append(this.liveChannel).toString();
        PtzQueryTask asyncTask = new PtzQueryTask(new PtzQueryTask.Listener() {
            @Override
            public void onPositions(int[] x, int[] y) {
                // x and y must each hold at least five values, or this loop throws.
                for (int i = 0; i < 5; i++) {
                    items.get(i).x = String.valueOf(x[i]);
                    items.get(i).y = String.valueOf(y[i]);
                }
                dispatchEvent(PatrolNameController.this, PatrolNameResult.TYPE_NORMAL);
            }

            @Override
            public void onFailure() {
                dispatchEvent(PatrolNameController.this, PatrolNameResult.TYPE_GET_FAIL);
            }
        });
        asyncTask.channel = this.liveChannel;
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    public void startPtzMove(int direction) {
        UdpPacketSendTask task = new UdpPacketSendTask(new ListenerAdapter(this));
        task.commandIndex = this.liveChannel;
        task.execute(new Integer[]{direction});
    }

    /**
     * Static, so callbacks can fire events with only a controller reference; nothing happens while
     * no listener is set.
     */
    public static void dispatchEvent(PatrolNameController patrolNameController, PatrolNameResult result) {
        if (patrolNameController.listener != null) {
            patrolNameController.listener.onEvent(result);
        }
    }

    public void refreshPtz() {
        fetchPtzPosition();
    }

    /** A preset was set or gone to: the positions shown are read again. */
    public void onTaskFinished() {
        refreshPtz();
    }

    public void setListener(PatrolEventListener listener2) {
        this.listener = listener2;
    }

    public int liveChannel;


    public void saveCredentials(Realm realm, Realm realm2) {
        // Finds the stored camera by camId and copies this camera's saved account and password
        // onto it. Realm allows managed objects to change only inside a write transaction, so the
        // caller must supply one.
        CameraInfo camera = realm.where(CameraInfo.class).equalTo("camId", this.camera.camId).findFirst();
        if (camera == null) {
            return;
        }
        camera.setSave_account(this.camera.save_account);
        camera.setSave_password(this.camera.save_password);

    }

    public interface Listener {
    }

    public Listener callback;
    public int pendingIndex = -1;
    public String pendingName = "";

    public final void reloadCameraInfo() {
        ChannelQueryTask task = new ChannelQueryTask(camera, new GetFailCallback(this));
        // Does the same as fetchCameraInfo but passes no task parameters.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public final void setChannelValue(int i, String text) {
        // Sends a task only when the text differs from the stored name; i must be between 0 and 4,
        // and PatrolNameCallback gets the index and text to handle the result.
        if (!text.equals(items.get(i).name)) {
            new SetPatrolNameTask(camera, i, text, new PatrolNameCallback(this, i, text)).execute();
        }
    }
}
