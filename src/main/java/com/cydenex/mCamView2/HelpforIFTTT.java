/*
 * Shows IFTTT help as a two-section expandable list. onCreate finds listView and sets the header.
 * initList fills groupTitles and childItems in matching order and attaches an IftttAdapter, which
 * reads both lists from the outer activity whenever a row is drawn. Child rows get a letter prefix
 * chosen from the group and child position.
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
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FontLoader;

public class HelpforIFTTT extends FragmentActivity {
    /**
     * Holds two titles after initList, and the adapter pairs each one with the childItems entry at
     * the same index.
     */
    public List<String> groupTitles = null;
    public List<List<String>> childItems = null;
    public ExpandableListAdapter adapter;
    public Context context;
    public ExpandableListView listView;

    public static List getGroupTitles(HelpforIFTTT ifttt) {
        return ifttt.groupTitles;
    }

    /**
     * Holds no data of its own. Its constructor stores the context in the outer activity, and both
     * row builders use it for a LayoutInflater.
     */
    public class IftttAdapter extends BaseExpandableListAdapter {
        public IftttAdapter(Context context) {
            HelpforIFTTT.this.context = context;
        }

        @Override // android.widget.ExpandableListAdapter
        public Object getChild(int groupPosition, int childPosition) {
            return HelpforIFTTT.this.childItems.get(groupPosition).get(childPosition);
        }

        @Override // android.widget.ExpandableListAdapter
        public long getChildId(int groupPosition, int childPosition) {
            // Positions double as ids. Because hasStableIds returns true, this relies on the lists
            // staying unchanged after initList.
            return childPosition;
        }

        @Override // android.widget.ExpandableListAdapter
        public int getChildrenCount(int groupPosition) {
            return HelpforIFTTT.this.childItems.get(groupPosition).size();
        }

        @Override // android.widget.ExpandableListAdapter
        public Object getGroup(int groupPosition) {
            return HelpforIFTTT.this.groupTitles.get(groupPosition);
        }

        @Override // android.widget.ExpandableListAdapter
        public int getGroupCount() {
            return HelpforIFTTT.this.groupTitles.size();
        }

        @Override // android.widget.ExpandableListAdapter
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override // android.widget.ExpandableListAdapter
        public boolean hasStableIds() {
            return true;
        }

        @Override // android.widget.ExpandableListAdapter
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Every child is selectable, including all four in group 1.
            return true;
        }

        @Override // android.widget.ExpandableListAdapter
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            LayoutInflater minflater = (LayoutInflater) HelpforIFTTT.this.context.getSystemService("layout_inflater");
            // convertView is overwritten, so every row is freshly inflated.
            convertView = minflater.inflate(R.layout.alexa_setup_group, (ViewGroup) null);
            Typeface font_regular = FontLoader.loadTypeface(HelpforIFTTT.this.getAssets());
            TextView titles = (TextView) convertView.findViewById(R.id.alexa_group_text);
            titles.setTypeface(font_regular);
            titles.setText(HelpforIFTTT.getGroupTitles(HelpforIFTTT.this).get(groupPosition).toString());
            return convertView;
        }

        @Override // android.widget.ExpandableListAdapter
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup arg4) {

            LayoutInflater minflater = (LayoutInflater) HelpforIFTTT.this.context.getSystemService("layout_inflater");
            convertView = minflater.inflate(R.layout.alexa_setup_child, (ViewGroup) null);
            Typeface font_regular = FontLoader.loadTypeface(HelpforIFTTT.this.getAssets());
            TextView info = (TextView) convertView.findViewById(R.id.alexa_child_text);
            TextView titlestrbtn = (TextView) convertView.findViewById(R.id.title_str);
            // "C. " is what remains when no branch assigns a value. For groups other than 0 and 1,
            // setText is never called, and the layout's own text shows.
            String title = "C. ";
            // Group 0 has six steps in initList, and children 0 to 5 are labelled "A. " through
            // "F. ". Any later child would get an empty prefix.
            if (groupPosition == 0) {
                if (childPosition == 0) {
                    title = "A. ";
                } else if (childPosition == 1) {
                    title = "B. ";
                } else if (childPosition == 2) {
                    title = "C. ";
                } else if (childPosition == 3) {
                    title = "D. ";
                } else if (childPosition == 4) {
                    title = "E. ";
                } else if (childPosition != 5) {
                    title = "";
                } else {
                    title = "F. ";
                }
                titlestrbtn.setText(title);
            } else if (groupPosition == 1) {
                // Group 1 has four items. Children 0 and 1 get "A. " and "B. ", child 2 gets three
                // spaces, and child 3 matches no branch and keeps the starting "C. ".
                if (childPosition == 0) {
                    title = "A. ";
                } else if (childPosition == 1) {
                    title = "B. ";
                } else if (childPosition != 3) {
                    title = "   ";
                }
                titlestrbtn.setText(title);
            }
            info.setTypeface(font_regular);
            // A position beyond initList's lists throws IndexOutOfBoundsException.
            info.setText(HelpforIFTTT.this.childItems.get(groupPosition).get(childPosition));
            return convertView;
        }
    }

    @Override // android.support.v4.app.FragmentActivity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout and view ids as the Google Home help, with only the header text set
        // and the default text size kept.
        setContentView(R.layout.alexa_setup);
        // Must be set before initList, which calls setAdapter on it.
        this.listView = (ExpandableListView) findViewById(R.id.list);
        TextView gtext = (TextView) findViewById(R.id.alexa_setup_text);
        gtext.setText(R.string.ifttt_help_title);
        initList();
        // The back view is also cast to TextView on the next line, where a click on it finishes
        // the activity.
        Button back = (Button) findViewById(R.id.alexa_back);
        ((TextView) findViewById(R.id.alexa_back)).setOnClickListener(v -> finish());
    }

    /**
     * Builds the titles, then the child lists, then the adapter. The adapter reads both lists when
     * drawing, so they must exist before it is attached.
     */
    public void initList() {
        this.groupTitles = new ArrayList();
        this.groupTitles.add(getString(R.string.setup_ifttt));
        this.groupTitles.add(getString(R.string.more_ifttt_applets));
        List<String> setup_ifttt2 = new ArrayList();
        List<String> more_ifttt_applets2 = new ArrayList();
        setup_ifttt2.add(getString(R.string.setup_ifttt_1));
        setup_ifttt2.add(getString(R.string.setup_ifttt_2));
        setup_ifttt2.add(getString(R.string.setup_ifttt_3));
        setup_ifttt2.add(getString(R.string.setup_ifttt_4));
        setup_ifttt2.add(getString(R.string.setup_ifttt_5));
        setup_ifttt2.add(getString(R.string.setup_ifttt_6));
        more_ifttt_applets2.add(getString(R.string.more_ifttt_applets_1));
        more_ifttt_applets2.add(getString(R.string.more_ifttt_applets_2));
        more_ifttt_applets2.add(getString(R.string.more_ifttt_applets_3));
        more_ifttt_applets2.add(getString(R.string.more_ifttt_applets_4));
        // The order must follow groupTitles, with setup steps at 0 and applets at 1.
        this.childItems = new ArrayList();
        this.childItems.add(setup_ifttt2);
        this.childItems.add(more_ifttt_applets2);
        this.adapter = new IftttAdapter(this);
        this.listView.setAdapter(this.adapter);
        // Makes a long press on the list ask this activity for a context menu.
        registerForContextMenu(this.listView);
        this.listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override // android.widget.ExpandableListView.OnGroupClickListener
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Not consuming the click lets the list expand and collapse the group.
                return false;
            }
        });
    }
}
