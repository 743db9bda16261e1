/*
 * Turns a colour-scene choice into a command in commandHolder: a fixed command class, command and
 * length, plus a 25-byte parameter array whose layout depends on whether the node has a multilevel
 * switch. The filled holder is then passed to the model together with the action info.
 */
package unnamed;

import android.graphics.Color;

import com.cydenex.viewmodel.ZwaveHotkeyMainPageModel;
import com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo;

public final class ZwaveHotkeyCommandListener implements ColorScenePanel.SceneCallback {

    public final ZwaveMessageParser zwaveData;
    public final ActionCommandSet.CmdStatus commandHolder;
    public final ZwaveHotkeyMainPageModel model;
    public final HotkeyActionInfo actionInfo;

    public ZwaveHotkeyCommandListener(ZwaveMessageParser paramZwaveData, ActionCommandSet.CmdStatus commandHolder, ZwaveHotkeyMainPageModel paramZwaveHotkeyMainPageActivity, HotkeyActionInfo actionInfo) {
        zwaveData = paramZwaveData;
        this.commandHolder = commandHolder;
        model = paramZwaveHotkeyMainPageActivity;
        this.actionInfo = actionInfo;
    }

    @Override
    public void onSceneColorSet(int color, int whiteLevel, int coldLevel, int brightness, int remain_sec) {


        // Reads the manufacturer id of the first entry, so an empty ZwaveAllInfoDataArray throws.
        boolean isNewDevice = DeviceUtils.isNewDevice(zwaveData.ZwaveAllInfoDataArray.get(0).manufacturerId);

        // Fourteen bytes: a four-value header, then indexes 0 to 4, each followed by the white,
        // cold, red, green and blue levels.
        int[] parameters = {0xd, 0x33, 0x05, 0x05, 0x00, whiteLevel, 0x01, coldLevel, 0x02, Color.red(color), 0x03, Color.green(color), 0x04, Color.blue(color)};

        commandHolder.cmd_class = 0x8f;
        commandHolder.cmd = 1;
        commandHolder.cmdLen = 21;
        commandHolder.parameters = new byte[25];

        // Switch layout: a five-byte group ending in brightness at indexes 0 to 4, then the
        // template at 5 to 18.
        if (DeviceUtils.hasMultilevelSwitch(commandHolder.node_id, zwaveData)) {
            commandHolder.parameters[0] = 2;
            commandHolder.parameters[1] = 3;
            commandHolder.parameters[2] = 38;
            commandHolder.parameters[3] = 1;
            // Only 100 is lowered to 99; other values pass through and are cast to byte.
            brightness = brightness == 100 ? 99 : brightness;
            commandHolder.parameters[4] = (byte) brightness;
            for (int i = 0; i < parameters.length; i++) {
                commandHolder.parameters[i + 5] = (byte) parameters[i];
            }
        }else {
            int version;
            // Otherwise index 0 holds 1 for a new device and 2 for others, the template fills 1 to
            // 14, and the last four bytes of the brightness group move to 15 to 18.
            if (isNewDevice) {
                version = 1;
            }else {
                version = 2;
            }
            commandHolder.parameters[0] = (byte) version;

            for (int i = 0; i < parameters.length;i++) {
                commandHolder.parameters[i+1] = (byte) parameters[i];
            }
            commandHolder.parameters[6] = (byte) whiteLevel;
            commandHolder.parameters[8] = (byte) coldLevel;
            commandHolder.parameters[10] = (byte) Color.red(color);
            commandHolder.parameters[12] = (byte) Color.green(color);
            commandHolder.parameters[14] = (byte) Color.blue(color);
            commandHolder.parameters[15] = 3;
            commandHolder.parameters[16] = 38;
            commandHolder.parameters[17] = 1;
            brightness = brightness == 100 ? 99 : brightness;
            commandHolder.parameters[18] = (byte) brightness;
        }
        commandHolder.remain_sec = remain_sec;
        model.applyActionData(actionInfo, commandHolder);
    }

}
