/*
 * Adapts an EventHistoryList to a RecyclerView. It shows `filteredItems` while `filterText` is
 * non-empty and `items` otherwise. `getItemCount` and the typed `onBindViewHolder` make the same
 * test, so every position the count allows indexes the list that the binder reads.
 */
package com.cydenex.mCamView2.EventHistory;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import unnamed.EventItemBinding;
import unnamed.EventHistoryList;

public class EventHistoryItemListAdapter extends RecyclerView.Adapter
{
    public EventHistoryList historyData;

    public EventHistoryItemListAdapter( EventHistoryList dataList )
    {
        historyData = dataList;
        // No stable IDs, so `notifyDataSetChanged` treats every row as new and rebinds it.
        setHasStableIds(false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent , int viewType )
    {
        return createItemViewHolder( parent );
    }

    public EventItemViewHolder createItemViewHolder( ViewGroup parentView )
    {
        LayoutInflater layout = LayoutInflater.from(parentView.getContext());

        EventItemBinding item = EventItemBinding.inflate(layout, parentView, false);

        return new EventItemViewHolder(item);
    }

    /**
     * Reached through the framework overload below. It reads `historyData` without a null check; a
     * null list gives a count of 0, so no row is ever bound then.
     */
    public void onBindViewHolder(EventItemViewHolder holder, int position) {

        if (historyData.filterText!=null && historyData.filterText.equals("") == false) {
            holder.bindEvent(historyData.filteredItems.get(position));
        }
        else {
            holder.bindEvent(historyData.items.get(position));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((EventItemViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {

        if (historyData == null)
            return 0;
        else if (historyData.filterText!=null && historyData.filterText.equals("") == false) {
            return historyData.filteredItems.size();
        }
        else
            return historyData.items.size();
    }
}
