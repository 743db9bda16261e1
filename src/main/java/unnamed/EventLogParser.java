/*
 * Decodes event-log records from a device reply into LogEntry objects collected in entries,
 * through two constructors for two payload layouts. The one-argument constructor scans raw bytes
 * for a 0x6a marker and reads fixed 8-byte records, dropping unknown kinds and devices absent from
 * the ZwaveShareData device list. The two-argument constructor walks nested TLV fields with
 * ByteBuffer and keeps every 8-byte record of each type-106 field, reversed. Both set
 * segmentNumber.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class EventLogParser {
    public ArrayList<LogEntry> entries = new ArrayList<LogEntry>();
    public boolean isDebug = false;
    public int segmentNumber;
    public int logEventTotalSize;

    public byte[] data;

    /**
     * One decoded 8-byte record; at most one kind flag is set, and a record of unrecognised kind
     * from the TLV path has none.
     */
    public class LogEntry {
        public int nodeId;
        public int eventType;
        public int actionType;
        public boolean isCamera;
        public boolean isDevice;
        public boolean isRoom;
        public boolean isScene;
        public boolean isDoorLock;
        public long time = 0;

        @Override
        public String toString() {
            return "isCamera:" + isCamera + ", isDevice:" + isDevice + ", isRoom:" + isRoom +
                    ", isScene:" + isScene + ", isDoorLock:" + isDoorLock +"\n"
                    +"ID:" + nodeId + ",Event:" + eventType + ",Action:" + actionType + ",Time:" + time
                    +"\n" + "==============================================";
        }
    }

    /**
     * Searching starts at index 6, so the marker is never taken from the first six bytes; if none
     * is found, entries stays empty.
     */
    public EventLogParser(byte[] payload) {
        data = payload;
        int i = 0;
        int offset = -1;
            for (i = 6; i < data.length; i++) {
                if (0x6a == ByteUtils.toUnsigned(data[i])) {
                    offset = i + 3;
                    break;
                }
            }

            // With the marker at i, segmentNumber is at i + 6 and the size bytes at i + 7 to i +
            // 10; this guard, i + 11 <= data.length, makes sure they exist.
            if (-1 != offset && offset + 3 + 5 <= data.length) {
                offset += 3;
                // log segment number
                segmentNumber = ByteUtils.toUnsigned(data[offset++]);

                // log segment size of active events wrote into storage
                byte[] byteSize = new byte[]{data[offset + 3], data[offset + 2], data[offset + 1], data[offset]};
                // The size bytes are handed over in reverse order and the result counts bytes: the
                // loop steps i by 8 per record, so 24 allows three, fewer if data runs out first.
                logEventTotalSize = CommandWriter.readLittleEndianInt(byteSize);
                offset += 4;
                if (isDebug) {
                    System.out.println("segmentNumber = " + segmentNumber);
                    System.out.println("logEventTotalSize = " + logEventTotalSize);
                    System.out.println("--------------------------------------------------------------");
                }

                int eventSize = logEventTotalSize;
                for (i = 0; i < eventSize && offset + 8 <= data.length; i += 8) {
                    boolean isNodeExist = true;
                    LogEntry logData = new LogEntry();
                    // Byte 0 gives the kind: 1 camera, 2 device, 3 room, 4 scene; this path has no
                    // door-lock case.
                    switch (ByteUtils.toUnsigned(data[offset])) {
                        case 1:
                            logData.isCamera = true;
                            break;

                        case 2:
                            logData.isDevice = true;
                            break;

                        case 3:
                            logData.isRoom = true;
                            break;

                        case 4:
                            logData.isScene = true;
                            break;
                        default:
                            isNodeExist = false;
                            break;
                    }

                    if (!isNodeExist) {
                        // unknown entry type: skip the whole 8-byte entry
                        offset += 8;
                        continue;
                    }

                    offset++; // Event Type
                    logData.nodeId = ByteUtils.toUnsigned(data[offset++]);
                    logData.eventType = ByteUtils.toUnsigned(data[offset++]);
                    logData.actionType = ByteUtils.toUnsigned(data[offset++]);
                    byte[] time = new byte[] {data[offset], data[offset + 1], data[offset + 2], data[offset + 3]};
                    logData.time = CommandWriter.readLittleEndianInt(time);

                    // A device record is kept only if some node in the shared list has the same
                    // node_id; if reading the list throws, the record is still kept because
                    // isNodeExist stays true.
                    if (logData.isDevice) {
                        try {
                            ArrayList<ZWaveNode> mZWaveNodeList = ZwaveShareData.instance().deviceData.ZwaveAllInfoDataArray;
                            boolean isNodeIdExist = false;
                            for (int j = 0; j < mZWaveNodeList.size(); j++) {
                                if (mZWaveNodeList.get(j).node_id == logData.nodeId) {
                                    isNodeIdExist = true;
                                    break;
                                }
                            }
                            if (isNodeIdExist == false) {
                                isNodeExist = false;
                            }
                        } catch (Exception e) {
                            System.out.println(e.toString());
                        }
                    }

                    if (isDebug) {
                        if (logData.isCamera) {
                            System.out.println("Camera");
                        } else if (logData.isDevice) {
                            System.out.println("Device");
                        } else if (logData.isRoom) {
                            System.out.println("Room");
                        } else if (logData.isScene) {
                            System.out.println("Scene");
                        }

                        System.out.println("ID = " + logData.nodeId);
                        System.out.println("Event = " + logData.eventType);
                        System.out.println("Action = " + logData.actionType);
                        System.out.println("Time = " + logData.time);
                        System.out.println("------------------------------------------------");
                    }

                    if (isNodeExist) {
                        entries.add(logData);
                    }

                    // Moves past the four time bytes, leaving offset on the next record's kind
                    // byte after 8 bytes in all.
                    offset += 4; // spare
                }
            }
    }

    public EventLogParser(byte[] p, int size) {
        ByteBuffer b = ByteBuffer.wrap(p);

        // Bytes 0 and 1 are skipped, bytes 2 and 3 give a length from 0 to 65535, byte 4 is the
        // mode; mode 1 selects ONE framing for outer fields, anything else TWO.
        b.getShort();
        int length = 0xffff & b.getShort();
        byte mode = b.get();

        ResponseField.FrameType tlvLength = mode == 1 ? ResponseField.FrameType.ONE : ResponseField.FrameType.TWO;

        length = LogUtils.limitBufferRemaining(b, length, 4);

        byte[] array = new byte[length];
        // Copies the body after the five header bytes; if fewer bytes remain than the array
        // length, ByteBuffer throws BufferUnderflowException.
        b.get(array, 0, array.length);

        Iterator iterator = LogUtils.iterateBytes(array, tlvLength);
        while (iterator.hasNext()) {
            ResponseField packet = (ResponseField) iterator.next();
            // Only outer fields of type 249 are opened, parsed as nested TLVs framed as TWO;
            // within them only type 106 carries records.
            switch (packet.type) {
                case 249:

                    TlvList decoder = new TlvList(packet.value, ResponseField.FrameType.TWO);

                    for (ResponseField packet1 : decoder) {
                        switch (packet1.type) {
                            case 106:

                                ArrayList<LogEntry> logEntries = new ArrayList<LogEntry>();

                                ByteBuffer b1 = ByteBuffer.wrap(packet1.value);

                                // The first four bytes, big-endian, are the segment number;
                                // position 8 skips bytes 4 to 7 so records start at offset 8.
                                segmentNumber = b1.getInt();

                                ((Buffer) b1).position(8);

                                // Records are read eight bytes at a time until the value ends, so
                                // its length after the header must be a multiple of 8, or a get
                                // throws BufferUnderflowException midway.
                                while (b1.hasRemaining()) {

                                    LogEntry e = new LogEntry();
                                    // Kinds match the other constructor plus 7 for door lock; an
                                    // unknown kind is still added with no flag set.
                                    switch (b1.get() & 0xff) {

                                        case 1:
                                            e.isCamera = true;
                                            break;

                                        case 2:
                                            e.isDevice = true;
                                            break;

                                        case 3:
                                            e.isRoom = true;
                                            break;

                                        case 4:
                                            e.isScene = true;
                                            break;

                                        case 7:
                                            e.isDoorLock = true;
                                            break;

                                        default:
                                            break;
                                    }

                                    e.nodeId = b1.get() & 0xff;
                                    e.eventType = b1.get() & 0xff;
                                    e.actionType = b1.get() & 0xff;

                                    b1.order(ByteOrder.LITTLE_ENDIAN);
                                    e.time = b1.getInt();
                                    b1.order(ByteOrder.BIG_ENDIAN);

                                    logEntries.add(e);
                                }

                                // Each type-106 field's records are reversed on their own before
                                // appending, so entries lists each field last-first while fields
                                // keep arrival order.
                                Collections.reverse(logEntries);

                                entries.addAll(logEntries);

                                String summary = "segmentNumber:" + segmentNumber;

                                break;

                            default:
                                break;
                        }
                    }
                    break;

                default:
                    break;
            }
        }

    }
}
