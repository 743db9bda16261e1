package unnamed;

public abstract class PropertyObserverBase extends ObservableBase
{
    public PropertyObserverBase() {}

    public PropertyObserverBase(Observable3... properties)
    {
        if (properties != null && properties.length != 0)
        {
            PropertyChangeListener listener = new PropertyChangeListener();

            // Subscribe to changes on all of the properties
            for (int i = 0; i < properties.length; i++)
                properties[i].addOnPropertyChangedCallback(listener);
        }
    }

    // Reports any change of a watched property as a change of this object
    public class PropertyChangeListener extends Observable3.OnPropertyChangedCallback
    {
        @Override
        public void onPropertyChanged(Observable3 source, int propertyId)
        {
            notifyChange();
        }
    }
}
