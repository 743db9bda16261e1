package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.firebase.iid.FirebaseInstanceId;
import com.prolink2u.mLiveView.R;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.utility.NetworkStateReceiver;
import com.cydenex.utility.ScreenReceiver;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import unnamed.ActionDialog;
import unnamed.ByteUtils;
import unnamed.CamViewRunnable;
import unnamed.CommandWriter;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.DragSortHelper;
import unnamed.FontLoader;
import unnamed.LoadingDialog;
import unnamed.LogUtils;
import unnamed.PrivacyToggleRunnable;
import unnamed.PushHelper;
import unnamed.RefreshCamRunnable;
import unnamed.CameraListDismissRunnable;
import unnamed.UpdateCamViewRunnable;
import unnamed.ZwaveShareData;
import unnamed.CameraData;

public class CameraListActivity extends Activity implements NetworkStateReceiver.NetworkStateListener{

    /**
     * Sends one settings request for the camera id given to execute and then, on the UI thread,
     * parses the reply and updates the privacy flag, the toggle and the stored camera.
     * pendingAdminAction chooses between a read (0 or less) and a write of pendingPrivacyMode
     * (above 0). adminCredentials must be filled before execute, because both entries go into the
     * packet.
     */
    public class GetSettingsTask extends AsyncTask<String, Void, byte[]> {
        public final CameraListActivity cameraList = CameraListActivity.this;
        @Override
        public byte[] doInBackground(String... params) {
            String addrStr = "127.0.0.1";
            InetAddress addr;
            DatagramSocket dSock = null;
            Byte b = 0x00;
            String camID = params[0];

            try {
                // The request goes to port 6037 on the loopback address, and the reply is awaited
                // on the same socket for up to 20 seconds before the receive times out.
                dSock = new DatagramSocket();
                dSock.setSoTimeout(20000);

                // The static payload list is replaced first, so nothing from an earlier packet
                // remains. The packet starts with the two bytes 0xAB 0xCD, two length bytes that
                // are filled in once the size is known, and a version byte of 1.
                CommandWriter.payload = new ArrayList<Byte>();
                CommandWriter.payload.add((byte)0xAB);
                CommandWriter.payload.add((byte)0xCD);
                CommandWriter.payload.add((byte)b);			// packet length
                CommandWriter.payload.add((byte)b);
                CommandWriter.payload.add((byte)1);

                int enableCmd[] = {1, 0, 0, 0, 0};
                int disableCmd[] = {0, 0, 0, 0, 0};
                // A pending admin action sends command byte 0xAA and anything else sends 0xA8; the
                // reply parser below expects message type 171 or 169 and rejects every other type.
                if(pendingAdminAction > 0)
                    CommandWriter.payload.add((byte)0xAA);
                else
                    CommandWriter.payload.add((byte)0xA8);
                CommandWriter.payload.add((byte)1);
                CommandWriter.payload.add((byte)1);
                CommandWriter.payload.add((byte)1);

                // Fields follow as tagged values: tag 2 carries the camera id, tags 14 and 15 the
                // admin name and password from adminCredentials, and tag 218 the requested privacy
                // mode.
                CommandWriter.writeStringCommand(2, camID);
                CommandWriter.writeStringCommand(14, adminCredentials[0]);
                CommandWriter.writeStringCommand(15, adminCredentials[1]);

                // For a read the mode field is forced to 0, and pendingPrivacyMode keeps that 0
                // afterwards, so a later write must set the mode again, as the toggle click
                // handler and the info button do.
                if(pendingAdminAction <= 0)
                    pendingPrivacyMode = 0;
                CommandWriter.writeIntCommand(218, pendingPrivacyMode);

                CommandWriter.payload.add((byte)0xFE);
                int packetSize = CommandWriter.payload.size();
                // Only byte 3 receives the length, computed as the total size minus the four
                // leading bytes; byte 2 keeps its 0. Example: a 40-byte packet gets 36 in byte 3.
                CommandWriter.payload.set(3, (byte) (packetSize - 4));
                byte[] buf = CommandWriter.toByteArray();
                String lenLog = "info pkt Len =" + packetSize;
                addr = InetAddress.getByName(addrStr);
                DatagramPacket dPack = new DatagramPacket(buf, packetSize, addr, 6037);
                dSock.send(dPack);

                // The reply is read into a fresh 1514-byte buffer and the whole buffer is
                // returned, not just the received part; the parser relies on the length field
                // inside the reply instead.
                buf = new byte[1514];
                DatagramPacket serverPack = new DatagramPacket(buf, 1514);
                dSock.receive(serverPack);
                dSock.close();
                return buf;
            } catch (SocketException e) {
                String msg = "SocketException = " + e.toString();
            } catch (InterruptedIOException e) {
            } catch (UnknownHostException e) {
                String msg = "UnknownHostException, uhe = " + e.toString();
            } catch (IOException e) {
                String msg = "IOException, ie = " + e.toString();
            } finally {
                if (dSock != null)
                    dSock.close();
            }

            // Any socket error, host lookup failure or receive timeout (a timeout is an
            // InterruptedIOException) ends here with null, which onPostExecute treats as a failed
            // request.
            return null;
        }

