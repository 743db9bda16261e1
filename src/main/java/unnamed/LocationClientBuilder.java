/*
 * Builds LocationClientImpl clients from the context, looper, both connection callbacks, the fixed
 * name "locationServices" and the client settings. The Object argument is not used.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class LocationClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ClientCallbacks.ConnectedListener connectedListener, ClientCallbacks.ConnectionFailedListener connectionFailedListener) {
        return new LocationClientImpl(context, looper, connectedListener, connectionFailedListener, "locationServices", clientSettings);
    }
}
