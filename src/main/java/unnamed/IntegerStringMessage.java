/*
 * Protocol buffer message with five optional fields (an int32, a string, a nested PointMessage and
 * two bools) plus extension data kept by ExtendableMessage. A null field means absent:
 * computeSerializedSize and writeTo skip it, mergeFrom fills only the fields whose tags it reads,
 * and equals and hashCode treat null as a distinct value. writeTo emits fields in field-number
 * order and then hands the stream to the parent. The size computation adds the parent's share
 * first, so the two methods agree on the total.
 */
package unnamed;

import java.io.IOException;

public final class IntegerStringMessage extends ExtendableMessage<IntegerStringMessage> {
    /**
     * Shared zero-length array, built lazily by getEmptyArray; volatile so a thread that sees it
     * non-null also sees the finished array.
     */
    public static volatile IntegerStringMessage[] emptyArray;
    public Integer integerValue;
    public String stringValue;
    public PointMessage point;
    public Boolean firstFlag;
    public Boolean secondFlag;

    /**
     * Double-checked locking: the unlocked test skips the lock once the array exists, and the
     * second test inside the lock keeps two racing threads from each creating one. The lock object
     * is shared through ArrayUtil.
     */
    public static IntegerStringMessage[] getEmptyArray() {
        if (emptyArray == null) {
            synchronized (ArrayUtil.EMPTY_LOCK) {
                if (emptyArray == null) {
                    emptyArray = new IntegerStringMessage[0];
                }
            }
        }
        return emptyArray;
    }

    /**
     * Every field starts null (absent) and extensions start null; memoizedSize is set to -1 rather
     * than to a real size.
     */
    public IntegerStringMessage() {
        this.integerValue = null;
        this.stringValue = null;
        this.point = null;
        this.firstFlag = null;
        this.secondFlag = null;
        this.extensions = null;
        this.memoizedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        // Starts from the parent's count, then adds tag plus payload for each present field,
        // matching exactly what writeTo emits.
        int computeSerializedSize = super.computeSerializedSize();
        if (this.integerValue != null) {
            computeSerializedSize += CodedOutput.computeInt32Size(1, this.integerValue.intValue());
        }
        if (this.stringValue != null) {
            computeSerializedSize += CodedOutput.computeStringSize(2, this.stringValue);
        }
        if (this.point != null) {
            computeSerializedSize += CodedOutput.computeMessageSize(3, this.point);
        }
        if (this.firstFlag != null) {
            this.firstFlag.booleanValue();
            // A bool is encoded as one byte after its tag, so the value itself never changes the
            // size.
            computeSerializedSize += CodedOutput.computeTagSize(4) + 1;
        }
        if (this.secondFlag == null) {
            return computeSerializedSize;
        }
        this.secondFlag.booleanValue();
        return computeSerializedSize + (CodedOutput.computeTagSize(5) + 1);
    }

    @Override
    public final void writeTo(CodedOutput codedOutput) throws IOException {
        if (this.integerValue != null) {
            codedOutput.writeInt32(1, this.integerValue.intValue());
        }
        if (this.stringValue != null) {
            codedOutput.writeString(2, this.stringValue);
        }
        if (this.point != null) {
            codedOutput.writeMessage(3, this.point);
        }
        if (this.firstFlag != null) {
            codedOutput.writeBool(4, this.firstFlag.booleanValue());
        }
        if (this.secondFlag != null) {
            codedOutput.writeBool(5, this.secondFlag.booleanValue());
        }
        // Parent output goes last, after the five known fields.
        super.writeTo(codedOutput);
    }

