/*
 * A Choreographer frame callback that runs the held binding's pending rebind runnable when the
 * frame it was posted for arrives.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.Choreographer;

public class BindingFrameCallback implements Choreographer.FrameCallback {
    public final ViewDataBinding binding;

    public BindingFrameCallback(ViewDataBinding binding) {
        this.binding = binding;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        binding.mRebindRunnable.run();
    }
}
