/*
 * Presents ten brightness rows, each a radio button inside a clickable layout, and sends the
 * chosen level from 1 to 10 back to the activity that started it for a result. onCreate binds the
 * twenty views and labels levels 1, 5 and 10 with localized words. When the launching intent
 * carries a VideoSettings object under "VideoSettingsData", onCreate checks the row matching its
 * brightness and registers this activity as click listener on every row. onClick then keeps a
 * single radio button checked and records the level in the brightness field. The
 * cancel_videoSettings button reads that field, packs it under the "Brightness" key and finishes
 * with RESULT_OK.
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
import unnamed.ZwaveShareData;
import unnamed.VideoSettings;

/**
 * Acts as the shared click listener for all twenty row views, so one switch in onClick covers both
 * the radio buttons and the layouts that wrap them.
 */
public class SetBrightness extends Activity implements View.OnClickListener
{

    /**
     * Radio buttons for levels 1 through 10; the number in each name equals the level stored when
     * it is chosen, and onClick sets every checked state directly.
     */
    public RadioButton radioBrightness1;
    public RadioButton radioBrightness2;
    public RadioButton radioBrightness3;
    public RadioButton radioBrightness4;
    public RadioButton radioBrightness5;
    public RadioButton radioBrightness6;
    public RadioButton radioBrightness7;
    public RadioButton radioBrightness8;
    public RadioButton radioBrightness9;
    public RadioButton radioBrightness10;

    /**
     * Row containers around each radio button; their IDs share a case with the matching radio
     * button in onClick, so tapping anywhere on a row selects that level.
     */
    public RelativeLayout layoutBrightness1;
    public RelativeLayout layoutBrightness2;
    public RelativeLayout layoutBrightness3;
    public RelativeLayout layoutBrightness4;
    public RelativeLayout layoutBrightness5;
    public RelativeLayout layoutBrightness6;
    public RelativeLayout layoutBrightness7;
    public RelativeLayout layoutBrightness8;
    public RelativeLayout layoutBrightness9;
    public RelativeLayout layoutBrightness10;

    /**
     * Settings received from the caller; only its brightness field is read here, to decide which
     * row starts checked.
     */
    public VideoSettings videoSettings;
    /**
     * Extras of the launching intent, kept so onCreate can test for null before reading
     * VideoSettingsData.
     */
    public Bundle extras;
    /**
     * Level returned to the caller; it starts at 0 and changes only in onClick, so the preselected
     * row from VideoSettings is not copied here and a result sent before any tap carries 0.
     */
    public int brightness = 0;
    /**
     * Obtained from ZwaveShareData.instance() and used once in onCreate to apply the loaded
     * typeface to the views under the relayout container.
     */
    public ZwaveShareData fontHelper = ZwaveShareData.instance();

