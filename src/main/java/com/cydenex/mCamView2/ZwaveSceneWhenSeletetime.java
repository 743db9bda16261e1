/*
 * Screen for choosing when a scene runs. The home, away and sleep buttons return schedule method
 * 16 with a houseMode of 1, 4 or 2, and the always button returns 8. Each of these sets the result
 * and finishes at once. The daily, weekly and fixed-time buttons instead open a sub-screen with
 * request code 11, and onActivityResult copies that screen's reply into this screen's own result
 * and finishes. On creation the screen reads the selected scene and camera from its view model,
 * applies the loaded typeface and highlights the button that matches the scene's saved
 * schedule_method and houseMode.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.ZwaveSceneWhenSeletetimeViewModel;

import unnamed.CameraData;
import unnamed.FontLoader;
import unnamed.ActionCommandSet;
import unnamed.ZwaveShareData;
import android.arch.lifecycle.ViewModelProviders;

public class ZwaveSceneWhenSeletetime extends FragmentActivity {
    /**
     * Method code sent back to the caller: 1 daily, 2 weekly, 4 fixed time, 8 always, 16 house
     * mode.
     */
    public int scheduleMethod = 0;
    /**
     * Weekday flag copied from the weekly sub-screen's reply; it is -1 when the reply lacks the
     * extra.
     */
    public int weekdayFlag = 0;
    /**
     * Display text from the daily sub-screen, echoed to the caller under every_day_time_show.
     */
    public String dayTimeShow;
    public String weekTimeShow;
    public String fixedTimeShow;
    /**
     * Shared instance taken in the constructor, before onCreate, and used to set fonts across the
     * layout.
     */
    public ZwaveShareData fontHelper;
    public Typeface typeface;

    /**
     * Selected camera from the view model, passed as a serializable extra to each time sub-screen.
     */
    public CameraData cameraData;
    public Bundle sceneExtras;
    /**
     * Scene being edited; its schedule_method and houseMode decide which button is highlighted at
     * the end of onCreate.
     */
    public ActionCommandSet sceneInfo;
    
    public TextView chooseOneText,labelOne,labelTwo,labelThree,labelFour;
    public ZwaveSceneWhenSeletetimeViewModel viewModel;

    public ZwaveSceneWhenSeletetime()
	{
    	super();
    	
    	fontHelper = ZwaveShareData.instance();
    }

    @Override
 	public void onActivityResult(int requestCode, int resultCode, final Intent data)
 	{
         // Only request code 11 is handled. All three time sub-screens use it, so the reply's own
         // schedule_method_value tells them apart.
         switch (requestCode) {
             case 11:
                 if (RESULT_OK == resultCode) {
                     Bundle bundle = new Bundle();
                     Intent intent = new Intent();

                 	// A missing or zero schedule_method_value falls back to fixed time (4), so a
                 	// reply without the extra still produces a fixed-time result.
                 	this.scheduleMethod = data.getIntExtra("schedule_method_value", 0);
                 	
                 	if(0 != this.scheduleMethod)
                 	{
                 		
                 	}
                 	else 
                 	{
                	    this.scheduleMethod = 4;
                	}
                 	
                 	// Only the extras for the returned method are copied. For example, method 2
                 	// forwards every_week_time_show and weekday_flag_return_v, while any method
                 	// other than 1, 2 or 4 forwards only the method code.
                 	if(1 == this.scheduleMethod)
                 	{
                 		dayTimeShow = data.getStringExtra("every_day_time_show");
                 		bundle.putString("every_day_time_show", dayTimeShow);
                 	}
                 	else if(2 == this.scheduleMethod)
                 	{
                 		weekTimeShow = data.getStringExtra("every_week_time_show");
                 		weekdayFlag = data.getIntExtra("weekday_flag_return_v", -1);
                 		bundle.putString("every_week_time_show", weekTimeShow);
                 		bundle.putInt("weekday_flag_return_v", weekdayFlag);
                 	}
                 	else if(4 == this.scheduleMethod)
                 	{
                 		fixedTimeShow = data.getStringExtra("fixed_time_show");
                 		bundle.putString("fixed_time_show", fixedTimeShow);
                 	}
                 	
                 	bundle.putInt("schedule_method_value", this.scheduleMethod);    
                 	
                 	intent.putExtras(bundle);
                 	
                 	// Passes the choice on to this screen's caller and closes this screen, so
                 	// picking a time in the sub-screen also ends this picker.
                 	this.setResult(RESULT_OK, intent);
                 	
                 	finish();
                 }
                 
             // Case 11 has no break and falls into this empty default, so the fall-through changes
             // nothing.
             default:
         }
 	}

    @Override
    public void onBackPressed()
    {
    	// Default handling finishes without setResult, so the caller receives RESULT_CANCELED.
    	super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        // The typeface is loaded before super.onCreate but is first applied after setContentView.
        typeface = FontLoader.loadTypeface(getAssets());

        super.onCreate(savedInstanceState);

        // Sets the static skipNetworkCheck flag on NewHomeListPage to true; this screen never
        // resets it.
        NewHomeListPage.skipNetworkCheck = true;

        // ViewModelProviders scopes the view model to this activity, and the scene and camera are
        // read from it rather than from the intent.
        viewModel =  ViewModelProviders.of(this).get(ZwaveSceneWhenSeletetimeViewModel.class);

        sceneInfo = viewModel.getSelectedScene();

        setContentView(R.layout.zwave_scene_when);
        
        TextView tv = (TextView)findViewById(R.id.title_txt);

        tv.setTypeface(typeface,android.graphics.Typeface.BOLD);

        float tx = 38;

        // The title size depends on the layout's text length: fewer than 5 characters gives 38sp,
        // otherwise 24sp. For example, a 4-character title gets 38 and a 10-character title gets
        // 24.
        if(5 > tv.getText().length())
        {
        	tx = 38;
        }
        else
        {
        	tx = 24;
        }
        
        tv.setTextSize(tx);

        chooseOneText =
            (TextView)findViewById(R.id.choose_one);

        chooseOneText.setTypeface(typeface);

        TextView title_textView = (TextView)findViewById(R.id.title_textView);
        title_textView.setTypeface(typeface);
        title_textView.setText(sceneInfo.sceneName);

        ViewGroup contations = (ViewGroup) findViewById(R.id.relayout);

        // Loads the typeface again and applies it to the views under the relayout container; some
        // labels are also set one by one below.
        fontHelper.setFont(contations, FontLoader.loadTypeface(getAssets()));

        LinearLayout linearLayout1 = (LinearLayout)findViewById(R.id.time_LinearLayout);
        
        // getExtras returns null when the intent carries no extras, and the next line would then
        // throw NullPointerException.
        sceneExtras = getIntent().getExtras();

        sceneExtras.getInt("selectHouseMode", 0);

        cameraData = viewModel.getSelectedCamera();

        labelOne = (TextView)findViewById(R.id.textView1);
        labelOne.setTypeface(typeface);

        labelThree = (TextView)findViewById(R.id.textView3);
        labelThree.setTypeface(typeface);

        labelTwo = (TextView)findViewById(R.id.textView2);
        labelTwo.setTypeface(typeface);

        labelFour = (TextView)findViewById(R.id.textView4);
        labelFour.setTypeface(typeface);

        // The back button finishes without setResult, so the caller receives RESULT_CANCELED.
        Button btnCancel = (Button)findViewById(R.id.zwave_back);
        
        btnCancel.setSelected(true);
        btnCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    finish();
                }
            });
        
        //home_button
        Button homeButton = (Button)findViewById(R.id.when_home);
        homeButton.setSelected(true);
        homeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	// All three house-mode buttons return method 16 and differ only in houseMode:
                	// home 1, away 4, sleep 2. These match the highlight switch at the end of
                	// onCreate.
                	scheduleMethod = 16;
                	
                	android.content.Intent intent = new android.content.Intent();
                	
                	Bundle bundle = new Bundle();
                	
                	bundle.putInt("schedule_method_value", scheduleMethod);
                	bundle.putInt("houseMode", 1);
                	
                	intent.putExtras(bundle);
                	
                	setResult(Activity.RESULT_OK, intent);
                	
                	finish();
                }
            });
        

        //away_button
        Button awayButton = (Button)findViewById(R.id.when_away);
        awayButton.setSelected(true);
        awayButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	scheduleMethod = 16;
                	
                	android.content.Intent intent = new android.content.Intent();
                	
                	Bundle bundle = new Bundle();
                	
                	bundle.putInt("schedule_method_value", scheduleMethod);
                	// Away is houseMode 4.
                	bundle.putInt("houseMode", 4);
                	
                	intent.putExtras(bundle);
                	
                	setResult(Activity.RESULT_OK, intent);
                	
                	finish();
                }
            });
        

        //sleep_button
        Button SleepButton = (Button)findViewById(R.id.when_sleep);
        SleepButton.setSelected(true);
        SleepButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	scheduleMethod = 16;
                	
                	android.content.Intent intent = new android.content.Intent();
                	
                	Bundle bundle = new Bundle();
                	
                	bundle.putInt("schedule_method_value", scheduleMethod);
                	// Sleep is houseMode 2.
                	bundle.putInt("houseMode", 2);
                	
                	intent.putExtras(bundle);
                	
                	setResult(Activity.RESULT_OK, intent);
                	
                	finish();
                }
            });
        

        //always_button
        Button alwaysButton = (Button)findViewById(R.id.zwave_always);
        alwaysButton.setSelected(true);
        alwaysButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	// Always returns method 8 with no other extras and closes at once.
                	scheduleMethod = 8;
                	
                	android.content.Intent intent = new android.content.Intent();
                	
                	Bundle bundle = new Bundle();
                	
                	bundle.putInt("schedule_method_value", scheduleMethod);
                	
                	intent.putExtras(bundle);
                	
                	setResult(Activity.RESULT_OK, intent);
                	
                	finish();
                }
            });

        //zwave_week_button
        Button weekButton = (Button)findViewById(R.id.zwave_week_button);
        weekButton.setSelected(true);
        weekButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	// Opens the weekly sub-screen with request 11. Its reply arrives in
                	// onActivityResult, which then finishes this screen.
                	scheduleMethod = 2;
                	
                	android.content.Intent intent = new android.content.Intent();
                	
                	Bundle bundle = new Bundle();
                	
                	bundle.putSerializable("CameraData", cameraData);
                	bundle.putInt("schedule_method_value", scheduleMethod);
                	
                	intent.putExtras(bundle);
                	intent.setClass(ZwaveSceneWhenSeletetime.this, ZwaveSceneEveryWeek.class);
                	
                	startActivityForResult(intent, 11);
                }
            });
        

        //zwave_day_button
        Button dayButton = (Button)findViewById(R.id.zwave_day_button);
        dayButton.setSelected(true);
        dayButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	// Opens the daily sub-screen with request 11; its reply is forwarded as
                	// every_day_time_show.
                	scheduleMethod = 1;
                	
                	android.content.Intent intent = new android.content.Intent();
                	
                	Bundle bundle = new Bundle();
                	
                	bundle.putSerializable("CameraData", cameraData);
                	bundle.putInt("schedule_method_value", scheduleMethod);
                	
                	intent.putExtras(bundle);
                	intent.setClass(ZwaveSceneWhenSeletetime.this, ZwaveSceneEveryDay.class);
                	
                	startActivityForResult(intent, 11);
                }
            });
        

        //zwave_fixed_button
        Button fixedButton = (Button)findViewById(R.id.zwave_fixed_button);
        fixedButton.setSelected(true);
        fixedButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	// Opens the fixed-time sub-screen with request 11; its reply is forwarded as
                	// fixed_time_show.
                	scheduleMethod = 4;
                	
                	android.content.Intent intent = new android.content.Intent();
                	
                	Bundle bundle = new Bundle();
                	
                	bundle.putSerializable("CameraData", cameraData);
                	bundle.putInt("schedule_method_value", scheduleMethod);
                	
                	intent.putExtras(bundle);
                	intent.setClass(ZwaveSceneWhenSeletetime.this, ZwaveSceneFixedTime.class);
                	
                	startActivityForResult(intent, 11);
                }
            });

        // Highlights the button for the scene's saved method. A value outside 16, 8, 2, 1 and 4
        // leaves every button in its default look.
        switch (sceneInfo.schedule_method) {
            case 16:

                View homestateButton = null;

                // Within house mode, only houseMode 1, 4 or 2 is highlighted; any other value
                // leaves all three buttons unchanged.
                switch (sceneInfo.houseMode) {
                    case 1:

                        homestateButton = findViewById(R.id.when_home);

                        homestateButton.setBackgroundResource(R.drawable.when_modehome_s);

                        break;

                    case 4:

                        homestateButton = findViewById(R.id.when_away);

                        homestateButton.setBackgroundResource(R.drawable.when_modeaway_s);

                        break;

                    case 2:

                        homestateButton = findViewById(R.id.when_sleep);

                        homestateButton.setBackgroundResource(R.drawable.when_modesleep_s);

                        break;
                }

                break;

            case 8:

                alwaysButton.setBackgroundResource(R.drawable.zwave_scene_when_always_seleted);

                break;

            case 2:

                weekButton.setBackgroundResource(R.drawable.zwave_scene_when_week_seleted);

                break;

            case 1:

                dayButton.setBackgroundResource(R.drawable.zwave_scene_when_day_seleted);

                break;

            case 4:

                fixedButton.setBackgroundResource(R.drawable.zwave_scene_when_fixed_seleted);

                break;

        }
    }
	 
	@Override
    public void onDestroy() {
	   // Does nothing beyond the default teardown.
	   super.onDestroy();
	}
 }
