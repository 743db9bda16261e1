/*
 * Stores one device event as a Realm object and turns it into a fixed 32-slot Character array.
 * Fields are filled one by one through the realmSet$ accessors, or all at once from a ZwaveEvent
 * by the void DevicePushInfo method, and getEventArray later reads them back through the realmGet$
 * accessors. The array layout depends on the model argument and on whether cmd_class is 0x71, and
 * slots the code never assigns, such as 2 and 3, come back null.
 */
package com.cydenex.viewmodel.models.device;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface;

import unnamed.ZwaveEvent;

public class DevicePushInfo extends RealmObject implements com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface {
    public int node_id;
    public int compare;
    public int cmd_class;
    public int cmdLen;
    public int cmd;
    /**
     * Raw command bytes; getEventArray copies up to cmdLen - 2 of them into slots 7 onward,
     * stopping at slot 31 or at the end of this array, whichever comes first, and treats null as
     * empty.
     */
    public byte[] parameters;

    public String parse_str;

    public int input_value;
    public String sensor_compare_string;


    public int is_Celsius;

    public DevicePushInfo() {
        realmSet$is_Celsius(0);
    }

    public void DevicePushInfo() {

    }
    /**
     * Has a void return type, so it is an ordinary method that must be called on an existing
     * instance; it copies every field from the event through the setters.
     */
    public void DevicePushInfo(ZwaveEvent cmdClass) {
        realmSet$node_id(cmdClass.node_id);
        realmSet$compare(cmdClass.compare);
        realmSet$cmdLen(cmdClass.cmdLen);
        realmSet$cmd_class(cmdClass.cmd_class);
        realmSet$cmd(cmdClass.cmd);
        realmSet$parameters(cmdClass.parameters);
        realmSet$parse_str(cmdClass.parse_str);
        realmSet$input_value(cmdClass.input_value);
        realmSet$sensor_compare_string(cmdClass.sensor_compare_string);
        realmSet$is_Celsius(cmdClass.is_Celsius);
    }


