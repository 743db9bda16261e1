package com.google.android.exoplayer2;

import com.google.android.exoplayer2.drm.DrmInitData;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for ExoPlayer's Format (the library is not served): what a track holds (mime type,
 * codecs, audio shape, language, DRM data, subsample offset). -1 marks an unset number.
 */
public final class Format {
    public static final int NO_VALUE = -1;
    /** Subsample times are relative to the sample's time. */
    public static final long OFFSET_SAMPLE_RELATIVE = Long.MAX_VALUE;

    public final String id;
    public final String sampleMimeType;
    public final String codecs;
    public final int bitrate;
    public final int maxInputSize;
    public final int channelCount;
    public final int sampleRate;
    public final List<byte[]> initializationData;
    public final DrmInitData drmInitData;
    public final int selectionFlags;
    public final String language;
    public final int accessibilityChannel;
    public final long subsampleOffsetUs;

    public Format(String id, String sampleMimeType, String codecs, int bitrate, int maxInputSize,
                  int channelCount, int sampleRate, List<byte[]> initializationData,
                  DrmInitData drmInitData, int selectionFlags, String language,
                  int accessibilityChannel, long subsampleOffsetUs) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
        this.bitrate = bitrate;
        this.maxInputSize = maxInputSize;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.initializationData = initializationData == null
                ? Collections.<byte[]>emptyList() : initializationData;
        this.drmInitData = drmInitData;
        this.selectionFlags = selectionFlags;
        this.language = language;
        this.accessibilityChannel = accessibilityChannel;
        this.subsampleOffsetUs = subsampleOffsetUs;
    }

    public static Format createAudioSampleFormat(String id, String sampleMimeType, String codecs,
            int bitrate, int maxInputSize, int channelCount, int sampleRate,
            List<byte[]> initializationData, DrmInitData drmInitData, int selectionFlags,
            String language) {
        return new Format(id, sampleMimeType, codecs, bitrate, maxInputSize, channelCount,
                sampleRate, initializationData, drmInitData, selectionFlags, language, NO_VALUE,
                OFFSET_SAMPLE_RELATIVE);
    }

    public static Format createSampleFormat(String id, String sampleMimeType, String codecs,
            int bitrate, DrmInitData drmInitData) {
        return new Format(id, sampleMimeType, codecs, bitrate, NO_VALUE, NO_VALUE, NO_VALUE, null,
                drmInitData, 0, null, NO_VALUE, OFFSET_SAMPLE_RELATIVE);
    }

    public static Format createSampleFormat(String id, String sampleMimeType, long subsampleOffsetUs) {
        return new Format(id, sampleMimeType, null, NO_VALUE, NO_VALUE, NO_VALUE, NO_VALUE, null,
                null, 0, null, NO_VALUE, subsampleOffsetUs);
    }

    /** A text track's format. */
    public static Format createTextSampleFormat(String id, String sampleMimeType, String codecs, int bitrate,
            int selectionFlags, String language, int accessibilityChannel, DrmInitData drmInitData) {
        return new Format(id, sampleMimeType, codecs, bitrate, NO_VALUE, NO_VALUE, NO_VALUE, null,
                drmInitData, selectionFlags, language, accessibilityChannel, OFFSET_SAMPLE_RELATIVE);
    }

    /** A text track's format with no codecs, bitrate or DRM. */
    public static Format createTextSampleFormat(String id, String sampleMimeType, int selectionFlags,
            String language) {
        return createTextSampleFormat(id, sampleMimeType, null, NO_VALUE, selectionFlags, language, NO_VALUE, null);
    }

    /** This format with another subsample offset. */
    public Format copyWithSubsampleOffsetUs(long subsampleOffsetUs) {
        return new Format(id, sampleMimeType, codecs, bitrate, maxInputSize, channelCount,
                sampleRate, initializationData, drmInitData, selectionFlags, language,
                accessibilityChannel, subsampleOffsetUs);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Format)) {
            return false;
        }
        Format other = (Format) obj;
        // Only the fields this stub holds are compared here; ExoPlayer's Format also holds video
        // fields such as width and height, and its equals compares them too.
        if (bitrate != other.bitrate || maxInputSize != other.maxInputSize
                || channelCount != other.channelCount || sampleRate != other.sampleRate
                || selectionFlags != other.selectionFlags
                || accessibilityChannel != other.accessibilityChannel
                || subsampleOffsetUs != other.subsampleOffsetUs
                || !Objects.equals(id, other.id) || !Objects.equals(sampleMimeType, other.sampleMimeType)
                || !Objects.equals(codecs, other.codecs) || !Objects.equals(language, other.language)
                || !Objects.equals(drmInitData, other.drmInitData)
                || initializationData.size() != other.initializationData.size()) {
            return false;
        }
        for (int k = 0; k < initializationData.size(); k++) {
            if (!Arrays.equals(initializationData.get(k), other.initializationData.get(k))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, sampleMimeType, codecs, bitrate, channelCount, sampleRate, language,
                subsampleOffsetUs);
    }

    @Override
    public String toString() {
        return "Format(" + id + ", " + sampleMimeType + ", " + codecs + ", " + bitrate + ", "
                + language + ", [" + channelCount + ", " + sampleRate + "])";
    }
}
