package unnamed;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Base DataSet class holding the colors, label and drawing options of a DataSet.
 * Entry objects used in the DataSet are defined by the template parameter type.
 */
public abstract class BaseDataSet<T extends Entry> implements IDataSet<T> {

    /** List representing all colors that are used in this DataSet */
    public List<Integer> colors = null;

    /** List representing all colors that are used for drawing the actual values for this DataSet */
    public List<Integer> valueColors = null;

    /** the label string that describes the DataSet */
    public String label = "DataSet";

    /** the axis this DataSet is plotted against */
    public YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    /** if true, value highlighting is enabled */
    public boolean highlightEnabled = true;

    /** custom formatter that is used instead of the default formatter if set */
    public transient ChartValueFormatter valueFormatter;

    /** the typeface used for the value text */
    public Typeface typeface;

    public Legend.LegendForm form = Legend.LegendForm.DEFAULT;

    public float formSize = Float.NaN;

    public float formLineWidth = Float.NaN;

    public DashPathEffect formLineDashEffect = null;

    public boolean drawValues = true;

    public boolean drawIcons = true;

    public MPPointF iconsOffset = new MPPointF();

    public float valueTextSize = 17.0F;

    public boolean visible = true;

    /**
     * Default constructor.
     */
    public BaseDataSet() {
        // Both lists start with one entry, so the modulo lookups below never divide by zero on a
        // fresh set.
        this.colors = new ArrayList<>();
        this.valueColors = new ArrayList<>();
        // default color
        this.colors.add(Color.rgb(140, 234, 255));
        this.valueColors.add(Color.BLACK);
    }

    /**
     * Constructor with label.
     *
     * @param label the label string that describes the DataSet
     */
    public BaseDataSet(String label) {
        // Calls the default constructor first so the color lists exist before the label is set.
        this();
        this.label = label;
    }

    /**
     * Falls back to the shared default formatter when none was set.
     */
    public ChartValueFormatter getValueFormatter() {
        if (valueFormatter == null)
            return ChartUtils.defaultValueFormatter;

        return valueFormatter;
    }

    /**
     * Sets the color that is used for this DataSet.
     * Resets all colors and recreates the colors array.
     *
     * @param color the new color
     */
    public void setColor(int color) {
        // The field is public and may have been set to null, so it is recreated here.
        if (colors == null) {
            colors = new ArrayList<>();
        }
        this.colors.clear();
        this.colors.add(color);
    }

    /**
     * Returns the first color (index 0) in the colors array.
     */
    public int getColor() {
        // Throws if the color list is empty.
        return colors.get(0);
    }

    public int getColor(int index) {
        // Indices wrap around the list: with 3 colors, index 4 gives color 1. An empty list throws
        // ArithmeticException.
        return colors.get(index % colors.size());
    }

    public int getValueColor(int index) {
        return valueColors.get(index % valueColors.size());
    }


    /**
     * Needs a non-null valueColors list, since no null check is made here.
     */
    public void setValueColor(int color) {
        valueColors.clear();
        valueColors.add(color);
    }
}
