package unnamed;

/**
 * The outcome of a request to the gateway: its response code and fail reason.
 */
public class StatusResult {
    public final int responseCode;
    public final int failReason;

    public StatusResult(int responseCode, int failReason) {
        this.responseCode = responseCode;
        this.failReason = failReason;
    }
}
