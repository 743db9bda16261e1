/*
 * Tracks a polling state for one AudioTrack's timestamps and the interval, in microseconds, until
 * the next poll is due. When BinarySearch.SDK_INT is below 19 there is no timestamp helper, and
 * the poller stays in state 3 with a 10 s interval. Otherwise start() moves it to state 0, which
 * resets the frame and time bookkeeping. Both getters return sentinels when there is no helper.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.support.annotation.Nullable;

public final class AudioTimestampPoller {
   public int state;
   public long intervalUs;
   public long initFramePosition;
   public long lastSystemTimeUs;
   public long lastReportedPosition;
   @Nullable
   public final AudioTimestampPoller.AudioTimestampV19 timestampV19;

   /**
    * Each state maps to a fixed interval: 0 and 1 poll every 5 ms, 2 and 3 every 10 s, and 4 every
    * 500 ms. Any other value throws, but only after state has already been stored.
    */
   public final void setState(int state) {
      this.state = state;
      long intervalUs;
      switch(state) {
      case 0:
         this.initFramePosition = 0L;
         this.lastReportedPosition = -1L;
         this.lastSystemTimeUs = System.nanoTime() / 1000L;
         intervalUs = 5000L;
         break;
      case 1:
         intervalUs = 5000L;
         break;
      case 2:
         intervalUs = 10000000L;
         break;
      case 3:
         intervalUs = 10000000L;
         break;
      case 4:
         intervalUs = 500000L;
         break;
      default:
         throw new IllegalStateException();
      }

      this.intervalUs = intervalUs;
   }

   public void stop() {
      this.setState(4);
   }

   public void start() {
      if(this.timestampV19 != null) {
         this.setState(0);
      }

   }

   public long getFramePosition() {
      return this.timestampV19 != null?this.timestampV19.framePosition:-1L;
   }

   public long getTimestampUs() {
      // Long.MIN_VALUE + 1 marks an unknown time.
      return this.timestampV19 != null?this.timestampV19.audioTimestamp.nanoTime / 1000L:-9223372036854775807L;
   }

   public AudioTimestampPoller(AudioTrack audioTrack) {
      if(BinarySearch.SDK_INT < 19) {
         this.timestampV19 = null;
         this.setState(3);
      } else {
         this.timestampV19 = new AudioTimestampPoller.AudioTimestampV19(audioTrack);
         this.start();
      }
   }

   @TargetApi(19)
   public static final class AudioTimestampV19 {
      public long framePosition;
      public long lastPositionUs;
      public long lastPositionFrames;
      public final AudioTrack audioTrack;
      public final AudioTimestamp audioTimestamp;

      public long getTimeUs() {
         return this.audioTimestamp.nanoTime / 1000L;
      }

      public AudioTimestampV19(AudioTrack audioTrack) {
         this.audioTrack = audioTrack;
         this.audioTimestamp = new AudioTimestamp();
      }
   }
}
