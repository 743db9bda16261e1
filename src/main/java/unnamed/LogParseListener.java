package unnamed;

import com.cydenex.mCamView2.ZwaveLogEvent;

import java.util.ArrayList;

/**
 * Receives the gateway's state parsed after the log request (command 51) and has the event log
 * page reload the shared data and fetch the events (message 3).
 */
public class LogParseListener implements ZwaveMessageParser.ParseListener {
    public final ZwaveLogEvent page;

    public LogParseListener(ZwaveLogEvent page) {
        this.page = page;
    }

    @Override
    public void onParsed(ArrayList<ZWaveNode> nodes, ArrayList<RoomData> rooms, ArrayList<ActionCommandSet> scenes) {
        page.messageHandler.sendEmptyMessage(3);
    }
}
