/*
 * Keeps a list of devices held by a local service over UDP: it fetches the list, shows it in
 * dialogs, and lets the user remove an entry, rename one, or add one by scanning a QR code and
 * naming it. Each network action builds a request with TlvRequests from the camera's id, account
 * and password. It sends one datagram to port 6037 on the local host from a worker thread, waits
 * up to SOCKET_TIMEOUT_MS for one reply, and posts dialog work back to the main looper. The
 * devices list, the progress dialog and the two dialog fields are shared between those worker
 * threads and the main thread. Rename success calls fetchDeviceList directly, while the add and
 * remove success dialogs call it from their OK buttons, so the shown list is rebuilt from fresh
 * data. renameMode chooses the flow: false shows a removal list, true shows the included list with
 * rename and add actions.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.cydenex.mCamView2.s2Device.SVQRCodeReaderView;
import com.cydenex.viewmodel.models.CameraInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SmartStartManager {

    /**
     * Filled only by parseDeviceList on a worker thread and read by position from
     * DeviceListAdapter on the main thread; each parse clears it first.
     */
    public ArrayList<SmartStartDevice> devices = new ArrayList<>();
    public CameraInfo cameraInfo;
    /**
     * Holds the removal list dialog so showDeleteSuccess can dismiss it before showing its result.
     */
    public DialogBuilder listDialog;
    /**
     * Holds the latest included-list dialog, which showIncludedSuccess and a successful rename
     * dismiss; each call to showIncludedList replaces it.
     */
    public DialogBuilder includeDialog;
    public Context context;
    public ResultListener resultListener;
    public LoadingDialog progressDialog;
    public boolean renameMode;
    /**
     * Set by the QR reader callback so that repeated reads of one code open the name prompt only
     * once; reset each time a new scanner dialog opens.
     */
    public boolean qrScanned = false;




    /**
     * Declares no methods; showError casts it to SmartStartResultHandler before calling onResult,
     * so a non-null listener passed here must implement that type.
     */
    public interface ResultListener {
    }

    /**
     * Constructing the manager starts a fetch at once and shows the progress dialog, so it has to
     * be created where dialogs may be shown.
     */
    public SmartStartManager(Context ctx, CameraInfo camInfo, boolean renameMode, ResultListener resultListener) {
        this.context = ctx;
        this.renameMode = renameMode;
        this.resultListener = resultListener;
        this.cameraInfo = camInfo;
        progressDialog = LoadingDialog.create(ctx);
        fetchDeviceList();
    }


    /* get smartstart dev list */
    public final void fetchDeviceList() {
        // The progress dialog is shown only if it is not already up; the worker's finally block
        // dismisses it on every exit path.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        // The request bytes are built on the calling thread and captured by the worker, so the
        // camera fields are read before the thread starts.
        final byte[] data = TlvRequests.buildGetSmartStartListRequest( cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password());
        new Thread(() -> {
            DatagramSocket socket = null;
            try {
                socket = new DatagramSocket();
                DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getLocalHost(), 6037);
                socket.send(packet);
                // The reply buffer is 1024 bytes; a longer datagram is cut to that size, and the
                // header parsing below works on this fixed array, not on the received length.
                byte[] ret = new byte[1024];
                DatagramPacket rec = new DatagramPacket(ret, ret.length);
                // The timeout applies to receive; when it expires receive throws
                // SocketTimeoutException, an IOException, which ends in showError(null).
                socket.setSoTimeout(SOCKET_TIMEOUT_MS);
                socket.receive(rec);
                // responseCode and failReason come from ResetTimeResponse; any code other than 0
                // is handed to showError with that object.
                ResetTimeResponse responseFileds = new ResetTimeResponse(ret);
                String message = "getZwaveSSList responseCode = " + responseFileds.responseCode;
                if (responseFileds.responseCode == 0) {
                    // get nodeslist
                    ByteBuffer data3 = ByteBuffer.wrap(ret);
                    // Header layout: a skipped 16-bit field, an unsigned 16-bit length, a one-byte
                    // frame type and one skipped byte, which leaves the position at 6.
                    data3.getShort();
                    int length_size = 2;
                    int i = data3.getShort() & 0xFFFF;
                    byte frame_type = data3.get();
                    // Frame type 1 selects ONE and any other value selects TWO.
                    ResponseField.FrameType type = (frame_type == 1) ? ResponseField.FrameType.ONE : ResponseField.FrameType.TWO;
                    data3.get();
                    // The length counts from offset 4, so the body ends at i + 4 and holds i - 2
                    // bytes; for i = 100 the limit is 104 and the body is 98 bytes. A limit above
                    // 1024 throws IllegalArgumentException, caught below as a RuntimeException.
                    int limit = i + (length_size + 2);

                    data3.limit(limit);
                    byte[] buffer = new byte[data3.remaining()];
                    data3.get(buffer, 0, buffer.length);

                    TlvList tlvList = new TlvList(buffer, type);
                    for (ResponseField field1 : tlvList) {
                        if (field1.type == 0xF9) {
                            // The nested list is parsed as frame type TWO whatever the outer frame
                            // type was.
                            TlvList tlvList2 = new TlvList(field1.value, ResponseField.FrameType.TWO);
                            Iterator fieldIterator = tlvList2.iterator();
                            while (fieldIterator.hasNext()) {
                                ResponseField field2 = (ResponseField) fieldIterator.next();
                                // Every matching inner field has a 4-byte prefix skipped and the
                                // rest parsed as the device list; each one clears devices and
                                // posts its own dialog.
                                if (field2.type == 0x11d) {
                                    ByteBuffer data2 = ByteBuffer.wrap(field2.value);
                                    data2.getInt();
                                    byte[] bodyData = new byte[data2.remaining()];
                                    data2.get(bodyData, 0, bodyData.length);
                                    parseDeviceList(bodyData);
                                    // Dialogs must be built on the main thread, so the result is
                                    // posted to the main looper after devices has been filled on
                                    // this worker.
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        // Outcomes: with entries and not in rename mode the
                                        // removal list opens; with no entries and not in rename
                                        // mode a message says there are none; in rename mode both
                                        // branches fall through to showIncludedList.
                                        if (devices.size() > 0) {
                                            if (!renameMode) {
                                                View view = LayoutInflater.from(context).inflate(R.layout.smart_start_sdk_list, null);
                                                ListView lview = (ListView) view.findViewById(R.id.dskList);
                                                lview.setAdapter(new DeviceListAdapter(context));
                                                listDialog = new DialogBuilder(context);
                                                listDialog.setMessage(R.string.please_select_an_item_to_remove);
                                                listDialog.setView(view);
                                                listDialog.setCancelable(false); // not cancelable
                                                listDialog.setNegativeButton(R.string.exit, (dialog, which) -> {
                                                });
                                                listDialog.create();
                                                listDialog.show();
                                                return;
                                            }
                                        } else {
                                            if (!renameMode) {
                                                DialogBuilder scribe = new DialogBuilder(context);
                                                scribe.setCancelable(false); // not cancelable

                                                scribe.setMessage(R.string.there_is_no_smartstart_devices);
                                                scribe.setPositiveButton(R.string.ok, (dialog, which) -> {
                                                });
                                                scribe.create();
                                                scribe.show();
                                                return;
                                            }
                                        }
                                        // Reached only in rename mode, where the included list is
                                        // shown even when it is empty.
                                        showIncludedList();
                                    });
                                }
                            }
                            // only the first list field is read
                            break;
                        }
                    }
                } else {
                    // The reply arrived but carried a non-zero code, so its fail reason is shown.
                    showError(responseFileds);
                }
            } catch (SocketException | UnknownHostException ex) {
                ex.printStackTrace();
                showError(null);
            } catch (IOException ex) {
                ex.printStackTrace();
                showError(null);
            } catch(RuntimeException x) {
                x.printStackTrace();
                new Handler(Looper.getMainLooper()).post(()->{
                    if(renameMode) {
                        showIncludedList();
                    } else {
                        DialogBuilder b = new DialogBuilder(context);
                        b.setCancelable(false);
                        b.setMessage(R.string.there_is_no_smartstart_devices);
                        b.setPositiveButton(R.string.ok, (dialog, which) -> {});
                        b.create();
                        b.show();
                    }
                });
            } finally {

                // Runs after success, error or exception, so the socket is closed and the progress
                // dialog taken down on each path.
                if (socket != null) socket.close();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }
        }).start();
    }

    /**
     * Posts a warning dialog to the main looper. A response supplies its failReason, mapped to
     * text by DeviceUtils, and null gives the generic failure text. OK forwards the same response,
     * possibly null, to resultListener.
     */
    public final void showError(ResetTimeResponse responseFileds) {
        new Handler(Looper.getMainLooper()).post(()-> {
            String title = context.getResources().getText(R.string.warning).toString();

            Resources res = context.getResources();
            String description;
            if (responseFileds != null) {
                description = DeviceUtils.getErrorMessage(res, responseFileds.failReason);
            } else {
                description = res.getString(R.string.settings_updated_failed);
            }
            DialogBuilder dialog = new DialogBuilder(context);
            dialog.setTitle(title);
            dialog.setMessage(description);
            dialog.setPositiveButton(R.string.ok, (dialog1, which) -> {
                ResultListener listener = resultListener;
                if (listener != null) {
                    ((SmartStartResultHandler) listener).onResult(responseFileds);
                }
            });
            dialog.create();
            dialog.show();
        });
    }

    /* delete smartSmartList dev */
    public void deleteDevice(final byte[] data, final SmartStartDevice device) {
        DatagramSocket socket = null;

        try {
            socket = new DatagramSocket();
            DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getLocalHost(), 6037);
            socket.send(packet);
            byte[] ret = new byte[1024];
            DatagramPacket rec = new DatagramPacket(ret, ret.length);

            socket.setSoTimeout(SOCKET_TIMEOUT_MS);
            socket.receive(rec);
            ResponseParser parser = new ResponseParser(ret);
            boolean failCodeReceived = false;
            String cameraId = "";
            // responseCode starts at 0, so a reply without a type 9 field, or with an empty one,
            // is treated as success below.
            byte responseCode = 0;
            byte failCode = 0;
            for (ResponseField field : parser.fields) {
                ByteBuffer data1 = ByteBuffer.wrap(field.value);
                boolean hasData = data1.hasRemaining();
                switch (field.type) {
                    // A type 1 value is read and discarded; the hasData checks keep empty values
                    // from throwing on get.
                    case 1:
                        if (hasData) {
                            data1.get();
                        }
                        break;
                    case 9:
                        if (hasData) {
                            responseCode = data1.get();
                        }
                        break;
                    // The id is taken as the first nine bytes of the value, decoded as UTF-8 and
                    // interned.
                    case 2: {
                        if (hasData) {
                            byte[] deviceId = new byte[9];
                            data1.get(deviceId, 0, deviceId.length);
                            try {
                                cameraId = (new String(deviceId, "UTF-8")).intern();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                    case 10: {
                        if (hasData) {
                            failCode = data1.get();
                        }
                        break;
                    }
                    case 204: {
                        if (hasData) {
                            String failMessage = "CameraFailReasonParseData: fail code = " + data1.get();
                            failCodeReceived = true;
                        }
                        break;
                    }
                    default: {
                        // Type 221 fields with subtype 4 or above go to the CameraInfoManager
                        // singleton; every other unknown type is ignored.
                        if (field.type == 221 && field.subtype >= 0x04) {
                            CameraInfoManager.getInstance().handleData(field.value);
                        }
                        String unknownMessage = "unknow type:" + field.type;
                        break;
                    }
                }

            }

            String resultMessage = "cameraId:" + cameraId + " ,responseCode:" + responseCode + " ,failReason:" + failCode + " ,hasFailCode:" + failCodeReceived;
            String responseMessage = "doDelectSmartStart responseCode = " + responseCode;
            // Only code 0 opens the success dialog; a non-zero code shows nothing beyond
            // dismissing the progress dialog in finally.
            if (responseCode == 0) {
                showDeleteSuccess(device);
            }
        } catch (SocketException ex) {
            // Each network failure shows the generic failure dialog through showError(null).
            ex.printStackTrace();
            showError(null);
        } catch (UnknownHostException ex) {
            ex.printStackTrace();
            showError(null);
        } catch (IOException ex) {
            ex.printStackTrace();
            showError(null);
        } finally {
            // Dismisses the progress dialog that the adapter's confirm button showed before
            // starting this thread.
            if (socket != null) socket.close();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * One list entry: name decoded from the reply, rawId the raw id bytes sent back in remove and
     * rename requests, and dsk the display form of rawId built by parseDeviceList.
     */
    public class SmartStartDevice {
        public String name;
        public String dsk;
        public byte[] rawId;

        public SmartStartDevice() {
        }
    }

    /**
     * Reads the outer devices list directly by position, so it reflects whatever the latest parse
     * left there.
     */
    public class DeviceListAdapter extends BaseAdapter {
        public Context context;

        public DeviceListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return devices.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are not looked up through the adapter; getView and its click handler index
            // devices themselves.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated on each call, and convertView is not used.
            View view = inflater.inflate(R.layout.smart_start_sdk_item, parent, false);
            TextView title = (TextView) view.findViewById(R.id.name);
            title.setText(devices.get(position).name);
            TextView dsk = (TextView) view.findViewById(R.id.dsk);
            dsk.setText(devices.get(position).dsk);
            TextView numText = (TextView) view.findViewById(R.id.numText);
            // Rows are numbered from 1, so position 0 shows "1.".
            numText.setText((position+1) + ".");

            // The row click chooses its action by renameMode: a removal confirmation when false, a
            // rename prompt when true.
            view.findViewById(R.id.smartLayout).setOnClickListener(v -> {

                if (!renameMode) {
                    StringBuilder str = new StringBuilder();
                    LogUtils.appendResourceAndString(context, R.string.are_you_sure_to_remove_smartstart_list, str, "\n\n  ");
                    LogUtils.appendResourceAndString(context, R.string.name, str, ": ");
                    str.append(devices.get(position).name);
                    String dstr = str.toString();
                    DialogBuilder scribe = new DialogBuilder(context);
                    scribe.setMessage(dstr);
                    scribe.setCancelable(false);
                    scribe.setPositiveButton(R.string.ok, (dialog2, which2) -> {
                        // The device is read again by position when OK is pressed, and its rawId
                        // goes into the remove request.
                        SmartStartDevice device = devices.get(position);
                        if (progressDialog != null && !progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                        byte[] deleteData = TlvRequests.buildRemoveSmartStartRequest( cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password(), device.rawId);
                        // deleteDevice blocks on the network, so it runs on a new thread after the
                        // progress dialog is shown here.
                        new Thread(() -> deleteDevice(deleteData, device)).start();
                    });
                    scribe.setNegativeButton(R.string.cancel, (dialog2, which2) -> {
                    });
                    scribe.create();
                    scribe.show();
                } else {
                    // The rawId is captured at click time and passed to renameDevice when OK is
                    // pressed.
                    byte[] device = devices.get(position).rawId;
                    View view1 = LayoutInflater.from(SmartStartManager.this.context).inflate(R.layout.zwave_change_node_name, null);
                    EditText nodeName = (EditText) view1.findViewById(R.id.node_name);
                    View supportTypeName = view1.findViewById(R.id.support_type_name_txt);
                    supportTypeName.setVisibility(View.GONE);
                    nodeName.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    // The watcher is given 20, the same value as MAX_ZWAVE_NODE_NAME_LENGTH;
                    // renameDevice still checks the encoded byte length on OK.
                    MaxLengthWatcher watcher = new MaxLengthWatcher(SmartStartManager.this.context, 20, nodeName);
                    nodeName.addTextChangedListener(watcher);
                    DialogBuilder builder = new DialogBuilder(SmartStartManager.this.context);
                    builder.setMessage(SmartStartManager.this.context.getResources().getString(R.string.rename_the_smartstart_list_device));
                    builder.setView(view1);
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.ok, (DialogBuilder.OnPositiveClickListener) (dialog12, which) -> renameDevice(nodeName, device, dialog12, which));
                    builder.setNegativeButton(R.string.cancel, (DialogBuilder.OnNegativeClickListener) (dialog1, which) -> {
                        // do nothing
                    });
                    builder.create();
                    builder.show();
                }
            });
            return view;
        }

    }

    /**
     * Asks for a name for a scanned QR payload and sends an add request built from that name and
     * the raw QR text. The name's length is measured in bytes from ByteUtils.toBytes: 1 or less is
     * rejected, 2 through 20 are accepted, and 21 or more is rejected.
     */
    public final void showNameInput(String qrCodeData) {
        View finalLayout = LayoutInflater.from(context).inflate(R.layout.zwave_change_node_name, null);
        EditText nodeName = (EditText) finalLayout.findViewById(R.id.node_name);
        View supportTypeName = finalLayout.findViewById(R.id.support_type_name_txt);
        supportTypeName.setVisibility(View.GONE);
        nodeName.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        MaxLengthWatcher watcher = new MaxLengthWatcher(context, 20, nodeName);
        nodeName.addTextChangedListener(watcher);
        DialogBuilder builder = new DialogBuilder(context);
        builder.setMessage(context.getResources().getString(R.string.please_name_the_device));
        builder.setView(finalLayout);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, (dialog12, which) -> {
            String nodeNameValue = nodeName.getText().toString();
            int length = ByteUtils.toBytes(nodeNameValue).length;
            if (length <= 1) {
                DialogBuilder builder1 = new DialogBuilder(context);
                builder1.setCancelable(false);
                builder1.setTitle(R.string.setting_sensor_value_not_null_for_zwave_name);
                // Dismissing the rejection reopens this prompt with the same qrCodeData, so the
                // scan does not have to be repeated.
                builder1.setPositiveButton(R.string.ok, (dialog1, which1) -> showNameInput(qrCodeData));
                builder1.create();
                builder1.show();
                return;
            } else if (MAX_ZWAVE_NODE_NAME_LENGTH < length) {
                DialogBuilder builder1 = new DialogBuilder(context);
                builder1.setCancelable(false);
                builder1.setTitle(R.string.nodeNameExceedsMaxLength);
                builder1.setPositiveButton(R.string.ok, (dialog1, which1) -> showNameInput(qrCodeData));
                builder1.create();
                builder1.show();
                return;
            }
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            final byte[] data = TlvRequests.buildAddSmartStartRequest(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password(), nodeNameValue, qrCodeData);
            // The add request runs on a worker thread; success opens the included-success dialog
            // and a non-zero code shows its fail reason.
            new Thread(() -> {
                DatagramSocket socket = null;
                try {
                    socket = new DatagramSocket();
                    DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getLocalHost(), 6037);
                    socket.send(packet);
                    byte[] ret = new byte[1024];
                    DatagramPacket rec = new DatagramPacket(ret, ret.length);
                    socket.setSoTimeout(SOCKET_TIMEOUT_MS);
                    socket.receive(rec);
                    ResetTimeResponse responseFileds = new ResetTimeResponse(ret);
                    String message = "setAddZwaveSSList responseCode = " + responseFileds.responseCode;
                    if (responseFileds.responseCode == 0) {
                        // showIncludedSuccess dismisses the included list, and its OK button
                        // fetches the list again.
                        showIncludedSuccess();
                    } else {
                        showError(responseFileds);
                    }
                } catch (SocketException ex) {
                    ex.printStackTrace();
                    showError(null);
                } catch (UnknownHostException ex) {
                    ex.printStackTrace();
                    showError(null);
                } catch (IOException ex) {
                    ex.printStackTrace();
                    showError(null);
                } finally {
                    if (socket != null) socket.close();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }).start();
        });
        // Cancelling the name prompt reopens the included list, which creates a new includeDialog.
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            showIncludedList();
        });
        builder.create();
        builder.show();


    }

    /**
     * Validates the name with the same byte-length bounds as showNameInput, but here the rejection
     * dialogs only close and do not reopen a prompt. On a valid name it sends the rename request
     * for the given rawId on a worker thread.
     */
    public void renameDevice(EditText nodeName, byte[] device, DialogInterface dialogInterface, int i) {
        String nodeNameValue = nodeName.getText().toString();
        int length = ByteUtils.toBytes(nodeNameValue).length;
        if (length <= 1) {
            DialogBuilder builder1 = new DialogBuilder(context);
            builder1.setCancelable(false);
            builder1.setTitle(R.string.setting_sensor_value_not_null_for_zwave_name);
            builder1.setPositiveButton(R.string.ok, (dialog1, which1) -> {
            });
            builder1.create();
            builder1.show();
            return;
        } else if (MAX_ZWAVE_NODE_NAME_LENGTH < length) {
            DialogBuilder builder1 = new DialogBuilder(context);
            builder1.setCancelable(false);
            builder1.setTitle(R.string.nodeNameExceedsMaxLength);
            builder1.setPositiveButton(R.string.ok, (dialog1, which1) -> {
            });
            builder1.create();
            builder1.show();
            return;
        }

        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        final byte[] data = TlvRequests.buildRenameSmartStartRequest(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password(), nodeNameValue, device);
        new Thread(() -> {
            DatagramSocket socket = null;
            try {
                socket = new DatagramSocket();
                DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getLocalHost(), 6037);
                socket.send(packet);
                byte[] ret = new byte[1024];
                DatagramPacket rec = new DatagramPacket(ret, ret.length);
                socket.setSoTimeout(SOCKET_TIMEOUT_MS);
                socket.receive(rec);
                ResetTimeResponse responseFileds = new ResetTimeResponse(ret);
                String message = "startReName responseCode = " + responseFileds.responseCode;
                // On success the included list is dismissed on the main thread and fetchDeviceList
                // rebuilds it, since rename mode ends in showIncludedList.
                if (responseFileds.responseCode == 0) {
                    new Handler(Looper.getMainLooper()).post(()-> {
                        if (includeDialog!= null && includeDialog.isShowing()) {
                            includeDialog.dismiss();
                        }
                        fetchDeviceList();
                    });

                } else {
                    // A non-zero code shows the fail reason from the reply.
                    showError(responseFileds);
                }
            } catch (SocketException ex) {
                ex.printStackTrace();
                showError(null);
            } catch (UnknownHostException ex) {
                ex.printStackTrace();
                showError(null);
            } catch (IOException ex) {
                ex.printStackTrace();
                showError(null);
            } finally {
                // The progress dialog shown before the thread started is taken down whatever the
                // result.
                if (socket != null) socket.close();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }).start();
    }

    /**
     * Posted to the main looper because it is called from the add worker thread. The success
     * dialog is cancelable, so closing it with back skips the refresh that OK performs.
     */
    public final void showIncludedSuccess() {
        new Handler(Looper.getMainLooper()).post( ()-> {
            if (includeDialog!= null && includeDialog.isShowing()) {
                includeDialog.dismiss();
            }
            DialogBuilder success = new DialogBuilder(context);
            success.setTitle(R.string.success);
            success.setMessage(R.string.smartStart_included_success);
            success.setCancelable(true); // cancelable
            success.setPositiveButton(R.string.ok, (dialog, which) -> fetchDeviceList());
            success.create();
            success.show();
        });
    }

    /**
     * Posted from the delete worker thread. It dismisses the removal list, reports the removed
     * device by name, and refreshes the list only when OK is pressed.
     */
    public final void showDeleteSuccess(SmartStartDevice device) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listDialog != null && listDialog.isShowing()) {
                listDialog.dismiss();
            }
            StringBuilder sb = new StringBuilder();
            LogUtils.appendResourceAndString(context, R.string.the_device, sb, " ");
            sb.append(device.name).append(" ");
            String message = LogUtils.appendResourceString(context, R.string.is_removed_from_the_smartstart_list, sb);

            DialogBuilder dialog = new DialogBuilder(context);
            dialog.setTitle(R.string.success);
            dialog.setMessage(message);
            dialog.setCancelable(true); // cancelable
            dialog.setPositiveButton(R.string.ok, (dialog1, which) -> fetchDeviceList());
            dialog.create();
            dialog.show();
        });
    }

    /**
     * Reads repeated records until the buffer is empty. Each record is a 4-byte big-endian name
     * length, the name bytes, a 4-byte rawId length and the rawId bytes. For example 00 00 00 02
     * 'A' 'B' 00 00 00 01 05 gives one entry named "AB" with a one-byte rawId.
     */
    public final void parseDeviceList(byte[] data) {
        // Entries are cleared first, so an exception part-way leaves only the records parsed
        // before it.
        devices.clear();
        ByteBuffer dataBuf = ByteBuffer.wrap(data);
        while(dataBuf.hasRemaining()) {
            SmartStartDevice smartStartDevice = new SmartStartDevice();

            // name:
            int len = dataBuf.getInt();
            // A negative length or one past the remaining bytes throws; fewer than four bytes left
            // for a length also throws, from getInt.
            if (len < 0 || len > dataBuf.remaining()) {
                throw new BufferUnderflowException();
            }
            byte[] arr = new byte[len];
            dataBuf.get(arr, 0, arr.length);
            // new String without a charset uses the platform default charset.
            smartStartDevice.name = new String(arr);

            // rawId
            len = dataBuf.getInt();
            if (len < 0 || len > dataBuf.remaining()) {
                throw new BufferUnderflowException();
            }
            arr = new byte[len];
            dataBuf.get(arr, 0, arr.length);
            smartStartDevice.rawId = arr;

            StringBuilder sb = new StringBuilder();
            // dsk is each rawId byte passed through FontLoader.toHex and followed by a space, so
            // the string ends with a trailing space.
            for (Byte bRawId: smartStartDevice.rawId) {
                sb.append(FontLoader.toHex(bRawId)).append(" ");
            }

            // dsk
            smartStartDevice.dsk = sb.toString();

            devices.add(smartStartDevice);
        }
    }

    /**
     * Upper bound, in bytes, for names in both the add and the rename prompts.
     */
    private final static int MAX_ZWAVE_NODE_NAME_LENGTH = 20;
    /**
     * Receive timeout of ten seconds used for every request.
     */
    private final static int SOCKET_TIMEOUT_MS = 10000;

    /**
     * Shows the current devices in a non-cancelable dialog and stores it in includeDialog. Rows
     * use DeviceListAdapter, which opens the rename prompt in rename mode. The positive button
     * opens a QR scanner whose result leads to showNameInput.
     */
    public final void showIncludedList() {

        View view = LayoutInflater.from(context).inflate(R.layout.smart_start_sdk_list, null);
        ListView lview = (ListView) view.findViewById(R.id.dskList);

        lview.setAdapter(new DeviceListAdapter(context));

        includeDialog = new DialogBuilder(context);
        includeDialog.setMessage(R.string.smartStart_included_list_title);
        includeDialog.setView(view);
        includeDialog.setCancelable(false); // not cancelable
        includeDialog.setPositiveButton(R.string.network_add_wifi_ap, (dialog, which) -> {
            // Reset for each new scanner so that its first read is accepted.
            qrScanned = false;
            DialogBuilder qrReader = new DialogBuilder(context);
            View v = LayoutInflater.from(context).inflate(R.layout.fragment_s2_qr_code, null);
            SVQRCodeReaderView reader = (SVQRCodeReaderView) v.findViewById(R.id.s2QrCode);

            List<BarcodeFormat> formats = new ArrayList<>();
            formats.add(BarcodeFormat.QR_CODE);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            // The hints ask the decoder to try harder, accept only QR codes and read the text as
            // UTF-8.
            hints.put(DecodeHintType.TRY_HARDER, BarcodeFormat.QR_CODE);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

            reader.setDecodeHints(hints);
            reader.setQRDecodingEnabled(true);
            // The interval is 2000 milliseconds.
            reader.setAutofocusInterval(2000l);
            reader.start();

            // The reader may report the same code several times; only the first report closes the
            // scanner and opens the name prompt.
            reader.setOnQRCodeReadListener((text, points) -> {
                if (qrScanned) {
                    return;
                }
                qrScanned = true;
                LogUtils.concatTwoStrings(" qrCode Data = ", text);
                if (qrReader != null) {
                    if (qrReader.isShowing()) {
                        qrReader.dismiss();
                    }
                }
                showNameInput(text);
            });
            String title = context.getResources().getString(R.string.please_scan_the_device_qrcode) + "\n";
            qrReader.setMessage(title);
            qrReader.setView(v);
            qrReader.setCancelable(false); // not cancelable
            // This button, labelled cancel, returns to a freshly built included list rather than
            // the one that opened the scanner.
            qrReader.setPositiveButton(R.string.cancel, (dialog2, which2) -> {
                showIncludedList();
            });
            qrReader.create();
            qrReader.show();
        });
        // Exit closes the included list without further action.
        includeDialog.setNegativeButton(R.string.exit, (dialog, which) -> {
        });
        includeDialog.create();
        includeDialog.show();
    }



}
