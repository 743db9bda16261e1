package unnamed;

import com.cydenex.mCamView2.OtherSettingsUpgrade;

import java.net.DatagramPacket;

/**
 * Listens on the upgrade screen's socket (port 6038) for the camera's upgrade reports and hands
 * each to the screen's parseStatus, until the screen is finished or no report comes within the
 * socket's timeout.
 */
public class UpgradeListenerThread extends Thread {
    public final OtherSettingsUpgrade activity;

    public UpgradeListenerThread(OtherSettingsUpgrade activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        byte[] buffer = new byte[1514];
        while (!activity.isActivityFinished && activity.socket != null) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                activity.socket.receive(packet);
                activity.parseStatus(java.util.Arrays.copyOf(buffer, packet.getLength()));
            } catch (Exception e) {
                return;
            }
        }
    }
}
