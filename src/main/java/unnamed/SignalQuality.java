package unnamed;

/**
 * Qualitative signal quality levels.
 */
public enum SignalQuality {
    /**
     * Levels run from worst to best; UNKNOWN comes after all of them.
     */
    POOR,
    MODERATE,
    GOOD,
    EXCELLENT,
    UNKNOWN
}
