/*
 * Turns touches on a pie or radar chart into rotation, fling speed, taps and long presses. Each
 * event goes to the gesture detector first, and rotation handling runs only when chart.o() is
 * true. A drag rotates the chart once it has moved over 8 dp from the down point. When chart.h()
 * is true, timestamped samples of chart.d(x, y) are kept in angleSamples and turned into a signed
 * angularVelocity on release. downPoint, touchStartAngle and touchMode carry state from down to
 * move to up.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.github.mikephil.charting.charts.PieRadarChartBase;

import java.util.ArrayList;

public class PieRadarChartTouchListener extends ChartTouchListener<PieRadarChartBase<?>> {
    /**
     * Holds samples from the current touch only: cleared on down and trimmed by recordSample.
     */
    public ArrayList<AngleSample> angleSamples = new ArrayList();
    public long animationStartTime = 0;
    /**
     * Signed, with clockwise positive; it is set only on release and is zeroed on each down.
     */
    public float angularVelocity = 0.0F;

    public float touchStartAngle = 0.0F;
    public ChartPoint downPoint = ChartPoint.getInstance(0.0F, 0.0F);

    public PieRadarChartTouchListener(PieRadarChartBase<?> chart) {
        super(chart);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        // A gesture the detector consumes ends handling here, so that event neither rotates the
        // chart nor records a sample.
        if (this.gestureDetector.onTouchEvent(event)) {
            return true;
        } else if (this.chart.o()) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    TouchGestureListener downListener = this.chart.getOnChartGestureListener();
                    if (downListener != null) {
                        downListener.onGestureStart(event, this.lastGesture);
                    }

                    this.angularVelocity = 0.0F;
                    this.angleSamples.clear();
                    if (this.chart.h()) {
                        this.recordSample(x, y);
                    }

                    // Stored so that a later move can set the rotation to the raw angle at down
                    // plus the change in d(x, y) since down; for a raw angle of 30 and d moving
                    // from 100 to 140, the rotation becomes 70.
                    touchStartAngle = this.chart.d(x, y) - this.chart.getRawRotationAngle();
                    this.downPoint.x = x;
                    this.downPoint.y = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.chart.h()) {
                        this.recordSample(x, y);
                    }

                    // The mode stays 0 until the finger has moved over 8 dp; with dx 6 and dy 8
                    // the distance is 10 px, which is still too short if 8 dp is 16 px.
                    if (this.touchMode == 0) {
                        float dx = x - this.downPoint.x;
                        float dy = y - this.downPoint.y;
                        float distance = (float) Math.sqrt(dy * dy + dx * dx);
                        if (distance > ChartUtils.convertDpToPixel(8.0F)) {
                            this.lastGesture = TouchEventsCallback.ROTATE;
                            this.touchMode = 6;
                            this.chart.e();
                        }
                    } else if (this.touchMode == 6) {
                        this.chart.setRotationAngle(this.chart.d(x, y) - this.touchStartAngle);
                        this.chart.invalidate();
                    }

                    // With no listener, a move returns early; otherwise each move reports
                    // onGestureEnd with lastGesture.
                    TouchGestureListener moveListener = this.chart.getOnChartGestureListener();
                    if (moveListener == null) {
                        return true;
                    }

                    moveListener.onGestureEnd(event, this.lastGesture);
                    break;
                case MotionEvent.ACTION_UP:
                    if (this.chart.h()) {
                        this.angularVelocity = 0.0F;
                        // The release point is recorded as the final sample, so the newest sample
                        // is the lift-off position.
                        this.recordSample(x, y);
                        if (!this.angleSamples.isEmpty()) {
                            AngleSample acurrentSample = this.angleSamples.get(0);
                            AngleSample alastSample = this.angleSamples.get(this.angleSamples.size() - 1);
                            int i = this.angleSamples.size() - 1;
                            AngleSample abeforeLastSample = this.angleSamples.get(i);
                            // Walks back from the newest sample to the most recent one with a
                            // different angle, which sets the direction; if all are equal it stops
                            // on the oldest sample.
                            for (; i >= 0; --i) {
                                abeforeLastSample = this.angleSamples.get(i);
                                if (abeforeLastSample.angle != alastSample.angle) {
                                    break;
                                }
                            }

                            // The time span from the oldest to the newest sample, in seconds: 250
                            // ms gives 0.25. A zero span becomes 0.1 so the division below cannot
                            // divide by zero.
                            float timeDelta = (float) (alastSample.time - acurrentSample.time) / 1000.0F;
                            if (timeDelta == 0.0F) {
                                timeDelta = 0.1F;
                            }

                            boolean clockWise = alastSample.angle >= abeforeLastSample.angle;
                            // A jump over 270 counts as wrapping past 0/360 and flips the
                            // direction: from 350 to 10, 10 >= 350 is false, but the gap of 340
                            // flips it to clockwise.
                            if (Math.abs((double) (alastSample.angle - abeforeLastSample.angle)) > 270.0D) {
                                clockWise = !clockWise;
                            }

                            // move the samples across the 0/360 boundary so their difference is the short way round
                            if (alastSample.angle - acurrentSample.angle > 180.0D) {
                                // For an oldest angle of 350 and a newest of 10, the newest is
                                // raised to 370, leaving a difference of 20; these edits change
                                // the stored samples.
                                acurrentSample.angle = (float) ((double) acurrentSample.angle + 360.0D);
                            } else if (acurrentSample.angle - alastSample.angle > 180.0D) {
                                alastSample.angle = (float) ((double) alastSample.angle + 360.0D);
                            }

                            // Speed is the angle change over the span: 20 degrees over 0.25 s
                            // gives 80 per second, negated when not clockwise.
                            this.angularVelocity = Math.abs((alastSample.angle - acurrentSample.angle) / timeDelta);
                            if (!clockWise) {
                                this.angularVelocity = -this.angularVelocity;
                            }
                        }

                        // Only a non-zero velocity stamps the start time and schedules a redraw on
                        // the next animation frame.
                        if (this.angularVelocity != 0.0F) {
                            this.animationStartTime = AnimationUtils.currentAnimationTimeMillis();
                            ChartUtils.postInvalidateOnAnimation(this.chart);
                        }
                    }

                    // chart.f() runs and the mode resets on every release, whether or not samples
                    // were kept.
                    this.chart.f();
                    this.touchMode = 0;
                    TouchGestureListener upListener = this.chart.getOnChartGestureListener();
                    if (upListener == null) {
                        return true;
                    }

                    upListener.onGestureEnd(event, this.lastGesture);
                // After onGestureEnd control falls through to default, so the release also returns
                // true.
                default:
                    return true;
            }
        }

        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        this.lastGesture = TouchEventsCallback.LONG_PRESS;
        TouchGestureListener l = this.chart.getOnChartGestureListener();
        if (l != null) {
            l.onLongPressed(e);
        }

    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        this.lastGesture = TouchEventsCallback.SINGLE_TAP;
        TouchGestureListener l = this.chart.getOnChartGestureListener();
        if (l != null) {
            l.onSingleTapped(e);
        }

        if (!this.chart.j()) {
            return false;
        } else {
            this.performHighlight(this.chart.a(e.getX(), e.getY()));
            return true;
        }
    }

    /**
     * After adding the new sample, drops the oldest while more than two remain and the oldest is
     * over 1000 ms old. For samples at 0, 500, 1200 and 1600 with now at 1600, the first two are
     * dropped, and at least two samples are always kept.
     */
    public final void recordSample(float x, float y) {
        long currentMillis = AnimationUtils.currentAnimationTimeMillis();
        this.angleSamples.add(new AngleSample(currentMillis, this.chart.d(x, y)));

        for (int sampleCount = this.angleSamples.size(); sampleCount + -2 > 0 && currentMillis - this.angleSamples.get(0).time > 1000L; --sampleCount) {
            this.angleSamples.remove(0);
        }

    }

    /**
     * One timestamped value of chart.d(x, y), with time from
     * AnimationUtils.currentAnimationTimeMillis.
     */
    public class AngleSample {
        public long time;
        public float angle;

        public AngleSample(long time, float angle) {
            this.time = time;
            this.angle = angle;
        }
    }
}
