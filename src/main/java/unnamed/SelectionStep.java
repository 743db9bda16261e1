package unnamed;

/**
 * The step of choosing a device to add: first its brand, then its model.
 */
public enum SelectionStep {
    BRAND, MODEL
}
