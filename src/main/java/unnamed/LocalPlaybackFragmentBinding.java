/*
 * Holds final references to the 56 views of the local playback layout.
 * LocalPlaybackFragmentBindingImpl finds the views by id and passes them through the constructor
 * in the same alphabetical order as its slot table, from bottomControls in slot 1 to
 * upperTouchArea in slot 56. Each field is set once in the constructor and never changes, so a
 * freshly inflated layout needs a new binding. By name prefix the views form portrait, landscape
 * and overlay sets, plus an unprefixed set.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import com.cydenex.svplayer.SVLocalPlaybackPlayer;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The views of the layout that LocalPlaybackFragment and LocalPlaybackForReviewFragment bind (each under its own names).
 */
public abstract class LocalPlaybackFragmentBinding extends ViewDataBinding {
    @NonNull
    public final View bottomControls;
    @NonNull
    public final View bottomSpacer;
    /**
     * The unprefixed controls (closeButton, nextButton, previousButton, playButton, seekBar,
     * currentTimeText, durationText, timeText) form a fourth set beside the portrait, landscape
     * and overlay ones.
     */
    @NonNull
    public final Button closeButton;
    @NonNull
    public final TextView currentTimeText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final View fadeView;
    @NonNull
    public final View footerView;
    @NonNull
    public final View headerView;
    /**
     * The landscape set takes slots 9 to 18. The portrait set (36 to 47) and the overlay set (23
     * to 32) hold matching close, next, previous, play, seek bar, current time and duration views.
     */
    @NonNull
    public final Button landscapeCloseButton;
    @NonNull
    public final View landscapeControls;
    @NonNull
    public final TextView landscapeCurrentTimeText;
    @NonNull
    public final TextView landscapeDurationText;
    @NonNull
    public final View landscapeHeader;
    @NonNull
    public final Button landscapeNextButton;
    /**
     * Each play control is typed as ImageView, not Button, in all four sets, so it shows an image
     * and has no text label to set.
     */
    @NonNull
    public final ImageView landscapePlayButton;
    @NonNull
    public final Button landscapePreviousButton;
    @NonNull
    public final SeekBar landscapeSeekBar;
    @NonNull
    public final TextView landscapeTitleText;
    @NonNull
    public final View loadingView;
    @NonNull
    public final View lowerTouchArea;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final Button optionButton;
    @NonNull
    public final View overlayBottomBar;
    @NonNull
    public final Button overlayCloseButton;
    @NonNull
    public final TextView overlayCurrentTimeText;
    @NonNull
    public final TextView overlayDurationText;
    @NonNull
    public final Button overlayNextButton;
    @NonNull
    public final ImageView overlayPlayButton;
    @NonNull
    public final Button overlayPreviousButton;
    @NonNull
    public final SeekBar overlaySeekBar;
    /**
     * Unlike the landscape and portrait sets, the overlay set has no title text but an extra time
     * text, and it has top and bottom bars where the other two have a header and a controls view.
     */
    @NonNull
    public final TextView overlayTimeText;
    @NonNull
    public final View overlayTopBar;
    @NonNull
    public final ImageView playButton;
    /**
     * player and playerView are both SVLocalPlaybackPlayer but come from separate ids (slots 34
     * and 35), so each field holds the view of its own id.
     */
    @NonNull
    public final SVLocalPlaybackPlayer player;
    @NonNull
    public final SVLocalPlaybackPlayer playerView;
    @NonNull
    public final Button portraitCloseButton;
    @NonNull
    public final View portraitControls;
    @NonNull
    public final TextView portraitCurrentTimeText;
    @NonNull
    public final TextView portraitDurationText;
    @NonNull
    public final View portraitHeader;
    @NonNull
    public final View portraitLowerTouchArea;
    @NonNull
    public final Button portraitNextButton;
    @NonNull
    public final ImageView portraitPlayButton;
    @NonNull
    public final Button portraitPreviousButton;
    @NonNull
    public final SeekBar portraitSeekBar;
    @NonNull
    public final TextView portraitTitleText;
    @NonNull
    public final View portraitUpperTouchArea;
    @NonNull
    public final Button previousButton;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final Button snapshotButton;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final View topControls;
    @NonNull
    public final View topSpacer;
    /**
     * All five touch areas (touchArea, upperTouchArea, lowerTouchArea and the two portrait ones)
     * are typed as plain View, so code that uses them gets only View methods unless it casts.
     */
    @NonNull
    public final View touchArea;
    @NonNull
    public final View upperTouchArea;

