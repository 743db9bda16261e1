package com.google.android.exoplayer2.drm;

/**
 * Stand-in for ExoPlayer's DrmSession (the library is not served): a DRM session handing out
 * media crypto of type T. The app's pieces name the type only.
 */
public interface DrmSession<T> {
}
