package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * An observable operator that reads from one upstream source.
 */
public abstract class AbstractObservableWithUpstream<T, U> extends Observable<U> {
    public final ObservableSource<T> source;

    public AbstractObservableWithUpstream(ObservableSource<T> source) {
        this.source = source;
    }
}
