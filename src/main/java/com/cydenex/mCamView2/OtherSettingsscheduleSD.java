/*
 * Shows and edits a camera's SD card recording settings through a UDP request and reply exchanged
 * with port 6037 on the local host. onCreate reads CameraData from the intent extras and starts
 * LoadGetSdCardTask, which copies the saved account and password into resParameters, asks for the
 * settings, parses the reply into sdInfo and builds the screen with initViews. User edits to the
 * toggle or radio buttons reveal updateButton, whose visibility serves as the unsaved-changes
 * flag. Pressing it, or answering Yes to the save prompt on back, runs SetSdCardTask, which reads
 * the views back into recInfo and sends them. FormatSdCardTask sends a separate request after the
 * user confirms formatting, and each of the three tasks builds its packet in CommandWriter's
 * static payload list.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.prolink2u.mLiveView.R;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import unnamed.LogUtils;
import unnamed.ByteListConverter;
import unnamed.CameraData;
import unnamed.CommandWriter;
import unnamed.DelayedRunnable;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.FunctionBitsUtil;
import unnamed.LoadingDialog;
import unnamed.ScheduleSdInfo;
import unnamed.ViewHelper;
import unnamed.ByteUtils;
import unnamed.ZwaveShareData;

/**
 * Fields are public and shared by the three inner AsyncTask classes, the Handler and the view
 * listeners; each task's doInBackground touches resParameters and sdInfo from a background thread,
 * everything else runs on the UI thread.
 */
public class OtherSettingsscheduleSD extends Activity
{
	/**
	 * Intent extras kept from onCreate; only the "CameraData" entry is read from them.
	 */
	public Bundle bundle;
	public TextView sdRecordText;
	public TextView otherScheduleSdRecordText;
	public TextView sdCardStatusText;
	public TextView spaceFullText;
	public TextView statusText;
	public TextView recordingText;
	public TextView capacityText;
	public TextView usedText;
	/**
	 * Index 0 is the account and index 1 the password, copied from camera in
	 * LoadGetSdCardTask.doInBackground, the only writer. SetSdCardTask and FormatSdCardTask send
	 * them as TLV types 14 and 15, so they stay null until the load task has run its background
	 * step.
	 */
	public String[] resParameters = new String[2];
	/**
	 * Settings last received or last read from the views; null until a load succeeds, and
	 * initViews finishes the Activity while it is still null.
	 */
	public ScheduleSdInfo sdInfo;
	/**
	 * Object that readScheduleFromViews fills; it then assigns the same reference to sdInfo, so
	 * after a read both fields name one object.
	 */
	public ScheduleSdInfo recInfo = new ScheduleSdInfo();
	/**
	 * Camera taken from the intent extras; its camId, support_zwave and function_bits drive the
	 * requests and which controls are shown.
	 */
	public CameraData camera;
	/**
	 * Shared singleton, used here only to apply the loaded font to the layout.
	 */
	public ZwaveShareData share = ZwaveShareData.instance();
	/**
	 * Generic progress dialog created in onCreate and driven by showLoadingDialog and
	 * dismissLoadingDialog.
	 */
	public LoadingDialog progDlg = null;
	/**
	 * Created in onCreate only when camera is present, and shown when the user confirms the format
	 * prompt.
	 */
	public LoadingDialog formatgDlg = null;
	/**
	 * Hidden at every initViews call; the change listeners make it visible, and both back paths
	 * treat a visible button as unsaved edits worth a save prompt.
	 */
	public Button updateButton;
    public Button formatSdCard;

    /**
     * Anonymous Handler built with the default constructor during Activity construction, so
     * handleMessage runs on the UI thread's looper. Codes: 10 shows progDlg, 20 carries a
     * ScheduleSdInfo under the key "ScheduleSD", 30 carries a failure code in arg1, 40 only
     * dismisses progDlg.
     */
    final Handler myHandler = new Handler()
    {
		@Override
		public void handleMessage(Message msg)
		{
		    super.handleMessage(msg);
			switch (msg.what)
			{
			    case 10: // show progress
					showLoadingDialog();
					return;
				case 20: // settings received
                    dismissLoadingDialog();
					// A message without that serializable is treated as failure code 5, which
					// showFailureDialog maps to get_settings_failed.
					ScheduleSdInfo scheduleSdInfo = (ScheduleSdInfo) msg.getData().getSerializable("ScheduleSD");
					if (scheduleSdInfo == null)
                        showFailureDialog(5);
					else
                    {
						// Stores the received settings and rebuilds the whole screen from them
						// through initViews.
						sdInfo = scheduleSdInfo;
						mJustCreated = true;
						initViews();
				    }
					return;
			    case 30: // request failed
					dismissLoadingDialog();
					// arg1 goes straight to showFailureDialog, where 4 and 5 select specific
					// messages and any other value the generic one.
					showFailureDialog(msg.arg1);
					return;
				case 40: // dismiss progress
				    dismissLoadingDialog();
			}
		}
	};

    /**
     * Gate for the checked-change listeners and the toggle click listener: while false, state
     * changes leave updateButton hidden. LoadGetSdCardTask raises it only after initViews has set
     * the initial states.
     */
    public boolean mJustCreated = false;
    
	/**
	 * Sends the format request and reports the reply; params[0] is the camera id, sent as TLV 2.
	 * cancelled is set when the user presses back on its progress dialog, after which
	 * onPostExecute does nothing.
	 */
	public class FormatSdCardTask extends AsyncTask<String, Void, byte []>
	{
        public boolean cancelled = false;
        public final LoadingDialog progressDialog;
        /**
         * Raw list of Integer values filled by appendTlv and later converted into the int array
         * sent as TLV 249.
         */
        public ArrayList arrayList;
        
        public FormatSdCardTask()
		{	
            progressDialog = LoadingDialog.newInstance(OtherSettingsscheduleSD.this);
        	arrayList = new ArrayList();
		}

