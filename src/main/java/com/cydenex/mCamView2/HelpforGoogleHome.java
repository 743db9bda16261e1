/*
 * Shows Google Home help as an expandable list. onCreate sets the layout and header. initList then
 * fills groupTitles with nine section titles and childItems with one list of step strings per
 * section, in the same order, and gives listView a GoogleHomeAdapter. The adapter reads both lists
 * from the outer activity on every call, so the two lists must stay the same length and match by
 * index. Each row is inflated from the alexa_setup layouts. Child rows get a letter or number
 * prefix chosen from the group and child position, and the section at index 2 has no children and
 * is drawn as a white bold heading.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.graphics.Color;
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

public class HelpforGoogleHome extends FragmentActivity {
    /**
     * Section titles by group index. They stay null until initList runs, so the adapter must not
     * be attached before then.
     */
    public List<String> groupTitles = null;
    /**
     * Holds one list of step strings for each entry in groupTitles, at the same index. An entry
     * may be empty, as index 2 is.
     */
    public List<List<String>> childItems = null;
    public ExpandableListAdapter adapter;
    /**
     * The adapter's constructor sets this, and both row builders use it to get a LayoutInflater.
     */
    public Context context;
    public ExpandableListView listView;

    /**
     * Used by getGroupView and returns the field itself, so it is the same list that getGroup
     * reads.
     */
    public static List getGroupTitles(HelpforGoogleHome home) {
        return home.groupTitles;
    }

    /**
     * Holds no data of its own and reads the outer activity's lists at call time, so any change to
     * them shows on the next redraw.
     */
    public class GoogleHomeAdapter extends BaseExpandableListAdapter {
        public GoogleHomeAdapter(Context context) {
            // Stores the context in the outer activity's field, not in the adapter, so creating
            // another adapter replaces it for both.
            HelpforGoogleHome.this.context = context;
        }

        @Override // android.widget.ExpandableListAdapter
        public Object getChild(int groupPosition, int childPosition) {
            // Throws IndexOutOfBoundsException if either position falls outside the lists built by
            // initList.
            return HelpforGoogleHome.this.childItems.get(groupPosition).get(childPosition);
        }

        @Override // android.widget.ExpandableListAdapter
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions. Because hasStableIds returns true, they stay valid only
            // while the lists are left unchanged after initList.
            return childPosition;
        }

        @Override // android.widget.ExpandableListAdapter
        public int getChildrenCount(int groupPosition) {
            return HelpforGoogleHome.this.childItems.get(groupPosition).size();
        }

        @Override // android.widget.ExpandableListAdapter
        public Object getGroup(int groupPosition) {
            return HelpforGoogleHome.this.groupTitles.get(groupPosition);
        }

        @Override // android.widget.ExpandableListAdapter
        public int getGroupCount() {
            return HelpforGoogleHome.this.groupTitles.size();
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
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Passing "layout_inflater" is the Context.LAYOUT_INFLATER_SERVICE lookup.
            LayoutInflater minflater = (LayoutInflater) HelpforGoogleHome.this.context.getSystemService("layout_inflater");
            // convertView is overwritten, so every call inflates a new row. With a null parent,
            // the layout root's layout params are not applied.
            convertView = minflater.inflate(R.layout.alexa_setup_group, (ViewGroup) null);
            // The typeface is loaded again for each row drawn.
            Typeface font_regular = FontLoader.loadTypeface(HelpforGoogleHome.this.getAssets());
            TextView titles = (TextView) convertView.findViewById(R.id.alexa_group_text);
            titles.setTypeface(font_regular);
            titles.setText(HelpforGoogleHome.getGroupTitles(HelpforGoogleHome.this).get(groupPosition).toString());
            ImageView listimage = (ImageView) convertView.findViewById(R.id.listim);
            // Group 2 is the third title added in initList and has an empty child list. It is
            // styled as a heading by making it white and bold on top of the loaded typeface.
            if (groupPosition == 2) {
                titles.setTextColor(Color.WHITE);
                titles.setTypeface(titles.getTypeface(), Typeface.BOLD);
            }
            return convertView;
        }

        @Override // android.widget.ExpandableListAdapter
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Only group 2's children are unselectable. That group has no children in initList, so
            // every child row that is shown is selectable.
            return groupPosition != 2;
        }

        @Override // android.widget.ExpandableListAdapter
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup arg4) {
            LayoutInflater minflater = (LayoutInflater) HelpforGoogleHome.this.context.getSystemService("layout_inflater");
            convertView = minflater.inflate(R.layout.alexa_setup_child, (ViewGroup) null);
            Typeface font_regular = FontLoader.loadTypeface(HelpforGoogleHome.this.getAssets());
            TextView info = (TextView) convertView.findViewById(R.id.alexa_child_text);
            // Holds the prefix shown before each step. Where no case below sets it, it keeps the
            // text from the inflated layout.
            TextView titlestrbtn = (TextView) convertView.findViewById(R.id.title_str);
            // Groups 0 and 1 use letters from child 0. Groups 3, 4 and 5 leave child 0 blank and
            // number from child 1. Groups 6 and 8 number from child 0, and groups 2 and 7 have no
            // case. For example, group 3 child 8 gets "8. ".
            switch (groupPosition) {
                case 0:
                    switch (childPosition) {
                        case 0:
                            titlestrbtn.setText("A. ");
                            break;
                        case 1:
                            titlestrbtn.setText("B. ");
                            break;
                        default:
                            titlestrbtn.setText("");
                            break;
                    }
                    break;
                case 1:
                    switch (childPosition) {
                        case 0:
                            titlestrbtn.setText("A. ");
                            break;
                        case 1:
                            titlestrbtn.setText("B. ");
                            break;
                        case 2:
                            titlestrbtn.setText("C. ");
                            break;
                        case 3:
                            titlestrbtn.setText("D. ");
                            break;
                        case 4:
                            titlestrbtn.setText("E. ");
                            break;
                        default:
                            titlestrbtn.setText("");
                            break;
                    }
                    break;
                case 3:
                    switch (childPosition) {
                        case 1:
                            titlestrbtn.setText("1. ");
                            break;
                        case 2:
                            titlestrbtn.setText("2. ");
                            break;
                        case 3:
                            titlestrbtn.setText("3. ");
                            break;
                        case 4:
                            titlestrbtn.setText("4. ");
                            break;
                        case 5:
                            titlestrbtn.setText("5. ");
                            break;
                        case 6:
                            titlestrbtn.setText("6. ");
                            break;
                        case 7:
                            titlestrbtn.setText("7. ");
                            break;
                        case 8:
                            titlestrbtn.setText("8. ");
                            break;
                        default:
                            titlestrbtn.setText("");
                            break;
                    }
                    break;
                // Case 5 is absent, so child 5 gets an empty prefix and child 6 is labelled "5. ".
                // Group 4 has ten children in initList, so child 9 also takes the default and gets
                // no prefix.
                case 4:
                    switch (childPosition) {
                        case 1:
                            titlestrbtn.setText("1. ");
                            break;
                        case 2:
                            titlestrbtn.setText("2. ");
                            break;
                        case 3:
                            titlestrbtn.setText("3. ");
                            break;
                        case 4:
                            titlestrbtn.setText("4. ");
                            break;
                        case 6:
                            titlestrbtn.setText("5. ");
                            break;
                        case 7:
                            titlestrbtn.setText("6. ");
                            break;
                        case 8:
                            titlestrbtn.setText("7. ");
                            break;
                        default:
                            titlestrbtn.setText("");
                            break;
                    }
                    break;
                // Group 5 has three children: child 0 gets no prefix, and children 1 and 2 get "1.
                // " and "2. ".
                case 5:
                    switch (childPosition) {
                        case 1:
                            titlestrbtn.setText("1. ");
                            break;
                        case 2:
                            titlestrbtn.setText("2. ");
                            break;
                        default:
                            titlestrbtn.setText("");
                            break;
                    }
                    break;
                case 6:
                    switch (childPosition) {
                        case 0:
                            titlestrbtn.setText("1. ");
                            break;
                        case 1:
                            titlestrbtn.setText("2. ");
                            break;
                        default:
                            titlestrbtn.setText("");
                            break;
                    }
                    break;
                // This switch has no default. All four children of group 8 in initList are
                // covered, but a fifth would keep the layout's text.
                case 8:
                    switch (childPosition) {
                        case 0:
                            titlestrbtn.setText("1. ");
                            break;
                        case 1:
                            titlestrbtn.setText("2. ");
                            break;
                        case 2:
                            titlestrbtn.setText("3. ");
                            break;
                        case 3:
                            titlestrbtn.setText("4. ");
                            break;
                    }
                    break;
            }
            info.setTypeface(font_regular);
            // Reads childItems directly instead of calling getChild, with the same bounds.
            info.setText(HelpforGoogleHome.this.childItems.get(groupPosition).get(childPosition));
            return convertView;
        }
    }

    @Override // android.support.v4.app.FragmentActivity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // HelpforIFTTT uses the same layout, and only the header text is set per screen.
        setContentView(R.layout.alexa_setup);
        // Must be found before initList runs, because initList attaches the adapter to it.
        this.listView = (ExpandableListView) findViewById(R.id.list);
        TextView gtext = (TextView) findViewById(R.id.alexa_setup_text);
        gtext.setText(R.string.google_home_help_title);
        // setTextSize(float) takes scaled pixels, so this is 16 sp.
        gtext.setTextSize(16.0f);
        initList();
        // Button is a TextView subclass, so the cast on the next line reaches the same view, and a
        // click there finishes the activity.
        Button back = (Button) findViewById(R.id.alexa_back);
        ((TextView) findViewById(R.id.alexa_back)).setOnClickListener(v -> finish());
    }

    /**
     * Builds both lists in matching order, then creates the adapter and attaches it. Calling this
     * again replaces the lists and the adapter.
     */
    public void initList() {
        this.groupTitles = new ArrayList();
        this.groupTitles.add(getString(R.string.setup_google_home));
        this.groupTitles.add(getString(R.string.connect_to_google_home));
        this.groupTitles.add(getString(R.string.how_to_voice_control));
        this.groupTitles.add(getString(R.string.googlehome_control_light));
        this.groupTitles.add(getString(R.string.googlehome_control_thermostats));
        this.groupTitles.add(getString(R.string.googlehome_control_switch));
        this.groupTitles.add(getString(R.string.googlehome_control_scenes));
        this.groupTitles.add(getString(R.string.googlehome_synchronize_devices));
        this.groupTitles.add(getString(R.string.googlehome_notice));
        // Each section gets a list here except index 2, which gets a fresh empty list when
        // childItems is assembled.
        List<String> setup_google_home2 = new ArrayList<>();
        List<String> connect_to_google_home2 = new ArrayList<>();
        List<String> googlehome_control_light2 = new ArrayList<>();
        List<String> googlehome_control_thermostats2 = new ArrayList<>();
        List<String> googlehome_control_switch2 = new ArrayList<>();
        List<String> googlehome_control_scenes2 = new ArrayList<>();
        List<String> googlehome_synchronize_devices2 = new ArrayList<>();
        List<String> googlehome_notice2 = new ArrayList<>();
        setup_google_home2.add(getString(R.string.setup_google_home_a));
        setup_google_home2.add(getString(R.string.setup_google_home_b));
        connect_to_google_home2.add(getString(R.string.connect_to_google_home_a));
        connect_to_google_home2.add(getString(R.string.connect_to_google_home_b));
        connect_to_google_home2.add(getString(R.string.connect_to_google_home_c));
        connect_to_google_home2.add(getString(R.string.connect_to_google_home_d));
        connect_to_google_home2.add(getString(R.string.connect_to_google_home_e));
        // The light, thermostat and switch lists each start with say_ok_google. getChildView
        // leaves that entry unprefixed and numbers the rest from 1.
        googlehome_control_light2.add(getString(R.string.say_ok_google));
        googlehome_control_light2.add(getString(R.string.googlehome_control_light_1));
        googlehome_control_light2.add(getString(R.string.googlehome_control_light_2));
        googlehome_control_light2.add(getString(R.string.googlehome_control_light_3));
        googlehome_control_light2.add(getString(R.string.googlehome_control_light_4));
        googlehome_control_light2.add(getString(R.string.googlehome_control_light_5));
        googlehome_control_light2.add(getString(R.string.googlehome_control_light_6));
        googlehome_control_light2.add(getString(R.string.googlehome_control_light_7));
        googlehome_control_light2.add(getString(R.string.googlehome_control_light_8));
        googlehome_control_thermostats2.add(getString(R.string.say_ok_google));
        googlehome_control_thermostats2.add(getString(R.string.googlehome_control_thermostats_1));
        googlehome_control_thermostats2.add(getString(R.string.googlehome_control_thermostats_2));
        googlehome_control_thermostats2.add(getString(R.string.googlehome_control_thermostats_3));
        googlehome_control_thermostats2.add(getString(R.string.googlehome_control_thermostats_4));
        googlehome_control_thermostats2.add(getString(R.string.googlehome_control_thermostats_5));
        googlehome_control_thermostats2.add(getString(R.string.googlehome_control_thermostats_6));
        googlehome_control_thermostats2.add(getString(R.string.googlehome_control_thermostats_7));
        googlehome_control_thermostats2.add(getString(R.string.googlehome_control_thermostats_8));
        googlehome_control_thermostats2.add(getString(R.string.googlehome_control_thermostats_9));
        googlehome_control_switch2.add(getString(R.string.say_ok_google));
        googlehome_control_switch2.add(getString(R.string.googlehome_control_switch_1));
        googlehome_control_switch2.add(getString(R.string.googlehome_control_switch_2));
        googlehome_control_scenes2.add(getString(R.string.googlehome_control_scenes_1));
        googlehome_control_scenes2.add(getString(R.string.googlehome_control_scenes_2));
        googlehome_synchronize_devices2.add(getString(R.string.googlehome_synchronize_devices_1));
        googlehome_notice2.add(getString(R.string.googlehome_notice_1));
        googlehome_notice2.add(getString(R.string.googlehome_notice_2));
        googlehome_notice2.add(getString(R.string.googlehome_notice_3));
        googlehome_notice2.add(getString(R.string.googlehome_notice_4));
        // The order here must follow groupTitles, because the adapter pairs them by index. The
        // empty list fills the slot for the third title.
        this.childItems = new ArrayList();
        this.childItems.add(setup_google_home2);
        this.childItems.add(connect_to_google_home2);
        this.childItems.add(new ArrayList());
        this.childItems.add(googlehome_control_light2);
        this.childItems.add(googlehome_control_thermostats2);
        this.childItems.add(googlehome_control_switch2);
        this.childItems.add(googlehome_control_scenes2);
        this.childItems.add(googlehome_synchronize_devices2);
        this.childItems.add(googlehome_notice2);
        this.adapter = new GoogleHomeAdapter(this);
        this.listView.setAdapter(this.adapter);
        // Makes a long press on the list ask this activity for a context menu.
        registerForContextMenu(this.listView);
        this.listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override // android.widget.ExpandableListView.OnGroupClickListener
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false leaves the click unconsumed, so the list still expands and
                // collapses the group itself.
                return false;
            }
        });
    }
}
