/*
 * Shows an on-screen remote for one AV IR extender node, passed in the launching intent, and
 * forwards every key press to AvViewModelControl as a RemoteKey through sendKey. onCreate reads
 * the intent extras, binds the layout views, and wires one shared click listener that matches the
 * pressed view by identity. A LiveData observer on the view model's state keeps the busy dialog,
 * the channel spinner and the channel name field in step. When no channel is passed in, the user
 * chooses one from the spinner, and the activity fetches the Z-Wave configuration only after the
 * observer is registered.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.prolink2u.mLiveView.R;
import com.cydenex.utility.avirextenderseries.AvViewModelControl;

import java.util.ArrayList;

import unnamed.DataBindingUtil;
import unnamed.AvirExtenderPanelBinding;
import unnamed.ZWaveNode;
import unnamed.LoadingDialog2;
import android.arch.lifecycle.ViewModelProviders;

public class AvIrExtenderControl extends FragmentActivity {
    /**
     * Shared with the spinner, key and editor callbacks; it holds the selected channel, sends keys
     * and reports the ViewState seen by the observer.
     */
    public AvViewModelControl viewModel;

    public AvirExtenderPanelBinding binding;
    public Button backButton, rewindButton, stopButton, pauseButton, playButton, fastForwardButton, recordButton, menuButton, exitButton, okButton;
    public ImageView channelUpImage, channelDownImage, volumeUpImage, volumeDownImage, powerImage, muteImage, avImage;
    public Button normalUpButton, normalDownButton, normalLeftButton, normalRightButton;
    /**
     * The ten digit keys in order, so index i maps to KEYIN_i in the click listener.
     */
    public ArrayList<View> numberButtons = new ArrayList<>();
    public Spinner channelSpinner;
    /**
     * The channel from the intent extra, or -1 when none is given; -1 switches the screen to
     * spinner-selection mode.
     */
    public int channel = -1;
    public LoadingDialog2 busyIndicator;
    public Bundle intentExtras;
    /**
     * The node read from the "z_Data" extra; its multi_channel_name map supplies and stores the
     * per-channel display names.
     */
    public ZWaveNode channelData;

    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        // The provider returns the view model scoped to this activity, so the same instance
        // survives configuration changes.
        viewModel = ViewModelProviders.of(this).get(AvViewModelControl.class);

        binding = (AvirExtenderPanelBinding) DataBindingUtil.setContentView(this, R.layout.avir_extender_panel);
        intentExtras = getIntent().getExtras();
        if(intentExtras != null) {
            // The channel override and the node go to the view model before any listener is
            // attached, so the first key press already targets them.
            channelData = (ZWaveNode)intentExtras.getSerializable("z_Data");
            channel = intentExtras.getInt("channel", -1);
            viewModel.setChannelOverride(channel);
            this.viewModel.setNode(channelData);
        } else {
            finish();
        }

        busyIndicator = new LoadingDialog2(this, 17);
        busyIndicator.setMode(0);

        // Insertion order matters: the listener compares against numberButtons.get(0) to get(9),
        // so adding these out of order would send the wrong digit.
        numberButtons.add(binding.keyButton0);
        numberButtons.add(binding.keyButton1);
        numberButtons.add(binding.keyButton2);
        numberButtons.add(binding.keyButton3);
        numberButtons.add(binding.keyButton4);
        numberButtons.add(binding.keyButton5);
        numberButtons.add(binding.keyButton6);
        numberButtons.add(binding.keyButton7);
        numberButtons.add(binding.keyButton8);
        numberButtons.add(binding.keyButton9);

        channelUpImage = binding.channelUpImage;
        channelDownImage = binding.channelDownImage;
        volumeUpImage  = binding.volumeUpImage;
        volumeDownImage = binding.volumeDownImage;
        powerImage = binding.powerImage;
        muteImage = binding.muteImage;
        backButton = binding.backButton;
        rewindButton = binding.rewindButton;
        stopButton = binding.stopButton;
        pauseButton = binding.pauseButton;
        playButton = binding.playButton;
        fastForwardButton = binding.fastForwardButton;
        normalUpButton = binding.normalUpButton;
        normalDownButton = binding.normalDownButton;
        normalLeftButton = binding.normalLeftButton;
        normalRightButton = binding.normalRightButton;
        avImage = binding.avImage;
        menuButton = binding.menuButton;
        exitButton = binding.exitButton;
        recordButton = binding.recordButton;
        okButton = binding.okButton;
        channelSpinner = binding.channelSpinner;

        // Back only closes the activity; it sends no remote key.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }

        });

        // One listener serves every remote key: it compares the clicked view by reference against
        // the stored fields and sends the matching RemoteKey. A view not listed here sends
        // nothing.
        View.OnClickListener keyListener = new View.OnClickListener() {
            public void onClick(View view) {
                if(view == channelUpImage)
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.CHANNEL_UP);
                else if (view == channelDownImage)
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.CHANNEL_DOWN);
                else if (view == volumeUpImage)
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.VOL_UP);
                else if (view == volumeDownImage)
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.VOL_DOWN);
                else if (view == powerImage)
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.POWER);
                else if (view == muteImage)
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.MUTE);
                else if (view == rewindButton)
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.REWIND);
                else if (view == stopButton)
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.STOP);
                else if (view == pauseButton)
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.PAUSE);
                else if (view == playButton)
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.PLAY);
                else if (view == fastForwardButton)
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.FASTFORWARD);
                else if(view == numberButtons.get(0))
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.KEYIN_0);
                else if(view == numberButtons.get(1))
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.KEYIN_1);
                else if(view == numberButtons.get(2))
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.KEYIN_2);
                else if(view == numberButtons.get(3))
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.KEYIN_3);
                else if(view == numberButtons.get(4))
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.KEYIN_4);
                else if(view == numberButtons.get(5))
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.KEYIN_5);
                else if(view == numberButtons.get(6))
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.KEYIN_6);
                else if(view == numberButtons.get(7))
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.KEYIN_7);
                else if(view == numberButtons.get(8))
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.KEYIN_8);
                else if(view == numberButtons.get(9))
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.KEYIN_9);
                else if(view == normalUpButton)
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.NORMAL_UP);
                else if(view == normalDownButton)
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.NORMAL_DOWN);
                else if(view == normalLeftButton)
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.NORMAL_LEFT);
                else if(view == normalRightButton)
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.NORMAL_RIGHT);
                else if(view == avImage)
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.AV);
                else if(view == menuButton)
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.MENU);
                else if(view == exitButton)
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.EXIT);
                else if(view == recordButton)
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.RECORD);
                else if(view == okButton)
                    AvIrExtenderControl.this.viewModel.sendKey(AvViewModelControl.RemoteKey.OK);
            }
        };

        // Spinner rows come from the avir_channel array resource; row order has to match
        // ChannelNumber's declaration order, because the selection is mapped by index.
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(AvIrExtenderControl.this, R.array.avir_channel, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_layout);
        channelSpinner.setAdapter(adapter);
        // -1: no channel passed in, the user picks one from the spinner
        if(channel == -1) {
            // The spinner position indexes ChannelNumber.values() directly, so position 0 selects
            // the first enum constant.
            channelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    viewModel.setChannel(AvViewModelControl.ChannelNumber.values()[position]);
                }

                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // The name field is shown only in selection mode, where the user can rename the chosen
            // channel.
            binding.channelNameEdit.setVisibility(View.VISIBLE);
        } else {
            // The title uses the stored channel name when one exists. For example, channel 3 named
            // "Den" gives "AV IR(Den)", and channel 3 with no name gives "AV IR#3".
            String title = "AV IR";
            if(channelData.multi_channel_name.get(channel) != null) {
                title += "(" + channelData.multi_channel_name.get(channel) + ")";
            } else {
                title += "#" + channel;
            }

            binding.channelTitle.setText(title);
            // With a fixed channel, the spinner label and the name editor are hidden, so the
            // channel cannot be changed here.
            binding.channelSpinnerLabel.setVisibility(View.GONE);
            binding.channelNameEdit.setVisibility(View.GONE);
        }

        channelUpImage.setOnClickListener(keyListener);
        channelDownImage.setOnClickListener(keyListener);
        volumeUpImage.setOnClickListener(keyListener);
        volumeDownImage.setOnClickListener(keyListener);
        powerImage.setOnClickListener(keyListener);
        muteImage.setOnClickListener(keyListener);
        rewindButton.setOnClickListener(keyListener);
        stopButton.setOnClickListener(keyListener);
        pauseButton.setOnClickListener(keyListener);
        playButton.setOnClickListener(keyListener);
        fastForwardButton.setOnClickListener(keyListener);

        normalUpButton.setOnClickListener(keyListener);
        normalDownButton.setOnClickListener(keyListener);
        normalLeftButton.setOnClickListener(keyListener);
        normalRightButton.setOnClickListener(keyListener);

        avImage.setOnClickListener(keyListener);
        menuButton.setOnClickListener(keyListener);
        exitButton.setOnClickListener(keyListener);
        recordButton.setOnClickListener(keyListener);
        okButton.setOnClickListener(keyListener);

        // The listener is a field set up when the activity is constructed, so it is already
        // non-null here; it only touches binding when an editor action fires.
        binding.channelNameEdit.setOnEditorActionListener(editorActionListener);

        for(View i : numberButtons)
            i.setOnClickListener(keyListener);

        // The view model's ViewState is matched by ordinal, so reordering the enum changes which
        // branch runs.
        viewModel.getState().observe(this , viewState -> {
            // 0: normal, 1: update failed, 2: busy
            switch (viewState.ordinal()) {
                case 0:
                    // The dismiss is guarded, so repeated normal states do not dismiss a dialog
                    // that is already closed.
                    if(busyIndicator.isShowing()) {
                        busyIndicator.dismiss();
                    }

                    // Channels up to 6 map to spinner position channel - 1; for example, channel 4
                    // selects row 3. The name field is filled from the node's map for that
                    // channel.
                    if(viewModel.getChannel() <= 6) {
                        channelSpinner.setSelection(viewModel.getChannel() - 1);
                        binding.channelNameEdit.setText(channelData.multi_channel_name.get(viewModel.getChannel()));
                        binding.channelNameEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    } else {
                        // A channel above 6 has no spinner row, so the spinner resets to row 0 and
                        // a non-cancelable error dialog closes the activity when OK is pressed.
                        channelSpinner.setSelection(0);
                        new AlertDialogiOSLike(this)
                                .setIcon(R.drawable.alert_dialog_icon)
                                .setCancelable(false)
                                .setTitle(R.string.error)
                                .setMessage(R.string.avirextender_channel_error).setPositiveButton(R.string.ok, (dialog, which) -> finish()).create().show();
                    }
                    break;
                // The busy state shows the loading dialog once, and the isShowing check keeps
                // repeated busy updates from stacking.
                case 2:
                    if(!busyIndicator.isShowing())
                        busyIndicator.show();
                    break;
                case 1:
                    // A failed update shows a short toast and then puts the state back to
                    // TYPE_NORMAL, so the screen leaves the failure state.
                    Toast.makeText(this , R.string.settings_updated_failed , Toast.LENGTH_SHORT).show();
                    viewModel.setState(AvViewModelControl.ViewState.TYPE_NORMAL);
                    break;
            }
        });

        // The configuration is fetched only in selection mode and only after the observer is
        // attached, so the resulting state changes reach the spinner and the dialog.
        if(channel == -1) {
            this.viewModel.fetchZwaveConfig();
        }
    }

    /**
     * Handles the keyboard action on the channel name field; only the Done action saves the name.
     */
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            if(actionId == EditorInfo.IME_ACTION_DONE) {
                // The soft keyboard is hidden and focus is cleared before sending, so the field
                // does not stay in edit mode after submission.
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.channelNameEdit.getWindowToken(), 0);
                binding.channelNameEdit.clearFocus();
                // The new name is sent through the view model and also written into the node's
                // local map under the current channel, so later normal-state refreshes show it.
                viewModel.sendDatagram(binding.channelNameEdit.getText().toString());
                channelData.multi_channel_name.put(viewModel.getChannel(), binding.channelNameEdit.getText().toString());
                // Returning true consumes Done. Any other action returns false and falls through
                // to the default editor handling.
                return true;
            }
            return false;
        }
    };
}
