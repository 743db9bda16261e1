/*
 * Reads the format and version bit words from a grid of sampled modules. The constructor checks
 * only the grid height. Both read methods gather modules through copyBit into an int, most
 * significant bit first, and pass it to FormatInformation or QrVersion for decoding. copyBit swaps
 * its coordinates while mirrored is true, so the same read paths can sample a transposed grid;
 * mirror() instead transposes the stored matrix itself.
 */
package unnamed;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.FormatException;

public final class BitMatrixParser
{
    public final BitMatrix bitMatrix;
    /**
     * Cache for readFormatInformation; once set it is returned without sampling again, so changing
     * mirrored afterwards has no effect unless this is cleared.
     */
    public FormatInformation parsedFormatInfo;
    public QrVersion parsedVersion;
    /**
     * When true, copyBit reads each module with its coordinates swapped; mirror() does not change
     * this flag.
     */
    public boolean mirrored;
    
    public BitMatrixParser(final BitMatrix bitMatrix) throws FormatException {
        final int dimension = bitMatrix.height;
        // Accepts heights of at least 21 that are one more than a multiple of four: 25 passes (25
        // & 3 is 1), 24 fails, and 17 fails the minimum.
        if (dimension < 21 || (dimension & 0x3) != 0x1) {
            throw FormatException.getFormatInstance();
        }
        this.bitMatrix = bitMatrix;
    }
    
    public FormatInformation readFormatInformation() throws FormatException {
        if (this.parsedFormatInfo != null) {
            return this.parsedFormatInfo;
        }
        // Six modules at first coordinate 0 to 5 with second coordinate 8; index 6 is skipped on
        // both legs.
        int formatInfoBits1 = 0;
        for (int i = 0; i < 6; ++i) {
            formatInfoBits1 = this.copyBit(i, 8, formatInfoBits1);
        }
        // The calls nest, so (7,8) is read first, then (8,8), then (8,7); with the loop below this
        // gives 15 bits.
        formatInfoBits1 = this.copyBit(8, 7, this.copyBit(8, 8, this.copyBit(7, 8, formatInfoBits1)));
        for (int j = 5; j >= 0; --j) {
            formatInfoBits1 = this.copyBit(8, j, formatInfoBits1);
        }
        final int dimension = this.bitMatrix.height;
        // Second 15-bit copy: (8, dim-1) down to (8, dim-7), then (dim-8, 8) up to (dim-1, 8); for
        // height 21 that is (8,20)..(8,14) then (13,8)..(20,8).
        int formatInfoBits2 = 0;
        for (int k = dimension - 1; k >= dimension - 7; --k) {
            formatInfoBits2 = this.copyBit(8, k, formatInfoBits2);
        }
        for (int k = dimension - 8; k < dimension; ++k) {
            formatInfoBits2 = this.copyBit(k, 8, formatInfoBits2);
        }
        this.parsedFormatInfo = FormatInformation.decode(formatInfoBits1, formatInfoBits2);
        if (this.parsedFormatInfo != null) {
            return this.parsedFormatInfo;
        }
        // Retries with both words XORed by the same constant; if this also yields null the field
        // stays null and a later call samples again.
        this.parsedFormatInfo = FormatInformation.decode(formatInfoBits1 ^ 0x5412, formatInfoBits2 ^ 0x5412);
        if (this.parsedFormatInfo != null) {
            return this.parsedFormatInfo;
        }
        throw FormatException.getFormatInstance();
    }
    
    public QrVersion readVersion() throws FormatException {
        if (this.parsedVersion != null) {
            return this.parsedVersion;
        }
        final int dimension = this.bitMatrix.height;
        // Height 21 gives 1 and 41 gives 6, returned at once without reading or caching version
        // bits; 45 gives 7 and reads them.
        final int provisionalVersion = (dimension - 17) / 4;
        if (provisionalVersion <= 6) {
            return QrVersion.forNumber(provisionalVersion);
        }
        // 18 bits: for each second coordinate 5 down to 0, first coordinates dim-9 down to dim-11;
        // the retry below swaps the coordinates.
        int versionBits = 0;
        for (int i = 5; i >= 0; --i) {
            for (int j = dimension - 9; j >= dimension - 11; --j) {
                versionBits = this.copyBit(j, i, versionBits);
            }
        }
        final QrVersion theParsedVersion = QrVersion.decodeVersionBits(versionBits);
        // A decoded version is kept only if its dimension equals the measured height.
        if (theParsedVersion != null && theParsedVersion.getDimension() == dimension) {
            this.parsedVersion = theParsedVersion;
            return theParsedVersion;
        }
        versionBits = 0;
        for (int i = 5; i >= 0; --i) {
            for (int j = dimension - 9; j >= dimension - 11; --j) {
                versionBits = this.copyBit(i, j, versionBits);
            }
        }
        final QrVersion theParsedVersion2 = QrVersion.decodeVersionBits(versionBits);
        if (theParsedVersion2 != null && theParsedVersion2.getDimension() == dimension) {
            this.parsedVersion = theParsedVersion2;
            return theParsedVersion2;
        }
        throw FormatException.getFormatInstance();
    }
    
    /**
     * Shifts the accumulator left and sets the new low bit from the module: 0b101 with a set
     * module gives 0b1011.
     */
    public final int copyBit(final int i, final int j, int versionBits) {
        final boolean bit = this.mirrored ? this.bitMatrix.get(j, i) : this.bitMatrix.get(i, j);
        return bit ? (versionBits << 1 | 0x1) : (versionBits << 1);
    }
    
    /**
     * Transposes in place: for each pair (x,y) with y > x whose cells differ, flipping both swaps
     * them; equal pairs need no change.
     */
    public void mirror() {
        for (int x = 0; x < this.bitMatrix.width; ++x) {
            for (int y = x + 1; y < this.bitMatrix.height; ++y) {
                if (this.bitMatrix.get(x, y) != this.bitMatrix.get(y, x)) {
                    this.bitMatrix.flip(y, x);
                    this.bitMatrix.flip(x, y);
                }
            }
        }
    }
}
