/*
 * Turns the RoomInfo list that NewRoomPageViewModel holds under one list key into draggable
 * RoomItemViewHolder rows. The list is never copied: the count, the ids and each bind read the
 * view model's current list. Reordering during a drag goes to moveRoom. Starting and finishing a
 * drag rebinds every row, so each holder can refresh its drag highlight.
 */
package com.cydenex.mCamView2.RoomPageUtils;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydenex.viewmodel.NewRoomPageViewModel;
import com.cydenex.viewmodel.models.room.RoomInfo;

import unnamed.ZwaveNewRoomItemBinding;
import unnamed.DragListener;
import unnamed.SwipeAction;

public class RoomItemListAdapter extends RecyclerView.Adapter<RoomItemViewHolder>
        implements DragListener<RoomItemViewHolder> {
    public NewRoomPageViewModel viewModel;
    public String listKey;

    public RoomItemViewHolder inflateViewHolder(ViewGroup viewGroup) {

        ZwaveNewRoomItemBinding contentView = ZwaveNewRoomItemBinding.inflate(
                LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

        return new RoomItemViewHolder(contentView);
    }

    public RoomItemListAdapter(NewRoomPageViewModel viewModel, String listKey) {
        this.listKey = "";
        this.viewModel = viewModel;
        this.listKey = listKey;
        // Stable ids come from getItemId, which returns the room id. Room ids must therefore be
        // unique within the list, including the id 0 row that the holder shows as unassigned.
        this.setHasStableIds(true);
    }

    @Override
    public void onItemDragStarted(int position) {
        // Rebinding every row makes each holder read its new drag flags in bind and set or clear
        // the gray background.
        this.notifyDataSetChanged();
    }

    @Override
    public void onMoveItem(int from, int to) {
        // The view model reorders its own list for this key; no list in the adapter needs
        // updating.
        viewModel.moveRoom(from, to, listKey);
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RoomItemViewHolder viewHolder, int position) {
        // There is no null check here because getItemCount reports 0 for a null list, so no
        // position is bound in that case.
        RoomInfo roomInfo = viewModel.getRoomList(listKey).get(position);

        viewHolder.bind(roomInfo, viewModel, listKey);
    }

    public boolean isDragEnabled() {
        return true;
    }

    @Override
    public boolean onCheckCanStartDrag(RoomItemViewHolder holder, int x, int y, int dragType) {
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
    public SwipeAction onGetItemDraggableRange(RoomItemViewHolder holder, int swipeDirection) {
        return getDefaultSwipeResultAction();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing. A non-empty list is fetched twice,
        // once for the check and once for its size.
        if (viewModel.getRoomList(listKey) == null)
            return 0;
        else
            return viewModel.getRoomList(listKey).size();
    }

    @Override
    public long getItemId(int position) {
        // The id is read per position from the live list, so after moveRoom each id follows its
        // room to the new position.
        return viewModel.getRoomList(listKey).get(position).getRoom_id();
    }

    @Override
    public RoomItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int messageType) {
        return inflateViewHolder(viewGroup);
    }
}
