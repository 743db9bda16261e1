package unnamed;

/**
 * One patrol preset of a pan/tilt camera: its position (x, y as the camera reports them) and its
 * name.
 */
public class PatrolPoint {
    public String x = "";
    public String y = "";
    public String name = "";
}
