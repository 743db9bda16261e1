package unnamed;

/**
 * The gateway's device list as the room and scene pages keep it: ZwaveMessageParser (the parsed
 * nodes in ZwaveAllInfoDataArray, node_count, Parse) under the name those pages give it.
 */
public class ZwaveDeviceData extends ZwaveMessageParser {
    public ZwaveDeviceData() {
        super();
    }
}
