/*
 * Guides the user through linking a gateway to the camera in cameraInfo, using a chain of dialogs.
 * The constructor shows a chooser. Auto search sends a UDP request on an io thread, turns the
 * reply into searchResult and state, and then shows either the found-gateway list or a failure
 * dialog. Manual input builds selectedGateway from two typed parts. Both paths lead to
 * showPasswordDialog, which stores password and calls setConnectChannel. The connect reply sets
 * state to ADDSUCCESS or ADDFAIL, and on success the holding activity gets result 37 and finishes.
 * Each request goes into disposables, so the cancel handlers can stop it through disposeRequests.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.models.CameraInfo;

import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Public fields carry the flow between dialogs: each step reads what the step before it stored,
 * such as selectedGateway or password.
 */
public class AbusGatewayAddController {

    /**
     * Supplies the camera id, account and password that go into both the search packet and the
     * connect packet.
     */
    public CameraInfo cameraInfo;
    /**
     * Each search sets it to SEARCHING, and the search callbacks move it to SEARCHDONE,
     * SEARCHNOTFOUND or SEARCHTIMEOUT. The connect callbacks set ADDSUCCESS, ADDFAIL or
     * ADDTIMEOUT. NORMAL is only the initial value, and ADDING is not assigned anywhere in this
     * class.
     */
    public ConnectState state = ConnectState.NORMAL;
    /**
     * Replaced whenever a search reply carries the gateway-list sub-field. showFoundGatewayList
     * iterates its entries, so it must be non-null whenever state ends as SEARCHDONE.
     */
    public GatewayList searchResult;
    /**
     * Set by a list click or by manual input before showPasswordDialog runs. It is later read for
     * the prompt text, the connect packet, the timeout retry and the success message.
     */
    public Gateway selectedGateway;

    /**
     * Holds the list dialog so that a row's click handler can dismiss the dialog that contains it.
     * Each call to showFoundGatewayList reassigns it.
     */
    public DialogBuilder foundDialog;

    /**
     * Refers only to the first chooser dialog. Its two buttons dismiss it before they start the
     * next step.
     */
    public DialogBuilder currentDialog;

    /**
     * Last password accepted by the prompt. The connect-timeout retry resends it without asking
     * again.
     */
    public String password = "";


    /**
     * Collects the search and connect subscriptions so that any cancel handler can stop the one in
     * flight.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Built on the first search and reused by every retry. The search's error and completion
     * callbacks both dismiss it.
     */
    public DialogBuilder searchDialog;

    /**
     * Shown once a password passes validation, and dismissed by the connect error or completion
     * callback. The search error callback also dismisses it.
     */
    public LoadingDialog loadingDialog;
    public Context context;
    /**
     * When non-null, this must be an ActivityHolder, because the connect-success path casts it to
     * reach the activity.
     */
    public ResultCallback resultCallback;
    /**
     * Creating the controller is enough to start the flow: the constructor shows the chooser
     * dialog immediately.
     */
    public AbusGatewayAddController(Context context, CameraInfo info, ResultCallback resultCallback) {
        this.context = context;
        this.cameraInfo = info;
        this.resultCallback = resultCallback;

        loadingDialog = LoadingDialog.newInstance(this.context);

        View view = LayoutInflater.from(context).inflate(R.layout.add_abus_select_way_layout, null);
        // The chooser is dismissed before the next step opens, so only one step's dialog stays on
        // screen.
        view.findViewById(R.id.autoSearchBtn).setOnClickListener(v -> {
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
            startSearchGateway();
        });
        view.findViewById(R.id.manualInputBtn).setOnClickListener(v -> {
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
            showManualInputDialog();
        });

        currentDialog = new DialogBuilder(context);
        currentDialog.setTitleRes(R.string.add_abus_gateway_title);
        currentDialog.setView(view);
        currentDialog.setCancelable(false);
        // The Cancel label sits in the positive slot. Pressing it stops any pending request.
        currentDialog.setPositiveButton(R.string.cancel, (di, i) -> {
            disposeRequests();
        });
        currentDialog.setOnCancelListener(di -> {
            disposeRequests();
            di.dismiss();
        });

        currentDialog.create();
        currentDialog.show();

    }

