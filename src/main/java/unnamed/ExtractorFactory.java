package unnamed;

/**
 * Makes the extractors for a stream's container format.
 */
public interface ExtractorFactory {
}
