/*
 * An ArrayList that serializes itself as a JSON array, and toString returns the same text. The two
 * static helpers produce identical output, one into a string and one straight into a Writer. Both
 * write null for a null list or element, put commas only between elements and hand every other
 * element to JSONValue.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.simple.JSONAware;
import org.json.simple.JSONValue;

public class JsonArrayList extends ArrayList implements List, JSONAware, JsonWritable {
    public static final long serialVersionUID = 3957988303675231981L;

    public static String toJSONString(final List list) {
        if (list == null) {
            return "null";
        }
        // The flag is true only before the first element, so no comma is written ahead of it.
        boolean b = true;
        final StringBuffer sb = new StringBuffer();
        final Iterator iterator = list.iterator();

        sb.append('[');
        while (iterator.hasNext()) {
            if (b) {
                b = false;
            } else {
                sb.append(',');
            }
            final Object next = iterator.next();
            if (next == null) {
                sb.append("null");
            } else {
                sb.append(JSONValue.toJSONString(next));
            }
        }
        sb.append(']');
        return sb.toString();
    }

    public static void writeJSONString(final List list, final Writer writer) throws IOException {
        if (list == null) {
            writer.write("null");
            return;
        }
        boolean b = true;
        final Iterator iterator = list.iterator();

        // These int writes are the character codes for the opening bracket, the comma and the
        // closing bracket, matching the string version.
        writer.write(91);
        while (iterator.hasNext()) {
            if (b) {
                b = false;
            } else {
                writer.write(44);
            }
            final Object next = iterator.next();
            if (next == null) {
                writer.write("null");
            } else {
                JSONValue.writeJSONString(next, writer);
            }
        }
        writer.write(93);
    }

    @Override
    public String toJSONString() {
        return toJSONString(this);
    }

    @Override
    public String toString() {
        return toJSONString();
    }

    @Override
    public void writeJSONString(final Writer writer) throws IOException {
        writeJSONString(this, writer);
    }
}
