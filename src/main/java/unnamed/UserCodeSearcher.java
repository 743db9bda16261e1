/*
 * Shows a dialog listing user codes fetched over UDP from a service on the local host, with an
 * NN/NN progress count that updates as batches arrive. The constructor builds the dialog and then
 * starts an Rx chain on an io thread. In that chain, one status request reads the expected code
 * count, and a loop then sends poll requests, waiting 5 seconds after each reply. The loop emits
 * each received batch until the count is reached, a poll fails or the search is stopped. Batches
 * reach the main thread and replace the contents of userCodes, the same list the adapter shows.
 * Cancelling calls stopAndQuery, which sets finished so the loop stops and sends a separate
 * request whose reply is only parsed.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Creating an instance starts the search at once. The constructor inflates and shows views, so it
 * has to run on the main thread.
 */
public class UserCodeSearcher {

    public Context context;
    public DialogBuilder dialog;
    public SearchFinishListener listener;

    /**
     * Expected total of codes, read as a big-endian int from the type 280 field of the first
     * reply. It is written on the io thread and read by the completion check and the progress
     * text, and it stays 0 if that field is absent.
     */
    public int userCodeCount = 0;
    /**
     * This is the same list object the adapter holds, so the list view shows whatever the onNext
     * handler puts here; only that handler, on the main thread, changes it.
     */
    public ArrayList<String> userCodes = new ArrayList<>();

    /**
     * When set, ends the polling loop. The loop sets it once a batch holds userCodeCount entries,
     * and stopAndQuery sets it before sending its request. Both cancel paths read it and skip
     * stopAndQuery when it is already true.
     */
    public boolean finished;
    /**
     * Disposed by both cancel paths; once disposed, a CompositeDisposable also disposes anything
     * added to it afterwards.
     */
    public CompositeDisposable stopFlag = new CompositeDisposable();

    /**
     * Centered LoadingIndicator shown at the end of the constructor and dismissed by the first
     * batch, an error or completion.
     */
    public LoadingIndicator progressDialog;

    public UserCodeAdapter userCodeAdapter;

    public String serverAddress;
    public String accountName;
    public String accountPassword;
    public int deviceIndex;

    public ListView searchList;
    public TextView progressText;

    public ImageView loadingImage;
    public ObjectAnimator loadingAnimator;

