package unnamed;

/**
 * What tapping a device does: switch it on or off (NORMAL, or REVERSE for devices whose report is
 * inverted, such as curtains), open one of the control dialogs (dimmer, colour, channels,
 * thermostat, air conditioner, siren, sound switch, AV/IR extender, gateway arm state), or nothing
 * (IDEL) / refused (FAILED).
 */
public enum CommandType {
    IDEL,
    FAILED,
    NORMAL_ON,
    NORMAL_OFF,
    REVERSE_ON,
    REVERSE_OFF,
    SEEKBAR_ON,
    COLOR_ON,
    MULTICHANNEL,
    THERMOSTAT_ON,
    AIRCON_ON,
    SIREN_ON,
    SOUND_SWITCH,
    AVIR_EXTENDER,
    ABUS_GATEWAY_CONTROL,
    CONFIO_ZMOTE_CONTROL,
    DURATION,
    STOP,
    Temperature
}
