/*
 * Builds JSON text in a growable char buffer. Every write path ends in ensureCapacity and then a
 * copy into buf that advances count. The string, field name, number and null writers are built on
 * those primitives and pick their quoting from flags that computeFlags derives from the features
 * mask. Only the constructor and config call computeFlags, so features should change through
 * config to keep the flags in step.
 */
package unnamed;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.io.Writer;

/**
 * The JSON text a JSONSerializer writes: chars gather in buf (count of them used) and go to writer,
 * when there is one, on flush. The flags below follow the features (see config).
 */
public class SerializeWriter extends Writer {
    /**
     * Only the first count chars hold output; ensureCapacity swaps in a larger copy when this
     * array is too small.
     */
    public char[] buf = new char[256];
    public int count;
    public int features;
    public final Writer writer;

    public boolean useSingleQuotes;
    public boolean quoteFieldNames = true;
    public boolean enumUsingToString;
    public boolean enumUsingName = true;
    public boolean disableCircularReferenceDetect;

    public SerializeWriter() {
        this(null, SerializerFeature.QuoteFieldNames.mask);
    }

    public SerializeWriter(Writer writer, int features) {
        this.writer = writer;
        this.features = features;
        computeFlags();
    }

    public boolean isEnabled(SerializerFeature feature) {
        return (features & feature.mask) != 0;
    }

    public void config(SerializerFeature feature, boolean state) {
        features = state ? features | feature.mask : features & ~feature.mask;
        computeFlags();
    }

    public void computeFlags() {
        useSingleQuotes = isEnabled(SerializerFeature.UseSingleQuotes);
        // An empty feature set still quotes field names, so features 0 behaves as if
        // QuoteFieldNames were on.
        quoteFieldNames = isEnabled(SerializerFeature.QuoteFieldNames) || features == 0;
        enumUsingToString = isEnabled(SerializerFeature.WriteEnumUsingToString);
        disableCircularReferenceDetect = isEnabled(SerializerFeature.DisableCircularReferenceDetect);
    }

    public void ensureCapacity(int minCapacity) {
        if (minCapacity > buf.length) {
            // Grows to at least 1.5 times plus one and copies only the used chars. With 256 chars
            // and 300 needed, max(300, 385) gives 385.
            char[] chars = new char[Math.max(minCapacity, buf.length * 3 / 2 + 1)];
            System.arraycopy(buf, 0, chars, 0, count);
            buf = chars;
        }
    }

    @Override
    public void write(int c) {
        ensureCapacity(count + 1);
        buf[count++] = (char) c;
    }

    @Override
    public void write(char[] chars, int off, int len) {
        ensureCapacity(count + len);
        System.arraycopy(chars, off, buf, count, len);
        count += len;
    }

    @Override
    public void write(String text) {
        // A null string is written as the bare word null, with no quotes.
        if (text == null) {
            writeNull();
            return;
        }
        write(text, 0, text.length());
    }

    @Override
    public void write(String text, int off, int len) {
        ensureCapacity(count + len);
        text.getChars(off, off + len, buf, count);
        count += len;
    }

    @Override
    public SerializeWriter append(CharSequence text) {
        write(String.valueOf(text));
        return this;
    }

    public void writeNull() {
        write("null");
    }

    /** A null written as the empty value the feature asks for ([], "", 0 or false), else null. */
    public void writeNull(SerializerFeature feature) {
        // Each feature takes effect only when enabled; a disabled feature, or one not listed
        // below, writes null.
        if (!isEnabled(feature)) {
            writeNull();
        } else if (feature == SerializerFeature.WriteNullListAsEmpty) {
            write("[]");
        } else if (feature == SerializerFeature.WriteNullStringAsEmpty) {
            writeString("");
        } else if (feature == SerializerFeature.WriteNullNumberAsZero) {
            write('0');
        } else if (feature == SerializerFeature.WriteNullBooleanAsFalse) {
            write("false");
        } else {
            writeNull();
        }
    }

    public void writeInt(int value) {
        write(Integer.toString(value));
    }

    public void writeLong(long value) {
        write(Long.toString(value));
    }

    /** NaN and infinities have no JSON form and are written as null; with WriteClassName a D marks the type. */
    public void writeDouble(double value, boolean checkWriteClassName) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            writeNull();
            return;
        }
        String text = Double.toString(value);
        // Whole values lose their .0, so 3.0 becomes 3, or 3D with WriteClassName; 2.5 stays 2.5.
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        write(text);
        if (checkWriteClassName && isEnabled(SerializerFeature.WriteClassName)) {
            write('D');
        }
    }

    public void writeString(String text) {
        if (useSingleQuotes) {
            writeStringWithSingleQuote(text);
        } else {
            writeStringWithDoubleQuote(text, (char) 0);
        }
    }

    public void writeStringWithDoubleQuote(String text, char seperator) {
        if (text == null) {
            writeNull();
        } else {
            writeQuoted(text, '"');
        }
        // The separator follows a null too, so null with ',' gives null,.
        if (seperator != 0) {
            write(seperator);
        }
    }

    public void writeStringWithSingleQuote(String text) {
        if (text == null) {
            writeNull();
        } else {
            writeQuoted(text, '\'');
        }
    }

    public void writeQuoted(String text, char quote) {
        write(quote);
        // Only the active quote char and the backslash get a backslash, so a double quote passes
        // unchanged inside single quotes.
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == quote || ch == '\\') {
                write('\\');
                write(ch);
            } else if (ch == '\n') {
                write("\\n");
            } else if (ch == '\r') {
                write("\\r");
            } else if (ch == '\t') {
                write("\\t");
            } else if (ch == '\b') {
                write("\\b");
            } else if (ch == '\f') {
                write("\\f");
            } else if (ch < ' ') {
                write(String.format("\\u%04x", (int) ch));
            } else {
                write(ch);
            }
        }
        write(quote);
    }

    public void writeFieldName(String name) {
        // Single quotes win over quoteFieldNames; with neither, the name is written bare, and a
        // null name becomes null.
        if (useSingleQuotes) {
            writeStringWithSingleQuote(name);
        } else if (quoteFieldNames) {
            writeStringWithDoubleQuote(name, (char) 0);
        } else {
            write(name);
        }
        write(':');
    }

    public void writeLongField(char seperator, String name, long value) {
        // The separator comes first, so ',' with "id" and 5 gives ,"id":5 under double quotes.
        write(seperator);
        writeFieldName(name);
        writeLong(value);
    }

    @Override
    public void flush() throws IOException {
        // Without a target writer nothing is sent and count is kept, so the text stays readable
        // through toString.
        if (writer != null) {
            writer.write(buf, 0, count);
            writer.flush();
            count = 0;
        }
    }

    @Override
    public void close() throws IOException {
        // An empty buffer is not flushed, and the target writer itself is not closed here.
        if (writer != null && count > 0) {
            flush();
        }
    }

    @Override
    public String toString() {
        return new String(buf, 0, count);
    }
}
