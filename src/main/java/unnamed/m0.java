package unnamed;

/** The data-binding ObservableField under its shrunk name. */
public class m0<T> extends android.databinding.ObservableField<T> {
    public m0(T value) {
        super(value);
    }

    public m0() {
    }
}
