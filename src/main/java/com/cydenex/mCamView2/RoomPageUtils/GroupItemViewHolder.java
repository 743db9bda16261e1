/*
 * Shows one group row of the room page: its name, the toggle views, the power and multi-switch
 * buttons, and a thumbnail decoded off the UI thread. Click handlers report each action to
 * NewRoomPageViewModel. bind runs each time a recycled holder is rebound, so it resets every view
 * and listener from the current item. imagePath and thumbnail cache the last decoded image across
 * binds. powerResetRunnable keeps the last scheduled animation reset so that a later bind can
 * cancel it. bind and that reset callback both use updatePowerState to draw the buttons.
 */
package com.cydenex.mCamView2.RoomPageUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.NewRoomPageViewModel;
import com.cydenex.viewmodel.models.group.GroupInfo;

import java.io.File;

import unnamed.FontLoader;
import unnamed.GroupItemBinding;

public class GroupItemViewHolder extends AbstractDraggableItemViewHolder {

    public GroupItemBinding binding;

    /**
     * The font is applied once per holder, not on every bind. The thumbnail size is taken from the
     * drawable already set on groupImage in the layout, so this constructor needs groupImage to
     * hold a drawable.
     */
    public GroupItemViewHolder(GroupItemBinding binding) {
        super(binding.root);
        this.binding = binding;
        Typeface tf = FontLoader.loadTypeface(binding.root.getResources().getAssets());
        applyTypeface(binding.itemContainer, tf);
        // These assignments run after the field initializers declared below, so they replace the 0
        // defaults even though the fields appear later in the file.
        this.thumbWidth = binding.groupImage.getDrawable().getIntrinsicWidth();
        this.thumbHeight = binding.groupImage.getDrawable().getIntrinsicHeight();
    }

    /**
     * The start value "---" matches neither the empty path nor an absolute file path, so the first
     * bind treats the path as changed.
     */
    public String imagePath = "---";
    /**
     * Holds the scaled bitmap for imagePath. It is null while a decode is pending, after a failed
     * decode, or when there is no image file, and in each of those cases bind shows the
     * placeholder.
     */
    public Bitmap thumbnail;
    public int thumbWidth = 0;
    public int thumbHeight = 0;
    /**
     * Holds the last reset posted by a power button click, so that bind can remove it from the
     * handler.
     */
    private Runnable powerResetRunnable;

    public void bind(GroupInfo groupInfo,
                     NewRoomPageViewModel viewModel,
                     String listKey) {
        //check if is dragging
        final int dragState = getDragStateFlags();
        // bit 31: drag state was updated, bit 1: this item is the one being dragged
        if ((dragState & 0x80000000) != 0) {
            this.binding.itemContainer.setBackgroundColor((dragState & 2) != 0 ? Color.GRAY : 0);
        }
        //entity information
        binding.groupName.setText(groupInfo.getRoom_name());

        // The view model's toggle flag decides which view is shown: toggleOnButton when the flag
        // is set, toggleOffView otherwise.
        if (viewModel.getToggleFlag().get()) {
            binding.toggleOnButton.setVisibility(View.VISIBLE);
            binding.toggleOffView.setVisibility(View.GONE);
        } else {
            binding.toggleOnButton.setVisibility(View.GONE);
            binding.toggleOffView.setVisibility(View.VISIBLE);
        }

        updatePowerState(groupInfo, viewModel, listKey);

        //image
        String newImageFilePath = viewModel.getImagePath2(listKey, groupInfo.getGroup_id(), 1);
        // A decode starts only when the path changes. Rebinding the same group reuses the cached
        // thumbnail, so scrolling back to a row does not read the file again.
        if (!imagePath.equals(newImageFilePath)) {
            imagePath = newImageFilePath;
            if (!imagePath.equals("") && new File(imagePath).exists()) {
                // Clearing the cache first makes the code below show the placeholder until the
                // background decode posts its result.
                thumbnail = null;
                new Thread(() -> {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inDither = false;
                    options.inPurgeable = true;
                    // With inScaled false the file is decoded at its own pixel size with no
                    // density scaling. createScaledBitmap then resizes it to thumbWidth by
                    // thumbHeight.
                    options.inScaled = false;

                    try {
                        Bitmap decoded = BitmapFactory.decodeFile(newImageFilePath, options);
                        final Bitmap scaled = decoded == null ? null : Bitmap.createScaledBitmap(
                                decoded,
                                thumbWidth, thumbHeight, true);
                        if (scaled != null)
                            binding.groupImage.post(() -> {
                                // The holder may have been rebound before the decode finished. For
                                // example, if a bitmap for group A's file arrives after the row
                                // has switched to group B's path, the paths differ and the bitmap
                                // is dropped.
                                if (newImageFilePath.equals(imagePath)) {
                                    thumbnail = scaled;
                                    binding.groupImage.setImageBitmap(scaled);
                                }
                            });
                    } catch (OutOfMemoryError e) {
                        thumbnail = null;
                    }
                }).start();
            } else
                thumbnail = null;

        }

        Bitmap currentThumbnail = thumbnail;
        // With an unchanged path and a cached bitmap, the image shows at once. Otherwise the
        // placeholder is restored, which also removes any image left from the item this recycled
        // holder showed before.
        if (currentThumbnail != null) {
            binding.groupImage.setImageBitmap(currentThumbnail);
        } else {
            binding.groupImage.setImageBitmap(null);
            binding.groupImage.setImageDrawable(binding.groupImage.getResources().getDrawable(R.drawable.zwave_group_info));
        }
        // The listeners are replaced on every bind so that they capture the current groupInfo
        // instead of the one a recycled holder showed earlier.
        binding.groupImage.setOnClickListener(v -> {
            viewModel.setGroupEditRequested(groupInfo);
        });

        binding.colorfulButton.setOnClickListener(v -> {
            viewModel.setGroupMoveRequested(groupInfo);
        });

        binding.toggleOnButton.setOnClickListener(v -> {
            viewModel.setGroupOpened(groupInfo);
        });

        binding.powerButton.setOnClickListener(v -> {
            // A click only acts while the view model reports ActionState.DONE.
            if(viewModel.getActionState().getValue() == NewRoomPageViewModel.ActionState.DONE) {
                // A controllable group gets the on-loading animation and setGroupRenameRequested;
                // otherwise the group gets the off-loading animation and setGroupDeleteRequested.
                if (viewModel.isGroupControllable(groupInfo, listKey)) {
                    binding.powerButton.setBackground(binding.powerButton.getContext().getResources().getDrawable(R.drawable.new_home_room_power_on_loading_anim));
                    viewModel.setGroupRenameRequested(groupInfo);
                } else {
                    binding.powerButton.setBackground(binding.powerButton.getContext().getResources().getDrawable(R.drawable.new_home_room_power_off_loading_anim));
                    viewModel.setGroupDeleteRequested(groupInfo);
                }
                // This cast relies on both loading drawables just set being AnimationDrawable
                // instances.
                final AnimationDrawable refreshAnim = (AnimationDrawable) binding.powerButton.getBackground();
                refreshAnim.start();
                // After 45000 ms (45 s) this reset stops the animation, redraws the buttons from
                // the view model through updatePowerState and sets the action state back to DONE.
                powerResetRunnable = () -> {
                                refreshAnim.stop();
                                updatePowerState(groupInfo, viewModel, listKey);
                                viewModel.setActionState(NewRoomPageViewModel.ActionState.DONE);
                            };
                binding.powerButton.getHandler()
                        .postDelayed(powerResetRunnable, 45000);
            }
        });

        binding.root.setOnClickListener(v -> {
            viewModel.selectGroup(groupInfo, listKey);
        });

        if(viewModel.getActionState().getValue() == NewRoomPageViewModel.ActionState.DONE) {
            // When no action is pending, this row's queued power reset callback is dropped.
            // getHandler is null while the view is detached, hence the check.
            if(binding.powerButton.getHandler() != null && powerResetRunnable != null)
                binding.powerButton.getHandler().removeCallbacks(powerResetRunnable);
        }
    }

