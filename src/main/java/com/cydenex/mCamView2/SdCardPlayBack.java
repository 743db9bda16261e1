/*
 * Lists the recordings stored on a camera's SD card for one day. Missing thumbnails are fetched,
 * selected files are deleted, and a tapped file is opened in the player. onCreate filters the
 * shared CalendarAdapter.entries by the date passed in the intent and queues every entry that has
 * no icon file on disk. onResume binds a loopback UDP socket and starts a receive thread plus
 * PlaybackThread, which sends one thumbnail request at a time. parseStreamPacket rebuilds each
 * reply into a JPEG and writes it to the entry's icon path. Deletion walks deleteIterator through
 * selectedList, one command per file, and uiHandler advances the batch on each reply.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.utility.NetworkStateReceiver;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.ConcurrentModificationException;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Queue;

import org.apache.http.util.EncodingUtils;

import unnamed.CalendarEntry;
import unnamed.DeviceUtils;
import unnamed.FileDownloader;
import unnamed.CameraData;
import unnamed.PlaybackTimer;
import unnamed.CalendarPopup;
import unnamed.DialogBuilder;
import unnamed.PopupCallback;
import unnamed.CalendarAdapter;
import unnamed.PacketBuilder;
import unnamed.LogUtils;
import unnamed.BaseAsyncTask;
import unnamed.ByteUtils;
import unnamed.FunctionBitsUtil;
import unnamed.LoadingIndicator;
import unnamed.ZwaveShareData;
import unnamed.FontLoader;

/**
 * Activity that also gets network-change callbacks; readyToStart is the shared stop signal, and
 * every path that closes the socket sets it to true.
 */
public class SdCardPlayBack extends FragmentActivity implements NetworkStateReceiver.NetworkStateListener {

    public Handler uiHandler = null;
    /**
     * 0 until the first chunk of the current thumbnail reply has been checked for the JPEG header;
     * PlaybackThread resets it before each request.
     */
    public char jpegFlag = 0;
    /**
     * 1 when the current reply began with the JPEG header, so its chunks are collected into
     * jpegBuffer.
     */
    public char jpegState = 0;
    /**
     * Grows by one payload per chunk until a packet carries endFlag 1.
     */
    public byte[] jpegBuffer = null;
    /**
     * parseStreamPacket only appends payloads while this is true, and clears it once a reply is
     * finished or has failed.
     */
    public boolean collecting = false;
    /**
     * True while a thumbnail request is outstanding, which keeps PlaybackThread from sending
     * another one.
     */
    public boolean fileInProgress = false;
    /**
     * Time the current thumbnail request was sent; PlaybackThread gives up on the request 5000 ms
     * after this.
     */
    public long startTime = 0;
    public long lastTime = 0;
    public long lastUiUpdate = 0;
    public long nowTime = 0;
    public ZwaveShareData appManager = ZwaveShareData.instance();
    public CameraData cameraInfo;
    public DatagramSocket socket = null;
    /**
     * Cleared to 0 by the error and idle messages in uiHandler.
     */
    public int retryState = 1;
    public PlaybackThread th = null;
    public ArrayList<CalendarEntry> fileList = new ArrayList<CalendarEntry>();
    /**
     * Entry currently being deleted; removeCurrentFile drops it once the reply arrives.
     */
    public CalendarEntry cd = null;

    public CountDownTimer deleteTimer;
    public ViewGroup rl;
    public Handler socketHandler = null;
    public Button editButton;
    public TextView date;
    public int state;
    /**
     * File names to request, kept index-aligned with pendingIconPaths: both are peeked together
     * and polled together.
     */
    public Queue<String> pendingFileNames;
    public Queue<String> pendingIconPaths;
    /**
     * Destination path of the thumbnail being received, taken from the head of pendingIconPaths
     * when the request is sent.
     */
    public String currentIconPath;
    /**
     * Smallest list position touched by a delete batch or by a row tap.
     */
    public int minPosition = -1;
    public DatagramSocket sendSocket = null;
    public boolean paused = false;
    public boolean selectionEnabled = true;
    /**
     * Entries ticked in edit mode, ordered by position through insertSelected.
     */
    public ArrayList selectedList;
    public int currentAuthority = -1;
    public CalendarPopup popupHelper;
    public boolean popupShown = false;
    /**
     * True means the socket is closed or about to be; onResume opens a socket only when this is
     * true, and PlaybackThread exits as soon as it sees true.
     */
    public boolean readyToStart = true;
    public Handler mainHandler;
    /**
     * Upper bound for PlaybackThread.retryCount, set to the number of day entries capped at 6.
     */
    public int pendingCount = 0;
    public LoadingIndicator progressIndicator;
    public ViewHolder selectedHolder;
    /**
     * When set, the next message 9 or 242 shows a dialog only if playback is not idle, and the
     * flag is then cleared.
     */
    public boolean showErrorDialog = false;
    /**
     * False while playback is running; error dialogs appear only in that state, and message 104
     * sets it back to true.
     */
    public boolean playbackIdle = true;
    public LoadingIndicator loadingIndicator;
    public PlaybackTimer resourceHolder;
    public NetworkStateReceiver networkReceiver;
    public String playbackDate;
    public FileAdapter fileAdapter;
    public Bundle intentExtras;
    public String selectedFileName;
    public ListView listView;
    /**
     * Entries confirmed deleted. They are returned to the caller under "takeBackArray" when the
     * back button is used.
     */
    public ArrayList<CalendarEntry> takeBackList;
    /**
     * Index in selectedList of the entry being deleted, or -1 between batches.
     */
    public int currentIndex = -1;
    /**
     * Walks selectedList during a batch deletion; playNextFile takes the next entry from it.
     */
    public ListIterator deleteIterator;
    public Realm realm;
    public boolean editMode = false;
    /**
     * Names of temporary files under external storage, deleted before a recording is opened.
     */
    public String recordingPath = "sd_temp.db";
    public String journalPath = "sd_temp.db-journal";
    public Message pendingMessage = null;
    /**
     * Value of the field with type 104 in the last packet; 1 marks the final chunk of a reply.
     */
    public int endFlag = -1;

    public boolean timerExpired;
    public int playbackStatus;

    /**
     * Closes the progress dialog only when it exists and is showing, so it can be called at any
     * time.
     */
    public static void stopProgressIndicator(SdCardPlayBack activity) {
        LoadingIndicator yx = activity.progressIndicator;
        if (yx != null && yx.isShowing()) {
            activity.progressIndicator.dismiss();
        }
    }

    /**
     * Static bridge to insertSelected for the checkbox listener.
     */
    public static void selectFile(SdCardPlayBack activity, CalendarEntry cd, int i) {
        activity.insertSelected(cd, i);
    }

    public static int getCurrentAuthority2(SdCardPlayBack activity) {
        return activity.currentAuthority;
    }

