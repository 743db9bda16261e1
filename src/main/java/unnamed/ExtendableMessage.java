/*
 * Protocol message base that keeps fields it cannot parse. storeUnknownField skips each such
 * field, copies its raw bytes and files them under the field number in a sparse array kept sorted
 * by key. writeTo and computeSerializedSize walk that array in key order, so the kept fields are
 * written back and counted. The caller must pass the tag it has just read, because the stored
 * bytes are measured from the input's current position.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzyh;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Message that keeps the unknown fields it reads, grouped by field number.
 *
 * @param <M> the type of this {@code ExtendableMessage}
 */
public abstract class ExtendableMessage<M extends ExtendableMessage<M>>
    extends ProtoMessage {

  /**
   * Maps field number to ExtensionField, sorted by key, and stays null until the first unknown
   * field is stored.
   */
  public SparseObjectArray extensions;

  @Override
  public Object clone() throws CloneNotSupportedException {
    ExtendableMessage copy = (ExtendableMessage) super.copyMessage();
    ArrayUtil.copyInto(this, copy);
    return copy;
  }

  /**
   * Returns false and stores nothing when skipField cannot skip the field; otherwise it records
   * the field and returns true.
   */
  public final boolean storeUnknownField(CodedInput in, int tag) throws IOException {
    int startPos = in.getPosition();
    boolean skipped = in.skipField(tag);
    if (!skipped) {
      return false;
    }
    int endPos = in.getPosition();
    // The low three bits of a tag are the wire type, so tag 26 (binary 11010) gives field 3 with
    // wire type 2.
    int fieldNumber = tag >>> 3;
    int fieldLength = endPos - startPos;
    byte[] bytes;
    if (fieldLength == 0) {
      // A zero-length field shares one empty array instead of allocating a new one.
      bytes = ProtoConstants.EMPTY_BYTES;
    } else {
      bytes = new byte[fieldLength];
      // Positions are relative to bufferStart, so the copy is offset by it.
      System.arraycopy(in.buffer, in.bufferStart + startPos, bytes, 0, fieldLength);
    }
    UnknownFieldEntry unknownField = new UnknownFieldEntry(tag, bytes);

    ExtensionField extensionField;
    if (extensions == null) {
      extensions = new SparseObjectArray(10);
      extensionField = null;
    } else {
      int index = extensions.binarySearch(fieldNumber);
      if (index >= 0 && extensions.values[index] != SparseObjectArray.DELETED) {
        extensionField = extensions.values[index];
      } else {
        extensionField = null;
      }
    }

    if (extensionField == null) {
      extensionField = new ExtensionField();
      SparseObjectArray array = extensions;
      int index = array.binarySearch(fieldNumber);
      // A key found at this point can only be holding DELETED, so its slot is reused in place.
      if (index >= 0) {
        array.values[index] = extensionField;
      } else {
        // a negative result encodes the insertion point
        index = ~index;
        // A deleted slot at the insertion point can take the key without shifting, and sort order
        // is kept.
        if (index < array.size && array.values[index] == SparseObjectArray.DELETED) {
          array.keys[index] = fieldNumber;
          array.values[index] = extensionField;
        } else {
          if (array.size >= array.keys.length) {
            int newSize = SparseObjectArray.idealSize(array.size + 1);
            int[] newKeys = new int[newSize];
            ExtensionField[] newValues = new ExtensionField[newSize];
            System.arraycopy(array.keys, 0, newKeys, 0, array.keys.length);
            System.arraycopy(array.values, 0, newValues, 0, array.values.length);
            array.keys = newKeys;
            array.values = newValues;
          }
          // Shifts the tail right by one slot to open the insertion point.
          if (array.size - index != 0) {
            System.arraycopy(array.keys, index, array.keys, index + 1, array.size - index);
            System.arraycopy(array.values, index, array.values, index + 1, array.size - index);
          }
          array.keys[index] = fieldNumber;
          array.values[index] = extensionField;
          array.size++;
        }
      }
    }
    if (extensionField.entries != null) {
      extensionField.entries.add(unknownField);
    } else {
      Object value = extensionField.value;
      if (!(value instanceof ProtoMessage)) {
        // only single message values can be merged here
        if (value instanceof ProtoMessage[]) {
          Collections.singletonList(unknownField);
          throw null;
        }
        if (!(value instanceof SerializableMessage)) {
          boolean isMessageArray = value instanceof SerializableMessage[];
          Collections.singletonList(unknownField);
          throw null;
        }
        Collections.singletonList(unknownField);
        throw null;
      }
      byte[] fieldBytes = unknownField.bytes;
      CodedInput messageIn = CodedInput.newInstance(fieldBytes, fieldBytes.length);
      int length = messageIn.readTargetVarint32();
      // A length-delimited body is a varint length followed by its payload. For a 5-byte body
      // whose varint reads 4 and takes 1 byte, the check 4 == 5 - 1 passes; a mismatch fails
      // parsing.
      if (length != fieldBytes.length - CodedOutput.computeRawVarint32Size(length)) {
        throw zzyh.zzzd();
      }
      // The payload is merged into the message already held as this field's value.
      extensionField.value = ((ProtoMessage) extensionField.value).mergeFrom(messageIn);
      extensionField.entries = null;
    }
    return true;
  }

  @Override
  public void writeTo(CodedOutput out) throws IOException {
    // Each stored field writes itself in ascending field-number order.
    if (extensions != null) {
      for (int i = 0; i < extensions.size; i++) {
        extensions.values[i].writeTo(out);
      }
    }
  }

  @Override
  public int computeSerializedSize() {
    if (extensions != null) {
      int size = 0;
      for (int i = 0; i < extensions.size; i++) {
        ExtensionField extensionField = extensions.values[i];
        size += extensionField.getSerializedSize();
      }
      return size;
    }
    return 0;
  }

}
