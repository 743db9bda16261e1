/*
 * Connects a home-page layout to a view model through the Android data binding library: it shows
 * the camera list's size in one text view and the camera name in another. The constructor gathers
 * 43 views, hands them to the superclass, then calls init, which marks everything dirty and asks
 * for a rebind. Setters and observable callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object's lock, re-reads the view
 * model, re-registers listeners and updates only the views whose bits are set.
 */
package unnamed;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeMainPageBinding2 extends HomeMainPageBinding{


  // dirty bits: 0x1 viewModel.cameraName, 0x2 viewModel.cameraList, 0x4 viewModel, 0x8 rebind all
  public long dirtyFlags = -1L;
  /**
   * Maps a view id to its slot in the array mapBindings returns. Slots 3 to 42 are listed here;
   * slots 0 to 2 are left for mapBindings to find as the root and tagged views.
   */
  @Nullable
  public static final SparseIntArray viewIndexes = new SparseIntArray();

  static
  {
    viewIndexes.put(R.id.menu_btn, 3);
    viewIndexes.put(R.id.customfunctionBtn, 4);
    viewIndexes.put(R.id.back_btn, 5);
    viewIndexes.put(R.id.playback_bt, 6);
    viewIndexes.put(R.id.title_relative, 7);
    viewIndexes.put(R.id.home_layout, 8);
    viewIndexes.put(R.id.home_btn, 9);
    viewIndexes.put(R.id.fore_layout, 10);
    viewIndexes.put(R.id.fore_button_layout, 11);
    viewIndexes.put(R.id.center_layout, 12);
    viewIndexes.put(R.id.room_layout, 13);
    viewIndexes.put(R.id.room_circul, 14);
    viewIndexes.put(R.id.room_btn, 15);
    viewIndexes.put(R.id.room_txt, 16);
    viewIndexes.put(R.id.scene_layout, 17);
    viewIndexes.put(R.id.scene_btn, 18);
    viewIndexes.put(R.id.scene_circul, 19);
    viewIndexes.put(R.id.scene_txt, 20);
    viewIndexes.put(R.id.device_layout, 21);
    viewIndexes.put(R.id.device_btn, 22);
    viewIndexes.put(R.id.device_circul, 23);
    viewIndexes.put(R.id.device_txt, 24);
    viewIndexes.put(R.id.camera_layout, 25);
    viewIndexes.put(R.id.camera_circul, 26);
    viewIndexes.put(R.id.camera_btn, 27);
    viewIndexes.put(R.id.tip_btn, 28);
    viewIndexes.put(R.id.house_mode_relative_layout, 29);
    viewIndexes.put(R.id.choose_house_mode_btn, 30);
    viewIndexes.put(R.id.progressBar, 31);
    viewIndexes.put(R.id.show_house_mode_textview, 32);
    viewIndexes.put(R.id.choose_home_mode_btn, 33);
    viewIndexes.put(R.id.show_home_mode_textview, 34);
    viewIndexes.put(R.id.choose_away_mode_btn, 35);
    viewIndexes.put(R.id.show_away_mode_textview, 36);
    viewIndexes.put(R.id.choose_sleep_mode_btn, 37);
    viewIndexes.put(R.id.show_sleep_mode_textview, 38);
    viewIndexes.put(R.id.alarm_btn, 39);
    viewIndexes.put(R.id.fragment_layout, 40);
    viewIndexes.put(R.id.fragment_top_layout, 41);
    viewIndexes.put(R.id.fragment_place, 42);
  }

  /**
   * mapBindings walks the inflated view tree and returns one entry per slot, 43 in all (indexes 0
   * to 42), which the private constructor then casts.
   */
  public HomeMainPageBinding2(@Nullable BindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 43, viewIndexes));
  }

  private HomeMainPageBinding2(BindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must follow the superclass constructor's parameter order, not slot order. The 2
    // matches the two local field ids, 0 and 1, that onFieldChange dispatches.
    super(bindingComponent, root, 2,
            (Button) bindings[39],
            (Button) bindings[5],
            (Button) bindings[27],
            (ImageView) bindings[26],
            (RelativeLayout) bindings[25],
            (TextView) bindings[2],
            (RelativeLayout) bindings[12],
            (Button) bindings[35],
            (Button) bindings[33],
            (Button) bindings[30],
            (Button) bindings[37],
            (Button) bindings[4],
            (Button) bindings[22],
            (ImageView) bindings[23],
            (RelativeLayout) bindings[21],
            (TextView) bindings[24],
            (RelativeLayout) bindings[11],
            (RelativeLayout) bindings[10],
            (RelativeLayout) bindings[40],
            (FrameLayout) bindings[42],
            (RelativeLayout) bindings[41],
            (CircleImageView) bindings[9],
            (RelativeLayout) bindings[8],
            (TextView) bindings[1],
            (RelativeLayout) bindings[29],
            (Button) bindings[3],
            (Button) bindings[6],
            (ProgressBar) bindings[31],
            (RelativeLayout) bindings[0],
            (Button) bindings[15],
            (ImageView) bindings[14],
            (RelativeLayout) bindings[13],
            (TextView) bindings[16],
            (Button) bindings[18],
            (ImageView) bindings[19],
            (RelativeLayout) bindings[17],
            (TextView) bindings[20],
            (TextView) bindings[36],
            (TextView) bindings[34],
            (TextView) bindings[32],
            (TextView) bindings[38],
            (Button) bindings[28],
            (RelativeLayout) bindings[7]
    );
    // Clears the binding tags these views carried in the layout, so the markers mapBindings used
    // do not stay behind as the views' tags.
    this.titleText.setTag(null);
    this.statusText.setTag(null);
    this.progressLayout.setTag(null);
    // Stores this binding on the root view under the library's dataBinding tag, which is how the
    // library finds an existing binding for a view.
    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    // Comes last because init requests a rebind that reads the view fields super has just set.
    init();
  }
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags in one locked step, so a change flagged while the views are being
    // updated sets a fresh bit and is bound by the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int viewModelCameraListSizeInt0 = 0;
    java.lang.String viewModelCameraListSizeInt0String = null;
    ObservableArrayList<CameraData> viewModelCameraList = null;
    java.lang.String viewModelCameraNameGet = null;
    ObservableField<String> viewModelCameraName = null;
    com.cydenex.viewmodel.NewHomeMainPageViewModel viewModel = this.viewModel;
    // 0xf is every bit, and each inner test checks one value's own bit plus viewModel (0x4) and
    // rebind-all (0x8). For example, a cameraName change sets only 0x1, so 0xd matches and 0xe
    // does not, and only statusText is reset.
    if ((dirtyFlags & 0xfL) != 0) {



        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.cameraName
                    viewModelCameraName = viewModel.cameraName;
                }
                // Registers local field 0 on the current name observable even when it is null, so
                // the registration follows whichever view model is now set.
                updateRegistration(0, viewModelCameraName);


                if (viewModelCameraName != null) {
                    // read viewModel.cameraName.get()
                    viewModelCameraNameGet = viewModelCameraName.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.cameraList
                    viewModelCameraList = viewModel.cameraList;
                }
                // Local field 1 uses the list listener, so item changes inside the list flag it as
                // changed, not just replacing the whole list.
                updateRegistration(1, viewModelCameraList, ViewDataBinding.CREATE_LIST_LISTENER);


                if (viewModelCameraList != null) {
                    // read viewModel.cameraList.size()
                    viewModelCameraListSizeInt0 = viewModelCameraList.size();
                }


                // read String.valueOf(viewModel.cameraList.size())
                viewModelCameraListSizeInt0String = java.lang.String.valueOf(viewModelCameraListSizeInt0);
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // The list-size text goes to titleText and the camera name to statusText; each setter's
        // mask matches the mask that computed its value.
        TextViewBindingAdapter.setText(this.titleText, viewModelCameraListSizeInt0String);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        TextViewBindingAdapter.setText(this.statusText, viewModelCameraNameGet);
    }
  }

  @Override
  public void setViewModel(@Nullable NewHomeMainPageViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 4L;
    }
    // 3 is the same variable id that setVariable accepts for the view model.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  public final boolean onChangeCameraName(int fieldId) {
    // Only fieldId 0 marks the name dirty (bit 0x1). Returning true lets the library request the
    // rebind, while false for any other id causes no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet;
    // Any other id returns false, telling the caller the variable is not part of this layout.
    if (3 == variableId) {
      setViewModel((NewHomeMainPageViewModel) variable);
      variableSet = true;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is cameraName and 1 is cameraList, matching the ids used when they are
    // registered in executeBindings(). Other ids return false.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        return false;
      }
      ObservableArrayList viewModelCameraList = (ObservableArrayList) object;
      return onChangeCameraList(fieldId);
    }
    ObservableField viewModelCameraName = (ObservableField) object;
    return onChangeCameraName(fieldId);
  }

  public final boolean onChangeCameraList(int fieldId) {
    // Follows the same rule as onChangeCameraName but sets bit 0x2, so only the list-size text is
    // recomputed.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the rebind-all bit from init, means executeBindings still has work
      // to do.
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  /**
   * init runs from the constructor, so it replaces the field's starting value of -1 with only the
   * rebind-all bit 0x8. Both 0xd and 0xe include that bit, so the first pass runs every branch of
   * executeBindings.
   */
  public void init() {
    synchronized(this) {
      dirtyFlags = 8L;
    }
    requestRebind();
  }
}
