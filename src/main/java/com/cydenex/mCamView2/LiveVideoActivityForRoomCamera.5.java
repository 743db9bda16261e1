package com.cydenex.mCamView2;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.prolink2u.mLiveView.R;
import com.cydenex.utility.NetworkStateReceiver;
import java.util.HashMap;
import java.util.Map;
import unnamed.ActivityCallback;
import unnamed.CameraInfo3;
import unnamed.DeviceUtils;
import unnamed.TemperatureScale;
import unnamed.VideoPlayer;
import unnamed.ViewHelper;
import unnamed.ZWaveMessageHub;
import unnamed.ZWaveNode;

public class LiveVideoActivityForRoomCamera extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener, NetworkStateReceiver.NetworkStateListener, VideoPlayer.ConnectionListener, ActivityCallback, ZWaveMessageHub.UpdateListener {
    public ImageView iconRight;
    public RelativeLayout centerLayout;
    public TextView descriptionText;
    public TextView countText;
    public RelativeLayout headerLayout;
    public int pagePosition;
    public Button okButton;
    public SeekBar volumeSeekBar;
    public int cameraIndex;
    public NetworkStateReceiver networkReceiver;
    public ZWaveNode selectedNode;
    public CameraInfo3 cameraInfo2;
    public static ToggleButton soundToggleButton;
    public ObjectAnimator fadeAnimator;
    public Map<String, TextView> textViewsByKey;
    public static boolean colorfulOn = false;
    public boolean isFirstLoad = false;
    public static Map<Button, Integer> buttonImageTypes = new HashMap<>();
    public static boolean basicSwitch = false;
    public int currentState;
    public static boolean isPlaybackActive = false;

