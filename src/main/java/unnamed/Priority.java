/*
 * Four priority levels, with ordinals rising from LOW (0) to IMMEDIATE (3).
 */
package unnamed;

public enum Priority {

    LOW,

    MEDIUM,

    HIGH,

    IMMEDIATE
}
