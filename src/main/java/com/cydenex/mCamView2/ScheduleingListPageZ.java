/*
 * Shows a camera's schedule list and keeps it in step with the camera through a UDP exchange on
 * the local host. onCreate takes a serialized CameraData from the starting intent and asks for
 * credentials with dialog 3 when needed. Otherwise it runs GetSupportedTypesTask, whose success
 * stores supportModel and starts GetScheduleTask, which parses the reply into the static
 * otherSettings and fills the adapter. Removing and toggling change otherSettings.schedule_list in
 * place and run SetScheduleTask at once; adding and editing go through ScheduleingEventSeleteZ,
 * and its RESULT_OK triggers the same send. All three requests share the static
 * CommandWriter.payload buffer, and the rows and add button need the load chain to have set
 * otherSettings and supportModel first.
 */
package com.cydenex.mCamView2;

import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.prolink2u.mLiveView.R;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.LogUtils;
import unnamed.ByteUtils;
import unnamed.CameraData;
import unnamed.CommandWriter;
import unnamed.DialogBuilder;
import unnamed.DialogBuilder.DialogClickListener;
import unnamed.DialogBuilder.NegativeClickListener;
import unnamed.FontLoader;
import unnamed.LoadingDialog;
import unnamed.ScheduleData;
import unnamed.SupportModel;
import unnamed.ViewHelper;
import unnamed.ZwaveShareData;

public class ScheduleingListPageZ extends ListActivity implements AbsListView.OnScrollListener {

	/**
	 * Row count at which onScroll starts asking the list to remove a footer; with the value 3, a
	 * list of three or more schedules triggers it on every scroll callback.
	 */
	public int footerThreshold = 3;

	/**
	 * Shared singleton used here for two things: applying the loaded typeface to view trees, and
	 * storing the camera record once a login succeeds with save_admin set to 1.
	 */
	public ZwaveShareData database = ZwaveShareData.instance();
	public Typeface typeface;

	/**
	 * Shown by the onPreExecute of the supported-types and set tasks. GetScheduleTask has no
	 * onPreExecute and dismisses the dialog left open by the supported-types step.
	 */
	public LoadingDialog progressDialog;
	public ListView listView;
	public LinearLayout footerView;

	/**
	 * Name from dialog 9 after trimming, with a "\0" appended before its byte length is measured
	 * and before it is handed to add_schedule.
	 */
	public String scheduleName;
	public int scheduleCount;
	/**
	 * Its count stays 0 until refreshList runs, so no row is built (and no row reads
	 * otherSettings) before GetScheduleTask has parsed a reply.
	 */
	public ScheduleAdapter adapter = new ScheduleAdapter();

	/**
	 * Only checked for null and cleared here: dialogs 1, 2 and 7 and onDestroy drop its pending
	 * callbacks and messages when it is set.
	 */
	public Handler handler;

	/**
	 * Rebuilt each time dialog 9 is created; both that dialog's TextWatcher and its OK handler
	 * read the current instance.
	 */
	public EditText nameEdit;

	/**
	 * Holds the incoming extras during onCreate; the back paths replace it with a fresh bundle
	 * that carries the result back to the caller.
	 */
	public Bundle extras;

	public CameraData cameraInfo;
	/**
	 * Index 0 is the account and index 1 the password. They are seeded from cameraInfo, replaced
	 * by dialog 3 input, and read by every request at the time it runs.
	 */
	public String[] credentials = new String[2];
	/**
	 * Built from a successful supported-types reply. buildTypeFlags reads support_SD and
	 * support_DO from it, and it is passed to the editor activity.
	 */
	public static SupportModel supportModel;
	/**
	 * Schedule table parsed from the GetScheduleTask reply. It is static, so its state outlives
	 * this activity instance, and SetScheduleTask always sends its whole schedule_list.
	 */
	public static ScheduleData otherSettings;
	/**
	 * Sent as the 0x01 array field of the v2 set request; this class keeps it at {0, 0}.
	 */
	public int[] intPair = new int[] { 0, 0 };
	/**
	 * One-shot flag read in onCreate and then reset to false. It lets a camera with save_admin 0
	 * but a stored account skip the credential prompt once.
	 */
	public static boolean forceReload;
	/**
	 * Set true on the add path and false when a row is edited or removed.
	 */
	public static boolean addingSchedule;

	/**
	 * Static entry point so the anonymous listeners in the task classes can rebuild a dialog by
	 * id; like createDialog, it gives null for an id that has no case.
	 */
	public static DialogBuilder showDialog(ScheduleingListPageZ page, int dialogID) {
		return page.createDialog(dialogID);
	}

	/**
	 * Returns cameraInfo as the result. When an account is set, it keeps the credentials only if
	 * save_admin is 1 and blanks them otherwise, so the caller gets a password back only when
	 * saving is on.
	 */
	@Override
	public void onBackPressed() {

		extras = new Bundle();
		if (credentials[0] != null) {
			if ((1==cameraInfo.save_admin)) {
				cameraInfo.save_account = credentials[0];
				cameraInfo.save_password = credentials[1];
			} else {
				cameraInfo.save_account = "";
				cameraInfo.save_password = "";
			}
		}

		Intent result = ViewHelper.putSerializableIntent(extras, "CameraData", cameraInfo);
		result.putExtras(extras);
		this.setResult(RESULT_OK, result );

		super.onBackPressed();
	}

	{
		new Timer();
	}

	/**
	 * Handles no item itself and defers every selection to the superclass.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		item.getItemId();
		return super.onContextItemSelected(item);
	}

	/**
	 * Builds the page and decides between prompting for credentials and querying the camera at
	 * once, then wires the back button, the add button and the list.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.schedule_list_page);
		Typeface.createFromAsset(getAssets(),
				"fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup vg = (ViewGroup) findViewById(R.id.relayout);
		database.setFont(vg, FontLoader.loadTypeface(getAssets()));

		typeface = Typeface.createFromAsset(getAssets(),
				"fonts/HELVETICANEUELTPRO-TH.ttf");
		progressDialog = LoadingDialog.create(this);
		// The starting intent must carry extras that hold a Serializable CameraData under
		// "CameraData"; every later step reads cameraInfo.
		extras = getIntent().getExtras();
		cameraInfo = (CameraData) extras.getSerializable("CameraData");
		ViewHelper.newBuilderFrom("cd.support_schedule_v2 = ").append(cameraInfo.support_schedule_v2).toString();

		// Starts from the stored account so a remembered login can query the camera without a
		// prompt.
		credentials[0] = cameraInfo.save_account;
		credentials[1] = cameraInfo.save_password;

		// && binds tighter than ||, so the prompt shows for a null or empty account, or for
		// save_admin 0 while forceReload is false. For example, a stored account with save_admin 0
		// prompts, but with forceReload true it goes straight to the query.
		if (credentials[0] == null || credentials[0].equals("") || (0== cameraInfo.save_admin) && !forceReload ) {
			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Forces the soft keyboard up for the credential dialog; both of that dialog's buttons
			// hide it again.
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
			createDialog(3).show();
		} else {
			// First step of the load chain; a successful reply is what later starts
			// GetScheduleTask.
			new GetSupportedTypesTask().execute(cameraInfo.camId);
		}
		forceReload = false;


		RelativeLayout headUI = (RelativeLayout) this.findViewById(R.id.schedule_title_layout);
		TextView tv = (TextView)this.findViewById(R.id.schedule_title_text);
		tv.setTypeface(typeface);
		// Inflated only to supply footerView below; it is not attached to the list here.
		final View view = LayoutInflater.from(this).inflate(R.layout.local_playback_more, null);


		Button backBtn = (Button) this.findViewById(R.id.schedule_back_button);
		backBtn.setSelected(true);
		// Builds the same result as onBackPressed, with the same rule for keeping or blanking
		// credentials, and then finishes directly.
		backBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				extras = new Bundle();
				if (credentials[0] != null) {
					if ((1==cameraInfo.save_admin)) {
						cameraInfo.save_account = credentials[0];
						cameraInfo.save_password = credentials[1];
					} else {
						cameraInfo.save_account = "";
						cameraInfo.save_password = "";
					}
				}
				Intent result = ViewHelper.putSerializableIntent(extras, "CameraData", cameraInfo);
				result.putExtras(extras);
				setResult(RESULT_OK, result );
				finish();

			}
		});


		Button addSchedule_btn = (Button) this.findViewById(R.id.add_schedule_btn);
		addSchedule_btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View paramView) {

				DialogBuilder addSch_failedreason_dialog;
				// Twelve is the table size that SetScheduleTask pads to, so a thirteenth entry is
				// refused with dialog 10. This line needs otherSettings to be loaded.
				if (12 <= otherSettings.schedule_list.size()) {
					addSch_failedreason_dialog = createDialog(10);
					addSch_failedreason_dialog.show();

				} else {
					addingSchedule = true;
					// A v2 camera must name the new schedule first, through dialog 9. Other
					// cameras get an entry with an empty name and go straight to the editor.
					if (1 == cameraInfo.support_schedule_v2) {

						addSch_failedreason_dialog = createDialog(9);
						addSch_failedreason_dialog.show();

					} else {
						ScheduleData.add_schedule(cameraInfo.support_schedule_v2, "");
						// The editor is opened at the last index of the list after add_schedule,
						// so that index names the entry to fill.
						int pos = otherSettings.schedule_list.size() - 1;
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putInt("position", pos);
						bundle.putSerializable("CameraData", cameraInfo);
						bundle.putSerializable("SupportModelData", supportModel);
						bundle.putSerializable("OtherSettingsscheduleingData", otherSettings);
						intent.putExtras(bundle);
						intent.setClass(ScheduleingListPageZ.this,
								ScheduleingEventSeleteZ.class);
						// A string resource id doubles as the request code; onActivityResult
						// matches on the same value to decide when to send the table.
						startActivityForResult(intent,
								 R.string.schedule_schedule_add_schedule);
					}
				}
			}

		});



		footerView = (LinearLayout) view.findViewById(R.id.linearlayout);
		footerView.setVisibility(View.INVISIBLE);

		// The list uses the activity's android.R.id.list view, as ListActivity requires.
		listView = (ListView) this.findViewById(android.R.id.list);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);

		listView.setRecyclerListener(new AbsListView.RecyclerListener() {
			@Override
			public void onMovedToScrapHeap(View paramView) {

			}
		});


	}

	/**
	 * Must run only after otherSettings is set. The adapter count is copied from the list size and
	 * the view is redrawn; rows are not refreshed when the list changes.
	 */
	public void refreshList() {
		scheduleCount = otherSettings.schedule_list.size();
		adapter.count = scheduleCount;
		adapter.notifyDataSetChanged();
	}

