/*
 * A callback object for a gateway control dialog that holds the settings fragment passed in. It
 * declares no methods of its own.
 */
package unnamed;

public final class ProviderAdapter implements GatewayControlDialog.OwnerCallback {
    private final ZwaveSettingsFragment serviceProvider;

    public ProviderAdapter(ZwaveSettingsFragment provider) {
        this.serviceProvider = provider;
    }
}
