/*
 * Describes a bar-chart data set of MPAndroidChart BarEntry values: bar border color and width,
 * highlight color and alpha, and stacking with its size and per-stack labels.
 */
package unnamed;

import com.github.mikephil.charting.data.BarEntry;

//作用：柱状数据集的接口
public interface BarDataSetInfo extends IDataSet<BarEntry> {
    public abstract int getBarBorderColor();

    public abstract float getBarBorderWidth();

    public abstract int getHighLightAlpha();

    public abstract int getHighLightColor();

    public abstract String[] getStackLabels();

    public abstract int getStackSize();

    public abstract boolean isStacked();
}
