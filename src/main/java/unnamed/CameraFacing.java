/*
 * Two camera facing values, BACK then FRONT in ordinal order.
 */
package unnamed;

public enum CameraFacing {
  BACK,
  FRONT,
}
