/*
 * Lists the recordings chosen for one calendar day, reading them from the list that
 * CalendarLocalPlaybackZ holds and drawing each row with its time and a locally stored thumbnail.
 * Tapping a row opens LocalPlayVideoActivity, and the convert icon opens LocalConvertMP4; both get
 * the entry's start time, length, camera id and camera name as extras. The remove button flips
 * deleteMode. After that, a row tap asks for confirmation, and once checkRecording has deleted the
 * database row, the entry is dropped from the shared lists and its thumbnail and per-recording
 * database files are removed. Resuming the screen clears three temporary files from external
 * storage.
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
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.CalendarAdapter;
import unnamed.CalendarEntry;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.RecordingDbHelper;
import unnamed.ViewHelper;
import unnamed.ZwaveShareData;

/**
 * Implements OnClickListener with an empty body; the real tap handling lives in
 * PlaybackAdapter.ItemClickListener and in the anonymous listeners set up in onCreate.
 */
public class LocalPlayBackFileZ extends FragmentActivity implements View.OnClickListener {

    public ListView listView;
    public PlaybackAdapter adapter;

    /**
     * Single table name handed to RecordingDbHelper and used as the target of the helper deletes
     * in checkRecording; index 0 is the only entry.
     */
    public static String[] tableNames = { "Recording_info_db" };

    /**
     * Parallel to columnTypes: position i in one row names the column whose SQL type is at
     * position i in the other, so both must keep the same length and order.
     */
    public final String[][] columnNames = {
            { "ID", "CamId", "StartTime", "EndTime", "FileLen", "CameraName", "IsH264" }
    };

    public final String[][] columnTypes = {
            { "INTEGER PRIMARY KEY", "TEXT", "INTEGER", "INTEGER",
                    "INTEGER", "TEXT", "INTEGER" }
    };

    /**
     * When true, rows show a delete icon and a row tap opens the delete confirmation instead of
     * playback; getView reads it each time a row is built, so a toggle shows only after
     * notifyDataSetChanged.
     */
    public boolean deleteMode = false;

    /**
     * Static, so each run of onCreate replaces it; checkRecording uses whichever helper was opened
     * last.
     */
    public static RecordingDbHelper dbHelper = null;
    /**
     * File names in the root of external storage that onResume deletes on every return to this
     * screen.
     */
    public String tempCrfName = "dropbox_temp.crf";
    public String tempDbName = "dropbox_temp.db";
    public String tempJournalName = "dropbox_temp.db-journal";

    /**
     * Entries the adapter draws; getCount treats null as an empty list.
     */
    public ArrayList<CalendarEntry> recordings = null;
    public ZwaveShareData settings = ZwaveShareData.instance();

