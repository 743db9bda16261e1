/*
 * Decodes a QR symbol from its bit matrix. decode first tries the matrix as read; if that throws,
 * it undoes the data mask, rereads version and format with mirroring on, and tries once more.
 * decodeParsed unmasks the data, maps the function-pattern modules and reads the other modules as
 * codewords in zigzag column order. It then splits them back into interleaved error-correction
 * blocks, corrects each with the shared Reed–Solomon decoder, and passes the joined data codewords
 * to DecodedBitStreamParser.
 */
package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

public final class QrDecoder {
    /**
     * Reed–Solomon decoder over GF(256), reused for every block of every call.
     */
    public final ReedSolomonDecoder rsDecoder = new ReedSolomonDecoder(GaloisField.FIELD_256);

    public DecoderResult decode(BitMatrix bitmatrix, Map<DecodeHintType, ?> map) throws FormatException, ChecksumException {
        BitMatrixParser parser = new BitMatrixParser(bitmatrix);
        FormatException formatException = null;
        ChecksumException checksumException = null;
        try {
            return decodeParsed(parser, map);
        } catch (FormatException e) {
            formatException = e;
        } catch (ChecksumException e) {
            checksumException = e;
        }
        // retry with the symbol read as mirrored
        try {
            // Masking is an XOR, so applying the same mask again restores the modules the first
            // attempt changed. This runs only when format information, which names the mask, was
            // read.
            if (parser.parsedFormatInfo != null) {
                DataMask dataMask = DataMask.forReference(parser.parsedFormatInfo.getDataMask());
                BitMatrix bitMatrix = parser.bitMatrix;
                dataMask.unmaskBitMatrix(bitMatrix, bitMatrix.height);
            }
            // The cached version and format are cleared so they are read again with mirror set;
            // the matrix itself is then mirrored before decoding.
            parser.parsedVersion = null;
            parser.parsedFormatInfo = null;
            parser.mirror = true;
            parser.readVersion();
            parser.readFormatInformation();
            parser.mirror();
            DecoderResult result = decodeParsed(parser, map);
            // Records in result.other, with a FlagHolder holding true, that this result came from
            // the mirrored read.
            result.other = new FlagHolder(true);
            return result;
        } catch (FormatException | ChecksumException e) {
            // The first attempt's exception is rethrown in preference to the mirrored attempt's.
            if (formatException != null) {
                throw formatException;
            } else if (checksumException != null) {
                throw checksumException;
            } else {
                throw e;
            }
        }
    }

