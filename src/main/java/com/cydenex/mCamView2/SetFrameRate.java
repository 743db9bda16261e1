/*
 * Presents ten frame-rate rows, each a radio button inside a clickable layout, for the values 1,
 * 2, 3, 4, 5, 10, 15, 20, 25 and 30, and sends the chosen value back to the activity that started
 * it for a result. onCreate binds the twenty views and preselects a row from whichever of two
 * serialized settings objects the intent carries. It registers this activity as click listener on
 * every row whenever the intent has extras. onClick keeps a single button checked and stores the
 * value in frameRate. The cancel_videoSettings button returns that value under the "FrameRate" key
 * with RESULT_OK and finishes.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.prolink2u.mLiveView.R;

import unnamed.FontLoader;
import unnamed.SettingsData;
import unnamed.ZwaveShareData;
import unnamed.VideoSettings;

/**
 * Serves as the one click listener for all twenty rows, dispatching on view ID in onClick.
 */
public class SetFrameRate extends Activity implements View.OnClickListener
{

    /**
     * The number in each name is the frame rate stored when that button is chosen, not its
     * position: radioFrameRate10 is the sixth field, because values step by 1 up to 5 and by 5
     * after that.
     */
    public RadioButton radioFrameRate1;
    public RadioButton radioFrameRate2;
    public RadioButton radioFrameRate3;
    public RadioButton radioFrameRate4;
    public RadioButton radioFrameRate5;
    public RadioButton radioFrameRate10;
    public RadioButton radioFrameRate15;
    public RadioButton radioFrameRate20;
    public RadioButton radioFrameRate25;
    public RadioButton radioFrameRate30;

    /**
     * Row containers sharing a case with their radio button in onClick, so a tap anywhere on a row
     * selects it; the IDs RelativeLayout_1 to RelativeLayout_30 carry the value, not the row
     * position.
     */
    public RelativeLayout layoutFrameRate1;
    public RelativeLayout layoutFrameRate2;
    public RelativeLayout layoutFrameRate3;
    public RelativeLayout layoutFrameRate4;
    public RelativeLayout layoutFrameRate5;
    public RelativeLayout layoutFrameRate10;
    public RelativeLayout layoutFrameRate15;
    public RelativeLayout layoutFrameRate20;
    public RelativeLayout layoutFrameRate25;
    public RelativeLayout layoutFrameRate30;

    /**
     * Video settings from the caller; its frameRate picks the starting row only when
     * MobileSettingsData is absent.
     */
    public VideoSettings videoSettings;
    /**
     * Second possible source for the starting row, read from the MobileSettingsData extra; it is
     * used only when VideoSettingsData is absent.
     */
    public SettingsData mobileSettings;
    public Bundle extras;
    /**
     * Value returned to the caller; it starts at 0 and is changed only by onClick, so the
     * preselected row is not copied here and a result sent before any tap carries 0.
     */
    public int frameRate = 0;

    /**
     * Obtained from ZwaveShareData.instance() and used in onCreate to apply the loaded typeface to
     * the views under relayout.
     */
    public ZwaveShareData fontHelper = ZwaveShareData.instance();

