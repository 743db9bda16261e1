/*
 * Renders one device row, either the fixed ring entry or a DeviceInfo, and turns taps on the
 * device button into commands with a pulsing animation. bind fills in the name, room and
 * inactivity text and picks the icon by device type. It also sets the status icon's visibility
 * from permissions and inactivity and attaches click listeners that call back into
 * NewDevicePageViewModel. The button listener builds a PendingCommand, starts one of two repeating
 * animations for on/off style commands, raises viewModel.isLoading and sends the command. The two
 * start methods share the animator fields and attach a listener that bind creates, so bind must
 * run before either animation starts.
 */
package com.cydenex.mCamView2.DevicePageUtils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.NewDevicePageViewModel;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import unnamed.DeviceAnimatorListener;
import unnamed.DeviceItemBinding;
import unnamed.DeviceType;
import unnamed.CommandType;
import unnamed.FontLoader;
import unnamed.FunctionBitsUtil;
import unnamed.LogUtils;
import unnamed.PendingCommand;
import unnamed.ZWaveNode;
import unnamed.ZwaveCommandType;
import unnamed.DeviceUtils;

public class DeviceItemViewHolder extends AbstractDraggableItemViewHolder {

    /**
     * Views of the inflated row; set once in the constructor and reused on every rebind as the
     * holder is recycled.
     */
    public DeviceItemBinding binding;
    public String logTag = "DeviceItemViewHolder";
    // handles animation
    public AnimatorSet animatorSet = new AnimatorSet();
    public ObjectAnimator alphaAnimator;
    public ObjectAnimator scaleYAnimator;
    public ObjectAnimator scaleXAnimator;
    /**
     * Created on the first bind and attached to the scaleX animator each time an animation is
     * built.
     */
    public Animator.AnimatorListener animatorListener;

    /**
     * Writes the visibility only when it differs from the current one.
     */
    public final void setVisibilityIfChanged(View v, int newVisibility) {
        if( v.getVisibility() != newVisibility ) {
            v.setVisibility(newVisibility);
        }
    }

    /**
     * Walks the tree depth first. EditText and Button are TextView subclasses, so the cast holds
     * for all three; any other ViewGroup is searched recursively, while non-text leaves are
     * skipped.
     */
    public final void applyTypeface(ViewGroup container, Typeface typeface) {
        for (int i = 0, size = container.getChildCount(); i < size; ++i) {
            View child = container.getChildAt(i);

            if (child instanceof TextView || child instanceof EditText || child instanceof Button) {
                ((TextView) child).setTypeface(typeface);
            } else if (child instanceof ViewGroup) {
                applyTypeface((ViewGroup) child, typeface);
            }
        }
    }

    public void bindRingDevice(NewDevicePageViewModel viewModel) {
        binding.nameText.setText(R.string.mation_ring);
        binding.roomText.setText(R.string.room);
        binding.statusText.setText(R.string.normal);
        binding.deviceButton.setBackgroundResource(R.drawable.ring_device_icon);
        // Hidden because a recycled holder may still show them from a device row.
        binding.statusIcon.setVisibility(View.GONE);
        binding.batteryLevelImage.setVisibility(View.GONE);
        binding.batteryLevelText.setVisibility(View.GONE);

        // The button tap only calls notifySendDone; no command is built for the ring row.
        binding.deviceButton.setOnClickListener(v -> {
            viewModel.notifySendDone();
        });

        // Clears a row listener left by bind, so tapping the ring row does nothing outside its
        // button.
        binding.rootView.setOnClickListener(null);

    }

