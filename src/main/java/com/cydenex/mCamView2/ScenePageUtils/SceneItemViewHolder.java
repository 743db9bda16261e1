/*
 * Fills one draggable list row from a SceneInfo and the page view model. It sets the scene name,
 * the status, action, alarm, setting and edit buttons, a "when" icon built from the first event
 * command or the schedule method, a "what" icon built from the first action command, and a scene
 * picture decoded on a worker thread. bindScene runs these steps in a fixed order, because the
 * picture step reads the icon tags and visibility that the icon steps set. The imagePath and
 * pageBitmap fields outlive a single bind, so a recycled holder reuses its decoded picture while
 * the path stays the same. Click listeners call back into the view model for toggling,
 * registration and editing.
 */
package com.cydenex.mCamView2.ScenePageUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.NewScenePageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.scene.SceneCmdClass;
import com.cydenex.viewmodel.models.scene.SceneInfo;

import java.io.File;
import java.util.Iterator;

import unnamed.DeviceUtils;
import unnamed.SceneItemBinding;
import unnamed.ZWaveNode;
import unnamed.ViewHelper;
import unnamed.ActionCommandSet;
import unnamed.FunctionBitsUtil;
import unnamed.DeviceType;
import unnamed.ZwaveShareData;
import unnamed.FontLoader;

/**
 * Holds a row's binding plus the picture cache and shared greyscale filter that bindScene keeps
 * between binds; the drag-state flags read in bindScene come from the
 * AbstractDraggableItemViewHolder base.
 */
public class SceneItemViewHolder extends AbstractDraggableItemViewHolder {
    public String logTag = "SceneItemViewHolder";
    public SceneItemBinding binding;
    /**
     * Path of the picture last requested for this row. It starts as "---", so the first bind with
     * any other path takes the decode branch, and a later bind with the same path skips decoding
     * and reuses pageBitmap. The posted decode result also compares against it to drop stale
     * pictures.
     */
    public String imagePath = "---";
    /**
     * Written and read on the main thread; holds the rounded 500x500 copy of the scene image.
     */
    public Bitmap pageBitmap;
    /**
     * Given saturation 0 in the constructor, this matrix keeps brightness and removes all colour;
     * grayFilter wraps it once and is reused for every disabled scene picture.
     */
    public ColorMatrix grayscaleMatrix = new ColorMatrix();
    public ColorMatrixColorFilter grayFilter;

    /**
     * Applies the loaded typeface to every text view in the row layout once, at creation, so binds
     * never repeat it, and then builds the greyscale filter shared by all binds of this holder.
     */
    public SceneItemViewHolder(SceneItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        applyTypeface(binding.sceneItemLayout, FontLoader.loadTypeface(binding.getRoot().getResources().getAssets()));
        grayscaleMatrix.setSaturation(0f);
        grayFilter = new ColorMatrixColorFilter(grayscaleMatrix);
    }

