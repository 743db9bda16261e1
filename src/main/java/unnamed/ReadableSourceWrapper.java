/*
 * Adds nothing to BaseZoomController beyond passing the chart view to its constructor.
 */
package unnamed;

public class ReadableSourceWrapper extends BaseZoomController
{
	public ReadableSourceWrapper(ChartView chartView)
	{
		super(chartView);
	}
}
