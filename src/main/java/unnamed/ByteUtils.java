package unnamed;

import android.graphics.Bitmap;
import android.os.Environment;

import com.cydenex.utility.qrcode.QRCodeTransGateway;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.BitSet;

/**
 * Byte helpers of the packet parsers (unsigned reads, bit sets, names in UTF-8), plus the small
 * file and storage checks the screens share.
 */
public class ByteUtils {

    /** A byte read as unsigned, 0 to 255. */
    public static int toUnsigned(byte b) {
        return b & 0xFF;
    }

    public static int unsigned(byte b) {
        return b & 0xFF;
    }

    public static int toUnsignedInt(byte b) {
        return b & 0xFF;
    }

    public static int unsignedByte(byte b) {
        return b & 0xFF;
    }

    public static int unsignedValue(byte b) {
        return b & 0xFF;
    }

    public static int toInt(byte b) {
        return b & 0xFF;
    }

    /** The 8 bits of a byte, bit 0 the lowest. */
    public static BitSet toBitSet(byte b) {
        BitSet bits = new BitSet(8);
        for (int i = 0; i < 8; i++) {
            if (((b >> i) & 1) != 0) {
                bits.set(i);
            }
        }
        return bits;
    }

    public static BitSet toBits(byte b) {
        return toBitSet(b);
    }

    public static String toHexString(byte b) {
        return String.format("%02X", b & 0xFF);
    }

    public static String toHex(byte b) {
        return toHexString(b);
    }

    /** Names travel in UTF-8; a field's length is counted in encoded bytes. */
    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static String bytesToString(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static String decodeText(byte[] bytes) {
        return bytesToString(bytes);
    }

    /** The remainder taken into 0 .. m-1, also for a negative value. */
    public static int mod(int value, int m) {
        return ((value % m) + m) % m;
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isSdCardAvailable() {
        return isSdCardMounted();
    }

    public static boolean isExternalStorageAvailable() {
        return isSdCardMounted();
    }

    public static boolean checkSdCard() {
        return isSdCardMounted();
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static void copyFile(String from, String to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * The camera's QR code, for handing it to another phone: its id, name, admin account and
     * passwords as the JSON of QRCodeTransGateway (what CameraTestActivity reads back), 500 x 500.
     */
    public static Bitmap createQrCode(CameraData camera) throws WriterException {
        QRCodeTransGateway code = new QRCodeTransGateway();
        code.setID(camera.camId);
        code.setName(camera.name);
        code.setAdminAccount(camera.save_account);
        code.setAdminPassword(camera.save_password);
        code.setVideoPassword(camera.password);
        BitMatrix matrix = new MultiFormatWriter().encode(new Gson().toJson(code), BarcodeFormat.QR_CODE, 500, 500);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Today's date as a calendar day (month from 1). */
    public static CalendarDay today() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        return new CalendarDay(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH));
    }
}
