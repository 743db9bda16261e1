/*
 * Declares hooks for building and attaching a set of unrecognized fields, and implements
 * parseField, which reads one field from a ReaderState according to its wire type. Varint,
 * fixed64, fixed32 and group fields are stored straight into an UnknownFieldSetLite under a tag
 * rebuilt from the field number and wire type. Length-delimited fields go through the abstract
 * addBytes instead. In those direct cases parseField expects this schema to be an
 * UnknownFieldSetLiteSchema and the builder an UnknownFieldSetLite; the casts fail otherwise.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzuv;

import java.io.IOException;

/**
 * An unknown-field set schema for a specific message type.
 */
public abstract class UnknownFieldSetSchema<T, B> {

    public abstract B getBuilderFromMessage(Object message);

    public abstract boolean hasNextField(ReaderState reader);

    public abstract void makeImmutable(Object message);

    public abstract void setBuilder(Object message, B builder);

    public abstract B newBuilder();

    public abstract void addVarint(B builder, int fieldNumber, long value);

    public abstract void addBytes(B builder, int fieldNumber, ByteString2 value);

    public abstract T finishBuilder(Object builder);

    /**
     * Reads the current field from {@code reader} and stores it into {@code fieldSet}.
     * Returns {@code false} when the field is an end-group tag.
     */
    public final boolean parseField(B fieldSet, ReaderState reader) throws IOException {
        final int tag = reader.tag;
        // For tag 26 the field number is 3 and the wire type is 2.
        final int fieldNumber = tag >>> 3;
        switch (tag & 7) {
            case 0:
                long v1 = reader.readVarint64();
                UnknownFieldSetLiteSchema liteSchema = (UnknownFieldSetLiteSchema) this;
                ((UnknownFieldSetLite) fieldSet).storeField(fieldNumber << 3, Long.valueOf(v1));
                return true;
            case 1:
                long v2 = reader.readFixed64();
                liteSchema = (UnknownFieldSetLiteSchema) this;
                ((UnknownFieldSetLite) fieldSet).storeField(fieldNumber << 3 | 1, Long.valueOf(v2));
                return true;
            case 2:
                addBytes(fieldSet, fieldNumber, reader.readBytes());
                return true;
            case 3:
                liteSchema = (UnknownFieldSetLiteSchema) this;
                // A nested group gets its own set, filled by recursive parseField calls.
                UnknownFieldSetLite unknownGroup = new UnknownFieldSetLite(0, new int[8], new Object[8], true);
                int startTag = fieldNumber << 3;
                int endTag = startTag | 4;
                // Read the group's fields until its end-group tag
                while (reader.readFieldNumber() != Integer.MAX_VALUE && parseField((B) unknownGroup, reader)) {
                }
                // Reading stops at an end-group tag or when readFieldNumber returns
                // Integer.MAX_VALUE; either way the reader must sit on this group's end tag, e.g.
                // field 2 gives start tag 16 and requires 20.
                if (endTag != reader.tag) {
                    throw zzuv.zzwt();
                }
                // The finished group is frozen before it is stored under the start-group tag (wire
                // type 3).
                unknownGroup.isMutable = false;
                ((UnknownFieldSetLite) fieldSet).storeField(startTag | 3, unknownGroup);
                return true;
            case 4:
                // False signals the end of a group to the loop in the group case above.
                return false;
            case 5:
                int v5 = reader.readFixed32();
                liteSchema = (UnknownFieldSetLiteSchema) this;
                ((UnknownFieldSetLite) fieldSet).storeField(fieldNumber << 3 | 5, Integer.valueOf(v5));
                return true;
            default:
                throw zzuv.zzwu();
        }
    }
}
