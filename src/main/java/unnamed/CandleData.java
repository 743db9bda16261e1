/*
 * Specializes the generic data set base for candle data sets, adding no members.
 */
package unnamed;

public class CandleData extends EntryDataSet<ICandleDataSet> {

}
