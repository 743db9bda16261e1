package unnamed;

import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo;

import io.realm.Realm;

/**
 * Realm writes shared by the user account screens.
 */
public class RealmTransactions {
    /** Forgets the selected gateway's user accounts and the account picked among them. */
    public static final Realm.Transaction CLEAR_ALL = realm -> {
        realm.delete(SelectedUserAccountInfo.class);
        SelectCameraInfo selected = realm.where(SelectCameraInfo.class).findFirst();
        if (selected != null && selected.getCameraInfo() != null && selected.getCameraInfo().realmGet$userAccountList() != null) {
            selected.getCameraInfo().realmGet$userAccountList().deleteAllFromRealm();
        }
    };
}
