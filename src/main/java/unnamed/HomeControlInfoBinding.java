/*
 * Data-binding class for a home control info screen that maps 36 view slots and keeps three text
 * views in step with the view model's label, subtitle and title observables. Each observable and
 * the view model itself own a bit in mDirtyFlags. setViewModel and the change callbacks set bits
 * under the object lock and request a rebind. executeBindings takes and clears the flags,
 * re-registers listeners on the observables it reads, and writes only the views whose bits were
 * set. onFieldChange is called with the slot numbers that executeBindings registers, so both must
 * use the same numbering.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.prolink2u.mLiveView.R;
import com.cydenex.utility.ClearableEditText;
import com.cydenex.viewmodel.NewHomeControlInfoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeControlInfoBinding extends ControlInfoBindingBase {
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	/**
	 * Starts with every bit set; the constructor's invalidateAll replaces this with bit 4 alone.
	 */
	public long mDirtyFlags = -1;

	static {
		// Each id maps to its slot in the views array; slots 0 to 3 are not listed here and are
		// cast below as the root layout and the three bound text views.
		sViewsWithIds.put(R.id.title_relative, 4);
		sViewsWithIds.put(R.id.update_btn, 5);
		sViewsWithIds.put(R.id.back_btn, 6);
		sViewsWithIds.put(R.id.textView1, 7);
		sViewsWithIds.put(R.id.relativeLayout1, 8);
		sViewsWithIds.put(R.id.control_icon_imageView, 9);
		sViewsWithIds.put(R.id.imageView1, 10);
		sViewsWithIds.put(R.id.scrollView1, 11);
		sViewsWithIds.put(R.id.radioGroup1, 12);
		sViewsWithIds.put(R.id.choose_gallery, 13);
		sViewsWithIds.put(R.id.dynamicIconUpdate, 14);
		sViewsWithIds.put(R.id.choose_image_txt, 15);
		sViewsWithIds.put(R.id.video_pw_layout, 16);
		sViewsWithIds.put(R.id.pw_txt, 17);
		sViewsWithIds.put(R.id.save_admin_layout, 18);
		sViewsWithIds.put(R.id.save_admin_txt, 19);
		sViewsWithIds.put(R.id.save_admin_tb, 20);
		sViewsWithIds.put(R.id.sync_speaker_layout, 21);
		sViewsWithIds.put(R.id.sync_speaker_title, 22);
		sViewsWithIds.put(R.id.sync_speaker_btn, 23);
		sViewsWithIds.put(R.id.export_qrcode_layout, 24);
		sViewsWithIds.put(R.id.export_qrcode_bt, 25);
		sViewsWithIds.put(R.id.push_layout, 26);
		sViewsWithIds.put(R.id.push_bt, 27);
		sViewsWithIds.put(R.id.geofence_layout, 28);
		sViewsWithIds.put(R.id.geofence_bt, 29);
		sViewsWithIds.put(R.id.stream_bt, 30);
		sViewsWithIds.put(R.id.video_bt, 31);
		sViewsWithIds.put(R.id.camera_bt, 32);
		sViewsWithIds.put(R.id.temperature_layout, 33);
		sViewsWithIds.put(R.id.temperature_bt, 34);
		sViewsWithIds.put(R.id.line, 35);
	}

	public HomeControlInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 36 is the slot count, one more than the highest index used, 35.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, sViewsWithIds));
	}

	private HomeControlInfoBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
		// The 3 is the number of observed-field slots, matching registrations 0 to 2 in
		// executeBindings.
		super(bindingComponent, root, 3, (Button) objects[6], (Button) objects[32], (RadioButton) objects[13], (TextView) objects[15], (CircleImageView) objects[9], (RadioButton) objects[14], (Button) objects[25], (RelativeLayout) objects[24], (Button) objects[29], (RelativeLayout) objects[28], (TextView) objects[2], (ClearableEditText) objects[1], (CircleImageView) objects[10], (View) objects[35], (ClearableEditText) objects[3], (Button) objects[27], (RelativeLayout) objects[26], (TextView) objects[17], (RadioGroup) objects[12], (RelativeLayout) objects[8], (LinearLayout) objects[0], (RelativeLayout) objects[18], (ToggleButton) objects[20], (TextView) objects[19], (ScrollView) objects[11], (Button) objects[30], (ToggleButton) objects[23], (RelativeLayout) objects[21], (TextView) objects[22], (Button) objects[34], (RelativeLayout) objects[33], (TextView) objects[7], (RelativeLayout) objects[4], (Button) objects[5], (Button) objects[31], (RelativeLayout) objects[16]);
		// Clears the tags of the four bound views once they are mapped.
		this.titleView.setTag(null);
		this.subtitleView.setTag(null);
		this.labelView.setTag(null);
		this.contentLayout.setTag(null);
		root.setTag(com.android.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 16 is bit 4, which each of the three masks in executeBindings includes, so one
				// invalidateAll re-reads and rewrites label, subtitle and title.
				mDirtyFlags = 16;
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
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Variable id 3 is the view model; any other id is rejected with false.
		if (3 == variableId) {
			setViewModel((com.cydenex.viewmodel.NewHomeControlInfoViewModel) variable);
		}
		else {
			variableSet = false;
		}
		    return variableSet;
	}
	@Override
	public void setViewModel(@Nullable NewHomeControlInfoViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			// Bit 3 is in all three masks, so a new view model re-reads and rewrites all three
			// texts.
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(3);
		super.requestRebind();
	}
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Slot numbers match updateRegistration: 0 label, 1 subtitle, 2 title; unknown slots
		// return false.
		switch (localFieldId) {
			case 0: {
				return onChangeViewModelLabel(fieldId);
			}
			case 1: {
				return onChangeViewModelSubtitle(fieldId);
			}
			case 2: {
				return onChangeViewModelTitle(fieldId);
			}
		}
		return false;
	}
	public final boolean onChangeViewModelLabel(int fieldId) {
		// Only field id 0 marks the label dirty; any other id returns false, so no rebind follows.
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
	public final boolean onChangeViewModelSubtitle(int fieldId) {
		// Same rule as the label, setting bit 1 for the subtitle.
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
	public final boolean onChangeViewModelTitle(int fieldId) {
		// Same rule, setting bit 2 for the title.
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

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		// Flags are copied and reset under the lock, so a change arriving during this pass sets
		// fresh bits and requests another pass.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String viewModelLabelGet = null;
		java.lang.String viewModelSubtitleGet = null;
		java.lang.String viewModelTitleGet = null;
		com.cydenex.viewmodel.NewHomeControlInfoViewModel viewModel = this.viewModel;

		// 0x1f covers all five bits; a pass with none of them set reads nothing.
		if ((dirtyFlags & 0x1fL) != 0) {
			// 0x19 is label, view model and bit 4; for example a label change alone (0x1) enters
			// only this block and leaves subtitle and title untouched.
			if ((dirtyFlags & 0x19L) != 0) {
				ObservableValue<java.lang.String> viewModelLabel = null;
				if (viewModel != null) {
					// read viewModel.label
					viewModelLabel = viewModel.label;
				}
				// Registering even a null observable drops the listener on the previous one, so an
				// old view model's label stops triggering rebinds.
				updateRegistration(0, viewModelLabel);

				if (viewModelLabel != null) {
					// read viewModel.label.get()
					viewModelLabelGet = viewModelLabel.get();
				}
			}
			// 0x1a is subtitle, view model and bit 4.
			if ((dirtyFlags & 0x1aL) != 0) {
				ObservableValue<java.lang.String> viewModelSubtitle = null;
				if (viewModel != null) {
					// read viewModel.subtitle
					viewModelSubtitle = viewModel.subtitle;
				}
				updateRegistration(1, viewModelSubtitle);

				if (viewModelSubtitle != null) {
					// read viewModel.subtitle.get()
					viewModelSubtitleGet = viewModelSubtitle.get();
				}
			}
			// 0x1c is title, view model and bit 4.
			if ((dirtyFlags & 0x1cL) != 0) {
				ObservableValue<java.lang.String> viewModelTitle = null;
				if (viewModel != null) {
					// read viewModel.title
					viewModelTitle = viewModel.title;
				}
				updateRegistration(2, viewModelTitle);

				if (viewModelTitle != null) {
					// read viewModel.title.get()
					viewModelTitleGet = viewModelTitle.get();
				}
			}
		}
		// Writes use the same masks as the reads, so a view is written only in a pass that also
		// read its value; with a null view model or observable the text is set to null.
		if ((dirtyFlags & 0x1cL) != 0) {
			TextBindingAdapter.setText(this.titleView, viewModelTitleGet);
		}
		if ((dirtyFlags & 0x1aL) != 0) {
			this.subtitleView.setText(viewModelSubtitleGet);
		}
		if ((dirtyFlags & 0x19L) != 0) {
			this.labelView.setText(viewModelLabelGet);
		}
	}
/* flag mapping
	flag 0 (0x1L): viewModel.label
	flag 1 (0x2L): viewModel.subtitle
	flag 2 (0x4L): viewModel.title
	flag 3 (0x8L): viewModel
	flag 4 (0x10L): null
flag mapping end*/
}
