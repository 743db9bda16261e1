/*
 * Weak reference to a Throwable, optionally registered with a queue, whose equality follows
 * referent identity. The identity hash is captured at construction, so hashCode stays fixed after
 * the Throwable is collected and the reference can still be found in hash-based collections.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ThrowableWeakReference extends WeakReference<Throwable> {
	public final int identityHash;

	public ThrowableWeakReference(Throwable referent, ReferenceQueue<Throwable> referenceQueue) {
		super(referent, referenceQueue);
		if (referent == null) {
			throw new NullPointerException("The referent cannot be null");
		} else {
			this.identityHash = System.identityHashCode(referent);
		}
	}

	@Override
	public final boolean equals(Object other) {
		if (other != null && other.getClass() == ThrowableWeakReference.class) {
			if (this == other) {
				return true;
			} else {
				ThrowableWeakReference that = (ThrowableWeakReference) other;
				// Equal only when both hold the identical referent with the same captured hash;
				// once cleared, get() returns null on both sides.
				return this.identityHash == that.identityHash && this.get() == that.get();
			}
		} else {
			return false;
		}
	}

	@Override
	public final int hashCode() {
		return this.identityHash;
	}
}
