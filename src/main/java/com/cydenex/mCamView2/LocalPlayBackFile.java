/*
 * Shows one day's recordings for the selected camera as a list with thumbnails, and plays or
 * deletes an entry when it is tapped. It shares its list with RecordStore.recordings and reads
 * pictures from RecordStore.thumbnails. When the launching intent's "decode" byte is 1, a
 * background thread fills those thumbnails and stops once the activity pauses. A button toggles
 * delete mode; in delete mode a tap asks for confirmation, removes the table row through
 * hasRecord, then drops the entry from the shared lists and deletes its thumbnail and database
 * files. Outside delete mode a tap passes the entry's start time, length, camera id and name to
 * LocalPlayVideoActivity.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.CalendarEntry;
import unnamed.CameraData;
import unnamed.DialogBuilder;
import unnamed.CalendarAdapter;
import unnamed.RecordStore;
import unnamed.RecordingDbHelper;
import unnamed.ViewHelper;
import unnamed.ZwaveShareData;

public class LocalPlayBackFile extends FragmentActivity implements View.OnClickListener {

	public ListView listView;
	/**
	 * Names of files in the external storage root that onResume deletes each time.
	 */
	public String tempCrfFile = "dropbox_temp.crf";
	public String tempDbFile = "dropbox_temp.db";
	public String tempJournalFile = "dropbox_temp.db-journal";
	/**
	 * Normally the same list object as RecordStore.recordings; the delete-mode button briefly
	 * swaps in an empty list.
	 */
	public ArrayList<CalendarEntry> recordings = null;
	public ZwaveShareData camManager = ZwaveShareData.instance();
	public CameraData currentCameraInfo = null;
	/**
	 * Date part of the first entry, set in onCreate and placed in the delete confirmation message.
	 */
	public String dateString = "";
	public Bitmap bitmap;

	public static String[] tableNames = {"Recording_info_db"};

	public final String[][] columnNames = {{"ID", "CamId", "StartTime",
			"EndTime", "FileLen", "CameraName", "IsH264"}};
	public final String[][] columnTypes = {{"INTEGER PRIMARY KEY", "TEXT",
			"INTEGER", "INTEGER", "INTEGER", "TEXT", "INTEGER"}};
	/**
	 * Created in onCreate on database file Recording_all_info.db, version 3; hasRecord deletes
	 * through it.
	 */
	public static RecordingDbHelper dbHelper;
    /**
     * Entry count at launch, the upper bound of the thumbnail loop.
     */
    public int recordCount;
    /**
     * Written only by the thumbnail thread, for the entry it is loading.
     */
    public CalendarEntry currentRecord;
    /**
     * Set in onPause; the thumbnail thread checks it before each entry and exits once it is true.
     */
    public boolean stopped = false;
	public boolean deleteMode = false;
    public RecordingAdapter adapter;

    static {
        (new String[1][])[0] = new String[]{"ID", "CamId", "StartTime", "EndTime", "FileLen"};
        (new String[1][])[0] = new String[]{"ID", "CamId", "StartTime", "EndTime", "FileLen", "CameraName"};
    }

	/**
	 * Per-row state stored as the view's tag; position and entry let the click listener find the
	 * item to play or delete.
	 */
	public static class ViewHolder {
		public TextView timeView;
		public ImageView picView;
		public CalendarEntry entry;
		public int position;
		public Button deleteButton;

	}

	public class RecordingAdapter extends BaseAdapter {
		public LayoutInflater inflater;

		public RecordingAdapter(Context context) {
			inflater = LayoutInflater.from(context);

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false;
			options.inPurgeable = true;
			BitmapFactory.decodeResource(context.getResources(),
					R.drawable.default_cam_img, options);
		}

		/**
		 * Zero while the list is null.
		 */
		public int getCount() {
			if (recordings == null)
				return 0;
			return recordings.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			// Inflates a new row each time; the recycled view is ignored.
			View view = inflater.inflate(
					R.layout.local_playback_list_layout, null);
			
			String font_path = "fonts/HELVETICANEUELTPRO-TH.ttf";
			Typeface TF = Typeface.createFromAsset(getAssets(), font_path);

			ViewGroup viewGroup = (ViewGroup) view
			.findViewById(R.id.cameraListLayout);
			camManager.setFont(viewGroup, TF);
			
			view.setClickable(true);

			ViewHolder holder = new ViewHolder();
			holder.timeView = (TextView) view.findViewById(R.id.time);
			holder.timeView.setSelected(true);
			holder.picView = (ImageView) view.findViewById(R.id.filePic);
			holder.picView.setBackgroundResource(R.color.transparent);
			holder.deleteButton = (Button) view.findViewById(R.id.re_btn);
			ItemClickListener clickListener = new ItemClickListener(
					holder);
			
			holder.deleteButton.setOnClickListener(clickListener);
			// The delete button shows only in delete mode; INVISIBLE keeps its space in the
			// layout.
			if (deleteMode)
				holder.deleteButton.setVisibility(View.VISIBLE);
			else
				holder.deleteButton.setVisibility(View.INVISIBLE);
			holder.position = position;
			holder.timeView.setOnClickListener(clickListener);
			holder.position = position;
			holder.picView.setOnClickListener(clickListener);
			holder.picView.setOnLongClickListener(clickListener);
			view.setOnClickListener(clickListener);
			view.setOnLongClickListener(clickListener);
			view.setTag(holder);
			String[] dateString;
			CalendarEntry calendarEntry = recordings.get(position);
			// p_start split on "/" must yield at least seven fields; fields 4, 5 and 6 are joined
			// with colons, so fields a/b/c/d/10/20/30 give the label 10:20:30.
			dateString = calendarEntry.p_start.split("/");
			ViewHelper.setTextFromBuilder((new StringBuilder())
					.append(dateString[4])
					.append(":")
					.append(dateString[5])
					.append(":"), dateString[6],
					holder.timeView);
			holder.timeView.setTextColor(LocalPlayBackFile.this
					.getResources().getColor(R.color.white));
			holder.entry = calendarEntry;
			// Thumbnails are keyed by start time; rows drawn before the thread reaches them stay
			// blank until redrawn.
			if (RecordStore.thumbnails.get(holder.entry.startTime) != null) {
				holder.picView.setImageBitmap(RecordStore.thumbnails
						.get(holder.entry.startTime));
			}
			return view;
		}

		/**
		 * One listener serves the row, its time label, picture and delete button, so a tap on any
		 * of them acts on the same entry.
		 */
		public class ItemClickListener implements View.OnClickListener, View.OnLongClickListener {
			public ViewHolder viewHolder;

			public ItemClickListener(ViewHolder holder) {
				this.viewHolder = holder;
			}

			@Override
			public void onClick(View v) {
				
				
				CameraListLayout cl;
				int layout;
				int clickId = v.getId();
				ViewHelper.concatStringInt("id = ", clickId);
				if (R.id.cameraListLayout == clickId)
					cl = (CameraListLayout) v;
				else {
					// Any view other than the row itself must sit directly inside a
					// CameraListLayout, or the cast throws.
					cl = (CameraListLayout) v.getParent();
					layout = R.id.cameraListLayout;
				}
				// layout always ends up as the row id, so the branch below depends only on
				// deleteMode.
				layout = R.id.cameraListLayout;
				 if (layout == R.id.cameraListLayout) 
					 if (deleteMode){
						 final DialogBuilder dialog = new DialogBuilder( LocalPlayBackFile.this);
						 
						 String message = getResources()
						 .getString(
								 R.string.schedule_sd_card_delete_msg)
								 .toString()
								 + "\n" 
								 + dateString
								 + " "
								 + viewHolder.timeView.getText().toString();
						 dialog.setMessage(message);
						
						 final int pos = viewHolder.position;
						 
						 dialog.setNegativeButton(R.string.cancel, null);
						 
						 dialog.setPositiveButton(R.string.ok, (dialogInterface, which) -> {
								// hasRecordFor deletes the matching table row; the list entries
								// and files are removed only when a row was deleted.
								boolean exsist = hasRecordFor(
										LocalPlayBackFile.this,
										viewHolder.entry.camId,
										viewHolder.entry.startTime);
								if (exsist) {
									try {
										synchronized (RecordStore.recordings) {
											// Removes by the position captured when the row was
											// drawn; an out-of-range position is ignored.
											recordings.remove(viewHolder.position);
										}
									} catch (IndexOutOfBoundsException e) {
										e.toString();
									}
									adapter.notifyDataSetChanged();
									CalendarAdapter.entries
											.remove(viewHolder.entry);
									synchronized (RecordStore.recordings) {
										RecordStore.recordings
												.remove(viewHolder.entry);
									}
									// Thumbnail path: <camera path>/<startTime>.png.
									String filePath = ViewHelper
											.appendLongString(
													new StringBuilder()
															.append(currentCameraInfo.path)
															.append("/"),
													viewHolder.entry.startTime,
													".png");
									File file = new File(filePath);
									if (file.exists())
										file.delete();
									
									// The database and journal files sit at
									// getFileStreamPath(camId)/<startTime>_Recording.db and
									// _Recording.db-journal.
									filePath = ViewHelper.appendLongString(
											new StringBuilder()
													.append(getFileStreamPath(viewHolder.entry.camId)
													.getPath())
													.append("/"),
											viewHolder.entry.startTime, 
											"_Recording.db");
									file = new File(filePath);
									if (file.exists())
										file.delete();
									
									filePath = 
											ViewHelper.appendLongString(
													new StringBuilder()
															.append(getFileStreamPath(viewHolder.entry.camId)
															.getPath())
															.append("/"),
														viewHolder.entry.startTime, 
														"_Recording.db-journal");
									
									file = new File(filePath);
									if (file.exists())
										file.delete();
									
								}
						 });
						 dialog.create();
						 dialog.show();
					 }else{
						 Intent intent = new Intent();
						 Bundle data = new Bundle();
						 // Start time and total length go to the player as longs under
						 // play_time_epoch and total_time_epoch.
						 data.putLong("play_time_epoch",
								 viewHolder.entry.startTime);
						 String timeString = "time = " 
									+ viewHolder.entry.startTime;
						 data.putLong("total_time_epoch",
								 viewHolder.entry.total_time_len);
						 timeString = 
								 "total_time = "
										 + viewHolder.entry.total_time_len;
						 
						 data.putString("selete_camid",
								 viewHolder.entry.camId);
						 data.putString("selete_camname",
								 viewHolder.entry.camName);
						 intent.putExtras(data);
						 intent.setClass(LocalPlayBackFile.this,
								 LocalPlayVideoActivity.class);
						 startActivity(intent);
					 }
			}

			@Override
			public boolean onLongClick(View v) {
				return false;
			}
		}
	}

	/**
	 * Deletes the row matching camId and startTime and returns whether any row was removed. It
	 * first tries the id parsed as an int, which drops leading zeros ("001234567" becomes
	 * "1234567"), then the id as given. camId must parse as a decimal int, or Integer.valueOf
	 * throws outside the try. An SQLException on the first try returns false; the second try runs
	 * only when the first removed zero rows, and a NullPointerException there counts as zero.
	 */
	public final boolean hasRecord(String camId, long startTime) {
		int count1 = -1;
		String whereClause = "CamId = ? AND StartTime = ?";
		String [] whereArgs = {String.valueOf(Integer.valueOf(
				camId).intValue()),String.valueOf(startTime) };
		String [] whereArgs2 = {camId,String.valueOf(startTime) };
		try {
			count1 = dbHelper.delete(tableNames[0],
					whereClause, whereArgs);
		} catch (SQLException e) {
			e.toString();
		}
		if (1 <= count1)
			return true;
		if (count1 < 0) {
			return false;
		}
		int count2 = 0;
		try {
			// The second attempt names the table through SeleteForePlaybackFunction.tableNames.
			count2 = dbHelper
					.delete(SeleteForePlaybackFunction.tableNames[0],
							whereClause, whereArgs2);
		} catch (NullPointerException e) {
			e.toString();
		}
		return 1 <= count2;
	}

	public static boolean hasRecordFor(LocalPlayBackFile pl, String camId, long startTime) {
			return pl.hasRecord(camId, startTime);
		
	}
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_back_list);

			String font_path = "fonts/HELVETICANEUELTPRO-TH.ttf";
			Typeface TF = Typeface.createFromAsset(getAssets(), font_path);

			ViewGroup viewGroup = (ViewGroup) this
					.findViewById(R.id.relayout);

			camManager.setFont(viewGroup, TF);
		// The list is shared by reference, so removals here change RecordStore's list too.
		recordings = RecordStore.recordings;
		recordCount = recordings.size();
		
		String cameraId = null;
		String cameraName = null;

		new ArrayList<CalendarEntry>();
		currentCameraInfo =  camManager.cd_for_camList_item;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false;
		options.inPurgeable = true;

		// getExtras must be non-null; a missing decode key reads as 0 and skips thumbnail loading.
		if (this.getIntent().getExtras().getByte("decode") == 1) {
			// Load the thumbnails in the background until the activity pauses
			new Thread() {
				public void run() {
					// recordCount is fixed at launch; the loop ends early if later deletions
					// shorten the list.
					for (int i = 0; i < recordCount; i++) {
						if (stopped)
							return;
						// Locks the shared list so a deletion on the UI thread cannot shrink it
						// between the size check and get.
						synchronized (RecordStore.recordings) {
							if (i >= RecordStore.recordings.size())
								return;
							currentRecord = RecordStore.recordings.get(i);
						}
						String filename = ViewHelper
								.appendLongString(
										new StringBuilder()
												.append(currentCameraInfo.path)
												.append("/"),
										currentRecord.startTime, ".png");
						// A missing or unreadable file gives null, which getView treats as having
						// no thumbnail.
						bitmap = BitmapFactory.decodeFile(filename, options);
						RecordStore.thumbnails.put(
								currentRecord.startTime, bitmap);
					}

				}
			}.start();
		}
		File file = getFilesDir();
		file.toString();
		
		 // The field is static, so hasRecord uses the helper made by the latest onCreate.
		 dbHelper = new RecordingDbHelper(this,
				"Recording_all_info.db",
				null,
				3,
				tableNames,
				columnNames,
				columnTypes);
		CameraData i = currentCameraInfo;
		
		// currentCameraInfo must be non-null here and in the thumbnail thread, which reads its
		// path.
		cameraId = i.camId;
		cameraName = i.name;

		Button back = (Button) this.findViewById(R.id.back);
        Button button1 = (Button)this.findViewById(R.id.remove_bt);

        
        button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View p1) {
				ArrayList<CalendarEntry> array = new ArrayList<CalendarEntry>();
				// Swapping in an empty list and back forces every row to be redrawn with the new
				// deleteMode.
				recordings = array;
				adapter.notifyDataSetChanged();
				deleteMode =!deleteMode;
				
				
				 recordings = RecordStore.recordings;
				 adapter.notifyDataSetChanged();
				
			}
        });
        
		
		 listView = (ListView) findViewById(R.id.list);
		 adapter = new RecordingAdapter(
				this);
		 listView.setAdapter(adapter);

		TextView title = (TextView) findViewById(R.id.date);
		// The title is set only when the list has at least one entry.
		if (recordings != null && !recordings.isEmpty()) {
			// The first 14 characters split on "/" give fields 0 to 2, shown as the date and kept
			// in dateString, and field 3, shown in parentheses.
			String fullDate = recordings.get(0).p_start.substring(0, 14);
			
			
			String[] strings = fullDate.split("/");
			title.setText(strings[0] + "/" + strings[1] + "/"
					+ strings[2] + "\t (" + strings[3] + ")");
			dateString = strings[0] + "/" + strings[1] + "/"
					+ strings[2];
		}
		back.setSelected(true);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView.setRecyclerListener(new AbsListView.RecyclerListener() {

			@Override
			public void onMovedToScrapHeap(View view) {
				// Clears the bitmap of a row leaving the screen so the view no longer holds the
				// thumbnail.
				ImageView img = (ImageView) view
						.findViewById(R.id.filePic);
				img.setImageBitmap(null);
			}
		});
		
		// Redraws after 1.2 seconds so thumbnails decoded by then appear.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				adapter.notifyDataSetChanged();
			}
		}, 1200);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Stops the thumbnail thread; nothing restarts it on resume.
		stopped = true;
		super.onPause();
	}

	@Override
	public void onResume() {
		// Deleting a file that does not exist just returns false, so these run unconditionally.
		File file = new File(Environment.getExternalStorageDirectory(),
				tempCrfFile);
		file.delete();
		file = new File(Environment.getExternalStorageDirectory(),
				tempDbFile);
		file.delete();
		file = new File(Environment.getExternalStorageDirectory(),
				tempJournalFile);
		file.delete();
		super.onResume();
	}

	@Override
	public void onStop() {
		
		ViewHelper.runGarbageCollection();
		
		super.onStop();
	}

	@Override
	public void onClick(View v) {
	}
	
}
