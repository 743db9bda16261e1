/*
 * A press on the main button starts a worker thread that reads the microphone into the shared
 * recording buffer. It stops when recordingActive goes false, the cap is reached or a read fails;
 * it then frees the recorder and posts play to the main thread. The main thread owns the views and
 * the AudioTrack; only recording and recordingActive are shared with the worker. A new press,
 * delete and save each call stop first, releasing any playing track.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The speaker alarm's record dialog (record_dialog_view): holding the main button records the
 * custom alarm sound from the microphone (8 kHz mono 16-bit PCM, the cameras' audio format, at
 * most MAX_SECONDS; countdownText shows the seconds left), letting go plays it back (playTimerText
 * shows its length), delete drops it, OK keeps it as custom_sound.pcm in the camera's folder and
 * closes the dialog. Exit stops recording and playing.
 */
public class RecordDialog implements View.OnTouchListener {
    /**
     * The cap in bytes is MAX_SECONDS * SAMPLE_RATE * 2, two bytes per 16-bit mono sample: 10 *
     * 8000 * 2 = 160000.
     */
    public static final int MAX_SECONDS = 10, SAMPLE_RATE = 8000;

    public interface Listener {
        void onExit();
    }

    public final Context context;
    public final CameraData cameraData;
    public ImageView mainButton;
    public ImageView exitButton;
    public Button deleteButton;
    public Button okButton;
    public TextView countdownText;
    public TextView playTimerText;
    public DialogBuilder dialog;
    public Listener listener = this::stop;
    public final ByteArrayOutputStream recording = new ByteArrayOutputStream();
    /**
     * Volatile because the main thread clears it while the worker polls it.
     */
    public volatile boolean recordingActive;
    public AudioTrack track;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public RecordDialog(Context context, CameraData cameraData) {
        this.context = context;
        this.cameraData = cameraData;
    }

    public static void dismiss(RecordDialog owner) {
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startRecording();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            recordingActive = false;
        }
        // Returning true keeps the view sending the rest of the gesture, so the up or cancel event
        // reaches this listener.
        return true;
    }

    public final void startRecording() {
        stop();
        recording.reset();
        final int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        final AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        recorder.startRecording();
        recordingActive = true;
        new Thread(() -> {
            // At least 320 bytes, which is 160 samples or 20 ms at 8 kHz.
            byte[] buffer = new byte[Math.max(bufferSize, 320)];
            while (recordingActive && recording.size() < MAX_SECONDS * SAMPLE_RATE * 2) {
                int read = recorder.read(buffer, 0, buffer.length);
                if (read <= 0) break;
                recording.write(buffer, 0, read);
                // Whole seconds left, by integer division: after 40000 bytes, 40000 / 16000 = 2,
                // so 8 shows; the text stays at 10 for the whole first second.
                int left = MAX_SECONDS - recording.size() / (SAMPLE_RATE * 2);
                handler.post(() -> countdownText.setText(String.valueOf(left)));
            }
            recordingActive = false;
            recorder.stop();
            recorder.release();
            // play touches views, so it is posted to the main looper rather than run on the
            // worker.
            handler.post(this::play);
        }).start();
    }

    /** Plays the recording once. */
    public final void play() {
        byte[] sound = recording.toByteArray();
        // Whole seconds again: 24000 bytes shows 1. An empty recording shows 0 and creates no
        // track.
        playTimerText.setText(String.valueOf(sound.length / (SAMPLE_RATE * 2)));
        if (sound.length == 0) return;
        // A static track sized to the clip takes the whole clip in one write before play.
        track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, sound.length, AudioTrack.MODE_STATIC);
        track.write(sound, 0, sound.length);
        track.play();
    }

    public final void stop() {
        recordingActive = false;
        if (track != null) {
            track.release();
            // Nulling the track means a second stop skips the release.
            track = null;
        }
    }

    /** Delete: drops the recording. */
    public final void delete() {
        stop();
        recording.reset();
        countdownText.setText(String.valueOf(MAX_SECONDS));
        playTimerText.setText("0");
    }

    /** OK: keeps the recording as the camera's custom sound and closes. */
    public final void save() {
        stop();
        // Writes the raw PCM bytes with no header into the camera's folder; a write failure is
        // only printed, and the dialog still closes.
        try (FileOutputStream out = new FileOutputStream(new File(cameraData.path, "custom_sound.pcm"))) {
            recording.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        dismiss(this);
    }

    public void onDialogDismissed(DialogInterface dialogInterface) {
        stop();
    }
}
