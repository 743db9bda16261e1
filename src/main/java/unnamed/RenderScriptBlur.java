/*
 * Keeps one RenderScript context and blur script across calls. setup creates them on first use and
 * sizes a new pair of allocations to the bitmap it is given. blur runs the script from one bitmap
 * into another, and release destroys everything. setup must return true before blur is called, and
 * blur's bitmaps must match the size given to setup.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.renderscript.RSRuntimeException;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

/**
 * The Default Blur strategy uses the RenderScript to blur a bitmap.
 */
public class RenderScriptBlur implements BlurStrategy {
    /**
     * Set from the first failing context's application flags and shared by all instances. It stays
     * null if that context was null.
     */
    public static Boolean debuggable;
    public RenderScript renderScript;
    public Allocation inputAllocation;
    public Allocation outputAllocation;
    public ScriptIntrinsicBlur blurScript;

    public RenderScriptBlur() {

    }

    @Override
    public boolean setup(Context context, Bitmap bitmap, float radius) {

        // Only the first setup, or the first after release, creates the context and the script.
        if (renderScript == null) {
            try {
                renderScript = RenderScript.create(context);
                blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            } catch (RSRuntimeException e) {
                // The debuggable flag is read only when creation fails, and only once.
                if (debuggable == null && context != null) {
                    debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                }

                // only debuggable builds see the failure
                if (debuggable == Boolean.TRUE) {
                    throw e;
                }
                // On other builds, the partly built objects are destroyed, and false tells the
                // caller blurring is not available.
                release();
                return false;
            }
        }

        blurScript.setRadius(radius);
        // Earlier allocations are destroyed before new ones are made, so each setup holds just one
        // pair.
        if (inputAllocation != null) inputAllocation.destroy();
        if (outputAllocation != null) outputAllocation.destroy();
        inputAllocation = Allocation.createFromBitmap(renderScript, bitmap,
                Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        // The output allocation has the same type, and so the same size and element, as the input.
        outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());

        return true;
    }

    @Override
    public void blur(Bitmap scaledBitmap, Bitmap bitmapToBlur) {
        // scaledBitmap must have the size of the bitmap given to setup, since the allocation was
        // built from it.
        inputAllocation.copyFrom(scaledBitmap);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(bitmapToBlur);
    }

    @Override
    public void release() {
        // Each field is nulled after it is destroyed, so release can be called again, and the next
        // setup recreates the context and script.
        if (inputAllocation != null) {
            inputAllocation.destroy();
            inputAllocation = null;
        }
        if (outputAllocation != null) {
            outputAllocation.destroy();
            outputAllocation = null;
        }

        if (blurScript != null) {
            blurScript.destroy();
            blurScript = null;
        }

        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
    }
}