    // Chooses the icon, text and colour of a device button from the device type, status and value.
    public void updateDeviceButton(int type, int liv, double liv_string, String zwaveValidUnit, Button bt, CameraInfo3 cInfo, ZWaveNode.CmdStatus cmdStatus)
    {
        int ImagePadding_Left, ImagePadding_Top;
        ImagePadding_Left = 0;
        ImagePadding_Top = 0;

        // Records which device type each button last showed. The map is static and keyed by the
        // Button, so it outlives this activity instance and holds every button passed in until
        // entries are removed elsewhere.
        buttonImageTypes.put(bt, type);

        String s = "type = " + type + ", live_string = " +
                liv_string + ", status = " + liv;

        // Each case picks the background from liv (an integer status) or liv_string (a numeric
        // reading). A case that tests only liv == 0 and liv > 0 leaves the previous background in
        // place for negative values.
        switch (type) {
            case 1:
                // The order of the checks is the priority. A node with generic 0x40 and specific
                // 0x07 gets the basic-set icon even when it also reports wall-switch or
                // power-management support, and wall-switch support wins over power management.
                if (cmdStatus.generic == 0x40 && cmdStatus.specific == 0x07) {
                    if (liv > 0) {
                        bt.setBackgroundResource
                                (R.drawable.basicset_on_live);
                    } else if (liv == 0) {
                        bt.setBackgroundResource
                                (R.drawable.basicset_off_live);
                    }
                } else if (cmdStatus.support_wall_switch == 1) {
                    if (liv > 0)
                        bt.setBackgroundResource(R.drawable.water_valve_on_live);
                    else
                        bt.setBackgroundResource(R.drawable.water_valve_off_live);
                } else if (cmdStatus.support_power_management == 1) {
                    if (liv > 0)
                        bt.setBackgroundResource(R.drawable.zwave_wall_on);
                    else
                        bt.setBackgroundResource(R.drawable.zwave_wall_off);
                } else {
                    if (liv > 0)
                        bt.setBackgroundResource(R.drawable.zwave_switch_on);
                    else
                        bt.setBackgroundResource(R.drawable.zwave_switch_off);
                }
                break;

            case 0:
                // Curtain level bands: above 90 is fully on, 31 to 90 is half, 0 or -1 is off.
                // Anything else, such as 1 to 30 or a negative value other than -1, falls to the
                // quarter icon.
                if (liv > 90) {    // ON
                    bt.setBackgroundResource(R.drawable.zwave_curtain_on);
                } else if (liv > 30 && liv <= 90) { // 50%
                    bt.setBackgroundResource(R.drawable.zwave_curtain_off50);
                } else if (liv == 0 || liv == -1) { // OFF
                    bt.setBackgroundResource(R.drawable.zwave_curtain_off);
                } else { // 25%
                    bt.setBackgroundResource(R.drawable.zwave_curtain_off25);
                }
                break;
            case 5:
                if (1 == liv)
                    bt.setBackgroundResource(R.drawable.zwave_locked);
                else
                    bt.setBackgroundResource(R.drawable.zwave_unlocked);
                break;
            case 6:
                if (1 == liv)
                    bt.setBackgroundResource(R.drawable.zwave_wall_on);
                else
                    bt.setBackgroundResource(R.drawable.zwave_wall_off);
                break;
            case 3:
                if (liv > 0)
                    bt.setBackgroundResource(R.drawable.zwave_alarm_on);
                else if (liv == 0)
                    bt.setBackgroundResource(R.drawable.live_buzzer_d);
                break;

            case 101:
                if (1 == liv)
                    bt.setBackgroundResource(R.drawable.zwave_motion_trigger);
                else
                    bt.setBackgroundResource(R.drawable.zwave_motion_normal);
                break;
            case 2:
                String level = "status : " + liv;

                // This case can set colorfulOn to true but never sets it to false. Only case 4
                // clears it, so once a dimmer has been on, the sound toggle stays checked until a
                // type 4 button reports off.
                if (liv > 0) {
                    bt.setBackgroundResource(R.drawable.zwave_dimmer_live_on);
                    colorfulOn = true;
                    // Level 99 is treated as the top level, so it is displayed as "100". Only the
                    // text changes; liv is a local parameter.
                    if (liv == 99) {   // show the top level as 100%
                        liv = 100;
                    }
                } else {
                    bt.setBackgroundResource(R.drawable.zwave_dimmer_live_off);
                }

                String zwave_percent = String.format("%d",liv);

                SpannableString s1 = new SpannableString(zwave_percent);

                SpannableString s2 = new SpannableString("%");
                // The padding is set before the gravity and size helper runs, which keeps the
                // percent text anchored to the bottom-right corner.
                bt.setPadding(0, 0, 20, 50); //Left,Top,Right,Bottom

                RelativeSizeSpan button_font_size = ViewHelper.setButtonGravityAndSize(bt, Gravity.RIGHT | Gravity.BOTTOM, 1F);
                float button_font_scale = .5F;
                // The "%" sign is scaled to half the size of the number through the helper.
                s2.setSpan(ViewHelper.applyRelativeSizeSpan(s1, button_font_size, ImagePadding_Left, ImagePadding_Top, button_font_scale), 0, s2.length(), 0);

                CharSequence cs = TextUtils.concat(s1, ViewHelper.fromHtmlConcat("<font face=\"arial\">", s2));
                bt.setText(cs);
                bt.setTextColor(getResources().getColor(R.color.dimmer_text));

                break;

            case 4:
                if (liv > 0) {
                    colorfulOn = true;
                    bt.setBackgroundResource(R.drawable.zwave_colorful_on);
                } else {
                    colorfulOn = false;
                    bt.setBackgroundResource(R.drawable.zwave_colorful_off);
                }
                break;

            case 7:
                // basicSwitch is a one-shot static flag. It makes only the next type 7 button draw
                // as a plain switch and is then cleared. Every later type 7 button draws as a
                // dimmer unless something sets the flag again.
                if (basicSwitch) {
                    if (liv > 0) {
                        bt.setBackgroundResource(R.drawable.zwave_switch_on);
                    } else if (liv == 0) {
                        bt.setBackgroundResource(R.drawable.zwave_switch_off);
                    }
                    basicSwitch = false;
                } else {
                    if (liv > 0) {
                        bt.setBackgroundResource(R.drawable.zwave_dimmer_live_on);
                        colorfulOn = true;
                        if (liv == 99) {   // show the top level as 100%
                            liv = 100;
                        }
                    } else if (liv == 0) {
                        bt.setBackgroundResource(R.drawable.zwave_dimmer_live_off);
                    }

                    String zwave_percent1 = String.format("%d",liv);

                    SpannableString s3 = new SpannableString(zwave_percent1);

                    SpannableString s4 = new SpannableString("%");
                    bt.setPadding(0, 0, 20, 50); //Left,Top,Right,Bottom

                    RelativeSizeSpan button_font_size1 = ViewHelper.setButtonGravityAndSize(bt, Gravity.RIGHT | Gravity.BOTTOM, 1F);
                    float button_font_scale1 = .5F;
                    s4.setSpan(ViewHelper.applyRelativeSizeSpan(s3, button_font_size1, ImagePadding_Left, ImagePadding_Top, button_font_scale1), 0, s4.length(), 0);

                    CharSequence cs1 = TextUtils.concat(s3, ViewHelper.fromHtmlConcat("<font face=\"arial\">", s4));
                    bt.setText(cs1);
                    bt.setTextColor(getResources().getColor(R.color.dimmer_text));
                }
                break;

            case 104:
                int temp;

                // This case reads the scale from the field cameraInfo2, not from the cInfo
                // parameter. cameraInfo2 must be set before a type 104 button is drawn.
                if (1 == cameraInfo2.temperature_scale_is_Celsius) {
                    bt.setBackgroundResource(R.drawable.new_home_c_live);
                    // Whether the value is converted or shown raw depends only on the comparison
                    // of the TemperatureScale constants in each ternary. The unit string just
                    // selects which comparison runs. The result is rounded to the nearest whole
                    // degree, so 21.5 shows as 22.
                    if (zwaveValidUnit.equalsIgnoreCase("\u00b0F"))
                        temp = (int) Math.round(TemperatureScale.Fahrenheit == TemperatureScale.Celsius
                                ? liv_string : ViewHelper.toCelsius(liv_string, 32.0, 5.0, 9.0));
                    else
                        temp = (int) Math.round(TemperatureScale.Celsius == TemperatureScale.Celsius
                                ? liv_string : ViewHelper.toCelsius(liv_string, 32.0, 5.0, 9.0));

                    // s1 is reused from the declaration in case 2. Java switch cases share one
                    // scope, so later cases assign it without declaring it again.
                    s1 = new SpannableString(new Integer(temp).toString());
                } else {
                    bt.setBackgroundResource(R.drawable.new_home_f_live);
                    if (zwaveValidUnit.equalsIgnoreCase("\u00b0C"))
                        temp = (int) Math.round(TemperatureScale.Celsius == TemperatureScale.Fahrenheit
                                ? liv_string : ViewHelper.toFahrenheit(liv_string, 9.0, 5.0, 32.0));
                    else
                        temp = (int) Math.round(TemperatureScale.Fahrenheit == TemperatureScale.Fahrenheit
                                ? liv_string : ViewHelper.toFahrenheit(liv_string, 9.0, 5.0, 32.0));

                    s1 = new SpannableString(new Integer(temp).toString());
                }

                // The temperature is drawn at three times the base text size. The appended HTML
                // adds no visible text.
                s1.setSpan(new RelativeSizeSpan(3f), 0, s1.length(), 0);

                bt.setText(TextUtils.concat(s1, Html.fromHtml("<font face=\"arial\">" + "<big>" + "</big>")));
                bt.setTextColor(getResources().getColor(R.color.zwave_new_live_numbers));
                bt.setPadding(0, 15, 30, 0); //Left,Top,Right,Bottom
                break;
            case 103:
                // Casting the reading to int truncates it toward zero, so 12.9 lux shows as "12"
                // and -0.5 shows as "0".
                s1 = new SpannableString(String.valueOf((int)liv_string));
                s2 = new SpannableString(zwaveValidUnit);
              // Readings of 1000 or more get a smaller 2x span and wider right padding so four or
              // more digits fit on the button. Readings of 10 or less get narrower padding to keep
              // one or two digits roughly centred.
              if (liv_string >= 1000)
                {
                    RelativeSizeSpan button_font_size2 = new RelativeSizeSpan(2f);
                    s2.setSpan(ViewHelper.applyRelativeSizeSpan(s1, button_font_size2, 0, 0, 1f), 0, s2.length(), 0);
                    bt.setPadding(0, 15, 50, 0); //Left,Top,Right,Bottom
                }
                else
                {
                    RelativeSizeSpan button_font_size3 = new RelativeSizeSpan(3f);
                    s2.setSpan(ViewHelper.applyRelativeSizeSpan(s1, button_font_size3, 0, 0, 2.8f), 0, s2.length(), 0);
                    bt.setPadding(0, 15, 30, 0); //Left,Top,Right,Bottom
                    if (liv_string <= 10)
                    {
                        bt.setPadding(0, 15, 15, 0); //Left,Top,Right,Bottom
                    }
                }

                bt.setText(TextUtils.concat(s1, Html.fromHtml("<font face=\"arial\">" + "<big>" + "</big>")));
                bt.setTextColor(getResources().getColor(R.color.zwave_new_live_numbers));
                bt.setBackgroundResource(R.drawable.new_home_lux_t_live);
                break;
            case 105:
                // The unit span is built on s2, but only s1 is put on the button, so the unit text
                // is not displayed.
                s1 = new SpannableString(String.valueOf((int)liv_string));
                s2 = new SpannableString(zwaveValidUnit);
                s2.setSpan(ViewHelper.applyRelativeSizeSpan(s1, new RelativeSizeSpan(3f), 0, 0, 2.8f), 0, s2.length(), 0);
                cs = TextUtils.concat(s1, Html.fromHtml("<font face=\"arial\">" + "<big>" + "</big>"));

                String s55;
                s55 = "s1 : " + s1 + " s2 : " + s2;

                bt.setText(cs);
                bt.setTextColor(getResources().getColor(R.color.zwave_new_live_numbers));
                bt.setBackgroundResource(R.drawable.zwave_humidity);
                bt.setPadding(0, 15, 30, 0); //Left,Top,Right,Bottom
                break;

            case 116:
                s1 = new SpannableString(DeviceUtils.formatValue(liv_string));

                s2 = new SpannableString(zwaveValidUnit);

                String level_overwrite = "parse_str = " + cmdStatus.parse_str + "scale_str = " +
                        cmdStatus.scale_str;

                // Background priority for meters: water first, then kWh (matched by the localized
                // name or by substring), then volts, amperes and kVAh by exact scale string, then
                // a generic power icon. parse_str and scale_str must be non-null here.
                if (cmdStatus.parse_str.equals(getResources().getString(R.string.zwave_device_water_meter))
                     || cmdStatus.parse_str.contains("Water"))
                    bt.setBackgroundResource(R.drawable.water_m3_live);
                else if (cmdStatus.parse_str.equals(getResources().getString(R.string.zwave_device_kwh))
                         || cmdStatus.parse_str.contains("kwh") || cmdStatus.scale_str.contains("kWh"))
                    bt.setBackgroundResource(R.drawable.new_home_power_kwh_live);
                else if(cmdStatus.scale_str.equals("V"))
                    bt.setBackgroundResource(R.drawable.new_home_volt_live);
                else if(cmdStatus.scale_str.equals("A"))
                    bt.setBackgroundResource(R.drawable.new_home_ampere_live);
                else if(cmdStatus.scale_str.equals("kVAh"))
                    bt.setBackgroundResource(R.drawable.zwave_live_power_kvah);
                else
                    bt.setBackgroundResource(R.drawable.new_home_power_live);

                // Here the size break is at 100, not 1000 as in case 103, and readings of 9 or
                // less get the narrow padding.
                if (liv_string >= 100)
                {
                    RelativeSizeSpan button_font_size2 = new RelativeSizeSpan(2f);
                    s2.setSpan(ViewHelper.applyRelativeSizeSpan(s1, button_font_size2, 0, 0, 1f), 0, s2.length(), 0);
                    bt.setPadding(0, 15, 50, 0); //Left,Top,Right,Bottom
                }
                else
                {
                    RelativeSizeSpan button_font_size3 = new RelativeSizeSpan(3f);
                    s2.setSpan(ViewHelper.applyRelativeSizeSpan(s1, button_font_size3, 0, 0, 2.3f), 0, s2.length(), 0);
                    bt.setPadding(0, 15, 30, 0); //Left,Top,Right,Bottom
                    if (liv_string <= 9)
                    {
                        bt.setPadding(0, 15, 15, 0); //Left,Top,Right,Bottom
                    }
                }

                CharSequence cs0 = TextUtils.concat(s1, Html.fromHtml("<font face=\"arial\">" + "<big>" + "</big>"));

                bt.setText(cs0);
                bt.setTextColor(getResources().getColor(R.color.zwave_new_live_numbers));

                break;

            case 100:
                if (1 == liv)
                    bt.setBackgroundResource(R.drawable.zwave_smoke_on);
                else
                    bt.setBackgroundResource(R.drawable.zwave_smoke_off);
                break;

            case 102:
                if (1 == liv)
                    bt.setBackgroundResource(R.drawable.zwave_window_open);
                else if ( liv == 0)
                    bt.setBackgroundResource(R.drawable.zwave_window_close);
                break;

            case 118:
                if (1 == liv)
                    bt.setBackgroundResource(R.drawable.sensorc_on_live);
                else if (liv == 0)
                    bt.setBackgroundResource(R.drawable.sensorc_off_live);
                break;

            case 108:
            case 110:
            case 112:
            case 113:
            case 114:
                bt.setBackgroundResource(R.drawable.zwave_info);
                break;

            case 107:
                bt.setBackgroundResource(R.drawable.zwave_info);
                // falls through to the CO alarm icons
            case 106:
                if (1 == liv)
                    bt.setBackgroundResource(R.drawable.live_co_on);
                else if ( liv == 0)
                    bt.setBackgroundResource(R.drawable.live_co_off);

                break;

            case 109:
                if (1 == liv)
                    bt.setBackgroundResource(R.drawable.zwave_flooded);
                else if ( liv == 0)
                    bt.setBackgroundResource(R.drawable.live_housenonflooding);

                break;

            case 122:
                int button_sel;
                // By default the button number comes from the truncated reading.
                button_sel =  ((int)liv_string);

                // For scene-control type 8, the button comes from parameters[2] instead, read as
                // unsigned with & 0xFF, so byte 0xFF gives 255. When parameters[1] is 0x03 and
                // parameters[2] is non-zero, 8 is added to mark a double press. For example,
                // parameters[2] = 2 gives 10, which is later shown as "2x2". The array needs at
                // least three bytes.
                if ( cmdStatus.support_scene_control == 8)
                {
                    byte[] scene_params = cmdStatus.parameters;
                    if (( scene_params[1] == (byte)0x03 ) && ( scene_params[2] != (byte)0x00 ))
                    {
                        button_sel =  (scene_params[2] & 0x00FF) + 0x08;
                    }
                    else
                    {
                        button_sel =  ((int)cmdStatus.parameters[2] & 0x00FF);
                    }
                }

                byte[] parameters = cmdStatus.parameters;
                int scene_control = cmdStatus.support_scene_control;
                bt.setPadding(0, 75, 0, 0); //Left,Top,Right,Bottom

                // A button number of 0 is shown as empty text rather than "0".
                if ( scene_control != 2 )
                {
                    s1 = new SpannableString(String.valueOf(button_sel));
                    if (( button_sel == 0 ))
                    {
                        s1 = new SpannableString("");
                    }
                    s1.setSpan(ViewHelper.setButtonGravityAndSize(bt, Gravity.CENTER, 2f), 0, s1.length(), 0);
                    bt.setText(s1);
                }
                else
                {
                    int shown_sel;
                    // Type 2 remotes shift the displayed number: 0 shows as 1, 1 and 2 show
                    // nothing, and n shows as n-1, so 5 shows as "4". The unshifted button_sel
                    // still drives the background below, where 1 means released and 2 means held
                    // down.
                    if ( button_sel == 0 ) {
                        shown_sel = 1;
                    } else if (( button_sel >= 0x01 ) && ( button_sel <= 0x02 ))
                    {
                        shown_sel = 0;
                    }
                    else
                    {
                        shown_sel = button_sel - 1;
                    }
                    s1 = new SpannableString(String.valueOf(shown_sel));
                    if (( shown_sel == 0 ))
                    {
                        s1 = new SpannableString("");
                    }
                    s1.setSpan(ViewHelper.setButtonGravityAndSize(bt, Gravity.CENTER, 2f), 0, s1.length(), 0);
                    bt.setText(s1);
                }

                bt.setTextColor(getResources().getColor(R.color.white));

                // This runs after the text above, so for type 2 it overrides the padding and the
                // white text colour.
                if ( scene_control == 2 )
                {
                    bt.setPadding(0, 0, 0, 165); //Left,Top,Right,Bottom
                    bt.setTextColor(getResources().getColor(android.R.color.black));
                    if ( button_sel == 1 )
                    {
                        bt.setBackgroundResource(R.drawable.sceneremote_live_button_release);
                    }
                    else if ( button_sel == 2 )
                    {
                        bt.setBackgroundResource(R.drawable.sceneremote_live_button_held_down);
                    }
                    else
                    {
                        bt.setBackgroundResource(R.drawable.sceneremote_live_button);
                    }
                }
                else if ( scene_control == 3 )
                {
                    // Swipe codes 0 to 6 each map to an icon. Any other value keeps the previous
                    // background, and the number text is cleared.
                    switch (button_sel) {
                        case 0:
                            bt.setBackgroundResource(R.drawable.sceneremote_live_swipe_d4);
                            break;
                        case 1:
                            bt.setBackgroundResource(R.drawable.sceneremote_live_swipe_up);
                            break;
                        case 2:
                            bt.setBackgroundResource(R.drawable.sceneremote_live_swipe_down);
                            break;
                        case 3:
                            bt.setBackgroundResource(R.drawable.sceneremote_live_swipe_l);
                            break;
                        case 4:
                            bt.setBackgroundResource(R.drawable.sceneremote_live_swipe_r);
                            break;
                        case 5:
                            bt.setBackgroundResource(R.drawable.sceneremote_live_swipe_circle_r);
                            break;
                        case 6:
                            bt.setBackgroundResource(R.drawable.sceneremote_live_swipe_circle_l);
                            break;
                        default:
                            break;
                    }
                    bt.setText("");
                }
                else if ( scene_control == 4 )
                {
                    bt.setPadding(0, 0, 0, 0); //Left,Top,Right,Bottom
                    bt.setTextColor(getResources().getColor(android.R.color.black));
                    bt.setBackgroundResource(R.drawable.sceneremote_live_keypad);
                }
                else if ( scene_control == 13 )
                {
                    // For type 13, parameters[1] == 0x03 appends "x2" to the number computed by
                    // the default path.
                    if ( parameters[1] == (byte)0x03 )
                    {
                        bt.setText(button_sel + "x2");
                    }
                    bt.setBackgroundResource(R.drawable.sceneremote);
                }
                else if ( scene_control == 8 )
                {
                    // This reverses the +8 offset added earlier. button_sel 10 is shown as "2x2".
                    if ( button_sel > 0x08 )
                    {
                        bt.setText(button_sel - 0x08 + "x2");
                    }
                    bt.setBackgroundResource(R.drawable.sceneremote_live);
                }
                else if ( scene_control == 9 )
                {
                    if ( button_sel == 1 )
                    {
                        bt.setBackgroundResource(R.drawable.zwave_ness_status_fire_live);
                    }
                    else if ( button_sel == 2 )
                    {
                        bt.setBackgroundResource(R.drawable.zwave_ness_status_panic_live);
                    }
                    else if ( button_sel == 3 )
                    {
                        bt.setBackgroundResource(R.drawable.zwave_ness_status_medical_live);
                    }
                    else if ( button_sel == 4 )
                    {
                        bt.setBackgroundResource(R.drawable.zwave_ness_status_duress_live);
                    }
                    else
                    {
                        bt.setBackgroundResource(R.drawable.zwave_ness_status_default_live);
                    }
                    bt.setText("");
                }
                else if (( scene_control == 10 ) || ( scene_control == 11 ))
                {
                    // Types 10 and 11 show only the up or down direction from parameters[1], with
                    // no text.
                    if ( parameters[1] == (byte)0x01 )
                        bt.setBackgroundResource(R.drawable.sceneremote_live_up);
                    else if ( parameters[1] == (byte)0x02 )
                        bt.setBackgroundResource(R.drawable.sceneremote_live_down);
                    else
                        bt.setBackgroundResource(R.drawable.sceneremote_live);
                }
                else
                {
                    // For all other scene types, parameters[1] values 0x03 to 0x06 label the
                    // pressed button (parameters[2], read unsigned) with a press count from x2 to
                    // x5. A zero button number leaves the text as set above.
                    if ( parameters[1] == (byte)0x01 )
                        bt.setBackgroundResource(R.drawable.sceneremote_live_up);
                    else if ( parameters[1] == (byte)0x02 )
                        bt.setBackgroundResource(R.drawable.sceneremote_live_down);
                    else {
                        if (( parameters[2] != (byte)0x00 )) {
                            int click_sel =  ((int)parameters[2] & 0x00FF);
                            if (parameters[1] == (byte)0x03) {
                                bt.setText(String.valueOf(click_sel) + "x2");
                            } else if (parameters[1] == (byte)0x04) {
                                bt.setText(String.valueOf(click_sel) + "x3");
                            } else if (parameters[1] == (byte)0x05) {
                                bt.setText(String.valueOf(click_sel) + "x4");
                            } else if (parameters[1] == (byte)0x06) {
                                bt.setText(String.valueOf(click_sel) + "x5");
                            }
                        }
                        bt.setBackgroundResource(R.drawable.sceneremote_live);
                    }
                }
                break;

            case 115:
                int meter_int = (int)liv_string;
                bt.setTextColor(getResources().getColor(R.color.zwave_new_live_numbers));

                // Every battery band sets the same colour, so the level changes only the number
                // shown, never its colour.
                if (( meter_int == 100 ) || ( meter_int >= 75 ) && ( meter_int < 100 ))
                {
                    // keeps the colour set above
                }
                else if (( meter_int >= 50 ) && ( meter_int < 75 ))
                {
                    // keeps the colour set above
                }
                else if (( meter_int >= 25 ) && ( meter_int < 50 ))
                {
                    bt.setTextColor(getResources().getColor(R.color.zwave_new_live_numbers));
                }
                else if (( meter_int >= 0 ) && ( meter_int < 25 ))
                {
                   bt.setTextColor(getResources().getColor(R.color.zwave_new_live_numbers));
                }

                s1 = new SpannableString(String.valueOf(meter_int));
                s2 = new SpannableString(zwaveValidUnit);
                // As in case 105, only s1 is placed on the button, so the unit span does not
                // appear.
                s2.setSpan(ViewHelper.applyRelativeSizeSpan(s1, new RelativeSizeSpan(3f), 0, 0, 2.8f), 0, s2.length(), 0);
                bt.setText(TextUtils.concat(s1, Html.fromHtml("<font face=\"arial\">" + "<big>" + "</big>")));
                bt.setBackgroundResource(R.drawable.new_home_battery_live);
                bt.setPadding(0, 15, 30, 0); //Left,Top,Right,Bottom
                break;

            case 117:
                boolean zwaveVibration_On = DeviceUtils.isVibrationEvent(
                        cmdStatus.parameters);

                // The same liv value picks vibration or motion icons depending on what
                // DeviceUtils.isVibrationEvent reports for the parameters.
                if (1 == liv) {
                    if (zwaveVibration_On)
                        bt.setBackgroundResource(R.drawable.zwave_live_vibration_on);
                    else
                        bt.setBackgroundResource(R.drawable.zwave_motion_trigger);
                }
                else {
                    if (zwaveVibration_On)
                        bt.setBackgroundResource(R.drawable.zwave_live_vibration_off);
                    else
                        bt.setBackgroundResource(R.drawable.zwave_motion_normal);
                }
                break;

            case 111:
                if (1 == liv)
                    bt.setBackgroundResource(R.drawable.tamper_on_live);
                else
                    bt.setBackgroundResource(R.drawable.tamper_off_live);
                break;

            case 119:
                if (liv == 1)
                    bt.setBackgroundResource(R.drawable.panic_on_live);
                else
                    bt.setBackgroundResource(R.drawable.panic_off_live);
                break;

            case 120:
                // Unlike case 104, this case uses the cInfo parameter and truncates instead of
                // rounding: 21.9 shows as "21".
                if (1 == cInfo.temperature_scale_is_Celsius) {
                    bt.setBackgroundResource(R.drawable.thermostat_c_live);
                    if (zwaveValidUnit.equalsIgnoreCase("\u00b0F"))
                        s1 = new SpannableString(new Integer((int) ViewHelper.convertToCelsius(liv_string, 32.0, 5.0, 9.0)).toString());
                    else
                        s1 = new SpannableString(String.valueOf((int)liv_string));
                } else {
                    bt.setBackgroundResource(R.drawable.thermostat_f_live);
                    if (zwaveValidUnit.equalsIgnoreCase("\u00b0C"))
                        s1 = new SpannableString(new Integer((int) ViewHelper.convertToFahrenheit(liv_string, 9.0, 5.0, 32.0)).toString());
                    else
                        s1 = new SpannableString(String.valueOf((int)liv_string));
                }

                String temp2 = "scale : " + zwaveValidUnit + "cd : " +
                        cInfo.temperature_scale_is_Celsius;

                bt.setPadding(0, 20, 20, 0); //Left,Top,Right,Bottom
                s1.setSpan(ViewHelper.setButtonGravityAndSize(bt, Gravity.CENTER, 1.6F), 0, s1.length(), 0);
                bt.setText(s1);
                bt.setTextColor(getResources().getColor(android.R.color.white));
                break;

            case 121:
                if (liv == 1)
                    bt.setBackgroundResource(R.drawable.zwave_remote_live_1);
                else if (liv == 2)
                    bt.setBackgroundResource(R.drawable.zwave_remote_live_2);
                else
                    bt.setBackgroundResource(R.drawable.zwave_remote_live_idle);
                break;

            case 123:
                if (liv == 1)
                    bt.setBackgroundResource(R.drawable.garage_door_open_live);
                else
                    bt.setBackgroundResource(R.drawable.garage_door_close_live);
                break;

            case 124:
                s1 = new SpannableString(String.valueOf((int)liv_string));
                bt.setPadding(0, 25, 0, 0); //Left,Top,Right,Bottom
                s1.setSpan(ViewHelper.setButtonGravityAndSize(bt, Gravity.CENTER, 2.3F), 0, s1.length(), 0);
                String colorLabel = "s1=" + s1;
                bt.setText(s1);
                bt.setTextColor(getResources().getColor(R.color.deepskyblue));
                bt.setBackgroundResource(R.drawable.smart_color_button_live);
                break;

            case 125:
                s1 = new SpannableString("");
                s2 = new SpannableString("");
                bt.setText(s1);
                bt.setText(s2);
                // selectedNode must be non-null. An airStatus of zero or less counts as off.
                if (selectedNode.airStatus <= 0)
                    bt.setBackgroundResource(R.drawable.airconditioner_live_off);
                else
                    bt.setBackgroundResource(R.drawable.airconditioner_live);
                break;

            case 126:
                s1 = new SpannableString(String.valueOf((int)liv_string));
                bt.setPadding(0, 10, 90, 0); //Left,Top,Right,Bottom
                s1.setSpan(new RelativeSizeSpan(2f), 0, s1.length(), 0);
                bt.setText(s1);
                bt.setBackgroundResource(R.drawable.mol_live);
                break;

            case 127:
                // isPlaybackActive is a static one-shot flag. Only the first type 127 or 1271
                // button drawn after it is set shows as on, and that call clears it.
                if (isPlaybackActive) {
                    bt.setBackgroundResource(R.drawable.zwave_wall_on);
                    isPlaybackActive = false;
                } else {
                    bt.setBackgroundResource(R.drawable.zwave_wall_off);
                }
                break;

            case 128:
                s1 = new SpannableString(String.valueOf((int)liv_string) + " ");
                s2 = new SpannableString(zwaveValidUnit);
                bt.setPadding(20, 10, 0, 0); //Left,Top,Right,Bottom
                RelativeSizeSpan value_span;
                float unit_scale;
                // s1 carries a trailing space, so a length over 4 means four or more digits ("1234
                // " has length 5). Those get a 1.5x value span and a 0.3 unit scale instead of 2x
                // and 0.5.
                if (s1.length() > 4) {
                    value_span = new RelativeSizeSpan(1.5f);
                    unit_scale = 0.3f;
                } else {
                    value_span = new RelativeSizeSpan(2f);
                    unit_scale = 0.5f;
                }
                s2.setSpan(ViewHelper.applyRelativeSizeSpan(s1, value_span, 0, 0, unit_scale), 0, s2.length(), 0);
                bt.setText(TextUtils.concat(s1, ViewHelper.fromHtmlConcat("<font face=\"arial\">", s2)));
                bt.setBackgroundResource(R.drawable.zwave_info);
                bt.setTextColor(getResources().getColor(R.color.zwave_new_live_numbers));
                break;

            case 133:
                if (liv != 0)
                    bt.setBackgroundResource(R.drawable.zwave_mold_on_live);
                else
                    bt.setBackgroundResource(R.drawable.zwave_mold_off_live);
                break;

            case 134:
                // The icon is chosen by the enum's ordinal position. Reordering or inserting
                // constants in the door-lock event type changes which icon each event gets.
                // Ordinals above 12 keep the old background.
                switch (cmdStatus.doorLockEventType.ordinal()) {
                    case 0:
                    case 5:
                        bt.setBackgroundResource(R.drawable.zwave_locked_manually_live);
                        break;
                    case 1:
                    case 6:
                        bt.setBackgroundResource(R.drawable.zwave_unlocked_by_button_live);
                        break;
                    case 2:
                    case 7:
                        bt.setBackgroundResource(R.drawable.zwave_unlocked_by_app_live);
                        break;
                    case 3:
                    case 4:
                        bt.setBackgroundResource(R.drawable.zwave_unlocked_by_user_pin_live);
                        break;
                    case 8:
                        bt.setBackgroundResource(R.drawable.zwave_relocked_automatically_live);
                        break;
                    case 9:
                        bt.setBackgroundResource(R.drawable.zwave_unlocked_by_card_live);
                        break;
                    case 10:
                        bt.setBackgroundResource(R.drawable.zwave_unlocked_by_fingerprint_live);
                        break;
                    case 11:
                        bt.setBackgroundResource(R.drawable.zwave_door_low_battery_live);
                        break;
                    case 12:
                        bt.setBackgroundResource(R.drawable.zwave_door_break_in_alarm_live);
                        break;
                    default:
                        break;
                }
                break;

            case 135:
                if (liv != 0)
                    bt.setBackgroundResource(R.drawable.zwave_tilt_on_live);
                else
                    bt.setBackgroundResource(R.drawable.zwave_tilt_off_live);
                break;

            case 136:
                // The mapping is inverted: a non-zero liv shows the "inactive off" icon and zero
                // shows "inactive on".
                if (liv != 0)
                    bt.setBackgroundResource(R.drawable.zwave_ness_inactive_off_live);
                else
                    bt.setBackgroundResource(R.drawable.zwave_ness_inactive_on_live);
                break;

            case 137:
                bt.setBackgroundResource(R.drawable.zwave_ness_d16_zone_live);
                break;

            case 138:
                bt.setBackgroundResource(R.drawable.zwave_ness_d16_live);
                break;

            case 1271:
                if (isPlaybackActive) {
                    bt.setBackgroundResource(R.drawable.zwave_dimmer_live_on);
                    isPlaybackActive = false;
                } else {
                    bt.setBackgroundResource(R.drawable.zwave_dimmer_live_off);
                }
                break;

            default:
                break;
        }

        // The sound toggle always mirrors colorfulOn after any button update, whatever the type.
        // Because soundToggleButton is static, this affects whichever toggle was last assigned,
        // even if it belongs to another instance.
        ToggleButton toggle = soundToggleButton;
        if (toggle != null) {
            if (colorfulOn)
                toggle.setChecked(true);
            else
                toggle.setChecked(false);
        }
    }
}
