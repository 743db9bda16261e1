/*
 * Shows the scene list for the current camera and sends scene commands as UDP packets to port 6037
 * on 127.0.0.1. Requests are assembled in the shared static list CommandWriter.payload: two magic
 * bytes, a two-byte length, a version byte, tagged fields and a closing 0xFE. sendCommand chooses
 * the int buffers and records pendingRequestType, and SceneSyncTask's reply handler branches on
 * that field, so both must describe the same request. Observers registered in onResume and removed
 * in onStop turn list events into commands, while a receiver thread restarted in onResume posts
 * messages that reload or redraw the page.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.AbusUtils.LinearDecoration;
import com.cydenex.mCamView2.NewHomeControlInfo;
import com.cydenex.mCamView2.NewHomeListPage;
import com.cydenex.mCamView2.NewHomeMainPage;
import com.cydenex.mCamView2.ScenePageUtils.SceneItemListAdapter;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.mCamView2.ZwaveSceneIfThenWhen;
import com.cydenex.utility.LinearLayoutManagerWrapper;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;
import com.cydenex.viewmodel.NewScenePageViewModel;
import com.cydenex.viewmodel.models.scene.SceneInfo;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 情境設置頁面
 */
public class SceneListFragment extends Fragment {
    /**
     * Set to true just before the gallery picker is launched from handleSceneAction. The
     * GET_SCENE_INFO_TYPE and EDIT_NODE_IN_INFO_TYPE reply branches of SceneSyncTask reset it to
     * false.
     */
    public boolean pendingImagePick;
    /**
     * True from the end of onCreateView until onPause, and it also follows setUserVisibleHint.
     * SceneSyncTask shows its failure dialog only while this is true, so a reply that arrives
     * while the page is hidden fails without a dialog.
     */
    public boolean isFragmentVisible;

    /**
     * Both view models are taken from the hosting activity's ViewModelProviders scope in
     * onCreateView. They are therefore shared with other pages of that activity and outlive this
     * fragment's view.
     */
    public NewHomeMainPageViewModel homeViewModel;
    public NewScenePageViewModel sceneViewModel;
    /**
     * Label inside the most recently inflated name dialog. It stays null until
     * createDialog(SCENE_NAME_TYPE) has run once, which is why handleSceneAction and
     * showSceneNameDialog check it before writing.
     */
    public TextView supportTypeText = null;

    /**
     * Copied into element 11 of the GET_STATUS_TYPE packet by sendCommand. This file only ever
     * holds 0 here.
     */
    public int modelFlag = 0;

    /**
     * Assigned in onCreateView. Every method that touches views, including notifyListChanged and
     * updateEmptyState, assumes it is already set.
     */
    public SceneFragmentBinding binding;

    /**
     * Text field of the name dialog built last. The OK handler reads the name from this field, so
     * building another name dialog changes which field is read.
     */
    public EditText nodeNameEdit = null;
    /**
     * Chooses what the name dialog's OK sends: true gives RENAME_SCENE_TYPE with an 8-element
     * header, false gives ADD_SCENE_TYPE with a 4-element header. handleSceneAction sets it to
     * true and showSceneNameDialog resets it to false.
     */
    public boolean isRenaming = false;
    /**
     * Assigned once in the constructor. Its nodeID_map is what saveNodeIdMap persists, and its
     * scene_txt label receives the scene count after replies and refreshes.
     */
    public ZwaveShareData zwaveManager;

    public String sceneName;
    /**
     * SceneSyncTask sends requestBuffer under tag 0xf8 and packetBuffer under tag 0xf9, each at
     * its full length. Both usually point at one of the packetTemplate arrays below, so a write
     * such as packetBuffer[7] = id changes that template for all later sends as well.
     */
    public int[] requestBuffer, packetBuffer;
    /**
     * Request type that the next SceneSyncTask reply is handled as. sendCommand and the
     * command-bytes observer in onResume set it immediately before starting the task, and the
     * reply handler reads it when the reply arrives.
     */
    public int pendingRequestType;
    /**
     * Per-camera maps stored inside zwaveManager.nodeID_map under keys built from the camera id.
     * onCreateView loads or creates them and hands them to sceneViewModel.
     */
    public Map<String, String> sceneNodeMap;
    public Map<String, String> galleryPathMap;
    /**
     * Only the first element is sent, under tag 0x01, because SceneSyncTask passes a count of 1.
     */
    public int[] pushSettingsPacket = {0, 0};
    public CameraData cameraInfo;
    /**
     * Index 0 holds the account and index 1 the password. They are filled from cameraInfo in
     * onCreateView, replaced by the authentication dialog, and written back to cameraInfo by
     * sendCommand and by a successful GetSettingsTask.
     */
    public String[] accountCredentials = new String[2];
    /**
     * Created in onCreateView and set to null in onDestroy. Callers check it for null and catch
     * NullPointerException, IllegalArgumentException and BadTokenException around show and
     * dismiss, so a callback that arrives after the window is gone does not crash.
     */
    public LoadingIndicator loadingDialog;
    /**
     * Holds delayed runnables such as the 500 ms send posted by the name dialog and the 50 ms load
     * in loadCameraAndSync. Several dialog buttons and the GET_SCENE_INFO_TYPE reply clear all of
     * its callbacks to cancel pending work.
     */
    public Handler delayHandler;
    /**
     * The receiver thread posts its messages to receiverHandler. startReceiver stops any previous
     * thread before starting a new one, and onStop stops it and clears the field.
     */
    public SceneReceiverThread receiverThread;
    public Handler receiverHandler;
    /**
     * Dialog most recently built by createDialog for display. Error dialogs whose OK reopens the
     * name or authentication dialog replace it with the new one.
     */
    public DialogBuilder currentDialog;
    /**
     * Per-scene options dialog built in the selectedScene observer. Each of its three buttons runs
     * its action and then dismisses it.
     */
    public DialogBuilder roomDialog;
    /**
     * Byte length of the entered name as produced by ByteUtils.toBytes. It is used both for the
     * 23-byte limit and to size packetBuffer.
     */
    public int sceneNameLength;
    /**
     * Scene targeted by a rename or an image pick. It is set in handleSceneAction and read later
     * by the delayed send in the name dialog and by onActivityResult.
     */
    public int sceneId;
    public boolean initialized;

    /**
     * Dialog kinds accepted by createDialog. Request types passed to sendCommand are a separate
     * set of numbers, and showErrorDialog translates a request type into one of these.
     */
    private static final int
            SCENE_NAME_TYPE = 0,
            WAIT_TIMEOUT_TYPE = 1,
            ADD_REPEAT_TYPE = 2,
            SHOW_ERROR_TYPE = 3,
            PWD_AUTHENTICATE_TYPE = 4,
            ADD_STRING_TOO_LONG = 5,
            ADD_PAIR_FAILED_TYPE = 6,
            DEV_REMOVE_FAILED_TYPE = 7,
            REFRESH_FAILED_TYPE = 8,
            MAX_SCENE = 10,
            MAX_HOTKEY = 11;

    /**
     * Request codes for startActivityForResult. onActivityResult handles PICK_IMAGE and
     * REQUEST_CODE_SCENE and has no case for REQUEST_CODE_AUTHENTICATION.
     */
    private static final int REQUEST_CODE_SCENE = 11;
    private static final int PICK_IMAGE = 15;
    private static final int REQUEST_CODE_AUTHENTICATION = 1;
    /**
     * Action codes for handleSceneAction. TYPE_REMOVE shares the value 15 with PICK_IMAGE, but the
     * two are only compared in different switches.
     */
    private static final int
            RENAME_TYPE = 13,
            TYPE_REMOVE = 15,
            RENAME_OR_MOVE_TYPE = 18;

    /**
     * Static, so it survives recreation of the fragment. onStop stores the first visible item, and
     * onResume scrolls there when it attaches a new adapter; -1 means no saved position.
     */
    public static int lastScrollPosition = -1;
    /**
     * Suffixes appended to the camera id to form the keys of the two per-camera maps in
     * zwaveManager.nodeID_map.
     */
    private static final String NODE_SCENE = "scene";
    private static final String NODE_SCENE_GALLERY_PATH = "scene_gallery_path";


    /**
     * Sends one push-settings packet and does not wait for a reply; doInBackground returns null on
     * every path that does not throw. It is started by the refreshEvent observer in onResume.
     */
    public class ScenePushTask extends AsyncTask<String, Void, byte[]> {
        public String fcmToken = SplashScreen.pushToken;
        public String appKey = SplashScreen.appKey;
        public int sceneCount;
        public int[] sceneIds;

        /**
         * Runs on the thread that creates the task, so the scene push count and id array are
         * captured at creation time, not when doInBackground runs.
         */
        private ScenePushTask() {
            String s = NewHomeListPage.loginAccount;
            sceneCount = sceneViewModel.getZwavePushes().size();
            sceneIds = sceneViewModel.buildSceneCommand(cameraInfo.camId);
        }

