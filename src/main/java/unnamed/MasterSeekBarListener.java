package unnamed;

import android.widget.SeekBar;

/**
 * The master level slider of the multi channel dialog (11 steps of 10%): the text follows the
 * slider, and on release the level goes to the whole node as one multilevel (0x26) set, 100 sent
 * as 99.
 */
public class MasterSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MultiChannelDialog2 dialog;

    public MasterSeekBarListener(MultiChannelDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        dialog.masterMultilevelValue.setText(progress * 10 + " %");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int level = seekBar.getProgress() * 10;
        if (level >= 99) {
            level = 99;
        }
        dialog.enqueueCommand(new DeviceCommand(dialog.nodeId, 38, level));
    }
}
