package com.cydenex.mCamView2;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import unnamed.CameraInfo3;
import unnamed.DialogBuilder;
import unnamed.ActionCommandSet;
import unnamed.LogUtils;

public class ZwaveSceneIfSeleteDeviceRoomCamera extends FragmentActivity implements View.OnTouchListener {
    public CameraInfo3 deviceInfo;
    public ActionCommandSet sceneData;
    public Button primaryButton;
    public TextView titleView;

    /**
     * Sensor types 0 to 3 map to listener actions 1 to 4 in the order motion, sound, PIR,
     * temperature; any other type returns the button unchanged with no background or listener.
     */
    public Button styleSceneButton(Button button, int sensorType) {
        View.OnClickListener listener;

        switch (sensorType) {
            case 3:
                button.setBackgroundResource(R.drawable.temp_scene_bt_unselete);
                listener = new ActionClickListener(4, button, null, 0, null, null, 0);
                break;

            case 0:
                button.setBackgroundResource(R.drawable.motion_scene_bt_unselete);
                listener = new ActionClickListener(1, button, null, 0, null, null, 0);
                break;

            case 2:
                button.setBackgroundResource(R.drawable.pir_scene_bt_unselete);
                listener = new ActionClickListener(3, button, null, 0, null, null, 0);
                break;

            case 1:
                button.setBackgroundResource(R.drawable.sound_scene_bt_unselete);
                listener = new ActionClickListener(2, button, null, 0, null, null, 0);
                break;

            default:
                return button;
        }

        button.setOnClickListener(listener);
        return button;
    }

    /**
     * Types outside 0 to 3 leave the label text as it was.
     */
    public TextView setSceneLabel(TextView label, int sensorType) {
        switch (sensorType) {
            case 0:
                label.setText(getResources().getString(R.string.motion));
                break;
            case 1:
                label.setText(getResources().getString(R.string.sound_sensor));
                break;
            case 2:
                label.setText(getResources().getString(R.string.pir));
                break;
            case 3:
                label.setText(getResources().getString(R.string.temperature));
                break;
        }
        return label;
    }

    /**
     * Only codes 32, 33 and 34 produce a dialog, all with the same title and an OK button that
     * does nothing; any other code returns null.
     */
    public final DialogBuilder showSceneErrorDialog(int errorCode) {
        DialogBuilder builder = null;

        switch (errorCode) {
            case 32:
                builder = new DialogBuilder(this);
                builder.setTitle(getResources().getString(R.string.scene_selete_failed));
                builder.setMessage(getResources().getString(R.string.scene_item_repeated_selection));
                builder.setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {});
                break;

            case 33:
                builder = new DialogBuilder(this);
                builder.setTitle(getResources().getString(R.string.scene_selete_failed));
                builder.setMessage(getResources().getString(R.string.scene_room_selete_nosensor));
                builder.setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {});
                break;

            case 34:
                builder = new DialogBuilder(this);
                builder.setTitle(getResources().getString(R.string.scene_selete_failed));
                builder.setMessage(getResources().getString(R.string.scene_room_selete_noswitch));
                builder.setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {});
                break;

            default:
                return null;
        }

        builder.create();
        return builder;
    }

    public DialogBuilder createSirenDialog(ActionCommandSet.ActionCommand command) {
        // No dialog is built when the duplicate check fails for this command; callers must handle
        // a null return.
        if (!isDuplicateEvent(1, command, true)) {
            return null;
        }

        View dialogView = LayoutInflater.from(this).inflate(R.layout.zwave_thermostat_dialog, null);
        EditText inputField = (EditText) dialogView.findViewById(R.id.temperature_edit);
        TextView titleText = (TextView) dialogView.findViewById(R.id.title_txt);
        TextView messageText = (TextView) dialogView.findViewById(R.id.message_txt);

        titleText.setText(R.string.siren_control);
        messageText.setText(R.string.choose_alarm_sound);
        inputField.setHint("1~6");
        inputField.setText("");

        DialogBuilder builder = new DialogBuilder(this);
        builder.setView(dialogView);

        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            // An empty field leaves the value at 0, which fails the range check below and shows
            // the range message instead of adding the event.
            int value = 0;
            if (inputField.getText().length() > 0) {
                value = LogUtils.parseTextInt(inputField);
            }

            // Alarm sound must be between 1 and 6
            if (value < 1 || value > 6) {
                DialogBuilder errorBuilder = new DialogBuilder(this);
                errorBuilder.setMessage(R.string.scene_siren_valueRange);
                errorBuilder.setPositiveButton(R.string.ok, (d, w) -> {});
                errorBuilder.prepare();
                errorBuilder.show();
                return;
            }

            // Duplicates are checked again at confirm time, so the event is added only if the
            // check still passes when OK is pressed; otherwise the dialog closes with nothing
            // added.
            if (isDuplicateEvent(1, command, true)) {
                command.dialog_setting_input_value = Integer.parseInt(inputField.getText().toString());
                // parse_str is cleared before parse_Parameters so it is rebuilt from the new
                // parameter byte.
                command.parse_str = "";
                command.parameters[0] = (byte) value;
                command.parse_Parameters(command.generic, command.specific,
                        command.device_support_type, command.routing_sensor_binary, false, false);

                // The event list and num_event are updated together so the count matches the list
                // size, then refreshScene redraws the scene.
                sceneData.event_cmd_Status_list.add(command);
                sceneData.num_event++;
                refreshScene();
            }
        });

        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {});
        // The dialog cannot be dismissed with back or an outside tap, so it closes only through OK
        // or Cancel.
        builder.setCancelable(false);
        builder.create();
        return builder;
    }
}
