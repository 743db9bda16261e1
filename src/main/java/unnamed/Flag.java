package unnamed;

import android.os.RemoteException;

/**
 * A named flag whose value is read from a {@link FlagProvider}, falling back to a default.
 *
 * @param <T> type of data stored by this flag
 */
@Deprecated
public abstract class Flag<T> {

    /** Flag ID. */
    public final int id;

    /** Flag name. */
    public final String name;

    /** Value used if the real value is missing or unknown. */
    public final T defaultValue;

    /**
     * Subclasses are nested so they can reach this private constructor; no other code can create a
     * Flag.
     */
    @Deprecated
    private Flag(int id, String name, T defaultValue) {
        this.id = id;
        this.name = name;

        this.defaultValue = defaultValue;

        // Every constructed flag is added to the shared registry, so creating a flag, even a
        // throwaway one, registers it.
        FlagConfigs.getRegistry().registeredFlags.add(this);
    }

    @Deprecated
    public abstract T getValue(FlagProvider provider);

    /** Get current value of this flag. */
    public T get() {
        // Reads go through the shared instance's resolve step rather than calling getValue
        // directly.
        return FlagConfigs.getInstance().flags.resolve(this);
    }

    /**
     * Create a integer with specified name and default value.
     *
     * @param id flag ID.
     * @param name flag name.
     * @param defaultValue value used when the real value is unknown.
     */
    @Deprecated
    public static IntFlag ofInt(int id, String name,
                                int defaultValue) {
        // The int default is boxed into an Integer.
        return new IntFlag(id, name, defaultValue);
    }

    /**
     * Create a long with specified name and default value.
     *
     * @param id flag ID.
     * @param name flag name.
     * @param defaultValue value used when the real value is unknown.
     */
    @Deprecated
    public static LongFlag ofLong(int id, String name,
                                  long defaultValue) {
        // The long default is boxed into a Long.
        return new LongFlag(id, name, defaultValue);
    }

    @Deprecated
    public static class BooleanFlag extends Flag<Boolean> {
        @Deprecated public BooleanFlag(int id, String name, Boolean defaultValue) {
            super(id, name, defaultValue);
        }

        @Override
        @Deprecated public final Boolean getValue(FlagProvider provider) {
            // A failed remote call never propagates: the default is returned, so callers cannot
            // tell a failure from a stored default.
            try {
                return provider.getBooleanFlagValue(name, defaultValue, id);
            } catch (RemoteException e) {
                return defaultValue;
            }
        }
    }

    @Deprecated
    public static class IntFlag extends Flag<Integer> {
        @Deprecated public IntFlag(int id, String name, Integer defaultValue) {
            super(id, name, defaultValue);
        }

        @Override
        @Deprecated public final Integer getValue(FlagProvider provider) {
            try {
                return provider.getIntFlagValue(name, defaultValue, id);
            } catch (RemoteException e) {
                return defaultValue;
            }
        }
    }

    @Deprecated
    public static class LongFlag extends Flag<Long> {
        @Deprecated public LongFlag(int id, String name, Long defaultValue) {
            super(id, name, defaultValue);
        }

        @Override
        @Deprecated public final Long getValue(FlagProvider provider) {
            try {
                return provider.getLongFlagValue(name, defaultValue, id);
            } catch (RemoteException e) {
                return defaultValue;
            }
        }
    }

    @Deprecated
    public static class StringFlag extends Flag<String> {
        @Deprecated public StringFlag(int id, String name, String defaultValue) {
            super(id, name, defaultValue);
        }

        @Override
        @Deprecated public final String getValue(FlagProvider provider) {
            try {
                return provider.getStringFlagValue(name, defaultValue, id);
            } catch (RemoteException e) {
                return defaultValue;
            }
        }
    }
}
