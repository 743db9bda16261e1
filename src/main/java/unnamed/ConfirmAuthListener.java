package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * OK of the scene page's sign-in dialog: the gateway account typed in becomes the one the page and
 * the stored camera use, the dialog closes and the page syncs with the gateway again.
 */
public class ConfirmAuthListener implements View.OnClickListener {
    public final SceneListFragment fragment;
    public final EditText usernameEdit;
    public final EditText passwordEdit;
    public final DialogBuilder dialog;

    public ConfirmAuthListener(SceneListFragment fragment, EditText usernameEdit, EditText passwordEdit, DialogBuilder dialog) {
        this.fragment = fragment;
        this.usernameEdit = usernameEdit;
        this.passwordEdit = passwordEdit;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String user = usernameEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        fragment.accountCredentials[0] = user;
        fragment.accountCredentials[1] = password;
        fragment.cameraInfo.save_account = user;
        fragment.cameraInfo.save_password = password;
        fragment.homeViewModel.updateSaveCredentials(fragment.cameraInfo.camId, user, password);
        dialog.dismiss();
        SceneListFragment.startDelayedRefresh(fragment);
    }
}
