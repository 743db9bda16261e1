/*
 * Carries only its two type parameters, a containing message type and a value type.
 */
package unnamed;

public class ExtensionDescriptor<ContainingType extends SerializableMessage, Type> {
}
