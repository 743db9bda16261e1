package unnamed;

/**
 * The media crypto a DRM session hands out (the bound of DrmSession's and TypedHolder's type).
 */
public interface DrmCallback {
}
