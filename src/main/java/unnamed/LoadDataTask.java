package unnamed;

import android.os.AsyncTask;

import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;

import io.realm.Realm;

/**
 * Reloads the gateway's device states after the connection came back (the hotkey and scene pages
 * start it on ZWaveMessageHub's RECONNECT): asks for the device list (207) on UDP port 6037 of
 * this machine and writes each command class's state into the stored devices of the selected
 * gateway. The authority is the account's, kept for the pages that read it afterwards.
 */
public class LoadDataTask extends AsyncTask<CameraData, Void, ArrayList<DeviceInfo>> {
    public int authority;
    public Runnable onDone;

    @Override
    protected ArrayList<DeviceInfo> doInBackground(CameraData... cameras) {
        ArrayList<DeviceInfo> devices = new ArrayList<>();
        if (cameras == null || cameras.length == 0 || cameras[0] == null) {
            return devices;
        }
        CameraData camera = cameras[0];
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(20000);
            byte[] request = TlvRequests.buildAllDevicesRequest(camera.camId, camera.save_account, camera.save_password);
            socket.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
            byte[] buffer = new byte[1024 * 1024];
            DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
            socket.receive(reply);
            devices.addAll(parseDevices(buffer));
        } catch (Exception e) {
            e.toString();
        }
        return devices;
    }

    /** The node records (entries 207 and 240) of a device list reply. */
    public static ArrayList<DeviceInfo> parseDevices(byte[] reply) {
        ArrayList<DeviceInfo> devices = new ArrayList<>();
        for (ResponseField field : new ResponseParser(reply).fields) {
            if (field.type != 249) {
                continue;
            }
            for (ResponseField entry : new TlvList(field.data, ResponseField.FrameType.TWO)) {
                if (entry.type == 207 || entry.type == 240) {
                    DeviceInfo device = new DeviceInfo();
                    device.parseData(entry.data);
                    devices.add(device);
                }
            }
        }
        return devices;
    }

    @Override
    protected void onPostExecute(ArrayList<DeviceInfo> devices) {
        if (!devices.isEmpty()) {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(r -> apply(r, devices));
            } finally {
                realm.close();
            }
        }
        if (onDone != null) {
            onDone.run();
        }
    }

    /** Writes the states into the stored devices with the same node ids. */
    public static void apply(Realm realm, ArrayList<DeviceInfo> devices) {
        SelectCameraInfo selected = realm.where(SelectCameraInfo.class).findFirst();
        if (selected == null || selected.getCameraInfo() == null) {
            return;
        }
        for (DeviceInfo fresh : devices) {
            DeviceInfo stored = selected.getCameraInfo().realmGet$deviceInfoList().where()
                    .equalTo("node_id", fresh.getNode_id()).findFirst();
            if (stored == null) {
                continue;
            }
            for (CmdClassInfo cmd : fresh.getCmdClassList()) {
                CmdClassInfo old = stored.realmGet$cmdClassList().where().equalTo("cmd_class", cmd.getCmd_class()).findFirst();
                if (old != null) {
                    old.setParameters(cmd.getParameters());
                }
            }
        }
    }
}
