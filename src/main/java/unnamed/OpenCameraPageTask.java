/*
 * Leaves the home list for the camera page. It dismisses the progress indicator, stops the loading
 * animation and puts the current camera and fixed house, device, room and scene values in the
 * extras. It resets the shared node, room and scene counts to -1 and house mode to 0, then starts
 * NewCameraMainPage for result code 17 with a slide-up transition.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.NewCameraMainPage;
import com.cydenex.mCamView2.NewHomeListPage;

public class OpenCameraPageTask implements Runnable {
    public final NewHomeListPage page;

    public OpenCameraPageTask(NewHomeListPage newHomeListPage) {
        page = newHomeListPage;
    }

    @Override
    public void run() {
        NewHomeListPage.dismissProgressFromStatic(page);
        page.loadingAnimator.cancel();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CameraData", page.currentCamera);
        bundle.putInt("HouseParse", 0);
        bundle.putInt("Device", -1);
        bundle.putInt("Room", -1);
        bundle.putInt("Scene", -1);
        intent.putExtras(bundle);
        page.appState.totalNodeCount = -1;
        page.appState.totalRoomCount = -1;
        page.appState.totalSceneCount = -1;
        page.appState.houseMode = 0;
        intent.setClass(page, NewCameraMainPage.class);
        page.startActivityForResult(intent, 17);
        page.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        page.loadingAnimator.cancel();
    }
}
