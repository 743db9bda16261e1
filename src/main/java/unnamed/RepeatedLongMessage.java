/*
 * Protocol-buffer message with two repeated int64 fields and two repeated message fields, plus
 * whatever extensions the base class holds. mergeFrom appends decoded elements to the existing
 * arrays and accepts the int64 fields either one tag per value or packed. writeTo always emits
 * them one tag per value, and computeSerializedSize counts bytes the same way, so the two must
 * change together. equals and hashCode treat null and empty extensions alike, so equal messages
 * hash the same.
 */
package unnamed;

import java.io.IOException;

public final class RepeatedLongMessage
        extends ExtendableMessage<RepeatedLongMessage> {

    /**
     * Field 1 uses tags 8 and 10, field 2 tags 16 and 18, field 3 tag 26 and field 4 tag 34; each
     * tag is the field number times 8 plus the wire type, for example 10 = 1 × 8 + 2.
     */
    public long intervals[];
    public long values[];
    public OptionalPairMessage points[];
    public ExtendedIntArrayMessage segments[];

    public RepeatedLongMessage() {
        // Arrays start empty rather than null, but every reader below still tolerates null.
        intervals = values = FieldUtil.EMPTY_LONG_ARRAY;
        points = OptionalPairMessage.emptyArray();
        segments = ExtendedIntArrayMessage.emptyArray();
        extensions = null;
        cachedSize = -1;
    }

    @Override
    public ProtoMessage mergeFrom(CodedInput input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 marks the end of input, so parsing stops and returns this message.
                case 0:
                    return this;
                case 8:
                    // The unpacked path writes at least one value past the old contents, so it
                    // relies on the count returned here being at least one.
                    int fieldArrayLength = FieldUtil.getRepeatedFieldArrayLength(input, 8);
                    long[] currentValues = intervals;
                    int currentLength = currentValues == null ? 0 : currentValues.length;
                    // New values are appended after a copy of the old ones, so merging two inputs
                    // concatenates the field.
                    long[] _values = new long[fieldArrayLength + currentLength];
                    if (currentLength != 0) {
                        System.arraycopy(intervals, 0, _values, 0, currentLength);
                    }
                    // Each value but the last is followed by reading the next tag; the last tag is
                    // left unread so the outer loop's readTag sees the tag after the run. Example:
                    // 2 existing values and a count of 3 give length 5; indices 2 and 3 read a
                    // value and a tag, and index 4 reads only a value.
                    for (; currentLength < _values.length - 1; currentLength++) {
                        _values[currentLength] = input.readInt64();
                        input.readTag();
                    }
                    _values[currentLength] = input.readInt64();
                    intervals = _values;
                    break;
                case 10:
                    // Packed form: the length prefix becomes a read limit, and pushLimit returns
                    // the previous limit, which is restored once the values are read.
                    int length = input.pushLimit(input.readRawVarint32());
                    int position = input.getPosition();
                    int count = 0;
                    // The first pass only counts the varints up to the limit; the input is then
                    // rewound to the start of the payload so the second pass fills an array of
                    // exact size. Example: a payload of 3 values after 2 existing ones gives an
                    // array of 5.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        ++count;
                    }
                    input.rewindToPositionAndTag(position, input.lastTag);
                    int intervalsLength = intervals == null ? 0 : intervals.length;
                    long[] _intervals = new long[count + intervalsLength];
                    if (intervalsLength != 0) {
                        System.arraycopy(intervals, 0, _intervals, 0, intervalsLength);
                    }
                    for (; intervalsLength < _intervals.length; intervalsLength++) {
                        _intervals[intervalsLength] = input.readInt64();
                    }
                    intervals = _intervals;
                    // Restoring the saved limit and recomputing the buffer size lets the outer
                    // loop read past this field again.
                    input.currentLimit = length;
                    input.recomputeBufferSizeAfterLimit();
                    break;
                case 16:
                    // Same unpacked handling as tag 8, applied to values.
                    int arrayLength = FieldUtil.getRepeatedFieldArrayLength(input, 16);
                    long[] valuesExpend = values;
                    long[] _values2;
                    int startIndex = valuesExpend == null ? 0 : valuesExpend.length;
                    _values2 = new long[arrayLength + startIndex];
                    if (startIndex != 0) {
                        System.arraycopy(values, 0, _values2, 0, startIndex);
                    }
                    while (startIndex < _values2.length - 1) {
                        _values2[startIndex] = input.readInt64();
                        input.readTag();
                        startIndex++;
                    }
                    _values2[startIndex] = input.readInt64();
                    values = _values2;
                    break;
                case 18:
                    // Same packed handling as tag 10, applied to values.
                    length = input.pushLimit(input.readRawVarint32());
                    position = input.getPosition();
                    count = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        ++count;
                    }
                    input.rewindToPositionAndTag(position, input.lastTag);
                    valuesExpend = values;
                    startIndex = valuesExpend == null ? 0 : valuesExpend.length;
                    long[] _values3 = new long[count + startIndex];
                    if (startIndex != 0) {
                        System.arraycopy(values, 0, _values3, 0, startIndex);
                    }
                    for (; startIndex < _values3.length; startIndex++) {
                        _values3[startIndex] = input.readInt64();
                    }
                    values = _values3;
                    input.currentLimit = length;
                    input.recomputeBufferSizeAfterLimit();
                    break;
                case 26:
                    // Each element is a fresh message read from a length-delimited record; as with
                    // the int64 fields, every element but the last is followed by reading the next
                    // tag.
                    int pointsLength = FieldUtil.getRepeatedFieldArrayLength(input, 26);
                    OptionalPairMessage[] currentPoints = points;
                    int currentPointsLength = currentPoints == null ? 0 : currentPoints.length;
                    OptionalPairMessage[] _points = new OptionalPairMessage[currentPointsLength + pointsLength];
                    if (currentPointsLength != 0) {
                        System.arraycopy(points, 0, _points, 0, currentPointsLength);
                    }
                    for (; currentPointsLength < _points.length - 1; currentPointsLength++) {
                        _points[currentPointsLength] = new OptionalPairMessage();
                        input.readMessage((ProtoMessage) _points[currentPointsLength]);
                        input.readTag();
                    }
                    _points[currentPointsLength] = new OptionalPairMessage();
                    input.readMessage((ProtoMessage) _points[currentPointsLength]);
                    points = _points;
                    break;
                case 34:
                    // Same handling as tag 26, applied to segments.
                    int segmentSize = FieldUtil.getRepeatedFieldArrayLength(input, 34);
                    ExtendedIntArrayMessage[] currentSegments = segments;
                    int currentSegmentsLength = currentSegments == null ? 0 : currentSegments.length;
                    ExtendedIntArrayMessage[] _segments = new ExtendedIntArrayMessage[currentSegmentsLength + segmentSize];
                    if (currentSegmentsLength != 0) {
                        System.arraycopy(segments, 0, _segments, 0, currentSegmentsLength);
                    }
                    for (; currentSegmentsLength < _segments.length - 1; currentSegmentsLength++) {
                        _segments[currentSegmentsLength] = new ExtendedIntArrayMessage();
                        input.readMessage((ProtoMessage) _segments[currentSegmentsLength]);
                        input.readTag();
                    }
                    _segments[currentSegmentsLength] = new ExtendedIntArrayMessage();
                    input.readMessage((ProtoMessage) _segments[currentSegmentsLength]);
                    segments = _segments;
                    break;
                default:
                    // Unknown tags go to the base class; when it returns false, parsing stops
                    // there and returns this message.
                    if (super.mergeUnknownField(input, tag)) {
                        continue;
                    }
                    return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        long[] fieldValues;
        int i;

        // Each long is written as the one-byte tag 8 followed by its varint, never packed, so a
        // two-element array costs two tag bytes.
        if (intervals != null && intervals.length > 0) {
            for (i = 0; i < intervals.length; i++) {
                fieldValues = intervals;
                long item = fieldValues[i];
                output.writeRawVarint32(8);
                output.writeRawVarint64(item);
            }
        }

        if (values != null && values.length > 0) {
            for (i = 0; i < values.length; i += 1) {
                fieldValues = values;
                long item2 = fieldValues[i];
                output.writeRawVarint32(16);
                output.writeRawVarint64(item2);
            }
        }

        // Null array slots are skipped when writing messages.
        if (points != null && points.length > 0) {
            for (i = 0; i < points.length; i++) {
                OptionalPairMessage fieldValue = points[i];
                if (fieldValue != null) {
                    output.writeMessage(3, (ProtoMessage) fieldValue);
                }
            }
        }

        if (segments != null && segments.length > 0) {
            for (i = 0; i < segments.length; i++) {
                ExtendedIntArrayMessage fieldValue = segments[i];
                if (fieldValue != null) {
                    output.writeMessage(4, (ProtoMessage) fieldValue);
                }
            }
        }

        // The base class output follows the known fields.
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();

        // Every long costs its varint size plus one tag byte; for example {1, 300} costs 1 + 2
        // data bytes and 2 tag bytes, 5 in all, and a negative value takes 10 data bytes.
        if (intervals != null && intervals.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < intervals.length; i++) {
                long item = intervals[i];
                dataSize += CodedOutput.computeRawVarint64Size(item);
            }
            size += dataSize;
            size += 1 * intervals.length;
        }

        if (values != null && values.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < values.length; i++) {
                long item = values[i];
                dataSize += CodedOutput.computeRawVarint64Size(item);
            }
            size += dataSize;
            size += 1 * values.length;
        }

        if (points != null && points.length > 0) {
            for (int i = 0; i < points.length; i++) {
                OptionalPairMessage fieldValue = points[i];
                if (fieldValue != null) {
                    // Null slots add nothing here, matching writeTo.
                    size += CodedOutput.computeMessageSize(3, (ProtoMessage) fieldValue);
                }
            }
        }

        if (segments != null && segments.length > 0) {
            for (int i = 0; i < segments.length; i++) {
                ExtendedIntArrayMessage fieldValue = segments[i];
                if (fieldValue != null) {
                    size += CodedOutput.computeMessageSize(4, (ProtoMessage) fieldValue);
                }
            }
        }

        return size;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RepeatedLongMessage)) {
            return false;
        }
        RepeatedLongMessage other = (RepeatedLongMessage) o;
        if (!ArrayUtil.equalsLongs(intervals, other.intervals)) {
            return false;
        }
        if (!ArrayUtil.equalsLongs(values, other.values)) {
            return false;
        }
        if (!ArrayUtil.equalsObjects(points, other.points)) {
            return false;
        }
        if (!ArrayUtil.equalsObjects(segments, other.segments)) {
            return false;
        }
        // Extensions count only when non-empty, so a null map and an empty map compare equal.
        if (extensions != null && !extensions.isEmpty()) {
            return extensions.equals(other.extensions);
        } else if (other.extensions != null && !other.extensions.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Seeded from the class name, so messages of other types with the same field values are
        // unlikely to share a hash.
        int result = RepeatedLongMessage.class.getName().hashCode() + 527;

        result = 31 * result + ArrayUtil.hashCodeLongs(intervals);
        result = 31 * result + ArrayUtil.hashCodeLongs(values);
        result = 31 * result + ArrayUtil.hashCodeObjects(points);
        result = 31 * result + ArrayUtil.hashCodeObjects(segments);
        // Null and empty extensions both add 0, keeping hashCode consistent with equals.
        result = 31 * result + ((extensions == null || extensions.isEmpty()) ? 0 : extensions
                .hashCode());
        return result;
    }
}
