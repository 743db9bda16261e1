/*
 * Drawable that owns a fixed array of child drawables and passes drawing, bounds, color, start and
 * stop on to each of them. The array comes from createChildren and is given this drawable as
 * callback in the constructor. It is then handed to the addChildren hook. Drawing paints this
 * drawable's own content through the superclass first, then each child in array order.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class CompositeDrawable extends BaseDrawable {
   /**
    * This initializer runs before the constructor body, so createChildren is called while subclass
    * fields are still unset. It may return null to mean no children.
    */
   public BaseDrawable[] children = this.createChildren();
   public int color;

   public CompositeDrawable() {
      BaseDrawable[] children = this.children;
      if (children != null) {
         int count = children.length;

         for(int i = 0; i < count; ++i) {
            // Requires BaseDrawable to serve as a drawable callback, so that child invalidations
            // route through this drawable.
            children[i].setCallback(this);
         }
      }

      this.addChildren(this.children);
   }

   public void addChildren(BaseDrawable... children) {
   }

   public abstract BaseDrawable[] createChildren();

   public void drawChildren(Canvas canvas) {
      BaseDrawable[] children = this.children;
      if (children != null) {
         int count = children.length;

         for(int i = 0; i < count; ++i) {
            BaseDrawable child = children[i];
            // Saving and restoring around each child keeps one child's canvas changes from leaking
            // into the next child.
            int saveCount = canvas.save();
            child.draw(canvas);
            canvas.restoreToCount(saveCount);
         }
      }

   }

   @Override
   public void drawContent(Canvas canvas) {
   }

   @Override
   public void draw(Canvas canvas) {
      super.draw(canvas);
      this.drawChildren(canvas);
   }

   public BaseDrawable getChild(int index) {
      BaseDrawable[] children = this.children;
      BaseDrawable child;
      if (children == null) {
         child = null;
      } else {
         // An index outside the array throws, and a null array gives null for any index.
         child = children[index];
      }

      return child;
   }

   public int getChildCount() {
      int count;
      if (this.children == null) {
         count = 0;
      } else {
         count = this.children.length;
      }

      return count;
   }

   @Override
   public int getColor() {
      return this.color;
   }

   @Override
   public ValueAnimator createAnimator() {
      // The composite has no animator of its own, and isRunning reports the children's state
      // together with its own.
      return null;
   }

   @Override
   public boolean isRunning() {
      BaseDrawable[] children = this.children;
      return Utils.isAnyRunning(children) || super.isRunning();
   }

   @Override
   public void onBoundsChange(Rect bounds) {
      super.onBoundsChange(bounds);
      BaseDrawable[] children = this.children;
      // A null array means no children. Every child gets the same bounds as this drawable.
      if (children != null) {
         int count = children.length;

         for(int i = 0; i < count; ++i) {
            children[i].setBounds(bounds);
         }
      }

   }

   @Override
   public void setColor(int color) {
      this.color = color;

      for(int i = 0; i < this.getChildCount(); ++i) {
         this.getChild(i).setColor(color);
      }

   }

   @Override
   public void start() {
      super.start();
      Utils.startAll(this.children);
   }

   @Override
   public void stop() {
      super.stop();
      Utils.stopAll(this.children);
   }
}
