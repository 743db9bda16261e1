package unnamed;

/** Which fields a TimeSelectDialog lets the user pick: TYPE_HM is hour and minute. */
public enum TimeSelectType {
    TYPE_HM,
}
