/*
 * Holds the encryption parameters of one sample in public fields, next to platform
 * MediaCodec.CryptoInfo and Pattern objects that exist only on API levels that support them.
 * Callers must check both final references for null before use.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.MediaCodec;

public final class CryptoInfoHolder {

    public byte[] iv;

    public int subSampleCount;

    public byte[] key;

    public int[] encryptedDataSizes;

    public int[] clearDataSizes;

    public int cryptoMode;

    public int patternBlocks;

    public int blockSize;

    public final MediaCodec.CryptoInfo cryptoInfo;
    public final PatternCryptoInfo patternCryptoInfo;

    public CryptoInfoHolder() {
        // Null below API 16, where MediaCodec.CryptoInfo is unavailable.
        cryptoInfo =  Util.SDK_INT >= 16 ? new MediaCodec.CryptoInfo() : null;
        // Null below API 24; when present it wraps the same cryptoInfo instance.
        patternCryptoInfo = Util.SDK_INT >= 24 ? new PatternCryptoInfo(cryptoInfo) : null;
    }

    @TargetApi(24)
    public static final class PatternCryptoInfo {

        public final MediaCodec.CryptoInfo cryptoInfo;
        public final MediaCodec.CryptoInfo.Pattern pattern;

        public PatternCryptoInfo(MediaCodec.CryptoInfo cryptoInfo) {
            this.cryptoInfo = cryptoInfo;
            // The pattern starts with zero encrypt and zero skip blocks.
            pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
        }
    }
}
