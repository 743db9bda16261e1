package unnamed;

import android.view.View;

import com.cydenex.mCamView2.NewHomeMainPage;

/**
 * Turns the home's alarm push on or off: the state is flipped before sending (alarmToggled), and
 * OpenCloseAllPushTask sends it for the home and its cameras, undoing the flip if refused.
 */
public class AlarmButtonClickListener implements View.OnClickListener {
    public NewHomeMainPage page;

    public AlarmButtonClickListener(NewHomeMainPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        CameraData camera = NewHomeMainPage.currentCamera;
        camera.home_alarm_status = 1 == camera.home_alarm_status ? 0 : 1;
        page.pushMode = camera.home_alarm_status;
        page.alarmToggled = true;
        page.new OpenCloseAllPushTask().execute(camera.camId);
    }
}
