package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

/**
 * Holds a connection pool that keeps up to 5 idle connections alive for 5 minutes.
 */
public final class ConnectionPoolHolder {
   public final ConnectionPool pool;

   /**
    * Each holder owns a separate pool, so connections are reused only among clients sharing one
    * holder.
    */
   public ConnectionPoolHolder() {
      pool = new ConnectionPool(5, 5L, TimeUnit.MINUTES);
   }
}