    /**
     * Asks for the gateway password. selectedGateway must already be set, because its id is
     * appended directly after the prompt text with no separator.
     */
    public final void showPasswordDialog() {

        String title;
        View view = LayoutInflater.from(context).inflate(R.layout.video_pw_dialog, null);
        EditText edit = view.findViewById(R.id.password_edit);
        String reference = context.getResources().getString(R.string.input_abus_gateway_connect_password);
        title = reference + selectedGateway.id;

        DialogBuilder passwordDialog = new DialogBuilder(context);
        passwordDialog.setMessageText(title);
        passwordDialog.setView(view);
        passwordDialog.setCancelable(false);
        passwordDialog.setPositiveButton(R.string.ok, (dialog, which) -> {
            // handled by the click listener set on the button below
        });
        // The keyboard is hidden before the requests are stopped, so it does not stay open after
        // the dialog closes.
        passwordDialog.setNegativeButton(R.string.cancel, (dialog, which) -> {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(edit.getWindowToken(), 0);
            disposeRequests();
        });
        passwordDialog.setOnCancelListener(dialog -> {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(edit.getWindowToken(), 0);
            disposeRequests();
            dialog.dismiss();
        });
        passwordDialog.create();
        // After showing the dialog, the keyboard is forced open so the user can type the password
        // at once.
        passwordDialog.show();

        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);


        // Validation lives in this listener. An empty entry, or one longer than 18 characters,
        // only changes the hint and leaves the dialog open. An entry of 1 to 18 characters is
        // accepted, and only then is the dialog dismissed.
        passwordDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String pw = edit.getText().toString();
            boolean ok = false;
            // Android shows a hint only while the field is empty. For an over-long entry, the new
            // hint therefore appears only after the text is cleared.
            if (pw == null || pw.isEmpty()) {
                edit.setHint(R.string.video_password_cant_empty);
            } else if (pw.length() > 18) {
                edit.setHint(R.string.Max_password_length_is_18);
            } else {
                ok = true;
            }

