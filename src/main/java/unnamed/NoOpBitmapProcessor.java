package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * No-op {@link BlurStrategy}. Does nothing with {@link android.graphics.Bitmap}s and
 * does nothing on {@link #release()}.
 */
public class NoOpBitmapProcessor implements BlurStrategy
{
	/**
	 * Always reports not applicable, so no bitmap is ever processed. release can be called any
	 * number of times.
	 */
	@Override public boolean isApplicable(Context context, Bitmap bitmap, float blurRadius) {
		return false;
	}

	@Override public void onBitmapPair(Bitmap mutableBitmap, Bitmap immutableBitmap) {
	}

	@Override public void release() {
	}
}
