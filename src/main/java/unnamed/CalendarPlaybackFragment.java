/*
 * Shows a month calendar of recordings that are stored on a camera's card or network storage. The
 * calendar is filled from a file list that a loopback UDP service returns. onCreateView binds a
 * receive socket on port 6038 in one thread, and a second thread polls the native layer until the
 * connection reports a non-zero value; a value of 1 posts message 2, so FileListTask sends a
 * request to port 6037. Replies go to parseMessage, which collects little-endian timestamps, sorts
 * them, fills CalendarAdapter.entries and the per-day groups, and posts codes to uiHandler.
 * uiHandler runs on the main thread and drives the loading dialog, resends, error dialogs and
 * calendar refresh. Fields such as resendCount, deviceResponded and finishing are shared between
 * these threads.
 */
package unnamed;

import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.mustafaferhan.MFCalendarView;
import com.prolink2u.mLiveView.R;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.mCamView2.NewCameraMainPage;
import com.cydenex.mCamView2.SdCardPlayBack;
import com.cydenex.utility.NetworkStateReceiver;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.util.EncodingUtils;

/**
 * It also receives network up and down callbacks from NetworkStateReceiver, and those only manage
 * the loading dialog with timers.
 */
public class CalendarPlaybackFragment extends Fragment implements NetworkStateReceiver.NetworkStateListener {
	
    public MFCalendarView calendarView;
    public ZwaveShareData appConfig = ZwaveShareData.instance();
    public int sourceType;
    public boolean timerActive = false;
    public Handler timeoutHandler;
    /**
     * True lets the network callbacks schedule a delayed dismissal; onNetworkRestored clears it
     * after such a dismissal and its timeout path sets it back.
     */
    public boolean dialogAutoDismiss;
    /**
     * Set by onNetworkRestored and cleared by onNetworkLost; the lost-network timer checks this
     * field, not the Fragment method of the same name.
     */
    public boolean isResumed = false;
    public LoadingDialog loadingDialog = null;
    public CameraData cameraInfo = null;
    public String logTag = "CalendarSdPlayback";
    /**
     * Error byte from a 0x0a variable plus 10, so 0 means no error and a device code of 1 becomes
     * 11, the password-error case in uiHandler.
     */
    public int playbackError = 0;
    /**
     * Makes sure the back stack is popped at most once across the dialog buttons and the
     * socket-failure path.
     */
    public boolean backPopped;
    /**
     * The polling thread in onCreateView loops while this is 0.
     */
    public int networkConnection = 0;
    /**
     * Stops the receive loop; set by the teardown codes in uiHandler and by onDestroyView.
     */
    public boolean finishing;
    public Handler uiHandler = null;
    /**
     * Byte that follows a 0x68 variable; only the value 1 builds the calendar data.
     */
    public int fileType = -1;
    public int groupCount = 0;
    public int groupIndex = 0;
    /**
     * -1 means no build is under way; it holds the count of sorted times only while parseMessage
     * builds entries.
     */
    public int sdCardTotalSize = -1;
	public int sameDayCount = 0;
	public Message pendingMessage = null;
	/**
	 * Set when a 79 reply or message 104 arrives; it decides whether failures show a dialog and
	 * which branch the network callbacks take.
	 */
	public boolean deviceResponded = false;
	/**
	 * Non-zero times collected from 0x67 variables, sorted ascending when 0x68 arrives.
	 */
	public ArrayList<FileTimeEntry> fileTimes = new ArrayList<FileTimeEntry>();
    public boolean waitingForReply;
    /**
     * Receive socket bound to loopback port 6038; closing it and setting it to null ends the
     * receive thread.
     */
    public DatagramSocket socket = null;
    /**
     * Length of the loading-dialog timer in onNetworkRestored; raised to 12000 when the network
     * type is internet.
     */
    public long timeoutMillis = 8000L;
    /**
     * Requests still allowed after a timeout or a failed status; set to 0 once a status of 0, an
     * error variable or message 104 arrives.
     */
    public int resendCount = 1;
    public String lastDateTime;
    public DateFormat dateFormat;
    public String currentDateText;
    public NetworkStateReceiver networkReceiver;
    public String lastDay;
    /**
     * dayNames holds one yyyy/MM/dd string per day in time order, and dayGroups holds that day's
     * full time strings at the same index.
     */
    public List<String> dayNames = null;
    public List<List<String>> dayGroups = null;
    public boolean listLoading;
    public boolean listReady;
    
