/*
 * Runs the integration list screen. onCreateView takes the activity-scoped view model, sets up the
 * recycler view with a drag helper wrapping CameraListIntegrationDragAdapter, and subscribes to
 * the view model's events, each of which opens a dialog, shows a toast or refreshes rows.
 * Pull-to-refresh asks the view model to refresh status, and the dismiss event then rebinds rows
 * and stops the spinner, throttled by the refreshed flag and a ResetFlagRunnable posted a second
 * later. The group-delete and group-add events open checkbox dialogs whose checked ids collect in
 * selectedIds through checkedChangeListener, and OK passes those ids to the view model. The
 * authentication and rename dialogs reopen themselves after a validation error.
 */
package com.cydenex.Fragments.IntegrationCameraList;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prolink2u.mLiveView.R;
import com.cydenex.utility.LinearLayoutManagerWrapper;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraGroupInfo;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.RealmList;

import java.util.ArrayList;

import unnamed.CameraListFragmentBinding;
import unnamed.DataBindingUtil;
import unnamed.DialogBuilder;
import unnamed.ResetFlagRunnable;
import unnamed.DragSwipeHelper;
import unnamed.DeviceKind;
import unnamed.LogUtils;
import android.arch.lifecycle.ViewModelProviders;

public class CameraListIntegrationFragment extends Fragment {
    public NewCameraListPageViewModel viewModel;
    public CameraListFragmentBinding binding;

    /**
     * True while a row refresh is in its one-second window; while set, dismiss events skip the row
     * refresh and only stop the spinner.
     */
    public boolean refreshed;