    @Override
    public void onClick(View v)
    {
        // Each case pairs a radio button ID with its row's layout ID; the case checks its own
        // button, clears the other nine and stores its level. For example, a tap on
        // RelativeLayout_brightness_7 checks radioBrightness7, unchecks the rest and sets
        // brightness to 7. Views whose IDs match no case change nothing.
        switch (v.getId())
        {

            case R.id.RadioButton_brightness_1:
            case R.id.RelativeLayout_brightness_1:
                radioBrightness1.setChecked(true);
                radioBrightness2.setChecked(false);
                radioBrightness3.setChecked(false);
                radioBrightness4.setChecked(false);
                radioBrightness5.setChecked(false);
                radioBrightness6.setChecked(false);
                radioBrightness7.setChecked(false);
                radioBrightness8.setChecked(false);
                radioBrightness9.setChecked(false);
                radioBrightness10.setChecked(false);

                brightness = 1;
                break;

            case R.id.RadioButton_brightness_2:
            case R.id.RelativeLayout_brightness_2:
                radioBrightness1.setChecked(false);
                radioBrightness2.setChecked(true);
                radioBrightness3.setChecked(false);
                radioBrightness4.setChecked(false);
                radioBrightness5.setChecked(false);
                radioBrightness6.setChecked(false);
                radioBrightness7.setChecked(false);
                radioBrightness8.setChecked(false);
                radioBrightness9.setChecked(false);
                radioBrightness10.setChecked(false);

                brightness = 2;
                break;

            case R.id.RadioButton_brightness_3:
            case R.id.RelativeLayout_brightness_3:
                radioBrightness1.setChecked(false);
                radioBrightness2.setChecked(false);
                radioBrightness3.setChecked(true);
                radioBrightness4.setChecked(false);
                radioBrightness5.setChecked(false);
                radioBrightness6.setChecked(false);
                radioBrightness7.setChecked(false);
                radioBrightness8.setChecked(false);
                radioBrightness9.setChecked(false);
                radioBrightness10.setChecked(false);

                brightness = 3;
                break;

            case R.id.RadioButton_brightness_4:
            case R.id.RelativeLayout_brightness_4:
                radioBrightness1.setChecked(false);
                radioBrightness2.setChecked(false);
                radioBrightness3.setChecked(false);
                radioBrightness4.setChecked(true);
                radioBrightness5.setChecked(false);
                radioBrightness6.setChecked(false);
                radioBrightness7.setChecked(false);
                radioBrightness8.setChecked(false);
                radioBrightness9.setChecked(false);
                radioBrightness10.setChecked(false);

                brightness = 4;
                break;

            case R.id.RadioButton_brightness_5:
            case R.id.RelativeLayout_brightness_5:
                radioBrightness1.setChecked(false);
                radioBrightness2.setChecked(false);
                radioBrightness3.setChecked(false);
                radioBrightness4.setChecked(false);
                radioBrightness5.setChecked(true);
                radioBrightness6.setChecked(false);
                radioBrightness7.setChecked(false);
                radioBrightness8.setChecked(false);
                radioBrightness9.setChecked(false);
                radioBrightness10.setChecked(false);

                brightness = 5;
                break;

            case R.id.RadioButton_brightness_6:
            case R.id.RelativeLayout_brightness_6:
                radioBrightness1.setChecked(false);
                radioBrightness2.setChecked(false);
                radioBrightness3.setChecked(false);
                radioBrightness4.setChecked(false);
                radioBrightness5.setChecked(false);
                radioBrightness6.setChecked(true);
                radioBrightness7.setChecked(false);
                radioBrightness8.setChecked(false);
                radioBrightness9.setChecked(false);
                radioBrightness10.setChecked(false);

                brightness = 6;
                break;

            case R.id.RadioButton_brightness_7:
            case R.id.RelativeLayout_brightness_7:
                radioBrightness1.setChecked(false);
                radioBrightness2.setChecked(false);
                radioBrightness3.setChecked(false);
                radioBrightness4.setChecked(false);
                radioBrightness5.setChecked(false);
                radioBrightness6.setChecked(false);
                radioBrightness7.setChecked(true);
                radioBrightness8.setChecked(false);
                radioBrightness9.setChecked(false);
                radioBrightness10.setChecked(false);

                brightness = 7;
                break;

            case R.id.RadioButton_brightness_8:
            case R.id.RelativeLayout_brightness_8:
                radioBrightness1.setChecked(false);
                radioBrightness2.setChecked(false);
                radioBrightness3.setChecked(false);
                radioBrightness4.setChecked(false);
                radioBrightness5.setChecked(false);
                radioBrightness6.setChecked(false);
                radioBrightness7.setChecked(false);
                radioBrightness8.setChecked(true);
                radioBrightness9.setChecked(false);
                radioBrightness10.setChecked(false);

                brightness = 8;
                break;

            case R.id.RadioButton_brightness_9:
            case R.id.RelativeLayout_brightness_9:
                radioBrightness1.setChecked(false);
                radioBrightness2.setChecked(false);
                radioBrightness3.setChecked(false);
                radioBrightness4.setChecked(false);
                radioBrightness5.setChecked(false);
                radioBrightness6.setChecked(false);
                radioBrightness7.setChecked(false);
                radioBrightness8.setChecked(false);
                radioBrightness9.setChecked(true);
                radioBrightness10.setChecked(false);

                brightness = 9;
                break;

            // Level 10 is the top of the range; adding a level needs new fields, lookups in
            // onCreate, a case here that clears every other button, and a case in the preselection
            // switch.
            case R.id.RadioButton_brightness_10:
            case R.id.RelativeLayout_brightness_10:
                radioBrightness1.setChecked(false);
                radioBrightness2.setChecked(false);
                radioBrightness3.setChecked(false);
                radioBrightness4.setChecked(false);
                radioBrightness5.setChecked(false);
                radioBrightness6.setChecked(false);
                radioBrightness7.setChecked(false);
                radioBrightness8.setChecked(false);
                radioBrightness9.setChecked(false);
                radioBrightness10.setChecked(true);

                brightness = 10;
                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, otherwise each lookup returns
        // null and the later setText and setOnClickListener calls throw.
        setContentView(R.layout.set_brightness);

        Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup container = (ViewGroup) findViewById(R.id.relayout);
        // FontLoader.loadTypeface reads a typeface from the app's assets, and fontHelper applies
        // it to the view tree rooted at the relayout container.
        fontHelper.setFont(container, FontLoader.loadTypeface(getAssets()));

        // getExtras returns null when the intent carries no extras, which is why the preselection
        // and listener setup below sit behind a null check.
        extras = getIntent().getExtras();

        radioBrightness1 = (RadioButton) findViewById(R.id.RadioButton_brightness_1);
        radioBrightness2 = (RadioButton) findViewById(R.id.RadioButton_brightness_2);
        radioBrightness3 = (RadioButton) findViewById(R.id.RadioButton_brightness_3);
        radioBrightness4 = (RadioButton) findViewById(R.id.RadioButton_brightness_4);
        radioBrightness5 = (RadioButton) findViewById(R.id.RadioButton_brightness_5);
        radioBrightness6 = (RadioButton) findViewById(R.id.RadioButton_brightness_6);
        radioBrightness7 = (RadioButton) findViewById(R.id.RadioButton_brightness_7);
        radioBrightness8 = (RadioButton) findViewById(R.id.RadioButton_brightness_8);
        radioBrightness9 = (RadioButton) findViewById(R.id.RadioButton_brightness_9);
        radioBrightness10 = (RadioButton) findViewById(R.id.RadioButton_brightness_10);

        layoutBrightness1 = (RelativeLayout) findViewById(R.id.RelativeLayout_brightness_1);
        layoutBrightness2 = (RelativeLayout) findViewById(R.id.RelativeLayout_brightness_2);
        layoutBrightness3 = (RelativeLayout) findViewById(R.id.RelativeLayout_brightness_3);
        layoutBrightness4 = (RelativeLayout) findViewById(R.id.RelativeLayout_brightness_4);
        layoutBrightness5 = (RelativeLayout) findViewById(R.id.RelativeLayout_brightness_5);
        layoutBrightness6 = (RelativeLayout) findViewById(R.id.RelativeLayout_brightness_6);
        layoutBrightness7 = (RelativeLayout) findViewById(R.id.RelativeLayout_brightness_7);
        layoutBrightness8 = (RelativeLayout) findViewById(R.id.RelativeLayout_brightness_8);
        layoutBrightness9 = (RelativeLayout) findViewById(R.id.RelativeLayout_brightness_9);
        layoutBrightness10 = (RelativeLayout) findViewById(R.id.RelativeLayout_brightness_10);

        // Only levels 1, 5 and 10 get a descriptive suffix, built from the dark, medium and bright
        // string resources, giving for example "1 (" plus the dark text plus ")"; the other seven
        // keep whatever text the layout gives them.
        radioBrightness1.setText("1 (" + getString(R.string.dark) + ")");

        radioBrightness5.setText("5 (" + getString(R.string.medium) + ")");

        radioBrightness10.setText("10 (" + getString(R.string.bright) + ")");
        
        // setSelected(true) puts the button in its selected state; its click ends the screen with
        // the current brightness rather than discarding it.
        Button button_cancel = (Button) findViewById(R.id.cancel_videoSettings);
		button_cancel.setSelected(true);
		button_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// A fresh local Bundle shadows the extras field, so the result carries only the
				// Brightness key and nothing from the incoming intent.
				Bundle extras = new Bundle();
		        extras.putInt("Brightness", brightness);
		        Intent i = new Intent();
		        i.putExtras(extras);
		        // RESULT_OK is returned even when no row was tapped, in which case the caller
		        // receives brightness 0.
		        setResult(RESULT_OK, i);
		        finish();
			}
		});

        if (extras != null)
        {
            // getSerializable yields null when the key is absent, and the cast expects a
            // VideoSettings there; any other stored type throws ClassCastException.
            videoSettings = (VideoSettings) extras.getSerializable("VideoSettingsData");
            if (videoSettings != null)
            {
                // Checks the row for the stored level; a value outside 1 to 10 leaves every button
                // unchecked. Only the view is updated here, so the brightness field still stays at
                // 0.
                switch (videoSettings.brightness)
                {

                    case 1:
                        radioBrightness1.setChecked(true);
                        break;

                    case 2:
                        radioBrightness2.setChecked(true);
                        break;

                    case 3:
                        radioBrightness3.setChecked(true);
                        break;

                    case 4:
                        radioBrightness4.setChecked(true);
                        break;

                    case 5:
                        radioBrightness5.setChecked(true);
                        break;

                    case 6:
                        radioBrightness6.setChecked(true);
                        break;

                    case 7:
                        radioBrightness7.setChecked(true);
                        break;

                    case 8:
                        radioBrightness8.setChecked(true);
                        break;

                    case 9:
                        radioBrightness9.setChecked(true);
                        break;

                    case 10:
                        radioBrightness10.setChecked(true);
                        break;

                }

                // Listeners are attached only inside this branch, so when the intent lacks extras
                // or VideoSettingsData the rows never reach onClick and the result stays 0.
                radioBrightness1.setOnClickListener(this);
                radioBrightness2.setOnClickListener(this);
                radioBrightness3.setOnClickListener(this);
                radioBrightness4.setOnClickListener(this);
                radioBrightness5.setOnClickListener(this);
                radioBrightness6.setOnClickListener(this);
                radioBrightness7.setOnClickListener(this);
                radioBrightness8.setOnClickListener(this);
                radioBrightness9.setOnClickListener(this);
                radioBrightness10.setOnClickListener(this);

                layoutBrightness1.setOnClickListener(this);
                layoutBrightness2.setOnClickListener(this);
                layoutBrightness3.setOnClickListener(this);
                layoutBrightness4.setOnClickListener(this);
                layoutBrightness5.setOnClickListener(this);
                layoutBrightness6.setOnClickListener(this);
                layoutBrightness7.setOnClickListener(this);
                layoutBrightness8.setOnClickListener(this);
                layoutBrightness9.setOnClickListener(this);
                layoutBrightness10.setOnClickListener(this);

            }

        }

    }

    /**
     * Only delegates to the base class; leaving with the back button instead of the cancel button
     * sets no result, so the caller gets no Brightness extra.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
