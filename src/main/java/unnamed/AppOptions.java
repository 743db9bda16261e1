package unnamed;

import android.os.Bundle;

/**
 * The app's identity for the collection service (id, key, project) and whether collection is on;
 * metaData holds the manifest's settings, if any.
 */
public final class AppOptions {
    public final String appId;
    public final String apiKey;
    public final String projectId;
    public final boolean dataCollectionEnabled;
    public final Bundle metaData;

    public AppOptions(String appId, String apiKey, String projectId, boolean dataCollectionEnabled, Bundle metaData) {
        this.appId = appId;
        this.apiKey = apiKey;
        this.projectId = projectId;
        this.dataCollectionEnabled = dataCollectionEnabled;
        this.metaData = metaData;
    }
}