	/**
	 * First request of the chain: checks the login and the supported features, then hands off to
	 * GetScheduleTask.
	 */
	public class GetSupportedTypesTask extends AsyncTask<String, Void, byte[]>{

		/**
		 * The show call is wrapped so that a window that has gone away does not crash the task.
		 */
		@Override
		public void onPreExecute() {
			try {
				if ((progressDialog != null) && (!progressDialog.isShowing())) {
					progressDialog.show();
				}
			} catch (NullPointerException e) {
				String notice = e.toString();
			} catch (IllegalArgumentException e) {
				String notice = e.toString();
			} catch (WindowManager.BadTokenException e) {
				String notice = e.toString();
			}

		}

		@Override
		public byte[] doInBackground(String... params) {
			// Reads the credentials array when the task runs, so values entered in dialog 3 before
			// execute are the ones sent.
			return request(params[0], credentials);
		}

		/** The model request (88) in that admin account: its reply, or null when none came. */
		public static byte[] request(String camId, String[] credentials) {
			DatagramSocket udpSocket = null;

			try {
				try {
					udpSocket = new DatagramSocket();
					// Ten seconds is how long receive waits before the timeout path returns null.
					udpSocket.setSoTimeout(10 * 1000);
				} catch (SocketException e) {
					String notice = "SocketException = "+ e.toString();
					if(udpSocket != null)
						udpSocket.close();
					return null; // error
				}

				InetAddress destination;
				DatagramPacket packet;
				DatagramPacket reply;

				// Each request replaces the shared static buffer, so the write calls that follow
				// append to this new list only.
				CommandWriter.payload = new ArrayList<Byte>();
				CommandWriter.payload.add((byte)0xAB); // magic id
				CommandWriter.payload.add((byte)0xCD);
				CommandWriter.payload.add((byte)0x00); // message length, filled in below
				CommandWriter.payload.add((byte)0x00);

				CommandWriter.payload.add((byte)0x01); // message version
				// 0x58 is the 88 in the doc comment; onPostExecute only accepts a reply of type
				// 0x59.
				CommandWriter.payload.add((byte)0x58); // message type
				CommandWriter.payload.add((byte)0x01);
				CommandWriter.payload.add((byte)0x01);
				CommandWriter.payload.add((byte)0x01);
				// Camera id, account and password use tags 0x02, 0x0e and 0x0f in every request of
				// this class.
				CommandWriter.writeStringCommand(0x02, camId);
				CommandWriter.writeStringCommand(0x0e, credentials[0]);
				CommandWriter.writeStringCommand(0x0f, credentials[1]);
				CommandWriter.writeIntCommand(0xa3, 0x00);
				CommandWriter.writeIntCommand(0xa4, 0x00);
				CommandWriter.writeIntCommand(0xc8, 0x00);
				CommandWriter.writeIntCommand(0xe1, 0x00);
				// Modify message length
				CommandWriter.payload.add((byte)0xfe);
				int pktLength = CommandWriter.payload.size();
				// Only byte 3 is written here and byte 2 stays 0, so the field holds the size
				// minus 4, modulo 256; for example, a 60-byte payload gives 0x00 0x38.
				CommandWriter.payload.set(3, (byte)(pktLength - 4));
				byte[] pktBuffer = CommandWriter.toByteArray();

				try {
					destination = InetAddress.getByName("127.0.0.1");
					// The datagram length is the payload size, the same count written into the
					// header.
					packet = new DatagramPacket(pktBuffer, pktLength, destination, 6037);
				} catch (UnknownHostException e) {
					String notice = "UnknownHostException, uhe = "+ e.toString();
					udpSocket.close();
					return null; // error
				}

				// The whole 1514-byte buffer is returned rather than the received length, so the
				// parser bounds its walk by the header length and the array size.
				byte[] nextBuffer = new byte[1514];
				reply = new DatagramPacket(nextBuffer, nextBuffer.length);

				try {
					udpSocket.send(packet);
					// receive blocks until a datagram arrives or the timeout passes; the timeout
					// is an InterruptedIOException and leads to null.
					udpSocket.receive(reply);
					udpSocket.close();

					return nextBuffer;
				} catch (InterruptedIOException ioex) {
					udpSocket.close();
					return null;
				} catch (IOException ie) {
					String notice = "IOException, ie = "+ ie.toString();
					udpSocket.close();
					return null;
				}
			} catch (RuntimeException | Error e) {
				// release the socket before passing the failure on
				if(udpSocket != null)
					udpSocket.close();
				throw e;
			}

		}

