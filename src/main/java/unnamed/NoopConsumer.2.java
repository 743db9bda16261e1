/*
 * A ClickConsumer whose accept ignores its argument; the private constructor makes INSTANCE the
 * only shared instance.
 */
package unnamed;

public final class NoopConsumer implements ClickConsumer {
   public static final NoopConsumer INSTANCE=new NoopConsumer();

   private NoopConsumer() {
   }

   @Override
   public final void accept(Object obj) {
   }
}
