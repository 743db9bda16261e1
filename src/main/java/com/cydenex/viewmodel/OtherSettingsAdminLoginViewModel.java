/*
 * Updates the saved login details of one camera record in the default Realm. Both save methods run
 * a synchronous write transaction on this view model's own Realm instance. Each looks up the
 * CameraInfo row by camId and overwrites its saved account, saved password and live password.
 * onCleared closes that instance, so neither method may be called after it.
 */
package com.cydenex.viewmodel;

import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import unnamed.BaseViewModel;

public class OtherSettingsAdminLoginViewModel extends BaseViewModel {


    /**
     * Opened when the view model is constructed, on the constructing thread; every transaction in
     * this class runs on it until onCleared closes it.
     */
    public Realm realm = Realm.getDefaultInstance();

    public void saveCameraCredentials(final String camId, final String saveAccount,
                                      final String saveAdminPassword) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The query goes through the outer field instead of the transaction's realm
                // parameter; executeTransaction passes that same instance, so both refer to one
                // Realm.
                final CameraInfo camera = OtherSettingsAdminLoginViewModel.this
                        .realm.where(
                                CameraInfo.class)
                        .equalTo("camId",
                                camId)
                        .findFirst();
                // An unknown camId writes nothing and the empty transaction simply commits.
                if (camera == null) {
                    return;
                }
                camera.setSave_account(saveAccount);
                camera.setSave_password(saveAdminPassword);
                // Here the live password is set to the same value as the saved admin password.
                camera.setPassword(saveAdminPassword);
            }
        });
    }

    public void saveCameraCredentialsWithPassword(final String camId, final String password,
                                                  final String saveAccount, final String
                                                          saveAdminPassword) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                final CameraInfo camera = OtherSettingsAdminLoginViewModel.this
                        .realm.where(
                                CameraInfo.class)
                        .equalTo("camId",
                                camId)
                        .findFirst();
                if (camera == null) {
                    return;
                }
                camera.setSave_account(saveAccount);
                camera.setSave_password(saveAdminPassword);
                // Unlike saveCameraCredentials, the live password comes from its own argument and
                // can differ from the saved admin password.
                camera.setPassword(password);
            }
        });
    }

    @Override
    public void onCleared() {
        // The Realm is closed before the superclass cleanup; any later call on this view model
        // would hit a closed instance.
        realm.close();
        super.onCleared();
    }
}
