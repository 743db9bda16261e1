/*
 * Process-wide toast helper that suppresses repeats. Every show method ends in showToastMessage,
 * which shows a short toast unless the same text was shown within the last 2000 ms. The single
 * instance lives in DialogHolder, and Holder points at the same object.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public class DialogHelper {

    public String lastMessage = "";
    public long lastShownTime;
    public Boolean isShowing = false;

    public static class DialogHolder {
        public static final DialogHelper INSTANCE = new DialogHelper();
    }

    /** The same singleton, under the name most callers use. */
    public static class Holder {
        public static final DialogHelper INSTANCE = DialogHolder.INSTANCE;
    }


    private DialogHelper() {
        lastShownTime = System.currentTimeMillis();
    }

    public void showToast(final Context context, final int resourceId) {
        showToastMessage(context, context.getResources().getString(resourceId));
    }

    public void show(final Context context, final int resourceId) {
        showToast(context, resourceId);
    }

    public void showMessage(final Context context, final int resourceId) {
        showToast(context, resourceId);
    }

    public void showMessage(final Context context, final String msg) {
        showToastMessage(context, msg);
    }

    public void showToastMessage(final Context context, final String msg) {

        // A call arriving while a toast is being posted returns at once without showing anything.
        if (isShowing) return;
        isShowing = true;

        // A different text always shows; the same text shows again only after more than 2000 ms,
        // so a repeat at 1500 ms is dropped and one at 2500 ms is shown.
        if (!lastMessage.equals(msg) || System.currentTimeMillis() - lastShownTime > 2000) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

            lastMessage = msg;
            lastShownTime = System.currentTimeMillis();
        }

        isShowing = false;
    }

}
