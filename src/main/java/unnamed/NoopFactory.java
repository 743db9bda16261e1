package unnamed;

/**
 * The SharedDefaults.DEFAULT instance: it adds nothing of its own.
 */
public final class NoopFactory implements SharedDefaults {
}
