/*
 * Builds a list holding the selected camera and the doorbell cameras of its home, read from Realm.
 * Tapping a row fetches that camera's cloud recordings on a GetPlaybackTask. A non-empty result
 * rebuilds the static playbackList and then, on the main looper, opens CalendarDoorBellPlaybackZ,
 * which reads that list directly. An empty result offers to open the AWS settings screen, and a
 * failure shows an error dialog.
 */
package com.cydenex.mCamView2.DoorbellUtils;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.OtherSettingsAwsSetting;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.ParseException;
import java.util.ArrayList;

import unnamed.CalendarEntry;
import unnamed.DeviceUtils;
import unnamed.CameraData;
import unnamed.DialogBuilder;
import unnamed.FunctionBitsUtil;
import unnamed.GetPlaybackTask;
import unnamed.LoadingIndicator;
import unnamed.ZwaveShareData;
import unnamed.FontLoader;
import unnamed.ViewHelper;

/**
 * Lists doorbell cameras; tapping one fetches its cloud recordings and opens the calendar.
 */
public class DoorBellInfoList extends FragmentActivity implements AbsListView.OnScrollListener {

    /**
     * Static hand-off to CalendarDoorBellPlaybackZ. onSuccess rebuilds it before posting to the
     * main thread, so it is full by the time the calendar activity starts.
     */
    public static ArrayList<CalendarEntry> playbackList = new ArrayList<CalendarEntry>();

    public ZwaveShareData fontHelper = ZwaveShareData.instance();

    public LoadingIndicator progressDialog;

    /**
     * Opened in onCreate and closed in onDestroy. Every query runs on the main thread that opened
     * it.
     */
    public Realm realm;

    /**
     * Row order: index 0 is the selected camera, then the doorbells of its home. Row positions
     * index straight into this list.
     */
    public ArrayList<CameraInfo> cameraList;

