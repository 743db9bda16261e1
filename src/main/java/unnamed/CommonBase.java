package unnamed;

/**
 * Base of EmptyCommonSubclass, which adds nothing to it.
 */
public abstract class CommonBase {
}
