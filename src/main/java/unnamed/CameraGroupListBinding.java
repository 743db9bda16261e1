/*
 * Base data binding for the camera group list layout. inflate builds it from
 * fragment_camera_group_list with the default binding component. Subclasses decide how the view
 * model and the group info are applied to the views. Six child views are kept as public fields for
 * direct access.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraGroupInfo;

public abstract class CameraGroupListBinding extends ViewDataBinding
{
	@NonNull
	public static CameraGroupListBinding inflate(@NonNull LayoutInflater from, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return (CameraGroupListBinding) ViewDataBinding.inflateInternal(from, R.layout.fragment_camera_group_list, parent, attachToParent, DataBindingUtil.defaultComponent);
	}

	@NonNull
	public final Button renameButton;
	@NonNull
	public final RelativeLayout headerView;
	@NonNull
	public final TextView groupName;
	@NonNull
	public final Button menuButton;
	@NonNull
	public final RecyclerView detailList;
	@NonNull
	public final CheckBox selectCheckBox;

	/**
	 * Public and writable; whether setViewModel also stores into it is up to the subclass.
	 */
	public NewCameraListPageViewModel viewModel;

	/**
	 * Views arrive in layout order and are stored by position: addButton goes into renameButton,
	 * relativeLayout into headerView, emptyText into groupName, settingButton into menuButton,
	 * recyclerView into detailList and selectAllBox into selectCheckBox.
	 */
	public CameraGroupListBinding(Object object, View view, int fieldCount, Button addButton,
		RelativeLayout relativeLayout, TextView emptyText, Button settingButton, RecyclerView recyclerView, CheckBox selectAllBox)
	{
		super(object, view, fieldCount);
		this.renameButton = addButton;
		this.headerView = relativeLayout;
		this.groupName = emptyText;
		this.menuButton = settingButton;
		this.detailList = recyclerView;
		this.selectCheckBox = selectAllBox;
	}

	public abstract void setViewModel(@Nullable NewCameraListPageViewModel viewModel);
	public abstract void setGroupInfo(@Nullable CameraGroupInfo groupInfo);
}
