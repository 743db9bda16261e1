package com.cydenex.mCamView2;

import android.app.ListActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;
import unnamed.NetworkInfo2;

/**
 * List screen for the camera's Wi-Fi settings. It reads the network report held in networkInfo
 * into per-slot fields and sizes the list adapter to the number of scanned access points.
 */
public class OtherSettingsnetwork extends ListActivity implements AbsListView.OnScrollListener {
	public EntryAdapter adapter;
	public View footerView;
	public ListView lstView;
	/**
	 * Upper bound on list rows, tied to the 50 SSID, signal and security slots below.
	 */
	public int limit = 50;
	public int visPos;

	public int wifiEnabled;
	public String connectedSsid = "";
	/**
	 * Index 0 holds the connected SSID and index 1 its key, chosen by security mode. The key is
	 * empty for mode 0, the WEP key for mode 1 and the WPA key for mode 2.
	 */
	public String[] wifiCredentials = new String[2];
	public NetworkInfo2 networkInfo;
	public int networkCount;
	public int matchedSecurityMode;
	public int securityMode;
	public int savedPosition;

	public int apCount;
	public String wepKey;
	public String wifiSubnetMask;
	public String wifiGateway;
	public String cameraId;
	public String pendingKey;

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
	public String adminAccount;
	public String slotSsid36;
	public String deviceName;
	public String slotSsid38;
	public String slotSsid39;
	public String slotSsid40;
	public String hostName;
	public String infoText;
	public String slotSsid43;
	public String slotSsid44;
	public String labelText;
	public String slotSsid46;
	public String slotSsid47;
	public String slotSsid48;
	public String slotSsid49;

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
	public int responseCode;
	public int securityType38;
	public int dialogState;
	public int errorCode;
	public int securityType41;
	public int securityType42;
	public int securityType43;
	public int itemIndex;
	public int securityType45;
	public int securityType46;
	public int lastLoadedIndex;
	public int securityType48;
	public int securityType49;

