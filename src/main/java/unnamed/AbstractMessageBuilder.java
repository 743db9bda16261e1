/*
 * Merges another message into this builder only when it is an instance of the class of the
 * builder's field a, passing it to the builder's method a; any other message type is rejected with
 * IllegalArgumentException.
 */
package unnamed;

public abstract class AbstractMessageBuilder<MessageType extends GeneratedMessage<MessageType, BuilderType>, BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>>
        implements CloneableMessage {

    public final CloneableMessage mergeFrom2(SerializableMessage suppliedInstanceType) {
        GeneratedMessageLite.a generatedBuilderLite = (GeneratedMessageLite.a) this;
        if (generatedBuilderLite.a.getClass().isInstance(suppliedInstanceType)) {
            return generatedBuilderLite.a((GeneratedMessageLite) suppliedInstanceType);
        }
        throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
    }

}
