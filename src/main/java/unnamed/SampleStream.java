/*
 * Declares what a media sample source offers its reader: readiness, error reporting, reading data
 * and skipping.
 */
package unnamed;

import java.io.IOException;

public interface SampleStream {

    boolean isReady();

    void maybeThrowError() throws IOException;

    int readData(
            VideoFormatHolder formatHolder,
            DecoderInputBuffer buffer,
            boolean formatRequired);

    int skipData(long positionUs);

}
