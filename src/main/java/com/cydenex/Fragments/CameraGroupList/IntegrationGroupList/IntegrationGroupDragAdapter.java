/*
 * Feeds the list of camera groups into a RecyclerView, with the row count and row ids taken from
 * the view model's group results. Each row is bound from the matching entry of the integration
 * results, and the view model and group click listener are passed on to the row holder. A drag may
 * start because isSwipeable returns true, and a drop is allowed over any row. viewModel and
 * groupClickListener are public fields and no constructor sets them, so the caller must assign
 * both before the list asks for a count or binds a row.
 */
package com.cydenex.Fragments.CameraGroupList.IntegrationGroupList;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydenex.viewmodel.NewCameraListPageViewModel;

import unnamed.DragListener;
import unnamed.FragmentCameraGroupListBinding;
import unnamed.SwipeAction;

public class IntegrationGroupDragAdapter extends RecyclerView.Adapter<IntegrationGroupItemViewHolder> implements DragListener {
    public NewCameraListPageViewModel viewModel;
    public IntegrationGroupItemViewHolder.OnGroupClickListener groupClickListener;

    @Override
    public long getItemId(int position) {
        // The group's camera group id serves as the row id, so a row's id follows its group rather
        // than its position.
        return viewModel.getGroupResults().get(position).getCameraGroupId();
    }

    @NonNull
    @Override
    public IntegrationGroupItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull IntegrationGroupItemViewHolder holder, int position) {
        // Rows are bound from getIntegrationResults while count and ids come from getGroupResults,
        // so the two lists must line up index for index and have the same length.
        holder.bind(viewModel.getIntegrationResults().get(position), viewModel, groupClickListener);
    }

    public boolean isSwipeable() {
        return true;
    }

    @Nullable
    public SwipeAction getSwipeResult() {
        return null;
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
    public boolean onCheckCanStartDrag(@NonNull RecyclerView.ViewHolder holder, int position, int part, int swipeDirection) {
        // The cast throws ClassCastException if the holder is not an IntegrationGroupItemViewHolder,
        // before swipeability is even checked.
        IntegrationGroupItemViewHolder itemViewHolder = (IntegrationGroupItemViewHolder) holder;
        return isSwipeable();
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int overPosition) {
        return true;
    }

    @Nullable
    @Override
    public SwipeAction onGetItemDraggableRange(@NonNull RecyclerView.ViewHolder holder, int position) {
        IntegrationGroupItemViewHolder itemViewHolder = (IntegrationGroupItemViewHolder) holder;
        return getSwipeResult();
    }

    @Override
    public int getItemCount() {
        return viewModel.getGroupResults().size();
    }

    public IntegrationGroupItemViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // Inflating with attachToParent false leaves attaching the row to the RecyclerView, while
        // passing parent still lets the root's layout params resolve.
        FragmentCameraGroupListBinding binding = FragmentCameraGroupListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new IntegrationGroupItemViewHolder(binding);
    }

    public interface OnScrollListener {

    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {

    }
}
