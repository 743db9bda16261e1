package com.cydenex.mCamView2;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.prolink2u.mLiveView.R;
import com.cydenex.utility.NetworkStateReceiver;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.apache.http.util.EncodingUtils;
import unnamed.ActivityCallback;
import unnamed.ByteUtils;
import unnamed.CameraInfo3;
import unnamed.CommandWriter;
import unnamed.ConnectionHelper;
import unnamed.DialogBuilder;
import unnamed.ViewHelper;
import unnamed.ZwaveShareData;

public class LiveVideoActivity extends FragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener,
		NetworkStateReceiver.NetworkStateListener, ConnectionHelper.ConnectionListener, ActivityCallback {
	public static DatagramSocket udpSocket2 = null;
	public CameraInfo3 cameraData;
	public int selectedIndex;
	public ImageView leftImage;
	public String deviceVersion;
	public LinearLayout bottomLayout;
	public ImageView rightImage;
	public Thread workerThread;
	public int currentPage;
	public int lastIndex;
	public List<CameraEntry> cameras;
	public int mode;
	public int sampleCount;
	public List<CameraEntry> configList;
	public String startDate;
	public String deviceName;
	public String channelName;
	public RelativeLayout buttonLayout;
	public int errorCount;
	public String streamUrl;
	public RelativeLayout topLayout;
	public int connectionState;
	public int pageCount;
	public Queue<Long> timestampQueue = new LinkedList<Long>();
	public int upgradeFlag = 0;
	public int retryCount = 0;
	public boolean isBusy = false;
	public boolean isPaused = false;
	public String[] credentials = new String[2];
	public Handler uiHandler = null;
	public ZwaveShareData cameraDatabase;
	public boolean isPreviewing;
	public boolean isDisplaying;

	// Messages to the local service on UDP port 6037 start with the magic bytes 0xAB 0xCD and a
	// two-byte length, and end with 0xFE.
	public class CapabilityQueryTask extends AsyncTask<String, Void, byte[]> {
		
        @Override
        public byte[] doInBackground(String... arg0) {
        	byte[] recvData = null;
        	String username = arg0[0];
        	try {
				// If no reply comes within 10 seconds, receive throws InterruptedIOException and
				// the task returns null.
				udpSocket2.setSoTimeout(10000);
				
				// CommandWriter.payload is a static buffer that is replaced for each message, so
				// only one message may be built at a time.
				CommandWriter.payload = new ArrayList<Byte>();
				
				CommandWriter.payload.add((byte)0xAB);
		    		CommandWriter.payload.add((byte)0xCD);
		    		CommandWriter.payload.add((byte)0x00);
		    		CommandWriter.payload.add((byte)0x00); //payload length
		    		
		    		CommandWriter.payload.add((byte)0x01);
		    		CommandWriter.payload.add((byte)0x58);
		    		CommandWriter.payload.add((byte)0x01);
		    		CommandWriter.payload.add((byte)0x01);
		    		
		    		CommandWriter.payload.add((byte)0x0D);	//request id
		    		
		    		CommandWriter.writeStringCommand(2, username); //user name
		    		CommandWriter.writeStringCommand(14, credentials[0]); //base pw
		    		CommandWriter.writeStringCommand(15, credentials[1]); //pon pw
		    		CommandWriter.payload.add((byte)0xFE);
		    		int payloadLength = CommandWriter.payload.size();
		    		// Only the low length byte is written, so the upper byte stays 0. The count
		    		// leaves out the two magic bytes and the two length bytes. For example, a
		    		// 30-byte message gets 26.
		    		CommandWriter.payload.set(3, (byte)(payloadLength-4));
		    		byte[] content = CommandWriter.toByteArray();
	        	
	            InetAddress host;
				try {
					host = InetAddress.getByName("127.0.0.1"); //本機網址
					DatagramPacket dp2 = new DatagramPacket(content, payloadLength, host, 6037);
	    			try {
						udpSocket2.send(dp2);
						
		        		byte[] recvBuf = new byte[1514];
		    			DatagramPacket recvPacket = new DatagramPacket(recvBuf, 1514);
		    			udpSocket2.receive(recvPacket);
		    			// getData returns the whole 1514-byte buffer, not just the bytes received.
		    			// That is why parsing is bounded by the length field below.
		    			recvData = recvPacket.getData();
	    			} catch (InterruptedIOException e) {
	    				return recvData;
	    			} catch (IOException ex)
	    			{
	    				String ie = "IOException, ie = " + ex.toString();
	    				return recvData;
	    			}
				} catch (UnknownHostException uhe) {
					String uhst = "UnknownHostException, uhe = " + uhe.toString();
				}
			} catch (SocketException e) {
				String event = "SocketException = " + e.toString();
			}
			return recvData;
        }
		
		@Override
        public void onPostExecute(final byte[] result) {
			byte[] retPayload = result;
			byte failedReason = 0;
			// A null result means the send, receive or socket setup failed. In that case nothing
			// is saved and no dialog is shown.
			if (null == retPayload)
				return;
			if ((retPayload[0] != (byte) 0xAB) || (retPayload[1] != (byte) 0xCD)) {
				String tmp = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", retPayload[0], retPayload[1]);
				failedReason = -1;	
			} else if (1 != retPayload[4]) {
				String tmp = String.format("message format version %d incorrect", retPayload[4]);
				failedReason = -2;
			} else if (89 != ByteUtils.toUnsignedInt(retPayload[5])) {
				String tmp = String.format("message type %d isn't GSS_MSG_GET_ALL_SUPPORTED_TYPES_REP(%d)", retPayload[5], 89);
				failedReason = -3;
			} else{
				byte responseId = 0;
				// This defaults to nonzero, so a reply without field 9 counts as a failure.
				byte adminResponseCode = 1;
				byte failedReasonRep = 1;
		    	int parsePos;
		    	int parseStartPos = 6;
		    	// The body length comes from bytes 2 and 3, big-endian. For example, 0x00 0x1A
		    	// gives 26.
		    	int parseLength = (ByteUtils.toUnsignedInt(retPayload[2])<<8) + ByteUtils.toUnsignedInt(retPayload[3]);
		    	// Capping at length-2 keeps the read of retPayload[parsePos + 1] inside the
		    	// buffer.
		    	parseLength = Math.min(parseLength, retPayload.length - 2);
		    	// Each field is a type byte, a length byte, then the value. The next position is
		    	// derived from the length byte at parsePos + 1.
		    	for (parsePos = parseStartPos; parsePos < parseLength; parsePos = ViewHelper.sumCodedByte(retPayload[parsePos + 1], 2, parsePos)) {
		    		switch(retPayload[parsePos]) {
			    		case 40:
			    			responseId = retPayload[parsePos + 2];
			    			break;
			    		case 9:
			    			adminResponseCode = retPayload[parsePos+2];
			    			break;
			    		case 10:
			    			failedReasonRep = retPayload[parsePos+2];
			    			break;
		    		}
		    	}
				if (adminResponseCode == 0) {
					String tmp = String.format("Play success! modelID = %d", responseId);
				} else{
					String tmp = String.format("admin responseCode = %d, failedReason = %d", adminResponseCode, failedReasonRep);
					failedReason = failedReasonRep;
				}
			}
			// The credentials are copied to cameraData only after a successful reply.
			if (failedReason == 0){
				cameraData.save_account = credentials[0];
            	cameraData.save_password = credentials[1];
			} else{
				int errId = R.string.getsettings_get_Other_settings_failed;
				switch (failedReason){
					case 4:
						errId = R.string.settings_updated_failed;
						break;
					case 5:
		        		errId = R.string.get_settings_failed;
						break;
					case 26:
						errId = R.string.usernameerror;
						break;
					default:
						break;
				}
				
				String tmp = "Faield reason = " + failedReason + ". errId = " + errId;
				DialogBuilder.OnButtonClickListener listener;
				// Reason 26 reopens dialog 8 when OK is pressed. Other reasons just close the
				// dialog.
				if (failedReason == 26){
		            listener = (dialog, button) -> showDialog(8);
				}
				else{
		            listener = (dialog, button) -> {
		            };
				}
				DialogBuilder dialogBuilder = new DialogBuilder(LiveVideoActivity.this);
				dialogBuilder.setMessage(errId);
				AlertDialog.Builder alertBuilder = dialogBuilder.builder;
				if (alertBuilder != null) {
					// The dialog cannot be cancelled, so the user must press OK.
					alertBuilder.setCancelable(false);
				}
				dialogBuilder.setPositiveButton(R.string.ok, listener);
				dialogBuilder.applyStyle();
				dialogBuilder.setTitle(R.string.error);
				dialogBuilder.create();
				// Exceptions from show are swallowed so this callback never throws.
				try {
					dialogBuilder.show();
				} catch (Exception e) {
					// ignored
				}
			}
        }
    }
	
	/**
	 * Sends a fixed 28-byte play request. No reply is read, so the result is always null.
	 */
	public class PlayRequestTask extends AsyncTask<String, Void, byte[]> {
		
        @Override
        public byte[] doInBackground(String... arg0) {
        	byte[] recvData = null;
        	String modelID = arg0[0];
        	try {
				// This is the only place that creates udpSocket2. The other tasks call it without
				// a null check, so this task must run before them.
				if (udpSocket2 == null)
					udpSocket2 = new DatagramSocket();
				udpSocket2.setSoTimeout(20000);
				byte[] tmpBytes = EncodingUtils.getAsciiBytes(modelID);
            	// The 28 bytes are a 4-byte header plus the 24 bytes counted by the length 0x18 in
            	// bytes 2 and 3.
            	byte[] content = new byte[28];
            	content[0] = (byte)0xAB; //fixed - 0xAB
            	content[1] = (byte)0xCD; //fixed - 0xCD
            	content[2] = (byte)0x00; //length upper byte
            	content[3] = (byte)0x18; //length lower byte
            	
            	content[4] = (byte)0x01;
            	content[5] = (byte)0x94;
            	content[6] = (byte)0x01;
            	content[7] = (byte)0x01;
            	
            	content[8] = (byte)0x0D;
            	
            	content[9] = (byte)0x02;
            	content[10] = (byte)0x0a; //model id length
            	// modelID must give at least 9 ASCII bytes, or indexing tmpBytes throws. The field
            	// length 10 counts these 9 bytes plus the zero at byte 20.
            	content[11] = (byte)tmpBytes[0]; //modelID content
            	content[12] = (byte)tmpBytes[1];
            	content[13] = (byte)tmpBytes[2];
            	content[14] = (byte)tmpBytes[3];
            	content[15] = (byte)tmpBytes[4];
            	content[16] = (byte)tmpBytes[5];
            	content[17] = (byte)tmpBytes[6];
            	content[18] = (byte)tmpBytes[7];
            	content[19] = (byte)tmpBytes[8];
            	content[20] = (byte)0x00;
            	
        		content[21] = (byte)0xB7;
        		content[22] = (byte)0x04;
        		// Field 0xB7 carries 4 bytes taken from intToBytes(1).
        		byte[] subIDArray = intToBytes(1);
        		content[23] = subIDArray[0];
        		content[24] = subIDArray[1];
        		content[25] = subIDArray[2];
        		content[26] = subIDArray[3];
            	
            	content[27] = (byte)0xFE;
            	int payloadLengthWithoutMagicBits = 24;
            	
	            InetAddress host;
				try {
					host = InetAddress.getByName("127.0.0.1"); //本機網址
					DatagramPacket dp2 = new DatagramPacket(content, payloadLengthWithoutMagicBits + 4, host, 6037);
	    			try {
						udpSocket2.send(dp2);
	    			} catch (InterruptedIOException e) {
	    				return recvData;
	    			} catch (IOException ex)
	    			{
	    				String ie = "IOException, ie = " + ex.toString();
	    				return recvData;
	    			}
				} catch (UnknownHostException uhe) {
					String uhst = "UnknownHostException, uhe = " + uhe.toString();
				}
			} catch (SocketException e) {
				String event = "SocketException = " + e.toString();
			}
			return recvData;
        }
    }
	
	/**
	 * Builds a request whose fields depend on isPaused, isBusy and upgradeFlag, sends it, and
	 * reads no reply.
	 */
	public class UpgradeRequestTask extends AsyncTask<String, Void, byte[]> {
		
        @Override
        public byte[] doInBackground(String... arg0) {
        	byte[] recvData = null;
        	String modelID = arg0[0];
        	// isPreviewing is set before sending, so it stays true even when the send fails.
        	isPreviewing = true;
        	try {
				udpSocket2.setSoTimeout(150000);
				CommandWriter.payload = new ArrayList<Byte>();
				CommandWriter.payload.add((byte)0xAB);
	    		CommandWriter.payload.add((byte)0xCD);
	    		CommandWriter.payload.add((byte)0x00); //length upper byte
	    		CommandWriter.payload.add((byte)0x00); //length lower byte
	    		
	    		CommandWriter.payload.add((byte)0x01); //content version
	    		CommandWriter.payload.add((byte)0x19);
	    		
	    		CommandWriter.writeIntCommand(1, 0); //request id
	    		CommandWriter.writeStringCommand(2, modelID);
	    		CommandWriter.writeStringCommand(14, credentials[0]);
	    		CommandWriter.writeStringCommand(15, credentials[1]);
	    		String checkString = "upgrade_syn funtion =" + isBusy;
	    		// When not paused, fields 26 to 29 describe the live source and field 247 is 0.
	    		// When paused, field 246 carries a configList entry and field 247 is 1.
	    		if (!isPaused) {
	    			String path = null;
	    			if (isBusy) {
	    				// selectedIndex must be a valid index into cameras here, and into
	    				// configList in the paused branch.
	    				path = cameras.get(selectedIndex).path2;
	    				// Once isBusy sets upgradeFlag to 1, it stays 1, so later calls use path2
	    				// even when isBusy is false.
	    				upgradeFlag = 1;
	    			} else {
	    				path = upgradeFlag == 0 ? cameras.get(selectedIndex).address : cameras.get(selectedIndex).path2;
	    			}
	    			CommandWriter.writeStringCommand(26, deviceName);
	    			CommandWriter.writeStringCommand(27, channelName);
	    			CommandWriter.writeStringCommand(28, streamUrl);
	    			CommandWriter.writeStringCommand(29, path);
	    			CommandWriter.writeIntCommand(247, 0);
	    			
	    		} else {	    			
	    			if (upgradeFlag == 1) {
	    				CommandWriter.writeStringCommand(246, configList.get(selectedIndex).path2);
	    			} else {
	    				CommandWriter.writeStringCommand(246, configList.get(selectedIndex).date);
	    			}
	    			CommandWriter.writeCharCommand(247, (char)1);
	    			String usedUrl = "used url = " + configList.get(selectedIndex).date;
	    		}
	    		CommandWriter.writeIntCommand(30, 0);
	    		if (isBusy) {
	    			// Field 32 is added only while isBusy.
	    			CommandWriter.writeIntCommandIfOne(32, 1, 1);
	    		}
	    		
	    		CommandWriter.payload.add((byte)0xFE);
	    		int payloadLength = CommandWriter.payload.size();
	    		CommandWriter.payload.set(3, (byte)(payloadLength-4));
	    		byte[] content1 = CommandWriter.toByteArray();
	        	
	            InetAddress host;
				try {
					host = InetAddress.getByName("127.0.0.1"); //本機網址
					DatagramPacket dp2 = new DatagramPacket(content1, payloadLength, host, 6037);
	    			try {
						udpSocket2.send(dp2);
	    			} catch (InterruptedIOException e) {
	    	        	return recvData;
	    			} catch (IOException ex)
	    			{
	    				String ie = "IOException, ie = " + ex.toString();
	    				return recvData;
	    			}
				} catch (UnknownHostException uhe) {
					String uhst = "UnknownHostException, uhe = " + uhe.toString();
				}
			} catch (SocketException e) {
				String event = "SocketException = " + e.toString();
			}
			return recvData;
        }
    }
}
