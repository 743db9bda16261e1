/*
 * Runs a six-page picture guide in a DirctionsMyViewFlipper, sizing each picture to the screen. On
 * leaving, it either opens NewCameraListIntegrationPage or closes. isFirst comes from the launch
 * extras: when true, the back control is hidden and finishHelpPage starts the camera-list page;
 * otherwise it finishes. getNextView and getPreviousView move currentIndex within 0 to lastIndex
 * and build each page with createFlipperView. Reaching the last page swaps the skip/next bar for
 * an end bar whose button reads Continue.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prolink2u.mLiveView.R;

import unnamed.FontLoader;
import unnamed.ViewHelper;
import unnamed.ZwaveShareData;

public class HelpforGen extends Activity implements DirctionsMyViewFlipper.ViewFlipperListener {
        
        public static int[] imageIds = new int[] { 
        	R.drawable.howtouse_gen1,
            R.drawable.howtouse_gen2,
            R.drawable.howtouse_gen3,
            R.drawable.howtouse_gen4,            
            R.drawable.howtouse_gen5,
            R.drawable.howtouse_gen6,
            };
            
    /**
     * Captured in onCreate before any page is built; createFlipperView sizes each picture from
     * these two values.
     */
    public int screenHeight;
    public int screenWidth;
    public DirctionsMyViewFlipper flipper;

    public int currentIndex;
    public int lastIndex;
    public Button nextButton;
    public boolean isFirst;
    public ZwaveShareData fontManager = ZwaveShareData.instance();
   
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	DisplayMetrics dm = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(dm);
    	 screenWidth = dm.widthPixels;
    	 screenHeight = dm.heightPixels;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dirctions_gen);
        
    
        Bundle extras = getIntent().getExtras(); 
		// A missing isFirst key gives false.
		isFirst=extras.getBoolean("isFirst",false);
		Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup relayout = (ViewGroup)findViewById(R.id.relayout);
		fontManager.setFont(relayout, FontLoader.loadTypeface(getAssets()));
        currentIndex = 0;
        
        flipper = (DirctionsMyViewFlipper) findViewById(R.id.dirctions_flipper);
        flipper.setOnViewFlipperListener(this);
        lastIndex = imageIds.length - 1;
        // Page 0 is added here; later pages come from the listener methods.
        flipper.addView(createFlipperView(currentIndex));
    	findViewById(R.id.skip_next_layout).setVisibility(View.VISIBLE);
  	
        if (isFirst) {
        	findViewById(R.id.help_back).setVisibility(View.GONE);	
		}
        
        nextButton = (Button) findViewById(R.id.next_btn);
        nextButton.setOnClickListener(new View.OnClickListener() {  
            @Override
            public void onClick(View v) {
                if(currentIndex ==imageIds.length){
                	if (isFirst) {
    					finish();
    				} else {                	
    					finish();
    				}
                }else {
                	flipper.showNext();
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    
    @Override
    public View getPreviousView() {
    	String temp = ViewHelper.newBuilderFrom("pre currentNumber = ").append(currentIndex).toString();
        // Clamped at 0, so going back from the first page rebuilds page 0.
        if (currentIndex > 0)
            currentIndex--;
        return createFlipperView(currentIndex);
    }

    @Override
    public View getNextView() {

        // With six pictures, moving from index 4 to 5 reaches the last page: skip_next_layout is
        // hidden and next_layout appears with end_btn reading Continue. Another next at index 5
        // keeps the index, calls finishHelpPage and still returns page 5.
        if (currentIndex < lastIndex){
            currentIndex ++;
            //change the text
            if(currentIndex ==imageIds.length-1){
                findViewById(R.id.skip_next_layout).setVisibility(View.GONE);

                findViewById(R.id.next_layout).setVisibility(View.VISIBLE);
                Button endbtn = (Button)findViewById(R.id.end_btn);
                endbtn.setText("Continue");
            }
        }
        else{
        	this.finishHelpPage(null); 
        } 
        String temp = ViewHelper.newBuilderFrom("next currentNumber = ").append(currentIndex).toString();
        return createFlipperView(currentIndex);
    }
    
    public final View createFlipperView(final int currentNumber) {
        RelativeLayout flipperLayout = (RelativeLayout)((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dirctions_flipper_view, null);
        ImageView imgView = (ImageView)flipperLayout.findViewById(R.id.imgView);
          int imageResId = 0;            
          TypedValue tv = new TypedValue();
          
          
          // If the theme defines an action bar size, half of that height is taken off the picture
          // height. For example, a 1920 px screen with a 112 px bar gives 1920 - 56 = 1864 px. The
          // width is the full screen width either way.
          if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
              int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
              imgView.getLayoutParams().height = screenHeight-actionBarHeight/2;
              imgView.getLayoutParams().width = screenWidth;
              imageResId = imageIds[currentNumber];
          } else {
          	imgView.getLayoutParams().height = screenHeight;
          	imgView.getLayoutParams().width = screenWidth;
              imageResId = imageIds[currentNumber];
          }    
        
       
          // Sets the picture as the image content; Help, by contrast, sets its pictures as the
          // background.
          imgView.setImageResource(imageResId);
          return flipperLayout;
    }
    

	/**
	 * When isFirst is true this activity is not finished, so it stays on the back stack under the
	 * page it starts.
	 */
	public void finishHelpPage(View view){
    	if (isFirst) {
    		//go to next page
			startActivity(new Intent(HelpforGen.this,NewCameraListIntegrationPage.class));
		} else {
			finish();
		}

    }


}
