/*
 * Drives the top-level list of camera groups from the view model's group results, so row count,
 * contents and order all come from there. Dragging a row calls moveGroup, which keeps the view
 * model's order in step with the screen. Drags may start on any row and drop at any position. A
 * tap that opens a group is passed up as that group's current index through the optional select
 * listener, and stable ids come from each group's id.
 */
package com.cydenex.Fragments.CameraGroupList.GroupList;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydenex.viewmodel.NewCameraListPageViewModel;

import unnamed.CameraGroupListBinding;
import unnamed.DragListener;
import unnamed.SwipeAction;

public class CameraGroupDragAdapter extends RecyclerView.Adapter<CameraGroupItemViewHolder> implements DragListener {

    public NewCameraListPageViewModel viewModel;

    public interface OnGroupSelectListener {
        void onPositionSelected(int position);
    }

    /**
     * May be null; taps on group headers are then ignored here.
     */
    public OnGroupSelectListener scrollListener;

    public void setOnScrollListener(OnGroupSelectListener listener) {
        this.scrollListener = listener;
    }

    public CameraGroupDragAdapter(NewCameraListPageViewModel viewModel) {
        this.viewModel = viewModel;
        setHasStableIds(true);
    }

    public CameraGroupItemViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CameraGroupListBinding binding = CameraGroupListBinding.inflate(inflater, parent, false);
        return new CameraGroupItemViewHolder(binding);
    }

    /**
     * The index is looked up when the tap happens, not when the row was bound, so it reflects any
     * moves made since.
     */
    public CameraGroupItemViewHolder.GroupClickListener groupClickListener = group -> {
        if (scrollListener != null) {
            scrollListener.onPositionSelected(viewModel.getGroupResults().indexOf(group));
        }
    };

    @Override
    public void onItemDragStarted(int position) {
        // Rebinds the picked-up row so it is drawn again with its drag state.
        notifyItemChanged(position);
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Reorders the backing list during the drag, so later getItemCount, bind and getItemId
        // calls see the new order.
        viewModel.moveGroup(fromPosition, toPosition);
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // The landing row is redrawn only when the drop succeeded.
        if (result) {
            notifyItemChanged(toPosition);
        }
    }

    @Override
    public void onBindViewHolder(CameraGroupItemViewHolder holder, int position) {
        holder.bindGroup(viewModel.getGroupResults().get(position), viewModel, groupClickListener);
    }

    @Override
    public int getItemCount() {
        return viewModel.getGroupResults().size();
    }

    @Override
    public long getItemId(int position) {
        // Group ids serve as stable ids, so a moved row keeps its identity; two groups with the
        // same id would collide.
        return viewModel.getGroupResults().get(position).getCameraGroupId();
    }

    @Override
    public boolean onCheckCanStartDrag(RecyclerView.ViewHolder holder, int position, int x, int y) {
        CameraGroupItemViewHolder viewHolder = (CameraGroupItemViewHolder) holder;

        return canDrag();
    }

    public SwipeAction getSwipeAction() {
        return null;
    }

    public boolean canDrag() {
        return true;
    }

    @Override
    public boolean onCheckCanDrop(int fromPosition, int toPosition) {
        // Any target position is accepted as a drop.
        return true;
    }

    @Override
    public SwipeAction onGetItemDraggableRange(RecyclerView.ViewHolder holder, int position) {
        CameraGroupItemViewHolder viewHolder = (CameraGroupItemViewHolder) holder;

        return getSwipeAction();
    }

    @Override
    public CameraGroupItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }
}
