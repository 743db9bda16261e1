/*
 * Host-name lookup abstraction; SYSTEM forwards to OkHttp's Dns.SYSTEM.lookup, which throws
 * UnknownHostException when a name cannot be resolved.
 */
package unnamed;

import java.net.InetAddress;
import okhttp3.Dns;
import java.net.UnknownHostException;
import java.util.List;

public interface HostResolver {
    public static final HostResolver SYSTEM = Dns.SYSTEM::lookup;

    List<InetAddress> resolve(String hostname) throws UnknownHostException;
}
