/*
 * Holds data either as raw entries, each a tag plus already-encoded bytes, or as a single value.
 * getSerializedSize sizes the output, then writeTo emits each entry's tag as a varint followed by
 * its bytes; toByteArray chains the two, and equals and hashCode build on those bytes. Both
 * serialization paths accept only the raw form and throw NullPointerException when value is set.
 * clone copies the value according to its runtime type.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzyb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class ExtensionField implements Cloneable {

    /**
     * writeTo and getSerializedSize walk entries in list order, and the list comparison in equals
     * is order-sensitive.
     */
    public List<FieldEntry> entries = new ArrayList<>();
    public Object value;

    public ExtensionField() {
    }

    /**
     * The array is sized exactly, so writeTo's remaining-space check only trips if entries change
     * between the two calls.
     */
    public final byte[] toByteArray() throws IOException {
        byte[] result = new byte[getSerializedSize()];
        writeTo(CodedOutputStream.newInstance(result, result.length));
        return result;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        Object newValue;
        ExtensionField extensionField = new ExtensionField();
        try {
            if (entries == null) {
                extensionField.entries = null;
            } else {
                extensionField.entries.addAll(entries);
            }
            if (value != null) {
                if (value instanceof MessageLite) {
                    MessageLite messageLite = (MessageLite) value;
                    newValue = (MessageLite) messageLite.clone();
                } else if (value instanceof byte[]) {
                    newValue = ((byte[]) ((byte[]) value)).clone();
                } else {
                    // Returns early because the new array was already stored into the copy before
                    // the loop fills it.
                    if (value instanceof byte[][]) {
                        byte[][] bArr = (byte[][])value;
                        byte[][] bArr2 = new byte[bArr.length][];
                        extensionField.value = bArr2;
                        for (int i = 0; i < bArr.length; i++) {
                            bArr2[i] = (byte[]) bArr[i].clone();
                        }
                        return extensionField;
                    } else if (value instanceof boolean[]) {
                        newValue = ((boolean[]) value).clone();
                    } else {
                        if (value instanceof int[]) {
                            newValue = ((int[]) value).clone();
                        } else {
                            if (value instanceof long[]) {
                                newValue = ((long[]) value).clone();
                            } else {
                                if (value instanceof float[]) {
                                    newValue = ((float[]) value).clone();
                                } else {
                                    if (value instanceof double[]) {
                                        newValue = ((double[]) value).clone();
                                    } else {
                                        if (value instanceof MessageLite[]) {
                                            MessageLite[] messageLiteArr = (MessageLite[])value;
                                            MessageLite[] messageLiteArr2 = new MessageLite[messageLiteArr.length];
                                            extensionField.value = messageLiteArr2;
                                            for (int i2 = 0; i2 < messageLiteArr.length; i2++) {
                                                messageLiteArr2[i2] = (MessageLite) messageLiteArr[i2].clone();
                                            }
                                        }
                                        return extensionField;
                                    }
                                }
                            }
                        }
                    }
                }
                extensionField.value = newValue;
            }
            return extensionField;
        } catch (CloneNotSupportedException e) {
            // Surfaces a failed message clone as an unchecked AssertionError.
            throw new AssertionError(e);
        }
    }

    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Only the raw-entry form can be written; a set value throws NullPointerException here.
        if (value != null) {
            throw null;
        }
        Iterator<FieldEntry> iterator = entries.iterator();
        while (iterator.hasNext()) {
            FieldEntry extensionField = iterator.next();
            codedOutputStream.writeRawVarint32(extensionField.tag);
            byte[] bArr = extensionField.bytes;
            int length = bArr.length;
            // Bytes go straight into the underlying buffer, so space is checked first and an
            // overflow reports the buffer's position and limit through zzyb.
            if (codedOutputStream.buffer.remaining() < length) {
                throw new zzyb(codedOutputStream.buffer.position(), codedOutputStream.buffer.limit());
            }
            codedOutputStream.buffer.put(bArr, 0, length);
        }
    }

    public final int getSerializedSize() {
        int length = 0;
        if (value != null) {
            throw null;
        }
        for (FieldEntry entry : this.entries) {
            // Each entry costs its tag's varint length plus its payload, e.g. tag 10 with 3 bytes
            // adds 1 + 3 = 4, while tag 200 needs two varint bytes and adds 5.
            length += (entry.bytes.length + CodedOutputStream.computeRawVarint32Size(entry.tag) + 0);
        }
        return length;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ExtensionField)) {
            return false;
        }
        ExtensionField extensionField = (ExtensionField) obj;
        // When both entry lists exist they are compared directly; otherwise both sides are
        // serialized and compared byte by byte. If both values are set this throws
        // NullPointerException.
        if (value == null || extensionField.value == null) {
            List<FieldEntry> list = this.entries;
            if (list != null) {
                List<FieldEntry> list2 = extensionField.entries;
                if (list2 != null) {
                    return list.equals(list2);
                }
            }
            try {
                return Arrays.equals(toByteArray(), extensionField.toByteArray());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        } else {
            throw null;
        }
    }

    @Override
    public final int hashCode() {
        try {
            // Hashes the serialized bytes plus a fixed constant; an I/O failure becomes an
            // IllegalStateException.
            return Arrays.hashCode(toByteArray()) + 527;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

}
