/*
 * Creates a payload reader for each transport stream type and builds the caption format list given
 * to the H.264 and H.265 readers. ccFlags is a bit set. Flag 2 drops the ADTS and LATM readers,
 * flag 4 the H.264 reader and flag 16 the splice reader. Flags 1 and 8 go to H264Reader, and flag
 * 32 uses the constructor formats without reading descriptors. Unlisted types get null.
 */
package unnamed;

import android.util.SparseArray;

import com.google.android.exoplayer2.Format;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Factory for transport stream payload readers.
 */
public final class SeiPayloadReaderFactory implements TsPayloadReader.Factory {
    /**
     * Used when a stream has no caption descriptor, or always under flag 32; empty only if flag 32
     * is set and the given list was empty.
     */
    public final List<Format> formats;

    public final int ccFlags;
    public final boolean hasFlag(int flag) {
        return (flag & ccFlags) != 0;
    }
    public final SeiReader parseSeiCaptions(TsPayloadReader.EsInfo esInfo) {
        if (hasFlag(32)) {
            return new SeiReader(formats);
        }
        // esInfo.d is walked as descriptors, each a tag byte, a length byte, then that many body
        // bytes.
        ByteReader caReader = new ByteReader(esInfo.d);
        List<Format> formats = this.formats;
        while (caReader.bytesLeft() > 0) {
            final int byteType = caReader.readUnsignedByte();
            final int payloadSize = caReader.readUnsignedByte();
            final int payloadEndPosition = caReader.position + payloadSize;// next payload
            // Each caption descriptor replaces the list, so if several appear only the last one's
            // formats are kept.
            if (byteType == 0x86) {// caption descriptor
                formats = new ArrayList<>();
                final int label = caReader.readUnsignedByte();
                // The low five bits give the entry count, e.g. 0x42 & 31 = 2; each entry is 3
                // language bytes, a flag byte and 2 skipped bytes.
                int numCCs = label & 31;
                for (int i = 0; i < numCCs; i++) {
                    final String language = caReader.readString(3);
                    int info = caReader.readUnsignedByte();
                    String mimeType;
                    int track;
                    // Top bit set means CEA-708 with the low six bits as track (0xC1 gives 1);
                    // otherwise CEA-608 on track 1.
                    if ((info & 0x80) != 0) {//708
                        mimeType = "application/cea-708";
                        track = info & 0x3F;
                    } else {//608
                        mimeType = "application/cea-608";
                        track = 1;
                    }

                    formats.add(Format.createTextSampleFormat(
                            null,
                            mimeType,
                                null,
                            -1,
                            0,
                            language,
                            track,
                            null));
                    // Ignore the rest
                    caReader.skipBytes(2);
                }
            }
            // Jumping to the end taken from the length byte skips other tags' bodies and any
            // caption bytes not read.
            caReader.setPosition(payloadEndPosition);
        }

        return new SeiReader(formats);
    }


    public SeiPayloadReaderFactory(int ccFlags, List<Format> closedCaptionFormats) {
        this.ccFlags = ccFlags;
        // Without flag 32, an empty list becomes a single default CEA-608 format.
        if (!hasFlag(32) && closedCaptionFormats.isEmpty()) {
            this.formats = Collections.singletonList(Format.createTextSampleFormat( null,
                    "application/cea-608", 0, null));
        } else {
            this.formats = closedCaptionFormats;
        }

    }


    @Override
    public SparseArray<TsPayloadReader> a() {
        return new SparseArray<>();
    }

    @Override
    public TsPayloadReader createPayloadReader(int streamType, TsPayloadReader.EsInfo esInfo) {
        switch (streamType) {
            case 2:
                return new PesReader(new H262Reader());
            case 3:
            case 4:
                return new PesReader(new MpegAudioReader(esInfo.b));
            case 15:
                return !hasFlag(2)
                        ? new PesReader(new AdtsReader(false, esInfo.b)) : null;
            case 17:
                return !hasFlag(2)
                        ? new PesReader(new LatmReader(esInfo.b)) : null;
            case 21:
                return new PesReader(new Id3Reader());
            case 27:
                return !hasFlag(4)
                        ? new PesReader(new H264Reader(parseSeiCaptions(esInfo),
                        hasFlag(1),
                        hasFlag(8))) : null;
            case 36:
                return new PesReader(new H265Reader(parseSeiCaptions(esInfo)));
            case 89:
                return new PesReader(new DvbSubtitleReader(esInfo.c));
            case 130:
            case 138:
                return new PesReader(new DtsReader(esInfo.b));
            case 129:
            case 135:
                return new PesReader(new Ac3Reader(esInfo.b));
            case 134:
                return !hasFlag(16)
                        ? new SectionReader(new SpliceInfoSectionReader()) : null;
            default:
        }
        return null;
    }
}
