/*
 * Edits a command that sends remote key codes. The user picks at most one direction or channel key
 * plus an optional power flag, and on OK the choice is written back into the command's cmd_class,
 * cmd, cmdLen and parameters before the listener receives it. The constructor first decodes an
 * existing command so the dialog opens on its saved state, then builds the views. channelIndex
 * chooses between two byte layouts: -1 means class 143 records with a channel record and a visible
 * channel spinner, and any other value means a class 255, cmd 248 key list with that index in
 * front and the spinner hidden.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;

import com.prolink2u.mLiveView.R;

import java.nio.ByteBuffer;

public class ValueInputDialog {
    public Context context;
    public ActionCommandSet.CmdStatus command;
    public CheckBox powerCheckBox;
    public ImageView powerButton;
    public ImageView upButton;
    public ImageView downButton;
    public ImageView rightButton;
    public ImageView leftButton;
    public ImageView channelUpButton;
    public ImageView channelDownButton;
    public Spinner channelSpinner;
    public DialogBuilder dialog;
    public OnCommandReadyListener listener;
    /**
     * NONE means no direction or channel key is chosen; OK succeeds only if this is set or powerOn
     * is true.
     */
    public RemoteKey selectedKey = RemoteKey.NONE;
    public Channel channel = Channel.CH1;
    /**
     * Power is tracked separately from selectedKey, so one command can carry power and one other
     * key.
     */
    public boolean powerOn = false;
    /**
     * -1 selects the class 143 layout with a channel record; any other value is written as the
     * first parameter byte of the class 255 layout.
     */
    public int channelIndex;
    /**
     * Shared by the six direction and channel images. It records which one was tapped and redraws
     * the highlights, so a new choice replaces the previous key; power goes through the checkbox
     * instead.
     */
    public View.OnClickListener keyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == ValueInputDialog.this.upButton) {
                ValueInputDialog.this.selectedKey = RemoteKey.NORMAL_UP;
            } else if (view == ValueInputDialog.this.downButton) {
                ValueInputDialog.this.selectedKey = RemoteKey.NORMAL_DOWN;
            } else if (view == ValueInputDialog.this.rightButton) {
                ValueInputDialog.this.selectedKey = RemoteKey.NORMAL_RIGHT;
            } else if (view == ValueInputDialog.this.leftButton) {
                ValueInputDialog.this.selectedKey = RemoteKey.NORMAL_LEFT;
            } else if (view == ValueInputDialog.this.channelUpButton) {
                ValueInputDialog.this.selectedKey = RemoteKey.CHANNEL_UP;
            } else if (view == ValueInputDialog.this.channelDownButton) {
                ValueInputDialog.this.selectedKey = RemoteKey.CHANNEL_DOWN;
            }
            ValueInputDialog.this.updateImages();
        }
    };

    public ValueInputDialog(Context context, ActionCommandSet.CmdStatus command, int i, OnCommandReadyListener onCommandReadyListener) {
        this.context = context;
        this.command = command;
        this.channelIndex = i;
        this.listener = onCommandReadyListener;

        // Class 143 parameters are a count byte followed by length-prefixed records. The count is
        // skipped because the loop runs until the buffer ends or a zero length byte appears, which
        // also stops it at the zero padding of a 25-byte array written by OK.
        if (command != null && command.cmd_class == 143) {
            ByteBuffer byteBufferWrap = ByteBuffer.wrap(command.parameters);

            byteBufferWrap.get();

            while (byteBufferWrap.hasRemaining()) {
                int value = byteBufferWrap.get() & 255;
                if (value <= 0) {
                    break;
                }
                byte[] bArr = new byte[value];
                byteBufferWrap.get(bArr);
                // Record 112 is the channel record: its fifth byte holds the channel number
                // starting at 1, so 3 selects CH3.
                if ((bArr[0] & 255) == 112) {
                    int value2 = bArr[4] & 255;
                    Channel[] channelValues = Channel.values();

                    this.channel = channelValues[value2 - 1];
                } else if ((bArr[0] & 255) == 148) {
                    // The POWER test does not depend on rk, so a code of 39 sets powerOn and
                    // selects no key. Any other code selects the matching key, and a code matching
                    // no key leaves selectedKey unchanged.
                    for (RemoteKey rk : RemoteKey.values()) {
                        if (RemoteKey.POWER.getValue() == (bArr[7] & 255)) {
                            this.powerOn = true;
                        } else if (rk.getValue() == (bArr[7] & 255)) {
                            this.selectedKey = rk;
                        }
                    }
                }
            }
        } else if (command != null && command.cmd_class == 255 && command.cmd == 248) {
            ByteBuffer byteBufferWrap2 = ByteBuffer.wrap(command.parameters);
            byteBufferWrap2.get();
            int i2 = byteBufferWrap2.get() & 255;
            int i3 = 0;

            while (byteBufferWrap2.hasRemaining() && i3 < i2) {
                int value3 = byteBufferWrap2.get() & 255;
                for (RemoteKey rk2 : RemoteKey.values()) {
                    if (RemoteKey.POWER.getValue() == (value3 & 255)) {
                        this.powerOn = true;
                    } else if (rk2.getValue() == (value3 & 255)) {
                        this.selectedKey = rk2;
                    }
                }
                i3++;
            }
        }

        View inflate = LayoutInflater.from(context).inflate(R.layout.zxt310_scene_setting_layout, null);

        powerCheckBox = (CheckBox) inflate.findViewById(R.id.powerCheckBox);

        powerButton = (ImageView) inflate.findViewById(R.id.bt_power);
        upButton = (ImageView) inflate.findViewById(R.id.bt_normalUp);
        downButton = (ImageView) inflate.findViewById(R.id.bt_normalDown);
        rightButton = (ImageView) inflate.findViewById(R.id.bt_normalRight);
        leftButton = (ImageView) inflate.findViewById(R.id.bt_normalLeft);
        channelUpButton = (ImageView) inflate.findViewById(R.id.btChannelUp);
        channelDownButton = (ImageView) inflate.findViewById(R.id.btChannelDown);

        upButton.setOnClickListener(this.keyClickListener);
        downButton.setOnClickListener(this.keyClickListener);
        rightButton.setOnClickListener(this.keyClickListener);
        leftButton.setOnClickListener(this.keyClickListener);
        channelUpButton.setOnClickListener(this.keyClickListener);
        channelDownButton.setOnClickListener(this.keyClickListener);

        // The listener is attached before setChecked so a decoded power state also updates the
        // power image; if the box already matches powerOn, no change event fires and the image
        // keeps its layout default.
        this.powerCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ValueInputDialog.this.powerOn = isChecked;
            ValueInputDialog.this.powerButton.setImageResource(isChecked ? R.drawable.new_av_power_icon_h : R.drawable.new_av_power_icon_not_select);
        });
        this.powerCheckBox.setChecked(this.powerOn);

        this.channelSpinner = (Spinner) inflate.findViewById(R.id.spinner_channel);
        ArrayAdapter arrayAdapterCreateFromResource = ArrayAdapter.createFromResource(context, R.array.avir_channel, android.R.layout.simple_spinner_item);
        arrayAdapterCreateFromResource.setDropDownViewResource(R.layout.spinner_layout);
        this.channelSpinner.setAdapter(arrayAdapterCreateFromResource);
        this.channelSpinner.setOnItemSelectedListener(new ChannelSelectionListener(this));

        // With a fixed channel index the channel row is hidden, since the class 255 layout written
        // on OK carries no channel.
        if (this.channelIndex != -1) {
            inflate.findViewById(R.id.select_channel_layout).setVisibility(View.GONE);
        }

        // Draws the decoded key and channel before the dialog appears.
        updateImages();

        DialogBuilder negativeButton = new DialogBuilder(context);
        negativeButton.setView(inflate);
        negativeButton.setTitle(R.string.avirextender);
        // OK gets no handler here; its click handling is attached after show() below.
        negativeButton.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
        negativeButton.setNegativeButton(R.string.cancel, (DialogBuilder.NegativeClickListener) null);
        negativeButton.create();

        this.dialog = negativeButton;
        this.dialog.show();


        // The dialog is dismissed only after a command has been built, and the error path calls no
        // dismiss, so the choices stay on screen.
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {
                // Rejects a command that has neither a key nor power.
                if ((selectedKey.getValue() == RemoteKey.NONE.getValue()) && (powerOn != true)) {
                    DialogBuilder positiveButton = new DialogBuilder(ValueInputDialog.this.context);
                    positiveButton.setTitle(R.string.error);
                    positiveButton.setMessage(R.string.set_scene_error);
                    positiveButton.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
                    positiveButton.create();
                    positiveButton.show();
                } else {
                    // i counts the one-byte key codes that follow the count byte, which is 1 or 2
                    // after the check above.
                    int i = 0;
                    if (ValueInputDialog.this.channelIndex != -1) {
                        ValueInputDialog.this.command.cmd_class = 255;
                        ValueInputDialog.this.command.cmd = 248;
                        ByteBuffer allocate = ByteBuffer.allocate(25);

                        if (powerOn == true) i++;
                        if ((selectedKey.getValue() != RemoteKey.NONE.getValue())) i++;

                        allocate.put((byte) channelIndex);
                        allocate.put((byte) i);

                        if (powerOn) allocate.put((byte) RemoteKey.POWER.getValue());
                        if ((selectedKey.getValue() != RemoteKey.NONE.getValue())) allocate.put((byte) selectedKey.getValue());

                        // cmdLen is the number of bytes written plus 2. With power and NORMAL_UP
                        // the buffer holds channelIndex, 2, 39 and 30, so cmdLen is 6, while
                        // parameters keeps the whole 25-byte array with its zero padding.
                        ValueInputDialog.this.command.cmdLen = (allocate.position() + 2);
                        ValueInputDialog.this.command.parameters = allocate.array();
                    } else {
                        ValueInputDialog.this.command.cmd_class = 143;
                        ValueInputDialog.this.command.cmd = 1;

                        ByteBuffer allocate2 = ByteBuffer.allocate(25);

                        // i2 counts records: the channel record always, plus one for power and one
                        // for a key, so power together with a key gives 3.
                        int i2 = powerOn ? 2 : 1;
                        if ((selectedKey.getValue() != RemoteKey.NONE.getValue())) i2++;

                        LogUtils.putFourBytes(allocate2, (byte) i2, (byte) 5, (byte) 112, (byte) 4);
                        allocate2.put((byte) 38);
                        allocate2.put((byte) 1);
                        // The channel is stored as ordinal + 1, which the constructor turns back
                        // into a Channel with value - 1.
                        allocate2.put((byte) (channel.ordinal() + 1));

                        // Each key record is a length byte of 8 and eight bytes: 148, 1, a random
                        // value from 1 to 255, 0, then the key code as a 4-byte big-endian int.
                        // The constructor reads the code from the int's low byte.
                        if (powerOn) {
                            allocate2.put((byte) 8);
                            allocate2.put((byte) -108);
                            allocate2.put((byte) 1);
                            allocate2.put((byte) ((Math.random() * 255.0d) + 1.0d));
                            allocate2.put((byte) 0);
                            allocate2.putInt(RemoteKey.POWER.getValue());
                        }

                        if ((selectedKey.getValue() != RemoteKey.NONE.getValue())) {
                            allocate2.put((byte) 8);
                            allocate2.put((byte) -108);
                            allocate2.put((byte) 1);
                            allocate2.put((byte) ((Math.random() * 255.0d) + 1.0d));
                            allocate2.put((byte) 0);
                            allocate2.putInt(selectedKey.getValue());
                        }

                        // Power with a key fills all 25 bytes (7 for the count and channel record,
                        // 9 per key record), so cmdLen here is at most 27.
                        ValueInputDialog.this.command.cmdLen = (allocate2.position() + 2);
                        ValueInputDialog.this.command.parameters = allocate2.array();
                    }
                    // Dismisses the dialog, then passes the same command object, now rewritten, to
                    // the listener.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onCommandReady(ValueInputDialog.this.command);
                    }
                }
            }
        });
    }

    /**
     * Resets all six key images to their plain form, then highlights the selected one; keys
     * without a case, including NONE and POWER, leave all six plain. It also moves the spinner to
     * the current channel.
     */
    public final void updateImages() {
        this.upButton.setImageResource(R.drawable.new_av_normal_up);
        this.downButton.setImageResource(R.drawable.new_av_normal_down);
        this.rightButton.setImageResource(R.drawable.new_av_normal_right);
        this.leftButton.setImageResource(R.drawable.new_av_normal_left);
        this.channelUpButton.setImageResource(R.drawable.new_av_ch_up);
        this.channelDownButton.setImageResource(R.drawable.new_av_ch_down);
        switch (this.selectedKey) {
            case NORMAL_UP:

                this.upButton.setImageResource(R.drawable.new_av_normal_up_h);

                break;
            case NORMAL_DOWN:

                this.downButton.setImageResource(R.drawable.new_av_normal_down_h);

                break;
            case NORMAL_LEFT:

                this.leftButton.setImageResource(R.drawable.new_av_normal_left_h);

                break;
            case NORMAL_RIGHT:

                this.rightButton.setImageResource(R.drawable.new_av_normal_right_h);

                break;
            case CHANNEL_UP:

                this.channelUpButton.setImageResource(R.drawable.new_av_ch_up_h);

                break;
            case CHANNEL_DOWN:

                this.channelDownButton.setImageResource(R.drawable.new_av_ch_down_h);
                break;
        }
        this.channelSpinner.setSelection(this.channel.ordinal());
    }

    /**
     * Each constant carries the one-byte code written to and matched in parameters; POWER (39) is
     * handled through powerOn, not through selectedKey.
     */
    public static enum RemoteKey {
        NONE(0),
        VOL_UP(3),
        VOL_DOWN(2),
        CHANNEL_UP(4),
        CHANNEL_DOWN(5),
        POWER(39),
        MUTE(1),
        REWIND(23),
        STOP(20),
        PAUSE(21),
        PLAY(19),
        FASTFORWARD(22),
        KEYIN_0(6),
        KEYIN_1(7),
        KEYIN_2(8),
        KEYIN_3(9),
        KEYIN_4(10),
        KEYIN_5(11),
        KEYIN_6(12),
        KEYIN_7(13),
        KEYIN_8(14),
        KEYIN_9(15),
        MENU(29),
        EXIT(37),
        AV(38),
        RECORD(25),
        NORMAL_UP(30),
        NORMAL_DOWN(35),
        NORMAL_LEFT(32),
        NORMAL_RIGHT(33),
        OK(36);
        public int value;

        private RemoteKey(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Ordinal n is written as channel byte n + 1 and is also the spinner row.
     */
    public static enum Channel {
        CH1,
        CH2,
        CH3,
        CH4,
        CH5,
        CH6
    }

    /**
     * Receives the command after OK has rewritten it in place.
     */
    public interface OnCommandReadyListener {
        void onCommandReady(ActionCommandSet.CmdStatus actionCommand);
    }

    /** The channel spinner's choice becomes the dialog's channel (row n is channel n + 1). */
    public static final class ChannelSelectionListener implements android.widget.AdapterView.OnItemSelectedListener {
        public final ValueInputDialog dialog;

        public ChannelSelectionListener(ValueInputDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
            Channel[] channels = Channel.values();
            // Positions outside the enum are ignored, keeping the previous channel.
            if (position >= 0 && position < channels.length) {
                dialog.channel = channels[position];
            }
        }

        @Override
        public void onNothingSelected(android.widget.AdapterView<?> parent) {
        }
    }
}
