package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A child laid over a whole host view group, holding views drawn above the host's content
 * (for systems without ViewGroup#getOverlay).
 */
public class OverlayViewGroup extends ViewGroup {
    public final ViewGroup host;

    public OverlayViewGroup(Context context, ViewGroup host) {
        super(context);
        this.host = host;
    }

    /**
     * The overlay of the host, added as its last child the first time it is asked for.
     */
    public static OverlayViewGroup obtain(ViewGroup host) {
        if (host == null) {
            return null;
        }
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            if (child instanceof OverlayViewGroup) {
                return (OverlayViewGroup) child;
            }
        }
        OverlayViewGroup overlay = new OverlayViewGroup(host.getContext(), host);
        host.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return overlay;
    }

    /**
     * Adds the view, moved so that it stands at left, top in screen coordinates.
     */
    public void addView(View view, int left, int top) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        int[] location = new int[2];
        host.getLocationOnScreen(location);
        view.offsetLeftAndRight(left - location[0] - view.getLeft());
        view.offsetTopAndBottom(top - location[1] - view.getTop());
        super.addView(view);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
