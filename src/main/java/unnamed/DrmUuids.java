package unnamed;

import java.util.UUID;

/**
 * The player library's constants under the shrunk name: c the UUID of common PSSH data, and the
 * milliseconds to microseconds conversion (an unset time stays unset).
 */
public final class DrmUuids {
    public static final UUID c = new UUID(0x1077EFECC0B24D02L, 0xACE33C1E52E2FB4BL);

    private DrmUuids() {
    }

    public static long scaleUs(long timeMs) {
        return timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }
}
