/*
 * Lets the user choose a time window inside one stored recording, then export it to MP4 or play
 * it. onCreate opens the recording database named by the camera id and epoch from the intent. It
 * reads the first and last PtsTimeMs and the video key frames, then sizes the range seekbar in
 * whole seconds from that span. Moving the seekbar updates the shown clock times and the selected
 * start and end in milliseconds. The convert and play labels call startConvert, and uiHandler
 * turns a request id into either a ConvertToMp4Task or a launch of LocalPlayVideoActivity.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.prolink2u.mLiveView.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import unnamed.ConvertFramesTask;
import unnamed.ConvertToMp4Task;
import unnamed.FontLoader;
import unnamed.DialogBuilder;
import unnamed.LogUtils;
import unnamed.RangeSeekbarChangeListener;
import unnamed.RangeSeekbarFinalValueListener;
import unnamed.RecordingDatabase;

public class LocalConvertMP4 extends Activity {
	public Intent intent;
	public Bundle extras;
	public TextView convertText, playText, fileText;
	public TextView durationText, startTimeText, endTimeText;
	public Button backButton;
	public ImageView convertImage;
	public CrystalRangeSeekbar rangeSeekbar;
	public String cameraName, cameraId, dateString, filePath, activeFilePath;
	public long playTimeEpoch;
	/**
	 * firstPts and lastPts are the smallest and largest PtsTimeMs in the Recording table, and both
	 * stay 0 if it is empty; the selected values are firstPts plus seekbar seconds times 1000.
	 */
	public long firstPts, lastPts, selectedStartMs, selectedEndMs;
	public Calendar calendar;
	public DateFormat dateFormat;
	/**
	 * Pairs of (ID, PtsTimeMs) for video key frames, in ID order, filled once in onCreate.
	 */
	public ArrayList<Pair> keyFrames;
	public RecordingDatabase recordingDb,tempDatabase;
	/**
	 * Each position in columnNames[0] doubles as the cursor column index through columnIndexMap
	 * and the fixed indexes in onCreate, so its order must match the table's column order.
	 */
	public final String [][] columnNames = {{"ID", "IsVideo", "PtsTimeMs", "Data", "isKeyFrame", "DataLen", "FrameNo"}};
	public final String[][] columnTypes = {{"INTEGER PRIMARY KEY","INTEGER", "INTEGER", "Blob", "INTEGER", "INTEGER", "INTEGER"}};
	public final String[] tableNames = {"Recording", "ESFrame"};
	/**
	 * A value of -1 for startId or endId means the whole file is used without a cut, and these
	 * values are passed on to the player.
	 */
	public int startId, endId, dbVersion;
	/**
	 * Only convert checks this flag; play runs regardless.
	 */
	public boolean startCodeFound;
	public HashMap<String, Integer> columnIndexMap;
	public ProgressDialog progressDialog;
	private static final int UPDATE_PROCESS = 1;
	/**
	 * Both request ids are view resource ids used as message codes, and handleMessage tells them
	 * apart from UPDATE_PROCESS by comparing msg.what.
	 */
	private static final int CONVERT_MESSAGE_ID = R.id.convert_text;
	private static final int PLAY_MESSAGE_ID = R.id.play_text;
	public Handler uiHandler = new Handler() {
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// arg1 is read as a percentage, because startConvert sets the dialog maximum to 100.
			if (msg.what == UPDATE_PROCESS) {
				progressDialog.setProgress(msg.arg1);
			} else if (msg.what == CONVERT_MESSAGE_ID) {
				progressDialog.setProgress(100);
				// The date argument is the yyyy/MM/dd part of dateString with slashes turned into
				// dashes, and the label joins the start and end texts with a hyphen, for example
				// "10:15:00-10:16:30".
				new ConvertToMp4Task(LocalConvertMP4.this, progressDialog, activeFilePath,cameraId,dateString.substring(0, 10).replace("/", "-"),startTimeText.getText().toString()+"-"+endTimeText.getText().toString());
			} else if (msg.what == PLAY_MESSAGE_ID) {
				progressDialog.setProgress(100);
				// The progress dialog is closed before the player activity is started.
				if (progressDialog != null && progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
				Intent playVideoActivity = new Intent();
				Bundle extras = new Bundle();
				extras.putLong("play_time_epoch", playTimeEpoch);
				extras.putLong("total_time_epoch", playTimeEpoch);
				extras.putString("selete_camid", cameraId);
				extras.putString("selete_camname", cameraName);
				extras.putInt("is_convert", 1);
				extras.putString("file_path", filePath);
				extras.putInt("startId", startId);
				extras.putInt("endId", endId);
				playVideoActivity.putExtras(extras);
				playVideoActivity.setClass(LocalConvertMP4.this, LocalPlayVideoActivity.class);
				startActivity(playVideoActivity);
			}
		}
	};

	/**
	 * Defaults before onCreate: no cut selected (ids -1) and start codes assumed present until the
	 * key frame check says otherwise.
	 */
	public LocalConvertMP4() {
		keyFrames = new ArrayList<Pair>();
		recordingDb = null;
		tempDatabase = null;
		columnIndexMap = new HashMap<String, Integer>();
		filePath = null;
		activeFilePath = null;
		firstPts = 0;
		lastPts = 0;
		selectedStartMs = 0;
		selectedEndMs = 0;
		dbVersion = 1;
		startId = -1;
		endId = -1;
		startCodeFound = true;
	}

	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.local_convert_mp4);
		intent = getIntent();
		extras = intent.getExtras();
		if (extras != null) {
			cameraId = extras.getString("selete_camid");
			cameraName = extras.getString("selete_name");
			playTimeEpoch = extras.getLong("play_time_epoch");
			long totalTimeEpoch = extras.getLong("total_time_epoch", 0);
		}
		
		// The database lives at <files>/<cameraId>/<epoch>_Recording.db, and convert starts from
		// this full file.
		filePath = getFileStreamPath(cameraId) + "/" + String.valueOf(playTimeEpoch) + "_Recording.db";
		activeFilePath = filePath;
		TextView camname = (TextView) findViewById(R.id.camname);
		convertText = (TextView) findViewById(R.id.convert_text);
		playText = (TextView) findViewById(R.id.play_text);
		fileText = (TextView) findViewById(R.id.file_text);
		durationText = (TextView) findViewById(R.id.duration_text);
		startTimeText = (TextView) findViewById(R.id.start_time_text);
		endTimeText = (TextView) findViewById(R.id.end_time_text);
		backButton = (Button) findViewById(R.id.back);
		rangeSeekbar = (CrystalRangeSeekbar) findViewById(R.id.rangeSeekbar);
		// Maps each column name to its position so PtsTimeMs can be read by name.
		for(int i=0;i<columnNames[0].length;i++){
			columnIndexMap.put(columnNames[0][i],i);
		}
		recordingDb = new RecordingDatabase(this, filePath,
				dbVersion, tableNames, columnNames, columnTypes);

		// Ordering descending with a limit of 1 returns the latest timestamp, and the next query
		// uses ascending order to get the earliest.
		Cursor c = recordingDb.queryTable( tableNames[0], new String[]{"*"}, null, null,  "PtsTimeMs DESC", "1");
		if (c.moveToNext()) {
			lastPts = c.getLong(columnIndexMap.get("PtsTimeMs"));
		}
		c.close();
		c = recordingDb.queryTable( tableNames[0], new String[]{"*"}, null, null,  "PtsTimeMs","1");
		if (c.moveToNext()) {
			firstPts = c.getLong(columnIndexMap.get("PtsTimeMs"));
		}
		c.close();
		c = recordingDb.queryRecordings(new String[]{"*"}, null, null, null, null, null);
		// The first video key frame tells whether the stream uses Annex B start codes
		while (c.moveToNext()) {
			// Columns 1, 4 and 3 are IsVideo, isKeyFrame and Data. Only the first video key frame
			// is examined, and the loop stops there either way.
			if (c.getInt(1) == 1 && c.getInt(4) == 1) {
				byte[] data = c.getBlob(3);
				// Any first four bytes other than 00 00 00 01 clear the flag.
				if (data[0] != 0 || data[1] != 0 || data[2] != 0 || data[3] != 1) {
					startCodeFound = false;
					break;
				}
				break;
			}
		}
		c.close();
		// Integer division truncates to whole seconds: a span of 125900 ms gives 125 s, shown as
		// "02:05".
		long seekbarRangeSeconds = (lastPts - firstPts) / 1000L;
		startTimeText.setText(String.format("%02d:%02d", 0, 0));
		endTimeText.setText(String.format("%02d:%02d", (seekbarRangeSeconds/60), (seekbarRangeSeconds%60)));
		// Gathers (ID, PtsTimeMs) for every video key frame, ordered by ID.
		c = recordingDb.queryTable( tableNames[0], new String[]{"ID", "PtsTimeMs"}, "IsVideo=1 AND isKeyFrame=1", null,  "ID", null);
		while (c.moveToNext()) {
			keyFrames.add(new Pair(c.getInt(0), c.getLong(1)));
		}
		c.close();
		LogUtils.appendSize(keyFrames, new StringBuilder().append("keyFrame size = "));
		durationText.setText(String.format("Duration\n  %02d:%02d", ((lastPts - firstPts) / 1000L/60), ((lastPts - firstPts) / 1000L%60)));
		dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		final TimeZone timeZone = TimeZone.getDefault();
		dateFormat.setTimeZone(timeZone);
		// playTimeEpoch is in seconds, so it is scaled to milliseconds for Date; the calendar
		// below gives the clock time that seekbar offsets are added to.
		dateString = dateFormat.format(new Date(this.playTimeEpoch * 1000L));
		calendar = Calendar.getInstance();
		calendar.setTime(new Date(this.playTimeEpoch * 1000L));
		// The seekbar runs in whole seconds from 0 to the recording span.
		rangeSeekbar.setMaxValue((lastPts - firstPts) / 1000L);
		rangeSeekbar.setMinValue(0);
		rangeSeekbar.setOnRangeSeekbarChangeListener(new RangeSeekbarChangeListener() {
			@Override
			public void onRangeChanged(final Number minValue, final Number maxValue) {
				// Clock time is the recording start plus the offset, split into parts and then
				// carried. For a start of 10:59:50 and an offset of 75 s: seconds 50+15=65 become
				// 5 and carry into minutes, giving 59+1+1=61, which becomes 1 and carries into the
				// hour to give 11:01:05.
				int startHour = calendar.get(Calendar.HOUR_OF_DAY) + Integer.valueOf(String.valueOf(minValue)).intValue() / 60 / 60;
				int startMin = calendar.get(Calendar.MINUTE) + Integer.valueOf(String.valueOf(minValue)).intValue() / 60 % 60;
				int startSec = calendar.get(Calendar.SECOND) + Integer.valueOf(String.valueOf(minValue)).intValue() % 60;
				int endHour = calendar.get(Calendar.HOUR_OF_DAY) + Integer.valueOf(String.valueOf(maxValue)).intValue() / 60 / 60;
				int endMin = calendar.get(Calendar.MINUTE) + Integer.valueOf(String.valueOf(maxValue)).intValue() / 60 % 60;
				int endSec = calendar.get(Calendar.SECOND) + Integer.valueOf(String.valueOf(maxValue)).intValue() % 60;
				if (startSec > 59) {
					++startMin;
					startSec -= 60;
				}
				if (startMin > 59) {
					++startHour;
					startMin -= 60;
				}
				// An hour above 24 is reset to 0; the carry is applied once per field.
				if (startHour > 24) {
					startHour = 0;
				}
				if (endSec > 59) {
					++endMin;
					endSec -= 60;
				}
				if (endMin > 59) {
					++endHour;
					endMin -= 60;
				}
				if (endHour > 24) {
					endHour = 0;
				}
				// For minValue 75 this gives firstPts + 75000 ms.
				selectedStartMs = firstPts + Integer.valueOf(String.valueOf(minValue)) * 1000;
				selectedEndMs = firstPts + Integer.valueOf(String.valueOf(maxValue)) * 1000;
				startTimeText.setText(String.format("%02d:%02d:%02d", startHour, startMin, startSec));
				endTimeText.setText(String.format("%02d:%02d:%02d", endHour, endMin, endSec));
				// The duration shows the selected length as mm:ss, so 150 s becomes "02:30".
				durationText.setText(String.format("%s\n" + "%02d:%02d", getResources().getString(R.string.convert_duration_text), ((Integer.valueOf(String.valueOf(maxValue)) - Integer.valueOf(String.valueOf(minValue))) / 60), ((Integer.valueOf(String.valueOf(maxValue)) - Integer.valueOf(String.valueOf(minValue))) % 60)));
			}
		});

		rangeSeekbar.setOnRangeSeekbarFinalValueListener(new RangeSeekbarFinalValueListener() {
			@Override
			public void onFinalValue(final Number minValue, final Number maxValue) {
				final String s = minValue + " : " + maxValue;
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
		convertText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Play runs whatever the start code check found, while convert shows an error
				// dialog instead when start codes were not found.
				if (startCodeFound) {
					startConvert(LocalConvertMP4.this, selectedStartMs, CONVERT_MESSAGE_ID);
				} else {
					showUnsupportedDialog();
				}
			}
		});
		playText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startConvert(LocalConvertMP4.this, selectedStartMs, PLAY_MESSAGE_ID);
			}
		});
		convertImage = (ImageView) findViewById(R.id.convertimg);
		// The preview image for this recording is <files>/<cameraId>/<epoch>.png.
		final String pngFilePath = "/data/data/" + getPackageName() + "/files/" + cameraId + "/" + String.valueOf(playTimeEpoch) + ".png";
		if (LogUtils.fileExists(pngFilePath)) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first decode only reads the image size and does not allocate pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(pngFilePath, options);
			int height = options.outHeight;
			int width = options.outWidth;
			int inSampleSize = 1;
			// Width and height are halved in turn until one falls below 800, adding one to the
			// sample size per full pass. For 3200x1800: 1600 and 900 pass, so the size becomes 2;
			// then width 800 passes and height 450 stops the loop at 2.
			while (true) {
				width /= 2;
				if (width < 800) {
					break;
				}
				height /= 2;
				if (height < 800) {
					break;
				}
				inSampleSize++;
			}
			BitmapFactory.Options options2 = new BitmapFactory.Options();
			options2.inSampleSize = inSampleSize;
			Bitmap bitmap = BitmapFactory.decodeFile(pngFilePath, options2);
			convertImage.setImageBitmap(bitmap);
		}
		fileText.setOnClickListener(v-> {
			final Intent intent1 = new Intent("android.intent.action.VIEW");
			// Opens a chooser for the app-named folder for this camera on external storage.
			final String uri = "/sdcard/"+FontLoader.getAppName((Context) this) +"/"+cameraId+"/";
			intent1.setDataAndType(Uri.parse(uri), "*/*");
			startActivity(Intent.createChooser(intent1, "Open folder"));
		});
		super.onCreate(savedInstanceState);
	}

	/**
	 * Does nothing when the selection has zero length. Otherwise it prepares a non-cancelable
	 * progress dialog, which is shown up front only for a convert request that needs a cut.
	 */
	public static void startConvert(LocalConvertMP4 activity, long startMs, int msgId) {
		if (Integer.valueOf(String.valueOf(activity.rangeSeekbar.getSelectedMaxValue())).intValue() != Integer.valueOf(String.valueOf(activity.rangeSeekbar.getSelectedMinValue())).intValue()) {
			activity.progressDialog = new ProgressDialog(activity, android.support.design.R.style.Theme_AppCompat_Light_Dialog_Alert);
			activity.progressDialog.setMax(100);
			activity.progressDialog.setTitle(R.string.convert_to_share);
			activity.progressDialog.setMessage(activity.getResources().getString(R.string.convert_cut_video));
			activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			activity.progressDialog.setCancelable(false);
			final String s = "range = "
					+ ((activity.lastPts - activity.firstPts) / 1000L)
					+ " ,min = " + activity.rangeSeekbar.getSelectedMinValue()
					+ " ,max = "+ activity.rangeSeekbar.getSelectedMaxValue();
			// The whole recording is selected, so the original file is used as is
			if (Integer.valueOf(String.valueOf(activity.rangeSeekbar.getSelectedMaxValue())) - Integer.valueOf(String.valueOf(activity.rangeSeekbar.getSelectedMinValue())) == (activity.lastPts - activity.firstPts) / 1000L){
				// The full file is used with ids reset to -1, and the request goes straight to
				// uiHandler without the dialog being shown first.
				activity.activeFilePath = activity.filePath;
				activity.startId = -1;
				activity.endId = -1;
				activity.uiHandler.sendEmptyMessage(msgId);
			}
			else {
				// A play request that needs a cut starts ConvertFramesTask without showing the
				// progress dialog.
				if (msgId == CONVERT_MESSAGE_ID){
					activity.progressDialog.show();
				}
				// Cutting runs off the UI thread; ConvertFramesTask is expected to report back
				// through uiHandler using msgId.
				new Thread(new ConvertFramesTask(activity, startMs, msgId)).start();
			}
		}
	}

	/**
	 * Builds a non-cancelable error dialog whose OK button does nothing, and ignores any exception
	 * thrown by the final show.
	 */
	public final void showUnsupportedDialog() {
		final DialogBuilder.DialogClickListener onClickListener = (dialog, which) -> {};
        DialogBuilder builder = new DialogBuilder(this);
        builder.setMessage(R.string.convert_not_support);
        final AlertDialog.Builder alertBuilder = builder.builder;
        if (alertBuilder != null){
            alertBuilder.setCancelable(false);
        }
        builder.setPositiveButton(R.string.ok, onClickListener);
        builder.show();
        builder.setTitle(R.string.error);
        builder.create();
        try{
            builder.show();
        } catch (Exception e2) {
        }
	}

	@Override
	public void onBackPressed() {
		// Deletes temp.db from this camera's directory, if it exists, before the default back
		// handling closes the activity.
		final File file = new File(getFileStreamPath(this.cameraId), "temp.db");
		if (file.exists()) {
			file.delete();
		}
		super.onBackPressed();
	}
}
