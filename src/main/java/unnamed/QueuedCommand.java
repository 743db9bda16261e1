/*
 * Stores and returns a command's raw bytes through a setter and getter.
 */
package unnamed;

public interface QueuedCommand {
    void setData(byte[] command);
    byte[] getData();
}
