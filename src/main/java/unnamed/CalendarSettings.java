package unnamed;

public class CalendarSettings {


  public static float defaultWidth;
  public static float defaultHeight;
  /**
   * The three style fields are not set in the static block, so they stay null until assigned.
   */
  public static CalendarDay defaultLineStyle;
  public static CalendarDay defaultPointStyle;
  public static CalendarDay defaultBarStyle;
  public static boolean animationEnabled;
  public static int shortDuration;
  public static int mediumDuration;
  public static int longDuration;

  static {
    defaultWidth = 100.0f;
    defaultHeight = 100.0f;
    animationEnabled = true;
    shortDuration = 500;
    mediumDuration = 500;
    longDuration = 500;
  }
}
