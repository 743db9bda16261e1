/*
 * Draws an ImageView's content clipped to a circle and framed by a white ring. onDraw first
 * strokes the ring, then clips to a circular path and lets ImageView draw the image inside it,
 * restoring the canvas afterwards.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BigCircleImageView extends ImageView {

    public Paint paint;
    public PaintFlagsDrawFilter drawFilter;
    public Path circlePath;


    public BigCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public BigCircleImageView(Context context, AttributeSet attrs) {

        super(context, attrs);
        initPaint();
    }


    public BigCircleImageView(Context context) {

        super(context);
        initPaint();
    }

    /** 初始化画笔 */
    public void initPaint() {

        drawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // This transparent color is overwritten with opaque white on every onDraw.
        paint.setColor(0x00000000);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {

        int size = this.getWidth() / 2;
        paint.setARGB(255, 255, 255, 255);
        paint.setStrokeWidth(4);
        float boardHeight = getMeasuredHeight();
        float boardWidth = getMeasuredWidth();
        // The clip path is built once from the size at first draw and kept afterwards; its radius
        // is min(w/2, h/2 - 5), so for 200 x 200 it is 95 around (101, 101).
        if(circlePath==null){
            circlePath = new Path();
            circlePath.addCircle(boardWidth/2f + 1f,boardHeight/2f + 1f,Math.min(boardWidth/2f,boardHeight/2f -5),Path.Direction.CCW);
        }

        // Ring radius is min(w/2, h/2) - 3, so for 200 x 200 it is 97; the 4-pixel stroke spans 95
        // to 99 and frames the 95-radius clip.
        canvas.drawCircle(boardWidth/2f + 1f,boardHeight/2f + 1f,Math.min(boardWidth/2f,boardHeight/2f ) -3,paint);
        // Saving and restoring to this count undoes the clip, so drawing after onDraw is not
        // confined to the circle.
        int count = canvas.getSaveCount();
        canvas.save();

        canvas.setDrawFilter(drawFilter);
        canvas.clipPath(circlePath, Region.Op.INTERSECT);

        canvas.setDrawFilter(drawFilter);
        canvas.drawColor(0x00000000);

        super.onDraw(canvas);
        canvas.restoreToCount(count);

    }


}
