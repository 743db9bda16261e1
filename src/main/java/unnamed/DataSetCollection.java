package unnamed;

/**
 * An EntryDataSet whose element type is fixed to EntryDataSet5.
 */
public class DataSetCollection extends EntryDataSet<EntryDataSet5> {
}
