/*
 * Lists the main page model's actions followed by one trailing add entry. Positions below the
 * action count bind an action, and the last position binds the add entry. Row ids come from each
 * action's hashCode, while the add entry's id is addButtonId parsed as a number.
 */
package com.cydenex.mCamView2.hotkey;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydenex.viewmodel.ZwaveHotkeyMainPageModel;
import com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo;

import unnamed.HotkeyItemViewBinding;

public class HotkeyListAdapter extends RecyclerView.Adapter<HotkeyItemViewHolder> {
    public ZwaveHotkeyMainPageModel mainPageModel;
    public String addButtonId;

    public HotkeyListAdapter(ZwaveHotkeyMainPageModel model, String addId) {
        super();

        mainPageModel = model;
        addButtonId = addId;

        setHasStableIds(true);
    }

    @Override
    public HotkeyItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HotkeyItemViewBinding cell = HotkeyItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HotkeyItemViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(HotkeyItemViewHolder holder, int position) {
        // With 3 actions, positions 0 to 2 bind actions and position 3 binds the add entry.
        if(mainPageModel.getActionList().size() != 0 && mainPageModel.getActionList().size() > position){
            holder.bindHotkeyInfo(mainPageModel.getActionList().get(position), mainPageModel);
        }else{
            holder.bindAddAction(mainPageModel);
        }
    }

    @Override
    public int getItemCount() {
        if(mainPageModel.getActionList().size() == 0){
            // An empty list still shows the add entry alone.
            return 1;
        }

        return mainPageModel.getActionList().size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Positions past the action list belong to the trailing add entry
        if(mainPageModel.getActionList().size() == 0
                || mainPageModel.getActionList().size() <= position){
            // Integer.valueOf throws NumberFormatException if addButtonId is not a decimal
            // integer.
            return Integer.valueOf(addButtonId);
        }

        // The id follows the action's hashCode, so it changes only when that hash does.
        return mainPageModel.getActionList().get(position).hashCode();
    }
}
