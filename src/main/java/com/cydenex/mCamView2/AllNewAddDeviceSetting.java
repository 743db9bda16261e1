package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.AllNewAddDeviceSettingViewModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ByteUtils;
import unnamed.CameraData;
import unnamed.CommandWriter;
import unnamed.DelayedStartRunnable;
import unnamed.DialogBuilder;
import unnamed.LoadingDialog;
import unnamed.MaxLengthWatcher;
import unnamed.RawStringMap;
import unnamed.ResponseField;
import unnamed.RetryRunnable;
import unnamed.TlvRequests;
import unnamed.ViewHelper;
import unnamed.ZWaveNode;
import unnamed.ZwaveShareData;
import unnamed.CameraInfoManager;
import unnamed.FunctionBitsUtil;
import unnamed.ZwaveMessageParser;
import android.arch.lifecycle.ViewModelProviders;

public class AllNewAddDeviceSetting extends FragmentActivity implements ViewPager.OnPageChangeListener {

    /**
     * Step label set by onPageSelected from the Step_1_2 and Step_2_2 strings, and hidden on the
     * fail page.
     */
    public TextView stepText;
    /**
     * Reachable through onBackPressed even while hidden, because that method calls performClick,
     * which runs the listener whatever the visibility.
     */
    public Button Cancel_btn;
    /**
     * Holds the pending timeout runnable from startTimeout, or the delayed start posted by the
     * naming dialog. Most cancel and finish paths clear all its callbacks with
     * removeCallbacksAndMessages(null), so the timeout does not fire after the user has left the
     * flow.
     */
    public Handler loadingHandler;

    /**
     * Last failure reason passed to showErrorMessage. buildDialog reads it and swaps in busy or
     * conflict messages when it equals 5.
     */
    public int failCode = 0;

    /**
     * Same objects as cameraView, modelView and failPageView, looked up again from pageViews_ by
     * index 0, 1 and 2.
     */
    public View cameraPage;
    public View modelPage;
    public View failPage;

    /**
     * Adapter page list. The order camera, model, fail is what every setCurrentItem index in this
     * class relies on.
     */
    public List<View> pageViews_;

    /**
     * Brand and model from the intent extras. Both serve as the two JSON keys into deviceJson, and
     * both must be non-null because onCreate calls equals on them.
     */
    public String selectBrand;
    public String modelName;

    public LoadingDialog loadingDialog;
    public View cameraView;
    public View modelView;
    public View failPageView;

    public ViewPagerListen viewPager;

    /**
     * Connecting dialog from the page-1 Yes button; onPostExecute and the timeout runnable dismiss
     * it. showErrorMessage declares a local of the same name, so error dialogs are never stored
     * here.
     */
    public DialogBuilder currentDialog;

    /**
     * Parsed from the myjsonfile raw resource. It maps brand to model to an object whose "add" and
     * "step2PicName" strings getAddText and getStepPicName read.
     */
    public JSONObject deviceJson;

    /**
     * True whenever the intent carries any non-null s2Code. It makes startTimeout send
     * SEND_ZWAVE_PREPARE_S2 and wait 100 s instead of 75 s. It also gives the socket a 99 s
     * instead of 74 s receive timeout, and makes the task replace its packet with
     * TlvRequests.buildInitRequest.
     */
    public boolean s2Mode;
    public String s2Code;
    /**
     * Command kinds passed to sendCommand and stored in send_zwave_type. The same values select
     * request arrays in sendCommand, error dialogs in showErrorMessage and the success branch in
     * onPostExecute.
     */
    private final static int SEND_ZWAVE_PREPARE = 0;
    private final static int SEND_ZWAVE_PREPARE_S2 = 1;
    private final static int SEND_ZWAVELIST_FRAMEID = 2;
    private final static int SEND_zwave_SET_SUPPORTSTATE = 5;
    private final static int SEND_RESET_ = 51;
    private final static int SEND_CANCEL_ = 88;

    /**
     * Dialog kinds accepted by buildDialog. They share numbers with the SEND_* kinds but form a
     * separate set, so a value must go only to the method it belongs to.
     */
    private final static int SHOW_ZWAVE_CHANGE_NODE_NAME_DIALOG = 0;
    private final static int SHOW_zwave_TIMEOUT_DIALOG = 1;
    private final static int SHOW_ZWAVE_SET_FAILED_DIALOG = 3;
    private final static int SHOW_ZWAVE_NAME_TOO_LONG_DIALOG = 5;
    private final static int SHOW_ZWAVE_ADD_FAILED_DIALOG = 6;
    private final static int SHOW_ZWAVE_REMOVE_FAILED_DIALOG = 7;
    private final static int SHOW_ZWAVE_GET_INFO_FAILED_DIALOG = 8;
    private final static int SHOW_ZWAVE_EXCEEDED_MAX_NODES_DIALOG = 10;
    private final static int SHOW_ZWAVE_NODE_IS_NOT_EXIST = 11;
    private final static int SHOW_ZWAVE_CMD_ERROE = 13;

    /**
     * Account at index 0 and password at index 1. They are copied from cameraInfo in onCreate,
     * written back to cameraInfo by sendCommand, and sent by the task as fields 14 and 15.
     */
    public String[] accountCredentials = new String[2];
    /**
     * Node attributes filled from a successful prepare reply. The 211 and 200 layouts place the
     * same sequence of bytes eight apart, and the cmd* fields hold only the last command-class
     * entry read.
     */
    public int protocolVersion;
    public int capability;
    public int security;
    public int reserved;
    public int basic;
    public int generic;
    public int specific;
    public int nodeId;
    public int alarmType;
    public String deviceName;
    public int cmdCount;
    public int cmdClass;
    public int cmdVersion;
    public int cmdFalgs;
    public int cmdType;
    public byte[] cmdData;

    public AllNewAddDeviceSettingViewModel viewModel;
    /**
     * Created each time the naming dialog is built. A 200 reply clears it when typeNameText is
     * already set.
     */
    public EditText nodeNameInput = null;
    public ZWaveNode nodeInfo;
    /**
     * Type label inside the naming dialog. It stays null until that dialog is first built; after
     * that, a 200 reply updates it in place.
     */
    public TextView typeNameText = null;
    /**
     * Name confirmed in the naming dialog. The reset branch keeps polling until
     * viewModel.hasCommandClasses reports it.
     */
    public String newNodeName;
    /**
     * Localized type name chosen from the generic and specific class of a 200 reply. It keeps its
     * old value when the classes match no entry.
     */
    public String deviceTypeName;
    /**
     * Request body sent by the task as field 249. sendCommand points it at one of the fixed
     * request arrays, or the naming dialog builds a new array. SEND_ZWAVELIST_FRAMEID leaves it
     * unchanged, so that command sends whatever body was set last.
     */
    public int[] payload;
    public int nodeNameLength;
    public CameraData cameraInfo;
    /**
     * Socket of the running task, created on the background thread. Closing it from the UI thread
     * makes the blocking receive throw SocketException, so the task returns null and onPostExecute
     * takes the no-reply path.
     */
    public DatagramSocket socket;
    /**
     * Set by the cancel paths and not cleared anywhere in this class. onPostExecute consults it
     * only when a non-prepare command gets no reply, to suppress the error dialog.
     */
    public boolean cancelled;
    /**
     * Sent as field 1 with a count of 1 in every packet built by the task.
     */
    public int[] headerData = {0, 0};
    /**
     * Fixed request bodies. sendCommand assigns the 8- and 16-element arrays to payload (field
     * 249) and the 5-element ones to activeRequest (field 248). The arrays are shared by
     * reference, not copied, so writing into one changes every later command that uses it.
     */
    public int[] nodeInfoRequest = {0, 200, 0, 4, 0, 0, 0, 1};
    public int[] nodeStatusRequest = {1, 0, 0, 0, 0};
    public int[] zeroRequest = {0, 0, 0, 0, 0};
    /**
     * Initial value only: every named case in sendCommand replaces it with nodeStatusRequest or
     * zeroRequest.
     */
    public int[] activeRequest = {0, 0, 0, 0, 0};
    public int[] cancelRequest = {0, 200, 0, 4, 0, 0, 0, 0};
    public int[] supportStateRequest = {0, 207, 0, 4, 0, 0, 0, 0, 0, 205, 0, 4, 0, 0, 0, 0};
    public int[] resetRequest = {0, 240, 0, 4, 0, 0, 0, 0};
    /**
     * Set true by the task as it starts. The timeout runnable in startTimeout acts only when it is
     * true.
     */
    public boolean isSending = false;
    public int retry_cnt = 5;
    public String command_key;
    /**
     * Kind of the last sendCommand call. The task reads this field, not a copy, both while
     * building the request and when handling the reply, so a later sendCommand changes how an
     * earlier task's reply is handled. The cancel buttons rely on this to turn a closed task's
     * null result into a silent cancel.
     */
    public int send_zwave_type;
    /**
     * Capability flags from setSupportFlags, -1 when the class pair grants none. They are copied
     * into nodeInfo and passed to create_CmdStatus_obj.
     */
    public int cmdSupportFlag = -1;
    public int supportNotificationType = -1;
    public int supportSwitchType = -1;
    public int supportSensorType = -1;
    /**
     * Receives the device list from the view model in onCreate.
     */
    public ZwaveMessageParser zwaveShareData = new ZwaveMessageParser();

