package com.cydenex.mCamView2;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.ZwaveRoomSettingsPageViewModel;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import unnamed.CameraData;
import unnamed.CommandWriter;
import unnamed.DialogBuilder;
import unnamed.LoadingDialog;
import unnamed.ByteUtils;
import unnamed.ZWaveMessageHub;
import unnamed.ZWaveNode;

/**
 * Holds the page state that the nested tasks read and write; as inner classes they reach these
 * fields through ZwaveRoomSettingsPage.this.
 */
public class ZwaveRoomSettingsPage extends FragmentActivity implements AbsListView.OnScrollListener, ZWaveMessageHub.UpdateListener {

    /**
     * Both requests send index 0 as option 14 and index 1 as option 15, and a successful
     * supported-types reply copies them into camera, so the array needs at least two entries
     * before any task runs.
     */
    public String[] credentials;
    public ZwaveRoomSettingsPageViewModel viewModel;
    /**
     * Receives save_account and save_password from credentials once the supported-types reply
     * reports success.
     */
    public CameraData camera;
    /**
     * Set to true from CameraSnapshotTask's background thread at the start of each run.
     */
    public boolean isLoading;
    public int cameraFlag;
    public ZWaveNode selectedNode;
    /**
     * Shown by GetSupportedTypesTask.onPreExecute unless it is null or already showing.
     */
    public LoadingDialog progressDialog;
    public int dataCount;
    public int camIndex;
    public String statusMessage;
    public ColorPicker colorPicker;
    public boolean colorOn;

    public int selectedNodeId;
    public int[] roomIds;
    public int[] luxNodeIds;

    public boolean isLoading2;
    public int pageMode;
    public boolean dirty;
    /**
     * Sent in the snapshot request as option 1 with a count argument of 1.
     */
    public int[] currentValues;
    /**
     * commandState and commandBuffer go whole into the snapshot request as options 248 and 249;
     * both must be non-null, since their lengths are read while it is built.
     */
    public int[] commandState;
    public int[] commandBuffer;
    public TextView label;
    public LinearLayout bottomLayout;
    public boolean isWaitingProgressButton;

    public int[] channelMap;

    public LoadingDialog waitDialog;

    /**
     * Takes the owner account as its single parameter and hands the raw reply buffer to
     * onPostExecute on the UI thread, or null when no reply arrived.
     */
    public class GetSupportedTypesTask extends AsyncTask<String, Void, byte[]> {

        /**
         * When true, onPostExecute drops the result and shows no dialog.
         */
        public boolean cancelled = false;

        public GetSupportedTypesTask()
        {
        }

        @Override
        public byte[] doInBackground(String[] strings)
        {
            Byte ZERO_BYTE = (byte)0;
            String owner_account = strings[0];

            DatagramSocket aSocket = null;
            byte result[] = null;

            try
            {
                aSocket = new DatagramSocket();
                DatagramPacket request = null;

                // receive blocks for at most 10 seconds; on timeout the InterruptedIOException
                // leaves result null, which onPostExecute treats as a failure.
                aSocket.setSoTimeout( 10 * 1000 );
                // A fresh list replaces whatever an earlier request left in the shared static
                // payload, so every request starts empty.
                CommandWriter.payload = new ArrayList();
                CommandWriter.payload.add((byte)0xAB);  //magic id
                CommandWriter.payload.add((byte)0xCD);

                // Placeholder bytes at indices 2 and 3, patched once the full size is known.
                CommandWriter.payload.add(ZERO_BYTE); //add Length placeholer
                CommandWriter.payload.add(ZERO_BYTE);

                CommandWriter.payload.add((byte)0x1);  //message format version
                CommandWriter.payload.add((byte)0x58);    //message type 0x58 (get all supported types)

                //option: type 1, length 1, value 1
                CommandWriter.payload.add((byte)0x1);
                CommandWriter.payload.add((byte)0x1);
                CommandWriter.payload.add((byte)0x1);


                // Options 2, 14 and 15 carry the owner account and the two credentials entries,
                // each encoded by writeStringCommand.
                CommandWriter.writeStringCommand(2, owner_account);
                CommandWriter.writeStringCommand(14, ZwaveRoomSettingsPage.this.credentials[0]);
                CommandWriter.writeStringCommand(15, ZwaveRoomSettingsPage.this.credentials[1]);

                CommandWriter.payload.add((byte)0xFE);  //tail id

                // Example: if the finished list holds 60 bytes, index 3 becomes 56, counting from
                // the version byte through the tail. Index 2 stays zero, so the count is held in
                // one byte and only fits up to 255.
                int i = CommandWriter.payload.size();
                CommandWriter.payload.set(3, (byte)(i - 4));	//length of packet excluding magic id and length field

                byte[] m = CommandWriter.toByteArray();

                InetAddress aHost;
                try
                {
                    aHost = InetAddress.getByName("127.0.0.1");
                    // Only the first i bytes of m are sent, the same count as the payload list.
                    request = new DatagramPacket(m, i, aHost, 6037);
                    aSocket.send(request);

                    // The whole 1514-byte buffer is returned rather than being trimmed to the
                    // received length, so the parser relies on the reply's own length field.
                    byte[] buffer = new byte[1514];
                    DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                    aSocket.receive(reply);
                    result = buffer;

                    // Closing again in finally has no effect, since closing an already closed
                    // DatagramSocket does nothing.
                    aSocket.close();
                } catch (UnknownHostException e){
                    String msg = "UnknownHostException, uhe = " + e.toString();
                } catch (InterruptedIOException e) {
                    //timeout, do nothing here
                } catch (IOException e){
                    String msg = "IOException, ie = " + e.toString();
                }
            }catch (SocketException e){
                String msg = "SocketException = " + e.toString();
            }finally {
                if(aSocket != null) {
                    aSocket.close();
                }
            }

            return result;
        }

