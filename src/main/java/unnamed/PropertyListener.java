package unnamed;

public interface PropertyListener extends PropertyCallback {
    void onPropertyChanged(Object ctx, String policyName, Object newValue);
}
