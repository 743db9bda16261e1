/*
 * Holds a final reference to each view of a remote-control panel with digit keys, transport
 * buttons, channel controls and volume, mute and power images, so code reaches them as fields
 * instead of by lookup. Each reference is set once in the constructor and never changes, and the
 * class is abstract, so a subclass supplies the views. The @NonNull marks are annotations only,
 * and the constructor stores whatever it receives without checking.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * The views of the layout that AvIrExtenderControl and AvIrExtenderLearn bind, and the values it hands to it.
 */
public abstract class AvirExtenderPanelBinding extends ViewDataBinding {
    /**
     * Several controls (this one, the channel arrows, mute, power and the volume images) are
     * ImageViews rather than Buttons, so only ImageView and View methods apply to them.
     */
    @NonNull
    public final ImageView avImage;
    @NonNull
    public final Button backButton;
    @NonNull
    public final ImageView channelDownImage;
    /**
     * The only container field, a RelativeLayout, so children placed in it take
     * RelativeLayout.LayoutParams.
     */
    @NonNull
    public final RelativeLayout channelLayout;
    /**
     * The one editable text field, and its getText returns an Editable rather than a String.
     */
    @NonNull
    public final EditText channelNameEdit;
    /**
     * Its choice is read through the selected position or item and changed through its adapter.
     */
    @NonNull
    public final Spinner channelSpinner;
    @NonNull
    public final TextView channelSpinnerLabel;
    @NonNull
    public final TextView channelText;
    @NonNull
    public final TextView channelTitle;
    @NonNull
    public final ImageView channelUpImage;
    @NonNull
    public final Button exitButton;
    @NonNull
    public final Button fastForwardButton;
    /**
     * keyButton0 to keyButton9 are typed as plain View, unlike the keyin buttons, so
     * Button-specific calls such as setText need a cast, which fails if the view is not a Button.
     */
    @NonNull
    public final View keyButton0;
    @NonNull
    public final View keyButton1;
    @NonNull
    public final View keyButton2;
    @NonNull
    public final View keyButton3;
    @NonNull
    public final View keyButton4;
    @NonNull
    public final View keyButton5;
    @NonNull
    public final View keyButton6;
    @NonNull
    public final View keyButton7;
    @NonNull
    public final View keyButton8;
    @NonNull
    public final View keyButton9;
    /**
     * The ten keyin buttons are separate fields, so code handling all of them must name each one
     * or gather them into an array itself.
     */
    @NonNull
    public final Button keyin0Button;
    @NonNull
    public final Button keyin1Button;
    @NonNull
    public final Button keyin2Button;
    @NonNull
    public final Button keyin3Button;
    @NonNull
    public final Button keyin4Button;
    @NonNull
    public final Button keyin5Button;
    @NonNull
    public final Button keyin6Button;
    @NonNull
    public final Button keyin7Button;
    @NonNull
    public final Button keyin8Button;
    @NonNull
    public final Button keyin9Button;
    @NonNull
    public final Button menuButton;
    @NonNull
    public final ImageView muteImage;
    /**
     * Fields follow alphabetical order, so the four direction buttons appear as down, left, right,
     * up rather than in screen order.
     */
    @NonNull
    public final Button normalDownButton;
    @NonNull
    public final Button normalLeftButton;
    @NonNull
    public final Button normalRightButton;
    @NonNull
    public final Button normalUpButton;
    @NonNull
    public final Button okButton;
    @NonNull
    public final Button pauseButton;
    @NonNull
    public final Button playButton;
    @NonNull
    public final ImageView powerImage;
    @NonNull
    public final Button recordButton;
    @NonNull
    public final Button rewindButton;
    @NonNull
    public final Button stopButton;
    /**
     * volDownImage and volUpImage are distinct fields from volumeDownImage and volumeUpImage, so
     * changing one pair leaves the other untouched.
     */
    @NonNull
    public final ImageView volDownImage;
    @NonNull
    public final ImageView volUpImage;
    @NonNull
    public final ImageView volumeDownImage;
    @NonNull
    public final ImageView volumeUpImage;

    /**
     * Takes the binding arguments first, then one view per field in the same alphabetical order as
     * the fields; swapping two arguments of the same type compiles but wires the wrong view.
     */
    public AvirExtenderPanelBinding(Object bindingComponent, View root, int localFieldCount, ImageView avImage, Button backButton, ImageView channelDownImage, RelativeLayout channelLayout, EditText channelNameEdit, Spinner channelSpinner, TextView channelSpinnerLabel, TextView channelText, TextView channelTitle, ImageView channelUpImage, Button exitButton, Button fastForwardButton, View keyButton0, View keyButton1, View keyButton2, View keyButton3, View keyButton4, View keyButton5, View keyButton6, View keyButton7, View keyButton8, View keyButton9, Button keyin0Button, Button keyin1Button, Button keyin2Button, Button keyin3Button, Button keyin4Button, Button keyin5Button, Button keyin6Button, Button keyin7Button, Button keyin8Button, Button keyin9Button, Button menuButton, ImageView muteImage, Button normalDownButton, Button normalLeftButton, Button normalRightButton, Button normalUpButton, Button okButton, Button pauseButton, Button playButton, ImageView powerImage, Button recordButton, Button rewindButton, Button stopButton, ImageView volDownImage, ImageView volUpImage, ImageView volumeDownImage, ImageView volumeUpImage) {
        // bindingComponent, root and localFieldCount pass unchanged to ViewDataBinding before any
        // field is set.
        super(bindingComponent, root, localFieldCount);
        this.avImage = avImage;
        this.backButton = backButton;
        this.channelDownImage = channelDownImage;
        this.channelLayout = channelLayout;
        this.channelNameEdit = channelNameEdit;
        this.channelSpinner = channelSpinner;
        this.channelSpinnerLabel = channelSpinnerLabel;
        this.channelText = channelText;
        this.channelTitle = channelTitle;
        this.channelUpImage = channelUpImage;
        this.exitButton = exitButton;
        this.fastForwardButton = fastForwardButton;
        // The ten keyButton arguments are View, so any kind of view may be passed for them.
        this.keyButton0 = keyButton0;
        this.keyButton1 = keyButton1;
        this.keyButton2 = keyButton2;
        this.keyButton3 = keyButton3;
        this.keyButton4 = keyButton4;
        this.keyButton5 = keyButton5;
        this.keyButton6 = keyButton6;
        this.keyButton7 = keyButton7;
        this.keyButton8 = keyButton8;
        this.keyButton9 = keyButton9;
        this.keyin0Button = keyin0Button;
        this.keyin1Button = keyin1Button;
        this.keyin2Button = keyin2Button;
        this.keyin3Button = keyin3Button;
        this.keyin4Button = keyin4Button;
        this.keyin5Button = keyin5Button;
        this.keyin6Button = keyin6Button;
        this.keyin7Button = keyin7Button;
        this.keyin8Button = keyin8Button;
        this.keyin9Button = keyin9Button;
        this.menuButton = menuButton;
        this.muteImage = muteImage;
        this.normalDownButton = normalDownButton;
        this.normalLeftButton = normalLeftButton;
        this.normalRightButton = normalRightButton;
        this.normalUpButton = normalUpButton;
        this.okButton = okButton;
        this.pauseButton = pauseButton;
        this.playButton = playButton;
        this.powerImage = powerImage;
        this.recordButton = recordButton;
        this.rewindButton = rewindButton;
        this.stopButton = stopButton;
        this.volDownImage = volDownImage;
        this.volUpImage = volUpImage;
        this.volumeDownImage = volumeDownImage;
        this.volumeUpImage = volumeUpImage;
    }
}
