/*
 * Callbacks for a stream of T: subscription with a MarkerInterface, each value, an error and
 * completion.
 */
package unnamed;

public interface StreamObserver<T> {

    void onSubscribe(MarkerInterface marker);

    void onNext(T value);

    void onError(Throwable e);

    void onComplete();

}
