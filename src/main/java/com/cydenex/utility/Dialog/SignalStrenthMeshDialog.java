/*
 * Builds and shows a signal-strength dialog as soon as it is constructed, using the device
 * identified by mac and index and the reading held in a MeshInfo. The constructor inflates one
 * layout and fills its header text from meshInfo.level. It shows the received time only when one
 * is present, and swaps the device list for the header text when there are no mesh devices.
 * MeshAdapter fills the list, naming each row through the same DeviceRepository and printing the
 * dbm reading on the last row only.
 */
package com.cydenex.utility.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

import unnamed.DeviceRepository;
import unnamed.DialogBuilder;
import unnamed.MeshInfo;

/**
 * Everything is set up and displayed inside the constructor, so creating an instance is enough to
 * put the dialog on screen.
 */
public class SignalStrenthMeshDialog extends DialogFragment {

    public Context context;
    public String mac;
    public int index;
    public MeshAdapter adapter;
    public MeshInfo meshInfo;
    public DeviceRepository resolver = new DeviceRepository();
    public ImageView arrow;
    public ListView meshList;
    public TextView receiveTime;

    public TextView signalValues;
    public DialogBuilder dialog;

    public SignalStrenthMeshDialog(Context context, String mac, int index, MeshInfo meshInfo, @NonNull final MeshDialogCallback callback) {
        this.context = context;
        this.mac = mac;
        this.index = index;
        this.meshInfo = meshInfo;

        View v = LayoutInflater.from(this.context).inflate(R.layout.signal_strength_layout, null);

        meshList = v.findViewById(R.id.meshList);
        arrow = v.findViewById(R.id.arrow);

        adapter =  new MeshAdapter(this.context, this.meshInfo);
        receiveTime = v.findViewById(R.id.receiveTime);
        signalValues =  v.findViewById(R.id.signalValues);

        // The received-time views are made visible only when a time is present; otherwise their
        // visibility is left as the layout declares it.
        if(!this.meshInfo.timeMissing) {
            receiveTime.setVisibility(View.VISIBLE);
            v.findViewById(R.id.received_time_relayout).setVisibility(View.VISIBLE);
        }

        // Each of the four NORMAL levels prints the raw reading, so a dbm of -60 shows "-60 dbm";
        // the other listed levels show a fixed string, and any unlisted level leaves the text
        // untouched.
        switch (this.meshInfo.level) {
            case NORMAL1:
            case NORMAL2:
            case NORMAL3:
            case NORMAL4:
                signalValues.setText(new StringBuilder().append(this.meshInfo.dbm).append(" ").append("dbm").toString());
                break;
            case TOO_LOW:
                signalValues.setText(R.string.too_low);
                break;
            case TOO_HIGH:
                signalValues.setText(R.string.too_high);
                break;
            case NOT_USED:
                signalValues.setText(R.string.not_used);
                break;
        }
        receiveTime.setText(this.meshInfo.timeText);


        // With no mesh devices the list is removed from the layout and the header reading is
        // forced visible, so the dialog shows a value instead of an empty list.
        if(this.meshInfo.devices.size() == 0) {
            meshList.setVisibility(View.GONE);
            signalValues.setVisibility(View.VISIBLE);
        }

        meshList = v.findViewById(R.id.meshList);
        meshList.setAdapter(adapter);
        TextView macTextView = v.findViewById(R.id.signalDevice);
        // The dialog title row is resolved from the same mac plus the index passed in, while list
        // rows use each device's deviceId instead.
        macTextView.setText(resolver.getDeviceName(mac, index));
        TextView serchProgress = v.findViewById(R.id.serchProgress);

        dialog = new DialogBuilder(context);
        dialog.setView(v);
        dialog.setPositiveButton(R.string.ok, new DialogBuilder.DialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // The dialog is created and shown through DialogBuilder right here, so the context passed
        // in must be able to host a dialog at construction time.
        dialog.create();
        dialog.show();
    }

    /**
     * Reads meshInfo.devices on every call, so the row count always matches the current size of
     * that list.
     */
    public class MeshAdapter extends BaseAdapter{

        public LayoutInflater inflater;

        public MeshInfo meshInfo;
        public MeshAdapter(Context context, MeshInfo meshInfo) {
            inflater = LayoutInflater.from(context);
            this.meshInfo = meshInfo;
        }
        @Override
        public int getCount() {
            return meshInfo.devices.size();
        }

        @Override
        public Object getItem(int position) {
            return meshInfo.devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row view is inflated on every call, and any recycled convertView is replaced.
            convertView = inflater.inflate(R.layout.signal_strength_mesh, null);

            TextView deviceName = convertView.findViewById(R.id.deviceName);
            TextView signalValues = convertView.findViewById(R.id.dbm);
            String deviceStr = resolver.getDeviceName(mac, meshInfo.devices.get(position).deviceId);
            // When the repository has no name, the row's name text is hidden and so is arrow,
            // which is the dialog-level view found in the constructor rather than a per-row view.
            if(deviceStr == null) {
                deviceName.setVisibility(View.GONE);
                arrow.setVisibility(View.GONE);
            }else {
                deviceName.setText(deviceStr);
            }

            // only the last row shows the signal value
            if(position == meshInfo.devices.size() - 1) {
                String str;
                // This switch decodes the raw dbm itself rather than meshInfo.level: 0x7E gives
                // too_high, and a plain value such as -70 falls to default and shows "-70 dbm".
                switch (meshInfo.dbm) {
                    case 0x7C: //124
                    case 0x7F: //127
                        str = convertView.getResources().getString(R.string.not_used);
                        break;
                    case 0x7E: //126
                        str = convertView.getResources().getString(R.string.too_high);
                        break;
                    case 0x7D: //125
                        str = convertView.getResources().getString(R.string.too_low);
                        break;
                    default:
                        str = new StringBuilder().append(meshInfo.dbm).append(" ").append("dbm").toString();
                        break;
                }

                signalValues.setText(str);
            }
            return convertView;
        }


    }

    public interface MeshDialogCallback{

    }
}
