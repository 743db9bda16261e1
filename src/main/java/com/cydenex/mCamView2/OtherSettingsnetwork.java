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
import unnamed.CameraInfo3;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.NetworkInfo2;
import unnamed.ViewHelper;
import unnamed.ZwaveShareData;

/**
 * Lists the camera's Wi-Fi access points in fifty fixed slots, indexed 0–49. A footer row opens
 * the add-AP screen, and a checkbox turns the camera's Wi-Fi on or off. Slot data lives in the
 * numbered field groups, all sharing one index.
 */
public class OtherSettingsnetwork extends ListActivity implements AbsListView.OnScrollListener {
    public CameraInfo3 camInfo;
    /**
     * Matches the fifty numbered slot fields, slotSsid0 through slotSsid49.
     */
    public int maxApCount = 50;
    public NetworkInfo2 networkInfo;

    public int lastVisibleItem;
    public int scrollState;
    public int lastState;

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
     * Signal level of the access point in the slot with the same suffix.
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
     * Security type of the access point in the slot with the same suffix. A manually added AP
     * takes the value returned by the add screen.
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

    public TextView selectedApText;
    public String selectedSsid;
    public TextView addWifiText;

    public String wifiPassword;
    public String wepKey;
    public String wifiGateway;
    public String wifiSubnetMask;
    public String wifiDns2;
    public String wifiDns1;
    /**
     * Unused in this class; wifiCredentials below holds the pair that gets sent.
     */
    public String[] credentials = new String[2];
    /**
     * Pair sent with SaveWifiSettingsTask: index 0 is the SSID, index 1 is the WEP key, WPA key or
     * password ("" for no security).
     */
    public String[] wifiCredentials = new String[2];
    public int wpaEnabled;
    /**
     * 0 means no security, 1 WEP and 2 WPA, matching the switch cases below.
     */
    public int securityMode;
    /**
     * Derived from the WEP key length; see the length table in the update button handler.
     */
    public int wepKeyType;

    public ListView listView;
    public int apCount;
    public int lastLoadedIndex;
    public View footerView;
    public LinearLayout emptyLayout;
    public int channelCount;
    public CountAdapter adapter;

    /**
     * True after the user enables Wi-Fi with the checkbox, false after disabling it.
     */
    public boolean restartAfterSave;
    public ZwaveShareData fontManager;
    public Bundle extras;
    /**
     * 1 means Wi-Fi is on and 0 off. setupScanView and the checkbox branch on exactly 1.
     */
    public int wifiEnabled;

