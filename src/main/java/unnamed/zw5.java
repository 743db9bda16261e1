package unnamed;

/** OnWheelScrollListener under its shrunk name. */
public interface zw5 extends OnWheelScrollListener {
}