    public CameraListAdapter adapter = new CameraListAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sd_card_info_view);

        // Realm init.
        realm = Realm.getDefaultInstance();
        // Loading dialog.
        progressDialog = new LoadingIndicator(DoorBellInfoList.this, Gravity.CENTER);
        progressDialog.normalTimeout = 60_000;


        // Typeface.
        Typeface fontUse = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup mainLayout = findViewById(R.id.relayout);
        fontHelper.setFont(mainLayout, FontLoader.loadTypeface(getAssets()));

        cameraList = new ArrayList<>();

        RealmResults<SelectCameraInfo> selectedCameraInfo = realm.where(SelectCameraInfo.class).findAll();

        // Exactly one SelectCameraInfo row is required. Zero rows or several rows both throw,
        // ending onCreate.
        if (selectedCameraInfo.size() > 1 || selectedCameraInfo.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }

        SelectCameraInfo selectedCamera = selectedCameraInfo.first();

        cameraList.add(selectedCamera.getCameraInfo());

        // Cameras whose homeId equals the selected camera's camId, excluding that camera itself.
        // Only doorbell models among them are kept. The selected camera was added above without
        // that model check.
        RealmResults<CameraInfo> viewCameras = realm.where(CameraInfo.class)
                .equalTo("homeId", selectedCamera.getCameraInfo().getCamId())
                .notEqualTo("camId", selectedCamera.getCameraInfo().getCamId())
                .findAll();

        for (CameraInfo cameraInfo : viewCameras) {
            if (FunctionBitsUtil.isDoorbellModel(cameraInfo.getModel_id())) {
                cameraList.add(cameraInfo);
            }
        }

        // title setting.
        TextView textTitle = findViewById(R.id.title_txt);
        textTitle.setText(getResources().getString(R.string.cloud));
        Button buttonBack = findViewById(R.id.back_btn);
        buttonBack.setSelected(true);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter does not watch cameraList, so its count is copied here. Any later change to
        // the list needs this updated too.
        adapter.itemCount = cameraList.size();

        ListView listView = findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);

        adapter.notifyDataSetChanged();
    }

    /**
     * Count comes from itemCount, and getItem returns the position itself. Each row's data is read
     * from cameraList by position.
     */
    public class CameraListAdapter extends BaseAdapter {

        public int itemCount = 0;

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public int getCount() {
            return itemCount;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            // Inflates a fresh row on every call, without reusing the passed-in view, and applies
            // the font to each row.
            View layout = LayoutInflater.from(DoorBellInfoList.this).inflate(R.layout.sd_card_info_item_ui, null);

            // Typeface.
            Typeface mtypeface = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
            ViewGroup mainLayout = layout.findViewById(R.id.relayout);
            fontHelper.setFont(mainLayout, FontLoader.loadTypeface(getAssets()));

            TextView textViewCameraName = (TextView) layout.findViewById(R.id.camera_name);
            TextView textViewPermission = (TextView) layout.findViewById(R.id.camera_id);

            bindCameraId(position, textViewPermission);
            bindCameraName(position, textViewCameraName);

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the spinner only if it is not already up, so repeated taps do not
                    // stack it.
                    if (progressDialog != null) {
                        if (!progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                    }

                    GetPlaybackTask playbackTask =
                            new GetPlaybackTask(cameraList.get(position).getCamId(), new GetPlaybackTask.Callback() {
                                @Override
                                public void onFailure(Exception error) {
                                    Handler ha = new Handler(getMainLooper());
                                    ha.post(() -> {
                                        if (progressDialog != null) {
                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                        }

                                        DialogBuilder dialogBuilder = new DialogBuilder(DoorBellInfoList.this);
                                        dialogBuilder.setMessage(getResources().getString(R.string.aws_get_list_fail));
                                        dialogBuilder.setCancelable(true);
                                        dialogBuilder.setPositiveButton(R.string.yes, null);
                                        dialogBuilder.create();
                                        dialogBuilder.show();
                                    });
                                }

                                @Override
                                public void onSuccess(ArrayList<DoorBellPlaybackData> data) {
                                    // Runs before the post, so the static list is ready when the
                                    // calendar starts. An empty result leaves the previous list as
                                    // it was.
                                    if (data.size() > 0) {
                                        storePlaybackData(DoorBellInfoList.this, data);
                                    }

                                    new Handler(getMainLooper()).post(() -> {
                                        // Skips starting an activity or dialog while this one is
                                        // closing; the spinner is then left as is.
                                        if (isFinishing()) {
                                            return;
                                        }

                                        if (data.size() > 0) {

                                            String message = ViewHelper.newBuilderFrom("get DoorBellGetPlaybackTask 成功 有 ").append(data.size()).append(" 筆資料").toString();
                                            Intent intent = new Intent();

                                            Bundle bundle = new Bundle();
                                            bundle.putString("cameraName", cameraList.get(position).getName());
                                            intent.putExtras(bundle);

                                            intent.setClass(DoorBellInfoList.this, CalendarDoorBellPlaybackZ.class);

                                            startActivity(intent);
                                        } else {
                                            // No recordings: asks whether to open the AWS settings
                                            // for this camera, converted to CameraData.
                                            showAdminDialog(getResources().getString(R.string.aws_no_data), DeviceUtils.toCameraData(cameraList.get(position)));
                                        }
                                        // Runs after either branch, so the spinner closes whether
                                        // the calendar opened or the dialog appeared.
                                        if (progressDialog != null) {
                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                        }
                                    });
                                }
                            });
                    playbackTask.start();
                }
            });

            return layout;
        }
    }

    /**
     * Static entry point that only forwards to the given activity's buildPlaybackList.
     */
    public static void storePlaybackData(DoorBellInfoList dad, ArrayList<DoorBellPlaybackData> data) {
        dad.buildPlaybackList(data);
    }

    public TextView bindCameraName(int position, TextView textViewCameraName) {
        textViewCameraName.setText(cameraList.get(position).getName());
        return textViewCameraName;
    }

    public TextView bindCameraId(int position, TextView textViewCameraId) {
        textViewCameraId.setText(cameraList.get(position).getCamId());
        return textViewCameraId;
    }

    /**
     * Replaces every "T" with "@" and cuts at the first ".", so "yyyy-MM-ddTHH:mm:ss.SSSZ" becomes
     * "yyyy-MM-dd@HH:mm:ss". A string without "." is kept whole, and any other "T" is also
     * replaced.
     */
    public String normalizeDate(String dateStr) throws ParseException {
        return dateStr.replaceAll("T", "@").split("\\.")[0];
    }

    /**
     * Clears the shared list and then parses each recording in order into a CalendarEntry: the
     * date part, the time part as file_name, the record path, and the trigger type.
     */
    public final void buildPlaybackList(ArrayList<DoorBellPlaybackData> data) {
        playbackList.clear();

        // Parsing receive date to display.
        for (int i = 0; i < data.size(); i++) {
            CalendarEntry temp = new CalendarEntry();
            try {
                // A date with no "T" leaves no "@", so parts[1] throws. The outer catch then skips
                // that recording, as it does for a null date.
                String[] parts = normalizeDate(data.get(i).getDate()).split("@");
                String date = parts[0];
                String name = parts[1];
                String path = data.get(i).getRecord();

                temp.date = date;
                temp.file_name = name;
                temp.file_name_for_play = path;
                temp.triggerType = data.get(i).getType();
                String[] splitDate = date.split("-");

                try {
                    // If a date part is not numeric, the entry is still added, with year, month
                    // and day left at their defaults.
                    temp.year = Integer.parseInt(splitDate[0]);
                    temp.month = Integer.parseInt(splitDate[1]);
                    temp.day = Integer.parseInt(splitDate[2]);
                } catch (NumberFormatException e) {
                    String exception = e.toString();
                }
                playbackList.add(temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onDestroy() {
        // Realm close;
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Yes opens OtherSettingsAwsSetting with the camera and its saved admin account and password
     * as extras. No simply closes the dialog.
     */
    public void showAdminDialog(String message, CameraData camera) {
        DialogBuilder dialogBuilder = new DialogBuilder(DoorBellInfoList.this);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(R.string.yes, (dialog, which) -> {
            Intent intent = new Intent();
            intent.setClass(DoorBellInfoList.this, OtherSettingsAwsSetting.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("CameraData", camera);
            bundle.putSerializable("admin_account", camera.save_admin);
            bundle.putSerializable("admin_pw", camera.save_password);

            intent.putExtras(bundle);
            startActivity(intent);
        });
        dialogBuilder.setNegativeButton(R.string.no, null);
        dialogBuilder.setCancelable(true);
        dialogBuilder.create();
        dialogBuilder.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
