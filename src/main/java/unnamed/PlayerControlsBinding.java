/*
 * Holds references to the views of a media player screen: playback, seek, volume and navigation
 * buttons, text fields for titles and times, several panels and layouts, a loading indicator and
 * an SVLocalPlaybackPlayer. The constructor passes the binding component, root view and local
 * field count to ViewDataBinding, then copies a subset of its many positional arguments into final
 * fields. Several fields take their value from a parameter with a different name, so the mapping
 * from constructor argument to field has to be read from the assignments rather than guessed from
 * the names.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cydenex.svplayer.SVLocalPlaybackPlayer;

public abstract class PlayerControlsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout channelsPanel;

    @NonNull
    public final LinearLayout rightPanel;

    /**
     * Filled from the locationStatusText constructor argument.
     */
    @NonNull
    public final TextView statusText;

    /**
     * Filled from the elapsedText constructor argument.
     */
    @NonNull
    public final TextView elapsedTimeText;

    /**
     * Filled from the tickerLabel constructor argument.
     */
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView durationText;

    /**
     * Filled from the videoDescription constructor argument.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Filled from the imageView constructor argument.
     */
    @NonNull
    public final ImageView posterImage;

    @NonNull
    public final View overlay;

    /**
     * Filled from the shield argument, the last constructor parameter.
     */
    @NonNull
    public final View touchShield;

    @NonNull
    public final Button previousButton;

    @NonNull
    public final Button playButton;

    @NonNull
    public final ImageButton nextButton;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ImageButton repeatButton;

    @NonNull
    public final ImageButton rewindButton;

    @NonNull
    public final ImageButton forwardButton;

    @NonNull
    public final ImageButton settingsButton;

    @NonNull
    public final ImageButton fullscreenButton;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout controlsLayout;

    @NonNull
    public final RelativeLayout bottomBar;

    /**
     * Filled from the notificationLayout constructor argument.
     */
    @NonNull
    public final RelativeLayout errorLayout;

    @NonNull
    public final LinearLayout locationPanel;

    @NonNull
    public final SeekBar progressSeekBar;

    /**
     * Filled from the nowText constructor argument.
     */
    @NonNull
    public final TextView timeLabel;

    /**
     * Filled from the volumeControlSeekBar constructor argument.
     */
    @NonNull
    public final SeekBar volumeSeekBar;

    /**
     * The player view passed to the constructor, stored as the same reference.
     */
    @NonNull
    public final SVLocalPlaybackPlayer player;

    /**
     * Arguments are positional and many share a type (TextView, ImageButton, RelativeLayout,
     * LinearLayout, SeekBar), so a reordered call binds views to the wrong fields without any
     * compile error.
     */
    public PlayerControlsBinding(Object bindingComponent, View root, int localFieldCount,
                                    RelativeLayout rootLayout, View overlay, LinearLayout leftPanel, Button previousButton,
                                    RelativeLayout controlsLayout, TextView elapsedText,
                                    LinearLayout loadingWrapper, Button playButton, RelativeLayout bottomBar, TextView durationText,
                                    LinearLayout rightPanel, TextView tickerLabel, ImageButton fullscreenButton, ImageButton rewindButton, ImageButton forwardButton,
                                    SeekBar progressSeekBar, RelativeLayout errorLayout, TextView videoDescription, ProgressBar loadingProgress,
                                    SVLocalPlaybackPlayer player, LinearLayout channelsPanel, LinearLayout locationPanel,
                                    TextView locationStatusText, ImageButton nextButton, ImageButton closeButton, ImageButton repeatButton,
                                    SeekBar volumeControlSeekBar, ImageButton settingsButton, RelativeLayout timePanel, TextView nowText,
                                    ImageView imageView, RelativeLayout notificationLayout, View shield) {

        // Must run before the assignments below; ViewDataBinding receives the component, root and
        // local field count.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.overlay = overlay;
        this.previousButton = previousButton;
        this.controlsLayout = controlsLayout;
        this.elapsedTimeText = elapsedText;
        this.playButton = playButton;
        this.bottomBar = bottomBar;
        this.durationText = durationText;
        this.rightPanel = rightPanel;
        this.titleText = videoDescription;
        this.fullscreenButton = fullscreenButton;
        this.rewindButton = rewindButton;
        this.forwardButton = forwardButton;
        this.progressSeekBar = progressSeekBar;
        this.subtitleText = tickerLabel;
        this.loadingProgress = loadingProgress;
        this.player = player;
        this.channelsPanel = channelsPanel;
        this.locationPanel = locationPanel;
        this.statusText = locationStatusText;
        this.nextButton = nextButton;
        this.closeButton = closeButton;
        this.repeatButton = repeatButton;
        this.volumeSeekBar = volumeControlSeekBar;
        this.settingsButton = settingsButton;
        this.timeLabel = nowText;
        this.posterImage = imageView;
        this.errorLayout = notificationLayout;
        this.touchShield = shield;
    }
}
