package unnamed;

/** An action that does nothing. */
public final class NoOpTask implements io.reactivex.functions.Action {
  public static final NoOpTask INSTANCE = new NoOpTask();

  private NoOpTask() {
    // Singleton
  }

  @Override
  public final void run() {
    // Do nothing
  }
}
