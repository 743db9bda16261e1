/*
 * Shows the home, away and sleep mode buttons above a two-column grid of hotkeys that can be
 * dragged into a new order, and turns LiveData events from two view models into dialogs, toasts
 * and list refreshes. onCreateView loads the camera, asks the hotkey view model to refresh, and
 * registers every observer. The grid's adapters exist only once syncDoneEvent fires, so
 * refreshAdapters, which each add, edit, validation, delete and toggle path calls, needs that
 * event to have run first. The house-mode push listener is set in onStart and removed in onStop,
 * and Z-Wave hub callbacks either refresh the grid or reload camera data.
 */
package com.cydenex.mCamView2;

import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.hotkey.HotkeyDragAdapter;
import com.cydenex.mCamView2.hotkey.HotkeyViewPagerAdapter;
import com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.MaxLengthWatcher;
import unnamed.DeviceUtils;
import unnamed.DataBindingUtil;
import unnamed.CameraData;
import unnamed.ZwaveSettingsFragment;
import unnamed.CameraUpdateTask;
import unnamed.ConfirmationTask;
import unnamed.AlertDialogBuilder;
import unnamed.HotkeyInitDialogBinding;
import unnamed.ZWaveMessageHub;
import unnamed.ResetTimeResponse;
import unnamed.DialogBuilder;
import unnamed.HouseModeFragmentBinding;
import unnamed.SecurityMode;
import org.greenrobot.eventbus.EventBus;
import unnamed.LoadDataTask;
import unnamed.LoadingDialog;
import unnamed.ByteUtils;
import unnamed.DragSwipeHelper;
import unnamed.HouseModeEvent;
import unnamed.FunctionBitsUtil;
import android.arch.lifecycle.ViewModelProviders;

public class HouseModeWithHotkeyFragment extends Fragment implements C2DMMessageReceiver.HouseModeChangeListener, ZWaveMessageHub.ReceiverListener {
    /**
     * Scoped to this fragment by ViewModelProviders.of(this), so hotkey state lives as long as
     * this fragment does.
     */
    public HouseModeWithHotkeyViewModel hotkeyViewModel;
    /**
     * Scoped to the hosting activity, so this instance and its failEvent and pushResponseEvent
     * streams are shared with anything else in that activity that asks for the same class.
     */
    public NewHomeMainPageViewModel homeViewModel;

    /**
     * Set in onCreateView; every view access in this class goes through it, so no method here may
     * run before onCreateView.
     */
    public HouseModeFragmentBinding binding;
    /**
     * Shown only by showDialogRunnable and dismissed by hideDialogs.
     */
    public LoadingDialog loadingDialog;
    /**
     * Created alongside loadingDialog; hideDialogs dismisses it whenever it is showing.
     */
    public LoadingDialog confirmDialog;
    /**
     * Loaded once in onCreateView; onHouseModeChanged matches incoming camera IDs against it, and
     * its function_bits are read in onResume and onStop.
     */
    public CameraData camera;
    /**
     * This and the two adapter fields below stay null until the syncDoneEvent observer builds the
     * grid, which is why onDestroy checks for null.
     */
    public DragSwipeHelper dragDropManager;
    /**
     * The adapter returned by the drag helper and set on the RecyclerView; refreshAdapters
     * notifies it as well as the inner adapter.
     */
    public RecyclerView.Adapter wrappedAdapter;
    public HotkeyDragAdapter dragAdapter;
    /**
     * Handed to HotkeyViewPagerAdapter when the pager is set up in onCreateView.
     */
    public List<View> pageViews = new ArrayList<>();

    /**
     * Flipped by each click on pageToggleButton; its new value is sent as the "fullPage" extra of
     * a HouseModeEvent.
     */
    public boolean isPageDown = false;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeViewModel = ViewModelProviders.of(getActivity()).get(NewHomeMainPageViewModel.class);

        hotkeyViewModel =
                ViewModelProviders.
                        of(this)
                        .get(HouseModeWithHotkeyViewModel.class);

