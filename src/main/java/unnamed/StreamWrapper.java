/*
 * Closeable and Flushable front for a SerializeWriter; both calls pass straight to the stream
 * field, which must be set first.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public class StreamWrapper implements Closeable, Flushable {
   public SerializeWriter stream;

   @Override
   public void close() throws IOException {
      this.stream.close();
   }

   @Override
   public void flush() throws IOException {
      this.stream.flush();
   }
}
