/*
 * Final subclass that adds nothing to OnMarkerDragListenerStub.
 */
package unnamed;

public final class DefaultConfig extends OnMarkerDragListenerStub {}
