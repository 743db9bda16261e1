/*
 * Runs the screen for an incoming camera call. It shows live video and lets the user hang up, take
 * snapshots, record locally, toggle a door lock and talk back through the microphone. When the
 * call comes from an "alarm_triggered_di" push, a ringing fragment covers the controls until an
 * EventBus HouseModeEvent accepts or declines the call. Once the video surface exists, the
 * activity builds the AudioRecord and its effects, starts a VideoPlayer on the recorder's audio
 * session and asks the view model to connect on channel 3. Mic state arrives both from the button
 * and from hub messages, which reach the UI thread through the Handler. Captured audio is encoded
 * on a worker thread and sent as UDP packets to a loopback port.
 */
package com.cydenex.mCamView2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.prolink2u.mLiveView.R;
import com.cydenex.Fragments.IncomingCallRinging;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.viewmodel.IncomingCallPageViewModel;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DeviceUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.DataBindingUtil;
import unnamed.VideoPlayer;
import unnamed.ActivityRegistry;
import unnamed.CameraData;
import unnamed.IncomingCallPageListener;
import unnamed.RecordTimerTask;
import unnamed.IncomingCallRunnable;
import unnamed.AudioEncoder;
import unnamed.ZWaveMessageHub;
import unnamed.ActivityStack;
import unnamed.DialogBuilder;
import unnamed.IncomingCallLayoutBinding;
import org.greenrobot.eventbus.EventBus;
import unnamed.ViewHelper;
import unnamed.ByteUtils;
import unnamed.HouseModeEvent;
import android.arch.lifecycle.ViewModelProviders;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Serves as the VideoPlayer connection and gesture listener, the TextureView surface listener and
 * a ZWaveMessageHub update listener, so all three callback sets share the fields below.
 */
public class IncomingCallPage extends FragmentActivity implements VideoPlayer.ConnectionListener, TextureView.SurfaceTextureListener, ZWaveMessageHub.UpdateListener {
    /**
     * Filled only when the push extras carry "get_playback_time"; Long.valueOf throws
     * NumberFormatException if that string is not a plain number.
     */
    public long playbackTime;
    /**
     * The five strings below stay empty when the intent has no "comingCallData" extra, so the
     * equals check in onCreate still works on the empty msg.
     */
    public String pushCamId = "";
    public String camName = "";
    public String msg = "";
    public String timestamp = "";
    public String playbackTimeStr = "";

    public VideoPlayer player;
    public CameraData cameraData;
    public AudioManager audioManager;
    /**
     * Created in onSurfaceTextureAvailable and released and nulled in onStop; its audio session id
     * is shared with the player and the audio effects.
     */
    public AudioRecord audioRecord = null;
    /**
     * Recorder buffer size in bytes after the rounding in onSurfaceTextureAvailable.
     */
    public int bufferSize = 0;
    public Thread recordThread = null;
    /**
     * Volatile because the capture thread polls it while the main thread clears it to end that
     * loop.
     */
    public volatile boolean recording = false;
    /**
     * Set to progress / 10 by applyVolume; onMicClick stores it back into speaker_volume as volume
     * * 10.
     */
    public double volume = 5.0;
    /**
     * Lowered or raised by applyVolume according to the volume; read by the capture thread on
     * every packet.
     */
    public int encodeBitrate = 101000; // bit per seconds
    /**
     * Only acquired below API 27; onDestroy releases it when it is non-null.
     */
    public PowerManager.WakeLock wl;
    /**
     * Gate read by saveCamIcon; the thumbnail is written only once this is true.
     */
    public boolean iconReady = false;
    public Timer timer;
    /**
     * The user's choice for talk-back; a mic-on message from the hub starts capture only when this
     * is already true.
     */
    public boolean micOn = false;
    public IncomingCallPageViewModel viewModel;
    /**
     * UDP socket that carries talk-back packets; it stays null if creation fails, and then the
     * send in the capture loop throws the NullPointerException that is caught there.
     */
    public DatagramSocket socket = null;
    /**
     * False for the ringing path ("alarm_triggered_di"), true otherwise; it decides whether the
     * player starts muted and how onStop finishes the activity.
     */
    public boolean fromPush = false;
    public boolean callAccepted = false;
    /**
     * Allows exactly one reconnect after a timeout before the failure dialog is shown.
     */
    public int retryCount = 1;
    public String recordDir = "";
    /**
     * Tracks local recording of the stream, separate from the mic capture flag recording.
     */
    public boolean recordingActive = false;
    public boolean headsetPlugged = false;
    public AcousticEchoCanceler echoCanceler;
    public AutomaticGainControl gainControl;
    public NoiseSuppressor noiseSuppressor;
    public IncomingCallLayoutBinding binding;
    public IncomingCallRinging ringingFragment;
    public HeadsetReceiver headsetReceiver;
    /**
     * Set for 2 s after each accepted mic click so that rapid taps are ignored.
     */
    public boolean micClickBlocked = false;

