package com.cydenex.mCamView2;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.prolink2u.mLiveView.R;
import com.cydenex.utility.NetworkStateReceiver;
import java.util.Map;
import unnamed.ActionDialog;
import unnamed.ActivityCallback;
import unnamed.CameraInfo3;
import unnamed.FirmwareUpgradeRunnable;
import unnamed.LegacyFirmwareUpgradeRunnable;
import unnamed.LoadingIndicator;
import unnamed.ModelFirmwareUpgradeRunnable;
import unnamed.VideoPlayer;
import unnamed.ViewHelper;
import unnamed.ZWaveMessageHub;
import unnamed.ZWaveNode;

public class LiveVideoActivityForRoomCamera extends Activity implements ViewPager.OnPageChangeListener,
        View.OnClickListener, NetworkStateReceiver.NetworkStateListener, VideoPlayer.ConnectionListener,
        ActivityCallback, ZWaveMessageHub.UpdateListener {
    public static int currentCameraIndex;
    public static boolean audioReady = false;
    public static AudioTrack audioTrack = null;
    public ActionDialog disconnectDialog;
    public CameraInfo3 cameraInfo;
    public int cameraIndex;
    public LoadingIndicator loadingDialog;
    public int pageIndex;
    public ZWaveNode.Info nodeInfo;
    public View rootView;
    public RelativeLayout controlPanel;
    public NetworkStateReceiver networkReceiver;
    public int retryCount;
    public RelativeLayout bottomLayout;
    public int lastCameraIndex;
    public String clientModelPrefix;
    public RelativeLayout bottomPanel2;
    public String listModelPrefix;
    public VideoPlayer videoPlayer;
    public CountDownTimer countDownTimer;
    public RelativeLayout controlsLayout;
    public TextView statusText2;
    public Button actionButton3;
    public SeekBar seekVolume;
    public ObjectAnimator animator;
    public ProgressDialog progressDialog;
    public ImageView leftArrow;
    public ImageView alarmButton;
    public ImageView statusIcon;
    public RelativeLayout overlayLayout;
    public boolean connectionClosed;
    public TextView statusText3;
    public Handler handler;
    public ImageView snapshotImage;
    public ImageView micButtonAlt;
    public ImageView alarmButtonAlt;
    public Button fullscreenButton;
    public TextView camNameTextLandscape;
    public int selectedChannel;
    public boolean paused = false;
    public int activeNodeId = -1;
    public int brightness;
    public int modelId;
    public int resultCode;
    public int firmwareVersion;
    public int configVersion;
    public int upgradeThreshold;
    public int latestFirmwareVersion;
    public boolean playbackStopped;
    public boolean hasChannels;
    public boolean dualStreamDisabled;
    public boolean useNewModelList;
    public boolean modelMatched;
    public int streamingMode;
    public Handler uiHandler;
    public Map<String, TextView> textViewsByKey;
    public Runnable fpsRunnable;

    public class CameraIconLoader extends AsyncTask<CameraInfo3, String, byte[]> {
        public boolean isCancelled = false;

        @Override
        public void onPostExecute(byte[] result) {
            int errId = R.string.lvideo_connection_failed;
            // A result counts only if it is still for the camera on screen and the loader was not
            // cancelled. Otherwise playback stops and the flags are set so later callbacks treat
            // the connection as closed.
            if (brightness != currentCameraIndex || isCancelled) {
                // The result belongs to a camera that is no longer shown
                stopLiveVideo();
                connectionClosed = true;
                playbackStopped = true;
                LoadingIndicator indicator = loadingDialog;
                return;
            }
            // A null result means the connection attempt produced no data. The offline status is
            // applied only when no disconnect dialog exists yet, so repeated failures do not stack
            // dialogs.
            if (null == result) {
                if (disconnectDialog == null) {
                    disconnectDialog = new ActionDialog(LiveVideoActivityForRoomCamera.this, R.string.error, R.string.lvideo_connection_failed, false, R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (loadingDialog.isShowing() && !LiveVideoActivityForRoomCamera.this.isFinishing()) {
                                LiveVideoActivityForRoomCamera.this.loadingDialog.dismiss();
                            }
                            statusText3.setText(R.string.lvideo_status_offline);
                            statusText3.setVisibility(View.VISIBLE);
                        }
                    });
                    // The activity may have begun finishing while the dialog was built. In that
                    // case no views are touched.
                    if (isFinishing() || disconnectDialog == null) {
                        return;
                    }
                    if (loadingDialog.isShowing() && !LiveVideoActivityForRoomCamera.this.isFinishing()) {
                        loadingDialog.dismiss();
                    }
                    statusText3.setText(R.string.lvideo_status_offline);
                    statusText3.setVisibility(View.VISIBLE);
                }
                return;
            }
            // 0 is success. 1, 2, 3, 7, 15 and 27 map to specific error messages below, and any
            // other value gets the generic connection-failed text.
            int ret = parseConnectionResult(result);

            if (ret == 0) {
                ViewHelper.stringBuilder("MODELID == ").append(modelId).toString();

                // Model ids are reconciled both ways. A missing (<= 0) camera model id takes the
                // activity's modelId, and a positive one overwrites modelId.
                if (cameraInfo.model_id <= 0) {
                    cameraInfo.model_id = modelId;
                }
                if (cameraInfo.model_id > 0) {
                    modelId = cameraInfo.model_id;
                }
                if (getChannelCount() > 0) {
                    hasChannels = true;
                }
                // These models, or any camera reporting support_speaker == 1, get the
                // audio-related controls shown. All others have them hidden but still laid out
                // (INVISIBLE, not GONE).
                if (cameraInfo.support_speaker == 1 || cameraInfo.model_id == 23 || cameraInfo.model_id == 24 || cameraInfo.model_id == 131 || cameraInfo.model_id == 133 || cameraInfo.model_id == 151 || cameraInfo.model_id == 152 || cameraInfo.model_id == 132 || modelId == 141 || cameraInfo.model_id == 142 || cameraInfo.model_id == 111 || cameraInfo.model_id == 112 || cameraInfo.model_id == 110 || cameraInfo.model_id == 201 || cameraInfo.model_id == 202|| cameraInfo.model_id == 210) {
                    LiveVideoActivityForRoomCamera.this.leftArrow.setVisibility(View.VISIBLE);
                    micButtonAlt.setVisibility(View.VISIBLE);
                    alarmButton.setVisibility(View.VISIBLE);
                    alarmButtonAlt.setVisibility(View.VISIBLE);
                } else {
                    LiveVideoActivityForRoomCamera.this.leftArrow.setVisibility(View.INVISIBLE);
                    micButtonAlt.setVisibility(View.INVISIBLE);
                    alarmButton.setVisibility(View.INVISIBLE);
                    alarmButtonAlt.setVisibility(View.INVISIBLE);
                }
                if (cameraInfo.model_id == 131 || cameraInfo.model_id == 133 || cameraInfo.model_id == 132 || modelId == 141 || cameraInfo.model_id == 142 || cameraInfo.model_id == 111) {
                    byte functionBit = cameraInfo.function_bits[1];
                } else {
                    dualStreamDisabled = false;
                }
                LiveVideoActivityForRoomCamera.this.setRequestedOrientation(-1);
                // streamingType 1 keeps mode 0 as reported. For the listed models, or any
                // speaker-capable camera, the type is forced to 0. Everything else gets mode -1.
                if (1 == cameraInfo.streamingType) {
                    streamingMode = 0;
                } else if (cameraInfo.model_id == 101 || cameraInfo.model_id == 102 || cameraInfo.model_id == 26 || cameraInfo.model_id == 26 || cameraInfo.model_id == 25 || cameraInfo.model_id == 24 || cameraInfo.model_id == 23 || cameraInfo.model_id == 132 || cameraInfo.model_id == 131 || cameraInfo.model_id == 133 || cameraInfo.model_id == 135 || cameraInfo.model_id == 136 || cameraInfo.model_id == 151 || cameraInfo.model_id == 152 || cameraInfo.model_id == 142 || cameraInfo.model_id == 141 || cameraInfo.model_id == 111 || cameraInfo.model_id == 112 || cameraInfo.model_id == 121 || cameraInfo.model_id == 110 || cameraInfo.model_id == 201 || cameraInfo.model_id == 202 || cameraInfo.model_id == 210) {
                    streamingMode = 0;
                    cameraInfo.streamingType = 0;
                }  else if (cameraInfo.support_speaker == 1) {
                    streamingMode = 0;
                    cameraInfo.streamingType = 0;
                } else {
                    streamingMode = -1;
                }
                new CameraInfoTask().execute(new String[]{cameraInfo.camId});
                ViewHelper.stringBuilder("Streaming type === ").append(cameraInfo.streamingType).toString();

                // From firmware 30605 upward, the newer model list (cameraEntries) is consulted
                // instead of cameraEntriesA.
                if (cameraInfo.firmware_version >= 30605) {
                    useNewModelList = true;
                }
                firmwareVersion = Integer.valueOf(cameraInfo.firmware_version).intValue();
                ViewHelper.stringBuilder("sssss cd_firmware =").append(firmwareVersion).toString();

                configVersion = Integer.valueOf(cameraInfo.config_version).intValue();
                if (!useNewModelList && CameraList.cameraEntriesA != null) {
                    // Older firmware: look the camera up in the model list by model id
                    int christ = CameraList.cameraEntriesA.size();
                    for (int i = 0; i < christ; i++) {
                        if (CameraList.cameraEntriesA.get(i).cameraType == cameraInfo.model_id) {
                            cameraIndex = i;
                        }
                    }
                    // The list's cameraId and filePath are parsed as integers: the latest firmware
                    // version and the upgrade threshold.
                    if (christ != 0 && CameraList.cameraEntriesA.get(cameraIndex).cameraId != null) {
                        latestFirmwareVersion = Integer.valueOf(CameraList.cameraEntriesA.get(cameraIndex).cameraId).intValue();
                        upgradeThreshold = Integer.valueOf(CameraList.cameraEntriesA.get(cameraIndex).filePath).intValue();
                        ViewHelper.stringBuilder("sssss cd_clientModelID =").append(cameraInfo.clientModelID).toString();

                        // An upgrade is offered when the camera has no auto-upgrade record (0) or
                        // its recorded version is older than the latest listed one.
                        if (cameraInfo.action_auto_upgrade == 0 || cameraInfo.action_auto_upgrade < latestFirmwareVersion) {
                            if (cameraInfo.clientModelID != null) {
                                // The prefix is the first two characters of the client model id,
                                // or one character if the id is shorter than two.
                                if (cameraInfo.clientModelID.length() < 2) {
                                    clientModelPrefix = cameraInfo.clientModelID.substring(0, 1);
                                } else {
                                    clientModelPrefix = cameraInfo.clientModelID.substring(0, 2);
                                }
                                listModelPrefix = CameraList.cameraEntriesA.get(cameraIndex).cameraName;
                                ViewHelper.stringBuilder("sssss cd_clientModelID =").append(clientModelPrefix)
                                        .append("cd.clientModelID +").append(listModelPrefix).toString();

                                // The upgrade prompt is scheduled only when the client model
                                // prefix equals the list entry's name.
                                if (clientModelPrefix.equals(listModelPrefix)) {
                                    // The upgrade runnable fires after 2 s. The fps runnable is
                                    // removed before re-posting so only one copy is pending, and
                                    // it runs after 1 s.
                                    handler = new Handler();
                                    handler.postDelayed(new LegacyFirmwareUpgradeRunnable(this), 2000);
                                    uiHandler.removeCallbacks(LiveVideoActivityForRoomCamera.this.fpsRunnable);
                                    uiHandler.postDelayed(LiveVideoActivityForRoomCamera.this.fpsRunnable, 1000);
                                }
                            }
                        }
                    }
                } else if (useNewModelList && CameraList.cameraEntries != null) {
                    // Newer firmware: match by client model prefix and check the upgradable versions
                    int fwDotCount = 0;
                    // Every entry is visited. When several share the prefix, the last one sets
                    // latestFirmwareVersion and cameraIndex, though modelMatched stays true once
                    // any entry sets it.
                    for (int i = 0; i < CameraList.cameraEntries.size(); i++) {
                        if (cameraInfo.clientModelID != null) {
                            if (cameraInfo.clientModelID.length() < 2) {
                                clientModelPrefix = cameraInfo.clientModelID.substring(0, 1);
                            } else {
                                clientModelPrefix = cameraInfo.clientModelID.substring(0, 2);
                            }
                            listModelPrefix = CameraList.cameraEntries.get(i).deviceName;
                            if (clientModelPrefix.equals(listModelPrefix)) {
                                latestFirmwareVersion = CameraList.cameraEntries.get(i).homeIdValue;
                                cameraIndex = i;
                                // The version checks run only when the listed version is newer
                                // than the camera's current firmware.
                                if (latestFirmwareVersion > firmwareVersion) {
                                    if (CameraList.cameraEntries.get(i).supportedCodes != null) {
                                        fwDotCount = CameraList.cameraEntries.get(i).supportedCodes.size();
                                    }
                                    int deviceNatType;
                                    // With no event names, deviceNatType defaults to 1, which is
                                    // the only value that lets a match through below.
                                    if (CameraList.cameraEntries.get(i).eventNames != null && CameraList.cameraEntries.get(i).eventNames.size() > 0) {
                                        deviceNatType = matchCamIdFromMacs(CameraList.cameraEntries.get(i).eventNames);
                                    } else {
                                        deviceNatType = 1;
                                    }
                                    // A code of 0 matches any firmware. A nonzero code must equal
                                    // the current firmware; the first nonzero code that differs
                                    // ends the scan without a match. Every path requires
                                    // deviceNatType == 1.
                                    for (int j = 0; j < fwDotCount; j++) {
                                        if (CameraList.cameraEntries.get(i).supportedCodes.get(j).intValue() == 0) {
                                            if (1 != deviceNatType) {
                                                continue;
                                            }
                                        } else {
                                            if (1 != deviceNatType) {
                                                continue;
                                            }
                                            if (firmwareVersion != CameraList.cameraEntries.get(i).supportedCodes.get(j).intValue()) {
                                                break;
                                            }
                                        }
                                        modelMatched = true;
                                        break;
                                    }
                                    // An entry listing no source versions accepts any older
                                    // firmware, provided deviceNatType is 1.
                                    if (fwDotCount == 0 && 1 == deviceNatType) {
                                        modelMatched = true;
                                    }
                                }
                            }
                        }
                    }
                    // The same auto-upgrade condition as the legacy path applies, but only after a
                    // matching entry was found in the loop above.
                    if (modelMatched && (cameraInfo.action_auto_upgrade == 0 || cameraInfo.action_auto_upgrade < latestFirmwareVersion)) {
                        handler = new Handler();
                        handler.postDelayed(new FirmwareUpgradeRunnable(this), 2000);
                        uiHandler.removeCallbacks(LiveVideoActivityForRoomCamera.this.fpsRunnable);
                        uiHandler.postDelayed(LiveVideoActivityForRoomCamera.this.fpsRunnable, 1000);
                    }
                }
                // This pass over cameraEntriesA runs whichever list was used above. It recomputes
                // cameraIndex and the version fields, and can schedule a second upgrade runnable
                // on a new Handler.
                if (CameraList.cameraEntriesA != null) {
                    int entryCount = CameraList.cameraEntriesA.size();
                    for (int i = 0; i < entryCount; i++) {
                        if (CameraList.cameraEntriesA.get(i).cameraType == cameraInfo.model_id) {
                            cameraIndex = i;
                        }
                    }
                    if (entryCount != 0 && CameraList.cameraEntriesA.get(cameraIndex).cameraId != null) {
                        // Firmware, latest, config and threshold values are re-read here, so they
                        // reflect cameraEntriesA even after the newer-list path ran.
                        firmwareVersion = Integer.valueOf(cameraInfo.firmware_version).intValue();
                        latestFirmwareVersion = Integer.valueOf(CameraList.cameraEntriesA.get(cameraIndex).cameraId).intValue();
                        configVersion = Integer.valueOf(cameraInfo.config_version).intValue();
                        upgradeThreshold = Integer.valueOf(CameraList.cameraEntriesA.get(cameraIndex).filePath).intValue();
                        ViewHelper.stringBuilder("sssss cd_clientModelID =").append(cameraInfo.clientModelID).toString();
                        if (cameraInfo.clientModelID != null) {
                            if (cameraInfo.clientModelID.length() < 2) {
                                clientModelPrefix = cameraInfo.clientModelID.substring(0, 1);
                            } else {
                                clientModelPrefix = cameraInfo.clientModelID.substring(0, 2);
                            }
                            listModelPrefix = CameraList.cameraEntriesA.get(cameraIndex).cameraName;
                            ViewHelper.stringBuilder("sssss cd_clientModelID =").append(clientModelPrefix)
                                    .append("cd.clientModelID +").append(listModelPrefix).toString();
                            if (clientModelPrefix.equals(listModelPrefix)) {
                                handler = new Handler();
                                handler.postDelayed(new ModelFirmwareUpgradeRunnable(this), 2000L);
                                uiHandler.removeCallbacks(LiveVideoActivityForRoomCamera.this.fpsRunnable);
                                uiHandler.postDelayed(LiveVideoActivityForRoomCamera.this.fpsRunnable, 1000L);
                            }
                        }
                    }
                }
            } else {
                // On any failure code, the shared static AudioTrack is flushed, stopped and
                // released, then cleared so the next connection creates a fresh one. Exceptions
                // from a track in the wrong state are only logged.
                try {
                    if (audioTrack != null) {
                        audioTrack.flush();
                        audioTrack.stop();
                        audioTrack.release();
                        audioTrack = null;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }


                // Error mapping: 1 gives -2 (password), 2 gives -4 (user full), 3 gives -3
                // (sub-camera offline), 7 gives -5 (rejected), 15 or 27 give -6 (access denied),
                // and anything else gives -1 with the generic message.
                if (ret != 1) {
                    if (ret != 2) {
                        if (ret != 3) {
                            switch (ret) {
                                case 7:
                                    resultCode = -5;
                                    errId = R.string.lvideo_reject;
                                    break;
                                case 15:
                                case 27:
                                    resultCode = -6;
                                    errId = R.string.lvideo_access_denied;
                                    break;
                                default:
                                    resultCode = -1;
                                    break;
                            }
                        } else {
                            resultCode = -3;
                            errId = R.string.lvideo_subcamera_offline;
                        }
                    } else {
                        resultCode = -4;
                        errId = R.string.lvideo_user_full;
                    }
                } else {
                    resultCode = -2;
                    errId = R.string.lvideo_password_error;
                }
                ViewHelper.concat("Faield reason0 = ", ret, ". errId = ", errId);
                // The loading indicator is dismissed only while the activity is alive, because
                // dismissing it on a finishing activity's window can fail.
                if (loadingDialog.isShowing() && !LiveVideoActivityForRoomCamera.this.isFinishing()) {
                    loadingDialog.dismiss();
                }
                statusText3.setText(errId);
                statusText3.setVisibility(View.VISIBLE);

                // Unlike the null-result path, this replaces any existing disconnect dialog.
                // Pressing OK switches the status to offline.
                disconnectDialog = new ActionDialog(LiveVideoActivityForRoomCamera.this, errId, R.string.null_string, false, R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (loadingDialog.isShowing() && !LiveVideoActivityForRoomCamera.this.isFinishing()) {
                            loadingDialog.dismiss();
                        }
                        statusText3.setText(R.string.lvideo_status_offline);
                        statusText3.setVisibility(View.VISIBLE);
                    }
                });

                return;
            }
        }
    }
}
