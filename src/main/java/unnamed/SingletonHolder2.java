/*
 * Lazily created shared instance whose createEntry builds a fresh TypedHolder2 on every call.
 */
package unnamed;

public final class SingletonHolder2 {
    public static SingletonHolder2 instance;

    /**
     * Synchronized, so concurrent first calls through this method still create a single instance.
     */
    public static synchronized SingletonHolder2 getInstance() {
        if (instance == null) {
            instance = new SingletonHolder2();
        }
        return instance;
    }

    public final TypedHolder2 createEntry() {
        return new TypedHolder2<>(true, null);
    }
}
