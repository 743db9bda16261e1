/*
 * Lets the user pick an everyday time window, a start and an end time, and returns it to the
 * calling activity as text. The first values come from the digits of a passed schedule string or,
 * if there is none, from the current time. They are kept as 24-hour ints in hour, startMinute,
 * endHour and endMinute and shown as two-digit text in four labels. Three wheels (minutes in
 * 5-minute steps, hours 1 to 12, AM/PM) edit whichever side the start or end radio button selects,
 * and rewrite both the int field and its label when scrolling stops. Leaving by Back or by the
 * cancel button reads the labels and rejects a start after the end unless a capability bit is set.
 * It then returns the joined time text and the schedule method as the result.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.ZwaveSceneEveryDayViewModel;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import unnamed.ByteUtils;
import unnamed.CameraData;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import kankan.wheel.widget.OnWheelScrollListener;
import unnamed.ViewHelper;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.ZwaveShareData;

/*
 * 此為每天的狀況，包含開始時間和結束時間 
 */
public class ZwaveSceneEveryDay extends FragmentActivity {  

	/**
	 * Holds the shared ZwaveShareData instance, used here only to apply a typeface to the layout.
	 */
	public ZwaveShareData fontLoader = ZwaveShareData.instance(); 
	/**
	 * Start hour (hour) and minute, and end hour and minute, as 24-hour ints. The wheel listeners
	 * write them and the radio handlers read them to move the wheels back; the labels, not these
	 * fields, are what gets checked and returned.
	 */
	public int hour,startMinute,endHour,endMinute;
	public Bundle extras;
	public int scheduleMethod;
	public CameraData camera_capability;
	/**
	 * digit takes each digit character of schedule in turn, and digits collects them in order for
	 * the fixed-offset reads below.
	 */
	public char digit;
	public String digits = "";
	/**
	 * Choose whether wheel scrolls edit the start time or the end time.
	 */
	public RadioButton radio_start,radio_end;
	public String schedule;
	/**
	 * Show the hour and minute of each side as two-digit text; this text is what the exit check
	 * compares and what is joined into the result.
	 */
	public TextView every_day_start_timehour,every_day_end_timehour,every_day_start_min,every_day_end_min;
	public String start_hour_Text,start_min_Text,end_hour_Text,end_min_Text,n_minute,now_hour,now_min;
	
	public ZwaveSceneEveryDayViewModel viewModel;	
	
