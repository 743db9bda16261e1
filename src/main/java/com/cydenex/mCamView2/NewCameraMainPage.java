package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ListFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prolink2u.mLiveView.R;
import com.cydenex.utility.NetworkStateReceiver;
import com.cydenex.viewmodel.NewCameraMainPageViewModel;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.CameraData;
import unnamed.CommandWriter;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.FunctionBitsUtil;
import unnamed.LoadingDialog2;
import unnamed.LogUtils;
import unnamed.PlaybackStatus;
import unnamed.RecordStore;
import unnamed.ScheduleData;
import unnamed.ZwaveShareData;
import unnamed.ByteUtils;
import android.arch.lifecycle.ViewModelProviders;

public class NewCameraMainPage extends FragmentActivity implements NetworkStateReceiver.NetworkStateListener {
    public ImageView homeButton;
    public String[] credentials = new String[2];
    public float density;
    public int pixelHeight, iconHeight, iconWidth;
    public RelativeLayout titleLayout, foreLayout, homeLayout, foreButtonLayout, homeCenterLayout, homeTopLayout;
    public Button backBtn, sdPlaybackBtn , localPlaybackBtn, scheduleBtn, settingsButton;
    public static Button tipBtn, alarmBtn , addScheduleBtn;
    public FrameLayout fragmentPlace;
    public FragmentManager fragmentManager;
    public Fragment sdPlaybackFragment, localPlaybackFragment, settingsFragment;
    public static Fragment scheduleFragment;
    public String sdPlaybackTag = "sdcard_playback_fragment";
    public String localPlaybackTag = "local_playback_fragment";
    public String scheduleTag = "schedule_fragment";
    public String settingsTag = "settings_fragment";
    public int expandedHeight;
    public static Bitmap cameraIcon;
    public static Bitmap savedIcon;
    public static int selectedTab = -1;
    public static boolean sdPlaybackResume, localPlaybackResume, scheduleResume, settingsResume;
    public TranslateAnimation slideAnimation;
    public int animStartX,animStartY,animEndX,animEndY;
    public LinearLayout rootLayout;
    public Handler handler;
    public static CameraData currentCamera;
    public TextView homeText, sdPlaybackText, localPlaybackText, settingsText, scheduleText;
    public String scheduleName;
    public EditText nameEdit;
    public int pendingTab = -1;
    public int retryCount = 1;
    public int scheduleCount;
    public static boolean localPlaybackSelected = false;
    public NetworkStateReceiver networkReceiver;
    public int privacyMode;
    public int showSdPlayback = -1;

    public Bitmap defaultBitmap = null;
    public String urlRegex = "^([a-z]|[A-Z]|[0-9]|[\u2E80-\u9FFF]){3,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
    public Pattern urlPattern = Pattern.compile(urlRegex);
    public int cursorPosition = 0;
    public String previousText;
    public boolean ignoreTextChange;
    public int cornerRadius = 25;
    public boolean returnToSchedule = false;
    public boolean selectInProgress = false;
    public ZwaveShareData appData;
    public NewCameraMainPageViewModel viewModel;
    public LoadingDialog2 retryHelper;

