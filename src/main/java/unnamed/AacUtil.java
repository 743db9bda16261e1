/*
 * Parses the leading fields of an AAC AudioSpecificConfig from a BitReader into a channel count
 * and a sample rate. parseConfig reads the object type, the rate index and the channel
 * configuration through the private readers. For SBR and parametric stereo types it then reads the
 * extension rate and core type that follow. Only with forceReadToEnd does it walk the GA-specific
 * config and epConfig, which both advance the reader and reject unsupported layouts.
 */
package unnamed;

import android.util.Pair;

import com.google.android.exoplayer2.ParserException;

/**
 * Reads an AAC AudioSpecificConfig.
 */
public final class AacUtil {
    /**
     * Indexed by the 4-bit sampling frequency index, so index 3 gives 48000; indices 13 and 14
     * fall past the end and are rejected.
     */
    public static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000,
            22050, 16000, 12000, 11025, 8000, 7350};
    /**
     * Indexed by the 4-bit channel configuration, so all 16 values are in range. parseConfig
     * rejects configurations marked -1, and 0 passes as a count of 0 unless forceReadToEnd reaches
     * the check in readGaSpecificConfig.
     */
    public static final int[] CHANNEL_COUNTS = {0, 1, 2, 3, 4, 5, 6, 8, -1, -1, -1, 7, 8, -1, 8, -1};

    private AacUtil() {
    }

    /**
     * Reads the config at the reader's position and returns (channel count, sample rate). With
     * forceReadToEnd the general audio specific part after them is read too, so the reader ends
     * after the whole config.
     */
    public static Pair<Integer, Integer> parseConfig(BitReader reader, boolean forceReadToEnd)
            throws ParserException {
        int audioObjectType = readObjectType(reader);
        int sampleRate = readSampleRate(reader);
        int channelConfiguration = reader.readBits(4);
        if (audioObjectType == 5 || audioObjectType == 29) {
            // SBR or parametric stereo: the output rate and the core object type follow.
            sampleRate = readSampleRate(reader);
            audioObjectType = readObjectType(reader);
            // Type 22 carries a second channel configuration here, which replaces the one read
            // before.
            if (audioObjectType == 22) {
                channelConfiguration = reader.readBits(4);
            }
        }
        if (forceReadToEnd) {
            switch (audioObjectType) {
                case 1: case 2: case 3: case 4: case 6: case 7: case 17: case 19: case 20: case 21:
                case 22: case 23:
                    readGaSpecificConfig(reader, audioObjectType, channelConfiguration);
                    break;
                default:
                    throw new ParserException("Unsupported audio object type: " + audioObjectType);
            }
            // Error-resilient types 17 and 19 to 23 carry a 2-bit epConfig; values 2 and 3 are
            // refused.
            if (audioObjectType >= 17 && audioObjectType <= 23 && audioObjectType != 18) {
                int epConfig = reader.readBits(2);
                if (epConfig == 2 || epConfig == 3) {
                    throw new ParserException("Unsupported epConfig: " + epConfig);
                }
            }
        }
        int channelCount = CHANNEL_COUNTS[channelConfiguration];
        if (channelCount == -1) {
            throw new ParserException("Invalid channel configuration: " + channelConfiguration);
        }
        return Pair.create(channelCount, sampleRate);
    }

    private static int readObjectType(BitReader reader) {
        int type = reader.readBits(5);
        // Value 31 is an escape: the type becomes 32 plus the next six bits, so six bits of 3 give
        // type 35.
        return type == 31 ? 32 + reader.readBits(6) : type;
    }

    private static int readSampleRate(BitReader reader) throws ParserException {
        int index = reader.readBits(4);
        if (index == 0xF) {
            // Index 15 means the rate itself follows as a 24-bit number.
            return reader.readBits(24);
        }
        if (index >= SAMPLE_RATES.length) {
            throw new ParserException("Invalid sample rate index: " + index);
        }
        return SAMPLE_RATES[index];
    }

    private static void readGaSpecificConfig(BitReader reader, int audioObjectType,
                                             int channelConfiguration) throws ParserException {
        reader.skipBits(1); // frameLengthFlag
        if (reader.readBit()) { // dependsOnCoreDecoder
            reader.skipBits(14); // coreCoderDelay
        }
        boolean extensionFlag = reader.readBit();
        if (channelConfiguration == 0) {
            throw new ParserException("Program config elements are not supported");
        }
        if (audioObjectType == 6 || audioObjectType == 20) {
            reader.skipBits(3); // layerNr
        }
        if (extensionFlag) {
            if (audioObjectType == 22) {
                reader.skipBits(16); // numOfSubFrame, layer_length
            }
            if (audioObjectType == 17 || audioObjectType == 19 || audioObjectType == 20
                    || audioObjectType == 23) {
                reader.skipBits(3); // resilience flags
            }
            reader.skipBits(1); // extensionFlag3
        }
    }
}
