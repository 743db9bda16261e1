/*
 * Takes the reply to an edit-code request and either finishes the edit two seconds later or
 * reports failure through the owner's callback.
 */
package unnamed;

import android.os.Handler;

public class EditCodeResultListener implements Listeners.Listener {

    public final EditCodeProcess owner;

    public EditCodeResultListener(EditCodeProcess owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResult(byte[] bytes) {
        int failedReason = owner.parseResult(bytes);
        LogUtils.concat("startEditCodeProcess failedReason = ", failedReason);
        // Zero from parseResult means success; new Handler() binds to the calling thread's Looper,
        // so this must run on a thread that has one.
        if(failedReason==0) {
            Runnable r = () -> EditCodeProcess.finishEditCode(owner);
            (new Handler()).postDelayed(r, 2000L);

        } else {
            ((EditCodeCallback) owner.callback).onFailed();
        }

    }

}
