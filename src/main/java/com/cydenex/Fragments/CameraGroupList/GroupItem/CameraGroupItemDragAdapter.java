/*
 * Feeds the camera rows of one group into that group's nested list, reading the group's camera
 * list on every call, so row count and contents follow that list. The drag callbacks are
 * implemented, but drags and drops are both refused, so the move and finish callbacks have nothing
 * to do. Each created holder is handed the same group so it can mark the last row.
 */
package com.cydenex.Fragments.CameraGroupList.GroupItem;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraGroupInfo;

import unnamed.CameraGroupDetailItemBinding;
import unnamed.DragListener;
import unnamed.SwipeAction;

public class CameraGroupItemDragAdapter extends RecyclerView.Adapter<CameraGroupDetailItemViewHolder> implements DragListener {

    public NewCameraListPageViewModel viewModel;
    public CameraGroupInfo groupInfo;

    public CameraGroupItemDragAdapter(CameraGroupInfo groupInfo,
                                      NewCameraListPageViewModel viewModel) {
        this.viewModel = viewModel;
        this.groupInfo = groupInfo;
        // Stable ids are on, so RecyclerView matches rows across updates by the value getItemId
        // returns.
        setHasStableIds(true);
    }

    public CameraGroupDetailItemViewHolder createDetailViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CameraGroupDetailItemBinding binding = CameraGroupDetailItemBinding.inflate(inflater, parent, false);
        return new CameraGroupDetailItemViewHolder(groupInfo, binding);
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {

    }

    /**
     * Always false, so onCheckCanStartDrag never lets a drag begin on these rows.
     */
    public boolean canDrag() {
        return false;
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {

    }

    @Override
    public void onBindViewHolder(CameraGroupDetailItemViewHolder holder, int position) {
        // The position indexes straight into the group's camera list, so it must stay below
        // getItemCount for the same list.
        holder.bindCameraInfo(groupInfo.getCameraInfos().get(position), viewModel, position);
    }

    @Override
    public int getItemCount() {
        return groupInfo.getCameraInfos().size();
    }

    @Override
    public long getItemId(int position) {
        // Rows cannot be reordered, so each row's position serves as its id within the group.
        return position;
    }

    @Override
    public boolean onCheckCanStartDrag(RecyclerView.ViewHolder holder, int position, int x, int y) {
        CameraGroupDetailItemViewHolder viewHolder = (CameraGroupDetailItemViewHolder) holder;

        return canDrag();
    }

    /**
     * Null means no swipe action, and onGetItemDraggableRange passes that null on as the row's
     * draggable range.
     */
    public SwipeAction getSwipeAction() {
        return null;
    }

    @Override
    public boolean onCheckCanDrop(int fromPosition, int toPosition) {
        // Drops are refused for every pair of positions.
        return false;
    }

    @Override
    public SwipeAction onGetItemDraggableRange(RecyclerView.ViewHolder holder, int position) {

        CameraGroupDetailItemViewHolder viewHolder = (CameraGroupDetailItemViewHolder)holder;
        return getSwipeAction();
    }

    @Override
    public CameraGroupDetailItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDetailViewHolder(parent);
    }
}
