/*
 * Pairs a File with a separate name string; both fields start as null.
 */
package unnamed;

import java.io.File;

public class FileInfo {
    public File file;
    public String name;
}
