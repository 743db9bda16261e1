/*
 * Forms a chain of nodes linked by parent and renders it as a path string such as $.items[2].name.
 * A node with no parent is the root and prints as $, and each node prints its parent's text first,
 * so output runs from root to leaf. Recursion depth equals the chain length.
 */
package unnamed;

public class SerialContext {

    public final SerialContext parent;
    public final Object key;
    public final Object segment;
    public final int index;

    public SerialContext(SerialContext parent, Object key, Object segment, int index) {
        this.parent = parent;
        this.key = key;
        this.segment = segment;
        this.index = index;
    }

    public void appendTo(StringBuilder stringBuilder) {
        if (parent != null) {
            parent.appendTo(stringBuilder);

            // A null segment appends .null and ends this node's output.
            if (segment == null) {
                stringBuilder.append(".null");
                return;
            }

            if (segment instanceof Integer) {
                stringBuilder.append('[');
                stringBuilder.append(((Integer) segment).intValue());
                stringBuilder.append(']');
            } else {
                stringBuilder.append('.');

                String text = segment.toString();
                boolean containSpecialChar = false;
                // Only ASCII digits, ASCII letters and characters above 0x80 count as plain, and
                // 0x80 itself is special. One special character switches the whole segment to the
                // escaping loop.
                for (int i = 0; i < text.length(); ++i) {
                    char ch = text.charAt(i);
                    if ((ch >= '0' && ch <= '9')
                            || (ch >= 'A' && ch <= 'Z')
                            || (ch >= 'a' && ch <= 'z')
                            || (ch > 0x80)) {
                        continue;
                    }

                    containSpecialChar = true;
                    break;
                }

                boolean checkSpecial = containSpecialChar;
                if (checkSpecial) {
                    for (int i = 0; i < text.length(); ++i) {
                        char ch = text.charAt(i);
                        // A backslash comes out as four backslashes, three appended here and the
                        // character itself. Any other special character gets two backslashes
                        // before it, so a segment a.b under the root renders as $.a\\.b.
                        if (ch == '\\') {
                            stringBuilder.append('\\');
                            stringBuilder.append('\\');
                            stringBuilder.append('\\');
                        } else if ((ch < '0' || ch > '9')
                                && (ch < 'A' || ch > 'Z')
                                && (ch < 'a' || ch > 'z')
                                && (ch <= 0x80)) {
                            stringBuilder.append('\\');
                            stringBuilder.append('\\');
                        }

                        stringBuilder.append(ch);
                    }

                    return;
                }

                stringBuilder.append(text);
            }
        } else {
            stringBuilder.append('$');
        }
    }

    @Override
    public String toString() {
        // A root returns $ directly, the same text appendTo would produce, without building a
        // StringBuilder.
        if (parent == null) {
            return "$";
        }

        final StringBuilder sb = new StringBuilder();
        appendTo(sb);
        return sb.toString();
    }
}
