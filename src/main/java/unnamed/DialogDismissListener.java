package unnamed;

import android.view.View;

public class DialogDismissListener implements View.OnClickListener
{
    public final PopupDialog dialog;

    @Override
    public void onClick(View anchorView)
    {
        this.dialog.dismiss();
    }

    public DialogDismissListener(PopupDialog dialog)
    {
        this.dialog = dialog;
    }
}
