/*
 * An information screen that shows the app version, internal storage totals, help pages and a
 * rate-the-app entry, and can import cameras from another app's backup. The import copies a SQLite
 * backup file into this app's external files folder and opens it with CameraDbHelper, using the
 * schema arrays below. It reads each camList row by column index into a CameraData and keeps only
 * cameras not already in the shared ZwaveShareData list. The kept cameras go back to the calling
 * activity as a "CameraList" extra with result code 26, and the screen then closes. Storage totals
 * are filled by refreshStorageStats before they are formatted for display.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prolink2u.mLiveView.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.CameraDbHelper;
import unnamed.CameraData;
import unnamed.LogUtils;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.ZwaveShareData;

public class Information extends Activity {

    /**
     * Schema handed to CameraDbHelper; importCameraList reads the single table named here.
     */
    public final static String[] tableNames = { "camList" };
    /**
     * importCameraList reads columns by position 0 to 20, so this order must stay in step with
     * those getInt and getString indexes; position 4 (f_updateIcon) is never read.
     */
    public final String[][] columnNames = { { "f_camId", "f_camName", "f_password", "f_streamingType", "f_updateIcon", "f_saveAdmin", "f_savaAccount", "f_savaPassword", "f_registrationId",  "f_push_trigger", "f_support_sdCard", "f_support_speaker", "f_speaker_volume", "f_mute_status", "f_function_bits_0", "f_function_bits_1", "f_function_bits_2", "f_function_bits_3" , "f_function_bits_4" , "f_function_bits_5" , "f_function_bits_6" } };
    /**
     * Parallel to columnNames, one type per column (21 each); the first column is the text primary
     * key holding the camera id.
     */
    public final String[][] columnTypes = { { "text PRIMARY KEY", "text", "text", "integer default 0",  "integer default 1", "integer default 0", "text", "text", "text", "integer", "integer", "integer", "integer", "integer", "integer", "integer", "integer", "integer", "integer", "integer", "integer" } };
    /**
     * Static, so the version name is looked up once per process; it stays null if the package
     * lookup fails.
     */
    public static String appVersion;
    public ZwaveShareData dataManager = ZwaveShareData.instance();

    /**
     * Bound to the data partition when the activity object is built; refreshStorageStats reads its
     * block figures.
     */
    public StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
    public long availableSize = 0;
    public long totalSize = 0;
    /**
     * One byte per f_function_bits_0 to f_function_bits_6 column.
     */
    public int functionBitsLength = 7;

    /**
     * Fills totalSize and availableSize as block count times block size; because blocksize is a
     * long, the product is computed in long arithmetic, e.g. 1,000,000 blocks of 4096 bytes gives
     * 4,096,000,000 without int overflow. On an exception both keep their previous values, which
     * start at 0.
     */
    public void refreshStorageStats() {
        long blocksize;
        try {
            blocksize = statFs.getBlockSize();
            totalSize = statFs.getBlockCount() * blocksize;
            blocksize = statFs.getBlockSize();
            availableSize = statFs.getAvailableBlocks() * blocksize;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Picks the largest 1024-based unit by taking floor(log base 1024 of size), then divides and
     * keeps at most one decimal. Example: 1536 gives log10(1536)/log10(1024) ≈ 1.06, so
     * digitGroups is 1, and 1536/1024 = 1.5 prints as "1.5 KB"; zero or negative input returns
     * "0".
     */
    public static String formatSize(long size) {
        if(size <= 0) return "0";
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information);
        Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup v = (ViewGroup) findViewById(R.id.relayout);
        // Applies the typeface from FontLoader to the whole view tree under relayout.
        dataManager.setFont(v, FontLoader.loadTypeface(getAssets()));
        RelativeLayout gen_information_layout = (RelativeLayout) this.findViewById(R.id.gen_information_layout);

        // Only the first onCreate in a process queries the package manager; a
        // NameNotFoundException leaves appVersion null.
        if (null == appVersion) {
            try {
                PackageInfo pi = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
                appVersion = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        final TextView version = findViewById(R.id.version_number);
        String homeID = NewHomeListPage.pendingUsername;
        if(null==homeID) homeID = "";
        // With no pending username the label shows appVersion alone; otherwise LogUtils builds the
        // text from a newline, appVersion, another newline and homeID.
        final String text = homeID.equalsIgnoreCase("") ? appVersion : LogUtils.appendToString(LogUtils.newBuilderFrom("\n"), appVersion, "\n", homeID);
        version.setText(text);
        version.setOnClickListener((view) -> DeviceUtils.onVersionClicked(this, ""));

        final Button cancel_bt = (Button) this.findViewById(R.id.cancel_bt);
        cancel_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The version label toggles the static SplashScreen.showBuildTime flag, which gates the
        // toast on the next line.
        findViewById(R.id.version_label).setOnClickListener((view) -> {  SplashScreen.showBuildTime = !SplashScreen.showBuildTime; });
        findViewById(R.id.ok_idPasswd).setOnClickListener((view) -> {
            if(SplashScreen.showBuildTime)
                Toast.makeText(this,"App build time: 2019-09-20-17:19", Toast.LENGTH_SHORT).show();
        });

        // Must run before the two formatSize calls below, otherwise both sizes display as "0".
        refreshStorageStats();
        final TextView Available = (TextView) this.findViewById(R.id.available);
        final TextView Total = (TextView) this.findViewById(R.id.total);
        final String StrTotal = formatSize(totalSize);
        final String StrAvai = formatSize(availableSize);
        Available.setText(StrAvai);
        Total.setText(StrTotal);

        RelativeLayout help = (RelativeLayout) this.findViewById(R.id.help);

        // The guide rows are hidden, but the listeners on their text views are still attached and
        // act if a row is shown again.
        findViewById(R.id.guide_of_alexs_setup).setVisibility(View.GONE);
        final TextView help_for_alexa = (TextView) this.findViewById(R.id.guide_of_alexa_setup_txt);
        help_for_alexa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent();
                mIntent.setClass(Information.this, HelpforAlexa.class);
                startActivity(mIntent);
            }
        });

        findViewById(R.id.guide_of_googleHome_setup).setVisibility(View.GONE);
        final TextView help_for_googleHome = (TextView) this.findViewById(R.id.guide_of_googlehome_setup_txt);
        help_for_googleHome.setOnClickListener((view) -> {
               Intent mIntent = new Intent();
               mIntent.setClass(this, HelpforGoogleHome.class);
               startActivity(mIntent);


        });

        findViewById(R.id.guide_of_IFTTT_setup).setVisibility(View.GONE);
        final TextView help_for_IFTTT = (TextView) this.findViewById(R.id.guide_of_IFTTT_setup_txt);
        help_for_IFTTT.setOnClickListener((view) -> {
                Intent mIntent = new Intent();
                mIntent.setClass(this, HelpforIFTTT.class);
                startActivity(mIntent);


        });

        final TextView help_txt = (TextView) this.findViewById(R.id.help_txt);
        help_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent2 = new Intent();
                Bundle mBundle2 = new Bundle();
                // HelpforGen receives isFirst as a serialized Boolean false.
                mBundle2.putSerializable("isFirst", false);
                mIntent2.putExtras(mBundle2);
                mIntent2.setClass(Information.this, HelpforGen.class);
                startActivity(mIntent2);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        // Calls FontLoader.onRateApp first, then tries the store app's market: URI.
        findViewById(R.id.rate_app_layout).setOnClickListener((view) -> {
            FontLoader.onRateApp(Information.this);

            String url = LogUtils.joinStrings("market://details?id=", getPackageName());
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // Reached when no installed app handles the market: scheme; the web store page for
                // this package is opened instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LogUtils.newBuilderFrom("http://play.google.com/store/apps/details?id=").append(getPackageName()).toString())));
            }
        });

        RelativeLayout camera_list_import_layout = (RelativeLayout) this.findViewById(R.id.camera_list_import);


            // The import row is hidden even though its listener below is still set up.
            camera_list_import_layout.setVisibility(View.GONE);



        final TextView camera_list_import_lorex = (TextView) this.findViewById(R.id.camera_list_import_txt);
            camera_list_import_lorex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows a failure alert when the named package is not installed; otherwise
                    // asks for confirmation before importing from that package's files.
                    if (!isPackageInstalledVia(Information.this, Information.this, "com.lorexcorp.lorexping")) {
                        showAlert(R.string.camera_list_import_fail, R.string.camera_list_import_fail_check_upgrade_lorex);
                    } else {
                        showConfirmDialog(R.string.camera_list_import_confirm_title, R.string.camera_list_import_confirm_message_lorex, "com.lorexcorp.lorexping");
                    }
                }
            });
        RelativeLayout vida_layout = (RelativeLayout) this.findViewById(R.id.vida_layout);
    }

    /**
     * Static helper that forwards to the instance check; the package manager used comes from
     * context, not from information.
     */
    public static boolean isPackageInstalledVia(final Information information, final Context context, final String pkgName) {
        return information.isPackageInstalled(context, pkgName);
    }

    /**
     * Yes starts importCameraList for packageName; the No handler is empty. Returns the Dialog
     * produced by show.
     */
    public final Dialog showConfirmDialog(int titleId, int messageId, final String packageName) {
        final AlertDialogiOSLike builder = new AlertDialogiOSLike(this);


        builder.setTitle(titleId);
        builder.setMessage(messageId);

        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                importCameraList(packageName);
            }

        });

        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }

        });

        builder.create();

        return builder.show();
    }

    public void showToast(int toastStringId)
    {
        Toast.makeText(Information.this, toastStringId, Toast.LENGTH_SHORT).show();
    }
    /**
     * Single-button alert whose OK handler does nothing beyond the dialog's own handling.
     */
    public final void showAlert(int titleId, int messageId)
    {
        DialogBuilder db = new DialogBuilder(Information.this);

        db.setTitle(titleId);
        db.setMessage(messageId);
        db.setPositiveButton(R.string.ok, (DialogBuilder.ButtonListener) (dialog, which) -> {

        });

        db.create();
        db.show();
    }


    /**
     * On a copy failure the IOException is printed and the method returns with no message to the
     * user.
     */
    public void importCameraList(String packageName) {

        // Source is the list_backup file in the given package's external files folder.
        final String dir = LogUtils.concatThreeStrings("/sdcard/Android/data/", packageName, "/files/list_backup");

        try {
            copyFile(dir, "list_backup");
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Where copyFile placed the backup; a missing file ends the import silently.
        final String restoreDbPath = (FontLoader.appContext.getExternalFilesDir(null)) + "/list_backup";
        LogUtils.newBuilderFrom("DB exit = ").append(new File(restoreDbPath).exists()).toString();
        if (!(new File(restoreDbPath).exists()))
            return;

        // Opens the copied file as a database with version 6 and this class's schema arrays.
        CameraDbHelper restoreCamDbHelper = new CameraDbHelper(this, restoreDbPath, null,
                6, tableNames, columnNames, columnTypes);
        String[] columns = { "*" };
        Cursor cursor = restoreCamDbHelper.query(tableNames[0], columns, null, null, null, null, null);
        LogUtils.newBuilderFrom("initCamList db count =").append(cursor.getCount()).toString();
        // An empty table is reported with the same success toast as a completed import, and the
        // screen stays open.
        if (cursor.getCount() == 0) {
            showToast(R.string.camera_list_import_success);
            return;
        }

        List<CameraData> camList = new ArrayList<CameraData>();

        while (cursor.moveToNext()) {
            CameraData cd = new CameraData();
            cd.camId = cursor.getString(0);
            cd.name = cursor.getString(1);
            cd.password = cursor.getString(2);
            // Null text columns are turned into empty strings for password, saved account and
            // saved password.
            if ( null == cd.password ) {
                cd.password = "";
            }
            cd.streamingType = cursor.getInt(3);
            cd.save_admin = cursor.getInt(5);
            cd.save_account = cursor.getString(6);
            if ( null == cd.save_account ) {
                cd.save_account = "";
            }
            cd.save_password = cursor.getString(7);
            if ( null == cd.save_password ) {
                cd.save_password = "";
            }
            // A null registration id becomes an empty string; any other stored value ends up as
            // the current SplashScreen.pushToken, because the equal case keeps an identical string
            // and the unequal case takes pushToken, which may itself be null.
            if (null == cursor.getString(8)) {
				cd.registerId = "";
			} else {
                cd.registerId = cursor.getString(8).equals(SplashScreen.pushToken) ?
                        cursor.getString(8) :
                        SplashScreen.pushToken;
			}
            cd.push_event = cursor.getInt(9);
            cd.support_sdCard = cursor.getInt(10);
            cd.support_speaker = cursor.getInt(11);
            cd.speaker_volume = cursor.getInt(12);
            cd.mute_status = cursor.getInt(13);
            // Each stored integer is narrowed to its low 8 bits, e.g. 300 (0x12C) becomes 44
            // (0x2C).
            cd.function_bits = new byte[functionBitsLength];
            cd.function_bits[0] = (byte)cursor.getInt(14);      //function_bits
            cd.function_bits[1] = (byte)cursor.getInt(15);      //function_bits
            cd.function_bits[2] = (byte)cursor.getInt(16);      //function_bits
            cd.function_bits[3] = (byte)cursor.getInt(17);      //function_bits
            cd.function_bits[4] = (byte)cursor.getInt(18);      //function_bits
            cd.function_bits[5] = (byte)cursor.getInt(19);      //function_bits
            cd.function_bits[6] = (byte)cursor.getInt(20);      //function_bits

            // Schedule v2 is flagged only when byte 2 is exactly 55, 6 or 7.
            if ((55 == cd.function_bits[2]) || (6 == cd.function_bits[2]) || (7 == cd.function_bits[2])) {
                cd.support_schedule_v2 = 1;
            }

            // Requires all four low bits of byte 0: 0x1F & 15 = 15 sets the flag, 0x0E & 15 = 14
            // does not.
            if (15 == (cd.function_bits[0] & 15)){
                cd.support_sd_card_delete = 1;
            }

            // Tests only bit 3 (value 8) of byte 1.
            if (8 == (cd.function_bits[1] & 8)){
                cd.support_zwave = 1;
            }


            LogUtils.newBuilderFrom("").append(cd.homeId).toString();

            // Creates a per-camera folder in the app's private files area named by camId; this
            // runs even for cameras later skipped as already present, and an existing folder is
            // left as is.
            File camDir = getFileStreamPath(cd.camId);
            cd.path = camDir.toString();
            camDir.mkdir();

            String debug = "This camera, cd.camId = " + cd.camId +
                    ", cd.name = " + cd.name;

            // A row is a duplicate if either its camId or its name matches a camera already in
            // dataManager; rows are not compared with each other, so two backup rows with the same
            // id are both kept.
            boolean cameraExisted = false;
            for( CameraData aCameraInfo : dataManager.camDataArrayList ) {
                if( aCameraInfo.camId.equals(cd.camId) ||
                        aCameraInfo.name.equals(cd.name) ) {
                    LogUtils.newBuilderFrom("Camera existed, cd.camId = ").append(cd.camId).append(", cd.name = ").append(cd.name).toString();
                    cameraExisted = true;
                }
            }

            if( !cameraExisted ) {
                LogUtils.newBuilderFrom("import sucess, cd.camId = ").append(cd.camId).append(", cd.name = ").append(cd.name).toString();
                camList.add(cd);
            }

            cd.path = getFileStreamPath(cd.camId).toString();

            LogUtils.appendIntThenNew(LogUtils.appendThenNew(LogUtils.appendIntThenNew(LogUtils.appendThenNew(LogUtils.appendThenNew(LogUtils.appendThenNew(LogUtils.appendThenNew(LogUtils.appendIntThenNew(LogUtils.newBuilderFrom("save_admin = "), cd.save_admin, "+++++ cd.name ="), cd.name ,"+++++ cd.camId ="), cd.camId ,"+++++ cd.save_account ="), cd.save_account, "+++++ cd.pw ="), cd.password, "+++++ cd.push_event ="), cd.push_event, "+++++ cd.registerId ="), cd.registerId, "+++++ cd.support_sdCard ="), cd.support_sdCard, "+++++ cd.support_speaker = ").append(cd.support_speaker).toString();
            String.format("+++++ cd.function bits = [%s] [%s] [%s] [%s] [%s] [%s] [%s]", cd.function_bits[0], cd.function_bits[1], cd.function_bits[2], cd.function_bits[3], cd.function_bits[4], cd.function_bits[5], cd.function_bits[6]);
        }

        // Nothing new to import is also reported as success, without closing the screen.
        if (camList.size() == 0) {
            showToast(R.string.camera_list_import_success);
            return;
        }

        // The caller must handle result code 26 and read the "CameraList" extra, an ArrayList of
        // CameraData.
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putSerializable("CameraList", (Serializable) camList);
        intent.putExtras(bundle);
        setResult(26, intent);
        finish();
    }


    /**
     * Copies sourceFilePath byte for byte into backupFileName in the app's external files folder,
     * overwriting any earlier copy, in 1024-byte chunks until read returns -1 at end of file. A
     * missing source surfaces as a FileNotFoundException, which is an IOException.
     */
    public void copyFile(String sourceFilePath, String backupFileName) throws IOException {
        File sourceFile = new File(sourceFilePath);
        InputStream in = new FileInputStream(sourceFile);

        File filesDir = FontLoader.appContext.getExternalFilesDir(null);
        File backupFile = new File(filesDir, backupFileName);
        OutputStream out = new FileOutputStream(backupFile);

        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0){
            out.write(buf, 0, len);
        }
        in.close();
        out.close();
    }

    /**
     * True when the package manager finds the package; the GET_UNINSTALLED_PACKAGES flag also
     * matches packages uninstalled with their data kept. NameNotFoundException yields false.
     */
    public final boolean isPackageInstalled(Context c, String targetPackage){
        PackageManager pm = c.getPackageManager();
        boolean rv = true;
        try {
            ApplicationInfo info = pm.getApplicationInfo(targetPackage, PackageManager.GET_UNINSTALLED_PACKAGES);
            return rv = info != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return rv = false;
    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
