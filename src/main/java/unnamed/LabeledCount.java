/*
 * Pairs a label with a count and prints them as "label:count", for example "rows:3"; the
 * constructor's type argument is not kept.
 */
package unnamed;

public class LabeledCount {
    public LabeledCount(Class<?> type, String label, int count) {
        super();
        this.label = label;
        this.count = count;
    }

    public String label;
    public int    count;


    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(label);
        buffer.append(":");
        buffer.append(count);
        return buffer.toString();
    }
}
