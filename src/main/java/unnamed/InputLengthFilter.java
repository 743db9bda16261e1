/*
 * An InputFilter that caps text length at maxLength by rejecting or truncating inserted text. A
 * maxLength of zero or less turns the limit off.
 */
package unnamed;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class InputLengthFilter implements InputFilter {
    public int maxLength;

    public InputLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override // android.text.InputFilter
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Length the field keeps after dstart..dend is replaced. For example, 8 characters with 2
        // replaced leaves 6.
        int keep = dest.length() - (dend - dstart);
        if (this.maxLength > 0 && keep >= this.maxLength) {
            return "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String source2 = source.toString();
        builder.append(source2 == null ? "" : source2);
        if (this.maxLength > 0 && builder.length() + keep > this.maxLength) {
            // Keeps only as many new characters as fit. For example, max 10 with 6 kept and 7
            // inserted keeps 4.
            builder.delete(this.maxLength - keep, builder.length());
        }
        return builder;
    }
}
