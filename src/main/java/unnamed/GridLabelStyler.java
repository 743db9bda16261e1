/*
 * Sets up the paint and the label style for labels on a GraphView, sizing them from the graph's
 * grid label text size and coloring them from the current theme. The constructor does all the
 * work, and the fields are public for callers to read or change.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.TypedValue;

import com.jjoe64.graphview.GraphView;

/**
 * Holds the paint and the label style used for a graph view.
 */
@SuppressWarnings("unused")
public class GridLabelStyler {

    public final GraphView graphView;

    public int mode = 0;

    public Paint paint;

    public LabelStyle style;


    public boolean dirty = false;

    /**
     * the style of the labels
     */
    public final class LabelStyle {
        public Point origin;
        public int horizontalPadding;
        public int verticalPadding;
        public float textSize;
        public LabelAlignment alignment;
        public int rotation;
        public int color;
        public int textColor;
        public int spacing;
    }

    /**
     * alignment of the labels
     */
    public enum LabelAlignment {
        TOP, MIDDLE, BOTTOM,
    }

    /**
     * @param graphView the graph view
     */
    public GridLabelStyler(GraphView graphView) {
        this.graphView = graphView;

        this.dirty = false;

        paint = new Paint();
        paint.setTextAlign(Paint.Align.LEFT);


        // origin is not set here and stays null until a caller assigns it.
        style = new LabelStyle();
        style.alignment = LabelAlignment.MIDDLE;
        // Padding and spacing are truncated to int. A text size of 30 gives horizontal padding 6,
        // vertical padding 15 and spacing 6, and a size below 5 gives 0 for both horizontal
        // padding and spacing.
        style.textSize = this.graphView.getGridLabelRenderer().getTextSize();
        style.horizontalPadding = (int) (style.textSize / 5f);
        style.verticalPadding = (int) (style.textSize / 2f);
        style.rotation = 0;
        style.color = Color.argb(180, 100, 100, 100);
        style.spacing = (int) (style.textSize / 5f);
        TypedValue typedvalue = new TypedValue();
        // The theme's textAppearanceSmall is resolved, and typedvalue.data is then used as the
        // style to read textColorPrimary from. A missing color makes getColor return black, and
        // any exception also leaves the text color black.
        graphView.getContext().getTheme().resolveAttribute(android.R.attr.textAppearanceSmall, typedvalue, true);
        int i = Color.BLACK;
        Context graphviewcontext = graphView.getContext();
        try {
            int theme = typedvalue.data;
            TypedArray typedarray = graphviewcontext.obtainStyledAttributes(theme, new int[]{android.R.attr.textColorPrimary});
            int color = typedarray.getColor(0, Color.BLACK);
            typedarray.recycle();
            i = color;
        } catch (Exception ex) {
        }
        style.textColor = i;
        mode = 0;
    }
}
