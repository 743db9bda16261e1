/*
 * Shows the settings screen for one room, or one group when the view model reports a selected
 * group, and routes the user from it to sensor history and to the event list of a device node.
 * onCreate pulls the camera, the room or group list and the device list from the view model. It
 * finds the selected room's index and builds a header view with the name editor, sensor button and
 * spinners, which it puts above the node list. LiveData observers on the view model then drive the
 * loading dialog, finishing, thermostat setpoint syncing, opening the event list and error
 * dialogs. onResume and onStop register and unregister the activity with the shared
 * DeviceManager2, whose onUpdate callbacks are moved to the main thread before they touch views.
 */
package com.cydenex.mCamView2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;
import com.cydenex.utility.ClearableEditText;
import com.cydenex.viewmodel.ZwaveRoomSettingsPageViewModel;
import java.util.ArrayList;

import unnamed.AddRoomListener;
import unnamed.AlertDialogBuilder;
import unnamed.DialogBuilder;
import unnamed.BackListener;
import unnamed.CameraData;
import unnamed.DeviceInfo2;
import unnamed.DeviceManager2;
import unnamed.DeviceUtils;
import unnamed.DismissRunnable;
import unnamed.FunctionBitsUtil;
import unnamed.LoadingDialog;
import unnamed.MoveRoomListener;
import unnamed.NameLengthWatcher;
import unnamed.PwErrorListener;
import unnamed.RemoveRoomListener;
import unnamed.RoomSensorHistoryTask;
import unnamed.ZwaveShareData;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.ZwaveDeviceData;
import unnamed.RoomData;

/**
 * The scroll callbacks are empty, so the list is registered as a scroll listener without any
 * scroll-driven behaviour; DeviceManager2 updates arrive through onUpdate while the activity sits
 * between onResume and onStop.
 */
public class ZwaveRoomSettingsPage extends FragmentActivity implements AbsListView.OnScrollListener, DeviceManager2.UpdateListener {

    public NodeListAdapter roomAdapter;
    public View functionView;

    /**
     * Size of the room or group list, taken once in onCreate and not refreshed afterwards.
     */
    public int roomCount;

    public Spinner camNameSpinner;
    public Spinner lumiSpinner;
    public Spinner tempSpinner;
    public Spinner humiSpinner;
    public TextView label;
    public TextView tempText;
    public TextView humiText;
    public TextView humidityLabel;
    public ClearableEditText roomNameEdit;
    public ZwaveShareData camDataHolder = ZwaveShareData.instance();
    public int[] channelMap;
    public Button actionButton;

    public Bundle extras;

    public Button saveButton;

    public int pageMode;
    /**
     * Set equal to roomIndex2 by the lookup loop in onCreate; the sensor button reads the room at
     * this index but checks sensor ids at roomIndex2.
     */
    public int currentIndex;
    public int roomIndex2;
    /**
     * Outside group mode an id of 0 is handled as the unassigned room: the edit button is hidden,
     * the name field and camera spinner are disabled, and the label shows the unassigned text.
     */
    public int currentRoomId;
    public boolean isGroupMode;

    public LoadingDialog progressDialog;

    public LinearLayout bottomLayout;

    public int camIndex;
    public int camCount;
    public Typeface tf;
    public ListView nodeList;

    /**
     * Slot 0 holds the camera's saved account and slot 1 its saved password; an empty or null
     * account triggers a prompt dialog in onCreate.
     */
    public String[] credentials = new String[2];

    public Button pwErrorButton;

    public Handler handler;
    /**
     * allZRoom and roomListData point to the same RoomData object, so a change made through either
     * one is seen through both.
     */
    public RoomData allZRoom;
    public RoomData roomListData;
    public ZwaveDeviceData allDevices;
    public ZwaveDeviceData devicesSnapshot = new ZwaveDeviceData();
    public String curRoomName;
    /**
     * While true, touches on the node list are swallowed; the refresh observer resets it to false
     * and showResultDialog2 clears it too.
     */
    public boolean isWaitingProgressButton;
    public Handler refreshHandler;
    public Handler animHandler;
    public ObjectAnimator objectAnimator;
    public ObjectAnimator objectAnimator_scale;
    public InputMethodManager imm;
    public LoadingDialog waitDialog;
    public AnimatorSet animatorSet = new AnimatorSet();
    public boolean isCommandPending;

