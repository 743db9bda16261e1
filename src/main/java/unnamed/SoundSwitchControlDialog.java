/*
 * Shows a dialog for one Z-Wave node of a camera. The constructor finds the camera and device in
 * Realm, and loadTones decodes the device's command class 121 records into tones, volume and tone
 * ids. Those values fill two spinners and a volume bar. playSound and sendSoundConfiguration each
 * send one UDP request on an io thread and wait for a single reply. On the main thread they then
 * store the new value or call refreshViews. While its widgets exist the dialog stays registered
 * with ZWaveMessageHub, so UPDATE events reload it, and closing the dialog unregisters it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public class SoundSwitchControlDialog implements ZWaveMessageHub.ReceiverListener {
    public CameraInfo camera;
    public Context context;
    public int nodeId;
    public  LoadingIndicator progressDialog;
    public String tag ="SoundSwitchDialog";

    /**
     * Read as an unsigned byte (0–255) from a cmd 7 record; replaced by the sent value after a
     * successful sendSoundConfiguration.
     */
    public int volume;

    public DiscreteSeekBar volumeSeekBar;

    public TextView  volumeValue;

    public DialogBuilder dialog;

    /**
     * Set by the spinners' touch listeners; nothing in this class clears them once set.
     */
    public  boolean volumeTouched = false;
    public boolean d4ToneTouched = false;
    /**
     * Count reported by the cmd 2 record; the widgets are only wired when it matches the number of
     * decoded tones.
     */
    public int toneCount;
    public ArrayList<ToneEntry> tones= new ArrayList<>();
    /**
     * Tone ids are 1-based, so spinner positions are these minus one; loadTones resets either id
     * to 1 when it exceeds tones.size().
     */
    public int lastToneId;
    public int d4ToneId;

    public Spinner lastToneSpinner , d4ToneSpinner;
    public DeviceInfo device;


    public SoundSwitchControlDialog(final Context context, final String cameraId, final int nodeId, final SoundSwitchListener listener) {
        this.context = context;
        this.nodeId = nodeId;
        // The default Realm is used to find the camera by camId; on either early return it is
        // closed and no dialog is built or shown.
        Realm realm = Realm.getDefaultInstance();
        this.camera = ViewHelper.findFirstByField(realm, CameraInfo.class,"camId" , cameraId);
        if (camera == null){
            realm.close();
            return;
        }
        // Looks up the device whose node_id equals nodeId within this camera's device list only.
        device =  ViewHelper.findFirstEqualInt(nodeId, camera.realmGet$deviceInfoList().where(), "node_id");
        if (device == null){
            realm.close();
            return;
        }
        // Must run before the widgets are set up, because the tone check and both spinner lists
        // use the tones, count, volume and ids it loads.
        loadTones();
        View view = LayoutInflater.from(context).inflate(R.layout.sound_switch_layout, null);
        List<String> lastToneList = new ArrayList<>();
        List<String> d4List = new ArrayList<>();
        volumeSeekBar = (DiscreteSeekBar) view.findViewById(R.id.soundSeekbar);
        // Requires every announced tone to have been decoded and at least one tone to exist.
        // Otherwise the layout is shown bare, with no listeners, spinner adapters or hub
        // registration.
        if (tones.size() == toneCount && tones.size() > 0) {
            ZWaveMessageHub zWaveMessageHub = ZWaveMessageHub.getInstance();
            // The contains check keeps the dialog from being registered twice, so each UPDATE
            // event triggers only one reload.
            if (!zWaveMessageHub.receiverListeners.contains(this)) {
                zWaveMessageHub.receiverListeners.add(this);
            }
            for (ToneEntry l : tones) {
                // Label format: a tone named Bell with id 3 becomes "Bell  3 " followed by the sec
                // string.
                lastToneList.add(l.toneName + "  " + l.toneId + " " + context.getString(R.string.sec));
            }
            ArrayAdapter<String> lastTonesAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, lastToneList);
            lastToneSpinner = (Spinner) view.findViewById(R.id.spinner);
            lastToneSpinner.setAdapter(lastTonesAdapter);
            for (ToneEntry l : tones) {
                d4List.add(l.toneName);
            }
            ArrayAdapter<String> d4Adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, d4List);
            d4ToneSpinner = (Spinner) view.findViewById(R.id.d4ToneSpinner);
            d4ToneSpinner.setAdapter(d4Adapter);
            // Returning false lets the spinner still handle the touch and open its list; the
            // listener only records that a touch happened.
            lastToneSpinner.setOnTouchListener((v, event) -> {
                volumeTouched = true;
                return false;
            });
            lastToneSpinner.setOnItemSelectedListener(new LastToneSelectedListener(this));
            // Selects the stored last tone; for example, lastToneId 3 selects position 2.
            lastToneSpinner.setSelection(lastToneId - 1);

            d4ToneSpinner.setOnTouchListener((v, event) -> {
                d4ToneTouched = true;
                return false;
            });
            d4ToneSpinner.setOnItemSelectedListener(new CameraSpinnerListener(this));
            d4ToneSpinner.setSelection(d4ToneId - 1);

            volumeValue = (TextView) view.findViewById(R.id.soundValue);
            volumeSeekBar.setOnProgressChangeListener(new VolumeChangeListener(this));
            volumeSeekBar.setMin(0);
            volumeSeekBar.setMax(100);
            volumeSeekBar.setProgress(volume);
            volumeValue.setText(new StringBuilder().append(volume).append("%").toString());
            // The lambda reads lastToneId when the button is clicked, so it plays whatever tone id
            // is stored at that moment.
            view.findViewById(R.id.soundPlay).setOnClickListener((v) -> playSound(camera.getCamId(),
                    camera.getSave_account(), camera.getSave_password(), this.nodeId, lastToneId));
        }

        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setView(view);
        // Both close paths remove this dialog from the hub's listeners, so later UPDATE events no
        // longer reach refreshViews.
        dialogBuilder.setPositiveButton(R.string.cancel,(dialog1, which) ->{
            ZWaveMessageHub.getInstance().receiverListeners.remove(this);
        });
        dialogBuilder.setDialogListener((d) ->{
            ZWaveMessageHub.getInstance().receiverListeners.remove(this);
            d.dismiss();
        });
        dialogBuilder.setCancelable(false);
        dialogBuilder.create();
        this.dialog = dialogBuilder;
        this.dialog.show();
        // Created only after the dialog is shown; the send methods check it for null before using
        // it.
        progressDialog = new LoadingIndicator(context, Gravity.CENTER);
        progressDialog.setStyle(0);
    }

    /**
     * One decoded tone: its id and its name, taken from a cmd 4 record.
     */
    public class ToneEntry {
        public String toneName;
        public int toneId;
    }
    public final void loadTones(){
        // Cleared first so a reload after an UPDATE event doesn't duplicate tones. toneCount,
        // volume and the ids keep their old values unless a matching record overwrites them.
        tones.clear();
        RealmResults<CmdClassInfo> cmdClassList = this.device.realmGet$cmdClassList().where()
                .equalTo("cmd_class", Integer.valueOf(121)).findAll();
        for (CmdClassInfo cmdClass121 : cmdClassList) {
            byte parameters[];
            // Records are handled in query order, so a later record with the same cmd overwrites
            // an earlier one; other cmd values are ignored.
            switch (cmdClass121.getCmd()) {
                case 2:
                    parameters = cmdClass121.getParameters();
                    this.toneCount = parameters[0] & 0xff;
                    break;
                case 4:
                    parameters = cmdClass121.getParameters();
                    ToneEntry tone = new ToneEntry();
                    // Layout after one skipped byte: a big-endian 16-bit id, a length byte, then
                    // the name bytes. For example, after the first byte 00 03 04 'B' 'e' 'l' 'l'
                    // gives id 3 and name "Bell".
                    ByteBuffer bb = ByteBuffer.wrap(parameters);
                    bb.get();
                    tone.toneId = bb.getShort();
                    byte name[] = new byte[bb.get() & 0xFF];
                    bb.get(name, 0, name.length);
                    // Decoded with the platform default charset.
                    tone.toneName = new String(name).intern();
                    tones.add(tone);
                    break;
                case 7:
                    parameters = cmdClass121.getParameters();
                    // Byte 0 holds the volume and byte 1 holds d4ToneId, both read as unsigned.
                    this.volume= parameters[0] & 0xff;
                    this.d4ToneId = parameters[1] & 0xff;
                    new StringBuilder()
                            .append("volume = ")
                            .append(this.volume)
                            .append("d4ToneIdentifer = ")
                            .append(this.d4ToneId)
                            .toString();
                    break;
                case 10:
                    parameters = cmdClass121.getParameters();
                    this.lastToneId = parameters[0] & 0xff;
                    new StringBuilder()
                            .append("LasttoneIdentifier = ")
                            .append(this.lastToneId)
                            .toString();
            }
        }

        // Keeps spinner positions in range. For example, with 4 tones a stored d4ToneId of 6
        // becomes 1, which is position 0.
        if (this.d4ToneId > tones.size()) {
            this.d4ToneId = 1;
        }
        if (this.lastToneId > tones.size()) {
            this.lastToneId= 1;
        }
        new StringBuilder()
                .append("toneArray size = ")
                .append(tones.size())
                .toString();
    }



    /**
     * Static, and acts on owner's fields. It shows the progress indicator, sends one request with
     * the given volume and d4ToneId, and on a zero failReason stores both in owner.
     */
    public static void sendSoundConfiguration(final SoundSwitchControlDialog owner, final String cameraId, final String save_account, final String save_password, final int nodeId, final int volume, final int d4ToneId) {
        // Shows the indicator only when it exists and is not already showing.
        if(!(owner.progressDialog == null || owner.progressDialog.isShowing())){
            owner.progressDialog.show();
        }

        // Runs on an io thread. A 20-second timeout turns a missing reply into an error, and
        // results are handled on the main thread because the handlers touch views and show toasts.
        Observable.create((ObservableOnSubscribe<Object>) (e) -> {
            DatagramSocket datagramSocket = null;
            try {
                datagramSocket = new DatagramSocket();
            } catch (SocketException i) {
                i.printStackTrace();
            }
            final byte[] input_buf = TlvRequests.buildRelayRequest(cameraId, save_account , save_password,  nodeId, volume, d4ToneId);
            // The request goes to this host's own address on port 6037 from a socket bound to any
            // free local port.
            DatagramPacket dp = new DatagramPacket(input_buf, input_buf.length, InetAddress.getLocalHost(), 6037);
            datagramSocket.send(dp);
            new StringBuilder()
                    .append("setSoundSwitchConfiguration GOGOGO ~ !!  volume = ")
                    .append(volume)
                    .append("  d4ToneIdentifer = ")
                    .append(d4ToneId)
                    .toString();
            // Waits for exactly one datagram; any reply longer than 1024 bytes is cut to fit the
            // buffer.
            final byte[] recv_buf = new byte[1024];
            try {
                DatagramPacket rp = new DatagramPacket(recv_buf, recv_buf.length);
                datagramSocket.receive(rp);
                // The raw reply buffer is parsed as a ResetTimeResponse, which supplies
                // failReason.
                e.onNext(new ResetTimeResponse(recv_buf));
            } catch (SocketException err) {
                e.onError(err);
            }finally {
                datagramSocket.close();
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((r)->{
                    ResetTimeResponse response = (ResetTimeResponse)r;
                    StringBuilder sb = new StringBuilder();
                    sb.append("setSoundSwitchConfiguration failReason -> ").append(response.failReason).toString();
                    // A zero failReason means success, so owner keeps the new values. Any other
                    // value shows a failure toast and refreshViews puts the widgets back to
                    // owner's stored values.
                    if (response.failReason == 0) {
                        owner.d4ToneId = d4ToneId;
                        owner.volume = volume;
                        Toast.makeText(owner.context, R.string.success, Toast.LENGTH_SHORT).show();
                    } else{
                        Toast.makeText(owner.context, R.string.settings_updated_failed, Toast.LENGTH_SHORT).show();
                        owner.refreshViews();
                    }
                    return;
                } ,(t)->{
                    // Covers the timeout, socket and send errors. The indicator is dismissed here
                    // because no completion follows an error.
                    Toast.makeText(owner.context, R.string.settings_updated_failed, Toast.LENGTH_SHORT).show();
                    if(!(owner.progressDialog == null || !owner.progressDialog.isShowing())) {
                        owner.progressDialog.dismiss();
                    }
                    owner.refreshViews();
                    ViewHelper.appendThrowableMessage(t, new StringBuilder().append("setSoundSwitchConfiguration "));
                },
                        ()->{
                            // On success the indicator is closed here, after the value handler has
                            // run.
                            if(!(owner.progressDialog == null || !owner.progressDialog.isShowing())) {
                                owner.progressDialog.dismiss();
            }
                        });
    }

    /**
     * Same UDP round trip as sendSoundConfiguration, but asks the device to play toneChannel; on
     * success that channel becomes lastToneId.
     */
    @SuppressLint("CheckResult")
    public final void playSound(final String cameraId, final String save_account, final String save_password, final int nodeId, final int toneChannel) {
        if(!(progressDialog == null || progressDialog.isShowing())){
            progressDialog.show();
        }

        Observable.create((ObservableOnSubscribe<Object>) (e) -> {
            DatagramSocket datagramSocket = null;
            try {
                datagramSocket = new DatagramSocket();
            } catch (SocketException i) {
                i.printStackTrace();
            }
            // Only the tone channel is sent, with the camera credentials and node id; volume is
            // not included.
            final byte[] input_buf = TlvRequests.buildDataRequestB(cameraId, save_account , save_password,  nodeId, toneChannel);
            DatagramPacket dp = new DatagramPacket(input_buf, input_buf.length, InetAddress.getLocalHost(), 6037);
            datagramSocket.send(dp);
            new StringBuilder()
                    .append("doSoundSwitchPlay GOGOGO ~ !!  toneChannel = ")
                    .append(toneChannel)
                    .toString();
            final byte[] recv_buf = new byte[1024];
            try {
                DatagramPacket rp = new DatagramPacket(recv_buf, recv_buf.length);
                datagramSocket.receive(rp);
                e.onNext(new ResetTimeResponse(recv_buf));
            } catch (SocketException err) {
                e.onError(err);
            }finally {
                datagramSocket.close();
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((r)->{
                            ResetTimeResponse response = (ResetTimeResponse)r;
                            new StringBuilder()
                                    .append("doSoundSwitchPlay failReason -> ")
                                    .append(response.failReason)
                                    .toString();
                            // Only a zero failReason updates lastToneId; otherwise the spinners
                            // are reset from the stored ids.
                            if (response.failReason == 0) {
                                this.lastToneId = toneChannel;
                                Toast.makeText(this.context, R.string.success, Toast.LENGTH_SHORT).show();
                            } else{
                                Toast.makeText(this.context, R.string.settings_updated_failed, Toast.LENGTH_SHORT).show();
                                refreshViews();
                            }
                            return;
                        } ,
                        (t)->{
                                    // The indicator is dismissed here because completion is not
                                    // delivered after an error.
                                    Toast.makeText(this.context, R.string.settings_updated_failed, Toast.LENGTH_SHORT).show();
                            if(!(progressDialog == null || !progressDialog.isShowing())) {
                                progressDialog.dismiss();
                            }
                            refreshViews();
                            ViewHelper.appendThrowableMessage(t, new StringBuilder().append("doSoundSwitchPlay "));
                        },
                        ()->{
                            // Closes the indicator after a successful exchange.
                            if(!(progressDialog == null || !progressDialog.isShowing())){
                                progressDialog.dismiss();
                            }
                        });
    }


    @Override
    public void onReceive2(ZWaveMessageHub.EventType eventType, byte[] payload, ZWaveMessageHub.StateChange stateChange) {
        // Only UPDATE events trigger a reload; all other event types are ignored.
        if (eventType != ZWaveMessageHub.EventType.UPDATE) {
            return;
        }
        Handler delayHandler = new Handler(Looper.getMainLooper());
        // Posted to the main looper because refreshViews changes views; the reload runs 100 ms
        // after the event.
        delayHandler.postDelayed(() -> {
            loadTones();
            refreshViews();
        }, 100);
    }

    public void refreshViews() {
        // Copies the stored volume and tone ids back into the widgets. It needs the widgets set up
        // in the tone-check branch of the constructor.
        volumeSeekBar.setProgress(volume);
        volumeValue.setText(new StringBuilder().append(volume).append("%").toString());
        // Passing false sets the selection without animation; ids are shifted to zero-based
        // positions.
        d4ToneSpinner.setSelection(d4ToneId - 1, false);
        lastToneSpinner.setSelection(lastToneId - 1, false);
    }

    /**
     * Declares no methods.
     */
    public interface SoundSwitchListener {
    }

}
