/*
 * Immutable record of an error, a value and an extra object, each set once from the constructor.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

public final class ResultWrapper {

    public final Throwable error;
    public final Object value;
    public final Object extra;

    public ResultWrapper(EventBus eventBus, Throwable error, Object value, Object extra) {
        this.error = error;
        this.value = value;
        this.extra = extra;
    }
}
