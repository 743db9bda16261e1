/*
 * Drives a camera's speaker-alarm settings screen: it fetches the settings, shows them for
 * editing, and either saves them or asks the camera to test-play the alarm. onCreate starts
 * SupportedTypesTask only when no SupportModel was passed in, and that task then chains
 * LoadSettingsTask; LoadSettingsTask fills credentials and speakerSettings, calls populateViews
 * and only then sets settingsLoaded. Every task sends one UDP datagram to the local host on port
 * 6037, waits for a single reply and checks it for 0xAB 0xCD, format byte 1 and a list of tag,
 * length and value variables. Edits reveal updateButton, which marks unsaved changes; saving and
 * testing first copy the screen into triggerType and soundType through collectSettings.
 * LoadSettingsTask and SaveSettingsTask both build their requests in the static
 * CommandWriter.payload list.
 */
package com.cydenex.mCamView2;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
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

import org.apache.http.util.EncodingUtils;

import unnamed.ByteListConverter;
import unnamed.ByteUtils;
import unnamed.CameraData;
import unnamed.CommandWriter;
import unnamed.DialogBuilder;
import unnamed.ErrorDialog;
import unnamed.FinishRunnable;
import unnamed.FontLoader;
import unnamed.LoadingDialog;
import unnamed.LogUtils;
import unnamed.RecordDeleteListener;
import unnamed.RecordDialog;
import unnamed.RecordExitListener;
import unnamed.RecordOkListener;
import unnamed.SpeakerSettings;
import unnamed.SupportModel;
import unnamed.ZwaveShareData;

/**
 * Activity holding the view state and the last loaded SpeakerSettings and SupportModel; its inner
 * tasks read and write these fields directly.
 */
public class OtherSettingsscheduleSpeakerAlarm extends Activity
{

	/**
	 * Requests the current trigger type, loop count and sound type and, on a good reply, builds
	 * speakerSettings from it and fills the screen.
	 */
	public class LoadSettingsTask extends AsyncTask<String, Void, byte[]>
	{
		/**
		 * Modal progress dialog shown for the whole request; onPostExecute dismisses it only while
		 * it is still showing.
		 */
		public final LoadingDialog progressDialog = LoadingDialog.create(OtherSettingsscheduleSpeakerAlarm.this);

		/**
		 * Set when the user backs out of the progress dialog, so onPostExecute skips all UI work
		 * on the finished activity.
		 */
		public boolean cancelled = false;

		@Override
		public void onPreExecute()
		{
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
			{
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
				{
					// Only the first BACK press reacts; auto-repeat events return false and fall
					// through to default handling.
					if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
					{
						cancelled = true;
						dialog.dismiss();
						finish();
						return true;
					} else
						return false;
				}
			});
			progressDialog.show();
		}

		@Override
		public byte[] doInBackground(String... args)
		{
			// Only this task fills credentials; TestAlarmTask and SaveSettingsTask read them
			// later, so they depend on a load having run first.
			credentials[0] = cameraData.save_account;
			credentials[1] = cameraData.save_password;
			byte[] pkt = null;

			String camID = args[0];
			DatagramSocket clientSocket = null;
			try
			{
				// Only the first element of unknow1 is written, since 0x01 is given a count of 1,
				// while 0xF8 is given the full five-element length.
				int[] unknow1 = { 0, 0 };
				int[] unknow2 = { 0, 0, 0, 0, 0 };

				clientSocket = new DatagramSocket();
				clientSocket.setSoTimeout(10 * 1000);


				// Requests three setting variables; the type codes pass through
				// CommandWriter.expandToCommands before being sent under tag 0xF9.
				int[] types = { CommandWriter.toTypeCode(181)/* trigger type */, CommandWriter.toTypeCode(182)/* alarm loop*/,
						122/* sound type*/};
				types = CommandWriter.expandToCommands(types);
				// The payload list is static and shared with SaveSettingsTask, so it has to be
				// replaced before the header is written or leftover bytes would lead the packet.
				CommandWriter.payload = new ArrayList<Byte>();

				// Header
				CommandWriter.payload.add((byte) 0xAB);			// magic cookie
				CommandWriter.payload.add((byte) 0xCD);
				// Bytes 2 and 3 are zero placeholders for the body length, which is patched once
				// the packet is complete.
				CommandWriter.payload.add((byte) 0x00);
				CommandWriter.payload.add((byte) 0x00);
				CommandWriter.payload.add((byte) 0x02);			// message format version
				// Command variables
				CommandWriter.writeShortCommand(0xFD);
				CommandWriter.writeIntArrayCommand(0x01, unknow1, 1);
				CommandWriter.writeWideStringCommand(0x02, camID);	// camera ID
				CommandWriter.writeWideStringCommand(0x0E, credentials[0]); // user name
				CommandWriter.writeWideStringCommand(0x0F, credentials[1]); // password
				CommandWriter.writeIntArrayCommand(0xF8, unknow2, unknow2.length);

				CommandWriter.writeIntArrayCommand(0xF9, types, types.length);

				// Term
				CommandWriter.payload.add((byte)0xFE);   // termination char
				// len counts every byte, including the 0xFE terminator, and is also used as the
				// datagram length.
				int len = CommandWriter.payload.size();

				// Payload size
				CommandWriter.payload.set(2, (byte)((len - 4) >> 8));
				CommandWriter.payload.set(3, (byte)((len - 4) & 0xFF));

				byte[] sendData = CommandWriter.toByteArray();

				InetAddress IPAddress;
				try
				{
					// The request goes to the device's own host address rather than to the camera
					// address.
					IPAddress = InetAddress.getLocalHost();
					DatagramPacket sendPacket = new DatagramPacket(sendData , len, IPAddress, 6037/*port*/);
					clientSocket.send(sendPacket);

					// The buffer of 1514 bytes caps how much of a reply is read; any longer
					// datagram is cut off.
					byte[] recvData = new byte[1514];
					DatagramPacket recvPacket = new DatagramPacket(recvData, recvData.length);
					clientSocket.receive(recvPacket);
					clientSocket.close();
					// getData returns the whole 1514-byte buffer rather than a copy trimmed to the
					// received length, so the parser relies on the length field inside the packet.
					pkt = recvPacket.getData();

				} catch (UnknownHostException uhe)
				{
					String info = "UnknownHostException, uhe = " + uhe.toString();
				} catch (InterruptedIOException e)
				{
					return null;

				} catch (IOException ie)
				{
					String info = "IOException, ie = " + ie.toString();
				}
			} catch (SocketException se)
			{
				String info = "SocketException = " + se.toString();
			}
			finally
			{
				// Runs on every path, including the early return on timeout; the socket may
				// already have been closed after a successful receive.
				if (clientSocket!=null)
					clientSocket.close();
			}

			return pkt;
		}