	@Override  
    public void onBackPressed() {  
		
		int timeA , timeB ,start ,end;
		
		// The hour and minute label texts go through multiplyParsed with 100 and parseAndAdd to
		// give one number per side; only the comparison of start and end is used.
		timeA = ViewHelper.multiplyParsed((String) every_day_start_timehour.getText(), 100);
		start = ViewHelper.parseAndAdd((String) every_day_start_min.getText(), timeA);
		timeB = ViewHelper.multiplyParsed((String) every_day_end_timehour.getText(), 100);
		end = ViewHelper.parseAndAdd((String) every_day_end_min.getText(), timeB);
		
		String.format("start = %d , end = %d " ,start ,end );
			
    	// When bit 3 of function_bits[3] is clear, a start later than the end is refused; with the
    	// bit set any pair is accepted.
    	if ((ByteUtils.toBitSet(camera_capability.function_bits[3]).get(3) != true)){
	    	
	    	if(start > end)
	    	{ 
	    		// The error dialog has only an OK button with no listener and cannot be cancelled,
	    		// so the user stays on this screen to correct the times.
	    		DialogBuilder resultDialog = new DialogBuilder(this);  
	            resultDialog.setMessage(R.string.schedule_schedule_time_error);  
	            resultDialog.setCancelable(false);    
	            DialogBuilder.DialogClickListener ok_onClick = null;
	            resultDialog.setPositiveButton(R.string.ok, ok_onClick);  
	            resultDialog.hideCancelButton();  
	            resultDialog.setTitle(R.string.error);  
	            resultDialog.build();  
	            
	    		// Any exception from show is swallowed; the return below still runs, so no result
	    		// is set and the activity stays open.
	    		try{ 
	    			resultDialog.show();  
	    		}catch (Exception e){
	    			
	    		}
	    		return; 
	    	} 
    	}   	 		 		

    	Bundle bundle1 = new Bundle(); 
		StringBuilder strBuilder1 = new StringBuilder();
			
		// The result text joins the four labels with ':' between hour and minute and '-' between
		// the start and end times.
		ViewHelper.appendViewTextAndString(every_day_start_timehour, strBuilder1, ":");
		ViewHelper.appendViewTextAndString(every_day_start_min, strBuilder1, "-");
		ViewHelper.appendViewTextAndString(every_day_end_timehour, strBuilder1, ":");
		
		strBuilder1.append((every_day_end_min.getText().toString()));
				
		String every_day_time_show = strBuilder1.toString();
		
		bundle1.putString("every_day_time_show",every_day_time_show);		
		// scheduleMethod goes back exactly as it was read from the incoming extras.
		bundle1.putInt("schedule_method_value",scheduleMethod);	
		
		
		Intent data = new Intent();
		data.putExtras(bundle1);
		
		String mgs_bundle = "裡面的 every_day_bundle_return = ";  
		mgs_bundle = mgs_bundle + every_day_time_show;
				
    	// The result must be set before super.onBackPressed finishes the activity, or the caller
    	// would not receive it.
    	setResult(RESULT_OK, data);
    	
        super.onBackPressed();  
    }  	
    	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Sets a static flag on NewHomeListPage before the screen is built.
		NewHomeListPage.skipNetworkCheck = true;

		extras = getIntent().getExtras(); 
		
		setContentView(R.layout.zwave_scene_every_day);
		viewModel = ViewModelProviders.of(this).get(ZwaveSceneEveryDayViewModel.class);
		// The config from the view model supplies the function_bits used by the time check on
		// exit.
		camera_capability = viewModel.getSceneConfig();
		
		Typeface face = Typeface.createFromAsset(getAssets(),"fonts/HELVETICANEUELTPRO-TH.ttf");
		
		//add font
		ViewGroup layout = (ViewGroup) findViewById(R.id.relayout);
		// Applies the font loaded from assets to the layout under relayout through the shared
		// instance.
		fontLoader.setFont(layout, FontLoader.loadTypeface(getAssets()));	
		
		final Button title = (Button) findViewById(R.id.title_bt);
		title.setTypeface(face, Typeface.BOLD);		
		// Titles shorter than 5 characters get text size 38, longer ones 24.
		int len_title = title.getText().length();
		if (5 > len_title)
			title.setTextSize(38);
		else
			title.setTextSize(24);
		
		// When coming from user management, the title button is removed from the layout.
		if (extras.getBoolean("fromUserManagement") == true)
			title.setVisibility(View.GONE);
			
		
		// Read only when no schedule is passed, to start both times from the current clock.
		Calendar calendar = Calendar.getInstance();	
		
		every_day_start_timehour = (TextView) findViewById(R.id.start_time_hour_tx);
		every_day_end_timehour = (TextView) findViewById(R.id.end_time_hour_tx);
		every_day_start_min = (TextView) findViewById(R.id.start_time_min_tx);
		every_day_end_min = (TextView) findViewById(R.id.end_time_min_tx);
		radio_start = (RadioButton) findViewById(R.id.schedule_start_time_rb);
		radio_end = (RadioButton) findViewById(R.id.schedule_end_time_rb);
		
