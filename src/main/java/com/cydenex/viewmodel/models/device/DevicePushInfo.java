package com.cydenex.viewmodel.models.device;

import io.realm.RealmObject;

import unnamed.CmdClassInfo2;

/**
 * Realm-persisted copy of a CmdClassInfo2 push condition, able to rebuild the 32-slot event array
 * from it.
 */
public class DevicePushInfo extends RealmObject {
    public int node_id;
    public int compare;
    public int cmd_class;
    public int cmdLen;
    public int cmd;
    public byte[] parameters;

    public String parse_str;

    public int input_value;
    public String sensor_compare_string;


    /**
     * Starts at 0 and is overwritten by the copying method.
     */
    public int is_Celsius = 0;

    public DevicePushInfo() {
    }

    /**
     * A void method sharing the class name, not a constructor, so it never runs on new
     * DevicePushInfo().
     */
    public void DevicePushInfo() {

    }
    /**
     * A method, not a constructor: call it after construction to copy every field; parameters is
     * assigned, so the array is shared rather than cloned.
     */
    public void DevicePushInfo(CmdClassInfo2 cmdClass) {
        node_id = cmdClass.node_id;
        compare = cmdClass.compare;
        cmdLen = cmdClass.cmdLen;
        cmd_class = cmdClass.cmd_class;
        cmd = cmdClass.cmd;
        parameters = cmdClass.parameters;
        parse_str = cmdClass.parse_str;
        input_value = cmdClass.input_value;
        sensor_compare_string = cmdClass.sensor_compare_string;
        is_Celsius = cmdClass.is_Celsius;
    }


    // Builds the 32-slot event array; model 1 uses a separate layout from the other models
    public Character[] getEventArray(int model) {
        // Slots never written stay null, so callers must expect null entries, not zero chars.
        Character[] event = new Character[32];

        // Each int is narrowed to a 16-bit char, so values above 0xFFFF lose their high bits.
        event[0] = (char) node_id;
        event[1] = (char) compare;
        event[4] = (char) cmdLen;

        event[5] = (char) cmd_class;
        event[6] = (char) cmd;

        if (1 == model)
        {
            if (0x71 == cmd_class)
            {
                int len = 0, Datanum = 0;
                // Parameters start at slot 7, and cmdLen minus 2 is how many of them are copied;
                // e.g. cmdLen 6 fills slots 7 to 10.
                len = cmdLen - 2;
                Datanum = 7;
                // The copy stops at the first bound reached: cmdLen, the 32 slots, or the
                // parameters length; a null parameters copies nothing.
                for (int cmdCount = 0; cmdCount < len && Datanum < event.length
                        && parameters != null && cmdCount < parameters.length; cmdCount++) {
                    // A byte above 0x7F is sign-extended before the char cast, so 0x80 becomes
                    // 0xFF80, not 0x80.
                    event[(char) Datanum] = (char) parameters[cmdCount];
                    Datanum++;
                }

                // Set after the copy, so it overwrites whatever parameter landed in slot 10.
                event[10] = (char) 0xFF;

                // Unboxing throws NullPointerException if fewer than five parameters were copied
                // and slot 11 is still null.
                switch ((char) event[11]) {
                    case 0x01:
                        event[11] = (char) 0x01;
                        break;
                    case 0x02:
                        event[11] = (char) 0x02;
                        break;
                    case 0x03:
                        event[11] = (char) 0x03;
                        break;
                    case 0x04:
                        event[11] = (char) 0x04;
                        break;
                    case 0x05:
                        event[7] = (char) 0x05;
                        event[11] = (char) 0x05;
                        event[12] = (char) 0x02;
                        break;
                    case 0x06:
                        event[7] = (char) 0x06;
                        event[11] = (char) 0x06;
                        event[12] = (char) 0x16;
                        break;
                    case 0x07:
                        event[7] = (char) 0x07;
                        event[11] = (char) 0x07;

                        // Comparing Character to char unboxes event[12], so a null slot 12 throws
                        // here.
                        if ((char) 0x02 == event[12] ||
                                (char) 0x03 == event[12]) {
                            event[12] = (char) 0x03;
                        } else {
                            event[12] = (char) 0x08;
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // Any other command class on model 1 is rewritten as a fixed 0x71 frame of length
                // 9.
                event[4] = (char) 0x09;

                event[5] = (char) 0x71;
                event[6] = (char) 0x05;
                event[7] = (char) 0x00;
                event[8] = (char) 0x00;
                event[9] = (char) 0x00;

                event[10] = (char) 0xFF;

                // Only the second parameter byte selects the values; missing or unlisted values
                // leave slots 11 and 12 null.
                switch ((parameters != null && parameters.length > 1) ? parameters[1] : 0) {
                    case 0x02:
                        event[11] = (char) 0x01;
                        break;
                    case 0x03:
                        event[11] = (char) 0x02;
                        break;
                    case 0x04:
                        event[11] = (char) 0x03;
                        break;
                    case 0x05:
                        event[11] = (char) 0x04;
                        break;
                    case 0x06:
                        event[11] = (char) 0x05;
                        event[12] = (char) 0x02;
                        break;
                    case 0x08:
                        event[11] = (char) 0x07;
                        event[12] = (char) 0x03;
                        break;
                    case 0x0a:
                        event[11] = (char) 0x06;
                        event[12] = (char) 0x16;
                        break;
                    case 0x0c:
                        event[11] = (char) 0x07;
                        event[12] = (char) 0x08;
                        break;
                }


            }
        } else
        {
            int Datanum = 7;
            for (int Count = 0; Count < (cmdLen - 2) && Datanum < event.length
                    && parameters != null && Count < parameters.length; Count++) {
                // Same copy rule as model 1: slots from 7, bounded by cmdLen minus 2, 32 slots and
                // parameters length.
                event[(char) Datanum] = (char) parameters[Count];
                Datanum++;
            }

            if (0x71 == cmd_class)
            {
                event[10] = (char) 0xFF;

                // Again throws on unboxing when slot 11 was never filled by the copy.
                switch ((char) event[11]) {
                    case 0x01:
                        event[7] = (char) 0x01;
                        event[11] = (char) 0x01;
                        break;
                    case 0x02:
                        event[7] = (char) 0x02;
                        event[11] = (char) 0x02;
                        break;
                    case 0x03:
                        event[7] = (char) 0x03;
                        event[11] = (char) 0x03;
                        break;
                    case 0x04:
                        event[7] = (char) 0x04;
                        event[11] = (char) 0x04;
                        break;
                    case 0x05:
                        event[7] = (char) 0x05;
                        event[11] = (char) 0x05;
                        event[12] = (char) 0x02;
                        break;
                    case 0x06:
                        event[7] = (char) 0x06;
                        event[11] = (char) 0x06;
                        event[12] = (char) 0x16;
                        break;
                    case 0x07:
                        event[7] = (char) 0x07;
                        event[11] = (char) 0x07;
                        break;
                    default:
                        break;
                }


            }
        }

        return event;
    }

}