    /**
     * Precondition: activity.cd is set by playNextFile. Only the first shared entry whose play
     * name matches (ignoring case) is removed, and the loop breaks right after, so index shifts
     * from remove() never affect it.
     */
    public static void removeCurrentFile(SdCardPlayBack activity) {
        CalendarEntry cd = activity.cd;
        String playName = cd.file_name_for_play;
        activity.fileList.remove(cd);
        int i = 0;
        for (int size = CalendarAdapter.entries.size(); i < size; i++) {
            if (CalendarAdapter.entries.get(i).file_name_for_play.equalsIgnoreCase(playName)) {
                CalendarAdapter.entries.remove(i);
                break;
            }
        }
        activity.fileAdapter.notifyDataSetChanged();
    }

    /**
     * Starts with the delete prompt and a line break, then passes each selected entry's date, file
     * name and a line break to LogUtils helpers; whatever they return becomes the new s.
     */
    public static String buildDeleteMessage(SdCardPlayBack activity) {
        String s = activity.getResources().getString(R.string.schedule_sd_card_delete_msg) + "\n";
        for (int i = 0; i < activity.selectedList.size(); i++) {
            s = LogUtils.appendTwoStringsBuild(LogUtils.newBuilderFrom(s).append(((CalendarEntry) activity.selectedList.get(i)).date), ((CalendarEntry) activity.selectedList.get(i)).file_name, "\n");
        }
        return s;
    }

