/*
 * Turns seek bar moves into level commands for the owner's node. While the thumb moves it only
 * updates the shown value. On release it maps the bar position to a level and hands a
 * ZwaveCommand, with the owner's duration applied, to the owner's queue.
 */
package unnamed;

import android.widget.SeekBar;

public class MultilevelSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final SeekBarDialog owner;

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // In curtain mode the bar itself is moved to the rounded value, so the thumb snaps while
        // dragging.
        if (owner.isCurtain()) {
            owner.updateValueText(owner.roundToTen(progress));
            bar.setProgress(owner.roundToTen(progress));
        } else {
            owner.updateValueText(bar.getProgress());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        int progress = bar.getProgress();
        if (this.owner.isCurtain()) {
            progress = this.owner.roundToTen(progress);
            // Integer division floors to a multiple of ten, e.g. 47 becomes 40.
            bar.setProgress(progress / 10 * 10);
        }

        if (this.owner.isCurtain()) {
            // Curtain levels run opposite to the bar: position 30 sends 70. Position 0 gives 100,
            // which is clamped to 99, as the plain mode below does with its own top value.
            progress = 100 - progress;
            if (progress == 100) {
                progress = 99;
            }
        } else {
            if (progress == 100) {
                --progress;
            }
        }
        ZwaveCommand command = new ZwaveCommand(owner.nodeInfo.node_id, 38, progress);
        owner.applyDuration(command);
        owner.enqueueCommand(command);
    }

    public MultilevelSeekBarListener(SeekBarDialog owner) {
        this.owner = owner;
    }

}
