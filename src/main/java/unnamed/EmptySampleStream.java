/*
 * A sample stream with nothing to give: it always reports ready, skips nothing, never throws, and
 * answers every read by setting buffer flags to 4 and returning -4.
 */
package unnamed;

import java.io.IOException;

public final class EmptySampleStream implements SampleStream {
    @Override
    public int readData(VideoFormatHolder formatHolder, DecoderInputBuffer buffer, boolean requireFormat) {
        buffer.flags = 4;
        return -4;
    }

    @Override
    public void maybeThrowError() throws IOException {
    }

    @Override
    public int skipData(long positionUs) {
        return 0;
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
