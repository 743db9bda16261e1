/*
 * Lists the recordings of the one date passed as "playbackDate", taken from
 * CalendarAdapter.entries. It uses the same view-model-backed adapter as the calendar screen. A
 * row tap sets itemLiveData, whose observer starts an SdIconLoader carrying the entry to a
 * PlaybackItemListener. Back closes an attached playback fragment before leaving.
 */
package com.cydenex.mCamView2.DoorbellUtils;

import android.app.Fragment;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.DoorBellPlaybackListViewModel;

import java.util.ArrayList;

import unnamed.CalendarEntry;
import unnamed.SdIconLoader;
import unnamed.PlaybackFragment;
import unnamed.PlaybackItemListener;
import unnamed.DoorBellPlaybackListBinding;
import unnamed.CalendarAdapter;

public class DoorBellPlaybackList extends FragmentActivity {
    public DoorBellPlaybackListViewModel viewModel;

    public ArrayList<CalendarEntry> playbackList = new ArrayList<CalendarEntry>();

    public DoorBellPlaybackListBinding binding;

    /**
     * Removed by onBackPressed when a fragment tagged with the PlaybackFragment class name is
     * attached.
     */
    public PlaybackFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.doorbell_playback_list);
        viewModel = ViewModelProviders.of(this).get(DoorBellPlaybackListViewModel.class);
        Bundle extras = getIntent().getExtras();
        // A missing extras bundle throws; the date must match CalendarEntry.date exactly, in
        // "yyyy-MM-dd" form.
        String playItemDate = extras.getString("playbackDate");

        binding.dateText.setText(playItemDate);
        binding.backButton.setOnClickListener(v -> {
            finish();
        });

        // Items are set before the adapter is attached, so the first layout already shows them.
        viewModel.setItems(filterByDate(playItemDate));
        RecyclerView recyclerView = binding.playbackRecycler;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        DoorBellPlaybackListAdapter adapter = new DoorBellPlaybackListAdapter(viewModel);
        recyclerView.setAdapter(adapter);

        // Fires when a row tap sets itemLiveData; the entry travels as the serializable extra
        // "playbackData".
        viewModel.itemLiveData.observe(this, item -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("playbackData", item);

            new SdIconLoader(item.save_sd_icon_path, new PlaybackItemListener(this, bundle) ).start();
        });

    }

    /**
     * Reuses and clears the field list on every call, so an earlier result that was handed out
     * changes with it. It reads CalendarAdapter.entries, not DoorBellInfoList.playbackList.
     */
    public ArrayList<CalendarEntry> filterByDate(String date) {
        playbackList.clear();
        for (int i = 0; i < CalendarAdapter.entries.size(); i++) {
            if (CalendarAdapter.entries.get(i).date.equals(date)) {
                playbackList.add(CalendarAdapter.entries.get(i));
            }
        }
        return playbackList;
    }
    @Override
    public void onBackPressed() {
        // While a playback fragment is attached, Back closes it instead of finishing.
        // commitAllowingStateLoss lets the removal go through after state has been saved.
        Fragment existing = getFragmentManager().findFragmentByTag(PlaybackFragment.class.getName());
        if (existing != null) {
            if (fragment.isAdded()) {
                getFragmentManager().beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss();
            }
        } else {
            super.onBackPressed();
        }
    }
}
