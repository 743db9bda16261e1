package unnamed;

/**
 * Removes the camera's Daikin (MCS) gateway (BrandAndModelViewModel.queryDaikin). No source gives
 * this request: it is the gateway removal (disconnect) naming no gateway, as the caller has none
 * to name.
 */
public class RemoveRequestBuilder {
    public static byte[] build(String camId, String account, String password) {
        return TlvPacketBuilder.buildDisconnectPacket(camId, account, password, "");
    }
}
