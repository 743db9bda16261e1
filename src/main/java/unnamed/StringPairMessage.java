/*
 * A message with two optional strings, name as field 1 and value as field 2, that can size, write
 * and read itself through CodedOutput and CodedInput. A null field counts as absent and is neither
 * counted nor written. equals and hashCode compare the two strings, and they treat null and empty
 * extensions alike.
 */
package unnamed;

import java.io.IOException;

public final class StringPairMessage extends ExtendableMessage<StringPairMessage> {
    public static volatile StringPairMessage[] emptyArrayCache;
    public String name;
    public String value;

    public StringPairMessage() {
        this.name = null;
        this.value = null;
        this.extensions = null;
        this.memoizedSize = -1;
    }

    /**
     * Double-checked locking on the volatile field means one shared zero-length array is created
     * and then returned by every later call.
     */
    public static StringPairMessage[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (ArrayUtil.EMPTY_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new StringPairMessage[0];
                }
            }
        }
        return emptyArrayCache;
    }

    @Override
    public final int computeSerializedSize() {
        // The size adds the two strings' encoded sizes to the base size, in the same order writeTo
        // writes them.
        int size = super.computeSerializedSize();
        if (this.name != null) {
            size += CodedOutput.computeStringSize(1, this.name);
        }
        if (this.value != null) {
            size += CodedOutput.computeStringSize(2, this.value);
        }
        return size;
    }

    @Override
    public final Message mergeFrom(final CodedInput input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            // Tags 10 and 18 are fields 1 and 2 with wire type 2, length-delimited, matching
            // writeTo. A repeated field overwrites the earlier value.
            switch (tag) {
                case 0:
                    // Tag 0 ends the read, and so does an unknown field that mergeUnknownField
                    // declines.
                    return this;
                case 10:
                    this.name = input.readString();
                    break;
                case 18:
                    this.value = input.readString();
                    break;
                default:
                    if (!super.mergeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        if (this.name != null) {
            output.writeString(1, this.name);
        }
        if (this.value != null) {
            output.writeString(2, this.value);
        }
        // The base class output follows the two strings, as in computeSerializedSize.
        super.writeTo(output);
    }
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StringPairMessage)) {
            return false;
        }
        final StringPairMessage other = (StringPairMessage) o;
        if (this.name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!this.name.equals(other.name)) {
            return false;
        }
        if (this.value == null) {
            if (other.value != null) {
                return false;
            }
        } else if (!this.value.equals(other.value)) {
            return false;
        }
        // A null or empty extension set on one side matches a null or empty set on the other.
        if (this.extensions != null && !this.extensions.isEmpty()) {
            return this.extensions.equals(other.extensions);
        }
        return other.extensions == null || other.extensions.isEmpty();
    }

    @Override
    public final int hashCode() {
        int i;
        int i2 = 0;
        // The hash is ((class name hash + 527) * 31 + name hash) * 31, then plus the value hash,
        // times 31, plus the extensions hash. A null field adds 0, and empty extensions hash like
        // null ones, in line with equals.
        int hashCode = (((StringPairMessage.class.getName().hashCode() + 527) * 31) + (this.name == null ? 0 : this.name.hashCode())) * 31;
        if (this.value == null) {
            i = 0;
        } else {
            i = this.value.hashCode();
        }
        i = (i + hashCode) * 31;
        if (!(this.extensions == null || this.extensions.isEmpty())) {
            i2 = this.extensions.hashCode();
        }
        return i + i2;
    }
}
