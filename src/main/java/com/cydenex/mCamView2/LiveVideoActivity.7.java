package com.cydenex.mCamView2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.utility.NetworkStateReceiver;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import unnamed.ActivityCallback;
import unnamed.AudioEncoder;
import unnamed.CameraInfo3;
import unnamed.CameraUnsubscriber;
import unnamed.FontLoader;
import unnamed.TouchEventWrapper;
import unnamed.VideoPlayer;
import unnamed.ViewHelper;
import unnamed.ZwaveShareData;

/**
 * Live video screen: touch panning and pinch zoom of the rendered stream,
 * and microphone audio sent as UDP packets to a local port.
 */
public class LiveVideoActivity extends FragmentActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener,
        NetworkStateReceiver.NetworkStateListener, VideoPlayer.ConnectionListener, ActivityCallback {

    public static final float[] ZOOM_STEPS = {1f, 1.5f, 2f, 2.5f, 3f, 3.5f, 4f, 5.5f, 6f};

    public static AudioRecord audioRecorder = null;
    public static Thread audioThread = null;
    public static boolean audioActive = false;
    public static DatagramSocket udpSocket2 = null;

    /** Camera identity and configuration used for this session. */
    public CameraInfo3 cameraData;
    public ViewPagerListen viewPager;
    public List<View> pageViews;
    public RelativeLayout iconAndSeekbarLayoutLandscape;
    public View currentPageView;
    public TextView bitrateText;
    public TextView dateText;
    public View fourthPageView;
    public TextView resolutionText;
    public VideoPlayer controller;
    public int connectionState;
    public int bufferCount;
    public int frameCount;
    public String streamUrl;
    public RelativeLayout bottomControls;
    public ProgressDialog progressDialog;
    public Handler delayedHandler;
    public Bundle resultBundle;
    public GestureDetector gestureDetector;
    public Intent launchIntent;
    public Handler uiHandler2;
    public Typeface fontFace;
    public int encodeMode;
    public int packetCount = 0;
    public int loopCount = 0;
    public int titleBarHeight = 0;
    public int lastSpeed = 0;
    public float renderedWidth = 0.0F;
    public float xShift = 0.0F;
    public float minDeltaX = 0.0F;
    public float minDeltaY = 0.0F;
    public boolean connected = false;
    public boolean isMaximized = false;
    public boolean zoomedIn = true;
    public boolean isInitialized = false;
    public boolean isLocked = false;
    public Handler delayHandler = null;
    public ZwaveShareData cameraDatabase;
    public int audioBufferSize;
    public int state;
    public float pinchSpacing;
    public float originX;
    public float downY;
    public float targetX;
    public float targetY;
    public float deltaX;
    public float deltaY;
    public float absDeltaX;
    public float absDeltaY;
    public int gestureCode;
    public int zoomCommand;
    public int panActive;
    public float upX;
    public float upY;
    public Runnable delayedTask;

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        TouchEventWrapper touchEvent = TouchEventWrapper.obtain(motionEvent);

        switch (touchEvent.getAction() & 0xff) {

            //Touch screen pressed
            case MotionEvent.ACTION_DOWN:
                long timestamp = System.currentTimeMillis();
                originX = touchEvent.getX();
                downY = touchEvent.getY();
                float originX2 = originX;
                state = 1;
                String touchSummary1 = String.format("ACTION_DOWN-- e1 = (%f, %f), onFling()",
                        originX2, downY);
                break;
            //Gesture is completed and finger is lifted off the screen
            case MotionEvent.ACTION_UP:

                // Leaving the maximized mode on release only happens at the base zoom step, so a
                // zoomed view keeps absorbing touch events.
                if (true == isMaximized && loopCount <= 0) {
                    isMaximized = false;
                }
                state = 0;
                upX = touchEvent.getX();
                upY = touchEvent.getY();

                String touchSummary2 = String.format("ACTION_UP-- e1 = (%f, %f); e3 = (%f, %f), onFling()",
                        originX, downY, upX, upY);

                // a tap without real movement toggles the landscape controls
                if (upX - originX <= 10.0F
                        && upX - originX >= -10.0F
                        && upY - downY <= 10.0F
                        && upY - downY >= -10.0F) {
                    int config = getResources().getConfiguration().orientation;
                    if (Configuration.ORIENTATION_LANDSCAPE == config) {
                        int visible = bottomControls.getVisibility();
                        if (View.INVISIBLE == visible || View.GONE == visible) {
                            iconAndSeekbarLayoutLandscape.setVisibility(View.VISIBLE);
                            bottomControls.setVisibility(View.VISIBLE);
                        } else {
                            iconAndSeekbarLayoutLandscape.setVisibility(View.INVISIBLE);
                            bottomControls.setVisibility(View.INVISIBLE);
                        }
                    }


                    ViewHelper.newBuilderFrom("not change event  x = ").append(Float.toString(upX - originX)).append(
                            "  y =").append(Float.toString(upY - downY)).toString();
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                state = 0;
                String touchSummary3 = String.format("ACTION_POINTER_UP-- e1 = (%f, %f), onFling()",
                        originX, downY);
                break;


            // gesture is in progress
            case MotionEvent.ACTION_MOVE:
                float touchSpacing = 0;
                try {
                    touchSpacing = getMagnitude(touchEvent);
                } catch (ClassCastException e) {
                }
                //Finger is still moving across the screen
                if (1 == state && true == isMaximized) {
                    String touchSummary = ViewHelper.newBuilderFrom("titleBarHeight = ").append(titleBarHeight).toString();
                    // Drags that started over the title bar or outside the horizontal span of the
                    // rendered video are not treated as pans.
                    if (downY < titleBarHeight) {
                        String touchSummary5 = String.format("e1_y %f < titleBarHeight %d, ignore!",
                                downY,
                                Integer.valueOf(titleBarHeight));
                        return false;
                    } else if (originX < xShift) {
                        String touchSummary6 = String.format("e1_x %f < x_shift %f, ignore",
                                originX, xShift);
                        return false;
                    } else if (originX > renderedWidth + xShift) {
                        String touchSummary7 = String.format("e1_x %f > x_shift %f + rendered_width %f, ignore",
                                originX,
                                xShift,
                                renderedWidth);
                        return false;
                    }


                    // check for a movement gesture
                    float minDistance;

                    targetX = touchEvent.getX();
                    targetY = touchEvent.getY();
                    deltaX = targetX - originX;
                    deltaY = targetY - downY;
                    absDeltaX = Math.abs(deltaX);
                    absDeltaY = Math.abs(deltaY);
                    // A move is ignored only when both axes stay under their minimums; a large
                    // enough move on either axis pans.
                    if (absDeltaX < minDeltaX && absDeltaY < minDeltaY) {
                        // excluding a small gesture
                        return false;
                    }

                    gestureCode = 5;
                    panActive = 1;

                    if (absDeltaX >= absDeltaY) {
                        // left or right gesture move
                        minDistance = absDeltaX / ZOOM_STEPS[loopCount];
                        if (0 < deltaX) {
                            // finger moves towards right
                            gestureCode = 8;
                            // The sign is inverted so the rendered image follows the finger rather
                            // than the camera viewport.
                            minDistance*=-1;
                        } else {
                            // finger moves towards left
                            gestureCode = 9;
                        }
                        NativeGSSc.native_gl_move(minDistance, 0);

                    } else {
                        // up or down gesture move
                        minDistance = absDeltaY / ZOOM_STEPS[loopCount];
                        if (0 < deltaY) {
                            gestureCode = 6; // finger moves down
                            minDistance*=-1;
                        } else {
                            gestureCode = 7; // finger moves up
                        }
                        NativeGSSc.native_gl_move(0, minDistance);
                    }
                    // The reference point moves to the current position, so each MOVE event pans
                    // only by the distance since the previous event, not since ACTION_DOWN.
                    originX = targetX;
                    downY = targetY;

                } else {
                    //User is doing a pinch gesture to zoom in or out
                    if (2 == state) {
                        // enlarge or narrow
                        if (touchSpacing >= pinchSpacing) {
                            // zoom in
                            if (1 != lastSpeed) {
                                float horizontalSize = touchSpacing - pinchSpacing;
                                // A pinch must change finger spacing by more than 30 pixels before
                                // it counts as one zoom step; pinchSpacing is then reset so each
                                // further 30 pixels adds another step.
                                if (30f < horizontalSize) { // threshold
                                    loopCount++;
                                    zoomedIn = true;
                                    isInitialized = false;
                                    // loopCount indexes ZOOM_STEPS, which has 9 entries, so it is
                                    // clamped to 0..8.
                                    if (loopCount > 8) {
                                        loopCount = 8;
                                    }
                                    isMaximized = true;
                                    pinchSpacing = touchSpacing;
                                }
                            } else {
                                zoomCommand = 1;
                                sendCommand(zoomCommand);
                            }


                        } else {
                            // zoom out
                            if (1 != lastSpeed) {
                                float horizontalSize = pinchSpacing - touchSpacing;
                                if (30f < horizontalSize) { // threshold
                                    loopCount--;
                                    isInitialized = false;
                                    // When the first zoom-out step follows a zoom-in,
                                    // isInitialized is set so that this step does not rescale.
                                    if (true == zoomedIn) {
                                        isInitialized = true;
                                    }
                                    zoomedIn = false;
                                    if (loopCount < 0) {
                                        loopCount = 0;
                                    }
                                    pinchSpacing = touchSpacing;
                                }
                            } else {
                                zoomCommand = 0;
                                sendCommand(zoomCommand);
                            }
                        }

                        // The native scale is applied only when a zoom step actually changed
                        // loopCount and was not the first step back after zooming in.
                        if (false == isInitialized) {
                            NativeGSSc.native_gl_scale(ZOOM_STEPS[loopCount]);
                        }
                    } else {
                        targetX = touchEvent.getX();
                        targetY = touchEvent.getY();
                    }
                }

                String touchSummary = String.format("ACTION_MOVE-- e1 = (%f, %f); e2 = (%f, %f), onFling()",
                        originX, downY, targetX, targetY);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                //The system has detected another finger, remember its spacing
                // as preparation for a zoom
                try {
                    pinchSpacing = getMagnitude(touchEvent);
                } catch (ClassCastException e) {
                }
                // A second finger closer than 10 pixels to the first does not start a pinch, and
                // state stays unchanged.
                if (pinchSpacing > 10f) {
                    state = 2;  // enlarge or narrow
                    isMaximized = true;
                }

                String touchSummary4 = String.format("ACTION_POINTER_DOWN-- e1 = (%f, %f), onFling()",
                        originX, downY);
                break;
            default:
                break;
        }

        // pass the event to the gesture detector unless panning or zooming
        if(!isMaximized){
            if (gestureDetector.onTouchEvent(motionEvent)) {
                return true;
            }
            return false;

        }
        return true;
    }


    /**
     * Uploads the camera icon from the camera's path when the camera's flag
     * asks for it and the connection is up.
     */
    public void uploadCameraIcon() {
        // The upload needs both the camera flag equal to 1 and an active connection.
        if (1 == cameraData.updateIcon && connected) {
            String camIconUrl = ViewHelper.appendTwoStringsBuild(new StringBuilder(), cameraData.path, "/camIcon.jpg");
            controller.uploadIcon(camIconUrl);
        }
    }

    public void setupViews() {

        pageViews.add(fourthPageView);
        // Index 1 must already exist in pageViews; the views are looked up on that page, not on
        // the one just added.
        currentPageView = pageViews.get(1);
        viewPager.getAdapter().notifyDataSetChanged();

        bitrateText = (TextView) currentPageView.findViewById(com.prolink2u.mLiveView.R.id.videoFps_liveVideo);
        dateText = (TextView) currentPageView.findViewById(com.prolink2u.mLiveView.R.id.panTiltSupport_liveVideo);
        resolutionText = (TextView) currentPageView.findViewById(com.prolink2u.mLiveView.R.id.resolution_liveVideo);
        resolutionText.setText(this.getString(com.prolink2u.mLiveView.R.string.resolution)+" : ");

        fontFace = FontLoader.loadTypeface(getAssets());

        setupDots();
    }

    public final void startAudioRecording() {
        try {
            // 8000 Hz mono 16-bit PCM is 16000 bytes per second, so each 1600-byte read in
            // sendAudioLoop covers 100 ms of sound.
            audioRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, audioBufferSize);
            audioRecorder.startRecording();
            audioActive = true;
            audioThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    LiveVideoActivity.runAudioSender(LiveVideoActivity.this);
                }
            }, "AudioRecorder Thread");
            audioThread.start();
        } catch (Exception e) {
        }
    }

    public final void startStreamTask() {
        Handler delayHandler = this.delayHandler;
        if (null != delayHandler) {
            // Pending delayed work is cancelled before the camera is unsubscribed so it does not
            // run against the released session.
            delayHandler.removeCallbacks(delayedTask);
        }
        new CameraUnsubscriber().execute(cameraData);
    }

    public final void doNothing() {}

    public final void sendAudioLoop() {
        byte[] recordBuffer = new byte[1600]; // raw PCM samples
        byte[] OPUSBuffer = new byte[800]; // encoded audio frame
        // Layout is 11 header bytes (0-10), the 800-byte encoded payload at offsets 11-810, and 3
        // trailer bytes (811-813); 11 + 800 + 3 = 814, so the header and trailer are written once
        // and only the payload is overwritten per packet.
        byte[] sendBuffer = new byte[814];  // 11-byte header, 800-byte payload, 3-byte trailer

        // fixed packet header and trailer
        sendBuffer[0] = (byte) 0xAB;
        sendBuffer[1] = (byte) 0xCD;
        sendBuffer[2] = (byte) 0x03;
        sendBuffer[3] = (byte) 0x2A;
        sendBuffer[4] = (byte) 0x01;
        sendBuffer[5] = (byte) 0x90;
        sendBuffer[6] = (byte) 0x01;
        sendBuffer[7] = (byte) 0x01;
        sendBuffer[8] = (byte) 0x00;
        sendBuffer[9] = (byte) 0xB2;
        sendBuffer[10] = (byte) 0x20;
        sendBuffer[811] = (byte) 0xFE;
        sendBuffer[812] = (byte) 0x00;
        sendBuffer[813] = (byte) 0x00;


        InetAddress address;
        try {
            address = InetAddress.getByName("127.0.0.1");
        } catch (UnknownHostException uhe) {
            ViewHelper.appendUnknownHost(uhe, ViewHelper.newBuilderFrom("UnknownHostException, uhe = "));
            address = null;
        }

        // The loop runs until audioActive is cleared from another thread; audioRecorder and
        // udpSocket2 are static, so they are shared across instances of this screen.
        while (audioActive) {
            // read() returns the number of bytes read or a negative error code; only the
            // invalid-operation code (-3) is skipped, so other errors and short reads still encode
            // and send the whole 1600-byte buffer, including stale samples left from the previous
            // read.
            int recordOK = audioRecorder.read(recordBuffer, 0, 1600);
            if (recordOK != -3) { // skip failed reads

                // While isLocked is set, recorded audio is read and dropped, so the microphone
                // keeps draining without sending anything.
                if(false==isLocked) {
                    AudioEncoder.encode(recordBuffer, 0, OPUSBuffer, 0, 1600, encodeMode);
                    // The payload must land at offset 11 so it sits between the fixed header and
                    // trailer; copying more than 800 bytes would overwrite the trailer at 811.
                    System.arraycopy(OPUSBuffer, 0, sendBuffer, 11, 800);

                    // The packet goes to the loopback address on port 6037; if the address lookup
                    // failed above, address is null here.
                    DatagramPacket packet = new DatagramPacket(sendBuffer, 814, address, 6037);

                    try {
                        udpSocket2.send(packet);
                    } catch (NullPointerException n) {
                        ViewHelper.newBuilderFrom("NullPointerException, n = ").append(n.toString()).toString();
                    } catch (IOException ie) {
                        ViewHelper.newBuilderFrom("IOException, ie = ").append(ie.toString()).toString();
                    }
                }
            }
        }
    }

}
