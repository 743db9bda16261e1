/*
 * Builds a color and brightness command for a group of nodes, sends it as one UDP datagram and
 * applies the reply. The constructor turns a ColorCommand into an int payload of header, node list
 * and color and/or level frames. doInBackground wraps that payload with the camera id and
 * credentials into a framed message through CommandWriter's static byte list, then waits up to 15
 * seconds for one reply. onPostExecute parses the reply's tagged fields. On success it saves the
 * new values to the Realm device record and refreshes the observer, controller and panel. On
 * failure it either lists the names of failed nodes or passes the fail reason on. The callback is
 * cast to BulbResultListener throughout, and camId set in doInBackground is what
 * updateDeviceParams later uses.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.Toast;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.Realm;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

public class SetAllColorBulbTask extends AsyncTask<CameraData, Void, byte[]> {
    public final Callback callback;
    public final ColorCommand settings;
    public final int primaryColor;
    public final int secondaryColor;
    public final int tertiaryColor;
    public final boolean includeColorFrame;
    /**
     * Stays empty until doInBackground runs, and updateDeviceParams does nothing while it is
     * empty.
     */
    public String camId = "";

    public String tag = "SetAllColorBlubTask";

    public int[] introPayload = {
            0x06,0x00};

    /**
     * Set once in the constructor to the brightness frame, the color frame, or both joined,
     * depending on the command.
     */
    public int[] payload;

    public int[] sceneParams = {0x01, 0x00, 0x00, 0x00, 0x00};

    public int red;
    public int green;
    public int blue;

    public int secondary_blue;
    public int tertiary_blue;

    /**
     * The constructor overwrites entries 5, 7, 9, 11 and 13 with the warm-white blue, cool-white
     * blue, red, green and blue values; the other entries are sent as listed.
     */
    public int[] colorFrame = {0x0D, 0x33, 0x05, 0x05, 0x00, 0x00,
            0x01, 0x00, 0x02, 0xff, 0x03, 0x37, 0x4, 0x35};

    /**
     * Shared prefix of both frames. concat copies it, so patching entry 3 of a built frame leaves
     * this array unchanged.
     */
    public int[] headerParams = {0x00, 0xDD, 0x00, 0x07};
    /**
     * A count followed by the node ids; for example, a list of nodes 5 and 7 becomes {2, 5, 7}.
     */
    public int[] nodeIds;
    /**
     * Entry 3 is replaced by the brightness slider value unless that value is 100, in which case
     * the listed default is kept.
     */
    public int[] levelCommand = {0x03, 0x26, 0x01, 0x63};

    public SetAllColorBulbTask(ColorCommand command, Callback callback) {
        settings = command;
        this.callback = callback;

        // Only the blue channel of the warm and cool white colors is used below, while all three
        // channels of the main color are used; Color.red, green and blue each yield 0 to 255.
        primaryColor = command.colorHSV;
        secondaryColor = command.warmWhite;
        tertiaryColor = command.coolWhite;
        includeColorFrame = command.isSendColorValue;

        //determine color values and store
        red = Color.red(primaryColor);
        green = Color.green(primaryColor);
        blue = Color.blue(primaryColor);

        secondary_blue = Color.blue(secondaryColor);
        tertiary_blue = Color.blue(tertiaryColor);

        colorFrame[5] = secondary_blue;
        colorFrame[7] = tertiary_blue;
        colorFrame[9] = red;
        colorFrame[11] = green;
        colorFrame[13] = blue;

        ArrayList<Integer> array = command.colorHsvList;
        // One slot more than the list size, for the leading count.
        nodeIds = new int[array.size() + 1];
        int index = 0;
        nodeIds[index] = array.size();
        index++;
        for (Integer node : array) {
            nodeIds[index] = node;
            index++;
        }

        int brightnessVal = command.brightnessProgress;

        if (brightnessVal != 100) {
            levelCommand[3] = brightnessVal;    //set brightness value to slider progress
        }

        int[] redColor = concat(headerParams, nodeIds);
        // With two nodes, the color frame has 4 header, 3 node and 14 color entries, 21 in all, so
        // entry 3 becomes 17. The level frame has 4 + 3 + 4 = 11 entries, so its entry 3 becomes
        // 7.
        int[] colorVal = concat(redColor, colorFrame);
        colorVal[3] = colorVal.length - 4; // length of the data after the 4-byte header

        int[] level = concat(headerParams, nodeIds);
        int[] brightness = concat(level, levelCommand);
        brightness[3] = brightness.length - 4; // length of the data after the 4-byte header

        // For the specific model only one frame is sent, the color frame when colors are included
        // and the level frame otherwise. Other models always get the level frame, preceded by the
        // color frame when colors are included.
        if (command.isSpecificModel) {
            if (!includeColorFrame) {
                payload = brightness;
            } else {
               payload = colorVal;
            }
        } else {
            payload = brightness;

            if (includeColorFrame) {
                payload = concat(colorVal, brightness);
            }
        }
    }

    /**
     * Always returns a new array or null: a null side yields a copy of the other side, and two
     * nulls yield null. This lets callers patch the result without touching the field arrays.
     */
    public int[] concat(int[] a, int[] b) {
        if (a == null) {
            return (b == null) ? null : b.clone();
        }

        if (b == null) {
            return a.clone();
        }

        int aLen = a.length;
        int bLen = b.length;

        int[] c = new int[aLen + bLen];
        System.arraycopy(a, 0, c, 0, aLen);
        System.arraycopy(b, 0, c, aLen, bLen);
        return c;
    }

    @Override
    public byte[] doInBackground(CameraData... cameraInfo2s) {
        byte[] packet;
        camId = cameraInfo2s[0].camId;

        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            final int recvLen = 1024;

            // When no reply arrives within 15 seconds, receive throws SocketTimeoutException, a
            // subclass of InterruptedIOException, so the task returns null.
            socket.setSoTimeout(15*1000);

            // The static list is replaced for each send, and each write call below appends its
            // field to it in order.
            CommandWriter.payload = new ArrayList<Byte>();

            CommandWriter.payload.add((byte) 0xab);
            CommandWriter.payload.add((byte) 0xcd);
            CommandWriter.payload.add((byte) 0x0);
            CommandWriter.payload.add((byte) 0x0);    // length, filled in below
            CommandWriter.payload.add((byte) 0x02); //command

            CommandWriter.writeShortCommand(253);
            CommandWriter.writeIntArrayCommand(1, introPayload, 1);
            CommandWriter.writeWideStringCommand(2, cameraInfo2s[0].camId);
            CommandWriter.writeWideStringCommand(14, cameraInfo2s[0].save_account);
            CommandWriter.writeWideStringCommand(15, cameraInfo2s[0].save_password);
            CommandWriter.writeIntArrayCommand(248, sceneParams, sceneParams.length);
            CommandWriter.writeIntArrayCommand(249, payload, payload.length);

            CommandWriter.payload.add((byte) 0xfe); //eop

            int len = CommandWriter.payload.size();
            // The count excludes the two marker bytes and the two length bytes themselves. It is
            // stored big-endian, so a 60-entry list gives 56, written as 0x00 then 0x38.
            int cmd_len = len - 4;
            CommandWriter.payload.set(2, (byte) (cmd_len >> 8));
            CommandWriter.payload.set(3, (byte) (cmd_len & 0xff));
            packet = CommandWriter.toByteArray();

            InetAddress address = InetAddress.getByName("127.0.0.1");
            // The whole frame goes to a fixed host and port.
            DatagramPacket datagramPacket = new DatagramPacket(packet, len, address
                    , 6037);

            socket.send(datagramPacket);

            // The full 1024-byte buffer is returned whatever the reply's size, so the parser
            // relies on the length field inside the reply.
            byte[] recv = new byte[recvLen];
            DatagramPacket recvPacket = new DatagramPacket(recv, recv.length);

            socket.receive(recvPacket);
            return recv;

        } catch (SocketException e) {
            String error = "SocketException = " + e.toString();
        }
        catch (UnknownHostException uhe)
        {
            String error = "UnknownHostException, uhe = " + uhe.toString();
        }
        catch (InterruptedIOException iioe)
        {
            // no reply before the timeout
        }
        catch (IOException ie)
        {
            String error = "IOException, ie = " + ie.toString();
        }
        finally
        {
            // Runs on every path, including the successful return, so the socket never outlives
            // this call.
            if (socket != null)
            {
                socket.close();
            }
        }

        // Any caught failure falls through to here, and onPostExecute reports the null result as
        // 0.
        return null;
    }

    public interface Callback { }

    @Override
    public void onPostExecute(byte[] result) {

        String cameraId = "";
        byte responseCode = 0;
        byte failReason = 0;

        boolean hasFailCode = false;
        // A null result means the send or receive failed or timed out.
        if (result == null) {
            ((BulbResultListener) callback).onResult(0);
        } else {
            ByteBuffer frame_info = ByteBuffer.wrap(result);

            // Skips the 2-byte marker and reads the body length as unsigned, so bytes 0x80 0x00
            // give 32768 rather than a negative value.
            frame_info.getShort();
            int nLen = frame_info.getShort() & 0xffff;

            byte flags = frame_info.get();
            // A flag byte of 1 selects FrameType.ONE, and any other value selects TWO, which
            // decides how the field iterator splits the body.
            ResponseField.FrameType frameType = flags == 1 ? ResponseField.FrameType.ONE: ResponseField.FrameType.TWO;
            // The body size comes from ViewHelper.limitBufferRemaining, given the declared length,
            // the buffer and 4.
            byte nBody[] = new byte[ViewHelper.limitBufferRemaining(frame_info, nLen, 4)];
            frame_info.get(nBody, 0, nBody.length);
            Iterator<ResponseField> iterator = ViewHelper.iterateBytes(nBody, frameType);
            while (iterator.hasNext()) {
                ResponseField queue = iterator.next();
                ByteBuffer queue_data = ByteBuffer.wrap(queue.data);
                switch (queue.tag) {
                    case 1:
                        if (queue_data.hasRemaining()) {
                            queue_data.get();
                        }
                        break;
                    case 2:
                        if (queue_data.hasRemaining()) {
                            // The camera id field is read as exactly 9 bytes decoded as UTF-8.
                            byte[] bytes = new byte[9];
                            queue_data.get(bytes, 0, bytes.length);
                            try {
                                cameraId = new String(bytes, "UTF-8").intern();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    // responseCode and failReason both start at 0, so a reply without tag 9 is
                    // treated as success.
                    case 9:
                        if (queue_data.hasRemaining()) {
                            responseCode = queue_data.get();
                        }
                        break;
                    case 10:
                        if (queue_data.hasRemaining()) {
                            failReason = queue_data.get();
                        }
                        break;
                    case 221:
                        // The gateway address is stored only when the field holds at least 4
                        // bytes.
                        if (queue.length >= 4) {
                            CameraInfoManager.getInstance().setGatewayAddress(queue.data);
                        }
                        break;
                    case 204:
                        if (queue_data.hasRemaining()) {
                            ViewHelper.appendBufferByte(queue_data, new StringBuilder("CameraFailReasonParseData: fail code = "));
                            // hasFailCode only feeds the trace text below and does not change
                            // which path is taken.
                            hasFailCode = true;
                        }
                        break;
                    default:
                        String data = "unknow type:";
                        data += queue.tag;
                        break;
                }
            }

            StringBuilder traceMessage = ViewHelper.newBuilderMixedParts("cameraId:", cameraId, " ,responseCode:", responseCode, " ,failReason:");
            ViewHelper.appendIntStringBool(traceMessage, failReason, " ,hasFailCode:", hasFailCode);

            if (responseCode == 0) {
                try {
                    // Exceptions from the Realm update are printed and do not stop the UI refresh
                    // that follows.
                    updateDeviceParams();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BulbResultListener callback = ((BulbResultListener) this.callback);
                // The values come from the callback's command source rather than this task's own
                // command; if that returns null, the observer keeps its previous values.
                ColorCommand settings = callback.commandSource.getCommand();
                if (settings != null) {
                    ZWaveOperationObserver.setCurrentCmd(callback.outer, settings.colorHSV);
                    ZWaveOperationObserver.setTargetCmd(callback.outer, settings.brightnessProgress);

                    ZWaveOperationObserver.setInitialCmd(callback.outer, settings.colorHSV);
                    ZWaveOperationObserver.setInitialTargetCmd(callback.outer, settings.brightnessProgress);

                    // warmWhite is stored through setCamId and setCurrentCamId, and coolWhite
                    // through the target setters; they are read back below as the secondary and
                    // tertiary values.
                    ZWaveOperationObserver.setCamId(callback.outer, settings.warmWhite);
                    ZWaveOperationObserver.setCurrentCamId(callback.outer, settings.warmWhite);
                    ZWaveOperationObserver.setTargetCamId(callback.outer, settings.coolWhite);
                    ZWaveOperationObserver.setInitialTargetCamId(callback.outer, settings.coolWhite);
                }
                ZWaveOperationObserver observer = callback.outer;
                ColorChangeHandler handler = (ColorChangeHandler) observer.colorChangeListener;
                int colorValue = ZWaveOperationObserver.getCurrentCmd(observer);
                int secondaryValue = ZWaveOperationObserver.getCamId(callback.outer);
                int tertiaryValue = ZWaveOperationObserver.getTargetCamId(callback.outer);
                int levelValue = ZWaveOperationObserver.getTargetCmd(callback.outer);
                ColorPickerController.applyValues(handler.controller, colorValue, levelValue);
                LightDeviceListener panelListener = (LightDeviceListener) handler.controller.listener;
                // The panel fields are updated only when no operations are pending, but the
                // loading view is hidden and the controller is notified in either case.
                if (panelListener.outer.pendingOperations.count() <= 0) {
                    ColorScenePanel.setColorValue(panelListener.outer, colorValue);
                    ColorScenePanel panel = panelListener.outer;
                    panel.secondaryValue = secondaryValue;
                    panel.tertiaryValue = tertiaryValue;
                    ColorScenePanel.setLevelValue(panel, levelValue);
                    panel.isUpdating = false;
                    if (panel.selectedDevice != null) {
                        panel.refreshControl(DeviceTypes.Kind.ColorBulb);
                        panelListener.outer.refreshControl(DeviceTypes.Kind.SWITCH_MULTILEVEL);
                    }
                }
                ColorScenePanel.getLoadingView(panelListener.outer).hide();
                handler.controller.onOperationFinished();
            } else {
                // A nonzero response for a multi-node command lists the nodes that failed; a
                // single-node command just reports the reason.
                if (settings.colorHsvList.size() > 1) {
                    ArrayList<Integer> failedArray = new ArrayList<>();

                    // The reply is parsed again from its start because the first buffer has
                    // already been consumed.
                    ByteBuffer frame_info2 = ByteBuffer.wrap(result);

                    frame_info2.getShort();
                    int nLen2 = frame_info2.getShort() & 0xffff;

                    byte flags2 = frame_info2.get();
                    ResponseField.FrameType frameType2 = flags2 == 1 ? ResponseField.FrameType.ONE: ResponseField.FrameType.TWO;

                    byte nBody2[] = new byte[ViewHelper.limitBufferRemaining(frame_info2, nLen2, 4)];
                    frame_info2.get(nBody2, 0, nBody2.length);

                    Iterator<ResponseField> data_iterator = ViewHelper.iterateBytes(nBody2, frameType2);

                    while (data_iterator.hasNext()) {
                        ResponseField queue = data_iterator.next();

                        switch (queue.tag) {
                            // Tag 249 holds a nested field list, always read as FrameType.TWO.
                            // Inside it, tag 236 carries one unsigned byte per failed node, so
                            // bytes 0x05 0xFF give nodes 5 and 255.
                            case 249:

                                TlvList nodeNestedTlvList = new TlvList(queue.data, ResponseField.FrameType.TWO);
                                Iterator<ResponseField> nodeTlvIterator = nodeNestedTlvList.iterator();

                                while (nodeTlvIterator.hasNext()) {
                                    ResponseField nodeTlvQueue = nodeTlvIterator.next();
                                    switch (nodeTlvQueue.tag) {
                                        case 236:
                                            ByteBuffer nodeTlvBuffer = ByteBuffer.wrap(nodeTlvQueue.data);
                                            while (nodeTlvBuffer.hasRemaining()) {
                                                int nodeId = nodeTlvBuffer.get() & 0xff;
                                                failedArray.add(nodeId);

                                                String tagln = "Multi Fail node ID: " + nodeId;
                                            }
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

                    // Init command update
                    BulbResultListener callback = ((BulbResultListener) this.callback);
                    // Repeats the success-path refresh, so the UI shows the command's values even
                    // when some nodes failed.
                    ColorCommand settings = callback.commandSource.getCommand();
                    if (settings != null) {
                        ZWaveOperationObserver.setCurrentCmd(callback.outer, settings.colorHSV);
                        ZWaveOperationObserver.setTargetCmd(callback.outer, settings.brightnessProgress);

                        ZWaveOperationObserver.setInitialCmd(callback.outer, settings.colorHSV);
                        ZWaveOperationObserver.setInitialTargetCmd(callback.outer, settings.brightnessProgress);

                        ZWaveOperationObserver.setCamId(callback.outer, settings.warmWhite);
                        ZWaveOperationObserver.setCurrentCamId(callback.outer, settings.warmWhite);
                        ZWaveOperationObserver.setTargetCamId(callback.outer, settings.coolWhite);
                        ZWaveOperationObserver.setInitialTargetCamId(callback.outer, settings.coolWhite);
                    }
                    ZWaveOperationObserver observer = callback.outer;
                    ColorChangeHandler handler = (ColorChangeHandler) observer.colorChangeListener;
                    int colorValue = ZWaveOperationObserver.getCurrentCmd(observer);
                    int secondaryValue = ZWaveOperationObserver.getCamId(callback.outer);
                    int tertiaryValue = ZWaveOperationObserver.getTargetCamId(callback.outer);
                    int levelValue = ZWaveOperationObserver.getTargetCmd(callback.outer);
                    ColorPickerController.applyValues(handler.controller, colorValue, levelValue);
                    LightDeviceListener panelListener = (LightDeviceListener) handler.controller.listener;
                    if (panelListener.outer.pendingOperations.count() <= 0) {
                        ColorScenePanel.setColorValue(panelListener.outer, colorValue);
                        ColorScenePanel panel = panelListener.outer;
                        panel.secondaryValue = secondaryValue;
                        panel.tertiaryValue = tertiaryValue;
                        ColorScenePanel.setLevelValue(panel, levelValue);
                        panel.isUpdating = false;
                        if (panel.selectedDevice != null) {
                            panel.refreshControl(DeviceTypes.Kind.ColorBulb);
                            panelListener.outer.refreshControl(DeviceTypes.Kind.SWITCH_MULTILEVEL);
                        }
                    }

                    // Names are looked up under the panel's current device camId. Nodes without a
                    // stored name are left out, and if none resolve, no toast is shown.
                    if (failedArray.size() > 0) {
                        String nodeListText = "";
                        for (Integer nodeId : failedArray) {
                            ColorScenePanel panel = panelListener.outer;
                            String nodeName = panel.nodeDataReader.readNodeName(ColorScenePanel.getDevice(panel).camId, nodeId);
                            if (nodeName != null) {
                                // Each found name is followed by a newline, so the toast lists one
                                // node per line.
                                nodeListText = ViewHelper.concatThreeStrings(nodeListText, nodeName, "\n");
                            }
                        }

                        if (!nodeListText.equals("")) {
                            ColorScenePanel panel = panelListener.outer;
                            Resources resources = panel.context.getResources();
                            String str = resources.getString(R.string.zwave_operation_failed) + ": " + nodeListText;
                            Toast.makeText(panelListener.outer.context, str, Toast.LENGTH_SHORT).show();
                        }
                    }
                    ColorScenePanel.getLoadingView(panelListener.outer).hide();
                    handler.controller.onOperationFinished();
                } else {

                    ((BulbResultListener) this.callback).onResult(failReason);
                }
            }
        }
    }

    public final void updateDeviceParams() {
        DeviceInfo selected_devinfo = null;

        // Returns early unless doInBackground has set camId and the command targets exactly one
        // node, so the loop below runs once and Realm is never opened on the early return.
        if (camId.equals("") || settings.colorHsvList.size() != 1) {
            return;
        }

        Realm realm = Realm.getDefaultInstance();

        for (int nodeID : settings.colorHsvList) {
            // Finds the DeviceInfo whose node_id equals the node within the CameraInfo stored
            // under this camId.
            selected_devinfo =
                    ViewHelper.findFirstEqualInt(
                            nodeID,
                            realm.where(CameraInfo.class).equalTo("camId", camId).findFirst().realmGet$deviceInfoList().where(),
                            "node_id");

            if (selected_devinfo != null) {
                final DeviceInfo info = selected_devinfo;
                // The parameter edits are done inside one Realm transaction so they are saved
                // together.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        for (CmdClassInfo cmdclass : info.realmGet$cmdClassList()
                                ) {
                            // Class 38 takes the brightness value in params[0]. The byte cast
                            // keeps the low 8 bits, so a value of 200 is stored as -56.
                            if (cmdclass.getCmd_class() == 38) {
                                byte[] params = cmdclass.getParameters();
                                params[0] = (byte)settings.brightnessProgress;

                                cmdclass.setParameters(params);
                            } else if (cmdclass.getCmd_class() == 51) {
                                byte[] params = cmdclass.getParameters();
                                // params[0] is the color component id, params[1] its value
                                switch(params[0]) {
                                    // Ids 0 to 4 take warm-white blue, cool-white blue, red, green
                                    // and blue; any other id leaves the parameters unchanged.
                                    case 0: {
                                        params[1] = (byte)secondary_blue;
                                        break;
                                    }
                                    case 1: {
                                        params[1] = (byte)tertiary_blue;
                                        break;
                                    }
                                    case 2: {
                                        params[1] = (byte)red;
                                        break;
                                    }
                                    case 3: {
                                        params[1] = (byte)green;
                                        break;
                                    }
                                    case 4: {
                                        params[1] = (byte)blue;
                                        break;
                                    }
                                }

                                // The edited array is written back through the setter so the
                                // change is stored on the record.
                                cmdclass.setParameters(params);
                            }
                        }
                    }
                });
            }
        }

        // Closes the instance opened above, after the transaction for the node has finished.
        realm.close();
    }
}
