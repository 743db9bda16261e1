package unnamed;

import android.app.Fragment;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydenex.mCamView2.s2Device.SVQRCodeReaderView;
import com.cydenex.viewmodel.S2DeviceAddingViewModel;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.prolink2u.mLiveView.R;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The second step of S2 inclusion: scans the device's Z-Wave QR code and hands the DSK PIN (the
 * first five digits of the DSK) to the view model, which opens AllNewAddDeviceSetting with it as
 * s2Code. One code per visit is taken.
 */
public class S2CameraFragment extends Fragment {
    public S2DeviceAddingViewModel viewModel;
    public SVQRCodeReaderView reader;
    public boolean scanned;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of((FragmentActivity) getActivity()).get(S2DeviceAddingViewModel.class);
        View root = inflater.inflate(R.layout.fragment_s2_qr_code, container, false);
        reader = (SVQRCodeReaderView) root.findViewById(R.id.s2QrCode);
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        reader.setDecodeHints(hints);
        reader.setQRDecodingEnabled(true);
        reader.setAutofocusInterval(2000L);
        reader.setOnQRCodeReadListener((text, points) -> {
            if (scanned) {
                return;
            }
            scanned = true;
            viewModel.setStatusMessage(dskPin(text));
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        scanned = false;
        reader.start();
    }

    @Override
    public void onPause() {
        reader.stop();
        super.onPause();
    }

    /**
     * A Z-Wave QR code is digits: lead-in "90", version (2), checksum (5), requested keys (3), then
     * the 40-digit DSK whose first 5 digits are the PIN. Anything else is passed on as read.
     */
    public static String dskPin(String text) {
        if (text != null && text.length() >= 52 && text.startsWith("90") && text.matches("\\d+")) {
            return text.substring(12, 17);
        }
        return text;
    }
}
