/*
 * Feeds the top-level integration list, which mixes camera rows and group rows read straight from
 * the view model's integration results. Count, stable ids and view types are looked up by position
 * on every call, so the view model's list is the single source and the adapter must be notified
 * after it changes. onCreateViewHolder maps each view type to a camera holder or a group holder,
 * and onBindViewHolder dispatches on the holder's class. As a drag listener it permits every drag
 * and drop, and each move is passed to the view model's moveIntegration so the underlying list is
 * reordered.
 */
package com.cydenex.Fragments.IntegrationCameraList;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.cydenex.Fragments.CameraGroupList.IntegrationGroupList.IntegrationGroupDragAdapter;
import com.cydenex.Fragments.CameraGroupList.IntegrationGroupList.IntegrationGroupItemViewHolder;
import com.cydenex.viewmodel.NewCameraListPageViewModel;

import unnamed.CameraListItemBinding2;
import unnamed.DragListener;
import unnamed.FragmentCameraGroupListBinding;
import unnamed.DeviceKind;
import unnamed.SwipeAction;

public class CameraListIntegrationDragAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DragListener {
    public NewCameraListPageViewModel viewModel;

    public CameraListIntegrationDragAdapter(NewCameraListPageViewModel viewModel) {
        this.viewModel = viewModel;
        // Stable ids come from getItemId, so each integration's id must be unique within the list.
        setHasStableIds(true);
    }

    /**
     * Handed to every group row so that opening a group is reported through the view model's
     * emitGroupOpen.
     */
    public IntegrationGroupItemViewHolder.OnGroupClickListener groupClickListener = (info) -> viewModel.emitGroupOpen(info);

    @Override
    public void onItemDragStarted(int position) {

    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // The view model reorders its list here, so later getItemId and bind calls already see the
        // new order.
        viewModel.moveIntegration(fromPosition, toPosition);
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {

    }

    public boolean canDrag() {
        return true;
    }

    @Override
    public boolean onCheckCanStartDrag(RecyclerView.ViewHolder holder, int draggingY, int overY, int position) {
        AbstractDraggableItemViewHolder vh = (AbstractDraggableItemViewHolder)holder;
        // The cast holder is not used; the answer is always true from canDrag.
        return canDrag();
    }

    public SwipeAction getDragTarget() {
        return null;
    }

    @Override
    public boolean onCheckCanDrop(int fromPosition, int toPosition) {
        return true;
    }

    @Override
    public SwipeAction onGetItemDraggableRange(RecyclerView.ViewHolder holder, int position) {
        AbstractDraggableItemViewHolder vh = (AbstractDraggableItemViewHolder) holder;
        return getDragTarget();
    }

    @Override
    public int getItemCount() {
        // The count is re-read from the view model on every call, so a changed list shows up after
        // the next notify.
        return viewModel.getIntegrationResults().size();
    }

    @Override
    public long getItemId(int position) {
        // The integration's id is taken as an int and widened to the long id RecyclerView expects.
        return Integer.valueOf(viewModel.getIntegrationResults().get(position).getId());
    }

    @Override
    public int getItemViewType(int position) {
        final DeviceKind type = viewModel.getIntegrationResults().get(position).getType();
        // Any kind other than CAMERA becomes the GROUP view type, so only two view types exist; a
        // CAMERA row returns CAMERA.ordinal(), every other row GROUP.ordinal().
        return (DeviceKind.CAMERA == type ? DeviceKind.CAMERA : DeviceKind.GROUP).ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, which matches the two view types built in
        // onCreateViewHolder.
        if (holder instanceof CameraItemViewIntegrationHolder) {
            ((CameraItemViewIntegrationHolder) holder).bind(viewModel.getIntegrationResults().get(position), viewModel);
        } else {
            ((IntegrationGroupItemViewHolder) holder).bind(viewModel.getIntegrationResults().get(position), viewModel, groupClickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Comparing with CAMERA.ordinal() mirrors getItemViewType, so every non-camera type gets a
        // group holder.
        if (viewType == DeviceKind.CAMERA.ordinal()) {
            CameraListItemBinding2 binding = CameraListItemBinding2.inflate(inflater, parent, false);
            return new CameraItemViewIntegrationHolder(binding);
        } else {
            FragmentCameraGroupListBinding binding = FragmentCameraGroupListBinding.inflate(inflater, parent, false);
            return new IntegrationGroupItemViewHolder(binding);
        }
    }

    public void setOnScrollListener(IntegrationGroupDragAdapter.OnScrollListener scrollListener) {
    }
}
