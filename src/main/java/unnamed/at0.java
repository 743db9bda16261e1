package unnamed;

/**
 * A list of bytes kept as a byte array (a shrunk library collection); gives its bytes back.
 */
public class at0 {
    public byte[] bytes = new byte[0];

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
