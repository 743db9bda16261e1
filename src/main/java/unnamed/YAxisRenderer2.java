/*
 * Draws a y axis on a Canvas: labels, the axis line, horizontal grid lines, a zero line and limit
 * lines with optional labels. Settings come from axis2, values become y positions in place through
 * c.b, and lines span a_3.b from left to right. Paths, rects and point arrays are fields reused on
 * every draw, so each method resets them before use, and each save is matched by restoreToCount so
 * clips do not leak between parts.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.List;

/**
 * Renders the y-axis: labels, axis line, grid lines, zero line and limit lines.
 */
public class YAxisRenderer2 extends ge
{
       public ac                     axis2;

       public Path gridPath = new Path();

       public Paint gridPaint2;
    
    public YAxisRenderer2(mf viewPortHandler, ac yAxis, jf trans) {
        super(viewPortHandler, trans, yAxis);

        this.axis2 = yAxis;

        // gridPaint2 is created only here and only when a_3 is non-null; drawZeroLine draws with
        // it.
        if (a_3 != null)
        {
            e.setColor(Color.BLACK);
            e.setTextSize(ChartUtils.convertDpToPixel(10f));

            gridPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
            gridPaint2
                    .setColor(Color.GRAY);
            gridPaint2.setStrokeWidth(1f);
            gridPaint2.setStyle(Paint.Style.STROKE);
        }
    }

    /**
     * Draws the axis labels to the screen.
     */
    public void drawLabels(Canvas c, float fixedPosition, float[] positions, float offset) {

        // axis2.I keeps the first entry and axis2.J the last; with n = 5 and both false, entries 1
        // to 3 are drawn.
        int from = axis2.I ? 0 : 1;
        int to = axis2.n;
        if (!axis2.J) {
            to--;
        }

        // draw
        for (int i = from; i < to; i++) {

            String text = axis2.a(i);

            // positions holds x,y pairs, so index i*2+1 is entry i's y; every label shares the
            // same x.
            c.drawText(text, fixedPosition, positions[i * 2 + 1] + offset, e);
        }
    }

    public void renderAxisLabels(Canvas c) {

        if (!axis2.a_3 || !axis2.v)
            return;

        float[] positions = computeGridPoints();

        e.setTypeface(axis2.d_3);
        e.setTextSize(axis2.e_2);
        e.setColor(axis2.f);

        float xoffset = axis2.b_2;
        // Shifts the baseline down by 40% of a capital's height plus axis2.c_2: a 25 px "A" gives
        // 10 px plus that offset.
        float yoffset = ChartUtils.calcTextHeight(e, "A") / 2.5f + axis2.c_2;

        ac.a position = axis2.R;
        ac.b labelPos = axis2.Q;

        float xPos = 0;

        // Outside labels align away from the chart edge and inside ones toward it, with xoffset on
        // the far side; any position but LEFT takes the right-edge branch.
        if (position == ac.a.LEFT) {

            if (labelPos == ac.b.OUTSIDE_CHART) {
                e.setTextAlign(Paint.Align.RIGHT);
                xPos = a_3.b.left - xoffset;
            } else {
                e.setTextAlign(Paint.Align.LEFT);
                xPos = a_3.b.left + xoffset;
            }

        } else {

            if (labelPos == ac.b.OUTSIDE_CHART) {
                e.setTextAlign(Paint.Align.LEFT);
                xPos = a_3.b.right + xoffset;
            } else {
                e.setTextAlign(Paint.Align.RIGHT);
                xPos = a_3.b.right - xoffset;
            }

        }

        drawLabels(c, xPos, positions, yoffset);
    }

    public void renderAxisLine(Canvas c) {

        if (!axis2.a_3 || !axis2.u)
            return;

        f.setColor(axis2.j);
        f.setStrokeWidth(axis2.k);

        // The vertical line sits on the left edge for a LEFT axis and on the right edge otherwise,
        // running from top to bottom.
        if (axis2.R == ac.a.LEFT) {
            c.drawLine(a_3.b.left,
                       a_3.b.top,
                       a_3.b.left,
                       a_3.b.bottom,
                       f);

        } else {
            c.drawLine(a_3.b.right,
                       a_3.b.top,
                       a_3.b.right,
                       a_3.b.bottom,
                       f);
        }
    }

    public void renderLimitLines(Canvas c) {

        if (!axis2.a_3) {
            return;
        }

        // With axis2.t set, this draws one horizontal grid line per axis entry; the limit lines
        // themselves are drawn by renderLimitLabels.
        if (axis2.t) {

            int clipRestoreCount2 = c.save();
            // The clip is grown up and down by b_2.i, so lines just past the top and bottom edges
            // still show.
            c.clipRect(computeClipRect());

            float[] pts = computeGridPoints();
            
            d.setColor(axis2.h);
            d.setStrokeWidth(axis2.i);
            d.setPathEffect(axis2.y);

            Path gridLinePath = gridPath;
            gridLinePath.reset();

            // draw the grid
            for (int i = 0; i < pts.length; i += 2) {

                c.drawPath(makeLinePath(gridLinePath, i, pts), d);
                // Reset after each draw; otherwise the path would collect every earlier line and
                // redraw them all.
                gridLinePath.reset();
            }
            
            c.restoreToCount(clipRestoreCount2);
        }

        // draw zero line
        if (axis2.L) {
            drawZeroLine(c);
        }

    }

    public RectF limitRect = new RectF();

