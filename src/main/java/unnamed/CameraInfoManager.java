/*
 * Keeps the gateway and local IPv4 addresses as dotted strings in a shared instance and converts
 * them back to four-byte arrays. setGatewayAddress, or any of the methods that delegate to it,
 * sets the gateway address from raw bytes. loadLocalAddress fills the local address on a
 * background thread from the Wi-Fi connection info, so the old value, initially empty, stays
 * visible until that thread finishes.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CameraInfoManager {

    public String gatewayAddress = "";
    public String localAddress = "";
    public static CameraInfoManager instance = null;

    /**
     * The first call creates the instance, and later calls return the same one.
     */
    public static CameraInfoManager getInstance() {
        if(instance == null) {
            instance = new CameraInfoManager();
        }
        return instance;
    }

    /**
     * Reads the first four bytes as unsigned octets, so a byte of -1 is written as 255. Extra
     * bytes are ignored, and fewer than four make ByteBuffer.get throw.
     */
    public void setGatewayAddress(byte[] ipAddress) {
        ByteBuffer buffer = ByteBuffer.wrap(ipAddress);
        StringBuilder sb = new StringBuilder();
        sb.append(buffer.get() & (0xFF)).append(".");
        sb.append(buffer.get() & (0xFF)).append(".");
        sb.append(buffer.get() & (0xFF)).append(".");
        sb.append(buffer.get() & (0xFF));
        this.gatewayAddress = sb.toString();
    }

    /** Item 221 of a gateway reply: the gateway's address on its network (4 bytes). */
    public void updateCameraList(byte[] ipAddress) { setGatewayAddress(ipAddress); }
    /**
     * Like updateCameraList, these only store the bytes as the gateway address.
     */
    public void handleData(byte[] ipAddress) { setGatewayAddress(ipAddress); }
    public void processFrame(byte[] ipAddress) { setGatewayAddress(ipAddress); }
    public void handleNodeData(byte[] ipAddress) { setGatewayAddress(ipAddress); }

    public void loadLocalAddress(Context context){

        new Thread(() -> {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            int ip = 0;
            if(wm != null){
                WifiInfo wifiInfo = wm.getConnectionInfo();
                ip = wifiInfo.getIpAddress();
            }
            // getIpAddress holds the first octet in the low byte. Reversing on little-endian hosts
            // moves it to the high byte, which toByteArray emits first.
            if(ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
                ip = Integer.reverseBytes(ip);
            }
            // toByteArray gives the shortest two's-complement form, so only values that need four
            // bytes yield an IPv4 array. An ip of 0, as when wm is null, becomes one byte;
            // getByAddress then throws, and localAddress is set to empty.
            byte[] ipByte = BigInteger.valueOf(ip).toByteArray();

            try {
                InetAddress netAddress = Inet4Address.getByAddress(ipByte);
                localAddress = netAddress.getHostAddress();
            } catch (UnknownHostException e) {
                localAddress="";
            }
        }).start();
    }

    public byte[] localIpBytes() {
        byte[] ipBytes = new byte [] {0, 0, 0, 0};

        try{
            // An empty address splits into one empty section, whose parse throws, so the all-zero
            // array is returned. Octets above 127 wrap, for example 200 becomes -56. A fifth
            // section stops parsing and keeps the first four bytes.
            String[] ipSections = localAddress.split("\\.");
            int i = 0;
            for (String section : ipSections) {
                ipBytes[i++] = Integer.valueOf(section).byteValue();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return ipBytes;
    }

    public byte[] gatewayIpBytes() {

        byte[] ipBytes = new byte [] {0, 0, 0, 0};

        try{
            // Same parsing as localIpBytes, applied to gatewayAddress.
            String[] ipSections = gatewayAddress.split("\\.");
            int i = 0;
            for (String section : ipSections) {
                ipBytes[i++] = Integer.valueOf(section).byteValue();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return ipBytes;
    }
}
