package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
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

import unnamed.ByteUtils;
import unnamed.CameraData;
import unnamed.CommandWriter;
import unnamed.DeviceUtils;
import unnamed.FunctionBitsUtil;
import unnamed.LoadingDialog;
import unnamed.LogUtils;
import unnamed.ZwaveShareData;

public class ZwaveLogMask extends Activity
{
	public LoadingDialog progressDialog;
	public ZwaveShareData fontHelper;
	public Bundle extras;
	public CameraData cameraData;
	/**
	 * Each toggle stands for one bit of logMask: system 0x01, record 0x02, playback 0x04, events
	 * 0x08, device 0x10, room 0x20, scene 0x40.
	 */
	public ToggleButton playbackToggle, recordToggle, systemToggle, eventsToggle, deviceToggle, sceneToggle, roomToggle;
	public Button okButton;
	/**
	 * Reassigned by each task's doInBackground, so it holds the socket of whichever task ran last.
	 */
	public DatagramSocket socket;
	/*
	 * if mask is loaded, it means the toggle button listener is available
	 */
	public boolean maskLoaded;
	
	public ZwaveLogMask()
	{
		super();
		// Shared helper used in onCreate to apply the typeface to every view under the root
		// layout.
		fontHelper = ZwaveShareData.instance();
		socket = null;
		maskLoaded = false;
	}
	
	/**
	 * Sent as element 1 with a count of 1 in both the load and save requests.
	 */
	public int[] channelFlags = new int[] {0, 0};
	/**
	 * Sent as element 0xf8 when loading; its length of 5 is also the count used for defaultParams
	 * when saving.
	 */
	public int[] zeroParams = new int[]{0, 0, 0, 0, 0};
	public int[] defaultParams = new int[]{1, 0, 0, 0, 0};
	
