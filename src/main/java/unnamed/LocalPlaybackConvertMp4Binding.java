/*
 * Abstract data-binding base that passes the binding component, root view and local field count to
 * ViewDataBinding. It keeps two of the supplied views, the root RelativeLayout and the
 * TextureView, as public final fields. The buttons, text views, other layouts and range seek bar
 * reach the constructor but are not stored by this class.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

public abstract class LocalPlaybackConvertMp4Binding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextureView textureView;

    /**
     * Arguments are positional, and several views share a type, so a view passed in the wrong slot
     * still compiles; only the rootLayout and textureView positions affect this class's state.
     */
    public LocalPlaybackConvertMp4Binding(Object _bindingComponent, View _root, int _localFieldCount,
                                             Button btConvert, RelativeLayout endRangeLayout, TextView etDuration, TextView etEndTime,
                                             ImageView ivPlay, RelativeLayout playbackControlLayout, TextView tvCurrentTime,
                                             TextView tvMbPerSec, TextView tvStartTime, TextView tvStatusCreate,
                                             FrameLayout inFrameLayout, CrystalRangeSeekbar rangeSeekbar, RelativeLayout rootLayout,
                                             RelativeLayout textureLayout, TextView textureMessageView,
                                             TextureView textureView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.textureView = textureView;
    }
}
