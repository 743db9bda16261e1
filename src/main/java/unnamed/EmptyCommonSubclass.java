/*
 * A final subclass of CommonBase that adds no members or behavior.
 */
package unnamed;

public final class EmptyCommonSubclass extends CommonBase {}
