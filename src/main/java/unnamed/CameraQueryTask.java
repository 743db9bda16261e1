/*
 * When run, starts a new SdStatusTask on the given task's outer object, passing the selected
 * camera's camId as its only argument.
 */
package unnamed;

import com.cydenex.mCamView2.SdCardInfoList;

public class CameraQueryTask implements Runnable {

    public final SdCardInfoList.SdStatusTask task;

    public CameraQueryTask(SdCardInfoList.SdStatusTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.outer.new SdStatusTask().execute(new String[] {this.task.outer.selectedCamera.camId});
    }
}
