/*
 * An abstract contract with start, update, stop and running-state methods, plus a nested interface
 * that takes a float animation position.
 */
package unnamed;

public abstract class ViewModelCallback {
    public abstract void start();

    public abstract void update(final int value);

    public abstract boolean isRunning();

    public abstract void stop();

    public interface CallbackMarker {
        void setAnimationPosition(float value);
    }
}
