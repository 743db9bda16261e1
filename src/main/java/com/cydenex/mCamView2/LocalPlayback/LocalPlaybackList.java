/*
 * Lists the cameras that have locally stored recordings and starts loading a camera's recordings
 * when its row is tapped. onCreate takes the camera list from LocalPlaybackListViewModel and opens
 * RecordManager's database. With no cameras it shows a dialog whose OK finishes the activity;
 * otherwise it attaches CameraAdapter. onDestroy closes the database, so it stays open for the
 * activity's lifetime.
 */
package com.cydenex.mCamView2.LocalPlayback;

import android.content.DialogInterface;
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
import com.cydenex.viewmodel.LocalPlaybackListViewModel;

import java.util.ArrayList;

import unnamed.CameraData;
import unnamed.LocalPlaybackClickHandler;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.RecordManager;
import unnamed.ZwaveShareData;
import android.arch.lifecycle.ViewModelProviders;

public class LocalPlaybackList extends FragmentActivity {

    public LocalPlaybackListViewModel viewModel;
    public ArrayList<CameraData> cameras;
    public CameraAdapter adapter = new CameraAdapter();
    /**
     * Applies the typeface loaded from assets to the screen layout and to every row.
     */
    public ZwaveShareData fontManager = ZwaveShareData.instance();
    public RecordManager playbackInfo = RecordManager.getInstance();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sd_card_info_view);

        viewModel = ViewModelProviders.of(this).get(LocalPlaybackListViewModel.class);
        ViewGroup relativeLayout = (ViewGroup) findViewById(R.id.relayout);
        fontManager.setFont(relativeLayout, FontLoader.loadTypeface(this.getAssets()));
        cameras = viewModel.loadCameraList();

        TextView title = (TextView) findViewById(R.id.title_txt);
        title.setText(R.string.local_playback_lable);
        Button button = (Button) findViewById(R.id.back_btn);
        button.setSelected(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opened here and closed in onDestroy, spanning every loadRecordings call the rows make.
        playbackInfo.initDatabase(this);
        // An empty list leaves the adapter unattached; the dialog's OK, which finishes the
        // activity, is the only way on.
        if (cameras.size() == 0) {

            DialogBuilder builder = new DialogBuilder(this);
            builder.setMessage(R.string.localplayback_no_files);
            builder.setPositiveButton(R.string.ok, new DialogBuilder.DialogClickListener() {
                @Override
                public void onClick(DialogInterface di, int i) {
                    finish();
                }
            });
            builder.hideCancelButton();
            builder.build();
            builder.show();
        } else {

            // getCount reports this value, copied once here from the camera list.
            adapter.itemCount = cameras.size();
            ListView listView = (ListView) findViewById(R.id.list);
            listView.setAdapter(adapter);
        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onDestroy() {

        playbackInfo.close();
        super.onDestroy();
    }

    /**
     * Adapter over cameras by position; getItem and getItemId both return the position itself.
     */
    public class CameraAdapter extends BaseAdapter {
        public int itemCount = 0;
        public final LocalPlaybackList playbackList = LocalPlaybackList.this;

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated and styled on every call; the view passed in is overwritten,
            // not reused.
            view = LayoutInflater.from(LocalPlaybackList.this).inflate(R.layout.sd_card_info_item_ui, null);
            ViewGroup vg = (ViewGroup) view.findViewById(R.id.relayout);
            fontManager.setFont(vg, FontLoader.loadTypeface(LocalPlaybackList.this.getAssets()));
            TextView textView = (TextView) view.findViewById(R.id.camera_name);
            TextView textId = (TextView) view.findViewById(R.id.camera_id);

            textView.setText(cameras.get(i).name);
            textId.setText(cameras.get(i).camId);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Asks RecordManager to load recordings for this camera's camId, passing a
                    // LocalPlaybackClickHandler built from this adapter and the row position.
                    playbackInfo.loadRecordings(cameras.get(i).camId, new LocalPlaybackClickHandler(CameraAdapter.this, i));
                }
            });
            return view;
        }

        @Override
        public int getCount() {
            return itemCount;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
    }
}
