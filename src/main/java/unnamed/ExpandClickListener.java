/*
 * Toggles the playback calendars between month and week ranges. Any of four calendar types goes
 * into one field. onClick flips the static CalendarSettings.ifMonth, which is shared by every
 * calendar. It then rotates the arrow and passes the new mode to the matching calendar's range
 * method, chosen by instanceof.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.cydenex.mCamView2.DoorbellUtils.CalendarDoorBellPlaybackZ;
import com.cydenex.mCamView2.DropboxPlayback.DropboxPlaybackCalendar;
import com.cydenex.mCamView2.LocalPlayback.CalendarLocalPlayback;
import com.cydenex.mCamView2.RemotePlayback.CalendarRemotePlaybackZ;

/**
 * The arrow of the playback calendars: switches between the month and the week view
 * (CalendarSettings.ifMonth), turns the arrow, and applies the calendar's range anew.
 */
public class ExpandClickListener implements View.OnClickListener {
    /**
     * Typed as Object so that one field can hold whichever calendar a constructor received.
     * onClick tells the four types apart again with instanceof.
     */
    public final Object calendar;
    public final ImageView arrow;

    public ExpandClickListener(CalendarLocalPlayback calendar, ImageView arrow) {
        this.calendar = calendar;
        this.arrow = arrow;
    }

    public ExpandClickListener(CalendarDoorBellPlaybackZ calendar, ImageView arrow) {
        this.calendar = calendar;
        this.arrow = arrow;
    }

    public ExpandClickListener(CalendarRemotePlaybackZ calendar, ImageView arrow) {
        this.calendar = calendar;
        this.arrow = arrow;
    }

    public ExpandClickListener(DropboxPlaybackCalendar calendar, ImageView arrow) {
        this.calendar = calendar;
        this.arrow = arrow;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped once, before anything else, so the arrow and the calendar get the
        // same value. For example, false becomes true, the arrow turns to 180 degrees and the
        // calendar gets the month range.
        boolean monthMode = !CalendarSettings.ifMonth;
        CalendarSettings.ifMonth = monthMode;
        arrow.setRotation(monthMode ? 180f : 0f);
        // Only the four constructors set calendar, so the final else is reached only with a
        // DropboxPlaybackCalendar.
        if (calendar instanceof CalendarLocalPlayback) {
            ((CalendarLocalPlayback) calendar).applyCalendarRange(monthMode);
        } else if (calendar instanceof CalendarDoorBellPlaybackZ) {
            ((CalendarDoorBellPlaybackZ) calendar).setCalendarRange(monthMode);
        } else if (calendar instanceof CalendarRemotePlaybackZ) {
            ((CalendarRemotePlaybackZ) calendar).updateCalendar(monthMode);
        } else {
            ((DropboxPlaybackCalendar) calendar).updateCalendarRange(monthMode);
        }
    }
}
