/*
 * Supplies twelve dots that each pulse a property from 0 to 1 and back over 1200 ms. They are
 * staggered 100 ms apart, so the twelve delays span exactly one cycle.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;

public class DotAnimationProvider extends AnimationProvider {
   @Override
   public BaseDrawable[] createDots() {
      DotAnimationProvider.DotAnimator[] dotAnimators = new DotAnimationProvider.DotAnimator[12];

      for(int i = 0; i < dotAnimators.length; ++i) {
         dotAnimators[i] = new DotAnimationProvider.DotAnimator();
         if(Build.VERSION.SDK_INT >= 24) {
            dotAnimators[i].startDelay = i * 100;
         } else {
            // Below API 24 every delay is moved back by one full 1200 ms cycle; for example, dot 0
            // gets -1200 and dot 11 gets -100.
            dotAnimators[i].startDelay = -1200 + i * 100;
         }
      }

      return dotAnimators;
   }

   public class DotAnimator extends CircleRenderer {
      @Override
      public ValueAnimator createAnimator() {
         float[] fractions = {0.0F, 0.5F, 1.0F};
         AnimatorBuilder builder = new AnimatorBuilder(this);
         builder.setKeyframes(fractions, BaseDrawable.PROPERTY, new Float[]{Float.valueOf(0.0F), Float.valueOf(1.0F), Float.valueOf(0.0F)});
         builder.duration = 1200L;
         builder.setKeyframeTimes(fractions);
         return builder.build();
      }

      public DotAnimator() {
         this.setFraction(0.0F);
      }
   }
}