        @Override
        public void onPostExecute(byte[] resp)
        {
            // Runs only if the user has not backed out and the dialog is still up; the back
            // handler sets cancelled and finishes the Activity, so no result dialog is raised over
            // a finishing screen.
            if (!cancelled && progressDialog.isShowing())
            {
                progressDialog.dismiss();
                // Resulting status: -1 for no reply or wrong magic bytes, -2 for a version byte
                // other than 1, otherwise the TLV 10 value (or 1 when there is none), forced to 0
                // when TLV 9 carries 0.
                int finalStatus = 0;
                if(null == resp)
                {
                    finalStatus = -1;
                }
                else
                {
                    // responseCode starts at 1, so a reply without a TLV 9 record counts as
                    // failed.
                    byte responseCode = 1;
                    byte modelId = 0;
                    finalStatus = 1;

                    // The single-pass do/while lets each failed header check break straight to the
                    // status handling below.
                    do
                    {
                        // The reply must start with the same two magic bytes, -85 and -51, that
                        // every request in this class begins with.
                        if(resp[0] != -85 || resp[1] != -51)
                        {
                            String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", new Object[] {
                                    Byte.valueOf(resp[0]), Byte.valueOf(resp[1])
                                });
                            finalStatus = -1;
                            break;
                        }
                        // Byte 4 is the message format version and must be 1; this task does not
                        // check the message type in byte 5.
                        if(1 != resp[4])
                        {
                            String.format("message format version %d incorrect", new Object[] {
                                    Byte.valueOf(resp[4])
                                });
                            finalStatus = -2;
                            break;
                        }
                        
                        // Big-endian length from bytes 2 and 3, each masked with 0xFF so negative
                        // bytes count as 128 to 255; for bytes 1 and 40 the length is 256 + 40 =
                        // 296.
                        int totalLength = ((resp[2] & 0xFF) << 8) + (resp[3] & 0xFF);
                        // Capping at resp.length - 2 (1512 for the full receive buffer) keeps the
                        // type, length and first value byte read at i, i + 1 and i + 2 inside the
                        // array.
                        int tlvEnd = Math.min(totalLength, resp.length - 2);
                        // Walks type-length-value records from byte 6, stepping by the masked
                        // length plus 2. Example: type 9, length 1, value 0 at byte 6 sets
                        // responseCode to 0 and moves i to 9. Zero bytes past the received
                        // datagram read as type 0 with length 0 and are stepped over two at a
                        // time.
                        for(int i = 6; i < tlvEnd; i += (resp[i + 1] & 0xff) + 2)
                        {
                            switch(resp[i])
                            {
                                // Unknown types are only skipped, using their length byte.
                                default:
                                    String.format("unknown variable 0x%x", new Object[] {
                                            Byte.valueOf(resp[i])
                                        });
                                    break;

                                case 1:
 									break;
									
                                case 40:
                                    // Only the first value byte of each record is read, whatever
                                    // its length.
                                    modelId = resp[i+2];
                                    break;
                                    
                                case 9:
                                    responseCode = resp[i + 2];
                                    break;
                                    
                                case 10:
                                    // TLV 10 holds the failure reason, which stays as the status
                                    // unless TLV 9 reports 0.
                                    finalStatus = resp[i + 2];
                                    break;
                              
                            }
                        }

                        // A zero response code overrides whatever TLV 10 supplied and marks the
                        // request as successful.
                        if(responseCode == 0)
                        {
                            String.format("Play success! modelID = %d", new Object[] {
                                    Byte.valueOf(modelId)
                                });
                            finalStatus = 0;
                        } else
                        {
                            String.format("responseCode = %d, failedReason = %d", new Object[] {
                                    Byte.valueOf(responseCode), Integer.valueOf(finalStatus)
                                });
                        }
                    } while(false);
                }
  
