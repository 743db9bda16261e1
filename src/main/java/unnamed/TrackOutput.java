package unnamed;

import com.google.android.exoplayer2.Format;

import java.io.IOException;
import java.util.Arrays;

/**
 * Receives one track's format and samples from an extractor.
 */
public interface TrackOutput {

    /** The track's format. */
    void format(Format format);

    /** Up to length sample bytes read from input; -1 at the end of input when allowed. */
    int sampleData(ByteStreamReader input, int length, boolean allowEndOfInput)
            throws IOException, InterruptedException;

    /** length sample bytes from data, which moves past them. */
    void sampleData(ByteReader data, int length);

    /** Ends a sample of size bytes, offset bytes before the last byte given. */
    void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData);

    /** How a sample is encrypted: the mode, the key and the pattern of encrypted blocks. */
    final class CryptoData {
        public final int cryptoMode;
        public final byte[] encryptionKey;
        public final int encryptedBlocks;
        public final int clearBlocks;

        public CryptoData(int cryptoMode, byte[] encryptionKey, int encryptedBlocks, int clearBlocks) {
            this.cryptoMode = cryptoMode;
            this.encryptionKey = encryptionKey;
            this.encryptedBlocks = encryptedBlocks;
            this.clearBlocks = clearBlocks;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof CryptoData)) {
                return false;
            }
            CryptoData other = (CryptoData) obj;
            return cryptoMode == other.cryptoMode && encryptedBlocks == other.encryptedBlocks
                    && clearBlocks == other.clearBlocks
                    && Arrays.equals(encryptionKey, other.encryptionKey);
        }

        @Override
        public int hashCode() {
            return 31 * (31 * (31 * cryptoMode + Arrays.hashCode(encryptionKey)) + encryptedBlocks)
                    + clearBlocks;
        }
    }
}
