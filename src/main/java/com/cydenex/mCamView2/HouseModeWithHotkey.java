/*
 * Shows one camera's house mode (home, away, sleep) and a grid of user-defined hotkeys that can be
 * added, edited, reordered by drag and deleted. The activity wires LiveData from
 * HouseModeWithHotkeyViewModel to views and dialogs, and most work happens in observers registered
 * in onCreate. The drag-enabled grid is only built once the view model signals that a sync has
 * finished, so the adapter fields stay null until then. House mode changes also arrive from push
 * messages and ZWave hub events, which refresh the buttons or reload camera data.
 */
package com.cydenex.mCamView2;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.hotkey.HotkeyDragAdapter;
import com.cydenex.mCamView2.hotkey.HotkeyViewPagerAdapter;
import com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.MaxLengthWatcher;
import unnamed.DeviceUtils;
import unnamed.DataBindingUtil;
import unnamed.CameraData;
import unnamed.CameraUpdateTask;
import unnamed.ConfirmationTask;
import unnamed.HotkeyInitDialogBinding;
import unnamed.ZWaveMessageHub;
import unnamed.DialogBuilder;
import unnamed.ActivityHouseModeWithHotkeyBinding;
import unnamed.SecurityMode;
import unnamed.LoadDataTask;
import unnamed.LoadingDialog;
import unnamed.ByteUtils;
import unnamed.DragSwipeHelper;
import unnamed.FunctionBitsUtil;
import android.arch.lifecycle.ViewModelProviders;

/**
 * Registers itself with C2DMMessageReceiver in onCreate and unregisters in onStop once finishing,
 * so the static listener never outlives the finished activity.
 */
public class HouseModeWithHotkey extends FragmentActivity implements C2DMMessageReceiver.HouseModeChangeListener, ZWaveMessageHub.ReceiverListener {
    public HouseModeWithHotkeyViewModel viewModel;
    public ActivityHouseModeWithHotkeyBinding binding;
    public LoadingDialog loadingDialog;
    public LoadingDialog tipDialog;
    /**
     * Loaded once in onCreate; onResume and onStop read its function_bits, so both rely on
     * onCreate having run first.
     */
    public CameraData camera;
    /**
     * The drag manager and both adapters are assigned only inside the syncDoneEvent observer,
     * which is why every use elsewhere is null-checked.
     */
    public DragSwipeHelper dragDropManager;
    public RecyclerView.Adapter wrappedAdapter;
    public HotkeyDragAdapter hotkeyAdapter;
    /**
     * Handed to the pager adapter while still empty; the adapter holds this same list instance.
     */
    public List<View> pageViews = new ArrayList<>();
    public Handler handler = new Handler();

