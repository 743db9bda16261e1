package unnamed;

import java.nio.ByteBuffer;

/**
 * Reads what a command status's parameters carry: the notification type of a short alarm report,
 * and the command classes inside a multi command (0x8F) frame.
 */
public class ZwaveCommandParser {

    /** Byte 0 of a 4-byte alarm report is the notification type, 1 to 11. */
    public static NotificationType notificationType(byte[] parameters) {
        int type = parameters == null || parameters.length == 0 ? 0 : parameters[0] & 0xFF;
        if (type < 1 || type > 11) return NotificationType.Unknown;
        return NotificationType.values()[type - 1];
    }

    /**
     * A multi command frame: a count, then each command as its length followed by its bytes, the
     * first being its command class.
     */
    public static boolean carriesCommandClass(byte[] parameters, int commandClass) {
        ByteBuffer buffer = ByteBuffer.wrap(parameters);
        try {
            int count = buffer.get() & 0xFF;
            for (int n = 0; n < count; n++) {
                byte[] command = new byte[buffer.get()];
                buffer.get(command, 0, command.length);
                if (command.length > 0 && (command[0] & 0xFF) == commandClass) return true;
            }
        } catch (RuntimeException e) {
            // a frame shorter than its count ends the walk
        }
        return false;
    }

    /** Simple AV control (0x94), the AV/IR extender's class. */
    public static boolean isAvirExtender(byte[] parameters) {
        return carriesCommandClass(parameters, 0x94);
    }

    /** Sound switch (0x79). */
    public static boolean isSoundSwitch(byte[] parameters) {
        return carriesCommandClass(parameters, 0x79);
    }

    /** Multi channel (0x60). */
    public static boolean isMultiChannelSwitch(byte[] parameters) {
        return carriesCommandClass(parameters, 0x60);
    }
}
