/*
 * Gets an empty extension registry from the full protobuf library through reflection when that
 * class is present, and otherwise from the lite registry.
 */
package unnamed;

public final class ExtensionRegistryLoader {
    public static final Class<?> registryClass;
    static {
        // Looked up once at class load; stays null when the class is absent.
        Class<?> cls = null;
        try {
            cls = Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
        }
        registryClass = cls;
    }

    public static ExtensionRegistryLite loadEmptyRegistry() {
        if (registryClass != null) {
            try {
                return invokeRegistryMethod("getEmptyRegistry");
            } catch (Exception e) {
            }
        }
        // Also reached when the reflective call throws.
        return ExtensionRegistryLite.EMPTY_REGISTRY_LITE;
    }

    public static final ExtensionRegistryLite invokeRegistryMethod(String methodName) throws Exception {
        return (ExtensionRegistryLite) registryClass.getDeclaredMethod(methodName, new Class[0]).invoke(null, new Object[0]);
    }
}
