/*
 * Generic holder whose constructor accepts a value and an Owner but stores neither.
 */
package unnamed;

public final class TypedHolder2<T> {
    public TypedHolder2(Object value, Owner owner) {
    }
}
