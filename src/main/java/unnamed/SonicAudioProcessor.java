/*
 * Wraps a Sonic engine as an AudioProcessor that changes the speed, pitch and output sample rate
 * of 16-bit PCM. configure records the input format, while setSpeed and setPitch clamp and store
 * their values; a change from any of them sets sonic to null. flush then builds a new engine, or
 * zeroes the counters of the existing one, but only while isActive reports that the audio would
 * change. Because sonic stays null until then, flush must run before queueInput or
 * queueEndOfStream, whose state checks fail otherwise. queueInput feeds samples in and gathers
 * ready output into a reused direct buffer, which getOutput hands out once.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.google.android.exoplayer2.audio.AudioProcessor;

import com.google.android.exoplayer2.util.Assertions;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public final class SonicAudioProcessor implements AudioProcessor {

    private static final int AUDIO_FORMAT_UNSET = -1;
    private static final int AUDIO_FORMAT_PCM_16BIT = 2;

    public int sampleRate;
    public int channelCount;
    public float speed;
    public float pitch;

    public int outputSampleRate;
    public int requestedOutputSampleRate;

    /**
     * Byte totals since the last flush, for input accepted and output produced.
     */
    public long inputBytes;
    public long outputBytes;
    public boolean inputEnded;

    /**
     * Null until flush builds it for an active configuration, and set back to null by any setting
     * or format change.
     */
    @Nullable public Sonic sonic;

    public ByteBuffer buffer;
    public ShortBuffer shortBuffer;
    public ByteBuffer outputBuffer;

    /**
     * Creates a new Sonic audio processor.
     */
    public SonicAudioProcessor() {
        // Speed and pitch start at 1 and formats are unset, so isActive is false until configure
        // runs.
        speed = 1f;
        pitch = 1f;
        channelCount = AUDIO_FORMAT_UNSET;
        sampleRate = AUDIO_FORMAT_UNSET;
        outputSampleRate = AUDIO_FORMAT_UNSET;
        buffer = AudioProcessor.EMPTY_BUFFER;
        shortBuffer = buffer.asShortBuffer();
        outputBuffer = AudioProcessor.EMPTY_BUFFER;
        requestedOutputSampleRate = AUDIO_FORMAT_UNSET;
    }

    /**
     * Sets the playback speed. Calling this method will attempt to construct and configure a new
     * {@link Sonic} instance, if one is not already configured.
     *
     * @param speed The requested new playback speed.
     * @return The actual new playback speed.
     */
    public float setSpeed(float speed) {
        // Speed is clamped to 0.1–8, so a request of 10 stores and returns 8; an unchanged value
        // keeps the engine, but flush still discards pending output and counters.
        speed = BinarySearch.clamp(speed, 0.1f, 8f);
        if (this.speed != speed) {
            this.speed = speed;
            sonic = null;
        }
        flush();
        return speed;
    }

    /**
     * Sets the playback pitch. Calling this method will attempt to construct and configure a new
     * {@link Sonic} instance, if one is not already configured.
     *
     * @param pitch The requested new pitch.
     * @return The actual new pitch.
     */
    public float setPitch(float pitch) {
        // Same clamp and rules as setSpeed, applied to pitch.
        pitch = BinarySearch.clamp(pitch, 0.1f, 8f);
        if (this.pitch != pitch) {
            this.pitch = pitch;
            sonic = null;
        }
        flush();
        return pitch;
    }

    @Override
    public int getOutputChannelCount() {
        return channelCount;
    }

    @Override
    public int getOutputEncoding() {
        return AUDIO_FORMAT_PCM_16BIT;
    }

    @Override
    public int getOutputSampleRateHz() {
        return outputSampleRate;
    }

    @Override
    public boolean configure(int sampleRateHz, int channelCount, int encoding)
            throws UnhandledFormatException {
        if (encoding != AUDIO_FORMAT_PCM_16BIT) {
            throw new UnhandledFormatException(sampleRateHz, channelCount, encoding);
        }
        // Without a requested rate the output follows the input, so configure(44100, 2, 2) sets
        // outputSampleRate to 44100.
        int outputSampleRateHz = requestedOutputSampleRate == AUDIO_FORMAT_UNSET
                ? sampleRateHz : requestedOutputSampleRate;
        // An unchanged format returns false and keeps the engine; any change sets it to null so
        // that flush rebuilds it for the new format.
        if (this.sampleRate == sampleRateHz && this.channelCount == channelCount
                && this.outputSampleRate == outputSampleRateHz) {
            return false;
        }
        this.sampleRate = sampleRateHz;
        this.channelCount = channelCount;
        this.outputSampleRate = outputSampleRateHz;
        sonic = null;
        return true;
    }

    @Override
    public boolean isActive() {
        // Active only once configured, and only when speed or pitch is at least 0.01 away from 1
        // or the rates differ; speed 1.005 with equal rates counts as pass-through, so flush
        // builds no engine.
        return sampleRate != AUDIO_FORMAT_UNSET
                && (Math.abs(speed - 1f) >= 0.01f
                || Math.abs(pitch - 1f) >= 0.01f
                || outputSampleRate != sampleRate);
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        Assertions.checkState(sonic != null);
        if (inputBuffer.hasRemaining()) {
            ShortBuffer shortBuffer = inputBuffer.asShortBuffer();
            int inputSize = inputBuffer.remaining();
            inputBytes += inputSize;
            sonic.putInput(shortBuffer);
            // Reading through the short view does not move inputBuffer, so its position is
            // advanced by the byte count to mark the input consumed.
            inputBuffer.position(inputBuffer.position() + inputSize);
        }
        // The output size in bytes is frames × channels × 2 bytes per 16-bit sample, so 512 stereo
        // frames give 2048 bytes.
        int outputSize = sonic.outputFrames * channelCount * 2;
        if (outputSize > 0) {
            // The direct buffer only grows; a smaller output reuses it after both views are
            // cleared.
            if (buffer.capacity() < outputSize) {
                buffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
                shortBuffer = buffer.asShortBuffer();
            } else {
                buffer.clear();
                shortBuffer.clear();
            }
            sonic.readOutput(shortBuffer);
            outputBytes += outputSize;
            // readOutput writes through the short view and leaves buffer's position at 0, so the
            // limit alone marks the valid bytes.
            buffer.limit(outputSize);
            // getOutput hands out this same buffer, which the next queueInput that has output
            // overwrites.
            outputBuffer = buffer;
        }
    }

    @Override
    public void queueEndOfStream() {
        Assertions.checkState(sonic != null);
        Sonic sonic = this.sonic;
        int remainingFrameCount = sonic.inputFrameCount;
        float sonicSpeed = sonic.speed;
        float sonicPitch = sonic.pitch;
        float rate = sonic.rate * sonicPitch;
        // The remaining input is scaled by speed over pitch, the pitch frames are added, and the
        // sum is divided by rate times pitch and rounded. With speed 2, pitch 1, rate 1, 1000
        // remaining frames, no pitch frames and no pending output, the expected output is 500
        // frames.
        int expectedOutputFrames = sonic.outputFrames
                + (int) ((remainingFrameCount / (sonicSpeed / sonicPitch) + sonic.pitchFrameCount) / rate + 0.5f);
        // Append silence so that the input and pitch buffers get flushed.
        sonic.inputBuffer = sonic.ensureSpaceForAdditionalFrames(
                sonic.inputBuffer, remainingFrameCount, sonic.maxRequiredFrameCount * 2 + remainingFrameCount);
        // Writes maxRequiredFrameCount × 2 frames of interleaved zero samples, starting right
        // after the last real sample at channelCount × remainingFrameCount.
        for (int i = 0; i < sonic.maxRequiredFrameCount * 2 * sonic.channelCount; i++) {
            sonic.inputBuffer[sonic.channelCount * remainingFrameCount + i] = 0;
        }
        // The padding is counted as input so that processStreamInput consumes it along with the
        // real frames.
        sonic.inputFrameCount += sonic.maxRequiredFrameCount * 2;
        sonic.processStreamInput();
        // Drop the extra frames produced from the added silence.
        if (sonic.outputFrames > expectedOutputFrames) {
            sonic.outputFrames = expectedOutputFrames;
        }
        // Clears leftover input and pitch counts from the padding; with inputEnded set, isEnded
        // reports true once sonic.outputFrames reaches 0.
        sonic.inputFrameCount = 0;
        sonic.remainingInputToCopyFrameCount = 0;
        sonic.pitchFrameCount = 0;
        inputEnded = true;
    }

    @Override
    public ByteBuffer getOutput() {
        // The pending buffer is returned once and replaced by the empty buffer, so a second call
        // with no new output gets nothing.
        ByteBuffer outputBuffer = this.outputBuffer;
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        return outputBuffer;
    }

    @Override
    public boolean isEnded() {
        // With no engine, ended input alone is enough.
        return inputEnded && (sonic == null || sonic.outputFrames == 0);
    }

    @Override
    public void flush() {
        // When inactive, flush builds no engine and leaves sonic as it is, so queueInput's check
        // fails if sonic is still null.
        if (isActive()) {
            if (sonic == null) {
                sonic = new Sonic(
                        sampleRate, channelCount, speed, pitch, outputSampleRate);
            } else {
                // Reusing the engine zeroes only its counters and period-tracking fields; its
                // speed, pitch and rates stay, which is why every setting or format change sets
                // sonic to null first.
                sonic.inputFrameCount = 0;
                sonic.outputFrames = 0;
                sonic.pitchFrameCount = 0;
                sonic.oldRatePosition = 0;
                sonic.newRatePosition = 0;
                sonic.remainingInputToCopyFrameCount = 0;
                sonic.prevPeriod = 0;
                sonic.prevMinDiff = 0;
                sonic.minDiff = 0;
                sonic.maxDiff = 0;
            }
        }
        outputBuffer = AudioProcessor.EMPTY_BUFFER;
        inputBytes = 0;
        outputBytes = 0;
        inputEnded = false;
    }

    @Override
    public void reset() {
        // Returns to the constructor state and drops the engine, so configure and flush are needed
        // again before new input.
        speed = 1f;
        pitch = 1f;
        channelCount = AUDIO_FORMAT_UNSET;
        sampleRate = AUDIO_FORMAT_UNSET;
        outputSampleRate = AUDIO_FORMAT_UNSET;
        buffer = AudioProcessor.EMPTY_BUFFER;
        shortBuffer = buffer.asShortBuffer();
        outputBuffer = AudioProcessor.EMPTY_BUFFER;
        requestedOutputSampleRate = AUDIO_FORMAT_UNSET;
        sonic = null;
        inputBytes = 0;
        outputBytes = 0;
        inputEnded = false;
    }

}