    /**
     * Touches the ZwaveShareData singleton before onCreate runs. s2Mode starts false and socket
     * null until onCreate and the first task change them.
     */
    public AllNewAddDeviceSetting() {
        ZwaveShareData.instance();
        s2Mode = false;
        socket = null;
    }

    /**
     * Inflates the three pages, wires every button and loads the instruction JSON. startTimeout
     * runs before any button is wired, so the first prepare request is already in flight while
     * page 0 shows. cameraInfo and accountCredentials must be set before that call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.new_add_device);
        // The view model supplies the selected camera and the current device list.
        // getSelectedCameraInfo must return a camera, since its account and password are read
        // right away.
        viewModel = ViewModelProviders.of(this).get(AllNewAddDeviceSettingViewModel.class);

        loadingDialog = LoadingDialog.create(this);

        Bundle bundle_extra = this.getIntent().getExtras();
        if (bundle_extra != null)
        {
            this.selectBrand = bundle_extra.getString("selectBrand");
            this.modelName = bundle_extra.getString("modelName");
            s2Code = bundle_extra.getString("s2Code");
            // Any non-null s2Code switches the whole flow to S2 mode, including its longer
            // timeouts.
            if (s2Code != null) {
                s2Mode = true;
            }

            ViewHelper.newBuilderFrom("selectBrand = ").append(this.selectBrand).append("  modelName = ").append(this.modelName).toString();
        }

        zwaveShareData.ZwaveAllInfoDataArray = viewModel.getDeviceList();

        cameraInfo = viewModel.getSelectedCameraInfo();

        // Kept apart so sendCommand can restore these into cameraInfo before every send.
        accountCredentials[0] = cameraInfo.save_account;
        accountCredentials[1] = cameraInfo.save_password;

        stepText = findViewById(R.id.add_device_step);
        getLayoutInflater();
        cameraView = LayoutInflater.from(this).inflate(R.layout.new_add_device_camera, null);

        // check wifi model
        if (FunctionBitsUtil.isG1Model(cameraInfo.model_id)) {
            cameraView.findViewById(R.id.img).setBackgroundResource(R.drawable.new_add_wifi_g1_a);
        }

        // An empty brand or model selects the generic model layout. Both layouts must contain
        // device_step_str and device_step_img, which are looked up further down.
        if (selectBrand.equals("") || modelName.equals("")) {
            modelView = LayoutInflater.from(this).inflate(R.layout.new_add_device_model_other, null);

        } else {
            modelView = LayoutInflater.from(this).inflate(R.layout.new_add_device_model, null);
        }

        failPageView = LayoutInflater.from(this).inflate(R.layout.new_add_device_fail, null);

        pageViews_ = new ArrayList<>();
        pageViews_.add(cameraView);
        pageViews_.add(modelView);
        pageViews_.add(failPageView);

        // Indexes 0, 1 and 2 are the camera, model and fail pages for every setCurrentItem call
        // below.
        cameraPage = pageViews_.get(0);
        modelPage = pageViews_.get(1);
        failPage = pageViews_.get(2);

        viewPager = this.findViewById(R.id.viewpager);
        // Registers this activity so onPageSelected updates the step label and cancel button on
        // each page change.
        viewPager.setOnPageChangeListener(this);

        ScreenPagerAdapter pager_adapter = new ScreenPagerAdapter(pageViews_);
        viewPager.setAdapter(pager_adapter);

        viewPager.setCurrentItem(0);
        viewPager.setScrollble(false);
        // Sends the first prepare request and arms the timeout. Cancel_btn is assigned after this;
        // neither startTimeout nor the task touches it.
        this.startTimeout();

        Cancel_btn = this.findViewById(R.id.cancel);
        // On page 0 or the fail page, Cancel stops the timer, marks the flow cancelled, closes the
        // running socket, sends SEND_CANCEL_ and finishes. On page 1 it does nothing, and since
        // onBackPressed routes here, Back is ignored there too.
        Cancel_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (viewPager.getCurrentItem() == 0) {
                    if (loadingHandler != null) {
                        loadingHandler.removeCallbacksAndMessages(null);
                    }
                    cancelled = true;

                    if (socket != null) {
                        socket.close();
                    }

                } else if (viewPager.getCurrentItem() == 2) {
                    if (loadingHandler != null) {
                        loadingHandler.removeCallbacksAndMessages(null);
                    }
                    cancelled = true;
                    if (socket != null) {
                        socket.close();
                    }

                } else if (viewPager.getCurrentItem() == 1) {
                    return;

                } else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                    return;
                }

                // sendCommand sets send_zwave_type to SEND_CANCEL_ before the closed task's
                // onPostExecute runs on the main thread. That null result is therefore treated as
                // a non-prepare command and, with cancelled set, shows no dialog.
                sendCommand(SEND_CANCEL_);

                finish();
            }
        });

        // Page-0 buttons: No leaves the flow, Yes moves on to the instruction page without sending
        // anything.
        Button btnAddCamera_No   = cameraPage.findViewById(R.id.add_camera_no);
        Button btnAddCamera_Yes  = cameraPage.findViewById(R.id.add_camera_yes);

//        設定帶進來的頁面上一步按鈕
        btnAddCamera_No.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (loadingHandler != null) {
                    loadingHandler.removeCallbacksAndMessages(null);
                }
                cancelled = true;
                // On page 0, onBackStep closes the socket, sends SEND_CANCEL_ and finishes the
                // activity.
                onBackStep();
            }
        });

        btnAddCamera_Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prepare request from startTimeout keeps waiting for its reply while page 1
                // shows.
                viewPager.setCurrentItem(1);
            }
        });

        Button btnDeviceStep_No  = modelPage.findViewById(R.id.add_device_no);
        Button btnDeviceStep_Yes = modelPage.findViewById(R.id.add_device_yes);

        // No on the instruction page abandons this attempt and shows the fail page, from which
        // Retry calls startTimeout again.
        btnDeviceStep_No.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                if (loadingHandler != null) {
                    loadingHandler.removeCallbacksAndMessages(null);
                }
                cancelled = true;

                viewPager.setCurrentItem(2);

                if(socket != null){
                    socket.close();
                }
                // Runs after the socket is closed, so the earlier task's null result is handled as
                // SEND_CANCEL_ with cancelled set and shows no error dialog.
                sendCommand(SEND_CANCEL_);

            }
        });

        // Yes on the instruction page only shows a waiting dialog and sends nothing. onPostExecute
        // dismisses the dialog when the pending prepare reply arrives or fails.
        btnDeviceStep_Yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                LayoutInflater mInflater = LayoutInflater.from(AllNewAddDeviceSetting.this);
                View viewDialog = mInflater.inflate(R.layout.zwave_add_loading, null);
                ImageView anim = viewDialog.findViewById(R.id.node_img);

                DialogBuilder builder = new DialogBuilder(AllNewAddDeviceSetting.this);

                anim.setImageResource(R.drawable.anim_adddevice_waiting);

                // The cast requires anim_adddevice_waiting to be an animation-list drawable; start
                // is skipped when it is already running.
                AnimationDrawable animationDrawable = (AnimationDrawable) anim.getDrawable();
                if (!animationDrawable.isRunning())
                    animationDrawable.start();

                builder.setTitle(getResources().getString(R.string.new_add_wifi_connecting_title));
                builder.setMessage(getResources().getString(R.string.add_device_connecting_msg1));
                builder.setView(viewDialog);
                // The positive button carries the cancel label and does the full cancel: timer,
                // flag, socket, SEND_CANCEL_, then finish with R.id.back.
                builder.setPositiveButton(R.string.cancel, (dialog, which) -> {
                    if (loadingHandler != null) {
                        loadingHandler.removeCallbacksAndMessages(null);
                    }
                    cancelled = true;
                    if (socket != null) {
                        socket.close();
                    }
                    sendCommand(SEND_CANCEL_);

                    setResult(R.id.back);
                    finish();
                });

                builder.hideCancelButton();
                builder.create();
                // Stored so onPostExecute and the timeout runnable can dismiss it.
                currentDialog = builder;
                currentDialog.show();
            }
        });

        TextView step_str = modelPage.findViewById(R.id.device_step_str);
        ImageView step_image = modelPage.findViewById(R.id.device_step_img);

        // On a read or parse error the activity is told to finish and deviceJson stays null.
        try
        {
            JSONObject obj = new JSONObject(loadJson());
            deviceJson = obj;
        }
        catch (JSONException exception)
        {
            this.finish();
            String message = "Json parsing error: " + exception.getMessage();
            exception.printStackTrace();
        }
        catch (IOException e)
        {
            this.finish();
            String message = "Json loadJSONFromRaw error: " + e.getMessage();
            e.printStackTrace();
        }

        // Instruction text for this brand and model. getAddText returns an empty result when a key
        // is missing, and the label is then left as laid out.
        String rd_string = getAddText();

        if (!rd_string.equals("")) {
            ViewHelper.newBuilderFrom("onCreate: Locale.getDefault().getDisplayLanguage():").append(Locale.getDefault().getDisplayLanguage()).toString();
            // The display language is named in the default locale itself, so German is matched
            // exactly as Deutsch and the Japanese, Spanish and French names by substring. Each
            // branch looks the base text up in a per-language raw map. It falls back to the base
            // text when the key is missing or the map fails to load.
            if (Locale.getDefault().getDisplayLanguage().equals("Deutsch")) {
                RawStringMap deviceNameMap = new RawStringMap();
                try {
                    deviceNameMap.load(getResources().openRawResource(R.raw.rde_device));
                    String rawText = deviceNameMap.map.get(rd_string);
                    if (rawText != null) {
                        step_str.setText(deviceNameMap.map.get(rd_string));
                    } else {
                        step_str.setText(rd_string);
                    }
                } catch (Exception exception) {
                    step_str.setText(rd_string);
                }

            } else if (Locale.getDefault().getDisplayLanguage().contains("日本")) {
                RawStringMap deviceNameMap = new RawStringMap();
                try {
                    deviceNameMap.load(getResources().openRawResource(R.raw.rjp_device));
                    if (deviceNameMap.map.get(rd_string) != null) {
                        step_str.setText(deviceNameMap.map.get(rd_string));
                    } else {
                        step_str.setText(rd_string);
                    }
                } catch (Exception exception) {
                    step_str.setText(rd_string);
                }

            } else if (Locale.getDefault().getDisplayLanguage().contains("español")) {
                RawStringMap deviceNameMap = new RawStringMap();
                try {
                    deviceNameMap.load(getResources().openRawResource(R.raw.res_device));
                    if (deviceNameMap.map.get(rd_string) != null) {
                        step_str.setText(deviceNameMap.map.get(rd_string));
                    } else {
                        step_str.setText(rd_string);
                    }
                } catch (Exception exception) {
                    step_str.setText(rd_string);
                }
            } else if (Locale.getDefault().getDisplayLanguage().contains("français")) {
                RawStringMap deviceNameMap = new RawStringMap();
                try {
                    deviceNameMap.load(getResources().openRawResource(R.raw.rfr_device));
                    if (deviceNameMap.map.get(rd_string) != null) {
                        step_str.setText(deviceNameMap.map.get(rd_string));
                    } else {
                        step_str.setText(rd_string);
                    }
                } catch (Exception exception) {
                    step_str.setText(rd_string);
                }

            } else {
                step_str.setText(rd_string);
            }
        }

        // getStepPicName turns the JSON picture name into a drawable name. For example,
        // Door-Sensor v2.png becomes door_sensor_v2: dashes, spaces and slashes turn into
        // underscores, the .png pattern is removed and the result is lowercased. getIdentifier
        // then looks that name up among this package's drawables.
        if(!getStepPicName(selectBrand,modelName).equals("")){
            step_image.setImageResource(getResources().getIdentifier(getStepPicName(selectBrand, modelName), "drawable", getPackageName()));
        }

        Button btnFail_Re   = (Button) failPage.findViewById(R.id.add_fail_try);
        Button btnFail_Back = (Button) failPage.findViewById(R.id.add_fail_cancel);

//        設定帶進來的頁面重新\取消按鈕(返回鈕)
        btnFail_Re.setOnClickListener(new View.OnClickListener() {

            // Retry returns to page 0 and calls startTimeout, which clears the old timer, sends a
            // new prepare request and arms a new timeout.
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
                startTimeout();
            }
        });

        btnFail_Back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setResult(R.id.back);
                if (loadingHandler != null) {
                    loadingHandler.removeCallbacksAndMessages(null);
                }
                sendCommand(SEND_CANCEL_);
                finish();
            }
        });

        // Appends a tappable link that opens the remove flow. The flags 1 | 16 equal 17, the value
        // of Spanned.SPAN_INCLUSIVE_EXCLUSIVE, and LinkMovementMethod is what lets taps reach the
        // ClickableSpan.
        TextView removeText = failPage.findViewById(R.id.tv_removeDevice);
        String removeWifi = this.getResources().getString(R.string.add_device_failed_msg4);
        SpannableString addWifiSp = new SpannableString(removeWifi);

        addWifiSp.setSpan(new SetupRemoveSpan(removeWifi), 0, removeWifi.length(), 1 | 16);
        removeText.append(addWifiSp);
        removeText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Link span on the fail page. It starts AllNewRemoveDeviceSetting with the same brand and
     * model under request code 1; onActivityResult closes this screen when that activity returns
     * RESULT_OK or R.id.back.
     */
    public class SetupRemoveSpan extends ClickableSpan {

