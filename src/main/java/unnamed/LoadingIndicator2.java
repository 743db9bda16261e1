/*
 * Final subclass of OnCircleClickListenerStub that declares no members of its own.
 */
package unnamed;

public final class LoadingIndicator2 extends OnCircleClickListenerStub {
}