    /**
     * Passes the binding component, root view and local field count to ViewDataBinding, then takes
     * the views in declaration order; the subclass passes 0 as the count.
     */
    public LocalPlaybackFragmentBinding(Object bindingComponent, View root, int localFieldCount, View bottomControls, View bottomSpacer, Button closeButton, TextView currentTimeText, TextView durationText, View fadeView, View footerView, View headerView, Button landscapeCloseButton, View landscapeControls, TextView landscapeCurrentTimeText, TextView landscapeDurationText, View landscapeHeader, Button landscapeNextButton, ImageView landscapePlayButton, Button landscapePreviousButton, SeekBar landscapeSeekBar, TextView landscapeTitleText, View loadingView, View lowerTouchArea, Button nextButton, Button optionButton, View overlayBottomBar, Button overlayCloseButton, TextView overlayCurrentTimeText, TextView overlayDurationText, Button overlayNextButton, ImageView overlayPlayButton, Button overlayPreviousButton, SeekBar overlaySeekBar, TextView overlayTimeText, View overlayTopBar, ImageView playButton, SVLocalPlaybackPlayer player, SVLocalPlaybackPlayer playerView, Button portraitCloseButton, View portraitControls, TextView portraitCurrentTimeText, TextView portraitDurationText, View portraitHeader, View portraitLowerTouchArea, Button portraitNextButton, ImageView portraitPlayButton, Button portraitPreviousButton, SeekBar portraitSeekBar, TextView portraitTitleText, View portraitUpperTouchArea, Button previousButton, SeekBar seekBar, Button snapshotButton, ImageView thumbnailImage, TextView timeText, View topControls, View topSpacer, View touchArea, View upperTouchArea) {
        // Java requires the superclass to run first, so the view fields are still unset while
        // ViewDataBinding's constructor runs.
        super(bindingComponent, root, localFieldCount);
        // The assignments follow the parameter list one for one. Swapping two arguments of the
        // same type, such as two TextViews, still compiles but binds the wrong view.
        this.bottomControls = bottomControls;
        this.bottomSpacer = bottomSpacer;
        this.closeButton = closeButton;
        this.currentTimeText = currentTimeText;
        this.durationText = durationText;
        this.fadeView = fadeView;
        this.footerView = footerView;
        this.headerView = headerView;
        this.landscapeCloseButton = landscapeCloseButton;
        this.landscapeControls = landscapeControls;
        this.landscapeCurrentTimeText = landscapeCurrentTimeText;
        this.landscapeDurationText = landscapeDurationText;
        this.landscapeHeader = landscapeHeader;
        this.landscapeNextButton = landscapeNextButton;
        this.landscapePlayButton = landscapePlayButton;
        this.landscapePreviousButton = landscapePreviousButton;
        this.landscapeSeekBar = landscapeSeekBar;
        this.landscapeTitleText = landscapeTitleText;
        this.loadingView = loadingView;
        this.lowerTouchArea = lowerTouchArea;
        this.nextButton = nextButton;
        this.optionButton = optionButton;
        this.overlayBottomBar = overlayBottomBar;
        this.overlayCloseButton = overlayCloseButton;
        this.overlayCurrentTimeText = overlayCurrentTimeText;
        this.overlayDurationText = overlayDurationText;
        this.overlayNextButton = overlayNextButton;
        this.overlayPlayButton = overlayPlayButton;
        this.overlayPreviousButton = overlayPreviousButton;
        this.overlaySeekBar = overlaySeekBar;
        this.overlayTimeText = overlayTimeText;
        this.overlayTopBar = overlayTopBar;
        this.playButton = playButton;
        this.player = player;
        this.playerView = playerView;
        this.portraitCloseButton = portraitCloseButton;
        this.portraitControls = portraitControls;
        this.portraitCurrentTimeText = portraitCurrentTimeText;
        this.portraitDurationText = portraitDurationText;
        this.portraitHeader = portraitHeader;
        this.portraitLowerTouchArea = portraitLowerTouchArea;
        this.portraitNextButton = portraitNextButton;
        this.portraitPlayButton = portraitPlayButton;
        this.portraitPreviousButton = portraitPreviousButton;
        this.portraitSeekBar = portraitSeekBar;
        this.portraitTitleText = portraitTitleText;
        this.portraitUpperTouchArea = portraitUpperTouchArea;
        this.previousButton = previousButton;
        this.seekBar = seekBar;
        this.snapshotButton = snapshotButton;
        this.thumbnailImage = thumbnailImage;
        this.timeText = timeText;
        this.topControls = topControls;
        this.topSpacer = topSpacer;
        this.touchArea = touchArea;
        this.upperTouchArea = upperTouchArea;
    }
}
