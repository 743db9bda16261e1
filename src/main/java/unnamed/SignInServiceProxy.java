package unnamed;

import android.os.IBinder;

/**
 * The Proxy object for use in the client process.
 */
public final class SignInServiceProxy extends RemoteProxy implements SignInService {
    /**
     * Passes the interface descriptor string to the base proxy for this binder.
     */
    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }
}
