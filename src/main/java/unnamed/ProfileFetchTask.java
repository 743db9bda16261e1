/*
 * Runnable that works on the owner's client database. It prepares the database, checks that it is
 * initialized, builds a zzk request, and enqueues a ProfileQuery carrying that request together
 * with the app id, origin, name and result reference.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzk;

import java.util.concurrent.atomic.AtomicReference;

public final class ProfileFetchTask implements Runnable {
    public final AtomicReference resultRef;
    public final String appId;
    public final String origin;
    public final String name;
    public final ServiceOwner owner;

    @Override
    public final void run() {
        ClientDatabase database = owner.core.getClientDatabase();
        AtomicReference resultRef = this.resultRef;
        String appId = this.appId;
        String origin = this.origin;
        String name = this.name;

        // prepare and checkInitialized run before buildRequest. run itself writes nothing to
        // resultRef; it only hands the reference to the queued ProfileQuery.
        database.prepare();
        database.checkInitialized();
        zzk zzk = database.buildRequest(false);

        database.enqueue(new ProfileQuery(database, resultRef, appId, origin, name, zzk));
    }

    public ProfileFetchTask(ServiceOwner owner, AtomicReference resultRef, String appId,  String origin, String name) {
        this.owner = owner;
        this.resultRef = resultRef;
        this.appId = appId;
        this.origin = origin;
        this.name = name;
    }
}
