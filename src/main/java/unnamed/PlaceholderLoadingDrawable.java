/*
 * Empty final subclass; all of its behavior comes from OnMapClickListenerStub.
 */
package unnamed;

public final class PlaceholderLoadingDrawable extends OnMapClickListenerStub {
}
