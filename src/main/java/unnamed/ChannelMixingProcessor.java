package unnamed;

import android.support.annotation.Nullable;

import com.google.android.exoplayer2.audio.AudioProcessor;

import com.google.android.exoplayer2.util.Assertions;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * An {@link AudioProcessor} that converts PCM input buffers from one channel count to another.
 */
public final class ChannelMixingProcessor implements AudioProcessor {

  /** The channel map that the processor will apply, or null if no remapping is applied. */
  @Nullable public int[] channelMap;
  /** The channel map that the next call to {@link #configure(int, int, int)} will take over. */
  @Nullable public int[] pendingChannelMap;

  public ByteBuffer outputBuffer;
  public ByteBuffer pendingOutput;
  public boolean active;
  public boolean inputEnded;
  public int channelCount;
  public int sampleRate;

  public ChannelMixingProcessor() {
    outputBuffer = EMPTY_BUFFER;
    pendingOutput = EMPTY_BUFFER;
    channelCount = -1;
    sampleRate = -1;
  }

  @Override
  public boolean configure(int sampleRateHz, int channelCount, int encoding)
      throws UnhandledFormatException {
    // Compare against the map in use before adopting the pending one, so a map change is reported
    // even when the format stays the same.
    boolean outputChannelsChanged = !Arrays.equals(pendingChannelMap, channelMap);
    channelMap = pendingChannelMap;

    if (channelMap == null) {
      active = false;
      return outputChannelsChanged;
    }

    // Only 16-bit PCM is supported.
    if (encoding != 2) {
      throw new UnhandledFormatException(sampleRateHz, channelCount, encoding);
    }

    // The same map and format need no reconfiguration, so false tells the caller nothing changed.
    if (!outputChannelsChanged
        && this.sampleRate == sampleRateHz
        && this.channelCount == channelCount) {
      return false;
    }
    this.sampleRate = sampleRateHz;
    this.channelCount = channelCount;

    // Active when the channel count changes or any channel moves. For example, 2 input channels
    // with map {0, 1} leave it inactive, but {1, 0} swaps the channels and makes it active.
    active = channelCount != channelMap.length;
    for (int i = 0; i < channelMap.length; i++) {
      int outputChannel = channelMap[i];
      // Every map entry must name an existing input channel. Map {2} with 2 input channels throws.
      if (outputChannel >= channelCount) {
        throw new UnhandledFormatException(sampleRateHz, channelCount, encoding);
      }
      active |= (outputChannel != i);
    }
    return true;
  }

  @Override
  public boolean isActive() {
    return active;
  }

  @Override
  public int getOutputSampleRateHz() {
    return sampleRate;
  }

  @Override
  public int getOutputEncoding() {
    return 2;
  }

  @Override
  public int getOutputChannelCount() {
    // With a map, the output has one channel per map entry, whatever the input count.
    return channelMap == null ? channelCount : channelMap.length;
  }

  @Override
  public void queueInput(ByteBuffer buffer) {
    // Only valid after configure has adopted a non-null map.
    Assertions.checkState(channelMap != null);
    int position = buffer.position();
    int limit = buffer.limit();
    // For example, 4800 input bytes with 2 channels give 4800 / 4 = 1200 frames. With a one-entry
    // map, the output is 1200 * 1 * 2 = 2400 bytes.
    int frameCount = (limit - position) / (2 * channelCount);
    int outputSize = frameCount * channelMap.length * 2;
    // Reuse the buffer when it is large enough, and reallocate only when it must grow.
    if (outputBuffer.capacity() < outputSize) {
      outputBuffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
    } else {
      ((Buffer) outputBuffer).clear();
    }
    // Loop through the input frames, then the channels within them.
    while (position < limit) {
      for (int channelIndex : channelMap) {
        outputBuffer.putShort(buffer.getShort(position + 2 * channelIndex));
      }
      // Advance by one input frame, not one output frame.
      position += channelCount * 2;
    }
    ((Buffer) buffer).position(limit);
    ((Buffer) outputBuffer).flip();
    pendingOutput = outputBuffer;
  }

  @Override
  public void queueEndOfStream() {
    inputEnded = true;
  }

  @Override
  public ByteBuffer getOutput() {
    ByteBuffer output = pendingOutput;
    // Each output buffer is handed out only once. Until the next queueInput call, later calls
    // return EMPTY_BUFFER.
    pendingOutput = EMPTY_BUFFER;
    return output;
  }

  @Override
  public boolean isEnded() {
    // Ended only after input has ended and the last output has been taken.
    return inputEnded && pendingOutput == EMPTY_BUFFER;
  }

  @Override
  public void flush() {
    // Flush drops pending output but keeps the configured map and format. reset() clears those as
    // well.
    pendingOutput = EMPTY_BUFFER;
    inputEnded = false;
  }

  @Override
  public void reset() {
    flush();
    outputBuffer = EMPTY_BUFFER;
    channelCount = -1;
    sampleRate = -1;
    channelMap = null;
    pendingChannelMap = null;
    active = false;
  }
}
