/*
 * Protocol-buffer style message with an int32 count (field 1), two RepeatedLongMessage
 * sub-messages (fields 2 and 3) and a bool flag (field 4), plus the extensions kept by
 * ExtendableMessage. A null field means absent: it adds no size, is not written, and compares
 * equal only to another null. computeSerializedSize, writeTo and mergeFrom must agree on field
 * numbers and wire types, so changing one field means touching all three.
 */
package unnamed;

import java.io.IOException;

public final class OptionalFieldsMessage extends ExtendableMessage<OptionalFieldsMessage> {
    /**
     * Lazily created by emptyArray. volatile so that a thread seeing it non-null also sees the
     * finished array under the double-checked lock.
     */
    public static volatile OptionalFieldsMessage[] _emptyArray;
    public Integer count;
    public RepeatedLongMessage first;
    public RepeatedLongMessage second;
    public Boolean flag;

    public OptionalFieldsMessage() {
        count = null;
        first = null;
        second = null;
        flag = null;
        extensions = null;
        cachedSize = -1;
    }

    public static OptionalFieldsMessage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (ArrayUtil.EMPTY_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OptionalFieldsMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    @Override
    public final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (count != null) {
            size += CodedOutput.computeInt32Size(1, count.intValue());
        }
        if (first != null) {
            size += CodedOutput.computeMessageSize(2, first);
        }
        if (second != null) {
            size += CodedOutput.computeMessageSize(3, second);
        }
        if (flag != null) {
            // A bool always takes one byte after its tag, so the value does not change the size.
            flag.booleanValue();
            return size + (CodedOutput.computeTagSize(4) + 1);
        }
        return size;
    }

    @Override
    public final ProtoMessage mergeFrom(CodedInput in) throws IOException {
        while (true) {
            int tag = in.readTag();
            // Tags are (field << 3) | wire type. 8 is field 1 varint, 18 and 26 are fields 2 and 3
            // length-delimited, and 32 is field 4 varint. Tag 0 ends the input.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    count = Integer.valueOf(in.readInt32());
                    break;
                case 18:
                    // An existing sub-message is reused, so repeated occurrences of field 2 merge
                    // into one object instead of replacing it.
                    if (first == null) {
                        first = new RepeatedLongMessage();
                    }
                    in.readMessage(first);
                    break;
                case 26:
                    if (second == null) {
                        second = new RepeatedLongMessage();
                    }
                    in.readMessage(second);
                    break;
                case 32:
                    flag = Boolean.valueOf(in.readBool());
                    break;
                default:
                    // When mergeUnknownField returns false, parsing stops and the message is
                    // returned as read so far.
                    if (super.mergeUnknownField(in, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    @Override
    public final void writeTo(CodedOutput out) throws IOException {
        if (count != null) {
            out.writeInt32(1, count.intValue());
        }
        if (first != null) {
            out.writeMessage(2, first);
        }
        if (second != null) {
            out.writeMessage(3, second);
        }
        if (flag != null) {
            out.writeBool(4, flag.booleanValue());
        }
        // Extensions are written after the four known fields.
        super.writeTo(out);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OptionalFieldsMessage)) {
            return false;
        }
        OptionalFieldsMessage other = (OptionalFieldsMessage) o;
        if (count == null) {
            if (other.count != null) {
                return false;
            }
        } else if (!count.equals(other.count)) {
            return false;
        }
        if (first == null) {
            if (other.first != null) {
                return false;
            }
        } else if (!first.equals(other.first)) {
            return false;
        }
        if (second == null) {
            if (other.second != null) {
                return false;
            }
        } else if (!second.equals(other.second)) {
            return false;
        }
        if (flag == null) {
            if (other.flag != null) {
                return false;
            }
        } else if (!flag.equals(other.flag)) {
            return false;
        }
        // Null and empty extensions count as equal.
        if (extensions == null || extensions.isEmpty()) {
            if (other.extensions != null && !other.extensions.isEmpty()) {
                return false;
            }
        } else if (!extensions.equals(other.extensions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the class name's hash plus 527, then folds in count, first, second, flag and
        // extensions with factors of 31. Absent fields add 0, and empty extensions count like
        // null, which matches equals.
        int result = (OptionalFieldsMessage.class.getName().hashCode() + 527) * 31;
        result += count == null ? 0 : count.hashCode();
        result = result * 31 + (first == null ? 0 : first.hashCode());
        result = (result * 31 + (second == null ? 0 : second.hashCode())) * 31;
        result = (result + (flag == null ? 0 : flag.hashCode())) * 31;
        return result + (extensions != null && !extensions.isEmpty() ? extensions.hashCode() : 0);
    }
}
