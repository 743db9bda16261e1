package unnamed;

import java.text.DecimalFormat;

/** Formats axis values with a fixed number of decimal digits.
 *
 */
public class sc implements vc {

    public DecimalFormat a;

    public int b = 0;

    /**
     * Builds a pattern with the given number of decimal places. For example, 2 gives
     * "###,###,###,##0.00" and 0 gives no decimal point.
     */
    public sc(int digits) {
        this.b = digits;

        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < digits; i++) {

            if (i == 0) buffer.append(".");

            buffer.append("0");
        }

        String format = "###,###,###,##0" + buffer.toString();

        a = new DecimalFormat(format);
    }

    @Override
    public String a(float value, sb axis) {
        return a.format(value);
    }
}
