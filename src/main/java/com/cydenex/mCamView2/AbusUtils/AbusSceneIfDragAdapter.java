/*
 * A drag-capable RecyclerView adapter for scene condition rows that reports zero items and id 0.
 * Because the count is zero, the list shows no rows. The view model passed in is not stored, rows
 * would be inflated from the scene-if item layout, binding does nothing, and the drag and drop
 * checks return true.
 */
package com.cydenex.mCamView2.AbusUtils;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydenex.viewmodel.AbusZwaveSceneIfThenWhenViewModel;

import unnamed.AbusSceneIfItemBinding;
import unnamed.DragListener;
import unnamed.SwipeAction;

public class AbusSceneIfDragAdapter extends RecyclerView.Adapter<AbusSceneIfVIewHolder> implements DragListener {

	public AbusSceneIfDragAdapter(AbusZwaveSceneIfThenWhenViewModel viewModel){
		// Stable ids are turned on even though getItemId returns 0 for every position.
		setHasStableIds(true);
	}

	public AbusSceneIfVIewHolder createHolder(ViewGroup parent) {
		AbusSceneIfItemBinding binding = AbusSceneIfItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		return new AbusSceneIfVIewHolder(binding);
	}

	@Override
	public AbusSceneIfVIewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent);
	}

	public void onBindPlaceholder(){

	}

	@Override
	public void onMoveItem(int fromPosition, int toPosition) {
	}

	@Override
	public void onItemDragStarted(int fromPosition) {

	}

	@Override
	public void onItemDragFinished(int fromPosition, int to, boolean result) {

	}

	public boolean isDragEnabled(){
		return true;
	}

	public SwipeAction getSwipeResultAction(){
		return null;
	}

	@Override
	public int getItemCount() {
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public boolean onCheckCanStartDrag(RecyclerView.ViewHolder holder, int x, int y, int type) {
		// The cast throws ClassCastException for a holder of another type; the answer comes from
		// isDragEnabled, which is fixed at true.
		AbusSceneIfVIewHolder sceneHolder = (AbusSceneIfVIewHolder) holder;
		return isDragEnabled();
	}

	@Override
	public boolean onCheckCanDrop(int position, int reaction) {
		return true;
	}

	@Override
	public SwipeAction onGetItemDraggableRange(RecyclerView.ViewHolder holder, int reaction) {
		// Same cast check; the result is getSwipeResultAction(), which is null.
		AbusSceneIfVIewHolder sceneHolder = (AbusSceneIfVIewHolder) holder;
		return getSwipeResultAction();
	}

	@Override
	public void onBindViewHolder(AbusSceneIfVIewHolder holder, int position) {
		// Binding only calls onBindPlaceholder, which does nothing, so the row keeps its inflated
		// content.
		onBindPlaceholder();
	}
}