    /*
    * fills the row views from the scene info
    */
    public void bindScene(final SceneInfo sceneInfo, final NewScenePageViewModel viewModel, String reg_user_key){

        // bindScene touches views directly and creates Handlers on the calling looper, so it
        // belongs on the main thread. reg_user_key selects which camera, devices, rooms and
        // registration state the view model consults for this row.
        int dragState = getDragStateFlags();

        /* drag state flags: 0x80000000 = updated, 0x2 = active */
        if (0 != (dragState & 0x80000000)) {
            // The background is rewritten only when the updated flag is present: grey while the
            // row is actively dragged, transparent otherwise. Without that flag the existing
            // background is left as it is.
            int bgColor;
            if (0 != (dragState & 0x2)) {
                bgColor = Color.GRAY;
            } else {
                bgColor = Color.TRANSPARENT;
            }
            binding.sceneItemLayout.setBackgroundColor(bgColor);
        }

        binding.sceneNameText.setText(sceneInfo.getSceneName());

        // A disable value of exactly 1 selects the disabled look. The action and alarm buttons are
        // hidden and also disabled, so they can't be tapped, and the status button shows the off
        // background centred.
        if(1 == sceneInfo.getDisable())
        {
            binding.sceneStatusButton.setBackgroundResource(R.drawable.new_home_scene_off);
            binding.sceneStatusButton.setText(R.string.disabled);
            binding.sceneStatusButton.setGravity(Gravity.CENTER);
            binding.sceneActionButton.setVisibility(View.INVISIBLE);
            binding.sceneActionButton.setText(" ");
            binding.sceneActionButton.setTextColor(Color.WHITE);
            binding.sceneActionButton.setEnabled(false);
            binding.sceneAlarmButton.setEnabled(false);
            binding.sceneAlarmButton.setVisibility(View.INVISIBLE);
        }
        else {
            binding.sceneStatusButton.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            binding.sceneActionButton.setVisibility(View.VISIBLE);
            binding.sceneActionButton.setText(binding.getRoot().getContext().getResources().getString(R.string.scene_action));
            binding.sceneActionButton.setEnabled(true);
            binding.sceneAlarmButton.setEnabled(true);
            binding.sceneAlarmButton.setVisibility(View.VISIBLE);
            // Scene status 1 shows the triggered look; any other value shows the running look.
            if (1 == sceneInfo.getScene_status()) {
                binding.sceneStatusButton.setText(R.string.scene_triggered);
                binding.sceneStatusButton.setBackgroundResource(R.drawable.new_home_scene_triggered);
            } else {
                binding.sceneStatusButton.setText(R.string.scene_running);
                binding.sceneStatusButton.setBackgroundResource(R.drawable.new_home_scene_running);
            }
            // The alarm background reflects whether the view model reports this scene as
            // registered for reg_user_key; the alarm click handler below re-reads the same check
            // after toggling.
            if (viewModel.isRegistered(sceneInfo, reg_user_key)) {
                binding.sceneAlarmButton.setBackgroundResource(R.drawable.new_home_scene_alarm_on);
            } else {
                binding.sceneAlarmButton.setBackgroundResource(R.drawable.new_home_scene_alarm_off);
            }
        }

        // Edit mode swaps the setting button for the edit button and hides the alarm button
        // whatever the disable state is. Outside edit mode the alarm button's visibility follows
        // the same disable rule as above.
        if(viewModel.isEditing())
        {
            binding.sceneEditButton.setVisibility(View.VISIBLE);
            binding.sceneSettingButton.setVisibility(View.INVISIBLE);
            binding.sceneSettingButton.setTextColor(Color.WHITE);

            binding.sceneAlarmButton.setVisibility(View.INVISIBLE);
        }
        else
        {
            binding.sceneEditButton.setVisibility(View.GONE);
            binding.sceneSettingButton.setVisibility(View.VISIBLE);
            if(1 != sceneInfo.getDisable())
            {
                binding.sceneAlarmButton.setVisibility(View.VISIBLE);
            }
            else
            {
                binding.sceneAlarmButton.setVisibility(View.INVISIBLE);
            }
        }

        // getSelectedCamera is dereferenced without a check, so the view model must have a
        // selected camera before any row is bound.
        CameraInfo cam = viewModel.getSelectedCamera();
        // The status button is disabled for a non-admin camera with scene control off and enabled
        // otherwise, so a recycled row always reflects the selected camera.
        if( (!DeviceUtils.isAdmin(cam.getCurrentAuthority())) && FunctionBitsUtil.hasAuthorityFunction(cam.getFunction_bits()))
        {
            binding.sceneStatusButton.setEnabled(false);
        }
        else
        {
            binding.sceneStatusButton.setEnabled(true);
        }

        ImageView when_icon;
        TextView when_room_text;

        when_icon = binding.whenIcon;
        when_room_text = binding.whenText;

        // The when views are reset to hidden, an empty background and no tag before any branch
        // runs, so a recycled row never shows the previous scene's trigger. Only the branches
        // below set the tag to a drawable id.
        when_icon.setVisibility(View.GONE);
        when_room_text.setVisibility(View.GONE);
        when_icon.setBackgroundResource(R.drawable.empty_icon);
        when_icon.setTag(null);
        // Only the first event command drives the when icon; with no event commands the schedule
        // method is used instead.
        if(sceneInfo.getEvent_cmd_Status_list().size() > 0)
        {
            // create_event_action_obj is called with a final 0 here and 1 for the action list
            // below. Its status is read from event_cmd_Status_list, which may be empty, leaving
            // cmd_status null.
            ActionCommandSet configObj = new ActionCommandSet();
            SceneCmdClass event_scc = sceneInfo.getEvent_cmd_Status_list().get(0);
            configObj.create_event_action_obj(event_scc.getRoom_id(), event_scc.getNode_id(), event_scc.getAnd_or(), event_scc.getCamera_value(), event_scc.getRemain_sec(), event_scc.getCompare(), event_scc.getTrigger_sec(), event_scc.getCmdLen(), event_scc.getCmd_class(),
                    event_scc.getCmd(), event_scc.getParameters(), 0);
            ActionCommandSet.CmdStatus cmd_status = null;
            if(configObj.event_cmd_Status_list.size() > 0)
            {
                cmd_status = configObj.event_cmd_Status_list.get(0);
            }
            // A positive room id with node id 0 is treated as a room-level sensor condition; with
            // a null cmd_status the when icon and text stay hidden.
            if((event_scc.getRoom_id() > 0) && (event_scc.getNode_id() == 0))
            {
                /* when group temp sensor/humidity sensor */
                if(null != cmd_status) {
                    double temp_value;
                    // show_str starts as the raw live reading and is replaced only when the
                    // sensor's unit differs from the camera's display scale.
                    String show_str = cmd_status.live_str;

                    if (1 == cmd_status.support_temperature) {
                        // An unparsable reading becomes 0, so a mismatched unit then shows the
                        // converted zero: 32 in Fahrenheit, or -18 in Celsius, since (0 - 32) * 5
                        // / 9 is about -17.8.
                        try {
                            temp_value = Double.parseDouble(cmd_status.live_str);
                        }catch (NumberFormatException e)
                        {
                            temp_value = 0;
                        }
                        // A scale flag other than 1 means Fahrenheit display. For a disabled scene
                        // only the tag is set, not the background; the image section later decodes
                        // that tagged drawable id and greys it for the disabled look.
                        if (1 != viewModel.getCamera(reg_user_key).getTemperature_scale_is_Celsius()) {
                            /* display scale is degree f */
                            if(1 != sceneInfo.getDisable())
                            {
                                when_icon.setBackgroundResource(R.drawable.zwave_scene_list_room_f);
                            }
                            when_icon.setTag(R.drawable.zwave_scene_list_room_f);

                            if (cmd_status.scale_str.equalsIgnoreCase("\u00b0C")) {
                                // Celsius to Fahrenheit, rounded: a reading of 20 becomes 20 * 1.8
                                // + 32 = 68, shown as "68"; 21.5 gives 70.7, shown as "71".
                                show_str = "" + ((int) Math.round(temp_value * 1.8 + 32));
                            }
                        } else {
                            /* display scale is degree c */
                            if(1 != sceneInfo.getDisable())
                            {
                                when_icon.setBackgroundResource(R.drawable.zwave_scene_list_room_c);
                            }
                            when_icon.setTag(R.drawable.zwave_scene_list_room_c);

                            if (cmd_status.scale_str.equalsIgnoreCase("\u00b0F")) {
                                // Fahrenheit to Celsius, rounded: 68 gives (68 - 32) * 5 / 9 = 20;
                                // 75 gives about 23.9, shown as "24". temp_value is a double, so
                                // no integer division takes place.
                                show_str = "" + ((int) Math.round((temp_value - 32) * 5 / 9));
                            }
                        }
                        when_room_text.setTextColor(when_icon.getContext().getResources().getColor(R.color.white));
                        when_room_text.setText((show_str));
                    } else if (1 == cmd_status.support_wall_controller) {
                        if(1 != sceneInfo.getDisable())
                        {
                            when_icon.setBackgroundResource(R.drawable.zwave_wall_controller);
                        }
                        when_icon.setTag(R.drawable.zwave_wall_controller);

                        when_room_text.setText(String.valueOf(cmd_status.cmd_on_off_status));
                    } else if(1 == cmd_status.support_setpoint_thermostat) {
                        try {
                            temp_value = Double.parseDouble(cmd_status.live_str);
                        }catch (NumberFormatException e)
                        {
                            temp_value = 0;
                        }
                        if (1 != viewModel.getCamera(reg_user_key).getTemperature_scale_is_Celsius()) {
                            /* display scale is degree f */
                            if (1 != sceneInfo.getDisable()) {
                                when_icon.setBackgroundResource(R.drawable.thermostat_f_scene);
                            }
                            when_icon.setTag(R.drawable.thermostat_f_scene);

                            if (cmd_status.scale_str.equalsIgnoreCase("\u00b0C")) {
                                show_str = "" + ((int) Math.round(temp_value * 1.8 + 32));
                            }
                        } else {
                            /* display scale is degree c */
                            if (1 != sceneInfo.getDisable()) {
                                when_icon.setBackgroundResource(R.drawable.thermostat_c_scene);
                            }
                            when_icon.setTag(R.drawable.thermostat_c_scene);

                            if (cmd_status.scale_str.equalsIgnoreCase("\u00b0F")) {
                                show_str = "" + ((int) Math.round((temp_value - 32) * 5 / 9));
                            }
                        }
                        when_room_text.setTextColor(when_icon.getContext().getResources().getColor(R.color.white));
                        when_room_text.setText((show_str));
                    } else if(1 == cmd_status.support_luminance) {
                        // Luminance picks the percent icon when the unit string is "%" and the lux
                        // icon for any other unit; the reading itself is not converted.
                        if(cmd_status.scale_str.equalsIgnoreCase("%"))
                        {
                            /* luminance in percentage */
                            if(1 != sceneInfo.getDisable())
                            {
                                when_icon.setBackgroundResource(R.drawable.zwave_scene_list_room_lux);
                            }
                            when_icon.setTag(R.drawable.zwave_scene_list_room_lux);
                        }
                        else {
                            /* luminance in lux */
                            if (1 != sceneInfo.getDisable()) {
                                when_icon.setBackgroundResource(R.drawable.zwave_scene_list_room_lux_lux);
                            }
                            when_icon.setTag(R.drawable.zwave_scene_list_room_lux_lux);
                        }
                        when_room_text.setTextColor(when_icon.getContext().getResources().getColor(R.color.white));
                    } else if(1 == cmd_status.support_humidity) {
                        if(1 != sceneInfo.getDisable())
                        {
                            when_icon.setBackgroundResource(R.drawable.zwave_scene_list_room_hum);
                        }
                        when_icon.setTag(R.drawable.zwave_scene_list_room_hum);

                        when_room_text.setTextColor(when_icon.getContext().getResources().getColor(R.color.white));
                    }

                    /* display when_room_text */
                    String show_text_str = "";
                    // A compare of -1 or 255, which is the same 0xFF byte read signed or unsigned,
                    // gets the greater-than prefix, 1 gets the less-than prefix, and any other
                    // value no prefix.
                    int compare = cmd_status.compare;
                    if((-1 == compare) || (255 == compare))
                    {
                        show_text_str = when_icon.getContext().getResources().getString(R.string.big_than);
                    }else if(1 == compare)
                    {
                        show_text_str = when_icon.getContext().getResources().getString(R.string.small_than);
                    }

                    when_room_text.setText(show_text_str + show_str);

                    // Font size shrinks with the combined length: more than 5 characters gets 14,
                    // 4 or 5 characters gets 16, anything shorter gets 26. A one-character prefix
                    // plus "68" is 3 characters and gets 26; the same prefix plus "72.5" is 5 and
                    // gets 16.
                    int str_length = (show_text_str + show_str).length();
                    if(str_length > 5)
                    {
                        when_room_text.setTextSize(14);
                    }
                    else if(str_length >= 4)
                    {
                        when_room_text.setTextSize(16);
                    }
                    else
                    {
                        when_room_text.setTextSize(26);
                    }
                    // Bottom padding of 15 pixels and top-left gravity place the reading;
                    // visibility is turned on only after the text and size are final.
                    when_room_text.setPadding(0, 0, 0, 15);
                    when_room_text.setGravity(Gravity.LEFT | Gravity.TOP);
                    when_room_text.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                // Any positive camera value picks a camera trigger icon by exact match. A value
                // outside the four handled ones, such as the combination 0x05, falls to default
                // and leaves the icon empty.
                if(event_scc.getCamera_value() > 0)
                {
                    /* when camera */
                    switch(event_scc.getCamera_value())
                    {
                        case 0x01:
                            if(1 != sceneInfo.getDisable())
                            {
                                when_icon.setBackgroundResource(R.drawable.zwave_scene_list_trigger);
                            }
                            when_icon.setTag(R.drawable.zwave_scene_list_trigger);
                            break;
                        case 0x04:
                            if(1 != sceneInfo.getDisable())
                            {
                                when_icon.setBackgroundResource(R.drawable.zwave_scene_list_sound);
                            }
                            when_icon.setTag(R.drawable.zwave_scene_list_sound);
                            break;
                        case 0x08:
                            if(1 != sceneInfo.getDisable())
                            {
                                when_icon.setBackgroundResource(R.drawable.zwave_scene_list_camera_pir);
                            }
                            when_icon.setTag(R.drawable.zwave_scene_list_camera_pir);
                            break;
                        case 0x10:
                            if(1 != sceneInfo.getDisable())
                            {
                                when_icon.setBackgroundResource(R.drawable.zwave_scene_list_temp);
                            }
                            when_icon.setTag(R.drawable.zwave_scene_list_temp);
                            break;
                        default:
                            break;
                    }
                }
                else
                {
                    // Device conditions are drawn by DeviceUtils.showCmdStatus, which receives the
                    // views and whether the scene is enabled (disable not equal to 1).
                    if(null != cmd_status)
                    {
                        DeviceUtils.showCmdStatus(cmd_status, when_icon, when_room_text, sceneInfo, viewModel, (1 != sceneInfo.getDisable()), reg_user_key);

                        /* zwave light show colorful background */
                        if( (38 == cmd_status.cmd_class) &&
                                (1 != sceneInfo.getDisable())
                                )
                        {
                            // For command class 38 on an enabled scene, the device's status list
                            // is searched for a class 51 entry. The search stops at the first such
                            // entry whether or not the mask is applied, and an unknown node skips
                            // it entirely.
                            ZWaveNode selected_device = viewModel.getDevice(cmd_status.node_id, reg_user_key);
                            if(null != selected_device) {
                                Iterator it = selected_device.cmd_Status_list.iterator();
                                while (it.hasNext()) {
                                    ZWaveNode.CmdStatus temp_cmd = (ZWaveNode.CmdStatus) it.next();
                                    if (51 == temp_cmd.cmd_class) {
                                        if (0 == cmd_status.cmd_on_off_status) {
                                            when_icon.setBackgroundResource(R.drawable.zwave_scene_list_colorful_off);
                                            Drawable draw = when_icon.getContext().getResources().getDrawable(R.drawable.zwave_scene_list_colorful_mask);

                                            // LightingColorFilter ignores the alpha of its
                                            // multiply and add colours, so 0xff000000 for both
                                            // zeroes every RGB channel and the mask draws black
                                            // while keeping its own transparency. mutate() gives
                                            // this view its own drawable state, so the filter
                                            // doesn't tint other users of the same resource.
                                            int color = 0xff000000;
                                            LightingColorFilter filter = new LightingColorFilter(color, color);
                                            draw.mutate();
                                            draw.setColorFilter(filter);

                                            when_icon.setImageDrawable(draw);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        else
        {
            /* when schedule */
            switch(sceneInfo.getSchedule_method())
            {
                // Without event commands the schedule method picks the icon. Only the single
                // values 0x01, 0x02, 0x04, 0x08 and 0x10 are handled; any other value leaves the
                // icon empty.
                case 0x01:
                    if(1 != sceneInfo.getDisable())
                    {
                        when_icon.setBackgroundResource(R.drawable.zwave_scene_when_day_seleted_small);
                    }
                    when_icon.setTag(R.drawable.zwave_scene_when_day_seleted_small);
                    break;
                case 0x02:
                    if(1 != sceneInfo.getDisable())
                    {
                        when_icon.setBackgroundResource(R.drawable.zwave_scene_when_week_seleted_small);
                    }
                    when_icon.setTag(R.drawable.zwave_scene_when_week_seleted_small);
                    break;
                case 0x04:
                    if(1 != sceneInfo.getDisable())
                    {
                        when_icon.setBackgroundResource(R.drawable.zwave_scene_when_fixed_seleted_small);
                    }
                    when_icon.setTag(R.drawable.zwave_scene_when_fixed_seleted_small);
                    break;
                case 0x08:
                    if(1 != sceneInfo.getDisable())
                    {
                        when_icon.setBackgroundResource(R.drawable.zwave_scene_when_always_seleted_small);
                    }
                    when_icon.setTag(R.drawable.zwave_scene_when_always_seleted_small);
                    break;
                // House mode 1, 2 and 4 map to the home, sleep and away icons; any other mode
                // leaves the icon empty even though the schedule method matched.
                case 0x10:
                {
                    /* when house mode */
                    if(1 == sceneInfo.getHouseMode())
                    {
                        if(1 != sceneInfo.getDisable())
                        {
                            when_icon.setBackgroundResource(R.drawable.when_modehome_s_small);
                        }
                        when_icon.setTag(R.drawable.when_modehome_s_small);
                    }
                    else if(2 == sceneInfo.getHouseMode())
                    {
                        if(1 != sceneInfo.getDisable())
                        {
                            when_icon.setBackgroundResource(R.drawable.when_modesleep_s_small);
                        }
                        when_icon.setTag(R.drawable.when_modesleep_s_small);
                    }
                    else if(4 == sceneInfo.getHouseMode())
                    {
                        if(1 != sceneInfo.getDisable())
                        {
                            when_icon.setBackgroundResource(R.drawable.when_modeaway_s_small);
                        }
                        when_icon.setTag(R.drawable.when_modeaway_s_small);
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ImageView what_icon;
        TextView what_name_text;

        what_icon = binding.whatIcon;
        what_name_text = binding.whatText;

        // The what views get the same reset as the when views, so a recycled row starts from an
        // empty action icon with no tag.
        what_name_text.setVisibility(View.GONE);
        what_icon.setVisibility(View.GONE);
        what_icon.setBackgroundResource(R.drawable.empty_icon);
        what_icon.setTag(null);

        // Only the first action command is shown. Its status comes from action_cmd_Status_list,
        // which may be empty and then leaves cmd_status null.
        if(sceneInfo.getAction_cmd_Status_list().size() > 0)
        {
            ActionCommandSet configObj = new ActionCommandSet();
            SceneCmdClass scc = sceneInfo.getAction_cmd_Status_list().get(0);
            configObj.create_event_action_obj(scc.getRoom_id(), scc.getNode_id(), scc.getAnd_or(), scc.getCamera_value(), scc.getRemain_sec(), scc.getCompare(), scc.getTrigger_sec(), scc.getCmdLen(), scc.getCmd_class(),
                    scc.getCmd(), scc.getParameters(), 1);
            ActionCommandSet.CmdStatus cmd_status = null;
            if(configObj.action_cmd_Status_list.size() > 0) {
                cmd_status = configObj.action_cmd_Status_list.get(0);
            }

            // Branch order matters. A positive room id with node 0 is a room or group action, room
            // 0xff with node 0x01 is a sequencer, then a positive camera value, and only then a
            // device command; room 0xff with node 0 therefore lands in the first branch.
            if((scc.getRoom_id() > 0) && (scc.getNode_id() == 0))
            {
                // A room id the view model does not know for this user is drawn as a group, a
                // known one as a room. In both cases a parameters[0] of 0 picks the closed icon
                // and any other value the open one, so parameters must hold at least one byte.
                if(!viewModel.hasRoom(scc.getRoom_id(), reg_user_key))
                {
                    /* group action as door status */
                    if(0 == scc.getParameters()[0])
                    {
                        if(1 != sceneInfo.getDisable())
                        {
                            what_icon.setBackgroundResource(R.drawable.zwave_scene_list_group_close);
                        }
                        what_icon.setTag(R.drawable.zwave_scene_list_group_close);
                    }
                    else
                    {
                        if(1 != sceneInfo.getDisable())
                        {
                            what_icon.setBackgroundResource(R.drawable.zwave_scene_list_group_open);
                        }
                        what_icon.setTag(R.drawable.zwave_scene_list_group_open);
                    }
                }
                else
                {
                    /* room action as door status */
                    if(0 == scc.getParameters()[0])
                    {
                        if(1 != sceneInfo.getDisable())
                        {
                            what_icon.setBackgroundResource(R.drawable.zwave_scene_list_room_close);
                        }
                        what_icon.setTag(R.drawable.zwave_scene_list_room_close);
                    }
                    else
                    {
                        if(1 != sceneInfo.getDisable())
                        {
                            what_icon.setBackgroundResource(R.drawable.zwave_scene_list_room_open);
                        }
                        what_icon.setTag(R.drawable.zwave_scene_list_room_open);
                    }
                }
            }
            else if((scc.getRoom_id() == 0xff) && (scc.getNode_id() == 0x01))
            {
                /* this is a sequencer */
                if(1 != sceneInfo.getDisable())
                {
                    what_icon.setBackgroundResource(R.drawable.zwave_scene_sequencer_transparent);
                }
                what_icon.setTag(R.drawable.zwave_scene_sequencer_transparent);
            }
            else if(scc.getCamera_value() > 0)
            {
                /* camera action */
                switch(scc.getCamera_value())
                {
                    // Camera actions match by exact value, and combined bits fall to default with
                    // an empty icon. 0x40 also reads the command byte to pick a house mode,
                    // reusing the house-mode icons of the when section.
                    case 0x01:
                        if(1 != sceneInfo.getDisable())
                        {
                            what_icon.setBackgroundResource(R.drawable.zwave_scene_list_camera_sd);
                        }
                        what_icon.setTag(R.drawable.zwave_scene_list_camera_sd);
                        break;
                    case 0x02:
                        if(1 != sceneInfo.getDisable())
                        {
                            what_icon.setBackgroundResource(R.drawable.zwave_scene_list_camera_nas);
                        }
                        what_icon.setTag(R.drawable.zwave_scene_list_camera_nas);
                        break;
                    case 0x04:
                        if(1 != sceneInfo.getDisable())
                        {
                            what_icon.setBackgroundResource(R.drawable.zwave_scene_list_email);
                        }
                        what_icon.setTag(R.drawable.zwave_scene_list_email);
                        break;
                    case 0x08:
                        if(1 != sceneInfo.getDisable())
                        {
                            what_icon.setBackgroundResource(R.drawable.zwave_scene_list_camera_alarm);
                        }
                        what_icon.setTag(R.drawable.zwave_scene_list_camera_alarm);
                        break;
                    case 0x10:
                        if(1 != sceneInfo.getDisable())
                        {
                            what_icon.setBackgroundResource(R.drawable.zwave_scene_list_camera_push);
                        }
                        what_icon.setTag(R.drawable.zwave_scene_list_camera_push);
                        break;
                    case 0x20:
                        if(1 != sceneInfo.getDisable())
                        {
                            what_icon.setBackgroundResource(R.drawable.zwave_scene_list_camera_partol);
                        }
                        what_icon.setTag(R.drawable.zwave_scene_list_camera_partol);
                        break;
                    case 0x40:
                    {
                        if(0x01 == scc.getCmd())
                        {
                            /* set home mode */
                            if(1 != sceneInfo.getDisable())
                            {
                                what_icon.setBackgroundResource(R.drawable.when_modehome_s_small);
                            }
                            what_icon.setTag(R.drawable.when_modehome_s_small);
                        }
                        else if(0x02 == scc.getCmd())
                        {
                            /* set sleep mode */
                            if(1 != sceneInfo.getDisable())
                            {
                                what_icon.setBackgroundResource(R.drawable.when_modesleep_s_small);
                            }
                            what_icon.setTag(R.drawable.when_modesleep_s_small);
                        }
                        else if(0x04 == scc.getCmd())
                        {
                            /* set away mode */
                            if(1 != sceneInfo.getDisable())
                            {
                                what_icon.setBackgroundResource(R.drawable.when_modeaway_s_small);
                            }
                            what_icon.setTag(R.drawable.when_modeaway_s_small);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
            else
            {
                if(null != cmd_status)
                {
                    /*
                    * on an ABUS gateway, a switch supporting both switch types is not treated as multilevel
                    */
                    if(cmd_status.cmd_class == 37 && cmd_status.support_multilevel_switch == 1 && cmd_status.support_switch == 1) {
                        // The override changes only cmd_status, which was built fresh for this
                        // bind, so the scene data keeps its flags. It applies when class 37
                        // reports both switch kinds and the device's type is the gateway type
                        // below; comparing ordinals matches the same enum constant.
                        ZWaveNode node = viewModel.getDevice(cmd_status.node_id, reg_user_key);
                        if(null != node && node.device_type.ordinal() == DeviceType.ABUS_GATEWAY.ordinal()) {
                            cmd_status.support_multilevel_switch = -1;
                        }
                    }
                    // Draws the action with the support flags as possibly adjusted above, so
                    // showCmdStatus sees -1 rather than 1 for the multilevel flag in the
                    // overridden case.
                    DeviceUtils.showCmdStatus(cmd_status, what_icon, what_name_text, sceneInfo, viewModel, (1 != sceneInfo.getDisable()), reg_user_key);

                    /* zwave light show colorful background */
                    if(   (143 == cmd_status.cmd_class) &&
                            (1 != sceneInfo.getDisable()) &&
                            (!DeviceUtils.isWhiteColor(cmd_status.parameters) &&
                                    (!DeviceUtils.isColorOff(cmd_status.parameters)) &&
                                    (!DeviceUtils.isColorUnset(cmd_status.parameters)))
                            )
                    {
                        // Reached for command class 143 on an enabled scene whose parameters
                        // describe a colour that is not white, off or unset; the off background
                        // sits under a tinted mask image.
                        what_icon.setBackgroundResource(R.drawable.zwave_scene_list_colorful_off);
                        Drawable draw = what_icon.getContext().getResources().getDrawable(R.drawable.zwave_scene_list_colorful_mask);
                        int color = DeviceUtils.toColor(cmd_status.parameters);
                        // With a zero RGB multiplier, the mask's RGB becomes the add colour, so
                        // the mask takes exactly the colour from DeviceUtils.toColor while keeping
                        // its own alpha. mutate() keeps the tint off the shared drawable state.
                        LightingColorFilter filter = new LightingColorFilter(0xff000000, color);
                        draw.mutate();
                        draw.setColorFilter(filter);

                        what_icon.setImageDrawable(draw);
                    }
                }
            }
        }

        // Listeners are reassigned on every bind and capture this bind's sceneInfo, so a recycled
        // row acts on the scene it currently shows. The loading backgrounds must be animation-list
        // drawables, because getBackground is cast to AnimationDrawable.
        binding.sceneStatusButton.setOnClickListener(view -> {
            if(1 == sceneInfo.getDisable())
            {
                binding.sceneStatusButton.setBackgroundResource(R.drawable.new_home_scene_off_loading_anim);
            }
            else if(1 == sceneInfo.getScene_status())
            {
                binding.sceneStatusButton.setBackgroundResource(R.drawable.new_home_scene_triggered_loading_anim);
            }
            else
            {
                binding.sceneStatusButton.setBackgroundResource(R.drawable.new_home_scene_running_loading_anim);
            }

            // The animation stops after 5 seconds. The loading drawable stays as the background
            // until the next bind sets a static one.
            AnimationDrawable loading = (AnimationDrawable)binding.sceneStatusButton.getBackground();
            loading.start();
            viewModel.sendSceneToggle(sceneInfo);

            new Handler().postDelayed(() -> {
                loading.stop();
            }, 5000);

        });

        // setSelectedPosition receives the scene id. After 2 seconds the static action background
        // is restored and the captured animation is stopped.
        binding.sceneActionButton.setOnClickListener(view -> {
            binding.sceneActionButton.setBackgroundResource(R.drawable.new_home_scene_action_on_loading_anim);
            viewModel.setSelectedPosition(sceneInfo.getSceneID());
            AnimationDrawable loading = (AnimationDrawable)binding.sceneActionButton.getBackground();
            loading.start();
            new Handler().postDelayed(() -> {
                binding.sceneActionButton.setBackgroundResource(R.drawable.new_home_scene_action_on);
                loading.stop();
            }, 2000);
        });

        binding.sceneSettingButton.setOnClickListener(view -> viewModel.setSelectedScene(sceneInfo));
        binding.sceneEditButton.setOnClickListener(view -> viewModel.setSelectedScene(sceneInfo));

        // The loading animation is chosen from the registration state before toggling. After the
        // toggle and refresh, the 2-second callback asks isRegistered again to pick the static on
        // or off background.
        binding.sceneAlarmButton.setOnClickListener(view -> {
            if (viewModel.isRegistered(sceneInfo, reg_user_key)) {
                binding.sceneAlarmButton.setBackgroundResource(R.drawable.new_home_scene_alarm_on_loading_anim);
            } else {
                binding.sceneAlarmButton.setBackgroundResource(R.drawable.new_home_scene_alarm_off_loading_anim);
            }

            AnimationDrawable loading = (AnimationDrawable)binding.sceneAlarmButton.getBackground();
            loading.start();
            viewModel.toggleSceneRegistration(sceneInfo);
            viewModel.refresh();

            new Handler().postDelayed(() -> {
                if (viewModel.isRegistered(sceneInfo, reg_user_key)) {
                    binding.sceneAlarmButton.setBackgroundResource(R.drawable.new_home_scene_alarm_on);
                } else {
                    binding.sceneAlarmButton.setBackgroundResource(R.drawable.new_home_scene_alarm_off);
                }
                loading.stop();
            }, 2000);
        });


        // The picture path is looked up on every bind, but decoding happens only when it differs
        // from the cached imagePath.
        String temp_img_path;
        temp_img_path = viewModel.getSceneImagePath(sceneInfo, reg_user_key);
        BitmapFactory.Options opt_bak = new BitmapFactory.Options();
        opt_bak.inDither=false;     //不进行图片抖动处理
        opt_bak.inPurgeable = true;
        opt_bak.inScaled = false;
        if(!imagePath.equals(temp_img_path))
        {
            //data not sync, must update UI
            imagePath = temp_img_path;
            ViewHelper.newBuilderFrom("image path changed:").append(imagePath).append(",scene name:").append(sceneInfo.getSceneName()).toString();

            final String capture_img_path = temp_img_path;
            // An empty path or a missing file clears pageBitmap, so the row falls back to icons or
            // a default picture below.
            if(!imagePath.equals("") && (new File(imagePath).exists())) {
                /*
                * clean all old pic
                */
                pageBitmap = null;
                // Decoding runs on a new thread: the file is decoded, stretched to exactly 500x500
                // whatever its aspect ratio, and given rounded corners. A null decode or an
                // OutOfMemoryError posts nothing, so the fallback chosen in this bind stays on
                // screen.
                Thread t = new Thread(() -> {
                    Bitmap bmp = null;
                    try {
                        Bitmap decoded = BitmapFactory.decodeFile(capture_img_path,opt_bak);
                        if(null != decoded)
                        {
                            bmp = Bitmap.createScaledBitmap(decoded, 500, 500, true);
                        }

                        if(null != bmp)
                        {
                            final Bitmap result = ZwaveShareData.instance().getRoundedCornerBitmap(bmp);
                            binding.sceneImage.post(() -> {
                                // The posted step drops the result if this holder has since been
                                // bound to a different path, so a slow decode can't paint over a
                                // newer scene.
                                if(!capture_img_path.equals(imagePath))
                                {
                                    return;
                                }
                                pageBitmap = result;
                                // Disabled scenes (disable above 0) get the shared greyscale
                                // filter. clearColorFilter is needed otherwise, because the view
                                // keeps a filter from an earlier bind.
                                if(sceneInfo.getDisable() > 0)
                                {
                                    binding.sceneImage.setImageBitmap(pageBitmap);
                                    binding.sceneImage.setColorFilter(grayFilter);
                                }
                                else
                                {
                                    binding.sceneImage.setImageBitmap(pageBitmap);
                                    binding.sceneImage.clearColorFilter();
                                }
                                //set invisibal
                                if(binding.whenIcon.getVisibility() != View.INVISIBLE)
                                {
                                    // The picture replaces the icons, so both icons are hidden
                                    // once it arrives.
                                    binding.whenIcon.setVisibility(View.INVISIBLE);
                                    binding.whatIcon.setVisibility(View.INVISIBLE);
                                }
                            });
                        }
                    }catch (OutOfMemoryError e) {
                        bmp = null;
                    }
                });
                t.start();
            }
            else
            {
                /*
                 * clean all old pic
                 */
                pageBitmap = null;
            }
        }

        // pageBitmap is non-null here only when the path hasn't changed since an earlier
        // successful decode. A decode started in this bind hasn't finished yet, so this bind takes
        // one of the fallbacks below until the posted result arrives.
        if(null != pageBitmap)
        {
            binding.sceneImage.setImageBitmap(pageBitmap);
            if(sceneInfo.getDisable() > 0)
            {
                binding.sceneImage.setColorFilter(grayFilter);
            }
            else
            {
                binding.sceneImage.clearColorFilter();
            }

            //set invisibal
            if(binding.whenIcon.getVisibility() != View.INVISIBLE)
            {
                binding.whenIcon.setVisibility(View.INVISIBLE);
                binding.whatIcon.setVisibility(View.INVISIBLE);
            }

            FontLoader.cleanOldImg();
        }
        else if((sceneInfo.getAction_cmd_Status_list().size() > 0) || (sceneInfo.getEvent_cmd_Status_list().size() > 0))
        {
            /*
             * display nodes status
             */

            if(binding.whenIcon.getVisibility() != View.VISIBLE)
            {
                // With no picture but some commands, the when icon is shown; the what icon is
                // shown only when the scene has an action.
                binding.whenIcon.setVisibility(View.VISIBLE);
            }

            if((binding.whatIcon.getVisibility() != View.VISIBLE) && (sceneInfo.getAction_cmd_Status_list().size() > 0))
            {
                binding.whatIcon.setVisibility(View.VISIBLE);
            }

            FontLoader.cleanOldImg();
            // For disabled scenes the icons had only their tags set above. Each tagged drawable id
            // is decoded on a worker thread, converted to grey and posted back to the main looper
            // as the icon's image bitmap.
            if(sceneInfo.getDisable() > 0)
            {
                //set unable background
                binding.sceneImage.setImageResource(R.drawable.scene_disable_empty);

                if(null != binding.whenIcon.getTag())
                {
                    // The tag holds the Integer resource id set by the icon branches; the null
                    // check keeps the unboxing cast from failing when no branch matched.
                    final int bakImg_id = (int)binding.whenIcon.getTag();
                    Thread drawImg_t = new Thread(() -> {
                        Bitmap img_src = BitmapFactory.decodeResource(binding.whenIcon.getContext().getResources(), bakImg_id, opt_bak);
                        img_src = ZwaveShareData.instance().convertGreyImg(img_src);
                        final Bitmap draw_src = img_src;
                        new Handler(Looper.getMainLooper()).post(() -> binding.whenIcon.setImageBitmap(draw_src));
                    });
                    drawImg_t.start();
                }

                if(null != binding.whatIcon.getTag())
                {
                    final int bakImg_A_id = (int)binding.whatIcon.getTag();
                    Thread drawImg_t = new Thread(() -> {
                        Bitmap img_src = BitmapFactory.decodeResource(binding.whenIcon.getContext().getResources(), bakImg_A_id, opt_bak);
                        img_src = ZwaveShareData.instance().convertGreyImg(img_src);
                        final Bitmap draw_src = img_src;
                        new Handler(Looper.getMainLooper()).post(() -> binding.whatIcon.setImageBitmap(draw_src));
                    });
                    drawImg_t.start();
                }
                else
                {
                    // Without a what tag the what background is reset to the empty icon.
                    binding.whatIcon.setBackgroundResource(R.drawable.empty_icon);
                }
            }
            else
            {
                //set enabled background
                binding.sceneImage.setImageResource(R.drawable.scene_cook_empty);
                // Clears any image bitmap left on the when icon, such as a grey copy posted while
                // this row showed a disabled scene.
                binding.whenIcon.setImageBitmap(null);

                /* zwave light show colorful background */
                if( (sceneInfo.getAction_cmd_Status_list().size() > 0) &&
                        (143 == sceneInfo.getAction_cmd_Status_list().get(0).getCmd_class()) &&
                        (0 != sceneInfo.getAction_cmd_Status_list().get(0).getNode_id()) &&
                        (!DeviceUtils.isWhiteColor(sceneInfo.getAction_cmd_Status_list().get(0).getParameters()) &&
                                (!DeviceUtils.isColorOff(sceneInfo.getAction_cmd_Status_list().get(0).getParameters())) &&
                                (!DeviceUtils.isColorUnset(sceneInfo.getAction_cmd_Status_list().get(0).getParameters())))
                        )
                {
                    /* keep the colorful action icon */
                }
                else
                {
                    // Reached unless the first action is class 143 with a nonzero node and a
                    // colour that is not white, off or unset, the same colour rule used for the
                    // tinted what mask. Only that case keeps the what image; any leftover image is
                    // cleared here.
                    ViewHelper.newBuilderFrom("into here scene name:").append(sceneInfo.getSceneName()).toString();
                    binding.whatIcon.setImageBitmap(null);
                }
            }
        }
        else
        {
            // With neither a picture nor any commands, the row shows a plain default picture
            // chosen by the disable flag.
            if(sceneInfo.getDisable() > 0)
            {
                //set disable background
                binding.sceneImage.setImageResource(R.drawable.scene_disable);
            }
            else
            {
                //set enabled background
                binding.sceneImage.setImageResource(R.drawable.scene_cook);
            }

            FontLoader.cleanOldImg();
        }

        recycle();

        // A tap on the row outside its buttons opens the scene for editing through the view model,
        // capturing this bind's sceneInfo like the button listeners do.
        binding.getRoot().setOnClickListener(view -> viewModel.editScene(sceneInfo));
    }

    public final void recycle() {
    }

    /**
     * Walks the view tree depth-first and sets the font on every TextView, EditText and Button.
     * EditText and Button both extend TextView, so the cast holds; nested ViewGroups are descended
     * and other views are skipped.
     */
    public final void applyTypeface(ViewGroup viewGroup, Typeface font){
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = viewGroup.getChildAt(i);
            if (itemView instanceof TextView
                    || itemView instanceof EditText
                    || itemView instanceof Button) {
                ((TextView)itemView).setTypeface(font);
            } else if (itemView instanceof ViewGroup) {
                applyTypeface((ViewGroup)itemView,font);
            }
        }
    }
}
