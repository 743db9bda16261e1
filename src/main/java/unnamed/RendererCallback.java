package unnamed;

/**
 * Hears a renderer's events.
 */
public interface RendererCallback {
}
