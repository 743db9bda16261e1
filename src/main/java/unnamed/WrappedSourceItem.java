/*
 * Wraps a GoogleMapWrapper info window click listener, keeping the given listener unchanged in the
 * public final sourceProvider field.
 */
package unnamed;

/**
 * Holds an info window click listener.
 */
public final class WrappedSourceItem extends OnInfoWindowClickListenerStub {

    public final GoogleMapWrapper.OnInfoWindowClickListener sourceProvider;

    public WrappedSourceItem(GoogleMapWrapper.OnInfoWindowClickListener source) {
        this.sourceProvider = source;
    }

}
