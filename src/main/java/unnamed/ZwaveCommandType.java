package unnamed;

/**
 * What a device button stands for in the scene and device lists: a switch (something to control)
 * or a sensor (something that reports). The lists read the ordinal as the kind of picture.
 */
public enum ZwaveCommandType {
    SWITCH,
    SENSOR
}
