package unnamed;

/**
 * Base for classes that need a shared ChartViewPort reference.
 */
public abstract class TransformHolder {
    public ChartViewPort viewPort;

    public TransformHolder(ChartViewPort viewPort) {
        this.viewPort = viewPort;
    }
}
