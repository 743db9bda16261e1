package unnamed;

/**
 * The flags registry of the Play services flags library (not served): every Flag made is listed in
 * the registry; a flag reads its value from the provider once one is set, else its default.
 */
public class FlagConfigs {
    public static final FlagConfigs instance = new FlagConfigs();
    public final java.util.Collection<Flag> registeredFlags = new ListItemHolder().items;
    public final FlagConfigs flags = this;
    public FlagProvider provider;

    public static FlagConfigs getRegistry() { return instance; }

    public static FlagConfigs getInstance() { return instance; }

    public synchronized <T> T resolve(Flag<T> flag) {
        return provider == null ? flag.defaultValue : flag.getValue(provider);
    }
}
