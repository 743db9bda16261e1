/*
 * Lists the cameras that have locally stored recordings and opens a camera's recordings when its
 * row is tapped. refreshList reads every row of the shared recording table owned by
 * SeleteForePlaybackFunction and pads short camera ids. It keeps only rows whose camera belongs to
 * the current home, then fills the deduplicated camIds/camNames arrays that CameraAdapter draws. A
 * long press shows the delete dialog; its OK removes that camera's table rows and per-recording
 * files, then rebuilds the list. The static selectedCamId hands the tapped id to the calendar
 * screen, and the static initialized flag gates hasRecordings.
 */
package com.cydenex.mCamView2;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import unnamed.CalendarEntry;
import unnamed.CameraData;
import unnamed.DialogBuilder;
import unnamed.FileUtil;
import unnamed.FontLoader;
import unnamed.RecordingDbHelper;
import unnamed.ViewHelper;
import unnamed.ZwaveShareData;

public class LocalPlayBack extends ListActivity implements AbsListView.OnScrollListener {
    public ZwaveShareData camManager = ZwaveShareData.instance();
    public LinearLayout footerLayout;
    public View footerView;
    public ListView listView;
    public CameraAdapter adapter = new CameraAdapter();
    /**
     * Distinct camera ids in first-seen order, sized to the table's row count; only the first
     * adapter.count slots are filled.
     */
    public String[] camIds;
    /**
     * Row position of the last long-pressed item, set just after the delete dialog is shown and
     * before its OK can be pressed.
     */
    public int selectedPos;
    /**
     * Distinct-camera count at which onScroll starts removing a footer.
     */
    public int footerThreshold = 40;
    public String[] camNames;

    public final String[][] columnNames = {{"ID", "CamId", "StartTime",
            "EndTime", "FileLen", "CameraName", "IsH264"}};
    public final String[][] columnTypes = {{"INTEGER PRIMARY KEY", "TEXT",
            "INTEGER", "INTEGER", "INTEGER", "TEXT", "INTEGER"}};

    /**
     * Written when a row is tapped, just before the calendar screen starts.
     */
    public static String selectedCamId;

    public static String[] tableNames = {"Recording_info_db", };
    /**
     * Set at the end of onCreate; until then hasRecordings returns true without touching the
     * database.
     */
    public static boolean initialized;
    public static RecordingDbHelper dbHelper;
    /**
     * Rebuilt by each refreshList; holds only rows whose camera id is in the current home's list.
     */
    public static ArrayList<CalendarEntry> recordings;

    static {
        (new String[1][])[0] = new String[]{"ID", "CamId", "StartTime", "EndTime", "FileLen"};
        (new String[1][])[0] = new String[]{"ID", "CamId", "StartTime", "EndTime", "FileLen", "CameraName"};
    }

    @Override
	public void onBackPressed() {
		super.onBackPressed();
		// Closes the shared database when the user backs out; onDestroy closes it as well.
		SeleteForePlaybackFunction.database.close();
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_playback_view);

		String font_path = "fonts/HELVETICANEUELTPRO-TH.ttf";
		Typeface TF = Typeface.createFromAsset(getAssets(), font_path);

		ViewGroup viewGroup = (ViewGroup) this.findViewById(R.id.relayout);
		camManager.setFont(viewGroup, FontLoader.loadTypeface(getAssets()));
        