    /**
     * Shows the loading dialog only if it exists and is not already visible, so a repeated post
     * cannot stack a second show.
     */
    public Runnable showDialogRunnable = () -> {
        Dialog dialog = loadingDialog;
        if (dialog != null && !dialog.isShowing()) {
            loadingDialog.show();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is scoped to this activity, so its state and LiveData survive
        // configuration changes while observers are re-registered each time onCreate runs.
        viewModel = ViewModelProviders.of(this).get(HouseModeWithHotkeyViewModel.class);
        binding = (ActivityHouseModeWithHotkeyBinding) DataBindingUtil.setContentView(this, R.layout.activity_house_mode_with_hotkey);

        HotkeyViewPagerAdapter viewPagerAdapter = new HotkeyViewPagerAdapter(pageViews);
        binding.hotkeyViewPager.setAdapter(viewPagerAdapter);

        binding.setViewModel(viewModel);
        camera = viewModel.loadCameraInfo();
        C2DMMessageReceiver.setOnHouseModeChangeListener(this);

        loadingDialog = LoadingDialog.create(this);
        tipDialog = LoadingDialog.create(this);

        String[] colors = getResources().getStringArray(R.array.hotkey_default_color);
        viewModel.setColorPalette(colors);

        // Starts the hotkey load; the grid is built later when syncDoneEvent fires.
        viewModel.refreshHotkeys();

        binding.backButton.setOnClickListener(view -> {
            onBackPressed();
        });

        // Users who cannot edit see neither the header nor the edit bar, and updateEmptyState then
        // leaves list visibility untouched.
        if (!viewModel.canEdit()) {
            binding.hotkeyHeader.setVisibility(View.GONE);
            binding.hotkeyEditBar.setVisibility(View.GONE);
        }

        /* ViewModel observers */
        /* Observe the end of the data sync */
        viewModel.syncDoneEvent.observe(this, v -> {
            // Reads bit 0, as ByteUtils.toBitSet indexes it, of the second-lowest byte of
            // push_event; for push_event 0x0100 the shifted byte is 0x01. When that bit is clear,
            // the camera is updated and push events are enabled.
            if (!ByteUtils.toBitSet((byte) (viewModel.loadCameraInfo().push_event >> 8)).get(0)) {
                CameraData camInfo = viewModel.loadCameraInfo();
                CameraUpdateTask updateTask = new CameraUpdateTask();
                updateTask.callback = sucess -> {
                    if (sucess) {
                        viewModel.enablePushEvent();
                    }
                };

                // The update runs only after the connection check reports true, and
                // enablePushEvent runs only after the update reports success, so a failure at
                // either step leaves push events as they were.
                ConfirmationTask task = new ConfirmationTask(booll -> {
                    if (booll) {
                        updateTask.execute(camInfo);
                    }
                });
                task.checkConnection();
            }

            // Each firing of syncDoneEvent builds a new two-column grid, drag manager and wrapped
            // adapter, and replaces the fields.
            int spanCount = 2;
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false);
            dragDropManager = new DragSwipeHelper();
            dragDropManager.setInitiateOnLongPress(true);
            dragDropManager.setInitiateOnMove(false);
            // Drag starts only on a long press of 750 ms, not on movement, so ordinary taps and
            // scrolls reach the items.
            dragDropManager.setLongPressTimeout(750);
            dragDropManager.setDragStartItemAnimationDuration(250);
            dragDropManager.setDraggingItemAlpha(0.8f);
            dragDropManager.setDraggingItemScale(1.3f);
            dragDropManager.setDraggingItemRotation(0.0f);
            /* Drag & Swipe - Adapter */
            hotkeyAdapter = new HotkeyDragAdapter(viewModel);
            // The RecyclerView must get the wrapped adapter, not hotkeyAdapter directly, for the
            // drag manager to intercept and reorder items.
            wrappedAdapter = dragDropManager.createWrappedAdapter(hotkeyAdapter);
            DraggableItemAnimator animator = new DraggableItemAnimator();
            binding.hotkeyList.setLayoutManager(gridLayoutManager);
            binding.hotkeyList.setAdapter(wrappedAdapter);
            binding.hotkeyList.setItemAnimator(animator);
            // Attaching after the adapter and layout manager are set lets the manager hook into a
            // fully configured list.
            dragDropManager.attachRecyclerView(binding.hotkeyList);
            hotkeyAdapter.notifyDataSetChanged();
            updateEmptyState();
        });

        /* Observe a pending mode change and show its progress */
        viewModel.getModeChangeEvent().observe(this, result -> {
            // All three buttons are reset to their unselected drawables before the pending mode's
            // progress bar is shown.
            binding.homeButton.setBackgroundResource(R.drawable.modehome_n);
            binding.awayButton.setBackgroundResource(R.drawable.modeaway_n);
            binding.sleepButton.setBackgroundResource(R.drawable.modesleep_n);
            ProgressBar progressBar;
            // Ordinals 1, 2 and 3 select home, away and sleep; any other ordinal returns before
            // touching a progress bar, so progressBar is always assigned when setProgress runs.
            switch (result.ordinal()) {
                case 1:
                    binding.homeProgress.setVisibility(View.VISIBLE);
                    progressBar = binding.homeProgress;
                    break;
                case 2:
                    binding.awayProgress.setVisibility(View.VISIBLE);
                    progressBar = binding.awayProgress;
                    break;
                case 3:
                    binding.sleepProgress.setVisibility(View.VISIBLE);
                    progressBar = binding.sleepProgress;
                    break;
                default:
                    return;
            }
            // Half progress marks a request in flight; updateModeButtons hides and zeroes every
            // bar once the new mode arrives.
            progressBar.setProgress(50);
        });

        /* Observe the current house mode */
        viewModel.getCurrentModeLive().observe(this, (securityMode) ->
        {
            updateModeButtons(securityMode);
        });

        /* Observe result code */
        viewModel.resultEvent.observe(this, resultModel -> {
            String msg = new StringBuilder()
                    .append("controlHouseModeFailEvent responseCode:")
                    .append(resultModel.responseCode)
                    .append(",reason:")
                    .append(resultModel.failReason)
                    .toString();
            if (resultModel.hasFailCode) {
                // Only fail reason 20 shows a dialog, the remote password error; other fail codes
                // and successful results show nothing here.
                if (resultModel.failReason == 20) {
                    DialogBuilder dialog = new DialogBuilder(this);
                    dialog.setTitle(R.string.error);
                    dialog.setMessage(R.string.fail_code_remote_pass_error);
                    dialog.setPositiveButton(R.string.ok, null);

                    // With a single OK button and no cancel, the error dialog can only be
                    // acknowledged.
                    dialog.hideCancelButton();
                    dialog.create();
                    dialog.show();
                }
            }
        });

        viewModel.getHotkeySelected().observe(this, conf -> {
            FunctionBitsUtil.decode(camera.function_bits);
            Toast.makeText(this, "Do Hotkey: " + conf.getHotkeyName(), Toast.LENGTH_SHORT).show();
            FunctionBitsUtil.decode(camera.function_bits);
        });

        /* Show the add-hotkey dialog, or a notice when the limit is reached */
        viewModel.getRefreshEvent().observe(this, v -> {
            // New hotkeys are allowed only while fewer than 60 exist; at 60 or more the limit
            // notice is shown instead of the input dialog.
            if (viewModel.countItems() < 60) {
                View view = LayoutInflater.from(this).inflate(R.layout.hotkey_init_dialog, null);
                HotkeyInitDialogBinding hotkeyDialogBinding = (HotkeyInitDialogBinding) DataBindingUtil.getBinding(view);
                hotkeyDialogBinding.setViewModel(viewModel);

                // French labels are set to 18 sp; every other language keeps the size from the
                // layout.
                if (getResources().getConfiguration().locale.getLanguage().contains("fr")) {
                    hotkeyDialogBinding.nameLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }

                hotkeyDialogBinding.nameInput.addTextChangedListener(new MaxLengthWatcher(this, hotkeyDialogBinding.nameInput));
                hotkeyDialogBinding.colorPicker.setOnColorChangeListener(color -> {
                    hotkeyDialogBinding.colorPreview.setBackgroundColor(color);
                });

                // The same random colour seeds both the picker and the preview so they agree
                // before the user changes anything.
                int randColor = viewModel.randomColor();
                hotkeyDialogBinding.colorPicker.setColor(randColor);
                hotkeyDialogBinding.colorPreview.setBackgroundColor(randColor);

                DialogBuilder dialog = new DialogBuilder(this);
                dialog.setView(view);
                dialog.setCancelable(false);
                // These empty listeners only create the buttons; the real positive handler is
                // attached after show().
                dialog.setPositiveButton(getResources().getString(R.string.ok), (dialog1, which) -> {
                });
                dialog.setNegativeButton(getResources().getString(R.string.cancel), (dialog1, which) -> {
                });

                dialog.create();
                dialog.show();

                // Replacing the positive listener after show() keeps the dialog open when input is
                // rejected; only a successful add dismisses it.
                dialog.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(v12 -> {
                    if (hotkeyDialogBinding.nameInput.getText().toString().isEmpty()) {
                        hotkeyDialogBinding.nameInput.setHint(getResources().getString(R.string.video_password_cant_empty));
                    } else {
                        String name = hotkeyDialogBinding.nameInput.getText().toString();
                        int colour = hotkeyDialogBinding.colorPicker.getColor();
                        // The limit is on encoded bytes, not characters: a 23-byte name passes,
                        // while a 24-byte one, such as 12 characters of two bytes each, is
                        // rejected.
                        if (24 <= name.getBytes().length) {
                            showErrorDialog(getResources().getString(R.string.hotkey_name_exceeds_max_length));
                        } else if (!viewModel.isNameTaken(name)) {
                            viewModel.addHotkey(name, colour);
                            notifyAdapters();
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                DialogBuilder dialog = new DialogBuilder(this);
                dialog.setTitle(R.string.exceeded_the_maximum_number_of_scene_hotkey);
                dialog.setPositiveButton(R.string.ok, (dialog1, which) -> {
                });

                dialog.create();
                dialog.show();
            }

            // Runs right after the dialog is shown, before any hotkey is added, so the add path
            // refreshes the empty view again through validationEvent.
            updateEmptyState();
        });

        viewModel.getEditEvent().observe(this, conf -> {
            View view = LayoutInflater.from(this).inflate(R.layout.hotkey_init_dialog, null);
            HotkeyInitDialogBinding hotkeyDialogBinding = (HotkeyInitDialogBinding) DataBindingUtil.getBinding(view);
            hotkeyDialogBinding.setViewModel(viewModel);
            hotkeyDialogBinding.dialogTitle.setText(getResources().getString(R.string.edit_hotkey));
            // The edit dialog reuses the add layout, with its own title and the new-hotkey section
            // hidden.
            hotkeyDialogBinding.newHotkeyView.setVisibility(View.INVISIBLE);

            hotkeyDialogBinding.nameInput.setText(conf.getHotkeyName());
            if (getResources().getConfiguration().locale.getLanguage().contains("fr")) {
                hotkeyDialogBinding.nameLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }

            hotkeyDialogBinding.nameInput.addTextChangedListener(new MaxLengthWatcher(this, hotkeyDialogBinding.nameInput));
            hotkeyDialogBinding.colorPicker.setColor(conf.getBackgroundColor());
            hotkeyDialogBinding.colorPreview.setBackgroundColor(conf.getBackgroundColor());
            hotkeyDialogBinding.colorPicker.setOnColorChangeListener(color -> {
                hotkeyDialogBinding.colorPreview.setBackgroundColor(color);
            });

            DialogBuilder dialog = new DialogBuilder(this);
            dialog.setView(view);
            dialog.setCancelable(false);
            dialog.setPositiveButton(getResources().getString(R.string.ok), (dialog12, which) -> {
            });
            dialog.setNegativeButton(getResources().getString(R.string.cancel), (dialog12, which) -> {
            });

            dialog.create();
            dialog.show();

            dialog.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(v1 -> {
                if (hotkeyDialogBinding.nameInput.getText().toString().isEmpty()) {
                    hotkeyDialogBinding.nameInput.setHint(getResources().getString(R.string.video_password_cant_empty));
                } else {
                    String name = hotkeyDialogBinding.nameInput.getText().toString();
                    if (24 <= name.getBytes().length) {
                        showErrorDialog(getResources().getString(R.string.hotkey_name_exceeds_max_length));
                    } else if (!viewModel.isNameTakenExcluding(conf.getHotkeyName(), name)) {
                        int colour = hotkeyDialogBinding.colorPicker.getColor();
                        // The edit is keyed by hotkey ID, so a rename updates the same entry
                        // rather than creating one.
                        viewModel.editHotkey(conf.getHotkeyID(), name, colour);
                        notifyAdapters();
                        dialog.dismiss();
                    }
                }
            });
        });

        // Selects only this hotkey and opens HotkeyMainPage with request code 188;
        // onActivityResult resyncs hotkeys when that request returns.
        viewModel.getDeleteEvent().observe(this, conf -> {
            viewModel.clearSelectedHotkey();
            viewModel.selectHotkeyById(conf.getHotkeyID());
            viewModel.setPageSource(true);
            Intent intent = new Intent();
            intent.setClass(this, HotkeyMainPage.class);
            startActivityForResult(intent, 188);
        });

        viewModel.getSelectEvent().observe(this, conf -> {
            DialogBuilder dialog = new DialogBuilder(this);
            dialog.setTitle(getResources().getString(R.string.warning));
            dialog.setMessage(getResources().getString(R.string.do_you_want_delete_hotkey) + conf.getHotkeyName() + " ?");
            // Deletion happens only on "yes", and its outcome is reported through deleteStatus.
            dialog.setPositiveButton(R.string.yes, (dialog1, which) -> {
                viewModel.deleteHotkeyById(conf.getHotkeyID());
            });
            dialog.setNegativeButton(R.string.no, (dialog1, which) -> {
            });

            dialog.create();
            dialog.show();
        });


        viewModel.validationEvent.observe(this, validationResult -> {
            // Only the SAMEHOTKEY, SAMESCENE and FAIL results produce an error dialog; in every
            // case the adapters and empty view are refreshed afterwards.
            if (validationResult != HouseModeWithHotkeyViewModel.ValidationResult.SUCCESS) {
                if (validationResult == HouseModeWithHotkeyViewModel.ValidationResult.SAMEHOTKEY) {
                    showErrorDialog(getResources().getString(R.string.hotkeynamecannotbethesame));
                } else if (validationResult == HouseModeWithHotkeyViewModel.ValidationResult.SAMESCENE) {
                    showErrorDialog(getResources().getString(R.string.scenenamecannotbethesame));
                } else if (validationResult == HouseModeWithHotkeyViewModel.ValidationResult.FAIL) {
                    showErrorDialog(getResources().getString(R.string.add_hotkey_failed));
                }
            }
            notifyAdapters();
            updateEmptyState();
        });

        viewModel.deleteStatus.observe(this, result -> {
            // The list is refreshed only on success, but the empty view is rechecked whatever the
            // result.
            if (result == HouseModeWithHotkeyViewModel.Status2.SUCCESS) {
                notifyAdapters();
            } else if (result == HouseModeWithHotkeyViewModel.Status2.FAIL) {
                Toast.makeText(this, "Delete hotkey fail", Toast.LENGTH_SHORT).show();
            }
            updateEmptyState();
        });

        viewModel.toggleEvent.observe(this, ignored -> {
            notifyAdapters();
        });

        viewModel.getSaveStatus().observe(this, s -> {
            // Ordinal 1 of the save status shows the failed-operation toast; other states show
            // nothing.
            if (s.ordinal() == 1) {
                Toast.makeText(this, getString(R.string.zwave_operation_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The drag is cancelled and the manager released before the wrapped adapter it created is
        // released.
        if (dragDropManager != null) {
            dragDropManager.cancelDrag();
            dragDropManager.release();
        }

        if (wrappedAdapter != null) {
            DeviceUtils.releaseAdapter(wrappedAdapter);
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        FunctionBitsUtil.decode(camera.function_bits);
        super.onResume();
    }

    @Override
    public void onStop() {
        // The listener is removed only when finishing, so a stopped but live activity still
        // receives house mode pushes.
        if (isFinishing()) {
            C2DMMessageReceiver.removeOnHouseModeChangeListener(this);
            FunctionBitsUtil.decode(camera.function_bits);
        }
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }

        // Pending callbacks are removed before dismissing, so the loading dialog cannot be reshown
        // after the activity stops.
        handler.removeCallbacks(showDialogRunnable);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onStop();
    }

    public final void updateModeButtons(SecurityMode securityMode) {
        // Ordinal 0 shows every button unselected, and 1 to 3 highlight home, away or sleep; any
        // other ordinal leaves the drawables unchanged.
        switch (securityMode.ordinal()) {
            case 0:
                binding.homeButton.setBackgroundResource(R.drawable.modehome_n);
                binding.awayButton.setBackgroundResource(R.drawable.modeaway_n);
                binding.sleepButton.setBackgroundResource(R.drawable.modesleep_n);
                break;
            case 1:
                binding.homeButton.setBackgroundResource(R.drawable.modehome);
                binding.awayButton.setBackgroundResource(R.drawable.modeaway_n);
                binding.sleepButton.setBackgroundResource(R.drawable.modesleep_n);
                break;
            case 2:
                binding.homeButton.setBackgroundResource(R.drawable.modehome_n);
                binding.awayButton.setBackgroundResource(R.drawable.modeaway);
                binding.sleepButton.setBackgroundResource(R.drawable.modesleep_n);
                break;
            case 3:
                binding.homeButton.setBackgroundResource(R.drawable.modehome_n);
                binding.awayButton.setBackgroundResource(R.drawable.modeaway_n);
                binding.sleepButton.setBackgroundResource(R.drawable.modesleep);
                break;
        }
        // Every progress bar is hidden and zeroed whatever the mode, which ends any progress shown
        // by the mode-change observer.
        binding.homeProgress.setVisibility(View.INVISIBLE);
        binding.homeProgress.setProgress(0);
        binding.awayProgress.setVisibility(View.INVISIBLE);
        binding.awayProgress.setProgress(0);
        binding.sleepProgress.setVisibility(View.INVISIBLE);
        binding.sleepProgress.setProgress(0);
    }

    public final void showErrorDialog(String err) {
        DialogBuilder dialog = new DialogBuilder(this);
        // The title always reads as an add failure, and the edit path uses this same dialog.
        dialog.setTitle(getResources().getString(R.string.add_hotkey_failed));
        dialog.setMessage(err);
        dialog.setPositiveButton(getResources().getString(R.string.ok), (dialog1, which) -> {
        });
        dialog.create();
        dialog.show();
    }

    @Override
    public void onHouseModeChanged(String varCamId, int type) {
        String camId = viewModel.loadCameraInfo().camId;
        // Push messages for other cameras are ignored; for this camera the buttons update at once
        // and the view model stores the new mode.
        if (varCamId.equals(camId)) {
            SecurityMode securityMode = viewModel.toHouseModeType(type);
            updateModeButtons(securityMode);
            viewModel.setHouseModeByType(type);
        }
    }

    @Override
    public void onReceive2(ZWaveMessageHub.EventType eventType, byte[] data, ZWaveMessageHub.StateChange stateChange) {
        if (stateChange == ZWaveMessageHub.StateChange.HOTKEY_UPDATE) {
            // Hotkey updates refresh the adapters after a 100 ms delay posted through a view, so
            // the refresh runs on the UI thread.
            binding.hotkeyHeader.postDelayed(this::notifyAdapters, 100);
        }

        if (eventType == ZWaveMessageHub.EventType.RECONNECT) {
            // After a reconnect, camera data is reloaded with the current authority, posted so the
            // task starts from the UI thread.
            binding.homeButton.post(() -> {
                LoadDataTask task = new LoadDataTask();
                task.authority = viewModel.getCurrentAuthority3();
                task.execute(viewModel.loadCameraInfo());
            });
        }
    }

    public final void updateEmptyState() {
        // Only editors get the empty view toggle: with no hotkeys the placeholder replaces the
        // list, otherwise the list is shown.
        if (viewModel.canEdit()) {
            if (viewModel.getHotkeyResults().size() > 0) {
                binding.emptyView.setVisibility(View.GONE);
                binding.hotkeyList.setVisibility(View.VISIBLE);
            } else {
                binding.emptyView.setVisibility(View.VISIBLE);
                binding.hotkeyList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both the wrapper and the inner adapter are notified, and either may still be null before the
     * first sync finishes.
     */
    public final void notifyAdapters() {
        if (wrappedAdapter != null) {
            wrappedAdapter.notifyDataSetChanged();
        }

        if (hotkeyAdapter != null)
        {
            hotkeyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code used when opening HotkeyMainPage.
        if (requestCode == 188) {
            viewModel.syncHotkeys();
        }
    }

    @Override
    public void onBackPressed() {
        // The selection is cleared, and the current house mode type is returned to the caller
        // under "houseMode" before the exit animation runs.
        viewModel.clearSelectedHotkey();
        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putInt("houseMode", viewModel.getHouseModeType());
        mIntent.putExtras(mBundle);
        setResult(RESULT_OK, mIntent);
        finish();
        overridePendingTransition(R.anim.push_up_out, R.anim.push_down_out);
        super.onBackPressed();
    }
}
