package com.cydenex.mCamView2;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;
import com.cydenex.utility.NetworkStateReceiver;
import com.triggertrap.seekarc.SeekArc;
import java.util.ArrayList;
import java.util.Map;
import unnamed.ActivityCallback;
import unnamed.CameraInfo3;
import unnamed.DeviceUtils;
import unnamed.LogUtils;
import unnamed.RoomData;
import unnamed.VideoPlayer;
import unnamed.ZWaveMessageHub;
import unnamed.ZWaveNode;

public class LiveVideoActivityForRoomCamera extends Activity implements ViewPager.OnPageChangeListener,View.OnClickListener, NetworkStateReceiver.NetworkStateListener,VideoPlayer.ConnectionListener,ActivityCallback,ZWaveMessageHub.UpdateListener
{

    public static  boolean colorfulOn=false;
    public static boolean basicSwitch=false;
    public static boolean isPlaybackActive=false;

    public int retryCount;

    public Typeface tf;

    public CameraInfo3 cameraInfo;

    public int cameraId,defaultRoom;

    public boolean isActive=false;

    public Handler handler;

    public ArrayList<ZWaveNode> nodeList;

    public ArrayList<RoomData> roomInfoList;

    public ObjectAnimator colorAnim;

    public int m_color_index ,m_nodeindex,m_colorfulbtn_index,nodeNum;

    public int rowIndex;

    public RelativeLayout bottomLayout,buttonLayout;

    public ImageView ivSnapshot,ivBack;

    public Intent mintent;

    public Button switchButton;

    public ImageView colorfulContolBtn;
    public ZWaveNode selectedNode;

    public Map<String,Button> buttonMap;
    public Map<String,TextView> textViewMap;
    public Map<String,ImageView> imageViewMap;
    public Map<String,Button> buttonRightMap;

    public   SeekBar sb;

    public TextView txtDescription,txtTitle;

