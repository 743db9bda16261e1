/*
 * Single-method contract that takes a list of files to send and returns a boolean.
 */
package unnamed;

import java.io.File;
import java.util.List;

public interface FileSender {
	boolean send(List<File> files);
}
