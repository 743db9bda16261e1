package unnamed;

/**
 * A kit a KitProvider supplies.
 */
public abstract class KitComponent {
}