    /**
     * Holds the ids of the checked boxes in the open selection dialog, and each id is that box's
     * index in the list the dialog was built from. Both selection dialogs share it, so it is
     * cleared after OK and after Cancel.
     */
    public ArrayList<Integer> selectedIds = new ArrayList<>();
    /**
     * Keeps selectedIds in step with the checkboxes: checking appends the id and unchecking
     * removes its first occurrence, so on, off, on leaves the id listed once.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener = (CompoundButton buttonView, boolean isChecked) -> {
        LogUtils.Builder("id: ").append(buttonView.getId()).append(", boolean = ").append(isChecked).toString();
        if (!isChecked) {
            for (int i = 0; i < selectedIds.size(); i++) {
                int id = selectedIds.get(i);
                if (id == buttonView.getId()) {
                    // remove(i) removes by position, not by Integer value, which is why the loop
                    // first finds where the id sits.
                    selectedIds.remove(i);
                    break;
                }
            }
        } else {
            selectedIds.add(buttonView.getId());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoping to the activity gives this fragment the same view model instance as anything
        // else that asks that activity for it.
        viewModel = ViewModelProviders.of(getActivity()).get(NewCameraListPageViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.camera_list_fragment_layout, container, false);
        RecyclerView recyclerView = binding.recyclerView;

        ((DefaultItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // With change animations off and zero duration, rows rebound by notifyItemChanged during
        // refresh are redrawn in place.
        recyclerView.getItemAnimator().setChangeDuration(0);

        DragSwipeHelper dragManager = new DragSwipeHelper();
        dragManager.setInitiateOnLongPress(false);
        dragManager.setInitiateOnMove(true);

        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        // The view holds the adapter returned by createWrappedAdapter, and every
        // binding.recyclerView.getAdapter() call below goes through it.
        recyclerView.setAdapter(dragManager.createWrappedAdapter(new CameraListIntegrationDragAdapter(viewModel)));

        dragManager.attachRecyclerView(recyclerView);

        viewModel.getDismissEvent().observe(this, isValid -> {
            // The row refresh runs at most once a second: the flag is cleared a second later. The
            // spinner still stops on every event.
            if (!refreshed) {
                refreshed = true;

                // When nothing is listed yet, a full notifyDataSetChanged lets newly arrived
                // results appear.
                if(binding.recyclerView.getAdapter().getItemCount() == 0) {
                    refreshAdapter();
                }
                for (int i = 0; i < binding.recyclerView.getAdapter().getItemCount(); i++) {
                    // A group row is touched only when its child view has a visible nested view
                    // with id recyclerView: a nested RecyclerView gets its own full refresh,
                    // otherwise the row is rebound only when it is the sole item. Camera rows are
                    // always rebound.
                    if (binding.recyclerView.getAdapter().getItemViewType(i) != DeviceKind.CAMERA.ordinal() ) {
                        if(binding.recyclerView.getChildAt(i) != null && binding.recyclerView.getChildAt(i).findViewById(R.id.recyclerView) != null &&
                                binding.recyclerView.getChildAt(i).findViewById(R.id.recyclerView).getVisibility()== View.VISIBLE) {
                            if (binding.recyclerView.getChildAt(i).findViewById(R.id.recyclerView) instanceof RecyclerView) {
                                ((RecyclerView) binding.recyclerView.getChildAt(i).findViewById(R.id.recyclerView)).getAdapter().notifyDataSetChanged();
                            } else if (binding.recyclerView.getAdapter().getItemCount() == 1) {
                                binding.recyclerView.getAdapter().notifyItemChanged(i);
                            }
                        }
                    } else {
                        binding.recyclerView.getAdapter().notifyItemChanged(i);
                    }
                }

                // The Handler is bound to the current thread's looper, so the reset runs on the
                // same thread as this observer.
                new Handler().postDelayed(new ResetFlagRunnable(this), 1000);
            }

            binding.refreshLayout.setRefreshing(false);
        });



        viewModel.getIntegrationSelectEvent().observe(this, integration -> {
            // Cameras are labelled "name / camId", e.g. "Door / 12"; groups by name alone.
            String name = integration.getType() == DeviceKind.CAMERA ?
                                                    integration.getCameraInfo().getName() + " / " + integration.getCameraInfo().getCamId() :
                                                    integration.getCameraGroupInfo().getName();

            DialogBuilder dialog = new DialogBuilder(getActivity());
            dialog.setMessage(R.string.delcam_are_you_sure_you_want_to_delete_qm);
            dialog.setCancelable(false);
            dialog.setMessage(name);
            dialog.setPositiveButton(R.string.ok, (DialogInterface dialog1, int button) -> {
                // Only OK removes the integration; No closes the dialog without changes.
                viewModel.removeIntegration(integration);
            });

            dialog.setNegativeButton(R.string.no, null);
            dialog.create();
            dialog.show();
        });

        viewModel.getCameraEvent().observe(this, camera -> {
            // The credentials dialog opens only when the camera lacks a saved account or password;
            // otherwise this event shows nothing.
            if (camera.getSave_account() == null || camera.getSave_password() == null) {
                showAuthDialog(camera);
            }
        });

        viewModel.getCancelEvent().observe(this, integration -> {
            DialogBuilder dialog = new DialogBuilder(getActivity());
            dialog.setTitle(R.string.lvideo_camera_offline);
            dialog.setCancelable(false);

            // OK only closes the offline notice; the integration itself is not used.
            dialog.setPositiveButton(R.string.ok, (DialogInterface dialog1, int button) -> {
            });

            dialog.create();

            dialog.show();
        });

        viewModel.getAlarmStatusEvent().observe(this, status -> {
            // Alarm changes that arrive while the fragment is not visible show no toast.
            if (isVisible()) {
                Toast.makeText(getActivity(), getString(status ? R.string.alarm_notification_enabled : R.string.alarm_notification_disabled), Toast.LENGTH_SHORT).show();
            }
        });

        binding.refreshLayout.setOnRefreshListener(() -> viewModel.refreshStatus());

        viewModel.getGroupEditEvent().observe(this, group -> {
            showRenameDialog(group);
        });

        viewModel.getGroupDeleteEvent().observe(this, group -> {
                // This runs only when the group has a camera list, yet the choices come from every
                // camera across the integrations, not just the group's own.
                if(group.getCameraInfos() != null) {
                    final RealmList<CameraInfo> cameras = viewModel.getCamerasFromIntegrations();
                    if (cameras.size() == 0) {
                        showEmptyListDialog();
                    } else {
                        CheckBox[] cb = new CheckBox[cameras.size()];
                        LayoutInflater li = LayoutInflater.from(getActivity());
                        View promptsView = li.inflate(R.layout.zwave_room_edit_settings_page, null);

                        LinearLayout layout = promptsView.findViewById(R.id.scroll_layout);

                        ViewGroup.LayoutParams params = promptsView.findViewById(R.id.scrollView1).getLayoutParams();
                        // The scroll view is stretched to the dialog's width, and its height
                        // follows the checkboxes.
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        promptsView.findViewById(R.id.scrollView1).setLayoutParams(params);

                        for (int i = 0; i < cameras.size(); ++i) {
                            cb[i] = new CheckBox(getActivity());
                            // Box id i is the camera's index in cameras, so selectedIds holds
                            // indexes into that list, e.g. checking the third box adds 2.
                            cb[i].setId(i);
                            cb[i].setOnCheckedChangeListener(checkedChangeListener);
                            cb[i].setText(cameras.get(i).getName());

                            layout.addView(cb[i]);
                        }

                        DialogBuilder dialog = new DialogBuilder(getActivity());
                        dialog.setTitle(R.string.select_camera);
                        // Cleared before showing so that no earlier selection carries over; the
                        // new boxes start unchecked, so nothing is added until the user taps one.
                        selectedIds.clear();
                        dialog.setView(promptsView);
                        dialog.setPositiveButton(R.string.ok, (DialogInterface dialog1, int button) -> {

                        });

                        dialog.setNegativeButton(R.string.cancel, (DialogInterface dialog1, int button) -> {
                            selectedIds.clear();
                        });

                        dialog.create();

                        dialog.show();

                        // The button's own listener handles OK once show() has created it: an
                        // empty selection skips the view-model call, and the dialog is dismissed
                        // and the selection cleared either way.
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                            if (selectedIds.size() != 0) {
                                viewModel.assignCamerasToGroup(group, selectedIds);
                            }
                            dialog.dismiss();
                            selectedIds.clear();
                        });
                    }

                }
        });

        viewModel.getGroupAddEvent().observe(this, group -> {
            // Unlike the delete dialog, the choices here are the group's own cameras.
            RealmList<CameraInfo> cameras = group.getCameraInfos();
            // A null or empty camera list shows the empty-list error instead of a dialog.
            if(cameras != null && cameras.size() != 0) {
                CheckBox[] cb = new CheckBox[cameras.size()];

                LayoutInflater li = LayoutInflater.from(getActivity());
                View promptsView = li.inflate(R.layout.zwave_room_edit_settings_page, null);

                LinearLayout layout = promptsView.findViewById(R.id.scroll_layout);

                ViewGroup.LayoutParams params = promptsView.findViewById(R.id.scrollView1).getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                promptsView.findViewById(R.id.scrollView1).setLayoutParams(params);

                for (int i = 0; i < cameras.size(); ++i) {
                    cb[i] = new CheckBox(getActivity());
                    // These ids index the group's own camera list, which moveCamerasOutOfGroup receives.
                    cb[i].setId(i);
                    cb[i].setOnCheckedChangeListener(checkedChangeListener);
                    cb[i].setText(cameras.get(i).getName());
                    // The box text is set to black explicitly.
                    cb[i].setTextColor(Color.BLACK);

                    layout.addView(cb[i]);
                }

                DialogBuilder dialog = new DialogBuilder(getActivity());
                dialog.setTitle(R.string.camera_group_menu_remove_camera);
                dialog.setView(promptsView);
                dialog.setPositiveButton(R.string.ok, (DialogInterface dialog1, int button) -> {

                });

                dialog.setNegativeButton(R.string.cancel, (DialogInterface dialog1, int button) -> {
                    selectedIds.clear();
                });

                dialog.create();

                dialog.show();

                // As in the delete dialog, OK is handled by the button's own listener after
                // show().
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                    if (selectedIds.size() != 0) {
                        // Nothing is moved when no box is checked.
                        viewModel.moveCamerasOutOfGroup(group, selectedIds);
                    }

                    selectedIds.clear();
                    dialog.dismiss();
                });
            } else {
                showEmptyListDialog();
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Asks for a username and password for one camera, labelled as "name(camId)". OK with an empty
     * username shows an error whose OK forces the keyboard up and reopens this dialog; otherwise
     * both values go to saveCameraCredentials. Both buttons hide the keyboard using the username
     * field's window token.
     */
    public final void showAuthDialog(final CameraInfo info) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View promptsView = inflater.inflate(R.layout.authentication_dialog, null);
        String caminfo = info.getName() + "(" + info.getCamId() + ")";
        ((TextView) promptsView.findViewById(R.id.caminfo_tv)).setText(caminfo);
        final EditText username = (EditText) promptsView.findViewById(R.id.username_edit);
        final EditText password = (EditText) promptsView.findViewById(R.id.password_edit);

