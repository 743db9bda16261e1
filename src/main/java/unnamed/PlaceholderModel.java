/*
 * Final subclass of LocationCallbackStub that adds only a no-argument constructor.
 */
package unnamed;

public final class PlaceholderModel extends LocationCallbackStub {

    public PlaceholderModel() {}
}
