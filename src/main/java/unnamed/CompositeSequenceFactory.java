package unnamed;

/**
 * Provides {@link SequenceableLoader}s that encapsulate other {@link SequenceableLoader}s.
 */
public final class CompositeSequenceFactory {
  /**
   * Wraps the given loaders in one CombinedLoader, passing the array unchanged.
   */
  public SequenceableLoader createSequence(SequenceableLoader... streams) {
    return new CombinedLoader(streams);
  }
}
