package unnamed;

/**
 * A list of bytes kept as a byte array (Guava's Bytes.ByteArrayAsList, which Bytes.toArray copies
 * directly); gives its bytes back.
 */
public class ByteArrayAsList {
    public byte[] bytes = new byte[0];

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
