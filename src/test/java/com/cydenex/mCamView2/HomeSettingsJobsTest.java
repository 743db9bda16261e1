package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.cydenex.viewmodel.models.CameraInfo;
import com.prolink2u.mLiveView.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import io.realm.Realm;
import media.MediaStoreProvider;
import io.realm.RealmConfiguration;
import unnamed.Base64Util;

/** A camera's settings page (NewHomeControlInfo) and the pages it opens, reached from the camera list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeSettingsJobsTest {

    @Before
    public void realm() {
        Base64Util.init(RuntimeEnvironment.getApplication());
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().modules(Realm.getDefaultModule()).build());
    }

    /** Camera list -> the camera's main page -> its settings button: the settings page for that camera. */
    static NewHomeControlInfo openSettings(String camId, String name) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            CameraInfo camera = new CameraInfo();
            camera.setCamId(camId);
            camera.setName(name);
            camera.setPassword(Base64Util.encode("pw".getBytes()));
            camera.setPath(RuntimeEnvironment.getApplication().getFileStreamPath(camId).toString()); // the camera's folder, as saving its settings left it
            new java.io.File(camera.getPath()).mkdir();
            r.copyToRealmOrUpdate(camera);
        });
        NewCameraListIntegrationPage list = Robolectric.buildActivity(NewCameraListIntegrationPage.class).setup().get();
        list.viewModel.getCameraChangedEvent().setValue(realm.where(CameraInfo.class).equalTo("camId", camId).findFirst());
        NewCameraMainPage main = Robolectric.buildActivity(NewCameraMainPage.class, shadowOf(list).getNextStartedActivity()).setup().get();
        main.findViewById(R.id.settings_btn).performClick();
        return Robolectric.buildActivity(NewHomeControlInfo.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void settingsPageSavesName() {
        NewHomeControlInfo settings = openSettings("310000011", "Hall");
        assertEquals("Hall", settings.nameInput.getText());
        settings.nameInput.setText("Hallway");
        settings.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(settings.isFinishing());
        assertEquals("Hallway", Realm.getDefaultInstance().where(CameraInfo.class).equalTo("camId", "310000011").findFirst().getName());
    }

    /** Settings -> gallery icon -> NewHomeCropImage: a picture picked from the gallery is cropped into the camera's cropIcon.png. */
    @Test
    public void cropImageSavesCameraIcon() throws Exception {
        NewHomeControlInfo settings = openSettings("310000012", "Porch");
        settings.galleryRadio.performClick();
        settings.iconView.performClick();
        NewHomeCropImage crop = Robolectric.buildActivity(NewHomeCropImage.class, shadowOf(settings).getNextStartedActivity()).setup().get();

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "porch.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, picture.getPath());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Uri picked = crop.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        shadowOf(crop).receiveResult(shadowOf(crop).getNextStartedActivity(), android.app.Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle(); // the picture is laid out in the crop frame
        crop.findViewById(R.id.Button_crop).performClick();
        assertTrue(crop.isFinishing());
        assertTrue(new File(NewCameraMainPage.currentCamera.path, "cropIcon.png").exists());
    }
}
