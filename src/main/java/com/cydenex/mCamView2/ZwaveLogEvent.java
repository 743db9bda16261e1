package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import unnamed.CameraData;
import unnamed.ConfigParseListener;
import unnamed.LogParseListener;
import unnamed.ZWaveNode;
import unnamed.CommandWriter;
import unnamed.ZwaveLogFilter;
import unnamed.DialogBuilder;
import unnamed.EventHistoryData;
import unnamed.ZwaveMessageParser;
import unnamed.RoomData;
import unnamed.LogUtils;
import unnamed.LoadingDialog;
import unnamed.ByteUtils;
import unnamed.ActionCommandSet;
import unnamed.SceneData;
import unnamed.Scene;
import unnamed.ZwaveShareData;
import unnamed.FontLoader;

/**
 * Activity that lists event records and registers itself as the list's scroll listener; overscroll
 * gestures at either end drive reloads and segment paging.
 */
public class ZwaveLogEvent extends Activity implements AbsListView.OnScrollListener
{
	/**
	 * Adapter whose row count is set by hand instead of following eventList, so records appear
	 * only after the mask step has run.
	 */
	public EventAdapter logAdapter = new EventAdapter();
	public ListView listView;

	/**
	 * Set to eventList.size() whenever MaskFetchTask finishes; onScroll compares the adapter count
	 * against it.
	 */
	public int totalCount;

	/**
	 * Shared by EventLogTask and MaskFetchTask, each of which assigns a fresh DatagramSocket here;
	 * SendCommandTask uses its own local socket instead.
	 */
	public DatagramSocket socket = null;

	/**
	 * Only the first element is written into requests, because every writeIntArrayCommand call for
	 * tag 1 passes a length of 1.
	 */
	public int[] sessionIds = new int[] { 0, 0 };

	/**
	 * Index 0 holds the account and index 1 the password; fetchEvents and sendCommand refill both
	 * from camInfo, and the authentication dialog fills them from user input.
	 */
	public String[] credentials;

	/**
	 * Set by the top-overscroll gesture so the next successful EventLogTask replaces eventList
	 * instead of prepending to it, then cleared there.
	 */
	public boolean reloadRequested = false;

	// number of fields stored per node in node_info_map
	public int nodeInfoLength = 6;

	// request body used for command 51
	public int[] presetCmds = new int[] { 0, 240, 0, 4, 0, 0, 0, 0 };

	// request body used for command 59
	public int[] configCmds = new int[] { 0, 207, 0, 4, 0, 0, 0, 0, 0, 205, 0, 4, 0, 0, 0, 0, 0, 218, 0, 4, 0, 0,
										   0, 0, 0, 227, 0, 4, 0, 0, 0, 0 };

	/**
	 * Five zero ints written under tag 248 by EventLogTask and MaskFetchTask, and by
	 * SendCommandTask through cmdValues.
	 */
	public int[] defaultCmds = new int[] { 0, 0, 0, 0, 0 };

	/**
	 * Chosen by sendCommand (configCmds or presetCmds) and written under tag 249 by
	 * SendCommandTask; it must be set before that task runs.
	 */
	public int[] cmdTemplate;
	/**
	 * Chosen by sendCommand and written under tag 248 by SendCommandTask.
	 */
	public int[] cmdValues;

	public LoadingDialog loadingDialog;

	/**
	 * Derived from the reply's total count divided by 1000; bottom overscroll only pages forward
	 * while segmentIndex is below it.
	 */
	public int totalSegments = 0;
	/**
	 * Segment requested by EventLogTask, written as the last int of its tag-249 body; reset to 0
	 * by the top gesture and by a mask change.
	 */
	public int segmentIndex = 0;

	/**
	 * Remembered by sendCommand so SendCommandTask.onPostExecute knows which parser to start and
	 * which command to report on failure.
	 */
	public int pendingCmd;
	/**
	 * Number of extra fetches EventLogTask still chains after a successful segment; each chained
	 * fetch decrements it by one.
	 */
	public int pendingRefresh = 0;

	/**
	 * Cleared inside the Realm transaction once the matching CameraInfo row has been updated.
	 */
	public boolean needsSave;

	/**
	 * Camera whose log is shown; supplies camId, the saved account and password, save_admin,
	 * support_zwave and camColor.
	 */
	public CameraData camInfo;

	/**
	 * Overwritten by every getView call with the holder of the row being bound, so it only means
	 * something during that call.
	 */
	public ViewHolder viewHolder = null;

	/**
	 * Records in storage order; rows read it from the end, so the last element is row 0.
	 */
	public ArrayList<EventHistoryData.EventRecord> eventList = new ArrayList<EventHistoryData.EventRecord>();

	/**
	 * Process-wide store; the device, room and scene references below start from it and are
	 * re-read on handler message 3.
	 */
	public ZwaveShareData dataStore = ZwaveShareData.instance();
	public ZwaveMessageParser deviceInfo = dataStore.deviceData;
	/**
	 * Assigned when a command 59 reply arrives and read by handler message 2 when it fills
	 * node_info_map.
	 */
	public ZwaveMessageParser parsedDevices;
	public RoomData roomData = dataStore.roomData;
	/**
	 * Read by handler message 2; it has to hold room data before that message arrives or the loop
	 * dereferences null.
	 */
	public RoomData roomList;
	public SceneData sceneData = dataStore.sceneData;
	public SceneData sceneInfo;

	/**
	 * Null until MaskFetchTask reads a mask from a successful reply; isFiltered hides nothing
	 * while it is null.
	 */
	public ZwaveLogFilter maskFilter;