    public DialogBuilder luxSelection;

    public DeviceInfo2 selectedNode;

    /**
     * Holds a setpoint value waiting for confirmation; the confirm path of showResultDialog2
     * writes it into selectedNode and then resets it to -1.
     */
    public int luxFlag;

    public boolean notifyEnable;
    public String statusMessage;
    public boolean commandPending;
    public boolean dialogCancelled;
    public ImageView iconView;
    public int commandOffset;
    public ZwaveRoomSettingsPageViewModel viewModel;
    public CameraData camera;
    public String cameraId;
    public boolean saveRequested;
    public boolean isBusy;
    /**
     * Index into devicesSnapshot's device list, read when the refresh event opens the event list,
     * so it must be a valid index at that moment.
     */
    public int clickedIndex;
    public int selectedIndex;
    public int[] itemIds;
    /**
     * Node ids whose setpoint status is still awaited; the setpoint observer removes them one at a
     * time.
     */
    public ArrayList<Integer> pendingNodeIds;
    public DeviceManager2 connectionManager = DeviceManager2.getInstance();

    /**
     * Clears every busy or pending flag first, so the screen is usable again whatever the result,
     * and shows a dialog only while the activity is not finishing.
     */
    public void showResultDialog2(int resultCode) {
        if (this.iconView != null) {
            this.iconView.setVisibility(View.GONE);
        }
        dialogCancelled = false;
        isWaitingProgressButton = false;
        isCommandPending = false;
        commandPending = false;
        isBusy = false;

        if (!this.isFinishing()) {
            DialogBuilder rc;
            // Result 7 gets its own confirm dialog, whose OK writes luxFlag into the selected
            // node, sends it through the view model, resets luxFlag to -1 and redraws the list.
            if (resultCode == 7) {
                DialogBuilder.ButtonClickListener pl = (dialog, which) -> {
                    selectedNode.themostatSetpointTempValue = luxFlag;
                    viewModel.updateThermostatSetpoint(selectedNode);
                    luxFlag = -1;
                    roomAdapter.notifyDataSetChanged();
                };
                DialogBuilder dlg = new DialogBuilder(this);
                dlg.setMessage(R.string.thermostat_queueduntil);
                AlertDialog.Builder innerBuilder = dlg.builder;
                // The inner builder is checked for null before setCancelable(false) is called on
                // it.
                if (innerBuilder != null) {
                    innerBuilder.setCancelable(false);
                }
                dlg.setPositiveButton(R.string.ok, pl);
                dlg.prepare();
                dlg.setNegativeButton(R.string.null_string);
                dlg.build();
                // show can throw once the window is gone, so the failure is caught and the dialog
                // is skipped.
                try {
                    dlg.show();
                } catch (Exception ex) {
                    // the dialog can no longer be shown; nothing else to do
                }
                return;
            }

            // Maps the other results to prepared dialogs: 2 gives createDialog(18), 3 gives
            // createDialog(1), and any other value gives createDialog(7); for example, result 5
            // shows dialog 7.
            switch (resultCode) {
                case 2:
                    rc = createDialog(18);
                    break;
                case 3:
                    rc = createDialog(1);
                    break;
                default:
                    rc = createDialog(7);
                    break;
            }
            rc.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The typeface is loaded before super.onCreate and is later applied to the label, the save
        // button and the three sensor text views.
        tf = DeviceUtils.loadTypeface(getAssets());

        super.onCreate(savedInstanceState);

        setContentView(R.layout.zwave_room_settings_view);

        LayoutInflater inflater1 = LayoutInflater.from(this);
        // Inflated without a parent, because it is attached later as the list header.
        functionView = inflater1.inflate(R.layout.zwave_room_settings_view_function, null);
        String fonts = "fonts/HELVETICANEUELTPRO-TH.ttf";
        Typeface.createFromAsset(getAssets(), fonts);
        ViewGroup v = (ViewGroup) findViewById(R.id.relayout);
        ViewGroup v2 = (ViewGroup) functionView.findViewById(R.id.relayout);
        // The font is set on both view trees, the activity layout and the header, since the header
        // is not part of the content view.
        camDataHolder.setFont(v, DeviceUtils.loadTypeface(getAssets()));
        camDataHolder.setFont(v2, DeviceUtils.loadTypeface(getAssets()));
        // Shown at once; the loading, refresh, failure and error observers are what dismiss it.
        progressDialog = LoadingDialog.create(this);
        progressDialog.show();

        waitDialog = LoadingDialog.createWait(this);
        waitDialog.setCancelable(false);

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        extras = getIntent().getExtras();

        viewModel = ViewModelProviders.of(this).get(ZwaveRoomSettingsPageViewModel.class);
        camera = viewModel.getSelectedCamera();
        isGroupMode = viewModel.hasSelectedGroup();
        // Group mode relabels the name field, hides one layout and skips buildCamLists, which runs
        // only for rooms.
        if (isGroupMode) {
            TextView roomNameText = (TextView) functionView.findViewById(R.id.room_name_txt);
            roomNameText.setText(getResources().getString(R.string.zwave_group_name));
            functionView.findViewById(R.id.relativeLayout3).setVisibility(View.GONE);

            allZRoom = viewModel.getAllGroupInfo();
            roomCount = allZRoom.ZwaveRoomAllInfoDataArray.size();
            roomListData = allZRoom;
            currentRoomId = viewModel.getSelectedGroupId();
        } else {
            allZRoom = viewModel.getAllRoomInfo();
            roomCount = allZRoom.ZwaveRoomAllInfoDataArray.size();

            roomListData = allZRoom;
            currentRoomId = viewModel.getSelectedRoomId();

            buildCamLists();
        }
        // allDevices aliases devicesSnapshot, so the setpoint observer's changes to allDevices are
        // also what the refresh observer reads through devicesSnapshot.
        devicesSnapshot.ZwaveAllInfoDataArray = viewModel.getDeviceList();
        allDevices = devicesSnapshot;

        // Linear search for the selected id; for room ids [0, 5, 9] and currentRoomId 9 the index
        // becomes 2, and if nothing matches both indexes keep their default of 0.
        for (int i = 0; i < allZRoom.ZwaveRoomAllInfoDataArray.size(); i++) {
            if (currentRoomId == allZRoom.ZwaveRoomAllInfoDataArray.get(i).room_id) {
                roomIndex2 = i;
                currentIndex = roomIndex2;
                break;
            }
        }

        credentials[0] = camera.save_account;
        credentials[1] = camera.save_password;
        camCount = camDataHolder.camDataArrayList.size();

        // A missing saved account forces the soft keyboard open and shows dialog 3, presumably so
        // the user can enter credentials.
        if (credentials[0] == null || credentials[0].equals("")) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            createDialog(3).show();
        }

        label = (TextView) this.findViewById(R.id.room_name);
        label.setTypeface(tf);

        saveButton = (Button) this.findViewById(R.id.zwave_ok_settings);
        saveButton.setTypeface(tf);
        // Stays invisible until the name field is first touched; see the touch listener further
        // down.
        saveButton.setVisibility(View.INVISIBLE);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRequested = true;
                saveRoomName();
            }
        });

        Button button = (Button) this.findViewById(R.id.zwave_back);
        button.setSelected(true);
        button.setOnClickListener(new BackListener(this));

        final Button roomBtn = (Button) functionView.findViewById(R.id.room_edit_bt);
        // The unassigned room outside group mode gets no edit dialog; the button is hidden and
        // made non-clickable.
        if (currentRoomId == 0 && !isGroupMode) {
            roomBtn.setVisibility(View.INVISIBLE);
            roomBtn.setClickable(false);
        } else {
            roomBtn.setSelected(true);
            roomBtn.setOnClickListener(view -> {
                View dlgViewAdded0 = LayoutInflater.from(ZwaveRoomSettingsPage.this).inflate(R.layout.zwave_room_edit, null);

                Button room_add_bt = (Button) dlgViewAdded0.findViewById(R.id.room_add_bt);
                Button room_remove_bt = (Button) dlgViewAdded0.findViewById(R.id.room_remove_bt);
                Button room_move_bt = (Button) dlgViewAdded0.findViewById(R.id.room_move_bt);
                if (isGroupMode) {
                    room_move_bt.setVisibility(View.GONE);
                }
                // The add, remove and move listeners each receive this activity; move is hidden in
                // group mode, and the dialog is kept in luxSelection after being built.
                DialogBuilder builder = new DialogBuilder(
                        ZwaveRoomSettingsPage.this);

                room_add_bt.setOnClickListener(new AddRoomListener(ZwaveRoomSettingsPage.this));

                room_remove_bt.setOnClickListener(new RemoveRoomListener(ZwaveRoomSettingsPage.this));

                room_move_bt.setOnClickListener(new MoveRoomListener(ZwaveRoomSettingsPage.this));

                builder.setTitle(getResources().getString(R.string.zwave_edit_room_name));
                builder.setView(dlgViewAdded0);
                // the button only closes the dialog
                builder.setPositiveButton(R.string.cancel, (dialog, which) -> {
                });
                builder.build();
                luxSelection = builder;
                luxSelection.show();
            });

        }

        final Button buttonTemp = (Button) functionView.findViewById(R.id.room_temp);
        // The sensor ids are read once to decide visibility; the button only becomes visible if at
        // least one id is above 0.
        final int temp_id = allZRoom.ZwaveRoomAllInfoDataArray.get(roomIndex2).temp_node_id;
        final int humi_id = allZRoom.ZwaveRoomAllInfoDataArray.get(roomIndex2).humi_node_id;
        final int lux_id = allZRoom.ZwaveRoomAllInfoDataArray.get(roomIndex2).lux_node_id;
        if (temp_id > 0 || humi_id > 0 || lux_id > 0)
            buttonTemp.setVisibility(View.VISIBLE);
        // The click handler re-reads the ids with priority temperature, then humidity, then
        // luminance, and falls back to power; for example temp 0, humidity 4 and lux 7 pick
        // HUMIDITY.
        buttonTemp.setOnClickListener(view -> {
            RoomData room;
            RoomSensorHistoryTask.SensorType type;
            if (allZRoom.ZwaveRoomAllInfoDataArray.get(roomIndex2).temp_node_id > 0) {
                room = allZRoom.ZwaveRoomAllInfoDataArray.get(currentIndex);
                type = RoomSensorHistoryTask.SensorType.TEMPERATURE;
            } else if (allZRoom.ZwaveRoomAllInfoDataArray.get(roomIndex2).humi_node_id > 0) {
                room = allZRoom.ZwaveRoomAllInfoDataArray.get(currentIndex);
                type = RoomSensorHistoryTask.SensorType.HUMIDITY;
            } else if (allZRoom.ZwaveRoomAllInfoDataArray.get(roomIndex2).lux_node_id > 0) {
                room = allZRoom.ZwaveRoomAllInfoDataArray.get(currentIndex);
                type = RoomSensorHistoryTask.SensorType.LUMINANCE;
            } else {
                room = allZRoom.ZwaveRoomAllInfoDataArray.get(currentIndex);
                type = RoomSensorHistoryTask.SensorType.POWER;
            }
            loadSensorHistory(room, type);
        });


        pwErrorButton = (Button) functionView.findViewById(R.id.warning_pw_error);
        pwErrorButton.setOnClickListener(new PwErrorListener(this));

        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        tempText = (TextView) functionView.findViewById(R.id.temp_txt);
        humiText = (TextView) functionView.findViewById(R.id.humi_txt);
        humidityLabel = (TextView) functionView.findViewById(R.id.lumi_txt);

        tempText.setTypeface(tf);
        humiText.setTypeface(tf);
        humidityLabel.setTypeface(tf);

        // The name is captured before it can be replaced by the unassigned text below.
        curRoomName = allZRoom.ZwaveRoomAllInfoDataArray.get(roomIndex2).room_name;

        // For room id 0 the name is overwritten inside the shared room data, so the edit field
        // below shows the unassigned text as well.
        if (allZRoom.ZwaveRoomAllInfoDataArray.get(roomIndex2).room_id == 0) {
            allZRoom.ZwaveRoomAllInfoDataArray.get(roomIndex2).room_name = getResources().getString(R.string.unassigned);
            label.setText(R.string.unassigned);
        } else label.setText(curRoomName);

        roomNameEdit = (ClearableEditText) functionView.findViewById(R.id.room_name_et);

        roomNameEdit.setText(allZRoom.ZwaveRoomAllInfoDataArray.get(roomIndex2).room_name);
        if (currentRoomId == 0 && !isGroupMode) {
            roomNameEdit.setEnabled(false);
        }
        imm.hideSoftInputFromWindow(roomNameEdit.getWindowToken(), 0);
        // The watcher receives both this activity and the inner edit text.
        roomNameEdit.editText.addTextChangedListener(new NameLengthWatcher(this, roomNameEdit.editText));
        roomNameEdit.editText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                saveButton.setVisibility(View.VISIBLE);
                // Returning false lets the touch continue to the edit text, so focus and the
                // cursor still work after the save button is revealed.
                return false;
            }
        });

        camNameSpinner = (Spinner) functionView.findViewById(R.id.cam_name_spinner);
        tempSpinner = (Spinner) functionView.findViewById(R.id.temp_spinner);
        humiSpinner = (Spinner) functionView.findViewById(R.id.humi_spinner);
        lumiSpinner = (Spinner) functionView.findViewById(R.id.lumi_spinner);

        // The camera spinner row is hidden for the unassigned room when the camera model passes
        // FunctionBitsUtil.isModelSupported.
        if (FunctionBitsUtil.isModelSupported(camera.model_id) && allZRoom.ZwaveRoomAllInfoDataArray.get(roomIndex2).room_id == 0) {
            functionView.findViewById(R.id.cam_name_spinner_layout).setVisibility(View.GONE);
        }

        nodeList = (ListView) findViewById(R.id.list);
        nodeList.setAdapter(roomAdapter);
        nodeList.setOnTouchListener(new View.OnTouchListener() {

            // Returning true consumes the touch, which keeps the list from scrolling or taking
            // clicks while isWaitingProgressButton is set.
            @Override
            public boolean onTouch(View v, MotionEvent m) {
                // block scrolling while a node action is in progress
                if (isWaitingProgressButton) {
                    return true;
                }
                return false;
            }
        });
        nodeList.setOnScrollListener(this);
        nodeList.addHeaderView(functionView);


        if (currentRoomId == 0) {
            camNameSpinner.setEnabled(false);
        }

        sendExtendedCommand(5, 0, 0, 0, 0, 0, 0, 0, 0);

        // When the animator set ends, message 1 goes to animHandler and objectAnimator is
        // cancelled if it is still running, which also lets onUpdate's event-0 refreshes through
        // again.
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animHandler.sendEmptyMessage(1);
                if (objectAnimator.isRunning()) {
                    objectAnimator.cancel();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });

        // On true the progress dialog is shown if it is hidden; on false it is dismissed and a
        // DismissRunnable runs 500 ms later, with show and dismiss failures caught.
        viewModel.loadingState.observe(this, isLoading -> {
            if (isLoading) {
                try {
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                } catch (final Exception ex) {
                    ex.toString();
                }
            } else {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (final Exception ex) {
                    ex.toString();
                }
                new Handler().postDelayed(new DismissRunnable(this), 500L);
            }
        });
        // Finishes with RESULT_OK after hiding the keyboard for the name field.
        viewModel.doneEvent.observe(this, event -> {
            setResult(RESULT_OK);
            this.imm.hideSoftInputFromWindow(roomNameEdit.getWindowToken(), 0);
            finish();
        });
        // Setpoints are fetched one node at a time: with pending [12, 15] and a value for 12, node
        // 12's device gets the value, 12 is removed, and status for 15 is requested; when the list
        // empties, or a null arrives, the room devices are updated.
        viewModel.getSetpointLiveData().observe(this, setPoint -> {
            if (setPoint != null) {
                for (int i = 0; i < pendingNodeIds.size(); i++) {
                    if (setPoint.nodeId == pendingNodeIds.get(i)) {
                        for (DeviceInfo2 node : allDevices.ZwaveAllInfoDataArray) {
                            if (node.node_id == setPoint.nodeId) {
                                node.themostatSetpointTempValue = setPoint.value;
                                break;
                            }
                        }
                        pendingNodeIds.remove(i);
                        break;
                    }
                }
                // A null setpoint at the outer check clears all pending ids instead, ending the
                // chain early.
                if (pendingNodeIds.size() != 0) {
                    viewModel.getSetpointStatus(pendingNodeIds.get(0));
                } else {
                    updateRoomDevices(allDevices);
                }
            } else {
                pendingNodeIds.clear();
                updateRoomDevices(allDevices);
            }
        });
        // Closes the progress state, clears the DeviceUtils cache and opens ZwaveEventList for the
        // clicked node with request code 1, passing its position, node id and the camera.
        viewModel.refreshEvent.observe(this, event -> {
            if (progressDialog != null)
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            if (isWaitingProgressButton) {
                isWaitingProgressButton = false;
            }
            DeviceUtils.clearCache();
            // open the event list of the clicked node
            Intent intent = new Intent();
            intent.setClass(this, ZwaveEventList.class);
            DeviceInfo2 node = devicesSnapshot.ZwaveAllInfoDataArray.get(clickedIndex);
            Bundle bundle = new Bundle();
            bundle.putInt("position", clickedIndex);
            bundle.putInt("nodeID", node.node_id);
            // The node is also selected in the view model, so the next screen sees the same
            // selection.
            viewModel.selectDevice(node.node_id);
            bundle.putSerializable("CameraData", camera);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        });
        // Failure results and error events are handled the same way: dismiss the progress dialog
        // and show dialog 7.
        viewModel.failureResult.observe(this, failure -> {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            createDialog(7).show();
        });
        viewModel.errorEvent.observe(this, event -> {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            createDialog(7).show();
        });
    }

    @Override
    public void onResume()
    {

        DeviceManager2 connectionMgr = this.connectionManager;
        // onResume runs on every return to the screen, so the contains check keeps the listener
        // from being added twice.
        if (!connectionMgr.updateListeners.contains(this))
            connectionMgr.updateListeners.add(this);

        Handler handler = new Handler(Looper.getMainLooper());
        // Refresh is posted on the main looper 500 ms after resume rather than run at once.
        handler.postDelayed(this::refreshNodeList, 500);

        super.onResume();
    }

    /**
     * This is called when the activity becomes invisible to the user.
     */
    @Override
    public void onStop() {
        DeviceManager2 connectionMgr = this.connectionManager;
        // Unregistered on every stop, matching the registration in onResume, so no updates reach a
        // stopped activity.
        connectionMgr.updateListeners.remove(this);

        PowerManager pm2 = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // isInteractive exists from API 20; older devices use isScreenOn. Both branches do the
        // same thing: when the screen is off, handler messages are dropped, selections are cleared
        // and the activity finishes, while a stop with the screen on keeps it alive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            if (!pm2.isInteractive()) // check if screen is active
            {
                isCommandPending = true;
                Thread.interrupted();

                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                viewModel.clearSelections();
                finish();
            }
        } else {
            if (!pm2.isScreenOn()) // check if screen is active
            {
                isCommandPending = true;
                Thread.interrupted();

                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                viewModel.clearSelections();
                finish();
            }
        }
        super.onStop();
    }

    @Override
    public void onUpdate(
            DeviceManager2.EventType eventType,
            byte[] bytesReceived,
            DeviceManager2.FrameInfo frameInfo) {
        Runnable r = null;
        // Branches on the event's ordinal: 0 refreshes the list unless objectAnimator is running,
        // 1 posts a refresh 500 ms later on the main looper, 2 reveals the password error button,
        // and any other ordinal does nothing.
        switch (eventType.ordinal()) {
            case 0:
                r = () -> {
                    if (objectAnimator != null && objectAnimator.isRunning()) {
                        // skip the refresh while the indicator animation runs
                    } else {
                        refreshNodeList();
                    }
                };
                break;
            case 1:
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(this::refreshNodeList, 500);
                break;
            case 2:
                r = () -> {
                    pwErrorButton.setVisibility(View.VISIBLE);
                };
                break;
        }
        // runOnUiThread runs the task directly when already on the main thread and posts it
        // otherwise, so views are only touched from the main thread.
        if (r != null) {
            runOnUiThread(r);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
