/*
 * Keeps per-sample metadata in parallel ring arrays that grow by 1000 slots when full: time,
 * flags, byte offset, size, crypto data, format and source id. The writer calls setUpstreamFormat
 * and then commitSample for each sample. The reader walks the samples through readPosition with
 * readData, advanceTo and skipAll. Samples leave from the front through discardFrom and its
 * callers, or from the unread tail through discardUpstreamFrom. Those methods return the byte
 * offset where the kept data starts or ends.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.util.Assertions;
import unnamed.TrackOutput.CryptoData;

public final class SampleQueue {

    /**
     * Filled by readData with the byte position, size and crypto data of the sample it hands out;
     * the sample bytes themselves are not read here.
     */
    public static final class SampleExtrasHolder {
        public long offset;
        public int size;
        public CryptoData cryptoData;
    }

    public int[] sourceIds;
    public long[] offsets;
    public long[] timesUs;
    public int[] flags;
    public int[] sizes;
    public CryptoData[] cryptoData;
    public Format[] formats;
    /**
     * Both largest-time fields start at Long.MIN_VALUE so the first Math.max takes the real value.
     */
    public long largestDiscardedTimestampUs;
    public long largestQueuedTimestampUs;
    public int capacity = SAMPLE_CAPACITY_INCREMENT;
    /**
     * absoluteStartIndex counts every sample ever dropped from the front, and relativeStartIndex
     * is the array slot of the first kept sample. length is the number of samples kept, and
     * readPosition counts from that first kept sample.
     */
    public int absoluteStartIndex;
    public int relativeStartIndex;
    public int length;
    /**
     * Both start true: commitSample refuses samples until a format is set, and drops them until
     * one has flag bit 1.
     */
    public boolean upstreamFormatRequired;
    public boolean upstreamKeyframeRequired;

    /**
     * Returns -4 when the buffer was filled or marked with flags 4 once loading has finished, -5
     * when formatHolder got a format, and -3 when nothing was read. Only the filled-buffer path
     * moves readPosition.
     */
    public synchronized int readData(VideoFormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired, boolean loadingFinished, Format findAfter, SampleExtrasHolder extrasHolder) {
        if (!hasNextSample()) {
            if (loadingFinished) {
                buffer.flags = 4;
                return -4;
            } else if (downstreamFormat != null && (formatRequired || downstreamFormat != findAfter)) {
                formatHolder.format = downstreamFormat;
                return -5;
            } else {
                return -3;
            }
        } else {
            int relativeReadIndex = getRelativeIndex(readPosition);
            // Formats are compared by reference. When the next sample's format differs from
            // findAfter, that format is returned first, so a following call passing it as
            // findAfter reads the sample.
            if (!formatRequired && formats[relativeReadIndex] == findAfter) {
                // A buffer with no data and replacementMode 0 gets nothing, and the sample stays
                // unread.
                if (buffer.data == null && buffer.replacementMode == 0) {
                    return -3;
                } else {
                    buffer.timeUs = timesUs[relativeReadIndex];
                    buffer.flags = flags[relativeReadIndex];
                    extrasHolder.size = sizes[relativeReadIndex];
                    extrasHolder.offset = offsets[relativeReadIndex];
                    extrasHolder.cryptoData = cryptoData[relativeReadIndex];
                    ++readPosition;
                    return -4;
                }
            } else {
                formatHolder.format = formats[relativeReadIndex];
                return -5;
            }
        }
    }

    public int readPosition;
    public Format downstreamFormat;
    public int sourceId;
    private static final int SAMPLE_CAPACITY_INCREMENT = 1000;

    /**
     * Scans from slot i, wrapping at capacity, over at most relativeStartIndex samples (a count,
     * not a slot) while times stay at or below timeUs. It returns the offset of the last sample
     * that qualifies, or -1. For times 10, 20, 30 with flag bit 1 on 10 and 30, timeUs 25 gives 0
     * when keyframe is true and 1 when it is false.
     */
    public final int searchIndex(int i, int relativeStartIndex, long timeUs, boolean keyframe) {
        int offset = -1;
        for(int count = 0; count < relativeStartIndex && timesUs[i] <= timeUs; ++count) {
            if (!keyframe || (flags[i] & 1) != 0) {
                offset = count;
            }

            ++i;
            if (i == capacity) {
                i = 0;
            }
        }

        return offset;
    }

    public synchronized int skipAll() {
        int skipCount = length - readPosition;
        readPosition = length;
        return skipCount;
    }

    /**
     * Moves readPosition to the last qualifying sample at or before timeUs and returns how far it
     * moved. It returns -1 when there is no unread sample, when timeUs is before that sample, when
     * timeUs passes the newest queued time without allowEnd, or when no sample qualifies.
     */
    public synchronized int advanceTo(long timeUs, boolean keyframe, boolean allowEnd) {
        int relativeReadIndex = getRelativeIndex(readPosition);
        if (hasNextSample() && timeUs >= timesUs[relativeReadIndex]) {
            if (timeUs > largestQueuedTimestampUs && !allowEnd) {
                return -1;
            } else {
                int offset = searchIndex(relativeReadIndex, length - readPosition, timeUs, keyframe);
                if (offset == -1) {
                    return -1;
                } else {
                    readPosition += offset;
                    return offset;
                }
            }
        } else {
            return -1;
        }
    }

    public synchronized long getLargestQueuedTimestampUs() {
        return largestQueuedTimestampUs;
    }

    public SampleQueue() {
        sourceIds = new int[capacity];
        offsets = new long[capacity];
        timesUs = new long[capacity];
        flags = new int[capacity];
        sizes = new int[capacity];
        cryptoData = new CryptoData[capacity];
        formats = new Format[capacity];
        largestDiscardedTimestampUs = Long.MIN_VALUE;
        largestQueuedTimestampUs = Long.MIN_VALUE;
        upstreamFormatRequired = true;
        upstreamKeyframeRequired = true;
    }

    /**
     * Returns false when the read samples, or earlier discards, already reach timeUs. Otherwise it
     * drops the unread samples at the tail whose time is at or after timeUs and returns true. For
     * times 10, 20, 30, 40 with readPosition 1 and timeUs 25, it keeps 10 and 20. An empty queue
     * only reports whether timeUs is past every discarded time.
     */
    public synchronized boolean canDiscardUpTo(long timeUs) {
        if (length == 0) {
            return timeUs > largestDiscardedTimestampUs;
        } else if (Math.max(largestDiscardedTimestampUs, getLargestTimestamp(readPosition)) >= timeUs) {
            return false;
        } else {
            int retainCount = length;
            int relativeSampleIndex = getRelativeIndex(length - 1);

            // The walk stops at readPosition, so no sample that was already read is removed.
            while(retainCount > readPosition && timesUs[relativeSampleIndex] >= timeUs) {
                --retainCount;
                --relativeSampleIndex;
                if (relativeSampleIndex == -1) {
                    relativeSampleIndex = capacity - 1;
                }
            }

            discardUpstreamFrom(absoluteStartIndex + retainCount);
            return true;
        }
    }

    public synchronized void rewind() {
        readPosition = 0;
    }

    public synchronized Format getUpstreamFormat() {
        return upstreamFormatRequired ? null : downstreamFormat;
    }

    public synchronized boolean hasNextSample() {
        return readPosition != length;
    }

    /**
     * Returns true only when the format really changes. A null sets upstreamFormatRequired, which
     * commitSample checks before storing a sample.
     */
    public synchronized boolean setUpstreamFormat(Format format) {
        if (format == null) {
            upstreamFormatRequired = true;
            return false;
        } else {
            upstreamFormatRequired = false;
            if (Util.areEqual(format, downstreamFormat)) {
                return false;
            } else {
                downstreamFormat = format;
                return true;
            }
        }
    }

    public synchronized void commitSample(long timeUs, int sampleFlags, long offset, int size, CryptoData cryptoData) {
        // Until a sample with flag bit 1 arrives, samples are dropped without notice; after that
        // every sample is stored.
        if (upstreamKeyframeRequired) {
            if ((sampleFlags & 1) == 0) {
                return;
            }

            upstreamKeyframeRequired = false;
        }

        Assertions.checkState(!upstreamFormatRequired);
        updateLargestQueuedTimestamp(timeUs);
        int relativeEndIndex = getRelativeIndex(length);
        timesUs[relativeEndIndex] = timeUs;
        offsets[relativeEndIndex] = offset;
        sizes[relativeEndIndex] = size;
        flags[relativeEndIndex] = sampleFlags;
        this.cryptoData[relativeEndIndex] = cryptoData;
        formats[relativeEndIndex] = downstreamFormat;
        sourceIds[relativeEndIndex] = sourceId;
        ++length;
        // A full ring is unrolled into arrays 1000 slots larger. With capacity 1000 and start slot
        // 300, slots 300 to 999 move to 0 to 699 and slots 0 to 299 move to 700 to 999. The start
        // resets to 0 and the next write lands in slot 1000.
        if (length == capacity) {
            int newCapacity = capacity + 1000;
            int[] newSourceIds = new int[newCapacity];
            long[] newOffsets = new long[newCapacity];
            long[] newTimesUs = new long[newCapacity];
            int[] newFlags = new int[newCapacity];
            int[] newSizes = new int[newCapacity];
            TrackOutput.CryptoData[] newCryptoData = new TrackOutput.CryptoData[newCapacity];
            Format[] newFormats = new Format[newCapacity];
            int beforeWrap = capacity - relativeStartIndex;
            System.arraycopy(offsets, relativeStartIndex, newOffsets, 0, beforeWrap);
            System.arraycopy(timesUs, relativeStartIndex, newTimesUs, 0, beforeWrap);
            System.arraycopy(flags, relativeStartIndex, newFlags, 0, beforeWrap);
            System.arraycopy(sizes, relativeStartIndex, newSizes, 0, beforeWrap);
            System.arraycopy(this.cryptoData, relativeStartIndex, newCryptoData, 0, beforeWrap);
            System.arraycopy(formats, relativeStartIndex, newFormats, 0, beforeWrap);
            System.arraycopy(sourceIds, relativeStartIndex, newSourceIds, 0, beforeWrap);
            int afterWrap = relativeStartIndex;
            System.arraycopy(offsets, 0, newOffsets, beforeWrap, afterWrap);
            System.arraycopy(timesUs, 0, newTimesUs, beforeWrap, afterWrap);
            System.arraycopy(flags, 0, newFlags, beforeWrap, afterWrap);
            System.arraycopy(sizes, 0, newSizes, beforeWrap, afterWrap);
            System.arraycopy(this.cryptoData, 0, newCryptoData, beforeWrap, afterWrap);
            System.arraycopy(formats, 0, newFormats, beforeWrap, afterWrap);
            System.arraycopy(sourceIds, 0, newSourceIds, beforeWrap, afterWrap);
            offsets = newOffsets;
            timesUs = newTimesUs;
            flags = newFlags;
            sizes = newSizes;
            this.cryptoData = newCryptoData;
            formats = newFormats;
            sourceIds = newSourceIds;
            relativeStartIndex = 0;
            length = capacity;
            capacity = newCapacity;
        }
    }

    /**
     * Drops every sample from absoluteIndex to the end; all of them must be unread. It recomputes
     * the newest queued time and returns offset plus size of the last kept sample, or 0 when none
     * remain. With absoluteStartIndex 100 and length 5, index 102 drops 3.
     */
    public long discardUpstreamFrom(int absoluteIndex) {
        int discardCount = absoluteStartIndex + length - absoluteIndex;
        Assertions.checkArgument(discardCount >= 0 && discardCount <= length - readPosition);
        length -= discardCount;
        largestQueuedTimestampUs = Math.max(largestDiscardedTimestampUs, getLargestTimestamp(length));
        if (length == 0) {
            return 0L;
        } else {
            int relativeEndIndex = getRelativeIndex(length - 1);
            return offsets[relativeEndIndex] + (long)sizes[relativeEndIndex];
        }
    }

    /**
     * Callers pass offsets up to capacity, so one subtraction wraps the slot: start 900, offset
     * 200 and capacity 1000 give slot 100.
     */
    public final int getRelativeIndex(int offset) {
        int relativeIndex = relativeStartIndex + offset;
        return relativeIndex < capacity ? relativeIndex : relativeIndex - capacity;
    }

    /**
     * Walks back from sample length - 1 and stops after the first sample with flag bit 1, so only
     * times from that sample on are compared. It returns Long.MIN_VALUE for 0.
     */
    public final long getLargestTimestamp(int length) {
        if (length == 0) {
            return Long.MIN_VALUE;
        } else {
            long largestTimestampUs = Long.MIN_VALUE;
            int relativeIndex = getRelativeIndex(length - 1);

            for(int count = 0; count < length; ++count) {
                largestTimestampUs = Math.max(largestTimestampUs, timesUs[relativeIndex]);
                if ((flags[relativeIndex] & 1) != 0) {
                    break;
                }

                --relativeIndex;
                if (relativeIndex == -1) {
                    relativeIndex = capacity - 1;
                }
            }

            return largestTimestampUs;
        }
    }

    /**
     * Here length is how many samples to drop from the front. readPosition goes down by the same
     * count, but not below 0. The return value is the byte offset of the new first sample, or the
     * end of the last dropped sample when the queue is now empty.
     */
    public final long discardFrom(int length) {
        largestDiscardedTimestampUs = Math.max(largestDiscardedTimestampUs, getLargestTimestamp(length));
        this.length -= length;
        absoluteStartIndex += length;
        relativeStartIndex += length;
        if (relativeStartIndex >= capacity) {
            relativeStartIndex -= capacity;
        }

        readPosition -= length;
        if (readPosition < 0) {
            readPosition = 0;
        }

        if (this.length == 0) {
            int lastIndex = relativeStartIndex == 0 ? capacity - 1 : relativeStartIndex - 1;
            return offsets[lastIndex] + (long)sizes[lastIndex];
        } else {
            return offsets[relativeStartIndex];
        }
    }

    public synchronized long discardToEnd() {
        if (length == 0) {
            return -1L;
        } else {
            return discardFrom(length);
        }
    }

    /**
     * Drops samples from the front up to, but not including, the last qualifying sample at or
     * before timeUs, and returns discardFrom's byte offset or -1. When allowEnd is set and unread
     * samples remain, the search covers only samples up to and including readPosition.
     */
    public synchronized long advanceToTime(long timeUs, boolean keyframe, boolean allowEnd) {
        if (length != 0 && timeUs >= timesUs[relativeStartIndex]) {
            int searchLength;
            if (allowEnd && readPosition != length) {
                searchLength = readPosition + 1;
            } else {
                searchLength = length;
            }

            int offset = searchIndex(relativeStartIndex, searchLength, timeUs, keyframe);
            return offset == -1 ? -1L : discardFrom(offset);
        } else {
            return -1L;
        }
    }

    public synchronized void updateLargestQueuedTimestamp(long timeUs) {
        largestQueuedTimestampUs = Math.max(largestQueuedTimestampUs, timeUs);
    }
}
