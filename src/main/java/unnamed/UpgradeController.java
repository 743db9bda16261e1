package unnamed;

import io.reactivex.Emitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.prolink2u.mLiveView.R;
import com.cydenex.utility.AutoFirmwareUpgarde.FirmwareData;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.Iterator;
import io.reactivex.Observable;

public class UpgradeController {

    /** Statuses 5 to 10, 224 and 225 are final upgrade errors: the status polls stop on them. */
    public static boolean isFinalError(int status) {
        return (status >= 5 && status <= 10) || status == 224 || status == 225;
    }

    public Context context;
    public ProgressDialogHelper progressDialog;
    public String cameraId;
    public UpgradeListener callback;
    /**
     * A URL counts as unusable when it is empty or contains "NULL"; the constructor seeds
     * firmwareUrl and configUrl with a "NULL JsonString" marker, so a search with no match leaves
     * them unusable.
     */
    public String firmwareUrl = "";
    public String configUrl = "";
    public String ftpFirmwareUrl = "";
    public DisplayMode firmwareList = DisplayMode.getInstance();
    /**
     * Set by cleanup, by a failed send and by a percentage of -1; the receiver thread loops only
     * while this is false, so once it is true no more replies are parsed.
     */
    public boolean stopped = false;
    /**
     * Holds the send and credential-check subscriptions. RxJava disposes at once anything added to
     * an already disposed CompositeDisposable, so requests made after cleanup are dropped.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public UpgradeMode upgradeMode = UpgradeMode.FW_HTTP;
    public int responseCode;
    /**
     * upgradeStatus, percentage and failReason are written by parseUpgradePacket on the receiver
     * thread and read by uiHandler when it handles a message.
     */
    public int upgradeStatus;
    public int percentage;
    /**
     * -1 means no fail-reason record has been seen yet; parseUpgradePacket reads a status record
     * differently depending on this value.
     */
    public int failReason = -1;
    public Realm realm;
    public CameraInfo cameraInfo;
    /**
     * Polls the upgrade fields. Each message turns upgradeStatus into a dialog message or title,
     * updates the progress bar and posts the next message 800 ms later, unless the status is a
     * final error, the upgrade finished (status 4) or the percentage is -1.
     * listenForUpgradeReplies posts the first message.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String local_sign = "";

            // Picks the separator that appendResourceAndString puts after the do-not-close text:
            // the ideographic full stop for Japanese locales, a comma otherwise.
            if (context.getResources().getConfiguration().locale.getLanguage().contains("ja")) {
                local_sign = "。";
            } else {
                local_sign = ",";
            }

            // Statuses 1 to 3 only change the message text (the downloading, erasing flash and
            // writing flash strings), and polling continues.
            if (1 == upgradeStatus) {
                StringBuilder sendRequest = new StringBuilder();
                ViewHelper.appendResourceAndString(context, R.string.upgrade_in_progress_please_do_not_close, sendRequest, local_sign);
                sendRequest.append(context.getResources().getString(R.string.admin_downloading));
                progressDialog.setMessage(sendRequest.toString());
            } else if (2 == upgradeStatus) {
                StringBuilder sendRequest = new StringBuilder();
                ViewHelper.appendResourceAndString(context, R.string.upgrade_in_progress_please_do_not_close, sendRequest, local_sign);
                sendRequest.append(context.getResources().getString(R.string.admin_erasingFlash));
                progressDialog.setMessage(sendRequest.toString());
            } else if (3 == upgradeStatus) {
                StringBuilder sendRequest = new StringBuilder();
                ViewHelper.appendResourceAndString(context, R.string.upgrade_in_progress_please_do_not_close, sendRequest, local_sign);
                sendRequest.append(context.getResources().getString(R.string.admin_writingFlash));
                progressDialog.setMessage(sendRequest.toString());
            } else if (4 == upgradeStatus) {
                // Status 4 fills the bar, closes the progress dialog and shows a reboot notice
                // whose text depends on the camera's function bits; its OK button runs
                // onDialogCancel, which cleans up and reports onCancel.
                progressDialog.setProgress(100);
                progressDialog.showCancelButton();
                progressDialog.dismiss();
                DialogBuilder builder = new DialogBuilder(context);
                builder.setTitle(R.string.warning);
                builder.setMessage(FunctionBitsUtil.hasRebootFlag(cameraInfo.getFunction_bits()) ? R.string.admin_reboot : R.string.admin_camera_reboot);
                builder.setPositiveButton(R.string.ok, (DialogBuilder.PositiveListener) (dialogInterface, i) -> onDialogCancel(dialogInterface, i));
                builder.hideCancelButton();
                builder.create();
                builder.show();
                // Clearing queued messages and returning skips the percentage step below, so no
                // further poll is posted.
                uiHandler.removeCallbacksAndMessages(null);
                return;
            } else if (225 == upgradeStatus) {
                // Each error status sets its own title and shows the cancel button. Removing
                // pending messages does not stop polling by itself, because the percentage step
                // below could post again; isFinalError is what prevents that re-post.
                progressDialog.setTitle(context.getResources().getString(R.string.admin_timeout_error));
                progressDialog.showCancelButton();
                uiHandler.removeCallbacksAndMessages(null);
            } else if (5 == upgradeStatus) {
                progressDialog.setTitle(context.getResources().getString(R.string.admin_failed));
                progressDialog.showCancelButton();
                uiHandler.removeCallbacksAndMessages(null);
            } else if (6 == upgradeStatus) {
                progressDialog.setTitle(context.getResources().getString(R.string.admin_fileError));
                progressDialog.showCancelButton();
                uiHandler.removeCallbacksAndMessages(null);
            } else if (7 == upgradeStatus) {
                progressDialog.setTitle(context.getResources().getString(R.string.admin_modelError));
                progressDialog.showCancelButton();
                uiHandler.removeCallbacksAndMessages(null);
            } else if (8 == upgradeStatus) {
                progressDialog.setTitle(context.getResources().getString(R.string.admin_flashError));
                progressDialog.showCancelButton();
                uiHandler.removeCallbacksAndMessages(null);
            } else if (9 == upgradeStatus) {
                progressDialog.setTitle(context.getResources().getString(R.string.admin_downloadError));
                progressDialog.showCancelButton();
                uiHandler.removeCallbacksAndMessages(null);
            } else if (10 == upgradeStatus) {
                progressDialog.setTitle(context.getResources().getString(R.string.admin_memoryError));
                progressDialog.showCancelButton();
                uiHandler.removeCallbacksAndMessages(null);
            } else if (224 == upgradeStatus) {
                progressDialog.setTitle(context.getResources().getString(R.string.admin_unknown_error));
                progressDialog.showCancelButton();
                uiHandler.removeCallbacksAndMessages(null);
            }

            // parseUpgradePacket sets -1 when a status record arrives after a fail reason is
            // known. This stops the receiver, closes the progress dialog and shows a warning whose
            // OK button does nothing more.
            if (percentage == -1) {
                stopped = true;
                if (uiHandler != null) {
                    uiHandler.removeCallbacksAndMessages(null);
                }

                progressDialog.dismiss();
                DialogBuilder builder = new DialogBuilder(context);
                builder.setTitle(R.string.warning);
                builder.setMessage(R.string.admin_upgrade_tip);
                builder.setPositiveButton(R.string.ok, (DialogBuilder.PositiveListener) (dialogInterface, i) -> {
                });
                builder.hideCancelButton();
                builder.create();
                builder.show();
            } else {
                // Any other percentage is shown as it is. For example, status 2 with percentage 40
                // shows the erasing message at 40 and polls again after 800 ms.
                progressDialog.setProgress(percentage);
                if (!isFinalError(upgradeStatus)) {
                    uiHandler.sendEmptyMessageDelayed(0, 800);
                }
            }
        }
    };

    /**
     * All work starts here, with dialogs shown straight away, and the default Realm is opened on
     * the calling thread. A missing camera record, or a firmware or config version of zero or
     * less, ends in cleanup with no dialog.
     */
    public UpgradeController(Context context, String cameraId, UpgradeListener callback) {
        this.context = context;
        this.cameraId = cameraId;
        this.callback = callback;
        realm = Realm.getDefaultInstance();
        cameraInfo = realm.where(CameraInfo.class).equalTo("camId", cameraId).findFirst();

        if (cameraInfo == null || cameraInfo.getFirmware_version() <= 0 || cameraInfo.getConfig_version() <= 0) {
            cleanup();
            return;
        }

        String clientModelID = cameraInfo.getClientModelID();

        // first listed firmware for this model that is newer than the installed one
        String firmwareVersion = String.valueOf(cameraInfo.getFirmware_version());
        firmwareUrl = "NULL JsonString";
        // Versions are parsed with Integer.valueOf, which throws NumberFormatException on a
        // non-numeric listed version. The scan stops at the first newer entry in list order, not
        // the highest one: installed 40100 with entries 40200 then 40300 picks the 40200 URL.
        for (Iterator<FirmwareData> iterator = firmwareList.firmwareDataList.iterator(); iterator.hasNext(); ) {
            FirmwareData data = iterator.next();
            if (data.getModel().equals(clientModelID)
                    && Integer.valueOf(firmwareVersion) < Integer.valueOf(data.getVersion())) {
                firmwareUrl = data.getUrl();
                break;
            }
        }

        // first listed config for this model that is newer than the installed one
        String configVersion = String.valueOf(cameraInfo.getConfig_version());
        configUrl = "NULL JsonString";
        for (Iterator<FirmwareData> iterator = firmwareList.firmwareDataList.iterator(); iterator.hasNext(); ) {
            FirmwareData data = iterator.next();
            // Entries with no config version are skipped before parsing, so a null cfgVersion
            // never reaches Integer.valueOf.
            if (data.getCfgVersion() != null && data.getModel().equals(clientModelID)
                    && Integer.valueOf(configVersion) < Integer.valueOf(data.getCfgVersion())) {
                configUrl = data.getCfgUrl();
                break;
            }
        }

        ftpFirmwareUrl = firmwareList.getFtpFirmwareUrl(cameraInfo.getClientModelID());

        int minVersion = Integer.valueOf(cameraInfo.getFirmware_version());
        // Threshold for the forced FTP path: 40026 for models that FunctionBitsUtil reports as
        // legacy, 40126 for the rest.
        minVersion = FunctionBitsUtil.isLegacyModel(Integer.valueOf(cameraInfo.getModel_id())) ? 40026 : 40126;
        // FTP is forced only when the installed firmware is below the threshold and the FTP URL is
        // usable. Example: firmware 40100 on a non-legacy model is below 40126, so a usable FTP
        // URL wins over HTTP; on a legacy model 40100 is not below 40026, so HTTP is tried first.
        boolean allowFTP = cameraInfo.getFirmware_version() >= minVersion ? false : !ftpFirmwareUrl.contains("NULL") && !ftpFirmwareUrl.equals("");
        if (allowFTP) {
            upgradeMode = UpgradeMode.FW_FTP;
            showUpgradeConfirm(false);
        } else if (!firmwareUrl.contains("NULL") && !firmwareUrl.equals("")) {
            upgradeMode = UpgradeMode.FW_HTTP;
            showUpgradeConfirm(true);
        } else if (!ftpFirmwareUrl.contains("NULL") && !ftpFirmwareUrl.equals("")) {
            upgradeMode = UpgradeMode.FW_FTP;
            showUpgradeConfirm(false);
        } else if (!configUrl.contains("NULL") && !configUrl.equals("")) {
            upgradeMode = UpgradeMode.CONFIG;
            DialogBuilder builder = new DialogBuilder(context);
            builder.setCancelable(false);
            StringBuilder message = new StringBuilder();
            ViewHelper.appendResourceAndString(context, R.string.lvideo_for_gen_config_need_upgrade, message, " v.");
            // The version shown comes from the first list entry for the model, taken with no
            // version comparison; it stays "NULL JsonString" if no entry matches the model.
            String listedConfigVersion = "NULL JsonString";
            for (Iterator<FirmwareData> iterator = firmwareList.firmwareDataList.iterator(); iterator.hasNext(); ) {
                FirmwareData data = iterator.next();
                if (data.getModel().equals(cameraInfo.getClientModelID())) {
                    listedConfigVersion = data.getCfgVersion();
                    break;
                }
            }
            message.append(listedConfigVersion).append(" ");
            message.append(context.getResources().getString(R.string.lvideo_for_gen_upgrade_msg));
            builder.setMessage(message.toString());
            builder.setPositiveButton(R.string.ok, (DialogBuilder.PositiveListener) (dialog, i) -> {
                // Saved credentials are used directly only when the account is non-empty and the
                // password is non-null. Otherwise the user is asked, and onAccountCheckResponse
                // resends in CONFIG mode once the camera accepts them.
                if (cameraInfo.getSave_account() != null && !cameraInfo.getSave_account().equals("") && cameraInfo.getSave_password() != null) {
                    sendUpgradeTlv(cameraInfo.getCamId());
                } else {
                    requestCredentials();
                }
            });
            // Cancel and the cancel listener both clean up and report onDismiss to the caller.
            builder.setNegativeButton(R.string.cancel, (DialogBuilder.NegativeListener) (dialog, i) -> {
                cleanup();
                callback.onDismiss();
            });
            builder.setOnCancelListener(dialog -> {
                callback.onDismiss();
                cleanup();
                dialog.dismiss();
            });
            builder.create();
            builder.show();
        } else {
            cleanup();
        }
    }

