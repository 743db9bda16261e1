/*
 * Abstract data-binding base that forwards the binding component, root view and local field count
 * to ViewDataBinding and keeps the supplied QR code reader view as its one public field.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.cydenex.mCamView2.s2Device.SVQRCodeReaderView;

public abstract class QRCodeReaderBinding extends ViewDataBinding {
    @NonNull
    public final SVQRCodeReaderView qrCodeReaderView;

    public QRCodeReaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  SVQRCodeReaderView qrCodeReaderView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qrCodeReaderView = qrCodeReaderView;
    }
}
