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
		return (CameraGroupListBinding) ViewDataBinding.a(from, R.layout.fragment_camera_group_list, parent, attachToParent, DataBindingUtil.defaultComponent);
	}

	@NonNull
	public final Button addButton;
	@NonNull
	public final RelativeLayout emptyLayout;
	@NonNull
	public final TextView emptyText;
	@NonNull
	public final Button settingButton;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final CheckBox selectAllBox;

	public NewCameraListPageViewModel viewModel;

	public CameraGroupListBinding(Object object, View view, int fieldCount, Button addButton,
		RelativeLayout relativeLayout, TextView emptyText, Button settingButton, RecyclerView recyclerView, CheckBox selectAllBox)
	{
		super(object, view, fieldCount);
		this.addButton = addButton;
		this.emptyLayout = relativeLayout;
		this.emptyText = emptyText;
		this.settingButton = settingButton;
		this.recyclerView = recyclerView;
		this.selectAllBox = selectAllBox;
	}

	public abstract void setViewModel(@Nullable NewCameraListPageViewModel viewModel);
	public abstract void setGroupInfo(@Nullable CameraGroupInfo groupInfo);
}
