package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.cydenex.mCamView2.NewHomeMainPage;

/**
 * On a hub the home image is the default camera's once the hub has other cameras, so a change of
 * the camera count reloads the home image.
 */
public class CameraCountWatcher implements TextWatcher {
    public NewHomeMainPage page;

    public CameraCountWatcher(NewHomeMainPage page) {
        this.page = page;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        page.loadHomeImage();
    }
}
