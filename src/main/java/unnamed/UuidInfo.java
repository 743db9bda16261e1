/*
 * Holds a UUID and an int type. The constructor stores only these two and not the byte array.
 */
package unnamed;

import java.util.UUID;

public class UuidInfo {
    public final UUID uuid;
    public final int type;

    public UuidInfo(UUID uuid, int type, byte[] bytes) {

        this.uuid = uuid;
        this.type = type;
    }
}
