/*
 * Plain mutable holder for three int fields and an int array.
 */
package unnamed;

public class ValueSender {
    public int first;
    public int second;
    public int third;
    public int[] values;
}
