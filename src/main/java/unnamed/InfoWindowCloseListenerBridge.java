/*
 * Concrete, empty subclass that serves as the info-window-close binder stub.
 */
package unnamed;

public final class InfoWindowCloseListenerBridge extends InfoWindowCloseListenerStub {
}
