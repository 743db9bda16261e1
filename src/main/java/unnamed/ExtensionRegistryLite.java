package unnamed;

/**
 * The extensions a message parser may meet; the empty one knows none.
 */
public class ExtensionRegistryLite {
    public static final ExtensionRegistryLite EMPTY_REGISTRY_LITE = new ExtensionRegistryLite();

    public static ExtensionRegistryLite getEmptyRegistry() {
        return ExtensionRegistryLoader.loadEmptyRegistry();
    }
}
