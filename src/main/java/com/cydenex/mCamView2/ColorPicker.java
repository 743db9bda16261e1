package com.cydenex.mCamView2;

import unnamed.ColorChangeListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A hue/saturation colour wheel: the angle is the hue, the distance from the centre the
 * saturation; the value (brightness) comes from the last colour set. Touching the wheel moves the
 * marker and tells the listener the new colour (unless wheel changes are turned off).
 */
public class ColorPicker extends View {
    public final float[] hsv = new float[]{0f, 0f, 1f};
    public ColorChangeListener listener;
    public boolean enableWheelColorChange = true;
    public final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float radius;
    public float centerX;
    public float centerY;

    public ColorPicker(Context context) {
        this(context, null);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(4f);
        markerPaint.setColor(Color.BLACK);
    }

    public void setOnColorChangeListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    public void setEnableWheelColorChange(boolean enable) {
        this.enableWheelColorChange = enable;
    }

    /** The colour under the marker, fully opaque. */
    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    /** Moves the marker to the colour (its alpha is ignored) and redraws. */
    public void setColor(int color) {
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    /** Shows the colour without telling the listener (same as setColor). */
    public void applyColor(int color) {
        setColor(color);
    }

    /** Recomputes the wheel for the current size (after the view was resized or shown). */
    public void refreshLayout() {
        updateGeometry(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateGeometry(w, h);
    }

    public void updateGeometry(int w, int h) {
        centerX = w / 2f;
        centerY = h / 2f;
        radius = Math.max(1f, Math.min(w, h) / 2f - 8f);
        int[] hues = new int[13];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{(i * 30) % 360, 1f, 1f});
        }
        Shader sweep = new SweepGradient(centerX, centerY, hues, null);
        Shader radial = new RadialGradient(centerX, centerY, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        wheelPaint.setShader(new ComposeShader(sweep, radial, PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (radius <= 1f) {
            updateGeometry(getWidth(), getHeight());
        }
        canvas.drawCircle(centerX, centerY, radius, wheelPaint);
        double angle = Math.toRadians(hsv[0]);
        float markerX = centerX + (float) (Math.cos(angle) * hsv[1] * radius);
        float markerY = centerY + (float) (Math.sin(angle) * hsv[1] * radius);
        canvas.drawCircle(markerX, markerY, 12f, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableWheelColorChange || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                pick(event.getX(), event.getY());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Sets hue and saturation from a point (clamped to the wheel) and tells the listener. */
    public void pick(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        double distance = Math.sqrt(dx * dx + dy * dy);
        double hue = Math.toDegrees(Math.atan2(dy, dx));
        if (hue < 0) {
            hue += 360;
        }
        hsv[0] = (float) hue;
        hsv[1] = (float) Math.min(1.0, radius <= 0 ? 0 : distance / radius);
        if (hsv[2] <= 0f) {
            hsv[2] = 1f;
        }
        invalidate();
        if (listener != null) {
            listener.onColorChange(getColor());
        }
    }
}
