package unnamed;

import android.app.Activity;

import com.cydenex.mCamView2.SplashScreen;
import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Signs the app up for push on the screens that list cameras: the cached token in
 * SplashScreen.pushToken is kept, an empty one is asked of FirebaseInstanceId.
 */
public class PushHelper {
    public Activity activity;

    public PushHelper(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        register();
    }

    public void register() {
        if (SplashScreen.pushToken == null || SplashScreen.pushToken.equals(""))
            SplashScreen.pushToken = FirebaseInstanceId.getInstance().getToken();
    }
}
