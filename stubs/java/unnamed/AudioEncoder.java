package unnamed;

/**
 * Stand-in for the app's native voice encoder (an Opus wrapper, not rebuilt here): encodes
 * 16-bit little-endian PCM to G.711 mu-law, one byte a sample, so length bytes of PCM give
 * length / 2 bytes of voice. The mode (bit rate or gain) has no meaning for mu-law and is not
 * used. Returns the number of bytes written.
 */
public class AudioEncoder {

    public static int encode(byte[] pcm, int pcmOffset, byte[] out, int outOffset, int length, int mode) {
        int samples = length / 2;
        for (int i = 0; i < samples; i++) {
            int lo = pcm[pcmOffset + 2 * i] & 0xff;
            int sample = (short) ((pcm[pcmOffset + 2 * i + 1] << 8) | lo);
            out[outOffset + i] = muLaw(sample);
        }
        return samples;
    }

    static byte muLaw(int sample) {
        int sign = sample < 0 ? 0x80 : 0;
        int magnitude = Math.min(Math.abs(sample), 32635) + 0x84;
        int exponent = 7;
        for (int mask = 0x4000; (magnitude & mask) == 0 && exponent > 0; mask >>= 1) {
            exponent--;
        }
        int mantissa = (magnitude >> (exponent + 3)) & 0x0f;
        return (byte) ~(sign | (exponent << 4) | mantissa);
    }
}
