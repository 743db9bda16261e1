/*
 * Shows a dialog for picking a door lock event and its options, then writes the choice back into a
 * command status as two parameter bytes plus a trigger delay. The constructor inflates the layout
 * and wires the nine event buttons to one shared click listener. Only for a command of class 0x71
 * does it decode the current event from the parameters, fill the number and delay fields and show
 * the dialog. The buttons pick an event family and the radio group picks the member inside it;
 * both paths redraw from eventType, the one piece of shared state, through updateButtons or
 * updateStatusText. On OK the handler encodes eventType, the typed number and the delay into
 * cmdStatus, then calls the finish listener.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

/**
 * Every UI decision is driven by eventType's ordinal, in the order updateStatusText labels it: 0–2
 * unlocked manually/by button/by app, 3 by user PIN, 4 by master code, 5–7 locked manually/by
 * button/by app, 8 relocked, 9 card, 10 fingerprint, 11 low battery, 12 break-in. Because every
 * switch here matches on ordinals, reordering the enum would change what each case means.
 */
public class DoorLockEventDialog {

    /**
     * Run from the OK handler after cmdStatus has been rewritten, so an implementation can read
     * the new parameters and remain_sec; Cancel never reaches it.
     */
    public interface FinishListener {
        void onFinish();
    }

    /**
     * Assigned only once the dialog has been built and shown; stays null when the command is not
     * of class 0x71.
     */
    public DialogBuilder dialogBuilder;
    public Context context;
    public Button manualButton;
    public Button pressButton;
    public Button appButton;
    public Button cardButton;
    public Button userPinButton;
    public Button fingerprintButton;
    public Button relockButton;
    public Button lowBatteryButton;
    public Button breakInButton;
    public TextView statusText;
    public EditText numberEdit;
    public RadioGroup eventGroup;
    public RadioButton lockRadio;
    public RadioButton unlockRadio;
    /**
     * The caller's own status object; the OK handler mutates it in place instead of returning a
     * new one.
     */
    public ActionCommandSet.CmdStatus cmdStatus;
    /**
     * Stays Unknown when no dialog is shown; a parsed Unknown is replaced by Locked_manually.
     */
    public DoorLockEventType eventType = DoorLockEventType.Unknown;
    /**
     * Set from the second parameter byte at construction and ends up between 0 and 30; the OK
     * handler reads numberEdit, not this field.
     */
    public int inputValue = 1;
    /**
     * The delay field and its checkbox are looked up only inside the class-0x71 branch, so both
     * are null otherwise.
     */
    public EditText triggerEdit;
    public CheckBox triggerCheckBox;
    public FinishListener finishListener;

