package unnamed;

/** RxAndroid's AndroidSchedulers under its shrunk name: a() is mainThread(). */
public class zt5 {
    public static io.reactivex.Scheduler a() { return io.reactivex.android.schedulers.AndroidSchedulers.mainThread(); }
}
