/*
 * Runs a UDP listener on port 6039 that feeds camera status messages to the camera list view model
 * until SplashScreen.stopRequested is set. Each datagram is read into one reused buffer; message
 * types 20 and 23 are parsed into one reused StatusUpdatePacket and passed to
 * viewModel.updateCameraFromPacket, and other types are skipped. If handling a message throws,
 * dismiss and group-changed events are posted to the main thread. The socket is closed in the
 * finally block however the loop ends.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.viewmodel.NewCameraListPageViewModel;

import java.io.InterruptedIOException;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

public class CameraStatusListenerThread extends Thread {

    public final NewCameraListPageViewModel viewModel;

    @Override
    public void run() {
        StatusUpdatePacket mClientModelIdParser = new StatusUpdatePacket();
        DatagramSocket mSocket = null;
        try {
            // Created unbound so the buffer size, timeout and reuse options can be set before
            // bind.
            mSocket = new DatagramSocket(null);
            byte[] buffer = new byte[5 * 600];
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);

            mSocket.setReceiveBufferSize(128 * 1024);
            // The five-second timeout makes receive return regularly, so the stop flag is checked
            // at least every five seconds even when no packets arrive.
            mSocket.setSoTimeout(5000);
            mSocket.setReuseAddress(true);
            mSocket.setBroadcast(false);
            mSocket.bind(new InetSocketAddress(6039));

            while (true) {
                if (SplashScreen.stopRequested) {
                    // stop requested, we're done
                    break;
                }
                // A receive timeout throws SocketTimeoutException, a subclass of
                // InterruptedIOException, which the catch below discards before the loop repeats.
                try {
                    mSocket.receive(packet);
                    if (6 <= buffer.length)
                    {
                        // The byte at index 5 holds the message type.
                        int mMsgType = ByteUtils.toUnsigned(buffer[5]);
                        String logMsgType = String.format("6039 rx msg_type = 0x%x", mMsgType);
                        if (20 == mMsgType || 23 == mMsgType)
                        {
                            try {
                                int rv = mClientModelIdParser.parse(buffer);
                                // A negative parse result skips the update, and a stop requested
                                // while the packet was being handled also skips it.
                                if (rv >= 0 && !SplashScreen.stopRequested) {
                                    if ((rv = viewModel.updateCameraFromPacket(mClientModelIdParser)) < 0){
                                        String strInfo = "updateCameraData failed, rv = " + rv;

                                    }else{
                                        String strInfo = "updateCamera success, CamID=" + mClientModelIdParser.camId + ", online=" + (int) mClientModelIdParser.camColor;

                                    }
                                }
                            } catch (Exception e) {
                                // handling the response failed: refresh the list on the main thread
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    viewModel.emitDismiss();
                                    viewModel.emitGroupChanged();
                                });
                            }
                        }
                        else
                        {
                            logMsgType = String.format("not handling msg_type = 0x%x", mMsgType);

                        }
                    }

                } catch (InterruptedIOException | BindException e) {
                    // Discard timeouts
                }
            }
        } catch (BindException e) {
            // If port 6039 is already taken, the thread logs the error and ends without retrying.
            Log.e("CameraStatusListenerThread", "cannot bind UDP port 6039, listener stopped", e);
        } catch (Exception e) {
            Log.e("CameraStatusListenerThread", "UDP listener on port 6039 stopped", e);
        } finally {
            if (null != mSocket) {
                mSocket.close();
                mSocket = null;
            }
        }
    }

    public CameraStatusListenerThread(NewCameraListPageViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
