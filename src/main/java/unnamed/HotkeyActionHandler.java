/*
 * Turns one hotkey message into zero, one or two command status records in the shared
 * ActionCommandSet list, hands the list to the main page model, then releases the completion
 * listener. Each message first clears the list and prefills a record from hotkeyInfo (node,
 * command class, command) with 25 parameter bytes and the bundle's "remainSec". msg.what picks the
 * record layout, and msg.arg1 and msg.arg2 supply the byte stored at parameters[1]. Every message
 * ends in release(), whatever its what value.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cydenex.viewmodel.ZwaveHotkeyMainPageModel;
import com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo;

//作用：热键操作命令的封装
public final class HotkeyActionHandler extends Handler {
    public final HotkeyActionInfo hotkeyInfo;
    public final ZwaveHotkeyMainPageModel mainPageModel;
    /**
     * release() is called at the end of every handled message, including ones that add no record.
     */
    public final MultiChannelDialog2 completionListener;
    public final ActionCommandSet cmdStatusSource;

    public HotkeyActionHandler(ActionCommandSet cmdStatusSource, HotkeyActionInfo hotkeyInfo, ZwaveHotkeyMainPageModel mainPageModel, MultiChannelDialog2 completionListener) {
        super();
        this.cmdStatusSource = cmdStatusSource;
        this.hotkeyInfo = hotkeyInfo;
        this.mainPageModel = mainPageModel;
        this.completionListener = completionListener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A missing "remainSec" key gives 0.
        int remainSec = msg.getData().getInt("remainSec", 0);

        // In cases 0 and 5, and for unmatched what values, this record is never added, so the list
        // ends up empty.
        ActionCommandSet.CmdStatus cmdStatus = this.cmdStatusSource.createCmdStatusObj();
        cmdStatus.node_id = this.hotkeyInfo.getNode_id();
        cmdStatus.cmdLen = 7;
        cmdStatus.cmd_class = this.hotkeyInfo.getCmd_class();
        cmdStatus.cmd = this.hotkeyInfo.getCmd();
        cmdStatus.parameters = new byte[25];
        cmdStatus.remain_sec = remainSec;
        // The list is rebuilt on every message; earlier entries are dropped before the new ones
        // are added.
        this.cmdStatusSource.action_cmd_Status_list.clear();
        switch (msg.what) {
            case 0: {
                break;
            }
            // Adds two records: the first is an on record built from arg2 with parameters[4] 0,
            // and the second is built from arg1 with parameters[4] -1. For example, arg2=3 and
            // arg1=5 give parameters [0,3,p2,1,0] and [0,5,p2,1,-1], where p2 is hotkeyInfo's
            // parameters[2].
            case 1: {
                cmdStatus.cmd_on_off_status = 1;

                 cmdStatus.parameters[0] = 0;
                 // The byte cast keeps only the low 8 bits, so an arg of 300 is stored as 44.
                 cmdStatus.parameters[1] = ((byte)msg.arg2);
                 cmdStatus.parameters[2] = this.hotkeyInfo.getParameters()[2];
                 cmdStatus.parameters[3] = 1;
                 cmdStatus.parameters[4] = 0;

                this.cmdStatusSource.action_cmd_Status_list.add(cmdStatus);
                ActionCommandSet cmdSet = this.cmdStatusSource;
                // num_action grows by two here; this is the only case that changes it.
                ++cmdSet.num_action;
                // The second record gets no cmd_on_off_status and no parameters[3] or [4] from the
                // first; everything is set afresh.
                cmdStatus = this.cmdStatusSource.createCmdStatusObj();
                cmdStatus.node_id = this.hotkeyInfo.getNode_id();
                cmdStatus.cmdLen = 7;
                cmdStatus.cmd_class = this.hotkeyInfo.getCmd_class();
                cmdStatus.cmd = this.hotkeyInfo.getCmd();
                cmdStatus.parameters = new byte[25];
                cmdStatus.parameters[0] = 0;
                    cmdStatus.parameters[1] = ((byte) msg.arg1);
                    cmdStatus.parameters[2] = this.hotkeyInfo.getParameters()[2];
                    cmdStatus.parameters[3] = 1;
                    cmdStatus.parameters[4] = -1;
                cmdStatus.remain_sec = remainSec;
                this.cmdStatusSource.action_cmd_Status_list.add(cmdStatus);
                ++this.cmdStatusSource.num_action;
                break;
            }
            // Adds at most one record. arg2 0 gives an off record with parameters[4] 0, and arg2 1
            // gives an on record with parameters[4] -1. An arg1 of -1 or any other arg2 adds
            // nothing, and the empty list is still passed on.
            case 2: {
                if(msg.arg2 == 0 && msg.arg1 != -1) {
                    cmdStatus.cmd_on_off_status = 0;
                    cmdStatus.parameters[0] = 0;
                    cmdStatus.parameters[1] = ((byte)msg.arg1);
                    cmdStatus.parameters[2] = this.hotkeyInfo.getParameters()[2];
                    cmdStatus.parameters[3] = 1;
                    cmdStatus.parameters[4] = 0;
                    this.cmdStatusSource.action_cmd_Status_list.add(cmdStatus);
                }

                if(msg.arg2 == 1 && msg.arg1 != -1) {
                    cmdStatus.cmd_on_off_status = 1;
                    cmdStatus.parameters[0] = 0;
                    cmdStatus.parameters[1] = ((byte)msg.arg1);
                    cmdStatus.parameters[2] = this.hotkeyInfo.getParameters()[2];
                    cmdStatus.parameters[3] = 1;
                    cmdStatus.parameters[4] = -1;
                    this.cmdStatusSource.action_cmd_Status_list.add(cmdStatus);
                    break;
                }
                break;
            }
            // Single on record, with parameters[4] -1 as in the second record of case 1.
            case 3: {
                cmdStatus.cmd_on_off_status = 1;
                cmdStatus.parameters[0] = 0;
                cmdStatus.parameters[1] = ((byte)msg.arg1);
                cmdStatus.parameters[2] = this.hotkeyInfo.getParameters()[2];
                cmdStatus.parameters[3] = 1;
                cmdStatus.parameters[4] = -1;
                this.cmdStatusSource.action_cmd_Status_list.add(cmdStatus);
                break;
            }
            // Single off record, with parameters[4] 0.
            case 4: {
                cmdStatus.cmd_on_off_status = 0;
                cmdStatus.parameters[0] = 0;
                cmdStatus.parameters[1] = ((byte)msg.arg1);
                cmdStatus.parameters[2] = this.hotkeyInfo.getParameters()[2];
                cmdStatus.parameters[3] = 1;
                cmdStatus.parameters[4] = 0;
                this.cmdStatusSource.action_cmd_Status_list.add(cmdStatus);
                break;
            }
            case 5: {
                break;
            }
            // Same two-record shape as case 1, but parameters[2] is the fixed 0x26 instead of
            // hotkeyInfo's byte, the second record ends with 99, and num_action is left unchanged.
            case 6: {
                cmdStatus.cmd_on_off_status = 1;
                cmdStatus.parameters[0] = 0;
                cmdStatus.parameters[1] = ((byte)msg.arg2);
                cmdStatus.parameters[2] = 0x26;
                cmdStatus.parameters[3] = 1;
                cmdStatus.parameters[4] = 0;
                this.cmdStatusSource.action_cmd_Status_list.add(cmdStatus);
                cmdStatus = this.cmdStatusSource.createCmdStatusObj();
                cmdStatus.node_id = this.hotkeyInfo.getNode_id();
                cmdStatus.cmdLen = 7;
                cmdStatus.cmd_class = this.hotkeyInfo.getCmd_class();
                cmdStatus.cmd = this.hotkeyInfo.getCmd();
                cmdStatus.parameters = new byte[25];
                cmdStatus.parameters[0] = 0;
                cmdStatus.parameters[1] = ((byte)msg.arg1);
                cmdStatus.parameters[2] = 0x26;
                cmdStatus.parameters[3] = 1;
                cmdStatus.parameters[4] = 99;
                cmdStatus.remain_sec = remainSec;
                this.cmdStatusSource.action_cmd_Status_list.add(cmdStatus);
                break;
            }
            // Same rule as case 2, with parameters[2] fixed at 0x26 and the on record ending in
            // 99.
            case 7: {
                if(msg.arg2 == 0 && msg.arg1 != -1) {
                    cmdStatus.cmd_on_off_status = 0;
                    cmdStatus.parameters[0] = 0;
                    cmdStatus.parameters[1] = ((byte)msg.arg1);
                    cmdStatus.parameters[2] = 0x26;
                    cmdStatus.parameters[3] = 1;
                    cmdStatus.parameters[4] = 0;
                    this.cmdStatusSource.action_cmd_Status_list.add(cmdStatus);
                }

                if(msg.arg2 == 1 && msg.arg1 != -1) {
                    cmdStatus.cmd_on_off_status = 1;
                    cmdStatus.parameters[0] = 0;
                    cmdStatus.parameters[1] = ((byte)msg.arg1);
                    cmdStatus.parameters[2] = 0x26;
                    cmdStatus.parameters[3] = 1;
                    cmdStatus.parameters[4] = 99;
                    this.cmdStatusSource.action_cmd_Status_list.add(cmdStatus);
                    break;
                }
                break;
            }
            // Single on record ending in 99.
            case 8: {
                cmdStatus.cmd_on_off_status = 1;
                cmdStatus.parameters[0] = 0;
                cmdStatus.parameters[1] = ((byte)msg.arg1);
                cmdStatus.parameters[2] = 0x26;
                cmdStatus.parameters[3] = 1;
                cmdStatus.parameters[4] = 99;
                this.cmdStatusSource.action_cmd_Status_list.add(cmdStatus);
                break;
            }
            // Single off record ending in 0; it is the last case, so control leaves the switch
            // without a break.
            case 9: {
                cmdStatus.cmd_on_off_status = 0;
                cmdStatus.parameters[0] = 0;
                cmdStatus.parameters[1] = ((byte)msg.arg1);
                cmdStatus.parameters[2] = 0x26;
                cmdStatus.parameters[3] = 1;
                cmdStatus.parameters[4] = 0;
                this.cmdStatusSource.action_cmd_Status_list.add(cmdStatus);
            }
        }

        // Only what 5 skips the model update; case 0 and unmatched values still pass the cleared,
        // empty list for this node.
        if(msg.what != 5) {
            this.mainPageModel.replaceActions(this.cmdStatusSource.action_cmd_Status_list, this.hotkeyInfo.getNode_id());
        }
        completionListener.release();
    }
}
