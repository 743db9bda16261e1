/*
 * Keeps one lazily created shared instance, built under a class-level lock with a second null
 * check so that concurrent first calls construct it only once; it holds a Storage implemented by
 * TaskExecutors.
 */
package unnamed;

public class SharedInstance
{
    public static SharedInstance instance = null;
    public final Storage storage = new TaskExecutors();

    public static SharedInstance getInstance()
    {
        if(SharedInstance.instance == null)
        {
            synchronized (SharedInstance.class)
            {
                if(SharedInstance.instance == null)
                {
                    SharedInstance.instance = new SharedInstance();
                }
            }
        }

        return SharedInstance.instance;
    }
}
