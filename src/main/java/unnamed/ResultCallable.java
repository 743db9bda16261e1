/*
 * Prepares the owner's measurement service, checks its store component and store state, and
 * verifies the store's parent in that order. The request and tag given to the constructor are kept
 * in fields, but call never reads them.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzag;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable<byte[]> {
    public final ServiceConnector owner;

    public final zzag request;

    public final String tag;

    public ResultCallable(ServiceConnector owner, zzag request, String tag) {
        this.owner = owner;
        this.request = request;
        this.tag = tag;
    }

    @Override
    public final byte[] call() throws Exception {
        owner.service.prepare();
        MeasurementService service = owner.service;
        MeasurementService.checkComponent(service.store);
        MeasurementStore store = service.store;
        store.checkState();
        store.parent.verify();
        throw null;
    }
}
