/*
 * Holds a brand_item row's root view and its two text views, found once by id so a holder can fill
 * them without searching again; inflate builds the row and wraps it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

/** A brand row of the brand and model choice (BrandItemViewHolder): the views of brand_item. */
public class BrandItemBinding {
    public final View root;
    public final TextView iconText;
    public final TextView nameText;

    public BrandItemBinding(View root) {
        this.root = root;
        iconText = root.findViewById(R.id.icon_text);
        nameText = root.findViewById(R.id.name_text);
    }

    /**
     * With attachToParent true, LayoutInflater.inflate returns parent instead of the row, so both
     * ids are then looked up under parent.
     */
    public static BrandItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new BrandItemBinding(inflater.inflate(R.layout.brand_item, parent, attachToParent));
    }
}
