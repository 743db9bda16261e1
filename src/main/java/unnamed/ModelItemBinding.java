/*
 * Looks up the three views of model_item once by id and keeps them with the row's root, so a
 * holder reads them without repeated lookups; inflate creates the row and wraps it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

/** A model row of the brand and model choice (ModelItemViewHolder): the views of model_item. */
public class ModelItemBinding {
    public final View root;
    public final ViewGroup itemLayout;
    public final TextView nameText;
    public final ImageView modelImage;

    public ModelItemBinding(View root) {
        this.root = root;
        // Each lookup returns null when root holds no view with that id.
        itemLayout = root.findViewById(R.id.item_layout);
        nameText = root.findViewById(R.id.name_text);
        modelImage = root.findViewById(R.id.model_image);
    }

    /**
     * With attachToParent false the new row becomes root; with true, LayoutInflater returns
     * parent, and the lookups then search parent.
     */
    public static ModelItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ModelItemBinding(inflater.inflate(R.layout.model_item, parent, attachToParent));
    }
}
