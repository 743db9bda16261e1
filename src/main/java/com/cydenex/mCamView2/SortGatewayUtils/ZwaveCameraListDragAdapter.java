/*
 * Lists the view model's cameras for drag sorting, and each row is bound by
 * ZwaveCameraItemVIewHolder. The row receives the camera at its position, the view model and the
 * animation listener given at construction. Each drag step is applied at once through
 * moveCameraPosition. Drag start and finish do nothing, so the adapter itself issues no redraw at
 * those points. Every row can be dragged, any drop position is accepted, and no swipe reaction is
 * returned.
 */
package com.cydenex.mCamView2.SortGatewayUtils;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydenex.viewmodel.NewHomeListPageViewModel;

import unnamed.DragListener;
import unnamed.SortCameraListItemBinding;
import unnamed.SwipeAction;

public class ZwaveCameraListDragAdapter extends RecyclerView.Adapter implements DragListener
{
    public NewHomeListPageViewModel viewModel;
    public ItemAnimationListener animationListener;

    public ZwaveCameraListDragAdapter(NewHomeListPageViewModel viewModel, ItemAnimationListener animationListener)
    {
        this.viewModel = viewModel;
        this.animationListener = animationListener;
        // Stable ids make RecyclerView track rows by getItemId, which here is derived from the
        // camera id.
        this.setHasStableIds(true);
    }

    public ZwaveCameraItemVIewHolder createItemHolder(ViewGroup parent)
    {
        SortCameraListItemBinding binding = SortCameraListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ZwaveCameraItemVIewHolder viewHolder = new ZwaveCameraItemVIewHolder(binding);

        return viewHolder;
    }

    @Override
    public void onItemDragStarted(int position)
    {

    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition)
    {
        // Reorders the view model's camera list on each drag step, so getCameraList already has
        // the new order when the drag ends.
        this.viewModel.moveCameraPosition(fromPosition,toPosition);
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result)
    {

    }

    public void onBindViewHolder(ZwaveCameraItemVIewHolder holder, int position)
    {
        // Typed overload reached from the framework overload below after a cast.
        holder.bindCamera(this.viewModel.getCameraList().get(position),this.viewModel, animationListener);
    }

    public boolean canDrag() {
        return true;
    }

    @Override
    public boolean onCheckCanStartDrag(RecyclerView.ViewHolder holder, int position, int x, int y) {
        final ZwaveCameraItemVIewHolder itemHolder = (ZwaveCameraItemVIewHolder)holder;

        // Every row can start a drag, whatever the touch point.
        return canDrag();
    }

    public SwipeAction getSwipeReaction() {
        return null;
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition)
    {
        return true;
    }

    @Override
    public SwipeAction onGetItemDraggableRange(RecyclerView.ViewHolder holder, int position)
    {
        final ZwaveCameraItemVIewHolder itemHolder = (ZwaveCameraItemVIewHolder)holder;

        // Yields the null from getSwipeReaction for each row.
        return getSwipeReaction();
    }

    @Override
    public int getItemCount()
    {
        // getCameraList must not return null here, because no null check is made before size().
        return this.viewModel.getCameraList().size();
    }

    @Override
    public long getItemId(int position)
    {
        // Parses the camera id string as an int: "0012" gives 12, and a non-numeric id makes
        // Integer.valueOf throw NumberFormatException.
        return Integer.valueOf(this.viewModel.getCameraList().get(position).getCamId()).intValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        onBindViewHolder((ZwaveCameraItemVIewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return this.createItemHolder(parent);
    }


    /**
     * Supplied by the host so it can adjust the spin animator and thumbnail of a row before the
     * holder starts the animation.
     */
    public interface ItemAnimationListener {
        void animate(ObjectAnimator objectAnimator, ImageView imageView);
    }
}
