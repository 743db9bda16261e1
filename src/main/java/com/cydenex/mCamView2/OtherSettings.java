/*
 * Shows a camera's settings menu as an expandable list and opens a sub-screen for each entry,
 * passing along the camera record and the admin credentials. On create it either reuses saved
 * admin credentials or asks for them. ModelInfoTask then sends a UDP request to a service on the
 * local host at port 6037 and, on a good reply, parses it into modelInfo, whose support fields
 * decide which groups and children initSettingsList builds. Admin login and Z-Wave reset may first
 * run CameraInfoTask, which asks the same service for the camera's address and compares it with
 * the phone's Wi-Fi address to decide whether the camera is on the LAN. Models flagged by
 * isLimitedModel also get a name editor and a push toggle saved through the view model, while
 * retryAllowed and modelInfo.camera_on_lan are shared by the tasks, the result handler and the
 * network listener.
 */
package com.cydenex.mCamView2;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.zxing.WriterException;
import com.prolink2u.mLiveView.R;
import com.cydenex.Geofenceing.GeofenceingActivity;
import com.cydenex.mCamView2.BackupRestore.BackupRestoreActivity;
import com.cydenex.mCamView2.UserManagement.UserManagementActivity;
import com.cydenex.mCamView2.ZwaveReset.ZwaveResetActivity;
import com.cydenex.mCamView2.lte.LTESettingActivity;
import com.cydenex.utility.ClearableEditText;
import com.cydenex.utility.NetworkStateReceiver;
import com.cydenex.viewmodel.OtherSettingsViewModel;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;

import unnamed.LogUtils;
import unnamed.CameraData;
import unnamed.CameraNetworkInfo;
import unnamed.CommandWriter;
import unnamed.ConfirmationTask;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.DialogHelper;
import unnamed.FontLoader;
import unnamed.FunctionBitsUtil;
import unnamed.LoadingDialog;
import unnamed.LoadingIndicator;
import unnamed.MaxLengthWatcher;
import unnamed.SupportModel;
import unnamed.ViewHelper;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.ByteUtils;
import unnamed.ZwaveShareData;

/**
 * Activity that also acts as the click listener for the camera info row and info button and as the
 * network-state listener; all screen state lives in public fields that the inner tasks and the
 * adapter read and write directly.
 */
public class OtherSettings extends FragmentActivity implements View.OnClickListener, NetworkStateReceiver.NetworkStateListener {

    /**
     * Group headings in display order; built by initSettingsList and read by SettingsListAdapter,
     * so they stay null until the model query succeeds.
     */
    public List<String> groupTitles = null;
    /**
     * One child list per group, indexed like groupTitles; scheduleItems and adminItems are
     * inserted by reference, so their order is the order the child-click handler sees.
     */
    public List<List<String>> childTitles = null;
    /**
     * Camera record from the view model; it is changed in place (saved credentials, name, push
     * flags, password) and handed back as the activity result under the key CameraData.
     */
    public CameraData cameraData;
    public ExpandableListView settingsList;
    /**
     * Spinner shown while a push-flag update is in flight; it is only created for limited models,
     * so every use is guarded by a null check.
     */
    public LoadingIndicator loadingDialog;
    public Bundle extras;
    public Context context;
    /**
     * Index 0 is the account and index 1 the password; they start from the saved values, can be
     * replaced by the authentication dialog or an admin-login result, go into every UDP request
     * and are passed to the sub-screens.
     */
    public String[] adminCredentials = new String[2]; //user account information for admin
    /**
     * Camera password returned by the admin-login screen; when set, it is copied into
     * cameraData.password before the record is returned.
     */
    public String cameraPassword;  //the password to access ip camera

    //information for getting camera info
    public WifiInfo wifiInfo;
    public WifiManager wifiManager;
    public DhcpInfo dhcpInfo;
    /**
     * Network details of the camera, replaced by each successful CameraInfoTask reply; only its
     * currentIpAddr is read here.
     */
    public CameraNetworkInfo cameraInfo = new CameraNetworkInfo();
    /**
     * Number of cameras in the chooser dialog; it is kept in a field because the radio button
     * listeners loop over it.
     */
    public int cameraCount;
    public LinearLayout changeCameraLayout;
    public RelativeLayout nowCameraLayout;
    public TextView nowCameraText;
    /**
     * Camera address handed to the admin-login screen; it keeps its initial value until
     * CameraInfoTask finds the camera on the LAN.
     */
    public String cameraIp = "0";
    /**
     * Allows one silent repeat of CameraInfoTask after a failure; it is cleared when a repeat
     * starts and set again after a request-1 result or a restored network.
     */
    public boolean retryAllowed = true;

    /**
     * Children of the schedule group, matched by title in the child-click handler;
     * initSettingsList only ever appends to it.
     */
    public List<String> scheduleItems = new ArrayList<String>();
    /**
     * Children of the admin group, matched by title in the same way as scheduleItems.
     */
    public List<String> adminItems = new ArrayList<String>();
    public NetworkStateReceiver networkReceiver;

    /**
     * These flags start at 0 and initSettingsList sets them to 1 from the model reply; several are
     * passed to sub-screens as support_* extras.
     */
    public int supportSd;  //support SDcard or not
    public int supportDido;  //support di/do or not
    public int supportPir;  //support pir or not
    public int supportSpeaker;  //support speaker or not
    public int supportTemp; //support temperature or not
    public int supportTimeLapse; //support time lapse or not, taken from bit 0x20 of function_bits[2]

