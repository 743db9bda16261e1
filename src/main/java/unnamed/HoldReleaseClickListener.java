package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import com.cydenex.mCamView2.ZwaveSceneIfSeleteDeviceRoomCamera;
import com.prolink2u.mLiveView.R;

/**
 * Hold button of the scene controller dialog, the twin of its release button: the first tap
 * chooses hold (holdPressed false to true, release cleared) and locks the scene field, a second
 * tap undoes that. It also unticks the press-count box.
 */
public class HoldReleaseClickListener implements View.OnClickListener {
    public ZwaveSceneIfSeleteDeviceRoomCamera activity;
    public CheckBox checkBox;
    public ImageButton holdBtn;
    public ImageButton releaseBtn;
    public EditText edit;

    public HoldReleaseClickListener(ZwaveSceneIfSeleteDeviceRoomCamera activity, CheckBox checkBox, ImageButton holdBtn, ImageButton releaseBtn, EditText edit) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.holdBtn = holdBtn;
        this.releaseBtn = releaseBtn;
        this.edit = edit;
    }

    @Override
    public void onClick(View view) {
        checkBox.setChecked(false);
        if (activity.holdPressed.compareAndSet(false, true)) {
            holdBtn.setBackground(activity.getResources().getDrawable(R.drawable.scene_control_circle_select));
            activity.isLoading.set(false);
            releaseBtn.setBackground(activity.getResources().getDrawable(R.drawable.scene_control_circle));
            edit.setEnabled(false);
        } else if (activity.holdPressed.compareAndSet(true, false)) {
            holdBtn.setBackground(activity.getResources().getDrawable(R.drawable.scene_control_circle));
            edit.setEnabled(true);
        }
    }
}