        /**
         * Turns the reply into one of three outcomes: success, which saves credentials and sends
         * extended command 5; a failure dialog that finishes the activity; or, for reason 26, a
         * dialog that leads to another dialog.
         */
        @Override
        public void onPostExecute(final byte[] result){
            if(cancelled == false){
                DialogBuilder dialog;

                // No reply: a non-cancelable dialog whose OK clears the view model's selections
                // and closes the activity.
                if(result == null){
                    DialogBuilder dialog2 = new DialogBuilder(ZwaveRoomSettingsPage.this);
                    DialogBuilder.DialogClickListener clickOkListener = (dialogInterface, which) -> {
                        ZwaveRoomSettingsPage.this.viewModel.clearSelections();
                        ZwaveRoomSettingsPage.this.finish();
                    };
                    dialog = dialog2;
                    dialog2.setMessage(R.string.get_settings_failed);
                    if(dialog2.builder != null) {
                        dialog2.builder.setCancelable(false);
                    }
                    dialog2.setPositiveButton(R.string.ok, clickOkListener);
                }
                else {
                    int errId;

                    // 0 on success, otherwise the reported failure reason or a negative parse error
                    int failedReason;

                    // Checks run in order: magic bytes, then format version 1, then message type
                    // 89, one more than the 0x58 request. The first check that fails sets
                    // failedReason to -1, -2 or -3.
                    if(result[0] == (byte)0xAB && result[1] == (byte)0xCD){
                        int formatVersion = result[4];
                        if(1 == formatVersion){
                            int messageType = ByteUtils.toUnsignedInt(result[5]);
                            if(89 == messageType){
                                // Big-endian length from bytes 2 and 3, counted from the version
                                // byte at index 4 through the tail. The tail therefore sits at
                                // index messageLen + 3, and the loop stops before it.
                                int messageLen = (ByteUtils.toUnsignedInt(result[2]) << 8) + ByteUtils.toUnsignedInt(result[3]);

                                // Both default to 1, so a reply with no option 9 counts as a
                                // failure, and one with option 9 but no option 10 reports reason
                                // 1.
                                int responseCode = 1;
                                failedReason = 1;
                                int modelId = 0;

                                // options are encoded as type, length, value
                                for(int i = 6 ; i < messageLen + 3 ; ){
                                    // Example: the reply AB CD 00 06 01 59 09 01 00 FE gives
                                    // messageLen 6. The loop reads type 9, length 1, value 0 at
                                    // index 6, moves i to 9 and stops, leaving responseCode 0.
                                    byte t = result[i];
                                    // Only the first value byte of each option is read; valueLen
                                    // serves just to step to the next option.
                                    int valueLen = (result[i + 1] & 0xff);
                                    if(1 == t){
                                        // room support info, nothing to read
                                    }
                                    else if(9 == t){
                                        // Values are taken as signed bytes, so 0x80 and above come
                                        // out negative.
                                        responseCode = result[i + 2];
                                    }
                                    else if(10 == t){
                                        failedReason = result[i + 2];
                                    }
                                    else if(40 == t){
                                        modelId = result[i + 2];
                                    }
                                    i += (valueLen + 2);
                                }
                                // A zero responseCode overrides any reported failedReason and
                                // makes the reply a success.
                                if(0 == responseCode){
                                    String msg = String.format("Play success! modelID = %d", modelId);
                                    failedReason = 0;
                                }else{
                                    String msg = String.format("admin responseCode = %d, failedReason = %d", responseCode, failedReason);
                                }
                            }else{
                                String msg = String.format("message type %d isn't GSS_MSG_GET_ALL_SUPPORTED_TYPES_REP(%d)", result[5], 89);
                                failedReason = -3;
                            }
                        }else{
                            String msg = String.format("message format version %d incorrect", result[4]);
                            failedReason = -2;
                        }
                    }else{
                        String msg = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", result[0], result[1]);
                        failedReason = -1;
                    }

                    // On success the credentials are kept on camera and sendExtendedCommand(5,
                    // ...) follows; returning here skips the error dialog.
                    if(failedReason == 0){
                        ZwaveRoomSettingsPage.this.camera.save_account = ZwaveRoomSettingsPage.this.credentials[0];
                        ZwaveRoomSettingsPage.this.camera.save_password = ZwaveRoomSettingsPage.this.credentials[1];
                        ZwaveRoomSettingsPage.this.sendExtendedCommand(5, 0, 0, 0, 0, 0, 0, 0, 0);
                        return;
                    }else{
                        // Reasons 4, 5 and 26 get their own messages; the negative parse codes and
                        // every other reason share the generic one.
                        switch(failedReason){
                            case 4:
                                errId = R.string.settings_updated_failed;
                                break;
                            case 5:
                                errId = R.string.get_settings_failed;
                                break;
                            case 26:
                                errId = R.string.usernameerror;
                                break;
                            default:
                                errId = R.string.getsettings_get_Other_settings_failed;
                                break;
                        }

                        String msg = "Faield reason = " + failedReason + ". errId = " + errId;
                    }

                    DialogBuilder dialog2;
                    // Reason 26 keeps the activity open, and OK shows the dialog createDialogFor
                    // builds for code 3. Any other failure clears the selections and finishes the
                    // activity on OK.
                    if(failedReason == 26) {
                        DialogBuilder.DialogClickListener clickOkListener2 = (dialogInterface, which) -> {
                            DialogBuilder roomItem = ZwaveRoomSettingsPage.createDialogFor(ZwaveRoomSettingsPage.this, 3);
                            roomItem.show();
                        };

                        dialog2 = new DialogBuilder(ZwaveRoomSettingsPage.this);
                        dialog2.setMessage(errId);
                        if(dialog2.builder != null) {
                            dialog2.builder.setCancelable(false);
                        }
                        dialog2.setPositiveButton(R.string.ok, clickOkListener2);
                    } else {
                        DialogBuilder.DialogClickListener clickOkListener2 = (dialogInterface, which) -> {
                            ZwaveRoomSettingsPage.this.viewModel.clearSelections();
                            ZwaveRoomSettingsPage.this.finish();
                        };

                        dialog2 = new DialogBuilder(ZwaveRoomSettingsPage.this);
                        dialog2.setMessage(errId);
                        if(dialog2.builder != null) {
                            dialog2.builder.setCancelable(false);
                        }
                        dialog2.setPositiveButton(R.string.ok, clickOkListener2);
                    }

                    dialog = dialog2;

                }

                // The no-reply and failure paths both arrive here with a built dialog, which gets
                // the common defaults and the error title before it is shown.
                dialog.applyDefaults();
                dialog.setTitle(R.string.error);
                dialog.create();

                // An exception from show, for example once the activity's window has gone, is
                // swallowed.
                try{
                    dialog.show();
                }catch (Exception e) {
                }

            }
        }

