/*
 * Pairs a target object with a Dispatcher, plus a volatile active flag that starts true.
 */
package unnamed;

public final class RegistrationKey {

    public final Object target;
    public final Dispatcher handler;
    public volatile boolean active;

    public RegistrationKey(Object target, Dispatcher handler) {
        this.target = target;
        this.handler = handler;
        this.active = true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RegistrationKey) {
            RegistrationKey key = (RegistrationKey) obj;
            // Targets match by identity and handlers by equals. hashCode needs target and
            // handler.key to be non-null.
            return target == key.target && handler.equals(key.handler);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return target.hashCode() + handler.key.hashCode();
    }
}
