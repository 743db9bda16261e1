package unnamed;

/**
 * An EntryDataSet whose element type is fixed to IScatterDataSet.
 */
public class ScatterData extends EntryDataSet<IScatterDataSet> {
}