        DialogBuilder dialog = new DialogBuilder(getActivity());
        dialog.setTitle(R.string.authentication);
        dialog.setView(promptsView);
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.ok, (DialogInterface dialog1, int button) -> {
            // Index 0 holds the username and index 1 the password, each passed through
            // LogUtils.encodeTextBytes.
            String[] authField = new String[]{LogUtils.encodeTextBytes(username), LogUtils.encodeTextBytes(password)};

            // Only the username is checked; an empty password is still saved.
            if (authField[0].equals("") || authField[0] == null) {

                DialogBuilder.DialogClickListener okListener =
                        (DialogInterface dialoginterface1, int i1) -> {
                            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                            showAuthDialog(info);
                        };

                DialogBuilder dialog2 = new DialogBuilder(getActivity());
                dialog2.setMessage(R.string.authnotnull);
                // builder is checked for null before the error dialog is made non-cancelable.
                if (dialog2.builder != null) {
                    dialog2.builder.setCancelable(false);
                }
                dialog2.setPositiveButton(R.string.ok, okListener);
                dialog2.hideCancelButton();
                dialog2.setTitle(R.string.error);

                dialog2.create();
                // Any exception from show() is swallowed, so the keyboard is still hidden below.
                try {
                    dialog2.show();
                } catch (Exception e) { }
            } else {
                viewModel.saveCameraCredentials(info.getCamId(), authField[0], authField[1]);
            }
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(username.getWindowToken(), 0);
        });

        dialog.setNegativeButton(R.string.cancel, (DialogInterface dialog1, int button) -> {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(username.getWindowToken(), 0);
        });


        dialog.create();

        dialog.show();
    }

    /**
     * Renames a group in a dialog filled with its current name. On OK, an empty name only sets a
     * hint. A name for which hasGroupNamed is true, or one longer than 24 characters, closes the
     * dialog and shows an error whose OK reopens it. Any other name is saved and the whole list is
     * rebound.
     */
    public final void showRenameDialog(CameraGroupInfo group) {
        LayoutInflater li = LayoutInflater.from(getActivity());
        View promptsView = li.inflate(R.layout.dialog_camera_group_create, null);

        EditText input = (EditText) promptsView.findViewById(R.id.groupName);
        input.setText(group.getName());

        DialogBuilder dialog = new DialogBuilder(getActivity());
        dialog.setTitle(R.string.rename_node);
        dialog.setMessage(R.string.please_name_the_group);
        dialog.setView(promptsView);
        dialog.setPositiveButton(R.string.ok, (DialogInterface dialog1, int button) -> {

        });

        dialog.setNegativeButton(R.string.cancel, (DialogInterface dialog1, int button) -> {

        });

        dialog.create();
        dialog.show();

        // Handled on the button itself after show() so each branch decides whether to dismiss; the
        // empty-name branch does not.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String groupName = input.getText().toString();

            if (groupName.isEmpty()) {
                input.setHint(R.string.video_password_cant_empty);
            } else {
                if (viewModel.hasGroupNamed(groupName)) {
                    dialog.dismiss();
                    DialogBuilder dialog1 = new DialogBuilder(getActivity());
                    dialog1.setTitle(R.string.group_name_can_not_be_the_same);
                    dialog1.setPositiveButton(R.string.ok, (DialogInterface dialog2, int button1) -> {
                        showRenameDialog(group);
                    });

                    dialog1.create();

                    dialog1.show();
                } else {
                    // Length counts chars: a 24-character name is accepted, a 25-character one is
                    // rejected.
                    if(groupName.length() > 24) {
                        dialog.dismiss();
                        DialogBuilder dialog2 = new DialogBuilder(getActivity());
                        dialog2.setTitle(R.string.group_name_exceeds_max_length);
                        dialog2.setPositiveButton(R.string.ok, (DialogInterface dialog3, int button1) -> {
                            showRenameDialog(group);
                        });

                        dialog2.create();

                        dialog2.show();
                    } else {
                        viewModel.renameGroup(group, input.getText().toString());
                        // Every row is rebound so that the new group name appears.
                        binding.recyclerView.getAdapter().notifyDataSetChanged();
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Rebinds every row through the adapter on the view; the dismiss observer calls it when the
     * list is empty.
     */
    public final void refreshAdapter() {
        binding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Error dialog for when there are no cameras to offer; OK only closes it.
     */
    public final void showEmptyListDialog() {
        DialogBuilder dialog = new DialogBuilder(getActivity());
        dialog.setTitle(R.string.error);
        dialog.setMessage(R.string.camera_list_is_empty);
        dialog.setPositiveButton(R.string.ok, (DialogInterface dialog1, int button1) -> {

        });

        dialog.create();

        dialog.show();
    }
}