		/**
		 * Null shows an error whose OK closes the page. Otherwise the header is checked, the
		 * parameters are read, and the status decides between continuing the chain and showing a
		 * mapped error.
		 */
		@Override
		public void onPostExecute(byte[] response) {
			DialogBuilder errorDialog ;

			if (null == response) {

				try {

					// show error dialog
					if ((progressDialog != null) && (progressDialog.isShowing())) {
						progressDialog.dismiss();
					}


					DialogClickListener retry = new DialogClickListener(){

						public void onClick(DialogInterface paramDialogInterface,
								int paramInt) {
							finish();
						}
					};
					errorDialog = new DialogBuilder(ScheduleingListPageZ.this);
					errorDialog.setMessage(R.string.get_settings_failed);
					if(errorDialog.builder != null)
						errorDialog.builder.setCancelable(false);
					errorDialog.setPositiveButton(R.string.ok, retry);
					errorDialog.hideCancelButton();
					errorDialog.setTitle(R.string.error);
					errorDialog.create();
					// show is guarded because the activity may already be finishing when the reply
					// arrives.
					try {
						errorDialog.show();
					} catch (Exception e) {
					}
				} catch (NullPointerException e) {
					String notice = e.toString();
				} catch (IllegalArgumentException e) {
					String notice = e.toString();
				} catch (WindowManager.BadTokenException e) {
					String notice = e.toString();
				}
			} else {
				int status = -1;
				String notice;
				final int MessageTypeUDP_TRANSPARENT_REP = 0x59;

				// pkt[0..1]: magic 0xAB 0xCD, pkt[2..3]: message length,
				// pkt[4]: message version, pkt[5]: message type

				// magic id
				if (response[0] != (byte)0xAB || response[1] != (byte)0xCD) {
					notice = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", response[0], response[1]);
					status = -1;
				} else if ( 0x01 != response[4]) {
					//format error
					notice = String.format("message format version %d incorrect", response[4]);
					status = -2;
				} else if (MessageTypeUDP_TRANSPARENT_REP !=  ByteUtils.unsigned(response[5])) {
					//type error
					notice = String.format("message type %d isn't GSS_MSG_GET_ALL_SUPPORTED_TYPES_REP(%d)", response[5], MessageTypeUDP_TRANSPARENT_REP);
					status = -3;
				} else {
					//success, begin parameter parsing
					int pos = 6;
					// The length is big-endian in bytes 2 and 3, capped at the array size. For
					// example, 0x00 0x40 gives 64, so parameters starting at offsets 6 through 63
					// are scanned.
					int packetLength = Math.min((ByteUtils.unsigned(response[2])<<8) + ByteUtils.unsigned(response[3]), response.length);
					int responseCode = 1;
					int modelID = 0;
					int failedReason = 1;
					// Each parameter has a tag at pos, a length byte at pos+1 and a value from
					// pos+2. Only the first value byte is read, as a signed byte, for tags 0x28,
					// 0x09 and 0x0a.
					while (pos < packetLength) {
						// Stops before reading a length or value byte past the end of the array.
						if (pos + 2 >= response.length) {
							break;
						}
						switch (response[pos]) {
						// model id
						case 0x28:
							modelID = response[pos+2];
							break;

						case 0x09:
							responseCode = response[pos+2];
							break;

						case 0x0a:
							failedReason = response[pos+2];
							break;

						case 0x01:
							break;
						}

						// The next offset comes from the length byte. A result that does not move
						// forward ends the walk, so a zero or corrupt length cannot loop forever.
						int nextPos = ViewHelper.nextParameterOffset(response[pos + 1], 2, pos);
						if (nextPos <= pos) {
							break;
						}
						pos = nextPos;

					}

					// responseCode starts at 1, so a reply without a 0x09 field counts as a
					// failure with failedReason 1.
					if (0 == responseCode) {
						notice = String.format("Play success! modelID = %d", modelID);
						status = 0;
					} else {
						notice = String.format("admin responseCode = %d, failedReason = %d", responseCode, failedReason);
						status = failedReason;
					}

				}

				// Success keeps the entered credentials on cameraInfo and stores the camera only
				// when save_admin is 1. It then parses the full reply into supportModel and starts
				// the schedule query with the progress dialog still showing.
				if (0 == status) {

					cameraInfo.save_account = credentials[0];
					cameraInfo.save_password = credentials[1];
					{
						if (1 == cameraInfo.save_admin) {
							database.updateCamera2DB(cameraInfo.camId, cameraInfo);
						}
					}
					supportModel = new SupportModel();
					supportModel.Parse(response);
					new GetScheduleTask().execute(cameraInfo.camId);

				} else {
					DialogClickListener retry;
					// The progress dialog is dismissed first, because no further task follows on
					// this path.
					int getSupportedTypesErrId = R.string.get_settings_failed;
					try {
						if ((progressDialog != null)
								&& (progressDialog.isShowing())) {
							progressDialog.dismiss();
						}
					} catch (NullPointerException e) {
						notice = e.toString();
					} catch (IllegalArgumentException e) {
						notice = e.toString();
					} catch (WindowManager.BadTokenException e) {
						notice = e.toString();
					}
					// The failure reason picks the message: 4, 5 and 26 have their own text, and
					// every other value, including the negative header codes, gets the generic
					// text.
					switch (status) {
					case 4:
						getSupportedTypesErrId = R.string.settings_updated_failed;
						break;
					case 5:
						getSupportedTypesErrId = R.string.get_settings_failed;
						break;
					case 26:
						getSupportedTypesErrId = R.string.usernameerror;
						break;
					default:
						getSupportedTypesErrId = R.string.getsettings_get_Other_settings_failed ;
					}
					ViewHelper.concatMixedFour("Faield reason = ", status, ". errId = ", getSupportedTypesErrId);

					// Reason 26 reopens the credential dialog so the user can retry. All other
					// failures close the page from OK.
					if (26 == status) {
						retry = new DialogClickListener() {

							@Override
							public void onClick(DialogInterface paramDialogInterface,
									int paramInt) {
								ScheduleingListPageZ.showDialog(ScheduleingListPageZ.this,
										3).show();
							}
						};
						errorDialog = new DialogBuilder(ScheduleingListPageZ.this);
						errorDialog.setMessage(getSupportedTypesErrId);
						if(errorDialog.builder != null)
							errorDialog.builder.setCancelable(false);
					} else {
						retry = new DialogClickListener() {

							@Override
							public void onClick(DialogInterface paramDialogInterface,
									int paramInt) {
								finish();
							}
						};
						errorDialog = new DialogBuilder(ScheduleingListPageZ.this);
						errorDialog.setMessage(getSupportedTypesErrId);
						if(errorDialog.builder != null)
							errorDialog.builder.setCancelable(false);

					}
					errorDialog.setPositiveButton(R.string.ok, retry);
					errorDialog.hideCancelButton();
					errorDialog.setTitle(R.string.error);
					errorDialog.create();
					try {
						errorDialog.show();
					} catch (Exception e) {
					}

				}

			}
		}
	}


	/**
	 * Second request of the chain. It loads the schedule table into otherSettings and fills the
	 * list; it relies on the progress dialog that GetSupportedTypesTask left showing.
	 */
	public class GetScheduleTask extends AsyncTask<String, Void, byte[]> {

		@Override
		public byte[] doInBackground(String... params) {
			return request(params[0], credentials, cameraInfo);
		}

		/** The schedule request (120), in the form the camera supports: its reply, or null when none came. */
		public static byte[] request(String camId, String[] credentials, CameraData cameraInfo) {
			DatagramSocket udpSocket = null;

			try {
				try {
					udpSocket = new DatagramSocket();
					udpSocket.setSoTimeout(10 * 1000);
				} catch (SocketException e) {
					String notice = "SocketException = "+ e.toString();
					if(udpSocket != null)
						udpSocket.close();
					return null; // error
				}

				InetAddress destination;
				DatagramPacket packet;
				DatagramPacket reply;

				CommandWriter.payload = new ArrayList<Byte>();
				CommandWriter.payload.add((byte)0xAB); // magic id
				CommandWriter.payload.add((byte)0xCD);
				CommandWriter.payload.add((byte)0x00); // message length, filled in below
				CommandWriter.payload.add((byte)0x00);

				CommandWriter.payload.add((byte)0x01); // message version
				// Type 0x78 is the 120 in the doc comment; the reply must be type 0x79.
				CommandWriter.payload.add((byte)0x78); // message type
				CommandWriter.payload.add((byte)0x01);
				CommandWriter.payload.add((byte)0x01);
				CommandWriter.payload.add((byte)0x01);
				CommandWriter.writeStringCommand(0x02, camId);
				CommandWriter.writeStringCommand(0x0e, credentials[0]);
				CommandWriter.writeStringCommand(0x0f, credentials[1]);
				CommandWriter.writeIntCommand(0x6c, 0x00);
				CommandWriter.writeIntCommand(0x93, 0x00);
				CommandWriter.writeIntCommand(0x95, 0x00);
				CommandWriter.writeIntCommand(0x88, 0x00);
				CommandWriter.writeIntCommand(0x89, 0x00);
				CommandWriter.writeIntCommand(0x8a, 0x00);

				// Schedule
				if (1 == cameraInfo.support_schedule_v2) {
					int[] scheduleid = new int[] { 0, 0, 0, 0, 0 };
					CommandWriter.writeIntArrayCommand(0x100, scheduleid,
							scheduleid.length);
					CommandWriter.writeIntCommand(0xf5, 0x00);

				} else {
					CommandWriter.writeIntCommand(0x9a, 0x00);
				}
				CommandWriter.writeIntCommand(0xb5, 0x00);
				CommandWriter.writeIntCommand(0xe6, 0x00);
				CommandWriter.writeIntCommand(0xae, 0x00);
				// Modify message length
				CommandWriter.payload.add((byte)0xfe);
				int pktLength = CommandWriter.payload.size();
				// Both length bytes are written big-endian here. For example, a 300-byte payload
				// gives 296, written as 0x01 0x28.
				CommandWriter.payload.set(2, (byte)((pktLength - 4) >> 8));
				CommandWriter.payload.set(3, (byte)((pktLength - 4) & 0xFF));
				byte[] pktBuffer = CommandWriter.toByteArray();

				try {
					destination = InetAddress.getByName("127.0.0.1");
					packet = new DatagramPacket(pktBuffer, pktLength, destination, 6037);
				} catch (UnknownHostException e) {
					String notice = "UnknownHostException, uhe = "+ e.toString();
					udpSocket.close();
					return null; // error
				}

				byte[] nextBuffer = new byte[1514];
				reply = new DatagramPacket(nextBuffer, nextBuffer.length);

				try {
					udpSocket.send(packet);
					udpSocket.receive(reply);
					udpSocket.close();

					return nextBuffer;
				} catch (Exception e) {
					e.printStackTrace();
					udpSocket.close();
					return null;
				}
			} catch (RuntimeException | Error e) {
				// release the socket before passing the failure on
				if(udpSocket != null)
					udpSocket.close();
				throw e;
			}

		}

