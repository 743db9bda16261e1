/*
 * Closeable whose close forwards to its DefaultJsonParser field, which must be set before close is
 * called.
 */
package unnamed;

import java.io.Closeable;

public class ResourceHolder implements Closeable {
    public DefaultJsonParser resource;

    @Override
    public void close() {
        this.resource.close();
    }
}
