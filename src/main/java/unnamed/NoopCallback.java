/*
 * A SoundSwitchListener that adds no behaviour of its own; the private constructor makes INSTANCE
 * the only instance.
 */
package unnamed;

public final class NoopCallback implements SoundSwitchControlDialog.SoundSwitchListener {
   public static final NoopCallback INSTANCE= new NoopCallback();

    private NoopCallback() {
    }
}
