package unnamed;

public final class TaskHolder {
    public final ObjectWrapper wrapper;

    public TaskHolder(ObjectWrapper wrapper) {
        // The wrapper goes through checkNotNull before it is stored in the final field.
        ViewModelProviders.checkNotNull((Object) wrapper);
        this.wrapper = wrapper;
    }
}
