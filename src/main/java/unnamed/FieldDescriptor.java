package unnamed;

/**
 * Where a family of config flags is read from: every flag key starts with the prefix.
 */
public final class FieldDescriptor {
    public final String prefix;

    public FieldDescriptor(String prefix) {
        this.prefix = prefix == null ? "" : prefix;
    }
}
