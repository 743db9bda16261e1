/*
 * Connection interface that adds creating a session from session info, and a state setter with
 * force-update and on-battery flags.
 */
package unnamed;

public interface ConnectionListener2 extends ConnectionBase {
    @Deprecated
    interface LegacyCallback extends ConnectionBase.ConnectionCallback {
    }

    ci createSession(ci.b sessionInfo);

    void setState(ConnectionState connectionState, boolean forceUpdate, boolean onBattery);
}
