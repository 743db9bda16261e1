package unnamed;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mustafaferhan.MFCalendarView;
import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.LocalPlayBackFile;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The local-recordings tab of the camera page: the calendar of the camera in
 * ZwaveShareData.cd_for_camList_item (the fragment twin of CalendarLocalPlaybackZ); a day with
 * recordings keeps them in recordings and opens LocalPlayBackFile, which fills thumbnails by start
 * time.
 */
public class RecordStore extends Fragment {
    public static ArrayList<CalendarEntry> recordings = new ArrayList<>();
    public static HashMap<Integer, android.graphics.Bitmap> thumbnails = new HashMap<>();

    public MFCalendarView cv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ZwaveShareData.isLocalPlayMode = true; // the calendar reads local recordings only in this mode, which other playback entries clear
        View view = inflater.inflate(R.layout.calendarz, container, false);
        CameraData camera = ZwaveShareData.instance().cd_for_camList_item;
        ((TextView) view.findViewById(R.id.title_txt)).setText(camera.name);
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().onBackPressed());
        cv = (MFCalendarView) view.findViewById(R.id.calenderview);
        cv.setOnCalendarViewListener(new OnCalendarViewListener() {
            @Override
            public void onMonthChanged(int selectedYear, int selectedMonth, String selectedDate) {
            }

            @Override
            public void onDateSelected(String selectedDate) {
                if (cv.calendaradapter.dateKeys.contains(selectedDate)) {
                    recordings.clear();
                    thumbnails.clear();
                    for (CalendarEntry entry : cv.calendaradapter.recordsByDate.get(selectedDate)) {
                        if (entry.camId.equals(camera.camId)) {
                            recordings.add(entry);
                        }
                    }
                    if (recordings.size() > 0) {
                        Intent intent = new Intent(getActivity(), LocalPlayBackFile.class);
                        intent.putExtra("decode", (byte) 1);
                        startActivity(intent);
                    }
                }
            }
        });
        return view;
    }
}
