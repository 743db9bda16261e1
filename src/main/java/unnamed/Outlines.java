package unnamed;

/** ViewHelper under the other name the code gives it. */
public class Outlines extends ViewHelper {
}
