package unnamed;

import android.widget.TextView;

import java.util.Locale;
import java.util.TimerTask;

/**
 * Shows the time recorded so far (mm:ss) in the view; scheduled once a second from the start of a
 * recording.
 */
public class RecordTimerTask extends TimerTask {
    public final TextView view;
    public int seconds;

    public RecordTimerTask(TextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        final String text = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        seconds++;
        view.post(() -> view.setText(text));
    }
}
