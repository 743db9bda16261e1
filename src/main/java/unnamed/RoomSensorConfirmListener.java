/*
 * Forwards the room sensor dialog's OK click to
 * ZwaveSceneIfSeleteDeviceRoomCamera.saveTriggerSettings, together with the views, command and
 * room captured at construction.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.cydenex.mCamView2.ZwaveSceneIfSeleteDeviceRoomCamera;

/** OK of the room sensor dialog: hands the dialog's inputs to the activity's saveTriggerSettings. */
public class RoomSensorConfirmListener implements DialogBuilder.DialogClickListener {
    /**
     * Fields are public and not final, so whatever they hold when the button is clicked, not at
     * construction, is what gets passed on.
     */
    public ZwaveSceneIfSeleteDeviceRoomCamera activity;
    public View view;
    public EditText valueEdit;
    public EditText triggerAfterEdit;
    public RadioButton temperature;
    public ActionCommandSet.CmdStatus cmd;
    public RoomData room;
    public RadioButton humidity;
    public RadioButton luminance;
    public Button nodeButton;

    public RoomSensorConfirmListener(ZwaveSceneIfSeleteDeviceRoomCamera activity, View view, EditText valueEdit, EditText triggerAfterEdit,
                                     RadioButton temperature, ActionCommandSet.CmdStatus cmd, RoomData room, RadioButton humidity,
                                     RadioButton luminance, Button nodeButton) {
        this.activity = activity;
        this.view = view;
        this.valueEdit = valueEdit;
        this.triggerAfterEdit = triggerAfterEdit;
        this.temperature = temperature;
        this.cmd = cmd;
        this.room = room;
        this.humidity = humidity;
        this.luminance = luminance;
        this.nodeButton = nodeButton;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Arguments go in the order saveTriggerSettings takes them, with cmd and room between the
        // temperature and humidity buttons. The clicked dialog and the button index it reports
        // come last.
        activity.saveTriggerSettings(view, valueEdit, triggerAfterEdit, temperature, cmd, room, humidity, luminance, nodeButton, dialog, which);
    }
}
