/*
 * Final, generic DrmSession implementation with an empty body.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DrmSession;

public final  class DrmSessionWrapper<T extends DrmCallback> implements DrmSession<T> {
}
