package unnamed;

/**
 * The legend of a chart: o is the form drawn before each data set's label.
 */
public class Legend extends tb {
    public LegendForm o = LegendForm.SQUARE;

    public enum LegendForm {
        DEFAULT,
        SQUARE,
        LINE
    }
}
