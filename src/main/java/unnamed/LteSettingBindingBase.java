/*
 * Gives the LTE settings binding its fields: the constructor takes 25 views from the generated
 * subclass in id order but stores only eight of them (password, gateway, IP address, refresh
 * button, SSID, main container, code and status views) and lets the rest go. The view model slot
 * is declared here, while setViewModel is left to the subclass. Code that needs one of the dropped
 * views cannot reach it through this class.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.cydenex.viewmodel.LTESettingActivityViewModel;

/**
 * Base for the LTE settings screen binding (activity_ltesetting): the views the screen binds, set
 * once in the constructor, and its view model variable.
 */
public abstract class LteSettingBindingBase extends ViewDataBinding {
    /**
     * Each stored view comes from the constructor argument of the same name and is final, so it
     * cannot be rebound after construction; the non-null mark lets callers skip null checks.
     */
    @NonNull
    public final EditText passwordView;
    @NonNull
    public final EditText gatewayView;
    @NonNull
    public final EditText ipAddressView;
    @NonNull
    public final Button refreshButton;
    @NonNull
    public final EditText ssidView;
    @NonNull
    public final LinearLayout mainContainer;
    @NonNull
    public final TextView codeView;
    @NonNull
    public final TextView statusTextView;
    /**
     * Starts null and nothing in this class assigns it, so readers must handle null.
     */
    @Nullable
    public LTESettingActivityViewModel mViewModel;

    /** Views come in the order of their ids, as the generated subclass passes them. */
    public LteSettingBindingBase(Object bindingComponent, View root, int localFieldCount
        , TableLayout tableLayoutTop, TableRow tableRowTop, EditText passwordView, EditText gatewayView
        , TextView apnPasswordText, TextView apnTextView, EditText ipAddressView, TextView apnUsernameText
        , LinearLayout buttonlayout, Button networkWiredUpdate, TextView otherNetworkFollowingAddress
        , Button refreshButton, RelativeLayout pinCodeRelayout, EditText ssidView, TextView pinTitle
        , RelativeLayout relativeLayout1, RelativeLayout relativeLayout2, LinearLayout relativeLayout3
        , LinearLayout mainContainer, ScrollView scrollView1, TextView codeView, TextView signaltrengh
        , TextView simStatus, TextView statusTextView, TextView textView1) {
        // Runs first, as Java requires; localFieldCount is the number of observable fields the
        // data-binding base tracks for this layout.
        super(bindingComponent, root, localFieldCount);
        // Only these eight assignments keep views; the other arguments are accepted to match the
        // generated call and then dropped.
        this.passwordView = passwordView;
        this.gatewayView = gatewayView;
        this.ipAddressView = ipAddressView;
        this.refreshButton = refreshButton;
        this.ssidView = ssidView;
        this.mainContainer = mainContainer;
        this.codeView = codeView;
        this.statusTextView = statusTextView;
    }

    public abstract void setViewModel(@Nullable LTESettingActivityViewModel viewModel);
}