            if (ok) {
                if (null != loadingDialog && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // Stored before the request starts, so the timeout retry in setConnectChannel can
                // send the same password again.
                password = pw;
                // The connect request runs asynchronously. The loading dialog stays up until its
                // error or completion callback dismisses it.
                setConnectChannel(selectedGateway, password);

                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(edit.getWindowToken(), 0);

                passwordDialog.dismiss();
            }

        });

    }

        /**
         * Builds a gateway id from two typed parts as WGAG-part1-part2, then moves on to the
         * password prompt. For example, 123456 and ABCDE give WGAG-123456-ABCDE.
         */
        public final void showManualInputDialog() {

        View view = LayoutInflater.from(context).inflate(R.layout.add_abus_gw_manual_input_layout, null);

        EditText midEdit = view.findViewById(R.id.midEditText);
        EditText lastEdit = view.findViewById(R.id.lastEditText);
        EditText pwEdit = view.findViewById(R.id.pwEditText);
        TextWatcher mid6Watcher = new MaxLengthWatcher(context, 5, lastEdit);
        lastEdit.addTextChangedListener(mid6Watcher);
        midEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // As soon as the first part reaches 6 characters, focus jumps to the second field,
                // so typing flows across both fields.
                if (midEdit.getText().toString().length() >= 6) {
                    lastEdit.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        DialogBuilder manualDialog = new DialogBuilder(context);
        manualDialog.setTitleRes(R.string.manual_input);
        manualDialog.setMessageRes(R.string.abus_gateway_manual_input_msg);
        manualDialog.setView(view);
        manualDialog.setCancelable(false);
        manualDialog.setPositiveButton(R.string.ok, (dialog, which) -> {
            // handled by the click listener set on the button below
        });
        manualDialog.setNegativeButton(R.string.cancel, (dialog, which) -> {
            disposeRequests();
        });
        manualDialog.setOnCancelListener(dialog -> {
            dialog.dismiss();
            disposeRequests();
        });
        manualDialog.create();
        manualDialog.show();


        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        View okButton = manualDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setOnClickListener(v -> {
            String gatewayWrite1 = midEdit.getText().toString();
            String gatewayWrite2 = lastEdit.getText().toString();
            boolean ok = false;

            // Only minimum lengths are checked here. Fewer than 6 characters in the first part, or
            // fewer than 5 in the second, shows an error and keeps this dialog open. This check
            // sets no upper bound.
            if (gatewayWrite1 == null || gatewayWrite1.isEmpty() || gatewayWrite1.equals("") || gatewayWrite1.length() < 6) {

                // createErrorDialog returns a dialog that is created but not yet shown, so show is
                // called here.
                createErrorDialog(R.string.abus_numbers_loss).show();

            } else if (gatewayWrite2 == null || gatewayWrite2.isEmpty() || gatewayWrite2.equals("") || gatewayWrite2.length() < 5) {

                createErrorDialog(R.string.abus_letters_loss).show();

            } else {
                ok = true;
            }

            if (ok) {
                ViewHelper.newBuilderFrom("showManualInputDialog: WGAG-").append(midEdit.getText().toString())
                        .append("-").append(lastEdit.getText().toString()).toString();
                // The id is assembled from the field contents as they are at the time of the
                // click.
                selectedGateway = new Gateway("WGAG-" + midEdit.getText().toString()
                        + "-" + lastEdit.getText().toString());

                manualDialog.dismiss();

                // This dialog is dismissed first, so the password prompt replaces it rather than
                // stacking on top.
                showPasswordDialog();
            }
        });

    }

    /**
     * Also called by the retry buttons. Each call resets state to SEARCHING, shows the shared
     * searchDialog again and adds a new subscription.
     */
    public final void startSearchGateway() {
        state = ConnectState.SEARCHING;

        if (searchDialog == null) {
            DialogBuilder builder = new DialogBuilder(context);
            builder.setTitleRes(R.string.add_abus_gateway_title);
            builder.setMessageRes(R.string.searching_abus_gateway);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.cancel, (dialog, which) -> disposeRequests());
            builder.setOnCancelListener(di -> {
                di.dismiss();
                disposeRequests();
            });
            builder.create();
            searchDialog = builder;
        }
        searchDialog.show();

        // The camera credentials are read here on the main thread, and the worker lambda uses
        // these captured copies.
        final String camid = cameraInfo.getCamId();
        final String cameraName = cameraInfo.getSave_account();
        final String password = cameraInfo.getSave_password();
        // The source emits the reply buffer, or nothing when receive throws or times out, and
        // then always completes. An empty completion therefore shows the "not found" dialog, not
        // the timeout dialog.
        disposables.add(Observable.create((ObservableOnSubscribe<Object>) e -> {
            // The request packet is built from the camera id, account and password.
            byte[] data = TlvPacketBuilder3.buildBasicPacket(camid, cameraName, password);
            DatagramSocket clientSocket = new DatagramSocket();
            // The socket timeout and the Rx timeout below are both 15 s. Either one can end a
            // silent wait: the socket timeout gives an empty completion, while the Rx timeout
            // leads to the timeout dialog.
            clientSocket.setSoTimeout((int) TimeUnit.SECONDS.toMillis(15L));
            // Sent to the address returned by InetAddress.getLocalHost() on port 6037. An
            // exception thrown by this send or by socket creation is not caught here, so it
            // reaches the error callback.
            DatagramPacket sendPacket = new DatagramPacket(data, data.length, InetAddress.getLocalHost(), 6037);
            clientSocket.send(sendPacket);
            // The whole 2048-byte buffer is emitted, not trimmed to recvPacket.getLength(), so the
            // parser sees the reply followed by zero bytes.
            byte[] buf = new byte[2048];
            DatagramPacket recvPacket = new DatagramPacket(buf, buf.length);
            try {
                clientSocket.receive(recvPacket);
                e.onNext(buf);
            } catch (SocketException | SocketTimeoutException ex) {
                // no reply: complete without a value
            } finally {
                clientSocket.close();
            }
            e.onComplete();
        })
            .subscribeOn(Schedulers.io())
            .timeout(15L, TimeUnit.SECONDS)
            .map(d -> new ResponseParser((byte[]) d))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(r -> {
                // Starts as not found. Only a type-249 field that contains a type-0x0109 sub-field
                // with a count above zero raises state to SEARCHDONE, and the completion callback
                // reads that result.
                state = ConnectState.SEARCHNOTFOUND;
                for (ResponseField field : r.fields) {
                    if (field.type == 249) {
                        // The value of a type-249 field is itself a TLV list, which is read with
                        // FrameType.TWO framing.
                        TlvList tlvList = new TlvList(field.data, ResponseField.FrameType.TWO);
                        for (ResponseField field1 : tlvList) {
                            if (field1.type == 0x0109) {
                                searchResult = new GatewayList(field1.data);
                                if (searchResult.count > 0) {
                                    state = ConnectState.SEARCHDONE;
                                    for (Gateway gateway : searchResult.entries) {
                                        ViewHelper.newBuilderFrom("gatewayId:").append(gateway.id).append(",status:").append(gateway.status).toString();
                                    }
                                } else {
                                    state = ConnectState.SEARCHNOTFOUND;
                                }
                                // The break leaves only the inner loop at the first 0x0109 entry.
                                // The outer loop keeps going, so a later type-249 field can
                                // replace searchResult and state again.
                                break;
                            }
                        }
                    }
                }
            }, t -> {
                // Reached by the 15 s Rx timeout and by any exception thrown while building,
                // sending or parsing. Every one of these shows the same timeout dialog.
                state = ConnectState.SEARCHTIMEOUT;
                ViewHelper.newBuilderFrom("call showSearchTimeoutDialog:").append(state.toString()).toString();

                DialogBuilder timeoutDialog = new DialogBuilder(context);
                timeoutDialog.setTitleRes(R.string.error);
                timeoutDialog.setMessageRes(R.string.abus_search_timeout);
                timeoutDialog.setCancelable(false);
                timeoutDialog.setPositiveButton(R.string.cancel, (dialog, which) -> disposeRequests());
                // Retry calls startSearchGateway again, which reuses searchDialog and resets
                // state.
                timeoutDialog.setNegativeButton(R.string.download_retry, (dialog, which) -> startSearchGateway());
                timeoutDialog.setNeutralButton(R.string.abus_input, (dialog, which) -> showManualInputDialog());
                timeoutDialog.setOnCancelListener(dialog -> {
                    disposeRequests();
                    dialog.dismiss();
                });
                timeoutDialog.create();
                timeoutDialog.show();
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                searchDialog.dismiss();
                ViewHelper.appendThrowable(t, new StringBuilder().append("startSearchGateway error: "));
            }, () -> {
                // Completion runs after the value, so state already reflects the reply. If no
                // reply arrived, state is still SEARCHING and the fail dialog is shown.
                if (state != ConnectState.SEARCHDONE) {

                    DialogBuilder failDialog = new DialogBuilder(context);
                    failDialog.setTitleRes(R.string.error);
                    failDialog.setMessageRes(R.string.search_abus_gateway_fail);
                    failDialog.setCancelable(false);
                    failDialog.setPositiveButton(R.string.cancel, (dialog, which) -> disposeRequests());
                    failDialog.setNegativeButton(R.string.download_retry, (dialog, which) -> startSearchGateway());
                    failDialog.setNeutralButton(R.string.abus_input, (dialog, which) -> showManualInputDialog());
                    failDialog.setOnCancelListener(dialog -> {
                        dialog.dismiss();
                        disposeRequests();
                    });
                    failDialog.create();
                    failDialog.show();

                } else {
                    // Reached only when at least one gateway was listed, so searchResult is set.
                    showFoundGatewayList();
                }
                searchDialog.dismiss();
            }));
    }

    /**
     * Stops the search or connect request that is in flight; every cancel button and cancel
     * listener in this flow calls it. dispose() runs only when the composite holds something, and
     * clear() then empties it.
     */
    public final void disposeRequests() {
        if (disposables != null) {
            if (disposables.size() > 0) {
                disposables.dispose();
            }
            disposables.clear();
        }
    }

    /**
     * Sends the connect packet for the given gateway and password, then turns the reply into
     * ADDSUCCESS or ADDFAIL. The completion callback then shows either the success dialog or the
     * security-code error.
     */
    public void setConnectChannel(Gateway gateway, String password) {

        ViewHelper.newBuilderFrom("setConnectChannel ABUS SmartVest ID:").
            append(gateway.id).
            append(",pw:").
            append(password).
            toString();

        final String camid = cameraInfo.getCamId();
        final String cameraName = cameraInfo.getSave_account();
        final String cameraPassword = cameraInfo.getSave_password();
        disposables.add(Observable.create((ObservableOnSubscribe<Object>) e -> {
            byte[] data = TlvPacketBuilder.buildConnectPacket(camid, cameraName, cameraPassword,
                gateway.id, "", password);
            DatagramSocket clientSocket = new DatagramSocket();
            clientSocket.setSoTimeout((int) TimeUnit.SECONDS.toMillis(15L));
            DatagramPacket sendPacket = new DatagramPacket(data, data.length, InetAddress.getLocalHost(), 6037);
            clientSocket.send(sendPacket);

            // DatagramSocket drops any part of a reply beyond these 400 bytes. The full buffer is
            // emitted, including trailing zeros.
            byte[] buf = new byte[400];
            DatagramPacket recvPacket = new DatagramPacket(buf, buf.length);
            try {
                clientSocket.receive(recvPacket);
                e.onNext(buf);
            } catch (SocketException | SocketTimeoutException ex) {
                // no reply: complete without a value
            } finally {
                clientSocket.close();
            }
            e.onComplete();
        })
            .subscribeOn(Schedulers.io())
            .timeout(15L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(d -> {
                // Unlike the search request, this reply is parsed in the subscriber, on the main
                // thread.
                ResponseParser response = new ResponseParser((byte[]) d);
                String cameraId = "";
                // If no type-9 field arrives, responseCode stays 0 and the reply counts as
                // success. For example, a reply that holds only a type-2 field gives ADDSUCCESS.
                byte responseCode = 0;
                byte failReason = 0;
                boolean hasFailCode = false;
                for (ResponseField field : response.fields) {
                    ByteBuffer buffer = ByteBuffer.wrap(field.data);
                    switch (field.type) {
                        case 1:
                            if (buffer.hasRemaining()) {
                                buffer.get();
                            }
                            break;
                        case 2:
                            if (buffer.hasRemaining()) {
                                // Copies exactly 9 bytes. A shorter type-2 field makes get throw
                                // BufferUnderflowException, and RxJava passes that to the error
                                // callback below.
                                byte[] temp = new byte[9];
                                buffer.get(temp, 0, temp.length);
                                try {
                                    cameraId = (new String(temp, "UTF-8")).intern();
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case 9:
                            if (buffer.hasRemaining()) {
                                // The first byte of the type-9 field is the response code that
                                // decides the outcome below.
                                responseCode = buffer.get();
                            }
                            break;
                        case 10:
                            if (buffer.hasRemaining()) {
                                failReason = buffer.get();
                            }
                            break;
                        case 204:
                            if (buffer.hasRemaining()) {
                                ViewHelper.appendBufferByte(buffer, ViewHelper.newBuilderFrom("CameraFailReasonParseData: fail code = "));
                                hasFailCode = true;
                            }
                            break;
                        case 221:
                            // Only a type-221 value of at least 4 bytes is handed to the shared
                            // CameraInfoManager instance.
                            if (field.length >= 4) {
                                CameraInfoManager cm = CameraInfoManager.getInstance();
                                cm.handleData(field.data);
                            }
                            // also reported as an unknown type
                        default:
                            ViewHelper.newBuilderFrom("unknow type:").append(field.type).toString();
                    }
                }
                ViewHelper.appendByteAndFlag(ViewHelper.joinParts("cameraId:", cameraId, " ,responseCode:", responseCode, " ,failReason:"), failReason, " ,hasFailCode:", hasFailCode);
                // A responseCode of 0 gives ADDSUCCESS, and any other value, such as 3, gives
                // ADDFAIL. failReason and hasFailCode are only logged.
                state = responseCode == 0 ? ConnectState.ADDSUCCESS : ConnectState.ADDFAIL;
                ViewHelper.joinByteParts("setConnectChannel response:", responseCode, ",failReason:", failReason);
            }, t -> {
                // Reached by the 15 s Rx timeout or by an exception while sending or parsing. The
                // loading dialog is dismissed after the new dialog appears.
                state = ConnectState.ADDTIMEOUT;
                ViewHelper.newBuilderFrom("call showAddTimeoutDialog:").append(state.toString()).toString();
                DialogBuilder dialog = new DialogBuilder(context);
                dialog.setTitleRes(R.string.error);
                dialog.setMessageRes(R.string.abus_connect_timeout);
                dialog.setCancelable(false);
                dialog.setPositiveButton(R.string.cancel, (di, i) -> disposeRequests());
                dialog.setNegativeButton(R.string.download_retry, (di, i) -> {
                    // The retry reads the selectedGateway and password fields. When the first
                    // attempt came from showPasswordDialog, these are the same values it sent.
                    setConnectChannel(selectedGateway, this.password);
                });
                dialog.setOnCancelListener(di -> {
                    disposeRequests();
                    di.dismiss();
                });
                dialog.create();

                dialog.show();
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ViewHelper.appendThrowable(t, ViewHelper.newBuilderFrom("setConnectChannel error: "));
            }, () -> {
                // The loading dialog is dismissed first, whatever the outcome.
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // Every state other than ADDSUCCESS leads here. That includes an empty completion,
                // where state keeps its earlier value, such as SEARCHDONE. Retry reopens the
                // password prompt.
                if (state != ConnectState.ADDSUCCESS) {
                    String title = context.getResources().getString(R.string.error);
                    String message = context.getResources().getString(R.string.abus_security_code_error);
                    DialogBuilder errorDialog = new DialogBuilder(context);
                    errorDialog.setTitleText(title);
                    errorDialog.setMessageText(message);
                    errorDialog.setCancelable(false);
                    errorDialog.setPositiveButton(R.string.download_retry, (dialog, which) -> {
                        showPasswordDialog();
                    });
                    errorDialog.setNegativeButton(R.string.cancel, (dialog, which) -> disposeRequests());
                    errorDialog.setOnCancelListener(dialog -> {
                        dialog.dismiss();
                        disposeRequests();
                    });
                    errorDialog.create();
                    errorDialog.show();
                } else {
                    String tilte = context.getResources().getString(R.string.success);
                    StringBuilder contentBuilder = new StringBuilder();
                    ViewHelper.appendResourceAndString(context, R.string.abus_gateway_connect_success, contentBuilder, " ");
                    // The message is the success text with the gateway id appended.
                    String content = contentBuilder.append(selectedGateway.id).toString();


                    AlertDialogBuilder b = new AlertDialogBuilder(context, tilte, content);
                    // On confirmation, and only when a callback was supplied, the activity
                    // receives result 37 and finishes.
                    b.listener = which -> {
                        if (resultCallback != null) {
                            ((ActivityHolder) AbusGatewayAddController.this.resultCallback).activity.setResult(37);
                            ((ActivityHolder) AbusGatewayAddController.this.resultCallback).activity.finish();
                        }
                    };
                    b.show();
                }
            }));
    }

    /**
     * Returns the dialog already created but not shown, so the caller chooses when to show it. OK
     * has no listener, so pressing it only closes the dialog.
     */
    public final DialogBuilder createErrorDialog(int message) {

        DialogBuilder err = new DialogBuilder(context);
        err.setTitleRes(R.string.error);
        err.setMessageRes(message);
        err.setPositiveButton(R.string.ok, null);
        err.create();
        return err;
    }

    /**
     * Builds one row for each entry in searchResult. A row with a nonzero status shows the status
     * marker. Tapping it explains that the gateway is already connected, and OK rebuilds this
     * list. Tapping a status-0 row selects that gateway and opens the password prompt.
     */
    public final void showFoundGatewayList() {

        LayoutInflater inflater = LayoutInflater.from(context);

        String reference;

        View view = inflater.inflate(R.layout.add_abus_search_layout, null);
        LinearLayout container = view.findViewById(R.id.linelayout);
        for (Gateway gateway : searchResult.entries) {
            View itemView = inflater.inflate(R.layout.select_abus_gateway_item_layout, null);

            TextView gwId = itemView.findViewById(R.id.gatewayId);
            reference = "DID:";
            // The row label is "DID:" combined with the gateway id.
            ViewHelper.setTextFromBuilder(ViewHelper.newBuilderFrom(reference), gateway.id, gwId);

            if (gateway.status == 0) {
                itemView.findViewById(R.id.gatewayStatus).setVisibility(View.GONE);
            } else {
                itemView.findViewById(R.id.gatewayStatus).setVisibility(View.VISIBLE);
            }

            itemView.setOnClickListener(v -> {
                if (gateway.status != 0) {
                    String gatewayId = gateway.id;

                    String stringReference = context.getResources().getString(R.string.abus_gateway_already_connected);

                    StringBuilder contentBuilder = new StringBuilder().append(context.getResources().getString(R.string.abus_gateway_has_be_connected1));

                    String reference1 = " ";
                    contentBuilder.append(reference1).append(gatewayId).append("\n");

                    String content = ViewHelper.appendResourceString(context, R.string.abus_gateway_has_be_connected2, contentBuilder);

                    DialogBuilder connectedDialog = new DialogBuilder(context);
                    connectedDialog.setTitleText(stringReference);
                    connectedDialog.setMessageText(content);
                    connectedDialog.setCancelable(false);
                    connectedDialog.setPositiveButton(R.string.ok, (dialog, which) -> {
                        showFoundGatewayList();
                    });
                    connectedDialog.setNegativeButton(R.string.cancel, (dialog, which) -> disposeRequests());
                    connectedDialog.setOnCancelListener(dialog -> {
                        disposeRequests();
                        dialog.dismiss();
                    });
                    connectedDialog.create();
                    connectedDialog.show();
                } else {
                    selectedGateway = gateway;

                    showPasswordDialog();
                }
                // The list dialog is dismissed in both branches. The already-connected OK builds a
                // new list dialog rather than reusing this one.
                foundDialog.dismiss();
            });

            container.addView(itemView);
        }

        StringBuilder builder = new StringBuilder();
        ViewHelper.appendResourceAndString(context, R.string.abus_found1, builder, " ");
        reference = builder.append(searchResult.entries.size()).toString();

        StringBuilder contentBuilder;
        int i = searchResult.entries.size();
        contentBuilder = ViewHelper.newBuilderJoined(reference, " ");

        // A count above 1 picks abus_found3; a count of 1 or 0 picks abus_found2.
        reference = contentBuilder.append((i > 1) ?
            context.getResources().getString(R.string.abus_found3)
            : context.getResources().getString(R.string.abus_found2)).toString();
        reference = ViewHelper.appendResourceString(context, R.string.abus_found4, ViewHelper.newBuilderFrom(reference));


        // getDisplayLanguage() names the language in the default locale, so "Deutsch" matches only
        // when the device language is German. In that case the message is rebuilt with the count
        // first and abus_found1 after the noun.
        String reference2 = Locale.getDefault().getDisplayLanguage();
        if (reference2.equals("Deutsch")) {
            reference = ViewHelper.newBuilderFrom("").append(String.valueOf(searchResult.entries.size())).append(" ").toString();
            int j = searchResult.entries.size();

            StringBuilder contentBuilder1;
            contentBuilder1 = ViewHelper.newBuilderJoined(reference, " ");

            reference = contentBuilder1.append((j > 1) ? context.getResources().getString(R.string.abus_found3) : context.getResources().getString(R.string.abus_found2)).toString();
            reference = ViewHelper.appendResourceString(context, R.string.abus_found1, ViewHelper.newBuilderFrom(reference));

            String content2 = ViewHelper.appendResourceString(context, R.string.abus_found4, ViewHelper.newBuilderFrom(reference));
            reference = content2;
        }

        DialogBuilder listDialog = new DialogBuilder(context);
        listDialog.setTitleRes(R.string.select_abus_gateway_title);
        listDialog.setMessageText(reference);
        listDialog.setView(view);
        listDialog.setCancelable(false);
        listDialog.setPositiveButton(R.string.cancel, (di, i1) -> disposeRequests());
        listDialog.setOnCancelListener(di -> {
            di.dismiss();
            disposeRequests();
        });
        listDialog.create();
        // Assigned before show, so the row click handlers created above can dismiss this dialog.
        foundDialog = listDialog;
        foundDialog.show();
    }

    /**
     * Has no methods. The connect-success path casts it to ActivityHolder.
     */
    public static interface ResultCallback {
    }

    /**
     * Search states and add states share this enum and the single state field.
     */
    public enum ConnectState {
        NORMAL, SEARCHING, SEARCHDONE, SEARCHNOTFOUND, ADDING, ADDSUCCESS, ADDFAIL, ADDTIMEOUT, SEARCHTIMEOUT
    }
}
