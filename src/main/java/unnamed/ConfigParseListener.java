package unnamed;

import com.cydenex.mCamView2.ZwaveLogEvent;

import java.util.ArrayList;

/**
 * Receives the gateway's configuration (nodes, rooms, scenes) parsed for the event log page:
 * keeps the rooms on the page and has it build its room and node names (message 2).
 */
public class ConfigParseListener implements ZwaveMessageParser.ParseListener {
    public final ZwaveLogEvent page;

    public ConfigParseListener(ZwaveLogEvent page) {
        this.page = page;
    }

    @Override
    public void onParsed(ArrayList<ZWaveNode> nodes, ArrayList<RoomData> rooms, ArrayList<ActionCommandSet> scenes) {
        RoomData roomList = new RoomData();
        roomList.ZwaveRoomAllInfoDataArray = rooms;
        page.roomList = roomList;
        page.messageHandler.sendEmptyMessage(2);
    }
}
