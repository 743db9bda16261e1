/*
 * Lists the cameras that share a home with the camera the view model reports as selected, and
 * opens the event history screen for a tapped camera. onCreate loads the selected camera and then
 * that home's camera list from the view model. It then sets the adapter's itemCount to the list's
 * size. The adapter fills each row by position through setCameraName and setCameraId, so itemCount
 * must not exceed the size of cameraList. A tap stores the chosen camera in the shared
 * ZwaveShareData instance before starting GatewayEventHistoryActivity.
 */
package com.cydenex.mCamView2;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.EventHistory.GatewayEventHistoryActivity;
import com.cydenex.viewmodel.EventLogInfoListViewModel;

import java.util.ArrayList;

import unnamed.CameraData;
import unnamed.FontLoader;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.ZwaveShareData;

public class EventLogInfoList extends FragmentActivity implements AbsListView.OnScrollListener {

	public EventLogInfoListViewModel viewModel;
	public ListView listView;
	public CameraListAdapter adapter = new CameraListAdapter();
	/**
	 * Item count at or above which onScroll removes the footer view, so any list of 3 or more
	 * cameras triggers it.
	 */
	public int threshold = 3; 

	public ArrayList<CameraData> cameraList;
	public CameraData home;


	/**
	 * Shared singleton that applies fonts and, on a row tap, holds the chosen camera in its
	 * cd_for_camList_item field.
	 */
	public ZwaveShareData fontManager = ZwaveShareData.instance();

	/**
	 * Copies the name of the camera at position into textView and returns that same view; position
	 * must be a valid index into cameraList.
	 */
	public TextView setCameraName(int position, TextView textView) {
		textView.setText(cameraList.get(position).name);
		return textView;
	}

	/**
	 * Same as setCameraName but copies camId; both are called once for each row built by the
	 * adapter.
	 */
	public TextView setCameraId (int position, TextView textView) {
		textView.setText(cameraList.get(position).camId);
		return textView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sd_card_info_view);
		Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup relayout = (ViewGroup)findViewById(R.id.relayout);
		fontManager.setFont(relayout, FontLoader.loadTypeface(getAssets()));
		// The view model is scoped to this activity; only the selected camera's homeId is used to
		// choose which cameras are listed.
		this.viewModel = ViewModelProviders.of(this).get(EventLogInfoListViewModel.class);
		this.home = this.viewModel.getSelectedCamera();
		this.cameraList = this.viewModel.getCamerasByHomeId(this.home.homeId);

		LayoutInflater inflator = LayoutInflater.from(this);


		TextView upbartxt = (TextView) findViewById(R.id.title_txt);
		upbartxt.setText(getResources().getString(
				R.string.event_history));
		Button backbtn = (Button)findViewById(R.id.back_btn);
		backbtn.setSelected(true);

		backbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// ListView
		listView = (ListView) findViewById(R.id.list);


		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setDivider(new ColorDrawable(0xffffffff));
		listView.setDividerHeight(1);
		// itemCount is a plain number and not a link to cameraList, so it is set only after the
		// list has loaded; a home with 4 cameras gives rows 0 to 3.
		adapter.itemCount = this.cameraList.size();
		adapter.notifyDataSetChanged();

	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// Runs on every scroll callback and passes the scrolled view to removeFooterView whenever
		// the count reaches the threshold.
		if (this.adapter.itemCount >= this.threshold) {
			listView.removeFooterView(view);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/*
	 * Adapter class of the list view.
	 */
	public class CameraListAdapter extends BaseAdapter {
		// Number of items in the list view.
		public int itemCount = 0;

		@Override
		public int getCount() {
			// The number of the items.
			return this.itemCount;
		}

		@Override
		public Object getItem(int position) {
			// Return the object of the item.
			return position;
		}

		@Override
		public long getItemId(int position) {
			// Return the id of the item.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// convertView1 is overwritten right below, so any recycled row passed in as
			// convertView is discarded.
			View convertView1 = convertView;
			// Always inflate a new item view.

			convertView1 = LayoutInflater.from(EventLogInfoList.this).inflate(R.layout.sd_card_info_item_ui, null);

			//for textview
			Typeface fontFace = Typeface.createFromAsset(convertView1.getContext().getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
			ViewGroup relayout = (ViewGroup)convertView1.findViewById(R.id.relayout);
			fontManager.setFont(relayout, FontLoader.loadTypeface(getAssets()));

			TextView cameraname = (TextView) convertView1
					.findViewById(R.id.camera_name);

			TextView cameraid = (TextView) convertView1
					.findViewById(R.id.camera_id);

			setCameraName(position, cameraname);
			setCameraId(position, cameraid);

			convertView1.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View v) {
					// position is final and captured here, so the tap picks the camera that was at
					// this index when the row was built.
					fontManager.cd_for_camList_item = cameraList.get(position);

					Intent tempintent = new Intent();
					tempintent.setClass(EventLogInfoList.this,GatewayEventHistoryActivity.class);
					startActivity(tempintent);

				}

			});

			return convertView1;
		}
	}
}
