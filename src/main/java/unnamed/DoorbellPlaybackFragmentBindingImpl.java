package unnamed;

import android.view.View;

/**
 * The binding of layout doorbell_playback_fragment (the doorbell's cloud player, PlaybackFragment),
 * as the mapper names it: the views of PlayerViewBinding (the player's frame, its title, progress
 * bar and disconnect button).
 */
public class DoorbellPlaybackFragmentBindingImpl extends PlayerViewBinding {

    public DoorbellPlaybackFragmentBindingImpl(Object bindingComponent, View root) {
        super((DataBindingComponent) bindingComponent, root);
    }
}
