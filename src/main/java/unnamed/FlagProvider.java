package unnamed;

import android.os.RemoteException;

/** The flag value source of the Play services flags library (not served): what Flag reads its values from. */
public interface FlagProvider {
    boolean getBooleanFlagValue(String name, boolean defaultValue, int source) throws RemoteException;

    int getIntFlagValue(String name, int defaultValue, int source) throws RemoteException;

    long getLongFlagValue(String name, long defaultValue, int source) throws RemoteException;

    String getStringFlagValue(String name, String defaultValue, int source) throws RemoteException;
}
