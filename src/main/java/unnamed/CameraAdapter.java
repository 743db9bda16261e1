/*
 * Exposes the views of one data-bound layout, built around four TextureViews, two SeekBars and a
 * ViewPagerListen, as typed fields so code holding the binding can reach them without view
 * lookups. The class is abstract and extends ViewDataBinding, so it is used through a subclass.
 * Its one constructor receives the views positionally and hands the binding component, root and
 * local field count to ViewDataBinding. It then copies a subset of the views into public final
 * fields that cannot change afterwards.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cydenex.mCamView2.ViewPagerListen;

public abstract class CameraAdapter extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final RelativeLayout relativeLayout2;
    @NonNull
    public final TextView textView3;
    /**
     * From here down to textView7 the fields follow a repeating group of two LinearLayouts, an
     * ImageView and a TextView, four groups in all, starting with linearLayout, linearLayout2,
     * imageView6 and textView4 and ending with linearLayout7, linearLayout8, imageView9 and
     * textView7.
     */
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final ImageView imageView6;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final LinearLayout linearLayout3;
    @NonNull
    public final LinearLayout linearLayout4;
    @NonNull
    public final ImageView imageView7;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final LinearLayout linearLayout5;
    @NonNull
    public final LinearLayout linearLayout6;
    @NonNull
    public final ImageView imageView8;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final LinearLayout linearLayout7;
    @NonNull
    public final LinearLayout linearLayout8;
    @NonNull
    public final ImageView imageView9;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView8;
    /**
     * These are the binding's only two Button fields; no click handling is set up anywhere in this
     * class.
     */
    @NonNull
    public final Button button;
    @NonNull
    public final Button button2;
    @NonNull
    public final LinearLayout linearLayout9;
    @NonNull
    public final TextView textView9;
    @NonNull
    public final RelativeLayout relativeLayout4;
    @NonNull
    public final RelativeLayout relativeLayout5;
    @NonNull
    public final LinearLayout linearLayout10;
    @NonNull
    public final LinearLayout linearLayout12;
    @NonNull
    public final TextView textView10;
    @NonNull
    public final TextView textView11;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final TextView textView13;
    /**
     * The four TextureView fields are stored in the same order as the constructor's texture view
     * parameters, and nothing here attaches a surface listener to them.
     */
    @NonNull
    public final TextureView textureView;
    @NonNull
    public final TextureView textureView2;
    @NonNull
    public final TextureView textureView3;
    @NonNull
    public final TextureView textureView4;
    @NonNull
    public final ImageView imageView16;
    @NonNull
    public final ImageView imageView17;
    @NonNull
    public final RelativeLayout relativeLayout6;
    @NonNull
    public final LinearLayout linearLayout14;
    @NonNull
    public final RelativeLayout relativeLayout7;
    @NonNull
    public final RelativeLayout relativeLayout8;
    @NonNull
    public final TextView textView14;
    @NonNull
    public final TextView textView15;
    @NonNull
    public final TextView textView16;
    @NonNull
    public final TextView textView17;
    @NonNull
    public final ImageView imageView18;
    @NonNull
    public final ImageView imageView19;
    /**
     * This is the only field whose type is a project type imported from another package rather
     * than an Android framework view; it is stored exactly like the view fields.
     */
    @NonNull
    public final ViewPagerListen viewPager;
    @NonNull
    public final RelativeLayout relativeLayout9;
    /**
     * Two SeekBars; no range, progress or change listener is set on them here.
     */
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final SeekBar seekBar2;
    @NonNull
    public final ImageView imageView20;

    /**
     * Views are matched by position, and many neighbouring parameters share a type, so passing two
     * LinearLayouts or TextViews in swapped order still compiles but puts the wrong view into a
     * field. The constructor accepts more views than it stores: only those with a same-named field
     * are assigned below.
     */
    public CameraAdapter(Object bindingComponent, View root, int localFieldCount,
            TextView textView, ImageView imageView, ImageView imageView2, TextView textView2, ImageView imageView3,
            ImageView imageView4, ImageView imageView5, RelativeLayout relativeLayout, RelativeLayout relativeLayout2,
            TextView textView3, LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView6,
            TextView textView4, LinearLayout linearLayout3, LinearLayout linearLayout4, ImageView imageView7,
            TextView textView5, LinearLayout linearLayout5, LinearLayout linearLayout6, ImageView imageView8,
            TextView textView6, LinearLayout linearLayout7, LinearLayout linearLayout8, ImageView imageView9,
            TextView textView7, TextView textView8, RelativeLayout relativeLayout3, Button button, Button button2,
            LinearLayout linearLayout9, TextView textView9, ImageView imageView10, ImageView imageView11,
            RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, LinearLayout linearLayout10,
            LinearLayout linearLayout11, LinearLayout linearLayout12, TextView textView10, TextView textView11,
            TextView textView12, TextView textView13, TextureView textureView, TextureView textureView2,
            TextureView textureView3, TextureView textureView4, LinearLayout linearLayout13, ImageView imageView12,
            ImageView imageView13, ImageView imageView14, ImageView imageView15, ImageView imageView16,
            ImageView imageView17, RelativeLayout relativeLayout6, LinearLayout linearLayout14,
            RelativeLayout relativeLayout7, RelativeLayout relativeLayout8, TextView textView14, TextView textView15,
            TextView textView16, TextView textView17, ImageView imageView18, ImageView imageView19, View view,
            ViewPagerListen viewPager, RelativeLayout relativeLayout9, SeekBar seekBar, SeekBar seekBar2,
            ImageView imageView20) {

        // Java requires the super call first; root and localFieldCount are handed to
        // ViewDataBinding unchanged, and bindingComponent is passed as a plain Object.
        super(bindingComponent, root, localFieldCount);
        // Each assignment copies the reference only; no view is configured, measured or given
        // listeners here.
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView5 = imageView5;
        this.relativeLayout2 = relativeLayout2;
        this.textView3 = textView3;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.imageView6 = imageView6;
        this.textView4 = textView4;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.imageView7 = imageView7;
        this.textView5 = textView5;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.imageView8 = imageView8;
        this.textView6 = textView6;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.imageView9 = imageView9;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.button = button;
        this.button2 = button2;
        this.linearLayout9 = linearLayout9;
        this.textView9 = textView9;
        this.relativeLayout4 = relativeLayout4;
        this.relativeLayout5 = relativeLayout5;
        this.linearLayout10 = linearLayout10;
        this.linearLayout12 = linearLayout12;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textureView = textureView;
        this.textureView2 = textureView2;
        this.textureView3 = textureView3;
        this.textureView4 = textureView4;
        this.imageView16 = imageView16;
        this.imageView17 = imageView17;
        this.relativeLayout6 = relativeLayout6;
        this.linearLayout14 = linearLayout14;
        this.relativeLayout7 = relativeLayout7;
        this.relativeLayout8 = relativeLayout8;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.imageView18 = imageView18;
        this.imageView19 = imageView19;
        // The ViewPagerListen reference is kept as passed, with no adapter or page listener
        // attached in this class.
        this.viewPager = viewPager;
        this.relativeLayout9 = relativeLayout9;
        this.seekBar = seekBar;
        this.seekBar2 = seekBar2;
        this.imageView20 = imageView20;
    }
}
