/*
 * Lets the user view and change a camera's Wi-Fi client settings by exchanging UDP datagrams with
 * port 6037 on the local host. On creation a load task asks for item 90, the item that save
 * requests fill from wifiEnabled. If the reply says Wi-Fi is on, a scan task fetches the current
 * connection and up to fifty access points; these are copied into numbered slot fields and drawn
 * by the inner list adapter. Tapping a row picks that network and, for secured ones, asks for a
 * key before a save task sends SSID, security mode and key; unchecking the box sends a disable
 * request instead. Every request carries the camera id plus the admin account and password from
 * the launching intent, and every reply is checked for magic bytes, format version and message
 * type before its id-length-value items are walked. Tasks, adapter and dialogs all read and write
 * the same activity fields, so whichever main-thread code last set securityMode and
 * wifiCredentials decides what the next save sends.
 */
package com.cydenex.mCamView2;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;
import unnamed.CameraData;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.NetworkInfo2;
import unnamed.ViewHelper;
import unnamed.ZwaveShareData;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import org.apache.http.util.EncodingUtils;
import unnamed.ByteUtils;
import unnamed.DeviceUtils;
import unnamed.LoadingDialog;
import unnamed.LogUtils;
import unnamed.PostLoadRunnable;
import unnamed.ZwaveShareData;

public class OtherSettingsnetwork extends ListActivity implements AbsListView.OnScrollListener {
    /**
     * Camera record read from the "CameraData" intent extra. Its camId is the argument every task
     * is executed with, and each request copies exactly the first nine ASCII bytes of it. A camId
     * shorter than nine characters therefore makes request building throw
     * ArrayIndexOutOfBoundsException.
     */
    public CameraData camInfo;
    public int maxApCount = 50;
    /**
     * Holds the last reply parsed by NetworkInfo2.Parse and stays null until
     * LoadNetworkSettingsTask or ScanWifiTask succeeds. refreshWifiState, the rescan button
     * handler and getView (for the connected row) read it without a null check, so they must only
     * run after such a success.
     */
    public NetworkInfo2 networkInfo;

    public int lastVisibleItem;
    public int scrollState;
    public int lastState;

    /**
     * SSID shown as the current connection. getView highlights the row whose slot SSID equals it,
     * and a successful save replaces it with selectedSsid. It starts empty, and refreshWifiState
     * empties it again when Wi-Fi is off or the reply carries no SSID.
     */
    public String connectedSsid = "";

    // SSIDs of the listed access points, one per slot
    public String slotSsid0;
    public String slotSsid1;
    public String slotSsid2;
    public String slotSsid3;
    public String slotSsid4;
    public String slotSsid5;
    public String slotSsid6;
    public String slotSsid7;
    public String slotSsid8;
    public String slotSsid9;
    public String slotSsid10;
    public String slotSsid11;
    public String slotSsid12;
    public String slotSsid13;
    public String slotSsid14;
    public String slotSsid15;
    public String slotSsid16;
    public String slotSsid17;
    public String slotSsid18;
    public String slotSsid19;
    public String slotSsid20;
    public String slotSsid21;
    public String slotSsid22;
    public String slotSsid23;
    public String slotSsid24;
    public String slotSsid25;
    public String slotSsid26;
    public String slotSsid27;
    public String slotSsid28;
    public String slotSsid29;
    public String slotSsid30;
    public String slotSsid31;
    public String slotSsid32;
    public String slotSsid33;
    public String slotSsid34;
    public String slotSsid35;
    public String slotSsid36;
    public String slotSsid37;
    public String slotSsid38;
    public String slotSsid39;
    public String slotSsid40;
    public String slotSsid41;
    public String slotSsid42;
    public String slotSsid43;
    public String slotSsid44;
    public String slotSsid45;
    public String slotSsid46;
    public String slotSsid47;
    public String slotSsid48;
    public String slotSsid49;

    /**
     * Signal strength per slot, indexed like slotSsidN. getView hides the icon for 0, shows
     * icon_wifi_scan_1 to _5 for 1 to 5, and leaves the icon as inflated for any other value.
     * Networks added by hand get 0, so they show no signal icon.
     */
    public int signalLevel0;
    public int signalLevel1;
    public int signalLevel2;
    public int signalLevel3;
    public int signalLevel4;
    public int signalLevel5;
    public int signalLevel6;
    public int signalLevel7;
    public int signalLevel8;
    public int signalLevel9;
    public int signalLevel11;
    public int signalLevel12;
    public int signalLevel13;
    public int signalLevel14;
    public int signalLevel15;
    public int signalLevel16;
    public int signalLevel17;
    public int signalLevel18;
    public int signalLevel19;
    public int signalLevel20;
    public int signalLevel21;
    public int signalLevel22;
    public int signalLevel23;
    public int signalLevel24;
    public int signalLevel25;
    public int signalLevel26;
    public int signalLevel27;
    public int signalLevel28;
    public int signalLevel29;
    public int signalLevel30;
    public int signalLevel31;
    public int signalLevel32;
    public int signalLevel33;
    public int signalLevel34;
    public int signalLevel35;
    public int signalLevel36;
    public int signalLevel37;
    public int signalLevel38;
    public int signalLevel39;
    public int signalLevel40;
    public int signalLevel41;
    public int signalLevel42;
    public int signalLevel43;
    public int signalLevel44;
    public int signalLevel45;
    public int signalLevel46;
    public int signalLevel47;
    public int signalLevel48;
    public int signalLevel49;

    /**
     * Security mode per slot, indexed like slotSsidN. getView removes the lock icon for 0, and a
     * tap on the row copies the value into securityMode. Mode 0 then saves at once; any other
     * value asks for a key first.
     */
    public int securityType0;
    public int securityType1;
    public int securityType2;
    public int securityType3;
    public int securityType4;
    public int securityType5;
    public int securityType6;
    public int securityType7;
    public int securityType8;
    public int securityType9;
    public int securityType10;
    public int securityType11;
    public int securityType12;
    public int securityType13;
    public int securityType14;
    public int securityType15;
    public int securityType16;
    public int securityType17;
    public int securityType18;
    public int securityType19;
    public int securityType20;
    public int securityType21;
    public int securityType22;
    public int securityType23;
    public int securityType24;
    public int securityType25;
    public int securityType26;
    public int securityType27;
    public int securityType28;
    public int securityType29;
    public int securityType30;
    public int securityType31;
    public int securityType32;
    public int securityType33;
    public int securityType34;
    public int securityType35;
    public int securityType36;
    public int securityType37;
    public int securityType38;
    public int securityType39;
    public int securityType40;
    public int securityType41;
    public int securityType42;
    public int securityType43;
    public int securityType44;
    public int securityType45;
    public int securityType46;
    public int securityType47;
    public int securityType48;
    public int securityType49;

    /**
     * Label for the connected SSID. setupScanView and the checkbox handler look it up again by id
     * before clearing it, and a successful save writes selectedSsid into it.
     */
    public TextView selectedApText;
    /**
     * The network the user tapped, or the one the camera reported as current. The password dialog
     * copies it into wifiCredentials[0], and a successful save makes it connectedSsid.
     */
    public String selectedSsid;
    public TextView addWifiText;

    /**
     * Text typed into the password dialog. It becomes wifiCredentials[1] only after it passes the
     * empty check and, for mode 1, the key-length check.
     */
    public String wifiPassword;
    public String wepKey;
    /**
     * wifiGateway, wifiSubnetMask, wifiDns1 and wifiDns2 here, and wifiIpAddr and wifiDhcp below,
     * are copied from networkInfo by refreshWifiState. They are passed on to the scan-info screen
     * when the settings icon of the connected row is tapped.
     */
    public String wifiGateway;
    public String wifiSubnetMask;
    public String wifiDns2;
    public String wifiDns1;
    /**
     * Admin account at index 0 and password at index 1. ScanWifiTask and LoadNetworkSettingsTask
     * fill them from the "admin_account" and "admin_pw" extras before building a request.
     * SaveWifiSettingsTask and DisableWifiTask only read them, so a load or scan must have run
     * first.
     */
    public String[] credentials = new String[2];
    /**
     * SSID at index 0 and network key at index 1; SaveWifiSettingsTask sends them as item 91 and
     * as item 94 or 96. The password dialog, the rescan button, refreshWifiState, ScanWifiTask and
     * getView (for the connected row) all write them. A save therefore sends whatever was written
     * last on the main thread before the task started.
     */
    public String[] wifiCredentials = new String[2];
    /**
     * Sent as the four-byte value of item 95 in save requests with mode 2. Every assignment in
     * this file sets it to 1.
     */
    public int wpaEnabled;
    /**
     * Value of item 92 in save requests, and the selector for which key items follow. Mode 0 adds
     * no key items, mode 1 adds items 93 and 94, and mode 2 adds items 95 and 96.
     */
    public int securityMode;
    /**
     * Item 93 value, chosen from the WEP key length: 5, 10, 13 and 26 characters give 63, 64, 127
     * and 128. The password dialog and the rescan button set it before saving.
     */
    public int wepKeyType;

    public ListView listView;
    public int apCount;
    public int lastLoadedIndex;
    /**
     * Row placed under the list that holds the add-network control. Tapping it opens the
     * add-network screen.
     */
    public View footerView;
    /**
     * Part of the footer that is set to GONE in onCreate and not shown again by this file's
     * handlers.
     */
    public LinearLayout emptyLayout;
    public int channelCount;
    /**
     * Adapter whose count decides how many slot rows are drawn. Count is reset to 0 before each
     * rescan, set to networkCount after a scan is copied, and raised by one for each network added
     * by hand.
     */
    public CountAdapter adapter;

    /**
     * Set to true only when the user checks the Wi-Fi box, and cleared when they uncheck it. After
     * a successful scan, ScanWifiTask posts a PostLoadRunnable only while this flag is true.
     */
    public boolean restartAfterSave;
    /**
     * Shared helper from instance() that applies the loaded typeface to every inflated layout
     * group.
     */
    public ZwaveShareData fontManager;
    /**
     * Extras of the launching intent. The load and scan tasks read the admin account and password
     * from them on their background threads.
     */
    public Bundle extras;
    /**
     * 1 when Wi-Fi is on and 0 when it is off. It comes from the load reply or from the checkbox,
     * and save and disable requests send it as item 90, a four-byte big-endian int.
     */
    public int wifiEnabled;
    public int signalLevel10;
    /**
     * Copied from networkInfo by refreshWifiState and passed to the scan-info screen under
     * "wifi_ip_addr"; wifiDhcp below goes as "wifi_dhcp".
     */
    public String wifiIpAddr;
    public int wifiDhcp;
    /**
     * Number of access points in the last scan reply, taken from networkInfo.count.
     * refreshWifiState loops over that many entries. onActivityResult uses it as the slot index
     * for a network added by hand.
     */
    public int networkCount;
    /**
     * Security mode of the scan entry whose SSID equals the connected one. It is not reset between
     * calls, so when nothing matches it keeps its earlier value, or 0 at first.
     */
    public int matchedSecurityMode;
    /**
     * Receives the WEP key-length code (63, 64, 127 or 128) in ScanWifiTask's success path.
     */
    public int connectStep;
    /**
     * Extra scan attempts allowed after a null or rejected scan reply; each retry decrements it.
     * As an int field it starts at 0, so by default a failed scan shows its error dialog straight
     * away.
     */
    public int retryCount;
    /**
     * Extra load attempts allowed after a null or rejected load reply. It works like retryCount,
     * starts at 0 and drops by one per retry.
     */
    public int maxRetries;
    /**
     * Row count at which onScroll calls removeFooterView. It equals the number of slot fields.
     */
    public int limit = 50;
    /**
     * Index of the last visible row, recomputed on every scroll callback.
     */
    public int visPos;
    public int responseCode;
    public String pendingKey;
    public String labelText;
    public int itemIndex;
    public String infoText;
    public String hostName;
    public int errorCode;
    public int dialogState;
    public String deviceName;
    public String cameraId;
    public String adminAccount;

    /**
     * Runs before onCreate, so it prepares only non-view state: the adapter, the shared font
     * helper and the starting scroll markers. lastState starts at -1 while the other two markers
     * start at 1.
     */
    public OtherSettingsnetwork() {
        new NetworkInfo2();
        adapter = new CountAdapter();
        fontManager = ZwaveShareData.instance();
        lastVisibleItem = 1;
        scrollState = 1;
        lastState = -1;
        restartAfterSave = false;
    }

