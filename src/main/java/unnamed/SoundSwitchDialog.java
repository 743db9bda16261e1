/*
 * Builds and shows a dialog for a scene's volume and tone for one device. The constructor requires
 * exactly one selected camera in Realm, finds the device whose node_id matches the action, and
 * reads its tone list, volume and tone from stored command-class 121 entries. Values found in the
 * action's own parameters then override them. The OK button rewrites sceneCmd's class, command and
 * parameters from volume and toneIdentifier and hands it to the listener. The fields are shared
 * between the constructor, the button callback and the spinner and seek-bar listeners, which
 * receive this dialog.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class SoundSwitchDialog {
    /**
     * One parsed tone, with its index taken from a two-byte field and its name from
     * length-prefixed bytes.
     */
    public class ToneEntry{
        public int toneIndex;
        public String toneName;
    }

    public Context context;
    public DialogBuilder dialog;
    /**
     * Used when neither the stored entries nor the action supply a volume; the seek bar range is 0
     * to 100.
     */
    public int volume = 50;
    /**
     * One-based, since the spinner is set to toneIdentifier - 1; the default 1 selects the first
     * tone.
     */
    public int toneIdentifier = 1;
    public int d4ToneIdentifier;
    public ArrayList<ToneEntry> toneList = new ArrayList<>();
    public DiscreteSeekBar volumeSeekBar;
    public TextView volumeValue;
    public ActionCommandSet.CmdStatus sceneCmd;
    public String TAG = "SoundSwitchSceneSettingDialog";
    public OnSettingChangeListener listener;

    public DeviceInfo deviceInfo;
    public CameraInfo cameraInfo;
    public Spinner toneSpinner;
    public Spinner d4ToneSpinner;

    public interface OnSettingChangeListener{
        void onSettingSelected(ActionCommandSet.CmdStatus action);
    }

    public SoundSwitchDialog(Context context, ActionCommandSet.CmdStatus action, OnSettingChangeListener listener){
        this.context = context;
        this.sceneCmd = action;
        this.listener = listener;
        Realm realm = Realm.getDefaultInstance();
        RealmResults<SelectCameraInfo> selectCameraInfos = realm.where(SelectCameraInfo.class).findAll();
        // Zero rows or several rows throw before any view is built.
        if (selectCameraInfos.size() > 1 || selectCameraInfos.size() == 0) {
            throw new RuntimeException("MultiChannel: SelectCameraInfo size error");
        } else {
            cameraInfo = selectCameraInfos.first().getCameraInfo();
            if (cameraInfo != null){
                RealmQuery<DeviceInfo> query;
                query = cameraInfo.realmGet$deviceInfoList().where();
                deviceInfo = (DeviceInfo) LogUtils.findFirstEqualInt(action.node_id, query, "node_id");
                // When no device matches, Realm is closed and no dialog is shown.
                if (deviceInfo == null) {
                    realm.close();
                    return;
                }
                toneList.clear();
                // Only command class 121 entries are read; each entry's cmd picks how its
                // parameters are parsed.
                RealmResults<CmdClassInfo> cmdClassInfoRealmResults = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class",121).findAll();
                for(CmdClassInfo cmdClassInfo : cmdClassInfoRealmResults){
                    switch (cmdClassInfo.getCmd()){
                        case 0x04:
                            // Tone info
                            byte[] parameter = cmdClassInfo.getParameters();
                            ToneEntry toneEntry = new ToneEntry();
                            // ByteBuffer reads big-endian. After skipping one byte, bytes 0x00
                            // 0x0A give index 10. Then one length byte is masked to unsigned, so
                            // 0x80 means 128 name bytes, decoded with the platform default
                            // charset.
                            ByteBuffer bytes = ByteBuffer.wrap(parameter);
                            bytes.get();
                            toneEntry.toneIndex = bytes.getShort();
                            byte[] name = new byte[0xff & bytes.get()];
                            bytes.get(name, 0, name.length);
                            toneEntry.toneName = new String(name).intern();
                            toneList.add(toneEntry);
                            break;
                        case 0x07:
                            // Both bytes are masked to 0..255.
                            volume = cmdClassInfo.getParameters()[0]&0xFF;
                            d4ToneIdentifier = cmdClassInfo.getParameters()[1]&0xFF;
                            LogUtils.startBuilder("d4ToneIdentifer = ").append(d4ToneIdentifier).toString();
                            break;
                        case 0x0A:
                            toneIdentifier = cmdClassInfo.getParameters()[0]&0xFF;
                            LogUtils.startBuilder("LasttoneIdentifier = ").append(toneIdentifier).toString();
                            break;
                    }
                }
                LogUtils.appendSize(toneList, LogUtils.startBuilder("toneArray size = "));
                // Scene parameters skip one leading byte, then hold length-prefixed records. A
                // record 121, 0x05, v sets the volume and 121, 0x08, t sets the tone; other
                // records are ignored. This runs after the device entries, so the scene's values
                // win.
                if(action.cmd_class == 143){
                    ByteBuffer bufferParametersScene = ByteBuffer.wrap(action.parameters);
                    bufferParametersScene.get();
                    // The loop ends at the end of the buffer or at the first zero length byte.
                    while(bufferParametersScene.hasRemaining()){
                        int lenScene = bufferParametersScene.get()&0xFF;
                        if(lenScene > 0 ) {
                            byte[] bufferTmp = new byte[lenScene];
                            bufferParametersScene.get(bufferTmp);
                            if ((bufferTmp[0]&0xFF) == 121) {
                                switch ((bufferTmp[1]&0xFF)){
                                    case 0x05:
                                        volume = bufferTmp[2]&0xFF;
                                        LogUtils.startBuilder("selectVolume = ").append(volume).toString();
                                        break;
                                    case 0x08:
                                        toneIdentifier = bufferTmp[2]&0xFF;
                                        LogUtils.startBuilder("selectPlayTone = ").append(toneIdentifier).toString();
                                        break;
                                }
                            }
                        }
                        else{
                            break;
                        }
                    }
                }
                View inflateView = LayoutInflater.from(this.context).inflate(R.layout.sound_switch_layout, null);

                List<String> toneNameList = new ArrayList<>();
                List<String> d4ToneNameList = new ArrayList<>();
                volumeSeekBar = (DiscreteSeekBar) inflateView.findViewById(R.id.soundSeekbar);
                // The spinners and seek bar are set up only when at least one tone was parsed;
                // otherwise toneSpinner stays null.
                if(toneList.size() > 0) {
                    for(ToneEntry toneEntry : toneList){
                        // The label joins the name, two spaces, the index, a space and the
                        // R.string.sec text.
                        toneNameList.add(toneEntry.toneName + "  " + toneEntry.toneIndex + " " + context.getString(R.string.sec));
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.context,
                            android.R.layout.simple_spinner_item, toneNameList);
                    toneSpinner = (Spinner) inflateView.findViewById(R.id.spinner);

                    toneSpinner.setAdapter(adapter);

                    // This spinner gets bare names; its layout is hidden further down.
                    for(ToneEntry toneEntry : toneList){
                        d4ToneNameList.add(toneEntry.toneName);
                    }
                    ArrayAdapter<String> adapterD4 = new ArrayAdapter<String>(this.context,
                            android.R.layout.simple_spinner_item, d4ToneNameList);
                    d4ToneSpinner = (Spinner) inflateView.findViewById(R.id.d4ToneSpinner);
                    d4ToneSpinner.setAdapter(adapterD4);
                    toneSpinner.setOnItemSelectedListener(new ToneSelectedListener(this));

                    volumeValue = (TextView) inflateView.findViewById(R.id.soundValue);
                    volumeSeekBar.setMin(0);
                    volumeSeekBar.setMax(100);
                    volumeSeekBar.setOnProgressChangeListener(new VolumeProgressListener(this));
                    // For example, toneIdentifier 3 selects the third item, index 2.
                    toneSpinner.setSelection(toneIdentifier - 1);
                    volumeSeekBar.setProgress(volume);
                    LogUtils.setTextFromBuilderParts(new StringBuilder(), volume, "%", volumeValue);
                }
                // The play button and the second tone spinner are hidden whether or not tones were
                // found.
                inflateView.findViewById(R.id.soundPlay).setVisibility(View.GONE);
                inflateView.findViewById(R.id.d4ToneSpinner_layout).setVisibility(View.GONE);
                DialogBuilder dialogBuilder = new DialogBuilder(this.context);
                dialogBuilder.setView(inflateView);
                // Writes 0x02, then the record 4: 121, 0x05, volume, 0x00, then the record 3: 121,
                // 0x08, tone. This is the same layout the constructor parses, so a saved action
                // reopens with these values.
                dialogBuilder.setPositiveButton(R.string.ok, (DialogBuilder.OnButtonClickListener) (dialog, which) -> {

                            // Class 143 is the one the constructor checks before parsing scene
                            // records.
                            sceneCmd.cmd_class = 143;
                            sceneCmd.cmd = 1;
                            // Only ten of the 25 bytes are written. The zero tail reads back as a
                            // zero length, which ends the constructor's record loop.
                            byte[] soundSwitch = new byte[25];
                            ByteBuffer buffer = ByteBuffer.allocate(soundSwitch.length);
                            LogUtils.putFourBytes(buffer, (byte) 0x02,
                                    (byte) 0x04,
                                    (byte) 121,
                                    (byte) 0x05);
                            LogUtils.putFourBytes(buffer,(byte) volume,
                                    (byte) 0x00,
                                    (byte) 0x03,
                                    (byte) 121);
                            buffer.put((byte) 0x08);
                            buffer.put((byte) toneIdentifier);
                            // With ten bytes written, cmdLen is 12.
                            sceneCmd.cmdLen = buffer.position() + 2;//cmdClass(1) + cmd(1) + parameters
                            // This is the whole 25-byte backing array, not just the written part.
                            sceneCmd.parameters = buffer.array();
                            if(this.listener != null)
                                this.listener.onSettingSelected(sceneCmd);
                        });
                // Cancel leaves sceneCmd untouched; only OK writes it.
                dialogBuilder.setNegativeButton(R.string.cancel, (d, w) -> { });
                dialogBuilder.setCancelable(false);
                dialogBuilder.create();
                // Keeps the shown builder in the field.
                dialog = dialogBuilder;
                dialog.show();
            } else {
                // A selected camera with no CameraInfo also closes Realm without a dialog.
                realm.close();
            }
        }
    }
}
