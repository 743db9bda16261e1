/*
 * Tracks a text run from a start index with a StringBuilder and counter; a maxLength of 0 marks it
 * unlimited.
 */
package unnamed;

public class TextSegment {
    public final int startIndex;
    public final int maxLength;
    public final StringBuilder buffer;
    public int count;
    public boolean unlimited;

    public TextSegment(int startIndex, int maxLength) {
        this.startIndex = startIndex;
        this.maxLength = maxLength;
        this.buffer = new StringBuilder();
        this.count = 0;
        this.unlimited = maxLength == 0;
    }
}
