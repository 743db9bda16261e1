/*
 * Lists the camera folders in the user's Dropbox account and opens one when tapped. onCreate shows
 * a loading indicator, stores the account as the shared DropboxConfig token and starts a
 * DropboxFileLister whose DropboxFolderCallback fills playbackState.folders. The callback then
 * copies those folders into cameraNames on the UI thread, refreshes the list and hides the
 * indicator. Tapping a row shows the indicator again and asks DropboxConfig to load that folder's
 * files, reporting through DropboxCamListCallbackAdapter.
 */
package com.cydenex.mCamView2.DropboxPlayback;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.DropBoxFolderListViewModel;

import java.util.ArrayList;

import unnamed.DeviceUtils;
import unnamed.DropBoxAccount;
import unnamed.DropboxCamListCallbackAdapter;
import unnamed.DropboxConfig;
import unnamed.DropboxFileLister;
import unnamed.DropboxFolderCallback;
import unnamed.LoadingIndicator;
import unnamed.ZwaveShareData;
import android.arch.lifecycle.ViewModelProviders;

public class DropboxPlaybackCamList extends FragmentActivity {
    /**
     * Shared instance used to apply the typeface to the layout and to each row.
     */
    public ZwaveShareData shareData = ZwaveShareData.instance();

    public DropBoxAccount dropboxAccount;
    public ArrayList<String> cameraNames;
    public LoadingIndicator loadingDialog;
    public DropboxConfig playbackState = DropboxConfig.getInstance();
    public DropBoxFolderListViewModel folderListViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sd_card_info_view);
        // set font on layout
        ViewGroup relayout = findViewById(R.id.relayout);
        Typeface typeface = DeviceUtils.loadTypeface(getAssets());
        shareData.setFont(relayout, typeface);
        //set custom title
        TextView title = findViewById(R.id.title_txt);
        title.setText(getResources().getString((R.string.drop_box)));

        folderListViewModel = ViewModelProviders.of(this).get(DropBoxFolderListViewModel.class);

        loadingDialog = new LoadingIndicator(this, 17);
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        dropboxAccount = folderListViewModel.getDropBoxAccount();
        CamListAdapter adapter = new CamListAdapter();
        // Created before the listing starts and before the adapter is attached, since both the
        // callback and getCount read it.
        cameraNames = new ArrayList<>();

        // list the account's folders; once listed they fill the list and the loading dialog closes
        DropboxConfig.PlaybackCallback callback = () -> runOnUiThread(() -> {
            cameraNames.addAll(playbackState.folders);
            adapter.notifyDataSetChanged();
            loadingDialog.dismiss();
        });
        // The account is stored on the shared config before listing starts.
        playbackState.token = dropboxAccount;
        new DropboxFileLister(dropboxAccount.access_token, new DropboxFolderCallback(playbackState, callback)).listFiles();

        Button backButton = findViewById(R.id.back_btn);
        backButton.setSelected(true);
        backButton.setOnClickListener((view) -> {
            finish();
        });

        ListView listView = findViewById(R.id.list);
        listView.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
    public class CamListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cameraNames.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the folder name; callers must look names up in
            // cameraNames.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is not reused
            View view = LayoutInflater.from(DropboxPlaybackCamList.this).inflate(R.layout.sd_card_info_item_ui, null);

            Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/HELVETICANEUELTPRO-TH.ttf");
            ViewGroup relayout = view.findViewById(R.id.relayout);
            Typeface myTypeface = DeviceUtils.loadTypeface(getAssets());
            shareData.setFont(relayout, myTypeface);

            TextView cameraNameText = (TextView) view.findViewById(R.id.camera_name);
            TextView cameraIdText = (TextView) view.findViewById(R.id.camera_id);
            // Shows the part between the first and second hyphen, so "cam-Front-1" shows "Front";
            // a folder name with no hyphen throws here.
            String cameraName = cameraNames.get(position).split("-")[1];
            cameraNameText.setText(cameraName);
            cameraIdText.setText("");

            // Inside the lambda, this is the enclosing CamListAdapter, which is what the callback
            // adapter receives.
            view.setOnClickListener((v) -> {
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // Passes the full folder name, not the shortened display text.
                playbackState.loadFiles(cameraNames.get(position), new DropboxCamListCallbackAdapter(this));
            });

            return view;
        }



    }
}
