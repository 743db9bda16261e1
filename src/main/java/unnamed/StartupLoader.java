/*
 * Runs a background loop that receives UDP datagrams on port 6039, parses each with one reused
 * StatusUpdatePacket, copies its fields into a new CameraData and passes that to the view model.
 * SplashScreen.stopRequested is checked between receives, and the 5-second timeout makes that
 * check happen even when no packets arrive. Datagrams that are not status updates are skipped, and
 * an IOException ends the thread after printing its trace.
 */
package unnamed;

import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.viewmodel.NewHomeListPageViewModel;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

/**
 * Listens on port 6039 for camera status updates (StatusUpdatePacket) until the app stops, and
 * hands each camera's model, function bits, versions and online state to the view model.
 */
public class StartupLoader extends Thread {
    public final NewHomeListPageViewModel viewModel;

    public StartupLoader(NewHomeListPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        StatusUpdatePacket packet = new StatusUpdatePacket();
        // Created unbound because address reuse only takes effect if set before bind.
        try (DatagramSocket socket = new DatagramSocket(null)) {
            socket.setReuseAddress(true);
            socket.setSoTimeout(5000);
            socket.bind(new InetSocketAddress(6039));
            // One 3000-byte buffer serves every receive and a longer datagram is truncated; parse
            // stops at the packet's own length field, so bytes left from an earlier, longer packet
            // are not read.
            byte[] buffer = new byte[3000];
            while (!SplashScreen.stopRequested) {
                try {
                    socket.receive(new DatagramPacket(buffer, buffer.length));
                } catch (InterruptedIOException timeout) {
                    continue;
                }
                if (packet.parse(buffer) < 0) {
                    continue;
                }
                // A fresh CameraData per packet, because the view model is handed the object
                // itself while the parser is refilled on the next packet.
                CameraData update = new CameraData();
                update.camId = packet.camId;
                update.model_id = packet.modelId;
                update.function_bits = packet.functionBits;
                update.function_version = packet.functionVersion;
                update.function_usage = packet.functionUsage;
                update.camColor = packet.camColor;
                update.firmware_version = packet.firmwareVersion;
                update.config_version = packet.configVersion;
                update.clientModelID = packet.clientModelId;
                viewModel.updateCameraFunctionInfo(update);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
