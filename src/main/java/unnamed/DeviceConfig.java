package unnamed;

/**
 * The upgrade screen makes one of these as it is created; it carries nothing the screen reads.
 */
public class DeviceConfig {
}
