/*
 * Shows a calendar of the recorded dates for one group, taken from the launching Intent, and opens
 * DropBoxFileList for a date the user taps. onCreate reads the extras, refills the shared static
 * CalendarAdapter.entries with one entry per date of fileData[position], and then refreshes the
 * calendar and closes the loading dialog after 600 ms. The network callbacks show and hide the
 * same loading dialog using CountDownTimers. They coordinate through the shared flags retrying,
 * paused and dismissable, so a restore only closes the dialog if no new loss came in during its
 * grace period.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mustafaferhan.MFCalendarView;
import com.prolink2u.mLiveView.R;
import com.cydenex.utility.NetworkStateReceiver;

import java.util.Arrays;
import java.util.Calendar;

import unnamed.CalendarEntry;
import unnamed.CalendarAdapter;
import unnamed.OnCalendarViewListener;
import unnamed.ViewHelper;
import unnamed.LoadingDialog;
import unnamed.ZwaveShareData;
import unnamed.FontLoader;

public class CalendarDropBoxPlayback extends Activity implements NetworkStateReceiver.NetworkStateListener {

    public Handler handler;
    public NetworkStateReceiver networkReceiver;
    public ZwaveShareData fontHelper = ZwaveShareData.instance();

    public MFCalendarView calendarView;

    public boolean retrying = false;
    public LoadingDialog progressDialog;

    public boolean paused = false;
    public String logTag = "CalendarDropBoxPlayback";

    public boolean dismissable = true;
    /**
     * Wait used by the second branch of onNetworkLost. It is raised to 12000 ms when the network
     * type is "internet", and the code shown never sets it back to 8000 ms.
     */
    public long netWorkConnectedTimeOut=8000L;
    public String cameraId;
    public int position;

    /**
     * All three arrays are indexed by position: fileNames holds the group name, fileData the
     * yyyyMMdd date strings of that group, and roids how many of those dates become calendar
     * entries.
     */
    public String []fileNames;
    public String [][]fileData;
    public int []roids;

    @Override
    public void onNetworkLost() {
        // Both flags are set before branching. While paused is true, the 10 second timer in
        // onNetworkRestored leaves the dialog on screen.
        retrying = false;
        paused = true;
        // Connection dropped while the dialog is already up: re-show it briefly
        if (progressDialog != null && progressDialog.isShowing() && dismissable) {
            // First branch: the dialog is visible and may be dismissed, so it is closed, pending
            // handler work is dropped, and it is shown again.
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (final IllegalArgumentException e) {
                e.toString();
            } catch (final NullPointerException e) {
                e.toString();
            } catch (WindowManager.BadTokenException e) {
                e.toString();
            }

            if(handler!=null) {
                handler.removeCallbacksAndMessages(null);
            }
            try {
                progressDialog.show();
            } catch (final IllegalArgumentException e) {
                e.toString();
            } catch (final NullPointerException e) {
                e.toString();
            } catch (WindowManager.BadTokenException e) {
                e.toString();
            }
            // The timer does nothing on each 1000 ms tick. After 5000 ms it closes the dialog and
            // sets dismissable back to true.
            new CountDownTimer(5000L, 1000L) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    try {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            dismissable = true;
                        }
                    } catch (final IllegalArgumentException e) {
                        e.toString();
                    } catch (final NullPointerException e) {
                        e.toString();
                    } catch (WindowManager.BadTokenException e) {
                        e.toString();
                    }
                }
            }.start();
            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();
            String str = "Check network again!!  ";
            str=str+NetworkStateReceiver.networkType;
        } else {
            if (retrying) {
                return;
            }

            // Second branch: there is nothing to show when no dialog exists or it is already on
            // screen.
            if (progressDialog == null) return;

            if (progressDialog.isShowing()) return;

            try {
                if (!isFinishing() && !progressDialog.isShowing())
                    progressDialog.show();
            } catch (final IllegalArgumentException e) {
                e.toString();
            } catch (final NullPointerException e) {
                e.toString();
            } catch (WindowManager.BadTokenException e) {
                e.toString();
            }

            if(handler!=null) {
                handler.removeCallbacksAndMessages(null);
            }
            // While retrying is true, the else branch of onNetworkRestored returns without doing
            // anything.
            retrying = true;
            // For example, type "internet" waits 12000 ms, and any other type keeps the current
            // value, 8000 ms by default.
            if(NetworkStateReceiver.networkType.equalsIgnoreCase("internet")){
                netWorkConnectedTimeOut=12000L;
            }
            // When the wait ends, the dialog closes and dismissable returns to true, whether or
            // not the network came back.
            new CountDownTimer(netWorkConnectedTimeOut, 1000L) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        try {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                dismissable = true;
                            }
                        } catch (IllegalArgumentException e) {
                            e.toString();
                        } catch (NullPointerException e) {
                            e.toString();
                        } catch (WindowManager.BadTokenException e) {
                            e.toString();
                        }
                    }
                }.start();
            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();
            String str = "Check network 2again!!  ";
            str=str+NetworkStateReceiver.networkType;
        }
    }


    @Override
    public void onNetworkRestored() {
        // The 10 second timer below checks paused. If onNetworkLost runs before the timer
        // finishes, paused is true again and the dialog stays up.
        paused = false;
        if (dismissable) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }

            // Dismiss the dialog after a grace period unless the network dropped again
            new CountDownTimer(10000L, 1000L) {
                public void onTick(long millisUntilFinished) {
                }
                public void onFinish() {
                    // Both flags are reset when the grace period ends, so the next loss or restore
                    // starts from the default state.
                    retrying = false;
                    dismissable = true;
                    try {

                        if (!paused && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } catch (IllegalArgumentException e) {
                        e.toString();
                    } catch (NullPointerException e) {
                        e.toString();
                    } catch (WindowManager.BadTokenException e) {
                        e.toString();
                    }
                }
            }.start();
        } else {
            // When the dialog is not dismissable, a running retry or a visible dialog ends the
            // call before the ViewHelper call.
            if(retrying){
                return;
            }else if(progressDialog.isShowing()){
                return;
            }
        }
        ViewHelper.runGarbageCollection();
    }


    public Bundle intentExtras;


    /**
     * Finds the position of the tapped date in CalendarAdapter.entries. Entries were added in the
     * same order as fileData[position], so that position is also the file index. If no entry
     * matches, index stays 0 and the first date is opened.
     */
    public void showFilesForDate(String date) {
        int temp = CalendarAdapter.entries.size();
        int index=0;
        for (int i = 0; i < temp; i++) {
            if (CalendarAdapter.entries.get(i).date.equals(date)) {
                index = i;
                break;
            }
        }

        // For example, group "G" and stored date string "D" give the path "G/D", which is passed
        // under the key get_file_list_play.
        String filname = fileNames[position]+"/"+fileData[position][index].toString();
        Intent intent = new Intent();
        Bundle args = new Bundle();
        args.putString("get_file_list_play", filname);
        intent.putExtras(args);


        intent.setClass(CalendarDropBoxPlayback.this, DropBoxFileList.class);
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        // The receiver is unregistered only when one exists. The back button calls this method
        // after doing the same.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_activity);
        // Calendar View
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.relayout);
        fontHelper.setFont(viewGroup, FontLoader.loadTypeface(getAssets()));

        // The dialog is created here and dismissed by the 600 ms runnable at the end of onCreate.
        progressDialog = LoadingDialog.create(this);
        intentExtras = getIntent().getExtras();
        // getIntent().getExtras() must be non-null and carry CameraID, position, G_text,
        // drop_box_file_data and roid.
        cameraId = intentExtras.getString("CameraID");
        position = intentExtras.getInt("position");
        fileNames = intentExtras.getStringArray("G_text");// group name
        Object[] drop_list = (Object[]) intentExtras.getSerializable("drop_box_file_data");

        // Turns the serialized Object[] into String[][]. Each element must be a String[];
        // otherwise the copy throws ArrayStoreException.
        fileData = Arrays.copyOf(drop_list, drop_list.length, String[][].class);

        roids= intentExtras.getIntArray("roid");
        TextView title_txt = (TextView) findViewById(R.id.title_txt);
        title_txt.setText(cameraId);


        Button back = (Button) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (networkReceiver != null) {
                    unregisterReceiver(networkReceiver);
                }
                onBackPressed();
            }
        });

        // Calendar View
        CalendarAdapter.entries.clear();
        Calendar c = Calendar.getInstance();
        calendarView = (MFCalendarView) findViewById(R.id.calenderview);

        // Taps are acted on only for dates in dateKeys, so showFilesForDate never runs for a day
        // without records.
        calendarView.setOnCalendarViewListener(new OnCalendarViewListener() {
            @Override
            public void onMonthChanged(int selectedYear, int selectedMonth, String selectedDate) {
            }

            @Override
            public void onDateSelected(String selectedDate) {
                if (calendarView.calendaradapter.dateKeys.contains(selectedDate)) {
                   showFilesForDate(selectedDate);
                }
            }

        });

        // Add a calendar entry for each recorded date (yyyyMMdd)
        int numberOfEvents = roids[position];
        // CalendarAdapter.entries is static and was cleared above, so only this group's dates
        // remain. roids[position] must not exceed fileData[position].length.
        for(int k=0; k<numberOfEvents;k++){
            CalendarEntry entry = new CalendarEntry();
            String date = fileData[position][k];
            // Each date must have at least 8 characters. The yyyyMMdd form is rewritten as
            // yyyy-MM-dd, using characters 0–3 for the year, 4–5 for the month and 6–7 for the
            // day.
            entry.date =date.substring(0, 4)+"-"+date.substring(4, 6)+"-"+date.substring(6, 8);
            // If a part is not numeric, the entry is still added with its date string, but its
            // year, month and day are left unset.
            try {
                entry.year = Integer.parseInt(date.substring(0, 4));
                entry.month = Integer.parseInt(date.substring(4, 6));
                entry.day = Integer.parseInt(date.substring(6, 8));
            } catch (NumberFormatException e) {
                e.toString();
            }
            CalendarAdapter.entries.add(entry);
        }
        // Runs only after every entry has been added, so the calendar works on the complete list.
        calendarView.indexRecords();
        // Refresh the calendar after a short delay and close the dialog
        new Handler().postDelayed(new Runnable() {

            // After 600 ms the calendar is redrawn, the loading dialog is closed, and any pending
            // handler work is cleared.
            public void run() {
                calendarView.refreshCalendar();
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (final IllegalArgumentException e) {
                    e.toString();
                } catch (final NullPointerException e) {
                    e.toString();
                } catch (WindowManager.BadTokenException e) {
                    e.toString();
                }
                if(handler!=null) {
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }, 600L);
    }

    @Override
    public void onDestroy() {
        // No cleanup happens here. The network receiver is unregistered only on the back paths.
        super.onDestroy();
    }
}
