package unnamed;

import android.os.AsyncTask;

import com.cydenex.mCamView2.NewHomeListPage;

/**
 * Asks the engine again for the status of the home camera (the camId query of NewHomeListPage),
 * when the home page comes back after the session was trimmed.
 */
public class HomeStatusTask extends AsyncTask<CameraData, Void, Integer> {
    public Callback callback;

    public interface Callback { }

    @Override
    public Integer doInBackground(CameraData... cameras) {
        return NewHomeListPage.sendCamIdQuery(cameras[0].camId);
    }
}