        /**
         * The string argument is not stored.
         */
        public SetupRemoveSpan(String str) {
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("selectBrand", selectBrand);
            bundle.putString("modelName", modelName);
            intent.putExtras(bundle);
            intent.setClass(AllNewAddDeviceSetting.this, AllNewRemoveDeviceSetting.class);
            startActivityForResult(intent, 1);
        }

        /**
         * Draws the link blue and underlined; the default link styling is not applied because
         * super is not called.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(true);
        }
    }

    /**
     * Walks deviceJson by selectBrand then modelName and returns the "add" string. Any missing key
     * raises JSONException and yields an empty result.
     */
    public final String getAddText() {
        try {
            JSONObject FirstKey = deviceJson.getJSONObject(selectBrand);
            JSONObject padding_space = FirstKey.getJSONObject(modelName);
            return padding_space.getString("add");
        } catch (JSONException exception) {
            ViewHelper.newBuilderFrom("Json parsing error: ").append(exception.getMessage()).toString();
            return "";
        }
    }

    /**
     * Reads step2PicName for the given brand and model and normalizes it into a drawable resource
     * name. The replaceAll arguments are regular expressions, so the dot in .png matches any
     * character. Any missing key yields an empty result, which onCreate treats as no picture.
     */
    public final String getStepPicName(String brand,String model){
        try {

            JSONObject FirstKey = deviceJson.getJSONObject(brand);
            JSONObject padding_space = FirstKey.getJSONObject(model);
            return padding_space.getString("step2PicName").replaceAll("-", "_").replaceAll(" ", "_").replaceAll("/", "_").replaceAll(".png", "").toLowerCase();
        }
        catch (JSONException exception)
        {
            ViewHelper.newBuilderFrom("Json parsing error: ").append(exception.getMessage()).toString();
            return "";
        }
    }

    /**
     * Reads the whole myjsonfile raw resource as UTF-8 text in 1024-character chunks. An
     * unsupported-encoding error is printed and leaves whatever was read so far.
     */
    public String loadJson() throws IOException {
        InputStream is = getResources().openRawResource(R.raw.myjsonfile);
        Writer writer = new StringWriter();

        char[] buffer = new char[1024];

        try {
            Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        }
        catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        finally {
            is.close();
        }
        is.close();
        return writer.toString();
    }

