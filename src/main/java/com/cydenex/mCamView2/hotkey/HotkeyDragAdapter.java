/*
 * Shows the view model's hotkey list as rows that the user can reorder by dragging. Every count,
 * bind and id is read from viewModel.getHotkeys() at call time, so the view model's list is the
 * single shared state. Each drag step is forwarded to moveHotkey, and when the drag ends all rows
 * are rebound. The result of loadCameraInfo is fetched once in the constructor and passed to every
 * row it binds.
 */
package com.cydenex.mCamView2.hotkey;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;

import unnamed.CameraData;
import unnamed.DragListener;
import unnamed.HotkeyItemBinding;
import unnamed.SwipeAction;

public class HotkeyDragAdapter extends RecyclerView.Adapter<HotkeyViewHolder>
        implements DragListener {
    public HouseModeWithHotkeyViewModel viewModel;
    public CameraData modeInfo;

    public HotkeyDragAdapter(HouseModeWithHotkeyViewModel model) {
        super();

        viewModel = model;
        // Loading happens once, before the adapter is attached, so later counts and binds read the
        // list it fills.
        viewModel.loadHotkeys();
        modeInfo = viewModel.loadCameraInfo();

        // Pairs with getItemId, which returns each hotkey's ID, so a row keeps its id while its
        // position changes during a drag.
        setHasStableIds(true);
    }

    @Override
    public HotkeyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HotkeyItemBinding mbinding = HotkeyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HotkeyViewHolder(mbinding);
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // A step that lands on the same slot, such as 3 to 3, is dropped without touching the view
        // model.
        if (fromPosition == toPosition) {
            return;
        }

        viewModel.moveHotkey(fromPosition, toPosition);
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // Log message is built but not written anywhere
        String message = "onItemDragFinished: fromPosition = " + fromPosition + ", toPosition = " + toPosition;
        // Every row is rebound after the drop, whatever result reports, so positions match the
        // reordered list.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(HotkeyViewHolder holder, int position) {
        // The adapter position indexes the view model's list directly, so it must be below
        // getItemCount.
        HotkeyInfo hotkeyInfo = viewModel.getHotkeys().get(position);
        holder.bind(hotkeyInfo, viewModel, modeInfo);
    }

    @Override
    public int getItemCount() {
        return viewModel.getHotkeys().size();
    }

    @Override
    public long getItemId(int position) {
        return viewModel.getHotkeys().get(position).getHotkeyID();
    }

    public boolean canDrag() {
        return true;
    }

    public SwipeAction getDefaultSwipeReaction() {
        return null;
    }

    @Override
    public boolean onCheckCanStartDrag(RecyclerView.ViewHolder drageHolder, int route, int x, int y) {
        // Always true, so any row may start a drag whatever the route or touch coordinates.
        return canDrag();
    }

    @Override
    public boolean onCheckCanDrop(int from, int to) {
        // Any drop target is accepted.
        return true;
    }

    @Override
    public SwipeAction onGetItemDraggableRange(RecyclerView.ViewHolder holder, int position) {
        return getDefaultSwipeReaction();
    }
}
