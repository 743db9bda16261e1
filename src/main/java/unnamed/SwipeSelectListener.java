/*
 * Click handler for the up swipe button: writes event 1 into the given one-element array and shows
 * up as selected while the other five buttons show unselected.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.prolink2u.mLiveView.R;

/** The up swipe of the swipe remote's scene dialog: chooses event 1 and marks it as the one selected. */
public class SwipeSelectListener implements View.OnClickListener {
    /**
     * Written in place at index 0, so every holder of the same array sees the choice.
     */
    public int[] event;
    public Button up, down, left, right, circleRight, circleLeft;

    public SwipeSelectListener(int[] event, Button up, Button down, Button left, Button right, Button circleRight, Button circleLeft) {
        this.event = event;
        this.up = up;
        this.down = down;
        this.left = left;
        this.right = right;
        this.circleRight = circleRight;
        this.circleLeft = circleLeft;
    }

    @Override
    public void onClick(View v) {
        event[0] = 1;
        // All six buttons are set on each click, so no earlier selection stays highlighted.
        up.setBackgroundResource(R.drawable.sceneremote_swipe_up_s_select);
        down.setBackgroundResource(R.drawable.sceneremote_swipe_down_noselect);
        left.setBackgroundResource(R.drawable.sceneremote_swipe_l_noselect);
        right.setBackgroundResource(R.drawable.sceneremote_swipe_r_noselect);
        circleRight.setBackgroundResource(R.drawable.sceneremote_swipe_circle_r_noselect);
        circleLeft.setBackgroundResource(R.drawable.sceneremote_swipe_circle_l_noselect);
    }
}
