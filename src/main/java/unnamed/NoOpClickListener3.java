/*
 * Shared negative-button listener whose click handler does nothing; the private constructor leaves
 * INSTANCE as the only object.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpClickListener3
    implements DialogBuilder.NegativeClickListener {

  public static final NoOpClickListener3 INSTANCE = new NoOpClickListener3();

  private NoOpClickListener3() {
    super();
  }

  @Override
  public final void onClick(
      DialogInterface dialog, int dialogId) {

  }
}
