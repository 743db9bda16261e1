/*
 * Appends itself to the end of a StringTable's singly linked head/tail chain when constructed, and
 * keeps the table's indices for its name and value strings.
 */
package unnamed;

public final class ChainNode {
    public final int index;
    public final int nameIndex;
    public final int valueIndex;
    public ChainNode next;

    public ChainNode(StringTable table, int i, String name, String value) {
        if (table.head == null) {
            table.head = this;
        } else {
            table.tail.next = this;
        }
        table.tail = this;
        this.index = i;
        this.nameIndex = table.stringIndex(name);
        this.valueIndex = table.stringIndex(value);
    }
}