    /**
     * Called from LoadNetworkSettingsTask once wifiEnabled holds the camera's value. With Wi-Fi on
     * it checks the box and starts a scan. Otherwise it hides the list and the add-network
     * controls, clears the connected-SSID label and unchecks the box.
     */
    public void setupScanView() {
        footerView = LayoutInflater.from(this).inflate(
                R.layout.other_settings_network_wifiscan_more, null);
        Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup loadicon19 = (ViewGroup) footerView.findViewById(R.id.relayout);
        // Applies the typeface from FontLoader to the footer's relayout group, the same way
        // onCreate does for the main layout.
        fontManager.setFont(loadicon19, FontLoader.loadTypeface(getAssets()));

        addWifiText = (TextView) footerView.findViewById(R.id.add_wifi);
        Button wifi_addbt = (Button) footerView.findViewById(R.id.network_add_bt);
        Button wifi_scanupdate_btn = (Button) findViewById(R.id.network_wifi_scan_update);
        final CheckBox box1 = (CheckBox) findViewById(R.id.wifi_state_cb);
        // Only the value 1 counts as on; 0 or any other value takes the hiding branch.
        if (wifiEnabled == 1) {
            // The box is checked before the scan starts because refreshWifiState, which the scan
            // reply calls, copies slots only while the box is checked.
            box1.setChecked(true);
            // The camera id is the only task argument; the credentials come from the extras inside
            // the task.
            new ScanWifiTask().execute(camInfo.camId);
        } else {
            // INVISIBLE rather than GONE keeps the list's space in the layout while hiding it.
            footerView.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.INVISIBLE);

            // Looked up again by id before clearing it, so this does not depend on onCreate having
            // assigned the field.
            this.selectedApText = (TextView) this.findViewById(R.id.wifi_select_ap);
            selectedApText.setText("");

            wifi_addbt.setVisibility(View.INVISIBLE);
            addWifiText.setVisibility(View.INVISIBLE);

            box1.setChecked(false);
        }
    }

    /**
     * Handles the two child screens this activity starts, matched by string resource ids that
     * double as request codes. A network added by hand is written into slot networkCount with
     * signal 0 and shown by raising adapter.count by one. Returning from the scan-info screen
     * clears the rows and scans again, whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int securityType;
        switch (requestCode) {
            case R.string.network_add_wifi_ap:
                // Cancelled additions leave the list unchanged; the intent data is read only on
                // RESULT_OK.
                if (resultCode == RESULT_OK) {
                    String ssid = data.getStringExtra("wifiaddAP_ssid");
                    // A missing security extra gives -1. getView still shows the lock for -1,
                    // because only 0 removes it, and a tap on such a row opens the password
                    // dialog.
                    securityType = data.getIntExtra("wifiaddAP_security", -1);
                    String strAdd = ssid;
                    // The literal is compared first, so a missing SSID extra does not throw here.
                    // An empty SSID adds no row.
                    if (!"".equals(strAdd)) {
                        // The slot is picked by networkCount, the entry count of the last scan, so
                        // the added network lands right after the scanned ones. Example: after a
                        // scan of 7 networks it goes into slotSsid7, and count rises from 7 to 8,
                        // so row 7 shows it. Values of 50 or more match no case.
                        switch (networkCount) {
                            case 0:
                                slotSsid0 = strAdd;
                                signalLevel0 = 0;
                                securityType0 = securityType;
                                break;
                            case 1:
                                slotSsid1 = strAdd;
                                signalLevel1 = 0;
                                securityType1 = securityType;
                                break;
                            case 2:
                                slotSsid2 = strAdd;
                                signalLevel2 = 0;
                                securityType2 = securityType;
                                break;
                            case 3:
                                slotSsid3 = strAdd;
                                signalLevel3 = 0;
                                securityType3 = securityType;
                                break;
                            case 4:
                                slotSsid4 = strAdd;
                                signalLevel4 = 0;
                                securityType4 = securityType;
                                break;
                            case 5:
                                slotSsid5 = strAdd;
                                signalLevel5 = 0;
                                securityType5 = securityType;
                                break;
                            case 6:
                                slotSsid6 = strAdd;
                                signalLevel6 = 0;
                                securityType6 = securityType;
                                break;
                            case 7:
                                slotSsid7 = strAdd;
                                signalLevel7 = 0;
                                securityType7 = securityType;
                                break;
                            case 8:
                                slotSsid8 = strAdd;
                                signalLevel8 = 0;
                                securityType8 = securityType;
                                break;
                            case 9:
                                slotSsid9 = strAdd;
                                signalLevel9 = 0;
                                securityType9 = securityType;
                                break;
                            case 10:
                                slotSsid10 = strAdd;
                                securityType10 = securityType;
                                break;
                            case 11:
                                slotSsid11 = strAdd;
                                signalLevel11 = 0;
                                securityType11 = securityType;
                                break;
                            case 12:
                                slotSsid12 = strAdd;
                                signalLevel12 = 0;
                                securityType12 = securityType;
                                break;
                            case 13:
                                slotSsid13 = strAdd;
                                signalLevel13 = 0;
                                securityType13 = securityType;
                                break;
                            case 14:
                                slotSsid14 = strAdd;
                                signalLevel14 = 0;
                                securityType14 = securityType;
                                break;
                            case 15:
                                slotSsid15 = strAdd;
                                signalLevel15 = 0;
                                securityType15 = securityType;
                                break;
                            case 16:
                                slotSsid16 = strAdd;
                                signalLevel16 = 0;
                                securityType16 = securityType;
                                break;
                            case 17:
                                slotSsid17 = strAdd;
                                signalLevel17 = 0;
                                securityType17 = securityType;
                                break;
                            case 18:
                                slotSsid18 = strAdd;
                                signalLevel18 = 0;
                                securityType18 = securityType;
                                break;
                            case 19:
                                slotSsid19 = strAdd;
                                signalLevel19 = 0;
                                securityType19 = securityType;
                                break;
                            case 20:
                                slotSsid20 = strAdd;
                                signalLevel20 = 0;
                                securityType20 = securityType;
                                break;
                            case 21:
                                slotSsid21 = strAdd;
                                signalLevel21 = 0;
                                securityType21 = securityType;
                                break;
                            case 22:
                                slotSsid22 = strAdd;
                                signalLevel22 = 0;
                                securityType22 = securityType;
                                break;
                            case 23:
                                slotSsid23 = strAdd;
                                signalLevel23 = 0;
                                securityType23 = securityType;
                                break;
                            case 24:
                                slotSsid24 = strAdd;
                                signalLevel24 = 0;
                                securityType24 = securityType;
                                break;
                            case 25:
                                slotSsid25 = strAdd;
                                signalLevel25 = 0;
                                securityType25 = securityType;
                                break;
                            case 26:
                                slotSsid26 = strAdd;
                                signalLevel26 = 0;
                                securityType26 = securityType;
                                break;
                            case 27:
                                slotSsid27 = strAdd;
                                signalLevel27 = 0;
                                securityType27 = securityType;
                                break;
                            case 28:
                                slotSsid28 = strAdd;
                                signalLevel28 = 0;
                                securityType28 = securityType;
                                break;
                            case 29:
                                slotSsid29 = strAdd;
                                signalLevel29 = 0;
                                securityType29 = securityType;
                                break;
                            case 30:
                                slotSsid30 = strAdd;
                                signalLevel30 = 0;
                                securityType30 = securityType;
                                break;
                            case 31:
                                slotSsid31 = strAdd;
                                signalLevel31 = 0;
                                securityType31 = securityType;
                                break;
                            case 32:
                                slotSsid32 = strAdd;
                                signalLevel32 = 0;
                                securityType32 = securityType;
                                break;
                            case 33:
                                slotSsid33 = strAdd;
                                signalLevel33 = 0;
                                securityType33 = securityType;
                                break;
                            case 34:
                                slotSsid34 = strAdd;
                                signalLevel34 = 0;
                                securityType34 = securityType;
                                break;
                            case 35:
                                slotSsid35 = strAdd;
                                signalLevel35 = 0;
                                securityType35 = securityType;
                                break;
                            case 36:
                                slotSsid36 = strAdd;
                                signalLevel36 = 0;
                                securityType36 = securityType;
                                break;
                            case 37:
                                slotSsid37 = strAdd;
                                signalLevel37 = 0;
                                securityType37 = securityType;
                                break;
                            case 38:
                                slotSsid38 = strAdd;
                                signalLevel38 = 0;
                                securityType38 = securityType;
                                break;
                            case 39:
                                slotSsid39 = strAdd;
                                signalLevel39 = 0;
                                securityType39 = securityType;
                                break;
                            case 40:
                                slotSsid40 = strAdd;
                                signalLevel40 = 0;
                                securityType40 = securityType;
                                break;
                            case 41:
                                slotSsid41 = strAdd;
                                signalLevel41 = 0;
                                securityType41 = securityType;
                                break;
                            case 42:
                                slotSsid42 = strAdd;
                                signalLevel42 = 0;
                                securityType42 = securityType;
                                break;
                            case 43:
                                slotSsid43 = strAdd;
                                signalLevel43 = 0;
                                securityType43 = securityType;
                                break;
                            case 44:
                                slotSsid44 = strAdd;
                                signalLevel44 = 0;
                                securityType44 = securityType;
                                break;
                            case 45:
                                slotSsid45 = strAdd;
                                signalLevel45 = 0;
                                securityType45 = securityType;
                                break;
                            case 46:
                                slotSsid46 = strAdd;
                                signalLevel46 = 0;
                                securityType46 = securityType;
                                break;
                            case 47:
                                slotSsid47 = strAdd;
                                signalLevel47 = 0;
                                securityType47 = securityType;
                                break;
                            case 48:
                                slotSsid48 = strAdd;
                                signalLevel48 = 0;
                                securityType48 = securityType;
                                break;
                            case 49:
                                slotSsid49 = strAdd;
                                signalLevel49 = 0;
                                securityType49 = securityType;
                                break;
                            default:
                                break;
                        }
                        // notifyDataSetChanged makes the list call getView for every row,
                        // including the new last one.
                        adapter.count += 1;
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            // Result of the scan-info screen opened from the connected row's settings icon.
            case R.string.other_schedule:
                // Rows are cleared before the rescan, so stale slots are not drawn while the
                // request is pending.
                adapter.count = 0;
                adapter.notifyDataSetChanged();
                // The scan reply refills the slots and count through refreshWifiState.
                new ScanWifiTask().execute(camInfo.camId);
                return;
            default:
                break;
        }
    }

    /**
     * Builds the screen and starts the first request. The views the tasks use later (list, footer,
     * checkbox) are wired below the task launch. That order works because an AsyncTask's
     * onPostExecute runs on the main thread and cannot run before onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_settings_network_wifiscan_view);

        // Every slot SSID starts as an empty string rather than null, so unfilled slots compare
        // and display as empty text.
        slotSsid49 = "";
        slotSsid48 = "";
        slotSsid47 = "";
        slotSsid46 = "";
        slotSsid45 = "";
        slotSsid44 = "";
        slotSsid43 = "";
        slotSsid42 = "";
        slotSsid41 = "";
        slotSsid40 = "";
        slotSsid39 = "";
        slotSsid38 = "";
        slotSsid37 = "";
        slotSsid36 = "";
        slotSsid35 = "";
        slotSsid34 = "";
        slotSsid33 = "";
        slotSsid32 = "";
        slotSsid31 = "";
        slotSsid30 = "";
        slotSsid29 = "";
        slotSsid28 = "";
        slotSsid27 = "";
        slotSsid26 = "";
        slotSsid25 = "";
        slotSsid24 = "";
        slotSsid23 = "";
        slotSsid22 = "";
        slotSsid21 = "";
        slotSsid20 = "";
        slotSsid19 = "";
        slotSsid18 = "";
        slotSsid17 = "";
        slotSsid16 = "";
        slotSsid15 = "";
        slotSsid14 = "";
        slotSsid13 = "";
        slotSsid12 = "";
        slotSsid11 = "";
        slotSsid10 = "";
        slotSsid9 = "";
        slotSsid8 = "";
        slotSsid7 = "";
        slotSsid6 = "";
        slotSsid5 = "";
        slotSsid4 = "";
        slotSsid3 = "";
        slotSsid2 = "";
        slotSsid1 = "";
        slotSsid0 = "";
        TextView schedtitle = (TextView) findViewById(R.id.titleView);
        // Sets the screen title from R.string.network_wifiSecurity.
        schedtitle.setText(R.string.network_wifiSecurity);

        Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup loadicon1 = (ViewGroup) findViewById(R.id.relayout);
        // Applies the typeface from FontLoader to the main layout's relayout group.
        fontManager.setFont(loadicon1, FontLoader.loadTypeface(getAssets()));

        // Label that shows the connected SSID; refreshWifiState and the save task write into it.
        this.selectedApText = (TextView) this.findViewById(R.id.wifi_select_ap);

        extras = getIntent().getExtras();
        camInfo = (CameraData) extras.getSerializable("CameraData");
        // Without camera data there is no id to put into any request, so the activity closes
        // before wiring any views.
        if (extras != null && camInfo != null) {
            // The load task reads the Wi-Fi state first. Its success path calls setupScanView,
            // which decides whether to scan.
            new LoadNetworkSettingsTask().execute(camInfo.camId);
        } else {
            finish();
            return;
        }

        // Back simply finishes the activity; running tasks are left to complete.
        Button backbtn = (Button) findViewById(R.id.other_settings_back);
        backbtn.setSelected(true);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Resend button, hidden at start. It rebuilds a save request from the last parsed reply,
        // not from a list selection.
        final Button wifi_scanupdate_btn = (Button) findViewById(R.id.network_wifi_scan_update);
        wifi_scanupdate_btn.setVisibility(View.INVISIBLE);
        wifi_scanupdate_btn.setSelected(true);
        wifi_scanupdate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (camInfo != null) {
                    // The button is unclickable until the delayed runnable restores it one second
                    // later, so a quick second tap cannot start another save.
                    wifi_scanupdate_btn.setClickable(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            wifi_scanupdate_btn.setClickable(true);
                        }
                    }, 1000);

                    // resend the camera's current Wi-Fi settings
                    wifiCredentials[0]=networkInfo.wifi_ssid;
                    // networkInfo is read without a null check, so this handler relies on a load
                    // or scan having succeeded.
                    securityMode=networkInfo.wifi_sercurity_mode;
                    selectedSsid=wifiCredentials[0];

                    // Picks the key to send from the mode the camera reported. A mode other than
                    // 0, 1 or 2 leaves wifiCredentials[1] as it was.
                    switch(securityMode) {
                        case 0: // no security
                            // Open network: the SSID is resent with an empty key, and the save
                            // packet then gets no key items.
                            wifiCredentials[0] = selectedSsid;
                            wifiCredentials[1] = "";
                            break;
                        case 1: // WEP
                            wifiCredentials[1] = networkInfo.wifi_wep_key;
                            // the key length selects the WEP key type
                            if (wifiCredentials[1].length() == 5) {
                                wepKeyType = 63;
                            } else if (wifiCredentials[1].length() == 10) {
                                wepKeyType = 64;
                            } else if (wifiCredentials[1].length() == 13) {
                                // Example: a stored key of 13 characters reaches this branch and
                                // sets wepKeyType to 127 for item 93.
                                wepKeyType = 127;
                            } else if (wifiCredentials[1].length() == 26) {
                                wepKeyType = 128;
                            } else {
                                // Any other key length shows a non-cancelable error dialog with
                                // only an OK button.
                                DialogBuilder.PositiveClickListener dialogClickListener =
                                        (dialog, which) -> {
                                        };
                                DialogBuilder builder = LogUtils.createSettingsDialog(OtherSettingsnetwork.this, R.string.network_wifi_encrypt_error);
                                // The builder may hold no AlertDialog.Builder, so it is
                                // null-checked before setCancelable.
                                if (builder.builder != null) builder.builder.setCancelable(false);
                                builder.setPositiveButton(R.string.ok, dialogClickListener);
                                builder.hideCancelButton();
                                builder.setTitle(R.string.error);
                                builder.create();
                                // show() is wrapped because showing a dialog can throw when the
                                // activity window is no longer valid; the exception is swallowed.
                                try {
                                    builder.show();
                                } catch (Exception e) {
                                }
                            }
                            break;
                        case 2: // WPA
                            wifiCredentials[1] = networkInfo.wifi_wpa_key;
                            // WPA saves send wpaEnabled as item 95, and every WPA path sets it to
                            // 1 first.
                            wpaEnabled=1;
                            break;
                    }

                    // Sends the SSID, mode and key held in the fields at this point;
                    // SaveWifiSettingsTask builds the packet from them.
                    new SaveWifiSettingsTask().execute(camInfo.camId);

                }
            }

        });

        // Footer for the add-network row, inflated without a parent so that addFooterView can
        // attach it.
        footerView = LayoutInflater.from(this).inflate(
                R.layout.other_settings_network_wifiscan_more, null);
        ViewGroup loadicon2 = (ViewGroup) footerView.findViewById(R.id.relayout);
        fontManager.setFont(loadicon2, FontLoader.loadTypeface(getAssets()));

        addWifiText = (TextView) footerView.findViewById(R.id.add_wifi);
        final Button wifi_addbt = (Button) footerView.findViewById(R.id.network_add_bt);
        // A tap anywhere on the footer opens the add-network screen. Its result returns to
        // onActivityResult under the same request code.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(OtherSettingsnetwork.this,
                        OtherSettingsnetworkWifiAddAP.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData", camInfo);
                intent.putExtras(bundle);
                // R.string.network_add_wifi_ap is the request code that onActivityResult matches
                // for an added network.
                startActivityForResult(intent, R.string.network_add_wifi_ap);
            }
        });

        // Hidden from the start; nothing in this file shows it again.
        this.emptyLayout = (LinearLayout) footerView.findViewById(R.id.linearlayout);
        this.emptyLayout.setVisibility(View.GONE);
        listView = getListView();
        // The footer is added before setAdapter, the order older ListView versions require for
        // footers.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        // Registers onScroll, which tracks the last visible row and compares the row count with
        // limit.
        listView.setOnScrollListener(this);

        final CheckBox box1 = (CheckBox) findViewById(R.id.wifi_state_cb);
        // Toggles Wi-Fi. Checking shows the list and controls, clears the rows and scans with
        // restartAfterSave set. Unchecking hides them, clears the rows and sends a disable request
        // carrying wifiEnabled 0.
        box1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (box1.isChecked()) {
                    footerView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    // The scan request does not carry wifiEnabled, but later save requests send
                    // this value as item 90.
                    wifiEnabled = 1;
                    addWifiText.setVisibility(View.VISIBLE);
                    wifi_addbt.setVisibility(View.VISIBLE);
                    // Count goes to 0 before the scan so the old rows disappear while it runs;
                    // refreshWifiState sets the new count.
                    adapter.count = 0;
                    adapter.notifyDataSetChanged();
                    // Marks this scan as started by the checkbox, so ScanWifiTask posts a
                    // PostLoadRunnable after it succeeds.
                    restartAfterSave = true;
                    new ScanWifiTask().execute(camInfo.camId);

                } else {
                    // Hiding uses INVISIBLE for the list and footer here, while refreshWifiState
                    // uses GONE for the footer when the box is unchecked.
                    footerView.setVisibility(View.INVISIBLE);
                    listView.setVisibility(View.INVISIBLE);
                    wifiEnabled = 0;
                    selectedApText = (TextView) findViewById(R.id.wifi_select_ap);
                    selectedApText.setText("");

                    wifi_addbt.setVisibility(View.INVISIBLE);
                    adapter.count = 0;
                    adapter.notifyDataSetChanged();
                    // Clearing the flag means a scan started later through onActivityResult does
                    // not post the runnable.
                    restartAfterSave = false;
                    // DisableWifiTask sends wifiEnabled, now 0, as item 90. On failure its dialog
                    // finishes the activity.
                    new DisableWifiTask().execute(camInfo.camId);

                }
                // Blocks further toggles for one second, so quick taps cannot start overlapping
                // tasks.
                box1.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        box1.setClickable(true);
                    }
                }, 1000);

            }

        });

    }

    /**
     * Builds the key-entry dialog for id 0 and returns it for the caller to show; any other id
     * returns null. The OK handler checks the key, records the WEP key-type code or the WPA flag,
     * stores SSID and key in wifiCredentials and starts SaveWifiSettingsTask. Both buttons hide
     * the soft keyboard that the row tap forced open.
     */
    public DialogBuilder createPasswordDialog(int id) {
        switch (id) {
            case 0:
                LayoutInflater factory1 = LayoutInflater.from(this);
                final View textEntryView1 = factory1.inflate(R.layout.animation_wifi, null);
                final EditText edittext1 = (EditText) textEntryView1.findViewById(R.id.pw);
                // The mode is captured when the dialog is built and restored on OK. getView can
                // reassign securityMode on any list redraw while the dialog is open, and the
                // restore keeps the tapped network's mode.
                final int dialogSecurityMode = securityMode;
                DialogBuilder builder = new DialogBuilder(this);
                builder.setTitle(R.string.wifi_password);
                builder.setView(textEntryView1);
                // Runs on the main thread when OK is pressed; every field it writes is read later
                // by the save task.
                builder.setPositiveButton(R.string.ok, (dialog, whichButton) -> {
                    wifiPassword = edittext1.getText().toString();
                    securityMode = dialogSecurityMode;
                    // Whitespace-only input counts as empty: "   ".trim() has length 0. In that
                    // case a field-cannot-be-empty dialog appears and nothing is saved.
                    if (wifiPassword.equalsIgnoreCase("") || wifiPassword == null ||wifiPassword.trim().length() == 0) {
                        DialogBuilder alertDialog = new DialogBuilder(OtherSettingsnetwork.this);
                        alertDialog.setTitle(R.string.field_cannot_be_empty);
                        // The empty-field dialog's OK does nothing, leaving the user back on the
                        // list without a save.
                        alertDialog.setPositiveButton(R.string.ok, (emptyDialog, which) -> {
                        });
                        alertDialog.show();
                        return;
                    }

                    // Only modes 1 and 2 change anything here; any other mode goes straight to the
                    // save.
                    switch(securityMode) {
                        case 2: // WPA
                            wpaEnabled=1;
                            break;
                        case 1: // WEP: the key length selects the key type
                            // edittext1.length() counts the typed characters. Example: a
                            // 10-character key stores 0x40 (64) in wepKeyType; 26 characters store
                            // 0x80 (128).
                            if (edittext1.length() == 5) {
                                wepKeyType = 0x3f;
                            } else if (edittext1.length() == 10) {
                                wepKeyType = 0x40;
                            } else if (edittext1.length() == 13) {
                                wepKeyType = 0x7f;
                            } else if (edittext1.length() == 26) {
                                wepKeyType = 0x80;
                            } else {
                                // Any other length shows an error and returns before saving, so
                                // this dialog never sends a WEP key of another length.
                                DialogBuilder.PositiveClickListener dialogClickListener =
                                        (errorDialog, which) -> {
                                        };
                                DialogBuilder errorBuilder = LogUtils.createSettingsDialog(OtherSettingsnetwork.this, R.string.network_wifi_encrypt_error);
                                if (errorBuilder.builder != null) errorBuilder.builder.setCancelable(false);
                                errorBuilder.setPositiveButton(R.string.ok, dialogClickListener);
                                errorBuilder.hideCancelButton();
                                errorBuilder.setTitle(R.string.error);
                                errorBuilder.create();
                                try {
                                    errorBuilder.show();
                                } catch (Exception e) {
                                }
                                return;
                            }
                            break;
                    }

                    // The SSID comes from the row tap that opened the dialog; the key is the text
                    // just checked.
                    wifiCredentials[0] = selectedSsid;
                    wifiCredentials[1] = wifiPassword;
                    // The save reads wifiEnabled, credentials and the fields set above when its
                    // background thread runs.
                    new SaveWifiSettingsTask().execute(camInfo.camId );
                    //close the keyboard
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edittext1.getWindowToken(), 0);

                });
                // Cancel only hides the keyboard; no field is changed and nothing is sent.
                builder.setNegativeButton(R.string.cancel, (dialog, whichButton) -> {
                    //close the keyboard
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edittext1.getWindowToken(), 0);
                });

                // Only builds the dialog; the row tap handler calls show() on the returned
                // builder.
                builder.create();
                return builder;
        }
        // Ids other than 0 have no dialog. The only caller in this file passes 0.
        return null;
    }


	/**
	 * Copies a freshly parsed networkInfo into the activity: the connected-SSID label, the
	 * security mode and key of the current connection, and the IP settings. While the checkbox is
	 * checked it also copies every scanned entry into the slot fields and sets adapter.count to
	 * match. ScanWifiTask calls it right after parsing, and networkInfo must not be null.
	 */
	public void refreshWifiState() {
		CheckBox functionBtn = (CheckBox) findViewById(R.id.wifi_state_cb);
		TextView textv = (TextView) findViewById(R.id.wifi_select_ap);

		// Off: nothing is shown as connected. The slots are still copied below if the box happens
		// to be checked.
		if (this.wifiEnabled == 0) {
			this.connectedSsid = "";
			textv.setText(this.connectedSsid);
		}

		// On: the reply's SSID becomes the connected one, and the loop below finds its security
		// mode among the scanned entries.
		if (this.wifiEnabled == 1) {

			// A reply without an SSID leaves connectedSsid empty; the setText after this block
			// then shows the empty string.
			if (this.networkInfo.wifi_ssid == null) {
				this.connectedSsid = "";
			} else {
				this.connectedSsid = this.networkInfo.wifi_ssid;
				textv.setText(this.connectedSsid);

				// The connected SSID is staged as the SSID to send, so a save started before any
				// row tap resends the current network.
				this.wifiCredentials[0] = this.networkInfo.wifi_ssid;
				// networkCount is this reply's entry count. Entries w1 to w50 map to loop indices
				// 0 to 49, and indices of 50 or more match no case.
				this.networkCount = this.networkInfo.count;
				// Look up the security mode of the connected access point
		        for(int i=0; i < this.networkCount; i++)
		        {
		            // Every entry up to the count is compared. If two entries share the connected
		            // SSID, the later one's security wins.
		            switch(i)
		            {
		            case 0:
		                // equals is called on connectedSsid, which is non-null here, so an entry
		                // with a null SSID simply does not match.
		                if (this.connectedSsid.equals(this.networkInfo.w1.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w1.security;
		                }
		                break;
		            case 1:
		                if (this.connectedSsid.equals(this.networkInfo.w2.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w2.security;
		                }
		                break;
		            case 2:
		                if (this.connectedSsid.equals(this.networkInfo.w3.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w3.security;
		                }
		                break;
		            case 3:
		                if (this.connectedSsid.equals(this.networkInfo.w4.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w4.security;
		                }
		                break;
		            case 4:
		                if (this.connectedSsid.equals(this.networkInfo.w5.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w5.security;
		                }
		                break;
		            case 5:
		                // Entry six is the field w6Entry; every other entry follows the wN
		                // pattern.
		                if (this.connectedSsid.equals(this.networkInfo.w6Entry.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w6Entry.security;
		                }
		                break;
		            case 6:
		                if (this.connectedSsid.equals(this.networkInfo.w7.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w7.security;
		                }
		                break;
		            case 7:
		                if (this.connectedSsid.equals(this.networkInfo.w8.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w8.security;
		                }
		                break;
		            case 8:
		                if (this.connectedSsid.equals(this.networkInfo.w9.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w9.security;
		                }
		                break;
		            case 9:
		                if (this.connectedSsid.equals(this.networkInfo.w10.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w10.security;
		                }
		                break;
		            case 10:
		                if (this.connectedSsid.equals(this.networkInfo.w11.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w11.security;
		                }
		                break;
		            case 11:
		                if (this.connectedSsid.equals(this.networkInfo.w12.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w12.security;
		                }
		                break;
		            case 12:
		                if (this.connectedSsid.equals(this.networkInfo.w13.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w13.security;
		                }
		                break;
		            case 13:
		                if (this.connectedSsid.equals(this.networkInfo.w14.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w14.security;
		                }
		                break;
		            case 14:
		                if (this.connectedSsid.equals(this.networkInfo.w15.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w15.security;
		                }
		                break;
		            case 15:
		                if (this.connectedSsid.equals(this.networkInfo.w16.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w16.security;
		                }
		                break;
		            case 16:
		                if (this.connectedSsid.equals(this.networkInfo.w17.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w17.security;
		                }
		                break;
		            case 17:
		                if (this.connectedSsid.equals(this.networkInfo.w18.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w18.security;
		                }
		                break;
		            case 18:
		                if (this.connectedSsid.equals(this.networkInfo.w19.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w19.security;
		                }
		                break;
		            case 19:
		                if (this.connectedSsid.equals(this.networkInfo.w20.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w20.security;
		                }
		                break;
		            case 20:
		                if (this.connectedSsid.equals(this.networkInfo.w21.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w21.security;
		                }
		                break;
		            case 21:
		                if (this.connectedSsid.equals(this.networkInfo.w22.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w22.security;
		                }
		                break;
		            case 22:
		                if (this.connectedSsid.equals(this.networkInfo.w23.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w23.security;
		                }
		                break;
		            case 23:
		                if (this.connectedSsid.equals(this.networkInfo.w24.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w24.security;
		                }
		                break;
		            case 24:
		                if (this.connectedSsid.equals(this.networkInfo.w25.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w25.security;
		                }
		                break;
		            case 25:
		                if (this.connectedSsid.equals(this.networkInfo.w26.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w26.security;
		                }
		                break;
		            case 26:
		                if (this.connectedSsid.equals(this.networkInfo.w27.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w27.security;
		                }
		                break;
		            case 27:
		                if (this.connectedSsid.equals(this.networkInfo.w28.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w28.security;
		                }
		                break;
		            case 28:
		                if (this.connectedSsid.equals(this.networkInfo.w29.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w29.security;
		                }
		                break;
		            case 29:
		                if (this.connectedSsid.equals(this.networkInfo.w30.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w30.security;
		                }
		                break;
		            case 30:
		                if (this.connectedSsid.equals(this.networkInfo.w31.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w31.security;
		                }
		                break;
		            case 31:
		                if (this.connectedSsid.equals(this.networkInfo.w32.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w32.security;
		                }
		                break;
		            case 32:
		                if (this.connectedSsid.equals(this.networkInfo.w33.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w33.security;
		                }
		                break;
		            case 33:
		                if (this.connectedSsid.equals(this.networkInfo.w34.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w34.security;
		                }
		                break;
		            case 34:
		                if (this.connectedSsid.equals(this.networkInfo.w35.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w35.security;
		                }
		                break;
		            case 35:
		                if (this.connectedSsid.equals(this.networkInfo.w36.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w36.security;
		                }
		                break;
		            case 36:
		                if (this.connectedSsid.equals(this.networkInfo.w37.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w37.security;
		                }
		                break;
		            case 37:
		                if (this.connectedSsid.equals(this.networkInfo.w38.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w38.security;
		                }
		                break;
		            case 38:
		                if (this.connectedSsid.equals(this.networkInfo.w39.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w39.security;
		                }
		                break;
		            case 39:
		                if (this.connectedSsid.equals(this.networkInfo.w40.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w40.security;
		                }
		                break;
		            case 40:
		                if (this.connectedSsid.equals(this.networkInfo.w41.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w41.security;
		                }
		                break;
		            case 41:
		                if (this.connectedSsid.equals(this.networkInfo.w42.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w42.security;
		                }
		                break;
		            case 42:
		                if (this.connectedSsid.equals(this.networkInfo.w43.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w43.security;
		                }
		                break;
		            case 43:
		                if (this.connectedSsid.equals(this.networkInfo.w44.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w44.security;
		                }
		                break;
		            case 44:
		                if (this.connectedSsid.equals(this.networkInfo.w45.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w45.security;
		                }
		                break;
		            case 45:
		                if (this.connectedSsid.equals(this.networkInfo.w46.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w46.security;
		                }
		                break;
		            case 46:
		                if (this.connectedSsid.equals(this.networkInfo.w47.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w47.security;
		                }
		                break;
		            case 47:
		                if (this.connectedSsid.equals(this.networkInfo.w48.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w48.security;
		                }
		                break;
		            case 48:
		                if (this.connectedSsid.equals(this.networkInfo.w49.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w49.security;
		                }
		                break;
		            case 49:
		                // The fiftieth entry, w50, is the last one the loop can read.
		                if (this.connectedSsid.equals(this.networkInfo.w50.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w50.security;
		                }
		                break;
		            }
		        }

				// matchedSecurityMode is not reset per call, so with no matching entry the
				// previous match (or 0) is used.
				this.securityMode = this.matchedSecurityMode;
				// Picks the stored key for the mode. Example: mode 2 puts networkInfo.wifi_wpa_key
				// into wifiCredentials[1]. An unknown mode leaves the old key in place.
				switch (this.securityMode) {
				case 0:
					this.wifiCredentials[1] = "";
					break;
				case 1:
					this.wifiCredentials[1] = this.networkInfo.wifi_wep_key;
					break;
				case 2:
					this.wifiCredentials[1] = this.networkInfo.wifi_wpa_key;
					break;
				}
			}
		}

		// Runs in both states, so the label always ends up showing connectedSsid.
		textv.setText(this.connectedSsid);

		// These IP settings are kept for the scan-info screen opened from the connected row's
		// settings icon.
		this.wifiDhcp = this.networkInfo.wifi_dhcp;
		this.wifiIpAddr = this.networkInfo.wifi_ip_addr;
		this.wifiSubnetMask = this.networkInfo.wifi_netmask;
		this.wifiGateway = this.networkInfo.wifi_getway;
		this.wifiDns1 = this.networkInfo.wifi_dns1;
		this.wifiDns2 = this.networkInfo.wifi_dns2;

		// Slots are filled only while the checkbox is checked; setupScanView and the checkbox
		// handler check it before starting a scan.
		if (functionBtn.isChecked()) {

			// Each index i copies SSID, signal and security into the matching slot fields. Slots
			// at or beyond count keep values from earlier calls, so only the first networkCount
			// slots are current.
			this.networkCount = this.networkInfo.count;
			for(int i=0; i < this.networkCount; i++)
	        {
	            switch(i)
	            {
	            case 0:
	            	// Entry w(i+1) fills slot i: w1 goes to slot 0, and so on up to w50 in slot
	            	// 49.
	            	this.slotSsid0 = this.networkInfo.w1.ssid;
	            	this.signalLevel0 = this.networkInfo.w1.signal;
	            	this.securityType0 = this.networkInfo.w1.security;
	                break;
	            case 1:
	            	this.slotSsid1 = this.networkInfo.w2.ssid;
	            	this.signalLevel1 = this.networkInfo.w2.signal;
	            	this.securityType1 = this.networkInfo.w2.security;
	                break;
	            case 2:
	            	this.slotSsid2 = this.networkInfo.w3.ssid;
	            	this.signalLevel2 = this.networkInfo.w3.signal;
	            	this.securityType2 = this.networkInfo.w3.security;
	                break;
	            case 3:
	            	this.slotSsid3 = this.networkInfo.w4.ssid;
	            	this.signalLevel3 = this.networkInfo.w4.signal;
	            	this.securityType3 = this.networkInfo.w4.security;
	                break;
	            case 4:
	            	this.slotSsid4 = this.networkInfo.w5.ssid;
	            	this.signalLevel4 = this.networkInfo.w5.signal;
	            	this.securityType4 = this.networkInfo.w5.security;
	                break;
	            case 5:
	            	// As in the lookup loop, the sixth entry comes from w6Entry.
	            	this.slotSsid5 = this.networkInfo.w6Entry.ssid;
	            	this.signalLevel5 = this.networkInfo.w6Entry.signal;
	            	this.securityType5 = this.networkInfo.w6Entry.security;
	                break;
	            case 6:
	            	this.slotSsid6 = this.networkInfo.w7.ssid;
	            	this.signalLevel6 = this.networkInfo.w7.signal;
	            	this.securityType6 = this.networkInfo.w7.security;
	                break;
	            case 7:
	            	this.slotSsid7 = this.networkInfo.w8.ssid;
	            	this.signalLevel7 = this.networkInfo.w8.signal;
	            	this.securityType7 = this.networkInfo.w8.security;
	                break;
	            case 8:
	            	this.slotSsid8 = this.networkInfo.w9.ssid;
	            	this.signalLevel8 = this.networkInfo.w9.signal;
	            	this.securityType8 = this.networkInfo.w9.security;
	                break;
	            case 9:
	            	this.slotSsid9 = this.networkInfo.w10.ssid;
	            	this.signalLevel9 = this.networkInfo.w10.signal;
	            	this.securityType9 = this.networkInfo.w10.security;
	                break;
	            case 10:
	            	this.slotSsid10 = this.networkInfo.w11.ssid;
	            	int signalLevel10 = this.networkInfo.w11.signal;
	            	this.securityType10 = this.networkInfo.w11.security;
	                break;
	            case 11:
	            	this.slotSsid11 = this.networkInfo.w12.ssid;
	            	this.signalLevel11 = this.networkInfo.w12.signal;
	            	this.securityType11 = this.networkInfo.w12.security;
	                break;
	            case 12:
	            	this.slotSsid12 = this.networkInfo.w13.ssid;
	            	this.signalLevel12 = this.networkInfo.w13.signal;
	            	this.securityType12 = this.networkInfo.w13.security;
	                break;
	            case 13:
	            	this.slotSsid13 = this.networkInfo.w14.ssid;
	            	this.signalLevel13 = this.networkInfo.w14.signal;
	            	this.securityType13 = this.networkInfo.w14.security;
	                break;
	            case 14:
	            	this.slotSsid14 = this.networkInfo.w15.ssid;
	            	this.signalLevel14 = this.networkInfo.w15.signal;
	            	this.securityType14 = this.networkInfo.w15.security;
	                break;
	            case 15:
	            	this.slotSsid15 = this.networkInfo.w16.ssid;
	            	this.signalLevel15 = this.networkInfo.w16.signal;
	            	this.securityType15 = this.networkInfo.w16.security;
	                break;
	            case 16:
	            	this.slotSsid16 = this.networkInfo.w17.ssid;
	            	this.signalLevel16 = this.networkInfo.w17.signal;
	            	this.securityType16 = this.networkInfo.w17.security;
	                break;
	            case 17:
	            	this.slotSsid17 = this.networkInfo.w18.ssid;
	            	this.signalLevel17 = this.networkInfo.w18.signal;
	            	this.securityType17 = this.networkInfo.w18.security;
	                break;
	            case 18:
	            	this.slotSsid18 = this.networkInfo.w19.ssid;
	            	this.signalLevel18 = this.networkInfo.w19.signal;
	            	this.securityType18 = this.networkInfo.w19.security;
	                break;
	            case 19:
	            	this.slotSsid19 = this.networkInfo.w20.ssid;
	            	this.signalLevel19 = this.networkInfo.w20.signal;
	            	this.securityType19 = this.networkInfo.w20.security;
	                break;
	            case 20:
	            	this.slotSsid20 = this.networkInfo.w21.ssid;
	            	this.signalLevel20 = this.networkInfo.w21.signal;
	            	this.securityType20 = this.networkInfo.w21.security;
	                break;
	            case 21:
	            	this.slotSsid21 = this.networkInfo.w22.ssid;
	            	this.signalLevel21 = this.networkInfo.w22.signal;
	            	this.securityType21 = this.networkInfo.w22.security;
	                break;
	            case 22:
	            	this.slotSsid22 = this.networkInfo.w23.ssid;
	            	this.signalLevel22 = this.networkInfo.w23.signal;
	            	this.securityType22 = this.networkInfo.w23.security;
	                break;
	            case 23:
	            	this.slotSsid23 = this.networkInfo.w24.ssid;
	            	this.signalLevel23 = this.networkInfo.w24.signal;
	            	this.securityType23 = this.networkInfo.w24.security;
	                break;
	            case 24:
	            	this.slotSsid24 = this.networkInfo.w25.ssid;
	            	this.signalLevel24 = this.networkInfo.w25.signal;
	            	this.securityType24 = this.networkInfo.w25.security;
	                break;
	            case 25:
	            	this.slotSsid25 = this.networkInfo.w26.ssid;
	            	this.signalLevel25 = this.networkInfo.w26.signal;
	            	this.securityType25 = this.networkInfo.w26.security;
	                break;
	            case 26:
	            	this.slotSsid26 = this.networkInfo.w27.ssid;
	            	this.signalLevel26 = this.networkInfo.w27.signal;
	            	this.securityType26 = this.networkInfo.w27.security;
	                break;
	            case 27:
	            	this.slotSsid27 = this.networkInfo.w28.ssid;
	            	this.signalLevel27 = this.networkInfo.w28.signal;
	            	this.securityType27 = this.networkInfo.w28.security;
	                break;
	            case 28:
	            	this.slotSsid28 = this.networkInfo.w29.ssid;
	            	this.signalLevel28 = this.networkInfo.w29.signal;
	            	this.securityType28 = this.networkInfo.w29.security;
	                break;
	            case 29:
	            	this.slotSsid29 = this.networkInfo.w30.ssid;
	            	this.signalLevel29 = this.networkInfo.w30.signal;
	            	this.securityType29 = this.networkInfo.w30.security;
	                break;
	            case 30:
	            	this.slotSsid30 = this.networkInfo.w31.ssid;
	            	this.signalLevel30 = this.networkInfo.w31.signal;
	            	this.securityType30 = this.networkInfo.w31.security;
	                break;
	            case 31:
	            	this.slotSsid31 = this.networkInfo.w32.ssid;
	            	this.signalLevel31 = this.networkInfo.w32.signal;
	            	this.securityType31 = this.networkInfo.w32.security;
	                break;
	            case 32:
	            	this.slotSsid32 = this.networkInfo.w33.ssid;
	            	this.signalLevel32 = this.networkInfo.w33.signal;
	            	this.securityType32 = this.networkInfo.w33.security;
	                break;
	            case 33:
	            	this.slotSsid33 = this.networkInfo.w34.ssid;
	            	this.signalLevel33 = this.networkInfo.w34.signal;
	            	this.securityType33 = this.networkInfo.w34.security;
	                break;
	            case 34:
	            	this.slotSsid34 = this.networkInfo.w35.ssid;
	            	this.signalLevel34 = this.networkInfo.w35.signal;
	            	this.securityType34 = this.networkInfo.w35.security;
	                break;
	            case 35:
	            	this.slotSsid35 = this.networkInfo.w36.ssid;
	            	this.signalLevel35 = this.networkInfo.w36.signal;
	            	this.securityType35 = this.networkInfo.w36.security;
	                break;
	            case 36:
	            	this.slotSsid36 = this.networkInfo.w37.ssid;
	            	this.signalLevel36 = this.networkInfo.w37.signal;
	            	this.securityType36 = this.networkInfo.w37.security;
	                break;
	            case 37:
	            	this.slotSsid37 = this.networkInfo.w38.ssid;
	            	this.signalLevel37 = this.networkInfo.w38.signal;
	            	this.securityType37 = this.networkInfo.w38.security;
	                break;
	            case 38:
	            	this.slotSsid38 = this.networkInfo.w39.ssid;
	            	this.signalLevel38 = this.networkInfo.w39.signal;
	            	this.securityType38 = this.networkInfo.w39.security;
	                break;
	            case 39:
	            	this.slotSsid39 = this.networkInfo.w40.ssid;
	            	this.signalLevel39 = this.networkInfo.w40.signal;
	            	this.securityType39 = this.networkInfo.w40.security;
	                break;
	            case 40:
	            	this.slotSsid40 = this.networkInfo.w41.ssid;
	            	this.signalLevel40 = this.networkInfo.w41.signal;
	            	this.securityType40 = this.networkInfo.w41.security;
	                break;
	            case 41:
	            	this.slotSsid41 = this.networkInfo.w42.ssid;
	            	this.signalLevel41 = this.networkInfo.w42.signal;
	            	this.securityType41 = this.networkInfo.w42.security;
	                break;
	            case 42:
	            	this.slotSsid42 = this.networkInfo.w43.ssid;
	            	this.signalLevel42 = this.networkInfo.w43.signal;
	            	this.securityType42 = this.networkInfo.w43.security;
	                break;
	            case 43:
	            	this.slotSsid43 = this.networkInfo.w44.ssid;
	            	this.signalLevel43 = this.networkInfo.w44.signal;
	            	this.securityType43 = this.networkInfo.w44.security;
	                break;
	            case 44:
	            	this.slotSsid44 = this.networkInfo.w45.ssid;
	            	this.signalLevel44 = this.networkInfo.w45.signal;
	            	this.securityType44 = this.networkInfo.w45.security;
	                break;
	            case 45:
	            	this.slotSsid45 = this.networkInfo.w46.ssid;
	            	this.signalLevel45 = this.networkInfo.w46.signal;
	            	this.securityType45 = this.networkInfo.w46.security;
	                break;
	            case 46:
	            	this.slotSsid46 = this.networkInfo.w47.ssid;
	            	this.signalLevel46 = this.networkInfo.w47.signal;
	            	this.securityType46 = this.networkInfo.w47.security;
	                break;
	            case 47:
	            	this.slotSsid47 = this.networkInfo.w48.ssid;
	            	this.signalLevel47 = this.networkInfo.w48.signal;
	            	this.securityType47 = this.networkInfo.w48.security;
	                break;
	            case 48:
	            	this.slotSsid48 = this.networkInfo.w49.ssid;
	            	this.signalLevel48 = this.networkInfo.w49.signal;
	            	this.securityType48 = this.networkInfo.w49.security;
	                break;
	            case 49:
	            	// Slot 49, the last one, takes entry w50.
	            	this.slotSsid49 = this.networkInfo.w50.ssid;
	            	this.signalLevel49 = this.networkInfo.w50.signal;
	            	this.securityType49 = this.networkInfo.w50.security;
	                break;
	            }
	        }
			// Setting count to 0 and then adding networkCount leaves it equal to networkCount.
			// notifyDataSetChanged then redraws every row from the slots. Example: a reply with 12
			// entries shows 12 rows.
			this.adapter.count = 0;
			this.adapter.count += this.networkCount;
			this.adapter.notifyDataSetChanged();		
		}

		// With the box unchecked the add-network footer is removed from the layout (GONE) rather
		// than just hidden.
		if (!functionBtn.isChecked()) {
			footerView.setVisibility(View.GONE);
		}

	}


	@Override
	public void onDestroy() {
		super.onDestroy();

	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}


	/**
	 * Called on every scroll step. visPos is the index of the last visible row: first visible 3
	 * with 6 rows visible gives 8.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		visPos = firstVisibleItem + visibleItemCount-1;
		  // Once the row count reaches limit (50), each scroll callback calls removeFooterView
		  // with the AbsListView passed in.
		  if(adapter.count>= limit) {
	            listView.removeFooterView(view);
	        }
	}


    /**
     * Sends the Wi-Fi network settings to the local service over UDP and reports the reply.
     */
    public class DisableWifiTask extends AsyncTask<String, Void, byte[]> {
        /**
         * Set when Back is pressed on the loading dialog; onPostExecute then does nothing.
         */
        public boolean cancelled;
        /**
         * Created together with the task. An AsyncTask instance can be executed only once, so
         * every disable request uses a new task and a new dialog.
         */
        public final LoadingDialog loadingDialog;

        /**
         * The constructor runs on the main thread, which the dialog creation needs.
         */
        public DisableWifiTask() {
            cancelled = false;
            loadingDialog = LoadingDialog.create(OtherSettingsnetwork.this);
        }

        /**
         * Shows the loading dialog before the request is sent. Touches outside the dialog do not
         * close it, and the first Back press marks the task cancelled, closes the dialog and
         * finishes the activity.
         */
        @Override
        public void onPreExecute() {
            DialogInterface.OnKeyListener buttonPressedListener;
            // Touches outside the dialog are ignored, so only Back or the reply can end the wait.
            loadingDialog.setCanceledOnTouchOutside(false);
            buttonPressedListener = new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                    // A repeat count of 0 reacts only to the first key-down, not to auto-repeat
                    // while Back is held.
                    if (KeyEvent.KEYCODE_BACK == keyCode && 0 == event.getRepeatCount()) {
                        cancelled = true;
                        dialog.dismiss();
                        finish();
                        return true;
                    }

                    return false;
                }
            };
            // The key listener is attached before show, so Back works from the first frame.
            loadingDialog.setOnKeyListener(buttonPressedListener);

            // A BadTokenException from show, raised when the activity window is already gone, is
            // caught and ignored.
            try {
                if (!loadingDialog.isShowing()) loadingDialog.show();
            } catch (WindowManager.BadTokenException bte) {
                bte.toString();
            }
        }

        /**
         * Builds a type-102 request with the camera id, the admin credentials and wifiEnabled,
         * sends it to port 6037 on the local host and waits up to 65 seconds for one reply.
         * Returns the whole 1514-byte receive buffer, or null on any socket or I/O failure. The
         * finally block closes the socket on every path.
         */
        @Override
        public byte[] doInBackground(String... params) {
            DatagramSocket datagramsocket = null;
            int i = 0;
            int ixpwlen;
            byte[] aucRecvBuf;
            try {
                String sID = params[0];
                datagramsocket = new DatagramSocket();
                // A 65000 ms receive timeout. A timeout is raised as SocketTimeoutException, an
                // InterruptedIOException, and gives a null result.
                datagramsocket.setSoTimeout(65000);
                // getAsciiBytes gives one byte per character, so the lengths below are character
                // counts for plain ASCII text.
                byte[] sIDbytes = EncodingUtils.getAsciiBytes(sID);

                // credentials was filled by an earlier load or scan task; this task does not read
                // the extras itself.
                byte[] usr = EncodingUtils.getAsciiBytes(credentials[0]);
                byte[] pw = EncodingUtils.getAsciiBytes(credentials[1]);

                // The size is 34 fixed bytes plus both credential strings. That is 21 bytes of
                // header and camera-id item, 3 per string item (id, length, terminating 0), 6 for
                // the int item and 1 end marker. Example: an account of 5 and a password of 4
                // characters give 43 bytes.
                byte[] setWifiNetworkInfoPkt = new byte[34 + usr.length + pw.length];
                // Magic bytes 0xab 0xcd; the reply parsers reject any reply that does not start
                // with the same pair.
                setWifiNetworkInfoPkt[i++] = (byte) 0xab;
                setWifiNetworkInfoPkt[i++] = (byte) 0xcd;
                setWifiNetworkInfoPkt[i++] = 0;
                // Byte 3 holds the length minus the 4 leading bytes, so 43 bytes store 39. Byte 2
                // stays 0.
                setWifiNetworkInfoPkt[i++] = (byte) (setWifiNetworkInfoPkt.length - 4);
                // Format version 1 and message type 0x66 (102), the same type the save task sends.
                // The reply is expected as type 103.
                setWifiNetworkInfoPkt[i++] = 0x1;
                setWifiNetworkInfoPkt[i++] = 0x66;
                // From byte 6 the packet is a run of items, each an id, a length and a value.
                // First comes item 1 with length 1 and value 1, then item 2 with length 10.
                setWifiNetworkInfoPkt[i++] = 1;
                setWifiNetworkInfoPkt[i++] = 1;
                setWifiNetworkInfoPkt[i++] = 1;
                setWifiNetworkInfoPkt[i++] = 2;
                // Length 10 covers the nine camera-id bytes plus the 0 written right after them.
                setWifiNetworkInfoPkt[i++] = 0xa;
                // Exactly nine id bytes are copied, so camId needs at least nine ASCII characters.
                setWifiNetworkInfoPkt[i++] = sIDbytes[0];
                setWifiNetworkInfoPkt[i++] = sIDbytes[1];
                setWifiNetworkInfoPkt[i++] = sIDbytes[2];
                setWifiNetworkInfoPkt[i++] = sIDbytes[3];
                setWifiNetworkInfoPkt[i++] = sIDbytes[4];
                setWifiNetworkInfoPkt[i++] = sIDbytes[5];
                setWifiNetworkInfoPkt[i++] = sIDbytes[6];
                setWifiNetworkInfoPkt[i++] = sIDbytes[7];
                setWifiNetworkInfoPkt[i++] = sIDbytes[8];

                //username
                setWifiNetworkInfoPkt[i++] = 0;
                // Item 14 carries the admin account from credentials[0].
                setWifiNetworkInfoPkt[i++] = (byte) 0xe;
                setWifiNetworkInfoPkt[i++] = (byte) (usr.length + 1); //plus one due to ending 0

                // The account is copied byte by byte, with i advancing through the packet as it
                // goes.
                for (int ixusrlen = 0; ixusrlen < usr.length; ixusrlen++) {
                    setWifiNetworkInfoPkt[i++] = usr[ixusrlen];
                }
                setWifiNetworkInfoPkt[i++] = (0); //followed by null

                // Item 15 carries the admin password from credentials[1], in the same layout as
                // the account.
                setWifiNetworkInfoPkt[i++] = (byte) (0xf);
                setWifiNetworkInfoPkt[i++] = (byte) (pw.length + 1); //plus one due to ending 0

                for (ixpwlen = 0; ixpwlen < pw.length; ixpwlen++) {
                    setWifiNetworkInfoPkt[i++] = pw[ixpwlen];
                }
                setWifiNetworkInfoPkt[i++] = (0); //followed by null

                // Item 0x5a (90) with a four-byte value holds wifiEnabled, which is 0 when this
                // task starts from the checkbox's off branch.
                setWifiNetworkInfoPkt[i++] = 0x5a;
                setWifiNetworkInfoPkt[i++] = 4; // value size in bytes

                // scan state as a big-endian int
                byte[] wifibyte = new byte[4];
                int iScanState = wifiEnabled;
                // Fills the array from its last byte backwards, taking the low 8 bits each time:
                // wifiEnabled 1 gives 00 00 00 01.
                for (int x = 3; x > -1; x--) {
                    wifibyte[x] = Integer.valueOf(iScanState & 0xff).byteValue();
                    iScanState = iScanState >> 8;
                }
                setWifiNetworkInfoPkt[i++] = wifibyte[0];
                setWifiNetworkInfoPkt[i++] = wifibyte[1];
                setWifiNetworkInfoPkt[i++] = wifibyte[2];
                setWifiNetworkInfoPkt[i++] = wifibyte[3];



                // 0xfe closes the item list; every request in this file ends the same way.
                setWifiNetworkInfoPkt[i++] = (byte) (0xfe);

                // InetAddress.getLocalHost resolves to an address of this device, so the request
                // goes to a process on the same device.
                InetAddress inetaddress = InetAddress.getLocalHost();
                // Port 6037 is used by every request in this file.
                DatagramPacket datagrampacket = new DatagramPacket(setWifiNetworkInfoPkt, setWifiNetworkInfoPkt.length, inetaddress, 6037);
                datagramsocket.send(datagrampacket);
                // 1514 bytes bound the reply; DatagramSocket.receive drops any part of a longer
                // datagram.
                aucRecvBuf = new byte[1514];
                DatagramPacket datagrampacket1 = new DatagramPacket(aucRecvBuf, aucRecvBuf.length);
                // Blocks this background thread until a reply arrives or the 65-second timeout
                // ends.
                datagramsocket.receive(datagrampacket1);
                datagramsocket.close();

                // The whole buffer is returned, not just the received length; the parser goes by
                // the length bytes inside the reply.
                return aucRecvBuf;

            } catch (SocketException se) {
                return null;
            } catch (InterruptedIOException iioe) {
                return null;
            } catch (UnknownHostException uhe) {
                return null;
            } catch (IOException ie) {
                return null;
            } finally {
                // The socket may already be closed on the success path; closing a DatagramSocket
                // twice does no harm.
                if (null != datagramsocket) datagramsocket.close();
            }
        }

        /**
         * Does nothing if Back cancelled the task or the loading dialog is already gone. A null
         * reply, or any nonzero result from parseFailedReason, shows a non-cancelable error dialog
         * whose OK finishes the activity. A result of 0 just closes the loading dialog.
         */
        @Override
        public void onPostExecute(byte[] pkt) {
            if (!cancelled) {
                // A dialog that is no longer showing is taken to mean the screen moved on, so the
                // reply is dropped.
                if (!loadingDialog.isShowing()) return;
                loadingDialog.dismiss();

                AlertDialog.Builder ad;
                DialogBuilder.ButtonClickListener ocl;
                DialogBuilder adb;
                byte failedReason;
                int errId;
                // Null means the send or receive failed, including a timeout.
                if (null == pkt) {
                    adb = LogUtils.createSettingsDialog(OtherSettingsnetwork.this, com.prolink2u.mLiveView.R.string.settings_updated_failed);
                    ad = adb.builder;
                    if (ad != null) {
                        ad.setCancelable(false);
                    }
                    ocl = (dialog, idx) -> {
                        finish();
                    };

                    // Passes the OK label, the listener that finishes the activity and the error
                    // title to the dialog helper.
                    LogUtils.showDialogAndCancel(adb, com.prolink2u.mLiveView.R.string.ok, ocl, com.prolink2u.mLiveView.R.string.error);
                    adb.create();
                    try {
                        adb.show();
                    } catch (Exception ex) {
                    }

                    return;
                }

                // Negative values come from the header checks (-1 magic, -2 version, -3 type) and
                // fall through to the default message, like any reason other than 4 and 5.
                failedReason = parseFailedReason(pkt);
                // 0 means the camera accepted the change, so no dialog is shown.
                if (0 == failedReason) return;
                if (4 == failedReason) {
                    errId = com.prolink2u.mLiveView.R.string.settings_updated_failed;
                } else if (5 == failedReason) {
                    errId = com.prolink2u.mLiveView.R.string.get_settings_failed;
                } else {
                    errId = com.prolink2u.mLiveView.R.string.settings_updated_failed;
                }
                LogUtils.concatMixedFour("Faield reason = ", failedReason, ". errId = ", errId);
                // Both error dialogs finish the activity on OK, so after a failed disable the user
                // has to reopen the screen.
                ocl = (dialog, idx) -> {
                    finish();
                };

                adb = LogUtils.createSettingsDialog(OtherSettingsnetwork.this, errId);
                ad = adb.builder;
                if (ad != null) {
                    ad.setCancelable(false);
                }
                LogUtils.showDialogAndCancel(adb, com.prolink2u.mLiveView.R.string.ok, ocl, com.prolink2u.mLiveView.R.string.error);
                adb.create();
                try {
                    adb.show();
                } catch (Exception ex) {
                }
            }
        }
    }


    /**
     * Reads the failure reason from a reply packet: 0 on success, a negative value for a malformed reply.
     */
    private byte parseFailedReason(byte[] pkt) {
        int messageLength;
        byte modelID = 0;
        // Both start at 1, so a reply without a result item counts as a failure with reason 1.
        byte responseCode = 1; // 0 -- success
        byte failedReason = 1;
        // Items start at byte 6, after the magic, two length bytes, version and type.
        int i = 6;

        // The checks run in order magic, version, type, and the first mismatch decides the
        // negative return value.
        if ((pkt[0] != (byte) 0xab) || (pkt[1] != (byte) 0xcd)) {
            String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
            return -1;
        } else if (1 != pkt[4]) {
            String.format("message format version %d incorrect", pkt[4]);
            return -2;
        } else if (103 != pkt[5]) {
            String.format("message type %d isn't GSS_MSG_SET_WIFI_NETWORK_INFO_REP(%d)", pkt[5], 103);
            return -3;
        } else {
            // A big-endian 16-bit length built from bytes 2 and 3, each widened unsigned: bytes
            // 0x00 0x27 give 39.
            messageLength = (ByteUtils.toUnsigned(pkt[2]) << 8) + ByteUtils.toUnsigned(pkt[3]);
        }

        // Each item has its id at parsePos, its length at parsePos+1 and its value from
        // parsePos+2. LogUtils.sumCodedByte computes the next position from the length byte, the
        // constant 2 and the current position. Only the first value byte of each item is read.
        for (int parsePos = i; parsePos < messageLength; parsePos = LogUtils.sumCodedByte(pkt[parsePos + 1], 2, parsePos)) {
            switch (pkt[parsePos]) {
                case 1: // version
                    break;
                case 40: // model id
                    modelID = pkt[parsePos + 2];
                    break;
                case 9: // result
                    responseCode = pkt[parsePos + 2];
                    break;
                case 10: // failed reason
                    // Only the first byte of the failed-reason value is kept, as a signed byte.
                    failedReason = pkt[parsePos + 2];
                    break;
                default:
                    String.format("unknown variable 0x%x", pkt[parsePos]);
            }
        }

        // A result value of 0 means success whatever the failed-reason item says. Example: result
        // 0 with reason 4 still returns 0.
        if (0 == responseCode) {
            String.format("Play success! modelID = %d", modelID);
            failedReason = 0;
        } else {
            String.format("responseCode = %d, failedReason = %d",
                    responseCode, failedReason);
        }

        // Returns 0 for success, the camera's reason (or 1) for a refusal, and -1 to -3 for header
        // mismatches.
        return failedReason;
    }


	/**
	 * Sends the SSID, security mode and key of the chosen network as a type-102 request and
	 * reports the type-103 reply. On success the chosen SSID becomes the connected one and the
	 * list redraws. On failure a dialog offers OK, which finishes the activity. Each instance
	 * builds its own loading dialog and can be executed once.
	 */
	public class SaveWifiSettingsTask extends AsyncTask<String, Void, byte[]> {
		public boolean cancelled;
		public LoadingDialog progressDialog;

		/**
		 * The loading dialog is created on the main thread with the task; onPreExecute shows it.
		 */
		public SaveWifiSettingsTask() {
			this.progressDialog = LoadingDialog.create(OtherSettingsnetwork.this);
		}

		@Override
		public byte[] doInBackground(String... arg0) {
			String string = arg0[0];
			byte[] bytes = null;
			DatagramSocket datagramSocket = null;
			try {
				datagramSocket = new DatagramSocket();
				// The longest wait of the three tasks: 155000 ms.
				datagramSocket.setSoTimeout(155000);
				byte[] idBytes = EncodingUtils.getAsciiBytes(string);
				byte[] userBytes = EncodingUtils.getAsciiBytes(credentials[0]);
				byte[] passBytes = EncodingUtils.getAsciiBytes(credentials[1]);
				// A null SSID, for example when the camera reported none, is replaced by empty
				// strings for both SSID and key, so the packet can still be built.
				if (wifiCredentials[0] == null) {
					wifiCredentials[0] = "";
					wifiCredentials[1] = "";
				}
				// SSID and key bytes are taken once here, and the offsets below are computed from
				// their lengths.
				byte[] ssidBytes = EncodingUtils.getAsciiBytes(wifiCredentials[0]);
				byte[] wifiPassBytes = EncodingUtils.getAsciiBytes(wifiCredentials[1]);
				// Running sums of the variable-length fields, used as offsets below
				int credentialsLength = userBytes.length + passBytes.length;
				int ssidEnd = ssidBytes.length + credentialsLength;
				int totalLength = wifiPassBytes.length + ssidEnd;
				int packetLength;
				// Open networks need 43 bytes on top of the strings, secured ones 52; the extra
				// nine hold the type item and the key item's id, length and terminating 0.
				// Example: account 5, password 4, SSID 4 and WPA key 8 give totalLength 21 and a
				// 73-byte packet.
				if (securityMode == 0) {
					packetLength = totalLength + 43;
				} else {
					packetLength = totalLength + 52;
				}
				// Every byte not set below stays 0, as Java zero-fills new arrays.
				byte[] packet = new byte[packetLength];
				// -85 and -51 are the signed bytes 0xab and 0xcd, the magic the reply parsers
				// check.
				packet[0] = -85;
				packet[1] = -51;
				packet[2] = 0;
				// Length minus 4 in byte 3: a 73-byte packet stores 69.
				packet[3] = (byte) (packetLength - 4);
				packet[4] = 1;
				// Message type 102; the reply must be type 103.
				packet[5] = 102;
				// Bytes 6 to 8 form item 1 (length 1, value 1), and bytes 9 and 10 start item 2
				// with length 10.
				packet[6] = 1;
				packet[7] = 1;
				packet[8] = 1;
				packet[9] = 2;
				packet[10] = 10;
				// Nine camera-id bytes at 11 to 19, followed by the 0 at byte 20.
				packet[11] = idBytes[0];
				packet[12] = idBytes[1];
				packet[13] = idBytes[2];
				packet[14] = idBytes[3];
				packet[15] = idBytes[4];
				packet[16] = idBytes[5];
				packet[17] = idBytes[6];
				packet[18] = idBytes[7];
				packet[19] = idBytes[8];
				packet[20] = 0;
				// Item 14 holds the admin account, with the length byte counting its terminating
				// 0.
				packet[21] = 14;
				packet[22] = (byte) (userBytes.length + 1);
				for (int k = 0; k < userBytes.length; k++) {
					packet[k + 23] = userBytes[k];
				}
				// The account's terminating 0; item 15 (the password) starts right after it.
				packet[userBytes.length + 23] = 0;
				// Item 15 holds the admin password, laid out like the account.
				packet[userBytes.length + 24] = 15;
				packet[userBytes.length + 25] = (byte) (passBytes.length + 1);
				for (int k = 0; k < passBytes.length; k++) {
					packet[userBytes.length + 26 + k] = passBytes[k];
				}
				// Index credentialsLength + 26 is the password's terminating 0, because the
				// password starts at userBytes.length + 26.
				packet[credentialsLength + 26] = 0;
				// Item 90 holds wifiEnabled as a four-byte big-endian int from intToBytes.
				packet[credentialsLength + 27] = 90;
				packet[credentialsLength + 28] = 4;
				// Example: wifiEnabled 1 becomes 00 00 00 01 at credentialsLength + 29 to + 32.
				byte[] radioBytes = intToBytes(wifiEnabled);
				packet[credentialsLength + 29] = radioBytes[0];
				packet[credentialsLength + 30] = radioBytes[1];
				packet[credentialsLength + 31] = radioBytes[2];
				packet[credentialsLength + 32] = radioBytes[3];
				// Item 91 holds the SSID, followed by its terminating 0 at ssidEnd + 35.
				packet[credentialsLength + 33] = 91;
				// The length byte counts the terminating 0: a 4-byte SSID stores 5.
				packet[credentialsLength + 34] = (byte) (ssidBytes.length + 1);
				for (int k = 0; k < ssidBytes.length; k++) {
					packet[credentialsLength + 35 + k] = ssidBytes[k];
					String.format("wifi ssid [%d] =  %s", Integer.valueOf(k), Byte.valueOf(ssidBytes[k]));
				}
				// ssidEnd is credentialsLength plus the SSID length, so this is the byte right
				// after the SSID.
				packet[ssidEnd + 35] = 0;
				// Item 92 holds securityMode in four bytes.
				packet[ssidEnd + 36] = 92;
				packet[ssidEnd + 37] = 4;
				// Example: mode 2 is written as 00 00 00 02 at ssidEnd + 38 to + 41.
				byte[] securityBytes = intToBytes(securityMode);
				packet[ssidEnd + 38] = securityBytes[0];
				packet[ssidEnd + 39] = securityBytes[1];
				packet[ssidEnd + 40] = securityBytes[2];
				packet[ssidEnd + 41] = securityBytes[3];
				int mode = securityMode;
				// Mode 1 appends item 93 (wepKeyType) and item 94 (the key). Mode 2 appends item
				// 95 (wpaEnabled) and item 96 (the key). Both use the same offsets, so the key's
				// terminating 0 falls at totalLength + 50.
				if (mode == 1) {
					// Item 93 holds the WEP key-length code from wepKeyType.
					packet[ssidEnd + 42] = 93;
					packet[ssidEnd + 43] = 4;
					byte[] stepBytes = intToBytes(wepKeyType);
					packet[ssidEnd + 44] = stepBytes[0];
					packet[ssidEnd + 45] = stepBytes[1];
					packet[ssidEnd + 46] = stepBytes[2];
					packet[ssidEnd + 47] = stepBytes[3];
					// Item 94 holds the WEP key with its terminating 0 counted in the length.
					packet[ssidEnd + 48] = 94;
					packet[ssidEnd + 49] = (byte) (wifiPassBytes.length + 1);
					for (int k = 0; k < wifiPassBytes.length; k++) {
						packet[ssidEnd + 50 + k] = wifiPassBytes[k];
						String.format("wifi pw [%d] =  %c", Integer.valueOf(k), Byte.valueOf(wifiPassBytes[k]));
					}
					// totalLength equals ssidEnd plus the key length, so this is the byte right
					// after the key.
					packet[totalLength + 50] = 0;
				} else if (mode == 2) {
					// Item 95 holds wpaEnabled as four bytes.
					packet[ssidEnd + 42] = 95;
					packet[ssidEnd + 43] = 4;
					// wpaEnabled is 1 on every path that sets mode 2, so this encodes 00 00 00 01.
					byte[] wpaBytes = intToBytes(wpaEnabled);
					packet[ssidEnd + 44] = wpaBytes[0];
					packet[ssidEnd + 45] = wpaBytes[1];
					packet[ssidEnd + 46] = wpaBytes[2];
					packet[ssidEnd + 47] = wpaBytes[3];
					packet[ssidEnd + 48] = 96;
					packet[ssidEnd + 49] = (byte) (wifiPassBytes.length + 1);
					for (int k = 0; k < wifiPassBytes.length; k++) {
						packet[ssidEnd + 50 + k] = wifiPassBytes[k];
						String.format("wifi pw [%d] =  %c", Integer.valueOf(k), Byte.valueOf(wifiPassBytes[k]));
					}
					packet[totalLength + 50] = 0;
				}
				// The 0xfe end marker goes into the last byte: totalLength + 42 for open networks
				// and totalLength + 51 otherwise, matching the two packet sizes.
				if (securityMode == 0) {
					packet[totalLength + 42] = -2;
				} else {
					packet[totalLength + 51] = -2;
				}

				try {
					// Sent to an address of this device on port 6037, like the other requests.
					InetAddress addr = InetAddress.getLocalHost();
					// packetLength equals the array length, so the whole packet is sent.
					datagramSocket.send(new DatagramPacket(packet, packetLength, addr, 6037));

					// The reply buffer has the same 1514-byte bound as the other tasks.
					byte[] buf = new byte[1514];
					DatagramPacket dp = new DatagramPacket(buf, 1514);
					datagramSocket.receive(dp);
					datagramSocket.close();
					// bytes is set only after a reply arrives; any exception before that leaves it
					// null.
					bytes = buf;

				} catch (UnknownHostException uhe) {
					// The message string is only built; the method still returns null.
					String message = "UnknownHostException, uhe = " + uhe.toString();
				} catch (IOException ie) {
					String message = "IOException, ie = " + ie.toString();
				} finally {
					if (datagramSocket != null)
						datagramSocket.close();
				}
			}
			catch(SocketException socketException)
			{
				// A SocketException from creating or configuring the socket also leaves the result
				// null.
				String message = "SocketException = " + socketException.toString();
			}
			finally
			{
				// The socket is closed again here on every path; repeated close calls have no
				// effect.
				if(datagramSocket != null) {
					datagramSocket.close();
				}

			}

			// Returns the reply buffer, or null when anything failed.
			return bytes;
		}

		/**
		 * Closes the loading dialog, then decides between success and one of several error
		 * messages. A reply counts as accepted when magic, version 1 and type 103 all match and
		 * its result item is 0.
		 */
		@Override
		public void onPostExecute(byte[] pkt) {
			// Stays true on every path except success, and decides whether the dialog at the end
			// is shown.
			boolean closePopup = true;
			DialogBuilder dialogBuilder = null;
			AlertDialog.Builder alertBuilder;
			// The dialog is dismissed first, so the result dialog does not sit on top of it.
			if (this.progressDialog.isShowing()) {
				this.progressDialog.dismiss();
			}
			// A null reply means a send, receive or timeout failure and leads to the
			// settings-update-failed message.
			if (pkt == null) {
				dialogBuilder = LogUtils.createSettingsDialog(OtherSettingsnetwork.this, com.prolink2u.mLiveView.R.string.settings_updated_failed);
				alertBuilder = dialogBuilder.builder;
				if (alertBuilder != null) {
					alertBuilder.setCancelable(false);
				}
			} else {
				byte err;
				// Checks the magic bytes 0xab 0xcd in their signed form.
				if (pkt[0] == -85 && pkt[1] == -51) {
					// The checks run version first, then type, so a wrong version hides a wrong
					// type.
					if (1 != pkt[4]) {
						err = -2;
						String.format("message format version %d incorrect", new Object[] { Byte.valueOf(pkt[4]) });
					} else if (103 != pkt[5]) {
						err = -3;
						String.format("message type %d isn\'t GSS_MSG_SET_WIFI_NETWORK_INFO_REP(%d)", new Object[] { Byte.valueOf(pkt[5]), Integer.valueOf(103) });
					} else {
						byte responseCode = 1;
						byte failedReason = 1;
						// The walk stops at the smaller of the declared length and the buffer
						// length minus 2, so reading an item's length byte and first value byte
						// stays inside the buffer.
						int messageEnd = Math.min((ByteUtils.toUnsigned(pkt[2]) << 8) + ByteUtils.toUnsigned(pkt[3]), pkt.length - 2);
						// index >= 0 also stops the walk if sumCodedByte ever returns a negative
						// position.
						for (int index = 6; index >= 0 && index < messageEnd; index = LogUtils.sumCodedByte(pkt[index + 1], 2, index)) {
							switch (pkt[index]) {
								case 1:
									break;
								case 9:
									responseCode = pkt[index + 2];
									break;
								case 10:
									failedReason = pkt[index + 2];
									break;
								default:
									String.format("unknown variable 0x%x", new Object[] { Byte.valueOf(pkt[index]) });
									break;
							}
						}
						// A result value of 0 is success regardless of any failed-reason item.
						if (responseCode == 0) {
							err = 0;
						} else {
							err = failedReason;
							String.format("responseCode = %d, failedReason = %d", new Object[] { Byte.valueOf(responseCode), Byte.valueOf(failedReason) });
						}
					}
				} else {
					err = -1;
					String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", new Object[] { Byte.valueOf(pkt[0]), Byte.valueOf(pkt[1]) });
				}
				// Success shows the selected SSID as connected and redraws, so getView moves the
				// highlight and the settings icon to that row. No dialog is shown.
				if (err == 0) {
					OtherSettingsnetwork.this.selectedApText.setText(OtherSettingsnetwork.this.selectedSsid);
					OtherSettingsnetwork.this.connectedSsid = OtherSettingsnetwork.this.selectedSsid;
					OtherSettingsnetwork.this.adapter.notifyDataSetChanged();
					closePopup = false;
				} else {
					int errId;
					// Reason 4 maps to settings-update-failed, 5 to get-settings-failed, 8 to the
					// generic error string. Every other value, including -1 to -3 from the header
					// checks, maps to the video-settings-failed string.
					switch (err) {
						case 4:
							errId = com.prolink2u.mLiveView.R.string.settings_updated_failed;
							break;
						case 5:
							errId = com.prolink2u.mLiveView.R.string.get_settings_failed;
							break;
						case 8:
							errId = com.prolink2u.mLiveView.R.string.error;
							break;
						default:
							errId = com.prolink2u.mLiveView.R.string.setsettings_set_video_settings_failed;
							break;
					}
					LogUtils.concatMixedFour("Faield reason = ", err, ". errId = ", errId);
					dialogBuilder = LogUtils.createSettingsDialog(OtherSettingsnetwork.this, errId);
					alertBuilder = dialogBuilder.builder;
					if (alertBuilder != null) {
						alertBuilder.setCancelable(false);
					}
				}
			}
			// Reached for a null reply and for every error, each of which built dialogBuilder
			// above.
			if (closePopup)
			{
				// OK finishes the activity, so a failed save always closes this screen.
				LogUtils.showDialogAndCancel(dialogBuilder, com.prolink2u.mLiveView.R.string.ok,
						(dialog, which) -> OtherSettingsnetwork.this.finish(), com.prolink2u.mLiveView.R.string.error);
				dialogBuilder.create();
				try {
					dialogBuilder.show();
				} catch (Exception e) {
				}
			}
		}

		/**
		 * Big-endian encoding with the low byte last: 128 gives 00 00 00 80, and -1 gives ff ff ff
		 * ff because the arithmetic shift keeps the sign.
		 */
		public byte[] intToBytes(int integer) {
			byte[] bytes = new byte[4];
			// The loop runs from index 3 down to 0, taking the low 8 bits and then shifting right
			// by 8 each time.
			for (int i = bytes.length - 1; -1 < i; i--) {
				bytes[i] = new Integer(integer & 255).byteValue();
				integer >>= 8;
			}
			return bytes;
		}

		/**
		 * The same loading-dialog setup as the other tasks: touches outside do not close it, and
		 * Back marks the task cancelled and finishes the activity.
		 */
		@Override
		public void onPreExecute() {
			this.progressDialog.setCanceledOnTouchOutside(false);
			this.progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// 4 is KeyEvent.KEYCODE_BACK; other keys and auto-repeats are passed on
					// unhandled.
					if (keyCode != 4 || event.getRepeatCount() != 0) {
						return false;
					}
					SaveWifiSettingsTask.this.cancelled = true;
					dialog.dismiss();
					OtherSettingsnetwork.this.finish();
					return true;
				}
			});
			// A BadTokenException from show, raised when the activity window is gone, is caught
			// and ignored.
			try {
				if (!this.progressDialog.isShowing()) {
					this.progressDialog.show();
				}
			} catch (WindowManager.BadTokenException badToken) {
				badToken.toString();
			}
		}
	}


    /**
     * Requests the camera's current Wi-Fi settings and scan list with a type-100 request. On a
     * valid type-101 reply it parses the reply into networkInfo and refreshes the screen. Failures
     * retry while retryCount is positive; otherwise an error dialog appears whose OK finishes the
     * activity.
     */
    public class ScanWifiTask extends AsyncTask<String, Void, byte[]> {
        public boolean cancelled;
        public LoadingDialog progressDialog;

        /**
         * The loading dialog is created on the main thread when the task is constructed.
         */
        public ScanWifiTask() {
            progressDialog = LoadingDialog.create(OtherSettingsnetwork.this);
        }

        /**
         * Shows the loading dialog with the same Back and outside-touch handling as the other
         * tasks.
         */
        @Override
        public void onPreExecute() {
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode != 4 || event.getRepeatCount() != 0) {
                        return false;
                    }
                    ScanWifiTask.this.cancelled = true;
                    dialog.dismiss();
                    OtherSettingsnetwork.this.finish();
                    return true;
                }
            });
            try {
                if (!this.progressDialog.isShowing()) {
                    this.progressDialog.show();
                }
            } catch (WindowManager.BadTokenException e) {
                e.toString();
            }
        }

        @Override
        public byte[] doInBackground(String... params) {
            String account = (String) OtherSettingsnetwork.this.extras.getSerializable("admin_account");
            String password = (String) OtherSettingsnetwork.this.extras.getSerializable("admin_pw");
            // A local alias of the activity's array, so these writes are visible to the other
            // tasks.
            String[] credentials = OtherSettingsnetwork.this.credentials;
            credentials[0] = account;
            credentials[1] = password;
            String camId = params[0];
            DatagramSocket socket = null;
            try {
                socket = new DatagramSocket();
                // Waits 30000 ms for the reply; a timeout ends as a null result.
                socket.setSoTimeout(30000);
                byte[] camIdBytes = EncodingUtils.getAsciiBytes(camId);
                byte[] accountBytes = EncodingUtils.getAsciiBytes(OtherSettingsnetwork.this.credentials[0]);
                byte[] passwordBytes = EncodingUtils.getAsciiBytes(OtherSettingsnetwork.this.credentials[1]);
                int credentialsLength = accountBytes.length + passwordBytes.length;
                // 80 fixed bytes: 21 for the header and camera-id item, 6 for the two credential
                // items' id, length and 0, 52 for thirteen requested items of 4 bytes each, and 1
                // end marker. Example: credentials of 5 and 4 characters give 89 bytes.
                int packetLength = credentialsLength + 80;
                byte[] request = new byte[packetLength];
                // header: magic id, payload length, format version and message type
                request[0] = -85;
                request[1] = -51;
                request[2] = 0;
                // Length minus 4 in byte 3: an 89-byte request stores 85.
                request[3] = (byte) (packetLength - 4);
                request[4] = 1;
                // Message type 100, the same as LoadNetworkSettingsTask; the reply is expected as
                // type 101.
                request[5] = 100;
                // Item 1 (length 1, value 1) at bytes 6 to 8, then item 2 with length 10 holding
                // the camera id.
                request[6] = 1;
                request[7] = 1;
                request[8] = 1;
                request[9] = 2;
                request[10] = 10;
                request[11] = camIdBytes[0];
                request[12] = camIdBytes[1];
                request[13] = camIdBytes[2];
                request[14] = camIdBytes[3];
                request[15] = camIdBytes[4];
                request[16] = camIdBytes[5];
                request[17] = camIdBytes[6];
                request[18] = camIdBytes[7];
                request[19] = camIdBytes[8];
                request[20] = 0;
                // Item 14 holds the admin account, laid out as in the other requests.
                request[21] = 14;
                request[22] = (byte) (accountBytes.length + 1);
                for (int k = 0; k < accountBytes.length; k++) {
                    request[k + 23] = accountBytes[k];
                }
                // The account's terminating 0, followed by item 15 with the password.
                request[accountBytes.length + 23] = 0;
                request[accountBytes.length + 24] = 15;
                request[accountBytes.length + 25] = (byte) (passwordBytes.length + 1);
                for (int k = 0; k < passwordBytes.length; k++) {
                    request[accountBytes.length + 26 + k] = passwordBytes[k];
                }
                // requested items, each as id followed by an empty two-byte value
                request[credentialsLength + 26] = 0;
                // The requested item ids are 123, 91 to 96, 125 to 127, then -128, -127 and -126,
                // the signed bytes for 128, 129 and 130.
                request[credentialsLength + 27] = 123;
                request[credentialsLength + 28] = 2;
                request[credentialsLength + 29] = 0;
                request[credentialsLength + 30] = 0;
                // 91 to 96 are the ids the save request uses for SSID, mode, WEP type, WEP key,
                // WPA flag and WPA key.
                request[credentialsLength + 31] = 91;
                request[credentialsLength + 32] = 2;
                request[credentialsLength + 33] = 0;
                request[credentialsLength + 34] = 0;
                request[credentialsLength + 35] = 92;
                request[credentialsLength + 36] = 2;
                request[credentialsLength + 37] = 0;
                request[credentialsLength + 38] = 0;
                request[credentialsLength + 39] = 93;
                request[credentialsLength + 40] = 2;
                request[credentialsLength + 41] = 0;
                request[credentialsLength + 42] = 0;
                request[credentialsLength + 43] = 94;
                request[credentialsLength + 44] = 2;
                request[credentialsLength + 45] = 0;
                request[credentialsLength + 46] = 0;
                request[credentialsLength + 47] = 95;
                request[credentialsLength + 48] = 2;
                request[credentialsLength + 49] = 0;
                request[credentialsLength + 50] = 0;
                request[credentialsLength + 51] = 96;
                request[credentialsLength + 52] = 2;
                request[credentialsLength + 53] = 0;
                request[credentialsLength + 54] = 0;
                // 125 to 130 follow the same four-byte pattern: id, length 2, two zero bytes.
                request[credentialsLength + 55] = 125;
                request[credentialsLength + 56] = 2;
                request[credentialsLength + 57] = 0;
                request[credentialsLength + 58] = 0;
                request[credentialsLength + 59] = 126;
                request[credentialsLength + 60] = 2;
                request[credentialsLength + 61] = 0;
                request[credentialsLength + 62] = 0;
                request[credentialsLength + 63] = 127;
                request[credentialsLength + 64] = 2;
                request[credentialsLength + 65] = 0;
                request[credentialsLength + 66] = 0;
                // -128 is the signed byte for 128, since byte values above 127 wrap to negatives.
                request[credentialsLength + 67] = -128;
                request[credentialsLength + 68] = 2;
                request[credentialsLength + 69] = 0;
                request[credentialsLength + 70] = 0;
                request[credentialsLength + 71] = -127;
                request[credentialsLength + 72] = 2;
                request[credentialsLength + 73] = 0;
                request[credentialsLength + 74] = 0;
                request[credentialsLength + 75] = -126;
                request[credentialsLength + 76] = 2;
                request[credentialsLength + 77] = 0;
                request[credentialsLength + 78] = 0;
                // The 0xfe end marker sits at the last index, credentialsLength + 79.
                request[credentialsLength + 79] = -2;
                // Sent to an address of this device on port 6037, like the other requests.
                InetAddress address = InetAddress.getLocalHost();
                DatagramPacket packet = new DatagramPacket(request, packetLength, address, 6037);
                try {
                    socket.send(packet);
                    byte[] response = new byte[1514];
                    socket.receive(new DatagramPacket(response, 1514));
                    socket.close();
                    // On success the socket is closed here and again in finally; closing twice is
                    // harmless for DatagramSocket.
                    return response;
                } catch (InterruptedIOException e) {
                    // timed out or interrupted
                } catch (IOException e) {
                    String message = "IOException, ie = " + e.toString();
                }
            } catch (SocketException e) {
                String message = "SocketException = " + e.toString();
            } catch (UnknownHostException e) {
                String message = "UnknownHostException, uhe = " + e.toString();
            } finally {
                if (socket != null) {
                    socket.close();
                }
            }
            // Reached after any caught exception; null means no usable reply.
            return null;
        }

        @Override
        public void onPostExecute(byte[] pkt) {
            int errorId;
            DialogBuilder dialog;
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            if (pkt == null) {
                // The retry runs a new task because an AsyncTask instance runs only once. The
                // count drops after execute, still on the main thread and before the new task can
                // post its result.
                if (OtherSettingsnetwork.this.retryCount > 0) {
                    OtherSettingsnetwork.this.new ScanWifiTask().execute(new String[]{OtherSettingsnetwork.this.camInfo.camId});
                    OtherSettingsnetwork.this.retryCount--;
                    return;
                }
                // The error dialog's OK finishes the activity.
                DialogBuilder.ClickListener finishListener = (di, which) -> OtherSettingsnetwork.this.finish();
                dialog = LogUtils.createSettingsDialog(OtherSettingsnetwork.this, R.string.get_settings_failed);
                if (dialog.builder != null) {
                    dialog.builder.setCancelable(false);
                }
                LogUtils.showDialogAndCancel(dialog, R.string.ok, finishListener, R.string.error);
                dialog.build();
                try {
                    dialog.show();
                } catch (Exception e) {
                }
                return;
            }
            byte failedReason;
            // Magic bytes 0xab 0xcd in signed form.
            if (pkt[0] == -85 && pkt[1] == -51) {
                int msgFormatVer = pkt[4];
                // Only format version 1 is accepted; anything else gives -2.
                if (1 != msgFormatVer) {
                    String.format("message format version %d incorrect", new Object[]{Byte.valueOf(pkt[4])});
                    failedReason = -2;
                } else {
                    int msgType = pkt[5];
                    // Only type 101 is accepted; anything else gives -3.
                    if (101 != msgType) {
                        String.format("message type %d isn't GSS_MSG_GET_WIFI_NETWORK_INFO_REP(%d)", new Object[]{Byte.valueOf(pkt[5]), Integer.valueOf(101)});
                        failedReason = -3;
                    } else {
                        // Length is big-endian over bytes 2 and 3, each read unsigned.
                        int msgDataLength = ByteUtils.toUnsignedInt(pkt[3]) + (ByteUtils.toUnsignedInt(pkt[2]) << 8);
                        String.format("dataLen = %d i = %d ", new Object[]{Integer.valueOf(msgDataLength), Integer.valueOf(0)});
                        byte responseCode = 1;
                        // result and reason start at 1, so a reply without a result item counts as
                        // failure reason 1.
                        failedReason = 1;
                        byte modeId = 0;
                        int i = 6;
                        // walk the items of the reply: id, length, value
                        while (i < msgDataLength) {
                            switch (pkt[i]) {
                                case 1:
                                    break;
                                case 9:
                                    responseCode = pkt[i + 2];
                                    break;
                                case 10:
                                    failedReason = pkt[i + 2];
                                    break;
                                case 40:
                                    modeId = pkt[i + 2];
                                    break;
                            }
                            // sumCodedByte moves past the item using its length byte at i + 1.
                            i = LogUtils.sumCodedByte(pkt[i + 1], 2, i);
                        }
                        // A result of 0 means success and forces the reason to 0.
                        if (responseCode == 0) {
                            String.format("Play success! modelID = %d", new Object[]{Byte.valueOf(modeId)});
                            failedReason = 0;
                        } else {
                            String.format("responseCode = %d, failedReason = %d", new Object[]{Byte.valueOf(responseCode), Byte.valueOf(failedReason)});
                        }
                    }
                }
            } else {
                String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", new Object[]{Byte.valueOf(pkt[0]), Byte.valueOf(pkt[1])});
                failedReason = -1;
            }
            if (failedReason == 0) {
                // A new NetworkInfo2 is created for each reply rather than reusing the old one.
                OtherSettingsnetwork.this.networkInfo = new NetworkInfo2();
                OtherSettingsnetwork.this.networkInfo.Parse(pkt);
                // refreshWifiState runs first and sets securityMode from the matching scan entry.
                // The lines below then overwrite it with the mode the reply gives for the current
                // connection.
                OtherSettingsnetwork.this.refreshWifiState();
                // The reported SSID becomes both the SSID to send and selectedSsid, so a later
                // resend targets the current network.
                OtherSettingsnetwork.this.wifiCredentials[0] = OtherSettingsnetwork.this.networkInfo.wifi_ssid;
                OtherSettingsnetwork.this.securityMode = OtherSettingsnetwork.this.networkInfo.wifi_sercurity_mode;
                OtherSettingsnetwork.this.selectedSsid = OtherSettingsnetwork.this.wifiCredentials[0];
                // Loads the key for the reported mode, as the rescan button does.
                switch (OtherSettingsnetwork.this.securityMode) {
                    case 0:
                        OtherSettingsnetwork.this.wifiCredentials[0] = OtherSettingsnetwork.this.selectedSsid;
                        OtherSettingsnetwork.this.wifiCredentials[1] = "";
                        break;
                    case 1:
                        OtherSettingsnetwork.this.wifiCredentials[1] = OtherSettingsnetwork.this.networkInfo.wifi_wep_key;
                        // Example: a 26-character WEP key passes every test up to the last else
                        // and stores 128 in connectStep; 5 characters store 63.
                        if (OtherSettingsnetwork.this.wifiCredentials[1].length() == 5) {
                            OtherSettingsnetwork.this.connectStep = 63;
                            break;
                        } else if (OtherSettingsnetwork.this.wifiCredentials[1].length() == 10) {
                            OtherSettingsnetwork.this.connectStep = 64;
                            break;
                        } else if (OtherSettingsnetwork.this.wifiCredentials[1].length() == 13) {
                            OtherSettingsnetwork.this.connectStep = 127;
                            break;
                        } else if (OtherSettingsnetwork.this.wifiCredentials[1].length() != 26) {
                            DialogBuilder.ClickListener ignoreListener = (di, which) -> {};
                            DialogBuilder dialog2 = LogUtils.createSettingsDialog(OtherSettingsnetwork.this, R.string.network_wifi_encrypt_error);
                            if (dialog2.builder != null) {
                                dialog2.builder.setCancelable(false);
                            }
                            dialog2.setPositiveButton(R.string.ok, ignoreListener);
                            dialog2.hideCancelButton();
                            dialog2.setTitle(R.string.error);
                            dialog2.build();
                            try {
                                dialog2.show();
                            } catch (Exception e2) {
                            }
                            break;
                        } else {
                            OtherSettingsnetwork.this.connectStep = 128;
                            break;
                        }
                    // WPA: the stored WPA key becomes wifiCredentials[1] and wpaEnabled is set to
                    // 1.
                    case 2:
                        OtherSettingsnetwork.this.wifiCredentials[1] = OtherSettingsnetwork.this.networkInfo.wifi_wpa_key;
                        OtherSettingsnetwork.this.wpaEnabled = 1;
                        break;
                }
                // Only scans started by checking the box post a PostLoadRunnable, built from this
                // task and run 100 ms later on the main thread.
                if (OtherSettingsnetwork.this.restartAfterSave) {
                    new Handler().postDelayed(new PostLoadRunnable(this), 100);
                    return;
                }
                return;
            }
            // Reason 4 maps to settings-update-failed, 5 to get-settings-failed, 8 to the generic
            // error. Other values, including -1 to -3, map to the other-settings-failed string.
            switch (failedReason) {
                case 4:
                    errorId = R.string.settings_updated_failed;
                    break;
                case 5:
                    errorId = R.string.get_settings_failed;
                    break;
                case 8:
                    errorId = R.string.error;
                    break;
                default:
                    errorId = R.string.getsettings_get_Other_settings_failed;
            }
            LogUtils.concatMixedFour("Faield reason = ", failedReason, ". errId = ", errorId);
            // A rejected reply retries the same way as a missing one while retryCount is positive.
            if (OtherSettingsnetwork.this.retryCount > 0) {
                OtherSettingsnetwork.this.new ScanWifiTask().execute(new String[]{OtherSettingsnetwork.this.camInfo.camId});
                OtherSettingsnetwork.this.retryCount--;
                return;
            }
            // Once retries are used up, the dialog's OK finishes the activity.
            DialogBuilder.ClickListener finishListener = (di, which) -> OtherSettingsnetwork.this.finish();
            dialog = LogUtils.createSettingsDialog(OtherSettingsnetwork.this, errorId);
            if (dialog.builder != null) {
                dialog.builder.setCancelable(false);
            }
            LogUtils.showDialogAndCancel(dialog, R.string.ok, finishListener, R.string.error);
            dialog.build();
            try {
                dialog.show();
            } catch (Exception e3) {
            }
        }
    }


    /**
     * Asks the camera whether Wi-Fi is enabled with a short type-100 request that carries only
     * item 90. On a valid reply it stores networkInfo and wifiEnabled and calls setupScanView. It
     * is started from onCreate and retries while maxRetries is positive.
     */
    public class LoadNetworkSettingsTask extends AsyncTask<String, Void, byte[]> {
        public final LoadingDialog progressDialog;
        public boolean cancelled;

        /**
         * cancelled starts false and is set only by the Back key handler.
         */
        public LoadNetworkSettingsTask() {
            this.progressDialog = LoadingDialog.create(OtherSettingsnetwork.this);
            this.cancelled = false;
        }

        /**
         * Shows the loading dialog with the same Back and outside-touch handling as the other
         * tasks.
         */
        @Override
        public void onPreExecute() {
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode != 4 || event.getRepeatCount() != 0) {
                        return false;
                    }
                    LoadNetworkSettingsTask.this.cancelled = true;
                    dialog.dismiss();
                    OtherSettingsnetwork.this.finish();
                    return true;
                }
            });
            try {
                if (!this.progressDialog.isShowing()) {
                    this.progressDialog.show();
                }
            } catch (WindowManager.BadTokenException ex) {
                ex.toString();
            }
        }

        @Override
        public byte[] doInBackground(String... params) {
            byte[] pkt = null;
            // The extras are read on the background thread; the values are stored in the shared
            // credentials array for later requests.
            String admin_account = (String) OtherSettingsnetwork.this.extras.getSerializable("admin_account");
            String admin_pw = (String) OtherSettingsnetwork.this.extras.getSerializable("admin_pw");
            OtherSettingsnetwork.this.credentials[0] = admin_account;
            OtherSettingsnetwork.this.credentials[1] = admin_pw;
            String camId = params[0];
            DatagramSocket datagramSocket = null;
            try {
                datagramSocket = new DatagramSocket();
                try {
                    // 30000 ms receive timeout; a timeout ends as a null result.
                    datagramSocket.setSoTimeout(30000);
                    byte[] camIdBytes = EncodingUtils.getAsciiBytes(camId);
                    byte[] usernameBytes = EncodingUtils.getAsciiBytes(OtherSettingsnetwork.this.credentials[0]);
                    byte[] passwordBytes = EncodingUtils.getAsciiBytes(OtherSettingsnetwork.this.credentials[1]);
                    // 32 fixed bytes: 21 for the header and camera-id item, 6 for the credential
                    // items' overhead, 4 for item 90 with an empty two-byte value, and 1 end
                    // marker. Example: an account of 5 and a password of 4 give 41 bytes, so byte
                    // 3 holds 37.
                    byte[] sendArray = new byte[(usernameBytes.length + passwordBytes.length + 32)];
                    // magic, payload length, format version 1, message type 100
                    sendArray[0] = -85;
                    sendArray[1] = -51;
                    sendArray[2] = 0;
                    // Byte 3 holds the length minus the 4 leading bytes; byte 2 stays 0.
                    sendArray[3] = (byte) (sendArray.length - 4);
                    sendArray[4] = 1;
                    // Message type 100, the same as the scan request; the reply is expected as
                    // type 101.
                    sendArray[5] = 100;
                    // Item 1 (length 1, value 1) at bytes 6 to 8, then item 2 with length 10 for
                    // the camera id.
                    sendArray[6] = 1;
                    sendArray[7] = 1;
                    sendArray[8] = 1;
                    sendArray[9] = 2;
                    sendArray[10] = 10;
                    sendArray[11] = camIdBytes[0];
                    sendArray[12] = camIdBytes[1];
                    sendArray[13] = camIdBytes[2];
                    sendArray[14] = camIdBytes[3];
                    sendArray[15] = camIdBytes[4];
                    sendArray[16] = camIdBytes[5];
                    sendArray[17] = camIdBytes[6];
                    sendArray[18] = camIdBytes[7];
                    sendArray[19] = camIdBytes[8];
                    sendArray[20] = 0;
                    sendArray[21] = 14;
                    // Item 14 holds the admin account, with its length counting the terminating 0.
                    sendArray[22] = (byte) (usernameBytes.length + 1);
                    for (int i = 0; i < usernameBytes.length; i++) {
                        sendArray[23 + i] = usernameBytes[i];
                    }
                    sendArray[usernameBytes.length + 23] = 0;
                    sendArray[usernameBytes.length + 24] = 15;
                    sendArray[usernameBytes.length + 25] = (byte) (passwordBytes.length + 1);
                    for (int i2 = 0; i2 < passwordBytes.length; i2++) {
                        sendArray[usernameBytes.length + 26 + i2] = passwordBytes[i2];
                    }
                    // The password's terminating 0.
                    sendArray[(usernameBytes.length + 26) + passwordBytes.length] = 0;
                    // Requests item 90, the id save requests use for wifiEnabled, with a two-byte
                    // zero placeholder as its value.
                    sendArray[(usernameBytes.length + 27) + passwordBytes.length] = 90;
                    sendArray[(usernameBytes.length + 28) + passwordBytes.length] = 2;
                    sendArray[(usernameBytes.length + 29) + passwordBytes.length] = 0;
                    sendArray[(usernameBytes.length + 30) + passwordBytes.length] = 0;
                    // The 0xfe end marker fills the last byte.
                    sendArray[(usernameBytes.length + 31) + passwordBytes.length] = -2;
                    try {
                        // Sent to an address of this device on port 6037, like the other requests.
                        DatagramPacket sendPkt = new DatagramPacket(sendArray, sendArray.length, InetAddress.getLocalHost(), 6037);
                        try {
                            datagramSocket.send(sendPkt);
                            DatagramPacket recvPkt = new DatagramPacket(new byte[1514], 1514);
                            datagramSocket.receive(recvPkt);
                            // getData returns the whole 1514-byte array behind the packet, not one
                            // trimmed to the received length.
                            pkt = recvPkt.getData();
                        } catch (InterruptedIOException e) {
                            // no reply within the timeout
                        } catch (IOException ie) {
                            new StringBuilder().append("IOException, ie = ").append(ie.toString());
                        }
                    } catch (UnknownHostException uhe) {
                        new StringBuilder().append("UnknownHostException, uhe = ").append(uhe.toString());
                    }
                } catch (SocketException se) {
                    new StringBuilder().append("SocketException = ").append(se.toString());
                }
                // Closes the socket on the normal path, including after any caught exception.
                datagramSocket.close();
            } catch (SocketException se2) {
                new StringBuilder().append("SocketException = ").append(se2.toString());
            } catch (Throwable th) {
                if (datagramSocket != null) {
                    datagramSocket.close();
                }
                throw th;
            }
            return pkt;
        }

        @Override
        public void onPostExecute(byte[] pkt) {
            byte returnCode;
            DialogBuilder builder;
            // A cancelled task has already finished the activity, so nothing here runs.
            if (!this.cancelled && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
                // Null covers send failures, receive failures and timeouts.
                if (pkt == null) {
                    int strId = R.string.get_settings_failed;
                    // Retrying starts a fresh task, since an AsyncTask instance runs only once.
                    if (OtherSettingsnetwork.this.maxRetries > 0) {
                        new LoadNetworkSettingsTask().execute(OtherSettingsnetwork.this.camInfo.camId);
                        OtherSettingsnetwork.this.maxRetries--;
                        return;
                    }
                    DialogBuilder.DialogClickListener finishListener = (dialogInterface, which) -> OtherSettingsnetwork.this.finish();
                    builder = LogUtils.createSettingsDialog(OtherSettingsnetwork.this, strId);
                    if (builder.builder != null) {
                        builder.builder.setCancelable(false);
                    }
                    builder.setPositiveButton(R.string.ok, finishListener);
                    builder.hideCancelButton();
                    builder.setTitle(R.string.error);
                } else {
                    // Header checks in order: magic (-1), version (-2), type (-3).
                    if (pkt[0] != -85 || pkt[1] != -51) {
                        new StringBuilder().append("magic id incorrect, pkt[0] = ").append(String.format("0x%x", Byte.valueOf(pkt[0])));
                        new StringBuilder().append(", pkt[1] = ").append(String.format("0x%x", Byte.valueOf(pkt[1])));
                        returnCode = -1;
                    } else if (1 != pkt[4]) {
                        new StringBuilder().append("message format version ").append((int) pkt[4]).append(" incorrect");
                        returnCode = -2;
                    } else if (101 != pkt[5]) {
                        new StringBuilder().append("message type ").append((int) pkt[5]).append(" isn't ").append("GSS_MSG_GET_WIFI_NETWORK_INFO_REP").append("(").append(101).append(")");
                        returnCode = -3;
                    } else {
                        // Big-endian length from bytes 2 and 3, read unsigned.
                        int dataLen = (ByteUtils.toUnsigned(pkt[2]) << 8) + ByteUtils.toUnsigned(pkt[3]);
                        new StringBuilder().append("dataLen = ").append(dataLen).append(" i = ").append((int) ((byte) 0));
                        int i = 6;
                        byte responseCode = 1;
                        byte failedReason = 1;
                        byte modelId = 0;
                        // entries are type, length, value
                        while (i < dataLen) {
                            switch (pkt[i]) {
                                case 9:
                                    responseCode = pkt[i + 2];
                                    break;
                                case 10:
                                    failedReason = pkt[i + 2];
                                    break;
                                case 40:
                                    modelId = pkt[i + 2];
                                    break;
                            }
                            // ViewHelper.sumCodedByte computes the next item position from the
                            // length byte, the constant 2 and the current position.
                            i = ViewHelper.sumCodedByte(pkt[i + 1], 2, i);
                        }
                        // A result of 0 means success regardless of any reason item.
                        if (responseCode == 0) {
                            new StringBuilder().append("Play success! modelID = ").append(String.format("%d", Byte.valueOf(modelId)));
                            returnCode = 0;
                        } else {
                            new StringBuilder().append("responseCode = ").append(String.format("%d", Byte.valueOf(responseCode)));
                            new StringBuilder().append(", failedReason = ").append(String.format("%d", Byte.valueOf(failedReason)));
                            returnCode = failedReason;
                        }
                    }
                    // errId starts as the other-settings-failed string and is replaced only for
                    // reasons 4, 5 and 8; -1 to -3 keep that default.
                    if (returnCode != 0) {
                        int errId = R.string.getsettings_get_Other_settings_failed;
                        switch (returnCode) {
                            case 4:
                                errId = R.string.settings_updated_failed;
                                break;
                            case 5:
                                errId = R.string.get_settings_failed;
                                break;
                            case 8:
                                errId = R.string.error;
                                break;
                        }
                        ViewHelper.concat("Faield reason = ", returnCode, ". errId = ", errId);
                        // Rejected replies also retry while maxRetries is positive.
                        if (OtherSettingsnetwork.this.maxRetries > 0) {
                            new LoadNetworkSettingsTask().execute(OtherSettingsnetwork.this.camInfo.camId);
                            OtherSettingsnetwork.this.maxRetries--;
                            return;
                        }
                        DialogBuilder.DialogClickListener finishListener = (dialogInterface, which) -> OtherSettingsnetwork.this.finish();
                        builder = LogUtils.createSettingsDialog(OtherSettingsnetwork.this, errId);
                        if (builder.builder != null) {
                            builder.builder.setCancelable(false);
                        }
                        builder.setPositiveButton(R.string.ok, finishListener);
                        builder.hideCancelButton();
                        builder.setTitle(R.string.error);
                    } else {
                        // A new NetworkInfo2 holds the reply for later screens and handlers.
                        OtherSettingsnetwork.this.networkInfo = new NetworkInfo2();
                        OtherSettingsnetwork.this.networkInfo.Parse(pkt);
                        // wifiEnabled must be set before setupScanView, which reads it to choose
                        // between scanning and hiding the list.
                        OtherSettingsnetwork.this.wifiEnabled = OtherSettingsnetwork.this.networkInfo.wifi_enabled;
                        // setupScanView starts ScanWifiTask when Wi-Fi is on, continuing the
                        // load-then-scan sequence.
                        OtherSettingsnetwork.this.setupScanView();
                        // Success returns here; only the error paths fall through to the dialog
                        // below.
                        return;
                    }
                }
                // Shows whichever error dialog the branches above built; show() is wrapped because
                // the window may already be gone.
                builder.create();
                try {
                    builder.show();
                } catch (Exception ex) {
                }
            }
        }
    }


    /**
     * Serves rows from the slot fields. count alone decides how many rows show, so slots past
     * count are never drawn. getItem and getItemId just echo the position.
     */
    public class CountAdapter extends BaseAdapter {
        /**
         * Set by refreshWifiState, onActivityResult and the checkbox handler; getCount returns it
         * unchanged.
         */
        public int count = 0;

        @Override
        public int getCount() {
            return this.count;
        }

        /**
         * Items carry no data of their own; getView reads the slot fields by position.
         */
        @Override
        public Object getItem(int position) {
            return Integer.valueOf(position);
        }

        /**
         * The position doubles as a stable row id.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }


		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is ignored, so no icon
			// visibility from another row carries over.
			View view = LayoutInflater.from(OtherSettingsnetwork.this).inflate(R.layout.other_settings_network_wifiscan_item, null);
			Typeface.createFromAsset(OtherSettingsnetwork.this.getAssets(),
	                "fonts/HELVETICANEUELTPRO-TH.ttf");
			final TextView textView =(TextView)view.findViewById(R.id.network_name);
			ViewGroup relayout =(ViewGroup)view.findViewById(R.id.relayout);
			// This row's typeface comes from DeviceUtils, while the other layouts use FontLoader.
			fontManager.setFont(relayout, DeviceUtils.loadTypeface(OtherSettingsnetwork.this.getAssets()));
			// The settings icon, lock and signal views of the freshly inflated row.
			final ImageView mSettings = (ImageView)view.findViewById(R.id.network_settings);
			final ImageView mLock = (ImageView)view.findViewById(R.id.network_wifi_lock);
			final ImageView mSignal = (ImageView)view.findViewById(R.id.network_wifi_lavel);
			
			// The position picks the slot fields. Positions of 50 or more hit default and show the
			// row as inflated.
			switch (position) {
			case 0:
				textView.setText(slotSsid0);
				// Signal level 0 hides the icon (INVISIBLE keeps its space); 1 to 5 choose
				// icon_wifi_scan_1 to icon_wifi_scan_5.
				switch (signalLevel0) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				// Security 0 means an open network, so the lock icon is removed from the layout.
				if(securityType0==0) {
					mLock.setVisibility(View.GONE);
				}
				// Drawing the connected row has side effects. It shows the settings icon and
				// yellow text, and it loads this slot's SSID, mode and stored key into the shared
				// fields, overwriting whatever an earlier handler put there.
				if(slotSsid0 != null && connectedSsid.equals(slotSsid0)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid0;
					securityMode=securityType0;
					// Example: a connected slot with security 1 gets networkInfo.wifi_wep_key.
					// networkInfo must be non-null whenever a row matches connectedSsid.
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 1:
				// Each later case repeats slot 0's steps with its own slot fields.
				textView.setText(slotSsid1);
				switch (signalLevel1) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType1==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid1 != null && connectedSsid.equals(slotSsid1)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid1;
					securityMode=securityType1;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 2:
				textView.setText(slotSsid2);
				switch (signalLevel2) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType2==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid2 != null && connectedSsid.equals(slotSsid2)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid2;
					securityMode=securityType2;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 3:
				textView.setText(slotSsid3);
				switch (signalLevel3) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType3==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid3 != null && connectedSsid.equals(slotSsid3)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid3;
					securityMode=securityType3;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 4:
				textView.setText(slotSsid4);
				switch (signalLevel4) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType4==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid4 != null && connectedSsid.equals(slotSsid4)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid4;
					securityMode=securityType4;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 5:
				textView.setText(slotSsid5);
				switch (signalLevel5) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType5==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid5 != null && connectedSsid.equals(slotSsid5)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid5;
					securityMode=securityType5;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 6:
				textView.setText(slotSsid6);
				switch (signalLevel6) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType6==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid6 != null && connectedSsid.equals(slotSsid6)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid6;
					securityMode=securityType6;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 7:
				textView.setText(slotSsid7);
				switch (signalLevel7) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType7==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid7 != null && connectedSsid.equals(slotSsid7)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid7;
					securityMode=securityType7;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 8:
				textView.setText(slotSsid8);
				switch (signalLevel8) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType8==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid8 != null && connectedSsid.equals(slotSsid8)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid8;
					securityMode=securityType8;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 9:
				textView.setText(slotSsid9);
				switch (signalLevel9) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType9==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid9 != null && connectedSsid.equals(slotSsid9)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid9;
					securityMode=securityType9;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 10:
				textView.setText(slotSsid10);
				switch (signalLevel10) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType10==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid10 != null && connectedSsid.equals(slotSsid10)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid10;
					securityMode=securityType10;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 11:
				textView.setText(slotSsid11);
				switch (signalLevel10) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType11==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid11 != null && connectedSsid.equals(slotSsid11)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid11;
					securityMode=securityType11;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 12:
				textView.setText(slotSsid12);
				switch (signalLevel12) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType12==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid12 != null && connectedSsid.equals(slotSsid12)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid12;
					securityMode=securityType12;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 13:
				textView.setText(slotSsid13);
				switch (signalLevel13) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType13==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid13 != null && connectedSsid.equals(slotSsid13)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid13;
					securityMode=securityType13;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 14:
				textView.setText(slotSsid14);
				switch (signalLevel14) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType14==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid14 != null && connectedSsid.equals(slotSsid14)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid14;
					securityMode=securityType14;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 15:
				textView.setText(slotSsid15);
				switch (signalLevel15) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType15==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid15 != null && connectedSsid.equals(slotSsid15)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid15;
					securityMode=securityType15;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 16:
				textView.setText(slotSsid16);
				switch (signalLevel16) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType16==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid16 != null && connectedSsid.equals(slotSsid16)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid16;
					securityMode=securityType16;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 17:
				textView.setText(slotSsid17);
				switch (signalLevel17) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType17==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid17 != null && connectedSsid.equals(slotSsid17)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid17;
					securityMode=securityType17;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 18:
				textView.setText(slotSsid18);
				switch (signalLevel18) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType18==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid18 != null && connectedSsid.equals(slotSsid18)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid18;
					securityMode=securityType18;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 19:
				textView.setText(slotSsid19);
				switch (signalLevel19) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType19==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid19 != null && connectedSsid.equals(slotSsid19)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid19;
					securityMode=securityType19;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 20:
				textView.setText(slotSsid20);
				switch (signalLevel20) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType20==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid20 != null && connectedSsid.equals(slotSsid20)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid20;
					securityMode=securityType20;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 21:
				textView.setText(slotSsid21);
				switch (signalLevel21) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType21==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid21 != null && connectedSsid.equals(slotSsid21)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid21;
					securityMode=securityType21;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 22:
				textView.setText(slotSsid22);
				switch (signalLevel22) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType22==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid22 != null && connectedSsid.equals(slotSsid22)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid22;
					securityMode=securityType22;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 23:
				textView.setText(slotSsid23);
				switch (signalLevel23) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType23==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid23 != null && connectedSsid.equals(slotSsid23)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid23;
					securityMode=securityType23;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 24:
				textView.setText(slotSsid24);
				switch (signalLevel24) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType24==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid24 != null && connectedSsid.equals(slotSsid24)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid24;
					securityMode=securityType24;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 25:
				textView.setText(slotSsid25);
				switch (signalLevel25) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType25==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid25 != null && connectedSsid.equals(slotSsid25)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid25;
					securityMode=securityType25;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 26:
				textView.setText(slotSsid26);
				switch (signalLevel26) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType26==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid26 != null && connectedSsid.equals(slotSsid26)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid26;
					securityMode=securityType26;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 27:
				textView.setText(slotSsid27);
				switch (signalLevel27) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType27==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid27 != null && connectedSsid.equals(slotSsid27)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid27;
					securityMode=securityType27;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 28:
				textView.setText(slotSsid28);
				switch (signalLevel28) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType28==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid28 != null && connectedSsid.equals(slotSsid28)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid28;
					securityMode=securityType28;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 29:
				textView.setText(slotSsid29);
				switch (signalLevel29) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType29==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid29 != null && connectedSsid.equals(slotSsid29)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid29;
					securityMode=securityType29;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 30:
				textView.setText(slotSsid30);
				switch (signalLevel30) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType30==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid30 != null && connectedSsid.equals(slotSsid30)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid30;
					securityMode=securityType30;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 31:
				textView.setText(slotSsid31);
				switch (signalLevel31) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType31==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid31 != null && connectedSsid.equals(slotSsid31)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid31;
					securityMode=securityType31;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 32:
				textView.setText(slotSsid32);
				switch (signalLevel32) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType32==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid32 != null && connectedSsid.equals(slotSsid32)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid32;
					securityMode=securityType32;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 33:
				textView.setText(slotSsid33);
				switch (signalLevel33) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType33==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid33 != null && connectedSsid.equals(slotSsid33)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid33;
					securityMode=securityType33;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 34:
				textView.setText(slotSsid34);
				switch (signalLevel34) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType34==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid34 != null && connectedSsid.equals(slotSsid34)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid34;
					securityMode=securityType34;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 35:
				textView.setText(slotSsid35);
				switch (signalLevel35) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType35==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid35 != null && connectedSsid.equals(slotSsid35)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid35;
					securityMode=securityType35;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 36:
				textView.setText(slotSsid36);
				switch (signalLevel36) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType36==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid36 != null && connectedSsid.equals(slotSsid36)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid36;
					securityMode=securityType36;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 37:
				textView.setText(slotSsid37);
				switch (signalLevel37) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType37==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid37 != null && connectedSsid.equals(slotSsid37)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid37;
					securityMode=securityType37;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 38:
				textView.setText(slotSsid38);
				switch (signalLevel38) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType38==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid38 != null && connectedSsid.equals(slotSsid38)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid38;
					securityMode=securityType38;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 39:
				textView.setText(slotSsid39);
				switch (signalLevel39) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType39==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid39 != null && connectedSsid.equals(slotSsid39)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid39;
					securityMode=securityType39;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 40:
				textView.setText(slotSsid40);
				switch (signalLevel40) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType40==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid40 != null && connectedSsid.equals(slotSsid40)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid40;
					securityMode=securityType40;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 41:
				textView.setText(slotSsid41);
				switch (signalLevel41) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType41==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid41 != null && connectedSsid.equals(slotSsid41)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid41;
					securityMode=securityType41;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 42:
				textView.setText(slotSsid42);
				switch (signalLevel42) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType42==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid42 != null && connectedSsid.equals(slotSsid42)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid42;
					securityMode=securityType42;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 43:
				textView.setText(slotSsid43);
				switch (signalLevel43) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType43==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid43 != null && connectedSsid.equals(slotSsid43)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid43;
					securityMode=securityType43;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 44:
				textView.setText(slotSsid44);
				switch (signalLevel44) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType44==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid44 != null && connectedSsid.equals(slotSsid44)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid44;
					securityMode=securityType44;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 45:
				textView.setText(slotSsid45);
				switch (signalLevel45) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType45==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid45 != null && connectedSsid.equals(slotSsid45)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid45;
					securityMode=securityType45;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 46:
				textView.setText(slotSsid46);
				switch (signalLevel46) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType46==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid46 != null && connectedSsid.equals(slotSsid46)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid46;
					securityMode=securityType46;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 47:
				textView.setText(slotSsid47);
				switch (signalLevel47) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType47==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid47 != null && connectedSsid.equals(slotSsid47)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid47;
					securityMode=securityType47;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 48:
				textView.setText(slotSsid48);
				switch (signalLevel48) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType48==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid48 != null && connectedSsid.equals(slotSsid48)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid48;
					securityMode=securityType48;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			// Slot 49 is the last slot and holds entry w50 of a scan.
			case 49:
				textView.setText(slotSsid49);
				switch (signalLevel49) {
				case 0:
					mSignal.setVisibility(View.INVISIBLE);
					break;
				case 1:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_1));
					break;
				case 2:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_2));
					break;
				case 3:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_3));
					break;
				case 4:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_4));
					break;
				case 5:
					mSignal.setImageDrawable(getResources().getDrawable(R.drawable.icon_wifi_scan_5));
					break;
				default:
					break;
				}
				if(securityType49==0) {
					mLock.setVisibility(View.GONE);
				}
				if(slotSsid49 != null && connectedSsid.equals(slotSsid49)) {
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					wifiCredentials[0] = slotSsid49;
					securityMode=securityType49;
					switch (securityMode) {
					case 0:
						wifiCredentials[1] = "";
						break;
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;

			default:
				break;
			}

			// The settings icon, visible only on the connected row, opens the scan-info screen
			// with the admin credentials and the IP settings copied by refreshWifiState. Its
			// result triggers a rescan in onActivityResult.
			mSettings.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) { 
					Intent gotoOtherSettingsnetwork = new Intent();
					gotoOtherSettingsnetwork.setClass(OtherSettingsnetwork.this,OtherSettingsnetworkWifiScanInfo.class);
					Bundle data = new Bundle();
					data.putSerializable("CameraData", camInfo);
					// The admin account and password go along under the same keys this activity
					// reads from its own extras.
					data.putSerializable("admin_account", credentials[0]);
					data.putSerializable("admin_pw", credentials[1]);
					// IP settings are passed as they were last copied from networkInfo; they may
					// be null if refreshWifiState has not run.
					data.putSerializable("wifi_dhcp", wifiDhcp);
					data.putSerializable("wifi_ip_addr", wifiIpAddr);
					data.putSerializable("wifi_subnetmast", wifiSubnetMask);
					data.putSerializable("wifi_getway", wifiGateway);
					data.putSerializable("wifi_dns1", wifiDns1);
					data.putSerializable("wifi_dns2", wifiDns2);
					gotoOtherSettingsnetwork.putExtras(data);	
					// R.string.other_schedule is the request code that onActivityResult answers
					// with a rescan.
					startActivityForResult(gotoOtherSettingsnetwork, R.string.other_schedule);
				}

			});
			// Tapping the SSID text selects that slot. position is final, so each row's listener
			// keeps its own index.
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Example: tapping row 3 sets selectedSsid to slotSsid3 and securityMode to
					// securityType3.
					switch (position) {
					case 0:
						selectedSsid=slotSsid0;
						securityMode=securityType0;
						break;
					case 1:
						selectedSsid=slotSsid1;
						securityMode=securityType1;
						break;
					case 2:
						selectedSsid=slotSsid2;
						securityMode=securityType2;
						break;
					case 3:
						selectedSsid=slotSsid3;
						securityMode=securityType3;
						break;
					case 4:
						selectedSsid=slotSsid4;
						securityMode=securityType4;
						break;
					case 5:
						selectedSsid=slotSsid5;
						securityMode=securityType5;
						break;
					case 6:
						selectedSsid=slotSsid6;
						securityMode=securityType6;
						break;
					case 7:
						selectedSsid=slotSsid7;
						securityMode=securityType7;
						break;
					case 8:
						selectedSsid=slotSsid8;
						securityMode=securityType8;
						break;
					case 9:
						selectedSsid=slotSsid9;
						securityMode=securityType9;
						break;
					case 10:
						selectedSsid=slotSsid10;
						securityMode=securityType10;
						break;
					case 11:
						selectedSsid=slotSsid11;
						securityMode=securityType11;
						break;
					case 12:
						selectedSsid=slotSsid12;
						securityMode=securityType12;
						break;
					case 13:
						selectedSsid=slotSsid13;
						securityMode=securityType13;
						break;
					case 14:
						selectedSsid=slotSsid14;
						securityMode=securityType14;
						break;
					case 15:
						selectedSsid=slotSsid15;
						securityMode=securityType15;
						break;
					case 16:
						selectedSsid=slotSsid16;
						securityMode=securityType16;
						break;
					case 17:
						selectedSsid=slotSsid17;
						securityMode=securityType17;
						break;
					case 18:
						selectedSsid=slotSsid18;
						securityMode=securityType18;
						break;
					case 19:
						selectedSsid=slotSsid19;
						securityMode=securityType19;
						break;
					case 20:
						selectedSsid=slotSsid20;
						securityMode=securityType20;
						break;
					case 21:
						selectedSsid=slotSsid21;
						securityMode=securityType21;
						break;
					case 22:
						selectedSsid=slotSsid22;
						securityMode=securityType22;
						break;
					case 23:
						selectedSsid=slotSsid23;
						securityMode=securityType23;
						break;
					case 24:
						selectedSsid=slotSsid24;
						securityMode=securityType24;
						break;
					case 25:
						selectedSsid=slotSsid25;
						securityMode=securityType25;
						break;
					case 26:
						selectedSsid=slotSsid26;
						securityMode=securityType26;
						break;
					case 27:
						selectedSsid=slotSsid27;
						securityMode=securityType27;
						break;
					case 28:
						selectedSsid=slotSsid28;
						securityMode=securityType28;
						break;
					case 29:
						selectedSsid=slotSsid29;
						securityMode=securityType29;
						break;
					case 30:
						selectedSsid=slotSsid30;
						securityMode=securityType30;
						break;
					case 31:
						selectedSsid=slotSsid31;
						securityMode=securityType31;
						break;
					case 32:
						selectedSsid=slotSsid32;
						securityMode=securityType32;
						break;
					case 33:
						selectedSsid=slotSsid33;
						securityMode=securityType33;
						break;
					case 34:
						selectedSsid=slotSsid34;
						securityMode=securityType34;
						break;
					case 35:
						selectedSsid=slotSsid35;
						securityMode=securityType35;
						break;
					case 36:
						selectedSsid=slotSsid36;
						securityMode=securityType36;
						break;
					case 37:
						selectedSsid=slotSsid37;
						securityMode=securityType37;
						break;
					case 38:
						selectedSsid=slotSsid38;
						securityMode=securityType38;
						break;
					case 39:
						selectedSsid=slotSsid39;
						securityMode=securityType39;
						break;
					case 40:
						selectedSsid=slotSsid40;
						securityMode=securityType40;
						break;
					case 41:
						selectedSsid=slotSsid41;
						securityMode=securityType41;
						break;
					case 42:
						selectedSsid=slotSsid42;
						securityMode=securityType42;
						break;
					case 43:
						selectedSsid=slotSsid43;
						securityMode=securityType43;
						break;
					case 44:
						selectedSsid=slotSsid44;
						securityMode=securityType44;
						break;
					case 45:
						selectedSsid=slotSsid45;
						securityMode=securityType45;
						break;
					case 46:
						selectedSsid=slotSsid46;
						securityMode=securityType46;
						break;
					case 47:
						selectedSsid=slotSsid47;
						securityMode=securityType47;
						break;
					case 48:
						selectedSsid=slotSsid48;
						securityMode=securityType48;
						break;
					case 49:
						selectedSsid=slotSsid49;
						securityMode=securityType49;
						break;

					default:
						break;
					}
					// Builds a log string with the chosen mode.
					LogUtils.newBuilder("set_security_mode==").append(securityMode).toString();
					// Open networks save immediately with an empty key. Others force the soft
					// keyboard open and show the key dialog, which saves on OK.
					if (securityMode == 0) {
						wifiCredentials[0]=selectedSsid;
						wifiCredentials[1]="";
						new SaveWifiSettingsTask().execute(camInfo.camId);
					} else {
						((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY); 

						// createPasswordDialog(0) always returns a built dialog, so show() is
						// reached on a non-null builder.
						createPasswordDialog(0).show();
					}
				}	
			});
			// Returns the freshly inflated row with its listeners attached.
			return view;
		}
    }
}
