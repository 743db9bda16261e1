package unnamed;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * The volume slider of the sound switch dialog: the text follows it, and on release the volume
 * goes to the node with the current default tone.
 */
public class VolumeChangeListener implements DiscreteSeekBar.OnProgressChangeListener {
    public final SoundSwitchControlDialog owner;

    public VolumeChangeListener(SoundSwitchControlDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        owner.volumeValue.setText(value + "%");
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        SoundSwitchControlDialog.sendSoundConfiguration(owner, owner.camera.getCamId(), owner.camera.getSave_account(),
                owner.camera.getSave_password(), owner.nodeId, seekBar.getProgress(), owner.d4ToneId);
    }
}
