/*
 * Forwards map operations to a remote map delegate over Binder IPC. Each method casts the held
 * delegate to GoogleMapDelegateProxy and fills a request Parcel from obtainRequest, writing its
 * arguments with ParcelWriter. It then sends the request under a fixed transaction code: one-way
 * with transactNoReply, or with transactForReply when an object must be read back from the reply.
 * Listener setters send either a new Binder callback object or, when given null, a null interface.
 * The only mutable state is the cached UiSettings, and every RemoteException is rethrown as the
 * unchecked RuntimeRemoteException.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresPermission;
import android.view.View;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Keeps no map state of its own apart from the lazily built UiSettings; all other behaviour lives
 * behind the delegate, and this class only marshals calls to it.
 */
public final class GoogleMapWrapper {
    /**
     * Set once in the constructor and never null. Every method casts it to GoogleMapDelegateProxy,
     * so it must be that type or a subclass, or the first call throws ClassCastException.
     */
    public final IGoogleMapDelegate delegate;
    /**
     * Stays null until getUiSettings first runs and then holds the cached instance. It is public
     * and non-final, so outside code can reset it; setting it to null makes the next getUiSettings
     * call fetch a fresh object.
     */
    public UiSettings uiSettings;

    /**
     * Passed to setOnMyLocationButtonClickListener, which hands the instance to a
     * MyLocationButtonClickCallback before sending that callback to the delegate.
     */
    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    /**
     * Passed to setInfoWindowAdapter, which wraps it in an InfoWindowAdapterCallback. Both methods
     * receive the Marker concerned and return a View.
     */
    public interface InfoWindowAdapter {
        View infoContents(Marker marker);

