/*
 * Allocates a byte array of a given size and wraps it for writing through zztv.a; after writing,
 * build turns the array into a byte string.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zztv;

public final class CodedOutputBuilder {
    public final byte[] buffer;
    public final zztv output;

    public CodedOutputBuilder(int i, BuilderToken builderToken) {
        this.buffer = new byte[i];
        this.output = zztv.a(this.buffer);
    }

    // The buffer must be filled completely before it is wrapped.
    public final ByteString2 build() {
        // The array is wrapped only when output.b() returns zero; any other value throws
        // IllegalStateException.
        if (this.output.b() == 0) {
            return new ArrayByteString(this.buffer);
        }
        throw new IllegalStateException("Did not write as much data as expected.");
    }
}
