package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;

import java.nio.ByteBuffer;

/**
 * Utility methods for parsing AC-3 headers.
 */
public final class Ac3Utils {

    /**
     * Holds sample format information as presented by a syncframe header.
     */
    public static final class SyncFrame {

        /**
         * One of "audio/ac3", "audio/eac3" or "audio/eac3-joc", chosen by the header layout and,
         * for E-AC-3, by the addbsi bits.
         */
        public final String mimeType;

        public final int channelCount;

        public final int sampleRate;

        /**
         * Frame length in bytes, or -1 when an AC-3 header's codes fall outside the lookup tables.
         */
        public final int frameSize;

        /**
         * Audio samples per frame: 256 per block, so 1536 for six blocks.
         */
        public final int sampleCount;

        private SyncFrame(String mimeType, int streamType, int channelCount, int sampleRate, int frameSize,
                int sampleCount) {
            this.mimeType = mimeType;
            this.channelCount = channelCount;
            this.sampleRate = sampleRate;
            this.frameSize = frameSize;
            this.sampleCount = sampleCount;
        }
    }

    /**
     * Blocks per frame, indexed by the 2-bit numblkscod.
     */
    public static final int[] BLOCK_COUNTS = new int[]{1, 2, 3, 6};
    /**
     * In Hz, indexed by fscod 0 to 2; fscod 3 selects the reduced-rate table instead.
     */
    public static final int[] SAMPLE_RATES = new int[]{48000, 44100, 32000};
    /**
     * In Hz, indexed by the second 2-bit rate code when fscod is 3.
     */
    public static final int[] HALF_SAMPLE_RATES = new int[]{24000, 22050, 16000};
    /**
     * Full-bandwidth channels for acmod 0 to 7, LFE excluded; acmod 0 (dual mono) counts as two.
     */
    public static final int[] CHANNEL_COUNTS = new int[]{2, 1, 2, 3, 3, 4, 4, 5};
    /**
     * In kbit/s, indexed by frmsizecod / 2.
     */
    public static final int[] BITRATES = new int[]{32, 40, 48, 56, 64, 80, 96, 112,
            128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};
    /**
     * Syncframe sizes in 16-bit words at 44.1 kHz, indexed by frmsizecod / 2.
     */
    public static final int[] FRAME_SIZE_WORDS_44_1 = new int[]{69, 87, 104, 121, 139, 174, 208, 243,
            278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393};