	/**
	 * Filled from the reply by the load task, rebuilt from the toggles by OK, then sent by the
	 * save task and returned to the caller.
	 */
	public int logMask = 0;
	/**
	 * Setting toggles during the load happens before maskLoaded turns true, so those programmatic
	 * changes don't reveal OK; only later user changes do.
	 */
	public class ToggleChangeListener implements CompoundButton.OnCheckedChangeListener
	{
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
        		boolean isChecked)
        {
        	if(maskLoaded)
        	{
        		okButton.setVisibility(View.VISIBLE);
        	}	
        }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The launching intent must carry a serializable CameraData under "CameraData"; camId,
		// credentials, model_id and function_bits are all read from it.
		extras = getIntent().getExtras();
        cameraData = (CameraData) extras.getSerializable("CameraData");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.log_mask_menu);
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
				
		ViewGroup relayout = (ViewGroup) findViewById(R.id.relayout);
		fontHelper.setFont(relayout, 
				DeviceUtils.loadTypeface(getAssets()));
		// Not cancelable, so the user can't use the screen until the load task dismisses the
		// dialog.
		progressDialog = LoadingDialog.create(this);
		progressDialog.setCancelable(false);
		try
		{
			if(!progressDialog.isShowing())
				progressDialog.show();
		}
		catch(WindowManager.BadTokenException e)
		{
			e.toString();
		}
		catch(IllegalArgumentException e)
		{
			e.toString();
		}
		catch(NullPointerException e)
		{
			e.toString();
		}
		
		systemToggle = (ToggleButton) findViewById(R.id.log_system_btn);
		recordToggle = (ToggleButton) findViewById(R.id.log_record_btn);
		playbackToggle = (ToggleButton) findViewById(R.id.log_playpack_btn);
		eventsToggle = (ToggleButton) findViewById(R.id.log_events_btn);
		deviceToggle = (ToggleButton) findViewById(R.id.log_device_btn);
		roomToggle = (ToggleButton) findViewById(R.id.log_room_btn);
		sceneToggle = (ToggleButton) findViewById(R.id.log_scene_btn);
		
		systemToggle.setOnCheckedChangeListener(new ToggleChangeListener());
		recordToggle.setOnCheckedChangeListener(new ToggleChangeListener());
		playbackToggle.setOnCheckedChangeListener(new ToggleChangeListener());
		eventsToggle.setOnCheckedChangeListener(new ToggleChangeListener());
		deviceToggle.setOnCheckedChangeListener(new ToggleChangeListener());
		roomToggle.setOnCheckedChangeListener(new ToggleChangeListener());
		sceneToggle.setOnCheckedChangeListener(new ToggleChangeListener());

		TextView tv = (TextView)findViewById(R.id.log_events_tv);
		if(FunctionBitsUtil.hasFunctionBits(cameraData.function_bits))
		{
			int model_id = cameraData.model_id;
		}
			
		RelativeLayout log_playpack  = (RelativeLayout)findViewById(R.id.log_playpack);
		RelativeLayout columnRecord  = (RelativeLayout)findViewById(R.id.columnRecord);
		
		// Model types B and C get no playback or record rows; their toggles still exist and still
		// feed bits 0x04 and 0x02 into the mask.
		if(FunctionBitsUtil.isModelTypeC(cameraData.model_id)
			||FunctionBitsUtil.isModelTypeB(cameraData.model_id))
		{
			log_playpack.setVisibility(View.GONE);
			columnRecord.setVisibility(View.GONE);
		}
		okButton = (Button) findViewById(R.id.updata_ok);
		// Stays hidden until a toggle changes after the mask has loaded, so its visibility doubles
		// as an unsaved-changes flag.
		okButton.setVisibility(View.INVISIBLE);
		okButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				// Bit 0x80 is always set and each checked toggle adds its own bit; the bits don't
				// overlap, so adding equals OR. Example: system and events checked gives 0x80 + 1
				// + 8 = 0x89.
				logMask = 0x80;
		        
		        if(systemToggle.isChecked())
		        {
		        	logMask++;
		        }
		        
		        if(recordToggle.isChecked())
		        {
		        	logMask += 2;
		        }
		        
		        if(playbackToggle.isChecked())
		        {
		        	logMask += 4;
		        }
		        
		        if(eventsToggle.isChecked())
		        {
		        	logMask += 8;
		        }
		        
		        if(deviceToggle.isChecked())
		        {
		        	logMask += 0x10;
		        }
		        
		        if(roomToggle.isChecked())
		        {
		        	logMask += 0x20;
		        }

		        if(sceneToggle.isChecked())
		        {
		        	logMask += 0x40;
		        }
		        
		        // The camera id becomes uri[0] in doInBackground.
		        SaveLogMaskTask sTask = new SaveLogMaskTask();
				sTask.execute(cameraData.camId);
			}
			
		});
		
		Button cancelButton = (Button) findViewById(R.id.cancel_bt);
		cancelButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// A visible OK means the user changed something, so they are asked whether to save
				// before leaving.
				if(okButton.getVisibility() == View.VISIBLE)
				{
					new AlertDialogiOSLike(ZwaveLogMask.this)
							.setMessage(R.string.do_you_want_save)
							.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
								@Override public void onClick(DialogInterface dialog, int which) {
									// Runs the same path as tapping OK, so the activity closes
									// only if the save reply succeeds.
									okButton.performClick();
								}
							})
							.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
								@Override public void onClick(DialogInterface dialog, int which) {
									finish();
								}
							})
							.setCancelable(false)
							.create().show();
				}
				else
				{
					finish();
				}
			}
			
		});
		
		// When bit 0x08 of function_bits[1] is clear, the device, room and scene rows are hidden.
		if (8 != (cameraData.function_bits[1] & 8))
		{
			RelativeLayout log_device_relativeLayout = (RelativeLayout)findViewById(R.id.log_device_relativeLayout);
			RelativeLayout log_room_relativeLayout = (RelativeLayout)findViewById(R.id.log_room_relativeLayout);
			RelativeLayout log_scene_relativeLayout = (RelativeLayout)findViewById(R.id.log_scene_relativeLayout);
			
			log_device_relativeLayout.setVisibility(View.GONE);
			log_room_relativeLayout.setVisibility(View.GONE);
			log_scene_relativeLayout.setVisibility(View.GONE);
		}
		
		// Started last so every toggle and listener exists before the reply tries to set them.
		LoadLogMaskTask mTask  = new LoadLogMaskTask();
		mTask.execute(cameraData.camId);
	}	
	
	@Override
	public void onDestroy()	
	{
		super.onDestroy();
	}
	
	// save log mask
	public class SaveLogMaskTask extends AsyncTask<String, Void, byte[]>
	{
		@Override
		protected byte[] doInBackground(String... uri) 
		{
			// Used only as the two zero placeholder bytes at positions 2 and 3, which are
			// overwritten with the length once the packet is built.
			Byte resultCode = 0;
            String camId = uri[0];
		
			try
			{
				socket = new DatagramSocket();
				
				// A reply later than 43 seconds makes receive throw SocketTimeoutException, an
				// InterruptedIOException, so the task returns null.
				socket.setSoTimeout(43000);
				// CommandWriter.payload is static; replacing it here starts this request from an
				// empty list.
				CommandWriter.payload = new ArrayList<Byte>();
				CommandWriter.payload.add((byte) 0xab);
				CommandWriter.payload.add((byte) 0xcd);
				CommandWriter.payload.add(resultCode);
				CommandWriter.payload.add(resultCode);
				// Header is 0xAB 0xCD, two length bytes, then 2; the reply is checked for the same
				// 0xAB 0xCD start.
				CommandWriter.payload.add((byte) 2);
		       
				CommandWriter.writeShortCommand(0xFD);
				CommandWriter.writeIntArrayCommand(1, channelFlags, 1);
				CommandWriter.writeWideStringCommand(2, camId);
				// The stored account and password travel in the request as elements 14 and 15.
				CommandWriter.writeWideStringCommand(14, cameraData.save_account);
				CommandWriter.writeWideStringCommand(15, cameraData.save_password);
				// The save request sends defaultParams, whose first value is 1, where the load
				// request sends all zeros; the count comes from zeroParams.length, which is also
				// 5.
				CommandWriter.writeIntArrayCommand(0xf8, defaultParams, zeroParams.length);
				
				// log settings; the last byte carries the log mask
				int[] logParams = new int[] {0, 0x6C, 0, 4, 0xFF, 0xFF, 0xFF, logMask};
				CommandWriter.writeIntArrayCommand(0xf9, logParams, logParams.length);
				// The byte 0xfe closes the element list and must come last, before the length is
				// measured.
				CommandWriter.payload.add((byte) 0xfe);
		       
				int byteCount = CommandWriter.payload.size();		       
				// The length excludes the four-byte prefix of magic and length. Example: a
				// 120-byte payload gives bodyLen 116, so byte 2 becomes 0x00 and byte 3 becomes
				// 0x74.
				int bodyLen = byteCount - 4;
				CommandWriter.payload.set(2, (byte) (bodyLen >> 8));		       
				CommandWriter.payload.set(3, (byte) (bodyLen & 0xFF));		       
				byte[] packet = CommandWriter.toByteArray();
				InetAddress serverAddr;
				
				try 
				{
					// The service is expected on the same device at UDP port 6037.
					serverAddr = InetAddress.getByName("127.0.0.1");
					DatagramPacket datagramPacket = new DatagramPacket(
						packet, byteCount, 
						serverAddr, 6037);
		            
					socket.send(datagramPacket);
		            
		            /* receiving part */
					byte[] data = new byte[1024*1024];				
					// A 1 MiB buffer takes one reply datagram; bytes past the received length stay
					// zero.
					DatagramPacket rcvPkt = new DatagramPacket(data, data.length);
					socket.setReceiveBufferSize(1024*1024);
					socket.receive(rcvPkt);
		            
					// The whole buffer is returned and onPostExecute relies on the header's length
					// field instead of the datagram length.
					return data;
				}
				catch(UnknownHostException uhe)
				{
					String err = "UnknownHostException, uhe = " + uhe.toString();
				}
				catch (InterruptedIOException iioe)
				{
					return null;
				}
				catch(IOException ie)
				{
					String err = "IOException, ie = " + ie.toString();
				}
	        }
	        catch (SocketException se) 
	        {
				LogUtils.appendSocketException(se, 
					LogUtils.newBuilderFrom("SocketException = "));
	        }
			
			// Reached after UnknownHostException, a non-timeout IOException or a SocketException
			// from creating or configuring the socket.
			return null;
		}
		
		@Override
		protected void onPostExecute(byte[] data)
		{
			// No reply: the dialog is dismissed and the screen stays open with OK still shown, so
			// the user can tap it again.
			if(data == null)
			{
				if(progressDialog == null)
				{
					return;
				}
				try
				{
					if(!progressDialog.isShowing())
					{
						return;
					}
					progressDialog.dismiss();
				}
				catch(IllegalArgumentException e)
				{
					e.toString();
				}
				catch(NullPointerException e)
				{
					e.toString();
				}
				catch(WindowManager.BadTokenException e)
				{
					e.toString();
				}
				return;
			}
			
			// overall result: 0 on success, negative on a malformed reply, else the failure reason
			byte status = 0;
			// Both start at 1, so a reply without a 0x09 element, and without a nonzero 0x66
			// element, counts as failed.
			Byte resultCode = 1;
			Byte failedReason = 1;
			Byte modelID = 0;
			int returnCode = 0;
			
			// magic id is 0xabcd
			if ((byte) 0xAB == data[0] && (byte) 0xCD == data[1])
			{
				// read packet command type
				int msgType = 0;
				
				// message format version 1
				if (1 == data[6])
				{
					// Byte 5 is the message type and byte 6 the format version; both are checked
					// before any element is read.
					msgType = ByteUtils.toUnsigned(data[5]);
					
					// message type is 0xfe
					if (0xFE == msgType)
					{
						int cmdIdx = 0;
												
						// The big-endian element area length from bytes 2 and 3; the element walk
						// below stops when the index reaches it.
						int len = (((ByteUtils.toUnsigned(data[2])) << 8) + ByteUtils.toUnsigned(data[3]));
						for(int i = 0; i < 200; i++)
						{
							String.format("data [%d] = 0x%x", i, data[i]);
						}
						
						// Each element starts with a tag byte at cmdIdx; the next start comes from
						// LogUtils.sumCodedByte given the byte after the tag, 2 and the current
						// index.
						for (cmdIdx = 6; cmdIdx < len; cmdIdx=LogUtils.sumCodedByte(data[cmdIdx + 1], 2, cmdIdx))
			                        {
			                        	switch (data[cmdIdx])
			                        	{
					                        	// read back command
						                        case 0x66:
				                                            // Big-endian 16-bit value from the two bytes after
				                                            // the tag and its following byte.
				                                            returnCode = (ByteUtils.toUnsigned(data[cmdIdx+2]) << 8) +
						                        ByteUtils.toUnsigned(data[cmdIdx+3]);
						                        break;
					                        // response status
						                        case 0x09:
				                                            resultCode = data[cmdIdx + 2];
						                        break;
						               
						                // detailed failure reason
						                        case 0x0A:
				                                            // get the failure reason
						                        failedReason = data[cmdIdx + 2];
						                        break;
			                        	}			                        
			                        }
			                    
						// A nonzero 0x66 value forces success whatever the 0x09 and 0x0A elements
						// said.
						if (returnCode != 0)
			                        {
			                        	resultCode = 0;
			                        	failedReason = 0;
			                        }
					
				                if (resultCode == 0)
				                {
				                		String.format("Play success! modelID = %d", modelID);
				                }
						else
				                {
				                		String.format("responseCode = %d, failedReason = %d", 
				                    			resultCode, failedReason);
				                		// A failure with a 0x0A reason of 0 leaves status at 0 and
				                		// is treated as success.
				                		status = failedReason;
				                }
				           }
					else
					{
						String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", data[5], 0xFE);
						status = -3;
					}
			            }
				else
				{
					String.format("message format version %d incorrect", data[6]);
					status = -2;
				}
			        }
			        else
			        {
		                String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x",
		                    data[0], data[1]);
		                status = -1;
				}
				
				// Success ends the screen; any other status leaves it open after dismissing the
				// dialog.
				if(status == 0)
				{
					try
					{
						if(progressDialog != null && 
								progressDialog.isShowing())
						{
							progressDialog.dismiss();
						}
					}
					catch(IllegalArgumentException e)
					{
						e.toString();
					}
					catch(NullPointerException e)
					{
						e.toString();
					}
					catch(WindowManager.BadTokenException e)
					{
						e.toString();
					}
					Intent intent = new Intent();
					// The caller receives the mask that was sent, including the 0x80 bit.
					intent.putExtra("maskValue", logMask);
					setResult(RESULT_OK, intent);
					ZwaveLogMask.this.finish();
				}
				else
				{					
					
					if(progressDialog == null)
					{
						return;
					}
					try
					{
						if(!progressDialog.isShowing())
						{
							return;
						}
						progressDialog.dismiss();
					}
					catch(IllegalArgumentException e)
					{
						e.toString();
					}
					catch(NullPointerException e)
					{
						e.toString();
					}
					catch(WindowManager.BadTokenException e)
					{
						e.toString();
					}
				}
		}
	}
	
	// load log mask
	public class LoadLogMaskTask extends AsyncTask<String, Void, byte[]>
	{
		@Override
		protected byte[] doInBackground(String... uri) 
		{
			Byte resultCode = 0;
            String camId = uri[0];
		
			try
			{
				socket = new DatagramSocket();
				
				socket.setSoTimeout(43000);
				CommandWriter.payload = new ArrayList<Byte>();
				CommandWriter.payload.add((byte) 0xab);
				CommandWriter.payload.add((byte) 0xcd);
				CommandWriter.payload.add(resultCode);
				CommandWriter.payload.add(resultCode);
				CommandWriter.payload.add((byte) 2);
		       
				CommandWriter.writeShortCommand(0xFD);
				CommandWriter.writeIntArrayCommand(1, channelFlags, 1);
				CommandWriter.writeWideStringCommand(2, camId);
				CommandWriter.writeWideStringCommand(14, cameraData.save_account);
				CommandWriter.writeWideStringCommand(15, cameraData.save_password);
				CommandWriter.writeIntArrayCommand(0xf8, zeroParams, zeroParams.length);
				int[] logParams = new int[] {0, 0x6C, 0, 0};
				CommandWriter.writeIntArrayCommand(0xf9, logParams, logParams.length);
				CommandWriter.payload.add((byte) 0xfe);
		       
				int byteCount = CommandWriter.payload.size();		       
				int bodyLen = byteCount - 4;
				CommandWriter.payload.set(2, (byte) (bodyLen >> 8));		       
				CommandWriter.payload.set(3, (byte) (bodyLen & 0xFF));		       
				byte[] packet = CommandWriter.toByteArray();
				InetAddress serverAddr;
				
				try 
				{
					serverAddr = InetAddress.getByName("127.0.0.1");
					DatagramPacket datagramPacket = new DatagramPacket(
						packet, byteCount, 
						serverAddr, 6037);
		            
					socket.send(datagramPacket);
		            
		            /* receiving part */
					byte[] data = new byte[1024*1024];				
					DatagramPacket rcvPkt = new DatagramPacket(data, data.length);
					socket.setReceiveBufferSize(1024*1024);
					socket.receive(rcvPkt);
		            
					return data;
				}
				catch(UnknownHostException uhe)
				{
					String err = "UnknownHostException, uhe = " + uhe.toString();
				}
				catch (InterruptedIOException iioe)
				{
					return null;
				}
				catch(IOException ie)
				{
					String err = "IOException, ie = " + ie.toString();
				}
	        }
	        catch (SocketException se) 
	        {
				LogUtils.appendSocketException(se, 
					LogUtils.newBuilderFrom("SocketException = "));
	        }
			
			return null;
		}
		
		@Override
		protected void onPostExecute(byte[] data)
		{
			if(data == null)
			{
				// The failure alert is shown before the dialog is dismissed; its OK button closes
				// the screen.
				showLoadFailed();
				if(progressDialog == null)
				{
					return;
				}
				try
				{
					if(!progressDialog.isShowing())
					{
						return;
					}
					progressDialog.dismiss();
				}
				catch(IllegalArgumentException e)
				{
					e.toString();
				}
				catch(NullPointerException e)
				{
					e.toString();
				}
				catch(WindowManager.BadTokenException e)
				{
					e.toString();
				}
				return;
			}
			
			// overall result: 0 on success, negative on a malformed reply, else the failure reason
			byte status = 0;
			Byte resultCode = 1;
			Byte failedReason = 1;
			Byte modelID = 0;
			int returnCode = 0;
			
			// magic id is 0xabcd
			if ((byte) 0xAB == data[0] && (byte) 0xCD == data[1])
			{
				// read packet command type
				int msgType = 0;
				
				// message format version 1
				if (1 == data[6])
				{
					// Reply validation matches the save task: magic, version 1, type 0xFE, then
					// the same element walk and status rules.
					msgType = ByteUtils.toUnsigned(data[5]);
					
					// message type is 0xfe
					if (0xFE == msgType)
					{
						int cmdIdx = 0;
												
						int len = (((ByteUtils.toUnsigned(data[2])) << 8) + ByteUtils.toUnsigned(data[3]));
						for(int i = 0; i < 200; i++)
						{
							String.format("data [%d] = 0x%x", i, data[i]);
						}
						
						for (cmdIdx = 6; cmdIdx < len; cmdIdx=LogUtils.sumCodedByte(data[cmdIdx + 1], 2, cmdIdx))
			                        {
			                        	switch (data[cmdIdx])
			                        	{
					                        	// read back command
						                        case 0x66:
				                                            returnCode = (ByteUtils.toUnsigned(data[cmdIdx+2]) << 8) +
						                        ByteUtils.toUnsigned(data[cmdIdx+3]);
						                        break;
					                        // response status
						                        case 0x09:
				                                            resultCode = data[cmdIdx + 2];
						                        break;
						               
						                // detailed failure reason
						                        case 0x0A:
				                                            // get the failure reason
						                        failedReason = data[cmdIdx + 2];
						                        break;
			                        	}			                        
			                        }
			                    
						if (returnCode != 0)
			                        {
			                        	resultCode = 0;
			                        	failedReason = 0;
			                        }
					
				                if (resultCode == 0)
				                {
				                		String.format("Play success! modelID = %d", modelID);
				                }
						else
				                {
				                		String.format("responseCode = %d, failedReason = %d", 
				                    			resultCode, failedReason);
				                		status = failedReason;
				                }
				           }
					else
					{
						String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", data[5], 0xFE);
						status = -3;
					}
			            }
				else
				{
					String.format("message format version %d incorrect", data[6]);
					status = -2;
				}
			        }
			        else
			        {
		                String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x",
		                    data[0], data[1]);
		                status = -1;
				}
				
				if(status == 0)
				{
					// the mask byte sits 6 bytes after the 0x6C element
					int beginOfElements = -1;
					// Takes the first 0x6C byte at index 6 or later, anywhere up to the end of the
					// 1 MiB buffer, and reads the mask six bytes past it.
					for(int i = 6; i < data.length; i++)
					{
						if(0x6C == ByteUtils.toUnsigned(data[i]))
						{
							beginOfElements = i + 0x06;
							break;
						}
					}
					
					// Without a 0x6C match the toggles stay as the layout set them and maskLoaded
					// stays false, so OK never appears and changes can't be saved.
					if(-1 != beginOfElements)
					{
						logMask = ByteUtils.toUnsigned(data[beginOfElements]);
						
						LogUtils.newBuilderFrom("Mask value = ").append(logMask).toString();
						// Only checked states are set; a clear bit leaves the layout's initial
						// state, and bit 0x80 is ignored here.
						if(1 == (logMask & 1))
						{
							ZwaveLogMask.this.systemToggle.setChecked(true);
						}
						
						if(2 == (logMask & 2))
						{
							ZwaveLogMask.this.recordToggle.setChecked(true);
						}
						
						if(4 == (logMask & 4))
						{
							ZwaveLogMask.this.playbackToggle.setChecked(true);
						}
						
						if(8 == (logMask & 8))
						{
							ZwaveLogMask.this.eventsToggle.setChecked(true);
						}
						
						if(0x10 == (logMask & 0x10))
						{
							ZwaveLogMask.this.deviceToggle.setChecked(true);
						}
						
						if(0x20 == (logMask & 0x20))
						{
							ZwaveLogMask.this.roomToggle.setChecked(true);
						}	
						
						if(0x40 == (logMask & 0x40))
						{
							ZwaveLogMask.this.sceneToggle.setChecked(true);
						}	
						// Set after all setChecked calls so the listeners ignored the loaded
						// values.
						maskLoaded = true;
					}
					
					if(progressDialog == null)
					{
						return;
					}
					try
					{
						if(!progressDialog.isShowing())
						{
							return;
						}
						progressDialog.dismiss();
					}
					catch(IllegalArgumentException e)
					{
						e.toString();
					}
					catch(NullPointerException e)
					{
						e.toString();
					}
					catch(WindowManager.BadTokenException e)
					{
						e.toString();
					}
				}
				else
				{					
					// A failed status still dismisses the dialog first, then shows the alert.
					if (null != progressDialog)
					{
						try
						{
							if (progressDialog.isShowing())
								progressDialog.dismiss();
						}
						catch(IllegalArgumentException e)
						{
							e.toString();
						}
						catch(NullPointerException e)
						{
							e.toString();
						}
						catch(WindowManager.BadTokenException e)
						{
							e.toString();
						}
					}
					
					showLoadFailed();
			}
		}

		// popup an alert that the mask could not be read; OK closes the screen
		private void showLoadFailed()
		{
			// Called from both load failure paths; the alert can't be cancelled, so its OK button
			// is the only way to close it, and that also closes the activity.
			new AlertDialogiOSLike(ZwaveLogMask.this)
					.setMessage(R.string.get_settings_failed)
					.setPositiveButton(
							R.string.ok,
							(dialog, which) -> ZwaveLogMask.this.finish())
					.setCancelable(false)
					.create().show();
		}
	}
}
