package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;

/**
 * Reads a camera's video settings (GSS_MSG_GET_SETTINGS, type 11, reply 12) through the engine's
 * loopback port and reports to handler: 88 with the parsed VideoSettings under "vsd_get", or 99
 * with the error in arg1 (the camera's failed reason, or 5 when no valid reply came).
 */
public class GetVideoSettingsTask extends AsyncTask<CameraData, Void, byte[]> {
    public Handler handler;

    @Override
    public byte[] doInBackground(CameraData... cameras) {
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        request.write(new byte[]{(byte) 0xAB, (byte) 0xCD, 0, 0, 1, 11, 1, 1, 1}, 0, 9);
        GetOsdSettingsTask.putString(request, 2, cameras[0].camId);
        request.write(new byte[]{3, 1, 0, (byte) 0xFE}, 0, 4);
        return GetOsdSettingsTask.send(request.toByteArray(), 10000);
    }

    @Override
    public void onPostExecute(byte[] reply) {
        VideoSettings settings = new VideoSettings();
        Message msg = handler.obtainMessage();
        if (reply == null || settings.Parse(reply) != 0) {
            msg.what = 99;
            msg.arg1 = 5;
        } else if (settings.responseCode != 0) {
            msg.what = 99;
            msg.arg1 = settings.failedReason;
        } else {
            msg.what = 88;
            Bundle data = new Bundle();
            data.putSerializable("vsd_get", settings);
            msg.setData(data);
        }
        handler.sendMessage(msg);
    }
}
