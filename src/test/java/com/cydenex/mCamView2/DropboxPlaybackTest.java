package com.cydenex.mCamView2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydenex.mCamView2.DropboxPlayback.DropboxPlaybackCamList;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.mustafaferhan.MFCalendarView;
import com.prolink2u.mLiveView.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import dropbox.DropboxServer;
import io.realm.Realm;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.CalendarAdapter;
import unnamed.DropBoxAccount;
import unnamed.DropboxConfig;

/**
 * Dropbox playback from the playback menu, against the Dropbox stand-in: sign-in through the
 * login page, the account listed, a camera's folders and a day's recordings listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DropboxPlaybackTest {
    DropboxServer server;
    /** The camera's recording kept in the account: its frames and size as local playback keeps them. */
    byte[] recording;

    static void selectCamera(String camId, int modelId, boolean login) {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            CameraInfo camera = r.createObject(CameraInfo.class, camId);
            camera.setName("Porch");
            camera.setModel_id(modelId);
            camera.setPassword("pw");
            File folder = RuntimeEnvironment.getApplication().getFileStreamPath(camId); // the camera's folder, as the add pages make it
            folder.mkdir();
            camera.setPath(folder.toString());
            if (login) {
                camera.setSave_account("admin");
                camera.setSave_password("pw");
            }
            r.createObject(SelectCameraInfo.class).setCameraInfo(camera);
        });
        realm.close();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Adds an account from the accounts page: the sign-in page of the stand-in's latest account, its redirect to the app, and the page's result. */
    static void signIn(DropBoxStart start) throws Exception {
        start.findViewById(R.id.c_button).performClick();
        Intent loginIntent = shadowOf(start).getNextStartedActivity();
        DropBoxLogin login = Robolectric.buildActivity(DropBoxLogin.class, loginIntent).setup().get();

        // The sign-in page answers with its redirect, which the login page's web client sees.
        WebView web = login.findViewById(R.id.dropbox_webview);
        OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).build();
        String redirect;
        try (Response page = client.newCall(new Request.Builder().url(shadowOf(web).getLastLoadedUrl()).build()).execute()) {
            redirect = page.header("Location");
        }
        shadowOf(web).getWebViewClient().onPageStarted(web, redirect, null);
        assertTrue(login.isFinishing());
        shadowOf(start).receiveResult(loginIntent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
    }

    /** Starts the Dropbox stand-in and opens its accounts page from a camera's playback menu. */
    DropBoxStart openAccounts() throws Exception {
        server = new DropboxServer();
        DropboxConfig.webServer = DropboxConfig.apiServer = DropboxConfig.contentServer = server.url();
        selectCamera("CAM000001", 5, false);

        SeleteForePlaybackFunction menu = Robolectric.buildActivity(SeleteForePlaybackFunction.class).setup().get();
        menu.findViewById(R.id.dropbox_layout).performClick();
        return next(menu, DropBoxStart.class);
    }

    /** Signs in to the Dropbox stand-in, which keeps a camera's recording of each day given, and opens the camera folders. */
    DropBoxFolderList openFolders(String... days) throws Exception {
        DropBoxStart start = openAccounts();
        server.addAccount("dbid:anna", "Anna");
        signIn(start);
        waitFor(() -> start.accounts.size() == 1);
        assertEquals("Anna", start.accounts.get(0).user_name);
        OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).build();

        // A camera keeps a day's recording in the account, and its picture, for each day.
        recording = Files.readAllBytes(LocalPlaybackTest.makeRecording(1).toPath());
        for (String day : days) for (String file : new String[]{"123045.crf", "123045.jpg"}) {
            Request upload = new Request.Builder().url(server.url() + "/2/files/upload")
                    .header("Authorization", "Bearer " + start.accounts.get(0).access_token)
                    .header("Dropbox-API-Arg", "{\"path\": \"/cam-CAM000001/" + day + "/" + file + "\"}")
                    .post(RequestBody.create(MediaType.parse("application/octet-stream"), file.endsWith(".crf") ? recording : new byte[]{1, 2, 3}))
                    .build();
            client.newCall(upload).execute().close();
        }

        ListView accounts = start.findViewById(R.id.drop_list);
        shadowOf(accounts).populateItems();
        accounts.getChildAt(0).performClick();
        DropBoxFolderList folders = next(start, DropBoxFolderList.class);
        waitFor(() -> folders.loadedCount == 1);
        return folders;
    }

    /** Opens, from the camera's folder and today in its calendar, the file list of today's one recording. */
    DropBoxFileList openTodaysFiles() throws Exception {
        Date today = new Date(); // the calendar opens on this month
        DropBoxFolderList folders = openFolders(new SimpleDateFormat("yyyyMMdd").format(today));
        ListView cameras = folders.findViewById(R.id.list);
        shadowOf(cameras).populateItems();
        assertEquals("CAM000001", ((TextView) cameras.getChildAt(0).findViewById(R.id.camera_name)).getText().toString());
        cameras.getChildAt(0).performClick();
        CalendarDropBoxPlayback calendar = next(folders, CalendarDropBoxPlayback.class);
        MFCalendarView days = calendar.calendarView;
        int position = 0;
        while (!new SimpleDateFormat("yyyy-MM-dd").format(today).equals(days.calendaradapter.getItem(position))) position++;
        days.listView.performItemClick(null, position, position);

        DropBoxFileList files = next(calendar, DropBoxFileList.class);
        waitFor(() -> files.displayNames.size() == 1 && files.adapter != null); // the list shown (its adapter comes after the names)
        return files;
    }

    @Test
    public void dayOfTheCalendarPlaysTheRecording() throws Exception {
        DropBoxFileList files = openTodaysFiles();
        assertEquals("12:30:45", files.displayNames.get(0));
        ListView list = files.findViewById(R.id.list);
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.time).performClick();
        List<String> decoded = DoorbellPlaybackTest.decoded();
        ActivityController<DropBoxPlayVideoActivity> opening = Robolectric.buildActivity(DropBoxPlayVideoActivity.class, shadowOf(files).getNextStartedActivity()).create();
        DoorbellPlaybackTest.giveSurface(opening.get().player.textureView); // as the window shows it
        DropBoxPlayVideoActivity player = opening.start().postCreate(null).resume().visible().get();
        File played = new File(Environment.getExternalStorageDirectory(), player.player.crfFileName);
        waitFor(() -> played.length() == recording.length);
        assertArrayEquals(recording, Files.readAllBytes(played.toPath()));
        waitFor(() -> decoded.size() == LocalPlaybackTest.FRAMES.length);
        assertEquals(Arrays.asList(LocalPlaybackTest.FRAMES), decoded); // the recording's frames, all of them, in order
    }

    /** The seek bar touched and let go where it was, once the recording plays: it pauses, then plays on to its end. */
    @Test
    @Config(shadows = shadows.RealTimeSleepShadow.class) // the recording's two frames come 2 s apart, as on a device
    public void recordingPlaysOnAfterTheSeekBarIsLetGo() throws Exception {
        DropBoxFileList files = openTodaysFiles();
        ListView list = files.findViewById(R.id.list);
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.time).performClick();
        List<String> decoded = DoorbellPlaybackTest.decoded();
        ActivityController<DropBoxPlayVideoActivity> opening = Robolectric.buildActivity(DropBoxPlayVideoActivity.class, shadowOf(files).getNextStartedActivity()).create();
        DoorbellPlaybackTest.giveSurface(opening.get().player.textureView);
        DropBoxPlayVideoActivity player = opening.start().postCreate(null).resume().visible().get();
        waitFor(() -> player.player.isStarted());
        android.widget.SeekBar.OnSeekBarChangeListener seek = shadowOf(player.progressBar).getOnSeekBarChangeListener();
        seek.onStartTrackingTouch(player.progressBar);
        seek.onStopTrackingTouch(player.progressBar);
        waitFor(() -> decoded.size() == LocalPlaybackTest.FRAMES.length);
        assertEquals(Arrays.asList(LocalPlaybackTest.FRAMES), decoded);
        opening.pause().stop().destroy(); // its playback stops, as leaving the screen stops it
    }

    /**
     * A recording deleted from the account (by another device) after the day's list showed it:
     * downloading it from the list's selection saves nothing in its place.
     */
    @Test
    public void recordingGoneFromTheAccountIsNotSaved() throws Exception {
        DropBoxFileList files = openTodaysFiles();

        Request delete = new Request.Builder().url(server.url() + "/2/files/delete_v2")
                .header("Authorization", "Bearer " + files.dropBoxData.access_token)
                .header("Dropbox-API-Arg", "{\"path\": \"" + files.folderPath + "/123045.crf\"}")
                .post(RequestBody.create(null, new byte[0]))
                .build();
        new OkHttpClient().newCall(delete).execute().close();

        files.findViewById(R.id.remove).performClick(); // edit
        ListView list = files.findViewById(R.id.list);
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.time).performClick();
        files.actionPopup.downloadButton.performClick();
        waitFor(() -> files.selectedItems.isEmpty()); // the downloads are done
        File saved = new File(files.getExternalFilesDir(null), unnamed.FontLoader.getAppName(files) + "/" + files.folderPath.replace("/", "-") + "/123045.crf");
        org.junit.Assert.assertFalse(saved.exists());
    }

    /** A camera that kept recordings on more than 40 days: its folders load, and its calendar has every day. */
    @Test
    public void cameraOfManyDaysListsThemAll() throws Exception {
        String[] days = new String[41];
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < days.length; i++, day.add(Calendar.DAY_OF_MONTH, -1)) {
            days[i] = new SimpleDateFormat("yyyyMMdd").format(day.getTime());
        }
        DropBoxFolderList folders = openFolders(days);
        ListView cameras = folders.findViewById(R.id.list);
        shadowOf(cameras).populateItems();
        cameras.getChildAt(0).performClick();
        next(folders, CalendarDropBoxPlayback.class);
        assertEquals(days.length, CalendarAdapter.entries.size());
    }

    /** The Dropbox camera list (nothing opens it yet; started as its manifest entry allows) of the chosen account: its camera folder is listed and the loading dialog closes. */
    @Test
    public void cameraListShowsTheAccountsCameras() throws Exception {
        openFolders("20240203");
        DropboxPlaybackCamList list = Robolectric.buildActivity(DropboxPlaybackCamList.class).setup().get();
        ListView cameras = list.findViewById(R.id.list);
        waitFor(() -> cameras.getAdapter().getCount() == 1);
        shadowOf(cameras).populateItems();
        assertEquals("CAM000001", ((TextView) cameras.getChildAt(0).findViewById(R.id.camera_name)).getText().toString());
        org.junit.Assert.assertFalse(list.loadingDialog.isShowing());
    }

    /** Accounts page: a third account signed in is listed once, after the two signed in before it. */
    @Test
    public void thirdAccountIsListedOnce() throws Exception {
        DropBoxStart start = openAccounts();
        List<String> names = new ArrayList<>();
        for (String name : new String[]{"Anna", "Ben", "Cleo"}) {
            server.addAccount("dbid:" + name, name);
            signIn(start);
            names.add(name);
            waitFor(() -> start.accounts.size() >= names.size());
        }
        List<String> listed = new ArrayList<>();
        for (DropBoxAccount account : start.accounts) listed.add(account.user_name);
        assertEquals(names, listed);
    }
}