    @Override
    public final ProtoMessage mergeFrom(CodedInput codedInput) throws IOException {
        while (true) {
            // Tags pack field number and wire type as number << 3 | type: 8 is field 1 varint, 18
            // is field 2 length-delimited, 26 is field 3 length-delimited, 32 is field 4 varint
            // and 40 is field 5 varint. A tag of 0 means the input is exhausted.
            int tag = codedInput.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.integerValue = Integer.valueOf(codedInput.readInt32());
            } else if (tag == 18) {
                this.stringValue = codedInput.readString();
            } else if (tag == 26) {
                // An existing point is merged into rather than replaced, so repeated occurrences
                // of field 3 combine; scalar fields simply keep the last value read.
                if (this.point == null) {
                    this.point = new PointMessage();
                }
                codedInput.readMessage(this.point);
            } else if (tag == 32) {
                this.firstFlag = Boolean.valueOf(codedInput.readBool());
            } else if (tag != 40) {
                // Unrecognised tags go to the parent; if it declines the field, parsing stops and
                // the partly filled message is returned.
                if (!super.mergeUnknownField(codedInput, tag)) {
                    return this;
                }
            } else {
                this.secondFlag = Boolean.valueOf(codedInput.readBool());
            }
        }
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IntegerStringMessage)) {
            return false;
        }
        IntegerStringMessage integerStringMessage = (IntegerStringMessage) obj;
        if (this.integerValue == null) {
            if (integerStringMessage.integerValue != null) {
                return false;
            }
        } else if (!this.integerValue.equals(integerStringMessage.integerValue)) {
            return false;
        }
        if (this.stringValue == null) {
            if (integerStringMessage.stringValue != null) {
                return false;
            }
        } else if (!this.stringValue.equals(integerStringMessage.stringValue)) {
            return false;
        }
        if (this.point == null) {
            if (integerStringMessage.point != null) {
                return false;
            }
        } else if (!this.point.equals(integerStringMessage.point)) {
            return false;
        }
        if (this.firstFlag == null) {
            if (integerStringMessage.firstFlag != null) {
                return false;
            }
        } else if (!this.firstFlag.equals(integerStringMessage.firstFlag)) {
            return false;
        }
        if (this.secondFlag == null) {
            if (integerStringMessage.secondFlag != null) {
                return false;
            }
        } else if (!this.secondFlag.equals(integerStringMessage.secondFlag)) {
            return false;
        }
        // A null extension map and an empty one compare equal, so a message that never had
        // extensions equals one whose map was emptied.
        if (this.extensions == null || this.extensions.isEmpty()) {
            if (integerStringMessage.extensions == null || integerStringMessage.extensions.isEmpty()) {
                return true;
            }
            return false;
        }
        return this.extensions.equals(integerStringMessage.extensions);
    }

    public final int hashCode() {
        int hashCode;
        int i = 0;
        // A 31-multiplier chain seeded with the class name hash: the seed is (nameHash + 527) *
        // 31, then each field gives hash = (hash + fieldHash) * 31, with null counting as 0. Null
        // or empty extensions add 0, matching equals.
        int hashCode2 = (IntegerStringMessage.class.getName().hashCode() + 527) * 31;
        if (this.integerValue == null) {
            hashCode = 0;
        } else {
            hashCode = this.integerValue.hashCode();
        }
        hashCode2 = (hashCode2 + hashCode) * 31;
        if (this.stringValue == null) {
            hashCode = 0;
        } else {
            hashCode = this.stringValue.hashCode();
        }
        hashCode2 = (hashCode2 + hashCode) * 31;
        if (this.point == null) {
            hashCode = 0;
        } else {
            hashCode = this.point.hashCode();
        }
        hashCode = (hashCode2 + hashCode) * 31;
        if (this.firstFlag == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = this.firstFlag.hashCode();
        }
        hashCode2 = (hashCode + hashCode2) * 31;
        if (this.secondFlag == null) {
            hashCode = 0;
        } else {
            hashCode = this.secondFlag.hashCode();
        }
        hashCode = (hashCode2 + hashCode) * 31;
        if (!(this.extensions == null || this.extensions.isEmpty())) {
            i = this.extensions.hashCode();
        }
        return hashCode + i;
    }
}
