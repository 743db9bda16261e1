package unnamed;

public final class BufferUtil {
	// Reads a length-prefixed block and returns it with the fixed prefix in front.
	public static byte[] readFrame(ByteReader reader) {
		int frameLength = reader.readLength();
		int from = reader.position;
		// The reader moves past the frame before the copy; the copy reads from the saved offset.
		reader.skip(frameLength);
		// With a PREFIX length p and a frame length of 10, the result has p + 10 bytes, and the
		// frame starts at offset p.
		byte[] fullFrame = new byte[AacUtil.PREFIX.length + frameLength];
		System.arraycopy(AacUtil.PREFIX, 0, fullFrame, 0, AacUtil.PREFIX.length);
		System.arraycopy(reader.data, from, fullFrame, AacUtil.PREFIX.length, frameLength);
		return fullFrame;
	}
}
