package unnamed;

/** What an event history entry concerns. */
public enum EventItemType {
    CAMERA,
    DEVICE,
    ROOM,
    SCENE,
    DOOR_LOCK
}
