package unnamed;

/**
 * Process-wide static settings; every field starts as null or false.
 */
public final class GlobalState {


    public static Toggleable secondaryConfig;

    public static Toggleable fallbackConfig;


    public static ActivityThreadHook tertiaryConfig;


    public static boolean logEnabled;
    public static boolean cacheEnabled;
    public static CrashHandlerWrapper primaryConfig;
}
