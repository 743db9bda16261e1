/*
 * Walks the keys of the map in the a field of a zzad as strings. hasNext and next pass straight
 * through to that key set's iterator, and remove always throws.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzad;

import java.util.Iterator;

public final class ParamKeyIterator implements Iterator<String> {
    public Iterator<String> keys;
    public final zzad bundle;

    public final boolean hasNext() {
        return this.keys.hasNext();
    }

    public final String next() {
        return this.keys.next();
    }

    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }

    public ParamKeyIterator(zzad bundle) {
        this.bundle = bundle;
        this.keys = bundle.a.keySet().iterator();
    }
}
