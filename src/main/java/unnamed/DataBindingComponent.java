package unnamed;

/**
 * The data-binding component the bindings and DataBindingUtil pass along; the app sets none.
 */
public interface DataBindingComponent extends BindingComponent {
}
