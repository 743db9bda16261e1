/*
 * Backs a month grid. In local playback mode, loadMonth reads recording rows from a database into
 * CalendarEntry objects and groups the selected camera's entries by their "yyyy-MM-dd" start date
 * in recordsByDate. buildDayStrings then fills dayStrings with one date string per grid cell,
 * padding the front with previous-month days so the first column is Sunday. getView turns each
 * cell string into a day number, greys cells judged to be outside the month, and marks days that
 * have records in yellow. Record keys and cell strings must share the same zero-padded format,
 * because getView looks records up by the cell string itself.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mustafaferhan.MFCalendarView;
import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.SeleteForePlaybackFunction;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class CalendarAdapter extends BaseAdapter {
	public Context context;
	public GregorianCalendar pivotCalendar;
	public GregorianCalendar currentMonth;
	
	/**
	 * Static, so each new adapter replaces the list that every instance reads. getCount and
	 * getItem use it, so its size is the number of cells shown.
	 */
	public static List<String> dayStrings;
	/**
	 * Describes one seven-column table. The cursor reads in loadMonth use indexes 1 to 6 in this
	 * order; entry i of columnTypes is the SQL type of column i.
	 */
	public final String[][] columnNames = {{"ID","CamId","StartTime","EndTime","FileLen","CameraName","IsH264"}};
	public final String[][] columnTypes = {{"INTEGER PRIMARY KEY","TEXT","INTEGER","INTEGER","INTEGER","TEXT","INTEGER"}};
	public int[] yearsOfp;
	public int[] monthsOfp;
	/**
	 * DAY_OF_WEEK of the month's first day, where Sunday is 1. The grid holds firstWeekday - 1
	 * leading previous-month cells, and getView relies on that count.
	 */
	public int firstWeekday;
	public int totalCells;
	public View todayView = null;
	public View selectedView;
	public static ArrayList<CalendarEntry> entries;
	public RecordingDbHelper dbHelper = null;
    public ZwaveShareData cameraManager = ZwaveShareData.instance();
    public static String[] tableNames = {"Recording_info_db"};
    /**
     * Read once when the adapter is built. loadMonth keys only the entries whose camId equals this
     * camera's camId.
     */
    public CameraData  selectedCamera = cameraManager.cd_for_camList_item;

	public ArrayList<String> dateKeys;
    public Map<String,ArrayList<CalendarEntry>> recordsByDate;
    public 	Calendar monthCalendar;
    public GregorianCalendar gridStart;
    public DateFormat dateFormat;

    /**
     * The old static lists are cleared and then replaced, and loadMonth runs at once, so a new
     * adapter already holds the cells for the given month.
     */
    public CalendarAdapter(Context context, GregorianCalendar monthCalendar, MFCalendarView mfCalendarView) {
		this.context = context;
		if(dayStrings != null)
		dayStrings.clear();
		if (entries != null)
			entries.clear();
		dayStrings = new ArrayList<String>();
		entries = new ArrayList<CalendarEntry>();
		dateKeys = new ArrayList<String>();
		recordsByDate = new HashMap<String, ArrayList<CalendarEntry>>();

	    loadMonth(monthCalendar,null);
	}

	/**
	 * Collects the distinct year-month pairs of the recorded dates, sorted ascending.
	 */
	public void sortYearMonthPairs(){
		if ( recordsByDate.size() == 0 )
			return;

		ArrayList<String> yearMonthPairs = new ArrayList<String>();
		// First pass uses one slot per date key. Splitting "yyyy-MM-dd" on "-" gives the year at
		// index 0 and the month at index 1; a part that fails to parse leaves 0.
		yearsOfp = new int[recordsByDate.size()];
		monthsOfp = new int[recordsByDate.size()];

		int iCount = 0;

		Iterator iterator = recordsByDate.keySet().iterator();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			String [] dateStringArray = key.split("-");
			try {
				yearsOfp[iCount] = Integer.parseInt(dateStringArray[0]);
				monthsOfp[iCount] = Integer.parseInt(dateStringArray[1]);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			iCount ++;

		}

		// sort yearsOfp array
		for (int i = 0; i < yearsOfp.length; i ++)
		{
			// Selection sort on the pair (year, month), with month breaking ties between equal
			// years. Both arrays are swapped at the same index, so each year stays with its month.
			int min = yearsOfp[i];
			int min_month = monthsOfp[i];
			int min_index = i;
			for(int j = i; j < yearsOfp.length; j ++){
				if (min > yearsOfp[j]) {
					min = yearsOfp[j];
					min_month = monthsOfp[j];
					min_index = j;
				} else if (min == yearsOfp[j]) {
					if (min_month > monthsOfp[j]) {
						min = yearsOfp[j];
						min_month  = monthsOfp[j];
						min_index = j;
					}
				}
			}
			int number = yearsOfp[i];
			yearsOfp[i] = yearsOfp[min_index];
			yearsOfp[min_index] = number;

			number = monthsOfp[i];
			monthsOfp[i] = monthsOfp[min_index];
			monthsOfp[min_index] = number;

			// Pairs are rebuilt from ints, so a month written "03" in a key becomes 3 here. The
			// contains check keeps each year-month once, in sorted order.
			if (!yearMonthPairs.contains(yearsOfp[i] + "-" + monthsOfp[i]))
			yearMonthPairs.add(yearsOfp[i] + "-" + monthsOfp[i]);
		}

		// Second pass reallocates the arrays to the number of distinct pairs. Example: two days in
		// month 11 of one year and one day in month 2 of the next year give two pairs, with years
		// ascending and months 11 then 2.
		yearsOfp = new int[yearMonthPairs.size()];
		monthsOfp = new int[yearMonthPairs.size()];

		for (int k = 0; k < yearMonthPairs.size(); k ++) {
			String str = yearMonthPairs.get(k);
			String [] temp = str.split("-");
			try {
				yearsOfp[k] = Integer.parseInt(temp[0]);
				monthsOfp[k] = Integer.parseInt(temp[1]);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

/**
 * Database rows are read only in local playback mode. In every mode the method then sets todayDate
 * and rebuilds the cell strings for the month of the given calendar.
 */
public void loadMonth(GregorianCalendar currentMonth, OnCalendarViewListener listener) {
	monthCalendar = currentMonth;
	// load events for local playback
	if (ZwaveShareData.isLocalPlayMode) {

		dbHelper = new RecordingDbHelper(context, "Recording_all_info.db", null, 3, tableNames, columnNames, columnTypes);
		String[] columns = {"*"};
		Cursor cursor1 = dbHelper.query(tableNames[0], columns, null,null,null,null,null);
		if (SeleteForePlaybackFunction.database != null || dbHelper != null && cursor1.getCount() != 0) {
			LogUtils.newBuilderFrom("sibo-initCamList db count =").append(cursor1.getCount()).toString();
			cursor1.getCount();
			String[] camArrName = new String[cursor1.getCount()];
			String[] camArrId = new String[cursor1.getCount()];
			while (cursor1.moveToNext())
			{
				CalendarEntry pd = new CalendarEntry();
				String camId;
				// A CamId of 7 or 8 characters is left-padded with zeros to 9, so "1234567"
				// becomes "001234567". This padded form is what gets compared with the camera ids
				// below.
				if (7 == cursor1.getString(1).length()) {
					camId = new StringBuilder().append("00").append(cursor1.getString(1)).toString();
				} else if (8 == cursor1.getString(1).length()) {
					camId = new StringBuilder().append("0").append(cursor1.getString(1)).toString();
				} else {
					camId = cursor1.getString(1);
				}
				pd.camId = camId;
				pd.startTime = cursor1.getInt(2);
				pd.endTime = cursor1.getInt(3);
				pd.file_len = cursor1.getInt(4);

				if (cursor1.getString(5) != null) {
					pd.camName = cursor1.getString(5);
				} else {
					pd.camName = pd.camId ;
				}

				pd.isH264 = cursor1.getInt(6);

				for (int i = 0; i < cameraManager.camDataArrayList.size(); i ++) {
					if (pd.camId.equals(cameraManager.camDataArrayList.get(i).camId))
						pd.camName = cameraManager.camDataArrayList.get(i).name;
				}

				pd.total_time_len = pd.endTime - pd.startTime;

				// StartTime is in seconds, hence the multiply by 1000 for Date. Its formatted form
				// splits on "/" with year, month and day first, so an entry is filed under its
				// start day in the default time zone.
				final DateFormat newDateFormat = new SimpleDateFormat("yyyy/MM/dd/E/HH/mm/ss");

				newDateFormat.setTimeZone(TimeZone.getDefault());
				long time1 = pd.startTime, time2 = pd.endTime;
				pd.p_start = newDateFormat.format(new Date(time1 * 1000l));
				pd.p_end = newDateFormat.format(new Date(time2 * 1000l));
				String [] temp = pd.p_start.split("/");
				pd.year = Integer.parseInt(temp[0]);
				pd.month = Integer.parseInt(temp[1]);
				pd.day = Integer.parseInt(temp[2]);
				entries.add(pd);

				String.format(
						"pd.isH264 = %d, pd.camName = %s ,pd.startTime %d , pd.endtime = %d , file = %d",
						pd.isH264, pd.camName,pd.startTime,pd.endTime,pd.file_len);
			}

		}

		// Each key collects all its entries, in any order. A new list starts at the first entry
		// of each date key, and later entries with that key are added to it.
		ArrayList<CalendarEntry> items = null;
		for(CalendarEntry event : entries){
			if (selectedCamera.camId.equals(event.camId)) {
				// entries of the selected camera are keyed by their date,
				// entries of other cameras are ignored.
				String month = LogUtils.appendIntString(new StringBuilder(), event.month, "");
				String day = LogUtils.appendIntString(new StringBuilder(), event.day,"");
				// Month and day are padded to two digits, so month 3 and day 7 become "03" and
				// "07", matching the cell strings in dayStrings.
				if (1 == month.length())
					month = LogUtils.joinStrings("0",month);
				if (1 == day.length())
					day = LogUtils.joinStrings("0", day);
				String key = event.year + "-" + month + "-" + day;
				dateKeys.add(key);
				if ((items = recordsByDate.get(key)) == null) {
					items = new ArrayList<CalendarEntry>();
					items.add(event);
				} else {
					items.add(event);
				}
				recordsByDate.put(key, items);
			}
		}
	}

	// The clone is taken before day 1 is set. The caller's calendar, held as monthCalendar, moves
	// to the first of the month, while pivotCalendar keeps the day that was passed in for
	// todayDate.
	pivotCalendar = (GregorianCalendar) currentMonth.clone();
	monthCalendar.set(Calendar.DAY_OF_MONTH, 1);

	weekHeaders = new ArrayList<String>();
	dateFormat = new SimpleDateFormat("yyyy-MM-dd", DeviceUtils.getLocale());
	todayDate = dateFormat.format(pivotCalendar.getTime());
	buildDayStrings();
}
/**
 * Needs monthCalendar on day 1. Example: a 5-week month starting on a Wednesday (DAY_OF_WEEK 4)
 * after a 31-day month gives 35 cells starting at 31 - (4 - 1) + 1 = 29, so the grid runs 29, 30,
 * 31, then 1 onward.
 */
public void buildDayStrings() {
	weekHeaders.clear();
	dayStrings.clear();
	currentMonth = (GregorianCalendar) monthCalendar.clone();

	firstWeekday = monthCalendar.get(Calendar.DAY_OF_WEEK);
	maxWeeks = monthCalendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
	totalCells = 7 * maxWeeks;
	gridStart = (GregorianCalendar) currentMonth.clone();

	if (Calendar.SUNDAY == firstWeekday) {
		// the month starts on Sunday, so the grid starts on its first day
		gridStart.set(Calendar.DAY_OF_MONTH, 1);
	} else {
		int prevMonthMax = 0;
		// otherwise the grid starts with the last days of the previous month
		gridStart.set(Calendar.MONTH, monthCalendar.get(Calendar.MONTH) - 1);
		prevMonthMax = gridStart.getActualMaximum(Calendar.DAY_OF_MONTH);
		gridStart.set(Calendar.DAY_OF_MONTH, prevMonthMax - (firstWeekday - 1) + 1);
	}


	for (int i = 0; i < totalCells; i++) {
		cellDate =  dateFormat.format((gridStart.getTime()));
		gridStart.add(Calendar.DAY_OF_MONTH, 1);
		dayStrings.add(cellDate);
	}

	// restore the displayed month
	gridStart.set(Calendar.MONTH, monthCalendar.get(Calendar.MONTH));
}

	/**
	 * Pads each one-character header with "0" in the caller's list itself and keeps that list, so
	 * the clear in buildDayStrings empties it. A null header list leaves weekHeaders as it was.
	 */
	public void setWeekHeaders(ArrayList<String> header) {
		if (header == null)
			return;

		for (int j = 0; j != header.size(); j++)
			if (header.get(j).length() == 1)
				header.set(j, LogUtils.newBuilderFrom("0").append(header.get(j)).toString());

		weekHeaders = header;
}
/**
 * Rebuilds the date index from all entries, like loadMonth but without the selected-camera filter,
 * so entries of every camera get keyed.
 */
public void indexRecords(){
		dateKeys.clear();
		recordsByDate.clear();

		ArrayList<CalendarEntry> items = null;

		for(CalendarEntry event: entries){
			String month = LogUtils.appendIntString(new StringBuilder(), event.month, "");
			String day = LogUtils.appendIntString(new StringBuilder(), event.day,"");
			if (1 == month.length())
				month = LogUtils.joinStrings("0",month);
			if (1 == day.length())
				day = LogUtils.joinStrings("0", day);
			String key = event.year + "-" + month + "-" + day;
			dateKeys.add(key);
			if ((items = recordsByDate.get(key)) == null){
				items = new ArrayList<CalendarEntry>();
				items.add(event);
			}
			else{
				items.add(event);
			}
			recordsByDate.put(key, items);
		}
	}
	@Override
	public int getCount() {
		return dayStrings.size();
	}
	public ArrayList<String> weekHeaders;
	@Override
	public Object getItem(int position) {
		return dayStrings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

     public class DayViewHolder {
        public TextView dayText;
        public String dateTag = "*";
	}
    public String todayDate;
	public int maxWeeks;
	public String cellDate;
	// create a new view for my day cell

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DayViewHolder holder = new DayViewHolder();

		if (convertView == null){
			LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.calendar_item, null);
		}

		holder.dayText = (TextView) convertView.findViewById(R.id.date);

		try {
			String date = dayStrings.get(position);

			String[] tempDays = date.split("-");
			String tempDate = tempDays[2].replaceFirst("^0*","");
			// Previous-month days are always above 1 and sit below position firstWeekday. Day 1 of
			// the shown month sits at position firstWeekday - 1 and fails the first test.
			if (Integer.parseInt(tempDate) > 1 && position < firstWeekday) { // 이전달의 날짜
				holder.dayText.setTextColor(convertView.getResources().getColor(R.color.gray));
				holder.dayText.setClickable(false);
				holder.dayText.setFocusable(false);
			} else if (Integer.parseInt(tempDate) < 15 && position > 28) {  //다음달의 날짜
				holder.dayText.setTextColor(convertView.getResources().getColor(R.color.gray));
				holder.dayText.setClickable(false);
				holder.dayText.setFocusable(false);
			} else {
				ArrayList<CalendarEntry> date__ = recordsByDate.get(dayStrings.get(position));
				if (date__ != null && date__.size() > 0 ) { //선택된 캘린더에 포함된 캘린더이벤트
					String str = "dayString.get(position) = " + dayStrings.get(position);
					holder.dayText.setTextColor(convertView.getResources().getColor(R.color.yellow));
					holder.dayText.setClickable(false);
					holder.dayText.setFocusable(false);
					holder.dateTag = dayStrings.get(position);
					convertView.setBackgroundResource(R.drawable.list_item_background);
				}else {
					holder.dayText.setTextColor(convertView.getResources().getColor(R.color.white) );
				}
			}
			convertView.setTag(holder);
			if (dayStrings.get(position).equals(todayDate)) {
				todayView = convertView;
			}
			holder.dayText.setText(tempDate);
		} catch (IndexOutOfBoundsException ex) {
			ex.printStackTrace();
		}

		return convertView;
	}


}
