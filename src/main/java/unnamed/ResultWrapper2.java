package unnamed;

/**
 * Adds no members; it gives EntryDataSet of CandleDataSet its own type name.
 */
public class ResultWrapper2 extends EntryDataSet<ICandleDataSet> {

}