		/**
		 * Dismisses the progress dialog before anything else. A null reply or a failure shows an
		 * error whose OK closes the page; success replaces otherSettings and redraws the list.
		 */
		@Override
		public void onPostExecute(byte[] response) {
			DialogBuilder resultDialogBuilder ;
			int getScheduleErrId;
			DialogClickListener retry;

			try {
				if ((progressDialog != null) && (progressDialog.isShowing())) {
					progressDialog.dismiss();
				}
			} catch (NullPointerException e) {
				String notice = e.toString();
			} catch (IllegalArgumentException e) {
				String notice = e.toString();
			} catch (WindowManager.BadTokenException e) {
				String notice = e.toString();
			}

			if (null == response) {

				// show error dialog
				retry = new DialogClickListener(){

					public void onClick(DialogInterface paramDialogInterface,
							int paramInt) {
						finish();
					}
				};
				resultDialogBuilder = new  DialogBuilder(ScheduleingListPageZ.this);

				resultDialogBuilder.setMessage(R.string.get_settings_failed);
				if(resultDialogBuilder.builder != null)
					resultDialogBuilder.builder.setCancelable(false);
				resultDialogBuilder.setPositiveButton(R.string.ok, retry);
				resultDialogBuilder.hideCancelButton();
				resultDialogBuilder.setTitle(R.string.error);
				resultDialogBuilder.create();
				try {

					resultDialogBuilder.show();
				} catch (Exception e) {
				}
			} else {
				int status = -1;
				String notice;
				final int MessageTypeUDP_TRANSPARENT_REP = 0x79;

				// pkt[0..1]: magic 0xAB 0xCD, pkt[2..3]: message length,
				// pkt[4]: message version, pkt[5]: message type

				// magic id
				if (response[0] != (byte)0xAB || response[1] != (byte)0xCD) {
					notice = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", response[0], response[1]);
					status = -1;
				} else if ( 0x01 != response[4]) {
					//format error
					notice = String.format("message format version %d incorrect", response[4]);
					status = -2;
				} else if (MessageTypeUDP_TRANSPARENT_REP !=  response[5]) {
					//type error
					notice = String.format("message type %d isn't GSS_MSG_GET_SCHEDULE_EVENTS_INFO_REP(%d)", response[5], MessageTypeUDP_TRANSPARENT_REP);
					status = -3;
				} else {
					//success, begin parameter parsing
					int pos = 6;
					int packetLength = Math.min((ByteUtils.unsigned(response[2])<<8) + ByteUtils.unsigned(response[3]), response.length);
					int responseCode = 1;
					int modelID = 0;
					int failedReason = 1;
					// Same parameter walk and stop rules as in the supported-types reply.
					while (pos < packetLength) {
						if (pos + 2 >= response.length) {
							break;
						}
						switch (response[pos]) {
						// model id
						case 0x28:
							modelID = response[pos+2];
							break;

						case 0x09:
							responseCode = response[pos+2];
							break;

						case 0x0a:
							failedReason = response[pos+2];
							break;

						case 0x01:
							break;
						}

						int nextPos = ViewHelper.nextParameterOffset(response[pos + 1], 2, pos);
						if (nextPos <= pos) {
							break;
						}
						pos = nextPos;

					}

					if (0 == responseCode) {
						notice = String.format("Play success! modelID = %d", modelID);

						status = 0;
					} else {
						notice = String.format("responseCode = %d, failedReason = %d", responseCode, failedReason);

						status = failedReason;

					}

				}
				// A new ScheduleData replaces the static table, so the schedules shown always come
				// from the latest reply.
				if (0 == status) {
					// parsing
					otherSettings = new ScheduleData();
					otherSettings.Parse(response);
					refreshList();

				} else {

					// Camera failure reasons map to texts; reasons without a case, and the
					// negative header codes, get the generic "other settings" text.
					switch (status) {
					case 1:
						getScheduleErrId = R.string.lvideo_password_error;
						break;
					case 2:
						getScheduleErrId = R.string.lvideo_user_full;
						break;
					case 3:
						getScheduleErrId = R.string.lvideo_camera_offline;
						break;
					case 4:
						getScheduleErrId = R.string.settings_updated_failed;
						break;
					case 5:
						getScheduleErrId = R.string.get_settings_failed;
						break;
					case 7:
						getScheduleErrId = R.string.lvideo_reject;
						break;
					case 8:
						getScheduleErrId = R.string.error;
						break;
					case 15:
						getScheduleErrId = R.string.lvideo_access_denied;
						break;

					default:
						getScheduleErrId = R.string.getsettings_get_Other_settings_failed;
						break;
					}
					ViewHelper.concatMixedFour("Faield reason = ", status, ". errId = ", getScheduleErrId);

					retry = new DialogClickListener(){

						public void onClick(DialogInterface paramDialogInterface,
								int paramInt) {
							finish();
						}
					};
					resultDialogBuilder = new  DialogBuilder(ScheduleingListPageZ.this);

					resultDialogBuilder.setMessage(getScheduleErrId);
					if(resultDialogBuilder.builder != null)
						resultDialogBuilder.builder.setCancelable(false);
					resultDialogBuilder.setPositiveButton(R.string.ok, retry);
					resultDialogBuilder.hideCancelButton();
					resultDialogBuilder.setTitle(R.string.error);
					resultDialogBuilder.create();
					try {

						resultDialogBuilder.show();
					} catch (Exception e) {
					}

				}

			}
		}
	}

	/**
	 * Writes the whole current schedule_list to the camera after a remove, a toggle or an editor
	 * result. Success only redraws the list; failure shows an error and leaves the page open.
	 */
	public class SetScheduleTask extends AsyncTask<String, Void, byte[]> {

		@Override
		public void onPreExecute() {
			try {
				if ((progressDialog != null) && (!progressDialog.isShowing())) {

					progressDialog.show();

				}
			} catch (NullPointerException e) {
				String notice = e.toString();
			} catch (IllegalArgumentException e) {
				String notice = e.toString();
			} catch (WindowManager.BadTokenException e) {
				String notice = e.toString();
			}
		}

		@Override
		public byte[] doInBackground(String... params) {
			return send(params[0], credentials, cameraInfo, intPair);
		}

