package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

/**
 * A row of the flat camera list (CameraItemViewHolder, CameraListDragAdapter; they name it
 * CameraItemBinding, the name the camera_group_detail_item binding holds): the views of
 * camera_list_row, the camera shown and the list's view model. As on the group rows
 * (CameraItemBinding2), the picture opens the camera (emitCameraDelete: NewCameraListPage starts
 * its live video) and the detail button its main page (emitCameraEdit).
 */
public class CameraListRowBinding {
    public final View root;
    public final ImageView cameraImage;
    public final ImageView statusImage;
    public final TextView cameraName;
    public final TextView sdCardStatusText;
    public final TextView nasStatusText;
    public final ImageButton alarmButton;
    public final View detailButton;
    public final View refreshIndicator;
    public CameraInfo info;
    public NewCameraListPageViewModel viewModel;

    public CameraListRowBinding(View root) {
        this.root = root;
        cameraImage = root.findViewById(R.id.camera_image);
        statusImage = root.findViewById(R.id.camera_online_status);
        cameraName = root.findViewById(R.id.camera_name);
        sdCardStatusText = root.findViewById(R.id.camera_sd_status);
        nasStatusText = root.findViewById(R.id.camera_nas_status);
        alarmButton = root.findViewById(R.id.camera_push);
        detailButton = root.findViewById(R.id.detailLayout);
        refreshIndicator = root.findViewById(R.id.refresh_indicator);
        cameraImage.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.emitCameraDelete(info);
            }
        });
        detailButton.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.emitCameraEdit(info);
            }
        });
    }

    public static CameraListRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CameraListRowBinding(inflater.inflate(R.layout.camera_list_row, parent, attachToParent));
    }

    public void setInfo(CameraInfo info) {
        this.info = info;
        cameraName.setText(info.getName());
    }

    public void setViewModel(NewCameraListPageViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
