/*
 * A protobuf-style message with a repeated ProtoItem field 1, string field 2, int64 fields 3 and
 * 4, and an int32 field 5. Each optional scalar stays null when absent. writeTo and
 * computeSerializedSize test the same null conditions in the same order, so the computed size
 * matches the bytes written. mergeFrom reads tags until it reaches 0 or an unknown field the
 * superclass does not consume. equals and hashCode treat null and empty extensions alike.
 */
package unnamed;

import java.io.IOException;

public final class ProtoRecord extends ExtendableMessage<ProtoRecord> {
  /**
   * Shared zero-length array, created lazily by getCache.
   */
  public static volatile ProtoRecord[] cache;
  /**
   * Starts as ProtoItem.emptyArray(). Writing and sizing skip null elements and tolerate a null
   * array.
   */
  public ProtoItem[] entries;
  public String description;
  public Long firstId;
  public Long secondId;
  public Integer count;

  public ProtoRecord() {
    this.entries = ProtoItem.emptyArray();
    this.description = null;
    this.firstId = null;
    this.secondId = null;
    this.count = null;
    this.extensions = null;
    this.memoizedSize = -1;
  }

  /**
   * Fields compare null-safely and entries compare element by element. A null extensions set and
   * an empty one count as equal.
   */
  public boolean equals(Object $that) {
    if ($that == this) {
      return true;
    }
    if (!($that instanceof ProtoRecord)) {
      return false;
    }
    ProtoRecord $thatProtoRecord = (ProtoRecord)$that;
    if (!ArrayUtil.equalsObjects(this.entries, $thatProtoRecord.entries)) {
      return false;
    }
    if (this.description == null) {
      if ($thatProtoRecord.description != null) {
        return false;
      }
    } else {
      if (!this.description.equals($thatProtoRecord.description)) {
        return false;
      }
    }
    if (this.firstId == null) {
      if ($thatProtoRecord.firstId != null) {
        return false;
      }
    } else {
      if (!this.firstId.equals($thatProtoRecord.firstId)) {
        return false;
      }
    }
    if (this.secondId == null) {
      if ($thatProtoRecord.secondId != null) {
        return false;
      }
    } else {
      if (!this.secondId.equals($thatProtoRecord.secondId)) {
        return false;
      }
    }
    if (this.count == null) {
      if ($thatProtoRecord.count != null) {
        return false;
      }
    } else {
      if (!this.count.equals($thatProtoRecord.count)) {
        return false;
      }
    }
    SparseObjectArray others =
      this.extensions;
    if ((others == null) || others.isEmpty()) {
      return (($thatProtoRecord.extensions == null) || $thatProtoRecord.extensions.isEmpty());
    }
    return this.extensions.equals($thatProtoRecord.extensions);
  }

  public int hashCode() {
    int $result = 17;
    // Mixing in the class name makes the hash depend on the type as well as on the field values.
    $result = 31 * $result + ProtoRecord.class.getName().hashCode();
    $result = 31 * $result + ArrayUtil.hashCodeObjects(this.entries);
    $result = 31 * $result + (this.description == null ? 0 : this.description.hashCode());
    $result = 31 * $result + (this.firstId == null ? 0 : this.firstId.hashCode());
    $result = 31 * $result + (this.secondId == null ? 0 : this.secondId.hashCode());
    $result = 31 * $result + (this.count == null ? 0 : this.count.hashCode());
    $result = 31 * $result
        + ((this.extensions == null) || this.extensions.isEmpty() ? 0 : this.extensions.hashCode());
    return $result;
  }

  @Override
  public void writeTo(CodedOutput output) throws IOException {
    // Fields are written in ascending field number, and only those that are present.
    if ((this.entries != null) && (this.entries.length > 0)) {
      for (int i = 0; i < this.entries.length; i++) {
        ProtoItem element = this.entries[i];
        if (element != null) {
          output.writeMessage(1, element);
        }
      }
    }
    if (this.description != null) {
      output.writeString(2, this.description);
    }
    if (this.firstId != null) {
      output.writeInt64(3, this.firstId.longValue());
    }
    if (this.secondId != null) {
      output.writeInt64(4, this.secondId.longValue());
    }
    if (this.count != null) {
      output.writeInt32(5, this.count.intValue());
    }
    // Whatever the superclass holds is written after the known fields.
    super.writeTo(output);
  }

  @Override
  public int computeSerializedSize() {
    // Starts from the superclass's own size, matching the super.writeTo call in writeTo.
    int size = super.computeSerializedSize();
    if ((this.entries != null) && (this.entries.length > 0)) {
      for (int i = 0; i < this.entries.length; i++) {
        ProtoItem element = this.entries[i];
        if (element != null) {
          size += CodedOutput.computeMessageSize(1, element);
        }
      }
    }
    if (this.description != null) {
      size += CodedOutput.computeStringSize(2, this.description);
    }
    if (this.firstId != null) {
      size += CodedOutput.computeInt64Size(3, this.firstId.longValue());
    }
    if (this.secondId != null) {
      size += CodedOutput.computeInt64Size(4, this.secondId.longValue());
    }
    if (this.count != null) {
      size += CodedOutput.computeInt32Size(5, this.count.intValue());
    }
    return size;
  }

  @Override
  public ProtoMessage mergeFrom(CodedInput input) throws IOException {
    while (true) {
      // A tag is (field number << 3) | wire type. So 10 = (1 << 3) | 2 is field 1,
      // length-delimited, and 18 is field 2. 24, 32 and 40 are fields 3 to 5 as varints. 0 ends
      // the input.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default:
          // If the superclass does not consume an unknown field, parsing stops and the record is
          // returned as it stands.
          if (super.mergeUnknownField(input, tag)) {
            continue;
          }
          return this;
        case 10:
          // Number of items to read in this run. The loop assumes each item after the first is
          // preceded by another tag 10.
          int arrayLength =
            FieldUtil.repeatedFieldArrayLength(input, 10);
          int i = this.entries == null ? 0 : this.entries.length;
          // Example: 2 existing entries and a run of 3 give an array of 5. Indices 0-1 are copied,
          // 2-3 are read in the loop, and 4 is read after it.
          ProtoItem[] newArray = new ProtoItem[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.entries, 0, newArray, 0, i);
          }
          while (i < newArray.length - 1) {
            newArray[i] = new ProtoItem();
            input.readMessage(newArray[i]);
            // Consumes the tag of the next item in the run. The last item is read after the loop,
            // so the tag that follows the run is left for readTag at the top.
            input.readTag();
            i++;
          }
          newArray[i] = new ProtoItem();
          input.readMessage(newArray[i]);
          this.entries = newArray;
          break;
        case 18:
          this.description = input.readString();
          break;
        case 24:
          this.firstId = input.readInt64();
          break;
        case 32:
          this.secondId = input.readInt64();
          break;
        case 40:
          this.count = input.readInt32();
          break;
      }
    }
  }

  /**
   * Double-checked lazy creation. The volatile field makes the unlocked check see a fully
   * published array, and the locked recheck keeps two threads from both assigning it.
   */
  public static ProtoRecord[] getCache() {
    if (cache == null) {
      synchronized (ArrayUtil.EMPTY_LOCK) {
        if (cache == null) {
          cache = new ProtoRecord[0];
        }
      }
    }
    return cache;
  }
}
