/*
 * Sends the camera's sound settings when a tone is picked from the spinner, but only if
 * d4ToneTouched was set first; the flag is cleared after every callback, so each send needs it set
 * again.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public class CameraSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final SoundSwitchControlDialog owner;

    public CameraSpinnerListener(SoundSwitchControlDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if(owner.d4ToneTouched) {
            String mCamId = owner.camera.getCamId();
            String mSave_account = owner.camera.getSave_account();
            String mSave_password = owner.camera.getSave_password();

            // Spinner positions are zero-based and the tone number sent is one-based, so position
            // 0 sends tone 1; the volume is read from the seek bar at this moment.
            SoundSwitchControlDialog.sendSoundConfiguration(owner, mCamId, mSave_account, mSave_password, owner.nodeId, owner.volumeSeekBar.getProgress(), position + 1);
        }
        owner.d4ToneTouched = false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        owner.d4ToneTouched = false;
    }
}