        @Override
        public byte[] doInBackground(String... strings) {
            // Zero placeholder for the two length bytes, which are overwritten once all fields
            // have been written.
            byte b = 0;

            String camUID = strings[0];
            DatagramSocket socket = null;
            try {
                socket = new DatagramSocket();
                // setSoTimeout only bounds receive calls, and this task only sends.
                socket.setSoTimeout(35000);
                // A fresh list discards whatever an earlier task left in the shared static
                // payload, so the packet must be built and converted before another task starts
                // writing.
                CommandWriter.payload = new ArrayList<>();
                CommandWriter.payload.add(Byte.valueOf((byte) 0xAB));
                CommandWriter.payload.add(Byte.valueOf((byte) 0xCD));
                CommandWriter.payload.add(Byte.valueOf(b));//length high byte
                CommandWriter.payload.add(Byte.valueOf(b));//length low byte
                CommandWriter.payload.add(Byte.valueOf((byte) 0x02));
                CommandWriter.writeShortCommand(0xa4);

                CommandWriter.writeWideStringCommand(0x02, camUID);
                CommandWriter.writeWideStringCommand(0x0e, accountCredentials[0]);
                CommandWriter.writeWideStringCommand(0x0f, accountCredentials[1]);

                // When SplashScreen.pushToken is empty, the token is taken from FirebaseInstanceId
                // instead.
                if (fcmToken.equalsIgnoreCase("")) {
                    fcmToken = FirebaseInstanceId.getInstance().getToken();
                }

                CommandWriter.writeWideStringCommand(0xa5, fcmToken);
                CommandWriter.writeWideStringCommand(0xd2, appKey);
                CommandWriter.writeWideStringCommand(0xb0, cameraInfo.name);
                CommandWriter.writeCharRepeated(0xd6, (char) 0x00, 1);
                CommandWriter.writeCharRepeated(0xd9, (char) 0x01, 1);

                String titleLog = "scenePushSize:" + sceneCount;
                // bit 7 of push_event marks whether scene pushes are set
                if (sceneCount > 0) {
                    CommandWriter.writeIntArrayCommand(0xd8, sceneIds, sceneIds.length);
                    // Bit 7 is set when the camera has scene pushes. Example: push_event 0x05 with
                    // two scenes becomes 0x85 and the id array goes out under tag 0xd8; with no
                    // scenes, masking with 0x7F turns 0x85 back into 0x05 and keeps bits 0 to 6.
                    cameraInfo.push_event = cameraInfo.push_event | (1 << 7);
                } else {
                    cameraInfo.push_event = cameraInfo.push_event & 0x7F;
                }
                // The updated push_event is both sent and kept in cameraInfo, so the camera record
                // reflects the scene bit afterwards.
                CommandWriter.writeIntWithChannel(0xa6, cameraInfo.push_event);

                CommandWriter.payload.add(Byte.valueOf((byte) 0xFE));

                int packetLength = CommandWriter.payload.size();
                // The length field counts every byte after the first four (magic and length), high
                // byte first. Example: a 300-byte payload gives 296 = 0x0128, so byte 2 becomes
                // 0x01 and byte 3 becomes 0x28.
                CommandWriter.payload.set(2, (byte) ((packetLength - 4) >> 8));
                CommandWriter.payload.set(3, (byte) ((packetLength - 4) & 0xFF));
                byte[] pushFCMPacket = CommandWriter.toByteArray();
                try {
                    // The packet goes to the loopback address, so the receiving service must run
                    // on the same device.
                    DatagramPacket pushPacket = new DatagramPacket(pushFCMPacket, packetLength, InetAddress.getByName("127.0.0.1"), 6037);
                    try {
                        // Send failures, including InterruptedIOException, are swallowed; the task
                        // finishes the same way whether or not the packet was sent.
                        socket.send(pushPacket);
                    } catch (InterruptedIOException e) {
                    } catch (IOException ie) {
                        String ioLog = "IOException, ie = " + ie.toString();
                    }
                } catch (UnknownHostException uhe) {
                    String hostLog = "UnknownHostException, uhe = " + uhe.toString();
                }
                socket.close();
            } catch (SocketException se) {
                String socketLog = "SocketException = " + se.toString();
                if (socket != null) {
                    socket.close();
                }
            } catch (Throwable th) {
                if (socket != null) {
                    socket.close();
                }
                throw th;
            }
            return null;
        }

        @Override
        public void onPostExecute(byte[] bArr) {
            super.onPostExecute(bArr);
        }
    }


    /**
     * Checks credentials by requesting settings from the local service; started from the OK button
     * of the PWD_AUTHENTICATE_TYPE dialog. onPreExecute shows the loading indicator, and
     * onPostExecute either keeps the credentials or shows an error.
     */
    public class GetSettingsTask extends AsyncTask<String, Void, byte[]> {
        public boolean suppressError;

        private GetSettingsTask() {
            suppressError = false;
        }

