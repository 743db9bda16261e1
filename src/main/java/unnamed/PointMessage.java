/*
 * Protocol-buffer style message with four optional fields (point, range, flag, label), where null
 * means the field is absent. computeSerializedSize, writeTo and mergeFrom use the same field
 * numbers 1 to 4. writeTo writes the base class's content after these fields. equals and hashCode
 * cover the four fields plus extensions, and treat null extensions and empty extensions as the
 * same.
 */
package unnamed;

import java.io.IOException;

public final class PointMessage extends ExtendableMessage<PointMessage> {

  public PointValue point = null;
  public ComparisonCriteria range = null;
  public Boolean flag = null;
  public String label = null;

  /**
   * Lazily created shared zero-length array. volatile lets the double-checked locking in
   * emptyArray publish the finished array to other threads.
   */
  public static volatile PointMessage[] EMPTY_CACHE;

  public PointMessage() {
    this.extensions = null;
    this.memoizedSize = -1;
  }

  public static PointMessage[] emptyArray() {
    if (EMPTY_CACHE == null) {
      synchronized (ArrayUtil.EMPTY_LOCK) {
        if (EMPTY_CACHE == null) {
          EMPTY_CACHE = new PointMessage[0];
        }
      }
    }
    return EMPTY_CACHE;
  }

  @Override
  public final int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.point != null) {
      size += CodedOutput.computeMessageSize(1, this.point);
    }
    if (this.range != null) {
      size += CodedOutput.computeMessageSize(2, this.range);
    }
    if (this.flag != null) {
      // A bool value takes one byte, so this adds the tag size plus 1.
      size += CodedOutput.computeTagSize(3) + 1;
    }
    if (this.label != null) {
      size += CodedOutput.computeStringSize(4, this.label);
    }
    return size;
  }

  @Override
  public final PointMessage mergeFrom(CodedInput input) throws IOException {
    int tag;
    // Each tag is (field number << 3) | wire type: 10 is field 1 length-delimited (1<<3 | 2), 18
    // is field 2, 24 is field 3 as a varint, and 34 is field 4. A tag of 0 ends the loop.
    while ((tag = input.readTag()) != 0) {
      switch (tag) {
        default: {
          // Unknown tags are passed to the base class. When it returns false, parsing stops and
          // the message read so far is returned.
          if (!super.mergeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          // An existing sub-message is reused, so a repeated field 1 merges into it instead of
          // replacing it.
          if (this.point == null) {
            this.point = new PointValue();
          }
          input.readMessage(this.point);
          break;
        }
        case 18: {
          if (this.range == null) {
            this.range = new ComparisonCriteria();
          }
          input.readMessage(this.range);
          break;
        }
        case 24: {
          this.flag = input.readBool();
          break;
        }
        case 34: {
          this.label = input.readString();
          break;
        }
      }
    }
    return this;
  }

  @Override
  public final void writeTo(CodedOutput output) throws IOException {
    if (this.point != null) {
      output.writeMessage(1, this.point);
    }
    if (this.range != null) {
      output.writeMessage(2, this.range);
    }
    if (this.flag != null) {
      output.writeBool(3, this.flag.booleanValue());
    }
    if (this.label != null) {
      output.writeString(4, this.label);
    }
    // Base-class content is written after fields 1 to 4.
    super.writeTo(output);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PointMessage)) {
      return false;
    }
    PointMessage other = (PointMessage) o;
    if (this.point == null) {
      if (other.point != null) {
        return false;
      }
    } else if (!this.point.equals(other.point)) {
      return false;
    }
    if (this.range == null) {
      if (other.range != null) {
        return false;
      }
    } else if (!this.range.equals(other.range)) {
      return false;
    }
    if (this.flag == null) {
      if (other.flag != null) {
        return false;
      }
    } else if (!this.flag.equals(other.flag)) {
      return false;
    }
    if (this.label == null) {
      if (other.label != null) {
        return false;
      }
    } else if (!this.label.equals(other.label)) {
      return false;
    }
    // Null and empty extensions count as equal, so a message that never had extensions equals one
    // whose extensions are empty.
    return (this.extensions == null || this.extensions.isEmpty())
            ? (other.extensions == null || other.extensions.isEmpty())
            : this.extensions.equals(other.extensions);
  }

  @Override
  public final int hashCode() {
    int result = 17;
    // Mixing in the class name makes the hash depend on the message class as well as on the field
    // values.
    result = 31 * result + PointMessage.class.getName().hashCode();
    result = 31 * result + (this.point == null ? 0 : this.point.hashCode());
    result = 31 * result + (this.range == null ? 0 : this.range.hashCode());
    result = 31 * result + (this.flag == null ? 0 : this.flag.hashCode());
    result = 31 * result + (this.label == null ? 0 : this.label.hashCode());
    // Uses 0 for both null and empty extensions, which matches how equals treats them.
    result = 31 * result
            + (this.extensions == null || this.extensions.isEmpty() ? 0 : this.extensions.hashCode());
    return result;
  }
}
