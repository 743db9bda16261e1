package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Finds the flag provider behind a binder: the object itself when it lives in this process,
 * otherwise a FlagProviderProxy.
 */
public final class FlagProviderStub {
    private FlagProviderStub() {
    }

    public static FlagProvider1 asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(FlagProviderProxy.DESCRIPTOR);
        return local instanceof FlagProvider1 ? (FlagProvider1) local : new FlagProviderProxy(binder);
    }
}
