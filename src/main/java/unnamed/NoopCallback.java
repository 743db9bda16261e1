package unnamed;

public final class NoopCallback implements SoundSwitchDialog2.SoundSwitchListener {
   public static final NoopCallback INSTANCE= new NoopCallback();

    private NoopCallback() {
    }
}
