/*
 * Global free list of Segments, counted as 8192 bytes each and capped at 65536 bytes, so at most
 * eight are pooled.
 */
package unnamed;

public final class SegmentPool
{
	public static Segment a = null;
	public static long byteCount = 0;

	public static Segment take()
	{
		synchronized (SegmentPool.class)
		{
			if (a != null)
			{
				Segment segment = SegmentPool.a;
				SegmentPool.a = segment.next;
				SegmentPool.byteCount -= 8192;
				segment.next = null;
				return segment;
			}
		}
		return new Segment();
	}

	public static void recycle(Segment segment)
	{
		// Only a segment unlinked from any list may be recycled, and a linked one throws. A shared
		// segment is dropped, and so is one that arrives once the pool is full.
		if (segment.next == null && segment.prev == null)
		{
			if (!segment.shared)
			{
				synchronized (SegmentPool.class)
				{
					if (byteCount + 8192 > 65536)
						return;
					byteCount += 8192;
					segment.next = a;
					segment.pos = 0;
					segment.limit = 0;
					a = segment;
				}
				return;
			}
			return;
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}
}
