package unnamed;

import android.os.Looper;

/**
 * True only on the thread that owns the main looper; a worker thread without a looper gets null
 * and so false.
 */
public final class MainThreadChecker
{
    public static boolean isMainThread()
    {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
