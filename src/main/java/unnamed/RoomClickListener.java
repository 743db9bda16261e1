package unnamed;

import android.graphics.Color;
import android.view.View;

import com.cydenex.mCamView2.ZwaveSceneThenSeleteDeviceRoomCamera;

/**
 * The colour icon of the room (or group) action dialog: opens the colour picker, and the colour
 * chosen there becomes one action for every colour light of the room (room id, node 0), in the
 * multi command form the single-light colour action uses (class 0x8f: the colour block with warm,
 * cool, red, green and blue, then the level), and the page closes with it.
 */
public class RoomClickListener implements View.OnClickListener {
    public final ZwaveSceneThenSeleteDeviceRoomCamera activity;
    public final int roomId;
    public final boolean isGroup;

    public RoomClickListener(ZwaveSceneThenSeleteDeviceRoomCamera activity, int roomId, boolean isGroup) {
        this.activity = activity;
        this.roomId = roomId;
        this.isGroup = isGroup;
    }

    @Override
    public void onClick(View v) {
        ColorScenePanel panel = new ColorScenePanel(activity, activity.settings, activity.allDeviceData, activity.roomData, null,
                (color, warm, cool, level, duration) -> {
                    ActionCommandSet.CmdStatus cmd = activity.sceneConfig.createCmdStatusObj();
                    cmd.room_id = roomId;
                    cmd.node_id = 0;
                    cmd.cmd_class = 0x8f;
                    cmd.cmd = 0x01;
                    cmd.cmdLen = 21;
                    cmd.parameters = new byte[25];
                    byte[] block = {0x0D, 0x33, 0x05, 0x05, 0x00, (byte) warm, 0x01, (byte) cool,
                            0x02, (byte) Color.red(color), 0x03, (byte) Color.green(color), 0x04, (byte) Color.blue(color)};
                    cmd.parameters[0] = 2;
                    System.arraycopy(block, 0, cmd.parameters, 1, block.length);
                    int onOffLevel = level != 100 ? level : 99;
                    byte[] levelBlock = {0x03, 0x26, 0x01, (byte) onOffLevel};
                    System.arraycopy(levelBlock, 0, cmd.parameters, 15, levelBlock.length);
                    cmd.remain_sec = duration;
                    cmd.support_colorful = 1;
                    cmd.cmd_on_off_status = onOffLevel;
                    activity.sceneConfig.action_cmd_Status_list.add(cmd);
                    activity.sceneConfig.num_action++;
                    activity.finishWithResult();
                });
        if (isGroup) {
            panel.setGroupTitle();
        }
        if (ByteUtils.toBits(activity.settings.function_bits[3]).get(0)) {
            panel.bShowDuration = true;
        }
        panel.buildSceneDialog().show();
    }
}
