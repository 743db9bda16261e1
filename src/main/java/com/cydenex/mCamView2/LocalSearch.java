/*
 * Searches for devices with one UDP request and lists the replies; tapping a reply hands it to a
 * settings screen, and that screen's accepted result is passed back to this activity's caller.
 * onCreate starts a SearchTask, which sends a fixed request and waits for one datagram. On success
 * onPostExecute parses the datagram and updateSlots copies up to 40 id/IP pairs into the slot
 * fields, then raises ResultAdapter.itemCount; getView reads those fields back by list position.
 * On failure one automatic retry is made. A separate network dialog appears on focus loss,
 * controlled by the resumed flag and two CountDownTimers.
 */
package com.cydenex.mCamView2;

import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.utility.NetworkStateReceiver;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import unnamed.CameraData;
import unnamed.FontLoader;
import unnamed.LoadingDialog;
import unnamed.SearchResponseParser;
import unnamed.ZwaveShareData;

public class LocalSearch extends ListActivity implements AbsListView.OnScrollListener,
		com.cydenex.utility.NetworkStateReceiver.NetworkStateListener {
	/**
	 * Shown for the whole of each search; pressing back while it is up closes the activity rather
	 * than just the dialog.
	 */
	public LoadingDialog loadingDialog;
	public ListView listView;
	/**
	 * Both are set to the tapped row's id text.
	 */
	public String selectedCamId, lastSelectedId;
	/**
	 * Comes from the caller's extras. Each row tap edits this same object, and it is replaced by
	 * the one IdPasswordSettings returns.
	 */
	public CameraData camera;
	public Bundle extras;
	public Intent resultIntent;
	public ResultAdapter adapter = new ResultAdapter();
	public View footerView;
	public LinearLayout moreLayout;
	public NetworkStateReceiver networkReceiver;
	public LoadingDialog networkDialog;
	/**
	 * False while pausing and for one second after, which stops onWindowFocusChanged from showing
	 * the network dialog in that window.
	 */
	public boolean resumed = true;
	/**
	 * slotNId/slotNIp hold parsed entry N for N 0 to 39. A new result overwrites only the first
	 * count pairs; the rest keep earlier values.
	 */
	public String slot0Id, slot1Id, slot2Id, slot3Id, slot4Id, slot5Id,
			slot6Id, slot7Id, slot8Id, slot9Id, slot10Id, slot11Id, slot12Id,
			slot13Id, slot14Id, slot15Id, slot16Id, slot17Id, slot18Id,
			slot19Id, slot20Id, slot21Id, slot22Id, slot23Id, slot24Id,
			slot25Id, slot26Id, slot27Id, slot28Id, slot29Id, slot30Id,
			slot31Id, slot32Id, slot33Id, slot34Id, slot35Id, slot36Id,
			slot37Id, slot38Id, slot39Id, slot0Ip, slot1Ip,
			slot2Ip, slot3Ip, slot4Ip, slot5Ip, slot6Ip, slot7Ip, slot8Ip,
			slot9Ip, slot10Ip, slot11Ip, slot12Ip, slot13Ip, slot14Ip,
			slot15Ip, slot16Ip, slot17Ip, slot18Ip, slot19Ip, slot20Ip,
			slot21Ip, slot22Ip, slot23Ip, slot24Ip, slot25Ip, slot26Ip,
			slot27Ip, slot28Ip, slot29Ip, slot30Ip, slot31Ip, slot32Ip,
			slot33Ip, slot34Ip, slot35Ip, slot36Ip, slot37Ip, slot38Ip,
			slot39Ip;
	/**
	 * Replaced by a fresh parser on every successful reply.
	 */
	public SearchResponseParser response = new SearchResponseParser();
	/**
	 * Matches the 40 slot pairs that getView can fill.
	 */
	public int footerLimit = 40;
	/**
	 * homeMode is the "Home" extra. When it is 1, a tapped id is also copied into camera.homeId.
	 */
	public int count, homeMode = 0;
	public ZwaveShareData fontManager = ZwaveShareData.instance();
	/**
	 * Kept across all SearchTask instances for the activity's life; only onPostExecute decrements
	 * it, so at most one automatic retry ever happens.
	 */
	public int retriesLeft = 1;

	/**
	 * The search starts before the intent extras are read. The caller must supply extras, because
	 * getInt and getSerializable are called on them directly. A missing "CameraData" entry gives a
	 * new, empty CameraData.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_search_view);
		Typeface custom_font = Typeface.createFromAsset(getAssets(),
				"fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup rl = (ViewGroup) findViewById(R.id.relayout);
		// Applies the loaded typeface to every view under the root layout through the shared
		// fontManager.
		fontManager.setFont(rl, FontLoader.loadTypeface(getAssets()));

		// Any exception during registration is ignored, and the activity carries on without the
		// receiver callbacks.
		try {
			networkReceiver = new NetworkStateReceiver();
			// Registers this activity as the receiver's listener for connectivity-change
			// broadcasts.
			networkReceiver.setListener(this);
			registerReceiver(networkReceiver, new IntentFilter(
					ConnectivityManager.CONNECTIVITY_ACTION));
		} catch (Exception e) {
		}

		// Two separate dialogs, so the search spinner and the network dialog can be checked
		// independently in onWindowFocusChanged.
		loadingDialog = LoadingDialog.create(this);
		networkDialog = LoadingDialog.create(this);

		// Started before the extras and the list are set up. onPostExecute runs on the main
		// thread, so it cannot touch the adapter or camera until onCreate has returned.
		new SearchTask().execute();

		resultIntent = getIntent();
		extras = resultIntent.getExtras();
		camera = (CameraData) extras.getSerializable("CameraData");
		if (camera == null)
			camera = new CameraData();
		// getInt gives 0 when "Home" is absent, which leaves the homeId copy off.
		homeMode = extras.getInt("Home");

		Button cancel_btn = (Button) findViewById(R.id.cancel_button);
		cancel_btn.setSelected(true);
		cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Button search_btn = (Button) findViewById(R.id.local_search_search);
		search_btn.setSelected(true);
		search_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empties the list before the new search. The slot fields are left alone, and the
				// next result overwrites them.
				adapter.itemCount = 0;
				adapter.notifyDataSetChanged();
				new SearchTask().execute();
			}
		});

		footerView = LayoutInflater.from(this).inflate(
				R.layout.local_search_more, null);
		moreLayout = (LinearLayout) footerView
				.findViewById(R.id.linearlayout);
		// The footer is added but its content stays hidden.
		moreLayout.setVisibility(View.GONE);

		listView = getListView();

		// On older platform versions footers must be added before setAdapter.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);

	}

	/**
	 * Takes no parameters and returns the raw reply buffer, or null on any failure.
	 */
	public class SearchTask extends AsyncTask<String, Void, byte[]> {
		/**
		 * Set when the user backs out of the loading dialog, so a late result is dropped.
		 */
		public boolean dismissed = false;

		@Override
		public void onPreExecute() {
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface arg0, int keyCode,
						KeyEvent event) {
					// Only the first back press counts; repeat events from a held key fall
					// through.
					if ((keyCode == KeyEvent.KEYCODE_BACK)
							&& event.getRepeatCount() == 0) {
						dismissed = true;
						arg0.dismiss();
						finish();
						return true;
					} else {
						return false;
					}
				}
			});
			// Avoids showing it a second time when a retry or the search button starts another
			// task while it is up.
			if (!loadingDialog.isShowing())
				loadingDialog.show();
		}

		@Override
		public byte[] doInBackground(String... params) {
			DatagramPacket reply_to_app_pack, app_bc_pack;
			DatagramSocket app_bc_socket;
			// The array is 3000 bytes, but receive is limited to the first 1514 of them.
			byte[] app_recv_data = new byte[3000];
			// device search request
			byte[] app_bc_data = { (byte) 0xAB, (byte) 0xCD, 0x00, 0x06, 0x01,
					0x0F, 0x01, 0x01, 0x00, (byte) 0xFE };
			String whatException;

			try {
				app_bc_socket = new DatagramSocket();
				try {
					// receive blocks at most 10 seconds. A timeout throws SocketTimeoutException,
					// which is an InterruptedIOException and returns null below.
					app_bc_socket.setSoTimeout(10000);
					app_bc_pack = new DatagramPacket(
							app_bc_data,
							app_bc_data.length,
							InetAddress.getByName("127.0.0.1"),
							6037);
					app_bc_socket.send(app_bc_pack);

					reply_to_app_pack = new DatagramPacket(app_recv_data,
							1514);
					// Only the first datagram is read, and the whole buffer is returned without
					// its length. A new array is made on each call, so bytes past the reply are
					// zero.
					app_bc_socket.receive(reply_to_app_pack);
					app_bc_socket.close();
					return app_recv_data;
				} catch (UnknownHostException uhe) {
					whatException = "UnknownHostException, uhe = "
							+ uhe.toString();
				} catch (InterruptedIOException iie) {
					// A timeout gives null, which lets onPostExecute retry.
					return null;
				} catch (IOException ie) {
					whatException = "IOException, ie = " + ie.toString();
				} finally {
					app_bc_socket.close();
				}
			} catch (SocketException se) {
				// Raised if the socket cannot be created; the task then returns null.
				whatException = "SocketException = " + se.toString();
			}
			return null;
		}

		@Override
		public void onPostExecute(byte[] result) {
			// Nothing happens if the user dismissed the dialog. Example: the first task times out
			// with retriesLeft 1, so a second task starts and retriesLeft becomes 0. If that one
			// also fails, the list stays empty and no further retry runs.
			if (!dismissed && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				if (result == null && retriesLeft > 0) {
					// Started before the decrement. The order is harmless, because the new task's
					// onPostExecute cannot run until this method returns.
					new SearchTask().execute();
					retriesLeft--;
				} else if (result != null) {
					response = new SearchResponseParser();
					response.Parse(result);
					updateSlots();
				}
			}
		}
	}

	/**
	 * Copies parser entry loN into slot index N-1, for example lo3 into slot2. Indexes above 39
	 * hit default and are dropped, but itemCount still grows by the full count.
	 */
	public void updateSlots() {
		count = response.count;
		for (int i = 0; i < count; i++) {
			switch (i) {
			case 0:
				slot0Id = response.lo1.camId;
				slot0Ip = response.lo1.ip;
				break;
			case 1:
				slot1Id = response.lo2.camId;
				slot1Ip = response.lo2.ip;
				break;
			case 2:
				slot2Id = response.lo3.camId;
				slot2Ip = response.lo3.ip;
				break;
			case 3:
				slot3Id = response.lo4.camId;
				slot3Ip = response.lo4.ip;
				break;
			case 4:
				slot4Id = response.lo5.camId;
				slot4Ip = response.lo5.ip;
				break;
			case 5:
				slot5Id = response.lo6.camId;
				slot5Ip = response.lo6.ip;
				break;
			case 6:
				slot6Id = response.lo7.camId;
				slot6Ip = response.lo7.ip;
				break;
			case 7:
				slot7Id = response.lo8.camId;
				slot7Ip = response.lo8.ip;
				break;
			case 8:
				slot8Id = response.lo9.camId;
				slot8Ip = response.lo9.ip;
				break;
			case 9:
				slot9Id = response.lo10.camId;
				slot9Ip = response.lo10.ip;
				break;
			case 10:
				slot10Id = response.lo11.camId;
				slot10Ip = response.lo11.ip;
				break;
			case 11:
				slot11Id = response.lo12.camId;
				slot11Ip = response.lo12.ip;
				break;
			case 12:
				slot12Id = response.lo13.camId;
				slot12Ip = response.lo13.ip;
				break;
			case 13:
				slot13Id = response.lo14.camId;
				slot13Ip = response.lo14.ip;
				break;
			case 14:
				slot14Id = response.lo15.camId;
				slot14Ip = response.lo15.ip;
				break;
			case 15:
				slot15Id = response.lo16.camId;
				slot15Ip = response.lo16.ip;
				break;
			case 16:
				slot16Id = response.lo17.camId;
				slot16Ip = response.lo17.ip;
				break;
			case 17:
				slot17Id = response.lo18.camId;
				slot17Ip = response.lo18.ip;
				break;
			case 18:
				slot18Id = response.lo19.camId;
				slot18Ip = response.lo19.ip;
				break;
			case 19:
				slot19Id = response.lo20.camId;
				slot19Ip = response.lo20.ip;
				break;
			case 20:
				slot20Id = response.lo21.camId;
				slot20Ip = response.lo21.ip;
				break;
			case 21:
				slot21Id = response.lo22.camId;
				slot21Ip = response.lo22.ip;
				break;
			case 22:
				slot22Id = response.lo23.camId;
				slot22Ip = response.lo23.ip;
				break;
			case 23:
				slot23Id = response.lo24.camId;
				slot23Ip = response.lo24.ip;
				break;
			case 24:
				slot24Id = response.lo25.camId;
				slot24Ip = response.lo25.ip;
				break;
			case 25:
				slot25Id = response.lo26.camId;
				slot25Ip = response.lo26.ip;
				break;
			case 26:
				slot26Id = response.lo27.camId;
				slot26Ip = response.lo27.ip;
				break;
			case 27:
				slot27Id = response.lo28.camId;
				slot27Ip = response.lo28.ip;
				break;
			case 28:
				slot28Id = response.lo29.camId;
				slot28Ip = response.lo29.ip;
				break;
			case 29:
				slot29Id = response.lo30.camId;
				slot29Ip = response.lo30.ip;
				break;
			case 30:
				slot30Id = response.lo31.camId;
				slot30Ip = response.lo31.ip;
				break;
			case 31:
				slot31Id = response.lo32.camId;
				slot31Ip = response.lo32.ip;
				break;
			case 32:
				slot32Id = response.lo33.camId;
				slot32Ip = response.lo33.ip;
				break;
			case 33:
				slot33Id = response.lo34.camId;
				slot33Ip = response.lo34.ip;
				break;
			case 34:
				slot34Id = response.lo35.camId;
				slot34Ip = response.lo35.ip;
				break;
			case 35:
				slot35Id = response.lo36.camId;
				slot35Ip = response.lo36.ip;
				break;
			case 36:
				slot36Id = response.lo37.camId;
				slot36Ip = response.lo37.ip;
				break;
			case 37:
				slot37Id = response.lo38.camId;
				slot37Ip = response.lo38.ip;
				break;
			case 38:
				slot38Id = response.lo39.camId;
				slot38Ip = response.lo39.ip;
				break;
			case 39:
				slot39Id = response.lo40.camId;
				slot39Ip = response.lo40.ip;
				break;
			default:
				break;
			}
		}
		// Adds to the current count instead of replacing it; the search button zeroes it before
		// each manual search. Example: a reset, then a 3-entry reply, gives rows 0 to 2 from slot0
		// to slot2.
		adapter.itemCount += count;
		adapter.notifyDataSetChanged();
	}

	/**
	 * Holds only a row count. Row data lives in the activity's slot fields, so items and ids are
	 * just positions.
	 */
	public class ResultAdapter extends BaseAdapter {
		public int itemCount = 0;

		@Override
		public int getCount() {
			return itemCount;
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position boxed as an Integer.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int arg0, View arg1, ViewGroup arg2) {
			// A fresh row is inflated on every call, and the recycled arg1 view is not reused.
			// Each row also reapplies the typeface.
			View view = LayoutInflater.from(LocalSearch.this).inflate(
					R.layout.local_search_item, null);
			RelativeLayout rl = (RelativeLayout) view
					.findViewById(R.id.relativeLayout1);
			Typeface custom_font = Typeface.createFromAsset(getAssets(),
					"fonts/HELVETICANEUELTPRO-TH.ttf");

			ViewGroup rl1 = (ViewGroup) view.findViewById(R.id.relayout);
			fontManager.setFont(rl1, FontLoader.loadTypeface(getAssets()));

			final TextView idView = (TextView) view
					.findViewById(R.id.local_id);

			TextView ipView = (TextView) view.findViewById(R.id.local_ip);
			// Positions 0 to 39 map to the matching slot pair. Any other position keeps the
			// layout's default text.
			switch (arg0) {
			case 0:
				idView.setText(slot0Id);
				ipView.setText(slot0Ip);
				break;
			case 1:
				idView.setText(slot1Id);
				ipView.setText(slot1Ip);
				break;
			case 2:
				idView.setText(slot2Id);
				ipView.setText(slot2Ip);
				break;
			case 3:
				idView.setText(slot3Id);
				ipView.setText(slot3Ip);
				break;
			case 4:
				idView.setText(slot4Id);
				ipView.setText(slot4Ip);
				break;
			case 5:
				idView.setText(slot5Id);
				ipView.setText(slot5Ip);
				break;
			case 6:
				idView.setText(slot6Id);
				ipView.setText(slot6Ip);
				break;
			case 7:
				idView.setText(slot7Id);
				ipView.setText(slot7Ip);
				break;
			case 8:
				idView.setText(slot8Id);
				ipView.setText(slot8Ip);
				break;
			case 9:
				idView.setText(slot9Id);
				ipView.setText(slot9Ip);
				break;
			case 10:
				idView.setText(slot10Id);
				ipView.setText(slot10Ip);
				break;
			case 11:
				idView.setText(slot11Id);
				ipView.setText(slot11Ip);
				break;
			case 12:
				idView.setText(slot12Id);
				ipView.setText(slot12Ip);
				break;
			case 13:
				idView.setText(slot13Id);
				ipView.setText(slot13Ip);
				break;
			case 14:
				idView.setText(slot14Id);
				ipView.setText(slot14Ip);
				break;
			case 15:
				idView.setText(slot15Id);
				ipView.setText(slot15Ip);
				break;
			case 16:
				idView.setText(slot16Id);
				ipView.setText(slot16Ip);
				break;
			case 17:
				idView.setText(slot17Id);
				ipView.setText(slot17Ip);
				break;
			case 18:
				idView.setText(slot18Id);
				ipView.setText(slot18Ip);
				break;
			case 19:
				idView.setText(slot19Id);
				ipView.setText(slot19Ip);
				break;
			case 20:
				idView.setText(slot20Id);
				ipView.setText(slot20Ip);
				break;
			case 21:
				idView.setText(slot21Id);
				ipView.setText(slot21Ip);
				break;
			case 22:
				idView.setText(slot22Id);
				ipView.setText(slot22Ip);
				break;
			case 23:
				idView.setText(slot23Id);
				ipView.setText(slot23Ip);
				break;
			case 24:
				idView.setText(slot24Id);
				ipView.setText(slot24Ip);
				break;
			case 25:
				idView.setText(slot25Id);
				ipView.setText(slot25Ip);
				break;
			case 26:
				idView.setText(slot26Id);
				ipView.setText(slot26Ip);
				break;
			case 27:
				idView.setText(slot27Id);
				ipView.setText(slot27Ip);
				break;
			case 28:
				idView.setText(slot28Id);
				ipView.setText(slot28Ip);
				break;
			case 29:
				idView.setText(slot29Id);
				ipView.setText(slot29Ip);
				break;
			case 30:
				idView.setText(slot30Id);
				ipView.setText(slot30Ip);
				break;
			case 31:
				idView.setText(slot31Id);
				ipView.setText(slot31Ip);
				break;
			case 32:
				idView.setText(slot32Id);
				ipView.setText(slot32Ip);
				break;
			case 33:
				idView.setText(slot33Id);
				ipView.setText(slot33Ip);
				break;
			case 34:
				idView.setText(slot34Id);
				ipView.setText(slot34Ip);
				break;
			case 35:
				idView.setText(slot35Id);
				ipView.setText(slot35Ip);
				break;
			case 36:
				idView.setText(slot36Id);
				ipView.setText(slot36Ip);
				break;
			case 37:
				idView.setText(slot37Id);
				ipView.setText(slot37Ip);
				break;
			case 38:
				idView.setText(slot38Id);
				ipView.setText(slot38Ip);
				break;
			case 39:
				idView.setText(slot39Id);
				ipView.setText(slot39Ip);
				break;
			}

			// Reads the id from this row's TextView at click time, not from the slot fields.
			rl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedCamId = idView.getText().toString();
					lastSelectedId = idView.getText().toString();
					// Edits the shared camera object in place before it is serialized into the
					// request.
					camera.camId = selectedCamId;
					camera.save_admin = 1;
					camera.updateIcon=1;
					if (1 == homeMode) {
						camera.homeId = camera.camId;
					}
					resultIntent = new Intent();
					extras = new Bundle();
					extras.putSerializable("CameraData", camera);
					extras.putInt("Home", homeMode);
					resultIntent.putExtras(extras);
					resultIntent.setClass(LocalSearch.this,
							IdPasswordSettings.class);
					// Request code 0 is what onActivityResult checks for.
					startActivityForResult(resultIntent, 0);
				}
			});
			return view;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or other result leaves this activity open, so the user can pick another row.
		if (requestCode == 0 && RESULT_OK == resultCode) {
			extras = data.getExtras();
			// Takes the camera edited by IdPasswordSettings and hands the whole returned bundle
			// back to this activity's caller.
			camera = (CameraData) extras.getSerializable("CameraData");
			extras.putSerializable("CameraData", camera);
			// resultIntent is the one built at the last row tap. putExtras merges the returned
			// extras into it before it goes back as RESULT_OK.
			resultIntent.putExtras(extras);
			setResult(RESULT_OK, resultIntent);
			finish();
		}
	}

	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		System.out.println(adapter.itemCount);
		// Runs on every scroll callback. Once itemCount reaches footerLimit (40), removeFooterView
		// is called with the scrolled view.
		if (adapter.itemCount >= footerLimit) {
			listView.removeFooterView(view);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * Acts only while the network dialog is up: it closes the dialog and re-enables the focus
	 * check.
	 */
	public void onNetworkRestored() {
		if (networkDialog.isShowing()) {
			networkDialog.dismiss();
			resumed = true;
			String msg = new StringBuilder().append("Check network again!!")
					.append("  ").append(NetworkStateReceiver.networkType).toString();
		}

	}

	@Override
	public void onNetworkLost() {
	}

	@Override
	public void onPause() {
		// A focus loss caused by this pause, or within the next second, will not bring up the
		// network dialog.
		resumed = false;
		// Fires once after 1000 ms; onTick does nothing.
		new CountDownTimer(1000, 1000) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				resumed = true;
			}
		}.start();
		super.onPause();
	}

	public void onWindowFocusChanged(boolean arg0) {
		// Shows the network dialog only on focus loss while resumed and with neither dialog
		// already up. The loading dialog's own focus steal is therefore ignored.
		if ((!arg0) && (this.resumed) && (!this.loadingDialog.isShowing())
				&& (!this.networkDialog.isShowing())) {
			try {
				this.networkDialog.show();
				// Auto-closes the network dialog 10000 ms after it appears, if it is still showing
				// then.
				new CountDownTimer(10000L, 1000L) {
					public void onTick(long arg0) {
					}

					public void onFinish() {
						if (networkDialog.isShowing()) {
							resumed = true;
							try {
								networkDialog.dismiss();
							} catch (IllegalArgumentException localIllegalArgumentException) {
								localIllegalArgumentException.printStackTrace();
							}
						}
					}
				}.start();
			} catch (Exception localException) {
			}
		}
	}

	public void onDestroy() {
		// Matches the registration in onCreate.
		unregisterReceiver(networkReceiver);
		super.onDestroy();
	}

};
