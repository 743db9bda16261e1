/*
 * Protocol-buffer style message with two optional fields, an int32 as field 1 and an int64 as
 * field 2, each null when unset. Sizing, writing and parsing all handle the same two fields, and
 * the superclass covers extensions and unknown fields. equals and hashCode treat null and empty
 * extensions alike.
 */
package unnamed;

import java.io.IOException;

public final class OptionalPairMessage extends
      ExtendableMessage<OptionalPairMessage> {

    /**
     * Volatile so that the array written under the lock is visible to threads that read it outside
     * the lock.
     */
    public volatile static OptionalPairMessage[] EMPTY_ARRAY;

    public Integer int32Value = null;
    public Long int64Value = null;

    public static OptionalPairMessage[] emptyArray() {

        // The shared empty array is created lazily under a lock.
        if (EMPTY_ARRAY == null) {
            synchronized (ArrayUtil.EMPTY_LOCK) {
                if (EMPTY_ARRAY == null) {
                    EMPTY_ARRAY = new OptionalPairMessage[0];
                }
            }
        }
        return EMPTY_ARRAY;
    }

    /**
     * Starts with no extensions and resets memoizedSize to -1.
     */
    public OptionalPairMessage() {
        extensions = null;
        memoizedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        // Adds each set field's encoded size, tag included, to the superclass size; an unset field
        // adds nothing.
        int size = super.computeSerializedSize();

        if (int32Value != null) {
            size += CodedOutput.computeInt32Size(1, int32Value.intValue());
        }

        if (int64Value != null) {
            size += CodedOutput.computeInt64Size(2, int64Value.longValue());
        }

        return size;
    }

    @Override
    public final ProtoMessage mergeFrom(CodedInput input) throws IOException {

        for (;;) {

            // A tag combines field number and wire type: 8 is field 1 and 16 is field 2, both
            // varints, and 0 ends the input.
            int tag = input.readTag();

            switch (tag) {
                case 0:
                    return this;

                default: {
                    // Unrecognised tags go to the superclass; a false result stops parsing and
                    // returns what has been read so far.
                    if (!super.mergeUnknownField(input, tag)) {
                        return this;
                    }

                    break;
                }

                case 8: {
                    // A repeated field number overwrites the earlier value instead of
                    // accumulating.
                    this.int32Value = input.readInt32();
                    break;
                }

                case 16: {
                    this.int64Value = input.readInt64();
                    break;
                }
            }
        }
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {

        if (int32Value != null) {
            output.writeInt32(1, int32Value.intValue());
        }

        if (int64Value != null) {
            output.writeInt64(2, int64Value.longValue());
        }

        // Own fields are written in field-number order before the superclass's output.
        super.writeTo(output);
    }

    @Override
    public final boolean equals(Object object) {

        if (object == this) {
            return true;
        }

        if (!(object instanceof OptionalPairMessage)) {
            return false;
        }

        OptionalPairMessage other = ((OptionalPairMessage) object);

        if (int32Value == null) {
            if (other.int32Value != null) {
                return false;
            }

        } else if (!int32Value.equals(other.int32Value)) {
            return false;
        }

        if (int64Value == null) {
            if (other.int64Value != null) {
                return false;
            }

        } else if (!int64Value.equals(other.int64Value)) {
            return false;
        }

        // An empty extension map and a null one compare equal, matching hashCode, which maps both
        // to 0.
        if (extensions == null || extensions.isEmpty()) {
            return other.extensions == null || other.extensions.isEmpty();
        }
        return extensions.equals(other.extensions);
    }

    @Override
    public final int hashCode() {
        // With both fields null and no extensions, the result is (527 + nameHash) * 29791, since
        // each remaining step multiplies by 31 and adds 0.
        int result = 17;
        result = 31 * result + OptionalPairMessage.class.getName().hashCode();
        result = 31 * result + (int32Value == null ? 0 : int32Value.hashCode());
        result = 31 * result + (int64Value == null ? 0 : int64Value.hashCode());
        result = 31 * result + (extensions == null || extensions.isEmpty() ? 0 : extensions.hashCode());
        return result;
    }
}
