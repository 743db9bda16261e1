/*
 * Adds and removes views on a ViewGroup's overlay. At class load it chooses the API 18
 * implementation, which uses ViewGroup.getOverlay, or a fallback that uses
 * OverlayViewGroup.obtain. The static add and remove ignore null views and delegate to IMPL.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class ViewOverlays {
    public static final OverlayImpl IMPL;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            IMPL = new OverlayImplApi18();
        } else {
            IMPL = new OverlayImpl();
        }
    }

    public static class OverlayImpl {
        public void add(ViewGroup host, View view, int rawLeft, int rawTop) {
            OverlayViewGroup overlay = OverlayViewGroup.obtain(host);
            // A null overlay from obtain skips the add.
            if (overlay != null) {
                overlay.addView(view, rawLeft, rawTop);
            }
        }

        public void remove(ViewGroup host, View view) {
            OverlayViewGroup overlay = OverlayViewGroup.obtain(host);
            if (overlay != null) {
                overlay.removeView(view);
            }
        }

        public void clear(ViewGroup host) {
            // Only obtains the overlay; nothing is removed here.
            OverlayViewGroup.obtain(host);
        }
    }

    @TargetApi(18)
    public static class OverlayImplApi18 extends OverlayImpl {
        @Override
        public void add(ViewGroup host, View view, int rawLeft, int rawTop) {
            // A position of (0,0) leaves the view where it is. Any other raw screen position is
            // converted to coordinates relative to the host.
            if (!(rawLeft == 0 && rawTop == 0)) {
                int[] tempLoc = new int[2];
                host.getLocationOnScreen(tempLoc);
                int targetLeftOnScreen = rawLeft;
                int targetTopOnScreen = rawTop;
                int startLeftOnScreen = tempLoc[0];
                int startTopOnScreen = tempLoc[1];
                // Moves the view so its left equals the target minus the host's screen left. For
                // example, target 300, host at 100 and view left 50 shift the view by 150 to 200.
                view.offsetLeftAndRight((targetLeftOnScreen - startLeftOnScreen) - view.getLeft());
                view.offsetTopAndBottom((targetTopOnScreen - startTopOnScreen) - view.getTop());
            }
            host.getOverlay().add(view);
        }

        @Override
        public void remove(ViewGroup host, View view) {
            host.getOverlay().remove(view);
        }

        @Override
        public void clear(ViewGroup host) {
        }
    }

    public static void add(ViewGroup host, View view, int left, int top) {
        if (view != null) {
            IMPL.add(host, view, left, top);
        }
    }

    public static void remove(ViewGroup host, View view) {
        if (view != null) {
            IMPL.remove(host, view);
        }
    }
}