    @Override
    public void onClick(View v)
    {
        // Each case joins a radio button ID with its row layout ID, checks that button, clears the
        // other nine and stores the value. For example, a tap on RelativeLayout_25 checks
        // radioFrameRate25, unchecks the rest and sets frameRate to 25. IDs outside these cases
        // leave the state untouched.
        switch (v.getId())
        {

            case R.id.RadioButton_1:
            case R.id.RelativeLayout_1:
                radioFrameRate1.setChecked(true);
                radioFrameRate2.setChecked(false);
                radioFrameRate3.setChecked(false);
                radioFrameRate4.setChecked(false);
                radioFrameRate5.setChecked(false);
                radioFrameRate10.setChecked(false);
                radioFrameRate15.setChecked(false);
                radioFrameRate20.setChecked(false);
                radioFrameRate25.setChecked(false);
                radioFrameRate30.setChecked(false);

                frameRate = 1;
                break;

            case R.id.RadioButton_2:
            case R.id.RelativeLayout_2:
                radioFrameRate1.setChecked(false);
                radioFrameRate2.setChecked(true);
                radioFrameRate3.setChecked(false);
                radioFrameRate4.setChecked(false);
                radioFrameRate5.setChecked(false);
                radioFrameRate10.setChecked(false);
                radioFrameRate15.setChecked(false);
                radioFrameRate20.setChecked(false);
                radioFrameRate25.setChecked(false);
                radioFrameRate30.setChecked(false);

                frameRate = 2;
                break;

            case R.id.RadioButton_3:
            case R.id.RelativeLayout_3:
                radioFrameRate1.setChecked(false);
                radioFrameRate2.setChecked(false);
                radioFrameRate3.setChecked(true);
                radioFrameRate4.setChecked(false);
                radioFrameRate5.setChecked(false);
                radioFrameRate10.setChecked(false);
                radioFrameRate15.setChecked(false);
                radioFrameRate20.setChecked(false);
                radioFrameRate25.setChecked(false);
                radioFrameRate30.setChecked(false);

                frameRate = 3;
                break;

            case R.id.RadioButton_4:
            case R.id.RelativeLayout_4:
                radioFrameRate1.setChecked(false);
                radioFrameRate2.setChecked(false);
                radioFrameRate3.setChecked(false);
                radioFrameRate4.setChecked(true);
                radioFrameRate5.setChecked(false);
                radioFrameRate10.setChecked(false);
                radioFrameRate15.setChecked(false);
                radioFrameRate20.setChecked(false);
                radioFrameRate25.setChecked(false);
                radioFrameRate30.setChecked(false);

                frameRate = 4;
                break;

            case R.id.RadioButton_5:
            case R.id.RelativeLayout_5:
                radioFrameRate1.setChecked(false);
                radioFrameRate2.setChecked(false);
                radioFrameRate3.setChecked(false);
                radioFrameRate4.setChecked(false);
                radioFrameRate5.setChecked(true);
                radioFrameRate10.setChecked(false);
                radioFrameRate15.setChecked(false);
                radioFrameRate20.setChecked(false);
                radioFrameRate25.setChecked(false);
                radioFrameRate30.setChecked(false);

                frameRate = 5;
                break;

            // From here the values step by 5 rather than 1, so the stored value comes from the
            // case itself and not from a row index.
            case R.id.RadioButton_10:
            case R.id.RelativeLayout_10:
                radioFrameRate1.setChecked(false);
                radioFrameRate2.setChecked(false);
                radioFrameRate3.setChecked(false);
                radioFrameRate4.setChecked(false);
                radioFrameRate5.setChecked(false);
                radioFrameRate10.setChecked(true);
                radioFrameRate15.setChecked(false);
                radioFrameRate20.setChecked(false);
                radioFrameRate25.setChecked(false);
                radioFrameRate30.setChecked(false);

                frameRate = 10;
                break;

            case R.id.RadioButton_15:
            case R.id.RelativeLayout_15:
                radioFrameRate1.setChecked(false);
                radioFrameRate2.setChecked(false);
                radioFrameRate3.setChecked(false);
                radioFrameRate4.setChecked(false);
                radioFrameRate5.setChecked(false);
                radioFrameRate10.setChecked(false);
                radioFrameRate15.setChecked(true);
                radioFrameRate20.setChecked(false);
                radioFrameRate25.setChecked(false);
                radioFrameRate30.setChecked(false);

                frameRate = 15;
                break;

            case R.id.RadioButton_20:
            case R.id.RelativeLayout_20:
                radioFrameRate1.setChecked(false);
                radioFrameRate2.setChecked(false);
                radioFrameRate3.setChecked(false);
                radioFrameRate4.setChecked(false);
                radioFrameRate5.setChecked(false);
                radioFrameRate10.setChecked(false);
                radioFrameRate15.setChecked(false);
                radioFrameRate20.setChecked(true);
                radioFrameRate25.setChecked(false);
                radioFrameRate30.setChecked(false);

                frameRate = 20;
                break;

            case R.id.RadioButton_25:
            case R.id.RelativeLayout_25:
                radioFrameRate1.setChecked(false);
                radioFrameRate2.setChecked(false);
                radioFrameRate3.setChecked(false);
                radioFrameRate4.setChecked(false);
                radioFrameRate5.setChecked(false);
                radioFrameRate10.setChecked(false);
                radioFrameRate15.setChecked(false);
                radioFrameRate20.setChecked(false);
                radioFrameRate25.setChecked(true);
                radioFrameRate30.setChecked(false);

                frameRate = 25;
                break;

            case R.id.RadioButton_30:
            case R.id.RelativeLayout_30:
                radioFrameRate1.setChecked(false);
                radioFrameRate2.setChecked(false);
                radioFrameRate3.setChecked(false);
                radioFrameRate4.setChecked(false);
                radioFrameRate5.setChecked(false);
                radioFrameRate10.setChecked(false);
                radioFrameRate15.setChecked(false);
                radioFrameRate20.setChecked(false);
                radioFrameRate25.setChecked(false);
                radioFrameRate30.setChecked(true);

                frameRate = 30;
                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be in place before the findViewById calls below, or they return null and
        // the later listener calls throw.
        setContentView(R.layout.set_framerate);

        Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup container = (ViewGroup) findViewById(R.id.relayout);
        // FontLoader.loadTypeface reads a typeface from the assets, and fontHelper applies it
        // across the container's view tree.
        fontHelper.setFont(container, FontLoader.loadTypeface(getAssets()));

        // getExtras returns null when the intent has no extras; the preselection and listener
        // registration below run only when it is non-null.
        extras = getIntent().getExtras();

        radioFrameRate1 = (RadioButton) findViewById(R.id.RadioButton_1);
        radioFrameRate2 = (RadioButton) findViewById(R.id.RadioButton_2);
        radioFrameRate3 = (RadioButton) findViewById(R.id.RadioButton_3);
        radioFrameRate4 = (RadioButton) findViewById(R.id.RadioButton_4);
        radioFrameRate5 = (RadioButton) findViewById(R.id.RadioButton_5);
        radioFrameRate10 = (RadioButton) findViewById(R.id.RadioButton_10);
        radioFrameRate15 = (RadioButton) findViewById(R.id.RadioButton_15);
        radioFrameRate20 = (RadioButton) findViewById(R.id.RadioButton_20);
        radioFrameRate25 = (RadioButton) findViewById(R.id.RadioButton_25);
        radioFrameRate30 = (RadioButton) findViewById(R.id.RadioButton_30);

        layoutFrameRate1 = (RelativeLayout) findViewById(R.id.RelativeLayout_1);
        layoutFrameRate2 = (RelativeLayout) findViewById(R.id.RelativeLayout_2);
        layoutFrameRate3 = (RelativeLayout) findViewById(R.id.RelativeLayout_3);
        layoutFrameRate4 = (RelativeLayout) findViewById(R.id.RelativeLayout_4);
        layoutFrameRate5 = (RelativeLayout) findViewById(R.id.RelativeLayout_5);
        layoutFrameRate10 = (RelativeLayout) findViewById(R.id.RelativeLayout_10);
        layoutFrameRate15 = (RelativeLayout) findViewById(R.id.RelativeLayout_15);
        layoutFrameRate20 = (RelativeLayout) findViewById(R.id.RelativeLayout_20);
        layoutFrameRate25 = (RelativeLayout) findViewById(R.id.RelativeLayout_25);
        layoutFrameRate30 = (RelativeLayout) findViewById(R.id.RelativeLayout_30);

        // setSelected(true) puts the button in its selected state; its click keeps the current
        // frameRate rather than discarding it.
        Button button_cancel = (Button) findViewById(R.id.cancel_videoSettings);
		button_cancel.setSelected(true);
		button_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// A new local Bundle shadows the extras field, so the result holds only the
				// FrameRate key.
				Bundle extras = new Bundle();
		        extras.putInt("FrameRate", frameRate);
		        Intent i = new Intent();
		        i.putExtras(extras);
		        // RESULT_OK is sent even if no row was tapped, in which case the caller receives
		        // 0.
		        setResult(RESULT_OK, i);
		        finish();
			}
		});
        

        if (extras != null)
        {
            videoSettings = (VideoSettings) extras.getSerializable("VideoSettingsData");
            // Both lookups yield null when their key is missing; the casts expect VideoSettings
            // and SettingsData respectively and throw ClassCastException on other types.
            mobileSettings = (SettingsData) extras.getSerializable("MobileSettingsData");

            // Exactly one source must be present for a row to start checked: VideoSettings alone
            // here, SettingsData alone in the next block. When both are present or both are
            // absent, no row is checked.
            if (videoSettings != null) {
				if (mobileSettings == null) {
					int nFrameRate = videoSettings.frameRate;
					// A value outside the set 1, 2, 3, 4, 5, 10, 15, 20, 25 and 30 matches no
					// case, so no button is checked; for example 12 leaves all ten clear.
					switch (nFrameRate) {

					case 1:
						radioFrameRate1.setChecked(true);
						break;

					case 2:
						radioFrameRate2.setChecked(true);
						break;

					case 3:
						radioFrameRate3.setChecked(true);
						break;

					case 4:
						radioFrameRate4.setChecked(true);
						break;

					case 5:
						radioFrameRate5.setChecked(true);
						break;

					case 10:
						radioFrameRate10.setChecked(true);
						break;

					case 15:
						radioFrameRate15.setChecked(true);
						break;

					case 20:
						radioFrameRate20.setChecked(true);
						break;

					case 25:
						radioFrameRate25.setChecked(true);
						break;

					case 30:
						radioFrameRate30.setChecked(true);
						break;

					}
				}
			}

            // Mirrors the previous block for the SettingsData source, using the same
            // value-to-button mapping.
            if (videoSettings == null)
            {
                if (mobileSettings != null)
                {
                    int nFrameRate = mobileSettings.frameRate;
                    switch (nFrameRate)
                    {

                        case 1:
                            radioFrameRate1.setChecked(true);
                            break;

                        case 2:
                            radioFrameRate2.setChecked(true);
                            break;

                        case 3:
                            radioFrameRate3.setChecked(true);
                            break;

                        case 4:
                            radioFrameRate4.setChecked(true);
                            break;

                        case 5:
                            radioFrameRate5.setChecked(true);
                            break;

                        case 10:
                            radioFrameRate10.setChecked(true);
                            break;

                        case 15:
                            radioFrameRate15.setChecked(true);
                            break;

                        case 20:
                            radioFrameRate20.setChecked(true);
                            break;

                        case 25:
                            radioFrameRate25.setChecked(true);
                            break;

                        case 30:
                            radioFrameRate30.setChecked(true);
                            break;

                    }

                }
            }

            // Listeners are registered whenever extras exist, even if neither settings object was
            // found, so rows respond to taps without any preselection; with no extras at all, taps
            // never reach onClick.
            radioFrameRate1.setOnClickListener(this);
            radioFrameRate2.setOnClickListener(this);
            radioFrameRate3.setOnClickListener(this);
            radioFrameRate4.setOnClickListener(this);
            radioFrameRate5.setOnClickListener(this);
            radioFrameRate10.setOnClickListener(this);
            radioFrameRate15.setOnClickListener(this);
            radioFrameRate20.setOnClickListener(this);
            radioFrameRate25.setOnClickListener(this);
            radioFrameRate30.setOnClickListener(this);

            layoutFrameRate1.setOnClickListener(this);
            layoutFrameRate2.setOnClickListener(this);
            layoutFrameRate3.setOnClickListener(this);
            layoutFrameRate4.setOnClickListener(this);
            layoutFrameRate5.setOnClickListener(this);
            layoutFrameRate10.setOnClickListener(this);
            layoutFrameRate15.setOnClickListener(this);
            layoutFrameRate20.setOnClickListener(this);
            layoutFrameRate25.setOnClickListener(this);
            layoutFrameRate30.setOnClickListener(this);
        }
    }

    /**
     * Only delegates to the base class; leaving with the back button instead of the cancel button
     * sets no result, so the caller gets no FrameRate extra.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

}
