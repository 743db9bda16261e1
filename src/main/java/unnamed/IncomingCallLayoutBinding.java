/*
 * Holds the thirteen views of the incoming call screen as final fields for direct use. The
 * generated subclass finds each view and passes them all through the constructor, and
 * ViewDataBinding keeps the root and the binding component.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The views of the layout that IncomingCallPage binds, and the values it hands to it.
 */
public abstract class IncomingCallLayoutBinding extends ViewDataBinding {
    @NonNull
    public final View controlBar;
    @NonNull
    public final Button hangUpButton;
    @NonNull
    public final Button lockButton;
    @NonNull
    public final Button micButton;
    @NonNull
    public final Button recordButton;
    @NonNull
    public final TextView recordTimeText;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final Button snapshotButton;
    @NonNull
    public final RelativeLayout videoLayout;
    @NonNull
    public final TextureView videoView;
    @NonNull
    public final View loadingView;
    @NonNull
    public final FrameLayout fargmentPage;
    @NonNull
    public final SeekBar volumeSeekBar;

    /**
     * The argument order differs from the field order: volumeSeekBar comes before loadingView and
     * fargmentPage here. Callers must follow this parameter order, not the declaration order;
     * localFieldCount goes to ViewDataBinding for its observable fields.
     */
    public IncomingCallLayoutBinding(Object bindingComponent, View root, int localFieldCount, View controlBar, Button hangUpButton, Button lockButton, Button micButton, Button recordButton, TextView recordTimeText, RelativeLayout rootLayout, Button snapshotButton, RelativeLayout videoLayout, TextureView videoView, SeekBar volumeSeekBar, View loadingView, FrameLayout fargmentPage) {
        // Java requires this call first, so the superclass records the root and binding component
        // before any view field is set.
        super(bindingComponent, root, localFieldCount);
        this.controlBar = controlBar;
        this.hangUpButton = hangUpButton;
        this.lockButton = lockButton;
        this.micButton = micButton;
        this.recordButton = recordButton;
        this.recordTimeText = recordTimeText;
        this.rootLayout = rootLayout;
        this.snapshotButton = snapshotButton;
        this.videoLayout = videoLayout;
        this.videoView = videoView;
        this.loadingView = loadingView;
        this.fargmentPage = fargmentPage;
        this.volumeSeekBar = volumeSeekBar;
    }
}
