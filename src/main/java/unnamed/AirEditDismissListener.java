/*
 * Click handler that dismisses the AirEditDialog's self dialog whenever the view it is set on is
 * clicked.
 */
package unnamed;

import android.view.View;

public class AirEditDismissListener implements View.OnClickListener {
    public final AirEditDialog dialog;

    public AirEditDismissListener(AirEditDialog airEditDialog) {
        this.dialog = airEditDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.self.dismiss();
    }
}
