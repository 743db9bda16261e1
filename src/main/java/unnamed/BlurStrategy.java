package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * One way of blurring a bitmap: says whether it applies, processes a bitmap pair, then is released.
 */
public interface BlurStrategy {
    boolean isApplicable(Context context, Bitmap bitmap, float blurRadius);

    void onBitmapPair(Bitmap mutableBitmap, Bitmap immutableBitmap);

    void release();
}
