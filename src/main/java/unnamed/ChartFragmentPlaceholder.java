/*
 * Declares no members; all behaviour comes from StreetViewChangeListenerStub.
 */
package unnamed;

public final class ChartFragmentPlaceholder extends StreetViewChangeListenerStub {
}
