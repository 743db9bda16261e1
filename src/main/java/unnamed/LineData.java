/*
 * Holds line data sets; the varargs constructor passes them to EntryDataSet.
 */
package unnamed;

public class LineData extends EntryDataSet<ILineDataSet> {
    public LineData() {
    }

    public LineData(ILineDataSet... iLineDataSetArr) {
        super(iLineDataSetArr);
    }
}
