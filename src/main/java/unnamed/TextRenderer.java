/*
 * Renders subtitle text for the player. render pulls decoded subtitle buffers from a
 * SubtitleDecoder, advances through their event times to the playback position, sends the current
 * cues to the output, and feeds read samples into the decoder. Cues go to the output directly, or
 * through a Handler on the given Looper and then handleMessage. When the format changes while a
 * decoder exists, pendingState moves from 0 to 1 and then 2 as the old decoder is drained, and
 * replaceDecoder then builds a decoder for the new format.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.nio.Buffer;
import java.util.Collections;
import java.util.List;

public final class TextRenderer extends BaseRenderer implements Handler.Callback {
    public DecodedSubtitleBuffer currentSubtitle;
    public SubtitleDecoder decoder;
    public final SubtitleDecoderFactory decoderFactory;
    public boolean inputEnded;
    public DecodedSubtitleBuffer nextSubtitle;
    public final SubtitleOutput output;
    public final Handler outputHandler;
    public InputBufferImpl inputBuffer;
    public Format format;
    /**
     * Index of the next cue change in currentSubtitle, or -1 after buffers are released.
     */
    public int nextEventIndex;
    public final VideoFormatHolder formatHolder;
    public boolean outputEnded;
    /**
     * 0 is normal. 1 means a new format needs the old decoder drained. 2 means the drain buffer is
     * queued and the renderer is waiting for its output to end.
     */
    public int pendingState;

    public TextRenderer(SubtitleOutput output, Looper outputLooper) {
        super(3);
        SubtitleDecoderFactory decoderFactory = SubtitleDecoderFactory.DEFAULT;
        if (output == null) {
            throw new NullPointerException();
        }
        this.output = output;
        // A null Looper leaves the handler null, so cues are delivered on the rendering thread.
        Handler outputHandler = outputLooper == null ? null : new Handler(outputLooper, this);
        this.outputHandler = outputHandler;
        this.decoderFactory = decoderFactory;
        this.formatHolder = new VideoFormatHolder();
    }

    @Override
    public boolean isEnded() {
        return this.outputEnded;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
        boolean textRendererNeedsUpdate;
        if (this.outputEnded) {
            return;
        }
        // Only one decoded buffer is held ahead, so the decoder is asked for more only after
        // nextSubtitle has been consumed.
        if (this.nextSubtitle == null) {
            SubtitleDecoder subtitleDecoder = this.decoder;
            subtitleDecoder.setPositionUs(positionUs);
            try {
                this.nextSubtitle = subtitleDecoder.dequeueOutputBuffer();
            } catch (SubtitleDecoderException e) {
                throw ExoPlaybackException.createForRenderer(e, this.trackType);
            }
        }
        // Cues advance only when the inherited state field is 2; in any other state the method
        // stops after fetching output.
        if (this.state != 2) {
            return;
        }
        if (this.currentSubtitle != null) {
            long nextEventTime = getNextEventTime();
            textRendererNeedsUpdate = false;
            // Skips every event time at or before the position; if any are passed, the cues must
            // be refreshed.
            while (nextEventTime <= positionUs) {
                this.nextEventIndex++;
                nextEventTime = getNextEventTime();
                textRendererNeedsUpdate = true;
            }
        } else {
            textRendererNeedsUpdate = false;
        }
        if (this.nextSubtitle != null) {
            if (this.nextSubtitle.isEndOfStream()) {
                // End of stream is acted on only when the current subtitle has no later events, so
                // its last cues still show. A pending decoder swap replaces the decoder instead of
                // ending output.
                if (!textRendererNeedsUpdate && getNextEventTime() == Long.MAX_VALUE) {
                    if (this.pendingState == 2) {
                        replaceDecoder();
                    } else {
                        releaseBuffers();
                        this.outputEnded = true;
                    }
                }
            } else if (this.nextSubtitle.timeUs <= positionUs) {
                // A new buffer takes over once its start time is reached. The old buffer is
                // released, and the event index is found relative to the new buffer's offset.
                if (this.currentSubtitle != null) {
                    this.currentSubtitle.release();
                }
                this.currentSubtitle = this.nextSubtitle;
                this.nextSubtitle = null;
                this.nextEventIndex = this.currentSubtitle.subtitle.getNextEventTimeIndex(positionUs - this.currentSubtitle.offsetUs);
                textRendererNeedsUpdate = true;
            }
        }
        if (textRendererNeedsUpdate) {
            DecodedSubtitleBuffer subtitleOutputBuffer2 = this.currentSubtitle;
            // Cue times are relative to the buffer's offset, so the offset is subtracted from the
            // position.
            updateOutput(subtitleOutputBuffer2.subtitle.getCues(positionUs - subtitleOutputBuffer2.offsetUs));
        }
        // While the old decoder drains, no new input is fed.
        if (this.pendingState == 2) {
            return;
        }
        try {
            while (!this.inputEnded) {
                if (this.inputBuffer == null) {
                    this.inputBuffer = this.decoder.dequeueInputBuffer();
                    // No free input buffer means the decoder cannot take more input now, so
                    // feeding resumes on a later render.
                    if (this.inputBuffer == null) {
                        return;
                    }
                }
                // In the drain step the buffer gets flags 4 and is queued without reading a
                // sample. The state then moves to 2, so no more samples reach the old decoder.
                if (this.pendingState == 1) {
                    this.inputBuffer.flags = 4;
                    this.decoder.queueInputBuffer(this.inputBuffer);
                    this.inputBuffer = null;
                    this.pendingState = 2;
                    return;
                }
                int result = readSource(this.formatHolder, this.inputBuffer, false);
                // On -4 the buffer is queued: an end-of-stream buffer ends input, otherwise the
                // subsample offset is copied from the format and the data is flipped for reading.
                // On -3 feeding stops until the next render.
                if (result == -4) {
                    if (this.inputBuffer.isEndOfStream()) {
                        this.inputEnded = true;
                    } else {
                        this.inputBuffer.subsampleOffsetUs = this.formatHolder.format.subsampleOffsetUs;
                        ((Buffer) this.inputBuffer.data).flip();
                    }
                    this.decoder.queueInputBuffer(this.inputBuffer);
                    this.inputBuffer = null;
                } else if (result == -3) {
                    return;
                }
            }
        } catch (SubtitleDecoderException e2) {
            throw ExoPlaybackException.createForRenderer(e2, this.trackType);
        }
    }

    @Override
    public void onEnabled(long positionUs, boolean joining) {
        clearCues();
        this.inputEnded = false;
        this.outputEnded = false;
        // With a swap pending, the decoder is replaced outright. Otherwise buffers are dropped and
        // the existing decoder is flushed.
        if (this.pendingState != 0) {
            replaceDecoder();
            return;
        }
        releaseBuffers();
        this.decoder.flush();
    }

    @Override
    public void onStreamFormatsChanged(Format[] formats, long offsetUs) throws ExoPlaybackException {
        this.format = formats[0];
        if (this.decoder != null) {
            // An existing decoder is not swapped at once; it is drained first through render.
            this.pendingState = 1;
        } else {
            SubtitleDecoderFactory subtitleDecoderFactory = this.decoderFactory;
            Format format = this.format;
            this.decoder = ((SubtitleDecoderFactory.Factory) subtitleDecoderFactory).createDecoder(format);
        }
    }

    @Override
    public int supportsFormat(Format format) {
        // Formats the factory can decode return 4 or 2 depending on supportsDrm, other text MIME
        // types return 1, and anything else returns 0.
        if (((SubtitleDecoderFactory.Factory) this.decoderFactory).supportsFormat(format)) {
            return supportsDrm(null, format.drmInitData) ? 4 : 2;
        } else if (MimeTypeUtil.isText(format.sampleMimeType)) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void reset() {
        this.format = null;
        clearCues();
        releaseBuffers();
        this.decoder.release();
        this.decoder = null;
        this.pendingState = 0;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Only what 0 is sent, by updateOutput; any other value throws.
                List<Cue> cues = (List) msg.obj;
                this.output.onCues(cues);
                return true;
            default:
                throw new IllegalStateException();
        }
    }

    public final long getNextEventTime() {
        // Long.MAX_VALUE means there is no further event, either because buffers were released
        // (-1) or because the index is past the last event time.
        if (this.nextEventIndex != -1 && this.nextEventIndex < this.currentSubtitle.getEventTimeCount()) {
            return this.currentSubtitle.getEventTime(this.nextEventIndex);
        }
        return Long.MAX_VALUE;
    }

    public final void releaseBuffers() {
        this.inputBuffer = null;
        this.nextEventIndex = -1;
        if (this.currentSubtitle != null) {
            this.currentSubtitle.release();
            this.currentSubtitle = null;
        }
        if (this.nextSubtitle != null) {
            this.nextSubtitle.release();
            this.nextSubtitle = null;
        }
    }

    public final void updateOutput(List<Cue> cues) {
        Handler handler = this.outputHandler;
        if (handler != null) {
            // Posting makes onCues run on the output Looper's thread.
            handler.obtainMessage(0, cues).sendToTarget();
        } else {
            this.output.onCues(cues);
        }
    }

    public final void clearCues() {
        // Sends an empty list so any cues on screen are cleared.
        updateOutput(Collections.emptyList());
    }

    public final void replaceDecoder() {
        releaseBuffers();
        // Resets pendingState to 0 and creates a decoder for the current format, which ends the
        // swap.
        this.decoder.release();
        this.decoder = null;
        this.pendingState = 0;
        SubtitleDecoderFactory subtitleDecoderFactory = this.decoderFactory;
        Format format = this.format;
        this.decoder = ((SubtitleDecoderFactory.Factory) subtitleDecoderFactory).createDecoder(format);
    }
}