        /**
         * Skips showing when the dialog is null or already visible. It swallows the listed
         * exceptions from a window that cannot take the dialog, so the request still runs.
         */
        @Override
        public void onPreExecute () {
            try {
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
            } catch(NullPointerException npe) {
                npe.toString();
            } catch(IllegalArgumentException iae) {
                iae.toString();
            } catch(WindowManager.BadTokenException bte) {
                bte.toString();
            }
        }

    }


    /**
     * Sends a version 2 request with the page's value and command arrays and returns the raw reply
     * buffer, or null on timeout or socket failure.
     */
    public class CameraSnapshotTask extends AsyncTask<String, Void, byte[]> {

        public CameraSnapshotTask() {
        }

        @Override
        public byte[] doInBackground(String[] strings) {
            Byte zero = (byte) 0;
            String ownerAccount = strings[0];
            DatagramSocket aSocket = null;
            byte result[] = null;

            // Written from the background thread, before any socket work, so it is set even if the
            // request later fails.
            ZwaveRoomSettingsPage.this.isLoading = true;

            try {
                aSocket = new DatagramSocket();
                DatagramPacket request = null;

                // Waits up to 43 seconds for the reply, against 10 seconds for the supported-types
                // request.
                aSocket.setSoTimeout(43 * 1000);
                CommandWriter.payload = new ArrayList();
                CommandWriter.payload.add((byte) 0xAB);  //magic id
                CommandWriter.payload.add((byte) 0xCD);

                CommandWriter.payload.add(zero); //add Length placeholder
                CommandWriter.payload.add(zero);

                // This version writes wide-string and int-array options, where version 1 used
                // writeStringCommand.
                CommandWriter.payload.add((byte) 0x2);  //message format version
                CommandWriter.writeShortCommand(253);
                CommandWriter.writeIntArrayCommand(1, ZwaveRoomSettingsPage.this.currentValues, 1);
                CommandWriter.writeWideStringCommand(2, ownerAccount);
                CommandWriter.writeWideStringCommand(14, ZwaveRoomSettingsPage.this.credentials[0]);
                CommandWriter.writeWideStringCommand(15, ZwaveRoomSettingsPage.this.credentials[1]);
                CommandWriter.writeIntArrayCommand(248, ZwaveRoomSettingsPage.this.commandState, ZwaveRoomSettingsPage.this.commandState.length);
                CommandWriter.writeIntArrayCommand(249, ZwaveRoomSettingsPage.this.commandBuffer, ZwaveRoomSettingsPage.this.commandBuffer.length);
                CommandWriter.payload.add((byte) 0xFE);  //tail id

                // two-byte length of packet excluding magic id and length field
                int i = CommandWriter.payload.size();
                // Example: a 300-byte payload gives theLen 296, stored big-endian as 0x01 at index
                // 2 and 0x28 at index 3, so this request can carry a length above 255.
                int headerSizeToExclude = 4;
                int theLen = i - headerSizeToExclude;
                byte high = (byte) (theLen >> 8);
                byte low = (byte) (theLen & 0xff);
                CommandWriter.payload.set(2, high);
                CommandWriter.payload.set(3, low);
                byte[] m = CommandWriter.toByteArray();

                InetAddress aHost;
                try {
                    aHost = InetAddress.getByName("127.0.0.1");
                    request = new DatagramPacket(m, i, aHost, 6037);
                    aSocket.send(request);

                    // A 1 MiB buffer allows a far larger reply than the other task's 1514 bytes;
                    // here too the whole buffer is returned.
                    byte[] buffer = new byte[1024 * 1024 * 1];
                    DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                    aSocket.receive(reply);
                    result = buffer;

                    aSocket.close();
                } catch (UnknownHostException e) {
                    String msg = "UnknownHostException, uhe = " + e.toString();
                } catch (InterruptedIOException e) {
                    //timeout
                } catch (IOException e) {
                    String msg = "IOException, ie = " + e.toString();
                }
            } catch (SocketException e) {
                String msg = "SocketException = " + e.toString();
            } finally {
                if (aSocket != null) {
                    aSocket.close();
                }
            }
            return result;
        }
    }

    /**
     * List scrolling is ignored; both OnScrollListener callbacks have empty bodies.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
