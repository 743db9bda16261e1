/*
 * Lists the camera folders of the linked account, gathers the file names in each, and hands them
 * to the calendar playback screen. onCreate shows a loading dialog, starts a 20-second timeout and
 * requests the top-level folder list on a background thread. For each folder, loadCameraFiles then
 * issues one sub-folder request, fills that folder's row of cameraFiles and counts the replies.
 * When every folder has answered, the dialog is dismissed and message 0 cancels the timeout; if
 * the timeout fires first, message 1 dismisses the dialog instead.
 */
package com.cydenex.mCamView2;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.DropBoxFolderListViewModel;

import java.util.ArrayList;

import unnamed.DropBoxAccount;
import unnamed.DropBoxFolderListRequest;
import unnamed.DropBoxListResult;
import unnamed.DropBoxSubFolderListRequest;
import unnamed.FontLoader;
import unnamed.LoadingDialog;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.ZwaveShareData;

public class DropBoxFolderList extends FragmentActivity implements AbsListView.OnScrollListener {

    public ListView listView;

    public DropBoxFolderListViewModel viewModel;

    public DropBoxAccount dropBoxData;

    public LoadingDialog progressDialog;

    /**
     * Number of folders in the listing; loadCameraFiles compares loadedCount with it to detect the
     * last reply.
     */
    public int cameraCount = 0;
    /**
     * cameraNames, fileCounts and cameraFiles are parallel arrays indexed by folder position,
     * allocated together when the folder list arrives.
     */
    public String[] cameraNames;
    public int[] fileCounts;
    public String[][] cameraFiles;

    public ZwaveShareData fontHelper = ZwaveShareData.instance();

    /**
     * Starts with itemCount 0, so the list shows no rows until the folder listing sets the count.
     */
    public CameraAdapter adapter = new CameraAdapter();

    public CountDownTimer timeoutTimer;

    /**
     * Row count at or above which onScroll removes the footer.
     */
    public int footerThreshold = 3;

    public ArrayList<String> cameraNameList = new ArrayList<>();
    /**
     * Holds the most recent sub-folder listing; each loadCameraFiles reply overwrites it.
     */
    public ArrayList<String> fileList = new ArrayList<>();
    /**
     * Counts sub-folder replies; reaching cameraCount ends loading.
     */
    public int loadedCount = 0;

