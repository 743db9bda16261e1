/*
 * Hosts the home-name step and then finishes the camera setup once the add-camera screen returns.
 * onCreate wires the back button and hands the OK button to NameOkClickListener, which stores a
 * new CameraData here and starts the child with request code 16. When that child returns
 * RESULT_OK, the camera is tagged and put in the shared ZwaveShareData list and database. A
 * background thread then polls that list and sends a camera-id query on each pass until the
 * matching entry shows a positive model_id and bit 0x08 in function_bits[1]. A main-thread Handler
 * either returns the camera to this screen's caller or, once the retries run out, rolls the camera
 * back and shows an error; pollingActive and retryCount are shared by the thread, the Handler, the
 * cancel listener and onDestroy.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.prolink2u.mLiveView.R;
import com.cydenex.utility.ClearableEditText;

import java.util.regex.Pattern;

import unnamed.CameraData;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.LoadingDialog;
import unnamed.ZwaveShareData;

public class NewHomeNamePage extends Activity
{
    /**
     * Declared above namePattern because field initializers run in order, and compiling before
     * this string is assigned would pass null to Pattern.compile.
     */
    public String                                   nameRegex               = "^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff]){3,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
    /**
     * Set by NameTextWatcher just before it restores the text, and cleared on the next
     * onTextChanged, so the watcher skips its own restore.
     */
    public                                  boolean ignoreTextChange;
    public Pattern                           namePattern             = Pattern.compile(nameRegex);
    /**
     * Text as it was before the latest user edit, saved by NameTextWatcher.beforeTextChanged and
     * used to undo a rejected insertion.
     */
    public String                  previousText;
    public int                                      selectionEnd            = 0;
    public Intent                                   resultIntent;
    public CameraData                          cameraData;
    /**
     * Static, so once NameOkClickListener sets it, it stays true across instances for the life of
     * the process.
     */
    public static boolean                          nameCheckSuppressed     = false;
    public LoadingDialog                          progressDialog;
    /**
     * Process-wide shared store holding the camera list and the database calls used by the polling
     * thread and both rollback paths.
     */
    public ZwaveShareData cameraManager           = ZwaveShareData.instance();
    public Handler                                  handler;
    public Message                                  message;
    /**
     * Sent to the add-camera screen as the "Home" extra; a value of 1 makes that screen show the
     * add-a-control title.
     */
    public int                                      homeType                = 1;
    /**
     * Loop guard for the polling thread. It is cleared on success, on cancel, on the failure path
     * and in onDestroy, and the thread returns at its next check once it is false.
     */
    public boolean                                  pollingActive           = true;
    /**
     * Number of polling passes left; at 2 seconds each, 10 gives about 20 seconds before the
     * failure message is posted.
     */
    public int                                      retryCount              = 10;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_home_name_page);

        // Font style layout.
        Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup group = (ViewGroup) findViewById(R.id.relayout);
        cameraManager.setFont(group, FontLoader.loadTypeface(getAssets()));

        progressDialog = LoadingDialog.newInstance(NewHomeNamePage.this);
        NewHomeListPage.skipNetworkCheck = true;
        // The launching intent is kept because the success path writes the finished CameraData
        // into it and returns it through setResult.
        resultIntent = getIntent();

        Bundle extras = resultIntent.getExtras();

        // Back button listener.
        Button backBt = (Button) findViewById(R.id.home_back_bt);
        backBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        // Name edit text.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ClearableEditText nameEditText = (ClearableEditText) findViewById(R.id.home_name_et);

        // OK button listener.
        Button okBt = (Button) findViewById(R.id.ok_bt);
        // The listener writes cameraData on this activity and reads homeType from it before
        // starting the child screen.
        okBt.setOnClickListener(new NameOkClickListener(this, nameEditText, inputMethodManager));
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        // Lets the polling thread stop at its next pass, so it does not keep sending queries after
        // the screen is destroyed.
        pollingActive = false;
        super.onDestroy();
    }


    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only the add-camera launch from NameOkClickListener uses 16, so other request codes are
        // ignored.
        if (requestCode == 16)
        {
            // Reset on each result so that a new polling run starts with the full 10 retries even
            // if an earlier run ended early.
            pollingActive = true;
            retryCount = 10;

            if (RESULT_OK == resultCode)
            {
                Bundle extras = data.getExtras();
                cameraData = (CameraData)extras.getSerializable("CameraData");

                if (cameraData != null)
                {
                    // The camera's own id doubles as its home id, and the other fields get fixed
                    // starting values.
                    cameraData.homeId = cameraData.camId;
                    cameraData.streamingType = 0;
                    cameraData.updateIcon = 1;
                    cameraData.is_use_gallery = 0;
                    // The camera is added to the shared list before the database insert, and the
                    // polling thread later searches this list by camId.
                    cameraManager.camDataArrayList.add(cameraData);

                    // If the insert fails, no polling thread is started and the else branch only
                    // closes a showing progress dialog.
                    if(cameraManager.addCamera2DB(NewHomeNamePage.this, cameraData))
                    {
                        try 
                        {
                            if (null != progressDialog)
                            {
                                progressDialog.setMessage(getString(R.string.check_control_status));
                                if (!progressDialog.isShowing())
                                {
                                    progressDialog.show();

                                    // Cancelling the dialog undoes the setup: polling stops, the
                                    // camera leaves the database and the list, and the screen
                                    // closes without calling setResult.
                                    progressDialog.setOnCancelListener(
                                            new DialogInterface.OnCancelListener() {
                                                @Override
                                                public void onCancel(DialogInterface dialog) {
                                                    if(progressDialog.isShowing()){
                                                        progressDialog.dismiss();
                                                    }
                                                    pollingActive = false;
                                                    retryCount = 10;
                                                    cameraManager.deleteCameraFromDB(cameraData.camId);
                                                    cameraManager.camDataArrayList.remove(cameraData);
                                                    finish();
                                                }
                                            }

                                        );
                                }
                            }
                        } catch (NullPointerException e) {
                            // Dialog errors are swallowed so that the polling setup below still
                            // runs.
                            e.toString();
                        } catch (IllegalArgumentException e) {
                            e.toString();
                        } catch (WindowManager.BadTokenException e) {
                            e.toString();
                        }

                        message = new Message();

                        // Created on the main thread, so handleMessage runs on the UI thread and
                        // can touch dialogs. A what of 0 is posted when the camera is ready, and 1
                        // when the retries run out.
                        handler = new Handler() {
                            public void handleMessage(Message msg) {
                                switch (msg.what) {
                                    case 0:
                                        try 
                                        {
                                            if (null != progressDialog)
                                            {
                                                if (progressDialog.isShowing())
                                                {
                                                    progressDialog.dismiss();
                                                }
                                            }
                                        } catch (NullPointerException e) {
                                            e.toString();
                                        } catch (IllegalArgumentException e) {
                                            e.toString();
                                        } catch (WindowManager.BadTokenException e) {
                                            e.toString();
                                        }
                                        pollingActive = false;
                                        // extras here is the bundle returned by the child screen;
                                        // the polled camera is put into it, copied into the
                                        // launching intent, and sent back to this screen's caller
                                        // as RESULT_OK.
                                        extras.putSerializable("CameraData", cameraData);
                                        resultIntent.putExtras(extras);
                                        setResult(RESULT_OK, resultIntent);
                                        finish();
                                        break;

                                    // The rollback and error dialog run only while the progress
                                    // dialog is showing; if it is already gone, this message
                                    // changes nothing.
                                    case 1:
                                        try
                                        {
                                            if (null != progressDialog)
                                            {
                                                if (progressDialog.isShowing())
                                                {
                                                    progressDialog.dismiss();

                                                    // Clearing pollingActive here is what stops the
                                                    // thread from posting this message again.
                                                    pollingActive = false;
                                                    retryCount = 10;

                                                    cameraManager.deleteCameraFromDB(cameraData.camId);
                                                    cameraManager.camDataArrayList.remove(cameraData);

                                                    DialogBuilder builder = new DialogBuilder(
                                                            NewHomeNamePage.this);
                                                    builder.setMessage(R.string.this_control_have_problem);
                                                    builder.setCancelable(false);
                                                    builder.setPositiveButton(R.string.ok, null);
                                                    builder.hideCancelButton();
                                                    builder.setTitle(R.string.error);
                                                    builder.create();
                                                    try
                                                    {
                                                        builder.show();
                                                    } catch (Exception ignored) {
                                                    }
                                                }
                                            }
                                        } catch (NullPointerException e) {
                                            e.toString();
                                        } catch (IllegalArgumentException e) {
                                            e.toString();
                                        } catch (WindowManager.BadTokenException e) {
                                            e.toString();
                                        }
                                }
                                super.handleMessage(msg);
                            }
                        };

                        // Each pass first checks pollingActive, so clearing it from any thread
                        // ends the loop at the next pass.
                        new Thread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                            	while (true)
                            	{ 
	                                if (!pollingActive) return;
	
	
	                                try {
	                                    // With retryCount at 10, ten passes each scan the list,
	                                    // sleep 2 seconds, send a query and decrement; on the
	                                    // eleventh pass the count is 0 and the failure message is
	                                    // posted.
	                                    if (retryCount > 0)
	                                    {
	                                        // Scans for the entry with this camId; the first match
	                                        // ends the scan whether or not that entry is ready.
	                                        for (int i = 0; i < cameraManager.camDataArrayList.size(); i ++)
	                                        {
	                                            if(cameraManager.camDataArrayList.get(i).camId
	                                                    .equals(cameraData.camId))
	                                            {
	                                                String.format("model id = %d, cd.function_bits[1]= %d",
	                                                        cameraData.model_id,
	                                                        cameraData.function_bits[1]);
	
	
	                                                // Ready means a positive model_id and bit 0x08 set
	                                                // in function_bits[1]; for example, a value of 0x0C
	                                                // passes and 0x04 does not.
	                                                if (cameraData.model_id > 0)
	                                                {
	                                                    if (0x8 == (cameraData.function_bits[1] & 0x08))
	                                                    {
	                                                        cameraData = new CameraData();
	
	                                                        // The list entry replaces cameraData so the success
	                                                        // handler returns the entry found in the list.
	                                                        cameraData = cameraManager.camDataArrayList.get(i);
	
	                                                        String.format("cd model id = %d",
	                                                                cameraData.model_id);
	
	                                                        message = handler.obtainMessage();
	                                                        message.what = 0;
	                                                        // The loop does not end here. It still sleeps, sends
	                                                        // another query and decrements, and it stops only
	                                                        // after the handler has cleared pollingActive.
	                                                        message.sendToTarget();
	                                                        break;
	                                                    }
	
	                                                }
	                                                break;
	                                            }
	                                        }
	                                        // The pause sits between the scan and the query, so
	                                        // the first scan runs at once and each query is
	                                        // followed directly by the next scan.
	                                        Thread.sleep(2000);
	
	                                        String camId = cameraData.camId;
	                                        NewHomeListPage.sendCamIdQuery(camId);
	                                        retryCount--;
	                                    }
	                                    else {
	                                        // There is no sleep on this path, so this message is
	                                        // posted on every pass until pollingActive is cleared.
	                                        message = handler.obtainMessage();
	                                        message.what = 1;
	                                        message.sendToTarget();
	                                    }
	                                } catch (InterruptedException e) {
	                                    e.printStackTrace();
	                                }
                            	}
                            }
                        }).start();
                    }
                    else{
                        // Closes a progress dialog that may still be showing from an earlier run;
                        // errors from a detached window are swallowed.
                        try
                        {
                            if (null != progressDialog)
                            {
                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();
                            }
                        }catch ( NullPointerException e){
                            e.toString();
                        }catch ( IllegalArgumentException e){
                            e.toString();
                        }catch (WindowManager.BadTokenException e){
                                e.toString();
                        }
                    }
                }
                else
                {
                    // A RESULT_OK without a CameraData only shows a toast; nothing is added and
                    // the screen stays open.
                    Toast.makeText(NewHomeNamePage.this, "onActivityResult, CameraData is NULL!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
