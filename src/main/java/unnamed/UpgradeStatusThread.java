package unnamed;

import com.cydenex.viewmodel.models.CameraInfo;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

import io.realm.Realm;

/**
 * Polls the gateway for the upgrade's progress once a second (UDP port 6037 on this machine) and
 * lets FirmwarePasswordTask.parseResponse store status and percentage, which the task's handler
 * draws. Ends when the task is finished, on a final status (224, 225: done or failed, as the
 * task's handler reads them) or after ten minutes.
 */
public class UpgradeStatusThread extends Thread {
    public static final long MAX_RUN_MS = 10 * 60 * 1000L;
    public final FirmwarePasswordTask task;

    public UpgradeStatusThread(FirmwarePasswordTask task) {
        super("UpgradeStatusThread");
        this.task = task;
    }

    @Override
    public void run() {
        String camId;
        String account;
        String password;
        Realm realm = Realm.getDefaultInstance();
        try {
            CameraInfo camera = realm.where(CameraInfo.class).equalTo("camId", task.cameraId).findFirst();
            if (camera == null) {
                return;
            }
            camId = camera.getCamId();
            account = camera.getSave_account();
            password = camera.getSave_password();
        } finally {
            realm.close();
        }
        long end = System.currentTimeMillis() + MAX_RUN_MS;
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(3000);
            while (!task.finished && System.currentTimeMillis() < end) {
                byte[] request = TlvRequests.buildUpgradeStatusRequest(camId, account, password);
                socket.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
                byte[] buffer = new byte[4096];
                DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(reply);
                    FirmwarePasswordTask.parseResponse(task, buffer);
                    if (task.upgradeStatus == 224 || task.upgradeStatus == 225) {
                        return;
                    }
                } catch (SocketTimeoutException noReply) {
                    // ask again
                }
                Thread.sleep(1000L);
            }
        } catch (Exception e) {
            e.toString();
        }
    }
}