    /**
     * Shows the firmware confirmation with the listed version for the camera's model. isHttp is
     * captured for the OK action, so sendUpgradeRequest builds either the HTTP or the FTP packet;
     * the cancel paths match the config dialog in the constructor.
     */
    public final void showUpgradeConfirm(boolean isHttp) {
        StringBuilder message = new StringBuilder();
        ViewHelper.appendResourceAndString(context, R.string.lvideo_for_gen_fm_need_upgrade, message, " v.");
        message.append(firmwareList.getFirmwareVersion(cameraInfo.getClientModelID())).append(" ");
        String text = ViewHelper.appendResourceAndBuild(context, R.string.lvideo_for_gen_upgrade_msg, message);
        DialogBuilder confirmBuilder = new DialogBuilder(context);
        confirmBuilder.setTitle(R.string.firmware_upgrade);
        confirmBuilder.setContent(text);
        confirmBuilder.setCancelable(false);
        confirmBuilder.setPositiveButton(R.string.ok, (DialogBuilder.PositiveListener) (dialog, which) -> {
            if (cameraInfo.getSave_account() != null && !cameraInfo.getSave_account().equals("") && cameraInfo.getSave_password() != null) {
                sendUpgradeRequest(cameraInfo.getCamId(), isHttp);
            } else {
                requestCredentials();
            }
        });
        confirmBuilder.setNegativeButton(R.string.cancel, (DialogBuilder.NegativeListener) (dialog, which) -> {
            cleanup();
            callback.onDismiss();
        });
        confirmBuilder.setOnCancelListener(dialog -> {
            callback.onDismiss();
            cleanup();
            dialog.dismiss();
        });
        confirmBuilder.create();
        confirmBuilder.show();
    }

