package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;

/**
 * The binding of layout camera_list_layout, the row of CameraListAdapter: holds the camera the
 * adapter hands it (variable 9) and shows its name.
 */
public class CameraListLayoutBindingImpl extends ViewDataBinding {
    public CameraData camera;

    public CameraListLayoutBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        camera = (CameraData) value;
        ((TextView) getRoot().findViewById(R.id.camName)).setText(camera.name);
        return true;
    }
}