	/**
	 * Re-applies the field defaults and builds messageHandler; a Handler made with no arguments
	 * binds to the looper of the thread that constructs the activity.
	 */
	public ZwaveLogEvent()
	{
		this.totalSegments = 0;
		this.segmentIndex = 0;
		this.pendingRefresh = 0;
		this.credentials = new String[2];
		this.nodeInfoLength = 6;
		this.presetCmds = new int[] { 0, 240, 0, 4, 0, 0, 0, 0 };

		this.configCmds = new int[] { 0, 207, 0, 4, 0, 0, 0, 0, 0,
									  205, 0, 4, 0, 0, 0, 0, 0,
									  218, 0, 4, 0, 0, 0, 0, 0,
									  227, 0, 4, 0, 0, 0, 0 };

		// Steps of the startup chain: message 1 sends command 51, message 2 builds the lookup maps
		// and queues message 3, and message 3 loads the event log.
		messageHandler = new Handler() {
			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
				case 1:
					{
						sendCommand(51);
					}
					break;
				// Renames the first room whose name matches "unassigned", ignoring case, to the
				// localized string; the break stops after that first match.
				case 2:
					{
						for (int i = 0; i < roomList.ZwaveRoomAllInfoDataArray.size(); i++)
						{
							if (roomList.ZwaveRoomAllInfoDataArray.get(i).room_name != null &&
								roomList.ZwaveRoomAllInfoDataArray.get(i).room_name.equalsIgnoreCase("unassigned"))
							{
								roomList.ZwaveRoomAllInfoDataArray.get(i).room_name = getResources().
									getString(R.string.unassigned);
								break;
							}
						}
						// The map building runs only when at least one room exists, but message 3
						// is queued either way.
						if (roomList.ZwaveRoomAllInfoDataArray.size() > 0)
						{
							// move the first room to the end of the list
							RoomData move = roomList.ZwaveRoomAllInfoDataArray.get(0);
							// Removing index 0 and appending it rotates the first room to the end,
							// for example rooms A, B, C become B, C, A.
							roomList.ZwaveRoomAllInfoDataArray.remove(0);
							roomList.ZwaveRoomAllInfoDataArray.add(move);

							int z_num = parsedDevices.ZwaveAllInfoDataArray.size();
							int r_num = roomList.ZwaveRoomAllInfoDataArray.size();

							for (int i = 0; i < r_num; i++)
							{
								// room_info_map values hold four strings: the name, then the
								// temperature, humidity and lux node ids as text.
								String[] room_info = new String[4];

								room_info[0] = roomList.ZwaveRoomAllInfoDataArray.get(i).room_name;
								room_info[1] =
									roomList.ZwaveRoomAllInfoDataArray.get(i).temp_node_id + "";
								room_info[2] =
									roomList.ZwaveRoomAllInfoDataArray.get(i).humi_node_id + "";
								room_info[3] =
									roomList.ZwaveRoomAllInfoDataArray.get(i).lux_node_id + "";
								// Keyed by the room id as a string; a later room with the same id
								// overwrites the earlier entry.
								dataStore.room_info_map.put("" + roomList.
															ZwaveRoomAllInfoDataArray.
															get(i).room_id, room_info);
							}
							// For each parsed device, scans every room's node list, so a node
							// listed in two rooms is written twice with identical values.
							for (int i = 0; i < z_num; i++)
							{
								int find_dev = parsedDevices.ZwaveAllInfoDataArray.get(i).node_id;
								for (int ri = 0; ri < r_num; ri++)
								{
									int arr_len = roomList.ZwaveRoomAllInfoDataArray.get(ri).room_node_id.length;
									for (int ai = 0; ai < arr_len; ai++)
									{
										if (roomList.ZwaveRoomAllInfoDataArray.get(ri).room_node_id[ai] == find_dev)
										{
											// Six fields in this order: name, notification type,
											// routing binary sensor support, generic, specific and
											// other type, all as text except the name.
											String[] info = new String[nodeInfoLength];
											info[0] = parsedDevices.ZwaveAllInfoDataArray.get(i).node_name;
											info[1] =
												parsedDevices.ZwaveAllInfoDataArray.get(i).
												support_notification_type + "";
											info[2] =
												parsedDevices.ZwaveAllInfoDataArray.get(i).
												support_routing_sensor_binary +
												"";
											info[3] = parsedDevices.ZwaveAllInfoDataArray.get(i).generic + "";
											info[4] =
												parsedDevices.ZwaveAllInfoDataArray.get(i).
												specific + "";
											info[5] =
												parsedDevices.ZwaveAllInfoDataArray.get(i).
												support_other_type +
												"";
											// Keyed by the node id as a string, for example node 7
											// is stored under "7".
											dataStore.node_info_map.put("" + find_dev, info);
										}
									}
								}
							}
						}
					}
					// The 100 ms delay posts message 3 to run after this message finishes rather
					// than inline.
					messageHandler.sendEmptyMessageDelayed(3, 100);
					break;
				// Re-reads the store's device, room and scene references so later row binding sees
				// whatever the store now holds, then loads the log.
				case 3:
					deviceInfo = dataStore.deviceData;
					roomData = dataStore.roomData;
					sceneData = dataStore.sceneData;

					int previous = pendingRefresh;
					fetchEvents();
					break;
				default:
					break;
				}
			}
		};
	}

	/**
	 * Static wrapper around isFiltered, used by getView and by MaskFetchTask's pruning loop.
	 */
	public static boolean shouldHide(ZwaveLogEvent event, EventHistoryData.EventRecord item)
	{
		return event.isFiltered(item);
	}

	/**
	 * Request code 23 comes from the menu button's ZwaveLogMask screen; any result code clears the
	 * list, hides every row and reloads from segment 0.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
		case 23:
			if (!this.loadingDialog.isShowing())
			{
				this.loadingDialog.show();
			}
			this.eventList.clear();
			// Zeroing the count before notifying keeps the adapter from asking for rows of the
			// now-empty eventList.
			this.logAdapter.count = 0;
			this.logAdapter.notifyDataSetChanged();
			this.segmentIndex = 0;
			fetchEvents();
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sets up fonts, the loading dialog, the first network step, the list with its gesture
	 * listener, and the two header buttons.
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		NewHomeListPage.skipNetworkCheck = true;

		setContentView(R.layout.log_event_list_view);

		Typeface csDisplayFont1 = Typeface.createFromAsset(
			getAssets(),
			"fonts/HELVETICANEUELTPRO-TH.ttf");

		ViewGroup vg = (ViewGroup) findViewById(R.id.relayout);
		this.dataStore.setFont(vg, FontLoader.loadTypeface(getAssets()));

		// Not cancelable, so the screen stays blocked until a task's completion path dismisses it.
		this.loadingDialog = LoadingDialog.create(this);
		this.loadingDialog.setCancelable(false);

		// show() can throw when the activity window is not attached yet; those failures are
		// swallowed and loading continues without the dialog.
		try
		{
			if (!this.loadingDialog.isShowing())
			{
				this.loadingDialog.show();
			}
		}
		catch (WindowManager.BadTokenException e)
		{
			String error = e.toString();
		}
		catch (IllegalArgumentException e)
		{
			String error = e.toString();
		}
		catch (NullPointerException e)
		{
			String error = e.toString();
		}

		this.camInfo = this.dataStore.cd_for_camList_item;
		// segmentIndex is still 0 here, so no extra chained fetches are queued on first load.
		this.pendingRefresh = this.segmentIndex;

		// When the camera is not set to keep admin credentials, the saved pair is blanked, which
		// makes fetchEvents open the authentication dialog.
		if (this.camInfo.save_admin == 0)
		{
			this.camInfo.save_account = "";
			this.camInfo.save_password = "";
		}

		// A camera with support_zwave other than 1 skips the device and room steps and loads the
		// log directly.
		if (this.camInfo.support_zwave != 1)
		{
			fetchEvents();
		}
		else
		{
			sendCommand(59);
		}

		this.listView = ((ListView)findViewById(android.R.id.list));
		this.listView.setAdapter(logAdapter);

		this.listView.setOnScrollListener(this);
		// Detects a drag of more than 100 px past the top or bottom edge and, on release, reloads
		// from segment 0 or loads the next segment.
		this.listView.setOnTouchListener(new View.OnTouchListener() {
			private float currentY;
			private float startY;
			private boolean sectionOnTop = false;
			private boolean sectionAtBottom = false;

			public boolean onTouch(View v, MotionEvent event) {
				int firstvisible =
					listView.getFirstVisiblePosition();
				int countCell = listView.getCount();
				int visibleCount =
					listView.getChildCount();
				boolean toplist;
				boolean bottomlist;
				// At the top only when the first item is visible and its view sits flush with the
				// list's top edge.
				if ((firstvisible == 0) &&
					(listView.getChildAt(0) != null) &&
					(listView.getChildAt(0).getTop() == 0))
					toplist = true;

				else
				{
					toplist = false;
				}
				// At the bottom only when the last item is visible and the last child's bottom
				// equals the list height.
				if ((firstvisible + visibleCount == countCell) &&
					(listView.getChildAt(0) !=
					 null) &&
					(listView.getChildAt(visibleCount - 1).getBottom() ==
					 listView.
					 getHeight()))
					bottomlist = true;

				else
					bottomlist = false;

				// Away from both edges the event is left alone, and the listener always returns
				// false, so the list keeps its normal scrolling.
				if ((!toplist) && (!bottomlist)) {
					return false;
				}

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					this.startY = event.getY();
					break;
				// Flags are set during MOVE and acted on only at UP, so one drag triggers at most
				// one reload and one page load.
				case MotionEvent.ACTION_UP:
					if (this.sectionOnTop) {
						reloadRequested = true;
						this.sectionOnTop = false;
						try {
							if (!loadingDialog.isShowing())
							{
								loadingDialog.show();
							}
						}
						catch (WindowManager.BadTokenException e)
						{
							String error = e.toString();
						}
						catch (IllegalArgumentException e)
						{
							String error = e.toString();
						}
						catch (NullPointerException e)
						{
							String error = e.toString();
						}

						// Resetting to 0 together with reloadRequested makes EventLogTask replace
						// eventList with segment 0.
						segmentIndex = 0;
						int previous = segmentIndex;
						fetchEvents();
						String str_temp = "Top overscroll get SegmentIndex" + segmentIndex;
					}
					if (this.sectionAtBottom) {
						this.sectionAtBottom = false;
						// Pages only while segments remain; with totalSegments 2, releases load
						// segments 1 and 2 and later bottom drags do nothing.
						if (totalSegments > segmentIndex) {
							try {
								if (!loadingDialog.isShowing())
								{
									loadingDialog.show();
								}
							}
							catch (WindowManager.BadTokenException e)
							{
								String error = e.toString();
							}
							catch (IllegalArgumentException e)
							{
								String error = e.toString();
							}
							catch (NullPointerException e)
							{
								String error = e.toString();
							}
							segmentIndex += 1;
							int previous = segmentIndex;
							fetchEvents();
						}
						String str_temp = "Bottom overscroll get SegmentIndex" + segmentIndex;
					}
					// Resets the start point so the next drag is measured from this release.
					this.startY = event.getY();
					break;
				// Distances are in pixels along Y; pulling down at the top gives a positive
				// currentY minus startY, pushing up at the bottom a positive startY minus
				// currentY.
				case MotionEvent.ACTION_MOVE:
					this.currentY = event.getY();

					if (toplist) {
						if (this.currentY - this.startY > 100.0F) {
							this.sectionOnTop = true;
						}
					}
					if (bottomlist)
					{
						if (this.startY - this.currentY > 100.0F) {
							this.sectionAtBottom = true;
						}
					}
				}
				return false;
			}
		});
		Button button = (Button)findViewById(R.id.back_btn);
		button.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v)
			{
				ZwaveLogEvent.this.finish();
			}
		});
		// Opens ZwaveLogMask with this camera; its return is handled under request code 23 in
		// onActivityResult.
		button = (Button)findViewById(R.id.menu_btn);
		button.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v)
			{
				Intent i = new Intent();
				Bundle extras = new Bundle();

				extras.putSerializable("CameraData", camInfo);
				i.putExtras(extras);
				i.setClass(ZwaveLogEvent.this, ZwaveLogMask.class);
				ZwaveLogEvent.this.startActivityForResult(i, 23);
			}
		});
	}

	/**
	 * Id 0 is called directly as a method and shows its own dialog; ids 1 and 8 return dialogs for
	 * showDialog to display; other ids yield null.
	 */
	public Dialog onCreateDialog(int id)
	{
		Resources res;
		switch (id)
		{
		case 0:
			LayoutInflater replyLayoutInflater = LayoutInflater.from(this);
			View itemView = replyLayoutInflater.inflate(R.layout.authentication_dialog, null);
			final EditText username = (EditText)itemView.findViewById(R.id.username_edit);
			final EditText password = (EditText)itemView.findViewById(R.id.password_edit);
			// Built with show() rather than create(), so each direct call pops up a new dialog
			// immediately.
			return new AlertDialogiOSLike(this).setTitle(
				R.string.authentication).setView(itemView).setCancelable(
				false).setPositiveButton(
				R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton)
						{
							// Both inputs pass through LogUtils.encodeTextBytes before they are
							// stored in credentials.
							ZwaveLogEvent.this.credentials[0] = LogUtils.encodeTextBytes(username);
							ZwaveLogEvent.this.credentials[1] = LogUtils.encodeTextBytes(password);

							if (ZwaveLogEvent.this.camInfo != null)
							{
								// A non-empty account is copied into camInfo and the flow restarts
								// with command 59, whichever path opened the dialog.
								if ((ZwaveLogEvent.this.credentials[0] != null) &&
									(!ZwaveLogEvent.this.credentials[0].equals("")))
								{
									ZwaveLogEvent.this.camInfo.save_account = ZwaveLogEvent.this.credentials[0];

									ZwaveLogEvent.this.camInfo.save_password = ZwaveLogEvent.this.credentials[1];

									sendCommand(59);
								}
								else
								{
									// An empty account shows an error whose OK button reopens this
									// authentication dialog.
									DialogBuilder rl = new DialogBuilder(ZwaveLogEvent.this);
									DialogBuilder.DialogClickListener retry =
										(retryDialog, button) -> onCreateDialog(0);
									rl.setMessage(R.string.authnotnull);
									if (rl.builder != null)
									{
										rl.builder.setCancelable(false);
									}
									rl.setPositiveButton(R.string.ok, retry);
									rl.hideCancelButton();
									rl.setTitle(R.string.error);
									rl.build();
									try
									{
										rl.show();
									}
									catch (Exception e) {}
								}
							}
							((InputMethodManager)getSystemService("input_method")).
							hideSoftInputFromWindow(
							    username.getWindowToken(), 0);
						}
					}).
				setNegativeButton(
				R.string.cancel, new DialogInterface.OnClickListener() {
						// Cancelling hides the keyboard, dismisses the loading dialog and closes
						// the activity.
						public void onClick(DialogInterface dialog, int whichButton)
						{
							((InputMethodManager)ZwaveLogEvent.this.getSystemService("input_method")).
							hideSoftInputFromWindow(
							    username.getWindowToken(), 0);

							if (loadingDialog != null) {
								try {
									if (loadingDialog.isShowing())
									{
										loadingDialog.dismiss();
									}
								}
								catch (IllegalArgumentException e)
								{
									String error = e.toString();
								}
								catch (NullPointerException e)
								{
									String error = e.toString();
								}
								catch (WindowManager.BadTokenException e)
								{
									String error = e.toString();
								}
							}
							finish();
						}
					}).
				show();

		// Timeout dialog; its OK button closes the activity.
		case 1:
			return new AlertDialogiOSLike(this).setTitle(
				R.string.zwave_time_out).setPositiveButton(
				R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton)
						{
							finish();
						}
					}).create();

		// camColor 0 selects the camera-offline message; any other value selects the Z-Wave info
		// failure message.
		case 8:
			int messageId;
			if (camInfo.camColor == 0)
			{
				res = getResources();
				messageId = R.string.lvideo_camera_offline;
			}
			else
			{
				res = getResources();
				messageId = R.string.get_zwave_info_failed;
			}
			String str = res.getString(messageId);
			String str_temp = "cd.camColor" + camInfo.camColor;
			return new AlertDialogiOSLike(this)
				   .setTitle(str)
				   .setPositiveButton(R.string.ok,
									  new DialogInterface.OnClickListener() {
										  public void onClick(DialogInterface dialog,
															  int whichButton)
										  {
											  finish();
										  }
									  })

				   .create();
		}

		return null;
	}

	/**
	 * Only delegates; the socket and running tasks are not touched here.
	 */
	public void onDestroy()
	{
		super.onDestroy();
	}


	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
						 int totalItemCount)
	{
		if (this.logAdapter.count >= this.totalCount)
		{
			this.listView.removeFooterView(view);
		}
	}

	/**
	 * Requests one segment of event history, indexed by segmentIndex, and merges the reply's
	 * records into eventList.
	 */
	public class EventLogTask extends AsyncTask<String, Void, byte[]>
	{
		public EventLogTask() {}

		public void onPreExecute()
		{
			super.onPreExecute();
		}

		/**
		 * args[0] is the camera id passed by fetchEvents; it is written under tag 2 although the
		 * local is named username.
		 */
		public byte[] doInBackground(String... args)
		{
			Byte b = Byte.valueOf((byte)0);
			InetAddress destAddr = null;
			String username = args[0];
			byte[] local_buffer = null;
			try
			{
				// receive blocks for up to 43 s; a timeout surfaces as an InterruptedIOException
				// subclass and the task returns null.
				socket = new DatagramSocket();
				socket.setSoTimeout(43000);

				// Starts with two marker bytes that replies are checked against, two placeholder
				// bytes that receive the length later, and one fixed byte.
				CommandWriter.payload = new ArrayList();
				CommandWriter.payload.add(Byte.valueOf((byte)-85));
				CommandWriter.payload.add(Byte.valueOf((byte)-51));
				CommandWriter.payload.add(b);
				CommandWriter.payload.add(b);
				CommandWriter.payload.add(Byte.valueOf((byte)2));
				CommandWriter.writeShortCommand(253);
				CommandWriter.writeIntArrayCommand(1, sessionIds, 1);
				CommandWriter.writeWideStringCommand(2, username);

				CommandWriter.writeWideStringCommand(14, credentials[0]);
				CommandWriter.writeWideStringCommand(15, credentials[1]);
				CommandWriter.writeIntArrayCommand(248, defaultCmds, defaultCmds.length);

				// Eight ints whose last one carries the segment, so with segmentIndex 2 the body
				// ends in 2.
				int[] iReqInfo = { 0, 106, 0, 4, 0, 0, 0, segmentIndex };

				CommandWriter.writeIntArrayCommand(249, iReqInfo, iReqInfo.length);

				// The closing byte is appended before the size is measured, so it counts toward
				// the length.
				CommandWriter.payload.add(Byte.valueOf((byte)-2));

				int length = CommandWriter.payload.size();

				// header bytes 2 and 3 carry the length without the 4-byte header
				int dat_len = length - 4;

				// Big-endian split: a 60-byte payload gives dat_len 56, so byte 2 becomes 0 and
				// byte 3 becomes 56; only the low 16 bits survive.
				CommandWriter.payload
					.set(2, Byte.valueOf((byte)(dat_len >> 8))).byteValue();
				CommandWriter.payload
					.set(3, Byte.valueOf((byte)(dat_len & 0xFF))).byteValue();

				// Converted only after both length bytes are patched; converting earlier would
				// send zeros in the length field.
				byte[] pkt = CommandWriter.toByteArray();

				destAddr = InetAddress.getByName("127.0.0.1");

				DatagramPacket pak = new DatagramPacket(pkt, length, destAddr,
														6037);
				socket.send(pak);

				// The full 1 MiB array is returned whatever the datagram's size; bytes past the
				// received data stay zero, and parsing is bounded by the header length.
				local_buffer = new byte[1048576];
				DatagramPacket dp = new DatagramPacket(local_buffer, local_buffer.length);
				socket.setReceiveBufferSize(local_buffer.length);
				socket.receive(dp);

				return local_buffer;
			}
			catch (SocketException se)
			{
				String m = "SocketException = " + se.toString();
			}
			catch (UnknownHostException uhe)
			{
				String m = "UnknownHostException, uhe = " + uhe.toString();
			}
			catch (InterruptedIOException ie)
			{
			}
			catch (IOException ie)
			{
				String m = "IOException, ie = " + ie.toString();
			}
			return null;
		}

		/**
		 * Runs on the UI thread; a null result only dismisses the loading dialog, without any
		 * error message.
		 */
		public void onPostExecute(byte[] result)
		{
			if (result == null)
			{
				if (loadingDialog != null) {
					try {
						if (loadingDialog.isShowing())
						{
							loadingDialog.dismiss();
						}
					}
					catch (IllegalArgumentException e)
					{
						String error = e.toString();
					}
					catch (NullPointerException e)
					{
						String error = e.toString();
					}
					catch (WindowManager.BadTokenException e)
					{
						String error = e.toString();
					}
				}
			}
			else
			{
				byte errId = 1;

				// A reply passes when its first two bytes match the request markers, byte 6 equals
				// 1 and byte 5 reads 254 unsigned; each failure gets its own negative errId.
				if ((result[0] == -85) && (result[1] == -51))
				{
					int payloadLength = 6;

					int payloadEnd = 0;
					byte responseCode = 1;
					byte failedReason = 1;

					if (1 != result[6])
					{
						String zLog = String.format(
							"message format version %d incorrect", Byte.valueOf(result[6]));
						errId = -2;
					}
					else if (254 != ByteUtils.toUnsigned(result[5]))
					{
						String zLog = String.format(
							"message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)",
							Byte.valueOf(result[5]), Integer.valueOf(254));
						errId = -3;
					}
					else
					{
						// Bytes 2 and 3 form the big-endian length that bounds the field walk,
						// which then restarts at offset 6.
						payloadLength = (ByteUtils.toUnsigned(result[2]) << 8);
						payloadLength += ByteUtils.toUnsigned(result[3]);
						payloadEnd = payloadLength;
						payloadLength = 6;
						for (int i = 0; i < 200; i++)
						{
							String zLog = String.format("data [%d] = 0x%x",
								Integer.valueOf(i), Byte.valueOf(result[i]));
						}
						int length = 0;
						// Tag 9 carries the response code, tag 10 the failure reason and tag 102 a
						// two-byte length, each value starting two bytes after its tag.
						while (payloadLength < payloadEnd)
						{
							switch (result[payloadLength])
							{
							case 9:
								responseCode = result[(payloadLength + 2)];
								break;
							case 10:
								failedReason = result[(payloadLength + 2)];
								break;
							case 102:
								length = ByteUtils.toUnsigned(result[(payloadLength + 2)]) << 8;
								length += ByteUtils.toUnsigned(result[(payloadLength + 3)]);
							}

							// The next cursor comes from LogUtils.sumCodedByte, fed the byte after
							// the tag, the constant 2 and the current cursor.
							payloadLength = LogUtils.sumCodedByte(result[(payloadLength + 1)],
																  2, payloadLength);
						}

						// A non-zero tag-102 length counts as success and overrides any code or
						// reason read earlier.
						if (length != 0)
						{
							responseCode = 0;
							failedReason = 0;
						}

						if (responseCode == 0)
						{
							String zLog = String.format(
								"Play success! modelID = %d", Byte.valueOf((byte)0));
							errId = 0;
						}
						else
						{
							String zLog = String.format(
								"responseCode = %d, failedReason = %d",
								Byte.valueOf(responseCode), Byte.valueOf(failedReason));
							// The failure reason becomes errId, which selects the message below,
							// for example 26 leads back to the login prompt.
							errId = failedReason;
						}
					}
				}
				else
				{
					String zLog = String.format(
						"magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x",
						Byte.valueOf(result[0]), Byte.valueOf(result[1]));
					errId = -1;
				}

				DialogBuilder.DialogClickListener retry;
				DialogBuilder rl;

				if (errId == 0)
				{
					// With save_admin 1, the credentials that just worked are copied into camInfo
					// and persisted to the matching CameraInfo row.
					if (camInfo.save_admin == 1) {
						camInfo.save_account = credentials[0];
						camInfo.save_password = credentials[1];

						// executeTransaction runs synchronously on this thread, so closing the
						// instance right after is done only once the write has finished.
						Realm realm = Realm.getDefaultInstance();
						realm.executeTransaction(new Realm.Transaction() {
							public void execute(Realm realm)
							{
								CameraInfo camerainfo =
									realm.where(CameraInfo.class).equalTo("camId",
																		  camInfo.camId).
									findFirst();

								if (camerainfo != null)
								{
									camerainfo.setSave_account(camInfo.save_account);
									camerainfo.setSave_password(camInfo.save_password);
									needsSave = false;
								}
							}
						});
						realm.close();
					}
					// Its onPostExecute also runs on the UI thread and cannot start before this
					// method returns, so it sees the records merged below.
					new MaskFetchTask().execute(new String[] { camInfo.camId });

					EventHistoryData endLog = new EventHistoryData(result);
					String eventCount = "length = " + endLog.records.size();
					ArrayList<EventHistoryData.EventRecord> records = endLog.records;

					int eventCount2 = records.size();

					eventCount = "length = " + eventCount2;
					// On reload the segment replaces the list; otherwise it is inserted at index
					// 0, which puts it at the bottom of the display.
					if (eventCount2 > 0) {
						if (reloadRequested) {
							reloadRequested = false;
							eventList.clear();
							eventList.addAll(records);
						} else {
							eventList.addAll(0, records);
						}

						// events are delivered in segments of 1000
						totalSegments = (endLog.totalCount / 1000);

						if (8 == totalSegments)
						{
							totalSegments = 7;
						}
						// Chains another fetch of the same segmentIndex while pendingRefresh is
						// above zero; the loading dialog stays up for MaskFetchTask to dismiss.
						if (pendingRefresh != 0) {
							pendingRefresh -= 1;
							int previous = pendingRefresh;

							fetchEvents();
							return;
						}

						eventCount = "list size = " + totalCount +
									 "total_count = " + totalCount;
						// Success with records shows no dialog; MaskFetchTask handles the
						// dismissal and the row count.
						return;
					}
					// A successful reply with no records dismisses the loading dialog and shows a
					// failure whose OK button closes the activity.
					if (loadingDialog != null) {
						try {
							if (loadingDialog.isShowing())
							{
								loadingDialog.dismiss();
							}
						}
						catch (IllegalArgumentException e)
						{
							String error = e.toString();
						}
						catch (NullPointerException e)
						{
							String error = e.toString();
						}
						catch (WindowManager.BadTokenException e)
						{
							String error = e.toString();
						}
					}
					ZwaveLogEvent ar = ZwaveLogEvent.this;

					retry = (retryDialog, button) -> ZwaveLogEvent.this.finish();
					rl = new DialogBuilder(ar);
					rl.setMessage(R.string.get_settings_failed);
					if (rl.builder != null) {
						rl.builder.setCancelable(false);
					}
				}
				else
				{
					String eid = "el" + errId;
					if (loadingDialog != null) {
						try {
							if (loadingDialog.isShowing())
							{
								loadingDialog.dismiss();
							}
						}
						catch (IllegalArgumentException e)
						{
							String error = e.toString();
						}
						catch (NullPointerException e)
						{
							String error = e.toString();
						}
						catch (WindowManager.BadTokenException e)
						{
							String error = e.toString();
						}
					}
					int dialogId = R.string.get_settings_failed;
					// Reason 4 shows the update failure, 5 keeps the generic get-settings message,
					// 26 the user name error, and any other the other-settings failure.
					switch (errId)
					{
					case 4:
						dialogId = R.string.settings_updated_failed;
						break;
					case 5:
						break;
					case 26:
						dialogId = R.string.usernameerror;
						break;
					default:
						dialogId = R.string.getsettings_get_Other_settings_failed;
					}


					eid = "Faield reason = " + errId + ". errId = " + dialogId;

					// Only reason 26 offers a retry, which reopens the authentication dialog;
					// every other reason closes the activity on OK.
					if (errId == 26)
					{
						retry = (retryDialog, button) -> onCreateDialog(0);
						rl = new DialogBuilder(ZwaveLogEvent.this);
						rl.setMessage(dialogId);
						if (rl.builder != null) {
							rl.builder.setCancelable(false);
						}
					}
					else
					{
						retry = (retryDialog, button) -> ZwaveLogEvent.this.finish();
						rl = new DialogBuilder(ZwaveLogEvent.this);
						rl.setMessage(dialogId);
						if (rl.builder != null) {
							rl.builder.setCancelable(false);
						}
					}
				}
				// Both branches end here, so rl and retry are always assigned before this call on
				// the non-null path.
				LogUtils.showDialogAndCancel(rl,
											 R.string.ok, retry,
											 R.string.error);
				rl.build();
				try {
					rl.show();
				}
				catch (Exception e)
				{
				}
			}
			String eventCount = "list size = " + totalCount +
								"total_count = " + totalCount;
		}
	}

	/**
	 * Returns true when the record should be hidden. It reads maskFilter, which is first set by
	 * MaskFetchTask. Until a mask reply sets it, no record is hidden.
	 */
	public final boolean isFiltered(EventHistoryData.EventRecord eLog)
	{
		if (this.maskFilter == null)
		{
			return false;
		}
		// System events map by type to a category flag, for example type 6 follows showRecording
		// and 12 follows showAlarm; types 4, 8, 9 and unlisted ones follow showOther.
		if (eLog.isSystemEvent)
		{
			String eventName = "zLogEventObj.event=" + eLog.eventType;

			boolean eventSupported = true;

			switch (eLog.eventType)
			{
			case 1:
			case 2:
			case 3:
				eventSupported = this.maskFilter.showSystem;

				break;
			case 50:
			case 51:
				eventSupported = this.maskFilter.showSystem;
				break;

			case 5:
			case 6:
			case 7:
				eventSupported = this.maskFilter.showRecording;

				break;
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
				eventSupported = this.maskFilter.showAlarm;

				break;
			case 4:
			case 8:
			case 9:
			default:
				eventSupported = this.maskFilter.showOther;
			}

			return !eventSupported;
		}
		// For other records the kind flags are tested in order, and a record carrying none of them
		// is never hidden.
		if ((eLog.isDeviceEvent) && (!this.maskFilter.showDevice))
		{
			return true;
		}
		if ((eLog.isRoomEvent) && (!this.maskFilter.showRoom))
		{
			return true;
		}
		if ((eLog.isSceneEvent) && (!this.maskFilter.showScene))
		{
			return true;
		}

		return false;
	}

	/**
	 * Per-row view cache, stored as the row view's tag and recovered from it when a view is
	 * recycled.
	 */
	public static class ViewHolder
	{
		public ImageView icon;
		public TextView timeText;
		public TextView statusText;
		public TextView triggerText;
		public TextView yearText;
		public View timeBar;
	}

	/**
	 * Fetches the event mask after a successful segment, then prunes eventList and publishes the
	 * row count to the adapter.
	 */
	public class MaskFetchTask extends AsyncTask<String, Void, byte[]>
	{
		public MaskFetchTask() {}

		public byte[] doInBackground(String... args)
		{
			Byte b = Byte.valueOf((byte)0);

			String username = args[0];
			try
			{
				socket = new DatagramSocket();
				socket.setSoTimeout(43000);

				CommandWriter.payload = new ArrayList();
				CommandWriter.payload.add(Byte.valueOf((byte)-85));
				CommandWriter.payload.add(Byte.valueOf((byte)-51));
				CommandWriter.payload.add(b);
				CommandWriter.payload.add(b);
				CommandWriter.payload.add(Byte.valueOf((byte)2));
				CommandWriter.writeShortCommand(253);
				CommandWriter.writeIntArrayCommand(1, sessionIds, 1);
				CommandWriter.writeWideStringCommand(2, username);
				// Uses the credentials saved in camInfo instead of the credentials array that
				// EventLogTask sent.
				CommandWriter.writeWideStringCommand(14, camInfo.save_account);
				CommandWriter.writeWideStringCommand(15, camInfo.save_password);
				CommandWriter.writeIntArrayCommand(248, defaultCmds, defaultCmds.length);

				// Four ints with no segment field, as the mask does not depend on the segment.
				int[] iReqInfo = { 0, 108, 0, 0 };

				CommandWriter.writeIntArrayCommand(249, iReqInfo, iReqInfo.length);

				CommandWriter.payload.add(Byte.valueOf((byte)-2));

				int length = CommandWriter.payload.size();

				int dat_len = length - 4;

				CommandWriter.payload
					.set(2, Byte.valueOf((byte)(dat_len >> 8))).byteValue();
				CommandWriter.payload
					.set(3, Byte.valueOf((byte)(dat_len & 0xFF))).byteValue();

				byte[] pkt = CommandWriter.toByteArray();

				InetAddress destAddr = InetAddress.getByName("127.0.0.1");

				DatagramPacket pak = new DatagramPacket(pkt, length, destAddr,
														6037);
				socket.send(pak);

				byte[] local_buffer = new byte[1048576];
				DatagramPacket dp = new DatagramPacket(local_buffer, local_buffer.length);
				socket.setReceiveBufferSize(local_buffer.length);
				socket.receive(dp);

				return local_buffer;
			}
			catch (SocketException se)
			{
				String m = "SocketException = " + se.toString();
			}
			catch (UnknownHostException uhe)
			{
				String m = "UnknownHostException, uhe = " + uhe.toString();
			}
			catch (InterruptedIOException ie)
			{
			}
			catch (IOException ie)
			{
				String m = "IOException, ie = " + ie.toString();
			}
			return null;
		}

		public void onPostExecute(byte[] result)
		{
			if (result != null)
			{
				// Starts at 0 here, unlike EventLogTask, and the checks below change it only on a
				// failure.
				byte errId = 0;

				if ((result[0] == -85) && (result[1] == -51))
				{
					int payloadLength = 6;

					int payloadEnd = 0;
					byte responseCode = 1;
					byte failedReason = 1;

					if (1 != result[6])
					{
						String zLog = String.format(
							"message format version %d incorrect", Byte.valueOf(result[6]));
						errId = -2;
					}
					else if (254 != ByteUtils.toUnsigned(result[5]))
					{
						String zLog = String.format(
							"message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)",
							Byte.valueOf(result[5]), Integer.valueOf(254));
						errId = -3;
					}
					else
					{
						payloadLength = (ByteUtils.toUnsigned(result[2]) << 8);
						payloadLength += ByteUtils.toUnsigned(result[3]);
						payloadEnd = payloadLength;
						payloadLength = 6;
						for (int i = 0; i < 200; i++)
						{
							String zLog = String.format("data [%d] = 0x%x",
								Integer.valueOf(i), Byte.valueOf(result[i]));
						}
						int length = 0;
						while (payloadLength < payloadEnd)
						{
							switch (result[payloadLength])
							{
							case 9:
								responseCode = result[(payloadLength + 2)];
								break;
							case 10:
								failedReason = result[(payloadLength + 2)];
								break;
							case 102:
								length = ByteUtils.toUnsigned(result[(payloadLength + 2)]) << 8;
								length += ByteUtils.toUnsigned(result[(payloadLength + 3)]);
							}

							payloadLength = LogUtils.sumCodedByte(result[(payloadLength + 1)],
																  2, payloadLength);
						}

						if (length != 0)
						{
							responseCode = 0;
							failedReason = 0;
						}

						if (responseCode == 0)
						{
							String zLog = String.format(
								"Play success! modelID = %d", Byte.valueOf((byte)0));
						}
						else
						{
							String zLog = String.format(
								"responseCode = %d, failedReason = %d",
								Byte.valueOf(responseCode), Byte.valueOf(failedReason));
							errId = failedReason;
						}
					}
				}
				else
				{
					String zLog = String.format(
						"magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x",
						Byte.valueOf(result[0]), Byte.valueOf(result[1]));
					errId = -1;
				}

				if (errId == 0)
				{
					int length = result.length;
					int pos = -1;

					// the mask value sits 6 bytes after the 108 marker
					for (int i = 6; i < length; i++)
					{
						if (108 == ByteUtils.toUnsigned(result[i]))
						{
							pos = i;
							pos += 6;

							break;
						}
					}

					if (-1 != pos)
					{
						int mask = ByteUtils.toUnsigned(result[pos]);
						String zLog = "Mask value = " + mask;
						// A fresh filter replaces any earlier one, so a later mask always wins.
						maskFilter = new ZwaveLogFilter(mask);

						// Iterating a copy while removing from eventList avoids the
						// ConcurrentModificationException that removing during iteration of the
						// same list would raise.
						ArrayList<EventHistoryData.EventRecord> eventList2 =
							new ArrayList<EventHistoryData.EventRecord>(eventList);

						for (EventHistoryData.EventRecord cItem : eventList2)
						{
							if (shouldHide(ZwaveLogEvent.this, cItem))
							{
								// Removed records are gone from eventList; showing them again
								// needs a reload, as the mask screen's return does.
								eventList.remove(cItem);
							}
						}
					}
					if (loadingDialog != null)
					{
						try
						{
							if (loadingDialog.isShowing())
							{
								loadingDialog.dismiss();
							}
						}
						catch (IllegalArgumentException e)
						{
							String error = e.toString();
						}
						catch (NullPointerException e)
						{
							String error = e.toString();
						}
						catch (WindowManager.BadTokenException e)
						{
							String error = e.toString();
						}
					}
				}
				else if (loadingDialog != null)
				{
					try
					{
						if (loadingDialog.isShowing())
						{
							loadingDialog.dismiss();
						}
					}
					catch (IllegalArgumentException e)
					{
						String error = e.toString();
					}
					catch (NullPointerException e)
					{
						String error = e.toString();
					}
					catch (WindowManager.BadTokenException e)
					{
						String error = e.toString();
					}
				}

				// Apart from the reset in onActivityResult, this and the null branch below are the
				// only places the adapter count changes, so new records appear only here.
				logAdapter.count = (totalCount = eventList.size());
				logAdapter.notifyDataSetChanged();
			}
			else
			{
				// A failed mask request still publishes the count, so the merged records show up
				// filtered by any earlier mask or not at all.
				try
				{
					if (loadingDialog != null && loadingDialog.isShowing())
					{
						loadingDialog.dismiss();
					}
				}
				catch (IllegalArgumentException e)
				{
					String error = e.toString();
				}
				logAdapter.count = (totalCount = eventList.size());
				logAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Fills one row from the record at the mirrored index; with 5 records, position 0 reads index
	 * 4 and position 4 reads index 0.
	 */
	public void bindEventView(ViewHolder holder, int position, View convertView)
	{
		// the list is shown newest first
		int mid = this.eventList.size() - position - 1;
		EventHistoryData.EventRecord eLog = this.eventList.get(mid);
		String zLogTimeText;
		String timeText;

		// The camera icon is a default that getEventText may replace; types 4 and 51 then get a
		// prefix built from targetId.
		if (eLog.isSystemEvent)
		{
			int eventId = eLog.eventType;
			holder.icon.setImageDrawable(getResources().getDrawable(R.drawable.playback_event_camera));

			String eventText = getEventText(eventId, holder.icon, eLog);
			if (4 == eLog.eventType)
			{
				eventText = eLog.targetId + " " + eventText;
			}
			else if (51 == eLog.eventType)
			{
				// targetId is shown plus one, so a targetId of 2 reads as preset NO.3.
				eventText = getString(R.string.pan_tilt_preset_point) + " " + "NO." + (eLog.targetId + 1) + " " + eventText;
			}
			holder.statusText.setText(eventText);
		}
		else if (eLog.isDeviceEvent)
		{
			holder.icon.setImageDrawable(getResources().getDrawable(R.drawable.zwave_info_scene_list));

			String eventText = getEventText(eLog.eventType, holder.icon, eLog);
			holder.statusText.setText(eventText);
			int size = this.deviceInfo.ZwaveAllInfoDataArray.size();
			for (int i = 0; i < size; i++) {
				ZWaveNode devices = this.deviceInfo.ZwaveAllInfoDataArray.get(i);
				if (eLog.targetId == devices.node_id) {
					holder.statusText.setText(devices.node_name);
					if (10 == eLog.status) {
						setDeviceIcon(devices, holder.icon);
					}

					// Type 46 picks the icon from the first command-class 91 entry's
					// support_scene_control value, 1 to 4, with other values falling back to the
					// plain scene icon.
					if (eLog.eventType == 46) {
						ArrayList<ZWaveNode.CmdStatus> tCmdStatus = devices.cmd_Status_list;

						Iterator<ZWaveNode.CmdStatus> localIterator = tCmdStatus.iterator();
						while (localIterator.hasNext()) {
							ZWaveNode.CmdStatus CmdStatus = localIterator.next();
							if (CmdStatus.cmd_class == 91) {
								switch (CmdStatus.support_scene_control)
								{
								case 1:
									holder.icon.setImageDrawable(getResources().
																 getDrawable(R.drawable.sceneremote_scene));


									break;
								case 2:
									holder.icon.setImageDrawable(getResources().
																 getDrawable(R.drawable.sceneremote_scene_button));


									break;
								case 3:
									holder.icon.setImageDrawable(getResources().
																 getDrawable(R.drawable.sceneremote_scene_swipe_d4));

									break;
								case 4:
									holder.icon.setImageDrawable(getResources().
																 getDrawable(R.drawable.sceneremote_scene_keypad));


									break;
								default:
									holder.icon.setImageDrawable(getResources().
																 getDrawable(R.drawable.sceneremote_scene));
								}
								break;
							}
						}
					}
					break;
				}
			}
		} else if (eLog.isRoomEvent) {
			int i = 0;
			int size = this.roomData.ZwaveRoomAllInfoDataArray.size();
			for (i = 0; i < size; i++) {
				RoomData room = this.roomData.ZwaveRoomAllInfoDataArray.get(i);
				if (eLog.targetId == room.room_id) {
					holder.statusText.setText(room.room_name);
					break;
				}
			}

			holder.icon.setImageDrawable(getResources().getDrawable(R.drawable.playback_event_room));
		} else if (eLog.isSceneEvent)
		{
			int i = 0;
			int size = this.sceneData.ZwaveSceneAllInfoData.size();
			// With no scenes loaded the row is collapsed to 1 px and hidden, and the time fields
			// are left unset.
			if (size == 0)
			{
				convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
				convertView.setVisibility(View.GONE);
				return;
			}
			for (i = 0; i < size; i++) {
				ActionCommandSet sType = this.sceneData.ZwaveSceneAllInfoData.get(i);
				if (eLog.targetId == sType.sceneID) {
					holder.statusText.setText(sType.sceneName);
					break;
				}
			}
			holder.icon.setImageDrawable(getResources().getDrawable(R.drawable.playback_event_if));
		}

		// setSelected(true) is what lets a TextView marquee scroll, when its layout enables that.
		holder.statusText.setSelected(true);

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		formatter.setTimeZone(TimeZone.getDefault());

		String curTime = formatter.format(new Date());

		// The record time is in seconds, multiplied by 1000 for Date, and formatted in GMT rather
		// than the device's zone.
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		zLogTimeText = formatter.format(new Date(eLog.time * 1000L));
		// Taking the text from index 5 drops the leading year and slash, leaving month/day and the
		// time.
		timeText = zLogTimeText.substring(5, 10) + zLogTimeText.substring(10, zLogTimeText.length());
		holder.timeText.setText(timeText);
		holder.triggerText.setText(getEventStatus(eLog));
	}

	/**
	 * Returns the label for an event type and may swap the icon; unlisted types return an empty
	 * string and leave the icon alone.
	 */
	public String getEventText(int eventId, ImageView commandIv, EventHistoryData.EventRecord eLog)
	{
		String ret = "";
		// built for the sensor events but not returned
		String detailText;

		switch (eventId)
		{
		case 49: 
			int mode;
			ret = getString(R.string.show_house_mode_history);
			mode = eLog.status;
			// Status 1, 2 and 4 pick the home, sleep and away icons; any other status keeps the
			// current icon.
			switch (mode)
			{
			case 1:
				commandIv.setImageDrawable(getResources().getDrawable(R.drawable.modehome));
				break;
			case 2:
				commandIv.setImageDrawable(getResources().getDrawable(R.drawable.modesleep));
				break;
			case 4:
				commandIv.setImageDrawable(getResources().getDrawable(R.drawable.modeaway));
				break;
			}
			break;
		case 4:
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.playback_event_online_user));
			// A targetId above 1 selects the plural viewers text.
			if (1 < eLog.targetId) {
				ret = getString(R.string.viewers_online);
			} else {
				ret = getString(R.string.viewer_online);
			}
			break;
		case 1:

			ret = getString(R.string.system_start);

			break;
		case 2:

			ret = getString(R.string.normal_reboot);

			break;
		case 3:

			ret = getString(R.string.abnormal_reboot);

			break;
		case 5:
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.new_home_sd_icon_dropbox));
			ret = getString(R.string.info_sdCard_record);
			break;
		case 6:
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.new_home_nas_icon_dropbox));
			ret = getString(R.string.info_nas_record);
			break;
		case 7:
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.new_home_playback_icon_dropbox));
			ret = getString(R.string.dropbox_record);
			break;
		case 8:
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.new_home_sd_icon_dropbox));
			ret = getString(R.string.conmenu_get_sd_card_playback);
			break;
		case 9:
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.new_home_nas_icon_dropbox));
			ret = getString(R.string.nas_playback);
			break;
		case 10:
			ret = getString(R.string.schedule_schedule_speaker_alarm);
			break;
		case 11:
			ret = getString(R.string.temperature_sensor);
			break;
		case 12:
			ret = getString(R.string.pir_sensor);
			break;
		case 13:
			ret = getString(R.string.motion_detector);
			break;
		case 14:
			ret = getString(R.string.sound_detector);
			break;
		case 15:
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_email));
			ret = getString(R.string.schedule_sendemail);
			break;
		case 16:
			ret = getString(R.string.firmware_upgrade);
			break;
		case 17:
			ret = getString(R.string.zwave_device_color_bulb);
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_colorful));

			break;
		case 18:
			ret = getString(R.string.zwave_device_door_lock);
			if (6 == eLog.status) {
				commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_door_close));
			} else {
				commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_door_open));
			}

			break;
		case 19:
			ret = getString(R.string.zwave_device_switch);
			// Switch events take their icon from the matching node through setSceneIcon, active
			// when the status is 6.
			int size = this.deviceInfo.ZwaveAllInfoDataArray.size();
			for (int i = 0; i < size; i++) {
				ZWaveNode devices = this.deviceInfo.ZwaveAllInfoDataArray.get(i);
				if (eLog.targetId == devices.node_id) {
					setSceneIcon(devices, commandIv, 6 == eLog.status);
					break;
				}
			}
			break;
		case 20:
			ret = getString(R.string.dimmer_control);

			size = this.deviceInfo.ZwaveAllInfoDataArray.size();
			boolean isCurtain = false;
			boolean isBuzzer = false;
			boolean isColorful = false;
			// In the first entry that has any of them, colorful is checked before curtain and
			// buzzer; that entry sets one flag and the scan stops.
			for (int i = 0; i < size; i++) {
				if (eLog.targetId == this.deviceInfo.ZwaveAllInfoDataArray.get(i).node_id)
				{
					int cmd_status_len = this.deviceInfo.ZwaveAllInfoDataArray.get(i).cmd_Status_list.size();
					for (int j = 0; j < cmd_status_len; j++) {
						int type = this.deviceInfo.ZwaveAllInfoDataArray.get(i).cmd_Status_list.get(j).support_colorful;

						if (1 == type) {
							isColorful = true;


							break;
						}
						type = this.deviceInfo.ZwaveAllInfoDataArray.get(i).cmd_Status_list.get(j).support_curtain;

						if (1 == type) {
							isCurtain = true;
							break;
						}
						type = this.deviceInfo.ZwaveAllInfoDataArray.get(i).cmd_Status_list.get(j).support_buzzer;

						if (1 == type) {
							isBuzzer = true;
							break;
						}
					}
					break;
				}
			}
			// Status 6 selects the on or open variant of the chosen icon; any other status selects
			// the off or closed one.
			if (6 == eLog.status) {
				if (isColorful) {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_colorful));
				}
				else if (isCurtain) {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_curtain_open));
				}
				else if (isBuzzer) {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_sensor_alarm_on));
				}
				else
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_dimmer_on));
			}
			else if (isColorful) {
				commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_colorful_off));
			}
			else if (isCurtain) {
				commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_curtain_close));
			}
			else if (isBuzzer) {
				commandIv.setImageDrawable(getResources().getDrawable(R.drawable.scene_buzzer_d));
			}
			else {
				commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_dimmer_off));
			}

			break;
		case 21:
			ret = getString(R.string.zwave_device_general_purpose);
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.sensorc_on));
			break;
		case 22:
			ret = getString(R.string.zwave_device_smoke);
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_smoke_on));
			break;
		case 23:
			ret = getString(R.string.zwave_device_co);
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.scene_co_on));
			break;
		case 24:
			ret = getString(R.string.zwave_device_co2);
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.playback_event_camera));
			break;
		case 25:
			ret = getString(R.string.zwave_device_heat);
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.playback_event_camera));
			break;
		case 26:
			ret = getString(R.string.zwave_device_water);
			if (6 == eLog.status) {
				commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_flooded));
			} else {
				commandIv.setImageDrawable(getResources().getDrawable(R.drawable.housenoflooding_scene));
			}
			break;
		case 27:
			ret = getString(R.string.zwave_device_freeze);
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.playback_event_camera));
			break;
		case 28:
			ret = getString(R.string.zwave_device_tamper);
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.tamper_on_scene));
			detailText = ret + " " + getEventStatus(eLog);
			break;
		case 29:
			ret = getString(R.string.zwave_device_aux);
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.playback_event_camera));

			break;
		case 30:
			ret = getString(R.string.zwave_device_door_window);
			if (6 == eLog.status)
			{
				commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_window_open));
			}
			else
			{
				commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_window_close));
			}
			detailText = ret + " " + getEventStatus(eLog);
			break;
		case 31:
			ret = getString(R.string.zwave_device_tilt);
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.playback_event_camera));

			break;
		case 32:
			ret = getString(R.string.zwave_device_motion);
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_trigger));
			detailText = ret + " " + getEventStatus(eLog);
			break;
		case 33:
			ret = getString(R.string.zwave_device_glass_break);
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_glass_trigger));
			break;
		case 34:
			ret = getString(R.string.zwave_device_intrusion);
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_trigger));
			detailText = ret + " " + getEventStatus(eLog);
			break;
		case 35:
			ret = getString(R.string.zwave_device_temperature);
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_trigger));
			detailText = ret + " " + getEventStatus(eLog);
			break;
		case 36:
			ret = getString(R.string.zwave_device_luminance);
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_trigger));
			detailText = ret + " " + getEventStatus(eLog);
			break;
		case 37:
			ret = getString(R.string.zwave_device_power);
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_trigger));
			detailText = ret + " " + getEventStatus(eLog);
			break;
		case 38:
			ret = getString(R.string.zwave_device_humidity);
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_trigger));
			detailText = ret + " " + getEventStatus(eLog);
			break;
		case 39:
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.playback_event_camera));
			break;
		case 40:
			ret = getString(R.string.zwave_device_gas_meter);
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.playback_event_camera));

			break;
		case 41:
			ret = getString(R.string.zwave_device_water_meter);
			if (6 == eLog.status) {
				commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_flooded));
			} else {
				commandIv.setImageDrawable(getResources().getDrawable(R.drawable.housenoflooding_scene));
			}

			break;
		case 42:
		case 43:
			ret = getString(R.string.zwave_device_thermostat);
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.airconditioner_scene));

			break;
		case 44:
			ret = getString(R.string.zwave_device_thermostat);
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.thermostat_c_scene));
			break;
		case 45:
			ret = getString(R.string.zwave_device_barrier);
			if (6 == eLog.status) {
				commandIv.setImageDrawable(getResources().getDrawable(R.drawable.garage_door_open_scene));
			} else {
				commandIv.setImageDrawable(getResources().getDrawable(R.drawable.garage_door_close_scene));
			}

			break;
		case 46:
			ret = getString(R.string.zwave_specific_remote_control);
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.remote_scene));
			break;
		case 47:
			ret = getString(R.string.zwave_device_panic);
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.panic_on_scene));

			break;
		case 50:
			ret = getString(R.string.sd_card_format);
			commandIv.setImageDrawable(getResources().getDrawable(R.drawable.playback_event_formatsd));
			break;
		case 51:
			ret = getString(R.string.has_been_changed);
			commandIv.setImageResource(R.drawable.camera_partol_eventlog);
			break;
		}

		return ret;
	}

	/**
	 * Type 49 uses house mode names for status 1, 2 and 4; every other type maps status 1 to 14 to
	 * fixed texts, and unlisted values yield an empty string.
	 */
	public String getEventStatus(EventHistoryData.EventRecord eLog) {
		String statusText = "";
		int status = eLog.status;

		if (eLog.eventType == 49)
		{
			switch (status) {
			case 1: 
				return getString(R.string.show_house_mode_history_home);
			case 2:
				return getString(R.string.show_house_mode_history_sleep);
			case 4:
				return getString(R.string.show_house_mode_history_away);				
			default:
				return statusText;
			}
		}
		switch (status) {
		case 1:
			statusText = getString(R.string.armed);
			break;
		case 2:
			statusText = getString(R.string.disarmed);
			break;
		case 3:
			statusText = getString(R.string.scene_triggered);
			break;
		case 4:
			statusText = getString(R.string.started);
			break;
		case 5:
			statusText = getString(R.string.stopped);
			break;
		// Status 6 and 7 read as lock and unlock for door locks, open and close for curtain
		// devices, and on and off otherwise, checked in that order.
		case 6:
			if (isDoorLock(eLog)) {
				statusText = getString(R.string.lock);
			} else {
				if (hasCurtain(eLog)) {
					statusText = getString(R.string.open);
				} else {
					statusText = getString(R.string.on);
				}
			}

			break;
		case 7:
			if (isDoorLock(eLog)) {
				statusText = getString(R.string.unlock);
			} else {
				if (hasCurtain(eLog)) {
					statusText = getString(R.string.close);
				} else {
					statusText = getString(R.string.off);
				}
			}

			break;
		case 8:
			statusText = getString(R.string.failed);
			break;
		case 9:
			statusText = getString(R.string.excuted);
			break;
		case 10:
			statusText = getString(R.string.push_alarmed);
			break;
		case 11:
			statusText = getString(R.string.user_on);
			break;
		case 12:
			statusText = getString(R.string.user_off);
			break;
		case 13:
			statusText = getString(R.string.user_remove);
			break;
		case 14:
			statusText = getString(R.string.system_remove);
			break;
		}

		return statusText;
	}

	/**
	 * Chooses a device icon from its command-status entries: switch-type devices by their
	 * capability flags and on state, other devices by smoke or flood state.
	 */
	public void setDeviceIcon(ZWaveNode devices, ImageView commandIv)
	{
		int size = devices.cmd_Status_list.size();
		int sType;
		if (0 < devices.support_switch_type)
		{
			int bSwitch = -1;
			int bDimmer = -1;
			int bColorful = -1;
			int bOnOff = -1;
			int bCurtain = -1;
			int bLock = -1;
			int bAlarm = -1;
			int temp = -1;

			// Capability flags only ever go from -1 to 1 across entries, and any entry with a
			// positive on/off status marks the device on.
			for (int j = 0; j < size; j++) {
				ZWaveNode.CmdStatus sCmdStatus = devices.cmd_Status_list.get(j);

				if (0 < sCmdStatus.support_switch) {
					temp = j;
					bSwitch = 1;


					if (0 < sCmdStatus.support_multilevel_switch) {
						bDimmer = 1;
					}
				}
				else if (0 < sCmdStatus.support_colorful) {
					temp = j;
					bColorful = 1;
				}
				else if (0 < sCmdStatus.support_curtain) {
					temp = j;
					bCurtain = 1;
				}
				else if (0 < sCmdStatus.support_door_lock) {
					temp = j;
					bLock = 1;
				}
				else if (0 < sCmdStatus.support_buzzer) {
					temp = j;
					bAlarm = 1;
				}
				else {
					temp = -1;
				}

				if (0 < sCmdStatus.cmd_on_off_status) {
					bOnOff = 1;
				}

				// for colorful devices the on/off state comes from command class 38
				if ((-1 != temp) &&
					(0 < bColorful)) {
					int len_status = devices.cmd_Status_list.size();
					for (int k = 0; k < len_status; k++) {
						sCmdStatus = devices.cmd_Status_list.get(k);
						int cmdType = sCmdStatus.cmd_class;


						if (38 == cmdType) {
							bOnOff = sCmdStatus.cmd_on_off_status;
							if (0 < bOnOff) {
								break;
							}
							bOnOff = 0;
							break;
						}
					}
				}
			}
			// Priority is switch with colorful, then switch with dimmer, then plain switch,
			// curtain, lock and buzzer, and finally a generic switch icon.
			if ((0 < bSwitch) &&
				(0 < bColorful)) {
				if (0 < bOnOff) {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_colorful_info));
				}
				else {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_colorful_info_off));
				}


			}
			else if ((0 < bSwitch) &&
					 (0 < bDimmer)) {
				if (0 < bOnOff) {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_dimmer_info_on));
				}
				else {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_dimmer_info_off));
				}


			}
			else if (0 < bSwitch) {
				sType = devices.support_other_type;
				// support_other_type 1 chooses the wall-switch icons; other values choose the
				// power-plug icons.
				if (1 == sType) {
					if (0 < bOnOff) {
						commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_wall_on_scene_list));
					}
					else {
						commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_wall_off_scene_list));
					}
				}
				else {
					if (0 < bOnOff) {
						commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_info_icon_switch_power_plug_on));
					}
					else {
						commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_info_icon_switch_power_plug_off));
					}
				}


			}
			else if (0 < bCurtain) {
				if (0 < bOnOff) {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_curtain_on_info));
				}
				else {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_curtain_off_info));
				}
			}
			else if (0 < bLock)
			{
				if (0 < bOnOff) {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_door_close_scene_list));
				} else {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_door_open_scene_list));
				}
			} else if (1 == bAlarm) {
				if (0 > bOnOff) {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_info_icon_buzzer_open));
				} else {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_info_icon_buzzer_idle));
				}
			} else {
				commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_info_icon_switch));
			}
		}
		else
		{
			int bSmoke = -1;
			int bFlood = -1;

			// The last smoke or humidity entry wins; -1 means no such entry, so a reported 0 still
			// gives the off or dry icon.
			for (int j = 0; j < size; j++) {
				ZWaveNode.CmdStatus sCmdStatus = devices.cmd_Status_list.get(j);

				if (0 < sCmdStatus.support_smoke) {
					bSmoke = sCmdStatus.cmd_on_off_status;
				} else if (0 < sCmdStatus.support_humidity) {
					bFlood = sCmdStatus.cmd_on_off_status;
				}
			}
			if (-1 < bSmoke) {
				if (0 < bSmoke) {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_smoke_on_info));
				}
				else {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_smoke_off_info));
				}


			}
			else if (-1 < bFlood) {
				if (0 < bFlood) {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_flooded_info));
				}
				else {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_unflooded_info));
				}



			}
			else
			{
				commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_info_icon_sensor));
			}
		}

	}

	/**
	 * Every matching entry redraws the icon, so the last command-status entry with a recognised
	 * capability decides the final image.
	 */
	public void setSceneIcon(ZWaveNode devices, ImageView commandIv, boolean active)
	{
		int size = devices.cmd_Status_list.size();
		for (int j = 0; j < size; j++) {
			ZWaveNode.CmdStatus sCmdStatus = devices.cmd_Status_list.get(j);

			if (0 < sCmdStatus.support_multichannal_switch)
			{
				if (active) {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_wall_on));
				} else {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_wall_off));
				}

			}
			else if (0 < sCmdStatus.support_wall_switch)
			{
				if (active) {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.water_valve_on_scene));
				} else {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.water_valve_off_scene));
				}

			}
			else if (0 < sCmdStatus.support_switch)
			{
				// The garage check scans the whole list, not just the entries after the current
				// one.
				boolean isGarage = false;
				for (int k = 0; k < size; k++) {
					sCmdStatus = devices.cmd_Status_list.get(k);

					if (1 == sCmdStatus.support_garage) {
						isGarage = true;
						break;
					}
				}
				if (isGarage) {
					if (active) {
						commandIv.setImageDrawable(getResources().getDrawable(R.drawable.basicset_on_scene));
					} else {
						commandIv.setImageDrawable(getResources().getDrawable(R.drawable.basicset_off_scene));
					}
				} else if (active) {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_power_plug_on));
				} else {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_power_plug_off));
				}

			}
			else if (0 < sCmdStatus.support_colorful)
			{
				if (active) {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_colorful));
				} else {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_colorful_off));
				}

			}
			else if (0 < sCmdStatus.support_curtain)
			{
				if (active) {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_curtain_open));
				} else {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_curtain_close));
				}

			}
			else if (0 < sCmdStatus.support_door_lock)
			{
				if (active) {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_door_open));
				}
				else
				{
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_door_close));
				}

			}
			else if (0 < sCmdStatus.support_buzzer)
			{
				if (active) {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.zwave_scene_list_sensor_alarm_on));
				} else {
					commandIv.setImageDrawable(getResources().getDrawable(R.drawable.scene_buzzer_d));
				}
			}
		}
	}

	/**
	 * Checks only the first node whose id matches the record's targetId; no match returns false.
	 */
	public final boolean isDoorLock(EventHistoryData.EventRecord eLog)
	{
		boolean ret = false;

		int size = this.deviceInfo.ZwaveAllInfoDataArray.size();
		for (int i = 0; i < size; i++) {
			if (eLog.targetId == this.deviceInfo.ZwaveAllInfoDataArray.get(i).node_id)
			{
				int cmd_status_len = this.deviceInfo.ZwaveAllInfoDataArray.get(i).cmd_Status_list.size();
				for (int j = 0; j < cmd_status_len; j++) {
					int type = this.deviceInfo.ZwaveAllInfoDataArray.get(i).cmd_Status_list.get(j).support_door_lock;

					if (1 == type) {
						return true;
					}
				}
				return ret;
			}
		}

		return ret;
	}

	/**
	 * The node loop does not stop at a match, so when ids repeat the last matching node's list is
	 * the one checked.
	 */
	public final boolean hasCurtain(EventHistoryData.EventRecord eLog)
	{
		boolean ret = false;



		ArrayList<ZWaveNode.CmdStatus> cmd_status_item_list = null;
		int node_id_list = eLog.targetId;
		for (ZWaveNode tDevices : this.deviceInfo.ZwaveAllInfoDataArray) {
			int node_id = tDevices.node_id;
			if (node_id_list == node_id) {
				cmd_status_item_list = tDevices.cmd_Status_list;
			}
		}


		if (cmd_status_item_list == null) {
			return false;
		}

		for (ZWaveNode.CmdStatus sCmdStatus : cmd_status_item_list) {
			int support_curtain = sCmdStatus.support_curtain;
			if (1 == support_curtain) {
				return true;
			}
		}

		return ret;
	}

	/**
	 * Builds rows for the ListView; the count field, not eventList's size, decides how many rows
	 * the list asks for.
	 */
	public class EventAdapter extends BaseAdapter
	{
		public LayoutInflater inflater;
		/**
		 * The count is kept apart from eventList.size(). It is updated when MaskFetchTask
		 * finishes and reset when the list is cleared. New records stay off screen until then.
		 */
		public int count = 0;

		public int getCount()
		{
			return this.count;
		}

		/**
		 * Returns the position itself; rows find their record through the mirrored index instead.
		 */
		public Object getItem(int position)
		{
			return Integer.valueOf(position);
		}

		public long getItemId(int position)
		{
			return position;
		}

		/**
		 * Inflates and caches a holder for new views, reuses the tag otherwise, binds the record,
		 * then collapses or restores the row by the current filter.
		 */
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			EventHistoryData.EventRecord eLog;
			if (convertView == null)
			{
				ZwaveLogEvent.this.viewHolder = new ZwaveLogEvent.ViewHolder();
				this.inflater = LayoutInflater.from(ZwaveLogEvent.this);
				convertView = this.inflater.inflate(R.layout.log_event_list_item, null);

				Typeface csDisplayFont = Typeface.createFromAsset(
					ZwaveLogEvent.this.getAssets(),
					"fonts/HELVETICANEUELTPRO-TH.ttf");

				ViewGroup vg = (ViewGroup) convertView.findViewById(R.id.relayout);
				ZwaveLogEvent.this.dataStore.setFont(vg, FontLoader.loadTypeface(getAssets()));

				ZwaveLogEvent.this.viewHolder.icon = ((ImageView)convertView.findViewById(
														  R.id.event_image_view));
				ZwaveLogEvent.this.viewHolder.timeText = ((TextView)convertView.findViewById(
															  R.id.event_time_txt));
				ZwaveLogEvent.this.viewHolder.statusText = ((TextView)convertView.findViewById(
																R.id.event_status_txt));
				ZwaveLogEvent.this.viewHolder.triggerText = ((TextView)convertView.findViewById(
																 R.id.event_trigger_txt));
				ZwaveLogEvent.this.viewHolder.yearText = ((TextView)convertView.findViewById(
															  R.id.event_year_time_txt));
				ZwaveLogEvent.this.viewHolder.timeBar = convertView.findViewById(R.id.time_bar);

				convertView.setTag(ZwaveLogEvent.this.viewHolder);
			} else {
				ZwaveLogEvent.this.viewHolder = ((ZwaveLogEvent.ViewHolder)convertView.getTag());
			}
			bindEventView(ZwaveLogEvent.this.viewHolder, position, convertView);

			ZwaveLogEvent.this.viewHolder.triggerText.setTextColor(getResources().getColor(R.color.event_log_text));

			convertView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {}
			});
			int mid = ZwaveLogEvent.this.eventList.size() - position - 1;
			eLog = ZwaveLogEvent.this.eventList.get(mid);

			// filtered rows are collapsed instead of removed
			if (shouldHide(ZwaveLogEvent.this, eLog))
			{
				// Filtered rows are shrunk to 1 px and set GONE; the else branch restores them
				// because recycled views may carry an earlier collapse.
				convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
				convertView.setVisibility(View.GONE);
			}
			else
			{
				convertView.setVisibility(View.VISIBLE);
				convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}

			return convertView;
		}
	}
	/**
	 * Sends the command chosen by sendCommand over its own socket, which the finally block closes
	 * on every path, then starts the matching parser.
	 */
	public class SendCommandTask extends AsyncTask<String, Void, byte[]> {
		public SendCommandTask()
		{
			super();
		}

		public byte[] doInBackground(String... args)
		{
			Byte b = Byte.valueOf((byte)0);
			InetAddress destAddr = null;
			String username = args[0];
			DatagramSocket tmpSocket = (DatagramSocket)null;
			try
			{
				tmpSocket = new DatagramSocket();
				tmpSocket.setSoTimeout(43000);

				CommandWriter.payload = new ArrayList();
				CommandWriter.payload.add(Byte.valueOf((byte)-85));
				CommandWriter.payload.add(Byte.valueOf((byte)-51));
				CommandWriter.payload.add(b);
				CommandWriter.payload.add(b);
				CommandWriter.payload.add(Byte.valueOf((byte)2));
				CommandWriter.writeShortCommand(253);
				CommandWriter.writeIntArrayCommand(1, sessionIds, 1);
				CommandWriter.writeWideStringCommand(2, username);
				CommandWriter.writeWideStringCommand(14, credentials[0]);
				CommandWriter.writeWideStringCommand(15, credentials[1]);
				// Reads the arrays set by sendCommand, so this task must only be started through
				// sendCommand.
				CommandWriter.writeIntArrayCommand(248, cmdValues, cmdValues.length);
				CommandWriter.writeIntArrayCommand(249, cmdTemplate, cmdTemplate.length);

				CommandWriter.payload.add(Byte.valueOf((byte)-2));

				int length = CommandWriter.payload.size();
				int dat_len = length - 4;

				CommandWriter.payload
					.set(2, Byte.valueOf((byte)(dat_len >> 8))).byteValue();
				CommandWriter.payload
					.set(3, Byte.valueOf((byte)(dat_len & 0xFF))).byteValue();

				byte[] pkt = CommandWriter.toByteArray();

				destAddr = InetAddress.getByName("127.0.0.1");

				DatagramPacket pak = new DatagramPacket(pkt, length, destAddr,
														6037);
				tmpSocket.send(pak);

				byte[] local_buffer = new byte[1048576];
				DatagramPacket dp = new DatagramPacket(local_buffer, local_buffer.length);
				tmpSocket.setReceiveBufferSize(local_buffer.length);
				tmpSocket.receive(dp);
				tmpSocket.close();

				return local_buffer;
			}
			catch (SocketException se)
			{
				String m = "SocketException = " + se.toString();
			}
			catch (UnknownHostException uhe)
			{
				String m = "UnknownHostException, uhe = " + uhe.toString();
			}
			catch (InterruptedIOException ie)
			{
			}
			catch (IOException ie)
			{
				String m = "IOException, ie = " + ie.toString();
			}
			finally
			{
				if (tmpSocket != null)
				{
					tmpSocket.close();
				}
			}
			return null;
		}

		public void onPreExecute()
		{
			super.onPreExecute();
		}

		/**
		 * On success, command 51 starts a LogParseListener parse and command 59 fills
		 * parsedDevices with a ConfigParseListener; both parses run on new threads off the UI
		 * thread.
		 */
		public void onPostExecute(byte[] result)
		{
			if (result != null)
			{
				byte errId = 0;

				if ((result[0] == -85) && (result[1] == -51))
				{
					int payloadLength = 6;

					int payloadEnd = 0;
					byte responseCode = 1;
					byte failedReason = 1;

					if (1 != result[6])
					{
						String zLog = String.format(
							"message format version %d incorrect", new Object[] {
								Byte.valueOf(result[6])
							});
						errId = -2;
					}
					else if (254 != ByteUtils.toUnsigned(result[5]))
					{
						String zLog = String.format(
							"message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", new Object[] {
								Byte.valueOf(result[5]),
								Integer.valueOf(254)
							});
						errId = -3;
					}
					else
					{
						payloadLength = (ByteUtils.toUnsigned(result[2]) << 8);
						payloadLength += ByteUtils.toUnsigned(result[3]);
						payloadEnd = payloadLength;
						payloadLength = 6;
						int length = 0;
						while (payloadLength < payloadEnd)
						{
							switch (result[payloadLength])
							{
							case 9:
								responseCode = result[(payloadLength + 2)];
								break;
							case 10:
								failedReason = result[(payloadLength + 2)];
								break;
							case 102:
								length = ByteUtils.toUnsigned(result[(payloadLength + 2)]) <<
										 8;
								length += ByteUtils.toUnsigned(result[(payloadLength + 3)]);
							}

							payloadLength = LogUtils.sumCodedByte(result[(payloadLength + 1)],
																  2, payloadLength);
						}

						if (length != 0)
						{
							responseCode = 0;
							failedReason = 0;
						}

						if (responseCode == 0)
						{
							String zLog = String.format(
								"Play success! modelID = %d", new Object[] {
									Byte.valueOf((byte)0)
								});
						}
						else
						{
							String zLog = String.format(
								"responseCode = %d, failedReason = %d", new Object[] {
									Byte.valueOf(responseCode),
									Byte.valueOf(failedReason)
								});
							errId = failedReason;
						}
					}
				}
				else
				{
					String zLog = String.format(
						"magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", new Object[] {
							Byte.valueOf(result[0]),
							Byte.valueOf(result[1])
						});

					errId = -1;
				}

				if (errId == 0)
				{
					switch (pendingCmd)
					{
					case 51:
						ZwaveMessageParser zLogBg = new ZwaveMessageParser();
						zLogBg.setRxMsg(result);
						zLogBg.setDeviceParseListener(new LogParseListener(ZwaveLogEvent.this));

						Thread LogThread = new Thread(zLogBg);
						LogThread.start();
						break;
					case 59:
						parsedDevices = new ZwaveMessageParser();
						parsedDevices.setRxMsg(result);
						parsedDevices.setDeviceParseListener(new ConfigParseListener(ZwaveLogEvent.this));

						Thread thread = new Thread(parsedDevices);
						thread.start();
					}
				}

				else
				{
					// A failed reply passes its reason on; a null result reports -1.
					showErrorMessage(pendingCmd, errId);
				}
			}
			else
			{
				showErrorMessage(pendingCmd, -1);
			}
		}
	}

	/**
	 * Refills the credentials from camInfo; an empty account forces the keyboard open and shows
	 * the authentication dialog instead of fetching.
	 */
	public void fetchEvents()
	{
		this.credentials[0] = this.camInfo.save_account;

		this.credentials[1] = this.camInfo.save_password;

		if ((this.credentials[0] == null) || (this.credentials[0].equals(""))) {
			((InputMethodManager)getSystemService("input_method")).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

			onCreateDialog(0);
		}
		else
		{
			// The request uses the current segmentIndex, so callers set it before calling.
			new EventLogTask().execute(new String[] {this.camInfo.camId});
		}
	}

	/**
	 * Command 59 sends configCmds and 51 sends presetCmds; any other value keeps the previous
	 * template and values.
	 */
	public void sendCommand(int cmd) {
		this.credentials[0] = this.camInfo.save_account;
		this.credentials[1] = this.camInfo.save_password;

		switch (cmd)
		{
		case 59:
			this.cmdTemplate = this.configCmds;
			this.cmdValues = this.defaultCmds;
			break;
		case 51:
			this.cmdTemplate = this.presetCmds;
			this.cmdValues = this.defaultCmds;
			break;
		}
		// Set before the task starts because its onPostExecute reads it to choose the parser.
		this.pendingCmd = cmd;
		new SendCommandTask().execute(new String[] {this.camInfo.camId});
	}
	/**
	 * Ignores code 0 and a finishing activity; code 26 reopens the login dialog, commands 5, 19
	 * and 25 show dialog 8, and any other command shows the timeout dialog.
	 */
	public void showErrorMessage(int cmd, int fail_code)
	{
		if (fail_code == 0)
		{
			return;
		}
		String ret_msg_temp = "show error msg -> cmd = " + cmd + ", fail code = " + fail_code;
		if (this.isFinishing()) {
			return;
		}
		if (fail_code == 26)
		{
			onCreateDialog(0);
			return;
		}
		switch (cmd)
		{
		case 5:
		case 19:
		case 25:
			showDialog(8);
			break;
		case 26:
			onCreateDialog(0);
			break;
		default:
			showDialog(1);
		}
	}

	/**
	 * Assigned in the constructor; message 2 posts its follow-up message 3 through this same
	 * handler.
	 */
	public Handler messageHandler;

	/**
	 * Required by AbsListView.OnScrollListener; scroll state changes need no handling here.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}
}
