package unnamed;

/** RxJava 2's Schedulers under its shrunk name: b() is io(). */
public class sw5 {
    public static io.reactivex.Scheduler b() { return io.reactivex.schedulers.Schedulers.io(); }
}