    public void populateLayouts(RelativeLayout buttonContainer, RelativeLayout zoneContainer)
    {
        buttonContainer.removeAllViews();
        zoneContainer.removeAllViews();
        DisplayMetrics metrics;
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        // Picks the room by retryCount, except that when retryCount equals defaultRoom the first
        // room (index 0) is used instead; a retryCount out of range of roomInfoList throws.
        int containerRetry=retryCount;

        if (defaultRoom==containerRetry)
            containerRetry=0;

        RoomData roomInfo=roomInfoList.get(containerRetry);

        bottomLayout=buttonContainer;
        int tmpzvaledis=25;
        int tmpleft=36;
        // For each node id in the room, scans the first nodeNum entries of nodeList for a match;
        // nodeNum must not exceed nodeList.size().
        for (int i=0;i<roomInfo.num_nodes;i++)
        {
            for (int j=0;j<nodeNum;j++)
            {
                ZWaveNode zInfoData=nodeList.get(j);
                if (roomInfo.room_node_id[i]==zInfoData.node_id)
                {
                    ArrayList<ZWaveNode.CmdStatus> array=zInfoData.cmd_Status_list;
                    int size=array.size();
                    // keeps its value from one command entry to the next
                    int buttonType=0;
                    for (int k=0;k<size;k++)
                    {
                        Button btnTxtNote=new Button(this);
                        TextView valueTV = new TextView(this);
                        int brand = array.get(k).support_thermostat;
                        // class 114 entries are shown only with the extender flag
                        if ( array.get(k).cmd_class ==  114
                                && array.get(k).support_avir_extender != 1 )
                            continue;
                        // isControllble 0 or -1 marks a read-only entry, laid out in zoneContainer
                        // with advancing tmpzvaledis; any other value is a control, laid out in
                        // buttonContainer with advancing tmpleft.
                        if (array.get(k).isControllble==0 || -1==array.get(k).isControllble )
                        {
                            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.leftMargin=tmpzvaledis;
                            layoutParams.rightMargin=30;
                            valueTV.setSingleLine();
                            valueTV.setEllipsize(TextUtils.TruncateAt.END);
                            valueTV.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                            valueTV.setTextColor(getResources().getColor(R.color.black));
                            valueTV.setTypeface(tf);
                            valueTV.setLayoutParams(layoutParams);

                            // valueTV and btnTxtNote share this LayoutParams object, so this top
                            // margin of 50 also applies to the label set above.
                            layoutParams.topMargin=50;

                            btnTxtNote.setGravity(Gravity.CENTER);
                            btnTxtNote.setPadding(0,25,0,0);
                            btnTxtNote.setLayoutParams(layoutParams);


                            // The first set flag in this chain decides the type, so the order of
                            // the checks is a priority order when an entry reports more than one
                            // capability.
                            if (1 == array.get(k).support_smoke)
                            {
                                buttonType = 100;
                            }
                            else
                            if (1 == array.get(k).support_motion)
                            {
                                buttonType = 101;
                            }
                            else if (1 == array.get(k).support_window_door)
                            {
                                buttonType = 102;
                            }
                            else if (1 == array.get(k).support_luminance)
                            {
                                buttonType = 103;
                            }
                            else if (1 == array.get(k).support_temperature)
                            {
                                btnTxtNote.setOnClickListener(new CommandClickListener(array.get(k), btnTxtNote, zInfoData.node_id,btnTxtNote));
                                buttonType = 104;
                            }
                            else if (1 == array.get(k).support_humidity )
                            {
                                buttonType = 105;
                            }
                            else if (1 == array.get(k).support_co)
                            {
                                buttonType = 106;
                            }
                            else if (1 == array.get(k).support_co2)
                            {
                                buttonType = 107;
                            }
                            else if (1 == array.get(k).support_heat)
                            {
                                buttonType = 108;
                            }
                            else if (1 == array.get(k).support_water)
                            {
                                buttonType = 109;
                            }
                            else if (1 == array.get(k).support_freeze)
                            {
                                buttonType = 110;
                            }
                            else if (1 == array.get(k).support_tamper)
                            {
                                buttonType = 111;
                            }
                            else if (1 == array.get(k).support_aux)
                            {
                                buttonType = 112;
                            }
                            else if (1 == array.get(k).support_tilt)
                            {
                                buttonType = 113;
                            }
                            else if (1 == array.get(k).support_glass_break)
                            {
                                buttonType = 114;
                            }
                            else if (1 == array.get(k).support_battery )
                            {
                                // battery entries are not shown here
                                buttonType = 115;
                                continue;
                            }
                            else if (1 == array.get(k).support_power_meter)
                            {
                                buttonType = 116;
                            }
                            else if (1 == array.get(k).support_intrusion)
                            {
                                buttonType = 117;
                            }
                            else if (1 == array.get(k).suppor_wired_door_window_detector)
                            {
                                buttonType = 118;
                            }
                            else if (1 == array.get(k).support_panic)
                            {
                                buttonType = 119;
                            }
                            else if ( 1 == array.get(k).support_setpoint_thermostat )
                            {
                                buttonType = 120;
                            }
                            else if (1 == array.get(k).support_remote_control)
                            {
                                buttonType = 121;
                            }
                            else if (1 <= array.get(k).support_scene_control)
                            {
                                buttonType = 122;
                            }
                            else if (1 == array.get(k).support_garage)
                            {
                                buttonType = 123;
                            }
                            else if (1 == array.get(k).support_wall_controller)
                            {
                                buttonType = 124;
                            }
                            else if (1 == array.get(k).support_thermostat)
                            {
                                btnTxtNote.setOnClickListener(new CommandClickListener(array.get(k), btnTxtNote, zInfoData.node_id,btnTxtNote));
                                buttonType = 125;
                            }
                            else if (1 == array.get(k).support_ch4)
                            {
                                buttonType = 126;
                            }
                            else if (1 == array.get(k).support_multichannal_switch)
                            {
                                buttonType = 127;
                                if(DeviceUtils.isSwitchPanelVendor(zInfoData.manufacturerId)){
                                    if(DeviceUtils.isPrimarySwitchPanel(zInfoData.manufacturerId)){
                                        buttonType = 137;
                                    }else{
                                        buttonType = 138;
                                    }
                                }
                            }
                            else if (1 == array.get(k).support_multilevel_sensor)
                            {
                                buttonType = 128;
                            }
                            else if (1 == array.get(k).support_mold_detection)
                            {
                                buttonType = 133;
                            }
                            else if (1 == array.get(k).support_door_lock_security)
                            {
                                buttonType = 134;
                            }
                            else if (1 == array.get(k).support_tilt_detection)
                            {
                                buttonType = 135;
                            }
                            else if (1 == array.get(k).support_inactive_alarm)
                            {
                                buttonType = 136;
                            }
                            else
                            {
                                continue;
                            }

                            updateDeviceButton(buttonType, array.get(k).cmd_on_off_status, array.get(k).live_str, array.get(k).scale_str, btnTxtNote, cameraInfo, array.get(k));


                            // The key is node id, command class, button type and scale text joined
                            // as strings with no separator, so different parts can join to the
                            // same key and a later put replaces the earlier view.
                            String key0=""+zInfoData.node_id+array.get(k).cmd_class+buttonType+array.get(k).scale_str;
                            LogUtils.joinBuilder("x2 son camera show key put image = ",key0," parameters.length : ").append(array.get(k).parameters.length).toString();

                            // For class 96 entries whose parameters[2] is 113 or 50, the channel
                            // from parameters[0] (read unsigned through & 0xff) is added so each
                            // channel gets its own key; parameters must hold at least three
                            // values.
                            if (array.get(k).cmd_class==96&&(array.get(k).parameters[2]==113||array.get(k).parameters[2]==50)){
                                key0=LogUtils.appendInt(array.get(k).parameters[0]&0xff,LogUtils.builder(key0));
                            }

                            buttonMap.put(key0,btnTxtNote);
                            textViewMap.put(key0,valueTV);

                            if (array.get(k).cmd_class==96&&(array.get(k).parameters[2]==113||array.get(k).parameters[2]==50)){
                                // Uses "name#channel" when the channel has no stored name, else
                                // "name#channel(channel name)".
                                if (zInfoData.multi_channel_name.get(array.get(k).parameters[0])==null){
                                    LogUtils.appendAndSetText(new StringBuilder().append(zInfoData.node_name).append("#"),array.get(k).parameters[0],"\n",valueTV);
                                }else{
                                    StringBuilder builder=new StringBuilder();
                                    builder.append(zInfoData.node_name);
                                    builder.append("#");
                                    builder.append(array.get(k).parameters[0]);
                                    builder.append("(");
                                    builder.append(zInfoData.multi_channel_name.get(array.get(k).parameters[0]));
                                    LogUtils.finishText(builder,")\n",valueTV);
                                }
                            }else{
                                StringBuilder builder=new StringBuilder();
                                builder.append(zInfoData.node_name);
                                LogUtils.finishText(builder,"\n",valueTV);
                            }

                            zoneContainer.addView(btnTxtNote);
                            zoneContainer.addView(valueTV);

                            // Step between read-only entries, by screen size: 465 above 1080x1920
                            // in either orientation, 215 at or below 600x1024, else 355.
                            if ((width>1080&&height>1920)||(width>1920&&height>1080))
                            {
                                tmpzvaledis+=465;
                            }
                            else if (width<=600&&height<=1024)
                            {
                                tmpzvaledis+=215;
                            }
                            else
                            {
                                tmpzvaledis+=355;
                            }

                            continue;
                        }
                        else
                        {
                            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.leftMargin=tmpleft;
                            layoutParams.topMargin=50;
                            valueTV.setSingleLine();
                            valueTV.setEllipsize(TextUtils.TruncateAt.END);
                            valueTV.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                            valueTV.setText(zInfoData.node_name+"\n");
                            valueTV.setTextColor(getResources().getColor(R.color.black));
                            valueTV.setTypeface(tf);
                            valueTV.setLayoutParams(layoutParams);

                            btnTxtNote.setGravity(Gravity.CENTER);
                            // The label keeps top 50 only until here; the shared params then move
                            // both label and button to 110, or 125 on screens above 1100x2000 in
                            // either orientation.
                            layoutParams.topMargin=110;
                            if ((width>1100&&height>2000)||(width>2000&&height>1100))
                            {
                                layoutParams.topMargin=125;
                            }
                            btnTxtNote.setLayoutParams(layoutParams);

                            if (1 == array.get(k).support_curtain)
                            {
                                buttonType=0;
                            }
                            else if (1 == array.get(k).support_garage)
                            {
                                buttonType=123;
                            }
                            else if (1 == array.get(k).support_switch && array.get(k).support_multichannal_switch!=1)
                            {
                                // k indexes array, which is this same cmd_Status_list, so get(k)
                                // below refers to the current entry.
                                int zSize=zInfoData.cmd_Status_list.size();
                                LogUtils.builder("Command Class : ").append(array.get(k).cmd_class).append(" generic : ").append(zInfoData.cmd_Status_list.get(k).generic).append(" specific : ").append(zInfoData.cmd_Status_list.get(k).specific).toString();

                                buttonType=1;

                                // Scans every entry of the node, not just the current one; the
                                // last entry with a colorful or multilevel flag decides between 2
                                // and 7, and basicSwitch is set from zInfoData.basic each time a
                                // multilevel entry is seen.
                                for (int i2=0;i2<zSize;i2++)
                                {
                                    if (zInfoData.cmd_Status_list.get(i2).support_colorful>0)
                                    {
                                        buttonType=2;
                                    }
                                    else if (zInfoData.cmd_Status_list.get(i2).support_multilevel_switch>0)
                                    {
                                        if (zInfoData.basic==3)
                                            basicSwitch=true;
                                        else
                                            basicSwitch=false;
                                        buttonType=7;
                                    }
                                }
                                // An other-type node always ends as type 6, whatever the scan
                                // chose.
                                if (1 == zInfoData.support_other_type) {
                                    buttonType = 6;
                                } else if (zInfoData.cmd_Status_list.get(k).generic == 64) {
                                    int specific = zInfoData.cmd_Status_list.get(k).specific;
                                }
                            }
                            else if (1 == array.get(k).support_multichannal_switch)
                            {
                                buttonType=127;
                                if(array.get(k).cmd_class == 96){
                                    if(DeviceUtils.isMultiChannelVendor(zInfoData.manufacturerId)){
                                        // isPlaybackActive is a static flag shared with the whole
                                        // class; it is cleared here and set when any channel is on
                                        // (binary) or any level is above 0 (multilevel).
                                        isPlaybackActive=false;
                                        if(array.get(k).parameters[2]==37){
                                            boolean openOrClose = false;
                                            for(int n=0;n<zInfoData.multi_status.length;n++){
                                                if(zInfoData.multi_status[n]){
                                                    openOrClose=true;
                                                    break;
                                                }
                                            }
                                            if(openOrClose){
                                                isPlaybackActive= true;
                                            }
                                        }else{
                                            buttonType = 1271;
                                            // This scan starts at index 3 and takes its length
                                            // from multi_status while reading multi_level_status,
                                            // so multi_level_status must be at least as long as
                                            // multi_status.
                                            for(int n=3;n<zInfoData.multi_status.length;n++){
                                                if(zInfoData.multi_level_status[n]>0){
                                                    isPlaybackActive= true;
                                                    break;
                                                }
                                            }
                                        }
                                    }else{
                                        // When the binary channel count isMulti is at least
                                        // isMultiLevel, the node is treated as binary switches;
                                        // otherwise it gets type 1271 and its levels are checked.
                                        if(zInfoData.isMulti>=zInfoData.isMultiLevel) {
                                            boolean openOrClose = false;
                                            for (int n = 0; n < zInfoData.isMulti; n++) {
                                                if (zInfoData.multi_status[n]) {
                                                    openOrClose = true;
                                                    break;
                                                }
                                            }
                                            if (openOrClose) {
                                                isPlaybackActive = true;
                                            }
                                        }else{
                                            buttonType = 1271;
                                            for(int n=0;n<zInfoData.multi_status.length;n++){
                                                if(zInfoData.multi_level_status[n]>0){
                                                    isPlaybackActive= true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }

                                // Switch-panel vendors replace the type chosen above with 137 for
                                // a primary panel or 138 otherwise.
                                if(DeviceUtils.isSwitchPanelVendor(zInfoData.manufacturerId)){
                                    if(DeviceUtils.isPrimarySwitchPanel(zInfoData.manufacturerId)){
                                        buttonType = 137;
                                    }else{
                                        buttonType = 138;
                                    }
                                }
                            }
                            else if ( 1 == array.get(k).support_colorful_switch)
                            {
                                // The colorful switch entry takes no visible slot: tmpleft is
                                // stepped back by the same size step used to advance it below, so
                                // after the later advance the next control lands where this one
                                // would have been.
                                btnTxtNote.setVisibility(View.GONE);
                                valueTV.setVisibility(View.GONE);
                                m_colorfulbtn_index=k;
                                if ((width>1100&&height>2000)||(width>2000&&height>1100))
                                {
                                    // This check uses the 1100x2000 limits while the read-only
                                    // branch uses 1080x1920, so the two columns change step size
                                    // at different screen sizes.
                                    tmpleft-=465;
                                }
                                else if (width<=600&&height<=1024)
                                {
                                    tmpleft-=215;
                                }
                                else
                                {
                                    tmpleft-=355;
                                }

                                // The shared params also move btnTxtNote, btnControlRight and
                                // imvColor, which use the same object.
                                layoutParams.leftMargin=tmpleft;

                                valueTV.setLayoutParams(layoutParams);


                                buttonType=2;

                            }
                            else if ( 1 == array.get(k).support_setpoint_thermostat )
                            {
                                buttonType = 120;
                            }
                            else if (1 == array.get(k).support_thermostat )
                            {
                                selectedNode=zInfoData;
                                buttonType = 125;
                            }
                            else if (1 == array.get(k).support_alarm)
                            {
                                buttonType = 3;
                            }
                            else if (1 == array.get(k).support_colorful)
                            {
                                // The entry's on/off status is replaced by the node's colorful
                                // power status before the button is drawn.
                                array.get(k).cmd_on_off_status=zInfoData.colorful_power_on_off_status;
                                LogUtils.builder("zAllInfoData.colorful_power_on_off_status : ").append(zInfoData.colorful_power_on_off_status).toString();
                                if(zInfoData.colorful_power_on_off_status > 0) {
                                    colorfulOn=true;
                                    btnTxtNote.setBackgroundResource(R.drawable.zwave_colorful_on);
                                }else{
                                    colorfulOn=false;
                                    btnTxtNote.setBackgroundResource(R.drawable.zwave_colorful_off);
                                }
                                // Saves which room node and entry hold the colorful control;
                                // m_nodeindex is the index within the room's node list, not within
                                // nodeList.
                                m_nodeindex=i;
                                m_color_index=k;
                                buttonType=4;
                            }
                            else if (1 == array.get(k).support_door_lock)
                            {
                                buttonType=5;
                            }

                            // btnControlRight and imvColor share the same LayoutParams, so they
                            // sit on top of btnTxtNote.
                            Button btnControlRight=new Button(this);
                            btnControlRight.setGravity(Gravity.CENTER);
                            btnControlRight.setLayoutParams(layoutParams);

                            btnControlRight.setBackgroundResource(R.drawable.zwave_contro_right_glow_live);

                            ImageView imvColor=new ImageView(this);
                            imvColor.setLayoutParams(layoutParams);

                            imvColor.setBackgroundResource(R.drawable.zwave_colorful_off);

                            // Multilevel entries of nodes that shouldHideMultilevel or
                            // DeviceUtils.isHiddenSwitchNode reports, and class 37 entries of
                            // hidden nodes, get no view, no map key and no tmpleft step.
                            if (!((array.get(k).support_multilevel_switch>0&&shouldHideMultilevel(zInfoData))||(array.get(k).support_multilevel_switch>0&&DeviceUtils.isHiddenSwitchNode(zInfoData))||(array.get(k).cmd_class == 37&&DeviceUtils.isHiddenSwitchNode(zInfoData)))){
                                updateDeviceButton(buttonType, array.get(k).cmd_on_off_status, array.get(k).live_str, array.get(k).scale_str, btnTxtNote, cameraInfo, array.get(k));
                                buttonContainer.addView(btnTxtNote);
                                // When the colorful light is on, the mask drawable is tinted to
                                // the node's RGB; mutate() keeps the tint from changing other
                                // users of the same drawable resource.
                                if (buttonType==4&&array.get(k).cmd_on_off_status>0)
                                {
                                    btnTxtNote.setBackgroundResource(R.drawable.zwave_colorful_empty_live);
                                    Drawable drawable=getResources().getDrawable(R.drawable.zwave_colorful_on_mask);
                                    LightingColorFilter filter=new LightingColorFilter(Color.BLACK,Color.rgb(zInfoData.is_Red,zInfoData.is_Green,zInfoData.is_Blue));
                                    drawable.mutate();
                                    drawable.setColorFilter(filter);
                                    imvColor.setImageDrawable(drawable);
                                }
                                else
                                {
                                    imvColor.setVisibility(View.GONE);
                                }
                                buttonContainer.addView(imvColor);
                                buttonContainer.addView(valueTV);


                                // Controls always use "0" in place of the button type, so keys
                                // here never match the read-only keys built from a type of 100 or
                                // more.
                                String key=""+zInfoData.node_id+array.get(k).cmd_class+"0"+array.get(k).scale_str;
                                // Class 96 entries for parameters[2] of 37 or 38 add that value to
                                // the key to tell them apart.
                                if (array.get(k).cmd_class==96&&(array.get(k).parameters[2]==37||array.get(k).parameters[2]==38)){
                                    key=key+array.get(k).parameters[2];
                                }
                                LogUtils.join("x1 son camera show key put image = ",key);
                                buttonMap.put(key,btnTxtNote);
                                textViewMap.put(key,valueTV);
                                buttonRightMap.put(key,btnControlRight);
                                imageViewMap.put(key,imvColor);


                                // The listener is given btnControlRight, which is placed in
                                // buttonRightMap but never added to a container here.
                                btnTxtNote.setOnClickListener(new CommandClickListener(array.get(k), btnTxtNote, zInfoData.node_id,btnControlRight));


                                if ((width>1100&&height>2000)||(width>2000&&height>1100))
                                {
                                    tmpleft+=465;
                                }
                                else if (width<=600&&height<=1024)
                                {
                                    tmpleft+=215;
                                }
                                else
                                {
                                    tmpleft+=355;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call toggles the stored temperature scale between Celsius (1) and Fahrenheit (0) before
     * redrawing the labels.
     */
    public void updateTemperatureDisplay(SeekArc sA,TextView txtExactBalancing,TextView txtCurrentTemp,TextView txtLow,TextView txtHigh,View line)
    {
        cameraInfo.temperature_scale_is_Celsius = cameraInfo.temperature_scale_is_Celsius == 0 ? 1 : 0;
        // The value comes from scaleValue of the arc progress and is shown with the new unit.
        int ec = scaleValue(sA.getProgress());
        String str = cameraInfo.temperature_scale_is_Celsius == 0 ? "°F" : "°C";
        txtExactBalancing.setText(String.valueOf(ec) + str);

        // The fixed range labels follow the scale: 43 and 82 for Fahrenheit, 6 and 28 for Celsius.
        if(cameraInfo.temperature_scale_is_Celsius == 0)
        {
            txtCurrentTemp.setText("43°F");
            txtLow.setText("82");
            txtHigh.setText("°F");
        }else {
            txtCurrentTemp.setText("6°C");
            txtLow.setText("28");
            txtHigh.setText("°C");
        }
    }

}
