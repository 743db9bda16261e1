package unnamed;

import com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo;

/**
 * The gateway's room thermostat schedule requests: entry 290 asks for a room's schedule (the reply
 * holds it as ThermostatScheduleInfo reads it), 291 stores one (room id, then the schedule).
 */
public class RoomScheduleRequests {
    public static byte[] buildScheduleQuery(String camId, String account, String password, int roomId) {
        return TlvRequests.buildNested(camId, account, password, false, 290, TlvRequests.int4(roomId));
    }

    public static byte[] buildScheduleUpdate(String camId, String account, String password, int roomId, ThermostatScheduleInfo schedule) {
        return TlvRequests.buildNested(camId, account, password, true, 291, schedule.createSetParametersByRoomId(roomId));
    }
}
