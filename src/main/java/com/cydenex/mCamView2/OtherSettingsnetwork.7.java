package com.cydenex.mCamView2;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;
import unnamed.CameraInfo3;
import unnamed.DeviceUtils;
import unnamed.LogUtils;
import unnamed.NetworkInfo2;
import unnamed.ZwaveShareData;

/**
 * List screen of Wi-Fi networks from a scan. Each row at position n (0 to 49) is bound from the
 * field trio slotSsid<n>, signalLevel<n> and securityType<n>. Tapping a row's name starts the save
 * or password step for that network, and the settings icon opens the detail screen.
 */
public class OtherSettingsnetwork extends ListActivity implements AbsListView.OnScrollListener {
	/**
	 * Passed whole to the detail screen under "CameraData". Its camId is the argument for
	 * SaveWifiSettingsTask when an open network is picked.
	 */
	public CameraInfo3 camInfo;
	public NetworkInfo2 networkInfo;
	
	public ZwaveShareData fontManager;
	
	/**
	 * Index 0 goes out as "admin_account" and index 1 as "admin_pw" when the settings icon is
	 * tapped. Nothing in this adapter writes to it.
	 */
	public String[] credentials = new String[2];
	/**
	 * Index 0 holds the SSID and index 1 the key. Binding the row of the connected network fills
	 * both. A tap on an open network also fills both, with an empty key.
	 */
	public String[] wifiCredentials = new String[2];
	/**
	 * Set only by a tap on a row name. A tap on a position outside 0 to 49 leaves the previous
	 * value.
	 */
	public String selectedSsid;
	/**
	 * 0 means no key: the lock icon is hidden and the save runs without a password. 1 takes the
	 * WEP key from networkInfo, and 2 takes the WPA key. Any other value leaves wifiCredentials[1]
	 * unchanged during binding, and on tap it opens the password dialog.
	 */
	public int securityMode;
	
	/**
	 * One trio per list row. signalLevel selects a signal icon for the values 1 to 5, and 0 hides
	 * it. securityType 0 hides the lock. An unfilled slot keeps Java defaults: a null SSID shows
	 * as empty text, and signal 0 and security 0 hide both icons.
	 */
	public String slotSsid0;
	public int signalLevel0;
	public int securityType0;
	
	public String slotSsid1;
	public int signalLevel1;
	public int securityType1;
	
	public String slotSsid2;
	public int signalLevel2;
	public int securityType2;
	
	public String slotSsid3;
	public int signalLevel3;
	public int securityType3;
	
	public String slotSsid4;
	public int signalLevel4;
	public int securityType4;
	
	public String slotSsid5;
	public int signalLevel5;
	public int securityType5;
	
	public String slotSsid6;
	public int signalLevel6;
	public int securityType6;
	
	public String slotSsid7;
	public int signalLevel7;
	public int securityType7;
	
	public String slotSsid8;
	public int signalLevel8;
	public int securityType8;
	
	public String slotSsid9;
	public int signalLevel9;
	public int securityType9;
	
	// also read for the row at position 11
	public String slotSsid10;
	public int signalLevel10;
	public int securityType10;
	
	public String slotSsid11;
	public int securityType11;
	
	public String slotSsid12;
	public int signalLevel12;
	public int securityType12;
	
	public String slotSsid13;
	public int signalLevel13;
	public int securityType13;
	
	public String slotSsid14;
	public int signalLevel14;
	public int securityType14;
	
	public String slotSsid15;
	public int signalLevel15;
	public int securityType15;
	
	public String slotSsid16;
	public int signalLevel16;
	public int securityType16;
	
	public String slotSsid17;
	public int signalLevel17;
	public int securityType17;
	
	public String slotSsid18;
	public int signalLevel18;
	public int securityType18;
	
	public String slotSsid19;
	public int signalLevel19;
	public int securityType19;
	
	public String slotSsid20;
	public int signalLevel20;
	public int securityType20;
	
	public String slotSsid21;
	public int signalLevel21;
	public int securityType21;
	
	public String slotSsid22;
	public int signalLevel22;
	public int securityType22;
	
	public String slotSsid23;
	public int signalLevel23;
	public int securityType23;
	
	public String slotSsid24;
	public int signalLevel24;
	public int securityType24;
	
	public String slotSsid25;
	public int signalLevel25;
	public int securityType25;
	
	public String slotSsid26;
	public int signalLevel26;
	public int securityType26;
	
	public String slotSsid27;
	public int signalLevel27;
	public int securityType27;
	
