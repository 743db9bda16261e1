package unnamed;

import unnamed.ResponseField.FrameType;

import java.nio.ByteBuffer;
import java.util.Iterator;

/**
 * The gateway requests (search, connect, disconnect) sent to the local service on port 6037, in
 * the frame TlvPacketBuilder3 builds: the camera login, the 0xF8 seed, then a 0xF9 block holding the
 * request's own field. The reply carries the gateway list as a 0x0109 entry inside field 0xF9,
 * so the search asks with a 0x0109 field; connect and disconnect use the next two tags.
 */
public class TlvPacketBuilder {

    /** Search: connected false lists gateways to connect, true the gateways already connected. */
    public static byte[] buildSearchPacket(String camId, String username, String password, boolean connected) {
        return build(camId, username, password, new ResponseField(0x0109, connected ? 1 : 0, FrameType.TWO));
    }

    public static byte[] buildConnectPacket(String camId, String username, String password, String gatewayId) {
        return build(camId, username, password, new ResponseField(0x010A, gatewayId, FrameType.TWO));
    }

    /** Connect with the gateway's admin login (SmartVest, ABUS). */
    public static byte[] buildConnectPacket(String camId, String username, String password, String gatewayId, String admin, String adminPassword) {
        TlvList gateway = new TlvList();
        gateway.add(new ResponseField(0x02, gatewayId, FrameType.TWO));
        gateway.add(new ResponseField(0x0E, admin, FrameType.TWO));
        gateway.add(new ResponseField(0x0F, adminPassword, FrameType.TWO));
        return build(camId, username, password, new ResponseField(0x010A, gateway.toByteArray(), FrameType.TWO));
    }

    /** Connect a Ness panel: its address, master code, port and model (D8 1, D16 2). */
    public static byte[] buildConnectPacket(String camId, String username, String password, String ip, String masterCode, int port, int model) {
        TlvList gateway = new TlvList();
        gateway.add(new ResponseField(0x02, ip, FrameType.TWO));
        gateway.add(new ResponseField(0x0F, masterCode, FrameType.TWO));
        gateway.add(new ResponseField(0x10, port, FrameType.TWO));
        gateway.add(new ResponseField(0x11, model, FrameType.TWO));
        return build(camId, username, password, new ResponseField(0x010A, gateway.toByteArray(), FrameType.TWO));
    }

    public static byte[] buildDisconnectPacket(String camId, String username, String password, String gatewayId) {
        return build(camId, username, password, new ResponseField(0x010B, gatewayId, FrameType.TWO));
    }

    /**
     * Arm mode of one gateway (ABUS alarm control: DISARM 0, ARM 1, PARTARM 2) and the request to
     * list all its devices. No source gives their tags: they take the two after disconnect
     * (0x010C, 0x010D), the change-mode field holding the gateway's index and the mode.
     */
    public static byte[] buildChangeModeRequest(String camId, String username, String password, int gatewayIndex, int armMode) {
        TlvList mode = new TlvList();
        mode.add(new ResponseField(0x01, gatewayIndex, FrameType.TWO));
        mode.add(new ResponseField(0x02, armMode, FrameType.TWO));
        return build(camId, username, password, new ResponseField(0x010C, mode.toByteArray(), FrameType.TWO));
    }

    /**
     * Removes the camera's ABUS gateway (BrandAndModelViewModel): no source gives this request;
     * it is the gateway removal (disconnect) naming no gateway, as the caller has none to name.
     */
    public static byte[] buildTaggedRequest(String camId, String username, String password) {
        return buildDisconnectPacket(camId, username, password, "");
    }

    public static byte[] buildExtendedRequest(String camId, String username, String password) {
        return build(camId, username, password, new ResponseField(0x010D, 0, FrameType.TWO));
    }

    public static byte[] build(String camId, String username, String password, ResponseField request) {
        TlvList list = new TlvList();
        list.add(new ResponseField(0x01, 0, FrameType.TWO));
        list.add(new ResponseField(0x02, camId, FrameType.TWO));
        list.add(new ResponseField(0x0E, username, FrameType.TWO));
        list.add(new ResponseField(0x0F, password, FrameType.TWO));
        TlvList sublist = ViewHelper.newSublist(list, new ResponseField(0xF8, TlvPacketBuilder3.onePrefix, FrameType.TWO));
        sublist.add(request);
        list.add(new ResponseField(0xF9, sublist.toByteArray(), FrameType.TWO));
        list.add(new ResponseField(0xFE, 0, FrameType.TWO));
        int size = 7;
        for (ResponseField item : list) {
            size += item.getLength();
        }
        ByteBuffer b = ByteBuffer.allocate(size);
        b.putShort((short) 0xABCD);
        b.putShort((short) (size - 4));
        b.put((byte) 0x02);
        Iterator<ResponseField> iterator = ViewHelper.putHeader(b, (byte) 0x00, (byte) 0xFD, list);
        while (iterator.hasNext()) {
            b.put(iterator.next().toByteArray());
        }
        return b.array();
    }
}