    public DoorLockEventDialog(Context context, ActionCommandSet.CmdStatus cmdStatus, @NonNull FinishListener listener) {
        this.context = context;
        this.cmdStatus = cmdStatus;
        this.finishListener = listener;
        // Inflated with no parent; the view is handed to the dialog builder later as its content.
        View layout = View.inflate(context, R.layout.yale_doorlock_event_layout, null);
        manualButton = layout.findViewById(R.id.manually);
        pressButton = layout.findViewById(R.id.byButton);
        appButton = layout.findViewById(R.id.byApp);
        userPinButton = layout.findViewById(R.id.by_user_pin);
        cardButton = layout.findViewById(R.id.unlocked_card);
        fingerprintButton = layout.findViewById(R.id.unlocked_fingerprint);
        relockButton = layout.findViewById(R.id.locked_relocked);
        lowBatteryButton = layout.findViewById(R.id.low_battery);
        breakInButton = layout.findViewById(R.id.break_in_alarm);
        statusText = layout.findViewById(R.id.inputTitle);
        numberEdit = layout.findViewById(R.id.numberEdittext);
        // These bounds match the fallback below, where a stored number above 30 is replaced by 1.
        numberEdit.setFilters(new InputFilter[]{new NumberRangeFilter("1", "30")});
        lockRadio = layout.findViewById(R.id.radioLock);
        unlockRadio = layout.findViewById(R.id.radioUnlock);
        eventGroup = layout.findViewById(R.id.switchEventGroup);

        // buttonListener is a field initializer, and Java runs those before the constructor body,
        // so it is already non-null here. All nine buttons share it, and it tells them apart by
        // identity.
        manualButton.setOnClickListener(buttonListener);
        pressButton.setOnClickListener(buttonListener);
        appButton.setOnClickListener(buttonListener);
        userPinButton.setOnClickListener(buttonListener);
        cardButton.setOnClickListener(buttonListener);
        fingerprintButton.setOnClickListener(buttonListener);
        relockButton.setOnClickListener(buttonListener);
        lowBatteryButton.setOnClickListener(buttonListener);
        breakInButton.setOnClickListener(buttonListener);

        // A null status or any other command class skips everything below. The views and click
        // listeners still exist, but no dialog is shown and eventType stays Unknown.
        if (cmdStatus != null && cmdStatus.cmd_class == 0x71) {
            // parameters must hold at least two bytes: index 1 is read below, and both indexes are
            // written on OK.
            eventType = DeviceUtils.parseDoorLockEventType(cmdStatus.parameters);
            if (eventType.ordinal() == DoorLockEventType.Unknown.ordinal()) {
                eventType = DoorLockEventType.Locked_manually;
            }
            if (eventType.ordinal() == DoorLockEventType.Unlocked_by_user.ordinal() ||
                    eventType.ordinal() == DoorLockEventType.Unlocked_by_card.ordinal() ||
                    eventType.ordinal() == DoorLockEventType.Unlocked_by_fingerprint.ordinal()) {
                // Masking with 0xff reads the byte as unsigned (0..255) instead of Java's signed
                // −128..127. For example, a stored 0xfb becomes 251, which the check below turns
                // into 1, while 0x07 gives 7.
                inputValue = cmdStatus.parameters[1] & 0xff;
                if (inputValue > 30) {
                    inputValue = 1;
                }
                numberEdit.setText(String.valueOf(inputValue));
            }

            triggerEdit = layout.findViewById(R.id.trigger_after_edit_text);
            // A remain_sec of 0 means no delay: the checkbox stays unchecked and the field is
            // disabled but still shows 0. A value such as 45 checks the box and leaves 45
            // editable.
            triggerEdit.setText(String.valueOf(cmdStatus.remain_sec));
            triggerCheckBox = layout.findViewById(R.id.checkBox);
            if (cmdStatus.remain_sec == 0) {
                triggerEdit.setEnabled(false);
            } else {
                triggerCheckBox.setChecked(true);
                triggerEdit.setEnabled(true);
            }
            triggerEdit.setFilters(new InputFilter[]{new NumberRangeFilter("0", "3600")});

            // Toggling only enables or disables the field and keeps its text; the OK handler
            // decides from isChecked whether to use it.
            triggerCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
                triggerEdit.setEnabled(b);
            });

