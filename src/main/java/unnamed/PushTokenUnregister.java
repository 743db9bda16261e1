/*
 * Unregisters stale push tokens with a remote service and updates local camera records. Both
 * constructors fetch the current Firebase token and open Realm, and stop at once if the token is
 * null or empty. The first sends one unregister request for a given camera and token. The second
 * scans stored cameras whose registerId is set and differs from the current token, and posts
 * requests for them. Requests are queued asynchronously with OkHttp, and their responses go to
 * CamIdResponseCallback or ResponseCallback. The two public update methods rewrite stored
 * registerIds to the current token in their own Realm transactions.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.cydenex.utility.CamIdWithTokenSet;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PushTokenUnregister {

    /**
     * The current Firebase token. It is sent as the new token in every request and is the value
     * the update methods write.
     */
    public String registerToken = "";
    /**
     * Opened by the constructors and released through closeRealm. The update methods use separate
     * Realm instances.
     */
    public Realm realm;
    public Context context;
    public DoneCallback callback;

    public interface DoneCallback {
        void onDone();
    }

    public PushTokenUnregister(Context context, String camId, String token, DoneCallback callback) {
        this.context = context;
        this.callback = callback;
        registerToken = FirebaseInstanceId.getInstance().getToken();
        realm = Realm.getDefaultInstance();

        // With no current token, no request is sent and Realm is closed before returning.
        if (registerToken == null || registerToken.equals("")) {
            closeRealm();
            return;
        }

        startUnregisterToken(camId, token);
    }

    public PushTokenUnregister(Context context, DoneCallback callback) {
        this.context = context;
        this.callback = callback;
        registerToken = FirebaseInstanceId.getInstance().getToken();
        realm = Realm.getDefaultInstance();

        if (registerToken == null || registerToken.equals("")) {
            closeRealm();
            return;
        }

        // Selects cameras whose registerId is non-null, non-empty and different from the current
        // token.
        RealmResults<CameraInfo> cameras = realm.where(CameraInfo.class)
                .isNotNull("registerId")
                .notEqualTo("registerId", registerToken).and()
                .notEqualTo("registerId", "")
                .findAll();

        if (cameras != null && cameras.size() > 0) {

            String oldToken = "";
            String oldCamId;

            // Iterates over a copied list instead of the live results. Rows that are no longer
            // valid are skipped.
            for (CameraInfo info : new ArrayList<>(cameras)) {

                if (!info.isValid())
                    continue;

                // A request goes out only when the token differs from the previous row's. For
                // example, rows with tokens A, A, B, A send three requests: A, B, then A again.
                if (oldToken.equals("") || !oldToken.equals(info.getRegisterId())) {
                    oldToken = info.getRegisterId();
                    oldCamId = info.getCamId();
                    // The camera ID sent is that of the first row in each run of equal tokens.
                    postUnregisterPush(oldCamId, oldToken);
                }

                LogUtils.newBuilderFrom("find diff token camID:").append(info.getCamId())
                        .append(",token:").append(info.getRegisterId())
                        .toString();


            }
        }

        // The scan's Realm is closed once all requests are queued. The responses arrive later on
        // OkHttp's threads.
        closeRealm();
    }

    public final void closeRealm() {
        if (realm != null)
            realm.close();
    }

    /**
     * Posts JSON built from the camera ID, the old token, the current token and the device ID.
     * Because the call is queued, this returns before any response. Failures while building the
     * request are only logged.
     */
    private void startUnregisterToken(String camId, String token) {
        String debugMessage = "startUnregisterToken camId:" + camId + ", token:" + token;
        try {
            OkHttpClient httpClient = new OkHttpClient();
            CamIdWithTokenSet set = new CamIdWithTokenSet(camId, token, registerToken, DeviceUtils.getDeviceId(context));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(set));
            Request.Builder builder = new Request.Builder();
            builder.header("Content-Type", "application/json");
            builder.method("POST", body);
            builder.url("https://www.push-service.example/unregister");
            Request request = builder.build();
            httpClient.newCall(request).enqueue(new CamIdResponseCallback(this, camId));
        } catch (Exception e) {
            LogUtils.appendExceptionMessage(e, LogUtils.newBuilderFrom("getResponse Exception = "));
        }
    }

    /**
     * Builds the same body and endpoint as startUnregisterToken. The response goes to
     * ResponseCallback, which receives no camera ID.
     */
    private void postUnregisterPush(String camId, String token) {
        String debugMessage = "postUnregisterPush camID:" + camId + ",token:" + token;
        try {
            OkHttpClient httpClient = new OkHttpClient();
            CamIdWithTokenSet set = new CamIdWithTokenSet(camId, token, registerToken, DeviceUtils.getDeviceId(context));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(set));
            Request.Builder builder = new Request.Builder();
            builder.header("Content-Type", "application/json");
            builder.method("POST", body);
            builder.url("https://www.push-service.example/unregister");
            Request request = builder.build();
            httpClient.newCall(request).enqueue(new ResponseCallback(this));
        } catch (Exception e) {
            LogUtils.appendExceptionMessage(e, LogUtils.newBuilderFrom("getResponse Exception = "));
        }
    }

    /**
     * Sets registerId to the current token on every valid CameraInfo with this camId. This runs in
     * one synchronous transaction on a fresh Realm instance that is closed afterward.
     */
    public final void changeRegisterId(String camId) {
        Realm realmInstance = Realm.getDefaultInstance();
        realmInstance.executeTransaction(realm -> {

            RealmResults<CameraInfo> cameras = LogUtils.findAllByField(realm, CameraInfo.class, "camId", camId);
            if (cameras != null && cameras.size() > 0) {

                for (CameraInfo info : new ArrayList<>(cameras)) {

                    if (!info.isValid())
                        continue;

                    info.setRegisterId(registerToken);
                    LogUtils.newBuilderFrom("find diff token to change camID:").append(info.getCamId())
                            .toString();
                }
            }
        });
        realmInstance.close();
    }

    /**
     * Uses the same selection as the second constructor, then overwrites each match's registerId
     * with the current token in a single transaction.
     */
    public final void updateStaleRegisterIds() {

        Realm realmInstance = Realm.getDefaultInstance();
        realmInstance.executeTransaction(realm -> {
            RealmResults<CameraInfo> cameras = realm.where(CameraInfo.class)
                    .isNotNull("registerId")
                    .notEqualTo("registerId", registerToken).and()
                    .notEqualTo("registerId", "")
                    .findAll();
            if (cameras != null && cameras.size() > 0) {

                for (CameraInfo info : new ArrayList<>(cameras)) {

                    if (!info.isValid())
                        continue;

                    info.setRegisterId(registerToken);
                    LogUtils.newBuilderFrom("find diff token to change camID:").append(info.getCamId())
                            .toString();
                }
            }
        });
        realmInstance.close();
    }
}
