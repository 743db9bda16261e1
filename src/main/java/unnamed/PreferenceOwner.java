package unnamed;

/**
 * Shows values read from shared preferences; refresh reads them again after a change.
 */
public interface PreferenceOwner {
    void refresh();
}