        View infoWindow(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    /**
     * This and the other method-less listener interfaces below serve as type tags. Each matching
     * setter only checks whether its argument is null and builds its callback object without it.
     */
    public interface OnCircleClickListener {
    }

    public interface OnGroundOverlayClickListener {
    }

    public interface OnIndoorStateChangeListener {
    }

    public interface OnInfoWindowCloseListener {
    }

    public interface OnInfoWindowLongClickListener {
    }

    public interface OnMapClickListener {
    }

    public interface OnMarkerClickListener {
    }

    public interface OnMarkerDragListener {
    }

    public interface OnMyLocationClickListener {
    }

    /**
     * Paired with the equally deprecated setOnMyLocationChangeListener.
     */
    @Deprecated
    public interface OnMyLocationChangeListener {
    }

    public interface OnPoiClickListener {
    }

    public interface OnPolygonClickListener {
    }

    public interface OnPolylineClickListener {
    }

    @Deprecated
    public interface OnCameraChangeListener {
    }

    public interface OnCameraIdleListener {
    }

    public interface OnCameraMoveCanceledListener {
    }

    public interface OnCameraMoveListener {
    }

    public interface OnCameraMoveStartedListener {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException for a null delegate, so the failure
     * surfaces at construction rather than on the first map call.
     */
    public GoogleMapWrapper(IGoogleMapDelegate iGoogleMapDelegate) {
        Preconditions.checkNotNull(iGoogleMapDelegate);
        this.delegate = iGoogleMapDelegate;
    }

    /**
     * Sends an empty request under code 14 with transactNoReply, and nothing is read back.
     */
    public final void clear() {
        try {
            // The cast is repeated in every method because the field is typed as the interface,
            // while obtainRequest and the transact helpers belong to the proxy class.
            GoogleMapDelegateProxy googleMapDelegateProxy = (GoogleMapDelegateProxy) this.delegate;
            googleMapDelegateProxy.transactNoReply(14, googleMapDelegateProxy.obtainRequest());
        } catch (RemoteException e) {
            // RuntimeRemoteException is unchecked, so callers of this wrapper need no throws
            // clause for IPC failures.
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The first call makes a round trip under code 25 and wraps the returned binder in a new
     * UiSettings. Every later call returns the cached object with no transaction, so remote
     * changes to the settings delegate are not re-fetched.
     */
    public final UiSettings getUiSettings() {
        try {
            if (this.uiSettings == null) {
                GoogleMapDelegateProxy googleMapDelegateProxy = (GoogleMapDelegateProxy) this.delegate;
                // transactForReply returns a reply Parcel that this method owns and must recycle
                // once it has read it.
                Parcel reply = googleMapDelegateProxy.transactForReply(25, googleMapDelegateProxy.obtainRequest());
                // The reply carries one Binder reference for the settings delegate, and that
                // reference may be null.
                IBinder readStrongBinder = reply.readStrongBinder();
                IUiSettingsDelegate uiSettingsDelegate;
                // A null binder does not throw: a UiSettings is still built around a null delegate
                // and cached.
                if (readStrongBinder == null) {
                    uiSettingsDelegate = null;
                } else {
                    // Per the Android Binder API, queryLocalInterface returns the implementing
                    // object when the binder lives in this process and declares the given
                    // descriptor, so calls skip marshalling. For a remote binder it returns null,
                    // which sends control to the else branch, where the raw binder is wrapped in a
                    // StreetViewPanoramaProxy.
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
                    if (queryLocalInterface instanceof IUiSettingsDelegate) {
                        uiSettingsDelegate = (IUiSettingsDelegate) queryLocalInterface;
                    } else {
                        uiSettingsDelegate = new StreetViewPanoramaProxy(readStrongBinder);
                    }
                }
                // The reply is recycled only after the binder has been read out; the IBinder
                // object stays usable after the parcel returns to the pool.
                reply.recycle();
                // Assigned last, so a RemoteException thrown earlier leaves the cache null and the
                // next call tries again.
                this.uiSettings = new UiSettings(uiSettingsDelegate);
            }
            return this.uiSettings;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    public final void setMyLocationEnabled(boolean enabled) {
        try {
            GoogleMapDelegateProxy googleMapDelegateProxy = (GoogleMapDelegateProxy) this.delegate;
            Parcel data = googleMapDelegateProxy.obtainRequest();
            // The boolean is the request's sole argument and goes out under code 22.
            ParcelWriter.writeBoolean(data, enabled);
            googleMapDelegateProxy.transactNoReply(22, data);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Shows the pattern every listener setter follows. A null argument writes a null interface,
     * and any other argument writes a new CircleClickListenerBridge, both under code 89.
     */
    public final void setOnCircleClickListener(OnCircleClickListener onCircleClickListener) {
        try {
            // Typed as IInterface so one variable can hold either the callback object or null
            // before writeStrongInterface is called.
            IInterface iBinder;
            IGoogleMapDelegate iGoogleMapDelegate = this.delegate;
            if (onCircleClickListener == null) {
                iBinder = null;
            } else {
                iBinder = new CircleClickListenerBridge();
            }
            GoogleMapDelegateProxy googleMapDelegateProxy = (GoogleMapDelegateProxy) iGoogleMapDelegate;
            Parcel data = googleMapDelegateProxy.obtainRequest();
            ParcelWriter.writeStrongInterface(data, iBinder);
            googleMapDelegateProxy.transactNoReply(89, data);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Uses the generic MapListenerBinder, which is configured only by an interface descriptor
     * string, and sends it under code 83.
     */
    public final void setOnGroundOverlayClickListener(OnGroundOverlayClickListener onGroundOverlayClickListener) {
        try {
            IInterface iBinder;
            IGoogleMapDelegate iGoogleMapDelegate = this.delegate;
            if (onGroundOverlayClickListener == null) {
                iBinder = null;
            } else {
                // The descriptor string names the callback interface this binder presents to the
                // delegate, so each use of MapListenerBinder differs only in this string.
                iBinder = new MapListenerBinder("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener");
            }
            GoogleMapDelegateProxy googleMapDelegateProxy = (GoogleMapDelegateProxy) iGoogleMapDelegate;
            Parcel data = googleMapDelegateProxy.obtainRequest();
            ParcelWriter.writeStrongInterface(data, iBinder);
            googleMapDelegateProxy.transactNoReply(83, data);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sends the same generic binder with the indoor-state descriptor under code 45.
     */
    public final void setOnIndoorStateChangeListener(OnIndoorStateChangeListener onIndoorStateChangeListener) {
        try {
            IInterface iBinder;
            IGoogleMapDelegate iGoogleMapDelegate = this.delegate;
            if (onIndoorStateChangeListener == null) {
                iBinder = null;
            } else {
                iBinder = new MapListenerBinder("com.google.android.gms.maps.internal.IOnIndoorStateChangeListener");
            }
            GoogleMapDelegateProxy googleMapDelegateProxy = (GoogleMapDelegateProxy) iGoogleMapDelegate;
            Parcel data = googleMapDelegateProxy.obtainRequest();
            ParcelWriter.writeStrongInterface(data, iBinder);
            googleMapDelegateProxy.transactNoReply(45, data);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Unlike most setters, this one hands the listener itself to the callback's constructor,
     * WrappedSourceItem. Its two branches build identical requests under code 32 and differ only
     * in the interface written.
     */
    public final void setOnInfoWindowClickListener(@Nullable OnInfoWindowClickListener onInfoWindowClickListener) {
        try {
            GoogleMapDelegateProxy googleMapDelegateProxy;
            IGoogleMapDelegate iGoogleMapDelegate = this.delegate;
            // The null branch returns early after sending a null interface, so the
            // WrappedSourceItem is created only for a real listener.
            if (onInfoWindowClickListener == null) {
                googleMapDelegateProxy = (GoogleMapDelegateProxy) iGoogleMapDelegate;
                Parcel data = googleMapDelegateProxy.obtainRequest();
                ParcelWriter.writeStrongInterface(data, null);
                googleMapDelegateProxy.transactNoReply(32, data);
                return;
            }
            googleMapDelegateProxy = (GoogleMapDelegateProxy) iGoogleMapDelegate;
            IInterface wrappedSourceItem = new WrappedSourceItem(onInfoWindowClickListener);
            Parcel data = googleMapDelegateProxy.obtainRequest();
            ParcelWriter.writeStrongInterface(data, wrappedSourceItem);
            googleMapDelegateProxy.transactNoReply(32, data);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sends a new InfoWindowCloseListenerBridge, or a null interface, under code 86.
     */
    public final void setOnInfoWindowCloseListener(@Nullable OnInfoWindowCloseListener onInfoWindowCloseListener) {
        try {
            IInterface iBinder;
            IGoogleMapDelegate iGoogleMapDelegate = this.delegate;
            if (onInfoWindowCloseListener == null) {
                iBinder = null;
            } else {
                iBinder = new InfoWindowCloseListenerBridge();
            }
            GoogleMapDelegateProxy googleMapDelegateProxy = (GoogleMapDelegateProxy) iGoogleMapDelegate;
            Parcel data = googleMapDelegateProxy.obtainRequest();
            ParcelWriter.writeStrongInterface(data, iBinder);
            googleMapDelegateProxy.transactNoReply(86, data);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sends a MapListenerBinder with the info-window long-click descriptor under code 84.
     */
    public final void setOnInfoWindowLongClickListener(@Nullable OnInfoWindowLongClickListener onInfoWindowLongClickListener) {
        try {
            IInterface iBinder;
            IGoogleMapDelegate iGoogleMapDelegate = this.delegate;
            if (onInfoWindowLongClickListener == null) {
                iBinder = null;
            } else {
                iBinder = new MapListenerBinder("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener");
            }
            GoogleMapDelegateProxy googleMapDelegateProxy = (GoogleMapDelegateProxy) iGoogleMapDelegate;
            Parcel data = googleMapDelegateProxy.obtainRequest();
            ParcelWriter.writeStrongInterface(data, iBinder);
            googleMapDelegateProxy.transactNoReply(84, data);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sends a new MapClickListener object, or a null interface, under code 28.
     */
    public final void setOnMapClickListener(@Nullable OnMapClickListener onMapClickListener) {
        try {
            IInterface iBinder;
            IGoogleMapDelegate iGoogleMapDelegate = this.delegate;
            if (onMapClickListener == null) {
                iBinder = null;
            } else {
                iBinder = new MapClickListener();
            }
            GoogleMapDelegateProxy googleMapDelegateProxy = (GoogleMapDelegateProxy) iGoogleMapDelegate;
            Parcel data = googleMapDelegateProxy.obtainRequest();
            ParcelWriter.writeStrongInterface(data, iBinder);
            googleMapDelegateProxy.transactNoReply(28, data);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The MapLongClickForwarder receives the caller's listener, so a long click can reach
     * onMapLongClick with its LatLng. The request goes out under code 29.
     */
    public final void setOnMapLongClickListener(@Nullable OnMapLongClickListener onMapLongClickListener) {
        try {
            IInterface iBinder;
            IGoogleMapDelegate iGoogleMapDelegate = this.delegate;
            if (onMapLongClickListener == null) {
                iBinder = null;
            } else {
                iBinder = new MapLongClickForwarder(onMapLongClickListener);
            }
            GoogleMapDelegateProxy googleMapDelegateProxy = (GoogleMapDelegateProxy) iGoogleMapDelegate;
            Parcel data = googleMapDelegateProxy.obtainRequest();
            ParcelWriter.writeStrongInterface(data, iBinder);
            googleMapDelegateProxy.transactNoReply(29, data);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sends a MapListenerBinder with the marker-click descriptor under code 30.
     */
    public final void setOnMarkerClickListener(@Nullable OnMarkerClickListener onMarkerClickListener) {
        try {
            IInterface iBinder;
            IGoogleMapDelegate iGoogleMapDelegate = this.delegate;
            if (onMarkerClickListener == null) {
                iBinder = null;
            } else {
                iBinder = new MapListenerBinder("com.google.android.gms.maps.internal.IOnMarkerClickListener");
            }
            GoogleMapDelegateProxy googleMapDelegateProxy = (GoogleMapDelegateProxy) iGoogleMapDelegate;
            Parcel data = googleMapDelegateProxy.obtainRequest();
            ParcelWriter.writeStrongInterface(data, iBinder);
            googleMapDelegateProxy.transactNoReply(30, data);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sends a DefaultConfig instance as the callback under code 31. DefaultConfig must implement
     * IInterface for this assignment to compile.
     */
    public final void setOnMarkerDragListener(@Nullable OnMarkerDragListener onMarkerDragListener) {
        try {
            IInterface iBinder;
            IGoogleMapDelegate iGoogleMapDelegate = this.delegate;
            if (onMarkerDragListener == null) {
                iBinder = null;
            } else {
                iBinder = new DefaultConfig();
            }
            GoogleMapDelegateProxy googleMapDelegateProxy = (GoogleMapDelegateProxy) iGoogleMapDelegate;
            Parcel data = googleMapDelegateProxy.obtainRequest();
            ParcelWriter.writeStrongInterface(data, iBinder);
            googleMapDelegateProxy.transactNoReply(31, data);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Built like setOnInfoWindowClickListener, with an early-return null branch and a second
     * branch that passes the listener into a MyLocationButtonClickCallback. Both send under code
     * 37.
     */
    public final void setOnMyLocationButtonClickListener(@Nullable OnMyLocationButtonClickListener onMyLocationButtonClickListener) {
        try {
            GoogleMapDelegateProxy googleMapDelegateProxy;
            IGoogleMapDelegate iGoogleMapDelegate = this.delegate;
            if (onMyLocationButtonClickListener == null) {
                googleMapDelegateProxy = (GoogleMapDelegateProxy) iGoogleMapDelegate;
                Parcel data = googleMapDelegateProxy.obtainRequest();
                ParcelWriter.writeStrongInterface(data, null);
                googleMapDelegateProxy.transactNoReply(37, data);
                return;
            }
            googleMapDelegateProxy = (GoogleMapDelegateProxy) iGoogleMapDelegate;
            // Only this branch gives the delegate a callback that holds the caller's listener, and
            // so an object through which onMyLocationButtonClick can be invoked.
            IInterface buttonClickCallback = new MyLocationButtonClickCallback(onMyLocationButtonClickListener);
            Parcel data = googleMapDelegateProxy.obtainRequest();
            ParcelWriter.writeStrongInterface(data, buttonClickCallback);
            googleMapDelegateProxy.transactNoReply(37, data);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sends a MapListenerBinder with the my-location-change descriptor under code 36.
     */
    @Deprecated
    public final void setOnMyLocationChangeListener(@Nullable OnMyLocationChangeListener onMyLocationChangeListener) {
        try {
            IInterface iBinder;
            IGoogleMapDelegate iGoogleMapDelegate = this.delegate;
            if (onMyLocationChangeListener == null) {
                iBinder = null;
            } else {
                iBinder = new MapListenerBinder("com.google.android.gms.maps.internal.IOnMyLocationChangeListener");
            }
            GoogleMapDelegateProxy googleMapDelegateProxy = (GoogleMapDelegateProxy) iGoogleMapDelegate;
            Parcel data = googleMapDelegateProxy.obtainRequest();
            ParcelWriter.writeStrongInterface(data, iBinder);
            googleMapDelegateProxy.transactNoReply(36, data);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sends a new MyLocationClickHandler, or a null interface, under code 107.
     */
    public final void setOnMyLocationClickListener(@Nullable OnMyLocationClickListener onMyLocationClickListener) {
        try {
            IInterface iBinder;
            IGoogleMapDelegate iGoogleMapDelegate = this.delegate;
            if (onMyLocationClickListener == null) {
                iBinder = null;
            } else {
                iBinder = new MyLocationClickHandler();
            }
            GoogleMapDelegateProxy googleMapDelegateProxy = (GoogleMapDelegateProxy) iGoogleMapDelegate;
            Parcel data = googleMapDelegateProxy.obtainRequest();
            ParcelWriter.writeStrongInterface(data, iBinder);
            googleMapDelegateProxy.transactNoReply(107, data);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setOnPoiClickListener(OnPoiClickListener onPoiClickListener) {
        try {
            IInterface iBinder;
            IGoogleMapDelegate iGoogleMapDelegate = this.delegate;
            if (onPoiClickListener == null) {
                iBinder = null;
            } else {
                iBinder = new PoiClickDispatcher();
            }
            GoogleMapDelegateProxy googleMapDelegateProxy = (GoogleMapDelegateProxy) iGoogleMapDelegate;
            Parcel data = googleMapDelegateProxy.obtainRequest();
            ParcelWriter.writeStrongInterface(data, iBinder);
            googleMapDelegateProxy.transactNoReply(80, data);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sends a MapListenerBinder with the polygon-click descriptor under code 85.
     */
    public final void setOnPolygonClickListener(OnPolygonClickListener onPolygonClickListener) {
        try {
            IInterface iBinder;
            IGoogleMapDelegate iGoogleMapDelegate = this.delegate;
            if (onPolygonClickListener == null) {
                iBinder = null;
            } else {
                iBinder = new MapListenerBinder("com.google.android.gms.maps.internal.IOnPolygonClickListener");
            }
            GoogleMapDelegateProxy googleMapDelegateProxy = (GoogleMapDelegateProxy) iGoogleMapDelegate;
            Parcel data = googleMapDelegateProxy.obtainRequest();
            ParcelWriter.writeStrongInterface(data, iBinder);
            googleMapDelegateProxy.transactNoReply(85, data);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sends a new PolylineDelegate as the callback, or a null interface, under code 87.
     */
    public final void setOnPolylineClickListener(OnPolylineClickListener onPolylineClickListener) {
        try {
            IInterface iBinder;
            IGoogleMapDelegate iGoogleMapDelegate = this.delegate;
            if (onPolylineClickListener == null) {
                iBinder = null;
            } else {
                iBinder = new PolylineDelegate();
            }
            GoogleMapDelegateProxy googleMapDelegateProxy = (GoogleMapDelegateProxy) iGoogleMapDelegate;
            Parcel data = googleMapDelegateProxy.obtainRequest();
            ParcelWriter.writeStrongInterface(data, iBinder);
            googleMapDelegateProxy.transactNoReply(87, data);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Makes a round trip under code 35 with the options written as a Parcelable, then converts the
     * returned binder into an ICircleDelegate. A Circle is returned even when that delegate is
     * null, unlike addMarker.
     */
    public final Circle addCircle(CircleOptions circleOptions) {
        try {
            GoogleMapDelegateProxy googleMapDelegateProxy = (GoogleMapDelegateProxy) this.delegate;
            Parcel data = googleMapDelegateProxy.obtainRequest();
            ParcelWriter.writeParcelable(data, circleOptions);
            Parcel reply = googleMapDelegateProxy.transactForReply(35, data);
            // The binder must be read before the reply is recycled on the next line; the converted
            // delegate no longer depends on the parcel.
            ICircleDelegate circleDelegate = CircleDelegateStub.asInterface(reply.readStrongBinder());
            reply.recycle();
            return new Circle(circleDelegate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Makes a round trip under code 11 with the options written as a Parcelable; the reply binder
     * is converted through MarkerDelegateStub.
     */
    public final Marker addMarker(MarkerOptions markerOptions) {
        try {
            GoogleMapDelegateProxy googleMapDelegateProxy = (GoogleMapDelegateProxy) this.delegate;
            Parcel data = googleMapDelegateProxy.obtainRequest();
            ParcelWriter.writeParcelable(data, markerOptions);
            Parcel reply = googleMapDelegateProxy.transactForReply(11, data);
            IMarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(reply.readStrongBinder());
            reply.recycle();
            // Returns null when the reply gave no marker delegate, so callers must check the
            // result before using it.
            return markerDelegate != null ? new Marker(markerDelegate) : null;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sends the update's wrapped target as a strong interface under code 5, one-way.
     */
    public final void moveCamera(CameraUpdate cameraUpdate) {
        try {
            IGoogleMapDelegate iGoogleMapDelegate = this.delegate;
            // Reads the field first, so a null cameraUpdate throws NullPointerException before any
            // request parcel is obtained.
            ObjectWrapper wrappedUpdate = cameraUpdate.target;
            GoogleMapDelegateProxy googleMapDelegateProxy = (GoogleMapDelegateProxy) iGoogleMapDelegate;
            Parcel data = googleMapDelegateProxy.obtainRequest();
            ParcelWriter.writeStrongInterface(data, wrappedUpdate);
            googleMapDelegateProxy.transactNoReply(5, data);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The InfoWindowAdapterCallback receives the adapter, so the delegate can call infoContents
     * and infoWindow. The request goes out under code 33.
     */
    public final void setInfoWindowAdapter(InfoWindowAdapter infoWindowAdapter) {
        try {
            IInterface iBinder;
            IGoogleMapDelegate iGoogleMapDelegate = this.delegate;
            if (infoWindowAdapter == null) {
                iBinder = null;
            } else {
                iBinder = new InfoWindowAdapterCallback(infoWindowAdapter);
            }
            GoogleMapDelegateProxy googleMapDelegateProxy = (GoogleMapDelegateProxy) iGoogleMapDelegate;
            Parcel data = googleMapDelegateProxy.obtainRequest();
            ParcelWriter.writeStrongInterface(data, iBinder);
            googleMapDelegateProxy.transactNoReply(33, data);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Deprecated, and split into two branches like setOnInfoWindowClickListener; both send under
     * code 27. The non-null branch sends a MapListenerBinder with the camera-change descriptor.
     */
    @Deprecated
    public final void setOnCameraChangeListener(@Nullable OnCameraChangeListener onCameraChangeListener) {
        try {
            GoogleMapDelegateProxy googleMapDelegateProxy;
            IGoogleMapDelegate iGoogleMapDelegate = this.delegate;
            if (onCameraChangeListener == null) {
                googleMapDelegateProxy = (GoogleMapDelegateProxy) iGoogleMapDelegate;
                Parcel data = googleMapDelegateProxy.obtainRequest();
                ParcelWriter.writeStrongInterface(data, null);
                googleMapDelegateProxy.transactNoReply(27, data);
                return;
            }
            googleMapDelegateProxy = (GoogleMapDelegateProxy) iGoogleMapDelegate;
            IInterface cameraChangeCallback = new MapListenerBinder("com.google.android.gms.maps.internal.IOnCameraChangeListener");
            Parcel data = googleMapDelegateProxy.obtainRequest();
            ParcelWriter.writeStrongInterface(data, cameraChangeCallback);
            googleMapDelegateProxy.transactNoReply(27, data);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sends a new CameraIdleListenerBridge, or a null interface, under code 99.
     */
    public final void setOnCameraIdleListener(@Nullable OnCameraIdleListener onCameraIdleListener) {
        try {
            IInterface iBinder;
            IGoogleMapDelegate iGoogleMapDelegate = this.delegate;
            if (onCameraIdleListener == null) {
                iBinder = null;
            } else {
                iBinder = new CameraIdleListenerBridge();
            }
            GoogleMapDelegateProxy googleMapDelegateProxy = (GoogleMapDelegateProxy) iGoogleMapDelegate;
            Parcel data = googleMapDelegateProxy.obtainRequest();
            ParcelWriter.writeStrongInterface(data, iBinder);
            googleMapDelegateProxy.transactNoReply(99, data);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sends a new CameraMoveCanceledListener object, or a null interface, under code 98.
     */
    public final void setOnCameraMoveCanceledListener(@Nullable OnCameraMoveCanceledListener onCameraMoveCanceledListener) {
        try {
            IInterface iBinder;
            IGoogleMapDelegate iGoogleMapDelegate = this.delegate;
            if (onCameraMoveCanceledListener == null) {
                iBinder = null;
            } else {
                iBinder = new CameraMoveCanceledListener();
            }
            GoogleMapDelegateProxy googleMapDelegateProxy = (GoogleMapDelegateProxy) iGoogleMapDelegate;
            Parcel data = googleMapDelegateProxy.obtainRequest();
            ParcelWriter.writeStrongInterface(data, iBinder);
            googleMapDelegateProxy.transactNoReply(98, data);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sends a MapListenerBinder with the camera-move descriptor under code 97.
     */
    public final void setOnCameraMoveListener(@Nullable OnCameraMoveListener onCameraMoveListener) {
        try {
            IInterface iBinder;
            IGoogleMapDelegate iGoogleMapDelegate = this.delegate;
            if (onCameraMoveListener == null) {
                iBinder = null;
            } else {
                iBinder = new MapListenerBinder("com.google.android.gms.maps.internal.IOnCameraMoveListener");
            }
            GoogleMapDelegateProxy googleMapDelegateProxy = (GoogleMapDelegateProxy) iGoogleMapDelegate;
            Parcel data = googleMapDelegateProxy.obtainRequest();
            ParcelWriter.writeStrongInterface(data, iBinder);
            googleMapDelegateProxy.transactNoReply(97, data);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sends a new CameraMoveStartedForwarder, or a null interface, under code 96. The four camera
     * setters use adjacent codes but are independent calls with no required order.
     */
    public final void setOnCameraMoveStartedListener(@Nullable OnCameraMoveStartedListener onCameraMoveStartedListener) {
        try {
            IInterface iBinder;
            IGoogleMapDelegate iGoogleMapDelegate = this.delegate;
            if (onCameraMoveStartedListener == null) {
                iBinder = null;
            } else {
                iBinder = new CameraMoveStartedForwarder();
            }
            GoogleMapDelegateProxy googleMapDelegateProxy = (GoogleMapDelegateProxy) iGoogleMapDelegate;
            Parcel data = googleMapDelegateProxy.obtainRequest();
            ParcelWriter.writeStrongInterface(data, iBinder);
            googleMapDelegateProxy.transactNoReply(96, data);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
