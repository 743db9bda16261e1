/*
 * Shows a help screen as an expandable list of six titled sections, each opening into lettered or
 * numbered step texts loaded from string resources. onCreate must look up the list view before
 * calling populateLists, because populateLists fills groupTitles and childTexts in matching order
 * and then attaches the adapter to that view. The inner adapter reads both lists from the outer
 * activity by index, so the children of group i are childTexts.get(i). Group clicks return false,
 * which leaves expanding and collapsing to the list view's default handling.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FontLoader;

public class HelpforAlexa extends FragmentActivity {

// Fields to hold the group titles and their child texts.
public List <String> groupTitles = null;
/**
 * Indexed like groupTitles: entry i holds the steps under title i, so both lists must keep the
 * same length and order.
 */
public List <List<String>> childTexts = null;
public ExpandableListAdapter adapter ;
public ExpandableListView listView ;
/**
 * Set by the adapter's constructor and used by the adapter to get the layout inflater service.
 */
public Context context;

/**
 * Fills the group titles and child texts and sets up the list view.
 */
public void populateLists(){


	
	// Groups 0 to 5 are added in this order; the prefix switch in getChildView depends on these
	// positions.
	groupTitles = new ArrayList<String>();
	groupTitles.add(getString(R.string.alexa_setup));
	groupTitles.add(getString(R.string.alexa_enable_skill));
	groupTitles.add(getString(R.string.alexa_Log_in_your_z_wave_camera));
	groupTitles.add(getString(R.string.alexa_discover_devices));   
	groupTitles.add(getString(R.string.alexa_instructions_device_scene_control));
	groupTitles.add(getString(R.string.alexa_notice));

	List<String> childText0 = new ArrayList<String>();
	List<String> childText1 = new ArrayList<String>();
	List<String> childText2 = new ArrayList<String>();
	List<String> childText3 = new ArrayList<String>();
	List<String> childText4 = new ArrayList<String>();
	List<String> childText5 = new ArrayList<String>();
	
	childText0.add(getString(R.string.alexa_setup_a));
	childText0.add(getString(R.string.alexa_setup_b));
	childText0.add(getString(R.string.alexa_setup_c));
	
	childText1.add(getString(R.string.alexa_enable_skill_a));
	childText1.add(getString(R.string.alexa_enable_skill_b));
	childText1.add(getString(R.string.alexa_enable_skill_c));
	childText1.add(getString(R.string.alexa_enable_skill_d));
	
	childText2.add(getString(R.string.alexa_Log_in_your_z_wave_camera_a));
	childText2.add(getString(R.string.alexa_Log_in_your_z_wave_camera_b));
	childText2.add(getString(R.string.alexa_Log_in_your_z_wave_camera_c));
	
	childText3.add(getString(R.string.alexa_discover_devices_a));
	childText3.add(getString(R.string.alexa_discover_devices_b));
	childText3.add(getString(R.string.alexa_discover_devices_c));      
	
	childText4.add(getString(R.string.alexa_instructions_device_scene_control_a));
	childText4.add(getString(R.string.alexa_instructions_device_scene_control_b));
	childText4.add(getString(R.string.alexa_instructions_device_scene_control_c));
	childText4.add(getString(R.string.alexa_instructions_device_scene_control_d));	
	
	childText5.add(getString(R.string.alexa_notice_a));
	childText5.add(getString(R.string.alexa_notice_b));
	childText5.add(getString(R.string.alexa_notice_c));
	childText5.add(getString(R.string.alexa_notice_d));
	childText5.add(getString(R.string.alexa_notice_e));



	      
	
	// Adding the child lists in this order pairs each one with the title at the same index.
	childTexts = new ArrayList<List<String>>();
	childTexts.add(childText0);
	childTexts.add(childText1);
	childTexts.add(childText2);
	childTexts.add(childText3);
	childTexts.add(childText4);
	childTexts.add(childText5);


	// The adapter is created only after both lists are filled, because its counts and getters read
	// them directly.
	adapter = new ExpandableSetupAdapter(HelpforAlexa.this);
	listView.setAdapter(adapter);
	registerForContextMenu(listView);
	listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener(){
		@Override
		public boolean onGroupClick(ExpandableListView parent, View v,int groupPosition, long id) {
			// Returning false lets the list view expand or collapse the group in the usual way.
			return false;
		}

	});
}

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	setContentView(R.layout.alexa_setup);
	// Must run before populateLists, which attaches the adapter to this field.
	listView = (ExpandableListView)findViewById(R.id.list);
	
	populateLists(); 

	
	Button backbtn = (Button)findViewById(R.id.alexa_back);
	TextView back_text = (TextView) findViewById(R.id.alexa_back);
	
	backbtn.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			finish();
			}
	});
}	


