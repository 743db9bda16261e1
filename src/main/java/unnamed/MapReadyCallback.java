/*
 * Callback interface through which a GoogleMapWrapper is handed to its receiver.
 */
package unnamed;

public interface MapReadyCallback {
    void onResult(GoogleMapWrapper googleMap);
}
