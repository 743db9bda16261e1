/*
 * Streams a recording from a gateway into a TextureView, using native calls and UDP datagrams.
 * configure() stores the gateway credentials; connect() then builds a buffered VideoPlayer,
 * registers it with ActivityRegistry and sends a start datagram to port 6037 on the local host
 * from an IO thread. Replies arrive through ZWaveMessageHub in onReceive2, which either starts
 * native playback from a temporary database in external storage or, on a disconnect message, tears
 * playback down. disconnect() stops native playback, sends a stop datagram and then, on the main
 * thread, releases the player and clears playing. The playing flag gates the public playback
 * controls, and detaching deletes the temporary database and its journal.
 */
package com.cydenex.svplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import com.prolink2u.mLiveView.R;
import com.cydenex.GSSc.NativeGSSc;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.ActivityRegistry;
import unnamed.DbBufferedPlayer;
import unnamed.PacketBuilder;
import unnamed.ResponseField;
import unnamed.VideoPlayer;
import unnamed.ViewHelper;
import unnamed.ZWaveMessageHub;

public class SVRemotePlaybackPlayer extends RelativeLayout implements VideoPlayer.ConnectionListener, ZWaveMessageHub.ReceiverListener , DbBufferedPlayer.ProgressListener {
    public LayoutInflater inflater;

    public View rootView;

    public TextureView textureView;

    public VideoPlayer player;

    /**
     * Path of the temporary database in external storage; set in initPlayer from dbFileName and
     * handed to native code.
     */
    public String playbackFilePath;

    public GestureListener gestureListener;

    public FileFinishListener fileFinishListener;

    public FinishStopListener finishStopListener;

    public SeekBarProgressListener seekBarProgressListener;

    public StartPlayListener startPlayListener;

    public DisconnectListener disconnectListener;

    /**
     * Its ordinal goes into the start datagram, so the order of PlaybackType's constants must not
     * change.
     */
    public PlaybackType playbackType = PlaybackType.SD_CARD;

    /**
     * True from a successful registration in connect() until disconnect() finishes its teardown.
     */
    public boolean playing = false;

    /**
     * Checked by posted runnables so they leave the texture alone after the view leaves the
     * window.
     */
    public boolean detached = false;

    public boolean keepLastFrame = false;

    /**
     * Cleared in connect() so onStarted acts only on the first frame of each connection.
     */
    public boolean frameRendered = false;

    /**
     * When set, disconnect() leaves the last picture visible instead of hiding the texture.
     */
    public boolean doNotBlackWhenFileFinish = false;

    public boolean doubleClickLocked = false;

    /**
     * Must be exactly 9 characters to work: configure() requires at least 9, connect() at most 9,
     * and the stop datagram is sent only for 9.
     */
    public String gatewayId = "";

    public String password = "";

    public String username = "";

    /**
     * Seconds since the epoch, read as GMT, of the recording to play; formatRecordingFileName
     * turns it into the remote file name.
     */
    public long playTime = 0L;

    public String dbFileName = "sd_temp.db";

    public String dbJournalFileName = "sd_temp.db-journal";

