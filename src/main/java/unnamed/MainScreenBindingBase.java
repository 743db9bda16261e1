/*
 * Takes every view of the gateway main screen from the generated subclass but keeps only
 * rootLayout. The buttons, the counts, the texts and the house mode views are accepted and
 * dropped, so code using this base can reach only the root.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Data-binding base of the gateway main screen (MainScreenBinding: house mode, device, room and scene counts); the root is kept.
 */
public abstract class MainScreenBindingBase extends ViewDataBinding {
    /**
     * Final and marked non-null, set once from the constructor argument of the same name.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    public MainScreenBindingBase(Object bindingComponent, View root, int localFieldCount, Button backBtn, TextView deviceCount, RelativeLayout deviceLayout, TextView deviceText, ImageView deviceUp, Button gatewaySettingBtn, RelativeLayout rootLayout, Button historyBtn, ImageButton houseModeImg, CardView houseModeLayout, RelativeLayout houseModeRelayout, TextView houseModeText, Button pushBtn, ImageView right1, TextView roomCount, RelativeLayout roomLayout, TextView roomText, ImageView roomUp, TextView sceneCount, RelativeLayout sceneLayout, TextView sceneText, ImageView sceneUp, LinearLayout titleGroupLayout, RelativeLayout titleLayout, View titleLayoutView) {
        // Must come first; the base records the component, the root and the number of observable
        // fields it tracks.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
