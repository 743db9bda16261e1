/*
 * Holds a message of eight optional fields plus extensions and converts it to and from the
 * protocol buffer wire format. computeSerializedSize and writeTo walk fields 1 to 8 in the same
 * order and skip the same nulls, so the two agree field by field. mergeFrom reads tags until the
 * input ends and appends repeated messages to any arrays already present, so merging twice
 * accumulates entries. equals and hashCode both treat null and empty extensions alike, which keeps
 * the hashes of equal objects equal.
 */
package unnamed;

import java.io.IOException;

public final class NestedMessage extends ExtendableMessage<NestedMessage> {
    /**
     * Boxed types let null mean the field is absent; absent fields are neither counted nor
     * written.
     */
    public Long timestampMs;
    public String label;
    public Integer count;
    public StringPairMessage[] entries;
    public TagMessage[] tags;
    public ExtraMessage[] extras;
    public String note;
    public Boolean enabled;

    public NestedMessage() {
        this.timestampMs = null;
        this.label = null;
        this.count = null;
        // Repeated fields start as empty arrays rather than null, while the scalar fields start as
        // null.
        this.entries = StringPairMessage.emptyArray();
        this.tags = TagMessage.emptyArray();
        this.extras = ExtraMessage.emptyArray();
        this.note = null;
        this.enabled = null;
        this.extensions = null;
        this.memoizedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        // The total starts from the size the superclass reports, then adds each present field's
        // tag plus its payload.
        int memoizedSize = super.computeSerializedSize();
        if (this.timestampMs != null) {
            memoizedSize += CodedOutput.computeInt64Size(1, this.timestampMs.longValue());
        }
        if (this.label != null) {
            memoizedSize += CodedOutput.computeStringSize(2, this.label);
        }
        if (this.count != null) {
            memoizedSize += CodedOutput.computeInt32Size(3, this.count.intValue());
        }
        // Null elements inside a repeated array add nothing, matching writeTo, which also skips
        // them.
        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; i++) {
                StringPairMessage stringPairMessage = this.entries[i];
                if (stringPairMessage != null) {
                    memoizedSize += CodedOutput.computeMessageSize(4, stringPairMessage);
                }
            }
        }
        if (this.tags != null && this.tags.length > 0) {
            for (int i = 0; i < this.tags.length; i++) {
                TagMessage tagMessage = this.tags[i];
                if (tagMessage != null) {
                    memoizedSize += CodedOutput.computeMessageSize(5, tagMessage);
                }
            }
        }
        if (this.extras != null && this.extras.length > 0) {
            for (int i = 0; i < this.extras.length; i++) {
                ExtraMessage extraMessage = this.extras[i];
                if (extraMessage != null) {
                    memoizedSize += CodedOutput.computeMessageSize(6, extraMessage);
                }
            }
        }
        if (this.note != null) {
            memoizedSize += CodedOutput.computeStringSize(7, this.note);
        }
        if (this.enabled != null) {
            this.enabled.booleanValue();
            // A bool always takes the tag plus one byte, whatever its value, so the size does not
            // depend on the value.
            memoizedSize += CodedOutput.computeTagSize(8) + 1;
        }
        return memoizedSize;
    }

    @Override
    public final void writeTo(CodedOutput codedOutputByteBufferNano) throws IOException {
        // i is the index for the extras loop further down; the other loops use their own counters.
        int i = 0;
        if (this.timestampMs != null) {
            codedOutputByteBufferNano.writeInt64(1, this.timestampMs.longValue());
        }
        if (this.label != null) {
            codedOutputByteBufferNano.writeString(2, this.label);
        }
        if (this.count != null) {
            codedOutputByteBufferNano.writeInt32(3, this.count.intValue());
        }
        if (this.entries != null && this.entries.length > 0) {
            for (int i2 = 0; i2 < this.entries.length; i2++) {
                StringPairMessage stringPairMessage = this.entries[i2];
                if (stringPairMessage != null) {
                    codedOutputByteBufferNano.writeMessage(4, stringPairMessage);
                }
            }
        }
        if (this.tags != null && this.tags.length > 0) {
            for (int i3 = 0; i3 < this.tags.length; i3++) {
                TagMessage tagMessage = this.tags[i3];
                if (tagMessage != null) {
                    codedOutputByteBufferNano.writeMessage(5, tagMessage);
                }
            }
        }
        if (this.extras != null && this.extras.length > 0) {
            while (i < this.extras.length) {
                ExtraMessage extraMessage = this.extras[i];
                if (extraMessage != null) {
                    codedOutputByteBufferNano.writeMessage(6, extraMessage);
                }
                i++;
            }
        }
        if (this.note != null) {
            codedOutputByteBufferNano.writeString(7, this.note);
        }
        if (this.enabled != null) {
            codedOutputByteBufferNano.writeBool(8, this.enabled.booleanValue());
        }
        // The superclass writes its part last, after field 8, while its size was counted first;
        // the total is the same either way.
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    public final ProtoMessage mergeFrom(CodedInput codedInputByteBufferNano) throws IOException {
        while (true) {
            // Each tag is the field number shifted left by three bits, ORed with the wire type: 8
            // is field 1 as a varint, 18 is field 2 length-delimited, and 64 is field 8 as a
            // varint. A tag of 0 means the input has ended.
            int tag = codedInputByteBufferNano.readTag();
            int arrayLength;
            ExtraMessage[] extraMessageArr;
            int length;
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.timestampMs = codedInputByteBufferNano.readInt64();
            } else if (tag == 18) {
                this.label = codedInputByteBufferNano.readString();
            } else if (tag == 24) {
                this.count = codedInputByteBufferNano.readInt32();
            } else if (tag == 34) {
                // Worked example: with 2 existing entries and a run of 3 field-4 entries on the
                // wire, the array grows to 5 and the old 2 are copied. The loop reads slots 2 and
                // 3, each followed by the repeated tag ahead of the next entry. Slot 4 is read
                // without taking a tag, so the outer loop reads the next field's tag.
                arrayLength = FieldUtil.getRepeatedFieldArrayLength(codedInputByteBufferNano, 34);
                length = this.entries == null ? 0 : this.entries.length;
                StringPairMessage[] newEntries = new StringPairMessage[(arrayLength + length)];
                if (length != 0) {
                    System.arraycopy(this.entries, 0, newEntries, 0, length);
                }
                // The loop runs to one before the last slot because each pass also consumes the
                // tag ahead of the next element; after the last element, that tag belongs to
                // whatever field comes next.
                while (length < newEntries.length - 1) {
                    newEntries[length] = new StringPairMessage();
                    codedInputByteBufferNano.readMessage(newEntries[length]);
                    codedInputByteBufferNano.readTag();
                    length++;
                }
                newEntries[length] = new StringPairMessage();
                codedInputByteBufferNano.readMessage(newEntries[length]);
                this.entries = newEntries;
            } else if (tag == 42) {
                arrayLength = FieldUtil.getRepeatedFieldArrayLength(codedInputByteBufferNano, 42);
                length = this.tags == null ? 0 : this.tags.length;
                TagMessage[] newTags = new TagMessage[(arrayLength + length)];
                if (length != 0) {
                    System.arraycopy(this.tags, 0, newTags, 0, length);
                }
                while (length < newTags.length - 1) {
                    newTags[length] = new TagMessage();
                    codedInputByteBufferNano.readMessage(newTags[length]);
                    codedInputByteBufferNano.readTag();
                    length++;
                }
                newTags[length] = new TagMessage();
                codedInputByteBufferNano.readMessage(newTags[length]);
                this.tags = newTags;
            } else if (tag == 50) {
                arrayLength = FieldUtil.getRepeatedFieldArrayLength(codedInputByteBufferNano, 50);
                extraMessageArr = this.extras;
                length = extraMessageArr == null ? 0 : extraMessageArr.length;
                ExtraMessage[] newExtras = new ExtraMessage[(arrayLength + length)];
                if (length != 0) {
                    System.arraycopy(this.extras, 0, newExtras, 0, length);
                }
                while (length < newExtras.length - 1) {
                    newExtras[length] = new ExtraMessage();
                    codedInputByteBufferNano.readMessage(newExtras[length]);
                    codedInputByteBufferNano.readTag();
                    length++;
                }
                newExtras[length] = new ExtraMessage();
                codedInputByteBufferNano.readMessage(newExtras[length]);
                this.extras = newExtras;
            } else if (tag == 58) {
                this.note = codedInputByteBufferNano.readString();
            } else if (tag != 64) {
                if (!super.mergeUnknownField(codedInputByteBufferNano, tag)) {
                    return this;
                }
            } else {
                // readBool turns the varint into the Boolean for field 8.
                this.enabled = Boolean.valueOf(codedInputByteBufferNano.readBool());
            }
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        boolean result = false;
        if (!(object instanceof NestedMessage)) {
            return false;
        }
        NestedMessage nestedMessage = (NestedMessage) object;
        // Each scalar is compared with null treated as a value of its own: two nulls match, but a
        // null and a value do not.
        if (this.timestampMs == null) {
            if (nestedMessage.timestampMs != null) {
                return false;
            }
        } else if (!this.timestampMs.equals(nestedMessage.timestampMs)) {
            return false;
        }
        if (this.label == null) {
            if (nestedMessage.label != null) {
                return false;
            }
        } else if (!this.label.equals(nestedMessage.label)) {
            return false;
        }
        if (this.count == null) {
            if (nestedMessage.count != null) {
                return false;
            }
        } else if (!this.count.equals(nestedMessage.count)) {
            return false;
        }
        if (!ArrayUtil.equalsObjects(this.entries, nestedMessage.entries)) {
            return false;
        }
        if (!ArrayUtil.equalsObjects(this.tags, nestedMessage.tags)) {
            return false;
        }
        if (!ArrayUtil.equalsObjects(this.extras, nestedMessage.extras)) {
            return false;
        }
        if (this.note == null) {
            if (nestedMessage.note != null) {
                return false;
            }
        } else if (!this.note.equals(nestedMessage.note)) {
            return false;
        }
        if (this.enabled == null) {
            if (nestedMessage.enabled != null) {
                return false;
            }
        } else if (!this.enabled.equals(nestedMessage.enabled)) {
            return false;
        }
        // A non-empty extension map must equal the other's; otherwise the other must also be null
        // or empty, so null and empty compare equal.
        if (this.extensions != null && !this.extensions.isEmpty()) {
            return this.extensions.equals(nestedMessage.extensions);
        }
        if (nestedMessage.extensions == null || nestedMessage.extensions.isEmpty()) {
            result = true;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        int i = 0;
        // The hash is seeded with the class name's hash, and 527 is 17 times 31. Each field then
        // folds in as (h + fieldHash) * 31, with a null field contributing 0.
        int hashCode2 = (((NestedMessage.class.getName().hashCode() + 527) * 31) + (this.timestampMs == null ? 0 : this.timestampMs.hashCode())) * 31;
        if (this.label == null) {
            hashCode = 0;
        } else {
            hashCode = this.label.hashCode();
        }
        hashCode2 = (hashCode2 + hashCode) * 31;
        if (this.count == null) {
            hashCode = 0;
        } else {
            hashCode = this.count.hashCode();
        }
        hashCode = (hashCode2 + hashCode) * 31;
        // The three repeated arrays fold in with the same multiply-by-31 pattern, in field order
        // 4, 5, 6.
        hashCode2 = (((((ArrayUtil.hashCodeObjects(this.entries) + hashCode) * 31) + ArrayUtil.hashCodeObjects(this.tags)) * 31) + ArrayUtil.hashCodeObjects(this.extras)) * 31;
        if (this.note == null) {
            hashCode = 0;
        } else {
            hashCode = this.note.hashCode();
        }
        hashCode = (hashCode2 + hashCode) * 31;
        if (this.enabled != null) {
            i = this.enabled.hashCode();
        }
        i = (hashCode + i) * 31;
        // Null and empty extensions both add 0, matching equals, which treats them as equal.
        int hashCode3 = (this.extensions == null || this.extensions.isEmpty()) ? 0 : this.extensions.hashCode();
        return i + hashCode3;
    }
}