    /**
     * Holds the start datagram subscription so detaching cancels it; it is recreated on reattach.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDetachedFromWindow() {
        // Set first so the teardown and runnables posted from onReceive2 leave the texture alone.
        detached = true;
        disconnect();
        ZWaveMessageHub.getInstance().receiverListeners.remove(this);
        // The teardown started by disconnect() above is not in this container, so it still
        // completes.
        disposables.dispose();
        new File(Environment.getExternalStorageDirectory(), dbFileName).delete();
        new File(Environment.getExternalStorageDirectory(), dbJournalFileName).delete();
        super.onDetachedFromWindow();
    }

    @Override
    public void onReceive2(ZWaveMessageHub.EventType eventType, byte[] message, ZWaveMessageHub.StateChange stateChange) {
        // The buffer reads bytes 0-1 (skipped), 2-3 as an unsigned length and byte 4 as the frame
        // type, so the payload starts at the command byte.
        int command = message[5] & 0xFF;
        ByteBuffer byteBuffer = ByteBuffer.wrap(message);
        byteBuffer.getShort();
        int length = byteBuffer.getShort() & 0xFFFF;
        ResponseField.FrameType frameType = (byteBuffer.get() == 1) ? ResponseField.FrameType.ONE : ResponseField.FrameType.TWO;
        byte[] payload = new byte[ViewHelper.limitBufferRemaining(byteBuffer, length, 4)];
        byteBuffer.get(payload, 0, payload.length);
        Iterator iterator = ViewHelper.iterateBytes(payload, frameType);
        // Stays -1 without a type 1 field; with several, the last one counts.
        int status = -1;
        while (iterator.hasNext()) {
            ResponseField responseField = (ResponseField) iterator.next();
            if (responseField.type == 1 && responseField.data.length > 0)
                status = responseField.data[0] & 0xFF;
        }
        // Only two cases go on: command 81 with status 0 starts playback, and command 242 with
        // status 0 posts a disconnect; every other message is ignored.
        if (command != 81) {
            if (command == 84 || command != 242 || status != 0)
                return;
            final int channel = status;
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                public void run() {
                    ViewHelper.concatStringInt("disconnect channel:", channel);
                    if (disconnectListener != null)
                        disconnectListener.onDisconnect();
                    disconnect();
                }
            });
            return;
        }
        if (status != 0)
            return;
        NativeGSSc.native_set_h264(1);
        // A channel result of 0 starts native playback of the temporary database; any other result
        // tears down instead.
        if (parseFrameChannel(message) == 0) {
            NativeGSSc.native_to_gssc_playback_command_for_thread(1, this.playbackFilePath);
            NativeGSSc.native_playback_command(2, 1, 0);
        } else {
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                public void run() {
                    disconnect();
                }
            });
        }
        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            public void run() {
                if (!detached)
                    textureView.setVisibility(TextureView.VISIBLE);
            }
        });
    }

    /**
     * Each constructor calls it; besides the views it starts native callbacks, registers with
     * ZWaveMessageHub at most once and starts the hub.
     */
    public final void initPlayer() {
        this
                .inflater = (LayoutInflater)getContext().getSystemService("layout_inflater");
        this
                .rootView = this
                .inflater.inflate(R.layout.svplayer_layout, this, true);
        this
                .textureView = (TextureView)this
                .rootView.findViewById(R.id.svTextureView);
        // The same file that onDetachedFromWindow deletes.
        this
                .playbackFilePath = Environment.getExternalStorageDirectory().getPath() + "/" + this.dbFileName;
        NativeGSSc.native_start_callback();
        NativeGSSc.dropbox_temp_path(this.playbackFilePath, this.playbackFilePath);
        ZWaveMessageHub zWaveMessageHub = ZWaveMessageHub.getInstance();
        if (!zWaveMessageHub.receiverListeners.contains(this))
            zWaveMessageHub.receiverListeners.add(this);
        ZWaveMessageHub.getInstance().start2();
    }

    public SVRemotePlaybackPlayer(Context context) {
        super(context);
        initPlayer();
    }

