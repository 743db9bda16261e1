package com.cydenex.mCamView2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cydenex.utility.NetworkStateReceiver;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import unnamed.ActivityCallback;
import unnamed.ByteUtils;
import unnamed.CameraCommand;
import unnamed.CameraInfo3;
import unnamed.CameraManager;
import unnamed.FontLoader;
import unnamed.LogUtils;
import unnamed.VideoPlayer;
import unnamed.ZWaveMessageHub;
import unnamed.ZWaveNode;
import unnamed.ZwaveUpdateData;

public class LiveVideoActivityForRoomCamera extends Activity implements ViewPager.OnPageChangeListener,
    View.OnClickListener, NetworkStateReceiver.NetworkStateListener, VideoPlayer.GestureCallback, ActivityCallback,
    ZWaveMessageHub.UpdateListener {

  public static AudioTrack audioTrack = null;
  public boolean exitOnPause;
  public String openState;
  public CameraInfo3 cameraInfo;
  public CameraInfo3 cameraInfo2;
  public RelativeLayout leftPanel;
  public RelativeLayout bottomPanel;
  public HorizontalScrollView upScroll;
  public int retryCount;
  public ZwaveUpdateData fallbackReport;
  public HorizontalScrollView downScroll;
  public RelativeLayout titleLayout;
  public RelativeLayout subtitleLayout;
  public ViewPagerListen viewPager;
  public Typeface typeface;
  public List<View> pageViews;
  public RelativeLayout bottomLayout;
  public View overlayView;
  public RelativeLayout controlsLayout;
  public TextView statusText2;
  public Button actionButton2;
  public NetworkStateReceiver networkReceiver;
  public int cameraIndex2;
  public View newPageView;
  public LinearLayout glviewLeftLayout;
  public int frameCount;
  public RelativeLayout controlPanel;
  public TextView titleText;
  public Button actionButton3;
  public String roomName;
  public LinearLayout bottomBar2;
  public String cameraName;
  public ImageView[] dotIndicators;
  public LinearLayout bottomBarLayout;
  public VideoPlayer player;
  public RelativeLayout topLayout;
  public String streamFilePath;
  public RelativeLayout overlayLayout;
  public TextView labelTemperature;
  public Button playButton;
  public ObjectAnimator fadeAnimator;
  public ObjectAnimator scaleYAnimator;
  public ImageView dummyImage;
  public ObjectAnimator scaleXAnimator;
  public ImageView snapshotImage;
  public RelativeLayout doorLayout;
  public TextView labelText;
  public Button actionButton4;
  public RelativeLayout topPanel;
  public ImageView imageRight;
  public Bundle resultBundle;
  public RelativeLayout bottomBar3;
  public Intent resultIntent;
  public TextView titleText3;
  public RelativeLayout controlBarLayout;
  public Handler handler;
  public ImageView statusIcon;
  public ImageView backIcon;
  public RelativeLayout buttonLayout;
  public RelativeLayout buttonLayoutLandscape;
  public int frameRate;
  public RelativeLayout controlsLayout2;
  public RelativeLayout chartLayout;
  public boolean isActive = false;
  public int activeNodeId = -1;
  public int cameraIndex3;
  public int extraCount;
  public int pageIndex2;
  public int viewWidth;
  public int viewHeight;
  public int modelId;
  public int controlIndex;
  public int controlMode;
  public int resultCode;
  public int currentTemperature;
  public int temperatureUnitMode;
  public int pendingState;
  public int chartRange;
  public boolean isActive2;
  public boolean closing2;
  public boolean hasChannels;
  public boolean gestureActive;
  public int currentPage;
  public Handler messageHandler;
  public Handler timerHandler;
  public boolean roomsLoaded;
  public RelativeLayout[] layoutArray;
  public int currentCamIndex;
  public int audioState;
  public int audioActive;
  public double scaleFactor;
  public Map<String, ImageView> iconMap;
  public boolean animating;
  public ArrayList<ZwaveUpdateData> pendingReports;
  public DatagramSocket udpSocket;
  public boolean probing;
  public boolean isUiHidden;
  public AnimatorSet animatorSet;
  public Button activeButton;
  public float deltaX;
  public float deltaY;
  public float absDeltaX;
  public float absDeltaY;
  public int direction;
  public int flingLevel;
  public float thresholdX;
  public float thresholdY;
  public ArrayList<Button> buttonList;

  @Override
  public void onUpdate(ZWaveMessageHub.EventType paramEventType, byte[] paramArrayOfByte,
                       ZWaveMessageHub.StateChange paramStateChange) {
    // Byte 5 holds the message type, so anything shorter than six bytes is dropped before it is
    // read.
    if (paramArrayOfByte == null || paramArrayOfByte.length < 6) {
      return;
    }
    int i = ByteUtils.toUnsigned(paramArrayOfByte[5]);
    LogUtils.concatStringInt("run: msg_type = ", i);
    // Types that return here are handled entirely on this thread; only types that reach the bottom
    // of the switch are also posted to messageHandler, with the type as Message.what.
    switch (i) {
      case 26:
      case 27:
        parseUpgradeStatus(paramArrayOfByte);
        return;
      case 31:
      case 62:
      case 87:
        parseMotorControl(paramArrayOfByte, i);
        return;
      case 143:
        parseTimerPacket(paramArrayOfByte);
        return;
      case 154:
        parseStatusVariables(paramArrayOfByte);
        return;
      case 228:
        // Each type-228 report becomes a new object that is kept in pendingReports and also stored
        // in fallbackReport, so the UI thread can read the latest one.
        fallbackReport = new ZwaveUpdateData();
        fallbackReport.Parse(paramArrayOfByte);
        pendingReports.add(fallbackReport);
        break;
      case 242:
        // The node is set back to NORMAL mode before the index is range-checked, so the command is
        // posted even when the index is out of range.
        activeNodeId = parseDisconnectedChannel(paramArrayOfByte);
        CameraManager.getInstance().postCommand(new CameraCommand(cameraInfo.camId, CameraManager.Mode.NORMAL));
        if (activeNodeId < 0 || activeNodeId >= LiveVideoActivityZ.cameraStates.length) {
          return;
        }
        LiveVideoActivityZ.cameraStates[activeNodeId] = 0;
        // The message is posted only for the node this screen shows or for node 0, and never while
        // probing.
        if ((activeNodeId != cameraIndex2) && (activeNodeId != 0) || probing) {
          return;
        }
        break;
      case 224:
      case 225:
      case 226:
        break;
      default:
        return;
    }
    Message message = messageHandler.obtainMessage();
    message.what = i;
    message.sendToTarget();
  }

  public void setZoomPanelVisible(boolean paramBoolean) {
    if (paramBoolean) {
      glviewLeftLayout.setVisibility(View.VISIBLE);
      bottomBar2.setVisibility(View.VISIBLE);
      imageRight.setBackground(getResources().getDrawable(com.prolink2u.mLiveView.R.drawable.zoom_in));
    } else {
      glviewLeftLayout.setVisibility(View.GONE);
      bottomBar2.setVisibility(View.GONE);
      imageRight.setBackground(getResources().getDrawable(com.prolink2u.mLiveView.R.drawable.zoom_out));
    }
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
    // Orientation 2 is landscape. There the touch is consumed and the overlay is not toggled.
    if (getResources().getConfiguration().orientation == 2) {
      return true;
    }
    viewPager.setScrollble(true);
    // Each tap toggles the overlay; the first hide looks up buttonLayout, and the show branch
    // relies on that lookup having run.
    if (!isUiHidden) {
      buttonLayout = ((RelativeLayout) findViewById(com.prolink2u.mLiveView.R.id.buttonlayout));
      buttonLayout.setVisibility(View.GONE);
      buttonLayoutLandscape.setVisibility(View.GONE);
      controlBarLayout.setVisibility(View.GONE);
      controlsLayout2.setVisibility(View.GONE);
      bottomBar3.setVisibility(View.GONE);
      chartLayout.setVisibility(View.GONE);
      viewPager.setVisibility(View.GONE);
      bottomBarLayout.setVisibility(View.GONE);
      gestureActive = true;
      isUiHidden = true;
      return false;
    }
    buttonLayout.setVisibility(View.VISIBLE);
    buttonLayoutLandscape.setVisibility(View.INVISIBLE);
    controlBarLayout.setVisibility(View.VISIBLE);
    controlsLayout2.setVisibility(View.VISIBLE);
    bottomBar3.setVisibility(View.INVISIBLE);
    viewPager.setVisibility(View.VISIBLE);
    bottomBarLayout.setVisibility(View.VISIBLE);
    isUiHidden = false;

    player.showControls();
    return false;
  }

  @Override
  public boolean onFling(View paramView, MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2,
                         float paramFloat1, float paramFloat2) {
    float x0 = paramMotionEvent1.getX();
    float y0 = paramMotionEvent1.getY();
    float x = paramMotionEvent2.getX();
    float y = paramMotionEvent2.getY();
    if (controlMode != 0) {
      int index = controlIndex;
    }
    try {
      String.format("onFling()-- e1 = (%f, %f); e2 = (%f, %f)",
          Float.valueOf(x0), Float.valueOf(y0), Float.valueOf(x), Float.valueOf(y));

      // If both deltas are equal, the fling counts as horizontal.
      deltaX = (x - x0);
      deltaY = (y - y0);
      absDeltaX = Math.abs(deltaX);
      absDeltaY = Math.abs(deltaY);
      // Direction 5 is always overwritten below, so only 6 to 9 are sent.
      direction = 5;
      flingLevel = 1;
      if (absDeltaX >= absDeltaY) {
        // horizontal fling: 8 = positive x, 9 = negative x
        if (0.0F < deltaX) {
          direction = 8;
        } else {
          direction = 9;
        }
        // The threshold is a quarter of the view size, using integer division. With viewWidth 800
        // it is 200: a 150 px move gives level 0, 300 gives level 1, and 500 gives level 2.
        thresholdX = viewWidth / 4;
        if (absDeltaX < thresholdX) {
          flingLevel = 0;
        } else if (absDeltaX < 2.0F * thresholdX) {
          flingLevel = 1;
        } else {
          flingLevel = 2;
        }
      } else {
        // vertical fling: 6 = positive y, 7 = negative y
        if (0.0F < deltaY) {
          direction = 6;
        } else {
          direction = 7;
        }
        thresholdY = viewHeight / 4;
        if (absDeltaY < thresholdY) {
          flingLevel = 0;
        } else if (absDeltaY < 2.0F * thresholdY) {
          flingLevel = 1;
        } else {
          flingLevel = 2;
        }
      }
      // Any exception from building or sending is printed, and the gesture is still not consumed.
      sendUdpCommand(direction, flingLevel);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * True when any command status of the node has class 51; a node with an empty list returns
   * false.
   */
  public final boolean hasCmdClass51(ZWaveNode paramZWaveDevice) {
    for (ZWaveNode.CmdStatus status : paramZWaveDevice.cmd_Status_list) {
      if (status.cmd_class == 51) {
        return true;
      }
    }
    return false;
  }

  public int parseTimerPacket(byte[] paramArrayOfByte) {
    // Bytes 2 and 3 are the declared length. Both are signed here, so a low byte of 0x80 or more
    // lowers the sum; packetLength caps it only from above.
    int length = packetLength(paramArrayOfByte, (paramArrayOfByte[2] << 8) + paramArrayOfByte[3]);
    byte state = -1;
    // Entries are type/length/value starting at offset 6, and sumCodedByte advances i past the
    // current entry.
    for (int i = 6; i < length; i = LogUtils.sumCodedByte(paramArrayOfByte[(i + 1)], 2, i)) {
      if (paramArrayOfByte[i] != -79) {
        String.format("unknown variable 0x%x", Byte.valueOf(paramArrayOfByte[i]));
      } else {
        // Each 0xB1 entry posts its value to timerHandler. The return value is the last one
        // posted, or -1 if none was found.
        state = paramArrayOfByte[(i + 2)];
        Message message = timerHandler.obtainMessage();
        message.what = state;
        message.sendToTarget();
      }
    }
    return state;
  }

  // Sends a single command packet to the local service on port 6037.
  public void sendZwaveCommand(int value) {
    new Thread() {
      @Override
      public void run() {
        DatagramSocket socket = null;
        try {
          socket = new DatagramSocket();
          // Fixed 16-byte frame using the same magic bytes as the responses, with the node index
          // and value truncated to one byte each; byte 3 (12) is the declared length field.
          byte[] arrayOfByte = {-85, -51, 0, (byte) 12, 1, 33, 1, 1,
              (byte) CameraManager.getInstance().getNodeIndex(cameraInfo.camId), 50, 1,
              9, 82, 1, (byte) value, -2};
          InetAddress localInetAddress = InetAddress.getByName("127.0.0.1");
          // The length 16 must match the array literal above.
          DatagramPacket packet = new DatagramPacket(arrayOfByte, 16, localInetAddress, 6037);
          try {
            socket.send(packet);
            socket.close();
            socket = null;
          } catch (IOException e) {
            String str = "IOException, ie = " + e.toString();
          }
        } catch (UnknownHostException e) {
          String str = "UnknownHostException, uhe = " + e.toString();
        } catch (SocketException e) {
          String str = "SocketException = " + e.toString();
        } finally {
          // Closes the socket when send failed; after a successful send it is already null.
          if (socket != null) {
            socket.close();
          }
        }
      }
    }.start();
  }

  /**
   * Pulses the button with fade and scale animators that repeat forever. The set and scaleX are
   * both given 900 ms; fade and scaleY take the set's duration.
   */
  public final void animateLeaveButton(final Button paramButton) {
    paramButton.setVisibility(View.VISIBLE);
    fadeAnimator = ObjectAnimator.ofFloat(paramButton, "alpha", new float[]{0.0F, 0.5F});
    LogUtils.setLinearInterpolator(fadeAnimator);
    fadeAnimator.setRepeatCount(-1);
    fadeAnimator.setRepeatMode(1);

    scaleYAnimator = ObjectAnimator.ofFloat(paramButton, "scaleY", new float[]{0.5F, 1.4F});
    LogUtils.setLinearInterpolator(scaleYAnimator);
    scaleYAnimator.setRepeatCount(-1);
    scaleYAnimator.setRepeatMode(1);

    scaleXAnimator = ObjectAnimator.ofFloat(paramButton, "scaleX", new float[]{0.5F, 1.4F});
    LogUtils.setLinearInterpolator(scaleXAnimator);
    scaleXAnimator.setDuration(900L);
    scaleXAnimator.setRepeatCount(-1);
    scaleXAnimator.setRepeatMode(1);

    animatorSet.setDuration(900L);
    animatorSet.play(fadeAnimator).with(scaleYAnimator);
    // Any listener left from an earlier call is removed before a new one is added, so a repeated
    // call does not stack callbacks.
    ObjectAnimator previousAnimator = scaleXAnimator;
    if (previousAnimator != null) {
      previousAnimator.removeAllListeners();
    }
    paramButton.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    animatorSet.start();
    scaleXAnimator.start();
    scaleXAnimator.addListener(new Animator.AnimatorListener() {

      @Override
      public void onAnimationEnd(Animator arg0) {
        if (buttonList.size() != 0) {
          for (Button listItem : buttonList) {
            listItem.setEnabled(true);
          }
        }
        // Hides activeButton, which may differ from the button that was animated.
        activeButton.setVisibility(View.GONE);
        scaleXAnimator.removeAllListeners();
      }

      @Override
      public void onAnimationStart(Animator arg0) {
        StringBuilder builder = LogUtils.newBuilderFrom("onAnimationStart: leaveBtnArray.size() = ");
        LogUtils.appendSize(buttonList, builder);
        // Other buttons are disabled for the length of the pulse and re-enabled in onAnimationEnd.
        if (buttonList.size() != 0) {
          for (Button listItem : buttonList) {
            listItem.setEnabled(false);
          }
        }
      }

      @Override
      public void onAnimationCancel(Animator arg0) {
      }

      @Override
      public void onAnimationRepeat(Animator arg0) {
        LogUtils.newBuilderFrom("setAnim = ").append(animatorSet.isRunning()).toString();
        String str = "is_wait_progress_btn = " + animating;
        // The animating flag makes the set stop at its first repeat only once, and the hardware
        // layer is released at that point. scaleX keeps repeating.
        if (!animating) {
          animating = true;
          paramButton.setLayerType(View.LAYER_TYPE_NONE, null);
          animatorSet.cancel();
        }
      }
    });
  }

  /**
   * Groups modelId into 1 or 2 for the listed ids, -1 when unset, and 0 for any other id.
   */
  public int getModelCategory() {
    switch (modelId) {
      case -1:
        return -1;
      case 5:
      case 6:
      case 25:
      case 26:
      case 131:
      case 132:
      case 133:
      case 135:
      case 136:
      case 151:
      case 152:
        return 1;
      case 7:
      case 10:
      case 11:
      case 12:
        return 2;
      default:
        return 0;
    }
  }

  public int parseStatusVariables(byte[] paramArrayOfByte) {
    // This uses the same entry walk as parseTimerPacket; each known type overwrites its field, so
    // the last occurrence wins.
    int i = packetLength(paramArrayOfByte, (paramArrayOfByte[2] << 8) + paramArrayOfByte[3]);
    int j;
    for (j = 6; j < i; j = LogUtils.sumCodedByte(paramArrayOfByte[(j + 1)], 2, j)) {
      switch (paramArrayOfByte[j]) {
        case 1:
          break;
        case -81:
          pendingState = paramArrayOfByte[(j + 2)];
          break;
        case -83:
          temperatureUnitMode = paramArrayOfByte[(j + 2)];
          break;
        case -86:
          currentTemperature = paramArrayOfByte[(j + 2)];
          break;
        default:
          String.format("unknown variable 0x%x", Byte.valueOf(paramArrayOfByte[j]));
          break;
      }
    }
    // Returns the offset where the walk stopped, not a status code.
    return j;
  }

  public void selectPage(int paramInt) {
    // Ignores indexes outside pageViews and the page already selected. currentPage itself is not
    // updated here.
    if ((paramInt < 0) || (paramInt > -1 + pageViews.size()) ||
        (currentPage == paramInt)) {
      return;
    }
    dotIndicators[paramInt].setSelected(true);
    dotIndicators[currentPage].setSelected(false);
  }

  /**
   * Return codes: -1 for a short packet or wrong magic bytes, -2 for a wrong format version, 0 for
   * a non-play message (type other than 4) or success, otherwise the failure reason byte.
   */
  public int parsePlayResponse(byte[] paramArrayOfByte) {
    if (paramArrayOfByte.length < 6) {
      return -1;
    }
    if ((paramArrayOfByte[0] != -85) || (paramArrayOfByte[1] != -51)) {
      String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", Byte.valueOf(paramArrayOfByte[0]),
          Byte.valueOf(paramArrayOfByte[1]));
      return -1;
    }
    if (1 != paramArrayOfByte[4]) {
      String.format("message format version %d incorrect", Byte.valueOf(paramArrayOfByte[4]));
      return -2;
    }
    if (4 != paramArrayOfByte[5]) {
      return 0;
    }
    int j = packetLength(paramArrayOfByte, (paramArrayOfByte[2] << 8) + paramArrayOfByte[3]);
    // Result and reason default to 1, so a packet without entry 9 counts as a failure with reason
    // 1.
    byte byterescode = 1;
    byte bytereason = 1;
    byte bytemod = -1;
    for (int i = 6; i < j; i = LogUtils.sumCodedByte(paramArrayOfByte[(i + 1)], 2, i)) {
      switch (paramArrayOfByte[i]) {
        case 1:
          break;
        case 40:
          bytemod = paramArrayOfByte[(i + 2)];
          break;
        case 9:
          byterescode = paramArrayOfByte[(i + 2)];
          break;
        case 10:
          bytereason = paramArrayOfByte[(i + 2)];
          break;
        default:
          String.format("unknown variable 0x%x", Byte.valueOf(paramArrayOfByte[i]));
          break;
      }
    }

    if (byterescode == 0) {
      // Only a positive model byte replaces modelId; a model in category 1 or 2 sets hasChannels,
      // and a later response never clears it.
      if (bytemod > 0) {
        modelId = bytemod;
        if (getModelCategory() > 0) {
          hasChannels = true;
        }
      }
      String.format("Play success! model_id = %d", Integer.valueOf(modelId));
      return 0;
    }
    String.format("responseCode = %d, failedReason = %d", Byte.valueOf(byterescode), Byte.valueOf(bytereason));
    return bytereason;
  }

  public final void closeAndFinish() {
    stopRecording();
    exitOnPause = true;
    isActive2 = false;
    resultCode = 0;
    CameraManager.getInstance().postCommand(new CameraCommand(cameraInfo.camId, CameraManager.Mode.PAUSE));
    // Marks this camera's slot with state 2 before any session tasks start.
    LiveVideoActivityZ.cameraStates[cameraIndex2] = 2;
    if (audioActive == 0) {
      audioState = 0;
      new ClosePlaySessionTask(null).execute(new String[]{cameraInfo.camId});
    }
    if (1 == cameraIndex3) {
      cameraIndex3 = 0;
      streamFilePath = (getFileStreamPath(cameraInfo.camId).toString());
      new OpenPlaySessionTask(null).execute(new String[]{cameraInfo.camId});
    }
    CameraInfo3 savedInfo = cameraInfo2;
    // Stored account and password are cleared unless save_admin is 1.
    if (1 != savedInfo.save_admin) {
      savedInfo.save_account = "";
      savedInfo.save_password = "";
    }
    clearSharedState();
    unregisterListener();
    isActive2 = false;
    closing2 = true;
    resultBundle = new Bundle();
    resultIntent = new Intent();
    resultBundle.putSerializable("zwave_control_Camera", cameraInfo2);
    resultIntent.putExtras(resultBundle);
    startPolling();
    try {
      // audioTrack is static and shared, so it is released and set to null to stop another screen
      // from reusing a released track.
      if (audioTrack != null) {
        audioTrack.flush();
        audioTrack.stop();
        audioTrack.release();
        audioTrack = null;
      }
      if ((udpSocket != null) && (!udpSocket.isClosed())) {
        udpSocket.close();
      }
    } catch (IllegalStateException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    udpSocket = null;
    setResult(resultCode, resultIntent);
    // finish() is delayed by 800 ms, after the async session tasks and the result have been
    // started or set; pending handler messages are cleared first.
    new Handler()
        .postDelayed(new Runnable() {
          @Override
          public void run() {
            String str = openState;
            if (str != null) {
              str.equals("open");
            }
            Handler pendingHandler = handler;
            if (pendingHandler != null) {
              pendingHandler.removeCallbacksAndMessages(null);
            }
            finish();
          }
        }, 800L);
  }

  public void addPage(int paramInt) {
    pageViews.add(newPageView);
    viewPager.getAdapter().notifyDataSetChanged();

    typeface = FontLoader.loadTypeface(getAssets());
    // The room page views are only built once there is more than one page, and then always from
    // page 1.
    if (1 < paramInt) {
      overlayView = pageViews.get(1);
      layoutArray[1] = ((RelativeLayout) overlayView.findViewById(com.prolink2u.mLiveView.R.id.Zwave_room_page_1));
      leftPanel = ((RelativeLayout) overlayView.findViewById(com.prolink2u.mLiveView.R.id.zwave_relative_up_1));
      bottomPanel = ((RelativeLayout) overlayView.findViewById(com.prolink2u.mLiveView.R.id.zwave_relative_down_1));
      titleText3 = ((TextView) overlayView.findViewById(com.prolink2u.mLiveView.R.id.zwave_roomname_inside_1));
      upScroll = new HorizontalScrollView(this);
      downScroll = new HorizontalScrollView(this);
      titleLayout = new RelativeLayout(this);
      subtitleLayout = new RelativeLayout(this);
      upScroll.addView(titleLayout);
      downScroll.addView(subtitleLayout);
      leftPanel.addView(upScroll);
      bottomPanel.addView(downScroll);
      layoutArray[1].setVisibility(View.VISIBLE);
      leftPanel.setVisibility(View.VISIBLE);
      bottomPanel.setVisibility(View.VISIBLE);
      initDots();
      roomsLoaded = true;
    }
  }

  public int parseModelResponse(byte[] paramArrayOfByte) {
    // This response is read with the version at offset 6 rather than 4, so seven bytes is the
    // minimum.
    if (paramArrayOfByte.length < 7) {
      return -1;
    }
    if ((paramArrayOfByte[0] != -85) || (paramArrayOfByte[1] != -51)) {
      String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", Byte.valueOf(paramArrayOfByte[0]),
          Byte.valueOf(paramArrayOfByte[1]));
      return -1;
    }
    int i = 6;
    if (1 != paramArrayOfByte[6]) {
      String.format("message format version %d incorrect", Byte.valueOf(paramArrayOfByte[6]));
      return -2;
    }
    // Unlike the other parsers, the length bytes are read unsigned here.
    int k = packetLength(paramArrayOfByte,
        (ByteUtils.toUnsigned(paramArrayOfByte[2]) << 8) + ByteUtils.toUnsigned(paramArrayOfByte[3]));
    byte byteres = 1;
    byte byterescode = 1;
    // The walk starts at offset 6, the same byte checked as the version, so that byte is also read
    // as the first entry type.
    for (; i < k; i = LogUtils.sumCodedByte(paramArrayOfByte[(i + 1)], 2, i)) {
      switch (paramArrayOfByte[i]) {
        case 9:
          byteres = paramArrayOfByte[(i + 2)];
          break;
        case 10:
          byterescode = paramArrayOfByte[(i + 2)];
          break;
      }
    }
    if (byteres == 0) {
      String.format("Play success! modelID = %d", Byte.valueOf((byte) 0));
      return 0;
    }
    String.format("responseCode = %d, failedReason = %d", Byte.valueOf(byteres), Byte.valueOf(byterescode));
    return byterescode;
  }

  @Override
  public void onCallback() {
  }

  // Limits a declared packet length so that every type, length and value byte lies inside the packet.
  private static int packetLength(byte[] packet, int declared) {
    // Caps the declared length at two bytes short of the buffer, because the parse loops read type
    // (i), length (i+1) and value (i+2). For example, declared 20 with a 16-byte packet gives 14,
    // so i+2 stays at most 15.
    return Math.min(declared, packet.length - 2);
  }

  // Big-endian encoding of an int into four bytes.
  public byte[] intToBytes(int paramInt) {
    byte[] result = new byte[4];
    for (int i = 3; i > -1; i--) {
      result[i] = new Integer(paramInt & 0xFF).byteValue();
      paramInt >>= 8;
    }
    return result;
  }

}
