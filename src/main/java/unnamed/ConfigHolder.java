/*
 * Constructed from a boolean and a float; the class declares no fields or methods.
 */
package unnamed;

public class ConfigHolder {
    public ConfigHolder(boolean enabled, float factor) {
    }
}
