/*
 * Draws up to two overscroll glows over a RecyclerView, each an EdgeEffect with a side code: 0
 * left, 1 top, 2 right, 3 bottom. An EdgeEffect draws along the top of its canvas, so drawEdge
 * rotates and shifts the canvas to place it on the chosen side. setEdgeSize gives it the matching
 * size, swapping width and height for the side codes. onDrawOver draws both edges after the items
 * and schedules another frame while either is still animating, and releaseEdges lets both fade; a
 * null edge is skipped.
 */
package unnamed;

import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.EdgeEffect;

public abstract class OverscrollDecoration extends RecyclerView.ItemDecoration
{
    public int firstEdgeDirection;
    public boolean active;
    public EdgeEffect firstEdge;
    public EdgeEffect secondEdge;
    public int secondEdgeDirection;
    public RecyclerView recyclerView;

    /**
     * Returns whether the effect needs another frame. A finished effect returns false without
     * drawing or touching the canvas; otherwise the transform is saved and restored so it does not
     * leak into later drawing, and codes outside 0 to 3 draw as the top edge with no padding
     * offset.
     */
    public static boolean drawEdge(final Canvas canvas, final RecyclerView recyclerView, final int direction, final EdgeEffect edgeEffect) {
        boolean draw;
        if (edgeEffect.isFinished()) {
            draw = false;
        }
        else {
            final int save = canvas.save();
            // When clipping to padding, the glow starts inside the padding; otherwise it starts at
            // the view edge.
            final boolean clipToPadding = recyclerView.getLayoutManager().getClipToPadding();
            switch (direction) {
                case 1: {// top
                    if (clipToPadding) {
                        canvas.translate((float)recyclerView.getPaddingLeft(), (float)recyclerView.getPaddingTop());
                        break;
                    }
                    break;
                }
                // A half turn maps the canvas top to the bottom. Translating by minus the width
                // and height moves the origin to the bottom right corner, so the glow runs
                // leftward along the bottom and rises upward.
                case 3: {// bottom
                    canvas.rotate(180.0f);
                    float dx;
                    int dy;
                    if (!clipToPadding) {
                        dx = -recyclerView.getWidth();
                        dy = -recyclerView.getHeight();
                    }
                    else {
                        dx = -recyclerView.getWidth() + recyclerView.getPaddingRight();
                        dy = -recyclerView.getHeight() + recyclerView.getPaddingBottom();
                    }
                    canvas.translate(dx, (float)dy);
                    break;
                }
                // After the quarter turn back, translating x by minus the height puts the origin
                // at the bottom left, so the glow runs up the left side and reaches right.
                case 0: {// left
                    canvas.rotate(-90.0f);
                    float dx;
                    int dy;
                    if (!clipToPadding) {
                        dx = -recyclerView.getHeight();
                        dy = 0;
                    }
                    else {
                        dx = -recyclerView.getHeight() + recyclerView.getPaddingTop();
                        dy = recyclerView.getPaddingLeft();
                    }
                    canvas.translate(dx, (float)dy);
                    break;
                }
                // After the quarter turn forward, translating y by minus the width puts the origin
                // at the top right, so the glow runs down the right side and reaches left.
                case 2: {// right
                    canvas.rotate(90.0f);
                    float dx;
                    int dy;
                    if (!clipToPadding) {
                        dx = 0.0f;
                        dy = -recyclerView.getWidth();
                    }
                    else {
                        dx = (float)recyclerView.getPaddingTop();
                        dy = -recyclerView.getWidth() + recyclerView.getPaddingRight();
                    }
                    canvas.translate(dx, (float)dy);
                    break;
                }
            }
            draw = edgeEffect.draw(canvas);
            canvas.restoreToCount(save);
        }
        return draw;
    }

    /**
     * Sizes the effect to the list's measured size, less the padding when clipping to padding, and
     * never below 0. Example: 1080 by 1920 with 16 px padding on every side gives 1048 by 1888,
     * and a left or right edge is sized 1888 by 1048.
     */
    public static void setEdgeSize(final RecyclerView recyclerView, final EdgeEffect edgeEffect, final int direction) {
        int width = recyclerView.getMeasuredWidth();
        int height = recyclerView.getMeasuredHeight();
        if (recyclerView.getLayoutManager().getClipToPadding()) {
            width = width - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
            height = height - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();
        }
        final int clampedWidth = Math.max(0, width);
        final int clampedHeight = Math.max(0, height);
        int edgeWidth;
        int edgeHeight;
        // rotated edges swap width and height
        if (direction == 0 || direction == 2) {
            edgeWidth = clampedHeight;
            edgeHeight = clampedWidth;
        }
        else {
            edgeWidth = clampedWidth;
            edgeHeight = clampedHeight;
        }
        edgeEffect.setSize(edgeWidth, edgeHeight);
    }

    public OverscrollDecoration(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public abstract int getEdgeOffset(final int direction);

    /**
     * Releases both edges and posts an animation-frame redraw when either one reports finished
     * after the release.
     */
    public void releaseEdges() {
        boolean finished = false;
        if (this.firstEdge != null) {
            this.firstEdge.onRelease();
            finished |= this.firstEdge.isFinished();
        }
        boolean needsInvalidate = finished;
        if (this.secondEdge != null) {
            this.secondEdge.onRelease();
            needsInvalidate = (finished | this.secondEdge.isFinished());
        }
        if (needsInvalidate) {
            ViewCompat.postInvalidateOnAnimation(this.recyclerView);
        }
    }

    @Override
    public void onDrawOver(final Canvas canvas, final RecyclerView recyclerView, final RecyclerView.State state) {
        boolean drawn = false;
        if (this.firstEdge != null) {
            drawn = (false | drawEdge(canvas, recyclerView, this.firstEdgeDirection, this.firstEdge));
        }
        boolean needsInvalidate = drawn;
        if (this.secondEdge != null) {
            needsInvalidate = (drawn | drawEdge(canvas, recyclerView, this.secondEdgeDirection, this.secondEdge));
        }
        if (needsInvalidate) {
            ViewCompat.postInvalidateOnAnimation(recyclerView);
        }
    }
}