    public Button updateButton;
    public ToggleButton pushOnlineToggle;
    public ClearableEditText cameraNameEdit;
    public ClearableEditText camIdEdit;
    /**
     * True when FunctionBitsUtil.isGatewayModel accepts the model id; such models have no schedule
     * group, so group positions shift and the click handlers remap them.
     */
    public boolean isLimitedModel = false;
    public boolean isFromSubcam = false;
    /**
     * Set by any edit of the name field and cleared after a successful save, so the update button
     * saves the name only when it was touched.
     */
    public boolean nameChanged = false;
    /**
     * Marks the name as edited and shows the update button if it is not already visible.
     */
    public ClearableEditText.OnTextChangeListener nameChangeListener = sequence -> {
        nameChanged = true;
        Button button = updateButton;
        if (button != null && button.getVisibility() != View.VISIBLE) {
            updateButton.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Working copy of cameraData.push_event edited by the push toggle; the update button sends it
     * only when it differs from the stored value, and a success response writes it back.
     */
    public int pushEventFlags = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listtest);

        viewModel = ViewModelProviders.of(this).get(OtherSettingsViewModel.class);

        // The receiver calls onNetworkRestored and onNetworkLost on this activity; onDestroy
        // unregisters it.
        networkReceiver = new NetworkStateReceiver();
        networkReceiver.setListener(this);
        // listen for connectivity changes
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        @SuppressWarnings("unused")
        Typeface light = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");

        // set font
        ViewGroup reView = (ViewGroup) findViewById(R.id.relayout);
        // Applies the loaded typeface to every view under relayout through the shared
        // ZwaveShareData instance.
        fontManager.setFont(reView, FontLoader.loadTypeface(getAssets()));

        changeCameraLayout = (LinearLayout) findViewById(R.id.change_camera_layout);
        nowCameraLayout = (RelativeLayout) findViewById(R.id.nowCameraLayout);

        NewHomeListPage.skipNetworkCheck = true;
        extras = getIntent().getExtras();

        // Reads the phone's Wi-Fi connection and DHCP data once here; CameraInfoTask reads them
        // again before each LAN check, so a changed network is picked up.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiInfo = wifiManager.getConnectionInfo();
        dhcpInfo = wifiManager.getDhcpInfo();

        settingsList = (ExpandableListView) findViewById(R.id.expandableListView);
        nowCameraText = (TextView) findViewById(R.id.nowCamera);

        // The rest of onCreate dereferences cameraData, so the view model must return a selected
        // camera.
        cameraData = viewModel.getSelectedCameraInfo();

        cameraNameEdit = (ClearableEditText) findViewById(R.id.cameraName_editText);
        //set max limit of cameraNameEdit to 20
        EditText cameraNameEditText = cameraNameEdit.editText;
        // Caps typing at 20 characters; the update button also rejects names over 20 for text set
        // by other means.
        cameraNameEditText.addTextChangedListener(new MaxLengthWatcher(this, 20, cameraNameEditText));
        camIdEdit = (ClearableEditText) findViewById(R.id.camId_editText);

        updateButton = (Button) findViewById(R.id.update_btn);

        isLimitedModel = FunctionBitsUtil.isGatewayModel(cameraData.model_id);

        String functionBitString = "0";
        TextView textView = (TextView) findViewById(R.id.textView1);

        int isSupportTL = 0;
        byte[] function_Bits = cameraData.function_bits;
        // Time-lapse support is bit 0x20 of function_bits[2]: for example 0x25 & 0x20 is 0x20,
        // giving 1, while 0x05 gives 0. With no function bits the flag stays 0.
        if (function_Bits != null) {
            int c = function_Bits[2] << 5;
            int fb = 32;
            if (fb == (function_Bits[2] & 0x20)) {
                isSupportTL = 1;
                functionBitString = String.format("isSupportTL : 1, c= %d, fb = %d", c, fb);
            } else {
                isSupportTL = 0;
                functionBitString = String.format("isSupportTL : 0, c= %d, fb = %d", c, fb);
            }
        }
        supportTimeLapse = isSupportTL;
        RelativeLayout infoRL = (RelativeLayout) findViewById(R.id.camera_info_relativelayout);
        infoRL.setOnClickListener(this);

        ImageView infoBTN = (ImageView) findViewById(R.id.info_btn);
        infoBTN.setOnClickListener(this);

        // Starts from the credentials saved on the record; a successful model query writes the
        // credentials it used back to the record.
        adminCredentials[0] = cameraData.save_account;
        adminCredentials[1] = cameraData.save_password;

        // Saved credentials are reused only when the account is non-empty and save_admin is
        // non-zero; otherwise the keyboard is forced open and nothing loads until the user enters
        // credentials.
        if ((adminCredentials[0] != null) && (!adminCredentials[0].equals("")) && (cameraData.save_admin != 0)) {
            new ModelInfoTask().execute(new String[]{cameraData.camId});
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            createAuthDialog(0).show();
        }

        // Returns the possibly updated camera record to the caller; while no account is known this
        // button does nothing.
        Button button = (Button) findViewById(R.id.other_settings_back);
        button.setSelected(true);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                extras = new Bundle();
                Intent intent;

                if (adminCredentials[0] != null) {
                    if (cameraPassword != null) {
                        cameraData.password = cameraPassword;
                    }

                    intent = ViewHelper.putSerializableIntent(extras, "CameraData", cameraData);
                    intent.putExtras(extras);
                    OtherSettings.this.setResult(RESULT_OK, intent);
                    OtherSettings.this.finish();
                }
            }
        });

        // Groups 0, 4 and 5 open screens directly instead of expanding; any other group returns
        // false, so the list expands it as usual.
        settingsList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Intent intent;
                Bundle camData;
                // Limited models have one group fewer, so their positions 3 and 4 (user management
                // and geofencing) are shifted to 4 and 5 to reach the same branches as other
                // models.
                if (isLimitedModel) {
                    if (groupPosition == 3) { groupPosition = 4; }
                    else if (groupPosition == 4) { groupPosition = 5; }
                }
                if (groupPosition == 0) {
                    intent = new Intent();
                    intent.setClass(OtherSettings.this, OtherSettingsinformation.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CameraData", cameraData);
                    bundle.putSerializable("admin_account", adminCredentials[0]);
                    bundle.putSerializable("admin_pw", adminCredentials[1]);
                    bundle.putSerializable("modleData", modelInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (groupPosition == 4) {
                    intent = new Intent();
                    intent.setClass(OtherSettings.this, UserManagementActivity.class);
                    intent.putExtras(new Bundle());
                    startActivity(intent);
                } else if (groupPosition == 5) {
                    // Geofencing needs fine location; without it the permission is requested with
                    // code 1, and onRequestPermissionsResult opens the screen once it is granted.
                    int permissionCheck = ContextCompat.checkSelfPermission(OtherSettings.this,
                            Manifest.permission.ACCESS_FINE_LOCATION);

                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.shouldShowRequestPermissionRationale(
                                OtherSettings.this, Manifest.permission.ACCESS_FINE_LOCATION);
                        ActivityCompat.requestPermissions(OtherSettings.this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    } else {
                        intent = new Intent();
                        camData = new Bundle();
                        camData.putSerializable("CameraData", cameraData);
                        intent.putExtra("bundleData", camData);
                        intent.setClass(OtherSettings.this, GeofenceingActivity.class);
                        OtherSettings.this.startActivity(intent);
                        OtherSettings.this.overridePendingTransition(
                                R.anim.push_left_in, R.anim.push_left_out);
                    }
                } else
                    return false;

                // After a screen is opened, groups 1 to 3 are folded so the list is compact on
                // return.
                settingsList.collapseGroup(1);
                settingsList.collapseGroup(2);
                settingsList.collapseGroup(3);

                return true;
            }
        });

        // Keeps at most one of groups 1, 2 and 3 expanded: opening any of them collapses the other
        // two, and other groups change nothing.
        settingsList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition == 1) {
                    settingsList.collapseGroup(2);
                } else if (groupPosition == 2) {
                    settingsList.collapseGroup(1);
                } else {
                    if (groupPosition == 3) {
                        settingsList.collapseGroup(1);
                        settingsList.collapseGroup(2);
                    }
                    return;
                }
                settingsList.collapseGroup(3);
            }
        });

        // Children are matched by title rather than position because the child lists vary with
        // model features; id equals the child position because getChildId returns it.
        settingsList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                Intent intent;
                Bundle bundle;
                Bundle camData;
                ViewHelper.concatMixedFour("gpos = ", groupPosition, ", cpos = ", childPosition);
                // On limited models the admin list sits at group 2, so that group is remapped to
                // the admin branch at 3.
                if (isLimitedModel && groupPosition == 2) { groupPosition = 3; }
                switch (groupPosition) {
                    case 0:
                        break;
                    case 1:
                        // Network children are mapped to page numbers by title; a title that
                        // matches nothing keeps page 0, the wired page.
                        String selectChild = childTitles.get(groupPosition).get(childPosition);
                        int showPage = 0;

                        if (selectChild.equals(getString(R.string.network_wired_network)))
                            showPage = 0;
                        else if (selectChild.equals(getString(R.string.network_wifiSecurity)))
                            showPage = 1;
                        else if (selectChild.equals(getString(R.string.network_3gSetting)))
                            showPage = 3;
                        else if (selectChild.equals(getString(R.string.network_advanced)))
                            showPage = 2;
                        else if (selectChild.equals(getString(R.string.network_lte_setting)))
                            showPage = 4;

                        switch (showPage) {
                            case 0:
                                intent = new Intent();
                                intent.setClass(OtherSettings.this,
                                        OtherSettingsnetworkWired.class);
                                camData = new Bundle();
                                camData.putSerializable("CameraData", cameraData);
                                camData.putSerializable("admin_account", adminCredentials[0]);
                                camData.putSerializable("admin_pw", adminCredentials[1]);
                                intent.putExtras(camData);
                                startActivity(intent);
                                break;
                            case 1:
                                intent = new Intent();
                                intent.setClass(OtherSettings.this,
                                        OtherSettingsnetwork.class);
                                camData = new Bundle();
                                camData.putSerializable("CameraData", cameraData);
                                camData.putSerializable("admin_account", adminCredentials[0]);
                                camData.putSerializable("admin_pw", adminCredentials[1]);
                                intent.putExtras(camData);
                                startActivity(intent);
                                break;
                            case 3:
                                intent = new Intent();
                                intent.setClass(OtherSettings.this,
                                        OtherSettingsnetwork3G.class);
                                camData = new Bundle();
                                camData.putSerializable("CameraData", cameraData);
                                camData.putSerializable("admin_account", adminCredentials[0]);
                                camData.putSerializable("admin_pw", adminCredentials[1]);
                                intent.putExtras(camData);
                                startActivity(intent);
                                break;
                            case 2:
                                intent = new Intent();
                                intent.setClass(OtherSettings.this,
                                        OtherSettingsnetworkAdv.class);
                                camData = new Bundle();
                                camData.putSerializable("CameraData", cameraData);
                                camData.putSerializable("admin_account", adminCredentials[0]);
                                camData.putSerializable("admin_pw", adminCredentials[1]);
                                intent.putExtras(camData);
                                startActivity(intent);
                                break;
                            case 4:
                                intent = new Intent();
                                intent.setClass(OtherSettings.this, LTESettingActivity.class);
                                camData = new Bundle();
                                camData.putSerializable("CameraData", cameraData);
                                camData.putSerializable("admin_account", adminCredentials[0]);
                                camData.putSerializable("admin_pw", adminCredentials[1]);
                                intent.putExtras(camData);
                                startActivity(intent);
                                break;
                            default:
                                break;
                        }
                        break;

                    case 2:
                        // Each branch builds the intent for one schedule entry; the sensor branch
                        // without Z-Wave returns early, a title with no match returns without
                        // opening anything, and the shared startActivity below launches the rest.
                        if (scheduleItems.get((int) id).equals(
                                getString(R.string.schedule_Emailftp_alarm))) {
                            int rowId = (int) id;
                            String selectedItem = scheduleItems.get(rowId);
                            intent = new Intent();
                            bundle = new Bundle();
                            bundle.putSerializable("CameraData", cameraData);
                            bundle.putSerializable("SupportModelData", modelInfo);
                            bundle.putString("admin_account", adminCredentials[0]);
                            bundle.putString("admin_pw", adminCredentials[1]);
                            intent.putExtras(bundle);
                            intent.setClass(OtherSettings.this, OtherSettingsscheduleEmailAlarm.class);
                        } else if (scheduleItems.get((int) id).equals(
                                getString(R.string.schedule_schedule_speaker_alarm))) {
                            int rowId = (int) id;
                            String selectedItem = scheduleItems.get(rowId);
                            // The speaker page opens only when the model reported speaker support;
                            // otherwise the click is consumed and nothing is shown.
                            if (1 != supportSpeaker) { return true; }
                            intent = new Intent();
                            intent.setClass(OtherSettings.this, OtherSettingsscheduleSpeakerAlarm.class);
                            bundle = new Bundle();
                            bundle.putSerializable("CameraData", cameraData);
                            bundle.putSerializable("admin_account", adminCredentials[0]);
                            bundle.putSerializable("SupportModelData", modelInfo);
                            bundle.putSerializable("admin_pw", adminCredentials[1]);
                            intent.putExtras(bundle);
                        } else if (scheduleItems.get((int) id).equals(
                                getString(R.string.schedule_dido_settings))) {
                            intent = new Intent();
                            intent.setClass(OtherSettings.this,
                                    OtherSettingsscheduleDIDO.class);
                            bundle = new Bundle();
                            bundle.putSerializable("CameraData", cameraData);
                            bundle.putSerializable("admin_account", adminCredentials[0]);
                            bundle.putSerializable("admin_pw", adminCredentials[1]);

                            intent.putExtras(bundle);
                        } else if (scheduleItems.get((int)id).equals(getString(R.string.nas))
                                || scheduleItems.get((int)id).equals(getString(R.string.drop_box))
                                || scheduleItems.get((int) id).equals(getString(R.string.schedule_nas_cloud))) {
                            intent = new Intent();
                            intent.setClass(OtherSettings.this,
                                    OtherSettingsscheduleNasCloud.class);
                            camData = new Bundle();
                            camData.putSerializable("CameraData", cameraData);
                            camData.putSerializable("admin_account", adminCredentials[0]);
                            camData.putSerializable("admin_pw", adminCredentials[1]);
                            camData.putSerializable("SupportModelData", modelInfo);
                            camData.putSerializable("support_sd", supportSd);
                            camData.putSerializable("support_dido", supportDido);
                            camData.putSerializable("support_pir", supportPir);
                            intent.putExtras(camData);
                        } else if (scheduleItems.get((int)id)
                                .equals(getString(R.string.aws_recording))) {
                            intent = new Intent();
                            intent.setClass(OtherSettings.this, OtherSettingsAwsSetting.class);
                            bundle = new Bundle();
                            bundle.putSerializable("CameraData", cameraData);
                            bundle.putSerializable("admin_account", adminCredentials[0]);
                            bundle.putSerializable("admin_pw", adminCredentials[1]);
                            intent.putExtras(bundle);
                        } else if (scheduleItems.get((int) id).equals(
                                getString(R.string.schedule_schedule_sdcard_record))) {
                            int rowId = (int) id;
                            String selectedItem = scheduleItems.get(rowId);
                            intent = new Intent();
                            intent.setClass(OtherSettings.this, OtherSettingsscheduleSD.class);
                            bundle = new Bundle();
                            bundle.putSerializable("CameraData", cameraData);
                            bundle.putSerializable("admin_account", adminCredentials[0]);
                            bundle.putSerializable("admin_pw", adminCredentials[1]);
                            intent.putExtras(bundle);
                        } else if (scheduleItems.get((int) id).equals(
                                getString(R.string.time_lapse_title))) {
                            int rowId = (int) id;
                            String selectedItem = scheduleItems.get(rowId);
                            intent = new Intent();
                            bundle = new Bundle();
                            bundle.putSerializable("CameraData", cameraData);
                            intent.putExtras(bundle);
                            intent.setClass(OtherSettings.this, OtherSettingsTimeLapse.class);
                        } else if (scheduleItems.get((int) id).equals(
                                getString(R.string.g2_privacy_mode_title))) {
                            intent = new Intent();
                            bundle = new Bundle();
                            bundle.putSerializable("CameraData", cameraData);
                            intent.putExtras(bundle);
                            intent.setClass(OtherSettings.this, OtherSettingsPrivacyMode.class);
                        } else if (scheduleItems.get((int)id).equals(getString(R.string.gateway_sensor)) ||
                                scheduleItems.get((int)id).equals(getString(R.string.sensor)) ||
                                scheduleItems.get((int)id).equals(getString(R.string.schedule_schedule))){
                            int rowId = (int) id;
                            String selectedItem = scheduleItems.get(rowId);
                            // Z-Wave cameras open the sensor screen; other cameras open the
                            // schedule list with request code 1, handled by onActivityResult, and
                            // return before the shared start below.
                            if(1 == cameraData.support_zwave)
                            {
	                            intent = new Intent();
	                            intent.setClass(OtherSettings.this, NewHomeSensor.class);
	                            bundle = new Bundle();
	                            bundle.putSerializable("CameraData", cameraData);
	                            bundle.putBoolean("isFromSubcam", isFromSubcam);
	                            intent.putExtras(bundle);
                            }
                            else
                            {
	                            intent = new Intent();
	                            intent.setClass(OtherSettings.this, ScheduleingListPageZ.class);
	                            bundle = new Bundle();
	                            bundle.putSerializable("CameraData", cameraData);
	                            bundle.putSerializable("admin_account", adminCredentials[0]);
	                            bundle.putSerializable("admin_pw", adminCredentials[1]);
	                            bundle.putSerializable("support_sd", supportSd);
	                            bundle.putSerializable("support_dido", supportDido);
	                            bundle.putSerializable("support_pir", supportPir);
	                            bundle.putSerializable("support_temp", supportTemp);
	                            bundle.putSerializable("SupportModelData", modelInfo);
	                            intent.putExtras(bundle);
	                            startActivityForResult(intent, 1);
	                            return true;
                            }
                        } else {
                            // Unknown titles are consumed without opening anything.
                            return true;
                        }

                        startActivity(intent);

                        break;
                    case 3:
                        // modelInfo is set before the list exists, so it is non-null whenever this
                        // handler runs.
                        String userManagementString = adminItems.get((int) id);
                        if(userManagementString.equals(getString(R.string.admin_login))) {
                            // camera_on_lan is only true after a passed CameraInfoTask check and
                            // is cleared again by a request-1 result or a restored network, so a
                            // stale result forces a new check.
                            boolean camera_on_lan = modelInfo.camera_on_lan;
                            boolean isFromOtherHomeCamera = FunctionBitsUtil.isFromOtherHome(cameraData);
                            if (!camera_on_lan) {
                                // Cameras from another home need admin authority from the view
                                // model; without it the user only gets a toast.
                                if(isFromOtherHomeCamera && !DeviceUtils.isAdmin(viewModel.getCurrentAuthority6())) {
                                    DialogHelper.DialogHolder.INSTANCE.showToast(OtherSettings.this, R.string.authority_not_allowed);
                                } else {
                                    // The camera is not yet known to be on the LAN, so
                                    // CameraInfoTask checks its address and opens admin login
                                    // itself if the address matches.
                                    new CameraInfoTask().execute(new String[]{cameraData.camId});
                                }
                            } else {
                                if(isFromOtherHomeCamera && !DeviceUtils.isAdmin(viewModel.getCurrentAuthority6())) {
                                    DialogHelper.DialogHolder.INSTANCE.showToast(OtherSettings.this, R.string.authority_not_allowed);
                                } else {
                                    intent = new Intent();
                                    intent.setClass(OtherSettings.this, OtherSettingsAdminLogin.class);
                                    bundle = new Bundle();
                                    bundle.putSerializable("CameraData", cameraData);
                                    bundle.putSerializable("admin_account", adminCredentials[0]);
                                    bundle.putSerializable("admin_pw", adminCredentials[1]);
                                    bundle.putString("camera_ip", cameraIp);
                                    intent.putExtras(bundle);
                                    // Request code 1 brings the new credentials back through
                                    // onActivityResult.
                                    startActivityForResult(intent, 1);
                                }
                            }
                        } else if (adminItems.get((int) id).equals(getString(R.string.status_led_control))) {
                            intent = new Intent();
                            bundle = new Bundle();
                            bundle.putSerializable("CameraData", cameraData);
                            bundle.putSerializable("admin_account", adminCredentials[0]);
                            bundle.putSerializable("admin_pw", adminCredentials[1]);
                            intent.putExtras(bundle);
                            intent.setClass(OtherSettings.this, SetStatusLED.class);
                            startActivity(intent);
                        } else if (adminItems.get((int) id).equals(getString(R.string.admin_date_time))) {
                            intent = new Intent();
                            intent.setClass(OtherSettings.this, OtherSettingsadminTimeInfo.class);
                            bundle = new Bundle();
                            bundle.putSerializable("CameraData", cameraData);
                            bundle.putSerializable("admin_account", adminCredentials[0]);
                            bundle.putSerializable("admin_pw", adminCredentials[1]);
                            bundle.putBoolean("isFromSubcam", isFromSubcam);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (adminItems.get((int) id).equals(getString(R.string.othersetting_backup_restore))) {
                            intent = new Intent();
                            intent.setClass(OtherSettings.this, BackupRestoreActivity.class);
                            startActivity(intent);
                        } else if(adminItems.get((int) id).equals(getString(R.string.admin_upgrade))) {
                            intent = new Intent();
                            intent.setClass(OtherSettings.this, OtherSettingsUpgrade.class);
                            bundle = new Bundle();
                            bundle.putSerializable("CameraData", cameraData);
                            bundle.putSerializable("admin_account", adminCredentials[0]);
                            bundle.putSerializable("admin_pw", adminCredentials[1]);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (adminItems.get((int) id).equals(getString(R.string.menu_reboot))) {
                            intent = new Intent();
                            intent.setClass(OtherSettings.this, OtherSettingsReboot.class);
                            bundle = new Bundle();
                            bundle.putSerializable("CameraData", cameraData);
                            bundle.putSerializable("admin_account", adminCredentials[0]);
                            bundle.putSerializable("admin_pw", adminCredentials[1]);
                            bundle.putBoolean("isFromSubcam", isFromSubcam);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (adminItems.get((int) id).equals(getString(R.string.othersetting_zwave_reset))) {
                            boolean camera_on_lan = modelInfo.camera_on_lan;
                            boolean isFromOtherHomeCamera = FunctionBitsUtil.isFromOtherHome(cameraData);
                            if (!camera_on_lan) {
                                if(isFromOtherHomeCamera && !DeviceUtils.isAdmin(viewModel.getCurrentAuthority6())) {
                                    DialogHelper.DialogHolder.INSTANCE.showToast(OtherSettings.this, R.string.authority_not_allowed);
                                } else {
                                    // Tells CameraInfoTask to open Z-Wave reset instead of admin
                                    // login once the LAN check passes.
                                    zwaveResetPending = true;
                                    new CameraInfoTask().execute(new String[]{cameraData.camId});
                                }
                            } else {
                                if(isFromOtherHomeCamera && !DeviceUtils.isAdmin(viewModel.getCurrentAuthority6())) {
                                    DialogHelper.DialogHolder.INSTANCE.showToast(OtherSettings.this, R.string.authority_not_allowed);
                                } else {
                                    intent = new Intent();
                                    intent.setClass(OtherSettings.this, ZwaveResetActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }
                        // fall through
                    case 4:
                        intent = new Intent();
                        intent.setClass(OtherSettings.this, UserManagementActivity.class);
                        break;

                }
                return true;
            }
        });
        // Only limited models send push-flag updates, so only they observe the responses; a zero
        // response code commits the flags to the record and hides the update button, and any other
        // code only reports failure.
        if(isLimitedModel) {
            loadingDialog = new LoadingIndicator(this, Gravity.CENTER);
            viewModel.responseLiveData.observe(this, response -> {
                if(loadingDialog != null && loadingDialog.isShowing()) { loadingDialog.dismiss(); }
                int id;
                if(response.responseCode == 0) {
                    cameraData.push_event = pushEventFlags;
                    updateButton.setVisibility(View.INVISIBLE);
                    id = R.string.success_update_push_setting;
                } else {
                    id = R.string.fail_update_push_setting;
                }
                Toast.makeText(this, id, Toast.LENGTH_SHORT).show();
            });
        }

        // One press can carry two changes: push flags, sent after a connectivity check, and a new
        // name, validated and saved through the view model.
        updateButton.setOnClickListener(view -> {
            if (cameraData.push_event != pushEventFlags) {
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // The update is sent only when the connectivity check reports internet; otherwise
                // the no-internet dialog is posted to the main looper so it is built on the UI
                // thread.
                ConfirmationTask confirmationTask = new ConfirmationTask(hasInternet -> {
                    if (hasInternet) {
                        viewModel.updatePushEvent(cameraData, pushEventFlags);
                    } else {
                        new Handler(getMainLooper()).post(this::showNoInternetDialog);
                    }
                });
                confirmationTask.checkConnection();
            }

            // Name rules are checked in order: not empty, at most 20 characters, and not used by
            // another camera according to the view model; the first failure shows an error and
            // stops.
            if (nameChanged) {
                String cameraName = cameraNameEdit.getText();

                if (cameraName.length() <= 0) {
                    DialogBuilder dialog = new DialogBuilder(this);
                    dialog.setMessage(R.string.gatewaynamecannotbenull);
                    dialog.setCancelable(false);
                    dialog.setPositiveButton(R.string.ok, null);
                    dialog.hideCancelButton();
                    dialog.setTitle(R.string.error);
                    dialog.create();
                    try {
                        dialog.show();
                    } catch(Exception ignored) {}
                    return;
                } else if (cameraName.length() > 20) {
                    DialogBuilder dialog = new DialogBuilder(this);
                    dialog.setMessage(R.string.cameraNameExceedsMaxLength);
                    dialog.setCancelable(false);
                    dialog.setPositiveButton(R.string.ok, null);
                    dialog.hideCancelButton();
                    dialog.setTitle(R.string.error);
                    dialog.create();
                    try {
                        dialog.show();
                    } catch(Exception ignored) {}
                    return;
                } else if(viewModel.isCameraNameTaken(cameraName, cameraData.camId)) {
                    DialogBuilder dialog = new DialogBuilder(this);
                    dialog.setMessage(R.string.camera_name_can_not_be_the_same);
                    dialog.setCancelable(false);
                    dialog.setPositiveButton(R.string.ok, null);
                    dialog.hideCancelButton();
                    dialog.setTitle(R.string.error);
                    dialog.create();
                    try {
                        dialog.show();
                    } catch(Exception ignored) {}
                    // A taken name is cleared from the field while nameChanged stays set, so the
                    // next press tries the name again.
                    cameraNameEdit.setText("");
                } else {
                    // Saves the new name on the record through the view model, then hides the
                    // button and the keyboard.
                    cameraData.name = cameraName;
                    viewModel.updateCameraInfo(cameraData);
                    updateButton.setVisibility(View.INVISIBLE);
                    nameChanged = false;

                    Context context = view.getContext();
                    Toast.makeText(context, R.string.editcam_update_camera_success, Toast.LENGTH_SHORT).show();
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(cameraNameEdit.getWindowToken(),
                        0);
                }
            }
        });


        // Keeps the keyboard hidden when the window opens; the credentials branch above may still
        // force it open.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Builds the credential prompt; only mode 0 exists, and any other mode returns null.
     */
    public final DialogBuilder createAuthDialog(int mode){
        DialogBuilder dialog = null;

        switch(mode) {
            case 0:
                //get layout of dialog
                LayoutInflater inflater = LayoutInflater.from(OtherSettings.this);
                View authView = inflater.inflate(R.layout.authentication_dialog, null);
                final EditText usernameEdit = (EditText) authView.findViewById(R.id.username_edit);
                final EditText pwEdit = (EditText) authView.findViewById(R.id.password_edit);
                dialog = new DialogBuilder(OtherSettings.this);
                dialog.setTitle(R.string.authentication);
                dialog.setCancelable(false);
                dialog.setView(authView);
                dialog.setPositiveButton(R.string.ok,
                    (dialog1, which) -> {
                        // The entered account and password replace the stored pair before the
                        // query runs.
                        adminCredentials[0] = LogUtils.encodeTextBytes(usernameEdit);
                        adminCredentials[1] = LogUtils.encodeTextBytes(pwEdit);

                        if (cameraData != null) {
                            // A non-empty account restarts the model query with these credentials;
                            // an empty one shows an error whose OK reopens this dialog, so the
                            // user stays in the prompt until they enter an account or cancel.
                            if ((adminCredentials[0] != null) && (!adminCredentials[0].equals(""))) {
                                new ModelInfoTask().execute(new String[]{cameraData.camId});
                            } else {
                                DialogBuilder.DialogClickListener onClick = (dialog2, which1) -> {
                                    createAuthDialog(0).show();
                                };
                                DialogBuilder err = new DialogBuilder(this);
                                err.setMessage(R.string.authnotnull);
                                AlertDialog.Builder builder = err.builder;
                                if (builder != null) {
                                    builder.setCancelable(false);
                                }
                                err.setPositiveButton(R.string.ok, onClick);
                                err.hideCancelButton();
                                err.setTitle(R.string.error);
                                err.create();
                                try {
                                    err.show();
                                } catch(Exception ignored) {}
                            }
                        }
                        InputMethodManager imm = (InputMethodManager) this.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(
                            usernameEdit.getWindowToken(), 0);
                    });
                dialog.setNegativeButton(R.string.cancel,
                    (dialog1, which) -> {
                        // Cancelling returns the unchanged record as an OK result and closes the
                        // screen, since nothing can load without credentials.
                        extras = new Bundle();
                        Intent intent = ViewHelper.putSerializableIntent(extras, "CameraData", cameraData);
                        intent.putExtras(extras);
                        setResult(RESULT_OK, intent);

                        InputMethodManager imm = (InputMethodManager) OtherSettings.this.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(usernameEdit.getWindowToken(), 0);

                        OtherSettings.this.finish();
                    });
                dialog.create();
            	break;
            default:
            	break;
        }

        return dialog;
    }

    /**
     * Shared instance used in onCreate to apply the font to the layout.
     */
    public ZwaveShareData fontManager = ZwaveShareData.instance();


    public ExpandableListAdapter listAdapter;
    /**
     * Model features from the first successful query; null until then, and its camera_on_lan flag
     * caches the result of the LAN check.
     */
    public SupportModel modelInfo;
    public OtherSettingsViewModel viewModel;

    public boolean zwaveResetPending = false;    // flag to turn to Z-Wave Reset activity after camera on LAN check

	/**
	 * Queries the local service for the camera's supported features with the admin credentials,
	 * then either builds the settings list or shows an error. Every failure ends in a
	 * non-cancelable dialog; only reason 26 leads back to the credential prompt, and the others
	 * close the screen.
	 */
	public class ModelInfoTask extends AsyncTask<String, Void, byte[]> {
        public final LoadingDialog progressDialog;

        public boolean cancelled = false;

        public ModelInfoTask() {
            progressDialog = LoadingDialog.create(OtherSettings.this);
        }

        @Override
        public void onPreExecute() {
            // The spinner cannot be dismissed by a touch; the back key marks the task cancelled
            // and closes the screen, and onPostExecute then ignores the late reply.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                        cancelled = true;
                        dialog.dismiss();
                        OtherSettings.this.finish();
                        return true;
                    } else
                        return false;
                }
            });
            progressDialog.show();
        }

        @Override
        public byte[] doInBackground(String... params) {
            String cameraID = params[0];
            byte[] getMobileGetInfoCmd = null;
            DatagramSocket getMobileGetInfoSock = null;
            try {
                getMobileGetInfoSock = new DatagramSocket();
                DatagramPacket getBusGetAllSupportedTypesObj_pkt;
                DatagramPacket getBusGetAllSupportedTypesObj_rep_pkt;
                // Reply buffer of 1514 bytes; the whole buffer is returned, so the reply's own
                // length field decides how much of it is parsed.
                byte[] getBusGetAllSupportedTypesObj_rep_buf = new byte[1514];
                InetAddress ipAddr = null;

                // set socket timeout
                getMobileGetInfoSock.setSoTimeout(10*1000);
                // make info packet
                byte[] cIDBytes = EncodingUtils.getAsciiBytes(cameraID);
                // ASCII bytes of the credentials; their lengths size the variable parts of the
                // request.
                byte[] adminAccountStringBytes = EncodingUtils.getAsciiBytes(adminCredentials[0]);
                byte[] adminPawStringBytes = EncodingUtils.getAsciiBytes(adminCredentials[1]);

                // The total size is 52 fixed bytes plus both credential lengths; for a 5-byte
                // account and a 4-byte password, val is 9 and the request is 61 bytes.
                int val = adminAccountStringBytes.length + adminPawStringBytes.length;
                int val1 = val + 52;
                getMobileGetInfoCmd = new byte[val1];
                // Header: two fixed leading bytes, bytes 2 and 3 for the size minus the 4 header
                // bytes, format byte 1 at index 4 and message type 88 at index 5; the reply must
                // repeat the leading bytes and carry type 89.
                getMobileGetInfoCmd[0] = -85;
                getMobileGetInfoCmd[1] = -51;
                getMobileGetInfoCmd[2] = 0;
                // Only byte 3 carries the size, since byte 2 stays 0; with the example above it is
                // 57.
                getMobileGetInfoCmd[3] = (byte) (getMobileGetInfoCmd.length - 4);
                getMobileGetInfoCmd[4] = 1;
                getMobileGetInfoCmd[5] = 88;
                getMobileGetInfoCmd[6] = 1;
                getMobileGetInfoCmd[7] = 1;
                getMobileGetInfoCmd[8] = 1;
                getMobileGetInfoCmd[9] = 2;
                // The fields after the header are type, length, value: type 2 with length 10
                // carries nine id bytes plus a terminating zero at index 20.
                getMobileGetInfoCmd[10] = 10;
                // Exactly nine bytes of the camera id are copied, so the id must be at least nine
                // ASCII characters.
                getMobileGetInfoCmd[11] = cIDBytes[0];
                getMobileGetInfoCmd[12] = cIDBytes[1];
                getMobileGetInfoCmd[13] = cIDBytes[2];
                getMobileGetInfoCmd[14] = cIDBytes[3];
                getMobileGetInfoCmd[15] = cIDBytes[4];
                getMobileGetInfoCmd[16] = cIDBytes[5];
                getMobileGetInfoCmd[17] = cIDBytes[6];
                getMobileGetInfoCmd[18] = cIDBytes[7];
                getMobileGetInfoCmd[19] = cIDBytes[8];
                getMobileGetInfoCmd[20] = 0;
                // Account field: type 14, length account+1, the bytes from index 23, then a zero;
                // with a 5-byte account that zero lands at index 28.
                getMobileGetInfoCmd[21] = 14;
                getMobileGetInfoCmd[22] = (byte) (adminAccountStringBytes.length + 1);
                for (int i = 0; i < adminAccountStringBytes.length; i++) {
                    getMobileGetInfoCmd[i + 23] = adminAccountStringBytes[i];
                }

                getMobileGetInfoCmd[adminAccountStringBytes.length + 23] = 0;
                getMobileGetInfoCmd[adminAccountStringBytes.length + 24] = 15;

                // Password field: type 15 starts right after the account's zero, so every later
                // offset shifts with both lengths; its own zero lands at val+26.
                getMobileGetInfoCmd[adminAccountStringBytes.length + 25] = (byte) (adminPawStringBytes.length + 1);
                for (int i = 0; i < adminPawStringBytes.length; i++) {
                    getMobileGetInfoCmd[adminAccountStringBytes.length + 26 + i] = adminPawStringBytes[i];
                }
                getMobileGetInfoCmd[val + 26] = 0;
                // Four fixed fields follow, each a type byte, a length of 4 and four value bytes
                // left zero by array initialisation; the explicit zeros at val+32, +38, +44 and
                // +50 are the last value byte of each field.
                getMobileGetInfoCmd[val + 27] = -93;
                getMobileGetInfoCmd[val + 28] = 4;
                getMobileGetInfoCmd[val + 32] = 0;
                getMobileGetInfoCmd[val + 33] = -92;
                getMobileGetInfoCmd[val + 34] = 4;
                getMobileGetInfoCmd[val + 38] = 0;
                getMobileGetInfoCmd[val + 39] = -56;
                getMobileGetInfoCmd[val + 40] = 4;
                getMobileGetInfoCmd[val + 44] = 0;
                getMobileGetInfoCmd[val + 45] = -31;
                getMobileGetInfoCmd[val + 46] = 4;
                getMobileGetInfoCmd[val + 50] = 0;
                // The last byte, at index size-1, marks the end of the request.
                getMobileGetInfoCmd[val + 51] = -2;

                // send info packet to the local host:6037
                try {
                	// The request goes to a service on this device at port 6037, not to the camera
                	// directly.
                	ipAddr = InetAddress.getLocalHost();
                    getBusGetAllSupportedTypesObj_pkt = new DatagramPacket(getMobileGetInfoCmd,
                                    getMobileGetInfoCmd.length, ipAddr, 6037);
                    getMobileGetInfoSock.send(getBusGetAllSupportedTypesObj_pkt);
                    // create receive information packet
                    getBusGetAllSupportedTypesObj_rep_pkt = new DatagramPacket(
                        getBusGetAllSupportedTypesObj_rep_buf,
                        getBusGetAllSupportedTypesObj_rep_buf.length);
                    // receive information packet
                    getMobileGetInfoSock
                        .receive(getBusGetAllSupportedTypesObj_rep_pkt);

                    // Closing and nulling the socket here keeps the finally block from closing it
                    // a second time.
                    getMobileGetInfoSock.close();
                    getMobileGetInfoSock = null;
                    getMobileGetInfoCmd = null;
                    return getBusGetAllSupportedTypesObj_rep_buf;
                } catch (UnknownHostException uhe) {
                    String str = "UnknownHostException, uhe = " + uhe.toString();
                } catch (InterruptedIOException intExcpt) {
                    // receive timed out
                } catch (IOException ie) {
                    String str3 = "IOException, ie = " + ie.toString();
                }
            } catch (SocketException se) {
                String str = "SocketException = " + se.toString();
            } finally {
                if (getMobileGetInfoSock != null)
                    getMobileGetInfoSock.close();
            }

            // Reached after any caught error, including a receive timeout, since
            // SocketTimeoutException is an InterruptedIOException.
            return null;
        }

        @Override
        public void onPostExecute(byte[] rep_buf) {

            byte failedReason;
            DialogBuilder dialog;
            DialogBuilder.DialogClickListener onClick;
            AlertDialog.Builder builder;
            int errId = 0;

            // A task cancelled by the back key, or whose spinner is already gone, must not touch
            // the closing screen.
            if (cancelled || !progressDialog.isShowing())
                return;

            progressDialog.dismiss();

            // No reply at all: the error dialog's OK closes the screen.
            if (rep_buf == null) {
                onClick = (dialog12, which) -> OtherSettings.this.finish();
                dialog = new DialogBuilder(OtherSettings.this);
                dialog.setMessage(R.string.get_settings_failed);
                builder = dialog.builder;
                if (builder != null) {
                    builder.setCancelable(false);
                }
            } else {
                if ((rep_buf[0] == -85) && (rep_buf[1] == -51)) {
                    if (1 != rep_buf[4]) {
                        String str = String.format("message format version %d incorrect", rep_buf[4]);
                        failedReason = (byte) -2;
                    } else if (ByteUtils.toUnsigned(rep_buf[5]) != 89) {
                        String str4 = String.format("message type %d isn't GSS_MSG_GET_ALL_SUPPORTED_TYPES_REP(%d)", rep_buf[5], 89);
                        failedReason = (byte) -3;
                    } else {
                        // The reply length is bytes 2 and 3 read as one unsigned big-endian
                        // number; for example 0x01 and 0x0A give 266. Field parsing starts at
                        // index 6 and stops before that index.
                        int tlvEndIndex = (ByteUtils.toUnsigned(rep_buf[2]) << 8)
                                + ByteUtils.toUnsigned(rep_buf[3]);
                        byte responseCode = (byte) 1;
                        byte modelID = (byte) 0;
                        failedReason = (byte) 1;

                        // Each field is a type byte, a length byte and its value; the next index
                        // is computed from the length byte at index+1. Type 9 gives the response
                        // code, type 10 the failure reason and type 40 the model id, each read
                        // from the first value byte.
                        for (int index = 6; index < tlvEndIndex;
                                index = ViewHelper.sumCodedByte((rep_buf[index + 1]), 2, index)) {
                            switch (rep_buf[index]) { // switch TLV ID
                                case 9:
                                    responseCode = rep_buf[index + 2];
                                    break;

                                case 10:
                                    failedReason = rep_buf[index + 2];
                                    break;

                                case 40:
                                    modelID = rep_buf[index + 2];
                                    break;

                                default:
                                    break;
                            }
                        }

                        // Code and reason both default to 1, so a reply without a response-code
                        // field counts as failed; a response code of 0 overrides any reason and
                        // counts as success.
                        if (0 == responseCode) {
                            String strDummy03 = String.format("Play success! modelID = %d", modelID);
                            failedReason = (byte) 0;
                        } else {
                            String logString = String.format("responseCode = %d, failedReason = %d", responseCode, failedReason);
                        }
                    }
                } else {
                    String strMagicId = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", rep_buf[0], rep_buf[1]);
                    failedReason = (byte) -1;
                }

                // On success the buffer is parsed into modelInfo, the credentials that worked are
                // saved on the record through the view model, and the list is built.
                if (failedReason == 0) {

                    modelInfo = new SupportModel();
                    modelInfo.Parse(rep_buf);
                    cameraData.save_account = adminCredentials[0];
                    cameraData.save_password = adminCredentials[1];
                    viewModel.updateCameraInfo(cameraData);
                    initSettingsList();
                    return;
                }

                // Reasons 4, 5 and 26 get their own messages; the negative local codes and all
                // other reasons get the generic one.
                switch (failedReason) {
                    case 4:
                        errId = R.string.settings_updated_failed;
                        break;

                    case 5:
                        errId = R.string.get_settings_failed;
                        break;

                    case 26:
                        errId= R.string.usernameerror;
                        break;

                    default:
                        errId = R.string.getsettings_get_Other_settings_failed;
                        break;
                }

                ViewHelper.concatMixedFour("Faield reason = ", failedReason, ". errId = ", errId);

                // Reason 26, shown with the usernameerror message, reopens the credential prompt;
                // other failures close the screen on OK.
                if(failedReason == 26) {
                    onClick = (dialog1, which) -> createAuthDialog(0).show();
                } else {
                    onClick = (dialog13, which) -> OtherSettings.this.finish();
                }
                dialog = new DialogBuilder(OtherSettings.this);
                dialog.setMessage(errId);
                builder = dialog.builder;
                if (builder != null) {
                    builder.setCancelable(false);
                }
            }
            // The dialog cannot be cancelled, so OK is the only way out; an exception from show is
            // swallowed.
            LogUtils.setButtonAndTitle(dialog, R.string.ok, onClick, R.string.error);
            dialog.create();
            try {
                dialog.show();
            } catch(Exception ignored) {}
        }
    }

    /**
     * Asks the local service for the camera's network info and, when the camera's address is on
     * the phone's subnet, opens admin login or Z-Wave reset. It builds the request with the static
     * CommandWriter payload, and its reply check mirrors ModelInfoTask with message type 95.
     */
    public class CameraInfoTask extends AsyncTask<String, Void, byte[]> {
        public final LoadingDialog progressDialog;

        public boolean cancelled = false;

        public CameraInfoTask() {
            progressDialog = LoadingDialog.create(OtherSettings.this);
        }

        @Override
        public void onPreExecute() {
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                        cancelled = true;
                        dialog.dismiss();
                        OtherSettings.this.finish();
                        return true;
                    } else
                        return false;
                }
            });
            progressDialog.show();
        }

        @Override
        public byte[] doInBackground(String... params) {
            String cameraID = params[0];
            byte[] getMobileGetInfoCmd = null;
            DatagramSocket getMobileGetInfoSock = null;
            Byte zero = (byte) 0;
            String strDummy01 = "";
            String strDummy02 = "";

            try {
                getMobileGetInfoSock = new DatagramSocket();
                DatagramPacket getBusGetAllSupportedTypesObj_pkt;
                DatagramPacket getBusGetAllSupportedTypesObj_rep_pkt;
                byte[] getBusGetAllSupportedTypesObj_rep_buf = new byte[1514];

                try {
                    // set socket timeout
                    getMobileGetInfoSock.setSoTimeout(10*1000);

                    // make info packet
                    CommandWriter.payload = new ArrayList<>();
                    // CommandWriter.payload is static and is rebuilt here from an empty list. Two
                    // tasks building at once would interleave their bytes.
                    CommandWriter.payload.add((byte) -85);
                    CommandWriter.payload.add((byte) -51);
                    // These two zero bytes hold the place of the size field, which is filled in
                    // once the payload is complete.
                    CommandWriter.payload.add(zero);
                    CommandWriter.payload.add(zero);
                    CommandWriter.payload.add((byte) 1);
                    // Message type 94; the reply must carry type 95.
                    CommandWriter.payload.add((byte) 94);
                    CommandWriter.payload.add((byte) 1);
                    CommandWriter.payload.add((byte) 1);
                    CommandWriter.payload.add((byte) 1);
                    // Camera id, account and password go out as string fields of types 2, 14 and
                    // 15, as in ModelInfoTask but written through CommandWriter.
                    CommandWriter.writeStringCommand(2, cameraID);
                    CommandWriter.writeStringCommand(14, adminCredentials[0]);
                    CommandWriter.writeStringCommand(15, adminCredentials[1]);
                    // Types 155 to 159 are sent as integer fields with value 0.
                    CommandWriter.writeIntCommand(155, 0);
                    CommandWriter.writeIntCommand(156, 0);
                    CommandWriter.writeIntCommand(157, 0);
                    CommandWriter.writeIntCommand(158, 0);
                    CommandWriter.writeIntCommand(159, 0);
                    CommandWriter.payload.add((byte) -2);
                    int size = CommandWriter.payload.size();
                    // Byte 3 gets the size minus the 4 header bytes, while byte 2 stays zero.
                    CommandWriter.payload.set(3, (byte) (size - 4));
                    getMobileGetInfoCmd = CommandWriter.toByteArray();
                    String strLen = "info pkt Len =" + size;

                    // send info packet to the local host:6037
                    getBusGetAllSupportedTypesObj_pkt = new DatagramPacket(
                            getMobileGetInfoCmd, size,
                            InetAddress.getLocalHost(), 6037);
                    getMobileGetInfoSock.send(getBusGetAllSupportedTypesObj_pkt);

                    // create receive information packet
                    getBusGetAllSupportedTypesObj_rep_pkt = new DatagramPacket(
                            getBusGetAllSupportedTypesObj_rep_buf,
                            getBusGetAllSupportedTypesObj_rep_buf.length);
                    // receive information packet
                    getMobileGetInfoSock
                            .receive(getBusGetAllSupportedTypesObj_rep_pkt);

                    getMobileGetInfoSock.close();
                    getMobileGetInfoSock = null;
                    getMobileGetInfoCmd = null;

                    return getBusGetAllSupportedTypesObj_rep_buf;
                } catch (UnknownHostException uhe) {
                    strDummy01 = "UnknownHostException, uhe = " + uhe.toString();
                } catch (InterruptedIOException intExcpt) {
                    // receive timed out
                } catch (IOException ie) {
                    strDummy02 = "IOException, ie = " + ie.toString();
                }
            } catch (SocketException se) {
                strDummy01 = "SocketException = " + se.toString();
            } finally {
                if (getMobileGetInfoSock != null)
                    getMobileGetInfoSock.close();
            }

            return null;
        }

        @Override
        public void onPostExecute(byte[] rep_buf) {

            byte failedReason;
            DialogBuilder dialog;
            int errId;

            if (cancelled || !progressDialog.isShowing())
                return;

            progressDialog.dismiss();

            // No reply: this dialog closes the screen on OK, but it is shown only when no retry is
            // left.
            if (rep_buf == null) {
                dialog = new DialogBuilder(OtherSettings.this);
                dialog.setMessage(R.string.get_settings_failed);
                AlertDialog.Builder builder = dialog.builder;
                if (builder != null) {
                    builder.setCancelable(false);
                }
                dialog.setPositiveButton(R.string.ok, (dialog12, which) -> OtherSettings.this.finish());
                dialog.hideCancelButton();
                dialog.setTitle(R.string.error);
                dialog.create();
                // The first failure (no reply) silently retries once with a fresh task. The error
                // dialog is built but shown only when the retry also fails. onActivityResult and
                // onNetworkRestored reset retryAllowed.
                if (retryAllowed) {
                    retryAllowed = false;
                    new CameraInfoTask().execute(new String[]{cameraData.camId});
                    return;
                }
                try {
                    dialog.show();
                } catch(Exception ignored) {}
                return;
            }

            if ((rep_buf[0] == -85) && (rep_buf[1] == -51)) {
                if (1 != rep_buf[4]) {
                    String strDummy05 = String.format("message format version %d incorrect", rep_buf[4]);
                    failedReason = (byte) -2;
                } else if (95 != rep_buf[5]) {
                    String strDummy06 = String.format("message type %d isn't GSS_MSG_GET_CAM_INFO_REP(%d)", rep_buf[5], 95);
                    failedReason = (byte) -3;
                } else {
                    // Same unsigned big-endian length as in ModelInfoTask, here masked with 0xFF.
                    int tlvEndIndex = ((rep_buf[2] & 0xFF) << 8) + (rep_buf[3] & 0xFF);
                    byte responseCode = (byte) 1;
                    byte modelID = (byte) 0;
                    failedReason = (byte) 1;

                    for (int index = 6; index < tlvEndIndex;
                            index = ViewHelper.sumCodedByte((rep_buf[index + 1]), 2, index)) {
                        switch (rep_buf[index]) // switch TLV ID
                        {
                            case 9:
                                responseCode = rep_buf[index + 2];
                                break;

                            case 10:
                                failedReason = rep_buf[index + 2];
                                break;

                            case 40:
                                modelID = rep_buf[index + 2];
                                break;

                            default:
                                break;
                        }
                    }

                    if (0 == responseCode) {
                        String strDummy08 = String.format("Play success! modelID = %d", modelID);
                        failedReason = (byte) 0;
                    } else {
                        String logString = String.format("responseCode = %d, failedReason = %d", responseCode, failedReason);
                    }
                }
            } else {
                String strDummy09 = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", rep_buf[0], rep_buf[1]);
                failedReason = (byte) -1;
            }

            if (failedReason == 0) {

                // On success the Wi-Fi data is read again, so the comparison uses the current
                // network.
                wifiManager = (WifiManager) getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                wifiInfo = wifiManager.getConnectionInfo();
                dhcpInfo = wifiManager.getDhcpInfo();
                cameraInfo = new CameraNetworkInfo();
                cameraInfo.Parse(rep_buf);
                String dhcp_netmask = Formatter.formatIpAddress(dhcpInfo.netmask);
                int a_class = 1;
                int b_class = 0;
                int c_class = 0;

                if (!dhcp_netmask.equals("0.0.0.0")) {
                    a_class = 0;

                    if (dhcp_netmask.equals("255.0.0.0")) {
                        c_class = 1;
                    } else if (dhcp_netmask.equals("255.255.0.0")) {
                        b_class = 1;
                    } else {
                        // 255.255.255.0 and any other mask
                        a_class = 1;
                    }
                }
                // Checked again after the reply, so a camera from another home without admin
                // authority gets only the toast and no further screen.
                if(FunctionBitsUtil.isFromOtherHome(cameraData) && !DeviceUtils.isAdmin(viewModel.getCurrentAuthority6())) {
                    DialogHelper.DialogHolder.INSTANCE.showToast(OtherSettings.this, R.string.authority_not_allowed);
                    return;
                }
                String wifiAddrStr = Formatter.formatIpAddress(wifiInfo.getIpAddress());
                String str1 = new String(wifiAddrStr);
                String str2 = new String(cameraInfo.currentIpAddr);
                // Both dotted addresses are split into octets; if either side does not give four
                // parts, the camera counts as off the LAN and the same-network message is shown.
                String[] wifuArr = str1.split("\\.");
                String[] currentIpArr = str2.split("\\.");
                String showMsg = getResources().getString(R.string.admin_login_check_same_network);
                DialogBuilder dialogChecknetwork = new DialogBuilder(OtherSettings.this);
                dialogChecknetwork.setText(showMsg);
                dialogChecknetwork
                    .setPositiveButton(R.string.ok,
                        (dialog13, which) -> {});
                dialogChecknetwork.hideCancelButton();

                // check camera is on LAN or not
                if ((4 == wifuArr.length) && (4 == currentIpArr.length)) {
                    if (((a_class != 0) && (wifuArr[0].equals(currentIpArr[0])) && (wifuArr[1].equals(currentIpArr[1])) && (wifuArr[2].equals(currentIpArr[2])))
                            || ((b_class != 0) && (wifuArr[0].equals(currentIpArr[0])) && (wifuArr[1].equals(currentIpArr[1])))
                            || ((c_class != 0) && (wifuArr[0].equals(currentIpArr[0]))))
                        modelInfo.camera_on_lan = true;
                    else
                        modelInfo.camera_on_lan = false;

                    if (modelInfo.camera_on_lan) {

                        // The camera's current address becomes the one handed to the next screen.
                        cameraIp = cameraInfo.currentIpAddr;

                        modelInfo.camera_on_lan = true;

                        Intent intent = new Intent();

                        // A pending Z-Wave reset is consumed here, so the next passed check opens
                        // admin login again.
                        if (zwaveResetPending) {  // Z-Wave Reset was requested
                            zwaveResetPending = false;
                            intent.setClass(OtherSettings.this, ZwaveResetActivity.class);
                        } else {  // Admin Login
                            intent.setClass(OtherSettings.this, OtherSettingsAdminLogin.class);
                        }

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("CameraData", cameraData);
                        bundle.putSerializable("admin_account", adminCredentials[0]);
                        bundle.putSerializable("admin_pw", adminCredentials[1]);
                        bundle.putString("camera_ip", cameraIp);
                        intent.putExtras(bundle);
                        // Request code 1 lets onActivityResult clear camera_on_lan and take any
                        // new credentials.
                        startActivityForResult(intent, 1);
                        OtherSettings.this.overridePendingTransition(
                                R.anim.push_left_in, R.anim.push_left_out);
                    } else {
                        dialogChecknetwork.setTitle(R.string.error);
                        dialogChecknetwork.create();
                        dialogChecknetwork.show();
                    }
                } else {
                    dialogChecknetwork.setTitle(R.string.error);
                    dialogChecknetwork.create();
                    dialogChecknetwork.show();
                }
                String msgString = String.format("wifi addr = %s", wifiAddrStr);
                return;
            }

            // Failures map as in ModelInfoTask, except that reason 26 has no message of its own
            // here.
            switch (failedReason) {
                case 4:
                    errId = R.string.settings_updated_failed;
                    break;

                case 5:
                    errId = R.string.get_settings_failed;
                    break;

                default:
                    errId = R.string.getsettings_get_Other_settings_failed;
                    break;
            }

            ViewHelper.concatMixedFour("Faield reason = ", failedReason, ". errId = ", errId);
            dialog = new DialogBuilder(OtherSettings.this);
            dialog.setMessage(errId);
            AlertDialog.Builder builder = dialog.builder;
            if (builder != null) {
                builder.setCancelable(false);
            }
            dialog.setPositiveButton(R.string.ok, (dialog1, which) -> OtherSettings.this.finish());
            dialog.hideCancelButton();
            dialog.setTitle(R.string.error);
            dialog.create();
            // This path shares the single retry with the no-reply path, so a missing reply
            // followed by an error reply shows the error instead of retrying again.
            if (retryAllowed) {
                retryAllowed = false;
                new CameraInfoTask().execute(new String[]{cameraData.camId});
                return;
            }
            try {
                dialog.show();
            } catch(Exception ignored) {}
        }
    }

    /**
     * Cameras offered in the chooser, taken from the view model for this camera's home.
     */
    public ArrayList<CameraData> cameras;
    /**
     * Camera picked in the chooser; it becomes the default camera.
     */
    public CameraData selectedCamera;
    /**
     * Chooser dialog, assigned by the caller from createChooseCameraDialog; the radio button
     * listener dismisses it through this field.
     */
    public DialogBuilder dialog;
    public RadioButton[] cameraButtons;
    /**
     * Builds a dialog with one radio button per camera in the same home; clicking one makes that
     * camera the default, closes the dialog and shows the new default name. It is reached only for
     * limited models.
     */
    public DialogBuilder createChooseCameraDialog() {
        cameras = viewModel.getCamerasInHome(cameraData.camId);
        cameraCount = cameras.size();

        LayoutInflater inflater = LayoutInflater.from(OtherSettings.this);
        View dialogLayout = inflater.inflate(
            R.layout.zwave_room_edit_settings_page, null);
        LinearLayout scrollLayout = (LinearLayout) dialogLayout
            .findViewById(R.id.scroll_layout);
        // The buttons are not in a RadioGroup, but each click closes the dialog and the next call
        // builds fresh buttons, so only the clicked button is checked.
        cameraButtons = new RadioButton[cameraCount];

        for (int i = 0; i < cameraCount; ++i) {
            cameraButtons[i] = new RadioButton(this);
            cameraButtons[i].setText(cameras.get(i).name);
            cameraButtons[i].setTextColor(Color.BLACK);

            scrollLayout.addView(cameraButtons[i]);

            cameraButtons[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Scans for the checked button to find the picked camera; the clicked button
                    // is already checked when the listener runs.
                    for (int i = 0; i < cameraCount; i++) {
                        if (cameraButtons[i].isChecked()) {
                            selectedCamera = cameras.get(i);
                            ViewHelper.newBuilderFrom("select_d4_cd = ").append(selectedCamera.camId).toString();
                        }
                    }
                    dialog.dismiss();
                    // selectedCamera is set here because a clicked radio button is always checked.
                    viewModel.setDefaultCamera(selectedCamera.camId);

                    String nowCamera = viewModel.getDefaultCameraName();
                    nowCameraText.setText(nowCamera);
                }
            });
        }

        // This local dialog hides the field of the same name; the caller stores the returned
        // builder in the field.
        DialogBuilder dialog = new DialogBuilder(this);

        dialog.setMessage(getResources().getString(R.string.choose_camera));
        dialog.setView(dialogLayout);
        // The single button, labelled cancel, only closes the dialog.
        dialog.setPositiveButton(R.string.cancel,
            (dialog1, which) -> {});
        dialog.create();

        return dialog;
    }


    /**
     * Dismisses the push-update spinner, since no request will be sent, and tells the user there
     * is no internet.
     */
    public final void showNoInternetDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        DialogBuilder builder = new DialogBuilder(this);
        builder.setMessage(R.string.not_connected_to_internet);
        builder.setPositiveButton(R.string.ok, null);
        builder.hideCancelButton();
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (RESULT_OK == resultCode) {
                    if (modelInfo != null) {
                        modelInfo.camera_on_lan = false;
                        retryAllowed = true;
                    }

                    if (cameraData != null) {
                        String username = data.getStringExtra("admin_user");
                        String adminPassword = data.getStringExtra("admin_pw");
                        String cameraPassword = data.getStringExtra("ipcam_pw");

                        // Only a returned admin_user replaces the credentials; a result without it
                        // leaves them unchanged.
                        if (username != null) {
                            adminCredentials[0] = username;
                            adminCredentials[1] = adminPassword;
                            this.cameraPassword = cameraPassword;

                            cameraData.save_account = adminCredentials[0];
                            cameraData.save_password = adminCredentials[1];
                        }
                    }
                }
                Runtime.getRuntime().gc();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        extras = new Bundle();
        Intent intent;

        if (cameraPassword != null)
            cameraData.password = cameraPassword;

        intent = ViewHelper.putSerializableIntent(extras, "CameraData", cameraData);
        intent.putExtras(extras);
        OtherSettings.this.setResult(RESULT_OK, intent);
        OtherSettings.this.finish();

        super.onBackPressed();
    }

	@Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.camera_info_relativelayout) {
            Intent intent;
            intent = new Intent();
            intent.setClass(OtherSettings.this, OtherSettingsinformation.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("CameraData", cameraData);
            bundle.putSerializable("admin_account", adminCredentials[0]);
            bundle.putSerializable("admin_pw", adminCredentials[1]);
            bundle.putSerializable("modleData", modelInfo);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        if (networkReceiver != null)
            unregisterReceiver(networkReceiver);

        super.onDestroy();
    }

    @Override
    public void onNetworkRestored() {
        if (modelInfo != null)  {
            retryAllowed = true;
            modelInfo.camera_on_lan = false;
        }

        ViewHelper.newBuilderFrom("Check network again!!  ").append(NetworkStateReceiver.networkType).toString();
    }

    @Override
    public void onNetworkLost() {
    }

    /**
     * Builds the group titles and child lists from the model reply and installs the adapter; it
     * must run after modelInfo is set. The group order here is what the click handlers' position
     * numbers assume, and since scheduleItems and adminItems are only appended to, each call adds
     * to what they already hold.
     */
    public void initSettingsList() {
        groupTitles = new ArrayList<String>();
        groupTitles.add(getString(R.string.other_information));     // information
        groupTitles.add(getString(R.string.other_network));         // network
        // Starting copy of the push flags for the toggle and the update button.
        pushEventFlags = cameraData.push_event;
        // Limited models show the default-camera chooser, the name and id fields and the push
        // toggle, and get no schedule group.
        if (isLimitedModel) {
            changeCameraLayout.setVisibility(View.VISIBLE);
            nowCameraText.setText(ViewHelper.newBuilderFrom("").append(viewModel.getDefaultCameraName()).toString());
            nowCameraLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog = createChooseCameraDialog();
                    dialog.show();
                }
            });
            // The QR export row is hidden; its handler would show the camera's QR code, name and
            // id in a dialog when clicked.
            findViewById(R.id.export_qrcode_layout).setVisibility(View.GONE);
            findViewById(R.id.export_qrcode_layout).setOnClickListener(view -> {
                Bitmap qrbitmap = null;
                try {
                    qrbitmap = ByteUtils.createQrCode(cameraData);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                if (qrbitmap != null) {
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View qrView = inflater.inflate(R.layout.trans_gateway_qrcode_layout, null);
                    ImageView qrImage = (ImageView) qrView.findViewById(R.id.main_img);
                    qrImage.setImageBitmap(qrbitmap);
                    String content = getResources().getString(R.string.gateway_name) + ": " + cameraData.name + "\n" +
                        getResources().getString(R.string.gateway) + " " + getResources().getString(R.string.camId_label) + ": " + cameraData.camId;

                    DialogBuilder dialog = new DialogBuilder(this);
                    dialog.setView(qrView);
                    dialog.setTitle(R.string.export_qrcode);
                    dialog.setText(content);
                    dialog.setPositiveButton(R.string.ok, null);
                    dialog.create();
                    dialog.show();
                }
            });
            cameraNameEdit.setText(cameraData.name);
            camIdEdit.setText(cameraData.camId);
            // The camera id is shown read-only; only the name can be edited.
            camIdEdit.setEnabled(false);
            cameraNameEdit.setOnTextChangeListener(nameChangeListener);

            pushOnlineToggle = (ToggleButton) findViewById(R.id.push_online_tb);

            // The toggle starts on only when both 0x2000 and 0x4000 are set; for example 0x6001
            // turns it on, while 0x2001 leaves it off.
            pushOnlineToggle.setChecked( ((pushEventFlags & 0x2000) == 0x2000) &&
                ((pushEventFlags & 0x4000) == 0x4000) ? true : false);
            // Attached after the initial state is set, so only user changes show the update
            // button. Checking sets both bits; unchecking XORs them, which clears both because an
            // uncheck always follows a state with both set. For example 0x6001 becomes 0x0001.
            pushOnlineToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
                updateButton.setVisibility(View.VISIBLE);
                if(isChecked) {
                    pushEventFlags |= (0x2000 + 0x4000);
                } else {
                    pushEventFlags ^= (0x2000 + 0x4000);
                }
            });
        } else {
            changeCameraLayout.setVisibility(View.GONE);
            // Other models get a third group, titled by Z-Wave support, that holds scheduleItems.
            if(1 == cameraData.support_zwave) {
                groupTitles.add(getString(R.string.sensor_and_record));
            } else {
                groupTitles.add(getString(R.string.other_schedule));
            }
        }

        // Admin follows the optional schedule group, so it is group 3 normally and group 2 on
        // limited models.
        groupTitles.add(getString(R.string.other_admin));
        // the groups the group click opens by position: user management, then geofencing
        groupTitles.add(getString(R.string.othersetting_user_management));
        groupTitles.add(getString(R.string.othersetting_geofencing));

        List<String> network_child = new ArrayList<String>();
        ArrayList<String> information_child = new ArrayList<String>();

        // Email and FTP alarm is always the first schedule entry; the rest follow model features
        // in the order they are added below.
        scheduleItems.add(getString(R.string.schedule_Emailftp_alarm));
        if (modelInfo.support_PIR == 1)
            supportPir = 1;

        if (modelInfo.support_speaker == 1) {
            supportSpeaker = 1;

            scheduleItems.add(getString(R.string.schedule_schedule_speaker_alarm));
        }

        // Models 202 and 209 get no wired entry; model 213 also gets the LTE entry.
        if ((cameraData.model_id != 202) && (cameraData.model_id != 209))
            network_child.add(getString(R.string.network_wired_network));

        // LTE support
        if (cameraData.model_id == 213)
            network_child.add(getString(R.string.network_lte_setting));

        // Support Wi-Fi
        if ((modelInfo.support_WIFI == 1) && (!isLimitedModel)) {
            // Wi-Fi settings need Wi-Fi support, a model that is not limited and a model id other
            // than 210 or 212.
            if ((cameraData.model_id != 210) && (cameraData.model_id != 212))
                network_child.add(getString(R.string.network_wifiSecurity));
        }

        // Support Digital Input
        if (modelInfo.support_DI == 1) {
            // DI/DO scheduling is skipped for model 213 and for AWS models even when DI is
            // reported.
            if ((cameraData.model_id != 213) && (!FunctionBitsUtil.isAwsModel(cameraData.model_id))) {

                supportDido = 1;

                scheduleItems.add(getString(R.string.schedule_dido_settings));

            }
        }

        // support 3G
        if (modelInfo.support_3G == 1)
            network_child.add(getString(R.string.network_3gSetting));

        // support Temperature
        if (modelInfo.support_temperature == 1)
            supportTemp = 1;

        // Storage-capable cameras get exactly one recording entry: AWS recording for AWS models,
        // NAS and cloud when bit 1 of function_bits[1] is set, otherwise NAS alone.
        if(FunctionBitsUtil.supportsStorage(cameraData.function_bits)) {
            int modelId = cameraData.model_id;
            if(FunctionBitsUtil.isAwsModel(modelId)) {
                scheduleItems.add(getString(R.string.aws_recording));
            } else if (ByteUtils.toBitSet(cameraData.function_bits[1]).get(1)) {
                scheduleItems.add(getString(R.string.schedule_nas_cloud));
            } else {
                scheduleItems.add(getString(R.string.nas));
            }
        }

        // support SD card
        if (modelInfo.support_SD == 1) {
            supportSd = 1;
            scheduleItems.add(getString(R.string.schedule_schedule_sdcard_record));  //schedule sd record
        }

        // Advanced
        network_child.add(getString(R.string.network_advanced));

        // time lapse
        if (1 == supportTimeLapse) {
            scheduleItems.add(getString(R.string.time_lapse_title));
        }

        // Z-Wave cameras get a sensor entry, which the child click sends to the sensor screen.
        if (1 == cameraData.support_zwave) { // Sensor
            scheduleItems.add(getString(R.string.sensor));
        }

        // Only model 62 gets the privacy mode entry.
        if (cameraData.model_id == 62) {
            scheduleItems.add(getString(R.string.g2_privacy_mode_title));
        }
        // Admin login is always the first admin entry; LED control is left out for limited models.
        adminItems.add(getString(R.string.admin_login));

        // LED control
        if(!isLimitedModel)
        {
        	adminItems.add(getString(R.string.status_led_control));
        }
        adminItems.add(getString(R.string.admin_date_time));

        // Firmware Upgrade
        FunctionBitsUtil.checkFunctionBits(cameraData.function_bits);
        // Upgrade and reboot are always listed.
        adminItems.add(getString(R.string.admin_upgrade));

        adminItems.add(getString(R.string.menu_reboot));

        // The child lists must line up with groupTitles: information and network, the schedule
        // list only when that group exists, admin, then two empty lists for user management and
        // geofencing.
        childTitles = new ArrayList<List<String>>();
        childTitles.add(information_child);
        childTitles.add(network_child);
        if(!isLimitedModel) {
            childTitles.add(scheduleItems);
        }
        childTitles.add(adminItems);
        childTitles.add(new ArrayList<String>());
        childTitles.add(new ArrayList<String>());

        // Installing the adapter is what makes the list visible and clickable.
        listAdapter = new SettingsListAdapter(this);
        settingsList.setAdapter(listAdapter);
    }


    /**
     * Adapter over groupTitles and childTitles; groups and children share the same row layout with
     * a forward arrow, group text at 24sp and child text indented 100 pixels.
     */
    public class SettingsListAdapter extends BaseExpandableListAdapter {


        public SettingsListAdapter(Context context) {
            // Stores the context in the activity's context field, which the view methods use to
            // inflate rows.
            OtherSettings.this.context = context;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childTitles.get(groupPosition).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child ids are positions within the group, which is why the child-click handler can
            // index scheduleItems and adminItems with id.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each call inflates a new row rather than reusing convertView.
            convertView = inflater.inflate(R.layout.listtestchild, null);

            Typeface light = Typeface.createFromAsset(getAssets(),
                    "fonts/HELVETICANEUELTPRO-TH.ttf");
            TextView tv =  (TextView) convertView.findViewById(R.id.listtx);
            tv.setTypeface(FontLoader.loadTypeface(getAssets()));
            tv.setText(childTitles.get(groupPosition).get(childPosition));
            tv.setPadding(100, 0, 0, 0);
            ImageView iv = (ImageView) convertView.findViewById(R.id.listim);
            iv.setImageResource(R.drawable.ic_forward_arrow);
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // The schedule and admin groups report the current size of the lists they share with
            // the click handler.
            return childTitles.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupTitles.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groupTitles.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listtestchild, null);

            Typeface light = Typeface.createFromAsset(getAssets(),
                    "fonts/HELVETICANEUELTPRO-TH.ttf");
            TextView tv =  (TextView) convertView.findViewById(R.id.listtx);
            tv.setTypeface(FontLoader.loadTypeface(getAssets()));
            tv.setText(groupTitles.get(groupPosition).toString());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            ImageView iv = (ImageView) convertView.findViewById(R.id.listim);
            iv.setImageResource(R.drawable.ic_forward_arrow);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are positions, and the lists are not changed after the adapter is set, so they
            // stay stable.
            return true;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CameraData", cameraData);
                    intent.putExtra("bundleData", bundle);
                    intent.setClass(OtherSettings.this, GeofenceingActivity.class);
                    OtherSettings.this.startActivity(intent);
                    OtherSettings.this.overridePendingTransition(
                            R.anim.push_left_in, R.anim.push_left_out);
                }
                return;
        }
    }
}
