/*
 * Links a PreviewSeekBar to a preview FrameLayout. The controller registers as the bar's preview
 * listener, and attachTo builds a morph view and an indicator view and picks a thumb animator.
 * Seek events then step through isSeeking and isShowing to decide when the animator is updated,
 * hidden or shown and when a preview image is loaded.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.rubensousa.previewseekbar.R;

/**
 * This controller handles the thumb morphing animation and the changes on the preview images
 */
public class SeekBarPreviewController implements PreviewSeekBar.OnPreviewChangeListener {

    public FrameLayout layout;
    public View morphView;
    public View indicatorView;
    public PreviewSeekBar seekBar;
    public PreviewChangeCallback listener;
    public ViewGroup parent;
    public boolean isAttached;
    public boolean isShowing;
    public boolean isSeeking;
    /**
     * Starts false, so no preview shows until a caller sets it.
     */
    public boolean isEnabled;
    public int defaultColor;

    public ThumbPositioner morphController;

    public SeekBarPreviewController(PreviewSeekBar seekBar, int defaultColor) {
        this.seekBar = seekBar;
        this.seekBar.addOnPreviewChangeListener(this);
        this.defaultColor = defaultColor;
    }

    /**
     * Needs a successful attachTo, since morphView and indicatorView are created there. The
     * background is wrapped with DrawableCompat so the tint also applies on older platforms.
     */
    public void setIndicatorColor(@ColorInt int color) {
        Drawable indicator = DrawableCompat.wrap(morphView.getBackground());
        DrawableCompat.setTint(indicator, color);
        morphView.setBackground(indicator);
        indicatorView.setBackgroundColor(color);
    }

    public void attachTo(ViewGroup container, int res) {
        // A call after a successful attach returns at once. If the search below finds no
        // FrameLayout, isAttached stays false and a later call can try again.
        if (isAttached) return;
        this.parent = container;
        FrameLayout layout = null;
        if (res != View.NO_ID && container != null) {
            // Find the FrameLayout child with the given id
            for (int i = 0; i < container.getChildCount(); i++) {
                View view = container.getChildAt(i);
                if (view.getId() == res && view instanceof FrameLayout) {
                    layout = (FrameLayout) view;
                    break;
                }
            }
        }

        // The layout should be added to this controller
        if (layout != null && !isAttached) {
            // The morph view goes into the layout's own parent, which replaces container as
            // parent.
            parent = (ViewGroup) layout.getParent();
            this.layout = layout;
            morphView = new View(layout.getContext());
            morphView.setBackgroundResource(R.drawable.previewseekbar_morph);

            // Size the views to match the thumb size
            ViewGroup.LayoutParams morphParams = new ViewGroup.LayoutParams(0, 0);
            int size = layout.getResources().getDimensionPixelSize(R.dimen.previewseekbar_indicator_width);
            morphParams.width = size;
            morphParams.height = size;

            parent.addView(morphView, morphParams);
            indicatorView = new View(layout.getContext());
            FrameLayout.LayoutParams indicatorPositioner = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layout.addView(indicatorView, indicatorPositioner);

            setIndicatorColor(defaultColor);

            // Prepare the views as needed to run the morph animation
            layout.requestLayout();
            morphView.setVisibility(View.INVISIBLE);
            this.layout.setVisibility(View.INVISIBLE);
            indicatorView.setVisibility(View.INVISIBLE);

            // RevealAnimator is used from API 21 (Lollipop) on and FadeAnimation below it; both
            // get the same five views.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                morphController = new RevealAnimator(parent, seekBar, morphView, this.layout, indicatorView);
            } else {
                morphController = new FadeAnimation(parent, seekBar, morphView, this.layout, indicatorView);
            }
            isAttached = true;
        }
    }

    @Override
    public void onPreviewStart(PreviewSeekBar seekBar, int progress) {
        // Marks the next position change as part of the initial touch, which
        // onPreviewPositionChanged then skips when deciding to show.
        if (isEnabled) {
            isSeeking = true;
        }
    }

    @Override
    public void onPreviewPositionChanged(PreviewSeekBar seekBar, int progress, boolean isAccurate) {
        if (isAttached) {
            // Trace with isEnabled true: start sets isSeeking, and the first change only clears
            // it. The next accurate change calls update() and sets isShowing. Later changes call
            // hide() while isShowing stays true.
            if (!isShowing && !isSeeking && isAccurate && isEnabled) {
                if (!isShowing && isAttached) {
                    morphController.update();
                    isShowing = true;
                }
            } else if (isShowing) {
                morphController.hide();
            }
            // listener must be a PreviewImageLoader or the cast throws; it receives the progress
            // and the bar's max as the duration.
            if (listener != null && isShowing) {
                long duration = seekBar.getMax();
                ((PreviewImageLoader) listener).loadPreview(progress, duration);
            }
        }
        isSeeking = false;
    }

    @Override
    public void onPreviewStop(PreviewSeekBar seekBar, int progress) {
        // Calls show() only if a preview was showing, then resets both flags for the next seek.
        if (isShowing) {
            morphController.show();
        }
        isShowing = false;
        isSeeking = false;
    }

}
