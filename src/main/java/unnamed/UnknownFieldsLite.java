/*
 * Stores protobuf fields as parallel arrays of packed tags and values; each tag holds the field
 * number above its low three wire-type bits. Mutable instances grow as storeField appends, while
 * EMPTY is shared and read-only. writeFields and writeField serialize the fields by wire type,
 * recursing into nested instances for groups. getSerializedSize caches a byte count, and equals
 * and hashCode look only at the first count entries.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zztv;
import com.google.android.gms.internal.measurement.zzuv;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldsLite {
    /**
     * Zero capacity and immutable, so storeField on it throws.
     */
    public static final UnknownFieldsLite EMPTY = new UnknownFieldsLite(0, new int[0], new Object[0], false);
    public int count;
    public boolean mutable;
    public int memoizedSerializedSize = -1;
    public int[] tags;
    public Object[] values;

    public UnknownFieldsLite() {
        // Starts with room for eight fields and accepts appends.
        this(0, new int[8], new Object[8], true);
    }

    public UnknownFieldsLite(int i, int[] iArr, Object[] objArr, boolean z) {
        this.count = i;
        this.tags = iArr;
        this.values = objArr;
        this.mutable = z;
    }

    /**
     * Tag 26 gives field 3 and wire type 2, so its value must be a ByteString. Types 0 and 1 need
     * a Long, type 5 an Integer, and type 3 a nested UnknownFieldsLite; any other type, including
     * 4, throws.
     */
    public static void writeField(int i, Object obj, MessageWriter messageWriter) throws IOException {
        int i2 = i >>> 3;
        int i3 = i & 7;
        if (i3 == 0) {
            long longValue = ((Long) obj).longValue();
            MessageWriterImpl messageWriterImpl = (MessageWriterImpl) messageWriter;
            messageWriterImpl.output.writeUInt64(i2, longValue);
        } else if (i3 == 1) {
            long longValue2 = ((Long) obj).longValue();
            MessageWriterImpl messageWriterImpl2 = (MessageWriterImpl) messageWriter;
            messageWriterImpl2.output.writeFixed64(i2, longValue2);
        } else if (i3 == 2) {
            ByteString byteString = (ByteString) obj;
            MessageWriterImpl messageWriterImpl3 = (MessageWriterImpl) messageWriter;
            messageWriterImpl3.output.writeBytes(i2, byteString);
        } else if (i3 != 3) {
            if (i3 == 5) {
                int intValue = ((Integer) obj).intValue();
                MessageWriterImpl messageWriterImpl4 = (MessageWriterImpl) messageWriter;
                messageWriterImpl4.output.writeFixed32(i2, intValue);
                return;
            }
            throw new RuntimeException(zzuv.zzwu());
        } else {
            MessageWriterImpl messageWriterImpl5 = (MessageWriterImpl) messageWriter;
            messageWriterImpl5.begin();
            // A group is framed by a start tag and an end tag for the same field number, with its
            // nested fields written between them.
            messageWriterImpl5.output.writeTag(i2, 3);
            ((UnknownFieldsLite) obj).writeFields(messageWriterImpl5);
            messageWriterImpl5.output.writeTag(i2, 4);
        }
    }

    public final int getSerializedSize() {
        int size;
        int i = this.memoizedSerializedSize;
        // Returns the cached total once one has been computed.
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < this.count; i3++) {
            int i4 = this.tags[i3];
            int i5 = i4 >>> 3;
            int i6 = i4 & 7;
            if (i6 != 0) {
                if (i6 != 1) {
                    if (i6 != 2) {
                        if (i6 != 3) {
                            if (i6 != 5) {
                                // Any other wire type, 4 included, throws here as in writeField.
                                throw new IllegalStateException(zzuv.zzwu());
                            }
                            ((Integer) this.values[i3]).intValue();
                            // The cast above still throws ClassCastException for a value of the
                            // wrong type, even though this size depends on the field number alone.
                            size = zztv.m(i5);
                        } else {
                            // A group counts its nested size plus the doubled zztv.e term, one for
                            // each of the two tags that writeField emits.
                            size = ((UnknownFieldsLite) this.values[i3]).getSerializedSize() + (zztv.e(i5) << 1);
                        }
                    } else {
                        size = zztv.c(i5, (ByteString) this.values[i3]);
                    }
                } else {
                    ((Long) this.values[i3]).longValue();
                    // As with wire type 5, the value is only cast, and the size comes from the
                    // field number.
                    size = zztv.k(i5);
                }
            } else {
                size = zztv.e(i5, ((Long) this.values[i3]).longValue());
            }
            i2 += size;
        }
        this.memoizedSerializedSize = i2;
        return i2;
    }

    public final void storeField(int i, Object obj) {
        if (this.mutable) {
            int i2 = this.count;
            if (i2 == this.tags.length) {
                // Grows by 8 while under four entries, otherwise by half: a full array of 2
                // becomes 10, and a full array of 8 becomes 12.
                int i3 = i2 < 4 ? 8 : i2 >> 1;
                int i4 = i3 + i2;
                this.tags = Arrays.copyOf(this.tags, i4);
                this.values = Arrays.copyOf(this.values, i4);
            }
            int[] iArr = this.tags;
            int i5 = this.count;
            iArr[i5] = i;
            this.values[i5] = obj;
            this.count = i5 + 1;
            return;
        }
        // Read-only instances such as EMPTY reject appends.
        throw new UnsupportedOperationException();
    }

    public final void writeTo(MessageWriter messageWriter) throws IOException {
        MessageWriterImpl messageWriterImpl = (MessageWriterImpl) messageWriter;
        messageWriterImpl.begin();
        for (int i = 0; i < this.count; i++) {
            // Passes only the field number, dropping the wire-type bits, and leaves the encoding
            // to MessageWriterImpl.write.
            messageWriterImpl.write(this.tags[i] >>> 3, this.values[i]);
        }
    }

    public final void writeFields(MessageWriter messageWriter) throws IOException {
        // With no fields, nothing is written and begin is not called.
        if (this.count == 0) {
            return;
        }
        MessageWriterImpl messageWriterImpl = (MessageWriterImpl) messageWriter;
        messageWriterImpl.begin();
        for (int i = 0; i < this.count; i++) {
            writeField(this.tags[i], this.values[i], messageWriterImpl);
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof UnknownFieldsLite)) {
            return false;
        }
        UnknownFieldsLite unknownFieldsLite = (UnknownFieldsLite) obj;
        int i = this.count;
        // Equal only with the same count, the same tags in the same order, and values equal
        // pairwise; spare capacity beyond count is ignored.
        if (i == unknownFieldsLite.count) {
            int[] iArr = this.tags;
            int[] iArr2 = unknownFieldsLite.tags;
            int i2 = 0;
            while (true) {
                if (i2 >= this.count) {
                    Object[] objArr = this.values;
                    Object[] objArr2 = unknownFieldsLite.values;
                    int i3 = this.count;
                    for (int i4 = 0; i4 < i3; i4++) {
                        if (!objArr[i4].equals(objArr2[i4])) {
                            return false;
                        }
                    }
                    return true;
                } else if (iArr[i2] != iArr2[i2]) {
                    break;
                } else {
                    i2++;
                }
            }
            return false;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int i = this.count;
        // Combines count with a 31-based hash over the tags and another over the values, each
        // seeded with 17, covering exactly what equals compares. An empty instance hashes to ((0 +
        // 527) * 31 + 17) * 31 + 17 = 506991.
        int i2 = (i + 527) * 31;
        int[] iArr = this.tags;
        int i3 = 17;
        for (int i4 = 0; i4 < i; i4++) {
            i3 = (i3 * 31) + iArr[i4];
        }
        int i5 = (i2 + i3) * 31;
        Object[] objArr = this.values;
        int i6 = this.count;
        int i7 = 17;
        for (int i8 = 0; i8 < i6; i8++) {
            i7 = (i7 * 31) + objArr[i8].hashCode();
        }
        return i5 + i7;
    }
}
