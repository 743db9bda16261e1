/*
 * Gives the Dropbox playback screen direct handles to its views, held as final fields that a
 * subclass fills once through the constructor after the ViewDataBinding base is set up with the
 * binding component, root and observed-field count. Most controls come in pairs, a plain one and a
 * twin suffixed Land, and the two are separate fields that code must update one by one. Several
 * Land twins of buttons and layouts are typed only as View, so Button or RelativeLayout methods on
 * them need a cast.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import com.cydenex.svplayer.SVDropboxPlaybackPlayer;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The views of the layout that DropboxPlaybackFragment binds, and the values it hands to it.
 */
public abstract class FragmentDropboxPlaybackBinding extends ViewDataBinding {
    /**
     * backButton is a Button while backButtonLand is a plain View; the same holds for the next,
     * previous, footer, header and paused pairs.
     */
    @NonNull
    public final Button backButton;
    @NonNull
    public final View backButtonLand;
    @NonNull
    public final View bottomTouchArea;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView durationTextLand;
    @NonNull
    public final View fadeView;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final View footerLayoutLand;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final View headerLayoutLand;
    @NonNull
    public final View loadingView;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final View nextButtonLand;
    @NonNull
    public final RelativeLayout pausedLayout;
    @NonNull
    public final View pausedLayoutLand;
    @NonNull
    public final ImageView playButton;
    @NonNull
    public final ImageView playButtonLand;
    /**
     * The player is the one field that is not a stock Android widget; the fragment reaches
     * playback through it.
     */
    @NonNull
    public final SVDropboxPlaybackPlayer player;
    @NonNull
    public final View playerTouchArea;
    @NonNull
    public final TextView positionText;
    @NonNull
    public final TextView positionTextLand;
    @NonNull
    public final Button previousButton;
    @NonNull
    public final View previousButtonLand;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final SeekBar seekBarLand;
    @NonNull
    public final View sideTouchArea;
    @NonNull
    public final Button snapshotButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView titleTextLand;
    @NonNull
    public final View topTouchArea;

    /**
     * The parameters follow the field order exactly, and many share a type (View, TextView,
     * Button, SeekBar), so a subclass that swaps two of them still compiles but binds the wrong
     * view.
     */
    public FragmentDropboxPlaybackBinding(Object bindingComponent, View root, int localFieldCount, Button backButton, View backButtonLand, View bottomTouchArea, TextView durationText, TextView durationTextLand, View fadeView, RelativeLayout footerLayout, View footerLayoutLand, RelativeLayout headerLayout, View headerLayoutLand, View loadingView, Button nextButton, View nextButtonLand, RelativeLayout pausedLayout, View pausedLayoutLand, ImageView playButton, ImageView playButtonLand, SVDropboxPlaybackPlayer player, View playerTouchArea, TextView positionText, TextView positionTextLand, Button previousButton, View previousButtonLand, SeekBar seekBar, SeekBar seekBarLand, View sideTouchArea, Button snapshotButton, TextView titleText, TextView titleTextLand, View topTouchArea) {
        // The base must be built before any field is assigned; localFieldCount tells it how many
        // observable values it tracks.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.backButtonLand = backButtonLand;
        this.bottomTouchArea = bottomTouchArea;
        this.durationText = durationText;
        this.durationTextLand = durationTextLand;
        this.fadeView = fadeView;
        this.footerLayout = footerLayout;
        this.footerLayoutLand = footerLayoutLand;
        this.headerLayout = headerLayout;
        this.headerLayoutLand = headerLayoutLand;
        this.loadingView = loadingView;
        this.nextButton = nextButton;
        this.nextButtonLand = nextButtonLand;
        this.pausedLayout = pausedLayout;
        this.pausedLayoutLand = pausedLayoutLand;
        this.playButton = playButton;
        this.playButtonLand = playButtonLand;
        this.player = player;
        this.playerTouchArea = playerTouchArea;
        this.positionText = positionText;
        this.positionTextLand = positionTextLand;
        this.previousButton = previousButton;
        this.previousButtonLand = previousButtonLand;
        this.seekBar = seekBar;
        this.seekBarLand = seekBarLand;
        this.sideTouchArea = sideTouchArea;
        this.snapshotButton = snapshotButton;
        this.titleText = titleText;
        this.titleTextLand = titleTextLand;
        this.topTouchArea = topTouchArea;
    }
}