		@Override
		public void onPostExecute(byte[] pkt)
		{
			// Skips everything if the user backed out or the dialog has already gone.
			if ((!cancelled) && progressDialog.isShowing())
			{
				progressDialog.dismiss();
				DialogBuilder.DialogClickListener click = (dialog1, which) -> finish();

				// A null result covers a timeout and every caught socket error; the dialog's OK
				// closes the screen.
				if (pkt == null)
				{
					DialogBuilder dialog = new DialogBuilder(OtherSettingsscheduleSpeakerAlarm.this);
					dialog.setMessage(R.string.settings_updated_failed);
					if(dialog.builder != null)
					{
						dialog.builder.setCancelable(false);
					}
					dialog.setButton(R.string.ok, click);
					dialog.hideCancelButton();
					dialog.setTitle(R.string.error);
					dialog.create();
					try
					{
						dialog.show();
					} catch(Exception e)
					{
					}
				}
				else
				{
					byte alitYunIotRsp = 0;
					String info;
					byte failedReason;

					// Validation goes magic bytes, then format byte 1; each failure sets one of
					// the negative local codes in failedReason.
					if(pkt[0] == (byte) 0xAB && pkt[1] == (byte) 0xCD)
					{
						if(1 == pkt[4])
						{
							short msgType = pkt[5];

							// pkt[2] and pkt[3] are read as unsigned bytes in this expression.
							int totalLen = (ByteUtils.toInt(pkt[2]) << 8) + ByteUtils.toInt(pkt[3]);
							// Both default to 1, so a reply without a 0x09 variable counts as a
							// failure and maps to the generic error text.
							byte responseCode = 1;
							failedReason = 1;

							// Variables start after the six header bytes (magic, length, format,
							// message type); each holds a tag at i, a length at i+1 and its value
							// from i+2, and only the first value byte is read.
							for (int i = 6; i < totalLen; )
							{
								switch(pkt[i])
								{
								case 0x09: //9:
									responseCode = pkt[i + 2];
									break;
								case 0x0A: // 10
									failedReason = pkt[i + 2];
									break;
								case 0x28: // 40
									alitYunIotRsp = pkt[i + 2];
									break;
								case 0x01: // 01
									break;
								default:
									break;
								}
								// The next index comes from LogUtils.sumCodedByte, given the
								// length byte, the two-byte tag and length header, and the current
								// index.
								i = LogUtils.sumCodedByte(pkt[i + 1], 2, i);
							}

							// Only a response code of exactly 0 counts as success, and it
							// overrides any failure reason the camera sent.
							if(0 == responseCode)
							{
								info = String.format("Play success! modelID = %d", alitYunIotRsp);
								failedReason = ERROR_OK;

							}else
							{
								info = String.format("responseCode = %d, failedReason = %d", responseCode, failedReason);
							}
						}
						else
						{
							info = String.format("message format version %d incorrect", pkt[4]);
							failedReason = ERROR_MSG_FORMAT_INCORRECT;
						}
					}
					else
					{
						info = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
						failedReason = ERROR_MAGIC_ID_INCORRECT;
					}

					// Camera reasons 4 and 5 get their own messages; every other value, including
					// the negative local codes, falls to the generic fetch failure.
					if(failedReason != ERROR_OK)
					{
						int errId;

						switch(failedReason)
						{
						case 0x04:
							errId = R.string.settings_updated_failed;
							break;
						case 0x05:
							errId = R.string.get_settings_failed;
							break;
						default:
							errId = R.string.getsettings_get_Other_settings_failed;
							break;
						}

						LogUtils.concatMixedFour("Faield reason = ", failedReason, ". errId = ", errId);
						DialogBuilder dialog = new DialogBuilder(OtherSettingsscheduleSpeakerAlarm.this);
						dialog.setMessage(errId);
						if(dialog.builder != null)
						{
							dialog.builder.setCancelable(false);
						}
						dialog.setButton(R.string.ok, click);
						dialog.hideCancelButton();
						dialog.setTitle(R.string.error);
						dialog.create();
						try
						{
							dialog.show();
						} catch(Exception e)
						{
						}
					}

					// The reply is parsed and the screen filled even after an error dialog;
					// settingsLoaded is set only after populateViews, so the setChecked calls made
					// while filling do not reveal the update button.
					speakerSettings = new SpeakerSettings();
					speakerSettings.Parse(pkt);
					populateViews();
					settingsLoaded = true;
				}
			}
		}
	}

	/**
	 * Sends the edited settings plus a test flag in a fixed-layout packet and reports whether the
	 * camera accepted it.
	 */
	public class TestAlarmTask extends AsyncTask<String, Void, byte[]>
	{
		public final LoadingDialog progressDialog = LoadingDialog.create(OtherSettingsscheduleSpeakerAlarm.this);

		public boolean cancelled = false;

		@Override
		public void onPreExecute()
		{
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
			{
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
				{
					if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
					{
						cancelled = true;
						dialog.dismiss();
						finish();
						return true;
					} else
						return false;
				}
			});
			progressDialog.show();
		}

		@Override
		public byte[] doInBackground(String... args)
		{
			// Copies the current view state into triggerType and soundType before the packet is
			// built.
			collectSettings();

			byte[] pkt = null;

			String camID = args[0];
			DatagramSocket clientSocket = null;
			try
			{
				clientSocket = new DatagramSocket();
				// Test and save wait 20 s for a reply, twice as long as the load requests.
				clientSocket.setSoTimeout(20 * 1000);

				// The ID and credentials are encoded as ASCII bytes, one byte per character.
				byte[] cameraIDByte = EncodingUtils.getAsciiBytes(camID);
				byte[] usernameByte = EncodingUtils.getAsciiBytes(credentials[0]);
				byte[] passwordByte = EncodingUtils.getAsciiBytes(credentials[1]);

				// The fixed 34 bytes are the header, the fixed variables, the two terminators, the
				// 0xB7 field and 0xFE; with a 5-byte user name and an 8-byte password pktLen is
				// 47.
				int pktLen = usernameByte.length + passwordByte.length + 34;
				byte[] sendData = new byte[pktLen];


				int offset = 0;
				sendData[offset++] = (byte)0xAB;
				sendData[offset++] = (byte)0xCD;
				sendData[offset++] = 0x00;
				// The high length byte is always 0, so the body, pktLen minus 4, must fit in one
				// byte: user name plus password at most 225 bytes.
				sendData[offset++] = (byte)(pktLen - 4);		// pkt length

				sendData[offset++] = (byte)0x01;		// version
				sendData[offset++] = (byte)0x94;		// message type
				sendData[offset++] = (byte)(1);
				sendData[offset++] = (byte)(1);

				sendData[offset++] = (byte)(1);
				sendData[offset++] = (byte)(2);

				sendData[offset++] = (byte)(10);
				// Exactly the first nine ID bytes are copied, so the camera ID must have at least
				// nine ASCII characters; any further characters are not sent.
				sendData[offset++] = cameraIDByte[0];
				sendData[offset++] = cameraIDByte[1];
				sendData[offset++] = cameraIDByte[2];
				sendData[offset++] = cameraIDByte[3];
				sendData[offset++] = cameraIDByte[4];
				sendData[offset++] = cameraIDByte[5];
				sendData[offset++] = cameraIDByte[6];
				sendData[offset++] = cameraIDByte[7];
				sendData[offset++] = cameraIDByte[8];
				sendData[offset++] = 0x00;			// camera ID


				//variable user name
				sendData[offset++] = (byte)(14);
				// The length byte counts the trailing 0x00 written after the name bytes.
				sendData[offset++] = (byte)(usernameByte.length + 1 );

				for( int i = 0; i < usernameByte.length; i++)
				{
					sendData[offset++] = usernameByte[i];
				}

				sendData[offset++] = 0x00;


				sendData[offset++] = (byte)(15);
				sendData[offset++] = (byte)(passwordByte.length + 1 );

				for(int i = 0; i < passwordByte.length; i++)
				{
					sendData[offset++] = passwordByte[i];
				}

				sendData[offset++] = 0x00;


				// Tag 0xB7 with length 4 carries testFlag, which the test button sets to 1 before
				// starting this task.
				sendData[offset++] = (byte)(0xB7);
				sendData[offset++] = 0x04;

				int testFlagIntValue = testFlag;
				byte[] byteNum = new byte[4];
				// Big-endian split, for example testFlag 1 gives 00 00 00 01 and 260 gives 00 00
				// 01 04.
				for(int ix = 3;ix > -1;--ix)
				{
					byteNum[ix] = (new Integer(testFlagIntValue & 0xff)).byteValue();
					testFlagIntValue = testFlagIntValue >> 8;
				}

				sendData[offset++] = byteNum[0];
				sendData[offset++] = byteNum[1];
				sendData[offset++] = byteNum[2];
				sendData[offset++] = byteNum[3];

				sendData[offset++] = (byte)0xFE;

				InetAddress IPAddress;
				try
				{
					IPAddress = InetAddress.getLocalHost();
					DatagramPacket sendPacket = new DatagramPacket(sendData , pktLen, IPAddress, 6037/*port*/);
					clientSocket.send(sendPacket);

					byte[] recvData = new byte[1514];
					DatagramPacket recvPacket = new DatagramPacket(recvData, recvData.length);
					clientSocket.receive(recvPacket);
					clientSocket.close();
					pkt = recvPacket.getData();

				} catch (UnknownHostException uhe)
				{
					String info = "UnknownHostException, uhe = " + uhe.toString();
				} catch (InterruptedIOException e)
				{
					return null;

				} catch (IOException ie)
				{
					String info = "IOException, ie = " + ie.toString();
				}
			} catch (SocketException se)
			{
				String info = "SocketException = " + se.toString();
			}
			finally
			{
				if (clientSocket!=null)
					clientSocket.close();
			}

			return pkt;
		}

		@Override
		public void onPostExecute(byte[] pkt)
		{
			// Only the cancelled flag guards this handler, which also runs when the reply arrives
			// after the dialog has closed.
			if(!cancelled)
			{
				byte failedReason = -1;
				String info;
				DialogBuilder dialog;

				byte alitYunIotRsp = 0;
				DialogBuilder.DialogClickListener listener;
				if(pkt == null)
				{
					listener = (dialog1, which) -> finish();
					dialog = new DialogBuilder(OtherSettingsscheduleSpeakerAlarm.this);
					dialog.setMessage(R.string.settings_updated_failed);
					if(dialog.builder != null)
					{
						dialog.builder.setCancelable(false);
					}
				}
				else
				{
					// check validation of received pkt
					if(pkt[0] == (byte) 0xAB && pkt[1] == (byte) 0xCD)
					{
						if(1 == pkt[4])
						{
							// Unlike the load parser, this one also requires message type 149 (the
							// request type 0x94 is 148).
							if(149 == ByteUtils.toInt(pkt[5]))
							{
								int totalLen = (ByteUtils.toInt(pkt[2]) << 8) + ByteUtils.toInt(pkt[3]);
								byte responseCode = 1;
								failedReason = 1;

								for (int i = 6; i < totalLen; )
								{
									switch(pkt[i])
									{
									case 0x09: //9:
										responseCode = pkt[i + 2];
										break;
									case 0x0A: // 10
										failedReason = pkt[i + 2];
										break;
									case 0x28: // 40
										alitYunIotRsp = pkt[i + 2];
										break;
									case 0x01: // 01
										break;
									default:
										info = String.format("unknown variable 0x%x", pkt[i]);
										break;
									}
									i = LogUtils.sumCodedByte(pkt[i + 1], 2, i);
								}

								if(0 == responseCode)
								{
									info = String.format("Play success! modelID = %d", alitYunIotRsp);
									failedReason = ERROR_OK;
								}else
								{
									info = String.format("responseCode = %d, failedReason = %d", responseCode, failedReason);
								}
							}
							else
							{
								info = String.format("message type %d isn't GSS_MSG_SET_SPEAKER_SETTINGS_REP(%d)", pkt[5], 149);
								failedReason = ERROR_MSG_TYPE_ERROR;
							}
						}
						else
						{
							info = String.format("message format version %d incorrect", pkt[4]);
							failedReason = ERROR_MSG_FORMAT_INCORRECT;
						}
					}
					else
					{
						info = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
						failedReason = ERROR_MAGIC_ID_INCORRECT;
					}
					// On success no dialog is shown; a FinishRunnable built with this task is
					// posted to run after 2000 ms.
					if(failedReason == ERROR_OK)
					{
						new Handler().postDelayed(new FinishRunnable(this), 2000);
						return;
					} else
					{
						int errId;
						switch(failedReason)
						{
						case 0x04:
							errId = R.string.settings_updated_failed;
							break;
						case 0x05:
							errId = R.string.get_settings_failed;
							break;
						default:
							// For this task an unmatched reason reports the video-settings failure
							// text.
							errId = R.string.setsettings_set_video_settings_failed;
						}

						LogUtils.concatMixedFour("Faield reason = ", failedReason, ". errId = ", errId);
						listener = (dialog2, which) -> finish();
						dialog = new DialogBuilder(OtherSettingsscheduleSpeakerAlarm.this);
						dialog.setMessage(errId);
						if(dialog.builder != null)
						{
							dialog.builder.setCancelable(false);
						}
					}
				}
				// Every path that reaches here has set dialog and listener, since the success
				// branch returns early; the helper gets the OK text, the listener and the error
				// title.
				LogUtils.showDialogAndCancel(dialog, R.string.ok, listener, R.string.error);
				dialog.create();
				try
				{
					dialog.show();
				} catch(Exception e)
				{
				}
			}
		}
	}


	/**
	 * Writes the edited trigger type, loop count and, where the camera supports it, the sound
	 * type, then closes the screen once the camera confirms.
	 */
	public class SaveSettingsTask extends AsyncTask<String, Void, byte[]>
	{
		public final LoadingDialog progressDialog = LoadingDialog.create(OtherSettingsscheduleSpeakerAlarm.this);

		/**
		 * Raw list of Integer values built by addField and turned into the int array sent under
		 * tag 0xF9; it is new for each task instance.
		 */
		public ArrayList fieldList = new ArrayList();

		public boolean cancelled = false;

		@Override
		public void onPreExecute()
		{
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
			{
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
				{
					if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
					{
						cancelled = true;
						dialog.dismiss();
						finish();
						return true;
					} else
						return false;
				}
			});
			progressDialog.show();
		}

		@Override
		public byte[] doInBackground(String... args)
		{
			// As in the test task, the view state is copied into fields before any bytes are
			// written.
			collectSettings();

			byte[] pkt = null;

			String camID = args[0];
			DatagramSocket clientSocket = null;
			try
			{
				clientSocket = new DatagramSocket();
				clientSocket.setSoTimeout(20 * 1000);

				// The header fields match the load request except that the first value under 0xF8
				// is 1 here and 0 there.
				int unknow1[] = { 1, 0, 0, 0, 0 };
				int unknow2[] = { 0, 0 };

				CommandWriter.payload = new ArrayList<Byte>();

				CommandWriter.payload.add((byte)0xAB);
				CommandWriter.payload.add((byte)0xCD);

				CommandWriter.payload.add((byte)0x00);		// place holder for pkt len
				CommandWriter.payload.add((byte)0x00);

				CommandWriter.payload.add((byte)0x02);		// message format version

				CommandWriter.writeShortCommand(0xFD);

				CommandWriter.writeIntArrayCommand(0x01, unknow2, 1);

				// camera id
				CommandWriter.writeWideStringCommand(0x02, camID);
				CommandWriter.writeWideStringCommand(0x0E, credentials[0]);  // user name
				CommandWriter.writeWideStringCommand(0x0F, credentials[1]); // password

				CommandWriter.writeIntArrayCommand(0xF8, unknow1, unknow1.length);

				// On Z-Wave cameras the trigger type is always sent as 4, whatever collectSettings
				// chose.
				if(1 == cameraData.support_zwave)
				{
					triggerType = 4;
				}

				// Fields go in a fixed order: trigger type, loop count, then the optional sound
				// type, each as a 4-byte big-endian value.
				addField(CommandWriter.toTypeCode(181), intToBytes(triggerType), false);
				addField(CommandWriter.toTypeCode(182), intToBytes(loopTimes), false);

				// The sound type is sent only when bit 2 of function_bits[3] is set, the same test
				// onCreate uses to hide the custom-sound controls and the record button.
				if(ByteUtils.toBits(cameraData.function_bits[3]).get(2))
					addField(122, intToBytes(soundType), false);

				// The list is converted twice, once for the data and once for its length; both
				// calls are given the same list.
				CommandWriter.writeIntArrayCommand(0xF9, ByteListConverter.convert(fieldList), ByteListConverter.convert(fieldList).length);

				CommandWriter.payload.add((byte) 0xFE);   // termination char
				int pktLen = CommandWriter.payload.size();

				// set pkt length
				int dataLen = pktLen - 4;
				// Same two-byte length as the load request: for 300 bytes in total the body is
				// 296, stored as 0x01 0x28.
				CommandWriter.payload.set(2, (byte)(dataLen >> 8));
				CommandWriter.payload.set(3, (byte)(dataLen & 0xFF));
				byte[] sendData = CommandWriter.toByteArray();

				String info = "info pkt Len =" + pktLen;

				InetAddress IPAddress;
				try
				{
					IPAddress = InetAddress.getLocalHost();
					DatagramPacket sendPacket = new DatagramPacket(sendData , pktLen, IPAddress, 6037/*port*/);
					clientSocket.send(sendPacket);

					byte[] recvData = new byte[1514];
					DatagramPacket recvPacket = new DatagramPacket(recvData, recvData.length);
					clientSocket.receive(recvPacket);
					clientSocket.close();
					pkt = recvPacket.getData();

				} catch (UnknownHostException uhe)
				{
					info = "UnknownHostException, uhe = " + uhe.toString();
				} catch (InterruptedIOException e)
				{
					return null;

				} catch (IOException ie)
				{
					info = "IOException, ie = " + ie.toString();
				}
			} catch (SocketException se)
			{
				String info = "SocketException = " + se.toString();

			}
			finally
			{
				if (clientSocket!=null)
					clientSocket.close();
			}

			return pkt;
		}

		@Override
		public void onPostExecute(byte[] pkt)
		{
			if ((!cancelled) && progressDialog.isShowing())
			{
				progressDialog.dismiss();

				byte failedReason = -1;
				String info;
				DialogBuilder dialog;

				byte alitYunIotRsp = 0;
				DialogBuilder.DialogClickListener listener;
				if(pkt == null)
				{
					listener = (dialog1, which) -> finish();
					dialog = new DialogBuilder(OtherSettingsscheduleSpeakerAlarm.this);
					dialog.setMessage(R.string.settings_updated_failed);
					if(dialog.builder != null)
					{
						dialog.builder.setCancelable(false);
					}
				}
				else
				{
					// check validation of received pkt
					if(pkt[0] == (byte) 0xAB && pkt[1] == (byte) 0xCD)
					{
						if(1 == pkt[4])
						{
							short msgType = pkt[5];

							int totalLen = (ByteUtils.toInt(pkt[2]) << 8) + ByteUtils.toInt(pkt[3]);
							byte responseCode = 1;
							failedReason = 1;

							for (int i = 6; i < totalLen; )
							{
								switch(pkt[i])
								{
								case 0x09: //9:
									responseCode = pkt[i + 2];
									break;
								case 0x0A: // 10
									failedReason = pkt[i + 2];
									break;
								case 0x28: // 40
									alitYunIotRsp = pkt[i + 2];
									break;
								case 0x01: // 01
									break;
								default:
									info = String.format("unknown variable 0x%x", pkt[i]);
									break;
								}
								i = LogUtils.sumCodedByte(pkt[i + 1], 2, i);
							}

							if(0 == responseCode)
							{
								info = String.format("Play success! modelID = %d", alitYunIotRsp);
								failedReason = ERROR_OK;

							}else
							{
								info = String.format("responseCode = %d, failedReason = %d", responseCode, failedReason);
							}
						}
						else
						{
							info = String.format("message format version %d incorrect", pkt[4]);
							failedReason = ERROR_MSG_FORMAT_INCORRECT;
						}
					}
					else
					{
						info = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
						failedReason = ERROR_MAGIC_ID_INCORRECT;
					}
					// A confirmed save closes the screen at once, without a dialog.
					if(failedReason == ERROR_OK)
					{
						finish();
						return;
					} else
					{
						int errId;
						switch(failedReason)
						{
						case 0x04:
							errId = R.string.settings_updated_failed;
							break;
						case 0x05:
							errId = R.string.get_settings_failed;
							break;
						default:
							// Any unmatched reason, including the local codes, reports the generic
							// update failure.
							errId = R.string.settings_updated_failed;
						}

						LogUtils.concatMixedFour("Faield reason = ", failedReason, ". errId = ", errId);
						listener = (dialog2, which) -> finish();
						dialog = new DialogBuilder(OtherSettingsscheduleSpeakerAlarm.this);
						dialog.setMessage(errId);
						if(dialog.builder != null)
						{
							dialog.builder.setCancelable(false);
						}
					}
				}
				LogUtils.showDialogAndCancel(dialog, R.string.ok, listener, R.string.error);
				dialog.create();
				try
				{
					dialog.show();
				} catch(Exception e)
				{
				}
			}
		}

		/**
		 * Appends one field as 0, id, 0, length, then the value bytes; string values count and
		 * append a trailing 0, and an empty value is written as length 1 followed by a single 0.
		 */
		public void addField(int fieldId, byte[] fieldValue, boolean stringType)
		{
			Integer zero = 0;
			fieldList.add(zero);
			fieldList.add(Integer.valueOf(fieldId));
			fieldList.add(zero);
			// Empty value: length 1, then the shared 0 at the end stands for the terminator.
			if(0 == fieldValue.length)
			{
				fieldList.add(Integer.valueOf(1));
			}else
			{
				// counts '\0'
				if(stringType)
					fieldList.add(Integer.valueOf(fieldValue.length + 1));
				else
					fieldList.add(Integer.valueOf(fieldValue.length));

				// Each pass hands one value byte to LogUtils.addByteAndStep, and its return value
				// becomes the next index.
				for(int j = 0; j < fieldValue.length; j = LogUtils.addByteAndStep(fieldValue[j], fieldList, j, 1))
				{
				}

				// only string values get the trailing '\0'
				if(!stringType)
					return;
			}

			fieldList.add(zero);
		}

		/**
		 * Splits src into four big-endian bytes using an arithmetic shift, so -1 becomes FF FF FF
		 * FF and 17 becomes 00 00 00 11.
		 */
		public byte[] intToBytes(int src)
		{
			byte[] byteNum = new byte[4];
			for(int ix = 3;ix > -1;--ix)
			{
				byteNum[ix] = (new Integer(src & 0xff)).byteValue();
				src = src >> 8;
			}
			return byteNum;
		}
	}



	/**
	 * Local codes stored in the byte failedReason; they are negative except ERROR_OK, while
	 * reasons from the camera come from the 0x0A variable.
	 */
	private final static int ERROR_OK = 0;
	private final static int ERROR_MAGIC_ID_INCORRECT = -1;
	private final static int ERROR_MSG_FORMAT_INCORRECT = -2;
	private final static int ERROR_MSG_TYPE_ERROR = -3;

	/**
	 * Its visibility doubles as the unsaved-changes flag: back navigation offers to save only
	 * while it is VISIBLE.
	 */
	public Button updateButton;
	public TextView alarmTriggerText, alarmLoopText;
	public Bundle extras;
	public CameraData cameraData;
	public SupportModel supportModel;
	public SpeakerSettings speakerSettings;
	public ZwaveShareData fontHelper = ZwaveShareData.instance();
	/**
	 * Index 0 is the account and index 1 the password, both copied from cameraData by
	 * LoadSettingsTask.
	 */
	public String[] credentials = new String[2];
	public Button recordButton;
	public ScrollView scrollView;
	/**
	 * Stays false until populateViews has finished, which keeps its own setChecked calls from
	 * counting as edits.
	 */
	public boolean settingsLoaded = false;
	public int scheduleMode;
	/**
	 * Starts at -1 and keeps its last value whenever collectSettings matches no branch, which
	 * happens only on Z-Wave cameras.
	 */
	public int triggerType = -1;
	public int soundType = -1;
	/**
	 * Sent only by TestAlarmTask.
	 */
	public int testFlag = 0;
	/**
	 * Remains 0 until the loop spinner reports a selection; then it holds the loop count, from 1
	 * to 10.
	 */
	public int loopTimes;
	/**
	 * Lets the first spinner callback through without revealing the update button.
	 */
	public boolean loopSpinnerTouched = false;
	/**
	 * Spinner position taken from the loaded setting, one less than the stored loop value.
	 */
	public int loopIndex;

	/**
	 * Maps the checked views to wire values; later checks override earlier ones, so schedule plus
	 * motion gives 1, and motion plus PIR gives 17 rather than 16.
	 */
	public void collectSettings()
	{
		RadioButton scheduleRadio = findViewById(R.id.scheduleRB);
		CheckBox motionCB = findViewById(R.id.motionCB);
		CheckBox pirCB = findViewById(R.id.PirCB);
		ToggleButton speakerTGBT = findViewById(R.id.speakerTGBT);

		// sound type
		RadioButton default_sound_radio = findViewById(R.id.default_sound_radio);
		// Default sound maps to 0 and any other choice to 1.
		if(default_sound_radio.isChecked())
		{
			soundType = 0;
		}else
		{
			soundType = 1;
		}
		if(scheduleRadio.isChecked())
		{
			triggerType = 4;
		}

		if(motionCB.isChecked())
		{
			triggerType = 1;
		}
		if(pirCB.isChecked())
		{
			triggerType = 16;
		}
		if(pirCB.isChecked() && motionCB.isChecked())
		{
			triggerType = 17;
		}

		// Outside Z-Wave, no trigger selected or the speaker switched off both force trigger type
		// 0, overriding the checks above.
		if(1 != cameraData.support_zwave)
		{
			if((!motionCB.isChecked()) && (!pirCB.isChecked()) && (!scheduleRadio.isChecked()))
			{
				triggerType = 0;
			}
			if(!speakerTGBT.isChecked())
			{
				triggerType = 0;
			}
		}
	}

	/**
	 * Shows the loaded settings, hides controls the camera lacks and wires the edit, save, test
	 * and back handlers; it runs only after speakerSettings has been set.
	 */
	public void populateViews()
	{
		// The scroll view was hidden in onCreate so that nothing is shown before settings arrive.
		scrollView.setVisibility(View.VISIBLE);

		RelativeLayout mail_relativeLayout = findViewById(R.id.mail_relativeLayout);
		RelativeLayout speaker_option_layout = findViewById(R.id.speaker_option_layout);
		RelativeLayout alarm_trigger_layout = findViewById(R.id.alarm_trigger_layout);


		ToggleButton speakerTGBT = findViewById(R.id.speakerTGBT);

		RadioButton scheduleRadio = findViewById(R.id.scheduleRB);
		scheduleRadio.setSelected(true);

		CheckBox motionCB = findViewById(R.id.motionCB);
		motionCB.setSelected(true);

		CheckBox pirCB = findViewById(R.id.PirCB);
		pirCB.setSelected(true);

		RadioButton default_sound_radio = findViewById(R.id.default_sound_radio);
		RadioButton custom_sound_radio = findViewById(R.id.custom_sound_radio);
		// Choosing either sound reveals the update button at once, without checking
		// settingsLoaded.
		default_sound_radio.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				updateButton.setVisibility(View.VISIBLE);
			}
		});
		custom_sound_radio.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				updateButton.setVisibility(View.VISIBLE);
			}
		});

		// A stored mode of 0 selects the default sound; any other value selects the custom sound.
		if(speakerSettings.SpeakerAlarmMode == 0)
		{
			default_sound_radio.setChecked(true);
		}
		else
		{
			custom_sound_radio.setChecked(true);
		}

		// The PIR box appears only when support_PIR is exactly 1; Z-Wave cameras then hide it
		// again along with the rest of the trigger controls.
		if(supportModel.support_PIR == 1)
		{
			pirCB.setVisibility(View.VISIBLE);
		} else
		{
			pirCB.setVisibility(View.GONE);
		}

		if(1 == cameraData.support_zwave)
		{
			scheduleRadio.setVisibility(View.GONE);
			motionCB.setVisibility(View.GONE);
			pirCB.setVisibility(View.GONE);
			alarm_trigger_layout.setVisibility(View.GONE);
		}
		alarmTriggerText = findViewById(R.id.alarm_trigger_txt);
		alarmTriggerText.setSelected(true);

		alarmLoopText = findViewById(R.id.alarm_loop_txt);
		alarmLoopText.setSelected(true);


		Button back = findViewById(R.id.other_settings_back);
		back.setSelected(true);
		back.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Unsaved edits lead to a save prompt: Yes starts a save, which closes the screen
				// on success, and No closes it directly.
				if(updateButton.getVisibility() == View.VISIBLE) // if update button is visible
				{
					DialogBuilder dialogBuilder = new DialogBuilder(OtherSettingsscheduleSpeakerAlarm.this);
					dialogBuilder.setMessage(R.string.do_you_want_save);
					dialogBuilder.setButton(R.string.yes, (dialog, which) ->
					{
						if(cameraData != null)
							new SaveSettingsTask().execute(cameraData.camId);
					});
					dialogBuilder.setNegativeButton(R.string.no, (dialog, which) -> finish());
					dialogBuilder.setCancelable(false);
					dialogBuilder.create();
					dialogBuilder.show();
				}else
				{
					finish();
				}
			}
		});
		// Starts INVISIBLE so the screen begins in the no-unsaved-changes state.
		updateButton = findViewById(R.id.emailalarm_update_button);
		updateButton.setSelected(true);
		updateButton.setVisibility(View.INVISIBLE);
		updateButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if(cameraData != null)
					new SaveSettingsTask().execute(cameraData.camId);
			}
		});

		Button testButton = findViewById(R.id.alarm_test_bt);
		testButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The flag is set before the task starts, because the task reads it while building
				// the packet.
				testFlag = 1;
				if(cameraData != null)
					new TestAlarmTask().execute(cameraData.camId);
			}
		});

		// Also fires on programmatic setChecked calls; switching the speaker off zeroes
		// triggerType at once.
		CompoundButton.OnCheckedChangeListener speakerTGBT_Listener = new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if(settingsLoaded)
					updateButton.setVisibility(View.VISIBLE);
				if(!isChecked)
					triggerType = 0;
			}

		};
		speakerTGBT.setOnCheckedChangeListener(speakerTGBT_Listener);


		// Checking schedule clears motion and PIR and turns the speaker on; scheduleMode is 0 for
		// schedule and 1 for the sensor triggers.
		View.OnClickListener scheduleRadio_Listener = new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if(settingsLoaded)
					updateButton.setVisibility(View.VISIBLE);
				if(true == scheduleRadio.isChecked())
				{

					scheduleMode = 0;
					motionCB.setChecked(false);
					pirCB.setChecked(false);
					speakerTGBT.setChecked(true);

				}else
				{

					scheduleMode = 1;
				}

			}
		};
		scheduleRadio.setOnClickListener(scheduleRadio_Listener);

		// Checking motion, like PIR below, clears the schedule radio and turns the speaker on.
		View.OnClickListener motionCB_Listener = new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if(settingsLoaded)
					updateButton.setVisibility(View.VISIBLE);
				if(motionCB.isChecked())
				{
					scheduleRadio.setChecked(false);

					speakerTGBT.setChecked(true);
					scheduleMode = 1;
				}
			}
		};
		motionCB.setOnClickListener(motionCB_Listener);

		View.OnClickListener pirCB_Listener = new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				if(settingsLoaded)
					updateButton.setVisibility(View.VISIBLE);

				if(pirCB.isChecked())
				{
					scheduleRadio.setChecked(false);

					speakerTGBT.setChecked(true);
					scheduleMode = 1;
				}
			}
		};
		pirCB.setOnClickListener(pirCB_Listener);

		// Turning the speaker on with a stored trigger type of 0 selects the schedule radio, and
		// the option layouts show only while the speaker is on.
		View.OnClickListener speakerTGBT_Listener2 = new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if(settingsLoaded)
					updateButton.setVisibility(View.VISIBLE);
				if(speakerTGBT.isChecked())
				{
					if(speakerSettings.SpeakerTriggerType == 0)
					{
						scheduleRadio.setChecked(true);
					}

					mail_relativeLayout.setVisibility(View.VISIBLE);
					speaker_option_layout.setVisibility(View.VISIBLE);

				}else
				{
					mail_relativeLayout.setVisibility(View.GONE);
					speaker_option_layout.setVisibility(View.GONE);
				}
			}
		};
		speakerTGBT.setOnClickListener(speakerTGBT_Listener2);

		if(speakerSettings != null)
		{
			// Each non-zero type turns the speaker on and then checks the matching views: 1 and 3
			// motion, 4 schedule, 16 PIR, 17 motion and PIR.
			if(speakerSettings.SpeakerTriggerType != 0)
			{
				speakerTGBT.setChecked(true);
				switch(speakerSettings.SpeakerTriggerType)
				{
				case 0:
					speakerTGBT.setChecked(false);
					break;
				case 1:
					// motion
					motionCB.setChecked(true);

					break;
				case 2:
					scheduleRadio.setChecked(false);
					break;
				case 3:
					motionCB.setChecked(true);
					scheduleRadio.setChecked(false);

					break;
				case 4:
					scheduleRadio.setChecked(true);
					break;
				case 16:
					// PIR
					pirCB.setChecked(true);
					scheduleRadio.setChecked(false);

					break;
				case 17:
					// PIR +Motion
					motionCB.setChecked(true);
					pirCB.setChecked(true);
					scheduleRadio.setChecked(false);

					break;
				}
			}else
			{
				// With no stored trigger and no Z-Wave, the option layouts start hidden until the
				// speaker is switched on.
				if(1 != cameraData.support_zwave)
				{
					mail_relativeLayout.setVisibility(View.GONE);
					speaker_option_layout.setVisibility(View.GONE);
				}
			}

			// For example a stored value of 3 gives position 2, which the spinner callback maps
			// back to a loopTimes of 3.
			loopIndex = speakerSettings.SpeakerSensitivyit - 1;

			Spinner spinner = (Spinner) findViewById(R.id.alarm_loop_Spinner);

			ArrayAdapter<CharSequence> cameraIDAdapter = ArrayAdapter.createFromResource(this, R.array.alarm_loop_times, R.layout.room_spinner_item);
			cameraIDAdapter.setDropDownViewResource(R.layout.spinner_layout);
			spinner.setAdapter(cameraIDAdapter);
			spinner.setSelection(loopIndex);
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
				{
					// Only calls after the first one mark an edit, and only once settings are
					// loaded.
					if(settingsLoaded && loopSpinnerTouched)
						updateButton.setVisibility(View.VISIBLE);
					loopSpinnerTouched = true;
					// Position i gives a loopTimes of i + 1; any other position returns and keeps
					// the previous value.
					switch(i)
					{
					case 0:
						loopTimes = 1;
						break;
					case 1:
						loopTimes = 2;
						break;
					case 2:
						loopTimes = 3;
						break;
					case 3:
						loopTimes = 4;
						break;
					case 4:
						loopTimes = 5;
						break;
					case 5:
						loopTimes = 6;
						break;
					case 6:
						loopTimes = 7;
						break;
					case 7:
						loopTimes = 8;
						break;
					case 8:
						loopTimes = 9;
						break;
					case 9:
						loopTimes = 10;
						break;
					default:
						return;

					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView)
				{
					return;
				}
			});

			String info = "newspeakersen = " + loopTimes;

		}else
			finish();

	}

	/**
	 * Same save prompt as the on-screen back button; without unsaved edits the default back
	 * handling runs and finish is called as well.
	 */
	@Override
	public void onBackPressed()
	{
		if(updateButton != null && updateButton.getVisibility() == View.VISIBLE) // if update button is visible
		{
			DialogBuilder dialogBuilder = new DialogBuilder(OtherSettingsscheduleSpeakerAlarm.this);
			dialogBuilder.setMessage(R.string.do_you_want_save);
			dialogBuilder.setButton(R.string.yes, (dialog, which) ->
			{
				if(cameraData != null)
					new SaveSettingsTask().execute(cameraData.camId);
			});
			dialogBuilder.setNegativeButton(R.string.no, (dialog, which) -> finish());
			// As in the back button's handler, the cancelable flag is set before the dialog is
			// created and shown.
			LogUtils.setDialogCancelable(dialogBuilder, false);
		}
		else
		{

			super.onBackPressed();
			finish();
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.other_settings_schedule_speaker_alarm);

		Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");

		ViewGroup relativeLayout = findViewById(R.id.relayout);
		fontHelper.setFont(relativeLayout, FontLoader.loadTypeface(getAssets()));

		// Kept hidden until populateViews shows it.
		scrollView = findViewById(R.id.scrollView1);
		scrollView.setVisibility(View.INVISIBLE);

		extras = getIntent().getExtras();

		// The camera and its supported-feature model come from the extras under "CameraData" and
		// "SupportModelData".
		cameraData = (CameraData) extras.getSerializable("CameraData");

		supportModel = (SupportModel) extras.getSerializable("SupportModelData");

		if(extras != null)
		{
			if(cameraData != null)
			{
				// With a SupportModel passed in, loading starts at once; otherwise
				// SupportedTypesTask fetches one first and starts the load only if that succeeds.
				if(supportModel != null)
					new LoadSettingsTask().execute(cameraData.camId);
				else
				{
					new SupportedTypesTask().execute(cameraData.camId);
				}

				recordButton = (Button)findViewById(R.id.record);
				recordButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Without microphone permission, RECORD_AUDIO and WRITE_EXTERNAL_STORAGE
						// are requested with request code 1 and no dialog opens; the user must tap
						// again.
						if(ContextCompat.checkSelfPermission(OtherSettingsscheduleSpeakerAlarm.this,
								Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
						{
							ActivityCompat.shouldShowRequestPermissionRationale(OtherSettingsscheduleSpeakerAlarm.this,
									Manifest.permission.RECORD_AUDIO);

							ActivityCompat.requestPermissions(OtherSettingsscheduleSpeakerAlarm.this,
									new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
						}
						else
						{
							// Inflates the recorder view, hands its buttons and labels to the
							// RecordDialog and shows a non-cancelable dialog whose dismissal calls
							// onDialogDismissed.
							RecordDialog recordDialog = new RecordDialog(OtherSettingsscheduleSpeakerAlarm.this, cameraData);
							View recordView = LayoutInflater.from(recordDialog.context).inflate(R.layout.record_dialog_view, null);
							recordDialog.mainButton = (ImageView) recordView.findViewById(R.id.main_button);
							recordDialog.mainButton.setOnTouchListener(recordDialog);
							recordDialog.exitButton = (ImageView) recordView.findViewById(R.id.exit_btn);
							recordDialog.exitButton.setOnClickListener(new RecordExitListener(recordDialog));
							recordDialog.deleteButton = (Button) recordView.findViewById(R.id.del_record);
							recordDialog.deleteButton.setOnClickListener(new RecordDeleteListener(recordDialog));
							recordDialog.okButton = (Button) recordView.findViewById(R.id.ok_record);
							recordDialog.okButton.setOnClickListener(new RecordOkListener(recordDialog));
							recordDialog.countdownText = (TextView) recordView.findViewById(R.id.countdown_txt);
							recordDialog.playTimerText = (TextView) recordView.findViewById(R.id.play_timer);
							DialogBuilder dialogBuilder = new DialogBuilder(recordDialog.context);
							dialogBuilder.setView(recordView);
							dialogBuilder.setCancelable(false);
							dialogBuilder.setOnDismissListener(recordDialog::onDialogDismissed);
							dialogBuilder.create();
							recordDialog.dialog = dialogBuilder;
							DialogBuilder shownDialog = recordDialog.dialog;
							if(shownDialog != null)
							{
								shownDialog.show();
							}
						}
					}
				});

				// Bit 2 of function_bits[3] gates custom sound: without it the custom-sound layout
				// and the record button are hidden.
				if(!ByteUtils.toBits(cameraData.function_bits[3]).get(2))
				{
					View custom_sound_layout = this.findViewById(R.id.custom_sound_layout);
					custom_sound_layout.setVisibility(View.GONE);
					recordButton.setVisibility(View.GONE);
				}
			}else
			{
				finish();
			}
		}else
		{
			finish();
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * Asks the camera which feature types it supports, stores the parsed SupportModel and then
	 * starts LoadSettingsTask; it shows no progress dialog and has no cancel flag.
	 */
	public class SupportedTypesTask extends AsyncTask<String, Void, byte[]>
	{
		@Override
		public byte[] doInBackground(String... params)
		{
			String camID = params[0];
			DatagramSocket clientSocket = null;
			try
			{
				clientSocket = new DatagramSocket();
				clientSocket.setSoTimeout(10 * 1000);

				byte[] cameraIDByte = EncodingUtils.getAsciiBytes(camID);
				// Reads the account and password straight from cameraData, since credentials has
				// not been filled yet at this point.
				byte[] usernameByte = EncodingUtils.getAsciiBytes(cameraData.save_account);
				byte[] passwordByte = EncodingUtils.getAsciiBytes(cameraData.save_password);

				// The fixed 52 bytes are the 34 of the test request's layout minus its 0xB7 field,
				// plus four 6-byte fields, so user name plus password must stay within 207 bytes
				// for the one-byte length.
				int pktLen = usernameByte.length + passwordByte.length + 52;
				byte[] sendData = new byte[pktLen];


				int offset = 0;
				sendData[offset++] = (byte)0xAB;
				sendData[offset++] = (byte)0xCD;
				sendData[offset++] = 0x00;
				sendData[offset++] = (byte)(pktLen - 4);		// pkt length

				sendData[offset++] = (byte)0x01;		// version
				sendData[offset++] = (byte)0x58;		// message type
				sendData[offset++] = (byte)(1);
				sendData[offset++] = (byte)(1);

				sendData[offset++] = (byte)(1);
				sendData[offset++] = (byte)(2);

				sendData[offset++] = (byte)(10);
				sendData[offset++] = cameraIDByte[0];
				sendData[offset++] = cameraIDByte[1];
				sendData[offset++] = cameraIDByte[2];
				sendData[offset++] = cameraIDByte[3];
				sendData[offset++] = cameraIDByte[4];
				sendData[offset++] = cameraIDByte[5];
				sendData[offset++] = cameraIDByte[6];
				sendData[offset++] = cameraIDByte[7];
				sendData[offset++] = cameraIDByte[8];
				sendData[offset++] = 0x00;			// camera ID


				//variable user name
				sendData[offset++] = (byte)(14);
				sendData[offset++] = (byte)(usernameByte.length + 1 );

				for( int i = 0; i < usernameByte.length; i++)
				{
					sendData[offset++] = usernameByte[i];
				}

				sendData[offset++] = 0x00;


				sendData[offset++] = (byte)(15);
				sendData[offset++] = (byte)(passwordByte.length + 1 );

				for(int i = 0; i < passwordByte.length; i++)
				{
					sendData[offset++] = passwordByte[i];
				}

				sendData[offset++] = 0x00;

				// Four zero-valued 4-byte variables under tags 0xA3, 0xA4, 0xC8 and 0xE1 make up
				// the query.
				sendData[offset++] = (byte)(0xA3);
				sendData[offset++] = (byte)(0x04);
				sendData[offset++] = (byte)(0x0);
				sendData[offset++] = (byte)(0x0);
				sendData[offset++] = (byte)(0x0);
				sendData[offset++] = (byte)(0x0);

				sendData[offset++] = (byte)(0xA4);
				sendData[offset++] = (byte)(0x04);
				sendData[offset++] = (byte)(0x0);
				sendData[offset++] = (byte)(0x0);
				sendData[offset++] = (byte)(0x0);
				sendData[offset++] = (byte)(0x0);

				sendData[offset++] = (byte)(0xC8);
				sendData[offset++] = (byte)(0x04);
				sendData[offset++] = (byte)(0x0);
				sendData[offset++] = (byte)(0x0);
				sendData[offset++] = (byte)(0x0);
				sendData[offset++] = (byte)(0x0);

				sendData[offset++] = (byte)(0xE1);
				sendData[offset++] = (byte)(0x04);
				sendData[offset++] = (byte)(0x0);
				sendData[offset++] = (byte)(0x0);
				sendData[offset++] = (byte)(0x0);
				sendData[offset++] = (byte)(0x0);

				sendData[offset++] = (byte)0xFE;

				InetAddress IPAddress;
				try
				{
					IPAddress = InetAddress.getLocalHost();
					DatagramPacket sendPacket = new DatagramPacket(sendData , pktLen, IPAddress, 6037/*port*/);
					clientSocket.send(sendPacket);

					byte[] recvData = new byte[1514];
					DatagramPacket recvPacket = new DatagramPacket(recvData, recvData.length);
					clientSocket.receive(recvPacket);
					clientSocket.close();
					// Returns the whole receive buffer straight away; the finally block still runs
					// and closes the socket again.
					return recvPacket.getData();

				} catch (UnknownHostException uhe)
				{
					String info = "UnknownHostException, uhe = " + uhe.toString();
				} catch (InterruptedIOException e)
				{
					return null;

				} catch (IOException ie)
				{
					String info = "IOException, ie = " + ie.toString();
				}
			} catch (SocketException se)
			{
				String info = "SocketException = " + se.toString();
			}
			finally
			{
				if (clientSocket!=null)
					clientSocket.close();
			}

			return null;
		}

		@Override
		public void onPostExecute(byte[] pkt)
		{
			if(pkt != null)
			{
				byte alitYunIotRsp = 0;
				String info;
				byte failedReason = -1;
				if(pkt[0] == (byte) 0xAB && pkt[1] == (byte) 0xCD)
				{
					if(1 == pkt[4])
					{
						// The reply must carry message type 89 (the request type 0x58 is 88).
						if(89 == ByteUtils.toInt(pkt[5]))
						{
							// Like the other parsers, this one reads the length bytes as
							// unsigned.
							int totalLen = (ByteUtils.toInt(pkt[2]) << 8) + ByteUtils.toInt(pkt[3]);
							byte responseCode = 1;
							failedReason = 1;

							for (int i = 6; i < totalLen; )
							{
								switch(pkt[i])
								{
								case 0x09: //9:
									responseCode = pkt[i + 2];
									break;
								case 0x0A: // 10
									failedReason = pkt[i + 2];
									break;
								case 0x28: // 40
									alitYunIotRsp = pkt[i + 2];
									break;
								case 0x01: // 01
									break;
								default:
									break;
								}
								i = LogUtils.sumCodedByte(pkt[i + 1], 2, i);
							}

							if(0 == responseCode)
							{
								info = String.format("Play success! modelID = %d", alitYunIotRsp);
								failedReason = ERROR_OK;

							}else
							{
								info = String.format("responseCode = %d, failedReason = %d", responseCode, failedReason);
							}
						}
						else
						{
							info = String.format("message type %d isn't GSS_MSG_GET_ALL_SUPPORTED_TYPES_REP(%d)", pkt[5], 89);
							failedReason = ERROR_MSG_TYPE_ERROR;
						}
					}
					else
					{
						info = String.format("message format version %d incorrect", pkt[4]);
						failedReason = ERROR_MSG_FORMAT_INCORRECT;
					}
				}

				else
				{
					info = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
					failedReason = ERROR_MAGIC_ID_INCORRECT;
				}
				// Success is the only path into LoadSettingsTask, so settings are never loaded
				// without a parsed SupportModel.
				if(failedReason == ERROR_OK)
				{
					supportModel = new SupportModel();
					supportModel.Parse(pkt);
					new LoadSettingsTask().execute(cameraData.camId);

				} else
				{
					int errId;

					switch(failedReason)
					{
					case 0x04:
						errId = R.string.settings_updated_failed;
						break;
					case 0x05:
						errId = R.string.get_settings_failed;
						break;
					// Reason 0x1A is mapped only here, to the user-name error text; the other
					// tasks send it to their generic message.
					case 0x1A: //ERROR_USERNAME_ERROR
						errId = R.string.usernameerror;
						break;
					default:
						errId = R.string.getsettings_get_Other_settings_failed;
						break;
					}

					LogUtils.concatMixedFour("Faield reason = ", failedReason, ". errId = ", errId);

					DialogBuilder.DialogClickListener listener = (dialog1, which) -> finish();
					DialogBuilder dialog = new DialogBuilder(OtherSettingsscheduleSpeakerAlarm.this);
					dialog.setMessage(errId);
					if(dialog.builder != null)
					{
						dialog.builder.setCancelable(false);
					}

					dialog.setButton(R.string.ok, listener);
					dialog.hideCancelButton();
					dialog.setTitle(R.string.error);
					dialog.create();
					try
					{
						dialog.show();
					}catch(Exception e)
					{
					}
				}
			}
			else
			{
				// No answer (timed out or no network): the fetch error, whose OK closes the screen.
				ErrorDialog error = new ErrorDialog(OtherSettingsscheduleSpeakerAlarm.this, getString(R.string.error), getString(R.string.getsettings_get_Other_settings_failed));
				error.okListener = which -> finish();
				try
				{
					error.show();
				}catch(Exception e)
				{
				}
			}
		}
	}
}
