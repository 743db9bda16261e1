package unnamed;

import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.nio.ByteBuffer;

/**
 * A subtitle decoder on its own thread: each sample's bytes go to decode(data, size, reset), and
 * the subtitle it gives comes out in an output buffer with the sample's time.
 */
public abstract class SubtitleDecoder
        extends QueuedDecoder<InputBufferImpl, DecodedSubtitleBuffer, SubtitleDecoderException> {
    public final String name;
    /** The playback position, for decoders whose output depends on it. */
    public long positionUs;

    public SubtitleDecoder(String name) {
        super(new InputBufferImpl[2], new DecodedSubtitleBuffer[2]);
        this.name = name;
    }

    public void setPositionUs(long positionUs) {
        this.positionUs = positionUs;
    }

    public abstract Subtitle decode(byte[] data, int size, boolean reset)
            throws SubtitleDecoderException;

    @Override
    public final SubtitleDecoderException decode(InputBufferImpl inputBuffer,
                                                 DecodedSubtitleBuffer outputBuffer, boolean reset) {
        try {
            ByteBuffer data = inputBuffer.data;
            Subtitle subtitle = decode(data.array(), data.limit(), reset);
            outputBuffer.setContent(inputBuffer.timeUs, subtitle, inputBuffer.subsampleOffsetUs);
            return null;
        } catch (SubtitleDecoderException e) {
            return e;
        }
    }
}
