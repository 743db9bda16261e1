package unnamed;

import android.os.AsyncTask;

import com.cydenex.mCamView2.NewHomeListPage;
import com.cydenex.mCamView2.SplashScreen;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class SendCameraNameTask extends AsyncTask<CameraData, Void, byte[]> {
	@Override
	public byte[] doInBackground(CameraData... cachedCameraInfos) {
		String pushId = SplashScreen.pushToken;
		String udid = SplashScreen.deviceId;
		String pushEvent = NewHomeListPage.pushEvent;
		String camId = cachedCameraInfos[0].camId;
		DatagramSocket localSocket = null;
		try {
			byte[] resultBytes;
			byte[] buffer = null;
			try {
				localSocket = new DatagramSocket();
				DatagramSocket dataSocket = localSocket;
				dataSocket.setSoTimeout(35000);
				CommandWriter.payload = new ArrayList<>();
				CommandWriter.payload.add(Byte.valueOf((byte) -85));
				CommandWriter.payload.add(Byte.valueOf((byte) -51));
				CommandWriter.payload.add(Byte.valueOf((byte) 0));
				CommandWriter.payload.add(Byte.valueOf((byte) 0));
				CommandWriter.payload.add(Byte.valueOf((byte) 2));
				CommandWriter.writeShortCommand(166);
				CommandWriter.writeWideStringCommand(2, camId);
				CommandWriter.writeWideStringCommand(14, cachedCameraInfos[0].save_account);
				CommandWriter.writeWideStringCommand(15, cachedCameraInfos[0].save_password);
				CommandWriter.writeWideStringCommand(165, pushId);
				CommandWriter.writeWideStringCommand(210, udid);
				CommandWriter.writeIntWithChannel(166, cachedCameraInfos[0].push_event);
				CommandWriter.writeWideStringCommand(176, cachedCameraInfos[0].name);
				CommandWriter.writeCharRepeated(214, '\u0000', 1);
				CommandWriter.payload.add(Byte.valueOf((byte) -2));
				int n = CommandWriter.payload.size();
				CommandWriter.payload.set(2, (byte) ((n - 4) >> 8));
				CommandWriter.payload.set(3, (byte) ((n - 4) & 255));
				byte[] arrby = CommandWriter.toByteArray();
				try {
					DatagramPacket datagramPacket = new DatagramPacket(arrby, n,
							InetAddress.getByName("127.0.0.1"), 6037);
					dataSocket.send(datagramPacket);
					resultBytes = new byte[1514];
					DatagramPacket responsePacket = new DatagramPacket(resultBytes, 1514);
					dataSocket.receive(responsePacket);
				} catch (UnknownHostException e) {
					String string = "UnknownHostException, uhe = " + e.toString();
					resultBytes = buffer;
				} catch (InterruptedIOException e) {
					resultBytes = buffer;
				} catch (IOException e) {
					String string = "IOException, ie = " + e.toString();
					resultBytes = buffer;
				}
				dataSocket.close();
			} catch (SocketException e) {
				String string = "SocketException = " + e.toString();
				resultBytes = buffer;
				if (localSocket != null) {
					localSocket.close();
				}
			}
			return resultBytes;
		} catch (Throwable throwable) {
			if (localSocket != null) {
				localSocket.close();
			}
			throw throwable;
		}
	}

    public String taskName = "SendChangeCameraNameToPushServer";
}
