package unnamed;

import java.util.ArrayList;

/** A Z-Wave room as the gateway reports it; a holder's ZwaveRoomAllInfoDataArray lists the rooms. */
public class RoomData {
    public int room_id;
    public String cam_id;
    public int temp_node_id;
    public int humi_node_id;
    public int lux_node_id;
    public int num_nodes;
    public int reserved;
    public String room_name;
    public int[] room_node_id;
    public int room_count;
    public ArrayList<RoomData> ZwaveRoomAllInfoDataArray = new ArrayList<>();
}
