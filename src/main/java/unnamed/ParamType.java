/*
 * Three parameter kinds, whose ordinals follow the declaration order.
 */
package unnamed;

public enum ParamType {
    Temperature,
    Mode,
    Fan
}
