/*
 * Looks up string resources by name inside the package that owns the Play services common
 * resources.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.R;
import com.google.android.gms.common.internal.Preconditions;

public class ResourceResolver {
    public final Resources resources;
    public final String packageName;

    public ResourceResolver(Context context) {
        Preconditions.checkNotNull(context);
        this.resources = context.getResources();
        // The package name comes from a known resource id, so name lookups search that library's
        // resource package.
        this.packageName =
            this.resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    public String getStringByName(String resourceName) {
        int resId = this.resources.getIdentifier(resourceName, "string", this.packageName);
        // getIdentifier returns 0 when no string has that name, and the lookup then gives null
        // rather than throwing.
        if (resId == 0) {
            return null;
        } else {
            return this.resources.getString(resId);
        }
    }
}
