/*
 * Blurs one bitmap into another with the RenderScript blur intrinsic. prepare creates the
 * RenderScript context and script on its first call, then sets the radius and builds input and
 * output allocations sized from the given bitmap. blur copies pixels in, runs the script and
 * copies the result out, and release destroys everything. Call prepare, and get true back, before
 * blur, because blur dereferences the allocations.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v8.renderscript.RSRuntimeException;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;

public class BlurRenderer implements BlurStrategy {
   /**
    * Shared by all instances and null until the first RenderScript failure that comes with a
    * non-null context.
    */
   public static Boolean isDebuggable;
   public ScriptIntrinsicBlur blurScript;
   public Allocation inputAllocation;
   public Allocation outputAllocation;
   public RenderScript renderScript;

   @Override
   public void blur(Bitmap source, Bitmap target) {
      this.inputAllocation.copyFrom(source);
      this.blurScript.setInput(this.inputAllocation);
      this.blurScript.forEach(this.outputAllocation);
      this.outputAllocation.copyTo(target);
   }

   @Override
   public boolean prepare(Context context, Bitmap bitmap, float radius) {
      if (this.renderScript == null) {
         try {
            this.renderScript = RenderScript.create(context);
            // U8_4 means four 8-bit channels per pixel, so the bitmaps must use a matching
            // four-channel 8-bit config such as ARGB_8888.
            this.blurScript = ScriptIntrinsicBlur.create(this.renderScript, Element.U8_4(this.renderScript));
         } catch (RSRuntimeException e) {
            if (isDebuggable == null && context != null) {
               // Flag 2 is ApplicationInfo.FLAG_DEBUGGABLE. With a null context the flag stays
               // unknown and the exception is swallowed.
               isDebuggable = (context.getApplicationInfo().flags & 2) != 0;
            }

            // debuggable builds see the failure, others fall back silently
            if (isDebuggable == Boolean.TRUE) {
               throw e;
            }

            // Clears any partly created context or script so that a later prepare starts over.
            this.release();
            return false;
         }
      }

      // The intrinsic accepts radii above 0 up to 25, and other values make setRadius throw.
      this.blurScript.setRadius(radius);
      this.inputAllocation = Allocation.createFromBitmap(this.renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
      this.outputAllocation = Allocation.createTyped(this.renderScript, this.inputAllocation.getType());
      return true;
   }

   @Override
   public void release() {
      if (this.inputAllocation != null) {
         this.inputAllocation.destroy();
         this.inputAllocation = null;
      }

      if (this.outputAllocation != null) {
         this.outputAllocation.destroy();
         this.outputAllocation = null;
      }

      if (this.blurScript != null) {
         this.blurScript.destroy();
         this.blurScript = null;
      }

      if (this.renderScript != null) {
         this.renderScript.destroy();
         this.renderScript = null;
      }

   }
}
