/*
 * Shows a fixed sequence of four instruction pictures in a DirctionsMyViewFlipper and closes when
 * the user moves past the last one. currentIndex tracks the page on screen. The activity registers
 * itself as the flipper's listener, and the listener methods getNextView and getPreviousView move
 * that index within 0 to lastIndex and build a fresh page with createFlipperView. The next button
 * calls showNext until the last page, where it finishes the activity instead. A text link opens a
 * web page, but only while the last page is shown.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

import unnamed.FontLoader;
import unnamed.ViewHelper;
import unnamed.ZwaveShareData;

public class Help extends Activity implements DirctionsMyViewFlipper.ViewFlipperListener{
        /**
         * One drawable per page, in display order; its length sets lastIndex and the last-page
         * checks.
         */
        public static final int[] imageIds = new int[] { 
            R.drawable.howtouse_1,
            R.drawable.howtouse_2,
            R.drawable.howtouse_3,
            R.drawable.howtouse_4
            };

    public DirctionsMyViewFlipper flipper;

    /**
     * Index into imageIds of the page on screen; starts at 0 and the listener methods keep it
     * within 0 to lastIndex.
     */
    public int currentIndex;
    public Button nextButton;
    public boolean isFirst = true;
    public int lastIndex;
    public ZwaveShareData fontManager = ZwaveShareData.instance();
   
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	DisplayMetrics dm = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(dm);
    	int screenWidth = dm.widthPixels;
    	int screenHeight = dm.heightPixels;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dirctions_ui);
        // Without extras, isFirst keeps its default of true.
        Bundle extras = getIntent().getExtras(); 
		if (extras != null) {  
			isFirst=extras.getBoolean("isFirst");
		}
		Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup relayout = (ViewGroup)findViewById(R.id.relayout);
		fontManager.setFont(relayout, FontLoader.loadTypeface(getAssets()));
        currentIndex = 0;
        flipper = (DirctionsMyViewFlipper) findViewById(R.id.dirctions_flipper);
        flipper.setOnViewFlipperListener(this);
        lastIndex = imageIds.length - 1;
        // Only page 0 is added here; later pages are built on demand by the listener methods.
        flipper.addView(createFlipperView(currentIndex));
        
        nextButton = (Button) findViewById(R.id.next_btn);
        nextButton.setOnClickListener(new View.OnClickListener() {  
            @Override
            public void onClick(View v) {
            	ViewHelper.newBuilderFrom("currentNumber").append(currentIndex).toString();

                // finish on the last page
                if(currentIndex ==imageIds.length-1){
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
        
        TextView qatext = (TextView)findViewById(R.id.qa_url);
        qatext.setOnClickListener(new View.OnClickListener() { 
            @Override
            public void onClick(View v) {
            	// The link acts only on the last page, index 3 with four pictures; taps on earlier
            	// pages are ignored.
            	if(currentIndex ==imageIds.length-1){
            		Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("http://www.vendor.example/sp/"));
                    startActivity(i);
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
        // Clamped at 0, so a back request on the first page rebuilds page 0 instead of going below
        // it.
        if (currentIndex > 0)
            currentIndex--;
        return createFlipperView(currentIndex);
    }

    @Override
    public View getNextView() {
        // On the last page the index stays put and the activity finishes, yet a view for that page
        // is still built and returned. With 4 pictures, index 3 calls finishHelpPage and page 3 is
        // returned again.
        if (currentIndex < lastIndex){
            currentIndex ++;
        }
        else{
        	this.finishHelpPage(null);
        } 
        String temp = ViewHelper.newBuilderFrom("next currentNumber = ").append(currentIndex).toString();
        return createFlipperView(currentIndex);
    }

    /**
     * Inflates a new page layout on each call and sets imageIds[currentNumber] as the picture's
     * background; currentNumber must lie in 0 to imageIds.length - 1, or the array access throws.
     */
    public final View createFlipperView(final int currentNumber) {
        RelativeLayout flipperLayout = (RelativeLayout)((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dirctions_flipper_view, null);

        ImageView imgView = (ImageView)flipperLayout.findViewById(R.id.imgView);
          TypedValue tv = new TypedValue();
          
          imgView.setBackgroundResource(imageIds[currentNumber]);
          return flipperLayout;
    }
    

	/**
	 * Closes the help screen; calls from inside this class pass null for view.
	 */
	public void finishHelpPage(View view){
    	if (isFirst) {
			finish();
		} else {
			finish();
		}

    }


}
