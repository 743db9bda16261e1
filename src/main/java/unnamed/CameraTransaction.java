package unnamed;

import com.cydenex.mCamView2.C2DMMessageReceiver;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * Looks up the pushed camera for C2DMMessageReceiver: the camera list it checks the sender's
 * token against, and what decides whether the push is shown. Bit 0 of settingFlags is the
 * camera's privacy mode (video off), bit 1 its doorbell ring setting (incoming calls on).
 */
public class CameraTransaction implements Realm.Transaction {
    public final C2DMMessageReceiver receiver;
    public final String camId;

    public CameraTransaction(C2DMMessageReceiver receiver, String camId) {
        this.receiver = receiver;
        this.camId = camId;
    }

    @Override
    public void execute(Realm realm) {
        C2DMMessageReceiver.cameraInfoList = new ArrayList<>();
        CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        if (info == null) {
            receiver.modeEnabled = 0;
            return;
        }
        C2DMMessageReceiver.cameraInfoList.add(DeviceUtils.toCameraData(info));
        C2DMMessageReceiver.incomingCallState = 1;
        receiver.functionBits = info.getPush_event();
        receiver.modeEnabled = info.getPush_event() != 0 ? 1 : 0;
        receiver.settingFlags = (info.getIsPrivacy() == 1 ? 1 : 0) | (info.getIsRingEnable() == 1 ? 2 : 0);
    }
}