    /**
     * Walks the container tree depth first. It sets the font on every TextView, EditText or
     * Button, and the cast to TextView holds because the last two extend TextView. It recurses
     * into any other ViewGroup and leaves other views unchanged.
     */
    public final void applyTypeface(ViewGroup mContainer, Typeface font) {
        int mCount = mContainer.getChildCount();

        for (int i = 0; i < mCount; ++i) {
            View mChild = mContainer.getChildAt(i);
            if (mChild instanceof TextView || mChild instanceof EditText || mChild instanceof Button) {
                ((TextView) mChild).setTypeface(font);
            } else if (mChild instanceof ViewGroup) {
                applyTypeface((ViewGroup) mChild, font);
            }
        }
    }

    public final void updatePowerState(GroupInfo groupInfo, NewRoomPageViewModel viewModel, String listKey) {
        // Without a controllable node the power button becomes INVISIBLE, so it keeps its layout
        // space. The multi-switch button and its mask then disappear entirely.
        if (viewModel.hasControllableNode(groupInfo, listKey)) {
            if (viewModel.isGroupControllable(groupInfo, listKey)) {
                binding.powerButton.setBackgroundResource(R.drawable.new_home_room_power_on);
            } else {
                binding.powerButton.setBackgroundResource(R.drawable.new_home_room_power_off);
            }

            binding.powerButton.setVisibility(View.VISIBLE);

            if (viewModel.hasMultiSwitchNode(groupInfo, listKey)) {
                // An active group gets the colorful background, and its mask is removed from the
                // layout.
                if (viewModel.isGroupActive(groupInfo, listKey)) {
                    binding.colorfulButton.setBackgroundResource(R.drawable.new_home_room_pocolorful_on);
                    binding.colorMaskImage.setVisibility(View.GONE);
                } else {
                    binding.colorfulButton.setBackgroundResource(R.drawable.zwave_scene_list_colorful_empty);
                    Drawable emptyColor = binding.colorfulButton.getContext().getResources().getDrawable(R.drawable.zwave_colorful_info_mask_roompage);
                    // Both the multiply and the add colors carry zero RGB, so every pixel turns
                    // black while its alpha is kept. The mask is drawn as a black silhouette.
                    LightingColorFilter grayFilter = new LightingColorFilter(0xFF000000, 0xFF000000);
                    // mutate gives this drawable its own state, so the color filter does not
                    // spread to other drawables loaded from the same resource.
                    emptyColor.mutate();
                    emptyColor.setColorFilter(grayFilter);

                    binding.colorMaskImage.setVisibility(View.VISIBLE);
                    binding.colorMaskImage.setImageDrawable(emptyColor);
                }
                binding.colorfulButton.setVisibility(View.VISIBLE);
            } else {
                binding.colorMaskImage.setVisibility(View.GONE);
                binding.colorfulButton.setVisibility(View.GONE);
            }
        } else {
            binding.powerButton.setVisibility(View.INVISIBLE);
            binding.colorMaskImage.setVisibility(View.GONE);
            binding.colorfulButton.setVisibility(View.GONE);
        }
    }
}
