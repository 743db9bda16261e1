/*
 * Creates a single instance eagerly in a static initializer and exposes its Store and Cache
 * through it; the write and each read of instance synchronize on the class object.
 */
package unnamed;

public final class GlobalHolder
{

    public static GlobalHolder instance;

    public final Store                      firstStore  = new Store();
    public final Cache secondStore = new Cache();

    public static Store getFirstStore()
    {
        return getInstance().firstStore;
    }

    static
    {
        GlobalHolder obj = new GlobalHolder();
        synchronized (GlobalHolder.class)
        {
            instance = obj;
        }
    }

    public static GlobalHolder getInstance()
    {
        GlobalHolder globalHolder;
        synchronized (GlobalHolder.class)
        {
            globalHolder = instance;
        }
        return globalHolder;
    }

}
