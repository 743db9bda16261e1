/*
 * Runs a dialog flow that looks up gateways through a UDP service on the local host and then
 * either connects the camera to one or removes one, depending on connectedMode. Each network step
 * builds a packet with TlvPacketBuilder from the camera id, account and password. It sends the
 * packet to port 6037, waits on an io thread for one reply of at most 15 seconds, and parses that
 * reply on the main thread with ResponseParser. The search reply fills gatewayList,
 * showGatewayList turns it into a clickable list, and a row click sets selectedGateway before
 * connectChannel or confirmRemoveGateway and disconnectGateway run. Each subscription is added to
 * disposables, which releaseResources disposes.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;

public class GatewayPresenter {
    public Context context;
    /**
     * Center-gravity busy indicator created in the constructor; it is shown during a remove-mode
     * search and during a disconnect, and is dismissed by the reply, error and release paths.
     */
    public LoadingIndicator progressDialog;
    /**
     * Built on the first showSearchDialog call and reused by every later search; the search
     * completion and error handlers dismiss it.
     */
    public DialogBuilder searchDialog;
    /**
     * Replaced by a newly built dialog on each showGatewayList call; stored before it is shown so
     * that row listeners can dismiss it when clicked.
     */
    public DialogBuilder selectDialog;
    /**
     * Assigned only from the nested type-265 field of a search reply; showGatewayList reads its
     * entries, so a search reply must have arrived before that method runs.
     */
    public GatewayList gatewayList;
    /**
     * Set by a row click and read later by the connect and disconnect result messages and by
     * several retry buttons, so those paths assume a row was clicked first.
     */
    public Gateway selectedGateway;
    /**
     * True makes the flow connect a gateway and false makes it remove one; the flag also changes
     * the search packet, the row labels and the list dialog's texts.
     */
    public boolean connectedMode;

    /**
     * Declares no methods; the success dialogs cast the listener to ActivityRef to reach the
     * activity they finish, so a non-null callback of any other type throws ClassCastException
     * there.
     */
    public interface ConnectCallback {
    }

    /**
     * Source of the camera id, account and password placed in each search, connect and disconnect
     * packet.
     */
    public CameraInfo cameraInfo;
    public ConnectCallback listener;
    /**
     * Holds the search, connect and disconnect subscriptions so that releaseResources can cancel
     * any that are still waiting for a reply.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Starts a search at once: in connect mode through the search dialog, which calls
     * startSearchZmote itself, and otherwise behind the progress indicator with no dialog.
     */
    public GatewayPresenter(Context context, CameraInfo camera, boolean connect, ConnectCallback callback) {
        this.context = context;
        this.connectedMode = connect;
        this.listener = callback;
        this.cameraInfo = camera;
        this.progressDialog = new LoadingIndicator(context, Gravity.CENTER);
        this.progressDialog.setStyle(0);
        if (connect) {
            showSearchDialog();
            return;
        }
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        // In this mode the indicator is dismissed later by showGatewayList or by the search error
        // handler.
        startSearchZmote();
    }

    /**
     * Ends the flow by hiding the progress indicator and disposing all pending subscriptions, so a
     * reply that arrives later no longer reaches the dialog handlers; searchDialog and
     * selectDialog are left as they are.
     */
    public final void releaseResources() {
        if (progressDialog != null && progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (this.disposables != null) {
            // dispose runs only when at least one subscription was added; clear then drops the
            // references in either case.
            if (this.disposables.size() > 0) {
                this.disposables.dispose();
            }
            this.disposables.clear();
        }
    }

    public final void startSearchZmote() {
        // The values are read once here and captured by the io-thread lambda, so the strings sent
        // are the ones current at the time of this call.
        String cameraid = this.cameraInfo.getCamId();
        String account = this.cameraInfo.getSave_account();
        String password = this.cameraInfo.getSave_password();
        // Ask the local service on port 6037 for the gateway list and wait for one reply.
        disposables.add(Observable.create(emitter -> {
            // The search packet also encodes connectedMode, so the connect and remove flows send
            // different requests.
            byte[] packet = TlvPacketBuilder.buildSearchPacket(cameraid, account, password, GatewayPresenter.this.connectedMode);
            DatagramSocket s = new DatagramSocket();
            s.send(new DatagramPacket(packet, packet.length, InetAddress.getLocalHost(), 6037));
            byte[] buf = new byte[4096];
            try {
                DatagramPacket dp = new DatagramPacket(buf, buf.length);
                // This blocks on the io scheduler until a reply arrives or the 15-second socket
                // timeout ends the wait; a SocketException or SocketTimeoutException from that is
                // swallowed and the stream just completes.
                s.setSoTimeout(15000);
                s.receive(dp);
                // Only one datagram is read, so the stream emits at most one buffer before it
                // completes.
                emitter.onNext(buf);
            } catch (SocketException | SocketTimeoutException socketException) {
            } finally {
                s.close();
            }
            // Reached after a reply or after a swallowed socket error; in the second case no item
            // was emitted and only the completion handler runs, which closes the search dialog.
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).timeout(15, TimeUnit.SECONDS).map(
                data -> new ResponseParser((byte[]) data)).observeOn(AndroidSchedulers.mainThread()).subscribe(responseParser -> {
            // Only top-level fields of type 249 are opened; the breaks below stop the scan of the
            // nested list, not of this outer loop.
            for (ResponseField field : responseParser.fields) {
                // Field 249 carries nested fields; the nested field 265 holds the gateway list.
                if (field.type == 249) {
                    TlvList package202_list1 = new TlvList(field.data, ResponseField.FrameType.TWO);
                    for (ResponseField field2 : package202_list1) {
                        if (field2.type == 265) {
                            this.gatewayList = new GatewayList(field2.data);
                            // A non-empty list opens the selection dialog, while a count of 0
                            // falls through to an error dialog whose message depends on the mode.
                            if (this.gatewayList.count > 0) {
                                for (Gateway gateway : this.gatewayList.entries) {
                                    new StringBuilder().append("gatewayId:").append(gateway.id).append(",status:").append(gateway.status);
                                }
                                showGatewayList();
                                break;
                            }
                            // For an empty list in connect mode, both OK and cancelling end the
                            // flow through releaseResources.
                            if (connectedMode) {
                                DialogBuilder dialogBuilder = new DialogBuilder(this.context);
                                dialogBuilder.setTitle(R.string.error);
                                dialogBuilder.setMessage(R.string.cannot_found_connected_zmote);
                                dialogBuilder.setCancelable(false);
                                dialogBuilder.setPositiveButton(R.string.ok, (di, which) -> releaseResources());
                                dialogBuilder.setOnCancelListener(dialog -> {
                                    dialog.dismiss();
                                    releaseResources();
                                });
                                dialogBuilder.create();
                                dialogBuilder.show();
                                break;
                            }
                            // For an empty list in remove mode, only the message differs; the
                            // exits are the same.
                            DialogBuilder dialogBuilder2 = new DialogBuilder(this.context);
                            dialogBuilder2.setTitle(R.string.error);
                            dialogBuilder2.setMessage(R.string.search_connected_zmote_fail);
                            dialogBuilder2.setCancelable(false);
                            dialogBuilder2.setPositiveButton(R.string.ok, (di, which) -> releaseResources());
                            dialogBuilder2.setOnCancelListener(dialog -> {
                                dialog.dismiss();
                                releaseResources();
                            });
                            dialogBuilder2.create();
                            dialogBuilder2.show();
                            break;
                        }
                    }
                }
            }
        }, throwable -> {
            // Reached on the 15-second Rx timeout, which raises a TimeoutException when the socket
            // wait has not ended first, or on any other error, such as a failed send or an
            // exception thrown while parsing or handling the reply. Retry goes through
            // showSearchDialog, which sends a fresh request.
            DialogBuilder dialogBuilder = new DialogBuilder(this.context);
            dialogBuilder.setTitle(R.string.error);
            dialogBuilder.setMessage(R.string.search_zmote_fail);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton(R.string.cancel, (dialog, which) -> releaseResources());
            dialogBuilder.setNegativeButton(R.string.download_retry, (dialog, which) -> showSearchDialog());
            dialogBuilder.setOnCancelListener(dialog -> {
                releaseResources();
                dialog.dismiss();
            });
            dialogBuilder.create();
            dialogBuilder.show();
            // Both waiting indicators are closed because this path ends the search, whichever mode
            // started it.
            if (GatewayPresenter.this.progressDialog != null && GatewayPresenter.this.progressDialog.isShowing()) {
                GatewayPresenter.this.progressDialog.dismiss();
            }
            if (this.searchDialog != null && this.searchDialog.isShowing()) {
                this.searchDialog.dismiss();
            }
            new StringBuilder("startSearchZmote error: ").append(throwable.getMessage()).toString();
        }, () -> {
            // Completion also follows every successful reply, so the search dialog closes even
            // after the list has been shown; the progress indicator is not touched here.
            if (this.searchDialog != null && this.searchDialog.isShowing()) {
                this.searchDialog.dismiss();
            }
        }));
    }

    /**
     * Rebuilds the selection dialog from gatewayList on every call, including when a dialog button
     * returns to the list, so the rows always show the last search reply.
     */
    public final void showGatewayList() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        LayoutInflater inflate = LayoutInflater.from(this.context);
        // The inflated layout is not attached to a parent; it becomes the dialog's custom view
        // further down.
        View addmember_search_layout = inflate.inflate(R.layout.add_abus_search_layout, null);
        LinearLayout addmember_search_linelayout = (LinearLayout) addmember_search_layout.findViewById(R.id.linelayout);
        // Every entry adds exactly one row, so the child count checked below is zero only when
        // entries is empty.
        for (Gateway gateway : this.gatewayList.entries) {
            View addmember_search_item_layout = inflate.inflate(R.layout.select_sv_gateway_item_layout, null);
            ((TextView) addmember_search_item_layout.findViewById(R.id.gatewayId)).setText(new StringBuilder("ID:").append(gateway.id).toString());
            // Status 0 shows the offline text when removing and hides the label when connecting;
            // status 1 shows online when removing and connected when connecting; 2 and 3 have
            // fixed texts in both modes; any other value keeps the layout's own text.
            switch (gateway.status) {
                case 0:
                    if (!this.connectedMode) {
                        ((TextView) addmember_search_item_layout.findViewById(R.id.gatewayStatus)).setText(R.string.sv_gateway_offline);
                        break;
                    }
                    addmember_search_item_layout.findViewById(R.id.gatewayStatus).setVisibility(View.GONE);

                    break;
                case 1:
                    if (!this.connectedMode) {
                        ((TextView) addmember_search_item_layout.findViewById(R.id.gatewayStatus)).setText(R.string.sv_gateway_online);
                        break;
                    }
                    ((TextView) addmember_search_item_layout.findViewById(R.id.gatewayStatus)).setText(R.string.abus_gateway_connected);
                    break;
                case 2:
                    ((TextView) addmember_search_item_layout.findViewById(R.id.gatewayStatus)).setText(R.string.sv_gateway_login_failed);
                    break;
                case 3:
                    ((TextView) addmember_search_item_layout.findViewById(R.id.gatewayStatus)).setText(R.string.sv_gateway_rejected);
                    break;
                default:
                    break;
            }
            // Each listener captures its own row's gateway. In remove mode every click leads to
            // confirmRemoveGateway. In connect mode, status 1 or 3 only shows an information
            // dialog, and any other status starts connectChannel.
            addmember_search_item_layout.setOnClickListener(view -> {
                this.selectedGateway = gateway;
                byte status = (byte) gateway.status;
                if (status == (byte) 1 || status == (byte) 3) {
                    if (this.connectedMode) {
                        byte status2 = (byte) gateway.status;
                        if (status2 == (byte) 1) {
                            String gatewayName = gateway.id;
                            String title = this.context.getResources().getString(R.string.input_zmote_id);
                            StringBuilder sb = new StringBuilder();
                            sb.append(this.context.getResources().getString(R.string.input_zmote_id));
                            sb.append(" ");
                            sb.append(gatewayName);
                            sb.append("\n");
                            sb.append(this.context.getResources().getString(R.string.sv_gateway_has_be_connected2));
                            String msg = sb.toString();
                            DialogBuilder dialogBuilder = new DialogBuilder(this.context);
                            dialogBuilder.setTitle(title);
                            dialogBuilder.setMessage(msg);
                            dialogBuilder.setCancelable(false);
                            // OK returns to a freshly built list, because the current list is
                            // dismissed right after this dialog is shown.
                            dialogBuilder.setPositiveButton(R.string.ok, (di, which) -> showGatewayList());
                            dialogBuilder.create();
                            dialogBuilder.show();
                        } else if (status2 == (byte) 3) {
                            String gatewayName = gateway.id;
                            String title2 = this.context.getResources().getString(R.string.abus_gateway_already_connected);
                            DialogBuilder dialogBuilder = new DialogBuilder(this.context);
                            dialogBuilder.setTitle(title2);
                            dialogBuilder.setMessage(R.string.zmote_rejected_message);
                            dialogBuilder.setCancelable(false);
                            dialogBuilder.setPositiveButton(R.string.ok, (di, which) -> showGatewayList());
                            // Unlike the status-1 dialog, this one also offers a way to end the
                            // whole flow.
                            dialogBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> releaseResources());
                            dialogBuilder.setOnCancelListener(dialog -> {
                                releaseResources();
                                dialog.dismiss();
                            });
                            dialogBuilder.create();
                            dialogBuilder.show();
                        }
                    } else {
                        confirmRemoveGateway(gateway);
                    }
                } else if (this.connectedMode) {
                    // selectedGateway was set to the clicked gateway a few lines above, so this
                    // connects that gateway.
                    connectChannel(this.selectedGateway);
                } else {
                    confirmRemoveGateway(gateway);
                }
                // Runs after whichever dialog or request the branch started, so the list closes in
                // every branch.
                this.selectDialog.dismiss();
            });
            addmember_search_item_layout.findViewById(R.id.lineView).setVisibility(View.VISIBLE);

            addmember_search_linelayout.addView(addmember_search_item_layout);
        }
        // For example, connect mode with 2 entries gives abus_found1, " 2 ", zmote_found3, a
        // newline and abus_found4. Remove mode with 1 entry gives "1 ", zmote_found2, a space, the
        // lowercased abus_gateway_connected text, "." , a newline and sv_found4.
        String content = new StringBuilder(this.context.getResources().getString(R.string.abus_found1)).append(" ").append(gatewayList.entries.size()).toString();
        if (!this.connectedMode) {
            content = String.valueOf(gatewayList.entries.size());
        }
        // zmote_found3 is used for more than one entry, and zmote_found2 for one entry or none.
        content = new StringBuilder(content).append(" ").append(gatewayList.entries.size() > 1 ? this.context.getResources().getString(R.string.zmote_found3) : this.context.getResources().getString(R.string.zmote_found2)).toString();
        if (!this.connectedMode) {
            content = new StringBuilder(content).append(" ").append(this.context.getResources().getString(R.string.abus_gateway_connected).toLowerCase()).append(".").toString();
        }
        content = new StringBuilder(content).append("\n").append(this.connectedMode ? this.context.getResources().getString(R.string.abus_found4) : this.context.getResources().getString(R.string.sv_found4)).toString();
        // Only in remove mode does an empty list replace the whole message with a single text.
        if (!this.connectedMode && addmember_search_linelayout.getChildCount() == 0) {
            content = this.context.getResources().getString(R.string.cannot_found_connected_zmote);
        }
        DialogBuilder dialogBuilder3 = new DialogBuilder(this.context);
        dialogBuilder3.setTitle(this.connectedMode ? R.string.select_zmote_title : R.string.select_zmote_remove_title);
        dialogBuilder3.setMessage(content);
        dialogBuilder3.setView(addmember_search_layout);
        dialogBuilder3.setCancelable(false);
        dialogBuilder3.setPositiveButton(R.string.cancel, (dialog, which) -> this.releaseResources());
        dialogBuilder3.setOnCancelListener(dialog -> {
            dialog.dismiss();
            this.releaseResources();
        });
        dialogBuilder3.create();
        // Assigned before show so that the row listeners, which run later, dismiss this exact
        // dialog.
        this.selectDialog = dialogBuilder3;
        this.selectDialog.show();
    }

    /**
     * Asks before removing. OK sends the disconnect request, Cancel returns to a rebuilt list, and
     * cancelling the dialog ends the flow. The message joins remove_zmote_device1, the gateway id
     * and remove_devices_on_gateway2 with spaces.
     */
    public final void confirmRemoveGateway(Gateway gateway) {
        String msg = this.context.getResources().getString(R.string.remove_zmote_device1);
        msg = new StringBuilder(msg).append(" ").append(gateway.id).append(" ").append(this.context.getResources().getString(R.string.remove_devices_on_gateway2)).toString();
        DialogBuilder dialogBuilder = new DialogBuilder(this.context);
        dialogBuilder.setMessage(msg);
        dialogBuilder.setPositiveButton(R.string.ok, (di, which) -> disconnectGateway(gateway));
        dialogBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> showGatewayList());
        dialogBuilder.setOnCancelListener(dialog -> releaseResources());
        dialogBuilder.create();
        dialogBuilder.show();
    }

    /**
     * Asks the local service to connect the camera to this gateway id and waits for one reply in
     * the same way as the search. It then reads the reply's result fields on the main thread. Both
     * retry buttons call this method again and add a new subscription.
     */
    public void connectChannel(Gateway gatewayinfo) {
        String gatewayId = gatewayinfo.id;
        new StringBuilder("setConnectChannel GatewayInfo SV ID:").append(gatewayId).toString();
        String cameraid = this.cameraInfo.getCamId();
        String account = this.cameraInfo.getSave_account();
        String password = this.cameraInfo.getSave_password();
        disposables.add(Observable.create(emitter -> {
            byte[] packet = TlvPacketBuilder.buildConnectPacket(cameraid, account, password, gatewayId);
            DatagramSocket s = new DatagramSocket();
            s.send(new DatagramPacket(packet, packet.length, InetAddress.getLocalHost(), 6037));
            // receive reads at most 400 bytes; DatagramSocket discards the rest of a longer
            // datagram.
            byte[] buf = new byte[400];
            try {
                DatagramPacket dp = new DatagramPacket(buf, buf.length);
                s.setSoTimeout(15000);
                s.receive(dp);
                emitter.onNext(buf);
            } catch (SocketException | SocketTimeoutException e) {
            } finally {
                s.close();
            }
            // After a swallowed socket error the stream completes without an item, so only the
            // empty completion handler below runs.
            emitter.onComplete();

        }).subscribeOn(Schedulers.io())
                .timeout(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                            byte[] response = (byte[]) o;
                            ByteBuffer byteBuffer;
                            ResponseParser responseParser = new ResponseParser(response);
                            // responseCode starts at 0, the value treated as success below, so a
                            // reply with no type-9 field is reported as a success.
                            byte responseCode = 0;
                            byte failReason = 0;
                            Iterator iterator = responseParser.fields.iterator();
                            String cameraId = "";
                            boolean hasFailReasonCode = false;
                            // Each field gets its own ByteBuffer. Type 1 is read and dropped, type
                            // 2 gives a 9-byte camera id, types 9 and 10 take their first byte,
                            // type 204 reads a big-endian int, and type 221 goes to
                            // CameraInfoManager. A later field of the same type overwrites the
                            // earlier value.
                            while (iterator.hasNext()) {
                                ResponseField field = (ResponseField) iterator.next();
                                byteBuffer = ByteBuffer.wrap(field.data);
                                switch (field.type) {
                                    case 1:
                                        if (byteBuffer.hasRemaining()) {
                                            byteBuffer.get();
                                            break;
                                        }
                                        break;
                                    case 2:
                                        if (byteBuffer.hasRemaining()) {
                                            // Exactly 9 bytes are read whatever the field length;
                                            // a shorter field makes get throw
                                            // BufferUnderflowException, which RxJava passes to the
                                            // error handler below.
                                            byte[] padding = new byte[9];
                                            byteBuffer.get(padding, 0, padding.length);
                                            try {
                                                cameraId = new String(padding, "UTF-8").intern();
                                                break;
                                            } catch (UnsupportedEncodingException e) {
                                                e.printStackTrace();
                                                break;
                                            }
                                        }
                                        break;
                                    case 9:
                                        if (byteBuffer.hasRemaining()) {
                                            responseCode = byteBuffer.get();
                                            break;
                                        }
                                        break;
                                    case 10:
                                        if (byteBuffer.hasRemaining()) {
                                            failReason = byteBuffer.get();
                                            break;
                                        }
                                        break;
                                    case 204:
                                        if (byteBuffer.hasRemaining()) {
                                            new StringBuilder("CameraFailReasonParseData: fail code = ").append(byteBuffer.getInt()).toString();
                                            hasFailReasonCode = true;
                                            break;
                                        }
                                        break;
                                    case 221:
                                        // A type-221 field is forwarded only when its declared
                                        // length is at least 4; shorter ones are skipped.
                                        if (field.length >= 4) {
                                            CameraInfoManager.getInstance().handleData(field.data);
                                        }
                                        new StringBuilder("unknow type:").append(field.type);
                                        break;
                                    default:
                                        new StringBuilder("unknow type:").append(field.type);
                                        break;
                                }
                            }
                            new StringBuilder("cameraId:").append(cameraId).append(" ,responseCode:").append(responseCode).append(" ,failReason:").append(failReason).append(" ,hasFailCode:").append(hasFailReasonCode).toString();
                            // The indicator is closed before either result dialog appears.
                            if (GatewayPresenter.this.progressDialog != null && GatewayPresenter.this.progressDialog.isShowing()) {
                                GatewayPresenter.this.progressDialog.dismiss();
                            }
                            // On success, the dialog's listener sets the activity result from
                            // removeDeviceFlag and finishes the activity; nothing happens there
                            // when listener is null.
                            if (responseCode == 0) {
                                String title = context.getResources().getString(R.string.success);
                                StringBuilder s = new StringBuilder();
                                s.append(context.getResources().getString(R.string.zmote_connect_success));
                                s.append(" ");
                                // The message names selectedGateway rather than the gatewayinfo
                                // argument; the two match when a row click started this call.
                                s.append(selectedGateway.id);
                                String msg = s.toString();
                                AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(context, title, msg);
                                dialogBuilder.listener = dialog2 -> {
                                    if (listener != null) {
                                        BrandAndModelActivity activity = ((ActivityRef) listener).activity;
                                        activity.setResult(activity.removeDeviceFlag <= 0 ? 36 : 37);
                                        ((ActivityRef) listener).activity.finish();
                                    }
                                };
                                dialogBuilder.show();
                            } else {
                                String title2 = context.getResources().getString(R.string.error);
                                String msg2 = context.getResources().getString(R.string.zmote_rejected_message);
                                DialogBuilder dialogBuilder = new DialogBuilder(GatewayPresenter.this.context);
                                dialogBuilder.setTitle(title2);
                                dialogBuilder.setMessage(msg2);
                                dialogBuilder.setCancelable(false);
                                dialogBuilder.setPositiveButton(R.string.download_retry, (di, which) -> connectChannel(selectedGateway));
                                dialogBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> releaseResources());
                                dialogBuilder.setOnCancelListener(dialog -> {
                                    dialog.dismiss();
                                    releaseResources();
                                });
                                dialogBuilder.create();
                                dialogBuilder.show();
                            }
                            new StringBuilder("setConnectChannel response:").append(responseCode).append(",failReason:").append(failReason).toString();
                        },

                        throwable -> {
                            // Reached on the 15-second Rx timeout, a send failure or an exception
                            // in the handler above; it shows the same rejection text as a non-zero
                            // code, with a retry for this call's gateway.
                            DialogBuilder dialogBuilder = new DialogBuilder(this.context);
                            dialogBuilder.setTitle(R.string.error);
                            dialogBuilder.setMessage(R.string.zmote_rejected_message);
                            dialogBuilder.setCancelable(false);
                            dialogBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> releaseResources());
                            dialogBuilder.setPositiveButton(R.string.download_retry, (dialog, which) -> connectChannel(gatewayinfo));
                            dialogBuilder.setOnCancelListener(dialog -> {
                                releaseResources();
                                dialog.dismiss();
                            });
                            dialogBuilder.create();
                            dialogBuilder.show();
                            if (GatewayPresenter.this.progressDialog != null && GatewayPresenter.this.progressDialog.isShowing()) {
                                GatewayPresenter.this.progressDialog.dismiss();
                            }
                            new StringBuilder("setConnectChannel error: ").append(throwable.getMessage()).toString();

                        },
                        () -> {
                        }));
    }

    /**
     * Shows the progress indicator, asks the local service to disconnect the gateway and reports
     * the result. A success dialog finishes the activity in the same way as connectChannel, and
     * every failure goes to showDisconnectError.
     */
    public final void disconnectGateway(Gateway gatewayinfo) {
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
        String cameraid = this.cameraInfo.getCamId();
        String account = this.cameraInfo.getSave_account();
        String password = this.cameraInfo.getSave_password();
        disposables.add(Observable.create(emitter -> {
            // Only the part of the id before the first "/" is sent: "G1/2" sends "G1", and an id
            // with no slash is sent whole.
            byte[] packet = TlvPacketBuilder.buildDisconnectPacket(cameraid, account, password, gatewayinfo.id.split("/")[0]);
            DatagramSocket s = new DatagramSocket();
            s.send(new DatagramPacket(packet, packet.length, InetAddress.getLocalHost(), 6037));
            byte[] buf = new byte[400];
            try {
                DatagramPacket dp = new DatagramPacket(buf, buf.length);
                s.setSoTimeout(15000);
                s.receive(dp);
                emitter.onNext(buf);
            } catch (SocketException | SocketTimeoutException e) {
            } finally {
                s.close();
            }
            emitter.onComplete();

        })
                .subscribeOn(Schedulers.io())
                .timeout(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    byte[] response = (byte[]) o;
                    ResponseParser responseParser = new ResponseParser(response);
                    String cameraId = "";
                    // As in connectChannel, a reply without a type-9 field keeps code 0 and counts
                    // as success.
                    byte responseCode = 0;
                    byte failReason = 0;
                    boolean failReasonCode = false;
                    Iterator iterator = responseParser.fields.iterator();
                    while (iterator.hasNext()) {
                        ResponseField field = (ResponseField) iterator.next();
                        ByteBuffer byteBuffer = ByteBuffer.wrap(field.data);
                        switch (field.type) {
                            case 1:
                                if (byteBuffer.hasRemaining()) {
                                    byteBuffer.get();
                                    break;
                                }
                                break;
                            case 2:
                                if (byteBuffer.hasRemaining()) {
                                    byte[] padding = new byte[9];
                                    byteBuffer.get(padding, 0, padding.length);
                                    try {
                                        cameraId = new String(padding, "UTF-8").intern();
                                        break;
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                        break;
                                    }
                                }
                                break;
                            case 9:
                                if (byteBuffer.hasRemaining()) {
                                    responseCode = byteBuffer.get();
                                    break;
                                }
                                break;
                            case 10:
                                if (byteBuffer.hasRemaining()) {
                                    failReason = byteBuffer.get();
                                    break;
                                }
                                break;
                            case 204:
                                if (byteBuffer.hasRemaining()) {
                                    new StringBuilder("CameraFailReasonParseData: fail code = ").append(byteBuffer.getInt()).toString();
                                    failReasonCode = true;
                                    break;
                                }
                                break;
                            case 221:
                                if (field.length >= 4) {
                                    CameraInfoManager.getInstance().handleData(field.data);
                                }
                                new StringBuilder("unknow type:").append(field.type);
                                break;
                            default:
                                new StringBuilder("unknow type:").append(field.type);
                                break;
                        }
                    }
                    new StringBuilder("cameraId:").append(cameraId).append(" ,responseCode:").append(responseCode).append(" ,failReason:").append(failReason).append(" ,hasFailCode:").append(failReasonCode).toString();
                    if (this.progressDialog != null && this.progressDialog.isShowing()) {
                        this.progressDialog.dismiss();
                    }
                    // The success message joins input_zmote_id, the selected gateway id and
                    // playback_removed with spaces.
                    if (responseCode == 0) {
                        String title = context.getResources().getString(R.string.success);
                        StringBuilder sb = new StringBuilder();
                        sb.append(this.context.getResources().getString(R.string.input_zmote_id));
                        sb.append(" ");
                        sb.append(this.selectedGateway.id);
                        sb.append(" ");
                        sb.append(this.context.getResources().getString(R.string.playback_removed));
                        String msg = sb.toString();

                        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(context, title, msg);
                        dialogBuilder.listener = dialog -> {
                            if (listener != null) {
                                BrandAndModelActivity activity = ((ActivityRef) listener).activity;
                                activity.setResult(activity.removeDeviceFlag <= 0 ? 36 : 37);
                                ((ActivityRef) listener).activity.finish();
                            }
                        };
                        dialogBuilder.show();
                    } else {
                        // A non-zero code and a stream error both end in showDisconnectError.
                        showDisconnectError();
                    }
                    new StringBuilder("doDisconnectGateway response:").append(responseCode).append(",failReason:").append(failReason).toString();

                }, throwable -> {
                    showDisconnectError();
                    new StringBuilder("doDisconnectGateway error: ").append(throwable.getMessage()).toString();
                }, () -> {
                    // Completion follows every reply and also a swallowed socket error, so the
                    // indicator closes even when no result dialog was shown.
                    if (this.progressDialog != null && this.progressDialog.isShowing()) {
                        this.progressDialog.dismiss();
                    }
                }));
    }


    /**
     * Shows the selected gateway id with a retry that runs disconnectGateway again for
     * selectedGateway and a cancel that ends the flow; it reads selectedGateway, which a row click
     * sets.
     */
    public final void showDisconnectError() {
        String title = this.context.getResources().getString(R.string.error);
        StringBuilder sb3 = new StringBuilder();
        sb3.append(this.context.getResources().getString(R.string.input_zmote_id));
        sb3.append(" ");
        sb3.append(this.selectedGateway.id);
        String msg = sb3.toString();
        DialogBuilder dialogBuilder = new DialogBuilder(this.context);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(msg);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(R.string.download_retry, (di, which) -> disconnectGateway(selectedGateway));
        dialogBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> releaseResources());
        dialogBuilder.setOnCancelListener(dialog -> {
            dialog.dismiss();
            releaseResources();

        });
        dialogBuilder.create();
        dialogBuilder.show();
    }

    /**
     * Shows the searching dialog and starts a new search on every call; the search-error dialog's
     * retry button relies on this.
     */
    public final void showSearchDialog() {
        // The dialog is built and configured only once; later calls show the same instance again.
        if (searchDialog == null) {
            DialogBuilder dialogBuilder = new DialogBuilder(this.context);
            dialogBuilder.setTitle(R.string.extension_zmote);
            dialogBuilder.setMessage(R.string.searching_zmote);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton(R.string.cancel, (di, which) -> releaseResources());
            dialogBuilder.setOnCancelListener(dialog -> {
                dialog.dismiss();
                releaseResources();
            });
            dialogBuilder.create();
            this.searchDialog = dialogBuilder;
        }
        this.searchDialog.show();
        startSearchZmote();

    }
}
