package com.google.android.exoplayer2.drm;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.DrmCallback;
import unnamed.TypedHolder;

/**
 * Stand-in for ExoPlayer's DefaultDrmSessionManager (the library is not served): the scheme's UUID,
 * the offline license key set (null when none), and the scheme data for a UUID.
 */
public class DefaultDrmSessionManager<T extends DrmCallback> implements TypedHolder<T> {
    public final UUID uuid;
    public byte[] offlineLicenseKeySetId;
    public final List<Object[]> listeners = new ArrayList<>();

    public DefaultDrmSessionManager(UUID uuid) {
        this.uuid = uuid;
    }

    /** Adds a listener for the manager's events, called on handler. */
    public void addListener(Handler handler, Object listener) {
        listeners.add(new Object[] {handler, listener});
    }

    /**
     * The entries of drmInitData for uuid (or for any scheme, when the data says nothing of its
     * scheme and allowMissingData is set); null when there are none.
     */
    public static List<DrmInitData.SchemeData> getSchemeDatas(DrmInitData drmInitData, UUID uuid,
                                                              boolean allowMissingData) {
        List<DrmInitData.SchemeData> matching = new ArrayList<>();
        for (int i = 0; i < drmInitData.schemeDataCount; i++) {
            DrmInitData.SchemeData data = drmInitData.get(i);
            if (data.matches(uuid) || (allowMissingData && data.data == null)) {
                matching.add(data);
            }
        }
        return matching.isEmpty() ? null : matching;
    }
}
