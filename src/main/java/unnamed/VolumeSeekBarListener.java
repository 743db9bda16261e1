/*
 * Shows the seek bar's value as a percentage label on the owning sound dialog when the user starts
 * dragging, and hides the label when dragging stops.
 */
package unnamed;

import android.view.View;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class VolumeSeekBarListener implements DiscreteSeekBar.OnProgressChangeListener {
    public final SoundSwitchDialog owner;

    @Override
    public void onProgressChanged(DiscreteSeekBar dSeekBar, int value, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar dSeekBar) {
        // The volume and label are read once when touch starts. onProgressChanged is empty, so
        // neither is updated during the drag.
        this.owner.volume = dSeekBar.getProgress();
        this.owner.volumeValue.setText(dSeekBar.getProgress() + "%");
        this.owner.volumeValue.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar dSeekBar) {
        this.owner.volumeValue.setVisibility(View.INVISIBLE);
    }

    public VolumeSeekBarListener(SoundSwitchDialog owner) {
        this.owner = owner;
    }
}
