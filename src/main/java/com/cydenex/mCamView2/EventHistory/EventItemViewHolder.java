/*
 * Holds the data binding of one event row and applies the loaded typeface to all of its texts
 * once, at creation. `bindEvent` fills the icon, the title and three text slots from a
 * TimestampedLogEntry. Whether `extra` is empty decides which slot gets the timestamp, the detail
 * and the extra, and which of the first two slots is drawn white.
 */
package com.cydenex.mCamView2.EventHistory;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.prolink2u.mLiveView.R;

import unnamed.EventItemBinding;
import unnamed.TimestampedLogEntry;
import unnamed.FontLoader;
import unnamed.ZwaveShareData;

public class EventItemViewHolder extends RecyclerView.ViewHolder
{
    public EventItemBinding binding;

    public EventItemViewHolder( EventItemBinding binder )
    {
        super( binder.root );
        binding = binder;
        Typeface typeface = FontLoader.loadTypeface(binder.root.getResources().getAssets());
        // The font goes to every text of the row (headerText is a plain view).
        ZwaveShareData.instance().setFont((ViewGroup) binder.root, typeface);
    }

    public void bindEvent(TimestampedLogEntry item)
    {
        // `item.index` is used directly as a drawable resource id for the icon background.
        binding.iconView.setBackgroundResource(item.index);
        binding.titleText.setText(item.label);
        // The selected state is what lets a TextView set to marquee ellipsizing scroll long text;
        // the other slots are selected for the same reason.
        binding.titleText.setSelected(true);

        // Without extra text, the timestamp goes in the primary position; otherwise the texts are reordered.
        if(item.extra.length() == 0) {
            binding.primaryText.setText(item.timestamp);
            binding.secondaryText.setText(item.extra);
            binding.tertiaryText.setText(item.detail);

            binding.primaryText.setTextColor(binding.root.getContext().getResources().getColor(R.color.white));
            binding.secondaryText.setTextColor(binding.root.getContext().getResources().getColor(R.color.event_log_text));
        }
        else {
            binding.primaryText.setText(item.detail);
            binding.secondaryText.setText(item.timestamp);
            binding.tertiaryText.setText(item.extra);

            binding.primaryText.setTextColor(binding.root.getContext().getResources().getColor(R.color.event_log_text));
            binding.secondaryText.setTextColor(binding.root.getContext().getResources().getColor(R.color.white));
        }

        binding.tertiaryText.setSelected(true);

        // With an empty `extra` the secondary slot holds only that empty string, so it is removed
        // from the layout; otherwise it shows the timestamp.
        binding.secondaryText.setVisibility(item.extra.length() > 0 ? View.VISIBLE : View.GONE);
        binding.secondaryText.setSelected(true);
    }
}