    /**
     * Parses an AC-3 or E-AC-3 sync frame.
     *
     * @param data The data to search, starting at the first byte of the first frame.
     */
    public static SyncFrame parseSyncFrame(BitReader data) {
        int frameSize = -1;
        int sampleRate = -1;
        int sampleCount = -1;
        int channelCount = -1;
        String mimeType = null;
        // Peeks at the 5 bits that follow the first 40; a value of 16 selects the E-AC-3 layout.
        // The position is restored so either branch parses from the syncword.
        int initialPosition = data.getPosition();
        data.skipBits(40);
        boolean isEac3 = data.readBits(5) == 16;
        data.setPosition(initialPosition);

        // Stays -1 for stream type code 3, so none of the stream-type-specific fields below are
        // read.
        int streamType = -1;
        if (isEac3) {
            data.skipBits(16); // syncword
            int streamTypeCode = data.readBits(2);
            if (streamTypeCode == 0) {
                streamType = 0;
            } else if (streamTypeCode == 1) {
                streamType = 1;
            } else if (streamTypeCode == 2) {
                streamType = 2;
            }
            data.skipBits(3); // substreamid
            // frmsiz counts 16-bit words minus one; for example 767 gives (767 + 1) * 2 = 1536
            // bytes.
            frameSize = (data.readBits(11) + 1) * 2;

            int fscod = data.readBits(2);
            int numblkscod;
            int numBlocks;
            // Reduced-rate stream: the next two bits index HALF_SAMPLE_RATES and the frame always
            // carries six blocks.
            if (fscod == 3) {
                numBlocks = 6;
                sampleRate = HALF_SAMPLE_RATES[data.readBits(2)];
            } else {
                numblkscod = data.readBits(2);
                numBlocks = BLOCK_COUNTS[numblkscod];
                sampleRate = SAMPLE_RATES[fscod];
            }
            // For example numblkscod 3 gives 6 blocks and 1536 samples.
            sampleCount = 256 * numBlocks;
            int acmod = data.readBits(3);
            boolean lfeon = data.readBit();
            // For example acmod 7 with LFE gives 5 + 1 = 6 channels.
            channelCount = CHANNEL_COUNTS[acmod] + (lfeon ? 1 : 0);

            // Every read from here on is positional; a wrong width or a missed flag misaligns all
            // later fields, including the bits that choose the MIME type.
            data.skipBits(5 + 5); // dialnorm, compr

            if (data.readBit()) { // compre
                data.skipBits(8);   // comp
            }

            if (acmod == 0) { // Dual mono
                data.skipBits(5); // dialnorm2

                if (data.readBit()) { // compr2e
                    data.skipBits(8);   // compr2
                }
            }
            // The && leaves the chanmape bit unread for other stream types, which matters because
            // reading it would shift every later field.
            if (streamType == 1 && data.readBit()) { // chanmape
                data.skipBits(16);  // chanmap
            }
            if (data.readBit()) { // mixmdate
                if (acmod > 2) { // 2+ channels
                    data.skipBits(2); // dmixmod
                }
                // Odd acmod above 2, that is 3, 5 or 7.
                if ((acmod & 0x01) != 0 && acmod > 2) { // Three front channels exist
                    data.skipBits(3 + 3); // ltrtcmixlev, lorocmixlev
                }
                // acmod 4 to 7.
                if ((acmod & 0x04) != 0) { // A surround channel exists
                    data.skipBits(3 + 3); // ltrsurmixlev, lorosurmixlev
                }
                if (lfeon) { // LFE exists
                    if (data.readBit()) { // lfemixlevle
                        data.skipBits(5);   // lfemixlevl
                    }
                }
                if (streamType == 0) { // Independent
                    if (data.readBit()) { // pgmscle
                        data.skipBits(6);   // pgmscl
                    }
                    // acmod is tested first so this bit is consumed only for dual mono.
                    if (acmod == 0 && data.readBit()) { // pgmscl2e
                        data.skipBits(6); // pgmscl2
                    }
                    if (data.readBit()) { // extpgmscle
                        data.skipBits(6); // extpgmscl
                    }
                    // mixdef 0 adds no bits.
                    int mixdef = data.readBits(2);
                    if (mixdef == 0x01) { // Mixing option 2
                        data.skipBits(5);
                    } else if (mixdef == 0x02) { // Mixing option 3
                        data.skipBits(12);
                    } else if (mixdef == 0x03) {// Mixing option 4
                        int mixdeflen = data.readBits(5);
                        if (data.readBit()) { // mixdata2e
                            data.skipBits(5); // premixcmpsel, drcsrc, premixcmpscl
                            if (data.readBit()) { // extpgmlscle
                                data.skipBits(4);   // extpgmllscl
                            }
                            if (data.readBit()) { // extpgmcscle
                                data.skipBits(4);   // extpgmlcscl
                            }
                            if (data.readBit()) { // extpgmrscle
                                data.skipBits(4);   // extpgmlrscl
                            }
                            if (data.readBit()) { // extpgmlsscle
                                data.skipBits(4);   // extpgmlsscl
                            }
                            if (data.readBit()) { // extpgmrsscle
                                data.skipBits(4);   // extpgmrsscl
                            }
                            if (data.readBit()) { // extpgmlfescle
                                data.skipBits(4);   // extpgmlfescl
                            }
                            if (data.readBit()) { // dmixscle
                                data.skipBits(4);   // dmixscl
                            }
                            if (data.readBit()) { // addche
                                if (data.readBit()) { // extpgmaux1scle
                                    data.skipBits(4);   // extpgmaux1scl
                                }
                                if (data.readBit()) { // extpgmaux2scle
                                    data.skipBits(4); // extpgmaux2scl
                                }
                            }
                        }
                        if (data.readBit()) { // mixdata3e
                            data.skipBits(5); // spchdat
                            if (data.readBit()) { // addspchdate
                                data.skipBits(5 + 2); // spchdat1, spchan1att
                                if (data.readBit()) { // addspchdat1e
                                    data.skipBits(5 + 3); // spchdat2, spchan2att
                                }
                            }
                        }
                        // mixdeflen counts bytes beyond two; for example 3 skips 8 * 5 = 40 bits.
                        data.skipBits(8 * (mixdeflen + 2)); // mixdata
                        // Realigns to a byte boundary before the next field.
                        data.byteAlign();
                    }
                    if (acmod < 2) { // Mono or dual mono
                        if (data.readBit()) { // paninfoe
                            data.skipBits(8 + 6); // panmean, paninfo
                        }
                        if (acmod == 0) { // Dual mono
                            if (data.readBit()) { // paninfo2e
                                data.skipBits(8 + 6);// panmean2, paninfo2
                            }
                        }
                    }
                    if (data.readBit()) { // frmmixcfginfoe
                        // A single-block frame carries one 5-bit value with no enable flag.
                        if (numBlocks == 1) { // numblkscod
                            data.skipBits(5); // blkmixcfginfo[0]
                        } else {
                            for (int blk = 0; blk < numBlocks; blk++) {
                                if (data.readBit()) { // blkmixcfginfoe
                                    data.skipBits(5); // blkmixcfginfo[blk]
                                }
                            }
                        }
                    }
                }
            }
            if (data.readBit()) { // infomdate
                data.skipBits(3 + 1 + 1); // bsmod, copyrightb, origbs
                if (acmod == 2) { // 2/0
                    data.skipBits(2 + 2); // dsurmod, dheadphonmod
                }
                // Covers acmod 6 and 7.
                if (acmod >= 6) { // 3/2
                    data.skipBits(2); // dsurexmod
                }
                if (data.readBit()) { // audprodie
                    data.skipBits(5 + 2 + 1); // mixlevel, roomtyp, adconvtyp
                }
                if (acmod == 0) { // Dual mono
                    if (data.readBit()) { // audprodi2e
                        data.skipBits(5 + 2 + 1); // mixlevel2, roomtyp2, adconvtyp2
                    }
                }
                // sourcefscod is present only for full-rate codes, not for reduced-rate fscod 3.
                if (fscod < 3) { // fscod
                    data.skipBit(); // sourcefscod
                }
            }
            if (streamType == 0 && numBlocks != 6) {
                data.skipBit(); // convsync
            }
            // With six blocks the 6 bits are always present; otherwise a flag bit is read first,
            // and the && keeps that bit unread for six-block frames.
            if (streamType == 2 && (numBlocks == 6 || data.readBit())) {
                data.skipBits(6);
            }

            // addbsie, addbsil and addbsi select the joint object coding variant.
            mimeType = data.readBit() && data.readBits(6) == 1 && data.readBits(8) == 1
                    ? "audio/eac3-joc" : "audio/eac3";
        } else {
            // Skips the 16-bit syncword and the 16-bit crc1.
            data.skipBits(32);

            int fscod = data.readBits(2);
            int frmsizecod = data.readBits(6);

            // Calculate sample rate and frame size.
            int samplingFrequencyCode = frmsizecod / 2;
            // frmsizecod / 2 can reach 31 but the tables end at index 18; out-of-range codes leave
            // frameSize at -1.
            if(fscod >= 0 && fscod < SAMPLE_RATES.length && frmsizecod >= 0 && samplingFrequencyCode < FRAME_SIZE_WORDS_44_1.length) {
                sampleRate = SAMPLE_RATES[fscod];
                if (sampleRate == 44100) {
                    // At 44.1 kHz an odd frmsizecod adds one word; for example frmsizecod 9 gives
                    // 2 * (139 + 1) = 280 bytes.
                    frameSize = 2 * (FRAME_SIZE_WORDS_44_1[samplingFrequencyCode] + (frmsizecod % 2));
                } else {
                    // sample_rate == 32000 or sample_rate == 48000 here.
                    int bitrate = BITRATES[samplingFrequencyCode];
                    // Bytes per frame from kbit/s: 1536 samples last 32 ms at 48 kHz, so 192
                    // kbit/s gives 4 * 192 = 768 bytes; at 32 kHz they last 48 ms, giving 6 * 192
                    // = 1152.
                    frameSize = sampleRate == 32000 ? (6 * bitrate) : (4 * bitrate);
                }
            }

            // Read ahead to the channel count.
            data.skipBits(8); // bsid, bsmod
            int acmod = data.readBits(3);
            // cmixlev exists for acmod 3, 5 and 7; these optional fields must be skipped to reach
            // lfeon.
            if ((acmod & 1) != 0 && acmod != 1) {
                data.skipBits(2); // cmixlev
            }
            // surmixlev exists for acmod 4 to 7.
            if ((acmod & 4) != 0) {
                data.skipBits(2); // surmixlev
            }
            if (acmod == 2) {
                data.skipBits(2); // dsurmod
            }
            sampleRate = SAMPLE_RATES[fscod];
            boolean lfeon = data.readBit();
            channelCount = CHANNEL_COUNTS[acmod] + (lfeon ? 1 : 0);

            mimeType = "audio/ac3";
            // AC-3 frames always carry six blocks of 256 samples.
            sampleCount = 1536;
        }

        return new SyncFrame(mimeType, streamType, channelCount, sampleRate, frameSize, sampleCount);
    }

