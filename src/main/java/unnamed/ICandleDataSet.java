/*
 * Declares ten accessors that a candle data set supplies beyond ILineScatterCandleRadarDataSet of
 * CandleEntry.
 */
package unnamed;

import android.graphics.Paint;

import com.github.mikephil.charting.data.CandleEntry;

/**
 * Data set interface for candle charts.
 */
public interface ICandleDataSet extends ILineScatterCandleRadarDataSet<CandleEntry> {

    int h();

    float i();

    Paint.Style j();

    float k();

    Paint.Style l();

    boolean n();

    int p();

    int q();

    boolean r();

    int s();
}
