/*
 * Shared click listener whose onClick ignores its arguments and does nothing; the private
 * constructor leaves INSTANCE as the only object.
 */
package unnamed;

import android.content.DialogInterface;

public final class MinRangeOkHandler implements DialogBuilder.NegativeClickListener {

  public static final MinRangeOkHandler INSTANCE = new MinRangeOkHandler();

  private MinRangeOkHandler() {
  }
 
  @Override
  public final void onClick(DialogInterface jsAlert, int id) {
  }

}
