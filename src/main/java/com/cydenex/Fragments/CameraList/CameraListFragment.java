/*
 * Hosts the flat camera list and answers the view model's events with dialogs and toasts.
 * onCreateView takes the view model scoped to the hosting activity, so it is the same instance for
 * anything else that asks that activity. It builds a drag-enabled list over CameraListDragAdapter,
 * subscribes with the fragment as lifecycle owner to the dismiss, delete-confirmation, credential,
 * offline and alarm-status events, and sends pull-to-refresh to refreshStatus. Credential entry
 * goes through showAuthenticationDialog, which opens itself again when the username is left empty.
 */
package com.cydenex.Fragments.CameraList;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.AlertDialogiOSLike;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import unnamed.LogUtils;
import unnamed.CameraListFragmentBinding;
import unnamed.DataBindingUtil;
import unnamed.DialogBuilder;
import unnamed.DragSwipeHelper;
import unnamed.ViewHelper;
import android.arch.lifecycle.ViewModelProviders;

public class CameraListFragment extends Fragment {
    public CameraListFragmentBinding binding;
    public NewCameraListPageViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(getActivity()).get(NewCameraListPageViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.camera_list_fragment_layout, container, false);

        RecyclerView recyclerView = binding.recyclerView;
        // Long press starts a drag and swipe is off; the RecyclerView gets the drag manager's
        // wrapper around the adapter, and the manager is attached after the adapter is set.
        DragSwipeHelper recyclerViewDropManager = new DragSwipeHelper();
        recyclerViewDropManager.setSwipeEnabled(false);
        recyclerViewDropManager.setLongPressEnabled(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerView.Adapter wrappedAdapter = recyclerViewDropManager.createWrappedAdapter(new CameraListDragAdapter(viewModel));
        recyclerView.setAdapter(wrappedAdapter);
        recyclerViewDropManager.attachRecyclerView(recyclerView);

        viewModel.getDismissEvent().observe(this, integer -> {
            // A dismiss event rebinds every row and clears the spinner started by pull-to-refresh.
            binding.recyclerView.getAdapter().notifyDataSetChanged();
            binding.swipeRefreshLayout.setRefreshing(false);
        });

        viewModel.getCameraSelectEvent().observe(this, cameraInfo -> {
            AlertDialogiOSLike builder = new AlertDialogiOSLike(getActivity());
            builder.setMessage(R.string.delcam_are_you_sure_you_want_to_delete_qm);
            builder.setCancelable(false);
            // Confirming deletes by camera id; the No button has no handler attached.
            builder.setPositiveButton(R.string.ok, (dialog, which) -> viewModel.deleteCamera(cameraInfo.getCamId()));
            builder.setNegativeButton(R.string.no, null);
            AlertDialog alertDialog = builder.create();
            // The title is set on the built dialog and joins name and id, e.g. "Door / 1024".
            alertDialog.setTitle(cameraInfo.getName() + " / " + cameraInfo.getCamId());
            alertDialog.show();
        });

        viewModel.getCameraEvent().observe(this, cameraInfo -> {
            // The credential prompt appears only when the saved account or password is null; a
            // camera with both saved gets no dialog.
            if ((cameraInfo.getSave_account() == null) || cameraInfo.getSave_password() == null) {
                showAuthenticationDialog(cameraInfo);
            }
        });



        viewModel.getCancelEvent().observe(this, cameraInfo -> {
            AlertDialogiOSLike builder = new AlertDialogiOSLike(getActivity());
            builder.setTitle(R.string.lvideo_camera_offline);
            builder.setCancelable(false);
            // The offline notice only informs, and its OK handler is empty.
            builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });

        viewModel.getAlarmStatusEvent().observe(this, enabled -> {
            // The toast is skipped while the fragment is not visible, so events that arrive while
            // it is hidden show nothing.
            if (this.isVisible()) {
                Toast.makeText(getActivity(), getString(enabled ? R.string.alarm_notification_enabled : R.string.alarm_notification_disabled), Toast.LENGTH_SHORT).show();
            }
        });

        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            viewModel.refreshStatus();
        });

        return binding.root;
    }

    /**
     * Builds a prompt that shows the camera as name(id), e.g. "Door(1024)", with username and
     * password fields, and setCancelable(false) stops back presses and outside taps from
     * dismissing it.
     */
    public final void showAuthenticationDialog(CameraInfo cameraInfo) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.authentication_dialog, null);

        TextView textView = dialogView.findViewById(R.id.caminfo_tv);
        textView.setText(cameraInfo.getName() + "(" + cameraInfo.getCamId() + ")");
        EditText editText = dialogView.findViewById(R.id.username_edit);
        EditText editText2 = dialogView.findViewById(R.id.password_edit);

        AlertDialogiOSLike dialogBuilder = new AlertDialogiOSLike(getActivity());
        AlertDialog ad = dialogBuilder.setTitle(R.string.authentication)
                .setView(dialogView)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Both fields go through LogUtils.encodeTextBytes before use; index 0 holds
                    // the username and index 1 the password.
                    String[] encodeResult = new String[2];
                    encodeResult[0] = LogUtils.encodeTextBytes(editText);
                    encodeResult[1] = LogUtils.encodeTextBytes(editText2);
                    // When the encoded username is empty, an error dialog is shown whose OK forces
                    // the keyboard up and calls this method again, so the prompt repeats until a
                    // username is given or Cancel is pressed; the password is not checked.
                    if (encodeResult[0].equals("") || encodeResult[0] == null) {
                        DialogBuilder.DialogClickListener clickListener = (dialogInterface2, i) -> {
                            ((InputMethodManager) (getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE))).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                            // Ask for the credentials again
                            showAuthenticationDialog(cameraInfo);
                        };
                        DialogBuilder dialogBuilder1 = new DialogBuilder(getActivity());
                        dialogBuilder1.setMessage(R.string.authnotnull);
                        if (dialogBuilder1.builder != null) {
                            dialogBuilder1.builder.setCancelable(false);
                        }
                        dialogBuilder1.setPositiveButton(R.string.ok, clickListener);
                        dialogBuilder1.create();
                        dialogBuilder1.setTitle(R.string.error);
                        dialogBuilder1.show();
                        try {
                            dialogBuilder1.showNow();
                        } catch (Exception e2) {
                        }

                    } else {
                        // The encoded credentials are saved under the camera's id.
                        viewModel.saveCameraCredentials(cameraInfo.getCamId(), encodeResult[0], encodeResult[1]);
                    }

                    // Both buttons hide the keyboard using the username field's window token when
                    // they finish.
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }).setNegativeButton(R.string.cancel, (dialog, which) -> {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }).create();

        ad.show();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