		//1.schedule =null ,2.schedule !=null
		if (extras != null){
			
			//宣告schedule抓出的所有資料
			schedule = (String) extras.getSerializable("schedule_info");
			scheduleMethod = extras.getInt("schedule_method_value");
			
			String mgs5 = "傳入值 schedule_method_value = ";  
			mgs5 = ViewHelper.newBuilderFrom(mgs5).append(scheduleMethod).toString();			
			
			if (schedule != null){
			    extras.getInt("weekday_flag_state_value");
				
				 // Keeps only digit characters, in order, so separators drop out: "08:30-17:45"
				 // gives "08301745".
				 for (int i = 0; i < schedule.length(); i++) {  //將schedule中的數字依序串到digits
					 char c = schedule.charAt(i);						 
					 if ((c >= '0') && (c <= '9')) {
							 System.out.println(schedule.charAt(i)); 
						 digit = schedule.charAt(i);
						 String digit_string = String.valueOf(digit);
						 digits += digit_string ; 
					 } 					 					 				 
				} 

				// With 10 or more digits the times are read at fixed offsets 8-11 and 20-23, which
				// needs at least 24 digits. Otherwise the first 8 digits are read as start HHMM
				// then end HHMM, which needs at least 8 digits. For "08301745" the start is 08:30
				// and the end is 17:45.
				if(9 < digits.length())
				{
				    //--start_time--
				    start_hour_Text = digits.substring(8, 10);
				    start_min_Text = digits.substring(10, 12);
				    
					//--end_time--
					end_hour_Text = digits.substring(20, 22);
				    end_min_Text = digits.substring(22, 24);
				    
				}else
				{
				    //--start_time--
					start_hour_Text = digits.substring(0, 2);
					start_min_Text = digits.substring(2, 4);
				    
					//--end_time--
					end_hour_Text = digits.substring(4, 6);
					end_min_Text = digits.substring(6, 8);
				}  
				
				// Leading zeros parse fine, so "08" gives 8, while the labels keep the two-digit
				// text.
				hour = Integer.valueOf(start_hour_Text);
				startMinute = Integer.valueOf(start_min_Text);
				endHour = Integer.valueOf(end_hour_Text);
				endMinute = Integer.valueOf(end_min_Text);
			
				every_day_start_timehour.setText(start_hour_Text);
				every_day_start_min.setText(start_min_Text);
				
				every_day_end_timehour.setText(end_hour_Text);
				every_day_end_min.setText(end_min_Text);
				
			}				
			else
			{ 	
				// With no schedule given, start is the current time rounded down to a multiple of
				// 5 minutes and end is 5 minutes later, in the next hour past minute 55; at 14:37 that gives 14:35
				// to 14:40.
				now_hour = String.valueOf(calendar.getTime().getHours());	
				now_min = String.valueOf(calendar.getTime().getMinutes()-(calendar.getTime().getMinutes()%5));;
				n_minute = String.valueOf(calendar.getTime().getMinutes()-(calendar.getTime().getMinutes()%5)+5); //用來抓出下一個五分鐘的變數
				
				// At minute 55 the end minute wraps to "00" and the end hour moves on by one;
				// at 14:57 the end is 15:00.
				if (n_minute.equals("60")){
					n_minute = "00";			
				}
				
				hour = Integer.valueOf(now_hour);
				startMinute = Integer.valueOf(now_min);
				// At 23:55 or later the end hour wraps through % 24 to 0.
				endHour = n_minute.equals("00") ? (hour + 1) % 24 : hour;
				endMinute = Integer.valueOf(n_minute);
				
				// Single-digit hours get a leading zero, so 9 shows as "09" and 0 as "00".
				if(hour <= 9){	
					every_day_start_timehour.setText(ViewHelper.newBuilderFrom("0").append(now_hour).toString());									
				} else
				{
					every_day_start_timehour.setText(now_hour);
				}
				
	            if(startMinute <= 9){	            	
	            	
	            	every_day_start_min.setText(ViewHelper.newBuilderFrom("0").append(now_min).toString());
	            	
	            } else
	            	every_day_start_min.setText(now_min);

	            if(endHour <= 9){
	            	
	            	every_day_end_timehour.setText(ViewHelper.newBuilderFrom("0").append(endHour).toString());
	            	
	            } else
	            	every_day_end_timehour.setText(String.valueOf(endHour));
	            
	            if(endMinute <= 9 ){
	            	
	            	every_day_end_min.setText(ViewHelper.newBuilderFrom("0").append(n_minute).toString());
	            	
	            } else
	            	every_day_end_min.setText(n_minute);	            	
				
			} 
			
			// Cancel repeats the Back-key check and builds the same result, then closes with
			// finish().
			Button cencel = (Button) findViewById(R.id.every_day_cencel);
			cencel.setSelected(true);
			cencel.setOnClickListener(new View.OnClickListener() {  
					
					@Override
					public void onClick(View v) { 
						
				    	int timeA , timeB ,start ,end;
				    	
				    	timeA = ViewHelper.multiplyParsed((String) every_day_start_timehour.getText(), 100);
				    	start = ViewHelper.parseAndAdd((String) every_day_start_min.getText(), timeA);
				    	timeB = ViewHelper.multiplyParsed((String) every_day_end_timehour.getText(), 100);
				    	end = ViewHelper.parseAndAdd((String) every_day_end_min.getText(), timeB);
				    	
				    	String.format("start = %d , end = %d " ,start ,end );
								    	
				    	if ((ByteUtils.toBitSet(camera_capability.function_bits[3]).get(3) != true)){
					    	if(start > end)
					    	{ 
					    		DialogBuilder resultDialog = new DialogBuilder(ZwaveSceneEveryDay.this);  
					            resultDialog.setMessage(R.string.schedule_schedule_time_error);  
					            resultDialog.setCancelable(false);    
					            DialogBuilder.DialogClickListener ok_onClick = null;
					            resultDialog.setPositiveButton(R.string.ok, ok_onClick);  
					            resultDialog.hideCancelButton();  
					            resultDialog.setTitle(R.string.error);  
					            resultDialog.build();   
					            
					    		try{ 
					    			resultDialog.show();  
					    		}catch (Exception e){
					    			
					    		}
					    		return; 
					    	} 						    	
				    	}   
				    	
				    	Bundle bundle1 = new Bundle(); 
						StringBuilder strBuilder1 = new StringBuilder();
							
						ViewHelper.appendViewTextAndString(every_day_start_timehour, strBuilder1, ":");
						ViewHelper.appendViewTextAndString(every_day_start_min, strBuilder1, "-");
						ViewHelper.appendViewTextAndString(every_day_end_timehour, strBuilder1, ":");
						
						strBuilder1.append((every_day_end_min.getText().toString()));
								
						String every_day_time_show = strBuilder1.toString();
						
						bundle1.putString("every_day_time_show",every_day_time_show);		
						bundle1.putInt("schedule_method_value",scheduleMethod);	
						
						
						Intent data = new Intent();
						data.putExtras(bundle1);
						
						String mgs_bundle = "裡面的 every_day_bundle_return = ";  
						mgs_bundle = ViewHelper.concatTwoStrings(mgs_bundle, every_day_time_show);
						
				    	setResult(RESULT_OK, data);
						finish();	
						
					}  
				});   

			 	
			Button ok = (Button) findViewById(R.id.every_day_ok); 
			// INVISIBLE hides the OK button but keeps its space in the layout.
			ok.setVisibility(View.INVISIBLE);			
			
			//分		
			WheelView min_wheel = (WheelView) findViewById(R.id.every_day_min);
			// Cyclic, so scrolling past 55 goes on at 00.
			min_wheel.setCyclic(true);
			min_wheel.setViewAdapter(new MinuteWheelAdapter(this));
			min_wheel.addScrollingListener(new OnWheelScrollListener() {
				
				@Override
				public void onScrollingFinished(WheelView wheel) {
					
					//分鐘最小單位5分
					if (radio_start.isChecked()){						
						
						// Each item is a 5-minute step, so item 7 gives minute 35. When start is
						// not checked, the end minute is written.
						startMinute = 5 * wheel.getCurrentItem();						
					}
					else
					{						
						endMinute = 5 * wheel.getCurrentItem();
					}	
					
					if (radio_start.isChecked()){						
						
						// Minutes under 10 get a "0" prefix, so 5 shows as "05".
						if(9 < startMinute){ 
							
							every_day_start_min.setText(String.valueOf(startMinute));
							
						}else
						{
							every_day_start_min.setText(ViewHelper.appendIntToBuilder(startMinute, ViewHelper.newBuilderFrom("0")));
							
						}
					}
					else if (radio_end.isChecked()) {						
						
						if(9 < endMinute){ 
							
							every_day_end_min.setText(String.valueOf(endMinute));
							
						}else
						{
							every_day_end_min.setText(ViewHelper.appendIntToBuilder(endMinute, ViewHelper.newBuilderFrom("0")));
							
						}						
					}						
				}
				
				@Override
				public void onScrollingStarted(WheelView wheel) {
				}
			});
			
			min_wheel.setCurrentItem(startMinute*5);
		
			//時
			final WheelView hour_wheel = (WheelView) findViewById(R.id.every_day_hour);
			
			//上下午
			final WheelView am_pm_wheel = (WheelView) findViewById(R.id.every_day_am_pm);
			
			String ampm1 = getResources().getString(R.string.schedule_schedule_am);
			String ampm2 = getResources().getString(R.string.schedule_schedule_pm);
			// Item 0 is the AM text and item 1 the PM text; both listeners test this index.
			AbstractWheelTextAdapter adapter1  = new ArrayWheelAdapter<String>(this,new String[] {ampm1,ampm2});
			adapter1.setItemResource(R.layout.zwave_scene_wheel_text_item);
			adapter1.setItemTextResource(android.support.v4.R.id.text);
			am_pm_wheel.setViewAdapter(adapter1);  
			am_pm_wheel.addScrollingListener(new OnWheelScrollListener() {  
				
				@Override
				public void onScrollingFinished(WheelView wheel) {
					
					int ampm_state = am_pm_wheel.getCurrentItem();
					
					if (1 == ampm_state){
						
						if(radio_start.isChecked()){
							
							// Hour wheel item i shows i+1, so PM gives i+1+12: item 2 ("3")
							// becomes 15. Item 11 ("12") gives 24; its label is shown as "12"
							// while the field keeps 24.
							hour = hour_wheel.getCurrentItem() +( 1*12 ) + ampm_state;
							//只能設12小時制
							every_day_start_timehour.setText(String.valueOf(hour));
							if(every_day_start_timehour.getText().equals("24")){
								every_day_start_timehour.setText("12");
							}
						}					
						 
						if(radio_end.isChecked()){									
							
							endHour =  hour_wheel.getCurrentItem() +( 1*12 ) + ampm_state;

							every_day_end_timehour.setText(String.valueOf(endHour));
							if(every_day_end_timehour.getText().equals("24")){
								every_day_end_timehour.setText("12");
							}							
						}							
						
					}else
					{
						if(radio_start.isChecked()){
					
							// In AM the hour is the value shown; "12" becomes 0 and the label
							// "00", so 12 AM means midnight.
							hour = hour_wheel.getCurrentItem() + 1;	
							
							if(hour <= 9){
								every_day_start_timehour.setText(ViewHelper.newBuilderFrom("0").append(String.valueOf(hour)).toString());	
								
							} else
							{
								
								every_day_start_timehour.setText(String.valueOf(hour));
								
								if(hour == 12){
									hour = 0;									
									every_day_start_timehour.setText("00");
								}
							}																			
						}					
							
						if(radio_end.isChecked()){									
							
							endHour = hour_wheel.getCurrentItem() + 1;
							
							if(endHour <= 9){

								every_day_end_timehour.setText(ViewHelper.newBuilderFrom("0").append(String.valueOf(endHour)).toString());
								
							} else
							{
								
								every_day_end_timehour.setText(String.valueOf(endHour));
								
								if(endHour == 12){
									endHour = 0;									
									every_day_end_timehour.setText("00");
								}
							}
							
						}							
						
					}					
				}
				  
				@Override
				public void onScrollingStarted(WheelView wheel) {
				}
			});
			
			// The AM/PM wheel starts on PM for start hours of 12 and up.
			if(12 <= hour){
				
				am_pm_wheel.setCurrentItem(1);
			}
			else
				am_pm_wheel.setCurrentItem(0);			
			
			//時 (刻度1~12)
			hour_wheel.setCyclic(true);
			// Hour items run from 1 to 12, so an item's index is the hour shown minus 1.
			String hour_list1[] = new String[] { "1","2","3","4","5","6","7","8","9","10","11","12"};
			AbstractWheelTextAdapter adapter2  = new ArrayWheelAdapter<String>(this,hour_list1);
			adapter2.setTextSize(18);
			adapter2.setItemResource(R.layout.zwave_scene_wheel_text_item);
			adapter2.setItemTextResource(android.support.v4.R.id.text);
			hour_wheel.setViewAdapter(adapter2);
			hour_wheel.addScrollingListener(new OnWheelScrollListener() {
					
				@Override
				public void onScrollingFinished(WheelView wheel) {
					
					int ampm_state =  am_pm_wheel.getCurrentItem();
					
					if (1 == ampm_state){
						
						if(radio_start.isChecked()){
							
							// Same mapping as in the AM/PM listener, driven by this wheel's own
							// item and the current AM/PM index.
							hour = wheel.getCurrentItem() + ( 1 *12 ) + ampm_state;
							//只能設12小時制
							every_day_start_timehour.setText(String.valueOf(hour));
							if(every_day_start_timehour.getText().equals("24")){
								every_day_start_timehour.setText("12");
							}
						}												
						if(radio_end.isChecked()){
							
							endHour = wheel.getCurrentItem() + ( 1 *12 ) + ampm_state;		
							
							every_day_end_timehour.setText(String.valueOf(endHour));
							if(every_day_end_timehour.getText().equals("24")){
								every_day_end_timehour.setText("12");
							}
						}					
						
					}else
					{	

						if(radio_start.isChecked()){
							
							hour = wheel.getCurrentItem() + 1;
														
							// Here 12 AM is turned into 0 before formatting, so it shows as "00".
							if(hour == 12)
								hour = 0;
								
							if(hour <= 9)
							{
								every_day_start_timehour.setText(ViewHelper.newBuilderFrom("0").append(String.valueOf(hour)).toString());
								
							}else
							{
								every_day_start_timehour.setText(String.valueOf(hour));
								if(every_day_start_timehour.getText().equals("12")){
									every_day_start_timehour.setText("00");
								}
							}	
							
						}												
						if(radio_end.isChecked()){
							
							endHour = wheel.getCurrentItem() + 1;
							
							if(endHour == 12)
								endHour = 0;
								
							if(endHour <= 9)
							{
								every_day_end_timehour.setText(ViewHelper.newBuilderFrom("0").append(String.valueOf(endHour)).toString());
								
							}else
							{
								every_day_end_timehour.setText(String.valueOf(endHour));
								if(every_day_end_timehour.getText().equals("12")){
									every_day_end_timehour.setText("00");
								}
							}	
						}	
						
					}
				}

				@Override
				public void onScrollingStarted(WheelView wheel) {
				}
			});
			
			int hour_setPosition;
			
			// The 24-hour start hour is mapped to a 12-hour position: 15 gives 3 and so item 2.
			if(12 <= hour)
				hour_setPosition = hour - 12;
			else
				hour_setPosition = hour;
				 
			hour_wheel.setCurrentItem(hour_setPosition - 1);			
			
			//radio的start選取與end選取
			
			radio_start.setOnClickListener(new View.OnClickListener() {					
				
				@Override
				public void onClick(View v) {
					// Clicking start moves the wheels to the stored start values, so later scrolls
					// edit the start.
					min_wheel.setCurrentItem(startMinute*5);					
																	
					am_pm_wheel.setCurrentItem((hour >= 12) ? 1 : 0);				

					hour_wheel.setCurrentItem(hour - 1);	
					
					if(schedule != null){
						// With a given schedule the labels keep the text shown, including values
						// changed by scrolling.
					}		
					else
					{
						// With no schedule passed, the start labels are rebuilt from the fields,
						// with "24" shown as "12".
						if(hour < 9){
							
							every_day_start_timehour.setText(ViewHelper.newBuilderFrom("0").append(hour).toString());
							
						}else
						{
							ViewHelper.appendIntAndSetText(ViewHelper.newBuilderFrom(""), hour, every_day_start_timehour);
							
							if(every_day_start_timehour.getText().equals("24")){
								
								every_day_start_timehour.setText("12");
							}
						}					
						
			            if(startMinute < 9){
			            	
			            	ViewHelper.appendIntAndSetText(ViewHelper.newBuilderFrom("0"), startMinute, every_day_start_min);
			            	
			            } else
			            	ViewHelper.appendIntAndSetText(ViewHelper.newBuilderFrom(""), startMinute, every_day_start_min);							
					}
				}
			});
			
			radio_end.setOnClickListener(new View.OnClickListener() {					
				
				@Override
				public void onClick(View v) {
					// Same as for the start, using endHour and endMinute.
					min_wheel.setCurrentItem(endMinute*5);					
																
					am_pm_wheel.setCurrentItem((endHour >= 12) ? 1 : 0);

					hour_wheel.setCurrentItem(endHour - 1);		
					

					if(schedule != null){
						// As for the start: the labels keep the text shown.
					}	
					else
					{
						if(endHour < 9){
							
							every_day_end_timehour.setText(ViewHelper.newBuilderFrom("0").append(endHour).toString());
							
						}else
						{
							ViewHelper.appendIntAndSetText(ViewHelper.newBuilderFrom(""), endHour, every_day_end_timehour);
							
							if(every_day_end_timehour.getText().equals("24")){
								
								every_day_end_timehour.setText("12");
							}
						}					
						
			            if(endMinute < 9){
			            	
			            	ViewHelper.appendIntAndSetText(ViewHelper.newBuilderFrom("0"), endMinute, every_day_end_min);
			            	
			            } else
			            	ViewHelper.appendIntAndSetText(ViewHelper.newBuilderFrom(""), endMinute, every_day_end_min);							
					}
				}
			});				              
		}
		else{
			
			finish();
		}
							
	}
		
	
	@Override
    public void onDestroy()     
    {
        super.onDestroy();
    }
		
	 /**	  
	  * 定義分的資料卷軸分別有幾組  
	  */   
	public class MinuteWheelAdapter extends AbstractWheelTextAdapter {  
	     
	    /** 
	     * 這裡定義的是 00 05 10 .......  
	     */   
	    public String min[] = new String[] { "00","05","10","15","20","25",  
	            "30","35","40","45","50","55"};  
	  
	     
	    /** 
	     * Constructor  
	     */  
	    public MinuteWheelAdapter(Context context) {  
	        // The layout given to super is replaced right after by the wheel item layout and its
	        // text id, so the minute items look like the other wheels' items.
	        super(context,R.layout.country_layout,0);  
	        itemResourceId = R.layout.zwave_scene_wheel_text_item;  
	        itemTextResourceId = android.support.v4.R.id.text;  
	    }  
	  
	    /** 
	     * 得到數據組的個數  
	     */   
	    @Override  
	    public int getItemsCount() {  
	        // Always 12 items, one per 5-minute step of an hour.
	        return min.length;  
	    }  
	  
	    /** 
	     * 返回當前位置View 創建  
	     */   
	    @Override  
	    public View getItem(int index, View cachedView, ViewGroup parent) {  
	        return super.getItem(index, cachedView, parent);  
	    }  
	  
	    /** 
	     * 定義選中的Item 該怎麼顯示.  
	     */   
	    @Override  
	    public CharSequence getItemText(int index) {  
	        // Index i shows minute 5*i as two digits; valid indexes are 0 to 11.
	        return min[index];  
	    }  
	}  
}
