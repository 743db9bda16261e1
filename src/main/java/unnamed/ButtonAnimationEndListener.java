/*
 * When an animation ends, returns the wrapped CircularProgressButton to IDLE: it calls c(), sets
 * the text from l, clears B, sets k to IDLE, then passes the button to j.a.
 */
package unnamed;

import com.dd.CircularProgressButton;

public class ButtonAnimationEndListener implements OnAnimationEndListener
{
    public final CircularProgressButton button;

    @Override
    public void onAnimationEnd()
    {
        this.button.c();
        CircularProgressButton localCircularProgressButton = this.button;
        localCircularProgressButton.setText(this.button.l);
        this.button.B = false;
        this.button.k = CircularProgressButton.e.IDLE;
        this.button.j.a(this.button);
    }

    public ButtonAnimationEndListener(CircularProgressButton button)
    {
        this.button = button;
    }
}
