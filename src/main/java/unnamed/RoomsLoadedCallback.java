/*
 * Handles the parser's completion. If the parser reports a nonzero failedReason, nothing changes.
 * Otherwise the activity's device share gets the parser, a new RoomData wraps the parser's room
 * list, and the first room named "unassigned" (in any case) is renamed to the localized string and
 * moved to index 0. The activity's roomList and roomCount are then set from that list, and request
 * 51 is sent.
 */
package unnamed;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.LiveVideoActivityZ;

import java.util.ArrayList;

public class RoomsLoadedCallback implements ZwaveMessageParser.ParseListener {

    public final LiveVideoActivityZ.ZwaveDataHandler owner;

    public RoomsLoadedCallback(LiveVideoActivityZ.ZwaveDataHandler o) {
        owner = o;
    }

    @Override
	public void onParsed(ArrayList<ZWaveNode> nodes, ArrayList<RoomData> rooms, ArrayList<ActionCommandSet> scenes) {

        if(owner.activity.zwaveParser.failedReason != 0)
            return;

        owner.activity.deviceShare.deviceData = owner.activity.zwaveParser;
        owner.activity.roomData = new RoomData();
        // The list is assigned by reference, so the reordering below also changes the parser's
        // list.
        owner.activity.roomData.ZwaveRoomAllInfoDataArray	= owner.activity.zwaveParser.ZwaveRoomAllInfoDataArray;

        // The loop stops at the first match, so any later "unassigned" rooms keep their place and
        // name.
        for(int i = 0; i < owner.activity.roomData.ZwaveRoomAllInfoDataArray.size(); i ++)
        {
            if(owner.activity.roomData.ZwaveRoomAllInfoDataArray.get(i).room_name != null &&
                    owner.activity.roomData.ZwaveRoomAllInfoDataArray.get(i).room_name.equalsIgnoreCase("unassigned"))
            {
                                /* Move Unassigned to Top Index */
                owner.activity.roomData.ZwaveRoomAllInfoDataArray.get(i).room_name = owner.activity.getResources().getString(R.string.unassigned);
                // The element is taken before removal and reinserted at index 0; the other rooms
                // keep their order.
                RoomData tmp = owner.activity.roomData.ZwaveRoomAllInfoDataArray.get(i);
                owner.activity.roomData.ZwaveRoomAllInfoDataArray.remove(i);
                owner.activity.roomData.ZwaveRoomAllInfoDataArray.add(0, tmp);
                break;
            }
        }

        // roomCount is taken after the move, so it counts the same rooms as before.
        owner.activity.roomList = owner.activity.roomData.ZwaveRoomAllInfoDataArray;
        owner.activity.roomCount = owner.activity.roomList.size();
        owner.activity.sendRequest(51, 0, 0, 0, 0, 0);
    }

}