    // Builds the 32-slot event array; model 1 uses a separate layout from the other models
    public Character[] getEventArray(int model) {
        // The char cast keeps only the low 16 bits of each int, and every slot not assigned below
        // stays null.
        Character[] event = new Character[32];

        event[0] = (char) realmGet$node_id();
        event[1] = (char) realmGet$compare();
        event[4] = (char) realmGet$cmdLen();

        event[5] = (char) realmGet$cmd_class();
        event[6] = (char) realmGet$cmd();

        if (1 == model)
        {
            if (0x71 == realmGet$cmd_class())
            {
                int len = 0, Datanum = 0;
                // Example: a cmdLen of 10 gives len 8, so parameters[0..7] land in slots 7 to 14
                // when at least eight bytes exist; a cmdLen of 2 or less copies nothing.
                len = realmGet$cmdLen() - 2;
                Datanum = 7;
                for (int cmdCount = 0; cmdCount < len && Datanum < event.length
                        && realmGet$parameters() != null && cmdCount < realmGet$parameters().length; cmdCount++) {
                    // A negative byte sign-extends, so -1 becomes 0xFFFF, which matches none of
                    // the switch cases below.
                    event[(char) Datanum] = (char) realmGet$parameters()[cmdCount];
                    Datanum++;
                }

                // Set after the copy, so it overwrites whatever parameters[3] put into slot 10.
                event[10] = (char) 0xFF;

                // If fewer than five parameters were copied, slot 11 is still null and is treated
                // as zero.
                switch (event[11] != null ? (char) event[11] : (char) 0) {
                    // Values 1 to 4 only rewrite slot 11 with the value it already holds, while 5,
                    // 6 and 7 also force slot 7 and slot 12.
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

                        // A null slot 12 is not unboxed and falls through to the else branch.
                        if (event[12] != null && ((char) 0x02 == event[12] ||
                                (char) 0x03 == event[12])) {
                            // Example: a copied slot 12 of 0x02 or 0x03 becomes 0x03, and any
                            // other copied value becomes 0x08.
                            event[12] = (char) 0x03;
                        } else {
                            event[12] = (char) 0x08;
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // For any other command class, slots 4 to 10 get a fixed header in place of the
                // event's own length, class and command. Slots 0 and 1 keep the node id and
                // compare value, and no parameters are copied.
                event[4] = (char) 0x09;

                event[5] = (char) 0x71;
                event[6] = (char) 0x05;
                event[7] = (char) 0x00;
                event[8] = (char) 0x00;
                event[9] = (char) 0x00;

                event[10] = (char) 0xFF;

                // Maps parameters[1] to slot 11 and, for some values, slot 12; for example, 0x08
                // yields 0x07 and 0x03. A null or one-byte array gives 0, which, like any unlisted
                // value, leaves slots 11 and 12 null.
                switch ((realmGet$parameters() != null && realmGet$parameters().length > 1) ? realmGet$parameters()[1] : 0) {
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
            // Other models copy the parameters before checking the command class, so a non-0x71
            // event returns its header followed by the raw bytes.
            int Datanum = 7;
            for (int Count = 0; Count < (realmGet$cmdLen() - 2) && Datanum < event.length
                    && realmGet$parameters() != null && Count < realmGet$parameters().length; Count++) {
                event[(char) Datanum] = (char) realmGet$parameters()[Count];
                Datanum++;
            }

            if (0x71 == realmGet$cmd_class())
            {
                // As in model 1, slot 10 is forced to 0xFF after the copy.
                event[10] = (char) 0xFF;

                // Slot 11 is treated as zero when it was never filled by the copy.
                switch (event[11] != null ? (char) event[11] : (char) 0) {
                    // Unlike model 1, values 1 to 4 are also mirrored into slot 7, and 0x07 leaves
                    // slot 12 as it was copied.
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

    /**
     * Plain field accessors from the Realm proxy interface; the constructor, the copying method
     * and getEventArray all go through them instead of the fields.
     */
    @Override
    public int realmGet$node_id() {
        return this.node_id;
    }

    @Override
    public void realmSet$node_id(int value) {
        this.node_id = value;
    }

    @Override
    public int realmGet$compare() {
        return this.compare;
    }

    @Override
    public void realmSet$compare(int value) {
        this.compare = value;
    }

    @Override
    public int realmGet$cmd_class() {
        return this.cmd_class;
    }

    @Override
    public void realmSet$cmd_class(int value) {
        this.cmd_class = value;
    }

    @Override
    public int realmGet$cmdLen() {
        return this.cmdLen;
    }

    @Override
    public void realmSet$cmdLen(int value) {
        this.cmdLen = value;
    }

    @Override
    public int realmGet$cmd() {
        return this.cmd;
    }

    @Override
    public void realmSet$cmd(int value) {
        this.cmd = value;
    }

    @Override
    public byte[] realmGet$parameters() {
        return this.parameters;
    }

    @Override
    public void realmSet$parameters(byte[] value) {
        this.parameters = value;
    }

    @Override
    public String realmGet$parse_str() {
        return this.parse_str;
    }

    @Override
    public void realmSet$parse_str(String value) {
        this.parse_str = value;
    }

    @Override
    public int realmGet$input_value() {
        return this.input_value;
    }

    @Override
    public void realmSet$input_value(int value) {
        this.input_value = value;
    }

    @Override
    public String realmGet$sensor_compare_string() {
        return this.sensor_compare_string;
    }

    @Override
    public void realmSet$sensor_compare_string(String value) {
        this.sensor_compare_string = value;
    }

    @Override
    public int realmGet$is_Celsius() {
        return this.is_Celsius;
    }

    @Override
    public void realmSet$is_Celsius(int value) {
        this.is_Celsius = value;
    }
}
