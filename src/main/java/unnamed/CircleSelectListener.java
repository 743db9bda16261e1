/*
 * Handles a click on one of six shape buttons: it writes the chosen event into an array shared
 * with the dialog and repaints all six buttons so exactly one shows as selected.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.prolink2u.mLiveView.R;

/** The cross of the scene shape dialog: chooses event 3 and marks the cross as the one selected. */
public class CircleSelectListener implements View.OnClickListener {
    /**
     * A one-element array, so the value written by onClick is seen by whoever created this
     * listener and kept the same array.
     */
    public int[] event;
    public Button cross, triangle, circle, square, minus, plus;

    public CircleSelectListener(int[] event, Button cross, Button triangle, Button circle, Button square, Button minus, Button plus) {
        this.event = event;
        this.cross = cross;
        this.triangle = triangle;
        this.circle = circle;
        this.square = square;
        this.minus = minus;
        this.plus = plus;
    }

    @Override
    public void onClick(View v) {
        event[0] = 3;
        cross.setBackgroundResource(R.drawable.circle_selected);
        // The other five buttons are reset to not-selected, so only the cross shows as chosen,
        // whichever button was selected before.
        triangle.setBackgroundResource(R.drawable.circle_not_select);
        circle.setBackgroundResource(R.drawable.circle_not_select);
        square.setBackgroundResource(R.drawable.circle_not_select);
        minus.setBackgroundResource(R.drawable.circle_not_select);
        plus.setBackgroundResource(R.drawable.circle_not_select);
    }
}
