package unnamed;

/** The architecture components' ViewModel under its shrunk name. */
public abstract class w extends android.arch.lifecycle.ViewModel {
}