    public UserCodeSearcher(Context context, final String serverAddress, final String accountName, final String accountPassword, final int deviceIndex, @NonNull final SearchFinishListener listener) {
        this.context = context;
        this.listener = listener;
        this.serverAddress = serverAddress;
        this.accountName = accountName;
        this.accountPassword = accountPassword;
        this.deviceIndex = deviceIndex;

        // Inflated with no parent because the view is handed to the dialog builder below.
        View v = LayoutInflater.from(this.context).inflate(R.layout.usercode_search_layout, null);
        // The adapter gets the userCodes list itself, which is why notifyDataSetChanged in onNext
        // is enough to show new codes.
        userCodeAdapter = new UserCodeAdapter(this.context, userCodes);
        searchList = v.findViewById(R.id.serchList);
        loadingImage = v.findViewById(R.id.loadingImage);
        // Makes one full turn per second (setDuration below) and restarts forever; it is only
        // started when the first batch arrives and is cancelled on completion.
        loadingAnimator = ObjectAnimator.ofFloat(loadingImage, "rotation", 0f, 360f);
        loadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        loadingAnimator.setRepeatMode(ObjectAnimator.RESTART);
        ViewHelper.setLinearInterpolator(loadingAnimator);
        loadingAnimator.setDuration(1000);
        searchList.setAdapter(userCodeAdapter);
        progressText = v.findViewById(R.id.serchProgress);
        DialogBuilder b = new DialogBuilder(this.context);
        b.setTitle("");
        b.setView(v);
        // This positive button, labelled cancel, disposes stopFlag. Unless polling already ended,
        // it also calls stopAndQuery, which sets finished so the io loop leaves at its next check.
        b.setPositiveButton(R.string.cancel, (dialog, which) -> {
            stopFlag.dispose();
            if (!this.finished) {
                stopAndQuery(this.serverAddress, this.accountName, this.accountPassword, this.deviceIndex);
            }
        });
        // Same stop steps as the button, except that this callback dismisses the dialog itself
        // first.
        b.setDialogListener(dialog1 -> {
            dialog1.dismiss();
            stopFlag.dispose();
            if (!this.finished) {
                stopAndQuery(this.serverAddress, this.accountName, this.accountPassword, this.deviceIndex);
            }
        });
        b.setCancelable(false);
        b.create();
        dialog = b;
        dialog.show();
        // Runs on an io thread (subscribeOn below); every emitted item is an ArrayList<String>
        // batch of codes.
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            DatagramSocket datagramSocket = null;
            try {
                datagramSocket = new DatagramSocket();
            } catch (SocketException e) {
                e.printStackTrace();
            }
            // The first request is built from the account details and deviceIndex; its reply is
            // read once, before polling, for the response code and the code count.
            byte[] buffer = TlvRequests.buildStatusRequestA(serverAddress, accountName, accountPassword, deviceIndex);
            // Every request in this class goes to UDP port 6037 on the local host.
            DatagramPacket datagramPacket = new DatagramPacket(buffer, buffer.length, InetAddress.getLocalHost(), 6037);
            datagramSocket.send(datagramPacket);
            // Disposal, whether by cancel or by the 20 second timeout, closes the socket. A
            // blocked receive then throws a SocketException, which the IOException catch below
            // passes to tryOnError.
            emitter.setCancellable(datagramSocket::close);

            // One 1024-byte buffer serves the first reply and every poll reply; each receive
            // overwrites it, and only the first getLength() bytes belong to the latest reply.
            byte[] data = new byte[1024];
            DatagramPacket recv1stResponse = new DatagramPacket(data, data.length);
            try {
                // No socket timeout is set yet, so this wait is bounded only by the Rx timeout.
                datagramSocket.receive(recv1stResponse);
                ResponseParser response = new ResponseParser(data);
                String cameraId = "";
                byte responseCode = 0, failCode = 0;
                boolean hasFailCode = false;
                // Scans the reply's fields. Type 9 gives responseCode, 10 gives failCode and 2
                // gives a 9-byte camera id, while 204 sets hasFailCode. Only responseCode affects
                // control flow; the other values feed the summary text alone.
                for (ResponseField field : response.packets) {
                    ByteBuffer b2 = ByteBuffer.wrap(field.data);
                    switch (field.type) {
                        case 10:
                            if (b2.hasRemaining()) {
                                failCode = b2.get();
                            }
                            break;
                        case 2:
                            if (b2.hasRemaining()) {
                                byte[] data1 = new byte[9];
                                // Reads exactly 9 bytes, so a shorter type 2 field makes get throw
                                // BufferUnderflowException.
                                b2.get(data1, 0, data1.length);
                                try {
                                    cameraId = new String(data1, "UTF-8").intern();
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case 9:
                            if (b2.hasRemaining()) {
                                responseCode = b2.get();
                            }
                            break;
                        case 1:
                            if (b2.hasRemaining()) {
                                b2.get();
                            }
                            break;
                        case 204:
                            if (b2.hasRemaining()) {
                                String failReasonLog = "CameraFailReasonParseData: fail code = " + b2.get();
                                hasFailCode = true;
                            }
                            break;
                        case 221:
                            // The field data is stored as the gateway address on the
                            // CameraInfoManager singleton only when it holds 4 or more bytes;
                            // either way control falls through to default.
                            if (field.length >= 4) {
                                CameraInfoManager.getInstance().setGatewayAddress(field.data);
                            }
                            // fall through
                        default:
                            String unknownTypeLog = "unknow type:" + field.type;
                            break;
                    }
                }
                String summary = "cameraId:" + cameraId + " ,responseCode:" + responseCode
                        + " ,failReason:" + failCode + " ,hasFailCode:" + hasFailCode;
                // Any nonzero code fails the search: onError reaches the error handler, and the
                // finally block still closes the socket, with its onComplete ignored because the
                // stream already terminated.
                if (responseCode != 0) {
                    emitter.onError(new RuntimeException("Operation fail!!!"));
                    return;
                }
                // Reparses the same reply by hand: a 2-byte command, a 2-byte length, a 1-byte
                // frame type and a 1-byte index. This leaves the position at byte 6, where the TLV
                // payload starts.
                ByteBuffer b1 = ByteBuffer.wrap(data);
                b1.getShort(); //cmd
                // Masked so the length is read as unsigned, e.g. bytes FF FE give 65534 rather
                // than -2.
                int length = b1.getShort() & 0xffff;
                // A frame-type byte of 0x01 selects ONE; every other value selects TWO.
                ResponseField.FrameType frameType = b1.get() == 0x01 ? ResponseField.FrameType.ONE : ResponseField.FrameType.TWO;
                b1.get(); // index
                // The length is treated as counting bytes after the first four and is capped at
                // the bytes actually received. For example, length 40 in a 100-byte reply gives
                // limit 44 and a 38-byte payload from offset 6.
                b1.limit(Math.min(length + 4, recv1stResponse.getLength())); // 4 = cmd(2) + length(2)
                byte[] data1 = new byte[b1.remaining()];
                b1.get(data1, 0, data1.length);
                TlvList t = new TlvList(data1, frameType);
                for (ResponseField f : t) {
                    // Only the first type 249 field is read (break below). Its data is a nested
                    // list in frame format TWO, whose type 280 field holds the expected count as a
                    // big-endian int.
                    if (f.type == 249) {
                        for (ResponseField f2 : new TlvList(f.data, ResponseField.FrameType.TWO)) {
                            if (f2.type == 280) {
                                ByteBuffer b2 = ByteBuffer.wrap(f2.data);
                                userCodeCount = b2.getInt();
                            }
                        }
                        break;
                    }
                }

                // poll for user codes until all are received or the search is stopped
                while (!finished && !emitter.isDisposed()) {
                    // Each pass sends a fresh poll request and blocks for its reply; the field
                    // scan that follows mirrors the one for the first reply.
                    byte[] pollRequest = TlvRequests.buildPollRequest(serverAddress, accountName, accountPassword, deviceIndex);
                    datagramSocket.send(new DatagramPacket(pollRequest, pollRequest.length, InetAddress.getLocalHost(), 6037));
                    DatagramPacket pollPacket = new DatagramPacket(data, data.length);
                    datagramSocket.receive(pollPacket);
                    // From here on, each receive gives up after 180 seconds with a
                    // SocketTimeoutException, which as an IOException ends the search through
                    // tryOnError. The poll receive just above ran before this was set.
                    datagramSocket.setSoTimeout(180000);
                    ResponseParser pollResponse = new ResponseParser(data);
                    String pollCameraId = "";
                    byte pollResponseCode = 0, pollFailCode = 0;
                    boolean pollHasFailCode = false;
                    for (ResponseField field : pollResponse.packets) {
                        ByteBuffer b2 = ByteBuffer.wrap(field.data);
                        switch (field.type) {
                            case 10:
                                if (b2.hasRemaining()) {
                                    pollFailCode = b2.get();
                                }
                                break;
                            case 2:
                                if (b2.hasRemaining()) {
                                    byte[] idBytes = new byte[9];
                                    b2.get(idBytes, 0, idBytes.length);
                                    try {
                                        pollCameraId = new String(idBytes, "UTF-8").intern();
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                            case 9:
                                if (b2.hasRemaining()) {
                                    pollResponseCode = b2.get();
                                }
                                break;
                            case 1:
                                if (b2.hasRemaining()) {
                                    b2.get();
                                }
                                break;
                            case 204:
                                if (b2.hasRemaining()) {
                                    String failReasonLog = "CameraFailReasonParseData: fail code = " + b2.get();
                                    pollHasFailCode = true;
                                }
                                break;
                            case 221:
                                if (field.length >= 4) {
                                    CameraInfoManager.getInstance().setGatewayAddress(field.data);
                                }
                                // fall through
                            default:
                                String unknownTypeLog = "unknow type:" + field.type;
                                break;
                        }
                    }
                    String pollSummary = "cameraId:" + pollCameraId + " ,responseCode:" + pollResponseCode
                            + " ,failReason:" + pollFailCode + " ,hasFailCode:" + pollHasFailCode;
                    // A nonzero poll code ends polling without an error. The return runs the
                    // finally block, whose onComplete hides the spinner and calls the listener.
                    if (pollResponseCode != 0) {
                        return;
                    }
                    ByteBuffer pollHeader = ByteBuffer.wrap(data);
                    pollHeader.getShort(); //cmd
                    int pollLength = pollHeader.getShort() & 0xffff;
                    ResponseField.FrameType pollFrameType = pollHeader.get() == 0x01 ? ResponseField.FrameType.ONE : ResponseField.FrameType.TWO;
                    pollHeader.get(); // index
                    pollHeader.limit(Math.min(pollLength + 4, pollPacket.getLength())); // 4 = cmd(2) + length(2)
                    byte[] pollPayload = new byte[pollHeader.remaining()];
                    pollHeader.get(pollPayload, 0, pollPayload.length);
                    // As with the first reply, only the first type 249 field is used.
                    for (ResponseField f : new TlvList(pollPayload, pollFrameType)) {
                        if (f.type == 249) {
                            // A type 249 payload of 4 bytes or fewer is skipped without reading a
                            // code list.
                            if (f.length > 4) {
                                for (ResponseField f2 : new TlvList(f.data, ResponseField.FrameType.TWO)) {
                                    // Type 281 holds the codes as back-to-back 12-byte entries.
                                    if (f2.type == 281) {
                                        ByteBuffer codes = ByteBuffer.wrap(f2.data);
                                        ArrayList<String> received = new ArrayList<>();
                                        // each entry is a zero-padded 12-byte name
                                        while (codes.hasRemaining()) {
                                            // If the field length is not a multiple of 12, the
                                            // final entry is shorter than 12 bytes and is read as
                                            // is.
                                            byte[] entry = new byte[Math.min(12, codes.remaining())];
                                            codes.get(entry, 0, entry.length);
                                            int nameLength = 0;
                                            // The name ends at the first zero byte, e.g. an entry
                                            // "4821" followed by eight zeros gives a 4-character
                                            // name; an all-zero entry gives an empty string.
                                            for (int index = 0; index < entry.length && entry[index] != 0; index++) {
                                                nameLength++;
                                            }
                                            byte[] name = Arrays.copyOfRange(entry, 0, nameLength);
                                            // Decoded with the platform default charset, whereas
                                            // the camera id uses UTF-8.
                                            received.add(new String(name).intern());
                                        }
                                        // The emitted value is the new list. The subscriber
                                        // copies it into the shared list on the main thread.
                                        emitter.onNext(received);
                                        // Ends the search when the entry count, found by integer
                                        // division, equals userCodeCount. For example, a 60-byte
                                        // field gives 5 and stops the loop after the 5-second
                                        // sleep when 5 codes were expected.
                                        if (f2.length / 12 == userCodeCount) {
                                            finished = true;
                                        }
                                    }
                                }
                            }
                            // Stops after the first type 249 field, as with the first reply.
                            break;
                        }
                    }
                    try {
                        // Waits 5 seconds between polls. If the sleep is interrupted, the
                        // exception is printed and polling ends.
                        Thread.sleep(5000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            } catch (IOException e) {
                // tryOnError does not throw when the stream is already disposed, as after a cancel
                // closed the socket, so in that case the exception goes nowhere.
                emitter.tryOnError(e);
            } finally {
                // Runs on every exit, including the returns above; after an error or disposal,
                // this onComplete has no effect.
                datagramSocket.close();
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).timeout(20L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                    // Each batch replaces the shown list rather than being appended, so the view
                    // holds only the latest batch.
                    userCodes.clear();
                    userCodes.addAll((ArrayList<String>) o);
                    userCodeAdapter.notifyDataSetChanged();
                    // Shows received versus expected counts, e.g. 3 codes of 12 expected gives
                    // "03/12".
                    progressText.setText(String.format("%02d/%02d", userCodes.size(), userCodeCount));
                    // The first batch dismisses the loading indicator; later batches find it
                    // already hidden.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // Shown and started only if not already, so repeated batches do not restart
                    // the rotation.
                    if (loadingImage.getVisibility() != View.VISIBLE) {
                        loadingImage.setVisibility(View.VISIBLE);
                    }
                    if (!loadingAnimator.isRunning()) {
                        loadingAnimator.start();
                    }
                    StringBuilder builder = ViewHelper.newStringBuilder("onNext TYPE_ZWAVE_GET_USER_CODES = ");
                    ViewHelper.appendCollection(userCodes, builder);
                },
                throwable -> {
                    // On error, the indicator is dismissed and the failure text is set; the
                    // rotating image keeps whatever state it had.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ViewHelper.appendThrowableMessage(throwable, ViewHelper.newStringBuilder("doSearchAndQueryUserCode "));
                    progressText.setText(R.string.fail_code_operation_failed);
                },
                () -> {
                    // Completion includes a poll that failed or stopped and then returned
                    // normally. It cancels and hides the rotating image, then calls the listener.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (loadingAnimator.isRunning()) {
                        loadingAnimator.cancel();
                    }
                    loadingImage.setVisibility(View.GONE);

                    // Checked even though the constructor marks the listener as NonNull.
                    if (this.listener != null) {
                        this.listener.onFinish();
                    }
                });
        // Created after subscribing. Because the handlers above are delivered on the main thread,
        // they cannot run before this assignment while the constructor itself runs there, and
        // their null checks cover any other case.
        progressDialog = new LoadingIndicator(context, Gravity.CENTER);
        progressDialog.setStyle(0);
        progressDialog.show();
    }

    /**
     * Sends one request meant to stop the search and parses its single reply. The Disposable from
     * subscribe is not kept, so only the reply or the 20 second timeout ends this chain.
     */
    @SuppressLint("CheckResult")
    public final void stopAndQuery(final String serverAddress, final String accountName, final String accountPassword, final int deviceIndex) {
        // Set before the request goes out, so the constructor's polling loop stops at its next
        // check however this request turns out.
        finished = true;
        Observable.create((ObservableOnSubscribe<byte[]>) emitter -> {
            DatagramSocket datagramSocket = null;
            try {
                datagramSocket = new DatagramSocket();
            } catch (SocketException e) {
                e.printStackTrace();
            }
            // Goes to the same port as the search requests and is built by buildStatusRequestB
            // from the same account details.
            byte[] buffer = TlvRequests.buildStatusRequestB(serverAddress, accountName, accountPassword, deviceIndex);
            DatagramPacket datagramPacket = new DatagramPacket(buffer, buffer.length, InetAddress.getLocalHost(), 6037);
            datagramSocket.send(datagramPacket);
            // When the 20 second timeout disposes the chain, the socket is closed and a blocked
            // receive throws a SocketException, which is handled below.
            emitter.setCancellable(datagramSocket::close);

            byte[] data = new byte[1024];
            try {
                DatagramPacket datagramPacket1 = new DatagramPacket(data, data.length);
                datagramSocket.receive(datagramPacket1);
                // Emits the whole 1024-byte buffer; the number of bytes actually received is not
                // passed on.
                emitter.onNext(data);
            } catch (SocketException e) {
                emitter.tryOnError(e);
            } finally {
                datagramSocket.close();
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).timeout(20L, TimeUnit.SECONDS).subscribe(data -> {
            // The field scan matches the constructor's, but here the values only go into
            // ViewHelper string builders. The one exception is the type 221 gateway address, which
            // is stored on the CameraInfoManager singleton.
            ResponseParser response = new ResponseParser(data);
            String cameraId = "";
            byte responseCode = 0, failCode = 0;
            boolean hasFailCode = false;
            for (ResponseField field : response.packets) {
                ByteBuffer b = ByteBuffer.wrap(field.data);
                switch (field.type) {
                    case 10:
                        if (b.hasRemaining()) {
                            failCode = b.get();
                        }
                        break;
                    case 2:
                        if (b.hasRemaining()) {
                            byte[] data1 = new byte[9];
                            b.get(data1, 0, data1.length);
                            try {
                                cameraId = new String(data1, "UTF-8").intern();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 9:
                        if (b.hasRemaining()) {
                            responseCode = b.get();
                        }
                        break;
                    case 1:
                        if (b.hasRemaining()) {
                            b.get();
                        }
                        break;
                    case 204:
                        if (b.hasRemaining()) {
                            ViewHelper.appendNextByte(b, ViewHelper.newStringBuilder("CameraFailReasonParseData: fail code = "));
                            hasFailCode = true;
                        }
                        break;
                    case 221:
                        if (field.length >= 4) {
                            CameraInfoManager.getInstance().setGatewayAddress(field.data);
                        }
                        // fall through
                    default:
                        ViewHelper.newStringBuilder("unknow type:").append(field.type).toString();
                        break;
                }
            }
            ViewHelper.appendByteAndFlag(ViewHelper.concatWithByte("cameraId:", cameraId, " ,responseCode:", responseCode, " ,failReason:"),
                    failCode, " ,hasFailCode:", hasFailCode);
        }, throwable -> {
            // Errors, including the timeout, are only formatted into a builder; nothing is shown
            // to the user.
            ViewHelper.appendThrowableMessage(throwable, ViewHelper.newStringBuilder("doStopSerchAndQueryUserCode "));
        }, () -> {

        });
    }

    /**
     * Called from the completion handler on the main thread; an error ends the search without
     * calling it.
     */
    public interface SearchFinishListener {
        void onFinish();
    }

    /**
     * Backs the dialog's list with the same list object the search updates, so a change to that
     * list shows only after notifyDataSetChanged, as onNext calls it.
     */
    public class UserCodeAdapter extends BaseAdapter {

        public LayoutInflater inflate;
        public ArrayList<String> userCodes;

        public UserCodeAdapter(Context context, ArrayList<String> userCodes) {
            this.inflate = LayoutInflater.from(context);
            this.userCodes = userCodes;
        }

        @Override
        public int getCount() {
            return userCodes.size();
        }

        @Override
        public Object getItem(int position) {
            return userCodes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids follow positions whenever the list is
            // replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = inflate.inflate(R.layout.usercode_serch_item, null);
            TextView name = convertView.findViewById(R.id.name);
            TextView positionText = convertView.findViewById(R.id.positionText);
            // Numbering is 1-based, e.g. position 0 shows "1.".
            positionText.setText(String.valueOf(position + 1) + ".");
            // An empty code, such as one read from an all-zero entry, is shown as "N/A".
            name.setText(userCodes.get(position).equals("") ?
                    "N/A" : userCodes.get(position));
            return convertView;
        }
    }
}
