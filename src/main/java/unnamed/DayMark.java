package unnamed;

/**
 * How a calendar day is marked: 0 = has recordings, 1 = hidden, 2 = selected.
 */
public class DayMark {
    public int markType;

    public DayMark(int markType) {
        this.markType = markType;
    }
}
