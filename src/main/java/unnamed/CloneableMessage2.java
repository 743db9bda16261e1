/*
 * Adds a copy method, returning this type, to a cloneable serializable message.
 */
package unnamed;

public interface CloneableMessage2 extends SerializableMessage, Cloneable {
    CloneableMessage2 copy();
}
