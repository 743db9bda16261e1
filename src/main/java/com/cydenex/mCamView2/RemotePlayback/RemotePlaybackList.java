/*
 * Lists the cameras held by the view model and, when a row is tapped, sets up the shared
 * RemotePlaybackFetcher and asks whether recordings exist before opening CalendarRemotePlaybackZ.
 * The integer extra "playback_status" picks the title and the storage type: 1 is NAS, 2 is time
 * lapse, and any other value is SD card. For 2 it also filters the camera list. Each tap sets the
 * fetcher's public fields, registers it with ZWaveMessageHub, and runs a status request on an IO
 * thread. The outcome comes back through PlaybackListener callbacks, which post dialog work to the
 * main looper. The fetcher is released on destroy and on back.
 */
package com.cydenex.mCamView2.RemotePlayback;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.SdCardInfoListViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.DialogHelper;
import unnamed.CameraData;
import unnamed.NetworkStatus;
import unnamed.ZWaveMessageHub;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import unnamed.RemotePlaybackFetcher;
import unnamed.LogUtils;
import unnamed.ViewHelper;
import unnamed.ByteUtils;
import unnamed.FunctionBitsUtil;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.LoadingIndicator;
import unnamed.ZwaveShareData;
import unnamed.FontLoader;
import io.reactivex.Observable;

