/*
 * Runs a QR reader over the camera preview and turns each decoded code into a CameraData for
 * IdPasswordSettings. Each decoded text is first parsed as JSON into a QRCodeTransGateway. If that
 * fails or gives no usable ID, the text is read as a short code that starts with the ID, or as
 * CRLF-separated "key=value" lines. Either way the camera ID must be exactly nine digits, or an
 * error dialog is shown instead. A valid code starts IdPasswordSettings with request code 0, and
 * onActivityResult hands its returned CameraData back as this activity's own result. The shared
 * scanInProgress flag drops further decodes until a dialog is dismissed or a result comes back.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewGroup;

import com.cydenex.mCamView2.s2Device.SVQRCodeReaderView;
import com.google.gson.JsonSyntaxException;
import com.prolink2u.mLiveView.R;
import com.cydenex.utility.qrcode.QRCodeTransGateway;

import java.io.File;
import java.util.regex.Pattern;

import unnamed.CameraData;
import unnamed.DialogBuilder;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import unnamed.LoadingDialog;
import unnamed.ViewHelper;
import unnamed.ZwaveShareData;

/**
 * Scans a camera QR code, fills a CameraData from it and opens IdPasswordSettings, passing its
 * result back to the caller.
 */
public class CameraTestActivity extends Activity {

    // For qr scanning
    public SVQRCodeReaderView qrCodeReaderView;
    // Intent and extras passed on to the next screen
    public Intent cameraIntent;
    /**
     * Starts as the launching intent's extras, is replaced by a fresh Bundle when a scan starts
     * IdPasswordSettings, and is replaced again by the returned extras in onActivityResult.
     */
    public Bundle extras;
    /**
     * Comes from the incoming extras; a scan either replaces it with a new object or, when home is
     * nonzero on the plain-text path, updates it in place.
     */
    public CameraData cameraData;
    /**
     * Set when a decoded code is handled and cleared by a dialog's OK or cancel, or by an activity
     * result; while it is true, decode callbacks return at once.
     */
    public boolean scanInProgress = false;
    // Indicates it's called from home
    public int home = 0;
    // Font
    public ZwaveShareData fontManager = ZwaveShareData.instance();

