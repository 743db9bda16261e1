/*
 * Binds one group row: its name, rename button, expand and collapse header, nested camera list,
 * edit menu and selection checkbox. The open state lives in the group and is flipped through the
 * view model's toggleGroupOpen, then read back with getGorupOpenStatus. That value decides whether
 * the nested list is visible and which header drawable is used. Every bind creates a fresh nested
 * adapter, drag helper and set of listeners for the group being shown. Menu choices are routed to
 * the view model's emit methods.
 */
package com.cydenex.Fragments.CameraGroupList.GroupList;

import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.prolink2u.mLiveView.R;
import com.cydenex.Fragments.CameraGroupList.GroupItem.CameraGroupItemDragAdapter;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraGroupInfo;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.CameraGroupListBinding;
import unnamed.DragSwipeHelper;
import unnamed.DeviceUtils;
import unnamed.KeyboardUtils;
import unnamed.ViewHelper;

public class CameraGroupItemViewHolder extends AbstractDraggableItemViewHolder {

    public CameraGroupListBinding binding;

    public CameraGroupItemViewHolder(CameraGroupListBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Called only when a header tap opens a group that has at least one camera.
     */
    public interface GroupClickListener {
        void onGroupClick(CameraGroupInfo groupInfo);
    }

    public void bindGroup(CameraGroupInfo groupInfo,
                          NewCameraListPageViewModel viewModel,
                          GroupClickListener clickListener) {
        binding.setGroupInfo(groupInfo);
        binding.setViewModel(viewModel);
        binding.groupName.setText(groupInfo.getName());

        // throttleFirst passes on the first tap in each 1000 ms window and drops the rest, so a
        // double tap emits the open request once; results are handled on the main thread.
        DeviceUtils.clicks(binding.renameButton).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            viewModel.emitGroupOpen(groupInfo);
        });

        // Layout is refreshed from the drag state only when the top bit of these flags is set;
        // otherwise visibility and header are left as they were.
        final int flags = getDragStateFlags();
        if ((flags & 0x80000000) != 0) {
            String groupName = ViewHelper.newBuilderFrom("12345" + "group name : " + "").append(groupInfo.getName()).toString();

            // With bit value 2 also set, the nested list is collapsed whatever the group's open
            // status.
            if ((flags & 2) != 0){
                String groupName1 = ViewHelper.newBuilderFrom("123456" + "group name : " + "").append(groupInfo.getName()).toString();
                KeyboardUtils.hideKeyboard(binding.detailList);
                binding.detailList.setVisibility(View.GONE);
                Resources resources = binding.getRoot().getContext().getResources();
                binding.headerView.setBackground(resources.getDrawable(R.drawable.camera_group_list_head_down_selector));
            } else if (groupInfo.getCameraInfos() != null) {
                if (groupInfo.getGorupOpenStatus()) {
                    KeyboardUtils.hideKeyboard(binding.detailList);
                    binding.detailList.setVisibility(View.VISIBLE);
                    Resources resources = binding.getRoot().getContext().getResources();
                    binding.headerView.setBackground(resources.getDrawable(R.drawable.camera_group_list_head_up_selector));
                } else {
                    KeyboardUtils.hideKeyboard(binding.detailList);
                    binding.detailList.setVisibility(View.GONE);
                    Resources resources = binding.getRoot().getContext().getResources();
                    binding.headerView.setBackground(resources.getDrawable(R.drawable.camera_group_list_head_down_selector));
                }
            }
        }

        binding.headerView.setOnClickListener(view -> {
            // The toggle runs before the status is read, so the branch below sees the new state.
            // For a null or empty camera list the state still flips, but the view is not touched.
            viewModel.toggleGroupOpen(groupInfo);

            if (groupInfo.getCameraInfos() != null && groupInfo.getCameraInfos().size() > 0){
                if (groupInfo.getGorupOpenStatus()) {
                    KeyboardUtils.hideKeyboard(binding.detailList);
                    binding.detailList.setVisibility(View.VISIBLE);
                    Resources resources = binding.getRoot().getContext().getResources();
                    binding.headerView.setBackground(resources.getDrawable(R.drawable.camera_group_list_head_up_selector));
                    // The parent is told only on opening, so it can react to the group that just
                    // expanded.
                    clickListener.onGroupClick(groupInfo);
                } else {
                    KeyboardUtils.hideKeyboard(binding.detailList);
                    binding.detailList.setVisibility(View.GONE);
                    Resources resources = binding.getRoot().getContext().getResources();
                    binding.headerView.setBackground(resources.getDrawable(R.drawable.camera_group_list_head_down_selector));
                }
            }

        });

        RecyclerView mRecyclerView = binding.detailList;
        final DragSwipeHelper dragDropManager = new DragSwipeHelper();
        // Dragging is turned off for the nested camera rows, matching the nested adapter, which
        // also refuses drags.
        dragDropManager.setDragEnabled(false);
        dragDropManager.setInitiateOnLongPress(true);

        // A new layout manager is set on every bind, replacing the one from any earlier group
        // bound to this row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));

        RecyclerView.Adapter adapter =
                new CameraGroupItemDragAdapter(groupInfo, viewModel);
        // The wrapped adapter must be the one set on the list, and the helper is attached after
        // that; with dragging off nothing is wrapped or attached, so no touch listener of an
        // earlier bind stays on the list.
        adapter = dragDropManager.wrapAdapter(adapter);

        mRecyclerView.setAdapter(adapter);

        dragDropManager.attach(mRecyclerView);

        // The checkbox is cleared on every bind, so a reused row never shows the previous group's
        // selection.
        binding.selectCheckBox.setChecked(false);

        binding.menuButton.setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(binding.getRoot().getContext(), v);
            // The menu is built anew on each tap, and its item clicks go to handleMenuItem with
            // the group bound at that time.
            popupMenu.setOnMenuItemClickListener(item -> handleMenuItem(viewModel, groupInfo, item));
            popupMenu.getMenuInflater().inflate(R.menu.camera_group_edit_menu, popupMenu.getMenu());
            popupMenu.show();
        });

        binding.selectCheckBox.setChecked(false);
        // The listener is attached only after the reset above, so clearing the box does not report
        // a deselection for this group.
        binding.selectCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            viewModel.setGroupSelected(groupInfo, isChecked);
        });
    }

    /**
     * Maps the three menu item ids to the view model's edit, add and delete emits for the group.
     * Any other id falls through without action. True is returned in every case, telling the popup
     * the click was consumed.
     */
    public static boolean handleMenuItem(NewCameraListPageViewModel viewModel,
                              CameraGroupInfo groupInfo,
                              MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case R.id.rename : {
                viewModel.emitGroupEdit(groupInfo);
                break;
            }
            case R.id.add_camera : {
                viewModel.emitGroupAdd(groupInfo);
                break;
            }
            case R.id.remove_camera : {
                viewModel.emitGroupDelete(groupInfo);
                break;
            }

        }
        return true;
    }
}
