/*
 * Keeps paired command and camera ids, an initial copy and a working copy of each, with static
 * accessors, and reacts to ColorCommandSender updates. On an update it enables the sender's head
 * command and runs SetAllColorBulbTask on the thread pool. When that task completes, the sender's
 * current entry is finished and the operation sender's color values are pushed into the bulb
 * controller. The controller is freed if nothing is pending, a failure toast may be shown, and
 * then the sender moves on to its next command.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.prolink2u.mLiveView.R;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class ZWaveOperationObserver implements Observer {
    /**
     * The constructor sets each initial field and its working partner to the same value; the
     * static setters change them separately afterwards.
     */
    public int initialCmd;
    public int currentCmd;
    public int camId;
    public int currentCamId;
    public int targetCamId;
    public int initialTargetCamId;
    public int targetCmd;
    public int initialTargetCmd;
    /**
     * Must be a SenderOperation whenever update comes from a ColorCommandSender, because
     * onComplete casts it.
     */
    public Operation listener;

    public ZWaveOperationObserver(int cmd, int camId, int targetCamId, int targetCmd,
                                  Operation listener) {
        this.initialCmd = cmd;
        this.currentCmd = cmd;
        this.camId = camId;
        this.currentCamId = camId;
        this.targetCamId = targetCamId;
        this.initialTargetCamId = targetCamId;
        this.targetCmd = targetCmd;
        this.initialTargetCmd = targetCmd;
        this.listener = listener;
    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof ColorCommandSender) {
            final ColorCommandSender sender = (ColorCommandSender) observable;
            // peekFirst reads the head without removing it; it is finished only later, in
            // onComplete.
            ColorCommand command = sender.queue.peekFirst();
            command.isEnabled = true;
            new SetAllColorBulbTask(command, new SetAllColorBulbTask.Callback() {
                @Override
                public void onComplete(int status) {
                    // finishCurrent runs first and processNext last, so the next command starts
                    // only after the controller has been updated.
                    sender.finishCurrent();
                    SenderOperation operation = (SenderOperation) ZWaveOperationObserver.this.listener;
                    ColorCommandSender operationSender = operation.sender;
                    ColorCommandSender.Callback senderCallback = operationSender.callback;
                    int color = operationSender.color;
                    int hue = operationSender.hue;
                    int saturation = operationSender.saturation;
                    int brightness = operationSender.brightness;
                    // This cast requires the sender's callback to be a
                    // ColorBulbController.SendCallback.
                    ColorBulbController.SendCallback sendCallback = (ColorBulbController.SendCallback) senderCallback;
                    ColorBulbController controller = sendCallback.controller;
                    controller.colorPicker.setColor(color);
                    controller.setColor(color);
                    controller.setBrightness(brightness);
                    controller.hue = hue;
                    controller.saturation = saturation;
                    controller.updateHueSaturation(hue, saturation);
                    // busy is cleared only when no pending commands remain; otherwise it stays
                    // set.
                    if (controller.pendingCommands.count() <= 0) {
                        controller.busy = false;
                    }
                    // status is not checked. With details on and exactly one failed node, the
                    // message is looked up by device camId and node. A found message gives a
                    // detailed toast, and a null message gives empty details and no toast. Every
                    // other case shows the plain failure toast.
                    if (controller.showFailureDetails) {
                        ArrayList<Integer> failedNodes = controller.failedNodes;
                        if (failedNodes != null && failedNodes.size() == 1) {
                            String message = controller.errorMessages.getMessage(
                                    ColorBulbController.getDevice(controller).camId,
                                    controller.failedNodes.get(0).intValue());
                            String details;
                            if (message != null) {
                                details = ViewHelper.concat("", message, "\n");
                            } else {
                                details = "";
                            }
                            if (!details.equals("")) {
                                Toast.makeText(controller.context,
                                        controller.context.getResources().getString(R.string.zwave_operation_failed)
                                                + ": " + details, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(controller.context, R.string.zwave_operation_failed, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(controller.context, R.string.zwave_operation_failed, Toast.LENGTH_SHORT).show();
                    }
                    operation.sender.processNext();
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, command.colorSpec);
        }
    }

    /**
     * Static accessors for the id fields. Each setter returns the value it wrote, so
     * setCurrentCmd(z, 5) sets currentCmd and gives 5.
     */
    public static int getCurrentCmd(ZWaveOperationObserver z) {
        return z.currentCmd;
    }

    public static int setCurrentCmd(ZWaveOperationObserver z, int cmd) {
        z.currentCmd = cmd;
        return cmd;
    }

    public static int getTargetCmd(ZWaveOperationObserver z) {
        return z.targetCmd;
    }

    public static int setTargetCmd(ZWaveOperationObserver z, int cmd) {
        z.targetCmd = cmd;
        return cmd;
    }

    public static int getCamId(ZWaveOperationObserver z) {
        return z.camId;
    }

    public static int setInitialCmd(ZWaveOperationObserver z, int cmd) {
        z.initialCmd = cmd;
        return cmd;
    }

    public static int getTargetCamId(ZWaveOperationObserver z) {
        return z.targetCamId;
    }

    public static int setInitialTargetCmd(ZWaveOperationObserver z, int targetCmd) {
        z.initialTargetCmd = targetCmd;
        return targetCmd;
    }

    public static int setCamId(ZWaveOperationObserver z, int camId) {
        z.camId = camId;
        return camId;
    }

    public static int setCurrentCamId(ZWaveOperationObserver z, int camId) {
        z.currentCamId = camId;
        return camId;
    }

    public static int setTargetCamId(ZWaveOperationObserver z, int targetCamId) {
        z.targetCamId = targetCamId;
        return targetCamId;
    }

    public static int setInitialTargetCamId(ZWaveOperationObserver z, int targetCamId) {
        z.initialTargetCamId = targetCamId;
        return targetCamId;
    }


    /**
     * Marker interface with no methods. update relies on the instance being a SenderOperation.
     */
    public interface Operation {
    }
}
