/*
 * Protocol buffer message with five optional fields: a comparison type limited to 0 to 4, a negate
 * flag and three strings. mergeFrom reads tagged fields until end of input. computeSerializedSize
 * and writeTo both use field numbers 1 to 5, so the computed size matches the bytes written.
 * Fields left null are neither counted nor written, and equals and hashCode treat null and empty
 * extensions alike.
 */
package unnamed;

import java.io.IOException;

public final class ComparisonCriteria extends ExtendableMessage<ComparisonCriteria> {
    /**
     * Null means the field was absent; mergeFrom stores only values 0 to 4 here.
     */
    public Integer comparisonType = null;
    public Boolean negate = null;
    public String fieldName = null;
    public String fieldValue = null;
    public String fieldPath = null;

    @Override
    public final ProtoMessage mergeFrom(CodedInput codedInput) throws IOException {
        while (true) {
            // A tag is the field number shifted left by three plus the wire type. So 8 is field 1
            // as a varint, 16 is field 2 as a varint, and 26, 34 and 42 are fields 3, 4 and 5 as
            // length-delimited values. A tag of 0 ends the loop.
            int tag = codedInput.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag != 8) {
                if (tag == 16) {
                    this.negate = Boolean.valueOf(codedInput.readBool());
                } else if (tag == 26) {
                    this.fieldName = codedInput.readString();
                } else if (tag == 34) {
                    this.fieldValue = codedInput.readString();
                } else if (tag != 42) {
                    // Other tags are kept as unknown fields. When mergeUnknownField returns false,
                    // parsing stops and the message built so far is returned.
                    if (!super.mergeUnknownField(codedInput, tag)) {
                        return this;
                    }
                } else {
                    this.fieldPath = codedInput.readString();
                }
            } else {
                // The position is saved before reading so that an out-of-range value can be
                // re-read as an unknown field rather than lost.
                int position = codedInput.getPosition();
                try {
                    int value = codedInput.readInt32();
                    if (value < 0 || value > 4) {
                        // An out-of-range value throws only to reach the catch below. For example,
                        // 7 leaves comparisonType as it was and is kept as an unknown field
                        // instead.
                        throw new IllegalArgumentException(new StringBuilder(46).append(value).append(" is not a valid enum ComparisonType").toString());
                    }
                    this.comparisonType = Integer.valueOf(value);
                } catch (IllegalArgumentException ex) {
                    // Unknown enum value: rewind and keep it as an unknown field.
                    codedInput.rewind(position, codedInput.lastTag);
                    mergeUnknownField(codedInput, tag);
                }
            }
        }
    }

    public ComparisonCriteria() {
        // extensions start as null, which equals and hashCode treat the same as an empty set of
        // extensions.
        this.extensions = null;
        this.memoizedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.comparisonType != null) {
            computeSerializedSize += CodedOutput.computeInt32Size(1, this.comparisonType.intValue());
        }
        if (this.negate != null) {
            this.negate.booleanValue();
            // A bool always takes one byte after its tag, so only the tag size varies; field 2 has
            // a one-byte tag, giving 2 bytes.
            computeSerializedSize += CodedOutput.computeTagSize(2) + 1;
        }
        if (this.fieldName != null) {
            computeSerializedSize += CodedOutput.computeStringSize(3, this.fieldName);
        }
        if (this.fieldValue != null) {
            computeSerializedSize += CodedOutput.computeStringSize(4, this.fieldValue);
        }
        // Field 5 is added only when set; the total must match what writeTo emits.
        return this.fieldPath != null ? computeSerializedSize + CodedOutput.computeStringSize(5, this.fieldPath) : computeSerializedSize;
    }

    @Override
    public final void writeTo(CodedOutput codedOutput) throws IOException {
        // Fields are written in field-number order; after them, the superclass writes its own
        // part.
        if (this.comparisonType != null) {
            codedOutput.writeInt32(1, this.comparisonType.intValue());
        }
        if (this.negate != null) {
            codedOutput.writeBool(2, this.negate.booleanValue());
        }
        if (this.fieldName != null) {
            codedOutput.writeString(3, this.fieldName);
        }
        if (this.fieldValue != null) {
            codedOutput.writeString(4, this.fieldValue);
        }
        if (this.fieldPath != null) {
            codedOutput.writeString(5, this.fieldPath);
        }
        super.writeTo(codedOutput);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ComparisonCriteria)) {
            return false;
        }
        ComparisonCriteria comparisonCriteria = (ComparisonCriteria) obj;
        if (this.comparisonType == null) {
            if (comparisonCriteria.comparisonType != null) {
                return false;
            }
        } else if (!this.comparisonType.equals(comparisonCriteria.comparisonType)) {
            return false;
        }
        if (this.negate == null) {
            if (comparisonCriteria.negate != null) {
                return false;
            }
        } else if (!this.negate.equals(comparisonCriteria.negate)) {
            return false;
        }
        if (this.fieldName == null) {
            if (comparisonCriteria.fieldName != null) {
                return false;
            }
        } else if (!this.fieldName.equals(comparisonCriteria.fieldName)) {
            return false;
        }
        if (this.fieldValue == null) {
            if (comparisonCriteria.fieldValue != null) {
                return false;
            }
        } else if (!this.fieldValue.equals(comparisonCriteria.fieldValue)) {
            return false;
        }
        if (this.fieldPath == null) {
            if (comparisonCriteria.fieldPath != null) {
                return false;
            }
        } else if (!this.fieldPath.equals(comparisonCriteria.fieldPath)) {
            return false;
        }
        // Extensions count as equal when both sides are null or empty, so a message with an empty
        // extension map equals one with none.
        return (this.extensions == null || this.extensions.isEmpty()) ? comparisonCriteria.extensions == null || comparisonCriteria.extensions.isEmpty() : this.extensions.equals(comparisonCriteria.extensions);
    }

    @Override
    public final int hashCode() {
        // Starts from the class name's hash plus 527, which is 17*31, and then folds in each field
        // with a factor of 31. comparisonType adds its int value directly, null fields add 0, and
        // null or empty extensions add 0.
        int hash = (ComparisonCriteria.class.getName().hashCode() + 527) * 31;
        hash = (hash + (this.comparisonType == null ? 0 : this.comparisonType.intValue())) * 31;
        hash = (hash + (this.negate == null ? 0 : this.negate.hashCode())) * 31;
        hash = (hash + (this.fieldName == null ? 0 : this.fieldName.hashCode())) * 31;
        hash = (hash + (this.fieldValue == null ? 0 : this.fieldValue.hashCode())) * 31;
        hash = (hash + (this.fieldPath == null ? 0 : this.fieldPath.hashCode())) * 31;
        return hash + ((this.extensions == null || this.extensions.isEmpty()) ? 0 : this.extensions.hashCode());
    }
}
