/*
 * Rebuilds the inherited matrix on every applyFlip call: a plain translation when not flipped,
 * otherwise a translation followed by mirroring in x.
 */
package unnamed;

import android.graphics.Matrix;

/**
 * Transform whose offset matrix can be mirrored along the x axis.
 */
public class FlipMatrixTransform extends BaseMatrixTransform
{

    public FlipMatrixTransform(ViewPortHandler viewPortHandler)
    {
        super(viewPortHandler);
    }

    @Override
    public void applyFlip(boolean flip)
    {
        // Reset first, so repeated calls do not stack earlier transforms.
        matrix.reset();

        if (!flip)
            matrix.postTranslate(handler.b.left, handler.d - handler.d());
        else
        {
            matrix.setTranslate(-(handler.c
                    - handler.e()), handler.d
                    - handler.d());
            matrix.postScale(-1.0f, 1.0f);
        }
    }
}