    public SVRemotePlaybackPlayer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPlayer();
    }

    public SVRemotePlaybackPlayer(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initPlayer();
    }

    /**
     * Scans type-length fields from byte 6 up to the length in bytes 2-3; each field is a type
     * byte, a length byte and data, and a type 9 or 10 field sets the result to its first data
     * byte, the last such field winning. Returns 1 for a null or short frame or when no such field
     * is found. E.g. bytes 2-3 of 0x00 0x09 and bytes 6-8 of 9, 1, 0 give length 9, result 0 from
     * offset 8, then a step to offset 9 that ends the loop.
     */
    public int parseFrameChannel(byte[] frame) {
        if (frame == null || frame.length < 4)
            return 1;
        int high = frame[2] << 8;
        byte low = frame[3];
        // Adding the two masked parts gives the low byte as unsigned, 0 to 255.
        int length = (low & 0x80) + (low & 0x7F) + high;
        byte result = 1;
        byte fieldLength;
        // The step is the unsigned field length plus 2 for the type and length bytes.
        for (int offset = 6; offset < length && offset + 1 < frame.length; offset += (fieldLength & 0x80) + (fieldLength & 0x7F) + 2) {
            byte fieldType = frame[offset];
            if (fieldType != 9) {
                if (fieldType == 10 && offset + 2 < frame.length)
                    result = frame[offset + 2];
            } else if (offset + 2 < frame.length) {
                result = frame[offset + 2];
            }
            fieldLength = frame[offset + 1];
        }
        return result;
    }

    /**
     * Turns playTime in seconds into a GMT path of a date folder and a time, e.g. 3661 ends in
     * /010101.crf.
     */
    @SuppressLint({"SimpleDateFormat"})
    public final String formatRecordingFileName(long playTime) {
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd/HHmmss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        String str = dateFormat.format(new Date(playTime * 1000L)) + ".crf";
        ViewHelper.concatStrings("parseRecordingTime: ", str);
        return str;
    }

    /**
     * Passes speed and target position to the player's remote seek; ignored unless playing.
     */
    public void setPlaybackSpeedAt(float speed, Long ptsMs) {
        if (this.playing && this.player != null)
            this.player.seekRemote(speed, ptsMs);
    }

    @Override
    public void onProgress(long currentPts, long duration) {
        if (duration <= 0L)
            return;
        if (this.seekBarProgressListener != null)
            this.seekBarProgressListener.onProgress(currentPts, duration);
    }

    @Override
    public void onScroll(View view, float distanceX, float distanceY) {
        if (this.gestureListener != null)
            this.gestureListener.onScroll(this, distanceX, distanceY);
    }

    /**
     * Saves a PNG snapshot of the current picture to the given path; does nothing unless playing.
     */
    public void setVideoPath(String videoPath) {
        if (this.player != null && this.playing)
            this.player.savePngSnapshot(videoPath);
    }

    /**
     * Accepts a gatewayId of 9 or more characters and throws otherwise; since connect() rejects
     * more than 9, only exactly 9 works. Call before connect(), which puts these values into the
     * start datagram.
     */
    public void configure(@NonNull String gatewayId, @NonNull String username, @NonNull String password, @NonNull boolean keepLastFrame) throws RuntimeException {
        if (gatewayId.length() >= 9) {
            this
                    .gatewayId = gatewayId;
            this
                    .username = username;
            this
                    .password = password;
            this
                    .keepLastFrame = keepLastFrame;
            return;
        }
        throw new RuntimeException("gatewayId must be 9 digit numbers...");
    }

    @Override
    public boolean onSingleTap(View view, MotionEvent event) {
        return (this.gestureListener != null) ? this.gestureListener.onTouch(this, event) : false;
    }

    @Override
    public boolean onFling(View view, MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        return false;
    }

    public boolean isPlaying() {
        return this.playing;
    }

    public void play() {
        if (this.playing && this.player != null)
            this.player.play();
    }

    public void pause() {
        if (this.player != null && this.playing)
            this.player.pause2();
    }

    /**
     * Returns the player's remote position, or 0 when not playing.
     */
    public Long getEndPts() {
        return (this.playing && this.player != null) ? this.player.getRemotePosition() : Long.valueOf(0L);
    }

    /**
     * Returns the player's remote duration, or 0 when not playing.
     */
    public Long getStartPts() {
        return (this.playing && this.player != null) ? this.player.getRemoteDuration() : Long.valueOf(0L);
    }

    /** Fits the picture to the view again, e.g. after a rotation. */
    public void refreshLayout() {
        if (this.playing && this.player != null)
            this.player.scaleToFit(true);
    }

    public void stop() {
        if (this.playing && this.player != null)
            this.player.stopPlayback();
    }

    /**
     * Returns at once while playing. Throws for an empty or too long gatewayId, or when
     * ActivityRegistry refuses the new player, in which case playing stays false.
     */
    public void connect() throws RuntimeException {
        if (this.playing)
            return;
        this.doubleClickLocked = false;
        this.frameRendered = false;
        if (this.gatewayId.equals(""))
            throw new RuntimeException("gatewayId cannot be null.");
        if (this.gatewayId.length() <= 9) {
            // Makes a folder named after the gateway in the app's private files.
            File file = getContext().getFileStreamPath(this.gatewayId);
            if (!file.exists())
                file.mkdir();
            this.player = new VideoPlayer(getContext(), this.textureView, false);
            this.player.useBufferedPlayer();
            this.player.play();
            // Only when registration succeeds is playing set and the rest of the setup done.
            if (ActivityRegistry.getInstance().register(this.player)) {
                this.playing = true;
                NativeGSSc.native_start_callback();
                NativeGSSc.native_gl_reInit();
                this.player.setSimpleOnGestureListener(this);
                this.player.setRemotePlaybackSeekbarUpdateListrner(this);
                this.player.setOnStateChangeListener(new VideoPlayer.StateListener() {
                    @Override
                    public void onStateChanged() {
                        if (fileFinishListener != null && playing)
                            fileFinishListener.onFileFinish();
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onStarted() {
                        ViewHelper.newBuilderFrom("onDrawStart: called...").append(doubleClickLocked).toString();
                        // Runs once per connection: it applies the gesture lock, queues a pause to
                        // the main thread so the first picture holds until play(), and tells the
                        // start listener.
                        if (!frameRendered) {
                            frameRendered = true;
                            if (doubleClickLocked) {
                                player.disableGestures();
                            } else {
                                player.enableGestures();
                            }
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                public void run() {
                                    player.pause2();
                                }
                            });
                            if (startPlayListener != null)
                                startPlayListener.onStartPlay();
                        }
                    }
                });
                // Sent on an IO thread, since Android forbids network calls on the main thread;
                // results and errors are ignored, and the subscription times out after 60 seconds.
                this.disposables.add(Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                    DatagramSocket datagramSocket = new DatagramSocket();
                    // Carries the credentials, keepLastFrame, the file name made from playTime and
                    // the playbackType ordinal.
                    byte[] packet = PacketBuilder.buildStartPacket(gatewayId, username, password, keepLastFrame, formatRecordingFileName(playTime), playbackType.ordinal());
                    datagramSocket.send(new DatagramPacket(packet, packet.length, InetAddress.getLocalHost(), 6037));
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).timeout(60L, TimeUnit.SECONDS).subscribe(result -> {
                }, error -> {
                }, () -> {
                }));
                return;
            }
            throw new RuntimeException("your channel: 0 has been used, please check the channel!!!");
        }
        throw new RuntimeException("gatewayId must be 9 numbers.");
    }

    /**
     * Native playback stops at once; the stop datagram and the final teardown follow
     * asynchronously, so playing stays true until the completion callback runs. Works when nothing
     * is playing, as in onDetachedFromWindow.
     */
    @SuppressLint({"CheckResult"})
    public void disconnect() {
        NativeGSSc.native_set_close_op_to_GSSc(1);
        NativeGSSc.native_set_local_finish_status(1);
        NativeGSSc.native_playback_command(2, 2, 0);
        NativeGSSc.native_to_gssc_playback_command_for_thread(0, "stop");
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            // Same 9-character rule as connect(); without it no datagram is sent, but the teardown
            // still runs.
            if (!gatewayId.equals("") && gatewayId.length() == 9) {
                DatagramSocket datagramSocket = null;
                try {
                    datagramSocket = new DatagramSocket();
                    byte[] packet = PacketBuilder.buildStopPacket(gatewayId, password, formatRecordingFileName(playTime));
                    datagramSocket.send(new DatagramPacket(packet, packet.length, InetAddress.getLocalHost(), 6037));
                } catch (IOException e) {
                    // The local teardown below still runs when the stop datagram cannot be sent.
                    ViewHelper.concatStrings("disconnect: ", String.valueOf(e));
                } finally {
                    if (datagramSocket != null)
                        datagramSocket.close();
                }
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
        }, error -> {
        }, () -> {
            // Runs on the main thread once the datagram step completes: releases and unregisters
            // the player, ends native playback, hides the texture unless detached or told not to,
            // then clears playing and tells the finish listener.
            if (player != null) {
                player.release();
                ActivityRegistry.getInstance().players.remove(player);
                player = null;
            }
            NativeGSSc.native_end();
            if (!detached && !doNotBlackWhenFileFinish)
                textureView.setVisibility(TextureView.INVISIBLE);
            playing = false;
            if (finishStopListener != null)
                finishStopListener.onFinish();
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        // A disposed CompositeDisposable disposes anything added later at once, so a fresh one is
        // made for the next connect().
        if (disposables.isDisposed())
            disposables = new CompositeDisposable();
        ZWaveMessageHub zWaveMessageHub = ZWaveMessageHub.getInstance();
        // Detaching removed this view from the hub, so it is registered again here.
        if (!zWaveMessageHub.receiverListeners.contains(this))
            zWaveMessageHub.receiverListeners.add(this);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void setDisconnectListener(DisconnectListener disconnectListener) {
        this.disconnectListener = disconnectListener;
    }

    public void setDoNotBlackWhenFileFinish(boolean doNotBlackWhenFileFinish) {
        this.doNotBlackWhenFileFinish = doNotBlackWhenFileFinish;
    }

    public void setFileFinishListener(FileFinishListener fileFinishListener) {
        this.fileFinishListener = fileFinishListener;
    }

    public void setFinishStopListener(FinishStopListener finishStopListener) {
        this.finishStopListener = finishStopListener;
    }

    public void setGestureListener(@NonNull GestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    public void setLockDoubleClick(boolean locked) {
        this.doubleClickLocked = locked;
        // While playing, the lock takes effect now; otherwise onStarted applies it at the first
        // frame.
        if (this.player != null && this.playing) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("setLockDoubleClick: ");
            stringBuilder.append(locked);
            stringBuilder.toString();
            if (locked) {
                this.player.disableGestures();
            } else {
                this.player.enableGestures();
            }
        }
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setPlaybackType(PlaybackType playbackType) {
        this.playbackType = playbackType;
    }

    public void setSeekBarProgressUpdateListener(SeekBarProgressListener seekBarProgressListener) {
        this.seekBarProgressListener = seekBarProgressListener;
    }

    public void setStartPlayListener(StartPlayListener startPlayListener) {
        this.startPlayListener = startPlayListener;
    }

    public interface SeekBarProgressListener {
        void onProgress(long currentPts, long duration);
    }

    public interface GestureListener {
        void onScroll(View view, float distanceX, float distanceY);

        boolean onTouch(View view, MotionEvent event);
    }

    public interface DisconnectListener {
        void onDisconnect();
    }

    public interface FinishStopListener {
        void onFinish();
    }

    public interface FileFinishListener {
        void onFileFinish();
    }

    public interface StartPlayListener {
        void onStartPlay();
    }

    public enum PlaybackType {
        SD_CARD, NAS, TIME_LAPSE
    }
}
