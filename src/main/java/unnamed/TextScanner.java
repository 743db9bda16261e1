/*
 * Streaming character source for a fastjson-based lexer. It pulls chars from reader into buf, of
 * which bufLength are valid. The position, tokenStart and tokenLength fields inherited from
 * ByteCharMap index into buf. When reading runs past the loaded data, next and charAt move the
 * current token or the unread chars to the front and refill from the reader, growing buf when
 * needed. A bufLength of -1 marks end of input, after which the end-marker char 0x1A is returned.
 * close hands buf to a per-thread cache and closes the reader.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;

public final class TextScanner extends ByteCharMap {

    public char[] buf;

    /**
     * Per-thread spare buffer that close fills. Buffers over 65536 chars are not cached.
     */
    public final static ThreadLocal<char[]> CHAR_BUFFER_CACHE = new ThreadLocal<char[]>();

    protected TextScanner() {
        super(0);
    }

    /**
     * io stuff
     */

    public Reader reader;
    /**
     * Number of valid chars in buf, or -1 once the reader has reported end of input.
     */
    public int bufLength;

    /**
     * Returns the char at index and loads more input when index is past the loaded data. After end
     * of input it still serves indexes below tokenLength and returns the 0x1A marker for any other
     * index. With position 0 the data is copied into an array 1.5 times larger, so a 1024-char buf
     * becomes 1536, and a read fills the new space. Otherwise the chars from position onward slide
     * to the front and the rest of buf is refilled.
     */
    @Override
    public final char charAt(int index) {
        if (index >= this.bufLength) {
            if (this.bufLength == -1) {
                if (index < tokenLength) {
                    return buf[index];
                }
                return '\u001a';
            }

            int offset;
            if (position == 0) {
                char[] chars = new char[buf.length * 3 / 2];
                System.arraycopy(buf, this.position, chars, 0, bufLength);
                offset = bufLength;
                int readCount = chars.length - offset;
                try {
                    int len = reader.read(chars, offset, readCount);
                    this.bufLength += len;
                    this.buf = chars;
                } catch (IOException ex) {
                    throw new JSONException(ex.getMessage(), ex);
                }
            } else {
                offset = bufLength - position;
                if (offset > 0) {
                    System.arraycopy(buf, this.position, buf, 0, offset);
                }

                try {
                    bufLength = reader.read(buf, offset, buf.length - offset);
                } catch (IOException ex) {
                    throw new JSONException(ex.getMessage(), ex);
                }

                if (this.bufLength == 0) {
                    throw new JSONException("illegal state, textLength is zero");
                }

                if (this.bufLength == -1) {
                    return '\u001a';
                }

                this.bufLength += offset;

                // Shifts index, tokenStart and position by the same amount as the data moved, so
                // they name the same chars. For example, with position 100, index 1030 becomes
                // 930.
                int start = index - this.position;
                index = start;
                tokenStart = tokenStart - this.position;
                this.position = 0;
            }
        }

        return buf[index];
    }

    @Override
    public final char next() {
        char chLocal;
        int i = this.position + 1;
        this.position = i;
        if (i >= this.bufLength) {
            if (this.bufLength == -1) {
                return '\u001a';
            }

            // keep the current token at the start of the buffer
            if (tokenLength > 0) {
                int offset = this.bufLength - tokenLength;
                // With bufLength 100 and tokenLength 10 this copies buf[90..99] to the front, or
                // buf[89..98] when the current char is a double quote.
                if (currentChar == '"' && offset > 0) {
                    offset--;
                }
                System.arraycopy(buf, offset, buf, 0, tokenLength);
            }
            tokenStart = -1;

            this.position = this.tokenLength;
            try {
                int chLength = buf.length - this.position;
                if (chLength == 0) {
                    // Doubles buf when the kept token fills it completely, so the read below
                    // always has room.
                    char[] chars = new char[buf.length * 2];
                    System.arraycopy(buf, 0, chars, 0, buf.length);
                    buf = chars;
                    chLength = buf.length - this.position;
                }
                bufLength = reader.read(buf, this.position, chLength);
            } catch (IOException ex) {
                throw new JSONException(ex.getMessage(), ex);
            }

            // A read that returns zero chars is an error here, not something to retry.
            if (this.bufLength == 0) {
                throw new JSONException("illegal stat, textLength is zero");
            }

            if (this.bufLength == -1) {
                currentChar = '\u001a';
                return '\u001a';
            }

            // bufLength now counts the kept token chars as well as the newly read ones.
            this.bufLength += this.position;
        }

        chLocal = buf[this.position];
        currentChar = chLocal;
        return chLocal;

    }

    @Override
    public final boolean isBlank() {
        int i = 0;
        for (; ; ) {
            char chLocal = buf[i];
            if (chLocal == '\u001a') {
                tokenType = 20;
                return true;
            }
            if (!ByteCharMap.isWhitespace(chLocal)) {
                return false;
            }
            i++;
        }
    }

    @Override
    public final BigDecimal decimalValue() {
        int chLocal = this.tokenStart;
        if (chLocal == -1) {
            chLocal = 0;
        }

        char endChar = charAt(chLocal + this.tokenLength - 1);
        int offset = (endChar == 'L'
                || endChar == 'S'
                || endChar == 'B'
                || endChar == 'F'
                || endChar == 'D') ? this.tokenLength - 1 : this.tokenLength;
        return new BigDecimal(buf, chLocal, offset);
    }

    @Override
    public byte[] bytesValue() {
        if (this.tokenType == 26) {
            throw new JSONException("TODO");
        }
        return CharBytes.toBytes(this.buf, this.tokenStart + 1, this.tokenLength);
    }

    @Override
    public final String stringValue() {
        String str2;
        if (!useCharBuf) {
            int offset = this.tokenStart;

            int start = offset + 1;

            int len = this.tokenLength;

            if (start < 0) {
                throw new IllegalStateException();
            }
            if (start > this.buf.length - len) {
                throw new IllegalStateException();
            }

            return new String(this.buf, start, len);
        }

        str2 = new String(charBuf, 0, this.tokenLength);
        return str2;
    }

    @Override
    public final String numberString() {
        int chLocal = this.tokenStart;
        if (chLocal == -1) {
            chLocal = 0;
        }
        char endChar = charAt(chLocal + this.tokenLength - 1);
        int offset = (endChar == 'L'
                || endChar == 'S'
                || endChar == 'B'
                || endChar == 'F'
                || endChar == 'D') ? this.tokenLength - 1 : this.tokenLength;
        return new String(buf, chLocal, offset);
    }

    @Override
    public final boolean startsWith(char[] text) {
        for (int i = 0; i < text.length; ++i) {
            if (charAt(this.position + i) != text[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final char[] subChars(int offset, int count) {
        if (count < 0) {
            throw new StringIndexOutOfBoundsException(count);
        }

        if (offset == 0) {
            return buf;
        }

        char[] chars = new char[count];
        System.arraycopy(buf, offset, chars, 0, count);
        return chars;
    }

    @Override
    public final String substring(int offset, int count) {
        if (count < 0) {
            throw new StringIndexOutOfBoundsException(count);
        }

        return new String(buf, offset, count);
    }

    @Override
    public final String substringWithHelper(int offset, int count, int len, CharHelper charHelper) {
        return charHelper.create(buf, offset, count, len);
    }

    @Override
    public final void getChars(int offset, int count, char[] dest) {
        System.arraycopy(buf, offset, dest, 0, count);
    }

    @Override
    public final void getCharsInto(int index, char[] desc, int pos, int len) {
        System.arraycopy(buf, index, desc, pos, len);
    }

    @Override
    public final int indexOf(char ch, int mark) {
        int offset = mark - this.position;
        for (; ; ) {
            char chLocal = charAt(this.position + offset);
            if (ch == chLocal) {
                return offset + this.position;
            }
            if (chLocal == '\u001a') {
                return -1;
            }
            offset++;
        }
    }

    @Override
    public boolean isEOF() {
        // True once the reader has ended, when position is at the end of buf, or when the current
        // char is the marker in the last slot of buf.
        return (this.bufLength == -1) || this.position == this.buf.length
                || (currentChar == '\u001a' && this.position + 1 >= this.buf.length);
    }

    @Override
    public void close() {
        // After super.close, buf is offered to the thread cache and set to null, so the scanner
        // can't be used again. Failures while closing the reader are ignored.
        super.close();
        char[] chars = this.buf;
        if (chars.length <= 65536) {
            CHAR_BUFFER_CACHE.set(chars);
        }

        buf = null;

        Reader reader = this.reader;
        if (reader != null) {
            try {
                reader.close();
            } catch (Exception ex) {
                // ignored
            }
        }
    }

}
