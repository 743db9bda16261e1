package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The gateway's event log, read from a reply: every entry 106 of the nested block (249) is one
 * event record: time (4 bytes, seconds), index (2), type (1 system, 2 device, 3 room, 4 scene,
 * 5 camera), sub type, event type, status (0 information, 1 warning, 2 alarm), target id (2), node
 * id, then the name it concerns, ended by 0.
 */
public class EventHistoryData {
    public static final int TAG_EVENT = 106;

    public static class EventRecord {
        public long time;
        public int index, type, subType, eventType, status, targetId, nodeId;
        public String name = "";
        public boolean isSystemEvent, isDeviceEvent, isRoomEvent, isSceneEvent, isCamera;
        public boolean isSystem, isDevice, isRoom, isScene;
        public boolean isCommand, isAlarm, isWarning, isInfo, isDoorLock;

        public EventRecord(byte[] value) {
            ByteBuffer b = ByteBuffer.wrap(value);
            time = b.getInt() & 0xFFFFFFFFL;
            index = b.getShort() & 0xFFFF;
            type = b.get() & 0xFF;
            subType = b.get() & 0xFF;
            eventType = b.get() & 0xFF;
            status = b.get() & 0xFF;
            targetId = b.getShort() & 0xFFFF;
            nodeId = b.get() & 0xFF;
            int end = b.position();
            while (end < value.length && value[end] != 0) end++;
            name = new String(value, b.position(), end - b.position(), StandardCharsets.UTF_8);
            isSystemEvent = isSystem = type == 1;
            isDeviceEvent = isDevice = type == 2;
            isRoomEvent = isRoom = type == 3;
            isSceneEvent = isScene = type == 4;
            isCamera = type == 5;
            isCommand = type == 2 && eventType > 0;
            isInfo = status == 0;
            isWarning = status == 1;
            isAlarm = status == 2;
            isDoorLock = subType == 0x62;
        }

        @Override
        public String toString() {
            return "index:" + index + ",type:" + type + ",subType:" + subType + ",eventType:" + eventType
                    + ",status:" + status + ",target:" + targetId + ",node:" + nodeId + ",name:" + name;
        }
    }

    public final ArrayList<EventRecord> records = new ArrayList<>();
    public final ArrayList<EventRecord> events = records;
    /**
     * How many events the gateway holds in all (the log is read in segments of 1000): entry 107
     * (a 4-byte count) when the reply has one, otherwise the records of this reply. No source
     * names the count's tag; 107 follows the event tag 106.
     */
    public static final int TAG_EVENT_COUNT = 107;
    public int totalCount;

    public EventHistoryData(byte[] reply) {
        ResponseParser parser = new ResponseParser(reply);
        for (ResponseField field : parser.fields) {
            if (field.type != 249) continue;
            for (ResponseField entry : new TlvList(field.data, ResponseField.FrameType.TWO)) {
                if (entry.type == TAG_EVENT && entry.data.length >= 13) records.add(new EventRecord(entry.data));
                else if (entry.type == TAG_EVENT_COUNT && entry.data.length >= 4) totalCount = java.nio.ByteBuffer.wrap(entry.data).getInt();
            }
        }
        if (totalCount < records.size()) totalCount = records.size();
    }

    /** The same, for a reply read as a whole page (the page number is not needed to read it). */
    public EventHistoryData(byte[] reply, int page) {
        this(reply);
    }
}
