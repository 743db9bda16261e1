package unnamed;

/** RxPermissions' Permission under its shrunk name: a the permission, b granted, c rationale to show. */
public class bo5 {
    public final String a;
    public final boolean b;
    public final boolean c;

    public bo5(String a, boolean b, boolean c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
