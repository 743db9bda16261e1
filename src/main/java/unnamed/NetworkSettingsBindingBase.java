/*
 * Holds the network settings page's view references for data binding, and a generated subclass
 * passes in the views it finds. Of the nine views the constructor accepts, mainMobileSettings is
 * the only one stored in a field.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Data-binding base of the network settings page (NetworkSettingsBinding); the root is kept.
 */
public abstract class NetworkSettingsBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout mainMobileSettings;

    /**
     * The argument order is fixed by the subclass that calls this constructor. localFieldCount
     * goes to ViewDataBinding and tells it how many observable fields to track.
     */
    public NetworkSettingsBindingBase(Object bindingComponent, View root, int localFieldCount, Button cancelBt, ImageView infoBtn, ImageView infoBtn2, RelativeLayout networkAdvancedLayout, RelativeLayout networkWiredNetworkLayout, Button okIdPasswd, RelativeLayout relativeLayout1, LinearLayout mainMobileSettings, TextView textView1) {
        super(bindingComponent, root, localFieldCount);
        this.mainMobileSettings = mainMobileSettings;
    }
}
