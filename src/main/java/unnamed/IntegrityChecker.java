package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Set;

/**
 * Checks that the installed package is signed with the publisher's certificate before the native
 * engine may start. The publisher's certificate digests are not part of these sources, so no
 * build made from them passes.
 */
public class IntegrityChecker {
    public static final Set<String> PUBLISHER_DIGESTS = Collections.emptySet();
    public final String packageName;
    public final Context context;

    public IntegrityChecker(String packageName, Context context) {
        this.packageName = packageName;
        this.context = context;
    }

    /** Reads the package's signatures up to the given number of tries; true when one is the publisher's. */
    public boolean check(Context context, int tries) throws IOException, InterruptedException {
        for (int i = 0; i < tries; i++) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                if (info.signatures == null) {
                    return false;
                }
                MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
                for (Signature signature : info.signatures) {
                    StringBuilder digest = new StringBuilder();
                    for (byte b : sha256.digest(signature.toByteArray())) {
                        digest.append(FontLoader.toHex(b));
                    }
                    if (PUBLISHER_DIGESTS.contains(digest.toString())) {
                        return true;
                    }
                }
                return false;
            } catch (PackageManager.NameNotFoundException e) {
                Thread.sleep(100);
            } catch (NoSuchAlgorithmException e) {
                throw new IOException(e);
            }
        }
        return false;
    }
}
