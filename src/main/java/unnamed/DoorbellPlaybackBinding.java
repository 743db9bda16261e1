/*
 * An abstract data binding base for a playback screen that holds its views as public final fields.
 * A subclass passes the views to the constructor by position, and the constructor stores them. The
 * field names don't match the widget types (for example, currentTimeText is a Button), so use each
 * field by its declared type.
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

public abstract class DoorbellPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final Button currentTimeText;

  @NonNull
  public final RelativeLayout closeButton;

  @NonNull
  public final TextView fileTimeText;

  @NonNull
  public final ProgressBar controlLayout;

  @NonNull
  public final SVLocalPlaybackPlayer player;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView snapshotButton;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton thumbnailImage;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageButton topBar;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView playPauseButton;

  /**
   * Order is positional: a subclass must pass the views in exactly this order, with loadingView
   * first even though its field is declared later, and with controlsLayout1 and toolbarLayout in
   * their slots.
   */
  public DoorbellPlaybackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout loadingView, Button currentTimeText,
      RelativeLayout closeButton, TextView fileTimeText, ProgressBar controlLayout,
      SVLocalPlaybackPlayer player, LinearLayout controlsLayout1, TextView snapshotButton,
      ImageButton previousButton, ImageButton nextButton, ImageButton thumbnailImage,
      SeekBar seekBar, ImageButton topBar, RelativeLayout toolbarLayout, TextView durationText,
      ImageView playPauseButton) {
    // The local field count sets how many observables a subclass can register with the base
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.currentTimeText = currentTimeText;
    this.closeButton = closeButton;
    this.fileTimeText = fileTimeText;
    this.controlLayout = controlLayout;
    this.player = player;
    this.loadingView = loadingView;
    this.snapshotButton = snapshotButton;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.thumbnailImage = thumbnailImage;
    this.seekBar = seekBar;
    this.topBar = topBar;
    this.durationText = durationText;
    this.playPauseButton = playPauseButton;
  }
}
