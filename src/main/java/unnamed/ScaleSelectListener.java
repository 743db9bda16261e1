/*
 * Records a spinner choice directly into a command status object that the caller passes in, so the
 * choice is kept on that object rather than in this listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cydenex.mCamView2.ZwaveSceneIfSeleteDeviceRoomCamera;

/** The above/below spinner of the sensor dialog: position 0 stores compare = -1, any other 1. */
public class ScaleSelectListener implements AdapterView.OnItemSelectedListener {
    public ZwaveSceneIfSeleteDeviceRoomCamera activity;
    public ActionCommandSet.CmdStatus cmdStatus;

    public ScaleSelectListener(ZwaveSceneIfSeleteDeviceRoomCamera activity, ActionCommandSet.CmdStatus cmdStatus) {
        this.activity = activity;
        this.cmdStatus = cmdStatus;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the first position gives -1. Every other position gives 1, so a third entry added
        // to the spinner would not get a value of its own.
        cmdStatus.compare = position == 0 ? -1 : 1;
    }

    /**
     * Clearing the selection leaves compare at whatever the last choice stored.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
