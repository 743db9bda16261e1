package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public interface HostResolver {
    public static final HostResolver SYSTEM = SystemHostLookup::lookup;

    List<InetAddress> resolve(String hostname) throws UnknownHostException;
}
