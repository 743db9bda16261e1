/*
 * Pairs a required Session, rejected by checkNotNull if null, with a mutable lastTimestamp that
 * starts at 0.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class SessionHolder {
    public final Session session;
    public long lastTimestamp;

    public SessionHolder(final Session session) {
        Preconditions.checkNotNull(session);
        this.session = session;
    }
}
