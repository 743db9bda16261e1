/*
 * Data-binding holder for a settings list screen, exposing the add, back and confirm buttons, a
 * card view and the RecyclerView of settings as final fields.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class SettingsListBinding extends ViewDataBinding {
    @NonNull
    public final Button addButton;
    @NonNull
    public final Button backButton;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final RecyclerView settingsList;

    /**
     * Stores the add, back and confirm buttons, the card view and the settings list in fields;
     * root and localFieldCount go to ViewDataBinding.
     */
    public SettingsListBinding(Object bindingComponent, View root, int localFieldCount, Button addButton, CardView cardView, ImageButton imageButton, RelativeLayout layout, TextView textView, Button confirmButton, RecyclerView settingsList, Button backButton) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.cardView = cardView;
        this.confirmButton = confirmButton;
        this.settingsList = settingsList;
        this.backButton = backButton;
    }
}
