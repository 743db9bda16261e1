package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Holds a float value, an optional tag and a drawable. drawable has no setter here and is set only
 * through the public field.
 */
public abstract class DrawableSlot {

    public float value;
    public Object tag;
    public Drawable drawable;

    /**
     * Default constructor
     */
    public DrawableSlot() {
        value = 0f;
        tag = null;
        drawable = null;
    }

    /**
     * Creates a slot holding the given value
     *
     * @param value value
     */
    public DrawableSlot(float value) {
        // Chains to the default constructor, so tag and drawable start null.
        this();
        this.value = value;
    }

    /**
     * Holds some user custom tag
     *
     * @return a custom tag
     */
    public Object getTag() {
        return tag;
    }

    public void setValue(float value) {
        this.value = value;
    }

    /**
     * Set a tag for this drawable slot
     *
     * @param tag tag
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Retrieve the drawable held by this slot
     *
     * @return the drawable
     */
    public Drawable getDrawable() {
        return drawable;
    }

    public float getValue() {
        return value;
    }
}
