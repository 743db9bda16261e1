/*
 * Serializable event fields that getEventArray packs into a 32-slot Character array. Node id,
 * compare, command length, class and command go to fixed slots, and parameter bytes go from slot 7
 * on. For class 113 (0x71), slots 10 to 12 are rewritten. Slots that are never written stay null,
 * so readers must handle nulls. With type 1, an event of another class is rewritten into class 113
 * form from its second parameter byte.
 */
package unnamed;

import java.io.Serializable;

public class ZwaveEvent implements Serializable {
    public int node_id;
    public int cmd_class;
    public int cmd;
    public int cmdLen;
    public byte[] parameters;
    public String parse_str;
    public int compare;
    public String sensor_compare_string;
    public int input_value;
    public int is_Celsius = 0;
    /**
     * type 1 changes events into class 113 form; any other value copies the parameters and adjusts
     * only class 113 events. Slots 2 and 3 are never set.
     */
    public Character[] getEventArray(int type) {
        Character[] zwaveEventArr = new Character[32];
        // Each int is cast to char, which keeps only its low 16 bits.
        zwaveEventArr[0] = (char)node_id;
        zwaveEventArr[1] = (char)compare;
        zwaveEventArr[4] = (char)cmdLen;
        zwaveEventArr[5] = (char)cmd_class;
        zwaveEventArr[6] = (char)cmd;

        if (1 == type) {
            if (113 == this.cmd_class) {
                // Copies cmdLen minus 2 bytes; with cmdLen 9, parameters[0] to [6] land in slots 7
                // to 13. parameters must hold that many bytes, and a cmdLen above 27 would run
                // past slot 31.
                int len = this.cmdLen - 2;
                int cur = 7;
                for (int i = 0; i < len; i++) {
                    // Casting a byte to char sign-extends it, so a byte of -1 becomes 0xFFFF
                    // rather than 0xFF.
                    zwaveEventArr[cur] = (char)this.parameters[i];
                    cur++;
                }
                // Slot 10 is set to 0xFF, replacing the parameters[3] that the copy wrote there.
                zwaveEventArr[10] = (char)0xFF;
                // Unboxing slot 11 needs it to be filled, so cmdLen must be at least 7. Cases 1 to
                // 4 keep its value, and cases 5 to 7 also write that number into slot 7.
                switch ((int) zwaveEventArr[11]) {
                    case 1:
                        zwaveEventArr[11] = (char)1;
                        break;
                    case 2:
                        zwaveEventArr[11] = (char)2;
                        break;
                    case 3:
                        zwaveEventArr[11] = (char)3;
                        break;
                    case 4:
                        zwaveEventArr[11] = (char)4;
                        break;
                    case 5:
                        zwaveEventArr[7] = (char)5;
                        zwaveEventArr[11] = (char)5;
                        zwaveEventArr[12] = (char)2;
                        break;
                    case 6:
                        zwaveEventArr[7] = (char)6;
                        zwaveEventArr[11] = (char)6;
                        zwaveEventArr[12] = (char)22;
                        break;
                    case 7:
                        zwaveEventArr[7] = (char)7;
                        zwaveEventArr[11] = (char)7;
                        // For 7, slot 12 becomes 3 if it already held 2 or 3 and 8 otherwise; a
                        // copied 2 gives 3, and a copied 9 gives 8.
                        if (zwaveEventArr[12] != null && (zwaveEventArr[12] == (char)2 || zwaveEventArr[12] == (char)3)) {
                            zwaveEventArr[12] = (char)3;
                        } else {
                            zwaveEventArr[12] = (char)8;
                        }
                        break;
                }
            } else {
                // Events of any other class are rewritten as class 113 with length 9; their
                // parameters are not copied, and only parameters[1] is read.
                zwaveEventArr[4] = (char)9; // cmd len
                zwaveEventArr[5] = (char)0x71; // cmd class
                zwaveEventArr[6] = (char)5; // cmd
                zwaveEventArr[7] = (char)0; // cmd param 1
                zwaveEventArr[8] = (char)0; // cmd param 2
                zwaveEventArr[9] = (char)0; // cmd param 3
                zwaveEventArr[10] = (char)0xFF; // cmd param 4
                // Maps parameters[1] to slot 11, and sometimes to slot 12: 2 to 5 give 1 to 4, 6
                // gives 5 and 2, 8 gives 7 and 3, 10 gives 6 and 22, and 12 gives 7 and 8. Any
                // other value leaves both slots null.
                switch (this.parameters[1]) {
                    case 2:
                        zwaveEventArr[11] = (char)1;
                        break;
                    case 3:
                        zwaveEventArr[11] = (char)2;
                        break;
                    case 4:
                        zwaveEventArr[11] = (char)3;
                        break;
                    case 5:
                        zwaveEventArr[11] = (char)4;
                        break;
                    case 6:
                        zwaveEventArr[11] = (char)5;
                        zwaveEventArr[12] = (char)2;
                        break;
                    case 8:
                        zwaveEventArr[11] = (char)7;
                        zwaveEventArr[12] = (char)3;
                        break;
                    case 10:
                        zwaveEventArr[11] = (char)6;
                        zwaveEventArr[12] = (char)22;
                        break;
                    case 12:
                        zwaveEventArr[11] = (char)7;
                        zwaveEventArr[12] = (char)8;
                        break;
                }
            }
        } else {
            // For any type other than 1, the parameters are always copied, whatever the class.
            int len = this.cmdLen - 2;
            int cur = 7;
            for (int i = 0; i < len; i++) {
                zwaveEventArr[cur] = (char)this.parameters[i];
                cur++;
            }
            // Only class 113 events are adjusted; other classes are returned as copied.
            if (113 == this.cmd_class) {
                zwaveEventArr[10] = (char)0xFF;
                // Unlike type 1, every case from 1 to 7 copies slot 11 into slot 7, and case 7
                // leaves slot 12 as it was copied.
                switch ((int) zwaveEventArr[11]) {
                    case 1:
                        zwaveEventArr[7] = (char)1;
                        zwaveEventArr[11] = (char)1;
                        break;
                    case 2:
                        zwaveEventArr[7] = (char)2;
                        zwaveEventArr[11] = (char)2;
                        break;
                    case 3:
                        zwaveEventArr[7] = (char)3;
                        zwaveEventArr[11] = (char)3;
                        break;
                    case 4:
                        zwaveEventArr[7] = (char)4;
                        zwaveEventArr[11] = (char)4;
                        break;
                    case 5:
                        zwaveEventArr[7] = (char)5;
                        zwaveEventArr[11] = (char)5;
                        zwaveEventArr[12] = (char)2;
                        break;
                    case 6:
                        zwaveEventArr[7] = (char)6;
                        zwaveEventArr[11] = (char)6;
                        zwaveEventArr[12] = (char)22;
                        break;
                    case 7:
                        zwaveEventArr[7] = (char)7;
                        zwaveEventArr[11] = (char)7;
                        break;
                }
            }
        }
        return zwaveEventArr;
    }
}
