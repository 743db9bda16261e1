/*
 * Validates, decodes and encodes UTF-8 through UnsafeAccess reads and writes instead of indexed
 * array access. Each operation starts with a fast pass over plain ASCII, one byte per char, and
 * falls into its general loop only at the first byte or char outside that range. partialIsValid
 * and incompleteState report whether a byte range ends on a complete, well-formed sequence. decode
 * builds a String from a byte range, while encode and encodeDirect write a CharSequence into a
 * byte array or into a direct ByteBuffer's native memory. Unpaired surrogates raise
 * Utf8IndexException, and running out of room raises ArrayIndexOutOfBoundsException.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzuv;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class Utf8Processor extends Utf8Base {
    /**
     * Builds the state for a sequence cut off by the range end. remaining is how many bytes after
     * the lead byte first are left, and offset points at the first of them. Callers reach this
     * only when fewer bytes remain than the sequence needs: 0 or 1 for three-byte leads, 0 to 2
     * for four-byte leads. Any other count hits the AssertionError.
     */
    public static int incompleteState(byte[] bytes, int first, long offset, int remaining) {
        if (remaining == 0) {
            return Utf8States.incompleteState(first);
        }
        if (remaining == 1) {
            return Utf8States.incompleteState(first, UnsafeAccess.getByte(bytes, offset));
        }
        if (remaining == 2) {
            return Utf8States.incompleteState(first, UnsafeAccess.getByte(bytes, offset), UnsafeAccess.getByte(bytes, offset + 1));
        }
        throw new AssertionError();
    }

    // Returns 0 when the bytes form complete UTF-8, -1 when they are malformed, otherwise the incomplete state.
    @Override
    public final int partialIsValid(int state, byte[] bytes, int index, int limit) {
        // The OR of the three values is negative exactly when one of them is negative: a negative
        // index, a negative limit, or a limit past the array end.
        if ((index | limit | (bytes.length - limit)) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("Array length=%d, index=%d, limit=%d", Integer.valueOf(bytes.length), Integer.valueOf(index), Integer.valueOf(limit)));
        }
        long offset = index;
        int length = (int) (limit - offset);
        int asciiCount;
        // The ASCII prescan runs only for ranges of 16 or more bytes; shorter ranges go straight
        // to the main loop, which skips ASCII too.
        if (length >= 16) {
            long scan = offset;
            asciiCount = 0;
            while (true) {
                if (asciiCount >= length) {
                    asciiCount = length;
                    break;
                }
                long next = scan + 1;
                // As a signed byte, any value 0x80 or above is negative, so this stops at the
                // first non-ASCII byte.
                if (UnsafeAccess.getByte(bytes, scan) < 0) {
                    break;
                }
                asciiCount++;
                scan = next;
            }
        } else {
            asciiCount = 0;
        }
        int remaining = length - asciiCount;
        long position = offset + asciiCount;
        while (true) {
            byte first = 0;
            long next;
            // The inner loop skips ASCII. On exit, first holds the lead byte and next the position
            // after it, unless remaining has reached 0.
            while (true) {
                if (remaining <= 0) {
                    next = position;
                    break;
                }
                next = position + 1;
                first = UnsafeAccess.getByte(bytes, position);
                if (first < 0) {
                    break;
                }
                remaining--;
                position = next;
            }
            // Reaching the end between sequences means every sequence seen so far was complete.
            if (remaining == 0) {
                return 0;
            }
            remaining--;
            // Bytes below -32 (0xE0) take the two-byte path. If no byte follows, the lead byte
            // itself is returned as the state.
            if (first < -32) {
                if (remaining == 0) {
                    return first;
                }
                remaining--;
                // -62 is 0xC2. Leads 0xC0 and 0xC1 would encode ASCII in two bytes, and stray
                // continuation bytes (0x80 to 0xBF) also land in this branch, so all of them fail
                // here.
                if (first >= -62) {
                    position = next + 1;
                    // -65 is 0xBF; continuation bytes 0x80 to 0xBF are all at or below -65 when
                    // signed.
                    if (UnsafeAccess.getByte(bytes, next) <= -65) {
                        continue;
                    }
                }
                return -1;
            }
            // Leads 0xE0 to 0xEF start three-byte sequences.
            if (first < -16) {
                if (remaining < 2) {
                    return incompleteState(bytes, first, next, remaining);
                }
                remaining -= 2;
                long thirdPosition = next + 1;
                byte second = UnsafeAccess.getByte(bytes, next);
                // The second byte must be a continuation byte. After 0xE0 (-32) it must be at
                // least 0xA0 (-96) to reject overlong forms. After 0xED (-19) it must be below
                // 0xA0 to reject surrogate code points.
                if (second <= -65 && (first != -32 || second >= -96) && (first != -19 || second < -96)) {
                    position = thirdPosition + 1;
                    if (UnsafeAccess.getByte(bytes, thirdPosition) <= -65) {
                        continue;
                    }
                }
                return -1;
            }
            // Leads from 0xF0 up take the four-byte path.
            if (remaining < 3) {
                return incompleteState(bytes, first, next, remaining);
            }
            remaining -= 3;
            long thirdPosition = next + 1;
            int second = UnsafeAccess.getByte(bytes, next);
            if (second > -65) {
                return -1;
            }
            // Adding 112 (0x70) plus the lead shifted left by 28 leaves the top two bits zero only
            // for allowed pairs. Lead 0xF0 (-16) with second 0x8F (-113) gives -1, an overlong
            // form that is rejected, while 0x90 gives 0. Lead 0xF4 (-12) adds 0x40000000, so 0x8F
            // gives 0x3FFFFFFF and passes, and 0x90 gives 0x40000000, above U+10FFFF, and fails.
            // Leads 0xF5 and up always fail.
            second += 112;
            if (second + (first << 28) >> 30 != 0) {
                return -1;
            }
            long fourthPosition = thirdPosition + 1;
            if (UnsafeAccess.getByte(bytes, thirdPosition) > -65) {
                return -1;
            }
            position = fourthPosition + 1;
            if (UnsafeAccess.getByte(bytes, fourthPosition) > -65) {
                // A non-continuation fourth byte breaks out to the -1 return; otherwise the outer
                // loop resumes at the next sequence.
                break;
            }
        }
        return -1;
    }

    @Override
    public final String decode(byte[] bytes, int index, int size) throws zzuv {
        String result;
        // Rejects a negative index or size, or a range that runs past the array end.
        if ((index | size | (bytes.length - index) - size) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", Integer.valueOf(bytes.length), Integer.valueOf(index), Integer.valueOf(size)));
        }
        int end = index + size;
        // UTF-8 never yields more UTF-16 chars than it has bytes, since a four-byte sequence gives
        // only two chars, so size chars always suffice.
        char[] chars = new char[size];
        int asciiCount = 0;
        while (index < end) {
            byte b = UnsafeAccess.getByte(bytes, index);
            if (!DeviceUtils.isOneByte(b)) {
                break;
            }
            index++;
            chars[asciiCount] = (char) b;
            asciiCount++;
        }
        int count = asciiCount;
        while (index < end) {
            int next = index + 1;
            byte first = UnsafeAccess.getByte(bytes, index);
            // After an ASCII byte, the nested loop drains the rest of that ASCII run before the
            // next multi-byte check.
            if (DeviceUtils.isOneByte(first)) {
                chars[count] = (char) first;
                count++;
                index = next;
                while (index < end) {
                    byte b = UnsafeAccess.getByte(bytes, index);
                    if (!DeviceUtils.isOneByte(b)) {
                        break;
                    }
                    index++;
                    chars[count] = (char) b;
                    count++;
                }
            } else if (first < -32) {
                // Bytes below -32 go to the two-byte helper along with the slot to fill. A lead at
                // the last position of the range throws the exception built by zzuv.zzwx().
                if (next >= end) {
                    throw zzuv.zzwx();
                }
                DeviceUtils.handleTwoBytes(first, UnsafeAccess.getByte(bytes, next), chars, count);
                index = next + 1;
                count++;
            } else if (first < -16) {
                // A three-byte form needs two more bytes inside the range, so next must be below
                // end - 1.
                if (next >= end - 1) {
                    throw zzuv.zzwx();
                }
                DeviceUtils.handleThreeBytes(first, UnsafeAccess.getByte(bytes, next), UnsafeAccess.getByte(bytes, next + 1), chars, count);
                index = next + 2;
                count++;
            } else {
                // A four-byte form needs three more bytes, and count then advances by two,
                // matching the two chars of a surrogate pair.
                if (next >= end - 2) {
                    throw zzuv.zzwx();
                }
                byte second = UnsafeAccess.getByte(bytes, next);
                int thirdIndex = next + 1;
                byte third = UnsafeAccess.getByte(bytes, thirdIndex);
                int fourthIndex = thirdIndex + 1;
                DeviceUtils.handleFourBytes(first, second, third, UnsafeAccess.getByte(bytes, fourthIndex), chars, count);
                count = count + 1 + 1;
                index = fourthIndex + 1;
            }
        }
        // Only the filled prefix becomes the String. For example, the two bytes of 'é' give a
        // chars array of 2 but a count of 1.
        result = new String(chars, 0, count);
        return result;
    }

    // Writes the UTF-8 bytes straight into the buffer's native memory.
    @Override
    public final void encodeDirect(CharSequence sequence, ByteBuffer buffer) {
        // Position and limit are added to the native base address to get absolute write addresses.
        long baseAddress = UnsafeAccess.memoryAccessor.getLong(buffer, UnsafeAccess.bufferAddressOffset);
        long address = ((long) buffer.position()) + baseAddress;
        long limit = ((long) buffer.limit()) + baseAddress;
        int length = sequence.length();
        // Every char needs at least one byte, so more chars than free bytes fails at once, before
        // any write, and the message names the last char and the buffer limit.
        if (length <= limit - address) {
            int i = 0;
            // The ASCII fast path needs no limit check, because the test above guarantees one free
            // byte per char.
            while (i < length) {
                char c = sequence.charAt(i);
                if (c >= 128) {
                    break;
                }
                UnsafeAccess.memoryAccessor.putByte(address, (byte) c);
                i++;
                address = 1 + address;
            }
            // When everything was ASCII, the buffer position is moved past the written bytes and
            // the method returns.
            if (i == length) {
                ((Buffer) buffer).position((int) (address - baseAddress));
                return;
            }
            while (i < length) {
                char c = sequence.charAt(i);
                if (c < 128 && address < limit) {
                    UnsafeAccess.memoryAccessor.putByte(address, (byte) c);
                    address = 1 + address;
                } else if (c < 2048 && address <= limit - 2) {
                    long secondAddress = address + 1;
                    UnsafeAccess.memoryAccessor.putByte(address, (byte) ((c >>> 6) | 960));
                    address = secondAddress + 1;
                    UnsafeAccess.memoryAccessor.putByte(secondAddress, (byte) ((c & '?') | 128));
                } else if ((c < 55296 || 57343 < c) && address <= limit - 3) {
                    long secondAddress = address + 1;
                    UnsafeAccess.memoryAccessor.putByte(address, (byte) ((c >>> '\f') | 480));
                    long thirdAddress = secondAddress + 1;
                    UnsafeAccess.memoryAccessor.putByte(secondAddress, (byte) (((c >>> 6) & 63) | 128));
                    UnsafeAccess.memoryAccessor.putByte(thirdAddress, (byte) ((c & '?') | 128));
                    address = thirdAddress + 1;
                } else {
                    // With four bytes of room, only a surrogate can reach here. A high-low pair
                    // becomes one code point written as four bytes and consumes both chars.
                    if (address <= limit - 4) {
                        int next = i + 1;
                        if (next != length) {
                            char low = sequence.charAt(next);
                            if (Character.isSurrogatePair(c, low)) {
                                int codePoint = Character.toCodePoint(c, low);
                                long secondAddress = address + 1;
                                UnsafeAccess.memoryAccessor.putByte(address, (byte) ((codePoint >>> 18) | 240));
                                long thirdAddress = secondAddress + 1;
                                UnsafeAccess.memoryAccessor.putByte(secondAddress, (byte) (((codePoint >>> 12) & 63) | 128));
                                long fourthAddress = thirdAddress + 1;
                                UnsafeAccess.memoryAccessor.putByte(thirdAddress, (byte) (((codePoint >>> 6) & 63) | 128));
                                UnsafeAccess.memoryAccessor.putByte(fourthAddress, (byte) ((codePoint & 63) | 128));
                                i = next;
                                address = fourthAddress + 1;
                                i++;
                                continue;
                            } else {
                                i = next;
                            }
                        }
                        // A surrogate that has room but no matching partner throws
                        // Utf8IndexException.
                        throw new Utf8IndexException(i - 1, length);
                    }
                    // Without room, an unpaired surrogate still throws Utf8IndexException, and
                    // anything else throws ArrayIndexOutOfBoundsException naming the char and the
                    // address.
                    if (55296 <= c && c <= 57343 && (i + 1 == length || !Character.isSurrogatePair(c, sequence.charAt(i + 1)))) {
                        throw new Utf8IndexException(i, length);
                    }
                    StringBuilder sb = new StringBuilder(46);
                    sb.append("Failed writing ");
                    sb.append(c);
                    sb.append(" at index ");
                    sb.append(address);
                    throw new ArrayIndexOutOfBoundsException(sb.toString());
                }
                i++;
            }
            ((Buffer) buffer).position((int) (address - baseAddress));
            return;
        }
        char last = sequence.charAt(length - 1);
        int bufferLimit = buffer.limit();
        StringBuilder sb2 = new StringBuilder(37);
        sb2.append("Failed writing ");
        sb2.append(last);
        sb2.append(" at index ");
        sb2.append(bufferLimit);
        throw new ArrayIndexOutOfBoundsException(sb2.toString());
    }

    @Override
    public final int encode(CharSequence sequence, byte[] bytes, int offset, int length) {
        long step;
        int next;
        // limit is the first index past the region the caller allows.
        long position = offset;
        long limit = length + position;
        int charCount = sequence.length();
        // Fails before writing if there are more chars than allowed bytes, or if offset plus
        // length runs past the array. The message names the last char and offset + length.
        if (charCount > length || bytes.length - length < offset) {
            char last = sequence.charAt(charCount - 1);
            StringBuilder sb = new StringBuilder(37);
            sb.append("Failed writing ");
            sb.append(last);
            sb.append(" at index ");
            sb.append(offset + length);
            throw new ArrayIndexOutOfBoundsException(sb.toString());
        }
        int i = 0;
        while (true) {
            step = 1;
            if (i >= charCount) {
                break;
            }
            char c = sequence.charAt(i);
            if (c >= 128) {
                break;
            }
            // Each ASCII char fits without a limit check, because charCount is at most length.
            UnsafeAccess.putByte(bytes, position, (byte) c);
            i++;
            position = 1 + position;
        }
        if (i == charCount) {
            // The return value is the index after the last byte written, not a byte count; for
            // example, "aé" at offset 10 returns 13.
            return (int) position;
        }
        while (i < charCount) {
            char c = sequence.charAt(i);
            // Each branch first checks that its byte count still fits before limit.
            if (c < 128 && position < limit) {
                UnsafeAccess.putByte(bytes, position, (byte) c);
                position += step;
            } else if (c < 2048 && position <= limit - 2) {
                long secondPosition = position + 1;
                UnsafeAccess.putByte(bytes, position, (byte) ((c >>> 6) | 960));
                position = secondPosition + 1;
                UnsafeAccess.putByte(bytes, secondPosition, (byte) ((c & '?') | 128));
            } else if ((c < 55296 || 57343 < c) && position <= limit - 3) {
                long secondPosition = position + 1;
                UnsafeAccess.putByte(bytes, position, (byte) ((c >>> '\f') | 480));
                long thirdPosition = secondPosition + 1;
                UnsafeAccess.putByte(bytes, secondPosition, (byte) (((c >>> 6) & 63) | 128));
                UnsafeAccess.putByte(bytes, thirdPosition, (byte) ((c & '?') | 128));
                position = thirdPosition + 1;
            } else {
                // As in encodeDirect, four bytes of room here means c is a surrogate, which is
                // valid only as the high half of a pair.
                if (position <= limit - 4) {
                    next = i + 1;
                    if (next != charCount) {
                        char low = sequence.charAt(next);
                        if (Character.isSurrogatePair(c, low)) {
                            int codePoint = Character.toCodePoint(c, low);
                            long secondPosition = position + 1;
                            UnsafeAccess.putByte(bytes, position, (byte) ((codePoint >>> 18) | 240));
                            long thirdPosition = secondPosition + 1;
                            UnsafeAccess.putByte(bytes, secondPosition, (byte) (((codePoint >>> 12) & 63) | 128));
                            long fourthPosition = thirdPosition + 1;
                            UnsafeAccess.putByte(bytes, thirdPosition, (byte) (((codePoint >>> 6) & 63) | 128));
                            position = fourthPosition + 1;
                            UnsafeAccess.putByte(bytes, fourthPosition, (byte) ((codePoint & 63) | 128));
                            i = next;
                            i++;
                            step = 1;
                            continue;
                        }
                        i = next;
                    }
                    throw new Utf8IndexException(i - 1, charCount);
                }
                // Out of room, an unpaired surrogate is reported as Utf8IndexException ahead of
                // the plain bounds failure.
                if (55296 <= c && c <= 57343 && (i + 1 == charCount || !Character.isSurrogatePair(c, sequence.charAt(i + 1)))) {
                    throw new Utf8IndexException(i, charCount);
                }
                StringBuilder sb = new StringBuilder(46);
                sb.append("Failed writing ");
                sb.append(c);
                sb.append(" at index ");
                sb.append(position);
                throw new ArrayIndexOutOfBoundsException(sb.toString());
            }
            i++;
            step = 1;
        }
        return (int) position;
    }
}
