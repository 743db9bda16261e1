/*
 * Lets the user pick a colour and sends it, as Z-Wave-style command bytes, over UDP to a local
 * service, along with an initial command sent when the screen opens. onCreate reads the camera,
 * node and command-status objects from the intent extras and calls sendCommand. sendCommand picks
 * one of four int templates by type, patches it and stores it in the shared commandPayload field.
 * It then starts the sendCommand AsyncTask, which frames that field with the camera id and saved
 * credentials into CommandWriter's static byte list. The task sends the frame to port 6037 on the
 * loopback address and waits for one reply datagram.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.prolink2u.mLiveView.R;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import unnamed.CameraData;
import unnamed.CommandWriter;
import unnamed.FontLoader;
import unnamed.ZWaveNode;
import unnamed.ZwaveShareData;

public class ColorPickerActivity extends Activity {
	
	/**
	 * Supplies camId to each send and the saved account and password that the background task
	 * copies into credentials.
	 */
	public CameraData cameraData ;
	public ZWaveNode zwaveInfo;
    
	public ColorPicker colorPicker;
	public Button   sendButton;
	/**
	 * The template chosen by the latest sendCommand call; the background task reads this field
	 * when it runs, not when it is started.
	 */
	public int[] commandPayload;
	public int nodeId;
	
	
	public int[] zeroPair = { 0, 0 };
    /**
     * Sent whole under tag 0xF8; every recognised type in sendCommand sets its first element to 1.
     */
    public int[] zeroFive = { 0, 0, 0, 0, 0 };
    /**
     * Refilled from cameraData at the start of every background run, then written under tags 0x0E
     * and 0x0F.
     */
    public String[] credentials  = new String[2] ;
    
    public ZWaveNode.CmdStatus cmdStatus = null;
	
    public ZwaveShareData fontManager = ZwaveShareData.instance(); 
    
	/**
	 * Builds the command for the given type and starts a background send; for example, type 4 with
	 * node 7 and colour (255,128,0) sets index 4 to 7, index 10 to 255, index 12 to 128 and index
	 * 14 to 0. An unrecognised type leaves commandPayload and zeroFive as they were but still
	 * starts the task.
	 */
	public void sendCommand(int type, int node, int commandClass, int red, int green, int blue){
		
		// The templates are local arrays rebuilt on every call, so values patched into one call's
		// array never carry over to the next.
		int[] switchMulitLevelCmd =  
			{ 0x00, 0xCA, 0x00, 0x05, 
					0x06,   
					0x03, 
					0x26, 
					0x01, 0x63};
		
		int[] switchMulitLevelCmdGet =  
			{ 
				0x00, 0xCA, 0x00, 0x05, 
				0x06,   
				0x03, 
				0x26, 
				0x01, 0x00};
		
		// indices 10, 12 and 14 receive the red, green and blue values
		int[] SWITCH_COLOR_SET_CMD =
			{ 0x00, 0xCA, 0x00, 
						 0x0F,  
					     0x0E,
							0x0D , 
						    0x33,
										0x05,

										0x0A, 0x02, 0x35, 0x03, 0x0F, 0x04, 0x35,

										  	 0x00, 0x00, 0x01, 0x01 };

		 int[] switchMulitLevelCmdControl =  
				{
					0x00, 0xCA, 0x00, 0x05, 0x0E,   
						0x03, 
						0x26, 
						0x07, 
						0x01 };
		
		switch(type){
			case 12:
				commandPayload = switchMulitLevelCmdGet;
				zeroFive[0] = 1;
				commandPayload[4] = node;
				// Only the type 12 template also takes the command class, at index 6.
				commandPayload[6] = commandClass;				
				break;
			case 4:
				commandPayload = SWITCH_COLOR_SET_CMD;
				zeroFive[0] = 1;
				commandPayload[4] = node;
				commandPayload[10] = red;
				commandPayload[12] =  green;
				commandPayload[14] =  blue		;
				break;
			case 11:
				commandPayload = switchMulitLevelCmd;
				zeroFive[0] = 1;
				commandPayload[4] = node;				
				break;
			case 3:
				commandPayload = switchMulitLevelCmdControl;
				zeroFive[0] = 1;
				commandPayload[4] = node;
				break;
			default:
				break;
		}
		
		// The network work runs off the UI thread; only the camera id is passed, and everything
		// else is read from fields.
		new sendCommand().execute(cameraData.camId);
		
	}
	
	   @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.act_picker);
	      
	        Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf"); 
	        
	        ViewGroup viewGroup = (ViewGroup)findViewById(R.id.relayout);
	        fontManager.setFont(viewGroup, FontLoader.loadTypeface(getAssets()));
	        
	        // The intent must carry CmdStatus, CameraData and ZwaveAllInfoData extras; all three
	        // are dereferenced before onCreate returns.
	        Bundle extras = this.getIntent().getExtras();
	        cmdStatus = (ZWaveNode.CmdStatus)extras.getSerializable("CmdStatus");
	        cameraData = (CameraData)extras.getSerializable("CameraData");
	        zwaveInfo = (ZWaveNode)extras.getSerializable("ZwaveAllInfoData");	
	        nodeId = zwaveInfo.node_id;
	        
	        
	        colorPicker = (ColorPicker) findViewById(R.id.colorPicker);
	        // Type 11 sends the fixed template with only the node id patched; the colour arguments
	        // are ignored.
	        sendCommand(11,nodeId, cmdStatus.cmd_class, 0, 0, 0);
	      
	        
	        sendButton = (Button) findViewById(R.id.button);
	        sendButton.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	// The picker returns a packed ARGB int; Color.red, green and blue each extract
	            	// a 0–255 component.
	            	int color = colorPicker.getColor();
	            	// Notify user:
	            	String rgbValue = "R: " + Color.red(color) + " G: " + Color.green(color) + " B: " + Color.blue(color);
	            	
	            	sendCommand(4,nodeId, cmdStatus.cmd_class, Color.red(color), Color.green(color), Color.blue(color));            		            	
	            	
	            	Toast.makeText(ColorPickerActivity.this, rgbValue, Toast.LENGTH_SHORT).show();
	            }
	        });
	        
	    }
	    
	    public class sendCommand extends AsyncTask<String, Void, byte[]> {

			@Override
			protected byte[] doInBackground(String... CamId) {
				
				credentials[0] = cameraData.save_account;
	            credentials[1] = cameraData.save_password;
								
				String cameraId = CamId[0];
				
				int remotePort = 6037;
				InetAddress remoteIP = null;
				
				// The writer methods append to this static list, so a fresh list is needed for
				// each frame.
				CommandWriter.payload = new ArrayList<Byte>();
				byte[] data = null;
				DatagramSocket udpSocket = null;
				
				try {
					udpSocket = new DatagramSocket();
					/* 等待5秒鐘timeout */
					udpSocket.setSoTimeout(5000);

					// Five header bytes; bytes 2 and 3 are placeholders that are overwritten with
					// the frame length once the frame is complete.
					CommandWriter.payload.add((byte) 0xAB);
					CommandWriter.payload.add((byte) 0xCD);
					CommandWriter.payload.add((byte) 0x00);
					CommandWriter.payload.add((byte) 0x00);
					CommandWriter.payload.add((byte) 0x02);

					CommandWriter.writeShortCommand(0xFD);
					
					CommandWriter.writeIntArrayCommand(0x01,
							zeroPair, 1);
					CommandWriter.writeWideStringCommand(0x02,
							cameraId);
					
					CommandWriter.writeWideStringCommand(0x0E, 
					                                     credentials[0]);
					CommandWriter.writeWideStringCommand(0x0F, 
					                                     credentials[1]);
					CommandWriter.writeIntArrayCommand(0xF8,
							zeroFive, zeroFive.length);
					CommandWriter.writeIntArrayCommand(0xF9,
							commandPayload, commandPayload.length);

					CommandWriter.payload.add((byte) 0xFE);

					// Counts every byte, including the 0xFE terminator; for example, a 60-byte
					// frame gives a length field of 56, so byte 2 is 0x00 and byte 3 is 0x38.
					int length = CommandWriter.payload.size();

					// length field excludes the 4 leading header bytes
					CommandWriter.payload.set(2, (byte) (((length - 4) >> 8) & 0xFF));
					CommandWriter.payload.set(3, (byte) ((length - 4) & 0xFF));

					data = CommandWriter.toByteArray();

					// The destination is a service on the same device.
					remoteIP = InetAddress.getByName("127.0.0.1");

					DatagramPacket outPacket = new DatagramPacket(data, length,
							remoteIP, remotePort);
					
					udpSocket.send(outPacket);
					// The reply buffer is 1 MiB, and the array returned keeps that full size; the
					// number of bytes actually received is only available from inPacket.
					data = new byte[(1024 * 1024)];

					/* packet存放資料 */
					DatagramPacket inPacket = new DatagramPacket(data,
							data.length);
					
					udpSocket.setReceiveBufferSize(1024 * 1024);
					// Blocks for up to the 5000 ms timeout set above; a timeout throws
					// SocketTimeoutException, an InterruptedIOException that is caught below, so
					// the task returns null.
					udpSocket.receive(inPacket);

					udpSocket.close();

					return data;

				} catch (SocketException e) { /* 創造socket exception */
				} catch (UnknownHostException uhe) { /* 不認識的host exception */
				} catch (InterruptedIOException iioe) { /* interrupted IO exception */
				} catch (IOException ioe) { /* IO exception */
				} finally {
					if (udpSocket != null) {
						udpSocket.close();
					}
				}

				// Reached after any caught exception, so null means that sending or receiving
				// failed.
				return null;
			}

				
			
	}
}
