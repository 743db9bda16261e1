/*
 * Searches for gateways over UDP and drives the dialogs around one search. startSearch runs from
 * the constructor and from every retry button. It shows a progress dialog, then on an io thread
 * sends a packet built from the camera's id and saved credentials to port 6037 of the local host
 * address, and waits for one reply of up to 2048 bytes. On the main thread the reply is parsed
 * into state and gatewayResponse, and the completion handler reads state to show either the found
 * gateways or a not-found dialog. Any error, including the 15 second timeout, shows a timeout
 * dialog.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.AlertDialogiOSLike;
import com.cydenex.viewmodel.models.CameraInfo;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;

public class GatewaySearcher {
    public CameraInfo cameraInfo;
    public CompositeDisposable disposables;
    public GatewayList gatewayResponse;
    public DialogBuilder resultDialog;
    public DialogBuilder searchProgressDialog;
    public Context context;
    public LoadingDialog dialog;
    /**
     * Written by the reply and error handlers and read by the completion handler; it is NORMAL
     * only until the first search starts.
     */
    public State state = State.NORMAL;
    /**
     * The dialog handlers cast this to BrandAndModelCallback, so any other Callback fails with a
     * ClassCastException there.
     */
    public Callback callback;

    public GatewaySearcher(Context context,CameraInfo cameraInfo,Callback callback) {
        disposables = new CompositeDisposable();
        this.context = context;
        this.cameraInfo = cameraInfo;
        this.callback = callback;
        // The search starts at once, so context must already be able to show dialogs.
        startSearch();
    }

    public final void startSearch() {
        state = State.SEARCHING;
        DialogBuilder dialog = new DialogBuilder(context);
        dialog.setTitle(R.string.add_daikin_air_conditioner);
        dialog.setMessage(R.string.search_daikin_air_conditioner);
        dialog.setCancelable(false);
        // Cancel ends every subscription; the socket's cancellable then closes the socket, which
        // stops a blocked receive.
        dialog.setButton(R.string.cancel,((dialog1, which) -> {
            dispose();
        }));
        dialog.build();
        this.searchProgressDialog = dialog;
        this.searchProgressDialog.show();

        // These values are read on the calling thread and captured by the lambda, which runs later
        // on an io thread.
        String camId = cameraInfo.getCamId();
        String user = cameraInfo.getSave_account();
        String pwd = cameraInfo.getSave_password();
        disposables.add(Observable.create(e -> {
            byte[] searchGatewayData = TlvPacketBuilder3.buildBasicPacket(camId, user, pwd);
            DatagramSocket udpClient = new DatagramSocket();
            // Closing the socket on disposal or timeout unblocks receive with a SocketException.
            e.setCancellable(udpClient::close);

            DatagramPacket sendPacket = new DatagramPacket(searchGatewayData,searchGatewayData.length,
                    InetAddress.getLocalHost(), 6037);

            udpClient.send(sendPacket);
            byte[] buf = new byte[2048];
            DatagramPacket receivePacket = new DatagramPacket(buf, buf.length);
            try {
                // Only the first datagram is read, and buf is emitted whole, so bytes past the
                // reply's length stay zero.
                udpClient.receive(receivePacket);
                e.onNext(buf);
            }  catch (SocketException ex) {
            } finally {
                udpClient.close();
            }
            // A SocketException is swallowed above, so a closed socket completes with no reply;
            // other exceptions reach the error handler.
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .timeout(15, TimeUnit.SECONDS)
                .map(bytes -> new ResponseParser((byte[]) bytes))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseParser -> {
                    // Each reply starts as not found. Only a 249 field whose nested list holds a
                    // 265 item with a positive count makes it SEARCHDONE; a count of 2, for
                    // example, leads to the result dialog, which then counts the parsed entries.
                    state = State.SEARCHNOTFOUND;
                    for (ResponseField field : responseParser.fields) {
                        if (field.code == 249) {
                            // The 249 field's payload is parsed again as nested fields of type
                            // TWO.
                            TlvList tlvList = new TlvList(field.data, ResponseField.FrameType.TWO);
                            for (ResponseField item : tlvList) {
                                if (item.code == 265) {
                                    gatewayResponse = new GatewayList(item.data);
                                    if (gatewayResponse.count > 0){
                                        state = State.SEARCHDONE;
                                        for (Gateway gw :gatewayResponse.entries){
                                            LogUtils.newBuilder("gatewayId:")
                                                    .append(gw.id)
                                                    .append(",status:")
                                                    .append(gw.status)
                                                    .toString();
                                        }
                                    }
                                    else  state = State.SEARCHNOTFOUND;
                                    // Stops at the first 265 item in this nested list; the outer
                                    // loop goes on, so a later 249 field can overwrite the result.
                                    break;
                                }
                            }
                        }
                    }
                }, error -> {
                    // Every error sets SEARCHTIMEOUT just before the switch, so the timeout dialog
                    // is the one shown.
                    state = State.SEARCHTIMEOUT;
                    final String error_title = context.getResources().getString(R.string.error);
                    AlertDialog.Builder alertDialogBuilder;
                    switch (state) {
                        case SEARCHTIMEOUT:
                            String connect_timeout = context.getResources().getString(R.string.daikin_search_timeout);
                            alertDialogBuilder = new AlertDialogiOSLike(context)
                                    .setTitle(error_title)
                                    .setMessage(connect_timeout)
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.cancel, (dialog1, which) -> {
                                        // Cancel ends the subscriptions and reports completion to
                                        // the callback.
                                        dispose();
                                        ((BrandAndModelCallback)callback).onCompleted();
                                    })
                                    .setNegativeButton(R.string.download_retry, (dialog1, which) -> {
                                        // Retry runs a whole new search with its own progress
                                        // dialog, adding its subscription to the same composite.
                                        startSearch();
                                    });
                            alertDialogBuilder.create().show();
                            break;
                        case ADDTIMEOUT:
                            String connect_timeout2 = context.getResources().getString(R.string.abus_connect_timeout);
                            alertDialogBuilder = new AlertDialogiOSLike(context)
                                    .setTitle(error_title)
                                    .setMessage(connect_timeout2)
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.cancel, (dialog1, which) -> {
                                        dispose();
                                        ((BrandAndModelCallback)callback).onCompleted();
                                    })
                                    .setNegativeButton(R.string.download_retry,AddTimeoutRetryListener.INSTANCE);
                            alertDialogBuilder.create().show();
                            break;
                    }
                    // this.dialog is closed only when it is set and showing; the progress dialog
                    // is closed in every case.
                    if(this.dialog != null && this.dialog.isShowing()){
                        this.dialog.dismiss();
                    }
                    searchProgressDialog.dismiss();
                    LogUtils.appendError(error, new StringBuilder().append("startSearchGateway: "));
                }, () -> {
                    // Runs after the reply handler, or straight after a swallowed SocketException.
                    // Any state other than these two cases shows nothing and only closes the
                    // progress dialog.
                    switch (state){
                        case SEARCHDONE:
                            View view = LayoutInflater.from(context).inflate(R.layout.add_abus_search_layout,null);
                            ListView gatewayList =(ListView) view.findViewById(R.id.gatewayList);
                            gatewayList.setVisibility(View.VISIBLE);
                            gatewayList.setAdapter(new GatewayAdapter(context));
                            // The number shown is the count of parsed entries, and the adapter
                            // shows one row per entry.
                            String foundAirCons = String.format(context.getResources().getString(R.string.found_x_aircons),gatewayResponse.entries.size());

                            DialogBuilder dialog2 = new DialogBuilder(context);
                            dialog2.setTitle(R.string.search_daikin_title);
                            dialog2.setMessageText(foundAirCons);
                            dialog2.setView(view);
                            dialog2.setCancelable(false);
                            dialog2.setButton(R.string.ok,((dialog1, which) -> {
                                dispose();
                                BrandAndModelCallback callback = ((BrandAndModelCallback)this.callback);
                                // OK returns result code 37 to the hosting activity and closes it.
                                callback.activity.setResult(37);
                                callback.activity.finish();
                            }));
                            dialog2.build();
                            this.resultDialog = dialog2;
                            this.resultDialog.show();
                            break;
                        case SEARCHNOTFOUND:
                            String error_title = context.getResources().getString(R.string.error);
                            String connect_timeout2 = context.getResources().getString(R.string.search_daikin_gateway_fail);
                            AlertDialog.Builder dialog1 = new AlertDialogiOSLike(context)
                                    .setTitle(error_title)
                                    .setMessage(connect_timeout2)
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.cancel, (dialogInterface, which) -> {
                                        dispose();
                                        ((BrandAndModelCallback)callback).onCompleted();
                                    })
                                    .setNegativeButton(R.string.download_retry, (dialogInterface, which) -> {
                                        startSearch();
                                    });
                            dialog1.create().show();
                            break;
                    }
                    searchProgressDialog.dismiss();
                }));
    }
    /**
     * Disposes the composite only when it is non-empty, then clears it. Under RxJava's rules a
     * disposed composite disposes anything added later, so a startSearch after a real dispose is
     * cancelled as soon as it subscribes.
     */
    public final void dispose(){
        if (disposables != null) {
            if (disposables.size() > 0) {
                disposables.dispose();
            }
            disposables.clear();
        }
    }

    /**
     * Marker type with no methods; the handlers above need a BrandAndModelCallback.
     */
    public interface Callback{

    }

    public  enum State{
        NORMAL,
        SEARCHING,
        SEARCHDONE,
        SEARCHNOTFOUND,
        ADDING,
        ADDSUCCESS,
        ADDFAIL,
        ADDTIMEOUT,
        SEARCHTIMEOUT
    }
    /**
     * Reads the outer gatewayResponse, so it is only set up after a reply carrying a gateway list;
     * rows map to entries by position.
     */
    public class GatewayAdapter extends BaseAdapter {
        public Context context;
        public GatewayAdapter(Context context){
            this.context = context;
        }
        @Override
        public int getCount() {
            return gatewayResponse.entries.size();
        }
        @Override
        public Object getItem(int position) {
            // Rows are reached by position only; no item object or id is supplied.
            return null;
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call, and convertView is not reused.
            View gridGatewayView = inflater.inflate(R.layout.daikin_item,parent, false);
            TextView gatewayId = (TextView)gridGatewayView.findViewById(R.id.gatewayId);
            gatewayId.setText("ID:"+gatewayResponse.entries.get(position).id);
            // Status 0 hides the status view; any other value shows it.
            if (gatewayResponse.entries.get(position).status == 0){
                gridGatewayView.findViewById(R.id.gatewayStatus).setVisibility(View.GONE);
            } else {
                gridGatewayView.findViewById(R.id.gatewayStatus).setVisibility(View.VISIBLE);
            }
            return gridGatewayView;
        }
    }
}
