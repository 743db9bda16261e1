package unnamed;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidParameterException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps the main thread running after crashes and adds small utilities: Base64 encoding, AES/CBC
 * encryption and decryption wrapped in Base64, a size-capped log writer and byte-to-string
 * helpers. runLooper sets the handlingCrash flag, notifies the handler, then re-enters Looper.loop
 * forever. Each throwable that escapes the loop is checked for a Choreographer.doFrame frame and
 * then passed to dispatchCrash, which hands it to the wrapper. Because runLooper sets the flag
 * before looping, dispatchCrash starts runLooper itself only when called before any recovery has
 * begun.
 */
public class Base64Util {

    /**
     * Set by runLooper and never cleared in this class; dispatchCrash reads it to decide whether
     * to start recovery and passes it on to the wrapper.
     */
    public static boolean handlingCrash;

    public static void runLooper(CrashHandlerWrapper handlerWrapper) {
        handlingCrash = true;
        if (handlerWrapper != null) {
            CrashHandler handler = handlerWrapper.handler;
            if (handler != null) {
                try {
                    handler.onComplete();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }

        // Each pass re-enters Looper.loop; when a message throws, the throwable is handled and the
        // loop resumes, so this method never returns normally.
        while (true) {
            try {
                Looper.loop();
            } catch (Throwable t) {
                onChoreographerCrash(t, handlerWrapper);
                dispatchCrash(t, handlerWrapper);
            }
        }
    }

    public static void dispatchCrash(Throwable t, CrashHandlerWrapper handlerWrapper) {
        if (handlerWrapper != null) {
            handlerWrapper.uncaughtException(Looper.getMainLooper().getThread(), t, handlingCrash);
        }
        // Inside runLooper the flag is already true, so this check keeps dispatchCrash from
        // starting a nested recovery loop on the same stack.
        if (!handlingCrash) {
            runLooper(handlerWrapper);
        }
    }


    public static void init(Context context) {
        FontLoader.init(context.getApplicationContext());
    }

    public static void onChoreographerCrash(Throwable e, CrashHandlerWrapper handlerWrapper) {
        if (e == null || handlerWrapper == null) {
            return;
        }
        StackTraceElement[] stack = e.getStackTrace();
        if (stack == null) {
            return;
        }
        // Only the 20 outermost frames are inspected
        for (int i = stack.length - 1; i > -1; i--) {
            // With 30 frames, i runs from 29 down to 10; at i = 9 the distance is 21 and the scan
            // stops, so exactly 20 frames are checked.
            if (stack.length - i > 20) {
                return;
            }
            StackTraceElement element = stack[i];
            // Class, file and method name must all match; the first matching frame reports the
            // error once and ends the scan.
            if ("android.view.Choreographer".equals(element.getClassName())
                    && "Choreographer.java".equals(element.getFileName())
                    && "doFrame".equals(element.getMethodName())
            ) {
                CrashHandler handler = handlerWrapper.handler;
                if (handler != null) {
                    try {
                        handler.reportError(e);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                return;
            }
        }
    }

    public static void writeLog(String msg) {
        File file = new File("/sdcard/sv_crash_log.sv");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            FileOutputStream fos;
            SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd_HH:mm:ss");
            sf.setTimeZone(TimeZone.getDefault());
            msg = sf.format(new Date()) + " =====> " + msg + "\n";
            // Whole kilobytes, rounded down: a 9000-byte file gives 8 and is appended to, while a
            // 9216-byte file gives 9 and is overwritten.
            long length = file.length() / 1024;
            // Start a new log once the file is larger than 8 KB
            if (length > 8) {
                fos = new FileOutputStream(file);
            } else {
                fos = new FileOutputStream(file, true);
            }
            fos.write(msg.getBytes());
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    public static boolean isHandling() {
        return handlingCrash;
    }


    /**
     * Expects Base64 text, decodes it, then decrypts with the same key, IV and transformation as
     * encrypt, so decrypt(encrypt(x)) returns x; null or empty input throws before any decoding.
     */
    public static byte[] decrypt(byte[] data) throws Exception {
        if (data == null || data.length == 0) {
            throw new InvalidParameterException();
        }
        byte[] base = Base64.decode(data, Base64.DEFAULT);
        IvParameterSpec zeroIv = new IvParameterSpec("YOUR_AES_KEY_16B".getBytes());
        SecretKeySpec key = new SecretKeySpec(("YOUR_AES_KEY_16B".getBytes()), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
        return cipher.doFinal(base);
    }

    /**
     * Output is the Base64 form of the ciphertext; PKCS5 padding pads to 16-byte blocks, so a
     * 5-byte input becomes 16 bytes of ciphertext before encoding.
     */
    public static byte[] encrypt(byte[] data) throws Exception {
        if (data == null || data.length == 0) {
            throw new InvalidParameterException();
        }
        IvParameterSpec zeroIv = new IvParameterSpec("YOUR_AES_KEY_16B".getBytes());
        SecretKeySpec key = new SecretKeySpec(("YOUR_AES_KEY_16B".getBytes()), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
        byte[] result = cipher.doFinal(data);
        return Base64.encode(result, Base64.DEFAULT);
    }

    public static String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        // Decodes with the platform default charset and interns the result, so equal byte contents
        // yield the same String instance; null gives an empty string.
        return new String(bytes).intern();
    }

    /**
     * Each byte is XORed with one constant before decoding with the default charset; XORing again
     * with the same constant restores the original bytes.
     */
    public static String xorDecode(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        byte[] tmp = new byte[bytes.length];
        for (int i = 0; i < tmp.length; i++) {
            tmp[i] = (byte) (bytes[i] ^ 0x51);
        }
        return new String(tmp).intern();
    }


}
