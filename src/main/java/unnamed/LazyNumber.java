/*
 * Number that keeps its decimal text and parses it only when a primitive value is requested.
 * Equality and hashing use the text, so "1.0" and "1" are unequal, and serialization writes a
 * BigDecimal in its place.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.math.BigDecimal;

public final class LazyNumber extends Number {
    public final String value;

    public LazyNumber(String str) {
        this.value = str;
    }

    /**
     * Java serialization calls writeReplace, so the stream carries a BigDecimal instead of this
     * class.
     */
    private Object writeReplace() throws ObjectStreamException {
        return new BigDecimal(this.value);
    }

    public double doubleValue() {
        return Double.parseDouble(this.value);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazyNumber)) {
            return false;
        }
        LazyNumber lazyNumber = (LazyNumber) obj;
        return this.value == lazyNumber.value || this.value.equals(lazyNumber.value);
    }

    public float floatValue() {
        return Float.parseFloat(this.value);
    }

    public int hashCode() {
        return this.value.hashCode();
    }

    /**
     * Tries int, then long truncated to its low 32 bits, then BigDecimal; e.g. "3000000000" fails
     * as int and as a long becomes -1294967296, while "2.5" reaches BigDecimal and gives 2.
     */
    public int intValue() {
        try {
            return Integer.parseInt(this.value);
        } catch (NumberFormatException e) {
            try {
                return (int) Long.parseLong(this.value);
            } catch (NumberFormatException e2) {
                return new BigDecimal(this.value).intValue();
            }
        }
    }

    public long longValue() {
        try {
            return Long.parseLong(this.value);
        } catch (NumberFormatException e) {
            // Text that is not a plain integer, such as "1e3", falls back to BigDecimal, giving
            // 1000.
            return new BigDecimal(this.value).longValue();
        }
    }

    public String toString() {
        return this.value;
    }
}
