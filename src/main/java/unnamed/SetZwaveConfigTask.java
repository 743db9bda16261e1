/*
 * Sends one configuration write for a node over UDP and reports the outcome to a listener.
 * Constructing the task starts a thread at once. The thread builds the request bytes from the
 * camera id, the stored account and password, the node id, the parameter number, the byte size and
 * the new value, sends them to port 6037 on the local host, and waits for one reply. The reply is
 * read as a ResetTimeResponse: code 0 stores the new value in configurationData and calls
 * onSuccess, any other code calls onFailure, and socket or I/O errors call onError. All listener
 * methods run on that worker thread, not the caller's.
 */
package unnamed;

import com.cydenex.utility.ConfigurationSeries.ConfigurationData;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class SetZwaveConfigTask {
    /**
     * Receives the task's result; which method is called depends on the reply code or on an error.
     */
    public interface ResultListener {
        public void onSuccess();
        public void onFailure(ResetTimeResponse response);
        public void onError();
    }

    public SetZwaveConfigTask(final CameraData cameraInfo, final int nodeid, final ConfigurationData configurationData, final int setValue, final ResultListener resultListener) {
        new Thread(() -> {
            LogUtils.newBuilderWithParts("SetZwaveConfigurationTask nodeid = ", nodeid, " parameter = ")
                    .append(configurationData.getParameter())
                    .append(" byteSize = ")
                    .append(configurationData.getByteSize())
                    .append(" setValue = ")
                    .append(setValue)
                    .toString();
            try {
                DatagramSocket socket = new DatagramSocket();
                byte[] requestBytes = TlvRequests.buildRelayRequestB(
                        cameraInfo.camId,
                        cameraInfo.save_account,
                        cameraInfo.save_password,
                        nodeid,
                        configurationData.getParameter(),
                        configurationData.getByteSize(),
                        setValue
                );

                DatagramPacket requestPacket = new DatagramPacket(
                        requestBytes,
                        requestBytes.length,
                        InetAddress.getLocalHost(),
                        6037);
                socket.send(requestPacket);
                byte[] byteArray = new byte[4096];
                DatagramPacket responsePacket;
                try {
                    responsePacket = new DatagramPacket(byteArray, byteArray.length);
                    // Waits up to 20 seconds for a datagram (a timeout lands in the IOException
                    // handler below); a reply longer than 4096 bytes is truncated to the buffer.
                    socket.setSoTimeout(20000);
                    socket.receive(responsePacket);
                } catch (SocketException e) {
                    e.printStackTrace();
                    resultListener.onError();
                    return;
                }
                // The whole 4096-byte buffer is parsed whatever the reply length, and bytes past
                // the received data stay zero.
                ResetTimeResponse response = new ResetTimeResponse(byteArray);
                if (response.responseCode == 0) {
                    // The cached current value changes only when the reply reports code 0.
                    configurationData.setCurrentValue(setValue);
                    String str = "configurationData now value: " + configurationData.getCurrentValue();
                    resultListener.onSuccess();
                } else {
                    String str = "SetZwaveConfiguration responseCode != 0 -> " + response.responseCode;
                    resultListener.onFailure(response);
                }
            } catch (UnknownHostException e) {
                e.printStackTrace();
                resultListener.onError();
            } catch (IOException e) {
                e.printStackTrace();
                resultListener.onError();
            }
        }).start();
    }
}
