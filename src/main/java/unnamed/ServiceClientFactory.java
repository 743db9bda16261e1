/*
 * Builds a ServiceClient for the Api client framework from a context, a looper, client settings
 * and two connection listeners.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

/**
 * Implementation of Api.AbstractClientBuilder for ServiceClient clients.
 */
public final class ServiceClientFactory extends Api.AbstractClientBuilder {
    /**
     * Passes the settings and both listeners straight to the ServiceClient constructor. An options
     * object that is not a ClientOptions fails the cast with ClassCastException.
     */
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings,
                                           Object object,
                                           ClientCallbacks.ConnectedListener connectedListener,
                                           ClientCallbacks.ConnectionFailedListener failedListener) {
        ClientOptions options = (ClientOptions) object;

        if (options == null)
            options = ClientOptions.DEFAULT;

        return new ServiceClient(context, looper, clientSettings, connectedListener, failedListener);
    }
}
