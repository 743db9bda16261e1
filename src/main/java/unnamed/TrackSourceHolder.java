/*
 * Holds the map long-click listener given at construction in its source field.
 */
package unnamed;

public final class TrackSourceHolder extends MapLongClickListenerStub {
    public final GoogleMapWrapper.OnMapLongClickListener source;
    
    public TrackSourceHolder(final GoogleMapWrapper.OnMapLongClickListener source) {
        this.source = source;
    }
}
