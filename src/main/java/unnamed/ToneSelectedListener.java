package unnamed;

import android.view.View;
import android.widget.AdapterView;

/** The tone spinner of the sound switch scene dialog: tone identifiers count from 1. */
public class ToneSelectedListener implements AdapterView.OnItemSelectedListener {
    public final SoundSwitchDialog owner;

    public ToneSelectedListener(SoundSwitchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.toneIdentifier = position + 1;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