    public final DecoderResult decodeParsed(BitMatrixParser bitMatrixParser, Map<DecodeHintType, ?> map) throws FormatException, ChecksumException {
        Version version = bitMatrixParser.readVersion();
        ErrorCorrectionLevel errorCorrectionLevel = bitMatrixParser.readFormatInformation().errorCorrectionLevel;
        FormatInformation formatInformation = bitMatrixParser.readFormatInformation();
        Version codewordVersion = bitMatrixParser.readVersion();
        DataMask dataMask = DataMask.forReference(formatInformation.getDataMask());
        BitMatrix bitMatrix = bitMatrixParser.bitMatrix;
        int dimension = bitMatrix.height;
        dataMask.unmaskBitMatrix(bitMatrix, dimension);

        // mark the modules that hold no data
        int versionDimension = codewordVersion.getDimensionForVersion();
        BitMatrix functionPattern = new BitMatrix(versionDimension, versionDimension);
        // Covers the top-left finder with its separator and format area as 9 by 9 modules; the
        // next two lines cover the 8 by 9 top-right and 9 by 8 bottom-left areas.
        functionPattern.setRegion(0, 0, 9, 9);
        functionPattern.setRegion(versionDimension - 8, 0, 8, 9);
        functionPattern.setRegion(0, versionDimension - 8, 9, 8);
        int centerCount = codewordVersion.alignmentPatternCenters.length;
        for (int row = 0; row < centerCount; row++) {
            int top = codewordVersion.alignmentPatternCenters[row] - 2;
            for (int column = 0; column < centerCount; column++) {
                // Alignment patterns sit at every pair of centres except the three corners that
                // overlap finder patterns: first-first, first-last (top right) and last-first
                // (bottom left). Each covers 5 by 5 modules, starting two before its centre.
                if (!((row == 0 && (column == 0 || column == centerCount - 1)) || (row == centerCount - 1 && column == 0))) {
                    functionPattern.setRegion(codewordVersion.alignmentPatternCenters[column] - 2, top, 5, 5);
                }
            }
        }
        // Covers the timing patterns along column and row 6 between the finder areas; for side 21
        // they span 21 - 17 = 4 modules, rows or columns 9 to 12.
        functionPattern.setRegion(6, 9, 1, versionDimension - 17);
        functionPattern.setRegion(9, 6, versionDimension - 17, 1);
        // The 6 by 3 and 3 by 6 version-information blocks beside the top-right and bottom-left
        // finders are marked only from version 7 on.
        if (codewordVersion.versionNumber > 6) {
            functionPattern.setRegion(versionDimension - 11, 0, 3, 6);
            functionPattern.setRegion(0, versionDimension - 11, 6, 3);
        }

        // read the codewords in column pairs, alternating upwards and downwards
        byte[] rawCodewords = new byte[codewordVersion.totalCodewords];
        int byteCount = 0;
        int bitCount = 0;
        int currentByte = 0;
        boolean upwards = true;
        // Columns are taken in pairs from the right edge. When the pair would start at the
        // vertical timing column 6, it shifts to 5 and 4, and the direction flips after each pair.
        for (int column = dimension - 1; column > 0; column -= 2) {
            if (column == 6) {
                column--;
            }
            for (int step = 0; step < dimension; step++) {
                int row = upwards ? dimension - 1 - step : step;
                // In each row the right module is read before the left; non-function modules are
                // packed most significant bit first, eight per codeword.
                for (int offset = 0; offset < 2; offset++) {
                    int x = column - offset;
                    if (!functionPattern.get(x, row)) {
                        bitCount++;
                        currentByte <<= 1;
                        if (bitMatrix.get(x, row)) {
                            currentByte |= 1;
                        }
                        // Bits left after the last full byte never reach eight and are dropped.
                        if (bitCount == 8) {
                            rawCodewords[byteCount] = (byte) currentByte;
                            byteCount++;
                            bitCount = 0;
                            currentByte = 0;
                        }
                    }
                }
            }
            upwards = !upwards;
        }
        // A codeword count other than totalCodewords fails as a format error.
        if (byteCount != codewordVersion.totalCodewords) {
            throw FormatException.getFormatInstance();
        } else if (rawCodewords.length != version.totalCodewords) {
            throw new IllegalArgumentException();
        } else {
            Version.ECBlocks ecBlocks = version.ecBlocks[errorCorrectionLevel.ordinal()];
            Version.ECB[] blockGroups = ecBlocks.ecBlocks;
            int totalBlocks = 0;
            for (Version.ECB group : blockGroups) {
                totalBlocks += group.count;
            }
            DataBlock[] dataBlocks = new DataBlock[totalBlocks];
            int blockCount = 0;
            for (Version.ECB group : blockGroups) {
                for (int i = 0; i < group.count; i++) {
                    int dataCodewords = group.dataCodewords;
                    dataBlocks[blockCount] = new DataBlock(dataCodewords, new byte[ecBlocks.ecCodewordsPerBlock + dataCodewords]);
                    blockCount++;
                }
            }
            // Long blocks come after short ones and are one codeword longer; longStart ends as the
            // first long block. For groups of 2 × 15 and 2 × 16 data codewords with 18 EC each,
            // the lengths are 33, 33, 34, 34: the scan stops at index 1, so longStart becomes 2.
            int shortLength = dataBlocks[0].codewords.length;
            int longStart = dataBlocks.length - 1;
            while (longStart >= 0 && dataBlocks[longStart].codewords.length != shortLength) {
                longStart--;
            }
            longStart++;
            int shortDataLength = shortLength - ecBlocks.ecCodewordsPerBlock;
            int rawOffset = 0;
            // Codewords are interleaved: data byte i of every block in turn, then the extra data
            // byte of each long block, then the EC bytes. In the example that is 4 × 15 = 60
            // bytes, then 2, then 4 × 18 = 72, for 134 in all.
            for (int i = 0; i < shortDataLength; i++) {
                for (int block = 0; block < blockCount; block++) {
                    dataBlocks[block].codewords[i] = rawCodewords[rawOffset];
                    rawOffset++;
                }
            }
            for (int block = longStart; block < blockCount; block++) {
                dataBlocks[block].codewords[shortDataLength] = rawCodewords[rawOffset];
                rawOffset++;
            }
            int blockLength = dataBlocks[0].codewords.length;
            for (int i = shortDataLength; i < blockLength; i++) {
                for (int block = 0; block < blockCount; block++) {
                    // Long blocks hold one more data byte, so their EC bytes sit one index later.
                    int index = block < longStart ? i : i + 1;
                    dataBlocks[block].codewords[index] = rawCodewords[rawOffset];
                    rawOffset++;
                }
            }
            int totalBytes = 0;
            for (DataBlock dataBlock : dataBlocks) {
                totalBytes += dataBlock.numDataCodewords;
            }
            byte[] resultBytes = new byte[totalBytes];
            int resultOffset = 0;
            for (DataBlock dataBlock : dataBlocks) {
                byte[] codewords = dataBlock.codewords;
                int numDataCodewords = dataBlock.numDataCodewords;
                int length = codewords.length;
                int[] codewordInts = new int[length];
                for (int i = 0; i < length; i++) {
                    codewordInts[i] = codewords[i] & 255;
                }
                int ecCount = codewords.length - numDataCodewords;
                try {
                    // Corrects codewordInts in place using ecCount check symbols; only the data
                    // part is copied back and appended to the result.
                    this.rsDecoder.decode(codewordInts, ecCount);
                    int i = 0;
                    while (i < numDataCodewords) {
                        codewords[i] = (byte) codewordInts[i];
                        i++;
                    }
                    i = 0;
                    while (i < numDataCodewords) {
                        resultBytes[resultOffset] = codewords[i];
                        i++;
                        resultOffset++;
                    }
                } catch (ReedSolomonException e) {
                    // One uncorrectable block fails the whole decode as a checksum error.
                    throw ChecksumException.getChecksumInstance();
                }
            }
            return DecodedBitStreamParser.decode(resultBytes, version, errorCorrectionLevel, map);
        }
    }
}
