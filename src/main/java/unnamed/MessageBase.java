package unnamed;

/**
 * A protocol message or its builder (CloneableMessage is the builder side).
 */
public interface MessageBase {
}
