package unnamed;

/**
 * The kind of a Z-Wave node, as ZWaveNode sets it from the node's manufacturer and product.
 */
public enum DeviceType {
    NORMAL, ABUS_GATEWAY, ABUS_DEVICE, ABUS_CHIME, NESS_DEVICE, DARKIN_AC, CONFIO_ZMOTE
}
