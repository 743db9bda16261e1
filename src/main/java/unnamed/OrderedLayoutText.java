/*
 * A Cue that carries an extra priority so that cues can be sorted, with higher priority first.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.Layout;

public final class OrderedLayoutText extends Cue implements Comparable {
    public final int priority;

    /**
     * Descending order: priority 5 compared with priority 2 returns -1, so sorting puts it first.
     * The argument must be another OrderedLayoutText, because of the cast.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        int p = ((OrderedLayoutText) o).priority;
        return p < this.priority ? -1 : p > this.priority ? 1 : 0;
    }

    public OrderedLayoutText(CharSequence text, Layout.Alignment alignment, float line, int lineType, int lineAnchor, float position, int positionAnchor, float size, boolean verticalType, int verticalType1, int priority) {
        super( text,
                alignment,  line,  lineType,  lineAnchor,  position,
               positionAnchor,  size, verticalType, verticalType1);
        this.priority = priority;
    }
}
