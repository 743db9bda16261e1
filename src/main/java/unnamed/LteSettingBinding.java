/*
 * Binds an LTE settings screen to LTESettingActivityViewModel. Six observable string fields (code,
 * gateway, ssid, password, ipAddress, statusText) are shown in text views, and a click on
 * refreshButton calls the view model's triggerRefresh. Eight dirty bits track pending work:
 * onFieldChange sets bits 0 to 5 when one of those fields reports a change, setViewModel sets bit
 * 6 and invalidateAll sets bit 7. executeBindings takes a snapshot of the bits and clears them
 * under the lock. Then, for each field whose mask matches, it fetches the field, re-registers a
 * listener on it with updateRegistration and copies its value into the matching view.
 */
package unnamed;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.LTESettingActivityViewModel;

public class LteSettingBinding extends LteSettingBindingBase implements unnamed.ClickHandler.ClickCallback {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 8 to 24 are views found by id; slots 0 to 7 are the root and the seven views whose
        // tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buttonlayout, 8);
        sViewsWithIds.put(R.id.TableLayoutTop, 9);
        sViewsWithIds.put(R.id.TableRowTop, 10);
        sViewsWithIds.put(R.id.relativeLayout1, 11);
        sViewsWithIds.put(R.id.textView1, 12);
        sViewsWithIds.put(R.id.network_wired_update, 13);
        sViewsWithIds.put(R.id.other_network_following_address, 14);
        sViewsWithIds.put(R.id.scrollView1, 15);
        sViewsWithIds.put(R.id.relativeLayout2, 16);
        sViewsWithIds.put(R.id.relativeLayout3, 17);
        sViewsWithIds.put(R.id.pin_code_relayout, 18);
        sViewsWithIds.put(R.id.pin_title, 19);
        sViewsWithIds.put(R.id.apn_textView, 20);
        sViewsWithIds.put(R.id.apn_username_text, 21);
        sViewsWithIds.put(R.id.apn_password_text, 22);
        sViewsWithIds.put(R.id.signaltrengh, 23);
        sViewsWithIds.put(R.id.simStatus, 24);
    }
    /**
     * Created once in the constructor and never replaced, which is why executeBindings attaches it
     * only on a full invalidate.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback;

    public LteSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the size of the bindings array, one more than the highest slot, 24, in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sViewsWithIds));
    }

    private LteSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, matching cases 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
                , (android.widget.TableLayout) bindings[9]
                , (android.widget.TableRow) bindings[10]
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[5]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[20]
                , (android.widget.EditText) bindings[4]
                , (android.widget.TextView) bindings[21]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.Button) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.Button) bindings[1]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.EditText) bindings[2]
                , (android.widget.TextView) bindings[19]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ScrollView) bindings[15]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[12]
        );
        this.passwordView.setTag(null);
        this.gatewayView.setTag(null);
        this.ipAddressView.setTag(null);
        this.refreshButton.setTag(null);
        this.ssidView.setTag(null);
        this.mainContainer.setTag(null);
        this.codeView.setTag(null);
        this.statusTextView.setTag(null);
        // Stores this binding on the root view under the data binding tag, so it can be retrieved
        // from the view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Callback id 1 comes back in onClick. It is created before invalidateAll() so that the first pass
        // attaches a non-null listener.
        mCallback = new unnamed.ClickHandler(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them; 0x80 alone selects every block
                // below, because each mask includes 0x80.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 12 is accepted; any other id returns false and leaves mViewModel as it is.
        if (12 == variableId) {
            setViewModel((com.cydenex.viewmodel.LTESettingActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LTESettingActivityViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x40 is part of every field mask (0xc1 to 0xe0). A new view model therefore
            // makes the next pass refetch all six fields and move the listeners from the old
            // model's fields to the new one's.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration(n, field) in the pass below; 0 is code, 1 gateway,
        // 2 ssid, 3 password, 4 ipAddress, 5 statusText.
        switch (localFieldId) {
            case 0 : {
                // The cast result is unused; the outcome depends only on localFieldId and fieldId.
                ObservableField modelField = (ObservableField) object;
                return onChangeModelField0(fieldId);
            }
            case 1 : {
                ObservableField modelField = (ObservableField) object;
                return onChangeModelField1(fieldId);
            }
            case 2 : {
                ObservableField modelField = (ObservableField) object;
                return onChangeModelField2(fieldId);
            }
            case 3 : {
                ObservableField modelField = (ObservableField) object;
                return onChangeModelField3(fieldId);
            }
            case 4 : {
                ObservableField modelField = (ObservableField) object;
                return onChangeModelField4(fieldId);
            }
            case 5 : {
                ObservableField modelField = (ObservableField) object;
                return onChangeModelField5(fieldId);
            }
        }
        // Ids outside 0 to 5 mark nothing dirty and report no change.
        return false;
    }
    public final boolean onChangeModelField0(int fieldId) {
        // Only fieldId 0 sets this field's bit; any other fieldId returns false and leaves the
        // flags untouched, and the other five handlers follow the same rule. Example: gateway
        // reports fieldId 0, handler 1 sets 0x2 and returns true, so the next pass runs only the
        // 0xc2 block and rewrites gatewayView.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeModelField1(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeModelField2(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeModelField3(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeModelField4(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeModelField5(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringTextGet = null;
        java.lang.String stringSsidGet = null;
        ObservableField<java.lang.String> modelIpAddress = null;
        ObservableField<java.lang.String> modelCode = null;
        java.lang.String modelIpAddressGet = null;
        java.lang.String stringPasswordGet = null;
        // The view model is read once, so every block in this pass uses the same instance even if
        // setViewModel runs meanwhile.
        com.cydenex.viewmodel.LTESettingActivityViewModel viewModel = mViewModel;
        ObservableField<java.lang.String> modelGateway = null;
        java.lang.String stringGatewayGet = null;
        ObservableField<java.lang.String> modelSsid = null;
        java.lang.String modelCodeGet = null;
        ObservableField<java.lang.String> modelStatusText = null;
        ObservableField<java.lang.String> modelPassword = null;

        // 0xff covers all eight bits; with none set, nothing in this block runs.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is 0x80 | 0x40 | 0x1, so code is refetched on a full invalidate, on a new view
            // model or when code itself changed.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.code
                        modelCode = viewModel.getCode();
                    }
                    // Called even when modelCode is null, so a missing view model or field drops
                    // the listener held under id 0 instead of leaving it on a stale field.
                    updateRegistration(0, modelCode);


                    if (modelCode != null) {
                        // read ViewModel.code.get()
                        modelCodeGet = modelCode.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.gateway
                        modelGateway = viewModel.getGateway();
                    }
                    // Same pattern under id 1; each id passed here must equal the case number
                    // onFieldChange uses for that field, or a change would set another field's
                    // bit.
                    updateRegistration(1, modelGateway);


                    if (modelGateway != null) {
                        // read ViewModel.gateway.get()
                        stringGatewayGet = modelGateway.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.ssid
                        modelSsid = viewModel.getSsid();
                    }
                    // Example: with flags 0x4 only the ssid block matches, since 0x4 & 0xc4 is
                    // non-zero while 0x4 & 0xc1, 0xc2, 0xc8, 0xd0 and 0xe0 are all zero.
                    updateRegistration(2, modelSsid);


                    if (modelSsid != null) {
                        // read ViewModel.ssid.get()
                        stringSsidGet = modelSsid.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.password
                        modelPassword = viewModel.getPassword();
                    }
                    updateRegistration(3, modelPassword);


                    if (modelPassword != null) {
                        // read ViewModel.password.get()
                        stringPasswordGet = modelPassword.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.ipAddress
                        modelIpAddress = viewModel.getIpAddress();
                    }
                    updateRegistration(4, modelIpAddress);


                    if (modelIpAddress != null) {
                        // read ViewModel.ipAddress.get()
                        modelIpAddressGet = modelIpAddress.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.statusText
                        modelStatusText = viewModel.getStatusText();
                    }
                    updateRegistration(5, modelStatusText);


                    if (modelStatusText != null) {
                        // read ViewModel.statusText.get()
                        stringTextGet = modelStatusText.get();
                    }
            }
        }
        // Views are written only after all reads. Each write uses the same mask as its read block,
        // so a view is set only when its value was just fetched, and set to null when the view
        // model or field is missing.
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.passwordView, stringPasswordGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            TextViewBindingAdapter.setText(this.gatewayView, stringGatewayGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.ipAddressView, modelIpAddressGet);
        }
        // Only a full invalidate attaches the listener, because mCallback never changes; a new
        // view model does not need it reattached.
        if ((dirtyFlags & 0x80L) != 0) {

            this.refreshButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.ssidView, stringSsidGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.codeView, modelCodeGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            TextViewBindingAdapter.setText(this.statusTextView, stringTextGet);
        }
    }
    /**
     * The only callback this class creates uses id 1, and this method does not check callbackId.
     */
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View view) {
        // viewModel
        com.cydenex.viewmodel.LTESettingActivityViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read when the click happens, so clicks reach whichever model is set at
        // that moment; with none set, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.triggerRefresh();
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll() replaces it with 0x80.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.code
        flag 1 (0x2L): viewModel.gateway
        flag 2 (0x4L): viewModel.ssid
        flag 3 (0x8L): viewModel.password
        flag 4 (0x10L): viewModel.ipAddress
        flag 5 (0x20L): viewModel.statusText
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
