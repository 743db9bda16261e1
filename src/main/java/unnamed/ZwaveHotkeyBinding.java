/*
 * Abstract data-binding class for a hotkey page. It keeps the button list, the title bar, the
 * title text and the cancel and save buttons, plus the bound view model. Concrete subclasses
 * implement setViewModel to attach a ZwaveHotkeyMainPageModel.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydenex.viewmodel.ZwaveHotkeyMainPageModel;

public abstract class ZwaveHotkeyBinding extends ViewDataBinding {

    /**
     * Field for the bound model; nothing in this class assigns it, so it depends on the subclass's
     * setViewModel.
     */
    public ZwaveHotkeyMainPageModel viewModel;

    @NonNull
    public final RecyclerView buttonList;

    @NonNull
    public final LinearLayout title;

    @NonNull
    public final TextView titleinfo;

    @NonNull
    public final Button btnSARCancel;

    @NonNull
    public final Button btnSARSave;

    public ZwaveHotkeyBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, TextView textView, RecyclerView buttonList, RelativeLayout firstRelativeLayout, RelativeLayout secondRelativeLayout, LinearLayout title, RelativeLayout thirdRelativeLayout, ImageView iconclose, TextView titleinfo, LinearLayout buttonLayout, Button btnSARCancel, Button btnSARSave) {
        super(bindingComponent, root, localFieldCount);
        this.buttonList = buttonList;
        this.title = title;
        this.titleinfo = titleinfo;
        this.btnSARCancel = btnSARCancel;
        this.btnSARSave = btnSARSave;
    }

    /**
     * The parameter is marked Nullable, so implementations must accept a null model.
     */
    public abstract void setViewModel(@Nullable ZwaveHotkeyMainPageModel zwaveHotkeyMainPageModel);
}
