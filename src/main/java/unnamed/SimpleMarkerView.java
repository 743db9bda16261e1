/*
 * Declares no members; all behaviour comes from ViewPortHandler.
 */
package unnamed;

public class SimpleMarkerView extends ViewPortHandler {
}