            // Called before the radio listener below is registered, so the setChecked calls of
            // this first paint do not run the remapping logic.
            updateButtons();
            // Ignores the id argument and reads lockRadio directly. Every button click reruns
            // updateButtons, whose setChecked calls can fire this listener too, so each mapping
            // keeps eventType inside its family. The pairs 0/5, 1/6, 2/7 and 3/4 each map to one
            // event on the lock side and to its partner on the unlock side.
            eventGroup.setOnCheckedChangeListener((radioGroup, i) -> {
                switch (lockRadio.isChecked() ? 1 : 0) {
                    // Lock side: a manual, button or app event becomes its locked form. The PIN
                    // pair becomes the master code, with the number field hidden.
                    case 1:  //locked
                        switch (eventType.ordinal()) {
                            case 0:
                            case 5:
                                eventType = DoorLockEventType.Locked_manually;
                                numberEdit.setVisibility(View.INVISIBLE);
                                break;
                            case 1:
                            case 6:
                                eventType = DoorLockEventType.Locked_by_button;
                                numberEdit.setVisibility(View.INVISIBLE);
                                break;
                            case 2:
                            case 7:
                                eventType = DoorLockEventType.Locked_by_app;
                                numberEdit.setVisibility(View.INVISIBLE);
                                break;
                            case 3:
                            case 4:
                                eventType = DoorLockEventType.Unlocked_by_master;
                                numberEdit.setVisibility(View.INVISIBLE);
                                break;
                            // Ordinals outside the four pairs keep their event; only the number
                            // field is hidden.
                            default:
                                numberEdit.setVisibility(View.INVISIBLE);
                                break;
                        }
                        break;
                    case 0:  //unlocked
                        // Unlock side mirrors the lock side, and the PIN pair becomes the user
                        // code with the number field shown. There is no default here, so ordinals
                        // 8–12 leave both eventType and the number field as they were.
                        switch (eventType.ordinal()) {
                            case 0:
                            case 5:
                                numberEdit.setVisibility(View.INVISIBLE);
                                eventType = DoorLockEventType.Unlocked_manually;
                                break;
                            case 1:
                            case 6:
                                numberEdit.setVisibility(View.INVISIBLE);
                                eventType = DoorLockEventType.Unlocked_by_button;
                                break;
                            case 2:
                            case 7:
                                numberEdit.setVisibility(View.INVISIBLE);
                                eventType = DoorLockEventType.Unlocked_by_app;
                                break;
                            case 3:
                            case 4:
                                numberEdit.setVisibility(View.VISIBLE);
                                eventType = DoorLockEventType.Unlocked_by_user;
                                break;
                        }
                        break;

                }

                // Only the label needs refreshing; the highlighted button is still right because
                // the family has not changed.
                updateStatusText();
            });
            DialogBuilder builder = new DialogBuilder(context);
            builder.setTitle(R.string.yale_door_lock_status_select_title);
            builder.setView(layout);
            // Only this handler writes to cmdStatus, so Cancel leaves it exactly as it was passed
            // in.
            builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                // Falls back to 1 when the number field is empty, as it is for the events that
                // carry no number.
                int value = 1;
                try {
                    // A failed delay parse leaves remain_sec unchanged.
                    if (numberEdit.length() > 0) {
                        // Read even when the field is hidden; the value is used only by the
                        // ordinal 3, 9 and 10 encodings below.
                        value = Integer.valueOf(numberEdit.getText().toString());
                    }
                    // An unchecked box clears the delay to 0, whatever the field holds.
                    if (triggerCheckBox.isChecked()) {
                        this.cmdStatus.remain_sec = Integer.valueOf(triggerEdit.getText().toString());
                    } else {
                        this.cmdStatus.remain_sec = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Encodes the event by ordinal into parameters[0] and parameters[1]. Ordinals 3, 9
                // and 10 put the typed number in the second byte: ordinal 9 with 12 typed gives
                // {0x90, 12}, and ordinal 3 with 7 typed gives {0x13, 7}. Ordinal 4 shares the
                // first byte of 3 but uses the fixed 0xfb. An ordinal with no case leaves both
                // bytes untouched.
                switch (eventType.ordinal()) {
                    case 0:
                        this.cmdStatus.parameters[0] = 0x16;
                        this.cmdStatus.parameters[1] = 0X01;
                        break;
                    case 1:
                        this.cmdStatus.parameters[0] = 0x16;
                        this.cmdStatus.parameters[1] = 0X02;
                        break;
                    case 2:
                        this.cmdStatus.parameters[0] = 0x19;
                        this.cmdStatus.parameters[1] = 0X01;
                        break;
                    case 3:
                        this.cmdStatus.parameters[0] = 0x13;
                        // The byte cast keeps only the low eight bits, so a value above 255 would
                        // wrap.
                        this.cmdStatus.parameters[1] = (byte) value;
                        break;
                    case 4:
                        this.cmdStatus.parameters[0] = 0x13;
                        this.cmdStatus.parameters[1] = (byte) 0xfb;
                        break;
                    case 5:
                        this.cmdStatus.parameters[0] = 0x15;
                        this.cmdStatus.parameters[1] = 0X01;
                        break;
                    case 6:
                        this.cmdStatus.parameters[0] = 0x15;
                        this.cmdStatus.parameters[1] = 0X03;
                        break;
                    case 7:
                        this.cmdStatus.parameters[0] = 0x18;
                        this.cmdStatus.parameters[1] = 0X01;
                        break;
                    case 8:
                        this.cmdStatus.parameters[0] = 0x1b;
                        this.cmdStatus.parameters[1] = 0X01;
                        break;
                    case 9:
                        // The casts are needed for constants above 0x7f because Java bytes are
                        // signed; 0x90 is stored as −112.
                        this.cmdStatus.parameters[0] = (byte) 0x90;
                        this.cmdStatus.parameters[1] = (byte) value;
                        break;
                    case 10:
                        this.cmdStatus.parameters[0] = (byte) 0x91;
                        this.cmdStatus.parameters[1] = (byte) value;
                        break;
                    case 11:
                        this.cmdStatus.parameters[0] = (byte) 0xa7;
                        this.cmdStatus.parameters[1] = 0X01;
                        break;
                    case 12:
                        this.cmdStatus.parameters[0] = (byte) 0xa1;
                        this.cmdStatus.parameters[1] = 0X03;
                        break;
                }
                new StringBuilder("setCmdStatus: ").append(eventType.toString())
                        .append(",inputValue:").append(value)
                        .append(",triggerAfter:").append(this.cmdStatus.remain_sec)
                        .toString();
                // Runs after all writes, so the callback sees the final parameters and remain_sec.
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            });
            builder.setNegativeButton(R.string.cancel, null);
            builder.setCancelable(false);
            builder.create();
            dialogBuilder = builder;
            dialogBuilder.show();
        }
    }

    /**
     * Redraws the whole selection from eventType. Every button is first reset to its plain
     * drawable, so only one ends up with its _s variant. The number field, radio group and radio
     * labels are then set for the current ordinal, and the status label comes last.
     */
    public final void updateButtons() {
        manualButton.setBackgroundResource(R.drawable.zwave_locked_manually);
        pressButton.setBackgroundResource(R.drawable.zwave_unlocked_by_button);
        appButton.setBackgroundResource(R.drawable.zwave_unlocked_by_app);
        userPinButton.setBackgroundResource(R.drawable.zwave_unlocked_by_user_pin);
        cardButton.setBackgroundResource(R.drawable.zwave_unlocked_by_card);
        fingerprintButton.setBackgroundResource(R.drawable.zwave_unlocked_by_fingerprint);
        relockButton.setBackgroundResource(R.drawable.zwave_relocked_automatically);
        lowBatteryButton.setBackgroundResource(R.drawable.zwave_door_low_battery);
        breakInButton.setBackgroundResource(R.drawable.zwave_door_break_in_alarm);
        // Ordinals 3 and 4 both highlight the user PIN button, but only 3 shows the number field.
        // Ordinals 8–12 hide the radio group because they have no partner event, and 9 and 10 show
        // the number field.
        switch (eventType.ordinal()) {
            case 0:
            case 5:
                numberEdit.setVisibility(View.INVISIBLE);
                eventGroup.setVisibility(View.VISIBLE);
                manualButton.setBackgroundResource(R.drawable.zwave_locked_manually_s);
                break;
            case 1:
            case 6:
                numberEdit.setVisibility(View.INVISIBLE);
                eventGroup.setVisibility(View.VISIBLE);
                pressButton.setBackgroundResource(R.drawable.zwave_unlocked_by_button_s);
                break;
            case 2:
            case 7:
                numberEdit.setVisibility(View.INVISIBLE);
                eventGroup.setVisibility(View.VISIBLE);
                appButton.setBackgroundResource(R.drawable.zwave_unlocked_by_app_s);
                break;
            case 3:
                numberEdit.setVisibility(View.VISIBLE);
                eventGroup.setVisibility(View.VISIBLE);
                userPinButton.setBackgroundResource(R.drawable.zwave_unlocked_by_user_pin_s);
                break;
            case 4:
                numberEdit.setVisibility(View.INVISIBLE);
                eventGroup.setVisibility(View.VISIBLE);
                userPinButton.setBackgroundResource(R.drawable.zwave_unlocked_by_user_pin_s);
                break;
            case 8:
                numberEdit.setVisibility(View.INVISIBLE);
                eventGroup.setVisibility(View.INVISIBLE);
                relockButton.setBackgroundResource(R.drawable.zwave_relocked_automatically_s);
                break;
            case 9:
                numberEdit.setVisibility(View.VISIBLE);
                eventGroup.setVisibility(View.INVISIBLE);
                cardButton.setBackgroundResource(R.drawable.zwave_unlocked_by_card_s);
                break;
            case 10:
                numberEdit.setVisibility(View.VISIBLE);
                eventGroup.setVisibility(View.INVISIBLE);
                fingerprintButton.setBackgroundResource(R.drawable.zwave_unlocked_by_fingerprint_s);
                break;
            case 11:
                numberEdit.setVisibility(View.INVISIBLE);
                eventGroup.setVisibility(View.INVISIBLE);
                lowBatteryButton.setBackgroundResource(R.drawable.zwave_door_low_battery_s);
                break;
            case 12:
                numberEdit.setVisibility(View.INVISIBLE);
                eventGroup.setVisibility(View.INVISIBLE);
                breakInButton.setBackgroundResource(R.drawable.zwave_door_break_in_alarm_s);
                break;
        }
        // The checked radio reflects which member of a pair is current. Ordinal 4 checks
        // lockRadio, labelled master, and 3 checks unlockRadio, labelled user, matching the
        // remapping in the radio listener. Other ordinals leave the radios as they were, while the
        // group is hidden.
        switch (eventType.ordinal()) {
            case 0:
            case 1:
            case 2:
                unlockRadio.setChecked(true);
                lockRadio.setText(R.string.locked);
                unlockRadio.setText(R.string.unlocked);
                break;
            case 3:
            case 4:
                (eventType.ordinal() == 4 ? lockRadio : unlockRadio).setChecked(true);
                lockRadio.setText(R.string.master);
                unlockRadio.setText(R.string.user);
                break;
            case 5:
            case 6:
            case 7:
                lockRadio.setChecked(true);
                lockRadio.setText(R.string.locked);
                unlockRadio.setText(R.string.unlocked);
                break;
            default:
                break;
        }
        // Called last, so the label follows any change the radio listener made when setChecked
        // fired it.
        updateStatusText();
    }

    /**
     * Maps each of the 13 handled ordinals to a label; any other ordinal leaves the previous text
     * showing.
     */
    public final void updateStatusText() {
        switch (eventType.ordinal()) {
            case 0:
                statusText.setText(R.string.unlocked_manually);
                break;
            case 1:
                statusText.setText(R.string.unlocked_by_button);
                break;
            case 2:
                statusText.setText(R.string.unlocked_by_app);
                break;
            case 3:
                statusText.setText(R.string.unlocked_by_user_pin);
                break;
            case 4:
                statusText.setText(R.string.unlocked_by_master_code);
                break;
            case 5:
                statusText.setText(R.string.locked_manually);
                break;
            case 6:
                statusText.setText(R.string.locked_by_button);
                break;
            case 7:
                statusText.setText(R.string.locked_by_app);
                break;
            case 8:
                statusText.setText(R.string.relocked_automatically);
                break;
            case 9:
                statusText.setText(R.string.unlocked_by_card);
                break;
            case 10:
                statusText.setText(R.string.unlocked_by_fingerprint);
                break;
            case 11:
                statusText.setText(R.string.lowbattery);
                break;
            case 12:
                statusText.setText(R.string.break_in_alarm);
                break;
            default:
                break;
        }
    }

    /**
     * Switches to the tapped button's event family. Tapping the family that is already current
     * returns without redrawing, so the choice made with the radios survives. Otherwise the
     * family's default member is chosen: for example, tapping the app button while on a card event
     * sets Locked_by_app, and updateButtons redraws from it.
     */
    public View.OnClickListener buttonListener = view -> {
        if (view == manualButton) {
            if (eventType == DoorLockEventType.Locked_manually || eventType == DoorLockEventType.Unlocked_manually) {
                return;
            } else {
                eventType = DoorLockEventType.Locked_manually;
            }
        } else if (view == pressButton) {
            if (eventType == DoorLockEventType.Locked_by_button || eventType == DoorLockEventType.Unlocked_by_button) {
                return;
            } else {
                eventType = DoorLockEventType.Locked_by_button;
            }
        } else if (view == appButton) {
            if (eventType == DoorLockEventType.Locked_by_app || eventType == DoorLockEventType.Unlocked_by_app) {
                return;
            } else {
                eventType = DoorLockEventType.Locked_by_app;
            }
        } else if (view == userPinButton) {
            if (eventType == DoorLockEventType.Unlocked_by_master || eventType == DoorLockEventType.Unlocked_by_user) {
                return;
            } else {
                // The PIN family starts on the master code, the member the radio listener pairs
                // with a hidden number field.
                eventType = DoorLockEventType.Unlocked_by_master;
            }
        } else if (view == cardButton) {
            if (eventType == DoorLockEventType.Unlocked_by_card) {
                return;
            } else {
                eventType = DoorLockEventType.Unlocked_by_card;
            }
        } else if (view == fingerprintButton) {
            if (eventType == DoorLockEventType.Unlocked_by_fingerprint) {
                return;
            } else {
                eventType = DoorLockEventType.Unlocked_by_fingerprint;
            }
        } else if (view == relockButton) {
            if (eventType == DoorLockEventType.Relocked_automatically) {
                return;
            } else {
                eventType = DoorLockEventType.Relocked_automatically;
            }
        } else if (view == lowBatteryButton) {
            if (eventType == DoorLockEventType.Low_battery) {
                return;
            } else {
                eventType = DoorLockEventType.Low_battery;
            }
        } else if (view == breakInButton) {
            if (eventType == DoorLockEventType.Break_in_alarm) {
                return;
            } else {
                eventType = DoorLockEventType.Break_in_alarm;
            }
        }
        // Also runs for a view that matches none of the buttons, redrawing without changing
        // eventType.
        updateButtons();
    };
}
