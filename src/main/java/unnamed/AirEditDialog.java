/*
 * Shows a two-level picker in a dialog: first a list of air-controller names from a string-array
 * resource, then, after a name is tapped, the numeric codes stored in a string-array resource
 * named after that controller. Both levels share one ListView. Its adapter is swapped from
 * ControllerAdapter to BrandAdapter, and the two adapters read the dialog's shared controllerNames
 * and currentItems arrays. Tapping a code turns it into one or two integers and sends them in a
 * Bundle to the handler. The back button's visibility shows whether the second level is on screen.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

public class AirEditDialog extends Dialog {

    public Context context;
    public Handler handler;
    public ListView controllerList;
    public ControllerAdapter controllerAdapter;
    public BrandAdapter brandAdapter;
    public Button backButton;
    public Button airBackButton;

    /**
     * Top-level entries, loaded once in the constructor. ControllerAdapter's click handler also
     * turns each name into a resource name.
     */
    public String[] controllerNames;
    /**
     * Codes of the controller last tapped. This stays null until the first controller tap, and
     * BrandAdapter's getCount reads it, so BrandAdapter must not be attached before then.
     */
    public String[] currentItems;

    public AirEditDialog self = null;

    /**
     * Adapter for the first level: one row per controller name, shown upper-cased.
     */
    public class ControllerAdapter extends BaseAdapter {

        public LayoutInflater inflater = null;

        public ControllerAdapter(Context ctx) {
            inflater = LayoutInflater.from(ctx);
        }

        @Override
        public int getCount() {
            return controllerNames.length;
        }

        @Override
        public Object getItem(int i) {
            return controllerNames[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewgroup) {
            View v = inflater.inflate(R.layout.air_brand, null);
            final TextView textView = (TextView)v.findViewById(R.id.name);
            textView.setText(controllerNames[i].toUpperCase());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final String message = "" + controllerNames[i] + "" + i;

                        // Need to remove spaces and special characters
                        String newName = controllerNames[i]
                            .replaceAll(" ","")
                            .replaceAll("-","")
                            .replaceAll("\\(","")
                            .replaceAll("\\)","")
                            .toLowerCase();
                        // The cleaned name must match a string-array resource name; for example
                        // "Air-Con (X)" becomes "airconx". getIdentifier returns 0 when no such
                        // array exists, and getStringArray(0) then throws
                        // Resources.NotFoundException.
                        int resourceID = context.getResources().getIdentifier(newName, "array", context.getPackageName());
                        currentItems = context.getResources().getStringArray(resourceID);


                    // Setting this adapter moves the list to the second level, which now shows
                    // currentItems for the tapped controller.
                    controllerList.setAdapter(brandAdapter);
                    controllerAdapter.notifyDataSetChanged();

                    // The back button becomes visible only once the second level is shown.
                    backButton.setVisibility(View.VISIBLE);

                }
            });

            return v;

        }

    }
    /**
     * Adapter for the second level. Each row is a code string that must parse as a decimal
     * integer.
     */
    public class BrandAdapter extends BaseAdapter {

        public LayoutInflater inflater = null;

        public BrandAdapter(Context ctx) {
            inflater = LayoutInflater.from(ctx);
        }

        @Override
        public int getCount() {
            return currentItems.length;
        }

        @Override
        public Object getItem(int i) {
            return currentItems[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewgroup) {
            View v = inflater.inflate(R.layout.air_brand, null);
            final TextView textView = (TextView)v.findViewById(R.id.name);
            textView.setText(currentItems[i]);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The gray highlight is cleared after 2000 ms, giving brief feedback for each
                    // tap.
                    textView.setBackgroundResource(R.color.gray);
                    textView.postDelayed(() -> textView.setBackgroundResource(R.color.transparent), 2000);

                    final String message = "" + currentItems[i] + "";

                    // Integer.valueOf throws NumberFormatException if the item is not a decimal
                    // integer.
                    final int IRCode = Integer.valueOf(currentItems[i]);
                    final String IRCode_hex = Integer.toHexString(IRCode);// hex

                    final String log = "IRCode = " + IRCode;

                    final String log2 = "IRCode_hex = " + IRCode_hex;

                    int sendIntCmd1,sendIntCmd2;

                    Message msg = new Message();
                    Bundle bundle = new Bundle();

                    // Codes whose hex form has three digits are split into two values. For
                    // example, 300 is "12c", giving "1" and "2c", so sendIntCmd1 = 1 and
                    // sendIntCmd2 = 44, with size 2.
                    if (IRCode_hex.length() > 2) {
                        String IRCode_hex_1 = IRCode_hex.substring(0,1);
                        String IRCode_hex_2 = IRCode_hex.substring(1,3);

                        final String log3 = " IRCode_hex_分割 = " + IRCode_hex_1 + "   " + IRCode_hex_2;

                        sendIntCmd1 = Integer.parseInt(IRCode_hex_1, 16);
                        sendIntCmd2 = Integer.parseInt(IRCode_hex_2, 16);

                        final String log4 = " sendIntCmd = " + sendIntCmd1 + "   " + sendIntCmd2;

                        bundle.putInt("size", 2);
                        bundle.putInt("sendIntCmd1", sendIntCmd1);
                        bundle.putInt("sendIntCmd2", sendIntCmd2);


                    } else {
                        // Codes with one or two hex digits fit in one value. For example, 200 is
                        // "c8", parsed back to 200, with size 1.
                        sendIntCmd1 = Integer.parseInt(IRCode_hex, 16);

                        final String log5 = " sendIntCmd = " + sendIntCmd1;

                        bundle.putInt("size", 1);
                        bundle.putInt("sendIntCmd1", sendIntCmd1);

                    }

                    // The keys "size", "sendIntCmd1" and, when size is 2, "sendIntCmd2" carry the
                    // command. The Message's what field keeps its default of 0.
                    msg.setData(bundle);
                    handler.sendMessage(msg);

                }
            });

            return v;

        }

    }

    /**
     * The content view must be set before the findViewById calls below, or they would find no
     * views.
     */
    public AirEditDialog(final Context context, int themeResId) {
        super(context, themeResId);
        this.setContentView(R.layout.air_edit_panel);

        this.context = context;

        final AirEditDialog dthis = this;
        this.self = dthis;

        controllerNames = context.getResources().getStringArray(R.array.air_controller_list);

        Button airBack = (Button) findViewById(R.id.airc_back);
        Button back = (Button) findViewById(R.id.back);
        controllerList = (ListView)findViewById(R.id.airc_list);
        controllerAdapter = new ControllerAdapter(this.context);
        brandAdapter = new BrandAdapter(this.context);
        // The list starts at the first level. brandAdapter is built now but attached only after a
        // controller tap.
        controllerList.setAdapter(controllerAdapter);

        airBack.setOnClickListener(new AirEditDismissListener(dthis));

        back.setOnClickListener(new ResetAdapterClickListener(dthis));
        this.backButton = back;
        this.airBackButton = airBack;

    }
}