    public void drawZeroLine(Canvas c) {

        int clipRestoreCount = c.save();
        limitRect.set(a_3.b);
        // The clip reaches axis2.N, the zero line's stroke width, past each edge, so a zero line
        // lying on an edge still draws fully.
        limitRect.inset(0.f, -axis2.N);

        // keep the line inside the content bounds
        c.clipRect(limitRect);

        gf pos = this.c.a(0f, 0f);

        gridPaint2.setColor(axis2.M);
        gridPaint2.setStrokeWidth(axis2.N);

        Path zeroLinePath = limitPath;
        zeroLinePath.reset();

        // The line runs across the whole width at pos.c, taken from the point this.c.a returns for
        // (0, 0).
        zeroLinePath.moveTo(a_3.b.left, (float) pos.c);
        zeroLinePath.lineTo(a_3.b.right, (float) pos.c);

        c.drawPath(zeroLinePath, gridPaint2);

        c.restoreToCount(clipRestoreCount);
    }

    /**
     * Draws the LimitLines associated with this axis to the screen.
     */
    public void renderLimitLabels(Canvas c) {

        List<LimitLine> limitLines = axis2.z;

        if (limitLines == null || limitLines.size() <= 0)
            return;

        float[] ptss = this.limitPoints;
        ptss[0] = 0;
        ptss[1] = 0;

        Path lcc = this.limitLinePath;
        lcc.reset();

        for (int i = 0; i < limitLines.size(); i++) {

            LimitLine I = limitLines.get(i);

            if (!I.a_3)
                continue;

            int clipRestoreCount = c.save();
            this.limitLineRect.set(a_3.b);
            // The clip is grown by the line's own width I.h, which is also used as its stroke
            // width.
            limitLineRect.inset(0.f, -I.h);
            c.clipRect(limitLineRect);

            this.g.setStyle(Paint.Style.STROKE);
            this.g.setColor(I.i);
            this.g.setStrokeWidth(I.h);
            this.g.setPathEffect(I.l);

            ptss[1] = I.g;

            // c.b rewrites ptss in place; ptss[1] then serves as this line's y.
            this.c.b(ptss);

            lcc.moveTo(a_3.b.left, ptss[1]);
            lcc.lineTo(a_3.b.right, ptss[1]);

            c.drawPath(lcc, g);
            lcc.reset();

            String label = I.k;

            // draw the label text when it is set
            if (label != null && !label.equals("")) {

                g.setStyle(I.j);
                g.setPathEffect(null);
                g.setColor(I.f);
                g.setTypeface(I.d_3);
                g.setStrokeWidth(0.5f);
                g.setTextSize(I.e_2);

                float labelLineHeight = ChartUtils.calcTextHeight(g, label);
                float xOffset = ChartUtils.convertDpToPixel(4f) + I.b_2;
                // Example: a line at y 200 with I.h 2, text height 12 and I.c_2 3 gives yOffset
                // 17, so top labels get baseline 195 and bottom ones 217.
                float yOffset = I.h + labelLineHeight + I.c_2;

                LimitLine.a position = I.m;

                if (position == LimitLine.a.RIGHT_TOP) {

                    g.setTextAlign(Paint.Align.RIGHT);
                    c.drawText(label,
                               a_3.b.right - xOffset,
                               ptss[1] - yOffset + labelLineHeight, g);

                } else if (position == LimitLine.a.RIGHT_BOTTOM) {

                    g.setTextAlign(Paint.Align.RIGHT);
                    c.drawText(label,
                               a_3.b.right - xOffset,
                               ptss[1] + yOffset, g);

                } else if (position == LimitLine.a.LEFT_TOP) {

                    g.setTextAlign(Paint.Align.LEFT);
                    c.drawText(label, a_3.b.left + xOffset, ptss[1] - yOffset
                            + labelLineHeight, g);

                } else {

                    // Any position other than the three tested, LEFT_BOTTOM included, is drawn
                    // left-aligned below the line.
                    g.setTextAlign(Paint.Align.LEFT);
                    c.drawText(label, a_3.b.left + xOffset, ptss[1] + yOffset,
                               g);
                }
            }

            c.restoreToCount(clipRestoreCount);
        }
    }

    public RectF gridRect2 = new RectF();
    
    public RectF computeClipRect() {
        
        gridRect2.set(a_3.b);
        // Reuses gridRect2 instead of allocating a rectangle per draw; the returned object is
        // shared.
        gridRect2.inset(0.f, -b_2.i);

        return gridRect2;
    }
    
    public float[] gridPoints = new float[2];

    public float[] computeGridPoints() {
        
        int n = axis2.n * 2;
        // Reallocated only when the entry count changes: three entries need six floats, with their
        // values in slots 1, 3 and 5.
        if (gridPoints.length != n) {
            this.gridPoints = new float[n];
        }
        float[] yy = gridPoints;

        for (int i = 0; i < yy.length; i += 2) {           
            yy[i + 1] = axis2.l[i / 2];
        }
        
        // c.b rewrites the array in place and the same array is returned, so a caller must use it
        // before the next call.
        c.b(yy);
        
        return yy;
    }
    
    public Path makeLinePath(Path p, int i, float[] positions) {
        
        p.moveTo(a_3.b.left, positions[i + 1]);
        p.lineTo(a_3.b.right, positions[i + 1]);

        return p;
    }
    
    /**
     * Scratch objects for the zero line and the limit lines, kept as fields so these draws reuse
     * them rather than allocate.
     */
    public Path limitPath = new Path();

    public Path limitLinePath = new Path();

    public float[] limitPoints = new float[2];

    public RectF limitLineRect = new RectF();
}
