package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.res.Configuration;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.prolink2u.mLiveView.R;
import com.cydenex.utility.NetworkStateReceiver;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.TimeZone;
import unnamed.ActivityCallback;
import unnamed.ByteUtils;
import unnamed.CameraDevice;
import unnamed.CameraInfo3;
import unnamed.DataPoint;
import unnamed.DialogBuilder;
import unnamed.FunctionBitsUtils;
import unnamed.LoadingDialog2;
import unnamed.LogUtils;
import unnamed.VideoPlayer;

// Live video screen: parsers for camera protocol packets, the UDP command senders, the touch and
// fling handling of the live view, and the shared state these use.
public class LiveVideoActivity extends FragmentActivity implements ViewPager.OnPageChangeListener,
		View.OnClickListener, NetworkStateReceiver.NetworkStateListener, VideoPlayer.ConnectionListener, ActivityCallback {

	public static Activity currentActivity;
	public static AudioRecord audioRecorder = null;
	public static Thread audioThread = null;
	public static boolean isRecording = false;
	public static DatagramSocket udpSocket = null;
	public static AudioTrack audioTrack = null;

	public CameraInfo3 cameraData;
	public ViewPagerListen 				viewPager;
	public List<View> 				pageViews;
	public RelativeLayout iconAndSeekbarLayoutLandscape;
	public RelativeLayout bottomBar;
	public ImageView[] 			dotImages;
	public LinearLayout dotLayout;
	public VideoPlayer controller;
	public int upgradeStatus;
	public int percentage;
	public ImageView hintIcon;
	public String streamUrl;
	public String audioStreamUrl;
	public LinearLayout bottomLayout;
	public LinearLayout glViewRightLayout;
	public Thread streamThread;
	public List<CameraEntry> cameraMaps;
	public int connectionState;
	public int controlMode;
	public List<CameraEntry> configCameraMaps;
	public String deviceName;
	public RelativeLayout buttonLayout;
	public int distributer;
	public RelativeLayout bottomControls;
	public RelativeLayout bottomLayout2;
	public RelativeLayout controlBar;
	public LoadingDialog2 chartHelper;
	public RelativeLayout bottomLayout3;
	public Handler	delayedHandler;
	public int bitrate;
	public int upgradeResponseCode;
	public boolean disconnecting = false;
	public Queue<Long> timestampQueue =  new LinkedList<>();
	public int 	packetCount = 0;
	public int 	loopCount = 0;
	public int frameSize = 0;
	public int readIndex = 0;
	public int model = -1;
	public int panTiltMode = -1;
	public int panTiltState = 0; // controller type from getControllerType()
	public int maxVolume = 200;
	public int lastIndex = -1;
	public int pageSize = 0;
	public boolean connected = false;
	public boolean controllable = false;
	public boolean isTouching = false;
	public boolean isMaximized = false;
	public int upgradeStatusSN = -1;
	public int currentPage = 0;
	public Handler 	connectionHandler = null;
	public boolean isReady;
	public DatagramSocket audioSocket;
	public boolean isDisplaying;

	// state of the last fling gesture
	public float deltaX;
	public float deltaY;
	public float absDeltaX;
	public float absDeltaY;
	public int moveDirection;
	public int moveSpeed;
	public float horizontalLength;
	public float verticalLength;

	public static String formatTime(long time) {
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		formatter.setTimeZone(TimeZone.getDefault());
		// Input is in seconds; it is multiplied by 1000 for Date and shown in the default time
		// zone.
		return formatter.format(new Date(time*1000));
	}

	public static void showMessageDialogFor(LiveVideoActivity activity, String message) {
		activity.showMessageDialog(message);
	}

	public static void sendAudioLoopFor(LiveVideoActivity activity) {
		activity.sendAudioLoop();
	}

	public static void releaseResourcesFor(LiveVideoActivity activity) {
		activity.releaseResources();
	}

	public static void startStreamTaskFor(LiveVideoActivity activity) {
		activity.startStreamTask();
	}

	public static void stopAudioRecord() {
		AudioRecord record = audioRecorder;
		if (record != null) {
			// Cleared before stop so a recording loop that checks the flag ends.
			isRecording = false;
			try {
				record.stop();
				// If stop throws, the recorder is neither released nor cleared, but audioThread is
				// still cleared.
				audioRecorder.release();
				audioRecorder = null;
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			audioThread = null;
		}
	}

	// distance between two touch points, or from the origin for a single point
	public final float spacing(DataPoint event) {
		float dy = 0.0F;
		float dx = 0.0F;
		try {
			// Exactly two points give their distance; any other count uses the first point's
			// distance from the origin.
			if (2 == event.getPointCount()) {
				dx = event.getX(0) - event.getX(1);
				dy = event.getY(0) - event.getY(1);
			} else {
				dx = event.getX(0);
				dy = event.getY(0);
			}
		} catch (ClassCastException e) {
		}
		return (float) Math.sqrt(dy * dy + dx * dx);
	}

	public final void showMessageDialog(String message) {
		DialogBuilder dialogBuilder = new DialogBuilder(this);
		dialogBuilder.setMessage(message);
		dialogBuilder.setUncancelable();
		dialogBuilder.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) (dialog, which) -> finish());
		if(!isFinishing()) {
			dialogBuilder.create();
			dialogBuilder.show();
		}
	}

	public int unsignedByteValue(byte b) {
		int byteVal = 0;
		int valueB = b;
		// Adds the sign bit back as 128, giving 0..255; for example -1 gives 128 + 127 = 255.
		byteVal = valueB & 0x80;
		byteVal += valueB & 0x7f;
		return byteVal;
	}

	// declared message length, or 0 when the buffer cannot hold a full header
	private static int messageLength(byte[] data) {
		if (data.length < 6)
			return 0;
		// Length is bytes 2 and 3 as a 16-bit value, added as signed bytes; for example 0x00, 0x0C
		// gives 12.
		return (int)(data[2]<<8) + (data[3]);
	}

	// Messages are: two magic bytes, a 16-bit length, version, type, then TLV fields from offset 6.
	public int parseChannelNumber(byte[] data){
		int msgLen = messageLength(data);
		byte channelNumber = 0;
		int jumpCount = 0;
		// Each field is type, coded length, value. index+2 < data.length keeps the value byte
		// inside the buffer even when the declared length is larger.
		for(int index=6; index<msgLen && index+2<data.length;){
			jumpCount = LogUtils.sumCodedByte(data[index+1], 2, index);
			switch(data[index]){
				case 1:
					channelNumber = data[index+2];

					LogUtils.concatStringInt("Disconnection camera channel number = ", channelNumber);
					break;
				default:
					String.format("unknown variable 0x%x", data[index] );
					break;
			}
			// Stops when the next offset does not move forward, so a zero or bad length byte
			// cannot loop forever.
			if (jumpCount <= index)
				break;
			index = jumpCount;
		}

		return channelNumber;
	}

	public void setDotIndicator(int pos) {
		// Out of range or already on that page does nothing; currentPage itself is not updated
		// here.
		if(pos<0 || pos>pageViews.size()-1 || currentPage==pos)
			return;

		dotImages[pos].setBackground(getResources().getDrawable(R.drawable.dot_on));
		dotImages[currentPage].setBackground(getResources().getDrawable(R.drawable.dot_off));
	}

	public void setCurrentPage(int pos) {
		LogUtils.concatStringInt("setCurrentPage position = ", pos);
		// Out of range positions are ignored.
		if(pos<0 || pos>=pageViews.size()) {
			return;
		}

		viewPager.setCurrentItem(pos);
		viewPager.getAdapter().notifyDataSetChanged();
		return;
	}

	@Override
	public void onConnectionLost() {
		// Cleared first, so only connected decides; after one run connected is false and repeated
		// calls do nothing.
		disconnecting = false;
		if (!disconnecting && connected) {
		   connected = false;
		   disconnecting = true;
			if (chartHelper.isShowing()) {
				chartHelper.dismiss();
			}
		   showMessageDialog(getResources().getString(R.string.disconnect));
		   // currentActivity is read without a null check here, unlike onStreamDisconnected.
		   if (!currentActivity.isFinishing())  {
             isReady = true;
             try {
                 if(audioTrack != null) {
                     audioTrack.flush();
                     audioTrack.stop();
                     audioTrack.release();
                     audioTrack = null;
                 }
                if (audioSocket != null) {
                     if (!(audioSocket.isClosed()))
                        audioSocket.close();
                     audioSocket = null;
                }
             } catch (IllegalStateException e) {
                  e.printStackTrace();
             } catch (Exception ignored) {
             }
         }
		   LogUtils.newBuilderFrom("Check network again!!  ").append(NetworkStateReceiver.networkType).toString();
		}
	}

	@Override
	public void onStreamDisconnected() {
		disconnecting = false;
		if (!disconnecting && connected) {
			connected = false;
			disconnecting = true;
			if (chartHelper.isShowing()) {
				chartHelper.dismiss();
			}
			showMessageDialog(getResources().getString(R.string.disconnect));
			Activity activity = currentActivity;
			if (activity != null && !activity.isFinishing()) {
				isReady = true;
				try {
					if(audioTrack != null) {
						audioTrack.flush();
						audioTrack.stop();
						audioTrack.release();
						audioTrack = null;
					}
					if (audioSocket != null) {
						if (!(audioSocket.isClosed()))
							audioSocket.close();
						audioSocket = null;
					}
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (Exception ignored) {
				}
			}
		}
	}

	@Override
	public void onStreamReady() {
	}

	public void onAuxEvent(CameraDevice camera, int pid, int cmd, int status) {
	}

	@Override
	public boolean onFling2(View source, MotionEvent event, MotionEvent event1, float velocityX, float velocityY) {
		// horizontal fling: 8 right, 9 left; vertical fling: 6 down, 7 up

		float x1 = event.getX();
		float y1 = event.getY();
		float x2 = event1.getX();
		float y2 = event1.getY();
		// Nothing is sent unless both a controller type and a pan/tilt mode are known.
		if (panTiltState != 0 && panTiltMode != 0) {
			try {
				String.format("onFling()-- e1 = (%f, %f); e2 = (%f, %f)", x1, y1, x2, y2);
				deltaX = x2-x1;
				deltaY = y2-y1;
				absDeltaX = Math.abs(deltaX);
				absDeltaY = Math.abs(deltaY);
				String scrollLog = "scroll:x_delta_abs = " + absDeltaX + "  y_delta_abs = " + absDeltaY;
				moveDirection = 5;
				moveSpeed = 1;
				// Ties go to the horizontal axis.
				if(absDeltaX >= absDeltaY) {
					if(0.0f<deltaX)
						moveDirection = 8;
					else
						moveDirection = 9;

					// Integer division before the float store; frameSize 800 gives 200, so a move
					// under 200 is speed 0, under 400 speed 1, else 2.
					horizontalLength = frameSize/4;
					if(absDeltaX < horizontalLength) {
						moveSpeed = 0;
					} else if(absDeltaX < 2*horizontalLength){
						moveSpeed = 1;
					} else
						moveSpeed = 2;
				} else {
					if(0.0f<deltaY)
						moveDirection = 6;
					else
						moveDirection = 7;

					// Same thresholds for vertical moves, based on readIndex.
					verticalLength = readIndex/4;
					if(absDeltaY < verticalLength) {
						moveSpeed = 0;
					} else if(absDeltaY < 2*verticalLength){
						moveSpeed = 1;
					} else
						moveSpeed = 2;
				}

				sendMoveCommand(moveDirection, moveSpeed);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	// parse status message
	public int parseStatusMessage(byte[] data) {
		int index = 6;

		byte responseCode = -1;
		int msgLen = messageLength(data);
		int jumpCount = 0;

		for(index=6; index<msgLen && index+2<data.length; ) {
			jumpCount = LogUtils.sumCodedByte(data[index+1], 2, index);
			switch(data[index]) {
				case -79:
					responseCode = data[index+2];
					// Each field 0xB1 posts its code as the message type to connectionHandler, so
					// repeated fields post more than once.
					Message message = connectionHandler.obtainMessage();
					message.what = responseCode;
					message.sendToTarget();
					break;
				default:
					String.format("unknown variable 0x%x", data[index] );
					break;
			}

			if (jumpCount <= index)
				break;
			index = jumpCount;

		}

		return responseCode;
	}

	@Override
	public void toggleControls(View v, float x, float y) {
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (bottomControls.getVisibility() == View.VISIBLE)
				bottomControls.setVisibility(View.INVISIBLE);
			else
				bottomControls.setVisibility(View.VISIBLE);

			if (iconAndSeekbarLayoutLandscape.getVisibility() == View.VISIBLE)
				iconAndSeekbarLayoutLandscape.setVisibility(View.INVISIBLE);
			else
				iconAndSeekbarLayoutLandscape.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean toggleOverlay(View v, MotionEvent e) {
		// In landscape the touch is consumed with no layout change.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			return true;

		viewPager.setScrollble(true);

		if (!isDisplaying) {
			// buttonLayout is looked up only on this branch, so the other branch relies on it
			// having run before.
			buttonLayout = (RelativeLayout)findViewById(R.id.buttonlayout);
			buttonLayout.setVisibility(View.GONE);
			bottomControls.setVisibility(View.GONE); // bottom seekbar layout
			bottomBar.setVisibility(View.GONE);
			bottomLayout2.setVisibility(View.GONE);
			iconAndSeekbarLayoutLandscape.setVisibility(View.GONE);
			bottomLayout3.setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);
			dotLayout.setVisibility(View.GONE);
			isMaximized = true;
			isDisplaying = true;
		} else {
			buttonLayout.setVisibility(View.VISIBLE);
			bottomControls.setVisibility(View.INVISIBLE); // bottom seekbar layout
			bottomBar.setVisibility(View.VISIBLE);
			bottomLayout2.setVisibility(View.VISIBLE);
			iconAndSeekbarLayoutLandscape.setVisibility(View.INVISIBLE);
			viewPager.setVisibility(View.VISIBLE);
			// Single-view models have paging turned off when the overlay comes back.
			if(FunctionBitsUtils.supportsMultiView(cameraData.model_id)) {
				dotLayout.setVisibility(View.VISIBLE);

			} else {
				viewPager.setScrollble(false);

			}

			controlBar.setVisibility(View.GONE);
			isDisplaying = false;
			controller.restoreLayout();
		}
		return false;
	}

	public int parseOptions(byte[] data){
		int msgLen = messageLength(data);
		int index = 6, jumpCount = 0;
		while(index<msgLen && index+2<data.length) {
			jumpCount = LogUtils.sumCodedByte(data[index+1], 2, index);
			switch(data[index]) {
				case -83:
					// Values are signed bytes, so 128 and above come out negative.
					lastIndex = data[index+2];
					break;
				case -86:
					maxVolume = data[index+2];
					break;
				case -81:
					pageSize = data[index+2];
					break;
				case 1:
					break;
				default:
					String.format("unknown variable 0x%x", data[index] );
					break;
			}
			if (jumpCount <= index)
				break;
			index = jumpCount;
		}

		// Returns the offset where parsing stopped, not a parsed value.
		return index;
	}

	public int parsePlayResponse(byte[] data) {
		int cur_index = 0;

			int index = 6;
			byte responseCode = 1;
			byte failedReason = 1;

			// Return codes: -1 for a short buffer or wrong magic, -2 for the version, -3 for an
			// unexpected type, 0 for success, else the failure reason from field 10.
			if(data.length < 6) {
				return -1;
			}

			if(data[0] != -85 || data[1] != -51) {
				String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", data[0], data[1]);
				return -1;
			}

			if(1 != (int)(data[4])) {
				String.format("message format version %d incorrect", data[4]);
				return -2;
			}

			byte cameraModel = -1;
			// Types 8, 6 and 10 return 0 before any field is read, so cameraData stays as it was.
			if(4 != (int)(data[5])) {
				if( 8 == (int)(data[5]) || 6 == (int)(data[5]) ||
						6 == (int)(data[5]) || 10 == (int)(data[5])){
					return 0;
				} else {

					String.format("message type 0x%x isn't GSS_MSG_PLAY_REP(0x%x)", data[5], 4);

					return -3;
				}
			} else
				cur_index = 6;


			int msgLen = messageLength(data);

			int jumpCount = 0;
			for(index=cur_index; index<msgLen && index+2<data.length; ) {
				jumpCount = LogUtils.sumCodedByte(data[index+1], 2, index);
				switch(data[index]) {
					case 1:
						break;
					case 9:
						responseCode = data[index+2];
						break;
					case 10:
						failedReason = data[index+2];
						break;
					case 40:
						cameraModel = data[index+2];
						break;
					case -59:	// config version
						// Needs four value bytes; the version is the sum of their unsigned values,
						// not a packed number.
						if (index+5 < data.length)
							cameraData.config_version = unsignedByteValue(data[index+2]) + unsignedByteValue(data[index+3])
									+ unsignedByteValue(data[index+4]) + unsignedByteValue(data[index+5]);
						break;
					case -60:	// firmware version
						if (index+5 < data.length)
							cameraData.firmware_version = (unsignedByteValue(data[index+4]) << 8) + unsignedByteValue(data[index+5]);
						break;
					case -58:	// zero-terminated client model name
						// Reads up to the first zero byte or the end of the buffer, whichever
						// comes first, even past this field's length.
						for(int i=0; index+2+i<data.length && data[index+2+i]!=0; i++) {
							if (i == 0) {
								try{
									// The first character starts a new string, so any earlier
									// clientModelID is replaced.
									cameraData.clientModelID=String.format("%c", data[index+2]);
								} catch (Exception e) {
									cameraData.clientModelID = "";
								}
							} else {
								cameraData.clientModelID = cameraData.clientModelID + (char) data[index+2+i];
							}
						}
						break;
					default:
						String.format("unknown variable 0x%x", data[index] );
						break;
				}

				if (jumpCount <= index)
					break;
				index = jumpCount;

			}

			if(responseCode == 0){ /* success */
				// cameraModel is a signed byte, so only models 1 to 127 are stored here.
				if(cameraModel > 0){
					model = cameraModel;
					if(getControllerType()>0) {	// camera has a pan/tilt controller
						isTouching = true;
					}
				}

				String.format("Play success! model_id = %d", model);
				return 0;
			} else {
				String.format("responseCode = %d, failedReason = %d", responseCode, failedReason);
				return (int)failedReason;
			}

	}


	public void setZoomControlsVisible(boolean visible) {
		if (visible) {
			bottomLayout.setVisibility(View.VISIBLE);
			glViewRightLayout.setVisibility(View.VISIBLE);
			hintIcon.setBackground(getResources().getDrawable(R.drawable.zoom_in));
		} else {
			bottomLayout.setVisibility(View.GONE);
			glViewRightLayout.setVisibility(View.GONE);
			hintIcon.setBackground(getResources().getDrawable(R.drawable.zoom_out));
		}
	}

	public byte[] intToBytes(int intValue) {
		byte[] bytes = new byte[4];
		// Fills from the last byte back, so the result is big-endian; 0x01020304 gives {1, 2, 3,
		// 4}.
		for(int i=bytes.length-1;i>-1;i--) {
			bytes[i] = new Integer(intValue & 0xFF).byteValue();
			intValue >>= 8;
		}
		return bytes;
	}

	// -1: model unknown, 0: no pan/tilt controller, 1 and 2: the two controller types
	public int getControllerType() {
		if(this.model==-1)
			return -1;
		switch(this.model) {
		case 0x05:
		case 0x06:
		case 0x19:
		case 0x1a:
		case 0x83:
		case 0x84:
		case 0x85:
		case 0x87:
		case 0x88:
		case 0x97:
		case 0x98:
			return 1;
		case 0x07:
		case 0x0A:
		case 0x0B:
		case 0x0C:
			return 2;
		default:
			return 0;
		}
	}

	public void sendMoveCommand(final int direction, final int speed) {
		// The send runs on a new thread each call, so the caller never blocks on the socket;
		// ordering between calls is not kept.
		Thread writeThread = new Thread() {
			@Override
			public void run() {
				// direction and speed are cut to their low byte.
				byte[] pkt = {-85, -51, 0, (byte) 12, 1, 32, 1, 1, 0, 41, 1, (byte)direction, 42, 1, (byte)speed, -2};

				DatagramPacket dp = null;
				InetAddress serverAddr = null;
				try {
					serverAddr = InetAddress.getByName("127.0.0.1");
					int port = 6037;
					dp = new DatagramPacket(pkt, pkt.length, serverAddr, port);
					try {
						udpSocket.send(dp);
					} catch (IOException ie) {
						String msg;
						msg = "IOException, ie = " + ie.toString();
					}

				} catch (UnknownHostException e) {
					LogUtils.appendThrowable(e, LogUtils.newBuilderFrom("UnknownHostException, uhe = "));
				}
			}
		};

		writeThread.start();
	}

	public void sendVersionQuery() {
		byte[] pkt = {-85, -51, 0, (byte) 6, 1, 86, 1, 1, 0, -2};

		DatagramPacket dp = null;
		InetAddress serverAddr = null;
		try {
			serverAddr = InetAddress.getByName("127.0.0.1");
			int port = 6037;
			dp = new DatagramPacket(pkt, pkt.length, serverAddr, port);
			try {
				udpSocket.send(dp);
			} catch (IOException ie) {
				String msg;
				msg = "IOException, ie = " + ie.toString();
			}

		} catch (UnknownHostException e) {
			LogUtils.appendThrowable(e, LogUtils.newBuilderFrom("UnknownHostException, uhe = "));
		}
	}

	/** Sends a command packet carrying the given value to the local service. */
	public void sendCommand(final int commandValue) {
		Thread writeThread = new Thread() {
			@Override
			public void run() {
				byte[] pkt = {-85, -51, 0, (byte) 12, 1, 33, 1, 1, 0, 50, 1, 9, 82, 1, (byte)commandValue, -2};

				DatagramPacket dp = null;
				InetAddress serverAddr = null;
				try {
					serverAddr = InetAddress.getByName("127.0.0.1");
					int port = 6037;
					dp = new DatagramPacket(pkt, pkt.length, serverAddr, port);
					try {
						udpSocket.send(dp);
					} catch (IOException ie) {
						String msg;
						msg = "IOException, ie = " + ie.toString();
					}

				} catch (UnknownHostException e) {
					LogUtils.appendThrowable(e, LogUtils.newBuilderFrom("UnknownHostException, uhe = "));
				}
			}
		};
		writeThread.start();
	}

	public int parseMotorStatus(byte[] data, int F_type) {
		int modelId = -1;
		// Reset each call, so a message without field 0x48 leaves bitrate at -1.
		bitrate = -1;
		int msgLen = messageLength(data);
		byte cameraControllable = -1;
		byte moving_speed = 0;
		for(int index=6; index<msgLen && index+2<data.length; ) {
			int jumpCount = LogUtils.sumCodedByte(data[index+1], 2, index);
			switch(data[index]) {
			case 1:
				break;
			case 43:
				cameraControllable = data[index+2];
				break;
			case 40:
				modelId = ByteUtils.unsignedValue(data[index+2]);
				break;
			case 42:
				moving_speed = data[index+2];
				break;
			case 0x48:
				bitrate = data[index+2];
				break;
			default:
				String.format("unknown variable 0x%x", data[index] );
				break;
			}
			if (jumpCount <= index)
				break;
			index = jumpCount;
		}

		// Only fills model when it is still unknown or 0, so an earlier play response wins.
		if (model <= 0) {
			model = modelId;
		}

		// For type 87, panTiltMode is set once, to the camera value minus one, and only when that
		// value is positive.
		if (87 == F_type) {
			if (panTiltMode < 0 && cameraControllable > 0) {
				panTiltMode  = cameraControllable - 1;
				panTiltState = getControllerType();
				controllable = true;
			}
			return 0;
		}

		String.format("isMotorControllable Parse done. controllable = %d, model_id = %d, moving_speed = %d", cameraControllable, modelId, moving_speed);

		if (modelId > 0) {
			panTiltState = getControllerType();
			// Controller type 2 with no positive bitrate field is forced to value 0, yet still
			// marked controllable.
			if (2 == panTiltState) {
				if (bitrate <= 0)
					cameraControllable = 0;
				controllable = true;
			}
		}

		// panTiltMode is set only on the first report with a value of 0 or more; later reports
		// leave it unchanged.
		if (panTiltMode < 0 && cameraControllable >= 0) {
			panTiltMode = cameraControllable;
			controllable = true;
		}

		return cameraControllable;
	}

	public int parseUpgradeStatus(byte[] data) {
		int msgLen, i;

		// Reset each call, so a message with no field 30 returns 0.
		upgradeStatus = 0;
		msgLen = messageLength(data);

		i = 6;

		while (i < msgLen && i+2 < data.length) {
			int jumpCount = LogUtils.sumCodedByte(data[i+1], 2, i);

			switch(data[i]) {
			case 30:
				// On the first status report, any nonzero status becomes 5, and the sequence
				// marker is set to 1.
				if (-1 == upgradeStatusSN) {
					upgradeStatus = data[i+2];
					if(upgradeStatus != 0)
						upgradeStatus = 5;
					upgradeStatusSN = 1;
				} else {
					// Later status reports clear the progress to -1 until a field 31 arrives.
					percentage = -1;
					upgradeStatus = data[i+2];
				}
				LogUtils.newBuilderFrom("upgrade_status == ").append(upgradeStatus).toString();
				break;
			case 10:
				upgradeStatusSN = data[i+2];
				LogUtils.newBuilderFrom("upgrade_failedReason == ").append(upgradeStatusSN).toString();

				break;
			case 31:
				percentage = data[i+2];
                LogUtils.newBuilderFrom("percentage == ").append(percentage).toString();

				break;
			case 9:
				upgradeResponseCode = data[i+2];
				LogUtils.newBuilderFrom("upgrade_responseCode == ").append(upgradeResponseCode).toString();

				break;
			default:
				break;
			}
			if (jumpCount <= i)
				break;
			i = jumpCount;
		}

		LogUtils.newBuilderFrom("upgrade status = ").append(upgradeStatus).toString();
		return upgradeStatus;
	}

}
