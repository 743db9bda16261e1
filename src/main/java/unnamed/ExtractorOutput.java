package unnamed;

/**
 * Where an extractor puts the tracks it finds (DefaultExtractorOutput is the one in use).
 */
public interface ExtractorOutput {
}