    public void bind(final DeviceInfo dev,final NewDevicePageViewModel viewModel, final String deviceKey) {

        // One listener per holder, reused by every animation it builds; it keeps the view model
        // passed on the first bind.
        if (animatorListener == null) {
            animatorListener = new DeviceAnimatorListener(DeviceItemViewHolder.this, viewModel);
        }

        ////////////////// handle drag state  //////////////////////////
        // handle state flags
        int dragState = this.getDragStateFlags();
        // The background is only touched when the top flag bit is set. It is gray if bit value 2
        // is also set; otherwise it is color 0, which is fully transparent.
        if ((dragState & 0x80000000) != 0) {
            int bgColor = 0;

            if ((dragState & 2) != 0) {
                bgColor = Color.GRAY;
            }

            binding.itemContainer.setBackgroundColor(bgColor);
        }
         ////////////////// handle state flags end ////////////////////
        binding.nameText.setText(dev.getNode_name());

        String roomName = viewModel.getRoomName(dev.getNode_id(), deviceKey);
        // Null, empty or any-case "unassigned" room names all show the localized unassigned label,
        // giving "Room: <name>".
        if(roomName == null || roomName.equals("") || roomName.equalsIgnoreCase("unassigned")){
            roomName = binding.rootView.getContext().getResources().getString(R.string.unassigned);
        }
        binding.roomText.setText(binding.roomText.getContext().getResources().getText(R.string.room) + ": " + roomName);


        TextView sampleTextView = binding.statusText;

        // The status text uses inactive hours minus one. Below 2 it reads normal, and 2 to 23
        // shows idle with the count. 249 and up shows the fixed long-inactive text, while 24 to
        // 248 keeps the inactive text set first. E.g. 30 inactive hours shows inactive 29 hr, and
        // 5 shows idle 4 hr.
        int i = dev.getInactive_hours() - 1;
        sampleTextView.setText(sampleTextView.getContext().getResources().getString(R.string.zwave_inactive) + " "+ String.valueOf(i)+ " " +sampleTextView.getContext().getResources().getString(R.string.zwave_inactive_hr));
        if (i >= 2){
            if( i < 24 ){
                sampleTextView.setText(sampleTextView.getContext().getResources().getString(R.string.zwave_idle) + " "+ String.valueOf(i)+ " " +sampleTextView.getContext().getResources().getString(R.string.zwave_inactive_hr));
            }else if(i >= 249){
                sampleTextView.setText(sampleTextView.getContext().getResources().getString(R.string.zwave_inactive_254hr));
            }
        }else{
            sampleTextView.setText(sampleTextView.getContext().getResources().getString(R.string.normal));
        }

        final Button imageButton = binding.deviceButton;
        final ImageView battery_level_image = binding.batteryLevelImage;
        final ImageView lock_icon = binding.lockIcon;
        final TextView battery_level_text = binding.batteryLevelText;

        ZWaveNode zwave = DeviceUtils.toZWaveNode(dev);
        imageButton.setText("");

        // Reset before the type-specific branch so battery and lock views from a previously bound
        // device do not linger; of the branches, only bindDeviceIcon receives them.
        battery_level_image.setVisibility(View.GONE);
        lock_icon.setVisibility(View.INVISIBLE);
        battery_level_text.setVisibility(View.GONE);

        CmdClassInfo cmd;

        if( zwave.device_type == DeviceType.ABUS_GATEWAY ){
            // Looks up the command class record with cmd_class 38. Its first parameter, read as an
            // unsigned byte, picks the icon: 1 arm, 2 part-arm, and anything else or a missing
            // record disarm.
            cmd = (CmdClassInfo) LogUtils.findFirstEqualInt(38, dev.realmGet$cmdClassList().where(), "cmd_class");
            if(cmd != null) {
                int v = cmd.getParameters()[0] & 0xFF;
                switch (v) {
                    case 1:
                        imageButton.setBackgroundResource(R.drawable.abus_gateway_icon_arm_device);
                        break;
                    case 2:
                        imageButton.setBackgroundResource(R.drawable.abus_gateway_icon_partarm_device);
                        break;
                    case 0:
                    default:
                        imageButton.setBackgroundResource(R.drawable.abus_gateway_icon_disarm_device);
                        break;
                }
            } else { // unknown
                imageButton.setBackgroundResource(R.drawable.abus_gateway_icon_disarm_device);
            }

        } else if ( zwave.device_type == DeviceType.CONFIO_ZMOTE){
            imageButton.setBackgroundResource(R.drawable.zwave_confio_zmote);
            ZwaveCommandType.SWITCH.ordinal();

        }else{
            // icon and battery views for the other device types
            DeviceUtils.bindDeviceIcon(imageButton, battery_level_image, battery_level_text, lock_icon, zwave, viewModel.getCamera(deviceKey).getTemperature_scale_is_Celsius());
        }

        // When the camera's function bits carry the authority function, only admins see the status
        // icon; for others it is INVISIBLE but keeps its space. Otherwise it shows only after 24
        // or more inactive hours and is GONE below that.
        boolean istransitioning = FunctionBitsUtil.hasAuthorityFunction(viewModel.getCamera(deviceKey).getFunction_bits());
        boolean visible = !istransitioning || DeviceUtils.isAdmin(viewModel.getAuthority(deviceKey));
        if(visible) {

            if (dev.getInactive_hours() >= 24) {
                setVisibilityIfChanged(binding.statusIcon, View.VISIBLE);
            } else {
                setVisibilityIfChanged(binding.statusIcon, View.GONE);
            }

        } else {
            setVisibilityIfChanged(binding.statusIcon, View.INVISIBLE);
        }

        binding.statusIcon.setOnClickListener((x) -> viewModel.setSelectedDevice(dev));

        // Tapping anywhere else on the row asks the view model to fetch this device again by node
        // id.
        binding.rootView.setOnClickListener(v -> viewModel.regetDeviceByNodeId(dev));

        // Taps are ignored while isLoading is true. The command built from the node decides the
        // effect. On/off types start a pulse and set isLoading, so further taps are ignored while
        // it stays true. Reverse types use the opposite pulse, e.g. REVERSE_ON shrinks like
        // NORMAL_OFF. THERMOSTAT_ON pulses without setting isLoading, and CONFIO_ZMOTE_CONTROL
        // refetches the device.
        imageButton.setOnClickListener(v -> {
            if(viewModel.isLoading.get() == Boolean.FALSE) {
                PendingCommand pack = new PendingCommand();
                pack.commandType = CommandType.IDEL;
                if(viewModel.isLoading.get() == Boolean.TRUE) {
                    pack.commandType = CommandType.FAILED;
                    pack = null;
                } else {
                    pack = DeviceUtils.buildCommand(pack, DeviceUtils.toZWaveNode(dev));
                }

                CommandType cmdType = pack.commandType;
                switch (cmdType) {
                    case NORMAL_ON:
                        startFadeInAnimation();
                        animatorSet.start();
                        viewModel.isLoading.set(true);
                        break;
                    case NORMAL_OFF:
                        startFadeOutAnimation();
                        animatorSet.start();
                        viewModel.isLoading.set(true);
                        break;
                    case REVERSE_ON:
                        startFadeOutAnimation();
                        animatorSet.start();
                        viewModel.isLoading.set(true);
                        break;
                    case REVERSE_OFF:
                        startFadeInAnimation();
                        animatorSet.start();
                        viewModel.isLoading.set(true);
                        break;
                    case IDEL:
                        break;
                    case THERMOSTAT_ON:
                        startFadeInAnimation();
                        animatorSet.start();
                        break;
                    case CONFIO_ZMOTE_CONTROL:
                        viewModel.regetDeviceByNodeId(dev);
                        break;
                    case FAILED:
                        break;

                }

                StringBuilder sb = LogUtils.newBuilderFrom("ControlEvent:");
                sb.append(cmdType.toString());
                sb.append(",pack:");
                sb.append(pack.commandType.toString());
                sb.toString();
                // IDEL and FAILED send nothing; every other type goes to sendCommand with the
                // switched-on type written back into the pack.
                if(cmdType != CommandType.IDEL && cmdType != CommandType.FAILED) {
                    pack.commandType = cmdType;
                    viewModel.sendCommand(pack);
                }
            }
        });

        String bindMessage = "call bind:" + dev.getNode_name();

    }