    /**
     * These start values are in place before onCreate runs. The adapter exists from construction,
     * so its count can be reset at any point afterwards.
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
     * Shows the access-point list when wifiEnabled is 1 and starts a scan. Otherwise it hides the
     * list, footer and add controls and clears the selected-AP text. The footer is inflated again
     * here, replacing the footerView field.
     */
    public void setupScanView() {
        footerView = LayoutInflater.from(this).inflate(
                R.layout.other_settings_network_wifiscan_more, null);
        Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup loadicon19 = (ViewGroup) footerView.findViewById(R.id.relayout);
        fontManager.setFont(loadicon19, FontLoader.loadTypeface(getAssets()));

        addWifiText = (TextView) footerView.findViewById(R.id.add_wifi);
        Button wifi_addbt = (Button) footerView.findViewById(R.id.network_add_bt);
        Button wifi_scanupdate_btn = (Button) findViewById(R.id.network_wifi_scan_update);
        final CheckBox box1 = (CheckBox) findViewById(R.id.wifi_state_cb);
        if (wifiEnabled == 1) {
            box1.setChecked(true);
            // The scan is keyed by the camera's ID, so camInfo must already be set.
            new ScanWifiTask().execute(camInfo.camId);
        } else {
            footerView.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.INVISIBLE);

            this.selectedApText = (TextView) this.findViewById(R.id.wifi_select_ap);
            selectedApText.setText("");

            wifi_addbt.setVisibility(View.INVISIBLE);
            addWifiText.setVisibility(View.INVISIBLE);

            box1.setChecked(false);
        }
    }

    /**
     * Handles the add-AP screen, which fills the next slot, and the other_schedule request, which
     * clears the list and rescans.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int securityType;
        switch (requestCode) {
            // Request codes here are string resource IDs. They must match the values passed to
            // startActivityForResult, for example R.string.network_add_wifi_ap in the footer click
            // handler.
            case R.string.network_add_wifi_ap:
                if (resultCode == RESULT_OK) {
                    String ssid = data.getStringExtra("wifiaddAP_ssid");
                    // If the add screen returns no security extra, the slot gets -1.
                    securityType = data.getIntExtra("wifiaddAP_security", -1);
                    String strAdd = ssid;
                    // An empty SSID adds nothing: no slot is written and the row count stays the
                    // same.
                    if (!"".equals(strAdd)) {
                        // channelCount chooses which slot receives the manually added access
                        // point. Any value outside 0–49 hits the default branch and stores
                        // nothing, yet adapter.count is still incremented below.
                        switch (channelCount) {
                            case 0:
                                slotSsid0 = strAdd;
                                // A manually added access point was never scanned, so its signal
                                // level starts at 0.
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
                        // The adapter shows rows up to count, so count must grow after the slot is
                        // filled for the new entry to appear.
                        adapter.count += 1;
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            case R.string.other_schedule:
                // Count is cleared before the rescan so old rows disappear while ScanWifiTask
                // repopulates the slots.
                adapter.count = 0;
                adapter.notifyDataSetChanged();
                new ScanWifiTask().execute(camInfo.camId);
                return;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_settings_network_wifiscan_view);

        // Every slot starts as an empty string, so slots the scan does not reach hold "" rather
        // than null.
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
        schedtitle.setText(R.string.network_wifiSecurity);

        Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup loadicon1 = (ViewGroup) findViewById(R.id.relayout);
        fontManager.setFont(loadicon1, FontLoader.loadTypeface(getAssets()));

        this.selectedApText = (TextView) this.findViewById(R.id.wifi_select_ap);

        // The camera comes from the "CameraData" extra. If it is absent the activity finishes and
        // returns before any button, list or checkbox wiring.
        extras = getIntent().getExtras();
        camInfo = (CameraInfo3) extras.getSerializable("CameraData");
        if (extras != null && camInfo != null) {
            // Network settings load asynchronously. The handlers below read networkInfo, so they
            // depend on that load having finished.
            new LoadNetworkSettingsTask().execute(camInfo.camId);
        } else {
            finish();
            return;
        }

        Button backbtn = (Button) findViewById(R.id.other_settings_back);
        backbtn.setSelected(true);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final Button wifi_scanupdate_btn = (Button) findViewById(R.id.network_wifi_scan_update);
        // The update button starts hidden. When clicked it resends the camera's current SSID and
        // key rather than a newly chosen access point.
        wifi_scanupdate_btn.setVisibility(View.INVISIBLE);
        wifi_scanupdate_btn.setSelected(true);
        wifi_scanupdate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (camInfo != null) {
                    // Clicks are blocked for 1000 ms so a double tap cannot start a second save
                    // for the same settings.
                    wifi_scanupdate_btn.setClickable(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            wifi_scanupdate_btn.setClickable(true);
                        }
                    }, 1000);

                    // resend the camera's current Wi-Fi settings
                    wifiCredentials[0]=networkInfo.wifi_ssid;
                    // The mode comes from the camera's current settings, so the resend keeps the
                    // same security type as the SSID it repeats.
                    securityMode=networkInfo.wifi_sercurity_mode;
                    selectedSsid=wifiCredentials[0];

                    switch(securityMode) {
                        case 0: // no security
                            // With no security the key half of the pair is an empty string, never
                            // the previous key.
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
                                wepKeyType = 127;
                            } else if (wifiCredentials[1].length() == 26) {
                                wepKeyType = 128;
                            } else {
                                // Any other key length only shows an error dialog with a single OK
                                // button.
                                DialogBuilder.PositiveClickListener dialogClickListener =
                                        (dialog, which) -> {
                                        };
                                DialogBuilder builder = ViewHelper.createSettingsDialog(OtherSettingsnetwork.this, R.string.network_wifi_encrypt_error);
                                // The dialog is not cancelable, so the user has to acknowledge it
                                // with OK.
                                if (builder.builder != null) builder.builder.setCancelable(false);
                                builder.setPositiveButton(R.string.ok, dialogClickListener);
                                builder.hideCancelButton();
                                builder.setTitle(R.string.error);
                                builder.create();
                                // Exceptions from show() are swallowed, so a dialog that cannot be
                                // displayed does not end the click handler.
                                try {
                                    builder.show();
                                } catch (Exception e) {
                                }
                            }
                            break;
                        case 2: // WPA
                            // WPA sends the stored WPA key and sets wpaEnabled; the key length is
                            // not checked here.
                            wifiCredentials[1] = networkInfo.wifi_wpa_key;
                            wpaEnabled=1;
                            break;
                    }

                    new SaveWifiSettingsTask().execute(camInfo.camId);

                }
            }

        });

        // The footer is the last list row. Tapping anywhere on it opens the add-AP screen for this
        // camera.
        footerView = LayoutInflater.from(this).inflate(
                R.layout.other_settings_network_wifiscan_more, null);
        ViewGroup loadicon2 = (ViewGroup) footerView.findViewById(R.id.relayout);
        fontManager.setFont(loadicon2, FontLoader.loadTypeface(getAssets()));

        addWifiText = (TextView) footerView.findViewById(R.id.add_wifi);
        final Button wifi_addbt = (Button) footerView.findViewById(R.id.network_add_bt);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(OtherSettingsnetwork.this,
                        OtherSettingsnetworkWifiAddAP.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData", camInfo);
                intent.putExtras(bundle);
                // The result comes back to onActivityResult under this same string resource ID.
                startActivityForResult(intent, R.string.network_add_wifi_ap);
            }
        });

        this.emptyLayout = (LinearLayout) footerView.findViewById(R.id.linearlayout);
        // The footer's inner layout stays hidden until other code shows it.
        this.emptyLayout.setVisibility(View.GONE);
        listView = getListView();
        // The footer is added before setAdapter because older ListView versions reject
        // addFooterView once an adapter is set.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);

        // Checking the box clears the list and rescans. Unchecking hides the list, clears the
        // selected AP and runs DisableWifiTask. Both paths lock the checkbox for one second.
        final CheckBox box1 = (CheckBox) findViewById(R.id.wifi_state_cb);
        box1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (box1.isChecked()) {
                    footerView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    wifiEnabled = 1;
                    addWifiText.setVisibility(View.VISIBLE);
                    wifi_addbt.setVisibility(View.VISIBLE);
                    // Count is reset before the scan so rows from an earlier scan are not shown
                    // while the new one runs.
                    adapter.count = 0;
                    adapter.notifyDataSetChanged();
                    restartAfterSave = true;
                    new ScanWifiTask().execute(camInfo.camId);

                } else {
                    footerView.setVisibility(View.INVISIBLE);
                    listView.setVisibility(View.INVISIBLE);
                    wifiEnabled = 0;
                    selectedApText = (TextView) findViewById(R.id.wifi_select_ap);
                    selectedApText.setText("");

                    wifi_addbt.setVisibility(View.INVISIBLE);
                    adapter.count = 0;
                    adapter.notifyDataSetChanged();
                    restartAfterSave = false;
                    new DisableWifiTask().execute(camInfo.camId);

                }
                // A one-second lock stops rapid toggles from starting overlapping scan and disable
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
     * Only id 0 builds a dialog: a password prompt for selectedSsid that validates the entry, sets
     * the WPA or WEP fields and starts the save. Any other id returns null. The caller shows the
     * returned builder.
     */
    public DialogBuilder createPasswordDialog(int id) {
        switch (id) {
            case 0:
                LayoutInflater factory1 = LayoutInflater.from(this);
                final View textEntryView1 = factory1.inflate(R.layout.animation_wifi, null);
                final EditText edittext1 = (EditText) textEntryView1.findViewById(R.id.pw);
                DialogBuilder builder = new DialogBuilder(this);
                builder.setTitle(R.string.wifi_password);
                builder.setView(textEntryView1);
                builder.setPositiveButton(R.string.ok, (dialog, whichButton) -> {
                    wifiPassword = edittext1.getText().toString();
                    // A blank or whitespace-only entry shows a message and returns before any
                    // field or camera setting changes.
                    if (wifiPassword.equalsIgnoreCase("") || wifiPassword == null ||wifiPassword.trim().length() == 0) {
                        DialogBuilder alertDialog = new DialogBuilder(OtherSettingsnetwork.this);
                        alertDialog.setTitle(R.string.field_cannot_be_empty);
                        alertDialog.setPositiveButton(R.string.ok, (emptyDialog, which) -> {
                        });
                        alertDialog.show();
                        return;
                    }

                    // Modes other than 1 and 2 skip this switch, so the password is saved without
                    // setting wpaEnabled or wepKeyType.
                    switch(securityMode) {
                        case 2: // WPA
                            wpaEnabled=1;
                            break;
                        case 1: // WEP: the key length selects the key type
                            // edittext1.length() counts the raw entered characters, untrimmed,
                            // which is the same text stored in wifiPassword. A 26-character hex
                            // key gives wepKeyType 0x80.
                            if (edittext1.length() == 5) {
                                wepKeyType = 0x3f;
                            } else if (edittext1.length() == 10) {
                                wepKeyType = 0x40;
                            } else if (edittext1.length() == 13) {
                                wepKeyType = 0x7f;
                            } else if (edittext1.length() == 26) {
                                wepKeyType = 0x80;
                            } else {
                                DialogBuilder.PositiveClickListener dialogClickListener =
                                        (errorDialog, which) -> {
                                        };
                                DialogBuilder errorBuilder = ViewHelper.createSettingsDialog(OtherSettingsnetwork.this, R.string.network_wifi_encrypt_error);
                                if (errorBuilder.builder != null) errorBuilder.builder.setCancelable(false);
                                errorBuilder.setPositiveButton(R.string.ok, dialogClickListener);
                                errorBuilder.hideCancelButton();
                                errorBuilder.setTitle(R.string.error);
                                errorBuilder.create();
                                try {
                                    errorBuilder.show();
                                } catch (Exception e) {
                                }
                            }
                            break;
                    }

                    // The password is sent under the SSID chosen before the dialog opened.
                    // selectedSsid must be set beforehand.
                    wifiCredentials[0] = selectedSsid;
                    wifiCredentials[1] = wifiPassword;
                    new SaveWifiSettingsTask().execute(camInfo.camId );
                    //close the keyboard
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edittext1.getWindowToken(), 0);

                });
                // Cancel only hides the keyboard; nothing is saved and no field changes.
                builder.setNegativeButton(R.string.cancel, (dialog, whichButton) -> {
                    //close the keyboard
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edittext1.getWindowToken(), 0);
                });

                builder.create();
                return builder;
        }
        return null;
    }

}
