package unnamed;

/**
 * The legend of a chart: form is the shape drawn before each data set's label.
 */
public class Legend extends ComponentBase {
    public LegendForm form = LegendForm.SQUARE;

    public enum LegendForm {
        DEFAULT,
        SQUARE,
        LINE
    }
}