	public String slotSsid28;
	public int signalLevel28;
	public int securityType28;
	
	public String slotSsid29;
	public int signalLevel29;
	public int securityType29;
	
	public String slotSsid30;
	public int signalLevel30;
	public int securityType30;
	
	public String slotSsid31;
	public int signalLevel31;
	public int securityType31;
	
	public String slotSsid32;
	public int signalLevel32;
	public int securityType32;
	
	public String slotSsid33;
	public int signalLevel33;
	public int securityType33;
	
	public String slotSsid34;
	public int signalLevel34;
	public int securityType34;
	
	public String slotSsid35;
	public int signalLevel35;
	public int securityType35;
	
	public String slotSsid36;
	public int signalLevel36;
	public int securityType36;
	
	public String slotSsid37;
	public int signalLevel37;
	public int securityType37;
	
	public String slotSsid38;
	public int signalLevel38;
	public int securityType38;
	
	public String slotSsid39;
	public int signalLevel39;
	public int securityType39;
	
	public String slotSsid40;
	public int signalLevel40;
	public int securityType40;
	
	public String slotSsid41;
	public int signalLevel41;
	public int securityType41;
	
	public String slotSsid42;
	public int signalLevel42;
	public int securityType42;
	
	public String slotSsid43;
	public int signalLevel43;
	public int securityType43;
	
	public String slotSsid44;
	public int signalLevel44;
	public int securityType44;
	
	public String slotSsid45;
	public int signalLevel45;
	public int securityType45;
	
	public String slotSsid46;
	public int signalLevel46;
	public int securityType46;
	
	public String slotSsid47;
	public int signalLevel47;
	public int securityType47;
	
	public String slotSsid48;
	public int signalLevel48;
	public int securityType48;
	
	public String slotSsid49;
	public int signalLevel49;
	public int securityType49;
	
	/**
	 * Sent to the detail screen as a boxed Integer under "wifi_dhcp".
	 */
	public int wifiDhcp;
	
	public int wifiEnabled;
	public int statusCode;
	
	/**
	 * These go to the detail screen as they stand, under keys such as "wifi_subnetmast" and
	 * "wifi_getway". The keys must match the receiving screen's spelling exactly, or it reads
	 * null.
	 */
	public String wifiIpAddr;
	public String wifiSubnetMask;
	public String wifiGateway;
	public String wifiDns1;
	public String wifiDns2;
	public ListView mListView;
	/**
	 * Starts as "" so that connectedSsid.equals(...) in getView never throws before the connected
	 * SSID is known. No slot matches while it is empty, unless a slot holds "" itself.
	 */
	public String connectedSsid = "";
	public int retryLimit = 50;

	/**
	 * Adapter for the scan list. Every row's content comes from the outer activity's slot fields,
	 * not from adapter state.
	 */
	public class CountAdapter extends BaseAdapter {
		public int count = 0;

