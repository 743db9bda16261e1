package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cydenex.mCamView2.ZwaveSceneThenSeleteDeviceRoomCamera;

/**
 * The comparison spinner of the push-temperature dialog (greater than / less than): the first
 * item stores compare -1, the second 1, on the command being edited.
 */
public class OperatorSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ZwaveSceneThenSeleteDeviceRoomCamera activity;
    public final ActionCommandSet.CmdStatus cmd;

    public OperatorSelectedListener(ZwaveSceneThenSeleteDeviceRoomCamera activity, ActionCommandSet.CmdStatus cmd) {
        this.activity = activity;
        this.cmd = cmd;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        cmd.compare = position == 0 ? -1 : 1;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