    /**
     * Message 0 (all folders answered) cancels the timeout; message 1 (timeout) dismisses the
     * dialog. Both then rebind the list, and any other value is ignored.
     */
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    timeoutTimer.cancel();
                    break;
                case 1:
                    try {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } catch (IllegalArgumentException e) {
                        e.toString();
                    } catch (NullPointerException e) {
                        e.toString();
                    } catch (WindowManager.BadTokenException e) {
                        e.toString();
                    }
                    break;
                default:
                    return;
            }
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sd_card_info_view);
        Bundle bu = null;

        Typeface typeface = Typeface.createFromAsset(this.getAssets(),
                "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup mvv = findViewById(R.id.relayout);
        fontHelper.setFont(mvv, FontLoader.loadTypeface(DropBoxFolderList.this.getAssets()));

        LayoutInflater inflateHolder = LayoutInflater.from(DropBoxFolderList.this);

        TextView title = findViewById(R.id.title_txt);
        title.setText(getResources().getString(R.string.drop_box));

        viewModel = ViewModelProviders.of(this).get(DropBoxFolderListViewModel.class);

        progressDialog = LoadingDialog.create(this);
        try {
            progressDialog.show();
        } catch (IllegalArgumentException e) {
            e.toString();
        } catch (NullPointerException e) {
            e.toString();
        } catch (WindowManager.BadTokenException e) {
            e.toString();
        }

        bu = getIntent().getExtras();

        dropBoxData = viewModel.getDropBoxAccount();

        // Twenty seconds with one-second ticks that do nothing; only onFinish matters, posting
        // message 1 so the dialog is dismissed even if some folder never answers.
        timeoutTimer = new CountDownTimer(20000, 1000){
            @Override
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish() {
                handler.sendEmptyMessage(1);
            }
        }.start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                new DropBoxFolderListRequest(dropBoxData.access_token, new DropBoxFolderListRequest.Callback() {
                    @Override
                    public void onResult(DropBoxListResult response) {

                        cameraNameList = response.folders;
                        adapter.itemCount = cameraNameList.size();

                        cameraCount = cameraNameList.size();
                        cameraNames = new String[cameraCount];
                        // Each camera starts with 40 entries; loadCameraFiles enlarges a row when
                        // its sub-folder holds more.
                        cameraFiles = new String[cameraCount][40];
                        fileCounts = new int[cameraCount];
                        // With zero folders no sub-folder request is made, so loading ends only
                        // when the timeout posts message 1.
                        for (int j = 0; j < cameraCount; j++) {
                            cameraNames[j] = cameraNameList.get(j).toString();
                            // One sub-folder request per folder; each reply writes only the slots
                            // at its own index j.
                            loadCameraFiles(cameraNames[j], j);
                            String tempS = "G txt" + " " + cameraNames[j];
                        }
                    }

                    // A failed folder listing is ignored here, which leaves the dialog up until
                    // the timeout fires.
                    @Override
                    public void onError(Exception e) {

                    }
                }).execute();
            }
        }).start();

        Button settingsBack = findViewById(R.id.back_btn);
        settingsBack.setSelected(true);
        settingsBack.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Closes the dialog if it is still up, then clears
                    // SeleteForePlaybackFunction's pending handler work before finishing.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }catch (NullPointerException e) {
                    e.toString();
                }catch (IllegalArgumentException e) {
                    e.toString();
                } catch (WindowManager.BadTokenException e) {
                    e.toString();
                }
                SeleteForePlaybackFunction.handler.removeCallbacksAndMessages(null);
                finish();
            }
        });

        listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);
        // This activity receives the list's scroll callbacks itself; see onScroll.
        listView.setOnScrollListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Each return to this screen drops any work still queued on SeleteForePlaybackFunction's
        // handler.
        SeleteForePlaybackFunction.handler.removeCallbacksAndMessages(null);
        super.onResume();
    }

    @Override
    public void onBackPressed() {

        try {
            // The shared handler is cleared only when the dialog was still showing at the moment
            // back was pressed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                SeleteForePlaybackFunction.handler.removeCallbacksAndMessages(null);
            }
        }catch (NullPointerException e) {
            e.toString();
        } catch (IllegalArgumentException e) {
            e.toString();
        } catch (WindowManager.BadTokenException e) {
            e.toString();
        }

        super.onBackPressed();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Below footerThreshold rows nothing happens; at or above it, removeFooterView is called
        // with the scrolled view on every scroll callback.
        if (!(adapter.itemCount >= footerThreshold)){
        } else {
            listView.removeFooterView(view);
        }
    }

    public class CameraAdapter extends BaseAdapter {

        /**
         * Set from the folder listing; getCount returns it directly.
         */
        public int itemCount = 0;

        @Override
        public int getCount() {

            return itemCount;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated and the font applied on every call; convertView is not
            // reused.
            View view = LayoutInflater.from(DropBoxFolderList.this)
                    .inflate(R.layout.sd_card_info_item_ui, null);
            Typeface typeface = Typeface.createFromAsset(DropBoxFolderList.this.getAssets(),
                    "fonts/HELVETICANEUELTPRO-TH.ttf");

            ViewGroup mvv = view.findViewById(R.id.relayout);
            fontHelper.setFont(mvv, FontLoader.loadTypeface(DropBoxFolderList.this.getAssets()));

            TextView serialNumber = view.findViewById(R.id.camera_name);
            TextView gText = view.findViewById(R.id.camera_id);
            // Shows the text between the first and second hyphen, e.g. cam-0042 displays 0042, so
            // each folder name needs at least one hyphen.
            final String[] parts = cameraNames[position].split("-");

            serialNumber.setText(parts[1]);
            gText.setText("");

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it = new Intent();
                    Bundle bu = new Bundle();
                    // The tapped index and all three parallel arrays are passed, so the next
                    // screen can pick out this camera's files.
                    bu.putString("CameraID", parts[1]);
                    bu.putInt("position", position);
                    bu.putStringArray("G_text", cameraNames);
                    // The whole 2-D array goes along; fileCounts tells the receiver how many of
                    // each row's slots are filled.
                    bu.putSerializable("drop_box_file_data", cameraFiles);
                    bu.putIntArray("roid", fileCounts);
                    it.putExtras(bu);
                    it.setClass(view.getContext(), CalendarDropBoxPlayback.class);
                    startActivity(it);
                }
            });
            return view;
        }
    }

    /**
     * Each reply records the file count, grows the row when needed, copies the names and
     * increments loadedCount; the reply that brings loadedCount to cameraCount ends loading.
     */
    public void loadCameraFiles(String fileName, int position) {
        new DropBoxSubFolderListRequest(dropBoxData.access_token, fileName, new DropBoxSubFolderListRequest.Callback() {
            @Override
            public void onResult(DropBoxListResult response) {
                fileList = response.folderItems;
                int fileListCount = fileList.size();
                fileCounts[position] = fileListCount;
                // E.g. 55 names replace the 40-slot row with a 55-slot one, while 10 names keep
                // the 40-slot row with its last 30 slots null.
                if (fileListCount > cameraFiles[position].length) {
                    cameraFiles[position] = new String[fileListCount];
                }
                for (int i = 0; i < fileListCount; i++) {
                    cameraFiles[position][i] = fileList.get(i).toString();
                }

                loadedCount++;
                if (loadedCount == cameraCount) {
                    try {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } catch (IllegalArgumentException e) {
                        e.toString();
                    } catch (NullPointerException e) {
                        e.toString();
                    } catch (WindowManager.BadTokenException e) {
                        e.toString();
                    }
                    // Message 0 cancels the timeout and rebinds the rows now that every folder's
                    // files are known.
                    handler.sendEmptyMessage(0);
                }
            }
        }).execute();
    }
}
