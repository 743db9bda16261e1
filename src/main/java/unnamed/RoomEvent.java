package unnamed;

/**
 * A room chosen, switched or toggled on the live view's room pages (LiveVideoActivityZViewModel's
 * room events), with whether it is now selected.
 */
public class RoomEvent {
    public final int room_id;
    public final String room_name;
    public final String cam_id;
    public final boolean isSelected;

    public RoomEvent(int room_id, String room_name, String cam_id, boolean isSelected) {
        this.room_id = room_id;
        this.room_name = room_name;
        this.cam_id = cam_id;
        this.isSelected = isSelected;
    }
}
