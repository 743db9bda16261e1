/*
 * Reads, writes, compares and sizes a protobuf message with an optional int32 in field 1 and
 * repeated int64 values in field 2, on top of ExtendableMessage, which holds extensions and stores
 * unknown fields. mergeFrom appends field 2 values whether they arrive one per tag or packed.
 * computeSerializedSize and writeTo both treat field 2 as one tagged varint per element. equals
 * and hashCode cover the value, the array and the extensions.
 */
package unnamed;

import java.io.IOException;

public final class ExtendedIntArrayMessage extends ExtendableMessage<ExtendedIntArrayMessage> {

    /**
     * Shared zero-length array created once by emptyArray; volatile lets the double-checked
     * locking there publish it correctly.
     */
    public static volatile ExtendedIntArrayMessage[] _emptyArray;

    public Integer value = null;

    public long[] packedValues = FieldUtil.EMPTY_LONG_ARRAY;

    @Override
    public final MessageLite mergeFrom(CodedInput input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input has ended, so parsing stops and returns this message.
                case 0:
                    return this;
                // Tag 8 is field 1 with the varint wire type.
                case 8:
                    this.value = input.readInt32();
                    break;
                // Tag 16 is field 2 as separate varints, and new values are appended after the
                // existing ones: 2 stored values and a count of 3 give a 5-element array. The loop
                // reads a tag after every value but the last, which leaves the following tag for
                // the outer readTag.
                case 16:
                    int count = FieldUtil.getRepeatedFieldArrayLength(input, 16);
                    int length = this.packedValues == null ? 0 : this.packedValues.length;
                    long[] result1 = new long[(count + length)];
                    if (length != 0) {
                        System.arraycopy(this.packedValues, 0, result1, 0, length);
                    }
                    for (; length < result1.length - 1; length++) {
                        result1[length] = input.readInt64();
                        input.readTag();
                    }
                    result1[length] = input.readInt64();
                    this.packedValues = result1;
                    break;
                // Tag 18 is field 2 in length-delimited form.
                case 18:
                    // packed encoding: count the values first, then rewind and read them
                    int limit = input.pushLimit(input.readInt32());
                    int startPos = input.getPosition();
                    int count2 = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        count2++;
                    }
                    input.rewindToPositionAndTag(startPos, input.lastTag);
                    int length2 = this.packedValues == null ? 0 : this.packedValues.length;
                    long[] result = new long[(count2 + length2)];
                    if (length2 != 0) {
                        System.arraycopy(this.packedValues, 0, result, 0, length2);
                    }
                    while (length2 < result.length) {
                        result[length2] = input.readInt64();
                        length2++;
                    }
                    this.packedValues = result;
                    // Restoring the saved limit lets parsing continue past the packed block.
                    input.currentLimit = limit;
                    input.recomputeBufferSizeAfterLimit();
                    break;
                default:
                    // Unrecognized tags go to the superclass; if it returns false, parsing stops.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public ExtendedIntArrayMessage() {
        this.extensions = null;
        this.memoizedSize = -1;
    }

    public static ExtendedIntArrayMessage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (ArrayUtil.EMPTY_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ExtendedIntArrayMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    @Override
    public final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.value != null) {
            size += CodedOutput.computeInt32Size(1, this.value.intValue());
        }
        if (this.packedValues == null || this.packedValues.length <= 0) {
            return size;
        }
        // Each field 2 element costs its varint size plus one tag byte, because tag 16 fits in a
        // single byte. For example, the values {1, 300} give 1 + 2 data bytes and 2 tag bytes, 5
        // bytes in total.
        int dataSize = 0;
        for (int i = 0; i < this.packedValues.length; i++) {
            dataSize += CodedOutput.computeInt64SizeNoTag(this.packedValues[i]);
        }
        return size + dataSize + (this.packedValues.length * 1);
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if (this.value != null) {
            output.writeInt32(1, this.value.intValue());
        }
        // Each element is written with its own tag, matching the per-element size computed above
        // rather than a packed block.
        if (this.packedValues != null && this.packedValues.length > 0) {
            for (int i = 0; i < this.packedValues.length; i++) {
                output.writeInt64(2, this.packedValues[i]);
            }
        }
        super.writeTo(output);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ExtendedIntArrayMessage)) {
            return false;
        }
        ExtendedIntArrayMessage other = (ExtendedIntArrayMessage) o;
        if (this.value == null) {
            if (other.value != null) {
                return false;
            }
        } else if (!this.value.equals(other.value)) {
            return false;
        }
        if (!ArrayUtil.equalsLongs(this.packedValues, other.packedValues)) {
            return false;
        }
        // A null extension map and an empty one compare as equal.
        if (this.extensions == null || this.extensions.isEmpty()) {
            return other.extensions == null || other.extensions.isEmpty();
        }
        return this.extensions.equals(other.extensions);
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // Starts from the class-name hash plus 527, then folds in the value (0 when null), the
        // long array and any non-empty extensions, multiplying by 31 at each step.
        int hashCode = (((ExtendedIntArrayMessage.class.getName().hashCode() + 527) * 31) + (this.value == null ? 0 : this.value.hashCode())) * 31;
        int hashCode2 = (ArrayUtil.hashCodeLongs(this.packedValues) + hashCode) * 31;
        if (this.extensions != null && !this.extensions.isEmpty()) {
            i = this.extensions.hashCode();
        }
        return i + hashCode2;
    }
}
