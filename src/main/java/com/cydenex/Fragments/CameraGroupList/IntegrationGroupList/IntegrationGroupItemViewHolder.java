/*
 * Holds one camera group row and rewires it on each bind: the data binding gets the integration
 * info, its group and the view model, a header tap shows or hides the nested camera list, and that
 * list gets its own drag-enabled adapter over the group's cameras. Expansion state lives in the
 * holder's expanded flag, and bind does not reset it. Edit-button taps open a popup menu whose
 * choices go to the view model through onMenuItemClick.
 */
package com.cydenex.Fragments.CameraGroupList.IntegrationGroupList;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.prolink2u.mLiveView.R;
import com.cydenex.Fragments.CameraGroupList.IntegrationGroupitem.IntegrationGroupItemDragAdapter;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraGroupInfo;
import com.cydenex.viewmodel.models.CameraIntegrationInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.DragSwipeHelper;
import unnamed.KeyboardUtils;
import unnamed.FragmentCameraGroupListBinding;

public class IntegrationGroupItemViewHolder extends AbstractDraggableItemViewHolder {
    public FragmentCameraGroupListBinding binding;
    /**
     * compareAndSet in the header handler flips this from false to true in one step, and a tap
     * while it is already true falls into the collapse branch, which sets it back to false.
     */
    public AtomicBoolean expanded = new AtomicBoolean(false);

    public IntegrationGroupItemViewHolder(FragmentCameraGroupListBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(CameraIntegrationInfo integrationInfo, NewCameraListPageViewModel viewModel, OnGroupClickListener groupClickListener) {
        CameraGroupInfo cameraGroupInfo = integrationInfo.getCameraGroupInfo();
        binding.setCameraIntegrationInfo(integrationInfo);
        binding.setCameraGroupInfo(cameraGroupInfo);
        binding.setViewModel(viewModel);

        // Expand or collapse the group's camera list
        binding.groupHeader.setOnClickListener(v -> {

            // A group whose camera list is null or empty ignores header taps, so it never expands.
            if (cameraGroupInfo.getCameraInfos() != null && cameraGroupInfo.getCameraInfos().size() > 0) {
                if (expanded.compareAndSet(false, true)) {
                    KeyboardUtils.hideKeyboard(binding.cameraList);
                    binding.cameraList.setVisibility(View.VISIBLE);
                    Drawable darwin = binding.getRoot().getContext().getResources().getDrawable(R.drawable.camera_group_list_head_up_selector);
                    binding.groupHeader.setBackground(darwin);
                    // The group click listener is told only when the list expands, never on
                    // collapse.
                    groupClickListener.onGroupClicked(cameraGroupInfo);
                } else {
                    KeyboardUtils.hideKeyboard(binding.cameraList);
                    binding.cameraList.setVisibility(View.GONE);
                    Drawable darwin = binding.getRoot().getContext().getResources().getDrawable(R.drawable.camera_group_list_head_down_selector);
                    binding.groupHeader.setBackground(darwin);
                    expanded.set(false);
                }
            }
        });

        RecyclerView recyclerView = binding.cameraList;
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.cameraList.getItemAnimator().setChangeDuration(0);

        // A new drag manager, layout manager and wrapped adapter are built on every bind, so the
        // nested list always reflects the group passed in this time; long press starts a drag and
        // swipe is off.
        DragSwipeHelper mRecyclerViewDragDropManager = new DragSwipeHelper();
        mRecyclerViewDragDropManager.setSwipeEnabled(false);
        mRecyclerViewDragDropManager.setLongPressEnabled(true);

        binding.cameraList.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
        // The RecyclerView gets the wrapper returned by the drag manager, not the raw adapter, and
        // the manager is attached only after the adapter is set.
        RecyclerView.Adapter wrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(new IntegrationGroupItemDragAdapter(cameraGroupInfo, viewModel));
        binding.cameraList.setAdapter(wrappedAdapter);
        mRecyclerViewDragDropManager.attachRecyclerView(recyclerView);

        // The checkbox is cleared on every bind, so a reused row never shows the previous group's
        // check.
        binding.checkBox.setChecked(false);
        binding.editButton.setOnClickListener(view -> {
            // The menu is built fresh on each tap and anchored to the edit button, and its choice
            // is handled with the group captured at bind time.
            PopupMenu popupMenu = new PopupMenu(binding.getRoot().getContext(), view);
            popupMenu.setOnMenuItemClickListener(item -> onMenuItemClick(viewModel, cameraGroupInfo, item));
            popupMenu.getMenuInflater().inflate(R.menu.camera_group_edit_menu, popupMenu.getMenu());
            popupMenu.show();
        });
    }

    public interface OnGroupClickListener {
        void onGroupClicked(CameraGroupInfo cameraInfo);
    }

    /**
     * Dispatches a menu choice to one of the view model's emit calls for the group; ids outside
     * the three cases do nothing, and true is returned in every case so the popup treats the click
     * as handled.
     */
    public static boolean onMenuItemClick(NewCameraListPageViewModel viewModel,
                                          CameraGroupInfo cameraGroupInfo,
                                          MenuItem item) {

        switch (item.getItemId()) {
            case R.id.add_camera:
                viewModel.emitGroupDelete(cameraGroupInfo);
                break;
            case R.id.remove_camera:
                viewModel.emitGroupAdd(cameraGroupInfo);
                break;
            case R.id.rename:
                viewModel.emitGroupEdit(cameraGroupInfo);
                break;
            default:
                break;
        }

        return true;
    }
}
