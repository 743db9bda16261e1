package unnamed;

/** The gateway's house modes, in the order the mode buttons read their ordinals. */
public enum SecurityMode {
    NORMAL,
    HOME,
    AWAY,
    SLEEP
}
