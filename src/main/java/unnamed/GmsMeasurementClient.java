/*
 * Connects to the Google Play services measurement service. It supplies the interface descriptor
 * and the start action string. It turns the bound service's IBinder into an IMeasurementService,
 * using the in-process object when queryLocalInterface returns one and wrapping the binder in a
 * RemoteMeasurementService proxy otherwise.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.support.annotation.NonNull;

public final class GmsMeasurementClient extends hu
{
  public GmsMeasurementClient(Context context, Looper looper, hu.a connectionCallbacks, hu.b connectionFailedListener)
  {
    super(context, looper, nu.a(context), wr.b, 93, connectionCallbacks, connectionFailedListener, null);
    y.b(connectionCallbacks);
    y.b(connectionFailedListener);
  }

  @Override
  @NonNull
  public final String k()
  {
    return "com.google.android.gms.measurement.internal.IMeasurementService";
  }

  @Override
  @NonNull
  public final String l()
  {
    return "com.google.android.gms.measurement.START";
  }

  @Override
  public final int a()
  {
    return 12451000;
  }

  @Override
  public final IInterface a(IBinder binder)
  {
    // No binder yields no service.
    if (binder == null)
      return null;
    IInterface service = binder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
    if (service instanceof IMeasurementService)
      return (IMeasurementService)service;
    return new RemoteMeasurementService(binder);
  }
}