        ImageView back = (ImageView) findViewById(R.id.back_btn);             
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                
            }
        });
        // Must run before the empty check below, since it replaces recordings.
        refreshList();
        
        // If no database was open, refreshList leaves the list empty.
        if (recordings.size() == 0) {
            String string = this.getResources().getString(R.string.localplayback_no_files);
            DialogBuilder.PositiveListener listener = (dialogInterface, which) -> finish();
            DialogBuilder d = new DialogBuilder(this);
            d.setMessage(string);
            AlertDialog.Builder alertBuilder = d.builder;
            // The builder may be null, so non-cancelable is applied only when it exists; the user
            // can then leave only through OK, which finishes the activity.
            if (alertBuilder != null) {
                alertBuilder.setCancelable(false);
            }
            d.setPositiveButton(R.string.ok, listener);
            d.hideCancelButton();
            d.create();
            // Any exception from show is ignored and setup continues.
            try {
                d.show();
            } catch (Exception e) {}
        }

        footerView = LayoutInflater.from(this).inflate(R.layout.local_playback_more, null);
        footerLayout = (LinearLayout) footerView.findViewById(R.id.linearlayout);
        // The footer starts hidden and is added before setAdapter, which older ListView versions
        // require.
        footerLayout.setVisibility(View.GONE);
        listView = getListView();
        listView.addFooterView(footerView);
		listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        
        
        adapter.notifyDataSetChanged();
        initialized = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SeleteForePlaybackFunction.database.close();
    }

    public static DialogBuilder createDialogFor(LocalPlayBack cam, int i) {
        return cam.createDialog(i);
    }

    /**
     * Deletes rows of the shared table whose CamId matches camId in one of three forms and returns
     * whether any were removed. It first tries the id without its first two characters
     * ("001234567" gives "1234567"), then, only if the id starts with "0", without its first
     * character, then the full id. camId needs at least nine characters or substring throws. A
     * null database or an SQLException leaves count1 at -1 and returns false, so the later calls
     * run only after the first removed zero rows.
     */
    public static boolean hasRecordings(String camId) {
        if (!initialized)
            return true;
        int count1 = -1;
        String selection = "CamId =?";
        String [] selectionArgs = {camId.substring(2, 9)};
        String [] selectionArgs2 = {camId};
        String [] selectionArgs3 = {camId.substring(1, 9)};
        try {
            if (SeleteForePlaybackFunction.database != null) {
                count1 = SeleteForePlaybackFunction.database.delete(SeleteForePlaybackFunction.tableNames[0], selection, selectionArgs);
            }
        } catch (SQLException e) {
        	e.toString();
        }
        if (count1 >= 1) {
            return true;
        }
        if (count1 < 0) {
            return false;
        }
        if (camId.startsWith("0") && 1 <= SeleteForePlaybackFunction.database.delete(SeleteForePlaybackFunction.tableNames[0], selection, selectionArgs3)) {
            return true;
        }
        return 1 <= SeleteForePlaybackFunction.database.delete(SeleteForePlaybackFunction.tableNames[0], selection, selectionArgs2);
    }
    
    /**
     * Only id 5 builds a dialog, the delete confirmation; any other id returns null, which the
     * caller would then show.
     */
    public final DialogBuilder createDialog(int id) {
    	DialogBuilder dialogBuilder;
    	DialogBuilder result = null;
        switch (id) {
            case 5:
                dialogBuilder = new DialogBuilder(this);
                dialogBuilder.setTitle(R.string.conmenu_delete);
                dialogBuilder.setPositiveButton(R.string.ok, (dialogInterface, which) -> {
                    ViewHelper.newBuilderFrom("selete camid ").append(camIds[selectedPos]).toString();
                    // Removes the table rows for the selected camera; the result is not used.
                    hasRecordings(camIds[selectedPos]);
                    // Iterates the list from the last refresh, so only recordings that passed the
                    // home filter lose their files, each at
                    // filesDir/<camId>/<startTime>_Recording.db.
                    for (int i = 0; i < recordings.size(); i++) {
                        if (recordings.get(i).camId
                                .equals(camIds[selectedPos])) {
                            String filePath = LocalPlayBack.this
                                    .getFilesDir().getPath()
                                                            + "/" + camIds[selectedPos]
                                                            + "/"
                                                            + String.valueOf(recordings
                                                            .get(i).startTime)
                                                            + "_Recording.db";
                            File file = new File(filePath);
                            FileUtil.deleteFile(file);
                        }
                    }
                    // Rebuilding after the deletes drops the camera from camIds and lowers
                    // adapter.count.
                    refreshList();
                    adapter.notifyDataSetChanged();
                });
                dialogBuilder.setNegativeButton(R.string.cancel, (dialogInterface, which) -> {});
                dialogBuilder.create();
                return dialogBuilder;
            default:
                result = null;
        }

        return result;
    }

    /**
     * Rebuilds recordings, camIds, camNames and adapter.count from the shared table. The accepted
     * ids are the current home's cameras plus the home id itself. Start and end times are stored
     * as seconds and converted to milliseconds for Date. If the database is null and dbHelper is
     * null too, recordings ends empty and count becomes 0.
     */
    public final void refreshList() {
        Cursor cursor;
        CalendarEntry calendarEntry;
        DateFormat dateFormatter;
        long startTime;
        long endTime;
        
        ArrayList<String> camArray = new ArrayList<String>();
        if (camManager.getCameraListForHome(NewHomeMainPage.currentCamera.homeId) != null)
        		for (CameraData camera : camManager.getCameraListForHome(NewHomeMainPage.currentCamera.homeId)) {
        			camArray.add(camera.camId);
        		}
        // The home id itself is also accepted as a camera id.
        camArray.add(NewHomeMainPage.currentCamera.homeId);
        if (SeleteForePlaybackFunction.database == null && dbHelper==null) {   	
            recordings = new ArrayList<CalendarEntry>();
        } else {
            recordings = new ArrayList<CalendarEntry>();
            
            String[] columns = {"*"};
            // Reads every column of every row; the loop reads them by index: 1 CamId, 2 StartTime,
            // 3 EndTime, 4 FileLen, 5 CameraName, 6 IsH264.
            cursor = SeleteForePlaybackFunction.database.query(SeleteForePlaybackFunction.tableNames[0], columns, null, null, null, null, null);
            ViewHelper.newBuilderFrom("sibo-initCamList db count =").append(cursor.getCount()).toString();
            // Sized to the total row count, which bounds how many distinct ids can be stored
            // below.
            camIds = new String[cursor.getCount()];
            camNames = new String[cursor.getCount()];
            while (cursor.moveToNext()) {
                calendarEntry = new CalendarEntry();
                // Camera ids stored without their leading zeros are padded back to nine digits
                if(7==cursor.getString(1).length())
                {
                	calendarEntry.camId = "00"+ cursor.getString(1);
                }else if(8==cursor.getString(1).length())
                {
                	calendarEntry.camId = "0"+ cursor.getString(1);
                }else{
                	calendarEntry.camId = cursor.getString(1);
                }
               
                
                calendarEntry.startTime = cursor.getInt(2);
                calendarEntry.endTime = cursor.getInt(3);
                calendarEntry.file_len = cursor.getInt(4);
                // A null name falls back to the padded id.
                calendarEntry.camName = ((cursor.getString(5)) != null) ? 
                							cursor.getString(5) 
                							: calendarEntry.camId;
                calendarEntry.isH264 = cursor.getInt(6);
                // Length in stored units, e.g. start 1000 and end 1600 give 600.
                calendarEntry.total_time_len = calendarEntry.endTime - calendarEntry.startTime;
                dateFormatter = new SimpleDateFormat("yyyy/MM/dd E HH:mm:ss");
                dateFormatter.setTimeZone(TimeZone.getDefault());
                startTime = calendarEntry.startTime;
                endTime = calendarEntry.endTime; 
                // Seconds are multiplied by 1000 because Date takes milliseconds.
                calendarEntry.p_start = dateFormatter.format(new Date(startTime * 1000L));
                calendarEntry.p_end = dateFormatter.format(new Date(endTime * 1000L));
                ViewHelper.appendSize(camArray, ViewHelper.newBuilderFrom("camArray size = "));
                // Rows for cameras outside the current home are logged and dropped.
                if (containsCam(calendarEntry.camId, camArray)) {
                    recordings.add(calendarEntry);
                } else 
                    ViewHelper.logMsg(new StringBuilder(), calendarEntry.camId, " file not be added");
            }
            cursor.close();
        } 
        // Collect each camera id only once, keeping its first name
        int camNum = recordings.size();
        // n2 counts distinct ids stored so far. For ids A, A, B: i=0 stores A (n2=1); at i=1, A
        // differs from no stored id, so n3=0≠1 and it is skipped; at i=2, B differs from all 1, so
        // it is stored at index 1 (n2=2). adapter.count becomes 2.
        int n2 = 0;
        for(int i=0 ; i< camNum ; i++)
        {
        	// If no database was open, recordings is empty and this loop does not run.
        	if(n2 == 0)
        	{
        		// Only the first iteration reaches here, since n2 is incremented right after it.
        		camIds[0] = recordings.get(0).camId;
        		camNames[0] = recordings.get(0).camName;
        	}
        	else
        	{
        		 int n3 = 0;
        		 for(int j = 0; j < n2; ++j) {
                     if(!camIds[j].equals(recordings.get(i).camId)) {
                        ++n3;
                     }
                  }

                  if(n3 == n2) {
                     camIds[n2] = recordings.get(i).camId;
                     camNames[n2] = recordings.get(i).camName; 
                  } else {
                     continue;
                  }        		
        	}
        	n2++;
        }
        // The adapter shows exactly n2 rows, reading camIds by position.
        adapter.count = n2;
    }

    /**
     * Linear exact, case-sensitive match; an empty list returns false.
     */
    public boolean containsCam(String camId, ArrayList<String> camArray) {
        if (!(camArray.size() > 0))
            return false;
        boolean result = false;
        for (String string : camArray) {
            if (!string.equals(camId)) continue;
            result = true;
            break;
        }

        return result;
    }

    @Override
    public void onResume() {
        // Refreshes on every return so the list reflects the table as it is now.
        refreshList();
		adapter.notifyDataSetChanged();
        super.onResume();
    }

    /**
     * Draws one row per distinct camera; count comes from refreshList, and each row reads camIds
     * at its position.
     */
    public class CameraAdapter extends BaseAdapter {
		public int count = 0;

		@Override
		public int getCount() {
			return count;
		}

        @Override
        public Object getItem(int p1) {return p1;}

        @Override
        public long getItemId(int p1) {return p1;}

		@Override
		public View getView(final int position, View arg1, ViewGroup parent) {
			// A new row is inflated on every call; the recycled view is not reused.
			View view = LayoutInflater.from(LocalPlayBack.this).inflate(
					R.layout.local_playback_item, null);
			String font_path = "fonts/HELVETICANEUELTPRO-TH.ttf";
			Typeface TF = Typeface.createFromAsset(getAssets(), font_path);

			ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.relayout);

			camManager.setFont(viewGroup, TF);
			// Rebuilds the lists again on each row draw.
			refreshList();
			
			final TextView idView = ((TextView) view.findViewById(R.id.local_id));
			final TextView nameView = ((TextView) view.findViewById(R.id.local_name));
			
            idView.setText(camIds[position]);
            // Label kept when no camera of the home matches the id.
            nameView.setText("Default");
            // The manager returns a new list of the home's cameras, and the current camera is
            // inserted at its front.
            ArrayList<CameraData> cameras = camManager.getCameraListForHome(NewHomeMainPage.currentCamera.homeId);
            cameras.add(0, NewHomeMainPage.currentCamera);
            for(int i =0; i<cameras.size(); i++){
            	if(cameras.get(i).camId.equals(idView.getText().toString())){
            		
            		nameView.setText(cameras.get(i).name);
            		break;
            	}
            }
            
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View p1) {
                    Intent intent = new Intent();  
                    intent.setClass(LocalPlayBack.this, CalendarLocalPlaybackZ.class);  
                    Bundle bundle = new Bundle();  
                    // The tapped id travels through the static field; the name goes in the bundle
                    // under put_name.
                    selectedCamId = idView.getText().toString();                    
                    bundle.putString("put_name", nameView.getText().toString());
                    intent.putExtras(bundle); 
                    startActivity(intent);
				}
			});

			view.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View p1) {
					DialogBuilder dialogBuilder = LocalPlayBack.createDialogFor(
							LocalPlayBack.this, 5);
					// Shown before selectedPos is updated; the OK handler reads selectedPos only
					// when pressed, by which point it holds this position.
					dialogBuilder.show();
					selectedPos = position;
					ViewHelper.newBuilderFrom("pos ").append(position).toString();
					return true;
				}
			});
			return view;
		}
    }

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		System.out.println(adapter.count);
		// Checked on every scroll callback; below 40 distinct cameras nothing happens.
		if(adapter.count >= footerThreshold)
		{
			listView.removeFooterView(view);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
}
