/*
 * Loads a flag provider from a dynamically loaded module on the first successful initialize, then
 * answers flag lookups from it. Until loading succeeds, each lookup falls back to the flag's
 * defaultValue.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamite.DynamiteModule;

public final class FlagLoader {
	public boolean initialized = false;
	public IFlagProvider flagProvider = null;

	public final void initialize(Context context) {
        synchronized (this) {
            // After a successful load, later calls return at once; a failed load leaves
            // initialized false, so the next call tries again.
            if (this.initialized) {
                return;
            }

            try {
                this.flagProvider = FlagProviderStub.asInterface(DynamiteModule.load(context, DynamiteModule.PREFER_REMOTE, "com.google.android.gms.flags").instantiate("com.google.android.gms.flags.impl.FlagProviderImpl"));
                flagProvider.init(ObjectWrapper.wrap(context));
                this.initialized = true;
            } catch (DynamiteModule.LoadingException e) {
                // left uninitialized; default values are returned
            } catch (RemoteException e) {
                // left uninitialized; default values are returned
            }

        }
    }

	public final <T> T getFlagValue(RemoteFlag<T> flag) {
        synchronized (this) {
            if (!this.initialized) {
                // Until loading succeeds, flag.defaultValue is returned and flagProvider is never touched.
                return flag.defaultValue;
            }
        }
        // flagProvider is read outside the lock, after initialized has been seen true under it.
        return flag.getValue(this.flagProvider);
    }
}
