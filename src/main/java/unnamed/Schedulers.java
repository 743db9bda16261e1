package unnamed;

/** RxJava 2's Schedulers under the shrunk member names the code calls: b() and background() are io(). */
public class Schedulers {
    public static io.reactivex.Scheduler b() { return io.reactivex.schedulers.Schedulers.io(); }
    public static io.reactivex.Scheduler background() { return io.reactivex.schedulers.Schedulers.io(); }
}