    /**
     * One entry per sorted time; deleteStaleImages uses the ymd values to decide which thumbnails
     * to keep.
     */
    public ArrayList<SdCardEntry> sdCardEntries = new ArrayList<SdCardEntry>();
    
    /**
     * timestamp is seconds since the epoch, displayTime the yyyy/MM/dd part, ymd the full GMT time
     * text, position the day index and count the index within that day.
     */
    public class SdCardEntry {
        public long timestamp;
        public String displayTime;
        public String ymd;
        public int position;
        public int count;
        
        @Override
        public String toString(){
        	String s = "";
        	s = "\nsdCardTime = " + timestamp + "\n sd_card_get = " + displayTime + "\n" 
           		 + "sd_card_ymd = " + ymd + "\n" + "g_position = " + position + "\n" + "c_size = " + count + "\n";
           return s;
        }
    }
    
    public class FileTimeEntry {
    	public long timestamp;
    }
 
    /**
     * Sends one file-list request. The reply is read by the receive thread, not by this task, so
     * doInBackground returns null and onPostExecute has nothing to do.
     */
    public class FileListTask extends AsyncTask<String, Void, byte[]> {
        
        public FileListTask() {
    		super();
    	}
    	
		@Override
    	protected byte[] doInBackground(String... params) {
			listLoading = false;
			dayNames = new ArrayList<String>();
			dayGroups = new ArrayList<List<String>>();
			// params[0] is the camera id, and its first nine ASCII bytes go into the request, so
			// an id shorter than nine characters throws ArrayIndexOutOfBoundsException.
			String ssid = params[0];
			DatagramSocket sock = null;
			try {
				sock = new DatagramSocket();
			} catch (SocketException e) {
				String rx_msg = "SocketException = " + e.toString();
				return null;
			}
			try {
				sock.setSoTimeout(30000);
				InetAddress ipAddr;
				byte word[];
				byte password[];
				word = EncodingUtils.getAsciiBytes(ssid);
				password = EncodingUtils.getAsciiBytes(cameraInfo.password);
				int passwordLength = cameraInfo.password.length();
				// The request is the password plus 28 fixed bytes. Example with a 4-character
				// password: 32 bytes, byte 3 is 28, byte 22 is 5, the password fills 23 to 26, a
				// zero sits at 27, the source byte at 30 and 0xfe at 31.
				int txLength = passwordLength + 28;
				byte[] tx_buf = new byte[txLength];
				tx_buf[0] = (byte) 0xab;
				tx_buf[1] = (byte) 0xcd;
				tx_buf[2] = 0;
				// Byte 2 stays 0 and byte 3 holds the length minus the first four bytes; the cast
				// to byte keeps only the low eight bits.
				tx_buf[3] = (byte) (txLength - 4);
				tx_buf[4] = 1;
				tx_buf[5] = 78;
				tx_buf[6] = 1;
				tx_buf[7] = 1;
				tx_buf[8] = 0;
				tx_buf[9] = 2;
				tx_buf[10] = 10;
				// first 9 bytes of the camera id
				tx_buf[11] = word[0];
				tx_buf[12] = word[1];
				tx_buf[13] = word[2];
				tx_buf[14] = word[3];
				tx_buf[15] = word[4];
				tx_buf[16] = word[5];
				tx_buf[17] = word[6];
				tx_buf[18] = word[7];
				tx_buf[19] = word[8];
				tx_buf[20] = 0;
				tx_buf[21] = 3;
				// The field length counts the password plus the zero written after it.
				tx_buf[22] = (byte) (passwordLength + 1);
				for (int i = 0; i < passwordLength; i++) {
					tx_buf[i + 23] = password[i];
				}
				tx_buf[passwordLength + 23] = 0;
				tx_buf[passwordLength + 24] = 106;
				tx_buf[passwordLength + 25] = 1;
				// Any other sourceType leaves this byte at 0, the default in a new array.
				if (sourceType == 0) {
					tx_buf[passwordLength + 26] = 0;
				} else if (1 == sourceType) {
					tx_buf[passwordLength + 26] = 1;
				} else if (2 == sourceType) {
					tx_buf[passwordLength + 26] = 2;
				}
				tx_buf[passwordLength + 27] = (byte) 0xfe;
				DatagramPacket pkt;
				try {
					// The request goes to port 6037 on loopback, and replies arrive on port 6038
					// at the socket opened in onCreateView.
					ipAddr = InetAddress.getByName("127.0.0.1");
					pkt = new DatagramPacket(tx_buf, tx_buf.length, ipAddr, 6037);
				} catch (UnknownHostException uhe) {
					String rx_msg = "UnknownHostException, uhe = " + uhe.toString();
					return null;
				}
				try {
					// Send failures are only caught here; retries come from the receive thread's
					// timeout.
					sock.send(pkt);
				} catch (InterruptedIOException iie) {
				} catch (IOException ie) {
					String rx_msg = "IOException, ie = " + ie.toString();
				}
			} catch (SocketException e) {
				String rx_msg = "SocketException = " + e.toString();
			} finally {
				if (sock != null) {
					// Closing in finally frees the sending socket whether or not the send
					// succeeded.
					sock.close();
				}
			}
			return null;
    	}
    	@Override
        protected void onPreExecute() {
        	try {
        		// swallow key presses while the loading dialog is up
        		loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
        			@Override
        			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        				return true;
        			}
        		});
                // Shown only while resendCount is above 0, so a request sent after a reply has set
                // it to 0 runs without the dialog.
                if (resendCount > 0)
                	loadingDialog.show();
            } catch(IllegalStateException ise){
        		ise.toString();
        	}catch(WindowManager.BadTokenException bte){
        		bte.toString();
        	} catch (NullPointerException nul) {
        		nul.toString();
        	}
        }
        @Override
        protected void onPostExecute(byte[] result) {
        }
    }
    
    
    /**
     * Reads the big-endian message length from bytes 2 and 3 and walks variables from offset 6,
     * each starting with a one-byte type. Results reach the UI as codes posted to uiHandler rather
     * than through the return value, which is always 0.
     */
    public int parseMessage(byte[] buf, int msgType) {
    	int message_length = ByteUtils.toUnsigned(buf[2]);
    	message_length = (message_length << 8) + ByteUtils.toUnsigned(buf[3]);
    	int date_boundary = 0;
		// Reset on every call, and only a 0x68 variable sets it again.
		fileType = 0;
    	int len_idx = 6;
    	byte var_type;
    	byte status;
        CalendarEntry ce;
		ViewHelper.concatStringInt("dataLen", message_length);
		while (len_idx < message_length) {
			var_type = buf[len_idx];
			switch (var_type) {
			case (byte) 0x09:	//status
				// The status value sits two bytes after the type byte.
				status = buf[len_idx+2];
				ViewHelper.concatStringInt("", status);
				if (0 != status) {
					// obtainMessage leaves what at 0, which uiHandler treats as failure, unless a
					// 79 reply still has resends left, in which case 153 asks for a resend.
					pendingMessage = uiHandler.obtainMessage();
					if (79 == msgType && 0 != resendCount) {
						pendingMessage.what = 153;
					}
					pendingMessage.sendToTarget();
				} else {
					// Status 0 means accepted, so no more resends are made.
					resendCount = 0;
				}
				break;
			case (byte) 0x0a:	//error
				// Adding 10 keeps 0 free for no error; uiHandler maps 11 and 29 to their own
				// messages, while 30 and 31 keep the no-recorded-files text.
				playbackError = buf[len_idx+2];
				playbackError += 10;
				pendingMessage = uiHandler.obtainMessage();
				pendingMessage.what = 10;
				pendingMessage.sendToTarget();
				resendCount = 0;
				break;
			case (byte) 0x66:
				// Two-byte big-endian length of the time list that the next 0x67 variable carries.
				date_boundary = (ByteUtils.toUnsigned(buf[len_idx + 2]) << 8) + ByteUtils.toUnsigned(buf[len_idx + 3]);
				ViewHelper.concatStringInt("fileListLen ", date_boundary);
				break;
			case (byte) 0x67:
				// 4-byte little-endian timestamps
				for (int var_offset = len_idx + 2; len_idx + 2 + date_boundary > var_offset; ) { // date_boundary bytes of times after the header, as SdCardInfoList bounds them
			    	long sec;
			    	sec = ByteUtils.toUnsigned(buf[var_offset + 3]);
			    	sec = (sec << 8) + ByteUtils.toUnsigned(buf[var_offset + 2]);
			    	sec = (sec << 8) + ByteUtils.toUnsigned(buf[var_offset + 1]);
			    	sec = (sec << 8) + ByteUtils.toUnsigned(buf[var_offset]);
			    	var_offset += 4;
			    	// Example: bytes 10 00 00 00 give 16 seconds. Zero times are skipped.
			    	if (0 != sec) {
			    		FileTimeEntry element = new FileTimeEntry();
			    		element.timestamp = sec;
			    		fileTimes.add(element);
			    	}
				}
				// Skips the whole list using date_boundary, and continue bypasses the usual
				// advance at the end of the loop.
				len_idx = date_boundary + 2 + len_idx;
				continue;
			case (byte) 0x68:
				// Sorted ascending by timestamp so that entries, days and groups come out in time
				// order.
				Collections.sort(fileTimes, new Comparator<Object>() {
					@Override
					public int compare(Object o1, Object o2) {
						FileTimeEntry entry1 = (FileTimeEntry) o1;
						FileTimeEntry entry2 = (FileTimeEntry) o2;
						return entry1.timestamp < entry2.timestamp ? -1 : entry1.timestamp > entry2.timestamp ? 1 : 0;
					}
				});
				SdCardEntry s_card_get = null;
	        	List<String> sd_card_arr_item = null;
				fileType = buf[len_idx + 2];
				// Builds only for type 1 while no build is under way; sdCardTotalSize is set back
				// to -1 afterwards.
				if ((1 == fileType) && (sdCardTotalSize < 0)) {
					sdCardTotalSize = fileTimes.size();
					ViewHelper.concatStringInt("sd_card_total_size = ", sdCardTotalSize);
					for (int l_group = 0; l_group < sdCardTotalSize; l_group ++) {
						s_card_get = new SdCardEntry();
						// Times are formatted in GMT, so each file is grouped under its GMT day.
						dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
						currentDateText = dateFormat.format((new Date(
								fileTimes.get(l_group).timestamp * 1000L)));
						// For text YYYY/MM/DD hh:mm:ss: displayTime is YYYY/MM/DD, date is
						// YYYY-MM-DD, file_name is " hh:mm:ss" with its leading space, the play
						// name is YYYYMMDD/hhmmss.crf and the icon path is
						// cameraInfo.path/YYYYMMDDhhmmss.jpg.
						s_card_get.displayTime = currentDateText.substring(0, 0 + 10);
						lastDateTime = currentDateText;
						String[] arrayOfString1 = s_card_get.displayTime.split("/");
						ce = new CalendarEntry();
						ce.date = arrayOfString1[0] + "-" + arrayOfString1[1] + "-" + arrayOfString1[2];
						ce.file_name = currentDateText.substring(10, 10 + currentDateText.length() - 10);
						ce.file_name_for_play = arrayOfString1[0] + arrayOfString1[1] + arrayOfString1[2] + "/" +  currentDateText.substring(10, 10 + currentDateText.length() - 10).replace(":", "").trim() + ".crf";
						ce.save_sd_icon_path = cameraInfo.path + "/" + arrayOfString1[0] + arrayOfString1[1] + arrayOfString1[2] + currentDateText.substring(10, 10 + currentDateText.length() - 10).replace(":", "").trim() + ".jpg";
						ce.file_date_time = fileTimes.get(l_group).timestamp;
						// A parse failure is printed, and the entry is still added below.
						try {
							ce.year = Integer.parseInt(arrayOfString1[0]);
							ce.month = Integer.parseInt(arrayOfString1[1]);
							ce.day = Integer.parseInt(arrayOfString1[2]);
						} catch (Exception e) {
							e.printStackTrace();
						}
						CalendarAdapter.entries.add(ce);
						s_card_get.timestamp = fileTimes.get(l_group).timestamp;
						// groupCount is 0 only for the first time handled since construction,
						// which opens the first day group.
						if (0 == groupCount) {
							sd_card_arr_item = new ArrayList<String>();
							s_card_get.ymd = lastDateTime;
							groupCount++;
							groupIndex = 0;
							sameDayCount = 0;
							lastDay = s_card_get.displayTime;
							dayNames.add(lastDay);
							sd_card_arr_item.add(lastDateTime);
						} else {
							// Same day as the previous time, so the current group is extended.
							if (s_card_get.displayTime.equals(lastDay)) {
								lastDay = s_card_get.displayTime;
								s_card_get.ymd = lastDateTime;
								groupCount++;
								sameDayCount++;
								sd_card_arr_item.add(lastDateTime);
							} else {
								// A new day closes the current group into dayGroups and starts
								// another.
								s_card_get.position = groupIndex;
								ViewHelper.concatStringInt("g_size", groupIndex);
								groupIndex++;
								s_card_get.count = sameDayCount + 1;
								sameDayCount = 0;
								lastDay = s_card_get.displayTime;
								s_card_get.ymd = lastDateTime;
								groupCount++;
								dayNames.add(lastDay);
								dayGroups.add(sd_card_arr_item);
								sd_card_arr_item = new ArrayList<String>();
								sd_card_arr_item.add(lastDateTime);
							}
						}
						// These assignments set the stored values: count is the index within the
						// day and position is the day index. Example with days A, A, B gives
						// (position, count) of (0,0), (0,1), (1,0), dayNames [A, B] and dayGroups
						// [[a1, a2], [b1]].
						s_card_get.count = sameDayCount;
						s_card_get.position = groupIndex;
						sdCardEntries.add(s_card_get);
					}
					// Adds the last open group, which the loop itself never closes.
					dayGroups.add(sd_card_arr_item);
					sdCardTotalSize = -1;
					pendingMessage = uiHandler.obtainMessage();
					// 104 tells uiHandler the list is complete, so it stops resending and closes
					// the socket.
					pendingMessage.what = 104;
					pendingMessage.sendToTarget();
				}
				// Thumbnail cleanup runs on its own thread because it lists and deletes files.
				new Thread() {
					@Override
					public void run() {
						deleteStaleImages(cameraInfo);
					}
				}.start();
				pendingMessage = uiHandler.obtainMessage();
				// -1 makes uiHandler index and redraw the calendar.
				pendingMessage.what = -1;
				pendingMessage.sendToTarget();
				// Only dates present in the adapter's dateKeys open playback; taps on other dates
				// do nothing.
				calendarView.setOnCalendarViewListener(new OnCalendarViewListener() {
					@Override
					public void onMonthChanged(int paramInt1, int paramInt2, String text) {
					}

					@Override
					public void onDateSelected(String date) {
						if (calendarView.calendaradapter.dateKeys.contains(date)) {
							openPlayback(date);
						}
					}
				});
				break;
			default:
				String.format("unknown variable 0x%x", buf[len_idx]);
				break;
			}
			// For every other type, the next offset comes from ViewHelper.nextOffset using the
			// byte after the type.
			len_idx = ViewHelper.nextOffset(buf[len_idx + 1], 2, len_idx);
		}
		return 0;
    }

	/**
	 * Sets the fields to the same start values as their declarations, with dialogAutoDismiss true
	 * and one resend allowed.
	 */
	public CalendarPlaybackFragment() {
		super();
		new CalendarHelper();
		timerActive = false;
		isResumed = false;
		loadingDialog = null;
		cameraInfo = null;
		logTag = "CalendarSdPlayback";
		playbackError = 0;
		backPopped = false;
		networkConnection = 0;
		finishing = false;
		uiHandler = null;
		fileType = -1;
		groupCount = 0;
		groupIndex = 0;
		sdCardTotalSize = -1;
		sdCardEntries = new ArrayList<SdCardEntry>();
		sameDayCount = 0;
		pendingMessage = null;
		deviceResponded = false;
		fileTimes = new ArrayList<FileTimeEntry>();
		socket = null;
		timeoutMillis = 8000L;
		resendCount = 1;
		dialogAutoDismiss = true;
		dayNames = null;
		dayGroups = null;
	}

	/**
	 * Prefix for error messages: 0 and 2 give the calendar_sdcard text, 1 gives calendar_nas and
	 * any other value gives calendar_access.
	 */
	public final String getSourceName(int source) {
		switch (source) {
		case 0:
		case 2:
			return new String(this
					.getString(R.string.calendar_sdcard));
		case 1:
			return new String(
					this.getString(R.string.calendar_nas));
		default:
			return new String(
					this.getString(R.string.calendar_access));
		}
	}

	@Override
	public void onNetworkRestored() {
		timerActive = false;
		isResumed = true;
		if (deviceResponded && false != loadingDialog.isShowing() && dialogAutoDismiss) {
			if (timeoutHandler != null) {
				timeoutHandler
						.removeCallbacksAndMessages(null);
			}
			new CountDownTimer(5000, 1000) {
				public void onTick(long millisUntilFinished) {
				}

				public void onFinish() {
					if (loadingDialog.isShowing()) {
						loadingDialog.dismiss();
						dialogAutoDismiss = false;
					}
				}
			}.start();
		} else {
			if (!timerActive && !loadingDialog.isShowing()) {
				loadingDialog.show();
				if (timeoutHandler != null) {
					timeoutHandler
							.removeCallbacksAndMessages(null);
				}
				timerActive = true;
				if (NetworkStateReceiver.networkType
						.equalsIgnoreCase("internet")) {
					timeoutMillis = 12000L;
				}
				new CountDownTimer(timeoutMillis, 1000) {
					public void onTick(long millisUntilFinished) {
					}

					public void onFinish() {
						if (loadingDialog.isShowing()) {
							loadingDialog.dismiss();
							dialogAutoDismiss = true;
						}
					}
				}.start();
			} else {
				// Returning here skips the garbage-collection calls below.
				return;
			}
		}
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}

	/**
	 * Keeps a .jpg only if its name matches, ignoring case, an entry's ymd with slashes, colons
	 * and spaces removed, which is the YYYYMMDDhhmmss.jpg form that parseMessage uses for icon
	 * paths. camIcon.jpg is never deleted.
	 */
	public void deleteStaleImages(CameraData cameraInfo) {
		List<String> localFiles = new ArrayList<String>();
		File thumbnails = new File(cameraInfo.path);
		File[] files = thumbnails.listFiles();
		// listFiles returns null when the folder is missing or unreadable, which leaves nothing to
		// delete.
		if (files != null) {
			int i;
			for (i = 0; i < files.length; i++) {
				String fn = files[i].getName();

				if (fn.endsWith(".jpg")) {
					localFiles.add(fn);
				}
			}
		}
		for (int j = 0; j < localFiles.size(); j++) {
			String item = localFiles.get(j);
			boolean shouldDelete = true;
			for (int k = 0; k < sdCardEntries.size(); k++) {
				if (sdCardEntries != null
						&& sdCardEntries.size() > 0) {
					if (sdCardEntries.get(k) != null) {
						String sd_card_remote_file_name = "";
						String remoteFileName = sdCardEntries
								.get(k).ymd.replace("/", "");
						remoteFileName = remoteFileName
								.replace(":", "");
						remoteFileName = remoteFileName
								.replace(" ", "");
						sd_card_remote_file_name += remoteFileName;
						sd_card_remote_file_name += ".jpg";
						if (item.equalsIgnoreCase(sd_card_remote_file_name)) {
							shouldDelete = false;
							break;
						}
					} else {
						// A null entry stops the search, so the file is deleted unless an earlier
						// entry matched.
						break;
					}
				}
			}
			if (shouldDelete) {
				String local_file_abs_path = cameraInfo.path
						+ "/" + item;
				boolean result = false;
				File fd = new File(local_file_abs_path);
				if (fd.exists() && !item.equals("camIcon.jpg")) {
					result = fd.delete();
					if (result) {
						String status = "delete local file_name = " + item;
					}
				}
			}
		}
	}

	/**
	 * The chosen date is passed to SdCardPlayBack under the playbackDate extra.
	 */
	public void openPlayback(String date) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("playbackDate", date);
		intent.putExtras(bundle);
		intent.setClass(getActivity(),
				SdCardPlayBack.class);
		startActivity(intent);
	}

	@Override
	public void onNetworkLost() {
		isResumed = false;
		if (deviceResponded && dialogAutoDismiss) {
			if (timeoutHandler != null) {
				timeoutHandler
						.removeCallbacksAndMessages(null);
			}
			new CountDownTimer(10000, 1000) {
				public void onTick(long millisUntilFinished) {
				}

				public void onFinish() {
					timerActive = false;
					dialogAutoDismiss = true;
					if (!isResumed
							&& loadingDialog.isShowing())
						loadingDialog.dismiss();
				}
			}.start();
		} else {
			if (timerActive || loadingDialog.isShowing())
				return;
		}
		ViewHelper.runGarbageCollection();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.calendar,
				container, false);
		Typeface typeFace = Typeface.createFromAsset(
				getActivity().getAssets(),
				"fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup tlayout = (ViewGroup) view
				.findViewById(R.id.relayout);
		appConfig.setFont(tlayout, FontLoader
				.loadTypeface(getActivity().getAssets()));

		// cameraInfo and loadingDialog must be set before the threads, handler and tasks below
		// read them.
		cameraInfo = appConfig.cd_for_camList_item;
		loadingDialog = LoadingDialog.create(getActivity());
		sourceType = PlaybackStatus.storageType;
		loadingDialog.show();

		// Runs on the main thread; each background thread and parseMessage report to it by message
		// code.
		uiHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// These codes end the load: 0 comes from failures and timeouts, 10 from error
				// variables, 242 from a 242 reply, and 9. Each one stops receiving and releases
				// the socket, the handlers and the receiver.
				case 0:
				case 242:
				case 9:
				case 10:
					if (loadingDialog.isShowing())
						loadingDialog.dismiss();
					finishing = true;
					if (socket != null) {
						socket.close();
						socket = null;
					}
					if (timeoutHandler != null) {
						timeoutHandler.removeCallbacksAndMessages(null);
					}
					if (uiHandler != null) {
						uiHandler.removeCallbacksAndMessages(null);
					}
					if (null != networkReceiver) {
						getActivity().unregisterReceiver(networkReceiver);
					}
					int messageId = R.string.no_recorded_files;
					// 11 gives the password error, 29 gives playback_removed unless the source is
					// 1, 30 and 31 keep no_recorded_files, and any other value gives
					// playback_unavailable.
					if (playbackError != 11) {
						switch (playbackError) {
						case 29:
							if (sourceType != 1) {
								messageId = R.string.playback_removed;
								break;
							}
							messageId = R.string.playback_unavailable;
							break;
						case 30:
						case 31:
							break;
						default:
							messageId = R.string.playback_unavailable;
							break;
						}
					} else {
						messageId = R.string.lvideo_password_error;
					}

					// A dialog appears when no reply came and the fragment is visible, or when an
					// error code was set; both OK and cancel pop the back stack once.
					if ((!deviceResponded && CalendarPlaybackFragment.this
							.isVisible())
							|| (0 != playbackError)) {
						try {
							DialogBuilder dialogBuilder = new DialogBuilder(getActivity());
							dialogBuilder.setMessage(getSourceName(sourceType) + getResources().getString(messageId));
							dialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {
								if (!backPopped) {
									backPopped = true;
									getFragmentManager().popBackStack();
								}
							});
							dialogBuilder.setOnCancelListener(dialog -> {
								dialog.dismiss();
								if (!backPopped) {
									backPopped = true;
									getFragmentManager().popBackStack();
								}
							});
							dialogBuilder.create();
							dialogBuilder.show();
						} catch (WindowManager.BadTokenException bte) {
							bte.toString();
						} catch (NullPointerException nul) {
							nul.toString();
						} catch (IllegalArgumentException ill) {
							ill.toString();
						}
					}
					break;
				case 104:
					resendCount = 0;
					deviceResponded = true;
					if (socket != null) {
						socket.close();
						socket = null;
					}
					break;
				case 153:
					// Each resend uses up one of resendCount.
					resendCount--;
					new FileListTask().execute(cameraInfo.camId);
					break;
				case 157:
					if (loadingDialog.isShowing())
						loadingDialog.dismiss();
					// 157 hides the dialog and starts the request again.
					listLoading = false;
					listReady = false;
					new FileListTask().execute(cameraInfo.camId);
					break;
				case 54:
					break;
				// 2 comes from the network-polling thread, and the first request waits 1500 ms.
				case 2:
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							new FileListTask()
									.execute(cameraInfo.camId);
						}
					}, 1500);
					break;
				// The redraw after indexing waits 600 ms, then hides the dialog and clears pending
				// timeouts.
				case -1:
					calendarView.indexRecords();
					Handler handlerWeb = new Handler();
					handlerWeb
							.postDelayed(
									new Runnable() {
										public void run() {
											calendarView.refreshCalendar();
											if (loadingDialog
													.isShowing())
												loadingDialog
														.dismiss();

											if (timeoutHandler != null) {
												timeoutHandler
														.removeCallbacksAndMessages(null);
											}
										}
									}, 600);
					break;
				}
				super.handleMessage(msg);
			}
		};
		// onDestroyView ends the receiving of an earlier view; this view's thread receives again.
		finishing = false;
		new Thread() {
			public void run() {
				try {
					String rx_msg;
					byte[] buf = new byte[1024 * 1024];
					DatagramPacket pkt = new DatagramPacket(
							buf, buf.length);
					rx_msg = "buf len" + buf.length;
					// An open socket is reused if one is left; otherwise it binds loopback port
					// 6038 with a 40-second timeout and a 1 MiB receive buffer.
					if (socket == null) {
						try {
							socket = new DatagramSocket(
									null);
							socket.setReuseAddress(true);
							socket.setBroadcast(false);
							socket.bind(new InetSocketAddress(
									"127.0.0.1", 6038));
							socket.setSoTimeout(40000);
							socket.setReceiveBufferSize(1024 * 1024);
						} catch (SocketException e) {
							// A bind failure posts 0 once, guarded by backPopped, which leads to
							// the error path.
							if (!backPopped) {
								backPopped = true;
								rx_msg = "SocketException = "
										+ e.toString();
								pendingMessage = uiHandler
										.obtainMessage();
								pendingMessage.what = 0;
								pendingMessage.sendToTarget();
							}
						}
					}
					int msg_type = 0;
					// Closing the socket from another thread makes receive throw a
					// SocketException, which the outer catch turns into the end of the thread.
					while (!finishing && socket != null) {
						try {
							socket.receive(pkt);
							// Byte 5 of each reply is its type.
							msg_type = ByteUtils.toUnsigned(buf[5]);
							rx_msg = String.format(
									"thread msg_type = 0x%x",
									msg_type);
							switch (msg_type) {
							case 54: {
								parseMessage(buf, msg_type);
								break;
							}
							case 79: {
								waitingForReply = false;
								deviceResponded = true;
								parseMessage(buf, msg_type);
								break;
							}
							case 81: {
								parseMessage(buf, msg_type);
								break;
							}
							case 242: {
								waitingForReply = false;
								pendingMessage = uiHandler
										.obtainMessage();
								pendingMessage.what = 242;
								pendingMessage.sendToTarget();
								break;
							}
							default:
								rx_msg = "default(msg_type):"
										+ msg_type;
								break;
							}
						} catch (InterruptedIOException iie) {
							// On a 40-second timeout it resends while resends remain. Otherwise it
							// posts the last reply type: 0 when nothing arrived, which uiHandler
							// treats as failure, and a type with no handler case does nothing.
							if (resendCount > 0) {
								rx_msg = "resend message count = "
										+ resendCount;
								pendingMessage = uiHandler
										.obtainMessage();
								pendingMessage.what = 153;
								pendingMessage
										.sendToTarget();
							} else {
								pendingMessage = uiHandler
										.obtainMessage();
								pendingMessage.what = msg_type;
								pendingMessage
										.sendToTarget();
							}
							rx_msg = "sock.receive timeout!!!  msg.what = "
									+ pendingMessage.what;
						}
					}
				} catch (Exception e) {
					String rx_msg = "Exception Error: " + e;
				}
			}
		}.start();

		// Cleared before this view fills it, since parseMessage only appends.
		CalendarAdapter.entries.clear();
		Calendar.getInstance();
		calendarView = (MFCalendarView) view
				.findViewById(R.id.calenderview);
		calendarView.setBackvisibility(true);
		calendarView.backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getFragmentManager().popBackStack();
			}
		});
		loadingDialog.setCanceledOnTouchOutside(false);
		new Thread(new Runnable() {
			public void run() {
				// Polls every 120 ms until the native layer reports a non-zero connection; only
				// the value 1 triggers the first request.
				while (0 == networkConnection) {
					try {
						Thread.sleep(120);
						networkConnection = NativeGSSc
								.native_get_network_connection();
						String rx_msg = "network_connecntion = "
								+ networkConnection;
						if (1 == networkConnection) {
							pendingMessage = uiHandler.obtainMessage();
							pendingMessage.what = 2;
							pendingMessage.sendToTarget();
						}
					} catch (InterruptedException ie) {
						ie.toString();
					} catch (NullPointerException nul) {
						nul.toString();
					}
				}
			}
		}).start();
		Handler handler1 = new Handler();
		handler1.postDelayed(new Runnable() {
			@Override
			public void run() {
				NewCameraMainPage.tipBtn.setVisibility(View.GONE);
				NewCameraMainPage.addScheduleBtn.setVisibility(View.GONE);
			}
		}, 1000);

		return view;
	}

	@Override
	public void onDestroyView() {
		// Stops the receive loop and closes the socket so that a later onCreateView binds a fresh
		// one.
		finishing = true;
		if (socket != null) {
			socket.close();
			socket = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		// Refreshes through -1 only when no load is showing and the shared config asks for it,
		// then clears that flag.
		if (loadingDialog != null && !loadingDialog.isShowing() && appConfig.isRefreshCalendar) {
				pendingMessage = uiHandler.obtainMessage();
				pendingMessage.what = -1;
				pendingMessage.sendToTarget();
			appConfig.isRefreshCalendar = false;
		}
		super.onResume();
	}
}
