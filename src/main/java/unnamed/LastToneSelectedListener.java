package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * The tone spinner of the sound switch dialog: a tone the user picked (the spinner was touched)
 * is played on the node, and becomes lastToneId once the node takes it. Selections made by the
 * dialog itself play nothing.
 */
public class LastToneSelectedListener implements AdapterView.OnItemSelectedListener {
    public final SoundSwitchControlDialog owner;

    public LastToneSelectedListener(SoundSwitchControlDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (owner.volumeTouched) {
            owner.playSound(owner.camera.getCamId(), owner.camera.getSave_account(), owner.camera.getSave_password(), owner.nodeId, position + 1);
        }
        owner.volumeTouched = false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        owner.volumeTouched = false;
    }
}
