/*
 * Decodes one input of subtitle segments into bitmap cues. decode inflates compressed input, then
 * walks segments made of a one-byte type and a two-byte length; palette, object and presentation
 * segments fill the shared PgsState, and a type 128 segment turns what was collected into at most
 * one cue and clears the state. The inflater, inflate buffer, reader and state are fields reused
 * by every call.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class PgsSubtitleDecoder extends SubtitleDecoder {
    public Inflater inflater;
    public byte[] inflateBuffer;
    public int inflatedLength;
    public final ByteReader buffer = new ByteReader();
    public final PgsState state = new PgsState();

    public PgsSubtitleDecoder() {
        super("PgsDecoder");
    }

    @Override
    public Subtitle decode(byte[] data, int size, boolean reset) throws SubtitleDecoderException {
        // Inflate if necessary.
        boolean inflate = size != 0 && data[0] == 0x78; // 0x78 implies inflate
        if (inflate) {
            if (inflater == null) {
                inflater = new Inflater();
                // The buffer starts at the input size and persists across calls, doubling when
                // full: a 100-byte input inflating to 350 bytes grows it to 200, then 400.
                inflateBuffer = new byte[size];
            }
            inflatedLength = 0;
            inflater.setInput(data, 0, size);

            try {
                while (!inflater.finished() && !inflater.needsDictionary() && !inflater.needsInput()) {
                    if (inflatedLength == inflateBuffer.length) {
                        inflateBuffer = Arrays.copyOf(inflateBuffer, inflateBuffer.length * 2);
                    }
                    inflatedLength += inflater.inflate(inflateBuffer, inflatedLength, inflateBuffer.length - inflatedLength);
                }
                // Only a stream that fully finished counts as inflated; if the loop stopped for a
                // dictionary or more input, the raw bytes are parsed instead.
                inflate = inflater.finished();
            } catch (DataFormatException e) {
                // Assume data is not compressed
                inflate = false;
            } finally {
                // Resetting in finally lets the next call start a fresh stream even after a format
                // error.
                inflater.reset();
            }
        }

        // Prepare the input buffer.
        if (inflate) {
            buffer.setData(inflateBuffer, inflatedLength);
        } else {
            buffer.data = data;
            buffer.limit = size;
            buffer.position = 0;
        }

        // Extract sequences of wellformed packets from the buffer.
        state.reset();
        List<Cue> cues = new ArrayList<>();
        while (buffer.bytesLeft() >= 3) {
            int limit = buffer.limit;
            int type = buffer.readUnsignedByte();
            int segmentLength = buffer.readUnsignedShort();
            int nextSegmentStartPosition = buffer.position + segmentLength;
            Cue cue = null;
            // A segment whose declared length runs past the data ends the loop by jumping to the
            // limit: with limit 100, a header ending at 50 and length 60, the next start would be
            // 110, so decoding stops.
            if (nextSegmentStartPosition > limit) {
                buffer.setPosition(limit);
            } else {
                if (type != 128) {
                    switch (type) {
                        case 20:
                            state.readPalette(buffer, segmentLength);
                            break;
                        case 21:
                            state.readObjectData(buffer, segmentLength);
                            break;
                        case 22:
                            state.readPresentationInfo(buffer, segmentLength);
                            break;
                        default:
                            break;
                    }
                } else {
                    // Build a cue from the collected object data, then start over.
                    if (state.planeWidth != 0 && state.planeHeight != 0 && state.objectWidth != 0 && state.objectHeight != 0) {
                        ByteReader objectBuffer = state.objectBuffer;
                        int objectLimit = objectBuffer.limit;
                        if (objectLimit != 0 && objectBuffer.position == objectLimit && state.hasPalette) {
                            objectBuffer.setPosition(0);
                            // Pixels are run-length coded: a nonzero byte is one pixel of that
                            // palette color, while a zero byte is followed by a switch byte, and a
                            // zero switch byte adds no pixel.
                            int[] argbBitmapPixels = new int[state.objectWidth * state.objectHeight];
                            int argbBitmapOffset = 0;
                            while (argbBitmapOffset < argbBitmapPixels.length) {
                                int colorIndex = state.objectBuffer.readUnsignedByte();
                                if (colorIndex != 0) {
                                    argbBitmapPixels[argbBitmapOffset++] = state.palette[colorIndex];
                                } else {
                                    int switchBits = state.objectBuffer.readUnsignedByte();
                                    if (switchBits != 0) {
                                        int runLength;
                                        // Bit 0x40 makes a 14-bit length using the next byte:
                                        // switch 0x41 then 0x02 gives (1 << 8) | 2 = 258, while
                                        // 0x05 alone gives 5.
                                        if ((switchBits & 0x40) == 0) {
                                            runLength = switchBits & 0x3F;
                                        } else {
                                            runLength = ((switchBits & 0x3F) << 8) | state.objectBuffer.readUnsignedByte();
                                        }
                                        // Without bit 0x80 the run is 0, a fully transparent ARGB
                                        // value; with it the next byte picks the palette color.
                                        int color = (switchBits & 0x80) == 0 ? 0 : state.palette[state.objectBuffer.readUnsignedByte()];
                                        // Clamping stops a run from writing past the pixel array.
                                        runLength = Math.min(runLength, argbBitmapPixels.length - argbBitmapOffset);
                                        Arrays.fill(
                                                argbBitmapPixels, argbBitmapOffset, argbBitmapOffset + runLength, color);
                                        argbBitmapOffset += runLength;
                                    }
                                }
                            }
                            Bitmap bitmap =
                                    Bitmap.createBitmap(argbBitmapPixels, state.objectWidth, state.objectHeight, Bitmap.Config.ARGB_8888);
                            // Position and size are fractions of the plane: windowX 480 on a plane
                            // 1920 wide gives 0.25, and an object 960 wide gives 0.5.
                            cue = new Cue(
                                    bitmap,
                                    state.windowX / (float) state.planeWidth,
                                    0,
                                    state.windowY / (float) state.planeHeight,
                                    0,
                                    state.objectWidth / (float) state.planeWidth,
                                    state.objectHeight / (float) state.planeHeight);
                        }
                    }
                    state.reset();
                }
                // Jumping to the computed start ignores how much a reader consumed, so short,
                // unknown or rejected segments never misalign the next header.
                buffer.setPosition(nextSegmentStartPosition);
            }
            if (cue != null) {
                cues.add(cue);
            }
        }

        return new FixedCueProvider(Collections.unmodifiableList(cues));
    }

    /**
     * Collects palette, object and presentation data between cues; decode reads its fields when a
     * type 128 segment arrives and then resets it.
     */
    public static final class PgsState {
        public final ByteReader objectBuffer;
        public final int[] palette;
        public boolean hasPalette;
        public int planeWidth;
        public int planeHeight;
        public int windowX;
        public int windowY;
        public int objectWidth;
        public int objectHeight;

        public PgsState() {
            objectBuffer = new ByteReader();
            palette = new int[256];
        }

        /**
         * @param packetBuffer The buffer to read data from.
         */
        public final void readPresentationInfo(ByteReader packetBuffer, int preambleLength) {
            // Nineteen bytes are needed to reach windowY: 2 + 2 for the plane, 11 skipped, then 2
            // + 2 for the window; a shorter segment changes nothing.
            if (preambleLength < 19) {
                return;
            }
            planeWidth = packetBuffer.readUnsignedShort();
            planeHeight = packetBuffer.readUnsignedShort();

            packetBuffer.skipBytes(11);
            windowX = packetBuffer.readUnsignedShort();
            windowY = packetBuffer.readUnsignedShort();
        }

        /**
         * @param packetBuffer The buffer to read data from.
         */
        public final void readPalette(ByteReader packetBuffer, int preambleLength) {
            // Each entry takes five bytes after a two-byte header, so a valid length leaves
            // remainder 2: length 12 gives 12 / 5 = 2 entries.
            if (preambleLength % 5 != 2) {
                return; // Unexpected palette length.
            }

            packetBuffer.skipBytes(2);
            Arrays.fill(palette, 0);
            int entryCount = preambleLength / 5;
            for (int i = 0; i < entryCount; i++) {
                int index = packetBuffer.readUnsignedByte();
                int y = packetBuffer.readUnsignedByte();
                int cr = packetBuffer.readUnsignedByte();
                int cb = packetBuffer.readUnsignedByte();
                int a = packetBuffer.readUnsignedByte();
                // Converts Y, Cr, Cb to RGB and clamps each channel: y 255 with cr 255 gives r =
                // 255 + 1.402 × 127 ≈ 433, clamped to 255, while y, cr and cb all 128 give grey
                // 128.
                int r = (int) (y + 1.402 * (cr - 128));
                int g = (int) (y - 0.34414 * (cb - 128) - 0.71414 * (cr - 128));
                int b = (int) (y + 1.772 * (cb - 128));
                palette[index] =
                        (a << 24) | (Util.clamp(r, 0, 255) << 16) | (Util.clamp(g, 0, 255) << 8) | Util.clamp(b, 0, 255);
            }
            hasPalette = true;
        }

        public final void readObjectData(ByteReader packetBuffer, int preambleLength) {
            if (preambleLength < 4) {
                return;
            }
            packetBuffer.skipBytes(3);
            int sequenceDescription = packetBuffer.readUnsignedByte();
            boolean isFirstInSequence = (sequenceDescription & 0x80) != 0;
            int dataLength = preambleLength - 4;

            if (isFirstInSequence) {
                // A first segment also carries a 3-byte total length plus 2-byte width and height,
                // 7 bytes in all; the total counts the 4 size bytes, so a total of 1004 sizes the
                // object buffer to 1000.
                if (dataLength < 7) {
                    return; // Malformed.
                }
                int totalLength = packetBuffer.readUnsignedInt24();
                if (totalLength < 4) {
                    return; // Malformed.
                }
                objectWidth = packetBuffer.readUnsignedShort();
                objectHeight = packetBuffer.readUnsignedShort();
                objectBuffer.reset(totalLength - 4);
                dataLength -= 7;
            }

            // Later segments append at the object buffer's position and copy only what still fits,
            // so once the buffer is full further data is ignored.
            int bufferPosition = objectBuffer.position;
            int limit = objectBuffer.limit;
            if (bufferPosition < limit && dataLength > 0) {
                int bytesToRead = Math.min(dataLength, limit - bufferPosition);
                packetBuffer.readBytes(objectBuffer.data, bufferPosition, bytesToRead);
                objectBuffer.setPosition(bufferPosition + bytesToRead);
            }
        }

        /**
         * Palette colors stay in the array but are not used until a new palette sets hasPalette
         * again.
         */
        public void reset() {
            planeWidth = 0;
            planeHeight = 0;
            windowX = 0;
            windowY = 0;
            objectWidth = 0;
            objectHeight = 0;
            objectBuffer.reset(0);
            hasPalette = false;
        }
    }

}
