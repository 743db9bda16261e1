/*
 * Lets an object add and remove callbacks that are told the sender and an int property id.
 */
package unnamed;

public interface Observable3 {
    abstract class OnPropertyChangedCallback {
        public abstract void onPropertyChanged(Observable3 sender, int propertyId);
    }

    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);
}
