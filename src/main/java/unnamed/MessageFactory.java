/*
 * Creates an object by calling dispatch(4, null, null) on a LiteMessage; any other input throws
 * ClassCastException.
 */
package unnamed;

public final class MessageFactory implements ObjectFactory {
    public final Object create(Object androidImpl) {
        return ((LiteMessage) androidImpl).dispatch(4, null, null);
    }
}
