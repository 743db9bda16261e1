package unnamed;

/**
 * Base for classes that need a shared ViewPortHandler reference.
 */
public abstract class TransformHolder {
    public ViewPortHandler viewPort;

    public TransformHolder(ViewPortHandler viewPort) {
        this.viewPort = viewPort;
    }
}
