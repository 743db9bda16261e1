package unnamed;

import com.google.android.gms.signin.internal.zaj;

/**
 * The sign-in callbacks handed to the sign-in service; keeps the last sign-in response it was sent.
 */
public final class SignInCallbacksImpl extends SignInCallbacksStub {
    public zaj response;

    @Override
    public void onSignInResponse(zaj response) {
        this.response = response;
    }
}
