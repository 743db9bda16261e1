package unnamed;

/**
 * <p>This class contains utility methods for performing mathematical operations over
 * the Galois Fields. Operations use a given primitive polynomial in calculations.</p>
 *
 * <p>This class aims to do the operation in the fields whose size must be power-of-two numbers.</p>
 */
public final class GaloisField {
    /**
     * primitive holds the polynomial's coefficients as bits, including the bit equal to size.
     * generatorBase is the third argument.
     */
    public static final GaloisField FIELD_256 = new GaloisField(0x011D, 256, 0);
    // Field with p = x^6 + x + 1 and n=64
    public static final GaloisField FIELD_64 = new GaloisField(0x43, 64, 1);
    public static final GaloisField FIELD_256_BASE_1 = new GaloisField(0x012D, 256, 1);

    static {
        new GaloisField(0x1069, 4096, 1);
        new GaloisField(0x409, 1024, 1);
        new GaloisField(0x13, 16, 1);
    }

    public final GaloisPolynomial zero;
    public final GaloisPolynomial one;

    public final int[] logTable;
    public final int[] expTable;

    public final int primitive;
    public final int size;
    public final int generatorBase;

    /** Returns the monomial coefficient * x^degree.
     * @param coefficient coefficient as described above
     * @param degree degree as described above
     */
    public GaloisPolynomial buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        // A zero coefficient returns the shared zero polynomial, whatever the degree.
        if (coefficient == 0) {
            return zero;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GaloisPolynomial(this, coefficients);
    }

    // Initializes a field using the specified primitive polynomial.
    public GaloisField(int primitive, int size, int b) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = b;

        // expTable[i] is 2^i in the field. Doubling past size is reduced by XOR with primitive and
        // masking. In GF(16) with 0x13: 8 * 2 = 16, 16 ^ 0x13 = 3, so expTable[4] = 3.
        this.expTable = new int[size];
        this.logTable = new int[size];
        //exptable
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x = x * 2;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        // maps each power back to its exponent
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        // logTable[0] == 0 but this should never be used
        zero = new GaloisPolynomial(this, new int[]{0});
        one = new GaloisPolynomial(this, new int[]{1});
    }

    /**
     * Implements both addition and subtraction -- they are the same in GF(size).
     *
     * @return sum/difference of a and b
     */
    public static int addOrSubtract(int a, int b) {
        return a ^ b;
    }

    /**
     * @return base 2 log of a in GF(size)
     */
    public int log(int a) {
        // Zero has no logarithm.
        if (a == 0) {
            throw new IllegalArgumentException();
        }
        return logTable[a];
    }

    /**
     * @return multiplicative inverse of a
     */
    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // The inverse is 2^(size - 1 - log a). For a = 1 this gives expTable[size - 1].
        return expTable[size - logTable[a] - 1];
    }

    /**
     * @return product of a and b in GF(size)
     */
    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // exponents are added modulo size - 1
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override public String toString() {
        return LogUtils.appendIntChar(LogUtils.newBuilderFrom("GF(0x")
                .append(Integer.toHexString(primitive)).append(','),
                size, ')');
    }

}
