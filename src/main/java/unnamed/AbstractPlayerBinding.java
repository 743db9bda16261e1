/*
 * Declares a data-binding base class that exposes six views of a player screen as final public
 * fields: a frame container, an action button, a controls layout, a title, an ExoPlayer view and a
 * progress bar. Subclasses and callers reach these views through the fields instead of looking
 * them up.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

public abstract class AbstractPlayerBinding extends ViewDataBinding {
    
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final RelativeLayout controlsLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final SimpleExoPlayerView playerView;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * The three leading arguments go straight to ViewDataBinding. Each view reference is then
     * stored once and never reassigned.
     */
    public AbstractPlayerBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, Button actionButton, RelativeLayout controlsLayout, TextView titleView, SimpleExoPlayerView playerView, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.actionButton = actionButton;
        this.controlsLayout = controlsLayout;
        this.titleView = titleView;
        this.playerView = playerView;
        this.progressBar = progressBar;
    }
    
}
