/*
 * Decodes a camera settings-reply packet into public fields. Parse checks a six-byte header, then
 * walks type-length-value items from offset 6, storing each recognized item in its field and
 * skipping unknown ones. toUnsigned supplies unsigned byte values for length and multi-byte reads.
 * Fields absent from a packet keep the value they already held, so values carry over between calls
 * on one instance.
 */
package unnamed;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class VideoSettings implements Serializable {
    public static final long serialVersionUID = 1L;
    public static final String _TAG = "VideoSettingsData";
    public String camId = "";             // Camera ID
    public byte videoSystem; // Video system type
    public byte channelNum;  // Total Channel number
    public String firmwareVersion; // Software Version/Firmware version
    public int modelId; // Model ID
    public byte imageFlip; // image flip state
    public byte imageFlipSupported; // image flip capability
    public byte responseCode;
    public byte failedReason;
    public byte preference; // preference state
    public byte preferenceSupported; // preference capability state
    public byte indoorMode;
    public byte ledMode;
    public byte lightFrequency;
    public byte lowLightSensitivity;
    public byte lowLightSensitivitySupported;
    public byte motionSensitivity;
    public byte videoColor;
    public int resolutionX;
    public int resolutionY;
    public int bitrateIndex;
    public int timeLapseRecording;  // Time-lapse recording status
    public int sd_card_recording;  // SD card recording state
    public int nas_recording;
    public int connected_user;
    public byte micEnabled;
    public byte remoteMotorControllable;
    public byte autoSelect;
    public byte timeOnVideo;
    public byte frameRate;
    public byte sharpnessSupported;
    public byte sharpness;
    public byte brightness;

    public VideoSettings() {
    }

    /**
     * Returns 0 after walking all items, -1 for a null, short or wrong-magic packet, -2 for a
     * format version other than 1 and -3 for a message type other than 12; on these failures no
     * field is changed.
     */
    public int Parse(byte[] pkt) {
        int idx;
        int length;

        if (pkt == null || pkt.length < 6) {
            return -1;
        }
        if (pkt[0] != (byte) 0xAB || pkt[1] != (byte) 0xCD) {
            String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
            return -1;
        }
        if (1 != pkt[4]) {
            String.format("message format version %d incorrect", pkt[4]);
            return -2;
        }
        if (12 != pkt[5]) {
            String.format("message type %d isn't GSS_MSG_GET_SETTINGS_REP(%d)", pkt[5], 12);
            return -3;
        }

        // The declared length is big-endian in bytes 2 and 3 and is capped at the array size; for
        // example 0x01, 0x2C gives 300, which a 40-byte array reduces to 40.
        length = Math.min(((pkt[2] & 0xff) << 8) + (pkt[3] & 0xff), pkt.length);
        // Two zero bytes are appended so value reads at idx + 2 and idx + 3 for an item whose
        // header sits at the end stay inside the array. Each item then advances idx by its length
        // byte plus 2, so an item at 6 with length 4 moves idx to 12, and the walk stops once
        // fewer than two bytes remain before length.
        pkt = Arrays.copyOf(pkt, pkt.length + 2);

        /* TLV{Value (2+n) = [Item name (1) + number of bytes (1) + bytes (n)]} */
        for (idx = 6; idx + 1 < length;
             idx += toUnsigned(pkt[idx + 1]) + 2) {

            /* Camera ID */
            if (pkt[idx] == 2) {
                try {
                    // Copies exactly nine bytes after the item header whatever its length byte
                    // says, and the decoded string keeps any zero bytes among them.
                    camId = new String(Arrays.copyOfRange(pkt, idx + 2, idx + 11), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                /* Camera Model */
            } else if (pkt[idx] == 40) {
                // Only the first value byte is used, giving a model ID from 0 to 255.
                modelId = toUnsigned(pkt[idx + 2]);
                /* Software Version */
            } else if (pkt[idx] == 39) {
                // Reads up to the declared byte count, stopping at a zero byte or at length; the
                // first character replaces any earlier firmwareVersion and later ones are
                // appended, while an empty or zero-led item leaves it unchanged.
                for (int j = 0; j < pkt[idx + 1] && idx + 2 + j < length; j++) {
                    if (pkt[idx + 2 + j] != 0) {
                        try {
                            if (j == 0)
                                firmwareVersion = String.format("%c", pkt[idx + 2 + j]);
                            else
                                firmwareVersion += (char) pkt[idx + 2 + j];
                        } catch (Exception e) {
                            firmwareVersion = "";
                        }
                    } else {
                        break;
                    }
                }
                /* Channel number */
            } else if (pkt[idx] == 1) {
                channelNum = pkt[idx + 2];
                /* System Video Type */
            } else if (pkt[idx] == 38) {
                videoSystem = pkt[idx + 2];
                /* Image Flip */
            } else if (pkt[idx] == 62) {
                imageFlip = pkt[idx + 2];
                /* Image Flip is supported or not? */
            } else if (pkt[idx] == 61) {
                imageFlipSupported = pkt[idx + 2];
                /* system Motion Sensitivity */
            } else if (pkt[idx] == 36) {
                motionSensitivity = pkt[idx + 2];
                /* Time On Video */
            } else if (pkt[idx] == 37) {
                timeOnVideo = pkt[idx + 2];
                /* preference */
            } else if (pkt[idx] == 53) {
                preference = pkt[idx + 2];
                /* preference is supported or not? */
            } else if (pkt[idx] == 52) {
                preferenceSupported = pkt[idx + 2];
                /* light indoor mode */
            } else if (pkt[idx] == 22) {
                indoorMode = pkt[idx + 2];
                /* light frequency*/
            } else if (pkt[idx] == 23) {
                lightFrequency = pkt[idx + 2];
                /* LED mode */
            } else if (pkt[idx] == 24) {
                ledMode = pkt[idx + 2];
                /* Brightness */
            } else if (pkt[idx] == 25) {
                brightness = pkt[idx + 2];
                /* Low Light sensitivity is supported? */
            } else if (pkt[idx] == 63) {
                lowLightSensitivitySupported = pkt[idx + 2];
                /* Low Light Sensitivity */
            } else if (pkt[idx] == 64) {
                lowLightSensitivity = pkt[idx + 2];
                /* Video color */
            } else if (pkt[idx] == 65) {
                videoColor = pkt[idx + 2];
                /* Video Resolution Width */
            } else if (pkt[idx] == 4) {
                // Width is little-endian: bytes 0x80, 0x07 give 128 + 1792 = 1920; height below
                // uses the same order.
                resolutionX = toUnsigned(pkt[idx + 2]) + (toUnsigned(pkt[idx + 3]) << 8);
                /* Video Resolution Height */
            } else if (pkt[idx] == 5) {
                resolutionY = toUnsigned(pkt[idx + 2]) + (toUnsigned(pkt[idx + 3]) << 8);
                /* frame rate */
            } else if (pkt[idx] == 7) {
                frameRate = pkt[idx + 2];
                /* Bit rate */
            } else if (pkt[idx] == 6) {
                // Unlike the resolution items, the bitrate index is big-endian: 0x01, 0x00 gives
                // 256.
                bitrateIndex = (toUnsigned(pkt[idx + 2]) << 8) + toUnsigned(pkt[idx + 3]);
                /* Response code */
			} else if (pkt[idx] == 9) {
                responseCode = pkt[idx + 2];
                /* Failed reason */
			} else if (pkt[idx] == 10) {
                failedReason = pkt[idx + 2];
                /* Time Lapse */
            } else if (pkt[idx] == (byte) 0xDC) {
                // The 0xDC tag needs a byte cast because pkt bytes are signed; the value byte is
                // stored sign-extended, so 0xFF becomes -1 here, as in the other int fields filled
                // from one byte.
                timeLapseRecording = pkt[idx + 2];
                new StringBuilder("Parse: GSS_VAR_SDC_TIME_LAPSE_STATUS = ").append(timeLapseRecording).toString();
                /* SD Card Recording state */
            } else if (pkt[idx] == 100) {
                sd_card_recording = pkt[idx + 2];
                new StringBuilder("sd_card_recording= ").append(sd_card_recording).toString();
                /* Mic On/Off */
            } else if (pkt[idx] == 18) {
                micEnabled = pkt[idx + 2];
                /* Auto select */
            } else if (pkt[idx] == 19) {
                autoSelect = pkt[idx + 2];
                /* Connected users */
            } else if (pkt[idx] == 98) {
                connected_user = pkt[idx + 2];
                /* NAS Recording status */
            } else if (pkt[idx] == 99) {
                nas_recording = pkt[idx+2];
                /* Remote motor control supported? */
            } else if (pkt[idx] == 43) {
                remoteMotorControllable = pkt[idx + 2];
            } else if (pkt[idx] == 86) {
                sharpnessSupported = pkt[idx + 2];
            } else if (pkt[idx] == 87) {
                sharpness = pkt[idx + 2];
            } else {
                // unknown type
                String.format("unknown variable 0x%x", pkt[idx]);
            }
        }

        return 0;
    }

    /**
     * Equals b & 0xFF: the int-promoted byte keeps its low seven bits, and the 0x80 term adds 128
     * for negative input, so -1 becomes 127 + 128 = 255.
     */
    public int toUnsigned(byte b) {
        return (b & 0x7F) + (b & 0x80);
    }
}
