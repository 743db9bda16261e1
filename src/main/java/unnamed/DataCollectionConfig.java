/*
 * Holds an app's ids, API key, project id and data-collection flags, copied from the given
 * options, along with the application context of the supplied context.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import com.google.android.gms.common.internal.Preconditions;

public final class DataCollectionConfig {
    public boolean dataCollectionEnabled;
    public final Context appContext;
    public AppOptions options;
    public String appId;
    public String apiKey;
    public String projectId;
    public Boolean dataCollectionDefault;

    public DataCollectionConfig(Context context, AppOptions options) {
        // Collection stays enabled when no options are given.
        this.dataCollectionEnabled = true;
        Preconditions.checkNotNull(context);
        // Keeps the application context rather than the passed one. Preconditions throws if either
        // is null.
        Context appContext = context.getApplicationContext();
        Preconditions.checkNotNull(appContext);
        this.appContext = appContext;
        if (options != null) {
            this.options = options;
            this.appId = options.appId;
            this.apiKey = options.apiKey;
            this.projectId = options.projectId;
            this.dataCollectionEnabled = options.dataCollectionEnabled;
            Bundle metaData = options.metaData;
            if (metaData != null) {
                // A missing key counts as enabled. When the options have no meta-data bundle,
                // dataCollectionDefault stays null.
                this.dataCollectionDefault = Boolean.valueOf(metaData.getBoolean("dataCollectionDefaultEnabled", true));
            }

        }
    }
}
