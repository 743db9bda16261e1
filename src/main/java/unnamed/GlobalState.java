/*
 * Holds process-wide crash-handling hooks and two flags in plain static fields, which callers read
 * and write directly without synchronization.
 */
package unnamed;

public final class GlobalState {
    public static CrashCatcher crashCatcher;
    public static ActivityKillerHook activityKillerHook;
    public static ActivityThreadHook activityCrashHook;
    public static boolean initialized;
    public static boolean installed;
    public static CrashHandlerWrapper dispatcher;
}