		/**
		 * Runs whenever the list needs a row, including again on every scroll back into view. Its
		 * side effects on wifiCredentials and securityMode are therefore repeated for the
		 * connected row each time that row is bound.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is never reused. Each visibility
			// and colour change below therefore starts from the layout's defaults and never needs
			// undoing. Reusing convertView would require resetting the signal, lock and settings
			// icons and the text colour for every row.
			View view = LayoutInflater.from(OtherSettingsnetwork.this).inflate(R.layout.other_settings_network_wifiscan_item, null);
			Typeface.createFromAsset(OtherSettingsnetwork.this.getAssets(),
	                "fonts/HELVETICANEUELTPRO-TH.ttf");
			final TextView textView =(TextView)view.findViewById(R.id.network_name);
			ViewGroup relayout =(ViewGroup)view.findViewById(R.id.relayout);
			// The typeface is applied to the whole row container, so every text view inside it
			// gets the same font.
			fontManager.setFont(relayout, DeviceUtils.loadTypeface(OtherSettingsnetwork.this.getAssets()));
			final ImageView mSettings = (ImageView)view.findViewById(R.id.network_settings);
			final ImageView mLock = (ImageView)view.findViewById(R.id.network_wifi_lock);
			final ImageView mSignal = (ImageView)view.findViewById(R.id.network_wifi_lavel);
			
			// Each case must read the trio whose index matches the case label. Positions outside 0
			// to 49 reach the default branch and show the inflated layout as is, with no text and
			// no click target for a slot.
			switch (position) {
			case 0:
				textView.setText(slotSsid0);
				// Example: level 3 shows icon_wifi_scan_3. Level 0 hides the icon but keeps its
				// space. A level above 5 or below 0 leaves whatever drawable the layout sets.
				switch (signalLevel0) {
				case 0:
					// INVISIBLE rather than GONE keeps the row width the same as rows that show an
					// icon.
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
				// GONE collapses the lock's space. The lock stays visible for securityType 1, 2 or
				// any other non-zero value.
				if(securityType0==0) {
					mLock.setVisibility(View.GONE);
				}
				// The null check keeps an empty slot from matching. Only the row whose SSID equals
				// the connected SSID gets the settings icon and the highlight.
				if(slotSsid0 != null && connectedSsid.equals(slotSsid0)) {
					// The settings icon appears only on the connected row, so the detail screen
					// can be reached only for the current network.
					mSettings.setVisibility(View.VISIBLE);
					LogUtils.setSettingsTextColor(OtherSettingsnetwork.this, R.color.yellow,textView);
					// This records the connected network's SSID and key as the current credentials
					// while the row renders. If the connected row is never bound, these values
					// stay as the last tap or the array's initial nulls.
					wifiCredentials[0] = slotSsid0;
					// This overwrites any securityMode set by an earlier tap. Scrolling the
					// connected row back into view changes it again.
					securityMode=securityType0;
					switch (securityMode) {
					// Open network: an empty key, not null, so later code that reads
					// wifiCredentials[1] gets a string.
					case 0:
						wifiCredentials[1] = "";
						break;
					// The WEP key is read from networkInfo at bind time. Each rebind of the
					// connected row picks up a newer value.
					case 1:
						wifiCredentials[1] = networkInfo.wifi_wep_key;
						break;
					// The WPA key is read from networkInfo, as with WEP.
					case 2:
						wifiCredentials[1] = networkInfo.wifi_wpa_key;
						break;
					}
				}
				break;
			case 1:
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

			// Position 50 or higher: no slot exists, so the row stays blank.
			default:
				break;
			}

			// This listener is attached to every row. It can fire only where the icon is visible,
			// which is the connected row.
			mSettings.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) { 
					Intent gotoOtherSettingsnetwork = new Intent();
					gotoOtherSettingsnetwork.setClass(OtherSettingsnetwork.this,OtherSettingsnetworkWifiScanInfo.class);
					Bundle data = new Bundle();
					// The detail screen receives the camera, the admin login and the wired-style
					// IP settings of the Wi-Fi interface. It gets no SSID or key.
					data.putSerializable("CameraData", camInfo);
					data.putSerializable("admin_account", credentials[0]);
					data.putSerializable("admin_pw", credentials[1]);
					// The int is boxed to Integer by putSerializable.
					data.putSerializable("wifi_dhcp", wifiDhcp);
					data.putSerializable("wifi_ip_addr", wifiIpAddr);
					data.putSerializable("wifi_subnetmast", wifiSubnetMask);
					data.putSerializable("wifi_getway", wifiGateway);
					data.putSerializable("wifi_dns1", wifiDns1);
					data.putSerializable("wifi_dns2", wifiDns2);
					gotoOtherSettingsnetwork.putExtras(data);	
					// The result comes back to this activity's onActivityResult tagged with this
					// request code.
					startActivityForResult(gotoOtherSettingsnetwork, R.string.other_schedule);
				}

			});
			// The name text, not the whole row, is the tap target for choosing a network.
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is the final parameter captured when the row was bound, so the tap
					// maps to the same slot the row displays.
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

					// A tap outside 0 to 49 keeps the previous selectedSsid and securityMode. The
					// branch below then acts on whichever network was chosen last.
					default:
						break;
					}
					LogUtils.newBuilder("set_security_mode==").append(securityMode).toString();
					// Open networks are saved at once with an empty key. Every other securityMode
					// value needs a password first.
					if (securityMode == 0) {
						// The selected SSID replaces whatever the connected-row binding stored, so
						// the save task sees the tapped network.
						wifiCredentials[0]=selectedSsid;
						wifiCredentials[1]="";
						// The camera id is the task's only argument, and it reads the SSID and key
						// from wifiCredentials. Both must be set before execute().
						new SaveWifiSettingsTask().execute(camInfo.camId);
					} else {
						((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY); 

						// The keyboard is requested before the dialog so it is ready for password
						// entry. toggleSoftInput flips the current state, so if the keyboard is
						// already showing, this call hides it.
						createPasswordDialog(0).show();
					}
				}	
			});
			// The row is returned with its listeners attached. Nothing is cached between calls.
			return view;
		}
	}
}
