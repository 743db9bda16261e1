/*
 * Lets the user pick a device brand and then a model from a searchable list, then opens the screen
 * that adds or removes that device. The isRemoveDevice extra switches every step between add and
 * remove mode. Brand choices arrive through the view model's brand live data: a set of special
 * brand strings each start their own flow or remove query, and any other brand switches the shared
 * list to the model step. Model choices go through selectBrandModel, and child screens are opened
 * with request code 35 so onActivityResult can pass their success back to the caller. Going back
 * from the model step reloads the brand list and restores its scroll position.
 */
package com.cydenex.mCamView2.BrandAndModel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.AllNewAddDeviceSetting;
import com.cydenex.mCamView2.AllNewRemoveDeviceSetting;
import com.cydenex.mCamView2.s2Device.S2DeviceAddingActivity;
import com.cydenex.viewmodel.BrandAndModelViewModel;

import unnamed.GatewaySearcher;
import unnamed.DataBindingUtil;
import unnamed.SelectionStep;
import unnamed.ActivityHolder;
import unnamed.BrandAndModelCallback;
import unnamed.SmartStartResultHandler;
import unnamed.ActivityRef;
import unnamed.DeviceBrandModelSelectLayoutBinding;
import unnamed.ActivityResultHandler;
import unnamed.AbusGatewayAddController;
import unnamed.AlertDialogBuilder;
import unnamed.NessGatewayConnector;
import unnamed.ModelRepository;
import unnamed.KeyboardUtils;
import unnamed.GatewayDialogController;
import unnamed.GatewayPresenter;
import unnamed.DialogBuilder;
import unnamed.SmartStartManager;
import unnamed.LoadingDialog;
import unnamed.ByteUtils;
import unnamed.FunctionBitsUtil;
import unnamed.BrandAndModelAdapter;
import android.arch.lifecycle.ViewModelProviders;

public class BrandAndModelActivity extends FragmentActivity {

