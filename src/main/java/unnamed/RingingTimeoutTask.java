package unnamed;

import com.cydenex.Fragments.IncomingCallRinging;
import com.cydenex.mCamView2.IncomingCallPage;

import org.greenrobot.eventbus.EventBus;

import java.util.TimerTask;

/**
 * Gives up on a call nobody answered: posts the same message as the reject button.
 */
public class RingingTimeoutTask extends TimerTask {
    public final IncomingCallRinging fragment;

    public RingingTimeoutTask(IncomingCallRinging fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HouseModeEvent m = new HouseModeEvent(IncomingCallRinging.class.getName(), IncomingCallPage.class.getName());
        m.extras.put("callStatus", false);
        EventBus.getDefault().post(m);
    }
}