    /**
     * Created while the activity is constructed, so handleMessage runs on that thread; onUpdate
     * sends mic state here as msg.what, where 0 turns capture off and 1 turns it on, and other
     * values are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: //mic off
                    binding.micButton.setBackgroundResource(R.drawable.call_mic_off);
                    // Capture is stopped and micOn cleared only if capture was running, so a
                    // repeated off message changes only the icon.
                    if (recording) {
                        stopAudioRecording();
                        micOn = false;
                        binding.volumeSeekBar.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 1: //mic on
                    // A mic-on message alone does not start capture; the user must have enabled
                    // micOn through onMicClick.
                    if (micOn) {
                        binding.micButton.setBackgroundResource(R.drawable.call_mic_on);
                        if (!recording) {
                            Configuration configuration = getResources().getConfiguration();
                            // The volume bar is kept hidden in landscape even while capture
                            // starts.
                            if (Configuration.ORIENTATION_LANDSCAPE == configuration.orientation) {
                                binding.volumeSeekBar.setVisibility(View.INVISIBLE);
                            } else {
                                binding.volumeSeekBar.setVisibility(View.VISIBLE);
                            }
                            // A stored speaker_volume of -1 is shown as 50 on the seek bar.
                            binding.volumeSeekBar.setProgress(cameraData.speaker_volume == -1 ? 50 : cameraData.speaker_volume);
                            startAudioRecording();
                        }
                    } else {
                        binding.micButton.setBackgroundResource(R.drawable.call_mic_off);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 27 the activity flags wake the screen over the lock screen; older versions use
        // the window flag plus a wake lock that stays held until onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            this.wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
            wl.acquire();
            ("call wl.isHeld() = " + wl.isHeld()).toString();
        }
        binding = DataBindingUtil.setContentView(this, R.layout.incoming_call_layout);
        viewModel = ViewModelProviders.of(this).get(IncomingCallPageViewModel.class);
        // Registered here and unregistered in onDestroy, so speakerphone routing follows headset
        // plugs for the whole life of the activity.
        headsetReceiver = new HeadsetReceiver();
        IntentFilter receiverFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, receiverFilter);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (null != audioManager) {
            // Communication mode is set for the call and reset to MODE_NORMAL in onStop.
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        Bundle bundle = this.getIntent().getExtras();

        // The call data is nested: "comingCallData" holds an Intent whose own extras carry the
        // push fields.
        if (bundle != null && bundle.containsKey("comingCallData")) {
            Intent intentResult = bundle.getParcelable("comingCallData");
            Intent mIntent = intentResult;
            Bundle bundleResult = mIntent.getExtras();
            if (null != bundleResult) {
                pushCamId = bundleResult.getString("pushCamID");
                camName = bundleResult.getString("camName");
                msg = bundleResult.getString("msg");
                timestamp = bundleResult.getString("timestamp");
                playbackTimeStr = bundleResult.getString("get_playback_time");
                bundleResult.getInt("showVideo");
                if (null != playbackTimeStr) {
                    playbackTime = Long.valueOf(playbackTimeStr);
                }
            }

            ("pushCamID  == " + pushCamId + "camName  == " + camName + "playback_str  == " + playbackTimeStr + "show_msg  == "
                    + msg + "playback  == " + playbackTime).toString();
            ("timestamp_str  == " + timestamp).toString();
        }

        // The ringing path looks the camera up by pushCamId and hides the call controls until the
        // call is accepted; every other msg, including the empty default, takes the camera from
        // the extras or the view model.
        if (msg.equals("alarm_triggered_di")) {
            ringingFragment = new IncomingCallRinging();
            ringingFragment.setCallerName(camName);
            getSupportFragmentManager().beginTransaction().add(R.id.fargment_page, ringingFragment).commit();
            cameraData = viewModel.getCameraByCamId(pushCamId);
            hideControls();
            fromPush = false;
        } else {
            // A serialized CameraData extra wins; without it, the view model's selected camera is
            // used.
            cameraData = (null != this.getIntent().getExtras()) && null != this.getIntent().getExtras().getSerializable("CameraData") ?
                    (CameraData) this.getIntent().getExtras().getSerializable("CameraData") : viewModel.getSelectedCamera();
            fromPush = true;
        }
        // Snapshots are saved under DCIM/<appName>/<camera name>/; the folder is created if it is
        // absent.
        recordDir = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + NewHomeListPage.appName + "/" + cameraData.name + "/";
        File file = new File(recordDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (socket == null) {
            try {
                socket = new DatagramSocket();
            } catch (SocketException se) {
                se.toString();
            }
        }
        // The contains check stops a double registration; onDestroy removes the listener.
        ZWaveMessageHub zWaveMessageHub = ZWaveMessageHub.getInstance();
        if (!zWaveMessageHub.updateListeners.contains(this)) {
            zWaveMessageHub.updateListeners.add(this);
        }
        ZWaveMessageHub.getInstance().start2();
        binding.videoView.setSurfaceTextureListener(this);
        // The button is tinted gray while pressed; on release the icon is saved, the tint is
        // cleared after 200 ms and the activity finishes with a result. Returning true consumes
        // every touch.
        binding.hangUpButton.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                binding.hangUpButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                saveCamIcon();
                binding.hangUpButton.postDelayed(() -> binding.hangUpButton.getBackground().clearColorFilter(), 200);
                finishWithResult();
            }
            return true;
        });
        binding.snapshotButton.setOnClickListener(v -> {
            // "kk" gives a 01–24 hour, so each snapshot is named after the current date and time
            // plus ".png" inside recordDir.
            CharSequence cs = DateFormat.format("yyyy-MM-dd_kk:mm:ss", Calendar.getInstance().getTime());
            String filePath = recordDir + cs + ".png";
            player.takeSnapshot(filePath);
            Handler handler = new Handler();
            // IncomingCallRunnable receives the snapshot path 1500 ms after takeSnapshot is
            // called.
            handler.postDelayed(new IncomingCallRunnable(IncomingCallPage.this, filePath), 1500);

        });
        // throttleFirst drops taps for 5 s after each accepted tap, so recording cannot be started
        // and stopped faster than that.
        DeviceUtils.clicks(binding.recordButton).throttleFirst(5000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            if (!recordingActive) {
                recordingActive = true;
                // Starts local recording on channel 3, the same channel used to open and stop the
                // connection.
                viewModel.setLocalRecording(cameraData, getFileStreamPath(cameraData.camId).toString(), 3, true);
                binding.recordButton.setBackgroundResource(R.drawable.d1_icon_recording_selected);
                Toast.makeText(this, getString(R.string.schedule_disable_record), Toast.LENGTH_SHORT).show();
                // Writes a PNG frame next to the camera's data at the moment recording starts.
                String filepath = cameraData.path + "/loacl_image.png";
                player.savePngSnapshot(filepath);
                timer = new Timer();
                binding.recordTimeText.setVisibility(View.VISIBLE);
                // The elapsed-time label is updated by RecordTimerTask at once and then every 1000
                // ms.
                timer.schedule(new RecordTimerTask(binding.recordTimeText), 0, 1000);
            } else {
                // timer is never null here, because recordingActive becomes true only in the
                // branch that creates the timer.
                timer.cancel();
                binding.recordTimeText.setVisibility(View.GONE);
                recordingActive = false;
                viewModel.setLocalRecording(cameraData, getFileStreamPath(cameraData.camId).toString(), 3, false);
                binding.recordButton.setBackgroundResource(R.drawable.d1_ic_recording);
                Toast.makeText(this, getString(R.string.schedule_stop_record), Toast.LENGTH_SHORT).show();
            }
        });
        binding.videoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        ZWaveMessageHub.getInstance().updateListeners.remove(this);
        if (wl != null) {
            // wl is non-null only on the pre-API-27 path of onCreate.
            wl.release();
            ("call wl.isHeld() onDestroy = " + wl.isHeld()).toString();
        }
        if (socket != null) {
            socket.close();
        }
        if (headsetReceiver != null) {
            unregisterReceiver(headsetReceiver);
        }
        if (echoCanceler != null) {
            echoCanceler.setEnabled(false);
            echoCanceler.release();
        }
        if (noiseSuppressor != null) {
            noiseSuppressor.setEnabled(false);
            noiseSuppressor.release();
        }
        if (gainControl != null) {
            gainControl.setEnabled(false);
            gainControl.release();
        }
        // last open activity: stop the native threads and end the process
        if (ActivityStack.getInstance().size() <= 1) {
            // Must come before killProcess, since nothing after the kill runs in this process.
            NativeGSSc.endThread(1);
            Process.killProcess(Process.myPid());
        }
        super.onDestroy();
    }


    /**
     * Handles accept or decline from the ringing fragment's flow; events aimed at other classes
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HouseModeEvent event) {
        if (IncomingCallPage.class.getName().equals(event.target)) {
            ("call status " + event.extras.get("callStatus")).toString();
            // commitNowAllowingStateLoss removes the fragment at once, even if the activity state
            // has already been saved.
            getSupportFragmentManager().beginTransaction().remove(ringingFragment).commitNowAllowingStateLoss();
            if (event.extras.get("callStatus")) {
                // On accept, the doorbell ring is stopped and the player, created muted on this
                // path, is unmuted and its controls shown.
                viewModel.sendStopDoorbellRing(3, cameraData.camId, cameraData.save_account, cameraData.save_password);
                callAccepted = true;
                if (player != null) {
                    player.setVolume(1.0f);
                    showControls();
                }
                // A lock result that arrived before acceptance was skipped by the observer in
                // onStart, so it is applied here.
                if (viewModel.getLockResultLiveData().getValue() == IncomingCallPageViewModel.LockResult.SUCCESS) {
                    updateLockIcon();
                }
            } else {
                // On decline, the video is hidden before the activity finishes.
                binding.videoLayout.setVisibility(View.GONE);
                binding.videoView.setVisibility(View.INVISIBLE);
                finish();
            }
        }
    }

    @Override
    public void onStart() {
        // Every observer and the EventBus registration made here are paired with removals in
        // onStop, so each start registers them again.
        super.onStart();
        viewModel.getResponseLiveData().observe(this, response -> {
            String message;
            // failReason 1 maps to a password error, 2 to a full user list, 3 to an offline
            // sub-camera, 15 or 27 to access denied, and any other value to a generic connection
            // failure.
            switch (response.failReason) {
                case 1:
                    message = getResources().getString(R.string.lvideo_password_error);
                    break;
                case 2:
                    message = getResources().getString(R.string.lvideo_user_full);
                    break;
                case 3:
                    message = getResources().getString(R.string.lvideo_subcamera_offline);
                    break;
                case 27:
                case 15:
                    message = getResources().getString(R.string.lvideo_access_denied);
                    break;
                default:
                    message = getResources().getString(R.string.lvideo_connection_failed);
                    break;
            }
            // The dialog cannot be cancelled; its only button finishes the activity.
            DialogBuilder.ButtonClickListener ok_listener = (dialog, which) -> {
                finish();
            };
            DialogBuilder builder = new DialogBuilder(this);
            builder.setMessage(message);
            AlertDialog.Builder alertDialogBuilder = builder.alertDialogBuilder;
            if (alertDialogBuilder != null)
                alertDialogBuilder.setCancelable(false);
            builder.hideCancelButton();
            builder.setPositiveButton(R.string.ok, ok_listener);
            builder.setTitle(R.string.error);
            builder.build();
            // Any exception from show is swallowed, and then no dialog appears.
            try {
                builder.show();
            } catch (Exception e) {
            }
        });

        viewModel.getLockResultLiveData().observe(this, result -> {
            if (result == IncomingCallPageViewModel.LockResult.SUCCESS) {
                // The condition reduces to fromPush || callAccepted. The non-ringing path updates
                // the icon at once; the ringing path updates it only after acceptance, for example
                // fromPush false and callAccepted false skips the update.
                if (fromPush || (callAccepted && !fromPush)) {
                    updateLockIcon();
                }
            } else if (result == IncomingCallPageViewModel.LockResult.FAIL) {
                Toast.makeText(this, R.string.get_settings_failed, Toast.LENGTH_SHORT).show();
            }
        });

        viewModel.getTimeoutLiveData().observe(this, aVoid -> {
            // With retryCount starting at 1, the first timeout reconnects and the second shows the
            // failure dialog.
            if (retryCount > 0) {
                retryCount--;
                viewModel.startCameraConnection(cameraData, getFileStreamPath(cameraData.camId).toString(), 3);
            } else {
                DialogBuilder.ButtonClickListener ok_listener = (dialog, which) -> finish();
                DialogBuilder builder = new DialogBuilder(this);
                builder.setMessageRes(R.string.lvideo_connection_failed);
                AlertDialog.Builder alertDialogBuilder = builder.alertDialogBuilder;
                if (alertDialogBuilder != null)
                    alertDialogBuilder.setCancelable(false);
                builder.setPositiveButton(R.string.ok, ok_listener);
                builder.hideCancelButton();
                builder.setTitle(R.string.error);
                builder.build();
                try {
                    builder.show();
                } catch (Exception e) {
                }
            }
        });

        viewModel.getLockStateLiveData().observe(this, state -> {
            if (state == IncomingCallPageViewModel.OperationState.FAIL) {
                Toast.makeText(IncomingCallPage.this, R.string.zwave_operation_failed, Toast.LENGTH_SHORT).show();
            }
        });

        viewModel.getSetupDoneLiveData().observe(this, state -> {

        });
        // Registration is needed for onMessageEvent to receive HouseModeEvent.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        // Capture is stopped before the recorder is released, so the worker thread's loop ends
        // instead of reading from a released recorder.
        stopAudioRecording();
        if (null != audioRecord) {
            audioRecord.release();
            audioRecord = null;
        }
        if (player != null) {
            // The player is released and dropped from the registry where onSurfaceTextureAvailable
            // added it.
            player.release();
            ActivityRegistry.getInstance().players.remove(player);
        }
        viewModel.stopCameraConnection(cameraData.camId, 3);
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
        }
        viewModel.getResponseLiveData().removeObservers(this);
        viewModel.getLockResultLiveData().removeObservers(this);
        viewModel.getLockStateLiveData().removeObservers(this);
        viewModel.getTimeoutLiveData().removeObservers(this);
        EventBus.getDefault().unregister(this);
        // The non-ringing path always finishes on stop. The ringing path finishes only if the
        // window still has focus, after removing the ringing fragment.
        if (!fromPush) {
            if (hasWindowFocus()) {
                if (ringingFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(ringingFragment).commitNowAllowingStateLoss();
                }
                finish();
            }
        } else {
            finish();
        }
        super.onStop();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false means TextureView does not release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * All audio and video setup waits for the surface, because the player renders into
     * binding.videoView.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

        int RECORDER_SAMPLERATE = 8000;
        int RECORDER_CHANNELS = AudioFormat.CHANNEL_IN_MONO;
        int RECORDER_AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;

        // Rounds the minimum buffer up to a multiple of 800 bytes and doubles it, or uses 1600
        // when the minimum is at most 800. Examples: 640 becomes 1600; 1280 has remainder 480 and
        // becomes (1280 - 480 + 800) * 2 = 3200; an exact 1600 stays 1600.
        bufferSize = AudioRecord.getMinBufferSize(RECORDER_SAMPLERATE, RECORDER_CHANNELS, RECORDER_AUDIO_ENCODING);
        if (bufferSize > 800) {
            int mod = bufferSize % 800;
            if (mod > 0) {
                bufferSize = (bufferSize - mod + 800) * 2;
            }
        } else {
            bufferSize = 800 * 2;
        }
        audioRecord = new AudioRecord(
                MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                RECORDER_SAMPLERATE,
                RECORDER_CHANNELS,
                RECORDER_AUDIO_ENCODING,
                bufferSize);

        // Each effect is bound to the recorder's session; create can return null where the device
        // lacks the effect, so every use is null-checked. All three are released in onDestroy.
        echoCanceler = AcousticEchoCanceler.create(audioRecord.getAudioSessionId());
        if (echoCanceler != null) {
            echoCanceler.setEnabled(true);
        }
        noiseSuppressor = NoiseSuppressor.create(audioRecord.getAudioSessionId());
        if (noiseSuppressor != null) {
            noiseSuppressor.setEnabled(true);
        }
        if (AutomaticGainControl.isAvailable()) {
            gainControl = AutomaticGainControl.create(audioRecord.getAudioSessionId());
            if (gainControl != null) {
                gainControl.setEnabled(true);
            }
        }
        player = new VideoPlayer(this, binding.videoView, false);
        // On the ringing path the player starts muted; onMessageEvent unmutes it on accept.
        if (!fromPush) {
            player.setVolume(0.0f);
        }

        // The player uses the same audio session as the recorder.
        player.setSessionId(audioRecord.getAudioSessionId());
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setSimpleOnGestureListener(this);
        // The player starts before the view model connection is requested.
        player.play();

        ActivityRegistry.getInstance().register(player);
        player.setOnStateChangeListener(new IncomingCallPageListener(this));
        viewModel.startCameraConnection(cameraData, getFileStreamPath(cameraData.camId).toString(), 3);

    }

    @Override
    public void onUpdate(ZWaveMessageHub.EventType eventType, byte[] data, ZWaveMessageHub.StateChange stateChange) {
        // Messages need at least 6 bytes, because byte 5 holds the message type.
        if (data == null || data.length < 6) {
            return;
        }
        int msgType = ByteUtils.toUnsigned(data[5]);
        String.format("6038 msg_type = 0x%x", msgType);
        switch (msgType) {
            case 0x8f: {
                // Total length is big-endian in bytes 2 and 3; for example 0x00 and 0x0A give (0
                // << 8) + 10 = 10.
                int msg_length = ((data[2] & 0xff) << 8) + (data[3] & 0xff);
                int i = 6;
                // Entries start at offset 6 as tag, then the byte at i + 1, then the value at i +
                // 2; the bound on i + 2 keeps the value read inside the array.
                while (i < msg_length && i + 2 < data.length) {
                    switch (data[i]) {
                        case (byte) 0xb1: { //mic status
                            final byte value = data[i + 2];
                            Message message = handler.obtainMessage();
                            // The signed value byte becomes msg.what, so only 0 and 1 reach a case
                            // in the handler, and bytes from 0x80 upward become negative and are
                            // ignored.
                            message.what = value;
                            message.sendToTarget();
                            break;
                        }
                        default: {
                            String.format("unknown variable 0x%x", data[i]);
                            break;
                        }
                    }
                    // The next entry offset comes from ViewHelper.sumCodedByte, given the byte
                    // after the tag, 2 and the current offset.
                    i = ViewHelper.sumCodedByte(data[i + 1], 2, i);
                }
                break;
            }
            case 0xe4: {
                // Posted to the root view so that the query and the icon change run on the UI
                // thread.
                binding.rootLayout.post(() -> {
                    DeviceInfo deviceInfo = viewModel.getDeviceInfoList(cameraData.camId).where()
                            .equalTo("cmdClassList.cmd_class", 0x62).findFirst();
                    if (deviceInfo != null && deviceInfo.isValid()) {
                        final CmdClassInfo cmdClassInfo = deviceInfo.realmGet$cmdClassList().where()
                                .equalTo("cmd_class", 0x62).findFirst();
                        if (cmdClassInfo != null && cmdClassInfo.isValid()) {
                            // A first parameter of 0 selects the call_lock_on drawable; any other
                            // value selects call_lock_off.
                            if (cmdClassInfo.getParameters()[0] == 0) {
                                binding.lockButton.setBackgroundResource(R.drawable.call_lock_on);
                            } else {
                                binding.lockButton.setBackgroundResource(R.drawable.call_lock_off);
                            }
                        }
                    }
                });
                break;
            }
            case 0xf2: {
                binding.rootLayout.post(() -> {
                    int channel = parseDisconnectChannel(data);
                    // Only a disconnect of channel 3, the channel this screen connects on, shows
                    // the dialog; other channels are ignored.
                    if (channel == 3) {
                        DialogBuilder.ButtonClickListener ok_listener = (dialog, which) -> {
                            finish();
                        };
                        DialogBuilder builder = new DialogBuilder(this);
                        builder.setMessageRes(R.string.lvideo_disconnected);
                        AlertDialog.Builder alertDialogBuilder = builder.alertDialogBuilder;
                        if (alertDialogBuilder != null)
                            alertDialogBuilder.setCancelable(false);
                        builder.setPositiveButton(R.string.ok, ok_listener);
                        builder.hideCancelButton();
                        builder.setTitle(R.string.error);
                        builder.build();
                        try {
                            builder.show();
                        } catch (Exception e) {
                        }
                    }
                });
                break;
            }

        }
    }

    /**
     * Walks the same tag layout as onUpdate and returns the value of the last 0x01 entry, or 0
     * when there is none or the array is shorter than 4 bytes. The value is a signed byte, so 0x83
     * comes back as -125.
     */
    public int parseDisconnectChannel(byte[] byteArray) {
        byte value = 0;
        if (byteArray == null || byteArray.length < 4) {
            return value;
        }
        final int msg_length = ((byteArray[2] & 0xff) << 8) + (byteArray[3] & 0xff);
        int i = 6;
        // Entries whose value byte would fall past the end of the array stop the loop instead of
        // being read.
        while (i < msg_length && i + 2 < byteArray.length) {
            switch (byteArray[i]) {
                case 0x01: {
                    value = byteArray[i + 2];
                    ViewHelper.concatStringInt("Disconnection camera channel number = ", value);
                    break;
                }
                default: {
                    String.format("unknown variable 0x%x", byteArray[i]);
                    break;
                }
            }
            i = ViewHelper.sumCodedByte(byteArray[i + 1], 2, i);
        }
        return value;
    }

