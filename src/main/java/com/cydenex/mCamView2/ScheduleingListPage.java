package com.cydenex.mCamView2;

import android.app.ListFragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;

import unnamed.CameraInfo3;
import unnamed.CommandWriter;
import unnamed.ScheduleData;
import unnamed.SupportModel;

/**
 * NewCameraMainPage's schedule tab: asks the current camera for its schedules with the same
 * settings request as ScheduleingListPageZ, keeps the answer in scheduleData (ScheduleData.Parse
 * fills ScheduleData.schedule_list) and lists the schedules by name; a tap opens the schedule
 * editor. The page sets adminOverride when it comes back to this tab.
 */
public class ScheduleingListPage extends ListFragment {
    public static SupportModel deviceCapabilities;
    public static boolean adminOverride;
    public static ScheduleData scheduleData;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new GetScheduleTask().execute(NewCameraMainPage.currentCamera);
    }

    public void showSchedules() {
        ArrayList<String> names = new ArrayList<>();
        if (ScheduleData.schedule_list != null) {
            for (ScheduleData.ScheduleEntry entry : ScheduleData.schedule_list) {
                names.add(entry.name.trim());
            }
        }
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("CameraData", NewCameraMainPage.currentCamera);
        bundle.putSerializable("SupportModelData", deviceCapabilities);
        intent.putExtras(bundle);
        intent.setClass(getActivity(), ScheduleingEventSeleteZ.class);
        getActivity().startActivityForResult(intent, 100);
    }

    public class GetScheduleTask extends AsyncTask<CameraInfo3, Void, byte[]> {
        @Override
        public byte[] doInBackground(CameraInfo3... cameras) {
            CameraInfo3 camera = cameras[0];
            CommandWriter.payload = new ArrayList<Byte>();
            CommandWriter.payload.add((byte) 0xAB);
            CommandWriter.payload.add((byte) 0xCD);
            CommandWriter.payload.add((byte) 0x00);
            CommandWriter.payload.add((byte) 0x00);
            CommandWriter.payload.add((byte) 0x01);
            CommandWriter.payload.add((byte) 0x78);
            CommandWriter.payload.add((byte) 0x01);
            CommandWriter.payload.add((byte) 0x01);
            CommandWriter.payload.add((byte) 0x01);
            CommandWriter.writeStringCommand(0x02, camera.camId);
            CommandWriter.writeStringCommand(0x0e, camera.save_account);
            CommandWriter.writeStringCommand(0x0f, camera.save_password);
            if (1 == camera.support_schedule_v2) {
                int[] scheduleIds = new int[] { 0, 0, 0, 0, 0 };
                CommandWriter.writeIntArrayCommand(0x100, scheduleIds, scheduleIds.length);
                CommandWriter.writeIntCommand(0xf5, 0x00);
            } else {
                CommandWriter.writeIntCommand(0x9a, 0x00);
            }
            CommandWriter.payload.add((byte) 0xfe);
            int length = CommandWriter.payload.size();
            CommandWriter.payload.set(2, (byte) ((length - 4) >> 8));
            CommandWriter.payload.set(3, (byte) ((length - 4) & 0xFF));
            byte[] request = CommandWriter.toByteArray();
            byte[] reply = new byte[1514];
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.setSoTimeout(10 * 1000);
                socket.send(new DatagramPacket(request, length, InetAddress.getLocalHost(), 6037));
                socket.receive(new DatagramPacket(reply, reply.length));
                return reply;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onPostExecute(byte[] response) {
            if (response != null) {
                ScheduleData data = new ScheduleData();
                if (data.Parse(response) >= 0) {
                    scheduleData = data;
                }
            }
            if (isAdded()) {
                showSchedules();
            }
        }
    }
}
