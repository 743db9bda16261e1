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

    public static IFlagProvider asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(FlagProviderProxy.DESCRIPTOR);
        return local instanceof IFlagProvider ? (IFlagProvider) local : new FlagProviderProxy(binder);
    }
}
