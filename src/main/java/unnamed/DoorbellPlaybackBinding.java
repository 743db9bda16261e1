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

/**
 * Holds the playback layout's views, which subclasses pass in constructor order.
 */
public abstract class DoorbellPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final Button playButton;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SVLocalPlaybackPlayer player;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton fullscreenButton;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageButton muteButton;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView thumbnailView;

  /**
   * Arguments are assigned by position, so subclasses must pass views in exactly this order.
   */
  public DoorbellPlaybackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout controlsLayout, Button playButton,
      RelativeLayout rootLayout, TextView titleText, ProgressBar progressBar,
      SVLocalPlaybackPlayer player, LinearLayout controlsLayout1, TextView timeText,
      ImageButton previousButton, ImageButton nextButton, ImageButton fullscreenButton,
      SeekBar seekBar, ImageButton muteButton, RelativeLayout toolbarLayout, TextView durationText,
      ImageView thumbnailView) {
    // The local field count is handed to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.playButton = playButton;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.player = player;
    // The controlsLayout field takes the sixth argument, controlsLayout1.
    this.controlsLayout = controlsLayout1;
    this.timeText = timeText;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.fullscreenButton = fullscreenButton;
    this.seekBar = seekBar;
    this.muteButton = muteButton;
    this.durationText = durationText;
    this.thumbnailView = thumbnailView;
  }
}
