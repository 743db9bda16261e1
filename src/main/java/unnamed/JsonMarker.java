package unnamed;

/**
 * Marks an object that writes itself as JSON text (JsonPayload).
 */
public interface JsonMarker {
}
