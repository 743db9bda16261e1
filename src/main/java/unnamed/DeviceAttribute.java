/*
 * Names two device attributes, BRAND and MODEL, with ordinals 0 and 1.
 */
package unnamed;

public enum DeviceAttribute
{
    BRAND,
    MODEL
}