        // attachToRoot is false because the fragment manager attaches the root returned at the end
        // of this method.
        binding = DataBindingUtil.inflate(inflater, R.layout.house_mode_with_hotkey_fragment, container, false);
        binding.hotkeyViewPager.setAdapter(new HotkeyViewPagerAdapter(pageViews));

        binding.setViewModel(hotkeyViewModel);

        // A single snapshot; the syncDoneEvent observer calls loadCameraInfo again for its own
        // fresh copy.
        camera = hotkeyViewModel.loadCameraInfo();

        loadingDialog = LoadingDialog.create(getActivity());
        confirmDialog = LoadingDialog.create(getActivity());

        String[] defaultColors = getResources().getStringArray(R.array.hotkey_default_color);

        // The palette is set before refreshHotkeys, so it is already in place when the refresh
        // runs.
        hotkeyViewModel.setColorPalette(defaultColors);
        hotkeyViewModel.refreshHotkeys();

        binding.pageToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: starting from false, the first click sets true, shows the page-down
                // selector and posts fullPage=true; the second click reverts to page-up and posts
                // false.
                isPageDown = !isPageDown;
                if (isPageDown) {
                    binding.pageToggleButton.setBackgroundResource(R.drawable.abus_icon_page_down_selector);
                } else {
                    binding.pageToggleButton.setBackgroundResource(R.drawable.abus_icon_page_up_selector);
                }
                // The event carries the class names of ZwaveSettingsFragment and
                // IngelecMainActivity and is posted on the default EventBus.
                HouseModeEvent event = new HouseModeEvent(ZwaveSettingsFragment.class.getName(), IngelecMainActivity.class.getName());
                event.extras.put("fullPage", isPageDown);
                EventBus.getDefault().post(event);
            }
        });

        // Without edit rights the edit bar and header are hidden, and refreshHotkeyVisibility then
        // leaves the empty view and grid as they are.
        if (!hotkeyViewModel.canEdit()) {
            binding.hotkeyEditBar.setVisibility(View.GONE);
            binding.hotkeyEditHeader.setVisibility(View.GONE);
        }

        // Fires when hotkey sync has finished. It first makes sure push is enabled on the camera,
        // then builds the drag-enabled grid, which means the grid is rebuilt every time sync
        // completes.
        hotkeyViewModel.syncDoneEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void integer) {
                // bit 0 of the high byte of push_event tells whether push is enabled
                boolean pushBit = ByteUtils.toBits((byte) (hotkeyViewModel.loadCameraInfo().push_event >> 8)).get(0);
                if (!pushBit) {
                    CameraData camera = hotkeyViewModel.loadCameraInfo();
                    CameraUpdateTask updateTask = new CameraUpdateTask();
                    // The callback is set before execute so that a successful update is followed
                    // by enablePushEvent on the view model.
                    updateTask.callback = success -> {
                        if (success) {
                            hotkeyViewModel.enablePushEvent();
                        }
                    };
                    // The camera update runs only when the connection check confirms; if it does
                    // not, push stays as it is and nothing is retried here.
                    new ConfirmationTask(confirmed -> {
                        if (confirmed) {
                            updateTask.execute(camera);
                        }
                    }).checkConnection();
                }

                int numberOfColumns = 2;

                // Two columns filled top to bottom, not reversed.
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), numberOfColumns, GridLayoutManager.VERTICAL, false);

                dragDropManager = new DragSwipeHelper();
                // A drag starts only after a 750 ms long press, never on plain movement, so short
                // taps still reach the hotkey items.
                dragDropManager.setInitiateOnLongPress(true);
                dragDropManager.setInitiateOnMove(false);
                dragDropManager.setLongPressTimeout(750);
                dragDropManager.setDragStartItemAnimationDuration(250);

                // dragging item effects (DraggableItemAnimator is set below)
                dragDropManager.setDraggingItemAlpha(0.8f);
                dragDropManager.setDraggingItemScale(1.3f);
                dragDropManager.setDraggingItemRotation(0.0f);

                dragAdapter = new HotkeyDragAdapter(hotkeyViewModel);

                // The wrapped adapter, not dragAdapter, must be the one set on the RecyclerView
                // for dragging to work; dragAdapter is kept so it can be notified directly.
                wrappedAdapter = dragDropManager.createWrappedAdapter(dragAdapter);

                RecyclerView.ItemAnimator animator = new DraggableItemAnimator();

                binding.hotkeyRecyclerView.setLayoutManager(layoutManager);
                binding.hotkeyRecyclerView.setAdapter(wrappedAdapter);
                binding.hotkeyRecyclerView.setItemAnimator(animator);

                // Attached after the layout manager, adapter and animator are set on the view.
                dragDropManager.attachRecyclerView(binding.hotkeyRecyclerView);
                dragAdapter.notifyDataSetChanged();

                // Called last so the empty view or grid is chosen from the list that was just
                // loaded.
                refreshHotkeyVisibility();
            }
        });

        // A requested mode change first resets all three buttons to their unselected drawables,
        // then shows the target mode's progress bar at 50 as a pending mark. Ordinal 0 shows no
        // bar. Example: ordinal 2 leaves every button unselected and the away bar visible at 50
        // until updateModeButtons clears it.
        hotkeyViewModel.getModeChangeEvent().observe(this, new Observer<SecurityMode>() {
            @Override
            public void onChanged(@Nullable SecurityMode securityMode) {
                binding.homeModeButton.setBackgroundResource(R.drawable.modehome_n);
                binding.awayModeButton.setBackgroundResource(R.drawable.modeaway_n);
                binding.sleepModeButton.setBackgroundResource(R.drawable.modesleep_n);

                switch (securityMode.ordinal()) {
                    case 1:
                        binding.homeModeProgress.setVisibility(View.VISIBLE);
                        binding.homeModeProgress.setProgress(50);
                        break;
                    case 2:
                        binding.awayModeProgress.setVisibility(View.VISIBLE);
                        binding.awayModeProgress.setProgress(50);
                        break;
                    case 3:
                        binding.sleepModeProgress.setVisibility(View.VISIBLE);
                        binding.sleepModeProgress.setProgress(50);
                        break;
                }

            }
        });

        // The confirmed current mode drives the button drawables, and through updateModeButtons
        // also hides any pending progress bar.
        hotkeyViewModel.getCurrentModeLive().observe(this, new Observer<SecurityMode>() {
            @Override
            public void onChanged(@Nullable SecurityMode securityMode) {
                updateModeButtons(securityMode);
            }
        });


        hotkeyViewModel.resultEvent.observe(this, new Observer<ResetTimeResponse>() {
            @Override
            public void onChanged(@Nullable ResetTimeResponse resetTimeResponse) {
                String s = "controlHouseModeFailEvent " +
                        "responseCode:" +
                        resetTimeResponse.responseCode +
                        "," +
                        "reason:" +
                        resetTimeResponse.failReason;
                // Only failReason 20 leads to a dialog; any other fail code and any response
                // without a fail code do nothing here.
                if (resetTimeResponse.hasFailCode) {
                    switch (resetTimeResponse.failReason) {
                        case 20: {
                            DialogBuilder rl = new DialogBuilder(getActivity());
                            rl.setTitle(R.string.error);
                            rl.setMessage(R.string.fail_code_remote_pass_error);
                            rl.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
                            rl.hideCancelButton();
                            rl.create();
                            rl.show();
                            break;
                        }
                    }


                }
            }
        });

        // Shows a short toast with the chosen hotkey's name.
        hotkeyViewModel.getHotkeySelected().observe(this, new Observer<HotkeyInfo>() {
            @Override
            public void onChanged(@Nullable HotkeyInfo hotkeyInfo) {
                FunctionBitsUtil.isSceneSupported(camera.function_bits);
                Toast.makeText(getActivity(), "Do Hotkey: " + hotkeyInfo.getHotkeyName(), Toast.LENGTH_SHORT).show();
                FunctionBitsUtil.isSceneSupported(camera.function_bits);
            }
        });

        // A request to add a hotkey. With fewer than 60 hotkeys the add dialog opens; otherwise a
        // limit dialog is shown. Example: 59 items opens the dialog, 60 shows the limit message.
        hotkeyViewModel.getRefreshEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                if (hotkeyViewModel.countItems() < 60) {
                    // Inflated with no parent because the layout becomes the dialog's content
                    // view; the data binding is fetched from the inflated root.
                    View dialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.hotkey_init_dialog, null);
                    HotkeyInitDialogBinding dialogBinding = DataBindingUtil.getBinding(dialogLayout);

                    dialogBinding.setViewModel(hotkeyViewModel);
                    // MaxLengthWatcher is attached to the name field while it is typed in; the
                    // byte check on OK below still runs.
                    dialogBinding.hotkeyNameEdit.addTextChangedListener(new MaxLengthWatcher(getActivity(), dialogBinding.hotkeyNameEdit));
                    dialogBinding.colorPicker.setOnColorChangeListener(color -> dialogBinding.colorPreview.setBackgroundColor(color));

                    // One random colour seeds both the picker and the preview so they match before
                    // the user picks anything.
                    int color = hotkeyViewModel.randomColor();
                    dialogBinding.colorPicker.setColor(color);
                    dialogBinding.colorPreview.setBackgroundColor(color);

                    DialogBuilder rl = new DialogBuilder(getActivity());
                    rl.setView(dialogLayout);
                    rl.setCancelable(false);
                    // This no-op listener is replaced below through the button view, so the dialog
                    // closes only through rl.dismiss() when input is valid and stays open
                    // otherwise.
                    rl.setPositiveButton(getResources().getString(R.string.ok), new DialogBuilder.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface b, int c) {
                        }
                    });

                    rl.setNegativeButton(getResources().getString(R.string.cancel), new DialogBuilder.NegativeClickListener() {
                        @Override
                        public void onClick(DialogInterface b, int c) {
                        }
                    });
                    rl.create();
                    rl.show();

                    // -1 is the positive button
                    View positiveButton = rl.getButton(DialogInterface.BUTTON_POSITIVE);

                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // An empty name only sets a hint and keeps the dialog open.
                            if (!dialogBinding.hotkeyNameEdit.getText().toString().isEmpty()) {
                                String hotkeyNameStr = dialogBinding.hotkeyNameEdit.getText().toString();
                                // Counts encoded bytes, not characters, using the platform default
                                // charset (UTF-8 on Android). Example: 23 ASCII characters pass,
                                // 24 fail, and eight three-byte characters make 24 bytes and fail.
                                int currentLength = hotkeyNameStr.getBytes().length;
                                if (24 <= currentLength) {
                                    showErrorDialog(getResources().getString(R.string.hotkey_name_exceeds_max_length));
                                    return;
                                }

                                // A taken name leaves the dialog open with no message from this
                                // code.
                                if (!hotkeyViewModel.isNameTaken(hotkeyNameStr)) {

                                    int newColor = dialogBinding.colorPicker.getColor();
                                    hotkeyViewModel.addHotkey(hotkeyNameStr, newColor);

                                    // The grid is refreshed before the dialog is closed.
                                    refreshAdapters();

                                    rl.dismiss();

                                }
                            } else {
                                dialogBinding.hotkeyNameEdit.setHint(getResources().getString(R.string.video_password_cant_empty));
                            }
                        }
                    });
                } else {
                    // Shown once the count reaches 60; it has only an OK button that does nothing
                    // beyond closing.
                    DialogBuilder rl = new DialogBuilder(getActivity());
                    rl.setTitle(R.string.exceeded_the_maximum_number_of_scene_hotkey);
                    rl.setPositiveButton(R.string.ok, new DialogBuilder.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface b, int c) {
                        }
                    });
                    rl.create();
                    rl.show();
                }

                // Runs right after the dialog opens, before the user confirms, so it reflects the
                // list as it was before this add.
                refreshHotkeyVisibility();
            }
        });

        // Opens the same dialog layout as the add flow, but with an edit title, addOnlyView
        // hidden, and the name and colour filled in from the chosen hotkey.
        hotkeyViewModel.getEditEvent().observe(this, new Observer<HotkeyInfo>() {
            @Override
            public void onChanged(@Nullable HotkeyInfo hotkeyInfo) {
                View dialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.hotkey_init_dialog, null);
                HotkeyInitDialogBinding dialogBinding = DataBindingUtil.getBinding(dialogLayout);

                dialogBinding.setViewModel(hotkeyViewModel);

                dialogBinding.titleText.setText(getResources().getString(R.string.edit_hotkey));
                dialogBinding.addOnlyView.setVisibility(View.INVISIBLE);
                dialogBinding.hotkeyNameEdit.setText(hotkeyInfo.getHotkeyName());
                // The watcher is added after setText, so filling in the existing name does not
                // pass through it.
                dialogBinding.hotkeyNameEdit.addTextChangedListener(new MaxLengthWatcher(getActivity(), dialogBinding.hotkeyNameEdit));
                dialogBinding.colorPicker.setColor(hotkeyInfo.getBackgroundColor());
                dialogBinding.colorPreview.setBackgroundColor(hotkeyInfo.getBackgroundColor());
                dialogBinding.colorPicker.setOnColorChangeListener(color -> dialogBinding.colorPreview.setBackgroundColor(color));

                DialogBuilder rl = new DialogBuilder(getActivity());
                rl.setView(dialogLayout);
                rl.setCancelable(false);
                rl.setPositiveButton(getResources().getString(R.string.ok), new DialogBuilder.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface b, int c) {
                    }
                });

                rl.setNegativeButton(getResources().getString(R.string.cancel), new DialogBuilder.NegativeClickListener() {
                    @Override
                    public void onClick(DialogInterface b, int c) {
                    }
                });
                rl.create();
                rl.show();

                // -1 is the positive button
                View positiveButton = rl.getButton(DialogInterface.BUTTON_POSITIVE);

                positiveButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (!dialogBinding.hotkeyNameEdit.getText().toString().isEmpty()) {
                            String hotkeyNameStr = dialogBinding.hotkeyNameEdit.getText().toString();
                            // Same 23-byte limit as in the add dialog.
                            int currentLength = hotkeyNameStr.getBytes().length;
                            if (24 <= currentLength) {
                                showErrorDialog(getResources().getString(R.string.hotkey_name_exceeds_max_length));
                                return;
                            }

                            // Unlike the add flow, the hotkey's current name is passed along with
                            // the new one.
                            if (!hotkeyViewModel.isNameTakenExcluding(hotkeyInfo.getHotkeyName(), hotkeyNameStr)) {

                                int newColor = dialogBinding.colorPicker.getColor();
                                // Edits by hotkey ID, so a rename changes the existing entry
                                // rather than adding one.
                                hotkeyViewModel.editHotkey(hotkeyInfo.getHotkeyID(), hotkeyNameStr, newColor);

                                refreshAdapters();

                                rl.dismiss();

                            }
                        } else {
                            dialogBinding.hotkeyNameEdit.setHint(getResources().getString(R.string.video_password_cant_empty));
                        }
                    }
                });

            }
        });

        // Selects just this hotkey by ID, marks the page source, then opens HotkeyMainPage for a
        // result. The request code must match the one onActivityResult checks.
        hotkeyViewModel.getDeleteEvent().observe(this, new Observer<HotkeyInfo>() {
            @Override
            public void onChanged(@Nullable HotkeyInfo hotkeyInfo) {
                hotkeyViewModel.clearSelectedHotkey();
                hotkeyViewModel.selectHotkeyById(hotkeyInfo.getHotkeyID());
                hotkeyViewModel.setPageSource(true);

                Intent intent = new Intent();
                intent.setClass(getActivity(), HotkeyMainPage.class);
                // 187 + 1 is 188, the same expression used in onActivityResult's case label.
                startActivityForResult(intent, 187 + 1);
            }
        });

        // Asks for confirmation before deleting; only "yes" calls deleteHotkeyById, and "no"
        // closes the dialog with no change.
        hotkeyViewModel.getSelectEvent().observe(this, new Observer<HotkeyInfo>() {
            @Override
            public void onChanged(@Nullable HotkeyInfo hotkeyInfo) {
                DialogBuilder rl = new DialogBuilder(getActivity());

                rl.setTitle(getResources().getString(R.string.warning));
                rl.setMessage(getResources().getString(R.string.do_you_want_delete_hotkey) + hotkeyInfo.getHotkeyName() + " ?");
                rl.setPositiveButton(R.string.yes, new DialogBuilder.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface b, int c) {
                        hotkeyViewModel.deleteHotkeyById(hotkeyInfo.getHotkeyID());
                    }
                });
                rl.setNegativeButton(R.string.no, new DialogBuilder.NegativeClickListener() {
                    @Override
                    public void onClick(DialogInterface b, int c) {
                    }
                });
                rl.create();
                rl.show();
            }
        });

        // Each non-success result maps to its own error dialog: same hotkey name, same scene name,
        // or a general failure. The grid and its visibility are refreshed whatever the result.
        hotkeyViewModel.validationEvent.observe(this, new Observer<HouseModeWithHotkeyViewModel.ValidationResult>() {
            @Override
            public void onChanged(@Nullable HouseModeWithHotkeyViewModel.ValidationResult validationResult) {
                if (validationResult != HouseModeWithHotkeyViewModel.ValidationResult.SUCCESS) {
                    if (validationResult == HouseModeWithHotkeyViewModel.ValidationResult.SAMEHOTKEY) {

                        showErrorDialog(getResources().getString(R.string.hotkeynamecannotbethesame));

                    } else if (validationResult == HouseModeWithHotkeyViewModel.ValidationResult.SAMESCENE) {
                        showErrorDialog(getResources().getString(R.string.scenenamecannotbethesame));

                    } else if (validationResult == HouseModeWithHotkeyViewModel.ValidationResult.FAIL) {
                        showErrorDialog(getResources().getString(R.string.add_hotkey_failed));

                    }
                }

                refreshAdapters();

                refreshHotkeyVisibility();
            }
        });

        // Success refreshes the grid and failure shows a toast; any other value only updates the
        // empty-or-grid visibility, which runs in every case.
        hotkeyViewModel.deleteStatus.observe(this, new Observer<HouseModeWithHotkeyViewModel.Status2>() {
            @Override
            public void onChanged(@Nullable HouseModeWithHotkeyViewModel.Status2 status2) {
                if (status2 == HouseModeWithHotkeyViewModel.Status2.SUCCESS) {
                    refreshAdapters();
                } else if (status2 == HouseModeWithHotkeyViewModel.Status2.FAIL) {
                    Toast.makeText(getActivity(), "Delete hotkey fail", Toast.LENGTH_SHORT).show();
                }

                refreshHotkeyVisibility();
            }
        });

        // A toggle only needs the item views redrawn, so only the adapters are notified.
        hotkeyViewModel.toggleEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                refreshAdapters();
            }
        });

        // Only ordinal 1 shows the failure toast; every other status is ignored.
        hotkeyViewModel.getSaveStatus().observe(this, updateStatus -> {
            if (updateStatus.ordinal() == 1) {
                Toast.makeText(getActivity(), getString(R.string.zwave_operation_failed), Toast.LENGTH_SHORT).show();
            }
        });

        // Dialogs are hidden first so the failure alert is not left under a loading dialog.
        homeViewModel.failEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                hideDialogs();
                String failMsg = getResources().getString(R.string.settings_updated_failed);
                new AlertDialogBuilder(getActivity(), "", failMsg).show();
            }
        });

        // With failReason 0, the camera's home alarm status decides the alarm icon and message: 1
        // shows alarm on and "enabled", anything else shows alarm off and "disabled". A non-zero
        // failReason shows "disabled" and leaves the icon unchanged.
        homeViewModel.pushResponseEvent.observe(this, new Observer<ResetTimeResponse>() {
            @Override
            public void onChanged(@Nullable ResetTimeResponse response) {
                hideDialogs();

                int resid = 0;
                DialogBuilder rl;
                if (response.failReason == 0) {
                    if (1 == homeViewModel.getCurrentCameraInfo().getHome_alarm_status()) {
                        binding.alarmButton.setBackgroundResource(R.drawable.new_home_btn_alarm_on);
                        resid = R.string.alarm_notification_enabled;
                        rl = new DialogBuilder(getActivity());
                    } else {
                        binding.alarmButton.setBackgroundResource(R.drawable.new_home_btn_alarm_off);
                        resid = R.string.alarm_notification_disabled;
                        rl = new DialogBuilder(getActivity());
                    }
                } else {
                    resid = R.string.alarm_notification_disabled;
                    rl = new DialogBuilder(getActivity());
                }

                rl.setMessage(resid);
                rl.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) null);
                rl.hideCancelButton();
                rl.create();
                rl.show();
            }
        });

        return binding.getRoot();
    }

    /**
     * Always titled with the add-failure string, including when called from the edit dialog.
     */
    public final void showErrorDialog(String description) {
        DialogBuilder rl = new DialogBuilder(getActivity());
        rl.setTitle(getResources().getString(R.string.add_hotkey_failed));
        rl.setMessage(description);
        rl.setPositiveButton(getResources().getString(R.string.ok), new DialogBuilder.DialogClickListener() {
            @Override
            public void onClick(DialogInterface b, int c) {
            }
        });
        rl.create();
        rl.show();
    }


    @Override
    public void onDestroy() {
        homeViewModel.failEvent.removeObservers(this);

        if (dragDropManager != null) {
            // Any drag in progress is cancelled before the helper is released.
            dragDropManager.cancelDrag();
            dragDropManager.release();
        }

        if (wrappedAdapter != null) {
            // The wrapped adapter is released only if the grid was ever built.
            DeviceUtils.releaseAdapter(wrappedAdapter);
        }

        super.onDestroy();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registered here and removed in onStop, so every return to the screen registers again.
        C2DMMessageReceiver.setOnHouseModeChangeListener(this);
    }

    @Override
    public void onResume() {
        // Reads the camera's function bits with the camera snapshot taken in onCreateView.
        FunctionBitsUtil.isSceneSupported(camera.function_bits);
        super.onResume();
    }

    @Override
    public void onStop() {
        // Paired with setOnHouseModeChangeListener in onStart. Dialogs are hidden so none is
        // left showing once the screen is no longer visible.
        C2DMMessageReceiver.removeOnHouseModeChangeListener(this);

        FunctionBitsUtil.isSceneSupported(camera.function_bits);

        hideDialogs();

        super.onStop();
    }

    @Override
    public void onHouseModeChanged(String cameraId, int newModeType) {
        if (cameraId.equals(camera.camId)) {
            updateModeButtons(hotkeyViewModel.toHouseModeType(newModeType));
            hotkeyViewModel.setHouseModeByType(newModeType);
        }
    }

    /**
     * Marks at most one button as selected by the mode's ordinal: 0 none, 1 home, 2 away, 3 sleep;
     * any other ordinal leaves the drawables as they were. All three progress bars are then hidden
     * and set to 0, which clears the 50 mark from the mode-change observer.
     */
    public final void updateModeButtons(SecurityMode securityMode) {
        switch (securityMode.ordinal()) {
            case 0:
                binding.homeModeButton.setBackgroundResource(R.drawable.modehome_n);
                binding.awayModeButton.setBackgroundResource(R.drawable.modeaway_n);
                binding.sleepModeButton.setBackgroundResource(R.drawable.modesleep_n);
                break;
            case 1:
                binding.homeModeButton.setBackgroundResource(R.drawable.modehome);
                binding.awayModeButton.setBackgroundResource(R.drawable.modeaway_n);
                binding.sleepModeButton.setBackgroundResource(R.drawable.modesleep_n);
                break;
            case 2:
                binding.homeModeButton.setBackgroundResource(R.drawable.modehome_n);
                binding.awayModeButton.setBackgroundResource(R.drawable.modeaway);
                binding.sleepModeButton.setBackgroundResource(R.drawable.modesleep_n);
                break;
            case 3:
                binding.homeModeButton.setBackgroundResource(R.drawable.modehome_n);
                binding.awayModeButton.setBackgroundResource(R.drawable.modeaway_n);
                binding.sleepModeButton.setBackgroundResource(R.drawable.modesleep);
                break;
        }

        binding.homeModeProgress.setVisibility(View.INVISIBLE);
        binding.homeModeProgress.setProgress(0);
        binding.awayModeProgress.setVisibility(View.INVISIBLE);
        binding.awayModeProgress.setProgress(0);
        binding.sleepModeProgress.setVisibility(View.INVISIBLE);
        binding.sleepModeProgress.setProgress(0);
    }

    @Override
    public void onReceive2(ZWaveMessageHub.EventType eventType, byte[] deviceId, ZWaveMessageHub.StateChange stateChange) {

        if (stateChange.ordinal() == ZWaveMessageHub.StateChange.HOTKEY_UPDATE.ordinal()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    refreshAdapters();
                }
            };

            // A HOTKEY_UPDATE refreshes the grid after a 100 ms delay.
            binding.hotkeyEditBar.postDelayed(runnable, 100);
        }

        // On RECONNECT, camera data is reloaded with the view model's current authority.
        if (eventType.ordinal() == ZWaveMessageHub.EventType.RECONNECT.ordinal()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    LoadDataTask loadDataTask = new LoadDataTask();
                    loadDataTask.authority = hotkeyViewModel.getCurrentAuthority3();
                    loadDataTask.execute(hotkeyViewModel.loadCameraInfo());
                }
            };

            binding.homeModeButton.post(runnable);
        }

    }

    /**
     * Shows the empty placeholder for an empty list and the grid otherwise. Nothing changes when
     * the user cannot edit, since both stay as the layout defines.
     */
    public final void refreshHotkeyVisibility() {
        if (hotkeyViewModel.canEdit()) {
            List<HotkeyInfo> list = hotkeyViewModel.getHotkeyResults();
            if (list.size() > 0) {
                binding.emptyHotkeyView.setVisibility(View.GONE);
                binding.hotkeyRecyclerView.setVisibility(View.VISIBLE);
            } else {
                binding.emptyHotkeyView.setVisibility(View.VISIBLE);
                binding.hotkeyRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Needs the grid built by the syncDoneEvent observer, because both adapters are assigned
     * there.
     */
    public final void refreshAdapters() {
        wrappedAdapter.notifyDataSetChanged();
        dragAdapter.notifyDataSetChanged();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 187 + 1:
                // On return from HotkeyMainPage the hotkeys are synced whatever the result code,
                // which in turn fires syncDoneEvent.
                hotkeyViewModel.syncHotkeys();
                break;

            default:
                break;
        }
    }

    /**
     * Removing showDialogRunnable cancels a loading dialog that is scheduled but not yet shown, so
     * it cannot appear after the dialogs were hidden.
     */
    public void hideDialogs() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        handler.removeCallbacks(showDialogRunnable);

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Created with the no-argument constructor, so it uses the Looper of the thread that builds
     * this fragment.
     */
    public Handler handler = new Handler();
    /**
     * Shows the loading dialog only if it exists and is not already visible, so repeated posts
     * never stack it.
     */
    public Runnable showDialogRunnable = () -> {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    };
}
