/*
 * Holds a file's name, path and timestamp, with a mutable selection flag that starts false.
 */
package unnamed;

public final class FileEntry {
    public final String name;
    public final String path;
    public final long timestamp;
    public boolean selected;

    public FileEntry(String name, String path, long timestamp) {
        this.name = name;
        this.path = path;
        this.timestamp = timestamp;
        selected = false;
    }
}
