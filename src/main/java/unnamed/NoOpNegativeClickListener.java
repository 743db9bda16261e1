/*
 * Shared neutral-button dialog listener that ignores clicks; the private constructor leaves
 * INSTANCE as the only object of this class.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpNegativeClickListener
    implements DialogBuilder.NeutralListener {

  public static final NoOpNegativeClickListener INSTANCE =
      new NoOpNegativeClickListener();

  private NoOpNegativeClickListener() {
    super();
  }

  @Override
  public final void onClick(
      DialogInterface dialog, int dialogId) {

  }
}
