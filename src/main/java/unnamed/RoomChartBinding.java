/*
 * Binds a chart screen layout to its views. A static table gives each view id a slot number, the
 * public constructor collects the views into a 31-slot array, and the private constructor casts
 * each slot to its view type and hands them to the base class. It then tags the root with this
 * binding and schedules a first rebind. The layout has no variables or observed fields, so a
 * rebind only clears the pending flag.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;


import com.prolink2u.mLiveView.R;

public class RoomChartBinding extends GraphLayoutBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 30 come from this table; slot 0 is not in it, and the constructor reads that
        // slot as a LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buttonlayout, 1);
        sViewsWithIds.put(R.id.TableLayoutTop, 2);
        sViewsWithIds.put(R.id.TableRowTop, 3);
        sViewsWithIds.put(R.id.relativeLayout1, 4);
        sViewsWithIds.put(R.id.textView1, 5);
        sViewsWithIds.put(R.id.scheduling_update, 6);
        sViewsWithIds.put(R.id.other_back, 7);
        sViewsWithIds.put(R.id.graph, 8);
        sViewsWithIds.put(R.id.room_chart_day_or_hour_live, 9);
        sViewsWithIds.put(R.id.room_temp_txt, 10);
        sViewsWithIds.put(R.id.temperature_layout, 11);
        sViewsWithIds.put(R.id.temperature_bt, 12);
        sViewsWithIds.put(R.id.temperature_image, 13);
        sViewsWithIds.put(R.id.temperature_btn, 14);
        sViewsWithIds.put(R.id.textView5, 15);
        sViewsWithIds.put(R.id.humidity_layout, 16);
        sViewsWithIds.put(R.id.humidity_bt, 17);
        sViewsWithIds.put(R.id.humidity_btn, 18);
        sViewsWithIds.put(R.id.humidity_image, 19);
        sViewsWithIds.put(R.id.textView2, 20);
        sViewsWithIds.put(R.id.illumination_layout, 21);
        sViewsWithIds.put(R.id.illumination_bt, 22);
        sViewsWithIds.put(R.id.illumination_btn, 23);
        sViewsWithIds.put(R.id.illumination_image, 24);
        sViewsWithIds.put(R.id.textView3, 25);
        sViewsWithIds.put(R.id.w_layout, 26);
        sViewsWithIds.put(R.id.w_bt, 27);
        sViewsWithIds.put(R.id.w_btn, 28);
        sViewsWithIds.put(R.id.w_image, 29);
        sViewsWithIds.put(R.id.textView4, 30);
    }

    /**
     * -1 sets every bit, so the binding counts as pending from the start. The constructor then
     * narrows this to 0x1 through invalidateAll().
     */
    public long dirtyFlags = -1;

    public RoomChartBinding(@Nullable BindingComponent bindingComponent,
            @NonNull android.view.View root) {
        // 31 is the slot count, one more than the highest slot number, 30.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sViewsWithIds));

    }

    private RoomChartBinding(
            BindingComponent bindingComponent,
            View root, Object[] bindings) {
        // The 0 is the number of observed fields, matching onFieldChange, which handles none. Each
        // cast must match both the slot given to that id above and the parameter order of the base
        // constructor; a wrong pairing fails with a ClassCastException or binds the wrong view.
        super(bindingComponent, root, 0,

                (android.widget.TableLayout) bindings[2],
                (android.widget.TableRow) bindings[3],
                (android.widget.LinearLayout) bindings[1],
                (com.jjoe64.graphview.GraphView) bindings[8],
                (android.widget.Button) bindings[17],
                (android.widget.ImageView) bindings[18],
                (android.widget.ImageView) bindings[19],
                (android.widget.RelativeLayout) bindings[16],
                (android.widget.Button) bindings[22],
                (android.widget.ImageView) bindings[23],
                (android.widget.ImageView) bindings[24],
                (android.widget.RelativeLayout) bindings[21],
                (android.widget.Button) bindings[7],
                (android.widget.LinearLayout) bindings[0],
                (android.widget.RelativeLayout) bindings[4],
                (android.widget.Button) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.Button) bindings[6],
                (android.widget.Button) bindings[12],
                (android.widget.ImageView) bindings[14],
                (android.widget.ImageView) bindings[13],
                (android.widget.RelativeLayout) bindings[11],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[25],
                (android.widget.TextView) bindings[30],
                (android.widget.TextView) bindings[15], (Button) bindings[27],
                (ImageView) bindings[28], (ImageView) bindings[29],
                (RelativeLayout) bindings[26]);

        // Clears the tag on linearLayout2 once the views have been mapped.
        this.linearLayout2.setTag(null);

        // Registers this binding on the root view under the data-binding tag. This happens before
        // invalidateAll(), so the root already carries its binding when a rebind is scheduled.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    // Marks all bindings dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            // One flag bit is enough because there are no variables to track separately.
            dirtyFlags = 0x1L;
        }
        // requestRebind is called outside the lock, after the flag is set, so the scheduled rebind
        // sees the binding as pending.
        requestRebind();
    }

    // Reports whether bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll() and executeBindings() use to write.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Field change callback; this layout observes no fields.
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Returning false reports that no observed field changed.
                return false;
        }
        return false;
    }

    // Variable setter; this layout declares no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing anything.
        boolean variableSet = true;

        return variableSet;
    }

    // Executes the bindings: nothing is bound, only the dirty flags are cleared.
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag to 0 makes hasPendingBindings return false until invalidateAll
            // runs again.
            dirtyFlags = 0L;
        }
    }

}
