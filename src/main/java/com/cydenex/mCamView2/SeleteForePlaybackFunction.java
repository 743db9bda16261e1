/*
 * Presents the playback sources for the selected camera and opens the screen for whichever entry
 * is tapped. Entries are hidden by capability checks on the view model, and doorbell support hides
 * several others. Every entry except local first checks the network state; SD card, NAS and
 * time-lapse all open SdCardInfoList and are told apart by a playback_status extra. The doorbell
 * path may first fetch records on a background task and parse them into the static
 * DoorBellInfoList.playbackList. It then opens a calendar or a no-data dialog on the main thread.
 * onDestroy empties that list and releases the shared fetcher and record manager.
 */
package com.cydenex.mCamView2;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.DoorbellUtils.CalendarDoorBellPlaybackZ;
import com.cydenex.mCamView2.DoorbellUtils.DoorBellInfoList;
import com.cydenex.mCamView2.DoorbellUtils.DoorBellPlaybackData;
import com.cydenex.viewmodel.SeleteForePlaybackFunctionViewModel;

import java.util.ArrayList;

import unnamed.CalendarEntry;
import unnamed.CameraData;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.GetPlaybackTask;
import unnamed.LoadingDialog;
import unnamed.NetworkStatus;
import unnamed.RecordManager;
import unnamed.RecordingDbHelper;
import unnamed.RemotePlaybackFetcher;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.ZwaveShareData;

public class SeleteForePlaybackFunction extends FragmentActivity {

    public SeleteForePlaybackFunctionViewModel viewModel;
    /**
     * Process-wide singleton, used here to apply the font to the layout.
     */
    public ZwaveShareData manager = ZwaveShareData.instance();
    public int playbackStatus = 0;
    public static Handler handler = new Handler();
    /**
     * Static and shared by all instances: each onCreate replaces it and each onDestroy sets it to
     * null.
     */
    public static RecordingDbHelper database = null;
    /**
     * A single table, whose position matches the single inner array of fullColumns and
     * columnTypes.
     */
    public static String[] tableNames = {"Recording_info_db"};
    public static final String[][] baseColumns = {{"ID", "CamId", "StartTime", "EndTime", "FileLen"}};
    /**
     * Set during a time-lapse launch and cleared one second later, so a quick double tap opens
     * SdCardInfoList only once.
     */
    public boolean isNavigating;
    public final String[][] fullColumns = {{"ID" , "CamId", "StartTime", "EndTime", "FileLen","CameraName","IsH264"}};
    /**
     * Pairs with fullColumns by position: ID is INTEGER PRIMARY KEY, CamId and CameraName are
     * TEXT, and StartTime, EndTime, FileLen and IsH264 are INTEGER.
     */
    public final String[][] columnTypes = {{"INTEGER PRIMARY KEY" , "TEXT"    , "INTEGER"  , "INTEGER" , "INTEGER","TEXT","INTEGER"}};

    public LoadingDialog progressDialog;
    /**
     * Singleton fetcher, released in onDestroy.
     */
    public RemotePlaybackFetcher helper = RemotePlaybackFetcher.getInstance();

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a static flag on NewHomeListPage; nothing in this class clears it again.
        NewHomeListPage.skipNetworkCheck = true;

        setContentView(R.layout.selete_fore_playback_function);
        // ViewModelProviders scopes the view model to this activity, so it survives configuration
        // changes; every capability check below reads from it.
        viewModel = ViewModelProviders.of(this).get(SeleteForePlaybackFunctionViewModel.class);


        Typeface NeueMedium = Typeface.createFromAsset(getAssets(),"fonts/HELVETICANEUELTPRO-TH.ttf");
        final ViewGroup relayout = (ViewGroup) findViewById(R.id.relayout);
        manager.setFont(relayout, FontLoader.loadTypeface(getAssets()));

        progressDialog = LoadingDialog.create(this);

