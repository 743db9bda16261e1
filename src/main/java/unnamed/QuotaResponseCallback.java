/*
 * Parses a JSON quota reply and stores the used count and the allocation's allocated count on the
 * owner. It then copies both values to the DropboxAccountManager reached through the owner's
 * callback and posts message 3 to that manager's handler. Request failures are ignored.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class QuotaResponseCallback implements HttpCallback {
    public final QuotaDataHolder owner;

    public QuotaResponseCallback(QuotaDataHolder quotaDataHolder) {
        this.owner = quotaDataHolder;
    }

    @Override
    public void onFailure(Marker2 call, IOException e) {
    }

    @Override
    public void onResponse(Marker2 call, ChainContext response) throws IOException {
        String string = response.body.string();
        try {
            JSONObject json = new JSONObject(string);
            try {
                // JSONObject yields an Integer for numbers that fit in an int and a Long for
                // larger ones. The Integer cast is tried first, and a ClassCastException falls
                // back to Long; for example, 5000000000 arrives as a Long.
                this.owner.usedBytes = ((Integer) json.get("used")).intValue();
            } catch (ClassCastException e) {
                this.owner.usedBytes = ((Long) json.get("used")).longValue();
            }
            JSONObject allocation = json.getJSONObject("allocation");
            try {
                this.owner.allocatedBytes = ((Integer) allocation.get("allocated")).intValue();
            } catch (ClassCastException e) {
                this.owner.allocatedBytes = ((Long) allocation.get("allocated")).longValue();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String message = "quota_normal = " + this.owner.usedBytes + " quota = " + this.owner.allocatedBytes;
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        QuotaDataHolder quotaDataHolder = this.owner;
        long allocated = quotaDataHolder.allocatedBytes;
        long used = quotaDataHolder.usedBytes;
        // This cast requires the owner's callback to be that ResponseCallback; any other type
        // throws ClassCastException here.
        DropboxAccountManager dropboxAccountManager = ((DropboxAccountManager.AccountTask.ResponseCallback) this.owner.callback).outer.outer;
        dropboxAccountManager.usedBytes = used;
        dropboxAccountManager.allocatedBytes = allocated;
        // Both fields are assigned before the message is posted, so the handler sees the new
        // values.
        dropboxAccountManager.handler.sendEmptyMessage(3);
    }
}
