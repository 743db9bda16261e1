package unnamed;

/**
 * Told by CheckInternet when the device's network connection comes and goes.
 */
public interface ConnectionListener {
    void onConnected();

    void onDisconnected();
}
