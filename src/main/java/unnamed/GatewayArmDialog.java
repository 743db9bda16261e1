/*
 * Shows a dialog for choosing one of three arm modes and writes the choice into the command it was
 * given. The constructor inflates the layout, wires the three mode rows to one click listener,
 * builds and shows the dialog, then paints the rows for the mode stored in the command's first
 * parameter byte. Clicks only change the mode field and repaint; the command changes only when OK
 * is pressed, after which the finish callback runs.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

public class GatewayArmDialog {
    public Context context;
    public ActionCommandSet.CmdStatus command;
    public int mode;
    public DialogBuilder dialog;
    public LinearLayout disarmLayout;
    public LinearLayout armLayout;
    public LinearLayout partArmLayout;
    public TextView disarmText;
    public TextView armText;
    public TextView partArmText;
    public FinishListener finishCallback;
    public enum ArmMode {
        DISARM,
        ARM,
        PARTARM
    }

    public GatewayArmDialog(Context context, ActionCommandSet.CmdStatus command,FinishListener finish) {
        this.context = context;
        this.command = command;
        finishCallback = finish;

        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.abus_gateway_control_layout, null);
        armLayout = view.findViewById(R.id.armLayout);
        disarmLayout = view.findViewById(R.id.disarmLayout);
        partArmLayout = view.findViewById(R.id.partArmLayout);
        armText = view.findViewById(R.id.armText);
        disarmText = view.findViewById(R.id.disarmText);
        partArmText = view.findViewById(R.id.partArmText);

        armLayout.setOnClickListener(modeClickListener);
        disarmLayout.setOnClickListener(modeClickListener);
        partArmLayout.setOnClickListener(modeClickListener);

        dialog = new DialogBuilder(this.context);
        dialog.setTitle(R.string.abus_smartvest_status_select_title);
        dialog.setView(view);
        dialog.setPositiveButton(R.string.ok, (dialog, which) -> {
            // The mode goes into both the status field and the first parameter byte, which the
            // constructor reads back next time; the byte cast keeps only the low eight bits.
            this.command.cmd_on_off_status = mode;
            this.command.parameters[0] = (byte)mode;

            // The command is updated even when no finish callback was given.
            if (finishCallback!=null)
                finishCallback.onFinish();
        });
        dialog.setCancelable(false);

        dialog.create();

        // Masking with 0xFF reads the byte as unsigned, so a stored 2 gives mode 2 while a stored
        // -1 gives 255, which matches no case in updateModeViews and leaves the rows unpainted.
        mode = this.command.parameters[0] & 0xFF;
        dialog.show();
        updateModeViews();
    }

    /**
     * Gives the selected row a grey background with white text and paints the other two white with
     * blue text; a mode other than 0, 1 or 2 changes no colors.
     */
    public final void updateModeViews() {
        switch (mode) {
            case 0: //disarm
                ViewHelper.setLayoutBackgroundColor(context, R.color.abus_grey, disarmLayout);
                ViewHelper.setLayoutBackgroundColor(context, R.color.white, armLayout);
                ViewHelper.setLayoutBackgroundColor(context, R.color.white, partArmLayout);
                ViewHelper.setTextViewColor(context, R.color.white, disarmText);
                armText.setTextColor(context.getResources().getColor(R.color.abus_blue) );
                partArmText.setTextColor(context.getResources().getColor(R.color.abus_blue));
                break;
            case 1: //arm
                ViewHelper.setLayoutBackgroundColor(context, R.color.white, disarmLayout);
                ViewHelper.setLayoutBackgroundColor(context,  R.color.abus_grey, armLayout);
                ViewHelper.setLayoutBackgroundColor(context,  R.color.white, partArmLayout);
                ViewHelper.setTextViewColor(context, R.color.abus_blue, disarmText);
                armText.setTextColor(context.getResources().getColor(R.color.white) );
                partArmText.setTextColor(context.getResources().getColor(R.color.abus_blue));
                break;
            case 2: //partarm
                ViewHelper.setLayoutBackgroundColor(context,  R.color.white, disarmLayout);
                ViewHelper.setLayoutBackgroundColor(context,  R.color.white, armLayout);
                ViewHelper.setLayoutBackgroundColor(context,  R.color.abus_grey, partArmLayout);
                ViewHelper.setTextViewColor(context, R.color.abus_blue, disarmText);
                ViewHelper.setTextViewColor(context, R.color.abus_blue, armText);
                partArmText.setTextColor(context.getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * As a field initializer this is assigned before the constructor body runs, so the rows are
     * never wired to null. Views are matched by identity; a click from any other view keeps the
     * mode but still repaints.
     */
    public View.OnClickListener modeClickListener = (v) -> {
        if (v == armLayout) {
            // Ordinals give the numbers updateModeViews switches on, DISARM 0, ARM 1, PARTARM 2,
            // so reordering the enum changes what is stored in the command.
            mode = ArmMode.ARM.ordinal();
        }
        else if (v == disarmLayout) {
            mode = ArmMode.DISARM.ordinal();
        }
        else if (v == partArmLayout) {
            mode = ArmMode.PARTARM.ordinal();
        }
        updateModeViews();
    };

    public interface FinishListener{
        void onFinish();
    }
}
