/*
 * Parses an audio/mp4a-latm byte stream. It looks for the sync byte 0x56 followed by a byte whose
 * top three bits are set, reads a 13-bit frame length and gathers that many bytes into its own
 * buffer. The gathered frame is then read bit by bit: first its mux configuration, which produces
 * a new Format only when the configuration changes, then the payload length, after which the
 * payload goes to the track output as one timed sample. The parse state lives in fields between
 * consume calls, so one frame can arrive spread over many inputs. createTracks must run before any
 * frame completes, because output is used at that point.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.util.Pair;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;

import java.util.Collections;

public final class AdtsReader implements ElementaryStreamReader {
  private static final int STATE_FINDING_SAMPLE = 0;
  private static final int STATE_READING_ID3_HEADER = 1;
  private static final int  STATE_READING_ADTS_HEADER = 2;
  private static final int STATE_READING_SAMPLE = 3;

  /**
   * Holds one whole frame. bitReader reads the same array, so a byte-aligned bit position is also
   * a byte index into buffer.
   */
  public final ByteReader buffer;
  public final BitReader bitReader;
  public final String sessionId;
  public TrackOutput output;
  public String language;
  public Format format;
  /**
   * Expected frame length in bytes; the frame is complete once bytesRead equals it.
   */
  public int frameSize;
  /**
   * Holds one of the four STATE_ values and keeps it between calls, so a frame split across inputs
   * resumes where it stopped.
   */
  public int state;
  /**
   * Set once a frame carrying its own configuration is parsed. Until then, frames that reuse an
   * earlier configuration are dropped.
   */
  public boolean seenSync;
  public boolean hasOtherData;
  public int otherDataFlag;
  public int subframeCount;
  public int frameLengthType;
  public long otherDataLength;

  /**
   * The second sync byte; its low five bits are the top of the frame length.
   */
  public int headerByte;

  public int channelCount;
  public int sampleRate;
  public int bytesRead;
  /**
   * Microseconds added to timeUs per sample; recomputed only when the format changes.
   */
  public long frameDurationUs;
  public long timeUs;

  public AdtsReader(@Nullable String sessionId) {
    this.sessionId = sessionId;
    // Starts at 1024 bytes and is swapped for a larger array when a frame needs one.
    buffer = new ByteReader(1024);
    bitReader = new BitReader(buffer.data, buffer.data.length);
  }

  @Override
  public void consume(ByteReader data) throws ParserException {
    while (data.bytesLeft() > 0) {
      switch (state) {
        case STATE_FINDING_SAMPLE:
          if (data.readUnsignedByte() == 0x56) {
            state = STATE_READING_ID3_HEADER;
          }
          break;
        case STATE_READING_ID3_HEADER:
          int sl=data.readUnsignedByte();
          // A byte with its top three bits set completes the sync. A repeated 0x56 keeps waiting,
          // since it may itself start the real sync. Any other byte restarts the search.
          if ((sl & 0xE0) == 0xE0) {
            headerByte=sl;
            state=2;
          } else if (sl != 0x56) {
            state = STATE_FINDING_SAMPLE;
          }
          break;
        case STATE_READING_ADTS_HEADER:
          // Gives 13 bits: for example, headerByte 0xE1 followed by 0x20 gives (0x01 << 8) | 0x20
          // = 288 bytes, so at most 8191.
          int frameLengthBytes = ((headerByte & ~0xE0) << 8)
                  | (data.readUnsignedByte());
          frameSize = frameLengthBytes;
          // The buffer only grows. bitReader must be pointed at the new array, or it would keep
          // reading the old one.
          if (frameSize > buffer.data.length) {
            buffer.reset(frameSize);
            bitReader.reset(buffer.data);
          }
          bytesRead = 0;
          state = STATE_READING_SAMPLE;
          break;
        case STATE_READING_SAMPLE:
          // Takes only what this input holds; continue then drains the loop, and the next consume
          // call resumes filling at bytesRead.
          int fl = Math.min(data.bytesLeft(), frameSize - bytesRead);
          data.readBytes(bitReader.data, bytesRead, fl);
          bytesRead += fl;
          if (bytesRead != frameSize) {
            continue;
          }
          bitReader.setPosition(0);
          // A clear first bit means the frame carries a fresh configuration. A set bit reuses the
          // fields left by the last one, which is accepted only after seenSync.
          if (!bitReader.readBit()) {
            seenSync = true;
            int audioMuxVersion = bitReader.readBits(1
            );
            otherDataFlag =
                    audioMuxVersion == 1 ?
                            bitReader.readBits(1)
                                    : 0;
            if (otherDataFlag != 0) {
              throw new ParserException();
            }
            if (audioMuxVersion == 1) {
              readVarBits(bitReader);
            }
            // This bit must be set and the program and layer counts must be zero, so only a single
            // program with a single layer gets through.
            if (!bitReader.readBit()) {
              throw new ParserException();
            }
            subframeCount = bitReader.readBits(6);

            int programCount = bitReader.readBits(4);
            int layerCount = bitReader.readBits(3);
            if (programCount != 0 || layerCount != 0) {
              throw new ParserException();
            }
            if (audioMuxVersion == 0) {
              // Parse the config once to learn its length, then rewind and copy it out.
              int p = bitReader.getPosition();
              int r = parseAudioSpecificConfig(bitReader);
              bitReader.setPosition(p);

              // Rounds the bit count up to whole bytes: r = 13 gives 2 bytes.
              byte[] ee=new byte[(r+ 7)/8];
              bitReader.readBits(ee,0,r);

              Format format=Format.createAudioSampleFormat(
                      language, "audio/mp4a-latm", null, -1, -1,sampleRate,
                      channelCount,Collections.singletonList(ee),null,0,sessionId);

              // Format equality includes the copied config bytes, so an unchanged configuration
              // sends nothing and keeps the current frame duration.
              if (!format.equals(this.format)) {
                this.format =format;

                // For example, at 48000 Hz this gives 1024000000 / 48000 = 21333 µs per sample.
                frameDurationUs= 1024000000L / format.sampleRate;
                output.format(format);
              }
            } else {
              long ascLen = readVarBits(bitReader);
              int firstByte = parseAudioSpecificConfig(bitReader);
              // Skips whatever the declared length holds beyond what the config parse consumed, so
              // reading continues after it.
              ascLen = ascLen - (firstByte);
              bitReader.skipBits((int) ascLen);
            }
            frameLengthType = bitReader.readBits(3);
            // Types not listed here read no extra bits; only type 0 passes the check further down.
            switch (frameLengthType) {
              case 0:
                bitReader.skipBits(8);
                break;
              case 1:
                bitReader.skipBits(9);
                break;
              case 3:
              case 4:
              case 5:
                bitReader.skipBits(6);
                break;
              case 6:
              case 7:
                bitReader.skipBits(1);
                break;
            }
            hasOtherData = bitReader.readBit();
            otherDataLength = 0;
            if (hasOtherData) {
              if (audioMuxVersion == 1) {
                otherDataLength = readVarBits(bitReader);
              } else {
                // Each step appends one byte while the preceding flag bit is set: flag 1 with byte
                // 0x01, then flag 0 with byte 0x02, gives 0x0102 = 258.
                boolean lengthSegmentHasSucc;
                do {
                  lengthSegmentHasSucc = bitReader.readBit();
                  otherDataLength = (otherDataLength << 8) + bitReader.readBits(8);
                } while (lengthSegmentHasSucc);
              }
            }
            if (bitReader.readBit()) {
              bitReader.skipBits(8);
            }
          } else if (!seenSync) {
            state = STATE_FINDING_SAMPLE;
            break;
          }
          if (otherDataFlag != 0) {
            throw new ParserException();
          }
          if (subframeCount != 0) {
            throw new ParserException();
          }
          if (frameLengthType != 0) {
            throw new ParserException();
          }
          // The payload length is a sum of bytes, continued while a byte is 0xFF.
          int fll = 0;
          int muxSlotLengthBytes;
          do {
            muxSlotLengthBytes = bitReader.readBits(8);
            fll += muxSlotLengthBytes;
          } while (muxSlotLengthBytes == 0xFF);

          // When aligned, buffer's position can point straight at the payload inside the shared
          // array, with no copy.
          int bitPosition = bitReader.getPosition();
          if ((bitPosition & 7) == 0) {
            buffer.setPosition(bitPosition >> 3);
          } else {
            // Not byte-aligned: copy the payload to the start of the buffer.
            bitReader.readBits(buffer.data, 0, fll *8);
            buffer.setPosition(0);
          }
          output.sampleData(buffer, fll);
          // Each payload is written as one sample stamped with timeUs, and the stamp then moves
          // forward by one frame duration.
          output.sampleMetadata(timeUs, 1, fll, 0, null);
          timeUs += frameDurationUs;

          if (hasOtherData) {
            bitReader.skipBits((int) otherDataLength);
          }
          state = STATE_FINDING_SAMPLE;
          break;
      }
    }
  }

  /**
   * Must run before data arrives. The extractor output is cast to DefaultExtractorOutput, and the
   * id generator's formatId is used as the format language.
   */
  @Override
  public void createTracks(ExtractorOutput extractorOutput,
                           TsPayloadReader.TrackIdGenerator idGenerator) {
    idGenerator.generateNewId();
    idGenerator.checkInitialized();
    output = ((DefaultExtractorOutput)extractorOutput).track(idGenerator.trackId, 1);
    idGenerator.checkInitialized();
    language = idGenerator.formatId;
  }

  /**
   * Leaves format in place, so the same configuration seen after a reset does not announce the
   * format again.
   */
  @Override
  public void reset() {
    state = STATE_FINDING_SAMPLE;
    seenSync = false;
  }

  /**
   * Sets only the timestamp of the next sample; the parse state is kept.
   */
  @Override
  public void seek(long timeUs, boolean allowSeek) {
    this.timeUs=timeUs;
  }

  @Override
  public void release() {
    // Do nothing.
  }

  /**
   * For example, 2 bits of value 1 mean 2 bytes, so 16 bits are read next. The widest case is 4
   * bytes.
   */
  public static long readVarBits(BitReader r) {
    // Two bits give the number of bytes that follow, minus one.
    int cc = 1 + r.readBits(2);
    return r.readBits(cc * 8);
  }

  /**
   * Stores the pair's first value as channelCount and its second as sampleRate, which format
   * creation then reads, and returns the number of bits consumed, measured as the drop in
   * bitsLeft.
   */
  public final int parseAudioSpecificConfig(BitReader r) throws ParserException {
    int firstBitsPosition = r.bitsLeft();
    Pair<Integer, Integer> audioParams = AacUtil.parseConfig(r, true);
    channelCount = audioParams.first;
    sampleRate = audioParams.second;
    return firstBitsPosition - r.bitsLeft();
  }
}
