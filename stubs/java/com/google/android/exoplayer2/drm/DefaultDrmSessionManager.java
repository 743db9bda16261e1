package com.google.android.exoplayer2.drm;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.DrmCallback;
import unnamed.TypedHolder;

/**
 * Stand-in for ExoPlayer's DefaultDrmSessionManager (the library is not served), under the shrunk
 * names the app's pieces read: a the scheme's UUID, j the offline license key set (null when none),
 * a(data, uuid, allowMissing) the scheme data for the UUID.
 */
public class DefaultDrmSessionManager<T extends DrmCallback> implements TypedHolder<T> {
    public final UUID a;
    public byte[] j;
    public final List<Object[]> listeners = new ArrayList<>();

    public DefaultDrmSessionManager(UUID uuid) {
        this.a = uuid;
    }

    /** Adds a listener for the manager's events, called on handler. */
    public void addListener(Handler handler, Object listener) {
        listeners.add(new Object[] {handler, listener});
    }

    /**
     * The entries of drmInitData for uuid (or for any scheme, when the data says nothing of its
     * scheme and allowMissingData is set); null when there are none.
     */
    public static List<DrmInitData.SchemeData> a(DrmInitData drmInitData, UUID uuid,
                                                 boolean allowMissingData) {
        List<DrmInitData.SchemeData> matching = new ArrayList<>();
        for (int i = 0; i < drmInitData.d; i++) {
            DrmInitData.SchemeData data = drmInitData.a(i);
            if (data.a(uuid) || (allowMissingData && data.data == null)) {
                matching.add(data);
            }
        }
        return matching.isEmpty() ? null : matching;
    }
}
