/*
 * Holds a SparseArray that maps int keys to TimestampAdjuster objects; it starts empty.
 */
package unnamed;

import android.util.SparseArray;

public final class ChannelRegistry {

  public final SparseArray<TimestampAdjuster> channels;

  public ChannelRegistry() {
    channels = new SparseArray<>();
  }

}
