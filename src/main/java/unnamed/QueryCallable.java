/*
 * Runs a storage query with three string arguments as a Callable. It initializes the helper's
 * appMeasurement first and then returns the query result. Any exception thrown by either step
 * propagates to whoever invokes call().
 */
package unnamed;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {

    public final MeasurementService helper;
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;

    @Override
    public final Object call() throws Exception {
        helper.appMeasurement.initialize();
        return helper.appMeasurement.getStorage().query(firstArg, secondArg, thirdArg);
    }

    public QueryCallable(MeasurementService helper, String firstArg, String secondArg, String thirdArg) {
        this.helper = helper;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }
}
