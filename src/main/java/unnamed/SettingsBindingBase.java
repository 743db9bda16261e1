/*
 * Base binding for a settings screen that keeps direct references to its header, section rows and
 * info controls. Subclasses map their views and pass them in constructor order. The constructor
 * forwards the component, root and observed-field count to ViewDataBinding and stores sixteen of
 * the views as final fields.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class SettingsBindingBase extends ViewDataBinding {
    /**
     * All view fields are final and set once in the constructor, so subclasses cannot swap widgets
     * after binding.
     */
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageButton addButton;
    @NonNull
    public final RelativeLayout advancedLayout;
    @NonNull
    public final ImageView advancedIcon;
    /**
     * Each connection section is a row layout with a label and an icon; the advanced section has
     * only a layout and an icon.
     */
    @NonNull
    public final RelativeLayout wiredLayout;
    @NonNull
    public final TextView wiredText;
    @NonNull
    public final ImageView wiredIcon;
    @NonNull
    public final RelativeLayout wirelessLayout;
    @NonNull
    public final TextView wirelessText;
    @NonNull
    public final ImageView wirelessIcon;
    @NonNull
    public final RelativeLayout infoLayout;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final ImageButton infoButton;
    
    /**
     * Argument order must match the subclass's slot mapping exactly; swapping two views of the
     * same type still compiles but wires up the wrong widgets.
     */
    public SettingsBindingBase(Object bindingComponent, View root, int localFieldCount
        , ImageButton backButton, ImageView backIcon, RelativeLayout titleLayout, TextView titleText
        , ImageButton addButton, FrameLayout mainSettingsContainer, RelativeLayout advancedLayout
        , ImageView advancedIcon, RelativeLayout wiredLayout, TextView wiredText, ImageView wiredIcon
        , RelativeLayout wirelessLayout, TextView wirelessText, ImageView wirelessIcon, RelativeLayout infoLayout
        , TextView infoText, ImageButton infoButton, LinearLayout linearLayout) {
        // localFieldCount sizes the slots the base class uses for observed fields; a subclass with
        // nothing to observe passes 0.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.backIcon = backIcon;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.addButton = addButton;
        this.advancedLayout = advancedLayout;
        this.advancedIcon = advancedIcon;
        this.wiredLayout = wiredLayout;
        this.wiredText = wiredText;
        this.wiredIcon = wiredIcon;
        this.wirelessLayout = wirelessLayout;
        this.wirelessText = wirelessText;
        this.wirelessIcon = wirelessIcon;
        this.infoLayout = infoLayout;
        this.infoText = infoText;
        this.infoButton = infoButton;
    }
}
