package unnamed;

/**
 * Message interface that also supports cloning through <code>Cloneable</code>.
 */
public interface CloneableMessage extends MessageBase, Cloneable {
}