    public NewCameraMainPage() {
        Intent intent = new Intent();
        Bundle bundle=  new Bundle();
        this.appData = ZwaveShareData.instance();
        this.fragmentManager = getFragmentManager();
        this.fragmentManager.beginTransaction();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(NewCameraMainPageViewModel.class);
        setContentView(R.layout.new_home_main_page);
        selectedTab = -1;
        Typeface thinFont = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");

        ViewGroup root = (ViewGroup)findViewById(R.id.relayout);

        appData.setFont(root, FontLoader.loadTypeface(this.getAssets()));


        Bundle bundle = getIntent().getExtras();
        currentCamera = viewModel.getSelectedCamera();
        appData.cd_for_camList_item = currentCamera;
        if(currentCamera == null){
            currentCamera = new CameraData();
            currentCamera.camId = "";
            CameraListActivity.lastNetworkState = currentCamera.camId;
        }
        NewHomeMainPage.currentCamera = currentCamera;
        privacyMode = bundle.getInt("camIsPrivacy");
        new StringBuilder("privacy mode is ").append(privacyMode).toString();
        showSdPlayback = bundle.getInt("show_sd_playback");
        this.density = getResources().getDisplayMetrics().density;
        this.credentials[0] = currentCamera.save_account;
        this.credentials[1] = currentCamera.save_password;
        savedIcon = null;
        cameraIcon = null;
        homeText = (TextView)findViewById(R.id.home_txt);
        sdPlaybackText = (TextView)findViewById(R.id.sd_playback_txt);
        localPlaybackText = (TextView)findViewById(R.id.local_playback_txt);
        scheduleText = (TextView)findViewById(R.id.schedule_txt);
        settingsText = (TextView)findViewById(R.id.settings_txt);
        sdPlaybackText.setVisibility(View.INVISIBLE);
        localPlaybackText.setVisibility(View.INVISIBLE);
        scheduleText.setVisibility(View.INVISIBLE);
        settingsText.setVisibility(View.INVISIBLE);
        homeText.setText(currentCamera.name);
        sdPlaybackBtn = (Button)findViewById(R.id.sd_playback_btn);
        localPlaybackBtn = (Button)findViewById(R.id.local_playback_btn);
        scheduleBtn = (Button)findViewById(R.id.schedule_btn);
        settingsButton = (Button)findViewById(R.id.settings_btn);
        alarmBtn = (Button) findViewById(R.id.alarm_btn);
        this.settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savedIcon = cameraIcon;
                Intent intent = new Intent();
                intent.setClass(NewCameraMainPage.this, NewHomeControlInfo.class);
                NewHomeListPage.setCurrentCamId(NewCameraMainPage.currentCamera.camId);

                NewCameraMainPage.this.startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.slide_in_setting, R.anim.slide_out_setting);
            }
        });
        RelativeLayout fbl = (RelativeLayout)findViewById(R.id.fragment_layout);
        this.rootLayout = (LinearLayout)findViewById(R.id.relayout);
        this.fragmentPlace = (FrameLayout)findViewById(R.id.fragment_place);
        alarmBtn.setVisibility(View.INVISIBLE);
        this.tipBtn = (Button)findViewById(R.id.tip_btn);
        this.addScheduleBtn = (Button)findViewById(R.id.add_schedule_btn);
        this.foreLayout = (RelativeLayout) findViewById(R.id.fore_layout);
        this.titleLayout = (RelativeLayout) findViewById(R.id.title_relative);
        this.homeLayout = (RelativeLayout) findViewById(R.id.home_layout);
        this.foreButtonLayout = (RelativeLayout) findViewById(R.id.fore_button_layout);
        this.homeCenterLayout = (RelativeLayout) findViewById(R.id.home_center_layout);
        this.homeTopLayout = (RelativeLayout) findViewById(R.id.home_top_layout);
        this.backBtn = (Button) findViewById(R.id.back_btn);

        this.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                setResult(Activity.RESULT_OK);
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                return;
            }
        });
        ((Button)findViewById(R.id.playback_bt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(NewCameraMainPage.this, SeleteForePlaybackFunction.class);
                NewCameraMainPage.this.startActivity(intent);
                return;
            }
        });
        this.homeButton = (BigCircleImageView) findViewById(R.id.home_btn);
        Drawable defaultDrawable =  this.homeButton.getDrawable();
        this.iconWidth = defaultDrawable.getIntrinsicWidth();
        this.iconHeight = defaultDrawable.getIntrinsicHeight();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPurgeable = true;
        this.defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_cam_img, options);
        File file = null;
        String iconPath = new StringBuilder(String.valueOf(currentCamera.path)).append("/camIcon.jpg").toString();
        if(currentCamera.is_use_gallery == 1){
            iconPath = new StringBuilder(String.valueOf(currentCamera.path)).append("/cropIcon.png").toString();
        }
        file = new File(iconPath);
        cameraIcon = BitmapFactory.decodeFile(iconPath, options);
        new StringBuilder("v2 is ").append(currentCamera.support_schedule_v2).toString();

        if (this.cameraIcon == null) {
            if(153 == privacyMode || -103 == privacyMode){
                if(1 == currentCamera.support_schedule_v2){
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            homeButton.setImageBitmap(DeviceUtils.blurBitmap(homeButton.getContext(), appData.getCircleBitmap(defaultBitmap), cornerRadius));
                        }
                    });
                }else {
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            homeButton.setImageBitmap(appData.getCircleBitmap(defaultBitmap));
                        }
                    });
                }
            }else{
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        homeButton.setImageBitmap(appData.getCircleBitmap(defaultBitmap));
                    }
                });
            }

        } else {
            this.cameraIcon = appData.getCircleBitmap(Bitmap.createScaledBitmap(this.cameraIcon, iconHeight, iconWidth, true));
            if(153 == privacyMode || -103 == privacyMode){
                if(1 == currentCamera.support_schedule_v2){
                    this.cameraIcon = DeviceUtils.blurBitmap(homeButton.getContext(),this.cameraIcon, cornerRadius);
                }
            }
            savedIcon = this.cameraIcon;
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    homeButton.setImageBitmap(cameraIcon);
                }
            });

        }

        this.homeButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    homeButton.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    homeButton.clearColorFilter();
                    if(153 == privacyMode || -103 == privacyMode){
                        if(1 == currentCamera.support_schedule_v2){
                            Toast.makeText(NewCameraMainPage.this,R.string.privacy_mode, Toast.LENGTH_SHORT).show();
                        }else{
                            homeButton.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("CameraData", currentCamera);
                                    bundle.putInt("from_camera_list", 0);
                                    intent.putExtras(bundle);
                                    intent.setClass(NewCameraMainPage.this, LiveVideoActivity.class);
                                    NewCameraMainPage.this.startActivityForResult(intent, 2);
                                    homeButton.setEnabled(true);
                                    if(localPlaybackFragment == null && localPlaybackSelected){
                                        getFragmentManager().popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                    }
                                }
                            }, 100);
                        }
                    }else{
                        homeButton.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("CameraData", currentCamera);
                                bundle.putInt("from_camera_list", 0);
                                intent.putExtras(bundle);
                                intent.setClass(NewCameraMainPage.this, LiveVideoActivity.class);
                                NewCameraMainPage.this.startActivityForResult(intent, 2);
                                homeButton.setEnabled(true);
                                if(localPlaybackFragment == null && localPlaybackSelected){
                                    getFragmentManager().popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                }
                            }
                        }, 100);
                    }

                }
                return true;
            }
        });
        ((Button)findViewById(R.id.menu_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savedIcon = cameraIcon;
                Intent intent = new Intent();
                intent.putExtras(new Bundle());
                intent.setClass(NewCameraMainPage.this, NewHomeControlInfo.class);
                NewCameraMainPage.this.startActivityForResult(intent,1);
                return;
            }
        });
        if(showSdPlayback > 0){
            this.selectFrag(findViewById(R.id.sd_playback_btn));
        }
        this.retryHelper = new LoadingDialog2(this, 0x11);
        this.localPlaybackSelected = false;
    }

    public final void setSlideListener(final TranslateAnimation animation, final int endPositionX, final int endPositionY) {
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (pendingTab >= 0) {
                    pendingTab = selectedTab;
                    titleLayout.setVisibility(View.GONE); // as openTab does for a pending tab; openTab, whose slide this is, added the tab already
                    pendingTab = -1; // the slide that follows (updateHomeLayout(true)) does nothing again
                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateHomeLayout(true);
                        }
                    }, 400);
                } else if (-1 > selectedTab) {
                    layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.fore_button_layout);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.setMargins(((int) (NewCameraMainPage.this.density * 3.0f)), 0, 0, 0);
                    layoutParams.height = (int) (NewCameraMainPage.this.density * 40.0f + 0.5f);
                    layoutParams.width = (int) (NewCameraMainPage.this.density * 40.0f + 1.0f);
                    alarmBtn.setLayoutParams(layoutParams);
                    alarmBtn.setVisibility(View.VISIBLE);
                    titleLayout.clearAnimation();
                    layoutParams = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
                    layoutParams.height = NewCameraMainPage.this.expandedHeight;
                    titleLayout.setLayoutParams(layoutParams);
                }
            }
        });
    }

    public void updateHomeLayout(boolean isOpen) {
        this.rootLayout.getWidth();
        this.rootLayout.getHeight();
        this.homeLayout.getWidth();
        this.homeLayout.getHeight();
        this.foreButtonLayout.getWidth();
        this.foreButtonLayout.getHeight();
        this.titleLayout.getWidth();
        this.titleLayout.getHeight();
        this.expandedHeight = (int) ((100.0f * this.density) + 0.5f);
        this.pixelHeight = (int) ((this.density * 60.0f) + 1.0f);
        if (isOpen) {
            this.homeTopLayout.getLayoutParams().height = this.expandedHeight;
            this.homeCenterLayout.setVisibility(View.VISIBLE);
            this.foreLayout.setVisibility(View.VISIBLE);
            this.pixelHeight = (int) ((this.density * 40.0f) + 0.5f);
            this.animStartY = this.animEndY;
            this.animEndY = 0;
            this.slideAnimation = new TranslateAnimation(Animation.ABSOLUTE, (float) this.animStartX, Animation.ABSOLUTE, (float) this.animEndX, Animation.ABSOLUTE, (float) this.animStartY, Animation.ABSOLUTE, (float) this.animEndY);
            this.slideAnimation.setDuration(200);
            this.slideAnimation.setFillAfter(true);
            this.titleLayout.startAnimation(this.slideAnimation);
            this.foreLayout.startAnimation(this.slideAnimation);
            setSlideListener(this.slideAnimation, this.animEndX, this.animEndY);
            return;
        }
        this.homeTopLayout.getLayoutParams();
        this.homeTopLayout.getLayoutParams().height = this.pixelHeight;
        this.alarmBtn.setVisibility(View.GONE);
        this.animStartX = 0;
        this.animStartY = 0;
        new StringBuilder("pixel =").append(this.pixelHeight).append(", fromY =").append(this.animStartY).toString();
        this.animEndX = 0;
        this.animEndY = 0;
        this.slideAnimation = new TranslateAnimation(Animation.ABSOLUTE, (float) this.animStartX, Animation.ABSOLUTE, (float) this.animEndX, Animation.ABSOLUTE, (float) this.animStartY, Animation.ABSOLUTE, (float) this.animEndY);
        this.slideAnimation.setDuration(200);
        this.slideAnimation.setFillAfter(true);
        this.foreButtonLayout.startAnimation(this.slideAnimation);
        setSlideListener(this.slideAnimation, this.animEndX, this.animEndY);
        this.pendingTab = selectedTab;
    }

    @Override
    public void onNetworkRestored() {
        if (!CameraListActivity.lastNetworkState.equalsIgnoreCase(NetworkStateReceiver.networkType)) {
            CameraListActivity.lastNetworkState = NetworkStateReceiver.networkType;
            CameraListActivity.sendNetworkPing();
            new StringBuilder("Check network again!!  ").append(NetworkStateReceiver.networkType).toString();
        }
    }

    @Override
    public void onNetworkLost() {
       CameraListActivity.lastNetworkState = "";
    }

    public void openTab(int id) {
        switch (id) {
            case 0:
                localPlaybackSelected = false;
                this.handler = new Handler();
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sdPlaybackBtn.setBackground(getResources().getDrawable(R.drawable.btn_remoteplayback_s));
                        getFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down)
                                .add(R.id.fragment_place,Fragment.instantiate(NewCameraMainPage.this, PlaybackStatus.class.getName()), sdPlaybackTag)
                                .addToBackStack(null).commitAllowingStateLoss();
                    }
                }, 0);
                break;
            case 1:
                localPlaybackSelected = true;
                localPlaybackBtn.setBackground(getResources().getDrawable(R.drawable.new_home_fore_icon_local_playback_s));
                this.handler = new Handler();
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down)
                                .add(R.id.fragment_place, Fragment.instantiate(NewCameraMainPage.this, RecordStore.class.getName()), localPlaybackTag)
                                .addToBackStack(null).commitAllowingStateLoss();
                    }
                }, 0);
                break;
            case 2:
                scheduleBtn.setBackground(getResources().getDrawable(R.drawable.new_home_fore_icon_editcam_calendar_s));

                this.handler = new Handler();
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down)
                                .add(R.id.fragment_place, ListFragment.instantiate(NewCameraMainPage.this, ScheduleingListPage.class.getName()), scheduleTag)
                                .addToBackStack(null).commitAllowingStateLoss();
                    }
                }, 0);
                break;
        }
        if (pendingTab < 0) {
            AnimationUtils.loadAnimation(getApplicationContext(), R.anim.exit);
            updateHomeLayout(false);
        } else {
            this.titleLayout.setVisibility(View.GONE);
        }
    }

    public void removeCurrentFragment() {
        try {
            FragmentTransaction ft;
            FragmentManager fragmentManager;
            FragmentManager fragmentManager2;
            if (this.pendingTab < 0) {
                fragmentManager = getFragmentManager();
                fragmentManager.popBackStack(null, 1);
                return;
            }
            ft = getFragmentManager().beginTransaction();
            ft.setCustomAnimations(0, 0);
            if (sdPlaybackFragment != null) {
                ft.remove(sdPlaybackFragment);
            } else if (localPlaybackFragment != null) {
                ft.remove(localPlaybackFragment);
            } else if (scheduleFragment != null) {
                ft.remove(scheduleFragment);
            } else if (settingsFragment != null) {
                ft.remove(settingsFragment);
            }
            ft.commit();
            fragmentManager2 = getFragmentManager();
            fragmentManager2.popBackStack(null, 1);
        } catch (IllegalStateException e) {
            Toast.makeText(NewCameraMainPage.this, e.toString(), 100);
            e.toString();
        }
    }

    public void resetHomeViews() {
        homeButton.setClickable(true);
        sdPlaybackFragment = getFragmentManager().findFragmentByTag(sdPlaybackTag);
        localPlaybackFragment = getFragmentManager().findFragmentByTag(localPlaybackTag);
        scheduleFragment = getFragmentManager().findFragmentByTag(scheduleTag);
        settingsFragment = getFragmentManager().findFragmentByTag(settingsTag);
        this.homeCenterLayout = (RelativeLayout) findViewById(R.id.home_center_layout);
        this.fragmentPlace = (FrameLayout) findViewById(R.id.fragment_place);
        this.tipBtn = (Button) findViewById(R.id.tip_btn);
        this.foreLayout = (RelativeLayout) findViewById(R.id.fore_layout);
        this.titleLayout = (RelativeLayout) findViewById(R.id.title_relative);
        this.alarmBtn = (Button) findViewById(R.id.alarm_btn);
        this.backBtn = (Button) findViewById(R.id.back_btn);
        this.backBtn.setVisibility(View.VISIBLE);
        this.fragmentPlace.setVisibility(View.VISIBLE);
        this.tipBtn.setVisibility(View.INVISIBLE);
        this.addScheduleBtn.setVisibility(View.INVISIBLE);
        this.foreLayout.setVisibility(View.VISIBLE);
        this.alarmBtn.setVisibility(View.GONE);
        sdPlaybackResume = false;
        scheduleResume = false;
        sdPlaybackBtn.setBackground(getResources().getDrawable(R.drawable.btn_remoteplayback));
        localPlaybackBtn.setBackground(getResources().getDrawable(R.drawable.new_home_fore_icon_local_playback));
        scheduleBtn.setBackground(getResources().getDrawable(R.drawable.new_home_fore_icon_editcam_calendar));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                appData.cd_for_camList_item = currentCamera = viewModel.getSelectedCamera();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inDither = false;
                options.inPurgeable = true;
                String iconPath = new StringBuilder(String.valueOf(currentCamera.path)).append("/camIcon.jpg").toString();
                if(currentCamera.is_use_gallery == 1){
                    iconPath = new StringBuilder(String.valueOf(currentCamera.path)).append("/cropIcon.png").toString();
                }
                cameraIcon = BitmapFactory.decodeFile(iconPath, options);
                if (153 == currentCamera.isPrivacy && 1 == currentCamera.support_schedule_v2) {
                    cameraIcon = DeviceUtils.blurBitmap(NewCameraMainPage.this,cameraIcon, cornerRadius);
                }
                if (cameraIcon != null) {
                    cameraIcon = Bitmap.createScaledBitmap(cameraIcon, this.iconWidth, this.iconHeight, true);
                    homeButton.setImageBitmap(cameraIcon);
                }
                homeText.setText(currentCamera.name);
                break;
            case 2:
                if(localPlaybackFragment == null && localPlaybackSelected){
                    getFragmentManager().beginTransaction()
                            .add(R.id.fragment_place, Fragment.instantiate(NewCameraMainPage.this, RecordStore.class.getName()), localPlaybackTag)
                            .addToBackStack(null).commitAllowingStateLoss();
                }
                if (1 == resultCode) {
                    Bundle bundle = data.getExtras();
                    CameraData tempCamera = (CameraData) bundle.getSerializable("CameraData");
                    showSdPlayback = bundle.getInt("show_sd_playback");
                    new StringBuilder("show_sd_playback = ").append(showSdPlayback).toString();
                    tempCamera.camColor = 1;
                    String defaultChanged = bundle.getString("change_default");
                    if (viewModel.updateCamera(tempCamera)) {
                        tempCamera.path = getFileStreamPath(tempCamera.camId).toString();
                        for (int i = 0; i < appData.camDataArrayList.size(); i++) {
                            if (appData.camDataArrayList.get(i).camId.equals(tempCamera.camId)) {
                                appData.camDataArrayList.set(i, tempCamera);
                            }
                        }
                        CameraData cameraInfo3;
                        appData.cd_for_camList_item = cameraInfo3 = tempCamera;
                        currentCamera = cameraInfo3;
                    }
                    if (1 == tempCamera.updateIcon) {
                        final String path = new StringBuilder(String.valueOf(tempCamera.path)).append("/camIcon.jpg").toString();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                File file = new File(path);
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inDither = false;
                                options.inPurgeable = true;
                                if (file.exists()) {
                                    cameraIcon = BitmapFactory.decodeFile(path, options);
                                }
                                if (cameraIcon != null) {
                                    cameraIcon = Bitmap.createScaledBitmap(cameraIcon, iconHeight, iconWidth, true);
                                    cameraIcon = appData.getCircleBitmap(cameraIcon);
                                    homeButton.setImageBitmap(cameraIcon);
                                }
                            }
                        }, 100);
                    }
                    if(showSdPlayback > 0){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                removeCurrentFragment();
                                resetHomeViews();
                                openTab(0);
                            }
                        }, 400);

                    }
                    break;
                }
                break;
            case 100: // result of the schedule event selection
                if( RESULT_OK == resultCode ){
                    ScheduleingListPage.edited = currentCamera.camId; // the schedule added: the tab sends the camera its table
                    this.selectFrag(findViewById(R.id.schedule_btn));
                }
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {

        if (cameraIcon != null) {
            homeButton.setImageBitmap(cameraIcon);
        }
        homeText.setText(currentCamera.name);
        selectedTab = -1;
        pendingTab = -1;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (appData.deviceData != null) {
            (appData.deviceData.ZwaveAllInfoDataArray).size();
        }
        if (appData.roomData != null) {
            (appData.roomData.ZwaveRoomAllInfoDataArray).size();
        }
        if (appData.sceneData != null) {
            (appData.sceneData.ZwaveSceneAllInfoData).size();
        }
        getFragmentManager().beginTransaction();
        this.sdPlaybackFragment = getFragmentManager().findFragmentByTag(sdPlaybackTag);
        this.handler = new Handler();
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetHomeViews();
                updateHomeLayout(true);
                if(returnToSchedule){
                }
            }
        }, 600);
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            e.toString();
        }
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void onDestroy() {
        if (currentCamera.save_admin == 0) {
            currentCamera.save_account = null;
            currentCamera.save_password = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        try {
            if (this.networkReceiver != null) {
                unregisterReceiver(this.networkReceiver);
            }
        } catch (Exception e) {
            e.toString();
        }
        super.onDestroy();
    }

    public void selectFrag(View view) {
        if(FunctionBitsUtil.isAllZero(currentCamera.function_bits) || currentCamera.model_id ==0){
            new StringBuilder("reget model ").append(currentCamera.model_id).append("reget functuinBit[0] ").append(currentCamera.function_bits[0]).toString();
            appData.cd_for_camList_item = currentCamera = viewModel.getSelectedCamera();
        }
        if (selectInProgress) return;
        selectInProgress = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                    selectInProgress = false;
                }
        }, 400);

        this.resetHomeViews();
        if (view == findViewById(R.id.add_schedule_btn)) {
            scheduleCount = ScheduleData.schedule_list.size();
            if(12 <=scheduleCount){
                DialogBuilder dialog = buildDialog(5);
                dialog.show();
                return;
            }
            if (1 == currentCamera.support_schedule_v2) {
                DialogBuilder dialog = buildDialog(0);
                dialog.show();
                return;
            } else {
                this.onBackPressed();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ScheduleData.add_schedule(currentCamera.support_schedule_v2, scheduleName);
                        int index = ScheduleData.schedule_list.size() - 1;
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", index);
                        bundle.putSerializable("CameraData", currentCamera);
                        bundle.putBoolean("isFrist", true);
                        bundle.putSerializable("SupportModelData",ScheduleingListPage.deviceCapabilities);
                        intent.putExtras(bundle);
                        intent.setClass(NewCameraMainPage.this, ScheduleingEventSeleteZ.class);
                        startActivityForResult(intent, 100);
                    }
                }, 400);
            }
        } else if (view == findViewById(R.id.tip_btn)) {
            this.titleLayout.setVisibility(View.GONE);
            this.handler = new Handler();
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateHomeLayout(false);
                }
            }, 100);
            try {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.setCustomAnimations(0, 0);
                if (sdPlaybackFragment != null) {
                    ft.remove(sdPlaybackFragment);
                } else if (localPlaybackFragment != null) {
                    ft.remove(localPlaybackFragment);
                } else if (scheduleFragment != null) {
                    ft.remove(scheduleFragment);
                } else if (settingsFragment != null) {
                    ft.remove(settingsFragment);
                }
                ft.commit();
                FragmentManager fragmentManager2 = getFragmentManager();
                fragmentManager2.popBackStack(null, 1);
            } catch (IllegalStateException e) {
                Toast.makeText(NewCameraMainPage.this, e.toString(), 100);
                e.toString();
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragmentPlace.setVisibility(View.VISIBLE);
                    if (sdPlaybackFragment != null) {
                        sdPlaybackResume = true;
                        returnToSchedule = false;
                        getFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down)
                                .replace(R.id.fragment_place, Fragment.instantiate(NewCameraMainPage.this, PlaybackStatus.class.getName()), sdPlaybackTag)
                                .addToBackStack(null).commitAllowingStateLoss();
                    } else if (localPlaybackFragment != null) {
                        localPlaybackResume = true;
                        returnToSchedule = false;
                        getFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down)
                                .replace(R.id.fragment_place, Fragment.instantiate(NewCameraMainPage.this, RecordStore.class.getName()), localPlaybackTag)
                                .addToBackStack(null).commitAllowingStateLoss();
                    } else if (scheduleFragment != null) {
                        ScheduleingListPage.adminOverride = true;
                        returnToSchedule = true;
                        scheduleResume = true;
                        getFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down)
                                .replace(R.id.fragment_place, ListFragment.instantiate(NewCameraMainPage.this, ScheduleingListPage.class.getName()), scheduleTag)
                                .addToBackStack(null).commitAllowingStateLoss();
                    } else if (settingsFragment != null) {
                        settingsResume = true;
                        returnToSchedule = false;
                        getFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down)
                                .replace(R.id.fragment_place, ListFragment.instantiate(NewCameraMainPage.this, ScheduleingListPage.class.getName()), settingsTag)
                                .addToBackStack(null).commitAllowingStateLoss();
                    }
                }
            }, 0);
            fragmentPlace.setVisibility(View.INVISIBLE);
            this.tipBtn.setVisibility(View.INVISIBLE);
            this.handler = new Handler();
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    backBtn.setVisibility(View.GONE);
                    foreLayout.setVisibility(View.GONE);
                    homeButton.setClickable(false);
                }
            }, 200);
            this.alarmBtn.setVisibility(View.GONE);
        } else {
            if (-1 < this.pendingTab) {
                this.pendingTab = selectedTab;
            }

            if (view == findViewById(R.id.sd_playback_btn)) {
                if(153 == currentCamera.isPrivacy && 1 == currentCamera.support_schedule_v2){
                    Toast.makeText(this,R.string.privacy_mode, Toast.LENGTH_SHORT).show();
                    return;
                }
                selectedTab = 0;
                if (this.pendingTab == selectedTab) {
                    this.pendingTab = -1;
                }
				removeCurrentFragment();
                if (this.sdPlaybackFragment == null) {
                    alarmBtn.setVisibility(View.GONE);
                    try {
                        this.openTab(selectedTab);
                        this.addScheduleBtn.setVisibility(View.GONE);
                        this.tipBtn.setVisibility(View.GONE);
                    } catch (IllegalStateException e2) {
                    }
                } else {
                    this.handler = new Handler();
                    this.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateHomeLayout(true);
                        }
                    }, 200);
                }
            } else if (view == findViewById(R.id.local_playback_btn)) {
                selectedTab = 1;
                if (this.pendingTab == selectedTab) {
                    this.pendingTab = -1;
                }
				removeCurrentFragment();
                if (this.localPlaybackFragment == null) {
                    alarmBtn.setVisibility(View.GONE);
                    try {
                        this.openTab(selectedTab);
                        this.addScheduleBtn.setVisibility(View.GONE);
                        this.tipBtn.setVisibility(View.GONE);
                    } catch (IllegalStateException e2) {
                        Toast.makeText(NewCameraMainPage.this,e2.toString(), 100);
                        e2.toString();
                    }
                } else {
                    this.handler = new Handler();
                    this.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateHomeLayout(true);
                        }
                    }, 200);
                }
            } else if (view == findViewById(R.id.schedule_btn)) {
                selectedTab = 2;
                if (this.pendingTab == selectedTab) {
                    this.pendingTab = -1;
                }
				removeCurrentFragment();
                if (this.scheduleFragment != null) {
                    this.handler = new Handler();
                    this.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateHomeLayout(true);
                        }
                    }, 200);
                } else {
                    scheduleResume = false;
                    alarmBtn.setVisibility(View.GONE);
                    try {
                        this.openTab(selectedTab);
                    } catch (IllegalStateException e2) {
                        Toast.makeText(NewCameraMainPage.this,e2.toString(), 100);
                        e2.toString();
                    }
                    this.handler = new Handler();
                    this.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            addScheduleBtn.setVisibility(View.GONE);
                            tipBtn.setVisibility(View.GONE);
                        }
                    }, 200);
                }
            } else {
            	selectedTab = 3;
				removeCurrentFragment();
                if (this.settingsFragment != null) {
                    this.handler = new Handler();
                    this.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateHomeLayout(true);
                        }
                    }, 200);
                } else {
                    alarmBtn.setVisibility(View.GONE);
                    try {
                        this.openTab(selectedTab);
                    } catch (IllegalStateException e2) {
                        Toast.makeText(NewCameraMainPage.this,e2.toString(), 100);
                        e2.toString();
                    }
                    this.handler = new Handler();
                    this.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backBtn.setVisibility(View.GONE);
                            foreLayout.setVisibility(View.GONE);
                            homeButton.setClickable(false);
                        }
                    }, 200);
                }
            }
        }
    }

    public final DialogBuilder buildDialog(int action) {
        DialogBuilder dialogBuilder_private=null;
        switch (action) {
            case 0:
                View dialogFrame_private = LayoutInflater.from(this).inflate(R.layout.zwave_change_node_name, null);
                this.nameEdit = (EditText) dialogFrame_private.findViewById(R.id.node_name);
                this.nameEdit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                ((TextView) dialogFrame_private.findViewById(R.id.support_type_name_txt)).setVisibility(View.GONE);
                nameEdit.addTextChangedListener(new TextWatcher() {
                    // 編輯框內容變化後 觸發本方法

                    @Override
                    public void afterTextChanged(Editable s) {

                    }

                    // 編輯框,內容變化前 觸發本方法
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                        if(ignoreTextChange){

                        }else{
                            cursorPosition = nameEdit.getSelectionEnd();
                            previousText = s.toString();
                        }



                    }

                    // 編輯框內容變化時 觸發本方法
                    @Override
                    public void onTextChanged(CharSequence text, int start, int before,int count) {

                        if(ignoreTextChange){

                            ignoreTextChange = false;
                        }else{
                            int inputLen = text.toString().length();
                            if (inputLen - previousText.length() >= 2) {
                                String input = text.toString().substring(cursorPosition, inputLen);

                                Matcher matcher = urlPattern.matcher(input);
                                boolean urlMaxLenMatch = matcher.matches();
                                // restore the previous text when the pasted input does not match
                                if (!urlMaxLenMatch) {
                                    ignoreTextChange = true;
                                    nameEdit.setText(previousText);
                                    nameEdit.invalidate();

                                }
                            }
                        }

                    }

                });

                TextView title = new TextView(this);
                title.setText(getResources().getString(R.string.schedule_schedule_add_schedule));
                title.setBackgroundColor(R.color.white);
                title.setGravity(Gravity.CENTER);
                title.setTextSize(25f);
                DialogBuilder dialogBuilder = new DialogBuilder(this);
                dialogBuilder.setView(title);
                dialogBuilder.setMessageText(getResources().getString(R.string.please_name_this_schedule));
                dialogBuilder.setView(dialogFrame_private);
                dialogBuilder.setCancelable(false);
                dialogBuilder.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) (dialog, which) -> {
                        int count_private = 0;
                        ((InputMethodManager) dialogFrame_private.getContext().getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
                        scheduleName = nameEdit.getText().toString();
                        String str = scheduleName ;
                        scheduleName = str.trim();
                        scheduleName.toString();
                        // check that the name is not used by another schedule
                        int SAME_SCHEDULE_NAME_slot = 0;
                        if (ScheduleingListPage.scheduleData != null) {
                            for (int i_private = 0; i_private < ScheduleData.schedule_list.size(); i_private++) {
                                String compare_name = ScheduleData.schedule_list.get(i_private).name.trim();
                                new StringBuilder("compare_name = ").append(compare_name).append(", schedule_name = ").append(ScheduleData.schedule_list.get(i_private).name).toString();
                                if (compare_name.equalsIgnoreCase(scheduleName)){
                                    SAME_SCHEDULE_NAME_slot = 1;
                                }
                            }
                        }

                        scheduleName = scheduleName + "\u0000";
                        try {
                            count_private = scheduleName.getBytes("UTF-8").length;
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        new StringBuilder("schedule_name = ").append(scheduleName).append(" len = ").append(count_private).toString();
                        // Chinese characters take 3 bytes each in UTF-8
                        if (  SAME_SCHEDULE_NAME_slot==1) {
                            DialogBuilder String_error2;
                            String_error2 = new DialogBuilder(NewCameraMainPage.this);
                            String_error2.setTitle(R.string.schedule_name_cannot_be_the_same);
                            String_error2.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) (errorDialog, errorWhich) -> {
                                    nameEdit.setText("");
                                    buildDialog(0).show();
                            });
                            String_error2.create();
                            String_error2.show();
                        }else if ((1 == count_private || scheduleName.equalsIgnoreCase("") || scheduleName.trim().length() == 0)) {
                            DialogBuilder String_error;
                            String_error = new DialogBuilder(NewCameraMainPage.this);
                            String_error.setTitle(R.string.schedule_cannot_be_empty);
                            String_error.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) (errorDialog, errorWhich) -> {
                                    nameEdit.setText("");
                                    buildDialog(0).show();
                            });
                            String_error.create();
                            String_error.show();
                        } else if (16 < count_private && 16 >= scheduleName.length()) {
                            nameEdit.setText("");
                            buildDialog(6).show();
                        }
                        else if (16 >= count_private) {
                            onBackPressed();
                            new Handler().postDelayed(new AddScheduleRunnable(NewCameraMainPage.this), 400);
                        } else {
                            nameEdit.setText("");
                            buildDialog(2).show();
                        }
                });
                dialogBuilder.setNegativeButton(R.string.cancel, (DialogBuilder.NegativeClickListener) (dialog, which) -> {
                        nameEdit.setText("");
                        ((InputMethodManager) dialogFrame_private.getContext().getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
                        if (scheduleCount > 0) {
                            tipBtn.setVisibility(View.VISIBLE);
                            addScheduleBtn.setVisibility(View.VISIBLE);
                        }
                });
                dialogBuilder.setOnCancelListener(dialog -> {
                        nameEdit.setText("");
                        ((InputMethodManager) dialogFrame_private.getContext().getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
                        if (scheduleCount > 0) {
                        tipBtn.setVisibility(View.VISIBLE);
                        addScheduleBtn.setVisibility(View.VISIBLE);
                    }
                });
                dialogBuilder.create();
                return dialogBuilder;
            case 1:
                DialogBuilder dialogBuilder_dialog_zwave_time_out = new DialogBuilder(this);
                dialogBuilder_dialog_zwave_time_out.setTitle(R.string.zwave_time_out);
                dialogBuilder_dialog_zwave_time_out.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) (dialog, which) -> {
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }
                });
                dialogBuilder_dialog_zwave_time_out.create();
                return dialogBuilder_dialog_zwave_time_out;
            case 2:
                DialogBuilder dialogBuilder_dialog_name_exceeds = new DialogBuilder(this);
                dialogBuilder_dialog_name_exceeds.setTitle(R.string.schedule_name_exceeds_max_length);
                dialogBuilder_dialog_name_exceeds.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) (dialog, which) -> {
                        tipBtn.setVisibility(View.VISIBLE);
                        addScheduleBtn.setVisibility(View.VISIBLE);
                });
                dialogBuilder_dialog_name_exceeds.create();
                return dialogBuilder_dialog_name_exceeds;
            case 3:
                final View dialogFrame = LayoutInflater.from(this).inflate(R.layout.authentication_dialog, null);
                final EditText usernameEdit = (EditText) dialogFrame.findViewById(R.id.username_edit);
                final EditText passwordEdit = (EditText) dialogFrame.findViewById(R.id.password_edit);
                DialogBuilder dialogBuilder_authentication = new DialogBuilder(this);
                dialogBuilder_authentication.setTitle(R.string.authentication);
                dialogBuilder_authentication.setView(dialogFrame);
                dialogBuilder_authentication.setCancelable(false);
                dialogBuilder_authentication.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) (dialog, which) -> {
                        credentials[0] = LogUtils.encodeTextBytes(usernameEdit);
                        credentials[1] = LogUtils.encodeTextBytes(passwordEdit);
                        if (currentCamera != null) {
                            if (credentials[0] != null && !credentials[0].equals("")) {
                                new ZwaveModelQueryTask().execute(new String[]{currentCamera.camId});
                            } else {
                                DialogBuilder.DialogClickListener listener = (retryDialog, retryWhich) -> buildDialog(3).show();
                                DialogBuilder authErrorDialog = new DialogBuilder(NewCameraMainPage.this);
                                authErrorDialog.setMessage(R.string.authnotnull);
                                if (authErrorDialog.builder != null) {
                                    authErrorDialog.builder.setCancelable(false);
                                }
                                authErrorDialog.setPositiveButton(R.string.ok, listener);
                                authErrorDialog.hideCancelButton();
                                authErrorDialog.setTitle(R.string.error);
                                authErrorDialog.create();
                                try {
                                    authErrorDialog.show();
                                } catch (Exception e) {
                                }
                            }
                        }
                        ((InputMethodManager) NewCameraMainPage.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(usernameEdit.getWindowToken(), 0);
                });
                dialogBuilder_authentication.setNegativeButton(R.string.cancel, (DialogBuilder.NegativeClickListener) (dialog, which) -> {
                        ((InputMethodManager) NewCameraMainPage.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(usernameEdit.getWindowToken(), 0);
                        NewCameraMainPage.this.finish();
                });
                dialogBuilder_authentication.setOnCancelListener(dialog -> {
                        dialog.dismiss();
                        ((InputMethodManager) NewCameraMainPage.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(usernameEdit.getWindowToken(), 0);
                        NewCameraMainPage.this.finish();
                });
                dialogBuilder_authentication.create();

                return dialogBuilder_authentication;
            case 4:
                DialogBuilder dialogBuilder_camera_offline = new DialogBuilder(this);
                dialogBuilder_camera_offline.setTitle(R.string.lvideo_camera_offline);
                dialogBuilder_camera_offline.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) (dialog, which) -> {
                });
                dialogBuilder_camera_offline.create();
                return dialogBuilder_camera_offline;
            case 5:
                final Context context5 =NewCameraMainPage.this;

                dialogBuilder_private = new DialogBuilder(context5);
                dialogBuilder_private.setTitle(R.string.schedule_exceeded_the_maximum_number_of_list);
                dialogBuilder_private.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) (dialog, which) -> {
                        tipBtn.setVisibility(View.VISIBLE);
                        addScheduleBtn.setVisibility(View.VISIBLE);
                });
                dialogBuilder_private.create();
                return dialogBuilder_private;
            case 6:
                final Context context6 =NewCameraMainPage.this;

                dialogBuilder_private = new DialogBuilder(context6);
                dialogBuilder_private.setTitle(R.string.schedule_jp_name_exceeds_max_length);
                dialogBuilder_private.setPositiveButton(R.string.ok, (DialogBuilder.DialogClickListener) (dialog, which) -> {
                        tipBtn.setVisibility(View.VISIBLE);
                        addScheduleBtn.setVisibility(View.VISIBLE);
                });
                dialogBuilder_private.create();
                return dialogBuilder_private;
        }
        return null;
    }

    // Sends the camera id and the entered credentials to the local service and reads its reply.
    public class ZwaveModelQueryTask extends AsyncTask<String, Void, byte[]> {
        public ZwaveModelQueryTask(){

        }

        @Override
        public byte[] doInBackground(String... selectedGatewayID) {
            DatagramSocket s = null;
            try {
                s = new DatagramSocket();
                s.setSoTimeout(10000);
                CommandWriter.payload = new ArrayList<>();
                CommandWriter.payload.add(Byte.valueOf((byte) -85));
                CommandWriter.payload.add(Byte.valueOf((byte) -51));
                CommandWriter.payload.add(Byte.valueOf((byte) 0));
                CommandWriter.payload.add(Byte.valueOf((byte) 0));
                CommandWriter.payload.add(Byte.valueOf((byte) 1));
                CommandWriter.payload.add(Byte.valueOf((byte) 88));
                CommandWriter.payload.add(Byte.valueOf((byte) 1));
                CommandWriter.payload.add(Byte.valueOf((byte) 1));
                CommandWriter.payload.add(Byte.valueOf((byte) 1));
                CommandWriter.writeStringCommand(2, selectedGatewayID[0]);
                CommandWriter.writeStringCommand(14, credentials[0]);
                CommandWriter.writeStringCommand(15, credentials[1]);
                CommandWriter.payload.add(Byte.valueOf((byte) -2));
                int pktSize = CommandWriter.payload.size();
                // length byte: packet size without the 4-byte header
                CommandWriter.payload.set(3, (byte) (pktSize - 4));
                byte[] pktData = CommandWriter.toByteArray();
                try {
                    InetAddress ServerIp = InetAddress.getByName("127.0.0.1");
                    DatagramSocket datagramSocket = s;
                    datagramSocket.send(new DatagramPacket(pktData, pktSize, ServerIp, 6037));
                    byte[] recvBuf = new byte[1514];
                    DatagramPacket recvPacket = new DatagramPacket(recvBuf, recvBuf.length);
                    s.receive(recvPacket);
                    s.close();
                    return recvBuf;
                } catch (UnknownHostException uhe) {
                    String.format("UnknownHostException, uhe = %s", new Object[]{uhe.toString()});
                } catch (InterruptedIOException iioe) {
                    // no reply before the timeout
                } catch (IOException ie) {
                    String.format("IOException, ie = %s", new Object[]{ie.toString()});
                }
            } catch (SocketException se) {
                String.format("SocketException = %s", new Object[]{se.toString()});
                if (s != null) {
                    s.close();
                }
                return null;
            } finally {
                if (s != null) {
                    s.close();
                }
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            if (!retryHelper.isShowing()) {
                retryHelper.show();
            }
        }

        @Override
        public void onPostExecute(byte[] packet) {
            if (packet == null) {
                if (retryHelper == null || !retryHelper.isShowing() || retryCount != 0) {
                    retryCount--;
                    new ZwaveModelQueryTask().execute(new String[]{currentCamera.camId});
                    return;
                }
                if (!retryHelper.isShowing()) {
                    return;
                }
                retryHelper.dismiss();
                buildDialog(4).show();
                return;
            }
            byte response = (byte) 0;
            if (packet[0] != (byte) -85 || packet[1] != (byte) -51) {
                String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", new Object[]{Byte.valueOf(packet[0]), Byte.valueOf(packet[1])});
                response = (byte) -1;
            } else if (1 != packet[4]) {
                String.format("message format version %d incorrect", new Object[]{Byte.valueOf(packet[4])});
                response = (byte) -2;
            } else if (89 != ByteUtils.toUnsigned(packet[5])) {
                String.format("message type %d isn't GSS_MSG_GET_ALL_SUPPORTED_TYPES_REP(%d)", new Object[]{Byte.valueOf(packet[5]), Integer.valueOf(89)});
                response = (byte) -3;
            } else {
                int totalLength = ByteUtils.toUnsigned(packet[3]) + (ByteUtils.toUnsigned(packet[2]) << 8);
                byte modelId = (byte) 0;
                byte responseCode = (byte) 1;
                response = (byte) 1;
                int ofs = 6;
                // fields are type, length, value
                while (ofs < totalLength) {
                    switch (packet[ofs]) {
                        case (byte) 9:
                            responseCode = (byte) (packet[ofs + 2] & 255);
                            break;
                        case (byte) 10:
                            response = (byte) (packet[ofs + 2] & 255);
                            break;
                        case (byte) 40:
                            modelId = (byte) (packet[ofs + 2] & 255);
                            break;
                    }
                    ofs = LogUtils.sumCodedByte(packet[ofs + 1], 2, ofs);
                }
                if (responseCode == (byte) 0) {
                    response = (byte) 0;
                    String.format("Play success! modelID = %d", new Object[]{Byte.valueOf(modelId)});
                } else {
                    String.format("zwave responseCode = %d, failedReason = %d", new Object[]{Byte.valueOf(responseCode), Byte.valueOf(response)});
                }
            }
            if (response == (byte) 0) {
                currentCamera.save_account = credentials[0];
                currentCamera.save_password = credentials[1];
                if (1 == currentCamera.save_admin) {
                    viewModel.updateCamera(currentCamera);
                }
                if (retryHelper != null && retryHelper.isShowing()) {
                    retryHelper.dismiss();
                }
                return;
            }
            int errId;
            switch (response) {
                case (byte) 4:
                    errId = R.string.settings_updated_failed;
                    break;
                case (byte) 5:
                    errId = R.string.get_zwave_info_failed;
                    break;
                case (byte) 26:
                    errId = R.string.usernameerror;
                    break;
                default:
                    errId = R.string.getsettings_get_Other_settings_failed;
                    break;
            }
            new StringBuilder("Faield reason = ").append(response).append(". errId = ").append(errId).toString();
            if (retryHelper != null && retryHelper.isShowing() && retryCount == 0) {
                if (retryHelper.isShowing()) {
                    retryHelper.dismiss();
                    buildDialog(4).show();
                } else {
                    retryCount--;
                    new ZwaveModelQueryTask().execute(new String[]{currentCamera.camId});
                }
            }
            if (response == (byte) 26) {
                DialogBuilder.DialogClickListener listener = (dialog, which) -> buildDialog(3).show();
                DialogBuilder errorDialog = new DialogBuilder(NewCameraMainPage.this);
                errorDialog.setMessage(errId);
                if (errorDialog.builder != null) {
                    errorDialog.builder.setCancelable(false);
                }
                errorDialog.setPositiveButton(R.string.ok, listener);
                errorDialog.hideCancelButton();
                errorDialog.setTitle(R.string.error);
                errorDialog.create();
                try {
                    errorDialog.show();
                } catch (Exception e) {
                }
                return;
            }
            if (retryHelper == null || !retryHelper.isShowing()) {
                return;
            }
            if (retryCount != 0) {
                retryCount--;
                new ZwaveModelQueryTask().execute(new String[]{currentCamera.camId});
                return;
            }
            if (!retryHelper.isShowing()) {
                retryCount--;
                new ZwaveModelQueryTask().execute(new String[]{currentCamera.camId});
                return;
            }
            retryHelper.dismiss();
            buildDialog(4).show();
        }
    }

}