		/** Sends ScheduleData.schedule_list as the camera's schedule table, in the form it supports: the reply, or null when none came. */
		public static byte[] send(String camId, String[] credentials, CameraData cameraInfo, int[] intPair) {
			DatagramSocket udpSocket = null;

			try {
				try {
					udpSocket = new DatagramSocket();
					udpSocket.setSoTimeout(20 * 1000);
				} catch (SocketException e) {
					String notice = "SocketException = "+ e.toString();
					if(udpSocket != null)
						udpSocket.close();
					return null; // error
				}

				InetAddress destination;
				DatagramPacket packet;
				DatagramPacket reply;

				CommandWriter.payload = new ArrayList<Byte>();
				CommandWriter.payload.add((byte)0xAB); // magic id
				CommandWriter.payload.add((byte)0xCD);
				CommandWriter.payload.add((byte)0x00); // message length, filled in below
				CommandWriter.payload.add((byte)0x00);

				if (1 == cameraInfo.support_schedule_v2) {
					CommandWriter.payload.add((byte) 0x02); // message version
					// In the v2 form the type is written through writeShortCommand, followed by
					// the intPair field, instead of the single type byte of the legacy form.
					CommandWriter.writeShortCommand(0xfd);
					CommandWriter.writeIntArrayCommand(0x01, intPair, 0x01);

					CommandWriter.writeWideStringCommand(0x02, camId);
					CommandWriter.writeWideStringCommand(0x0e, credentials[0]);
					CommandWriter.writeWideStringCommand(0x0f, credentials[1]);

				} else {
					CommandWriter.payload.add((byte)0x01); // message version
					CommandWriter.payload.add((byte)0x7a); // message type
					CommandWriter.payload.add((byte)0x01);
					CommandWriter.payload.add((byte)0x01);
					CommandWriter.payload.add((byte)0x01);

					CommandWriter.writeStringCommand(0x02, camId);
					CommandWriter.writeStringCommand(0x0e, credentials[0]);
					CommandWriter.writeStringCommand(0x0f, credentials[1]);
				}

				if (1 == cameraInfo.support_schedule_v2) {

					// A leading 1 in the id array, where the v2 get request sends all zeros.
					int[] scheduleid = new int[] { 1, 0, 0, 0, 0 };
					CommandWriter.writeIntArrayCommand(0x100, scheduleid,
							scheduleid.length);
					CommandWriter.writeIntArray(new int[] { 0x00, 0xf9, 0x01, 0x88 });
					CommandWriter.writeIntArray(new int[] { 0x00, 0x68, 0x01, 0x84 });

					// Each record carries the id, the flags byte, a zero byte, repeatMode,
					// weekMask, the start and end times, and the name padded to 16.
					int noOfSchedule = otherSettings.schedule_list.size();
					CommandWriter.writeIntWithByteOrder(noOfSchedule, 0);
					for (int i = 0; i < noOfSchedule; i++) {
						CommandWriter.writeIntWithByteOrder(otherSettings.schedule_list.get(i).id, 0x01); // flags
						CommandWriter.payload
								.add((byte) (otherSettings.schedule_list
										.get(i).flags)); // state
						CommandWriter.payload.add((byte) 0x00);
						CommandWriter.payload
								.add((byte) (otherSettings.schedule_list
										.get(i).repeatMode));
						CommandWriter.payload
								.add((byte) (otherSettings.schedule_list
										.get(i).weekMask));
						// longToInt throws for a time outside the int range; the outer catch then
						// closes the socket and passes the exception on.
						int start = longToInt(otherSettings.schedule_list
								.get(i).startTime);
						int end = longToInt(otherSettings.schedule_list
								.get(i).endTime);
						CommandWriter.writeIntWithByteOrder(start, 0);
						CommandWriter.writeIntWithByteOrder(end, 0);
						// Dialog 9 only accepts names whose UTF-8 form, terminator included, is
						// below 16 bytes, so new names fit this 16-byte field.
						CommandWriter.writePaddedString(otherSettings.schedule_list.get(i).name, 16);
					}

					// pad the remaining slots up to 12 schedules
					for (int i = 0; i < 12 - noOfSchedule; i++) {
						int[] array = new int[] {
								0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
								0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
								0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
								0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
						CommandWriter.writeIntArray(array);
					}

				} else {

					int noOfSchedule = otherSettings.schedule_list.size();

					// Legacy records carry no name and send two zero bytes where v2 sends the
					// flags byte and a zero.
					CommandWriter.payload.add((byte) 0x9a);
					CommandWriter.payload.add((byte) 0xc4);
					CommandWriter.writeIntWithByteOrder(noOfSchedule, 1); // no of schedule
					for (int i = 0; i < noOfSchedule; i++) {
						CommandWriter.writeIntWithByteOrder(otherSettings.schedule_list.get(i).id, 0x01); // flags
						CommandWriter.payload.add((byte) 0x00);
						CommandWriter.payload.add((byte) 0x00);
						CommandWriter.payload
								.add((byte) (otherSettings.schedule_list
										.get(i).repeatMode));
						CommandWriter.payload
								.add((byte) (otherSettings.schedule_list
										.get(i).weekMask));
						int start = longToInt(otherSettings.schedule_list
								.get(i).startTime);
						int end = longToInt(otherSettings.schedule_list
								.get(i).endTime);
						CommandWriter.writeIntWithByteOrder(start, 0);
						CommandWriter.writeIntWithByteOrder(end, 0);
					}

					// pad the remaining slots up to 12 schedules
					for (int schedule = 0; schedule < 12 - noOfSchedule; schedule++) {
						int[] flags = new int[] { 0x00, 0x00, 0x00, 0x00,
								0x00, 0x00, 0x00, 0x00,
								0x00, 0x00, 0x00, 0x00,
								0x00, 0x00, 0x00, 0x00 };
						CommandWriter.writeIntArray(flags);
					}
				}

				// Modify message length
				CommandWriter.payload.add((byte)0xfe);
				// The header length is written as in the get request, big-endian over bytes 2 and
				// 3.
				int pktLength = CommandWriter.payload.size();
				CommandWriter.payload.set(2, (byte)((pktLength - 4) >> 8));
				CommandWriter.payload.set(3, (byte)((pktLength - 4) & 0xFF));
				byte[] pktBuffer = CommandWriter.toByteArray();

				try {
					destination = InetAddress.getByName("127.0.0.1");
					packet = new DatagramPacket(pktBuffer, pktLength, destination, 6037);
				} catch (UnknownHostException e) {
					String notice = "UnknownHostException, uhe = "+ e.toString();
					udpSocket.close();
					return null; // error
				}

				byte[] nextBuffer = new byte[1514];
				reply = new DatagramPacket(nextBuffer, nextBuffer.length);

				try {
					udpSocket.send(packet);
					udpSocket.receive(reply);
					udpSocket.close();

					return nextBuffer;
				} catch (InterruptedIOException ioex) {
					udpSocket.close();
					return null;
				} catch (IOException ie) {
					String notice = "IOException, ie = "+ ie.toString();
					udpSocket.close();
					return null;
				}
			} catch (RuntimeException | Error e) {
				// release the socket before passing the failure on
				if(udpSocket != null)
					udpSocket.close();
				throw e;
			}

		}

		/**
		 * Dismisses the progress dialog first. Null shows a set-failed error; otherwise the header
		 * is checked, with the accepted type depending on the protocol version. OK only closes the
		 * dialog, so the page stays open.
		 */
		@Override
		public void onPostExecute(byte[] response) {
			DialogBuilder resultDialogBuilder ;
			int getScheduleErrId;
			DialogClickListener retry;

			try {
				if ((progressDialog != null) && (progressDialog.isShowing())) {
					progressDialog.dismiss();
				}
			} catch (NullPointerException e) {
				String notice = e.toString();
			} catch (IllegalArgumentException e) {
				String notice = e.toString();
			} catch (WindowManager.BadTokenException e) {
				String notice = e.toString();
			}

			if (null == response) {

				// show error dialog
				retry = new DialogClickListener(){

					public void onClick(DialogInterface paramDialogInterface,
							int paramInt) {

					}
				};
				resultDialogBuilder = new  DialogBuilder(ScheduleingListPageZ.this);

				resultDialogBuilder.setMessage(R.string.settings_updated_failed);
				if(resultDialogBuilder.builder != null)
					resultDialogBuilder.builder.setCancelable(false);
				resultDialogBuilder.setPositiveButton(R.string.ok, retry);
				resultDialogBuilder.hideCancelButton();
				resultDialogBuilder.setTitle(R.string.error);
			} else {
				int status = -1;
				String notice;
				// A v2 camera answers with type 0xfe, a legacy camera with 0x7b, and each form
				// accepts only its own type.
				final int MessageTypeUDP_TRANSPARENT_REP = 0xfe;
				final int MessageTypeSET_SCHEDULE_EVENTS_INFO_REP = 0x7b;

				// pkt[0..1]: magic 0xAB 0xCD, pkt[2..3]: message length,
				// pkt[4]: message version, pkt[5]: message type

				// magic id
				if (response[0] != (byte)0xAB || response[1] != (byte)0xCD) {
					notice = String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", response[0], response[1]);
					status = -1;
				} else if ( 0x01 != response[4]) {
					//format error
					notice = String.format("message format version %d incorrect", response[4]);
					status = -2;
				} else {
					int messageType = ByteUtils.unsigned(response[5]);
					if (1 == cameraInfo.support_schedule_v2
							&& MessageTypeUDP_TRANSPARENT_REP != messageType) {
						//type error
						notice = String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", messageType, MessageTypeUDP_TRANSPARENT_REP);
						status = -3;
					} else if (1 != cameraInfo.support_schedule_v2
							&& MessageTypeSET_SCHEDULE_EVENTS_INFO_REP != messageType) {
						//type error
						notice = String.format("message type %d isn't GSS_MSG_SET_SCHEDULE_EVENTS_INFO_REP(%d)", messageType, MessageTypeSET_SCHEDULE_EVENTS_INFO_REP);
						status = -3;
					} else {
						//success, begin parameter parsing
						int pos = 6;
						int packetLength = Math.min((ByteUtils.unsigned(response[2])<<8) + ByteUtils.unsigned(response[3]), response.length);
						int responseCode = 1;
						int failedReason = 1;
						while (pos < packetLength) {
							if (pos + 2 >= response.length) {
								break;
							}
							switch (response[pos]) {
							case 0x09:
								responseCode = response[pos+2];
								break;

							case 0x0a:
								failedReason = response[pos+2];
								break;

							case 0x01:
								break;

							// Other tags are skipped through the same length-based advance as the
							// known ones.
							default:
								notice = String.format("unknown variable 0x%x", response[pos]);
							}

							int nextPos = ViewHelper.nextParameterOffset(response[pos + 1], 2, pos);
							if (nextPos <= pos) {
								break;
							}
							pos = nextPos;

						}

						if (0 == responseCode) {
							notice = String.format("Play success! 1");

							status = 0;
						} else {
							notice = String.format("responseCode = %d, failedReason = %d", responseCode, failedReason);

							status = failedReason;

						}
					}

				}

				// Success redraws the list and returns before any dialog is built. On failure,
				// otherSettings keeps the change that was sent.
				if (0 == status) {
					refreshList();
					return;
				}

				switch (status) {
				case 1:
					getScheduleErrId = R.string.lvideo_password_error;
					break;
				case 2:
					getScheduleErrId = R.string.lvideo_user_full;
					break;
				case 3:
					getScheduleErrId = R.string.lvideo_camera_offline;
					break;
				case 4:
					getScheduleErrId = R.string.settings_updated_failed;
					break;
				case 5:
					getScheduleErrId = R.string.get_settings_failed;
					break;
				case 7:
					getScheduleErrId = R.string.lvideo_reject;
					break;
				case 8:
					getScheduleErrId = R.string.error;
					break;
				case 15:
					getScheduleErrId = R.string.lvideo_access_denied;
					break;

				// Unmapped reasons fall back to the set-failed text here, where the get path uses
				// the "other settings" text.
				default:
					getScheduleErrId = R.string.settings_updated_failed;
					break;
				}
				ViewHelper.concatMixedFour("Faield reason = ", status, ". errId = ", getScheduleErrId);

				retry = new DialogClickListener(){

					public void onClick(DialogInterface paramDialogInterface,
							int paramInt) {

					}
				};
				resultDialogBuilder = new  DialogBuilder(ScheduleingListPageZ.this);

				resultDialogBuilder.setMessage(getScheduleErrId);
				if(resultDialogBuilder.builder != null)
					resultDialogBuilder.builder.setCancelable(false);
				resultDialogBuilder.setPositiveButton(R.string.ok, retry);
				resultDialogBuilder.hideCancelButton();
				resultDialogBuilder.setTitle(R.string.error);
			}
			// Both the null branch and the failure branch build their dialog above and reach this
			// shared create and show.
			resultDialogBuilder.create();
			try {

				resultDialogBuilder.show();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Dialog 9 tests each pasted chunk of two or more characters against this pattern with
	 * matches(), so the whole chunk must fit one alternative. For example, "abc" fits the first
	 * alternative (three or more letters, digits or characters in the listed Unicode range), while
	 * "a-b" fits none and is undone.
	 */
	public String urlRegex = "^([a-z]|[A-Z]|[0-9]|[\u2E80-\u9FFF]){3,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";

	public Pattern urlPattern = Pattern.compile(urlRegex);

	/**
	 * Caret position recorded before an edit; it marks where a pasted chunk begins.
	 */
	public int selectionEnd = 0;

	/**
	 * Builds a dialog for ids 1, 2, 3, 4, 7, 9 or 10 and calls create on it; any other id gives
	 * null. Callers call show themselves.
	 */
	public final DialogBuilder createDialog(int dialogID) {
		DialogBuilder dialog;
		final int dialog_title = R.string.error;

		switch (dialogID) {

		case 1:

			dialog = new DialogBuilder(
					ScheduleingListPageZ.this);
			dialog.setTitle(R.string.sd_wait_timeout);
			dialog.setPositiveButton(R.string.ok,
					new DialogClickListener() {
						public void onClick(
								DialogInterface dialog,
								int which) {
							// Dialogs 1 and 2 drop the handler's queued work and hide the footer;
							// only dialog 7 also closes the page.
							if (handler != null) {
								handler.removeCallbacksAndMessages(null);
							}
							footerView.setVisibility(View.GONE);
						}
					});
			break;

		case 2:

			dialog = new DialogBuilder(
					ScheduleingListPageZ.this);
			dialog.setTitle(R.string.set_zwave_failed);
			dialog.setPositiveButton(R.string.ok,
					new DialogClickListener() {
						public void onClick(
								DialogInterface dialog,
								int which) {
							if (handler != null) {
								handler.removeCallbacksAndMessages(null);
							}
							footerView.setVisibility(View.GONE);
						}
					});
			break;

		case 3:

			// Credential prompt. OK restarts the load chain with the new values; Cancel closes the
			// page, since nothing can load without a login.
			View view = LayoutInflater.from(this)
					.inflate(R.layout.authentication_dialog,
							null);
			final EditText username = (EditText) view
					.findViewById(R.id.username_edit);
			final EditText password = (EditText) view
					.findViewById(R.id.password_edit);
			dialog = new DialogBuilder(
					ScheduleingListPageZ.this);
			dialog.setTitle(R.string.authentication);
			dialog.setView(view);
			dialog.setCancelable(false);
			dialog.setPositiveButton(R.string.ok,
					new DialogClickListener() {
						public void onClick(
								DialogInterface dialog,
								int which) {
							// Both fields are replaced before the check, so an empty account also
							// clears any stored password for the next attempt.
							credentials[0] = LogUtils.encodeTextBytes(username);
							credentials[1] = LogUtils.encodeTextBytes(password);
							if (cameraInfo != null) {
								// An empty account shows a message whose OK reopens this prompt; a
								// non-empty one starts GetSupportedTypesTask again.
								if ((credentials[0] != null)
										&& !credentials[0]
												.equals("")) {
									new GetSupportedTypesTask()
											.execute(cameraInfo.camId);
								} else {
									DialogClickListener tryAgain = new DialogClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											createDialog(3).show();
										}
									};
									DialogBuilder retryDialog = new DialogBuilder(
											ScheduleingListPageZ.this);
									retryDialog.setMessage(R.string.authnotnull);
									if (retryDialog.builder != null)
										retryDialog.builder
												.setCancelable(false);
									retryDialog.setPositiveButton(
											R.string.ok, tryAgain);
									retryDialog.hideCancelButton();
									retryDialog
											.setTitle(dialog_title);
									retryDialog.create();

									try {
										retryDialog.show();
									} catch (Exception e) {
									}
								}
							}
							// The keyboard forced open in onCreate is hidden whichever branch ran.
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									username.getWindowToken(),
									0);
						}
					});
			dialog.setNegativeButton(R.string.cancel,
					new NegativeClickListener() {
						public void onClick(
								DialogInterface dialog,
								int paramInt) {
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									username.getWindowToken(),
									0);
							finish();
						}
					});
			break;

		case 4:
			dialog = new DialogBuilder(
					ScheduleingListPageZ.this);
			dialog.setTitle(R.string.schedule_name_exceeds_max_length);
			dialog.setPositiveButton(R.string.ok,
					new DialogClickListener() {
						public void onClick(
								DialogInterface paramDialogInterface,
								int paramInt) {
						}
					});
			break;

		case 7:
			dialog = new DialogBuilder(
					ScheduleingListPageZ.this);
			dialog.setTitle(R.string.get_zwave_info_failed);

			dialog.setPositiveButton(R.string.ok,
					new DialogClickListener() {
						public void onClick(
								DialogInterface paramDialogInterface,
								int paramInt) {
							if (handler != null) {
								handler.removeCallbacksAndMessages(null);
							}
							footerView.setVisibility(View.GONE);
							finish();
						}
					});
			break;

		// Name prompt for a new v2 schedule. A name that passes the checks is appended to the
		// list, and the editor opens on it.
		case 9:

			View viewZwaveChange = LayoutInflater.from(
					ScheduleingListPageZ.this).inflate(
					R.layout.zwave_change_node_name, null);

			nameEdit = (EditText) viewZwaveChange.findViewById(R.id.node_name);
			nameEdit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

			TextView nameLength = (TextView) viewZwaveChange
					.findViewById(R.id.support_type_name_txt);
			nameLength.setVisibility(View.GONE);


			TextWatcher nameTextWatcher = new TextWatcher() {

				@Override
				public void afterTextChanged(Editable s) {


				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
					// Records the caret and the old text unless the change is the restore made
					// below; the restore's own callbacks must not overwrite lastText.
					if (!ignoreTextChange) {
						// 获取输入之前所有字符串的开始位置
						selectionEnd = nameEdit.getSelectionEnd();
						lastText = s.toString();
					}
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					String text;
					if (!ignoreTextChange) {
						// 获取输入后所有字符串的结束位置
						int Endtemp = s.toString().length();

						// A growth of two or more characters is treated as a paste. For example,
						// with "ab" and the caret at 2, pasting "x-y" gives substring(2, 5) =
						// "x-y"; it fails the pattern, so the text goes back to "ab".
						if (2 <= Endtemp - lastText.length()) {
							text = s.toString().substring(
									selectionEnd, Endtemp);

							// reject a pasted chunk that does not match the pattern
							Matcher matcher = urlPattern.matcher(text);
							if (!matcher.matches()) {
								// Set before setText so that the callbacks the restore triggers
								// skip the check; onTextChanged then clears it.
								ignoreTextChange = true;

								nameEdit.setText(lastText);
								nameEdit.invalidate();
							}
						}
					} else {
						// Clears the flag during the restore's own callback, so the next real edit
						// is checked again.
						ignoreTextChange = false;
					}
				}

			};

			nameEdit.addTextChangedListener(nameTextWatcher);

			// Setting data to the Dialog
			dialog = new DialogBuilder(
					ScheduleingListPageZ.this);

			dialog.setMessageText(getResources().getString(R.string.please_name_this_schedule));
			dialog.setView(viewZwaveChange);

			dialog.setPositiveButton(R.string.ok,
					new DialogClickListener() {
						public void onClick(
								DialogInterface paramDialogInterface,
								int paramInt) {

							scheduleName = nameEdit.getText().toString().trim();

							boolean matched = false;

							// Names are compared trimmed and ignoring case, so " Night" clashes
							// with "night".
							for(int i = 0; i < otherSettings.schedule_list.size(); i++){
								if(otherSettings.schedule_list.get(i).name.
										trim().equalsIgnoreCase(scheduleName)){
									matched = true;
								}

							}

							int lenTemp = 0;
							byte[] tag ;

							// The byte length includes the appended terminator. For example,
							// "Night" gives 6 bytes and an empty name gives 1, which the empty
							// check below catches.
							scheduleName = ViewHelper.appendTwo(new StringBuilder(), scheduleName, "\0");
							try {
								tag = scheduleName.getBytes("UTF-8");
								lenTemp = tag.length;
							} catch (UnsupportedEncodingException e) {

								e.printStackTrace();
							}

							ViewHelper.newBuilderFrom("schedule_name = ").append(scheduleName).append(" len = ").append(lenTemp).toString();

							DialogBuilder resultDialogBuilder;

							if(matched){
								resultDialogBuilder = new DialogBuilder(
										ScheduleingListPageZ.this);
								resultDialogBuilder
										.setTitle(R.string.schedule_name_cannot_be_the_same);
								resultDialogBuilder.setPositiveButton(
										R.string.ok,
										new DialogClickListener() {
											public void onClick(DialogInterface dialog,
													int which) {
												createDialog(9).show();
											}
										});

							} else if ((1 == lenTemp)
									|| scheduleName.equalsIgnoreCase("")
									|| scheduleName == null
									|| scheduleName.trim()
											.length() == 0) {
								resultDialogBuilder = new DialogBuilder(
										ScheduleingListPageZ.this);

								resultDialogBuilder
										.setTitle(R.string.setting_sensor_value_not_null_for_zwave_name);

								resultDialogBuilder.setPositiveButton(
										R.string.ok,
										new DialogClickListener() {

											public void onClick(
													DialogInterface dialog, int which) {
												createDialog(9).show();
											}
										});

							} else if (16 > lenTemp) {// encoded name, terminator included, stays under 16 bytes

								ScheduleData.add_schedule(cameraInfo.support_schedule_v2, scheduleName);

								int pos = otherSettings.schedule_list.size() - 1;
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								bundle.putInt("position", pos);
								bundle.putSerializable("CameraData", cameraInfo);
								bundle.putSerializable("SupportModelData", supportModel);
								bundle.putSerializable("OtherSettingsscheduleingData", otherSettings);
								intent.putExtras(bundle);
								intent.setClass(ScheduleingListPageZ.this,
										ScheduleingEventSeleteZ.class);
								startActivityForResult(intent, R.string.schedule_schedule_add_schedule);
								// Returns before the shared show below, since no error dialog is
								// built on this path.
								return;
							} else {

								resultDialogBuilder = createDialog(4);
							}

							resultDialogBuilder.show();
						}

					});


			// Cancel adds no entry, so the list stays as it was.
			dialog.setNegativeButton(R.string.cancel,
					new NegativeClickListener() {

						@Override
						public void onClick(DialogInterface paramDialogInterface,
								int paramInt) {

						}
					});

			break;

		case 10:
			dialog = new DialogBuilder(
					ScheduleingListPageZ.this);
			dialog.setTitle(R.string.schedule_exceeded_the_maximum_number_of_list);

			dialog.setPositiveButton(R.string.ok,
					new DialogClickListener() {
						public void onClick(
								DialogInterface paramDialogInterface,
								int paramInt) {
						}
					});
			break;

		default:
			return null;
		}

