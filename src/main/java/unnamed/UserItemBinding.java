/*
 * Binds one user-account row to a user-management view model through the Android data binding
 * library. The row shows the account's name and an avatar decoded from a file. The view model's
 * visible flag switches the select button and the schedule text between visible and gone, and its
 * loading flag decides whether the row is clickable. Setters and observable callbacks set bits in
 * dirtyFlags and request a rebind; executeBindings takes and clears those bits and then updates
 * only the affected views. Three ClickHandler objects, numbered 1 to 3, route clicks back into
 * _internalCallbackOnClick, which calls the view model.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.UserManagementActivityViewModel;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;

public class UserItemBinding extends UserItemViewBinding implements ClickHandler.ClickCallback{


  // dirty bits: 0x1 viewModel.visible, 0x2 viewModel.loading, 0x4 userAccount, 0x8 viewModel, 0x10 rebind all
  public long dirtyFlags = -1L;
  /**
   * Only the arrow view, slot 5, is looked up by id. Slots 0 to 4 are left for mapBindings to find
   * as the root and tagged views.
   */
  @Nullable
  public static final SparseIntArray viewIndexes = new SparseIntArray();

  static
  {
    viewIndexes.put(R.id.userItemArrow, 5);
  }
  /**
   * Handler number 2, attached to avatarImage on a full rebind; a click on it leads to
   * requestDeleteUserAccount.
   */
  @Nullable
  public final android.view.View.OnClickListener mCallback10;
  /**
   * Handler number 3, attached to selectButton on a full rebind; a click on it leads to
   * selectUserAccount.
   */
  @Nullable
  public final android.view.View.OnClickListener mCallback11;
  /**
   * Handler number 1, attached to itemLayout when the loading bits are set; a click on it leads to
   * requestEditUserAccount.
   */
  @Nullable
  public final android.view.View.OnClickListener mCallback9;

  public UserItemBinding(@Nullable BindingComponent bindingComponent, @NonNull View root) {
    // 6 is the slot count, indexes 0 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, viewIndexes));
  }

  private UserItemBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2,
            (Button) bindings[4],
            (TextView) bindings[3],
            (RelativeLayout) bindings[0],
            (ImageView) bindings[1],
            (ImageView) bindings[5],
            (TextView) bindings[2]
    );
    // Clears the binding tags these views carried in the layout.
    this.scheduleText.setTag(null);
    this.selectButton.setTag(null);
    this.itemLayout.setTag(null);
    this.avatarImage.setTag(null);
    this.nameText.setTag(null);
    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    // Each handler passes its number back as sourceId. The handlers are built before init, so they
    // exist when the first executeBindings attaches them.
    this.mCallback10 = new ClickHandler(this, 2);
    this.mCallback11 = new ClickHandler(this, 3);
    this.mCallback9 = new ClickHandler(this, 1);
    init();
  }
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags under the lock, so a change flagged during this pass is kept for
    // the next one.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int androidUiViewViewVISIBLEViewVISIBLEGONE = 0;
    boolean viewModelVisibleGet = false;
    com.cydenex.viewmodel.models.useraccount.UserAccountInfo userAccount = this.userAccount;
    java.lang.String userAccountUserName = null;
    int viewGONE = 0;
    ObservableBoolean viewModelVisible = null;
    com.cydenex.viewmodel.UserManagementActivityViewModel viewModel = this.viewModel;
    boolean viewModelLoadingGet = false;
    ObservableBoolean viewModelLoading = null;
    boolean viewModelLoadingGetViewModalFalseViewModalTrue = false;

    // 0x1c stands for userAccount, viewModel or rebind-all. The name is read only under 0x14,
    // because it does not depend on the view model.
    if ((dirtyFlags & 0x1cL) != 0) {

        if ((dirtyFlags & 0x14L) != 0) {
            if (userAccount != null) {
                // read userAccount.userName
                userAccountUserName = userAccount.getUserName();
            }
        }
    }
    if ((dirtyFlags & 0x19L) != 0) {


        if (viewModel != null) {
            // read viewModel.visible
            viewModelVisible = viewModel.getVisible();
        }
        // Keeps the local-field-0 listener on the current visible observable, so changes to it
        // reach onChangeVisible.
        updateRegistration(0, viewModelVisible);


        if (viewModelVisible != null) {
            // read viewModel.visible.get()
            viewModelVisibleGet = viewModelVisible.get();
        }
        if((dirtyFlags & 0x19L) != 0) {
            if(viewModelVisibleGet) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
        }


        // read viewModel.visible.get() ? View.VISIBLE : View.GONE
        androidUiViewViewVISIBLEViewVISIBLEGONE = viewModelVisibleGet ? View.VISIBLE : View.GONE;
        // read viewModel.visible.get() ? View.GONE : View.VISIBLE
        viewGONE = viewModelVisibleGet ? View.GONE : View.VISIBLE;
    }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                updateRegistration(1, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }


                // read !(viewModel.loading.get())
                viewModelLoadingGetViewModalFalseViewModalTrue = !viewModelLoadingGet;
        }
    if ((dirtyFlags & 0x19L) != 0) {

        this.selectButton.setVisibility(androidUiViewViewVISIBLEViewVISIBLEGONE);
        this.scheduleText.setVisibility(viewGONE);
    }
    // The button and avatar listeners are final fields, so they are set only on the rebind-all
    // pass started by init.
    if ((dirtyFlags & 0x10L) != 0) {

        this.selectButton.setOnClickListener(mCallback11);
        this.avatarImage.setOnClickListener(mCallback10);
    }
    avatar:
    if ((dirtyFlags & 0x1cL) != 0) {
        // shows the account's image file, or the default image when it is missing or cannot be decoded
        android.widget.ImageView avatarImage = this.avatarImage;
        // The default image is decoded on every pass, and its size is also the target size for a
        // file avatar.
        BitmapFactory.Options defaultOptions = new BitmapFactory.Options();
        defaultOptions.inDither = false;
        defaultOptions.inPurgeable = true;
        Bitmap defaultBitmap = BitmapFactory.decodeResource(avatarImage.getContext().getResources(),
                R.drawable.user_management_photo_default_image, defaultOptions);
        java.lang.String imagePath = viewModel.getRoomImagePath(userAccount.getUserAccountId(), 2);
        if (imagePath != null && !imagePath.equals("") && imagePath.length() > 0) {
            BitmapFactory.Options fileOptions = new BitmapFactory.Options();
            fileOptions.inDither = false;
            fileOptions.inPurgeable = true;
            // inScaled false decodes the file at its own pixel size; it is then scaled to the
            // default image's size and made round by the shared helper. For example, a 640x480
            // file with a 120x120 default becomes 120x120 before the crop.
            fileOptions.inScaled = false;
            if (FileUtil.exists(imagePath)) {
                try {
                    Bitmap fileBitmap = BitmapFactory.decodeFile(imagePath, fileOptions);
                    if (fileBitmap != null) {
                        avatarImage.setImageBitmap(ZwaveShareData.instance().getCircleBitmap(Bitmap.createScaledBitmap(
                                fileBitmap,
                                defaultBitmap.getWidth(), defaultBitmap.getHeight(), true)));
                        // Skips the default-image fallback below once the file image is shown.
                        break avatar;
                    }
                } catch (OutOfMemoryError e) {}
            }
        }
        // Reached when the path is null or empty, the file is missing, or decoding failed or ran
        // out of memory.
        avatarImage.setImageBitmap(defaultBitmap);
    }
    if ((dirtyFlags & 0x14L) != 0) {

        TextViewBindingAdapter.setText(this.nameText, userAccountUserName);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        this.itemLayout.setOnClickListener(mCallback9);
        // Must follow setOnClickListener, because that call makes the view clickable; this line
        // then turns clicks off while loading.
        this.itemLayout.setClickable(viewModelLoadingGetViewModalFalseViewModalTrue);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId is the number given to each ClickHandler: 1 is the row, 2 the avatar, 3 the select
    // button.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // userAccount
        com.cydenex.viewmodel.models.useraccount.UserAccountInfo userAccount = this.userAccount;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.cydenex.viewmodel.UserManagementActivityViewModel viewModel = this.viewModel;



        // The fields were copied to locals first, so the null check and the call see the same view
        // model. A null view model ignores the click; a null account is passed on as it is.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.requestEditUserAccount(userAccount);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // userAccount
        com.cydenex.viewmodel.models.useraccount.UserAccountInfo userAccount = this.userAccount;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.cydenex.viewmodel.UserManagementActivityViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.requestDeleteUserAccount(userAccount);
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // userAccount
        com.cydenex.viewmodel.models.useraccount.UserAccountInfo userAccount = this.userAccount;
        // viewModel
        com.cydenex.viewmodel.UserManagementActivityViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            viewModel.selectUserAccount(userAccount);
        }
        break;
      }
    }
  }

  @Override
  public void setViewModel(@Nullable UserManagementActivityViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 8L;
    }
    // The ids 12 here and 1 in setUserAccount are the variable ids that setVariable maps to these
    // two setters.
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public void setUserAccount(@Nullable UserAccountInfo userAccount) {
    this.userAccount = userAccount;
    synchronized(this) {
      // Bit 0x4 refreshes the name and the avatar, the two outputs that depend on the account.
      dirtyFlags |= 4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  public final boolean onChangeVisible(int fieldId) {
    // Only fieldId 0 flags visible (0x1). Returning true tells the library to request a rebind.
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
    boolean variableSet = true;
    if (1 == variableId) {
      setUserAccount((UserAccountInfo) variable);
    } else if (12 == variableId) {
      setViewModel((UserManagementActivityViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids 0 and 1 match the updateRegistration calls for visible and loading; any
    // other id returns false.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        return false;
      }
      ObservableBoolean viewModelLoading = (ObservableBoolean) object;
      return onChangeLoading(fieldId);
    }
    ObservableBoolean viewModelVisible = (ObservableBoolean) object;
    return onChangeVisible(fieldId);
  }

  public final boolean onChangeLoading(int fieldId) {
    // Same rule as onChangeVisible, but sets 0x2, which recomputes only the row's click state.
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
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  public void init() {
    synchronized(this) {
      // Replaces the field's starting -1 with only the rebind-all bit 0x10, which every mask in
      // executeBindings includes.
      dirtyFlags = 16L;
    }
    requestRebind();
  }
}
