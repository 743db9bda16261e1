/*
 * Drives a camera backup or restore screen by observing the view model's live data and turning
 * each update into Handler messages or dialogs on the main thread. Status updates become messages
 * that show or hide the loading indicator, report a failure or close the screen. An action update
 * builds a modal progress dialog and starts a Timer that runs BackupStatusTask every 3 seconds,
 * and progress updates arrive as message 4 carrying a "progress" int. A restore first goes through
 * the reset trigger, whose dialog collects a camera ID and admin credentials and passes them to
 * viewModel.restore. The action observer sets the progressDialog, timer and title fields that the
 * progress handler and result observer later read.
 */
package com.cydenex.mCamView2.BackupRestore;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.BackupRestoreActivityViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import java.util.Timer;

import unnamed.DataBindingUtil;
import unnamed.DeviceUtils;
import unnamed.FontLoader;
import unnamed.BackupStatusTask;
import unnamed.ActivityBackupRestoreBinding;
import unnamed.DialogBuilder;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.LoadingIndicator;
import unnamed.ZwaveShareData;
import unnamed.RestoreProgressDialog;

public class BackupRestoreActivity extends FragmentActivity {

  public ActivityBackupRestoreBinding binding;
  public BackupRestoreActivityViewModel viewModel;
  public ZwaveShareData fontHelper = ZwaveShareData.instance();
  /**
   * Built anew by the action observer for each backup or restore; the progress message and the
   * result observer reach its bar, text, button and dialog through this field.
   */
  public RestoreProgressDialog progressDialog;
  /**
   * Set to the backup or restore label by the action observer and used as the prefix of the
   * completion toast; it stays empty until an action arrives.
   */
  public String title = "";
  public String camId;
  /**
   * Created once per action and cancelled at 100% progress, on a result error or in onDestroy; a
   * cancelled java.util.Timer cannot take new tasks, so each action builds its own.
   */
  public Timer timer;
  /**
   * Created with the no-argument constructor while the activity is built on the main thread, so
   * every message here runs on the main looper, in the order it was sent.
   */
  public Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 0:
          taskRunner.show();
          break;
        case 1:
          taskRunner.dismiss();
          break;
        case 2:
          showError(BackupRestoreActivity.this, -1);
          break;
        case 3:
          finish();
          break;
        case 4:
          if (msg.getData() != null) {
            Bundle bundle = msg.getData();
            // A missing "progress" key reads as 0, which leaves the bar at the start.
            int progress = bundle.getInt("progress");
            progressDialog.progressBar.setProgress(progress);
            progressDialog.progressText.setText(progress + "%");
            // Only exactly 100 reveals the cancel button, stops the status timer and shows a toast
            // such as "<title> <finished text>"; any other value only moves the bar and the
            // percent text.
            if (progress == 100) {
              progressDialog.cancelButton.setVisibility(View.VISIBLE);
            }
            if (progress == 100) {
              timer.cancel();
              String msgText = title + " " + getString(R.string.admin_finished);
              Toast.makeText(BackupRestoreActivity.this, msgText, Toast.LENGTH_SHORT).show();

            }
          }
          break;
      }
    }
  };
  /**
   * Shown and hidden only through handler messages 0 and 1, which the status observer sends.
   */
  public LoadingIndicator taskRunner;

  /**
   * Static entry point the handler calls with -1, which selects the generic failure text.
   */
  public static void showError(BackupRestoreActivity backupRestoreActivity, int errorCode) {
    backupRestoreActivity.showErrorDialog(errorCode);
  }

  /**
   * An errorCode of -1 keeps the generic failure string, and any other code is turned into text by
   * DeviceUtils.getErrorMessage; the dialog has only an OK button whose listener does nothing.
   */
  public final void showErrorDialog(int errorCode) {
    String error = getResources().getString(R.string.setsettings_set_video_settings_failed);
    if (errorCode != -1) {
      error = DeviceUtils.getErrorMessage(getResources(), errorCode);
    }
    DialogBuilder errorDialog = new DialogBuilder(this);
    errorDialog.setMessage(error);
    errorDialog.setPositiveButton(R.string.ok,
        (DialogBuilder.PositiveListener) (dialogInterface, i) -> {});
    errorDialog.hideCancelButton();
    errorDialog.create();
    errorDialog.show();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // ViewModelProviders keeps the same view model across configuration changes; it must exist
    // before the binding receives it in setViewModel.
    viewModel = ViewModelProviders.of(this).get(BackupRestoreActivityViewModel.class);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_backup_restore);
    binding.setViewModel(viewModel);
    binding.titleText.setTypeface(FontLoader.loadTypeface(getAssets()));
    binding.backButton.setOnClickListener(v -> finish());
    taskRunner = new LoadingIndicator(this, 17);
    // message 0 shows the loading indicator, 1 hides it, 2 reports a failure, 3 closes the screen
    viewModel.getStatusLiveData().observe(this, backupStatus -> {
      // Statuses are matched by enum ordinal, so reordering that enum's constants changes what
      // happens here. Ordinal 2 and 3 send "hide" before "fail" or "close" so the indicator is
      // gone before the dialog opens or the screen finishes; any other ordinal is ignored.
      switch (backupStatus.ordinal()) {
        case 0:
          handler.sendEmptyMessage(1);
          break;
        case 1:
          handler.sendEmptyMessage(0);
          break;
        case 2:
          handler.sendEmptyMessage(1);
          handler.sendEmptyMessage(2);
          break;
        case 3:
          handler.sendEmptyMessage(1);
          handler.sendEmptyMessage(3);
          break;
      }
    });
    // On a reported result the progress dialog is closed and the timer stopped before the error
    // dialog shows failReason; the catch absorbs the case where no action has run yet and both
    // fields are still null.
    viewModel.getResultLiveData().observe(this, error -> {
      try {
        if (progressDialog.dialog != null && progressDialog.dialog.isShowing()) {
          progressDialog.dialog.dismiss();
        }
        timer.cancel();
      } catch (Exception e) {
        e.printStackTrace();
      }
      showErrorDialog(error.failReason);
    });
    viewModel.getActionLiveData().observe(this, action -> {
      CameraInfo cameraInfo = viewModel.getCameraInfo2();
      int titleId = 0;
      String desc = "";
      // Any action other than BACKUP is handled as a restore, and the restore warning is formatted
      // with the camera name and the camId stored by the permission dialog's OK handler.
      if (action == BackupRestoreActivityViewModel.BackupAction.BACKUP) {
        title = getString(R.string.othersetting_backup);
        titleId = R.string.othersetting_backup;
        desc = getString(R.string.othersetting_backup_warning);
      } else {
        title = getString(R.string.othersetting_restore);
        titleId = R.string.othersetting_restore;
        desc =
            String.format(getString(R.string.othersetting_restore_warning), cameraInfo.getName(),
                camId);
      }

      // The dialog's title, message and views are filled in by hand from the inflated layout
      // before the builder is created and shown.
      progressDialog = new RestoreProgressDialog(this);
      progressDialog.title = getString(titleId);
      progressDialog.message = desc;
      progressDialog.dialog = null;
      View customView =
          LayoutInflater.from(progressDialog.context).inflate(R.layout.backup_restore_progress_dialog, null);
      progressDialog.progressBar = (ProgressBar) customView.findViewById(R.id.progressBar);
      TextView tv = (TextView) customView.findViewById(R.id.titleTxt);
      tv.setText(progressDialog.title);
      TextView tv1 = (TextView) customView.findViewById(android.support.design.R.id.message);
      tv1.setText(progressDialog.message);
      progressDialog.cancelButton = (Button) customView.findViewById(R.id.cancelBtn);
      // Captured in a final local so the click handler keeps acting on this dialog even if a later
      // action replaces the field.
      final RestoreProgressDialog dialog = progressDialog;
      progressDialog.cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dialog.onCancelClicked(v);
        }
      });
      progressDialog.progressText = (TextView) customView.findViewById(R.id.progressText);
      DialogBuilder builder = new DialogBuilder(progressDialog.context);
      builder.setTitle(progressDialog.title);
      builder.setMessage(progressDialog.message);
      builder.setView(customView);
      // Not cancelable and without the builder's cancel button, so the user closes it only through
      // the layout's own cancel button, which the handler makes visible at 100%.
      builder.setCancelable(false);
      builder.hideCancelButton();
      builder.create();
      progressDialog.dialog = builder;
      progressDialog.dialog.show();
      // java.util.Timer runs its task on its own background thread, starting at once and repeating
      // every 3000 ms until cancelled.
      timer = new Timer(false);
      timer.schedule(new BackupStatusTask(this), 0L, 3000L);
    });
    // Progress is passed through the handler as message 4 and not applied directly; a value of 42
    // becomes a Bundle with progress=42 and shows as "42%".
    viewModel.getProgressLiveData().observe(this, integer -> {
      Bundle bd = new Bundle();
      bd.putInt("progress", integer);
      Message msg = new Message();
      msg.what = 4;
      msg.setData(bd);
      handler.sendMessage(msg);
    });
    // Asks for a camera ID, an admin account and a password before a restore, naming the selected
    // camera in the message.
    viewModel.getResetTrigger().observe(this, param -> {
      CameraInfo cameraInfo = viewModel.getCameraInfo2();
      View view =
          LayoutInflater.from(this).inflate(R.layout.restore_permission_dialog_layout, null);
      EditText camId = (EditText) view.findViewById(R.id.camId);
      EditText user = (EditText) view.findViewById(R.id.adminAccount);
      EditText pw = (EditText) view.findViewById(R.id.adminPw);
      String camName = cameraInfo.getName();
      DialogBuilder builder = new DialogBuilder(this);
      builder.setTitleRes(R.string.othersetting_restore);
      builder.setMessage(String.format(getString(R.string.othersetting_restore_permission_msg), camName));
      builder.setView(view);
      builder.setPositiveButton(R.string.ok, (DialogBuilder.PositiveListener) (dialogInterface, i) -> {});
      builder.setNegativeButton(R.string.cancel, (DialogBuilder.NegativeListener) null);
      builder.create();
      builder.show();
      // Replacing the positive button's click listener after show lets this handler decide when
      // the dialog closes, so it stays open while a required field is empty.
      builder.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
        String camIdName = camId.getText().toString();
        String adminAccount = user.getText().toString();
        String adminPassword = pw.getText().toString();
        // An empty camera ID or account only swaps that field's hint to the can't-be-empty text
        // and returns; the password may be empty.
        if (camIdName.isEmpty()) {
          camId.setHint(R.string.video_password_cant_empty);
          return;
        }
        if (adminAccount.isEmpty()) {
          user.setHint(R.string.video_password_cant_empty);
          return;
        }
        if (builder.isShowing()) {
          builder.dismiss();
        }
        // Kept so the action observer can put the entered camera ID in the restore warning.
        this.camId = camIdName;
        viewModel.restore(camIdName, adminAccount, adminPassword);
      });
    });
  }

  /**
   * Closes the indicator, stops the timer's background thread and dismisses the progress dialog
   * before the activity is torn down; timer and progressDialog are null if no action ever arrived,
   * hence the null checks.
   */
  @Override public void onDestroy() {
    if (taskRunner.isShowing()) {
      taskRunner.dismiss();
    }
    if (timer != null) {
      timer.cancel();
    }
    if (progressDialog != null && progressDialog.dialog != null
        && progressDialog.dialog.isShowing()) {
      progressDialog.dialog.dismiss();
    }
    super.onDestroy();
  }
}
