package unnamed;

public interface CompositeListener extends Callback, StopListener, SuccessListener<Object> {
}
