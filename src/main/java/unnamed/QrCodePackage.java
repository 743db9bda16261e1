/*
 * Parses a hyphen-separated QR payload of five parts into a serial id, camera id, password,
 * numeric model id and seven function nibbles. It records success in parseSucess instead of
 * throwing on malformed content.
 */
package unnamed;

import java.io.Serializable;

public class QrCodePackage implements Serializable{
    public static final long serialVersionUID = 1L;
    public final String _TAG = "QRCodePackage";

    public final int FUNCTION_BITS_SIZE = 7;


    /// Serial ID
    public String qrCodeID;

    /// Camera ID
    public String CamID;

    /// Camera Password
    public String camPassword;

    /// Model ID of the camera
    public int modelID;

    /// Reserve 7 function bit
    public byte[] functionBit;

    /// parse from QR code success or not
    public boolean parseSucess;

    public QrCodePackage(String packageString){
        functionBit = new byte[FUNCTION_BITS_SIZE];
        parseSucess = false;

        // packageString must be non-null. split drops trailing empty parts, so "a-b-c-1-" gives
        // four parts and fails.
        String[] QRcodeArray = packageString.split("-");
        if (QRcodeArray.length == 5) {
            char[] s1 = null;
            try {
                qrCodeID = QRcodeArray[0];
                CamID = QRcodeArray[1];
                camPassword = QRcodeArray[2];
                // A non-numeric model id ends up in the catch below and fails the parse.
                modelID = Integer.parseInt(QRcodeArray[3]);
                // Only the first seven characters are read, and fewer than seven throws into the
                // catch. For example, "01a0f00" gives functionBit {0,1,10,0,15,0,0}.
                s1 = QRcodeArray[4].toCharArray();
                for (int i = 0; i < 7; i++) {
                    functionBit[i] = (byte) stringToHex(s1[i]);
                }
                parseSucess = true;
            } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                // Fields assigned before the failure keep their values; only parseSucess reports
                // the outcome.
                parseSucess = false;
            }
        } else {
            parseSucess = false;
        }
    }

    /*
    Getter function
     */
    public String getQrCodeID(){
        return qrCodeID;
    }
    public String getCamID(){
        return CamID;
    }
    public String getCamPassword(){
        return camPassword;
    }
    public int getModelID(){
        return modelID;
    }
    public byte[] getFunctionBit(){
        return functionBit;
    }
    public boolean isParseSucess(){
        return parseSucess;
    }

    /**
     * Lowercase hex digits map to 0 to 15, so 'c' gives 12; uppercase letters and any other
     * character give 0.
     */
    public int stringToHex(char c) {
        int result = 0;
        if (c >= '0' && c <= '9') {
            result = c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            result = c - 'a' + 10;
        }
        return result;
    }

}