    /**
     * Returns the number of audio samples represented by an AC-3 frame.
     */
    public static int getSampleCount() {
        // Six blocks of 256 samples: 1536.
        return 6 * 256;
    }

    /**
     * Finds the first syncword position in {@code buffer}. The reading position of {@code buffer}
     * is left unchanged.
     *
     * @param buffer The {@link ByteBuffer} to search in.
     * @return The offset of the frame's first byte from {@link ByteBuffer#position()}, or
     *     -1 if no syncword position is found.
     */
    public static int findSyncWordOffset(ByteBuffer buffer) {
        // Absolute getInt calls leave the buffer position untouched, and the returned offset is
        // relative to it.
        int startIndex = buffer.position();
        // Keeps the four-byte read at i + 4 inside the limit.
        int endIndex = buffer.limit() - 10;
        for (int i = startIndex; i <= endIndex; i++) {
            // The sync word is read four bytes after the frame start.
            if ((buffer.getInt(i + 4) & 0xfeffffff) == -1167101192) {
                return i - startIndex;
            }
        }
        return -1;
    }

    /**
     * Parses the format from an AC-3 sync frame.
     *
     * @param ac3SyncFrame AC-3 data being parsed. The position is advanced past the bytes read.
     * @param trackId Identifier for the track for the formatted being parsed, or null.
     * @param language Language for the track, or null.
     * @param drmInitData {@link DrmInitData}, if known. Can be null.
     * @return Parsed format.
     */
    public static Format parseAc3Format(
            ByteReader ac3SyncFrame,
            String trackId,
            String language,
            DrmInitData drmInitData) {
        // fscod is the top two bits of the first byte read.
        int fscod = (ac3SyncFrame.readUnsignedByte() & 0xC0) >> 6; // fscod
        int sampleRate = SAMPLE_RATES[fscod];
        int nextByte = ac3SyncFrame.readUnsignedByte();
        // acmod sits in bits 5 to 3 and lfeon in bit 2; for example 0x3C gives acmod 7 plus LFE, 6
        // channels.
        int channelCount = CHANNEL_COUNTS[(nextByte & 0x38) >> 3]; // acmod
        if ((nextByte & 0x04) != 0) { // lfeon
            channelCount++;
        }

        // -1 leaves bitrate and maximum input size unset.
        return Format.createAudioSampleFormat(
                trackId,
                "audio/ac3",
                null,
                -1,
                -1,
                channelCount,
                sampleRate,
                null,
                drmInitData,
                0,
                language
        );
    }

