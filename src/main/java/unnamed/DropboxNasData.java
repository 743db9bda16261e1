/*
 * Decodes a settings reply packet from a camera into public fields for cloud recording, NAS
 * storage and Dropbox tokens. Parse checks a two-byte magic, a length and a version byte, then
 * walks type-length records from offset 6. A type 2 record fills camId, and a type -7 record holds
 * nested records, each with a 2-byte type, whose values overwrite the matching fields. Fields keep
 * their constructor defaults or earlier values until a matching record arrives, so one instance
 * can absorb several packets. GetInt and toUnsigned are the byte helpers the parse loop uses.
 */
package unnamed;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class DropboxNasData implements Serializable {
    public static final String _TAG = "DropBoxAndNasData";
    
    public static final long serialVersionUID = 1L;
    
    public int cloud_full_option;
    
    public int cloud_keep_days;
    
    public int cloud_left_free_space;
    
    public int cloud_recording_option;
    
    public int cloud_select;

    public int cloudOption;

    public int cloud_status;
    public String camId;

    public boolean have_dropbox_token;

    public int nas_available_size;
    
    public String nas_access_account;
    
    public String nas_access_password;
    
    public String nas_ip_addr;

    public String nas_server_name;
    
    public String nas_shared_folder;
    
    public int nas_total_size;
    
    public String dropbox_token;
    
    public String dropbox_token_secret;
    
    /**
     * Zeroes every int and clears the token flag. The NAS strings and dropbox_token stay null,
     * while camId and dropbox_token_secret start as empty strings, so the two groups need
     * different checks before use.
     */
    public DropboxNasData() {
        this.cloud_select = 0;
        this.cloud_recording_option = 0;
        this.cloud_keep_days = 0;
        this.cloud_left_free_space = 0;
        this.cloud_full_option = 0;
        this.cloud_status = 0;
        this.dropbox_token_secret = "";
        this.have_dropbox_token = false;
        this.cloudOption = 0;
        this.nas_total_size = 0;
        this.nas_available_size = 0;
        this.camId = "";
    }

    /**
     * Reads the four bytes n to n+3 as one big-endian int; an index past the array throws
     * ArrayIndexOutOfBoundsException. The parse loop calls it only after confirming m + 8 <=
     * records.length.
     */
    public int GetInt(final byte[] array, final int n) {
        return ByteUtils.toUnsignedInt(array[n]) << 24 | ByteUtils.toUnsignedInt(array[n + 1]) << 16 | ByteUtils.toUnsignedInt(array[n + 2]) << 8 | ByteUtils.toUnsignedInt(array[n + 3]);
    }
    
    public int Get6Int(final byte[] array, final int n) {
        return array[n] << 40 | array[n + 1] << 32 | array[n + 2] << 24 | array[n + 3] << 16 | array[n + 4] << 8 | array[n + 5];
    }
    
    /**
     * Returns -1 for a packet shorter than 5 bytes or with a wrong magic, -2 for a version other
     * than 1, and 0 once the records are walked. Fields are set as records are met, so a packet
     * cut short still applies everything that came before the cut, and the result is still 0.
     */
    public int Parse(final byte[] array) {
        if (array.length < 5) {
            return -1;
        }
        // Bytes 0 and 1 must be -85 and -51 as signed bytes, that is 0xAB and 0xCD.
        if (array[0] == -85 && array[1] == -51) {
            if (1 != array[4]) {
                String.format("message format version %d incorrect", array[4]);
                return -2;
            }
            // Byte 5 is skipped; the first record starts at offset 6.
            int i = 6;
            // The big-endian length in bytes 2-3 is capped at the buffer size, so a header
            // claiming 0x01 0x00 (256) on a 100-byte buffer walks only 100 bytes.
            int n = Math.min((ByteUtils.toUnsignedInt(array[2]) << 8) + ByteUtils.toUnsignedInt(array[3]), array.length);

            // Each pass needs both the type byte at i and the length byte at i + 1 inside the
            // bound.
            while (i + 1 < n) {
                String.format("Type = 0x%x, Len = %d", array[i], array[i + 1]);

                if (array[i] == 2) {
                    try {
                        // Always copies 9 bytes after the 2-byte header, whatever the length byte
                        // says; Arrays.copyOfRange pads with zero bytes when the packet ends
                        // sooner, and those zeros stay in the string.
                        camId = new String(Arrays.copyOfRange(array, i + 2, i + 11), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                } else if (array[i] == -7) {
                    // nested records: 2-byte type, 2-byte length, then the value
                    int j = i + 2;
                    // The length byte is read unsigned, so 0xF0 gives 240, and the slice is capped
                    // at the end of the packet.
                    int k = array[(i + 1)] & 0xFF;
                    byte[] records = Arrays.copyOfRange(array, j, Math.min(k + j, array.length));
                    int m = 0;
                    // Each pass needs the 4-byte nested header to fit: the type at m and m+1, the
                    // length bytes at m+2 and m+3.
                    while (m + 3 < records.length) {
                        // Big-endian 2-byte type: bytes 0x00 0x71 give 113, the total-size record.
                        int AVStatus = (ByteUtils.toUnsignedInt(records[m]) << 8) + ByteUtils
                                        .toUnsignedInt(records[(m + 1)]);
                        // Fixed-width values use the four bytes m+4 to m+7; when they don't fit,
                        // the matching branch is passed over and the record is only stepped across
                        // by the generic advance below.
                        final boolean valueFits = m + 8 <= records.length;
                        if (113 == AVStatus && valueFits) {
                            // Assembles four unsigned bytes big-endian: 00 00 01 00 gives 256. A
                            // top byte of 0x80 or more makes the int negative.
                            nas_total_size = (toUnsigned(records[(m + 4)]) << 24)  | (toUnsigned(records[(m + 5)]) << 16)
                                            |    (toUnsigned(records[(m + 6)]) << 8)  |    (toUnsigned(records[(m + 7)]));

                            Outlines.newBuilder("nas_total_size = ").append(
                                            this.nas_total_size).toString();
                        } else if (114 == AVStatus && valueFits) {
                            nas_available_size = (toUnsigned(records[(m + 4)]) << 24)  | (toUnsigned(records[(m + 5)]) << 16)
                                            |    (toUnsigned(records[(m + 6)]) << 8)  |    (toUnsigned(records[(m + 7)]));
                                            
                            Outlines.newBuilder("nas_available_size =")
                                            .append(nas_available_size).toString();
                        } else if (CommandWriter.toTypeCode(229) == AVStatus && valueFits) {
                            // The cloud values read the same four bytes through GetInt.
                            this.cloud_select = GetInt(records, (m + 4));
                            
                            Outlines.newBuilder("cloud_select = ").append(
                                            this.cloud_select).toString();
                        } else if (CommandWriter.toTypeCode(230) == AVStatus && valueFits) {
                            this.cloud_recording_option = GetInt(records, (m + 4));
                            
                            Outlines.newBuilder("cloud_recording_option = ").append(
                                            this.cloud_recording_option).toString();
                        } else if (CommandWriter.toTypeCode(231) == AVStatus && valueFits) {
                            this.cloud_keep_days = GetInt(records, (m + 4));
                            
                            Outlines.newBuilder("cloud_keep_days = ").append(
                                            this.cloud_keep_days).toString();
                        } else if (CommandWriter.toTypeCode(232) == AVStatus && valueFits) {
                            this.cloud_left_free_space = GetInt(records, (m + 4));
                            
                            Outlines.newBuilder("cloud_left_free_space = ").append(
                                            this.cloud_left_free_space).toString();
                        } else if (CommandWriter.toTypeCode(233) == AVStatus && valueFits) {
                            this.cloud_full_option = GetInt(records, (m + 4));
                                
                            Outlines.newBuilder("cloud_full_option = ").append(
                                            this.cloud_full_option).toString();
                                
                            
                        }else if (CommandWriter.toTypeCode(234) == AVStatus && valueFits) {
                            this.cloud_status= GetInt(records, (m + 4));
                            
                            Outlines.newBuilder("cloud_status = ").append(
                                            this.cloud_status).toString();

                        }else if (CommandWriter.toTypeCode(235) == AVStatus && valueFits) {
                            // Each byte becomes 0-255 and the four are joined with dots, so C0 A8
                            // 01 0A gives 192.168.1.10.
                            nas_ip_addr =
                                            String.format(""
                                                            + toUnsigned(records[(m + 4)])
                                                            + "."
                                                            + toUnsigned(records[(m + 5)])
                                                            + "."
                                                            + toUnsigned(records[(m + 6)])
                                                            + "."
                                                            + toUnsigned(records[(m + 7)]),
                                                            new Object[0]);
                            
                            String.format("nas_ip_addr = %s", nas_ip_addr);
                        } else if (CommandWriter.toTypeCode(236) == AVStatus) {
                            // Counts bytes from m+4 up to the first zero byte or the end of the
                            // slice; the length bytes at m+2 and m+3 play no part in text records.
                            int AVStatus1 = 0;
                            int n2 = (m + 4);
                            while (n2 < records.length && records[n2] != '\000') {
                                AVStatus1 = AVStatus1 + 1;
                                n2 = n2 + 1;
                            }
                            // Each text runs up to its zero byte, in UTF-8, as the settings page sends it.
                            if (AVStatus1 > 0) {
                                // A zero byte right at m+4 gives a count of 0 and leaves the
                                // earlier value in place, null on a fresh instance.
                                nas_server_name = new String(records, m + 4, AVStatus1, StandardCharsets.UTF_8);
                            }
                            // Text records advance through nextStringOffset with the counted
                            // length and then continue, skipping the generic step at the bottom of
                            // the loop.
                            m = Outlines.nextStringOffset(AVStatus1, 4, 1, m);
                            continue;
                            
                        } else if (CommandWriter.toTypeCode(237) == AVStatus) {
                            int AVStatus1 = 0;
                            int n2 = (m + 4);
                            while (n2 < records.length && records[n2] != '\000') {
                                AVStatus1 = AVStatus1 + 1;
                                n2 = n2 + 1;
                            }
                            if (AVStatus1 > 0) {
                                nas_shared_folder = new String(records, m + 4, AVStatus1, StandardCharsets.UTF_8);
                            }
                            m = Outlines.nextStringOffset(AVStatus1, 4, 1, m);
                            continue;
                            
                        } else if (CommandWriter.toTypeCode(238) == AVStatus) {
                            int AVStatus1 = 0;
                            int n2 = (m + 4);
                            while (n2 < records.length && records[n2] != '\000') {
                                AVStatus1 = AVStatus1 + 1;
                                n2 = n2 + 1;
                            }
                            if (AVStatus1 > 0) {
                                nas_access_account = new String(records, m + 4, AVStatus1, StandardCharsets.UTF_8);
                            }
                            m = Outlines.nextStringOffset(AVStatus1, 4, 1, m);
                            continue;
                            
                        } else if (CommandWriter.toTypeCode(239) == AVStatus) {
                            int AVStatus1 = 0;
                            int n2 = (m + 4);
                            while (n2 < records.length && records[n2] != '\000') {
                                AVStatus1 = AVStatus1 + 1;
                                n2 = n2 + 1;
                            }
                            if (AVStatus1 > 0) {
                                nas_access_password = new String(records, m + 4, AVStatus1, StandardCharsets.UTF_8);
                            }
                            m = Outlines.nextStringOffset(AVStatus1, 4, 1, m);
                            continue;
                            
                        } else if (CommandWriter.toTypeCode(240) == AVStatus) {
                            int AVStatus1 = 0;
                            int n2 = (m + 4);
                            while (n2 < records.length && records[n2] != '\000') {
                                AVStatus1 = AVStatus1 + 1;
                                n2 = n2 + 1;
                            }
                            if (AVStatus1 > 0) {
                                dropbox_token = new String(records, m + 4, AVStatus1, StandardCharsets.UTF_8);
                            }
                            
                            // The flag is raised only for text other than the literal "null" and
                            // is never cleared in Parse, so a later packet without a token keeps
                            // it true. If this record is empty, dropbox_token keeps its earlier
                            // value and that value decides.
                            if (dropbox_token != null && !dropbox_token.equals("null")) {
                                have_dropbox_token = true;
                            }
                            m = Outlines.nextStringOffset(AVStatus1, 4, 1, m);
                            continue;
                        } else if (CommandWriter.toTypeCode(241) == AVStatus) {
                            int AVStatus1 = 0;
                            int n2 = (m + 4);
                            while (n2 < records.length && records[n2] != '\000') {
                                AVStatus1 = AVStatus1 + 1;
                                n2 = n2 + 1;
                            }
                            if (AVStatus1 > 0) {
                                dropbox_token_secret = new String(records, m + 4, AVStatus1, StandardCharsets.UTF_8);
                            }
                            m = Outlines.nextStringOffset(AVStatus1, 4, 1, m);
                            continue;
                            
                        }
                        // Generic step for unknown types and for values that did not fit:
                        // Outlines.nextOffset gets the byte at m+3 and the byte at m+2 shifted
                        // left 8 plus the 4-byte header size.
                        final int nextM = Outlines.nextOffset(records[(m + 3)],
                                        (ByteUtils.toUnsignedInt(records[m + 2]) << 8) + 4, m);
                        // Stopping when the offset does not move forward keeps a zero or bad
                        // length from looping on the same record forever.
                        if (nextM <= m) {
                            break;
                        }
                        m = nextM;
                    }
                    
                }
                // Steps over the record's length byte plus its 2-byte header, with the same
                // forward-progress stop as the nested loop.
                final int nextI = Outlines.nextOffset(array[i + 1], 2, i);
                if (nextI <= i) {
                    break;
                }
                i = nextI;
            }
            return 0;
        }
        
        String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", array[0], array[1]);
        return -1;
    }
    

    /**
     * Gives the byte as 0-255 by adding its 0x80 bit back to its low seven bits, so -1 yields 128
     * + 127 = 255.
     */
    public int toUnsigned(byte a){
       return  (a & 0x80) + (a & 0x7f);
    }
}
