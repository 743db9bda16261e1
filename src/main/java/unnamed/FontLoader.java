/*
 * Holds static helpers and shared state: a font loaded once, dp conversion, byte-to-hex
 * formatting, the app name, an activity check, camera order kept both in memory and in
 * "SortedCameraList", and one-time flags in "AppFlags". Most flag readers return the negation of
 * the stored boolean, so a flag never written reads as true until its setter stores true.
 * isTermsAccepted is the exception and reads the value directly. init must run before
 * saveCameraOrder or addDownloadFile, which use appContext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.TypedValue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;


/**
 * The app's font, its context, and the one-time flags kept in the preferences "AppFlags".
 */
public class FontLoader {
    public static final String FONT = "fonts/HELVETICANEUELTPRO-TH.ttf";
    public static Context appContext;
    /**
     * Created on the first loadTypeface call and reused afterwards, so the font asset is read only
     * once.
     */
    public static Typeface typeface;
    /**
     * Maps a camera id to its list position stored as a string, mirroring the entries written to
     * "SortedCameraList".
     */
    public static HashMap<String, String> sortedCameraOrder = new HashMap<>();

    public static void init(Context context) {
        appContext = context;
    }

    public static Typeface loadTypeface(AssetManager assets) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(assets, FONT);
        }
        return typeface;
    }

    public static int dpToPx(float dp, Context context) {
        // Scales by the display density and truncates toward zero. For example, 10 dp at density
        // 1.33 gives 13.3, so the result is 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static String toHex(Byte b) {
        // Always at least two uppercase digits. For example, 10 gives "0A", and a negative Byte
        // such as -1 gives "FF".
        return String.format("%02X", b);
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static boolean isUnsupported(Activity activity) {
        // A null activity is treated the same as one that is finishing.
        return activity == null || activity.isFinishing();
    }

    public static void prepareTipView() {
    }

    public static void refreshTipView() {
    }

    public static void ensureLoaded() {
    }

    public static void cleanOldImg() {
    }

    /** Keeps a camera's place in the sorted camera list. */
    public static void saveCameraOrder(int index, CameraData camera) {
        sortedCameraOrder.put(camera.camId, String.valueOf(index));
        // The same string index goes to both the in-memory map and the preferences, so the two
        // stay in step.
        appContext.getSharedPreferences("SortedCameraList", Context.MODE_PRIVATE).edit().putString(camera.camId, String.valueOf(index)).apply();
    }

    public static void addDownloadFile(String name) {
        // The stored set is copied before adding, because the set SharedPreferences returns must
        // not be modified. Because it is a set, a name added twice is kept once.
        Set<String> files = new HashSet<>(flags(appContext).getStringSet("downloadFiles", new HashSet<>()));
        files.add(name);
        flags(appContext).edit().putStringSet("downloadFiles", files).apply();
    }

    public static SharedPreferences flags(Context context) {
        return context.getSharedPreferences("AppFlags", Context.MODE_PRIVATE);
    }

    public static boolean isMigrationPending(Context context) {
        // Reads the stored flag negated, so this returns true until setMigrationDone has run.
        return !flags(context).getBoolean("migrationDone", false);
    }

    public static void setMigrationDone(Context context) {
        // Uses commit, not apply like the other setters, so the flag is already on disk when this
        // returns.
        flags(context).edit().putBoolean("migrationDone", true).commit();
    }

    public static boolean needsDbUpgrade(Context context) {
        // True until clearDbUpgradeFlag stores true under "dbUpgraded".
        return !flags(context).getBoolean("dbUpgraded", false);
    }

    public static void clearDbUpgradeFlag(Context context) {
        flags(context).edit().putBoolean("dbUpgraded", true).apply();
    }

    public static boolean shouldShowDialog(Context context) {
        // True by default. Once setNoShowDialog runs it returns false for good, because nothing
        // here writes false.
        return !flags(context).getBoolean("noShowDialog", false);
    }

    public static void setNoShowDialog(Context context) {
        flags(context).edit().putBoolean("noShowDialog", true).apply();
    }

    public static boolean isFirstSmartWifiUse(Context context) {
        return !flags(context).getBoolean("smartWifiUsed", false);
    }

    public static void setSmartWifiUsed(Context context) {
        flags(context).edit().putBoolean("smartWifiUsed", true).apply();
    }

    public static boolean isTermsAccepted(Context context) {
        // Not negated, so this is false until acceptTerms runs.
        return flags(context).getBoolean("termsAccepted", false);
    }

    public static void acceptTerms(Context context) {
        flags(context).edit().putBoolean("termsAccepted", true).apply();
    }

    public static void onRateApp(Context context) {
        flags(context).edit().putBoolean("rated", true).apply();
    }
}