public class ExpandableSetupAdapter extends BaseExpandableListAdapter {
	/**
	 * Stores the given context in the outer activity's context field and not in the adapter
	 * itself.
	 */
	public ExpandableSetupAdapter (Context context){
		HelpforAlexa.this.context = context;
	}


 


@Override
public Object getChild(int groupPosition, int childPosition) {
	return childTexts.get(groupPosition).get(childPosition);
}

@Override
public long getChildId(int groupPosition, int childPosition) {
	return childPosition;
}

@Override
public View getChildView(int groupPosition, int childPosition,
		boolean isLastChild, View convertView, ViewGroup parent) {
	
	// A new row is inflated on every call, so the passed convertView is never reused.
	LayoutInflater inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
	convertView = inflater.inflate ( R.layout.alexa_setup_child,null);
	Typeface fontFace =FontLoader.loadTypeface(getAssets());
	TextView child_Text = (TextView) convertView.findViewById(R.id.alexa_child_text);
	TextView title_num = (TextView) convertView.findViewById(R.id.title_str);
	
	// Picks a prefix by group: groups 0 to 2 use letters from A., groups 3 to 5 use numbers. For
	// example, group 4, child 2 gets "3. ". A position with no matching case keeps whatever text
	// the child layout gives title_num.
	switch (groupPosition) {
	case 0:
		switch (childPosition) {
		case 0:
			title_num.setText("A. ");
			break;
		case 1:
			title_num.setText("B. ");
			break;
		case 2:
			title_num.setText("C. ");
			break;
		} 
		break;
		
	case 1:
		switch (childPosition) {
		case 0:
			title_num.setText("A. ");
			break;
		case 1:
			title_num.setText("B. ");
			break;
		case 2:
			title_num.setText("C. ");
			break;
		case 3:
			title_num.setText("D. ");
			break;
		} 			
		break;
		
	case 2:
		switch (childPosition) {
		case 0:
			title_num.setText("A. ");
			break;
		case 1:
			title_num.setText("B. ");
			break;
		case 2:
			title_num.setText("C. ");
			break;
		} 		
		break;
		
	case 3:
		// Group 3 starts numbering at child 1, so child 1 shows "1. ", child 2 shows "2. ", and
		// child 0 gets no prefix here.
		switch (childPosition) {
		case 1:
			title_num.setText("1. ");
			break;
		case 2:
			title_num.setText("2. ");
			break;
		} 			
		break;
	
	case 4:
		switch (childPosition) {
		case 0:
			title_num.setText("1. ");
			break;
		case 1:
			title_num.setText("2. ");
			break;
		case 2:
			title_num.setText("3. ");
			break;
		case 3:
			title_num.setText("4. ");
			break;
		} 			
		break;
		
	case 5:
		switch (childPosition) {
		case 0:
			title_num.setText("1. ");
			break;
		case 1:
			title_num.setText("2. ");
			break;
		case 2:
			title_num.setText("3. ");
			break;
		case 3:
			title_num.setText("4. ");
			break;
		case 4:
			title_num.setText("5. ");
			break;
			
		} 			
		break;	
		
	default:		
		break;
	}
	
	child_Text.setTypeface(fontFace);
	// The text uses the same two indices as the prefix, so each prefix and its step stay matched.
	child_Text.setText(childTexts.get(groupPosition).get(childPosition));

	return convertView;
}

@Override
public int getChildrenCount(int groupPosition) {
	// Gives 3, 4, 3, 3, 4 and 5 children for groups 0 to 5, as filled in populateLists.
	return childTexts.get(groupPosition).size();
}

@Override
public Object getGroup(int groupPosition) {
	return groupTitles.get(groupPosition);
}

@Override
public int getGroupCount() {
	return groupTitles.size();
}

@Override
public long getGroupId(int groupPosition) {
	return groupPosition;
}

@Override
public View getGroupView(int groupPosition, boolean isExpanded,
		View convertView, ViewGroup parent) {
	
	LayoutInflater inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
	convertView = inflater.inflate ( R.layout.alexa_setup_group,null);
	Typeface fontFace = FontLoader.loadTypeface(getAssets());
	TextView group_Text = (TextView) convertView.findViewById(R.id.alexa_group_text);
	group_Text.setTypeface(fontFace);
	// Reads the title through the static getGroupTitles helper, which returns the same list
	// getGroup uses.
	group_Text.setText(getGroupTitles(HelpforAlexa.this).get(groupPosition).toString());
	ImageView listim = (ImageView) convertView.findViewById(R.id.listim);


	
	return convertView;
}

@Override
public boolean hasStableIds() {
	// Ids are plain positions; they stay stable because the lists do not change after
	// populateLists.
	return true;
}

@Override
public boolean isChildSelectable(int groupPosition, int childPosition) {
	return true;
}


}
/**
 * Returns the activity's own groupTitles list, so changes made through it affect the adapter.
 */
public static List getGroupTitles(HelpforAlexa alexa) {
	return alexa.groupTitles;
}
}
