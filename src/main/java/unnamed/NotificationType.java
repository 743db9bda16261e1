package unnamed;

/**
 * Z-Wave notification types, in the order of their type numbers 1 to 11, then Unknown.
 */
public enum NotificationType {
    Smoke,
    CO,
    CO2,
    Heat,
    Water,
    AccessControl,
    HomeSecurity,
    PowerManagement,
    System,
    Emergency,
    Clock,
    Unknown
}
