package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets into a number field only edits that leave a whole number from min to max.
 */
public class NumberRangeFilter implements InputFilter {
    public final int min;
    public final int max;

    public NumberRangeFilter(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    public NumberRangeFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) return null;
        try {
            int value = Integer.parseInt(result);
            if (value >= min && value <= max) return null;
        } catch (NumberFormatException e) {
            // not a number: refused
        }
        return "";
    }
}
