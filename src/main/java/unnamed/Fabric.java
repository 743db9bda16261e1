/*
 * Keeps one process-wide instance. The first call to with() builds it from the application context
 * and the given kits. Every later call returns that instance and ignores its own arguments.
 */
package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * Holds the crash-reporting kits the application starts with.
 */
public class Fabric {
    public static Fabric instance;
    public final Context context;
    public final List<Object> kits;

    public Fabric(Context context, List<Object> kits) {
        this.context = context;
        this.kits = kits;
    }

    public static Fabric with(Context context, Object... kits) {
        if (instance == null) {
            instance = new Fabric(context.getApplicationContext(), Arrays.asList(kits));
        }
        return instance;
    }
}
