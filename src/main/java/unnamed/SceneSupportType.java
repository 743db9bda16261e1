/*
 * Three values distinguishing scene support: normal, no identical, has identical.
 */
package unnamed;

public enum SceneSupportType {
    NORMAL,
    NO_IDENTICAL,
    HAS_IDENTICAL
}