        // Opens the recording database at schema version 3 with the seven columns defined above.
        database = new RecordingDbHelper(this, "Recording_all_info.db", null, 3,tableNames,fullColumns,columnTypes);


        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                finish();
            }
        });

        RelativeLayout local_layout = findViewById(R.id.local_layout);
        RelativeLayout nas_layout = findViewById(R.id.nas_layout);
        RelativeLayout sd_card_layout = findViewById(R.id.sd_card_layout);
        RelativeLayout drop_box_layout = findViewById(R.id.dropbox_layout);
        RelativeLayout time_lapse_layout = findViewById(R.id.time_lapse);
        RelativeLayout door_bell_layout = findViewById(R.id.door_layout);

        // Each check only hides its own entry, so any mix of entries can remain before the
        // doorbell check below.
        if(!viewModel.isLocalPlaybackSupported()) {
            local_layout.setVisibility(View.GONE);
        }

        if(!viewModel.isTimeLapseSupported()) {
            time_lapse_layout.setVisibility(View.GONE);
        }

        if(!viewModel.isPlaybackBitSupported()) {
            sd_card_layout.setVisibility(View.GONE);
        }

        if(!viewModel.isNasPlaybackSupported()) {
            nas_layout.setVisibility(View.GONE);
        }

        if(!viewModel.isDoorbellPlaybackSupported()) {
            door_bell_layout.setVisibility(View.GONE);
        } else {
            // Doorbell support overrides the earlier checks: time-lapse, SD card, NAS and Dropbox
            // are hidden even when supported.
            time_lapse_layout.setVisibility(View.GONE);
            sd_card_layout.setVisibility(View.GONE);
            nas_layout.setVisibility(View.GONE);
            drop_box_layout.setVisibility(View.GONE);
        }



        local_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local entry is the only one that sets the static mode flag to true; every
                // network entry sets it false.
                ZwaveShareData.isLocalPlayMode = true;
                Intent intent = new Intent();
                intent.setClass(SeleteForePlaybackFunction.this, LocalPlayBack.class);
                startActivity(intent);
            }
        });

        nas_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回傳0 代表沒網路
                int internetStatus = NetworkStatus.getNetworkState(SeleteForePlaybackFunction.this);
                // Without a network the tap does nothing.
                if (internetStatus == 0) {

                } else {
                ZwaveShareData.isLocalPlayMode = false;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();


                // playback_status selects the source SdCardInfoList is opened for: 1 from this NAS
                // entry, 0 from SD card, 2 from time-lapse.
                playbackStatus = 1;

                bundle.putInt("playback_status", playbackStatus);
                intent.putExtras(bundle);
                intent.setClass(SeleteForePlaybackFunction.this, SdCardInfoList.class);
                startActivity(intent);
                }
            }
        });

        sd_card_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回傳0 代表沒網路
                int internetStatus = NetworkStatus.getNetworkState(SeleteForePlaybackFunction.this);
                if (internetStatus == 0) {

                } else {
                ZwaveShareData.isLocalPlayMode = false;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();


                playbackStatus = 0;

                bundle.putInt("playback_status", playbackStatus);
                intent.putExtras(bundle);
                intent.setClass(SeleteForePlaybackFunction.this, SdCardInfoList.class);
                startActivity(intent);
                }
            }
        });



        drop_box_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回傳0 代表沒網路
                int internetStatus = NetworkStatus.getNetworkState(SeleteForePlaybackFunction.this);
                if (internetStatus == 0) {

                } else {
                ZwaveShareData.isLocalPlayMode = false;
                Intent intent = new Intent();
                // Dropbox opens its own start screen with no extras.
                intent.setClass(SeleteForePlaybackFunction.this, DropBoxStart.class);
                startActivity(intent);
                }
            }
        });

        door_bell_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回傳 0 代表沒網路
                int internetStatus = NetworkStatus.getNetworkState(SeleteForePlaybackFunction.this);
                if (internetStatus == 0) {
                    return;
                }

                ZwaveShareData.isLocalPlayMode = false;

                // A camera that qualifies for fast pass goes straight to DoorBellInfoList;
                // otherwise the records are fetched first on a background task.
                if (!viewModel.isFastPassQualified()) {
                    if(progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }

                    // The task reports through this callback, and both outcomes post their UI work
                    // to the main looper.
                    new GetPlaybackTask(viewModel.getSelectedCameraInfo().getCamId(), new GetPlaybackTask.Callback() {
                        @Override
                        public void onFailure(Exception exception) {
                            Handler mainThread = new Handler(getMainLooper());
                            mainThread.post(() -> {
                               // The spinner is dismissed before the finishing check, so it is
                               // cleared even while the activity is closing.
                               if(progressDialog != null && progressDialog.isShowing()) {
                                   progressDialog.dismiss();
                               }

                                if(isFinishing()) {
                                    return;
                                }

                                DialogBuilder builder = new DialogBuilder(SeleteForePlaybackFunction.this);
                                builder.setMessage(getResources().getString(R.string.aws_get_list_fail));
                                builder.hideCancelButton();
                                builder.setPositiveButton(R.string.yes, null);
                                builder.create();
                                builder.show();
                            });
                        }

                        @Override
                        public void onSuccess(ArrayList<DoorBellPlaybackData> list) {
                            // Records are parsed before the post to the main thread; an empty
                            // result leaves DoorBellInfoList.playbackList as it was.
                            if(list.size() > 0) {
                                addDoorBellRecords(SeleteForePlaybackFunction.this, list);
                            }

                            Handler mainThread = new Handler(getMainLooper());
                            mainThread.post(() -> {
                                if(isFinishing()) {
                                    return;
                                }

                                if(list.size() > 0) {
                                    String msg = "get DoorBellGetPlaybackTask 成功 有 " + list.size() + " 筆資料";

                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    // Only the camera name goes in the bundle; the parsed records
                                    // stay in the static DoorBellInfoList.playbackList.
                                    bundle.putString("cameraName",viewModel.getSelectedCameraInfo().getName());

                                    intent.putExtras(bundle);
                                    intent.setClass(SeleteForePlaybackFunction.this, CalendarDoorBellPlaybackZ.class);

                                    startActivity(intent);
                                }else{
                                    DialogBuilder builder = new DialogBuilder(SeleteForePlaybackFunction.this);
                                    builder.setMessageRes(R.string.aws_no_data);
                                    // Choosing yes opens OtherSettingsAwsSetting with the
                                    // converted CameraData and its saved admin account and
                                    // password.
                                    builder.setPositiveButton(R.string.yes, (dialog, which) -> {
                                        Intent intent1 = new Intent();
                                        intent1.setClass(SeleteForePlaybackFunction.this, OtherSettingsAwsSetting.class);
                                        CameraData cameraInfo = DeviceUtils.toCameraData(viewModel.getSelectedCameraInfo());
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("CameraData", cameraInfo);
                                        bundle.putSerializable("admin_account", cameraInfo.save_admin);
                                        bundle.putSerializable("admin_pw", cameraInfo.save_password);
                                        intent1.putExtras(bundle);
                                        startActivity(intent1);
                                    });
                                    builder.setNegativeButton(R.string.no, null);
                                    builder.hideCancelButton();
                                    builder.create();
                                    builder.show();
                                }

                                if(progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            });
                        }
                    }).start();
                }
                else {
                    Intent intent = new Intent();
                    intent.setClass(SeleteForePlaybackFunction.this, DoorBellInfoList.class);
                    startActivity(intent);
                }
            }
        });

        time_lapse_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回傳0 代表沒網路
                int internetStatus = NetworkStatus.getNetworkState(SeleteForePlaybackFunction.this);
                if (internetStatus == 0) {
                    return;
                }

                // Taps are ignored while a previous launch is still inside its one-second window.
                if(isNavigating) {
                    return;
                }
                isNavigating = true;

                ZwaveShareData.isLocalPlayMode = false;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();


                playbackStatus = 2;

                bundle.putInt("playback_status", playbackStatus);
                intent.putExtras(bundle);
                intent.setClass(SeleteForePlaybackFunction.this, SdCardInfoList.class);
                startActivity(intent);

                // Created on the click's main thread, so the reset runs there after 1000 ms.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isNavigating = false;
                    }
                }, 1000);
            }
        });

        RelativeLayout event_layout = findViewById(R.id.event_layout);
        // The event log entry has no capability check, so no code here ever hides it.
        event_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回傳0 代表沒網路
                int internetStatus = NetworkStatus.getNetworkState(SeleteForePlaybackFunction.this);
                if (internetStatus == 0) {

                } else {
                ZwaveShareData.isLocalPlayMode = false;

                Intent intent = new Intent();

                intent.setClass(SeleteForePlaybackFunction.this, EventLogInfoList.class);

                startActivity(intent);
                }
            }
        });



    }

    /**
     * Static entry point used by the task callback; it delegates to the instance parser.
     */
    public static void addDoorBellRecords(SeleteForePlaybackFunction seleteForePlaybackFunction, ArrayList<DoorBellPlaybackData> list) {
        seleteForePlaybackFunction.parseDoorBellRecords(list);
    }

    public final void parseDoorBellRecords(ArrayList<DoorBellPlaybackData> list) {
        // Cleared first, so the shared list holds only this response's records.
        DoorBellInfoList.playbackList.clear();

        for(int i=0; i<list.size(); i++) {
            CalendarEntry calendarInfo = new CalendarEntry();

            try{
                // Traced with a date shaped yyyy-MM-ddTHH:mm:ss.SSS: T becomes @, splitting on the
                // dot keeps yyyy-MM-dd@HH:mm:ss, and splitting on @ gives the date yyyy-MM-dd and
                // the time HH:mm:ss.
                String temp1 = list.get(i).getDate().replaceAll("T","@");
                String[] temp2 = temp1.split("\\.");
                String[] date_time = temp2[0].split("@");

                calendarInfo.date = date_time[0];
                // A date without a T leaves one element, so this index throws and the outer catch
                // skips the record.
                calendarInfo.file_name = date_time[1];
                calendarInfo.file_name_for_play = list.get(i).getRecord();
                calendarInfo.triggerType = list.get(i).getType();

                temp1 = date_time[0];
                // The date part splits on hyphens into year, month and day.
                String[] date = temp1.split("-");

                try {
                    calendarInfo.year = Integer.parseInt(date[0]);
                    calendarInfo.month = Integer.parseInt(date[1]);
                    calendarInfo.day = Integer.parseInt(date[2]);
                } catch (NumberFormatException e) {
                    // If a part is not numeric, the fields from that part on keep their defaults
                    // and the entry is still added.
                    e.toString();
                }
                DoorBellInfoList.playbackList.add(calendarInfo);
            }
            catch (Exception e) {
                // Any other failure, such as a null date, drops only this record and the loop
                // continues.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the fetcher, empties the shared doorbell list and closes the record manager
        // before super.onDestroy.
        helper.release();
        DoorBellInfoList.playbackList.clear();
        RecordManager.getInstance().close();
        database = null;
        super.onDestroy();
    }
}