		dialog.create();
		return dialog;
	}

	public String lastText;

	public boolean ignoreTextChange;

	/**
	 * Rows are positions in otherSettings.schedule_list, and count is set only by refreshList.
	 * Each call inflates a new row, so no listener carries over from a recycled view.
	 */
	public class ScheduleAdapter extends BaseAdapter {

		public int count = 0;

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {


			// Clears any current focus before the row is rebuilt.
			View focus = getCurrentFocus();
			if (focus != null) {
				focus.clearFocus();
			}

			view = LayoutInflater.from(ScheduleingListPageZ.this).inflate(R.layout.schedule_list_item_ui,
					null);
			Typeface.createFromAsset(getAssets(),
					"fonts/HELVETICANEUELTPRO-TH.ttf");
			ViewGroup vg = (ViewGroup) view.findViewById(R.id.relayout);
			database.setFont(vg, FontLoader.loadTypeface(getAssets()));

			TextView scheduleName = (TextView) view.findViewById(R.id.schedule_name_txt);
			Button editButton = (Button) view.findViewById(R.id.schedule_edit_button);
			Button removeButton = (Button) view.findViewById(R.id.schedule_remove_button);
			scheduleName.setTypeface(typeface);

			ToggleButton enableDisableButton = (ToggleButton)view.findViewById(R.id.schedule_enable_disable_tb);

			// The enable toggle is hidden when support_schedule_v2 is below zero, the same case in
			// which the row shows a text summary instead of the name.
			if(0 > cameraInfo.support_schedule_v2)
				enableDisableButton.setVisibility(View.GONE);

			bindScheduleText(position, scheduleName);
			bindEnableToggle(position, enableDisableButton);

			// Editing a row and tapping it both open the editor at this position with
			// addingSchedule false; its RESULT_OK then sends the table.
			editButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					addingSchedule = false;
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putInt("position", position);
					bundle.putSerializable("CameraData", cameraInfo);
					bundle.putSerializable("SupportModelData", supportModel);
					bundle.putSerializable("OtherSettingsscheduleingData", otherSettings);
					intent.putExtras(bundle);
					intent.setClass(ScheduleingListPageZ.this,
							ScheduleingEventSeleteZ.class);
					startActivityForResult(intent,
							 R.string.schedule_schedule_add_schedule);
				}
			});

			view.setOnClickListener(new View.OnClickListener() {

				public void onClick(View paramView) {
					addingSchedule = false;
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putInt("position", position);
					bundle.putSerializable("CameraData", cameraInfo);
					bundle.putSerializable("SupportModelData", supportModel);
					bundle.putSerializable("OtherSettingsscheduleingData", otherSettings);
					intent.putExtras(bundle);
					intent.setClass(ScheduleingListPageZ.this,
							ScheduleingEventSeleteZ.class);
					startActivityForResult(intent,
							 R.string.schedule_schedule_add_schedule);
				}
			});

			// After confirmation, the entry is removed from the local list and the whole table is
			// sent. The adapter count is updated only when the camera replies with success.
			removeButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View paramView) {
					addingSchedule = false;
					DialogBuilder builder = new DialogBuilder(ScheduleingListPageZ.this);

					builder.setMessageText(ViewHelper.newBuilderFrom("\"")
							.append(otherSettings.schedule_list.get(position).name)
							.append("\"").append(getResources().getString(R.string.remove_this_schedule)).toString());
					builder.setMessage(R.string.are_you_sure_to_remove_this_schedule);
					builder.setCancelable(false);
					builder.setPositiveButton(R.string.ok,
							new DialogClickListener() {

								@Override
								public void onClick(
										DialogInterface paramDialogInterface,
										int paramInt) {

									otherSettings.schedule_list.remove(position);
									new SetScheduleTask().execute(cameraInfo.camId);
								}
							});
					// A null listener on the cancel button leaves the list untouched.
					builder.setNegativeButton(R.string.cancel, null);

					builder.create();
					builder.show();
				}
			});

			return view;
		}
	}

	/**
	 * Narrows a time to int only when the value fits; for example, 4294967295 throws
	 * IllegalArgumentException instead of wrapping to -1.
	 */
	public static int longToInt(long s) {

		if (s < Integer.MIN_VALUE || s > Integer.MAX_VALUE) {
			throw new IllegalArgumentException(
					s + " cannot be cast to int without changing its value.");
		}
		return (int) s;
	}

	/**
	 * A summary is built only when support_schedule_v2 is below zero; otherwise the row shows the
	 * schedule name. The summary is the type letters, a mode word (weekly adds the day marks) and
	 * the time range; an unknown repeatMode gives empty text.
	 */
	public TextView bindScheduleText(int position, TextView textView) {

		String scheduleText = "";
		int scheduleType = otherSettings.schedule_list.get(position).repeatMode;
		if (cameraInfo.support_schedule_v2 < 0) {

			String flag = buildTypeFlags(position);
			String days = formatWeekDays(position);
			String time = formatTimeRange(position);

			switch (scheduleType) {
			case 0x01:
				scheduleText = ViewHelper.newBuilderFrom(flag).append(" Every day  ").append(time).toString();
				break;

			case 0x02:
				scheduleText = ViewHelper.concatToBuilder(flag, " Every week  ", days).append(time).toString();
				break;

			case 0x04:
				scheduleText = ViewHelper.newBuilderFrom(flag).append(" ").append(time)
						.toString();
				break;

			default:
				scheduleText = "";

			}
			// The smaller text size applies only to the longer summary form.
			textView.setTextSize(12);
		} else {
			scheduleText = otherSettings.schedule_list.get(position).name;
		}
		textView.setText(scheduleText);

		return textView;
	}

	/**
	 * A schedule counts as enabled when its flags are 0. The checked state is set before the
	 * listener is attached, so binding a row does not send anything.
	 */
	public ToggleButton bindEnableToggle(final int position, final ToggleButton enableToggle){
		boolean isChecked = otherSettings.schedule_list
				.get(position).flags==0 ;
		enableToggle.setChecked(isChecked);

		enableToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

				// Blocks further taps for 1000 ms, so quick toggling cannot fire a burst of set
				// requests.
				enableToggle.setClickable(false);
				Handler cf = new Handler();
				cf.postDelayed(new Runnable() {
					public void run() {

						enableToggle.setClickable(true);
					}
				}, 1000);

				if (arg1) {
					otherSettings.schedule_list
							.get(position).flags = 0;

					Toast.makeText(ScheduleingListPageZ.this,R.string.schedule_enabled,Toast.LENGTH_SHORT).show();

				} else {
					// Disabling writes 0x99 into flags, the byte that the v2 set request sends for
					// each record.
					otherSettings.schedule_list
							.get(position).flags = 0x99;

					Toast.makeText(ScheduleingListPageZ.this,R.string.schedule_disabled,Toast.LENGTH_SHORT).show();

				}


				new SetScheduleTask().execute(cameraInfo.camId);

			}
		});

		return enableToggle;
	}

	/**
	 * Only the editor's request code is handled. On RESULT_OK the list is redrawn and the whole
	 * table is sent; any other result sends nothing.
	 */
	@Override
	public void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		switch (requestCode) {
		case R.string.schedule_schedule_add_schedule:

			if (resultCode == RESULT_OK) {
				refreshList();
				new SetScheduleTask().execute(cameraInfo.camId); // the editor saves into the list; the camera gets the table here
			}

			break;
		}
	}

	@Override
	public void onDestroy() {

		// Drops the handler's pending work so nothing queued runs after the page is gone.
		if(handler != null)
			handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onScrollStateChanged(AbsListView paramAbsListView,
			int paramInt) {

	}

	@Override
	public void onScroll(AbsListView paramAbsListView,
			int paramInt1, int paramInt2, int paramInt3) {
		// Compares the adapter count, not the visible rows, so this fires on every scroll once
		// three or more schedules are loaded.
		if (adapter.count >= footerThreshold) {
			listView.removeFooterView(paramAbsListView);
		}
	}

	/**
	 * Builds letters from bit masks on the schedule's id, in the order E, N, S, D, P. S also needs
	 * support_SD to be 1, and D needs support_DO to be 1. For example, id 0x40 gives "E", and id
	 * 0x09 with support_SD 1 gives "NS".
	 */
	public String buildTypeFlags(int position) {
		int scheduleFlags = otherSettings.schedule_list
				.get(position).id;
		String N = "",S = "", D = "", E = "", P = "";
		if ((0x00001807 & scheduleFlags) > 0) {
			N = "N";
		}
		if (1 == supportModel.support_SD && (0x00006038 & scheduleFlags) > 0) {
			S = "S";
		}
		if ((0x00f00000 & scheduleFlags) > 0) {
			P = "P";
		}
		if ((0x000080c0 & scheduleFlags) > 0) {
			E = "E";
		}
		if (1 == supportModel.support_DO && (0x00000700 & scheduleFlags) > 0) {
			D = "D";
		}

		return E + N + S + D + P;

	}

	/**
	 * Times are in seconds, multiplied by 1000 for Date and formatted in GMT, so the camera's
	 * stored value shows unchanged. For example, 28800 to 64800 shows "08:00 ~ 18:00". A one-time
	 * schedule adds the date; any other mode leaves both ends null.
	 */
	public String formatTimeRange(int position) {
		String timeRange = null;
		final String dash = " ~ ";
		final long startTime = otherSettings.schedule_list.get(position).startTime * 1000L;
		final long endTime = otherSettings.schedule_list.get(position).endTime * 1000L;

		DateFormat format;
		Date startTimeDate;

		String start = null, end = null;
		switch (otherSettings.schedule_list.get(position).repeatMode) {
		case 0x01: // daily

			format = new SimpleDateFormat("HH:mm");
			format.setTimeZone(TimeZone.getTimeZone("GMT"));

			end = format.format(new Date(endTime));

			startTimeDate = new Date(startTime);

			start = format.format(startTimeDate);

			break;

		case 0x02: // weekly

			format = new SimpleDateFormat("HH:mm");
			format.setTimeZone(TimeZone.getTimeZone("GMT"));

			end = format.format(new Date(endTime));

			startTimeDate = new Date(startTime);

			start = format.format(startTimeDate);

			break;

		case 0x04: // one time

			format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
			format.setTimeZone(TimeZone.getTimeZone("GMT"));

			end = format.format(new Date(endTime));

			startTimeDate = new Date(startTime);

			start = format.format(startTimeDate);

			break;

		}

		timeRange = ViewHelper.concatThreeStrings(start, dash, end);

		return timeRange;

	}

	/**
	 * Bit 0 through bit 6 of weekMask stand for Monday through Sunday, marked "o" when set and "x"
	 * when clear. For example, 0x41 marks Monday and Sunday "o" and the other days "x".
	 */
	public String formatWeekDays(int position) {
		String weekdays = "";

		int WeekDaysPattern = otherSettings.schedule_list.get(position).weekMask;

		String Monday = "", Tuesday = "", Wednesday = "", Thursday = "", Friday = "", Saturday = "", Sunday = "";

		if ((WeekDaysPattern & 0x01) > 0) {
			Monday = "o";

		} else {
			Monday = "x";
		}
		if ((WeekDaysPattern & 0x02) > 0) {
			Tuesday = "o";

		} else {
			Tuesday = "x";
		}

		if ((WeekDaysPattern & 0x04) > 0) {
			Wednesday = "o";

		} else {
			Wednesday = "x";
		}

		if ((WeekDaysPattern & 0x08) > 0) {
			Thursday = "o";

		} else {

			Thursday = "x";
		}

		if ((WeekDaysPattern & 0x10) > 0) {
			Friday = "o";

		} else {
			Friday = "x";
		}

		if ((WeekDaysPattern & 0x20) > 0) {
			Saturday = "o";

		} else {
			Saturday = "x";
		}

		if ((WeekDaysPattern & 0x40) > 0) {
			Sunday = "o";

		} else {
			Sunday = "x";
		}

		weekdays = ViewHelper.appendThreeStrings(new StringBuilder().append(Monday).append(Tuesday).append(Wednesday).append(Thursday).append(Friday)
				, Saturday, Sunday, " ");

		return weekdays;
	}

}
