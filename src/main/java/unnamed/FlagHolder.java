/*
 * Immutable holder for a single boolean, set once in the constructor.
 */
package unnamed;

public final class FlagHolder {
    public final boolean flag;
    public FlagHolder(boolean flag) {
        this.flag = flag;
    }
}