public class RemotePlaybackList extends FragmentActivity {
    /**
     * Camera list taken from the view model and pruned in onCreate for time lapse; the adapter's
     * count and every row position index into it.
     */
    public ArrayList<CameraData> cameras;
    /**
     * Holds each camera id the first time bindCamId sees it, so a later bind of the same id takes
     * the early-return path.
     */
    public ArrayList seenCamIds = null;
    public Bundle extras;
    /**
     * Camera of the most recent tap; onFilesReady reads it when it builds the intent, so a later
     * tap replaces what is passed on.
     */
    public CameraData selectedCamera = null;
    public ItemAdapter adapter = new ItemAdapter();
    public ZwaveShareData fontHelper = ZwaveShareData.instance();
    public LoadingIndicator loadingDialog;
    /**
     * Copied from the "playback_status" extra and forwarded unchanged to the next screen.
     */
    public int playbackStatus = 0;
    public SdCardInfoListViewModel viewModel;
    /**
     * Process-wide fetcher, the same instance RemotePlaybackListAdapter reads; each tap overwrites
     * its public fields for the chosen camera.
     */
    public RemotePlaybackFetcher playbackManager = RemotePlaybackFetcher.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sd_card_info_view);
        viewModel = ViewModelProviders.of(this).get(SdCardInfoListViewModel.class);
        // The application context is stored rather than this activity; it must be set before a
        // tap, because the tap resolves iconDir through manager.context.
        playbackManager.context = getApplicationContext();

        Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup currentLayout = (ViewGroup) findViewById(R.id.relayout);
        fontHelper.setFont(currentLayout, FontLoader.loadTypeface(getAssets()));
        loadingDialog = new LoadingIndicator(this, Gravity.CENTER);

        seenCamIds = new ArrayList();
        LayoutInflater.from(this);

        this.cameras = viewModel.getCameraList();

        extras = getIntent().getExtras();
        // The starting intent must carry extras, or extras is null and this line throws; if the
        // key is missing, getInt returns 0, which is the SD card case.
        playbackStatus = extras.getInt("playback_status");
        TextView title_txt = (TextView) findViewById(R.id.title_txt);
        if (1 == playbackStatus) {
            title_txt.setText(getResources().getString(R.string.nas_playback));
        } else if (2 == playbackStatus) {
            title_txt.setText(getResources().getString(R.string.time_lapse_title));
            // The loop walks a copy so that removing from cameras inside it does not throw
            // ConcurrentModificationException.
            ArrayList<CameraData> cameraList = new ArrayList<>(cameras);
            // Keep only cameras with bit 5 of function_bits[2] set
            for (CameraData cameraInfo : cameraList) {
                // A camera whose function_bits is null is removed as well; function_bits needs at
                // least three entries for this index.
                if((cameraInfo.function_bits != null) && ByteUtils.toBitSet(cameraInfo.function_bits[2]).get(5)) {
                    continue;
                }

                this.cameras.remove(cameraInfo);
            }
        }

        Button button = (Button) findViewById(R.id.back_btn);
        button.setSelected(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The count is fixed once here from the possibly filtered list; a later change to cameras
        // shows only after count is updated again.
        adapter.count = this.cameras.size();
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Frees the shared fetcher when the screen goes away; onBackPressed also releases it
        // before the default back handling runs.
        playbackManager.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        playbackManager.release();
        super.onBackPressed();
    }

    /**
     * Plain ListView adapter whose rows are looked up by position in cameras; getItem and
     * getItemId just return the position.
     */
    public class ItemAdapter extends BaseAdapter {
        public int count = 0;

        @Override
        public int getCount() {
            return this.count;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is not reused, so the font is
            // reapplied to each new row.
            View view = LayoutInflater.from(RemotePlaybackList.this).inflate(R.layout.sd_card_info_item_ui, null);

            Typeface.createFromAsset(getAssets(),"fonts/HELVETICANEUELTPRO-TH.ttf");
            ViewGroup currentLayout = (ViewGroup) view.findViewById(R.id.relayout);
            fontHelper.setFont(currentLayout, FontLoader.loadTypeface(getAssets()));

            TextView camera_name = (TextView) view.findViewById(R.id.camera_name);
            TextView camera_id = (TextView) view.findViewById(R.id.camera_id);

            // Both binders read cameras.get(position), so position must be below cameras.size(),
            // which the count set in onCreate ensures.
            bindCamId(position, camera_id);
            bindName(position, camera_name);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A network type of 0 ends the tap before any dialog or fetcher state is
                    // touched.
                    if (NetworkStatus.getNetworkType(RemotePlaybackList.this) == 0) {
                        return;
                    }

                    if ((loadingDialog != null) && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }

                    // The camera is read at tap time, not captured at bind time, so it reflects
                    // cameras as it is when the row is tapped.
                    selectedCamera = RemotePlaybackList.this.cameras.get(position);

                    // The default is SD card, so playbackStatus 0 and any unlisted value both use
                    // TYPE_SDCARD.
                    RemotePlaybackFetcher.StorageType storageType = RemotePlaybackFetcher.StorageType.TYPE_SDCARD;
                    switch (playbackStatus) {
                        case 0:
                            break;
                        case 1:
                            storageType = RemotePlaybackFetcher.StorageType.TYPE_NAS;
                            break;
                        case 2:
                            storageType = RemotePlaybackFetcher.StorageType.TYPE_TIME_LAPSE;
                            break;
                    }

                    RemotePlaybackFetcher manager = playbackManager;
                    CameraData camera = selectedCamera;
                    RemotePlaybackFetcher.PlaybackListener listener = new RemotePlaybackFetcher.PlaybackListener() {
                        @Override
                        public void onFail(int reason) {
                            // Posts to the main looper so the dialog work runs on the UI thread,
                            // whichever thread the fetcher calls from.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                if ((loadingDialog != null) && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }


                                // Reason 23 gets the gateway-offline warning; every other reason
                                // gets the generic settings-failed message.
                                if (reason == 23) {
                                    DialogBuilder builder = new DialogBuilder(RemotePlaybackList.this);
                                    builder.setTitle(R.string.warning);
                                    builder.setMessage(R.string.gatewayoffline);
                                    builder.setPositiveButton(R.string.ok, (DialogBuilder.ButtonListener) null);
                                    builder.hideCancelButton();
                                    builder.create();
                                    builder.show();
                                } else {
                                    DialogHelper.Holder.INSTANCE.showMessage(RemotePlaybackList.this, R.string.get_settings_failed);
                                }

                            });
                        }

                        @Override
                        public void onNoFile() {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                if ((loadingDialog != null) && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }

                                DialogBuilder builder = new DialogBuilder(RemotePlaybackList.this);
                                builder.setTitle(R.string.warning);
                                builder.setMessage(R.string.no_recorded_files);
                                builder.setPositiveButton(R.string.ok, (DialogBuilder.ButtonListener) null);
                                builder.hideCancelButton();
                                builder.create();
                                builder.show();
                            });
                        }

                        @Override
                        public void onPlaybackUnavailable() {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                if ((loadingDialog != null) && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }

                                DialogBuilder builder = new DialogBuilder(RemotePlaybackList.this);
                                builder.setTitle(R.string.warning);
                                // The label depends on playbackStatus: 1 gives the NAS label, and
                                // any other value, including time lapse (2), gives the SD card
                                // label.
                                builder.setMessage(RemotePlaybackList.this.getResources().
                                        getString(playbackStatus == 1 ? R.string.nas : R.string.sd_caard) + " "
                                        + RemotePlaybackList.this.getResources().getString(R.string.playback_unavailable));
                                LogUtils.showDialogNow(builder, R.string.ok, null);
                            });
                        }

                        @Override
                        public void onFilesReady() {
                            // Only the dismissal is posted; the intent that follows carries
                            // selectedCamera and playbackStatus to CalendarRemotePlaybackZ.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                if ((loadingDialog != null) && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            });

                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("CameraData", selectedCamera);
                            bundle.putInt("playback_status", playbackStatus);
                            intent.putExtras(bundle);

                            intent.setClass(RemotePlaybackList.this, CalendarRemotePlaybackZ.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onInvalidLogin() {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                if ((loadingDialog != null) && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }

                                DialogBuilder builder = new DialogBuilder(RemotePlaybackList.this);
                                builder.setTitle(R.string.warning);
                                builder.setMessage(R.string.lvideo_password_error);
                                builder.setPositiveButton(R.string.ok, (DialogBuilder.ButtonListener) null);
                                builder.hideCancelButton();
                                builder.create();
                                builder.show();
                            });
                        }
                    };

                    // Clears the fetcher's destroyed flag before the shared instance is set up
                    // again for this camera.
                    manager.destroyed = false;
                    ZWaveMessageHub hub = ZWaveMessageHub.getInstance();
                    // Register only once, so repeated taps do not add duplicate hub.updateListeners.
                    if (!hub.updateListeners.contains(manager)) {
                        hub.updateListeners.add(manager);
                    }
                    ZWaveMessageHub.getInstance().start2();
                    // Per-camera icon folder: for a camId of "C1", this is the path of the app
                    // file "C1" followed by "/playback/".
                    manager.iconDir = manager.context.getFileStreamPath(camera.camId).getPath() + "/playback/";
                    // The cache is cleared on its own thread, so it may still be running while the
                    // status request below starts.
                    new Thread(() -> manager.clearIconCache()).start();
                    manager.listener = listener;
                    // Clearing items drops results left by the previously tapped camera, since the
                    // fetcher instance is shared.
                    manager.items.clear();
                    manager.storageType = storageType;
                    manager.cameraInfo = camera;
                    // This starts true on every tap; the authority check below may turn it off for
                    // this request only.
                    manager.useDevicePassword = true;

                    // Check the stored authority of the camera before allowing playback
                    if (FunctionBitsUtil.isFunctionSupported(camera)) {
                        String camId = camera.camId;
                        Realm defaultInstance = Realm.getDefaultInstance();
                        // The findFirst result is dereferenced directly, so a camera that passes
                        // the support check must have a CameraInfo row with this camId in the
                        // default Realm.
                        int currentAuthority = ViewHelper.findFirst(defaultInstance, CameraInfo.class, "camId", camId)
                                .getCurrentAuthority();
                        // The Realm instance is closed as soon as the authority value has been
                        // read, before any network work starts.
                        defaultInstance.close();
                        if (!DeviceUtils.isAdmin(currentAuthority)) {
                            // This clears the flag for this camera only; it is set back to true
                            // above for every tap on the shared fetcher.
                            manager.useDevicePassword = false;
                        }
                    }

                    // The NAS branch and the SD card or time-lapse branch differ only in which
                    // request, parse and error methods of the fetcher they call.
                    if (storageType == RemotePlaybackFetcher.StorageType.TYPE_NAS) {
                        CameraData current = manager.cameraInfo;
                        if (current.save_account != null && current.save_password != null) {
                            // The request runs on an IO thread and its result is observed on the
                            // main thread; if 10 seconds pass without an emission, timeout sends
                            // an error to onCloudStatusError.
                            Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                                manager.requestCloudStatus(emitter);
                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).timeout(10L, TimeUnit.SECONDS)
                                    .subscribe(result -> manager.parseCloudStatus(result), error -> manager.onCloudStatusError(error), () -> { });
                        } else {
                            // Without a stored account and password, no request is made; the
                            // listener is called at once from the click handler and posts the
                            // password-error dialog.
                            manager.listener.onInvalidLogin();
                        }
                    } else {
                        CameraData current = manager.cameraInfo;
                        if (current.save_account != null && current.save_password != null) {
                            Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                                manager.requestSdStatus(emitter);
                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).timeout(10L, TimeUnit.SECONDS)
                                    .subscribe(result -> manager.parseSdStatus(result), error -> manager.onSdStatusError(error), () -> { });
                        } else {
                            manager.listener.onInvalidLogin();
                        }
                    }
                }
            });

            return view;
        }
    }

    /**
     * The id text is set on every call; the method returns the view the first time an id is seen
     * and null on a repeat, which covers both a redrawn row and two cameras sharing an id.
     */
    public TextView bindCamId(final int n, TextView textView) {
        String camId = cameras.get(n).camId;
        if (seenCamIds.contains(camId)) {
            textView.setText(camId);
            return null;
        } else {
            seenCamIds.add(camId);
        }
        textView.setText(camId);
        return textView;
    }

    public TextView bindName(int n, TextView textView) {
        String name = cameras.get(n).name;
        textView.setText(name);
        return textView;
    }
}
