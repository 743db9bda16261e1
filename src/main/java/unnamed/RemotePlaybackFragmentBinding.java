/*
 * Holds the views of the remote playback layout as final references that the subclass's
 * constructor sets once. Most controls come in pairs, one plain and one with the suffix Full, and
 * each pair is two separate views. The widget types within a pair can differ, so callers must
 * treat each view on its own.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import com.cydenex.svplayer.SVRemotePlaybackPlayer;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The views of the layout that RemotePlaybackFragment binds, and the values it hands to it.
 */
public abstract class RemotePlaybackFragmentBinding extends ViewDataBinding {
    /**
     * Declared as a Button, while its partner backButtonFull is a plain View, so Button methods on
     * the Full one need a cast.
     */
    @NonNull
    public final Button backButton;
    @NonNull
    public final View backButtonFull;
    @NonNull
    public final View controlBar;
    @NonNull
    public final View controlBarFull;
    @NonNull
    public final View controlPanel;
    @NonNull
    public final View controlPanelFull;
    @NonNull
    public final TextView currentTimeText;
    @NonNull
    public final TextView currentTimeTextFull;
    @NonNull
    public final View infoPanel;
    @NonNull
    public final View listPanel;
    @NonNull
    public final View loadingView;
    /**
     * Likewise nextButton and previousButton are Buttons, but their Full partners are plain Views.
     */
    @NonNull
    public final Button nextButton;
    @NonNull
    public final View nextButtonFull;
    @NonNull
    public final View pauseOverlay;
    @NonNull
    public final View pauseOverlayFull;
    /**
     * Both play buttons are ImageViews, so either one's icon can be swapped by setting a drawable.
     */
    @NonNull
    public final ImageView playButton;
    @NonNull
    public final ImageView playButtonFull;
    /**
     * This is the only field of the SVRemotePlaybackPlayer type, so callers control playback
     * through it.
     */
    @NonNull
    public final SVRemotePlaybackPlayer player;
    @NonNull
    public final Button previousButton;
    @NonNull
    public final View previousButtonFull;
    /**
     * seekBar and seekBarFull are separate instances, and this class copies no progress from one
     * to the other.
     */
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final SeekBar seekBarFull;
    @NonNull
    public final Button snapshotButton;
    @NonNull
    public final ImageView thumbnailView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView titleTextFull;
    @NonNull
    public final TextView totalTimeText;
    @NonNull
    public final TextView totalTimeTextFull;
    @NonNull
    public final View touchArea;
    @NonNull
    public final View touchAreaFull;

    /**
     * The argument order must match the subclass's call, which casts slots 1 to 30 of its bindings
     * array in this order. Swapping two arguments of the same declared type would still compile
     * but would bind the wrong view.
     */
    public RemotePlaybackFragmentBinding(Object bindingComponent, View root, int localFieldCount, Button backButton, View backButtonFull, View controlBar, View controlBarFull, View controlPanel, View controlPanelFull, TextView currentTimeText, TextView currentTimeTextFull, View infoPanel, View listPanel, View loadingView, Button nextButton, View nextButtonFull, View pauseOverlay, View pauseOverlayFull, ImageView playButton, ImageView playButtonFull, SVRemotePlaybackPlayer player, Button previousButton, View previousButtonFull, SeekBar seekBar, SeekBar seekBarFull, Button snapshotButton, ImageView thumbnailView, TextView titleText, TextView titleTextFull, TextView totalTimeText, TextView totalTimeTextFull, View touchArea, View touchAreaFull) {
        // localFieldCount is the number of observed local fields, and the subclass passes 0
        // because this layout declares none.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.backButtonFull = backButtonFull;
        this.controlBar = controlBar;
        this.controlBarFull = controlBarFull;
        this.controlPanel = controlPanel;
        this.controlPanelFull = controlPanelFull;
        this.currentTimeText = currentTimeText;
        this.currentTimeTextFull = currentTimeTextFull;
        this.infoPanel = infoPanel;
        this.listPanel = listPanel;
        this.loadingView = loadingView;
        this.nextButton = nextButton;
        this.nextButtonFull = nextButtonFull;
        this.pauseOverlay = pauseOverlay;
        this.pauseOverlayFull = pauseOverlayFull;
        this.playButton = playButton;
        this.playButtonFull = playButtonFull;
        this.player = player;
        this.previousButton = previousButton;
        this.previousButtonFull = previousButtonFull;
        this.seekBar = seekBar;
        this.seekBarFull = seekBarFull;
        this.snapshotButton = snapshotButton;
        this.thumbnailView = thumbnailView;
        this.titleText = titleText;
        this.titleTextFull = titleTextFull;
        this.totalTimeText = totalTimeText;
        this.totalTimeTextFull = totalTimeTextFull;
        this.touchArea = touchArea;
        this.touchAreaFull = touchAreaFull;
    }
}