    /**
     * Returns the number of audio samples in the E-AC-3 syncframe starting at the position of
     * {@code buffer}. The reading position of {@code buffer} is left unchanged.
     */
    public static int getAc3FrameSize(ByteBuffer buffer) {
        // Reads byte 4 without moving the position: fscod 3 means six blocks, otherwise bits 5 and
        // 4 index BLOCK_COUNTS. For example 0x30 gives 6 * 256 = 1536.
        return (((buffer.get(buffer.position() + 4) & 0xC0) >> 6) == 3 ? 6
                : BLOCK_COUNTS[(buffer.get(buffer.position() + 4) & 0x30) >> 4]) * 256;
    }

    /**
     * Parses an E-AC-3 format {@link Format}.
     *
     * @param eac3SyncframeBuffer The bytes from which to parse the format. The reading position
     *     of {@code eac3SyncframeBuffer} is advanced past the bytes read.
     * @param trackId The track identifier to set on the format.
     * @param language The language to set on the format.
     * @param drmInitData {@link DrmInitData} to be included in the format.
     * @return The parsed format.
     */
    public static Format parseEac3Format(
            ByteReader eac3SyncframeBuffer,
            String trackId,
            String language,
            DrmInitData drmInitData) {

        // Skip the first two bytes.
        eac3SyncframeBuffer.skipBytes(2);

        // fscod is the top two bits of the third byte.
        int fscod = (eac3SyncframeBuffer.readUnsignedByte() & 0xC0) >> 6;
        int sampleRate = SAMPLE_RATES[fscod];

        // This byte holds the channel mode index and the LFE flag.
        int nextByte = eac3SyncframeBuffer.readUnsignedByte();
        // acmod sits in bits 3 to 1 and lfeon in bit 0; for example 0x0F gives 5 + 1 = 6 channels.
        int channelModeIndex = (nextByte & 0x0E) >> 1;
        int channelCount = CHANNEL_COUNTS[channelModeIndex];
        boolean lfeon = (nextByte & 0x01) != 0;
        if (lfeon) {
            channelCount++;
        }

        // When this 4-bit count is zero the next byte is not read, so the byte tested for joint
        // object coding below moves up by one.
        int dependentSubstreamSize = (eac3SyncframeBuffer.readUnsignedByte() & 0x1E) >> 1;
        if (dependentSubstreamSize > 0 && (eac3SyncframeBuffer.readUnsignedByte() & 0x02) != 0) {
            channelCount += 2;
        }
        // A buffer that ends here yields plain "audio/eac3" rather than a read past the end.
        String mimeType = (eac3SyncframeBuffer.bytesLeft() > 0 && (eac3SyncframeBuffer.readUnsignedByte() & 0x01) != 0)
                ? "audio/eac3-joc"
                : "audio/eac3";
        return Format.createAudioSampleFormat(
                trackId,
                mimeType,
                null,
                -1,
                -1,
                channelCount,
                sampleRate,
                null,
                drmInitData,
                0,
                language
        );
    }

}
