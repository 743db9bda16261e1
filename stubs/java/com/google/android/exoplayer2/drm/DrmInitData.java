package com.google.android.exoplayer2.drm;

import java.util.Arrays;
import java.util.UUID;

/**
 * Stand-in for ExoPlayer's DrmInitData (the library is not served): the DRM scheme data a stream
 * carries.
 */
public final class DrmInitData {
    public final SchemeData[] schemeDatas;
    public final String schemeType;
    public final int schemeDataCount;

    public DrmInitData(String schemeType, SchemeData... schemeDatas) {
        this.schemeType = schemeType;
        this.schemeDatas = schemeDatas;
        this.schemeDataCount = schemeDatas.length;
    }

    public SchemeData get(int index) {
        return schemeDatas[index];
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DrmInitData && java.util.Objects.equals(schemeType, ((DrmInitData) obj).schemeType)
                && Arrays.equals(schemeDatas, ((DrmInitData) obj).schemeDatas);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(schemeDatas);
    }

    /** One scheme's data; matches(uuid) tells whether it is for that scheme. */
    public static final class SchemeData {
        public final UUID uuid;
        public final String mimeType;
        public final byte[] data;

        public SchemeData(UUID uuid, String mimeType, byte[] data) {
            this.uuid = uuid;
            this.mimeType = mimeType;
            this.data = data;
        }

        public boolean matches(UUID schemeUuid) {
            // Only an exact UUID match counts here; ExoPlayer's SchemeData also matches any scheme
            // when its own UUID is the nil UUID.
            return uuid.equals(schemeUuid);
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof SchemeData && uuid.equals(((SchemeData) obj).uuid)
                    && java.util.Objects.equals(mimeType, ((SchemeData) obj).mimeType)
                    && Arrays.equals(data, ((SchemeData) obj).data);
        }

        @Override
        public int hashCode() {
            return uuid.hashCode() * 31 + Arrays.hashCode(data);
        }
    }
}
