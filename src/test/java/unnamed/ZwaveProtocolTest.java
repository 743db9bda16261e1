package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import gssc.Engine;
import gssc.TestEngine;
import gssc.ZwaveGateway;

/**
 * The gateway protocol as the app speaks it: requests framed by TlvRequests, replies read by
 * ResponseParser/TlvList and the node records by DeviceInfo. A device in inclusion mode joins on
 * the include entry (200), the device list (207/240) then holds it, and a switch command (202)
 * changes the state the list reports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZwaveProtocolTest {
    static final String GW = "GW0000001";
    static final ZwaveGateway gateway = ZwaveGateway.registered();

    @Before
    public void startEngine() throws Exception {
        TestEngine.start();
    }

    @After
    public void stopEngine() {
        Engine.native_end();
    }

    static ResponseParser send(byte[] request) throws Exception {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(5000);
            socket.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
            DatagramPacket reply = new DatagramPacket(new byte[65536], 65536);
            socket.receive(reply);
            return new ResponseParser(reply.getData());
        }
    }

    static DeviceInfo onlyNode(ResponseParser parser) {
        DeviceInfo found = null;
        for (ResponseField field : parser.fields) {
            if (field.type != 249) continue;
            for (ResponseField entry : new TlvList(field.data, ResponseField.FrameType.TWO)) {
                if (entry.type == 207) {
                    found = new DeviceInfo();
                    found.parseData(entry.data);
                }
            }
        }
        return found;
    }

    @Test
    public void includedNodeIsListedAndSwitched() throws Exception {
        gateway.putInRange(GW, new ZwaveGateway.Node(0x10, 1, "Plug", 0x25, 0x72));
        byte[] include = {0, (byte) 200, 0, 4, 0, 0, 0, 1};
        ResponseParser added = send(TlvRequests.build(GW, "admin", "pw", include));
        for (ResponseField field : added.fields) {
            if (field.type == 9) assertEquals(0, field.data[0]);
        }

        DeviceInfo node = onlyNode(send(TlvRequests.buildAllDevicesRequest(GW, "admin", "pw")));
        assertNotNull(node);
        assertEquals(2, node.getNode_id());
        assertEquals("Plug", node.getNode_name());

        byte[] switchOn = {0, (byte) 202, 0, 5, 2, 3, 0x25, 1, (byte) 0xFF};
        send(TlvRequests.build(GW, "admin", "pw", switchOn));
        node = onlyNode(send(TlvRequests.buildAllDevicesRequest(GW, "admin", "pw")));
        CmdClassInfo binarySwitch = null;
        for (CmdClassInfo cmd : node.getCmdClassList()) {
            if (cmd.getCmd_class() == 0x25) binarySwitch = cmd;
        }
        assertNotNull(binarySwitch);
        assertEquals((byte) 0xFF, binarySwitch.getParameters()[0]);
    }
}
