package unnamed;

import android.os.IInterface;

/**
 * Empty marker interface over IInterface. Implementing it adds no methods.
 */
public interface RemoteServiceInterface2 extends IInterface
{
}
