/*
 * Runs an upload for one request on the owning service's controller. It makes sure the controller
 * is initialized, initializes it and starts the upload, then checks the request before calling
 * upload.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzk;

public final class MeasurementUploadRunnable implements Runnable {
    public final MeasurementService owner;
    public final zzk request;

    public MeasurementUploadRunnable(MeasurementService service, zzk request) {
        this.owner = service;
        this.request = request;
    }

    @Override
    public final void run() {
        MeasurementService service = this.owner;
        service.controller.ensureInitialized();
        MeasurementController controller = service.controller;
        zzk request = this.request;
        controller.initialize();
        controller.startUpload();
        // Throws on a null or empty package name, so upload is never reached for such a request.
        Preconditions.checkNotEmpty(request.packageName);
        controller.upload(request);
    }
}
