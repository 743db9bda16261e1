/*
 * Builds a scene editor screen with three horizontal lists for the if, then and when parts. Each
 * list gets its own DragSwipeHelper, which starts a drag on long press rather than on move. The if
 * list is filled by an AbusSceneIfDragAdapter that reads from this screen's view model. That
 * adapter is wrapped by the helper before it is set on the RecyclerView.
 */
package com.cydenex.mCamView2;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.AbusUtils.AbusSceneIfDragAdapter;
import com.cydenex.viewmodel.AbusZwaveSceneIfThenWhenViewModel;

import unnamed.AbusZwaveSceneIfThenWhenBinding;
import unnamed.DataBindingUtil;
import unnamed.DragSwipeHelper;
import android.arch.lifecycle.ViewModelProviders;

public class AbusZwaveSceneIfThenWhen
extends FragmentActivity {

    public AbusZwaveSceneIfThenWhenBinding binding;
    public AbusZwaveSceneIfThenWhenViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.abus_zwave_scene_if_than_when);
        // Scoped to this activity through ViewModelProviders, so it survives configuration
        // changes. It must exist before the if-list adapter below is built from it.
        viewModel = ViewModelProviders.of(this).get(AbusZwaveSceneIfThenWhenViewModel.class);

        binding.ifButton.setOnClickListener(v -> {

        });

        binding.thenButton.setOnClickListener(v -> {

        });

        binding.whenButton.setOnClickListener(v -> {

        });

        // The variable is reassigned in each block, so every list gets its own helper instance,
        // configured the same way.
        DragSwipeHelper helper;
        {
            RecyclerView recyclerView = binding.ifList;
            helper = new DragSwipeHelper();
            helper.setDragOnMove(false);
            helper.setDragOnLongPress(true);

            LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layout);

            // The RecyclerView receives the helper's wrapper around this adapter rather than the
            // adapter itself. The helper is attached after the adapter is set.
            AbusSceneIfDragAdapter adapter = new AbusSceneIfDragAdapter(viewModel);
            recyclerView.setAdapter(helper.wrapAdapter(adapter));
            helper.attach(recyclerView);
        }

        {
            RecyclerView recyclerView = binding.thenList;
            helper = new DragSwipeHelper();
            helper.setDragOnMove(false);
            helper.setDragOnLongPress(true);

            LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layout);

            helper.attach(recyclerView);
        }

        {
            RecyclerView recyclerView = binding.whenList;
            helper = new DragSwipeHelper();
            helper.setDragOnMove(false);
            helper.setDragOnLongPress(true);

            LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layout);

            helper.attach(recyclerView);
        }
    }
}
