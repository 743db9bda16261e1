/*
 * Runnable that captures an event key, offset and length, and when run passes them to b on the
 * owner's b field.
 */
package unnamed;

public class NotifyRunnable implements Runnable {

    public final ri.a owner;

    public final String eventKey;
    public final long offset;
    public final long length;

    @Override
    public void run() {
        owner.b.b(eventKey, offset, length);
    }

    public NotifyRunnable(ri.a owner, String eventKey, long offset, long length) {
        this.owner = owner;
        this.eventKey = eventKey;
        this.offset = offset;
        this.length = length;
    }


}
