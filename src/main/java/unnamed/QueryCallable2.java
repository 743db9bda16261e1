/*
 * Callable that makes sure the service core is ready, then queries the core's store with the
 * request's a field, the event name and the origin, and returns the result.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzk;

import java.util.concurrent.Callable;

public final class QueryCallable2 implements Callable {
    public final MeasurementService service;
    public final zzk request;
    public final String eventName;
    public final String origin;

    @Override
    public final Object call() throws Exception {
        // ensureReady runs before getStore is called on every call.
        service.core.ensureReady();
        return service.core.getStore().query(request.a, eventName, origin);
    }

    public QueryCallable2(MeasurementService service, zzk request, String eventName, String origin) {
        this.service = service;
        this.request = request;
        this.eventName = eventName;
        this.origin = origin;
    }

}
