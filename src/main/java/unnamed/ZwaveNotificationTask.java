package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.firebase.iid.FirebaseInstanceId;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.RealmResults;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class ZwaveNotificationTask extends AsyncTask {
    public CameraData camera;
    public String fcmToken;
    public ZwaveShareData settings;
    public Map<String, LinkedList<ZwaveEvent>> nodeEventMap;
    public LinkedList<ZwaveEvent> nodeEvents;
    public LinkedList<ZwaveEvent> currentEvents;
    public ZwaveMessageParser infoHolder;
    public String appKey;

    public ZwaveNotificationTask(CameraInfo info, Context context) {
        this.fcmToken = SplashScreen.pushToken;
        this.appKey = SplashScreen.appKey;
        this.settings = ZwaveShareData.instance();
        this.infoHolder = new ZwaveMessageParser();
        this.camera = DeviceUtils.toCameraData(info);
        StringBuilder sb = ViewHelper.newBuilder("");
        sb.append(this.camera.camId);
        String cameraId = sb.toString();
        if (this.settings.nodeID_map == null) {
            SharedPreferences preferences = context.getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", Context.MODE_PRIVATE);
            try {
                String read = preferences.getString("ZWAVE_PUSH_SETTING_INFO", DeviceUtils.serialize(new HashMap<String, LinkedList<ZwaveEvent>>()));
                this.settings.nodeID_map = (Map) DeviceUtils.deserialize(read);
            } catch (IOException e) {
                e.printStackTrace();
                this.settings.nodeID_map = new HashMap<>();
            }
        }
        if ((this.nodeEventMap = this.settings.nodeID_map.get(cameraId)) == null) {
            this.nodeEventMap = new HashMap<>();
        }
        if (info.realmGet$deviceInfoList().size() > 0) {
            // Every device with command class 254 gets an inactive notification event
            RealmResults this_results = ViewHelper.findAllEqualTo(254, info.realmGet$deviceInfoList().where(), "cmdClassList.cmd_class");
            if (this_results.size() > 0) {
                Iterator it = this_results.iterator();
                while (it.hasNext()) {
                    DeviceInfo deviceInfo = (DeviceInfo) it.next();
                    boolean newArg = true;
                    StringBuilder sb2 = ViewHelper.newBuilder("");
                    sb2.append(deviceInfo.getNode_id());
                    cameraId = sb2.toString();
                    this.nodeEvents = this.nodeEventMap.get(cameraId);
                    if (this.nodeEvents == null) {
                        this.nodeEvents = new LinkedList<>();
                    }
                    Iterator it2 = this.nodeEvents.iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            if (((ZwaveEvent) it2.next()).cmd_class == 254) {
                                newArg = false;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (newArg) {
                        ZwaveEvent inactive_event = new ZwaveEvent();
                        inactive_event.node_id = deviceInfo.getNode_id();
                        inactive_event.compare = 0;
                        inactive_event.cmdLen = 3;
                        inactive_event.cmd_class = 254;
                        inactive_event.cmd = 3;
                        inactive_event.parameters = new byte[25];
                        inactive_event.parameters[0] = -1;
                        inactive_event.parse_str = "\nInactive_Notification";
                        this.nodeEvents.add(inactive_event);
                    }
                    this.nodeEventMap.put(cameraId, this.nodeEvents);
                }
            }
        }
        StringBuilder sb3 = new StringBuilder();
        sb3.append("");
        sb3.append(this.camera.camId);
        this.settings.nodeID_map.put(sb3.toString(), this.nodeEventMap);
        SharedPreferences.Editor localEditor = context.getSharedPreferences("ZWAVE_PUSH_SETTING_INFO", Context.MODE_PRIVATE).edit();
        try {
            localEditor.putString("ZWAVE_PUSH_SETTING_INFO", DeviceUtils.serialize((Serializable) this.settings.nodeID_map));
        } catch (IOException e2) {
            e2.getMessage();
        }
        localEditor.commit();
        this.infoHolder.ZwaveAllInfoDataArray = DeviceUtils.toZWaveNodes(info.realmGet$deviceInfoList().where().findAll());
    }

    @Override
    public Object doInBackground(Object[] objects) {
        int eventCount;
        String soc_id = this.camera.camId;

        DatagramSocket mySocket;
        int cmd_class;
        mySocket = null;
        try {
            mySocket = new DatagramSocket();
        } catch (SocketException se) {
            new StringBuilder().append("SocketException = ").append(se.toString()).toString();
            if (mySocket != null) {
                mySocket.close();
            }
            return null;
        } catch (Throwable th) {
            if (mySocket != null) {
                mySocket.close();
            }
            throw th;
        }
        try {
            InetAddress addressToSend = null;
            mySocket.setSoTimeout(35000);
            CommandWriter.payload = new ArrayList();
            CommandWriter.payload.add(Byte.valueOf((byte) -85));
            CommandWriter.payload.add(Byte.valueOf((byte) -51));
            CommandWriter.payload.add(Byte.valueOf((byte) 0));
            CommandWriter.payload.add(Byte.valueOf((byte) 0));
            CommandWriter.payload.add(Byte.valueOf((byte) 2));
            CommandWriter.writeShortCommand(164);
            CommandWriter.writeWideStringCommand(2, soc_id);
            CommandWriter.writeWideStringCommand(14, this.camera.save_account);
            CommandWriter.writeWideStringCommand(15, this.camera.save_password);
            if (this.fcmToken.equalsIgnoreCase("")) {
                this.fcmToken = FirebaseInstanceId.getInstance().getToken();
            }

            CommandWriter.writeWideStringCommand(165, this.fcmToken);
            CommandWriter.writeWideStringCommand(210, this.appKey);
            CommandWriter.writeIntWithChannel(166, this.camera.push_event);
            CommandWriter.writeWideStringCommand(176, this.camera.name);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(this.camera.camId);
            this.nodeEventMap = this.settings.nodeID_map.get(sb.toString());
            if (this.nodeEventMap != null) {
                ArrayList formated_events = new ArrayList();
                int n = this.infoHolder.ZwaveAllInfoDataArray.size();
                eventCount = 0;
                for (int c = 0; c < n; c++) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("");
                    sb2.append(this.infoHolder.ZwaveAllInfoDataArray.get(c).node_id);
                    this.currentEvents = this.nodeEventMap.get(sb2.toString());
                    if (this.currentEvents != null && this.currentEvents.size() > 0) {
                        int k = this.currentEvents.size();
                        for (int m = 0; m < k; m++) {
                            eventCount++;
                            eventCount = (char) eventCount;
                            if (1 == this.infoHolder.ZwaveAllInfoDataArray.get(c).support_notification_type) {
                                cmd_class = this.currentEvents.get(m).cmd_class;
                                if (cmd_class == 48 || cmd_class == 113) {
                                    formated_events.add(this.currentEvents.get(m).getEventArray(1));
                                } else {
                                    formated_events.add(this.currentEvents.get(m).getEventArray(0));
                                }
                            } else {
                                formated_events.add(this.currentEvents.get(m).getEventArray(0));
                            }
                        }
                    }
                }
                if (eventCount > 0) {
                    CommandWriter.writeCharGridCommand(215, formated_events);
                }
            } else {
                eventCount = 0;
            }
            CommandWriter.writeCharRepeated(214, (char) eventCount, 1);
            CommandWriter.writeCharRepeated(0xd9, '\u0000', 1);
            CommandWriter.payload.add(Byte.valueOf((byte) -2));
            int payloadSize = CommandWriter.payload.size();
            int payloadLength = payloadSize - 4;
            CommandWriter.payload.set(2, Byte.valueOf((byte) (payloadLength >> 8)));
            CommandWriter.payload.set(3, Byte.valueOf((byte) (payloadLength & 255)));
            byte[] byte_sending_buf = CommandWriter.toByteArray();
            DatagramPacket send_packet;
            try {
                addressToSend = InetAddress.getByName("127.0.0.1");
                send_packet = new DatagramPacket(byte_sending_buf, payloadSize, addressToSend, 6037);
            } catch (UnknownHostException uhe) {
                StringBuilder sb22 = new StringBuilder();
                sb22.append("UnknownHostException, uhe = ");
                sb22.append(uhe.toString());
                sb22.toString();
                if (mySocket != null) {
                    mySocket.close();
                }
                return null;
            }
            try {
                mySocket.send(send_packet);
                byte[] byte_recive_buf = new byte[1514];
                mySocket.receive(new DatagramPacket(byte_recive_buf, byte_recive_buf.length));
                mySocket.close();
                return byte_recive_buf;
            } catch (InterruptedIOException iioe) {
                mySocket.close();
                return null;
            } catch (IOException ie) {
                new StringBuilder().append("IOException, ie = ").append(ie.toString()).toString();
                if (mySocket != null) {
                    mySocket.close();
                }
                return null;
            }
        } catch (SocketException se3) {
            new StringBuilder().append("SocketException = ").append(se3.toString()).toString();
            if (mySocket != null) {
                mySocket.close();
            }
            return null;
        } catch (Throwable th5) {
            if (mySocket != null) {
                mySocket.close();
            }
            throw th5;
        }
    }
}
