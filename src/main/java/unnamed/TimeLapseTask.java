/*
 * Builds one request on a background thread, sends it through GetOsdSettingsTask.send with a
 * 10-second wait, and turns the reply into a handler message on the UI thread. The caller sets
 * mode and handler before execute, and also data and bytes for a write.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Reads (mode 0) or writes (mode 1) a camera's time-lapse settings with a transparent request
 * (type 253, reply 254) whose nested list (tag 249) holds tag 109 the recording flag, 110 the
 * interval and 111 the frames per second. Reports to handler: 44 when it starts, 55 with the read
 * TimeLapseInfo under "timeLapseData", 77 when a write was taken, or 66 with the error in arg1
 * (5 when no reply came, else the camera's failed reason).
 */
public class TimeLapseTask extends AsyncTask<CameraData, Void, byte[]> {
    public int mode;
    public TimeLapseInfo data;
    public byte[] bytes;
    public Handler handler;

    @Override
    public void onPreExecute() {
        handler.sendEmptyMessage(44);
    }

    @Override
    public byte[] doInBackground(CameraData... cameras) {
        CameraData camera = cameras[0];
        TlvList settings = new TlvList();
        // In mode 0 zeros stand in for the three settings, and data and bytes are not read, so
        // they may be null.
        settings.add(new ResponseField(109, mode == 1 ? data.recordingStatus : 0, ResponseField.FrameType.TWO));
        settings.add(new ResponseField(110, mode == 1 ? bytes : new byte[4], ResponseField.FrameType.TWO));
        settings.add(new ResponseField(111, mode == 1 ? data.fps : 0, ResponseField.FrameType.TWO));
        ResponseField.FrameType one = ResponseField.FrameType.ONE;
        TlvList request = new TlvList();
        request.add(new ResponseField(1, 0, one));
        request.add(new ResponseField(2, camera.camId, one));
        request.add(new ResponseField(14, camera.save_account == null ? "" : camera.save_account, one));
        request.add(new ResponseField(15, camera.save_password == null ? "" : camera.save_password, one));
        // Field 248 carries the mode as the first of five bytes.
        request.add(new ResponseField(248, new byte[]{(byte) mode, 0, 0, 0, 0}, one));
        request.add(new ResponseField(249, settings.toByteArray(), one));
        request.add(new ResponseField(254, 0, one));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The header goes before the fields: magic 0xABCD, two length bytes written as 0, version
        // 1 and type 253.
        out.write(new byte[]{(byte) 0xAB, (byte) 0xCD, 0, 0, 1, (byte) 253}, 0, 6);
        byte[] fields = request.toByteArray();
        out.write(fields, 0, fields.length);
        return GetOsdSettingsTask.send(out.toByteArray(), 10000);
    }

    @Override
    public void onPostExecute(byte[] reply) {
        Message msg = handler.obtainMessage();
        // Starts at 5 and is cleared only when a reply is present.
        int failed = 5;
        if (reply != null) {
            failed = 0;
            ByteBuffer buffer = ByteBuffer.wrap(reply);
            // Skips the two magic bytes and reads the unsigned length. The frame-type byte then
            // selects one-byte or two-byte tags and lengths for the fields.
            buffer.getShort();
            int length = buffer.getShort() & 0xFFFF;
            ResponseField.FrameType frameType = buffer.get() == 1 ? ResponseField.FrameType.ONE : ResponseField.FrameType.TWO;
            byte[] fields = new byte[ViewHelper.limitBufferRemaining(buffer, length, 4)];
            buffer.get(fields);
            for (ResponseField field : new TlvList(fields, frameType)) {
                // Tag 9 or 10 with a non-zero first byte carries the failure reason; if both
                // appear, the later one wins.
                if ((field.tag == 9 || field.tag == 10) && field.value.length > 0 && field.value[0] != 0) {
                    failed = field.value[0];
                }
            }
        }
        if (failed != 0) {
            msg.what = 66;
            msg.arg1 = failed;
        } else if (mode == 1) {
            msg.what = 77;
        } else {
            TimeLapseInfo info = new TimeLapseInfo();
            msg.what = 55;
            Bundle bundle = new Bundle();
            // TimeLapseInfo parses the whole reply again. A non-zero result puts null under the
            // key, so the handler must expect null.
            bundle.putSerializable("timeLapseData", info.Parse(reply) == 0 ? info : null);
            msg.setData(bundle);
        }
        handler.sendMessage(msg);
    }
}
