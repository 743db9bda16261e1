package unnamed;

import java.util.Arrays;

/**
 * The ad groups of a period: the groups' times (a time of Long.MIN_VALUE is the post-roll), the
 * groups, and NONE, the state with no ads.
 */
public final class AdPlaybackState {
    public static final AdPlaybackState NONE = new AdPlaybackState();

    public final long[] adGroupTimesUs;
    public final AdGroup[] adGroups;

    public AdPlaybackState(long... adGroupTimesUs) {
        this.adGroupTimesUs = adGroupTimesUs;
        this.adGroups = new AdGroup[adGroupTimesUs.length];
        for (int i = 0; i < adGroups.length; i++) {
            adGroups[i] = new AdGroup(-1);
        }
    }

    /**
     * One ad group: the number of ads (-1 while unknown), each ad's state (0 unavailable,
     * 1 available, 2 skipped, 3 played, 4 error), each ad's duration.
     */
    public static final class AdGroup {
        public final int count;
        public final int[] states;
        public final long[] durationsUs;

        public AdGroup(int count) {
            this.count = count;
            this.states = new int[Math.max(count, 0)];
            this.durationsUs = new long[Math.max(count, 0)];
            Arrays.fill(durationsUs, -9223372036854775807L);
        }

        /** The first ad after lastPlayedAdIndex that is unavailable or available; count when none. */
        public int getNextAdIndexToPlay(int lastPlayedAdIndex) {
            int next = lastPlayedAdIndex + 1;
            while (next < states.length && states[next] != 0 && states[next] != 1) {
                next++;
            }
            return next;
        }

        /** Whether some ad is still to play: the count is unknown, or an ad is left. */
        public boolean hasUnplayedAds() {
            return count == -1 || getNextAdIndexToPlay(-1) < count;
        }
    }
}
