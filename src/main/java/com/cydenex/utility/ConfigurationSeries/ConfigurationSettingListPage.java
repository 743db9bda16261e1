/*
 * Shows the configuration list for one product, with a close button and a help button. It reacts
 * to LiveData on a view model obtained from the activity, so the same instance is shared with the
 * adapter and with other fragments of that activity. The busy state shows or hides a loading
 * dialog; a configuration result refreshes the list, clears the busy state and shows a warning
 * dialog; a configuration error shows a failure dialog; an empty queue only refreshes the list.
 * productName must arrive through the arguments, because onCreateView reads it from there.
 */
package com.cydenex.utility.ConfigurationSeries;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.prolink2u.mLiveView.R;
import com.cydenex.utility.LinearLayoutManagerWrapper;
import com.cydenex.viewmodel.ZwaveEventListViewModel;

import unnamed.AlertDialogBuilder;
import unnamed.DialogBuilder;
import unnamed.ConfigurationHelpDialog;
import unnamed.ConfigurationSettingListBinding;
import unnamed.DataBindingUtil;
import unnamed.DeviceUtils;
import unnamed.LoadingDialog;
import android.arch.lifecycle.ViewModelProviders;

public class ConfigurationSettingListPage extends Fragment {

  public ConfigurationSettingListBinding binding;
  public ZwaveEventListViewModel viewModel;
  public String productName;

  /**
   * Takes productName through the constructor and keeps it in the arguments, so the value is
   * restored when the system recreates the fragment (through the constructor without one).
   */
  public ConfigurationSettingListPage(String productName) {
    this.productName = productName;
    Bundle arguments = new Bundle();
    arguments.putString("productName", productName);
    setArguments(arguments);
  }

  public ConfigurationSettingListPage() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    productName = getArguments().getString("productName");
    binding = DataBindingUtil.inflate(inflater, R.layout.configuration_setting_list, container, false);
    viewModel = ViewModelProviders.of(getActivity()).get(ZwaveEventListViewModel.class);
    ((DefaultItemAnimator) binding.configurationList.getItemAnimator()).setSupportsChangeAnimations(false);
    binding.configurationList.getItemAnimator().setChangeDuration(0);
    binding.configurationList.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
    binding.configurationList.setAdapter(new ConfigurationSettingListAdapter(viewModel, productName));

    // commitNowAllowingStateLoss removes the fragment at once and does not throw if the activity
    // has already saved its state.
    binding.closeButton.setOnClickListener((View v) -> getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss());

    binding.helpButton.setOnClickListener((View v) -> {
      // The soft keyboard's visibility is toggled before the help dialog opens for the selected
      // device node.
      InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
      new ConfigurationHelpDialog(binding.getRoot().getContext(), viewModel.getSelectedDeviceNode()).show();
    });

    // One loading dialog is created per view, and the busy observer reuses it.
    LoadingDialog loadingDialog = LoadingDialog.create(binding.getRoot().getContext());

    viewModel.getBusyState().observe(this, aBoolean -> {
      // 依忙碌狀態顯示或關閉 progress dialog
      if (aBoolean) {
        // The isShowing checks keep repeated true or false values from calling show or dismiss a
        // second time.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
          loadingDialog.show();
        }
      } else {
        if (loadingDialog != null && loadingDialog.isShowing())
          loadingDialog.dismiss();
        // Once the busy state ends, the list is refreshed so the rows show the values just loaded.
        binding.configurationList.getAdapter().notifyDataSetChanged();
      }
    });

    // A warning dialog is shown for every value delivered here, with its message taken from
    // failReason by DeviceUtils.getErrorMessage.
    viewModel.getConfigResult().observe(this, setConfigurationData -> {
      binding.configurationList.getAdapter().notifyDataSetChanged();
      // LiveData.setValue notifies active observers straight away on the main thread, so the busy
      // observer above dismisses the loading dialog and refreshes the list once more.
      viewModel.getBusyState().setValue(false);
      final String title = binding.configurationList.getContext().getResources().getText(R.string.warning).toString();
      final String message = DeviceUtils.getErrorMessage(binding.configurationList.getContext().getResources(), setConfigurationData.failReason);

      final DialogBuilder alertDialogBuilder = new DialogBuilder(binding.configurationList.getContext());
      alertDialogBuilder.setTitle(title);
      alertDialogBuilder.setMessage(message);
      alertDialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {
      });
      alertDialogBuilder.hideCancelButton();

      alertDialogBuilder.create();
      alertDialogBuilder.show();

    });

    // The list is refreshed first so the rows show the stored data, and then a dialog titled with
    // get_settings_failed is shown.
    viewModel.getConfigError().observe(this, getConfigurationData -> {
      binding.configurationList.getAdapter().notifyDataSetChanged();
      final String title = binding.configurationList.getContext().getResources().getText(R.string.warning).toString();

      final DialogBuilder alertDialogBuilder = new DialogBuilder(binding.configurationList.getContext());
      alertDialogBuilder.setTitle(title);
      alertDialogBuilder.setTitle(R.string.get_settings_failed);
      alertDialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {
      });
      alertDialogBuilder.hideCancelButton();

      alertDialogBuilder.create();
      alertDialogBuilder.show();
    });

    // The value itself is ignored; any change only redraws the rows.
    viewModel.getQueueEmpty().observe(this, isEmpty -> {
      binding.configurationList.getAdapter().notifyDataSetChanged();
    });
    return binding.getRoot();
  }

}
