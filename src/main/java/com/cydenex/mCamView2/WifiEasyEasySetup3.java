/*
 * Shows a QR code built from the Wi-Fi SSID passed in the "SSID_wifi" extra, then waits for a
 * QrCodeListener to report a scanned camera through qrHandler. handleQrCode takes one of two
 * paths. When the "Home" extra is 1, it fills the incoming CameraData and returns it with
 * setResult. Otherwise it looks up the camera ID in Realm and shows either a naming dialog or an
 * "already added" error. uiHandler holds a 100-second timeout that shows an error dialog, and
 * every exit path clears it with removeCallbacksAndMessages so the dialog cannot appear after
 * leaving.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.EnumMap;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import unnamed.CameraData;
import unnamed.DialogBuilder;
import com.google.zxing.EncodeHintType;
import unnamed.FontLoader;
import unnamed.QrCodeListener;
import unnamed.QrCodePackage;
import unnamed.ViewHelper;
import unnamed.ZwaveShareData;

public class WifiEasyEasySetup3 extends Activity {
    public Intent setupIntent;
    public Bundle extras;
    public String ssid;
    public String ssidPrefix;
    public Handler qrHandler = null;
	public QrCodeListener qrListener;
	/**
	 * Set to true when the user leaves through the back button or through the timeout dialog's OK
	 * button.
	 */
	public boolean exitRequested;
	public Handler uiHandler;
	public QrCodePackage qrCodeResult;
	/**
	 * Set by handleQrCode and checked by the timeout runnable, so a result that arrives before 100
	 * seconds suppresses the timeout dialog.
	 */
	public boolean qrReceived = false;
	public CameraData cameraData;
	/**
	 * 1 selects the branch that returns a filled CameraData directly; getInt yields 0 when the
	 * "Home" extra is absent.
	 */
	public int fromHome = 0;
    public ZwaveShareData fontManager = ZwaveShareData.instance();
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_easy_setup_3);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup ViewGroup = (ViewGroup) findViewById(R.id.relayout);
        fontManager.setFont(ViewGroup, FontLoader.loadTypeface(getAssets()));
        setupIntent = getIntent(); 
        extras = setupIntent.getExtras();
        
        if(extras != null){
        	
        	// A missing "CameraData" extra is replaced with an empty CameraData, so the fromHome
        	// branch of handleQrCode always has an object to fill.
        	cameraData = (CameraData) extras.getSerializable("CameraData");
        	fromHome = extras.getInt("Home");
        	if(cameraData == null)
            	cameraData = new CameraData();
        	
        	ssid = extras.getString("SSID_wifi");
            // Only the first character of the SSID is passed to the listener; for example, an SSID
            // of "AB12" gives "A".
            ssidPrefix = ssid.substring(0, 1);
            String qrCodeData = ssid;
            String charset = "utf-8";
            BarcodeFormat qr_code = BarcodeFormat.QR_CODE;
            // ZXing draws the code at least this large, so the pixel buffer below is sized from
            // the matrix's own width and height rather than from 500.
            int width = 500;
    		int height = 500;
            try {  
                Map<EncodeHintType, String> hintMap = new EnumMap<EncodeHintType, String>(
    					EncodeHintType.class);
    			// The UTF-8 charset hint makes non-ASCII SSID characters encode as UTF-8 bytes.
    			hintMap.put(EncodeHintType.CHARACTER_SET, charset);  
                BitMatrix bitMatrix = new MultiFormatWriter().encode(qrCodeData,  
                		qr_code, width, height, hintMap);  
                int matrixWidth = bitMatrix.getWidth();
        		int matrixHeight = bitMatrix.getHeight();
        		int[] pixels = new int[matrixWidth * matrixHeight];
        		final int WHITE = 0xFFFFFFFF;
        		final int BLACK = 0xFF000000;

        		// Fills a row-major buffer with opaque black for set modules and opaque white
        		// otherwise. For a 500-wide matrix, module (3, 2) lands at index 2*500+3 = 1003.
        		for (int y = 0; y < matrixHeight; y++) {
        			int offset = y * matrixWidth;
        			for (int x = 0; x < matrixWidth; x++) {
        				pixels[offset + x] = bitMatrix.get(x, y) ? BLACK : WHITE;
        			}
        		}
                
                Bitmap image = Bitmap.createBitmap(matrixWidth, matrixHeight,
    					Bitmap.Config.ARGB_8888);
                
                // A stride of matrixWidth matches the row-major layout built above.
                image.setPixels(pixels, 0, matrixWidth, 0, 0,
    					matrixWidth, matrixHeight);  
                ImageView qrImageView = (ImageView) findViewById(R.id.QRImage);  
                qrImageView.setImageBitmap(image);
            } catch (WriterException e) {  
            	e.printStackTrace();  
            }  
        }
        
    	Button back = (Button)findViewById(R.id.back);
    	// The back button cancels the pending timeout runnable; uiHandler is assigned below but
    	// before any click can run.
    	back.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
				exitRequested = true;
				WifiEasyEasySetup3.this.finish();
				uiHandler.removeCallbacksAndMessages(null);
    		}
    		
    	});
    	
    	uiHandler = new Handler();
        // Waits 100000 ms (100 s); if no QR code has been handled by then, shows a non-cancelable
        // error dialog whose OK button finishes the activity.
        uiHandler.postDelayed(new Runnable() {
            public void run() {
                if (!qrReceived) {
                	DialogBuilder.PositiveClickListener tempL = (dialog, which) -> {
                            exitRequested = true;
        					WifiEasyEasySetup3.this.finish();
        				};
        				
	                    DialogBuilder rl =  new DialogBuilder(WifiEasyEasySetup3.this);
						rl.setMessage(R.string.wifi_easy_set_up_timeout);
						if (null != rl.builder) {
							rl.builder.setCancelable(false);
						}
						rl.setPositiveButton(R.string.ok, tempL);
						rl.hideCancelButton();
						rl.setTitle(R.string.error);
						rl.create();
						try {
							rl.show();
						} catch (Exception e) {
						}
                }
            }
        }, 100000);
    	
        // handleMessage runs on the thread that runs onCreate, because this Handler binds to that
        // thread's looper, so handleQrCode can touch views and show dialogs.
        qrHandler = new Handler(){
            @Override
            public void handleMessage(Message mesg) {
                // process incoming messages here
                switch (mesg.what) {
                    // Message 155 carries the scanned QrCodePackage under the "qrCodeRead" key;
                    // every other code is ignored.
                    case 155:
                    	qrCodeResult = (QrCodePackage) mesg.getData().getSerializable("qrCodeRead");
                    	ViewHelper.newBuilder("get qr code string = ").append(mesg.getData().getString("qrCodeRead")).toString();
                    	handleQrCode(qrCodeResult);
                    	break;
                    default:
                        break;
                }
                super.handleMessage(mesg);
            }
        };
       
		// The listener is created only after qrHandler exists, because it receives the handler
		// along with the SSID prefix.
		qrListener = new QrCodeListener(qrHandler, ssidPrefix);
		qrListener.start();
        
    }
    
    public void handleQrCode(QrCodePackage qrCodeResult){

        // Marked first, so the timeout runnable shows no dialog even if a dialog below is still
        // open when 100 seconds pass.
        qrReceived = true;
    	if(1 == fromHome){
    		cameraData.camId = qrCodeResult.getCamID();
			// A null password is stored as an empty string.
			String temp = qrCodeResult.getCamPassword();
        	if(temp == null)
        		temp = "";
        	cameraData.password = temp;
        	cameraData.save_admin = 1;
    		cameraData.streamingType = 0;
    		cameraData.updateIcon = 1;
    		cameraData.function_bits = qrCodeResult.getFunctionBit();
    		cameraData.model_id = qrCodeResult.getModelID();
    		// getFileStreamPath gives a path named after the camera ID inside the app's private
    		// files directory; mkdir's result is ignored, so an existing directory is accepted.
    		File path = getFileStreamPath(cameraData.camId);
    		cameraData.path = path.toString();
    		path.mkdir();
    		Bundle bundle = new Bundle();
    		Intent data = new Intent();
    		bundle.putSerializable("CameraData", cameraData);
    		data.putExtras(bundle);
    		setResult(Activity.RESULT_OK, data);
    		// Cancels the timeout before finishing, so its dialog cannot show on a finishing
    		// activity.
    		uiHandler.removeCallbacksAndMessages(null);
			finish();
    	}else{
	    	// Looks for a camera already saved with the same camId: no match opens the naming
	    	// dialog, and a match shows an error naming that camera.
	    	Realm realm = Realm.getDefaultInstance();
	    	CameraInfo info = realm.where(CameraInfo.class)
	            .equalTo("camId", qrCodeResult.getCamID())
	            .findFirst();
	    	if(info == null){
	    		toggleKeyboard();
				DialogBuilder rl = createCameraDialog(0);
				rl.show();
	    	}else{
	    		String alertStr = getString(R.string.thisidhasalreadybeenadded);
				// For an existing camera named "Garage", the message ends with "\n (Garage)".
				alertStr += "\n (" + info.getName() + ")";
				
				DialogBuilder.PositiveClickListener tempL= (dialog, which) -> {
                        WifiEasyEasySetup3.this.finish();
                    };
                    
				DialogBuilder rl =  new DialogBuilder(this);
				rl.setMessage(alertStr);
				if (null != rl.builder)
					rl.builder.setCancelable(false);
				rl.hideCancelButton();
				rl.setPositiveButton(R.string.ok, tempL);
				rl.setTitle(R.string.error);
				rl.create();
				try {
					rl.show();
				} catch (Exception e) {
				}
	    	}
	    	// The Realm instance is closed after either dialog has been shown, since nothing read
	    	// from it is used later.
	    	realm.close();
    	}
    }
    
	@Override
	public void onDestroy() {
		// Closes the listener's client socket and, if present, its server socket. An IOException
		// from the client socket skips the server socket close, but super.onDestroy still runs.
		try {
			qrListener.running = true;
			qrListener.clientSocket.close();
			ServerSocket serverSocket = qrListener.serverSocket;
			if (serverSocket != null) {
				serverSocket.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
	
	/**
	 * Only argument 0 builds a dialog; any other value returns null. The dialog shows the ID and
	 * password from the qrCodeResult field, so it must be called after handleQrCode has stored a
	 * result.
	 */
	public final DialogBuilder createCameraDialog(int i) {
		switch (i) {
		case 0:		
			LayoutInflater inflater = LayoutInflater.from(this);
			View view = inflater.inflate(R.layout.wifi_info_add_camera_dialog,null);
			TextView idText = (TextView) view.findViewById(R.id.id_txt);
			TextView pwText = (TextView) view.findViewById(R.id.pw_txt);
			final EditText cameraNameEdit = (EditText) view.findViewById(R.id.camera_name_edit);
			if(1 == fromHome){
			cameraNameEdit.setText(cameraData.name);
			}
			String id = qrCodeResult.getCamID();
			String pw = qrCodeResult.getCamPassword();
			
			idText.setText(id);
			pwText.setText(pw);
			
			DialogBuilder.PositiveClickListener tempL = (di, i1) -> {
	              	String cameraName = cameraNameEdit.getText().toString();
	              	// The name must contain a non-space character: "   " fails the trim check. The
	              	// 20-character limit counts the untrimmed text, so a 19-letter name with two
	              	// leading spaces (21 characters) is rejected.
	              	if(cameraName.length() > 0 && cameraName.trim().length() != 0){
	              		if (cameraNameEdit.getText().length() > 20) {
	              			// After either error, OK builds a fresh naming dialog through a
	              			// recursive createCameraDialog(0) call; the typed name is not kept.
	              			DialogBuilder.PositiveClickListener tempL1 = (di1, i2) -> {
                                toggleKeyboard();
                                createCameraDialog(0).show();
	                          };
	            	    	DialogBuilder rl5 =  new DialogBuilder(this);
	            	    	rl5.setTitle(R.string.cameraNameExceedsMaxLength);
                			rl5.setPositiveButton(R.string.ok, tempL1);
                			rl5.create();
                			rl5.show();
	              		} else {
	              			((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(cameraNameEdit.getWindowToken(), 0);
	    					String pw1 = pwText.getText().toString();
	    					
	    					// Unlike the fromHome branch, this object takes the typed name and
	    					// sets no model_id. The password is read back from the dialog's
	    					// TextView.
	    					CameraData cameraInfoTmpItem = new CameraData();
	    					cameraInfoTmpItem.name = cameraName;
	    					cameraInfoTmpItem.camId = id;
	    					cameraInfoTmpItem.password = pw1 == null ? "" : pw1;
	    					cameraInfoTmpItem.save_admin = 1;
	    					cameraInfoTmpItem.streamingType = 0;
	    					cameraInfoTmpItem.updateIcon = 1;
	    					cameraInfoTmpItem.function_bits = qrCodeResult.getFunctionBit();
	    					File path = getFileStreamPath(cameraInfoTmpItem.camId);
	    					cameraInfoTmpItem.path = path.toString();
	    					path.mkdir();
	    					
	    					Bundle bundle = new Bundle();
	    					Intent data = new Intent();
	    					bundle.putSerializable("CameraData", cameraInfoTmpItem);
	    					data.putExtras(bundle);
	    					setResult(Activity.RESULT_OK, data);
	    					uiHandler.removeCallbacksAndMessages(null);
	    							finish();
	              		}
	              	}
	              	else {
	              		DialogBuilder.PositiveClickListener templ1 = (di1, i4) -> {
                                toggleKeyboard();
                                createCameraDialog(0).show();
                            };
	            		DialogBuilder rl5 =  new DialogBuilder(this);
	            		rl5.setTitle(R.string.cameraName_cannot_be_null);
                		rl5.setPositiveButton(R.string.ok, templ1);
                		rl5.create();
                		rl5.show();
	              	}  
			};
			// Cancel hides the keyboard, clears the timeout and finishes without setting a result.
			DialogBuilder.NegativeClickListener tempL1 = (di, i1) -> {
                    ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(cameraNameEdit.getWindowToken(), 0);
                    uiHandler.removeCallbacksAndMessages(null);
                    finish();
                };
			DialogBuilder rl =  new DialogBuilder(this);
			rl.setTitle(R.string.camera_found);
			rl.setView(view);
			rl.setPositiveButton(R.string.ok, tempL);
			rl.setNegativeButton(R.string.cancel, tempL1);
			// The dialog listener only hides the keyboard, clears the timeout and dismisses the
			// dialog; the activity itself stays open.
			rl.setDialogListener(dialog -> {
				        ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(cameraNameEdit.getWindowToken(), 0);
                    	if(uiHandler != null)
                        	uiHandler.removeCallbacksAndMessages(null);
                        dialog.dismiss();
                    });
			rl.create();
			return rl;
		default:
			return null;
		}
	}
	
	/**
	 * toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown, so a
	 * call before each naming dialog brings the keyboard up for the name field.
	 */
	public final void toggleKeyboard() {
		((InputMethodManager)getSystemService("input_method")).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
	
	@Override
	public void onBackPressed() {
    	// Clears the timeout so its dialog cannot appear after the activity has closed.
    	finish();
		uiHandler.removeCallbacksAndMessages(null);
        super.onBackPressed();
    }
}
