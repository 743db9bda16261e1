/*
 * Collects name-value pairs in a singly linked list and renders them as className{key=value, ...}.
 * The constructor points tail at an empty head sentinel, each add appends a node after tail, and
 * toString starts from head.next so the sentinel never prints. With omitNulls set, entries whose
 * value is null are left out.
 */
package unnamed;

public final class KeyValueBuilder {
    public final String className;

    public static final class Entry2 {
        public String key;
        public Object value;
        public Entry2 next;
    }
    public KeyValueBuilder.Entry2 head = new KeyValueBuilder.Entry2();

    public KeyValueBuilder.Entry2 tail;
    public boolean omitNulls = false;


    public final KeyValueBuilder.Entry2 newEntry() {
        KeyValueBuilder.Entry2 newEntry = new KeyValueBuilder.Entry2();
        tail.next = newEntry;
        tail = newEntry;
        return newEntry;
    }
    public final KeyValueBuilder add(String name, Object value) {
        KeyValueBuilder.Entry2 entry = newEntry();
        entry.value = value;
        if (name == null) {
            throw new NullPointerException();
        }
        entry.key = name;
        return this;
    }

    /**
     * The int is stored as its decimal string, so add("n", 5) prints n=5.
     */
    public KeyValueBuilder add(String name, int value) {
        return add(name, String.valueOf(value));
    }

    public KeyValueBuilder(String className) {
        tail = head;
        if (className == null) {
            throw new NullPointerException();
        }
        this.className = className;
    }

    public String toString() {
        boolean omitNulls = this.omitNulls;
        StringBuilder builder = new StringBuilder(32);
        builder.append(className).append('{');
        String separator = "";
        for (KeyValueBuilder.Entry2 entry = head.next; entry != null; entry = entry.next) {
            // The separator is set only after the first printed entry, so skipped entries leave no
            // stray comma. Values a, null, b under keys x, y, z with omitNulls print {x=a, z=b}.
            if (!omitNulls || entry.value != null) {
                builder.append(separator);
                separator = ", ";

                if (entry.key != null) {
                    builder.append(entry.key).append('=');
                }
                builder.append(entry.value);
            }
        }
        return builder.append('}').toString();
    }
}
