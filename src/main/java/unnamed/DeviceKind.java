/*
 * Two device kinds: a single camera or a group.
 */
package unnamed;

public enum DeviceKind {
    CAMERA,
    GROUP,
}