	/**
	 * Fills the screen from networkInfo, which must be non-null whenever wifiEnabled is 1, and
	 * always by the field reads after the SSID label. Wi-Fi state and the selected SSID are
	 * handled first. The per-slot scan copy and the adapter refresh only happen while the
	 * wifi_state_cb box is checked.
	 */
	public void refreshWifiState() {
		CheckBox functionBtn = (CheckBox) findViewById(R.id.wifi_state_cb);
		TextView textv = (TextView) findViewById(R.id.wifi_select_ap);

		// Wi-Fi off clears the selected SSID. The credentials and security mode are left as they
		// were.
		if (this.wifiEnabled == 0) {
			this.connectedSsid = "";
			textv.setText(this.connectedSsid);
		}

		if (this.wifiEnabled == 1) {

			// A null SSID clears connectedSsid without touching the label here. The label is
			// cleared by the shared setText after the branch. The credentials, networkCount and
			// security mode then keep their previous values.
			if (this.networkInfo.wifi_ssid == null) {
				this.connectedSsid = "";
			} else {
				this.connectedSsid = this.networkInfo.wifi_ssid;
				textv.setText(this.connectedSsid);

				this.wifiCredentials[0] = this.networkInfo.wifi_ssid;
				// networkInfo.count bounds both copy loops. A count of zero or less runs neither
				// loop. Indices 50 and above match no case and are skipped, so at most 50 entries
				// are read. Entry i always comes from w(i+1), except index 5, which reads w6Entry.
				this.networkCount = this.networkInfo.count;
				// Look up the security mode of the connected access point
		        for(int i=0; i < this.networkCount; i++)
		        {
		            switch(i)
		            {
		            case 0:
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
		                if (this.connectedSsid.equals(this.networkInfo.w50.ssid)) {
		                	this.matchedSecurityMode = this.networkInfo.w50.security;
		                }
		                break;
		            }
		        }

				// matchedSecurityMode is not reset before the lookup loop. If no scanned entry has
				// the connected SSID, it keeps the value from an earlier call. If several entries
				// share the SSID, the highest index wins. For example, with matches at index 2
				// (mode 1) and index 7 (mode 2), the mode becomes 2.
				this.securityMode = this.matchedSecurityMode;
				// Only modes 0, 1 and 2 set wifiCredentials[1]. Any other mode leaves it holding
				// whatever an earlier call stored, while wifiCredentials[0] has already been
				// updated to the new SSID.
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

		// This runs for every wifiEnabled value. When wifiEnabled is neither 0 nor 1, the label
		// shows whatever connectedSsid held from the previous call.
		textv.setText(this.connectedSsid);

		// These network fields are copied on every call, whether or not Wi-Fi is enabled or the
		// box is checked, so networkInfo must be set before the first refresh.
		this.apCount = this.networkInfo.wifi_dhcp;
		this.wepKey = this.networkInfo.wifi_ip_addr;
		this.wifiSubnetMask = this.networkInfo.wifi_netmask;
		this.wifiGateway = this.networkInfo.wifi_getway;
		this.cameraId = this.networkInfo.wifi_dns1;
		this.pendingKey = this.networkInfo.wifi_dns2;

		if (functionBtn.isChecked()) {

			// Each index i copies SSID, signal and security into the matching slot fields. Slots
			// at or beyond count keep values from earlier calls, so only the first networkCount
			// slots are current. Some indices write to fields with other names: 35 and 37 store
			// their SSID in adminAccount and deviceName, 41, 42 and 45 store theirs in hostName,
			// infoText and labelText, and 37, 39, 40, 44 and 47 store their security value in
			// responseCode, dialogState, errorCode, itemIndex and lastLoadedIndex.
			this.networkCount = this.networkInfo.count;
			for(int i=0; i < this.networkCount; i++)
	        {
	            switch(i)
	            {
	            case 0:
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
	            	this.adminAccount = this.networkInfo.w36.ssid;
	            	this.signalLevel35 = this.networkInfo.w36.signal;
	            	this.securityType35 = this.networkInfo.w36.security;
	                break;
	            case 36:
	            	this.slotSsid36 = this.networkInfo.w37.ssid;
	            	this.signalLevel36 = this.networkInfo.w37.signal;
	            	this.securityType36 = this.networkInfo.w37.security;
	                break;
	            case 37:
	            	this.deviceName = this.networkInfo.w38.ssid;
	            	this.signalLevel37 = this.networkInfo.w38.signal;
	            	this.responseCode = this.networkInfo.w38.security;
	                break;
	            case 38:
	            	this.slotSsid38 = this.networkInfo.w39.ssid;
	            	this.signalLevel38 = this.networkInfo.w39.signal;
	            	this.securityType38 = this.networkInfo.w39.security;
	                break;
	            case 39:
	            	this.slotSsid39 = this.networkInfo.w40.ssid;
	            	this.signalLevel39 = this.networkInfo.w40.signal;
	            	this.dialogState = this.networkInfo.w40.security;
	                break;
	            case 40:
	            	this.slotSsid40 = this.networkInfo.w41.ssid;
	            	this.signalLevel40 = this.networkInfo.w41.signal;
	            	this.errorCode = this.networkInfo.w41.security;
	                break;
	            case 41:
	            	this.hostName = this.networkInfo.w42.ssid;
	            	this.signalLevel41 = this.networkInfo.w42.signal;
	            	this.securityType41 = this.networkInfo.w42.security;
	                break;
	            case 42:
	            	this.infoText = this.networkInfo.w43.ssid;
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
	            	this.itemIndex = this.networkInfo.w45.security;
	                break;
	            case 45:
	            	this.labelText = this.networkInfo.w46.ssid;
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
	            	this.lastLoadedIndex = this.networkInfo.w48.security;
	                break;
	            case 48:
	            	this.slotSsid48 = this.networkInfo.w49.ssid;
	            	this.signalLevel48 = this.networkInfo.w49.signal;
	            	this.securityType48 = this.networkInfo.w49.security;
	                break;
	            case 49:
	            	this.slotSsid49 = this.networkInfo.w50.ssid;
	            	this.signalLevel49 = this.networkInfo.w50.signal;
	            	this.securityType49 = this.networkInfo.w50.security;
	                break;
	            }
	        }
			// Resetting to 0 before adding makes the adapter count equal networkCount on every
			// refresh instead of growing across calls. For example, two refreshes with count 12
			// leave 12 rows, not 24. notifyDataSetChanged then makes the list redraw with the new
			// count.
			this.adapter.count = 0;
			this.adapter.count += this.networkCount;
			this.adapter.notifyDataSetChanged();		
		}

		if (!functionBtn.isChecked()) {
			// 8 is View.GONE, so the footer also gives up its layout space. Nothing in this method
			// makes it visible again when the box is later checked.
			footerView.setVisibility(8);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// visPos is the position of the last visible row. For example, with the first visible row
		// at 10 and 6 rows visible, visPos is 15.
		visPos = firstVisibleItem + visibleItemCount-1;
		  // limit is 50, the same as the number of slot fields and lookup cases, so the footer is
		  // taken off once the adapter holds every entry the slots can carry.
		  if(adapter.count>= limit) {
	            lstView.removeFooterView(view);
	        }
	}
}
