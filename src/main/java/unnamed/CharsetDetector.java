/*
 * Guesses the text encoding of a byte array, and returns a caller-supplied CHARACTER_SET hint
 * instead when one is present. Otherwise a single pass tests each byte against UTF-8, ISO-8859-1
 * and Shift_JIS rules together. An encoding is dropped as soon as a byte breaks its rules, and the
 * pass stops once all three are out. Along the way it counts multi-byte characters, katakana runs
 * and non-letter Latin-1 bytes. These counts then pick a winner in a fixed order of preference,
 * with the platform default charset as the last resort.
 */
package unnamed;

import com.google.zxing.DecodeHintType;

import java.nio.charset.Charset;
import java.util.Map;

public final class CharsetDetector {
    
    public static final String defaultCharset = Charset.defaultCharset().name();
    /**
     * Set once at class load. When the platform default is SJIS or EUC_JP, any input still valid
     * as Shift_JIS is reported as SJIS.
     */
    public static final boolean isSjisOrEucJp = "SJIS".equalsIgnoreCase(defaultCharset) || "EUC_JP".equalsIgnoreCase(defaultCharset);
    
    public static String detectCharset(byte[] bytes, Map<DecodeHintType,?> hints) {
        if (hints != null) {
            // The hint value is cast to String, so a hint of any other type throws
            // ClassCastException here.
            final String charsetName = (String) hints.get(DecodeHintType.CHARACTER_SET);
            if (charsetName != null) {
                return charsetName;
            }
        }
        final int length = bytes.length;
        boolean canBeISO88591 = true, canBeShiftJIS = true, canBeUTF8 = true;
        int utf8BytesLeft = 0;
        int utf2BytesChars = 0, utf3BytesChars = 0, utf4BytesChars = 0;
        int sjisBytesLeft = 0;
        int sjisKatakanaChars = 0, sjisCurKatakanaWordLength = 0, sjisCurDoubleBytesWordLength = 0;
        int sjisMaxKatakanaWordLength = 0, sjisMaxDoubleBytesWordLength = 0;
        int isoHighOtherChars = 0;

        // UTF-8 BOM check
        final boolean utf8bom = length > 3 &&
                bytes[0] == (byte) 0xEF &&
                bytes[1] == (byte) 0xBB &&
                bytes[2] == (byte) 0xBF;

        for (int i = 0; i < length && (canBeISO88591 || canBeShiftJIS || canBeUTF8); i++) {
            final int value = bytes[i] & 0xFF;

            // UTF-8 stuff
            if (canBeUTF8) {
                // Inside a multi-byte sequence, only the top bit of a continuation byte is
                // checked. An ASCII byte there rules UTF-8 out.
                if (utf8BytesLeft > 0) {
                    if ((value & 0x80) == 0) {
                        canBeUTF8 = false;
                    } else {
                        utf8BytesLeft--;
                    }
                } else if ((value & 0x80) != 0) {
                    // A lead byte adds one pending continuation byte for each leading one bit
                    // after the first. For example, 0xC3 expects 1 and counts a 2-byte char, 0xE3
                    // expects 2, and 0xF0 expects 3. A 10xxxxxx byte used as a lead, or any byte
                    // from 0xF8 up, rules UTF-8 out.
                    if ((value & 0x40) == 0) {
                        canBeUTF8 = false;
                    } else {
                        utf8BytesLeft++;
                        if ((value & 0x20) == 0) {
                            utf2BytesChars++;
                        } else {
                            utf8BytesLeft++;
                            if ((value & 0x10) == 0) {
                                utf3BytesChars++;
                            } else {
                                utf8BytesLeft++;
                                if ((value & 0x08) == 0) {
                                    utf4BytesChars++;
                                } else {
                                    canBeUTF8 = false;
                                }
                            }
                        }
                    }
                }
            }

            // ISO-8859-1 stuff
            if (canBeISO88591) {
                // Bytes 0x80 to 0x9F are control codes in ISO-8859-1 and rule it out. Bytes 0xA0
                // to 0xBF, 0xD7 and 0xF7 are not letters, and they are counted for the tie-break
                // below.
                if (value > 0x7F && value < 0xA0) {
                    canBeISO88591 = false;
                } else if (value > 0x9F) {
                    if (value < 0xC0 || value == 0xD7 || value == 0xF7) {
                        isoHighOtherChars++;
                    }
                }
            }

            // Shift_JIS stuff
            if (canBeShiftJIS) {
                // A trail byte must lie between 0x40 and 0xFC and must not be 0x7F. As a first
                // byte, 0x80, 0xA0 and anything above 0xEF are invalid. Bytes 0xA1 to 0xDF are
                // single-byte katakana, other high bytes lead a two-byte char, and ASCII resets
                // both running word lengths.
                if (sjisBytesLeft > 0) {
                    if (value < 0x40 || value == 0x7F || value > 0xFC) {
                        canBeShiftJIS = false;
                    } else {
                        sjisBytesLeft--;
                    }
                } else if (value == 0x80 || value == 0xA0 || value > 0xEF) {
                    canBeShiftJIS = false;
                } else if (value > 0xA0 && value < 0xE0) {
                    sjisKatakanaChars++;
                    sjisCurDoubleBytesWordLength = 0;
                    sjisCurKatakanaWordLength++;
                    if (sjisCurKatakanaWordLength > sjisMaxKatakanaWordLength) {
                        sjisMaxKatakanaWordLength = sjisCurKatakanaWordLength;
                    }
                } else if (value > 0x7F) {
                    sjisBytesLeft++;
                    sjisCurKatakanaWordLength = 0;
                    sjisCurDoubleBytesWordLength++;
                    if (sjisCurDoubleBytesWordLength > sjisMaxDoubleBytesWordLength) {
                        sjisMaxDoubleBytesWordLength = sjisCurDoubleBytesWordLength;
                    }
                } else {
                    sjisCurKatakanaWordLength = 0;
                    sjisCurDoubleBytesWordLength = 0;
                }
            }
        }

        // A sequence cut off by the end of the input invalidates the encoding, even if every byte
        // seen was legal.
        if (canBeUTF8 && utf8BytesLeft > 0) {
            canBeUTF8 = false;
        }
        if (canBeShiftJIS && sjisBytesLeft > 0) {
            canBeShiftJIS = false;
        }

        // Easy -- if assuming it's UTF-8 led to a valid decoding, good enough
        if (canBeUTF8 && (utf8bom || utf2BytesChars + utf3BytesChars + utf4BytesChars > 0)) {
            return "UTF8";
        }

        // Shift_JIS was valid and the platform prefers it or a run of at least 3 katakana or double-byte chars was found
        if (canBeShiftJIS && (isSjisOrEucJp || sjisMaxKatakanaWordLength >= 3 || sjisMaxDoubleBytesWordLength >= 3)) {
            return "SJIS";
        }

        // Both possible: Shift_JIS if exactly two katakana chars formed the longest run
        // or high ISO-8859-1 chars make up at least a tenth of the input, else ISO-8859-1
        if (canBeISO88591 && canBeShiftJIS) {

            // Example: 20 bytes containing two counted Latin-1 symbols gives 2 * 10 >= 20, so SJIS
            // is returned. Empty input also gives 0 >= 0 and returns SJIS.
            return ((sjisMaxKatakanaWordLength == 2 && sjisKatakanaChars == 2) || isoHighOtherChars * 10 >= length)
                    ? "SJIS"
                    : "ISO8859_1";
        }
        if (canBeISO88591) {
            return "ISO8859_1";
        }
        if (canBeShiftJIS) {
            return "SJIS";
        }
        if (canBeUTF8) {
            return "UTF8";
        }
        // Otherwise, we take a wild guess with platform encoding
        return defaultCharset;
    }
}
