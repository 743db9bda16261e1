/*
 * Turns the GroupInfo list that NewRoomPageViewModel holds under one list key into draggable
 * GroupItemViewHolder rows. The adapter keeps no copy of the list: the count, the ids and each
 * bind read the view model's current list. onMoveItem hands reordering to moveGroup. The drag
 * start and drag finish callbacks rebind every row, so each holder can set or clear its drag
 * highlight.
 */
package com.cydenex.mCamView2.RoomPageUtils;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydenex.viewmodel.NewRoomPageViewModel;
import com.cydenex.viewmodel.models.group.GroupInfo;

import unnamed.DragListener;
import unnamed.GroupItemBinding;
import unnamed.SwipeAction;

public class GroupItemListAdapter extends RecyclerView.Adapter<GroupItemViewHolder>
        implements DragListener<GroupItemViewHolder> {
    public NewRoomPageViewModel viewModel;
    public String listKey;

    public GroupItemViewHolder inflateViewHolder(ViewGroup viewGroup) {

        GroupItemBinding contentView = GroupItemBinding.inflate(
                LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

        return new GroupItemViewHolder(contentView);
    }

    public GroupItemListAdapter(NewRoomPageViewModel viewModel, String listKey) {
        this.listKey = "";
        this.viewModel = viewModel;
        this.listKey = listKey;
        // Stable ids come from getItemId, which returns the group id. Group ids must therefore be
        // unique within the list, so that rows can be tracked while they are reordered during a
        // drag.
        this.setHasStableIds(true);
    }

    @Override
    public void onItemDragStarted(int position) {
        // Rebinding every row makes each holder read its new drag flags in bind and repaint its
        // background.
        this.notifyDataSetChanged();
    }

    @Override
    public void onMoveItem(int from, int to) {
        // The view model reorders its own list for this key; no list in the adapter needs
        // updating.
        viewModel.moveGroup(from, to, listKey);
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(GroupItemViewHolder viewHolder, int position) {
        // There is no null check here because getItemCount reports 0 for a null list, so no
        // position is bound in that case.
        GroupInfo groupInfo = viewModel.getGroupList(listKey).get(position);

        viewHolder.bind(groupInfo, viewModel, listKey);
    }

    public boolean isDragEnabled() {
        return true;
    }

    @Override
    public boolean onCheckCanStartDrag(GroupItemViewHolder holder, int position, int x, int y) {
        // Every row may start a drag, because isDragEnabled always returns true.
        return isDragEnabled();
    }

    public SwipeAction getDefaultSwipeResultAction() {
        return null;
    }

    @Override
    public boolean onCheckCanDrop(int fromPosition, int toPosition){
        return true;
    }

    @Override
    public SwipeAction onGetItemDraggableRange(GroupItemViewHolder holder, int swipeDirection) {
        return getDefaultSwipeResultAction();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing. A non-empty list is fetched twice,
        // once for the check and once for its size.
        if (viewModel.getGroupList(listKey) == null)
            return 0;
        else
            return viewModel.getGroupList(listKey).size();
    }

    @Override
    public long getItemId(int position) {
        // The id is read per position from the live list, so after moveGroup each id follows its
        // group to the new position.
        return viewModel.getGroupList(listKey).get(position).getGroup_id();
    }

    @Override
    public GroupItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int messageType) {
        return inflateViewHolder(viewGroup);
    }
}
