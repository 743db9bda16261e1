/*
 * Builds three ShowAnimator children and sets each one's xOffset to 200 times its one-based
 * position: 200, 400 and 600.
 */
package unnamed;

public class ItemPositioner extends CompositeDrawable {
  @Override
  public BaseDrawable[] createChildren() {
    return new BaseDrawable[]{ new ShowAnimator(), new ShowAnimator(), new ShowAnimator() };
  }

  @Override
  public void addChildren(BaseDrawable... drawables)
  {
    for (int q = 0; q < drawables.length; q++)
      drawables[q].xOffset = ((q + 1) * 200);
  }
}
