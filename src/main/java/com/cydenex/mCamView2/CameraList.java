/*
 * Shows the cameras of the current home in a list and reacts to the screens it launches for adding
 * and editing cameras. The list, its busy/edit flag and its refresh event all live in an
 * activity-scoped NewHomeMainPageViewModel. Camera records are also mirrored in the
 * camDataArrayList of the ZwaveShareData singleton. onActivityResult dispatches on the request
 * code, then updates the view model, the shared list or the database. After an edit,
 * CameraCommandTask may send a UDP command frame to the loopback address. onResume subscribes to
 * refreshEvent and onStop unsubscribes, so list refreshes arrive only while the fragment is
 * started.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import unnamed.DataBindingUtil;
import unnamed.CameraListAdapter;
import unnamed.CameraData;
import unnamed.CameraListTabWaveBinding;
import unnamed.CameraSyncThread;
import unnamed.CommandWriter;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.ImageConverter;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.ZwaveShareData;

public class CameraList extends Fragment {

	static {
		new Handler();
	}

	/**
	 * Reassigned from the view model after an add or edit. Its size feeds the camera count text in
	 * case 0, while the adapter reads viewModel.cameraList directly.
	 */
	public ArrayList<CameraData> cameraList;

	/**
	 * Static and replaced on each onCreateView with the host activity's private preferences.
	 */
	public static SharedPreferences preferences = null;

	/**
	 * Plain data holder with public fields and no behavior.
	 */
	public class CameraEntry {
		public String deviceName;
		public String cameraId;
		public String serverAddress;
		public String cameraName;
		public int cameraType;
		public String cameraPassword;
		public String filePath;
		public List<String> eventNames;
		public List<Integer> supportedCodes;
		public int homeIdValue;
	}

	public static List<CameraEntry> cameraEntriesA;
	public static List<CameraEntry> cameraEntries;
	public CameraListTabWaveBinding binding;
	public CameraListAdapter<CameraData> adapter = null;
	public static String defaultAccount;
	public static String defaultPassword;
	public static String defaultDeviceKey;
	/**
	 * Only ever cleared here, in case 0 when the returned camera extra is null.
	 */
	public static boolean cameraDataMissing = false;

	/**
	 * Both slots start null. CameraCommandTask writes slot 0 under code 14 and slot 1 under code
	 * 15.
	 */
	public String cameraKeys[] = new String[2];

	public LinearLayout secondaryLayout;
	public RelativeLayout emptyStateLayout;

	{
		new Timer();
	}

	/**
	 * Record of the camera being edited. Most result branches change nothing unless this is
	 * non-null.
	 */
	public CameraData primaryLayout = null;

	/**
	 * Process-wide instance holding camDataArrayList, nodeID_map and the camera_txt counter view.
	 */
	public ZwaveShareData cameraManager = ZwaveShareData.instance();

	/**
	 * Sent as the "Home" extra to the add-camera screen; it stays 0 unless changed elsewhere.
	 */
	public int homeId = 0;

	/**
	 * Each request code handles one kind of returned screen. Code 0 comes from the three add
	 * buttons in onCreateView, and every branch reads the camera from the "CameraData" extra.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Bundle B;

		String change_default = "";

		String CamId;
		CameraData c;

		switch (requestCode) {

		case 0:
			getActivity();

			if (Activity.RESULT_OK == resultCode) {
				B = intent.getExtras();
				CameraData selectedCD = (CameraData) B.getSerializable("CameraData");

				if (selectedCD != null) {
					// A new camera joins the home of NewHomeMainPage.currentCamera, with
					// support_zwave set to -1 and seven zeroed function bytes.
					selectedCD.homeId = NewHomeMainPage.currentCamera.homeId;
					selectedCD.support_zwave = -1;
					selectedCD.function_bits = new byte[7];

					// When addCamera returns false, the camera is not added to the shared list and
					// no sync thread starts; an error dialog is shown instead.
					if (viewModel.addCamera(selectedCD)) {

						cameraManager.camDataArrayList.add(selectedCD);
						cameraList = viewModel.getSubCameras();

						new CameraSyncThread(selectedCD.camId).start();

					} else {

						DialogBuilder dialog = new DialogBuilder(getActivity());
						dialog.setMessage(R.string.addcam_camid_already_exists);
						dialog.setCancelable(false);
						dialog.setPositiveButton(R.string.ok, (DialogBuilder.ButtonListener) null);
						dialog.hideCancelButton();
						dialog.setTitle(R.string.error);
						dialog.create();
						// Any exception from show is swallowed, so control still reaches the count
						// update below.
						try {
							dialog.show();
						} catch (Exception e) {
						}
					}

					// Runs on success and on the duplicate path alike; after a duplicate,
					// cameraList is simply unchanged.
					cameraManager.camera_txt.setText(String.valueOf(cameraList.size()));
				} else {
					if (cameraDataMissing) {
						cameraDataMissing = false;
					}

					Toast.makeText(getActivity(), "onActivityResult, CameraData is NULL!", Toast.LENGTH_SHORT).show();
				}
			}

			// Outside the result check, so a cancelled add still refreshes the empty and non-empty
			// views.
			updateViewVisibility();
			break;

		case 1:
			getActivity();

			if (Activity.RESULT_OK == resultCode) {
				B = intent.getExtras();
				CameraData selectedCD = (CameraData) B.getSerializable("CameraData");

				if (null != selectedCD && null != primaryLayout) {
					primaryLayout.password = selectedCD.password;
					primaryLayout.name = selectedCD.name;
					// The path becomes the app-private file named after the camera id.
					primaryLayout.path = getActivity().getFileStreamPath(selectedCD.camId).toString();

					viewModel.switchSubCamera(selectedCD);
					cameraList = viewModel.getCamerasInHome(selectedCD.homeId);

					final CameraData currentCamera  = primaryLayout;
					// The edited name, id and password are copied into the first shared entry with
					// the same id, and the loop stops there.
					for (CameraData camera : cameraManager.camDataArrayList) {
						if (camera.camId.equals(currentCamera.camId)) {
							camera.name = currentCamera.name;
							camera.camId = currentCamera.camId;
							camera.password = currentCamera.password;
							break;
						}
					}
					adapter.notifyDataSetChanged();
				}
				else
					Toast.makeText(getActivity(), "onActivityResult - EDIT_CAMERA, CameraData is NULL!", Toast.LENGTH_SHORT).show();

				if (selectedCD != null) {
					String deviceID = String.valueOf(selectedCD.camId);
					boolean isHas_zwave = false;

					// nodeID_map is keyed by the camera id string. Any non-empty list in the inner
					// map marks the camera as having Z-Wave entries.
					Map<String, LinkedList<String>> macro_map = cameraManager.nodeID_map.get(deviceID);

					if (macro_map != null) {
						for (Map.Entry<String, LinkedList<String>> entry : macro_map.entrySet()) {
							String key = entry.getKey();

							if ((macro_map.get(key) != null) && ((macro_map.get(key)).size() > 0))
								isHas_zwave = true;
						}
					}

					// The command frame is sent only when the camera has Z-Wave entries or
					// push_event is above 0. For example, push_event 0 with an empty map sends
					// nothing.
					if (isHas_zwave || selectedCD.push_event > 0)
						new CameraCommandTask(selectedCD).execute(new String[] { selectedCD.camId });
				}
			}

			// Runs for every result code, including a cancelled edit.
			viewModel.clearAll();
			break;

		case 5:
			getActivity();

			if (Activity.RESULT_OK == resultCode) {
				Bundle dataBundle = intent.getExtras();

				c = (CameraData) dataBundle.getSerializable("CameraData");

				// Only a result with save_admin equal to 1 is saved, and the path is refreshed
				// only when updateCamera2DB reports success.
				if (1 == c.save_admin) {
					if (null != primaryLayout && cameraManager.updateCamera2DB(primaryLayout.camId, c)) {
						primaryLayout.path = getActivity().getFileStreamPath(c.camId).toString();
					}
				}
			}
			break;
			
		case 2:
			// Unlike the other branches, this one tests for result code 1 rather than
			// Activity.RESULT_OK (-1), and it saves only when primaryLayout is set.
			if (1 == resultCode) {

				Bundle bundle = intent.getExtras();
				c = (CameraData) bundle.getSerializable("CameraData");

				CamId = c.camId;

				// The sync thread starts before, and regardless of, the database update below.
				new CameraSyncThread(CamId).start();

				c.camColor = 1;

				change_default = bundle.getString("change_default");

				// When updateIcon is 1 and a positive size is given, the raw pic.rgb565 under
				// c.path is converted to camIcon.png in the same folder. The converter is called
				// with 388 and 291 and PNG quality 100.
				if (1 == c.updateIcon) {
					String path = new StringBuilder("").append(c.path).append("/pic.rgb565").toString();

					int rgb565_pic_size = Integer.valueOf(bundle.getInt("rgb565_pic_size"));
					int rgb565_pic_width = ((Integer) bundle.getSerializable("width")).intValue();
					int rgb565_pic_height = ((Integer) bundle.getSerializable("height")).intValue();

					String outputPNGFilePath = new StringBuilder("").append(c.path).append("/camIcon.png").toString();

					if (rgb565_pic_size > 0) {
						ImageConverter.convertRgb565(path, rgb565_pic_width, rgb565_pic_height, rgb565_pic_size, outputPNGFilePath, 388, 291,
								Bitmap.CompressFormat.PNG, 100);
					}
				}

				// Every shared entry with a matching id is replaced, not just the first one.
				if (null != primaryLayout && cameraManager.updateCamera2DB(primaryLayout.camId, c)) {
					int cameraCount = cameraManager.camDataArrayList.size();
					for (int i = 0; i < cameraCount; i++) {
						if (c.camId.equals(cameraManager.camDataArrayList.get(i).camId)) {
							cameraManager.camDataArrayList.set(i, c);
						}
					}
				}
			}
			break;

		case 4: {
			getActivity();

			if (Activity.RESULT_OK == resultCode) {
				Bundle dataBundle = intent.getExtras();

				c = (CameraData) dataBundle.getSerializable("CameraData");

				// Saves through viewModel.updateCamera rather than updateCamera2DB, then replaces
				// matching shared entries without checking the outcome.
				if (1 == c.save_admin) {
					if (null != primaryLayout) {
						primaryLayout.path = getActivity().getFileStreamPath(c.camId).toString();

						viewModel.updateCamera(c);

						int cameraCount = cameraManager.camDataArrayList.size();

						for (int i = 0; i < cameraCount; i++) {
							if (c.camId.equals(cameraManager.camDataArrayList.get(i).camId)) {
								cameraManager.camDataArrayList.set(i, c);
							}
						}
					}
				}
			}

			break;
		}
			
		case 8:
			getActivity();

			if (Activity.RESULT_OK == resultCode) {
				B = intent.getExtras();
				c = (CameraData) B.getSerializable("CameraData");
				if ((c != null) && (null != primaryLayout)) {
					if (cameraManager.updateCamera2DB(primaryLayout.camId, c)) {
						primaryLayout.path = getActivity().getFileStreamPath(c.camId).toString();					
					}
					new StringBuilder("selectedCD.PUSH_EVENT ===").append(primaryLayout.push_event).toString();
				}
			}
			break;

		case 7:
			getActivity();

			if (Activity.RESULT_OK == resultCode) {
				B = intent.getExtras();
				c = (CameraData) B.getSerializable("CameraData");
				// A set_gmail_account value of 1 leaves this branch before anything is saved.
				int set_gmail_account = B.getInt("set_gmail_account");
				if (set_gmail_account == 1)
					break;

				if ((c != null) && (null != primaryLayout)) {
					int cameraCount;
					if (cameraManager.updateCamera2DB(primaryLayout.camId, c)) {
						primaryLayout.path = getActivity().getFileStreamPath(c.camId).toString();

						cameraCount = cameraManager.camDataArrayList.size();
						for (int i = 0; i < cameraCount; i++) {
							if (c.camId.equals(cameraManager.camDataArrayList.get(i).camId)) {
								cameraManager.camDataArrayList.set(i, c);
							}
						}
					}
					new StringBuilder("selectedCD.PUSH_EVENT ===").append(c.push_event).append("selectedCD.PUSH status =")
							.append(c.push_resend_status).toString();
				}
			}
			break;

		case 9:
		{
			getActivity();

			if (Activity.RESULT_OK == resultCode) {

				Bundle dataBundle = intent.getExtras();

				c = (CameraData) dataBundle.getSerializable("CameraData");

				// Same handling as request code 5.
				if (1 == c.save_admin) {
					if (null != primaryLayout && cameraManager.updateCamera2DB(primaryLayout.camId, c)) {
						primaryLayout.path = getActivity().getFileStreamPath(c.camId).toString();
					}
				}
			}
			break;
		}

		case 6:
			getActivity();

			if (Activity.RESULT_OK == resultCode) {
				B = intent.getExtras();
				c = (CameraData) B.getSerializable("CameraData");

				// Like code 4, but the shared list is left unchanged.
				if (1 == c.save_admin) {
					if (null != primaryLayout) {
						primaryLayout.path = getActivity().getFileStreamPath(c.camId).toString();

						viewModel.updateCamera(c);
					}
				}
			}
			break;

		// Unknown request codes are ignored.
		default:
			break;
		}
	}

	/**
	 * Obtained from the host activity's ViewModelProviders, so it is shared with other components
	 * of that activity.
	 */
	public NewHomeMainPageViewModel viewModel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		SplashScreen.isActive = false;
		binding = DataBindingUtil.inflate(inflater, R.layout.camera_list_tab_wave, container, false);
		// The view model must exist before it is bound and before the adapter is built from its
		// list.
		viewModel = ViewModelProviders.of((FragmentActivity) getActivity()).get(NewHomeMainPageViewModel.class);
		binding.setViewModel(viewModel);
		viewModel.busy.set(false);
		Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/HELVETICANEUELTPRO-TH.ttf");

		LinearLayout overlayView = binding.contentLayout;
		cameraManager.setFont(overlayView, FontLoader.loadTypeface(getActivity().getAssets()));

		preferences = getActivity().getPreferences(Context.MODE_PRIVATE);

		preferences.edit();


		secondaryLayout = binding.headerLayout;
		emptyStateLayout = binding.homeHeaderLayout;

		// With no home selection pending, the regular header replaces the home header.
		if (!NewHomeMainPage.homeSelectPending) {
			emptyStateLayout.setVisibility(View.GONE);
			secondaryLayout.setVisibility(View.VISIBLE);
		}

		ImageView camListButton = binding.cameraTabButton;
		camListButton.setSelected(true);
		// Clears the pending home selection and asks the view model to show the camera page.
		camListButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NewHomeMainPage.homeSelectPending = false;

				viewModel.postPage(NewHomeMainPageViewModel.PageType.CAMERA);
			}
		});

		// All three add buttons open the same screen with request code 0, so their results all
		// land in case 0.
		binding.homeAddButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Bundle bundle = new Bundle();
				final Intent intent = new Intent();

				NewHomeNamePage.nameCheckSuppressed = false;

				bundle.putInt("Home", homeId);
				intent.putExtras(bundle);

				intent.setClass(getActivity(), NewUseForItemlAddCamera.class);
				startActivityForResult(intent, 0);
			}
		});

		// viewModel.busy doubles as the edit-mode flag. Each tap flips it, sets or clears the
		// status text, mirrors the flag into adapter.editMode and redraws the rows.
		binding.homeEditButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!viewModel.busy.get()) {
					viewModel.busy.set(true);
					viewModel.statusText.set(getString(R.string.d_delete));

					adapter.editMode.set(true);
				} else {
					viewModel.statusText.set("");
					viewModel.busy.set(false);

					adapter.editMode.set(false);
				}

				adapter.notifyDataSetChanged();
			}
		});

		binding.addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Bundle bundle = new Bundle();
				final Intent intent = new Intent();

				NewHomeNamePage.nameCheckSuppressed = false;

				bundle.putInt("Home", homeId);
				intent.putExtras(bundle);


				intent.setClass(getActivity(), NewUseForItemlAddCamera.class);
				startActivityForResult(intent, 0);
			}
		});

		binding.emptyAddButton.setOnClickListener(v -> {
							final Bundle bundle = new Bundle();
							final Intent intent = new Intent();

							NewHomeNamePage.nameCheckSuppressed = false;

							bundle.putInt("Home", homeId);
							intent.putExtras(bundle);


							intent.setClass(getActivity(), NewUseForItemlAddCamera.class);
							startActivityForResult(intent, 0);

				}
		);

		binding.editButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!viewModel.busy.get()) {
					viewModel.busy.set(true);
					viewModel.statusText.set(getString(R.string.d_delete));

					adapter.editMode.set(true);
				} else {
					viewModel.statusText.set("");
					viewModel.busy.set(false);

					adapter.editMode.set(false);
				}

				adapter.notifyDataSetChanged();
			}
		});

		cameraList = viewModel.getSubCameras();

		// The adapter shares viewModel.cameraList and viewModel.busy, so notifyDataSetChanged
		// alone shows changes made through the view model.
		adapter = new CameraListAdapter<CameraData>(getActivity(), R.layout.camera_list_layout, 9, viewModel.cameraList, viewModel.busy, viewModel);

		binding.setAdapter(adapter);
		// Needs binding, viewModel and the host activity in place, because it reads the list size
		// and looks up tip_btn in the activity.
		updateViewVisibility();

		binding.root.setClickable(true);

		return binding.root;
	}

	/**
	 * Picks one of four layouts from two conditions: whether the view-model list is empty and
	 * whether a home selection is pending. For example, three cameras with no pending selection
	 * show the list, tip button, add and edit buttons. An empty list hides the list and shows the
	 * empty view.
	 */
	public final void updateViewVisibility() {
		if (viewModel.cameraList.size() > 0) {
			binding.emptyView.setVisibility(View.GONE);

			if(!NewHomeMainPage.homeSelectPending) {
				FontLoader.ensureLoaded();
				getActivity().findViewById(R.id.tip_btn).setVisibility(View.VISIBLE);

				binding.addButton.setVisibility(View.VISIBLE);
				binding.editButton.setVisibility(View.VISIBLE);
			} else {
				binding.homeHeaderLayout.setVisibility(View.VISIBLE);
				binding.addButton.setVisibility(View.GONE);
				binding.editButton.setVisibility(View.GONE);
				binding.homeAddButton.setVisibility(View.VISIBLE);

				binding.homeEditButton.setVisibility(View.VISIBLE);
			}
			binding.cameraListView.setVisibility(View.VISIBLE);
		} else {
			binding.emptyView.setVisibility(View.VISIBLE);

			if(!NewHomeMainPage.homeSelectPending){
				FontLoader.ensureLoaded();
				getActivity().findViewById(R.id.tip_btn).setVisibility(View.GONE);

				binding.addButton.setVisibility(View.GONE);
				binding.editButton.setVisibility(View.GONE);
			} else {
				binding.homeHeaderLayout.setVisibility(View.GONE);
				binding.addButton.setVisibility(View.GONE);
				binding.editButton.setVisibility(View.GONE);
				binding.homeAddButton.setVisibility(View.GONE);

				binding.homeEditButton.setVisibility(View.GONE);
			}

			binding.cameraListView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		// Registered on every resume with the activity as owner. The callback redraws the rows,
		// updates the layout and writes the list size into camera_txt.
		viewModel.refreshEvent.observe((FragmentActivity) getActivity(), v -> {
			if (adapter != null) {
				adapter.notifyDataSetChanged();

				updateViewVisibility();
				cameraManager.camera_txt.setText(new StringBuilder("").append(viewModel.cameraList.size()).toString());
			}
		});
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		// removeObservers with the activity as owner drops every refreshEvent observer tied to
		// that activity, not only the one added in onResume.
		viewModel.refreshEvent.removeObservers((FragmentActivity) getActivity());
		super.onStop();
	}


	/**
	 * Runs the UDP exchange on an AsyncTask background thread and returns the raw reply buffer, or
	 * null on failure.
	 */
	public class CameraCommandTask   extends AsyncTask<String, Void, byte[]> {

		public String userAccount = SplashScreen.DEFAULT_US_ACCOUNT;
		public String userPassword = SplashScreen.DEFAULT_US_PASSWORD;
		public String cameraIp = "";
		public String cameraPort = "";
		public String deviceKey = NewHomeListPage.DEFAULT_KEY;
		public CameraData cameraData = null;

		public CameraCommandTask(CameraData cameraData) {
			this.cameraData = cameraData;
		}

		/**
		 * Builds the frame in the static CommandWriter.payload. It holds a five-byte header, then
		 * records for the camera id, both key slots, account, password, push_event, name and one
		 * zero char, and a final -2 byte.
		 */
		protected byte[] doInBackground(String[] camIds) {
			InetAddress mIpAddress;
			String camId = camIds[0];
			String errorString = "";
			DatagramSocket sd = null;

			try {
				sd = new DatagramSocket();
				// receive waits up to 35 seconds. A timeout raises SocketTimeoutException, a kind
				// of InterruptedIOException, and the task returns null.
				sd.setSoTimeout(35000);

				CommandWriter.payload = new ArrayList<Byte>();
				CommandWriter.payload.add(Byte.valueOf((byte) -85));
				CommandWriter.payload.add(Byte.valueOf((byte) -51));
				// These two zero bytes are placeholders for the length written in once the frame
				// is complete.
				CommandWriter.payload.add(Byte.valueOf((byte) 0));
				CommandWriter.payload.add(Byte.valueOf((byte) 0));
				CommandWriter.payload.add(Byte.valueOf((byte) 2));
				CommandWriter.writeShortCommand(166);

				CommandWriter.writeWideStringCommand(2, camId);

				CommandWriter.writeWideStringCommand(14, CameraList.this.cameraKeys[0]);
				CommandWriter.writeWideStringCommand(15, CameraList.this.cameraKeys[1]);

				CommandWriter.writeWideStringCommand(165,this.userAccount);//					0xA5
				CommandWriter.writeWideStringCommand(210,this.userPassword);//					0xD2

				CommandWriter.writeIntWithChannel(166, this.cameraData.push_event);
				CommandWriter.writeWideStringCommand(176,this.cameraData.name);  
				CommandWriter.writeCharRepeated(214, (char) 0, 1); 

				CommandWriter.payload.add(Byte.valueOf((byte) -2));

				// bytes 2-3 carry the payload length (frame size minus the 4-byte header)
				int command_length = CommandWriter.payload.size();
				// Example: a 300-byte frame gives 296, written as byte 1 in position 2 and byte 40
				// in position 3.
				CommandWriter.payload.set(2, Byte.valueOf((byte) ((command_length - 4) >> 8)));
				CommandWriter.payload.set(3, Byte.valueOf((byte) ((command_length - 4) & 0xFF)));

				byte dataBuffer[] = CommandWriter.toByteArray();
				mIpAddress = InetAddress.getByName("127.0.0.1");

				// Sends command_length bytes to port 6037 on the loopback address.
				DatagramPacket outDp = new DatagramPacket(dataBuffer, command_length, mIpAddress, 6037);
				sd.send(outDp);

				// The whole 1514-byte buffer is returned whatever the reply length, so bytes past
				// the reply stay zero.
				byte re[] = new byte[1514];
				DatagramPacket inDp = new DatagramPacket(re, re.length);
				sd.receive(inDp); 

				sd.close();
				// Cleared after the normal close so the finally block does not close the socket
				// again.
				sd = null;
				return re;

			}
			catch (SocketException se) {
				errorString = "SocketException = " + se.toString();
			} 
			catch (UnknownHostException uhe) {
				errorString = "UnknownHostException, uhe = " + uhe.toString();
			} 
			catch (InterruptedIOException ite) {
			} 
			catch (IOException ie) {
				errorString = "IOException, ie = " + ie.toString();
			} finally {
				// Closes the socket on every failure path; all of them end in a null result.
				if (null != sd) {
					sd.close();
				}
			}

			return null;
		}
	}

}
