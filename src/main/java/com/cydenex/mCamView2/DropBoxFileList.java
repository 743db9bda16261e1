/*
 * Shows the recordings in one remote Dropbox folder as a list of HH:MM:SS labels. From this list
 * the user either opens one recording for playback or selects several for a popup action. onCreate
 * reads the folder path from the launching intent and fetches the listing on a background thread.
 * It turns each .crf name into a label, remembers each .rfd name, then posts message 0 so the
 * handler builds the adapter. Rows are identified only by their label: the adapter, the edit-mode
 * selection and buildPlayPathJson all turn a label back into a file name by removing the colons.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.DropBoxFileListViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.CalendarPopup;
import unnamed.DropBoxAccount;
import unnamed.DropBoxFileListRequest;
import unnamed.DropBoxListResult;
import unnamed.FileListPopupListener;
import unnamed.FontLoader;
import unnamed.LoadingDialog;
import okhttp3.MediaType;
import unnamed.PlaybackTimer;
import unnamed.ViewHelper;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.ZwaveShareData;

public class DropBoxFileList extends FragmentActivity {

    public DropBoxFileListViewModel viewModel;

    public ListView listView;
    public FileAdapter adapter;

    public Bundle extras;

    public ViewGroup rootLayout;

    public CalendarPopup actionPopup;
    public PlaybackTimer playbackTimer;

    /**
     * Folder whose contents are listed; taken from the "get_file_list_play" extra and used as the
     * prefix of every path built here.
     */
    public String folderPath;
    /**
     * Holds the last path built, either by a row tap or by buildPlayPathJson, which overwrites it
     * once per entry.
     */
    public String playFilePath;

    public DropBoxAccount dropBoxData;

    public int fileCount;
    /**
     * Names of scratch files under the external storage root; all three are deleted before each
     * playback screen is started.
     */
    public String tempCrfName = "dropbox_temp.crf";
    public String tempDbName = "dropbox_temp.db";
    public String tempJournalName = "dropbox_temp.db-journal";


    public LoadingDialog progressDialog;

    /**
     * One HH:MM:SS label per .crf file, in listing order; this is the adapter's data.
     */
    public List<String> displayNames = new ArrayList<String>();

    public ZwaveShareData fontHelper = ZwaveShareData.instance();

    MediaType jsonType = MediaType.parse("application/json; charset=utf-8");

    /**
     * Raw names returned by the listing request, replaced wholesale when the result arrives.
     */
    public ArrayList<String> fileNames = new ArrayList<String>();

    /**
     * While true, row taps toggle selection instead of starting playback, and the check boxes are
     * visible.
     */
    public boolean editMode = false;
    /**
     * Labels of the checked rows, compared with row text by string equality.
     */
    public ArrayList<String> selectedItems = new ArrayList<>();
    /**
     * Bare .rfd names from the listing, without folderPath; buildPlayPathJson matches them to a
     * recording by substring.
     */
    public ArrayList<String> rfdPaths = new ArrayList<>();
    /**
     * Keeps the action popup from being shown again while it is already open.
     */
    public boolean popupShowing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dropbox_file2layout);

        Typeface typeface = Typeface.createFromAsset(this.getAssets(),
                "fonts/HELVETICANEUELTPRO-TH.ttf");

        rootLayout = findViewById(R.id.relayout);
        fontHelper.setFont(rootLayout, FontLoader.loadTypeface(this.getAssets()));

        viewModel = ViewModelProviders.of(this).get(DropBoxFileListViewModel.class);
        progressDialog = LoadingDialog.create(this);
        // Showing the dialog can throw if the window is not ready; those exceptions are swallowed
        // so the screen still opens.
        try {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (NullPointerException e) {
            e.toString();
        } catch (IllegalArgumentException e) {
            e.toString();
        } catch (WindowManager.BadTokenException e) {
            e.toString();
        }


        //Init CalendarPop
        actionPopup = new CalendarPopup(this, new FileListPopupListener(this));

        listView = findViewById(R.id.list);

        extras = getIntent().getExtras();
        // getExtras() returns null when the launcher passed no extras, so the caller must supply
        // the folder path.
        folderPath = extras.getString("get_file_list_play");

        dropBoxData = viewModel.getDropBoxAccount();

        // The request is started off the UI thread; its results reach the list only through
        // handler message 0.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String tempStr = "get_file_string = " + folderPath;

                new DropBoxFileListRequest(dropBoxData.access_token, folderPath, new DropBoxFileListRequest.Callback() {
                    @Override
                    public void onResult(DropBoxListResult response) {
                        fileNames = response.files;
                        fileCount = fileNames.size();
                        // The name is lower-cased only for the extension tests; the label and the
                        // stored .rfd name keep the original case.
                        for (int i = 0; i < fileCount; i++) {
                            String fileName = fileNames.get(i).toString().toLowerCase();
                            if (fileName.endsWith(".crf")) {
                                //add into listview
                                String timeStr = fileNames.get(i).toString();
                                // Takes the first six characters as hour, minute and second, e.g.
                                // 143005.crf gives the label 14:30:05, so each .crf name must
                                // start with at least six characters.
                                String h = timeStr.substring(0, 2);
                                String m = timeStr.substring(2, 4);
                                String s = timeStr.substring(4, 6);
                                String displayTime = h + ":" + m + ":" + s;
                                displayNames.add(displayTime);
                            }

                            if (fileName.endsWith(".rfd")) {
                                rfdPaths.add(fileNames.get(i).toString());
                            }
                        }
                        // Message 0 makes the handler create and attach the adapter once
                        // displayNames is complete.
                        handler.sendEmptyMessage(0);

                        try {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } catch (NullPointerException e) {
                            e.toString();
                        } catch (IllegalArgumentException e) {
                            e.toString();
                        } catch (WindowManager.BadTokenException e) {
                            e.toString();
                        }

                    }
                }).execute();
            }
        }).start();

        Button settingsBack = findViewById(R.id.dropbox_list_settings_back);
        settingsBack.setSelected(true);
        settingsBack.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // Drops every callback and message still pending on SeleteForePlaybackFunction's
                // handler before closing.
                SeleteForePlaybackFunction.handler.removeCallbacksAndMessages(null);
                finish();
            }
        });

        final Button removeButton = findViewById(R.id.remove);

        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three-way toggle: enter edit mode; leave it when nothing is selected; or leave
                // it while also clearing the selection and closing the popup that the first
                // selection opened.
                if (!editMode) {
                    editMode = true;
                    removeButton.setText(getString(R.string.cancel));
                } else if (selectedItems.isEmpty()) {
                    editMode = false;
                    removeButton.setText(getString(R.string.playback_edit));
                } else {
                    editMode = false;
                    removeButton.setText(getString(R.string.playback_edit));
                    selectedItems.clear();
                    actionPopup.popupWindow.dismiss();
                    popupShowing = false;
                }
                // Rebinding every row shows or hides the check boxes for the new mode; this relies
                // on the adapter that handler message 0 creates.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Created while the activity is constructed, so its messages are handled on the main thread.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    adapter = new FileAdapter(DropBoxFileList.this);

                    LayoutInflater footHolder = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View footerV = footHolder.inflate(R.layout.live_foot, null, false);
                    // The footer is added before setAdapter, the order that older ListView
                    // versions require for footers.
                    listView.addFooterView(footerV);

                    listView.setAdapter(adapter);
                // Case 0 has no break and runs into case 1, so both reach the notify call below;
                // any other value returns without it.
                case 1:
                    break;
                default:
                    return;
            }
            adapter.notifyDataSetChanged();
        }
    };

    public class FileViewHolder {
        public TextView timeText;
        public CheckBox checkBox;
    }

    /**
     * Binds each label in displayNames to a row; the row position is the index into that list.
     */
    public class FileAdapter extends BaseAdapter {

        public LayoutInflater inflater;

        public FileAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return displayNames.size();
        }

        @Override
        public Object getItem(int position) {
            return displayNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // 创建一个View，代替ListView中的某一行    
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FileViewHolder viewHolder = null;
            if(convertView == null) {
                viewHolder = new FileViewHolder();
                convertView = inflater.inflate(R.layout.playback_list_layout2, null);
                viewHolder.timeText = (TextView) convertView.findViewById(R.id.time);
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.re_btn);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (FileViewHolder) convertView.getTag();
                // A recycled row may still be checked from the label it showed before, so it is
                // cleared here and re-checked below only if its new label is selected.
                viewHolder.checkBox.setChecked(false);
            }
            viewHolder.timeText.setText(displayNames.get(position));
            if(editMode){
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                if(selectedItems.contains(viewHolder.timeText.getText().toString())){
                    viewHolder.checkBox.setChecked(true);
                }
            } else {
                viewHolder.checkBox.setVisibility(View.INVISIBLE);
            }
            final  FileViewHolder holder = viewHolder;
            // A new listener is attached on every bind, replacing the one left from the row's
            // previous label; it reads the label from the row at click time.
            viewHolder.timeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (editMode){
                        if(!holder.checkBox.isChecked()){
                            holder.checkBox.setChecked(true);
                            selectedItems.add(holder.timeText.getText().toString());
                            // The popup is shown only on the first selection; later selections
                            // leave it open.
                            if(selectedItems.size()>0 && !popupShowing){
                                popupShowing = true;
                                actionPopup.anchorView = rootLayout;
                                actionPopup.setGravity(Gravity.BOTTOM, 0, 0);
                                actionPopup.show();
                            }
                        } else {
                            holder.checkBox.setChecked(false);
                            selectedItems.remove(holder.timeText.getText().toString());
                            // Removing the last selected label closes the popup and resets the
                            // flag, so the next selection opens it again.
                            if(selectedItems.size() == 0){
                                popupShowing = false;
                                actionPopup.popupWindow.dismiss();
                            }
                        }
                    } else{
                        // Clears the three scratch files before a new playback starts.
                        File myFile = new File(Environment.getExternalStorageDirectory(), tempCrfName);
                        myFile.delete();
                        myFile = new File(Environment.getExternalStorageDirectory(), tempDbName);
                        myFile.delete();
                        myFile = new File(Environment.getExternalStorageDirectory(), tempJournalName);
                        myFile.delete();

                        String itemValue = holder.timeText.getText().toString();
                        // Rebuilds the file name from the label by dropping the colons, e.g.
                        // 14:30:05 becomes folderPath/143005.crf.
                        String[] timeArray = itemValue.split(":");
                        String crfName = timeArray[0] + timeArray[1] + timeArray[2] + ".crf";
                        playFilePath = folderPath + "/" + crfName;

                        Intent it = new Intent();
                        Bundle bu = new Bundle();
                        String tempStr = "get_file_string = " + folderPath + "itemValue = " + itemValue;
                        bu.putString("play_file_string", playFilePath);
                        bu.putSerializable("DropBoxData", dropBoxData);
                        it.putExtras(bu);
                        it.setClass(DropBoxFileList.this, DropBoxPlayVideoActivity.class);
                        // Playback starts only while
                        // MessageReceivedActivity.launchesMessageReceivedActivity is false;
                        // otherwise the tap ends after the scratch files are deleted.
                        if (!MessageReceivedActivity.launchesMessageReceivedActivity) {
                            startActivity(it);
                        }
                        String tempS = "play_file_string = " + playFilePath;
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Posts to the main looper, so it can be called from any thread; it dismisses the action popup
     * and rebinds the rows.
     */
    public final void refreshList() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                actionPopup.popupWindow.dismiss();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds a comma-separated run of {"path": ...} objects from the given labels. Each label
     * yields its .crf entry, then the entry for an .rfd name containing the label's six digits, if
     * there is one. E.g. 14:30:05 with 143005.rfd in rfdPaths yields the crf object, a comma, then
     * the rfd object. The list must hold at least one label. As a side effect, playFilePath is
     * left at the last label's .crf path.
     */
    public String buildPlayPathJson(ArrayList<String> tempPaths) {
        StringBuilder sb = new StringBuilder();
        String completePath = "";
        for (int i = 0; i < tempPaths.size(); i++) {
            String itemName = tempPaths.get(i).toString();
            String[] timeStr = itemName.split(":");
            playFilePath = folderPath + "/" + timeStr[0] + timeStr[1] + timeStr[2] + ".crf";
            String crfPath = ViewHelper.newBuilderThreeStrings(ViewHelper.newBuilderFrom("{\"path\": \""), playFilePath, "\"}");
            String rfdPath = "";
            for (int j = 0; j < rfdPaths.size(); j++) {
                String itemName2 = rfdPaths.get(j).toString();
                // This is a substring match, and later matches overwrite earlier ones, so at most
                // one .rfd entry is kept per label.
                if (itemName2.contains(timeStr[0] + timeStr[1] + timeStr[2])) {
                    rfdPath = ViewHelper.concatThreeStrings("{\"path\": \"", folderPath + "/" + rfdPaths.get(j), "\"},");
                }
            }
            sb.append(crfPath + ",");
            sb.append(rfdPath);
            // completePath is refreshed on each pass, so after the loop it equals the builder's
            // full contents.
            completePath = sb.toString();
        }
        // Drops the final character so the result does not end with the separator after the last
        // entry; with no labels the end index would be -1.
        completePath = completePath.substring(0, completePath.length() - 1);

        return completePath;
    }

    @Override
    public void onBackPressed() {
        // Clears SeleteForePlaybackFunction's pending handler work, as the on-screen back button
        // does, before the default back handling.
        SeleteForePlaybackFunction.handler.removeCallbacksAndMessages(null);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The timer is stopped only when one has been set.
        if (playbackTimer != null) {
            playbackTimer.stop();
        }
        super.onDestroy();
    }
}
