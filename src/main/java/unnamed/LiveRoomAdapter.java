/*
 * Supplies the rows for one page of up to four rooms of the selected camera, each bound to a
 * LiveRoomItemBinding. For each row it derives two flags from the camera's stored device records:
 * whether any device in the room is on, which sets the all-open toggle's background and checked
 * state, and whether any device can be switched, which enables that toggle. It also fills the
 * sensor readouts and the room name. Each row's fourth button is recorded by room id so
 * startRoomAnimation can find it later, and allOpen is an observable flag that startRoomAnimation
 * clears.
 */
package unnamed;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.LiveVideoActivityZViewModel;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.room.RoomNodeIdArray;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveRoomAdapter extends BaseAdapter {
    /**
     * An anonymous Marker4 that overrides nothing, passed to every row as its room settings
     * object.
     */
    public Marker4 callback = new Marker4() {};
    public Context context;
    public CameraData camera;

    public LiveVideoActivityZViewModel viewModel;
    public ArrayList<RoomData> roomList = new ArrayList<>();
    /**
     * Filled in getView and read by startRoomAnimation, so a room's row must be bound before its
     * animation starts.
     */
    public HashMap<Integer, Button> buttonsByRoomId = new HashMap<>();
    public ObservableBoolean allOpen = new ObservableBoolean(true);

    public LiveRoomAdapter(Context context, int page, LiveVideoActivityZViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
        camera = viewModel.getSelectedCameraInfo();

        ArrayList<RoomData> list = this.viewModel.getRoomInfoData().ZwaveRoomAllInfoDataArray;

        // Copies this page's slice, from index page*4 for up to four rooms and stopping at the end
        // of the list; for example, page 2 of ten rooms takes indices 8 and 9.
        for(int i = page * 4; i < page * 4 + 4; i++) {
            if(i == list.size()) break;
            roomList.add(list.get(i));
        }

        notifyDataSetChanged();

    }


    public void setAllOpen(boolean b) {
        allOpen.set(b);
    }


    @Override
    public int getCount() {
        return roomList.size();
    }

    @Override
    public Object getItem(int position) {
        return roomList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LiveRoomItemBinding binding;

        // A recycled row already carries its binding, so the binding is looked up instead of
        // inflated again.
        if(convertView != null) {
            binding = DataBindingUtil.findBinding(convertView);
        }
        else {
            binding = LiveRoomItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
        }

        // The row is filled only when its position equals the parent's current child count; on any
        // other call the binding's root is returned as it is.
        if (parent.getChildCount() == position) {
            buttonsByRoomId.put(roomList.get(position).room_id, binding.fourthButton);

            boolean isOpen = false;

            // room 是否全開
            RoomInfo room_info = (RoomInfo) LogUtils.findFirstEqualInt(
                    roomList.get(position).room_id,
                    viewModel.getCameraInfo(camera.camId).realmGet$roomInfoList().where(),"room_id");

            // A room with no stored record or with zero nodes stays closed.
            if(room_info != null && room_info.getNum_nodes() > 0) {
                for(RoomNodeIdArray item: room_info.getRoom_node_id()) {
                    // Queries the camera's device list for this node id, with command class 37 and
                    // 38 conditions; the result is null when no record matches.
                    DeviceInfo dev_info = (DeviceInfo) LogUtils.findFirstEqualInt(
                            38,
                            viewModel.getCameraInfo(camera.camId).realmGet$deviceInfoList()
                                    .where()
                                    .equalTo("node_id", Integer.valueOf(item.getNode_id()))
                                    .equalTo("cmdClassList.cmd_class", Integer.valueOf(37))
                                    .or()
                                    .equalTo("node_id", Integer.valueOf(item.getNode_id()))
                            ,"cmdClassList.cmd_class");
                    if(dev_info != null) {
                        ZWaveNode dev_info2 = DeviceUtils.toZWaveNode(dev_info);

                        // Only NORMAL and ABUS_DEVICE types count toward the open state.
                        if(dev_info2.device_type == DeviceType.NORMAL
                                || dev_info2.device_type == DeviceType.ABUS_DEVICE) {
                            for(ZWaveNode.CmdStatus status: dev_info2.cmd_Status_list) {
                                if(status.cmd_class == 38
                                        || status.cmd_class == 37) {
                                    // Entries flagged as curtain, alarm, buzzer, wall switch or
                                    // gateway are ignored.
                                    if(!(status.support_curtain == 1
                                            || status.support_alarm == 1
                                            || status.support_buzzer == 1
                                            || status.support_wall_switch == 1
                                            || status.support_abus_gateway == 1)) {

                                        // An entry counts as on when its on/off status is positive
                                        // and the device has been inactive for at most 24 hours;
                                        // this break leaves only the status loop, and the node
                                        // loop stops at the isOpen check below.
                                        if(status.cmd_on_off_status > 0 && dev_info.getInactive_hours() <= 24) {
                                            isOpen = true;
                                            break;
                                        }
                                    }
                                }
                            }

                            // Devices with any class 96 entry can also mark the room open through
                            // that entry's parameter bytes.
                            if(LogUtils.countEqualInt(96,
                                    dev_info.realmGet$cmdClassList().where(), "cmd_class") > 0) {
                                for(CmdClassInfo info: dev_info.realmGet$cmdClassList()) {
                                    // For example, parameters {2, x, 38, 3, 5} from a manufacturer
                                    // that isn't special pass, while the same bytes from a special
                                    // manufacturer fail because index 2 is 38 and index 0 is below
                                    // 4; index 4 is compared unsigned, so a byte of 0xFF counts as
                                    // 255.
                                    if(info.getCmd_class() == 96
                                            && info.getParameters()[0] != 0
                                            && info.getParameters()[3] == 0x03
                                            && (info.getParameters()[2] == 38 || info.getParameters()[2] == 37)
                                            && ( (DeviceUtils.isSpecialManufacturer(dev_info2.manufacturerId)
                                            && info.getParameters()[2] == 38
                                            && info.getParameters()[0] < 4) ? false: true )
                                            && (Byte.toUnsignedInt(info.getParameters()[4]) > 0)) {
                                        isOpen = true;
                                    }
                                }
                            }
                        }
                    }
                    if(isOpen) break;
                }
            }

            // Both the background and the checked state follow isOpen, so they always agree.
            if (isOpen) {
                binding.favoriteToggle.setBackgroundResource(R.drawable.live_room_all_open);
                binding.favoriteToggle.setChecked(true);
            } else {
                binding.favoriteToggle.setBackgroundResource(R.drawable.live_room_all_close);
                binding.favoriteToggle.setChecked(false);
            }

            // room 是否可操作: toggle & animation button
            boolean can_operate = false;

            // Unlike the open check, this loop takes node ids from the page's RoomData rather than
            // the stored room record, and it doesn't filter by device type.
            for(int i: roomList.get(position).room_node_id) {
                DeviceInfo dev_info = (DeviceInfo) LogUtils.findFirstEqualInt(
                        38,
                        viewModel.getCameraInfo(camera.camId).realmGet$deviceInfoList()
                                .where()
                                .equalTo("node_id", Integer.valueOf(i))
                                .equalTo("cmdClassList.cmd_class", Integer.valueOf(37))
                                .or()
                                .equalTo("node_id", Integer.valueOf(i))
                        ,"cmdClassList.cmd_class");
                if(dev_info != null) {
                    ZWaveNode dev_info2 = DeviceUtils.toZWaveNode(dev_info);


                    for(ZWaveNode.CmdStatus status: dev_info2.cmd_Status_list) {
                        if(status.cmd_class == 38
                                || status.cmd_class == 37) {
                            if(!(status.support_curtain == 1
                                    || status.support_alarm == 1
                                    || status.support_buzzer == 1
                                    || status.support_wall_switch == 1
                                    || status.support_abus_gateway == 1)) {

                                // One 37 or 38 entry without any of the excluded flags makes the
                                // whole room operable.
                                can_operate = true;
                                break;
                            }
                        }
                    }

                    // Failing that, any class 96 entry on the device also makes the room operable.
                    if(can_operate == false && LogUtils.countEqualInt(96,
                            dev_info.realmGet$cmdClassList().where(), "cmd_class") > 0) {
                        can_operate = true;
                    }


                    if(can_operate) break;
                }
            }

            // The toggle stays disabled when no node in the room passes either test.
            binding.favoriteToggle.setEnabled(can_operate);


            binding.setRoomInfo(roomList.get(position));
            RoomData row = roomList.get(position);

            // Sensor text comes from the view model by each sensor's node id, together with the
            // current unit choice.
            RoomStatus st = new RoomStatus(
                    viewModel.getTemperatureText(row.temp_node_id),
                    viewModel.getHumidityText(row.humi_node_id),
                    viewModel.getLuminanceText(row.lux_node_id),
                    viewModel.isCelsius());

            // A node id of 0 means the room has no such sensor, so that reading is hidden.
            st.showTemperature = row.temp_node_id != 0;
            st.showHumidity = row.humi_node_id != 0;
            st.showLuminance = row.lux_node_id != 0;

            binding.setRoomStatus(st);

            Button btn = binding.fifthButton;

            // The fifth button's background shows the temperature unit that matches st.celsius.
            if (st.celsius) {
                btn.setBackground(context.getResources().getDrawable(R.drawable.live_temp_c));
            } else {
                btn.setBackground(context.getResources().getDrawable(R.drawable.live_temp_f));
            }

            // Room id 0 is labelled with the unassigned string instead of its name.
            if (roomList.get(position).room_id == 0) {
                binding.timeText.setText(binding.timeText.getResources().getString(R.string.unassigned));
            }
            else {
                binding.timeText.setText(roomList.get(position).room_name);
            }

            binding.setRoomSettings(callback);
            binding.setRoomOwner(this);
        }

        return binding.getRoot();
    }


    /**
     * Finds the button that getView recorded for the room, shows it and starts the animation
     * drawable in its background, then clears allOpen; the background must be an AnimationDrawable
     * or the cast throws.
     */
    public static void startRoomAnimation(LiveRoomAdapter adapter, RoomData row) {
        Button btn = adapter.buttonsByRoomId.get(row.room_id);
        AnimationDrawable anim = (AnimationDrawable) btn.getBackground();
        btn.setVisibility(View.VISIBLE);
        anim.start();
        adapter.setAllOpen(false);
    }


}
