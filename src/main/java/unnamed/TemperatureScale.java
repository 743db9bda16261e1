package unnamed;

/** The two temperature scales. */
public enum TemperatureScale {
    Celsius,
    Fahrenheit
}