    /**
     * Builds and creates, but does not show, the dialog for one SHOW_* kind; callers must call
     * show themselves. An unlisted kind returns null. Every listed kind hides the cancel button,
     * so each dialog offers one action.
     */
    public final DialogBuilder buildDialog(int type)
    {
        View view;
        final DialogBuilder builder;

        String errorMessage;

        switch (type)
        {
            case SHOW_ZWAVE_SET_FAILED_DIALOG:

                errorMessage = getResources().getString(R.string.set_zwave_failed);

                // Reason 5 appends the conflict text to the set-failure title.
                if (5 == failCode) {
                    errorMessage = getResources().getString(R.string.set_zwave_failed) + " ( " + getResources().getString(R.string.zwave_comfilicted_processing) + " ) ";
                }

                builder = new DialogBuilder(this);
                builder.setTitle(errorMessage);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (loadingHandler != null) {
                        loadingHandler.removeCallbacksAndMessages(null);
                    }
                    setResult(R.id.back);
                    finish();
                });

                break;

            case SHOW_ZWAVE_ADD_FAILED_DIALOG:

                errorMessage = getResources().getString(R.string.zwave_add_failed);

                // Reason 5 replaces the add-failure title with the controller-busy text.
                if (5 == failCode) {
                    errorMessage = getResources().getString(R.string.zwave_controller_busy);
                }

