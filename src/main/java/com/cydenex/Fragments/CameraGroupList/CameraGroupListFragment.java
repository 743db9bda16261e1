/*
 * Lists camera groups in a reorderable list and answers the view model's group events with dialogs
 * to rename a group, add cameras to it or remove cameras from it. The add and remove dialogs build
 * one checkbox per camera, with the checkbox id set to that camera's position in the list being
 * shown. The shared checkedListener keeps the checked positions in selectedIndexes, and each OK
 * handler passes them to the view model and then clears them. A limit of four is checked in three
 * places: before the picker opens, while boxes are ticked, and when the picker is confirmed.
 */
package com.cydenex.Fragments.CameraGroupList;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.prolink2u.mLiveView.R;
import com.cydenex.Fragments.CameraGroupList.GroupList.CameraGroupDragAdapter;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.models.CameraGroupInfo;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.RealmList;

import java.util.ArrayList;

import unnamed.CameraListFragmentBinding;
import unnamed.DataBindingUtil;
import unnamed.DialogBuilder;
import unnamed.DragSwipeHelper;
import unnamed.KeyboardUtils;
import android.arch.lifecycle.ViewModelProviders;

public class CameraGroupListFragment extends Fragment {
    public static final String TAG = CameraGroupListFragment.class.getName();
    public NewCameraListPageViewModel viewModel;
    public CameraListFragmentBinding binding;
    /**
     * Positions (checkbox ids) of the boxes ticked in whichever picker dialog is open; both
     * pickers share it, so it is cleared when a picker is built and after OK or Cancel.
     */
    public ArrayList<Integer> selectedIndexes = new ArrayList<>();

    public CameraGroupListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Scoped to the activity rather than this fragment, so the same instance survives this
        // view and is shared with whatever else asks the activity for it.
        viewModel = ViewModelProviders.of(getActivity()).get(NewCameraListPageViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.camera_list_fragment_layout, container, false);
        //reset
        binding.swipeRefreshLayout.setEnabled(false);
        binding.swipeRefreshLayout.setRefreshing(false);
        //Hide Keyboard
        KeyboardUtils.hideKeyboard(binding.contentLayout);

        RecyclerView recyclerView = binding.recyclerView;
        DragSwipeHelper dragSwipeHelper = new DragSwipeHelper();
        // Dragging starts only after a long press, not on a plain move.
        dragSwipeHelper.setInitiateOnMove(false);
        dragSwipeHelper.setInitiateOnLongPress(true);
        CameraGroupDragAdapter adapter = new CameraGroupDragAdapter(viewModel);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The RecyclerView is given the helper's wrapping adapter rather than the group adapter
        // itself, and the helper is attached to the list only after that adapter is set.
        recyclerView.setAdapter(dragSwipeHelper.createWrappedAdapter(adapter));
        // Lets the adapter ask the list to jump to a given position.
        adapter.setOnScrollListener(recyclerView::scrollToPosition);
        dragSwipeHelper.attachRecyclerView(recyclerView);
        // For each row currently on screen that holds a nested RecyclerView, that inner list is
        // told to redraw. Rows scrolled off screen are not children and are rebound when they
        // return. A row without that id yields null, which fails the instanceof test; the catch
        // covers an inner list with no adapter.
        viewModel.getGroupChangedEvent().observe(getViewLifecycleOwner(), group -> {
            for (int i = 0; i < binding.recyclerView.getChildCount(); i++) {
                try {
                    if (binding.recyclerView.getChildAt(i).findViewById(R.id.recyclerView) instanceof RecyclerView) {
                        RecyclerView rv = binding.recyclerView.getChildAt(i).findViewById(R.id.recyclerView);
                        rv.getAdapter().notifyDataSetChanged();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
        viewModel.getGroupEditEvent().observe(getViewLifecycleOwner(), info -> {
            showRenameDialog(info);
        });

        viewModel.getGroupAddEvent().observe(getViewLifecycleOwner(), info -> {
            // The picker opens only when the group already has fewer than four cameras. For
            // example, three cameras opens the picker, while four cameras, or a null list, shows
            // the over-maximum dialog instead.
            if (info.getCameraInfos() != null && info.getCameraInfos().size() < 4) {
                showCameraPicker(info);
            } else {
                DialogBuilder dialogBuilder = new DialogBuilder(getActivity());
                dialogBuilder.setTitle(R.string.over_the_maximum_in_group);
                dialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {
                });
                dialogBuilder.create();
                dialogBuilder.show();
            }
        });
        viewModel.getGroupDeleteEvent().observe(getViewLifecycleOwner(), group -> {
            RealmList<CameraInfo> cameraInfos = group.getCameraInfos();
            // Removal offers one checkbox per camera in the group; a null or empty camera list
            // shows the empty-list error instead.
            if (cameraInfos != null && cameraInfos.size() != 0) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_room_edit_settings_page, null);
                LinearLayout l = (LinearLayout) view.findViewById(R.id.scroll_layout);
                ViewGroup.LayoutParams layoutParams = view.findViewById(R.id.scrollView1).getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                view.findViewById(R.id.scrollView1).setLayoutParams(layoutParams);
                selectedIndexes.clear();
                CheckBox[] cb = new CheckBox[cameraInfos.size()];
                for (int i = 0; i < cameraInfos.size(); i++) {
                    cb[i] = new CheckBox(getActivity());
                    // The id is the camera's position in the group's list, and that position is
                    // what removeCamerasFromGroup receives.
                    cb[i].setId(i);
                    cb[i].setOnCheckedChangeListener(checkedListener);
                    cb[i].setText(cameraInfos.get(i).getName());
                    cb[i].setTextColor(Color.BLACK);
                    l.addView(cb[i]);
                }
                DialogBuilder dialogBuilder = new DialogBuilder(getActivity());
                dialogBuilder.setTitle(R.string.camera_group_menu_remove_camera);
                dialogBuilder.setView(view);
                // The listener here does nothing; the working OK handler is set on the button
                // after show() and dismisses the dialog itself.
                dialogBuilder.setPositiveButton(R.string.ok, (dialog1, which) -> {

                });
                dialogBuilder.setNegativeButton(R.string.cancel, (dialog12, which) -> selectedIndexes.clear());
                dialogBuilder.create();
                dialogBuilder.show();
                dialogBuilder.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                    // If nothing is ticked, the dialog just closes without changing the group.
                    if (selectedIndexes.size() != 0) {
                        viewModel.removeCamerasFromGroup(group, selectedIndexes);
                    }
                    selectedIndexes.clear();
                    dialogBuilder.dismiss();
                });
            } else {
                showEmptyError();

            }
        });

