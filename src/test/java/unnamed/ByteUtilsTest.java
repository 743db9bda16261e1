package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.util.BitSet;

public class ByteUtilsTest {

    @Test
    public void readsBytesUnsignedAndBitsFromTheLowest() {
        byte[] pkt = {(byte) 0xFE, 0x12};
        assertEquals(0xFE12, (ByteUtils.unsigned(pkt[0]) << 8) + ByteUtils.unsigned(pkt[1]));
        BitSet bits = ByteUtils.toBitSet((byte) 0x84);
        assertTrue(bits.get(2) && bits.get(7));
        assertFalse(bits.get(0) || bits.get(3));
    }

    @Test
    public void modStaysInRangeForNegativeValuesAndNamesRoundTripInUtf8() {
        assertEquals(5, ByteUtils.mod(1 - 3, 7));
        assertEquals("Küche", ByteUtils.bytesToString(ByteUtils.toBytes("Küche")));
        assertEquals(6, ByteUtils.toBytes("Küche").length);
    }
}
