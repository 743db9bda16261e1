/*
 * Abstract data-binding holder for a playback screen, keeping final references to its containers,
 * text views, buttons, image buttons, two seek bars, a progress bar and an SVDropboxPlaybackPlayer
 * view, all assigned once in the constructor. Names number views of one type in the order the
 * constructor receives them, so thirdImageButton is the third ImageButton argument and
 * sixthTextView the sixth TextView. The class adds no behaviour; a concrete subclass must call the
 * constructor with the views.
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

import com.cydenex.svplayer.SVDropboxPlaybackPlayer;

public abstract class ScenePlayerBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout relativeLayout;

    /**
     * view and secondView are typed only as View: the second argument after localFieldCount and
     * the last one.
     */
    @NonNull
    public final View view;

    @NonNull
    public final Button button;

    @NonNull
    public final RelativeLayout secondRelativeLayout;

    @NonNull
    public final TextView textView;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final RelativeLayout thirdRelativeLayout;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final LinearLayout thirdLinearLayout;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final ImageButton secondImageButton;

    @NonNull
    public final ImageButton thirdImageButton;

    /**
     * seekBar comes between thirdImageButton and fourthRelativeLayout, secondSeekBar between
     * sixthImageButton and seventhImageButton; only the names tell them apart.
     */
    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final RelativeLayout fourthRelativeLayout;

    @NonNull
    public final TextView fourthTextView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The binding holds this player view like the plain Android views and starts nothing on it.
     */
    @NonNull
    public final SVDropboxPlaybackPlayer player;

    @NonNull
    public final LinearLayout fourthLinearLayout;

    @NonNull
    public final LinearLayout fifthLinearLayout;

    @NonNull
    public final TextView fifthTextView;

    @NonNull
    public final ImageButton fourthImageButton;

    @NonNull
    public final ImageButton fifthImageButton;

    @NonNull
    public final ImageButton sixthImageButton;

    @NonNull
    public final SeekBar secondSeekBar;

    @NonNull
    public final ImageButton seventhImageButton;

    @NonNull
    public final RelativeLayout fifthRelativeLayout;

    @NonNull
    public final TextView sixthTextView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout sixthRelativeLayout;

    @NonNull
    public final View secondView;

    /**
     * Many neighbouring arguments share a type, such as imageButton through thirdImageButton and
     * fourthImageButton through sixthImageButton, so a reordered argument still compiles and binds
     * the wrong view to a field.
     */
    public ScenePlayerBinding(Object bindingComponent, View root, int localFieldCount
            ,RelativeLayout relativeLayout
            ,View view
            ,LinearLayout linearLayout
            ,Button button
            ,RelativeLayout secondRelativeLayout
            ,TextView textView
            ,LinearLayout secondLinearLayout
            ,Button secondButton
            ,RelativeLayout thirdRelativeLayout
            ,TextView secondTextView
            ,LinearLayout thirdLinearLayout
            ,TextView thirdTextView
            ,ImageButton imageButton
            ,ImageButton secondImageButton
            ,ImageButton thirdImageButton
            ,SeekBar seekBar
            ,RelativeLayout fourthRelativeLayout
            ,TextView fourthTextView
            ,ProgressBar progressBar
            ,SVDropboxPlaybackPlayer player
            ,LinearLayout fourthLinearLayout
            ,LinearLayout fifthLinearLayout
            ,TextView fifthTextView
            ,ImageButton fourthImageButton
            ,ImageButton fifthImageButton
            ,ImageButton sixthImageButton
            ,SeekBar secondSeekBar
            ,ImageButton seventhImageButton
            ,RelativeLayout fifthRelativeLayout
            ,TextView sixthTextView
            ,ImageView imageView
            ,RelativeLayout sixthRelativeLayout
            ,View secondView) {
        // The binding base is set up from bindingComponent, root and localFieldCount before any
        // view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.relativeLayout = relativeLayout;
        this.view = view;
        this.button = button;
        this.secondRelativeLayout = secondRelativeLayout;
        this.textView = textView;
        this.secondButton = secondButton;
        this.thirdRelativeLayout = thirdRelativeLayout;
        this.secondTextView = secondTextView;
        this.thirdLinearLayout = thirdLinearLayout;
        this.thirdTextView = thirdTextView;
        this.imageButton = imageButton;
        this.secondImageButton = secondImageButton;
        this.thirdImageButton = thirdImageButton;
        this.seekBar = seekBar;
        this.fourthRelativeLayout = fourthRelativeLayout;
        this.fourthTextView = fourthTextView;
        this.progressBar = progressBar;
        this.player = player;
        this.fourthLinearLayout = fourthLinearLayout;
        this.fifthLinearLayout = fifthLinearLayout;
        this.fifthTextView = fifthTextView;
        this.fourthImageButton = fourthImageButton;
        this.fifthImageButton = fifthImageButton;
        this.sixthImageButton = sixthImageButton;
        this.secondSeekBar = secondSeekBar;
        this.seventhImageButton = seventhImageButton;
        this.fifthRelativeLayout = fifthRelativeLayout;
        this.sixthTextView = sixthTextView;
        this.imageView = imageView;
        this.sixthRelativeLayout = sixthRelativeLayout;
        this.secondView = secondView;
    }
}
