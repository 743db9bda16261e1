package unnamed;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.Realm;

/**
 * The stored state of one device of a gateway, as the dialogs read it again after the gateway
 * reported a change: the DeviceInfo with that node id under the gateway's CameraInfo in Realm,
 * as a ZWaveNode. Null when the gateway or the node is not stored.
 */
public class DeviceRepository {

    public ZWaveNode findNode(CameraData gateway, int nodeId) {
        if (gateway == null) {
            return null;
        }
        Realm realm = Realm.getDefaultInstance();
        try {
            CameraInfo camera = realm.where(CameraInfo.class).equalTo("camId", gateway.camId).findFirst();
            if (camera == null) {
                return null;
            }
            DeviceInfo device = camera.realmGet$deviceInfoList().where().equalTo("node_id", nodeId).findFirst();
            return device == null ? null : DeviceUtils.toZWaveNode(device);
        } finally {
            realm.close();
        }
    }

    public ZWaveNode fetchStatus(CameraData gateway, int nodeId) {
        return findNode(gateway, nodeId);
    }

    /** Kept open by findDeviceInfo for the live result; its caller closes it when done. */
    public Realm realm;

    /** The stored DeviceInfo of that node of the gateway with this id (live in realm); null when not stored. */
    public DeviceInfo findDeviceInfo(String camId, int nodeId) {
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        CameraInfo camera = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        return camera == null ? null : camera.realmGet$deviceInfoList().where().equalTo("node_id", nodeId).findFirst();
    }

    /** The stored name of that node of the gateway with this id; null when it is not stored. */
    public String getDeviceName(String camId, int nodeId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            CameraInfo camera = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
            DeviceInfo device = camera == null ? null : camera.realmGet$deviceInfoList().where().equalTo("node_id", nodeId).findFirst();
            return device == null ? null : device.realmGet$node_name();
        } finally {
            realm.close();
        }
    }
}
