package unnamed;

/**
 * Where native library loading reports its steps: a format and its arguments, as String.format
 * takes them.
 */
public interface LinkerLogger {
    void log(String format, Object... args);
}