    @Override
    public void onCreate(Bundle s) {
        super.onCreate(s);
        // The font file is loaded and its result discarded; the typeface actually applied to the
        // layout comes from FontLoader.
        setContentView(R.layout.play_back_list);
        Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        rl = (ViewGroup) findViewById(R.id.relayout);
        appManager.setFont(rl, FontLoader.loadTypeface(getAssets()));
        loadingIndicator = new LoadingIndicator(SdCardPlayBack.this,
                Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        loadingIndicator.setStyle(0);
        date = (TextView) findViewById(R.id.date);
        date.setSelected(true);
        mainHandler = new Handler();
        editButton = (Button) findViewById(R.id.remove_bt);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps fileList for a fresh copy and empties the old list object; the adapter
                // reads the field on every call, so the rows keep the same entries.
                ArrayList list = new ArrayList(fileList);
                fileList.clear();
                fileList = list;
                // Entering edit mode starts an empty selection and sets selectionEnabled to false,
                // which pauses thumbnail requests in PlaybackThread.
                if (!editMode) {
                    selectedList = new ArrayList<>();
                    editMode = true;
                    selectionEnabled = false;
                    editButton.setText(getString(R.string.cancel));
                } else {
                    // Both branches leave edit mode and re-enable thumbnail requests; the second
                    // also discards the current selection. resetEditMode then closes the action
                    // popup.
                    if (selectedList.isEmpty()) {
                        editMode = false;
                        selectionEnabled = true;
                        editButton.setText(getString(R.string.playback_edit));
                    } else {
                        editMode = false;
                        selectionEnabled = true;
                        editButton.setText(getString(R.string.playback_edit));
                        selectedList.clear();
                    }
                    resetEditMode();
                }
                fileAdapter.notifyDataSetChanged();
            }
        });
        Intent intent = getIntent();
        intentExtras = intent.getExtras();
        pendingFileNames = new LinkedList<String>();
        pendingIconPaths = new LinkedList<String>();
        cameraInfo = appManager.cd_for_camList_item;
        String debugMsg = LogUtils.newBuilderFrom("download_file_name_list size = ").append(pendingFileNames.size()).toString();
        // Expects a stored SelectCameraInfo record: findFirst() returning null would throw here.
        // The Realm instance is closed as soon as the authority is read.
        this.realm=Realm.getDefaultInstance();
        int authority = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().getCurrentAuthority();
        realm.close();
        currentAuthority = authority;
        playbackDate = intentExtras.getString("playbackDate");
        playbackStatus = intentExtras.getInt("playback_status");
        // The date is expected as three dash-separated parts; it is shown with slashes and the
        // weekday name in brackets, and fewer than three parts would throw.
        if (playbackDate != null) {
            String[] parts = playbackDate.split("-");
            date.setText(parts[0] + "/" + parts[1] + "/" + parts[2] + " (" + getWeekdayName(playbackDate) + ")");
        }
        String debugMsg2 = LogUtils.newBuilderFrom("playback_status = ").append(playbackStatus).toString();
        popupHelper = new CalendarPopup(this, new PopupCallback(this));
        // With status 1, the action popup is disabled unless bit 2 of the fourth function byte is
        // set.
        if (playbackStatus == 1) {
            BitSet bits = ByteUtils.toBitSet(cameraInfo.function_bits[3]);
            if (!bits.get(2)) {
                popupHelper.setEnabled(false);
            }
        }
        try {
            // Keeps only the entries for this date. Each one without a thumbnail file adds its
            // ".crf" play name rewritten to ".jpg" (so "a.crf" becomes "a.jpg") and its icon path
            // to the two queues at the same moment, keeping them aligned.
            for (CalendarEntry file : CalendarAdapter.entries) {
                if (file.date.equalsIgnoreCase(playbackDate)) {
                    fileList.add(file);
                    File file2 = new File(file.save_sd_icon_path);
                    if (!file2.exists()) {
                        pendingFileNames.add(file.file_name_for_play.replace(".crf", ".jpg"));
                        pendingIconPaths.add(file.save_sd_icon_path);
                    }
                }
            }
            // min(size, 6): with 4 entries it is 4, with 10 it is 6.
            pendingCount = fileList.size() < 6 ? fileList.size() : 6;
            fileList.size();
            pendingFileNames.size();
        } catch (NullPointerException e) {
            String debugMsg5 = e.toString();
        }
        listView = (ListView) findViewById(R.id.list);
        fileAdapter = new FileAdapter(this);
        listView.setAdapter(fileAdapter);
        // Runs on the main thread; the worker and socket code posts its results here by message
        // number.
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case 9:
                    // 9 is posted by parseStreamPacket for a non-zero result code. Both 9 and 242
                    // close the spinner and may show a blocking error dialog whose OK button tears
                    // down the socket and receiver and finishes the activity.
                    case 242: {
                        if (loadingIndicator != null && loadingIndicator.isShowing()) {
                            loadingIndicator.dismiss();
                        }
                        if (showErrorDialog) {
                            retryState = 0;
                            // The dialog text depends on playbackStatus (0, 1, 2 or anything
                            // else), not on the failed request.
                            int errorResId = getErrorStringRes(playbackStatus);
                            DialogBuilder.DialogClickListener okListener = new DialogBuilder.DialogClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    readyToStart = true;
                                    if (socket != null) {
                                        socket.close();
                                        socket = null;
                                    }
                                    if (networkReceiver != null) {
                                        unregisterReceiver(networkReceiver);
                                    }
                                    finish();
                                }
                            };
                            final DialogBuilder builder = new DialogBuilder(SdCardPlayBack.this);
                            builder.setTitle(R.string.null_string);
                            if (builder.builder != null) {
                                builder.builder.setCancelable(false);
                            }
                            builder.setPositiveButton(R.string.ok, okListener);
                            builder.hideCancelButton();
                            if (errorResId != -1) {
                                builder.setMessage(errorResId);
                            }
                            builder.create();
                            // The dialog is built in any case, but only shown while playback is
                            // running; showErrorDialog is cleared only after it is shown.
                            if (playbackIdle == false) {
                                try {
                                    builder.show();
                                } catch (Exception e) {
                                }
                                showErrorDialog = false;
                            }
                        } else if (!playbackIdle && !isFinishing()) {
                            int errorResId = getErrorStringRes(playbackStatus);
                            DialogBuilder.DialogClickListener okListener = new DialogBuilder.DialogClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    readyToStart = true;
                                    if (socket != null) {
                                        socket.close();
                                        socket = null;
                                    }
                                    if (uiHandler != null) {
                                        uiHandler.removeCallbacksAndMessages(null);
                                    }
                                    if (networkReceiver != null) {
                                        unregisterReceiver(networkReceiver);
                                    }
                                    finish();
                                }
                            };
                            final DialogBuilder builder = new DialogBuilder(SdCardPlayBack.this);
                            builder.setTitle(R.string.null_string);
                            if (builder.builder != null) {
                                builder.builder.setCancelable(false);
                            }
                            builder.setPositiveButton(R.string.ok, okListener);
                            builder.hideCancelButton();
                            if (errorResId != -1) {
                                builder.setMessage(errorResId);
                            }
                            builder.create();
                            // Any exception from show(), for example when the window is gone, is
                            // swallowed.
                            try {
                                builder.show();
                            } catch (Exception e) {
                            }
                        }
                        break;
                    }
                    // Stops the spinner and marks playback idle, which suppresses later error
                    // dialogs.
                    case 104: {
                        retryState = 0;
                        if (loadingIndicator != null && loadingIndicator.isShowing()) {
                            loadingIndicator.dismiss();
                        }
                        playbackIdle = true;
                        break;
                    }
                    case 157:
                    // A delete reply: drops the current entry, cancels its 30-second timeout, and
                    // then either ends the batch or starts the next deletion.
                    case 173: {
                        try {
                            removeCurrentFile(SdCardPlayBack.this);
                            deleteTimer.cancel();
                            if (loadingIndicator != null && loadingIndicator.isShowing()) {
                                // The spinner shows only during a batch. When the iterator is
                                // exhausted, every selected entry moves to takeBackList and the
                                // selection is cleared.
                                if (!deleteIterator.hasNext()) {
                                    takeBackList.addAll(selectedList);
                                    selectedList.clear();
                                    currentIndex = -1;
                                    fileAdapter.notifyDataSetChanged();
                                    loadingIndicator.dismiss();
                                } else {
                                    playNextFile();
                                }
                            }
                            // Once the shared day list is empty, the calendar is flagged for a
                            // refresh.
                            if (CalendarAdapter.entries.size() == 0) {
                                appManager.isRefreshCalendar = true;
                            }
                        } catch (IndexOutOfBoundsException ioobe) {
                            ioobe.toString();
                        }
                        break;
                    }
                }
                super.handleMessage(message);
            }
        };
        Button backButton = (Button) findViewById(R.id.back);
        backButton.setSelected(true);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tears down the socket, all three handlers and the receiver before finishing,
                // then returns the remaining count and the deleted entries. takeBackList is null
                // if nothing was ever selected.
                if (!isFinishing()) {
                    readyToStart = true;
                    if (socket != null) {
                        socket.close();
                        socket = null;
                    }
                    if (socketHandler != null) {
                        socketHandler.removeCallbacksAndMessages(null);
                    }
                    if (mainHandler != null) {
                        mainHandler.removeCallbacksAndMessages(null);
                    }
                    if (uiHandler != null) {
                        uiHandler.removeCallbacksAndMessages(null);
                    }
                    if (networkReceiver != null) {
                        unregisterReceiver(networkReceiver);
                    }
                    Bundle resultBundle = new Bundle();
                    resultBundle.putInt("data_array_list_size", fileList.size());
                    resultBundle.putSerializable("takeBackArray", takeBackList);
                    Intent resultIntent = new Intent();
                    resultIntent.putExtras(resultBundle);
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                }
            }
        });
        // Refreshes the list every second for 10 seconds, so thumbnails written by the receive
        // path appear without a user action.
        new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isFinishing()) {
                    fileAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    fileAdapter.notifyDataSetChanged();
                }
            }
        }.start();
        progressIndicator = new LoadingIndicator(this, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        progressIndicator.setStyle(0);
    }

    /**
     * Synchronized so that two callers cannot take entries from deleteIterator together.
     * deleteIterator must already iterate selectedList; next() on an exhausted iterator throws,
     * and this method does not catch that.
     */
    public synchronized void playNextFile() {
        try {
            cd = (CalendarEntry) deleteIterator.next();
            // currentIndex is where the batch stands; the timeout uses it to decide which entries
            // already went through.
            currentIndex = selectedList.indexOf(cd);
            // Keeps the smallest position seen, e.g. -1 stays -1, and 5 followed by 3 gives 3.
            minPosition = cd.position < minPosition ? cd.position : minPosition;
            String debugMsg = "iterator =" + selectedList.indexOf(cd);
            // Sends the command for this entry on a worker thread; the reply comes back to
            // uiHandler as message 157 or 173.
            new SendCommandTask(cd.file_date_time).execute(new String[]{cameraInfo.camId});
            if (!loadingIndicator.isShowing()) {
                loadingIndicator.show();
            }
            // A 30-second guard per file. uiHandler cancels it when the reply arrives; otherwise
            // onFinish aborts the batch.
            deleteTimer = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!loadingIndicator.isShowing()) {
                        loadingIndicator.show();
                    }
                }

                @Override
                public void onFinish() {
                    // Entries before currentIndex count as deleted: with currentIndex 2, the first
                    // two selected entries go to takeBackList and the rest are dropped from the
                    // selection.
                    if (currentIndex > 0) {
                        takeBackList.addAll(selectedList.subList(0, currentIndex));
                    }
                    currentIndex = -1;
                    selectedList.clear();
                    editMode = false;
                    editButton.setText(getString(R.string.playback_edit));
                    fileAdapter.notifyDataSetChanged();
                    if (loadingIndicator.isShowing()) {
                        loadingIndicator.dismiss();
                    }
                    // The batch failed. Selection (and with it thumbnail loading) resumes only
                    // when the user confirms the dialog.
                    new AlertDialogiOSLike(SdCardPlayBack.this)
                            .setTitle(R.string.error).setMessage(getResources().getString(R.string.multi_files_delete_failed))
                            .setNegativeButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            selectionEnabled = true;
                                        }
                                    }).setCancelable(false).create().show();
                }
            }.start();
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        selectionEnabled = true;
        // Mode 3 makes reopenSocket discard any socket it still holds and bind a new one. The
        // receive thread starts only when binding succeeds.
        if (readyToStart && reopenSocket(3)) {
            Thread receiveThread = createPlaybackThread();
            receiveThread.start();
            // Clears the thumbnail request state, so one left open by onPause does not block
            // PlaybackThread.
            fileInProgress = false;
            nowTime = 0;
            lastUiUpdate = 0;
            showErrorDialog = false;
            // onPause sets th to null, so a new PlaybackThread starts on each resume while
            // thumbnails are still pending.
            if (th == null && pendingFileNames.size() > 0) {
                th = new PlaybackThread();
                th.start();
            }
        }
        fileAdapter.notifyDataSetChanged();
    }

    public final Thread createPlaybackThread() {
        return new ReceiveThread(this);
    }

    @Override
    public void onBackPressed() {
        readyToStart = true;
        // Unlike the back button, the socket is closed only when the activity is not already
        // finishing.
        if (!isFinishing() && socket != null) {
            socket.close();
            socket = null;
        }
        if (socketHandler != null) {
            socketHandler.removeCallbacksAndMessages(null);
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (resourceHolder != null) {
            resourceHolder.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Sets timerExpired one second after the pause.
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                timerExpired = true;
            }
        }.start();
        // Setting readyToStart stops the current PlaybackThread on its next check, and lets
        // onResume open a new socket.
        readyToStart = true;
        if (socket != null) {
            socket.close();
            socket = null;
        }
        th = null;
        super.onPause();
    }

    @Override
    public void onStop() {
        if (progressIndicator != null && progressIndicator.isShowing()) {
            progressIndicator.dismiss();
        }
        paused = true;
        selectionEnabled = true;
        super.onStop();
    }

    /**
     * Busy-waits on the shared fields and keeps exactly one thumbnail request outstanding at a
     * time. It exits when readyToStart becomes true, the queue empties or the activity is paused,
     * and then posts one last list refresh.
     */
    public class PlaybackThread extends Thread {
        /**
         * Counts requests sent, up to pendingCount + 1; every fifth request triggers a list
         * refresh.
         */
        public int retryCount = 0;

        @Override
        public void run() {
            while (true) {
                if (!readyToStart && pendingFileNames.size() > 0 && !paused) {
                    // Nothing is sent while a deletion spinner is up or while edit mode has
                    // disabled selection; the loop just spins.
                    if (!loadingIndicator.isShowing()) {
                        if (selectionEnabled == true) {
                            nowTime = System.currentTimeMillis();
                            if (0 == lastUiUpdate) {
                                lastUiUpdate = nowTime;
                            } else if (1500 <= nowTime - lastUiUpdate) {
                                lastUiUpdate = System.currentTimeMillis();
                            }
                            // The head of the queue stays in place until the reply is complete or
                            // 5000 ms have passed, so one slow file cannot block the rest.
                            if (!fileInProgress) {
                                String tempFileName = pendingFileNames.peek();
                                currentIconPath = pendingIconPaths.peek();
                                if (tempFileName != null && currentIconPath != null) {
                                    fileInProgress = true;
                                    jpegFlag = 0;
                                    startTime = System.currentTimeMillis();
                                    lastTime = startTime;
                                    // Sends the request through the shared socket. The reply goes
                                    // to parseStreamPacket, which polls the queues.
                                    new SendPlayRequestTask(tempFileName).execute(new CameraData[]{cameraInfo});
                                    // With pendingCount 6, the count reaches 7 and stops; the
                                    // refresh below fires when the count is 5.
                                    if (retryCount <= pendingCount) {
                                        retryCount++;
                                    }
                                    if (retryCount % 5 == 0) {
                                        mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                fileAdapter.notifyDataSetChanged();
                                            }
                                        });
                                    }
                                } else {
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            fileAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            } else {
                                lastTime = System.currentTimeMillis();
                                // Timeout: after 5000 ms without a finished reply, the file is
                                // skipped and no thumbnail is written for it.
                                if (5000 <= lastTime - startTime) {
                                    pendingFileNames.poll();
                                    pendingIconPaths.poll();
                                    fileInProgress = false;
                                }
                            }
                        }
                    }
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            fileAdapter.notifyDataSetChanged();
                        }
                    });
                    return;
                }
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        if (1 != MessageReceivedActivity.activityState) {
            boolean splashShown = SplashScreen.splashShown;
        }
    }

    /**
     * Returns 0 on every path; its results are the written thumbnail, the state fields and the
     * queue polls. The packet carries a 16-bit big-endian length at bytes 2 and 3, and its fields
     * start at byte 6.
     */
    public int parseStreamPacket(byte[] streamData) {
        if (streamData == null || streamData.length < 4) {
            return 0;
        }
        // E.g. bytes 0x01 0x2C give 300. A value above the array length is cut down to it.
        int streamLength = (ByteUtils.toUnsigned(streamData[2]) << 8) + ByteUtils.toUnsigned(streamData[3]);
        if (streamLength > streamData.length) {
            streamLength = streamData.length;
        }
        int index = 6;
        int payloadLength = 0;
        int payloadOffset = 0;
        endFlag = 0;
        byte resultCode = -1;
        // fields are laid out as type, length, value
        while (index < streamLength) {
            // Each field needs a type byte, a length byte and at least one value byte inside the
            // array.
            if (index + 2 >= streamData.length) {
                return 0;
            }
            switch (streamData[index]) {
                // Type 102 holds the payload size as a 16-bit big-endian value, e.g. 0x05 0xE0
                // gives 1504. It must come before type 103.
                case 102: {
                    if (index + 3 >= streamData.length) {
                        return 0;
                    }
                    payloadLength = ((ByteUtils.toUnsigned(streamData[index + 2]) << 8) +
                            ByteUtils.toUnsigned(streamData[index + 3]));
                    break;
                }
                // Type 103 is the payload itself. It is skipped by payloadLength + 2 rather than
                // by its one-byte length, which cannot express sizes above 255.
                case 103: {
                    payloadOffset = index + 2;
                    index += payloadLength + 2;
                    continue;
                }
                // Type 104 marks the final chunk when its value is 1.
                case 104: {
                    endFlag = streamData[index + 2];
                    break;
                }
                // Any non-zero result code abandons the current thumbnail and posts message 9 to
                // uiHandler; the file stays at the head of the queue for PlaybackThread to retry.
                case 9: {
                    resultCode = streamData[index + 2];
                    if (resultCode != 0) {
                        pendingMessage = uiHandler.obtainMessage();
                        pendingMessage.what = 9;
                        pendingMessage.sendToTarget();
                        jpegBuffer = null;
                        jpegState = 0;
                        collecting = false;
                        fileInProgress = false;
                    }
                }
            }
            // Moves to the next field: two header bytes plus the declared value length.
            index += ByteUtils.toUnsigned(streamData[index + 1]) + 2;
        }
        // A payload is used only during collection, with result code 0, a size that is a multiple
        // of 188 (e.g. 1504 = 8 × 188), and bytes that lie fully inside the packet.
        if (collecting == true && resultCode == 0 && payloadLength % 188 == 0
                && payloadOffset + payloadLength <= streamData.length) {
            byte[] chunk;
            // Only the first chunk of a reply is checked for the same two-byte header that
            // findJpegEnd requires; jpegFlag blocks the check on later chunks.
            if (jpegFlag == 0) {
                if (payloadOffset + 1 < streamData.length
                        && ByteUtils.toUnsigned(streamData[payloadOffset]) == 255 && ByteUtils.toUnsigned(streamData[payloadOffset + 1]) == 216) {
                    jpegState = 1;
                    jpegBuffer = null;
                }
                jpegFlag = 1;
            }
            if (1 == jpegState) {
                if (jpegBuffer == null) {
                    jpegBuffer = new byte[payloadLength];
                    System.arraycopy(streamData, payloadOffset, jpegBuffer, 0, payloadLength);
                } else {
                    chunk = new byte[payloadLength];
                    System.arraycopy(streamData, payloadOffset, chunk, 0, payloadLength);
                    // Each chunk costs a full copy of everything collected so far, so a reply of n
                    // chunks copies O(n²) bytes.
                    byte[] jpegBufferTemp = new byte[jpegBuffer.length + payloadLength];
                    System.arraycopy(jpegBuffer, 0, jpegBufferTemp, 0, jpegBuffer.length);
                    System.arraycopy(chunk, 0, jpegBufferTemp, jpegBuffer.length, payloadLength);
                    jpegBuffer = jpegBufferTemp;
                }
                // Waits for more chunks until the final one arrives.
                if (1 != endFlag) {
                    return 0;
                }
                // The whole buffer is written when it has the header and any non-zero byte among
                // its last 199; otherwise nothing is written and the file falls back to the
                // default icon.
                if (findJpegEnd(jpegBuffer, jpegBuffer.length) > 0) {
                    chunk = jpegBuffer;
                    String iconPath = currentIconPath;
                    writeBytesToFile(chunk, iconPath);
                }
                pendingFileNames.poll();
                pendingIconPaths.poll();
                // Refreshes the list once for every five files left (and once more at zero), not
                // after each one.
                if (pendingFileNames.size() % 5 == 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            fileAdapter.notifyDataSetChanged();
                        }
                    });
                }
                if (pendingFileNames.size() == 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            fileAdapter.notifyDataSetChanged();
                        }
                    });
                }
            } else {
                // A reply without the header is read to its last chunk and then dropped from the
                // queue with no file written.
                if (1 != endFlag) {
                    return 0;
                } else {
                    pendingFileNames.poll();
                    pendingIconPaths.poll();
                }
            }
            // Resets the reply state so PlaybackThread can send the next request.
            jpegBuffer = null;
            jpegState = 0;
            collecting = false;
            fileInProgress = false;
        }
        return 0;
    }


    /**
     * Returns one past the last non-zero byte among at most the last 199 bytes, or 0 when the
     * header is missing or all those bytes are zero. E.g. with length 1000 and bytes 997 to 999
     * zero, it returns 997.
     */
    public int findJpegEnd(byte[] jpegBuffer, int length) {
        int tag = 0;
        int i;
        if (length > jpegBuffer.length) {
            length = jpegBuffer.length;
        }
        if (length > 1 && ByteUtils.toUnsigned(jpegBuffer[0]) == 255 &&
                ByteUtils.toUnsigned(jpegBuffer[1]) == 216) {
            i = length - 1;
            for (; i > length - 200 && i >= 0; i--) {
                if (jpegBuffer[i] != 0) {
                    return i + 1;
                }
            }
        }
        return tag;
    }

   
    /**
     * Sends one thumbnail request for streamName from a worker thread.
     */
    public class SendPlayRequestTask extends BaseAsyncTask {

        public String streamName;

        public SendPlayRequestTask(String reqFileName) {
            this.streamName = reqFileName;
        }

        @Override
        public Object doInBackground(Object[] objectsArray) {
            CameraData[] cameraInfoArray = (CameraData[]) objectsArray;
            boolean isOffline = false;
            CameraData cameraInfo = cameraInfoArray[0];
            // Offline credentials are used when the function check fails, the authority counts as
            // offline or is -1, or the camera id differs from the home id.
            if (!FunctionBitsUtil.isFunctionSupported(cameraInfo) || DeviceUtils.isOffline(getCurrentAuthority2(SdCardPlayBack.this)) || getCurrentAuthority2(SdCardPlayBack.this) == -1) {
                isOffline = true;
            }
            if (!cameraInfo.camId.equals(cameraInfo.homeId)) {
                isOffline = true;
            }
            String camId = cameraInfo.camId;
            String save_account = cameraInfo.save_account == null ? "" : cameraInfo.save_account;
            // Offline requests carry cameraInfo.password; the others carry the saved account
            // password.
            String password = isOffline ? cameraInfo.password : cameraInfo.save_password;
            byte[] data = PacketBuilder.buildStartPacket(camId, save_account, password, isOffline, streamName, playbackStatus);
            try {
                // Goes to loopback port 6037 from the socket bound to 6038. Once onPause has
                // closed the socket, the request is silently skipped.
                DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getByName("127.0.0.1"), 6037);
                if (socket != null) {
                    socket.send(packet);
                }
            } catch (IOException ie) {
                String debugMsg = LogUtils.newBuilderFrom("IOException, ie = ").append(ie.toString()).toString();
            }
            return null;
        }
    }

    public String getWeekdayName(String dateStr) {
        // Parsing uses "yyyy-MM-dd"; "E" gives the short weekday name in the default locale. A
        // parse failure returns an empty string.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dayOfWeekFormat = new SimpleDateFormat("E");
        String day = "";
        try {
            day = dayOfWeekFormat.format(dateFormat.parse(dateStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return day;
    }

    @Override
    public void onNetworkRestored() {
        // Tells the native layer only when the network type differs from the last one recorded,
        // then records the new type; onNetworkLost does the same.
        if (!CameraListActivity.lastNetworkState.equalsIgnoreCase(NetworkStateReceiver.networkType)) {
            NativeGSSc.native_chage_network_for_sdcard(1);
            CameraListActivity.lastNetworkState = NetworkStateReceiver.networkType;
        }
    }

    @Override
    public void onNetworkLost() {
        if (!CameraListActivity.lastNetworkState.equalsIgnoreCase(NetworkStateReceiver.networkType)) {
            NativeGSSc.native_chage_network_for_sdcard(1);
            CameraListActivity.lastNetworkState = NetworkStateReceiver.networkType;
        }
    }

    // keeps the selection ordered by list position
    public final void insertSelected(CalendarEntry entry, int index) {
        // takeBackList is created here on first use, so a batch deletion always has a list to add
        // to.
        takeBackList = takeBackList == null ? new ArrayList<CalendarEntry>() : takeBackList;
        try {
            // Starting from index 0, walks past entries with a smaller position and inserts before
            // the first one that is not smaller. E.g. positions [2, 5, 9] plus 3 gives [2, 3, 5,
            // 9]. The last element is never compared: reaching it appends.
            if (!selectedList.isEmpty() && index < selectedList.size() - 1) {
                if (((CalendarEntry) selectedList.get(index)).position < entry.position) {
                    insertSelected(entry, index + 1);
                } else {
                    selectedList.add(index, entry);
                }
            } else {
                selectedList.add(entry);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    public void writeBytesToFile(byte[] bytes, String file_path) {
        File file = null;
        FileOutputStream fileOutputStream = null;
        try {
            file = new File(file_path);
            // Overwrites any existing file at the path. An IOException is swallowed, so the row
            // falls back to the default icon while the file is missing or cannot be decoded.
            fileOutputStream = new FileOutputStream(file, false);
            fileOutputStream.write(bytes);
            fileOutputStream.close();
            String debugMsg = "write file = " + file_path;
            String debugMsg2 = "remain size = " + pendingIconPaths.size();
        } catch (IOException ie) {
            String debugMsg3 = ie.toString();
        }
    }

    /**
     * Row views cached on each recycled row; position and fileRecord are rewritten on every
     * getView call.
     */
    public static class ViewHolder {
        public int position;
        public CalendarEntry fileRecord;
        public TextView timeText;
        public CheckBox checkBox;
        public ImageView picView;
        public ImageView convertButton;
    }

    /**
     * Shows fileList rows with their thumbnails, a selection checkbox in edit mode, and click
     * routing through ItemClickListener.
     */
    public class FileAdapter extends BaseAdapter {

        public LayoutInflater inflater;

        public FileAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            BitmapFactory.Options bopt = new BitmapFactory.Options();
            bopt.inDither = false; // Disable Dithering mode
            bopt.inPurgeable = true; // Tell to gc that whether it needs free
            // memory, the Bitmap can be cleared
            bopt.inJustDecodeBounds = false; // Decode bitmap
            bopt.inPreferredConfig = null; // Set null to using default
            bopt.inInputShareable = true;
            // Decodes at a quarter of the width and height, i.e. one sixteenth of the pixels.
            bopt.inSampleSize = 4;
            BitmapFactory.decodeResource(context.getResources(), R.drawable.sd_icon, bopt);
        }

        /**
         * Posts to the UI thread, so the call works from any thread.
         */
        public void showBitmap(final ImageView image, final Bitmap bmp) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    image.setImageBitmap(bmp);
                }
            });
        }

        @Override
        public int getCount() {
            if (fileList == null) {
                return 0;
            }
            return fileList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the entry; rows reach their data through
            // ViewHolder.fileRecord.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CalendarEntry cd = fileList.get(position);
            ViewHolder holder;
            // A new row builds its holder and listeners. A recycled row reuses its holder and only
            // refreshes text, check state and visibility.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.playback_list_layout, null);
                convertView.setClickable(true);
                holder = new ViewHolder();
                holder.timeText = (TextView) convertView.findViewById(android.support.v4.R.id.time);
                holder.timeText.setSelected(true);
                holder.picView = (ImageView) convertView.findViewById(R.id.filePic);
                holder.convertButton = (ImageView) convertView.findViewById(R.id.convertbtn);
                holder.convertButton.setImageResource(R.drawable.playback_download_icon);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.re_btn);
                // In edit mode the checkbox is visible and ticked for selected entries; outside
                // it, the checkbox takes up space but is hidden. The download button is hidden in
                // both modes.
                if (editMode) {
                    LogUtils.newBuilderFrom("holder = ").append(holder.toString()).append(", position = ").append(position).toString();
                    holder.convertButton.setVisibility(ImageView.GONE);
                    holder.checkBox.setVisibility(View.VISIBLE);
                    if (selectedList.contains(cd)) {
                        holder.checkBox.setChecked(true);
                    }
                } else {
                    holder.convertButton.setVisibility(ImageView.GONE);
                    holder.checkBox.setVisibility(View.INVISIBLE);
                }
                holder.position = position;
                ItemClickListener listen = new ItemClickListener(holder);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.re_btn);
                holder.convertButton.setOnClickListener(listen);
                convertView.setOnClickListener(listen);
                convertView.setTag(holder);
                holder.timeText.setText(cd.file_name);
            } else {
                holder = (ViewHolder) convertView.getTag();
                holder.timeText.setText(cd.file_name);
                // A recycled holder may come from a ticked row, so the checkbox is cleared before
                // being set again from selectedList.
                holder.checkBox.setChecked(false);
                if (editMode) {
                    holder.convertButton.setVisibility(ImageView.GONE);
                    holder.checkBox.setVisibility(View.VISIBLE);
                    if (selectedList.contains(cd)) {
                        holder.checkBox.setChecked(true);
                    }
                } else {
                    holder.convertButton.setVisibility(ImageView.GONE);
                    holder.checkBox.setVisibility(View.INVISIBLE);
                }
                holder.position = position;
                ItemClickListener listen = new ItemClickListener(holder);
                convertView.setOnClickListener(listen);
                convertView.setTag(holder);
            }
            holder.fileRecord = cd;
            Bitmap bmp;
            // Uses the downloaded thumbnail when present. If the file is missing or does not
            // decode (e.g. it is empty), the sd_icon drawable is looked up by name instead.
            File file = new File(cd.save_sd_icon_path);
            if (file.exists()) {
                LogUtils.newBuilderFrom("exists icon path : ").append(cd.save_sd_icon_path).toString();
                BitmapFactory.Options bopt = new BitmapFactory.Options();
                bopt.inDither = false; // Disable Dithering mode
                bopt.inPurgeable = true; // Tell to gc that whether it needs
                // free memory, the Bitmap can be cleared
                bopt.inJustDecodeBounds = false; // Decode bitmap
                bopt.inPreferredConfig = null; // Set null to using default
                bopt.inInputShareable = true;
                bopt.inSampleSize = 4;
                bmp = BitmapFactory.decodeFile(file.getAbsolutePath(), bopt);
                if (bmp == null) {
                    ApplicationInfo appInfo = getApplicationInfo();
                    int resID = getResources().getIdentifier("sd_icon", "drawable", appInfo.packageName);
                    bmp = BitmapFactory.decodeResource(getResources(), resID);
                }
            } else {
                LogUtils.newBuilderFrom("not exists icon path : ").append(cd.save_sd_icon_path).toString();
                ApplicationInfo appInfo = getApplicationInfo();
                int resID = getResources().getIdentifier("sd_icon", "drawable", appInfo.packageName);
                bmp = BitmapFactory.decodeResource(getResources(), resID);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.filePic);
            image.setImageBitmap(bmp);
            // picView is the same ImageView as image, so this sets it again through a post to the
            // UI thread.
            fileAdapter.showBitmap(holder.picView, bmp);
            final ViewHolder itemHolder = holder;
            holder.checkBox.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickCheckBox();
                        }

                        private void clickCheckBox() {
                            // Called after the checkbox has toggled, so isChecked() is the new
                            // state. Unticking removes the entry, and the last removal closes the
                            // popup.
                            if (!itemHolder.checkBox.isChecked()) {
                                itemHolder.checkBox.setChecked(false);
                                selectedList.remove(itemHolder.fileRecord);
                                if (selectedList.size() == 0) {
                                    resetEditMode();
                                }
                            } else {
                                itemHolder.checkBox.setChecked(true);
                                // Inserts in position order. The first selection opens the action
                                // popup at the bottom of the root layout; popupShown stops it from
                                // reopening until resetEditMode clears the flag.
                                selectFile(SdCardPlayBack.this, itemHolder.fileRecord, 0);
                                if (selectedList.size() > 0 && !popupShown) {
                                    popupShown = true;
                                    popupHelper.anchorView =
                                            rl;
                                    popupHelper.setGravity(Gravity.BOTTOM, 0, 0);
                                    popupHelper.show();
                                }
                            }
                        }
                    }
            );
            return convertView;
        }

        final SdCardPlayBack activity() {
            return SdCardPlayBack.this;
        }

        /**
         * Handles taps on a row container and on its download button.
         */
        public class ItemClickListener implements View.OnClickListener {

            public ViewHolder holder;

            public ItemClickListener(ViewHolder view) {
                this.holder = view;
            }

            @Override
            public void onClick(View view) {
                // Taps are ignored while MessageReceivedActivity's launch flag is set.
                if (MessageReceivedActivity.launchesMessageReceivedActivity) {
                    return;
                }
                int id = 0;
                id = view.getId();
                LogUtils.concatStringInt("id = ", id);
                // A tap on the container uses the view itself; a tap on the button uses its
                // parent. Either way the result must be the row whose tag is the holder.
                RelativeLayout mainLayout =
                        (CameraListLayout) (R.id.cameraListLayout != id ?
                                view.getParent() : view);
                ViewHolder tag = (ViewHolder) mainLayout.getTag();
                // Writes the row position back into the entry, which insertSelected and the batch
                // deletion compare.
                tag.fileRecord.position = tag.position;
                switch (id) {
                    case R.id.cameraListLayout: {
                        File path = Environment.getExternalStorageDirectory();
                        // Removes the temporary files under external storage before a recording is
                        // opened.
                        new File(path, recordingPath).delete();
                        new File(Environment.getExternalStorageDirectory(), journalPath).delete();
                        selectedFileName = holder.fileRecord.file_name_for_play;
                        // In edit mode a row tap toggles selection in the same way as the
                        // checkbox.
                        if (editMode) {
                            if (!holder.checkBox.isChecked()) {
                                holder.checkBox.setChecked(true);
                                insertSelected(holder.fileRecord, 0);
                                if (selectedList.size() > 0 && !popupShown) {
                                    popupShown = true;
                                    popupHelper.anchorView =
                                            rl;
                                    popupHelper.setGravity(Gravity.BOTTOM, 0, 0);
                                    popupHelper.show();
                                }
                            } else {
                                holder.checkBox.setChecked(false);
                                selectedList.remove(holder.fileRecord);
                                if (selectedList.size() == 0) {
                                    resetEditMode();
                                }
                            }
                        } else {
                            // Stops thumbnail loading: fileInProgress blocks new requests,
                            // readyToStart ends PlaybackThread, and the socket is closed.
                            fileInProgress = true;
                            selectedHolder = tag;
                            minPosition = ((ViewHolder) mainLayout.getTag()).position;
                            if (mainHandler != null) {
                                mainHandler.removeCallbacksAndMessages(null);
                            }
                            readyToStart = true;
                            if (socket != null) {
                                socket.close();
                                socket = null;
                            }
                            if (mainHandler != null) {
                                mainHandler.removeCallbacksAndMessages(null);
                            }
                            // Starts the player 200 ms later with request code 8, passing the
                            // camera, the file's play name and the status.
                            new Handler().postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            stopProgressIndicator(SdCardPlayBack.this);
                                            Intent sdCardVidioIntent = new Intent();
                                            Bundle sdcardBundle = new Bundle();
                                            sdcardBundle.putSerializable("CameraData", cameraInfo);
                                            sdcardBundle.putString("get_time_to_play", selectedFileName);
                                            sdcardBundle.putInt("playback_status", playbackStatus);
                                            sdCardVidioIntent.putExtras(sdcardBundle);
                                            sdCardVidioIntent.setClass(SdCardPlayBack.this, SdCardPlayVideoActivitydb.class);
                                            SdCardPlayBack.this.startActivityForResult(sdCardVidioIntent, 8);
                                        }
                                    }, 200);
                        }
                    }
                    break;
                    case R.id.convertbtn: {
                        // Stops thumbnail loading before asking whether to download the file.
                        readyToStart = true;
                        if (socket != null) {
                            socket.close();
                            socket = null;
                        }
                        if (mainHandler != null) {
                            mainHandler.removeCallbacksAndMessages(null);
                        }
                        new AlertDialogiOSLike(SdCardPlayBack.this)
                                .setMessage("Download this file to local storage?")
                                .setPositiveButton(R.string.continues, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Download progress is only logged through the status
                                        // listener.
                                        FileDownloader downloader = new FileDownloader(activity(),
                                                cameraInfo, holder.fileRecord.file_name_for_play, playbackStatus);
                                        downloader.statusListener = new FileDownloader.StatusListener() {
                                            @Override
                                            public void onStatusChanged(int resId) {
                                                String debugMsg3 = LogUtils.newBuilderFrom(", Status = ").append(getString(resId)).toString();
                                            }
                                        };
                                        downloader.startDownload();
                                    }
                                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setCancelable(false).create().show();
                    }
                    break;
                }
            }
        }

    }

    /**
     * Maps status 1, 0 and 2 to their access-failure strings and anything else to a generic
     * failure; it never returns -1.
     */
    public final int getErrorStringRes(int errCode) {
        if (1 == errCode) {
            return R.string.nas_access_failed;
        } else if (0 == errCode) {
            return R.string.sd_access_failed;
        } else if (2 == errCode) {
            return R.string.time_access_failed;
        } else {
            return R.string.failed;
        }
    }

    /**
     * Returns true once a socket is bound, and false if it cannot be bound. With mode 0,
     * or no socket, it creates a fresh socket on port 6038. With any other mode it drops the
     * existing reference and recurses to create one.
     */
    public final boolean reopenSocket(int mode) {
        // Set before binding, so a PlaybackThread started after this call keeps running until
        // something closes the socket again.
        readyToStart = false;
        // Binds to loopback port 6038 with address reuse, a 40 000 ms receive timeout and a 1 MiB
        // receive buffer.
        if (socket == null || 0 == mode) {
            try {
                socket = new DatagramSocket(null);
                socket.setReuseAddress(true);
                socket.setBroadcast(false);
                socket.bind(new InetSocketAddress("127.0.0.1", 6038));
                socket.setSoTimeout(40000);
                socket.setReceiveBufferSize(1048576);
                return true;
            } catch (SocketException e) {
                e.printStackTrace();
                // A failed bind leaves socket null and returns false, so onResume starts no
                // threads.
                if (socket != null) {
                    socket.close();
                    socket = null;
                }
                return false;
            }
        } else {
            if (socket == null) {
                return false;
            }
            // A socket that is still held is dropped. The repeated call then finds socket null and
            // takes the binding branch, so the recursion goes at most one level deep.
            socket = null;
        }
        return reopenSocket(mode);
    }

    /**
     * Sends the per-file command that playNextFile issues during a batch deletion, keyed by the
     * entry's file_date_time.
     */
    public class SendCommandTask extends AsyncTask<String, Void, byte[]> {

        public long fileDateTime;

        public SendCommandTask(long fileDateTime) {
            this.fileDateTime = fileDateTime;
        }

        @Override
        public byte[] doInBackground(String... camIds) {
            String camId = camIds[0];
            int size = 0;
            int index = 0;
            int reserve = 0;
            try {
                // sendSocket is created once, on an unbound local port, and reused by later tasks.
                sendSocket = sendSocket == null ? new DatagramSocket() : sendSocket;
                byte[] serialNum = EncodingUtils.getAsciiBytes(camId);
                byte[] fileName = EncodingUtils.getAsciiBytes(String.valueOf(this.fileDateTime));
                int nameLength = fileName.length;
                byte[] password = EncodingUtils.getAsciiBytes(cameraInfo.password);
                // The password bytes come from an ASCII encoding, so the character count equals
                // the byte count for ASCII passwords.
                int pwdLen = cameraInfo.password.length();
                // The writes below reach index nameLength + pwdLen + 27, so size must be at least
                // nameLength + pwdLen + 28. E.g. a 6-character password and a 10-digit time need
                // 44 bytes.
                size = LogUtils.sumFourInts(
                        nameLength,
                        25,
                        pwdLen
                        , 3);
                byte[] data = new byte[size];
                data[index++] = (byte) 0xAB;
                data[index++] = (byte) 0xCD;
                data[index++] = 0;
                // One byte holding the length after the first four bytes; 44 gives 40.
                data[index++] = (byte) (size - 4);
                data[index++] = 1;
                // The byte after the fixed header depends on whether the status is 1.
                if (playbackStatus == 1) {
                    data[index++] = (byte) 0xAC;
                } else {
                    data[index++] = (byte) 0x9C;
                }
                data[index++] = 1;
                data[index++] = 1;
                data[index++] = 0;
                data[index++] = 2;
                data[index++] = 10;
                // Copies exactly nine bytes of the camera id, so camId must have at least nine
                // characters or this throws.
                data[index++] = serialNum[0];
                data[index++] = serialNum[1];
                data[index++] = serialNum[2];
                data[index++] = serialNum[3];
                data[index++] = serialNum[4];
                data[index++] = serialNum[5];
                data[index++] = serialNum[6];
                data[index++] = serialNum[7];
                data[index++] = serialNum[8];
                data[index++] = 0;
                data[index++] = 3;
                // The length byte counts the password plus its terminating zero, e.g. 6 gives 7.
                data[index++] = (byte) (pwdLen + 1);
                for (int i = 0; i < pwdLen; i++) {
                    data[index++] = password[i];
                }
                data[index + reserve] = 0;
                if (playbackStatus == 1) {
                    data[1 + index + reserve] = (byte) 0xCA;
                } else {
                    data[1 + index + reserve] = (byte) 0xE3;
                }
                // Also counts the terminating zero written after the name.
                data[2 + index + reserve] = (byte) (fileName.length + 1);
                for (int i = 0; i < fileName.length; i++) {
                    data[index + i + 3 + reserve] = fileName[i];
                }
                data[index + fileName.length + 3 + reserve] = 0;
                // The last byte sits at nameLength + pwdLen + 27, right after the name's
                // terminating zero.
                data[index + nameLength + 4 + reserve] = (byte) 0xFE;
                InetAddress addr = InetAddress.getByName("127.0.0.1");
                DatagramPacket packet = new DatagramPacket(
                        data, size, addr, 6037);
                if (sendSocket != null) sendSocket.send(packet);
            } catch (UnknownHostException uhe) {
                String debugMsg3 = LogUtils.newBuilderFrom("UnknownHostException, uhe = ").append(uhe.toString()).toString();
            } catch (IOException ie) {
                String debugMsg = LogUtils.newBuilderFrom("IOException, ie = ").append(ie.toString()).toString();
            }
            // Failures are swallowed; the batch then ends through the 30-second timeout in
            // playNextFile.
            return null;
        }

        @Override
        public void finalize() throws Throwable {
            super.finalize();
        }

        @Override
        public void onPreExecute() {
            // Runs on the UI thread before the send, so the spinner that marks a batch in progress
            // is already up when a reply arrives.
            if (loadingIndicator != null && !loadingIndicator.isShowing()) {
                loadingIndicator.show();
            }
        }

    }

    /**
     * Posts to the main looper so it can be called from background threads. It closes the action
     * popup, lets the next selection reopen it, and redraws the rows.
     */
    public final void resetEditMode() {
        Handler mainHandler = new Handler(this.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                popupHelper.popupWindow.dismiss();
                popupShown = false;
                fileAdapter.notifyDataSetChanged();
            }
        });
    }
}