                if (finalStatus == 0)
                {
                    // On success no dialog is shown; a DelayedRunnable holding this task is posted
                    // after 5000 ms on a new Handler, created here on the UI thread and so bound
                    // to its looper.
                    new Handler().postDelayed(new DelayedRunnable(this), 5000L);
                    return;
                }
				// Only status 5 selects get_settings_failed; every other non-zero status,
				// including -1 and -2, shows settings_updated_failed.
				int errId = R.string.settings_updated_failed;
				switch (finalStatus)
				{
                    case 5:
                        errId = R.string.get_settings_failed;
                }
                String.format("Faield reason = %d. errId = %d", new Object[] { Integer.valueOf(finalStatus), Integer.valueOf(errId)});
                // Tapping OK finishes the Activity; the dialog is made non-cancelable with its
                // cancel button hidden, so OK is the only way out of it.
                DialogBuilder.OnPositiveClickListener onOk = (dialog, which) -> finish();
                DialogBuilder rl = new DialogBuilder(OtherSettingsscheduleSD.this);
                rl.setMessage(errId);
                if (rl.builder != null)
                    rl.builder.setCancelable(false);
                rl.setPositiveButton(R.string.ok, onOk);
                rl.hideCancelButton();
                rl.setTitle(R.string.error);
                rl.create();
                // Any exception from show is discarded, in which case no message appears and
                // finish is never reached.
                try {
                    rl.show();
                } catch (Exception e) {
                }
            }
		}

        @Override
        public void onPreExecute()
        {
            // onPreExecute runs on the UI thread before doInBackground; touching outside the
            // dialog cannot close it.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnKeyListener(new android.content.DialogInterface.OnKeyListener()
            {
                public boolean onKey(DialogInterface dialoginterface, int keyCode, KeyEvent keyevent)
                {
                    // Key code 4 is KeyEvent.KEYCODE_BACK; only a back event with repeat count 0
                    // cancels the task, dismisses the dialog and finishes the Activity.
                    if (keyCode != 4 || keyevent.getRepeatCount() != 0)
                        return false;
                    else
                    { 	
                        cancelled = true;
                        dialoginterface.dismiss();
                        finish();
                        return true;
                    }
                }
                
            });
        	// onPostExecute checks isShowing on this same dialog, so it must be shown here for the
        	// result to be handled.
        	progressDialog.show();
        }
		
		/**
		 * Appends one nested record as Integers: 0, type, 0, length, then the value bytes. Raw
		 * values use value.length with no terminator; string values use length + 1 followed by a
		 * trailing 0; an empty value writes length 1 and a single 0. Example: appendTlv(116, {0},
		 * false) yields 0, 116, 0, 1, 0.
		 */
		public void appendTlv(int tlvType, byte[] value, boolean convertToString)
		{
			arrayList.add(Integer.valueOf(0));
			arrayList.add(Integer.valueOf(tlvType));
			arrayList.add(Integer.valueOf(0));
			if (value.length == 0)
			{
				arrayList.add(Integer.valueOf(1));
			}
			else
			{
	            if (!convertToString)
			    {
    	            arrayList.add(Integer.valueOf(value.length));
    	            // The loop body is empty; the update clause first increments i and then adds
    	            // value[i - 1], so each byte is added once and in order (i = 0 becomes 1 and
    	            // adds value[0]).
    	            for (int i = 0; i < value.length; i++, arrayList.add(Integer.valueOf(value[i-1])));
    	            // raw values are not followed by a terminating zero
    	            return;
    			}
				else
				{
	                arrayList.add(Integer.valueOf(value.length + 1));
    				for (int i=0 ; i< value.length; i++, arrayList.add(Integer.valueOf(value[i-1])));
				}
			}			
			arrayList.add(Integer.valueOf(0));
		}

		@Override
		public byte[] doInBackground(String... params)
		{
		    // Two zero ints sent as TLV 1, with a count argument of 1.
		    int reseed[] = new int[2];
		    reseed[0] = 0;
		    reseed[1] = 0;
		    // Five ints, the first 1 and the rest 0, sent whole as TLV 248.
		    int allFuncByte[] = new int[5];	 
		    allFuncByte[0] = 1;
		    allFuncByte[1] = 0;
		    allFuncByte[2] = 0;
		    allFuncByte[3] = 0;
		    allFuncByte[4] = 0;
			byte[] resp = null;
		    // params[0] is the camera id passed by the format confirmation listener.
		    String account = params[0];

			DatagramSocket datagramsocket = null;
		    
			try
			{
    		    // Refreshes recInfo and sdInfo from the current view states before the packet is
    		    // built.
    		    readScheduleFromViews();
    			datagramsocket = new DatagramSocket();
    			// 20-second receive timeout; when it expires receive throws
    			// SocketTimeoutException, an InterruptedIOException caught below, leaving resp
    			// null.
    			datagramsocket.setSoTimeout(20 * 1000);
    			// CommandWriter.payload is shared static state, so each request starts a fresh list
    			// before writing its header.
    			CommandWriter.payload = new ArrayList<>();
    			CommandWriter.payload.add(Byte.valueOf((byte) -85));   //0-MAGIC_A
    			CommandWriter.payload.add(Byte.valueOf((byte) -51));	  //1-MAGIC_B
    			CommandWriter.payload.add(Byte.valueOf((byte) 0));   //2-PAYLOAD LENGTH HI
    			CommandWriter.payload.add(Byte.valueOf((byte) 0));   //3-PAYLOAD LENGTH LO
    			// Byte 4 is 2 in this request, while the load and set requests use 1.
    			CommandWriter.payload.add(Byte.valueOf((byte) 2));   //4-MID
    			// Fields are written through CommandWriter helpers in this order: 253, 1, 2, 14,
    			// 15 and 248, followed by 249 and the end byte.
    			CommandWriter.writeShortCommand(253);
    			CommandWriter.writeIntArrayCommand(1, reseed, 1);
    			CommandWriter.writeWideStringCommand(2, account);
    			CommandWriter.writeWideStringCommand(14, resParameters[0]);
    	    	CommandWriter.writeWideStringCommand(15, resParameters[1]);
    			CommandWriter.writeIntArrayCommand(248, allFuncByte, allFuncByte.length);			

    			// The nested list carries one raw zero byte under type 116 and is sent as the body
    			// of TLV 249.
    			appendTlv(116, new byte[] { 0 }, false);       
    		    int arrayListArg[] = ByteListConverter.arrayListToIntArray(arrayList);
                int arrayListLen = ByteListConverter.arrayListToIntArray(arrayList).length;
    			CommandWriter.writeIntArrayCommand(249, arrayListArg, arrayListLen);

    			// -2 closes the payload, as in the other two requests.
    			CommandWriter.payload.add(Byte.valueOf((byte) -2));			  // END
    			// The length field counts the payload after the 4 leading bytes and is stored
    			// big-endian: a 300-byte payload gives 296, written as 1 in byte 2 and 40 in byte
    			// 3.
    			int totalLength = CommandWriter.payload.size();
    			CommandWriter.payload.set(2, (byte) ((totalLength-4) >> 8)); 
    			CommandWriter.payload.set(3, (byte) ((totalLength-4) & 0xff)); 
    			byte[] pkt = CommandWriter.toByteArray();
    			String.format("info pkt Len =%d", new Object[] {totalLength});				
	
    			// Request and reply use one socket bound to an ephemeral port, with the request
    			// sent to port 6037 on the local host.
    			InetAddress inetaddress = InetAddress.getLocalHost();
    			DatagramPacket datagrampacket = new DatagramPacket(pkt, totalLength, inetaddress, 6037);
    			datagramsocket.send(datagrampacket);
    			// The receive buffer holds MAX_PACKET_SIZE bytes and resp is the whole buffer, not
    			// trimmed to the datagram length; bytes past the datagram stay zero because Java
    			// zero-fills new arrays.
    			byte[] received = new byte[MAX_PACKET_SIZE];
    			DatagramPacket fromServerDp = new DatagramPacket(received, received.length);
    			datagramsocket.receive(fromServerDp);
    			resp = received;
			}
			catch (UnknownHostException uhe)
            {
                String.format("UnknownHostException, uhe = %s", new Object[] {uhe.toString()});
            }
			catch (SocketException se)
            {
                String.format("SocketException = %s", new Object[] {se.toString()});
            }
			catch (InterruptedIOException iioe)
            {
            }
			catch (IOException ie)
            {
                String.format("IOException, ie = %s", new Object[] {ie.toString()});
            } finally {
			    if (datagramsocket != null)
			        datagramsocket.close();
            }
            // resp stays null after any caught exception, which onPostExecute reports as status
            // -1; the finally block closes the socket on every path.
            return resp;
		}
	}

	/**
	 * Sends the recording mode and the full-card option taken from the views; on success it
	 * finishes the Activity, otherwise it shows an error whose OK also finishes it.
	 */
	public class SetSdCardTask extends AsyncTask<String, Void, byte []>
	{
        public boolean cancelled = false;
        public final LoadingDialog progressDialog;
        public SetSdCardTask()
		{	
            progressDialog = LoadingDialog.newInstance(OtherSettingsscheduleSD.this);
		}

        @Override
        public void onPostExecute(byte[] resp)
        {
            // Same guard as FormatSdCardTask: nothing happens after the user has backed out of the
            // progress dialog.
            if (!cancelled && progressDialog.isShowing())
             {
                 progressDialog.dismiss();
                 int finalStatus = 0;
                 if(null == resp)
                 {
                     finalStatus = -1;
                 }
                 else
                 {
                     // Same status rules as FormatSdCardTask, plus -3 when the message type byte
                     // is not 119.
                     byte responseCode = 1;
                     byte modelId = 0;
                     finalStatus = 1;
                     do
                     {
                         if(resp[0] != -85 || resp[1] != -51)
                         {
                             String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", new Object[] {
                                     Byte.valueOf(resp[0]), Byte.valueOf(resp[1])
                                 });
                             finalStatus = -1;
                             break;
                         }
                         if(1 != resp[4])
                         {
                             String.format("message format version %d incorrect", new Object[] {
                                     Byte.valueOf(resp[4])
                                 });
                             finalStatus = -2;
                             break;
                         }
                         // The reply type in byte 5 must be 119, answering the type 118 set
                         // request built below.
                         if(119 != resp[5])
                         {
                             String.format("message type %d isn't GSS_MSG_SET_SDCARD_ALL_INFO_REP(%d)", new Object[] {
                                     Byte.valueOf(resp[5]), Integer.valueOf(119)
                                 });
                             finalStatus = -3;
                             break;
                         }
                         int totalLength = ((resp[2] & 0xFF) << 8) + (resp[3] & 0xFF);
                         int tlvEnd = Math.min(totalLength, resp.length - 2);
                         for(int i = 6; i < tlvEnd; i += (resp[i + 1] & 0xff) + 2)
                         {
                             switch(resp[i])
                             {
                                 default:
                                     String.format("unknown variable 0x%x", new Object[] {
                                             Byte.valueOf(resp[i])
                                         });
                                     break;

                                 case 1:
                                     break;

                                 case 40:
                                     modelId = resp[i + 2];
                                     break;

                                 case 9:
                                     responseCode = resp[i + 2];
                                     break;

                                 case 10:
                                     finalStatus = resp[i + 2];
                                     break;

                             }
                         }
                         
                         if(responseCode == 0)
                         {
                             String.format("Play success! modelID = %d", new Object[] {
                                     Byte.valueOf(modelId)
                                 });
                             finalStatus = 0;
                         } else
                         {
                             String.format("responseCode = %d, failedReason = %d", new Object[] {
                                     Byte.valueOf(responseCode), Integer.valueOf(finalStatus)
                                 });
                         }
                    } while(false);
                 }
                 
                 // Success closes the screen at once, with no confirmation shown.
                 if (finalStatus == 0)
                 {
                     finish();
                     return;
                 }
                 // Status 5 selects get_settings_failed; anything else, including -1, -2 and -3,
                 // selects settings_updated_failed.
                 int errId;
                 if (finalStatus == 5)
                     errId = R.string.get_settings_failed;
                 else
                     errId = R.string.settings_updated_failed;
                 String.format("Faield reason = %d. errId = %d", new Object[] { Integer.valueOf(finalStatus), Integer.valueOf(errId)});
                 DialogBuilder.OnPositiveClickListener onOk = (dialog, which) -> finish();
                 DialogBuilder rl = new DialogBuilder(OtherSettingsscheduleSD.this);
                 rl.setMessage(errId);
                 if (rl.builder != null)
                     rl.builder.setCancelable(false);
                 rl.setPositiveButton(R.string.ok, onOk);
                 rl.hideCancelButton();
                 rl.setTitle(R.string.error);
                 rl.create();
                 try {
                     rl.show();
                 } catch (Exception e) {
                 }
             }
         }

        @Override
        public void onPreExecute()
        {
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnKeyListener(new android.content.DialogInterface.OnKeyListener()
            {
                public boolean onKey(DialogInterface dialoginterface, int keyCode, KeyEvent keyevent)
                {
                    if (keyCode != 4 || keyevent.getRepeatCount() != 0)
                        return false;
                    else
                    {
                        cancelled = true;
                        dialoginterface.dismiss();
                        finish();
                        return true;
                    }
                }
                
            });
            progressDialog.show();
        }

        @Override
        public byte[] doInBackground(String... params)
        {
            byte pkt[] = null;
            byte resp[] = null;
            String account = params[0];
            DatagramSocket datagramsocket = null;
            try
            {
                // Reads the views so that sdInfo holds the values sent below as TLV 149 and 150.
                readScheduleFromViews();
                datagramsocket = new DatagramSocket();
                datagramsocket.setSoTimeout(20 * 1000);

                String.format("ossscd,record:%s,fullop:%s,record:%d", new Object[] { Integer.valueOf(sdInfo.sd_recording), Integer.valueOf(sdInfo.sd_full_option),
                        Integer.valueOf(sdInfo.sd_recording)});
                
                CommandWriter.payload = new ArrayList<>();
                CommandWriter.payload.add(Byte.valueOf((byte) -85));   //0-MAGIC_A
                CommandWriter.payload.add(Byte.valueOf((byte) -51));   //1-MAGIC_B
                CommandWriter.payload.add(Byte.valueOf((byte) 0));   //2-PAYLOAD LENGTH HI
                CommandWriter.payload.add(Byte.valueOf((byte) 0));   //3-PAYLOAD LENGTH LO
                // Byte 4 is 1 and byte 5 is message type 118, which the reply check expects to be
                // answered with 119.
                CommandWriter.payload.add(Byte.valueOf((byte) 1));   //4-MID
                
                CommandWriter.payload.add(Byte.valueOf((byte) 118));  //5-message type
        
                CommandWriter.payload.add(Byte.valueOf((byte) 1));  //6-8: fixed TLV (type 1, length 1, value 1)
                CommandWriter.payload.add(Byte.valueOf((byte) 1));
                CommandWriter.payload.add(Byte.valueOf((byte) 1));
                // This request uses the plain string writer, while FormatSdCardTask uses the wide
                // string variant for the same three types.
                CommandWriter.writeStringCommand(2, account);
                CommandWriter.writeStringCommand(14, resParameters[0]);
                CommandWriter.writeStringCommand(15, resParameters[1]);
                // 149 carries sd_recording (0 off, 1 scheduled, 2 always, as initViews reads it)
                // and 150 carries sd_full_option (1 overwrite oldest, 0 stop).
                CommandWriter.writeIntCommand(149, sdInfo.sd_recording);
                CommandWriter.writeIntCommand(150, sdInfo.sd_full_option);
                CommandWriter.writeIntCommand(149, sdInfo.sd_recording);
                CommandWriter.payload.add(Byte.valueOf((byte) -2));
                // Only byte 3 is set, to the low 8 bits of the size minus 4, so byte 2 keeps the 0
                // written in the header; a 60-byte payload gives 56.
                int totalLength = CommandWriter.payload.size();
                int recLen = totalLength - 4;
                CommandWriter.payload.set(3, (byte) recLen);  
                pkt = CommandWriter.toByteArray();
                String.format("info pkt Len =%d", new Object[] {totalLength});
             
                // Same local endpoint and receive handling as FormatSdCardTask, with the full
                // 1514-byte buffer returned as the reply.
                InetAddress inetaddress = InetAddress.getLocalHost();
                DatagramPacket datagrampacket = new DatagramPacket(pkt, totalLength, inetaddress, 6037);
                datagramsocket.send(datagrampacket);
                byte[] received = new byte[MAX_PACKET_SIZE];
                DatagramPacket fromServerDp = new DatagramPacket(received, received.length);
                datagramsocket.receive(fromServerDp);
                resp = received;
            }
                catch (UnknownHostException uhe)
                {
                    String.format("UnknownHostException, uhe = %s", new Object[] {uhe.toString()});
                }
                catch (SocketException se)
                {
                    String.format("SocketException = %s", new Object[] { se.toString()});
                }
                catch (InterruptedIOException iioe)
                {
                }
                catch (IOException ie)
                {
                    String.format("IOException, ie = %s", new Object[] {ie.toString()});
                } finally
                {
                    if (datagramsocket != null)
                    datagramsocket.close();
                }
            return resp;
        }
	}

	/**
	 * Started from onCreate: copies the camera credentials into resParameters, sends message type
	 * 116 and, when the reply comes back, parses it into sdInfo and builds the screen.
	 */
	public class LoadGetSdCardTask extends AsyncTask<String, Void, byte []>
	{
        public final LoadingDialog progressDialog;
        public boolean cancelled = false;

        @Override
        public byte[] doInBackground(String... params)
        {
            // The only writer of resParameters, and it runs on the background thread; the set and
            // format tasks read these values later.
            resParameters[0] = camera.save_account;
            resParameters[1] = camera.save_password;
            String account = params[0];
            byte[] resp = null;
            DatagramSocket datagramsocket;
            datagramsocket = null;
            try
            {
                datagramsocket = new DatagramSocket();
                // Shorter 10-second timeout than the set and format requests; a timeout again
                // leaves resp null.
                datagramsocket.setSoTimeout(10 * 1000); /* Timeout 10 seconds */
    
                CommandWriter.payload = new ArrayList<>();
                CommandWriter.payload.add(Byte.valueOf((byte) -85));   //0-MAGIC_A
                CommandWriter.payload.add(Byte.valueOf((byte) -51));     //1-MAGIC_B
                CommandWriter.payload.add(Byte.valueOf((byte) 0));   //2-PAYLOAD LENGTH HI
                CommandWriter.payload.add(Byte.valueOf((byte) 0));   //3-PAYLOAD LENGTH LO
                CommandWriter.payload.add(Byte.valueOf((byte) 1));   //4-MID
                
                CommandWriter.payload.add(Byte.valueOf((byte) 116));  //5-message type
                
                CommandWriter.payload.add(Byte.valueOf((byte) 1));  //6-8: fixed TLV (type 1, length 1, value 1)
                CommandWriter.payload.add(Byte.valueOf((byte) 1));
                CommandWriter.payload.add(Byte.valueOf((byte) 1));
                CommandWriter.writeStringCommand(2, account);
                CommandWriter.writeStringCommand(14, resParameters[0]);
                CommandWriter.writeStringCommand(15, resParameters[1]);
                // Types 149 through 153 are sent with value 0 each.
                CommandWriter.writeIntCommand(149, 0);
                CommandWriter.writeIntCommand(150, 0);
                CommandWriter.writeIntCommand(151, 0);
                CommandWriter.writeIntCommand(152, 0);
                CommandWriter.writeIntCommand(153, 0);
                CommandWriter.payload.add(Byte.valueOf((byte) -2));
                int totalLength = CommandWriter.payload.size();  /* SIZE */
                // As in SetSdCardTask, only the low length byte is written; byte 2 keeps its 0.
                CommandWriter.payload.set(3, (byte) (totalLength - 4));
                byte[] pkt = CommandWriter.toByteArray();
 
                String.format("info pkt Len =%d", new Object[] {totalLength});
                
                InetAddress inetaddress = InetAddress.getLocalHost();
                DatagramPacket datagrampacket = new DatagramPacket(pkt, totalLength, inetaddress, 6037);
                datagramsocket.send(datagrampacket);
                byte[] received = new byte[MAX_PACKET_SIZE];
                DatagramPacket fromServerDp = new DatagramPacket(received, received.length);
                datagramsocket.receive(fromServerDp);
                resp = received;
            }
            catch (UnknownHostException uhe)
            {
                String.format("UnknownHostException, uhe = %s", new Object[] {uhe.toString()});
            }
            catch (SocketException se)
            {
                String.format("SocketException = %s", new Object[] { se.toString()});
            }
            catch (InterruptedIOException iioe)
            {
            }
            catch (IOException ie)
            {
                String.format("IOException, ie = %s", new Object[] {ie.toString()});
            } finally
            {
                if (datagramsocket != null)
                datagramsocket.close();
            } 
            return resp;            
        }

        @Override
        public void onPostExecute(byte[] resp)
        {
            byte failedReason;
            byte modelId;
            byte responseCode;
            // Does nothing once the user has backed out or the dialog has already gone.
            if(cancelled || !progressDialog.isShowing()) 
                return;
            progressDialog.dismiss();
            // With no reply the screen is never built: an error dialog is shown, this method
            // returns early, and OK finishes the Activity.
            if(resp == null)
            {
                DialogBuilder.OnPositiveClickListener onOk = (dialog, which) -> finish();
                DialogBuilder rl = new DialogBuilder(OtherSettingsscheduleSD.this);
                rl.setMessage(R.string.get_settings_failed);
                if (rl.builder != null)
                    rl.builder.setCancelable(false);
                rl.setPositiveButton(R.string.ok, onOk);
                rl.hideCancelButton();
                rl.setTitle(R.string.error);
                rl.create();
                try {
                    rl.show();
                } catch (Exception e) {
                }

                return;
            }
            // Defaults mean failure: failedReason 1 and responseCode 1 stay unless TLV records
            // change them.
            failedReason = 1;
            modelId = 0;
            responseCode = 1;
            // An if/else chain replaces the do/while used by the other tasks; the first failing
            // header check sets -1, -2 or -3.
            if(resp[0] != -85 || resp[1] != -51)
            {
                String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", new Object[] {
                        Byte.valueOf(resp[0]), Byte.valueOf(resp[1])
                    });
                failedReason = -1;
            } else
            if(1 != resp[4])
            {
                String.format("message format version %d incorrect", new Object[] {
                        Byte.valueOf(resp[4])
                    });
                failedReason = -2;
            } else
            if(117 != resp[5]) /* msg type GSS_MSG_GET_SDCARD_ALL_INFO_REP*/
            {
                String.format("message type %d isn't GSS_MSG_GET_SDCARD_ALL_INFO_REP(%d)", new Object[] {
                        Byte.valueOf(resp[5]), Integer.valueOf(117)
                    });
                failedReason = -3;
            } else
            {
                int totalLength = ((resp[2] & 0xff) << 8) + (resp[3] & 0xff);
                int tlvEnd = Math.min(totalLength, resp.length - 2);
                for(int i = 6; i < tlvEnd; i += (resp[i + 1] & 0xff) + 2)
                {
                    // There is no default case; types other than 9, 10 and 40 are stepped over by
                    // their length byte.
                    switch(resp[i])
                    {
                    case 40:
                        modelId = resp[i+2];
                        break;
                        
                    case 9:
                        responseCode = resp[i+2];
                        break;
                        
                    case 10:
                        failedReason = resp[i+2];
                        break;
                    }
                    
                }

                if(responseCode == 0)
                {
                    String.format("Play success! modelID = %d", new Object[] {
                            Byte.valueOf(modelId)
                        });
                    failedReason = 0;
                } else
                {
                    String.format("responseCode = %d, failedReason = %d", new Object[] {
                            Byte.valueOf(responseCode), Byte.valueOf(failedReason)
                        });
                }
            } 
            // Reason 4 selects settings_updated_failed, 5 selects get_settings_failed, any other
            // non-zero value getsettings_get_Other_settings_failed.
            if(failedReason != 0)
            {
                int errId;
                if (failedReason == 4)
                    errId = R.string.settings_updated_failed;
                else if (failedReason == 5)
                    errId = R.string.get_settings_failed;
                else
                    errId = R.string.getsettings_get_Other_settings_failed;

                String.format("Faield reason = %d. errId = %d", new Object[] { Byte.valueOf(failedReason), errId});
                // OK finishes the Activity, and cancel is disabled as in the other error dialogs.
                DialogBuilder.OnPositiveClickListener onOk = (dialog, which) -> finish();

                DialogBuilder rl = new DialogBuilder(OtherSettingsscheduleSD.this);
                rl.setMessage(errId);
                if (rl.builder != null)
                    rl.builder.setCancelable(false);
                rl.setPositiveButton(R.string.ok, onOk);
                rl.hideCancelButton();
                rl.setTitle(R.string.error);
                rl.create();
                try {
                    rl.show();
                } catch (Exception e) {
                }
            }
            // Parses the reply into a fresh ScheduleSdInfo, which becomes both recInfo and sdInfo
            // before initViews fills the screen from it.
            recInfo = new ScheduleSdInfo();
            recInfo.Parse(resp);
            sdInfo = recInfo;
            initViews();
            // Raised only after initViews, so the setChecked calls made while filling the views do
            // not reveal the update button.
            mJustCreated = true;
        }

        @Override
        public void onPreExecute()
        {
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnKeyListener(new android.content.DialogInterface.OnKeyListener()
            {
                public boolean onKey(DialogInterface dialoginterface, int keyCode, KeyEvent keyevent)
                {
                    // Same back-key handling as the other tasks, written with the named constant.
                    if(keyCode == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
                    {
                        cancelled = true;
                        dialoginterface.dismiss();
                        finish();
                        return true;
                    }
                    return false;
                }
            });
            progressDialog.show();
        }

        public LoadGetSdCardTask()
        {
            progressDialog = LoadingDialog.newInstance(OtherSettingsscheduleSD.this);
        	cancelled = false;
        }
	}

	/**
	 * Receive buffer size used by each of the three tasks.
	 */
	static final int MAX_PACKET_SIZE = 1514;
	
    /**
     * Looks up the views, attaches listeners and fills them from sdInfo; if sdInfo is null it
     * finishes the Activity instead. Runs after each successful load and can run again.
     */
    public void initViews()
    { 
        final ToggleButton enableRecording;
        final RadioButton enableRecording1;
        final RadioButton alwaysRecording1;
        final RadioButton circularRecordRadioButton;
        final RadioButton stopRecordRadioButton;
        final RelativeLayout layoutForReset;
        final TextView statusSDValueText;
        final TextView recordingSDCardText;
        final TextView capacitySizeText;
        final TextView usedSizeText;
        final TextView availableSizeText;
        ScrollView scrollView = (ScrollView)findViewById(R.id.scrollView1);
        enableRecording = (ToggleButton)findViewById(R.id.recordingTB);
        statusSDValueText = (TextView)findViewById(R.id.sd_status);
        statusSDValueText.setSelected(true);
        recordingSDCardText = (TextView)findViewById(R.id.sd_recording_tx);
        recordingSDCardText.setSelected(true);
        capacitySizeText = (TextView)findViewById(R.id.sd_capacity);
        capacitySizeText.setSelected(true);
        usedSizeText = (TextView)findViewById(R.id.sd_used);
        usedSizeText.setSelected(true);
        availableSizeText = (TextView)findViewById(R.id.sd_available);
        enableRecording1 = (RadioButton)findViewById(R.id.sd_scheduel_recording);
        enableRecording1.setSelected(true);
        alwaysRecording1 = (RadioButton)findViewById(R.id.sd_recording);
        alwaysRecording1.setSelected(true);
        circularRecordRadioButton = (RadioButton)findViewById(R.id.other_schedule_circular_record_radioButton);
        circularRecordRadioButton.setSelected(true);
        stopRecordRadioButton = (RadioButton)findViewById(R.id.other_schedule_stop_record_radioButton);
        stopRecordRadioButton.setSelected(true);
        layoutForReset = (RelativeLayout)findViewById(R.id.control_setting_layout);
        RadioButton enableRecording2 = (RadioButton)findViewById(R.id.schedule_recording1);
        enableRecording2.setSelected(true);
        RadioButton alwaysRecording2 = (RadioButton)findViewById(R.id.always_recording1);
        alwaysRecording2.setSelected(true);
        // Format button: a Yes/No prompt guards the format request.
        formatSdCard = (Button) findViewById(R.id.format_sdcard);
        formatSdCard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {   
                /* Ask for confirmation before formatting the SD card */
                DialogBuilder.OnPositiveClickListener dcl = (dialog, which) -> {
                    // Yes shows formatgDlg and starts FormatSdCardTask with the camera id; No does
                    // nothing.
                    formatgDlg.show();
                    FormatSdCardTask task = new FormatSdCardTask();
                    task.execute(new String[] {camera.camId});
                };

                DialogBuilder.OnNegativeClickListener ncl = (dialog, which) -> {
                };

                DialogBuilder rl = new DialogBuilder(OtherSettingsscheduleSD.this);
                rl.setMessage(R.string.sdcard_format_req);
                rl.setPositiveButton(R.string.yes, dcl);
                rl.setNegativeButton(R.string.no, ncl);
                rl.setCancelable(false);
                rl.create();
                rl.show();
            }
        });
       // Checked-change listeners fire on both user and programmatic changes, which is why each
       // one checks mJustCreated before revealing updateButton.
       enableRecording1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
       {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (mJustCreated)
                    updateButton.setVisibility(Button.VISIBLE);
            }
        });
        alwaysRecording1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (mJustCreated)
                    updateButton.setVisibility(Button.VISIBLE);
            }
        });
        circularRecordRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (mJustCreated)
                    updateButton.setVisibility(Button.VISIBLE);
            }
        });
        stopRecordRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (mJustCreated)
                    updateButton.setVisibility(Button.VISIBLE);
            }
        });
        enableRecording2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (mJustCreated)
                    updateButton.setVisibility(Button.VISIBLE);
            }
        });
        alwaysRecording2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (mJustCreated)
                    updateButton.setVisibility(Button.VISIBLE);
            }

        });
       
        otherScheduleSdRecordText = (TextView) findViewById(R.id.other_shcedule_sd_record);
        otherScheduleSdRecordText.setSelected(true);
        sdRecordText = (TextView) findViewById(R.id.sd_record);
        sdRecordText.setSelected(true);
        spaceFullText = (TextView) findViewById(R.id.other_scheudle_when_space_full);
        spaceFullText.setSelected(true);
        sdCardStatusText = (TextView) findViewById(R.id.other_schedule_sd_card_status);
        sdCardStatusText.setSelected(true);
        statusText = (TextView) findViewById(R.id.status_txt);
        statusText.setSelected(true);
        recordingText = (TextView) findViewById(R.id.recording_txt);
        recordingText.setSelected(true);
        capacityText = (TextView) findViewById(R.id.capacity_txt);
        capacityText.setSelected(true);
        usedText = (TextView) findViewById(R.id.used_txt);
        usedText.setSelected(true);
        // Local lookup of the same sd_record view as the field above; the z-wave branches below
        // set its label.
        final TextView sdRecordText = (TextView) findViewById(R.id.sd_record);

        // A visible updateButton means unsaved edits: Yes runs SetSdCardTask, which finishes on
        // success, and No finishes without saving.
        Button back = (Button) findViewById(R.id.other_settings_back);
        back.setSelected(true);
        back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v)
            {
                if (updateButton.getVisibility() == View.VISIBLE)
                {
                    DialogBuilder.OnPositiveClickListener onclicklistener = (dialog, which) -> {
                        if(camera != null)
                        {
                            SetSdCardTask task = new SetSdCardTask();
                            task.execute(new String[] {camera.camId});
                        }
                    };
                    DialogBuilder.OnNegativeClickListener onclicklistener1 = (dialog, which) -> finish();

                    DialogBuilder rl = new DialogBuilder(OtherSettingsscheduleSD.this);
                    rl.setMessage(R.string.do_you_want_save);
                    rl.setPositiveButton(R.string.yes, onclicklistener);
                    rl.setNegativeButton(R.string.no, onclicklistener1);
                    rl.setCancelable(false);
                    rl.create();
                    rl.show();
                }
                else
                    finish();
            }
        });
        // Hidden on every initViews call, and assigned before the setChecked calls below, so any
        // listener they fire finds a non-null button.
        updateButton = (Button) findViewById(R.id.sd_card_update_button);
        updateButton.setSelected(true);
        updateButton.setVisibility(View.INVISIBLE);
        updateButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v)
            {
                if (camera != null)
                {
                    SetSdCardTask setSdCardTask = new SetSdCardTask();
                    setSdCardTask.execute(new String[] {camera.camId});
                }
            }
        });
        // Attached as a click listener, so it runs only on user taps and not on the setChecked
        // calls made while filling the views.
        View.OnClickListener enableRecordListener = new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                if (mJustCreated)
                    updateButton.setVisibility(Button.VISIBLE);
                if (enableRecording.isChecked())
                {
                    // Non-z-wave and switched on: both mode radios are shown, the scheduled one is
                    // checked if recording was off, and the method returns leaving them visible.
                    if (1 != camera.support_zwave)
                    {
                        enableRecording1.setVisibility(RadioButton.VISIBLE);
                        alwaysRecording1.setVisibility(RadioButton.VISIBLE);
                        if (sdInfo.sd_recording == 0)
                            enableRecording1.setChecked(true);
                        return;
                    }
                    // For z-wave cameras layoutForReset is hidden in both states, and control
                    // falls through to hide the mode radios.
                    layoutForReset.setVisibility(RelativeLayout.GONE);
                }
                else if (1 == camera.support_zwave)
                    layoutForReset.setVisibility(RelativeLayout.GONE);
                enableRecording1.setVisibility(RadioButton.GONE);
                alwaysRecording1.setVisibility(RadioButton.GONE);
            }
        };
        enableRecording.setOnClickListener(enableRecordListener);
        if (sdInfo != null)
        {
            // Mapping by support_zwave. Z-wave shows only the toggle: 1 and 0 leave it unchecked,
            // 2 checks it. Otherwise 1 checks toggle and scheduled radio, 2 checks toggle and
            // always radio, 0 unchecks the toggle. readScheduleFromViews reverses this, so a
            // z-wave camera at 0 is read back as 1.
            switch (sdInfo.sd_recording)
            {
                case 1: // scheduled recording
                    if (1 == camera.support_zwave)
                    {
                        enableRecording.setChecked(false);
                        layoutForReset.setVisibility(RelativeLayout.GONE);
                        sdRecordText
                        .setText(getResources().getString(R.string.schedule_alway_record));
                    }
                    else
                    {
                        enableRecording.setChecked(true);
                        enableRecording1.setChecked(true);
                        enableRecording1.setVisibility(RadioButton.VISIBLE);
                        alwaysRecording1.setVisibility(RadioButton.VISIBLE);
                        
                    }
                    break;
                case 2: // always recording
                    enableRecording.setChecked(true);
                    if (1 == camera.support_zwave)
                    {
                        sdRecordText
                        .setText(getResources().getString(R.string.schedule_alway_record));
                        layoutForReset.setVisibility(RelativeLayout.GONE);
                    }
                    else
                    {
                        alwaysRecording1.setChecked(true);
                        enableRecording1.setVisibility(RadioButton.VISIBLE);
                        alwaysRecording1.setVisibility(RadioButton.VISIBLE);
                        
                    }
                    break;
                case 0: // recording off
                    if (1 == camera.support_zwave)
                    {
                        layoutForReset.setVisibility(RelativeLayout.GONE);
                        sdRecordText
                        .setText(getResources().getString(R.string.schedule_alway_record));
                    }
                    enableRecording.setChecked(false);
                    break;
            }
            
            // 1 checks the overwrite-oldest radio and 0 the stop radio; any other value changes
            // neither.
            switch (sdInfo.sd_full_option)
            {
                case 1: // overwrite oldest recordings
                    circularRecordRadioButton.setChecked(true);
                    break;
                case 0: // stop recording
                    stopRecordRadioButton.setChecked(true);
                    break;
            }
            // Status 0 shows removed, 1 shows inserted and not recording with the format button, 2
            // depends on the available size; other values leave the texts unchanged.
            switch (sdInfo.sd_status)
            {
                case 0:
                    statusSDValueText.setText(R.string.schedule_sd_card_removed);
                    recordingSDCardText.setText(R.string.not_recording);
                    break;
                case 1:
                    statusSDValueText.setText(R.string.schedule_sd_card_inserted);
                    recordingSDCardText.setText(R.string.not_recording);
                    formatSdCard.setVisibility(Button.VISIBLE);
                    break;
                case 2:
                    // Status 2 with zero available space is shown the same as a removed card.
                    if (sdInfo.sd_size_avaialble == 0)
                    {
                        statusSDValueText.setText(R.string.schedule_sd_card_removed);
                        recordingSDCardText.setText(R.string.not_recording);
                    }
                    else
                    {
                        statusSDValueText.setText(R.string.schedule_sd_card_inserted);
                        formatSdCard.setVisibility(Button.VISIBLE);
                        // A non-zero recording mode selects schedule_disable_record, zero selects
                        // schedule_sd_card_not_recording.
                        recordingSDCardText.setText((sdInfo.sd_recording != 0) ? R.string.schedule_disable_record
                                : R.string.schedule_sd_card_not_recording);
                    }
                    break;
            }

            // Used space is capacity minus available, in MB: capacity 30000 and available 12000
            // show "18000MB".
            usedSizeText.setText(String.valueOf(sdInfo.sd_capacity - sdInfo.sd_size_avaialble) + "MB");
            capacitySizeText.setText(String.valueOf(sdInfo.sd_capacity) + "MB");
            availableSizeText.setText(String.valueOf(sdInfo.sd_size_avaialble + "MB"));
        
            // Hide the format button unless the camera reports SD card format support
            byte[] tmp_function_bits = camera.function_bits;
            // Runs after the status switch, so it overrides the VISIBLE set there: the format
            // button stays only when bit 2 of function_bits[3] is set and the helper finds the
            // bits present.
            if (FunctionBitsUtil.isNullOrEmpty(tmp_function_bits) || !ByteUtils.toBitSet(tmp_function_bits[3]).get(2))
            { 
                formatSdCard.setVisibility(View.GONE); 
            }
            // The scroll view is revealed only after every value is filled in.
            scrollView.setVisibility(ScrollView.VISIBLE);
            return;
        } 
        // Reached only when sdInfo is null; nothing is shown and the screen closes.
        finish();
    }
    
    /**
     * Maps the view states back to codes. Toggle on: 1 when the camera is not z-wave and the
     * scheduled radio is checked, else 2. Toggle off: 0 for non-z-wave, 1 for z-wave. The full
     * option is 1 when the overwrite radio is checked, else 0.
     */
    public void readScheduleFromViews()
    {
        ToggleButton enableRecording = (ToggleButton) findViewById(R.id.recordingTB);
        RadioButton enableRecording1 = (RadioButton) findViewById(R.id.sd_scheduel_recording);
        RadioButton circularRecord1 = (RadioButton)findViewById(R.id.other_schedule_circular_record_radioButton);
        RadioButton alwaysRecording1 = (RadioButton) findViewById(R.id.schedule_recording1);

        if (enableRecording.isChecked())
        { 
            if (1 != camera.support_zwave && enableRecording1.isChecked())
                recInfo.sd_recording = 1;    
            else
                recInfo.sd_recording = 2;
        }
        else
        {
            if (1 != camera.support_zwave)
                recInfo.sd_recording = 0;
            else
                recInfo.sd_recording = 1;
        }
        // sdInfo now refers to recInfo itself, so the task building the packet reads these values
        // from either field.
        sdInfo = recInfo;

        if (circularRecord1.isChecked())
            recInfo.sd_full_option = 1;
        else
            recInfo.sd_full_option = 0;
        sdInfo = recInfo;
    }

    /**
     * Dismisses progDlg only if it exists and is showing, discarding NullPointerException,
     * IllegalArgumentException and WindowManager.BadTokenException so a dialog call cannot crash
     * the Activity.
     */
    public final void dismissLoadingDialog()
    {
        try {
            if (progDlg != null && progDlg.isShowing()) 
                progDlg.dismiss(); 
        } catch (NullPointerException e) {
            e.toString();
        } catch (IllegalArgumentException e) {
            e.toString();
        } catch (WindowManager.BadTokenException e) {
            e.toString();
        }
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        if (updateButton != null && updateButton.getVisibility() == View.VISIBLE)
        { 
            DialogBuilder.OnPositiveClickListener onclicklistener = (dialog, which) -> {
                if(camera != null)
                {
                    SetSdCardTask task = new SetSdCardTask();
                    task.execute(new String[] {camera.camId});
                }
            };
            DialogBuilder.OnNegativeClickListener onclicklistener1 = (dialog, which) -> finish();

            DialogBuilder rl = new DialogBuilder(this);
            rl.setMessage(R.string.do_you_want_save);
            rl.setPositiveButton(R.string.yes, onclicklistener);
            rl.setNegativeButton(R.string.no, onclicklistener1);
            // The prompt is shown with cancel disabled, so the user must answer
            // Yes or No.
            LogUtils.setDialogCancelable(rl, false);
        }
        else
        {
            // Without pending edits the default back handling runs and finish is also called.
            super.onBackPressed();
            finish();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);      
        bundle = getIntent().getExtras();
        if (bundle != null)
            camera = (CameraData) bundle.getSerializable("CameraData");
        else
        {
            finish();
            return;
        }
        setContentView(R.layout.other_settings_schedule_sd_card);
        Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup viewGroup = (ViewGroup)findViewById(R.id.relayout);
        
        // Applies the loaded typeface to the views under the relayout group.
        share.setFont(viewGroup, FontLoader.loadTypeface(getAssets()));
        // progDlg is created before any path that could show it.
        progDlg = LoadingDialog.newInstance(OtherSettingsscheduleSD.this);
        if (camera != null)
        {  
            int sleepDelta = camera.support_zwave;
            // The load request starts only when CameraData was present; formatgDlg is created
            // right after and is needed only when the user confirms a format.
            LoadGetSdCardTask loadGetSdCardTask = new LoadGetSdCardTask();
            loadGetSdCardTask.execute(new String[] {camera.camId});
            formatgDlg = LoadingDialog.newInstance(OtherSettingsscheduleSD.this);
        }
        else
        {
            finish();
            return;
        }

    }

    /**
     * Picks the message for a failure code (5 get_settings_failed, 4 settings_updated_failed,
     * otherwise the generic one) and shows an error whose OK finishes the Activity.
     */
    public final void showFailureDialog(int what)
    {
        int errId = R.string.getsettings_get_Other_settings_failed;
        switch (what)
        {
            case 5:
                    errId = R.string.get_settings_failed;
                    break; 
            // Last case, so no break is needed.
            case 4:
                    errId = R.string.settings_updated_failed; 
        }
        
        String.format("Faield reason = %d. errId = %d", new Object[] {Integer.valueOf(what), Integer.valueOf(errId)});

        DialogBuilder.OnPositiveClickListener onclicklistener = (dialog, which) -> finish();

        DialogBuilder rl = new DialogBuilder(OtherSettingsscheduleSD.this);
        rl.setMessage(errId);
        if (rl.builder != null)
            rl.builder.setCancelable(false);
        rl.setPositiveButton(R.string.ok, onclicklistener);
        rl.hideCancelButton();
        rl.setTitle(R.string.error);
        rl.create();
        try {
            rl.show();
        } catch (Exception e) {
        }
    }

    /**
     * Shows progDlg once, skipping it if already showing, and swallows the same three exceptions
     * as dismissLoadingDialog.
     */
    public final void showLoadingDialog()
    {
        try {
            if (progDlg != null )
            {
                if (!progDlg.isShowing())
                    progDlg.show();   
            }
        } catch (NullPointerException e) {
            e.toString();
        } catch (IllegalArgumentException e) {
            e.toString();
        } catch (WindowManager.BadTokenException e) {
            e.toString();
        }
    }
}
