package unnamed;

import com.selrivio.eric.timelinelayout.R;

/**
 * Raw Comparable: compareTo casts its argument, so comparing with anything but a ProgressItem
 * throws ClassCastException.
 */
public class ProgressItem implements Comparable{


    /** The color of the progress item. */
    public int color = R.color.timelinegrey;

    public String label = "";

    /** The rank defines the order of the items; subRank breaks ties between equal ranks. */
    public int rank;
    public int subRank;

    public int lane;

    /** The progressPercentValue of the progressItem. */
    public float progressPercent;

    @Override
    public int compareTo(Object another) {
        ProgressItem progressItem = (ProgressItem)another;
        // Ascending by rank, then by subRank: (1,2) sorts before (1,3), and (1,3) before (2,0).
        if(rank < progressItem.rank)
            return -1;
        else if( rank == progressItem.rank && subRank < progressItem.subRank)
            return -1;
        else if( rank == progressItem.rank && subRank == progressItem.subRank)
            return 0;
        else if(rank >=  progressItem.rank)
            return 1;
        return 1;
    }

    /** Sets the progressPercentValue of the progressItem.
     * Negative values and NaN are rejected with a RuntimeException.
     */
    public void setProgressPercent(float value) {
        // The negated >= also fails for NaN, while -0.0f passes.
        if( !(value >= 0) )
            throw new RuntimeException("ProgressItem setProgressPercentValue Error: progressPercentValue < 0, value:"+value);
        progressPercent = value;
    }
}
