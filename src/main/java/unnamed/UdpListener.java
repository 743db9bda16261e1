/*
 * Background thread that receives UDP packets on loopback port 6038 and turns them into messages
 * for the given Handler, and keeps scene on/off state in Realm in step with scene commands. run
 * binds the socket if none was set, loads the currently active scenes, starts a repeating timer
 * task, then loops on receive and dispatches on the byte at offset 5. Scene commands wait in
 * pendingCommands until applyCommands writes them, and that method also records when each active
 * scene was last seen. Because receive blocks, setting stopRequested ends the loop only after the
 * next packet or error arrives.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.scene.SceneInfo;

import io.realm.Realm;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Timer;

public class UdpListener extends Thread {
    public boolean stopRequested = false;
    public Handler handler;
    public DatagramSocket socket = null;
    public Timer timer;
    /**
     * Scenes currently switched on, each with the time it was last confirmed; filled at startup
     * and by applyCommands.
     */
    public ArrayList<SceneEntry> activeScenes = new ArrayList<>();
    /**
     * Parsed commands waiting for applyCommands, which empties the list after each pass.
     */
    public ArrayList<LiveDataParser> pendingCommands = new ArrayList<>();

    public UdpListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg;

        try{

            if(socket==null) {
                // Created unbound so that address reuse can be set before bind; a socket assigned
                // before run starts is used as it is.
                socket = new DatagramSocket(null);
                socket.setReuseAddress(true);
                socket.setBroadcast(false);
                socket.bind(new InetSocketAddress("127.0.0.1", 6038));
            }

            // The one buffer is reused for every packet; packet.getLength tells how many of its
            // bytes belong to the current packet.
            byte[] buffer = new byte[32768];
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);

            loadActiveScenes();

            // 每 2 秒執行一次
            timer = new java.util.Timer(false);
            timer.schedule(new SceneStatusTask(this), 0, 2000);

            while(!stopRequested) {
                try {

                    socket.receive(packet);

                    int received = packet.getLength();
                    // Packets shorter than 6 bytes lack the type byte at offset 5 and are dropped.
                    // An exception while handling one packet is caught, and the loop moves on to
                    // the next receive.
                    if (received < 6) {
                        continue;
                    }

                    int msgType=ByteUtils.toUnsigned(buffer[5]);
                    String msg_type_str = "msgType=" + msgType;

                    switch (msgType){

                        case 79:
                            // parseMessage gets only the received bytes; the handler gets message
                            // 5678 only when it returns 1.
                            if (parseMessage(java.util.Arrays.copyOf(buffer, received)) == 1) {
                                msg = new Message();
                                msg.what = 5678;
                                handler.sendMessage(msg);
                            }
                            break;

                        case 81:

                            // Bytes 2 and 3 hold a big-endian length, capped at the received size;
                            // 0x01 and 0x10 give 272.
                            int j=Math.min(ByteUtils.toUnsigned(buffer[2])*(0xFF+1)+ByteUtils.toUnsigned(buffer[3]), received);
                            int i=6,value=0;

                            // Walks type-length entries from offset 6. A type-10 entry has its
                            // value at i+2; any other entry is skipped by its length byte at i+1
                            // plus two header bytes.
                            while(i+1<j){
                                if(buffer[i]==10){
                                    i+=2;
                                    if(i>=j){
                                        break;
                                    }
                                    value=buffer[i];

                                    int failedReason = value + 10;
                                    String ss = "isVideoPasswordErrorWith4G: failedReason = " + failedReason;
                                    // failedReason is the value plus 10, so only a value of 1
                                    // sends message 5678.
                                    int isVideoPasswordError = failedReason == 11 ? 1:0;

                                    if(isVideoPasswordError==1){

                                        msg = new Message();
                                        msg.what = 5678;
                                        handler.sendMessage(msg);

                                    }
                                    // Only the first type-10 entry is read.
                                    break;
                                }
                                else{
                                    i+=(ByteUtils.toUnsigned(buffer[i+1])+2);
                                }
                            }

                            break;

                        case 228:
                        case 254:

                            LiveDataParser udata = new LiveDataParser();
                            // The parser gets the whole buffer, not just the received bytes. Its
                            // zd_live result is queued, and message 5566 goes out only when
                            // applyCommands changed a scene.
                            udata.Parse(buffer);
                            pendingCommands.add(udata.zd_live);
                            if (!applyCommands()) break;

                            msg = new Message();
                            msg.what = 5566;
                            handler.sendMessage(msg);

                            break;

                        case 0xf2:

                            msg = new Message();
                            msg.what = 1234;
                            handler.sendMessage(msg);

                            break;

                    }

                } catch (Exception e) {
                }

            }

        } catch(Exception e){
            e.printStackTrace();
        }

        super.run();
    }

    /**
     * Returns -1 for a short packet or wrong magic bytes, and -2 when byte 4 is not 1. Otherwise
     * it returns the third byte of the last type-10 entry, or 0 if there is none. The length comes
     * from bytes 2 and 3, as in run.
     */
    public int parseMessage(byte[] pkt)
    {
        if (pkt.length < 6) {
            return -1;
        }
        if (pkt[0] != (byte)0xAB || pkt[1] != (byte)0xCD) {
            String result = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
            return -1;
        }
        if (pkt[4] != 1) {
            String result = String.format("message format version %d incorrect", pkt[4]);
            return -2;
        }
        int length = Math.min((ByteUtils.toUnsigned(pkt[2]) << 8) + ByteUtils.toUnsigned(pkt[3]), pkt.length);
        int scene_trigger = 0;
        for (int index = 6; index + 1 < length; ) {
            switch (pkt[index]) {
                case 1:
                    break;
                case 9:
                    break;
                case 10:
                    if (index + 2 < length) {
                        scene_trigger = pkt[index+2];
                    }
                    break;
                case 40:
                    break;
                default:
                    String result = String.format("unknown variable 0x%x", pkt[index]);
                    break;
            }
            // The next index comes from the entry's length byte; if it does not move forward the
            // walk stops, so a bad length cannot loop forever.
            int next = LogUtils.sumCodedByte(pkt[index + 1],2, index);
            if (next <= index) {
                break;
            }
            index = next;
        }
        return scene_trigger;
    }

    /**
     * Starts tracking each scene of the selected camera that findAllEqualInt returns for
     * scene_status 1, stamped with the current time. With no selected camera it closes the Realm
     * and returns.
     */
    public final void loadActiveScenes() {
        Realm realm = Realm.getDefaultInstance();
        if (realm.where(SelectCameraInfo.class).findFirst() == null) {
            realm.close();
            return;
        }

        ArrayList<SceneInfo> sceneInfoArrayList = new ArrayList<>(
                LogUtils.findAllEqualInt(1,realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$sceneInfoList().where(), "scene_status"));
        for (SceneInfo sInfo : sceneInfoArrayList) {
            SceneEntry sceneEntry = new SceneEntry(sInfo.getSceneID(), System.currentTimeMillis());
            activeScenes.add(sceneEntry);
        }

        realm.close();
    }

    /**
     * Sets scene_status to 0 for each scene of the selected camera whose sceneID matches nID, in
     * one transaction per scene, and sends message 5566 after each.
     */
    public final void resetSceneStatus(int nID) {
        Realm realm = Realm.getDefaultInstance();
        if (realm.where(SelectCameraInfo.class).findFirst() == null) {
            realm.close();
            return;
        }

        ArrayList<SceneInfo> sceneInfoArrayList = new ArrayList<>(
                LogUtils.findAllEqualInt(nID, realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$sceneInfoList().where(), "sceneID"));
        for (SceneInfo sInfo : sceneInfoArrayList) {
            realm.executeTransaction(r -> sInfo.setScene_status(0));
            Message msg = new Message();
            msg.what = 5566;
            handler.sendMessage(msg);
        }

        realm.close();
    }

    public class SceneEntry {
        public final int sceneId;
        public long lastSeen;

        public SceneEntry(int nId, long last) {
            sceneId = nId;
            lastSeen = last;
        }
    }

    /**
     * Only commands with class 0x99, node 0 and length 3 are applied, and cmd.cmd is the sceneID
     * to match. The one-element array lets the transaction lambda set the result, since locals it
     * captures must be effectively final. The list is copied before the loop and cleared after it,
     * so commands of other kinds are dropped as well.
     */
    public final boolean applyCommands() {
        boolean sceneChanged[] = new boolean[1];
        sceneChanged[0] = false;
        if (pendingCommands.size() > 0) {
            final ArrayList<LiveDataParser> cmdList = new ArrayList<>(pendingCommands);
            for (LiveDataParser cmd : cmdList) {
                if (cmd.cmd_class == 0x99  && cmd.node_id == 0 && cmd.cmdLen == 3) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(realm1 -> {
                        final ArrayList<SceneInfo> sList = new ArrayList<>(
                                LogUtils.findAllEqualInt(cmd.cmd,
                                        realm.where(SelectCameraInfo.class).findFirst()
                                                .getCameraInfo().realmGet$sceneInfoList().where(), "sceneID"));
                        for (SceneInfo sInfo : sList) { //場景情境集合
                            // An on status refreshes lastSeen on every matching entry, or adds an
                            // entry if none exists; the status, on or not, is then written to the
                            // scene.
                            if (cmd.cmd_on_off_status == 1) {
                                boolean notFound = true;

                                int sceneID = sInfo.getSceneID();

                                for (SceneEntry e : activeScenes) {
                                    if (e.sceneId == sceneID) {
                                        e.lastSeen = System.currentTimeMillis();
                                        notFound = false;
                                    }
                                }
                                if (notFound) {
                                    activeScenes.add(new SceneEntry(sceneID, System.currentTimeMillis()));
                                }
                            }

                            sInfo.setScene_status(cmd.cmd_on_off_status);
                            sceneChanged[0] = true;
                        }
                    });
                    realm.close();
                }
            }
            pendingCommands.clear();
        }
        return sceneChanged[0];
    }

}
