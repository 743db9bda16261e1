/*
 * Data-binding base class that holds a layout's views in final fields, each set once by the
 * constructor from the arguments a subclass passes. Several views are reachable twice: under
 * layout-role names and under the alias names declared after them. Because each alias field holds
 * the same object as its role field, a change through one is seen through the other.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class PanelBinding extends ViewDataBinding {
    // views
    @NonNull
    public final Button primaryButton;

    @NonNull
    public final LinearLayout buttonBar;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final Button tertiaryButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final Button actionButton1;

    @NonNull
    public final Button actionButton2;

    @NonNull
    public final Button actionButton3;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final Button actionButton4;

    @NonNull
    public final RelativeLayout footerLayout;

    /** The same views under the names the scene list reads them by. */
    public final Button addButton, editButton, leftButton, rightButton, addLayout, editLayout, emptyLayout;
    public final RecyclerView sceneList;
    public final TextView sceneTab, scenePageTitle;
    public final LinearLayout emptyPanel;

    /**
     * Parameters are positional and many share a type, so views must be passed in exactly this
     * order. A swap still compiles but binds the wrong view.
     */
    public PanelBinding(Object bindingComponent,
                           View root,
                           int localFieldCount,

                           TextView title,

                           Button primaryButton,
                           LinearLayout buttonBar,
                           Button closeButton,

                           TextView subtitle,
                           TextView message,

                           Button secondaryButton,
                           Button tertiaryButton,


                           RecyclerView recyclerView,

                           RelativeLayout topLayout,
                           LinearLayout contentLayout,

                           Button actionButton1,
                           Button actionButton2,
                           Button actionButton3,

                           RelativeLayout headerLayout,
                           Button actionButton4,
                           ImageView headerImage,

                           RelativeLayout footerLayout,
                           TextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);

        this.primaryButton = primaryButton;
        this.buttonBar = buttonBar;

        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;

        this.recyclerView = recyclerView;

        this.contentLayout = contentLayout;

        this.actionButton1 = actionButton1;
        this.actionButton2 = actionButton2;
        this.actionButton3 = actionButton3;
        this.headerLayout = headerLayout;
        this.actionButton4 = actionButton4;

        this.footerLayout = footerLayout;

        // For example, addButton is actionButton2, editButton is actionButton4, leftButton is
        // primaryButton and rightButton is actionButton1.
        this.addButton = actionButton2;
        this.editButton = actionButton4;
        this.leftButton = primaryButton;
        this.rightButton = actionButton1;
        // addLayout and editLayout are Button fields holding secondaryButton and tertiaryButton.
        // emptyLayout holds closeButton, which has no role field of its own.
        this.addLayout = secondaryButton;
        this.editLayout = tertiaryButton;
        this.emptyLayout = closeButton;
        this.sceneList = recyclerView;
        // sceneTab takes the message TextView and scenePageTitle the footer text, while emptyPanel
        // is the same LinearLayout as buttonBar.
        this.sceneTab = message;
        this.scenePageTitle = footerText;
        this.emptyPanel = buttonBar;
    }
}
