/*
 * Fills each ConfigurationData with its current value, either from a DeviceInfo already stored in
 * Realm or by querying over UDP. With loadConfiguration set, it runs on the caller's thread and
 * ends with onComplete. Otherwise a background thread sends two requests per entry to port 6037 on
 * the local host, decodes the value from the reply, and posts each result or error to the main
 * thread. Both paths decode the same layout: a parameter byte, a size byte, then a 1-, 2- or
 * 4-byte big-endian value.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.prolink2u.mLiveView.R;
import com.cydenex.utility.ConfigurationSeries.ConfigurationData;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.RealmResults;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class ZwaveConfigLoader
{

	public ZwaveConfigLoader(CameraData cameraInfo, int nodeId, DeviceInfo deviceInfo, ArrayList<ConfigurationData> configurationDataArray, boolean loadConfiguration, final ConfigCallback callback)
	{
		if (loadConfiguration)
		{
			if (deviceInfo != null)
			{
				// Takes the records that LogUtils.findAllEqualInt returns for 0x70 on the
				// cmd_class field of this device's command class list.
				RealmResults<CmdClassInfo> zwaveConfigInfoList = LogUtils.findAllEqualInt(0x70, deviceInfo.realmGet$cmdClassList().where(), "cmd_class");
				// With a null deviceInfo or null result, nothing is called back. Otherwise the
				// callback, which must be a ZwaveSettingsCallback, gets onComplete after all
				// matches are applied, even when none matched.
				if (zwaveConfigInfoList != null)
				{
					for (CmdClassInfo cmdClassInfo : zwaveConfigInfoList)
					{
						for (ConfigurationData configurationData : configurationDataArray)
						{
							// Byte 0 of the stored parameters names the configuration parameter;
							// it is read unsigned, so values above 127 still match.
							if ((cmdClassInfo.getParameters()[0] & 0xff) == configurationData.getParameter())
							{
								int size, value;

								ByteBuffer bbf = ByteBuffer.wrap(cmdClassInfo.getParameters());
								bbf.get();
								size = (int) bbf.get() & 0xff;
								// Example: parameters {5, 2, 0x01, 0x2C} give size 2 and value
								// 300. Size 1 is read unsigned, but sizes 2 and 4 are signed, so
								// {5, 2, 0xFF, 0xFF} gives -1; any other size leaves the current
								// value unchanged.
								switch (size)
								{
								case 1:
									value = bbf.get() & 0xff;
									configurationData.setCurrentValue(value);
									break;
								case 2:
									value = bbf.getShort();
									configurationData.setCurrentValue(value);
									break;
								case 4:
									value = bbf.getInt();
									configurationData.setCurrentValue(value);
									break;
								}
							}
						}
					}
					((ZwaveSettingsCallback) callback).onComplete();
				}
			}
		}
		else
		{
			// Runs on a new thread so the blocking sends, receives and sleep stay off the caller's
			// thread; every outcome is reported through main-looper Handlers.
			new Thread(() -> {

				LogUtils.appendListSize(configurationDataArray,
						LogUtils.newBuilder("GetZwaveConfigurationTask  configurationDataArray size = "));
				// failure counts entries whose value was stored; it reaches the list size only if
				// no entry broke out of the loop.
				int failure = 0;
				try
				{
					ResetTimeResponse resetTimeResponse;
					int parameter;
					int size;
					int value;
					DeviceInfo parsedDeviceInfo;
					// One socket serves every request. Its 10 s timeout makes a missing reply
					// throw SocketTimeoutException, which lands in the IOException handler below.
					DatagramSocket clientSocket = new DatagramSocket();
					clientSocket.setSoTimeout(10000);

					for (ConfigurationData configurationData : configurationDataArray)
					{
						try
						{
							byte[] buf = TlvRequests.buildDataRequest(cameraInfo.camId, cameraInfo.save_account, cameraInfo.save_password, nodeId, configurationData.getParameter());
							String logText = "GetZwaveConfiguration nodeid = " + nodeId + " parameter = " + configurationData.getParameter();

							// Request one asks for this entry's parameter on nodeId; its reply is
							// used only for the response code.
							clientSocket.send(new DatagramPacket(buf, buf.length, InetAddress.getLocalHost(), 6037));
							byte[] rcvBuf = new byte[4096];

							clientSocket.receive(new DatagramPacket(rcvBuf, rcvBuf.length));

							resetTimeResponse = new ResetTimeResponse(rcvBuf);
							// A nonzero code is reported through CallbackRunnable and ends the
							// whole loop, so later entries are never queried.
							if (resetTimeResponse.responseCode != 0)
							{
								new Handler(Looper.getMainLooper()).post(new CallbackRunnable(callback, resetTimeResponse));
								logText = "GetZwaveConfiguration responseCode != 0 -> " + resetTimeResponse.failReason;
								break;
							}

							Thread.sleep(2000);

							// Request two asks for the node's device info, from which the
							// parameter value is read below.
							byte[] buf2 = TlvRequests.buildCodeRequest(cameraInfo.camId, cameraInfo.save_account, cameraInfo.save_password, nodeId);
							logText = "getDeviceInfoById  nodeid = " + nodeId;

							clientSocket.send(new DatagramPacket(buf2, buf2.length, InetAddress.getLocalHost(), 6037));
							byte[] rcvBuf2 = new byte[4096];

							byte[] rawData = null;
							try
							{
								// Only a SocketException here gets its own callback; a timeout on
								// this receive is not a SocketException and goes to the
								// IOException handler instead.
								clientSocket.receive(new DatagramPacket(rcvBuf2, rcvBuf2.length));

							}
							catch (SocketException ex)
							{
								new Handler(Looper.getMainLooper()).post(new SocketErrorRunnable(callback));
								break;
							}
							ResetTimeResponse response2 = new ResetTimeResponse(rcvBuf2);


							if (response2.responseCode != 0)
							{
								new Handler(Looper.getMainLooper()).post(new CallbackRunnable3(callback, response2));
								logText = "getDeviceInfoById responseCode != 0 -> " + response2.failReason;
								break;
							}

							// Only the first 0xf9 field and, inside it, the first 0xd3 sub-field
							// are examined. The value comes from the first command class entry
							// with class 0x70 and command 0x06.
							for (ResponseField responseField : response2.packetList.getFields())
							{
								if (responseField.getTag() == 0xf9)
								{
									TlvList deviceinfoPack = new TlvList(responseField.getPayload(), ResponseField.FrameType.TWO);
									for (ResponseField subPack : deviceinfoPack)
									{
										if (subPack.getTag() == 0xd3)
										{
											parsedDeviceInfo = new DeviceInfo();
											parsedDeviceInfo.parseData(subPack.getPayload());

											for (CmdClassInfo cmdClassInfo : parsedDeviceInfo.getCmdClassList())
											{
												if (cmdClassInfo.getCmd_class() == 0x70 && cmdClassInfo.getCmd() == 0x06)
												{
													rawData = cmdClassInfo.getParameters();
													break;
												}
											}
											break;
										}
									}
									break;
								}
							}

							// With no such entry, the main thread dismisses the activity's dialog
							// if it is showing and shows a warning that the settings could not be
							// read, then the loop stops.
							if (rawData == null)
							{
								new Handler(Looper.getMainLooper()).post(() -> {

									ZwaveSettingsCallback settingsCallback = (ZwaveSettingsCallback) callback;
									if (settingsCallback.activity.dialog != null && settingsCallback.activity.dialog.isShowing())
										settingsCallback.activity.dialog.dismiss();


									AlertDialogBuilder dialogBuilder;
									String getSettingFailed = settingsCallback.activity.getResources().getText(R.string.warning).toString();
									dialogBuilder = new AlertDialogBuilder(settingsCallback.activity);
									dialogBuilder.setTitle(getSettingFailed);
									dialogBuilder.setMessage(R.string.get_settings_failed);
									dialogBuilder.setPositiveButton(R.string.ok, NoOpClickListener9.instance);
									dialogBuilder.hideCancelButton();
									dialogBuilder.create();
									dialogBuilder.show();
								});
								break;
							}
							else
							{

								// Same layout as the stored-data path, but here the parameter byte
								// only feeds log text and is not matched against
								// configurationData.
								ByteBuffer bbf = ByteBuffer.wrap(rawData);
								parameter = (int) bbf.get() & 0xff;
								size = (int) bbf.get() & 0xff;
								switch (size)
								{
								case 1:
									value = bbf.get() & 0xff;
									configurationData.setCurrentValue(value);
									break;
								case 2:
									value = bbf.getShort();
									configurationData.setCurrentValue(value);
									break;
								case 4:
									value = bbf.getInt();
									configurationData.setCurrentValue(value);
									break;
								}

								logText = "configurationData.parameter: " + parameter;
								logText = "configurationData.size: " + size;
								logText = "configurationData.value: " + configurationData.getCurrentValue();

								failure = failure + 1;

								logText = "configurationData count --> " + failure;

								// Example: with three entries, ActionRunnable is posted after the
								// third value is stored. An empty list posts nothing at all, since
								// the loop body never runs.
								if (failure == configurationDataArray.size()){
									new Handler(Looper.getMainLooper()).post(new ActionRunnable(callback));
								}
							}
						}
						catch (InterruptedException ex)
						{
							// Only Thread.sleep throws this inside the loop body.
							ex.printStackTrace();
							new Handler(Looper.getMainLooper()).post(new InterruptedRunnable(callback));
							break;
						}
						catch (UnknownHostException ex)
						{
							// Must be caught before IOException, its superclass, or the Java
							// compiler rejects this handler as unreachable;
							// InetAddress.getLocalHost is its source here.
							ex.printStackTrace();
							new Handler(Looper.getMainLooper()).post(new UnknownHostRunnable(callback));
							break;
						}
						catch (IOException ex)
						{
							ex.printStackTrace();
							new Handler(Looper.getMainLooper()).post(new IoErrorRunnable(callback));
							break;
						}
					}

					// Every break, including those in the handlers above, ends up here, so the
					// socket is closed after each handled error as well as after success.
					clientSocket.close();

				}
				catch (SocketException ex)
				{
					// Reached only when the socket cannot be created or configured; errors inside
					// the loop are caught by the inner handlers.
					ex.printStackTrace();
					new Handler(Looper.getMainLooper()).post(new CallbackRunnable2(callback));
				}
			}).start();
		}
	}

	/**
	 * Declares no methods. The stored-data path and the no-data dialog cast it to
	 * ZwaveSettingsCallback, and the runnables receive it as is.
	 */
	public interface ConfigCallback
	{
	}
}
