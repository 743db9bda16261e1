package unnamed;

import android.view.View;

/**
 * A binding's click listener for one view: hands the click on to the binding with the id the
 * binding gave that view.
 */
public final class ClickHandler implements View.OnClickListener {
    public final ClickCallback listener;
    public final int sourceId;

    public ClickHandler(ClickCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener._internalCallbackOnClick(sourceId, view);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
