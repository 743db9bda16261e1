package unnamed;

import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;

/** The do-nothing completion action the view models pass to subscribe: RxJava's own empty action. */
public final class EmptyAction {
    public static final Action INSTANCE = Functions.EMPTY_ACTION;
}