    /**
     * Tokens 0 to 2 of the header joined by slashes, reused in the delete confirmation message;
     * stays empty when the list is empty.
     */
    public String selectedDate = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_back_list);

        Typeface font_tf =  Typeface.createFromAsset(getAssets(),"fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup window_view = (ViewGroup )findViewById(R.id.relayout);
        settings.setFont(window_view, FontLoader.loadTypeface(this.getAssets()));

        Bundle bundle =getIntent().getExtras();
        // The list is shared with CalendarLocalPlaybackZ, not copied. Removing an entry here also removes it
        // for every other reader of CalendarLocalPlaybackZ.selectedFiles.
        recordings = CalendarLocalPlaybackZ.selectedFiles;
        recordings.size();

        new ArrayList<String>();

        String filesDir = getFilesDir().toString();
        // Opens the recordings database at version 3 with the one table described by tableNames,
        // columnNames and columnTypes; checkRecording deletes through this helper.
        dbHelper = new RecordingDbHelper(
                LocalPlayBackFileZ.this, "Recording_all_info.db", null, 3, tableNames, columnNames, columnTypes);

        String videoCamera = LocalPlayBack.selectedCamId;

        // Back
        Button btnBack = (Button) findViewById(R.id.back);

        Button btnRemove = (Button) findViewById(R.id.remove_bt);
        // Flips deleteMode and refreshes the list, so getView rebuilds each row with the delete or
        // convert icon and the matching tap behaviour.
        btnRemove.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                recordings = new ArrayList<CalendarEntry>();
                adapter.notifyDataSetChanged();
                deleteMode = !deleteMode;
                recordings = CalendarLocalPlaybackZ.selectedFiles;
                adapter.notifyDataSetChanged();
            }
        });

        listView = (ListView) findViewById(R.id.list);

        // The adapter reads recordings and deleteMode from this activity whenever it draws, so
        // nothing is passed in besides the context.
        adapter = new PlaybackAdapter(LocalPlayBackFileZ.this);
        listView.setAdapter(adapter);

        TextView select_date_text = (TextView) findViewById(R.id.date);
        String datePlaceholder = "";

        // The header is built from the first entry's p_start, so an empty list leaves it unset.
        // The first 14 characters split on "/" give the date in tokens 0 to 2 and a fourth
        // field that is shown in parentheses.
        if (recordings != null && !recordings.isEmpty()) {
        	String start = recordings.get(0).p_start;
        	// substring(0, 14) needs p_start to hold at least 14 characters, and that prefix needs
        	// at least four slash-separated fields, or tokens[3] is out of range.
        	String date = start.substring(0, 14);
        	String[] tokens = date.split("/");
        	select_date_text.setText(tokens[0]+"/"+tokens[1]+"/"+tokens[2]+ "\t (" + tokens[3]+ ")");

        	datePlaceholder = tokens[0]+"/"+tokens[1]+"/"+tokens[2];
            selectedDate = datePlaceholder;

        }

        btnBack.setSelected(true);
        // Back only closes this activity; the shared list and the database stay as they are.
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                finish();

            }
        });

        // Dropping the bitmap when a row leaves the screen keeps the scrapped row from holding on
        // to its decoded thumbnail.
        listView.setRecyclerListener(new AbsListView.RecyclerListener() {

            public void onMovedToScrapHeap(View view) {
                // Find the imageview widget in the recycled view and clear its bitmap.
                ImageView iv = (ImageView) view.findViewById(R.id.filePic);
                iv.setImageBitmap(null);
            }
        });

    }

    @Override
    public void onClick(View arg0) {
    }

    /**
     * Per-row state that ItemClickListener reads on a tap: the entry to play or delete, its list
     * position, and the time label used in the delete message.
     */
    public static class ViewHolder{
        public TextView timeText;
        public ImageView picView;
        public CalendarEntry entry;
        public Button reButton;
        public ImageView convertButton;
        public int position;
    }

    public class PlaybackAdapter extends BaseAdapter {
        public LayoutInflater mInflater;
        /**
         * Placeholder decoded once per adapter and shown in every row unless a local thumbnail
         * file is found for it.
         */
        public Bitmap bmSample;

        public PlaybackAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false; // Disable Dithering mode
            options.inPurgeable = true;
            bmSample = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.default_cam_img, options);
        }

        public int getCount() {
            if (recordings == null) {
                return 0;
            } else {
                return recordings.size();
            }
        }

        /**
         * Returns the position itself, not the CalendarEntry; a caller that wants the entry must
         * index recordings.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Each call inflates a fresh row and ignores the passed convertView, so every row gets its
         * own ViewHolder and ItemClickListener bound to this position.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {

            convertView = mInflater.inflate(R.layout.playback_list_layout, null);

            Typeface font_tf =  Typeface.createFromAsset(getAssets(),"fonts/HELVETICANEUELTPRO-TH.ttf");
            ViewGroup window_view = (ViewGroup )convertView.findViewById(R.id.cameraListLayout);
            settings.setFont(window_view, FontLoader.loadTypeface(getAssets()));

            ViewHolder viewHolder;
            convertView.setClickable(true);
            viewHolder = new ViewHolder();
            ItemClickListener item_listner;

            viewHolder.timeText = (TextView) convertView.findViewById(android.support.v4.R.id.time);
            viewHolder.timeText.setSelected(true); //for Marquee

            viewHolder.picView = (ImageView) convertView.findViewById(R.id.filePic);
            viewHolder.picView.setBackgroundResource(R.color.transparent);

            viewHolder.reButton = (Button)convertView.findViewById(R.id.re_btn);
            viewHolder.convertButton = (ImageView)convertView.findViewById(R.id.convertbtn);
            viewHolder.convertButton.setVisibility(View.VISIBLE);

            // One listener instance serves the time label, thumbnail, convert icon and the row
            // itself; onClick tells them apart by view id.
            item_listner = new ItemClickListener(viewHolder);
            viewHolder.reButton.setOnClickListener(item_listner);
            viewHolder.reButton.setVisibility(View.INVISIBLE);

            viewHolder.position = position;
            viewHolder.timeText.setOnClickListener(item_listner);

            viewHolder.position = position;
            viewHolder.picView.setOnClickListener(item_listner);

            // In delete mode the convert icon gets only the delete drawable and no listener, so
            // tapping it does nothing; deletes start from the row, label or thumbnail.
            if (deleteMode) {
                viewHolder.convertButton.setBackgroundResource(R.drawable.new_home_btn_delete);
            } else {
                viewHolder.convertButton.setBackgroundResource(R.drawable.playbackconvert);
                viewHolder.convertButton.setOnClickListener(item_listner);
            }

            convertView.setOnClickListener(item_listner);

            // The holder is stored as the tag so it can be found again from the row view, as
            // onLongClick does.
            convertView.setTag(viewHolder);

            // position stays below the list size while getCount reads the same list that is
            // indexed here.
            CalendarEntry readLog = recordings.get(position);
            String data = readLog.p_start;
            // p_start is split on "/", and fields 4, 5 and 6 feed the time label as field4:field5:
            // plus field 6, so p_start needs at least seven fields.
            String temp[] = data.split("/");
            ViewHelper.appendAndSetText(new StringBuilder().append(temp[4]).append(":").append(temp[5]).append(":"), temp[6], viewHolder.timeText);
            viewHolder.timeText.setTextColor(LocalPlayBackFileZ.this.getResources().getColor(R.color.white));

            viewHolder.picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewHolder.picView.setImageBitmap(bmSample);

            viewHolder.entry = readLog;
            int scale = 1;
            // Thumbnail path is /data/data/<package>/files/<camId>/<startTime>.png; the delete
            // path builds the same file name under getFileStreamPath(camId).
            String local_icon_path = ViewHelper.appendLongString(ViewHelper.newBuilder("/data/data/").append(getPackageName())
                    .append("/files/").append(viewHolder.entry.camId).append("/"), viewHolder.entry.startTime, ".png");

            // Local Thumnail Path
            if (ViewHelper.fileExists(local_icon_path)) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                // A bounds-only decode reads the image size without allocating pixels.
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(local_icon_path, o);
                int REQUIRED_SIZE=100;
                int width_tmp=o.outWidth, height_tmp=o.outHeight;

                // Counts halvings until one more would take either side below 100. For a 640x480
                // file the sizes go 320x240, then 160x120, then stop because 80 < 100, leaving
                // scale at 3. Since scale starts at 1, an image under 200 on either side decodes
                // at full size.
                while(true){
                    if(width_tmp/2<REQUIRED_SIZE || height_tmp/2<REQUIRED_SIZE)
                        break;
                    width_tmp/=2;
                    height_tmp/=2;
                    scale++;
                }
                BitmapFactory.Options o2 = new BitmapFactory.Options();
                o2.inSampleSize=scale;

                Bitmap bitmap = BitmapFactory.decodeFile(local_icon_path, o2);
                viewHolder.picView.setImageBitmap(bitmap);
            }
            return convertView;
        }

        /**
         * Handles taps for one row's views through the ViewHolder captured when that row was
         * built.
         */
        public class ItemClickListener implements View.OnClickListener, View.OnLongClickListener
        {
            public ViewHolder holder;
            public ItemClickListener(ViewHolder h) {
                holder = h;
            }

            @Override
            public void onClick(View v)
            {
                // While MessageReceivedActivity.launchesMessageReceivedActivity is set, every tap
                // here is ignored.
                if( MessageReceivedActivity.launchesMessageReceivedActivity ) return;

                int id = v.getId();

                Intent intent;// = null;
                Bundle bundle = null;
                ViewHelper.format("id = ", id);

                if( R.id.cameraListLayout==id)
                { // If the user clicked on this row, get the layout
                    CameraListLayout cl = (CameraListLayout) v;
                }
                switch(id)
                {

                    case android.support.v4.R.id.time:
                    case R.id.filePic:
                    case R.id.cameraListLayout:
                        // A tap on the label, thumbnail or row either confirms a delete or starts
                        // playback, depending on deleteMode.
                        if (deleteMode) {
                            DialogBuilder dialog = new DialogBuilder(LocalPlayBackFileZ.this);                          // Start DialogBuilder
                            // Message is the resource text, a newline, then selectedDate and the
                            // row's time label, ending with a question mark.
                            String buf = getResources().getString(R.string.schedule_sd_card_delete_msg).toString() + "\n" + selectedDate + " " + holder.timeText.getText().toString() + " ?";          // Set default message
                            dialog.setMessage(buf);                                           // Set message

                            final int pos = holder.position;

                            dialog.setNegativeButton(R.string.cancel,                               // Set "Cancel" string
                                    (DialogBuilder.NegativeClickListener) null                                  // Set  'Cancel' clicklistener
                            );
                            dialog.setPositiveButton(R.string.ok,                                   // Set  "Ok" string
                                    (DialogBuilder.DialogClickListener) (dialog1, button) -> {
                                        // The entry and its files are removed only when
                                        // checkRecording reports a deleted database row; otherwise
                                        // the dialog closes with no change.
                                        if (checkRecording(holder.entry.camId, holder.entry.startTime)) {
                                            try {
                                                recordings.remove(holder.position);
                                            } catch (IndexOutOfBoundsException e) {
                                                e.toString();
                                            }
                                            adapter.notifyDataSetChanged();
                                            CalendarAdapter.entries.remove(holder.entry);
                                            recordings.remove(holder.entry);

                                            // The thumbnail, the per-recording database and its
                                            // journal are each deleted only if present, all named
                                            // from startTime under getFileStreamPath(camId).
                                            String rm_thumbnail = ViewHelper.appendLongString(new StringBuilder()
                                                    .append(getFileStreamPath(holder.entry.camId).getPath()).append("/"), holder.entry.startTime, ".png");

                                            String temp = "local_icon_path = " + rm_thumbnail;
                                            File remove_file = new File(rm_thumbnail);
                                            if (remove_file.exists()) {
                                                remove_file.delete();
                                            }

                                            rm_thumbnail = ViewHelper.appendLongString(new StringBuilder()
                                                    .append(getFileStreamPath(holder.entry.camId).getPath()).append("/"), holder.entry.startTime, "_Recording.db");
                                            remove_file = new File(rm_thumbnail);
                                            if (remove_file.exists()) {
                                                remove_file.delete();
                                            }

                                            rm_thumbnail = ViewHelper.appendLongString(new StringBuilder()
                                                    .append(getFileStreamPath(holder.entry.camId).getPath()).append("/"), holder.entry.startTime, "_Recording.db-journal");
                                            remove_file = new File(rm_thumbnail);
                                            if (remove_file.exists()) {
                                                remove_file.delete();
                                            }

                                        }
                                    }
                            );
                            dialog.create();              // Create Dialog history
                            dialog.show();
                        } else {
                            // Playback extras are the start time and total length as longs, plus
                            // camera id and name as strings, under the keys spelled here.
                            intent = new Intent();
                            bundle = new Bundle();

                            bundle.putLong("play_time_epoch",holder.entry.startTime);
                            String time = "time = " + holder.entry.startTime;
                            bundle.putLong("total_time_epoch",holder.entry.total_time_len);
                            String totalTime = "total_time = " + holder.entry.total_time_len;
                            bundle.putString("selete_camid",holder.entry.camId);
                            bundle.putString("selete_camname",holder.entry.camName);

                            intent.putExtras(bundle);
                            intent.setClass(LocalPlayBackFileZ.this,LocalPlayVideoActivity.class);
                            startActivity(intent);
                        }
                        break;

                    // The convert icon is wired only outside delete mode and sends the same four
                    // extras to LocalConvertMP4.
                    case R.id.convertbtn:

                        intent = new Intent();
                        bundle = new Bundle();

                        bundle.putLong("play_time_epoch",holder.entry.startTime);
                        String time = "time = " + holder.entry.startTime;
                        bundle.putLong("total_time_epoch",holder.entry.total_time_len);
                        String totalTime = "total_time = " + holder.entry.total_time_len;
                        bundle.putString("selete_camid",holder.entry.camId);
                        bundle.putString("selete_camname",holder.entry.camName);

                        intent.putExtras(bundle);
                        intent.setClass(LocalPlayBackFileZ.this,LocalConvertMP4.class);
                        startActivity(intent);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public boolean onLongClick(View v) {
                RelativeLayout relativeLayout;
                int id =0;
                if( R.id.cameraListLayout==v.getId())
                { // If the user clicked on this row, get the layout
                    id = v.getId();
                    relativeLayout = (CameraListLayout)v;
                }
                else
                { // Even if the text view was selected, we can get the parent NumberEntryView(old clicklistener)
                    relativeLayout = (CameraListLayout)v.getParent();
                    id = R.id.cameraListLayout;
                }
                ViewHolder holder = (ViewHolder) relativeLayout.getTag();

                switch( id)
                {
                    case R.id.cameraListLayout:
                        DialogBuilder dialog = new DialogBuilder(LocalPlayBackFileZ.this);                          // Start DialogBuilder
                        dialog.setTitle("Delete?");                                  // Set title
                        dialog.setTitle(R.string.schedule_sd_card_delete_msg);
                        final int pos = holder.position;

                        dialog.setNegativeButton("Cancel",                               // Set "Cancel" string
                                (DialogBuilder.NegativeClickListener) null                                  // Set  'Cancel' clicklistener
                        );
                        dialog.setPositiveButton("Ok",                                   // Set  "Ok" string
                                (DialogBuilder.DialogClickListener) (dialog1, button) -> {
                                    if (checkRecording(holder.entry.camId, holder.entry.startTime)) {
                                        recordings.remove(holder.position);
                                        adapter.notifyDataSetChanged();
                                        CalendarAdapter.entries.remove(holder.entry);
                                        recordings.remove(holder.entry);

                                        // Once the calendar's entry list is empty,
                                        // settings.isRefreshCalendar is set to flag a calendar
                                        // refresh.
                                        if (CalendarAdapter.entries.size() == 0) {
                                            settings.isRefreshCalendar = true;
                                        }
                                    }
                                }
                        );
                        dialog.create();              // Create Dialog history
                        dialog.show();
                        break;
                }
                return false;
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Deletes the row for camera c at start time s and reports whether any row went. It first
     * matches CamId as the integer form of c, then c as given; for c "007" and s 1500 the tries
     * use ("7", "1500") and then ("007", "1500"). c must parse as an int, or Integer.valueOf
     * throws before any delete. An SQLException on the first delete leaves count at -1, which
     * returns false.
     */
    public final boolean checkRecording(String c, long s) {
        int count = -1;

        String[] args = new String[2];
        args[0] = String.valueOf(Integer.valueOf(c).intValue());
        args[1] = String.valueOf(s);

        String[] args2 = new String[2];
        args2[0] = c;
        args2[1] = String.valueOf(s);
        try {
            count = dbHelper.delete(tableNames[0], "CamId = ? AND StartTime = ?", args);
            if (count == 0)
                count = dbHelper.delete(tableNames[0], "CamId = ? AND StartTime = ?", args2);
        } catch (SQLException e) {
            e.toString();
        }

        if (count >= 1)
            return true;
        if (count < 0)
            return false;

        // Reached only when the helper deletes matched nothing; a NullPointerException here is
        // caught and leaves count at 0, so the result is false.
        try {
            count = SeleteForePlaybackFunction.database.delete(SeleteForePlaybackFunction.tableNames[0], "CamId = ? AND StartTime = ?", args2);
        } catch (NullPointerException e) {
            e.toString();
        }

        if (count >= 1)
            return true;
        else
            return false;
    }

    @Override
    public void onResume() {
        // The three temporary files are removed from the root of external storage on every resume;
        // File.delete just returns false when a file is absent.
        new File(Environment.getExternalStorageDirectory(),tempCrfName).delete();
        new File(Environment.getExternalStorageDirectory(),tempDbName).delete();
        new File(Environment.getExternalStorageDirectory(),tempJournalName).delete();
        super.onResume();

    }

}
