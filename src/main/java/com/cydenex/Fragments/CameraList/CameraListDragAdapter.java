/*
 * Backs the flat camera list with the view model's camera results: count, rows and ids all come
 * from that list, and each move reported during a drag passes its from and to positions to the
 * view model's moveCamera. Drags may start on any row and drop over any row, while the
 * swipe-related hooks return null. Stable ids are on and keyed by camera id.
 */
package com.cydenex.Fragments.CameraList;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydenex.viewmodel.NewCameraListPageViewModel;

import unnamed.CameraListRowBinding;
import unnamed.DragListener;
import unnamed.SwipeAction;

public class CameraListDragAdapter extends RecyclerView.Adapter<CameraItemViewHolder>
        implements DragListener {
    public NewCameraListPageViewModel viewModel;

    public CameraListDragAdapter(NewCameraListPageViewModel viewModel) {
        this.viewModel = viewModel;

        // Stable ids let the RecyclerView follow a camera by its id while a drag changes its
        // position.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The camera id becomes the row id, so a row's id stays with its camera after moveCamera
        // changes the order.
        return Integer.valueOf(viewModel.getCameraResults().get(position).getCamId());
    }

    @NonNull
    @Override
    public CameraItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull CameraItemViewHolder holder, int position) {
        holder.bind(viewModel.getCameraResults().get(position), viewModel);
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
        // Every intermediate move during a drag is forwarded, not just the final drop, with both
        // positions as the drag reports them.
        viewModel.moveCamera(fromPosition, toPosition);
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {

    }

    @Override
    public boolean onCheckCanStartDrag(@NonNull RecyclerView.ViewHolder holder, int position, int part, int swipeDirection) {
        CameraItemViewHolder itemViewHolder = (CameraItemViewHolder) holder;
        return isSwipeable();
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int overPosition) {
        return true;
    }

    @Nullable
    @Override
    public SwipeAction onGetItemDraggableRange(@NonNull RecyclerView.ViewHolder holder, int position) {
        CameraItemViewHolder itemViewHolder = (CameraItemViewHolder) holder;
        return getSwipeResult();
    }

    @Override
    public int getItemCount() {
        return viewModel.getCameraResults().size();
    }

    public CameraItemViewHolder createViewHolder(@NonNull ViewGroup parent) {
        CameraListRowBinding binding = CameraListRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CameraItemViewHolder(binding);
    }
}
