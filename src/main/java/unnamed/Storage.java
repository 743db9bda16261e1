package unnamed;

/**
 * The executors a shared instance keeps (TaskExecutors gives the disk, network and main ones).
 */
public interface Storage {
}
