/*
 * Runnable that calls finish() on the LiveVideoActivityZ given to its constructor each time it
 * runs, so that call can be passed wherever a Runnable is accepted.
 */
package unnamed;

import com.cydenex.mCamView2.LiveVideoActivityZ;

public class ActivityFinisher implements Runnable
{

    //region Constructor
    public ActivityFinisher(final LiveVideoActivityZ activity)
    {
        this.activity = activity;
    }

    public final LiveVideoActivityZ activity;

    //endregion

    //region Method
    @Override
    public void run()
    {
        activity.finish();
    }

    //endregion
}
