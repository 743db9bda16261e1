/*
 * Shows the view model's camera list in a RecyclerView and handles drag callbacks for it. Row
 * count, row content and stable ids are read from getCameraList() on each call, and a drop hands
 * the move to moveCameraPosition in the view model. Every row may start a drag and may be dropped
 * at any position.
 */
package com.cydenex.mCamView2.AbusUtils;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydenex.viewmodel.NewHomeListPageViewModel;

import unnamed.AbusCameraListItemBinding;
import unnamed.DragListener;
import unnamed.SwipeAction;

public class AbusCameraListDragAdapter extends RecyclerView.Adapter<AbusCameraItemVIewHolder> implements DragListener {
	public NewHomeListPageViewModel viewModel;

	public AbusCameraListDragAdapter(NewHomeListPageViewModel viewModel){
		this.viewModel = viewModel;
		// With stable ids on, getItemId must give each camera a distinct id so that rows can be
		// tracked while they are dragged.
		setHasStableIds(true);
	}

	public AbusCameraItemVIewHolder createHolder(ViewGroup parent) {
		AbusCameraListItemBinding binding = AbusCameraListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		return new AbusCameraItemVIewHolder(binding);
	}

	@Override
	public AbusCameraItemVIewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent);
	}

	@Override
	public void onMoveItem(int fromPosition, int toPosition) {
		// The adapter makes no notify call here; the view model reorders its own list.
		viewModel.moveCameraPosition(fromPosition, toPosition);
	}

	@Override
	public void onItemDragStarted(int fromPosition) {

	}

	@Override
	public void onItemDragFinished(int fromPosition, int to, boolean result) {

	}

	@Override
	public void onBindViewHolder(AbusCameraItemVIewHolder holder, int position) {
		// Position indexes directly into the view model's list, so it must be below getItemCount.
		holder.bind(viewModel.getCameraList().get(position), viewModel);
	}

	public boolean canDrag(){
		return true;
	}

	public SwipeAction getSwipeResultAction(){
		return null;
	}

	@Override
	public int getItemCount() {
		return viewModel.getCameraList().size();
	}

	@Override
	public long getItemId(int position) {
		// Integer.valueOf turns the camera id into an Integer, which is unboxed and widened to the
		// long stable id.
		return Integer.valueOf(viewModel.getCameraList().get(position).getCamId());
	}

	@Override
	public boolean onCheckCanStartDrag(RecyclerView.ViewHolder holder, int x, int y, int type) {
		// The cast throws ClassCastException for a holder that is not a camera row; the answer
		// itself comes from canDrag, which is fixed at true.
		AbusCameraItemVIewHolder cameraHolder = (AbusCameraItemVIewHolder) holder;
		return canDrag();
	}

	@Override
	public boolean onCheckCanDrop(int position, int reaction) {
		// Any target position is accepted.
		return true;
	}

	@Override
	public SwipeAction onGetItemDraggableRange(RecyclerView.ViewHolder holder, int reaction) {
		// Same cast check as above; the result is getSwipeResultAction(), which is null.
		AbusCameraItemVIewHolder cameraHolder = (AbusCameraItemVIewHolder) holder;
		return getSwipeResultAction();
	}
}