    /**
     * Only configures the reader: decoding on, autofocus every 2000 ms, back camera; the preview
     * itself starts in onResume.
     */
    public void startQrScanner() {
        // Use this function to enable/disable decoding
        qrCodeReaderView.setQRDecodingEnabled(true);
        // Use this function to change the autofocus interval
        qrCodeReaderView.setAutofocusInterval(2000L);
        qrCodeReaderView.setBackCamera();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
            Intent returnedIntent) {
        // Cleared before the result check, so scanning resumes even when IdPasswordSettings
        // returns without RESULT_OK.
        scanInProgress = false;
        // Request code 0 is the only code used by the startActivityForResult calls in this class.
        if (requestCode == 0 && RESULT_OK == resultCode) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            extras = returnedIntent.getExtras();
            // The CameraData is written back into the returned Bundle and attached to
            // cameraIntent, the Intent last built for IdPasswordSettings, which then becomes this
            // activity's result.
            cameraData = (CameraData) extras.getSerializable("CameraData");
            extras.putSerializable("CameraData", cameraData);
            cameraIntent.putExtras(extras);
            setResult(RESULT_OK, cameraIntent);
            finish();

        }
    }

    @Override
    public void onBackPressed() {
        // Only delegates, so leaving by Back finishes without setResult and the caller sees the
        // default canceled result.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lorex_scan_qr_code);

        // Create typeface
        Typeface tf = Typeface.createFromAsset(getAssets(),
                "fonts/HELVETICANEUELTPRO-TH.ttf");
        // Get root ViewGroup
        ViewGroup root = (ViewGroup) findViewById(R.id.relayout);
        // Apply the font to the root view group
        fontManager.setFont(root, tf);

        // Holds the launching intent until a successful scan replaces it with the
        // IdPasswordSettings intent.
        cameraIntent = getIntent();
        extras = cameraIntent.getExtras();
        if (extras != null) {
            cameraData = (CameraData) extras.getSerializable("CameraData");
            // Defaults to 0 when the extra is absent; 0 makes a scan build a new CameraData
            // instead of updating the one passed in.
            home = extras.getInt("Home");
        }

        LoadingDialog.init(this);

        qrCodeReaderView = (SVQRCodeReaderView) findViewById(R.id.qrdecoderview);
        qrCodeReaderView
                .setOnQRCodeReadListener(new SVQRCodeReaderView.OnQRCodeReadListener() {
                    @Override
                    public void onQRCodeRead(String text,
                            PointF[] points) {
                        // The reader keeps calling back while a frame shows a code, so only the
                        // first callback is handled until the flag is cleared.
                        if (scanInProgress == true) {
                            return;
                        }
                        scanInProgress = true;

                        ViewHelper.concatTwoStrings("QRcode = ",text);

                        // Any text Gson cannot parse as this JSON throws JsonSyntaxException and
                        // leaves this null, so the plain-text formats below are tried instead.
                        QRCodeTransGateway transGateWayJsonArray = null;
                        try {
                            transGateWayJsonArray = Primitives
                                    .wrap(QRCodeTransGateway.class)
                                    .cast(new Gson().fromJson(
                                            text,
                                            QRCodeTransGateway.class));

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                        // Error dialog for a code that cannot be used
                        DialogBuilder alert;

                        // JSON with an ID of nine or more characters takes this branch; anything
                        // else falls through to the plain-text parsing.
                        if (transGateWayJsonArray != null &&
                                transGateWayJsonArray.getID() != null &&
                                transGateWayJsonArray.getID().length() >= 9) {
                            // matches() needs the whole ID to be nine digits: "123456789" passes,
                            // while "1234567890" or "12345678a" get the error dialog below.
                            if (Pattern.compile("[0-9]{9}")
                                    .matcher(transGateWayJsonArray
                                            .getID())
                                    .matches()) {
                                // This JSON is from a Trans Gateway QR Code.
                                scanInProgress = true;

                                // Name, ID and the three credentials come straight from the JSON,
                                // and each credential becomes "" when it is absent.
                                cameraData = new CameraData();
                                cameraData.name = transGateWayJsonArray.getName();
                                cameraData.camId = transGateWayJsonArray
                                        .getID().trim();
                                if (transGateWayJsonArray
                                        .getVideoPassword() != null) {
                                    String password = transGateWayJsonArray
                                            .getVideoPassword().trim();
                                    cameraData.password = (password == null) ? "" : password;
                                } else {
                                    cameraData.password = "";
                                }
                                if (transGateWayJsonArray
                                        .getAdminAccount() != null) {
                                    String account = transGateWayJsonArray
                                            .getAdminAccount().trim();
                                    cameraData.save_account = (account == null) ? ""
                                            : account;
                                } else {
                                    cameraData.save_account = "";
                                }
                                if (transGateWayJsonArray
                                        .getAdminPassword() != null) {
                                    String password = transGateWayJsonArray
                                            .getAdminPassword().trim();
                                    cameraData.save_password = (password == null) ? ""
                                            : password;
                                } else {
                                    cameraData.save_password = "";
                                }
                                // These three fixed values are set the same way on the plain-text
                                // path below.
                                cameraData.save_admin = 1;
                                cameraData.streamingType = 0;
                                cameraData.updateIcon = 1;
                                // getFileStreamPath gives a File named after the camera ID inside
                                // the app's private files directory; it is created as a directory
                                // if missing, and its path is stored on the CameraData.
                                File path = getFileStreamPath(cameraData.camId);
                                if (!path.exists()) {
                                    path.mkdir();
                                }
                                cameraData.path = path.toString();

                                // scanInProgress stays true while IdPasswordSettings is open, so
                                // no new scan starts until onActivityResult clears it.
                                cameraIntent = new Intent();
                                extras = new Bundle();
                                extras.putSerializable("CameraData", cameraData);
                                extras.putInt("Home", home);
                                cameraIntent.putExtras(extras);
                                cameraIntent.setClass(
                                        CameraTestActivity.this,
                                        IdPasswordSettings.class);
                                startActivityForResult(cameraIntent, 0);
                                return;
                            }
                            // Reached when the JSON ID was long enough but not exactly nine
                            // digits; this dialog is shown by the shared code after the else
                            // branch.
                            alert = new DialogBuilder(
                                    CameraTestActivity.this);
                            alert.setTitle(R.string.error);
                            alert.setMessage(R.string.qr_code_error);
                            alert.setPositiveButton(
                                    R.string.ok,
                                    (DialogBuilder.ClickListener) (dialog, which) -> {
                                        scanInProgress = false;
                                    });

                        } else {
                            // Codes of up to 8 characters cannot hold a camera ID
                            if (text.length() <= 8) {
                                // This dialog cannot be cancelled and has only an OK button, so
                                // scanning resumes only through OK; the return skips the shared
                                // dialog code below.
                                DialogBuilder.ClickListener okListener =
                                        (dialog, which) -> scanInProgress = false;
                                DialogBuilder shortCodeAlert = new DialogBuilder(
                                        CameraTestActivity.this);
                                shortCodeAlert.setMessage(R.string.camId_must_be_9_digits_long_numeric_value);
                                AlertDialog.Builder builder = shortCodeAlert.builder;
                                if (builder != null) {
                                    builder.setCancelable(false);
                                }
                                shortCodeAlert.setPositiveButton(R.string.ok, okListener);
                                shortCodeAlert.hideCancelButton();
                                shortCodeAlert.setTitle(R.string.error);
                                shortCodeAlert.create();
                                try {
                                    shortCodeAlert.show();
                                } catch (Exception e) {
                                    // A failure to show the dialog is ignored
                                }
                                return;
                            }
                            // Plain-text fields start empty, so a multi-line code without an "ID="
                            // line leaves camId empty, which then fails the nine-digit check.
                            String camId = "";
                            String account = "";
                            String password = "";
                            String adminPassword = "";
                            String codes[] = null;
                            int length = text.length();
                            // Codes shorter than 20 characters start with the camera ID
                            if (text.length() < 20) {
                                // For example, "123456789" or "123456789,pw12" both give camId
                                // "123456789".
                                camId = text.substring(0, 9);
                            } else if (text.contains("\n")) {
                                codes = text.split("\r\n");
                                for (String code : codes) {
                                    if (code.contains("ID=")) {
                                        String IDs[] = code.split("=", -1);
                                        camId = IDs[1].trim();
                                    } else if (code.contains("admin=")) {
                                        String admins[] = code.split("=", -1);
                                        account = admins[1].trim();

                                    } else if (code
                                            .contains("admin password=")) {
                                        String passwords[] = code.split("=", -1);
                                        // The literal value "(empty)" stands for an empty admin
                                        // password.
                                        if (passwords[1].trim().equals(
                                                "(empty)"))
                                            adminPassword = "";
                                        else
                                            adminPassword = passwords[1]
                                                    .trim();
                                    } else if (code.contains("vedio")
                                            || code.contains("video")) {
                                        String passwords[] = code.split("=", -1);
                                        password = passwords[1].trim();
                                    }

                                }
                            }
                            // Both plain-text formats must yield exactly nine digits, otherwise
                            // the error dialog below is shown.
                            if (Pattern.compile("[0-9]{9}").matcher(camId)
                                    .matches()) {
                                // Text after the ID and its separator is taken as the password
                                String trailingPassword = null;
                                // A short code takes everything from index 10 on, skipping the ID
                                // and one separator character: "123456789,pw12" (length 14) gives
                                // "pw12". A multi-line code uses its video line instead. Ten
                                // characters or fewer leave this null.
                                if (10 < length) {
                                    trailingPassword = (codes != null) ? password
                                            : text.substring(10, length);
                                }
                                scanInProgress = true;

                                // With home nonzero the CameraData from the extras is updated; if
                                // none was passed, cameraData is null here.
                                if (home == 0) {
                                    cameraData = new CameraData();
                                    cameraData.name = camId;
                                }
                                cameraData.camId = camId;
                                if (10 < length) {
                                    cameraData.password = (trailingPassword == null) ? ""
                                            : trailingPassword;
                                }
                                // A non-empty admin line makes the parsed video password and admin
                                // credentials override the trailing password.
                                if (!account.equals("")) {

                                    cameraData.password = (password == null) ? ""
                                            : password;
                                    cameraData.save_account = account;
                                    cameraData.save_password = (adminPassword == null) ? ""
                                            : adminPassword;
                                }
                                cameraData.save_admin = 1;
                                cameraData.streamingType = 0;
                                cameraData.updateIcon = 1;
                                // Unlike the JSON path there is no exists check, but mkdir on an
                                // existing directory just returns false.
                                File path = getFileStreamPath(cameraData.camId);
                                cameraData.path = path.toString();
                                path.mkdir();
                                if (trailingPassword == null)
                                    cameraData.password = "";

                                cameraIntent = new Intent();
                                extras = new Bundle();
                                extras.putSerializable("CameraData",
                                        cameraData);
                                extras.putInt("Home", home);
                                cameraIntent.putExtras(extras);
                                cameraIntent.setClass(
                                        CameraTestActivity.this,
                                        IdPasswordSettings.class);
                                // As on the JSON path, request code 0 routes the result to
                                // onActivityResult.
                                startActivityForResult(cameraIntent, 0);
                                return;

                            }
                            // Reached when neither plain-text format produced a nine-digit ID.
                            alert = new DialogBuilder(
                                    CameraTestActivity.this);
                            alert.setTitle(R.string.error);
                            alert.setMessage(R.string.qr_code_error);
                            alert.setPositiveButton(
                                    R.string.ok,
                                    (DialogBuilder.ClickListener) (dialog, which) -> {
                                        scanInProgress = false;
                                    });
                        }
                        // Both error dialogs that reach this point resume scanning when cancelled,
                        // as well as through OK.
                        alert.setCancelListener(dialog -> {
                            dialog.dismiss();
                            scanInProgress = false;
                        });
                        alert.create();
                        alert.show();
                    }
                });

        startQrScanner();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The preview is stopped in onPause and restarted in onResume, so the camera runs only
        // while this screen is in the foreground.
        qrCodeReaderView.stopCamera();
        super.onPause();
    }

    @Override
    public void onResume() {
        qrCodeReaderView.startCamera();
        super.onResume();
    }
}
