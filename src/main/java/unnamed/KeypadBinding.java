/*
 * Holds the views of a keypad layout as final fields for data binding subclasses. The constructor
 * passes the binding component, root and local field count to ViewDataBinding and stores each view
 * argument in its field. Callers must follow the parameter order, which differs from the field
 * order.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

public abstract class KeypadBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonBack;
    @NonNull
    public final ImageView imageBottom;
    @NonNull
    public final ImageView imageCorner;
    @NonNull
    public final ImageView imageLeft;
    @NonNull
    public final ImageView imageRight;
    @NonNull
    public final ImageView imageSide;
    @NonNull
    public final ImageView imageTop;
    @NonNull
    public final ImageView imageUp;
    @NonNull
    public final Button buttonNineteen;
    @NonNull
    public final Button buttonEighteen;
    @NonNull
    public final Button buttonSeventeen;
    @NonNull
    public final Button buttonSixteen;
    @NonNull
    public final Button buttonFifteen;
    @NonNull
    public final Button buttonFourteen;
    @NonNull
    public final Button buttonThirteen;
    @NonNull
    public final Button buttonTwenty;
    @NonNull
    public final Button buttonTwentyOne;
    @NonNull
    public final Button buttonTwelve;
    @NonNull
    public final Button buttonEleven;
    @NonNull
    public final Button buttonTen;
    @NonNull
    public final Button buttonNine;
    @NonNull
    public final Button buttonEight;
    @NonNull
    public final Button buttonSeven;
    @NonNull
    public final Button buttonSix;
    @NonNull
    public final Button buttonFive;
    @NonNull
    public final Button buttonFour;
    @NonNull
    public final Button buttonThree;
    @NonNull
    public final Button buttonTwo;
    @NonNull
    public final Button buttonOne;
    @NonNull
    public final Button buttonDown;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final Button buttonTwentyTwo;
    @NonNull
    public final Spinner spinnerSelector;

    /**
     * The arguments do not follow the field order: imageRight comes after buttonNine, imageSide
     * after buttonTwo, buttonTwentyTwo, imageTop and imageUp after buttonDown, and the trailing
     * text, layout and spinner arguments are interleaved. Views of the same type can therefore be
     * swapped silently if arguments are passed by field order.
     */
    public KeypadBinding(Object _bindingComponent, View _root, int _localFieldCount, Button buttonBack, ImageView imageBottom, ImageView imageCorner, ImageView imageLeft, Button buttonNineteen, Button buttonEighteen, Button buttonSeventeen, Button buttonSixteen, Button buttonFifteen, Button buttonFourteen, Button buttonThirteen, Button buttonTwenty, Button buttonTwentyOne, Button buttonTwelve, Button buttonEleven, Button buttonTen, Button buttonNine, ImageView imageRight, Button buttonEight, Button buttonSeven, Button buttonSix, Button buttonFive, Button buttonFour, Button buttonThree, Button buttonTwo, ImageView imageSide, Button buttonOne, Button buttonDown, Button buttonTwentyTwo, ImageView imageTop, ImageView imageUp, EditText inputField, LinearLayout linearLayout, TextView statusText, RelativeLayout containerLayout, Spinner spinnerSelector, TextView titleText, RelativeLayout relativeLayout) {
        // The base class must be set up with the root and local field count before any view field
        // is assigned; subclasses pass these through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBack = buttonBack;
        this.imageBottom = imageBottom;
        this.imageCorner = imageCorner;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.imageSide = imageSide;
        this.imageTop = imageTop;
        this.imageUp = imageUp;
        this.buttonNineteen = buttonNineteen;
        this.buttonEighteen = buttonEighteen;
        this.buttonSeventeen = buttonSeventeen;
        this.buttonSixteen = buttonSixteen;
        this.buttonFifteen = buttonFifteen;
        this.buttonFourteen = buttonFourteen;
        this.buttonThirteen = buttonThirteen;
        this.buttonTwenty = buttonTwenty;
        this.buttonTwentyOne = buttonTwentyOne;
        this.buttonTwelve = buttonTwelve;
        this.buttonEleven = buttonEleven;
        this.buttonTen = buttonTen;
        this.buttonNine = buttonNine;
        this.buttonEight = buttonEight;
        this.buttonSeven = buttonSeven;
        this.buttonSix = buttonSix;
        this.buttonFive = buttonFive;
        this.buttonFour = buttonFour;
        this.buttonThree = buttonThree;
        this.buttonTwo = buttonTwo;
        this.buttonOne = buttonOne;
        this.buttonDown = buttonDown;
        this.inputField = inputField;
        this.statusText = statusText;
        this.titleText = titleText;
        this.containerLayout = containerLayout;
        this.buttonTwentyTwo = buttonTwentyTwo;
        this.spinnerSelector = spinnerSelector;
    }
}
