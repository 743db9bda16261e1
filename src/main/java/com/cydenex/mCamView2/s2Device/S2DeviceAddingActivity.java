/*
 * Hosts a two-step device-adding flow in one fragment container. It starts with S2AddingFragment,
 * and when the view model's complete event fires and camera permission is granted, it swaps in
 * S2CameraFragment. Each status message from the view model is sent on as an s2Code, together with
 * the brand and model from the launching intent, to AllNewAddDeviceSetting under request code 35.
 * onActivityResult then closes this screen when that screen reports RESULT_OK or R.id.back.
 */
package com.cydenex.mCamView2.s2Device;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.AllNewAddDeviceSetting;
import com.cydenex.viewmodel.S2DeviceAddingViewModel;

import unnamed.ActivityS2DeviceAddingBinding;
import unnamed.DialogBuilder;
import unnamed.S2AddingFragment;
import unnamed.S2CameraFragment;
import unnamed.DataBindingUtil;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.RxPermissions;

/**
 * To connect the s2 device
 */
public class S2DeviceAddingActivity extends FragmentActivity {

    public ActivityS2DeviceAddingBinding binding;
    public S2DeviceAddingViewModel viewModel;

    public String selectBrand;
    public String modelName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        this.viewModel = ViewModelProviders.of(this)
            .get(S2DeviceAddingViewModel.class);

        binding = (ActivityS2DeviceAddingBinding) DataBindingUtil.setContentView(this, R.layout.activity_s2_device_adding);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            selectBrand = extras.getString("selectBrand");
            modelName = extras.getString("modelName");
            String msg = "selectBrand = " + selectBrand + "  modelName = " + modelName;
        }


        // Every emitted value opens a new settings screen, so two emissions open it twice; the
        // request code 35 must match the check in onActivityResult.
        viewModel.getStatusMessage().observe(this, s -> {
            String msg = "onCreate: s = " + s;
            Intent intent = new Intent();
            Bundle args = new Bundle();
            args.putString("selectBrand", selectBrand);
            args.putString("modelName", modelName);
            args.putString("s2Code", s);
            intent.setClass(S2DeviceAddingActivity.this, AllNewAddDeviceSetting.class);
            intent.putExtras(args);
            startActivityForResult(intent, 35);
        });

        // requestEach yields one result for the camera permission; if it is denied with no
        // rationale to show, nothing happens and the adding fragment stays on screen.
        viewModel.getCompleteEvent().observe(this, o -> {
            new RxPermissions(this)
                .requestEach(Manifest.permission.CAMERA)
                .subscribe(permissionInfo -> {
                    if (permissionInfo.granted) {
                        FragmentManager fragmentManager = getFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.fragement_container, new S2CameraFragment());
                        // The back stack entry lets back or cancel return to the adding step
                        // instead of leaving the activity; executePendingTransactions applies the
                        // swap at once.
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                        fragmentManager.executePendingTransactions();
                    } else if (permissionInfo.showRationale) {
                        DialogBuilder dialogBuilder = new DialogBuilder(S2DeviceAddingActivity.this);
                        dialogBuilder.setTitle(R.string.warning);
                        dialogBuilder.setMessage(R.string.permission_msg);
                        dialogBuilder.setPositiveButton(R.string.ok, (DialogBuilder.OnButtonClickListener) (dialog, which) -> {
                            finish();
                        });
                        dialogBuilder.hideCancelButton();
                        dialogBuilder.create();
                        dialogBuilder.show();
                    }
                });
        });

        //Step by the first step
        if (savedInstanceState == null) {
            // Only on a fresh start: after recreation the fragment manager restores the existing
            // fragment, and adding another here would stack a duplicate.
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragement_container, new S2AddingFragment());
            fragmentTransaction.commit();
        }

        //cancel
        binding.cancelButton.setOnClickListener(v -> {
            // Going through onBackPressed pops the camera step first, so the activity finishes
            // only from the first step.
            onBackPressed();
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 35) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(resultCode);
                finish();
            }
            // A layout id serves as a custom result code here; only this exact value closes the
            // screen without passing a result, and any other code keeps it open.
            if (resultCode == R.id.back) {
                finish();
            }
        }
    }
}
