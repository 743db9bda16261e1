/*
 * Shows the list of scenes that the view model stores under one key and sends drag gestures back
 * to that view model. The count, the stable ids and the bound data are all read from
 * viewModel.getScenes(listKey) at the moment the framework asks, so the view model's list is the
 * only state. While a drag is in progress, each move step reorders that list through moveScene.
 * The whole list is redrawn once when a drag starts and once when it ends.
 */
package com.cydenex.mCamView2.ScenePageUtils;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydenex.viewmodel.NewScenePageViewModel;

import unnamed.SceneItemBinding;
import unnamed.DragListener;
import unnamed.SwipeAction;

public class SceneItemListAdapter extends RecyclerView.Adapter implements DragListener
{
    public NewScenePageViewModel viewModel;
    /**
     * Picks which of the view model's scene lists this adapter shows; the constructor replaces the
     * empty default.
     */
    public String listKey = "";

    public SceneItemListAdapter(NewScenePageViewModel viewModel, String key)
    {
        this.viewModel = viewModel;
        this.listKey = key;
        // Stable ids make RecyclerView match rows by getItemId, so each scene's ID must be
        // distinct within the list for drag and redraw to keep rows straight.
        this.setHasStableIds(true);
    }

    public SceneItemViewHolder createItemHolder(ViewGroup parent)
    {
        SceneItemBinding binding = SceneItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );

        SceneItemViewHolder viewHolder = new SceneItemViewHolder(binding);

        return viewHolder;
    }


    @Override
    public void onItemDragStarted(int position)
    {
        // Redraws every row when a drag begins, since row positions in the view model's list are
        // about to change.
        this.notifyDataSetChanged();
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition)
    {
        // Applies each drag step straight to the view model's list, so later calls to getScenes
        // see the new order before the drag finishes.
        this.viewModel.moveScene(fromPosition, toPosition, listKey);
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result)
    {
        this.notifyDataSetChanged();
    }

    public void onBindViewHolder(SceneItemViewHolder holder, int position)
    {
        // Typed overload; the framework calls the untyped onBindViewHolder below, which casts and
        // lands here with the scene at that position, the view model and the key.
        holder.bindScene(this.viewModel.getScenes(listKey).get(position), this.viewModel, listKey);
    }

    public boolean canDrag()
    {
        return true;
    }

    @Override
    public boolean onCheckCanStartDrag(RecyclerView.ViewHolder holder, int position, int x, int y)
    {
        final SceneItemViewHolder itemHolder = (SceneItemViewHolder)holder;

        // Every row can start a drag from any touch point, because x, y and the holder are not
        // consulted.
        return canDrag();
    }

    public SwipeAction getSwipeReaction()
    {
        return null;
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition)
    {
        // Any drop position is accepted.
        return true;
    }

    @Override
    public SwipeAction onGetItemDraggableRange(RecyclerView.ViewHolder holder, int position)
    {
        final SceneItemViewHolder itemHolder = (SceneItemViewHolder)holder;

        // Returns the null from getSwipeReaction, giving no swipe reaction for any row.
        return getSwipeReaction();
    }

    @Override
    public int getItemCount()
    {
        // A missing list counts as zero rows, so getItemId and onBindViewHolder are not reached
        // for it.
        if (this.viewModel.getScenes(this.listKey) == null){
            return 0;
        }

        int count = this.viewModel.getScenes(this.listKey).size();

        return count;
    }

    @Override
    public long getItemId(int position)
    {
        // The scene's own ID serves as the stable row id, so a row keeps its identity while drag
        // moves shift its position.
        final long id = this.viewModel.getScenes(this.listKey).get(position).getSceneID();

        return id;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        onBindViewHolder((SceneItemViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createItemHolder(parent);
    }
}
