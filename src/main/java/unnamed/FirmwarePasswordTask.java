/*
 * Drives a camera firmware upgrade prompt and its progress display. The constructor looks the
 * camera up by id in Realm and asks the user to confirm only if firmwareChecker reports an upgrade
 * is needed. On confirmation it opens a progress dialog, starts the handler's polling loop and an
 * UpgradeStatusThread, and sends a TLV upgrade request over UDP on an IO thread. parseResponse
 * writes upgradeStatus, upgradePercentage and failedReason, and the handler reads them on each
 * poll to update the dialog. cancel and onDialogCancel both stop polling and set finished, but
 * only onDialogCancel notifies the listener.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.models.CameraInfo;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public class FirmwarePasswordTask {
    /**
     * Last percentage read by parseResponse. The value -1 is a marker that sends the handler into
     * the upgrade-tip dialog instead of a progress update.
     */
    public int upgradePercentage;
    /**
     * Status from the last parsed packet, reset to 0 on each parse. The handler maps each value it
     * knows to a dialog change.
     */
    public int upgradeStatus;
    public int responseCode;
    /**
     * Stays -1 until a reason is known, and parseResponse uses that to tell the first status
     * record from later ones.
     */
    public int failedReason;
    public DisplayMode firmwareChecker = DisplayMode.getInstance();
    /**
     * Set true by cancel, onDialogCancel, the upgrade-tip path and the send error handler.
     */
    public boolean finished = false;
    public Context context;
    public String cameraId;
    public CameraInfo cameraInfo;
    public Realm realm;
    public ProgressDialogHelper progressDialog;
    public CompositeDisposable disposables;
    public UpgradeListener listener;
    /**
     * Created without a Looper argument, so it runs on the Looper of the thread that builds this
     * task. Each message is one poll of the shared status fields.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Separator after the do-not-close text: an ideographic full stop for Japanese locales
            // and a comma otherwise.
            String str = ",";
            if (context.getResources().getConfiguration().locale.getLanguage().contains("ja")) {
                str = "。";
            }
            // Statuses 1 to 3 only change the message text, then fall through to the progress
            // update and the next poll.
            if (1 == upgradeStatus) {
                StringBuilder builder = new StringBuilder();
                LogUtils.appendResourceAndString(context, R.string.upgrade_in_progress_please_do_not_close, builder, str);
                progressDialog.setMessage(builder.append(context.getResources().getString(R.string.admin_downloading)).toString());
            } else if (2 == upgradeStatus) {
                StringBuilder builder = new StringBuilder();
                LogUtils.appendResourceAndString(context, R.string.upgrade_in_progress_please_do_not_close, builder, str);
                progressDialog.setMessage(builder.append(context.getResources().getString(R.string.admin_erasingFlash)).toString());
            } else if (3 == upgradeStatus) {
                StringBuilder builder = new StringBuilder();
                LogUtils.appendResourceAndString(context, R.string.upgrade_in_progress_please_do_not_close, builder, str);
                progressDialog.setMessage(builder.append(context.getResources().getString(R.string.admin_writingFlash)).toString());
            } else if (4 == upgradeStatus) {
                progressDialog.setProgress(100);
                progressDialog.showCancelButton();
                progressDialog.dismiss();
                DialogBuilder dialogBuilder = new DialogBuilder(context);
                dialogBuilder.setTitle(R.string.warning);
                dialogBuilder.setMessage(R.string.admin_reboot);
                dialogBuilder.setPositiveButton(R.string.ok, (dialog, i) -> FirmwarePasswordTask.this.onDialogCancel(dialog, i));
                dialogBuilder.hideCancelButton();
                dialogBuilder.create();
                dialogBuilder.show();
                handler.removeCallbacksAndMessages(null);
                return;
            } else if (225 == upgradeStatus) {
                progressDialog.setTitle(context.getResources().getString(R.string.admin_timeout_error));
                progressDialog.showCancelButton();
                handler.removeCallbacksAndMessages(null);
            } else if (5 == upgradeStatus) {
                progressDialog.setTitle(context.getResources().getString(R.string.admin_failed));
                progressDialog.showCancelButton();
                handler.removeCallbacksAndMessages(null);
            } else if (6 == upgradeStatus) {
                progressDialog.setTitle(context.getResources().getString(R.string.admin_fileError));
                progressDialog.showCancelButton();
                handler.removeCallbacksAndMessages(null);
            } else if (7 == upgradeStatus) {
                progressDialog.setTitle(context.getResources().getString(R.string.admin_modelError));
                progressDialog.showCancelButton();
                handler.removeCallbacksAndMessages(null);
            } else if (8 == upgradeStatus) {
                progressDialog.setTitle(context.getResources().getString(R.string.admin_flashError));
                progressDialog.showCancelButton();
                handler.removeCallbacksAndMessages(null);
            } else if (9 == upgradeStatus) {
                progressDialog.setTitle(context.getResources().getString(R.string.admin_downloadError));
                progressDialog.showCancelButton();
                handler.removeCallbacksAndMessages(null);
            } else if (10 == upgradeStatus) {
                progressDialog.setTitle(context.getResources().getString(R.string.admin_memoryError));
                progressDialog.showCancelButton();
                handler.removeCallbacksAndMessages(null);
            } else if (224 == upgradeStatus) {
                progressDialog.setTitle(context.getResources().getString(R.string.admin_unknown_error));
                progressDialog.showCancelButton();
                handler.removeCallbacksAndMessages(null);
            }
            // This path ends polling and shows the tip without calling onDialogCancel, so the
            // listener is not notified.
            if (upgradePercentage == -1) {
                finished = true;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                progressDialog.dismiss();
                DialogBuilder dialogBuilder2 = new DialogBuilder(context);
                dialogBuilder2.setTitle(R.string.warning);
                dialogBuilder2.setMessage(R.string.admin_upgrade_tip);
                dialogBuilder2.setPositiveButton(R.string.ok, (dialog, i) -> {
                });
                dialogBuilder2.hideCancelButton();
                dialogBuilder2.create();
                dialogBuilder2.show();
                return;
            }
            // Show the percentage and, unless a final error status was reached, schedule the next
            // poll.
            progressDialog.setProgress(upgradePercentage);
            if (!UpgradeController.isFinalError(upgradeStatus)) {
                handler.sendEmptyMessageDelayed(0, 800);
            }
        }
    };

    /**
     * Notified by onDialogCancel once the reboot notice is acknowledged.
     */
    public interface UpgradeListener {
        void onFinished();
    }

    public FirmwarePasswordTask(Context context, String str, UpgradeListener upgradeListener) {
        this.disposables = new CompositeDisposable();
        // Must be -1 before any packet is parsed, so that the first status record takes the
        // first-report branch in parseResponse.
        this.failedReason = -1;
        this.context = context;
        this.cameraId = str;
        this.listener = upgradeListener;
        this.realm = Realm.getDefaultInstance();
        // Read on the constructing thread's Realm; the background send below queries again instead
        // of touching this object.
        this.cameraInfo = this.realm.where(CameraInfo.class).equalTo("camId", str).findFirst();
        if (this.cameraInfo == null) {
            cancel();
        } else if (this.cameraInfo.getFirmware_version() <= 0 || this.cameraInfo.getConfig_version() <= 0 || !this.firmwareChecker.needsUpgrade(this.cameraInfo.getClientModelID(), String.valueOf(this.cameraInfo.getFirmware_version()))) {
            cancel();
        } else {
            StringBuilder builder = new StringBuilder();
            LogUtils.appendResourceAndString(this.context, R.string.lvideo_for_gen_fm_need_upgrade, builder, " v.");
            StringBuilder versionBuilder = builder.append(this.firmwareChecker.getLatestVersion(this.cameraInfo.getClientModelID())).append(" ");
            String appendResourceString = LogUtils.appendResourceString(this.context, R.string.lvideo_for_gen_upgrade_msg, versionBuilder);
            DialogBuilder dialogBuilder = new DialogBuilder(this.context);
            dialogBuilder.setTitle(R.string.firmware_upgrade);
            dialogBuilder.setMessage(appendResourceString);
            // Not cancelable, so the outcome arrives through the buttons or the dialog listener.
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton(R.string.ok, (dialog, i) -> {
                // Requires a non-empty saved account and a non-null password; otherwise OK starts
                // nothing.
                if (this.cameraInfo.getSave_account() != null && !this.cameraInfo.getSave_account().equals("") && this.cameraInfo.getSave_password() != null) {
                    // The id is copied out because Realm objects are bound to the thread that read
                    // them, and the send runs on an IO thread.
                    String camId = this.cameraInfo.getCamId();
                    this.progressDialog = new ProgressDialogHelper(this.context);
                    this.progressDialog.setTitle(this.context.getResources().getString(R.string.admin_upgrade));
                    this.progressDialog.setMessage(this.context.getResources().getString(R.string.upgrade_in_progress_please_do_not_close));
                    this.progressDialog.show();
                    // The first poll runs at once; later polls are rescheduled from inside the
                    // handler.
                    this.handler.sendEmptyMessage(0);
                    new UpgradeStatusThread(this).start();
                    this.disposables.add(Observable.create((ObservableOnSubscribe<Object>)(e) -> {
                        DatagramSocket datagramSocket = new DatagramSocket();
                        // A separate Realm for the IO thread, closed after the send.
                        Realm defaultInstance = Realm.getDefaultInstance();
                        CameraInfo cameraInfo = (CameraInfo) LogUtils.findFirstByField(defaultInstance, CameraInfo.class, "camId", camId);
                        if (cameraInfo != null) {
                            String camId2 = cameraInfo.getCamId();
                            String save_account = cameraInfo.getSave_account();
                            String save_password = cameraInfo.getSave_password();
                            String e2 = this.firmwareChecker.getFirmwareUrl(cameraInfo.getClientModelID());
                            // A null firmware URL is sent as an empty string.
                            byte[] a = TlvRequests.buildFirmwareUpgradeRequest(camId2, save_account, save_password, e2 != null ? e2 : "", this.firmwareChecker.getFirmwareName(cameraInfo.getClientModelID()), this.firmwareChecker.getFirmwareChecksum(cameraInfo.getClientModelID()), this.firmwareChecker.getFirmwareSize(cameraInfo.getClientModelID()));
                            datagramSocket.send(new DatagramPacket(a, a.length, InetAddress.getLocalHost(), 6037));
                        }
                        datagramSocket.close();
                        defaultInstance.close();
                        // Emits one value, then completes; onTaskResult and onTaskComplete do
                        // nothing with it.
                        e.onNext(1);
                        e.onComplete();
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onTaskResult, error -> {
                        finished = true;
                        LogUtils.appendThrowableMessage(error, new StringBuilder().append("tlv error:"));
                    }, this::onTaskComplete));
                }
            });
            // Declining cancels the task; dismissing through the dialog listener also cancels and
            // then closes the dialog.
            dialogBuilder.setNegativeButton(R.string.cancel, (dialog, i) -> cancel());
            dialogBuilder.setDialogListener(dialogInterface -> {
                cancel();
                dialogInterface.dismiss();
            });
            dialogBuilder.create();
            dialogBuilder.show();
        }
    }

    public void onTaskComplete() throws Exception {
    }

    public void onTaskResult(Object obj) throws Exception {
    }

    /**
     * Can run before the progress dialog exists, as on the constructor's early exits. It disposes
     * any send subscription and does not call the listener.
     */
    public void cancel() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        if (this.disposables != null) {
            this.disposables.dispose();
        }
        this.finished = true;
    }

    // Reads the type-length-value records that follow the 6-byte header.
    public static void parseResponse(FirmwarePasswordTask task, byte[] bArr) {
        // Reset first, so a packet without a status record leaves status 0, which matches none of
        // the handler's branches.
        task.upgradeStatus = 0;
        // A null or too-short packet returns right after the reset, so the task then holds status
        // 0.
        if (bArr == null || bArr.length < 4) {
            return;
        }
        // Big-endian length from bytes 2 and 3, compared against the absolute record offset, which
        // starts at 6. For example, bytes 0x00 0x14 give 20.
        int i = ((bArr[2] & 255) << 8) + (bArr[3] & 255);
        int i2 = 6;
        // The second bound keeps the value byte at i2 + 2 inside the array.
        while (i2 < i && i2 + 2 < bArr.length) {
            byte b = bArr[i2];
            switch (b) {
                case (byte) 9:
                    // Only the first value byte of each record is read, as an unsigned number from
                    // 0 to 255.
                    task.responseCode = bArr[i2 + 2] & 255;
                    new StringBuilder().append("upgrade_responseCode == ").append(task.responseCode).toString();
                    break;
                case (byte) 10:
                    task.failedReason = bArr[i2 + 2] & 255;
                    new StringBuilder().append("upgrade_failedReason == ").append(task.failedReason).toString();
                    break;
                // With failedReason still -1, a value of 0 keeps status 0 and any nonzero value
                // becomes 5; failedReason then becomes 1, so later status records, or one after a
                // type-10 record, take the else branch. For example, a fresh task reading 3 gets
                // status 5, and a second packet reading 4 gets status 4 and percentage -1; the
                // handler's status-4 branch then runs before the -1 check.
                case (byte) 30:
                    if (-1 == task.failedReason) {
                        task.upgradeStatus = bArr[i2 + 2] & 255;
                        if (task.upgradeStatus != 0) {
                            task.upgradeStatus = 5;
                        }
                        task.failedReason = 1;
                    } else {
                        task.upgradePercentage = -1;
                        task.upgradeStatus = bArr[i2 + 2] & 255;
                    }
                    new StringBuilder().append("upgrade_status == ").append(task.upgradeStatus).toString();
                    break;
                case (byte) 31:
                    task.upgradePercentage = bArr[i2 + 2] & 255;
                    new StringBuilder().append("percentage == ").append(task.upgradePercentage).toString();
                    break;
            }
            // The next offset comes from LogUtils.sumCodedByte, given the record's length byte, 2
            // and the current offset.
            i2 = LogUtils.sumCodedByte(bArr[i2 + 1], 2, i2);
        }
        new StringBuilder().append("upgrade status = ").append(task.upgradeStatus).toString();
    }

    /**
     * Bound to the reboot notice's OK button. It does the same cleanup as cancel except disposal,
     * then notifies the listener.
     */
    public void onDialogCancel(DialogInterface dialogInterface, int i) {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        this.finished = true;
        if (this.listener != null) {
            this.listener.onFinished();
        }
    }
}
