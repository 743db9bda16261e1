package unnamed;

/**
 * The component handed to every binding; this app's layouts use no binding adapters that need an
 * instance, so it declares none.
 */
public interface DataBindingComponent {
}