    /**
     * Each start cancels the running set and builds a new one, because the three animators repeat
     * forever and would otherwise keep running. This one fades the overlay from 0.8 to 0 alpha
     * while shrinking it from 1.4 to 0.5 scale over each 900 ms cycle. The caller must call
     * animatorSet.start().
     */
    public final void startFadeOutAnimation() {
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        this.binding.animationView.setVisibility(View.VISIBLE);
        alphaAnimator = ObjectAnimator.ofFloat(this.binding.animationView, "alpha", 0.8f, 0f);
        LogUtils.setLinearInterpolator(alphaAnimator);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ValueAnimator.RESTART);

        scaleYAnimator = ObjectAnimator.ofFloat(this.binding.animationView, "scaleY", 1.4f, 0.5f);
        LogUtils.setLinearInterpolator(scaleYAnimator);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);

        scaleXAnimator = ObjectAnimator.ofFloat(this.binding.animationView, "scaleX", 1.4f, 0.5f);
        LogUtils.setLinearInterpolator(scaleXAnimator);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);

        animatorSet.setDuration(900);
        animatorSet.play(alphaAnimator).with(scaleYAnimator).with(scaleXAnimator);
        // The listener sits on the scaleX animator alone, so the three animators running in step
        // report through a single callback.
        scaleXAnimator.removeAllListeners();
        scaleXAnimator.addListener(animatorListener);
    }

    /**
     * Mirror of the fade-out: the overlay grows from 0.5 to 1.4 scale while alpha rises from 0 to
     * 0.5.
     */
    public final void startFadeInAnimation() {
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        this.binding.animationView.setVisibility(View.VISIBLE);
        alphaAnimator = ObjectAnimator.ofFloat(this.binding.animationView, "alpha", 0f, 0.5f);
        LogUtils.setLinearInterpolator(alphaAnimator);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ValueAnimator.RESTART);

        scaleYAnimator = ObjectAnimator.ofFloat(this.binding.animationView, "scaleY", 0.5f, 1.4f);
        LogUtils.setLinearInterpolator(scaleYAnimator);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);

        scaleXAnimator = ObjectAnimator.ofFloat(this.binding.animationView, "scaleX", 0.5f, 1.4f);
        LogUtils.setLinearInterpolator(scaleXAnimator);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);

        animatorSet.setDuration(900);
        animatorSet.play(alphaAnimator).with(scaleYAnimator).with(scaleXAnimator);
        scaleXAnimator.removeAllListeners();
        scaleXAnimator.addListener(animatorListener);

    }

    /**
     * The font from assets is applied once here; binds only change text, so each recycled row
     * keeps it.
     */
    public DeviceItemViewHolder(DeviceItemBinding b){
        super(b.rootView);
        this.binding = b;
        applyTypeface(b.itemContainer, FontLoader.loadTypeface(b.rootView.getResources().getAssets()));
    }

}
