/*
 * Declares no members; all behaviour comes from CameraIdleListenerStub.
 */
package unnamed;

public final class SpinnerDrawable extends CameraIdleListenerStub {
}