        viewModel.getDismissEvent().observe(getViewLifecycleOwner(), data -> {
            // Redraws the whole group list.
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        });

        return binding.root;
    }

    /**
     * Error dialog whose single OK button only closes it.
     */
    public final void showEmptyError() {
        DialogBuilder dialogBuilder = new DialogBuilder(getActivity());
        dialogBuilder.setTitle(R.string.error);
        dialogBuilder.setMessage(R.string.camera_list_is_empty);
        dialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {
        });
        dialogBuilder.create();
        dialogBuilder.show();
    }

    public final void showCameraPicker(CameraGroupInfo group) {
        // Positions picked here refer to this list of cameras outside the group, not to the
        // group's own list. When the list is empty, the method returns before selectedIndexes is
        // touched.
        RealmList<CameraInfo> cameraInfos = viewModel.getCamerasNotInGroup(group);
        if (cameraInfos.size() == 0) {
            showEmptyError();
            return;
        }
        selectedIndexes.clear();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_room_edit_settings_page, null);
        LinearLayout l = (LinearLayout) view.findViewById(R.id.scroll_layout);
        ViewGroup.LayoutParams layoutParams = view.findViewById(R.id.scrollView1).getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        view.findViewById(R.id.scrollView1).setLayoutParams(layoutParams);
        CheckBox[] cb = new CheckBox[cameraInfos.size()];
        for (int i = 0; i < cameraInfos.size(); i++) {
            cb[i] = new CheckBox(getActivity());
            cb[i].setId(i);
            cb[i].setOnCheckedChangeListener(checkedListener);
            cb[i].setText(cameraInfos.get(i).getName());
            l.addView(cb[i]);
        }
        DialogBuilder dialogBuilder = new DialogBuilder(getActivity());
        dialogBuilder.setTitle(R.string.select_camera);
        dialogBuilder.setView(view);
        dialogBuilder.setPositiveButton(R.string.ok, (dialog1, which) -> {

        });
        dialogBuilder.setNegativeButton(R.string.cancel, (dialog12, which) -> {
            selectedIndexes.clear();
        });
        dialogBuilder.create();
        dialogBuilder.show();
        dialogBuilder.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            // The check uses the combined count. For example, a group of 2 with 3 ticked gives 5 >
            // 4 and shows the over-maximum dialog, whose OK rebuilds the picker with a fresh
            // selection; 2 + 2 = 4 passes and the cameras are added.
            int totalCamsNum = group.getCameraInfos().size();
            if (selectedIndexes.size() + totalCamsNum > 4) {
                DialogBuilder dialogBuilder8 = new DialogBuilder(getActivity());
                dialogBuilder8.setTitle(R.string.over_the_maximum_in_group);
                dialogBuilder8.setPositiveButton(R.string.ok, (dialog18, which) -> showCameraPicker(group));
                dialogBuilder8.create();
                dialogBuilder8.show();
            } else {
                if (selectedIndexes.size() != 0) {
                    viewModel.addCamerasToGroup(group, selectedIndexes);
                }
            }
            // Runs in both branches, so the picker always closes and the selection is always
            // emptied.
            dialogBuilder.dismiss();
            selectedIndexes.clear();
        });
    }

    public final void showRenameDialog(CameraGroupInfo group) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_camera_group_create, null);
        EditText editText = (EditText) v.findViewById(R.id.groupName);
        // The field starts with the group's current name.
        editText.setText(group.getName());
        DialogBuilder dialogBuilder = new DialogBuilder(getActivity());
        dialogBuilder.setTitle(R.string.rename_node);
        dialogBuilder.setMessage(R.string.please_name_the_group);
        dialogBuilder.setView(v);
        dialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {
        });

        dialogBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> {
        });
        dialogBuilder.create();
        dialogBuilder.show();
        dialogBuilder.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v2 -> {
            String name = editText.getText().toString();
            // An empty name keeps the dialog open and only changes the field's hint.
            if (name.isEmpty()) {
                editText.setHint(R.string.video_password_cant_empty);
            } else {
                // For a duplicate name, this dialog closes and a message is shown; its OK opens a
                // new rename dialog filled with the group's stored name, so the typed text is
                // lost.
                if (viewModel.hasGroupNamed(name)) {
                    dialogBuilder.dismiss();
                    DialogBuilder dialogBuilder9 = new DialogBuilder(getActivity());
                    dialogBuilder9.setTitle(R.string.group_name_can_not_be_the_same);
                    dialogBuilder9.setPositiveButton(R.string.ok, (dialog19, which) -> showRenameDialog(group));
                    dialogBuilder9.create();
                    dialogBuilder9.show();
                } else {
                    // The length limit applies to the bytes the native encoder returns, not to the
                    // characters typed; the second argument is the input's byte length in the
                    // default charset. More than 31 encoded bytes shows the too-long message,
                    // whose OK reopens this dialog.
                    byte[] tempName = NativeGSSc.native_encode_UTF8_To_ourCodec(name, name.getBytes().length);
                    if (tempName.length > 31) {
                        dialogBuilder.dismiss();
                        DialogBuilder dialogBuilder9 = new DialogBuilder(getActivity());
                        dialogBuilder9.setTitle(R.string.group_name_exceeds_max_length);
                        dialogBuilder9.setPositiveButton(R.string.ok, (dialog19, which) -> showRenameDialog(group));
                        dialogBuilder9.create();
                        dialogBuilder9.show();
                        return;
                    }
                    viewModel.renameGroup(group, editText.getText().toString());
                    // Redraws the list so the new name is shown.
                    binding.recyclerView.getAdapter().notifyDataSetChanged();
                    dialogBuilder.dismiss();
                }
            }
        });
    }

    /**
     * Unticking removes the box's id from selectedIndexes. Ticking adds the id unless four are
     * already held; in that case a toast is shown and the box is unticked, which runs this
     * listener again with isChecked false and finds nothing to remove.
     */
    public CompoundButton.OnCheckedChangeListener checkedListener = (buttonView, isChecked) -> {
        StringBuilder sb = new StringBuilder("id: ");
        sb.append(buttonView.getId()).append(", boolean = ").append(isChecked);
        if (!isChecked) {
            for (int i = 0; i < selectedIndexes.size(); i++) {
                // Unboxes the stored Integer, so values are compared rather than object
                // references.
                if (selectedIndexes.get(i) == buttonView.getId()) {
                    selectedIndexes.remove(i);
                    break;
                }
            }
        } else {
            if (selectedIndexes.size() >= 4) {
                Toast.makeText(getActivity(), R.string.over_the_maximum_in_group, Toast.LENGTH_SHORT).show();
                buttonView.setChecked(false);
            } else {
                selectedIndexes.add(buttonView.getId());
            }
        }
    };
}
