/*
 * Feeds the view model's visible schedule points to a RecyclerView, one row per point. The count
 * is read from getVisiblePoints on each call, and each row is filled by
 * ScheduleTimesViewHolder.bind with the shared view model and the row position.
 */
package com.cydenex.mCamView2.ThermostatSchedule;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydenex.viewmodel.RoomScheduleDetailViewModel;

import unnamed.ScheduleTimeItemBinding;

public class ScheduleTimesAdapter extends RecyclerView.Adapter {

    public RoomScheduleDetailViewModel viewModel;

    public ScheduleTimesAdapter(RoomScheduleDetailViewModel model) {
        viewModel = model;
    }

    public ScheduleTimesViewHolder createViewHolder(ViewGroup parent) {
        ScheduleTimeItemBinding binding = ScheduleTimeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ScheduleTimesViewHolder(binding);
    }

    public void onBindViewHolder(ScheduleTimesViewHolder holder, int position) {
        holder.bind(viewModel, position);
    }

    @Override
    public int getItemCount() {
        return viewModel.getVisiblePoints().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The generic overrides forward to the typed helpers; each holder here comes from
        // createViewHolder, so the cast matches.
        onBindViewHolder((ScheduleTimesViewHolder)holder, position);
    }
}
