package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;

import com.cydenex.utility.qrcode.QRCodeTransGateway;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The camera QR code of the camera-info pages reads back as the JSON the import side parses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraQrCodeTest {
    @Test
    public void qrCodeCarriesCameraCredentials() throws Exception {
        CameraInfo3 camera = new CameraInfo3();
        camera.camId = "123456789";
        camera.name = "Porch";
        camera.save_account = "admin";
        camera.save_password = "secret";
        camera.password = "video";
        Bitmap bitmap = ByteUtils.createQrCode(camera);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        QRCodeTransGateway read = new Gson().fromJson(text, QRCodeTransGateway.class);
        assertEquals("123456789", read.getID());
        assertEquals("Porch", read.getName());
        assertEquals("admin", read.getAdminAccount());
        assertEquals("secret", read.getAdminPassword());
        assertEquals("video", read.getVideoPassword());
    }
}
