package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the home page views bound at construction. Every field is final and is assigned exactly
 * once.
 */
public abstract class ActivityHomePageBinding extends ViewDataBinding {
    @NonNull
    public final Button firstButton;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final RelativeLayout firstContainer;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final RelativeLayout secondContainer;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final RelativeLayout thirdContainer;
    @NonNull
    public final Button thirdButton;
    @NonNull
    public final ImageButton imageButton;
    @NonNull
    public final RelativeLayout fourthContainer;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final Button fourthButton;
    @NonNull
    public final TextView fourthLabel;
    @NonNull
    public final RelativeLayout fifthContainer;
    @NonNull
    public final TextView fifthLabel;
    @NonNull
    public final TextView sixthLabel;
    @NonNull
    public final RelativeLayout sixthContainer;
    @NonNull
    public final TextView seventhLabel;

    /**
     * Arguments are positional, and many neighbours share a type, so swapping Buttons, TextViews
     * or RelativeLayouts still compiles but binds the wrong views. frameLayout, cardView,
     * linearLayout, relativeLayout and bottomView are accepted but not kept.
     */
    public ActivityHomePageBinding(Object bindingComponent, View root, int localFieldCount, Button firstButton, TextView firstLabel, RelativeLayout firstContainer, TextView secondLabel, FrameLayout frameLayout, RelativeLayout secondContainer, Button secondButton, RelativeLayout thirdContainer, Button thirdButton, ImageButton imageButton, CardView cardView, RelativeLayout fourthContainer, TextView thirdLabel, Button fourthButton, TextView fourthLabel, RelativeLayout fifthContainer, TextView fifthLabel, TextView sixthLabel, RelativeLayout sixthContainer, TextView seventhLabel, LinearLayout linearLayout, RelativeLayout relativeLayout, View bottomView) {
        // The superclass receives the root and field count before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.firstLabel = firstLabel;
        this.firstContainer = firstContainer;
        this.secondLabel = secondLabel;
        this.secondContainer = secondContainer;
        this.secondButton = secondButton;
        this.thirdContainer = thirdContainer;
        this.thirdButton = thirdButton;
        this.imageButton = imageButton;
        this.fourthContainer = fourthContainer;
        this.thirdLabel = thirdLabel;
        this.fourthButton = fourthButton;
        this.fourthLabel = fourthLabel;
        this.fifthContainer = fifthContainer;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.sixthContainer = sixthContainer;
        this.seventhLabel = seventhLabel;
    }
}