    /**
     * Each step tolerates a repeated call. Setting stopped lets the receiver thread leave its loop
     * within one 100 ms receive timeout.
     */
    public void cleanup() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (disposables != null) {
            disposables.dispose();
        }
        stopped = true;
    }

    /**
     * listenForUpgradeReplies runs first on the calling thread, so the reply socket and the
     * progress dialog exist before the request is sent. The send runs on an io thread with its own
     * Realm instance, because Realm objects cannot cross threads, and looks the camera up again by
     * id.
     */
    public final void sendUpgradeTlv(final String cameId) {
        listenForUpgradeReplies();
        disposables.add(Observable.create((ObservableOnSubscribe<Object>) e -> {
            Realm realm = Realm.getDefaultInstance();
            CameraInfo cameraInfo = ViewHelper.findFirst(realm, CameraInfo.class, "camId", cameId);
            DatagramSocket datagramSocket = new DatagramSocket();
            if (cameraInfo != null) {
                // The packet carries the camera id, the saved account and password, and configUrl.
                // With no camera record nothing is sent, but the stream still emits and completes.
                byte[] sendDate = DeviceUtils.buildUpgradePacket(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password(), configUrl);
                DatagramPacket datagramPacket = new DatagramPacket(sendDate, sendDate.length, InetAddress.getLocalHost(), 6037);
                datagramSocket.send(datagramPacket);
            }

            datagramSocket.close();
            realm.close();
            e.onNext(1);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {

                }, throwable -> {
                    // A failed send stops the receiver loop; the throwable only goes into a log
                    // builder.
                    stopped = true;
                    ViewHelper.appendThrowableMessage(throwable, ViewHelper.newBuilder("tlv error:"));
                }, () -> {

                }));
    }

    /**
     * Works like sendUpgradeTlv. With isHttp the packet carries firmwareUrl; otherwise it is
     * rebuilt with the FTP URL, user name, password and file name that the firmware list holds for
     * the model.
     */
    public final void sendUpgradeRequest(final String cameId, final boolean isHttp) {
        listenForUpgradeReplies();
        disposables.add(Observable.create((ObservableOnSubscribe<Object>) e -> {
            DatagramSocket datagramSocket = new DatagramSocket();
            Realm realm = Realm.getDefaultInstance();
            CameraInfo cameraInfo = ViewHelper.findFirst(realm, CameraInfo.class, "camId", cameId);
            if (cameraInfo != null) {
                byte[] sendDate = DeviceUtils.buildUpgradePacket(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password(), firmwareUrl);
                if (!isHttp) {
                    sendDate = DeviceUtils.buildFtpUpgradePacket(cameraInfo.getCamId(),
                            cameraInfo.getSave_account(),
                            cameraInfo.getSave_password(),
                            firmwareList.getFtpFirmwareUrl(cameraInfo.getClientModelID()),
                            firmwareList.getFtpUsername(cameraInfo.getClientModelID()),
                            firmwareList.getFtpPassword(cameraInfo.getClientModelID()),
                            firmwareList.getFtpFileName(cameraInfo.getClientModelID()));
                }
                DatagramPacket datagramPacket = new DatagramPacket(sendDate, sendDate.length, InetAddress.getLocalHost(), 6037);
                datagramSocket.send(datagramPacket);
            }
            datagramSocket.close();
            realm.close();

            e.onNext(1);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {

        }, throwable -> {
            stopped = true;
            ViewHelper.appendThrowableMessage(throwable, ViewHelper.newBuilder("tlv error:"));
        }, () -> {

        }));
    }

    /**
     * Must run before each send: it replaces progressDialog, posts the first poll message and
     * starts a new receiver thread.
     */
    public final void listenForUpgradeReplies() {
        progressDialog = new ProgressDialogHelper(context);
        progressDialog.setTitle(context.getResources().getString(R.string.admin_upgrade));
        progressDialog.setMessage(context.getResources().getString(R.string.upgrade_in_progress_please_do_not_close));
        progressDialog.show();
        uiHandler.sendEmptyMessage(0);
        Thread upgradereceiver = new Thread() {
            @Override
            public void run() {
                DatagramSocket ack = null;
                try {
                    // The socket is created unbound so that setReuseAddress can take effect before
                    // bind.
                    ack = new DatagramSocket(null);
                    ack.setReuseAddress(true);
                    ack.setBroadcast(false);
                    ack.bind(new InetSocketAddress("127.0.0.1", 6038));
                    byte[] packetBuffer = new byte[1514];
                    DatagramPacket packet = new DatagramPacket(packetBuffer, packetBuffer.length);
                    // With the 100 ms timeout, receive throws SocketTimeoutException, a subclass
                    // of InterruptedIOException, so the loop checks stopped at least that often.
                    ack.setSoTimeout(100);

                    while (!stopped) {
                        try {
                            ack.receive(packet);
                            // Only packets whose byte 5 is 0x1a or 0x1b are parsed; any others are
                            // dropped and the loop waits again.
                            int message = ByteUtils.toUnsignedInt(packetBuffer[5]);
                            if (message != 0x1a && message != 0x1b)
                                continue;
                            parseUpgradePacket(UpgradeController.this, packetBuffer);
                        } catch (InterruptedIOException ioe) {
                            // No problem, keep looping
                        }
                    }
                } catch (Exception e) {

                } finally {
                    if (ack != null) {
                        ack.close();
                    }
                }
            }
        };
        upgradereceiver.start();
    }

    // Reads the TLV records of an upgrade reply packet into the controller's state.
    public static void parseUpgradePacket(UpgradeController controller, byte[] data) {
        // Every packet starts from status 0. A packet without a status record therefore reads as
        // status 0 to the poll, which only updates the progress bar.
        controller.upgradeStatus = 0;
        // Bytes 2 and 3 hold a big-endian length, and records start at byte 6. For example, bytes
        // 0x01 0x04 give 260, so records are read while index is below 260 and index + 2 stays
        // inside the array.
        int len = ((data[2] & 0xFF) << 8) + (data[3] & 0xFF);
        int index = 6;
        // Each record has its type at index and its length at index + 1; only the first value
        // byte, at index + 2, is read.
        while (index < len && index + 2 < data.length) {
            byte type = data[index];
            switch (type) {
                case 9:
                    controller.responseCode = data[index + 2] & 0xFF;
                    ViewHelper.newBuilder("upgrade_responseCode == ").append(controller.responseCode).toString();
                    break;
                case 31:
                    controller.percentage = data[index + 2] & 0xFF;
                    ViewHelper.newBuilder("percentage == ").append(controller.percentage).toString();
                    break;
                case 10:
                    controller.failReason = data[index + 2] & 0xFF;
                    ViewHelper.newBuilder("upgrade_failedReason == ").append(controller.failReason).toString();
                    break;
                case 30:
                    // While failReason is still -1, a status of 0 stays 0, any nonzero value
                    // becomes the generic failure 5, and failReason becomes 1. Once a fail reason
                    // is known, the raw status is kept and percentage becomes -1, which ends
                    // polling. failReason is a field, so this carries over between packets: a
                    // first status 0 sets failReason to 1, and a later status 3 gives status 3
                    // with percentage -1.
                    if (-1 == controller.failReason) {
                        controller.upgradeStatus = data[index + 2] & 0xFF;

                        if (controller.upgradeStatus != 0) {
                            controller.upgradeStatus = 5;
                        }
                        controller.failReason = 1;
                    } else {
                        controller.percentage = -1;
                        controller.upgradeStatus = data[index + 2] & 0xFF;
                    }
                    ViewHelper.newBuilder("upgrade_status == ").append(controller.upgradeStatus).toString();
                    break;
                default:
                    break;
            }
            // skip type, length and value
            int next = ViewHelper.nextOffset(data[index + 1], 2, index);
            // Stops when the next offset does not move forward, so a zero or wrapped length cannot
            // loop forever.
            if (next <= index) {
                break;
            }
            index = next;
        }
        ViewHelper.newBuilder("upgrade status = ").append(controller.upgradeStatus).toString();
    }

    /**
     * Asks for an account and password, then checks them with the camera on an io thread. The raw
     * reply goes to onAccountCheckResponse on the main thread, errors go to onTlvError and
     * completion goes to onSuccess. Null entries become empty strings.
     */
    public final void requestCredentials() {
        AuthDialogBuilder authDialogBuilder = new AuthDialogBuilder(context, new AuthDialogBuilder.AuthCallback() {
            @Override
            public void onCredentialsEntered(String account, String pwd) {
                String cid = cameraId;
                String finalAccount = account == null ? "" : account;
                String finalPwd = pwd == null ? "" : pwd;
                disposables.add(Observable.create((ObservableOnSubscribe<Object>) e -> {
                    sendRequestAndReceive(cid, finalAccount, finalPwd, e);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    onAccountCheckResponse(finalAccount, finalPwd, response);
                }, throwable -> onTlvError(throwable), () -> onSuccess()));
            }

            // Cancelling the prompt leaves the session as it is: no cleanup and no listener call.
            @Override
            public void onCancel() {

            }
        });
        authDialogBuilder.show();
        authDialogBuilder.dismissDialog();
    }

    /**
     * Decodes the reply from sendRequestAndReceive. Only the response code decides what happens
     * next; the parsed id, fail code and fail flag are only logged.
     */
    public void onAccountCheckResponse(final String account, final String pwd, Object o) throws Exception {

        byte[] temp = (byte[]) o;
        ResponseParser parser = new ResponseParser(temp);
        String cameraId = "";
        byte responseCode = 0x00;
        byte failCode = 0x00;
        boolean hasFailCode = false;
        for (ResponseField f : parser.fields) {

            ByteBuffer dataBuffer = ByteBuffer.wrap(f.value);
            switch (f.type) {

                // Type 2 reads a 9-byte camera id, and ByteBuffer.get throws
                // BufferUnderflowException if the value is shorter. The local cameraId hides the
                // field, which is why the save below uses this.cameraId.
                case 2: {
                    if (dataBuffer.hasRemaining()) {
                        byte[] camId = new byte[9];
                        dataBuffer.get(camId, 0, camId.length);
                        try {
                            cameraId = new String(camId, "UTF-8").intern();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

                // Type 1 is read and ignored.
                case 1: {
                    if (dataBuffer.hasRemaining()) {
                        dataBuffer.get();
                    }
                }
                break;

                case 9: {
                    if (dataBuffer.hasRemaining()) {
                        responseCode = dataBuffer.get();
                    }
                }
                break;

                case 10: {
                    if (dataBuffer.hasRemaining()) {
                        failCode = dataBuffer.get();
                    }
                }
                break;

                case 204: {
                    if (dataBuffer.hasRemaining()) {
                        ViewHelper.appendBufferByte(dataBuffer, ViewHelper.newBuilder("CameraFailReasonParseData: fail code = "));
                        hasFailCode = true;
                    }
                }
                break;

                // Type 221 passes a value of at least 4 bytes to CameraInfoManager as the gateway
                // address, then falls through to the default log.
                case 221: {
                    if (f.length >= 4) {
                        CameraInfoManager.getInstance().setGatewayAddress(f.value);
                    }
                }
                // falls through to the log below

                default:
                    ViewHelper.newBuilder("unknow type:").append(f.type).toString();
                    break;
            }

        }

        ViewHelper.joinToBuilder("cameraId:", cameraId, " ,responseCode:", responseCode, " ,failReason:").append(failCode).append(" ,hasFailCode:").append(hasFailCode).toString();
        new StringBuilder().append("getOtherSettingsSupportinfo failReasonParseData responseCode = ").append(responseCode).toString();

        // Code 0 accepts the credentials. They are saved on this controller's camera record, then
        // the request for the mode chosen in the constructor is sent; that request reads the newly
        // saved credentials back from Realm.
        if (responseCode == 0) {
            Realm defaultInstance = Realm.getDefaultInstance();
            defaultInstance.executeTransaction(realm -> {
                CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", this.cameraId).findFirst();
                if (info != null) {
                    info.setSave_account(account);
                    info.setSave_password(pwd);
                }
            });
            defaultInstance.close();

            switch (upgradeMode) {
                case FW_HTTP:
                    sendUpgradeRequest(cameraInfo.getCamId(), true);
                    break;
                case FW_FTP:
                    sendUpgradeRequest(cameraInfo.getCamId(), false);
                    break;
                case CONFIG:
                    sendUpgradeTlv(cameraInfo.getCamId());
                    break;
            }
        } else {
            // Any other code shows an error whose OK button reopens the credential prompt, so the
            // user can retry until the camera accepts or the prompt is cancelled. A failure to
            // show the dialog is ignored.
            DialogBuilder builder = new DialogBuilder(context);
            builder.setMessage(R.string.usernameerror);
            AlertDialog.Builder alertBuilder = builder.alertBuilder;
            if (alertBuilder != null) {
                alertBuilder.setCancelable(false);
            }
            builder.setPositiveButton(R.string.ok, (DialogBuilder.PositiveListener) (dialog, i) -> requestCredentials());
            builder.hideCancelButton();
            builder.setTitle(R.string.error);
            builder.create();
            try {
                builder.show();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Sends one version-one packet built from the id, account and password to local port 6037,
     * then waits up to 5 s on the same socket for a single reply and emits the whole 4096-byte
     * buffer, untrimmed. A SocketException goes to onError. A timeout is a SocketTimeoutException,
     * which is not a SocketException, so it leaves the method and Observable.create reports it as
     * an error without onComplete.
     */
    public static void sendRequestAndReceive(String cameId, String account, String pwd, Emitter emitter) throws Exception {

        DatagramSocket datagramSocket = new DatagramSocket();

        byte[] sendDate = TlvPacketBuilder2.buildVersionOnePacket(cameId, account, pwd);
        DatagramPacket datagramPacket = new DatagramPacket(sendDate, sendDate.length, InetAddress.getLocalHost(), 6037);
        datagramSocket.send(datagramPacket);

        byte[] receiveData = new byte[4096];
        try {
            DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);
            datagramSocket.setSoTimeout(5000);
            datagramSocket.receive(receivePacket);
            emitter.onNext(receiveData);
        } catch (SocketException e) {
            emitter.onError(e);
            e.printStackTrace();
        } finally {
            datagramSocket.close();
        }

        emitter.onComplete();
    }

    /**
     * Tells the caller the session ended: onDismiss when a confirmation dialog is declined or
     * cancelled, onCancel after the reboot notice is acknowledged.
     */
    public interface UpgradeListener {
        void onDismiss();

        void onCancel();
    }

    /**
     * Runs when the credential check completes, after any response handling; it does nothing.
     */
    public void onSuccess() throws Exception {

    }

    public void onTlvError(Throwable throwable) throws Exception {
        ViewHelper.appendThrowableMessage(throwable, ViewHelper.newBuilder("tlv error:"));
    }

    /**
     * OK handler of the reboot notice; it cleans up and tolerates a null callback.
     */
    public void onDialogCancel(DialogInterface dialog, int which) {
        cleanup();
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * Set in the constructor and read again after credentials are accepted, so the same kind of
     * request is repeated.
     */
    public enum UpgradeMode {
        FW_HTTP,
        FW_FTP,
        CONFIG
    }
}
