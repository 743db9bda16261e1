package unnamed;

import android.graphics.PointF;
import android.util.Property;

/**
 * A PointF property of a target, which a PointAnimator sets on every frame.
 */
public abstract class PointPropertySetter<T> extends Property<T, PointF> {

    public PointPropertySetter() {
        super(PointF.class, null);
    }

    @Override
    public abstract void set(T target, PointF point);
}
