/*
 * Holds one BitSource, fixed at construction and exposed through getModel.
 */
package unnamed;

public abstract class ModelHolder {
    public final BitSource model;

    public ModelHolder(BitSource model) {
        this.model = model;
    }

    public final BitSource getModel() {
        return model;
    }
}