    @Override
    public boolean onSingleTap(View view, MotionEvent e) {
        if (0 == binding.controlBar.getVisibility()) {
            binding.controlBar.setVisibility(View.INVISIBLE);
        } else {
            binding.controlBar.setVisibility(View.VISIBLE);
            if (!recording)
                return true;
        }
        binding.volumeSeekBar.setVisibility(binding.controlBar.getVisibility());
        return true;
    }

    /**
     * Returning true claims the down event for the gesture listener.
     */
    public boolean onDown(View view, MotionEvent event) {
        return true;
    }

    @Override
    public void onScroll(View view, float v0, float v1) {
    }

    @Override
    public boolean onFling(View view, MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Without RECORD_AUDIO, the tap only requests the permission with request code 1 and changes
     * no state.
     */
    public void onMicClick(View view) {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) !=
                PermissionChecker.PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.RECORD_AUDIO);
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO}, 1);

        } else {
            if (micClickBlocked)
                return;
            //setup click time 2sec
            micClickBlocked = true;
            new Handler().postDelayed(() -> micClickBlocked = false, 2000);
            // Turning the mic on changes only the icon here; capture itself starts in the
            // handler's message 1 path. Turning it off stops capture at once and saves volume * 10
            // as speaker_volume, for example 5.0 becomes 50.
            micOn = !micOn;
            if (micOn) {
                binding.micButton.setBackgroundResource(R.drawable.call_mic_on);
            } else {
                binding.volumeSeekBar.setVisibility(View.INVISIBLE);
                binding.micButton.setBackgroundResource(R.drawable.call_mic_off);
                cameraData.speaker_volume = (int) (volume * 10);
                recording = false;
                stopAudioRecording();
            }
            // The new mic state is sent to channel 3 in both directions.
            viewModel.controlTwoWayAudio(3, micOn);

        }
    }

    /**
     * Touches are handled only while the lock operation state is IDEL, and every touch is consumed
     * whether or not it acted.
     */
    public boolean onLockTouch(View view, MotionEvent event) {
        if (viewModel.getLockStateLiveData().getValue() == IncomingCallPageViewModel.OperationState.IDEL) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.lockButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                binding.lockButton.postDelayed(() -> binding.lockButton.getBackground().clearColorFilter(), 100);
                // The toast reflects the DoorLockState returned by toggleDoorLock; any other
                // returned state shows nothing.
                IncomingCallPageViewModel.DoorLockState state = viewModel.toggleDoorLock(cameraData.camId);
                if (state == IncomingCallPageViewModel.DoorLockState.OPEN) {
                    Toast.makeText(this, R.string.unlock, Toast.LENGTH_SHORT).show();
                } else if (state == IncomingCallPageViewModel.DoorLockState.CLOSE) {
                    Toast.makeText(this, R.string.lock, Toast.LENGTH_SHORT).show();
                }
            }
        }
        return true;
    }

    /**
     * The lock button is shown only when the camera has a device whose command class list holds
     * 0x62 with a valid entry; in every other case it is set to GONE.
     */
    public final void updateLockIcon() {
        DeviceInfo deviceInfo = viewModel.getDeviceInfoList(cameraData.camId).where().equalTo("cmdClassList.cmd_class", 0x62).findFirst();
        if (deviceInfo != null && deviceInfo.isValid()) {
            binding.lockButton.setVisibility(View.VISIBLE);
            CmdClassInfo cmdClassInfo = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 0x62).findFirst();
            if (cmdClassInfo != null && cmdClassInfo.isValid()) {
                if (cmdClassInfo.getParameters()[0] == 0) {
                    binding.lockButton.setBackgroundResource(R.drawable.call_lock_on);
                } else {
                    binding.lockButton.setBackgroundResource(R.drawable.call_lock_off);
                }
                return;
            }
        }
        binding.lockButton.setVisibility(View.GONE);
    }

    /**
     * A "state" extra of 1 routes audio away from the speakerphone; any other value, including the
     * -1 used when the extra is missing, turns the speakerphone on.
     */
    public class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                int state = intent.getIntExtra("state", -1);
                headsetPlugged = true;
                switch (state) {
                    case 1:
                        audioManager.setSpeakerphoneOn(false);
                        break;
                    default:
                        audioManager.setSpeakerphoneOn(true);
                        break;
                }
            }
        }
    }

    /**
     * A visible record timer means local recording is running, so it is stopped before leaving.
     * CameraData is returned with result code 1.
     */
    public final void finishWithResult() {
        if (binding.recordTimeText.getVisibility() == View.VISIBLE) {
            viewModel.setLocalRecording(cameraData, getFileStreamPath(cameraData.camId).toString(), 3, false);
        }
        Bundle data = new Bundle();
        Intent intent = new Intent();
        data.putSerializable("CameraData", cameraData);
        intent.putExtras(data);
        setResult(1, intent);
        // finish runs 200 ms later, the same delay the hang-up button uses to clear its tint.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 200);
    }

    /**
     * Used on the ringing path; showControls reverses it after acceptance.
     */
    public void hideControls() {
        binding.hangUpButton.setVisibility(View.INVISIBLE);
        binding.micButton.setVisibility(View.INVISIBLE);
        binding.recordButton.setVisibility(View.INVISIBLE);
        binding.snapshotButton.setVisibility(View.INVISIBLE);
    }

    /**
     * volume = progress / 10, and its integer part picks the bitrate, with a higher volume giving
     * a lower bitrate. Examples: progress 55 gives 5.5 and 71000; 100 gives 21000; 5 gives 0.5 and
     * 400000 + 150000 = 550000; 0 returns with the bitrate unchanged; above 109 the default also
     * leaves it unchanged.
     */
    public static void applyVolume(IncomingCallPage act, int progress) {
        act.volume = (double) progress / 10.0;
        switch ((int) act.volume) {
            case 10:
                act.encodeBitrate = 21000;
                break;
            case 9:
                act.encodeBitrate = 31000;
                break;
            case 8:
                act.encodeBitrate = 41000;
                break;
            case 7:
                act.encodeBitrate = 51000;
                break;
            case 6:
                act.encodeBitrate = 61000;
                break;
            case 5:
                act.encodeBitrate = 71000;
                break;
            case 4:
                act.encodeBitrate = 81000;
                break;
            case 3:
                act.encodeBitrate = 91000;
                break;
            case 2:
                act.encodeBitrate = 131000;
                break;
            case 1:
                act.encodeBitrate = 400000;
                break;
            case 0:
                if (0 == act.volume) {
                    return;
                }
                act.encodeBitrate = 400000 + (int) (act.volume * 300000);
                break;
            default:
                break;
        }
    }

    /**
     * The thumbnail is written only when the camera asks for an icon update (updateIcon 1), the
     * player has video and iconReady is set.
     */
    public final void saveCamIcon() {
        if (1 == cameraData.updateIcon && player.hasVideo) {
            if (iconReady)
                player.saveJpegSnapshot(cameraData.path + "/camIcon.jpg"); //for thumbnail
        }
    }


    public void showControls() {
        binding.hangUpButton.setVisibility(View.VISIBLE);
        binding.micButton.setVisibility(View.VISIBLE);
        binding.recordButton.setVisibility(View.VISIBLE);
        binding.snapshotButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Back behaves like hang-up: save the icon, then finish with a result.
     */
    @Override
    public void onBackPressed() {
        saveCamIcon();
        finishWithResult();
    }

    /**
     * The volume keys adjust STREAM_MUSIC, the stream the player was set to, and are consumed so
     * the system does not also handle them.
     */
    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (null != audioManager) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                }
                return true;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (null != audioManager) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                }
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * If audioRecord is null or startRecording throws, the exception is swallowed and recording
     * stays false.
     */
    public final void startAudioRecording() {
        try {
            final AudioRecord recorder = audioRecord;
            recorder.startRecording();
            recording = true;
            recordThread = new Thread((Runnable) () -> {
                // Each pass reads 1600 bytes of 16-bit mono PCM, which is 800 samples or 100 ms at
                // 8000 Hz, and sends one 814-byte packet: an 11-byte fixed header, 800 encoded
                // bytes and a 3-byte trailer.
                int packLength = 800;
                int audioDataLength = 1600;
                byte audioData[] = new byte[audioDataLength];
                byte enblob[] = new byte[packLength];
                byte[] cmd_audio = new byte[14 + packLength];
                cmd_audio[0] = (byte) 0xAB;
                cmd_audio[1] = (byte) 0xCD;
                cmd_audio[2] = (byte) 0x03;
                cmd_audio[3] = (byte) 0x2A;
                cmd_audio[4] = (byte) 0x01;
                cmd_audio[5] = (byte) 0x90;
                cmd_audio[6] = (byte) 0x01;
                cmd_audio[7] = (byte) 0x01;
                cmd_audio[8] = (byte) 0x03;
                cmd_audio[9] = (byte) 0xB2;
                cmd_audio[10] = (byte) 0x20;
                cmd_audio[11 + packLength] = (byte) 0xFE;
                cmd_audio[12 + packLength] = (byte) 0x00;
                cmd_audio[13 + packLength] = (byte) 0x00;
                //cmd_audio's filling completed
                InetAddress destAddress = null;
                try {
                    // Packets go to the loopback address on port 6037.
                    destAddress = InetAddress.getByName("127.0.0.1");
                } catch (UnknownHostException uhe) {
                    ViewHelper.appendUnknownHost(uhe, ViewHelper.newBuilderFrom("UnknownHostException, uhe = "));
                }
                while (recording) {
                    int n = recorder.read(audioData, 0, audioDataLength);
                    // -3 is AudioRecord.ERROR_INVALID_OPERATION; such reads are skipped and the
                    // loop continues.
                    if (-3 != n) {
                        // The encoder reads packLength * 2 input bytes at the current
                        // encodeBitrate, and packLength output bytes are copied into the payload
                        // at offset 11.
                        AudioEncoder.encode(audioData, 0, enblob, 0, packLength * 2, encodeBitrate);
                        System.arraycopy(enblob, 0, cmd_audio, 11, packLength);
                        DatagramPacket sendPacket = new DatagramPacket(cmd_audio, cmd_audio.length, destAddress, 6037);
                        try {
                            socket.send(sendPacket);
                        } catch (NullPointerException ne) {
                            "writeAudioData NullPointerException, n = ".concat(ne.toString()).toString();
                        } catch (IOException ie) {
                            "writeAudioData IOException, ie = ".concat(ie.toString()).toString();
                        }
                    }
                }
            }, "AudioRecorder Thread");
            recordThread.start();
        } catch (Exception ex) {
        }
    }


    /**
     * Clearing recording lets the capture loop exit after its current read. The thread is not
     * joined, only dropped, and an IllegalStateException from stop is printed.
     */
    public final void stopAudioRecording() {
        if (null != audioRecord) {
            recording = false;
            try {
                audioRecord.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            recordThread = null;
        }
    }

}
