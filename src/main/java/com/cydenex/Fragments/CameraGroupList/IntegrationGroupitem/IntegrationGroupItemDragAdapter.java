/*
 * Lists the cameras of a single group inside its expanded row, reading the count and each row from
 * that group's camera list. Each holder is created with the same group, so a row can tell whether
 * it is the last one. onCheckCanStartDrag returns false through isSwipeable and onCheckCanDrop
 * refuses every target. Stable ids are switched on in the constructor.
 */
package com.cydenex.Fragments.CameraGroupList.IntegrationGroupitem;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraGroupInfo;

import unnamed.DragListener;
import unnamed.CameraGroupDetailItemBinding2;
import unnamed.SwipeAction;

public class IntegrationGroupItemDragAdapter extends RecyclerView.Adapter<IntegrationGroupDetailItemViewHolder> implements DragListener {
    public NewCameraListPageViewModel viewModel;
    public CameraGroupInfo groupInfo;

    @Override
    public long getItemId(int position) {
        // Rows cannot be reordered, so each row's position serves as its id within the group.
        return position;
    }

    @NonNull
    @Override
    public IntegrationGroupDetailItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull IntegrationGroupDetailItemViewHolder holder, int position) {
        // Position indexes straight into the group's camera list and is passed on so the holder
        // can pick the last-row border.
        holder.bind(groupInfo.getCameraInfos().get(position), viewModel, position);
    }

    public boolean isSwipeable() {
        return false;
    }

    @Nullable
    public SwipeAction getSwipeResult() {
        return null;
    }

    @Override
    public boolean onCheckCanStartDrag(@NonNull RecyclerView.ViewHolder holder, int position, int part, int swipeDirection) {
        IntegrationGroupDetailItemViewHolder itemViewHolder = (IntegrationGroupDetailItemViewHolder) holder;
        return isSwipeable();
    }

    @Nullable
    @Override
    public SwipeAction onGetItemDraggableRange(@NonNull RecyclerView.ViewHolder holder, int position) {
        IntegrationGroupDetailItemViewHolder itemViewHolder = (IntegrationGroupDetailItemViewHolder) holder;
        return getSwipeResult();
    }

    @Override
    public int getItemCount() {
        // The count is read from the group's camera list at call time, so changes to that list
        // need a notify call before the rows match it again.
        return groupInfo.getCameraInfos().size();
    }

    @Override
    public void onItemDragStarted(int fromPosition) {

    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {

    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int overPosition) {
        return false;
    }

    public IntegrationGroupItemDragAdapter(CameraGroupInfo groupInfo, NewCameraListPageViewModel viewModel) {
        this.viewModel = viewModel;
        this.groupInfo = groupInfo;
        // With stable ids on, the RecyclerView matches rows across updates by getItemId's
        // position-based ids.
        setHasStableIds(true);
    }

    public IntegrationGroupDetailItemViewHolder createViewHolder(@NonNull ViewGroup parent) {
        CameraGroupDetailItemBinding2 binding = CameraGroupDetailItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The holder gets the same group that onBindViewHolder reads from, so its last-row test
        // counts the list being shown.
        return new IntegrationGroupDetailItemViewHolder(groupInfo, binding);
    }
}
