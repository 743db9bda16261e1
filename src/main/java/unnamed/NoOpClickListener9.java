/*
 * A shared, stateless dialog click listener whose onClick does nothing; the private constructor
 * leaves the static instance as the only one.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpClickListener9 implements DialogBuilder.DialogClickListener
{
  public static final NoOpClickListener9 instance = new NoOpClickListener9();

  private NoOpClickListener9()
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
