/*
 * Client-side binder proxy bound to the street view panorama view delegate descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class StreetViewPanoramaViewProxy extends RemoteProxy implements StreetViewPanoramaViewDelegate {
  public StreetViewPanoramaViewProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
  }
}
