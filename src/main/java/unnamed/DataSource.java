package unnamed;

import java.io.IOException;

/**
 * A source of media bytes.
 */
public interface DataSource {
    /** Reads up to readLength bytes into buffer at offset; -1 at the end of the data. */
    int read(byte[] buffer, int offset, int readLength) throws IOException;
}
