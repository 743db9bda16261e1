package unnamed;

/**
 * The component a binding is built with (DataBinderMapperImpl's name for it); the app sets none.
 */
public interface BindingComponent {
}