                builder = new DialogBuilder(this);
                builder.setCancelable(false);
                builder.setTitle(errorMessage);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (loadingHandler != null) {
                        loadingHandler.removeCallbacksAndMessages(null);
                    }
                    setResult(R.id.back);
                    finish();
                });

                break;

            case SHOW_ZWAVE_REMOVE_FAILED_DIALOG:

                errorMessage = getResources().getString(R.string.zwave_remove_failed);

                if (5 == failCode) {
                    errorMessage = getResources().getString(R.string.zwave_controller_busy);
                }

                builder = new DialogBuilder(this);
                builder.setTitle(errorMessage);
                // Unlike the other failure dialogs, OK here only stops the timer and leaves the
                // activity open.
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (loadingHandler != null) {
                        loadingHandler.removeCallbacksAndMessages(null);
                    }
                });

                break;

            case SHOW_ZWAVE_NODE_IS_NOT_EXIST:
                builder = new DialogBuilder(this);
                builder.setMessage(R.string.zwave_not_exist);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Reports RESULT_OK, not R.id.back, and leaves the timer untouched.
                    setResult(Activity.RESULT_OK);
                    finish();
                });

                break;

            case SHOW_ZWAVE_GET_INFO_FAILED_DIALOG:

                errorMessage = getResources().getString(R.string.get_zwave_info_failed);

                if (5 == failCode) {
                    errorMessage = getResources().getString(R.string.get_zwave_info_failed) + " ( " + getResources().getString(R.string.zwave_comfilicted_processing) + " ) ";
                }

                builder = new DialogBuilder(this);
                builder.setTitle(errorMessage);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (loadingHandler != null) {
                        loadingHandler.removeCallbacksAndMessages(null);
                    }
                    setResult(R.id.back);
                    finish();
                });

                break;

            // Naming dialog shown after a successful prepare reply. The 20 passed to
            // MaxLengthWatcher matches the 20-byte limit checked on OK.
            case SHOW_ZWAVE_CHANGE_NODE_NAME_DIALOG:
                view = LayoutInflater.from(this).inflate(R.layout.zwave_change_node_name, null);

                nodeNameInput = view.findViewById(R.id.node_name);
                nodeNameInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                EditText editText = nodeNameInput;
                editText.addTextChangedListener(new MaxLengthWatcher(this, 20, editText));

                typeNameText = view.findViewById(R.id.support_type_name_txt);
                typeNameText.setText(getResources().getString(R.string.zwave_device_type) + " " + deviceTypeName);

                builder = new DialogBuilder(this);
                builder.setTitle(getResources().getString(R.string.the_device_is_included_please_name_the_device));
                builder.setView(view);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {

                    // Length is counted in bytes from ByteUtils.toBytes, not in characters, and
                    // those same bytes go into the request.
                    newNodeName = nodeNameInput.getText().toString();
                    nodeNameLength = ByteUtils.toBytes(newNodeName).length;

                    int tempData = 0;
                    DialogBuilder nextDialog;

                    // A duplicate name shows a message whose OK builds and shows a fresh naming
                    // dialog.
                    if (viewModel.hasDeviceNamed(newNodeName)) {
                        nextDialog = new DialogBuilder(this);
                        nextDialog.setCancelable(false);
                        nextDialog.setMessage(R.string.device_name_can_not_be_the_same);
                        nextDialog.setPositiveButton(R.string.ok, (dialog1, which1) -> buildDialog(SHOW_ZWAVE_CHANGE_NODE_NAME_DIALOG).show());
                        nextDialog.create();

                    }
                    else if (nodeNameLength != 1 && !newNodeName.equalsIgnoreCase("") && !newNodeName.trim().equalsIgnoreCase("")) {

                        if(20 >= nodeNameLength){
                            // Request layout: 8 header ints, then the name bytes. Index 3 holds 4
                            // plus the name length, and index 7 holds the node id from the prepare
                            // reply. For a 6-byte name the array has 14 entries and index 3 is 10.
                            payload = new int[nodeNameLength + 8];
                            payload[0] = 0;
                            payload[1] = 209; //  D1
                            payload[2] = 0;
                            payload[3] = 4 + nodeNameLength;

                            payload[4] = 0;
                            payload[5] = 0;
                            payload[6] = 0;
                            payload[7] = nodeId;

                            byte[] nodeNamebytes = ByteUtils.toBytes(newNodeName);
                            for (int i = 8; i < payload.length; i++)
                            {
                                // Java bytes are signed, so a name byte above 0x7F is stored here
                                // as a negative int.
                                payload[i] = nodeNamebytes[tempData];
                                tempData++;
                            }

                            try
                            {
                                // Shows the loading dialog and, 500 ms later on a new
                                // loadingHandler, runs DelayedStartRunnable with this activity. If
                                // the loading dialog is already showing, nothing is posted. Each
                                // path returns, so nextDialog is not shown.
                                if (loadingDialog != null && !loadingDialog.isShowing())
                                {
                                    loadingDialog.show();
                                    loadingHandler = new Handler();
                                    loadingHandler.postDelayed(new DelayedStartRunnable(this), 500);
                                }
                                return;
                            }
                            catch (NullPointerException exception)
                            {
                                exception.toString();
                                return;
                            }
                            catch (IllegalArgumentException exception)
                            {
                                exception.toString();
                                return;
                            }
                            catch (WindowManager.BadTokenException exception)
                            {
                                exception.toString();
                                return;
                            }

                        }
                        // Reached only for names longer than 20 bytes.
                        nextDialog = buildDialog(SHOW_ZWAVE_NAME_TOO_LONG_DIALOG);
                    }else{
                        nextDialog = new DialogBuilder(this);
                        nextDialog.setCancelable(false);
                        nextDialog.setMessage(R.string.setting_sensor_value_not_null_for_zwave_name);
                        nextDialog.setPositiveButton(R.string.ok, (dialog2, which2) -> buildDialog(SHOW_ZWAVE_CHANGE_NODE_NAME_DIALOG).show());
                        nextDialog.create();
                    }
                    // Shows whichever follow-up was chosen: the duplicate, too-long or empty-name
                    // message.
                    nextDialog.show();
                });
                break;

            case SHOW_ZWAVE_NAME_TOO_LONG_DIALOG:

                builder = new DialogBuilder(this);
                builder.setMessage(R.string.nodeNameExceedsMaxLength);
                builder.setCancelable(false);
                // OK builds and shows a fresh naming dialog so the user can shorten the name.
                builder.setPositiveButton(R.string.ok, (dialog, which) -> buildDialog(SHOW_ZWAVE_CHANGE_NODE_NAME_DIALOG).show());

                break;

            case SHOW_ZWAVE_EXCEEDED_MAX_NODES_DIALOG:
                builder = new DialogBuilder(this);
                builder.setMessage(R.string.zwave_exceeded_the_maximum_number_of_node);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (loadingHandler != null) {
                        loadingHandler.removeCallbacksAndMessages(null);
                    }
                    setResult(R.id.back);
                    finish();
                });

                break;

            case SHOW_ZWAVE_CMD_ERROE:
                builder = new DialogBuilder(this);
                builder.setMessage(R.string.zwave_operation_failed);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (loadingHandler != null) {
                        loadingHandler.removeCallbacksAndMessages(null);
                    }
                    setResult(R.id.back);
                    finish();
                });
                break;

            case SHOW_zwave_TIMEOUT_DIALOG:

                builder = new DialogBuilder(this);
                builder.setCancelable(false);
                builder.setMessage(R.string.zwave_time_out);
                // The timeout dialog does not finish the activity; OK moves to the fail page so
                // the user can retry.
                builder.setPositiveButton(R.string.ok, (dialog, which) -> viewPager.setCurrentItem(2));
                break;

            default:

                return null;
        }

        // Every listed kind reaches here with builder assigned.
        builder.hideCancelButton();
        builder.create();

        return builder;
    }

    /**
     * Resets all four capability flags to -1, then sets some from the generic class. Generic 0x20
     * with specific 0x01 sets supportSensorType and cmdSupportFlag to 1. Generic 0x07 sets the
     * sensor and notification types to 1, and 0x10 to 0x13 set supportSwitchType to 1. A generic
     * class not listed leaves every flag at -1.
     */
    public void setSupportFlags(int genetic_class, int pecific_class) {
        cmdSupportFlag = -1;
        supportNotificationType = -1;
        supportSwitchType = -1;
        supportSensorType = -1;

        switch (genetic_class){
            case 0x07:
                supportSensorType = 0x01;
                supportNotificationType = 1;
                break;
            case 0x10:
            case 0x11:
            case 0x12:
            case 0x13:
                supportSwitchType = 0x01;
                break;
            case 0x20:
                supportSensorType = 0x01;
                if (pecific_class == 0x01) {
                    cmdSupportFlag = 0x01;
                }
                break;
            case 0x21:
                supportSensorType = 0x01;
                break;
            case 0xA1:
                //alarm sensor
                supportSensorType = 0x01;
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the request arrays for one command kind, records the kind, and starts a
     * SendPacketTask on the thread-pool executor with the camera id as its only argument. Nothing
     * is sent synchronously. The reply comes back through onPostExecute, which may call
     * sendCommand again to chain the next step.
     */
    public void sendCommand(int send_type) {

        // Restores the saved account and password into cameraInfo, which the S2 path reads again
        // through TlvRequests.buildInitRequest.
        cameraInfo.save_account = accountCredentials[0];
        cameraInfo.save_password = accountCredentials[1];
        ViewHelper.concatInt("send_zwave_cmd: no = ", send_type);
        switch (send_type) {
            case SEND_ZWAVE_PREPARE:
            case SEND_ZWAVE_PREPARE_S2:
                // Both prepare kinds send the same arrays; in S2 mode the task discards the built
                // packet and sends the TLV init request instead.
                payload = nodeInfoRequest;
                activeRequest = nodeStatusRequest;

                break;

            case SEND_ZWAVELIST_FRAMEID:
                // Keeps the previous payload; only the field-248 array changes.
                activeRequest = nodeStatusRequest;

                break;

            case SEND_zwave_SET_SUPPORTSTATE:
                payload = supportStateRequest;
                activeRequest = zeroRequest;

                break;

            case SEND_RESET_:
                payload = resetRequest;
                activeRequest = zeroRequest;

                break;

            case SEND_CANCEL_:
                payload = cancelRequest;
                activeRequest = nodeStatusRequest;

                break;
            // An unlisted kind keeps both arrays from the previous command but is still recorded
            // and sent.
            default:
                break;

        }

        send_zwave_type = send_type;
        // The thread-pool executor lets a new task start while an older one is still blocked in
        // receive, as happens when a cancel is sent.
        new SendPacketTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, cameraInfo.camId);
    }

    /**
     * Records the reason in failCode and shows the matching dialog. Reason 0 and unknown reasons
     * give the info-failure dialog, 1 the node-limit dialog and 2 the operation-failed dialog.
     * Reasons 3 and 29 send SEND_CANCEL_ and show the timeout dialog, 4 gives the node-missing
     * dialog, and 5 a dialog chosen by command kind. Reason 5 with an unlisted kind returns
     * without a dialog.
     */
    public void showErrorMessage(int send_type, int failedReason)
    {
        String errorString = String.format("show error msg -> cmd = %d, fail code = %d", send_type, failedReason);
        DialogBuilder currentDialog;
        failCode = failedReason;

        switch (failedReason)
        {
            case 0:
                currentDialog = buildDialog(SHOW_ZWAVE_GET_INFO_FAILED_DIALOG);
                break;

            case 1:
                currentDialog = buildDialog(SHOW_ZWAVE_EXCEEDED_MAX_NODES_DIALOG);
                break;

            case 2:
                currentDialog = buildDialog(SHOW_ZWAVE_CMD_ERROE);
                break;

            case 3:
                sendCommand(SEND_CANCEL_);
                currentDialog = buildDialog(SHOW_zwave_TIMEOUT_DIALOG);
                break;

            case 4:
                currentDialog = buildDialog(SHOW_ZWAVE_NODE_IS_NOT_EXIST);
                break;

            // Reason 5 after SEND_ZWAVE_PREPARE gives the add-failed dialog with the
            // controller-busy title, because failCode is already 5 when buildDialog reads it.
            case 5:
                switch (send_type)
                {
                    case SEND_ZWAVE_PREPARE:
                        currentDialog = buildDialog(SHOW_ZWAVE_ADD_FAILED_DIALOG);
                        break;
                    case SEND_ZWAVE_PREPARE_S2:
                        currentDialog = buildDialog(SHOW_ZWAVE_REMOVE_FAILED_DIALOG);
                        break;
                    case SEND_ZWAVELIST_FRAMEID:
                        currentDialog = buildDialog(SHOW_ZWAVE_SET_FAILED_DIALOG);
                        break;
                    case SEND_zwave_SET_SUPPORTSTATE:
                    case 19:
                        currentDialog = buildDialog(SHOW_ZWAVE_GET_INFO_FAILED_DIALOG);
                        break;
                    default:
                        return;
                }
                break;

            case 29:
                sendCommand(SEND_CANCEL_);
                currentDialog = buildDialog(SHOW_zwave_TIMEOUT_DIALOG);
                break;

            default:
                currentDialog = buildDialog(SHOW_ZWAVE_GET_INFO_FAILED_DIALOG);
                break;
        }

        // Every path that reaches this line assigned a dialog from a listed kind, so the result is
        // not null.
        currentDialog.show();
    }

    /**
     * Steps one page back, or on page 0 stops the timer, closes the socket, sends SEND_CANCEL_ and
     * finishes. Unlike the Cancel button it does not set cancelled itself, so a caller that needs
     * a silent cancel sets it first, as the page-0 No button does.
     */
    public void onBackStep() {

        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);

        } else {
            if (loadingHandler != null) {
                loadingHandler.removeCallbacksAndMessages(null);
            }
            if(socket != null){
                socket.close();
            }
            sendCommand(SEND_CANCEL_);

            finish();

        }
    }

    /**
     * Sends the first prepare request (SEND_ZWAVE_PREPARE_S2 in S2 mode) and arms a 75 s timer, or
     * 100 s in S2 mode. The socket timeout is one second shorter, 74 s or 99 s, so a silent peer
     * normally makes receive time out first. onPostExecute then clears this timer and shows the
     * timeout dialog through reason 3.
     */
    public final void startTimeout() {

        // Clearing first keeps a retry from leaving the previous timer armed.
        if (loadingHandler != null) {
            loadingHandler.removeCallbacksAndMessages(null);
        }
        int command = 0;

        if (s2Mode) {
            command = 1;
        }
        sendCommand(command);

        loadingHandler = new Handler();
        loadingHandler.postDelayed(() -> {
            // Acts only once a task has started: it shows the timeout dialog, closes the
            // connecting dialog and sends SEND_CANCEL_.
            if (isSending) {
                buildDialog(SHOW_zwave_TIMEOUT_DIALOG).show();
                if ((currentDialog != null) && (currentDialog.isShowing())) {
                    currentDialog.dismiss();
                }
                sendCommand(SEND_CANCEL_);
            }
        }, s2Mode ? 100000 : 75000);

    }

    /**
     * Result of the remove flow started by SetupRemoveSpan. RESULT_OK or R.id.back is passed on to
     * this activity's caller and this screen closes; any other result leaves it open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(resultCode);
                finish();
            }
            if (resultCode == R.id.back) {
                setResult(resultCode);
                finish();
            }
        }
    }

    /**
     * Back runs the Cancel button's logic, so its page-dependent behaviour applies to the Back key
     * too.
     */
    @Override
    public void onBackPressed() {
        Cancel_btn.performClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Cancel is visible only on page 0. The step label reads Step_1_2 on page 0 and Step_2_2 on
     * page 1, and is hidden on the fail page.
     */
    @Override
    public void onPageSelected(int position) {

        ViewHelper.concatInt("onPageSelected = ", position);
        if (position == 0) {
            Cancel_btn.setVisibility(View.VISIBLE);
            stepText.setVisibility(View.VISIBLE);
            stepText.setText(getResources().getString(R.string.Step_1_2));

        } else if (position == 1) {
            Cancel_btn.setVisibility(View.INVISIBLE);
            stepText.setVisibility(View.VISIBLE);
            stepText.setText(getResources().getString(R.string.Step_2_2));

        } else if (position == 2) {
            Cancel_btn.setVisibility(View.INVISIBLE);
            stepText.setVisibility(View.INVISIBLE);
            stepText.setText(getResources().getString(R.string.Step_1_2));
        }

    }

    /**
     * Sends one packet and waits for one reply on a background thread. It returns the 64 KiB
     * receive buffer, or null on any I/O error, timeout or closed socket.
     */
    public class SendPacketTask extends AsyncTask<String, Void, byte[]> {

        /** The page this task sends for. */
        public AllNewAddDeviceSetting getOuter() {
            return AllNewAddDeviceSetting.this;
        }

        /**
         * The packet starts with 0xAB 0xCD, two length bytes filled in at the end, and a version
         * byte. A sequence of fields written through CommandWriter follows, and the checksum byte
         * closes it.
         */
        @Override
        public byte[] doInBackground(String... unused)
        {

            String cameraId = unused[0];
            try
            {
                isSending = true;

                // A fresh socket per task, bound to an ephemeral local port. It is published in
                // the shared field so the UI can close it to abort.
                socket = new DatagramSocket();

                if (s2Mode && send_zwave_type == SEND_ZWAVE_PREPARE_S2) {
                    socket.setSoTimeout(99 * 1000);
                } else {
                    socket.setSoTimeout(74 * 1000);
                }

                // CommandWriter.payload is static and is replaced here, so every packet is built
                // from an empty list.
                CommandWriter.payload = new ArrayList<Byte>();
                CommandWriter.payload.add((byte) 0xAB);
                CommandWriter.payload.add((byte) 0xCD);
                CommandWriter.payload.add((byte) 0x00);
                CommandWriter.payload.add((byte) 0x00);

                CommandWriter.payload.add((byte) 0x02); // version

                CommandWriter.writeShortCommand(0xFD);

                CommandWriter.writeIntArrayCommand(1, headerData, 1);
                CommandWriter.writeWideStringCommand(2, cameraId);

                CommandWriter.writeWideStringCommand(14, accountCredentials[0]);  //account
                CommandWriter.writeWideStringCommand(15, accountCredentials[1]);  //password

                // Field 248 carries activeRequest and field 249 the command body, each with its
                // full length.
                CommandWriter.writeIntArrayCommand(248, activeRequest, activeRequest.length);
                CommandWriter.writeIntArrayCommand(249, payload, payload.length);

                CommandWriter.writeBooleanCommand(0x0103, true);

                CommandWriter.payload.add((byte) 0xFE);   // checksum field

                // The length excludes the two magic bytes and the two length bytes: a 60-byte
                // packet stores 56 as 0x00 0x38.
                int size = CommandWriter.payload.size();
                int length = size - 4;

                CommandWriter.payload.set(2, (byte) (length >> 8));
                CommandWriter.payload.set(3, (byte) (length & 0xFF));

                byte[] command = CommandWriter.toByteArray();

                // In S2 mode the prepare packet is replaced by TlvRequests.buildInitRequest, and
                // size follows the new array so the datagram carries all of it.
                if (s2Mode && send_zwave_type == SEND_ZWAVE_PREPARE_S2) {

                    command = TlvRequests.buildInitRequest(cameraInfo.camId, cameraInfo.save_account, cameraInfo.save_password, s2Code);
                    size = command.length;
                    String message = "doInBackground: is S2 add package, s2Code:" + s2Code;
                }

                // The receiver listens on the loopback address, so it runs on the same device as
                // this app.
                InetAddress serverAddr = InetAddress.getByName("127.0.0.1");
                DatagramPacket p = new DatagramPacket(command, size, serverAddr, 6037);
                socket.send(p);

                // 65536 bytes hold any UDP datagram. The full buffer is returned, not just the
                // received length, so parsing relies on the length inside the reply.
                byte[] receiveData = new byte[65536];
                DatagramPacket rpkt = new DatagramPacket(receiveData, receiveData.length);
                socket.receive(rpkt);

                // Nulling the field keeps the finally block from closing the socket again.
                socket.close();
                socket = null;

                return receiveData;
            }
            catch (InterruptedIOException iioe)
            {

            }
            catch (SocketException se)
            {
                String message = "SocketException = " + se.toString();
            }
            catch (UnknownHostException uhe)
            {
                String message = "UnknownHostException, uhe = " + uhe.toString();
            }
            catch (IOException ie)
            {
                String message = "IOException, ie = " + ie.toString();
            }
            finally
            {
                // Closes the socket after any exception; every catch falls through to return null.
                if (socket != null)
                {
                    socket.close();
                }
            }
            return null;

        }

        /**
         * Runs on the main thread. It first stops the timer and closes the connecting dialog. It
         * then handles either no reply, or a reply whose failure reason decides between the
         * success branch for send_zwave_type and showErrorMessage.
         */
        @Override
        public void onPostExecute(byte[] result) {
            if (loadingHandler != null) {
                loadingHandler.removeCallbacksAndMessages(null);
            }

            if (currentDialog != null) {
                if (currentDialog.isShowing()) {
                    currentDialog.dismiss();
                }
            }

            if (result == null) {
                try
                {
                    // No reply to a prepare request is reported as reason 3, which also sends
                    // SEND_CANCEL_ and shows the timeout dialog. For other commands, reason 0 is
                    // reported unless the user cancelled.
                    if (send_zwave_type == SEND_ZWAVE_PREPARE || send_zwave_type == SEND_ZWAVE_PREPARE_S2)
                    {
                        showErrorMessage(send_zwave_type, 3);  //no response
                    } else {
                        if (!cancelled) {
                            showErrorMessage(send_zwave_type, 0);
                        }
                    }
                }
                catch (WindowManager.BadTokenException ignored)
                {

                }
            } else {
                // Skips the two magic bytes and reads the unsigned field length T. It then reads
                // one byte that selects frame type ONE when it is 1 and TWO otherwise.
                // ViewHelper.limitBufferRemaining sizes the field region from the buffer, T and 4.
                ByteBuffer theBuffer = ByteBuffer.wrap(result);

                theBuffer.getShort();
                int T = theBuffer.getShort() & 0xFFFF;

                ResponseField.FrameType L = theBuffer.get() == 1 ? ResponseField.FrameType.ONE : ResponseField.FrameType.TWO;

                byte[] buffer = new byte[ViewHelper.limitBufferRemaining(theBuffer, T, 4)];
                theBuffer.get(buffer, 0, buffer.length);

                Iterator parserIterator = ViewHelper.iterateBytes(buffer, L);

                // Defaults used when a field is absent; a failedReason left at 0 counts as
                // success.
                String cameraId = "";
                byte responseCode = 0;
                byte failedReason = 0;
                boolean hasFailCode = false;

                while (parserIterator.hasNext()) {

                    ResponseField f = (ResponseField) parserIterator.next();
                    ByteBuffer data = ByteBuffer.wrap(f.data);

                    switch (f.type) {

                        // Field 1 is read past and ignored.
                        case 1:

                            if (data.hasRemaining()) {
                                data.get();
                            }

                            break;

                        case 2:

                            if (data.hasRemaining()) {
                                // Takes exactly 9 bytes; ByteBuffer.get throws
                                // BufferUnderflowException if fewer remain.
                                byte[] tmpBytes = new byte[9];
                                data.get(tmpBytes, 0, tmpBytes.length);
                                try {
                                    cameraId = new String(tmpBytes, "UTF-8").intern();
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }

                            break;

                        case 9:

                            if (data.hasRemaining()) {
                                // responseCode is only logged; success depends on failedReason
                                // alone.
                                responseCode = data.get();
                            }

                            break;

                        case 10:

                            if (data.hasRemaining()) {
                                failedReason = data.get();
                            }

                            break;

                        case 204:

                            if (data.hasRemaining()) {
                                ViewHelper.appendBufferByte(data, ViewHelper.newBuilderFrom("CameraFailReasonParseData: fail code = "));
                                hasFailCode = true;
                            }

                            break;

                        default:
                            // Field 221 with at least 4 bytes is stored as the gateway address in
                            // CameraInfoManager; other types are only logged.
                            if (f.type == 221 && f.length >= 4) {
                                CameraInfoManager.getInstance().setGatewayAddress(f.data);
                            }
                            ViewHelper.newBuilderFrom("unknow type:").append(f.type).toString();
                            break;
                    }
                }

                ViewHelper.newBuilderMixedParts("cameraId:", cameraId, " ,responseCode:", responseCode, " ,failReason:").append(failedReason).append(" ,hasFailCode:").append(hasFailCode).toString();

                String errorString = "failedReason = " + (int) failedReason + ", send_zwave_type = " + send_zwave_type;

                if (failedReason == 0) {
                    switch (send_zwave_type) {
                        case SEND_ZWAVE_PREPARE:

                        case SEND_ZWAVE_PREPARE_S2:

                            // Clears the timer again before the raw parse below, which can open
                            // new dialogs.
                            if (loadingHandler != null) {
                                loadingHandler.removeCallbacksAndMessages(null);
                            }

                            // Parses result again by absolute offsets. Bytes 0–1 must be 0xAB
                            // 0xCD, byte 5 the type 254 that the message text calls
                            // GSS_MSG_TRANSPARENT_REP, and byte 6 the version 1. A mismatch skips
                            // parsing and leaves the node fields from any earlier reply.
                            if ((result[0] == (byte) 0xAB) && (result[1] == (byte) 0xCD)) {
                                int i = 6;
                                if (0x01 != result[6]) {
                                    String.format("message format version %d incorrect", result[6]);
                                } else if (254 != ByteUtils.toUnsigned(result[5])) {
                                    String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", result[5], 254);
                                } else {
                                    // Big-endian length from bytes 2 and 3; for example 0x01 0x2C
                                    // gives 300, and the tag walk stops at that index.
                                    int dataLen = (ByteUtils.toUnsigned(result[2]) << 8) + ByteUtils.toUnsigned(result[3]);
                                    for (; i < dataLen; i = ViewHelper.parseSubstringInt(result[i + 1], 2, i)) {
                                        byte tag = result[i];
                                        if (tag == (byte) 0xF9) {
                                            // 0xF9 is 249, the same number the request uses for
                                            // its command field. cmd is the big-endian pair at i+2
                                            // and i+3, so 0x00 0xD3 gives 211.
                                            int cmdOffset = i + 3;
                                            int cmd = (ByteUtils.toUnsigned(result[i + 2]) << 8) + ByteUtils.toUnsigned(result[cmdOffset]);

                                            if (cmd == 211) {
                                                // Layout 211: protocol byte at cmdOffset+6, then
                                                // capability, security, reserved, basic, generic,
                                                // specific and node id through +13. A 20-byte name
                                                // runs from +14 to +33, and its first byte is also
                                                // read as alarmType. The command count sits at +34.
                                                nodeInfo = new ZWaveNode();
                                                protocolVersion = ByteUtils.toUnsigned(result[cmdOffset + 6]);
                                                nodeInfo.capability = capability = ByteUtils.toUnsigned(result[cmdOffset + 7]);
                                                nodeInfo.security = security = ByteUtils.toUnsigned(result[cmdOffset + 8]);
                                                nodeInfo.reserved = reserved = ByteUtils.toUnsigned(result[cmdOffset + 9]);
                                                nodeInfo.basic = basic = ByteUtils.toUnsigned(result[cmdOffset + 10]);
                                                nodeInfo.generic = generic = ByteUtils.toUnsigned(result[cmdOffset + 11]);
                                                nodeInfo.specific = specific = ByteUtils.toUnsigned(result[cmdOffset + 12]);
                                                nodeInfo.node_id = nodeId = ByteUtils.toUnsigned(result[cmdOffset + 13]);
                                                int nameStart = cmdOffset + 14;
                                                alarmType = ByteUtils.toUnsigned(result[nameStart]);
                                                // new String without a charset uses the platform
                                                // default, and all 20 bytes are kept, including any
                                                // padding.
                                                nodeInfo.node_name = deviceName = new String(Arrays.copyOfRange(result, nameStart, cmdOffset + 34));
                                                nodeInfo.num_cmds = cmdCount = ByteUtils.toUnsigned(result[cmdOffset + 34]);
                                                // Must run before the next three lines, which copy
                                                // the flags it sets into nodeInfo.
                                                setSupportFlags(generic, specific);

                                                nodeInfo.support_notification_type = supportNotificationType;
                                                nodeInfo.support_switch_type = supportSwitchType;
                                                nodeInfo.support_sensor_type = supportSensorType;

                                                // Each command-class entry is 28 bytes starting at
                                                // cmdOffset+35: class, version, flags, then 25 data
                                                // bytes whose first is cmdType. For the second entry
                                                // offset is cmdOffset+28, so its class sits at
                                                // cmdOffset+63.
                                                if (cmdCount > 0) {
                                                    int offset = cmdOffset;
                                                    for (int j = 0; j < cmdCount; j++) {
                                                        cmdClass = ByteUtils.toUnsigned(result[offset + 35]);
                                                        cmdVersion = ByteUtils.toUnsigned(result[offset + 36]);
                                                        cmdFalgs = ByteUtils.toUnsigned(result[offset + 37]);
                                                        int dataStart = offset + 38;
                                                        cmdType = ByteUtils.toUnsigned(result[dataStart]);
                                                        cmdData = Arrays.copyOfRange(result, dataStart, offset + 63);

                                                        nodeInfo.create_CmdStatus_obj(cmdClass, cmdVersion, cmdFalgs, cmdData, nodeInfo.generic, nodeInfo.specific, nodeInfo.support_notification_type, cmdSupportFlag);
                                                        offset += 28;
                                                    }
                                                }
                                            } else if (cmd == 200) {
                                                // Layout 200 holds the same fields eight bytes
                                                // later: protocol at +14, node id at +21, the
                                                // 20-byte name from +22 and the count at +42. This
                                                // branch builds no nodeInfo; it only picks a type
                                                // name.
                                                protocolVersion = ByteUtils.toUnsigned(result[cmdOffset + 14]);
                                                capability = ByteUtils.toUnsigned(result[cmdOffset + 15]);
                                                security = ByteUtils.toUnsigned(result[cmdOffset + 16]);
                                                reserved = ByteUtils.toUnsigned(result[cmdOffset + 17]);
                                                basic = ByteUtils.toUnsigned(result[cmdOffset + 18]);
                                                generic = ByteUtils.toUnsigned(result[cmdOffset + 19]);
                                                specific = ByteUtils.toUnsigned(result[cmdOffset + 20]);
                                                nodeId = ByteUtils.toUnsigned(result[cmdOffset + 21]);
                                                int nameStart = cmdOffset + 22;
                                                alarmType = ByteUtils.toUnsigned(result[nameStart]);
                                                deviceName = new String(Arrays.copyOfRange(result, nameStart, cmdOffset + 42));
                                                cmdCount = ByteUtils.toUnsigned(result[cmdOffset + 42]);

                                                // device type name from the generic and specific class
                                                int typeNameRes = 0;
                                                // Maps the generic class, and for some the specific
                                                // class, to a type name. Generic 16 with specific 5
                                                // gives the siren name, and generic 161 with
                                                // specific 8 the smoke-sensor name. Generic classes
                                                // not listed, and generic 6 with a specific other
                                                // than 1 to 3, leave typeNameRes at 0.
                                                switch (generic) {
                                                    case 1:
                                                        typeNameRes = R.string.zwave_specific_remote_control;
                                                        break;
                                                    case 2:
                                                        switch (specific) {
                                                            case 2:
                                                                typeNameRes = R.string.zwave_specific_scene_controller;
                                                                break;
                                                            case 3:
                                                                typeNameRes = R.string.zwave_specific_installer_tool;
                                                                break;
                                                            case 4:
                                                                typeNameRes = R.string.zwave_specific_set_top_box_device;
                                                                break;
                                                            case 5:
                                                                typeNameRes = R.string.zwave_specific_sub_system_controller_device;
                                                                break;
                                                            case 6:
                                                                typeNameRes = R.string.zwave_specific_tv_device;
                                                                break;
                                                            case 7:
                                                                typeNameRes = R.string.zwave_specific_gatewary_device;
                                                                break;
                                                            default:
                                                                typeNameRes = R.string.zwave_specific_central_controller;
                                                                break;
                                                        }
                                                        break;
                                                    case 3:
                                                        if (specific == 18) {
                                                            typeNameRes = R.string.zwave_specific_door_bell;
                                                        } else {
                                                            typeNameRes = R.string.zwave_specific_satellite_receiver;
                                                        }
                                                        break;
                                                    case 4:
                                                        typeNameRes = R.string.zwave_specific_display_device;
                                                        break;
                                                    case 5:
                                                        typeNameRes = R.string.zwave_specific_secure_extender;
                                                        break;
                                                    case 6:
                                                        switch (specific) {
                                                            case 1:
                                                                typeNameRes = R.string.zwave_specific_general_appliance;
                                                                break;
                                                            case 2:
                                                                typeNameRes = R.string.zwave_specific_kitchen_appliance;
                                                                break;
                                                            case 3:
                                                                typeNameRes = R.string.zwave_specific_laundry_appliance;
                                                                break;
                                                            default:
                                                                break;
                                                        }
                                                        break;
                                                    case 7:
                                                        typeNameRes = R.string.zwave_specific_notification_sensor;
                                                        break;
                                                    case 8:
                                                        typeNameRes = R.string.zwave_specific_thermostat;
                                                        break;
                                                    case 9:
                                                        typeNameRes = R.string.zwave_specific_window_covering;
                                                        break;
                                                    case 15:
                                                        typeNameRes = R.string.zwave_specific_repeater_slave;
                                                        break;
                                                    case 16:
                                                        switch (specific) {
                                                            case 2:
                                                                typeNameRes = R.string.zwave_specific_color_tunable_binary;
                                                                break;
                                                            case 3:
                                                                typeNameRes = R.string.zwave_specific_binary_scene_switch;
                                                                break;
                                                            case 4:
                                                                typeNameRes = R.string.zwave_specific_power_strip_device;
                                                                break;
                                                            case 5:
                                                                typeNameRes = R.string.zwave_specific_siren_device;
                                                                break;
                                                            case 6:
                                                                typeNameRes = R.string.zwave_specific_open_close_device;
                                                                break;
                                                            default:
                                                                typeNameRes = R.string.zwave_specific_on_off_power_switch;
                                                                break;
                                                        }
                                                        break;
                                                    case 17:
                                                        switch (specific) {
                                                            case 1:
                                                                typeNameRes = R.string.zwave_specific_light_dimmer;
                                                                break;
                                                            case 2:
                                                                typeNameRes = R.string.zwave_specific_color_tunable_multilevel;
                                                                break;
                                                            case 4:
                                                                typeNameRes = R.string.zwave_specific_multilevel_scene_switch;
                                                                break;
                                                            case 8:
                                                                typeNameRes = R.string.zwave_specific_fan_switch;
                                                                break;
                                                            default:
                                                                typeNameRes = R.string.zwave_specific_motor_control;
                                                                break;
                                                        }
                                                        break;
                                                    case 18:
                                                        typeNameRes = R.string.zwave_specific_remote_switch;
                                                        break;
                                                    case 19:
                                                        typeNameRes = R.string.zwave_specific_toggle_switch;
                                                        break;
                                                    case 21:
                                                        typeNameRes = R.string.zwave_specific_zip;
                                                        break;
                                                    case 22:
                                                        typeNameRes = R.string.zwave_specific_residential_HRV;
                                                        break;
                                                    case 23:
                                                        typeNameRes = R.string.zwave_specific_security_panel;
                                                        break;
                                                    case 24:
                                                        typeNameRes = R.string.zwave_specific_wall_controller;
                                                        break;
                                                    case 32:
                                                        if (specific != 1) {
                                                            typeNameRes = R.string.zwave_specific_sensor_binary;
                                                        } else {
                                                            typeNameRes = R.string.zwave_specific_routing_sensor_binary;
                                                        }
                                                        break;
                                                    case 33:
                                                        typeNameRes = R.string.zwave_specific_sensor_multilevel;
                                                        break;
                                                    case 48:
                                                        typeNameRes = R.string.zwave_specific_meter_pulse;
                                                        break;
                                                    case 49:
                                                        typeNameRes = R.string.zwave_specific_meter;
                                                        break;
                                                    case 64:
                                                        typeNameRes = R.string.zwave_specific_door_lock;
                                                        break;
                                                    case 80:
                                                        typeNameRes = R.string.zwave_specific_energy_production;
                                                        break;
                                                    case 161:
                                                        switch (specific) {
                                                            case 6:
                                                            case 7:
                                                            case 8:
                                                            case 9:
                                                            case 10:
                                                                typeNameRes = R.string.zwave_specific_smoke_sensor;
                                                                break;
                                                            default:
                                                                typeNameRes = R.string.zwave_specific_sensor_alarm_device;
                                                                break;
                                                        }
                                                        break;
                                                    case 255:
                                                        typeNameRes = R.string.zwave_specific_non_interoperable;
                                                        break;
                                                    default:
                                                        break;
                                                }
                                                // With 0, the previous deviceTypeName is kept.
                                                if (typeNameRes != 0) {
                                                    deviceTypeName = getResources().getString(typeNameRes);
                                                }

                                                // If the naming dialog has already been built, its
                                                // type label is updated in place and the name input
                                                // cleared.
                                                TextView view = typeNameText;
                                                if (view != null) {
                                                    ViewHelper.appendAndSetText(new StringBuilder().append(getResources().getString(R.string.zwave_device_type)).append(" "), deviceTypeName, view);
                                                    nodeNameInput.setText("");
                                                }
                                            }
                                        } else if (tag == 0x66) {
                                            byte first = result[i + 2];
                                            byte second = result[i + 3];
                                        }
                                    }
                                }
                            } else {
                                String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", result[0], result[1]);
                            }

                            // Opens the naming dialog unless alarmType is non-zero; in that case
                            // an alarm dialog names the device and its OK moves to the fail page.
                            // The check runs even when the header checks above failed, so it uses
                            // whatever values the fields already hold.
                            boolean continueOpen = true;

                            if (alarmType != 0) {
                                String title = getResources().getString(R.string.setting_node_name_alarm) + " " + deviceName;
                                final DialogBuilder builder;
                                builder = new DialogBuilder(AllNewAddDeviceSetting.this);
                                builder.setTitle(title);
                                builder.setCancelable(false);
                                builder.setPositiveButton(R.string.ok, (dialog, which) -> viewPager.setCurrentItem(2));
                                builder.create();
                                builder.show();
                                continueOpen = false;
                            }

                            // isFinishing keeps the naming dialog from opening over an activity
                            // that is closing.
                            if (!isFinishing() && continueOpen) {
                                buildDialog(SHOW_ZWAVE_CHANGE_NODE_NAME_DIALOG).show();
                            }

                            break;

                        case SEND_ZWAVELIST_FRAMEID:

                            // Clears the timer and asks for the support state next.
                            if (loadingHandler != null) {
                                loadingHandler.removeCallbacksAndMessages(null);
                            }

                            sendCommand(SEND_zwave_SET_SUPPORTSTATE);
                            break;

                        case SEND_zwave_SET_SUPPORTSTATE:

                            // The support-state reply goes to the view model before the reset
                            // request starts; the reset branch below passes false to the same
                            // call.
                            viewModel.parseNodeData(result, true);
                            sendCommand(SEND_RESET_);
                            break;

                        case SEND_RESET_:

                            viewModel.parseNodeData(result, false);
                            // Polls up to retry_cnt more times, 3 s apart, cycling support-state
                            // then reset until the view model reports the new name as present. The
                            // counter is shared across the activity and is never reset, so the
                            // default 5 gives at most five retries in total.
                            if (!viewModel.hasCommandClasses(newNodeName) && retry_cnt != 0) {
                                new Handler().postDelayed(() -> {
                                    retry_cnt--;
                                    sendCommand(SEND_zwave_SET_SUPPORTSTATE);
                                }, 3000L);
                            } else {
                                // Once the name is found or the retries are used up, RetryRunnable
                                // runs 100 ms later with this task.
                                new Handler().postDelayed(new RetryRunnable(this), 100L);
                            }
                            break;

                        default:
                            break;

                    }
                } else {
                    // A non-zero failure reason goes to showErrorMessage unless the activity is
                    // already destroyed; an IllegalStateException from showing the dialog is
                    // swallowed.
                    try {
                        if (!isDestroyed()) {
                            showErrorMessage(send_zwave_type, failedReason);
                        }
                    } catch (IllegalStateException e) {

                    }
                }
            }
        }
    }
}
