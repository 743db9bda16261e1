package unnamed;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/** The volume slider of the sound switch scene dialog: keeps the volume and its text. */
public class VolumeProgressListener implements DiscreteSeekBar.OnProgressChangeListener {
    public final SoundSwitchDialog owner;

    public VolumeProgressListener(SoundSwitchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        owner.volume = value;
        owner.volumeValue.setText(value + "%");
    }
}
