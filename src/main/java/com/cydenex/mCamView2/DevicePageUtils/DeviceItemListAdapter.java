/*
 * Adapts a per-key device list from NewDevicePageViewModel into RecyclerView rows, with an
 * optional fixed ring row in front. Every method re-reads the camera for deviceKey and checks
 * getIsRingEnable(). When it is 1, adapter position 0 is the ring row and position p maps to list
 * index p-1, so counting, binding, ids and moves all apply the same one-row shift. Drag callbacks
 * forbid dragging the ring row or dropping onto it, and pass the shifted indices to
 * viewModel.moveDevice.
 */
package com.cydenex.mCamView2.DevicePageUtils;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydenex.viewmodel.NewDevicePageViewModel;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.RealmList;

import unnamed.DeviceItemBinding;
import unnamed.DragListener;
import unnamed.SwipeAction;

public class DeviceItemListAdapter extends RecyclerView.Adapter<DeviceItemViewHolder>
        implements DragListener {
    public NewDevicePageViewModel viewModel;
    public String deviceKey = "";

    public DeviceItemListAdapter(NewDevicePageViewModel viewModel, String deviceKey) {

        this.viewModel = viewModel;
        this.deviceKey = deviceKey;
        // Stable ids come from getItemId: node ids for devices and a fixed id for the ring row, so
        // these must stay distinct across rows.
        setHasStableIds(true);
    }

    public DeviceItemViewHolder createViewHolder(ViewGroup parent) {
        DeviceItemBinding binding;
        binding = DeviceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DeviceItemViewHolder(binding);
    }

    public SwipeAction getDragTarget () {
        return null;
    }

    @Override
    public void onItemDragStarted(int position) {
        // Rebinds all rows so each holder's bind re-reads its drag-state flags and repaints its
        // background.
        notifyDataSetChanged();
    };

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // With the ring row shown, both positions shift down one; e.g. moving row 3 to row 1 calls
        // moveDevice(2, 0). A target at row 0 would land on the ring row, so the move is dropped.
        if(viewModel.getCamera(deviceKey).getIsRingEnable() == 1) {
            --fromPosition;

            if(toPosition <= 0) {
                return;
            } else {
                --toPosition;
            }

            viewModel.moveDevice(fromPosition,toPosition,deviceKey);
        } else {
            viewModel.moveDevice(fromPosition,toPosition,deviceKey);
        }
    }

    @Override
    public void onItemDragFinished(int draggedItemIdx, int dropTargetItemIdx, boolean isSwap) {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(DeviceItemViewHolder holder, int position) {
        RealmList<DeviceInfo> list;
        if(viewModel.getCamera(deviceKey).getIsRingEnable() == 1) {
            if(position == 0) {
                holder.bindRingDevice(viewModel);
                return;
            } else {
                list = viewModel.getDeviceList(deviceKey);
                position = position - 1;
            }
        } else {
            list = viewModel.getDeviceList(deviceKey);
        }

        final DeviceInfo deviceInfo = list.get(position);
        holder.bind(deviceInfo, viewModel, deviceKey);
    }

    @Override
    public DeviceItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createViewHolder(parent);
    }

    @Override
    public boolean onCheckCanStartDrag(RecyclerView.ViewHolder holder, int position, int x, int y) {
        DeviceItemViewHolder deviceItemViewHolder = (DeviceItemViewHolder) holder;
        return isDraggableItem(position);
    }

    public boolean isDraggableItem(int position) {
        // Only the ring row, position 0 while the ring is enabled, is locked.
        return !(viewModel.getCamera(deviceKey).getIsRingEnable() == 1 && position == 0);
    }

    @Override
    public boolean onCheckCanDrop(int position, int x) {
        // x is the drop position: nothing may be dropped onto the ring row. The dragging position
        // is not read.
        return !(viewModel.getCamera(deviceKey).getIsRingEnable() == 1 && x == 0);
    }

    @Override
    public SwipeAction onGetItemDraggableRange(RecyclerView.ViewHolder holder, int position) {
        DeviceItemViewHolder deviceItemViewHolder = (DeviceItemViewHolder) holder;
        return getDragTarget ();
    }

    @Override
    public int getItemCount() {
        // getIsRingEnable is added as a count, so it must be 0 or 1. E.g. 3 devices with the ring
        // on give 4 rows, and a null list gives just the ring row or no rows.
        if(viewModel.getDeviceList(deviceKey) == null) {
            return viewModel.getCamera(deviceKey).getIsRingEnable();
        }
        return (viewModel.getDeviceList(deviceKey).size() + viewModel.getCamera(deviceKey).getIsRingEnable());
    }

    @Override
    public long getItemId(int index) {
        RealmList<DeviceInfo> list;
        // Mirrors the shift in onBindViewHolder: index 2 with the ring on reads list element 1.
        if(viewModel.getCamera(deviceKey).getIsRingEnable() > 0) {
            if (index == 0) {
                return (long) 0x100; // stable id for the ring entry
            }
            list = viewModel.getDeviceList(deviceKey);
            index = index - 1;
        }else {
            list = viewModel.getDeviceList(deviceKey);
        }

        final DeviceInfo deviceInfo = list.get(index);
        return deviceInfo.getNode_id();

    }
}
