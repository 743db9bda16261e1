package com.cydenex.mCamView2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.cydenex.utility.NetworkStateReceiver;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import unnamed.ActivityCallback;
import unnamed.VideoPlayer;
import unnamed.ZWaveMessageHub;

public class LiveVideoActivityForRoomCamera extends Activity implements ViewPager.OnPageChangeListener,
        View.OnClickListener, NetworkStateReceiver.NetworkStateListener, VideoPlayer.ConnectionListener,
        ActivityCallback, ZWaveMessageHub.UpdateListener {

    public static boolean audioReady = false;
    public int cameraIndex;
    public int productCode;
    public int cameraId;
    public RelativeLayout overlayLayout;
    public TextView statusText2;
    public Button playButton;
    public String currentCamId2;
    public LinearLayout bottomBarLayout;
    public String cameraName;
    public ImageView[] dotIndicators;
    public LinearLayout bottomBar2;
    public RelativeLayout doorLayout;
    public TextView labelText;
    public Button actionButton3;
    public SeekBar seekbar1;
    public ObjectAnimator fadeAnimator;
    public int frameRate;
    public ImageView backIcon;
    public RelativeLayout controlPanel;
    public TextView labelTemperature;
    public Button actionButton4;
    public RelativeLayout bottomLayout;
    public Handler uiHandler2;
    public Bundle resultBundle;
    public ImageView snapshotImage;
    public boolean isActive = false;
    public int upgradeAction;
    public int retryCount;
    public boolean upgradeSynEnabled;
    public String[] credentials;
    public double scaleFactor;
    public Map<String, TextView> textViewsByKey;
    public Map<String, ImageView> iconMap;
    public boolean probing;
    public AnimatorSet animatorSet;

    public class CameraStatusTask extends AsyncTask<String, Void, byte[]> {

        @Override
        public byte [] doInBackground(String... params) {
            probing = true;
			final String oid = (String)params[0];
			int u = 0;
			int i = 0;
			int serverUdpPort = 6037;
			DatagramSocket clientSocket = null;
			DatagramPacket message = null;
			byte [] accessCode = null;
			byte [] accessPwd = null;
			byte [] secret = null;
			byte [] serialNo = null;
			byte [] account = null;
			byte [] accountPwd = null;
			byte [] deviceUID = null;

			try
			{
				clientSocket = new DatagramSocket();
				clientSocket.setSoTimeout(150000);

				serialNo = EncodingUtils.getAsciiBytes(oid);
				accessCode = EncodingUtils.getAsciiBytes(credentials[0]);
				accessPwd = EncodingUtils.getAsciiBytes(credentials[1]);
				account = EncodingUtils.getAsciiBytes(CameraList.account);
				accountPwd = EncodingUtils.getAsciiBytes(CameraList.devicePassword);
				deviceUID = EncodingUtils.getAsciiBytes(CameraList.deviceUid);

				String syncState = "upgrade_syn funtion =" + upgradeSynEnabled;
				if (upgradeSynEnabled)
				{
					// Setting upgradeAction to 1 here sticks. Later calls with upgradeSynEnabled
					// false still take the upgradeSecret branch until something resets
					// upgradeAction to 0.
					secret = EncodingUtils.getAsciiBytes(CameraList.cameraEntriesA.get(cameraIndex).upgradeSecret);
					upgradeAction = 1;
				}
				else
				{
					if(upgradeAction==0)
					{
						secret = EncodingUtils.getAsciiBytes(CameraList.cameraEntriesA.get(cameraIndex).secret);
					}
					else
					{
						secret = EncodingUtils.getAsciiBytes(CameraList.cameraEntriesA.get(cameraIndex).upgradeSecret);
					}
				}

				// fixed header, serial and TLV headers take 46 bytes, the upgrade info 6 more
				int sendDataLen = accessCode.length + accessPwd.length + account.length + accountPwd.length + deviceUID.length + secret.length;
				if (upgradeSynEnabled)
				{
					sendDataLen += 52;
				}
				else
				{
					sendDataLen += 46;
				}
				byte[] sendData = new byte[sendDataLen];

				sendData[u++] = (byte)0xab;// magic code
				sendData[u++] = (byte)0xcd;
				sendData[u++] = 0x00;
				// This byte holds the payload length after the four-byte magic and length prefix,
				// so it must equal sendDataLen minus 4. Only the low eight bits are kept, so a
				// total above 259 bytes wraps. For example, if all six strings are 8 bytes,
				// sendDataLen is 48 + 46 = 94 and this byte is 90.
				sendData[u++] = (byte)(sendDataLen - 4); // length without magic code and length field
				sendData[u++] = (byte)0x01;
				sendData[u++] = (byte)0x19; // message type
				sendData[u++] = (byte)0x01;
				sendData[u++] = (byte)0x01;
				sendData[u++] = (byte)productCode; // product code

				sendData[u++] = 0x02; // tlv serial no
				// The declared length is 10 (nine serial bytes plus one), matching the +1
				// convention of the other TLVs. oid must have at least nine ASCII characters; only
				// the first nine are sent. A shorter oid throws an index exception, which no catch
				// here handles.
				sendData[u++] = (byte)10;

				sendData[u++] = serialNo[0];
				sendData[u++] = serialNo[1];
				sendData[u++] = serialNo[2];
				sendData[u++] = serialNo[3];
				sendData[u++] = serialNo[4];
				sendData[u++] = serialNo[5];
				sendData[u++] = serialNo[6];
				sendData[u++] = serialNo[7];
				sendData[u++] = serialNo[8];

				sendData[u++] = (byte)0x00; // tlv access code
				sendData[u++] = (byte)0x0e;
				// Each string TLV declares its data length plus one, although only the data bytes
				// follow. The receiver must read it the same way.
				sendData[u++] = (byte)(accessCode.length + 1);// length

				for(i=0; i < accessCode.length; i++)
				{
					sendData[u++] = accessCode[i];
				}

				sendData[u++] = (byte)0x00; // tlv access password
				sendData[u++] = (byte)0x0f;
				sendData[u++] = (byte)(accessPwd.length + 1);// length

				for(i=0; i < accessPwd.length; i++)
				{
					sendData[u++] = accessPwd[i];
				}

				sendData[u++] = (byte)0x00; // tlv account
				sendData[u++] = (byte)0x1a;
				sendData[u++] = (byte)(account.length + 1);// length

				for(i=0; i < account.length; i++)
				{
					sendData[u++] = account[i];
				}

				sendData[u++] = (byte)0x00; // tlv device password
				sendData[u++] = (byte)0x1b;
				sendData[u++] = (byte)(accountPwd.length + 1);// length

				for(i=0; i < accountPwd.length; i++)
				{
					sendData[u++] = accountPwd[i];
				}

				sendData[u++] = (byte)0x00; // tlv deviceUID
				sendData[u++] = (byte)0x1c;
				sendData[u++] = (byte)(deviceUID.length + 1);// length
				for(i=0; i < deviceUID.length; i++)
				{
					sendData[u++] = deviceUID[i];
				}

				sendData[u++] = (byte)0x00; // tlv secret
				sendData[u++] = (byte)0x1d;
				sendData[u++] = (byte)(secret.length + 1);// length

				for(i=0; i < secret.length; i++)
				{
					sendData[u++] = secret[i];
				}

				sendData[u++] = (byte)0x00; // tlv function
				sendData[u++] = (byte)0x1e;
				sendData[u++] = (byte)0x04;// length

				// The function value is always four zero bytes.
				sendData[u++] = (byte)0x00;
				sendData[u++] = (byte)0x00;
				sendData[u++] = (byte)0x00;
				sendData[u++] = (byte)0x00;

				if (upgradeSynEnabled)
				{
					sendData[u++] = (byte)0x20;
					sendData[u++] = (byte)0x04;

					// address bytes in reverse order
					byte [] addr = getIpAddressBytes(1);
					sendData[u++] = (byte)addr[3];
					sendData[u++] = (byte)addr[2];
					sendData[u++] = (byte)addr[1];
					sendData[u++] = (byte)addr[0];

					sendData[u++] = (byte)0xfe; // end flag
				}
				else
				{
					sendData[u++] = (byte)0xfe; // end flag
				}

				try
				{
					// The datagram goes to the loopback port 6037. The camera protocol is handled
					// by a local process, not sent to the camera directly.
					InetAddress IPAddr = InetAddress.getByName("127.0.0.1");
					message = new DatagramPacket(sendData, sendDataLen, IPAddr, serverUdpPort);
				}
				catch (UnknownHostException uhe)
				{
					String tmp = uhe.toString();
					return null;
				}

				try
				{
					// The socket is closed and nulled right after send, so the finally block
					// closes it only when send failed. Nothing is received, so the timeout set
					// above never fires here.
					clientSocket.send(message);
					clientSocket.close();
					clientSocket = null;
				}
				catch(InterruptedIOException iioe)
				{
				}
				catch(IOException ie)
				{
					String tmp = ie.toString();
				}
			}
			catch (SocketException se)
			{
				String tmp = se.toString();
			}
			finally
			{
				if (clientSocket != null)
				{
					clientSocket.close();
				}
			}
			// Every path returns null. The task only sends and never yields a reply.
			return null;

        }

    }

    /**
     * Sends a fixed 28-byte message of type 0x94 that carries the serial number and the local
     * address. The product code is fixed at 13, not taken from productCode.
     */
    public class ProbePacketTask extends AsyncTask<String, Void, byte[]> {

        @Override
        public byte[] doInBackground(String... params) {

            final String oid = (String)params[0];
			int serverUdpPort = 6037;
			DatagramSocket clientSocket = null;
			DatagramPacket message = null;
			byte[] serialNo = null;
		    String IP_SENTTO = "127.0.0.1";
			try
			{
				clientSocket = new DatagramSocket();
				clientSocket.setSoTimeout(20000);

				serialNo = EncodingUtils.getAsciiBytes(oid);
				// The layout is a 9-byte header, then the serial TLV (11 bytes), then the IP TLV
				// (3 + 4), then the end flag: 9 + 11 + 7 + 1 = 28. The length byte is therefore 28
				// - 4 = 24.
				byte[] sendData = new byte[28];
				sendData[0] = (byte)0xab;// magic code
				sendData[1] = (byte)0xcd;

				sendData[2] = 0x00;
				sendData[3] = (byte)24;  // length without magic code and length field
				sendData[4] = (byte)0x01;
				sendData[5] = (byte)0x94; // message type

				sendData[6] = (byte)0x01;
				sendData[7] = (byte)0x01;
				sendData[8] = (byte)13; // product code

				sendData[9] = (byte)0x02; // tlv serial no
				sendData[10] = (byte)10;
				// oid must have at least nine characters. A shorter one throws an index exception,
				// which is swallowed by the NullPointerException catch only if it is a null oid;
				// an index exception is not caught.
				sendData[11] = serialNo[0];
				sendData[12] = serialNo[1];
				sendData[13] = serialNo[2];
				sendData[14] = serialNo[3];
				sendData[15] = serialNo[4];
				sendData[16] = serialNo[5];
				sendData[17] = serialNo[6];
				sendData[18] = serialNo[7];
				sendData[19] = serialNo[8];

				sendData[20] = 0x00; // tlv local ip
				sendData[21] = (byte)0xb7;
				sendData[22] = (byte)4;     // length 4 ip

				// The address bytes are written in forward order, addr[0] first.
				byte [] addr = getIpAddressBytes(1);
				sendData[23] = (byte)addr[0];
				sendData[24] = (byte)addr[1];
				sendData[25] = (byte)addr[2];
				sendData[26] = (byte)addr[3];
				sendData[27] = (byte)0xfe; // end flag
				try
				{
					InetAddress IPAddr = InetAddress.getByName(IP_SENTTO);
					message = new DatagramPacket(sendData, sendData.length, IPAddr, serverUdpPort);
				}
				catch (UnknownHostException uhe)
				{
					String tmp = uhe.toString();
					return null;
				}

				try
				{
					clientSocket.send(message);
					clientSocket.close();
					clientSocket = null;
				}
				catch(InterruptedIOException iioe)
				{
				}
				catch(IOException ie)
				{
					String tmp = ie.toString();
				}
			}
			catch (SocketException se)
			{
				String tmp = se.toString();
			}
			catch (NullPointerException npe)
			{
				String tmp = npe.toString();
			}
			finally
			{
				if (clientSocket != null)
				{
					clientSocket.close();
				}
			}

            return null;
        }

    }
}
