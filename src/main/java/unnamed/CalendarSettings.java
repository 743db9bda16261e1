package unnamed;

public class CalendarSettings {


  public static float cellWidth;
  public static float cellHeight;
  /**
   * The three dates are not set in the static block, so they stay null until assigned.
   */
  public static CalendarDay w2mPointDate;
  public static CalendarDay m2wPointDate;
  public static CalendarDay weekAnchorPointDate;
  public static boolean ifMonth;
  public static int middlePosition;
  public static int Month2WeekPos;
  public static int Week2MonthPos;

  static {
    cellWidth = 100.0f;
    cellHeight = 100.0f;
    ifMonth = true;
    middlePosition = 500;
    Month2WeekPos = 500;
    Week2MonthPos = 500;
  }
}
