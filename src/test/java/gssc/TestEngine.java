package gssc;

/** Starts the camera engine's stand-in for a test class (the app starts the engine only behind its integrity check) and waits until its loopback side listens. */
public final class TestEngine {
    private TestEngine() {
    }

    public static void start() throws InterruptedException {
        for (Thread engine = null; !Engine.isRunning(); Thread.sleep(20)) {
            if (engine == null || !engine.isAlive()) (engine = new Thread(Engine::entryPoint)).start(); // the port may be busy a while
        }
    }
}