        /**
         * Runs on the UI thread. A null reply only matters for a write (pendingAdminAction 1): the
         * flag flipped by the toggle click is restored and an error dialog shown. Otherwise the
         * reply is parsed into result, where 0 means success, a positive value is the camera's
         * failure reason, and -1, -2 or -3 mark a bad header, version or message type.
         */
        @Override
        public void onPostExecute(byte[] res) {
            ActionDialog actionDialog;
            if (res == null) {
                if (1 == pendingAdminAction) {
                    suppressToggleEvents = true;
                    // On failure the privacy flag flipped by the click handler is flipped back, and
                    // the toggle follows it: checked means isPrivacy == 0.
                    if (selectedCD.isPrivacy == 0) {
                        selectedCD.isPrivacy = 153;
                        lockToggle.setChecked(false);
                    } else {
                        selectedCD.isPrivacy = 0;
                        lockToggle.setChecked(true);
                    }
                    suppressToggleEvents = false;
                    updateCamView(camContainer.getChildAt(currentIndex), false);
                    DialogBuilder failAlert = new DialogBuilder(CameraListActivity.this);
                    failAlert.setTitle(R.string.error);
                    failAlert.setMessage(R.string.settings_updated_failed);
                    failAlert.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
                    failAlert.create();
                    failAlert.show();
                }
                actionDialog = null;
            } else {
                byte result;
                parse: {
                    // The reply must begin with 0xAB 0xCD and carry version 1 in byte 4; otherwise
                    // result becomes -1 or -2 and no field is read.
                    if (res[0] == (byte) 0xAB && res[1] == (byte) 0xCD) {
                        if (1 != res[4]) {
                            String.format("message format version %d incorrect", Byte.valueOf(res[4]));
                            result = -2;
                        } else {
                            // Byte 5 is read unsigned. Type 171 marks the reply as a write and 169
                            // as a read by setting pendingAdminAction, which the code after
                            // parsing uses to pick its branch; any other type gives -3 and leaves
                            // the labeled block at once.
                            int msgType = ByteUtils.toUnsigned(res[5]);
                            if (msgType == 171) {
                                pendingAdminAction = 1;
                            } else {
                                if (msgType != 169) {
                                    String.format("failed message type 0x%x ", Integer.valueOf(ByteUtils.toUnsigned(res[5])));
                                    result = -3;
                                    break parse;
                                }
                                pendingAdminAction = 0;
                            }
                            // The body length is the big-endian value in bytes 2 and 3, capped at
                            // the buffer size so the walk never reads past the 1514 bytes
                            // received. Example: bytes 00 30 give 48.
                            int length = Math.min((ByteUtils.toUnsigned(res[2]) << 8) + ByteUtils.toUnsigned(res[3]),
                                    res.length);
                            // The walk starts after the six header bytes. Each field is a tag
                            // byte, a length byte at pos + 1 and a value from pos + 2.
                            // responseCode and result both start at 1, so a reply without tag 9
                            // counts as failed with reason 1.
                            int pos = 6;
                            byte responseCode = 1;
                            result = 1;
                            byte modelId = 0;
                            while (pos < length) {
                                byte tag = res[pos];
                                // A tag with no room left for its length byte ends the walk.
                                if (pos + 1 >= length) {
                                    break;
                                }
                                // Tag 0xDA carries a four-byte big-endian value that is read into
                                // privacyValue; tag, length byte and four value bytes, six in all,
                                // must fit inside length.
                                if (tag != (byte) 0xDA) {
                                    if (tag == 2) {
                                        // Tag 2 needs 11 bytes: the tag, the length byte and nine
                                        // id characters.
                                        if (pos + 11 > length) {
                                            break;
                                        }
                                        // camera id: 9 characters after the tag and length bytes
                                        int start = pos + 2;
                                        int charCount = 0;
                                        int charPos = start;
                                        // Each byte becomes one char, so only single-byte
                                        // characters come through unchanged. The first character
                                        // replaces supportedCamId and the next eight are appended
                                        // to it.
                                        while (9 != charCount) {
                                            if (charCount == 0) {
                                                try {
                                                    supportedCamId = String.format("%c", Byte.valueOf(res[charPos]));
                                                } catch (Exception e) {
                                                    supportedCamId = "";
                                                }
                                            } else {
                                                supportedCamId = supportedCamId + (char) res[charPos];
                                            }
                                            charCount++;
                                            charPos = start + charCount;
                                        }
                                        String.format("support_camID = %s", supportedCamId);
                                        // This tag does not use the length byte to move on:
                                        // charCount ends at 9, becomes 11, and pos grows by 12.
                                        // Example: a tag 2 field at offset 6 is followed by the
                                        // next field at offset 18.
                                        charCount += 2;
                                        pos = charCount + 1 + pos;
                                        continue;
                                    }
                                    // Tag 40 holds modelId, tag 9 the response code and tag 10 the
                                    // failure reason stored in result; each reads the one byte at
                                    // pos + 2 after checking it lies inside length. Any other tag
                                    // is skipped.
                                    if (tag != 40) {
                                        if (tag != 9) {
                                            if (tag != 10) {
                                                String.format("unknown variable 0x%x", Byte.valueOf(res[pos]));
                                            } else {
                                                if (pos + 2 >= length) {
                                                    break;
                                                }
                                                result = res[pos + 2];
                                            }
                                        } else {
                                            if (pos + 2 >= length) {
                                                break;
                                            }
                                            responseCode = res[pos + 2];
                                        }
                                    } else {
                                        if (pos + 2 >= length) {
                                            break;
                                        }
                                        modelId = res[pos + 2];
                                    }
                                } else {
                                    if (pos + 6 > length) {
                                        break;
                                    }
                                    privacyValue = readBigEndianInt(res, pos + 2);
                                    String.format("privacy_value - 0x%x", Integer.valueOf(privacyValue));
                                }
                                // The next field's position comes from LogUtils.nextOffset using
                                // the length byte; a result that does not move past pos ends the
                                // walk, so a malformed length cannot keep it on the same field.
                                int nextPos = LogUtils.nextOffset(res[pos + 1], 2, pos);
                                if (nextPos <= pos) {
                                    break;
                                }
                                pos = nextPos;
                            }
                            Object[] args = new Object[2];
                            // Only a response code of 0 turns the reply into success (result 0);
                            // otherwise result keeps the reason from tag 10, or 1 when the reply
                            // had none.
                            if (responseCode == 0) {
                                args[0] = modelId;
                                args[1] = privacyValue;
                                String.format("Play success! modelID = %d, privacy_value = %d", args);
                                result = 0;
                            } else {
                                args[0] = responseCode;
                                args[1] = result;
                                String.format("responseCode = %d, failedReason = %d", args);
                            }
                        }
                    } else {
                        String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", Byte.valueOf(res[0]),
                                Byte.valueOf(res[1]));
                        result = -1;
                    }
                }
                // On success scrolling is switched back on and, for a write, a toast names the
                // mode that was sent; 153 picks the privacy text, anything else the operation
                // text.
                if (result == 0) {
                    scrollView.setScrollingEnabled(true);
                    if (pendingAdminAction > 0) {
                        Toast.makeText(CameraListActivity.this,
                                153 == pendingPrivacyMode ? R.string.privacy_mode : R.string.operation_mode,
                                Toast.LENGTH_SHORT).show();
                    }
                    // Credentials that worked are copied onto the camera only when its save_admin
                    // is 1 and the reply was a write.
                    if (1 == selectedCD.save_admin && pendingAdminAction != 0) {
                        selectedCD.save_account = adminCredentials[0];
                        selectedCD.save_password = adminCredentials[1];
                    }
                    suppressToggleEvents = true;
                    // For a read, the first camera whose id equals the id from tag 2, ignoring
                    // case, takes privacyValue as its flag and is saved; if no id matches, nothing
                    // is stored and the flag stays as it was.
                    if (pendingAdminAction == 0) {
                        for (int i = 0; i < camDataArrayList.size(); i++) {
                            if (camDataArrayList.get(i).camId.equalsIgnoreCase(supportedCamId)) {
                                LogUtils.newBuilderFrom("~ camId = ").append(selectedCD.camId)
                                        .append(", selectedCD.isPrivacy = ").append(privacyValue).toString();
                                camDataArrayList.get(i).isPrivacy = privacyValue;
                                shareData.updateCamera2DB(camDataArrayList.get(i).camId, camDataArrayList.get(i));
                                updateCamView(camContainer.getChildAt(currentIndex), false);
                                break;
                            }
                        }
                    }
                    // The toggle is set from the selected camera, checked meaning flag 0.
                    // suppressToggleEvents is held true around it so code that checks the flag
                    // treats the change as programmatic.
                    if (selectedCD.isPrivacy == 0) {
                        lockToggle.setChecked(true);
                    } else {
                        lockToggle.setChecked(false);
                    }
                    suppressToggleEvents = false;
                    // A write already changed selectedCD.isPrivacy in the click handler, so here
                    // it is only persisted and the current child redrawn.
                    if (1 == pendingAdminAction) {
                        shareData.updateCamera2DB(selectedCD.camId, selectedCD);
                        updateCamView(camContainer.getChildAt(currentIndex), false);
                    }
                    actionDialog = null;
                } else {
                    // A failed write undoes the click handler's flip: 0 becomes 153 and any other
                    // value becomes 0, with the toggle following. A failed read changes nothing on
                    // the camera.
                    if (1 == pendingAdminAction) {
                        suppressToggleEvents = true;
                        if (selectedCD.isPrivacy == 0) {
                            selectedCD.isPrivacy = 153;
                            lockToggle.setChecked(false);
                        } else {
                            selectedCD.isPrivacy = 0;
                            lockToggle.setChecked(true);
                        }
                        suppressToggleEvents = false;
                        updateCamView(camContainer.getChildAt(currentIndex), false);
                        // Failure reasons map to messages: 4 to settings_updated_failed, 5 to
                        // get_settings_failed, 26 to usernameerror and anything else to
                        // getsettings_get_Other_settings_failed. Only reasons 4 and 26 show a
                        // dialog; for the others the message id only reaches the log call.
                        int errId;
                        if (result != 4) {
                            if (result != 5) {
                                if (result != 26) {
                                    errId = R.string.getsettings_get_Other_settings_failed;
                                } else {
                                    errId = R.string.usernameerror;
                                }
                            } else {
                                errId = R.string.get_settings_failed;
                            }
                        } else {
                            errId = R.string.settings_updated_failed;
                        }
                        LogUtils.concatFour("Faield reason = ", result, ". errId = ", errId);
                        // The dialog for reason 4 is kept in actionDialog so that the loading
                        // dialog below is closed a second later instead of at once; a failure to
                        // show it is ignored.
                        if (4 == result) {
                            actionDialog = new ActionDialog(CameraListActivity.this, R.string.error, errId, false,
                                    R.string.ok, (di, which) -> {});
                            try {
                                actionDialog.dialog.show();
                            } catch (Exception e) {}
                        } else {
                            actionDialog = null;
                        }
                        // For reason 26 both OK and cancelling flip the flag once more and reopen
                        // the credentials prompt through showDialog(0). Example: the click set
                        // 153, the failure restored 0, and OK sets 153 again before the prompt
                        // asks for new credentials.
                        if (26 == result) {
                            DialogBuilder errAlert = new DialogBuilder(CameraListActivity.this);
                            errAlert.setTitle(R.string.error);
                            errAlert.setMessage(errId);
                            errAlert.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) (di, which) -> {
                                suppressToggleEvents = true;
                                if (selectedCD.isPrivacy == 0) {
                                    selectedCD.isPrivacy = 153;
                                    lockToggle.setChecked(false);
                                } else {
                                    selectedCD.isPrivacy = 0;
                                    lockToggle.setChecked(true);
                                }
                                suppressToggleEvents = false;
                                updateCamView(camContainer.getChildAt(currentIndex), false);
                                scrollView.setScrollingEnabled(true);
                                showDialog(0);
                            });
                            errAlert.setOnCancelListener(dialog -> {
                                dialog.dismiss();
                                suppressToggleEvents = true;
                                if (selectedCD.isPrivacy == 0) {
                                    selectedCD.isPrivacy = 153;
                                    lockToggle.setChecked(false);
                                } else {
                                    selectedCD.isPrivacy = 0;
                                    lockToggle.setChecked(true);
                                }
                                suppressToggleEvents = false;
                                updateCamView(camContainer.getChildAt(currentIndex), false);
                                scrollView.setScrollingEnabled(true);
                                showDialog(0);
                            });
                            errAlert.create();
                            errAlert.show();
                        }
                    } else {
                        actionDialog = null;
                    }
                }
            }
            // The loading dialog is handled only if it is still showing: with an action dialog up,
            // this task is handed to CameraListDismissRunnable posted 1000 ms later; otherwise the
            // dialog is dismissed now.
            if (loadingDialog.isShowing()) {
                if (actionDialog != null) {
                    new Handler().postDelayed(new CameraListDismissRunnable(this), 1000L);
                } else {
                    loadingDialog.dismiss();
                }
            }
        }
    }

    /**
     * Sends a fixed 22-byte packet carrying one camera id from a new thread and returns 0 at once,
     * before the send happens, so the return value never reports the outcome. The id must give at
     * least nine bytes, since arraycopy always copies nine; a shorter or null id throws inside the
     * thread, where only the IOException handlers wait.
     */
    public static int sendCamIdPacket(String camID) {
        int rtnVal = 0;

        Thread thread = new Thread() {
            @Override
            public void run() {
                int size = 22;	// packet size
                String addrStr = "127.0.0.1";

                if (camID != null) {
                    camID.length();
                }
                DatagramSocket dSock = null;

                try {
                    dSock = new DatagramSocket();
                    byte[] buf = new byte[size];
                    buf[0] = (byte) 0xAB;
                    buf[1] = (byte) 0xCD;
                    buf[2] = 0;			// packet length
                    // Byte 3 holds 0x12, which is 18: the 22-byte size minus the four leading
                    // bytes, the same rule the other builders compute at run time.
                    buf[3] = 0x12;
                    buf[4] = 1;
                    buf[5] = 0x13;
                    buf[6] = 1;
                    buf[7] = 1;
                    buf[8] = 1;
                    // Bytes 9 and 10 hold 2 and 10, followed by nine id bytes at 11 to 19, a zero
                    // at 20 and the closing 0xFE at 21.
                    buf[9] = 2;
                    buf[10] = 10;
                    byte[] camID_byte = camID.getBytes();
                    System.arraycopy(camID_byte, 0, buf, 11, 9);
                    buf[20] = 0;
                    buf[21] = (byte) 0xFE;

                    InetAddress serverAddr = InetAddress.getByName(addrStr);
                    DatagramPacket packet = new DatagramPacket(buf, size, serverAddr, 6037);
                    dSock.send(packet);
                    dSock.close();
                    dSock = null;

                } catch (SocketException e) {
                    String msg = "SocketException = " + e.toString();
                } catch (UnknownHostException e) {
                    String msg = "UnknownHostException, uhe = " + e.toString();
                } catch (IOException e) {
                    String msg = "IOException, ie = " + e.toString();
                } finally {
                    if (dSock != null)
                        dSock.close();
                }
            }
        };
        thread.start();
        return rtnVal;
    }

    /**
     * Sends one fixed 10-byte packet with message byte 0x25 on a new thread without waiting for a
     * reply; byte 3 holds 6, the size less four. onResume and onNetworkRestored call it.
     */
    public static void sendNetworkPing() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                int size = 10;
                String addrStr = "127.0.0.1";
                byte buf[];
                InetAddress addr;
                DatagramSocket socket = null;

                try {
                    socket = new DatagramSocket();
                    buf = new byte[] { (byte) 0xAB, (byte) 0xCD,
                            0x0, 0x06, 0x01, 0x25, 0x01, 0x01, 0x0, (byte) 0xFE };
                    addr = InetAddress.getByName(addrStr);
                    DatagramPacket packet = new DatagramPacket(buf, size, addr, 6037);
                    socket.send(packet);
                    socket.close();
                    socket = null;

                } catch (SocketException e) {
                    String msg = "SocketException = " + e.toString();
                } catch (UnknownHostException e) {
                    String msg = "UnknownHostException, uhe = " + e.toString();
                } catch (IOException e) {
                    String msg = "IOException, ie = " + e.toString();
                } finally {
                    if (socket != null)
                        socket.close();
                }
            }
        };
        thread.start();
    }

    /**
     * Used by ScrollSettleThread; the third argument is ignored and the result is always true.
     */
    public static boolean scrollToPositionOf(CameraListActivity host, int a, int b) {
        return host.scrollToPosition(a);
    }
    /**
     * Static forwards that let the inner listeners reach the instance methods through an explicit
     * host.
     */
    public static int toDataIndexOf(CameraListActivity host, int index) {
        return host.toDataIndex(index);
    }

    public static void exitEditModeOf(CameraListActivity host) {
        host.exitEditMode();
    }

    /**
     * Applies a drag from one view index to another: the camera moves in camDataArrayList (view
     * index minus one for the leading placeholder), becomes selectedCD, and the new order is
     * written to the SortedCameraList preferences as position-to-camId entries that onCreate reads
     * back. Example: dragging view 1 to view 3 with cameras A, B, C removes A from data 0 and
     * inserts it at data 2, giving B, C, A, saved as 0=B, 1=C, 2=A.
     */
    public DragSortHelper.DragListener dragListener = new DragSortHelper.DragListener() {
        @Override
        public void onItemMoved(int from, int to) {
            if (from == to) return;
            int fromData = CameraListActivity.toDataIndexOf(CameraListActivity.this, from);
            int toData = CameraListActivity.toDataIndexOf(CameraListActivity.this, to);
            CameraData moved = camDataArrayList.remove(fromData);
            camDataArrayList.add(toData, moved);
            selectedCD = camDataArrayList.get(toData);
            // The container holds one child per camera plus the two placeholders, so size + 2
            // covers every child.
            int visibleCount = camDataArrayList.size() + 2;
            for (int i = 0; i < visibleCount; i++) {
                ((CamListChild) camContainer.getChildAt(i)).hideShell();
            }
            // scrollOffset is cleared so updateCamView treats the child at currentIndex itself as
            // the previous one.
            scrollOffset = 0;
            updateCamView(camContainer.getChildAt(toData + 1), true);
            ArrayList<CameraData> newList = camDataArrayList;
            SharedPreferences sprefs = FontLoader.appContext.getSharedPreferences("SortedCameraList", Context.MODE_PRIVATE);
            int idx = 0;
            SharedPreferences.Editor ed = sprefs.edit();
            for (CameraData cd : newList) {
                ed.putString(String.valueOf(idx), cd.camId);
                idx++;
            }
            // apply writes in the background; the save in onCreate uses commit, which writes
            // before returning.
            ed.apply();
        }
        @Override
        public void onDragFinished() { }
    };

    /**
     * Searches from child 1, past the leading placeholder, for the first camera child whose id
     * equals netifID ignoring case, and returns that child. The loop has no end condition other
     * than a match, so the id must belong to a camera shown in the strip.
     */
    public final View findChildByCamId(String netifID){
        int i = 1;
        CamListChild childView;
        while (true) {
            childView = (CamListChild) camContainer.getChildAt(i);
            if (childView.cameraInfo.camId.equalsIgnoreCase(netifID)) break;
            i++;
        }
        String idLog = "getPushCamId = " + netifID;
        String indexLog = "getPushCamId Index = " + i;
        return camContainer.getChildAt(i);
    }

    /**
     * Redraws after a push for camId. The selected camera goes through updateCamView; any other
     * camera only gets its thumbnail redrawn at camIconDraw size from the cached icon or
     * defaultBitmap. The toggle is resynced to selectedCD in both cases.
     */
    public void updatePushedCamera(String camId) {
        LogUtils.concatTwoStrings("push ID = ", camId);
        boolean isSelected = camId.equals(selectedCD.camId);
        View view = findChildByCamId(camId);
        if (isSelected) {
            updateCamView(view, false);
        } else {
            CamListChild child = (CamListChild) view;
            CameraData pushedCD = child.cameraInfo;
            Bitmap cropBitmap;
            if (iconBitmapCache.get(pushedCD.camId) == null) {
                cropBitmap = defaultBitmap;
            } else {
                cropBitmap = iconBitmapCache.get(pushedCD.camId);
            }
            Bitmap bitmap;
            // The blur choice uses the pushed camera's own privacy flag.
            if (153 == pushedCD.isPrivacy) {
                // The blurred copy is built once per camera at the icon's full size and kept in
                // privacyBitmapCache; later pushes only scale the cached copy.
                Bitmap cached = privacyBitmapCache.get(pushedCD.camId);
                if (cached == null) {
                    Bitmap blurred = DeviceUtils.blurBitmap(child.picture.getContext(), cropBitmap, blurRadius);
                    privacyBitmapCache.put(pushedCD.camId, blurred);
                    bitmap = Bitmap.createScaledBitmap(blurred, camIconDrawWidth, camIconDrawHeight, true);
                } else {
                    bitmap = Bitmap.createScaledBitmap(cached, camIconDrawWidth, camIconDrawHeight, true);
                }
            } else {
                bitmap = Bitmap.createScaledBitmap(cropBitmap, camIconDrawWidth, camIconDrawHeight, true);
            }
            child.picture.setImageBitmap(bitmap);
        }
        suppressToggleEvents = true;
        if (selectedCD.isPrivacy == 0) {
            lockToggle.setChecked(true);
        } else {
            lockToggle.setChecked(false);
        }
        suppressToggleEvents = false;
    }

    static {
        new Handler();
    }

    public NetworkStateReceiver networkReceiver;
    public GestureDetector gestureDetector;
    public LoadingDialog loadingDialog;
    /**
     * Static; set by onNetworkLost, and onNetworkRestored pings only while it is true.
     */
    public static boolean	networkChanged;

    // 偏移量
    public int scrollOffset = 0;
    // 父容器下第一个控件的宽度，也就是滑动时每格滑动的距离
    public int itemWidth = 0;
    // 記錄當前控件的索引
    public static int currentIndex = 1;
    // 目前選取的攝影機
    public CameraData selectedCD = null;
    //bitmap for default image
    public Bitmap defaultBitmap =null;
    /**
     * Set to 1, 0 or -1 by scrollToPosition from how the selected camera's flag compares with the
     * toggle, and put back to -1 before that method returns.
     */
    public int pendingPrivacyState = -1;
    // Admin credentials held during privacy toggle flow (username, password)
    public String[] adminCredentials = new String[2];
    // Main thread handler
    public Handler uiHandler = null;
    /**
     * Network type last seen; onNetworkLost clears it to an empty string, so any non-empty type
     * reported later differs from it.
     */
    public static String	lastNetworkState;
    /**
     * Set when a camera is added from an activity result; the next onResume selects the newest
     * camera and clears it.
     */
    public boolean needScrollToNew = false;

    public BitmapFactory.Options options = new BitmapFactory.Options();
    public int camIconHeight;
    public int camIconWidth;
    /**
     * Size of a thumbnail in the strip, taken from a child's placeholder drawable; camIconWidth
     * and camIconHeight hold the round button's size instead.
     */
    public int camIconDrawWidth;
    public int camIconDrawHeight;
    public ZwaveShareData shareData = ZwaveShareData.instance();
    /**
     * True while the strip shows checkboxes for deletion; the remove button switches it, and the
     * periodic status request is skipped while it is set.
     */
    public boolean editMode = false;
    public ToggleButton onlineToggle;
    public BigCircleImageView cameraButton;
    public static SharedPreferences prefs = null;
    public static boolean importPending = false;
    /**
     * Last value read from tag 0xDA of a settings reply; -1 until one arrives.
     */
    public int privacyValue = -1;
    /**
     * Decides what GetSettingsTask sends: above 0 a write of pendingPrivacyMode, otherwise a read.
     * A parsed reply then sets it to 1 or 0 from the message type.
     */
    public int pendingAdminAction = -1;
    public int pendingPrivacyMode = 153;  // 0 = operation mode, 153 = privacy mode
    /**
     * Starts true; onCreate clears it only for a camera with support_schedule_v2 set to 1, and the
     * toggle click handler starts a request only while it is false.
     */
    public boolean suppressToggleEvents = true;  // suppress events while updating UI
    public PushHelper pushHelper = null;
    public TextView mTitleText;
    public Button infoButton;
    /**
     * Camera id from tag 2 of the last settings reply; a read reply is applied to the camera with
     * this id.
     */
    public String supportedCamId = "";
    /**
     * Camera data in strip order; element i is shown by container child i + 1. onCreate may
     * replace it with the reordered list, which is then stored in shareData as well.
     */
    public ArrayList<CameraData> camDataArrayList;
    public static int screenWidth;
    /**
     * Views chosen for deletion in edit mode; created empty on entering edit mode and cleared
     * after the confirmation dialog.
     */
    public ArrayList camsToDelete;
    /**
     * Last value from NativeGSSc.native_get_network_connection; the startup thread keeps polling
     * while it is 0.
     */
    public int networkConnection = 0;
    /**
     * Static; while it is null, the startup thread calls onNetworkReady once the connection
     * reports 1.
     */
    public static String supportedCamIdCache;
    public int blurRadius = 25;
    /**
     * Static map from camera id to the unblurred icon as loaded from disk; being static, it
     * outlives this activity and is seen by later instances.
     */
    public static HashMap<String ,Bitmap> iconBitmapCache = new HashMap<String, Bitmap>();
    /**
     * Static map from camera id to a blurred copy of the icon at its loaded size, built on first
     * need; entries are removed when the icon or privacy state changes so they get rebuilt.
     */
    public static HashMap<String ,Bitmap> privacyBitmapCache = new HashMap<String, Bitmap>();
    public ToggleButton lockToggle;

    public LockableScroll scrollView;
    /**
     * Children: a placeholder at 0, one CamListChild per camera, and a placeholder last.
     */
    public LinearLayout camContainer;
    public LinearLayout.LayoutParams containerParams;

    public CameraListActivity() {
        new Timer();
    }

    /**
     * Child 0 is a placeholder, so view index 1 is camera 0.
     */
    public final int toDataIndex(int viewIndex) {
        return viewIndex - 1;
    }

    /**
     * Each byte is taken as unsigned before shifting, so no byte fills the higher bits. Example:
     * bytes 00 00 00 99 give 153.
     */
    public int readBigEndianInt(byte[] buf, int offset) {
        int padded  = (buf[offset] & 0xFF) << 24;
        padded |= ((buf[offset + 1] & 0xFF) << 16);
        padded |= ((buf[offset + 2] & 0xFF) << 8);
        padded |= (buf[offset + 3] & 0xFF);
        return padded;
    }

    public final CamListChild asCamListChild(View view) {
        return (CamListChild) view;
    }

    /**
     * Makes a snapshot array; later changes to the list do not reach it.
     */
    public CameraData[] toCameraArray(ArrayList<CameraData> list) {
        return list.toArray(new CameraData[list.size()]);
    }

    /**
     * Builds the whole screen: registers for connectivity changes, restores the saved camera
     * order, wires the buttons and toggle, fills the strip and starts the polling threads.
     * camDataArrayList must not be empty, because selectedCD falls back to element 0 at the end.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_list_tab);
        this.networkReceiver = new NetworkStateReceiver();
        this.networkReceiver.setListener(this);
        // The receiver registered here is unregistered in onDestroy.
        registerReceiver(this.networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        NewHomeListPage.skipNetworkCheck = false;
        uiHandler = new Handler();

        lastNetworkState = NetworkStateReceiver.networkType;

        options.inDither = false;
        options.inPurgeable = true;
        defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_cam_img, options);

        gestureDetector = new GestureDetector(new ScrollGestureListener());

        Typeface camListFont = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup mainLayout = (ViewGroup)findViewById(R.id.relayout);
        shareData.setFont(mainLayout,FontLoader.loadTypeface(getAssets()));
        // This is the same list object as shareData's, so moving or adding cameras here changes
        // the shared list too.
        camDataArrayList = shareData.camDataArrayList;

        SharedPreferences sprefs = FontLoader.appContext.getSharedPreferences("SortedCameraList", Context.MODE_PRIVATE);
        Map<String, ?>  dropMap = sprefs.getAll();
        // Saved entries map a position string to a camera id and are copied into
        // FontLoader.sortedCameraOrder.
        for (Map.Entry<String, ?> entry : dropMap.entrySet()) {
            FontLoader.sortedCameraOrder.put(entry.getKey().toString(), entry.getValue().toString());
        }
        HashMap<String, String> sort_list = FontLoader.sortedCameraOrder;
        // Reordering happens only when the counts match. A camera whose id is missing from the
        // saved order is appended at the end, and a duplicate id would be added twice.
        if (sort_list.size() != 0 && sort_list.size() == camDataArrayList.size()) {
            // Example: saved entries 0=B, 1=A with cameras A, B build the list B, A.
            ArrayList<CameraData> temp = new ArrayList<>();
            for (int i = 0; i < sort_list.size(); i++) {
                String camIdStr = sort_list.get(String.valueOf(i));
                for (CameraData cd : camDataArrayList) {
                    if (cd.camId.equals(camIdStr)) {
                        temp.add(cd);
                    }
                }
            }
            for (CameraData cd : camDataArrayList) {
                if (!temp.contains(cd)) {
                    temp.add(cd);
                }
            }
            camDataArrayList = temp;
            shareData.camDataArrayList = camDataArrayList;
        }
        else if (sort_list.size() != camDataArrayList.size()){

            // Reached when the counts differ, including when nothing was saved yet: the current
            // order is written as entries 0 to n-1 and the list stays as it is. With both counts 0
            // neither branch runs.
            ArrayList<CameraData> newList = camDataArrayList;

            int kk = 0;
            SharedPreferences.Editor ed = sprefs.edit();
            for (CameraData cd : newList) {
                ed.putString(String.valueOf(kk), cd.camId);
                kk++;
            }

            ed.commit();

        }


        mTitleText = (TextView) findViewById(R.id.main_camName);

        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.temp_hide);


        // show progress
        loadingDialog = LoadingDialog.create(this);
        // Not cancelable, so only the task and dialog code close it.
        loadingDialog.setCancelable(false);
        cameraButton = (BigCircleImageView) findViewById(R.id.camera_btn);
        // Touch down dims the button with a gray multiply filter; lifting the finger clears it and
        // opens live video. Returning true consumes every event, so the view's own click handling
        // never sees them.
        cameraButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cameraButton.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cameraButton.clearColorFilter();
                    openLiveVideo();
                }
                return true;
            }
        });
        // The round button's size comes from its current drawable; updateCamView scales button
        // bitmaps to it.
        camIconHeight = cameraButton.getDrawable().getIntrinsicHeight();
        camIconWidth = cameraButton.getDrawable().getIntrinsicWidth();

        infoButton = (Button) findViewById(R.id.info_bt);
        infoButton.setVisibility(View.VISIBLE);
        // Opens Information with request code 25 and arms a write of operation mode
        // (pendingAdminAction 1, mode 0) for a later GetSettingsTask.
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitEditModeOf(CameraListActivity.this);
                Intent intent = new Intent();
                intent.setClass(CameraListActivity.this, Information.class);
                startActivityForResult(intent, 25);
                pendingAdminAction = 1;
                pendingPrivacyMode = 0;

            }
        });

        // Lock/Unlock toggle
        lockToggle = (ToggleButton) findViewById(R.id.btn_lock);

        // Runs after the toggle has flipped, so isChecked is the new state: checked sets the flag
        // to 0 and unchecked to 153 at once, with the lock icon following. The toggle is made
        // unclickable and PrivacyToggleRunnable is posted 2 s later. A write starts only when
        // suppressToggleEvents is false and the camera's support_schedule_v2 is 1.
        lockToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitEditModeOf(CameraListActivity.this);
                // Scrolling stays off unless the request branch below turns it back on.
                scrollView.setScrollingEnabled(false);
                final CameraListActivity host = CameraListActivity.this;
                final boolean isChecked = host.lockToggle.isChecked();
                host.lockToggle.setClickable(false);
                final Handler handler = new Handler();
                handler.postDelayed(new PrivacyToggleRunnable(host), 2000L);


                CamListChild child = (CamListChild) host.camContainer.getChildAt(currentIndex);
                CameraData camData;

                if (isChecked) {
                    child.setLock(true);
                    camData = host.selectedCD;
                    camData.isPrivacy = 0;
                    if (!host.suppressToggleEvents && 1 == camData.support_schedule_v2) {
                        host.pendingAdminAction = 1;
                        host.pendingPrivacyMode = 0;
                        host.adminCredentials[0] = camData.save_account;
                        host.adminCredentials[1] = camData.save_password;
                        LogUtils.newBuilderFrom("Admin_data[0] = ").append(host.adminCredentials[0]).toString();
                        // A stored name sends the request straight away; a missing or empty one
                        // brings up dialog 0, whose OK handler fills adminCredentials and starts
                        // the task.
                        if (host.adminCredentials[0] != null && !host.adminCredentials[0].equals("")) {
                            if(!host.loadingDialog.isShowing())
                                host.loadingDialog.show();
                            host.new GetSettingsTask().execute(host.selectedCD.camId);
                        } else {
                            ((InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                            host.onCreateDialog(0).show();
                        }
                        host.scrollView.setScrollingEnabled(true);
                    }
                    // Only the checked branch clears the guard here; the unchecked branch leaves
                    // it as it was.
                    host.suppressToggleEvents = false;
                } else {
                    child.setLock(false);
                    camData = host.selectedCD;
                    camData.isPrivacy = 153;
                    if (!host.suppressToggleEvents && 1 == camData.support_schedule_v2) {
                        host.pendingAdminAction = 1;
                        host.pendingPrivacyMode = 153;
                        host.adminCredentials[0] = camData.save_account;
                        host.adminCredentials[1] = camData.save_password;
                        LogUtils.newBuilderFrom("Admin_data[0] = ").append(host.adminCredentials[0]).toString();
                        if (host.adminCredentials[0] != null && !host.adminCredentials[0].equals("")) {
                            if(!host.loadingDialog.isShowing())
                                host.loadingDialog.show();
                            host.new GetSettingsTask().execute(host.selectedCD.camId);
                        } else {
                            ((InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                            host.onCreateDialog(0).show();
                        }
                        host.scrollView.setScrollingEnabled(true);
                    }
                }


            }
        });

        lockToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        //select view
        camContainer = new LinearLayout(this);
        // The strip gets a placeholder child, one CamListChild per camera in list order, then a
        // second placeholder.
        camContainer.setGravity(Gravity.CENTER_VERTICAL);
        camContainer.setOrientation(LinearLayout.HORIZONTAL);
        containerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        scrollView = (LockableScroll) findViewById(R.id.horScroll);
        scrollView.setHorizontalScrollBarEnabled(false);

        camContainer.setLayoutParams(containerParams);
        scrollView.setForegroundGravity(Gravity.CENTER);
        LockableScroll horizontalView = scrollView;
        CameraData[] allCams = toCameraArray(camDataArrayList);
        int childCount = camContainer.getChildCount();
        if (childCount != 0) {
            camContainer.removeAllViews();
        }
        // This placeholder is added first and sits at index 0; setAttr(null) leaves it without
        // camera data.
        CamListChild hiddenTrailer = new CamListChild(this, this, defaultBitmap);
        hiddenTrailer.setAttr(null);
        camContainer.addView(hiddenTrailer);
        for (CameraData cameraInfo : allCams) {
            CamListChild camListChild = new CamListChild(this, this, defaultBitmap);
            camListChild.setAttr(cameraInfo);
            DragSortHelper.attach(camListChild, dragListener, scrollView);
            camContainer.addView(camListChild);
            String imgPath;
            // Gallery-chosen icons are read from cropIcon.png, others from camIcon.jpg, both
            // inside the camera's path directory.
            if (1 == cameraInfo.is_use_gallery) {
                imgPath = cameraInfo.path + "/cropIcon.png";
            } else {
                imgPath = cameraInfo.path + "/camIcon.jpg";
            }
            File camIconFile = new File(imgPath);
            options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPurgeable = true;
            Bitmap resultBitmap;
            // The unblurred icon goes into iconBitmapCache and only the shown copy is blurred,
            // when the flag is 153 and support_schedule_v2 is 1. The copy is scaled to the child's
            // placeholder drawable size, which also sets camIconDrawWidth and camIconDrawHeight.
            if (camIconFile.exists()) {
                resultBitmap = BitmapFactory.decodeFile(imgPath, options);
                iconBitmapCache.put(cameraInfo.camId,resultBitmap);
                if (153 == cameraInfo.isPrivacy && 1 == cameraInfo.support_schedule_v2) {
                    resultBitmap = DeviceUtils.blurBitmap(camListChild.rootView.getContext(), resultBitmap, blurRadius);
                }
                camIconDrawWidth = camListChild.picture.getDrawable().getIntrinsicWidth();
                camIconDrawHeight = camListChild.picture.getDrawable().getIntrinsicHeight();
                Bitmap _bitmap= Bitmap.createScaledBitmap(resultBitmap, camIconDrawWidth, camIconDrawHeight, true);
                camListChild.picture.setImageBitmap( _bitmap);
            } else {

                // Without an icon file the default image is shown unscaled, blurred under the same
                // condition, and nothing is cached.
                if (153 == cameraInfo.isPrivacy && 1 == cameraInfo.support_schedule_v2) {
                    resultBitmap = DeviceUtils.blurBitmap(camListChild.rootView.getContext(), defaultBitmap, blurRadius);
                } else {
                    resultBitmap = defaultBitmap;
                }
                camListChild.picture.setImageBitmap(resultBitmap);
            }

            camListChild.nameText.setText(cameraInfo.name);

        }
        CamListChild hiddenLeader = new CamListChild(this, this, defaultBitmap);
        hiddenLeader.setAttr(null);
        camContainer.addView(hiddenLeader);
        // Read before layout, so this is normally 0; onResume and the gesture handlers read it
        // again.
        itemWidth = camContainer.getChildAt(0).getWidth();
        horizontalView.addView(camContainer);

        // 取得螢幕解析度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        LogUtils.appendIntAndString(LogUtils.appendIntAndString(LogUtils.newBuilderFrom(".......widthPixels ="),
                dm.widthPixels, ".......widthdensityDpi ="), dm.densityDpi, ".......widthPixels =")
                .append(dm.widthPixels).toString();
        // the shorter screen side limits the side margins
        int finalWidth = dm.widthPixels;
        double devidedVal = 0;
        if (dm.widthPixels > dm.heightPixels) {
            devidedVal = (double) dm.heightPixels / (double) dm.densityDpi;
            finalWidth = dm.heightPixels;

        } else {
            devidedVal = (double) dm.widthPixels / (double) dm.densityDpi;
        }
        String ratioLog = ".......(dm.widthPixels / dm.densityDpi) =" + devidedVal;
        // The short side in inches is compared with 2.25; each inch beyond it adds 170 px of
        // margin on both sides, capped at a fifth of the short side. Example: 1080 px at 420 dpi
        // gives 2.571, so the margin is 0.321 × 170 = 54 px, below the cap of 216.
        if (devidedVal > 2.25) {
            int margin = (int) ((devidedVal - 2.25) * 170);
            int maxMargin = finalWidth / 5;
            if (margin > maxMargin)
                margin = maxMargin;
            RelativeLayout.LayoutParams scrollViewParams = (RelativeLayout.LayoutParams) scrollView
                    .getLayoutParams();
            scrollViewParams.setMargins(margin , 0, margin, 0);
            scrollView.setLayoutParams(scrollViewParams);
        }

        // Returns false so the scroller still scrolls itself. When the gesture detector does not
        // consume an event, a move raises the toggle guard and lifting the finger lowers it.
        horizontalView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!gestureDetector.onTouchEvent(event)) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            suppressToggleEvents = true;
                            break;
                        case MotionEvent.ACTION_UP:
                            suppressToggleEvents = false;
                            break;
                    }
                }
                return false;

            }
        });

        prefs = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        ((Button) findViewById(R.id.add_bt))
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        exitEditModeOf(CameraListActivity.this);
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent();
                        bundle.putInt("Home", 0);
                        intent.putExtras(bundle);
                        intent.setClass(CameraListActivity.this,
                                NewUseForItemlAddCamera.class);
                        startActivityForResult(intent, 0);
                    }
                });

        onlineToggle = (ToggleButton) findViewById(R.id.online_st);

        ((Button) findViewById(R.id.remove_bt))
                .setOnClickListener(new View.OnClickListener() {
                    // First press enters edit mode with an empty selection. A later press with
                    // chosen views asks for confirmation: yes leaves edit mode and removes each
                    // view through sendRemoveCamRequir, no leaves edit mode and drops the choice.
                    // A later press with nothing chosen just leaves edit mode.
                    public void onClick(View v) {
                        if (!editMode) {
                            camsToDelete = new ArrayList();
                            editMode = true;
                        }
                        else if(!camsToDelete.isEmpty()) {
                            AlertDialogiOSLike dialog = new AlertDialogiOSLike(
                                    CameraListActivity.this);
                            dialog.setMessage(R.string.delcam_are_you_sure_you_want_to_delete_qm);
                            dialog.setCancelable(false);
                            dialog.setPositiveButton(R.string.yes,
                                    new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            editMode = false;
                                            refreshEditState();
                                            for (int i = 0; i < camsToDelete.size(); i++)
                                                sendRemoveCamRequir((View) camsToDelete.get(i));
                                            camsToDelete.clear();
                                        }
                                    });
                            dialog.setNegativeButton(R.string.no,
                                    new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            editMode = false;
                                            refreshEditState();
                                            camsToDelete.clear();
                                        }
                                    });
                            dialog.create().show();
                            // Returns before refreshEditState; the dialog's buttons refresh the
                            // checkboxes instead.
                            return;
                        }
                        else {
                            editMode = false;
                        }
                        refreshEditState();
                    }
                });

        // Polls the native layer every 120 ms until it reports a connection. On 1 it asks for
        // every camera's online status and, while supportedCamIdCache is null, calls
        // onNetworkReady on another thread; any other non-zero value also ends the loop, without
        // either call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (networkConnection == 0) {
                    try {
                        Thread.sleep(120);
                        networkConnection = NativeGSSc.native_get_network_connection();

                        String connLog = "network_connecntion = " + networkConnection;
                        if (1 == networkConnection) {
                            requestOnlineStatus();
                            camDataArrayList.size();
                            Thread t = new Thread() {
                                public void run() {
                                    if (supportedCamIdCache == null)
                                        onNetworkReady();
                                }
                            };
                            t.start();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

        // Repeats the online status request every 20 s until the activity is finishing, skipping
        // it while edit mode is on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!isFinishing()) {
                    try {
                        Thread.sleep(20000);
                        if (!editMode)
                            requestOnlineStatus();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        // Delayed 100 ms so that centering on the current child happens after the strip has had a
        // chance to lay out.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                View view1 = camContainer.getChildAt(currentIndex);
                scrollToIndex(0, 10);
                updateCamView(view1, true);
            }
        }, 100);
        if (null == selectedCD) {
            selectedCD = shareData.camDataArrayList.get(0);
        }

        // The toggle is checked unless the flag is 153, and the guard is lowered only for cameras
        // with support_schedule_v2 set to 1.
        if (1 == selectedCD.support_schedule_v2) {
            suppressToggleEvents = true;
            boolean checked = (153 == selectedCD.isPrivacy) ? false : true;
            lockToggle.setChecked(checked);
            suppressToggleEvents = false;
        }
        shareData.cameraListActivity_obj = this;



    }

    /**
     * Dispatches on request code: 1 saves an edited camera, 2 returns from live video, 21 from the
     * camera main page, 4 to 9 save settings results, 25 returns from Information. Codes 0 and 25
     * can both reach the final block, which adds a newly returned camera when the result is
     * RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 0) {
            if (requestCode == 1) {
                if (RESULT_OK == resultCode) {
                    CameraData editedCD = (CameraData) data.getExtras().getSerializable("CameraData");
                    if (editedCD != null && selectedCD != null) {
                        // After a successful database update the selected camera's path points at
                        // this camera's file directory and camDataArrayList is reloaded for its
                        // home; the strip's views are not rebuilt here.
                        if (shareData.updateCamera2DB(selectedCD.camId, editedCD)) {
                            selectedCD.path = getFileStreamPath(editedCD.camId).toString();
                            Toast.makeText(this, R.string.editcam_update_camera_success, Toast.LENGTH_SHORT).show();
                            camDataArrayList = shareData.getCameraListForHome(editedCD.homeId);
                        }
                    } else {
                        Toast.makeText(this, "onActivityResult - EDIT_CAMERA, CameraData is NULL!", Toast.LENGTH_SHORT).show();
                    }
                    if (editedCD == null) {
                        return;
                    }
                    // editedCD is non-null from here on.
                    Map nodeMap = shareData.nodeID_map.get(LogUtils.newBuilderFrom("").append(editedCD.camId).toString());
                    // Push registration is needed when any node list stored for this camera is
                    // non-empty, or when push_event is above 0.
                    boolean hasNodes = false;
                    if (nodeMap != null) {
                        for (Object entryObj : nodeMap.entrySet()) {
                            String key = (String) ((Map.Entry) entryObj).getKey();
                            if (nodeMap.get(key) != null && ((ArrayList) nodeMap.get(key)).size() > 0) {
                                hasNodes = true;
                            }
                        }
                    }
                    if (!hasNodes && editedCD.push_event <= 0) {
                        return;
                    }
                    // The task sends adminCredentials along with the registration, so their
                    // current values matter here.
                    new PushRegisterTask(editedCD).execute(editedCD.camId);
                }
                return;
            }
            if (requestCode == 2) {
                // This branch acts only on result code 1.
                if (1 == resultCode) {
                    Bundle extras = data.getExtras();
                    final CameraData returnedCD = (CameraData) extras.getSerializable("CameraData");
                    sendCamIdPacket(returnedCD.camId);
                    extras.getString("change_default");
                    // When the icon was changed it is reloaded 100 ms later: the cache takes the
                    // new image, the blurred copy is dropped so it is rebuilt, and both the round
                    // button and the current thumbnail are redrawn, blurred while the selected
                    // camera is in privacy mode with support_schedule_v2.
                    if (1 == returnedCD.updateIcon) {
                        final String iconPath = LogUtils.appendAndBuild(new StringBuilder(), returnedCD.path, "/camIcon.jpg");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                File iconFile = new File(iconPath);
                                BitmapFactory.Options iconOptions = new BitmapFactory.Options();
                                iconOptions.inDither = false;
                                iconOptions.inPurgeable = true;
                                if (iconFile.exists()) {
                                    Bitmap bitmap = BitmapFactory.decodeFile(iconPath, iconOptions);
                                    iconBitmapCache.put(returnedCD.camId, bitmap);
                                    privacyBitmapCache.remove(returnedCD.camId);
                                    Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, camIconDrawWidth, camIconDrawHeight, true);
                                    // The button image is scaled from the thumbnail, not from the
                                    // full icon, so it goes through two scaling steps.
                                    Bitmap buttonBitmap = Bitmap.createScaledBitmap(thumbBitmap, camIconWidth, camIconHeight, true);
                                    AppCompatImageView picture;
                                    if (153 == selectedCD.isPrivacy && 1 == selectedCD.support_schedule_v2) {
                                        Bitmap blurred = DeviceUtils.blurBitmap(cameraButton.getContext(), buttonBitmap, blurRadius);
                                        cameraButton.setImageBitmap(shareData.getCircleBitmap(blurred));
                                        picture = asCamListChild(camContainer.getChildAt(currentIndex)).picture;
                                        thumbBitmap = DeviceUtils.blurBitmap(asCamListChild(camContainer.getChildAt(currentIndex)).rootView
                                                .getContext(), thumbBitmap, blurRadius);
                                    } else {
                                        cameraButton.setImageBitmap(shareData.getCircleBitmap(buttonBitmap));
                                        picture = asCamListChild(camContainer.getChildAt(currentIndex)).picture;
                                    }
                                    picture.setImageBitmap(thumbBitmap);
                                }
                            }
                        }, 100L);
                    }
                    // The shared list entry with the same id is replaced by the returned object,
                    // which also becomes selectedCD.
                    if (shareData.updateCamera2DB(selectedCD.camId, returnedCD)) {
                        int size = shareData.camDataArrayList.size();
                        for (int i = 0; i < size; i++) {
                            if (returnedCD.camId.equals(shareData.camDataArrayList.get(i).camId)) {
                                shareData.camDataArrayList.set(i, returnedCD);
                                selectedCD = returnedCD;
                            }
                        }
                    }
                }
                return;
            }
            if (requestCode == 21) {
                // Returning from the camera main page drops the blurred copy for a camera in
                // privacy mode, so updateCamView blurs its current icon again.
                if (153 == selectedCD.isPrivacy && 1 == selectedCD.support_schedule_v2) {
                    privacyBitmapCache.remove(selectedCD.camId);
                }
                updateCamView(camContainer.getChildAt(currentIndex), false);
                return;
            }
            if (requestCode != 25) {
                switch (requestCode) {
                    // The returned camera is stored only when save_admin is 1; the shared list
                    // entry is then replaced as well.
                    case 4:
                        if (RESULT_OK == resultCode) {
                            CameraData adminCD = (CameraData) data.getExtras().getSerializable("CameraData");
                            if (1 == adminCD.save_admin) {
                                if (selectedCD != null && shareData.updateCamera2DB(selectedCD.camId, adminCD)) {
                                    selectedCD.path = getFileStreamPath(adminCD.camId).toString();
                                    int size = shareData.camDataArrayList.size();
                                    for (int i = 0; i < size; i++) {
                                        if (adminCD.camId.equals(shareData.camDataArrayList.get(i).camId)) {
                                            shareData.camDataArrayList.set(i, adminCD);
                                        }
                                    }
                                }
                            }
                        }
                        return;
                    // Codes 5, 6 and 9 store the returned camera under the same save_admin rule
                    // but leave the shared list as it is.
                    case 5:
                    case 6:
                    case 9:
                        if (RESULT_OK == resultCode) {
                            CameraData settingsCD = (CameraData) data.getExtras().getSerializable("CameraData");
                            if (1 == settingsCD.save_admin) {
                                if (selectedCD != null && shareData.updateCamera2DB(selectedCD.camId, settingsCD)) {
                                    selectedCD.path = getFileStreamPath(settingsCD.camId).toString();
                                }
                            }
                        }
                        return;
                    case 7:
                        if (RESULT_OK == resultCode) {
                            Bundle extras = data.getExtras();
                            CameraData pushCD = (CameraData) extras.getSerializable("CameraData");
                            // A set_gmail_account value of 1 or a missing camera ends handling
                            // without saving anything.
                            if (extras.getInt("set_gmail_account") == 1 || pushCD == null) {
                                return;
                            }
                            if (selectedCD != null) {
                                if (shareData.updateCamera2DB(selectedCD.camId, pushCD)) {
                                    selectedCD.path = getFileStreamPath(pushCD.camId).toString();
                                    int size = shareData.camDataArrayList.size();
                                    for (int i = 0; i < size; i++) {
                                        if (pushCD.camId.equals(shareData.camDataArrayList.get(i).camId)) {
                                            shareData.camDataArrayList.set(i, pushCD);
                                        }
                                    }
                                }
                                StringBuilder pushLog = LogUtils.newBuilderFrom("selectedCD.PUSH_EVENT ===");
                                pushLog.append(pushCD.push_event);
                                pushLog.append("selectedCD.PUSH status =");
                                pushLog.append(pushCD.push_resend_status).toString();
                            }
                        }
                        return;
                    case 8:
                        if (RESULT_OK == resultCode) {
                            CameraData pushCD = (CameraData) data.getExtras().getSerializable("CameraData");
                            if (pushCD != null && selectedCD != null) {
                                if (shareData.updateCamera2DB(selectedCD.camId, pushCD)) {
                                    selectedCD.path = getFileStreamPath(pushCD.camId).toString();
                                }
                                LogUtils.newBuilderFrom("selectedCD.PUSH_EVENT ===").append(selectedCD.push_event).toString();
                            }
                        }
                        return;
                    default:
                        return;
                }
            }
            // Result code 26 carries a list of cameras to import: each is saved, its order
            // recorded at the next position, appended to the list and given a strip child.
            if (resultCode == 26) {
                if (data == null) {
                    return;
                }
                ArrayList<CameraData> importedList = (ArrayList<CameraData>) data.getExtras().getSerializable("CameraList");
                for (CameraData importedCD : importedList) {
                    shareData.addCamera2DB(this, importedCD);
                    FontLoader.saveCameraOrder(camDataArrayList.size(), importedCD);
                    camDataArrayList.add(importedCD);
                    CamListChild child = new CamListChild(this, this, defaultBitmap);
                    child.setAttr(importedCD);
                    ((CamListChild) camContainer.getChildAt(currentIndex)).hideShell();
                    DragSortHelper.attach(child, dragListener, scrollView);
                    // getChildCount() - 1 is the trailing placeholder's index, so a new child goes
                    // just before it. Example: 3 cameras give 5 children, and the new child takes
                    // index 4.
                    camContainer.addView(child, camContainer.getChildCount() - 1);
                }
                showToast(R.string.camera_list_import_success);
            }
        }
        // A new camera from the add flow is tied to the selected home with support_zwave set to
        // -1; after a successful insert it is appended, given a child, and onResume scrolls to it.
        // The credentials and pending write are cleared whether or not the insert worked.
        if (RESULT_OK == resultCode) {
            CameraData newCD = (CameraData) data.getExtras().getSerializable("CameraData");
            if (newCD != null) {
                newCD.homeId = NewHomeListPage.selectedHome.homeId;
                newCD.support_zwave = -1;
                if (shareData.addCamera2DB(this, newCD)) {
                    FontLoader.saveCameraOrder(camDataArrayList.size(), newCD);
                    camDataArrayList.add(newCD);
                    String sizeLog = "CD != null, shareData.camDataArrayList = " + camDataArrayList.size();
                    CamListChild child = new CamListChild(this, this, defaultBitmap);
                    child.setAttr(newCD);
                    ((CamListChild) camContainer.getChildAt(currentIndex)).hideShell();
                    DragSortHelper.attach(child, dragListener, scrollView);
                    camContainer.addView(child, camContainer.getChildCount() - 1);
                    needScrollToNew = true;
                }
                pendingAdminAction = 0;
                pendingPrivacyMode = 0;
                adminCredentials[0] = "";
                adminCredentials[1] = "";
            } else {
                if (importPending) {
                    importPending = false;
                }
                Toast.makeText(this, "onActivityResult, CameraData is NULL!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Undoes the receiver registration from onCreate before the platform's own teardown.
     */
    @Override
    public void onDestroy() {
        NativeGSSc.endThread(1);
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets RESULT_OK and finishes before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
        super.onBackPressed();
    }

    @Override
    public void onStart(){
        scrollToIndex(0,10);
        super.onStart();
    }

    /**
     * Refreshes the cell width and handler, keeps portrait orientation, runs the network check
     * unless it is skipped, and re-centers on the selected camera or, after an add, on the newest
     * one.
     */
    @Override
    public void onResume() {
        itemWidth = camContainer.getChildAt(0).getWidth();
        uiHandler = new Handler();

        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // With the screen off the skip flag is cleared, so the check runs.
        if(ScreenReceiver.screenOn == false)
            NewHomeListPage.skipNetworkCheck = false;

        // The skip flag causes one skipped check and is then set back to false. The check itself
        // runs only while C2DMMessageReceiver.camId is null.
        if (NewHomeListPage.skipNetworkCheck == false) {
            // 確認 Network
            if (null == C2DMMessageReceiver.camId) {
                // Obtain a new PushHelper _only if_ one wasn't already made
                if (null == pushHelper)
                    pushHelper = new PushHelper(this);
                pushHelper.register();
                sendNetworkPing();

            }

        } else {
            NewHomeListPage.skipNetworkCheck = false;
        }

        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onResume();
        // The newest camera is the last child before the trailing placeholder, childCount - 2.
        // Example: 3 cameras give 5 children, so currentIndex becomes 3 and camera 2 is selected.
        if (needScrollToNew) {
            currentIndex = camContainer.getChildCount() - 2;
            View camView = camContainer.getChildAt(currentIndex);
            selectedCD = camDataArrayList.get(currentIndex - 1);

            Handler mainHandler = new Handler(this.getMainLooper());
            // Scrolling is posted to the main looper rather than done here, so it runs after the
            // current message.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    scrollToIndex(0, 10);
                }
            });

            String indexLog = "index of new cam =" + currentIndex;
            updateCamView(camView, false);
            needScrollToNew = false;
        }
        else {
            // 確認當前攝影機的位置、把歷史截圖顯示再程式中間
            View view1 = camContainer.getChildAt(currentIndex);
            scrollToIndex(0, 10);
            updateCamView(view1, false);

        }

    }
    /**
     * Id 0 builds the credentials prompt for privacy writes, id 1 a delete-all confirmation, and
     * any other id gives null. Both dialogs share the Cancel button set at the end.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        Dialog pd = null;
        final AlertDialogiOSLike builder = new AlertDialogiOSLike(this);
        DialogInterface.OnClickListener optionListener = null;
        DialogInterface.OnClickListener cancelListener = null;
        switch (id) {
            case 0:
                LayoutInflater factory = LayoutInflater.from(this);
                final View customLayout = factory.inflate(R.layout.authentication_dialog, null);
                final EditText usernameEdit = (EditText) customLayout.findViewById(R.id.username_edit);
                final EditText passwordEdit = (EditText) customLayout.findViewById(R.id.password_edit);
                optionListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Both fields go through LogUtils.encodeTextBytes before they are used as
                        // credentials.
                        adminCredentials[0] = LogUtils.encodeTextBytes(usernameEdit);
                        adminCredentials[1] = LogUtils.encodeTextBytes(passwordEdit);
                        if (selectedCD != null) {
                            // An empty username reopens the prompt after an error. A filled one is
                            // stored and the settings request is started.
                            if (adminCredentials[0] == null || adminCredentials[0].equals("")) {
                                DialogBuilder.DialogClickListener listener = (di, which) -> onCreateDialog(0).show();
                                DialogBuilder authAlert = new DialogBuilder(CameraListActivity.this);
                                authAlert.setMessage(R.string.authnotnull);
                                android.app.AlertDialog.Builder alertBuilder = authAlert.alertBuilder;
                                if (alertBuilder != null) {
                                    alertBuilder.setCancelable(false);
                                }
                                authAlert.setPositiveButton(R.string.ok, listener);
                                authAlert.hideCancelButton();
                                authAlert.setTitle(R.string.error);
                                authAlert.create();
                                try {
                                    authAlert.show();
                                } catch (Exception e) {}
                            } else {
                                if (!loadingDialog.isShowing())
                                    loadingDialog.show();
                                new GetSettingsTask().execute(selectedCD.camId);
                            }
                        }
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(usernameEdit.getWindowToken(), 0);
                        scrollView.setScrollingEnabled(true);
                    }
                };
                builder.setCancelable(false)
                        .setTitle(R.string.authentication)
                        .setView(customLayout)
                        .setPositiveButton(R.string.ok, optionListener);
                // Cancel undoes the flip made by the toggle click handler, with the toggle
                // following, hides the keyboard and reopens scrolling.
                cancelListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        suppressToggleEvents = true;

                        if (selectedCD.isPrivacy == 0) {
                            selectedCD.isPrivacy = 153;
                            lockToggle.setChecked(false);
                        } else {
                            selectedCD.isPrivacy = 0;
                            lockToggle.setChecked(true);
                        }
                        suppressToggleEvents = false;
                        updateCamView(camContainer.getChildAt(currentIndex), false);
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(usernameEdit.getWindowToken(), 0);
                        scrollView.setScrollingEnabled(true);
                    }

                };
                break;
            // OK deletes every camera from the database and the shared data, resets the selection
            // to the first camera child and redraws; any exception is dropped.
            case 1:
                builder.setIcon(R.drawable.alert_dialog_icon)
                        .setTitle(R.string.delcam_are_you_sure_you_want_to_delete_all_cameras_qm)
                        .setPositiveButton(R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        try {
                                            for (int i = 0; shareData.camDataArrayList.size() < i; i++) {

                                            }
                                            shareData.deleteAllCamerasFromDB();
                                            shareData.actionOnCameraDataByCamID(null, 2);
                                            currentIndex = 1;
                                            updateCamView(camContainer.getChildAt(currentIndex), false);
                                        } catch (Exception err) {
                                            err.toString();
                                        }
                                    }
                                });
                cancelListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                };
                break;
            default:
                return null;
        }
        // Both dialogs share this Cancel button; case 1's listener does nothing.
        builder.setNegativeButton(R.string.cancel, cancelListener);
        pd = builder.create();
        return pd;
    }

    public void postRefresh() {
        uiHandler.post(new RefreshCamRunnable(this));
    }

    /**
     * Prepares two bitmaps for the selected camera and posts them with UpdateCamViewRunnable:
     * bitmapFinal for the round button, scaled to camIconWidth by camIconHeight and cut to a
     * circle, and cropBitmap for the thumbnail of view. Privacy cameras use a blurred copy, cached
     * once per id. prev is the child that was current before the last move.
     */
    public void updateCamView(View view, boolean isScrolling) {
        Bitmap cropBitmap;
        int width = 0;
        int height = 0;
        if (null == selectedCD) {
            selectedCD = camDataArrayList.get(0);
        }
        String.format("camid = %s, camColor = %d, cam.schv2 = %d", selectedCD.camId, selectedCD.camColor, selectedCD.support_schedule_v2);
        // CamViewRunnable is posted before the bitmaps are built, so it runs ahead of the view
        // update posted at the end.
        uiHandler.post(new CamViewRunnable(this, selectedCD));
        if (iconBitmapCache.get(selectedCD.camId) == null) {
            cropBitmap = defaultBitmap;
        } else {
            cropBitmap = iconBitmapCache.get(selectedCD.camId);
        }
        final CamListChild next = (CamListChild) view;
        // Moving callers set scrollOffset to the new index minus the old before changing
        // currentIndex, so this lands on the old child. Example: moving from 2 to 4 sets offset 2,
        // and 4 - 2 gives child 2.
        View previous = camContainer.getChildAt(currentIndex - scrollOffset);
        final CamListChild prev = (CamListChild) previous;
        Bitmap bitmapFinal;
        // In edit mode the newly selected child shows its checkbox.
        if (editMode) {
            next.updateCheckBox(true);
        }
        // -103 also counts as privacy; it is the sign-extended form of 153.
        if ((153 == selectedCD.isPrivacy || -103 == selectedCD.isPrivacy) && 1 == selectedCD.support_schedule_v2) {
            Bitmap oldBitmap1 = privacyBitmapCache.get(selectedCD.camId);
            // Cache miss: the button image is scaled down first and then blurred, while the
            // thumbnail is blurred at full size and that copy is cached for later calls.
            if (oldBitmap1 == null) {

                Bitmap bitmap = Bitmap.createScaledBitmap(cropBitmap, camIconWidth, camIconHeight, true);//压缩图片
                oldBitmap1 = DeviceUtils.blurBitmap(cameraButton.getContext(), bitmap, blurRadius);
                Bitmap oldBitmap = DeviceUtils.blurBitmap(next.picture.getContext(), cropBitmap, blurRadius);
                privacyBitmapCache.put(selectedCD.camId, oldBitmap);
                bitmapFinal = shareData.getCircleBitmap(oldBitmap1);
                // While scrolling the thumbnail is passed on as loaded; only a settled update
                // scales it to the draw size and rounds it, reading the draw size from the child's
                // drawable if it is still 0.
                if (!isScrolling) {
                    if (camIconDrawWidth == 0 || camIconDrawHeight == 0) {
                        camIconDrawWidth = next.picture.getDrawable().getIntrinsicWidth();
                        camIconDrawHeight = next.picture.getDrawable().getIntrinsicWidth();
                    }
                    bitmap = Bitmap.createScaledBitmap(oldBitmap, camIconDrawWidth, camIconDrawHeight, true);

                    cropBitmap = shareData.getCircleBitmap(bitmap);
                }

            } else {

                // Cache hit: the cached blurred copy is scaled for the button and, when not
                // scrolling, for the thumbnail.
                width = camIconWidth;
                height = camIconHeight;
                Bitmap _bitmap = Bitmap.createScaledBitmap(oldBitmap1, width, height, true);//压缩图片
                bitmapFinal = shareData.getCircleBitmap(_bitmap);
                if (!isScrolling) {
                    cropBitmap = shareData.getCircleBitmap(Bitmap.createScaledBitmap(oldBitmap1, camIconDrawWidth, camIconDrawHeight, true));
                }
            }
        } else {

            // Without privacy the same steps run on the unblurred icon.
            width = camIconWidth;
            height = camIconHeight;
            Bitmap bitmap = Bitmap.createScaledBitmap(cropBitmap, width, height, true);//压缩图片
            bitmapFinal = shareData.getCircleBitmap(bitmap);
            if (!isScrolling) {
                if (camIconDrawWidth == 0 || camIconDrawHeight == 0) {
                    camIconDrawWidth = next.picture.getDrawable().getIntrinsicWidth();
                    camIconDrawHeight = next.picture.getDrawable().getIntrinsicWidth();
                }
                cropBitmap = shareData.getCircleBitmap(Bitmap.createScaledBitmap(cropBitmap, camIconDrawWidth, camIconDrawHeight, true));
            }
        }

        uiHandler.post(new UpdateCamViewRunnable(this, isScrolling, next, cropBitmap, prev, bitmapFinal));
    }

    /**
     * Sends one packet listing every camera id (one tag 2 field each, message byte 0x13) and does
     * not wait for a reply. The socket calls block, so it is called from the background threads
     * started in onCreate. Nothing is sent for an empty list, and 0 is returned in every case.
     */
    public final int requestOnlineStatus() {
        int totalCam;

        StringBuilder sb = LogUtils.newBuilderFrom("camID_counts = ");
        LogUtils.appendListSize(shareData.camDataArrayList, sb);
        if ((totalCam = shareData.camDataArrayList.size()) > 0) {

            DatagramSocket dSock = null;
            try {
                dSock = new DatagramSocket();

                CommandWriter.payload = new ArrayList<Byte>();
                CommandWriter.payload.add(Byte.valueOf((byte) 0xAB));
                CommandWriter.payload.add(Byte.valueOf((byte) 0xCD));
                CommandWriter.payload.add(Byte.valueOf((byte) 0x00));            // packet length
                CommandWriter.payload.add(Byte.valueOf((byte) 0x00));
                CommandWriter.payload.add(Byte.valueOf((byte) 0x01));
                CommandWriter.payload.add(Byte.valueOf((byte) 0x13));
                CommandWriter.payload.add(Byte.valueOf((byte) 0x01));
                CommandWriter.payload.add(Byte.valueOf((byte) 0x01));
                CommandWriter.payload.add(Byte.valueOf((byte) 0x01));

                for (int i = 0; i < shareData.camDataArrayList.size(); i++)
                    CommandWriter.writeStringCommand(2, shareData.camDataArrayList.get(i).camId);

                CommandWriter.payload.add(Byte.valueOf((byte) 0xFE));

                int count = CommandWriter.payload.size();
                int length = count - 4;
                // Here the length's low byte is written to index 2 and its high byte to index 3.
                CommandWriter.payload.set(2, (byte) (length & 0xff));
                CommandWriter.payload.set(3, (byte) (length >> 8));

                byte[] buf = CommandWriter.toByteArray();
                InetAddress addr = InetAddress.getByName("127.0.0.1");
                DatagramPacket dPack = new DatagramPacket(buf, count, addr, 6037);
                dSock.send(dPack);

                dSock.close();
                dSock = null;

                String.format("Get all CamID (%d) online status request sent!", shareData.camDataArrayList.size());

            } catch (SocketException e) {
                String msg = "SocketException = " + e.toString();
            } catch (UnknownHostException e) {
                String msg = "UnknownHostException, uhe = " + e.toString();
            } catch (IOException e) {
                String msg = "IOException, ie = " + e.toString();
            } finally {
                if (dSock != null)
                    dSock.close();
            }

        }

        return 0;
    }

    /**
     * Leaves edit mode, makes selectedCD the shared current camera, sends its id packet and opens
     * the camera main page with request code 21, passing the privacy flag; onActivityResult
     * redraws on return.
     */
    public void openCameraMainPage() {
        exitEditMode();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        sendCamIdPacket((shareData.cd_for_camList_item = selectedCD).camId);
        bundle.putSerializable("camIsPrivacy", selectedCD.isPrivacy);
        intent.putExtras(bundle);
        intent.setClass(this, NewCameraMainPage.class);
        startActivityForResult(intent, 21);
        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }

    /**
     * Live video opens with request code 2 when the flag is 0. A non-zero flag blocks it, with a
     * privacy toast, only for cameras whose support_schedule_v2 is 1; other cameras open anyway.
     */
    public void openLiveVideo() {
        shareData.cd_for_camList_item = selectedCD;
        if (0 == selectedCD.isPrivacy) {
            exitEditMode();
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            bundle.putSerializable("CameraData", selectedCD);
            bundle.putInt("from_camera_list", 1);
            intent.putExtras(bundle);
            intent.setClass(CameraListActivity.this,
                    LiveVideoActivity.class);
            startActivityForResult(intent, 2);

        } else {
            if (1 == selectedCD.support_schedule_v2)
                Toast.makeText(CameraListActivity.this,
                        R.string.privacy_mode,
                        Toast.LENGTH_SHORT).show();
            else {
                exitEditMode();
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                bundle.putSerializable("CameraData", selectedCD);
                bundle.putInt("from_camera_list", 1);
                intent.putExtras(bundle);
                intent.setClass(CameraListActivity.this,
                        LiveVideoActivity.class);
                startActivityForResult(intent, 2);

            }
        }
    }

    /**
     * Redraws the current child and sets the toggle from the flag, checked meaning 0, with the
     * guard raised meanwhile.
     */
    public void refreshPrivacyToggle() {
        View cameraView = camContainer.getChildAt(currentIndex);
        updateCamView(cameraView, false);
        suppressToggleEvents = true;
        if (0 == selectedCD.isPrivacy) {
            lockToggle.setChecked(true);
        } else {
            lockToggle.setChecked(false);
        }
        suppressToggleEvents = false;
    }



    public final void exitEditMode() {
        if (editMode) {
            editMode = false;
            refreshEditState();
        }
    }

    /**
     * Goes over every child, placeholders included, and shows or hides its checkbox to match
     * editMode.
     */
    public final void refreshEditState() {
        int i = 0;
        for (; ; ) {
            if (i >= camContainer.getChildCount()) {
                return;
            }
            ((CamListChild) camContainer.getChildAt(i)).updateCheckBox(editMode);
            i++;
        }
    }

    // Waits until the scroll position settles, updating the selected camera on the way
    public final boolean scrollToPosition(int centerX) {

        // Runs on ScrollSettleThread, not the UI thread. Each call waits 70 ms, reads the position
        // and, while it differs from the reading passed in, updates the selection and recurses
        // with the new reading, so it returns only once two readings 70 ms apart match.
        try {
            suppressToggleEvents = true;
            Thread.sleep(70);
            int nowX = scrollView.getScrollX() + scrollView.getWidth() >> 1;
            if (nowX != centerX) {
                // The child under the center is center / itemWidth. Example: scroll 500, width 600
                // and item 200 give (500 + 300) / 200 = 4, so camera 3 is selected.
                int index = (scrollView.getScrollX() + (scrollView.getWidth() >> 1)) / itemWidth;
                if (currentIndex != index) {
                    scrollOffset = index - currentIndex;
                    CamListChild item = (CamListChild) camContainer.getChildAt(currentIndex);
                    currentIndex = index;
                    String indexLog = "index = " + currentIndex + ", offset = " + scrollOffset + ", currentIndex =" + index
                            + ", cmArraySize =" + camDataArrayList.size();
                    selectedCD = camDataArrayList.get(currentIndex - 1);


                    updateCamView(camContainer.getChildAt(currentIndex), true);

                    if (1 == selectedCD.support_schedule_v2) {
                        if (0 == selectedCD.isPrivacy && false == lockToggle.isChecked())
                            pendingPrivacyState = 1;
                        else if (0 != selectedCD.isPrivacy && true == lockToggle.isChecked())
                            pendingPrivacyState = 0;
                    } else {
                        pendingPrivacyState = -1;
                    }
                }
                return scrollToPosition(nowX);
            } else {
                // Once settled, the selection is corrected if needed and postRefresh queues a
                // RefreshCamRunnable on uiHandler.
                int index = (scrollView.getScrollX() + (scrollView.getWidth() >> 1)) / itemWidth;
                if (currentIndex != index) {
                    currentIndex = index;
                    selectedCD = camDataArrayList.get(currentIndex - 1);

                    updateCamView(camContainer.getChildAt(currentIndex), true);
                }
                postRefresh();
                if (1 == selectedCD.support_schedule_v2) {
                    if (0 == selectedCD.isPrivacy && false == lockToggle.isChecked())
                        pendingPrivacyState = 1;
                    else if (0 != selectedCD.isPrivacy && true == lockToggle.isChecked())
                        pendingPrivacyState = 0;
                } else {
                    pendingPrivacyState = -1;
                }
            }


        } catch (InterruptedException err) {
            err.printStackTrace();
        }
        // The guard is lowered and pendingPrivacyState reset on every exit, including after an
        // interrupt.
        pendingPrivacyState = -1;
        suppressToggleEvents = false;
        return true;
    }

    /**
     * Moves the scroller to xOffset, where 0 means center the current child: its left edge plus
     * half the difference between its width and the scroller's. Example: left 400, child 200 and
     * scroller 600 give 400 + (-400 >> 1) = 200. If the scroller did not take the value it
     * retries: timeoutMs counts remaining tries, and -1 retries with no limit.
     */
    public void scrollToIndex(int xOffset, int timeoutMs) {
        if (xOffset == 0) {
            xOffset = camContainer.getChildAt(currentIndex).getLeft()
                    + ((camContainer.getChildAt(currentIndex).getWidth() - scrollView.getWidth()) >> 1);
        }
        scrollView.setScrollX(xOffset);
        if (timeoutMs == -1) {
            if (scrollView.getScrollX() != xOffset) {
                scrollToIndex(xOffset, timeoutMs);
            }
        } else if (scrollView.getScrollX() != xOffset) {
            if (--timeoutMs > 0) {
                scrollToIndex(xOffset, timeoutMs);
            }
        }
    }

    /**
     * Walks the view tree depth-first and recycles the bitmap behind every ImageView showing a
     * BitmapDrawable; a recycled bitmap cannot be drawn again, so the views must not show it
     * afterwards.
     */
    public void recycleImagesFromView(View view) {
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                ((BitmapDrawable) drawable).getBitmap().recycle();
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                recycleImagesFromView(group.getChildAt(i));
            }
        }
    }

    /**
     * Removes the camera shown by view: its view index minus one picks the list entry. Push
     * registration is dropped when a registerId exists, the icon cache entry is reset to the
     * default image, the blurred copy and icon file go, and the camera leaves the database, the
     * shared list and the strip. Any exception stops the rest silently.
     */
    public void sendRemoveCamRequir(View view) {
        CameraData[] cmArray = toCameraArray(camDataArrayList);
        int viewIndex = camContainer.indexOfChild(view);
        CameraData selItem = cmArray[viewIndex - 1];
        try {

            if (null != selItem.registerId)
                new PushUnregisterTask().execute(selItem.camId);
            iconBitmapCache.remove(selItem.camId);
            iconBitmapCache.put(selItem.camId,defaultBitmap);
            privacyBitmapCache.remove(selItem.camId);
            File camIcon = new File(selItem.path + "/camIcon.jpg");
            camIcon.delete();
            shareData.deleteCameraFromDB(selItem.camId);
            shareData.camDataArrayList.remove(selItem);
            String sizeLog = "shareData.camDataArrayList = " + shareData.camDataArrayList.size();
            camContainer.removeView(view);
            // currentIndex is adjusted against the new count: with more than one camera left it
            // moves forward when index + 1 is below the count and back when it exceeds the count.
            // Example: 3 left and index 1 gives 2; 3 left and index 3 stays 3. With one left it
            // drops by one but not below 1.
            if (shareData.camDataArrayList.size() > 0) {
                if (shareData.camDataArrayList.size() > 1) {
                    if (currentIndex + 1 < shareData.camDataArrayList.size())
                        currentIndex++;
                    else if (currentIndex > shareData.camDataArrayList.size()) {
                        currentIndex--;
                    }
                } else {
                    currentIndex--;
                    if (currentIndex < 1)
                        currentIndex = 1;
                }
                String indexLog = "Index = " + currentIndex;
                selectedCD = shareData.camDataArrayList.get(currentIndex - 1);
                updateCamView(camContainer.getChildAt(currentIndex), true);
                // The toggle follows the new selection; the guard is not raised around this
                // change.
                if (0 == selectedCD.isPrivacy)
                    lockToggle.setChecked(true);
                else
                    lockToggle.setChecked(false);

            } else {
                // With no cameras left the activity finishes with RESULT_OK.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();

            }
            exitEditMode();
        } catch (Exception e) {
            e.toString();
        }
    }

    public void onNetworkReady(){
    }

    /**
     * Pings again only after a loss and only when the network type differs from the stored one;
     * onNetworkLost clears the stored type, so after a loss any non-empty type counts as a change.
     */
    @Override
    public void onNetworkRestored() {

        if(networkChanged){
            if(!lastNetworkState.equalsIgnoreCase(NetworkStateReceiver.networkType)){
                sendNetworkPing();
                String checkLog = "Check network again!!  " + NetworkStateReceiver.networkType;
            }
        }

    }
    /**
     * Marks the loss so the next restore is checked against the cleared type.
     */
    @Override
    public void onNetworkLost() {
        networkChanged = true;
        lastNetworkState = "";
    }

    /**
     * Runs scrollToPosition off the UI thread, starting from the center reading taken at fling
     * time; mode is handed to scrollToPositionOf, which ignores it.
     */
    public class ScrollSettleThread extends Thread {
        public int centerX;
        public int mode;

        public ScrollSettleThread(int centerX, int mode) {
            this.centerX = centerX;
            this.mode = mode;
        }

        @Override
        public void run() {
            CameraListActivity.scrollToPositionOf(CameraListActivity.this, centerX, mode);
        }
    }

    /**
     * Drives the strip's touch handling: onDown raises the toggle guard and fills in itemWidth,
     * onScroll moves the selection as soon as the center crosses into another child, and onFling
     * starts the settle thread.
     */
    public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        public Thread flingThread;

        @Override
        public boolean onDown(MotionEvent event) {
            if (itemWidth == 0) {
                itemWidth = camContainer.getChildAt(0).getWidth();
            }
            suppressToggleEvents = true;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            int centerX = scrollView.getScrollX() + (scrollView.getWidth() >> 1);
            if (itemWidth == 0) {
                itemWidth = camContainer.getChildAt(0).getWidth();
            }
            // Example: scroll 300, width 600 and item 200 give (300 + 300) / 200 = 3, so camera 2
            // becomes selected.
            int index = centerX / itemWidth;
            int oldIndex = currentIndex;
            if (oldIndex != index) {
                scrollOffset = index - oldIndex;
                CamListChild previous = (CamListChild) camContainer.getChildAt(oldIndex);
                currentIndex = index;
                selectedCD = camDataArrayList.get(currentIndex - 1);
                updateCamView(camContainer.getChildAt(currentIndex), true);
                // When function_bits[0] is 0 the new camera's id packet is sent at once.
                if (selectedCD.function_bits[0] == 0) {
                    sendCamIdPacket(selectedCD.camId);
                }
                if (1 == selectedCD.support_schedule_v2) {
                    suppressToggleEvents = true;
                    if (selectedCD.isPrivacy == 0 && !lockToggle.isChecked()) {
                        lockToggle.setChecked(true);
                    } else if (selectedCD.isPrivacy != 0 && lockToggle.isChecked()) {
                        lockToggle.setChecked(false);
                    }
                    suppressToggleEvents = false;
                }
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            suppressToggleEvents = true;
            // The fling thread only starts ScrollSettleThread with the center reading computed on
            // that thread as its first value. Returning false leaves the fling to other handling.
            flingThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    new ScrollSettleThread(scrollView.getScrollX() + (scrollView.getWidth() >> 1), 0).start();
                }
            });
            flingThread.start();
            return false;
        }
    }

    /**
     * Registers the given camera for push notifications: a version 2 packet carries wide string
     * fields for camera id, admin name and password, push token, device id and camera name plus
     * push_event, then the reply is awaited for up to 35 s. The reply or null is returned and not
     * read here. Token, device id and home name are copied from static fields when the task is
     * created.
     */
    public class PushRegisterTask extends AsyncTask<String, Void, byte[]> {
        public String registrationId = SplashScreen.pushToken;
        public String deviceId = SplashScreen.deviceId;
        public String label = "";
        public String note = "";
        public String homeName = NewHomeListPage.currentHomeName;
        public CameraData camera = null;

        public PushRegisterTask(CameraData camera) {
            this.camera = camera;
        }

        @Override
        public byte[] doInBackground(String... params) {
            String camID = params[0];
            DatagramSocket dSock = null;

            try {
                dSock = new DatagramSocket();
                dSock.setSoTimeout(35000);

                CommandWriter.payload = new ArrayList<Byte>();
                CommandWriter.payload.add((byte) 0xAB);
                CommandWriter.payload.add((byte) 0xCD);
                CommandWriter.payload.add((byte) 0);			// packet length
                CommandWriter.payload.add((byte) 0);
                CommandWriter.payload.add((byte) 2);
                CommandWriter.writeShortCommand(166);
                CommandWriter.writeWideStringCommand(2, camID);
                CommandWriter.writeWideStringCommand(14, adminCredentials[0]);
                CommandWriter.writeWideStringCommand(15, adminCredentials[1]);
                // An empty stored token is replaced by the current Firebase instance token before
                // it is written.
                if (registrationId.equalsIgnoreCase("")) {
                    registrationId = FirebaseInstanceId.getInstance().getToken();
                }
                CommandWriter.writeWideStringCommand(165, registrationId);
                CommandWriter.writeWideStringCommand(210, deviceId);
                CommandWriter.writeIntWithChannel(166, camera.push_event);
                CommandWriter.writeWideStringCommand(176, camera.name);
                CommandWriter.writeCharRepeated(214, '\0', 1);
                CommandWriter.payload.add((byte) 0xFE);
                int packetSize = CommandWriter.payload.size();
                // The length is big-endian, high byte at index 2 and low byte at 3, the same order
                // the settings reply parser reads.
                int length = packetSize - 4;
                CommandWriter.payload.set(2, (byte) (length >> 8));
                CommandWriter.payload.set(3, (byte) (length & 0xff));
                byte[] buf = CommandWriter.toByteArray();
                InetAddress addr = InetAddress.getByName("127.0.0.1");
                DatagramPacket dPack = new DatagramPacket(buf, packetSize, addr, 6037);
                dSock.send(dPack);

                buf = new byte[1514];
                dSock.receive(new DatagramPacket(buf, 1514));
                dSock.close();
                return buf;
            } catch (SocketException e) {
                String msg = "SocketException = " + e.toString();
            } catch (InterruptedIOException e) {
            } catch (UnknownHostException e) {
                String msg = "UnknownHostException, uhe = " + e.toString();
            } catch (IOException e) {
                String msg = "IOException, ie = " + e.toString();
            } finally {
                if (dSock != null)
                    dSock.close();
            }
            return null;
        }
    }

    /**
     * Drops push registration for the camera id passed in. The registration id comes from
     * selectedCD, falling back to the stored push token and then, if that is empty, to the
     * Firebase token. push_event 0 is sent and the reply awaited for up to 20 s; it is returned
     * and not read here.
     */
    public class PushUnregisterTask extends AsyncTask<String, Void, byte[]> {
        @Override
        public byte[] doInBackground(String... params) {
            Byte b = 0x00;
            String camID = params[0];
            String registerId = selectedCD.registerId;
            String homeName = NewHomeListPage.currentHomeName;
            if (registerId == null || registerId.equalsIgnoreCase("")) {
                registerId = SplashScreen.pushToken;
            }
            String deviceId = SplashScreen.deviceId;
            DatagramSocket dSock = null;

            try {
                dSock = new DatagramSocket();
                dSock.setSoTimeout(20000);

                CommandWriter.payload = new ArrayList<Byte>();
                CommandWriter.payload.add((byte) 0xAB);
                CommandWriter.payload.add((byte) 0xCD);
                CommandWriter.payload.add((byte) b);			// packet length
                CommandWriter.payload.add((byte) b);
                CommandWriter.payload.add((byte) 1);
                CommandWriter.payload.add((byte) 0x89);
                CommandWriter.writeStringCommand(2, camID);
                if (registerId.equalsIgnoreCase("")) {
                    registerId = FirebaseInstanceId.getInstance().getToken();
                }
                CommandWriter.writeStringCommand(165, registerId);
                CommandWriter.writeStringCommand(210, deviceId);
                CommandWriter.writeIntCommand(166, 0);
                CommandWriter.payload.add((byte) 0xFE);
                int packetSize = CommandWriter.payload.size();
                // As in GetSettingsTask, only byte 3 receives the length, the size minus four, and
                // byte 2 stays 0.
                CommandWriter.payload.set(3, (byte) (packetSize - 4));
                byte[] buf = CommandWriter.toByteArray();
                String camIdLog = "info camid  =" + camID;
                String unregisterLog = "info push_unregister  =" + registerId;
                String deviceLog = "info deviced_ID Len =" + deviceId;
                String nameLog = "info push_camera_name  =" + selectedCD.name;
                InetAddress addr = InetAddress.getByName("127.0.0.1");
                DatagramPacket dPack = new DatagramPacket(buf, packetSize, addr, 6037);
                dSock.send(dPack);

                buf = new byte[1514];
                dSock.receive(new DatagramPacket(buf, 1514));
                dSock.close();
                return buf;
            } catch (SocketException e) {
                String msg = "SocketException = " + e.toString();
            } catch (InterruptedIOException e) {
            } catch (UnknownHostException e) {
                String msg = "UnknownHostException, uhe = " + e.toString();
            } catch (IOException e) {
                String msg = "IOException, ie = " + e.toString();
            } finally {
                if (dSock != null)
                    dSock.close();
            }
            return null;
        }
    }

}
