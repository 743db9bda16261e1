package unnamed;

import java.util.Arrays;

/**
 * The ad groups of a period, under the shrunk names Timeline reads: b the groups' times (a time of
 * Long.MIN_VALUE is the post-roll), c the groups, e the state with no ads.
 */
public final class AdPlaybackState {
    public static final AdPlaybackState e = new AdPlaybackState();

    public final long[] b;
    public final AdGroup[] c;

    public AdPlaybackState(long... adGroupTimesUs) {
        this.b = adGroupTimesUs;
        this.c = new AdGroup[adGroupTimesUs.length];
        for (int i = 0; i < c.length; i++) {
            c[i] = new AdGroup(-1);
        }
    }

    /**
     * One ad group: a the number of ads (-1 while unknown), b each ad's state (0 unavailable,
     * 1 available, 2 skipped, 3 played, 4 error), c each ad's duration.
     */
    public static final class AdGroup {
        public final int a;
        public final int[] b;
        public final long[] c;

        public AdGroup(int count) {
            this.a = count;
            this.b = new int[Math.max(count, 0)];
            this.c = new long[Math.max(count, 0)];
            Arrays.fill(c, -9223372036854775807L);
        }

        /** The first ad after lastPlayedAdIndex that is unavailable or available; a when none. */
        public int a(int lastPlayedAdIndex) {
            int next = lastPlayedAdIndex + 1;
            while (next < b.length && b[next] != 0 && b[next] != 1) {
                next++;
            }
            return next;
        }

        /** Whether some ad is still to play: the count is unknown, or an ad is left. */
        public boolean b() {
            return a == -1 || a(-1) < a;
        }
    }
}