  /**
   * Each change in the search text updates the view model's model filter and redraws the whole
   * list, so the adapter reads the view model's lists again.
   */
  public TextWatcher searchWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      viewModel.setModelFilter(s.toString());
      if (binding.recyclerView.getAdapter() != null) {
        binding.recyclerView.getAdapter().notifyDataSetChanged();
      }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
  };
  public  LoadingDialog progressDialog;
  /**
   * Stays -1 when there are no extras; any positive value puts the screen in remove mode, and zero
   * or below means add.
   */
  public int removeDeviceFlag = -1;
  /**
   * Built from the raw JSON resource and the selected camera; navigateBack reloads its brandData
   * when returning to the brand list.
   */
  public ModelRepository brandModelSource;

  public DeviceBrandModelSelectLayoutBinding binding;
  public BrandAndModelViewModel viewModel;
  /**
   * First visible brand row saved when a brand was opened; it stays -1 until then, and 0 is never
   * restored because the list already starts there.
   */
  public int scrollPosition = -1;

  /**
   * In remove mode it always goes straight to the remove screen. In add mode, an empty brand and
   * model on a camera whose function bits have bit 2 of byte 4 set first asks whether to add an S2
   * device: yes opens S2DeviceAddingActivity and no opens the normal add screen. Every other case
   * opens the add screen directly.
   */
  public final void selectBrandModel(String selectBrand, String modelName) {
    if (removeDeviceFlag > 0) {
      startRemoveDevice(selectBrand, modelName);
    } else {
      boolean hasS2 = false;
      if (selectBrand.equals("") && modelName.equals("")) {
        //limit with s2
        byte[] function_bits = viewModel.getSelectedCamera().getFunction_bits();
        // The emptiness check runs first so a camera with no function bits skips the bit test.
        if (!FunctionBitsUtil.isEmpty(function_bits) && ByteUtils.toBitSet(function_bits[4]).get(2)) { //s2 gateway
          hasS2 = true;
        }
      }
      if (selectBrand.equals("") && modelName.equals("") && hasS2) {
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setMessageRes(R.string.add_s2_device);
        dialog.setPositiveButton(R.string.yes, (DialogBuilder.PositiveListener) (dlgInterface, i) -> {
          Intent intent = new Intent();
          Bundle bd = new Bundle();
          bd.putString("selectBrand", selectBrand);
          bd.putString("modelName", modelName);
          intent.putExtras(bd);
          intent.setClass(this, S2DeviceAddingActivity.class);
          startActivityForResult(intent, 35);
        });
        dialog.setNegativeButton(R.string.no,
            (DialogBuilder.NegativeListener) (dialogInterface, i) -> {
              if (removeDeviceFlag > 0) {
                startRemoveDevice(selectBrand, modelName);
              } else {
                startAddDevice(selectBrand, modelName);
              }
            });
        dialog.hideCancelButton();
        dialog.create();
        dialog.show();
      } else {
        startAddDevice(selectBrand, modelName);
      }
    }
  }

  /**
   * The add and remove screens receive the same selectBrand and modelName extras, and request code
   * 35 routes their result to onActivityResult.
   */
  public final void startAddDevice(String selectBrand, String modelName) {
    Intent intent = new Intent();
    Bundle bd = new Bundle();
    bd.putString("selectBrand", selectBrand);
    bd.putString("modelName", modelName);
    intent.putExtras(bd);
    intent.setClass(this, AllNewAddDeviceSetting.class);
    startActivityForResult(intent, 35);
  }

  public final void startRemoveDevice(String selectBrand, String modelName) {
    Intent intent = new Intent();
    Bundle bd = new Bundle();
    bd.putString("selectBrand", selectBrand);
    bd.putString("modelName", modelName);
    intent.putExtras(bd);
    intent.setClass(this, AllNewRemoveDeviceSetting.class);
    startActivityForResult(intent, 35);
  }

  /**
   * On the brand step this leaves the screen. On the model step it shows the header again, reloads
   * brands from brandData, switches the step, redraws, scrolls back to the saved brand row and
   * restores the add or remove title. Any other step value does nothing.
   */
  public final void navigateBack() {
    if (viewModel.getStepLiveData().getValue() == SelectionStep.BRAND) {
      finish();
    } else if (viewModel.getStepLiveData().getValue() == SelectionStep.MODEL) {
      KeyboardUtils.animateChange(binding.headerLayout);
      // Setting the text fires the search watcher, so the model filter is reset to an empty string
      // as well.
      binding.searchEdit.setText(null);
      binding.headerLayout.setVisibility(View.VISIBLE);
      brandModelSource.loadBrands(brandModelSource.brandData);
      viewModel.setStep(SelectionStep.BRAND);
      if (binding.recyclerView.getAdapter() != null) {
        binding.recyclerView.getAdapter().notifyDataSetChanged();
      }
      if (scrollPosition > 0) binding.recyclerView.scrollToPosition(scrollPosition);
      if (removeDeviceFlag > 0) {
        binding.titleText.setText(getResources().getString(R.string.setting_the_room_for_remove_node));
      } else {
        binding.titleText.setText(getResources().getString(R.string.setting_the_room_for_add_node));
      }
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    binding = DataBindingUtil.setContentView(this, R.layout.device_brand_model_select_layout);
    viewModel = ViewModelProviders.of(this).get(BrandAndModelViewModel.class);
    // The repository is handed to the view model before any observer is registered, so brand and
    // model lists exist when selections arrive.
    brandModelSource = new ModelRepository(this, R.raw.myjsonfile, viewModel.getSelectedCamera());
    progressDialog = LoadingDialog.create(this);
    viewModel.setModelRepository(brandModelSource);

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // getInt returns 0 for a missing key, which means add mode.
      removeDeviceFlag = Integer.valueOf(extras.getInt("isRemoveDevice"));
      new StringBuilder().append("isRemoveDevice = ").append(removeDeviceFlag).toString();
    }
    if (removeDeviceFlag > 0) {
      binding.titleText.setText(getResources().getString(R.string.setting_the_room_for_remove_node));
    } else {
      binding.titleText.setText(getResources().getString(R.string.setting_the_room_for_add_node));
    }

    // Titles longer than 20 characters drop to text size 16.
    if (((String) binding.titleText.getText()).length() > 20) {
      binding.titleText.setTextSize(16);
    }

    binding.searchEdit.addTextChangedListener(searchWatcher);
    binding.searchEdit.setHintTextColor(getResources().getColor(R.color.zwave_room_selete_background));
    // Clearing the field or pressing the search key only hides the keyboard, since filtering
    // already happened as the text changed.
    binding.searchEdit.setOnClearTouchListener(() -> hideKeyboard());
    binding.searchEdit.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        hideKeyboard();
        return true;
      }
      return false;
    });
    binding.backButton.setOnClickListener(v -> navigateBack());
    // Setting the brand live data directly sends this button through the observer's generic-device
    // branch, which calls selectBrandModel with an empty brand and model.
    binding.otherDeviceButton.setOnClickListener(v -> {
      viewModel.getBrandLiveData().setValue(getResources().getString(R.string.other_zwave_device));
    });
    // Localized brand names are compared against current string resources, and the others against
    // literal strings. Each dedicated flow is passed true for add mode only when removeDeviceFlag
    // is not positive.
    viewModel.getBrandLiveData().observe(this, selectBrand -> {
      if (selectBrand.equals(getResources().getString(R.string.other_zwave_device))) {
        selectBrandModel("", "");
      } else if (selectBrand.equals(getResources().getString(R.string.extension_gateway))) {
        new GatewayDialogController(this, viewModel.getSelectedCamera(), removeDeviceFlag > 0
            ? false : true, new BrandAndModelAdapter(this));
      } else if (selectBrand.equals("NESS D8/D16")) {
        new NessGatewayConnector(this, viewModel.getSelectedCamera(), removeDeviceFlag > 0 ? false
            : true, new ActivityResultHandler(this));
      } else if (selectBrand.equals("MCS")) {
        // In remove mode this brand is removed through a view-model query whose reply comes back
        // through the result and error observers below; in add mode a gateway searcher starts.
        if (removeDeviceFlag > 0) {
          viewModel.queryDaikin();
        } else {
          new GatewaySearcher(this, viewModel.getSelectedCamera(), new BrandAndModelCallback(this));
        }
      } else if (selectBrand.equals("Ring")) {
        // This brand is switched on or off in the view model, and the screen closes at once with
        // result 38 without waiting for a reply.
        if (removeDeviceFlag > 0) {
          viewModel.disableRing();
        } else {
          viewModel.enableRing();
        }
        setResult(38);
        finish();
      } else if (selectBrand.equals(getResources().getString(R.string.smart_start))) {
        new SmartStartManager(this, viewModel.getSelectedCamera(), removeDeviceFlag > 0 ? false
            : true, new SmartStartResultHandler(this));
      } else if (selectBrand.equals(getResources().getString(R.string.zmote))) {
        new GatewayPresenter(this, viewModel.getSelectedCamera(), removeDeviceFlag > 0 ? false
            : true, new ActivityRef(this));
      } else {
        // Any ordinary brand hides the header, saves the first visible row for the way back,
        // switches to the model step and redraws so the list shows model rows.
        KeyboardUtils.animateChange(binding.headerLayout);
        binding.headerLayout.setVisibility(View.GONE);
        hideKeyboard();
        LinearLayoutManager rv = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        scrollPosition = rv.findFirstVisibleItemPosition();
        viewModel.setStep(SelectionStep.MODEL);
        if (binding.recyclerView.getAdapter() != null) {
          binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
      }
    });
    viewModel.getModelLiveData().observe(this, selectedModel -> {
      // One brand and model pair has its own gateway flow: remove mode shows the loading dialog
      // and queries the gateway, while add mode starts the add controller. Every other pair goes
      // through selectBrandModel.
      if (viewModel.getBrandLiveData().getValue().equals("ABUS") && selectedModel.equals(
          "Smartvest")) {
        if (removeDeviceFlag > 0) {
          if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
              progressDialog.show();
            }
          }
          viewModel.queryAbusGateway();
        } else {
          new AbusGatewayAddController(this, viewModel.getSelectedCamera(),
              new ActivityHolder(this));
        }
      } else {
        String brand = viewModel.getBrandLiveData().getValue();
        selectBrandModel(brand, selectedModel);
      }
    });
    // The loading dialog is dismissed first; response code 0 shows a success dialog whose button
    // returns result 36 and closes the screen, and any other code shows the generic remove error.
    viewModel.getAbusGatewayResult().observe(this, result -> {
      if (progressDialog != null && progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
      if (result.responseCode == 0) {
        String msg1 = getResources().getString(R.string.success);
        String msg2 = getResources().getString(R.string.abus_remove_devices_done);
        AlertDialogBuilder builder = new AlertDialogBuilder(this, msg1, msg2);
        builder.listener = v -> {
          setResult(36);
          finish();
        };
        builder.show();
      } else {
        showRemoveError();
      }
    });
    // Same handling as the gateway result above: code 0 leads to result 36 and closing, anything
    // else to the remove error.
    viewModel.daikinResult.observe(this, result -> {
      if (progressDialog != null && progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
      if (result.responseCode == 0) {
        String title = getResources().getString(R.string.success);
        String message = getResources().getString(R.string.remove_daikin_done);
        AlertDialogBuilder builder = new AlertDialogBuilder(this, title, message);
        builder.listener = v -> {
          setResult(36);
          finish();
        };
        builder.show();
      } else {
        showRemoveError();
      }
    });
    // Errors from either remove query only show the generic failure dialog and leave the screen
    // open.
    viewModel.daikinError.observe(this, error -> {
      showRemoveError();
    });
    viewModel.getAbusGatewayError().observe(this, errorData -> {
      showRemoveError();
    });
    // The adapter picks brand or model rows from the current step whenever it is asked, so each
    // step change above only needs notifyDataSetChanged.
    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
    binding.recyclerView.setLayoutManager(mLayoutManager);
    binding.recyclerView.setAdapter(new BrandListAdapter(viewModel));
  }

  public final void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(binding.searchEdit.getWindowToken(), 0);
  }

  /**
   * Plain error dialog with no listener, so the screen stays open after it is closed.
   */
  public final void showRemoveError() {
    String title = getResources().getString(R.string.error);
    String message = getResources().getString(R.string.remove_device_failed);
    AlertDialogBuilder builder = new AlertDialogBuilder(this, title, message);
    builder.show();
  }

  /**
   * Only request code 35 is handled: RESULT_OK from a child screen is passed up as result 37 and
   * closes this screen, a result equal to the back view id just closes it, and any other result
   * leaves it open.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 35) {
      if (resultCode == RESULT_OK) {
        setResult(37);
        finish();
      }
      if (resultCode == R.id.back) {
        finish();
      }
    }
  }

  /**
   * System back follows the same two-step navigation as the header back button.
   */
  @Override public void onBackPressed() {
    navigateBack();
  }

  @Override public void onDestroy() {
    hideKeyboard();
    super.onDestroy();
  }
}
