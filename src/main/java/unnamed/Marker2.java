/*
 * Declares a Cloneable marker interface with an empty nested Tag interface; neither has members.
 */
package unnamed;

public interface Marker2 extends Cloneable {
    interface Tag {
    }
}
