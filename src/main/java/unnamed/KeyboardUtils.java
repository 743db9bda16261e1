package unnamed;

import android.transition.TransitionManager;
import android.view.ViewGroup;

/**
 * Called just before a screen shows or hides part of a layout: the change that follows is
 * animated instead of jumping.
 */
public class KeyboardUtils {

    public static void hideKeyboard(ViewGroup layout) {
        TransitionManager.beginDelayedTransition(layout);
    }

    public static void animateChange(ViewGroup layout) {
        hideKeyboard(layout);
    }

    public static void toggleKeyboard(ViewGroup layout) {
        hideKeyboard(layout);
    }
}