        @Override
        public byte[] doInBackground(String... strings) {
            byte b = 0;

            String iOTCID = strings[0];
            DatagramSocket socket = null;
            try {
                socket = new DatagramSocket();
                // Waits up to 10 s for the reply. A timeout throws SocketTimeoutException, a
                // subclass of InterruptedIOException, so the task returns null and onPostExecute
                // shows the failure dialog.
                socket.setSoTimeout(10000);
                CommandWriter.payload = new ArrayList<>();
                CommandWriter.payload.add(Byte.valueOf((byte) 0xAB));
                CommandWriter.payload.add(Byte.valueOf((byte) 0xCD));
                CommandWriter.payload.add(Byte.valueOf(b));//length high byte
                CommandWriter.payload.add(Byte.valueOf(b));//length low byte
                // Uses format version 0x01 and single-width string fields, unlike the version 0x02
                // packets of the other two tasks.
                CommandWriter.payload.add(Byte.valueOf((byte) 0x01));
                CommandWriter.payload.add(Byte.valueOf((byte) 0x58));
                CommandWriter.payload.add(Byte.valueOf((byte) 0x01));
                CommandWriter.payload.add(Byte.valueOf((byte) 0x01));
                CommandWriter.payload.add(Byte.valueOf((byte) 0x01));

                CommandWriter.writeStringCommand(0x02, iOTCID);
                CommandWriter.writeStringCommand(0x0e, accountCredentials[0]);
                CommandWriter.writeStringCommand(0x0f, accountCredentials[1]);

                CommandWriter.payload.add(Byte.valueOf((byte) 0xFE));

                int packetLength = CommandWriter.payload.size();
                // Only byte 3 receives the length, so the high byte stays 0 and the field holds
                // packetLength - 4 modulo 256. Example: a 60-byte packet stores 56 in byte 3.
                CommandWriter.payload.set(3, (byte) (packetLength - 4));
                byte[] getSettingsReqPacket = CommandWriter.toByteArray();
                try {
                    DatagramPacket pushPacket = new DatagramPacket(getSettingsReqPacket, packetLength, InetAddress.getByName("127.0.0.1"), 6037);
                    try {
                        socket.send(pushPacket);
                        // A reply of up to 1514 bytes fits; DatagramSocket drops any bytes of a
                        // longer datagram.
                        byte[] bArr = new byte[1514];
                        socket.receive(new DatagramPacket(bArr, 1514));
                        socket.close();
                        // Returns the whole buffer, not just the received length; parsing relies
                        // on the frame length field instead.
                        return bArr;
                    } catch (InterruptedIOException e) {
                    } catch (IOException ie) {
                        String ioLog = "IOException, ie = " + ie.toString();
                    }
                } catch (UnknownHostException uhe) {
                    String hostLog = "UnknownHostException, uhe = " + uhe.toString();
                }
                socket.close();
            } catch (SocketException se) {
                String socketLog = "SocketException = " + se.toString();
                if (socket != null) {
                    socket.close();
                }
            } catch (Throwable th) {
                if (socket != null) {
                    socket.close();
                }
                throw th;
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            try {
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            } catch (NullPointerException e) {
                e.toString();
            } catch (IllegalArgumentException e2) {
                e2.toString();
            } catch (WindowManager.BadTokenException e3) {
                e3.toString();
            }
        }

        @Override
        public void onPostExecute(byte[] bArr) {
            if (suppressError) {
                return;
            }
            DialogBuilder builder;
            if (bArr == null) {
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } catch (NullPointerException e) {
                    e.toString();
                } catch (IllegalArgumentException e2) {
                    e2.toString();
                } catch (WindowManager.BadTokenException e3) {
                    e3.toString();
                }
                builder = LogUtils.createActivityDialog(getActivity(), R.string.get_settings_failed);
                if (builder.builder != null) {
                    builder.builder.setCancelable(false);
                }
                // With no reply at all the dialog cannot be cancelled, and OK closes the hosting
                // activity.
                builder.setPositiveButton(R.string.ok, (dialog, o) -> getActivity().finish());
                builder.build();
                builder.setTitle(R.string.error);
                builder.create();
                try {
                    builder.show();
                } catch (Exception e4) {
                }
                return;
            }
            byte failedReason;
            if (bArr[0] == (byte) 0xAB && bArr[1] == (byte) 0xCD) {
                if (1 != bArr[4]) {
                    String.format("message format version %d incorrect", Byte.valueOf(bArr[4]));
                    failedReason = -2;
                } else if (0x59 != ByteUtils.toUnsigned(bArr[5])) {
                    String.format("message type %d isn't GSS_MSG_GET_ALL_SUPPORTED_TYPES_REP(%d)", Byte.valueOf(bArr[5]), Integer.valueOf(0x59));
                    failedReason = -3;
                } else {
                    // Frame length is read high byte first from bytes 2 and 3, and scanning starts
                    // at index 6, just after the header bytes checked above.
                    int frameLength = (ByteUtils.toUnsigned(bArr[2]) << 8) + ByteUtils.toUnsigned(bArr[3]);
                    byte responseCode = 1;
                    failedReason = 1;
                    byte modelID = 0;
                    int i = 6;
                    // Each field has its tag at i and its value starting at i + 2; the next index
                    // is computed by ViewHelper.sumCodedByte from the byte at i + 1, so unknown
                    // tags are skipped the same way as known ones.
                    while (i < frameLength) {
                        switch (bArr[i]) {
                            case 0x09:   // response code
                                responseCode = bArr[i + 2];
                                break;
                            case 0x01:
                                break;
                            case 0x0A:   // failed reason
                                failedReason = bArr[i + 2];
                                break;
                            case 0x28:   // model id
                                modelID = bArr[i + 2];
                                break;
                        }
                        i = ViewHelper.sumCodedByte(bArr[i + 1], 2, i);
                    }
                    // A response code of 0 overrides any failed reason. Without a 0x09 field
                    // responseCode stays 1, so the request fails with failedReason 1 unless a 0x0A
                    // field supplied another value.
                    if (responseCode == 0x00) {
                        String.format("Play success! modelID = %d", Byte.valueOf(modelID));
                        failedReason = 0;
                    } else {
                        String.format("admin responseCode = %d, failedReason = %d", Byte.valueOf(responseCode), Byte.valueOf(failedReason));
                    }
                }
            } else {
                String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", Byte.valueOf(bArr[0]), Byte.valueOf(bArr[1]));
                failedReason = -1;
            }
            if (failedReason == 0x00) {
                // Keeps the verified credentials on the camera record and only dismisses the
                // indicator; no dialog is shown on success.
                cameraInfo.save_account = accountCredentials[0];
                cameraInfo.save_password = accountCredentials[1];
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } catch (NullPointerException e) {
                    e.toString();
                } catch (IllegalArgumentException e2) {
                    e2.toString();
                } catch (WindowManager.BadTokenException e3) {
                    e3.toString();
                }
                return;
            }
            int message_id;
            // Negative local codes and any code not listed fall to the generic message.
            switch (failedReason) {
                case 0x04:
                    message_id = R.string.settings_updated_failed;
                    break;
                case 0x05:
                    message_id = R.string.get_settings_failed;
                    break;
                case 0x1A:
                    message_id = R.string.usernameerror;
                    break;
                default:
                    message_id = R.string.getsettings_get_Other_settings_failed;
                    break;
            }
            ViewHelper.concatMixedFour("Faield reason = ", failedReason, ". errId = ", message_id);
            // Example: a reply with failed reason 0x1A shows the user-name error, and its OK
            // reopens the authentication dialog for another attempt; every other failure's OK
            // closes the activity.
            if (failedReason == 0x1A) {
                builder = LogUtils.createActivityDialog(getActivity(), message_id);
                if (builder.builder != null) {
                    builder.builder.setCancelable(false);
                }
                builder.setPositiveButton(R.string.ok, (dialog, o) -> {
                    currentDialog = createDialogOf(SceneListFragment.this, PWD_AUTHENTICATE_TYPE);
                    currentDialog.show();
                });
            } else {
                builder = LogUtils.createActivityDialog(getActivity(), message_id);
                if (builder.builder != null) {
                    builder.builder.setCancelable(false);
                }
                builder.setPositiveButton(R.string.ok, (dialog, o) -> getActivity().finish());
            }
            builder.build();
            builder.setTitle(R.string.error);
            builder.create();
            try {
                builder.show();
            } catch (Exception e5) {
            }
        }
    }

    /**
     * Request-and-reply task used by every scene command. It sends version 0x02 command 0xfd with
     * the two buffers, waits for the reply and dispatches it on pendingRequestType, which must
     * still hold this request's type when the reply arrives.
     */
    public class SceneSyncTask extends AsyncTask<String, Void, byte[]> {
        private SceneSyncTask() {
        }

        @Override
        public byte[] doInBackground(String... strings) {
            byte b = 0;

            String iOTCID = strings[0];
            DatagramSocket socket = null;
            try {
                socket = new DatagramSocket();
                // The wait for a reply is 43 s, longer than the other two tasks.
                socket.setSoTimeout(43000);//43秒
                CommandWriter.payload = new ArrayList<>();
                CommandWriter.payload.add(Byte.valueOf((byte) 0xAB));
                CommandWriter.payload.add(Byte.valueOf((byte) 0xCD));
                CommandWriter.payload.add(Byte.valueOf(b));//length high byte
                CommandWriter.payload.add(Byte.valueOf(b));//length low byte
                CommandWriter.payload.add(Byte.valueOf((byte) 0x02));
                CommandWriter.writeShortCommand(0xfd);
                CommandWriter.writeIntArrayCommand(0x01, pushSettingsPacket, 1);
                CommandWriter.writeWideStringCommand(0x02, iOTCID);
                CommandWriter.writeWideStringCommand(0x0E, accountCredentials[0]);
                CommandWriter.writeWideStringCommand(0x0F, accountCredentials[1]);
                // requestBuffer goes under tag 0xf8 and packetBuffer under 0xf9, each at its full
                // array length.
                CommandWriter.writeIntArrayCommand(0xf8, requestBuffer, requestBuffer.length);
                CommandWriter.writeIntArrayCommand(0xf9, packetBuffer, packetBuffer.length);
                CommandWriter.payload.add(Byte.valueOf((byte) 0xFE));

                final int packetLength = CommandWriter.payload.size();
                CommandWriter.payload.set(2, (byte) ((packetLength - 4) >> 8));
                CommandWriter.payload.set(3, (byte) ((packetLength - 4) & 0xFF));
                byte[] sendPacket = CommandWriter.toByteArray();
                try {
                    DatagramPacket packet = new DatagramPacket(sendPacket, packetLength, InetAddress.getByName("127.0.0.1"), 6037);
                    try {
                        socket.send(packet);
                        // A reply of up to 1048576 bytes fits in the buffer, and the socket's
                        // receive buffer is raised to the same size before receive.
                        byte[] bArr = new byte[1048576];
                        DatagramPacket receivedPacket = new DatagramPacket(bArr, bArr.length);
                        socket.setReceiveBufferSize(1048576);
                        socket.receive(receivedPacket);
                        socket.close();
                        return bArr;
                    } catch (InterruptedIOException e) {
                    } catch (IOException ie) {
                        String ioLog = "IOException, ie = " + ie.toString();
                    }
                } catch (UnknownHostException uhe) {
                    String hostLog = "UnknownHostException, uhe = " + uhe.toString();
                }
                socket.close();
            } catch (SocketException se) {
                String socketLog = "SocketException = " + se.toString();
                if (socket != null) {
                    socket.close();
                }
            } catch (Throwable th) {
                if (socket != null) {
                    socket.close();
                }
                throw th;
            }
            return null;
        }

        @Override
        public void onPostExecute(byte[] bArr) {

            if (bArr != null) {
                byte failedReason;
                if (bArr[0] == (byte) 0xAB && bArr[1] == (byte) 0xCD) {
                    // The version byte sits at index 6 here and the type at index 5. Scanning also
                    // starts at index 6, and that byte's value 1 matches none of the cases below.
                    if (1 != bArr[6]) {
                        String.format("message format version %d incorrect", Byte.valueOf(bArr[6]));
                        failedReason = -2;
                    } else if (0xfe == ByteUtils.toUnsigned(bArr[5])) {
                        byte responseCode = 1;
                        failedReason = 1;
                        int frameLength = (ByteUtils.toUnsigned(bArr[2]) << 8) + ByteUtils.toUnsigned(bArr[3]);
                        int pushMode = 0;
                        int i = 6;
                        boolean pushStatus = false;

                        // The loop stops at the frame end or right after a 0x66 field has been
                        // read, so fields after it are ignored.
                        while (i < frameLength) {
                            switch (bArr[i]) {
                                case 0x09:   // response code
                                    responseCode = bArr[i + 2];
                                    break;
                                case 0x0A:   // failed reason
                                    failedReason = bArr[i + 2];
                                    break;
                                case 0x66:
                                    // Two bytes, high first. Example: 0x01 and 0x02 give 258, and
                                    // any non-zero value below forces success whatever the
                                    // response code and failed reason said.
                                    pushMode = (ByteUtils.toUnsigned(bArr[i + 2]) << 8) + ByteUtils.toUnsigned(bArr[i + 3]);
                                    pushStatus = true;
                                    break;
                            }

                            i = ViewHelper.sumCodedByte(bArr[i + 1], 2, i);
                            if (pushStatus) {
                                break;
                            }
                        }

                        if (pushMode != 0) {
                            responseCode = 0x00;
                            failedReason = 0x00;
                        }

                        if (responseCode == 0x00) {
                            String.format("Play success! modelID = %d", Byte.valueOf((byte) 0x00));
                            failedReason = 0;
                        } else {
                            String.format("responseCode = %d, failedReason = %d", Byte.valueOf(responseCode), Byte.valueOf(failedReason));
                        }
                    } else {
                        String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", Byte.valueOf(bArr[5]), Integer.valueOf(0xfe));
                        failedReason = -3;
                    }
                } else {
                    String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", Byte.valueOf(bArr[0]), Byte.valueOf(bArr[1]));
                    failedReason = -1;
                }
                // On failure the indicator is dismissed and the request-specific error dialog
                // appears only while the page is visible; an IllegalStateException from showing it
                // is swallowed.
                if (failedReason != 0x00) {
                    try {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    } catch (NullPointerException e) {
                        e.toString();
                    } catch (IllegalArgumentException e2) {
                        e2.toString();
                    } catch (WindowManager.BadTokenException e3) {
                        e3.toString();
                    }
                    String eventLog = "onPostExecute: scene getUserVisibleHint() = " + getUserVisibleHint();
                    if (!isFragmentVisible) {
                        return;
                    }
                    try {
                        String selectLog = "selete_show_dialog_type: " + pendingRequestType;
                        showErrorDialog(pendingRequestType);
                    } catch (IllegalStateException ie) {
                    }
                    return;
                }
                // Reached after an ADD_SCENE_TYPE success. The full scene data is parsed and
                // saved, then the scene editor opens for the last scene in the list.
                if (pendingRequestType == GET_SCENE_INFO_TYPE) {
                    if (pendingImagePick) {
                        pendingImagePick = false;
                    }
                    SceneData sceneDataResponse = new SceneData();
                    sceneDataResponse.Parse(bArr);
                    homeViewModel.saveScenes(sceneDataResponse.ZwaveSceneAllInfoData);
                    zwaveManager.sceneData = sceneDataResponse;
                    updateVisibility(SceneListFragment.this);

                    try {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    } catch (NullPointerException e4) {
                        e4.toString();
                    } catch (IllegalArgumentException e5) {
                        e5.toString();
                    } catch (WindowManager.BadTokenException e6) {
                        e6.toString();
                    }
                    if (delayHandler != null) {
                        delayHandler.removeCallbacksAndMessages(null);
                    }
                    // the newest scene is the last one in the list
                    int i = sceneDataResponse.ZwaveSceneAllInfoData.size() - 1;
                    String sLog = "" + i;
                    homeViewModel.selectScene(sceneDataResponse.ZwaveSceneAllInfoData.get(i).sceneID);
                    // Example: camId C1, sceneID 7 and name Home give the key C17Home, which is
                    // passed with the position and the camera record.
                    String sData = cameraInfo.camId + sceneDataResponse.ZwaveSceneAllInfoData.get(i).sceneID + sceneDataResponse.ZwaveSceneAllInfoData.get(i).sceneName;
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", i);
                    bundle.putString("sData_key", sData);
                    bundle.putSerializable("CameraData", cameraInfo);
                    intent.putExtras(bundle);
                    intent.setClass(getActivity(), ZwaveSceneIfThenWhen.class);
                    // The editor is started 500 ms later on a new Handler, so clearing
                    // delayHandler does not cancel it.
                    new Handler().postDelayed(() -> startActivity(intent), 500L);
                } else if (pendingRequestType == ADD_SCENE_TYPE) {
                    homeViewModel.clearSelectedScenes();
                    sendCommand(GET_SCENE_INFO_TYPE, 0);
                } else if (pendingRequestType == REMOVE_SCENE_TYPE || pendingRequestType == RENAME_SCENE_TYPE) {
                    // After a removal or rename, the view model fetches the scenes again; the
                    // doneEvent observer then dismisses the indicator and redraws the list.
                    sceneViewModel.fetchScenes(cameraInfo);
                } else if (pendingRequestType == GET_ALL_INCLUSION_TYPE || pendingRequestType == SET_ZWAVE_STATUS_TYPE
                        || pendingRequestType == SET_LEARN_MODE_CLASSIC_TYPE || pendingRequestType == SCENE_VIEW
                        || pendingRequestType == GET_ZWAVE_SUC || pendingRequestType == GET_STATUS_TYPE) {
                    if (pendingRequestType == SCENE_VIEW) {
                        notifyListChanged();
                    } else if (pendingRequestType == GET_STATUS_TYPE) {
                        // Elements 7 and 11 hold the scene id and modelFlag, and only a 12-element
                        // buffer, the size of packetTemplateHotkey, is read this way.
                        if (packetBuffer != null && packetBuffer.length == 12) {
                            sceneViewModel.updateSceneStatus(packetBuffer[7], packetBuffer[11], cameraInfo.camId);
                            notifyListChanged();
                        }
                    }
                    try {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    } catch (NullPointerException e8) {
                        e8.toString();
                    } catch (IllegalArgumentException e9) {
                        e9.toString();
                    } catch (WindowManager.BadTokenException e10) {
                        e10.toString();
                    }
                } else if (pendingRequestType == EDIT_NODE_IN_INFO_TYPE) {
                    if (pendingImagePick) {
                        pendingImagePick = false;
                    }
                    SceneData sceneDataResponse = new SceneData();
                    sceneDataResponse.Parse(bArr);
                    if (zwaveManager.scene_txt != null) {
                        zwaveManager.scene_txt.setText("" + sceneDataResponse.ZwaveSceneAllInfoData.size());
                    }
                    homeViewModel.saveScenes(sceneDataResponse.ZwaveSceneAllInfoData);
                    try {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    } catch (NullPointerException e11) {
                        e11.toString();
                    } catch (IllegalArgumentException e12) {
                        e12.toString();
                    } catch (WindowManager.BadTokenException e13) {
                        e13.toString();
                    }
                    updateVisibility(SceneListFragment.this);
                    if (delayHandler != null) {
                        delayHandler.removeCallbacksAndMessages(null);
                    }
                    new Handler().postDelayed(() -> refreshList(SceneListFragment.this), 500L);
                }
            } else {
                // With no reply, the error dialog is shown only if the loading indicator was
                // showing.
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        showErrorDialog(pendingRequestType);
                    }
                } catch (NullPointerException e14) {
                    e14.toString();
                } catch (IllegalArgumentException e15) {
                    e15.toString();
                } catch (WindowManager.BadTokenException e16) {
                    e16.toString();
                }

            }
        }
    }


    /**
     * Request types for sendCommand, also used by the reply handler and showErrorDialog.
     * GET_SCENE_INFO_TYPE and EDIT_NODE_IN_INFO_TYPE send the same template but their replies are
     * handled differently.
     */
    private final static int GET_ALL_SUPPORTED_TYPES_TYPE = 19;
    private final static int ADD_SCENE_TYPE = 20;
    private final static int RENAME_SCENE_TYPE = 22;
    private final static int REMOVE_SCENE_TYPE = 21;
    private final static int GET_SCENE_INFO_TYPE = 99;
    private final static int EDIT_NODE_IN_INFO_TYPE = 25;
    private final static int SET_ZWAVE_STATUS_TYPE = 24;
    private final static int SCENE_VIEW = 27;
    private final static int GET_STATUS_TYPE = 29;
    private final static int GET_ZWAVE_SUC = 28;
    private final static int GET_ALL_INCLUSION_TYPE = 23;
    private final static int SET_LEARN_MODE_CLASSIC_TYPE = 26;

    /**
     * Templates of the form [0, command, length high, length low, ...]. In most of them the length
     * equals the element count minus 4, e.g. 8 elements hold 0 and 4. They are mutable fields that
     * sendCommand writes into, so they keep the last id stored.
     */
    public int[] packetTemplateAllTypes = {0, 0xCF, 0, 4, 0, 0, 0, 0};
    public int[] packetTemplateRename = {0, 0xDA, 0, 4, 0, 0, 0, 0};
    public int[] packetTemplateAddScene = {0, 0xDF, 0, 4, 0, 0, 0, 10};
    public int[] packetTemplateConvert = {0, 0xE1, 0, 128, 0, 0, 0, 4, 0, 0, 0, 0, 0, 0, 0};
    public int[] packetTemplateDelete = {0, 0xE2, 0, 4, 0, 0, 0, 0};
    public int[] packetTemplateEdit = {0, 0xE3, 0, 4, 0, 0, 0, 0};
    public int[] packetTemplateInfo = {0, 0xE4, 0, 4, 0, 0, 0, 0};
    public int[] packetTemplateSceneList = {0, 0xE5, 0, 4, 0, 0, 0, 0};
    public int[] packetTemplateStatus = {0, 0xE6, 0, 4, 0, 0, 0, 0};
    public int[] packetTemplateHotkey = {0, 0xE7, 0, 8, 0, 0, 0, 4, 0, 0, 0, 4};
    /**
     * Sent as requestBuffer: ADD, REMOVE, RENAME, GET_ALL_INCLUSION, SCENE_VIEW and GET_STATUS use
     * the array starting with 1, the other requests use the all-zero one.
     */
    public int[] packetTemplateRequest = {1, 0, 0, 0, 0};
    public int[] packetTemplateEmpty = {0, 0, 0, 0, 0};

    /**
     * Sets packetBuffer and requestBuffer for the given type, records the type and starts a
     * SceneSyncTask. id is used only by REMOVE, RENAME, SCENE_VIEW and GET_STATUS. For an unknown
     * type the buffers keep their previous contents and the task still runs.
     */
    public void sendCommand(int type, int id) {
        // Credentials are copied onto the camera record before every command, not only after
        // authentication.
        cameraInfo.save_account = accountCredentials[0];
        cameraInfo.save_password = accountCredentials[1];
        int size;
        switch (type) {
            case 5:
                packetBuffer = packetTemplateAllTypes;
                requestBuffer = packetTemplateEmpty;
                break;
            case GET_SCENE_INFO_TYPE:
                packetBuffer = packetTemplateEdit;
                requestBuffer = packetTemplateEmpty;
                break;
            case GET_ALL_SUPPORTED_TYPES_TYPE:
                packetBuffer = packetTemplateRename;
                requestBuffer = packetTemplateEmpty;
                break;
            case ADD_SCENE_TYPE:
                // packetBuffer already holds the scene name from the name dialog
                size = packetBuffer.length - 4;
                String addLog = "name size = " + size;
                // Overwrites the header of the name buffer built by the name dialog. Example: a
                // 4-byte name gives 8 elements and size 4, sent as [0, 0xde, 0, 4, b0, b1, b2,
                // b3].
                packetBuffer[1] = 0xde;
                // The (byte) casts cannot change the value here because names are capped at 23
                // bytes, so size is at most 27, for a rename.
                packetBuffer[2] = (byte) (size >> 8);
                packetBuffer[3] = (byte) (size & 0xFF);
                requestBuffer = packetTemplateRequest;
                break;
            case REMOVE_SCENE_TYPE:
                try {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                } catch (NullPointerException e) {
                    e.toString();
                } catch (IllegalArgumentException e2) {
                    e2.toString();
                } catch (WindowManager.BadTokenException e3) {
                    e3.toString();
                }
                // Removal reuses packetTemplateAddScene with the scene id at element 7; the id
                // stays in that template afterwards.
                packetBuffer = packetTemplateAddScene;
                packetBuffer[7] = id;
                requestBuffer = packetTemplateRequest;
                break;
            case RENAME_SCENE_TYPE:
                // Example: a 4-byte name and id 3 give 12 elements and size 8, sent as [0, 0xe0,
                // 0, 8, 0, 0, 0, 3, b0, b1, b2, b3].
                size = packetBuffer.length - 4;
                String renameLog = "rename size = " + size;
                packetBuffer[1] = 0xe0;
                packetBuffer[2] = (byte) (size >> 8);
                packetBuffer[3] = (byte) (size & 0xFF);
                packetBuffer[7] = id;
                requestBuffer = packetTemplateRequest;
                break;
            case GET_ALL_INCLUSION_TYPE:
                packetBuffer = packetTemplateConvert;
                // Unlike the other cases, the length here is the element count minus 2: 15 - 2 =
                // 13, which replaces the 128 in element 3 on the first call and stays 13.
                size = packetBuffer.length - 2;
                String packetLog = "Packet size = " + size;
                packetBuffer[2] = (byte) (size >> 8);
                packetBuffer[3] = (byte) (size & 0xFF);
                requestBuffer = packetTemplateRequest;
                break;
            case SET_ZWAVE_STATUS_TYPE:
                packetBuffer = packetTemplateDelete;
                requestBuffer = packetTemplateEmpty;
                break;
            case EDIT_NODE_IN_INFO_TYPE:
                packetBuffer = packetTemplateEdit;
                requestBuffer = packetTemplateEmpty;
                break;
            case SET_LEARN_MODE_CLASSIC_TYPE:
                packetBuffer = packetTemplateInfo;
                requestBuffer = packetTemplateEmpty;
                break;
            case SCENE_VIEW:
                packetBuffer = packetTemplateSceneList;
                packetBuffer[7] = id;
                requestBuffer = packetTemplateRequest;
                break;
            case GET_ZWAVE_SUC:
                packetBuffer = packetTemplateStatus;
                requestBuffer = packetTemplateEmpty;
                break;
            case GET_STATUS_TYPE:
                packetBuffer = packetTemplateHotkey;
                packetBuffer[7] = id;
                packetBuffer[11] = modelFlag;
                requestBuffer = packetTemplateRequest;
                break;
            default:
                break;
        }
        // Recorded immediately before starting the task, so the reply is read against this type.
        pendingRequestType = type;

        SceneSyncTask syncTask = new SceneSyncTask();
        syncTask.execute(cameraInfo.camId);
    }

    /**
     * Runs one action from the per-scene options dialog. RENAME_TYPE opens the name dialog in
     * rename mode, TYPE_REMOVE picks a gallery image for the scene, and RENAME_OR_MOVE_TYPE
     * deletes the scene's stored image.
     */
    public void handleSceneAction(int actionType, SceneInfo sceneInfo) {
        switch (actionType) {
            case RENAME_TYPE:
                isRenaming = true;
                if (supportTypeText != null) {
                    supportTypeText.setText(getResources().getString(R.string.rename_scene));
                }
                sceneId = sceneInfo.getSceneID();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is forced open before the dialog appears so the name field can be
                // typed into at once.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                currentDialog = createDialog(SCENE_NAME_TYPE);
                currentDialog.show();
                break;
            case TYPE_REMOVE:
                if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    // Without storage permission the method requests it and returns; the picker is
                    // not started when permission is later granted, so the user must choose the
                    // action again.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    return;
                }
                // Raised before leaving for the gallery; onResume lowers it again when the page
                // comes back.
                homeViewModel.toggleEvent.setValue(true);
                pendingImagePick = true;
                sceneId = sceneInfo.getSceneID();
                // The picked image arrives in onActivityResult under PICK_IMAGE, which uses the
                // sceneId stored just above.
                startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
                break;
            case RENAME_OR_MOVE_TYPE:
                int sceneID = sceneInfo.getSceneID();
                sceneViewModel.deleteRoomImage(sceneID);
                notifyListChanged();
                break;
            default:
        }

    }

    /**
     * Builds and creates a dialog of the given kind without showing it; callers show it. An
     * unknown kind returns null.
     */
    public final DialogBuilder createDialog(int dialog_type) {
        View view;
        DialogBuilder builder = null;
        switch (dialog_type) {
            case SCENE_NAME_TYPE:
                view = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_change_node_name, null);
                nodeNameEdit = (EditText) view.findViewById(R.id.node_name);
                nodeNameEdit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                supportTypeText = (TextView) view.findViewById(R.id.support_type_name_txt);
                supportTypeText.setTextSize(18.0F);
                String title = "";
                String message;
                // The title and label text depend on isRenaming and on whether the fragment is
                // attached, but the label is hidden just after this block in every case.
                if (!isRenaming) {
                    if (isAdded()) {
                        title = getActivity().getResources().getString(R.string.scene_create);
                        message = getResources().getString(R.string.please_name_the_scene);
                        supportTypeText.setText(message);
                    } else {
                        message = "";
                    }
                } else if (isAdded()) {
                    title = getActivity().getResources().getString(R.string.rename_scene);
                    String renameText = getResources().getString(R.string.rename_scene);
                    supportTypeText.setText(renameText);
                    supportTypeText.setVisibility(View.GONE);
                    message = "";
                } else {
                    message = "";
                }
                supportTypeText.setVisibility(View.GONE);
                nodeNameEdit.addTextChangedListener(new MaxLengthWatcher(getActivity(), nodeNameEdit));
                DialogBuilder nameDialog = new DialogBuilder(getActivity());
                nameDialog.setMessage(title);
                nameDialog.setHeaderText(message);
                nameDialog.setView(view);
                nameDialog.setCancelable(false);
                // OK checks in order: a name already used by this camera's scenes, compared
                // case-insensitively; a one-byte or blank name; a name reported by
                // homeViewModel.isSceneNameUsed; a name over 23 bytes. Example: with Home already
                // present, typing home gives the same-name dialog, whose OK reopens this dialog.
                nameDialog.setPositiveButton(R.string.ok, (dialog, id) -> {
                    sceneName = nodeNameEdit.getText().toString();
                    sceneNameLength = ByteUtils.toBytes(sceneName).length;
                    int sceneCount = sceneViewModel.getScenes(cameraInfo.camId).size();
                    int nameIndex = 0;
                    boolean nameExists = false;
                    for (int index = 0; index < sceneCount; index++) {
                        if (sceneName.equalsIgnoreCase(sceneViewModel.getScenes(cameraInfo.camId).get(index).getSceneName())) {
                            nameExists = true;
                            break;
                        }
                    }
                    DialogBuilder resultDialog;
                    if (nameExists) {
                        resultDialog = new DialogBuilder(getActivity());
                        resultDialog.setTitle(R.string.scene_name_can_not_be_the_same);
                        resultDialog.setPositiveButton(R.string.ok, (dialog2, id2) -> {
                            currentDialog = createDialog(SCENE_NAME_TYPE);
                            currentDialog.show();
                        });
                        resultDialog.create();
                    } else if (1 != sceneNameLength && !sceneName.equalsIgnoreCase("") && !sceneName.trim().equalsIgnoreCase("")) {
                        if (!homeViewModel.isSceneNameUsed(sceneName)) {
                            if (23 >= sceneNameLength) {
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(nodeNameEdit.getWindowToken(), 0);
                                // the name bytes follow a 4-byte header, or an 8-byte one when renaming
                                int packetLength;
                                if (!isRenaming) {
                                    // Example: a 5-byte name makes 9 elements with the bytes at 4
                                    // to 8 when adding, or 13 elements with the bytes at 8 to 12
                                    // when renaming. The header elements stay 0 until sendCommand
                                    // fills them.
                                    packetLength = sceneNameLength + 4;
                                    packetBuffer = new int[packetLength];
                                } else {
                                    packetLength = sceneNameLength + 8;
                                    packetBuffer = new int[packetLength];
                                }
                                byte[] nameBytes = ByteUtils.toBytes(sceneName);
                                if (!isRenaming) {
                                    for (int pos = 4; pos < packetLength; pos++) {
                                        // Each signed byte is widened to int, so bytes from 0x80
                                        // upward are stored as negative values.
                                        packetBuffer[pos] = nameBytes[nameIndex];
                                        nameIndex++;
                                    }
                                } else {
                                    for (int pos = 8; pos < packetLength; pos++) {
                                        packetBuffer[pos] = nameBytes[nameIndex];
                                        nameIndex++;
                                    }
                                }
                                try {
                                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                                        loadingDialog.show();
                                    }
                                } catch (NullPointerException e) {
                                    e.toString();
                                } catch (IllegalArgumentException e2) {
                                    e2.toString();
                                } catch (WindowManager.BadTokenException e3) {
                                    e3.toString();
                                }
                                delayHandler = new Handler();
                                // The send runs 500 ms later on a fresh delayHandler, and
                                // isRenaming and sceneId are read when it runs. Clearing
                                // delayHandler's callbacks within that delay cancels the send.
                                delayHandler.postDelayed(() -> sendCommand(isRenaming ? RENAME_SCENE_TYPE : ADD_SCENE_TYPE, sceneId), 500L);
                                // Returning here skips the resultDialog.show() at the end, since
                                // the only dialog left is the loading indicator.
                                return;
                            }
                            // A name over 23 bytes shows the too-long dialog, whose OK reopens the
                            // name dialog.
                            currentDialog = createDialog(ADD_STRING_TOO_LONG);
                            resultDialog = currentDialog;
                        } else {
                            resultDialog = new DialogBuilder(getActivity());
                            resultDialog.setTitle(R.string.scene_name_can_not_be_the_same);
                            resultDialog.setPositiveButton(R.string.ok, (dialog2, id2) -> {
                                currentDialog = createDialog(SCENE_NAME_TYPE);
                                currentDialog.show();
                            });
                            resultDialog.create();
                        }
                    } else {
                        resultDialog = new DialogBuilder(getActivity());
                        resultDialog.setTitle(R.string.scene_name_can_not_empty);
                        resultDialog.setPositiveButton(R.string.ok, (dialog2, id2) -> {
                            currentDialog = createDialog(SCENE_NAME_TYPE);
                            currentDialog.show();
                        });
                        resultDialog.create();
                    }
                    resultDialog.show();
                });
                // Cancel only hides the keyboard; no command is sent and isRenaming keeps its
                // value.
                nameDialog.setNegativeButton(R.string.cancel, (dialog, id) ->
                        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(nodeNameEdit.getWindowToken(), 0));
                nameDialog.create();
                return nameDialog;
            case WAIT_TIMEOUT_TYPE:
                builder = new DialogBuilder(getActivity());
                builder.setTitle(R.string.sd_wait_timeout);
                // OK cancels any pending delayed send or load.
                builder.setPositiveButton(R.string.ok, (dialog, id) -> {
                    if (delayHandler != null) {
                        delayHandler.removeCallbacksAndMessages(null);
                    }
                });
                break;
            case ADD_REPEAT_TYPE:
                view = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_push_temperature_dialog, null);
                EditText tempEdit = (EditText) view.findViewById(R.id.temp_edit);
                Spinner spinner = (Spinner) view.findViewById(R.id.zwave_spinner);
                ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                        this.getActivity(), R.array.zwave_big_small_than, android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(R.layout.spinner_layout);
                spinner.setAdapter(adapter);
                spinner.setSelection(0);
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
                DialogBuilder temperatureDialog = new DialogBuilder(getActivity());
                temperatureDialog.setTitle(R.string.the_device_is_included_please_name_the_device);
                temperatureDialog.setView(view);
                temperatureDialog.setPositiveButton(R.string.ok, (dialog, id) -> {
                });
                temperatureDialog.setNegativeButton(R.string.cancel, (dialog, id) -> {
                });
                temperatureDialog.create();
                return temperatureDialog;
            case SHOW_ERROR_TYPE:
                builder = new DialogBuilder(getActivity());
                builder.setTitle(R.string.set_zwave_failed);
                builder.setPositiveButton(R.string.ok, (dialog, id) -> {
                    if (delayHandler != null) {
                        delayHandler.removeCallbacksAndMessages(null);
                    }
                });
                break;
            // Cannot be cancelled by tapping outside. OK stores both fields as credentials and
            // starts GetSettingsTask, and Cancel closes the hosting activity.
            case PWD_AUTHENTICATE_TYPE:
                view = LayoutInflater.from(getActivity()).inflate(R.layout.authentication_dialog, null);
                EditText authUserEdit = (EditText) view.findViewById(R.id.username_edit);
                EditText authPwdEdit = (EditText) view.findViewById(R.id.password_edit);
                DialogBuilder authDialog = new DialogBuilder(getActivity());
                authDialog.setTitle(R.string.authentication);
                authDialog.setView(view);
                authDialog.setCancelable(false);
                authDialog.setPositiveButton(R.string.ok, (dialog, id) -> {
                    accountCredentials[0] = LogUtils.encodeTextBytes(authUserEdit);
                    accountCredentials[1] = LogUtils.encodeTextBytes(authPwdEdit);
                    if (cameraInfo != null) {
                        // An empty account shows an error whose OK rebuilds this dialog. When
                        // cameraInfo is null, OK only hides the keyboard.
                        if (accountCredentials[0] != null && !accountCredentials[0].equals("")) {
                            GetSettingsTask settingsTask = new GetSettingsTask();
                            settingsTask.execute(cameraInfo.camId);
                        } else {
                            DialogBuilder alertDialogBuilder = LogUtils.createActivityDialog(this.getActivity(), R.string.authnotnull);
                            if (alertDialogBuilder.builder != null) {
                                alertDialogBuilder.builder.setCancelable(false);
                            }
                            alertDialogBuilder.setPositiveButton(R.string.ok, (dialog2, id2) -> {
                                currentDialog = createDialog(PWD_AUTHENTICATE_TYPE);
                                currentDialog.show();
                            });
                            alertDialogBuilder.build();
                            alertDialogBuilder.setTitle(R.string.error);
                            alertDialogBuilder.create();
                            try {
                                alertDialogBuilder.show();
                            } catch (Exception e) {
                            }
                        }
                    }
                    InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(authUserEdit.getWindowToken(), 0);  //強制影藏鍵盤
                });

                authDialog.setNegativeButton(R.string.cancel, (dialog, id) -> {
                    InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(authUserEdit.getWindowToken(), 0);  //強制影藏鍵盤
                    getActivity().finish();
                });

                authDialog.create();
                return authDialog;
            case ADD_STRING_TOO_LONG:
                builder = new DialogBuilder(getActivity());
                builder.setTitle(R.string.scene_name_exceeds_max_length);
                builder.setPositiveButton(R.string.ok, (dialog, id) -> {
                    currentDialog = createDialog(SCENE_NAME_TYPE);
                    currentDialog.show();
                });
                break;
            case ADD_PAIR_FAILED_TYPE:
                builder = new DialogBuilder(getActivity());
                builder.setTitle(R.string.zwave_add_failed);
                builder.setPositiveButton(R.string.ok, (dialog, id) -> {
                    if (delayHandler != null) {
                        delayHandler.removeCallbacksAndMessages(null);
                    }
                });
                break;
            case DEV_REMOVE_FAILED_TYPE:
                builder = new DialogBuilder(getActivity());
                builder.setTitle(R.string.zwave_remove_failed);
                builder.setPositiveButton(R.string.ok, (dialog, id) -> {
                    if (delayHandler != null) {
                        delayHandler.removeCallbacksAndMessages(null);
                    }
                });
                break;
            case REFRESH_FAILED_TYPE:
                builder = new DialogBuilder(getActivity());
                builder.setTitle(R.string.get_zwave_info_failed);
                // Besides cancelling pending work, OK navigates back from the page.
                builder.setPositiveButton(R.string.ok, (dialog, id) -> {
                    if (delayHandler != null) {
                        delayHandler.removeCallbacksAndMessages(null);
                    }
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                });
                break;
            case MAX_SCENE:
                builder = new DialogBuilder(getActivity());
                builder.setTitle(R.string.exceeded_the_maximum_number_of_scene);
                builder.setPositiveButton(R.string.ok, (dialog, id) -> {
                });
                break;
            case MAX_HOTKEY:
                builder = new DialogBuilder(getActivity());
                builder.setTitle(R.string.exceeded_the_maximum_number_of_scene_hotkey);
                builder.setPositiveButton(R.string.ok, (dialog, id) -> {
                });
                break;
            default:
                break;
        }
        // Every kind that leaves the switch with break is built and created here; kinds that
        // return early have already called create themselves.
        if (builder != null) {
            builder.build();
            builder.create();
        }
        return builder;
    }

    public String namePattern = "^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff]){3,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";

    /**
     * Opens the name dialog in add mode, or a limit dialog when the camera is full. Example: a
     * camera for which FunctionBitsUtil.hasLongTimeout is true allows 60, and a count of exactly
     * 60 selects MAX_HOTKEY; otherwise the limit is 30 and MAX_SCENE is used.
     */
    public final void showSceneNameDialog() {
        int dialogID = SCENE_NAME_TYPE;
        isRenaming = false;
        final int maxScene;
        if (FunctionBitsUtil.hasLongTimeout(cameraInfo)) {
            maxScene = 60;
        } else {
            maxScene = 30;
        }

        int hotkeyCount = homeViewModel.countScenesAndHotkeys();

        // The limit dialog is chosen only when the count equals maxScene; in that case the
        // keyboard stays closed.
        if (maxScene == hotkeyCount) {
            dialogID = (maxScene == 60) ? MAX_HOTKEY : MAX_SCENE;
        } else {
            if (null != supportTypeText) {
                String sceneStr = getResources().getString(R.string.scene_create);
                String nameStr = getResources().getString(R.string.please_name_the_scene);
                supportTypeText.setText(sceneStr + "\n    " + nameStr);
            }

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        currentDialog = createDialog(dialogID);
        currentDialog.show();
    }

    /**
     * Maps a failed request type to the dialog that reports it and shows it. Types without a case,
     * such as GET_SCENE_INFO_TYPE, SCENE_VIEW and GET_STATUS_TYPE, show nothing. REMOVE_SCENE_TYPE
     * shows its dialog without storing it in currentDialog.
     */
    public void showErrorDialog(int errorType) {
        DialogBuilder dialog;
        switch (errorType) {
            case 5:
            case GET_ALL_SUPPORTED_TYPES_TYPE:
            case SET_ZWAVE_STATUS_TYPE:
            case EDIT_NODE_IN_INFO_TYPE:
            case SET_LEARN_MODE_CLASSIC_TYPE:
                currentDialog = createDialog(REFRESH_FAILED_TYPE);
                dialog = currentDialog;
                break;
            case ADD_SCENE_TYPE:
                currentDialog = createDialog(ADD_PAIR_FAILED_TYPE);
                dialog = currentDialog;
                break;
            case REMOVE_SCENE_TYPE:
                dialog = createDialog(DEV_REMOVE_FAILED_TYPE);
                break;
            case RENAME_SCENE_TYPE:
            case GET_ALL_INCLUSION_TYPE:
                currentDialog = createDialog(SHOW_ERROR_TYPE);
                dialog = currentDialog;
                break;
            default:
                return;
        }
        dialog.show();
    }

    /**
     * Serializes the whole nodeID_map into one string under the same name as its preferences file.
     * commit writes synchronously, so the map is stored before the method returns.
     */
    public void saveNodeIdMap() {
        SharedPreferences settings = getActivity().getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        try {
            editor.putString("ZWAVE_PUSH_SETTING_INFO", DeviceUtils.serialize((Serializable) zwaveManager.nodeID_map));
        } catch (IOException e) {
            e.getMessage();
        }
        editor.commit();
    }


    @Override
    public void onActivityResult(int request, int response, Intent data) {
        switch (request) {
            // The picked image's Uri is resolved through the MediaStore DATA column to a file
            // path, which is stored as the scene's image before the list is redrawn.
            case PICK_IMAGE:
                if (response == Activity.RESULT_OK) {
                    if (data != null) {
                        Uri image = data.getData();
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor actualimagecursor = getActivity().getContentResolver().query(image, proj, null, null, null);
                        actualimagecursor.moveToFirst();
                        String img_path = actualimagecursor.getString(actualimagecursor.getColumnIndex(proj[0]));
                        actualimagecursor.close();
                        sceneViewModel.saveRoomImage(sceneId, img_path);
                        notifyListChanged();
                    }
                }
                break;
            // Coming back from the scene editor clears the selection, shows the indicator and
            // fetches the scenes again; the doneEvent observer dismisses the indicator when the
            // fetch finishes.
            case REQUEST_CODE_SCENE:
                homeViewModel.clearSelectedScenes();
                try {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                } catch (NullPointerException e) {
                    e.toString();
                } catch (IllegalArgumentException e2) {
                    e2.toString();
                } catch (WindowManager.BadTokenException e3) {
                    e3.toString();
                }
                sceneViewModel.fetchScenes(cameraInfo);
                break;
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState
    ) {
        // Inflates the page, gets the shared view models and the current camera, and loads the
        // per-camera push and image maps before wiring the buttons.
        binding = (SceneFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.zwave_new_scene_view, group, false);
        binding.scenePageTitle.setTypeface(FontLoader.loadTypeface(getActivity().getAssets()));
        loadingDialog = new LoadingIndicator(getActivity(), Gravity.CENTER);
        loadingDialog.setStyle(0);
        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");

        homeViewModel = ViewModelProviders.of((FragmentActivity) getActivity()).get(NewHomeMainPageViewModel.class);
        sceneViewModel = ViewModelProviders.of((FragmentActivity) getActivity()).get(NewScenePageViewModel.class);
        cameraInfo = homeViewModel.getCurrentCamera();
        accountCredentials[0] = cameraInfo.save_account;
        accountCredentials[1] = cameraInfo.save_password;
        // A missing password is taken from NewHomeMainPage.currentCamera and also written back
        // through homeViewModel.
        if (cameraInfo.password == null) {
            cameraInfo.password = NewHomeMainPage.currentCamera.password;
            homeViewModel.updatePassword(cameraInfo.camId, cameraInfo.password);
        }

        zwaveManager.node_info_map = sceneViewModel.getNodeMap();
        zwaveManager.room_info_map = sceneViewModel.getRoomMap();
        final Activity activity = getActivity();
        final String camId = cameraInfo.camId;
        // The per-camera maps are loaded only when FontLoader.isUnsupported returns false for the
        // activity.
        if (!FontLoader.isUnsupported(activity)) {
            final String nodeMapKey = ViewHelper.appendTwoStringsBuild(new StringBuilder(), cameraInfo.camId, NODE_SCENE);
            if (zwaveManager.nodeID_map == null) {
                SharedPreferences settings = getActivity().getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", Context.MODE_PRIVATE);
                try {
                    // The default value is a serialized empty HashMap, so the first run
                    // deserializes an empty map; an IOException also leaves an empty map.
                    zwaveManager.nodeID_map = (Map) DeviceUtils.deserialize(settings.getString("ZWAVE_PUSH_SETTING_INFO", DeviceUtils.serialize(new HashMap())));
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                    zwaveManager.nodeID_map = new HashMap<>();
                }
            }

            // The first visit for a camera creates its map, stores it in nodeID_map and persists
            // it at once, so later visits find it under the same key.
            if (zwaveManager.nodeID_map.get(nodeMapKey) == null) {
                sceneNodeMap = new HashMap<>();
                zwaveManager.nodeID_map.put(nodeMapKey, sceneNodeMap);
                saveNodeIdMap();
            } else {
                sceneNodeMap = zwaveManager.nodeID_map.get(nodeMapKey);
            }

            final String galleryPathMapKey = ViewHelper.appendTwoStringsBuild(new StringBuilder(), cameraInfo.camId, NODE_SCENE_GALLERY_PATH);
            if (zwaveManager.nodeID_map.get(galleryPathMapKey) == null) {
                galleryPathMap = new HashMap<>();
                zwaveManager.nodeID_map.put(galleryPathMapKey, galleryPathMap);
                saveNodeIdMap();
            } else {
                galleryPathMap = zwaveManager.nodeID_map.get(galleryPathMapKey);
            }


            // The same map objects held in nodeID_map are handed to the view model.
            sceneViewModel.saveZwavePushes(sceneNodeMap);
            sceneViewModel.saveRoomImages(galleryPathMap);
            Context context = getActivity();
            final String cameraId = cameraInfo.camId;
            SharedPreferences saveSettings = context.getSharedPreferences("SceneConvertPushImage", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = saveSettings.edit();
            // Stores true under the key cameraId in the SceneConvertPushImage preferences.
            editor.putBoolean("cameraId", true).commit();
        }

        // The same rule is used for all four buttons: they are visible for an admin or when the
        // camera is not a secure camera, otherwise invisible.
        if (DeviceUtils.isAdmin(homeViewModel.getAuthority()) || !FunctionBitsUtil.isSecureCamera(cameraInfo)) {
            binding.leftButton.setVisibility(View.VISIBLE);
        } else {
            binding.leftButton.setVisibility(View.INVISIBLE);
        }
        // 這是產生情境的按鈕.
        binding.leftButton.setOnClickListener(v -> showSceneNameDialog());

        if (DeviceUtils.isAdmin(homeViewModel.getAuthority()) || !FunctionBitsUtil.isSecureCamera(cameraInfo)) {
            binding.rightButton.setVisibility(View.VISIBLE);
        } else {
            binding.rightButton.setVisibility(View.INVISIBLE);
        }
        // 這是進入[編輯]的按鈕.
        binding.rightButton.setOnClickListener(v -> {
            sceneViewModel.toggleEditing();
            notifyListChanged();
        });

        // Marks the scene tab as selected, and tapping it posts the SCENE page to homeViewModel.
        binding.sceneTab.setSelected(true);
        binding.sceneTab.setOnClickListener(v -> {
            homeViewModel.postPage(NewHomeMainPageViewModel.PageType.SCENE);
        });
        if (DeviceUtils.isAdmin(homeViewModel.getAuthority()) || !FunctionBitsUtil.isSecureCamera(cameraInfo)) {
            binding.addButton.setVisibility(View.VISIBLE);
        } else {
            binding.addButton.setVisibility(View.INVISIBLE);
        }
        binding.addButton.setOnClickListener(v -> showSceneNameDialog());
        if (DeviceUtils.isAdmin(homeViewModel.getAuthority()) || !FunctionBitsUtil.isSecureCamera(cameraInfo)) {
            binding.editButton.setVisibility(View.VISIBLE);
        } else {
            binding.editButton.setVisibility(View.INVISIBLE);
        }
        binding.editButton.setOnClickListener(v -> {
            sceneViewModel.toggleEditing();
            notifyListChanged();
        });
        // Both layouts open showAuthenticationDialog, and setButtonVisibility shows or hides them
        // according to NewHomeMainPage.pwErrorHidden.
        binding.addLayout.setOnClickListener(v -> {
            showAuthenticationDialog();
        });
        binding.editLayout.setOnClickListener(v -> {
            showAuthenticationDialog();
        });
        binding.emptyLayout.setOnClickListener(v -> {
            showSceneNameDialog();
        });
        // When no scene selection is pending the list starts hidden behind the empty panel;
        // otherwise the add and edit buttons are removed. updateEmptyState then sets the final
        // visibility from the actual scene count.
        if (!NewHomeMainPage.sceneSelectPending) {
            binding.sceneList.setVisibility(View.GONE); // the list, not contentLayout: that is the page's root
            binding.emptyPanel.setVisibility(View.VISIBLE);
        } else {
            binding.addButton.setVisibility(View.GONE);
            binding.editButton.setVisibility(View.GONE);
        }

        updateEmptyState();

        isFragmentVisible = true;

        return binding.getRoot();
    }

    /**
     * When FunctionBitsUtil.requiresPasswordPacket holds for the camera's model id, an in-place
     * user name and password dialog is shown. Otherwise a wrong-password message offers to open
     * NewHomeControlInfo with its password field focused.
     */
    public final void showAuthenticationDialog() {
        if (FunctionBitsUtil.requiresPasswordPacket(homeViewModel.getCurrentCamera().model_id)) {
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.authentication_dialog, null);
            EditText usernameEdit = (EditText) dialogView.findViewById(R.id.username_edit);
            EditText passwordEdit = (EditText) dialogView.findViewById(R.id.password_edit);
            DialogBuilder builder = new DialogBuilder(getActivity());
            builder.setTitle(R.string.authentication);
            builder.setView(dialogView);
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.ok, (dialog2, id2) -> {
            });
            builder.setNegativeButton(R.string.cancel, (dialog, id) -> {
            });
            builder.create();
            builder.show();
            // After show, the positive button gets ConfirmAuthListener, which receives both fields
            // and the builder; the empty handler passed to setPositiveButton above does nothing.
            Button button = builder.getButton(DialogInterface.BUTTON_POSITIVE);
            // 這裡寫ok的動作.
            button.setOnClickListener(new ConfirmAuthListener(this, usernameEdit, passwordEdit, builder));
        } else {
            DialogBuilder builder = new DialogBuilder(getActivity());
            builder.setMessage(R.string.zwavedevice_connection_fail_with_wrong_password);
            builder.setPositiveButton(R.string.ok, (dialog, id) -> {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData", homeViewModel.getCurrentCamera());
                intent.putExtras(bundle);
                intent.setClass(getActivity(), NewHomeControlInfo.class);
                intent.putExtra("needFocusVideoPWEdit", true);
                // onActivityResult has no case for REQUEST_CODE_AUTHENTICATION, so returning from
                // that screen triggers nothing here.
                startActivityForResult(intent, REQUEST_CODE_AUTHENTICATION);
                getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            });
            builder.setNegativeButton(R.string.cancel, (dialog, id) -> {
            });
            builder.create();
            builder.show();
        }
    }

    /**
     * Restores flags and button visibility, restarts the receiver after 50 ms, reloads the camera,
     * attaches the list adapter if needed, and registers the view-model observers that onStop
     * removes.
     */
    @Override
    public void onResume() {
        if (homeViewModel.toggleEvent.getValue() == Boolean.TRUE) {
            homeViewModel.toggleEvent.setValue(false);
        }
        if (NewHomeMainPage.pwErrorHidden) {
            setButtonVisibility(View.GONE);
        } else {
            setButtonVisibility(View.VISIBLE);
        }

        Handler rt = new Handler();
        rt.postDelayed(new Runnable() {
            @Override
            public void run() {
                restartReceiver(SceneListFragment.this);
            }
        }, 50);//50ms

        // Posts a 50 ms delayed reload of the camera data, which replaces delayHandler.
        loadCameraAndSync();

        // The adapter is attached only once per view; later onResume calls reuse it along with its
        // scroll state.
        if (binding.sceneList.getAdapter() == null) {
            RecyclerView listView = binding.sceneList;
            // Swiping is enabled and dragging disabled; the helper wraps the adapter before it is
            // attached and is then attached to the list.
            DragSwipeHelper dragSwipeHelper = new DragSwipeHelper();
            dragSwipeHelper.setDragEnabled(false);
            dragSwipeHelper.setSwipeEnabled(true);
            dragSwipeHelper.setDragStartItemAnimationDuration(150);
            dragSwipeHelper.setDraggingItemAlpha(0.8f);
            dragSwipeHelper.setDraggingItemScale(1.1f);
            LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
            listView.setLayoutManager(layoutManager);
            binding.sceneList.addItemDecoration(new LinearDecoration(15));
            SceneItemListAdapter adapter = new SceneItemListAdapter(sceneViewModel, cameraInfo.camId);
            listView.setAdapter(dragSwipeHelper.wrap(adapter));
            dragSwipeHelper.attachTo(listView);
            if (lastScrollPosition != -1) {
                listView.scrollToPosition(lastScrollPosition);
            }
        }

        // Observers use the activity as lifecycle owner and are added on every onResume, so onStop
        // must remove them or one event would run several times. A selected position sends a
        // SCENE_VIEW command for that id.
        sceneViewModel.getSelectedPosition().observe((FragmentActivity) getActivity(), id -> {
            sendCommand(SCENE_VIEW, id.intValue());
        });

        // Bypasses sendCommand: the view model supplies packetBuffer directly, the type is set to
        // GET_STATUS_TYPE, and the credentials are not copied to cameraInfo.
        sceneViewModel.getCommandBytes().observe((FragmentActivity) getActivity(), bytes -> {
            packetBuffer = bytes;
            requestBuffer = packetTemplateRequest;
            pendingRequestType = GET_STATUS_TYPE;
            SceneSyncTask syncTask = new SceneSyncTask();
            syncTask.execute(cameraInfo.camId);
        });

        sceneViewModel.getResponseData().observe((FragmentActivity) getActivity(), data -> {
            try {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (NullPointerException e) {
                e.toString();
            } catch (IllegalArgumentException e2) {
                e2.toString();
            } catch (WindowManager.BadTokenException e3) {
                e3.toString();
            }
            // A reply with a fail code shows a warning whose text comes from
            // DeviceUtils.getErrorMessage; otherwise responseCode is passed to showErrorDialog as
            // a request type.
            if (data.hasFailCode) {
                AlertDialogBuilder builder;
                String title = getResources().getText(R.string.warning).toString();
                String message = DeviceUtils.getErrorMessage(getResources(), data.responseCode);
                builder = new AlertDialogBuilder(getActivity(), title, message);
                builder.listener = which -> {
                };
                builder.show();
            } else {
                showErrorDialog(data.responseCode);
            }
        });

        sceneViewModel.getDoneEvent().observe((FragmentActivity) getActivity(), b -> {
            try {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (NullPointerException e) {
                e.toString();
            } catch (IllegalArgumentException e2) {
                e2.toString();
            } catch (WindowManager.BadTokenException e3) {
                e3.toString();
            }
            // After a fetch the empty state, the count label and the list are refreshed from the
            // view model's current scenes.
            updateEmptyState();
            if (zwaveManager.scene_txt != null) {
                int sceneNum = sceneViewModel.getScenes(cameraInfo.camId).size();
                zwaveManager.scene_txt.setText(String.valueOf(sceneNum));
            }
            notifyListChanged();
        });

        sceneViewModel.getSelectedScene().observe((FragmentActivity) getActivity(), sceneInfo -> {
            // In edit mode, with the page visible, tapping a scene asks to remove it; otherwise it
            // opens the options dialog.
            if (sceneViewModel.isEditing() && isVisible()) {
                DialogBuilder builder = new DialogBuilder(getActivity());
                builder.setMessage(R.string.remove_the_scene);
                builder.setCancelable(true);
                builder.setPositiveButton(R.string.ok, (dialog, id2) -> {
                    try {
                        String log = "remove scene id " + sceneInfo.getSceneID();
                        // Edit mode is switched off and the list redrawn before the removal is
                        // sent; an ArrayIndexOutOfBoundsException shows the remove-failed dialog.
                        sceneViewModel.toggleEditing();
                        notifyListChanged();
                        sendCommand(REMOVE_SCENE_TYPE, sceneInfo.getSceneID());

                    } catch (ArrayIndexOutOfBoundsException e) {
                        currentDialog = createDialog(DEV_REMOVE_FAILED_TYPE);
                        currentDialog.show();
                    }
                });
                builder.setNegativeButton(R.string.cancel, (dialog, id2) -> {
                });
                builder.create();
                builder.show();

            } else {
                View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_room_edit, null);

                Button roomAdd = (Button) view2.findViewById(R.id.room_add_bt);
                Button roomMove = (Button) view2.findViewById(R.id.room_move_bt);
                Button roomRemove = (Button) view2.findViewById(R.id.room_remove_bt);

                // For a secure camera and a non-admin account, renaming is hidden.
                if (FunctionBitsUtil.isSecureCamera(cameraInfo) && !DeviceUtils.isAdmin(homeViewModel.getCurrentAuthority())) {
                    roomAdd.setVisibility(View.GONE);
                }
                // The buttons keep their layout ids but get new labels: room_add renames,
                // room_move deletes the dynamic image, and room_remove picks a new picture.
                roomAdd.setText(getResources().getString(R.string.rename_scene));
                roomMove.setText(getResources().getString(R.string.dynamic_icon));
                roomRemove.setText(getResources().getString(R.string.change_picture));

                roomAdd.setOnClickListener(v -> {
                    handleSceneAction(RENAME_TYPE, sceneInfo);
                    roomDialog.dismiss();
                });
                roomMove.setOnClickListener(v -> {
                    handleSceneAction(RENAME_OR_MOVE_TYPE, sceneInfo);
                    roomDialog.dismiss();
                });

                roomRemove.setOnClickListener(v -> {
                    handleSceneAction(TYPE_REMOVE, sceneInfo);
                    roomDialog.dismiss();
                });
                DialogBuilder builder = new DialogBuilder(getActivity());
                builder.setMessage(getResources().getString(R.string.settings));
                builder.setCancelable(false);
                builder.setView(view2);
                builder.setPositiveButton(R.string.cancel, (dialog, id) -> {

                });
                builder.create();
                roomDialog = builder;
                roomDialog.show();

            }
        });

        // Each refresh event sends the scene push settings with the ids captured when the task is
        // created.
        sceneViewModel.getRefreshEvent().observe((FragmentActivity) getActivity(), b -> {
            ScenePushTask task = new ScenePushTask();
            task.execute(cameraInfo.camId);
        });


        // Non-admin users of a secure camera get a not-allowed message; others open the editor
        // after 200 ms, and its result under REQUEST_CODE_SCENE triggers a refetch.
        sceneViewModel.getSceneToEdit().observe((FragmentActivity) getActivity(), sceneInfo -> {
            boolean goEdit = true;
            if (FunctionBitsUtil.isSecureCamera(cameraInfo) && !DeviceUtils.isAdmin(homeViewModel.getCurrentAuthority())) {
                DialogHelper.Holder.INSTANCE.show(getActivity(), R.string.authority_not_allowed);
                goEdit = false;
            }
            if (goEdit) {
                homeViewModel.selectScene(sceneInfo.getSceneID());
                Intent intent = new Intent();
                intent.setClass(getActivity(), ZwaveSceneIfThenWhen.class);
                new Handler().postDelayed(() -> startActivityForResult(intent, REQUEST_CODE_SCENE), 200);
            }
        });
        super.onResume();
    }

    /**
     * The new Handler is bound to the calling thread's Looper, here the main thread. Message 1234
     * reloads the camera data, 5566 redraws the list, and 5678 clears
     * NewHomeMainPage.pwErrorHidden and shows the buttons.
     */
    public final void startReceiver() {
        receiverHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1234:
                        startDelayedRefresh(SceneListFragment.this);
                        break;
                    case 5566:
                        refreshList(SceneListFragment.this);
                        break;
                    case 5678:
                        NewHomeMainPage.pwErrorHidden = false;
                        setButtonVisibilityOf(SceneListFragment.this, View.VISIBLE);
                        break;
                }
            }
        };

        // The old thread is stopped by raising its flag, closing its socket so a blocked receive
        // throws, and cancelling its timer, before the new thread starts.
        if (receiverThread != null) {
            receiverThread.cancelled = true;
            if (receiverThread.socket != null) {
                receiverThread.socket.close();
            }
            if (receiverThread.timer != null) {
                receiverThread.timer.cancel();
            }
        }
        receiverThread = new SceneReceiverThread(receiverHandler);
        receiverThread.start();
    }

    /**
     * Leaves edit mode, stops the receiver, removes the seven observers added in onResume and
     * saves the scroll position.
     */
    @Override
    public void onStop() {
        sceneViewModel.stopEditing();
        if (receiverThread != null) {
            receiverThread.cancelled = true;
            if (receiverThread.socket != null) {
                receiverThread.socket.close();
            }
            if (receiverThread.timer != null) {
                receiverThread.timer.cancel();
            }
            receiverThread = null;
        }
        sceneViewModel.getSelectedScene().removeObservers((FragmentActivity) getActivity());
        sceneViewModel.getResponseData().removeObservers((FragmentActivity) getActivity());
        sceneViewModel.getDoneEvent().removeObservers((FragmentActivity) getActivity());
        sceneViewModel.getCommandBytes().removeObservers((FragmentActivity) getActivity());
        sceneViewModel.getSelectedPosition().removeObservers((FragmentActivity) getActivity());
        sceneViewModel.getRefreshEvent().removeObservers((FragmentActivity) getActivity());
        sceneViewModel.getSceneToEdit().removeObservers((FragmentActivity) getActivity());

        // The cast requires the layout manager set in onResume to be a LinearLayoutManager. An
        // empty list yields -1, which onResume treats as no saved position.
        int position = ((LinearLayoutManager) binding.sceneList.getLayoutManager()).findFirstVisibleItemPosition();
        lastScrollPosition = position;
        super.onStop();
    }

    public SceneListFragment() {
        Pattern.compile(namePattern);
        // The shared object from ZwaveShareData.instance() is used for the node maps and the scene
        // count label.
        zwaveManager = ZwaveShareData.instance();
        initialized = false;
    }

    /**
     * Static forwarders used from lambdas, delayed runnables and the receiver handler; each calls
     * the matching instance method on the given fragment.
     */
    public static DialogBuilder createDialogOf(
            SceneListFragment sceneListFragment,
            int dialog_type
    ) {
        return sceneListFragment.createDialog(dialog_type);
    }

    public static void refreshList(SceneListFragment sceneListFragment) {
        sceneListFragment.notifyListChanged();
    }

    public static void startDelayedRefresh(SceneListFragment sceneListFragment) {
        sceneListFragment.loadCameraAndSync();
    }

    public static void setButtonVisibilityOf(SceneListFragment sceneListFragment, int visibility) {
        sceneListFragment.setButtonVisibility(visibility);
    }

    public static void restartReceiver(SceneListFragment sceneListFragment) {
        sceneListFragment.startReceiver();
    }

    public static void updateVisibility(SceneListFragment sceneListFragment) {
        sceneListFragment.updateEmptyState();
    }

    @Override
    public void onDestroy() {
        // Later task callbacks find a null indicator and skip showing or dismissing it.
        loadingDialog = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides failure dialogs of SceneSyncTask replies that arrive while paused.
        isFragmentVisible = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isFragmentVisible = isVisibleToUser;
    }

    public final void setButtonVisibility(int visibility) {
        binding.addLayout.setVisibility(visibility);
        // editLayout is left unchanged while a room selection is pending.
        if (!NewHomeMainPage.roomSelectPending.get()) {
            binding.editLayout.setVisibility(visibility);
        }
    }

    /**
     * Called from onResume and from receiver message 1234. It sets button visibility from
     * pwErrorHidden, then after 50 ms re-reads the current camera, fills a missing password and
     * starts LoadDataTask with the current authority.
     */
    public final void loadCameraAndSync() {
        if (!NewHomeMainPage.pwErrorHidden) {
            setButtonVisibility(View.VISIBLE);
        } else {
            setButtonVisibility(View.GONE);
        }

        delayHandler = new Handler();
        int SHORT_MS = 50;
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                cameraInfo = homeViewModel.getCurrentCamera();
                if (cameraInfo.password == null) {
                    cameraInfo.password = NewHomeMainPage.currentCamera.password;
                    homeViewModel.updatePassword(cameraInfo.camId, cameraInfo.password);
                }
                LoadDataTask loadDataTask = new LoadDataTask();
                loadDataTask.authority = homeViewModel.getAuthority();
                loadDataTask.execute(cameraInfo);
            }
        }, SHORT_MS);
    }

    public final void notifyListChanged() {
        // Needs the adapter attached in onResume; it is called on the wrapped adapter.
        binding.sceneList.getAdapter().notifyDataSetChanged();
    }

    /**
     * With scenes, the list is shown and the empty layout hidden; the tip button and add and edit
     * buttons, or the left and right buttons when a scene selection is pending, are visible only
     * for admins or non-secure cameras. Without scenes, the list and all those buttons are hidden,
     * and the empty layout appears only for admins or non-secure cameras.
     */
    public final void updateEmptyState() {
        String content = "checkSceneListSize: sceneViewModel.getSceneInfo(cd.camId).size():" + sceneViewModel.getScenes(cameraInfo.camId).size();
        if (sceneViewModel.getScenes(cameraInfo.camId).size() > 0) {
            binding.emptyLayout.setVisibility(View.GONE);
            if (DeviceUtils.isAdmin(homeViewModel.getCurrentAuthority()) || !FunctionBitsUtil.isSecureCamera(cameraInfo)) {
                if (!NewHomeMainPage.sceneSelectPending) {
                    FontLoader.prepareTipView();
                    getActivity().findViewById(R.id.tip_btn).setVisibility(View.VISIBLE);
                    binding.addButton.setVisibility(View.VISIBLE);
                    binding.editButton.setVisibility(View.VISIBLE);
                } else {
                    binding.leftButton.setVisibility(View.VISIBLE);
                    binding.rightButton.setVisibility(View.VISIBLE);
                }
            } else {
                if (!NewHomeMainPage.sceneSelectPending) {
                    FontLoader.prepareTipView();
                    getActivity().findViewById(R.id.tip_btn).setVisibility(View.VISIBLE);
                    binding.addButton.setVisibility(View.GONE);
                    binding.editButton.setVisibility(View.GONE);
                } else {
                    binding.leftButton.setVisibility(View.GONE);
                    binding.rightButton.setVisibility(View.GONE);
                }
            }
            FontLoader.refreshTipView();
            binding.sceneList.setVisibility(View.VISIBLE);
        } else {
            if (DeviceUtils.isAdmin(homeViewModel.getCurrentAuthority()) || !FunctionBitsUtil.isSecureCamera(cameraInfo)) {
                if (!NewHomeMainPage.sceneSelectPending) {
                    FontLoader.prepareTipView();
                    getActivity().findViewById(R.id.tip_btn).setVisibility(View.GONE);
                    binding.addButton.setVisibility(View.GONE);
                    binding.editButton.setVisibility(View.GONE);
                } else {
                    binding.leftButton.setVisibility(View.GONE);
                    binding.rightButton.setVisibility(View.GONE);
                }
                binding.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                if (!NewHomeMainPage.sceneSelectPending) {
                    FontLoader.prepareTipView();
                    getActivity().findViewById(R.id.tip_btn).setVisibility(View.GONE);
                    binding.addButton.setVisibility(View.GONE);
                    binding.editButton.setVisibility(View.GONE);
                } else {
                    binding.leftButton.setVisibility(View.GONE);
                    binding.rightButton.setVisibility(View.GONE);
                }
                binding.emptyLayout.setVisibility(View.GONE);
            }
            FontLoader.refreshTipView();
            binding.sceneList.setVisibility(View.GONE);
        }
    }
}
