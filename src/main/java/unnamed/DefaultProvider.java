package unnamed;

public interface DefaultProvider {
    /**
     * The default provider.
     */
    DefaultProvider DEFAULT = new DefaultProviderImpl();
}
