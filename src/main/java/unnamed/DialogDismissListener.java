/*
 * Click listener that dismisses the dialog given at construction, whichever view is clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener
{
    public final Dialog dialog;

    @Override
    public void onClick(View anchorView)
    {
        this.dialog.dismiss();
    }

    public DialogDismissListener(Dialog dialog)
    {
        this.dialog = dialog;
    }
}
