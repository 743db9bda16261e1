package unnamed;

/**
 * A screen transition, reported to its listener as it starts, runs and ends.
 */
public final class TransitionAnimator {
    private TransitionAnimator() {
    }

    public interface StateListener {
        void onTransitionStart();

        void onTransitionUpdate();

        void onTransitionEnd();
    }
}
