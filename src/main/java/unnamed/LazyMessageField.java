/*
 * Holds a message lazily as a decoded value, its byte form, or both, and fills in whichever is
 * missing on demand. ensureValue and toByteString use double-checked locking on the volatile
 * fields under the instance lock. equals compares values when it can, and compares bytes only when
 * neither side has a value.
 */
package unnamed;

import com.google.android.gms.internal.measurement.InvalidProtocolBufferException;

public class LazyMessageField {
    public volatile SerializableMessage value;
    public volatile ByteString2 bytes;

    static {
        // Runs once when the class loads, before any field is used.
        ExtensionRegistryLite.getEmptyRegistry();
    }

    public final SerializableMessage ensureValue(SerializableMessage defaultInstance) {
        if(this.value == null) {
            synchronized(this) {
                if(this.value == null) {
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        // A missing value becomes the given default instance, and the bytes become
                        // empty even if bytes were already set.
                        this.value = defaultInstance;
                        this.bytes = ByteString2.EMPTY;
                    } catch (InvalidProtocolBufferException e) {
                        this.value = defaultInstance;
                        this.bytes = ByteString2.EMPTY;
                    }
                }
            }
        }

        return this.value;
    }

    public final ByteString2 toByteString() {
        if(this.bytes != null) {
            return this.bytes;
        } else {
            synchronized(this) {
                if(this.bytes != null) {
                    return this.bytes;
                } else {
                    // Without a value the bytes are empty; otherwise they come from the value's
                    // getMetadata.
                    this.bytes = this.value == null?ByteString2.EMPTY:this.value.getMetadata();
                    return this.bytes;
                }
            }
        }
    }

    public final int getSerializedSize() {
        if(this.bytes != null) {
            return this.bytes.size();
        } else if(this.value != null) {
            // Falls back to the value's tag count when no bytes have been computed yet.
            return this.value.getTagCount();
        } else {
            return 0;
        }
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof LazyMessageField)) {
            return false;
        } else {
            LazyMessageField otherField = (LazyMessageField)other;
            SerializableMessageOrBuilder ownValue = this.value;
            SerializableMessageOrBuilder otherValue = otherField.value;
            if(ownValue == null && otherValue == null) {
                return this.toByteString().equals(otherField.toByteString());
            } else if(ownValue != null && otherValue != null) {
                return ownValue.equals(otherValue);
            } else if(ownValue != null) {
                // The side without a value is given the other side's default instance before the
                // comparison.
                return ownValue.equals(otherField.ensureValue(ownValue.getDefaultInstance()));
            } else {
                return this.ensureValue(otherValue.getDefaultInstance()).equals(otherValue);
            }
        }
    }

    @Override
    public int hashCode() {
        // Every instance has the same hash, so hashing stays consistent with equals whatever form
        // each side holds.
        return 1;
    }
}
