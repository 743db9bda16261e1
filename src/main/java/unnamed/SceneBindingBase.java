/*
 * Abstract data-binding base for a scene page. Its constructor receives every view of the page as
 * an argument, but it keeps only the main container in a field. The other views go no further than
 * the constructor.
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
 * Data-binding base of the scene detail page (SceneDetailBinding): the views by the ids the binding maps; the root is kept.
 */
public abstract class SceneBindingBase extends ViewDataBinding {
    /**
     * NonNull is only a promise to callers. A null passed in is not checked here.
     */
    @NonNull
    public final RelativeLayout mainContainer;

    /**
     * Every argument is positional and many share a type, so a subclass that swaps two views of
     * the same type still compiles and binds them wrongly.
     */
    public SceneBindingBase(Object bindingComponent, View root, int localFieldCount, Button backBtn, Button deleteImg, Button gatewaySettingBtn, RelativeLayout mainContainer, Button historyBtn, Button pushBtn, RelativeLayout relativeLayout1, RelativeLayout relativeLayout9, LinearLayout relayout, Button sceneActionButton, Button sceneAlarmButton, RelativeLayout sceneFunctionLayout, RelativeLayout sceneIconLayout, Button sceneTriggeredBtn, ImageView sceneTriggeredImageView, ImageView setScene, ImageView testScene, RelativeLayout titleLayout, TextView zwaveIFText, Button zwaveSceneEditButton, ImageView zwaveSceneInfoIcon, ImageView zwaveSceneInfoIconLeft, TextView zwaveSceneInfoIconLeftTxt, ImageView zwaveSceneInfoIconRight, TextView zwaveSceneInfoIconRightTxt, TextView zwaveSceneName, TextView zwaveTHENText) {
        // The library constructor must run first, as Java requires. It receives the root view and
        // the count of watched fields.
        super(bindingComponent, root, localFieldCount);
        this.mainContainer = mainContainer;
    }
}
