package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

import unnamed.CameraData;
import unnamed.DialogBuilder;
import unnamed.ResetTimeResponse;
import unnamed.ScheduleData;
import unnamed.SupportModel;

/**
 * NewCameraMainPage's schedule tab: reads the current camera's schedules with ScheduleingListPageZ's
 * requests (the model request, for the features the editor offers, then the schedule request) in
 * the page's admin account, keeps the answer in scheduleData (ScheduleData.Parse fills
 * ScheduleData.schedule_list), lists the schedules by name with their edit and remove buttons and
 * shows the page's add button. A row or its edit button opens the schedule editor; the editor's OK,
 * a removal, and a schedule the page added and its editor saved (edited: that camera's id) send the
 * table to the camera with ScheduleingListPageZ's set request, then the tab reads it again. The page
 * sets adminOverride when it comes back to this tab.
 */
public class ScheduleingListPage extends ListFragment {
    public static SupportModel deviceCapabilities;
    public static boolean adminOverride;
    public static ScheduleData scheduleData;
    /** The camera a schedule was added to on the page and saved in its editor, not yet sent (null: none). */
    public static String edited;

    public static final int EDIT = 1;

    public CameraData camera;
    public String[] credentials;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        camera = NewCameraMainPage.currentCamera;
        credentials = ((NewCameraMainPage) getActivity()).credentials;
        new ScheduleTask(camera.camId.equals(edited)).execute();
        edited = null;
    }

    public void showSchedules() {
        setListAdapter(new ArrayAdapter<ScheduleData.ScheduleEntry>(getActivity(), R.layout.schedule_list_item_ui, ScheduleData.schedule_list) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.schedule_list_item_ui, parent, false);
                ((TextView) view.findViewById(R.id.schedule_name_txt)).setText(getItem(position).name.trim());
                view.findViewById(R.id.schedule_edit_button).setOnClickListener(v -> edit(position));
                view.findViewById(R.id.schedule_remove_button).setOnClickListener(v -> removeSchedule(position));
                return view;
            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        edit(position);
    }

    public void edit(int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("CameraData", camera);
        bundle.putSerializable("SupportModelData", deviceCapabilities);
        intent.putExtras(bundle);
        intent.setClass(getActivity(), ScheduleingEventSeleteZ.class);
        startActivityForResult(intent, EDIT);
    }

    /** Asks as ScheduleingListPageZ's remove button does; confirmed, the schedule leaves the table the camera gets. */
    public void removeSchedule(int position) {
        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.setMessageText("\"" + ScheduleData.schedule_list.get(position).name + "\"" + getString(R.string.remove_this_schedule));
        builder.setMessage(R.string.are_you_sure_to_remove_this_schedule);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            final ScheduleData.ScheduleEntry removed = ScheduleData.schedule_list.remove(position);
            ((ArrayAdapter<?>) getListAdapter()).notifyDataSetChanged();
            new ScheduleTask(true) {
                @Override
                public void onPostExecute(byte[] response) {
                    if (response == null && errId == R.string.settings_updated_failed) {
                        ScheduleData.schedule_list.add(position, removed);
                        ((ArrayAdapter<?>) getListAdapter()).notifyDataSetChanged();
                    }
                    super.onPostExecute(response);
                }
            }.execute();
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create();
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == EDIT && resultCode == Activity.RESULT_OK) {
            new ScheduleTask(true).execute(); // the editor saves into the list; the camera gets the table here
        }
    }

    /** Sends the table first when asked, then reads the camera's features and schedules. */
    public class ScheduleTask extends AsyncTask<Void, Void, byte[]> {
        public final boolean send;
        public int errId;

        public ScheduleTask(boolean send) {
            this.send = send;
        }

        @Override
        public byte[] doInBackground(Void... none) {
            if (send && failed(ScheduleingListPageZ.SetScheduleTask.send(camera.camId, credentials, camera, new int[]{0, 0}))) {
                errId = R.string.settings_updated_failed;
                return null;
            }
            byte[] types = ScheduleingListPageZ.GetSupportedTypesTask.request(camera.camId, credentials);
            if (!failed(types)) {
                SupportModel model = new SupportModel();
                model.Parse(types);
                deviceCapabilities = model;
            }
            byte[] schedules = ScheduleingListPageZ.GetScheduleTask.request(camera.camId, credentials, camera);
            return failed(schedules) ? null : schedules;
        }

        /** No reply, or one refused (response code other than 0): its message is kept in errId. */
        public boolean failed(byte[] reply) {
            ResetTimeResponse response = reply == null ? null : new ResetTimeResponse(reply);
            if (response != null && response.responseCode == 0) return false;
            errId = response != null && response.failReason == 26 ? R.string.usernameerror : R.string.get_settings_failed;
            return true;
        }

        @Override
        public void onPostExecute(byte[] response) {
            if (!isAdded()) {
                return;
            }
            if (response == null) {
                DialogBuilder dialog = new DialogBuilder(getActivity());
                dialog.setMessage(errId);
                dialog.setPositiveButton(R.string.ok, (d, which) -> { });
                dialog.setTitle(R.string.error);
                dialog.create();
                dialog.show();
                return;
            }
            ScheduleData data = new ScheduleData();
            if (data.Parse(response) >= 0) {
                scheduleData = data;
            }
            showSchedules();
            // after the page's own hiding of the tab's buttons, 200 ms after it opens the tab (selectFrag)
            View add = getActivity().findViewById(R.id.add_schedule_btn);
            new Handler().postDelayed(() -> add.setVisibility(View.VISIBLE), 200);
        }
    }
}
