/*
 * Runs a chain of dialogs that find, connect or remove gateways through a UDP service on the local
 * host. Each request (search, connect, disconnect) builds a TLV packet from the camera's id, saved
 * account and password. It sends the packet to port 6037, waits on an io thread for one reply
 * within 15 seconds, and parses the reply on the main thread. A search that returns entries leads
 * to showGatewayList. Clicking an entry sets selectedGateway, then goes either to
 * showManualInputDialog and connectGateway, or to showRemoveConfirm and disconnectGateway, as the
 * connected flag chooses. Every request subscription is held in the shared disposables, which
 * dismissAndDispose cancels along with the progress dialog from most cancel paths.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.BrandAndModel.BrandAndModelActivity;
import com.cydenex.viewmodel.models.CameraInfo;

import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;

public class GatewayDialogController {
    /**
     * Used for every dialog, layout inflation, string resource and system service lookup, so it
     * must be able to host dialogs.
     */
    public Context context;
    /**
     * Created once in the constructor and shown while a request runs; result, error and cancel
     * paths hide it again.
     */
    public LoadingDialog progressDialog;
    /**
     * The "searching" dialog, built once by showSearchDialog and reused on retries; search
     * completion and search errors close it.
     */
    public DialogBuilder loadingDialog;
    /**
     * Replaced on every showGatewayList call; an item click dismisses it, so it is always set
     * before any item can be clicked.
     */
    public DialogBuilder searchDialog; // 上一次搜索結果列表
    /**
     * Fixed at construction: true selects the connect flow (pick a gateway, enter admin
     * credentials); false selects the remove flow.
     */
    public boolean connected;
    /**
     * Holds the search, connect and disconnect subscriptions, so that dismissAndDispose can cancel
     * a pending request and close its socket.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set from the parsed search reply before showGatewayList runs, because that method reads its
     * entries.
     */
    public GatewayList gatewayList;

    /**
     * Read by showManualInputDialog, the connect and disconnect success messages and
     * showDisconnectError, so each of them needs it set first.
     */
    public Gateway selectedGateway; // 搜索或手動輸入時，所選 Gateway

    /**
     * Carries no methods; the success handlers cast the listener to BrandAndModelAdapter to reach
     * its activity.
     */
    public interface ConnectListener {

    }
    /**
     * May be null, in which case the success dialogs just close; when it is non-null it must be a
     * BrandAndModelAdapter, or the cast fails.
     */
    public ConnectListener listener;

    /**
     * Source of the id, saved account and saved password put into every packet.
     */
    public CameraInfo camera;

    /**
     * Constructing the controller starts the flow at once and shows UI, so it must be created on
     * the main thread with a context that can show dialogs.
     */
    public GatewayDialogController(Context context, CameraInfo camera, boolean connected, ConnectListener listener) {
        this.context = context;
        this.connected = connected;
        this.listener = listener;
        this.camera = camera;
        progressDialog = LoadingDialog.create(context);
        // In connected mode the cancellable "searching" dialog is shown; otherwise the plain
        // progress dialog covers the search.
        if (connected)
            showSearchDialog();
        else {
            if (progressDialog != null && !progressDialog.isShowing())
                progressDialog.show();
            startSearchGateway();
        }
    }

    /**
     * Closes only the progress dialog and pending requests; any other dialog must be dismissed by
     * its own handler.
     */
    public final void dismissAndDispose() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (disposables != null) {
            // Disposing only when something is held leaves an empty composite undisposed, so it
            // can still accept later requests; clear then empties it in either case.
            if (disposables.size() > 0)
                disposables.dispose();
            disposables.clear();
        }
    }

    /**
     * 搜尋 Gateway，結果由本機 UDP 服務回傳
     */
    public final void startSearchGateway() {
        // The camera values are read on the calling thread and captured by the io-thread lambda.
        String cmd_id = camera.getCamId();
        String cam_account = camera.getSave_account();
        String cam_pw = camera.getSave_password();
        // The source emits at most one raw reply buffer, then completes.
        disposables.add(Observable.create(emitter -> {
                    // The connected flag is part of the search packet, so the service can answer
                    // differently for the connect and remove flows.
                    byte[] mCmdBuffer = TlvPacketBuilder.buildSearchPacket(cmd_id, cam_account, cam_pw, connected);
                    DatagramSocket s = new DatagramSocket();
                    // Closing the socket on dispose, for example when the timeout fires, unblocks
                    // the blocking receive.
                    emitter.setCancellable(s::close);
                    DatagramPacket out = new DatagramPacket(mCmdBuffer, mCmdBuffer.length, InetAddress.getLocalHost(), 6037);
                    s.send(out);
                    // The whole 4096-byte array is emitted, not just the received length, so the
                    // parser sees the reply followed by unused bytes.
                    byte[] buf = new byte[4096];
                    DatagramPacket in = new DatagramPacket(buf, buf.length);
                    try {
                        // A SocketException here, usually from the socket being closed by
                        // cancellation, is swallowed, so no buffer is emitted. Other I/O failures
                        // propagate to the error handler.
                        s.receive(in);
                        emitter.onNext(buf);
                    } catch (SocketException e) {
                    } finally {
                        s.close();
                    }
                    // If nothing was emitted, the stream ends through the completion handler
                    // without parsing. If no reply comes within 15 seconds, the timeout errors
                    // instead, which cancels the socket.
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                .timeout(15, TimeUnit.SECONDS)
                .map(bytes -> {
                    // Parsing runs before observeOn, so it happens off the main thread; only the
                    // dialog work below runs on the main thread.
                    ResponseParser responseParser = new ResponseParser((byte[]) bytes);
                    return responseParser;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseParser -> {
                    // Only fields of type 249 are examined. Their data is re-read as a TlvList
                    // with FrameType.TWO, and inside it the first field of type 265 holds the
                    // gateway list.
                    for (ResponseField responseField : responseParser.fields) {
                        switch (responseField.type) {
                            case 249:
                                TlvList tlvList = new TlvList(responseField.data, ResponseField.FrameType.TWO);
                                for (ResponseField responseField1 : tlvList
                                ) {
                                    if (responseField1.type == 265) {
                                        gatewayList = new GatewayList(responseField1.data);
                                        // Only a non-empty list opens showGatewayList, which also
                                        // closes the progress dialog.
                                        if (gatewayList.count > 0) {
                                            for(Gateway gateway : gatewayList.entries)
                                                LogUtils.newBuilderFrom("gatewayId:").append(gateway.id).append(",status:").append(gateway.status).toString();

                                            showGatewayList(); // 顯示搜尋結果
                                        }
                                        else {
                                            // An empty list ends the flow. Connected mode shows
                                            // search_sv_gateway_fail, remove mode shows
                                            // search_connected_sv_gateway_fail, and both dialogs
                                            // call dismissAndDispose.
                                            if (connected) {
                                                DialogBuilder searchFailDialog = new DialogBuilder(context);
                                                searchFailDialog.setTitle(R.string.error);
                                                searchFailDialog.setMessage(R.string.search_sv_gateway_fail);
                                                searchFailDialog.setCancelable(false);
                                                searchFailDialog.setButton(R.string.ok, (dialog, which) -> {
                                                    dismissAndDispose();
                                                });
                                                searchFailDialog.setOnCancelListener(dialog -> {
                                                    dialog.dismiss();
                                                    dismissAndDispose();
                                                });
                                                searchFailDialog.build();
                                                searchFailDialog.show();
                                            }
                                            else {
                                                DialogBuilder searchFailDialog = new DialogBuilder(context);
                                                searchFailDialog.setTitle(R.string.error);
                                                searchFailDialog.setMessage(R.string.search_connected_sv_gateway_fail);
                                                searchFailDialog.setCancelable(false);
                                                searchFailDialog.setButton(R.string.ok, (dialog, which) -> {
                                                    dismissAndDispose();
                                                });
                                                searchFailDialog.setOnCancelListener(dialog -> {
                                                    dialog.dismiss();
                                                    dismissAndDispose();
                                                });
                                                searchFailDialog.build();
                                                searchFailDialog.show();
                                            }
                                        }
                                        // Stops at the first type-265 field, so any later ones in
                                        // the same frame are ignored.
                                        break;
                                    }
                                }
                                break;
                        }
                    }
                }, error -> {
                    // Reached on timeout or any I/O error. The user can cancel, retry
                    // (showSearchDialog reuses the searching dialog and searches again) or type a
                    // gateway ID by hand.
                    DialogBuilder buildConfirmDialog = new DialogBuilder(context);
                    buildConfirmDialog.setTitle(R.string.error);
                    buildConfirmDialog.setMessage(R.string.sv_connect_timeout);
                    buildConfirmDialog.setCancelable(false);
                    buildConfirmDialog.setButton(R.string.cancel, (dialog, which) -> dismissAndDispose());
                    buildConfirmDialog.setNegativeButton(R.string.download_retry, (dialog, which) -> showSearchDialog());
                    buildConfirmDialog.setNeutralButton(R.string.abus_input, (dialog, which) -> {
                        View dialogView = LayoutInflater.from(context).inflate(R.layout.add_sv_gw_manual_input_layout, null);
                        EditText inputIdEditText = (EditText) dialogView.findViewById(R.id.gatewayIdEditText);
                        // The watcher caps input at 9 characters, the length the OK handler
                        // below requires.
                        MaxLengthWatcher mLengthWatcher = new MaxLengthWatcher(context, 9, inputIdEditText);
                        // The watcher is attached before the dialog is shown, so the limit applies
                        // from the first keystroke.
                        inputIdEditText.addTextChangedListener(mLengthWatcher);

                        // The manual-ID dialog is offered in both modes, and it always continues
                        // into the credential dialog and connectGateway.
                        DialogBuilder inputIdDialog = new DialogBuilder(context);
                        inputIdDialog.setTitle(R.string.manual_input);

                        inputIdDialog.setView(dialogView);
                        inputIdDialog.setCancelable(false);
                        // 確定按鈕的處理於下方 getButton 另行設定
                        inputIdDialog.setButton(R.string.ok, (inputDialog, inputWhich) -> { });
                        inputIdDialog.setNegativeButton(R.string.cancel, (inputDialog, inputWhich) -> {
                            dismissAndDispose();
                        });
                        inputIdDialog.setOnCancelListener(inputDialog -> {
                            inputDialog.dismiss();
                            dismissAndDispose();
                        });
                        inputIdDialog.build();
                        inputIdDialog.show();
                        showSoftKeyboard();
                        // The positive button's listener is replaced after show, so clicking no
                        // longer closes the dialog by itself. An ID that is too short leaves it
                        // open under an error dialog; it closes only through
                        // inputIdDialog.dismiss.
                        inputIdDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                            String gwIdStr = inputIdEditText.getText().toString();
                            boolean isLengthOk = true;
                            // For example, "12345678" (8 characters) shows sv_numbers_loss and
                            // keeps the dialog, while "123456789" passes.
                            if (gwIdStr == null || gwIdStr.isEmpty() || gwIdStr.equals("") || gwIdStr.length() < 9) {
                                isLengthOk = false;
                                buildErrorDialog(R.string.sv_numbers_loss).show();
                            }
                            if (isLengthOk) {
                                String logMessage = "showManualInputDialog: " + gwIdStr;
                                // A manual entry creates a Gateway from the ID alone; the next
                                // dialog reads its id for the label and the connect packet.
                                selectedGateway = new Gateway(gwIdStr);
                                inputIdDialog.dismiss();
                                showManualInputDialog();
                            }
                        });
                    });
                    // The back key here ends the whole flow, like Cancel.
                    buildConfirmDialog.setOnCancelListener(dialog -> {
                        dismissAndDispose();
                        dialog.dismiss();
                    });
                    buildConfirmDialog.build();
                    buildConfirmDialog.show();
                    // Both the progress and the searching dialogs are closed, so the error dialog
                    // is the only one left on screen.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    LogUtils.appendThrowableMessage(error, LogUtils.newBuilderFrom("startSearchGateway error: "));
                }, () -> {
                    // The progress dialog is not touched here; when results arrive,
                    // showGatewayList has already closed it.
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                })
        );
    }

    /**
     * 以管理者帳號與密碼連線 Gateway
     */
    public void connectGateway(Gateway gateway, String admin, String password) {
        // The log text is built from the gateway id, the admin name and the password.
        StringBuilder logBuilder = LogUtils.newBuilderFrom("setConnectChannel GatewayInfo SV ID:");
        LogUtils.appendFourStrings(logBuilder, gateway.id, ",admin:", admin, ",pw:");
        logBuilder.append(password).toString();
        // The camera values are captured before the lambda, as in the search.
        String cmd_id = camera.getCamId();
        String cam_account = camera.getSave_account();
        String cam_pw = camera.getSave_password();
        // Same single-reply UDP exchange as the search, but with a connect packet that adds the
        // gateway id and credentials, and a 400-byte reply buffer.
        disposables.add(Observable.create(emitter -> {
                    byte[] mCmdBuffer = TlvPacketBuilder.buildConnectPacket(cmd_id, cam_account, cam_pw, gateway.id, admin, password);
                    DatagramSocket s = new DatagramSocket();
                    emitter.setCancellable(s::close);
                    DatagramPacket out = new DatagramPacket(mCmdBuffer, mCmdBuffer.length, InetAddress.getLocalHost(), 6037);
                    s.send(out);
                    byte[] buf = new byte[400];
                    DatagramPacket in = new DatagramPacket(buf, buf.length);
                    try {
                        s.receive(in);
                        emitter.onNext(buf);
                    } catch (SocketException e) {
                    } finally {
                        s.close();
                    }
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                .timeout(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    String cameraId = "";
                    // Defaults matter: if the reply has no 0x0009 field, responseCode stays 0 and
                    // the result is treated as success.
                    byte responseCode = 0, failReason = 0;
                    boolean isHasFailCode = false;
                    byte[] buffer = (byte[]) o;
                    ResponseParser responseParser = new ResponseParser(buffer);
                    for (ResponseField responseField : responseParser.fields) {
                        ByteBuffer byteBuffer = ByteBuffer.wrap(responseField.data);
                        switch (responseField.type) {
                            // Type 0x0001: the first byte is read and dropped; it has no effect on
                            // the result.
                            case 0x0001:
                                if (byteBuffer.hasRemaining()) {
                                    byteBuffer.get();
                                }
                                break;
                            case 0x0002:
                                if (byteBuffer.hasRemaining()) {
                                    // Exactly 9 bytes are read as UTF-8. A shorter field throws
                                    // BufferUnderflowException, which RxJava routes to the error
                                    // handler below, so the timeout dialog is shown.
                                    byte[] cameraIdBuffer = new byte[9];
                                    byteBuffer.get(cameraIdBuffer, 0, cameraIdBuffer.length);
                                    try {
                                        cameraId = new String(cameraIdBuffer, "UTF-8").intern();
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                            case 0x0009:
                                if (byteBuffer.hasRemaining()) {
                                    // The code is a signed byte; any non-zero value, negative ones
                                    // included, takes the failure branch.
                                    responseCode = byteBuffer.get();
                                }
                                break;
                            case 0x000a:
                                if (byteBuffer.hasRemaining()) {
                                    failReason = byteBuffer.get();
                                }
                                break;
                            // A 0x00cc field is only logged and flagged; it does not change which
                            // dialog appears.
                            case 0x00cc:
                                if (byteBuffer.hasRemaining()) {
                                    LogUtils.appendBufferByte(byteBuffer, LogUtils.newBuilderFrom("CameraFailReasonParseData: fail code = "));
                                    isHasFailCode = true;
                                }
                                break;
                            default:
                                // A 0x00dd field of at least 4 bytes is passed to the
                                // CameraInfoManager singleton. Every unlisted type, 0x00dd
                                // included, is also logged; continue here works like break because
                                // nothing follows the switch in the loop.
                                if(responseField.type == 0x00dd) {
                                    if (responseField.length >= 4) {
                                        CameraInfoManager.getInstance().handleData(responseField.data);
                                    }
                                }
                                LogUtils.newBuilderFrom("unknow type:").append(responseField.type).toString();
                                continue;
                        }
                    }
                    LogUtils.appendIntStringBool(LogUtils.newBuilderMixedParts("cameraId:", cameraId, " ,responseCode:", responseCode, " ,failReason:"), failReason, " ,hasFailCode:", isHasFailCode);
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    // The success text names selectedGateway rather than the gateway argument;
                    // both are the same object on the dialog paths shown here.
                    if (responseCode == 0) {
                        String title = context.getResources().getString(R.string.success);
                        StringBuilder doneText = new StringBuilder();
                        LogUtils.appendResourceAndString(context, R.string.sv_gateway_connect_success, doneText, " ");
                        String message = doneText.append(selectedGateway.id).toString();
                        AlertDialogBuilder builder = new AlertDialogBuilder(context, title, message);
                        builder.listener = which -> {
                            if (listener != null) {
                                final BrandAndModelActivity activity = ((BrandAndModelAdapter) listener).activity;
                                // The activity result is 36 when removeDeviceFlag is 0 or less,
                                // otherwise 37; finishing the activity then ends the flow.
                                activity.setResult(activity.removeDeviceFlag <= 0 ? 36 : 37);
                                ((BrandAndModelAdapter) listener).activity.finish();
                            }
                        };
                        builder.show();
                    }
                    else {
                        // Any non-zero code shows usernameerror; retry reopens the credential
                        // dialog for the same selectedGateway.
                        String title = context.getResources().getString(R.string.error);
                        String message = context.getResources().getString(R.string.usernameerror);
                        DialogBuilder buildConfirmDialog = new DialogBuilder(context);
                        buildConfirmDialog.setTitle(title);
                        buildConfirmDialog.setMessage(message);
                        buildConfirmDialog.setCancelable(false);
                        buildConfirmDialog.setButton(R.string.download_retry, (dialog, which) -> showManualInputDialog());
                        buildConfirmDialog.setNegativeButton(R.string.cancel, (dialog, which) -> dismissAndDispose());
                        buildConfirmDialog.setOnCancelListener(dialog -> {
                            dialog.dismiss();
                            dismissAndDispose();
                        });
                        buildConfirmDialog.build();
                        buildConfirmDialog.show();
                    }
                    LogUtils.concatMixedFour("setConnectChannel response:", responseCode, ",failReason:", failReason);
                }, error -> {
                    // On timeout or I/O error, retry repeats the call with the same gateway and
                    // credentials, and the progress dialog stays hidden.
                    DialogBuilder buildConfirmDialog = new DialogBuilder(context);
                    buildConfirmDialog.setTitle(R.string.error);
                    buildConfirmDialog.setMessage(R.string.sv_connect_timeout);
                    buildConfirmDialog.setCancelable(false);
                    buildConfirmDialog.setButton(R.string.cancel, (dialog, which) -> dismissAndDispose());
                    buildConfirmDialog.setNegativeButton(R.string.download_retry, (dialog, which) -> connectGateway(gateway, admin, password));
                    buildConfirmDialog.setOnCancelListener(dialog -> {
                        dismissAndDispose();
                        dialog.dismiss();
                    });
                    buildConfirmDialog.build();
                    buildConfirmDialog.show();
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    LogUtils.appendThrowableMessage(error, LogUtils.newBuilderFrom("setConnectChannel error: "));
                }, () -> {

                })
        );
    }

    /**
     * Called from the constructor in connected mode and from the search-error retry. The dialog is
     * built only once, and every call starts a new search.
     */
    public final void showSearchDialog() {
        if (loadingDialog == null) {
            DialogBuilder buildConfirmDialog = new DialogBuilder(context);
            buildConfirmDialog.setTitle(R.string.extension_gateway);
            buildConfirmDialog.setMessage(R.string.searching_sv_gateway);
            buildConfirmDialog.setCancelable(false);
            buildConfirmDialog.setButton(R.string.cancel, (dialog, which) -> {
                dismissAndDispose();
            });
            buildConfirmDialog.setOnCancelListener(dialog -> {
                dialog.dismiss();
                dismissAndDispose();
            });
            buildConfirmDialog.build();
            loadingDialog = buildConfirmDialog;
        }
        loadingDialog.show();
        startSearchGateway();
    }

    /**
     * Forces the soft keyboard up right after an input dialog is shown; callers hide it again
     * through hideSoftInputFromWindow.
     */
    public final void showSoftKeyboard() {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }



    /**
     * 顯示搜尋到的 Gateway 列表
     */
    public final void showGatewayList() {
        // Needs gatewayList set. It adds one inflated row per entry to the linelayout container,
        // then shows the list dialog.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        LayoutInflater inflater = LayoutInflater.from(context);
        View cameraListView = inflater.inflate(R.layout.add_abus_search_layout, null);
        LinearLayout lineLayout = (LinearLayout) cameraListView.findViewById(R.id.linelayout);

        for (Gateway gateway : gatewayList.entries) {
            View gatewayListItem = inflater.inflate(R.layout.select_sv_gateway_item_layout, null);
            TextView gatewayId = (TextView) gatewayListItem.findViewById(R.id.gatewayId);
            LogUtils.setTextFromBuilder(LogUtils.newBuilderFrom("ID:"), gateway.id, gatewayId);

            // Status 1 reads connected or online depending on the mode. Status 0 is hidden in
            // connected mode and reads offline otherwise. Status 2 reads login failed, status 3
            // reads rejected, and any other value keeps the layout's default text.
            switch (gateway.status) {
                case 1:
                    if (connected)
                        ((TextView) gatewayListItem.findViewById(R.id.gatewayStatus)).setText(R.string.abus_gateway_connected);
                    else
                        ((TextView) gatewayListItem.findViewById(R.id.gatewayStatus)).setText(R.string.sv_gateway_online);
                    break;
                case 0:
                    if (connected) // 已連線，則已連線狀態旁不需再顯示任何字串作警示訊號
                        gatewayListItem.findViewById(R.id.gatewayStatus).setVisibility(View.GONE);
                    else
                        ((TextView) gatewayListItem.findViewById(R.id.gatewayStatus)).setText(R.string.sv_gateway_offline);
                    break;
                case 2:
                    ((TextView) gatewayListItem.findViewById(R.id.gatewayStatus)).setText(R.string.sv_gateway_login_failed);
                    break;
                case 3:
                    ((TextView) gatewayListItem.findViewById(R.id.gatewayStatus)).setText(R.string.sv_gateway_rejected);
                    break;
                default:
                    break;
            }
            gatewayListItem.setOnClickListener(v -> {
                    // Set first, because the credential, remove and error dialogs that follow all
                    // read selectedGateway.
                    selectedGateway = gateway;
                    if (gateway.status == 1 ||
                            gateway.status == 3) { // 改顯示提示訊息不做動作為主
                        // In connected mode, status 1 and status 3 only show an information dialog
                        // whose OK rebuilds the list. Any other status opens the credential
                        // dialog. In remove mode every status goes to the remove confirmation.
                        if (connected) {
                            if (gateway.status == 1) {
                                String clickedId = gateway.id;
                                String title = context.getResources().getString(R.string.abus_gateway_already_connected);
                                StringBuilder text = new StringBuilder()
                                        .append(context.getResources().getString(R.string.sv_gateway_has_be_connected1)).append(" ")
                                        .append(clickedId).append("\n");
                                String message = LogUtils.appendResourceString(context, R.string.sv_gateway_has_be_connected2, text);
                                DialogBuilder buildConfirmDialog = new DialogBuilder(context);
                                buildConfirmDialog.setTitle(title);
                                buildConfirmDialog.setMessage(message);
                                buildConfirmDialog.setCancelable(false);
                                buildConfirmDialog.setButton(R.string.ok, (dialog, which) -> {
                                    showGatewayList();
                                });
                                buildConfirmDialog.setNegativeButton(R.string.cancel, (dialog, which) -> {
                                    dismissAndDispose();
                                });
                                buildConfirmDialog.setOnCancelListener(dialog -> {
                                    dismissAndDispose();
                                    dialog.dismiss();
                                });
                                buildConfirmDialog.build();
                                buildConfirmDialog.show();
                            } else {
                                String clickedId = gateway.id;
                                String title = context.getResources().getString(R.string.abus_gateway_already_connected);
                                DialogBuilder buildConfirmDialog = new DialogBuilder(context);
                                buildConfirmDialog.setTitle(title);
                                buildConfirmDialog.setMessage(R.string.sv_gateway_rejected_message);
                                buildConfirmDialog.setCancelable(false);
                                buildConfirmDialog.setButton(R.string.ok, (dialog, which) -> showGatewayList());
                                buildConfirmDialog.setNegativeButton(R.string.cancel, (dialog, which) -> dismissAndDispose());
                                buildConfirmDialog.setOnCancelListener(dialog -> {
                                    dismissAndDispose();
                                    dialog.dismiss();
                                });
                                buildConfirmDialog.build();
                                buildConfirmDialog.show();
                            }
                        } else
                            showRemoveConfirm(gateway);
                    } else
                        if (connected)
                            showManualInputDialog(); // 輸入使用者名稱與密碼dialog
                        else
                            showRemoveConfirm(gateway);

                    // The list dialog is closed after any click; dialogs that return to it call
                    // showGatewayList, which builds a new one.
                    searchDialog.dismiss();
            });
            lineLayout.addView(gatewayListItem);
        }

        // The header counts the entries. In connected mode it starts with the abus_found1 text and
        // the count; in remove mode the count alone starts it.
        StringBuilder builder = new StringBuilder();
        LogUtils.appendResourceAndString(context, R.string.abus_found1, builder, " ");
        String abus_found5 = builder.append(gatewayList.entries.size()).toString();
        if (!connected)
            abus_found5 = String.valueOf(gatewayList.entries.size());
        // Singular or plural wording depends on the count: 1 entry picks sv_found2, 2 or more pick
        // sv_found3.
        abus_found5 = LogUtils.newBuilderAppendPair(abus_found5, " ").append(gatewayList.entries.size() > 1 ? context.getResources().getString(R.string.sv_found3) : context.getResources().getString(R.string.sv_found2)).toString();
        if (!connected)
            abus_found5 = LogUtils.newBuilderAppendPair(abus_found5, " ").append(context.getResources().getString(R.string.abus_gateway_connected).toLowerCase()).append(".").toString();
        abus_found5 = LogUtils.newBuilderAppendPair(abus_found5, "\n").append(connected ? context.getResources().getString(R.string.abus_found4) : context.getResources().getString(R.string.sv_found4)).toString();
        // When the display language name is "Deutsch", the header is rebuilt with the count first
        // and the abus_found1 text after the noun.
        if (Locale.getDefault().getDisplayLanguage().equals("Deutsch")) {
            abus_found5 = LogUtils.newBuilderFrom("").append(String.valueOf(gatewayList.entries.size())).append(" ").toString();
            abus_found5 = LogUtils.newBuilderAppendPair(abus_found5, " ").append(gatewayList.entries.size() > 1 ? context.getResources().getString(R.string.sv_found3) : context.getResources().getString(R.string.sv_found2)).toString();
            StringBuilder builderFrom = LogUtils.newBuilderFrom(abus_found5);
            abus_found5 = LogUtils.appendResourceString(context, R.string.abus_found1, builderFrom);
            abus_found5 = LogUtils.newBuilderFrom(abus_found5).append(connected ? context.getResources().getString(R.string.abus_found4) : context.getResources().getString(R.string.sv_found4)).toString();
        }

        // 沒任何已連線Gateway
        if (!connected && lineLayout.getChildCount() == 0)
            abus_found5 = context.getResources().getString(R.string.cannot_found_connected_gateway);

        DialogBuilder buildConfirmDialog = new DialogBuilder(context);
        // The title follows the mode; the dialog is kept in searchDialog so that item clicks can
        // close it.
        buildConfirmDialog.setTitle(connected ? R.string.select_sv_gateway_title : R.string.select_sv_gateway_remove_title);
        buildConfirmDialog.setMessage(abus_found5);
        buildConfirmDialog.setView(cameraListView);
        buildConfirmDialog.setCancelable(false);
        buildConfirmDialog.setButton(R.string.cancel, (dialog, which) -> dismissAndDispose());
        buildConfirmDialog.setOnCancelListener(dialog -> {
            dialog.dismiss();
            dismissAndDispose();
        });
        buildConfirmDialog.build();
        searchDialog = buildConfirmDialog;
        searchDialog.show();
    }

    /**
     * 輸入所選 Gateway 的管理者帳號與密碼
     */
    public final void showManualInputDialog() {
        // The same layout as the manual-ID dialog, with the ID input hidden and the admin fields
        // shown.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.add_sv_gw_manual_input_layout, null);
        dialogView.findViewById(R.id.inputIdLayout).setVisibility(View.GONE);
        dialogView.findViewById(R.id.inputAdminLayout).setVisibility(View.VISIBLE);
        EditText adminEditText = (EditText) dialogView.findViewById(R.id.adminEditText);
        EditText adminPWEditText = (EditText) dialogView.findViewById(R.id.adminPWEditText);
        TextView gatewayId = (TextView) dialogView.findViewById(R.id.gatewayIdText);
        // Needs selectedGateway set, since its id fills the label.
        gatewayId.setText(LogUtils.newBuilderFrom("ID: ").append(selectedGateway.id).toString());

        DialogBuilder buildConfirmDialog = new DialogBuilder(context);
        buildConfirmDialog.setMessage(R.string.Pleaseenteryouradministratorusernameandpassword);
        buildConfirmDialog.setView(dialogView);
        buildConfirmDialog.setCancelable(false);
        // 確定按鈕的處理於下方 getButton 另行設定
        buildConfirmDialog.setButton(R.string.ok, (dialog, which) -> { });
        // The keyboard is hidden through the password field's window token before the flow is torn
        // down.
        buildConfirmDialog.setNegativeButton(R.string.cancel, (dialog, which) -> {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(adminPWEditText.getWindowToken(), 0);
            dismissAndDispose();
        });
        buildConfirmDialog.setOnCancelListener(dialog -> {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(adminPWEditText.getWindowToken(), 0);
            dismissAndDispose();
            dialog.dismiss();
        });
        buildConfirmDialog.build();
        buildConfirmDialog.show();

        showSoftKeyboard();
        // Replaced after show, as in the manual-ID dialog, so that an empty admin name keeps this
        // dialog open.
        buildConfirmDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String admin = adminEditText.getText().toString();
            String password = adminPWEditText.getText().toString();

            boolean isAdminOk = true;
            // Only an empty admin name is rejected; the password is not checked, so an empty
            // password is sent as is.
            if (admin == null || admin.isEmpty() || admin.equals(""))
                isAdminOk = false;
            if (!isAdminOk)
                buildErrorDialog(R.string.sv_letters_loss).show();
            else {
                // The progress dialog covers the request, and this dialog closes only after
                // connectGateway has started.
                if (progressDialog != null && !progressDialog.isShowing())
                    progressDialog.show();
                connectGateway(selectedGateway, admin, password);
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(adminPWEditText.getWindowToken(), 0);
                buildConfirmDialog.dismiss();
            }
        });
    }

    /**
     * 確認是否移除所選之 Gateway
     * @param gateway
     */
    public final void showRemoveConfirm(Gateway gateway) {
        // The message is built from two resources around the gateway id.
        StringBuilder builder = new StringBuilder();
        LogUtils.appendResourceAndString(context, R.string.remove_devices_on_gateway1, builder, " ");
        builder.append(gateway.id).append(" ");
        String ringingMsg2 = LogUtils.appendResourceString(context, R.string.remove_devices_on_gateway2, builder);
        DialogBuilder buildConfirmDialog = new DialogBuilder(context);
        buildConfirmDialog.setMessage(ringingMsg2);
        // OK starts the removal, and Cancel goes back to a freshly built list. The dialog is not
        // made non-cancelable, so the back key ends the flow through dismissAndDispose.
        buildConfirmDialog.setButton(R.string.ok, (dialog, which) -> disconnectGateway(gateway));
        buildConfirmDialog.setNegativeButton(R.string.cancel, (dialog, which) -> showGatewayList());
        buildConfirmDialog.setOnCancelListener(dialog -> dismissAndDispose());
        buildConfirmDialog.build();
        buildConfirmDialog.show();
    }

    /**
     * 移除所選之 Gateway
     */
    public final void disconnectGateway(Gateway gateway) {
        // The progress dialog is shown here, because removal can be reached without one open.
        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();

        String cmd_id = camera.getCamId();
        String cam_account = camera.getSave_account();
        String cam_pw = camera.getSave_password();
        // Same single-reply UDP exchange as connectGateway, with a disconnect packet that carries
        // only the gateway id besides the camera values.
        disposables.add(Observable.create(emitter -> {
                    byte[] mCmdBuffer = TlvPacketBuilder.buildDisconnectPacket(cmd_id, cam_account, cam_pw, gateway.id);
                    DatagramSocket s = new DatagramSocket();
                    emitter.setCancellable(s::close);
                    DatagramPacket out = new DatagramPacket(mCmdBuffer, mCmdBuffer.length, InetAddress.getLocalHost(), 6037);
                    s.send(out);
                    byte[] buf = new byte[400];
                    DatagramPacket in = new DatagramPacket(buf, buf.length);
                    try {
                        s.receive(in);
                        emitter.onNext(buf);
                    } catch (SocketException e) {
                    } finally {
                        s.close();
                    }
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                .timeout(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // The reply is parsed exactly as in connectGateway: an absent 0x0009 field
                    // counts as success, and a 0x0002 field shorter than 9 bytes ends in the error
                    // handler.
                    String cameraId = "";
                    byte responseCode = 0, failReason = 0;
                    boolean isHasFailCode = false;
                    byte[] buffer = (byte[]) o;
                    ResponseParser responseParser = new ResponseParser(buffer);
                    for (ResponseField responseField : responseParser.fields) {
                        ByteBuffer byteBuffer = ByteBuffer.wrap(responseField.data);
                        switch (responseField.type) {
                            case 0x0001:
                                if (byteBuffer.hasRemaining()) {
                                    byteBuffer.get();
                                }
                                break;
                            case 0x0002:
                                if (byteBuffer.hasRemaining()) {
                                    byte[] cameraIdBuffer = new byte[9];
                                    byteBuffer.get(cameraIdBuffer, 0, cameraIdBuffer.length);
                                    try {
                                        cameraId = new String(cameraIdBuffer, "UTF-8").intern();
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                            case 0x0009:
                                if (byteBuffer.hasRemaining()) {
                                    responseCode = byteBuffer.get();
                                }
                                break;
                            case 0x000a:
                                if (byteBuffer.hasRemaining()) {
                                    failReason = byteBuffer.get();
                                }
                                break;
                            case 0x00cc:
                                if (byteBuffer.hasRemaining()) {
                                    LogUtils.appendBufferByte(byteBuffer, LogUtils.newBuilderFrom("CameraFailReasonParseData: fail code = "));
                                    isHasFailCode = true;
                                }
                                break;
                            default:
                                if(responseField.type == 0x00dd) {
                                    if (responseField.length >= 4) {
                                        CameraInfoManager.getInstance().handleData(responseField.data);
                                    }
                                }
                                LogUtils.newBuilderFrom("unknow type:").append(responseField.type).toString();
                                continue;
                        }
                    }
                    LogUtils.appendIntStringBool(LogUtils.newBuilderMixedParts("cameraId:", cameraId, " ,responseCode:", responseCode, " ,failReason:"), failReason, " ,hasFailCode:", isHasFailCode);
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    // Success names selectedGateway and adds playback_removed text. OK sets the
                    // same 36 or 37 activity result and finishes the activity.
                    if (responseCode == 0) {
                        String title = context.getResources().getString(R.string.success);
                        StringBuilder doneText = new StringBuilder();
                        LogUtils.appendResourceAndString(context, R.string.sv_gateway_disconnect_success, doneText, " ");
                        doneText.append(selectedGateway.id).append(" ");
                        String message = LogUtils.appendResourceString(context, R.string.playback_removed, doneText);
                        AlertDialogBuilder builder = new AlertDialogBuilder(context, title, message);
                        builder.listener = which -> {
                            if (listener != null) {
                                final BrandAndModelActivity activity = ((BrandAndModelAdapter) listener).activity;
                                activity.setResult(activity.removeDeviceFlag <= 0 ? 36 : 37);
                                ((BrandAndModelAdapter) listener).activity.finish();
                            }
                        };
                        builder.show();
                    }
                    else {
                        // A non-zero code and a request error both lead to showDisconnectError,
                        // whose retry repeats this method.
                        showDisconnectError();
                    }
                    LogUtils.concatMixedFour("doDisconnectGateway response:", responseCode, ",failReason:", failReason);
                }, error -> {
                    showDisconnectError();
                    LogUtils.appendThrowableMessage(error, new StringBuilder().append("doDisconnectGateway error: "));
                }, () -> {
                    // Runs after a normal reply as well, and also covers a reply-less completion,
                    // where onNext never closed the progress dialog.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                })
        );
    }

    /**
     * Returns a built but unshown dialog; callers show it on top of an input dialog that stays
     * open. Its OK has no listener, so it only closes the error dialog.
     */
    public final DialogBuilder buildErrorDialog(int messageResId) {
        DialogBuilder buildConfirmDialog = new DialogBuilder(context);
        buildConfirmDialog.setTitle(R.string.error);
        buildConfirmDialog.setMessage(messageResId);
        buildConfirmDialog.setButton(R.string.ok, null);
        buildConfirmDialog.hideCancelButton();
        buildConfirmDialog.build();
        return buildConfirmDialog;
    }

    /**
     * Needs selectedGateway set, both for the message and for the retry, which removes that same
     * gateway again.
     */
    public final void showDisconnectError() {
        String title = context.getResources().getString(R.string.error);
        StringBuilder text = new StringBuilder();
        LogUtils.appendResourceAndString(context, R.string.sv_gateway_disconnect_error, text, " ");
        String message = text.append(selectedGateway.id).toString();
        DialogBuilder buildConfirmDialog = new DialogBuilder(context);
        buildConfirmDialog.setTitle(title);
        buildConfirmDialog.setMessage(message);
        buildConfirmDialog.setCancelable(false);
        buildConfirmDialog.setButton(R.string.download_retry, (dialog, which) -> disconnectGateway(selectedGateway));
        buildConfirmDialog.setNegativeButton(R.string.cancel, (dialog, which) -> {
            dismissAndDispose();
        });
        buildConfirmDialog.setOnCancelListener(dialog -> {
            dialog.dismiss();
            dismissAndDispose();
        });
        buildConfirmDialog.build();
        buildConfirmDialog.show();
    }
}
